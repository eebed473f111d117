package com.belvilor.android.vertical_zhongchao.ui.extendviews;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.ImageUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.TopicHomeActivity;

import java.util.List;

import unnamed.TopicHeaderClickListener;
import unnamed.TopicLikeClickListener;

/**
 * 推荐主题横条：横向滚动的主题，可关注、可进入主题页，可关闭
 */
public class HorizontalScrollTopicsView extends LinearLayout implements View.OnClickListener {

	private LinearLayout topicsLayout;
	private View closeView;
	private Topic curTopic;
	private String refer;
	private String otherInfo = "";

	public HorizontalScrollTopicsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.include_horizontalscroll_topics, this);
		topicsLayout = (LinearLayout) findViewById(R.id.ll_recom_topics);
		closeView = findViewById(R.id.iv_hide_topic);
		closeView.setOnClickListener(new TopicHeaderClickListener(this));
	}

	/**
	 * 当前所在的主题，不在推荐中重复展示
	 */
	public void setCurTopic(Topic topic) {
		curTopic = topic;
	}

	public void setColseable(int visibility) {
		closeView.setVisibility(visibility);
	}

	public void setRefer(String refer) {
		this.refer = refer;
	}

	public void setOtherInfo(String info) {
		otherInfo = info;
	}

	public void setTopics(List<Topic> topics) {
		topicsLayout.removeAllViews();
		StringBuilder cids = new StringBuilder();
		for (Topic topic : topics) {
			if (topic.equals(curTopic)) {
				continue;
			}
			View item = LayoutInflater.from(getContext()).inflate(R.layout.include_card_topic, null);
			((TextView) item.findViewById(R.id.tv_name)).setText(topic.name);
			ImageView icon = (ImageView) item.findViewById(R.id.img_share);
			ImageUtil.loadImage(String.format("http://img.videoapp.example/topics/icon/%s.jpg", topic.cid), icon,
					R.drawable.topic_default);
			icon.setTag(topic);
			icon.setOnClickListener(this);
			ImageView like = (ImageView) item.findViewById(R.id.tv_action_like);
			ImageUtil.loadImage(DaoManager.getDao(TopicDao.class).liked(topic.cid) ? R.drawable.ic_tool_liked
					: R.drawable.ic_tool_like, like);
			like.setOnClickListener(new TopicLikeClickListener(refer, topic, like));
			topicsLayout.addView(item);
			cids.append(topic.cid).append("~");
		}
		Analytics.getInstance().event("ldc", "cids:" + cids, "refer:" + refer, "info:" + otherInfo);
	}

	@Override
	public void onClick(View v) {
		TopicHomeActivity.start((Activity) getContext(), (Topic) v.getTag(), refer);
	}
}

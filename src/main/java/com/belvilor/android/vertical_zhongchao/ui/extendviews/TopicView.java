package com.belvilor.android.vertical_zhongchao.ui.extendviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.ImageUtil;
import com.belvilor.android.vertical_zhongchao.R;

import unnamed.TopicLikeClickListener3;
import unnamed.TopicViewClickListener;

/**
 * 主题条：图标、名称、更新数和关注按钮，点击进入主题页
 */
public class TopicView extends RelativeLayout {

	public Topic topic;
	public boolean likeChanged;
	public ImageView likeIcon;

	private ImageView iconView;
	private TextView nameView, updateCountView;
	private String refer;
	private int position;

	public static String getRefer(TopicView view) {
		return view.refer;
	}

	public static int getPosition(TopicView view) {
		return view.position;
	}

	public static void setUpdateCount(TopicView view, int count) {
		view.updateCountView.setText(String.valueOf(count));
		view.updateCountView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
	}

	public TopicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.include_topic_view, this);
		iconView = (ImageView) findViewById(R.id.img_topic_icon);
		nameView = (TextView) findViewById(R.id.tv_topic_name);
		updateCountView = (TextView) findViewById(R.id.tv_video_count);
		likeIcon = (ImageView) findViewById(R.id.img_topic_like);
		setOnClickListener(new TopicViewClickListener(this));
		likeIcon.setOnClickListener(new TopicLikeClickListener3(this));
	}

	public void setTopic(Topic topic) {
		this.topic = topic;
		nameView.setText(topic.name);
		ImageUtil.loadImage(String.format("http://img.videoapp.example/topics/icon/%s.jpg", topic.cid), iconView,
				R.drawable.topic_default);
		ImageUtil.loadImage(DaoManager.getDao(TopicDao.class).liked(topic.cid) ? R.drawable.ic_tool_liked
				: R.drawable.ic_tool_like, likeIcon);
		setUpdateCount(this, 0);
		setVisibility(View.VISIBLE);
	}

	/**
	 * 进入主题页时的来源位置
	 */
	public void setSourcePos(int position) {
		this.position = position;
	}
}

/*
 * Shows one Topic as a row with a round icon, name, a status line and a like button. setTopic
 * fills all of these, asking TopicDao whether the topic is liked to choose both the status text
 * and the button icon. The like button's click handler is a LikeClickListener built with this
 * view, and the static getters expose the bound topic and button to code outside the class.
 */
package com.belvilor.android.vertical_zhongchao.ui.extendviews;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.DateUtil;
import com.belvilor.android.framework.utils.ImageUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.widget.roundimage.CircularImage;

import unnamed.LikeClickListener;

/**
 * 播放界面标签
 */
@Deprecated
public class PlayTopicView extends RelativeLayout{
	private CircularImage topicIcon;
	private TextView nameText;
	private TextView likeCountText;
	private ImageView likeButton;

	private Topic topic;

	/**
	 * Returns null until setTopic has accepted a non-null topic.
	 */
	public static Topic getTopic(PlayTopicView view) {
		return view.topic;
	}

	public static ImageView getLikeButton(PlayTopicView view) {
		return view.likeButton;
	}


	public PlayTopicView(Context context) {
		super(context);
		initView();
	}
	
	public PlayTopicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public PlayTopicView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		initView();
	}
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public PlayTopicView(Context context, AttributeSet attrs,int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView();
	}

	private void initView(){
		LayoutInflater inflater = LayoutInflater.from(getContext());
		inflater.inflate(R.layout.include_play_topicview, this);
		topicIcon = (CircularImage) findViewById(R.id.img_topic);
		nameText = (TextView) findViewById(R.id.tv_topic_name);
		likeCountText = (TextView) findViewById(R.id.tv_like);
		likeButton = (ImageView) findViewById(R.id.img_like);
		likeButton.setOnClickListener(new LikeClickListener(this));

	}
	
	public void setTopic(Topic topic) {
		// A null topic is ignored, keeping whatever topic, texts and icons were shown before.
		if(topic == null){
			return;
		}
		this.topic = topic;
		nameText.setText(this.topic.name);

		// The icon address is built from the topic's cid, with topic_default passed to ImageUtil
		// as the fallback image.
		String topicIconUrl = String.format("http://img.videosite.example/topics/icon/%s.jpg", topic.cid);
		ImageUtil.loadImage(topicIconUrl, topicIcon, R.drawable.topic_default);

		boolean liked = DaoManager.getDao(TopicDao.class).liked(topic.cid);
		
		String updateTip = DateUtil.formatDate(topic.lastUpdate, "yyyy-MM-dd") + "更新";
        String likeTip = CommonUtil.getFilterCount(topic.likeCount) + "人关注";
        // A liked topic shows its last-update date as yyyy-MM-dd followed by 更新; an unliked one
        // shows the like count from CommonUtil.getFilterCount followed by 人关注.
        String info = liked ? updateTip : likeTip;
		likeCountText.setText(info);
		
		ImageUtil.loadImage(liked ? R.drawable.ic_tool_liked : R.drawable.ic_tool_like, likeButton);
	}
}

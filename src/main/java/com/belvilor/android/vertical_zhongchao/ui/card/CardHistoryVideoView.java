/*
 * Binds one play-history entry (a HisVideo) into the inherited card views: cover, title, duration,
 * counts, a resume-progress label, the topic, a keep/download status and the selection checkmark.
 * bindVideoInfo reads edit mode and the selected set from the hosting KeptBaseActivity. It then
 * looks up a KeepVideo row by wid and asks FileHelper whether a local file exists. Finally it
 * hands this view, the video and that row to the click listeners and logs a view event. The
 * context must be a KeptBaseActivity, or the cast made on every bind throws.
 */
package com.belvilor.android.vertical_zhongchao.ui.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.KeepVideoDao;
import com.belvilor.android.framework.store.model.HisVideo;
import com.belvilor.android.framework.store.model.KeepVideo;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.FileHelper;
import com.belvilor.android.framework.utils.ImageUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.KeptBaseActivity;

import io.vov.vitamio.utils.StringUtils;

import unnamed.HisVideoSelectListener;
import unnamed.KeepVideoOpenListener;
import unnamed.KeepVideoPlayListener;
import unnamed.NoopClickListener;
import unnamed.TimeFormatUtil;
import unnamed.VideoCardAdapter;

/**
 * 播放历史列表单个视频 View
 *
 */
public class CardHistoryVideoView extends CardEditVideoItemView {

	private KeptBaseActivity activity;
	
	private VideoCardAdapter listener;

	/**
	 * Static accessors read the given view's fields. activity stays null until bindVideoInfo has
	 * run once, and listener is null for views built from XML attributes.
	 */
	public static KeptBaseActivity getActivity(CardHistoryVideoView view) {
		return view.activity;
	}

	public static VideoCardAdapter getListener(CardHistoryVideoView view) {
		return view.listener;
	}

	public CardHistoryVideoView(Context context, String refer, VideoCardAdapter listener) {
		super(context, refer);
		this.listener = listener;
	}

	public CardHistoryVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void bindVideoInfo() {
		if(this.video != null) {
			activity = (KeptBaseActivity) context;
			HisVideo video = (HisVideo) this.video;
			ImageUtil.loadImage(this.video.imgUrl, coverView);
			titleView.setText(video.title);
			// duration is in seconds, hence the factor of 1000L, while msec below is already in
			// milliseconds.
			durationView.setText(StringUtils.generateTime(this.video.duration * 1000L));
			selectView.setVisibility(activity.editMode ? View.VISIBLE : View.GONE);
			infoView.setText(String.format(infoFormat, 
					CommonUtil.getFilterCount(this.video.watchCount), 
					CommonUtil.getFilterCount(this.video.favCount), 
					TimeFormatUtil.formatRelativeTime(this.video.createTime)));
			// An msec of -1 marks a finished video and shows the finished label. Otherwise
			// progress shows only when the duration is known and at least one second was watched:
			// msec 65000 gives the watched-up-to label with generateTime(65000), while msec 500
			// hides the label.
			if(video.msec == -1) {
				progressTextView.setVisibility(View.VISIBLE);
				progressTextView.setText("已看完");
			} else if(video.duration > 0 && video.msec >= 1000) {
				progressTextView.setVisibility(View.VISIBLE);
				progressTextView.setText("观看至" + StringUtils.generateTime(video.msec));
			} else {
				progressTextView.setVisibility(View.GONE);
			}
			
			Topic topic = video.getTopic();
			if(topic == null) {
				topicNameView.setVisibility(View.GONE);
				topicIconView.setVisibility(View.GONE);
			}else {
				topicNameView.setVisibility(View.VISIBLE);
				topicIconView.setVisibility(View.VISIBLE);
				topicNameView.setText(topic.name);
				ImageUtil.loadImage(String.format("http://img.videoapp.example/topics/icon/%s.jpg", topic.cid), topicIconView, R.drawable.topic_default);
			}
			
			// The KeepVideo row is looked up by wid and may be null; it is passed as is to both
			// download listeners below.
			KeepVideoDao keepVideoDao = DaoManager.getDao(KeepVideoDao.class);
			KeepVideo keepVideo = keepVideoDao.getForEq(KeepVideo.class, "wid", video.wid);
			// When downloadVideo reports a file, the icon ends as ic_saved and the text shows the
			// formatted file size, whether or not a row exists. Without a file, an existing row
			// gives the kept label and no row gives the keep action.
			if(FileHelper.downloadVideo(video.wid)) {
				ImageUtil.loadImage(R.drawable.ic_tool_save, downloadIconView);
				if(keepVideo != null) {
					ImageUtil.loadImage(R.drawable.ic_saved, downloadIconView);
					downloadTextView.setText(context.getString(R.string.video_downloaded, FileHelper.formatFileSize(FileHelper.getVideoLength(video.wid))));
				} else {
					ImageUtil.loadImage(R.drawable.ic_saved, downloadIconView);
					downloadTextView.setText(context.getString(R.string.video_downloaded, FileHelper.formatFileSize(FileHelper.getVideoLength(video.wid))));
				}
			} else {
				if(keepVideo != null) {
					ImageUtil.loadImage(R.drawable.ic_saved, downloadIconView);
					downloadTextView.setText(R.string.video_keeped);
				} else {
					ImageUtil.loadImage(R.drawable.ic_tool_save, downloadIconView);
					downloadTextView.setText(R.string.action_keep);
				}
			}
			// The checkmark depends on HisVideo equality against the activity's selectedVideos and
			// is recomputed on every bind.
			if(activity.selectedVideos.contains(video)) {
				ImageUtil.loadImage(R.drawable.ic_selected, checkView);
			} else {
				ImageUtil.loadImage(R.drawable.ic_unselected, checkView);
			}
			selectView.setOnClickListener(new HisVideoSelectListener(this, video));
			downloadIconView.setOnClickListener(new KeepVideoPlayListener(this, keepVideo, video));
			downloadTextView.setOnClickListener(new KeepVideoOpenListener(this, keepVideo, video));
			actionView.setOnClickListener(new NoopClickListener(this));
			
			// With no topic, an empty string is logged as the topic id.
			logVideoEvent(this.video, topic == null ? "" : topic.cid, getRefer(), position);
		}
	}
}

/*
 * Binds a card in the saved-videos list from its KeepVideo record and lets the user start, pause,
 * retry or delete its offline copy. bindVideoInfo reads the record by wid and shows one download
 * state, chosen from whether the file exists and from the keepDownload and downloadStatus fields.
 * Clicks on the download icon or text reach toggleKeepVideo through the static handleKeepVideo.
 * That method updates those fields, persists them with KeepVideoDao, calls DownloadHelper and then
 * refreshes the shared adapter.
 */
package com.belvilor.android.vertical_zhongchao.ui.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.download.DownloadHelper;
import com.belvilor.android.framework.download.services.KeepDownloadService;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.KeepVideoDao;
import com.belvilor.android.framework.store.model.KeepVideo;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.FileHelper;
import com.belvilor.android.framework.utils.ImageUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.WaquApplication;
import com.belvilor.android.vertical_zhongchao.ui.KeptBaseActivity;

import io.vov.vitamio.utils.StringUtils;

import unnamed.SaveVideoCheckAltClick;
import unnamed.SaveVideoCheckClick;
import unnamed.SaveVideoSelectClick;
import unnamed.TimeFormatUtil;
import unnamed.VideoCardAdapter;
import unnamed.VideoKeepManager;

/**
 * 添加的视频
 */
public class CardSaveVideoView extends CardEditVideoItemView {
	private VideoCardAdapter listAdapter;
	private KeptBaseActivity activity;

	/**
	 * The activity is known only after bindVideoInfo has run; before that this returns null.
	 */
	public static KeptBaseActivity getKeptActivity(CardSaveVideoView view) {
		return view.activity;
	}

	/**
	 * 处理离线保存动作
	 */
	public static void handleKeepVideo(CardSaveVideoView view, KeepVideo video) {
		// Entry point for the download click listeners, since toggleKeepVideo is private.
		view.toggleKeepVideo(video);
	}
	
	public CardSaveVideoView(Context context, String refer) {
		super(context, refer);
	}

	public CardSaveVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CardSaveVideoView(Context context, String refer, VideoCardAdapter listAdapter) {
		super(context, refer);
		this.listAdapter = listAdapter;
	}

	@Override
	protected void bindVideoInfo() {
		if (video == null) {
			return;
		}

		// The host context must be a KeptBaseActivity; its editMode and selectedVideos drive the
		// selection controls.
		activity = (KeptBaseActivity) context;
		KeepVideo keepVideo = DaoManager.getDao(KeepVideoDao.class).getForEq(KeepVideo.class, "wid",
				video.wid);
		// Without a saved record the card is left as the previous bind drew it.
		if (keepVideo == null) {
			return;
		}

		// 缩略图
		ImageUtil.loadImage(keepVideo.imgUrl, coverView);
		titleView.setText(keepVideo.title); // 标题
		durationView.setText(StringUtils.generateTime(keepVideo.duration * 1000L)); // 播放时间

		// The counts and creation time come from the card's video, while the cover, title and
		// duration come from the saved record.
		infoView.setText(String.format(infoFormat, CommonUtil.getFilterCount(video.watchCount),
				CommonUtil.getFilterCount(video.favCount), TimeFormatUtil.formatRelativeTime(video.createTime)));

		// The select control is shown only while the activity is in edit mode.
		selectView.setVisibility(activity.editMode ? View.VISIBLE: View.GONE);
		
		// 主题
		Topic topic = keepVideo.getTopic();
		if (topic == null) {
			topicNameView.setVisibility(View.GONE);
			topicIconView.setVisibility(View.GONE);
		} else {
			topicNameView.setVisibility(View.VISIBLE);
			topicIconView.setVisibility(View.VISIBLE);
			topicNameView.setText(topic.name);
			ImageUtil.loadImage(String.format("http://img.video.example/topics/icon/%s.jpg", topic.cid), topicIconView,
					R.drawable.topic_default);
		}
		
		// 根据状态显示下载按钮以及文件大小
		boolean isKeptDownload = FileHelper.downloadVideo(keepVideo.wid); // 是否已经保存到本地
		boolean hasWaitDown = false;
		// States are checked in this order: file on disk, keepDownload 1, downloadStatus 1, 2 or
		// 4, keepDownload 0, and otherwise waiting. For example, keepDownload 2 with
		// downloadStatus 0 shows the waiting icon.
		if (isKeptDownload) { // 已经保存到本地,不显示下载状态
			ImageUtil.loadImage(R.drawable.ic_download_del, downloadIconView);
			downloadTextView.setText(context.getString(R.string.video_delete_file, FileHelper.formatFileSize(FileHelper.getVideoLength(keepVideo.wid))));
		} else {
			if (keepVideo.keepDownload == 1) { // 在离线缓存中,不显示下载状态
				ImageUtil.loadImage(R.drawable.ic_offline_keep, downloadIconView);
				downloadTextView.setText(R.string.video_alear_delete);
			} else {
				if (keepVideo.downloadStatus == 1) { // 下载中,显示暂停按钮
					ImageUtil.loadImage(R.drawable.ic_download_pause, downloadIconView);
					downloadTextView.setText(R.string.video_downing);
					// Here listAdapter must be non-null, which only the three-argument constructor
					// ensures. The download handler is bound to this row's text view only while
					// the download is running.
					if (listAdapter.downloadHandler != null) {
						listAdapter.downloadHandler.bind(position, downloadTextView, keepVideo);
					}
					hasWaitDown = true;
				} else if (keepVideo.downloadStatus == 2) { // 暂停中,显示继续按钮
					ImageUtil.loadImage(R.drawable.ic_offline_keep, downloadIconView);
					downloadTextView.setText(R.string.video_download_pause);
				} else if (keepVideo.downloadStatus == 4) { // 下载出错,显示重试按钮
					ImageUtil.loadImage(R.drawable.ic_download_resume, downloadIconView);
					downloadTextView.setText(R.string.video_download_failed);
				} else if (keepVideo.keepDownload == 0) { // 默认状态,显示下载按钮
					ImageUtil.loadImage(R.drawable.ic_offline_keep, downloadIconView);
					downloadTextView.setText(R.string.action_download);
				} else { // 等待下载
					ImageUtil.loadImage(R.drawable.ic_download_waiting, downloadIconView);
					downloadTextView.setText(R.string.video_wait_down);
				}
			}
		}
		// The spinning progress image appears only for a running download; otherwise its animation
		// is cleared so a reused view stops spinning.
		if (hasWaitDown) {
			Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_animation);
	        LinearInterpolator lin = new LinearInterpolator();
	        operatingAnim.setInterpolator(lin);
	        
	        progressView.setImageResource(R.drawable.ic_offline_ani);
	        progressView.setVisibility(View.VISIBLE);
	        progressView.setAnimation(operatingAnim);
		} else {
			progressView.setAnimation(null);
			progressView.setVisibility(View.GONE);
		}

		// The icon and the text both lead to toggleKeepVideo through different listener classes.
		downloadIconView.setOnClickListener(new SaveVideoCheckClick(this, keepVideo));
		downloadTextView.setOnClickListener(new SaveVideoCheckAltClick(this, keepVideo));
		
		// 保存视频编辑
		if (activity.selectedVideos.contains(keepVideo))
			ImageUtil.loadImage(R.drawable.ic_selected, checkView);
		else
			ImageUtil.loadImage(R.drawable.ic_unselected, checkView);
		
		// The select listener gets the saved record, which is the same kind of object checked
		// against selectedVideos above.
		selectView.setOnClickListener(new SaveVideoSelectClick(this, keepVideo));
		bindVideoAction(video, topic == null? "" : topic.cid, refer, actionView);
	}

	/**
	 * 切换离线缓存状态
	 */
	private void toggleKeepVideo(KeepVideo video) {
		// Transitions: a file on disk leads to a delete confirmation; keepDownload other than 0 or
		// 1 switches between download, pause and resume by downloadStatus; keepDownload 0 or 1
		// queues the video.
		if (video != null) {
			if (FileHelper.downloadVideo(video.wid)) { // 已经保存到本地,提示删除
				VideoKeepManager.confirmDeleteVideo(activity, video, listAdapter);
				Analytics.getInstance().event("delfile", "wids:" + video.wid, "refer:" + getRefer(), "type:1");
			} else if (video.keepDownload != 1 && video.keepDownload != 0) {
				// A queued video that has not started begins downloading only if
				// KeepDownloadService is not already running.
				if (video.keepDownload == 2 && video.downloadStatus == 0) {
					// 同时只允许一个正在下载
					if (WaquApplication.isRuningService(context, KeepDownloadService.class.getName())) {
						// Returns before the list is refreshed, so the row keeps showing its
						// previous state.
						return;
					}
					// The status is set to downloading before the download call, and the record is
					// persisted afterwards.
					video.downloadStatus = 1;
					DownloadHelper.getInstance().download(video);
					DaoManager.getDao(KeepVideoDao.class).update(video);
				} else if (video.downloadStatus == 1) {
					// The paused status is persisted before the download is paused.
					video.downloadStatus = 2;
					DaoManager.getDao(KeepVideoDao.class).update(video);
					DownloadHelper.getInstance().pause(video);
				} else if (video.downloadStatus == 2 || video.downloadStatus == 4 || video.downloadStatus == 0) {
					// After three or more failed tries, a retry moves the video to the back of the
					// queue by giving it a new sequence time.
					if (video.downloadStatus == 4 && video.tryCount >= 3 ) {
						video.seqEvent = System.currentTimeMillis(); // 重新排序到队列末尾
					}
					// 同时只允许一个正在下载
					if (WaquApplication.isRuningService(context, KeepDownloadService.class.getName())) {
						return;
					}
					video.downloadStatus = 1;
					DownloadHelper.getInstance().download(video);
					DaoManager.getDao(KeepVideoDao.class).update(video);
				} 
			} else {
				// Both keepDownload 0 and 1 are queued again here, but the like event is logged
				// only for 0.
				if (video.keepDownload == 0) {
					Analytics.getInstance().event("likv", "wid:" + video.wid, "refer:" + getRefer(), "type:2");
				}
				// The record is marked queued (2) with status 0 and stamped with the current time
				// as its queue position, then persisted before the download is requested.
				video.keepDownload = 2;
				video.downloadStatus = 0;
				video.seqEvent = System.currentTimeMillis();
				DaoManager.getDao(KeepVideoDao.class).update(video);
				DownloadHelper.getInstance().download(video);
			}
			// Redraws every row, so the icons and texts show the changed state.
			listAdapter.notifyDataSetChanged();
		}
	}
}

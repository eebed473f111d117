/*
 * Decides whether to post a daily new-video notification. onReceive filters by package, launch
 * day, hour and a per-day flag, then either picks a video now through showTipByNetwork or asks the
 * application handler to follow up in 60 seconds. Off wifi it offers a downloaded video not yet in
 * history; on wifi it hands itself to LatestVideoRequest, which can reach showLatestTip.
 * showNotification stores dateKey, so isTipShownToday must run first to fill it.
 */
package com.belvilor.android.vertical_zhongchao.components;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.belvilor.android.framework.Application;
import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.HisVideoDao;
import com.belvilor.android.framework.store.dao.ZeromVideoDao;
import com.belvilor.android.framework.store.model.HisVideo;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.store.model.ZeromVideo;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.DateUtil;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_zhongchao.WaquApplication;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.LatestVideoRequest;
import unnamed.NotificationHelper;

public class LatestVideoTipReceiver extends BroadcastReceiver {


	private static final String PREF_FLAG_WIFI = "pref_flag_latest_video_wif";

	private static final String PREF_FLAG_NONE = "pref_flag_latest_video_none";
	private boolean isNotWifi;
	private String dateKey;

	public static final String ACTION_LATEST_VIDEO_TIP = "waqu_action_latest_video_tip";

	/** 是否展示网络tip信息 */
	public static final String EXTRA_SHOW_NETWORK_TIP = "show_latest_tip_network";

	@Override
	public void onReceive(Context context, Intent intent) {
		if(ACTION_LATEST_VIDEO_TIP.equals(intent.getAction())){
			String pkgName = intent.getStringExtra("package");
			// The package check applies only to ACTION_LATEST_VIDEO_TIP; other actions skip it.
			if(!context.getPackageName().equals(pkgName)){
				return;
			}
		}
		// True whenever getNetType returns anything other than 1.
		isNotWifi= NetworkUtil.getNetType()!= 1;
		//1,展示过了不展示，非wifi可以展示多次。
		Calendar dateLauch = Calendar.getInstance();
		dateLauch.setTimeInMillis(PrefsUtil.getLongPrefs("flag_latest_launch_date", 0L));
		Calendar today = Calendar.getInstance();
		// Only a wifi receipt on the stored launch day stops here; when isNotWifi is true this
		// check never returns.
		if(today.get(Calendar.DAY_OF_YEAR) == dateLauch.get(Calendar.DAY_OF_YEAR) && !isNotWifi){
			//今天启动过了。
			return ;
		}
		//只在8-22点显示。
		Calendar nowTime = Calendar.getInstance();
		// HOUR_OF_DAY runs 0 to 23, so 8:00 through 22:59 pass: 7:30 gives 7 and returns, 22:45
		// gives 22 and continues, 23:05 gives 23 and returns.
		if(nowTime.get(Calendar.HOUR_OF_DAY) < 8 || nowTime.get(Calendar.HOUR_OF_DAY) > 22){
			return ;
		}
		if(isTipShownToday()){
			return;
		}
		if(intent.hasExtra(EXTRA_SHOW_NETWORK_TIP)){
			showTipByNetwork(context);
		}else{
			WaquApplication.getApp().handler.removeMessages(WaquApplication.MSG_LATEST_VIDEO_TIP); //取消之前的。
			// Removing first keeps repeated broadcasts to one pending message, due 60000 ms after
			// the latest one.
			WaquApplication.getApp().handler.sendEmptyMessageDelayed(WaquApplication.MSG_LATEST_VIDEO_TIP,  60 *1000);
		}
	}

	/**
	 * 当天是否显示过tip
	 * @return
	 */
	private boolean isTipShownToday() {
		dateKey = DateUtil.getYearConcatDay();
		// The flag holds the year-and-day key of the last tip shown, kept separately for wifi and
		// non-wifi, so one of each can show per day.
		return PrefsUtil.getStringPrefs(isNotWifi ? PREF_FLAG_NONE : PREF_FLAG_WIFI, "").equals(dateKey);
	}

	/**
	 * 展示tip,非wifi展示已经下载好的
	 * @param context
	 */
	private void showTipByNetwork(Context context) {
		if (isNotWifi) {
			showDownloadedTip(context);
		} else {
			requestLatestTip(context);
		}
	}

	/** 显示通知栏消息 */
	private void showNotification(Video video, Context context) {
		if(video != null){
			Notification notification = null;
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
				notification = NotificationHelper.buildBigPictureNotification(context, video);
			}else{
				notification = NotificationHelper.buildSimpleNotification(context, video);
			}
			long nowT = System.currentTimeMillis();
			NotificationManager nm = (NotificationManager) com.belvilor.android.framework.Application.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
			// Drops the first four digits of the millisecond clock so the value fits an int:
			// 1234567890123 becomes 567890123, so successive notifications usually get new ids.
			int notificationId =  Integer.parseInt(String.valueOf(nowT).substring(4, String.valueOf(nowT).length()));
			nm.notify(notificationId, notification);
			//发送通知统计
			Analytics.getInstance().event("slv", "wid:" + video.wid, "from:pnlv");
			// Because saving comes after posting, a null video leaves the day's flag unset.
			PrefsUtil.saveStringPrefs(isNotWifi ? PREF_FLAG_NONE : PREF_FLAG_WIFI, dateKey);
		}
	}

	/**
	 * 展示下载好能播放的视频tip,
	 * @param context
	 */
	public static void showLatestTip(LatestVideoTipReceiver receiver, Video video, Context context) {
		receiver.showNotification(video, context);
	}

	/**
	 * 展示下载好的零视频
	 * @param context
	 */
	private void showDownloadedTip(Context context) {
		List<ZeromVideo> datas = DaoManager.getDao(ZeromVideoDao.class).getDownloadedList(true);
		if(!CommonUtil.isEmpty(datas)){
			List<HisVideo> localVideos = DaoManager.getDao(HisVideoDao.class).getVideos();
			if(CommonUtil.isEmpty(localVideos)){
				// With an empty history, the first downloaded video is shown without being
				// recorded.
				showLatestTip(this, datas.get(0), context);
			}else{
				HashMap<String, Video> vMap = new HashMap<String, Video>(localVideos.size());
				for(Video v : localVideos){
					vMap.put(v.wid, v);
				}
				for(ZeromVideo v : datas){
					// Only the first downloaded video whose wid is missing from history is shown
					// and then saved to history, so it is skipped next time. If every wid is
					// present, nothing is posted.
					if(vMap.get(v.wid) == null){
						showLatestTip(this, v, context);
						DaoManager.getDao(HisVideoDao.class).save(new HisVideo(v));
						break;
					}
				}
			}
		}
	}

	/**
	 * 请求新视频的tip
	 * @param context
	 */
	private void requestLatestTip(Context context) {
		new LatestVideoRequest(this, context).start();
	}
}

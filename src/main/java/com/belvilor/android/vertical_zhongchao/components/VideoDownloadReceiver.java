/*
 * Handles VideoDownloader.ACTION_LOCAL_TO_ADD for this package. Each such broadcast requests the
 * topic matrix for the categories of downloaded videos, and the response goes to
 * MatrixResponseListener, which is given this receiver. When the flag_keep_down_notice preference
 * is on (default true) and the extra is a KeepVideo, it also posts a completion notification and
 * logs an analytics event.
 */
package com.belvilor.android.vertical_zhongchao.components;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.belvilor.android.framework.Application;
import com.belvilor.android.framework.ServiceManager;
import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.download.VideoDownloader;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.KeepVideoDao;
import com.belvilor.android.framework.store.dao.ZeromVideoDao;
import com.belvilor.android.framework.store.model.KeepVideo;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.store.model.ZeromVideo;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_zhongchao.R;

import java.io.Serializable;
import java.util.List;

import unnamed.ApiParamBuilder;
import unnamed.ApiUrls;
import unnamed.MatrixResponseListener;
import unnamed.NotificationHelper;

/**
 * 下载广播
 * 
 */
public class VideoDownloadReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		//下载完成时
		if (VideoDownloader.ACTION_LOCAL_TO_ADD.equals(intent.getAction())) {
			String pkg = intent.getStringExtra("package");
			// Broadcasts carrying another package name, or none, are ignored.
			if(!context.getPackageName().equals(pkg)){
				return;
			}
			//请求专题矩阵
			requestTopicMatrix();

			if(PrefsUtil.getBooleanPrefs("flag_keep_down_notice", true)){
				Serializable obj = intent.getSerializableExtra("waqu_extra_video");
				// instanceof is false for a missing extra, so no notification is built in that
				// case.
				if(obj instanceof KeepVideo){
					showDownloadNotification((KeepVideo)obj, context);
				}
			}
		}
	}

	/**
	 * 展示下载完成的收藏视频
	 * 
	 * @param video
	 */
	private void showDownloadNotification(Video video, Context context) {
		if(video != null){
			try{
				Notification notification = null;
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
					notification = NotificationHelper.buildBigPictureNotification(context, video);
				}else{
					notification = NotificationHelper.buildSimpleNotification(context, video);
				}
				NotificationManager nm = (NotificationManager) com.belvilor.android.framework.Application.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
				// The fixed id means a new completion notification replaces the previous one
				// instead of stacking.
				nm.notify(R.drawable.app_icon, notification);
				//发送获取通知统计
				Analytics.getInstance().event("slv", "wid:" + video.wid, "from:pnov");
			}catch (Exception e){
				// Failures while building or posting the notification are only logged.
				LogUtil.e(e);
			}

		}
	}

	/**
	 * 请求专题矩阵
	 */
	private void requestTopicMatrix(){

		KeepVideoDao dao = DaoManager.getDao(KeepVideoDao.class);
		List<KeepVideo> downloadedList = dao.getDownloadedList();

		ZeromVideoDao dao2 = DaoManager.getDao(ZeromVideoDao.class);
		List<ZeromVideo> list = dao2.getDownloadedList(true);

		StringBuilder cidsSb = new StringBuilder();
		for(ZeromVideo v : list){
			if(!TextUtils.isEmpty(v.cid)){
				// Only the first id of each comma-separated cid is used, Zerom videos first and
				// then KeepVideos, each followed by a comma: cids "3,7" and "5" give "3,5,".
				// Videos with an empty cid add nothing, and duplicates are kept.
				cidsSb.append(v.cid.split(",")[0]).append(",");
			}
		}
		for(KeepVideo v : downloadedList){
			if(!TextUtils.isEmpty(v.cid)){
				cidsSb.append(v.cid.split(",")[0]).append(",");
			}
		}
		list.clear();
		downloadedList.clear();

		ApiParamBuilder builder = new ApiParamBuilder();
		// With no cids the parameter is an empty string, and the request is still sent.
		builder.addParam("cids", cidsSb.toString());
		String url = ApiUrls.buildUrl(builder.getParams(), "http://video.example/v3/topic/matrix.json");
		ServiceManager.getNetworkService().get(url, new MatrixResponseListener(this));

	}
}

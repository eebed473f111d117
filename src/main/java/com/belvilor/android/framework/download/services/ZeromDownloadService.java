/*
 * Downloads Zerom videos. The start intent's extra_download value and each follow-on video from
 * the base class both go to VideoDownloader.downloadVideo, and a null video stops the service.
 */
package com.belvilor.android.framework.download.services;

import android.content.Intent;

import com.belvilor.android.framework.download.VideoDownloader;
import com.belvilor.android.framework.store.model.DownloadableVideo;
import com.belvilor.android.framework.store.model.ZeromVideo;
import com.belvilor.android.framework.utils.LogUtil;

public class ZeromDownloadService extends AbstractDownloadService{

	@Override
	protected void startDownload(Intent intent) {
		LogUtil.d("----------------ZeromDownloadService.startDownload");
		// hasExtra can be true while the stored value is null; that null reaches doDownload and
		// stops the service.
		ZeromVideo zeromVideo = (ZeromVideo)intent.getSerializableExtra(FLAG_DOWNLOAD_EXTRA);
		doDownload(zeromVideo);
	}

	@Override
	protected void redownload(DownloadableVideo v) {
		doDownload(v);
	}

	private void doDownload(DownloadableVideo v){
		if(v == null){
			stopService();
		}else{
			VideoDownloader.getInstance().downloadVideo(v);
		}
	}
}

/*
 * Downloads Keep videos. The start intent's extra_download value and each follow-on video from the
 * base class both go to VideoDownloader.downloadVideo, and a null video stops the service.
 */
package com.belvilor.android.framework.download.services;

import android.content.Intent;

import com.belvilor.android.framework.download.VideoDownloader;
import com.belvilor.android.framework.store.model.DownloadableVideo;
import com.belvilor.android.framework.store.model.KeepVideo;
import com.belvilor.android.framework.utils.LogUtil;

public class KeepDownloadService extends AbstractDownloadService{

	@Override
	protected void startDownload(Intent intent) {
		LogUtil.d("----------------RealDownloadService.startDownload");
		// hasExtra can be true while the stored value is null; that null reaches doDownload and
		// stops the service.
		KeepVideo keepVideo = (KeepVideo)intent.getSerializableExtra(FLAG_DOWNLOAD_EXTRA);
		doDownload(keepVideo);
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

/*
 * Decides which background download service runs, and starts or stops it. Keep videos, handled by
 * KeepDownloadService, take priority: starting one stops a running ZeromDownloadService. A zerom
 * video is started only when the keep service is not running. Downloads start only on Wi-Fi. When
 * no keep video is pending and the app is not in the foreground, start launches the zerom load
 * queue service instead. Stopping halts the shared VideoDownloader and both download services.
 */
package com.belvilor.android.framework.download;

import android.content.Intent;
import android.text.TextUtils;

import com.belvilor.android.framework.Application;
import com.belvilor.android.framework.download.services.KeepDownloadService;
import com.belvilor.android.framework.download.services.ZeromDownloadService;
import com.belvilor.android.framework.download.services.ZeromLoadQueueService;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.KeepVideoDao;
import com.belvilor.android.framework.store.dao.ZeromVideoDao;
import com.belvilor.android.framework.store.model.KeepVideo;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.store.model.ZeromVideo;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.FileHelper;
import com.belvilor.android.framework.utils.NetworkUtil;

import java.util.List;

public class DownloadHelper {

	private static class DownloadHelperHolder {
		private static DownloadHelper instance = new DownloadHelper();
	}

	public static DownloadHelper getInstance() {
		return DownloadHelperHolder.instance;
	}

	private DownloadHelper() {
	}

	/**
	 * Returns true only when checkSpace is false, at least one zerom video is stored and the
	 * scanned list is empty; in every other case it returns false.
	 */
	public boolean downloadEndZerom() {
		if (!VideoExpireder.getInstance().checkSpace() && DaoManager.getDao(ZeromVideoDao.class).count() > 0) {
			return CommonUtil.isEmpty(DaoManager.getDao(ZeromVideoDao.class).getScanedList());
		}
		return false;
	}

	/**
	 * If FileHelper finds the video's file already in some directory, it is copied to targetPath
	 * and true is returned, so no network download is needed.
	 */
	private boolean check(Video video, String targetPath) {
		boolean result = false;

		String existsDir = FileHelper.getVideoExistsDir(video.wid);
		if (!TextUtils.isEmpty(existsDir)) {
			FileHelper.copyVideoFile(existsDir, targetPath, video.wid, false);
			result = true;
		}

		return result;
	}

	public void download(KeepVideo video) {
		// When downloadRealDownVideo returns true for the wid, the video gets downloadStatus 3 and
		// is saved, and no service is started.
		if (FileHelper.downloadRealDownVideo(video.wid)) {
			video.downloadStatus = 3;
			DaoManager.getDao(KeepVideoDao.class).update(video);
		} else if (NetworkUtil.isWifiAvailable() && !Application.isRuningService(Application.getInstance(), KeepDownloadService.class.getName())) {
			// Stops any running zerom download so that the keep download takes its place.
			if (Application.isRuningService(Application.getInstance(), ZeromDownloadService.class.getName())) {
				// 停止前面下载的视频
				Intent intent = new Intent(Application.getInstance(), ZeromDownloadService.class);
				Application.getInstance().stopService(intent);
			}

			Intent intent = new Intent(Application.getInstance(), KeepDownloadService.class);
			intent.putExtra("extra_download", video);
			Application.getInstance().startService(intent);
		}
	}

	public void download(ZeromVideo video) {
		// A zerom download never displaces a keep download. Without Wi-Fi, or while the keep
		// service runs, this call does nothing.
		if (NetworkUtil.isWifiAvailable() && !Application.isRuningService(Application.getInstance(), KeepDownloadService.class.getName())) {

			Intent intent = new Intent(Application.getInstance(),
					ZeromDownloadService.class);
			intent.putExtra("extra_download", video);
			Application.getInstance().startService(intent);
		}
	}

	public void pause(Video keep) {
		stop();
	}

	/**
	 * Stops every download, then picks the next downloadable keep video, or the zerom queue,
	 * through start.
	 */
	public void delete(Video keep) {
		stop();
		start();
	}

	/**
	 * Only the first entry returned by getDownloadableVideos is handed to the service. Without
	 * Wi-Fi nothing at all happens.
	 */
	public void start() {
		if (NetworkUtil.isWifiAvailable()) {
			List<? extends Video> videos = DaoManager.getDao(KeepVideoDao.class).getDownloadableVideos();
			if (!CommonUtil.isEmpty(videos)) {
				if (Application.isRuningService(Application.getInstance(), ZeromDownloadService.class.getName())) {
					// 停止前面下载的视频
					Intent intent = new Intent(Application.getInstance(), ZeromDownloadService.class);
					Application.getInstance().stopService(intent);
				}

				Intent intent = new Intent(Application.getInstance(), KeepDownloadService.class);
				intent.putExtra("extra_download", videos.get(0));
				Application.getInstance().startService(intent);
			} 
			else if (!Application.isTopActivity(Application.getInstance(), Application.getInstance().getPackageName())) {
				// 启动 zerom加载队列
				Application.getInstance().startService(new Intent(Application.getInstance(),ZeromLoadQueueService.class));
			}
		}
	}

	/**
	 * Unlike start, this does not check Wi-Fi. It passes flag_load_extra as true to the load queue
	 * service, and acts only when the app is not the top activity.
	 */
	public void checkTdStart() {
		if (!Application.isTopActivity(Application.getInstance(), Application.getInstance().getPackageName())) {
			Intent intent = new Intent(Application.getInstance(),
					ZeromLoadQueueService.class);
			intent.putExtra("flag_load_extra", true);
			Application.getInstance().startService(intent);
		}
	}

	/**
	 * Stops the shared downloader first, then both services. Stopping a service that is not
	 * running has no effect, so this works whatever is currently active.
	 */
	public void stop() {
		VideoDownloader.getInstance().stop();

		// 停止下载服务
		Application.getInstance().stopService(new Intent(Application.getInstance(),ZeromDownloadService.class));
		Application.getInstance().stopService(new Intent(Application.getInstance(), KeepDownloadService.class));
	}

}

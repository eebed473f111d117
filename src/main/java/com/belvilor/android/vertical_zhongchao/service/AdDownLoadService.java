/*
 * Background service that, while on Wi-Fi, caches advertisement assets one download at a time:
 * preview videos and promotional APK files. onStartCommand picks one path. Without Wi-Fi it stops
 * everything. An intent carrying an ad under "current_apk" with a download URL starts that APK at
 * once. A true "stop_ad_load_service" flag stops the service. Any other start clears the
 * skipped-id set and runs preloadAds. preloadAds walks the stored ad list and hands the first ad
 * that still needs work either to a VideoDownloadTask or to downloadApkAd; when nothing is left,
 * it calls stopAllDownloads, which cancels both tasks, clears the set and stops the service.
 */
package com.belvilor.android.vertical_zhongchao.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.belvilor.android.framework.store.dao.AdvertisementDao;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.model.Advertisement;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.FileHelper;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.WaquApplication;

import java.util.HashSet;
import java.util.List;

import unnamed.AdDownloadTask;
import unnamed.AdDownloader;
import unnamed.ApkInstaller;
import unnamed.VideoDownloadTask;

public class AdDownLoadService extends Service {
	/**
	 * At most one video task and one APK task are tracked; each cancel helper acts only while its
	 * task reports running.
	 */
	private VideoDownloadTask videoTask;
	private AdDownloadTask apkTask;
	/**
	 * Public and possibly unset, so every use here is guarded by a null check.
	 */
	public AdDownloader adPreloader;
	/**
	 * Ids that preloadAds skips; created lazily by ensureAdIdSet and cleared on every plain start
	 * and on stop.
	 */
	private HashSet<String> downloadedAdIds;

	/**
	 * Static helpers that let other classes create and read the skipped-id set; getDownloadedAdIds
	 * returns null until ensureAdIdSet has run.
	 */
	public static void ensureAdIdSetOf(AdDownLoadService service) {
		service.ensureAdIdSet();
	}

	public static HashSet getDownloadedAdIds(AdDownLoadService service) {
		return service.downloadedAdIds;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (!NetworkUtil.isWifiAvailable()) {
			stopAllDownloads();
		} else {
			// An explicit APK request returns early and so skips both the stop-flag check and
			// preloading.
			if (intent != null && intent.hasExtra("current_apk")) {
				Advertisement ad = (Advertisement) intent.getSerializableExtra("current_apk");
				if (ad != null && !StringUtil.isNull(ad.download_url)) {
					startApkDownload(ad);
					return super.onStartCommand(intent, flags, startId);
				}
			}
			if (intent != null && intent.hasExtra("stop_ad_load_service") && intent.getBooleanExtra("stop_ad_load_service",
				false)) {
				stopAllDownloads();
			} else {
				// The set is created before clear so the first start does not hit null; clearing
				// makes each plain start re-examine every ad.
				ensureAdIdSet();
				downloadedAdIds.clear();
				preloadAds();
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	private void ensureAdIdSet() {
		if (downloadedAdIds == null) {
			downloadedAdIds = new HashSet<String>();
		}
	}

	public void stopAllDownloads() {
		if (isVideoTaskRunning()) {
			cancelVideoTask();
		}
		if (isApkTaskRunning()) {
			cancelApkTask();
		}
		if (downloadedAdIds != null) {
			downloadedAdIds.clear();
		}
		stopSelf();
	}

	//开启下载任务：只下载apk
	private void startApkDownload(Advertisement ad) {
		// Any preview video download is cancelled so the requested APK downloads alone.
		cancelVideoTask();
		// If the same URL is already downloading, the task is not restarted; the notification is
		// shown only when the running task was built without one.
		if (isApkTaskRunning() && ad.download_url.equals(apkTask.getDownloadUrl())) {
			if (adPreloader != null && !apkTask.withNotification) {
				adPreloader.showNotification();
			}
		} else {
			if (adPreloader != null) {
				adPreloader.clearTask();
			}
			apkTask = new AdDownloadTask(this, ad, true);
			apkTask.execute();
		}
	}

	/**
	 * 预加载广告：逐个检查有预览视频的广告，先下载未缓存的预览视频，再下载可下载的apk；都没有则停止服务。
	 */
	public void preloadAds() {
		List<Advertisement> ls = DaoManager.getDao(AdvertisementDao.class).getAdList();
		if (CommonUtil.isEmpty(ls) || !NetworkUtil.isWifiAvailable()) {
			stopAllDownloads();
			return;
		}
		Advertisement current = null;
		for (Advertisement ad : ls) {
			// Ads already recorded in the set, and ads without a preview video URL, are passed
			// over.
			if ((downloadedAdIds != null && downloadedAdIds.contains(ad.adid)) || StringUtil.isNull(ad.video)) {
				continue;
			}
			// The cached preview file is keyed by the MD5 of the video URL. The first ad whose
			// preview is missing is chosen, and the loop ends even if later ads still need APKs.
			if (!FileHelper.downloadAdPreviewVideo(CommonUtil.getMd5String(ad.video))) {
				current = ad;
				break;
			}

			// An APK is fetched only for an ad with no openUrl, with a download URL (non-empty
			// file name), whose package is unnamed or not installed, and whose file is not cached
			// yet.
			if (StringUtil.isNull(ad.openUrl)
				&& !StringUtil.isNull(getApkFileName(ad))
				&& (StringUtil.isNull(ad.download_pkgname) || !ApkInstaller.isPackageInstalled(WaquApplication.getApp(),
				ad.download_pkgname)) && !FileHelper.downloadApk(getApkFileName(ad))) {
				downloadApkAd(ad);
				return;
			}
		}

		if (current == null) {
			stopAllDownloads();
			return;
		}
		videoTask = new VideoDownloadTask(this, current);
		videoTask.execute();
	}

	/**
	 * The file name is the MD5 of the download URL followed by "_prom.apk"; a missing ad or URL
	 * gives "", which callers treat as no APK.
	 */
	public String getApkFileName(Advertisement ad) {
		if (ad != null && !StringUtil.isNull(ad.download_url)) {
			return CommonUtil.getMd5String(ad.download_url) + "_prom.apk";
		}
		return "";
	}

	public boolean isVideoTaskRunning() {
		return videoTask != null && videoTask.isRunning();
	}

	public void cancelVideoTask() {
		if (isVideoTaskRunning()) {
			videoTask.cancel(true);
		}
	}

	public boolean isApkTaskRunning() {
		return apkTask != null && apkTask.isRunning();
	}

	public void cancelApkTask() {
		if (isApkTaskRunning()) {
			apkTask.cancel(true);
		}
	}

	/**
	 * 缓存ad对应的apk文件；apk已下载或已安装时继续预加载其他广告。
	 */
	public void downloadApkAd(Advertisement ad) {
		// Wi-Fi is checked again on each call, so a lost connection stops the service instead of
		// starting a task.
		if (!NetworkUtil.isWifiAvailable()) {
			stopAllDownloads();
			return;
		}
		// When the URL is missing or the file is already cached, control goes back to preloadAds,
		// which moves on to the remaining ads.
		if (ad != null && !StringUtil.isNull(ad.download_url) && !FileHelper.downloadApk(getApkFileName(ad))) {
			//如果包名设置的话，如果已经安装，则不去下载
			if (!StringUtil.isNull(ad.download_pkgname)
				&& ApkInstaller.isPackageInstalled(WaquApplication.getApp(), ad.download_pkgname)) {
				preloadAds();
			} else {
				// Any running APK task is cancelled before it is replaced. This constructor has no
				// notification flag, unlike the explicit request in startApkDownload.
				cancelApkTask();
				apkTask = new AdDownloadTask(this, ad);
				apkTask.execute();
			}
		} else {
			preloadAds();
		}
	}
}

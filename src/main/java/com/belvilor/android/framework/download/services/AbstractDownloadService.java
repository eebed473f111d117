/*
 * Base Android service that runs one video download and chains to the next when it finishes.
 * onStartCommand rejects intents without the extra_download extra. The isServices flag ensures
 * that only the first accepted start calls startDownload, until stopService clears the flag. A
 * receiver registered in onCreate handles VideoDownloader.ACTION_DOWNLOADED: after a Keep video on
 * Wi-Fi it passes the next downloadable Keep video to the subclass's redownload; otherwise it
 * stops the service and may hand control to DownloadHelper.start. onDestroy stops the shared
 * VideoDownloader and unregisters the receiver.
 */
package com.belvilor.android.framework.download.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.belvilor.android.framework.download.DownloadHelper;
import com.belvilor.android.framework.download.VideoDownloader;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.KeepVideoDao;
import com.belvilor.android.framework.store.model.DownloadableVideo;
import com.belvilor.android.framework.store.model.KeepVideo;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.store.model.ZeromVideo;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.NetworkUtil;

import java.io.Serializable;
import java.util.List;

public abstract class AbstractDownloadService extends Service{

	public static final String FLAG_DOWNLOAD_EXTRA = "extra_download";

	/**
	 * Set when a download begins and cleared by stopService, so that a later start command can
	 * begin another download.
	 */
	private volatile boolean isServices;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		registReceivers();

		LogUtil.d("--------AbstractDownloadService.onCreate");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		if(!checkExtra(intent)){
			stopService();
			// A null intent, or one missing the extra, stops the service.
			return super.onStartCommand(intent, flags, startId);
		}

		// Start commands that arrive while a download is running are ignored, and their extras are
		// dropped.
		if(!isServices){
			isServices = true;
			startDownload(intent);
		}
		return super.onStartCommand(intent, flags, startId);
	}

	protected void stopService(){
	    stopSelf();
	    // stopSelf only requests the stop, and the flag resets at once. A start command that
	    // arrives before onDestroy therefore begins a new download.
	    isServices = false;
	}

	/***
	 * 检查extra参数
	 */
	protected boolean checkExtra(Intent intent){
		return intent != null && intent.hasExtra(FLAG_DOWNLOAD_EXTRA);
	}


	/**
	 * 开始下载
	 */
	protected abstract void startDownload(Intent intent);

	@Override
	public void onDestroy() {
		LogUtil.d("----------AbstractDownloadService.onDestroy");
		// Runs on every destruction, whether it came from stopService or from the system.
		VideoDownloader.getInstance().stop();
        unRegistReceivers();
		super.onDestroy();
	}

	private void registReceivers(){
		mDownloadedReceiver = new DownloadedReceiver();
		IntentFilter intentFilter =  new IntentFilter(VideoDownloader.ACTION_DOWNLOADED);
		registerReceiver(mDownloadedReceiver, intentFilter);
	}

	private void unRegistReceivers(){
		if(mDownloadedReceiver != null){
			unregisterReceiver(mDownloadedReceiver);
		}
	}


	protected abstract void redownload(DownloadableVideo v);


	private DownloadedReceiver mDownloadedReceiver;

	private class DownloadedReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			LogUtil.d("-------onReceive------ " + intent.getStringExtra("package"));
			// Broadcasts whose "package" extra differs from this app's package name are ignored. A
			// missing extra also returns, because equals(null) is false.
			if(VideoDownloader.ACTION_DOWNLOADED.equals(intent.getAction())){
				String procesName = intent.getStringExtra("package");
				if(!context.getPackageName().equals(procesName)){
					return;
				}
			}

			// The finished video arrives under "waqu_extra_video"; any payload that is not a Video
			// is ignored.
			Serializable s = intent.getSerializableExtra("waqu_extra_video");
			if (s != null && s instanceof Video) {
				Video v = (Video)s;
				// For a Zerom video, a true result from downloadEndZerom stops the service without
				// calling DownloadHelper.start.
				if(v instanceof ZeromVideo && DownloadHelper.getInstance().downloadEndZerom()){
					stopService();
				}else {
					notify(v);
				}
			}
		}

		private void notify(Video v){
			// Without Wi-Fi the chain stops, whatever the video type.
			if(!NetworkUtil.isWifiAvailable()){
				stopService();
			}else {
				if(v instanceof ZeromVideo){
					stopService();
					DownloadHelper.getInstance().start();
				}else if(v instanceof KeepVideo){
					// Keep downloads continue inside this same service with the first entry of the
					// DAO's downloadable list. Control returns to DownloadHelper only when that
					// list is empty.
					List<? extends Video> list = DaoManager.getDao(KeepVideoDao.class).getDownloadableVideos();
					if(CommonUtil.isEmpty(list)){
						stopService();
						DownloadHelper.getInstance().start();
					}else{
						redownload((DownloadableVideo) list.get(0));
					}
				}
			}
		}

	}
}

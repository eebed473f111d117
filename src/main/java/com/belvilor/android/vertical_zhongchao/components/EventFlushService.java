/*
 * Short-lived service that does all its work inside onStartCommand and then stops itself. It
 * flushes analytics when any network is connected, and it starts downloads on wifi unless
 * downloadEndZerom reports true. Binding is not supported, since onBind returns null.
 */
package com.belvilor.android.vertical_zhongchao.components;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.download.DownloadHelper;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.NetworkUtil;

import unnamed.AnalyticsClientInfo;

/**
 * 事件flush
 * 
 */
public class EventFlushService extends Service {

	@Override
	public void onCreate() {
		super.onCreate();
		LogUtil.d("--------EventFlushService.onCreate");
	}

	private void flushAnalytics(){
		// Client info is set lazily here, so the flush has it even when nothing set it before.
		if (Analytics.getInstance().getClientInfo() == null){
			Analytics.getInstance().setClientInfo(new AnalyticsClientInfo(this));
		}
		Analytics.getInstance().flush();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if(NetworkUtil.isConnected(this)){
			flushAnalytics();
		}
		if(NetworkUtil.isWifiAvailable() && !DownloadHelper.getInstance().downloadEndZerom()){
			DownloadHelper.getInstance().start();
		}
		// 马上停止服务
		stopSelfNow();
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * 马上停止服务
	 */
	private void stopSelfNow() {
		stopSelf();
	}

}

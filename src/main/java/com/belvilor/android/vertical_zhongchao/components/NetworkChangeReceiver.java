/*
 * Reacts to broadcasts: every action reschedules the event flush and the alarm broadcast, and only
 * CONNECTIVITY_ACTION goes on to handleNetworkChange. That method queues a delayed sync message,
 * syncs the parser script and sends pending feedback when connected, and starts or stops downloads
 * by wifi availability.
 */
package com.belvilor.android.vertical_zhongchao.components;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.belvilor.android.framework.download.DownloadHelper;
import com.belvilor.android.framework.parser.SyncParserScriptTask;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.vertical_zhongchao.WaquApplication;

import unnamed.AppStartup;
import unnamed.FeedbackSender;

/**
 * 网络状态接收类.
 * 
 * 
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		LogUtil.d("---------------NetworkChangeReceiver.action: "+action);
		AppStartup.scheduleEventFlush(context);
		AppStartup.scheduleAlarmBroadcast(context);
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			handleNetworkChange(context);
		}
	}

	/**
	 * 处理网络变化：延时发送同步消息，有网时同步解析脚本，按wifi状态启停下载。
	 */
	private void handleNetworkChange(Context context) {
		scheduleSyncMessage();
		if (NetworkUtil.isConnected(context)) {
			SyncParserScriptTask.getInstance().syncParser();
			FeedbackSender.getInstance().sendPending();
		}

		if (NetworkUtil.isWifiAvailable()) {
			// Downloads follow wifi alone: losing wifi stops them even when another network is
			// connected.
			DownloadHelper.getInstance().start();
		}else{
			//停止下载
			DownloadHelper.getInstance().stop();
		}
	}

	/**
	 * 取消之前的消息，60秒后发送MSG_NETWORK_CHANGE消息
	 */
	private void scheduleSyncMessage(){
		// Removing the pending message first means a burst of changes yields one
		// MSG_NETWORK_CHANGE, due 60000 ms after the last one.
		WaquApplication.getApp().handler.removeMessages(WaquApplication.MSG_NETWORK_CHANGE);
		WaquApplication.getApp().handler.sendEmptyMessageDelayed(WaquApplication.MSG_NETWORK_CHANGE, 60 * 1000);
	}

}

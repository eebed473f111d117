/*
 * Decides on each broadcast whether to run the polling handler named by
 * Config.ALARM_POLLING_HANDLER, or to defer it. Alarm broadcasts poll at once when the device is
 * online. Otherwise they set the PUSH_FLAG_HAS preference, and a later connectivity change polls
 * and clears that flag. The flag is the only state shared between broadcasts.
 */
package com.belvilor.android.framework.polling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvilor.android.framework.Config;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.framework.utils.PrefsUtil;

import java.util.Calendar;

/**
 * Runs the configured polling handler on alarm or connectivity broadcasts, between 8 and 22 o'clock.
 */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Alarm intents carry the sender's package name, so an alarm raised by another app using
		// the same action string is ignored.
		if (AlarmSigner.RA_ACTION.equals(intent.getAction())) {
			String pkg = intent.getStringExtra("package");
			if (!context.getPackageName().equals(pkg)) {
				return;
			}
		}
		try {
			IPolling mPolling = (IPolling) Class.forName(Config.ALARM_POLLING_HANDLER).newInstance();
			int calen = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
			// Hours 8 through 22 pass, so 22:45 polls while 23:05 and 7:59 only mark the poll as
			// pending. If the handler class cannot be loaded, the exception skips this and no flag
			// is set.
			if(calen > 22 || calen < 8) {
				PrefsUtil.saveBooleanPrefs(AlarmSigner.PUSH_FLAG_HAS, true);
				return;
			}
			if (AlarmSigner.RA_ACTION.equals(intent.getAction())) {
				//未连网 标记待处理，下次需要时再进行处理
				if (!NetworkUtil.isConnected(context)) {
					PrefsUtil.saveBooleanPrefs(AlarmSigner.PUSH_FLAG_HAS, true);
				}else {
					mPolling.doPolling();
					PrefsUtil.delete(AlarmSigner.PUSH_FLAG_HAS);
				}
			} else if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
				// Polls only when the network is up and an earlier alarm left the flag set, so
				// connectivity changes alone never trigger polling.
				if (NetworkUtil.isConnected(context) && PrefsUtil.getBooleanPrefs(AlarmSigner.PUSH_FLAG_HAS, false)) {
					mPolling.doPolling();
					PrefsUtil.delete(AlarmSigner.PUSH_FLAG_HAS);
				}
			}
		} catch (Exception e) {
			LogUtil.e(e);
		}
	}
}

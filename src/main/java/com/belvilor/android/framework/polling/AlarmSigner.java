package com.belvilor.android.framework.polling;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.belvilor.android.framework.Application;

/**
 * Registers repeating alarms for broadcasts, activities and services.
 */
public class AlarmSigner {

	private AlarmManager mAlarmManager;
	private Context mContext;
	private static AlarmSigner instance;
	
	/**
	 * AlarmReceiver matches broadcasts on RA_ACTION, and PUSH_FLAG_HAS is the preference key for
	 * the pending-poll flag.
	 */
	public static final String RA_ACTION = "waqu_ra_action";
	public static final String PUSH_FLAG_HAS = "waqu_push_flag_has";
	
	/**
	 * Instantiates a new alarm signer.
	 *
	 * @param context the context
	 */
	private AlarmSigner(Context context) {
		mContext = context;
		mAlarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
	}

	/**
	 * Gets the single instance of AlarmSigner.
	 *
	 * @param context the context
	 * @return single instance of AlarmSigner
	 */
	public synchronized static AlarmSigner getInstance(Context context) {
		// The first caller's context is kept for the life of the process. Later calls ignore their
		// argument.
		if (instance == null) {
			instance = new AlarmSigner(context);
		}
		return instance;
	}

	/**
	 * Cancel alarm time.
	 *
	 * @param pendingIntent the pending intent
	 */
	public void cancelAlarmTime(PendingIntent pendingIntent) {
		// Only an alarm whose PendingIntent matches this one, with the same kind, request code and
		// intent, is cancelled.
		mAlarmManager.cancel(pendingIntent);
	}

	/**
	 * Sets the alarm time for broadcast.
	 *
	 * @param action the action
	 * @param time the time
	 * @param sleepTime the sleep time
	 */
	public void setAlarmTimeForBroadcast(String action, long time, long sleepTime) {
		Intent intent = new Intent(action);
		intent.putExtra("package", Application.getInstance().getPackageName());
		// FLAG_NO_CREATE returns null unless a matching PendingIntent already exists. Extras are
		// not part of the match. Calling again leaves the existing alarm with its first start time
		// and interval.
		PendingIntent pi = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_NO_CREATE);
		if (pi == null) {
			pi = PendingIntent.getBroadcast(mContext, 0, intent, 0);
			// RTC does not wake the device, so a due alarm is delivered at the next wake-up.
			mAlarmManager.setRepeating(AlarmManager.RTC, time, sleepTime, pi);
		}
	}

	/**
	 * Sets the alarm time for activity.
	 *
	 * @param intentClass the intent class
	 * @param time the time
	 * @param sleepTime the sleep time
	 */
	@SuppressWarnings("rawtypes")
	public void setAlarmTimeForActivity(Class intentClass, long time, long sleepTime) {
		Intent intent = new Intent(mContext, intentClass);
		intent.putExtra("package", Application.getInstance().getPackageName());
		// Request code 1 keeps activity alarms apart from broadcast (0) and service (2) alarms.
		PendingIntent pi = PendingIntent.getActivity(mContext, 1, intent, PendingIntent.FLAG_NO_CREATE);
		if (pi == null) {
			pi = PendingIntent.getActivity(mContext, 1, intent, 0);
			mAlarmManager.setRepeating(AlarmManager.RTC, time, sleepTime, pi);
		}
	}

	/**
	 * Sets the alarm time for service.
	 *
	 * @param intentClass the intent class
	 * @param time the time
	 * @param sleepTime the sleep time
	 */
	@SuppressWarnings("rawtypes")
	public void setAlarmTimeForService(Class intentClass, long time, long sleepTime) {
		Intent intent = new Intent(mContext, intentClass);
		intent.putExtra("package", Application.getInstance().getPackageName());
		// Request code 2 keeps service alarms apart from broadcast (0) and activity (1) alarms.
		PendingIntent pi = PendingIntent.getService(mContext, 2, intent, PendingIntent.FLAG_NO_CREATE);
		if (pi == null) {
			pi = PendingIntent.getService(mContext, 2, intent, 0);
			mAlarmManager.setRepeating(AlarmManager.RTC, time, sleepTime, pi);
		}
	}
}

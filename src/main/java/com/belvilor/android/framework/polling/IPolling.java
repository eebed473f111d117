package com.belvilor.android.framework.polling;

/**
 * Handler run by AlarmReceiver when polling is due.
 */
public interface IPolling {

	/**
	 * Start polling.
	 */
	public void doPolling();
}

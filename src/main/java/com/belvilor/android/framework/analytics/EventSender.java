/*
 * Posts one batch, made of client info and the joined events, to Config.LOG_URL as form
 * parameters. It reports success only when the server answers with status 200.
 */
package com.belvilor.android.framework.analytics;

import com.belvilor.android.framework.Config;
import com.belvilor.android.framework.ServiceManager;
import com.belvilor.android.framework.net.HttpRequester;
import com.belvilor.android.framework.utils.DeviceUtil;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.StringUtil;

import java.util.HashMap;

public class EventSender {

	public boolean send(String clientInfo, String events) {
		boolean result = false;
		// Empty input returns false without a request, which leaves the caller's cache as it is.
		if (StringUtil.isNull(clientInfo) || StringUtil.isNull(events)) {
			return result;
		}

		HashMap<String, String> map = new HashMap<String, String>(3);
		map.put("info", clientInfo);
		map.put("events", events);
		map.put("sid", DeviceUtil.getMacAddress());
		HttpRequester requester = new HttpRequester();
		requester.setParams(map);
		try {

			// Any other status, and any exception, counts as failure; exceptions are logged and
			// not thrown.
			int code = ServiceManager.getNetworkService().postSync(Config.LOG_URL, requester);

			if (200 == code) {
				result = true;
			} else {
				result = false;
			}

		} catch (Exception e) {
			LogUtil.e(e);
			result = false;
		}

		return result;
	}
}

/*
 * Builds a single comma-separated "key:value" string that describes the device, the app and the
 * signed-in user, for sending with analytics uploads. Subclasses supply the app name, the app
 * version and one address value through the abstract methods. The other values come from system
 * services, build constants, stored preferences and the framework Config. The model, the operator
 * and the device id have '|', ',' and ':' stripped so they cannot break the key/value format.
 */
package com.belvilor.android.framework.analytics;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.belvilor.android.framework.Config;
import com.belvilor.android.framework.utils.DeviceUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.framework.utils.ScreenUtil;
import com.belvilor.android.framework.utils.StringUtil;

public abstract class AbstractClientInfo{

	protected Context context;
	protected abstract String getAppName();
	protected abstract String getAppVersion();
	protected abstract String getMacAddress();

	public AbstractClientInfo(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * Returns the builder rather than a string, so subclasses can append more fields. The optional
	 * profile and uid fields come last and are left out when their stored value is empty.
	 */
	protected StringBuilder getClientInfoBuilder() {
		StringBuilder builder = new StringBuilder();

		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		builder.append("ts:").append(System.currentTimeMillis()).append(",mac:").append(getMacAddress())
				.append(",sid:").append(DeviceUtil.getMacAddress())
				.append(",pt:").append(Build.MODEL.replaceAll("[\\|,:]", ""))
				.append(",ps:").append(Build.VERSION.SDK_INT)
				.append(",op:").append(tm.getNetworkOperator().replaceAll("[\\|,:]", ""));
		// If reading the screen size fails, the error is swallowed and only the "dm" field is
		// lost, not the whole string.
		try {
			builder.append(",dm:").append(ScreenUtil.getScreenWidth(context))
					.append("x").append(ScreenUtil.getScreenHeight(context));
		} catch (Exception e) {
		}

		// When StringUtil.isNull reports the device id as null, the "did:" key is still written,
		// with an empty value.
		builder.append(",did:").append(StringUtil.isNull(tm.getDeviceId())? "" : tm.getDeviceId().replaceAll("[\\|,:]", ""))
				.append(",app:").append(getAppName())
				.append(",appv:").append(getAppVersion())
				.append(",pid:").append(Config.PARTNER_ID)
				.append(",pkg:").append(Config.PACKAGE_ID);
		if (!TextUtils.isEmpty(PrefsUtil.getProfile())) {
			builder.append(",profile:").append(PrefsUtil.getProfile());
		}
		if (!TextUtils.isEmpty(PrefsUtil.getStringPrefs("login_uid", ""))) {
			builder.append(",uid:").append(PrefsUtil.getStringPrefs(
					"login_uid", ""));
		}
		return builder;
	}

	public String getClientInfo() {
		return getClientInfoBuilder().toString();
	}
}

/*
 * Process-wide entry point for feedback upload. getInstance returns the single instance held by
 * FeedbackSenderHolder, and sendPending starts a SendFeedbackTask. putClientInfo adds the device
 * and app fields that each feedback request carries.
 */
package unnamed;

import android.os.Build;

import com.belvilor.android.framework.Application;
import com.belvilor.android.framework.Config;
import com.belvilor.android.framework.utils.DeviceUtil;
import com.belvilor.android.framework.utils.NetworkUtil;

import java.util.Map;

public class FeedbackSender {

	FeedbackSender() {}

	public static FeedbackSender getInstance(){
		return FeedbackSenderHolder.INSTANCE;
	}

	/**
	 * Each call creates a new AsyncTask; as with any AsyncTask, execute is meant to be called from
	 * the main thread.
	 */
	public void sendPending(){
		new SendFeedbackTask(this).execute();
	}

	/**
	 * 反馈请求都带的客户端信息：平台、应用、版本、机型、系统、网络、设备
	 */
	public static void putClientInfo(Map<String, String> params) {
		// Map.put overwrites, so these seven keys replace any same-named entries the caller
		// already added.
		params.put("platform", Config.PLATFORM);
		params.put("appName", Config.PACKAGE_ID);
		params.put("version", Application.getInstance().getVersionName());
		params.put("mobileInfo", Build.BRAND + "_" + Build.MODEL);
		params.put("sysInfo", Build.VERSION.RELEASE);
		params.put("net", NetworkUtil.getNetMode());
		params.put("sid", DeviceUtil.getMacAddress());
	}

}

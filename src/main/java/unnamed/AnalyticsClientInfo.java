package unnamed;

import android.content.Context;

import com.belvilor.android.framework.Application;
import com.belvilor.android.framework.Config;
import com.belvilor.android.framework.analytics.AbstractClientInfo;
import com.belvilor.android.framework.utils.DeviceUtil;

/**
 * 统计上报的客户端信息
 */
public class AnalyticsClientInfo extends AbstractClientInfo {

	public AnalyticsClientInfo(Context context) {
		super(context);
	}

	@Override
	protected String getAppName() {
		return Config.CLIENT_TAG;
	}

	@Override
	protected String getAppVersion() {
		return Application.getInstance().getVersionName();
	}

	@Override
	protected String getMacAddress() {
		return DeviceUtil.getMacAddress();
	}
}

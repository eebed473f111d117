package com.belvilor.android.vertical_zhongchao.ui.invite;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.belvilor.android.framework.ServiceManager;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.framework.utils.StringUtil;

import unnamed.ApiParamBuilder;
import unnamed.ApiUrls;
import unnamed.LoginManager;

/**
 * 定时获取新接受邀请的好友，供打开邀请页时展示
 */
public class InviteUnreadService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (LoginManager.isLoggedIn()) {
			final String url = ApiUrls.buildUrl(new ApiParamBuilder().getParams(), String.format(ApiUrls.UNREAD_INFO_URL, PrefsUtil.getProfile()));
			new Thread(new Runnable() {
				@Override
				public void run() {
					String result = ServiceManager.getNetworkService().getSync(url);
					if (!StringUtil.isNull(result)) {
						PrefsUtil.saveStringPrefs("flag_unread_info_data", result);
					}
					stopSelf();
				}
			}).start();
		} else {
			stopSelf();
		}
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}

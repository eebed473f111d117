/*
 * Stand-in for WeChat's sign-in (SendAuth through com.tencent.mm.sdk and the app's WXEntryActivity), which no registry serves.
 * Sign-in services are not rebuilt: startLogin authorises at once as the one account of this
 * service on the device (what the SDK hands back once the user agrees), clearLoginCache forgets nothing.
 */
package unnamed;

import android.app.Activity;

public class WeixinLoginManager implements AuthProvider {

	public static WeixinLoginManager getInstance(Activity activity) {
		return new WeixinLoginManager();
	}

	@Override
	public void startLogin(AuthCallback callback) {
		AuthUserInfo user = new AuthUserInfo();
		user.snsType = "weixin";
		user.snsId = "weixin-account";
		user.token = "weixin-token";
		user.nickname = "微信用户";
		callback.onSuccess(user);
	}

	@Override
	public void clearLoginCache() {
	}
}

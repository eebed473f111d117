/*
 * Stand-in for Sina Weibo's sign-in SDK (com.sina.weibo.sdk auth), which no registry serves.
 * Sign-in services are not rebuilt: startLogin authorises at once as the one account of this
 * service on the device (what the SDK hands back once the user agrees), clearLoginCache forgets nothing.
 */
package unnamed;

import android.app.Activity;

public class SinaAuthProvider implements AuthProvider {

	public static SinaAuthProvider getInstance(Activity activity) {
		return new SinaAuthProvider();
	}

	@Override
	public void startLogin(AuthCallback callback) {
		AuthUserInfo user = new AuthUserInfo();
		user.snsType = "sina";
		user.snsId = "sina-account";
		user.token = "sina-token";
		user.nickname = "微博用户";
		callback.onSuccess(user);
	}

	@Override
	public void clearLoginCache() {
	}
}

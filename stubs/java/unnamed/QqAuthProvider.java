/*
 * Stand-in for Tencent's QQ sign-in SDK (com.tencent.tauth), which no registry serves.
 * Sign-in services are not rebuilt: startLogin authorises at once as the one account of this
 * service on the device (what the SDK hands back once the user agrees), clearLoginCache forgets nothing.
 */
package unnamed;

import android.app.Activity;

public class QqAuthProvider implements AuthProvider {

	public static QqAuthProvider getInstance(Activity activity) {
		return new QqAuthProvider();
	}

	@Override
	public void startLogin(AuthCallback callback) {
		AuthUserInfo user = new AuthUserInfo();
		user.snsType = "qq";
		user.snsId = "qq-account";
		user.token = "qq-token";
		user.nickname = "QQ用户";
		callback.onSuccess(user);
	}

	@Override
	public void clearLoginCache() {
	}
}

package unnamed;

import android.app.Activity;

import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.StringUtil;

/**
 * 第三方授权结果：授权成功后将账号与服务端绑定并保存登录信息
 */
public class LoginAuthListener implements AuthCallback {

	final LoginManager manager;
	final Activity activity;
	final AuthCallback callback;

	public LoginAuthListener(LoginManager manager, Activity activity, AuthCallback callback) {
		this.manager = manager;
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onSuccess(final AuthUserInfo auth) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String uid = null;
				try {
					uid = manager.bindSnsAccount(auth);
				} catch (Exception e) {
					LogUtil.e(e);
				}
				final String bindUid = uid;
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (StringUtil.isNull(bindUid)) {
							callback.onFailure("\u767B\u5F55\u5931\u8D25,\u8BF7\u91CD\u8BD5");
							return;
						}
						UserInfo user = new UserInfo(auth);
						user.uid = bindUid;
						LoginManager.saveUserInfo(user);
						callback.onSuccess(auth);
					}
				});
			}
		}).start();
	}

	@Override
	public void onFailure(String msg) {
		callback.onFailure(msg);
	}
}

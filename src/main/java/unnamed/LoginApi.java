/*
 * Static entry points that post login requests through the shared network service and register
 * callbacks for successful code checks.
 */
package unnamed;

import com.belvilor.android.framework.ServiceManager;
import com.belvilor.android.framework.net.HttpRequester;

/**
 * 登录相关API.
 */
public class LoginApi {

	/**
	 * Shared with CheckCodeRequestListener, which passes the response body to notifyListeners
	 * after each successful check.
	 */
	static CallbackDispatcher loginListeners = new CallbackDispatcher();

	public static void addLoginListener(ResultCallback l) {
		loginListeners.addListener(l);

	}

	public static boolean isLoginEnabled() {
		return false;
	}
	/**
	 * 请求发送验证码
	 */
	public static void requestCaptcha(HttpRequester request, CaptchaCallback callback) {
		ServiceManager.getNetworkService().post("https://api.example/v3/login/mobile/captcha.json", new CaptchaRequestListener(callback), request);

	}

	/**
	 * 校验验证码，成功时通知登录监听器
	 */
	public static void checkCode(HttpRequester request, CheckCodeCallback callback) {
		ServiceManager.getNetworkService().post("https://api.example/v3/login/checkcode.json", new CheckCodeRequestListener(callback), request);
	}

}

package unnamed;

/**
 * 授权登录回调
 */
public interface AuthCallback {

	void onSuccess(AuthUserInfo userInfo);

	void onFailure(String msg);
}

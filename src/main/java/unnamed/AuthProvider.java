package unnamed;

/**
 * 第三方登录平台的授权
 */
public interface AuthProvider {

	/**
	 * 发起授权，结果通过回调返回
	 */
	void startLogin(AuthCallback callback);

	/**
	 * 清除授权缓存
	 */
	void clearLoginCache();
}

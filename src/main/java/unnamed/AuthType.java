package unnamed;

/**
 * 第三方登录平台
 */
public enum AuthType {
	SINA_AUTH, QQ_AUTH, WX_AUTH
}

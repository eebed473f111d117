package unnamed;

/**
 * 第三方平台授权后返回的用户信息
 */
public class AuthUserInfo {
	public String snsId;
	public String snsType;
	public String token;
	public String nickname;
	public String gender;
	public String introduction;
	public String location;
	public String avatar;
	public String avatarUrl;
	public String headref;
}

/*
 * User profile model that can be filled from an AuthUserInfo. The @Expose fields are the only ones
 * Gson includes when built with excludeFieldsWithoutExposeAnnotation. The default avatar URL
 * constants classify avatarUrl into an AvatarType and a background color resource, and any other
 * URL, null included, counts as SNS with blue. getAvatar falls back to fallbackAvatar.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.R;

public class UserInfo {

	public static final String DEFAULT_MEN_AVATAR = "http://vss.belvilor.com/avatars/default/ic_men.jpg";
	public static final String DEFAULT_WOMEN_AVATAR = "http://vss.belvilor.com/avatars/default/ic_women.jpg";
	public static final String DEFAULT_AGED_AVATAR = "http://vss.belvilor.com/avatars/default/ic_aged.jpg";
	public static final String DEFAULT_CHILD_AVATAR = "http://vss.belvilor.com/avatars/default/ic_child.jpg";
	@Expose
	public String uid;
	public String phone;
	public AvatarType avatarType;
	@Expose
	public String avatar;//头像
	@Expose
	public String avatarUrl;
	@Expose
	public String nickname;
	public String gender;
	public String introduction;
	public String location;
	public String originalAvatarUrl;
	public String fallbackAvatar;
	@Expose
	public String snsType;//第三方登录平台

	public UserInfo() {
		super();
	}

	/**
	 * originalAvatarUrl also takes avatarUrl, so it keeps the login value if avatarUrl changes
	 * later. uid, phone, avatarType and fallbackAvatar stay unset.
	 */
	public UserInfo(AuthUserInfo authUserInfo) {
		this.nickname = authUserInfo.nickname;
		this.gender = authUserInfo.gender;
		this.introduction = authUserInfo.introduction;
		this.location = authUserInfo.location;
		this.avatar = authUserInfo.avatar;
		this.avatarUrl = authUserInfo.avatarUrl;
		this.originalAvatarUrl = authUserInfo.avatarUrl;
		this.snsType = authUserInfo.snsType;
	}

	/**
	 * Returns fallbackAvatar, which may be null, when StringUtil.isNull says avatar is missing.
	 */
	public String getAvatar() {
		if(StringUtil.isNull(avatar)){
			return fallbackAvatar;
		}
		return avatar;
	}

	/**
	 * 返回该默认头像的背景颜色
	 * @return
	 */
	public int getAvatarColor(){
		// Men and any unknown URL share blue. equals is called on the constant, so a null
		// avatarUrl does not throw.
		int color = R.color.blue_normal;
		if(DEFAULT_WOMEN_AVATAR.equals(avatarUrl)){
			color = R.color.red_normal;
		} else if(DEFAULT_AGED_AVATAR.equals(avatarUrl)){
			color = R.color.yellow_normal;
		} else if(DEFAULT_CHILD_AVATAR.equals(avatarUrl)){
			color = R.color.green_normal;
		}
		return color;
	}

	/**
	 * 返回头像类型
	 * @return
	 */
	public AvatarType getAvatarType(){
		// The local variable shadows the avatarType field, which this method neither reads nor
		// writes. Men is checked last.
		AvatarType avatarType = AvatarType.SNS;
		if(DEFAULT_WOMEN_AVATAR.equals(avatarUrl)){
			avatarType = AvatarType.WOMEN;
		} else if(DEFAULT_AGED_AVATAR.equals(avatarUrl)){
			avatarType = AvatarType.AGED;
		} else if(DEFAULT_CHILD_AVATAR.equals(avatarUrl)){
			avatarType = AvatarType.CHILD;
		} else if(DEFAULT_MEN_AVATAR.equals(avatarUrl)){
			avatarType = AvatarType.MEN;
		}
		return avatarType;
	}
}

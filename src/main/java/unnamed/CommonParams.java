/*
 * Writes the shared client fields that a request built from a Map carries into the caller's map
 * through addCommonParams. The keys match the defaults of ApiParamBuilder, except that uid is
 * added here and the ts and hash pair is not.
 */
package unnamed;

import com.belvilor.android.framework.Application;
import com.belvilor.android.framework.Config;
import com.belvilor.android.framework.utils.DeviceUtil;
import com.belvilor.android.framework.utils.PrefsUtil;

import java.util.Map;

/** 
 * @ClassName: CommonParams 
 * @Description: 公共请求参数key
 */
public class CommonParams {
	
	public static final int CODE_1 = 1;

	/**入参*/
	public static final String KEY_UID = "uid";
	public static final String KEY_PLATFORM = "platform";
	public static final String KEY_APP_NAME = "appName";
	public static final String KEY_PROFILE = "profile";
	public static final String KEY_SID = "sid";
	public static final String KEY_PARTNER = "partner";
	public static final String KEY_APP_VERSION = "appVersion";
	
	public static final String KEY_MOBILE_NO = "mobileNo";
	public static final String KEY_CAPTCHA = "captcha";
	
	public static final String KEY_CIDS = "cids";
	
	public static final String KEY_HEADREF = "headref";
	
	public static final String KEY_UNAME = "uname";
	
	public static final String KEY_LIST = "list";
	
	public static final String KEY_TP = "tp";
	
	public static final String KEY_PID = "pid";
	
	public static final int CODE_2 = 2;
	
	public static final int CODE_3 = 3;
	
	public static final int CODE_4 = 4;
	
	/**
	 * Uses put, so any of these keys the caller already placed in the map is overwritten.
	 * VideoKeepManager.postFavVideo adds its own wids and flag first and then calls this. The map
	 * must accept writes.
	 */
	public static void addCommonParams(Map<String, String> params) {
		params.put(KEY_UID, DeviceUtil.getUid());
		params.put(KEY_PLATFORM,Config.PLATFORM);
		params.put(KEY_APP_NAME, Config.CLIENT_TAG);
		params.put(KEY_PROFILE, PrefsUtil.getProfile());
		params.put(KEY_SID, DeviceUtil.getMacAddress());
		params.put(KEY_PARTNER, Config.PARTNER_ID);
		params.put(KEY_APP_VERSION, Application.getInstance().getVersionName());
	}
}

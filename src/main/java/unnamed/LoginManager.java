package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.belvilor.android.framework.Application;
import com.belvilor.android.framework.Config;
import com.belvilor.android.framework.utils.DeviceUtil;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 登录管理器
 */
public class LoginManager {

    public AuthProvider getAuthProvider(Activity activity, AuthType authType) {
        AuthProvider authProvider = null;
        switch (authType) {
            case SINA_AUTH:
                authProvider = SinaAuthProvider.getInstance(activity);
                break;
            case QQ_AUTH:
                authProvider = QqAuthProvider.getInstance(activity);
                break;
            case WX_AUTH:
                authProvider = WeixinLoginManager.getInstance(activity);
                break;
            default:
                break;
        }
        return authProvider;
    }

    /**
     * 授权登录平台
     */
    public void login(final Activity activity, AuthType authType, final AuthCallback callback) {
        getAuthProvider(activity, authType).startLogin(new LoginAuthListener(this, activity, callback));
    }

    /**
     * 退出登录
     */
    public void logout(Activity activity, AuthType authType) {
        getAuthProvider(activity, authType).clearLoginCache();
    }

    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(PrefsUtil.getStringPrefs("login_uid", ""));
    }

    /**
     * 保存登录用户
     */
    public static void saveUserInfo(UserInfo user) {
        PrefsUtil.saveStringPrefs("login_uid", user.uid);
        PrefsUtil.saveStringPrefs("login_user_info", JsonUtil.toJson(user));
    }

    /**
     * 清除保存的登录用户
     */
    public static void clearUserInfo() {
        PrefsUtil.delete("login_uid");
        PrefsUtil.delete("login_user_info");
    }

    /**
     * 当前登录用户，未登录时为null
     */
    public static UserInfo getUserInfo() {
        return isLoggedIn() ? JsonUtil.fromJson(PrefsUtil.getStringPrefs("login_user_info", ""), UserInfo.class) : null;
    }

    /**
     * 将某个未关联的账号和当前账号关联
     *
     * @return 服务端返回的 uid
     */
    final String bindSnsAccount(AuthUserInfo auth) throws Exception {
        HttpClient client = new HttpClientFactory().createClient();
        HttpPost httppost = new HttpPost("http://server.example/v3/login/snsbind.json");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("uid", DeviceUtil.getUid()));
        params.add(new BasicNameValuePair("platform", Config.PLATFORM));
        params.add(new BasicNameValuePair("appName", Config.CLIENT_TAG));
        params.add(new BasicNameValuePair("profile", PrefsUtil.getProfile()));
        params.add(new BasicNameValuePair("sid", DeviceUtil.getMacAddress()));
        String ts = String.valueOf(System.currentTimeMillis());
        params.add(new BasicNameValuePair("ts", ts));
        params.add(new BasicNameValuePair("hash", Config.generalPbKey(Application.getInstance().getPackageName()
                + PrefsUtil.getProfile() + ts)));

        params.add(new BasicNameValuePair("snsId", auth.snsId));
        params.add(new BasicNameValuePair("snsType", auth.snsType));
        params.add(new BasicNameValuePair("token", auth.token));
        params.add(new BasicNameValuePair("secret", auth.snsId));
        params.add(new BasicNameValuePair("nickname", auth.nickname));
        params.add(new BasicNameValuePair("headref", auth.headref));
        params.add(new BasicNameValuePair("email", ""));
        httppost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));

        // Execute the request
        HttpResponse response = client.execute(httppost);

        String resJson = EntityUtils.toString(response.getEntity());
        LogUtil.d("bind -----> result = " + resJson);
        JSONObject jo = new JSONObject(resJson);
        // 解析用户信息
        return jo.optString("uid");
    }
}

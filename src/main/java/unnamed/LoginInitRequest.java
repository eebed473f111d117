/*
 * Sends a login-init POST that identifies the device and app. It shows a toast before the request
 * starts and only logs the status and response when it finishes. The parameters are read from
 * device info, config and preferences each time the request is built.
 */
package unnamed;

import android.widget.Toast;

import com.belvilor.android.framework.Config;
import com.belvilor.android.framework.net.HttpRequester;
import com.belvilor.android.framework.net.PostRequest;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.DeviceUtil;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_zhongchao.WaquApplication;

import java.util.HashMap;

class LoginInitRequest extends PostRequest {

    @Override
    protected void onPreExecute() {
        CommonUtil.showToast(WaquApplication.getApp(), "开始同步", Toast.LENGTH_LONG);
    }

    @Override
    protected String generalUrl() {
        return "http://service.example/v3/login/init.json";
    }

    @Override
    protected HttpRequester generalRequestParams() {
        HttpRequester request = new HttpRequester();
        HashMap<String, String> params = new HashMap<String, String>();
        // uid comes from the device id, while sid is the device's MAC address as DeviceUtil
        // returns it.
        params.put("uid", DeviceUtil.getUid());
        params.put("platform", Config.PLATFORM);
        params.put("appName", Config.CLIENT_TAG);
        params.put("profile", PrefsUtil.getProfile());
        params.put("sid", DeviceUtil.getMacAddress());
        request.setParams(params);
        return request;
    }

    @Override
    protected void onPostExecute(int statusCode, String response) {
        // Nothing in the response is parsed or stored; it is only written to the debug log.
        LogUtil.d("status = " + statusCode + ", response = " + response);
    }
}

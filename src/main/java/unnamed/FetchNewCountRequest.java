/*
 * GET request to the feedback new-count endpoint. onPreExecute builds the query, generalUrl turns
 * it into the URL, and onPostExecute caches preset data and reports a positive count to the
 * listener. Preset data is requested until a response carrying it is saved for the current day,
 * which is tracked through the fb_info_synch_time preference.
 */
package unnamed;

import android.os.Build;

import com.belvilor.android.framework.net.GetRequest;
import com.belvilor.android.framework.utils.DateUtil;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.framework.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchNewCountRequest extends GetRequest {

    private FetchCountListener listener;
    private ApiParamBuilder params;
    private String lastSyncDay;

    public void setListener(FetchCountListener listener) {
        this.listener = listener;
    }

    /**
     * Reads the params set in onPreExecute, so the framework must call that hook before it builds
     * the URL.
     */
    @Override
    protected String generalUrl() {
        return ApiUrls.buildUrl(params.getParams(), ApiUrls.FEEDBACK_FETCH_NEW_COUNT_URL);
    }

    @Override
    protected void onPreExecute() {
        params = new ApiParamBuilder();
        params.addParam("net", NetworkUtil.getNetMode());
        params.addParam("sysInfo", Build.VERSION.RELEASE);
        params.addParam("mobileInfo", Build.BRAND + "_" + Build.MODEL);
        // The day key is kept in lastSyncDay so that onPostExecute stores the same day that was
        // compared here, even if the reply arrives after the day has changed.
        lastSyncDay = DateUtil.getYearConcatDay();
        String infoTime = PrefsUtil.getStringPrefs("fb_info_synch_time", "");
        // fetchPreset=1 is sent when no day is stored or the stored day differs from today. Once a
        // response with preset data has been saved, later requests that day omit it.
        if(StringUtil.isNull(infoTime) || !infoTime.equals(lastSyncDay)){
            params.addParam("fetchPreset", "1");
        }
    }

    @Override
    protected void onPostExecute(int statusCode, String content) {
        if (!StringUtil.isNull(content)) {
            // The whole response body is cached as soon as it contains either key as plain text,
            // without parsing. The sync day is updated only in that case, so a response without
            // presets leads to another preset request next time.
            if (content.contains("appPreset") || content.contains("videoPreset")){
                PrefsUtil.saveStringPrefs("flag_fetch_feedback_info", content);
                PrefsUtil.saveStringPrefs("fb_info_synch_time", lastSyncDay);
            }
            try {
                JSONObject jsonObject = new JSONObject(content);
                // optInt yields 0 when count is missing or cannot be read as a number, and a zero
                // or negative count is not reported.
                int count = jsonObject.optInt("count");
                if(count > 0 && listener != null){
                    listener.onFetchedInfo(count);
                }
            } catch (JSONException e) {
                LogUtil.e(e);
            }
        }
    }
}

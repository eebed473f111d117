/*
 * Asks the server whether the device's sid is valid for the given uuid, then records the answer in
 * preferences. The response is only checked for substrings, in a fixed order: success, then error,
 * then nocheck.
 */
package unnamed;

import com.belvilor.android.framework.ServiceManager;
import com.belvilor.android.framework.utils.DeviceUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.framework.utils.StringUtil;

final class SidCheckTask implements Runnable {

    final String uuid;
    final String sid;
    final int day;

    SidCheckTask(String uuid, String sid, int day) {
        this.uuid = uuid;
        this.sid = sid;
        this.day = day;
    }

    public void run() {
        ApiParamBuilder builder = new ApiParamBuilder();
        builder.addParam("uuid", uuid);
        builder.addParam("sid", sid);
        String res = ServiceManager.getNetworkService().getSync(ApiUrls.buildUrl(builder.getParams(), "http://service.example/v3/user/checksid"));
        // Nothing is saved when the response is empty or does not contain "res", so the check runs
        // again next time.
        if (!StringUtil.isNull(res) && res.contains("res")) {
            if (res.contains("success")) {
                // Saving the day makes SidChecker skip checks until the date value differs by two
                // or more.
                PrefsUtil.saveIntPrefs("flag_check_sid_day", day);
            } else if (res.contains("error")) {
                // On error, a new sid is made from the uuid and checks are turned off for good.
                DeviceUtil.saveNewSid(uuid);
                PrefsUtil.saveBooleanPrefs("flag_need_check_sid", false);
            } else if (res.contains("nocheck")) {
                PrefsUtil.saveBooleanPrefs("flag_need_check_sid", false);
            }
        }
    }
}

/*
 * Decides whether the device's sid should be checked and either fixes it on the spot or starts a
 * check on a background thread. The check runs only while flag_need_check_sid is true and at most
 * about once per two date units.
 */
package unnamed;

import com.belvilor.android.framework.utils.DateUtil;
import com.belvilor.android.framework.utils.DeviceUtil;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.framework.utils.StringUtil;

import java.util.Random;

public class SidChecker {

    public static void checkSid() {
        boolean sid = PrefsUtil.getBooleanPrefs("flag_need_check_sid", true);
        if (sid) {
            String today = DateUtil.getYearConcatDay();
            int t = Integer.parseInt(today);
            int day = PrefsUtil.getIntPrefs("flag_check_sid_day", 0);
            // Example: a stored 100 and today 101 differ by 1, so no check; 0 means never checked,
            // so the check runs.
            if (day == 0 || Math.abs(day - t) >= 2) {
                String uuid = DeviceUtil.getUid();
                String sid_ = DeviceUtil.getMacAddress();
                if (StringUtil.isNull(sid_)) {
                    // Without a MAC, the sid becomes the uuid, or "wq" plus a random int when the
                    // uuid is empty.
                    DeviceUtil.saveNewSid(StringUtil.isNull(uuid) ? "wq" + new Random().nextInt() : uuid);
                    PrefsUtil.saveBooleanPrefs("flag_need_check_sid", false);
                } else {
                    startSidCheck(t, uuid, sid_);
                }
            }
        }
    }

    private static void startSidCheck(int today, String uuid, String sid) {
        try {
            Thread thread = new Thread(new SidCheckTask(uuid, sid, today));
            thread.start();
            // Waits at most 3 seconds, then returns; the check thread can keep running and save
            // its result later.
            thread.join(3000);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

}

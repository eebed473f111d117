/*
 * Downloads the user's invite codes as JSON, stores the raw response text in preferences, and
 * parses it again on each read. Writers are fetchAndSaveCodes (on the caller's thread) and
 * fetchCodesAsync (via InviteCodeFetchTask). Both store under login_user_code, the key the readers
 * parse.
 */
package unnamed;

import com.belvilor.android.framework.ServiceManager;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.framework.utils.PrefsUtil;

import java.util.Collections;
import java.util.List;

public class InviteCodeManager {
    static String fetchCodesSync() {
        // The request path includes the saved profile value, and ApiParamBuilder's parameters are
        // added through ApiUrls.buildUrl.
        String url = ApiUrls.buildUrl(new ApiParamBuilder().getParams(), String.format("http://videosite.example/v2_1/m/and/%s/inviteCode.json", PrefsUtil.getProfile()));
        // Runs getSync on the calling thread and returns its result as is, without parsing.
        String result = ServiceManager.getNetworkService().getSync(url);
        return result;
    }

    public static void fetchAndSaveCodes() {
        String result = fetchCodesSync();
        System.out.println("codes result = " + result);
        PrefsUtil.saveStringPrefs("login_user_code", result);
    }

    public static void fetchCodesAsync() {
        new InviteCodeFetchTask().execute();
    }

    public static List<String> getCodes() {
        // Parses the stored JSON each call; the list is returned as parsed, with an empty list
        // only when parsing yields null.
        InviteCodes codes = JsonUtil.fromJson(PrefsUtil.getStringPrefs("login_user_code", ""), InviteCodes.class);
        if (codes != null) {
            return codes.codes;
        } else {
            return Collections.emptyList();
        }
    }

    public static int getCodeCount() {
        InviteCodes codes = JsonUtil.fromJson(PrefsUtil.getStringPrefs("login_user_code", ""), InviteCodes.class);
        // Null checks on both the object and its list make a missing field count as 0.
        if (codes != null && codes.codes != null) {
            return codes.codes.size();
        } else {
            return 0;
        }
    }
}

/*
 * Chooses which invite screen to open from login state and saved flags. Each call also starts a
 * background refresh of the invite codes.
 */
package unnamed;

import android.content.Context;

import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_zhongchao.ui.LoginActivity;
import com.belvilor.android.vertical_zhongchao.ui.invite.InviteRuleActivity;
import com.belvilor.android.vertical_zhongchao.ui.invite.InviteSummaryActivity;
import com.belvilor.android.vertical_zhongchao.ui.invite.InviteUnreadInfoActivity;

public class InviteNavigator {
    public static boolean hasUnreadInfo() {
        // Reads stored unread-info JSON and returns true only when it parses and
        // CommonUtil.isEmpty reports the list as non-empty.
        UnreadInfoList infoList = JsonUtil.fromJson(PrefsUtil.getStringPrefs("flag_unread_info_data", ""), UnreadInfoList.class);
        return infoList != null && !CommonUtil.isEmpty(infoList.unreadInfos);
    }

    public static void openInvitePage(Context context) {
        // Started before the login check, so the refresh runs even when the user is sent to log
        // in.
        InviteCodeManager.fetchCodesAsync();
        if (!LoginManager.isLoggedIn()) {
            LoginActivity.start(context);
        } else {
            if (!PrefsUtil.getBooleanPrefs("flag_invite_rule_read", false)) {
                // The flag is saved before the rules screen opens, so only the first visit of a
                // logged-in user lands there; later visits go to unread info or the summary.
                PrefsUtil.saveBooleanPrefs("flag_invite_rule_read", true);
                InviteRuleActivity.start(context);
            } else {
                if (hasUnreadInfo()) {
                    InviteUnreadInfoActivity.start(context);
                } else {
                    InviteSummaryActivity.start(context);
                }
            }
        }
    }
}

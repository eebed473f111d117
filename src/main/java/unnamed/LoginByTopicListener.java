/*
 * Handles the server reply to a login by topic. It dismisses the progress dialog unless the
 * activity is finishing, then shows a failure dialog for a non-200 status, a body that isNull
 * flags or JSON that parses to null. On a successful reply with a user it saves that user and
 * finishes; a reply that parses but is not a success, or lacks a user, shows the server's msg.
 */
package unnamed;

import android.app.ProgressDialog;

import com.belvilor.android.framework.lib.RequestListener;
import com.belvilor.android.framework.utils.DeviceUtil;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.content.UserContent;
import com.belvilor.android.vertical_zhongchao.ui.LoginByTopicActivity;

public class LoginByTopicListener extends RequestListener {

    final LoginByTopicActivity activity;

    final ProgressDialog dialog;

    public LoginByTopicListener(LoginByTopicActivity loginbytopicactivity, ProgressDialog progressdialog)
    {
        activity = loginbytopicactivity;
        dialog = progressdialog;
    }

    @Override
    public void onComplete(int i, String s)
    {
        // The dismiss is skipped for a finishing activity, whose window may already be going away.
        if (dialog != null && !activity.isFinishing())
        {
            dialog.dismiss();
        }
        LogUtil.d((new StringBuilder()).append("----> loginByTopic status = ").append(i).toString());
        // Status and body are both checked before any parsing is attempted.
        if (i != 200 || StringUtil.isNull(s))
        {
            DialogHelper.showSureDialog(activity.currentActivity, "\u767B\u5F55\u5931\u8D25", null);
            return;
        }
        UserContent content = JsonUtil.fromJson(s, UserContent.class);
        if (content == null)
        {
            DialogHelper.showSureDialog(activity.currentActivity, "\u767B\u5F55\u5931\u8D25", null);
            return;
        }
        if (content.success && content.user != null)
        {
            boolean flag;
            if (!DeviceUtil.getUid().equals(content.user.uid))
            {
                flag = true;
            } else
            {
                flag = false;
            }
            // A missing avatar URL is replaced with the default before saving, so the saved user
            // carries one.
            if (StringUtil.isNull(content.user.avatarUrl))
            {
                content.user.avatarUrl = UserInfo.DEFAULT_MEN_AVATAR;
            }
            LoginManager.saveUserInfo(content.user);
            // -1 equals Activity.RESULT_OK, telling the caller the login succeeded.
            activity.setResult(-1);
            activity.finish();
            return;
        } else
        {
            DialogHelper.showSureDialog(activity.currentActivity, content.msg, null);
            return;
        }
    }
}

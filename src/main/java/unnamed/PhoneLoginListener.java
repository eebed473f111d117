/*
 * Handles the reply to a phone login with a checked code. Both outcomes first dismiss the progress
 * dialog unless the activity is finishing. A failure logs the reply and shows a fixed retry
 * message. A success parses the JSON and, when the server reports success, saves the user with the
 * entered phone and a default avatar where none is given, then finishes; a parsed reply without
 * success shows the server's msg as a short toast, and JSON parsing to null shows a failure
 * dialog.
 */
package unnamed;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.DeviceUtil;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.content.UserContent;
import com.belvilor.android.vertical_zhongchao.ui.PhoneLoginActivity;

public class PhoneLoginListener implements CheckCodeCallback {

    final PhoneLoginActivity activity;

    final ProgressDialog dialog;

    /**
     * Phone number passed in by the caller and copied onto the saved user on success.
     */
    final String phone;

    public PhoneLoginListener(PhoneLoginActivity phoneloginactivity, ProgressDialog progressdialog, String s)
    {
        activity = phoneloginactivity;
        dialog = progressdialog;
        phone = s;
    }

    @Override
    public void onFailure(String s)
    {
        if (dialog != null && !activity.isFinishing())
        {
            dialog.dismiss();
        }
        LogUtil.d((new StringBuilder()).append("------> loginFail result = ").append(s).toString());
        DialogHelper.showMessageDialog(activity.currentActivity, "\u63D0\u793A:", "\u7F51\u7EDC\u6709\u70B9\u6162,\u8BF7\u91CD\u8BD5", null);
    }

    @Override
    public void onSuccess(String s)
    {
        if (dialog != null && !activity.isFinishing())
        {
            dialog.dismiss();
        }
        LogUtil.d("------> loginSuccess");
        UserContent content = JsonUtil.fromJson(s, UserContent.class);
        if (content != null)
        {
            if (content.success)
            {
                boolean flag;
                if (!DeviceUtil.getUid().equals(content.user.uid))
                {
                    flag = true;
                } else
                {
                    flag = false;
                }
                // The phone is set before saving so the stored user carries it.
                content.user.phone = phone;
                if (StringUtil.isNull(content.user.avatarUrl))
                {
                    content.user.avatarUrl = UserInfo.DEFAULT_MEN_AVATAR;
                }
                LoginManager.saveUserInfo(content.user);
                // -1 equals Activity.RESULT_OK.
                activity.setResult(-1);
                activity.finish();
                return;
            } else
            {
                CommonUtil.showToast(activity.currentActivity, content.msg, Toast.LENGTH_SHORT);
                return;
            }
        } else
        {
            DialogHelper.showMessageDialog(activity.currentActivity, "\u63D0\u793A:", "\u767B\u5F55\u5931\u8D25,\u8BF7\u91CD\u8BD5", null);
            return;
        }
    }
}

/*
 * Receives the reply to a user info save started from SetUserInfoActivity and dismisses the
 * progress dialog first. On status 200 with a non-empty body it shows a toast, saves the account,
 * copies the chosen avatar type and new nickname into the user info, and finishes the activity.
 * Any other reply shows a different toast and leaves the activity open.
 */
package unnamed;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.belvilor.android.framework.lib.RequestListener;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.ui.SetUserInfoActivity;

public class SetUserInfoCallback extends RequestListener
{

    @Override
    public void onComplete(int i, String s)
    {
        if (dialog != null && !activity.isFinishing())
            dialog.dismiss();
        if (i == 200 && !StringUtil.isNull(s))
        {
            CommonUtil.showToast(activity.currentActivity, "\u4FDD\u5B58\u6210\u529F", Toast.LENGTH_SHORT);
            // The local user info is changed only on this success branch, so a failed save leaves
            // it as it was.
            SetUserInfoActivity.saveAccount(activity, SetUserInfoActivity.getAccount(activity));
            SetUserInfoActivity.getUserInfo(activity).avatarType = SetUserInfoActivity.getAvatarType(activity);
            SetUserInfoActivity.getUserInfo(activity).nickname = newValue;
            // -1 is Activity.RESULT_OK, so the caller sees the save as accepted.
            activity.setResult(-1);
            activity.finish();
            return;
        } else
        {
            CommonUtil.showToast(activity.currentActivity, "\u7F51\u7EDC\u7F13\u6162,\u8BF7\u91CD\u8BD5", Toast.LENGTH_SHORT);
            return;
        }
    }

    final SetUserInfoActivity activity;
    final ProgressDialog dialog;
    final String newValue;

    public SetUserInfoCallback(SetUserInfoActivity setuserinfoactivity, ProgressDialog progressdialog, String s)
    {
        super();
        activity = setuserinfoactivity;
        dialog = progressdialog;
        newValue = s;
    }
}

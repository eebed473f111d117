/*
 * Handles the reply listing topics for the login-by-topic screen. After dismissing the dialog
 * unless the activity is finishing, a non-200 status or a body that isNull flags shows a fixed
 * error dialog. Parsed content with topics opens the topic panel and hands the topics to the
 * activity, while parsed content without topics shows the server's message.
 */
package unnamed;

import android.app.Dialog;

import com.belvilor.android.framework.lib.RequestListener;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.content.LoginContent;
import com.belvilor.android.vertical_zhongchao.ui.LoginByTopicActivity;

public class LoginTopicsListener extends RequestListener {

    final LoginByTopicActivity activity;

    final Dialog dialog;

    public LoginTopicsListener(LoginByTopicActivity loginbytopicactivity, Dialog dialog1)
    {
        activity = loginbytopicactivity;
        dialog = dialog1;
    }

    @Override
    public void onComplete(int i, String s)
    {
        if (dialog != null && !activity.isFinishing())
        {
            dialog.dismiss();
        }
        if (i != 200 || StringUtil.isNull(s))
        {
            DialogHelper.showSureDialog(activity.currentActivity, "\u6682\u65F6\u65E0\u6CD5\u83B7\u53D6\u60A8\u66FE\u7ECF\u5173\u6CE8\u7684\u9891\u9053,\u8BF7\u7A0D\u540E\u518D\u8BD5", null);
            return;
        } else
        {
            LoginContent content = JsonUtil.fromJson(s, LoginContent.class);
            // When parsing yields null, nothing further is shown after the dialog is dismissed.
            if (content != null)
            {
                if (!CommonUtil.isEmpty(content.topics))
                {
                    LoginByTopicActivity.showTopicPanelFrom(activity);
                    LoginByTopicActivity.distributeTopics(activity, content.topics);
                    return;
                } else
                {
                    DialogHelper.showSureDialog(activity.currentActivity, content.message, null);
                    return;
                }
            }
        }
    }
}

/*
 * Captcha callback for phone login that reports the outcome as a tip on the activity.
 */
package unnamed;

import com.belvilor.android.vertical_zhongchao.ui.PhoneLoginActivity;

public class PhoneCodeListener implements CaptchaCallback {

    final PhoneLoginActivity activity;

    public PhoneCodeListener(PhoneLoginActivity phoneloginactivity)
    {
        activity = phoneloginactivity;
    }

    @Override
    public void onSuccess(String s)
    {
        // The text after the prefix starts at the last "code=", marker included; e.g.
        // "a=1&code=42" yields "code=42".
        PhoneLoginActivity.showTip(activity, (new StringBuilder()).append("\u9A8C\u8BC1\u7801\u4E3A\uFF1A").append(s.substring(s.lastIndexOf("code="), s.length())).toString());
    }

    @Override
    public void onFailure(String s)
    {
        PhoneLoginActivity.showTip(activity, "\u83B7\u53D6\u5931\u8D25,\u8BF7\u7A0D\u540E\u91CD\u8BD5");
    }
}

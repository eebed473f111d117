/*
 * Drives the captcha button on the phone login screen as a countdown. Each tick shows the whole
 * seconds left plus a fixed suffix and keeps the button disabled. When the timer ends, the button
 * gets its original label back and is enabled again.
 */
package unnamed;

import android.os.CountDownTimer;

import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.PhoneLoginActivity;

public class CaptchaCountDownTimer extends CountDownTimer {
    final PhoneLoginActivity activity;

    public CaptchaCountDownTimer(final PhoneLoginActivity phoneloginactivity,
            long l, long l1) {
        // CountDownTimer takes l as the total time in ms and l1 as the tick interval in ms.
        super(l, l1);
        activity = phoneloginactivity;
    }

    public void onFinish() {
        PhoneLoginActivity.getCaptchaButtonOf(activity)
                .setText(R.string.login_get_captcha);
        PhoneLoginActivity.getCaptchaButtonOf(activity).setEnabled(true);
    }

    public void onTick(long l) {
        // l is the ms remaining, and integer division drops the fraction, so 4999 ms shows as 4.
        String s = (new StringBuilder()).append(l / 1000L).append("秒后重新发送")
                .toString();
        PhoneLoginActivity.getCaptchaButtonOf(activity).setText(s);
        PhoneLoginActivity.getCaptchaButtonOf(activity).setEnabled(false);
    }
}

package unnamed;

import android.os.Handler;
import android.os.Message;

import com.belvilor.android.vertical_zhongchao.ui.MainActivity;

/**
 * The dot count arrives as what, not arg1, so each count is its own message code.
 */
public class MainTipHandler extends Handler {

    final MainActivity activity;

    public MainTipHandler(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    // The message's what carries the number of dots to show.
    @Override
    public void handleMessage(Message message)
    {
        MainActivity.getTabIndicator(activity).setTipDotCount(message.what);
    }
}

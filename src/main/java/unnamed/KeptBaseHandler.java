/*
 * Handler that applies loaded text to the activity: a message with what 1000 stores its obj, cast
 * to String, as the loaded text and then applies it, while any other what returns before applyText
 * runs.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.belvilor.android.vertical_zhongchao.ui.KeptBaseActivity;

public class KeptBaseHandler extends Handler {

    final KeptBaseActivity activity;

    public KeptBaseHandler(KeptBaseActivity keptbaseactivity)
    {
        activity = keptbaseactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        default:
            return;

        case 1000:
            activity.loadedText = (String)message.obj;
            break;
        }
        activity.applyText(activity.loadedText);
    }
}

/*
 * Handler bound to a BaseAdShowFragment that turns message code 1 into an onAdClosed call on the
 * fragment's autoPlayListView and ignores every other code.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.belvilor.android.vertical_zhongchao.ui.fragments.BaseAdShowFragment;

public class AdShowHandler extends Handler
{

    final BaseAdShowFragment fragment;

    public AdShowHandler(BaseAdShowFragment baseadshowfragment)
    {
        fragment = baseadshowfragment;
    }

    public void handleMessage(Message message)
    {
        switch (message.what)
        {
            case 1:
	            // A null autoPlayListView makes the message a no-op instead of a crash.
	            if (fragment.autoPlayListView != null)
	                fragment.autoPlayListView.onAdClosed();
	            break;
        }
    }
}

/*
 * Broadcast receiver that keeps the main screen's local-videos tab in step with downloads. It
 * ignores broadcasts whose package extra differs from this app's package or that arrive while the
 * activity finishes. A reduce action seen while another tab is selected calls the activity's
 * reduce handler; any other broadcast carrying a video payload either refreshes the local fragment
 * or raises the tip dot count through the tip handler.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvilor.android.framework.download.VideoDownloader;
import com.belvilor.android.framework.store.model.ZeromVideo;
import com.belvilor.android.vertical_zhongchao.ui.MainActivity;
import com.belvilor.android.vertical_zhongchao.ui.fragments.LocalFragment;

import java.io.Serializable;

public class DownloadReceiver extends BroadcastReceiver {

    final MainActivity activity;

    private DownloadReceiver(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    /**
     * The listener argument is not stored.
     */
    public DownloadReceiver(MainActivity mainactivity, TopicListListener topiclistlistener)
    {
        this(mainactivity);
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String s = intent.getStringExtra("package");
        // Calling equals on the context's package name means a missing package extra yields false
        // instead of a null dereference.
        if (context.getPackageName().equals(s) && !activity.isFinishing())
        {
            if (intent.getAction().equals(VideoDownloader.ACTION_LOCAL_TO_REDUCE) && MainActivity.getViewPager(activity).getCurrentItem() != 2)
            {
                activity.onLocalReduced();
            } else
            {
                Serializable serializable = intent.getSerializableExtra("waqu_extra_video");
                if (serializable != null && (serializable instanceof ZeromVideo))
                {
                    // Tab 2 is the local videos tab.
                    if (MainActivity.getViewPager(activity).getCurrentItem() == 2)
                    {
                        ((LocalFragment)MainActivity.getFragments(activity)[2]).refreshData();
                    } else
                    {
                        // The new count travels as the message's what, one above the current
                        // count; e.g. 2 dots become a message with what 3.
                        MainActivity.getTipHandler(activity).sendEmptyMessage(MainActivity.getTabIndicator(activity).getTipDotCount() + 1);
                    }
                }
            }
        }
    }
}

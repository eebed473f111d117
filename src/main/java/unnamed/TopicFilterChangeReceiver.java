/*
 * Broadcast receiver that refreshes a topic filter fragment's topics when a topic-change broadcast
 * arrives. It acts only on intents whose "package" extra equals this app's package, and only while
 * the host activity is not finishing. change_topic codes 1, 2 and 3 each call refreshTopics; any
 * other code is ignored, including a missing extra, which reads as 0.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvilor.android.vertical_zhongchao.ui.fragments.BaseTopicFilterFragment;

public class TopicFilterChangeReceiver extends BroadcastReceiver
{

    final BaseTopicFilterFragment fragment;

    private TopicFilterChangeReceiver(BaseTopicFilterFragment basetopicfilterfragment)
    {
        fragment = basetopicfilterfragment;
    }

    public TopicFilterChangeReceiver(BaseTopicFilterFragment basetopicfilterfragment, TopicFilterHideRunnable runnable)
    {
        this(basetopicfilterfragment);
    }

    public void onReceive(Context context, Intent intent)
    {
        String s = intent.getStringExtra("package");
        // equals is called on the app's own package name, so a missing package extra just fails
        // the check.
        if (context.getPackageName().equals(s) && !BaseTopicFilterFragment.getHostActivity(fragment).isFinishing())
        {
            switch (intent.getIntExtra("change_topic", 0))
            {
            default:
	            break;
            case 1:
	            BaseTopicFilterFragment.refreshTopics(fragment);
	            break;
            case 2:
	            BaseTopicFilterFragment.refreshTopics(fragment);
	            break;
            case 3:
	            BaseTopicFilterFragment.refreshTopics(fragment);
	            break;
            }
        }
    }
}

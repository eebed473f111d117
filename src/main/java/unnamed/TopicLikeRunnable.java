/*
 * Likes the default topics on the server and, on success, records and reports it. The reply counts
 * as success when isNull does not flag it and it contains the text "true" anywhere. Success stores
 * a has-liked flag, starts a like sync, then logs one event for the default topic list and one per
 * topic id given to the constructor, each tagged with the activity's refer.
 */
package unnamed;

import com.belvilor.android.framework.Config;
import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.ui.LaunchActivity;

public class TopicLikeRunnable implements Runnable {

    final LaunchActivity activity;

    final String topicIds[];

    public TopicLikeRunnable(LaunchActivity launchactivity, String as[])
    {
        activity = launchactivity;
        topicIds = as;
    }

    @Override
    public void run()
    {
        String s = TopicLikeHelper.requestLikeAction(1, Config.DEFAULT_TOPICIDS);
        boolean flag;
        if (!StringUtil.isNull(s) && s.contains("true"))
        {
            flag = true;
        } else
        {
            flag = false;
        }
        if (flag)
        {
            PrefsUtil.saveBooleanPrefs("has_topic_liked", true);
            TopicLikeHelper.syncLikes(false);
            // Commas in the default id list become "~", e.g. "1,2,3" becomes "1~2~3".
            Analytics.getInstance().event("llt", (new StringBuilder()).append("refer:").append(activity.getRefer()).toString(), (new StringBuilder()).append("tids:").append(Config.DEFAULT_TOPICIDS.replaceAll("[\\,]", "~")).toString());
            String as[] = topicIds;
            int j = as.length;
            for (int i = 0; i < j; i++)
            {
                s = as[i];
                Analytics.getInstance().event("ltc", (new StringBuilder()).append("tid:").append(s).toString(), (new StringBuilder()).append("refer:").append(activity.getRefer()).toString());
            }

        }
    }
}

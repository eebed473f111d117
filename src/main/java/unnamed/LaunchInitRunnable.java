/*
 * Start-up work for the launch activity: checks the session id, syncs likes, initialises the media
 * library with the application context and increments the stored launch count.
 */
package unnamed;

import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_zhongchao.ui.LaunchActivity;

import io.vov.vitamio.Vitamio;

public class LaunchInitRunnable implements Runnable {

    final LaunchActivity activity;

    public LaunchInitRunnable(LaunchActivity launchactivity)
    {
        activity = launchactivity;
    }

    @Override
    public void run()
    {
        SidChecker.checkSid();
        TopicLikeHelper.syncLikes(true);
        Vitamio.initialize(activity.getApplicationContext());
        // Read then write, so the count becomes 1 on the first run.
        int i = PrefsUtil.getIntPrefs("flag_app_launch_count", 0);
        PrefsUtil.saveIntPrefs("flag_app_launch_count", i + 1);
    }
}

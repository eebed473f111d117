/*
 * Handler for the launch activity: any message ends the splash through onSplashDone, whatever its
 * what. The private startLaunch is a two-call gate where the first call only marks a jump pending
 * and a later call ends the splash.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.belvilor.android.vertical_zhongchao.ui.LaunchActivity;

public class LaunchHandler extends Handler {

    final LaunchActivity activity;

    public LaunchHandler(LaunchActivity launchactivity)
    {
        activity = launchactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        LaunchActivity.onSplashDone(activity);
    }

    private void startLaunch()
    {
        if (LaunchActivity.isJumpPending(activity))
        {
            LaunchActivity.onSplashDone(activity);
            return;
        } else
        {
            LaunchActivity.setJumpPending(activity, true);
            return;
        }
    }
}

/*
 * Broadcast receiver that tracks whether the screen is on. When the screen turns off, it pauses
 * the PlayView's video and forces portrait orientation. The flag starts as true and is read
 * through the static isScreenOn.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.belvilor.android.vertical_zhongchao.ui.widget.PlayView;
import com.belvilor.android.vertical_zhongchao.ui.widget.PlayViewAccessMarker;

public class ScreenStateReceiver extends BroadcastReceiver {

    private boolean screenOn = true;
    final PlayView playView;

    private ScreenStateReceiver(PlayView pv) {
        playView = pv;
    }

    /**
     * The second parameter only selects this public path to the private constructor and is not
     * used.
     */
    public ScreenStateReceiver(PlayView pv, PlayViewAccessMarker ignored) {
        this(pv);
    }

    public static boolean isScreenOn(ScreenStateReceiver receiver) {
        // 是否开着屏幕
        return receiver.screenOn;
    }

    public void onReceive(Context context, Intent intent) {
        // Any action other than screen off or screen on leaves the flag unchanged.
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            screenOn = false;
            PlayView.getVideoView(playView).pause();
            playView.setOrientation(Configuration.ORIENTATION_PORTRAIT, false);
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            screenOn = true;
        }
    }
}

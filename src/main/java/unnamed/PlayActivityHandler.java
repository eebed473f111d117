/*
 * Runs playback steps for the play activity on its looper through two message codes. Code 1000
 * starts the current video from its play source. If a saved position above zero exists, it also
 * queues code 1002 carrying that position. Code 1002 seeks the player to that position, and other
 * codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.belvilor.android.vertical_zhongchao.ui.PlayActivity;

public class PlayActivityHandler extends Handler {

    final PlayActivity activity;

    public PlayActivityHandler(PlayActivity playactivity) {
        super();
        activity = playactivity;
    }

    public void handleMessage(Message message) {
        switch(message.what) {
        case 1000:
            // start playback, then seek to the saved position if there is one
            activity.playerManager.playVideo(PlayActivity.getCurVideoOf(activity), PlayActivity.getPlaySourceOf(activity));
            if(PlayActivity.getVideoPosOf(activity) > 0L)
                sendMessageDelayed(activity.handler.obtainMessage(1002, Long.valueOf(PlayActivity.getVideoPosOf(activity))), 300L);
            break;
        case 1002:
            // The cast relies on every 1002 message carrying a Long in obj, as the 1000 case
            // builds it.
            activity.playerManager.seekTo(((Long)message.obj).longValue());
            break;
        default:
            break;
        }
        
    }
}

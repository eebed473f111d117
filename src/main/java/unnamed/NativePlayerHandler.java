/*
 * Handler for the native player: what 1 turns off the media controller's along-show mode, what 2
 * sets the video view's URI from the message's obj, which must be a Uri, and any other what is
 * ignored.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.belvilor.android.vertical_zhongchao.ui.NativePlayerActivity;

public class NativePlayerHandler extends Handler {

    final NativePlayerActivity activity;

    public NativePlayerHandler(NativePlayerActivity nativeplayeractivity)
    {
        activity = nativeplayeractivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        default:
            return;

        case 1:
            NativePlayerActivity.getMediaController(activity).setAlongShow(false);
            return;

        case 2:
            Uri uri = (Uri)message.obj;
            NativePlayerActivity.getVideoView(activity).setVideoURI(uri);
            break;
        }
    }
}

/*
 * Handles the end of playback in the native player: unless the activity is finishing, it shows a
 * two-button dialog whose confirm and cancel handlers each receive this listener and reach the
 * activity through its field.
 */
package unnamed;

import com.belvilor.android.vertical_zhongchao.ui.NativePlayerActivity;

import io.vov.vitamio.MediaPlayer;

public class CompletionListener implements io.vov.vitamio.MediaPlayer.OnCompletionListener {

    final NativePlayerActivity activity;

    private CompletionListener(NativePlayerActivity nativeplayeractivity)
    {
        activity = nativeplayeractivity;
    }

    /**
     * The handler argument is ignored; only the activity is kept.
     */
    public CompletionListener(NativePlayerActivity nativeplayeractivity, NativePlayerHandler nativeplayerhandler)
    {
        this(nativeplayeractivity);
    }

    @Override
    public void onCompletion(MediaPlayer mediaplayer)
    {
        if (!activity.isFinishing())
        {
            DialogHelper.showTwoButtonDialog(activity.currentActivity, "\u53BB\u9E7F\u9E23\u770B\u770B\u5174\u8DA3\u89C6\u9891?", "\u53BB\u770B\u770B", "\u4E0D\u53BB\u4E86", new DialogConfirmListener(this), new DialogCancelListener(this));
        }
    }
}

package unnamed;

import com.belvilor.android.vertical_zhongchao.ui.PlayActivity;

public class PlayStateListener implements AdCloseListener 
{    final PlayActivity activity;
    
    private PlayStateListener(PlayActivity playactivity) { activity = playactivity; }
    
    // the handler parameter only marks this constructor as reachable from PlayActivity
    public PlayStateListener(PlayActivity playactivity, PlayActivityHandler handler) { this(playactivity); }
    
    /**
     * Marks that a play-page action may proceed. This flag is never reset here.
     */
    public void onAdClosed() { activity.hasPlayPageAction = true; }

};

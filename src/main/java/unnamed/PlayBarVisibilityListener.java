/*
 * Reacts to player helper events on the play screen. A state change refreshes the description
 * action bar, and a video change does nothing. A panel toggle slides the description action layout
 * in from the bottom if it was gone. A toggle with flag true then closes the activity.
 */
package unnamed;

import android.view.animation.AnimationUtils;
import android.view.View;

import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.PlayActivity;

public class PlayBarVisibilityListener implements PlayHelperListener {
    
	final PlayActivity activity;

    private PlayBarVisibilityListener(PlayActivity playactivity) {
        activity = playactivity;
    }

    // the handler parameter only marks this constructor as reachable from PlayActivity
    public PlayBarVisibilityListener(PlayActivity playactivity, PlayActivityHandler handler) {
        this(playactivity);
    }

    public void onStateChanged(int i) {
        PlayActivity.getDescActionBarOf(activity).refresh();
    }

    public void onVideoChanged() {
    }

    public void onPanelToggled(boolean flag) {
        // The slide-in runs only from GONE, so a layout that is already visible or invisible is
        // not animated again.
        if (PlayActivity.getDescActionLayoutOf(activity).getVisibility() == View.GONE) {
            
        	PlayActivity.getDescActionLayoutOf(activity)
                    .startAnimation(AnimationUtils.loadAnimation(
                    		activity.currentActivity,
                            R.anim.slide_in_bottom));
            
            PlayActivity.getDescActionLayoutOf(activity)
                    .setVisibility(View.VISIBLE);
        }
        // The activity finishes only after the layout has been made visible.
        if (flag)
            activity.finish();
    }
}

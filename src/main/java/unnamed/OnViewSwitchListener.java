package unnamed;

import android.view.View;

/**
 * View Switched Listener.
 */
public interface OnViewSwitchListener {

    /**
     * On View Switched.
     */
    void onViewSwitched(View showAniView, View hideAniView, int showAniResId);

}

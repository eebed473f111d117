/*
 * Watches system UI visibility for the native player and calls the activity's onSystemUiShown when
 * the flags become 0 after a different stored value.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.vertical_zhongchao.ui.NativePlayerActivity;

public class SystemUiVisibilityListener implements android.view.View.OnSystemUiVisibilityChangeListener {

    final NativePlayerActivity activity;

    public SystemUiVisibilityListener(NativePlayerActivity nativeplayeractivity)
    {
        activity = nativeplayeractivity;
    }

    @Override
    public void onSystemUiVisibilityChange(int i)
    {
        // Reacts only when the visibility changed and the system bars became visible.
        if (NativePlayerActivity.getLastSystemUiVisibility(activity) != i && i == 0)
        {
            NativePlayerActivity.onSystemUiShown(activity);
        }
    }
}

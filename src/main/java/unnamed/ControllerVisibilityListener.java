/*
 * Mirrors the media controller's visibility into the native player activity: hiding the controller
 * records hidden as true and showing it records false, both through a static setter on the
 * activity.
 */
package unnamed;

import com.belvilor.android.vertical_zhongchao.ui.NativePlayerActivity;

public class ControllerVisibilityListener
        implements io.vov.vitamio.widget.MediaController.OnHiddenListener, io.vov.vitamio.widget.MediaController.OnShownListener
{

    final NativePlayerActivity activity;

    private ControllerVisibilityListener(NativePlayerActivity nativeplayeractivity)
    {
        activity = nativeplayeractivity;
    }

    /**
     * The second argument is not stored.
     */
    public ControllerVisibilityListener(NativePlayerActivity nativeplayeractivity, NativePlayerHandler nativeplayerhandler)
    {
        this(nativeplayeractivity);
    }

    @Override
    public void onHidden()
    {
        NativePlayerActivity.setControllerHidden(activity, true);
    }

    @Override
    public void onShown()
    {
        NativePlayerActivity.setControllerHidden(activity, false);
    }
}

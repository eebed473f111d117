/*
 * Runnable that hides the activity's floating header with GONE, which also removes it from layout.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.vertical_zhongchao.ui.KeptBaseActivity;

public class HideProgressRunnable implements Runnable {

    final KeptBaseActivity activity;

    public HideProgressRunnable(KeptBaseActivity keptbaseactivity)
    {
        activity = keptbaseactivity;
    }

    @Override
    public void run()
    {
        activity.floatingHeader.setVisibility(View.GONE);
    }
}

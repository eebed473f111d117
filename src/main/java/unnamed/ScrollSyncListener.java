/*
 * Links the scrolling of the header and the floating header: an offset reported by one scroll view
 * is applied to the other as an absolute scrollTo position.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.vertical_zhongchao.ui.KeptBaseActivity;

public class ScrollSyncListener implements OnItemChangedListener {

    final KeptBaseActivity activity;

    public ScrollSyncListener(KeptBaseActivity keptbaseactivity)
    {
        activity = keptbaseactivity;
    }

    // Keeps the header's and the floating header's scroll views at the same offset.
    @Override
    public void onItemChanged(View view, int i, int j)
    {
        // Reference comparison picks the source, so views other than these two scroll views are
        // ignored.
        if (view == activity.header.scrollView)
        {
            activity.floatingHeader.scrollView.scrollTo(i, j);
        } else if (view == activity.floatingHeader.scrollView)
        {
            activity.header.scrollView.scrollTo(i, j);
        }
    }
}

/*
 * Runnable that clears the header padding and sets the list's state to the value given at
 * construction. If a refresh was requested, it clears that request. When a listener exists, it
 * then calls onRefresh and logs a "refresh" event with the activity's refer.
 */
package unnamed;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.vertical_zhongchao.ui.BaseActivity;
import com.belvilor.android.vertical_zhongchao.ui.widget.ScrollOverListView;

public class ScrollOverRefreshTask implements Runnable {

    final ScrollOverListView listView;
    final int scrollOffset;

    public ScrollOverRefreshTask(ScrollOverListView sol, int i) {
        listView = sol;
        scrollOffset = i;
    }

    public void run() {
        ScrollOverListView.getHeaderContainer(listView).setPadding(0, 0, 0, 0);
        ScrollOverListView.setState(listView, scrollOffset);
        if (ScrollOverListView.isRefreshRequested(listView)) {
            // The request is cleared before the listener check, so a request is used up even when
            // no listener is set.
            ScrollOverListView.setRefreshRequested(listView, false);
            if (ScrollOverListView.getPullDownListener(listView) != null) {
                ScrollOverListView.getPullDownListener(listView).onRefresh();
                // The app context must be a BaseActivity, or this cast throws.
                Analytics.getInstance().event("refresh", "refer:" + ((BaseActivity) ScrollOverListView.getAppContext(listView)).getRefer());
            }
        }
    }
}

/*
 * Runnable that resets the list's header unless the list's state is 5, in which case it does
 * nothing.
 */
package unnamed;

import com.belvilor.android.vertical_zhongchao.ui.widget.ScrollOverListView;

public class ScrollOverIdleCheckTask implements Runnable {

    final ScrollOverListView listView;

    public ScrollOverIdleCheckTask(ScrollOverListView sol) {
        listView = sol;
    }

    public void run() {
        if (ScrollOverListView.stateOf(listView) != 5) {
            ScrollOverListView.resetHeaderFor(listView);
        }
    }
}

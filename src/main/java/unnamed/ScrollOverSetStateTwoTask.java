/*
 * Runnable that applies state 2 to the list when posted as deferred work.
 */
package unnamed;

import com.belvilor.android.vertical_zhongchao.ui.widget.ScrollOverListView;

public class ScrollOverSetStateTwoTask implements Runnable {

    final ScrollOverListView listView;

    public ScrollOverSetStateTwoTask(ScrollOverListView sol) {
        listView = sol;
    }

    public void run() {
        ScrollOverListView.applyState(listView, 2);
    }
}

/*
 * Runnable that applies state 3 to the list when posted as deferred work.
 */
package unnamed;

import com.belvilor.android.vertical_zhongchao.ui.widget.ScrollOverListView;

public class ScrollOverSetStateThreeTask implements Runnable {

    final ScrollOverListView listView;

    public ScrollOverSetStateThreeTask(ScrollOverListView sol) {
        listView = sol;
    }

    public void run() {
        ScrollOverListView.applyState(listView, 3);
    }
}

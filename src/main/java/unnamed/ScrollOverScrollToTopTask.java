/*
 * Runnable that jumps the list to item 0 only if its first visible position is greater than the
 * stored position. For example, with 1 stored, a first visible position of 1 stays put.
 */
package unnamed;

import com.belvilor.android.vertical_zhongchao.ui.widget.ScrollOverListView;

public class ScrollOverScrollToTopTask implements Runnable {

    final ScrollOverListView listView;
    final int position;

    public ScrollOverScrollToTopTask(ScrollOverListView sblv, int i) {
        listView = sblv;
        position = i;
    }

    public void run() {
        if (listView.getFirstVisiblePosition() - position > 0) {
            listView.setSelection(0);
        }
    }
}

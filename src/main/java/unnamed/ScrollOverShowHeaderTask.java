/*
 * Runnable that hides the header's error layout, which keeps its space because it is set to
 * INVISIBLE, shows the normal header content, and sets the list's state to the value given at
 * construction.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.vertical_zhongchao.ui.widget.ScrollOverListView;

public class ScrollOverShowHeaderTask implements Runnable {

    final ScrollOverListView listView;
    final int offset;

    public ScrollOverShowHeaderTask(ScrollOverListView sol, int i) {
        listView = sol;
        offset = i;
    }

    public void run() {
        ScrollOverListView.getHeadErrorLayout(listView).setVisibility(View.INVISIBLE);
        ScrollOverListView.getHeadContent(listView).setVisibility(View.VISIBLE);
        ScrollOverListView.setState(listView, offset);
    }
}

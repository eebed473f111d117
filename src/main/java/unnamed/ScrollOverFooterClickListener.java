/*
 * Footer click handler that starts loading more items. It does nothing while a load is already
 * running or when no listener is set. Otherwise it marks loading, swaps the footer text for a
 * progress indicator and calls onLoadMore.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.vertical_zhongchao.ui.widget.ScrollOverListView;

public class ScrollOverFooterClickListener implements View.OnClickListener {

    final ScrollOverListView listView;

    public ScrollOverFooterClickListener(ScrollOverListView sol) {
        listView = sol;
    }

    public void onClick(View view) {
        if (ScrollOverListView.isLoadingMore(listView) || ScrollOverListView.getPullDownListener(listView) == null) {
            return;
        }
        ScrollOverListView.setLoadingMore(listView, true);
        ScrollOverListView.getFooterText(listView).setVisibility(View.INVISIBLE);
        ScrollOverListView.getFooterProgress(listView).setVisibility(View.VISIBLE);
        ScrollOverListView.getPullDownListener(listView).onLoadMore();
    }
}

/*
 * Selects a tab by its index. When the page view has a page-selected listener, the listener is
 * told and the pages are redrawn.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.belvilor.android.vertical_zhongchao.ui.extendviews.HorizontalScrollPageView;

class PageTabClickListener implements OnClickListener {

    final PageTabAdapter adapter;

    final int position;

    PageTabClickListener(PageTabAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // selectedIndex is written even with no listener set. In that case refreshPages is
        // skipped, and the tabs are not redrawn here.
        adapter.pageView.selectedIndex = position;
        if (HorizontalScrollPageView.getOnPageSelectedListener(adapter.pageView) != null) {
            HorizontalScrollPageView.getOnPageSelectedListener(adapter.pageView).onPageSelected(position);
            adapter.pageView.refreshPages();
        }
    }

}

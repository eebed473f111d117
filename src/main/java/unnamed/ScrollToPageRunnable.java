/*
 * Scrolls the page view smoothly to the stored offset of one page.
 */
package unnamed;

import com.belvilor.android.vertical_zhongchao.ui.extendviews.HorizontalScrollPageView;

public class ScrollToPageRunnable implements Runnable {

    final int index;
    final HorizontalScrollPageView pageView;

    public ScrollToPageRunnable(HorizontalScrollPageView pageView, int index) {
        this.pageView = pageView;
        this.index = index;
    }

    @Override
    public void run() {
        // Offsets are recomputed first, so the scroll uses the current layout.
        HorizontalScrollPageView.computePageOffsets(pageView);
        // index must lie within the offsets array, or an ArrayIndexOutOfBoundsException is thrown.
        int x = HorizontalScrollPageView.getPageOffsets(pageView)[index];
        HorizontalScrollPageView.getScrollView(pageView).smoothScrollTo(x, 0);
    }

}

/*
 * Recomputes the page view's page offsets when run, without scrolling.
 */
package unnamed;

import com.belvilor.android.vertical_zhongchao.ui.extendviews.HorizontalScrollPageView;

public class PageScrollRunnable implements Runnable {

    final HorizontalScrollPageView pageView;

    public PageScrollRunnable(HorizontalScrollPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public void run() {
        HorizontalScrollPageView.computePageOffsets(pageView);
    }

}

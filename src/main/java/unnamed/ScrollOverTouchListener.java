/*
 * Touch listener that first forwards every event to the list's extra touch listeners. If a cover
 * view exists, it then shows or hides that view on vertical moves. Dragging down near the top
 * hides the cover once the last header view's top reaches 0. Dragging down elsewhere slides the
 * cover in if it is hidden, and dragging up slides it out if it is visible.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.vertical_zhongchao.ui.widget.ScrollOverListView;

import java.util.List;

public class ScrollOverTouchListener implements View.OnTouchListener {

    final ScrollOverListView listView;

    private ScrollOverTouchListener(ScrollOverListView sol) {
        listView = sol;
    }

    public ScrollOverTouchListener(ScrollOverListView sol, ScrollOverRefreshTask ignored) {
        this(sol);
    }

    public boolean onTouch(View v, MotionEvent event) {
        // The forwarded listeners' return values are ignored.
        if (!CommonUtil.isEmpty(ScrollOverListView.getTouchListeners(listView))) {
            for (View.OnTouchListener listener : (List<View.OnTouchListener>) ScrollOverListView.getTouchListeners(listView)) {
                listener.onTouch(v, event);
            }
        }
        if (ScrollOverListView.getCoverView(listView) == null) {
            return false;
        }
        // Only ACTION_MOVE is handled. The stored Y is overwritten on every move, so each move is
        // compared with the previous one. For example, from 300 to 320 counts as downward.
        int downY2 = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (downY2 - ScrollOverListView.getDownY(listView) > 0) {
                    // A first visible position of 0 or 1 counts as being at the top.
                    if (listView.getFirstVisiblePosition() <= 1) {
                        if (((View) ScrollOverListView.getHeaderViews(listView)
                                .get(ScrollOverListView.getHeaderViews(listView).size() - 1)).getTop() >= 0) {
                            ScrollOverListView.getCoverView(listView).setVisibility(View.GONE);
                        }
                    } else if (ScrollOverListView.getCoverView(listView).getVisibility() == View.GONE) {
                        ScrollOverListView.getCoverView(listView).startAnimation(ScrollOverListView.getSlideInAnimation(listView));
                        ScrollOverListView.getCoverView(listView).setVisibility(View.VISIBLE);
                    }
                } else if (downY2 - ScrollOverListView.getDownY(listView) < 0
                        && ScrollOverListView.getCoverView(listView).getVisibility() == View.VISIBLE) {
                    ScrollOverListView.getCoverView(listView).startAnimation(ScrollOverListView.getSlideOutAnimation(listView));
                    ScrollOverListView.getCoverView(listView).setVisibility(View.GONE);
                }
                ScrollOverListView.setDownY(listView, downY2);
                break;
        }
        // Always returns false, so the list still processes the touch as usual.
        return false;
    }

}

/*
 * Runnable that animates the top padding of a ScrollOverListView's header from one value to
 * another along a decelerating curve. Call setRange, and optionally setEndAction, before posting
 * it. Each run posts itself again on the header until the duration has passed. It then sets the
 * final padding and posts the end action to the list.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;

import com.belvilor.android.vertical_zhongchao.ui.widget.ScrollOverListView;

public class ScrollOverAnimator implements Runnable {

    long startTime;
    int duration;
    final ScrollOverListView listView;
    Runnable endAction;
    int startPadding;
    int targetPadding;
    boolean started;
    DecelerateInterpolator interpolator;

    private ScrollOverAnimator(ScrollOverListView sol) {
        listView = sol;
        interpolator = new DecelerateInterpolator(1.0F);
    }

    public ScrollOverAnimator(ScrollOverListView sol, ScrollOverRefreshTask ignored) {
        this(sol);
    }

    public void setRange(int from, int to) {
        startPadding = from;
        targetPadding = to;
        // duration scales with the distance, capped at 350 ms
        duration = Math.abs(startPadding - targetPadding) * 350 / ScrollOverListView.getSlideHeight(listView);
        duration = duration > 350 ? 350 : duration;
    }

    public void setEndAction(Runnable runnable) {
        endAction = runnable;
    }

    public void run() {
        // Timing starts on the first run, not when setRange is called. The started flag is never
        // reset.
        if (!started) {
            startTime = System.currentTimeMillis();
            started = true;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed < (long) duration) {
            float progress = interpolator.getInterpolation((float) elapsed / (float) duration);
            if (progress != 0.0F) {
                // Example: with start 0, target -100 and progress 0.5, the padding is 0 -
                // (int)(100*0.5) = -50.
                ScrollOverListView.getHeaderContainer(listView).setPadding(0, startPadding - (int) ((float) (startPadding - targetPadding) * progress), 0, 0);
            }
            ScrollOverListView.getHeaderContainer(listView).post(this);
        } else {
            ScrollOverListView.getHeaderContainer(listView).setPadding(0, targetPadding, 0, 0);
            if (endAction != null) {
                listView.post(endAction);
            }
        }
    }

}

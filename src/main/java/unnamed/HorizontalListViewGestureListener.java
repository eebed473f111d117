/*
 * Turns gestures detected on a HorizontalListView into scrolling and item callbacks. Down and
 * fling events go straight back to the list's own handlers. A scroll adds the finger's horizontal
 * distance to the list's scrollX field while holding the list's lock, then requests a new layout.
 * A tap or long press finds the child under the touch and reports its adapter position, which is
 * the leftmost position plus one plus the child index.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.belvilor.android.vertical_zhongchao.ui.widget.HorizontalListView;

public class HorizontalListViewGestureListener extends GestureDetector.SimpleOnGestureListener {

	final HorizontalListView listView;

	public HorizontalListViewGestureListener(HorizontalListView lv) {
		listView = lv;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return listView.handleDown(e);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return listView.handleFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		float oldX = e1.getX();
		float oldY = e1.getY();
		float newX = e2.getX();
		float newY = e2.getY();
		// The drag is claimed only when horizontal travel is more than twice the vertical travel.
		// With dx 30 and dy 10, 20 < 30, so the parent is told to stop intercepting. With dx 30
		// and dy 20, 40 is not less than 30, so the parent may still take the gesture.
		if (Math.abs(newY - oldY) * 2 < Math.abs(newX - oldX))
			listView.getParent().requestDisallowInterceptTouchEvent(true);
		// The offset is changed while holding the list's monitor. The requestLayout that follows
		// makes the list lay out again.
		synchronized (listView) {
			listView.scrollX += (int) distanceX;
		}
		listView.requestLayout();

		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		// Only the first child that contains the touch is reported, and the break ends the search.
		// For example, a leftmost position of 4 and child index 2 give position 7 and that item's
		// adapter id.
		for (int i = 0; i < listView.getChildCount(); i++) {
			View child = listView.getChildAt(i);

			if (HorizontalListView.isTouchInside(listView, e, child)) {
				if (HorizontalListView.getOnItemClickListener(listView) != null) {
					HorizontalListView.getOnItemClickListener(listView).onItemClick(listView,
							child,
							HorizontalListView.getLeftmostPosition(listView) + 1 + i,
							listView.adapter.getItemId(HorizontalListView.getLeftmostPosition(listView) + 1
									+ i));
				}
				if (HorizontalListView.getOnItemSelectedListener(listView) != null) {
					HorizontalListView.getOnItemSelectedListener(listView)
							.onItemSelected(listView,
									child,
									HorizontalListView.getLeftmostPosition(listView) + 1 + i,
									listView.adapter
											.getItemId(HorizontalListView.getLeftmostPosition(listView) + 1
													+ i));
				}
				break;
			}

		}
		// The tap is consumed even when no child was hit or no listener is set.
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		int childCount = listView.getChildCount();
		// The same hit test and position formula as a single tap, but only the long-click listener
		// is notified.
		for (int i = 0; i < childCount; i++) {
			View child = listView.getChildAt(i);
			if (HorizontalListView.isTouchInside(listView, e, child)) {
				if (HorizontalListView.getOnItemLongClickListener(listView) != null) {
					HorizontalListView.getOnItemLongClickListener(listView).onItemLongClick(listView,
							child,
							HorizontalListView.getLeftmostPosition(listView) + 1 + i,
							listView.adapter.getItemId(i
									+ (HorizontalListView.getLeftmostPosition(listView) + 1)));
				}
				break;
			}
		}
	}

}

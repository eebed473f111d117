/*
 * Classifies a drag by where it started and its direction. A mostly vertical drag reports
 * adjustPosition in the right third of the screen and adjustVolume in the left third. In the
 * middle, a short upward flick reports onSwipeUp. Other drags report onSeek. Values are fractions
 * of the screen height, or of five screen widths for seeking.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.belvilor.android.framework.utils.ScreenUtil;

/**
 * 滑动手势片段监听器
 *
 */
class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
	private boolean scrollStarted;
	private float startX;
	private float startY;
	final GestureHandler owner;

	ScrollGestureListener(GestureHandler handler) {
		super();
		scrollStarted = false;
		owner = handler;
	}

	@Override
	public boolean onDown(MotionEvent event)
	{
		// Armed on each down, so the first onScroll of a gesture sends onScrollStart exactly once.
		scrollStarted = true;
		startX = event.getX();
		startY = event.getY();
		return super.onDown(event);
	}

	@Override
	public boolean onScroll(MotionEvent start, MotionEvent current, float distanceX, float distanceY)
	{
		if (owner.listener == null || start == null || current == null)
		{
			return super.onScroll(start, current, distanceX, distanceY);
		}
		if (scrollStarted)
		{
			owner.listener.onScrollStart();
			scrollStarted = false;
		}
		// Movement within touchSlop of the down point on both axes is ignored.
		if (Math.abs(startX - current.getX()) < (float)owner.touchSlop && Math.abs(startY - current.getY()) < (float)owner.touchSlop)
		{
			return super.onScroll(start, current, distanceX, distanceY);
		}
		float x = start.getX();
		float y = start.getY();
		int screenWidth = ScreenUtil.getRtScreenWidth(owner.context);
		int screenHeight = ScreenUtil.getRtScreenHeight(owner.context);
		// Vertical means the vertical travel is more than half the horizontal. For example, dy 100
		// and dx 150 gives 200 > 150.
		if (Math.abs(current.getY() - y) * 2.0F > Math.abs(current.getX() - x))
		{
			if (x > screenWidth * 2.0 / 3.0)
			{
				// An upward drag gives a positive value: starting at y 800, now at 500, with a
				// height of 1500, gives 0.2.
				owner.listener.adjustPosition((y - current.getY()) / (float)screenHeight);
			}  else
			if (x < screenWidth / 3.0)
			{
				owner.listener.adjustVolume((y - current.getY()) / (float)screenHeight);
			} else
			if ((double)Math.abs(current.getX(0) - x) < 25D && y - current.getY() > 80F)
			{
				owner.listener.onSwipeUp();
			}
		} else
		{
			// A full-width drag gives 0.2. The flag is true when moving right.
			owner.listener.onSeek((current.getX(0) - x) / (float)(5 * ScreenUtil.getScreenWidth(owner.context)), x < (float) current.getX(0));
		}
		return super.onScroll(start, current, distanceX, distanceY);
	}

	@Override
	public boolean onDoubleTap(MotionEvent event)
	{
		if (owner.listener != null)
		{
			owner.listener.onDoubleTap();
		}
		return super.onDoubleTap(event);
	}
}

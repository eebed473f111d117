/*
 * Reports confirmed single taps and long presses to the GestureHandler's listener when one is set.
 * onSingleTapConfirmed fires only after the double-tap window has passed.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 点击手势片段监听器
 *
 */
class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
	final GestureHandler owner;

	TapGestureListener(GestureHandler handler) {
		super();
		owner = handler;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent event)
	{
        if(owner.listener != null){
            owner.listener.onSingleTap();
		}
		return true;
	}

	@Override
	public void onLongPress(MotionEvent event)
	{
		if (owner.listener != null)
		{
			owner.listener.onLongPress();
		}
	}

}

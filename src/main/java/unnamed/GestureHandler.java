/*
 * Routes touch events to a PlayGestureCallback through three detectors: tap first, then
 * pinch-scale when more than one pointer is down, then scroll. Nothing is dispatched while no
 * listener is set. The three listener classes read context, touchSlop and listener back from this
 * object.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

public class GestureHandler {

	private GestureDetectorCompat scrollDetector;
	private GestureDetectorCompat tapDetector;
	private ScaleGestureDetector scaleDetector;
	Context context;
	int touchSlop;
	PlayGestureCallback listener;

	public static final int SCALE_STATE_BEGIN = 0;

	public static final int SCALE_STATE_SCALING = 1;

	public static final int SCALE_STATE_END = 2;

	public GestureHandler(Activity activity){
		context = activity;
	    // Double the system slop; ScrollGestureListener ignores moves smaller than this on both
	    // axes.
	    touchSlop = (int)(ViewConfiguration.get(context).getScaledTouchSlop() * 2);
		scrollDetector = new GestureDetectorCompat(activity, new ScrollGestureListener(this));
		tapDetector = new GestureDetectorCompat(activity, new TapGestureListener(this));
		scaleDetector = new ScaleGestureDetector(activity, new ScaleGestureListener(this));
	}

	/**
	 * Returns true as soon as a detector consumes the event. Otherwise an ACTION_UP reports
	 * onScrollEnd, and the method returns false.
	 */
	public boolean handleTouch(MotionEvent event){
		if(listener != null){
			if(tapDetector.onTouchEvent(event)){//点击手势
				return true;
			}
		if(event.getPointerCount() > 1){
			try{
				// Exceptions from the scale detector are printed and swallowed, and the event
				// falls through to the scroll detector.
				if(scaleDetector != null && scaleDetector.onTouchEvent(event)){
					return true;
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		} 
		if(scrollDetector.onTouchEvent(event)){//滑动手势
			return true;
		}
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_UP:{
			listener.onScrollEnd();
			break;
		}
		default:
			break;
		}}
		return false;

	}
	
	public void setListener(PlayGestureCallback listener){
		this.listener = listener;
	}
}

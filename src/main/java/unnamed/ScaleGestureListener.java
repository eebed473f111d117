/*
 * Forwards pinch gestures to the listener. Begin and end are reported with factor 0 and
 * SCALE_STATE_BEGIN or SCALE_STATE_END. Each step is reported with the detector's factor and state
 * 1, which equals SCALE_STATE_SCALING. Returning true from onScale makes the detector measure the
 * next factor from the current span.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.ScaleGestureDetector;

/**
 * 缩放手势
 */
@SuppressLint("NewApi")
class ScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
	final GestureHandler owner;

	ScaleGestureListener(GestureHandler handler) {
		owner = handler;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector)
	{
        if(owner.listener != null){
            owner.listener.onScale(detector.getScaleFactor(), 1);
        }
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector)
	{
        if(owner.listener != null){
            owner.listener.onScale(0.0f, GestureHandler.SCALE_STATE_END);
		}
	}

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        if(owner.listener != null){
            owner.listener.onScale(0.0f, GestureHandler.SCALE_STATE_BEGIN);
		}
        return true;
    }
	
}

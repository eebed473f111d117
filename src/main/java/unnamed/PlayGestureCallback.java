/*
 * Callbacks the gesture listeners raise for the player; onScale's int carries a GestureHandler
 * SCALE_STATE value.
 */
package unnamed;

/**播放手势响应
 */
public interface PlayGestureCallback {
	void onSingleTap();
	void onSeek(float f, boolean flag);
	void onScrollStart();
	void onScrollEnd();
	void adjustVolume(float f);
	void adjustPosition(float f);
	void onDoubleTap();
	void onLongPress();
	void onSwipeUp();
	void onScale(float f, int i);
}

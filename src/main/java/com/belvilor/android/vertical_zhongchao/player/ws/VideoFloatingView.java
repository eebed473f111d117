/*
 * A draggable floating video player. It hosts a VideoView and an ImageView in a RelativeLayout
 * that lives in its own window, which it moves through the WindowManager. init inflates the
 * layout, hands both views to a VideoPlaybackController and registers the controller's network
 * receiver. onDetachedFromWindow unregisters that receiver. play and stop pass straight through to
 * the controller. Touch events move the window by rewriting the LayoutParams given to setParams,
 * so setParams must be called before the first drag. A release that stays within 10 pixels of the
 * press on both axes counts as a tap and opens the play activity.
 */
package com.belvilor.android.vertical_zhongchao.player.ws;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.vertical_zhongchao.R;

import io.vov.vitamio.widget.VideoView;

import java.lang.reflect.Field;
import java.util.List;

import unnamed.VideoPlaybackController;

/**
 *
 * video floating view container.
 *
 */
public class VideoFloatingView extends RelativeLayout {

	/**
	 * Built in init, which every constructor calls, so it is set once construction finishes.
	 */
	private VideoPlaybackController playerController;
	/**
	 * calculate status bar height to handle drag properly.
	 */
	private static int statusBarHeight;
	/**
	 * Taken from the constructor's context and used only to move this view's own window in
	 * updatePosition.
	 */
	private WindowManager windowManager;
	/**
	 * floating window layout params
	 */
	private WindowManager.LayoutParams layoutParams;
	/**
	 * Touch point to handle drag.
	 */
	private float touchOffsetX;
	/**
	 * The touch point inside the view at ACTION_DOWN; updatePosition subtracts it so the view's
	 * corner stays the same distance from the finger.
	 */
	private float touchOffsetY;
	/**
	 * The latest raw pointer position, updated only on ACTION_MOVE; its y has the status bar
	 * height taken off.
	 */
	private float lastRawX;
	private float lastRawY;
	/**
	 * The press position, compared with the last move position at ACTION_UP to tell a tap from a
	 * drag.
	 */
	private float downRawX;
	private float downRawY;

	public VideoFloatingView(Context context) {
		super(context);
		init(context);
	}

	public VideoFloatingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB) public VideoFloatingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * The layout must be inflated before the findViewById calls, or they return null and the
	 * controller gets no views.
	 */
	private void init(Context context) {
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		LayoutInflater.from(context).inflate(R.layout.include_video_floating_ws, this);
		ImageView sonicView = (ImageView) findViewById(R.id.iv_sonic);
		VideoView videoView = (VideoView) findViewById(R.id.video_view);
		playerController = new VideoPlaybackController(context, videoView, sonicView);
		playerController.registerNetworkReceiver();
	}

	public void play(List<Video> videos, Video video) {
		playerController.playVideoList(videos, video);
	}

	public void stop() {
		playerController.stop();
	}

	/**
	 * Unregisters the receiver that init registered, so each attach cycle does not leave it
	 * registered.
	 */
	@Override protected void onDetachedFromWindow() {
		if (playerController != null) {
			playerController.unregisterNetworkReceiver();
		}
		super.onDetachedFromWindow();
	}

	@Override public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touchOffsetX = event.getX();
				touchOffsetY = event.getY();
				downRawX = event.getRawX();
				// The status bar height comes off both the press and move y values, so tap
				// detection is unaffected while positions match the y written into the window
				// params.
				downRawY = event.getRawY() - getStatusBarHeight();
				// Resetting the last position to the press point means a release with no move in
				// between measures zero distance and counts as a tap.
				lastRawX = event.getRawX();
				lastRawY = event.getRawY() - getStatusBarHeight();
				break;
			case MotionEvent.ACTION_UP:
				// Example: press at (100, 300) and last move at (106, 305) gives distances 6 and
				// 5, both under 10, so it is a tap; a last move at (115, 300) gives 15 and counts
				// as a drag.
				if (Math.abs(downRawX - lastRawX) < 10 && Math.abs(downRawY - lastRawY) < 10) {
					handleTap();
				}
				break;

			case MotionEvent.ACTION_MOVE:
				lastRawX = event.getRawX();
				lastRawY = event.getRawY() - getStatusBarHeight();
				updatePosition();
				break;
			default:
		}
		// Returning true for every action keeps this view receiving the MOVE and UP events of the
		// gesture.
		return true;
	}

	public void setParams(WindowManager.LayoutParams params) {
		this.layoutParams = params;
	}

	/**
	 * Example: with touch offset (20, 30), raw pointer (200, 500) and status bar 50, lastRawY is
	 * 450, so the window goes to x 180, y 420; layoutParams must be non-null here.
	 */
	private void updatePosition() {
		layoutParams.x = (int) (lastRawX - touchOffsetX);
		layoutParams.y = (int) (lastRawY - touchOffsetY);
		windowManager.updateViewLayout(this, layoutParams);
	}

	/**
	 * A touch that barely moved counts as a tap.
	 */
	private void handleTap() {
		playerController.openPlayActivity();
	}

	/**
	 * Reads the platform's internal status_bar_height dimen by reflection and caches it in a
	 * static field that all instances share. If the lookup fails, it logs, returns 0 and tries
	 * again on the next call.
	 */
	private int getStatusBarHeight() {
		if (statusBarHeight == 0) {
			try {
				Class<?> c = Class.forName("com.android.internal.R$dimen");
				Object obj = c.newInstance();
				Field field = c.getField("status_bar_height");
				int x = (Integer) field.get(obj);
				statusBarHeight = getResources().getDimensionPixelSize(x);
			} catch (Exception e) {
				LogUtil.e(e);
			}
		}
		return statusBarHeight;
	}
}

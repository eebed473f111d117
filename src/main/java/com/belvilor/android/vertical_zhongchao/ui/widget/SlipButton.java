/*
 * Draws an on/off switch from three bitmaps: an off background, an on background and a thumb.
 * checked decides the thumb's resting edge, while thumbX decides the background, which shows on
 * once thumbX reaches half the on bitmap's width. A touch move updates thumbX, and every lift
 * flips checked through setChecked, which redraws and notifies the ViewToggleListener.
 */
package com.belvilor.android.vertical_zhongchao.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belvilor.android.vertical_zhongchao.R;

import unnamed.ViewToggleListener;

public class SlipButton extends View implements View.OnTouchListener {
	private boolean enabled = true;
	private boolean checked;
	/**
	 * Set when checking; onDraw then snaps thumbX to half the on width and clears the flag.
	 */
	private boolean animating;

	private boolean dragging;
	private float thumbX;

	private Bitmap onBitmap;
	private Bitmap offBitmap;
	private Bitmap thumbBitmap;

	private ViewToggleListener onChangedListener;

	private Rect offRect;
	private Rect onRect;

	public SlipButton(Context context) {
		super(context);
		initBitmaps();
	}

	public SlipButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initBitmaps();
	}

	private void initBitmaps() {
		onBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_sb_on);
		offBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_sb_off);
		thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_sb_alpha);

		// 滑动的数值范围
		offRect = new Rect(0, 0, thumbBitmap.getWidth(), thumbBitmap.getHeight());
		// The left edge of onRect is the thumb's right-hand stop: an off bitmap 100 wide with a
		// 40-wide thumb gives 60.
		onRect = new Rect(offBitmap.getWidth() - thumbBitmap.getWidth(), 0, offBitmap.getWidth(), thumbBitmap.getHeight());

		this.setOnTouchListener(this);
	}

	public void setTouchEnabled(boolean b){
		enabled = b;
	}

	public boolean isChecked() {
		return checked;
	}

	/**
	 * Checking puts thumbX at half the on width, so the next draw shows the on background;
	 * unchecking returns it to 0. The listener is called even when the value did not change.
	 */
	public void setChecked(boolean isCh) {
		if(isCh){
			checked = true;
			animating = true;
			thumbX = (onBitmap.getWidth() / 2);
		}else{
			checked = false;
			animating = false;
			thumbX = 0;
		}
		invalidate();
		if (onChangedListener != null)
			onChangedListener.onViewToggled(this, checked);
	}	

	public void setCheckedNoCallback(boolean isCh) {
		if(isCh){
			checked = true;
			animating = true;
			thumbX = (onBitmap.getWidth() / 2);
		}else{
			checked = false;
			animating = false;
			thumbX = 0;
		}
		invalidate();
	}	

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Matrix matrix = new Matrix();
		Paint paint = new Paint();

		if (animating) {
			thumbX = (onBitmap.getWidth() / 2);
			animating = false;
		}

		// The background follows thumbX, not checked, so a move past the middle shows the on image
		// before the lift toggles.
		if (thumbX < (onBitmap.getWidth() / 2)) {
			canvas.drawBitmap(offBitmap, matrix, paint);
		}else{
			canvas.drawBitmap(onBitmap, matrix, paint);
		}

		float x;
		if (dragging) {
			if (thumbX >= onBitmap.getWidth())
				x = onBitmap.getWidth() - (thumbBitmap.getWidth() / 2);
			else
				x = thumbX - (thumbBitmap.getWidth() / 2);
		} else if (checked) {
			x = onRect.left;
		} else {
			x = offRect.left;
		}

		// Keeps the thumb inside the on bitmap: with width 100 and a 40-wide thumb, x is held
		// between 0 and 60.
		if (x < 0){
			x = 0;
		}else if (x > onBitmap.getWidth() - thumbBitmap.getWidth()){
			x = onBitmap.getWidth() - thumbBitmap.getWidth();
		}
		//左右可滑动的距离
		canvas.drawBitmap(thumbBitmap, x, 0, paint);

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// A disabled switch still consumes the event, so touches are swallowed without changing
		// state.
		if (!enabled)
			return true;
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			thumbX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			// Every lift toggles, whether or not the finger moved, and fires the listener.
			setChecked(!checked);
			break;
		}
		return true;
	}

	public void setOnChangedListener(ViewToggleListener listener) {
		onChangedListener = listener;
	}
}

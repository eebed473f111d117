package com.belvilor.android.vertical_zhongchao.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

import unnamed.DragGridCallback;

/**
 * 长按后可拖动排序的网格
 */
public class DragGridView extends GridView {

	private DragGridCallback callback;
	private int dragPosition = INVALID_POSITION;

	public DragGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDragCallback(DragGridCallback callback) {
		this.callback = callback;
	}

	/**
	 * 从某一项开始拖动
	 */
	public void startDrag(int position) {
		dragPosition = position;
		callback.setSelectedPosition(position);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragPosition == INVALID_POSITION) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			int position = pointToPosition((int) ev.getX(), (int) ev.getY());
			if (position != INVALID_POSITION && position != dragPosition) {
				callback.onItemMove(dragPosition, position);
				startDrag(position);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragPosition = INVALID_POSITION;
			callback.setSelectedPosition(INVALID_POSITION);
			break;
		default:
			break;
		}
		return true;
	}
}

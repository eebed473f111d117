package com.belvilor.android.vertical_zhongchao.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

import unnamed.HorizontalListViewGestureListener;
import unnamed.HorizontalListViewObserver;
import unnamed.HorizontalListViewRunnable;

/**
 * 横向滚动的列表：只摆放可见的条目，滑动和快速滑动，条目回收复用
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	public ListAdapter adapter;
	/** 目标滚动位置 */
	public int scrollX;
	/** 当前滚动位置 */
	private int currentX;
	private int maxX;
	private int leftViewIndex;
	private int rightViewIndex;
	private int displayOffset;
	private boolean dataChanged;
	private Scroller scroller;
	private GestureDetector gesture;
	private final Queue<View> removedViews = new LinkedList<View>();
	private final HorizontalListViewObserver dataObserver = new HorizontalListViewObserver(this);

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		leftViewIndex = -1;
		rightViewIndex = 0;
		displayOffset = 0;
		currentX = 0;
		scrollX = 0;
		maxX = Integer.MAX_VALUE;
		scroller = new Scroller(getContext());
		gesture = new GestureDetector(getContext(), new HorizontalListViewGestureListener(this));
	}

	public static boolean isTouchInside(HorizontalListView view, MotionEvent e, View child) {
		Rect rect = new Rect();
		child.getHitRect(rect);
		return rect.contains((int) e.getX(), (int) e.getY());
	}

	public static OnItemClickListener getOnItemClickListener(HorizontalListView view) {
		return view.getOnItemClickListener();
	}

	public static OnItemSelectedListener getOnItemSelectedListener(HorizontalListView view) {
		return view.getOnItemSelectedListener();
	}

	public static OnItemLongClickListener getOnItemLongClickListener(HorizontalListView view) {
		return view.getOnItemLongClickListener();
	}

	/** 最左侧已移出的条目位置 */
	public static int getLeftmostPosition(HorizontalListView view) {
		return view.leftViewIndex;
	}

	public static void setDataChanged(HorizontalListView view, boolean changed) {
		view.dataChanged = changed;
	}

	public static void reset(HorizontalListView view) {
		view.initView();
		view.removeAllViewsInLayout();
		view.requestLayout();
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		adapter.registerDataSetObserver(dataObserver);
		reset(this);
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null) {
			return;
		}
		if (dataChanged) {
			int oldX = currentX;
			initView();
			removeAllViewsInLayout();
			scrollX = oldX;
			dataChanged = false;
		}
		if (scroller.computeScrollOffset()) {
			scrollX = scroller.getCurrX();
		}
		if (scrollX <= 0) {
			scrollX = 0;
			scroller.forceFinished(true);
		}
		if (scrollX >= maxX) {
			scrollX = maxX;
			scroller.forceFinished(true);
		}
		int dx = currentX - scrollX;
		removeNonVisibleItems(dx);
		fillList(dx);
		positionItems(dx);
		currentX = scrollX;
		if (!scroller.isFinished()) {
			post(new HorizontalListViewRunnable(this));
		}
	}

	private void addAndMeasureChild(View child, int index) {
		LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		}
		addViewInLayout(child, index, params, true);
		child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
	}

	private void fillList(int dx) {
		View last = getChildAt(getChildCount() - 1);
		int rightEdge = last == null ? 0 : last.getRight();
		while (rightEdge + dx < getWidth() && rightViewIndex < adapter.getCount()) {
			View child = adapter.getView(rightViewIndex, removedViews.poll(), this);
			addAndMeasureChild(child, -1);
			rightEdge += child.getMeasuredWidth();
			if (rightViewIndex == adapter.getCount() - 1) {
				maxX = Math.max(0, currentX + rightEdge - getWidth());
			}
			rightViewIndex++;
		}
		View first = getChildAt(0);
		int leftEdge = first == null ? 0 : first.getLeft();
		while (leftEdge + dx > 0 && leftViewIndex >= 0) {
			View child = adapter.getView(leftViewIndex, removedViews.poll(), this);
			addAndMeasureChild(child, 0);
			leftEdge -= child.getMeasuredWidth();
			displayOffset -= child.getMeasuredWidth();
			leftViewIndex--;
		}
	}

	private void removeNonVisibleItems(int dx) {
		View child = getChildAt(0);
		while (child != null && child.getRight() + dx <= 0) {
			displayOffset += child.getMeasuredWidth();
			removedViews.offer(child);
			removeViewInLayout(child);
			leftViewIndex++;
			child = getChildAt(0);
		}
		child = getChildAt(getChildCount() - 1);
		while (child != null && child.getLeft() + dx >= getWidth()) {
			removedViews.offer(child);
			removeViewInLayout(child);
			rightViewIndex--;
			child = getChildAt(getChildCount() - 1);
		}
	}

	private void positionItems(int dx) {
		displayOffset += dx;
		int left = displayOffset;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
			left += child.getMeasuredWidth();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev) | gesture.onTouchEvent(ev);
	}

	public boolean handleDown(MotionEvent e) {
		scroller.forceFinished(true);
		return true;
	}

	public boolean handleFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		synchronized (this) {
			scroller.fling(scrollX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
		}
		requestLayout();
		return true;
	}
}

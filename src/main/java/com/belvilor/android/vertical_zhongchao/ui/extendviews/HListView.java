package com.belvilor.android.vertical_zhongchao.ui.extendviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import unnamed.HListItemClickListener;
import unnamed.OnItemChangedListener;
import unnamed.OnItemClickListener;

/**
 * 横向滚动的条目列表：条目由适配器生成，点击选中
 */
public class HListView extends HorizontalScrollView {

	private LinearLayout container;
	private BaseAdapter adapter;
	private int selectedPosition = -1;
	private OnItemClickListener onItemClickListener;
	private OnItemChangedListener onHScrollListener;

	public static int getSelectedPosition(HListView view) {
		return view.selectedPosition;
	}

	public static void setSelectedPosition(HListView view, int position) {
		view.setSelection(position);
	}

	public static OnItemClickListener getOnItemClickListener(HListView view) {
		return view.onItemClickListener;
	}

	public HListView(Context context) {
		super(context);
		init();
	}

	public HListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setHorizontalScrollBarEnabled(false);
		container = new LinearLayout(getContext());
		container.setOrientation(LinearLayout.HORIZONTAL);
		addView(container);
	}

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		container.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			container.addView(adapter.getView(i, null, container));
			container.getChildAt(i).setOnClickListener(new HListItemClickListener(this, i));
		}
		setSelection(selectedPosition);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	public void setOnHScrollListener(OnItemChangedListener listener) {
		onHScrollListener = listener;
	}

	/**
	 * 选中某个条目
	 */
	public void setSelection(int position) {
		selectedPosition = position;
		for (int i = 0; i < container.getChildCount(); i++) {
			container.getChildAt(i).setSelected(i == position);
		}
	}

	public void clearSelection() {
		setSelection(-1);
	}

	/**
	 * 滚动使某个条目可见
	 */
	public void scrollToPosition(int position) {
		if (position >= 0 && position < container.getChildCount()) {
			smoothScrollTo(container.getChildAt(position).getLeft(), 0);
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (onHScrollListener != null) {
			onHScrollListener.onItemChanged(this, l, t);
		}
	}
}

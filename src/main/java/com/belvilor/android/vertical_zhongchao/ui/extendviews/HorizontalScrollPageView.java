package com.belvilor.android.vertical_zhongchao.ui.extendviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.belvilor.android.vertical_zhongchao.R;

import java.util.List;

import unnamed.OnPageSelectedListener;
import unnamed.PageScrollRunnable;
import unnamed.PageTabAdapter;
import unnamed.ScrollToPageRunnable;

/**
 * 横向滚动的分页标签(趣单视频的 "1-10", "11-20", ...), 选中的标签滚到可见处
 */
public class HorizontalScrollPageView extends LinearLayout {

	public int selectedIndex;
	private HorizontalScrollView scrollView;
	private LinearLayout tabsLayout;
	private PageTabAdapter adapter;
	private OnPageSelectedListener listener;
	private int[] pageOffsets = new int[0];

	public HorizontalScrollPageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.include_scroll_page_view, this);
		scrollView = (HorizontalScrollView) findViewById(R.id.hsl_tabs);
		tabsLayout = new LinearLayout(context);
		scrollView.addView(tabsLayout);
		adapter = new PageTabAdapter(this, context);
	}

	public static OnPageSelectedListener getOnPageSelectedListener(HorizontalScrollPageView v) {
		return v.listener;
	}

	public static HorizontalScrollView getScrollView(HorizontalScrollPageView v) {
		return v.scrollView;
	}

	public static int[] getPageOffsets(HorizontalScrollPageView v) {
		return v.pageOffsets;
	}

	/** 各标签的横向位置 */
	public static void computePageOffsets(HorizontalScrollPageView v) {
		v.pageOffsets = new int[v.tabsLayout.getChildCount()];
		for (int i = 0; i < v.pageOffsets.length; i++) {
			v.pageOffsets[i] = v.tabsLayout.getChildAt(i).getLeft();
		}
	}

	public void setOnPageSelectedListener(OnPageSelectedListener listener) {
		this.listener = listener;
	}

	public void setPageList(List<String> pages) {
		adapter.setItems(pages);
	}

	public void setPage(int index) {
		selectedIndex = index;
	}

	/** 重建标签并滚到选中的标签 */
	public void updateTabs() {
		refreshPages();
		setSelection(selectedIndex);
	}

	public void refreshPages() {
		tabsLayout.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			tabsLayout.addView(adapter.getView(i, null, tabsLayout));
		}
		post(new PageScrollRunnable(this));
	}

	public void setSelection(int index) {
		if (index < adapter.getCount()) {
			post(new ScrollToPageRunnable(this, index));
		}
	}
}

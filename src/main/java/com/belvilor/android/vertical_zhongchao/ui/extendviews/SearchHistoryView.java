package com.belvilor.android.vertical_zhongchao.ui.extendviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.belvilor.android.framework.store.model.SearchHistory;
import com.belvilor.android.framework.store.model.SearchTopicHistory;

import java.util.List;

import unnamed.HistoryActionListener;
import unnamed.SearchHistoryAdapter;
import unnamed.SearchTopicHistoryAdapter;

/**
 * 最近搜索：每行两个关键词，收起时只显示前两行(四个)
 */
public class SearchHistoryView extends LinearLayout {

	private SearchHistoryAdapter historyAdapter;
	private SearchTopicHistoryAdapter topicHistoryAdapter;
	private int searchType = 1;
	private boolean expanded;

	public static boolean isExpanded(SearchHistoryView view) {
		return view.expanded;
	}

	public SearchHistoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		historyAdapter = new SearchHistoryAdapter(this, context);
		topicHistoryAdapter = new SearchTopicHistoryAdapter(this, context);
	}

	public void setSearchType(int searchType) {
		this.searchType = searchType;
	}

	public void setOnKeywordClickListener(HistoryActionListener listener) {
		historyAdapter.setListener(listener);
		topicHistoryAdapter.setListener(listener);
	}

	public void setSearchHistory(List<SearchHistory> histories) {
		historyAdapter.setItems(histories);
		refresh();
	}

	public void setSearchTopicHistory(List<SearchTopicHistory> histories) {
		topicHistoryAdapter.setItems(histories);
		refresh();
	}

	public void expand() {
		expanded = true;
		refresh();
	}

	public void collapse() {
		expanded = false;
		refresh();
	}

	private void refresh() {
		BaseAdapter adapter = searchType == 1 ? historyAdapter : topicHistoryAdapter;
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			addView(adapter.getView(i, null, this));
		}
	}
}

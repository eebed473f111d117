package com.belvilor.android.vertical_zhongchao.ui.extendviews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.SearchHistoryDao;
import com.belvilor.android.framework.store.dao.SearchTopicHistoryDao;
import com.belvilor.android.vertical_zhongchao.R;

import unnamed.SearchHistoryAdapter2;
import unnamed.SearchSuggestRequest;
import unnamed.SearchTextWatcher;
import unnamed.SearchTitleAdapter;

/**
 * 搜索框：返回、关键词输入、清除、语音、搜索按钮，输入时下方显示历史记录与联想词
 */
public class SearchTitleView extends LinearLayout implements View.OnClickListener {

	public View backButton;
	public View voiceButton;
	public View searchButton;
	public EditText searchInput;
	private View clearButton;
	/** 输入为空时显示的搜索图标 */
	public View placeholderView;
	public boolean hasPlaceholder;
	/** 历史记录与联想词区域 */
	public View suggestLayout;
	public ListView suggestionList;
	public SearchTitleAdapter videoSuggestAdapter;
	public SearchHistoryAdapter2 topicSuggestAdapter;
	public SearchHistoryDao searchHistoryDao;
	public SearchTopicHistoryDao topicHistoryDao;
	/** 1: 视频搜索, 2: 频道搜索 */
	private int searchType = 1;
	/** 为false时文字变化不触发联想(如设置关键词) */
	private boolean suggesting = true;
	private boolean showSuggest;

	public static View getClearButton(SearchTitleView view) {
		return view.clearButton;
	}

	public static boolean isSuggesting(SearchTitleView view) {
		return view.suggesting;
	}

	public static void setSuggesting(SearchTitleView view, boolean suggesting) {
		view.suggesting = suggesting;
	}

	public static int getSearchType(SearchTitleView view) {
		return view.searchType;
	}

	public static boolean isShowSuggest(SearchTitleView view) {
		return view.showSuggest;
	}

	/**
	 * 输入变化：先列出以此开头的历史记录，再请求联想词合并进来
	 */
	public static void search(SearchTitleView view, String keyword) {
		view.suggest(keyword);
	}

	public SearchTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.include_search_title_view, this);
		backButton = findViewById(R.id.v_back);
		voiceButton = findViewById(R.id.btn_voice_search);
		searchButton = findViewById(R.id.btn_search_action);
		searchInput = (EditText) findViewById(R.id.et_search_keyword);
		clearButton = findViewById(R.id.img_clear);
		placeholderView = findViewById(R.id.img_search);
		hasPlaceholder = placeholderView != null;
		suggestLayout = findViewById(R.id.v_search_list);
		suggestionList = (ListView) findViewById(R.id.lv_search_tips);
		searchHistoryDao = DaoManager.getDao(SearchHistoryDao.class);
		topicHistoryDao = DaoManager.getDao(SearchTopicHistoryDao.class);
		videoSuggestAdapter = new SearchTitleAdapter(this, context);
		topicSuggestAdapter = new SearchHistoryAdapter2(this, context);
		suggestionList.setAdapter(videoSuggestAdapter);
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		clearButton.setOnClickListener(this);
	}

	public void setSearchType(int searchType) {
		this.searchType = searchType;
		suggestionList.setAdapter(searchType == 1 ? videoSuggestAdapter : topicSuggestAdapter);
	}

	/**
	 * 结果页：点击输入框时列出全部搜索历史
	 */
	public void init() {
		searchInput.setOnClickListener(this);
	}

	/**
	 * 显示关键词，不触发联想
	 */
	public void setKeyword(String keyword) {
		suggesting = false;
		searchInput.setText(keyword);
		if (keyword != null) {
			searchInput.setSelection(keyword.length());
		}
		suggesting = true;
	}

	/**
	 * 是否显示联想结果(开始搜索后不再显示)
	 */
	public void setShowSearchResult(boolean show) {
		showSuggest = show;
	}

	private void suggest(String keyword) {
		if (TextUtils.isEmpty(keyword)) {
			showSuggest = false;
			suggestLayout.setVisibility(View.GONE);
			return;
		}
		showSuggest = true;
		if (searchType == 1) {
			videoSuggestAdapter.setItems(searchHistoryDao.like(keyword));
			videoSuggestAdapter.notifyDataSetChanged();
		} else {
			topicSuggestAdapter.setItems(topicHistoryDao.like(keyword));
			topicSuggestAdapter.notifyDataSetChanged();
		}
		SearchSuggestRequest request = new SearchSuggestRequest(this, null);
		request.setKeyword(keyword);
		request.start();
	}

	@Override
	public void onClick(View v) {
		if (v == clearButton) {
			searchInput.setText("");
		} else if (v == searchInput) {
			videoSuggestAdapter.setItems(searchHistoryDao.getAll());
			videoSuggestAdapter.notifyDataSetChanged();
			suggestLayout.setVisibility(videoSuggestAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
		}
	}
}

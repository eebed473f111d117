/*
 * Search screen with an input, voice and search buttons, a search-history area and a list filled
 * by a hot topics request. The search button and voice results end in doSearch, which saves the
 * key to the history DAO for searchType, opens the result screen, then clears the input and hides
 * the overlays. Back presses close the suggestion layer, then the history area, and only then the
 * screen, and finish always returns RESULT_OK with the like-changed flag taken from child screens.
 * Static accessors let other classes reach the private views and call doSearch and refreshHistory.
 */
package com.belvilor.android.vertical_zhongchao.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.store.model.SearchHistory;
import com.belvilor.android.framework.store.model.SearchTopicHistory;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.LoadStatusView;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.SearchHistoryView;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.SearchTitleView;
import com.belvilor.android.vertical_zhongchao.ui.widget.ScrollOverListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CompletionListener2;
import unnamed.HistoryActionListener;
import unnamed.HotTopicsRequest;
import unnamed.LoadListener;
import unnamed.TopicListAdapter;
import unnamed.TopicSearchEditorListener;
import unnamed.TopicSearchHistoryListener;
import unnamed.TopicSearchItemClickListener;

public class TopicSearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, CompletionListener2, LoadListener {

	private SearchTitleView titleView;
	private LinearLayout historyArea;
	private SearchHistoryView searchHistoryView;
	private LinearLayout showAllArea;
	private ImageView showAllIcon;
	private ScrollView historyScroll;
	private LoadStatusView statusView;
	private ScrollOverListView resultList;
	private TopicListAdapter resultAdapter;
	private boolean historyExpanded; // 是否展开历史记录
	/**
	 * Refer string of the screen that opened this one, from the "refer" extra; it is passed on to
	 * result screens and analytics.
	 */
	private String source = "";
	/**
	 * Decides which history DAO, which result screen and which refer string are used.
	 */
	private int searchType = SEARCH_TYPE_VIDEO;
	/**
	 * Sent back by finish; updated from request 107 results.
	 */
	public boolean likeChanged; // 被搜索的频道是否被点赞

	/**
	 * Values for the source argument of doSearch and the result screens; this file itself uses
	 * SOURCE_BUTTON, SOURCE_VOICE and SOURCE_LIST.
	 */
	public static final int SOURCE_BUTTON = 0;
	public static final int SOURCE_HINT = 1;
	public static final int SOURCE_KEYBOARD = 2;
	public static final int SOURCE_LIST = 3;
	public static final int SOURCE_VOICE = 4;
	public static final int SOURCE_HISTORY = 5;
	public static final int SEARCH_TYPE_VIDEO = 1;
	public static final int SEARCH_TYPE_TOPIC = 2;

	/**
	 * 获取搜索入口title
	 */
	public static SearchTitleView getTitleView(TopicSearchActivity activity) {
		return activity.titleView;
	}

	/**
	 * 执行搜索操作
	 */
	public static void search(TopicSearchActivity activity, String searchKey, int source) {
		activity.doSearch(searchKey, source);
	}

	/**
	 * 获取搜索类型
	 */
	public static int getSearchType(TopicSearchActivity activity) {
		return activity.searchType;
	}

	/**
	 * 刷新搜索历史记录
	 */
	public static void refreshHistoryFromActivity(TopicSearchActivity activity) {
		activity.refreshHistory();
	}

	/**
	 * 获取搜索结果数据适配器
	 */
	public static TopicListAdapter getResultAdapter(TopicSearchActivity activity) {
		return activity.resultAdapter;
	}

	/**
	 * 获取状态转换View
	 */
	public static LoadStatusView getStatusView(TopicSearchActivity activity) {
		return activity.statusView;
	}

	/**
	 * 获取搜索结果的ListView
	 */
	public static ScrollOverListView getResultList(TopicSearchActivity activity) {
		return activity.resultList;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		enableAnalytics(false);
		setContentView(R.layout.layer_search_topic);
		initIntentData();
		initViews();
		bindListeners();
	}

	@Override
	public String getRefer() {
		// "psearch_v" for video search, "psearch_t" for any other type.
		return searchType == SEARCH_TYPE_VIDEO ? "psearch_v" : "psearch_t";
	}

	public static void start(Activity activity, String refer) {
		Intent intent = new Intent(activity, TopicSearchActivity.class);
		intent.putExtra("refer", refer);
		// Request code 106 for the caller's onActivityResult.
		activity.startActivityForResult(intent, 106);
	}

	public static void start3(Context context, String refer) {
		// Casts the context, so a context that is not an Activity throws ClassCastException.
		start((Activity) context, refer);
	}

	private void initIntentData() {
		Intent intent = getIntent();
		if (intent != null) {
			source = intent.getStringExtra("refer");
			searchType = intent.getIntExtra("search_type", SEARCH_TYPE_VIDEO);
			// 固定为视频搜索
			searchType = SEARCH_TYPE_VIDEO;
		}
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		titleView = (SearchTitleView) findViewById(R.id.v_search_title);
		// 设置搜索类型
		titleView.setSearchType(searchType);
		if (searchType == SEARCH_TYPE_TOPIC) {
			titleView.searchInput.setHint("搜索兴趣频道");
		}
		titleView.requestFocus();
		historyArea = (LinearLayout) findViewById(R.id.v_history_area);
		searchHistoryView = (SearchHistoryView) findViewById(R.id.v_search_history);
		searchHistoryView.setSearchType(searchType);
		showAllArea = (LinearLayout) findViewById(R.id.llayout_show_all);
		showAllIcon = (ImageView) findViewById(R.id.img_show_all_history);
		historyScroll = (ScrollView) findViewById(R.id.scroll_history);
		statusView = (LoadStatusView) findViewById(R.id.v_status);
		resultList = (ScrollOverListView) findViewById(R.id.topis_list);
		resultList.setShowHeader();
		// The adapter takes the refer when created, after initIntentData has settled searchType.
		resultAdapter = new TopicListAdapter(this, getRefer());
		resultList.setAdapter(resultAdapter);
		// Results and status start hidden, so at first only the input and history show.
		resultList.setVisibility(View.GONE);
		statusView.setVisibility(View.GONE);
	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		new HotTopicsRequest(this, null).start();
	}

	/**
	 * Field initializers run before onCreate, so these listeners hold the activity before its
	 * views exist.
	 */
	private TextView.OnEditorActionListener editorActionListener = new TopicSearchEditorListener(this);

	private AdapterView.OnItemClickListener itemClickListener = new TopicSearchItemClickListener(this);

	private HistoryActionListener keywordClickListener = new TopicSearchHistoryListener(this);

	/**
	 * 绑定事件监听器
	 */
	private void bindListeners() {
		titleView.backButton.setOnClickListener(this);
		titleView.voiceButton.setOnClickListener(this);
		titleView.searchButton.setOnClickListener(this);
		showAllArea.setOnClickListener(this);
		titleView.suggestionList.setOnItemClickListener(itemClickListener);
		titleView.searchInput.setOnEditorActionListener(editorActionListener);
		searchHistoryView.setOnKeywordClickListener(keywordClickListener);
		titleView.searchInput.setOnClickListener(this);
		resultList.setOnItemClickListener(this);
		resultList.setOnPullDownListener(this);
		statusView.setLoadErrorListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on each return to the screen, so keys saved by doSearch show up when coming back
		// from a result screen.
		refreshHistory();
		// 统计上传
		Analytics.getInstance().onPageStart("refer:" + getRefer(), "source:" + source, "rseq:" + getReferSeq());
	}

	/**
	 * 刷新搜索历史记录
	 */
	private void refreshHistory() {
		if (searchType == SEARCH_TYPE_VIDEO) {
			List<SearchHistory> allHistory = titleView.searchHistoryDao.getAll();
			// Empty history hides the whole area and leaves the history view unchanged.
			if (CommonUtil.isEmpty(allHistory)) {
				historyArea.setVisibility(View.GONE);
				return;
			}
			// The show-all toggle appears only above four entries: 5 entries show it, 4 hide it.
			showAllArea.setVisibility(allHistory.size() > 4 ? View.VISIBLE : View.GONE);
			historyArea.setVisibility(View.VISIBLE);
			searchHistoryView.setSearchHistory(allHistory);
		} else {
			List<SearchTopicHistory> allHistory = titleView.topicHistoryDao.getAll();
			if (CommonUtil.isEmpty(allHistory)) {
				historyArea.setVisibility(View.GONE);
				return;
			}
			showAllArea.setVisibility(allHistory.size() > 4 ? View.VISIBLE : View.GONE);
			historyArea.setVisibility(View.VISIBLE);
			searchHistoryView.setSearchTopicHistory(allHistory);
		}
	}

	/**
	 * 执行搜索操作
	 */
	private void doSearch(String key, int source) {
		// An empty key shows a tip and saves nothing.
		if (TextUtils.isEmpty(key)) {
			CommonUtil.showToast(this, R.string.search_search_tips, Toast.LENGTH_SHORT);
		} else {
			if (searchType == SEARCH_TYPE_VIDEO) {
				// The key is saved before the result screen opens, so refreshHistory in onResume
				// lists it.
				titleView.searchHistoryDao.save(key);
				SearchResultActivity.launch(this, key, this.source, source);
			} else {
				titleView.topicHistoryDao.save(key);
				// 执行频道搜索
				TopicSearchResultActivity.launch(this, key, this.source, source);
			}
			// Input cleared and overlays hidden so the screen is plain when the user comes back.
			titleView.searchInput.setText("");
			hideOverlays();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == titleView.backButton) {
			handleBack();
		} else if (v == titleView.voiceButton) {
			CommonUtil.startVoiceRecognition(this);
		} else if (v == titleView.searchButton) {
			String searchKey = titleView.searchInput.getText().toString();
			doSearch(searchKey, SOURCE_BUTTON);
		} else if (v == showAllArea) {
			toggleHistory();
		} else if (v == titleView.searchInput) {
			// Tapping an empty input reopens the history area that hideOverlays or back had
			// hidden.
			if (StringUtil.isNull(titleView.searchInput.getText().toString())) {
				historyScroll.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 控制历史记录展开和收缩
	 */
	private void toggleHistory() {
		// Flips the expanded state and swaps the icon between more and less.
		if (historyExpanded) {
			historyExpanded = false;
			searchHistoryView.collapse();
			showAllIcon.setBackgroundResource(R.drawable.ic_more_history);
		} else {
			historyExpanded = true;
			searchHistoryView.expand();
			showAllIcon.setBackgroundResource(R.drawable.ic_less_history);
		}
	}

	@Override
	public void onBackPressed() {
		handleBack();
	}

	/**
	 * Unlike handleBack, hides both layers in one call and never finishes.
	 */
	public void hideOverlays() {
		if (titleView.suggestLayout.getVisibility() == View.VISIBLE) {
			titleView.suggestLayout.setVisibility(View.GONE);
		}
		// 隐藏最近搜索记录区域
		if (historyScroll.getVisibility() == View.VISIBLE) {
			historyScroll.setVisibility(View.GONE);
		}
	}

	/**
	 * 对返回键处理情况
	 */
	private void handleBack() {
		// Closes one layer per press: suggestions first, then history, then the screen.
		if (titleView.suggestLayout.getVisibility() == View.VISIBLE) { // 清除蒙层是否显示
			titleView.suggestLayout.setVisibility(View.GONE);
		} else if (historyScroll.getVisibility() == View.VISIBLE) { // 历史记录区域是否显示
			historyScroll.setVisibility(View.GONE);
		} else {
			finish();
		}
	}

	@Override
	public void finish() {
		Intent intent = new Intent();
		// Every close, from the back button or handleBack, returns RESULT_OK with the flag, false
		// unless a child reported a change.
		intent.putExtra("extra_topic_change_like", likeChanged);
		setResult(RESULT_OK, intent);
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Request 1 is voice recognition; the first result string is searched with
			// SOURCE_VOICE.
			case 1:
				ArrayList<String> voiceResults = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				String voiceKey = voiceResults.get(0);
				// 以第一个识别结果执行搜索
				doSearch(voiceKey, SOURCE_VOICE);
				break;
			case 107:
				// Request 107: its flag replaces likeChanged; with null data the method returns
				// without calling super.
				if (data != null) {
					likeChanged = data.getBooleanExtra("extra_topic_change_like", false);
				} else {
					return;
				}
				break;
			default:
				break;
			}
		}
		// Results other than RESULT_OK skip the switch but still reach super.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent == resultList) {
			// List positions count header views; with one header, tapping position 1 opens item 0.
			position -= resultList.getHeaderViewsCount();
			TopicSearchResultActivity.launchWithTopic(this, (Topic) resultAdapter.getItems().get(position), source, SOURCE_LIST);
		}
	}

	@Override
	public void onCompleted() {
		// Completion and load-more both start the hot topics request again; onRefresh and onReset
		// do nothing.
		loadData();
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		loadData();
	}

	@Override
	public void onReset() {
	}
}

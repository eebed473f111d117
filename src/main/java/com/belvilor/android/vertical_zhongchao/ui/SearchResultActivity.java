/*
 * Runs keyword search results in two tabs, videos and playlists, each a BaseSearchfragment hosted
 * by a ViewPager. search() validates the keyword, stores it with a source type, hides the
 * suggestion panel, saves the keyword to history, marks the fragments active and tells the visible
 * one to show. A search starts from the search button (source 0), a suggestion row (1), a voice
 * result (4), the keyboard action listener or the static performSearch. Results from child screens
 * may set topicChanged, which finish always returns to the caller. A recommended-topics strip can
 * be laid over the content view and removed later.
 */
package com.belvilor.android.vertical_zhongchao.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvilor.android.framework.store.model.SearchHistory;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.HorizontalScrollTopicsView;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.SearchTitleView;
import com.belvilor.android.vertical_zhongchao.ui.fragments.BaseSearchfragment;
import com.belvilor.android.vertical_zhongchao.ui.fragments.SearchPlayListFragment;
import com.belvilor.android.vertical_zhongchao.ui.fragments.SearchVideoFragment;
import com.belvilor.android.vertical_zhongchao.ui.widget.indicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityResultDispatcher;
import unnamed.SearchPageChangeListener;
import unnamed.SearchResultPagerAdapter;
import unnamed.SearchSubmitListener;

public class SearchResultActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * 视频tab
	 */
	public static final int TAB_VIDEO = 0;
	/**
	 * 视频列表tab
	 */
	public static final int TAB_PLAYLIST = 1;
	
	/**
	 * Matches the fragments array size and the TAB_VIDEO/TAB_PLAYLIST indexes 0 and 1.
	 */
	public static final int TAB_COUNT = 2;
	private String keyword = "";
	private int sourceType;
	
	private SearchTitleView titleView;
	private View topicsContainer;
	
	private TabPageIndicator pageIndicator;
	private ViewPager viewPager;
	private SearchResultPagerAdapter pagerAdapter;
	private BaseSearchfragment[] fragments;

	/**
	 * Created at field initialisation with this activity; it is attached to the search input in
	 * initListeners.
	 */
	private TextView.OnEditorActionListener editorActionListener = new SearchSubmitListener(this);
	/**
	 * Only stored and read through the accessors; nothing in this class acts on it.
	 */
	private boolean loadingResults;
	private boolean topicChanged;

	public static SearchTitleView getTitleView(SearchResultActivity activity) {
		return activity.titleView;
	}

	public static BaseSearchfragment[] getFragments(SearchResultActivity activity) {
		return activity.fragments;
	}

	public static void performSearch(SearchResultActivity activity, String keyword, int sourceType) {
		activity.search(keyword, sourceType);
	}

	@Override
	public String getRefer() {
		// Maps the visible tab to a refer string and throws for any other index. It reads
		// viewPager, so it must not be called before initViews has run.
		String refer = null;
		switch (getCurrentTab()) {
		case TAB_VIDEO:
			refer = "psresult_v";
			break;
		case TAB_PLAYLIST:
			refer = "psresult_pl";
			break;
		default:
			throw new IllegalArgumentException("refer not find");
		}
		return refer;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layer_global_sreach_result);
		readIntentExtras();
		initViews();
		initListeners();
	}

	public int getCurrentTab() {
		return viewPager.getCurrentItem();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A referSeq of 0 counts as unset and is filled on resume; a value already set is left
		// alone.
		if (fragments[TAB_VIDEO] != null && ((SearchVideoFragment)fragments[TAB_VIDEO]).referSeq == 0) {
			((SearchVideoFragment)fragments[TAB_VIDEO]).referSeq =  getReferSeq();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Only the tab visible at pause time is told its page is hidden.
		fragments[getCurrentTab()].onPageHide();
	}
	
	@Override
	public void onBackPressed() {
		closeSearchOrFinish();
	}
	
	public String getKeyword() {
		return keyword;
	}
	
	private void closeSearchOrFinish() {
		// Back first closes an open suggestion panel, and only finishes the activity when the
		// panel is already hidden.
		if (titleView.suggestLayout.getVisibility() == View.VISIBLE) {
			titleView.suggestLayout.setVisibility(View.GONE);
		} else {
			finish();
		}
	}

	private void search(String keyword, int sourceType) {
		// A null or empty keyword shows a tip and leaves keyword, sourceType and the fragments
		// untouched.
		if (TextUtils.isEmpty(keyword)) {
			CommonUtil.showToast(this, R.string.search_search_tips, Toast.LENGTH_SHORT);
		} else {
			this.keyword = keyword;
			this.sourceType = sourceType;
			titleView.setShowSearchResult(false);
			titleView.suggestLayout.setVisibility(View.GONE);
			titleView.searchHistoryDao.save(keyword);
			// Every fragment becomes active, but only the visible tab gets onPageShow here.
			for (int i = 0; i < fragments.length; i++) {
				if (fragments != null && fragments[i] != null) {
					fragments[i].setActive(true);
				}
			}
			int index = viewPager.getCurrentItem();
			if (fragments != null && fragments[index] != null) {
				fragments[index].onPageShow();
			}
			// Hides the soft keyboard opened for the search input once a search is submitted.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				imm.hideSoftInputFromWindow(titleView.searchInput.getWindowToken(), 0);
			}
		}
	}
	
	public void setLoadingResults(boolean loadingResults) {
		this.loadingResults = loadingResults;
	}

	public boolean isLoadingResults() {
		return loadingResults;
	}
	
	private void readIntentExtras() {
		// A missing extra makes keyword null, replacing the "" default.
		keyword = getIntent().getStringExtra("keyword");
		sourceType = getIntent().getIntExtra("sourceType", 0);
	}

	private void initViews() {
		titleView = (SearchTitleView) findViewById(R.id.v_search_title);
		titleView.setSearchType(1);
		titleView.init();
		titleView.setKeyword(keyword);
		pageIndicator = (TabPageIndicator) findViewById(R.id.page_indicator);
		pageIndicator.setTabTextStyle(R.style.tableinditext2);
		viewPager = (ViewPager) findViewById(R.id.v_view_pager);
		pagerAdapter = new SearchResultPagerAdapter(this, getSupportFragmentManager());
		SearchResultPagerAdapter.setTitles(pagerAdapter, getResources().getStringArray(R.array.search_home_fragment_name));
		// Fragments are built before the adapter is attached to the pager; both share this
		// activity's refer sequence.
		fragments = new BaseSearchfragment[2];
		fragments[TAB_VIDEO] = SearchVideoFragment.newInstance(getReferSeq());
		fragments[TAB_PLAYLIST] = SearchPlayListFragment.newInstance(getReferSeq());
		viewPager.setAdapter(pagerAdapter);
		pageIndicator.setViewPager(viewPager);
		pageIndicator.setOnPageChangeListener(new SearchPageChangeListener(this, null));
	}

	private void initListeners() {
		titleView.backButton.setOnClickListener(this);
		titleView.voiceButton.setOnClickListener(this);
		titleView.searchButton.setOnClickListener(this);
		titleView.suggestionList.setOnItemClickListener(this);
		titleView.searchInput.setOnEditorActionListener(editorActionListener);
	}
	
	public int getSourceType() {
		return sourceType;
	}
	
	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}
	
	public void setTopicChanged(boolean topicChanged) {
		this.topicChanged = topicChanged;
	}

	public void selectTab(int position) {
		if (viewPager != null) {
			viewPager.setCurrentItem(position);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == titleView.backButton) {
			closeSearchOrFinish();
		} else if (v == titleView.voiceButton) {
			CommonUtil.startVoiceRecognition(this);
		} else if (v == titleView.searchButton) {
			// Typed searches use source type 0, compared with 1 for suggestions and 4 for voice.
			search(titleView.searchInput.getText().toString(), 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes to the dispatcher first, whatever its code or result.
		ActivityResultDispatcher.getInstance().dispatchResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				// Request code 1 carries speech results; the first candidate becomes the keyword
				// and is also shown in the title input.
				ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				String str = results.get(0);
				search(str, 4);
				titleView.setKeyword(str);
				break;
			case 100:
				// Codes 100 and 103 only ever set topicChanged to true; nothing here sets it back
				// to false.
				if (data != null && data.getBooleanExtra("extra_topic_change_like", false)) {
					topicChanged = true;
				}
				break;
			case 103:
				if (data != null && data.getBooleanExtra("extra_topic_change_like", false)) {
					topicChanged = true;
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent == titleView.suggestionList) {
			// A null history entry for the tapped row is ignored.
			SearchHistory history = titleView.videoSuggestAdapter.getHistory(position);
			if (history != null) {
				search(history.keyword, 1);
				titleView.setKeyword(history.keyword);
			}
		}
	}

	@Override
	public void finish() {
		// The result is RESULT_OK even when leaving via back, so the caller always receives the
		// topic flag.
		Intent intent = new Intent();
		intent.putExtra("extra_topic_change_like", topicChanged);
		setResult(Activity.RESULT_OK, intent);
		super.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	public  static void launch(Activity activity, String keyword, String refer, int sourceType){
		Intent intent = new Intent(activity, SearchResultActivity.class);
		intent.putExtra("keyword", keyword);
		intent.putExtra("refer", refer);
		intent.putExtra("sourceType", sourceType);
		// Started for a result with request code 107, which is how the caller receives the topic
		// flag set in finish.
		activity.startActivityForResult(intent, 107);
	}

	public void showRecommendedTopics(Topic curTopic, List<Topic> topics) {
		if (!CommonUtil.isEmpty(topics)) {
			// A new container is inflated and added to the content view on each call, and
			// topicsContainer keeps only the latest one. An empty or null topic list adds nothing.
			topicsContainer = LayoutInflater.from(currentActivity).inflate(R.layout.include_show_recom_topics, null);
			ViewGroup vp = (ViewGroup) getWindow().findViewById(android.R.id.content);
			vp.addView(topicsContainer);
			HorizontalScrollTopicsView horizontalScrollTopicsView = (HorizontalScrollTopicsView) topicsContainer.findViewById(R.id.hsl_recom_topics);
			horizontalScrollTopicsView.setCurTopic(curTopic);
			horizontalScrollTopicsView.setColseable(0);
			horizontalScrollTopicsView.setOtherInfo(this.keyword);
			horizontalScrollTopicsView.setRefer("psresult_l");
			horizontalScrollTopicsView.setTopics(topics);
			Animation anim = AnimationUtils.loadAnimation(currentActivity, R.anim.slide_in_bottom);
			horizontalScrollTopicsView.clearAnimation();
			horizontalScrollTopicsView.startAnimation(anim);
		}
	}
	
	public void hideRecommendedTopics() {
		ViewGroup vp = (ViewGroup) getWindow().findViewById(android.R.id.content);
		// Removes only the container stored by the most recent showRecommendedTopics call.
		vp.removeView(topicsContainer);
	}
}

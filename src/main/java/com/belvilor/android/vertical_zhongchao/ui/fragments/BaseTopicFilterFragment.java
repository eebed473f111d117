/*
 * Base for feed fragments filtered by a row of topic chips. The row appears twice, as a header
 * scrolled with the list and as a copy pinned in the layout, and both are kept in step for topics,
 * selection and horizontal scroll. Chips are the liked topics, capped at 10, placed between fixed
 * entries "-2" and "-3" at the front and "-4" at the end. selectedCid records the chosen chip, and
 * a tap on "-4" opens topic search instead of filtering. A receiver for "action_topic_change" is
 * registered in onCreate and removed in onDestroy. Call onAttach, then initHeaders, then
 * initTopics, because each step uses what the previous one set.
 */
package com.belvilor.android.vertical_zhongchao.ui.fragments;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.WaquApplication;
import com.belvilor.android.vertical_zhongchao.content.TopicContent;
import com.belvilor.android.vertical_zhongchao.ui.MainActivity;
import com.belvilor.android.vertical_zhongchao.ui.TopicSearchActivity;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.FilterTopicHeaderView;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.TopicSelectView;

import java.util.List;

import unnamed.CompletionListener2;
import unnamed.LoadListener;
import unnamed.OnItemClickListener;
import unnamed.TopicFilterChangeReceiver;
import unnamed.TopicFilterClickListener;
import unnamed.TopicFilterCollapseRunnable;
import unnamed.TopicFilterHideRunnable;
import unnamed.TopicFilterItemClickListener;
import unnamed.TopicFilterScrollSyncListener;

public abstract class BaseTopicFilterFragment extends BaseAdShowFragment 
									implements View.OnClickListener, OnItemClickListener, LoadListener, CompletionListener2 {
	
	/**
	 * Values passed to loadData and requestData; chip changes, pull-to-refresh and completion use
	 * REFRESH, and MORE is requested only while loading is false.
	 */
	protected static final int LOAD_TYPE_FIRST = 1;
	protected static final int LOAD_TYPE_REFRESH = 2;
	protected static final int LOAD_TYPE_MORE = 3;
	
	public FilterTopicHeaderView topicHeader, pinnedTopicHeader;
	public TopicSelectView topicSelectView;
	public String selectedCid;
	
	public boolean topicFilterEnabled;
	/** 正在请求列表 */
	public boolean loading;
	private TopicFilterChangeReceiver topicChangeReceiver;
	private Activity hostActivity;
	
	// Accessors for the helper listeners and runnables
	public static Activity getHostActivity(BaseTopicFilterFragment fragment) {
		return fragment.hostActivity;
	}
	
	/**
	 * Static bridge that lets the helper listeners and runnables call the private applyTopics.
	 */
	public static void refreshTopics(BaseTopicFilterFragment fragment) {
		fragment.applyTopics();
	}
	
	/**
	 * 加载某类型的视频
	 * 
	 * 自定义的方法建议使用参数，参数值为常量
	 * 
	 * @param loadType
	 */
	public abstract void loadData(int loadType);
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.hostActivity = activity;
	}
	
	/**
	 * Needs hostActivity, so it must run after onAttach; rootView must contain the pinned header
	 * R.id.fth_view.
	 */
	protected void initHeaders(View rootView){
		topicHeader = new FilterTopicHeaderView(hostActivity);
		topicHeader.setTopicOnClickListener(this);
		pinnedTopicHeader = (FilterTopicHeaderView) rootView.findViewById(R.id.fth_view);
		pinnedTopicHeader.setTopicOnClickListener(this);
		topicHeader.moreButton.setOnClickListener(this);
		pinnedTopicHeader.moreButton.setOnClickListener(this);
		topicHeader.topicListView.setOnHScrollListener(new TopicFilterScrollSyncListener(this));
		pinnedTopicHeader.topicListView.setOnHScrollListener(new TopicFilterScrollSyncListener(this));
	}
	
	protected void initTopics() {
		// loadTopicList always adds 3 fixed entries, so a size of 3 means there are no liked
		// topics: the row is [-2, -3, -4] and "-3" is selected. Otherwise, a selectedCid that is
		// empty or absent from the list falls back to "-2".
		List<Topic> topics = loadTopicList();
		topicHeader.setTopics(topics);
		pinnedTopicHeader.setTopics(topics);
		Topic t = new Topic();
		if (topics.size() == 3) {
			selectedCid = "-3";
			t.cid = selectedCid;
			topicHeader.setSelectedCid("-3");
			topicHeader.topicListView.setSelection(topics.indexOf(t));
			pinnedTopicHeader.setSelectedCid("-3");
			pinnedTopicHeader.topicListView.setSelection(topics.indexOf(t));
		} else {
			t.cid = selectedCid;
			if (StringUtil.isNull(selectedCid) || !topics.contains(t)) {
				selectedCid = "-2";
			} 
			topicHeader.setSelectedCid(selectedCid);
			pinnedTopicHeader.setSelectedCid(selectedCid);
		}
		pinnedTopicHeader.post(new TopicFilterHideRunnable(this));
	}
	
	public void updateTopics(List<Topic> topics) {
		// Acts only while nothing is selected and the list is non-empty. More than 3 entries
		// selects "-1" and loads the list into both rows; more than 10 also collapses both
		// headers. For example, 12 entries do both, and 3 entries do neither.
		if (StringUtil.isNull(selectedCid) && !CommonUtil.isEmpty(topics)) {
			if (topics.size() > 3) {// 有关注主题，默认选中为全部主题
				selectedCid = "-1";
				topicHeader.setTopics(topics);
				pinnedTopicHeader.setTopics(topics);
				topicHeader.setSelectedCid("-1");
				pinnedTopicHeader.setSelectedCid("-1");
			}
			if (topics.size() > 10) {// 超过10个订阅
				collapseHeaders();
			}
		}
	}
	
	public void collapseHeaders(){
		topicHeader.collapse();
		pinnedTopicHeader.collapse();
	}
	
	protected List<Topic> loadTopicList() {
		TopicDao dao = DaoManager.getDao(TopicDao.class);
		List<Topic> topics = dao.getLikedTopics();
		
		// Keeps the first 10 liked topics, so with the fixed entries the row holds at most 13.
		if (!CommonUtil.isEmpty(topics) && topics.size() > 10) {
			 topics = topics.subList(0, 10);
		}
		// Adding "-3" at index 0 and then "-2" at index 0 yields the order [-2, -3, liked..., -4].
		topics.add(0, TopicContent.getTopicByType("-3"));
		topics.add(0, TopicContent.getTopicByType("-2"));
		topics.add(TopicContent.getTopicByType("-4"));
		return topics;
	}
	
	@Override
	public void onItemClick(View view, int position) {
		// Both rows are always given the same list, so a position from either row indexes
		// topicHeader's items correctly.
		Topic topic = (Topic) topicHeader.topicAdapter.getItems().get(position);
		// Tapping "-4" keeps the current filter: the selection is restored to selectedCid, or
		// cleared if there is none, and topic search opens with "trc" appended to the refer. Any
		// other chip is scrolled to and selected in both rows, becomes selectedCid, and triggers a
		// refresh.
		if ("-4".equals(topic.cid)) {
			if (StringUtil.isNull(selectedCid)) {
				topicHeader.topicListView.clearSelection();
				pinnedTopicHeader.topicListView.clearSelection();
			} else {
				topicHeader.topicListView.setSelection(topicHeader.indexOfCid(selectedCid));
				pinnedTopicHeader.topicListView.setSelection(pinnedTopicHeader.indexOfCid(selectedCid));
			}
			TopicSearchActivity.start3(hostActivity, getReferPage() + "trc");
		} else {
			topicHeader.topicListView.scrollToPosition(position);
			pinnedTopicHeader.topicListView.scrollToPosition(position);
			topicHeader.topicListView.setSelection(position);
			pinnedTopicHeader.topicListView.setSelection(position);
			selectedCid = topic.cid;
			loadData(LOAD_TYPE_REFRESH);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerTopicReceiver();	
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterTopicReceiver();
	}
	
	private void registerTopicReceiver(){
		topicChangeReceiver = new TopicFilterChangeReceiver(this, null);
		IntentFilter filter = new IntentFilter();
		filter.addAction("action_topic_change");
		// Registered on the application context with a receiver built around this fragment, so
		// onDestroy must unregister it or the fragment stays referenced.
		WaquApplication.getApp().registerReceiver(topicChangeReceiver, filter);
	}
	
	private void unregisterTopicReceiver(){
		if(topicChangeReceiver!=null){
			WaquApplication.getApp().unregisterReceiver(topicChangeReceiver);
		}
	}

	@Override
	public void onClick(View view) {
		if (view == topicHeader.moreButton || view == pinnedTopicHeader.moreButton) {
			showTopicSelector();
		}
	}
	
	/**
	 * Unlike initTopics, if the selected cid is missing from the rebuilt list, the selection is
	 * cleared to "" and a refresh is loaded instead of falling back to "-2". A cid that is still
	 * present is only reselected, with no reload.
	 */
	private void applyTopics() {
		
		List<Topic> topics = loadTopicList();
		topicHeader.setTopics(topics);
		pinnedTopicHeader.setTopics(topics);
		Topic t = new Topic();
		t.cid = selectedCid;
		if (topics.size() == 3) {
			selectedCid = "-3";
			t.cid = selectedCid;
			topicHeader.topicListView.setSelection(topics.indexOf(t));
			pinnedTopicHeader.topicListView.setSelection(topics.indexOf(t));
		} else if (StringUtil.isNull(selectedCid) || !topics.contains(t)) {
			selectedCid = "";
			topicHeader.topicListView.clearSelection();
			topicHeader.topicListView.scrollTo(0, 0);
			pinnedTopicHeader.topicListView.clearSelection();
			pinnedTopicHeader.topicListView.scrollTo(0, 0);
			loadData(LOAD_TYPE_REFRESH);
		} else {
			topicHeader.topicListView.setSelection(topics.indexOf(t));
			pinnedTopicHeader.topicListView.setSelection(topics.indexOf(t));
		}
		
		topicHeader.setSelectedCid(selectedCid);
		pinnedTopicHeader.setSelectedCid(selectedCid);
		pinnedTopicHeader.post(new TopicFilterCollapseRunnable(this));
	}
	
	public void showTopicSelector() {
		// Each call adds a new TopicSelectView over the activity's content view, filled from
		// MainActivity.topics and sliding in from the top. hideTopicSelector removes it and nulls
		// the field, so a hide must follow a show.
		topicSelectView = new TopicSelectView(hostActivity);
		ViewGroup rootView = (ViewGroup) hostActivity.getWindow().findViewById(android.R.id.content);
		rootView.addView(topicSelectView);
		topicSelectView.bindTopics(MainActivity.topics);
		Animation anim = AnimationUtils.loadAnimation(hostActivity, R.anim.slide_in_top);
		topicSelectView.clearAnimation();
		topicSelectView.startAnimation(anim);
		topicSelectView.setOnClickListener(new TopicFilterClickListener(this));
		topicSelectView.topicGrid.setOnItemClickListener(new TopicFilterItemClickListener(this));
	}
	
	public void hideTopicSelector() {
		Animation anim = AnimationUtils.loadAnimation(hostActivity, R.anim.slide_out_top);
		topicSelectView.clearAnimation();
		topicSelectView.startAnimation(anim);
		ViewGroup rootView = (ViewGroup) hostActivity.getWindow().findViewById(android.R.id.content);
		rootView.removeView(topicSelectView);
		topicSelectView = null;
	}
	
	protected abstract String getReferPage();

	/** 按类型(LOAD_TYPE_*)请求列表 */
	public abstract void requestData(int type);

	/**
	 * 刷新后回到列表顶部，新的推荐已看过
	 */
	public void onDataLoaded() {
		// Resets adOffset because the list starts over, then jumps to the first row;
		// autoPlayListView must already be set by the subclass.
		resetAdOffset();
		autoPlayListView.setSelection(0);
	}

	@Override
	public void onPageHide() {
		// autoPlayListView stays null until a subclass assigns it, so the check guards calls made
		// before the list exists.
		if (autoPlayListView != null) {
			autoPlayListView.stopAutoPlay();
		}
	}

	@Override
	public void onRefresh2() {
		// Refreshes only once the list exists; onRefresh, by contrast, requests without this
		// check.
		if (autoPlayListView != null) {
			requestData(LOAD_TYPE_REFRESH);
		}
	}

	@Override
	public void onRefresh() {
		requestData(LOAD_TYPE_REFRESH);
	}

	@Override
	public void onLoadMore() {
		// Skips the request while a load is in progress, so scrolling cannot stack up load-more
		// requests.
		if (!loading) {
			requestData(LOAD_TYPE_MORE);
		}
	}

	@Override
	public void onCompleted() {
		requestData(LOAD_TYPE_REFRESH);
	}

	@Override
	public void onReset() {
		// Opens topic search with the plain refer page, without the "trc" suffix used when a chip
		// is tapped.
		TopicSearchActivity.start3(getActivity(), getReferPage());
	}
}

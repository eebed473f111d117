/*
 * Base page for one tab of search results. It builds the result list, the load-status view and two
 * topic header rows (one scrolled inside the list, one pinned in the layout), wires the pull-down,
 * error and topic listeners, and leaves fetching to the subclass's loadData. Type 2 is used for a
 * fresh load and type 3 for loading more. The host must be a SearchResultActivity, captured in
 * onAttach before onCreateView, because the headers, the adapter and the analytics events use it.
 */
package com.belvilor.android.vertical_zhongchao.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.content.SearchContent;
import com.belvilor.android.vertical_zhongchao.content.TopicContent;
import com.belvilor.android.vertical_zhongchao.ui.SearchResultActivity;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.FilterTopicHeaderView;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.LoadStatusView;
import com.belvilor.android.vertical_zhongchao.ui.widget.ScrollOverListView;

import java.util.List;

import unnamed.CompletionListener2;
import unnamed.HideSearchViewRunnable;
import unnamed.LoadListener;
import unnamed.MixedCardAdapter2;
import unnamed.OnItemClickListener;
import unnamed.SearchScrollSyncListener;
import unnamed.SearchTopicClickListener;

/**
 * 搜索结果基础页面
 * 
 */
public abstract class BaseSearchfragment extends BaseFragment implements CompletionListener2, LoadListener{

	public ScrollOverListView listView;
	public LoadStatusView statusView;
	public MixedCardAdapter2 adapter;
	public SearchContent searchContent;
	public FilterTopicHeaderView topicHeader, pinnedTopicHeader;
	/**
	 * Load type that onCompleted passes to loadData; it defaults to 3.
	 */
	public int loadType = 3;
	public SearchResultActivity searchActivity;
	public String cid;
	protected View rootView;
	public boolean active;
	public int refreshType;
	public boolean isLoading;
	public int searchPos;
	public long referSeq;
	//主题点击事件
	private OnItemClickListener itemClickListener = new SearchTopicClickListener(this);
	
	/**
	 * 
	 * 自定义的方法建议使用参数，参数值为常量
	 * 
	 * @param loadType
	 */
	public abstract void loadData(int loadType);
	
	protected void createContentView(LayoutInflater inflater) {
		// Inflated without a parent; the fragment framework attaches the returned view itself.
		rootView = inflater.inflate(R.layout.layer_search_result_fragment, null);
		listView = (ScrollOverListView) rootView.findViewById(R.id.lv_search_result);
		statusView = (LoadStatusView) rootView.findViewById(R.id.v_status);
		pinnedTopicHeader = (FilterTopicHeaderView) rootView.findViewById(R.id.fth_view);
		topicHeader = new FilterTopicHeaderView(searchActivity);
		adapter = new MixedCardAdapter2(searchActivity, getRefer());
		listView.setAdapter(adapter);
	}
	
	
	public void setActive(boolean isActive){
		active = isActive;
	}
	
	@Override
	public void onAttach(Activity activity) {
		searchActivity = (SearchResultActivity) activity;
		super.onAttach(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
		// The views are built and the first load runs only once per instance. Later calls reuse
		// rootView and first detach it from its old parent, since a view can have only one parent.
		if (rootView == null) {
			createContentView(inflater);
			bindListeners();
			loadData(2);
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}
	
	
	/**
	 * 界面加载完成后，绑定事件
	 */
	private void bindListeners() {
		listView.setOnPullDownListener(this);
		statusView.setLoadErrorListener(this);
		//固定的topicheader点击事件
		topicHeader.topicListView.setOnItemClickListener(itemClickListener);
		pinnedTopicHeader.topicListView.setOnItemClickListener(itemClickListener);
		//两个TopicHeader左右滚动的同步
		topicHeader.topicListView.setOnHScrollListener(new SearchScrollSyncListener(this));
		pinnedTopicHeader.topicListView.setOnHScrollListener(new SearchScrollSyncListener(this));
	}
	
	/**
	 * 回到下拉刷新，加载数据
	 */
	@Override
	public void onRefresh2() {
		// Runs only after the view exists and while active is true. The adapter is cleared first,
		// so the new results replace the old ones instead of being appended.
		if (rootView != null && active) {
			if (adapter != null) {
				adapter.clearItems();
			}
			loadData(2);
		}
	}
	
	/**
	 * 页面显示(或被预加载)时，加载新关键词的结果
	 */
	@Override
	public void onPageShow() {
		// Sets active back to false after refreshing, so another refresh needs setActive(true)
		// first.
		onRefresh2();
		active = false;
	}

	/**
	 * 加载更多，滚动listView
	 */
	@Override
	public void onLoadMore() {
		loadData(3);
	}
	
	/**
	 * 加载数据
	 */
	@Override
	public void onRefresh() {
		// Records refreshType 5 before loading, then scrolls the in-list topic row back to its
		// first item.
		refreshType = 5;
		loadData(2);
		topicHeader.topicListView.smoothScrollTo(0, 0);
	}
	
	/**
	 * 加载完毕
	 */
	@Override
	public void onCompleted() {
		// Loads again with loadType, which stays 3 unless something changes it.
		loadData(loadType);
	}
	
	/**
	 * 重新加载
	 */
	@Override
	public void onReset() { }
	
	/**
	 * 显示主题列表，listView顶部
	 * @param topics
	 */
	public void showTopics(List<Topic> topics) {
		// Inserts the "-1" topic at index 0 of the caller's list, which changes that list. The
		// header is added only while the list has at most one header view, so later calls do not
		// add it a second time; the pinned copy gets the same topics.
		if (CommonUtil.isEmpty(topics)) {
			//没有则隐藏
			listView.removeHeaderView(topicHeader);
		}else {
			//加入全部主题
			topics.add(0,TopicContent.getTopicByType("-1"));
			// 添加头部
			if (listView.getHeaderViewsCount()<=1) {
				listView.addHeaderView(topicHeader);
			}
			topicHeader.setTopics(topics);
			topicHeader.topicListView.scrollToPosition(0);
			pinnedTopicHeader.setTopics(topics);
			pinnedTopicHeader.topicListView.scrollToPosition(0);
			// 显示时调整列表位置
			pinnedTopicHeader.post(new HideSearchViewRunnable(this));
			
			// Joins the cids with a trailing "~": for topics 7 and 9 the event carries "-1~7~9~",
			// since "-1" was prepended above.
			StringBuilder sb = new StringBuilder();
			for (Topic t : topics) {
				sb.append(t.cid).append("~");
			}
			Analytics.getInstance().event("ldc",
					"cids:" + sb.toString(),
					"refer:" + getRefer(),
					"rseq:" + searchActivity.getReferSeq());
			Analytics.getInstance().event("chipps", "refer:" + getRefer(),
					"pos:0", "rseq:" + searchActivity.getReferSeq());
		}
	}
	
	/**
	 * 统计
	 */
	public abstract String getRefer();
}

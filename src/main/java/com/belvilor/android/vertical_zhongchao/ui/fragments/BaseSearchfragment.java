package com.belvilor.android.vertical_zhongchao.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.CommonUtil;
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
	public LoadStatusView loadStatusView;
	public MixedCardAdapter2 contentAdapter;
	public SearchContent searchContent;
	public FilterTopicHeaderView topicHeader, pinnedTopicHeader;
	public int loadType = 3;
	public SearchResultActivity resultActivity;
	public String searchKey;
	protected View rootView;
	public boolean active;
	public int refreshType;
	//主题点击事件
	private OnItemClickListener itemClickListener = new SearchTopicClickListener(this);
	
	/**
	 * 
	 * 自定义的方法建议使用参数，参数值为常量
	 * 
	 * @param loadType
	 */
	public abstract void loadData(int loadType);
	
	protected abstract void createContentView(LayoutInflater inflater);
	
	
	public void setActive(boolean isActive){
		active = isActive;
	}
	
	@Override
	public void onAttach(Activity activity) {
		resultActivity = (SearchResultActivity) activity;
		super.onAttach(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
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
		loadStatusView.setLoadErrorListener(this);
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
		if (rootView != null && active) {
			if (contentAdapter != null) {
				contentAdapter.clearData();
			}
			loadData(2);
		}
	}
	
	/**
	 * 加载更多，滚动listView
	 */
	@Override
	public void onLoadMore() {
		refreshType = 5;
		loadData(2);
		topicHeader.topicListView.smoothScrollTo(0, 0);
	}
	
	/**
	 * 加载数据
	 */
	@Override
	public void onRefresh() {
		loadData(3);
	}
	
	/**
	 * 加载完毕
	 */
	@Override
	public void onCompleted() {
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
			
			StringBuilder sb = new StringBuilder();
			for (Topic t : topics) {
				sb.append(t.cid).append("~");
			}
			Analytics.getInstance().event("ldc",
					"cids:" + sb.toString(),
					"refer:" + getReferPage(),
					"rseq:" + resultActivity.getReferSeq());
			Analytics.getInstance().event("chipps", "refer:" + getReferPage(),
					"pos:0", "rseq:" + resultActivity.getReferSeq());
		}
	}
	
	/**
	 * 统计
	 */
	protected abstract String getReferPage();
}

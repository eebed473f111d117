package com.belvilor.android.vertical_zhongchao.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.ZeromVideoDao;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.store.model.ZeromVideo;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.DownLoadManagerActivity;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.LoadStatusView;
import com.belvilor.android.vertical_zhongchao.ui.widget.ScrollOverListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.IndexCallback;
import unnamed.LoadListener;
import unnamed.LoadState;
import unnamed.LocalFragmentClickListener;
import unnamed.LocalHideRunnable;
import unnamed.LocalItemComparator;
import unnamed.LocalScrollSyncListener;
import unnamed.OnItemChangedListener;
import unnamed.TopicPosition;
import unnamed.VideoCardAdapter;

/**
 * 离线标签：自动下载(0流量)的视频，按话题分组筛选；话题条在列表头，滚出后固定在顶部
 */
public class LocalFragment extends BaseFragment implements View.OnClickListener, IndexCallback, LoadListener {

	private static final long serialVersionUID = 1L;

	private ScrollOverListView listView;
	private LoadStatusView statusView;
	/** 固定在顶部的话题条 */
	private TopicPage leftPage;
	/** 列表头里的话题条 */
	private TopicPage rightPage;
	private VideoCardAdapter adapter;
	/** 选中的话题，空为全部 */
	private String selectedCid = "";

	public static TopicPage getLeftPage(LocalFragment fragment) {
		return fragment.leftPage;
	}

	public static TopicPage getRightPage(LocalFragment fragment) {
		return fragment.rightPage;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout rootView = (FrameLayout) inflater.inflate(R.layout.layer_local_videos, container, false);
		listView = (ScrollOverListView) rootView.findViewById(R.id.home_list);
		statusView = (LoadStatusView) rootView.findViewById(R.id.lsv_status);
		rightPage = new TopicPage(this);
		listView.addHeaderView(rightPage);
		leftPage = new TopicPage(this);
		rootView.addView(leftPage, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
		adapter = new VideoCardAdapter(getActivity(), "pzerom");
		listView.setAdapter(adapter);
		listView.setOnScrollChanged(this);
		listView.setOnPullDownListener(this);
		refreshData();
		leftPage.post(new LocalHideRunnable(this));
		return rootView;
	}

	/** 重新读取已下载的视频 */
	public void refreshData() {
		if (adapter == null) {
			return;
		}
		List<ZeromVideo> videos = DaoManager.getDao(ZeromVideoDao.class).getDownloadedList(true);
		Map<String, TopicPosition> counts = TopicPosition.countByTopic(videos);
		if (!counts.containsKey(selectedCid)) {
			selectedCid = "";
		}
		List<TopicPosition> topics = new ArrayList<TopicPosition>(counts.values());
		Collections.sort(topics, new LocalItemComparator(this));
		leftPage.setTopics(topics, selectedCid);
		rightPage.setTopics(topics, selectedCid);

		List<Video> shown = new ArrayList<Video>();
		for (Video video : videos) {
			if ("".equals(selectedCid) || (video.getTopic() != null && selectedCid.equals(video.getTopic().cid))) {
				shown.add(video);
			}
		}
		adapter.setItems(shown);
		adapter.notifyDataSetChanged();
		listView.refreshComplete();
		statusView.setStatus(videos.isEmpty() ? LoadState.STATUS_EMPTY : LoadState.STATUS_COMPLETION, "pzerom");
	}

	/** 话题条里的下载管理入口 */
	public void onHeaderClick() {
		DownLoadManagerActivity.launch(getActivity());
	}

	/** 选中话题 */
	@Override
	public void onClick(View v) {
		selectedCid = (String) v.getTag();
		refreshData();
	}

	/** 列表头滚出屏幕后显示顶部的话题条 */
	@Override
	public void onStateChanged(int index) {
		leftPage.setVisibility(index >= listView.getHeaderViewsCount() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onPageShow() {
		refreshData();
	}

	@Override
	public void onRefresh() {
		refreshData();
	}

	@Override
	public void onLoadMore() {
	}

	/**
	 * 话题条：横向滚动的话题和下载管理入口，两条话题条滚动同步
	 */
	public static class TopicPage extends LinearLayout {

		public TopicScrollView scrollView;
		private final LinearLayout topicLayout;
		private final LocalFragment fragment;

		TopicPage(LocalFragment fragment) {
			super(fragment.getActivity());
			this.fragment = fragment;
			scrollView = new TopicScrollView(getContext());
			scrollView.listener = new LocalScrollSyncListener(fragment);
			topicLayout = new LinearLayout(getContext());
			scrollView.addView(topicLayout);
			addView(scrollView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			TextView managerView = new TextView(getContext());
			managerView.setText(R.string.menu_down_manager);
			managerView.setOnClickListener(new LocalFragmentClickListener(fragment));
			addView(managerView);
		}

		void setTopics(List<TopicPosition> topics, String selectedCid) {
			topicLayout.removeAllViews();
			addTopic(getContext().getString(R.string.app_all), "", selectedCid);
			for (TopicPosition tp : topics) {
				addTopic(tp.topic.name, tp.topic.cid, selectedCid);
			}
		}

		private void addTopic(String name, String cid, String selectedCid) {
			TextView view = new TextView(getContext());
			view.setText(name);
			view.setPadding(20, 10, 20, 10);
			view.setTag(cid);
			view.setSelected(cid.equals(selectedCid));
			view.setOnClickListener(fragment);
			topicLayout.addView(view);
		}
	}

	/** 滚动时通知另一条话题条 */
	public static class TopicScrollView extends HorizontalScrollView {

		OnItemChangedListener listener;

		TopicScrollView(Context context) {
			super(context);
		}

		@Override
		protected void onScrollChanged(int l, int t, int oldl, int oldt) {
			super.onScrollChanged(l, t, oldl, oldt);
			listener.onItemChanged(this, l, t);
		}
	}
}

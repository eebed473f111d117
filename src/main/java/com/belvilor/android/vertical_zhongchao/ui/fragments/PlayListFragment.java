package com.belvilor.android.vertical_zhongchao.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.content.PlaylistsContent;
import com.belvilor.android.vertical_zhongchao.ui.MainActivity;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.AutoPlayListView;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.LoadStatusView;

import java.util.List;

import unnamed.PlayListRecommendRequest;
import unnamed.MixedCardAdapter;

/**
 * 首页趣单标签：关注主题的推荐趣单流
 */
public class PlayListFragment extends BaseTopicFilterFragment {

	private static final long serialVersionUID = 1L;

	public PlaylistsContent content;
	public String cid = "-1";
	public MixedCardAdapter adapter;
	public AutoPlayListView listView;
	public Handler handler = new PlayListHandler();

	private LoadStatusView statusView;
	private View rootView;

	public static LoadStatusView getStatusView(PlayListFragment fragment) {
		return fragment.statusView;
	}

	public static MainActivity getHost(PlayListFragment fragment) {
		return (MainActivity) fragment.getActivity();
	}

	/**
	 * 1：开始自动播放
	 */
	private class PlayListHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				listView.startAutoPlay();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.layer_home, null);
			listView = (AutoPlayListView) rootView.findViewById(R.id.home_list);
			statusView = (LoadStatusView) rootView.findViewById(R.id.lsv_status);
			autoPlayListView = listView;
			initHeaders(rootView);
			listView.addHeaderView(topicHeader);
			addBannerHeader(listView, getPageRefer());
			adapter = new MixedCardAdapter(getActivity(), getPageRefer());
			listView.setAdapter(adapter);
			listView.setShowHeader();
			listView.setOnPullDownListener(this);
			statusView.setLoadErrorListener(this);
			initTopics();
			refreshBanner();
			loadData(LOAD_TYPE_REFRESH);
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	public String getPageRefer() {
		return "ppl";
	}

	@Override
	protected String getReferPage() {
		return getPageRefer();
	}

	@Override
	public void requestData(int type) {
		new PlayListRecommendRequest(this, type).start();
	}

	/**
	 * 切换主题：按选中的主题重新加载
	 */
	@Override
	public void loadData(int loadType) {
		cid = selectedCid;
		requestData(loadType);
	}

	/**
	 * 趣单加入列表，并按间隔插入信息流广告
	 */
	public List toPlaylistList(List<PlayList> playlists) {
		return withAds(adapter, playlists);
	}

	/**
	 * 当前是视频标签时清除标签上的新视频提示
	 */
	public void updateTab(int tab) {
		if (tab == MainActivity.TAB_PLAYLIST) {
			MainActivity.getTabIndicator(getHost(this)).setTipDotCount(0);
		}
	}

	@Override
	public void onPageShow() {
		if (listView != null) {
			handler.sendEmptyMessageDelayed(1, 100L);
		}
	}
}

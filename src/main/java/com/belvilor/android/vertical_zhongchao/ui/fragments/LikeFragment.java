package com.belvilor.android.vertical_zhongchao.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvilor.android.framework.lib.RequestListener;
import com.belvilor.android.framework.store.model.ScanVideo;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.content.VideosContent;
import com.belvilor.android.vertical_zhongchao.ui.MainActivity;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.AutoPlayListView;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.LoadStatusView;

import java.util.List;

import unnamed.AdConfig;
import unnamed.DialogHelper;
import unnamed.LikeNetworkDialogListener;
import unnamed.LikeRecommendRequest;
import unnamed.LikeRefreshDialogListener;
import unnamed.LoadingDialogs;
import unnamed.MixedCardAdapter;

/**
 * 首页视频标签：关注主题的推荐视频流
 */
public class LikeFragment extends BaseTopicFilterFragment {

	private static final long serialVersionUID = 1L;

	public VideosContent content;
	public String cid = "-1";
	public MixedCardAdapter adapter;
	public AutoPlayListView listView;
	public Handler handler = new LikeHandler();

	private LoadStatusView statusView;
	private Dialog loadingDialog;
	private View rootView;

	public static LoadStatusView getStatusView(LikeFragment fragment) {
		return fragment.statusView;
	}

	public static MainActivity getHost(LikeFragment fragment) {
		return (MainActivity) fragment.getActivity();
	}

	public static Dialog getLoadingDialog(LikeFragment fragment) {
		return fragment.loadingDialog;
	}

	/**
	 * 0：加载过慢，提示网络；1：开始自动播放
	 */
	private class LikeHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0 && loading && adapter.getCount() == 0) {
				DialogHelper.showTwoButtonDialog(getActivity(), getString(R.string.load_net_error), "看离线视频",
						getString(R.string.go_to_refresh), new LikeRefreshDialogListener(LikeFragment.this),
						new LikeNetworkDialogListener(LikeFragment.this));
			} else if (msg.what == 1) {
				listView.startAutoPlay();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.layer_like_video, null);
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
			AdConfig.getInstance().syncAds(new RequestListener() {
				@Override
				public void onComplete(int statusCode, String response) {
					refreshBanner();
					loadData(LOAD_TYPE_REFRESH);
				}
			});
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	public String getPageRefer() {
		return "pvideo";
	}

	@Override
	protected String getReferPage() {
		return getPageRefer();
	}

	@Override
	public void requestData(int type) {
		new LikeRecommendRequest(this, type).start();
	}

	/**
	 * 切换主题：按选中的主题重新加载
	 */
	@Override
	public void loadData(int loadType) {
		cid = selectedCid;
		if (loadType == LOAD_TYPE_REFRESH && adapter.getCount() > 0) {
			loadingDialog = LoadingDialogs.showCancelableProgress(getActivity(), "正在加载");
		}
		requestData(loadType);
	}

	/**
	 * 视频加入列表，并按间隔插入信息流广告
	 */
	public List toVideoList(List<ScanVideo> videos) {
		return withAds(adapter, videos);
	}

	/**
	 * 当前是视频标签时清除标签上的新视频提示
	 */
	public void updateTab(int tab) {
		if (tab == MainActivity.TAB_VIDEO) {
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

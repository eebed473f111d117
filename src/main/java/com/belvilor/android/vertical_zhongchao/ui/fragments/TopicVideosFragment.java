package com.belvilor.android.vertical_zhongchao.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvilor.android.framework.store.model.ScanVideo;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.content.VideosContent;
import com.belvilor.android.vertical_zhongchao.ui.TopicHomeActivity;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.AutoPlayListView;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.LoadStatusView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CompletionListener2;
import unnamed.LoadListener;
import unnamed.MixedCardAdapter;
import unnamed.TopicVideosHandler;
import unnamed.TopicVideosRequest;

/**
 * 话题主页：视频
 */
public class TopicVideosFragment extends BaseFragment implements LoadListener, CompletionListener2 {

	private static final long serialVersionUID = 1L;

	public Topic topic;
	public String sourceRefer;
	public int position;
	public long referSeq;
	public VideosContent videosContent;
	public MixedCardAdapter adapter;
	public AutoPlayListView listView;
	private LoadStatusView statusView;
	private Handler handler = new TopicVideosHandler(this);
	private TopicHomeActivity hostActivity;
	private View rootView;

	public static TopicVideosFragment newInstance(Topic topic, String sourceRefer, int position, long referSeq) {
		TopicVideosFragment fragment = new TopicVideosFragment();
		fragment.topic = topic;
		fragment.sourceRefer = sourceRefer;
		fragment.position = position;
		fragment.referSeq = referSeq;
		return fragment;
	}

	public static LoadStatusView getStatusView(TopicVideosFragment fragment) {
		return fragment.statusView;
	}

	public static Handler getHandler(TopicVideosFragment fragment) {
		return fragment.handler;
	}

	public static TopicHomeActivity getHostActivity(TopicVideosFragment fragment) {
		return fragment.hostActivity;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		hostActivity = (TopicHomeActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.layer_topic_videos, null);
			listView = (AutoPlayListView) rootView.findViewById(R.id.video_list);
			statusView = (LoadStatusView) rootView.findViewById(R.id.v_status);
			adapter = new MixedCardAdapter(hostActivity, "ptopic_v");
			adapter.setRefer(sourceRefer);
			listView.setAdapter(adapter);
			listView.setShowHeader();
			listView.setOnPullDownListener(this);
			statusView.setLoadErrorListener(this);
			new TopicVideosRequest(this, 2).start();
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	/**
	 * 视频转为列表项
	 */
	public List buildItems(List<ScanVideo> videos) {
		return new ArrayList<Object>(videos);
	}

	/**
	 * 刷新后回到列表顶部
	 */
	public void onRefreshed() {
		listView.setSelection(0);
	}

	@Override
	public void onPageShow() {
		if (listView != null) {
			handler.sendEmptyMessageDelayed(1, 100L);
		}
	}

	@Override
	public void onPageHide() {
		if (listView != null) {
			listView.stopAutoPlay();
		}
	}

	@Override
	public void onRefresh() {
		new TopicVideosRequest(this, 2).start();
	}

	@Override
	public void onLoadMore() {
		new TopicVideosRequest(this, 3).start();
	}

	@Override
	public void onCompleted() {
		new TopicVideosRequest(this, 2).start();
	}

	@Override
	public void onReset() {
	}
}

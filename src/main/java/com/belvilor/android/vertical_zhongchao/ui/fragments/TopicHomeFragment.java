package com.belvilor.android.vertical_zhongchao.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.content.CardContent;
import com.belvilor.android.vertical_zhongchao.ui.TopicHomeActivity;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.AutoPlayListView;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.LoadStatusView;

import unnamed.CardStreamAdapter;
import unnamed.CompletionListener2;
import unnamed.LoadListener;
import unnamed.LoadState;
import unnamed.TopicHomeRequest;

/**
 * 话题主页：首页卡片
 */
public class TopicHomeFragment extends BaseFragment implements LoadListener, CompletionListener2 {

	private static final long serialVersionUID = 1L;

	public Topic topic;
	public CardContent cardContent;
	private String sourceRefer;
	private CardStreamAdapter adapter;
	private AutoPlayListView listView;
	private LoadStatusView statusView;
	private TopicHomeActivity hostActivity;
	private View rootView;

	public static TopicHomeFragment newInstance(Topic topic, String sourceRefer, int position, long referSeq) {
		TopicHomeFragment fragment = new TopicHomeFragment();
		fragment.topic = topic;
		fragment.sourceRefer = sourceRefer;
		return fragment;
	}

	public static CardStreamAdapter getAdapter(TopicHomeFragment fragment) {
		return fragment.adapter;
	}

	public static AutoPlayListView getListView(TopicHomeFragment fragment) {
		return fragment.listView;
	}

	public static LoadStatusView getStatusView(TopicHomeFragment fragment) {
		return fragment.statusView;
	}

	public static void showStatus(TopicHomeFragment fragment, LoadState state, String refer) {
		fragment.statusView.setStatus(state, refer);
	}

	public static TopicHomeActivity getHostActivity(TopicHomeFragment fragment) {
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
			adapter = new CardStreamAdapter(hostActivity, "ptopic_h");
			adapter.setRefer(sourceRefer);
			listView.setAdapter(adapter);
			listView.setShowHeader();
			listView.setOnPullDownListener(this);
			statusView.setLoadErrorListener(this);
			new TopicHomeRequest(this, 2, null).start();
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onRefresh() {
		new TopicHomeRequest(this, 2, null).start();
	}

	@Override
	public void onLoadMore() {
		new TopicHomeRequest(this, 3, null).start();
	}

	@Override
	public void onCompleted() {
		new TopicHomeRequest(this, 2, null).start();
	}

	@Override
	public void onReset() {
	}
}

package com.belvilor.android.vertical_zhongchao.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.content.PlaylistsContent;
import com.belvilor.android.vertical_zhongchao.ui.TopicHomeActivity;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.AutoPlayListView;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.LoadStatusView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonPlCardAdapter;
import unnamed.CompletionListener2;
import unnamed.LoadListener;
import unnamed.LoadState;
import unnamed.TopicPlaylistRequest;

/**
 * 话题主页：趣单
 */
public class TopicPlaylistFragment extends BaseFragment implements LoadListener, CompletionListener2 {

	private static final long serialVersionUID = 1L;

	public Topic topic;
	private String sourceRefer;
	public CommonPlCardAdapter adapter;
	public AutoPlayListView listView;
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			listView.startAutoPlay();
		}
	};
	private PlaylistsContent playlistsContent;
	private LoadStatusView statusView;
	private TopicHomeActivity hostActivity;
	private View rootView;

	public static TopicPlaylistFragment newInstance(Topic topic, String sourceRefer, int position, long referSeq) {
		TopicPlaylistFragment fragment = new TopicPlaylistFragment();
		fragment.topic = topic;
		fragment.sourceRefer = sourceRefer;
		return fragment;
	}

	public static void showStatus(TopicPlaylistFragment fragment, LoadState state, String refer) {
		fragment.statusView.setStatus(state, refer);
	}

	public static LoadStatusView getStatusView(TopicPlaylistFragment fragment) {
		return fragment.statusView;
	}

	public static PlaylistsContent getPlaylistsContent(TopicPlaylistFragment fragment) {
		return fragment.playlistsContent;
	}

	public static void setPlaylistsContent(TopicPlaylistFragment fragment, PlaylistsContent content) {
		fragment.playlistsContent = content;
	}

	public static TopicHomeActivity getHostActivity(TopicPlaylistFragment fragment) {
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
			adapter = new CommonPlCardAdapter(hostActivity, "ptopic_pl");
			adapter.setRefer(sourceRefer);
			listView.setAdapter(adapter);
			listView.setShowHeader();
			listView.setOnPullDownListener(this);
			statusView.setLoadErrorListener(this);
			new TopicPlaylistRequest(this, 2, null).start();
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	/**
	 * 趣单转为列表项
	 */
	public List buildItems(List<PlayList> playlists) {
		return new ArrayList<PlayList>(playlists);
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
		new TopicPlaylistRequest(this, 2, null).start();
	}

	@Override
	public void onLoadMore() {
		new TopicPlaylistRequest(this, 3, null).start();
	}

	@Override
	public void onCompleted() {
		new TopicPlaylistRequest(this, 2, null).start();
	}

	@Override
	public void onReset() {
	}
}

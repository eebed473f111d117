package com.belvilor.android.vertical_zhongchao.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.content.PlaylistsContent;
import com.belvilor.android.vertical_zhongchao.player.AbstractRelatePlayFragment;
import com.belvilor.android.vertical_zhongchao.ui.PlayActivity;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.LoadStatusView;
import com.belvilor.android.vertical_zhongchao.ui.widget.ScrollOverListView;

import unnamed.CommonPlCardAdapter;
import unnamed.CompletionListener2;
import unnamed.LoadListener;
import unnamed.LoadState;
import unnamed.RelatePlaylistRequest;

/**
 * 相关趣单(playlist/related.json): 与当前视频所在趣单相近的趣单
 */
public class RelatePlaylistFragment extends AbstractRelatePlayFragment implements LoadListener, CompletionListener2 {

	private static final long serialVersionUID = -1227939717518142102L;

	private CommonPlCardAdapter adapter;
	private ScrollOverListView listView;
	private LoadStatusView statusView;
	private PlaylistsContent content;

	public static RelatePlaylistFragment newInstance(Video video, long referSeq) {
		return (RelatePlaylistFragment) new RelatePlaylistFragment().init(video, referSeq);
	}

	// 供 RelatePlaylistRequest 使用
	/** 当前视频, 它的趣单是请求的 pid */
	public static Video getPlayList(RelatePlaylistFragment f) {
		return f.video;
	}

	public static PlayActivity getHost(RelatePlaylistFragment f) {
		return f.activity;
	}

	public static PlaylistsContent getContent(RelatePlaylistFragment f) {
		return f.content;
	}

	public static void setContent(RelatePlaylistFragment f, PlaylistsContent content) {
		f.content = content;
	}

	public static CommonPlCardAdapter getAdapter(RelatePlaylistFragment f) {
		return f.adapter;
	}

	public static ScrollOverListView getListView(RelatePlaylistFragment f) {
		return f.listView;
	}

	public static LoadStatusView getStatusView(RelatePlaylistFragment f) {
		return f.statusView;
	}

	public static void setLoadStatus(RelatePlaylistFragment f, LoadState status, String pageTag) {
		f.statusView.setStatus(status, pageTag);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.layer_relate_video, container, false);
		listView = (ScrollOverListView) root.findViewById(R.id.v_list);
		statusView = (LoadStatusView) root.findViewById(R.id.v_status);
		statusView.setLoadErrorListener(this);
		adapter = new CommonPlCardAdapter(activity, "pplays_re_pl");
		listView.setAdapter(adapter);
		listView.setOnPullDownListener(this);
		new RelatePlaylistRequest(this, 2, null).start();
		return root;
	}

	public void onFirstPageLoaded() {
		listView.setSelection(0);
	}

	@Override
	public void onRefresh() {
		new RelatePlaylistRequest(this, 2, null).start();
	}

	@Override
	public void onLoadMore() {
		new RelatePlaylistRequest(this, 3, null).start();
	}

	@Override
	public void onCompleted() {
		new RelatePlaylistRequest(this, 2, null).start();
	}

	@Override
	public void onReset() {
	}
}

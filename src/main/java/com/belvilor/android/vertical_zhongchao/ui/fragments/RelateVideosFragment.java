package com.belvilor.android.vertical_zhongchao.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.content.VideosContent;
import com.belvilor.android.vertical_zhongchao.player.AbstractRelatePlayFragment;
import com.belvilor.android.vertical_zhongchao.ui.PlayActivity;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.LoadStatusView;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.PlaylistView;
import com.belvilor.android.vertical_zhongchao.ui.widget.ScrollOverListView;

import unnamed.CompletionListener2;
import unnamed.LoadListener;
import unnamed.LoadState;
import unnamed.RelateVideosMessageHandler;
import unnamed.RelateVideosPlaylistListener;
import unnamed.RelateVideosRequest;
import unnamed.VideoCardAdapter;

/**
 * 相关视频(video/vrv.json): 当前视频所在趣单的视频在前, 然后是话题相近的视频; 第一个没播过的是"下一个"
 */
public class RelateVideosFragment extends AbstractRelatePlayFragment implements LoadListener, CompletionListener2, View.OnClickListener {

	private static final long serialVersionUID = -1227939717518142102L;

	public VideoCardAdapter adapter;
	public Handler handler = new RelateVideosMessageHandler(this);
	private ScrollOverListView listView;
	private LoadStatusView statusView;
	private View playlistHeader;
	private TextView expandAllView;
	private VideosContent content;

	public static RelateVideosFragment newInstance(Video video, long referSeq) {
		return (RelateVideosFragment) new RelateVideosFragment().init(video, referSeq);
	}

	// 供 RelateVideosRequest, RelateVideosMessageHandler, RelateVideosPlaylistListener 使用
	public static Video getVideo(RelateVideosFragment f) {
		return f.video;
	}

	public static PlayActivity getVideoSource(RelateVideosFragment f) {
		return f.activity;
	}

	public static VideosContent getContent(RelateVideosFragment f) {
		return f.content;
	}

	public static void setContent(RelateVideosFragment f, VideosContent content) {
		f.content = content;
		f.showPlaylistHeader();
	}

	/** 翻页时保持趣单的排序 */
	public static String getSortOrder(RelateVideosFragment f) {
		return f.content == null || f.content.playlist == null ? "" : f.content.playlist.orderby;
	}

	public static ScrollOverListView getListView(RelateVideosFragment f) {
		return f.listView;
	}

	public static PlaylistView getPlayListView(RelateVideosFragment f) {
		return f.activity.playlistView;
	}

	public static boolean hasMore(RelateVideosFragment f) {
		return f.content != null && !StringUtil.isNull(f.content.last_pos);
	}

	/** 列表还是空的而服务器还有下一页时, 接着取下一页 */
	public static void requestPage(RelateVideosFragment f, int requestType) {
		if (f.adapter.getCount() == 0 && hasMore(f)) {
			new RelateVideosRequest(f, 3, null).start();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.layer_relate_video, container, false);
		listView = (ScrollOverListView) root.findViewById(R.id.v_list);
		statusView = (LoadStatusView) root.findViewById(R.id.v_status);
		statusView.setLoadErrorListener(this);
		View header = inflater.inflate(R.layout.include_relate_video_header, listView, false);
		playlistHeader = header.findViewById(R.id.llayout_relate_video_header);
		expandAllView = (TextView) header.findViewById(R.id.tv_expand_all);
		expandAllView.setOnClickListener(this);
		listView.addHeaderView(header);
		adapter = new VideoCardAdapter(activity, "pplays");
		adapter.setCurrentVideo(video);
		listView.setAdapter(adapter);
		listView.setOnPullDownListener(this);
		loadData();
		return root;
	}

	public void loadData() {
		new RelateVideosRequest(this, 2, null).start();
	}

	public void reload() {
		if (adapter != null) {
			adapter.clearItems();
			adapter.notifyDataSetChanged();
			loadData();
		}
	}

	@Override
	public void refreshData() {
		reload();
	}

	public void setStatus(LoadState status, String pageTag) {
		statusView.setStatus(status, pageTag);
	}

	/** 第一页到了: 标出下一个要播的视频 */
	public void onFirstPageLoaded() {
		getRelateVideo();
		adapter.notifyDataSetChanged();
	}

	private void showPlaylistHeader() {
		boolean inPlaylist = content != null && content.playlist != null;
		playlistHeader.setVisibility(inPlaylist ? View.VISIBLE : View.GONE);
		if (inPlaylist) {
			expandAllView.setText(content.playlist.name);
		}
	}

	@Override
	public Video getRelateVideo() {
		if (adapter == null) {
			return null;
		}
		for (Video v : adapter.getItems()) {
			if (!activity.getPlayedWids().contains(v.wid)) {
				adapter.setSelectedVideo(v);
				return v;
			}
		}
		return null;
	}

	@Override
	public void onClick(View v) {
		if (v == expandAllView && content != null && content.playlist != null) {
			new RelateVideosPlaylistListener(this).onPlayListSelected(content.playlist);
		}
	}

	@Override
	public void onRefresh() {
		new RelateVideosRequest(this, 2, null).start();
	}

	@Override
	public void onLoadMore() {
		new RelateVideosRequest(this, 3, null).start();
	}

	@Override
	public void onCompleted() {
		loadData();
	}

	@Override
	public void onReset() {
	}
}

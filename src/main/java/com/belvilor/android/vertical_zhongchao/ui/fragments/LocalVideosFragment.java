package com.belvilor.android.vertical_zhongchao.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.KeepVideoDao;
import com.belvilor.android.framework.store.dao.ZeromVideoDao;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.player.AbstractRelatePlayFragment;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.LoadStatusView;
import com.belvilor.android.vertical_zhongchao.ui.widget.ScrollOverListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoadState;
import unnamed.VideoCardAdapter;

/**
 * 离线: 已下载到本地的视频(离线缓存和保存下载的), 没有 WiFi 时从这里接着播放
 */
public class LocalVideosFragment extends AbstractRelatePlayFragment {

	private static final long serialVersionUID = -1227939717518142102L;

	public VideoCardAdapter adapter;

	public static LocalVideosFragment newInstance(Video video, long referSeq) {
		return (LocalVideosFragment) new LocalVideosFragment().init(video, referSeq);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.layer_relate_video, container, false);
		ScrollOverListView listView = (ScrollOverListView) root.findViewById(R.id.v_list);
		LoadStatusView statusView = (LoadStatusView) root.findViewById(R.id.v_status);
		adapter = new VideoCardAdapter(activity, "pplays_lv");
		adapter.setCurrentVideo(video);
		adapter.setItems(loadLocalVideos());
		listView.setAdapter(adapter);
		statusView.setStatus(adapter.getCount() == 0 ? LoadState.STATUS_EMPTY : LoadState.STATUS_COMPLETION, "pplays_lv");
		return root;
	}

	private List<Video> loadLocalVideos() {
		List<Video> videos = new ArrayList<Video>();
		videos.addAll(DaoManager.getDao(ZeromVideoDao.class).getDownloadedList(false));
		videos.addAll(DaoManager.getDao(KeepVideoDao.class).getDownloadedList());
		return videos;
	}

	@Override
	public Video getRelateVideo() {
		List<Video> videos = adapter == null ? loadLocalVideos() : adapter.getItems();
		for (Video v : videos) {
			if (!activity.getPlayedWids().contains(v.wid)) {
				return v;
			}
		}
		return null;
	}
}

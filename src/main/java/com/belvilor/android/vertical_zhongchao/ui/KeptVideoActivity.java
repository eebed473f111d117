package com.belvilor.android.vertical_zhongchao.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.KeepVideoDao;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.KeptVideoItemClickListener;
import unnamed.LoadState;
import unnamed.VideoCardAdapter;
import unnamed.VideoKeepManager;

/**
 * 保存的视频
 */
public class KeptVideoActivity extends KeptBaseActivity {
	private VideoCardAdapter adapter;

	public static VideoCardAdapter getAdapter(KeptVideoActivity activity) {
		return activity.adapter;
	}

	public static void start(Context context, String refer) {
		Intent intent = new Intent(context, KeptVideoActivity.class);
		intent.putExtra("refer", refer);
		((Activity) context).startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupViews();
		titleBar.titleView.setText("保存的视频");
		adapter = new VideoCardAdapter(this, getRefer());
		listView.setAdapter(adapter);
		adapter.setListView(listView);
		editBar.init();
		listView.setOnItemClickListener(new KeptVideoItemClickListener(this));
		reloadList();
	}

	@Override
	public String getRefer() {
		return "pmyv";
	}

	@Override
	protected void reloadList() {
		List<Video> all = new ArrayList<Video>(DaoManager.getDao(KeepVideoDao.class).getVideos());
		List<Video> videos = loadVideos(all);
		onVideosLoaded(all);
		setEditVisibility(CommonUtil.isEmpty(videos) ? View.GONE : View.VISIBLE);
		adapter.setItems(videos);
		adapter.notifyDataSetChanged();
		statusView.setStatus(CommonUtil.isEmpty(videos) ? LoadState.STATUS_EMPTY : LoadState.STATUS_COMPLETION, getRefer());
	}

	/** 保存的视频，按所选频道筛选 */
	private List<Video> loadVideos(List<Video> all) {
		List<Video> videos = new ArrayList<Video>();
		for (Video video : all) {
			if (StringUtil.isNull(categoryFilter) || (video.cid != null && video.cid.contains(categoryFilter))) {
				videos.add(video);
			}
		}
		return videos;
	}

	@Override
	protected void onSelectAll(boolean selected) {
		selectedVideos.clear();
		if (selected) {
			selectedVideos.addAll(adapter.getItems());
		}
		updateSelectionState();
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onDeleteSelected() {
		if (selectedVideos.isEmpty()) {
			CommonUtil.showToast(this, "请选择视频", Toast.LENGTH_SHORT);
		} else {
			VideoKeepManager.deleteVideos(this, selectedVideos, adapter, false, getRefer());
			updateSelectionState();
			reloadList();
		}
	}

	@Override
	protected void onEditStateChanged(boolean reset) {
		if (reset) {
			selectedVideos.clear();
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	protected boolean isAllSelected() {
		return selectedVideos.size() > 0 && selectedVideos.size() == adapter.getCount();
	}

	@Override
	protected void onSearch(String keyword) {
	}

	@Override
	protected void onSearchReset() {
	}

	@Override
	public void onReload() {
		reloadList();
	}

	@Override
	public void onGoHome() {
		finish();
		MainActivity.start(this, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 115 && resultCode == RESULT_OK) {
			reloadList();
		}
	}
}

package com.belvilor.android.vertical_zhongchao.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.PlaylistDao;
import com.belvilor.android.framework.store.dao.ScanVideoDao;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.CommonPlCardAdapter;
import unnamed.LoadState;
import unnamed.PlaylistEmptyCallback;
import unnamed.PlaylistFollowHelper;
import unnamed.PlaylistLoadCallback;
import unnamed.PlaylistSyncHelper;

/**
 * 喜欢(关注)的趣单：先显示本地的，再与服务器同步
 */
public class KeptPlaylistActivity extends KeptBaseActivity {
	private CommonPlCardAdapter adapter;
	private int loadType;

	public static CommonPlCardAdapter getAdapter(KeptPlaylistActivity activity) {
		return activity.adapter;
	}

	public static int getLoadType(KeptPlaylistActivity activity) {
		return activity.loadType;
	}

	public static void loadData(KeptPlaylistActivity activity, int loadType) {
		activity.loadType = loadType;
		activity.reloadList();
	}

	public static void start(Activity activity, String refer) {
		Intent intent = new Intent(activity, KeptPlaylistActivity.class);
		intent.putExtra("refer", refer);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupViews();
		titleBar.titleView.setText("喜欢的趣单");
		adapter = new CommonPlCardAdapter(this, getRefer());
		listView.setAdapter(adapter);
		editBar.init();
		reloadList();
		if (adapter.getCount() == 0) {
			statusView.setStatus(LoadState.STATUS_LOADING, getRefer());
			PlaylistSyncHelper.syncPlaylists(new PlaylistEmptyCallback(this));
		} else {
			PlaylistSyncHelper.syncPlaylists(new PlaylistLoadCallback(this));
		}
	}

	@Override
	public String getRefer() {
		return "pmypl";
	}

	@Override
	protected void reloadList() {
		List<PlayList> playlists = DaoManager.getDao(PlaylistDao.class).getLikedPlaylists();
		ScanVideoDao scanVideoDao = DaoManager.getDao(ScanVideoDao.class);
		for (PlayList playlist : playlists) {
			if (!StringUtil.isNull(playlist.wids)) {
				playlist.videos = scanVideoDao.getPlVideos(Arrays.asList(playlist.wids.split(",")));
			}
		}
		setEditVisibility(CommonUtil.isEmpty(playlists) ? View.GONE : View.VISIBLE);
		adapter.setItems(playlists);
		adapter.notifyDataSetChanged();
		statusView.setStatus(CommonUtil.isEmpty(playlists) ? LoadState.STATUS_EMPTY : LoadState.STATUS_COMPLETION, getRefer());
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

	/**
	 * 取消关注选中的趣单，成功后(onLoadNext)刷新
	 */
	@Override
	protected void onDeleteSelected() {
		if (selectedVideos.isEmpty()) {
			CommonUtil.showToast(this, "请选择趣单", Toast.LENGTH_SHORT);
		} else {
			PlaylistFollowHelper.unfollowPlaylists(this, new ArrayList<Object>(selectedVideos), getRefer(), null);
			selectedVideos.clear();
			updateSelectionState();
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
		MainActivity.start(this, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 115 && resultCode == RESULT_OK) {
			reloadList();
		}
	}
}

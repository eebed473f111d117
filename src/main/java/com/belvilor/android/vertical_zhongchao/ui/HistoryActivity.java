/*
 * Watch-history screen that uses the title bar, list, search bar, edit bar, status view, selection
 * set, category filter and keyword inherited from KeptBaseActivity. It loads every history row
 * from HisVideoDao, can narrow the rows by category, supports select-all and batch delete through
 * PlayHistoryUtil, and runs keyword searches against video titles. historyVideos caches the last
 * read so that category filtering can reuse it without another query.
 */
package com.belvilor.android.vertical_zhongchao.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.HisVideoDao;
import com.belvilor.android.framework.store.model.HisVideo;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.PlayHistoryUtil;
import unnamed.HistoryItemClickListener;
import unnamed.VideoCardAdapter;
import unnamed.CompletionListener2;
import unnamed.LoadState;

public class HistoryActivity extends KeptBaseActivity implements CompletionListener2{
	/**
	 * Last list read from the DAO; filterHistory(false) filters this cache rather than querying
	 * again.
	 */
	private List<HisVideo> historyVideos;
	private VideoCardAdapter adapter;

	/**供辅助类访问*/
	public static VideoCardAdapter getAdapter(HistoryActivity activity) {
		return activity.adapter;
	}

	public static void start(Activity activity) {
		Intent intent = new Intent(activity, HistoryActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setupViews must come first so the adapter exists when refreshList fills it.
		setupViews();
		refreshList();
	}

	@Override
	protected void setupViews() {
		// The superclass setup runs first so the inherited widgets exist before they are
		// configured here.
		super.setupViews();
		titleBar.titleView.setText("观看历史");
		adapter = new VideoCardAdapter(this, getRefer());
		listView.setAdapter(adapter);
		searchBar.init();
		editBar.init();
		listView.setOnItemClickListener(new HistoryItemClickListener(this));
	}

	@Override
	public String getRefer() {
		return "phis";
	}

	@Override
	public void onReload() {
		refreshList();
	}

	@Override
	public void onGoHome() {
		// Finishes this screen before opening MainActivity with argument 0.
		finish();
		MainActivity.start(this, 0);
	}

	/**
	 * 加载数据
	 */
	private void refreshList() {
		showHistory();
	}

	/**
	 * 加载历史数据
	 */
	private void showHistory() {
		List<Video> videos = loadHistoryVideos();
		onVideosLoaded(videos);
		// The edit bar is hidden when there are no rows to select.
		setEditVisibility(CommonUtil.isEmpty(videos) ? View.GONE : View.VISIBLE);
		if(CommonUtil.isEmpty(videos)){
			adapter.clearItems();
			statusView.setStatus(LoadState.STATUS_EMPTY, getRefer());
		} else {
			statusView.setStatus(LoadState.STATUS_COMPLETION, getRefer());
			adapter.setItems(videos);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void reloadList() {
		// With a category filter the cached list is reused; if nothing in it matches, the screen
		// falls back to a full refresh, which also sets the empty or completion status.
		if(StringUtil.isNull(categoryFilter)){
			adapter.setItems(loadHistoryVideos());
		} else {
			List<Video> videos = filterHistory(false);
			if(CommonUtil.isEmpty(videos)){
				refreshList();
			} else {
				adapter.setItems(videos);
			}
		}
		adapter.notifyDataSetChanged();
	}

	/**加载历史视频*/
	private List<Video> loadHistoryVideos(){
		historyVideos = DaoManager.getDao(HisVideoDao.class).getVideos();
		List<Video> videos = new ArrayList<Video>(historyVideos.size());
		videos.addAll(historyVideos);
		return videos;
	}

	/**过滤历史*/
	private List<Video> filterHistory(boolean reRead){
		if(reRead){
			historyVideos = DaoManager.getDao(HisVideoDao.class).getVideos();
		}
		List<Video> tmpArr = new ArrayList<Video>();
		for (HisVideo hisVideo : historyVideos) {
			// Substring match on cid: a cid of "12,34" matches the filter "34". Rows with an empty
			// cid never match.
			if(!StringUtil.isNull(hisVideo.cid) && !StringUtil.isNull(categoryFilter)
				&& hisVideo.cid.contains(categoryFilter)){
				tmpArr.add(hisVideo);
			}
		}
		return tmpArr;
	}

	@Override
	protected void onSelectAll(boolean selected) {
		if(selected) {
			selectedVideos.clear();
			// Selects the same set that reloadList shows: all history, or only the rows matching
			// the category.
			if(StringUtil.isNull(categoryFilter)){
				selectedVideos.addAll(loadHistoryVideos());
			} else {
				selectedVideos.addAll(filterHistory(false));
			}
		} else {
			selectedVideos.clear();
		}
		updateSelectedCount(selectedVideos.size());
		adapter.notifyDataSetChanged();
	}

	private void clearUnused(){
	}

	@Override
	protected void onDeleteSelected() {
		if(selectedVideos == null || selectedVideos.size() == 0){
			CommonUtil.showToast(HistoryActivity.this, "请选择视频", Toast.LENGTH_SHORT);
		} else {
			PlayHistoryUtil.removePlayRecords(selectedVideos);
			updateSelectedCount(0);
			if(StringUtil.isNull(categoryFilter)){
				refreshList();
			} else {
				// Reading from the DAO again makes this check see the deletion, and reloadList
				// then filters the fresh cache.
				if (CommonUtil.isEmpty(filterHistory(true))) {
					refreshList();
				} else {
					reloadList();
				}
			}
		}
	}

	@Override
	protected void onEditStateChanged(boolean reset) {
		if(reset) {
			selectedVideos.clear();
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	protected boolean isAllSelected() {
		// An empty list never counts as all selected, even though 0 equals 0.
		return selectedVideos.size() > 0 && selectedVideos.size() == adapter.getCount();
	}


	@Override
	protected void onSearch(String keyword) {
		this.keyword = keyword;
		List<Video> videos = queryHistoryByKeyword();
		adapter.setItems(videos);
		adapter.notifyDataSetChanged();

		StringBuilder hintMsg = new StringBuilder("<font color='#7c7c7c'>快速查寻看过的</font>");
		// The blue count appears only when there are results; otherwise the hint is just the grey
		// prefix followed by 视频.
		if(adapter.getCount() > 0){
			hintMsg.append("<font color='#2aa7e7'>").append(adapter.getCount()).append("个</font>");
		}
		hintMsg.append("<font color='#7c7c7c'>").append("视频").append("</font>");
		searchBar.searchInput.setHint(Html.fromHtml(hintMsg.toString()));

		// The search is logged only for a non-empty keyword, with this screen's "phis" tag as
		// refer.
		if(!TextUtils.isEmpty(this.keyword)){
			Analytics.getInstance().event("ffht", "key:"+this.keyword, "refer:" + getRefer());
		}
	}

	/**根据关键字过滤历史记录*/
	private List<Video> queryHistoryByKeyword(){
		List<Video> items = new ArrayList<Video>();
		List<HisVideo> videos = DaoManager.getDao(HisVideoDao.class).getVideosForTitleLike(keyword, false);
		items.addAll(videos);
		return items;
	}

	@Override
	protected void onSearchReset() {
		// Restores the full list and scrolls the search bar's scroll view back to the start.
		refreshList();
		searchBar.scrollView.smoothScrollTo(0, 0);
	}
}

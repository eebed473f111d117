/*
 * Shows a playlist's videos so the user can tick the ones not yet kept and send them to
 * VideoKeepManager for download. Videos are held per page in a TreeMap keyed by page index, and
 * the adapter always shows every cached page flattened in key order. If the launch intent supplies
 * no pages, page 0 is requested; pull-down and load-more find the page of the first or last shown
 * item and either re-show cached pages or request the neighbouring one. The static accessors let
 * code outside the class read and replace private state. selectedVideos and keptVideos are shared
 * between item taps, the select-all toggle and the download button.
 */
package com.belvilor.android.vertical_zhongchao.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.KeepVideoDao;
import com.belvilor.android.framework.store.model.KeepVideo;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.ScanVideo;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.content.PlaylistVideosContent;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.LoadStatusView;
import com.belvilor.android.vertical_zhongchao.ui.widget.ScrollOverListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import unnamed.LoadListener;
import unnamed.LoadState;
import unnamed.PlaylistVideosRequest;
import unnamed.VideoCardAdapter;
import unnamed.VideoKeepManager;

public class PlaylistBatchActionActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, LoadListener {

	/**
	 * Load types passed to PlaylistVideosRequest, telling apart the first load, a pull-down for
	 * the previous page and a load-more for the next page.
	 */
	private static final int LOAD_TYPE_INITIAL = 1;
	private static final int LOAD_TYPE_PREVIOUS = 2;
	private static final int LOAD_TYPE_NEXT = 3;
	private PlayList playList;
	private ScrollOverListView listView;
	private LoadStatusView statusView;
	private VideoCardAdapter adapter;
	private RelativeLayout deleteArea;
	private TextView selectButton;
	private TextView deleteButton;
	/**
	 * 已经下载了的视频
	 */
	public List<KeepVideo> keptVideos;
	/**
	 * Keys are zero-based page indexes, and the TreeMap keeps them ascending so flattenVideos
	 * returns pages in order. For example, keys {2, 0, 1} still flatten as page 0, then 1, then 2.
	 */
	public TreeMap<Integer, List<ScanVideo>> videoMap = new TreeMap<Integer, List<ScanVideo>>();
	private PlaylistVideosContent videosContent;
	private String orderBy;
	/**
	 * 选中要下载的视频
	 */
	public List<Video> selectedVideos = new ArrayList<Video>();

	/**
	 * These static helpers let other classes read and set this activity's private fields and reach
	 * its private setStatus and flattenVideos.
	 */
	public static PlayList getPlayList(PlaylistBatchActionActivity activity) {
		return activity.playList;
	}

	public static String getOrderBy(PlaylistBatchActionActivity activity) {
		return activity.orderBy;
	}

	public static void setStatusOf(PlaylistBatchActionActivity activity, LoadState status, String refer) {
		activity.setStatus(status, refer);
	}

	public static LoadStatusView getStatusView(PlaylistBatchActionActivity activity) {
		return activity.statusView;
	}

	public static ScrollOverListView getListView(PlaylistBatchActionActivity activity) {
		return activity.listView;
	}

	public static VideoCardAdapter getAdapter(PlaylistBatchActionActivity activity) {
		return activity.adapter;
	}

	public static PlaylistVideosContent getVideosContent(PlaylistBatchActionActivity activity) {
		return activity.videosContent;
	}

	public static void setVideosContent(PlaylistBatchActionActivity activity, PlaylistVideosContent content) {
		activity.videosContent = content;
	}

	/**
	 * Builds a new flattened list on each call, so callers get a snapshot of the current pages
	 * rather than a live view.
	 */
	public static List<Video> getVideoList(PlaylistBatchActionActivity activity) {
		return activity.flattenVideos();
	}

	@Override
	public String getRefer() {
		return "pplaylist_batch";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: initData fills videoMap, initViews creates the adapter, and
		// loadInitialVideos needs both before it can show items or start a request.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layer_my_kept);
		initData();
		initViews();
		setListeners();
		loadInitialVideos();
	}

	private void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			orderBy = intent.getStringExtra("orderby");
			playList = (PlayList) intent.getSerializableExtra("extra_playlist");
			// Unchecked cast of the serialized extra; copying it into a new TreeMap keeps the keys
			// sorted whatever Map type is read back.
			Map<Integer, List<ScanVideo>> videosMap = (Map<Integer, List<ScanVideo>>) intent.getSerializableExtra("video_list");
			if (videosMap != null) {
				videoMap = new TreeMap<Integer, List<ScanVideo>>(videosMap);
			}
		}
	}

	private void initViews() {
		deleteArea = (RelativeLayout) findViewById(R.id.v_delete_area);
		selectButton = (TextView) findViewById(R.id.tv_select);
		deleteButton = (TextView) findViewById(R.id.tv_delete);
		statusView = (LoadStatusView) findViewById(R.id.lsv_status);
		listView = (ScrollOverListView) findViewById(R.id.lv_my_kept);
		adapter = new VideoCardAdapter(this, getRefer());
		listView.setAdapter(adapter);
		listView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.horizontal_divider_height));
		titleBar.actionView.setVisibility(View.GONE);
		deleteArea.setVisibility(View.VISIBLE);
		// Snapshot of stored kept videos used to block taps on them; it is re-read only after a
		// download is started.
		keptVideos = DaoManager.getDao(KeepVideoDao.class).getVideos();
		updateDeleteArea();
	}

	private void setListeners() {
		listView.setOnItemClickListener(this);
		listView.setOnPullDownListener(this);
		selectButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
	}

	private void loadInitialVideos() {
		// With pages already passed in, all of them are shown at once with no request; otherwise
		// page 0 is fetched.
		if (videoMap != null && videoMap.size() > 0) {
			adapter.setItems(flattenVideos());
			adapter.notifyDataSetChanged();
			listView.setShowHeader();
			listView.setShowFooter();
			setStatus(LoadState.STATUS_COMPLETION, getRefer());
		} else {
			new PlaylistVideosRequest(this, LOAD_TYPE_INITIAL, 0, null).start();
		}
	}

	private List<Video> flattenVideos() {
		// A raw list lets the ScanVideo lists be returned as a List<Video>.
		List videos = new ArrayList();
		for (List<ScanVideo> videoList : videoMap.values()) {
			videos.addAll(videoList);
		}
		return videos;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// The position is shifted by the header count because the pull-down header occupies
			// the first rows. Any exception here, such as an out-of-range index, is only logged,
			// so the tap is ignored.
			Video video = (Video) adapter.getItems().get(position - listView.getHeaderViewsCount());
			// Kept videos can never be selected; for the rest, a tap toggles membership in
			// selectedVideos.
			if (keptVideos.contains(video)) {
				return;
			}

			if (selectedVideos.contains(video)) {
				selectedVideos.remove(video);
			} else {
				selectedVideos.add(video);
			}
			updateDeleteArea();
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			LogUtil.e(e);
		}

	}

	/**
	 * 更新删除区域
	 */
	public void updateDeleteArea() {
		updateDeleteText(selectedVideos.size());
		// 是否全选
		selectButton.setText(isAllSelected() ? "全不选" : "全选");
	}

	/**
	 * 更新删除提示
	 */
	private void updateDeleteText(int selectedCount) {
		// 需要显示删除多少
		if (selectedCount == 0) {
			deleteButton.setText("确定");
		} else {
			deleteButton.setText("确定" + "(" + selectedCount + ")");
		}
	}


	@Override
	public void onClick(View v) {
		if (v == selectButton) {
			toggleSelectAll();
		} else if (v == deleteButton) {
			downloadSelected();
		}
	}
	
	/**
	 * 全选或全不选
	 */
	private void toggleSelectAll() {
		// Select-all copies every shown item and then strips all stored kept entries. For example,
		// 10 shown with 3 kept leaves 7 selected, so isAllSelected then holds and the button reads
		// the deselect label.
		if (isAllSelected()) {
			selectedVideos.clear();
		} else {
			selectedVideos.clear();
			selectedVideos.addAll(adapter.getItems());
		}
		//只保留未收藏未下载的视频
		selectedVideos.removeAll(DaoManager.getDao(KeepVideoDao.class).getAll());
		updateDeleteArea();
		adapter.notifyDataSetChanged();
	}
	
	private void downloadSelected() {
		// After the hand-off, the selection is cleared and keptVideos is re-read, so the redrawn
		// list uses what is stored now. The toast text depends only on whether Wi-Fi is available.
		if (!CommonUtil.isEmpty(selectedVideos)) {
			VideoKeepManager.downloadVideos(this, null, selectedVideos, getRefer(), false, 1);
			selectedVideos.clear();
			updateDeleteArea();
			keptVideos = DaoManager.getDao(KeepVideoDao.class).getVideos();
			adapter.notifyDataSetChanged();
			CommonUtil.showToast(this, NetworkUtil.isWifiAvailable() ? "立即下载" : "现在网络不畅,稍后下载", Toast.LENGTH_SHORT);
		} else {
			CommonUtil.showToast(this, "请选择视频", Toast.LENGTH_SHORT);
		}
	}
	
	private boolean isAllSelected() {
		// Selectable means shown minus stored kept entries. The size check needs at least one
		// selection, so 0 selectable with 0 selected gives false, not true.
		List<Video> selectable = new ArrayList<Video>(adapter.getItems());
		selectable.removeAll(DaoManager.getDao(KeepVideoDao.class).getAll());
		return selectedVideos.size() > 0 && selectedVideos.size() == selectable.size();
	}

	private void setStatus(LoadState status, String refer) {
		statusView.setStatus(status, refer);
	}
	
	@Override
	public void onLoadMore() {
		loadNextPage();
	}

	@Override
	public void onRefresh() {
		loadPreviousPage();
	}

	private void loadPreviousPage() {
		// The previous page is the first item's page minus one. If that item is on page 0, the
		// result is -1 and the header is hidden instead.
		int page = findPageOf((Video) adapter.getItems().get(0)) - 1;
		if (page > -1) {
			// A cached page is already part of the flattened list, so the adapter is just reset
			// from the map rather than refetched.
			if (videoMap.containsKey(page)) {
				adapter.setItems(flattenVideos());
				adapter.notifyDataSetChanged();
				listView.resetFooterDelayed();
				listView.setShowFooter();
			} else {
				new PlaylistVideosRequest(this, LOAD_TYPE_PREVIOUS, page, null).start();
			}
		} else {
			listView.setHideHeader();
			ScrollOverListView.resetHeaderFor(listView);
		}
	}

	private void loadNextPage() {
		List<Video> videos = adapter.getItems();
		if (!CommonUtil.isEmpty(videos)) {
			listView.setShowFooter();
			// The next page is the last item's page plus one. With 5 tabs (pages 0–4), a last item
			// on page 4 gives 5, which equals the tab count and ends paging. A result of 0 means
			// the item was found on no page (-1 + 1), and that also stops paging.
			int page = findPageOf(videos.get(videos.size() - 1)) + 1;
			if ((videosContent != null && page == videosContent.tabs.size()) || page == 0) {
				listView.resetFooterDelayed();
				listView.setHideFooter();
			} else {
				if (videoMap.containsKey(page)) {
					adapter.setItems(flattenVideos());
					adapter.notifyDataSetChanged();
					listView.resetFooterDelayed();
					listView.setShowFooter();
				} else {
					new PlaylistVideosRequest(this, LOAD_TYPE_NEXT, page, null).start();
				}
			}
		}
	}

	/**
	 * Linear search by equals over pages in ascending key order; returns the first page holding
	 * the video, or -1 if none does.
	 */
	private int findPageOf(Video video) {
		int page = -1;
		for (Map.Entry<Integer, List<ScanVideo>> entry : videoMap.entrySet()) {
			if (entry.getValue().contains(video)) {
				page = entry.getKey();
				break;
			}
		}
		return page;
	}

	/**
	 * The TreeMap travels as a Serializable extra under the same keys that initData reads back.
	 */
	public static void launch(Context context, PlayList playList, String orderBy, TreeMap<Integer, List<ScanVideo>> list) {
		Intent intent = new Intent(context, PlaylistBatchActionActivity.class);
		intent.putExtra("extra_playlist", playList);
		intent.putExtra("video_list", list);
		intent.putExtra("orderby", orderBy);
		context.startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Plays the slide-out animation only for back presses, not for other ways of finishing.
		overridePendingTransition(R.anim.slide_hold, R.anim.slide_out_right);
	}
}

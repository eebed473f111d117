package com.belvilor.android.vertical_zhongchao.ui.extendviews;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.PlaylistDao;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.ScanVideo;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.content.PlaylistVideosContent;
import com.belvilor.android.vertical_zhongchao.ui.widget.ScrollOverListView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import unnamed.ApiParamBuilder;
import unnamed.ApiUrls;
import unnamed.CompletionListener2;
import unnamed.LoadListener;
import unnamed.LoadState;
import unnamed.OnPageSelectedListener;
import unnamed.PlaylistActionCallback;
import unnamed.PlaylistFollowHelper;
import unnamed.PlaylistHandler;
import unnamed.PlaylistVideosRequest2;
import unnamed.VideoCardAdapter;
import unnamed.VideoSelectListener;

/**
 * 趣单的视频(playlist/videos.json): 按每页十个分标签, 可换排序, 可关注; 播放页里作为弹出的面板
 */
public class PlaylistView extends LinearLayout implements OnPageSelectedListener, LoadListener, CompletionListener2,
		View.OnClickListener, AdapterView.OnItemClickListener, PlaylistActionCallback {

	/** 已加载的各标签的视频 */
	public TreeMap<Integer, List<ScanVideo>> tabVideoCache = new TreeMap<Integer, List<ScanVideo>>();
	private PlayList playlist;
	private Handler notifyHandler;
	private Handler handler = new PlaylistHandler(this);
	private String refer;
	private String orderby;
	private Video curPlayVideo;
	private boolean refreshing;
	private boolean changed;
	private VideoSelectListener menuListener;
	private PlaylistVideosContent content;
	private HorizontalScrollPageView tabIndicator;
	private ScrollOverListView listView;
	private LoadStatusView statusView;
	private VideoCardAdapter adapter;
	private TextView titleView;
	private TextView orderNameView;
	private ImageView likeView;

	public PlaylistView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PlaylistView(Context context, String refer) {
		super(context);
		this.refer = refer;
		init();
	}

	private void init() {
		setOrientation(VERTICAL);
		LayoutInflater.from(getContext()).inflate(R.layout.include_playlist_video_view, this);
		titleView = (TextView) findViewById(R.id.tv_palylist_name);
		likeView = (ImageView) findViewById(R.id.img_playlist_like);
		orderNameView = (TextView) findViewById(R.id.tv_order_name);
		tabIndicator = (HorizontalScrollPageView) findViewById(R.id.v_hspv);
		listView = (ScrollOverListView) findViewById(R.id.v_list);
		statusView = (LoadStatusView) findViewById(R.id.v_status);
		tabIndicator.setOnPageSelectedListener(this);
		statusView.setLoadErrorListener(this);
		adapter = new VideoCardAdapter(getContext(), "pplays_pl");
		listView.setAdapter(adapter);
		listView.setOnPullDownListener(this);
		listView.setOnItemClickListener(this);
		likeView.setOnClickListener(this);
		findViewById(R.id.llayout_pl_order).setOnClickListener(this);
		findViewById(R.id.tv_compress_all).setOnClickListener(this);
	}

	// 供 PlaylistVideosRequest2, PlaylistHandler, ScrollToTabRunnable 使用
	public static HorizontalScrollPageView getTabIndicator(PlaylistView v) {
		return v.tabIndicator;
	}

	public static ScrollOverListView getListView(PlaylistView v) {
		return v.listView;
	}

	public static AbsListView getVideoListView(PlaylistView v) {
		return v.listView;
	}

	public static VideoCardAdapter getAdapter(PlaylistView v) {
		return v.adapter;
	}

	public static LoadStatusView getStatusView(PlaylistView v) {
		return v.statusView;
	}

	/** 加载状态所在的页面标识 */
	public static String getLoadingView(PlaylistView v) {
		return v.refer;
	}

	public static void setStatus(PlaylistView v, LoadState status, String pageTag) {
		v.statusView.setStatus(status, pageTag);
	}

	public static void setRefreshing(PlaylistView v, boolean refreshing) {
		v.refreshing = refreshing;
	}

	public static PlaylistVideosContent getContent(PlaylistView v) {
		return v.content;
	}

	public static void applyContent(PlaylistView v, PlaylistVideosContent content) {
		v.content = content;
		if (content != null && content.playlist != null && v.orderby == null) {
			v.orderby = content.playlist.orderby;
			v.updateOrderName();
		}
	}

	public static List<Video> getVideos(PlaylistView v, int tab) {
		return new ArrayList<Video>(v.tabVideoCache.get(tab));
	}

	/** tab 为 -1 时由服务器按上次看到的时间定位到该看的那页 */
	public static String buildUrl(PlaylistView v, String orderby, int tab) {
		ApiParamBuilder builder = new ApiParamBuilder();
		builder.addParam("playlist", v.playlist.id);
		builder.addParam("tab", tab);
		builder.addParam("scantime", v.playlist.scan_time);
		builder.addParam("size", 10);
		builder.addParam("orderby", orderby);
		return ApiUrls.buildUrl(builder.getParams(), ApiUrls.PLAYLIST_VIDEOS_URL);
	}

	/** 首次加载后定位到服务器给出的视频位置, 并把它的标签滚到可见处 */
	public static void updateState(PlaylistView v, boolean isRefresh, boolean showError, int page) {
		if (isRefresh) {
			Message tabMsg = v.handler.obtainMessage(1);
			Bundle bundle = new Bundle();
			bundle.putBoolean("needScroll", true);
			bundle.putInt("tabPos", v.content.currentTab);
			tabMsg.setData(bundle);
			tabMsg.sendToTarget();
			v.handler.obtainMessage(2, v.content.pos).sendToTarget();
		}
	}

	public void setPlaylist(PlayList playlist, Handler handler, String refer) {
		this.playlist = playlist;
		this.notifyHandler = handler;
		this.refer = refer;
		orderby = null;
		content = null;
		refreshing = handler != null;
		titleView.setText(playlist.name);
		setPlLikeStatus();
	}

	private void load(int loadType, int tab, boolean isRefresh) {
		if (isRefresh) {
			tabVideoCache.clear();
			adapter.clearItems();
			adapter.notifyDataSetChanged();
		}
		PlaylistVideosRequest2 request = new PlaylistVideosRequest2(this, loadType, orderby, tab, isRefresh, false, null);
		PlaylistVideosRequest2.bindHandler(request, notifyHandler);
		request.start();
	}

	public void refresh() {
		load(1, -1, true);
	}

	/** 加载下一个标签的视频 */
	public void loadMore() {
		if (!refreshing && content != null && !CommonUtil.isEmpty(content.tabs)) {
			int next = tabVideoCache.lastKey() + 1;
			if (next < content.tabs.size()) {
				load(3, next, false);
			}
		}
	}

	/** 告诉打开本面板的页面: 趣单已加载 */
	public void notifyHandler(Handler h) {
		h.obtainMessage(0, playlist).sendToTarget();
	}

	public PlayList getPlaylist() {
		return playlist;
	}

	public void setOnMenuClickListener(VideoSelectListener listener) {
		menuListener = listener;
	}

	public void setCurPlayVideo(Video video) {
		curPlayVideo = video;
		adapter.setCurrentVideo(video);
		adapter.notifyDataSetChanged();
	}

	/** 列表中有该视频时标为正在播放并滚到它 */
	public boolean locateVideo(Video video) {
		List<Video> items = adapter.getItems();
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).wid.equals(video.wid)) {
				setCurPlayVideo(video);
				listView.setSelection(i + listView.getHeaderViewsCount());
				return true;
			}
		}
		return false;
	}

	public List<Video> getVideos() {
		return adapter.getItems();
	}

	public boolean isChanged() {
		return changed;
	}

	public TreeMap<Integer, List<ScanVideo>> getBatchItems() {
		return tabVideoCache;
	}

	public void setPlLikeStatus() {
		likeView.setImageResource(DaoManager.getDao(PlaylistDao.class).liked(playlist.id) ? R.drawable.ic_tool_liked
				: R.drawable.ic_tool_like);
	}

	private void updateOrderName() {
		orderNameView.setText("desc".equals(orderby) ? "倒序" : "正序");
	}

	@Override
	public void onPageSelected(int index) {
		if (tabVideoCache.containsKey(index)) {
			listView.setSelection(positionOfTab(index));
		} else {
			load(1, index, true);
		}
	}

	private int positionOfTab(int tab) {
		int pos = listView.getHeaderViewsCount();
		for (Integer t : tabVideoCache.headMap(tab).keySet()) {
			pos += tabVideoCache.get(t).size();
		}
		return pos;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int index = position - listView.getHeaderViewsCount();
		if (menuListener != null && index >= 0 && index < adapter.getCount()) {
			menuListener.onVideoSelected(adapter.getItems().get(index), index);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == likeView) {
			if (DaoManager.getDao(PlaylistDao.class).liked(playlist.id)) {
				PlaylistFollowHelper.unfollowPlaylist(getContext(), playlist, refer, this);
			} else {
				List<ScanVideo> videos = new ArrayList<ScanVideo>();
				for (List<ScanVideo> tab : tabVideoCache.values()) {
					videos.addAll(tab);
				}
				PlaylistFollowHelper.followPlaylist(getContext(), playlist, videos, refer, this);
			}
		} else if (v.getId() == R.id.llayout_pl_order) {
			orderby = "desc".equals(orderby) ? "asc" : "desc";
			updateOrderName();
			load(1, 0, true);
		} else if (v.getId() == R.id.tv_compress_all && menuListener != null) {
			menuListener.onRefresh();
		}
	}

	@Override
	public void onFollowed() {
		changed = true;
		setPlLikeStatus();
	}

	@Override
	public void onUnfollowed() {
		changed = true;
		setPlLikeStatus();
	}

	@Override
	public void onRefresh() {
		int first = tabVideoCache.isEmpty() ? 0 : tabVideoCache.firstKey();
		if (first > 0) {
			load(2, first - 1, false);
		} else {
			listView.refreshComplete();
		}
	}

	@Override
	public void onLoadMore() {
		loadMore();
	}

	@Override
	public void onCompleted() {
		refresh();
	}

	@Override
	public void onReset() {
	}
}

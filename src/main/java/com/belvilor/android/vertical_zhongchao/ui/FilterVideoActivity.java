/*
 * Searches one of three local lists, chosen by the "refer" extra: watch history ("phis"), kept
 * videos ("pmyv") or liked playlists ("pmypl"). onCreate reads the extra, picks an adapter and
 * fills it with the full list. Each edit to the search box is debounced through searchHandler, and
 * the keyword search reruns a title or name query against the matching DAO, then refreshes the
 * adapter and the count hint. The static accessors let helper classes reach the private views and
 * trigger applyFilter. Once onLoadNext has run, finishing returns RESULT_OK to the caller that
 * opened the screen through start.
 */
package com.belvilor.android.vertical_zhongchao.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.HisVideoDao;
import com.belvilor.android.framework.store.dao.KeepVideoDao;
import com.belvilor.android.framework.store.dao.PlaylistDao;
import com.belvilor.android.framework.store.dao.ScanVideoDao;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.widget.ScrollOverListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.FilterVideoHandler;
import unnamed.FilterVideoItemClickListener;
import unnamed.ItemListAdapter;
import unnamed.CommonPlCardAdapter;
import unnamed.VideoCardAdapter;

public class FilterVideoActivity extends KeptBaseActivity implements View.OnClickListener, TextWatcher {
	private ScrollOverListView listView;
	private ItemListAdapter adapter;
	private EditText searchInput;
	private View backView;

	/**
	 * Raw list from the last full load; it is a raw List because it holds Video or PlayList items
	 * depending on refer.
	 */
	private List videos;
	/**
	 * The what code of the debounced search message posted in afterTextChanged.
	 */
	protected static final int SEARCH_MSG = 1000;
	/**
	 * Set by onLoadNext; it makes finish report RESULT_OK so the calling screen can tell that data
	 * changed.
	 */
	private boolean modified = false;
	private String refer;
	private String keyword;
	/**
	 * Receives the SEARCH_MSG posted by afterTextChanged, with the typed text as obj.
	 */
	protected Handler searchHandler = new FilterVideoHandler(this);

	/**供辅助类访问*/
	public static ScrollOverListView getListView(FilterVideoActivity activity) {
		return activity.listView;
	}

	public static String setKeyword(FilterVideoActivity activity, String keyword) {
		activity.keyword = keyword;
		return keyword;
	}

	public static ItemListAdapter getAdapter(FilterVideoActivity activity) {
		return activity.adapter;
	}

	public static void runFilter(FilterVideoActivity activity) {
		activity.applyFilter();
	}

	/**
	 * Opens the screen for a result with request code 115; refer selects the data source, and
	 * loadData, queryFilteredList and updateHint each branch on "phis", "pmyv" and "pmypl".
	 */
	public static void start(Activity activity, String refer) {
		Intent it = new Intent(activity, FilterVideoActivity.class);
		it.putExtra("refer", refer);
		activity.startActivityForResult(it, 115);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// readIntent has to run before initViews and bindListeners, which choose the adapter and
		// click listener from refer, and loadData needs the adapter that initViews creates.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layer_filter_video);
		readIntent();
		initViews();
		bindListeners();
		loadData();
	}

	private void readIntent() {
		Intent it = getIntent();
		if (it != null) {
			refer = it.getStringExtra("refer");
		}
	}

	public void initViews() {
		listView = (ScrollOverListView) findViewById(R.id.lv_my_kept);
		searchInput = (EditText) findViewById(R.id.et_search_fav);
		backView = findViewById(R.id.ll_back);
		// Playlists get their own card adapter and a divider; the video card adapter serves both
		// history and kept videos.
		if("pmypl".equals(refer)){
			adapter = new CommonPlCardAdapter(this, refer);
			listView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.horizontal_divider_height));
		} else {
			adapter = new VideoCardAdapter(this, refer);
		}
		listView.setAdapter(adapter);
		adapter.setListView(listView);
	}

	private void bindListeners() {
		backView.setOnClickListener(this);
		searchInput.addTextChangedListener(this);
		// Only video lists get this item click listener; playlist rows get none here.
		if(!"pmypl".equals(refer)){
			listView.setOnItemClickListener(new FilterVideoItemClickListener(this));
		}
	}

	/**
	 * Full unfiltered load; onLoadNext also uses it when no keyword is set.
	 */
	private void loadData() {
		List datas = null;
		if ("phis".equals(refer)) {
			datas = loadHistoryVideos();
		} else if("pmyv".equals(refer)) {
			datas = loadKeptVideos();
		} else if("pmypl".equals(refer)) {
			datas = loadPlaylists();
		}
		adapter.setItems(datas);
		adapter.notifyDataSetChanged();
		updateHint();
	}

	/**加载保存的视频*/
	private List<Video> loadKeptVideos() {
		// The result is copied into a new ArrayList, so the list handed to the adapter is a
		// different list object from the cached field.
		videos = DaoManager.getDao(KeepVideoDao.class).getVideos();
		List<Video> items = new ArrayList<Video>(videos.size());
		items.addAll(videos);
		return items;
	}

	/**加载历史的视频*/
	private List<Video> loadHistoryVideos(){
		videos = DaoManager.getDao(HisVideoDao.class).getVideos();
		List<Video> items = new ArrayList<Video>(videos.size());
		items.addAll(videos);
		return items;
	}

	/**记载我的趣单*/
	private List<PlayList> loadPlaylists(){
		PlaylistDao dao = DaoManager.getDao(PlaylistDao.class);
		videos = dao.getLikedPlaylists();
		List<PlayList> items = new ArrayList<PlayList>(videos.size());
		attachVideosToPlaylists(videos);
		items.addAll(videos);
		return items;
	}

	/**播单相关的视频*/
	private static void attachVideosToPlaylists(List<PlayList> plItems){
		// One wids buffer is reused: it is filled from a playlist's comma-separated ids, passed to
		// getPlVideos, then cleared, so each playlist's lookup sees only its own ids. For wids
		// "a,b" the query gets ["a","b"].
		ScanVideoDao vaosDao = DaoManager.getDao(ScanVideoDao.class);
		List<String> wids = new ArrayList<String>();
		for (PlayList item : plItems) {
			collectWids(wids, item);
			item.videos = vaosDao.getPlVideos(wids);
			wids.clear();
		}
	}

	/**
	 * 汇总wids
	 */
	private static void collectWids(List<String> wids, PlayList item){
		// An id string that StringUtil.isNull reports as empty adds nothing, so that playlist's
		// lookup runs with an empty id list.
		if(!StringUtil.isNull(item.wids)){
			Collections.addAll(wids, item.wids.split(","));
		}
	}

	/**
	 * 查询是否满足条件
	 */
	private List queryFilteredList(){
		// Reruns the keyword query against the DAO for the current refer instead of filtering the
		// cached list, so results reflect changes made since the last load; playlist results get
		// their videos attached the same way as in loadPlaylists.
		List tmpArr = new ArrayList();
		List videos = null;
		if ("pmyv".equals(refer)) {
			videos = DaoManager.getDao(KeepVideoDao.class).getVideosForTitleLike(keyword, false);
		} else if ("phis".equals(refer)){
			videos = DaoManager.getDao(HisVideoDao.class).getVideosForTitleLike(keyword, false);
		} else if("pmypl".equals(refer)){
			List<PlayList> plItems = DaoManager.getDao(PlaylistDao.class).getPlaylistForNameLike(keyword);
			attachVideosToPlaylists(plItems);
			videos = plItems;
		}
		tmpArr.addAll(videos);
		return tmpArr;
	}

	/**
	 * 结果过滤
	 */
	private void applyFilter(){
		// After the adapter and hint are refreshed, analytics are sent only for a non-empty
		// keyword; "refer" records this screen's own tag "plf", while "source" records the list
		// the screen was opened for.
		List items = queryFilteredList();
		adapter.setItems(items);
		adapter.notifyDataSetChanged();
		updateHint();
		if (!TextUtils.isEmpty(keyword)) {
			Analytics.getInstance().event("ffht", "key:" + keyword,
					"refer:" + getRefer(), "source:" + refer);
		}
	}

	/**更新提示*/
	private void updateHint(){
		// Builds an HTML hint from a grey prefix, a blue count and a grey unit word; for history
		// with 3 rows it reads 快速查寻看过的 3个 视频. With an empty adapter the plain text 搜索 is shown
		// instead.
		StringBuilder hintMsg = null;
		if ("phis".equals(refer)) {
			hintMsg = new StringBuilder("<font color='#7c7c7c'>快速查寻看过的</font>");
		} else if("pmyv".equals(refer)) {
			hintMsg = new StringBuilder("<font color='#7c7c7c'>快速查寻保存的</font>");
		} else if("pmypl".equals(refer)){
			hintMsg = new StringBuilder("<font color='#7c7c7c'>快速查寻喜欢的</font>");
		}
		hintMsg.append("<font color='#2aa7e7'>").append(adapter.getCount()).append("个</font>");

		if("pmypl".equals(refer)){
			hintMsg.append("<font color='#7c7c7c'>").append("趣单").append("</font>");
		} else {
			hintMsg.append("<font color='#7c7c7c'>").append("视频").append("</font>");
		}
		searchInput.setHint(adapter.getCount() > 0 ? Html.fromHtml(hintMsg.toString()) : "搜索");
	}

	@Override
	protected void onSelectAll(boolean selected) {
	}

	@Override
	protected void onDeleteSelected() {

	}

	@Override
	protected void onEditStateChanged(boolean reset) {
	}

	@Override
	protected boolean isAllSelected() {
		return false;
	}

	@Override
	public void onLoadNext() {
		// Reloads whatever is on screen: the full list when keyword is empty, otherwise the same
		// keyword query, so an active search survives the refresh.
		modified = true;
		if(StringUtil.isNull(keyword)){
			loadData();
		} else {
			applyFilter();
		}
	}

	@Override
	public String getRefer() {
		return "plf";
	}

	@Override
	public void onReload() {

	}

	@Override
	public void onClick(View v) {
		if (v == backView) {
			finish();
		}
	}

	@Override
	protected void onSearchReset() {
	}

	@Override
	protected void reloadList() {
	}

	@Override
	public void onGoHome() {
	}

	@Override
	public void finish() {
		// RESULT_OK is set only for a session in which onLoadNext ran; otherwise the result is
		// left untouched.
		if (modified) {
			setResult(RESULT_OK);
		}
		super.finish();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Debounces typing: any pending SEARCH_MSG is removed before a new one is posted 500 ms
		// ahead, so typing "abc" quickly delivers a single message carrying "abc".
		Message msg = new Message();
		msg.what = SEARCH_MSG;
		msg.obj = s.toString();
		searchHandler.removeMessages(SEARCH_MSG);
		searchHandler.sendMessageDelayed(msg, 500);
	}

	@Override
	protected void onSearch(String keyword) {
	}



}

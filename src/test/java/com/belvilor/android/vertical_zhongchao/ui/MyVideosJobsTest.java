package com.belvilor.android.vertical_zhongchao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvilor.android.framework.ServiceManager;
import com.belvilor.android.framework.net.HttpRequester;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.HisVideoDao;
import com.belvilor.android.framework.store.dao.KeepVideoDao;
import com.belvilor.android.framework.store.dao.PlaylistDao;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.store.model.HisVideo;
import com.belvilor.android.framework.store.model.KeepVideo;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_zhongchao.Waits;
import com.belvilor.android.vertical_zhongchao.content.SearchContent;
import com.belvilor.android.vertical_zhongchao.ui.fragments.MeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer;
import unnamed.AppConstants;
import unnamed.CommonParams;
import unnamed.KeptVideoSync;
import unnamed.PlaylistFollowHelper;
import unnamed.VideoKeepManager;

/** "My videos" from the me tab: watch history, kept videos, followed playlists, their detail and batch save. */
@RunWith(RobolectricTestRunner.class)
public class MyVideosJobsTest {

	private ApiServer server;
	private MainActivity main;
	private MeFragment me;

	@Before
	public void openMeTab() {
		server = ApiServer.start();
		server.reset();
		Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("tab", MainActivity.TAB_ME);
		main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		me = (MeFragment) MainActivity.getFragments(main)[MainActivity.TAB_ME];
	}

	@After
	public void stopServer() {
		ApiServer.stop();
	}

	private static <T extends Activity> T follow(Activity from, Class<T> cls) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(cls, next).setup().get();
	}

	/** The server's search answer, as the app reads it. */
	private static SearchContent find(String q, String type) {
		String json = ServiceManager.getNetworkService().getSync("http://mediaapp.example/v3/search/srch.json?size=10&type=" + type + "&q=" + q);
		SearchContent content = JsonUtil.fromJson(json, SearchContent.class);
		for (Video v : content.videos == null ? new ArrayList<Video>() : content.videos) {
			DaoManager.getDao(TopicDao.class).save(v.topic);
		}
		return content;
	}

	private static void typeAndWait(KeptBaseActivity page, String text) {
		page.searchBar.searchInput.setText(text);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
	}

	@Test
	public void watchedVideosAreInHistoryFilteredAndDeleted() {
		HisVideoDao his = DaoManager.getDao(HisVideoDao.class);
		Video league = find("中超第1轮", "video").videos.get(0);
		Video afc = find("亚冠小组赛", "video").videos.get(0);
		for (Video v : new Video[] {league, afc}) {
			HisVideo h = new HisVideo(v);
			h.msec = 30000;
			h.updateTime = System.currentTimeMillis();
			his.save(h);
		}
		me.historyView.performClick();
		HistoryActivity history = follow(main, HistoryActivity.class);
		assertEquals(2, HistoryActivity.getAdapter(history).getCount());

		typeAndWait(history, "亚冠");
		assertEquals(afc.wid, ((Video) HistoryActivity.getAdapter(history).getItems().get(0)).wid);
		assertEquals(1, HistoryActivity.getAdapter(history).getCount());
		typeAndWait(history, "");
		assertEquals(2, HistoryActivity.getAdapter(history).getCount());

		// the category chip of the AFC topic, then edit, select all, delete
		ViewGroup chips = (ViewGroup) history.searchBar.scrollView.getChildAt(0);
		chips.findViewWithTag(afc.cid).performClick();
		assertEquals(1, HistoryActivity.getAdapter(history).getCount());
		history.titleBar.actionButton.performClick();
		history.editBar.selectButton.performClick();
		history.editBar.deleteButton.performClick();
		assertNull(his.load(afc.wid));
		assertEquals(1, HistoryActivity.getAdapter(history).getCount());

		// a tap plays it from the saved position
		history.listView.performItemClick(null, history.listView.getHeaderViewsCount(), 0);
		Intent play = shadowOf(history).getNextStartedActivity();
		assertEquals(league.wid, ((Video) play.getSerializableExtra("video")).wid);
		assertEquals(30000L, play.getLongExtra("videoPos", 0));
	}

	@Test
	public void historyCategoryStripIsPinnedOnTopOnceScrolledAway() {
		HisVideoDao his = DaoManager.getDao(HisVideoDao.class);
		for (Video v : find("中超", "video").videos) {
			HisVideo h = new HisVideo(v);
			h.updateTime = System.currentTimeMillis();
			his.save(h);
		}
		me.historyView.performClick();
		HistoryActivity history = follow(main, HistoryActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, history.floatingHeader.getVisibility());
		history.onStateChanged(history.listView.getHeaderViewsCount());
		assertEquals(View.VISIBLE, history.floatingHeader.getVisibility());
	}

	@Test
	public void aKeptVideoIsInKeptVideos() {
		PrefsUtil.saveIntPrefs(AppConstants.PREF_SAVE_FILE_TYPE, AppConstants.INT_1);
		Video video = find("恒大", "video").videos.get(0);
		VideoKeepManager.saveVideo(main, null, video, main.getRefer(), false);
		Waits.until(() -> server.requests("/v3/user/favVideo.json").size() == 1);
		assertEquals(video.wid + ":0", server.requests("/v3/user/favVideo.json").get(0).param("wids"));
		assertEquals(0, DaoManager.getDao(KeepVideoDao.class).load(video.wid).keepDownload);

		// keeping it again is refused
		VideoKeepManager.saveVideo(main, null, video, main.getRefer(), false);
		assertEquals("已保存", ShadowToast.getTextOfLatestToast());

		me.videoView.performClick();
		KeptVideoActivity kept = follow(main, KeptVideoActivity.class);
		assertEquals(video.wid, ((Video) KeptVideoActivity.getAdapter(kept).getItems().get(0)).wid);
	}

	@Test
	public void aVideoDeletedElsewhereLeavesWithTheSync() {
		PrefsUtil.saveIntPrefs(AppConstants.PREF_SAVE_FILE_TYPE, AppConstants.INT_1);
		Video video = find("恒大", "video").videos.get(0);
		VideoKeepManager.saveVideo(main, null, video, main.getRefer(), false);
		Waits.until(() -> server.requests("/v3/user/favVideo.json").size() == 1);
		KeptVideoSync.startSync();
		Waits.until(() -> server.requests("/v3/user/favVideo.json").size() == 2);
		// the sync's answer is handled (its tp saved) before the other device drops the video
		Waits.until(() -> !KeptVideoSync.getTp().isEmpty());

		// another device drops it; the next sync (from the saved tp) deletes it here
		Map<String, String> params = new HashMap<String, String>();
		params.put("flag", "0");
		params.put("wids", video.wid + ":0");
		CommonParams.addCommonParams(params);
		HttpRequester drop = new HttpRequester();
		drop.setParams(params);
		ServiceManager.getNetworkService().postSync("http://mediaapp.example/v3/user/favVideo.json", drop);
		KeptVideoSync.startSync();
		Waits.until(() -> DaoManager.getDao(KeepVideoDao.class).load(video.wid) == null);
		assertFalse(server.requests("/v3/user/favVideo.json").get(3).param("tp").isEmpty());
	}

	@Test
	public void aFollowedPlaylistIsKeptAndItsVideosBatchSaved() {
		PlayList playlist = find("恒大", "playlist").playlists.get(0);
		PlaylistFollowHelper.followPlaylist(main, playlist, playlist.videos, main.getRefer(), null);
		Waits.until(() -> DaoManager.getDao(PlaylistDao.class).liked(playlist.id));

		me.playlistView.performClick();
		KeptPlaylistActivity kept = follow(main, KeptPlaylistActivity.class);
		Waits.until(() -> server.requests("/v3/user/favplaylist").size() == 2);
		assertEquals(playlist.id, KeptPlaylistActivity.getAdapter(kept).getItems().get(0).id);

		PlayListDetailActivity.startDetailActivity(kept, playlist, kept.getRefer());
		PlayListDetailActivity detail = follow(kept, PlayListDetailActivity.class);
		detail.titleBar.saveIcon.performClick();
		PlaylistBatchActionActivity batch = follow(detail, PlaylistBatchActionActivity.class);
		Waits.until(() -> PlaylistBatchActionActivity.getAdapter(batch).getCount() > 1);

		// nothing selected: refused
		batch.findViewById(com.belvilor.android.vertical_zhongchao.R.id.tv_delete).performClick();
		assertEquals("请选择视频", ShadowToast.getTextOfLatestToast());

		int first = PlaylistBatchActionActivity.getListView(batch).getHeaderViewsCount();
		batch.onItemClick(null, null, first, 0);
		batch.onItemClick(null, null, first + 1, 0);
		batch.findViewById(com.belvilor.android.vertical_zhongchao.R.id.tv_delete).performClick();
		List<Video> items = PlaylistBatchActionActivity.getAdapter(batch).getItems();
		KeepVideoDao keep = DaoManager.getDao(KeepVideoDao.class);
		assertEquals(2, keep.getVideos().size());
		KeepVideo saved = keep.load(items.get(0).wid);
		assertEquals(2, saved.keepDownload);

		// a kept video can't be selected again
		batch.onItemClick(null, null, first, 0);
		assertTrue(batch.selectedVideos.isEmpty());

		// select-all takes the videos not kept yet, and pressed again lets them go
		TextView selectAll = (TextView) batch.findViewById(com.belvilor.android.vertical_zhongchao.R.id.tv_select);
		selectAll.performClick();
		assertEquals(items.size() - 2, batch.selectedVideos.size());
		assertEquals("全不选", selectAll.getText().toString());
		selectAll.performClick();
		assertTrue(batch.selectedVideos.isEmpty());
	}

	@Test
	public void unfollowingRemovesItFromKeptPlaylists() {
		PlayList playlist = find("恒大", "playlist").playlists.get(0);
		PlaylistFollowHelper.followPlaylist(main, playlist, playlist.videos, main.getRefer(), null);
		Waits.until(() -> DaoManager.getDao(PlaylistDao.class).liked(playlist.id));
		me.playlistView.performClick();
		KeptPlaylistActivity kept = follow(main, KeptPlaylistActivity.class);
		Waits.until(() -> server.requests("/v3/user/favplaylist").size() == 2);

		kept.titleBar.actionButton.performClick();
		kept.editBar.selectButton.performClick();
		kept.editBar.deleteButton.performClick();
		Waits.until(() -> KeptPlaylistActivity.getAdapter(kept).getCount() == 0);
		assertEquals("0", server.requests("/v3/user/favplaylist").get(2).param("flag"));
		assertFalse(DaoManager.getDao(PlaylistDao.class).liked(playlist.id));
	}
}

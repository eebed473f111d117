package com.belvilor.android.vertical_zhongchao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.Advertisement;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.Waits;
import com.belvilor.android.vertical_zhongchao.components.EventFlushService;
import com.belvilor.android.vertical_zhongchao.ui.card.CardAdView;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.AutoPlayListView;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.LoadStatusView;
import com.belvilor.android.vertical_zhongchao.ui.fragments.LikeFragment;
import com.belvilor.android.vertical_zhongchao.ui.fragments.PlayListFragment;
import com.belvilor.android.vertical_zhongchao.ui.widget.ScrollOverListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;
import unnamed.AdConfig;
import unnamed.LoadState;
import unnamed.TopicLikeHelper;

/** The main screen's feeds as a user who follows two teams meets them: videos, playlists, topic chips, paging, ads. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

	private ApiServer server;
	private ActivityController<MainActivity> screen;
	private MainActivity main;

	@Before
	public void followTeams() {
		server = ApiServer.start();
		server.reset();
		for (String[] t : new String[][] {{"zc_gz", "广州恒大"}, {"zc_bj", "北京国安"}}) {
			Topic topic = new Topic();
			topic.cid = t[0];
			topic.name = t[1];
			TopicLikeHelper.likeTopic(topic, false, "test");
		}
		Waits.until(() -> server.requests("/v3/user/like.json").size() == 2);
	}

	@After
	public void stopServer() {
		ApiServer.stop();
	}

	private LikeFragment openVideoTab() {
		screen = Robolectric.buildActivity(MainActivity.class).setup();
		main = screen.get();
		LikeFragment tab = (LikeFragment) MainActivity.getFragments(main)[MainActivity.TAB_VIDEO];
		Waits.until(() -> tab.adapter.getCount() > 0);
		return tab;
	}

	private static long count(List<?> items, Class<?> type) {
		return items.stream().filter(type::isInstance).count();
	}

	private List<ApiServer.Request> feedRequests() {
		return server.requests("/v3/video/pv.json");
	}

	/** scrolls the list to its last row and lets it settle, as a finger flinging to the end does */
	private static void scrollToEnd(AutoPlayListView list) {
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** a finger on the screen puts the window in touch mode, where the list's header rows may be scrolled to */
	private static void touchMode(View view) throws Exception {
		Object root = View.class.getMethod("getViewRootImpl").invoke(view);
		Method ensure = root.getClass().getDeclaredMethod("ensureTouchMode", boolean.class);
		ensure.setAccessible(true);
		ensure.invoke(root, true);
	}

	/** drags the list down, from its top, by more than twice its refresh header and lets go */
	private static void pullDown(AutoPlayListView list) {
		int reach = 2 * ScrollOverListView.getSlideHeight(list) + 20;
		float[] ys = {100, 140, 150, 160, 160 + reach, 160 + reach};
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
				MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
		for (int i = 0; i < ys.length; i++) {
			MotionEvent e = MotionEvent.obtain(0, i * 20, actions[i], 50, ys[i], 0);
			list.dispatchTouchEvent(e);
			e.recycle();
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private static void clickChip(LikeFragment tab, String cid) {
		ViewGroup chips = (ViewGroup) tab.topicHeader.topicListView.getChildAt(0);
		chips.getChildAt(tab.topicHeader.indexOfCid(cid)).performClick();
	}

	@Test
	public void videoTabListsTheFollowedTeamsVideos() {
		LikeFragment tab = openVideoTab();
		assertEquals("-2", feedRequests().get(0).param("cid"));
		List<?> items = tab.adapter.getItems();
		assertEquals(10, count(items, Video.class));
		for (Object item : items) {
			if (item instanceof Video) {
				List<String> cids = ((Video) item).topicids;
				assertTrue(cids.contains("zc_gz") || cids.contains("zc_bj"));
			}
		}
		assertTrue(tab.listView.getChildCount() > 1);
	}

	@Test
	public void topicChipNarrowsTheListToThatTopic() {
		LikeFragment tab = openVideoTab();
		clickChip(tab, "zc_bj");
		Waits.until(() -> feedRequests().size() == 2 && !tab.loading);
		assertEquals("zc_bj", feedRequests().get(1).param("cid"));
		for (Object item : tab.adapter.getItems()) {
			if (item instanceof Video) {
				assertTrue(((Video) item).topicids.contains("zc_bj"));
			}
		}
	}

	@Test
	public void pullDownReloadsAndScrollingLoadsPagesUntilTheLast() throws Exception {
		LikeFragment tab = openVideoTab();
		touchMode(tab.listView);
		clickChip(tab, "zc_gz");
		Waits.until(() -> feedRequests().size() == 2 && !tab.loading);
		pullDown(tab.listView);
		Waits.until(() -> feedRequests().size() == 3 && !tab.loading);
		assertEquals(null, feedRequests().get(2).param("start"));
		assertEquals(10, count(tab.adapter.getItems(), Video.class));

		// 21 videos of the team: pages of 10, 10, 1, then an empty page hides the footer
		for (int page = 1; page <= 3; page++) {
			int before = feedRequests().size();
			scrollToEnd(tab.listView);
			Waits.until(() -> feedRequests().size() == before + 1 && !tab.loading);
		}
		assertEquals("21", feedRequests().get(feedRequests().size() - 1).param("start"));
		assertEquals(21, count(tab.adapter.getItems(), Video.class));
		assertFalse(tab.listView.isFooterShown());
	}

	@Test
	public void adCardShowsBetweenVideosAtTheInterval() {
		LikeFragment tab = openVideoTab();
		List<?> items = tab.adapter.getItems();
		int interval = AdConfig.getInstance().getAdInterval();
		assertEquals(Advertisement.class, items.get(0).getClass());
		assertEquals(Advertisement.class, items.get(interval + 1).getClass());
		assertEquals(2, count(items, Advertisement.class));
		assertTrue(tab.adapter.getView(0, null, tab.listView) instanceof CardAdView);
	}

	@Test
	public void adCardImpressionsAreSentWhenTheScreenStops() {
		LikeFragment tab = openVideoTab();
		String adid = ((Advertisement) tab.adapter.getItems().get(0)).adid;
		tab.adapter.getView(0, null, tab.listView);
		screen.pause().stop();
		Robolectric.buildService(EventFlushService.class).create().startCommand(0, 1);
		Waits.until(() -> server.events().stream().anyMatch(e -> "lad".equals(e.get("t")) && adid.equals(e.get("adid"))));
	}

	@Test
	public void closingAnAdDisablesAdsAtTheServer() {
		LikeFragment tab = openVideoTab();
		CardAdView card = (CardAdView) tab.adapter.getView(0, null, tab.listView);
		card.findViewById(R.id.iv_ad_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		Waits.until(() -> server.requests("/v3/ad/disable.json").size() == 1);
		Waits.until(() -> count(tab.adapter.getItems(), Advertisement.class) == 1);
		assertEquals(card.advertisement.adid, server.requests("/v3/ad/disable.json").get(0).param("adid"));
		assertFalse(AdConfig.getInstance().isAdEnabled());
	}

	@Test
	public void playlistTabListsPlaylistsOfTheFollowedTeams() {
		openVideoTab();
		PlayListFragment tab = (PlayListFragment) MainActivity.getFragments(main)[MainActivity.TAB_PLAYLIST];
		Waits.until(() -> tab.adapter.getCount() > 0);
		assertEquals("-2", server.requests("/v3/playlist/recomm.json").get(0).param("cid"));
		List<String> cids = Arrays.asList("zc_gz", "zc_bj");
		for (Object item : tab.adapter.getItems()) {
			if (item instanceof PlayList) {
				assertTrue(cids.contains(((PlayList) item).getTopic().cid));
			}
		}
	}

	@Test
	public void topicWithoutPlaylistsShowsTheEmptyStatus() {
		openVideoTab();
		PlayListFragment tab = (PlayListFragment) MainActivity.getFragments(main)[MainActivity.TAB_PLAYLIST];
		Waits.until(() -> tab.adapter.getCount() > 0);
		tab.selectedCid = "zc_js";
		tab.loadData(2);
		Waits.until(() -> server.requests("/v3/playlist/recomm.json").size() == 2 && !tab.loading);
		LoadStatusView status = (LoadStatusView) tab.getView().findViewById(R.id.lsv_status);
		assertEquals(LoadState.STATUS_EMPTY, status.status);
		assertTrue(status.findViewById(R.id.rlayout_load_status).isShown());
		assertEquals(0, tab.adapter.getCount());
	}

	@Test
	public void unreachableServerShowsTheNetworkErrorStatus() {
		System.setProperty("http.proxyPort", "1");
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		screen = Robolectric.buildActivity(MainActivity.class).setup();
		main = screen.get();
		LikeFragment tab = (LikeFragment) MainActivity.getFragments(main)[MainActivity.TAB_VIDEO];
		TextView status = (TextView) tab.getView().findViewById(R.id.tv_load_status_des);
		Waits.until(() -> status.isShown());
		assertEquals(main.getString(R.string.load_net_error), status.getText().toString());
		assertEquals(0, tab.adapter.getCount());
	}
}

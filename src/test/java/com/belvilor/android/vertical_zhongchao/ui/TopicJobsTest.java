package com.belvilor.android.vertical_zhongchao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.Waits;
import com.belvilor.android.vertical_zhongchao.ui.fragments.LikeFragment;
import com.belvilor.android.vertical_zhongchao.ui.fragments.PlayListFragment;
import com.belvilor.android.vertical_zhongchao.ui.fragments.TopicPlaylistFragment;
import com.belvilor.android.vertical_zhongchao.ui.fragments.TopicVideosFragment;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import apiserver.ApiServer;
import unnamed.TopicLikeHelper;
import unnamed.TopicMoveAdapter;

/** Topics as a user meets them: a topic's home, following it, the followed-topics grid, the new-user topic lists. */
@RunWith(RobolectricTestRunner.class)
public class TopicJobsTest {

	private ApiServer server;
	private TopicDao topics;

	@Before
	public void startServer() {
		server = ApiServer.start();
		server.reset();
		topics = DaoManager.getDao(TopicDao.class);
	}

	@After
	public void stopServer() {
		ApiServer.stop();
	}

	private static Topic topic(String cid, String name) {
		Topic topic = new Topic();
		topic.cid = cid;
		topic.name = name;
		return topic;
	}

	private static TopicHomeActivity openHome(Topic topic) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicHomeActivity.class).putExtra("extra_topic", topic);
		return Robolectric.buildActivity(TopicHomeActivity.class, intent).setup().get();
	}

	private static TopicVideosFragment videos(TopicHomeActivity home) {
		return (TopicVideosFragment) TopicHomeActivity.getFragments(home)[0];
	}

	private static TopicPlaylistFragment playlists(TopicHomeActivity home) {
		return (TopicPlaylistFragment) TopicHomeActivity.getFragments(home)[1];
	}

	private boolean liked(String cid) {
		return topics.liked(cid);
	}

	@Test
	public void topicOpenedFromTheMainScreenIsFollowedAndShowsInChipsAndGrid() {
		TopicLikeHelper.likeTopic(topic("zc_csl", "中超"), false, "test");
		Waits.until(() -> liked("zc_csl"));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		PlayListFragment plTab = (PlayListFragment) MainActivity.getFragments(main)[MainActivity.TAB_PLAYLIST];
		Waits.until(() -> plTab.adapter.getCount() > 0);
		PlayList teamList = plTab.content.playlists.stream().filter(p -> !liked(p.getTopic().cid)).findFirst().get();
		int position = plTab.adapter.getItems().indexOf(teamList);
		plTab.adapter.getView(position, null, plTab.listView).findViewById(R.id.playlist_topic_ll).performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		String cid = ((Topic) open.getSerializableExtra("extra_topic")).cid;

		TopicHomeActivity home = Robolectric.buildActivity(TopicHomeActivity.class, open).setup().get();
		Waits.until(() -> videos(home).adapter.getCount() > 0 && playlists(home).adapter.getCount() > 0);
		assertTrue(server.requests("/v3/video/pv.json").stream().anyMatch(r -> cid.equals(r.param("cid"))));
		assertEquals(cid, server.requests("/v3/playlist/bytopics.json").get(0).param("topics"));

		home.titleBar.likeIcon.performClick();
		Waits.until(() -> home.findViewById(R.id.hsl_recom_topics) != null);
		ApiServer.Request like = server.requests("/v3/user/like.json").get(1);
		assertEquals(cid, like.param("cid"));
		assertEquals("1", like.param("action"));
		assertEquals("5", like.param("recommtopicsize"));
		assertEquals(1, topics.load(cid).ver);

		home.onBackPressed();
		assertNull(home.findViewById(R.id.hsl_recom_topics));
		home.onBackPressed();
		assertTrue(home.isFinishing());
		assertTrue(shadowOf(home).getResultIntent().getBooleanExtra("extra_topic_change_like", false));

		LikeFragment videoTab = (LikeFragment) MainActivity.getFragments(main)[MainActivity.TAB_VIDEO];
		Waits.until(() -> videoTab.topicHeader.indexOfCid(cid) >= 0);
		TopicsEditActivity edit = Robolectric.buildActivity(TopicsEditActivity.class,
				new Intent(main, TopicsEditActivity.class)).setup().get();
		assertEquals(cid, TopicsEditActivity.getTopicAdapter(edit).getItems().get(0).cid);
		assertEquals("zc_csl", TopicsEditActivity.getTopicAdapter(edit).getItems().get(1).cid);
	}

	@Test
	public void moreSelectorListsTheTopicsFollowedAtTheServer() {
		for (String cid : new String[] {"zc_gz", "zc_bj", "zc_sd"}) {
			TopicLikeHelper.requestLikeAction(TopicLikeHelper.ACTION_LIKE, cid);
		}
		MainActivity.topics = null;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Waits.until(() -> MainActivity.topics != null);
		assertTrue(liked("zc_bj"));

		LikeFragment videoTab = (LikeFragment) MainActivity.getFragments(main)[MainActivity.TAB_VIDEO];
		videoTab.topicHeader.moreButton.performClick();
		List<Topic> shown = videoTab.topicSelectView.adapter.getItems();
		assertEquals("-1", shown.get(0).cid);
		assertEquals(4, shown.size());
		videoTab.topicSelectView.topicGrid.performItemClick(null, 2, 2);
		assertEquals(shown.get(2).cid, videoTab.selectedCid);
	}

	@Test
	public void unfollowFromTopicHomeAsksFirst() {
		TopicLikeHelper.likeTopic(topic("zc_bj", "北京国安"), false, "test");
		Waits.until(() -> server.requests("/v3/user/like.json").size() == 1);
		TopicHomeActivity home = openHome(topic("zc_bj", "北京国安"));

		home.titleBar.likeIcon.performClick();
		assertTrue(liked("zc_bj"));
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
		Waits.until(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("0", server.requests("/v3/user/like.json").get(1).param("action"));
		assertFalse(liked("zc_bj"));
		assertEquals(2, topics.load("zc_bj").status);
	}

	@Test
	public void followKeptWhenServerFails() {
		ApiServer.stop();
		TopicHomeActivity home = openHome(topic("zc_sd", "山东鲁能"));
		home.titleBar.likeIcon.performClick();
		Waits.until(() -> liked("zc_sd"));
		Waits.idleFor(500);
		assertNull(home.findViewById(R.id.hsl_recom_topics));
		assertEquals(1, topics.load("zc_sd").ver);
	}

	@Test
	public void videosStopAtLastPage() {
		TopicHomeActivity home = openHome(topic("zc_yb", "延边富德"));
		TopicVideosFragment videos = videos(home);
		Waits.until(() -> videos.adapter.getCount() > 0);
		int pages = 1;
		while (videos.videosContent != null && !videos.videosContent.videos.isEmpty()) {
			int before = server.requests("/v3/video/pv.json").size();
			videos.listView.triggerLoadMore();
			Waits.until(() -> server.requests("/v3/video/pv.json").size() > before && !ScrollOverListView.isLoadingMore(videos.listView));
			pages++;
		}
		assertTrue(pages > 1);
		assertFalse(videos.listView.isFooterShown());
	}

	@Test
	public void editGridReordersUnfollowsAndOpensTopic() {
		for (String cid : new String[] {"zc_gz", "zc_bj", "zc_sd"}) {
			TopicLikeHelper.likeTopic(topic(cid, cid), false, "test");
			Waits.until(() -> liked(cid));
		}
		ActivityController<TopicsEditActivity> controller = Robolectric.buildActivity(TopicsEditActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), TopicsEditActivity.class)).setup();
		TopicsEditActivity edit = controller.get();
		TopicMoveAdapter adapter = TopicsEditActivity.getTopicAdapter(edit);
		GridView grid = (GridView) edit.findViewById(R.id.dgv_topics);
		assertEquals("zc_sd", adapter.getItems().get(0).cid);

		drag(edit, grid.getChildAt(0), grid.getChildAt(2));
		assertEquals("zc_bj", adapter.getItems().get(0).cid);
		assertEquals("zc_sd", adapter.getItems().get(2).cid);

		edit.titleBar.actionButton.performClick();
		settle();
		grid.getChildAt(0).findViewById(R.id.img_like_lay).performClick();
		Waits.until(() -> !liked("zc_bj"));

		grid.performItemClick(grid.getChildAt(1), 1, 1);
		Intent opened = shadowOf(edit).getNextStartedActivity();
		assertEquals(TopicHomeActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("zc_gz", ((Topic) opened.getSerializableExtra("extra_topic")).cid);

		edit.onBackPressed();
		controller.pause();
		Waits.until(() -> !server.requests("/v3/user/synclike.json").isEmpty());
		String list = server.requests("/v3/user/synclike.json").get(0).param("list");
		assertTrue(list, list.contains("zc_gz:1:2:1;") && list.contains("zc_sd:1:2:2;") && list.contains("zc_bj:0:"));
		List<Topic> followed = topics.getLikedTopics();
		assertEquals(2, followed.size());
		assertEquals("zc_gz", followed.get(0).cid);
		assertEquals("zc_sd", followed.get(1).cid);
	}

	/** long-presses one grid cell, moves onto another and lifts, as a finger would */
	private static void drag(Activity activity, View from, View to) {
		int[] a = new int[2];
		int[] b = new int[2];
		from.getLocationInWindow(a);
		to.getLocationInWindow(b);
		long t = SystemClock.uptimeMillis();
		float x = a[0] + from.getWidth() / 2f;
		float y = a[1] + from.getHeight() / 2f;
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		x = b[0] + to.getWidth() / 2f;
		y = b[1] + to.getHeight() / 2f;
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_MOVE, x, y, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_UP, x, y, 0));
		settle();
	}

	/** lets the views lay out again */
	private static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	@Test
	public void newUserTopicsListCategories() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewUserTopicActivity.class).putExtra("cid", "men");
		NewUserTopicActivity activity = Robolectric.buildActivity(NewUserTopicActivity.class, intent).setup().get();
		Waits.until(() -> NewUserTopicActivity.getAdapter(activity).getCount() > 0);
		assertEquals(1, server.requests("/v3/topic/men/page.json").size());
		assertNotNull(NewUserTopicActivity.getAdapter(activity).getItems().get(0).topics);
	}
}

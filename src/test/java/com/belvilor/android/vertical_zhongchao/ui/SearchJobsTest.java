package com.belvilor.android.vertical_zhongchao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.KeepVideoDao;
import com.belvilor.android.framework.store.dao.SearchHistoryDao;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.SearchHistory;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.Waits;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.SearchHistoryView;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.SearchTitleView;
import com.belvilor.android.vertical_zhongchao.ui.fragments.BaseSearchfragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import apiserver.ApiServer;
import unnamed.AppConstants;
import unnamed.LoadState;

/** Search as a user meets it: the search box from the main screen, history, suggestions, the two result tabs, topic chips. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

	private ApiServer server;

	@Before
	public void startServer() {
		server = ApiServer.start();
		server.reset();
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

	/** From the main screen's search icon to the search page. */
	private static TopicSearchActivity openSearch() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.titleBar.searchView.performClick();
		return follow(main, TopicSearchActivity.class);
	}

	/** Types a keyword, presses search and opens the result page. */
	private static SearchResultActivity search(TopicSearchActivity page, String keyword) {
		SearchTitleView title = TopicSearchActivity.getTitleView(page);
		title.searchInput.setText(keyword);
		title.searchButton.performClick();
		SearchResultActivity result = follow(page, SearchResultActivity.class);
		Waits.until(() -> loaded(tab(result, 0)));
		return result;
	}

	private static boolean loaded(BaseSearchfragment fragment) {
		return fragment.searchContent != null && !fragment.isLoading;
	}

	private static BaseSearchfragment tab(SearchResultActivity result, int index) {
		return SearchResultActivity.getFragments(result)[index];
	}

	@Test
	public void searchesFromTheMainScreenAndKeepsTheKeyword() {
		TopicSearchActivity page = openSearch();
		SearchResultActivity result = search(page, "恒大");
		BaseSearchfragment videos = tab(result, 0);
		assertEquals(10, videos.adapter.getCount());
		for (Object o : videos.adapter.getItems()) {
			assertTrue(((Video) o).title.contains("恒大"));
		}
		assertEquals("恒大", server.requests("/v3/search/srch.json").get(0).param("q"));
		assertEquals("恒大", DaoManager.getDao(SearchHistoryDao.class).getAll().get(0).keyword);

		// the next page comes from last_pos
		videos.listView.triggerLoadMore();
		Waits.until(() -> videos.adapter.getCount() == 13);
		List<ApiServer.Request> requests = server.requests("/v3/search/srch.json");
		assertEquals("10", requests.get(requests.size() - 1).param("start"));
	}

	@Test
	public void aKeywordNoVideoHoldsShowsTheEmptyState() {
		SearchResultActivity result = search(openSearch(), "没有这个词");
		BaseSearchfragment videos = tab(result, 0);
		assertEquals(0, videos.adapter.getCount());
		assertEquals(LoadState.STATUS_EMPTY, videos.statusView.status);
	}

	@Test
	public void anEmptyResultWhoseRefreshFailsOffersToTryAgain() {
		BaseSearchfragment videos = tab(search(openSearch(), "没有这个词"), 0);
		ApiServer.stop(); // the server can't be reached
		videos.onRefresh();
		Waits.until(() -> videos.statusView.status == LoadState.STATUS_DATA_ERROR);
		assertEquals(View.VISIBLE, videos.statusView.findViewById(R.id.tv_load_status_des).getVisibility());
		View retry = videos.statusView.findViewById(R.id.tv_load_status_do);
		assertEquals(View.VISIBLE, retry.getVisibility());

		server = ApiServer.start();
		retry.performClick();
		Waits.until(() -> videos.statusView.status == LoadState.STATUS_EMPTY);
		assertEquals(1, server.requests("/v3/search/srch.json").size());
	}

	@Test
	public void aResultCardsMenuKeepsTheVideo() {
		PrefsUtil.saveIntPrefs(AppConstants.PREF_SAVE_FILE_TYPE, AppConstants.INT_1);
		BaseSearchfragment videos = tab(search(openSearch(), "恒大"), 0);
		View card = videos.listView.getChildAt(videos.listView.getHeaderViewsCount());
		Video first = (Video) videos.listView.getItemAtPosition(videos.listView.getPositionForView(card));
		card.findViewById(R.id.img_video_action).performClick();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// the first item is 收藏
		((ViewGroup) menu.getContentView().findViewById(R.id.v_menu_container)).getChildAt(0).performClick();
		Waits.until(() -> server.requests("/v3/user/favVideo.json").size() == 1);
		assertEquals(first.wid + ":0", server.requests("/v3/user/favVideo.json").get(0).param("wids"));
		assertEquals(first.title, DaoManager.getDao(KeepVideoDao.class).load(first.wid).title);
	}

	@Test
	public void thePlaylistsTabShowsMatchingPlaylists() {
		SearchResultActivity result = search(openSearch(), "恒大");
		result.selectTab(SearchResultActivity.TAB_PLAYLIST);
		BaseSearchfragment playlists = tab(result, 1);
		Waits.until(() -> loaded(playlists));
		assertEquals("pl_gz2016", ((PlayList) playlists.adapter.getItems().get(0)).id);
		assertEquals("playlist", server.requests("/v3/search/srch.json").get(1).param("type"));
	}

	@Test
	public void aTopicChipNarrowsTheResults() {
		SearchResultActivity result = search(openSearch(), "集锦");
		BaseSearchfragment videos = tab(result, 0);
		List<Topic> chips = videos.topicHeader.topicAdapter.getItems();
		assertEquals("zc_jijin", chips.get(1).cid);
		((ViewGroup) videos.topicHeader.topicListView.getChildAt(0)).getChildAt(1).performClick();
		assertEquals("zc_jijin", videos.pinnedTopicHeader.topicDescView.topic.cid);
		assertEquals(View.VISIBLE, videos.topicHeader.topicDescView.getVisibility());
		Waits.until(() -> loaded(videos));
		List<ApiServer.Request> requests = server.requests("/v3/search/srch.json");
		assertEquals("zc_jijin", requests.get(requests.size() - 1).param("cid"));
		for (Object o : videos.adapter.getItems()) {
			assertTrue(((Video) o).topicids.contains("zc_jijin"));
		}
	}

	@Test
	public void suggestionsWhileTypingFollowTheHistory() {
		DaoManager.getDao(SearchHistoryDao.class).save("恒大亚冠");
		TopicSearchActivity page = openSearch();
		SearchTitleView title = TopicSearchActivity.getTitleView(page);
		title.searchInput.setText("恒大");
		Waits.until(() -> title.videoSuggestAdapter.getCount() > 1);
		assertEquals(View.VISIBLE, title.suggestLayout.getVisibility());
		assertEquals("恒大亚冠", title.videoSuggestAdapter.getHistory(0).keyword);
		assertTrue(title.videoSuggestAdapter.getHistory(1).keyword.contains("恒大"));

		// a suggestion searches its keyword
		shadowOf(title.suggestionList).performItemClick(1);
		assertEquals(SearchResultActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void historyIsNewestFirstShowsFourAndDeletesOne() {
		SearchHistoryDao dao = DaoManager.getDao(SearchHistoryDao.class);
		for (String keyword : new String[] {"a1", "a2", "a3", "a4", "a5", "a1"}) {
			dao.save(keyword);
			Waits.idleFor(5);
		}
		List<SearchHistory> all = dao.getAll();
		assertEquals("a1", all.get(0).keyword);
		assertEquals(2, all.get(0).frequency);
		assertEquals("a5", all.get(1).keyword);

		TopicSearchActivity page = openSearch();
		SearchHistoryView history = (SearchHistoryView) page.findViewById(R.id.v_search_history);
		View showAll = page.findViewById(R.id.llayout_show_all);
		assertEquals(View.VISIBLE, showAll.getVisibility());
		assertEquals(2, history.getChildCount());
		showAll.performClick();
		assertEquals(3, history.getChildCount());

		history.getChildAt(0).findViewById(R.id.btn_first_del).performClick();
		assertEquals(4, dao.getAll().size());
		assertEquals("a5", dao.getAll().get(0).keyword);
	}

	@Test
	public void topicSearchListsAParentTopicsChildren() {
		TopicSearchActivity page = openSearch();
		Topic stars = new Topic();
		stars.cid = "zc_stars";
		stars.name = "球星";
		TopicSearchResultActivity.launchWithTopic(page, stars, "psearch_v", TopicSearchActivity.SOURCE_LIST);
		TopicSearchResultActivity result = follow(page, TopicSearchResultActivity.class);
		Waits.until(() -> TopicSearchResultActivity.getTopicAdapter(result).getCount() > 0);
		assertEquals("zc_stars", server.requests("/v3/topic/hotTopics.json").get(0).param("parent"));
		assertTrue(TopicSearchResultActivity.getTopicAdapter(result).getItems().get(0).cid.startsWith("zc_p_"));
	}
}

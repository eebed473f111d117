package com.belvilor.android.framework.store.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belvilor.android.framework.Application;
import com.belvilor.android.framework.store.model.HisVideo;
import com.belvilor.android.framework.store.model.KeepVideo;
import com.belvilor.android.framework.store.model.LdwEvent;
import com.belvilor.android.framework.store.model.SearchHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The data layer's rules, through DaoManager as the app reaches its tables. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoManagerTest {

	@Test
	public void searchHistoryCountsFrequencyAndListsNewestFirst() throws Exception {
		SearchHistoryDao dao = DaoManager.getDao(SearchHistoryDao.class);
		dao.save("恒大");
		Thread.sleep(5);
		dao.save("国安");
		Thread.sleep(5);
		dao.save("恒大进球");
		Thread.sleep(5);
		dao.save("恒大");

		List<SearchHistory> all = dao.getAll();
		assertEquals("恒大", all.get(0).keyword);
		assertEquals(2, all.get(0).frequency);
		assertEquals("恒大进球", all.get(1).keyword);
		assertEquals("国安", all.get(2).keyword);

		// 按前缀联想：次数多的在前
		List<SearchHistory> like = dao.like("恒大");
		assertEquals(2, like.size());
		assertEquals("恒大", like.get(0).keyword);

		dao.delete("恒大");
		assertEquals(2, dao.getAll().size());
	}

	@Test
	public void keptAndHistoryVideosFoundByTitleFragment() {
		KeepVideo kept = new KeepVideo("w1");
		kept.title = "恒大3比0大胜国安";
		kept.topicids = java.util.Arrays.asList("zc_gz", "zc_bj");
		DaoManager.getDao(KeepVideoDao.class).save(kept);
		KeepVideo other = new KeepVideo("w2");
		other.title = "申花主场集锦";
		DaoManager.getDao(KeepVideoDao.class).save(other);

		List<KeepVideo> found = DaoManager.getDao(KeepVideoDao.class).getVideosForTitleLike("大胜", false);
		assertEquals(1, found.size());
		assertEquals("w1", found.get(0).wid);
		assertEquals("zc_gz,zc_bj", found.get(0).cid);

		HisVideo his = new HisVideo(kept);
		DaoManager.getDao(HisVideoDao.class).save(his);
		assertEquals(1, DaoManager.getDao(HisVideoDao.class).getVideosForTitleLike("国安", false).size());
		assertTrue(DaoManager.getDao(HisVideoDao.class).getVideosForTitleLike("鲁能", false).isEmpty());
	}

	@Test
	public void eventsAreListedUntilSentAndCleanedOnceSent() {
		LdwEventDao dao = DaoManager.getDao(LdwEventDao.class);
		dao.save(new LdwEvent("w1", "zc_gz", "t1", 1, "plike"));
		dao.save(new LdwEvent("w2", "zc_gz", "t1", 2, "plike"));
		dao.save(new LdwEvent("w3", "zc_bj", "t1", 3, "psearch"));

		assertEquals(2, dao.getBySendGroupByRefer().size());
		List<LdwEvent> unsent = dao.getBySend("plike");
		assertEquals(2, unsent.size());

		LdwEvent sent = unsent.get(0);
		sent.isSend = 1;
		dao.saveOrUpdate(sent);
		assertEquals(1, dao.getBySend("plike").size());

		dao.cleanBySend();
		assertEquals(2, dao.getAll().size());
	}
}

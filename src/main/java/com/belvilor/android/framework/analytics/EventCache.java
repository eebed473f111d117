/*
 * Stores events through EventDao and records the newest event time seen by the last read, so that
 * a later clear deletes by that recorded time.
 */
package com.belvilor.android.framework.analytics;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.EventDao;
import com.belvilor.android.framework.store.model.Event;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventCache {

	protected long currentMaxTimestamp;
	ExecutorService executorService = Executors.newSingleThreadExecutor();

	public int insertEvent(Event event) {
		DaoManager.getDao(EventDao.class).save(event);
		return (int)DaoManager.getDao(EventDao.class).count();
	}

	public List<Event> getAllEvents() {
		currentMaxTimestamp = DaoManager.getDao(EventDao.class).getMaxEventTime();
		return DaoManager.getDao(EventDao.class).getBelowTime(currentMaxTimestamp);
	}

	/**
	 * Deletes nothing unless a read has recorded a positive time. The recorded time is reset to 0
	 * in every case, so a second clear without a new read deletes nothing.
	 */
	public void clearAllEvents() {
		if (currentMaxTimestamp > 0) {
			DaoManager.getDao(EventDao.class).deleteEventsFromMaxTime(currentMaxTimestamp);
		}
		currentMaxTimestamp = 0;
	}
}

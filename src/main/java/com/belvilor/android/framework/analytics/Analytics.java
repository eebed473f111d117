/*
 * Collects analytics events in a persistent cache and uploads them in batches. Each event call
 * stores the event, and once the cache holds ten or more rows it queues an upload on a single
 * background thread. A call to flush queues an upload regardless of the count. An upload joins the
 * info strings of all cached events with ';' and sends them with the client info string. The cache
 * is cleared only when the sender reports success, so a failed batch is kept for the next attempt.
 * Nothing is recorded or sent while Config.ANALYTICS is false.
 */
package com.belvilor.android.framework.analytics;

import com.belvilor.android.framework.Config;
import com.belvilor.android.framework.store.model.Event;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Analytics {

	private static Analytics instance;

	public static Analytics getInstance() {
		if (instance == null) {
			instance = new Analytics();
		}
		return instance;
	}

	private static char EVENT_SEPARATOR = ';';
	private static int EVNET_COUNT_FLUSH = 10;
	/**
	 * Must be set before any upload runs, because sendEvents calls getClientInfo on it.
	 */
	private AbstractClientInfo clientInfo;
	/**
	 * With a single thread, uploads run one at a time, so two batches never read and clear the
	 * cache at the same moment.
	 */
	private ExecutorService insertExecutor = Executors.newSingleThreadExecutor();
	private EventCache eventCache = new EventCache();
	private EventSender eventSender = new EventSender();

	protected Analytics() {
	}

	public AbstractClientInfo getClientInfo() {
		return clientInfo;
	}

	public void setClientInfo(AbstractClientInfo clientInfo) {
		this.clientInfo = clientInfo;
	}

	public EventCache getEventCache() {
		return eventCache;
	}

	public void setEventCache(EventCache eventCache) {
		this.eventCache = eventCache;
	}

	public EventSender getEventSender() {
		return eventSender;
	}

	public void setEventSender(EventSender eventSender) {
		this.eventSender = eventSender;
	}

	private String generalArgs(String... args) {
		String arg = "";
		if (args != null && args.length != 0) {
			StringBuilder argsSb = new StringBuilder(args[0]);
			for (String s : args) {
				argsSb.append(",").append(s);
			}
			arg = argsSb.toString();
		}
		return arg;
	}

	public void onPageStart(String... string) {
		event("ps", string);
	}

	public void event(String eventId, String... args) {
		if (Config.ANALYTICS) {
			Event event = new Event(eventId, args);
			int count = eventCache.insertEvent(event);
			// The count includes rows left over from failed uploads, so while ten or more rows are
			// unsent, every new event queues another upload attempt.
			if (count >= EVNET_COUNT_FLUSH) {
				insertExecutor.submit(new Runnable() {
					@Override
					public void run() {
						sendEvents();
					}
				});
			}
		}
	}

	public void flush() {
		if (Config.ANALYTICS) {
			insertExecutor.submit(new Runnable() {
				@Override
				public void run() {
					sendEvents();
				}
			});
		}
	}

	protected void sendEvents() {
		List<Event> events = eventCache.getAllEvents();
		if (events.size() != 0) {
			StringBuilder eventSb = new StringBuilder(events.get(0).getInfo());
			for (int i = 1, len = events.size(); i < len; i++) {
				eventSb.append(EVENT_SEPARATOR);
				eventSb.append(events.get(i).getInfo());
			}

			// On failure nothing is cleared, and the same events are sent again, together with
			// newer ones, on the next attempt.
			if (eventSender.send(clientInfo.getClientInfo(), eventSb.toString())) {
				eventCache.clearAllEvents();
			}
		}
	}
}

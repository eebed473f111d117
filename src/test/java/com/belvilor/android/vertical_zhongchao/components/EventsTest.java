package com.belvilor.android.vertical_zhongchao.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.vertical_zhongchao.WaquApplication;
import com.belvilor.android.vertical_zhongchao.Waits;
import com.belvilor.android.vertical_zhongchao.ui.LaunchActivity;
import com.belvilor.android.vertical_zhongchao.ui.PlayActivity;
import com.belvilor.android.vertical_zhongchao.ui.TopicHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;

import apiserver.ApiServer;
import unnamed.AnalyticsClientInfo;
import unnamed.NotificationHelper;

/** Usage events reaching the server, and the latest-video tip. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

	private final TimeZone zone = TimeZone.getDefault();
	private ApiServer server;

	@Before
	public void setUp() {
		server = ApiServer.start();
		server.reset();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	@After
	public void tearDown() {
		TimeZone.setDefault(zone);
	}

	private boolean received(String type, String refer) {
		for (Map<String, String> e : server.events()) {
			if (type.equals(e.get("t")) && e.get("refer") != null && e.get("refer").startsWith(refer)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void topicAndPlayEventsReachServerWhenEventsFlush() {
		Topic topic = new Topic();
		topic.cid = "zc_gz";
		topic.name = "广州恒大";
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		TopicHomeActivity.start(host, topic, "pvideo");
		Robolectric.buildActivity(TopicHomeActivity.class, shadowOf(host).getNextStartedActivity()).setup().pause().stop();
		Video video = new Video();
		video.wid = "w100";
		video.title = "恒大3比0国安";
		PlayActivity.startPlayActivity(host, video, "ptopic_v", 0, "zc_gz");
		Robolectric.buildActivity(PlayActivity.class, shadowOf(host).getNextStartedActivity()).setup();

		Robolectric.buildService(EventFlushService.class).create().startCommand(0, 1);

		// the topic page shown, its playlist cards folded when it stopped, the play page shown
		Waits.until(() -> received("rss", "ptopic_") && received("ldpl", "pvideo") && received("ps", "pplay"));
	}

	@Test
	public void eventsArePostedInBatchesOfTen() {
		Analytics.getInstance().setClientInfo(new AnalyticsClientInfo(RuntimeEnvironment.getApplication()));
		for (int i = 0; i < 9; i++) {
			Analytics.getInstance().event("btncli", "refer:ptest", "type:t" + i);
		}
		Waits.idleFor(300);
		assertTrue(server.requests("/log/event.json").isEmpty());

		Analytics.getInstance().event("btncli", "refer:ptest", "type:t9");

		Waits.until(() -> server.events().size() == 10);
		assertEquals(1, server.requests("/log/event.json").size());
	}

	/** sets the default time zone so that the local hour is the given one */
	private static void setHour(int hour) {
		TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
		int offset = ((hour - Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) % 24 + 24) % 24;
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset > 12 ? offset - 24 : offset)));
	}

	private int tipsAfterTimer() {
		WaquApplication.getApp().handler.sendEmptyMessage(WaquApplication.MSG_LATEST_VIDEO_TIP);
		Waits.idleFor(500);
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(nm).size();
	}

	@Test
	public void latestVideoTipIsNotifiedOnceADayWithinTheHours() {
		setHour(12);
		assertEquals(1, tipsAfterTimer());
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		Notification tip = shadowOf(nm).getAllNotifications().get(0);
		assertNotNull(tip.extras.get(Notification.EXTRA_PICTURE)); // the video's big picture
		Intent open = shadowOf(tip.contentIntent).getSavedIntent();
		assertEquals(LaunchActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(NotificationHelper.ACTION_PLAY, open.getStringExtra(NotificationHelper.EXTRA_ACTION));
		assertEquals("1", server.requests("/v3/video/pv.json").get(0).param("size"));

		assertEquals(1, tipsAfterTimer());
	}

	@Test
	public void noLatestVideoTipOutsideTheHours() {
		setHour(23);
		assertEquals(0, tipsAfterTimer());
		assertTrue(server.requests("/v3/video/pv.json").isEmpty());
	}
}

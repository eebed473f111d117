package com.belvilor.android.framework.parser;

import static org.junit.Assert.assertEquals;

import com.belvilor.android.framework.download.Device;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_zhongchao.Waits;
import com.belvilor.android.vertical_zhongchao.player.PlayTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import apiserver.ApiServer;

/** Play URLs: the site script's segments, the CDN URL by resolution, and a play page met before the script is there. */
@RunWith(RobolectricTestRunner.class)
public class VideoUrlParserTest {

	private ApiServer server;

	@Before
	public void setUp() {
		server = ApiServer.start();
		server.reset();
		Device.wifi(true);
	}

	private static boolean hasScript() {
		return PrefsUtil.getStringPrefs(SyncParserScriptTask.SYNC_PARSER, "").contains("function sniff");
	}

	@Test
	public void siteScriptFindsThePageSegmentsAndThePlayerPlaysThemAll() {
		SyncParserScriptTask.getInstance().syncParser();
		Waits.until(VideoUrlParserTest::hasScript);

		PlayTest.open(PlayTest.intent(PlayTest.video("zc16006")));

		assertEquals(Arrays.asList("cdn.videohub.example/seg/zc16006/0.mp4", "cdn.videohub.example/seg/zc16006/1.mp4",
				"cdn.videohub.example/seg/zc16006/2.mp4"), PlayTest.mediaRequests(server));
	}

	@Test
	public void cdnUrlFollowsTheResolution() {
		Video video = PlayTest.video("zc16001");
		String[][] cases = {{"LOW", "normal"}, {"NORMAL", "sd"}, {"HIGH", "hd"}, {"SUPER", "fd"}};
		for (String[] c : cases) {
			VideoResolu resolu = new VideoResolu(video.wid, VideoResolu.Resolu.valueOf(c[0]));
			new VideoUrlParser().parse(video, resolu, false);
			assertEquals(Collections.singletonList("http://vcdn.mediaapp.example/media/zc16001/" + c[1]), resolu.urls);
		}
	}

	@Test
	public void playPageMetBeforeTheScriptFallsBackToTheCdnAndFetchesTheScript() {
		SyncParserScriptTask.getInstance().syncParser();
		Waits.until(VideoUrlParserTest::hasScript);
		Waits.idleFor(1000); // the app's own sync at start has landed too
		for (String key : new String[] {SyncParserScriptTask.SYNC_PARSER, "sync_parser_etag", "sync_parser_lm"}) {
			PrefsUtil.delete(key); // as on a device where the script never came
		}
		Video video = PlayTest.video("zc16006");
		VideoResolu resolu = new VideoResolu(video.wid, VideoResolu.Resolu.NORMAL);

		new VideoUrlParser().parse(video, resolu, true);

		assertEquals(1, resolu.index);
		assertEquals(Collections.singletonList("http://vcdn.mediaapp.example/media/zc16006/sd"), resolu.urls);
		Waits.until(VideoUrlParserTest::hasScript); // fetched again
	}
}

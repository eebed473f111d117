package com.belvilor.android.vertical_zhongchao.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.belvilor.android.framework.ServiceManager;
import com.belvilor.android.framework.download.Device;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.HisVideoDao;
import com.belvilor.android.framework.store.model.HisVideo;
import com.belvilor.android.framework.store.model.PlayUrl;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.Waits;
import com.belvilor.android.vertical_zhongchao.content.VideosContent;
import com.belvilor.android.vertical_zhongchao.ui.HistoryActivity;
import com.belvilor.android.vertical_zhongchao.ui.MainActivity;
import com.belvilor.android.vertical_zhongchao.ui.PlayActivity;
import com.belvilor.android.vertical_zhongchao.ui.fragments.LikeFragment;
import com.belvilor.android.vertical_zhongchao.ui.fragments.RelateVideosFragment;
import com.belvilor.android.vertical_zhongchao.ui.widget.PlayView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;
import unnamed.VideoSource;

/** Playing a video: from the feed to the player, the related videos, next, history and the saved position. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	private ApiServer server;

	@Before
	public void setUp() {
		server = ApiServer.start();
		server.reset();
		Device.wifi(true);
	}

	/** a video of the server, as its feeds give it */
	public static Video video(String wid) {
		VideosContent c = JsonUtil.fromJson(ServiceManager.getNetworkService().getSync("http://mediaapp.example/v3/video/pv.json?hot=1&size=500"),
				VideosContent.class);
		return c.videos.stream().filter(v -> v.wid.equals(wid)).findFirst().get();
	}

	public static Intent intent(Video video) {
		return new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class).putExtra("video", video);
	}

	/** opens the main screen, taps the first video of the video tab and opens the player it starts */
	static PlayActivity tapFirstVideo() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		LikeFragment feed = (LikeFragment) MainActivity.getFragments(main)[MainActivity.TAB_VIDEO];
		Waits.until(() -> feed.adapter != null && feed.adapter.getCount() > 0);
		int pos = 0;
		while (!(feed.adapter.getItems().get(pos) instanceof Video)) {
			pos++;
		}
		feed.adapter.getView(pos, null, feed.listView).performClick();
		return open(shadowOf(main).getNextStartedActivity());
	}

	public static PlayActivity open(Intent intent) {
		PlayActivity play = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
		waitPlaying(play);
		return play;
	}

	/** waits for the video, through a pre-roll ad: the device makes the ad's surface, has no decoder for it, and the ad ends */
	static void waitPlaying(PlayActivity play) {
		shadowOf(Looper.getMainLooper()).idle();
		SurfaceView adSurface = (SurfaceView) play.findViewById(R.id.surface_ad);
		if (adSurface != null) {
			for (SurfaceHolder.Callback c : shadowOf(adSurface).getFakeSurfaceHolder().getCallbacks()) {
				c.surfaceCreated(adSurface.getHolder());
			}
		}
		Waits.until(() -> playing(play).isPlaying());
	}

	static io.vov.vitamio.widget.VideoView playing(PlayActivity play) {
		return PlayView.getVideoView(play.playerManager.getPlayView());
	}

	/** the video bytes asked for, host and path */
	public static List<String> mediaRequests(ApiServer server) {
		return server.requests().stream().map(r -> r.host + r.path).filter(u -> u.contains("/media/") || u.contains("/seg/"))
				.collect(java.util.stream.Collectors.toList());
	}

	@Test
	public void tappedVideoPlaysItsParsedUrlShowsRelatedVideosAndNextPlaysTheFirstOne() {
		PlayActivity play = tapFirstVideo();
		Video video = PlayActivity.getCurVideoOf(play);
		assertTrue(mediaRequests(server).get(0), mediaRequests(server).get(0).matches(".*/(media/" + video.wid + "/sd|seg/" + video.wid + "/0\\.mp4)"));

		RelateVideosFragment related = (RelateVideosFragment) PlayActivity.getPagerAdapterOf(play).getItem(PlayActivity.TAB_RELATE_VIDEOS);
		Waits.until(() -> related.adapter != null && related.adapter.getCount() > 0);
		assertEquals(video.wid, server.requests("/v3/video/vrv.json").get(0).param("wid"));
		Video first = related.adapter.getItems().get(0);

		play.findViewById(R.id.mediacontroller_play_next).performClick();
		waitPlaying(play);
		assertEquals(first.wid, PlayActivity.getCurVideoOf(play).wid);
		assertTrue(mediaRequests(server).get(mediaRequests(server).size() - 1).contains(first.wid));
	}

	@Test
	public void thePlaylistPanelListsEachVideoOfThePlaylistOnce() {
		PlayActivity play = open(intent(video("zc16001")));
		RelateVideosFragment related = (RelateVideosFragment) PlayActivity.getPagerAdapterOf(play).getItem(PlayActivity.TAB_RELATE_VIDEOS);
		Waits.until(() -> related.adapter != null && related.adapter.getCount() > 0);
		related.getView().findViewById(R.id.tv_expand_all).performClick(); // the playlist's name over the related videos
		Waits.until(() -> play.videoSource == VideoSource.PLAYLIST_VIDEO && play.playlistView.getVideos().size() > 0);
		Waits.idleFor(1000);
		assertEquals(8, play.playlistView.getVideos().size()); // 中超每轮集锦 holds eight
	}

	@Test
	public void aFailingUrlGivesWayToTheNextOneThenToTheRetryDialog() {
		Video video = video("zc16001");
		video.urls = Arrays.asList(cdn("gone1"), cdn("gone2"));
		PlayActivity play = Robolectric.buildActivity(PlayActivity.class, intent(video)).setup().get();
		Waits.until(() -> ShadowDialog.getLatestDialog() != null);

		assertEquals(Arrays.asList("vcdn.mediaapp.example/media/gone1/sd", "vcdn.mediaapp.example/media/gone2/sd"), mediaRequests(server));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(play.getString(R.string.VideoView_error_text_unknown), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
		dialog.findViewById(R.id.btn_right).performClick(); // 再试试
		Waits.until(() -> mediaRequests(server).size() == 4);
		assertEquals(mediaRequests(server).subList(0, 2), mediaRequests(server).subList(2, 4));
	}

	private static PlayUrl cdn(String id) {
		PlayUrl url = new PlayUrl();
		url.type = 2;
		url.url = "http://vcdn.mediaapp.example/media/" + id;
		return url;
	}

	@Test
	public void onMobileDataThePlayerAsksFirstAndPlaysOnContinue() {
		Device.wifi(false);
		PlayActivity play = Robolectric.buildActivity(PlayActivity.class, intent(video("zc16001"))).setup().get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(play.getString(R.string.mobile_net_tip), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
		assertTrue(mediaRequests(server).isEmpty());

		dialog.findViewById(R.id.btn_right).performClick(); // 继续播放
		Waits.until(() -> playing(play).isPlaying());
	}

	@Test
	public void leavingSavesThePositionInHistoryAndPlayingFromHistoryResumesThereAfterThePreRollAd() {
		PlayActivity play = tapFirstVideo(); // the video tab has synced a pre-roll ad
		String wid = PlayActivity.getCurVideoOf(play).wid;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		play.onBackPressed();
		assertTrue(play.isFinishing());

		HisVideo record = DaoManager.getDao(HisVideoDao.class).getForEq(HisVideo.class, "wid", wid);
		assertTrue(String.valueOf(record.msec), record.msec >= 20000 && record.msec < 25000);

		HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
		assertEquals(wid, HistoryActivity.getAdapter(history).getItems().get(0).wid);
		history.listView.performItemClick(null, history.listView.getHeaderViewsCount(), 0);
		PlayActivity again = Robolectric.buildActivity(PlayActivity.class, shadowOf(history).getNextStartedActivity()).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the player asks for the saved position while the ad shows
		waitPlaying(again);
		long pos = playing(again).getCurrentPosition();
		assertTrue(String.valueOf(pos), pos >= record.msec && pos < record.msec + 3000);
	}
}

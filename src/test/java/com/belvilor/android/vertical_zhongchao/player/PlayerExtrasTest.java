package com.belvilor.android.vertical_zhongchao.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvilor.android.framework.download.Device;
import com.belvilor.android.framework.lib.RequestListener;
import com.belvilor.android.framework.store.model.Advertisement;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.FileHelper;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.Waits;
import com.belvilor.android.vertical_zhongchao.player.ws.VideoFloatingView;
import com.belvilor.android.vertical_zhongchao.service.AdDownLoadService;
import com.belvilor.android.vertical_zhongchao.ui.LaunchActivity;
import com.belvilor.android.vertical_zhongchao.ui.MainActivity;
import com.belvilor.android.vertical_zhongchao.ui.NativePlayerActivity;
import com.belvilor.android.vertical_zhongchao.ui.PlayActivity;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.AutoPlayListView;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.PreVideoView;
import com.belvilor.android.vertical_zhongchao.ui.fragments.LikeFragment;
import com.belvilor.android.vertical_zhongchao.ui.fragments.RelateVideosFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import apiserver.ApiServer;
import unnamed.AdConfig;
import unnamed.PlayMode;

/** Player extras: listen mode and the floating player, the native player, the pre-roll ad, a muted preview. */
@RunWith(RobolectricTestRunner.class)
public class PlayerExtrasTest {

	private ApiServer server;

	@Before
	public void setUp() {
		server = ApiServer.start();
		server.reset();
		Device.wifi(true);
	}

	@Test
	public void listenModeGoesOnInTheFloatingPlayerAndTappingItReopensThePlayerThere() {
		ActivityController<PlayActivity> controller = Robolectric.buildActivity(PlayActivity.class,
				PlayTest.intent(PlayTest.video("zc16001"))).setup();
		PlayActivity play = controller.get();
		Waits.until(() -> PlayTest.playing(play).isPlaying());
		RelateVideosFragment related = (RelateVideosFragment) PlayActivity.getPagerAdapterOf(play).getItem(PlayActivity.TAB_RELATE_VIDEOS);
		Waits.until(() -> related.adapter.getCount() > 0);

		play.findViewById(R.id.vda_action_bar).findViewById(R.id.tv_listen_video).performClick();
		assertEquals(PlayMode.LISTEN, play.playerManager.getPlayMode());
		controller.pause().stop();

		WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
		VideoFloatingView floating = floatingView(wm);
		io.vov.vitamio.widget.VideoView video = (io.vov.vitamio.widget.VideoView) floating.findViewById(R.id.video_view);
		Waits.until(video::isPlaying);
		assertEquals(2, PlayTest.mediaRequests(server).stream().filter(u -> u.contains("zc16001")).count());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		long position = video.getCurrentPosition();
		long t = SystemClock.uptimeMillis();
		floating.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
		floating.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 50, 0));

		Intent reopen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(PlayActivity.class.getName(), reopen.getComponent().getClassName());
		assertEquals("zc16001", ((Video) reopen.getSerializableExtra("video")).wid);
		assertEquals(position, reopen.getLongExtra("videoPos", 0));
		assertEquals(null, floatingView(wm));
	}

	private static VideoFloatingView floatingView(WindowManager wm) {
		for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
			if (v instanceof VideoFloatingView) {
				return (VideoFloatingView) v;
			}
		}
		return null;
	}

	/** opens a video that the synced pre-roll ad comes before, with the ad's surface made; adPlayer gets each ad player made */
	private static ActivityController<PlayActivity> openWithPreRollAd(MediaPlayer[] adPlayer) {
		boolean[] synced = {false};
		AdConfig.getInstance().syncAds(new RequestListener() {
			@Override
			public void onComplete(int status, String body) {
				synced[0] = true;
			}
		});
		Waits.until(() -> synced[0]);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://cdn.mediaapp.example/ad/fm2016.mp4"),
				new ShadowMediaPlayer.MediaInfo(15000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> adPlayer[0] = player);

		ActivityController<PlayActivity> controller = Robolectric.buildActivity(PlayActivity.class, PlayTest.intent(PlayTest.video("zc16001"))).setup();
		SurfaceView surface = (SurfaceView) controller.get().findViewById(R.id.surface_ad);
		for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			c.surfaceCreated(surface.getHolder()); // the device makes the ad's surface
		}
		return controller;
	}

	/** the ad's player decodes its first frame and starts */
	private static void adShowsItsFrame(MediaPlayer adPlayer) {
		shadowOf(Looper.getMainLooper()).idle();
		ReflectionHelpers.<MediaPlayer.OnVideoSizeChangedListener>getField(adPlayer, "mOnVideoSizeChangedListener")
				.onVideoSizeChanged(adPlayer, 640, 360);
		assertTrue(adPlayer.isPlaying());
	}

	@Test
	public void preRollAdCountsDownOffersItsAppAndHandsOverToTheVideo() {
		MediaPlayer[] adPlayer = {null};
		PlayActivity play = openWithPreRollAd(adPlayer).get();
		SurfaceView surface = (SurfaceView) play.findViewById(R.id.surface_ad);
		adShowsItsFrame(adPlayer[0]);
		assertEquals("广告 15 秒", ((TextView) play.findViewById(R.id.tv_skip_time)).getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
		assertEquals("广告 10 秒", ((TextView) play.findViewById(R.id.tv_skip_time)).getText().toString());
		assertTrue(PlayTest.mediaRequests(server).isEmpty());

		((View) surface.getParent()).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick(); // 立即下载
		Intent download = shadowOf(play).getNextStartedService();
		assertEquals(AdDownLoadService.class.getName(), download.getComponent().getClassName());
		assertEquals("ad_fm2016", ((Advertisement) download.getSerializableExtra("current_apk")).adid);

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(null, play.findViewById(R.id.surface_ad));
		Waits.until(() -> PlayTest.playing(play).isPlaying());
	}

	@Test
	public void preRollAdPausedAndResumedPlaysAgainAndThenHandsOverToTheVideo() {
		MediaPlayer[] adPlayer = {null};
		ActivityController<PlayActivity> controller = openWithPreRollAd(adPlayer);
		adShowsItsFrame(adPlayer[0]);
		MediaPlayer first = adPlayer[0];

		controller.pause().resume(); // e.g. a dialog over the player
		assertTrue(adPlayer[0] != first);
		adShowsItsFrame(adPlayer[0]);
		assertTrue(PlayTest.mediaRequests(server).isEmpty());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
		assertEquals(null, controller.get().findViewById(R.id.surface_ad));
		Waits.until(() -> PlayTest.playing(controller.get()).isPlaying());
	}

	@Test
	@Config(qualifiers = "h1000dp") // a phone tall enough to show a video card under the feed's ad
	public void theVideoTabsFirstCardDownloadsItsPreviewAndPlaysItMutedUntilUnmuted() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(24000, 0));
		MediaPlayer[] previewPlayer = {null};
		ShadowMediaPlayer.setCreateListener((player, shadow) -> previewPlayer[0] = player);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		LikeFragment tab = (LikeFragment) MainActivity.getFragments(main)[MainActivity.TAB_VIDEO];
		AutoPlayListView list = tab.listView;
		Waits.until(() -> tab.adapter.getCount() > 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the tab starts the preview 100 ms after its feed
		assertNotNull(AutoPlayListView.getCurrentVideo(list));
		Video video = AutoPlayListView.getCurrentVideo(list);
		PreVideoView preview = (PreVideoView) ((ViewGroup) list.findViewById(R.id.v_video_container)).getChildAt(0);
		for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			c.surfaceCreated(preview.getHolder());
		}
		Waits.until(() -> previewPlayer[0] != null && previewPlayer[0].isPlaying());
		assertEquals(1, server.requests("/preview/" + video.wid + ".mp4").size());
		ShadowMediaPlayer shadow = shadowOf(previewPlayer[0]);
		assertEquals(0f, shadow.getLeftVolume(), 0);

		list.findViewById(R.id.iv_sound_mute).performClick();
		assertEquals(1f, shadow.getLeftVolume(), 0);
		assertEquals(false, PrefsUtil.getBooleanPrefs("flag_pre_view_mute", true));
	}

	@Test
	public void nativePlayerPlaysAViewedFileAndAtItsEndOffersTheApp() throws IOException {
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "进球 goal.mp4");
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(new byte[3000]); // the stand-in player plays a byte a millisecond
		}
		Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "video/mp4");
		assertEquals(NativePlayerActivity.class.getName(),
				RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0).activityInfo.name);
		NativePlayerActivity player = Robolectric.buildActivity(NativePlayerActivity.class, view).setup().get();
		io.vov.vitamio.widget.VideoView video = NativePlayerActivity.getVideoView(player);
		Waits.until(video::isPlaying);

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.btn_right).performClick(); // 去看看
		assertEquals(LaunchActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
	}
}

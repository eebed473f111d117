package com.belvilor.android.vertical_zhongchao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belvilor.android.framework.download.Device;
import com.belvilor.android.framework.download.DownloadHelper;
import com.belvilor.android.framework.download.VideoDownloader;
import com.belvilor.android.framework.download.VideoExpireder;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.PlaylistDao;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.store.dao.ZeromVideoDao;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.PlayUrl;
import com.belvilor.android.framework.store.model.ScanVideo;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.store.model.ZeromVideo;
import com.belvilor.android.framework.utils.FileHelper;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.Waits;
import com.belvilor.android.vertical_zhongchao.ui.fragments.LocalFragment;
import com.belvilor.android.vertical_zhongchao.ui.widget.SlipButton;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowContextImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;
import unnamed.PlaylistFollowHelper;

/** The 0-traffic queue on Wi-Fi, the offline tab, the download manager's switches, clearing the cache and low space. */
@RunWith(RobolectricTestRunner.class)
public class ZeroTrafficTest {

	private final Device device = new Device();
	private ApiServer server;

	@Before
	public void setUp() {
		server = ApiServer.start();
		server.reset();
		Device.wifi(true);
		Device.freeSpace(1L << 30);
	}

	private static List<String> downloadedWids() {
		List<String> wids = new ArrayList<String>();
		for (ZeromVideo video : DaoManager.getDao(ZeromVideoDao.class).getDownloadedList(true)) {
			wids.add(video.wid);
		}
		return wids;
	}

	/** Wi-Fi comes on: the queue is loaded from td.json and downloaded, one video after another */
	private void runQueue(final int videos) {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		Waits.until(() -> !device.runServices() && downloadedWids().size() == videos
				&& DaoManager.getDao(ZeromVideoDao.class).getDownloadableList().isEmpty());
	}

	private static List<String> texts(ViewGroup group) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof ViewGroup) {
				texts.addAll(texts((ViewGroup) child));
			} else if (child instanceof TextView) {
				texts.add(((TextView) child).getText().toString());
			}
		}
		return texts;
	}

	@Test
	public void queueIsDownloadedAndShownInTheOfflineTab() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		runQueue(6);
		assertTrue(new File(FileHelper.getOfflineDir() + "zc16076.0").length() > 100 * 1024);
		// each new video lights up the offline tab's dot
		assertEquals(6, MainActivity.getTabIndicator(main).getTipDotCount());

		main.findViewById(R.id.tv_tab_offline).performClick();
		LocalFragment local = (LocalFragment) MainActivity.getFragments(main)[MainActivity.TAB_OFFLINE];
		ListView list = (ListView) local.getView().findViewById(R.id.home_list);
		assertEquals(6, videoCount(list));
		// grouped by topic, the topics with the most videos first
		ViewGroup topics = (ViewGroup) LocalFragment.getRightPage(local).scrollView.getChildAt(0);
		assertEquals(Arrays.asList("全部", "足协杯"), texts(topics).subList(0, 2));
		topics.getChildAt(1).performClick();
		assertEquals(2, videoCount(list));
	}

	/** follows a playlist as its page does, with its first video */
	private static void followPlaylist(MainActivity main, String pid, String wid) {
		PlayList playlist = new PlayList();
		playlist.id = pid;
		PlaylistFollowHelper.followPlaylist(main, playlist, Arrays.asList(new ScanVideo(wid)), main.getRefer(), null);
		Waits.until(() -> DaoManager.getDao(PlaylistDao.class).liked(pid));
	}

	@Test
	public void aPlaylistFollowedBetweenTwoQueuesAddsItsNewestVideo() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		followPlaylist(main, "pl_shsg2016", "zc16003");
		runQueue(7);
		assertTrue(downloadedWids().contains("zc16045"));
		// the next queue holds the first playlist's video again, already stored, beside the new playlist's
		followPlaylist(main, "pl_sd2016", "zc16005");
		runQueue(8);
		assertTrue(downloadedWids().contains("zc16043"));
	}

	private static int videoCount(ListView list) {
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	@Test
	public void topicSwitchedOffInTheDownloadManagerIsLeftOutOfTheQueue() {
		for (String cid : new String[] {"zc_csl", "zc_gz"}) {
			Topic topic = new Topic();
			topic.cid = cid;
			topic.name = "zc_gz".equals(cid) ? "广州恒大" : "中超";
			topic.status = 1;
			DaoManager.getDao(TopicDao.class).saveOrUpdate(topic);
		}
		DownLoadManagerActivity manager = Robolectric.setupActivity(DownLoadManagerActivity.class);
		ListView list = (ListView) manager.fragments[0].getView().findViewById(R.id.down_load_list);
		shadowOf(list).populateItems();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if ("广州恒大".equals(((TextView) row.findViewById(R.id.tv_title)).getText().toString())) {
				((SlipButton) row.findViewById(R.id.sw_down_load)).setChecked(false);
			}
		}
		assertEquals("zc_gz;", PrefsUtil.getExcludeCids());

		runQueue(6);
		assertEquals("zc_gz;", server.requests("/v3/video/td.json").get(0).param("exclude_cids"));
		// zc16059 (广州恒大) would be in the queue, zc16048 comes in its place
		List<String> wids = downloadedWids();
		assertFalse(wids.contains("zc16059"));
		assertTrue(wids.contains("zc16048"));
	}

	private static ZeromVideo zeromVideo(String wid, int scaned) {
		ZeromVideo video = new ZeromVideo(wid);
		video.title = wid;
		video.scaned = scaned;
		PlayUrl url = new PlayUrl();
		url.type = 2;
		url.url = "http://vcdn.mediaapp.example/media/" + wid;
		video.urls = new ArrayList<PlayUrl>(Arrays.asList(url));
		DaoManager.getDao(ZeromVideoDao.class).save(video);
		return video;
	}

	@Test
	public void clearingTheCacheDeletesTheZeroTrafficVideos() throws Exception {
		zeromVideo("zc16001", 1);
		FileUtils.writeByteArrayToFile(new File(FileHelper.getOfflineDir() + "zc16001.0"), new byte[200 * 1024]);
		SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
		TextView cacheView = (TextView) settings.findViewById(R.id.tv_zerom_len);
		assertEquals("200.0K", cacheView.getText().toString());

		settings.findViewById(R.id.rl_clean_zerom).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(0, FileHelper.getDirSize(new File(FileHelper.getOfflineDir())));
		assertEquals(0, DaoManager.getDao(ZeromVideoDao.class).count());
		assertEquals("0M", cacheView.getText().toString());
	}

	/** a phone with a second storage card: the app's files dir on it comes second */
	@Implements(className = "android.app.ContextImpl")
	public static class ShadowSecondCard extends ShadowContextImpl {
		static final File CARD = RuntimeEnvironment.getTempDirectory().create("card").toFile();

		@Implementation
		@Override
		protected File[] getExternalFilesDirs(String type) {
			return new File[] {super.getExternalFilesDirs(type)[0], CARD};
		}
	}

	@Test
	@Config(shadows = ShadowSecondCard.class)
	public void movingTheCacheFromTheSdCardToThePhoneMovesTheFiles() throws Exception {
		assertEquals(ShadowSecondCard.CARD.getPath(), FileHelper.getRootDirectory());
		FileUtils.writeByteArrayToFile(new File(FileHelper.getOfflineDir() + "zc16001.0"), new byte[1024]);
		SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
		assertEquals("SD卡", ((TextView) settings.findViewById(R.id.tv_savefile)).getText().toString());
		settings.findViewById(R.id.rl_savefile_change).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

		Waits.until(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("正在迁移缓存文件…", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
		assertEquals(Environment.getExternalStorageDirectory() + "/.waqu/.waqu_zhongchao", FileHelper.getRootDirectory());
		assertTrue(new File(FileHelper.getOfflineDir() + "zc16001.0").exists());
		assertEquals("手机存储", ((TextView) settings.findViewById(R.id.tv_savefile)).getText().toString());
	}

	@Test
	@Config(shadows = ShadowSecondCard.class)
	public void unmountingTheSdCardMovesTheRootToThePhonesAppFolder() {
		// Robolectric registers the manifest's receivers by action only, so the broadcast comes without the card's file: URI
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_UNMOUNTED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Environment.getExternalStorageDirectory() + "/.waqu/.waqu_zhongchao", FileHelper.getRootDirectory());
		SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
		assertEquals("手机存储", ((TextView) settings.findViewById(R.id.tv_savefile)).getText().toString());
	}

	@Test
	public void lowSpaceAtStartAsksToAdjustTheZeroTrafficSpace() throws Exception {
		zeromVideo("zc16001", 1);
		FileUtils.writeByteArrayToFile(new File(FileHelper.getOfflineDir() + "zc16001.0"), new byte[200 * 1024]);
		Device.freeSpace(100 * 1024);
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("手机空间不足", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
		dialog.findViewById(R.id.btn_left).performClick();
		assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withLowSpaceANewDownloadDeletesTheWatchedOnes() throws Exception {
		zeromVideo("zc16001", 1);
		FileUtils.writeByteArrayToFile(new File(FileHelper.getOfflineDir() + "zc16001.0"), new byte[200 * 1024]);
		Device.freeSpace(10 << 20);
		assertFalse(VideoExpireder.getInstance().checkSpace());

		final List<Intent> reduced = new ArrayList<Intent>();
		RuntimeEnvironment.getApplication().registerReceiver(new android.content.BroadcastReceiver() {
			@Override
			public void onReceive(android.content.Context context, Intent intent) {
				reduced.add(intent);
			}
		}, new android.content.IntentFilter(VideoDownloader.ACTION_LOCAL_TO_REDUCE));
		DownloadHelper.getInstance().download(zeromVideo("zc16002", 0));
		Waits.until(() -> !device.runServices() && FileHelper.downloadOfflineVideo("zc16002"));

		assertFalse(FileHelper.downloadOfflineVideo("zc16001"));
		assertNull(DaoManager.getDao(ZeromVideoDao.class).load("zc16001"));
		Waits.until(() -> reduced.size() == 1);
	}
}

package com.belvilor.android.framework.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.belvilor.android.framework.download.services.ZeromLoadQueueService;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.DownloadSplitterDao;
import com.belvilor.android.framework.store.dao.KeepVideoDao;
import com.belvilor.android.framework.store.model.DownloadSplitter;
import com.belvilor.android.framework.store.model.KeepVideo;
import com.belvilor.android.framework.store.model.PlayUrl;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.FileHelper;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.Waits;
import com.belvilor.android.vertical_zhongchao.ui.KeptVideoActivity;
import com.belvilor.android.vertical_zhongchao.ui.SettingsActivity;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;
import unnamed.AppConstants;
import unnamed.VideoKeepManager;

/** Kept videos saved as files: downloaded over HTTP into the app's dirs, as the settings say, with retries and resume. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

	private final Device device = new Device();
	private ApiServer server;

	@Before
	public void setUp() {
		server = ApiServer.start();
		server.reset();
		Device.wifi(true);
		Device.freeSpace(1L << 30);
		// automatic 0-traffic downloads off: only the kept videos are downloaded
		PrefsUtil.saveBooleanPrefs(ZeromLoadQueueService.FLAG_AUTO_ZEROM_NEXT, false);
	}

	/** a video as the feeds serve it */
	static Video video(String wid) {
		Video video = new Video(wid);
		video.title = "视频" + wid;
		PlayUrl url = new PlayUrl();
		url.type = 2;
		url.url = "http://vcdn.mediaapp.example/media/" + wid;
		video.urls = new ArrayList<PlayUrl>(Arrays.asList(url));
		return video;
	}

	private static KeepVideo kept(String wid) {
		return DaoManager.getDao(KeepVideoDao.class).getForEq(KeepVideo.class, "wid", wid);
	}

	private void waitForStatus(final String wid, final int status) {
		Waits.until(() -> {
			KeepVideo video = kept(wid);
			return !device.runServices() && video != null && video.downloadStatus == status;
		});
	}

	@Test
	public void keptVideoIsDownloadedAsTheSettingsSay() {
		SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
		settings.findViewById(R.id.rl_resolu_change).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		settings.findViewById(R.id.rl_save_file_type).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertEquals("标清", ((TextView) settings.findViewById(R.id.tv_resolu_value)).getText().toString());
		assertEquals("视频文件", ((TextView) settings.findViewById(R.id.tv_save_file_value)).getText().toString());

		VideoKeepManager.saveVideo(settings, null, video("zc16002"), "ptest", false);
		waitForStatus("zc16002", 3);

		assertEquals(1, server.requests("/media/zc16002/sd").size());
		assertTrue(server.requests("/media/zc16002/fd").isEmpty());
		File file = new File(FileHelper.getRealDownloadsDir() + "zc16002.0");
		assertTrue(file.length() > 100 * 1024);
		assertTrue(new File(FileHelper.getDownloadingDir()).list().length == 0);
		Waits.until(() -> shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE)).size() == 1);
	}

	/** (the default resolution on this mdpi device is normal: "/sd") */
	@Test
	public void failedDownloadIsTriedFourTimes() {
		PrefsUtil.saveIntPrefs(AppConstants.PREF_SAVE_FILE_TYPE, AppConstants.INT_2);
		VideoKeepManager.saveVideo(RuntimeEnvironment.getApplication(), null, video("zz404"), "ptest", false);
		Waits.until(() -> {
			KeepVideo video = kept("zz404");
			return !device.runServices() && video != null && video.tryCount == 4;
		});
		assertEquals(4, kept("zz404").downloadStatus);
		assertEquals(4, server.requests("/media/zz404/sd").size());
		assertFalse(FileHelper.downloadRealDownVideo("zz404"));
	}

	@Test
	public void partialDownloadResumesWithRangeWhenWifiReturns() throws Exception {
		final List<Message> progress = new ArrayList<Message>();
		VideoDownloader.getInstance().setHandler(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				progress.add(Message.obtain(msg));
			}
		});
		// a download cut off after 50 KB: the partial file and its splitter row
		Video video = video("zc16004");
		byte[] head = new byte[50 * 1024];
		Arrays.fill(head, (byte) 7);
		FileUtils.writeByteArrayToFile(new File(FileHelper.getDownloadingDir() + "zc16004.0.downloading"), head);
		DownloadSplitter ds = new DownloadSplitter("zc16004", video.urls.get(0).url + "/sd", 0, 2);
		ds.downLength = head.length;
		DaoManager.getDao(DownloadSplitterDao.class).saveOrUpdate(ds);
		KeepVideo keepVideo = new KeepVideo(video);
		keepVideo.keepDownload = 2;
		keepVideo.downloadStatus = 1;
		DaoManager.getDao(KeepVideoDao.class).save(keepVideo);

		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		waitForStatus("zc16004", 3);

		assertEquals("bytes=51200-", server.requests("/media/zc16004/sd").get(0).headers.get("range"));
		byte[] file = FileUtils.readFileToByteArray(new File(FileHelper.getRealDownloadsDir() + "zc16004.0"));
		assertTrue(file.length > 100 * 1024);
		assertArrayEquals(head, Arrays.copyOf(file, head.length));
		assertTrue(DaoManager.getDao(DownloadSplitterDao.class).getDSForPos("zc16004", 0) == null);
		Waits.until(() -> !progress.isEmpty() && progress.get(progress.size() - 1).what == 2);
		assertEquals(1, progress.get(1).what);
		assertEquals(51200 / 1000, progress.get(1).arg1);
	}

	/** 保存的视频: the row of a kept video that downloads pauses and resumes it and shows its progress */
	@Test
	public void theDownloadingRowInKeptVideosPausesResumesAndShowsProgress() throws Exception {
		Video video = video("zc16005");
		FileUtils.writeByteArrayToFile(new File(FileHelper.getDownloadingDir() + "zc16005.0.downloading"), new byte[50 * 1024]);
		DownloadSplitter ds = new DownloadSplitter("zc16005", video.urls.get(0).url + "/sd", 0, 2);
		ds.downLength = 50 * 1024;
		ds.fileSize = 100 * 1024;
		DaoManager.getDao(DownloadSplitterDao.class).saveOrUpdate(ds);
		KeepVideo keepVideo = new KeepVideo(video);
		keepVideo.keepDownload = 2;
		keepVideo.downloadStatus = 1;
		DaoManager.getDao(KeepVideoDao.class).save(keepVideo);

		KeptVideoActivity page = Robolectric.setupActivity(KeptVideoActivity.class);
		TextView row = (TextView) page.listView.findViewById(R.id.tv_offline);
		assertEquals("缓存中", row.getText().toString());
		row.performClick();
		assertEquals(2, kept("zc16005").downloadStatus);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("已暂停", row.getText().toString());

		final List<String> shown = new ArrayList<String>();
		row.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			public void afterTextChanged(Editable s) { shown.add(s.toString()); }
		});
		row.performClick();
		waitForStatus("zc16005", 3);
		Waits.until(() -> row.getText().toString().startsWith("删除文件"));
		assertTrue(shown.toString(), shown.contains("50%\n0kb/s"));
	}
}

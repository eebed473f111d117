/*
 * Runs the app's startup sequence and schedules its recurring background work. start calls the
 * steps in a fixed order: it checks the storage root, resets directories on first run, reads
 * display metrics and sets the default download resolution. It then removes already-sent event
 * rows, syncs the parser script and sets three AlarmSigner schedules. The other public methods can
 * also be called on their own; enableStrictMode is not called from start. Persistent state lives
 * in PrefsUtil keys such as app_inited and flag_download_resolu.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.StrictMode;

import com.belvilor.android.framework.Config;
import com.belvilor.android.framework.parser.SyncParserScriptTask;
import com.belvilor.android.framework.parser.VideoResolu;
import com.belvilor.android.framework.polling.AlarmSigner;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.LPlwEventDao;
import com.belvilor.android.framework.store.dao.LadEventDao;
import com.belvilor.android.framework.store.dao.LcwEventDao;
import com.belvilor.android.framework.store.dao.LdwEventDao;
import com.belvilor.android.framework.store.dao.LpwEventDao;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.FileHelper;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.framework.utils.ScreenUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.components.EventFlushService;
import com.belvilor.android.vertical_zhongchao.ui.MainActivity;
import com.belvilor.android.vertical_zhongchao.ui.PlayActivity;
import com.belvilor.android.vertical_zhongchao.ui.invite.InviteUnreadService;

public class AppStartup {

	/**
	 * Keep setDisplay ahead of initDownloadResolu, which reads ScreenUtil.DENSITY_DPI. Keep
	 * checkRootPath ahead of initAppDirs, which deletes directories and then calls
	 * FileHelper.init.
	 */
	public static void start(Context context) {
		FileHelper.checkRootPath();
		initAppDirs();
		ScreenUtil.setDisplay(context);
		initDownloadResolu();
		checkProfile();
		cleanSentEvents();
		SyncParserScriptTask.getInstance().syncParser();
		scheduleEventFlush(context);
		scheduleInviteUnread(context);
		scheduleAlarmBroadcast(context);
	}

	public static void checkProfile() {
		String pro = PrefsUtil.getProfile();
		if(StringUtil.isNull(pro)){
		}
	}

	/**
	 * Runs only on the first launch, detected by app_inited being false. It deletes the app,
	 * image, offline, preview, downloading and downloads directories and then calls
	 * FileHelper.init. The flag is saved before the deletes, so an exception during cleanup still
	 * leaves the reset marked as done, and it is not repeated on later launches.
	 */
	public static void initAppDirs() {
		boolean appinited = PrefsUtil.getBooleanPrefs("app_inited", false);
		if (!appinited) {
			PrefsUtil.saveBooleanPrefs("app_inited", true);
			FileHelper.delete(FileHelper.getAppDir());
			FileHelper.delete(FileHelper.getImagesDir());
			FileHelper.delete(FileHelper.getOfflineDir());
			FileHelper.delete(FileHelper.getPreviewDir());
			FileHelper.delete(FileHelper.getDownloadingDir());
			FileHelper.delete(FileHelper.getRealDownloadsDir());
			FileHelper.init();
		}
	}

	/**
	 * Sets a default only when flag_download_resolu is unset or empty, so a stored choice is never
	 * overwritten. Screens at 320 dpi or more get SUPER and lower densities get NORMAL; for
	 * example a 480 dpi device stores SUPER and a 240 dpi one stores NORMAL.
	 */
	private static void initDownloadResolu() {
		String menuResolu = PrefsUtil.getStringPrefs("flag_download_resolu", "");
		if (StringUtil.isNull(menuResolu)) {
			if (ScreenUtil.DENSITY_DPI >= 320) {
				PrefsUtil.saveStringPrefs("flag_download_resolu",
						VideoResolu.Resolu.SUPER.toString());
			} else {
				PrefsUtil.saveStringPrefs("flag_download_resolu",
						VideoResolu.Resolu.NORMAL.toString());
			}
		}
	}

	/**
	 * 启用StrictModel检测模式
	 */
	@TargetApi(11)
	public static void enableStrictMode() {
		// All checks are skipped unless hasGingerbread is true; both policies enable every
		// detection and, by default, only log violations.
		if (CommonUtil.hasGingerbread()) {
			StrictMode.ThreadPolicy.Builder threadPolicyBuilder = new StrictMode.ThreadPolicy.Builder()
					.detectAll().penaltyLog();
			StrictMode.VmPolicy.Builder vmPolicyBuilder = new StrictMode.VmPolicy.Builder()
					.detectAll().penaltyLog();

			// Only when hasHoneycomb is true do thread violations also flash the screen, and
			// StrictMode then reports more than one live instance of MainActivity or PlayActivity.
			if (CommonUtil.hasHoneycomb()) {
				threadPolicyBuilder.penaltyFlashScreen();
				vmPolicyBuilder.setClassInstanceLimit(MainActivity.class, 1);
				vmPolicyBuilder.setClassInstanceLimit(PlayActivity.class, 1);
			}
			StrictMode.setThreadPolicy(threadPolicyBuilder.build());
			StrictMode.setVmPolicy(vmPolicyBuilder.build());
		}
	}

	/**
	 * 调度事件服务
	 */
	public static void scheduleEventFlush(Context context) {
		// 3min后刷事件，3min一次
		AlarmSigner.getInstance(context).setAlarmTimeForService(EventFlushService.class,
				System.currentTimeMillis() + 3 * 60 * 1000, 3 * 60 * 1000);
	}

	/**
	 * 调度邀请未读服务
	 */
	public static void scheduleInviteUnread(Context context) {
		// 1s后启动，5min一次
		AlarmSigner.getInstance(context).setAlarmTimeForService(InviteUnreadService.class,
				System.currentTimeMillis() + 1000, 5 * 60 * 1000);
	}

	/**
	 * 调度定时轮询广播
	 */
	public static void scheduleAlarmBroadcast(Context context) {
		// The first broadcast fires one polling interval from now and then repeats every
		// Config.POLLING_INTERVAL milliseconds, carrying the action string waqu_ra_action.
		AlarmSigner.getInstance(context).setAlarmTimeForBroadcast("waqu_ra_action",
				System.currentTimeMillis() + Config.POLLING_INTERVAL, Config.POLLING_INTERVAL);
	}

	/**
	 * Fetches invite codes only for a logged-in user; otherwise it does nothing.
	 */
	public static void runPendingNotifications() {
		if (LoginManager.isLoggedIn()) {
			InviteCodeManager.fetchCodesAsync();
		}
	}

	/**
	 * 清除上次已经发送的事件
	 */
	public static void cleanSentEvents() {
		// Runs cleanBySend on five event DAOs in turn. start calls this before scheduling the
		// event flush service, so the cleanup finishes before the first flush three minutes later.
		DaoManager.getDao(LdwEventDao.class).cleanBySend();
		DaoManager.getDao(LpwEventDao.class).cleanBySend();
		DaoManager.getDao(LcwEventDao.class).cleanBySend();
		DaoManager.getDao(LPlwEventDao.class).cleanBySend();
		DaoManager.getDao(LadEventDao.class).cleanBySend();
	}

	/**
	 * When login is enabled, this starts three syncs in turn: kept videos, playlists, then
	 * history. With login disabled nothing is synced.
	 */
	public static void flushStats() {
		if (LoginApi.isLoginEnabled()) {
			KeptVideoSync.startSync();
			PlaylistSyncHelper.syncPlaylists(null);
			HistoryManager.startSync();
		}
	}

}

package com.belvilor.android.vertical_zhongchao.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.belvilor.android.framework.Config;
import com.belvilor.android.framework.download.VideoDownloader;
import com.belvilor.android.framework.download.VideoExpireder;
import com.belvilor.android.framework.download.services.ZeromLoadQueueService;
import com.belvilor.android.framework.parser.VideoResolu;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.ZeromVideoDao;
import com.belvilor.android.framework.store.model.ZeromVideo;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.FileHelper;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.framework.utils.SDCardManager;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.widget.SlipButton;

import java.io.File;
import java.util.List;

import unnamed.AppConstants;
import unnamed.CacheDirClickListener;
import unnamed.ClearCacheClickListener;
import unnamed.DownloadResoluClickListener;
import unnamed.MoveCacheDirTask;
import unnamed.SaveFileTypeClickListener;
import unnamed.SdCardUnmountReceiver;
import unnamed.ViewToggleListener;

/**
 * 设置：0流量空间、自动下载、清除缓存、下载通知、保存方式、缓存位置、下载清晰度、自动旋转
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener, ViewToggleListener {

	/** 0流量空间每次调整的大小 */
	private static final long SPACE_STEP = 100L * 1024 * 1024;

	private ProgressBar spaceBar;
	private TextView spaceView;
	private TextView usedSpaceView;
	private TextView freeSpaceView;
	private TextView zeromLenView;
	private TextView saveFileView;
	private TextView rootPathView;
	private TextView resoluView;
	private SlipButton autoZeromButton;
	private SlipButton offlineNoticeButton;
	private SlipButton autoRotateButton;
	/** 下载清晰度：0标清 1超清 */
	private int downloadResolu;
	private boolean clearing;
	private SdCardUnmountReceiver sdCardReceiver;

	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, SettingsActivity.class));
	}

	public static int getDownloadResolu(SettingsActivity activity) {
		return activity.downloadResolu;
	}

	public static void setDownloadResolu(SettingsActivity activity, int resolu) {
		activity.downloadResolu = resolu;
	}

	public static void setClearing(SettingsActivity activity, boolean clearing) {
		activity.clearing = clearing;
	}

	/** 0流量缓存大小和空间 */
	public static void refreshCacheView(SettingsActivity activity) {
		activity.clearing = false;
		activity.zeromLenView.setText(FileHelper.formatFileSize(FileHelper.getDirSize(new File(FileHelper.getOfflineDir()))));
		activity.refreshSpaceView();
	}

	public static void refreshRootPathView(SettingsActivity activity) {
		String[] names = activity.getResources().getStringArray(R.array.file_save_address);
		List<SDCardManager.SDCardInfo> cards = SDCardManager.getExternalStorageDirectory();
		String root = FileHelper.getRootDirectory();
		activity.rootPathView.setText(names[cards.size() > 1 && root.equals(cards.get(1).path) ? 1 : 0]);
	}

	public static void refreshSaveFileType(SettingsActivity activity) {
		activity.saveFileView.setText(activity.getResources().getStringArray(R.array.switch_save_type)[PrefsUtil.getIntPrefs(
				AppConstants.PREF_SAVE_FILE_TYPE, AppConstants.INT_0)]);
	}

	public static void refreshDownloadResoluView(SettingsActivity activity) {
		activity.resoluView.setText(activity.getResources().getStringArray(R.array.switch_resolu)[activity.downloadResolu]);
	}

	/** 把缓存目录从from移到to */
	public static void startCacheMove(SettingsActivity activity, String from, String to) {
		new MoveCacheDirTask(activity, to, from).execute(new Void[0]);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layer_settings);
		titleBar.titleView.setText(R.string.app_settings);
		titleBar.setNaviViewHide();
		spaceBar = (ProgressBar) findViewById(R.id.pb_offline_space_bar);
		spaceView = (TextView) findViewById(R.id.tv_handle_offline_len_title);
		usedSpaceView = (TextView) findViewById(R.id.tv_auto_offline_len_title);
		freeSpaceView = (TextView) findViewById(R.id.tv_free_offline_len_title);
		zeromLenView = (TextView) findViewById(R.id.tv_zerom_len);
		saveFileView = (TextView) findViewById(R.id.tv_save_file_value);
		rootPathView = (TextView) findViewById(R.id.tv_savefile);
		resoluView = (TextView) findViewById(R.id.tv_resolu_value);
		autoZeromButton = initSwitch(R.id.sv_auto_zerom, ZeromLoadQueueService.FLAG_AUTO_ZEROM_NEXT);
		offlineNoticeButton = initSwitch(R.id.sv_offline_notice, AppConstants.PREF_KEEP_DOWN_NOTICE);
		autoRotateButton = initSwitch(R.id.sv_auto_rotate_screen, AppConstants.PREF_PRE_AUTO_ROTATE);
		for (int id : new int[] {R.id.btn_reduce_space, R.id.btn_add_space, R.id.rl_clean_zerom, R.id.rl_save_file_type,
				R.id.rl_savefile_change, R.id.rl_resolu_change}) {
			findViewById(id).setOnClickListener(this);
		}
		String resolu = PrefsUtil.getStringPrefs(VideoDownloader.FLAG_DOWNLOAD_RESOLU, VideoResolu.Resolu.SUPER.toString());
		downloadResolu = VideoResolu.Resolu.NORMAL.toString().equals(resolu) ? 0 : 1;
		refreshCacheView(this);
		refreshRootPathView(this);
		refreshSaveFileType(this);
		refreshDownloadResoluView(this);

		sdCardReceiver = new SdCardUnmountReceiver(this, null);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_UNMOUNTED);
		filter.addDataScheme("file");
		registerReceiver(sdCardReceiver, filter);
	}

	private SlipButton initSwitch(int id, String prefKey) {
		SlipButton button = (SlipButton) findViewById(id);
		button.setCheckedNoCallback(PrefsUtil.getBooleanPrefs(prefKey, true));
		button.setOnChangedListener(this);
		return button;
	}

	@Override
	public void onViewToggled(View view, boolean on) {
		if (view == autoZeromButton) {
			PrefsUtil.saveBooleanPrefs(ZeromLoadQueueService.FLAG_AUTO_ZEROM_NEXT, on);
		} else if (view == offlineNoticeButton) {
			PrefsUtil.saveBooleanPrefs(AppConstants.PREF_KEEP_DOWN_NOTICE, on);
		} else if (view == autoRotateButton) {
			PrefsUtil.saveBooleanPrefs(AppConstants.PREF_PRE_AUTO_ROTATE, on);
		}
	}

	/** 0流量空间：设定值、已用、手机剩余 */
	private void refreshSpaceView() {
		long space = PrefsUtil.getLongPrefs(VideoExpireder.ZEROM_DISK_COUNT, Config.DEFLAUT_ZEROM_SPACE);
		long used = FileHelper.getDirSize(new File(FileHelper.getOfflineDir()));
		spaceView.setText(FileHelper.formatFileSize(space));
		usedSpaceView.setText("已用" + FileHelper.formatFileSize(used));
		freeSpaceView.setText("手机剩余" + FileHelper.formatFileSize(FileHelper.getAvailableDiskCount()));
		spaceBar.setMax(100);
		spaceBar.setProgress((int) Math.min(100, used * 100 / space));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_reduce_space || id == R.id.btn_add_space) {
			changeSpace(id == R.id.btn_add_space ? SPACE_STEP : -SPACE_STEP);
		} else if (id == R.id.rl_clean_zerom) {
			if (!clearing) {
				List<ZeromVideo> videos = DaoManager.getDao(ZeromVideoDao.class).getAll(ZeromVideo.class);
				new AlertDialog.Builder(this).setMessage("确定清除0流量缓存?")
						.setPositiveButton(R.string.app_sure, new ClearCacheClickListener(this, videos))
						.setNegativeButton(R.string.app_cancel, null).show();
			}
		} else if (id == R.id.rl_save_file_type) {
			new AlertDialog.Builder(this).setSingleChoiceItems(R.array.switch_save_type,
					PrefsUtil.getIntPrefs(AppConstants.PREF_SAVE_FILE_TYPE, AppConstants.INT_0), new SaveFileTypeClickListener(this)).show();
		} else if (id == R.id.rl_savefile_change) {
			List<SDCardManager.SDCardInfo> cards = SDCardManager.getExternalStorageDirectory();
			if (cards.size() < 2) {
				CommonUtil.showToast(this, R.string.card_switch_extcdcard_empty, Toast.LENGTH_SHORT);
			} else {
				int checked = FileHelper.getRootDirectory().equals(cards.get(1).path) ? 1 : 0;
				new AlertDialog.Builder(this).setSingleChoiceItems(R.array.file_save_address, checked,
						new CacheDirClickListener(this, cards.get(0).path, cards.get(1).path)).show();
			}
		} else if (id == R.id.rl_resolu_change) {
			new AlertDialog.Builder(this).setSingleChoiceItems(R.array.switch_resolu, downloadResolu,
					new DownloadResoluClickListener(this)).show();
		}
	}

	/** 调整0流量空间，不小于一档，不超过手机剩余空间 */
	private void changeSpace(long delta) {
		long space = PrefsUtil.getLongPrefs(VideoExpireder.ZEROM_DISK_COUNT, Config.DEFLAUT_ZEROM_SPACE) + delta;
		if (space < SPACE_STEP || (delta > 0 && FileHelper.getAvailableDiskCount() < delta)) {
			return;
		}
		PrefsUtil.saveLongPrefs(VideoExpireder.ZEROM_DISK_COUNT, space);
		refreshSpaceView();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(sdCardReceiver);
		super.onDestroy();
	}

	@Override
	public String getRefer() {
		return "psettings";
	}
}

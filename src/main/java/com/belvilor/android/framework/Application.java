package com.belvilor.android.framework;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.belvilor.android.framework.store.db.DaoMaster;
import com.belvilor.android.framework.store.db.DaoSession;
import com.belvilor.android.framework.utils.LogUtil;

import java.util.List;

/**
 * 应用基类：持有数据库会话和版本信息
 */
public class Application extends android.app.Application {

	private static Application instance;

	private DaoSession daoSession;

	public static Application getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	/**
	 * 应用内广播带上包名，接收方据此判断是否本应用发出
	 */
	@Override
	public void sendBroadcast(Intent intent) {
		intent.putExtra("package", getPackageName());
		super.sendBroadcast(intent);
	}

	/**
	 * 数据库会话，首次使用时打开
	 */
	public synchronized DaoSession getDaoSession(DaoMaster.DatabaseOnUpgradeListener listener) {
		if (daoSession == null) {
			DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(this, Config.DEFAULT_DATABASE, Config.DATABASE_VERSION);
			helper.setOnUpgradeListener(listener);
			daoSession = new DaoMaster(helper.getWritableDatabase(), Config.DATABASE_VERSION).newSession();
		}
		return daoSession;
	}

	private PackageInfo getPackageInfo() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.e(e);
			return null;
		}
	}

	public String getVersionName() {
		PackageInfo info = getPackageInfo();
		return info == null ? "" : info.versionName;
	}

	public int getVersionCode() {
		PackageInfo info = getPackageInfo();
		return info == null ? 0 : info.versionCode;
	}

	/**
	 * 服务是否在运行
	 */
	public static boolean isRuningService(Context context, String className) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
		if (services == null) {
			return false;
		}
		for (ActivityManager.RunningServiceInfo info : services) {
			if (info.service != null && className.equals(info.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 应用是否在前台
	 */
	public static boolean isTopActivity(Context context, String packageName) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		return tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null
				&& packageName.equals(tasks.get(0).topActivity.getPackageName());
	}
}

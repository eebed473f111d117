/*
 * Reads and caches device facts and identifiers for the app. Navigation-bar presence is fixed once
 * at class load, and the phone check feeds the combination-bar check. IMEI, IMSI, sid and uid each
 * follow a lookup chain: shared preferences first, then for sid and uid a file in a hidden folder
 * on external storage, and last the system service or a fresh UUID. A non-empty result is saved
 * back to preferences so later calls skip the slower sources. Failures are logged and end as an
 * empty string rather than a thrown exception.
 */
package com.belvilor.android.framework.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.belvilor.android.framework.Application;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashSet;
import java.util.UUID;

/**
 * 手机设备工具类。
 *
 */
public class DeviceUtil {

	/**
	 *	whether the device has a navigation bar.
	 */
	final static boolean hasNavBar;

	static {
		HashSet<String> devicesWithoutNavBar = new HashSet<String>();
        devicesWithoutNavBar.add("HTC One V");
        devicesWithoutNavBar.add("HTC One S");
        devicesWithoutNavBar.add("HTC One X");
        devicesWithoutNavBar.add("HTC One XL");
        // True only when CommonUtil.hasICS() holds and Build.MODEL exactly matches none of the
        // four listed model strings; computed once, so hasNavBar() never rechecks.
        hasNavBar = CommonUtil.hasICS() && !devicesWithoutNavBar.contains(Build.MODEL);
	}

	/**
	 * 判断是否存在导航栏
	 */
	public static boolean hasNavBar() {
		return hasNavBar;
	}

	/**
	 * 判断是否是手机
	 */
	public static boolean isPhone() {
		boolean isPhone = false;
		// Any exception, such as a null service, is logged and leaves the result false.
		try {
			TelephonyManager telephonyManager = (TelephonyManager) Application.getInstance()
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
				isPhone = false;
			} else {
				isPhone = true;
			}
		} catch (Exception e) {
			LogUtil.e(e);
		}
		return isPhone;
	}

	/**
	 * 非手机设备且系统版本在3.0到4.1之间时使用组合导航栏(Comb)
	 */
	public static boolean hasCombBar() {
		// SDK_INT range is inclusive, API 11 (HONEYCOMB) through 16 (JELLY_BEAN); any phone-type
		// device yields false.
		return !isPhone() && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN);
	}
	
	/**
	 * 获取设备的IMEI码<br>
	 * 如果获取不到则返回空串
	 */
	public static String getDeviceId() {
		// A cached value is returned without touching the telephony service, so the first
		// non-empty IMEI sticks until the preference is cleared.
		String deviceId = PrefsUtil.getStringPrefs("deviceId", "");
		if (StringUtil.isNull(deviceId)) {
			try {
				TelephonyManager telephonyManager = (TelephonyManager) Application.getInstance()
						.getSystemService(Context.TELEPHONY_SERVICE);
				deviceId = telephonyManager.getDeviceId();
				if (deviceId == null) {
					deviceId = "";
				}
				//如果IMEI码为空则不存储
				if(!StringUtil.isNull(deviceId)){
					PrefsUtil.saveStringPrefs("deviceId", deviceId);
				}
			} catch (Exception e) {
				LogUtil.e(e);
				// On failure nothing is stored, so the next call tries the service again.
				deviceId = "";
			}
		}
		return deviceId;
	}

	/**
	 * 获取首次在该机器上获取到的IMSI号<br>
	 * 如果获取不到则返回空串
	 */
	public static String getImsi() {
		// Same cache-first pattern: once a subscriber id is stored, a later different id is not
		// picked up.
		String imsi = PrefsUtil.getStringPrefs("imsi", "");
		if (StringUtil.isNull(imsi)) {
			try {
				TelephonyManager telephonyManager = (TelephonyManager) Application.getInstance().
						getSystemService(Context.TELEPHONY_SERVICE);
				imsi = telephonyManager.getSubscriberId();
				if (imsi == null) {
					imsi = "";
				}
				if(!StringUtil.isNull(imsi)){
					PrefsUtil.saveStringPrefs("imsi", imsi);
				}
			} catch (Exception e) {
				LogUtil.e(e);
				imsi = "";
			}
		}
		return imsi;
	}

	/**
	 * 保存设备标码
	 */
	public static void saveNewSid(String macAddress) {
		// Null or empty input leaves both the preference and the external file unchanged.
		if (!StringUtil.isNull(macAddress)) {
			PrefsUtil.saveStringPrefs("mac", macAddress);
			// 存到sd卡里以备在卸载后再次安装时用
			writeSid2Sd(macAddress);
		}
	}

	/**
	 * 存到sd卡里以备在卸载后再次安装时用
	 */
	private static void writeSid2Sd(String macAddress) {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			File sdCardDir = Environment.getExternalStorageDirectory();
			String appRootPath = sdCardDir.getAbsolutePath() + File.separator + ".waqu";
			File dir = new File(appRootPath);
			if (!dir.exists()) {
				dir.mkdir();
			}
			File fileSid = new File(appRootPath, "sid");
			FileWriter fw = null;
			try {
				if (!fileSid.exists()) {
					fileSid.createNewFile();
				}
				// FileWriter truncates the file, so it holds only the latest sid.
				fw = new FileWriter(fileSid);
				fw.write(macAddress);
				fw.flush();
			} catch (Exception e) {
				LogUtil.e(e);
			} finally {
				if (fw != null) {
					try {
						fw.close();
					} catch (Exception e) {
						LogUtil.e(e);
					}
				}
			}
		}
	}

	/**
	 * 获取sid，依次从配置、sd卡读取，都没有时使用网卡地址
	 */
	public static String getMacAddress() {
		// Lookup order is preference, then the sid file, then the Wi-Fi MAC; a value found in the
		// file is copied back to the preference.
		String macAddress = PrefsUtil.getStringPrefs("mac", "");
		if(StringUtil.isNull(macAddress)){
			macAddress = loadSid();
			if(!StringUtil.isNull(macAddress)){
				PrefsUtil.saveStringPrefs("mac", macAddress);
			}else{
				try{
					WifiManager wifi = (WifiManager) Application.getInstance().getSystemService(Context.WIFI_SERVICE);
					macAddress = wifi.getConnectionInfo().getMacAddress();
					if (!StringUtil.isNull(macAddress)) {
						// For example "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF" here, while the
						// preference stores "aabbccddeeff".
						macAddress = macAddress.replaceAll(":", "");
						PrefsUtil.saveStringPrefs("mac", macAddress.toLowerCase());
					}
				}catch (Exception e) {
					LogUtil.e(e);
				}
			}
		}

		return macAddress;
	}
	/**
	 * 从sd卡里加载sid
	 */
	private static String loadSid() {
		// Stays empty when storage is not mounted or the file does not exist.
		String sid = "";
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			File sdCardDir = Environment.getExternalStorageDirectory();
			String appRootPath = sdCardDir.getAbsolutePath() + File.separator + ".waqu";
			File dir = new File(appRootPath);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			FileReader fr = null;
			BufferedReader br = null;
			File fileSid = new File(appRootPath, "sid");
			try {
				if (fileSid.exists()) {
					fr = new FileReader(fileSid);
					br = new BufferedReader(fr);
					// Only the first line is read; for an empty file readLine returns null, which
					// is what gets returned.
					sid = br.readLine();
				}
			} catch (Exception e) {
				LogUtil.e(e);
			} finally {
				try {
					if (fr != null) {
						fr.close();
					}
					if (br != null) {
						br.close();
					}
				} catch (Exception e) {
					LogUtil.e(e);
				}
			}
		}
		return sid;
	}

	/**
	 * 换号
	 */
	public static String switchUid(String newUid) {
		// Returned empty, with preferences untouched, when storage is not mounted or any step
		// throws.
		String uuid = "";
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			File sdCardDir = Environment.getExternalStorageDirectory();
			String appRootPath = sdCardDir.getAbsolutePath() + File.separator + ".waqu";
			File fileUid = new File(appRootPath, "uid");
			FileWriter fw = null;
			try {
				if (!fileUid.exists()) {
					fileUid.createNewFile();
				}
				// If the folder is absent, createNewFile throws, the exception is logged and the
				// empty uuid is returned.
				fw = new FileWriter(fileUid);
				// A null or empty newUid is replaced by a fresh UUID before writing, so the file
				// and the preference receive the same value.
				if(StringUtil.isNull(newUid)){
					newUid = generalUUID();
				}
				uuid = newUid;
				fw.write(newUid);
				fw.flush();
				if(StringUtil.isNull(uuid)){
					uuid = generalUUID();
				}
				PrefsUtil.saveStringPrefs("default_uid", uuid);
			} catch (Exception e) {
				LogUtil.e(e);
			} finally {
				if (fw != null) {
					try {
						fw.close();
					} catch (IOException e) {
						LogUtil.e(e);
					}
				}
			}
		}
		return uuid;
	}


	public static String getUid() {
		String defaultUid = PrefsUtil.getStringPrefs("default_uid", "");
		// Whatever loadUid returns is saved, including an empty string when storage is
		// unavailable.
		if(StringUtil.isNull(defaultUid)){
			try {
				defaultUid = loadUid();
			} catch (Exception e) {
				LogUtil.e(e);
			}
			PrefsUtil.saveStringPrefs("default_uid", defaultUid);
		}
		return defaultUid;
	}
	/**
	 * 从sd卡里加载uid，不存在时生成并写入
	 */
	private static String loadUid() {
		String uuid = "";
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			File sdCardDir = Environment.getExternalStorageDirectory();
			String appRootPath = sdCardDir.getAbsolutePath() + File.separator + ".waqu";
			File dir = new File(appRootPath);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			FileReader fr = null;
			BufferedReader br = null;
			FileWriter fw = null;
			File fileUid = new File(appRootPath, "uid");
			try {
				// An existing file is trusted and its first line reused; otherwise a new UUID is
				// generated and written so later installs can read it.
				if (fileUid.exists()) {
					fr = new FileReader(fileUid);
					br = new BufferedReader(fr);
					uuid = br.readLine();
				} else {
					fileUid.createNewFile();
					uuid = generalUUID();
					fw = new FileWriter(fileUid);
					fw.write(uuid);
					fw.flush();
				}
				// A blank first line yields a fresh UUID in memory only; the file is not
				// rewritten.
				if(StringUtil.isNull(uuid)){
					uuid = generalUUID();
				}
			} catch (Exception e) {
				LogUtil.e(e);
			} finally {
				try {
					if (fr != null) {
						fr.close();
					}
					if (br != null) {
						br.close();
					}
					if (fw != null) {
						fw.close();
					}
				} catch (Exception e) {
					LogUtil.e(e);
				}
			}
		}
		return uuid;
	}

	// 生成去掉连字符的小写UUID
	private static String generalUUID() throws Exception{
		String uuid = UUID.randomUUID().toString();
		// Hyphens sit at indexes 8, 13, 18 and 23; for example
		// "123e4567-e89b-12d3-a456-426614174000" becomes "123e4567e89b12d3a456426614174000", 32
		// characters.
		uuid = uuid.substring(0,8)+uuid.substring(9,13)+uuid.substring(14,18)+uuid.substring(19,23)+uuid.substring(24);
		return uuid.toLowerCase();
	}
}

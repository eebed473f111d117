/*
 * Chooses directories for the app's files. getDefauleSDCardPath gives the primary external storage
 * path, or an empty string when it is not mounted. getDefaultRootDir adds the internal suffix from
 * getRootDirSuffix to that path, or to the cache directory. getExternalStorageDirectory lists
 * candidate roots, from getExternalFilesDirs on KitKat and later or by parsing /proc/mounts before
 * that.
 */
package com.belvilor.android.framework.utils;

import android.annotation.SuppressLint;
import android.os.Environment;

import com.belvilor.android.framework.Application;
import com.belvilor.android.framework.Config;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * SDCard管理
 * 
 */
public class SDCardManager {


	/**
	 * 判断是否存在SDCard卡.
	 */
	public static boolean hasSDCard() {
		String status = Environment.getExternalStorageState();
		return status.equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * 获取默认的SDCard卡路径.
	 */
	public static String getDefauleSDCardPath() {
		if(!hasSDCard()){
			// getDefaultRootDir tests the length of this empty result to fall back to the cache
			// directory.
			return "";
		}
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/**
	 * 获取根目录后缀
	 */
	public static String getRootDirSuffix(boolean isExternal){
		// External roots go under the app's Android/data files directory; others go under a hidden
		// folder keyed by Config.PACKAGE_ID.
		if(isExternal){
			return "/Android/data/" + Application.getInstance().getPackageName() + "/files";
		}
		return "/.waqu/.waqu_" + Config.PACKAGE_ID;
	}

	/**
	 * 默认存储下的应用根目录，没有挂载存储时在缓存目录下
	 */
	public static String getDefaultRootDir() {
		String defaultPath = getDefauleSDCardPath();
		return (defaultPath.length() == 0 ? Application.getInstance().getCacheDir().getAbsolutePath() : defaultPath) + getRootDirSuffix(false);
	}

	public  static class  SDCardInfo{
		/**路径*/
		public String path;
		/**是否是外存*/
		public boolean isExternal;
	}


	/**
	 * 获得有用的存储目录地址
	 * @return
	 */
	@SuppressLint("NewApi")
	public static ArrayList<SDCardInfo> getExternalStorageDirectory() {
		String defaultPath = getDefauleSDCardPath();
		ArrayList<SDCardInfo> sdInfos = new ArrayList<SDCardInfo>(2);
		if(CommonUtil.hasKitKat()){
			File[]dirs = Application.getInstance().getExternalFilesDirs(null);
			if(dirs != null){
				SDCardInfo defaultInfo = new SDCardInfo();
				defaultInfo.isExternal = false;
				// The first entry is the default root rather than dirs[0], and dirs[1], when
				// present, is used without any suffix. A null dirs leaves the list empty.
				defaultInfo.path = getDefaultRootDir();
				sdInfos.add(defaultInfo);
				if(dirs.length > 1 && dirs[1] != null){
					SDCardInfo externalInfo =  new SDCardInfo();
					externalInfo.path = dirs[1].getAbsolutePath();
					externalInfo.isExternal = true;
					sdInfos.add(externalInfo);
				}
			}
		}else{
			String mount = "cat /proc/mounts";
			Runtime runtime = Runtime.getRuntime();
			HashMap<String,SDCardInfo> sdCardInfos = new HashMap<String, SDCardInfo>(2);
			try {
				Process process = runtime.exec(mount);
				BufferedInputStream bis = new BufferedInputStream(process.getInputStream());
				BufferedReader br = new BufferedReader(new InputStreamReader(bis));
				// 获取mount执行后输出的内容
				String line = null;
				String[] temp = null;
				while ((line = br.readLine()) != null) {
					// For the line /dev/block/vold/179:1 /mnt/sdcard vfat rw 0 0, vfat matches, so
					// both path tokens reach the checks below. temp is not cleared for each line,
					// and containsKey keeps a path from being added twice.
					if (line.contains("fat") || line.contains("fuse") || line.contains("storage")){
						if (!(line.contains("secure") || line.contains("asec") || line.contains("firmware") || line.contains("shell")
								|| line.contains("obb") || line.contains("legacy") || line.contains("data") || line.contains("tmpfs"))){
							temp = line.split(" ");
						}
					}
					if (temp != null && temp.length != 0) {
						for(String s : temp) {
							if(s.contains("/") && !s.contains("data") && !s.contains("Data") && !sdCardInfos.containsKey(s)
									&& FileHelper.getAvailableDirCount(s) >= 1024*1024*1024){ //只返回大于1G的SD卡路径
								SDCardInfo info = new SDCardInfo();
								// A path equal to the default one counts as internal and gets the
								// hidden-folder suffix.
								info.isExternal = !s.equals(defaultPath);
								info.path = s + getRootDirSuffix(!s.equals(defaultPath));
								sdCardInfos.put(s, info);
							}
						}
					}
				}
				br.close();
				bis.close();
				// HashMap order is unspecified, so the order of the list is too. After an
				// IOException nothing from the map is copied.
				for(Map.Entry<String , SDCardInfo> entry :sdCardInfos.entrySet()){
					sdInfos.add(entry.getValue());
				}
			} catch (IOException e) {
				LogUtil.e(e);
			}
			// The cache-directory root keeps the result from being empty.
			if(CommonUtil.isEmpty(sdInfos)){
				SDCardInfo defaultInfo = new SDCardInfo();
				defaultInfo.isExternal = false;
				defaultInfo.path = Application.getInstance().getCacheDir() + getRootDirSuffix(false);
				sdInfos.add(defaultInfo);
			}
		}
		return sdInfos;
	}
}

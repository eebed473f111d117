/*
 * Manages the app's storage tree under a root path kept in preferences through PrefsUtil.
 * checkRootPath picks and saves the root, init creates the fixed subdirectories, and each
 * directory getter rebuilds its path from that root on every call. Videos are found by file-name
 * prefix in the offline or real-download directory, and the helpers size, copy, move or delete
 * those sets of files. Other helpers measure free and total partition space, sum directory sizes,
 * format byte counts for display and map file extensions to MIME types.
 */
package com.belvilor.android.framework.utils;

import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class FileHelper {

	/**
	 * Preference key under which the storage root path is saved; getRootDirectory reads it and
	 * checkRootPath writes it.
	 */
	public static final String ROOT_FILE_PATH = "root_file_path";

	/**
	 * Creates each fixed subdirectory of the root. Every getter ends its path with a slash, so
	 * callers can append a file name directly, as downloadOfflineVideo does with wid + ".0".
	 */
	public static void init() {
		mkDirs(FileHelper.getImagesDir());
		mkDirs(FileHelper.getOfflineDir());
		mkDirs(FileHelper.getAppDir());
		mkDirs(FileHelper.getDownloadingDir());
		mkDirs(FileHelper.getPreviewDir());
		mkDirs(FileHelper.getRealDownloadsDir());
		mkDirs(FileHelper.getAdPreviewDir());
	}

	public static String getImagesDir() {
		return getRootDirectory() + "/images/";
	}

	/**
	 * 获得缓存视频目录
	 * @return 视频缓存目录
	 */
	public static String getOfflineDir() {
		return getRootDirectory() + "/videos/";
	}

	/**
	 * 直接点击下载的视频存放目录
	 * @return
	 */
	public static String getRealDownloadsDir() {
		return getRootDirectory() + "/real_downloads/";
	}
	/**
	 * 获得APP缓存目录
	 * @return
	 */
	public static String getAppDir() {
		return getRootDirectory() + "/app/";
	}

	/**
	 * 获得下载中的文件目录
	 * @return
	 */
	public static String getDownloadingDir() {
		return getRootDirectory() + "/downloading/";
	}

	/**
	 * 获得预览文件目录
	 * @return
	 */
	public static String getPreviewDir() {
		return getRootDirectory() + "/preview/";
	}

	/**
	 * 获得广告预览文件目录
	 * @return
	 */
	public static String getAdPreviewDir() {
		String dir = getRootDirectory() + "/ad_preview/";
		return dir;
	}

	/**
	 * 创建目录
	 */
	public static void mkDirs(String path) {
		// mkdirs also creates any missing parents, including the root itself, so the root need not
		// exist before init runs.
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}

	/**
	 * Read fresh from preferences on each call, so a root saved by checkRootPath takes effect for
	 * every getter at once. Until a root is saved, the empty default is returned.
	 */
	public static String getRootDirectory() {
		return PrefsUtil.getStringPrefs(ROOT_FILE_PATH, "");
	}

	public static long getAvailableDiskCount() {
		long usableSpace = 0l;
		File files = new File(getRootDirectory());
		// The root is created when missing so StatFs gets a real path; if it neither exists nor
		// can be created, the method returns 0.
		if (files.exists() || files.mkdirs()) {
			StatFs stat = new StatFs(files.getPath());
			long blockSize = stat.getBlockSize();
			long availableBlocks = stat.getAvailableBlocks();
			// Both factors are longs, so the product cannot overflow int. For example, 250000 free
			// blocks of 4096 bytes give 1024000000 bytes.
			usableSpace = availableBlocks * blockSize;
		}
		return usableSpace;
	}

	/**
	 * 获取目录所在分区的总空间大小
	 * @param path
	 * @return
	 */
	public static long getAvailableDirCount(String path) {
		long usableSpace = 0l;
		File files = new File(path);
		// Unlike getAvailableDiskCount, this never creates the path, and it returns 0 for a
		// missing path or a plain file.
		if (files.exists() && files.isDirectory()) {
			StatFs stat = new StatFs(files.getPath());
			long blockSize = stat.getBlockSize();
			// getBlockCount counts every block of the partition, so the result is the partition's
			// total size rather than its free space.
			long availableBlocks = stat.getBlockCount();
			usableSpace = availableBlocks * blockSize;
		}
		return usableSpace;
	}

	/**
	 * 获取目录大小
	 */
	public static long getDirSize(File dir) {
		long size = 0;
		if (dir.exists()) {
			if (dir.isDirectory()) { 
				File[] files = dir.listFiles();
				// A null listing and an empty directory both add 0. Recursion adds up each child,
				// so a folder with files of 100 and 200 bytes plus an empty subfolder yields 300.
				if (files == null || files.length == 0) {
					return size;
				}
				for (File file : files) { 
					size += getDirSize(file);
				}
			} else {
				size += dir.length();
			}
		}
		return size;
	}

	/**
	 * Picks the largest unit the size reaches (1024, 1048576 or 1073741824 bytes), divides by it
	 * and applies the DecimalFormat pattern. With "#.0", 1536 gives "1.5K" and 500 gives "500.0B".
	 * Zero skips the pattern and gives "0M", or "0" without units, and negative sizes fall into
	 * the byte branch.
	 */
	public static String formatFileSize(long fileByteSize, String format, boolean isShowUnit) {
		String unit;
		if (fileByteSize == 0) {
			unit = isShowUnit ? "0M" : "0";
		} else {
			DecimalFormat decimalFormat = new DecimalFormat(format);
			if (fileByteSize < 1024) {
				unit = decimalFormat.format((double) fileByteSize) + (isShowUnit ? "B" : "");
			}else if (fileByteSize < 1048576) {
				unit = decimalFormat.format(((double)fileByteSize/1024)) + (isShowUnit ? "K" : "");
			}else if (fileByteSize < 1073741824) {
				unit = decimalFormat.format(((double)fileByteSize/1048576)) + (isShowUnit ? "M" : "");
			}else {
				unit = decimalFormat.format(((double)fileByteSize/1073741824)) + (isShowUnit ? "G" : "");
			}
		}
		return unit;
	}

	public static String formatFileSize(long fileByteSize, String format) {
		return formatFileSize(fileByteSize, format, true);
	}

	public static String formatFileSize(long fileByteSize) {
		// The default pattern "#.0" always prints exactly one fractional digit.
		return formatFileSize(fileByteSize, "#.0", true);
	}

	public static String formatFileSize(long fileByteSize, boolean isShowUnit) {
		return formatFileSize(fileByteSize, "#.0", isShowUnit);
	}

	/**
	 * 删除文件或目录
	 * @param fileName
	 * @return
	 */
	public static boolean delete(String fileName) {
		File file = new File(fileName);

		try {
			// 先重命名再删除，避免删除过程中原路径被占用
			File newFile = new File(file.getAbsolutePath() + "_del");

			// If the rename fails, for example because the path does not exist, a plain
			// File.delete is tried, which removes only a file or an empty directory. True is
			// returned either way, so the result reports only whether an exception was thrown.
			if (file.renameTo(newFile)) {
				FileUtils.forceDelete(newFile);
			} else {
				file.delete();
			}
			return true;
		} catch (Exception e) {
			// Reached when the rename or forceDelete throws: the error is logged, a plain delete
			// of the original path is tried, and false is returned.
			LogUtil.e(e);
			file.delete();
			return false;
		}
	}

	/**
	 * 删除Video文件
	 * 
	 * @param wid
	 * @param dir
	 * @return
	 */
	public static boolean deleteVideoForDir(String wid, String dir) {
		if (!dir.endsWith(File.separator)) {
			dir = dir + File.separator;
		}
		File file = new File(dir);
		boolean result = false;
		if (file.exists() && file.isDirectory()) {
			File[] files = file.listFiles();
			if (files != null) {
				for (File f : files) {
					// Only regular files whose names start with wid are deleted; subdirectories
					// are left alone. The result is that of the last matching delete, and it is
					// false when nothing matched or the directory is missing.
					if (f.isFile() && f.getName().startsWith(wid)) {
						result = f.delete();
					}
				}
			}
		}
		return result;
	}

	/**
	 * 找到指定一个视频的文件列表
	 * 
	 * @param wid
	 * @param downDir
	 * @return
	 */
	public static List<File> getVideoSegments(final String wid, String downDir) {
		// Returns the shared immutable empty list when the directory is missing or cannot be
		// listed, so callers must not add to it. Otherwise a new mutable list is returned.
		List<File> fuzzyFiles = Collections.emptyList();
		File localFileDir = new File(downDir);
		if (localFileDir.exists() && localFileDir.isDirectory()) {
			File[] files = localFileDir.listFiles();
			if (files == null) {
				return fuzzyFiles;
			} else {
				fuzzyFiles = new ArrayList<File>();
				for (File f : files) {
					if (f.isFile() && f.getName().startsWith(wid)) {
						fuzzyFiles.add(f);
					}
				}
				if (fuzzyFiles.size() > 1) {
					// Sorted by plain string order of names, so "v.0", "v.10" and "v.2" come out
					// in that order rather than by numeric suffix.
					Collections.sort(fuzzyFiles, new Comparator<File>() {

						@Override
						public int compare(File lhs, File rhs) {
							return lhs.getName().compareTo(rhs.getName());
						}
					});
				}
			}
		}
		return fuzzyFiles;
	}

	/***
	 * 获取视频存在的目录
	 * @param wid
	 * @return
	 */
	public static String getVideoExistsDir(String wid) {
		String localDir = "";
		// The offline directory is checked first, so a video present in both resolves there. An
		// empty string means neither directory holds its ".0" file.
		if (FileHelper.downloadOfflineVideo(wid)) {
			localDir = FileHelper.getOfflineDir();
		} else if (FileHelper.downloadRealDownVideo(wid)) {
			localDir = FileHelper.getRealDownloadsDir();
		}
		return localDir;
	}

	/**
	 * 本地视频文件占用空间
	 * 
	 * @param wid
	 * @return 文件大小
	 */
	public static long getVideoLength(String wid) {
		String localDir = getVideoExistsDir(wid);
		return getVideoLength(wid, localDir);
	}

	/**
	 * 本地视频文件占用空间
	 * 
	 * @param wid
	 * @param localDir 
	 * @return 文件大小
	 */
	public static long getVideoLength(String wid, String localDir) {
		long length = 0;
		// An empty localDir, which getVideoExistsDir returns for an absent video, yields 0. A
		// missing directory also yields 0 because listFiles then returns null.
		if (!TextUtils.isEmpty(localDir)) {
			File localFileDir = new File(localDir);
			File[] files = localFileDir.listFiles();
			if (files != null) {
				for (File f : files) {
					if (f.isFile() && f.getName().startsWith(wid)) {
						length += f.length();
					}
				}
			}
		}
		return length;
	}

	/**
	 * 复制视频文件
	 * 
	 * @param localDir
	 * @param targetDir
	 * @param wid
	 * @param del 是否删除原来的
	 * @return
	 */
	public static boolean copyVideoFile(String localDir, String targetDir, String wid, boolean del) {
		boolean result = false;
		File localFileDir = new File(localDir);
		if (localFileDir.exists() && localFileDir.isDirectory()) {
			File targetFileDir = new File(targetDir);
			if (!targetFileDir.exists() || !targetFileDir.isDirectory()) {
				targetFileDir.mkdirs();
			}
			File[] files = localFileDir.listFiles();
			if (files != null) {
				try {
					for (File f : files) {
						if (f.isFile() && f.getName().startsWith(wid)) {
							if (del) {
								// With del, each matching file is moved into the target; otherwise
								// it is copied. An exception stops the loop, leaving earlier files
								// already moved or copied, and the method returns false.
								FileUtils.moveFileToDirectory(f, targetFileDir, true);
							} else {
								FileUtils.copyFileToDirectory(f, targetFileDir);
							}
						}
					}
					// True only when the whole listing was processed without an exception, even if
					// no file matched wid.
					result = true;
				} catch (Exception e) {
					LogUtil.e(e);
				}
			}
		}
		return result;
	}
	
	/**
	 * 移动文件夹
	 * @param localDir
	 * @param targetDir
	 * @return
	 */
	public static boolean moveDir(String localDir, String targetDir) {
		boolean result = false;
		File localFileDir = new File(localDir);
		File targetFileDir = new File(targetDir);
		try {
			// The target is removed first because FileUtils.moveDirectory throws when the
			// destination already exists. If the move then fails, the old target content is
			// already gone and false is returned.
			FileUtils.deleteDirectory(targetFileDir);
			FileUtils.moveDirectory(localFileDir, targetFileDir);
			result = true;
		} catch (Exception e) {
			LogUtil.e(e);
		}
		return result;
	}

	/**
	 * 下载的视频 分为两类：一种是预下载的 预下载库视频，另一种是用户发起的实际存库视频，两种分开存放在不同的目录中
	 * @param wid
	 * @return
	 */
	public static boolean downloadVideo(String wid) {
		return downloadOfflineVideo(wid) || downloadRealDownVideo(wid);
	}

	/**
	 * 实际用户下载的视频
	 * @param wid
	 * @return
	 */
	public static boolean downloadRealDownVideo(String wid) {
		// A video counts as present only if its file named wid + ".0" exists; no other segment is
		// checked.
		File f = new File(getRealDownloadsDir() + wid + ".0");
		return f.exists();
	}

	/**
	 *  存放预下载的离线视频
	 * @param wid
	 * @return
	 */
	public static boolean downloadOfflineVideo(String wid) {
		File f = new File(getOfflineDir() + wid + ".0");
		return f.exists();
	}

	/**
	 * 预览视频是否存在
	 * @param wid
	 * @return
	 */
	public static boolean downloadPreviewVideo(String wid) {
		// Preview and ad-preview files are looked up by the bare wid, without the ".0" suffix used
		// for stored videos.
		File f = new File(getPreviewDir() + wid);
		return f.exists();
	}

	/**
	 * 获取文件的MIME类型
	 * 
	 * @param filePath
	 * @return 
	 */
	public static String getMIMEType(String filePath) {
		File f = new File(filePath);
		return getMIMEType(f);
	}

	/**
	 * 广告预览video
	 * @param wid
	 * @return
	 */
	public static boolean downloadAdPreviewVideo(String wid) {
		String path = getAdPreviewDir() + wid;
		File f = new File(path);
		return f.exists();
	}

	/**
	 * 指定名称的Apk文件是否存在
	 * @param apkName
	 * @return
	 */
	public static boolean downloadApk(String apkName) {
		StringBuffer strBuffer = new StringBuffer();
		strBuffer.append(getAppDir()).append(apkName);
		File f = new File(strBuffer.toString());
		return f.exists();
	}

	/**
	 * 获取文件的MIME类型
	 * @param f
	 * @return 文件MIME类型
	 */
	public static String getMIMEType(File f) {
		String type = "*";
		String fName = f.getName();
		String end = fName.substring(
				fName.lastIndexOf(".") + 1, fName.length())
				.toLowerCase();

		if (end.equals("m4a") || end.equals("mp3") || end.equals("mid")
				|| end.equals("xmf") || end.equals("ogg") || end.equals("wav")) {
			type = "audio";
		} else if (end.equals("3gp") || end.equals("mp4")) {
			type = "video";
		} else if (end.equals("jpg") || end.equals("gif") || end.equals("png")
				|| end.equals("jpeg") || end.equals("bmp")) {
			type = "image";
		} else if (end.equals("apk")) {
			type = "application/vnd.android.package-archive";
		}
		if (!end.equals("apk")) {
			type += "/*";
		}

		return type;
	}

	public static void checkRootPath() {
		File file = new File(PrefsUtil.getStringPrefs(ROOT_FILE_PATH, ""));
		// Runs only when the saved root is not an existing path; otherwise the saved value is
		// kept.
		if (!file.exists()) {

			List<SDCardManager.SDCardInfo> sdcardInfos = SDCardManager.getExternalStorageDirectory();
			// A single volume is saved even if it is not external. Each external volume then
			// overwrites the preference in turn, so the last external one in the list wins, and an
			// empty list saves nothing.
			if (sdcardInfos.size() == 1) {
				PrefsUtil.saveStringPrefs(ROOT_FILE_PATH, sdcardInfos.get(0).path);

			}
			for (SDCardManager.SDCardInfo sdcardInfo : sdcardInfos) {
				if (sdcardInfo.isExternal) {
					PrefsUtil.saveStringPrefs(ROOT_FILE_PATH, sdcardInfo.path);
				}
			}

		}
	}

}

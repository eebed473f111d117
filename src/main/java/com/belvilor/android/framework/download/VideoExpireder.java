/*
 * Frees offline storage by deleting Zerom videos when space runs low. checkOfflineVideo is the
 * entry point. For Zerom or offline videos it calls checkSpace, which compares free disk space
 * against a fixed 30 MB reserve and compares the offline directory size against a quota kept in
 * preferences. If either test fails, delZeromVideo removes deletable Zerom videos in the DAO's
 * list order, stopping once the summed sizes exceed the requested amount. Each removal goes
 * through delete, which clears the database row and files and broadcasts the change.
 */
package com.belvilor.android.framework.download;

import android.content.Intent;

import com.belvilor.android.framework.Application;
import com.belvilor.android.framework.Config;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.ZeromVideoDao;
import com.belvilor.android.framework.store.model.OfflineVideo;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.store.model.ZeromVideo;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.FileHelper;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.PrefsUtil;

import java.io.File;
import java.util.List;

public class VideoExpireder {

	private static VideoExpireder instance;

	//预留的空间
	private static final int DEFAUT_SIZE = 30 * 1024 * 1024;

	/**
	 * Preference key for the offline-directory quota in bytes; checkSpace falls back to
	 * Config.DEFLAUT_ZEROM_SPACE when it is unset.
	 */
	public static final String ZEROM_DISK_COUNT = "zerom_disk_count";

	private VideoExpireder(){};

	/**
	 * Synchronized, so concurrent first calls still create a single instance.
	 */
	public static synchronized VideoExpireder getInstance() {
		if (instance == null) {
			instance = new VideoExpireder();
		}
		return instance;
	}


    /**删除转码视频*/
	public synchronized void delZeromVideo(long size) {
		long count = 0;
		List<ZeromVideo> list = DaoManager.getDao(ZeromVideoDao.class).getDownloadDeleteableList();
		if (!CommonUtil.isEmpty(list)) {
			for (ZeromVideo v : list) {
				// The test runs before each delete, so the last deletion can overshoot. With size
				// 100 and two 60-byte videos, count is 0 and then 60, both <= 100, so both go and
				// 120 is freed. A size of 0 still deletes the first video.
				if(count <= size){
					count += delete(v);
				}else{
					return;
				}
			}
		}
	}


	/**
	 * 检查存储空间
	 */
	public boolean checkSpace() {
   	  //应用能使用的空间
		if (FileHelper.getAvailableDiskCount() < DEFAUT_SIZE) {
			return false;
		}
		//自配空间不够
		long usedZeromLen = FileHelper.getDirSize(new File(FileHelper.getOfflineDir()));
		long zeromLen = PrefsUtil.getLongPrefs(ZEROM_DISK_COUNT, Config.DEFLAUT_ZEROM_SPACE);
		// Reaching the quota exactly counts as full, so equal sizes also return false.
		if (usedZeromLen >= zeromLen) {
		   return false;
		}
		return true;
    }

	/**
	 * 检查空间 保证空间的充足性
	 * @param video
	 */
	public void checkOfflineVideo(Video video) {
		//加入的视频有可能是 离线和转码的视频 检查空间
		if (video instanceof ZeromVideo || video instanceof OfflineVideo) {
			if (!checkSpace()) {
				// A fileSize of 0 is treated as unknown, and the 30 MB reserve becomes the amount
				// to free instead.
				long len = DEFAUT_SIZE;
				if (video.fileSize != 0) {
					len = video.fileSize;
		        }
				delZeromVideo(len);
			}
		}
    }


	/**
	 * 删除转码数据
	 */
	public long delete(ZeromVideo v){
		LogUtil.d("-----------deleted: " + v.wid);
		DaoManager.getDao(ZeromVideoDao.class).delete(v);
		FileHelper.deleteVideoForDir(v.wid, FileHelper.getOfflineDir());
		// The broadcast carries the removed video under the "video" extra.
		Intent intent = new Intent(VideoDownloader.ACTION_LOCAL_TO_REDUCE);
		intent.putExtra("video", v);
		Application.getInstance().sendBroadcast(intent);
		// Returns the recorded fileSize, not the bytes actually removed from disk; delZeromVideo
		// sums these values.
		return v.fileSize;
	}
}

/*
 * Looks up a DAO from the application's shared DaoSession by the simple name of the requested
 * class. Each call fetches the session from Application.getInstance().getDaoSession(null) and
 * walks a fixed chain of name comparisons to pick the matching getter. The method is synchronized
 * on the class, so concurrent lookups run one at a time.
 */
package com.belvilor.android.framework.store.dao;

import com.belvilor.android.framework.Application;
import com.belvilor.android.framework.store.db.DaoSession;

import de.greenrobot.dao.AbstractDao;

public class DaoManager {
	/**
	 * Matching uses getSimpleName, so any class with one of these simple names, in any package,
	 * maps to the same session getter. A name not in the chain leaves result null, and the method
	 * returns null instead of throwing.
	 */
	public static synchronized <T extends AbstractDao> T getDao(Class<T> clazz){
		AbstractDao result = null;
		String clazzName = clazz.getSimpleName();
        DaoSession daoSession = Application.getInstance().getDaoSession(null);
		if("AppInfoDao".equals(clazzName)){
			result = daoSession.getAppInfoDao();
		}else if("ChannelDao".equals(clazzName)){
			result = daoSession.getChannelDao();
		}else if("DownloadSplitterDao".equals(clazzName)){
			result = daoSession.getDownloadSplitterDao();
		}else if("EventDao".equals(clazzName)){
			result = daoSession.getEventDao();
		}else if("FavVideoDao".equals(clazzName)){
			result = daoSession.getFavVideoDao();
		}else if("FbMessageDao".equals(clazzName)){
			result = daoSession.getFbMessageDao();
		}else if("FbMessageSessionDao".equals(clazzName)){
			result = daoSession.getFbMessageSessionDao();
		}else if("FeedbackDao".equals(clazzName)){
			result = daoSession.getFeedbackDao();
		}else if("HisVideoDao".equals(clazzName)){
			result = daoSession.getHisVideoDao();
		}else if("KeepVideoDao".equals(clazzName)){
			result = daoSession.getKeepVideoDao();
		}else if("LcwEventDao".equals(clazzName)){
			result = daoSession.getLcwEventDao();
		}else if("LdwEventDao".equals(clazzName)){
			result = daoSession.getLdwEventDao();
		}else if("LPlwEventDao".equals(clazzName)){
			result = daoSession.getLPlwEventDao();
		}else if("LpwEventDao".equals(clazzName)){
			result = daoSession.getLpwEventDao();
		}else if("MessageDao".equals(clazzName)){
			result = daoSession.getMessageDao();
		}else if("PlaylistDao".equals(clazzName)){
			// The class name PlaylistDao maps to the getter spelled getPlayListDao.
			result = daoSession.getPlayListDao();
		}else if("ScanVideoDao".equals(clazzName)){
			result = daoSession.getScanVideoDao();
		}else if("SearchHistoryDao".equals(clazzName)){
			result = daoSession.getSearchHistoryDao();
		}else if("SearchTopicHistoryDao".equals(clazzName)){
			result = daoSession.getSearchTopicHistoryDao();
		}else if("SongDao".equals(clazzName)){
			result = daoSession.getSongDao();
		}else if("TopicDao".equals(clazzName)){
			result = daoSession.getTopicDao();
		}else if("ZeromVideoDao".equals(clazzName)){
			result = daoSession.getZeromVideoDao();
		}else if("OfflineVideoDao".equals(clazzName)) {
			result = daoSession.getOfflineVideoDao();
		} else if("AdvertisementDao".equals(clazzName)) {
			result = daoSession.getAdvertisementDao();
		} else if("LadEventDao".equals(clazzName)) {
			result = daoSession.getLadEventDao();
		} else if("CategoryDao".equals(clazzName)) {
			result = daoSession.getCategoryDao();
		}
		// The cast is unchecked under erasure, so a mismatch between the requested class and the
		// returned DAO shows up only where the caller uses the result.
		return (T) result;
	}
}

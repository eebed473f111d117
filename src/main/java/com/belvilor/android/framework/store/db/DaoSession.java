package com.belvilor.android.framework.store.db;

import android.database.sqlite.SQLiteDatabase;

import com.belvilor.android.framework.store.dao.AdvertisementDao;
import com.belvilor.android.framework.store.dao.AppInfoDao;
import com.belvilor.android.framework.store.dao.CategoryDao;
import com.belvilor.android.framework.store.dao.ChannelDao;
import com.belvilor.android.framework.store.dao.DownloadSplitterDao;
import com.belvilor.android.framework.store.dao.EventDao;
import com.belvilor.android.framework.store.dao.FavVideoDao;
import com.belvilor.android.framework.store.dao.FbMessageDao;
import com.belvilor.android.framework.store.dao.FbMessageSessionDao;
import com.belvilor.android.framework.store.dao.FeedbackDao;
import com.belvilor.android.framework.store.dao.HisVideoDao;
import com.belvilor.android.framework.store.dao.KeepVideoDao;
import com.belvilor.android.framework.store.dao.LPlwEventDao;
import com.belvilor.android.framework.store.dao.LadEventDao;
import com.belvilor.android.framework.store.dao.LcwEventDao;
import com.belvilor.android.framework.store.dao.LdwEventDao;
import com.belvilor.android.framework.store.dao.LpwEventDao;
import com.belvilor.android.framework.store.dao.MessageDao;
import com.belvilor.android.framework.store.dao.OfflineVideoDao;
import com.belvilor.android.framework.store.dao.PlaylistDao;
import com.belvilor.android.framework.store.dao.ScanVideoDao;
import com.belvilor.android.framework.store.dao.SearchHistoryDao;
import com.belvilor.android.framework.store.dao.SearchTopicHistoryDao;
import com.belvilor.android.framework.store.dao.SongDao;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.store.dao.ZeromVideoDao;
import com.belvilor.android.framework.store.model.Advertisement;
import com.belvilor.android.framework.store.model.AppInfo;
import com.belvilor.android.framework.store.model.Category;
import com.belvilor.android.framework.store.model.Channel;
import com.belvilor.android.framework.store.model.DownloadSplitter;
import com.belvilor.android.framework.store.model.Event;
import com.belvilor.android.framework.store.model.FavVideo;
import com.belvilor.android.framework.store.model.FbMessage;
import com.belvilor.android.framework.store.model.FbMessageSession;
import com.belvilor.android.framework.store.model.Feedback;
import com.belvilor.android.framework.store.model.HisVideo;
import com.belvilor.android.framework.store.model.KeepVideo;
import com.belvilor.android.framework.store.model.LPlwEvent;
import com.belvilor.android.framework.store.model.LadEvent;
import com.belvilor.android.framework.store.model.LcwEvent;
import com.belvilor.android.framework.store.model.LdwEvent;
import com.belvilor.android.framework.store.model.LpwEvent;
import com.belvilor.android.framework.store.model.Message;
import com.belvilor.android.framework.store.model.OfflineVideo;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.ScanVideo;
import com.belvilor.android.framework.store.model.SearchHistory;
import com.belvilor.android.framework.store.model.SearchTopicHistory;
import com.belvilor.android.framework.store.model.Song;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.store.model.ZeromVideo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * DaoSession: 持有各表的DAO
 */
public class DaoSession extends AbstractDaoSession {

	private final AppInfoDao appInfoDao;
	private final ChannelDao channelDao;
	private final DownloadSplitterDao downloadSplitterDao;
	private final EventDao eventDao;
	private final FavVideoDao favVideoDao;
	private final FbMessageDao fbMessageDao;
	private final FbMessageSessionDao fbMessageSessionDao;
	private final FeedbackDao feedbackDao;
	private final HisVideoDao hisVideoDao;
	private final KeepVideoDao keepVideoDao;
	private final LcwEventDao lcwEventDao;
	private final LdwEventDao ldwEventDao;
	private final LPlwEventDao lPlwEventDao;
	private final LpwEventDao lpwEventDao;
	private final MessageDao messageDao;
	private final PlaylistDao playlistDao;
	private final ScanVideoDao scanVideoDao;
	private final SearchHistoryDao searchHistoryDao;
	private final SearchTopicHistoryDao searchTopicHistoryDao;
	private final SongDao songDao;
	private final TopicDao topicDao;
	private final ZeromVideoDao zeromVideoDao;
	private final OfflineVideoDao offlineVideoDao;
	private final AdvertisementDao advertisementDao;
	private final LadEventDao ladEventDao;
	private final CategoryDao categoryDao;

	public DaoSession(SQLiteDatabase db, IdentityScopeType type,
			Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
		super(db);

		DaoConfig appInfoDaoConfig = daoConfigMap.get(AppInfoDao.class).clone();
		appInfoDaoConfig.initIdentityScope(type);
		appInfoDao = new AppInfoDao(appInfoDaoConfig, this);
		registerDao(AppInfo.class, appInfoDao);

		DaoConfig channelDaoConfig = daoConfigMap.get(ChannelDao.class).clone();
		channelDaoConfig.initIdentityScope(type);
		channelDao = new ChannelDao(channelDaoConfig, this);
		registerDao(Channel.class, channelDao);

		DaoConfig downloadSplitterDaoConfig = daoConfigMap.get(DownloadSplitterDao.class).clone();
		downloadSplitterDaoConfig.initIdentityScope(type);
		downloadSplitterDao = new DownloadSplitterDao(downloadSplitterDaoConfig, this);
		registerDao(DownloadSplitter.class, downloadSplitterDao);

		DaoConfig eventDaoConfig = daoConfigMap.get(EventDao.class).clone();
		eventDaoConfig.initIdentityScope(type);
		eventDao = new EventDao(eventDaoConfig, this);
		registerDao(Event.class, eventDao);

		DaoConfig favVideoDaoConfig = daoConfigMap.get(FavVideoDao.class).clone();
		favVideoDaoConfig.initIdentityScope(type);
		favVideoDao = new FavVideoDao(favVideoDaoConfig, this);
		registerDao(FavVideo.class, favVideoDao);

		DaoConfig fbMessageDaoConfig = daoConfigMap.get(FbMessageDao.class).clone();
		fbMessageDaoConfig.initIdentityScope(type);
		fbMessageDao = new FbMessageDao(fbMessageDaoConfig, this);
		registerDao(FbMessage.class, fbMessageDao);

		DaoConfig fbMessageSessionDaoConfig = daoConfigMap.get(FbMessageSessionDao.class).clone();
		fbMessageSessionDaoConfig.initIdentityScope(type);
		fbMessageSessionDao = new FbMessageSessionDao(fbMessageSessionDaoConfig, this);
		registerDao(FbMessageSession.class, fbMessageSessionDao);

		DaoConfig feedbackDaoConfig = daoConfigMap.get(FeedbackDao.class).clone();
		feedbackDaoConfig.initIdentityScope(type);
		feedbackDao = new FeedbackDao(feedbackDaoConfig, this);
		registerDao(Feedback.class, feedbackDao);

		DaoConfig hisVideoDaoConfig = daoConfigMap.get(HisVideoDao.class).clone();
		hisVideoDaoConfig.initIdentityScope(type);
		hisVideoDao = new HisVideoDao(hisVideoDaoConfig, this);
		registerDao(HisVideo.class, hisVideoDao);

		DaoConfig keepVideoDaoConfig = daoConfigMap.get(KeepVideoDao.class).clone();
		keepVideoDaoConfig.initIdentityScope(type);
		keepVideoDao = new KeepVideoDao(keepVideoDaoConfig, this);
		registerDao(KeepVideo.class, keepVideoDao);

		DaoConfig lcwEventDaoConfig = daoConfigMap.get(LcwEventDao.class).clone();
		lcwEventDaoConfig.initIdentityScope(type);
		lcwEventDao = new LcwEventDao(lcwEventDaoConfig, this);
		registerDao(LcwEvent.class, lcwEventDao);

		DaoConfig ldwEventDaoConfig = daoConfigMap.get(LdwEventDao.class).clone();
		ldwEventDaoConfig.initIdentityScope(type);
		ldwEventDao = new LdwEventDao(ldwEventDaoConfig, this);
		registerDao(LdwEvent.class, ldwEventDao);

		DaoConfig lPlwEventDaoConfig = daoConfigMap.get(LPlwEventDao.class).clone();
		lPlwEventDaoConfig.initIdentityScope(type);
		lPlwEventDao = new LPlwEventDao(lPlwEventDaoConfig, this);
		registerDao(LPlwEvent.class, lPlwEventDao);

		DaoConfig lpwEventDaoConfig = daoConfigMap.get(LpwEventDao.class).clone();
		lpwEventDaoConfig.initIdentityScope(type);
		lpwEventDao = new LpwEventDao(lpwEventDaoConfig, this);
		registerDao(LpwEvent.class, lpwEventDao);

		DaoConfig messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
		messageDaoConfig.initIdentityScope(type);
		messageDao = new MessageDao(messageDaoConfig, this);
		registerDao(Message.class, messageDao);

		DaoConfig playlistDaoConfig = daoConfigMap.get(PlaylistDao.class).clone();
		playlistDaoConfig.initIdentityScope(type);
		playlistDao = new PlaylistDao(playlistDaoConfig, this);
		registerDao(PlayList.class, playlistDao);

		DaoConfig scanVideoDaoConfig = daoConfigMap.get(ScanVideoDao.class).clone();
		scanVideoDaoConfig.initIdentityScope(type);
		scanVideoDao = new ScanVideoDao(scanVideoDaoConfig, this);
		registerDao(ScanVideo.class, scanVideoDao);

		DaoConfig searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
		searchHistoryDaoConfig.initIdentityScope(type);
		searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
		registerDao(SearchHistory.class, searchHistoryDao);

		DaoConfig searchTopicHistoryDaoConfig = daoConfigMap.get(SearchTopicHistoryDao.class).clone();
		searchTopicHistoryDaoConfig.initIdentityScope(type);
		searchTopicHistoryDao = new SearchTopicHistoryDao(searchTopicHistoryDaoConfig, this);
		registerDao(SearchTopicHistory.class, searchTopicHistoryDao);

		DaoConfig songDaoConfig = daoConfigMap.get(SongDao.class).clone();
		songDaoConfig.initIdentityScope(type);
		songDao = new SongDao(songDaoConfig, this);
		registerDao(Song.class, songDao);

		DaoConfig topicDaoConfig = daoConfigMap.get(TopicDao.class).clone();
		topicDaoConfig.initIdentityScope(type);
		topicDao = new TopicDao(topicDaoConfig, this);
		registerDao(Topic.class, topicDao);

		DaoConfig zeromVideoDaoConfig = daoConfigMap.get(ZeromVideoDao.class).clone();
		zeromVideoDaoConfig.initIdentityScope(type);
		zeromVideoDao = new ZeromVideoDao(zeromVideoDaoConfig, this);
		registerDao(ZeromVideo.class, zeromVideoDao);

		DaoConfig offlineVideoDaoConfig = daoConfigMap.get(OfflineVideoDao.class).clone();
		offlineVideoDaoConfig.initIdentityScope(type);
		offlineVideoDao = new OfflineVideoDao(offlineVideoDaoConfig, this);
		registerDao(OfflineVideo.class, offlineVideoDao);

		DaoConfig advertisementDaoConfig = daoConfigMap.get(AdvertisementDao.class).clone();
		advertisementDaoConfig.initIdentityScope(type);
		advertisementDao = new AdvertisementDao(advertisementDaoConfig, this);
		registerDao(Advertisement.class, advertisementDao);

		DaoConfig ladEventDaoConfig = daoConfigMap.get(LadEventDao.class).clone();
		ladEventDaoConfig.initIdentityScope(type);
		ladEventDao = new LadEventDao(ladEventDaoConfig, this);
		registerDao(LadEvent.class, ladEventDao);

		DaoConfig categoryDaoConfig = daoConfigMap.get(CategoryDao.class).clone();
		categoryDaoConfig.initIdentityScope(type);
		categoryDao = new CategoryDao(categoryDaoConfig, this);
		registerDao(Category.class, categoryDao);

	}

	public AppInfoDao getAppInfoDao() {
		return appInfoDao;
	}

	public ChannelDao getChannelDao() {
		return channelDao;
	}

	public DownloadSplitterDao getDownloadSplitterDao() {
		return downloadSplitterDao;
	}

	public EventDao getEventDao() {
		return eventDao;
	}

	public FavVideoDao getFavVideoDao() {
		return favVideoDao;
	}

	public FbMessageDao getFbMessageDao() {
		return fbMessageDao;
	}

	public FbMessageSessionDao getFbMessageSessionDao() {
		return fbMessageSessionDao;
	}

	public FeedbackDao getFeedbackDao() {
		return feedbackDao;
	}

	public HisVideoDao getHisVideoDao() {
		return hisVideoDao;
	}

	public KeepVideoDao getKeepVideoDao() {
		return keepVideoDao;
	}

	public LcwEventDao getLcwEventDao() {
		return lcwEventDao;
	}

	public LdwEventDao getLdwEventDao() {
		return ldwEventDao;
	}

	public LPlwEventDao getLPlwEventDao() {
		return lPlwEventDao;
	}

	public LpwEventDao getLpwEventDao() {
		return lpwEventDao;
	}

	public MessageDao getMessageDao() {
		return messageDao;
	}

	public PlaylistDao getPlayListDao() {
		return playlistDao;
	}

	public ScanVideoDao getScanVideoDao() {
		return scanVideoDao;
	}

	public SearchHistoryDao getSearchHistoryDao() {
		return searchHistoryDao;
	}

	public SearchTopicHistoryDao getSearchTopicHistoryDao() {
		return searchTopicHistoryDao;
	}

	public SongDao getSongDao() {
		return songDao;
	}

	public TopicDao getTopicDao() {
		return topicDao;
	}

	public ZeromVideoDao getZeromVideoDao() {
		return zeromVideoDao;
	}

	public OfflineVideoDao getOfflineVideoDao() {
		return offlineVideoDao;
	}

	public AdvertisementDao getAdvertisementDao() {
		return advertisementDao;
	}

	public LadEventDao getLadEventDao() {
		return ladEventDao;
	}

	public CategoryDao getCategoryDao() {
		return categoryDao;
	}
}

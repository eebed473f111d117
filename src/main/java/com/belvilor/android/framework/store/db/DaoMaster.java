/*
 * Sets up and manages the greenDAO database schema for 26 entity DAOs. Static helpers create or
 * drop every table. The nested SQLiteOpenHelper creates the tables when Android opens a new or
 * newer database file. The master instance registers each DAO class so that sessions can be opened
 * over one SQLiteDatabase. A typical flow opens the helper, passes its writable database to the
 * constructor, then calls newSession to get DAOs that share the registered configs.
 */
package com.belvilor.android.framework.store.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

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

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO: Stores greenDAO sessions and provides access to all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
	private OpenHelper ormSQLiteHelper;

	/**
	 * Issues one CREATE TABLE per DAO. With ifNotExists true, each statement carries IF NOT
	 * EXISTS, so calling it on a database that already has some tables only adds the missing ones.
	 * A new entity must be added here, in dropAllTables and in registerDao, or its table or its
	 * DAO config will be absent.
	 */
	public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
		AppInfoDao.createTable(db, ifNotExists);
		ChannelDao.createTable(db, ifNotExists);
		DownloadSplitterDao.createTable(db, ifNotExists);
		EventDao.createTable(db, ifNotExists);
		FavVideoDao.createTable(db, ifNotExists);
		HisVideoDao.createTable(db, ifNotExists);
		KeepVideoDao.createTable(db, ifNotExists);
		LcwEventDao.createTable(db, ifNotExists);
		LdwEventDao.createTable(db, ifNotExists);
		LPlwEventDao.createTable(db, ifNotExists);
		LpwEventDao.createTable(db, ifNotExists);
		MessageDao.createTable(db, ifNotExists);
		PlaylistDao.createTable(db, ifNotExists);
		ScanVideoDao.createTable(db, ifNotExists);
		SearchHistoryDao.createTable(db, ifNotExists);
		SearchTopicHistoryDao.createTable(db, ifNotExists);
		SongDao.createTable(db, ifNotExists);
		TopicDao.createTable(db, ifNotExists);
		ZeromVideoDao.createTable(db, ifNotExists);
		FbMessageDao.createTable(db, ifNotExists);
		FbMessageSessionDao.createTable(db, ifNotExists);
		FeedbackDao.createTable(db, ifNotExists);
		OfflineVideoDao.createTable(db, ifNotExists);
		AdvertisementDao.createTable(db, ifNotExists);
		LadEventDao.createTable(db, ifNotExists);
		CategoryDao.createTable(db, ifNotExists);
	}

	/**
	 * Covers the same 26 tables as createAllTables. With ifExists true, tables that are already
	 * gone are skipped instead of raising an SQL error.
	 */
	public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
		AppInfoDao.dropTable(db, ifExists);
		ChannelDao.dropTable(db, ifExists);
		DownloadSplitterDao.dropTable(db, ifExists);
		EventDao.dropTable(db, ifExists);
		FavVideoDao.dropTable(db, ifExists);
		HisVideoDao.dropTable(db, ifExists);
		KeepVideoDao.dropTable(db, ifExists);
		LcwEventDao.dropTable(db, ifExists);
		LdwEventDao.dropTable(db, ifExists);
		LPlwEventDao.dropTable(db, ifExists);
		LpwEventDao.dropTable(db, ifExists);
		MessageDao.dropTable(db, ifExists);
		PlaylistDao.dropTable(db, ifExists);
		ScanVideoDao.dropTable(db, ifExists);
		SearchHistoryDao.dropTable(db, ifExists);
		SearchTopicHistoryDao.dropTable(db, ifExists);
		SongDao.dropTable(db, ifExists);
		TopicDao.dropTable(db, ifExists);
		ZeromVideoDao.dropTable(db, ifExists);
		FeedbackDao.dropTable(db, ifExists);
		FbMessageDao.dropTable(db, ifExists);
		FbMessageSessionDao.dropTable(db, ifExists);
		OfflineVideoDao.dropTable(db, ifExists);
		AdvertisementDao.dropTable(db, ifExists);
		LadEventDao.dropTable(db, ifExists);
		CategoryDao.dropTable(db, ifExists);
	}

	/**
	 * Hooks into Android's open lifecycle: onCreate runs for a fresh database file, and onUpgrade
	 * runs when the stored version is below the version passed to the constructor.
	 */
	public static class OpenHelper extends SQLiteOpenHelper {
		/**
		 * Optional callback; while it is null, an upgrade only adds missing tables.
		 */
		private DatabaseOnUpgradeListener listener;

		public OpenHelper(Context context, String name, int version) {
			// The null cursor factory makes SQLite use its default cursors.
			super(context, name, null, version);
		}

		/**
		 * Must be set before the first getWritableDatabase or getReadableDatabase call, because
		 * onUpgrade runs during that open.
		 */
		public void setOnUpgradeListener(DatabaseOnUpgradeListener listener) {
			this.listener = listener;
		}

		public void onCreate(SQLiteDatabase db) {
			Log.i("greenDAO", "Creating tables for schema version " + db.getVersion());
			createAllTables(db, true);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
			// Existing tables are kept; only missing ones are created.
			createAllTables(db, true);
			// Runs after table creation so the listener can rely on every table existing. For
			// example, going from old version 3 to new version 4 first adds any new tables, then
			// hands the database to the listener for data or column migration.
			if(newVersion > oldVersion && listener != null){
				listener.onUpgrade(db);
			}
		}
	}

	public DaoMaster(SQLiteDatabase db, int schemaVersion) {
		// The superclass keeps the database and schema version that sessions are built on.
		super(db, schemaVersion);
		// Registration fills daoConfigMap, which both newSession overloads pass to DaoSession;
		// without it, sessions would have no DAO configs.
		registerDao();
	}

	public DaoSession newSession() {
		// Session scope caches entities per session, so loading the same key twice in one session
		// returns the same object.
		return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
	}

	/**
	 * The caller picks the identity scope, for example IdentityScopeType.None to skip entity
	 * caching.
	 */
	public DaoSession newSession(IdentityScopeType type) {
		return new DaoSession(db, type, daoConfigMap);
	}

	private void registerDao() {
		registerDaoClass(AppInfoDao.class);
		registerDaoClass(ChannelDao.class);
		registerDaoClass(DownloadSplitterDao.class);
		registerDaoClass(EventDao.class);
		registerDaoClass(FavVideoDao.class);
		registerDaoClass(HisVideoDao.class);
		registerDaoClass(KeepVideoDao.class);
		registerDaoClass(LcwEventDao.class);
		registerDaoClass(LdwEventDao.class);
		registerDaoClass(LPlwEventDao.class);
		registerDaoClass(LpwEventDao.class);
		registerDaoClass(MessageDao.class);
		registerDaoClass(PlaylistDao.class);
		registerDaoClass(ScanVideoDao.class);
		registerDaoClass(SearchHistoryDao.class);
		registerDaoClass(SearchTopicHistoryDao.class);
		registerDaoClass(SongDao.class);
		registerDaoClass(TopicDao.class);
		registerDaoClass(ZeromVideoDao.class);
		registerDaoClass(FbMessageDao.class);
		registerDaoClass(FbMessageSessionDao.class);
		registerDaoClass(FeedbackDao.class);
		registerDaoClass(OfflineVideoDao.class);
		registerDaoClass(AdvertisementDao.class);
		registerDaoClass(LadEventDao.class);
		registerDaoClass(CategoryDao.class);
	}
	/**
	 * Receives the open database after an upgrade has created any missing tables.
	 */
	public interface DatabaseOnUpgradeListener{
		void onUpgrade(SQLiteDatabase db);
	}
}

/*
 * Maps watch-history video records to the v_his SQLite table through greenDAO's SimpleDao base,
 * keyed by the text wid column. createTable and dropTable manage the schema, bindValues writes an
 * entity into a prepared statement in column order, and the two readEntity overloads turn a cursor
 * row back into an entity, replacing SQL NULL with empty strings, zero or false. Both save paths
 * fill cid from topicids before writing. The query helpers list rows newest first by updateTime,
 * log any exception and return an empty list instead of throwing. Property ordinals, the CREATE
 * TABLE column order, bind indexes (ordinal plus one) and cursor offsets must all stay aligned.
 */
package com.belvilor.android.framework.store.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.belvilor.android.framework.store.db.DaoSession;
import com.belvilor.android.framework.store.model.HisVideo;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.FileHelper;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.StringUtil;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The String key is the wid value, which is also the table's primary key column and is never
 * replaced by the SQLite rowid.
 */
public class HisVideoDao extends SimpleDao<HisVideo, String> {

	public static final String TABLENAME = "v_his";

	/**
	 * Properties of entity HisVideo.<br>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		/**
		 * Ordinal n is both the cursor offset n in readEntity and the bind index n + 1 in
		 * bindValues; only wid passes true for the primary-key flag.
		 */
		public final static Property wid = new Property(0, String.class, "wid", true, "wid");
		public final static Property title = new Property(1, String.class, "title", false, "title");
		public final static Property url = new Property(2, String.class, "url", false, "url");
		public final static Property flashUrl = new Property(3, String.class, "flashUrl", false, "flashUrl");
		public final static Property imgUrl = new Property(4, String.class, "imgUrl", false, "imgUrl");
		public final static Property bigImgUrl = new Property(5, String.class, "bigImgUrl", false, "bigImgUrl");
		public final static Property watchCount = new Property(6, Integer.class, "watchCount", false, "watchCount");
		public final static Property createTime = new Property(7, String.class, "createTime", false, "createTime");
		public final static Property uploadTime = new Property(8, String.class, "uploadTime", false, "uploadTime");
		public final static Property favCount = new Property(9, Integer.class, "favCount", false, "favCount");
		public final static Property fileSize = new Property(10, Long.class, "fileSize", false, "fileSize");
		public final static Property duration = new Property(11, Long.class, "duration", false, "duration");
		public final static Property tags = new Property(12, String.class, "tags", false, "tags");
		public final static Property imdbScore = new Property(13, Float.class, "imdbScore", false, "imdbScore");
		public final static Property sourceType = new Property(14, Integer.class, "sourceType", false, "sourceType");
		public final static Property updateTime = new Property(15, Long.class, "updateTime", false, "updateTime");
		public final static Property preview = new Property(16, String.class, "preview", false, "preview");
		public final static Property download_url = new Property(17, String.class, "download_url", false, "download_url");
		public final static Property videoSize = new Property(18, String.class, "videoSize", false, "videoSize");
		public final static Property ctag = new Property(19, String.class, "ctag", false, "ctag");
		/**
		 * The three Boolean columns are stored as INTEGER 1 or 0 by bindValues and read back as
		 * true for any nonzero value.
		 */
		public final static Property predl = new Property(20, Boolean.class, "predl", false, "predl");
		public final static Property loop = new Property(21, Boolean.class, "loop", false, "loop");
		public final static Property slow = new Property(22, Boolean.class, "slow", false, "slow");
		public final static Property hotness = new Property(23, Float.class, "hotness", false, "hotness");
		public final static Property playlist = new Property(24, String.class, "playlist", false, "playlist");
		public final static Property cid = new Property(25, String.class, "cid", false, "cid");
		public final static Property playUrls = new Property(26, String.class, "playUrls", false, "playUrls");
		public final static Property localWatch = new Property(27, Integer.class, "localWatch", false, "localWatch");
		public final static Property msec = new Property(28, Long.class, "msec", false, "msec");
		public final static Property maxWatchDuration = new Property(29, Long.class, "maxWatchDuration", false, "maxWatchDuration");
		public final static Property favtime = new Property(30, Long.class, "favtime", false, "favtime");
	}

	public HisVideoDao(DaoConfig config) {
		super(config);
	}
	
	public HisVideoDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/**
	 * Creates the underlying database table.
	 */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// With ifNotExists true this yields "CREATE TABLE IF NOT EXISTS 'v_his' (...)", so running
		// it on a database that already has the table does not fail; it also leaves an existing
		// table's columns unchanged.
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		// A new column has to be appended here, in Properties, in bindValues and in both
		// readEntity methods at the same position, or values land in the wrong fields.
		db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' (" + //
				"'wid' TEXT PRIMARY KEY NOT NULL ," + // 0: wid
				"'title' TEXT," + // 1: title
				"'url' TEXT," + // 2: url
				"'flashUrl' TEXT," + // 3: flashUrl
				"'imgUrl' TEXT," + // 4: imgUrl
				"'bigImgUrl' TEXT," + // 5: bigImgUrl
				"'watchCount' INTEGER," + // 6: watchCount
				"'createTime' TEXT," + // 7: createTime
				"'uploadTime' TEXT," + // 8: uploadTime
				"'favCount' INTEGER," + // 9: favCount
				"'fileSize' INTEGER," + // 10: fileSize
				"'duration' INTEGER," + // 11: duration
				"'tags' TEXT," + // 12: tags
				"'imdbScore' REAL," + // 13: imdbScore
				"'sourceType' INTEGER," + // 14: sourceType
				"'updateTime' INTEGER," + // 15: updateTime
				"'preview' TEXT," + // 16: preview
				"'download_url' TEXT," + // 17: download_url
				"'videoSize' TEXT," + // 18: videoSize
				"'ctag' TEXT," + // 19: ctag
				"'predl' INTEGER," + // 20: predl
				"'loop' INTEGER," + // 21: loop
				"'slow' INTEGER," + // 22: slow
				"'hotness' REAL," + // 23: hotness
                "'playlist' TEXT," + // 24: playlist
                "'cid' TEXT," + // 25: cid
				"'playUrls' TEXT," + //26: playUrls
				"'localWatch' INTEGER," + // 27: localWatch
				"'msec' INTEGER," + // 28: msec
				"'maxWatchDuration' INTEGER," + // 29: maxWatchDuration
				"'favtime' INTEGER);"); // 30: favtime
	}

	/**
	 * Drops the underlying database table.
	 */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		// With ifExists false, dropping a table that is not there makes execSQL throw an SQLite
		// error.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
		db.execSQL(sql);
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, HisVideo entity) {
		// The statement is reused across entities, so old values are cleared first; columns
		// skipped by the null checks below are then written as NULL instead of keeping the
		// previous entity's value.
		stmt.clearBindings();
		// wid is bound without a null check: it is the NOT NULL primary key, and Android's
		// bindString rejects a null value, so callers must set wid before saving.
		stmt.bindString(1, entity.wid);

		String title = entity.title;
		// A null string is left unbound and stored as NULL, which readEntity later turns into "".
		if (title != null) {
			stmt.bindString(2, title);
		}

		String url = entity.url;
		if (url != null) {
			stmt.bindString(3, url);
		}

		String flashUrl = entity.flashUrl;
		if (flashUrl != null) {
			stmt.bindString(4, flashUrl);
		}

		String imgUrl = entity.imgUrl;
		if (imgUrl != null) {
			stmt.bindString(5, imgUrl);
		}

		String bigImgUrl = entity.bigImgUrl;
		if (bigImgUrl != null) {
			stmt.bindString(6, bigImgUrl);
		}
		stmt.bindLong(7, entity.watchCount);

		String createTime = entity.createTime;
		if (createTime != null) {
			stmt.bindString(8, createTime);
		}

		String uploadTime = entity.uploadTime;
		if (uploadTime != null) {
			stmt.bindString(9, uploadTime);
		}
		stmt.bindLong(10, entity.favCount);
		stmt.bindLong(11, entity.fileSize);
		stmt.bindLong(12, entity.duration);

		String tags = entity.tags;
		if (tags != null) {
			stmt.bindString(13, tags);
		}
		// imdbScore is bound as a double into a REAL column but read back with getFloat, so only
		// float precision survives a round trip.
		stmt.bindDouble(14, entity.imdbScore);
		stmt.bindLong(15, entity.sourceType);
		// updateTime is read through its getter; it is the column every query method below sorts
		// or filters on.
		stmt.bindLong(16, entity.getUpdateTime());

		String preview = entity.preview;
		if (preview != null) {
			stmt.bindString(17, preview);
		}

		String download_url = entity.download_url;
		if (download_url != null) {
			stmt.bindString(18, download_url);
		}

		String videoSize = entity.videoSize;
		if (videoSize != null) {
			stmt.bindString(19, videoSize);
		}

		String ctag = entity.ctag;
		if (ctag != null) {
			stmt.bindString(20, ctag);
		}
		// true is stored as 1 and false as 0, matching the nonzero test in readEntity.
		stmt.bindLong(21, entity.predl ? 1l : 0l);
		stmt.bindLong(22, entity.loop ? 1l : 0l);
		stmt.bindLong(23, entity.slow ? 1l : 0l);
		stmt.bindDouble(24, entity.hotness);

		String playlist = entity.playlist;
		if (playlist != null) {
			stmt.bindString(25, playlist);
		}

		String cid = entity.cid;
		if (cid != null) {
			stmt.bindString(26, cid);
		}

		// playUrls is read through its getter and written back by readEntity through setPlayUrls,
		// unlike the plain string fields.
		String playUrls = entity.getPlayUrls();
		if (playUrls != null) {
			stmt.bindString(27, playUrls);
		}
		stmt.bindLong(28, entity.getLocalWatch());
		stmt.bindLong(29, entity.msec);
		stmt.bindLong(30, entity.maxWatchDuration);
		// Index 31 is the last parameter, matching favtime at ordinal 30.
		stmt.bindLong(31, entity.favtime);
	}

	@Override
	public String readKey(Cursor cursor, int offset) {
		// offset is the position of this entity's first column in the cursor row, so wid sits at
		// offset + 0.
		return cursor.getString(offset + 0);

	}

	/** @inheritdoc */
	@Override
	public HisVideo readEntity(Cursor cursor, int offset) {
		// Constructor arguments follow column order exactly; wid is read without an isNull check
		// because its column is NOT NULL, while every other NULL becomes "", 0, 0f or false, so a
		// row saved with a null title comes back with title "".
		HisVideo entity = new HisVideo(
				cursor.getString(offset + 0),
				cursor.isNull(offset + 1) ? "" : cursor.getString(offset + 1),
				cursor.isNull(offset + 2) ? "" : cursor.getString(offset + 2),
				cursor.isNull(offset + 3) ? "" : cursor.getString(offset + 3),
				cursor.isNull(offset + 4) ? "" : cursor.getString(offset + 4),
				cursor.isNull(offset + 5) ? "" : cursor.getString(offset + 5), 
				cursor.isNull(offset + 6) ? 0 : cursor.getInt(offset + 6), 
				cursor.isNull(offset + 7) ? "" : cursor.getString(offset + 7),
				cursor.isNull(offset + 8) ? "" : cursor.getString(offset + 8),
				cursor.isNull(offset + 9) ? 0 : cursor.getInt(offset + 9),
				cursor.isNull(offset + 10) ? 0 : cursor.getLong(offset + 10),
				cursor.isNull(offset + 11) ? 0 : cursor.getLong(offset + 11), 
				cursor.isNull(offset + 12) ? "" : cursor.getString(offset + 12),
				cursor.isNull(offset + 13) ? 0f : cursor.getFloat(offset + 13),
				cursor.isNull(offset + 14) ? 0 : cursor.getInt(offset + 14),
				cursor.isNull(offset + 15) ? 0 : cursor.getLong(offset + 15),
				cursor.isNull(offset + 16) ? "" : cursor.getString(offset + 16), 
				cursor.isNull(offset + 17) ? "" : cursor.getString(offset + 17),
				cursor.isNull(offset + 18) ? "" : cursor.getString(offset + 18), 
				cursor.isNull(offset + 19) ? "" : cursor.getString(offset + 19),
				cursor.isNull(offset + 20) ? false : cursor.getShort(offset + 20) != 0,
				cursor.isNull(offset + 21) ? false : cursor.getShort(offset + 21) != 0,
				cursor.isNull(offset + 22) ? false : cursor.getShort(offset + 22) != 0,
				cursor.isNull(offset + 23) ? 0f : cursor.getFloat(offset + 23),
				cursor.isNull(offset + 24) ? "" : cursor.getString(offset + 24),
				cursor.isNull(offset + 25) ? "" : cursor.getString(offset + 25),
				cursor.isNull(offset + 26) ? "" : cursor.getString(offset + 26),
				cursor.isNull(offset + 27) ? 0 : cursor.getInt(offset + 27),
				cursor.isNull(offset + 28) ? 0 : cursor.getLong(offset + 28),
				cursor.isNull(offset + 29) ? 0 : cursor.getLong(offset + 29),
				cursor.isNull(offset + 30) ? 0 : cursor.getLong(offset + 30));
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, HisVideo entity, int offset) {
		// Same column mapping and NULL defaults as the constructor version above, but it
		// overwrites the fields of an existing entity instead of building a new one.
		entity.wid = cursor.getString(offset + 0);
		entity.title = cursor.isNull(offset + 1) ? "" : cursor.getString(offset + 1);
		entity.url = cursor.isNull(offset + 2) ? "" : cursor.getString(offset + 2);
		entity.flashUrl = cursor.isNull(offset + 3) ? "" : cursor.getString(offset + 3);
		entity.imgUrl = cursor.isNull(offset + 4) ? "" : cursor.getString(offset + 4);
		entity.bigImgUrl = cursor.isNull(offset + 5) ? "" : cursor.getString(offset + 5);
		entity.watchCount = cursor.isNull(offset + 6) ? 0 : cursor.getInt(offset + 6);
		entity.createTime = cursor.isNull(offset + 7) ? "" : cursor.getString(offset + 7);
		entity.uploadTime = cursor.isNull(offset + 8) ? "" : cursor.getString(offset + 8);
		entity.favCount = cursor.isNull(offset + 9) ? 0 : cursor.getInt(offset + 9);
		entity.fileSize = cursor.isNull(offset + 10) ? 0L : cursor.getLong(offset + 10);
		entity.duration = cursor.isNull(offset + 11) ? 0L : cursor.getLong(offset + 11);
		entity.tags = cursor.isNull(offset + 12) ? "" : cursor.getString(offset + 12);
		entity.imdbScore = cursor.isNull(offset + 13) ? 0f : cursor.getFloat(offset + 13);
		entity.sourceType = cursor.isNull(offset + 14) ? 0 : cursor.getInt(offset + 14);
		entity.setUpdateTime(cursor.isNull(offset + 15) ? 0L : cursor.getLong(offset + 15));

		entity.preview = cursor.isNull(offset + 16) ? "" : cursor.getString(offset + 16);
		entity.download_url = cursor.isNull(offset + 17) ? "" : cursor.getString(offset + 17);
		entity.videoSize = cursor.isNull(offset + 18) ? "" : cursor.getString(offset + 18);
		entity.ctag = cursor.isNull(offset + 19) ? "" : cursor.getString(offset + 19);

		entity.predl = cursor.isNull(offset + 20) ? false : cursor.getShort(offset + 20) != 0;
		entity.loop = cursor.isNull(offset + 21) ? false : cursor.getShort(offset + 21) != 0;
		entity.slow = cursor.isNull(offset + 22) ? false : cursor.getShort(offset + 22) != 0;
		entity.hotness = cursor.isNull(offset + 23) ? 0f : cursor.getFloat(offset + 23);

		entity.playlist = cursor.isNull(offset + 24) ? "" : cursor.getString(offset + 24);
		entity.cid = cursor.isNull(offset + 25) ? "" : cursor.getString(offset + 25);
		entity.setPlayUrls(cursor.isNull(offset + 26) ? "" : cursor.getString(offset + 26));
		entity.setLocalWatch(cursor.isNull(offset + 27) ? 0 : cursor.getInt(offset + 27));
		entity.msec = cursor.isNull(offset + 28) ? 0 : cursor.getLong(offset + 28);
		entity.maxWatchDuration = cursor.isNull(offset + 29) ? 0 : cursor.getLong(offset + 29);
		entity.favtime = cursor.isNull(offset + 30) ? 0 : cursor.getLong(offset + 30);
	}
	
	@Override
	protected String updateKeyAfterInsert(HisVideo entity, long rowId) {
		// Because the key is the text wid, the rowId returned by the insert is ignored and the
		// entity's own wid is kept as its key.
		return entity.wid;
	}

	/** @inheritdoc */
	@Override
	public String getKey(HisVideo entity) {
		// A null entity yields a null key instead of throwing.
		if (entity != null) {
			return entity.wid;
		} else {
			return null;
		}
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		// Returning true tells the greenDAO base that entities of this DAO may be updated in
		// place.
		return true;
	}

	@Override
	public void save(HisVideo obj) {
		if (obj != null) {
			try {
				// cid is filled from topicids only when cid is empty and topicids is not, so an
				// existing cid is never overwritten.
				if (TextUtils.isEmpty(obj.cid) && !CommonUtil.isEmpty(obj.topicids)) {
					obj.cid = StringUtil.getString(obj.topicids);
				}
				// Any exception from the cid conversion or the write is logged and swallowed, so
				// callers get no signal that the save failed.
				super.save(obj);
			} catch (Exception e) {
				LogUtil.e(e);
			}
		}
	}

	public void save(List<HisVideo> objs) {
		// When CommonUtil.isEmpty reports the list empty, nothing is written and no transaction is
		// opened.
		if (!CommonUtil.isEmpty(objs)) {
			try {
				for (HisVideo obj : objs) {
					// Every entry is prepared before the single write below, so an exception
					// thrown while preparing one entry leaves the whole list unsaved.
					if (TextUtils.isEmpty(obj.cid) && !CommonUtil.isEmpty(obj.topicids)) {
						obj.cid = StringUtil.getString(obj.topicids);
					}
				}
				// All rows go in one transaction, each replacing any existing row with the same
				// wid; if the write fails, the transaction is rolled back and the error is only
				// logged.
				insertOrReplaceInTx(objs);
			} catch (Exception e) {
				LogUtil.e(e);
			}
		}
	}

	public List<HisVideo> getVideos() {
		List<HisVideo> videos;
		try {
			QueryBuilder<HisVideo> queryBuilder = queryBuilder();
			// Sorting descending on updateTime puts the most recently updated video first.
			queryBuilder.orderDesc(Properties.updateTime);
			videos = queryBuilder.list();
		} catch (Exception e) {
			LogUtil.e(e);
			// Collections.emptyList is immutable, so callers must not add to the list returned on
			// this error path.
			videos = Collections.emptyList();
		}
		return videos;
	}

	/**
	 * time is an exclusive lower bound: with time 1000, rows with updateTime 1001 and above are
	 * returned and a row with exactly 1000 is left out.
	 */
	public List<HisVideo> getAfterVideos(long time) {
		List<HisVideo> videos;
		try {
			QueryBuilder<HisVideo> queryBuilder = queryBuilder();
			queryBuilder.orderDesc(Properties.updateTime);
			queryBuilder.where(Properties.updateTime.gt(time));
			videos = queryBuilder.list();
		} catch (Exception e) {
			LogUtil.e(e);
			videos = Collections.emptyList();
		}
		return videos;
	}

	public List<HisVideo> getLocalWatchVideos() {
		List<HisVideo> videos;
		try {
			QueryBuilder<HisVideo> queryBuilder = queryBuilder();
			// Only rows whose localWatch is exactly 1 match; other nonzero values are excluded.
			queryBuilder.where(Properties.localWatch.eq(1));
			queryBuilder.orderDesc(Properties.updateTime);
			videos = queryBuilder.list();
		} catch (Exception e) {
			LogUtil.e(e);
			videos = Collections.emptyList();
		}
		return videos;
	}

	public List<HisVideo> getVideosForTitleLike(String key,boolean isOffLine) {
		List<HisVideo> videos;
		try{
			QueryBuilder<HisVideo> queryBuilder = queryBuilder();
			queryBuilder.orderDesc(Properties.updateTime);
			// When StringUtil.isNull accepts the key, no filter is added and every row is listed;
			// otherwise key "cat" becomes the pattern "%cat%", and any % or _ inside the key also
			// acts as a wildcard because it is concatenated in unescaped.
			if (!StringUtil.isNull(key)) {
				queryBuilder.where(Properties.title.like("%" + key + "%"));
			}
			videos = queryBuilder.list();
			// In offline mode only videos for which FileHelper.downloadVideo(wid) returns true are
			// kept, still in updateTime order.
			if(isOffLine){
				final List<HisVideo> hisDownloadVideos = new ArrayList<>();
				for(HisVideo f : videos){
					if(FileHelper.downloadVideo(f.wid)){
						hisDownloadVideos.add(f);
					}
				}
				// The original query result is emptied before the variable is switched to the
				// filtered list.
				videos.clear();
				videos = hisDownloadVideos;
			}
		}catch (Exception e){
			LogUtil.e(e);
			// Unlike the other query methods, this error path returns a new mutable ArrayList, so
			// callers may add to it.
			videos = new ArrayList<>();
		}
		return videos;
	}
}

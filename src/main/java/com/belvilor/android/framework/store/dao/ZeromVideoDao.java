/*
 * Maps ZeromVideo objects to and from the SQLite table z_video through the greenDAO hooks of
 * SimpleDao, keyed by the text column wid. createTable and dropTable define the schema, bindValues
 * writes an entity into a statement, and the two readEntity methods turn a cursor row back into an
 * entity, with NULL columns becoming "", 0 or false. The save overloads fill cid from topicids and
 * then insert. The query helpers select rows by scaned, tryCount, downloadStatus, updateTime or
 * zeromPl, and several then keep or drop rows depending on FileHelper.downloadOfflineVideo(wid).
 * Column order in Properties, createTable, bindValues and readEntity must stay identical, because
 * each place addresses columns by position.
 */
package com.belvilor.android.framework.store.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.belvilor.android.framework.store.db.DaoSession;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.store.model.ZeromVideo;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.FileHelper;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.StringUtil;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * The DAO for ZeromVideo rows, typed by the entity and its String primary key wid.
 */
public class ZeromVideoDao extends SimpleDao<ZeromVideo, String> {

    /**
     * The same table name is also written out literally in the SQL of createTable and dropTable,
     * so a rename has to change all three places.
     */
    public static final String TABLENAME = "z_video";

    /**
     * Each Property ordinal equals the cursor offset used in readEntity and is one less than the
     * bind index in bindValues. Only wid passes true as its fourth argument, marking it as the
     * primary key. The queries below build their where and order clauses from these constants.
     */
    public static class Properties {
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
        public final static Property predl = new Property(20, Boolean.class, "predl", false, "predl");
        public final static Property loop = new Property(21, Boolean.class, "loop", false, "loop");
        public final static Property slow = new Property(22, Boolean.class, "slow", false, "slow");
        public final static Property hotness = new Property(23, Float.class, "hotness", false, "hotness");
        public final static Property playlist = new Property(24, String.class, "playlist", false, "playlist");
        public final static Property cid = new Property(25, String.class, "cid", false, "cid");
        public final static Property playUrls = new Property(26, String.class, "playUrls", false, "playUrls");
        public final static Property downloadStatus = new Property(27, Integer.class, "downloadStatus", false, "downloadStatus");
        public final static Property tryCount = new Property(28, Integer.class, "tryCount", false, "tryCount");
        public final static Property scaned = new Property(29, Integer.class, "scaned", false, "scaned");
        public final static Property zeromPl = new Property(30, String.class, "zeromPl", false, "zeromPl");
    }


    public ZeromVideoDao(DaoConfig config) {
        super(config);
    }
    
    public ZeromVideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement begins "CREATE TABLE IF NOT EXISTS 'z_video' (", and
        // with false it begins "CREATE TABLE 'z_video' (".
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // wid is the only NOT NULL column. Booleans are stored as INTEGER 0 or 1, floats as REAL,
        // and times as TEXT or INTEGER depending on the field, matching the bind calls below.
        db.execSQL("CREATE TABLE " + constraint + "'z_video' (" +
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
                "'playUrls' TEXT," + // 26: playUrls
                "'downloadStatus' INTEGER," + // 27: downloadStatus
                "'tryCount' INTEGER," + // 28: tryCount
                "'scaned' INTEGER," + // 29: scaned
                "'zeromPl' TEXT);"); // 30: zeromPl
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true this runs "DROP TABLE IF EXISTS 'z_video'", which does not fail when
        // the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'z_video'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ZeromVideo entity) {
        // The statement can be reused for several entities. Clearing first means a string field
        // skipped below because it is null leaves its column NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        // Bind indexes are 1-based, so column ordinal 0 (wid) binds at 1. wid is bound with no
        // null check because the column is the NOT NULL primary key.
        stmt.bindString(1, entity.wid);
 
        String title = entity.title;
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
 
        // Numeric fields such as this one are bound without a null check, so their columns are
        // always written with a number, 0 included.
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
        // imdbScore is widened to double for the REAL column, and readEntity narrows it back with
        // getFloat.
        stmt.bindDouble(14, entity.imdbScore);
        stmt.bindLong(15, entity.sourceType);
        // updateTime is read through its getter here and written through setUpdateTime in
        // readEntity, unlike most fields, which are accessed directly.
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
        // Each flag is stored as 1 for true and 0 for false. readEntity turns the stored value
        // back into a boolean by testing getShort != 0.
        stmt.bindLong(21, entity.predl ? 1l: 0l);
        stmt.bindLong(22, entity.loop ? 1l: 0l);
        stmt.bindLong(23, entity.slow ? 1l: 0l);
        stmt.bindDouble(24, entity.hotness);
 
        String playlist = entity.playlist;
        if (playlist != null) {
            stmt.bindString(25, playlist);
        }
 
        String cid = entity.cid;
        if (cid != null) {
            stmt.bindString(26, cid);
        }
 
        // playUrls is likewise read through its getter. A null result leaves column 27 NULL, which
        // reads back as "".
        String playUrls = entity.getPlayUrls();
        if (playUrls != null) {
            stmt.bindString(27, playUrls);
        }
        stmt.bindLong(28, entity.downloadStatus);
        stmt.bindLong(29, entity.tryCount);
        stmt.bindLong(30, entity.scaned);
 
        String zeromPl = entity.zeromPl;
        if (zeromPl != null) {
            stmt.bindString(31, zeromPl);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the wid text at the row's offset. It is never null, because the column is NOT
        // NULL.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ZeromVideo readEntity(Cursor cursor, int offset) {
        // Every nullable column falls back to a default: "" for text, 0 for integers, 0.0f for
        // reals and false for flags. So an entity saved with a null title comes back with title
        // "", not null. Argument order must follow the ZeromVideo constructor and the column
        // ordinals 0 to 30.
        ZeromVideo entity = new ZeromVideo(
            cursor.getString(offset + 0), // wid
            cursor.isNull(offset + 1) ? "" : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? "" : cursor.getString(offset + 2), // url
            cursor.isNull(offset + 3) ? "" : cursor.getString(offset + 3), // flashUrl
            cursor.isNull(offset + 4) ? "" : cursor.getString(offset + 4), // imgUrl
            cursor.isNull(offset + 5) ? "" : cursor.getString(offset + 5), // bigImgUrl
            cursor.isNull(offset + 6) ? 0 : cursor.getInt(offset + 6), // watchCount
            cursor.isNull(offset + 7) ? "" : cursor.getString(offset + 7), // createTime
            cursor.isNull(offset + 8) ? "" : cursor.getString(offset + 8), // uploadTime
            cursor.isNull(offset + 9) ? 0 : cursor.getInt(offset + 9), // favCount
            cursor.isNull(offset + 10) ? 0l : cursor.getLong(offset + 10), // fileSize
            cursor.isNull(offset + 11) ? 0l : cursor.getLong(offset + 11), // duration
            cursor.isNull(offset + 12) ? "" : cursor.getString(offset + 12), // tags
            cursor.isNull(offset + 13) ? 0.0f : cursor.getFloat(offset + 13), // imdbScore
            cursor.isNull(offset + 14) ? 0 : cursor.getInt(offset + 14), // sourceType
            cursor.isNull(offset + 15) ? 0l : cursor.getLong(offset + 15), // updateTime
            cursor.isNull(offset + 16) ? "" : cursor.getString(offset + 16), // preview
            cursor.isNull(offset + 17) ? "" : cursor.getString(offset + 17), // download_url
            cursor.isNull(offset + 18) ? "" : cursor.getString(offset + 18), // videoSize
            cursor.isNull(offset + 19) ? "" : cursor.getString(offset + 19), // ctag
            cursor.isNull(offset + 20) ? false : cursor.getShort(offset + 20) != 0, // predl
            cursor.isNull(offset + 21) ? false : cursor.getShort(offset + 21) != 0, // loop
            cursor.isNull(offset + 22) ? false : cursor.getShort(offset + 22) != 0, // slow
            cursor.isNull(offset + 23) ? 0.0f : cursor.getFloat(offset + 23), // hotness
            cursor.isNull(offset + 24) ? "" : cursor.getString(offset + 24), // playlist
            cursor.isNull(offset + 25) ? "" : cursor.getString(offset + 25), // cid
            cursor.isNull(offset + 26) ? "" : cursor.getString(offset + 26), // playUrls
            cursor.isNull(offset + 27) ? 0 : cursor.getInt(offset + 27), // downloadStatus
            cursor.isNull(offset + 28) ? 0 : cursor.getInt(offset + 28), // tryCount
            cursor.isNull(offset + 29) ? 0 : cursor.getInt(offset + 29), // scaned
            cursor.isNull(offset + 30) ? "" : cursor.getString(offset + 30) // zeromPl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ZeromVideo entity, int offset) {
        // Refills an existing entity with the same NULL defaults as the constructor path above.
        // updateTime and playUrls go through their setters, so any logic in those setters runs on
        // load.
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
        entity.fileSize = cursor.isNull(offset + 10) ? 0l : cursor.getLong(offset + 10);
        entity.duration = cursor.isNull(offset + 11) ? 0l : cursor.getLong(offset + 11);
        entity.tags = cursor.isNull(offset + 12) ? "" : cursor.getString(offset + 12);
        entity.imdbScore = cursor.isNull(offset + 13) ? 0.0f : cursor.getFloat(offset + 13);
        entity.sourceType = cursor.isNull(offset + 14) ? 0 : cursor.getInt(offset + 14);
        entity.setUpdateTime(cursor.isNull(offset + 15) ? 0l : cursor.getLong(offset + 15));
        entity.preview = cursor.isNull(offset + 16) ? "" : cursor.getString(offset + 16);
        entity.download_url = cursor.isNull(offset + 17) ? "" : cursor.getString(offset + 17);
        entity.videoSize = cursor.isNull(offset + 18) ? "" : cursor.getString(offset + 18);
        entity.ctag = cursor.isNull(offset + 19) ? "" : cursor.getString(offset + 19);
        entity.predl = cursor.isNull(offset + 20) ? false : cursor.getShort(offset + 20) != 0;
        entity.loop = cursor.isNull(offset + 21) ? false : cursor.getShort(offset + 21) != 0;
        entity.slow = cursor.isNull(offset + 22) ? false : cursor.getShort(offset + 22) != 0;
        entity.hotness = cursor.isNull(offset + 23) ? 0.0f : cursor.getFloat(offset + 23);
        entity.playlist = cursor.isNull(offset + 24) ? "" : cursor.getString(offset + 24);
        entity.cid = cursor.isNull(offset + 25) ? "" : cursor.getString(offset + 25);
        entity.setPlayUrls(cursor.isNull(offset + 26) ? "" : cursor.getString(offset + 26));
        entity.downloadStatus = cursor.isNull(offset + 27) ? 0 : cursor.getInt(offset + 27);
        entity.tryCount = cursor.isNull(offset + 28) ? 0 : cursor.getInt(offset + 28);
        entity.scaned = cursor.isNull(offset + 29) ? 0 : cursor.getInt(offset + 29);
        entity.zeromPl = cursor.isNull(offset + 30) ? "" : cursor.getString(offset + 30);
     }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(ZeromVideo entity, long rowId) {
        // The key is the caller-supplied wid, so the SQLite rowId returned by the insert is not
        // needed and is ignored.
        return entity.wid;
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ZeromVideo entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.wid : null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base DAO update and refresh existing rows as well as insert
        // them.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public void save(ZeromVideo obj) {
        // A null object is ignored. When cid is empty and topicids is not, cid is set from
        // StringUtil.getString(topicids) before the insert. Any exception, such as an insert
        // rejected because the wid already exists, is swallowed, so a failed save is silent.
        if (obj != null) {
            try {
                if (TextUtils.isEmpty(obj.cid) && !CommonUtil.isEmpty(obj.topicids)) {
                    obj.cid = StringUtil.getString(obj.topicids);
                }
                insert(obj);
            } catch (Exception e) {
            }
        }
    }

    /** @inheritdoc */
    @Override
    public void save(List<ZeromVideo> objs, boolean batch) {
        // In batch mode every element first gets its cid filled, then the whole list goes to
        // insertInTx in one transaction. In non-batch mode each element is passed to save(obj),
        // which fills cid again and catches its own errors. An empty list does nothing.
        if (!CommonUtil.isEmpty(objs)) {
            try {
                for (ZeromVideo obj : objs) {
                    if (TextUtils.isEmpty(obj.cid) && !CommonUtil.isEmpty(obj.topicids)) {
                        obj.cid = StringUtil.getString(obj.topicids);
                    }
                    if (!batch) {
                        save(obj);
                    }
                }
                if (batch) {
                    insertInTx(objs);
                }
            } catch (Exception e) {
                // 批量插入遇到已存的视频会整体回滚，改为逐条保存，已存的跳过
                if (batch) {
                    // A failed batch transaction is retried through the non-batch path, one
                    // element at a time. cid values are already filled, and rows that fail again
                    // are skipped inside save(obj). This retry passes false, so it cannot recurse
                    // again. A null element throws at the cid check before its save, ending the
                    // retry loop, so elements after it are not saved.
                    save(objs, false);
                }
            }
        }
    }

    /**
     * 所有小站离线视频列表
     */
    public List<ZeromVideo> getZeromPlVideos() {
        // The filter is zeromPl IS NOT NULL in SQL, not a test on the entity field, because
        // readEntity turns NULL into "". A query failure is logged and an empty list is returned.
        List<ZeromVideo> list;
        try {
            QueryBuilder<ZeromVideo> qb = queryBuilder();
            qb.where(Properties.zeromPl.isNotNull());
            
            list = qb.list();
        } catch(Exception e) {
            LogUtil.e(e);
            list = new ArrayList<ZeromVideo>();
        }
        
        return list;
    }
    
    /**
     * 已下载列表
     */
    public List<ZeromVideo> getDownloadedList(boolean all) {
        // With all false, rows whose scaned equals 2 are left out. Under SQL rules, scaned != 2
        // also leaves out rows where scaned is NULL. Results are newest updateTime first.
        List<ZeromVideo> zVideos = new ArrayList<ZeromVideo>();

        try {
            QueryBuilder<ZeromVideo> qb = queryBuilder();
            qb.orderDesc(Properties.updateTime);
            if (!all) {
                qb.where(Properties.scaned.notEq(2));
            }
            zVideos.addAll(qb.list());
            // Drops rows for which downloadOfflineVideo(wid) is false. The i-- after a remove
            // re-checks the element that slid into the freed slot. Example: with [a, b, c] and b
            // failing at i = 1, b is removed, i becomes 0 and then 1 again, so c is checked. If an
            // exception is thrown partway, it is logged and the list is returned as it stood at
            // that point.
            for (int i = 0; i < zVideos.size(); i++) {
                Video video = zVideos.get(i);
                if (!FileHelper.downloadOfflineVideo(video.wid)) {
                    zVideos.remove(i--);
                    continue;
                }
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return zVideos;
    }

    /**
     * 获取可下载视频列表
     */
    public List<ZeromVideo> getDownloadableList() {
        // Selects rows with tryCount at most 3 (for example 0, 1, 2 or 3, but not 4), ordered by
        // zeromPl descending. It then keeps only rows for which downloadOfflineVideo(wid) is
        // false, the opposite of the filter in getDownloadedList.
        List<ZeromVideo> downloads = new ArrayList<ZeromVideo>();
        List<ZeromVideo> list;
        try {
            QueryBuilder<ZeromVideo> qb = queryBuilder();
            qb.where(Properties.tryCount.le(3));
            qb.orderDesc(Properties.zeromPl);
            list = qb.list();
            // An empty query result is returned as it came, skipping the filter loop below.
            if(CommonUtil.isEmpty(list)){
                return list;
            }
            for (ZeromVideo video : list) {
                if (!FileHelper.downloadOfflineVideo(video.wid)) {
                    downloads.add(video);
                }
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return downloads;
    }

    /**
     * 获取可删除的视频列表
     */
    public List<ZeromVideo> getDownloadDeleteableList() {
        // Selects rows whose scaned is 1 or more, highest scaned first, with no file check.
        // Failure is logged and gives an empty list.
        List<ZeromVideo> list;
        try {
            QueryBuilder<ZeromVideo> qb = queryBuilder();
            qb.where(Properties.scaned.ge(1));
            qb.orderDesc(Properties.scaned);
            list = qb.list();
        } catch (Exception e) {
            LogUtil.e(e);
            list = new ArrayList<ZeromVideo>();
        }
        return list;
    }
    
  /**
     * 获取本地存在视频
     */
    public List<ZeromVideo> getDownloadUnScanedList() {
        // Starts from rows whose scaned is 0 and keeps only those for which
        // downloadOfflineVideo(wid) is true. An empty list from getUnScanedList is returned
        // unchanged.
        List<ZeromVideo> videos = getUnScanedList();
        if (!CommonUtil.isEmpty(videos)) {
            List<ZeromVideo> result = new ArrayList<ZeromVideo>();
            for (ZeromVideo video : videos) {
                if (FileHelper.downloadOfflineVideo(video.wid)) {
                    result.add(video);
                }
            }
            videos = result;
        }
        return videos;
    }

    /**
     * 获取可删除本地存在视频
     */
    public List<ZeromVideo> getDownloadScanedList() {
        // The same filter as getDownloadUnScanedList, applied to rows whose scaned is exactly 1
        // from getScanedList.
        List<ZeromVideo> videos = getScanedList();
        if (!CommonUtil.isEmpty(videos)) {
            List<ZeromVideo> result = new ArrayList<ZeromVideo>();
            for (ZeromVideo video : videos) {
                if (FileHelper.downloadOfflineVideo(video.wid)) {
                    result.add(video);
                }
            }
            videos = result;
        }
        return videos;
    }

    /**
     * 获取已扫描的视频列表
     */
    public List<ZeromVideo> getScanedList() {
        // Matches only scaned equal to 1. Rows with scaned 2 or NULL are in neither this list nor
        // the unscanned one. Newest updateTime comes first.
        List<ZeromVideo> list;
        try {
            QueryBuilder<ZeromVideo> qb = queryBuilder();
            qb.orderDesc(Properties.updateTime);
            qb.where(Properties.scaned.eq(1));
            list = qb.list();
        } catch (Exception e) {
            LogUtil.e(e);
            list = new ArrayList<ZeromVideo>();
        }
        return list;
    }

    /**
     * 获取未扫描的视频列表
     */
    public List<ZeromVideo> getUnScanedList() {
        // Matches only scaned equal to 0, newest updateTime first. A query failure is logged and
        // gives an empty list.
        List<ZeromVideo> list;
        try {
            QueryBuilder<ZeromVideo> qb = queryBuilder();
            qb.orderDesc(Properties.updateTime);
            qb.where(Properties.scaned.eq(0));
            list = qb.list();
        } catch (Exception e) {
            LogUtil.e(e);
            list = new ArrayList<ZeromVideo>();
        }
        return list;
    }
    /**
     * 获取updateTime之前的视频<beforeTime
     * @param beforeTime
     */
    public List<ZeromVideo> getBeforeVideos(long beforeTime) {
        // The comparison is strict: with beforeTime 1000, a row at 999 is included and a row at
        // exactly 1000 is not. Rows are ordered by scaned, lowest first.
        List<ZeromVideo> videos = new ArrayList<ZeromVideo>();

        try {
            QueryBuilder<ZeromVideo> qb = queryBuilder();
            qb.where(Properties.updateTime.lt(beforeTime));
            qb.orderAsc(Properties.scaned);
            videos.addAll(qb.list());
        } catch (Exception e) {
            LogUtil.e(e);
        }
        // This filter sits outside the try, so it still runs, over an empty list, when the query
        // fails. It removes rows for which downloadOfflineVideo(wid) is false, and i-- re-checks
        // the shifted element.
        for (int i = 0; i < videos.size(); i++) {
            Video video = videos.get(i);
            if (!FileHelper.downloadOfflineVideo(video.wid)) {
                videos.remove(i--);
                continue;
            }
        }
        return videos;
    }

    /**
     * 获取updateTime之后的视频>beforeTime
     * @param beforeTime
     */
    public List<ZeromVideo> getAfterVideos(long beforeTime) {
        // Keeps rows strictly newer than beforeTime. A row whose updateTime equals beforeTime is
        // returned by neither this method nor getBeforeVideos.
        List<ZeromVideo> videos = new ArrayList<ZeromVideo>();

        try {
            QueryBuilder<ZeromVideo> qb = queryBuilder();
            qb.where(Properties.updateTime.gt(beforeTime));
            qb.orderAsc(Properties.scaned);
            videos.addAll(qb.list());
        } catch (Exception e) {
            LogUtil.e(e);
        }
        // Applies the same keep-only-if-downloadOfflineVideo filter as getBeforeVideos, also
        // outside the try.
        for (int i = 0; i < videos.size(); i++) {
            Video video = videos.get(i);
            if (!FileHelper.downloadOfflineVideo(video.wid)) {
                videos.remove(i--);
                continue;
            }
        }
        return videos;
    }

    /**
     * @return 已下载及下载失败的视频
     */
    public List<ZeromVideo> generalSyncList() {
        // Starts from getDownloadedList(false): rows with scaned not 2 that pass the file check,
        // newest first.
        List<ZeromVideo> videos = getDownloadedList(false);
        try {
            QueryBuilder<ZeromVideo> qb = queryBuilder();
            // Two conditions passed to where are combined with AND, so this adds rows with
            // tryCount above 3 whose downloadStatus is not 3. The rows are appended after the
            // downloaded list with no de-duplication, so a row meeting both selections appears
            // twice.
            qb.where(Properties.tryCount.gt(3), Properties.downloadStatus.notEq(3));
            videos.addAll(qb.list());
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return videos;
    }
}

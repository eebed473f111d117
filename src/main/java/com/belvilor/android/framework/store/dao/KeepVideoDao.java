/*
 * Maps KeepVideo records to the SQLite table v_keep with greenDAO and adds save and list helpers
 * on top. Column order is shared by four places and must stay in step: the Properties ordinals,
 * the createTable column list, the bind indexes in bindValues (ordinal plus one) and the cursor
 * offsets in readEntity (offset plus ordinal). Both save methods fill an empty cid from topicids
 * before inserting. The list methods sort by updateTime, newest first. Most of them then keep or
 * drop rows depending on what FileHelper.downloadRealDownVideo returns for each wid. Failures are
 * logged through LogUtil and turned into empty or partial results rather than thrown.
 */
package com.belvilor.android.framework.store.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.belvilor.android.framework.store.db.DaoSession;
import com.belvilor.android.framework.store.model.KeepVideo;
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
 * 用户关注视频
 */
public class KeepVideoDao extends SimpleDao<KeepVideo, String> {

    /**
     * Table name used by the query builder. createTable and dropTable spell the name out again as
     * a literal, so a rename must touch all three places.
     */
    public static final String TABLENAME = "v_keep";

    /**
     * Column descriptors for queries. Each ordinal must equal the column's position in
     * createTable. For example cid has ordinal 25, is bound at index 26 in bindValues and is read
     * at offset + 25 in readEntity. Only wid has the primary-key flag set to true.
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
        /**
         * 视频播放地址
         *
         * @Fields playUrls
         */
        public final static Property playUrls = new Property(26, String.class, "playUrls", false, "playUrls");
        public final static Property downloadStatus = new Property(27, Integer.class, "downloadStatus", false, "downloadStatus");
        public final static Property tryCount = new Property(28, Integer.class, "tryCount", false, "tryCount");
        public final static Property scaned = new Property(29, Integer.class, "scaned", false, "scaned");
        public final static Property keepDownload = new Property(30, Integer.class, "keepDownload", false, "keepDownload");
        public final static Property favtime = new Property(31, Long.class, "favtime", false, "favtime");
        public final static Property seqEvent = new Property(32, Long.class, "seqEvent", false, "seqEvent");

    }

    public KeepVideoDao(DaoConfig config) {
        super(config);
    }

    public KeepVideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'v_keep' (" +//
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
                "'keepDownload' INTEGER," + // 30: keepDownload
                "'favtime' INTEGER," + // 31: favtime
                "'seqEvent' INTEGER);"); // 32: seqEvent
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws. With true it is silently skipped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'v_keep'";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, KeepVideo entity) {
        // Clears first so that a skipped null string leaves its parameter as SQL NULL. Without
        // this, a reused statement would keep the value bound for the previous entity.
        stmt.clearBindings();
        // wid is bound with no null check, so it must be non-null. Android's bindString rejects a
        // null argument.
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

        // Numeric and boolean columns are bound unconditionally. Only the string columns can end
        // up NULL through this method.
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

        stmt.bindDouble(14, entity.imdbScore);
        stmt.bindLong(15, entity.sourceType);
        // updateTime and playUrls go through accessors rather than direct field reads.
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

        // Booleans are stored as 1 or 0. readEntity turns any non-zero value back into true.
        stmt.bindLong(21, entity.predl ? 1L : 0L);
        stmt.bindLong(22, entity.loop ? 1L : 0L);
        stmt.bindLong(23, entity.slow ? 1L : 0L);
        stmt.bindDouble(24, entity.hotness);

        String playlist = entity.playlist;
        if (playlist != null) {
            stmt.bindString(25, playlist);
        }

        String cid = entity.cid;
        if (cid != null) {
            stmt.bindString(26, cid);
        }

        String playUrls = entity.getPlayUrls();
        if (playUrls != null) {
            stmt.bindString(27, playUrls);
        }
        stmt.bindLong(28, entity.downloadStatus);
        stmt.bindLong(29, entity.tryCount);
        stmt.bindLong(30, entity.scaned);
        stmt.bindLong(31, entity.keepDownload);
        stmt.bindLong(32, entity.favtime);
        stmt.bindLong(33, entity.seqEvent);
    }

    /**
     * @inheritdoc
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public KeepVideo readEntity(Cursor cursor, int offset) {
        KeepVideo entity = new KeepVideo( //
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
                cursor.isNull(offset + 10) ? 0 : cursor.getLong(offset + 10), // fileSize
                cursor.isNull(offset + 11) ? 0 : cursor.getLong(offset + 11), // duration
                cursor.isNull(offset + 12) ? "" : cursor.getString(offset + 12), // tags
                cursor.isNull(offset + 13) ? 0 : cursor.getFloat(offset + 13), // imdbScore
                cursor.isNull(offset + 14) ? 0 : cursor.getInt(offset + 14), // sourceType
                cursor.isNull(offset + 15) ? 0 : cursor.getLong(offset + 15), // updateTime
                cursor.isNull(offset + 16) ? "" : cursor.getString(offset + 16), // preview
                cursor.isNull(offset + 17) ? "" : cursor.getString(offset + 17), // download_url
                cursor.isNull(offset + 18) ? "" : cursor.getString(offset + 18), // videoSize
                cursor.isNull(offset + 19) ? "" : cursor.getString(offset + 19), // ctag
                cursor.isNull(offset + 20) ? false : cursor.getShort(offset + 20) != 0, // predl
                cursor.isNull(offset + 21) ? false : cursor.getShort(offset + 21) != 0, // loop
                cursor.isNull(offset + 22) ? false : cursor.getShort(offset + 22) != 0, // slow
                cursor.isNull(offset + 23) ? 0 : cursor.getFloat(offset + 23), // hotness
                cursor.isNull(offset + 24) ? "" : cursor.getString(offset + 24), // playlist
                cursor.isNull(offset + 25) ? "" : cursor.getString(offset + 25), // cid
                cursor.isNull(offset + 26) ? "" : cursor.getString(offset + 26), // playUrls
                cursor.isNull(offset + 27) ? 0 : cursor.getInt(offset + 27), // downloadStatus
                cursor.isNull(offset + 28) ? 0 : cursor.getInt(offset + 28), // tryCount
                cursor.isNull(offset + 29) ? 0 : cursor.getInt(offset + 29), // scaned
                cursor.isNull(offset + 30) ? 0 : cursor.getInt(offset + 30), // keepDownload
                cursor.isNull(offset + 31) ? 0 : cursor.getLong(offset + 31), // favtime
                cursor.isNull(offset + 32) ? 0 : cursor.getLong(offset + 32) // seqEvent
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, KeepVideo entity, int offset) {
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
        entity.fileSize = cursor.isNull(offset + 10) ? 0 : cursor.getLong(offset + 10);
        entity.duration = cursor.isNull(offset + 11) ? 0 : cursor.getLong(offset + 11);
        entity.tags = cursor.isNull(offset + 12) ? "" : cursor.getString(offset + 12);
        entity.imdbScore = cursor.isNull(offset + 13) ? 0 : cursor.getFloat(offset + 13);
        entity.sourceType = cursor.isNull(offset + 14) ? 0 : cursor.getInt(offset + 14);
        entity.setUpdateTime(cursor.isNull(offset + 15) ? 0 : cursor.getLong(offset + 15));
        entity.preview = cursor.isNull(offset + 16) ? "" : cursor.getString(offset + 16);
        entity.download_url = cursor.isNull(offset + 17) ? "" : cursor.getString(offset + 17);
        entity.videoSize = cursor.isNull(offset + 18) ? "" : cursor.getString(offset + 18);
        entity.ctag = cursor.isNull(offset + 19) ? "" : cursor.getString(offset + 19);
        entity.predl = cursor.isNull(offset + 20) ? false : cursor.getShort(offset + 20) != 0;
        entity.loop = cursor.isNull(offset + 21) ? false : cursor.getShort(offset + 21) != 0;
        entity.slow = cursor.isNull(offset + 22) ? false : cursor.getShort(offset + 22) != 0;
        entity.hotness = cursor.isNull(offset + 23) ? 0 : cursor.getFloat(offset + 23);
        entity.playlist = cursor.isNull(offset + 24) ? "" : cursor.getString(offset + 24);
        entity.cid = cursor.isNull(offset + 25) ? "" : cursor.getString(offset + 25);
        entity.setPlayUrls(cursor.isNull(offset + 26) ? "" : cursor.getString(offset + 26));
        entity.downloadStatus = cursor.isNull(offset + 27) ? 0 : cursor.getInt(offset + 27);
        entity.tryCount = cursor.isNull(offset + 28) ? 0 : cursor.getInt(offset + 28);
        entity.scaned = cursor.isNull(offset + 29) ? 0 : cursor.getInt(offset + 29);
        entity.keepDownload = cursor.isNull(offset + 30) ? 0 : cursor.getInt(offset + 30);
        entity.favtime = cursor.isNull(offset + 31) ? 0 : cursor.getLong(offset + 31);
        entity.seqEvent = cursor.isNull(offset + 32) ? 0 : cursor.getLong(offset + 32);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected String updateKeyAfterInsert(KeepVideo entity, long rowId) {
        return entity.wid;
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(KeepVideo entity) {
        return entity != null ? entity.wid : null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Inserts one video. A null argument is ignored.
     */
    @Override
    public void save(KeepVideo obj) {
        if (obj == null) {
            return;
        }
        try {
            // A cid that is null or empty is derived from topicids, but only when topicids is not
            // empty. A non-empty cid is never overwritten.
            if (TextUtils.isEmpty(obj.cid) && !CommonUtil.isEmpty(obj.topicids)) {
                obj.cid = StringUtil.getString(obj.topicids);
            }
            this.insert(obj);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    /**
     * With isBatch false, each video goes through save(obj) and is inserted separately, so one
     * failing insert does not stop the others. With isBatch true, the cid fix-up runs for all
     * videos first, then a single insertInTx call stores the whole list.
     */
    @Override
    public void save(List<KeepVideo> objs, boolean isBatch) {
        if (CommonUtil.isEmpty(objs)) {
            return;
        }
        try {
            for (KeepVideo obj : objs) {
                // This fill-in also happens in the non-batch path before save(obj). There the
                // second check inside save(obj) finds cid already set and leaves it alone.
                if (TextUtils.isEmpty(obj.cid) && !CommonUtil.isEmpty(obj.topicids)) {
                    obj.cid = StringUtil.getString(obj.topicids);
                }
                if (!isBatch) {
                    this.save(obj);
                }
            }
            if (isBatch) {
                insertInTx(objs);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    // 获取视频列表
    public List<KeepVideo> getVideos() {
        List<KeepVideo> videos = null;
        try {
            QueryBuilder<KeepVideo> queryBuilder = this.queryBuilder();
            queryBuilder.orderDesc(Properties.updateTime);
            videos = queryBuilder.list();
        } catch (Exception e) {
            LogUtil.e(e);
            videos = new ArrayList<KeepVideo>();
        }
        return videos;
    }

    /**
     * 按标题模糊查询视频列表，可只保留已下载的视频
     */
    public List<KeepVideo> getVideosForTitleLike(String title, boolean charge) {
        List<KeepVideo> videos = null;
        try {
            QueryBuilder<KeepVideo> queryBuilder = this.queryBuilder();
            queryBuilder.orderDesc(Properties.updateTime);
            if (!StringUtil.isNull(title)) {
                queryBuilder.where(Properties.title.like("%" + title + "%"));
            }
            videos = queryBuilder.list();
            // When charge is true, only videos whose wid makes downloadRealDownVideo return true
            // are kept. The queried list is cleared and replaced with the filtered copy.
            if (charge) {
                List<KeepVideo> kDownloadVideos = new ArrayList<KeepVideo>();
                for (KeepVideo k : videos) {
                    if (FileHelper.downloadRealDownVideo(k.wid)) {
                        kDownloadVideos.add(k);
                    }
                }
                videos.clear();
                videos = kDownloadVideos;
            }
        } catch (Exception e) {
            LogUtil.e(e);
            // On failure the method returns Collections.emptyList(), which is immutable. Callers
            // must not add to or remove from the result in that case.
            videos = Collections.emptyList();
        }
        return videos;
    }

    // 获取可以下载视频列表
    public List<KeepVideo> getDownloadableVideos() {
        List<KeepVideo> videos = null;
        List<KeepVideo> kDownloadVideos = new ArrayList<KeepVideo>();
        try {
            QueryBuilder<KeepVideo> queryBuilder = this.queryBuilder();
            // le is inclusive. A row with tryCount 3 is still returned, while one with tryCount 4
            // is excluded.
            queryBuilder.where(Properties.keepDownload.eq(2), Properties.tryCount.le(3));
            queryBuilder.orderDesc(Properties.updateTime);
            videos = queryBuilder.list();
            if (CommonUtil.isEmpty(videos)) {
                // An empty query result is returned as the query produced it, skipping the filter
                // loop.
                return videos;
            }
            for (KeepVideo k : videos) {
                if (!FileHelper.downloadRealDownVideo(k.wid)) {
                    kDownloadVideos.add(k);
                }
            }
        } catch (Exception e) {
            // After an exception, the method returns whatever was collected before the failure,
            // possibly an empty list, instead of the raw query result.
            LogUtil.e(e);
        }
        videos = kDownloadVideos;
        return videos;
    }

    /**
     * 获取已下载列表
     */
    public List<KeepVideo> getDownloadedList() {
        List<KeepVideo> videos = getVideos();
        // getVideos returns an empty list on failure, so that case also returns here unchanged.
        if (CommonUtil.isEmpty(videos))
            return videos;
        // Presized to the unfiltered count, which is an upper bound on what the filter can keep.
        List<KeepVideo> zVideos = new ArrayList<KeepVideo>(videos.size());
        // 过滤该列表
        for (KeepVideo video : videos) {
            if (FileHelper.downloadRealDownVideo(video.wid)) {
                zVideos.add(video);
            }
        }
        videos = zVideos;
        return videos;
    }

    /**
     * 获取指定时间之前更新的已下载视频
     */
    public List<KeepVideo> getBeforeVideos(long timestamp) {
        List<KeepVideo> videos = new ArrayList<>();
        try {
            QueryBuilder<KeepVideo> queryBuilder = this.queryBuilder();
            queryBuilder.orderDesc(Properties.updateTime);
            queryBuilder.where(Properties.updateTime.lt(timestamp));
            videos.addAll(queryBuilder.list());
        } catch (Exception e) {
            // A failed query leaves the list empty, so the filter below does nothing and an empty
            // list is returned.
            LogUtil.e(e);
        }
        // Removes rows in place for which downloadRealDownVideo returns false. Stepping i back
        // after each removal keeps the next element from being skipped. For example, in [a, b, c]
        // with b removed at i = 1, i drops to 0 and then rises to 1, which now holds c.
        for (int i = 0; i < videos.size(); i++) {
            KeepVideo video = videos.get(i);
            if (!FileHelper.downloadRealDownVideo(video.wid)) {
                videos.remove(i);
                i--;
            }
        }
        return videos;
    }

    /**
     * Mirror of getBeforeVideos. It selects rows with updateTime strictly greater than timestamp,
     * newest first, and keeps only those for which downloadRealDownVideo returns true.
     */
    public List<KeepVideo> getAfterVideos(long timestamp) {
        List<KeepVideo> videos = new ArrayList<>();
        try {
            QueryBuilder<KeepVideo> queryBuilder = this.queryBuilder();
            queryBuilder.orderDesc(Properties.updateTime);
            queryBuilder.where(Properties.updateTime.gt(timestamp));
            videos.addAll(queryBuilder.list());
        } catch (Exception e) {
            LogUtil.e(e);
        }
        // Same in-place removal as getBeforeVideos. After a removal, i is decremented so that the
        // element shifted into slot i is checked next.
        for (int i = 0; i < videos.size(); i++) {
            KeepVideo video = videos.get(i);
            if (!FileHelper.downloadRealDownVideo(video.wid)) {
                videos.remove(i);
                i--;
            }
        }
        return videos;
    }
}

/*
 * Maps PlayList entities to the "playlist" SQLite table through greenDAO. createTable and
 * dropTable manage the schema, bindValues writes an entity's sixteen fields into an insert
 * statement in column order, and the two readEntity methods read them back from a cursor starting
 * at a given offset. The key is the text id column, so inserts keep the entity's own id rather
 * than the SQLite row id. saveOrUpdate fills in cid and orderby before an insert-or-replace, and
 * the query helpers list rows newest-first by createTime, filtering on status 1 or a name pattern.
 */
package com.belvilor.android.framework.store.dao;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.belvilor.android.framework.store.db.DaoSession;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.StringUtil;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** DAO for table PLAYLIST. */
public class PlaylistDao extends SimpleDao<PlayList, String> {

    /**
     * Must match the quoted table name written into the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "playlist";

    /**
     * Properties of entity PLAYLIST.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property ordinal (0 to 15) is the cursor column offset used by readEntity and is
         * one less than the bind index used in bindValues; id is the only primary-key property.
         */
        public final static Property id = new Property(0, String.class, "id", true, "id");
        public final static Property name = new Property(1, String.class, "name", false, "name");
        public final static Property image = new Property(2, String.class, "image", false, "image");
        public final static Property total = new Property(3, Integer.class, "total", false, "total");
        public final static Property update = new Property(4, Long.class, "update", false, "update");
        public final static Property update_count = new Property(5, Long.class, "update_count", false, "update_count");
        public final static Property favCount = new Property(6, Integer.class, "favCount", false, "favCount");
        public final static Property watchCount = new Property(7, Long.class, "watchCount", false, "watchCount");
        public final static Property createTime = new Property(8, Long.class, "createTime", false, "createTime");
        public final static Property lastVideoWid = new Property(9, String.class, "lastVideoWid", false, "lastVideoWid");
        public final static Property wids = new Property(10, String.class, "wids", false, "wids");
        public final static Property favtime = new Property(11, Long.class, "favtime", false, "favtime");
        public final static Property cid = new Property(12, String.class, "cid", false, "cid");
        public final static Property status = new Property(13, Integer.class, "status", false, "status");
        public final static Property orderby = new Property(14, String.class, "orderby", false, "orderby");
        public final static Property type = new Property(15, Integer.class, "type", false, "type");
    }

    public PlaylistDao(DaoConfig config) {
        super(config);
    }

    public PlaylistDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, execSQL throws if the table already exists; true makes repeated
        // calls harmless.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must line up with the Properties ordinals, the bindValues indexes and
        // both readEntity methods, so adding or moving a column means changing all of them
        // together.
        db.execSQL("CREATE TABLE " + constraint + "'playlist' (" + //
                "'id' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'name' TEXT," + // 1: name
                "'image' TEXT," + // 2: image
                "'total' INTEGER," + // 3: total
                "'update' INTEGER," + // 4: update
                "'update_count' INTEGER," + // 5: update_count
                "'favCount' INTEGER," + // 6: favCount
                "'watchCount' INTEGER," + // 7: watchCount
                "'createTime' INTEGER," + // 8: createTime
                "'lastVideoWid' TEXT," + // 9: lastVideoWid
                "'wids' TEXT," + // 10: wids
                "'favtime' INTEGER," + // 11: favtime
                "'cid' TEXT," + // 12: cid
                "'status' INTEGER," + // 13: status
                "'orderby' TEXT," + //14: orderby
                "'type' INTEGER);"); // 15: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'playlist'";
        db.execSQL(sql);
    }

    /* @inheritdoc **/
    @Override
    protected void bindValues(SQLiteStatement stmt, PlayList entity) {
        // Clearing first matters because null strings below are skipped rather than bound, and a
        // reused statement would otherwise keep the previous entity's value in that slot; an
        // unbound parameter is written as NULL.
        stmt.clearBindings();
 
        String id = entity.id;
        if (id != null) {
            // A null id leaves parameter 1 unbound, so the insert is rejected by the NOT NULL
            // primary key.
            stmt.bindString(1, id);
        }
 
        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String image = entity.image;
        if (image != null) {
            stmt.bindString(3, image);
        }
 
        // Numeric fields are bound without any null check, so their columns are written as numbers
        // on every insert.
        stmt.bindLong(4, entity.total);
        stmt.bindLong(5, entity.update);
        stmt.bindLong(6, entity.update_count);
        stmt.bindLong(7, entity.favCount);
        stmt.bindLong(8, entity.watchCount);
        // createTime goes through its getter here, and readEntity writes it back through
        // setCreateTime, unlike the other fields, which are accessed directly.
        stmt.bindLong(9, entity.getCreateTime());
 
        String lastVideoWid = entity.lastVideoWid;
        if (lastVideoWid != null) {
            stmt.bindString(10, lastVideoWid);
        }
 
        String wids = entity.wids;
        if (wids != null) {
            stmt.bindString(11, wids);
        }
        stmt.bindLong(12, entity.favtime);
 
        String cid = entity.cid;
        if (cid != null) {
            stmt.bindString(13, cid);
        }
        stmt.bindLong(14, entity.status);
        String orderby = entity.orderby;
        if(orderby != null){
        	stmt.bindString(15, orderby);
        }
        stmt.bindLong(16, entity.type);
    }

    /** @inheritdoc **/
    @Override
    public String readKey(Cursor cursor, int offset) {
        // A NULL id yields a null key here, whereas readEntity turns the same NULL into an empty
        // string.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc **/
    @Override
    public PlayList readEntity(Cursor cursor, int offset) {
        // NULL text columns become "" and NULL numeric columns become 0, so a loaded entity never
        // has null strings; saving it again writes '' where NULL was, e.g. a row with NULL name is
        // stored back with name ''.
        PlayList entity = new PlayList( //
            cursor.isNull(offset + 0) ? "" : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? "" : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? "" : cursor.getString(offset + 2), // image
            cursor.isNull(offset + 3) ? 0 : cursor.getInt(offset + 3), // total
            cursor.isNull(offset + 4) ? 0 : cursor.getLong(offset + 4), // update
            cursor.isNull(offset + 5) ? 0 : cursor.getLong(offset + 5), // update_count
            cursor.isNull(offset + 6) ? 0 : cursor.getInt(offset + 6), // favCount
            cursor.isNull(offset + 7) ? 0 : cursor.getLong(offset + 7), // watchCount
            cursor.isNull(offset + 8) ? 0 : cursor.getLong(offset + 8), // createTime
            cursor.isNull(offset + 9) ? "" : cursor.getString(offset + 9), // lastVideoWid
            cursor.isNull(offset + 10) ? "" : cursor.getString(offset + 10), // wids
            cursor.isNull(offset + 11) ? 0 : cursor.getLong(offset + 11), // favtime
            cursor.isNull(offset + 12) ? "" : cursor.getString(offset + 12), // cid
            cursor.isNull(offset + 13) ? 0 : cursor.getInt(offset + 13), // status
            cursor.isNull(offset + 14) ? "" : cursor.getString(offset + 14), // orderby
            cursor.isNull(offset + 15) ? 0 : cursor.getInt(offset + 15) // type
        );
        return entity;
    }

    /** @inheritdoc **/
    @Override
    public void readEntity(Cursor cursor, PlayList entity, int offset) {
        // Refreshes an existing instance in place using the same offsets and the same ""/0
        // defaults as the constructor-based readEntity.
        entity.id = cursor.isNull(offset + 0) ? "" : cursor.getString(offset + 0);
        entity.name = cursor.isNull(offset + 1) ? "" : cursor.getString(offset + 1);
        entity.image = cursor.isNull(offset + 2) ? "" : cursor.getString(offset + 2);
        entity.total = cursor.isNull(offset + 3) ? 0 : cursor.getInt(offset + 3);
        entity.update = cursor.isNull(offset + 4) ? 0 : cursor.getLong(offset + 4);
        entity.update_count = cursor.isNull(offset + 5) ? 0 : cursor.getLong(offset + 5);
        entity.favCount = cursor.isNull(offset + 6) ? 0 : cursor.getInt(offset + 6);
        entity.watchCount = cursor.isNull(offset + 7) ? 0 : cursor.getLong(offset + 7);
        entity.setCreateTime(cursor.isNull(offset + 8) ? 0 : cursor.getLong(offset + 8));
        entity.lastVideoWid = cursor.isNull(offset + 9) ? "" : cursor.getString(offset + 9);
        entity.wids = cursor.isNull(offset + 10) ? "" : cursor.getString(offset + 10);
        entity.favtime = cursor.isNull(offset + 11) ? 0 : cursor.getLong(offset + 11);
        entity.cid = cursor.isNull(offset + 12) ? "" : cursor.getString(offset + 12);
        entity.status = cursor.isNull(offset + 13) ? 0 : cursor.getInt(offset + 13);
        entity.orderby = cursor.isNull(offset + 14) ? "" : cursor.getString(offset + 14);
        entity.type = cursor.isNull(offset + 15) ? 0 : cursor.getInt(offset + 15);
    }

    /** @inheritdoc **/
    @Override
    protected String updateKeyAfterInsert(PlayList entity, long rowId) {
        // The key is the text id, so the returned rowId is ignored and the entity's id is kept
        // unchanged.
        return entity.id;
    }
    
    /** @inheritdoc **/
    @Override
    public String getKey(PlayList entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.id : null;
    }

    /** @inheritdoc **/
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public void saveOrUpdate(PlayList pl){
    	try {
			// cid is filled only when StringUtil.isNull reports it unset and topicids is
			// non-empty; the value comes from StringUtil.getString over topicids.
			if(StringUtil.isNull(pl.cid) && !CommonUtil.isEmpty(pl.topicids)){
				pl.cid = StringUtil.getString(pl.topicids);
			}
			if(StringUtil.isNull(pl.orderby)){
				// Gives every saved row an orderby value, defaulting to "1" when none was set.
				pl.orderby = "1";
			}
			// insertOrReplace overwrites any existing row with the same id as a whole; exceptions
			// are only logged, so the caller gets no signal that the save failed.
			insertOrReplace(pl);
		} catch (Exception e) {
			LogUtil.e(e);
		}
    }

    /**
     * 获取全部的收藏列表
     * @return
     */
	public List<PlayList> getAllPlaylist() {
		// Collections.emptyList is immutable, so on failure callers get an unmodifiable list,
		// unlike the ArrayList returned by the other list methods.
		List<PlayList> plList = Collections.emptyList();
		try {
			QueryBuilder<PlayList> qb = queryBuilder();
			// Newest playlists first: a larger createTime sorts earlier.
			qb.orderDesc(Properties.createTime);
			plList = qb.list();
		} catch (Exception e) {
			LogUtil.e(e);
		}
		return plList;
	}
    
    public boolean liked(String id){
    	boolean liked = false;
    	try {
    		QueryBuilder<PlayList> qb = queryBuilder();
    		// Both conditions are ANDed, so a row with this id but status 0 makes liked return
    		// false.
    		qb.where(Properties.id.eq(id),Properties.status.eq(1));
    		List<PlayList> plList = qb.list();
    		// Any exception during the query also leaves the result false.
    		if(plList !=null && plList.size() >0){
    			liked = true;
    		}
		} catch (Exception e) {
			LogUtil.e(e);
		}
    	return liked;
    }

	/**
	 * 获取所有匹配名称的已收藏列表
	 * @param name
	 * @return
	 */
	public List<PlayList> getPlaylistForNameLike(String name) {
		List<PlayList> plList = new ArrayList<PlayList>();
		try {
			QueryBuilder<PlayList> qb = queryBuilder();
			qb.orderDesc(Properties.createTime);
			// An empty or null name skips the filter and returns every playlist; otherwise "rock"
			// becomes "%rock%", which matches the text anywhere in the name, and any % or _ inside
			// name also acts as a wildcard.
			if(!StringUtil.isNull(name)){
				name = "%" + name + "%";
				qb.where(Properties.name.like(name));
			}
			plList = qb.list();
		} catch (Exception e) {
			// Failures are printed rather than sent to LogUtil, and the empty ArrayList created
			// above is returned.
			e.printStackTrace();
		}
		return plList;
	}

	/**
	 * 获取我喜欢的列表
	 * @return
	 */
	public List<PlayList> getLikedPlaylists() {
		List<PlayList> plList = new ArrayList<PlayList>();
		try {
			QueryBuilder<PlayList> qb = queryBuilder();
			qb.orderDesc(Properties.createTime);
			// Status 1 is the same value liked() checks, so this returns exactly the rows for
			// which liked(id) is true.
			qb.where(Properties.status.eq(1));
			plList = qb.list();
		} catch (SQLException e) {
			LogUtil.e(e);
		}
		return plList;
	}
    
}

/*
 * Maps Channel objects to rows of the SQLite table channels, which declares no primary key. The
 * key type is Void, and readKey, getKey and updateKeyAfterInsert all return null, so the DAO keeps
 * no per-entity key. Writing goes through bindValues in column order. Reading goes through the two
 * readEntity forms, which replace NULL text with an empty string and NULL numbers with 0.
 */
package com.belvilor.android.framework.store.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.belvilor.android.framework.store.db.DaoSession;
import com.belvilor.android.framework.store.model.Channel;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "channels".
 */
public class ChannelDao extends SimpleDao<Channel, Void> {

    public static final String TABLENAME = "channels";

    /**
     * Properties of entity Channel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property channelWid = new Property(0, String.class, "channelWid", false, "channelWid");
        public final static Property channelName = new Property(1, String.class, "channelName", false, "channelName");
        public final static Property likeCount = new Property(2, Integer.class, "likeCount", false, "likeCount");
        public final static Property videoCount = new Property(3, Integer.class, "videoCount", false, "videoCount");
        public final static Property picurl = new Property(4, String.class, "picurl", false, "picurl");
        public final static Property like = new Property(5, Integer.class, "like", false, "like");
    };

    public ChannelDao(DaoConfig config) {
        super(config);
    }
    
    public ChannelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // There is no PRIMARY KEY clause, so SQLite gives each row only its hidden rowid, and the
        // same channelWid may appear in several rows.
        db.execSQL("CREATE TABLE " + constraint + "'channels' (" + //
                "'channelWid' TEXT," + // 0: channelWid
                "'channelName' TEXT," + // 1: channelName
                "'likeCount' INTEGER," + // 2: likeCount
                "'videoCount' INTEGER," + // 3: videoCount
                "'picurl' TEXT," + // 4: picurl
                "'like' INTEGER);"); // 5: like
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'channels'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Channel entity) {
        // Clearing first makes a null channelWid, channelName or picurl go in as NULL rather than
        // keep the previous entity's value.
        stmt.clearBindings();
 
        String channelWid = entity.channelWid;
        if (channelWid != null) {
            stmt.bindString(1, channelWid);
        }
 
        String channelName = entity.channelName;
        if (channelName != null) {
            stmt.bindString(2, channelName);
        }
        // likeCount, videoCount and like are always bound as numbers at indexes 3, 4 and 6. The
        // text fields sit at 1, 2 and 5, matching each property ordinal plus one.
        stmt.bindLong(3, entity.likeCount);
        stmt.bindLong(4, entity.videoCount);
 
        String picurl = entity.picurl;
        if (picurl != null) {
            stmt.bindString(5, picurl);
        }
        stmt.bindLong(6, entity.like);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Returns null for every row because the table has no key column; nothing is read from the
        // cursor.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public Channel readEntity(Cursor cursor, int offset) {
        // NULL text becomes "" and NULL numbers become 0, so a channel saved with a null picurl
        // reads back with picurl "".
        Channel entity = new Channel( //
            cursor.isNull(offset + 0) ? "" : cursor.getString(offset + 0), // channelWid
            cursor.isNull(offset + 1) ? "" : cursor.getString(offset + 1), // channelName
            cursor.isNull(offset + 2) ? 0 : cursor.getInt(offset + 2), // likeCount
            cursor.isNull(offset + 3) ? 0 : cursor.getInt(offset + 3), // videoCount
            cursor.isNull(offset + 4) ? "" : cursor.getString(offset + 4), // picurl
            cursor.isNull(offset + 5) ? 0 : cursor.getInt(offset + 5) // like
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Channel entity, int offset) {
        // Fills an existing object in place with the same NULL defaults as the constructor form
        // above.
        entity.channelWid = cursor.isNull(offset + 0) ? "" : cursor.getString(offset + 0);
        entity.channelName = cursor.isNull(offset + 1) ? "" : cursor.getString(offset + 1);
        entity.likeCount = cursor.isNull(offset + 2) ? 0 : cursor.getInt(offset + 2);
        entity.videoCount = cursor.isNull(offset + 3) ? 0 : cursor.getInt(offset + 3);
        entity.picurl = cursor.isNull(offset + 4) ? "" : cursor.getString(offset + 4);
        entity.like = cursor.isNull(offset + 5) ? 0 : cursor.getInt(offset + 5);
     }

     @Override
    protected Void updateKeyAfterInsert(Channel entity, long rowId) {
        // The generated rowId is discarded, since Channel has no key field to receive it.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(Channel entity) {
        return null;
    }
    
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}

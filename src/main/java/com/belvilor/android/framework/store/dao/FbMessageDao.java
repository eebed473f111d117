/*
 * Maps FbMessage records to and from the SQLite table fb_msg, keyed by an auto-incremented integer
 * id. The Properties ordinals, the createTable column order, the bind indexes (each ordinal plus
 * one) and the cursor offsets follow one shared 0–6 sequence. An id of 0 marks an unsaved message:
 * bindValues leaves that id NULL so SQLite assigns one, and updateKeyAfterInsert then writes the
 * row id back into the entity. getAll returns every message, oldest first by createTime.
 */
package com.belvilor.android.framework.store.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.belvilor.android.framework.store.db.DaoSession;
import com.belvilor.android.framework.store.model.FbMessage;
import com.belvilor.android.framework.utils.LogUtil;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class FbMessageDao extends SimpleDao<FbMessage, Long> {

    public static final String TABLENAME = "fb_msg";

    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "id");
        public final static Property title = new Property(1, String.class, "title", false, "title");
        public final static Property message = new Property(2, String.class, "message", false, "message");
        public final static Property createTime = new Property(3, Long.class, "createTime", false, "createTime");
        public final static Property owner = new Property(4, Integer.class, "owner", false, "owner");
        public final static Property imgUrl = new Property(5, String.class, "imgUrl", false, "imgUrl");
        public final static Property url = new Property(6, String.class, "url", false, "url");
    }


    public FbMessageDao(DaoConfig config) {
        super(config);
    }

    public FbMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite give out ids larger than any used before in this table, so
        // ids of deleted messages are not reused.
        db.execSQL("CREATE TABLE " + constraint + "'fb_msg' (" + //
                "'id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'title' TEXT," + // 1: title
                "'message' TEXT," + // 2: message
                "'createTime' INTEGER," + // 3: createTime
                "'owner' INTEGER," + // 4: owner
                "'imgUrl' TEXT," + // 5: imgUrl
                "'url' TEXT);"); // 6: url
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'fb_msg'";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, FbMessage entity) {
        stmt.clearBindings();

        // An id of 0 stays NULL after clearBindings, so SQLite assigns the next id. Any other id
        // is written as given and must not already exist.
        if (entity.id != 0) {
            stmt.bindLong(1, entity.id);
        }

        String title = entity.title;
        if (title != null) {
            stmt.bindString(2, title);
        }

        String message = entity.message;
        if (message != null) {
            stmt.bindString(3, message);
        }
        // createTime and owner are bound unconditionally, so they are stored as numbers rather
        // than NULL.
        stmt.bindLong(4, entity.createTime);
        stmt.bindLong(5, entity.owner);

        String imgUrl = entity.imgUrl;
        if (imgUrl != null) {
            stmt.bindString(6, imgUrl);
        }

        String url = entity.url;
        if (url != null) {
            stmt.bindString(7, url);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL id, whereas readEntity maps the same case to 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public FbMessage readEntity(Cursor cursor, int offset) {
        // NULL text columns come back as "" and NULL numbers as 0, so a message stored with a null
        // title reads back with title "".
        FbMessage entity = new FbMessage( //
                cursor.isNull(offset + 0) ? 0l : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? "" : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? "" : cursor.getString(offset + 2), // message
                cursor.isNull(offset + 3) ? 0l : cursor.getLong(offset + 3), // createTime
                cursor.isNull(offset + 4) ? 0 : cursor.getInt(offset + 4), // owner
                cursor.isNull(offset + 5) ? "" : cursor.getString(offset + 5), // imgUrl
                cursor.isNull(offset + 6) ? "" : cursor.getString(offset + 6) // url
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, FbMessage entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? 0l : cursor.getLong(offset + 0);
        entity.title = cursor.isNull(offset + 1) ? "" : cursor.getString(offset + 1);
        entity.message = cursor.isNull(offset + 2) ? "" : cursor.getString(offset + 2);
        entity.createTime = cursor.isNull(offset + 3) ? 0l : cursor.getLong(offset + 3);
        entity.owner = cursor.isNull(offset + 4) ? 0 : cursor.getInt(offset + 4);
        entity.imgUrl = cursor.isNull(offset + 5) ? "" : cursor.getString(offset + 5);
        entity.url = cursor.isNull(offset + 6) ? "" : cursor.getString(offset + 6);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(FbMessage entity, long rowId) {
        // For example, inserting a message with id 0 that SQLite stores as row 12 sets entity.id
        // to 12, so a later bind writes 12 instead of allocating a new row.
        entity.id = rowId;
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(FbMessage entity) {
        return entity != null ? entity.id : null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Sorts ascending by createTime, oldest first. Errors are logged and give an empty list rather
     * than null.
     */
    @Override
    public List<FbMessage> getAll() {
        List<FbMessage> msgs;
        try {
            QueryBuilder<FbMessage> qb = queryBuilder();
            qb.orderAsc(Properties.createTime);
            msgs = qb.list();
        } catch (Exception e) {
            LogUtil.e(e);
            msgs = new ArrayList<FbMessage>();
        }
        return msgs;
    }
}

/*
 * Maps FbMessageSession objects to rows of the SQLite table fb_ms and back, through the DAO base
 * class it extends. The column layout appears in three places that must stay in step: the
 * Properties ordinals, the column order in createTable, and the positions used by bindValues
 * (ordinal plus one) and readEntity (offset plus ordinal). On write, null strings become SQL NULL.
 * On read, NULL comes back as an empty string or zero, so nulls do not survive a round trip.
 * getAll lists the rows oldest first by createTime.
 */
package com.belvilor.android.framework.store.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.belvilor.android.framework.store.db.DaoSession;
import com.belvilor.android.framework.store.model.FbMessageSession;
import com.belvilor.android.framework.utils.LogUtil;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class FbMessageSessionDao extends SimpleDao<FbMessageSession, Long> {

    /**
     * Must match the table name written literally in createTable and dropTable; renaming one
     * without the others points them at different tables.
     */
    public static final String TABLENAME = "fb_ms";

    /**
     * Each ordinal is the column's position in createTable, and only messageId is flagged as
     * primary key by the fourth argument.
     */
    public static class Properties {
        public final static Property messageId = new Property(0, Long.class, "messageId", true, "messageId");
        public final static Property type = new Property(1, Integer.class, "type", false, "type");
        public final static Property title = new Property(2, String.class, "title", false, "title");
        public final static Property message = new Property(3, String.class, "message", false, "message");
        public final static Property sessId = new Property(4, String.class, "sessId", false, "sessId");
        public final static Property imgUrl = new Property(5, String.class, "imgUrl", false, "imgUrl");
        public final static Property url = new Property(6, String.class, "url", false, "url");
        public final static Property newCount = new Property(7, Integer.class, "newCount", false, "newCount");
        public final static Property createTime = new Property(8, Long.class, "createTime", false, "createTime");
        public final static Property selectedPresets = new Property(9, String.class, "selectedPresets", false, "selectedPresets");
    };


    public FbMessageSessionDao(DaoConfig config) {
        super(config);
    }
    
    public FbMessageSessionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // messageId is INTEGER PRIMARY KEY without AUTOINCREMENT, so it is SQLite's rowid. The
        // trailing comments give each column's Property ordinal. With ifNotExists true, calling
        // this when the table already exists does nothing instead of failing.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'fb_ms' (" + //
                "'messageId' INTEGER PRIMARY KEY ," + // 0: messageId
                "'type' INTEGER," + // 1: type
                "'title' TEXT," + // 2: title
                "'message' TEXT," + // 3: message
                "'sessId' TEXT," + // 4: sessId
                "'imgUrl' TEXT," + // 5: imgUrl
                "'url' TEXT," + // 6: url
                "'newCount' INTEGER," + // 7: newCount
                "'createTime' INTEGER," + // 8: createTime
                "'selectedPresets' TEXT);"); // 9: selectedPresets
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'fb_ms'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FbMessageSession entity) {
        // The statement is reused from one entity to the next; clearing resets every parameter to
        // NULL so a null field skipped below does not keep the previous entity's value.
        stmt.clearBindings();
 
        // The key is bound even when it is 0, so an entity with messageId 0 is stored under key 0
        // rather than having SQLite choose a new rowid.
        stmt.bindLong(1, entity.messageId);
        stmt.bindLong(2, entity.type);
 
        // A null string is skipped, which leaves its parameter NULL after clearBindings; for
        // example a null title is stored as NULL in column 3.
        String title = entity.title;
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String message = entity.message;
        if (message != null) {
            stmt.bindString(4, message);
        }
 
        String sessId = entity.sessId;
        if (sessId != null) {
            stmt.bindString(5, sessId);
        }
 
        String imgUrl = entity.imgUrl;
        if (imgUrl != null) {
            stmt.bindString(6, imgUrl);
        }
 
        String url = entity.url;
        if (url != null) {
            stmt.bindString(7, url);
        }
        // Numeric fields are bound unconditionally, so a 0 is stored as 0 and never as NULL.
        stmt.bindLong(8, entity.newCount);
        stmt.bindLong(9, entity.createTime);
 
        String selectedPresets = entity.selectedPresets;
        if (selectedPresets != null) {
            stmt.bindString(10, selectedPresets);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key, unlike readEntity, which maps the same column to 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FbMessageSession readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so offset + n reads the
        // column with Property ordinal n. NULL becomes 0 or "", so a session saved with a null
        // title comes back with title "".
        FbMessageSession entity = new FbMessageSession( //
            cursor.isNull(offset + 0) ? 0 : cursor.getLong(offset + 0), // messageId
            cursor.isNull(offset + 1) ? 0 : cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? "" : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? "" : cursor.getString(offset + 3), // message
            cursor.isNull(offset + 4) ? "" : cursor.getString(offset + 4), // sessId
            cursor.isNull(offset + 5) ? "" : cursor.getString(offset + 5), // imgUrl
            cursor.isNull(offset + 6) ? "" : cursor.getString(offset + 6), // url
            cursor.isNull(offset + 7) ? 0 : cursor.getInt(offset + 7), // newCount
            cursor.isNull(offset + 8) ? 0 : cursor.getLong(offset + 8), // createTime
            cursor.isNull(offset + 9) ? "" : cursor.getString(offset + 9) // selectedPresets
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FbMessageSession entity, int offset) {
        // Overwrites every field of the given instance, using the same NULL-to-zero-or-empty rules
        // as the constructor path above.
        entity.messageId = cursor.isNull(offset + 0) ? 0 : cursor.getLong(offset + 0);
        entity.type = cursor.isNull(offset + 1) ? 0 : cursor.getInt(offset + 1);
        entity.title = cursor.isNull(offset + 2) ? "" : cursor.getString(offset + 2);
        entity.message = cursor.isNull(offset + 3) ? "" : cursor.getString(offset + 3);
        entity.sessId = cursor.isNull(offset + 4) ? "" : cursor.getString(offset + 4);
        entity.imgUrl = cursor.isNull(offset + 5) ? "" : cursor.getString(offset + 5);
        entity.url = cursor.isNull(offset + 6) ? "" : cursor.getString(offset + 6);
        entity.newCount = cursor.isNull(offset + 7) ? 0 : cursor.getInt(offset + 7);
        entity.createTime = cursor.isNull(offset + 8) ? 0 : cursor.getLong(offset + 8);
        entity.selectedPresets = cursor.isNull(offset + 9) ? "" : cursor.getString(offset + 9);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FbMessageSession entity, long rowId) {
        // Copies the rowid SQLite assigned into messageId, so after an insert the entity carries
        // the key it was stored under.
        entity.messageId = rowId;
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FbMessageSession entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.messageId;
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Overrides the base listing so rows come back sorted by createTime, oldest first; under
     * SQLite ordering, rows with a NULL createTime sort before all others.
     */
    @Override
    public List<FbMessageSession> getAll() {
        List<FbMessageSession> feedbacks;
        try {
            QueryBuilder<FbMessageSession> queryBuilder = queryBuilder();
            queryBuilder.orderAsc(Properties.createTime);
            feedbacks = queryBuilder.list();
        } catch (Exception e) {
            // Any failure of the query is logged and turned into an empty list, so callers cannot
            // tell a failed read from an empty table.
            LogUtil.e(e);
            feedbacks = new ArrayList<FbMessageSession>();
        }
        return feedbacks;
    }
}

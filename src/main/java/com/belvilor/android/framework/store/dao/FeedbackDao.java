/*
 * Maps Feedback objects to the SQLite table feedback and back. Its Properties ordinals,
 * createTable column order, bind positions (ordinal plus one) and cursor offsets must stay
 * aligned. The key id is AUTOINCREMENT and is left unbound while it is 0, so SQLite assigns it on
 * insert and updateKeyAfterInsert copies it back into the entity. Null strings are written as SQL
 * NULL and read back as empty strings. Here messageId is a text column, not the integer key it is
 * in fb_ms.
 */
package com.belvilor.android.framework.store.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.belvilor.android.framework.store.db.DaoSession;
import com.belvilor.android.framework.store.model.Feedback;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class FeedbackDao extends SimpleDao<Feedback, Long> {

    /**
     * Must match the table name written literally in createTable and dropTable.
     */
    public static final String TABLENAME = "feedback";

    /**
     * Ordinal n is the column's position in createTable, and only id is flagged as primary key.
     */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "id");
        public final static Property info = new Property(1, String.class, "info", false, "info");
        public final static Property contact = new Property(2, String.class, "contact", false, "contact");
        public final static Property preInfoIds = new Property(3, String.class, "preInfoIds", false, "preInfoIds");
        public final static Property videoWid = new Property(4, String.class, "videoWid", false, "videoWid");
        public final static Property videoTitle = new Property(5, String.class, "videoTitle", false, "videoTitle");
        public final static Property videoUrl = new Property(6, String.class, "videoUrl", false, "videoUrl");
        public final static Property sessId = new Property(7, String.class, "sessId", false, "sessId");
        public final static Property messageId = new Property(8, String.class, "messageId", false, "messageId");
        public final static Property feedbackType = new Property(9, Integer.class, "feedbackType", false, "feedbackType");
    };


    public FeedbackDao(DaoConfig config) {
        super(config);
    }
    
    public FeedbackDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows, so a new feedback never
        // gets an id that an earlier one had.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'feedback' (" + //
                "'id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'info' TEXT," + // 1: info
                "'contact' TEXT," + // 2: contact
                "'preInfoIds' TEXT," + // 3: preInfoIds
                "'videoWid' TEXT," + // 4: videoWid
                "'videoTitle' TEXT," + // 5: videoTitle
                "'videoUrl' TEXT," + // 6: videoUrl
                "'sessId' TEXT," + // 7: sessId
                "'messageId' TEXT," + // 8: messageId
                "'feedbackType' INTEGER);"); // 9: feedbackType
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'feedback'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Feedback entity) {
        // Resets all parameters to NULL so fields skipped below do not carry values from the
        // previous entity bound to this reused statement.
        stmt.clearBindings();
 
        // An id of 0 is left unbound, so parameter 1 stays NULL and SQLite assigns the next id,
        // for example 5. A nonzero id such as 5 is written exactly as given.
        if (entity.id != 0) {
            stmt.bindLong(1, entity.id);
        }
 
        // Each null string leaves its parameter NULL, and the reading methods below turn that NULL
        // into "".
        String info = entity.info;
        if (info != null) {
            stmt.bindString(2, info);
        }
 
        String contact = entity.contact;
        if (contact != null) {
            stmt.bindString(3, contact);
        }
 
        String preInfoIds = entity.preInfoIds;
        if (preInfoIds != null) {
            stmt.bindString(4, preInfoIds);
        }
 
        String videoWid = entity.videoWid;
        if (videoWid != null) {
            stmt.bindString(5, videoWid);
        }
 
        String videoTitle = entity.videoTitle;
        if (videoTitle != null) {
            stmt.bindString(6, videoTitle);
        }
 
        String videoUrl = entity.videoUrl;
        if (videoUrl != null) {
            stmt.bindString(7, videoUrl);
        }
 
        String sessId = entity.sessId;
        if (sessId != null) {
            stmt.bindString(8, sessId);
        }
 
        String messageId = entity.messageId;
        if (messageId != null) {
            stmt.bindString(9, messageId);
        }
        // feedbackType is always bound, so 0 is stored as 0 and never as NULL.
        stmt.bindLong(10, entity.feedbackType);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key reads as null here but as 0 in readEntity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Feedback readEntity(Cursor cursor, int offset) {
        // Columns are read from offset + ordinal. NULL text becomes "" and NULL numbers become 0,
        // so a row with a NULL contact yields contact "".
        Feedback entity = new Feedback( //
            cursor.isNull(offset + 0) ? 0 : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? "" : cursor.getString(offset + 1), // info
            cursor.isNull(offset + 2) ? "" : cursor.getString(offset + 2), // contact
            cursor.isNull(offset + 3) ? "" : cursor.getString(offset + 3), // preInfoIds
            cursor.isNull(offset + 4) ? "" : cursor.getString(offset + 4), // videoWid
            cursor.isNull(offset + 5) ? "" : cursor.getString(offset + 5), // videoTitle
            cursor.isNull(offset + 6) ? "" : cursor.getString(offset + 6), // videoUrl
            cursor.isNull(offset + 7) ? "" : cursor.getString(offset + 7), // sessId
            cursor.isNull(offset + 8) ? "" : cursor.getString(offset + 8), // messageId
            cursor.isNull(offset + 9) ? 0 : cursor.getInt(offset + 9) // feedbackType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Feedback entity, int offset) {
        // Overwrites every field of the given instance, using the same NULL defaults as the
        // constructor path above.
        entity.id = cursor.isNull(offset + 0) ? 0 : cursor.getLong(offset + 0);
        entity.info = cursor.isNull(offset + 1) ? "" : cursor.getString(offset + 1);
        entity.contact = cursor.isNull(offset + 2) ? "" : cursor.getString(offset + 2);
        entity.preInfoIds = cursor.isNull(offset + 3) ? "" : cursor.getString(offset + 3);
        entity.videoWid = cursor.isNull(offset + 4) ? "" : cursor.getString(offset + 4);
        entity.videoTitle = cursor.isNull(offset + 5) ? "" : cursor.getString(offset + 5);
        entity.videoUrl = cursor.isNull(offset + 6) ? "" : cursor.getString(offset + 6);
        entity.sessId = cursor.isNull(offset + 7) ? "" : cursor.getString(offset + 7);
        entity.messageId = cursor.isNull(offset + 8) ? "" : cursor.getString(offset + 8);
        entity.feedbackType = cursor.isNull(offset + 9) ? 0 : cursor.getInt(offset + 9);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Feedback entity, long rowId) {
        // Stores the id SQLite generated for an entity inserted with id 0, so getKey afterwards
        // returns the key of the stored row.
        entity.id = rowId;
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Feedback entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
}

/*
 * Maps DownloadSplitter objects to the SQLite table d_splitter, keyed by the text column id. The
 * columns id, url and wid are declared NOT NULL, and both bindValues and the readers treat them as
 * always present. The numeric columns fall back to 0 when read as NULL. getDSForPos builds an id
 * from a wid and a position and passes it to the inherited getForEq to fetch one row.
 */
package com.belvilor.android.framework.store.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.belvilor.android.framework.store.db.DaoSession;
import com.belvilor.android.framework.store.model.DownloadSplitter;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "d_splitter".
*/
public class DownloadSplitterDao extends SimpleDao<DownloadSplitter, String> {

    public static final String TABLENAME = "d_splitter";

    /**
     * Properties of entity DownloadSplitter.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property id = new Property(0, String.class, "id", true, "id");
        public final static Property url = new Property(1, String.class, "url", false, "url");
        public final static Property wid = new Property(2, String.class, "wid", false, "wid");
        public final static Property downLength = new Property(3, Long.class, "downLength", false, "downLength");
        public final static Property updateTime = new Property(4, Long.class, "updateTime", false, "updateTime");
        public final static Property resoluType = new Property(5, Integer.class, "resoluType", false, "resoluType");
        public final static Property pos = new Property(6, Integer.class, "pos", false, "pos");
        /**
         * fileSize is declared with primitive long while downLength and updateTime use Long; all
         * three are stored as INTEGER columns.
         */
        public final static Property fileSize = new Property(7, long.class, "fileSize", false, "fileSize");
    };

    public DownloadSplitterDao(DaoConfig config) {
        super(config);
    }
    
     public DownloadSplitterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // id, url and wid are NOT NULL, so an insert that leaves any of them NULL fails at the
        // database.
        db.execSQL("CREATE TABLE " + constraint + "'d_splitter' (" + //
                "'id' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'url' TEXT NOT NULL ," + // 1: url
                "'wid' TEXT NOT NULL ," + // 2: wid
                "'downLength' INTEGER," + // 3: downLength
                "'updateTime' INTEGER," + // 4: updateTime
                "'resoluType' INTEGER," + // 5: resoluType
                "'pos' INTEGER," + // 6: pos
                "'fileSize' INTEGER);"); // 7: fileSize
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'d_splitter'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DownloadSplitter entity) {
        stmt.clearBindings();
 
        // SQLiteStatement.bindString throws IllegalArgumentException for null, so id, url and wid
        // must be set before any insert or update. The numeric fields follow at indexes 4 to 8.
        stmt.bindString(1, entity.id);
        stmt.bindString(2, entity.url);
        stmt.bindString(3, entity.wid);
        stmt.bindLong(4, entity.downLength);
        stmt.bindLong(5, entity.updateTime);
        stmt.bindLong(6, entity.resoluType);
        stmt.bindLong(7, entity.pos);
        stmt.bindLong(8, entity.fileSize);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key with no NULL check, relying on the NOT NULL constraint of the id column.
        return cursor.getString(offset);
    }    

    /** @inheritdoc */
    @Override
    public DownloadSplitter readEntity(Cursor cursor, int offset) {
        // Text columns are read directly, while NULL numbers become 0 or 0L; for example, a row
        // with fileSize NULL yields fileSize 0.
        DownloadSplitter entity = new DownloadSplitter( //
            cursor.getString(offset + 0), // id
            cursor.getString(offset + 1), // url
            cursor.getString(offset + 2), // wid
            cursor.isNull(offset + 3) ? 0L : cursor.getLong(offset + 3), // downLength
            cursor.isNull(offset + 4) ? 0L : cursor.getLong(offset + 4), // updateTime
            cursor.isNull(offset + 5) ? 0 : cursor.getInt(offset + 5), // resoluType
            cursor.isNull(offset + 6) ? 0 : cursor.getInt(offset + 6), // pos
            cursor.isNull(offset + 7) ? 0 : cursor.getLong(offset + 7) //fileSize
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DownloadSplitter entity, int offset) {
        // Refreshes an existing object in place with the same rules as the constructor form: text
        // read directly, numeric NULLs replaced by 0.
        entity.id = cursor.getString(offset + 0);
        entity.url = cursor.getString(offset + 1);
        entity.wid = cursor.getString(offset + 2);
        entity.downLength = cursor.isNull(offset + 3) ? 0L : cursor.getLong(offset + 3);
        entity.updateTime = cursor.isNull(offset + 4) ? 0L : cursor.getLong(offset + 4);
        entity.resoluType = cursor.isNull(offset + 5) ? 0 : cursor.getInt(offset + 5);
        entity.pos = cursor.isNull(offset + 6) ? 0 : cursor.getInt(offset + 6);
        entity.fileSize = cursor.isNull(offset + 7) ? 0 : cursor.getLong(offset + 7);
     }
    
     /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(DownloadSplitter entity, long rowId) {
        // The key is the id set by the caller, so rowId is not used.
        return entity.id;
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DownloadSplitter entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /**
     * The id is the wid with the position appended as decimal text, so wid "abc" and pos 3 look up
     * id "abc3". The id column is passed by its columnName.
     */
    public DownloadSplitter getDSForPos(String wid, int pos){
        return getForEq(DownloadSplitter.class,
                DownloadSplitterDao.Properties.id.columnName,
                wid + pos);
    }

}

/*
 * Maps AppInfo objects, a package name key plus a label, to rows of the two-column appinfo table
 * through greenDAO. createTable, bindValues and both readEntity methods use the same order:
 * packageName in column 0 and label in column 1. A null field is stored as NULL and read back as
 * an empty string, except that readKey returns null for a NULL key.
 */
package com.belvilor.android.framework.store.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.belvilor.android.framework.store.db.DaoSession;
import com.belvilor.android.framework.store.model.AppInfo;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "appinfo".
*/
public class AppInfoDao extends SimpleDao<AppInfo, String> {

    public static final String TABLENAME = "appinfo";

    /**
     * Properties of entity AppInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property packageName = new Property(0, String.class, "packageName", true, "packageName");
        public final static Property label = new Property(1, String.class, "label", false, "label");
    };


    public AppInfoDao(DaoConfig config) {
        super(config);
    }

    public AppInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS makes the call harmless on an existing table; without it the statement
        // fails when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'appinfo' (" + //
                "'packageName' TEXT PRIMARY KEY NOT NULL ," + // 0: packageName
                "'label' TEXT);"); // 1: label
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'appinfo'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AppInfo entity) {
        // Resetting all slots to NULL makes a null field below be stored as NULL instead of
        // reusing a value from an earlier bind.
        stmt.clearBindings();
 
        String packageName = entity.packageName;
        // Unlike the advertisement DAO, only null is skipped here, so an empty package name or
        // label is stored as an empty string.
        if (packageName != null) {
            stmt.bindString(1, packageName);
        }
 
        String label = entity.label;
        if (label != null) {
            stmt.bindString(2, label);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // A NULL key is reported as null here, while both readEntity methods turn the same NULL
        // into an empty string.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AppInfo readEntity(Cursor cursor, int offset) {
        AppInfo entity = new AppInfo( //
            cursor.isNull(offset + 0) ? "" : cursor.getString(offset + 0), // packageName
            cursor.isNull(offset + 1) ? "" : cursor.getString(offset + 1) // label
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AppInfo entity, int offset) {
        // Refreshes an existing instance with the same empty-string defaults as the constructor
        // path above.
        entity.packageName = cursor.isNull(offset + 0) ? "" : cursor.getString(offset + 0);
		entity.label = cursor.isNull(offset + 1) ? "" : cursor.getString(offset + 1);
    }

    /** @inheritdoc */
    @Override
    public String getKey(AppInfo entity) {
        // Null input gives a null key and does not throw.
        return entity != null ? entity.packageName : null;
    }

    /** @inheritdoc */    
    @Override
    protected String updateKeyAfterInsert(AppInfo entity, long rowId) {
        // The key is the package name already on the entity, so the SQLite row id is not used.
        return entity.packageName;
    }
    
	@Override
	protected boolean isEntityUpdateable() {
		// Returning true lets the greenDAO base class write to existing AppInfo instances, as the
		// three-argument readEntity does.
		return true;
	}
}

/*
 * Maps Category objects to rows of the SQLite table category through greenDAO, keyed by the text
 * column cid. createTable and dropTable build or remove the schema. bindValues writes an object's
 * fields into a prepared statement in column order, and the two readEntity forms turn a cursor row
 * back into an object. The list queries all start from queryBuilder, and most sort by seq
 * ascending. Each one logs any exception and returns an empty list, so a caller sees a failed
 * query the same way as a table with no matching rows.
 */
package com.belvilor.android.framework.store.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.belvilor.android.framework.store.db.DaoSession;
import com.belvilor.android.framework.store.model.Category;
import com.belvilor.android.framework.utils.LogUtil;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for table "category".
 */
public class CategoryDao extends SimpleDao<Category, String> {

    /**
     * greenDAO uses this as the table name, and it has to match the quoted name in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "category";

    /**
     * Properties of entity Category.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        // 内部唯一
        public final static Property cid = new Property(0, String.class, "cid", true, "cid");
        // 显示名称
        public final static Property name = new Property(1, String.class, "name", false, "name");
        // 版本号
        public final static Property ver = new Property(2, int.class, "ver", false, "ver");
        // 序号
        public final static Property seq = new Property(3, int.class, "seq", false, "seq");
        // 是否喜欢
        public final static Property fav = new Property(4, int.class, "fav", false, "fav");
        // 是否热门
        public final static Property hot = new Property(5, int.class, "hot", false, "hot");
        /**
         * Ordinal 6 is the last column, so bindValues binds it at index 7 and the readers fetch it
         * at offset + 6.
         */
        public final static Property init_line = new Property(6, int.class, "init_line", false, "init_line");
    };

    public CategoryDao(DaoConfig config) {
        super(config);
    }
    
    public CategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'category' (...),
        // so running it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'category' (" + //
                "'cid' TEXT PRIMARY KEY NOT NULL ," + // 0: cid
                "'name' TEXT," + // 1: name
                "'ver' INTEGER," + // 2: ver
                "'seq' INTEGER," + // 3: seq
                "'fav' INTEGER," + // 4: fav
                "'hot' INTEGER," + // 5: hot
                "'init_line' INTEGER);"); // 6: init_line
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'category'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Category entity) {
        // A prepared statement may be reused. Clearing first makes a null cid or name go in as
        // NULL rather than keep the value bound for the previous entity.
        stmt.clearBindings();
 
        String cid = entity.cid;
        // A null cid is left unbound and so goes in as NULL, which the NOT NULL primary key
        // rejects; callers must set cid before inserting.
        if (cid != null) {
            stmt.bindString(1, entity.cid);
        }
 
        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, entity.name);
        }
        // The five int fields are always bound, so they are never written as NULL. Each bind index
        // is the property ordinal plus one.
        stmt.bindLong(3, entity.ver);
        stmt.bindLong(4, entity.seq);
        stmt.bindLong(5, entity.fav);
        stmt.bindLong(6, entity.hot);
        stmt.bindLong(7, entity.init_line);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Unlike readEntity, which turns a NULL cid into an empty string, this key reader returns
        // null for a NULL column.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Category readEntity(Cursor cursor, int offset) {
        // Every NULL column becomes a default: text reads back as "" and numbers as 0, so a row
        // stored with a null name yields name "".
        Category entity = new Category( //
            cursor.isNull(offset + 0) ? "" : cursor.getString(offset + 0), // cid
            cursor.isNull(offset + 1) ? "" : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? 0 : cursor.getInt(offset + 2), // ver
            cursor.isNull(offset + 3) ? 0 : cursor.getInt(offset + 3), // seq
            cursor.isNull(offset + 4) ? 0 : cursor.getInt(offset + 4), // fav
            cursor.isNull(offset + 5) ? 0 : cursor.getInt(offset + 5), // hot
            cursor.isNull(offset + 6) ? 0 : cursor.getInt(offset + 6) // init_line
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Category entity, int offset) {
        // Fills an existing object in place with the same NULL defaults as the constructor form
        // above.
        entity.cid = cursor.isNull(offset + 0) ? "" : cursor.getString(offset + 0);
        entity.name = cursor.isNull(offset + 1) ? "" : cursor.getString(offset + 1);
        entity.ver = cursor.isNull(offset + 2) ? 0 : cursor.getInt(offset + 2);
        entity.seq = cursor.isNull(offset + 3) ? 0 : cursor.getInt(offset + 3);
        entity.fav = cursor.isNull(offset + 4) ? 0 : cursor.getInt(offset + 4);
        entity.hot = cursor.isNull(offset + 5) ? 0 : cursor.getInt(offset + 5);
        entity.init_line = cursor.isNull(offset + 6) ? 0 : cursor.getInt(offset + 6);
     }

     @Override
    protected String updateKeyAfterInsert(Category entity, long rowId) {
        // The key is the cid set by the caller, so the SQLite rowId is ignored.
        return entity.cid;
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Category entity) {
        // Returns null for a null entity instead of throwing.
        return entity != null ? entity.cid : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public List<Category> loadAll() {
        List<Category> categories = null;
        try {
			QueryBuilder<Category> qb = queryBuilder();
            // Ascending seq returns, for example, seq 1, 2, 5 in that order; rows with equal seq
            // come back in no set order.
            qb.orderAsc(Properties.seq);
            categories = qb.list();
		} catch (Exception e) {
			LogUtil.e(e);
            categories = new ArrayList<Category>();
		}
        return categories;
    }

    public List<Category> getFavCategoryList() {
        List<Category> categories = null;
        try {
            QueryBuilder<Category> qb = queryBuilder();
            // Only rows whose fav is exactly 1 are returned. A row with fav NULL matches neither
            // this query nor getNormalCategories, since NULL = 1 and NULL = 0 are not true in SQL,
            // even though readEntity would report its fav as 0.
            qb.where(Properties.fav.eq(1));
            qb.orderAsc(Properties.seq);
            categories = qb.list();
        } catch (Exception e) {
            LogUtil.e(e);
            categories = new ArrayList<Category>();
        }
        return categories;
    }

    public List<Category> getNormalCategories() {
        List<Category> categories = null;
        try {
            QueryBuilder<Category> qb = queryBuilder();
            // Keeps rows with fav = 0; values other than 0 and 1, such as 2, appear in neither
            // list.
            qb.where(Properties.fav.eq(0));
            qb.orderAsc(Properties.seq);
            categories = qb.list();
        } catch (Exception e) {
            LogUtil.e(e);
            categories = new ArrayList<Category>();
        }
        return categories;
    }

    public List<Category> getCategoryListByNotIn(Object... notInValue){
        List<Category> categories = null;
        try {
            QueryBuilder<Category> qb = queryBuilder();
            // Returns every category whose cid is not among the given values, in no particular
            // order because no orderAsc is applied.
            qb.where(Properties.cid.notIn(notInValue));
            categories = qb.list();
        } catch (Exception e) {
            LogUtil.e(e);
            categories = new ArrayList<Category>();
        }
        return categories;
    }
}

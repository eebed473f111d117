/*
 * Keeps a per-keyword count and last-used time for topic searches in its own table,
 * search_topic_history, using the same layout and helpers as search_history but a separate entity.
 * The keyword is the primary key. save reads, increments and rewrites a row through
 * insertOrReplace, delete removes one keyword, getAll returns the newest first and like returns
 * prefix matches sorted by the entity's natural order. Exceptions are logged and replaced by
 * no-ops or empty results.
 */
package com.belvilor.android.framework.store.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.belvilor.android.framework.store.db.DaoSession;
import com.belvilor.android.framework.store.model.SearchTopicHistory;
import com.belvilor.android.framework.utils.LogUtil;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchTopicHistoryDao extends SimpleDao<SearchTopicHistory, String> {

	public static final String TABLENAME = "search_topic_history";
	
    /**
     * Properties of entity SearchTopicHistory.
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Primary key: each exact keyword string has at most one row here.
         */
        public final static Property keyword = new Property(0, String.class, "keyword", true, "keyword");
        public final static Property frequency = new Property(1, Integer.class, "frequency", false, "frequency");
        public final static Property updateTime = new Property(2, Long.class, "updateTime", false, "updateTime");
    };

	public SearchTopicHistoryDao(DaoConfig config) {
        super(config);
    }
    
    public SearchTopicHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'search_topic_history' (" + //
                "'keyword' TEXT PRIMARY KEY NOT NULL ," + // 0: keyword
                "'frequency' INTEGER," + // 1: frequency
                "'updateTime' INTEGER);"); // 2: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'search_topic_history'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SearchTopicHistory entity) {
        // After clearing, a null keyword leaves parameter 1 NULL, which the NOT NULL keyword
        // column refuses.
        stmt.clearBindings();
 
        String keyword = entity.keyword;
        if (keyword != null) {
            stmt.bindString(1, keyword);
        }
 
        stmt.bindLong(2, entity.frequency);
 
        stmt.bindLong(3, entity.updateTime);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // A NULL key comes back as null here, whereas the readEntity overloads map it to "".
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SearchTopicHistory readEntity(Cursor cursor, int offset) {
        // A NULL keyword becomes "" and NULL frequency or updateTime become 0.
        SearchTopicHistory entity = new SearchTopicHistory( //
            cursor.isNull(offset + 0) ? "" : cursor.getString(offset + 0), // keyword
            cursor.isNull(offset + 1) ? 0 : cursor.getInt(offset + 1), // frequency
            cursor.isNull(offset + 2) ? 0L : cursor.getLong(offset + 2) // updateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchTopicHistory entity, int offset) {
        entity.keyword = cursor.isNull(offset + 0) ? "" : cursor.getString(offset + 0);
        entity.frequency = cursor.isNull(offset + 1) ? 0 : cursor.getInt(offset + 1);
        entity.updateTime = cursor.isNull(offset + 2) ? 0L : cursor.getLong(offset + 2);
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(SearchTopicHistory entity, long rowId) {
        return entity.keyword;
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(SearchTopicHistory entity) {
        return entity != null ? entity.keyword : null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

	/**
	 * Example: saving "news" for the first time creates a row with frequency 1, and each later
	 * save adds one and refreshes updateTime to the current epoch milliseconds. insertOrReplace
	 * overwrites the row that has the same keyword. Any exception is logged and nothing is stored.
	 */
	public void save(String keyword) {
		try {
			SearchTopicHistory sh = load(keyword);
			if(sh == null){
				sh = new SearchTopicHistory();
				sh.frequency = 0;
			}
			sh.keyword = keyword;
			sh.updateTime = System.currentTimeMillis();
			sh.frequency++;
			insertOrReplace(sh);
		} catch (Exception e) {
			LogUtil.e(e);
		}
	}

	/**
	 * Because sh is typed SearchTopicHistory, delete(sh) binds to the inherited entity overload
	 * instead of recursing into this String version; an unknown keyword changes nothing.
	 */
	public void delete(String keyword) {
		try {
			SearchTopicHistory sh = load(keyword);
			if(sh != null){
				delete(sh);
			}
		} catch (Exception e) {
			LogUtil.e(e);
		}
	}

	/**
	 * Orders by updateTime descending. On error it returns Collections.emptyList(), which is
	 * immutable, so a caller that adds to the result gets UnsupportedOperationException;
	 * SearchHistoryDao.getAll returns a mutable list in the same case.
	 */
	@Override
	public List<SearchTopicHistory> getAll() {
		List<SearchTopicHistory> result = null;
		try {
			QueryBuilder<SearchTopicHistory> qb = queryBuilder();
			qb.orderDesc(Properties.updateTime);
			result = qb.list();
		} catch (Exception e) {
			LogUtil.e(e);
			result = Collections.emptyList();
		}
		return result;
	}
	
	/**
	 * values "sp" becomes the LIKE pattern "sp%", matching "sport" and "spring". % or _ inside
	 * values act as wildcards, and SQLite's LIKE ignores ASCII case by default. The results are
	 * sorted by SearchTopicHistory's Comparable ordering, and an empty ArrayList is returned on
	 * error.
	 */
	public List<SearchTopicHistory> like(String values) {
		List<SearchTopicHistory> result ;
		try {
			QueryBuilder<SearchTopicHistory> qb = queryBuilder();
			qb.where(Properties.keyword.like(values + "%"));
			result = qb.list();
			Collections.sort(result);
		} catch (Exception e) {
			LogUtil.e(e);
			result = new ArrayList<SearchTopicHistory>();
		}
		return result;
	}

}

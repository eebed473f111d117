/*
 * Stores Event records in the SQLite table events, whose integer id SQLite assigns through
 * AUTOINCREMENT. bindValues never binds the id, and getKey and updateKeyAfterInsert return null,
 * so the generated id is not copied back into the inserted object; it appears only when rows are
 * read. The queries select, find the latest, or delete events by their time column. getBelowTime
 * and deleteEventsFromMaxTime log any exception, while getMaxEventTime catches only SQLException
 * and lets other exceptions propagate.
 */
package com.belvilor.android.framework.store.dao;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.belvilor.android.framework.store.db.DaoSession;
import com.belvilor.android.framework.store.model.Event;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.LogUtil;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for table "events".
*/
public class EventDao extends SimpleDao<Event, Long> {

    public static final String TABLENAME = "events";

    /**
     * Properties of entity Event.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "id");
        public final static Property time = new Property(1, Long.class, "time", false, "time");
        public final static Property info = new Property(2, String.class, "info", false, "info");
    };

    public EventDao(DaoConfig config) {
        super(config);
    }
    
     public EventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'events' (" + //
                "'id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'time' INTEGER," + // 1: time
                "'info' TEXT);"); // 2: info
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'events'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Event entity) {
        stmt.clearBindings();
        // Index 1 stays unbound after clearBindings, so id goes in as NULL and SQLite assigns the
        // next AUTOINCREMENT value. Only time at index 2 and a non-null info at index 3 are bound.
        stmt.bindLong(2, entity.time);
 
        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(3, info);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL id, whereas both readEntity forms turn a NULL id into 0L.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Event readEntity(Cursor cursor, int offset) {
        // NULL id and time become 0L, and NULL info becomes "".
        Event entity = new Event( //
            cursor.isNull(offset + 0) ? 0L : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? 0L : cursor.getLong(offset + 1), // time
            cursor.isNull(offset + 2) ? "" : cursor.getString(offset + 2) // info
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Event entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? 0L : cursor.getLong(offset + 0);
        entity.time = cursor.isNull(offset + 1) ? 0L : cursor.getLong(offset + 1);
        // info goes through setInfo rather than a direct field write, matching the getInfo call in
        // bindValues.
        entity.setInfo(cursor.isNull(offset + 2) ? "" : cursor.getString(offset + 2));
     }

     @Override
    protected Long updateKeyAfterInsert(Event entity, long rowId) {
        // Returning null means the rowId that SQLite generated is not recorded as the entity's
        // key.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Event entity) {
        return null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    public List<Event> getBelowTime(long time){
        List<Event> list;
        try{
            QueryBuilder<Event> qb = queryBuilder();
            // le makes the bound inclusive: with time 1000, an event at exactly 1000 is included.
            qb.where(Properties.time.le(time));
            list = qb.list();
        } catch (Exception e) {
            LogUtil.e(e);
            list = new ArrayList<Event>();
        }
        return list;
    }

    public long getMaxEventTime(){
        long time = -1;
        try{
            QueryBuilder<Event> qb = queryBuilder();
            // Sorting descending and taking one row yields the largest time; with events at 100,
            // 250 and 180 the result is 250. The result stays -1 when the table is empty or a
            // SQLException is caught.
            qb.orderDesc(Properties.time);
            List<Event> eventList = qb.limit(1).list();
            if (!CommonUtil.isEmpty(eventList)) {
                time = eventList.get(0).time;
            }
        } catch (SQLException e) {
            LogUtil.e(e);
        }
        return time;
    }

    public void deleteEventsFromMaxTime(long maxTimestamp){
        try{
            QueryBuilder<Event> qb = queryBuilder();
            // Selects every event with time at or below maxTimestamp, the same set getBelowTime
            // would return for that value.
            DeleteQuery<Event> dq = qb.where(Properties.time.le(maxTimestamp)).buildDelete();
            // Runs the delete directly in SQL without removing matching Event objects from the
            // session's identity scope, so instances already loaded stay cached.
            dq.executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

}

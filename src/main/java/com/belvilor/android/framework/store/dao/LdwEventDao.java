/*
 * Maps LdwEvent objects to rows of the SQLite table ldw through greenDAO. createTable and
 * dropTable manage the schema, bindValues writes an entity's fields into a compiled statement, and
 * the two readEntity methods rebuild an entity from a cursor row. The column order in the CREATE
 * statement, the Properties ordinals, the bind indices (ordinal plus one) and the cursor offsets
 * must all stay in step. On top of that, three queries work on the isSend flag: unsent rows
 * (isSend 0) are fetched for one refer value or one per refer group, and sent rows (isSend 1) are
 * deleted in bulk.
 */
package com.belvilor.android.framework.store.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.belvilor.android.framework.store.db.DaoSession;
import com.belvilor.android.framework.store.model.LdwEvent;
import com.belvilor.android.framework.utils.LogUtil;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class LdwEventDao extends SimpleDao<LdwEvent, String> {

    /**
     * The CREATE, DROP and raw SELECT statements below spell the table name out literally, so
     * renaming the table means changing each of them as well.
     */
    public static final String TABLENAME = "ldw";

    /**
     * Properties of entity LdwEvent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column position. It equals the cursor offset used
         * in readEntity and is one less than the 1-based bind index in bindValues, so id is offset
         * 0 and bind index 1, and autoOffline is offset 13 and bind index 14.
         */
        public final static Property id = new Property(0, String.class, "id", true, "id");
        public final static Property wid = new Property(1, String.class, "wid", false, "wid");
        public final static Property ctag = new Property(2, String.class, "ctag", false, "ctag");
        public final static Property refer = new Property(3, String.class, "refer", false, "refer");
        public final static Property cid = new Property(4, String.class, "cid", false, "cid");
        public final static Property referWid = new Property(5, String.class, "referWid", false, "referWid");
        public final static Property referCid = new Property(6, String.class, "referCid", false, "referCid");
        public final static Property rseq = new Property(7, Long.class, "rseq", false, "rseq");
        public final static Property query = new Property(8, String.class, "query", false, "query");
        public final static Property isSend = new Property(9, Integer.class, "isSend", false, "isSend");
        public final static Property position = new Property(10, Integer.class, "position", false, "position");
        public final static Property offlineable = new Property(11, Integer.class, "offlineable", false, "offlineable");
        public final static Property keepable = new Property(12, Integer.class, "keepable", false, "keepable");
        public final static Property autoOffline = new Property(13, Integer.class, "autoOffline", false, "autoOffline");
    }

    public LdwEventDao(DaoConfig config) {
        super(config);
    }

    public LdwEventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS 'ldw' (...), so the call
        // does nothing on an existing table; with false it fails if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only id is NOT NULL; every other column accepts the NULL that bindValues leaves for a
        // null field.
        db.execSQL("CREATE TABLE " + constraint + "'ldw' (" + //
                "'id' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'wid' TEXT," + // 1: wid
                "'ctag' TEXT," + // 2: ctag
                "'refer' TEXT," + // 3: refer
                "'cid' TEXT," + // 4: cid
                "'referWid' TEXT," + // 5: referWid
                "'referCid' TEXT," + // 6: referCid
                "'rseq' INTEGER," + // 7: rseq
                "'query' TEXT," + // 8: query
                "'isSend' INTEGER," + // 9: isSend
                "'position' INTEGER," + // 10: position
                "'offlineable' INTEGER," + // 11: offlineable
                "'keepable' INTEGER," + // 12: keepable
                "'autoOffline' INTEGER);"); // 13: autoOffline
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // For ifExists false the SQL is DROP TABLE 'ldw', which fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ldw'";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, LdwEvent entity) {
        // The compiled statement is reused from one entity to the next, so clearing first makes
        // each column skipped below for a null field end up NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();

        // id is bound without a null check because its column is the NOT NULL primary key.
        stmt.bindString(1, entity.id);

        String wid = entity.wid;
        if (wid != null) {
            stmt.bindString(2, wid);
        }

        String ctag = entity.ctag;
        if (ctag != null) {
            stmt.bindString(3, ctag);
        }

        String refer = entity.refer;
        if (refer != null) {
            stmt.bindString(4, refer);
        }

        String cid = entity.cid;
        if (cid != null) {
            stmt.bindString(5, cid);
        }

        String referWid = entity.referWid;
        if (referWid != null) {
            stmt.bindString(6, referWid);
        }

        String referCid = entity.referCid;
        if (referCid != null) {
            stmt.bindString(7, referCid);
        }

        // rseq and the Integer fields that follow are boxed, so each is bound through bindLong
        // only when it is set.
        Long rseq = entity.rseq;
        if (rseq != null) {
            stmt.bindLong(8, rseq);
        }

        String query = entity.query;
        if (query != null) {
            stmt.bindString(9, query);
        }

        Integer isSend = entity.isSend;
        if (isSend != null) {
            stmt.bindLong(10, isSend);
        }

        Integer position = entity.position;
        if (position != null) {
            stmt.bindLong(11, position);
        }

        Integer offlineable = entity.offlineable;
        if (offlineable != null) {
            stmt.bindLong(12, offlineable);
        }

        Integer keepable = entity.keepable;
        if (keepable != null) {
            stmt.bindLong(13, keepable);
        }

        Integer autoOffline = entity.autoOffline;
        if (autoOffline != null) {
            stmt.bindLong(14, autoOffline);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the text id, which is the first column of the row at offset.
        return cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public LdwEvent readEntity(Cursor cursor, int offset) {
        // NULL text columns come back as an empty string and NULL numeric columns as 0, so a field
        // saved as null reads back as "" or 0. For example, a row stored with isSend unset loads
        // with isSend 0, yet getBySend does not return it, because its SQL filter isSend = 0 does
        // not match NULL.
        LdwEvent entity = new LdwEvent( //
                cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? "" : cursor.getString(offset + 1), // wid
                cursor.isNull(offset + 2) ? "" : cursor.getString(offset + 2), // ctag
                cursor.isNull(offset + 3) ? "" : cursor.getString(offset + 3), // refer
                cursor.isNull(offset + 4) ? "" : cursor.getString(offset + 4), // cid
                cursor.isNull(offset + 5) ? "" : cursor.getString(offset + 5), // referWid
                cursor.isNull(offset + 6) ? "" : cursor.getString(offset + 6), // referCid
                cursor.isNull(offset + 7) ? 0L : cursor.getLong(offset + 7), // rseq
                cursor.isNull(offset + 8) ? "" : cursor.getString(offset + 8), // query
                cursor.isNull(offset + 9) ? 0 : cursor.getInt(offset + 9), // isSend
                cursor.isNull(offset + 10) ? 0 : cursor.getInt(offset + 10), // position
                cursor.isNull(offset + 11) ? 0 : cursor.getInt(offset + 11), // offlineable
                cursor.isNull(offset + 12) ? 0 : cursor.getInt(offset + 12), // keepable
                cursor.isNull(offset + 13) ? 0 : cursor.getInt(offset + 13) // autoOffline
                );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, LdwEvent entity, int offset) {
        // Refills an existing instance in place, using the same NULL-to-"" and NULL-to-0 mapping
        // as the constructor form above.
        entity.id = cursor.getString(offset + 0);
        entity.wid = cursor.isNull(offset + 1) ? "" : cursor.getString(offset + 1);
        entity.ctag = cursor.isNull(offset + 2) ? "" : cursor.getString(offset + 2);
        entity.refer = cursor.isNull(offset + 3) ? "" : cursor.getString(offset + 3);
        entity.cid = cursor.isNull(offset + 4) ? "" : cursor.getString(offset + 4);
        entity.referWid = cursor.isNull(offset + 5) ? "" : cursor.getString(offset + 5);
        entity.referCid = cursor.isNull(offset + 6) ? "" : cursor.getString(offset + 6);
        entity.rseq = cursor.isNull(offset + 7) ? 0L : cursor.getLong(offset + 7);
        entity.query = cursor.isNull(offset + 8) ? "" : cursor.getString(offset + 8);
        entity.isSend = cursor.isNull(offset + 9) ? 0 : cursor.getInt(offset + 9);
        entity.position = cursor.isNull(offset + 10) ? 0 : cursor.getInt(offset + 10);
        entity.offlineable = cursor.isNull(offset + 11) ? 0 : cursor.getInt(offset + 11);
        entity.keepable = cursor.isNull(offset + 12) ? 0 : cursor.getInt(offset + 12);
        entity.autoOffline = cursor.isNull(offset + 13) ? 0 : cursor.getInt(offset + 13);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected String updateKeyAfterInsert(LdwEvent entity, long rowId) {
        // The key is the caller-supplied text id, so the SQLite rowId from the insert is ignored.
        return entity.id;
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(LdwEvent entity) {
        // A null entity gives a null key instead of an exception.
        return entity != null ? entity.id : null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells greenDAO that LdwEvent instances may be changed after creation, as
        // the in-place readEntity does.
        return true;
    }

    /**
     * Saves the event through SimpleDao.save, then returns all unsent rows whose refer equals the
     * event's refer. If the save stored the event with isSend 0 and a non-null refer, the event
     * itself is in the result.
     */
    public List<LdwEvent> saveCountOf(LdwEvent vc) {
        save(vc);
        return getBySend(vc.refer);
    }

    public List<LdwEvent> getBySend(String refer) {
        List<LdwEvent> vcs;
        try {
            QueryBuilder<LdwEvent> qb = queryBuilder();
            // Both conditions are combined with AND. A row whose isSend or refer is NULL in the
            // table never matches.
            qb.where(Properties.isSend.eq(0), Properties.refer.eq(refer));
            vcs = qb.list();
        } catch (Exception e) {
            LogUtil.e(e);
            vcs = new ArrayList<LdwEvent>();
        }
        return vcs;
    }

    public List<LdwEvent> getBySendGroupByRefer() {
        List<LdwEvent> vcs;
        try {
            // SELECT * with GROUP BY refer gives one row per distinct refer among unsent rows, and
            // rows with a NULL refer form one group. The query does not fix which row of a group
            // SQLite returns.
            String sql = "SELECT * FROM ldw WHERE isSend = ? GROUP BY refer";
            // The 0 is bound as a string. Because isSend has INTEGER affinity, SQLite compares the
            // bound value as the number 0.
            Cursor cursor = db.rawQuery(sql, new String[]{"0"});
            // loadAllAndCloseCursor turns each row into an entity through readEntity and closes
            // the cursor.
            vcs = loadAllAndCloseCursor(cursor);
        } catch (Exception e) {
            LogUtil.e(e);
            vcs = new ArrayList<>();
        }
        return vcs;
    }

    /**
     * Deletes all rows with isSend 1 in a single DELETE; rows with isSend 0 or NULL are kept.
     */
    public void cleanBySend() {
        try {
            QueryBuilder<LdwEvent> qb = queryBuilder();
            qb.where(Properties.isSend.eq(1));
            // The deleted rows are not detached from greenDAO's identity scope, so entity objects
            // already cached for those ids stay in memory.
            qb.buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            // A failed delete is only logged and nothing is rethrown.
            LogUtil.e(e);
        }
    }
}

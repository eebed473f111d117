/*
 * Maps LpwEvent objects to the six-column SQLite table lpw through greenDAO. The schema in
 * createTable, the Properties ordinals, the bind indices in bindValues (ordinal plus one) and the
 * cursor offsets in readEntity must stay aligned. Its extra queries read unsent rows (isSend 0)
 * for one refer value or one per refer group, and delete sent rows (isSend 1).
 */
package com.belvilor.android.framework.store.dao;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.belvilor.android.framework.store.db.DaoSession;
import com.belvilor.android.framework.store.model.LpwEvent;
import com.belvilor.android.framework.utils.LogUtil;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class LpwEventDao extends SimpleDao<LpwEvent, String> {

    public static final String TABLENAME = "lpw";

    /**
     * Properties of entity LpwEvent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is cursor offset n and bind index n + 1, so rseq is offset 5 and bind index 6.
         */
        public final static Property id = new Property(0, String.class, "id", true, "id");
        public final static Property cid = new Property(1, String.class, "cid", false, "cid");
        public final static Property refer = new Property(2, String.class, "refer", false, "refer");
        public final static Property position = new Property(3, Integer.class, "position", false, "position");
        public final static Property isSend = new Property(4, Integer.class, "isSend", false, "isSend");
        public final static Property rseq = new Property(5, Long.class, "rseq", false, "rseq");
    }

    public LpwEventDao(DaoConfig config) {
        super(config);
    }

    public LpwEventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, the statement fails if lpw already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'lpw' (" + //
                "'id' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'cid' TEXT," + // 1: cid
                "'refer' TEXT," + // 2: refer
                "'position' INTEGER," + // 3: position
                "'isSend' INTEGER," + // 4: isSend
                "'rseq' INTEGER);"); // 5: rseq
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'lpw'";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, LpwEvent entity) {
        // Clearing first means a null cid or refer, which is skipped below, is written as NULL
        // instead of keeping the previous entity's value in the reused statement.
        stmt.clearBindings();

        stmt.bindString(1, entity.id);

        String cid = entity.cid;
        if (cid != null) {
            stmt.bindString(2, cid);
        }

        String refer = entity.refer;
        if (refer != null) {
            stmt.bindString(3, refer);
        }

        // position, isSend and rseq are bound without a null check, so this method never leaves
        // those columns NULL.
        stmt.bindLong(4, entity.position);
        stmt.bindLong(5, entity.isSend);
        stmt.bindLong(6, entity.rseq);
    }

    /**
     * @inheritdoc
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public LpwEvent readEntity(Cursor cursor, int offset) {
        // NULL columns read back as "" or 0, so a cid or refer saved as null comes back as an
        // empty string.
        LpwEvent entity = new LpwEvent( //
                cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? "" : cursor.getString(offset + 1), // cid
                cursor.isNull(offset + 2) ? "" : cursor.getString(offset + 2), // refer
                cursor.isNull(offset + 3) ? 0 : cursor.getInt(offset + 3), // position
                cursor.isNull(offset + 4) ? 0 : cursor.getInt(offset + 4), // isSend
                cursor.isNull(offset + 5) ? 0L : cursor.getLong(offset + 5) // rseq
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, LpwEvent entity, int offset) {
        entity.id = cursor.getString(offset + 0);
        entity.cid = cursor.isNull(offset + 1) ? "" : cursor.getString(offset + 1);
        entity.refer = cursor.isNull(offset + 2) ? "" : cursor.getString(offset + 2);
        entity.position = cursor.isNull(offset + 3) ? 0 : cursor.getInt(offset + 3);
        entity.isSend = cursor.isNull(offset + 4) ? 0 : cursor.getInt(offset + 4);
        entity.rseq = cursor.isNull(offset + 5) ? 0L : cursor.getLong(offset + 5);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected String updateKeyAfterInsert(LpwEvent entity, long rowId) {
        // The key is the entity's own text id; the SQLite rowId is ignored.
        return entity.id;
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(LpwEvent entity) {
        // A null entity gives a null key.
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
     * Saves the event, then returns the unsent rows that share its refer, which can include the
     * event just saved.
     */
    public List<LpwEvent> saveCountOf(LpwEvent vc) {
        save(vc);
        return getBySend(vc.refer);
    }

    public List<LpwEvent> getBySend(String refer) {
        List<LpwEvent> vcs;
        try {
            QueryBuilder<LpwEvent> qb = queryBuilder();
            qb.where(Properties.isSend.eq(0), Properties.refer.eq(refer));
            vcs = qb.list();
        } catch (SQLException e) {
            LogUtil.e(e);
            vcs = new ArrayList<LpwEvent>();
        }
        return vcs;
    }

    public List<LpwEvent> getBySendGroupByRefer() {
        List<LpwEvent> vcs;
        try {
            // Gives one unsent row per distinct refer, and SQLite picks which row of each group is
            // returned.
            String sql = "SELECT * FROM lpw WHERE isSend = ? GROUP BY refer";
            Cursor cursor = db.rawQuery(sql, new String[]{"0"});
            vcs = loadAllAndCloseCursor(cursor);
        } catch (SQLException e) {
            LogUtil.e(e);
            vcs = new ArrayList<LpwEvent>();
        }
        return vcs;
    }

    public void cleanBySend() {
        try {
            QueryBuilder<LpwEvent> qb = queryBuilder();
            qb.where(Properties.isSend.eq(1));
            // Deletes all rows with isSend 1 without detaching cached entities, and a caught
            // SQLException is only logged.
            qb.buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (SQLException e) {
            LogUtil.e(e);
        }
    }
}

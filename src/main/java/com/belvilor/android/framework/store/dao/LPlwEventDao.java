package com.belvilor.android.framework.store.dao;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.belvilor.android.framework.store.db.DaoSession;
import com.belvilor.android.framework.store.model.LPlwEvent;
import com.belvilor.android.framework.utils.LogUtil;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class LPlwEventDao extends SimpleDao<LPlwEvent, String> {

    public static final String TABLENAME = "lplw";

    /**
     * Properties of entity LPlwEvent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    /**
     * Properties of entity LPlwEvent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property id = new Property(0, String.class, "id", true, "id");
        public final static Property plid = new Property(1, String.class, "plid", false, "plid");
        public final static Property refer = new Property(2, String.class, "refer", false, "refer");
        public final static Property cid = new Property(3, String.class, "cid", false, "cid");
        public final static Property syb = new Property(4, Long.class, "syb", false, "syb");
        public final static Property wids = new Property(5, String.class, "wids", false, "wids");
        public final static Property referWid = new Property(6, String.class, "referWid", false, "referWid");
        public final static Property referCid = new Property(7, String.class, "referCid", false, "referCid");
        public final static Property rseq = new Property(8, Long.class, "rseq", false, "rseq");
        public final static Property query = new Property(9, String.class, "query", false, "query");
        public final static Property isSend = new Property(10, Integer.class, "isSend", false, "isSend");
        public final static Property position = new Property(11, Integer.class, "position", false, "position");
    }

    public LPlwEventDao(DaoConfig config) {
        super(config);
    }

    public LPlwEventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'lplw' (" + //
                "'id' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'plid' TEXT," + // 1: plid
                "'refer' TEXT," + // 2: refer
                "'cid' TEXT," + // 3: cid
                "'syb' INTEGER," + // 4: syb
                "'wids' TEXT," + // 5: wids
                "'referWid' TEXT," + // 6: referWid
                "'referCid' TEXT," + // 7: referCid
                "'rseq' INTEGER," + // 8: rseq
                "'query' TEXT," + // 9: query
                "'isSend' INTEGER," + // 10: isSend
                "'position' INTEGER);"); // 11: position
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'lplw'";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, LPlwEvent entity) {
        stmt.clearBindings();

        stmt.bindString(1, entity.id);

        String plid = entity.plid;
        if (plid != null) {
            stmt.bindString(2, plid);
        }

        String refer = entity.refer;
        if (refer != null) {
            stmt.bindString(3, refer);
        }

        String cid = entity.cid;
        if (cid != null) {
            stmt.bindString(4, cid);
        }
        stmt.bindLong(5, entity.syb);

        String wids = entity.wids;
        if (wids != null) {
            stmt.bindString(6, wids);
        }

        String referWid = entity.referWid;
        if (referWid != null) {
            stmt.bindString(7, referWid);
        }

        String referCid = entity.referCid;
        if (referCid != null) {
            stmt.bindString(8, referCid);
        }
        stmt.bindLong(9, entity.rseq);

        String query = entity.query;
        if (query != null) {
            stmt.bindString(10, query);
        }
        stmt.bindLong(11, entity.isSend);
        stmt.bindLong(12, entity.position);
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
    public LPlwEvent readEntity(Cursor cursor, int offset) {
        LPlwEvent entity = new LPlwEvent( //
                cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? "" : cursor.getString(offset + 1), // plid
                cursor.isNull(offset + 2) ? "" : cursor.getString(offset + 2), // refer
                cursor.isNull(offset + 3) ? "" : cursor.getString(offset + 3), // cid
                cursor.isNull(offset + 4) ? 0L : cursor.getLong(offset + 4), // syb
                cursor.isNull(offset + 5) ? "" : cursor.getString(offset + 5), // wids
                cursor.isNull(offset + 6) ? "" : cursor.getString(offset + 6), // referWid
                cursor.isNull(offset + 7) ? "" : cursor.getString(offset + 7), // referCid
                cursor.isNull(offset + 8) ? 0L : cursor.getLong(offset + 8), // rseq
                cursor.isNull(offset + 9) ? "" : cursor.getString(offset + 9), // query
                cursor.isNull(offset + 10) ? 0 : cursor.getInt(offset + 10), // isSend
                cursor.isNull(offset + 11) ? 0 : cursor.getInt(offset + 11) // position
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, LPlwEvent entity, int offset) {
        entity.id = cursor.getString(offset + 0);
        entity.plid = cursor.isNull(offset + 1) ? "" : cursor.getString(offset + 1);
        entity.refer = cursor.isNull(offset + 2) ? "" : cursor.getString(offset + 2);
        entity.cid = cursor.isNull(offset + 3) ? "" : cursor.getString(offset + 3);
        entity.syb = cursor.isNull(offset + 4) ? 0L : cursor.getLong(offset + 4);
        entity.wids = cursor.isNull(offset + 5) ? "" : cursor.getString(offset + 5);
        entity.referWid = cursor.isNull(offset + 6) ? "" : cursor.getString(offset + 6);
        entity.referCid = cursor.isNull(offset + 7) ? "" : cursor.getString(offset + 7);
        entity.rseq = cursor.isNull(offset + 8) ? 0L : cursor.getLong(offset + 8);
        entity.query = cursor.isNull(offset + 9) ? "" : cursor.getString(offset + 9);
        entity.isSend = cursor.isNull(offset + 10) ? 0 : cursor.getInt(offset + 10);
        entity.position = cursor.isNull(offset + 11) ? 0 : cursor.getInt(offset + 11);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected String updateKeyAfterInsert(LPlwEvent entity, long rowId) {
        return entity.id;
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(LPlwEvent entity) {
        return entity != null ? entity.id : null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    public List<LPlwEvent> getBySend(String refer) {
        List<LPlwEvent> vcs;
        try {
            QueryBuilder<LPlwEvent> qb = queryBuilder();
            qb.where(Properties.isSend.eq(0), Properties.refer.eq(refer));
            vcs = qb.list();
        } catch (SQLException e) {
            LogUtil.e(e);
            vcs = new ArrayList<LPlwEvent>();
        }
        return vcs;
    }

    public List<LPlwEvent> getBySendGroupByRefer() {
        List<LPlwEvent> vcs;
        try {
            String sql = "SELECT * FROM lplw WHERE isSend = ? GROUP BY refer";
            Cursor cursor = db.rawQuery(sql, new String[]{"0"});
            vcs = loadAllAndCloseCursor(cursor);
        } catch (SQLException e) {
            LogUtil.e(e);
            vcs = new ArrayList<LPlwEvent>();
        }
        return vcs;
    }

    public void cleanBySend() {
        try {
            QueryBuilder<LPlwEvent> qb = queryBuilder();
            qb.where(Properties.isSend.eq(1));
            qb.buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (SQLException e) {
            LogUtil.e(e);
        }
    }
}

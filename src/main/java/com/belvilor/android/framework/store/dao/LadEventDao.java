package com.belvilor.android.framework.store.dao;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.belvilor.android.framework.store.db.DaoSession;
import com.belvilor.android.framework.store.model.LadEvent;
import com.belvilor.android.framework.utils.LogUtil;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class LadEventDao extends SimpleDao<LadEvent, String> {

    public static final String TABLENAME = "lad";

    /**
     * Properties of entity LadEvent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    /**
     * Properties of entity LadEvent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property id = new Property(0, String.class, "id", true, "id");
        public final static Property adid = new Property(1, String.class, "adid", false, "adid");
        public final static Property refer = new Property(2, String.class, "refer", false, "refer");
        public final static Property position = new Property(3, Integer.class, "position", false, "position");
        public final static Property isSend = new Property(4, Integer.class, "isSend", false, "isSend");
        public final static Property type = new Property(5, String.class, "type", false, "type");
        public final static Property rseq = new Property(6, Long.class, "rseq", false, "rseq");
    }

    public LadEventDao(DaoConfig config) {
        super(config);
    }

    public LadEventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'lad' (" + //
                "'id' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'adid' TEXT," + // 1: adid
                "'refer' TEXT," + // 2: refer
                "'position' INTEGER," + // 3: position
                "'isSend' INTEGER," + // 4: isSend
                "'type' TEXT," + // 5: type
                "'rseq' INTEGER);"); // 6: rseq
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'lad'";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, LadEvent entity) {
        stmt.clearBindings();

        stmt.bindString(1, entity.id);

        String adid = entity.adid;
        if (adid != null) {
            stmt.bindString(2, adid);
        }

        String refer = entity.refer;
        if (refer != null) {
            stmt.bindString(3, refer);
        }
        stmt.bindLong(4, entity.position);
        stmt.bindLong(5, entity.isSend);

        String type = entity.type;
        if (type != null) {
            stmt.bindString(6, type);
        }
        stmt.bindLong(7, entity.rseq);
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
    public LadEvent readEntity(Cursor cursor, int offset) {
        LadEvent entity = new LadEvent( //
                cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? "" : cursor.getString(offset + 1), // adid
                cursor.isNull(offset + 2) ? "" : cursor.getString(offset + 2), // refer
                cursor.isNull(offset + 3) ? 0 : cursor.getInt(offset + 3), // position
                cursor.isNull(offset + 4) ? 0 : cursor.getInt(offset + 4), // isSend
                cursor.isNull(offset + 5) ? "" : cursor.getString(offset + 5), // type
                cursor.isNull(offset + 6) ? 0L : cursor.getLong(offset + 6) // rseq
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, LadEvent entity, int offset) {
        entity.id = cursor.getString(offset + 0);
        entity.adid = cursor.isNull(offset + 1) ? "" : cursor.getString(offset + 1);
        entity.refer = cursor.isNull(offset + 2) ? "" : cursor.getString(offset + 2);
        entity.position = cursor.isNull(offset + 3) ? 0 : cursor.getInt(offset + 3);
        entity.isSend = cursor.isNull(offset + 4) ? 0 : cursor.getInt(offset + 4);
        entity.type = cursor.isNull(offset + 5) ? "" : cursor.getString(offset + 5);
        entity.rseq = cursor.isNull(offset + 6) ? 0L : cursor.getLong(offset + 6);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected String updateKeyAfterInsert(LadEvent entity, long rowId) {
        return entity.id;
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(LadEvent entity) {
        return entity != null ? entity.id : null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    public List<LadEvent> getBySend() {
        List<LadEvent> vcs;
        try {
            QueryBuilder<LadEvent> qb = queryBuilder();
            qb.where(Properties.isSend.eq(0));
            vcs = qb.list();
        } catch (SQLException e) {
            LogUtil.e(e);
            vcs = new ArrayList<LadEvent>();
        }
        return vcs;
    }

    public void cleanBySend() {
        try {
            QueryBuilder<LadEvent> qb = queryBuilder();
            qb.where(Properties.isSend.eq(1));
            qb.buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (SQLException e) {
            LogUtil.e(e);
        }
    }
}

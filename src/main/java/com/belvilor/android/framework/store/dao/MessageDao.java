/*
 * Maps Message objects to the eight-column SQLite table message through greenDAO with a Long key.
 * createTable and dropTable manage the schema, bindValues writes an entity into a compiled
 * statement, and the two readEntity methods rebuild one from a cursor row, all in the same column
 * order. getAll replaces the inherited listing with one ordered by createTime ascending, and
 * returns an empty list when the query throws.
 */
package com.belvilor.android.framework.store.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.belvilor.android.framework.store.db.DaoSession;
import com.belvilor.android.framework.store.model.Message;
import com.belvilor.android.framework.utils.LogUtil;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class MessageDao extends SimpleDao<Message, Long> {

    /**
     * The CREATE and DROP statements repeat this name literally.
     */
    public static final String TABLENAME = "message";

    /**
     * Properties of entity Message.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is cursor offset n and bind index n + 1, so createTime is offset 6 and bind
         * index 7.
         */
        public final static Property id = new Property(0, String.class, "id", true, "id");
        public final static Property type = new Property(1, Integer.class, "type", false, "type");
        public final static Property title = new Property(2, String.class, "title", false, "title");
        public final static Property content = new Property(3, String.class, "content", false, "content");
        public final static Property imgUrl = new Property(4, String.class, "imgUrl", false, "imgUrl");
        public final static Property url = new Property(5, String.class, "url", false, "url");
        public final static Property createTime = new Property(6, Long.class, "createTime", false, "createTime");
        public final static Property reserve = new Property(7, String.class, "reserve", false, "reserve");
    }

    public MessageDao(DaoConfig config) {
        super(config);
    }

    public MessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, calling this on an existing table has no effect; with false it
        // fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'message' (" + //
                "'id' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'type' INTEGER," + // 1: type
                "'title' TEXT," + // 2: title
                "'content' TEXT," + // 3: content
                "'imgUrl' TEXT," + // 4: imgUrl
                "'url' TEXT," + // 5: url
                "'createTime' INTEGER," + // 6: createTime
                "'reserve' TEXT);"); // 7: reserve
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // For ifExists false the SQL is DROP TABLE 'message', which fails if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'message'";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Message entity) {
        // The reused statement is cleared so that title, content, imgUrl, url or reserve, when
        // null and skipped below, end up NULL.
        stmt.clearBindings();

        // id, type and createTime are bound through bindLong with no null check, so this method
        // always writes them as numbers.
        stmt.bindLong(1, entity.id);

        stmt.bindLong(2, entity.type);

        String title = entity.title;
        if (title != null) {
            stmt.bindString(3, title);
        }

        String content = entity.content;
        if (content != null) {
            stmt.bindString(4, content);
        }

        String imgUrl = entity.imgUrl;
        if (imgUrl != null) {
            stmt.bindString(5, imgUrl);
        }

        String url = entity.url;
        if (url != null) {
            stmt.bindString(6, url);
        }

        stmt.bindLong(7, entity.createTime);

        String reserve = entity.reserve;
        if (reserve != null) {
            stmt.bindString(8, reserve);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key read here is null for a NULL id column, while readEntity turns the same NULL
        // into 0L.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Message readEntity(Cursor cursor, int offset) {
        // NULL columns read back as 0 or "", so a row with a NULL createTime loads with createTime
        // 0 and a NULL title loads as an empty string.
        Message entity = new Message( //
                cursor.isNull(offset) ? 0L : cursor.getLong(offset), // id
                cursor.isNull(offset + 1) ? 0 : cursor.getInt(offset + 1), // type
                cursor.isNull(offset + 2) ? "" : cursor.getString(offset + 2), // title
                cursor.isNull(offset + 3) ? "" : cursor.getString(offset + 3), // content
                cursor.isNull(offset + 4) ? "" : cursor.getString(offset + 4), // imgUrl
                cursor.isNull(offset + 5) ? "" : cursor.getString(offset + 5), // url
                cursor.isNull(offset + 6) ? 0 : cursor.getLong(offset + 6), // createTime
                cursor.isNull(offset + 7) ? "" : cursor.getString(offset + 7) // reserve
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Message entity, int offset) {
        // Refills an existing instance using the same NULL-to-0 and NULL-to-"" mapping as the
        // constructor form.
        entity.id = cursor.isNull(offset) ? 0L : cursor.getLong(offset);
        entity.type = cursor.isNull(offset + 1) ? 0 : cursor.getInt(offset + 1);
        entity.title = cursor.isNull(offset + 2) ? "" : cursor.getString(offset + 2);
        entity.content = cursor.isNull(offset + 3) ? "" : cursor.getString(offset + 3);
        entity.imgUrl = cursor.isNull(offset + 4) ? "" : cursor.getString(offset + 4);
        entity.url = cursor.isNull(offset + 5) ? "" : cursor.getString(offset + 5);
        entity.createTime = cursor.isNull(offset + 6) ? 0 : cursor.getLong(offset + 6);
        entity.reserve = cursor.isNull(offset + 7) ? "" : cursor.getString(offset + 7);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(Message entity, long rowId) {
        // The key is the id already on the entity; the rowId from the insert is not used.
        return entity.id;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(Message entity) {
        // A null entity gives a null key.
        return entity != null ? entity.id : null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true marks Message instances as changeable after creation, as the in-place
        // readEntity does.
        return true;
    }

    /**
     * Orders by createTime ascending, so the oldest message comes first. SQLite sorts NULL before
     * any number in ascending order, so rows with no createTime come before all others. Any
     * exception is logged and gives an empty list.
     */
    @Override
    public List<Message> getAll() {
        List<Message> msgs;
        try {
            QueryBuilder<Message> qb = queryBuilder();
            qb.orderAsc(Properties.createTime);
            msgs = qb.list();
        } catch (Exception e) {
            LogUtil.e(e);
            msgs = new ArrayList<Message>();
        }
        return msgs;
    }
}

/*
 * Maps Topic entities to the "v_topic" table and adds queries on the status column, plus a save
 * that merges incoming topics with stored rows. bindValues and the two readEntity methods convert
 * between entity fields and the eleven columns, storing booleans as 1 or 0 and turning NULL into
 * "", 0 or false on read. cid is the string primary key returned by getKey, and load(cid) in save
 * decides between update and insert. Read queries return an empty list, or false, when the query
 * throws.
 */
package com.belvilor.android.framework.store.dao;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.belvilor.android.framework.store.db.DaoSession;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.LogUtil;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TopicDao extends SimpleDao<Topic, String> {

	public static final String TABLENAME = "v_topic";

	/**
	 * Properties of entity Topic.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		/**
		 * Ordinals 0 to 10 follow the column order of createTable, and bindValues uses ordinal
		 * plus one, so status (7) is bound at index 8.
		 */
		public final static Property cid = new Property(0, String.class, "cid", true, "cid");
		public final static Property name = new Property(1, String.class, "name", false, "name");
		public final static Property lastUpdate = new Property(2, Long.class, "lastUpdate", false, "lastUpdate");
		public final static Property videoCount = new Property(3, Integer.class, "videoCount", false, "videoCount");
		public final static Property likeCount = new Property(4, Integer.class, "likeCount", false, "likeCount");
		public final static Property liked = new Property(5, Boolean.class, "liked", false, "liked");
		public final static Property headline = new Property(6, Boolean.class, "headline", false, "headline");
		public final static Property status = new Property(7, Integer.class, "status", false, "status");
		public final static Property ver = new Property(8, Integer.class, "ver", false, "ver");
		public final static Property seq = new Property(9, Integer.class, "seq", false, "seq");
		public final static Property cf = new Property(10, String.class, "cf", false, "cf");
	}

	public TopicDao(DaoConfig config) {
		super(config);
	}

	public TopicDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' (" + //
				"'cid' TEXT PRIMARY KEY NOT NULL ," + // 0: cid
				"'name' TEXT," + // 1: name
				"'lastUpdate' INTEGER," + // 2: lastUpdate
				"'videoCount' INTEGER," + // 3: videoCount
				"'likeCount' INTEGER," + // 4: likeCount
				"'liked' INTEGER," + // 5: liked
				"'headline' INTEGER," + // 6: headline
				"'status' INTEGER," + // 7: status
				"'ver' INTEGER," + // 8: ver
				"'seq' INTEGER," + // 9: seq
				"'cf' TEXT);"); // 10: cf
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, Topic entity) {
		// Clearing is needed because a null cid, name or cf skips its bind and would otherwise
		// keep a value from an earlier binding.
		stmt.clearBindings();

		String cid = entity.cid;
		if (cid != null) {
			stmt.bindString(1, cid);
		}

		String name = entity.name;
		if (name != null) {
			stmt.bindString(2, name);
		}

		// Numeric and boolean fields are always bound, so this method never stores them as NULL.
		stmt.bindLong(3, entity.lastUpdate); // lastUpdate

		stmt.bindLong(4, entity.videoCount); // videoCount

		stmt.bindLong(5, entity.likeCount); // likeCount

		// Booleans become 1 or 0, and readEntity turns any nonzero value back into true.
		stmt.bindLong(6, entity.liked ? 1l : 0l); // liked

		stmt.bindLong(7, entity.headline ? 1l : 0l); // headline
		stmt.bindLong(8, entity.status); // status

		stmt.bindLong(9, entity.ver); // ver

		stmt.bindLong(10, entity.seq); // seq

		String cf = entity.cf;
		if (cf != null) {
			stmt.bindString(11, cf);
		}
	}

	/** @inheritdoc */
	@Override
	public String readKey(Cursor cursor, int offset) {
		// Unlike readEntity, which substitutes "", a NULL cid gives a null key here.
		return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public Topic readEntity(Cursor cursor, int offset) {
		// Each NULL column gets a default: "" for text, 0 for numbers and false for flags. For
		// example, a row with NULL likeCount yields likeCount 0.
		Topic entity = new Topic( //
				cursor.isNull(offset + 0) ? "" : cursor.getString(offset + 0), // cid
				cursor.isNull(offset + 1) ? "" : cursor.getString(offset + 1), // name
				cursor.isNull(offset + 2) ? 0l : cursor.getLong(offset + 2), // lastUpdate
				cursor.isNull(offset + 3) ? 0 : cursor.getInt(offset + 3), // videoCount
				cursor.isNull(offset + 4) ? 0 : cursor.getInt(offset + 4), // likeCount
				cursor.isNull(offset + 5) ? false : cursor.getShort(offset + 5) != 0, // liked
				cursor.isNull(offset + 6) ? false : cursor.getShort(offset + 6) != 0, // headline
				cursor.isNull(offset + 7) ? 0 : cursor.getInt(offset + 7), // status
				cursor.isNull(offset + 8) ? 0 : cursor.getInt(offset + 8), // ver
				cursor.isNull(offset + 9) ? 0 : cursor.getInt(offset + 9), // seq
				cursor.isNull(offset + 10) ? "" : cursor.getString(offset + 10) // cf
		);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, Topic entity, int offset) {
		entity.cid = cursor.isNull(offset + 0) ? "" : cursor.getString(offset + 0);
		entity.name = cursor.isNull(offset + 1) ? "" : cursor.getString(offset + 1);
		entity.lastUpdate = cursor.isNull(offset + 2) ? 0l : cursor.getLong(offset + 2);
		entity.videoCount = cursor.isNull(offset + 3) ? 0 : cursor.getInt(offset + 3);
		entity.likeCount = cursor.isNull(offset + 4) ? 0 : cursor.getInt(offset + 4);
		entity.liked = cursor.isNull(offset + 5) ? false : cursor.getShort(offset + 5) != 0;
		entity.headline = cursor.isNull(offset + 6) ? false : cursor.getShort(offset + 6) != 0;
		entity.status = cursor.isNull(offset + 7) ? 0 : cursor.getInt(offset + 7);
		entity.ver = cursor.isNull(offset + 8) ? 0 : cursor.getInt(offset + 8);
		entity.seq = cursor.isNull(offset + 9) ? 0 : cursor.getInt(offset + 9);
		entity.cf = cursor.isNull(offset + 10) ? "" : cursor.getString(offset + 10);
	}

	/** @inheritdoc */
	@Override
	protected String updateKeyAfterInsert(Topic entity, long rowId) {
		return entity.cid;
	}

	/** @inheritdoc */
	@Override
	public String getKey(Topic entity) {
		return entity != null ? entity.cid : null;
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}

	/**
	 * Returns rows with status 1, ordered by seq ascending, so rows with seq 3, 1 and 2 come back
	 * as 1, 2, 3.
	 */
	public List<Topic> getLikedTopics() {
		List<Topic> ts = null;
		try {
			QueryBuilder<Topic> qb = queryBuilder();
			qb.orderAsc(Properties.seq);
			qb.where(Properties.status.eq(1));
			ts = qb.list();
		} catch (Exception e) {
			ts = new ArrayList<Topic>();
		}

		return ts;
	}

	public List<Topic> getActionTopics() {
		List<Topic> ts = null;
		try {
			QueryBuilder<Topic> qb = queryBuilder();
			// In SQL a NULL status matches neither eq nor notEq, so such rows are left out; rows
			// written through bindValues always have a status.
			qb.where(Properties.status.notEq(0));
			ts = qb.list();
		} catch (Exception e) {
			ts = new ArrayList<Topic>();
		}

		return ts;
	}

	/**
	 * True when a row with this cid has status 1; a missing row, another status or an exception
	 * gives false.
	 */
	public boolean liked(String cid) {
		try {
			QueryBuilder<Topic> qb = queryBuilder();
			qb.where(Properties.cid.eq(cid), Properties.status.eq(1));
			if (qb.list().size() > 0) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}

	}

	/**
	 * Filters by cid IN values. Only android.database.SQLException is caught here, so other
	 * exceptions reach the caller.
	 */
	public synchronized List<Topic> getAllInValue(Class<Topic> clazz, String key, Collection<String> values) {

		List<Topic> objsList = null;
		try {
			QueryBuilder<Topic> qb = queryBuilder();
			qb.where(Properties.cid.in(values));
			objsList = qb.list();
		} catch (SQLException e) {
			objsList = new ArrayList<Topic>();
		}
		return objsList;
	}

	@Override
	public void save(List<Topic> topics, boolean batch) {
		if (CommonUtil.isEmpty(topics)) {
			return;
		}
		try {
			for (Topic topic : topics) {
				if (topic == null) {
					continue;
				}
				// status, ver, seq and cf are copied from the stored row onto the incoming object
				// before the update, so those columns keep their stored values while the other
				// fields take the new ones. For example, stored status 1 and incoming status 0
				// leaves both the row and the caller's topic at 1.
				Topic tempTopic = load(topic.cid);
				if (tempTopic != null) {
					topic.status = tempTopic.status;
					topic.ver = tempTopic.ver;
					topic.seq = tempTopic.seq;
					topic.cf = tempTopic.cf;
					update(topic);
				} else {
					insert(topic);
				}
			}
		} catch (Exception e) {
			LogUtil.e(e);
		}
	}
}

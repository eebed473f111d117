/*
 * Maps Song entities to the "song" table for greenDAO. Static methods create and drop the table,
 * bindValues writes an entity into an insert or update statement, and the two readEntity methods
 * build or refill a Song from a cursor row. fileName is the string primary key, so getKey and
 * updateKeyAfterInsert both return it, and SimpleDao's saveOrUpdate looks rows up by it.
 */
package com.belvilor.android.framework.store.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.belvilor.android.framework.store.db.DaoSession;
import com.belvilor.android.framework.store.model.Song;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class SongDao extends SimpleDao<Song, String> {

	public static final String TABLENAME = "song";

	/**
	 * Properties of entity Song.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		/**
		 * Each ordinal matches the column's position in createTable and its cursor offset in
		 * readEntity; bindValues uses ordinal plus one, because statement indexes start at 1.
		 */
		public final static Property fileName = new Property(0, String.class, "fileName", true, "fileName");
		public final static Property fileTitle = new Property(1, String.class, "fileTitle", false, "fileTitle");
		public final static Property singer = new Property(2, String.class, "singer", false, "singer");
		public final static Property album = new Property(3, String.class, "album", false, "album");

	}

	public SongDao(DaoConfig config) {
		super(config);
	}

	public SongDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'song' (...), so
		// running it on an existing table leaves that table untouched.
		db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' (" + //
				"'fileName' TEXT PRIMARY KEY NOT NULL ," + // 0: fileName
				"'fileTitle' TEXT," + // 1: fileTitle
				"'singer' TEXT," + // 2: singer
				"'album' TEXT);"); // 3: album
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, Song entity) {
		// Clearing comes first because a null optional field skips its bind, and without the clear
		// a value from an earlier binding could stay in place.
		stmt.clearBindings();
		// fileName is bound every time, since it is the NOT NULL primary key.
		stmt.bindString(1, entity.fileName);

		String fileTitle = entity.fileTitle;
		if (fileTitle != null) {
			stmt.bindString(2, fileTitle);
		}

		String singer = entity.singer;
		if (singer != null) {
			stmt.bindString(3, singer);
		}

		String album = entity.album;
		if (album != null) {
			stmt.bindString(4, album);
		}
	}

	/** @inheritdoc */
	@Override
	public String readKey(Cursor cursor, int offset) {
		return cursor.getString(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public Song readEntity(Cursor cursor, int offset) {
		// A NULL column comes back as an empty string, so a Song saved with a null title reads
		// back with fileTitle "". With offset 2, singer is read from cursor column 4.
		Song entity = new Song( //
				cursor.getString(offset + 0), // fileName
				cursor.isNull(offset + 1) ? "" : cursor.getString(offset + 1), // fileTitle
				cursor.isNull(offset + 2) ? "" : cursor.getString(offset + 2), // singer
				cursor.isNull(offset + 3) ? "" : cursor.getString(offset + 3) // album
		);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, Song entity, int offset) {
		entity.fileName = cursor.getString(offset + 0);
		entity.fileTitle = cursor.isNull(offset + 1) ? "" : cursor.getString(offset + 1);
		entity.singer = cursor.isNull(offset + 2) ? "" : cursor.getString(offset + 2);
		entity.album = cursor.isNull(offset + 3) ? "" : cursor.getString(offset + 3);
	}

	/** @inheritdoc */
	@Override
	protected String updateKeyAfterInsert(Song entity, long rowId) {
		// The string key is kept; the SQLite rowId does not replace it.
		return entity.fileName;
	}

	/** @inheritdoc */
	@Override
	public String getKey(Song entity) {
		return entity != null ? entity.fileName : null;
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}

}

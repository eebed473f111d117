/*
 * Maps Advertisement objects to rows of the ad_table SQLite table through greenDAO and adds save
 * and query helpers. Properties, createTable, bindValues and both readEntity methods must share
 * one column order. Column 0 is the text key adid, and statement slot n+1 and cursor position
 * offset+n both refer to column n. A string is written only when StringUtil.isNull rejects it;
 * otherwise the column stays NULL and is read back as an empty string. The query helpers return an
 * empty list instead of throwing when a query fails.
 */
package com.belvilor.android.framework.store.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.belvilor.android.framework.store.db.DaoSession;
import com.belvilor.android.framework.store.model.Advertisement;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.StringUtil;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/** 
 * DAO for table "ad_table".
*/
public class AdvertisementDao extends SimpleDao<Advertisement, String> {

    /**
     * Table name used by createTable, dropTable and the generated SQL.
     */
    public static final String TABLENAME = "ad_table";

    /**
     * Properties of entity Advertisement.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only adid is flagged as primary key, which matches the TEXT PRIMARY KEY column and makes
         * insertOrReplace replace rows by adid.
         */
        public final static Property adid = new Property(0, String.class, "adid", true, "adid");
        public final static Property pos = new Property(1, int.class, "pos", false, "pos");
        public final static Property of = new Property(2, int.class, "of", false, "of");
        public final static Property ratio = new Property(3, float.class, "ratio", false, "ratio");
        public final static Property download_url = new Property(4, String.class, "download_url", false, "download_url");
        public final static Property download_appname = new Property(5, String.class, "download_appname", false, "download_appname");
        public final static Property download_pkgname = new Property(6, String.class, "download_pkgname", false, "download_pkgname");
        public final static Property openUrl = new Property(7, String.class, "openUrl", false, "openUrl");
        public final static Property ad_type = new Property(8, String.class, "ad_type", false, "ad_type");
        public final static Property duration = new Property(9, int.class, "duration", false, "duration");
        public final static Property image = new Property(10, String.class, "image", false, "image");
        public final static Property video = new Property(11, String.class, "video", false, "video");
        public final static Property desc = new Property(12, String.class, "desc", false, "desc");
        public final static Property download_desc = new Property(13, String.class, "download_desc", false, "download_desc");
        public final static Property close_desc = new Property(14, String.class, "close_desc", false, "close_desc");
        public final static Property confirm_icon = new Property(15, String.class, "confirm_icon", false, "confirm_icon");
        public final static Property confirm_bg = new Property(16, String.class, "confirm_bg", false, "confirm_bg");
        public final static Property ad_data_type = new Property(17, String.class, "ad_data_type", false, "ad_data_type");
        /**
         * Ordinals 18 and 19 are the sequence number and the timestamp that getAdList sorts on.
         */
        public final static Property seq = new Property(18, long.class, "seq", false, "seq");
        public final static Property updateTime = new Property(19, long.class, "updateTime", false, "updateTime");
        public final static Property bannerUrl = new Property(20, long.class, "bannerUrl", false, "bannerUrl");
    };


    public AdvertisementDao(DaoConfig config) {
        super(config);
    }

    public AdvertisementDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement is a no-op on an existing table, so it is safe on
        // every database open. With false it fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'ad_table' (" + //
                "'adid' TEXT PRIMARY KEY NOT NULL ," + // 0: adid
                "'pos' INTEGER," + // 1: pos
                "'of' INTEGER," + // 2: of
                "'ratio' REAL," + // 3: ratio
                "'download_url' TEXT," + // 4: download_url
                "'download_appname' TEXT," + // 5: download_appname
                "'download_pkgname' TEXT," + // 6: download_pkgname
                "'openUrl' TEXT," + // 7: openUrl
                "'ad_type' TEXT," + // 8: ad_type
                "'duration' INTEGER," + // 9: duration
                "'image' TEXT," + // 10: image
                "'video' TEXT," + // 11: video
                "'desc' TEXT," + // 12: desc
                "'download_desc' TEXT," + // 13: download_desc
                "'close_desc' TEXT," + // 14: close_desc
                "'confirm_icon' TEXT," + // 15: confirm_icon
                "'confirm_bg' TEXT," + // 16: confirm_bg
                "'ad_data_type' TEXT," + // 17: ad_data_type
				"'seq' INTEGER," + // 18: seq
				"'updateTime' INTEGER," + // 19: updateTime
				"'bannerUrl' TEXT);"); // 20: bannerUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Dropping deletes all stored ads, and createTable must run again before the DAO is used.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ad_table'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Advertisement entity) {
        // Clearing first resets every slot to NULL. Any column skipped below is therefore stored
        // as NULL and does not inherit a value from the previous entity bound to this reused
        // statement.
        stmt.clearBindings();
 
        // The key is bound without a check because the column is NOT NULL and every other method
        // identifies rows by it.
        stmt.bindString(1, entity.adid);
        stmt.bindLong(2, entity.pos);
        stmt.bindLong(3, entity.of);
        // The float ratio widens to double for SQLite's REAL column. The primitive numeric fields
        // are always bound, so they are never NULL in the table.
        stmt.bindDouble(4, entity.ratio);
 
		String download_url = entity.download_url;
		// When the check rejects the URL, slot 5 keeps the NULL set by clearBindings, and
		// readEntity later turns that NULL back into an empty string.
		if (!StringUtil.isNull(download_url)) {
			stmt.bindString(5, entity.download_url);
		}

		String download_appname = entity.download_appname;
		if (!StringUtil.isNull(download_appname)) {
			stmt.bindString(6, entity.download_appname);
		}

		String download_pkgname = entity.download_pkgname;
		if (!StringUtil.isNull(download_pkgname)) {
			stmt.bindString(7, entity.download_pkgname);
		}

		String openUrl = entity.openUrl;
		if (!StringUtil.isNull(openUrl)) {
			stmt.bindString(8, entity.openUrl);
		}

		String ad_type = entity.ad_type;
		if (!StringUtil.isNull(ad_type)) {
			stmt.bindString(9, entity.ad_type);
		}
		// Primitive int fields cannot be null, so duration is bound without a check, just like pos
		// and of.
		stmt.bindLong(10, entity.duration);

		String image = entity.image;
		if (!StringUtil.isNull(image)) {
			stmt.bindString(11, entity.image);
		}

		String video = entity.video;
		if (!StringUtil.isNull(video)) {
			stmt.bindString(12, entity.video);
		}

		String desc = entity.desc;
		if (!StringUtil.isNull(desc)) {
			stmt.bindString(13, entity.desc);
		}

		String download_desc = entity.download_desc;
		if (!StringUtil.isNull(download_desc)) {
			stmt.bindString(14, entity.download_desc);
		}

		String close_desc = entity.close_desc;
		if (!StringUtil.isNull(close_desc)) {
			stmt.bindString(15, entity.close_desc);
		}

		String confirm_icon = entity.confirm_icon;
		if (!StringUtil.isNull(confirm_icon)) {
			stmt.bindString(16, entity.confirm_icon);
		}

		String confirm_bg = entity.confirm_bg;
		if (!StringUtil.isNull(confirm_bg)) {
			stmt.bindString(17, entity.confirm_bg);
		}

		String ad_data_type = entity.ad_data_type;
		if (!StringUtil.isNull(ad_data_type)) {
			stmt.bindString(18, entity.ad_data_type);
		}
		// seq and updateTime are bound unconditionally, so NULLs in these columns can only come
		// from rows written some other way.
		stmt.bindLong(19, entity.seq);
		stmt.bindLong(20, entity.updateTime);
		
		String bannerUrl = entity.bannerUrl;
		if (!StringUtil.isNull(bannerUrl)) {
			// Slot 21 is the last column, so the placeholder count of the insert statement and
			// this index must both grow if a column is added.
			stmt.bindString(21, entity.bannerUrl);
		}
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits in the first column of the row segment that starts at offset, which lets
        // greenDAO read entities from joined cursors.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Advertisement readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow the column order exactly, so one swapped line would
        // silently put values in the wrong fields. NULL text becomes an empty string and NULL
        // numbers become zero.
        Advertisement entity = new Advertisement( //
            cursor.getString(offset + 0), // adid
            cursor.isNull(offset + 1) ? 0 : cursor.getInt(offset + 1), // pos
            cursor.isNull(offset + 2) ? 0 : cursor.getInt(offset + 2), // of
            cursor.isNull(offset + 3) ? 0.0f : cursor.getFloat(offset + 3), // ratio
            cursor.isNull(offset + 4) ? "" : cursor.getString(offset + 4), // download_url
            cursor.isNull(offset + 5) ? "" : cursor.getString(offset + 5), // download_appname
            cursor.isNull(offset + 6) ? "" : cursor.getString(offset + 6), // download_pkgname
            cursor.isNull(offset + 7) ? "" : cursor.getString(offset + 7), // openUrl
            cursor.isNull(offset + 8) ? "" : cursor.getString(offset + 8), // ad_type
            cursor.isNull(offset + 9) ? 0 : cursor.getInt(offset + 9), // duration
            cursor.isNull(offset + 10) ? "" : cursor.getString(offset + 10), // image
            cursor.isNull(offset + 11) ? "" : cursor.getString(offset + 11), // video
            cursor.isNull(offset + 12) ? "" : cursor.getString(offset + 12), // desc
            cursor.isNull(offset + 13) ? "" : cursor.getString(offset + 13), // download_desc
            cursor.isNull(offset + 14) ? "" : cursor.getString(offset + 14), // close_desc
            cursor.isNull(offset + 15) ? "" : cursor.getString(offset + 15), // confirm_icon
            cursor.isNull(offset + 16) ? "" : cursor.getString(offset + 16), // confirm_bg
            cursor.isNull(offset + 17) ? "" : cursor.getString(offset + 17), // ad_data_type
			cursor.isNull(offset + 18) ? 0l : cursor.getLong(offset + 18), // seq
			cursor.isNull(offset + 19) ? System.currentTimeMillis() : cursor.getLong(offset + 19), // updateTime
			cursor.isNull(offset + 20) ? "" : cursor.getString(offset + 20) // bannerUrl
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Advertisement entity, int offset) {
		// Fills an existing instance in place with the same NULL defaults as the two-argument
		// constructor path, so both read paths return equal objects for the same row.
		entity.adid = cursor.getString(offset + 0);
		entity.pos = cursor.isNull(offset + 1) ? 0 : cursor.getInt(offset + 1);
		entity.of = cursor.isNull(offset + 2) ? 0 : cursor.getInt(offset + 2);
		entity.ratio = cursor.isNull(offset + 3) ? 0.0f : cursor
				.getFloat(offset + 3);
		entity.download_url = cursor.isNull(offset + 4) ? ""
				: cursor.getString(offset + 4);
		entity.download_appname = cursor.isNull(offset + 5) ? ""
				: cursor.getString(offset + 5);
		entity.download_pkgname = cursor.isNull(offset + 6) ? ""
				: cursor.getString(offset + 6);
		entity.openUrl = cursor.isNull(offset + 7) ? "" : cursor.getString(offset + 7);
		entity.ad_type = cursor.isNull(offset + 8) ? "" : cursor
				.getString(offset + 8);
		entity.duration = cursor.isNull(offset + 9) ? 0 : cursor
				.getInt(offset + 9);
		entity.image = cursor.isNull(offset + 10) ? "" : cursor
				.getString(offset + 10);
		entity.video = cursor.isNull(offset + 11) ? "" : cursor
				.getString(offset + 11);
		entity.desc = cursor.isNull(offset + 12) ? "" : cursor
				.getString(offset + 12);
		entity.download_desc = cursor.isNull(offset + 13) ? "" : cursor
				.getString(offset + 13);
		entity.close_desc = cursor.isNull(offset + 14) ? "" : cursor
				.getString(offset + 14);
		entity.confirm_icon = cursor.isNull(offset + 15) ? "" : cursor
				.getString(offset + 15);
		entity.confirm_bg = cursor.isNull(offset + 16) ? "" : cursor
				.getString(offset + 16);
		entity.ad_data_type = cursor.isNull(offset + 17) ? "" : cursor
				.getString(offset + 17);
		entity.seq = cursor.isNull(offset + 18) ? 0l : cursor
				.getLong(offset + 18);
		// As in the other read path, a missing timestamp becomes the current time at the moment of
		// reading.
		entity.updateTime = cursor.isNull(offset + 19) ? System.currentTimeMillis() : cursor
                .getLong(offset + 19);
		entity.bannerUrl = cursor.isNull(offset + 20) ? ""
				: cursor.getString(offset + 20);
	}
    
    /** @inheritdoc */
    @Override
    public String getKey(Advertisement entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.adid : null;
    }

    /** @inheritdoc */    
    @Override
    protected String updateKeyAfterInsert(Advertisement entity, long rowId) {
        // The row id from SQLite is ignored because the key is the text adid, which the caller
        // already set before inserting.
        return entity.adid;
    }
    
	@Override
	protected boolean isEntityUpdateable() {
		// Returning true tells the greenDAO base class that Advertisement instances may be written
		// to after they are created, as readEntity(cursor, entity, offset) does.
		return true;
	}
	
	@Override
	public void save(Advertisement obj) {
		try {
			// insertOrReplace overwrites any existing row with the same adid, so saving the same
			// ad twice leaves one row. Failures are logged, never thrown.
			this.insertOrReplace(obj);
		} catch (Exception e) {
			LogUtil.e(e);
		}
	}

	public void save(List<Advertisement> objs) {
		// When CommonUtil.isEmpty reports the list empty, nothing is written. Each element is
		// saved separately, so one failing ad does not stop the rest.
		if (!CommonUtil.isEmpty(objs)) {
			for (Advertisement obj : objs) {
				save(obj);
			}
		}
	}

	public List<Advertisement> getAdList() {
		List<Advertisement> list;
		try {
			QueryBuilder<Advertisement> qb = queryBuilder();
			// Sorting by updateTime descending returns the most recently updated ads first.
			qb.orderDesc(Properties.updateTime);
			list = qb.list();
		} catch (Exception e) {
			LogUtil.e(e);
			// A failed query yields an empty mutable list, so callers never receive null.
			list = new ArrayList<Advertisement>();
		}
		return list;
	}
	
	/**
	 * find ad by AdDataType
	 * 
	 * @param adDataType
	 * @return
	 */
	public List<Advertisement> getAdsByDataType(String adDataType) {
		List<Advertisement> list;
		try {
			QueryBuilder<Advertisement> qb = queryBuilder();
			// list ad
			qb.where(Properties.ad_data_type.eq(adDataType));
			list = qb.list();
		} catch (Exception e) {
			list = new ArrayList<Advertisement>();
		}
		return list;
	}
	
	public List<Advertisement> getAdsByDataType(String adDataType, int of) {
		List<Advertisement> list;
		try {
			QueryBuilder<Advertisement> qb = queryBuilder();
			// list ad
			qb.where(Properties.ad_data_type.eq(adDataType), Properties.of.eq(of));
			list = qb.list();
		} catch (Exception e) {
			list = new ArrayList<Advertisement>();
		}
		return list;
	}
	
	public List<Advertisement> getAdsByDataTypePos(String adDataType, int postion) {
		List<Advertisement> list;
		try {
			QueryBuilder<Advertisement> qb = queryBuilder();
			// list ad
			qb.where(Properties.ad_data_type.eq(adDataType), Properties.pos.le(postion));
			list = qb.list();
		} catch (Exception e) {
			list = new ArrayList<Advertisement>();
		}
		return list;
	}
}

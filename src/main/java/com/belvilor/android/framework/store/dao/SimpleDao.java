/*
 * Wraps a greenDAO AbstractDao with save, update, load, delete and count helpers that catch
 * exceptions and return a default result instead of throwing. saveOrUpdate picks insert or update
 * by first loading the entity's key.
 */
package com.belvilor.android.framework.store.dao;

import com.belvilor.android.framework.utils.CommonUtil;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class SimpleDao<T, K> extends AbstractDao<T, K> {

	public SimpleDao(DaoConfig config) {
		super(config);
	}

	public SimpleDao(DaoConfig config, AbstractDaoSession daoSession) {
		super(config, daoSession);
	}

	public void save(T obj) {
		try {
			insert(obj);
		} catch (Exception e) {
		}
	}

	/**
	 * With batch false, each item goes through save separately, so one failed insert does not stop
	 * the rest.
	 */
	public void save(List<T> objs, boolean batch) {
		if (CommonUtil.isEmpty(objs)) {
			return;
		}
		try {
			if (batch) {
				insertInTx(objs);
			} else {
				for (T t : objs) {
					save(t);
				}
			}
		} catch (Exception e) {

		}

	}

	public void saveOrUpdate(T obj) {
		try {
			// A row found under the key means update; otherwise insert.
			if (load(getKey(obj)) == null) {
				save(obj);
			} else {
				update(obj);
			}
		} catch (Exception e) {
		}
	}

	public synchronized T getForEq(Class<T> clazz, String key, K value) {

		T t = null;
		try {

			t = load(value);

		} catch (Exception e) {
		}
		return t;
	}

	public synchronized List<T> getAll() {
		return getAll(null);
	}

	public synchronized List<T> getAll(Class<T> clazz) {

		List<T> objs = null;
		try {

			objs = loadAll();

		} catch (Exception e) {
			// A failed load yields an empty list rather than null.
			objs = new ArrayList<T>();

		}
		return objs;
	}

	public void deleteIds(Collection<K> keys, Class<T> c) {
		try {
			deleteByKeyInTx(keys);
		} catch (Exception e) {
		}
	}

	public void deleteAll(Class<T> clazz) {
		try {
			deleteAll();
		} catch (Exception e) {
		}
	}

	public void update(List<T> objs) {
		if (CommonUtil.isEmpty(objs)) {
			return;
		}
		try {
			// Replaces rows whose keys already exist and inserts the others, in one transaction.
			insertOrReplaceInTx(objs);
		} catch (Exception e) {
		}
	}

	public long countOf(Class<T> clazz) {
		long count = 0;
		try {
			count = count();

		} catch (Exception e) {
		}
		return count;
	}

}

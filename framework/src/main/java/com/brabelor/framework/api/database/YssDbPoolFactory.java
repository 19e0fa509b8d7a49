package com.brabelor.framework.api.database;

import com.brabelor.framework.db.DbPoolFactory;

/**
 * The pool of a bundle, found by a class of that bundle (its activator). Every bundle here reads
 * the one database of global/dbsetting.xml: the default pool.
 */
public final class YssDbPoolFactory {

	private static final YssDbPoolFactory INSTANCE = new YssDbPoolFactory();

	private YssDbPoolFactory() {
	}

	public static YssDbPoolFactory getInstance() {
		return INSTANCE;
	}

	public DbPool getDbPool(Class<?> bundleClass) {
		return DbPoolFactory.getInstance().getPool();
	}
}

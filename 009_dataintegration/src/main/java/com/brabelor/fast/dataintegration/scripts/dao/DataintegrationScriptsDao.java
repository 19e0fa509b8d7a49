/*
 * GeneralDao subclass that adds no members of its own; the scripts service uses it only to get a
 * new connection and to execute literal SQL on it.
 */
package com.brabelor.fast.dataintegration.scripts.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

public class DataintegrationScriptsDao extends GeneralDao{
	
	public DataintegrationScriptsDao(DbPool dbpool, SQLBuilder sqlbuilder) {
		super(dbpool, sqlbuilder);
	}

}

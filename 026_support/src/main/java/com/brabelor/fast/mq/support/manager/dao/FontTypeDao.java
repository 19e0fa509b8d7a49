/*
 * Hands the pool and builder to the base DAO and casts the builder to FontTypeSqlBuilder, which
 * fails with ClassCastException for other builder types.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseDao;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

public class FontTypeDao extends MQBaseDao{
	private FontTypeSqlBuilder sqlBuilder;
	
	public FontTypeDao(DbPool pool,SQLBuilder sqlBuilder){
		super(pool,sqlBuilder);
		this.sqlBuilder = (FontTypeSqlBuilder)sqlBuilder;
	}
}

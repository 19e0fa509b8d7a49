/*
 * Builds a DAO over the given pool and builder, casting the builder to FontFamilySqlBuilder.
 * Passing another builder type throws ClassCastException.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseDao;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

public class FontFamilyDao extends MQBaseDao{
	private FontFamilySqlBuilder sqlBuilder;
	
	public FontFamilyDao(DbPool pool,SQLBuilder sqlBuilder){
		super(pool,sqlBuilder);
		this.sqlBuilder = (FontFamilySqlBuilder)sqlBuilder;
	}
}

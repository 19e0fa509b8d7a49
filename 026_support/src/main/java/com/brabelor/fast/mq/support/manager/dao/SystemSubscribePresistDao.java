/*
 * Passes the pool and builder to MQBaseDao and keeps the builder cast to
 * SystemSubscribePresistSqlBuilder; supplying another SQLBuilder type throws ClassCastException at
 * construction.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseDao;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

public class SystemSubscribePresistDao extends MQBaseDao{
	
    private SystemSubscribePresistSqlBuilder sqlBuilder;

    public SystemSubscribePresistDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
        this.sqlBuilder = (SystemSubscribePresistSqlBuilder) sqlBuilder;
    }

}

/*
 * Passes the pool and builder to MQBaseDao and keeps the builder under its concrete
 * SystemPublishPresistSqlBuilder type; passing any other SQLBuilder type makes the constructor
 * throw ClassCastException.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseDao;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

public class SystemPublishPresistDao extends MQBaseDao{
	
    private SystemPublishPresistSqlBuilder sqlBuilder;

    public SystemPublishPresistDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
        this.sqlBuilder = (SystemPublishPresistSqlBuilder) sqlBuilder;
    }

}

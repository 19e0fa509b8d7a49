/*
 * Passes the pool and builder to MQBaseDao and keeps the builder typed as
 * NoticePositionSqlBuilder. Passing any other builder type makes the constructor throw
 * ClassCastException.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseDao;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

public class NoticePositionDao extends MQBaseDao
{
    private NoticePositionSqlBuilder sqlBuilder;
    
    public NoticePositionDao(DbPool pool, SQLBuilder sqlBuilder)
    {
        super(pool, sqlBuilder);
        this.sqlBuilder = (NoticePositionSqlBuilder) sqlBuilder;
    }
}

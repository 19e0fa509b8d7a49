/*
 * Passes the pool and builder to MQBaseDao and keeps the builder typed as SubscriberSqlBuilder;
 * the cast throws ClassCastException for any other SQLBuilder.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseDao;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

public class SubscriberDao extends MQBaseDao {


    private SubscriberSqlBuilder sqlBuilder;
    
    
    public SubscriberDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
        this.sqlBuilder = (SubscriberSqlBuilder)sqlBuilder;
    }
}

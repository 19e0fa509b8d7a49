/*
 * Passes the pool and builder to MQBaseDao and keeps the builder cast to TopicSqlBuilder; any
 * other SQLBuilder type throws ClassCastException at construction.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseDao;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

public class TopicDao extends MQBaseDao{
	
    private TopicSqlBuilder sqlBuilder;

    public TopicDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
        this.sqlBuilder = (TopicSqlBuilder) sqlBuilder;
    }

}

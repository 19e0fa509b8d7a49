/*
 * Hands the pool and builder to MQBaseDao and keeps the builder cast to PublisherAppSqlBuilder.
 * Any other builder type throws ClassCastException.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseDao;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

public class PublisherAppDao extends MQBaseDao {

    private PublisherAppSqlBuilder sqlBuilder;

    public PublisherAppDao(DbPool dbPool, SQLBuilder sqlBuilder) {
        super(dbPool, sqlBuilder);
        this.sqlBuilder = (PublisherAppSqlBuilder) sqlBuilder;
    }

}

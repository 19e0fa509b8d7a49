/*
 * Hands the pool and builder to MQBaseDao and keeps the builder cast to PublisherSqlBuilder. Any
 * other builder type throws ClassCastException.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseDao;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

public class PublisherDao extends MQBaseDao {

    private PublisherSqlBuilder sqlBuilder;

    public PublisherDao(DbPool dbPool, SQLBuilder sqlBuilder) {
        super(dbPool, sqlBuilder);
        this.sqlBuilder = (PublisherSqlBuilder) sqlBuilder;
    }

}

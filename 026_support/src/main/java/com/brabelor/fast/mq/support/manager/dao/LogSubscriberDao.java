/*
 * Data access object for the subscribe-log table, built on MQBaseDao from a connection pool and a
 * SQL builder.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseDao;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

/**
 * 订阅日志数据访问对象
 *
 */
public class LogSubscriberDao extends MQBaseDao {
    // 保存sqlBuilder对象
    private LogSubscriberSqlBuilder sqlBuilder;

    /**
     * 创建LogSubscriberDao
     *
     * @param dbPoolPara  连接池
     * @param sqlBuildPar SQL构建对象
     */
    public LogSubscriberDao(DbPool dbPoolPara, SQLBuilder sqlBuildPar) {
        super(dbPoolPara, sqlBuildPar);
        // The builder passed in must be a LogSubscriberSqlBuilder; otherwise this cast throws
        // ClassCastException after the base constructor has already run.
        sqlBuilder = (LogSubscriberSqlBuilder) sqlBuildPar;
    }
}

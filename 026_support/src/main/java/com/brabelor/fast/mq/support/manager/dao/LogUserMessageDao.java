/*
 * Data access object for the user-message table, built on MQBaseDao from a connection pool and a
 * SQL builder.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseDao;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

/**
 * 用户消息数据访问对象
 *
 */
public class LogUserMessageDao extends MQBaseDao {
    // 保存sqlBuilder对象
    private LogUserMessageSqlBuilder sqlBuilder;

    /**
     * 创建LogUserMessageDao
     *
     * @param dbPoolPara  连接池
     * @param sqlBuildPar SQL构建对象
     */
    public LogUserMessageDao(DbPool dbPoolPara, SQLBuilder sqlBuildPar) {
        super(dbPoolPara, sqlBuildPar);
        // The builder passed in must be a LogUserMessageSqlBuilder, or this cast throws
        // ClassCastException once the base constructor has finished.
        sqlBuilder = (LogUserMessageSqlBuilder) sqlBuildPar;
    }
}

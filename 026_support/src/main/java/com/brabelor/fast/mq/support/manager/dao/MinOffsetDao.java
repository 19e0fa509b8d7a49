/*
 * Data access object for the minimum-offset table, built on MQBaseDao from a connection pool and a
 * SQL builder.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseDao;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

/**
 * 最小偏移量数据访问对象
 *
 */
public class MinOffsetDao extends MQBaseDao {
    // 保存sqlBuilder对象
    private MinOffsetSqlBuilder sqlBuilder;

    /**
     * 创建MinOffsetDao
     *
     * @param dbPoolPara  连接池
     * @param sqlBuildPar SQL构建对象
     */
    public MinOffsetDao(DbPool dbPoolPara, SQLBuilder sqlBuildPar) {
        super(dbPoolPara, sqlBuildPar);
        // The builder passed in must be a MinOffsetSqlBuilder, or this cast throws
        // ClassCastException.
        sqlBuilder = (MinOffsetSqlBuilder) sqlBuildPar;
    }
}

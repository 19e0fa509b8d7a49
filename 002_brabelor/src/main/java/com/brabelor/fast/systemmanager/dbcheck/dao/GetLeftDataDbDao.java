/*
 * Data access object for the database check module; it adds nothing to GeneralDao and only passes
 * the pool and SQL builder up to it.
 */
package com.brabelor.fast.systemmanager.dbcheck.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

public class GetLeftDataDbDao  extends GeneralDao{
    /**
     * 构造函数
     * @param dbCon DbPool
     * @param sqlBuilder SQLBuilder
     */
    public GetLeftDataDbDao(DbPool dbCon, SQLBuilder sqlBuilder) {
        super(dbCon,sqlBuilder);
    }
    
}

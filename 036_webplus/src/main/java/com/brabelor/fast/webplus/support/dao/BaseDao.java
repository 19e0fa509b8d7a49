/*
 * Abstract base for the module's DAOs; it only passes the pool and the SQL builder on to the
 * platform's GeneralDao constructor.
 */
package com.brabelor.fast.webplus.support.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

/**
 * webplus业务dao的基类
 */
public abstract class BaseDao extends GeneralDao {

    public BaseDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
    }
}

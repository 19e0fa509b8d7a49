/*
 * Creates a GeneralDao over the given connection pool and SQL builder.
 */
package com.brabelor.fast.task.automatic.process.instance.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

public class ProcInstTaskStatusDao extends GeneralDao {
    private ProcInstTaskStatusSqlBuilder procInstTaskStatusSqlBuilder;
    public ProcInstTaskStatusDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
        // Keeps the builder cast to ProcInstTaskStatusSqlBuilder; any other SQLBuilder type fails
        // with ClassCastException at construction.
        this.procInstTaskStatusSqlBuilder = (ProcInstTaskStatusSqlBuilder)sqlBuilder;
    }
}

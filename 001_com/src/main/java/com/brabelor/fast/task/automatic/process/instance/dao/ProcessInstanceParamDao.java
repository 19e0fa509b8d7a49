/*
 * Contains only a constructor, which casts the given builder to ProcessInstanceParamSqlBuilder;
 * any other builder type fails with ClassCastException at construction.
 */
package com.brabelor.fast.task.automatic.process.instance.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

public class ProcessInstanceParamDao extends GeneralDao
{	
	private ProcessInstanceParamSqlBuilder processInstanceParamSqlBuilder;
	
    public ProcessInstanceParamDao(DbPool dbPool, SQLBuilder sQLBuilder)
    {
        super(dbPool, sQLBuilder);
        processInstanceParamSqlBuilder=(ProcessInstanceParamSqlBuilder)sQLBuilder;
    }
    
}

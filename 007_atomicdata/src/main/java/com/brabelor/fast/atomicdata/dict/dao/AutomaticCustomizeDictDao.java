/*
 * Extends GeneralDao and keeps its SQL builder, downcast to AutomaticCustomizeDictSqlBuilder, in a
 * public field.
 */
package com.brabelor.fast.atomicdata.dict.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

public class AutomaticCustomizeDictDao extends GeneralDao
{
	public AutomaticCustomizeDictDao(DbPool pool, SQLBuilder sqlBuilder)
    {
		super(pool, sqlBuilder);
		dictCustomSqlBuilder = (AutomaticCustomizeDictSqlBuilder) sqlBuilder;
    }

    /**
     * The null initializer runs before the constructor body, so it never overwrites the builder
     * assigned there, even though it appears later in the file.
     */
    public AutomaticCustomizeDictSqlBuilder dictCustomSqlBuilder = null;
}

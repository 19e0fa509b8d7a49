/*
 * Mail-policy DAO that hands the pool and builder to GeneralDao and keeps the builder cast to
 * AutoMailPolicySqlBuilder; any other SQLBuilder type fails the cast with ClassCastException.
 */
package com.brabelor.fast.task.automatic.process.mail.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

public class AutoMailPolicyDao extends GeneralDao {


    private AutoMailPolicySqlBuilder policySqlBuilder = null;

    public AutoMailPolicyDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
        policySqlBuilder = (AutoMailPolicySqlBuilder) sqlBuilder;
    }

}

/*
 * DAO for the persistence table that inherits all delete, update and query behaviour from
 * MQBaseDao; its constructor casts the builder, so any SQLBuilder other than
 * UserUserPresistSqlBuilder throws ClassCastException.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseDao;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

public class UserUserPresistDao extends MQBaseDao{
    private UserUserPresistSqlBuilder sqlBuilder;
    public UserUserPresistDao(DbPool pool, SQLBuilder sqlBuilder){
        super(pool , sqlBuilder);
        this.sqlBuilder = (UserUserPresistSqlBuilder) sqlBuilder;

    }
}

package com.brabelor.framework.task.parameta.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.sql.Connection;
import java.sql.PreparedStatement;

/**
 * 任务项参数定义持久层
 */
public class ParamMetaDao extends GeneralDao {

	public ParamMetaDao(DbPool pool, SQLBuilder sqlbuilder) {
		super(pool, sqlbuilder);
	}

	/**
	 * Deletes the parameter definitions of a system's items on the caller's connection (the caller
	 * owns the transaction).
	 */
	public void deleteBySystem(String sysId, Connection conn) throws Exception {
		PreparedStatement st = null;
		try {
			st = conn.prepareStatement(((ParamMetaSqlBuilder) this.sqlbuilder).buildDeleteSqlBySysID(this.dbNameResolver));
			st.setString(1, sysId);
			st.executeUpdate();
		} finally {
			this.closeStatementFinal(st);
		}
	}
}

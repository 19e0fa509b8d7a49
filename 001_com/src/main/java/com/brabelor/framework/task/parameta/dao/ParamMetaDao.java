package com.brabelor.framework.task.parameta.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.task.xmlPojo.Param;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import com.brabelor.framework.api.util.FileCRC32CompareUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.UUID;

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

	/**
	 * Writes the parameter definitions an item declares (its paramMeta), one row each under the item's id, so
	 * that deleteBySystem finds them again; on the caller's connection.
	 */
	public void insert(TaskItem item, Connection conn) throws Exception {
		if (item.getParamMeta() == null) {
			return;
		}
		PreparedStatement st = null;
		try {
			st = conn.prepareStatement(this.sqlbuilder.buildInsertSql(this.dbNameResolver));
			for (Param p : item.getParamMeta()) {
				st.setString(1, FileCRC32CompareUtil.getCRC32Value(UUID.randomUUID().toString()));
				st.setString(2, item.getId());
				st.setString(3, p.getKey() == null ? " " : p.getKey());
				st.setString(4, p.getCode());
				st.setString(5, p.getName() == null ? " " : p.getName());
				st.addBatch();
			}
			st.executeBatch();
		} finally {
			this.closeStatementFinal(st);
		}
	}
}

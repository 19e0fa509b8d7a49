/*
 * Reads and writes per-user MAC rows in T_S_USER_MAC through the inherited query, execute and
 * insert helpers, taking SQL text from the builder given to the constructor. The save-button path
 * deletes each listed user's old rows and inserts the list on one new connection in a single
 * transaction, while the other methods each make one helper call.
 */
package com.brabelor.fast.atomicdata.user.dao;

import com.brabelor.fast.atomicdata.dao.AtomicdataDao;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.platform.support.system.user.pojo.UserMACs;

import java.sql.Connection;
import java.util.List;

/**
 * 用户MAC地址（T_S_USER_MAC）数据访问
 */
public class UserMACsDao extends AtomicdataDao {

	private UserMACsSqlBuilder macSqlBuilder = null;

	public UserMACsDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		// The cast requires the builder to be a UserMACsSqlBuilder; any other SQLBuilder throws
		// ClassCastException here.
		macSqlBuilder = (UserMACsSqlBuilder) sqlBuilder;
	}

	public String insertMAC(List<UserMACs> list) {
		this.insert(list);
		return "true";
	}

	/** 保存按钮：先删除这些用户原有的MAC，再新增，同一事务 */
	public String insertMACByBtnSave(List<UserMACs> list) {
		Connection conn = null;
		boolean bTrans = false;
		try {
			conn = this.loadNewConnection();
			conn.setAutoCommit(false);
			bTrans = true;
			for (UserMACs mac : list) {
				// Every listed user's old rows are deleted before any of the new rows is inserted.
				execute(conn, macSqlBuilder.getDeleteByUserCodeSql(), mac.getC_USER_CODE());
			}
			this.insert(list, conn);
			conn.commit();
			conn.setAutoCommit(true);
			bTrans = false;
			return "true";
		} catch (DataAccessException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new DataAccessException("保存失败：" + ex.getMessage(), ex);
		} finally {
			this.endTransFinal(conn, bTrans);
			this.releaseConnection(conn);
		}
	}

	public List<UserMACs> queryAllUserMAC() {
		return queryList(macSqlBuilder.getAllMACSql(), UserMACs.class);
	}

	public List<UserMACs> queryMACByUserCode(String userCode) {
		return queryList(macSqlBuilder.getMACByUserCodeSql(), UserMACs.class, userCode);
	}

	public String deleteMAC(String userCode) {
		execute(macSqlBuilder.getDeleteByUserCodeSql(), userCode);
		return "true";
	}
}

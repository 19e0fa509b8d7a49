/*
 * Replaces and lists the variables of an automatic process through one AutomaticProcessVarDao
 * built in the constructor over the shared pool. deleteAndInsert runs the delete and the insert on
 * a single connection with auto-commit off, commits once both return, and rolls back if either
 * throws. Queries go straight to the DAO, which manages its own connection.
 */
package com.brabelor.fast.task.automatic.process.var.service.impl;

import com.brabelor.fast.task.automatic.process.var.dao.AutomaticProcessVarDao;
import com.brabelor.fast.task.automatic.process.var.dao.AutomaticProcessVarSqlBuilder;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessVar;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessVarService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

public class AutomaticProcessVarService extends ServiceBus<AutomaticProcessVarService> implements IAutomaticProcessVarService {

	private AutomaticProcessVarDao  automaticProcessVarDao = null;

	public AutomaticProcessVarService() {
		this.automaticProcessVarDao = new AutomaticProcessVarDao(DbPoolFactory.getInstance().getPool(), new AutomaticProcessVarSqlBuilder());
		// The same DAO is also stored in the inherited dao field, so inherited operations and this
		// class use one instance.
		this.dao = this.automaticProcessVarDao;
	}

	@Override
	public void deleteAndInsert(String porcessCode, List<BasePojo> autoProcessVars){

		Connection conn = null;
		try {

			conn = this.automaticProcessVarDao.loadNewConnection();
		    conn.setAutoCommit(false);

		    // The delete runs before the insert; in the reverse order the delete would remove the
		    // new rows that carry this process code.
		    this.automaticProcessVarDao.deleteVarByProcessCode(conn , porcessCode);
		    this.automaticProcessVarDao.insert(autoProcessVars ,conn);

			// Commit the pending delete and insert, then switch auto-commit back on.
			conn.commit();
			conn.setAutoCommit(true);

		} catch (Exception e) {

            // On any failure the work is rolled back and logged, and the failure is rethrown to
            // the caller.
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException e1) {
            }
            logger.error("deleteAndInsert失败",e);
            throw new YssRuntimeException(e);
		}finally{

			// Runs after the commit or the rollback, so the connection is released on both paths.
			DbFun.releaseConnection(conn);
		}
	}

	@Override
	public List<AutoProcessVar> queryVarByProcessCode(String processCode) {
		
		return this.automaticProcessVarDao.queryVarByProcessCode(processCode);
	}
}

/*
 * Renames the function code ReportGroup to ExportReportGroup in eight tables by running fixed
 * UPDATE statements on one connection inside a single transaction. The constructor binds the DAO
 * to the pool registered for DIFastActivator. excuteScripts then builds the statement list, runs
 * the statements in list order and commits, or rolls back when any statement fails. Errors are
 * logged and not rethrown, so a caller cannot tell success from failure.
 */
package com.brabelor.fast.dataintegration.scripts.impl;

import com.brabelor.fast.dataintegration.activator.DIFastActivator;
import com.brabelor.fast.dataintegration.scripts.IDataintegrationScriptsService;
import com.brabelor.fast.dataintegration.scripts.dao.DataintegrationScriptsDao;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.YssDbPoolFactory;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

public class DataintegrationScriptsService implements IDataintegrationScriptsService{
	
	//日志处理类
	private Logger logger =  LogManager.getLogger(this.getClass());
	
	private DataintegrationScriptsDao dao = null;
	
	public DataintegrationScriptsService() throws Exception {
		// No SQLBuilder is passed because this service only calls loadNewConnection and executeSql
		// with literal SQL; the constructor throws if the pool lookup fails.
		this.dao = new DataintegrationScriptsDao(YssDbPoolFactory.getInstance().getDbPool(DIFastActivator.class), null);
	}

	@Override
	public void excuteScripts() {
		List<String> scripts = buildBUG319419Script();
		Connection conn = null;
		try {
			conn = dao.loadNewConnection();
			// Autocommit is turned off so the eight updates succeed or fail together; without it,
			// a failure partway through would leave some tables renamed and others not.
			conn.setAutoCommit(false);
			for(String sql : scripts) {
				dao.executeSql(sql,conn);
			}
			conn.commit();
			// Autocommit is switched back on before the finally block hands the connection to
			// DbFun.releaseConnection.
			conn.setAutoCommit(true);
		} catch (Exception e) {
			logger.error("执行私有脚本错误：",e);
			// conn is still null when loadNewConnection itself failed, and then there is nothing
			// to roll back.
			if(conn != null) {
				try {
					conn.rollback();
					conn.setAutoCommit(true);
				} catch (Exception ex) {
					logger.error("执行私有脚本错误：",ex);
				}
			}
		}finally {
			if(conn != null) {
				DbFun.releaseConnection(conn);
			}
		}
		
	}
	
	
	// 将各权限相关表中的功能代码 ReportGroup 改为 ExportReportGroup
	private List<String> buildBUG319419Script() {
		// Each WHERE clause matches only the old code, so a second run updates zero rows. Two of
		// the tables hold the code in C_CODE and C_LIC_RES_CODE rather than in C_FUN_CODE.
		List<String> scripts = new ArrayList<>();
		scripts.add("update t_s_fun set C_FUN_CODE = 'ExportReportGroup' where C_FUN_CODE = 'ReportGroup'");
		scripts.add("update t_s_Fun_Rights set C_FUN_CODE = 'ExportReportGroup' where C_FUN_CODE = 'ReportGroup'");
		scripts.add("update t_s_post_rights set C_FUN_CODE = 'ExportReportGroup' where C_FUN_CODE = 'ReportGroup'");
		scripts.add("update  t_s_replace_post_detail set C_FUN_CODE = 'ExportReportGroup' where C_FUN_CODE = 'ReportGroup'");
		scripts.add("update  t_s_fun_custom set C_FUN_CODE = 'ExportReportGroup' where C_FUN_CODE = 'ReportGroup'");
		scripts.add("update  t_s_fun_function set C_CODE = 'ExportReportGroup' where C_CODE = 'ReportGroup'");
		scripts.add("update  t_s_lic_res_detail set C_LIC_RES_CODE = 'ExportReportGroup' where C_LIC_RES_CODE = 'ReportGroup'");
		scripts.add("update  t_s_user_post_edit set C_FUN_CODE = 'ExportReportGroup' where C_FUN_CODE = 'ReportGroup'");
		return scripts;
	}

}

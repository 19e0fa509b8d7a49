/*
 * Reads and deletes report condition definitions in the T_R_TREP_DEF_COND table. Deletion runs on
 * a connection supplied by the caller, so it can join the caller's transaction. Reading opens and
 * releases its own pooled connection. The read returns definitions grouped by report code.
 */
package com.brabelor.fast.dataintegration.trep.deploy.dao.deploy;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.db.OraDbTool;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.deploy.ConditionDefine;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.deploy.ExportReport;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConditionDefineDao extends GeneralDao {

	public ConditionDefineDao(DbPool dbPool, SQLBuilder sqlBuilder) {
		super(dbPool, sqlBuilder);
	}
	
	/**
	 * Batches one delete per export report, so every condition row of those report codes goes in a
	 * single executeBatch. The caller owns the connection and its commit. An empty list executes
	 * an empty batch. Exceptions are rethrown after the statement is closed.
	 */
	public void deleteByCode(List<ExportReport> exportReports, Connection conn) throws Exception{

		PreparedStatement pst = null;
		String sql = "";
		
		try {
			sql = "DELETE FROM T_R_TREP_DEF_COND WHERE C_REP_CODE = ?";
			pst = conn.prepareStatement(sql);
			for(ExportReport exportReport:exportReports){
				pst.setString(1, exportReport.getReportCode());
				pst.addBatch();
			}
			pst.executeBatch();
			pst.clearBatch();
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeStatementFinal(pst);
		}	
	}
	
	/**
	 * Loads all condition definitions except the excluded types into a map from report code to its
	 * definitions, in result-set order. It uses its own connection, so it sees only committed data
	 * from other sessions.
	 */
	public Map<String,List<ConditionDefine>> getConditionDefineMap(){
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		Map<String,List<ConditionDefine>> conditionMap = new HashMap<String,List<ConditionDefine>>();
		List<ConditionDefine> conditionList = null;
		try {
			conn = loadNewConnection();
			// Uses table(?) to unnest the bound array, so the excluded type list can be passed as
			// one parameter instead of a growing IN list.
			String sql = "select a.* from T_R_TREP_DEF_COND a where a.c_fd_type not in (select * from table(?))";
			pst = conn.prepareStatement(sql);
			// Passes the comma-separated type names to OraDbTool, and the result is bound as the
			// SQL array behind table(?).
			pst.setArray(1,OraDbTool.newInstance().sqlOverLongCondition("betweenDate,port_m,port_s,beginDate,endDate,headName,id", conn));
			rs = pst.executeQuery();
			ConditionDefine conditionDefine = null;
			while (rs.next()) {
				conditionDefine = new ConditionDefine();
				conditionDefine.setReportCode(rs.getString("c_rep_code"));
				conditionDefine.setCode(rs.getString("c_fd_code"));
				conditionDefine.setDataSource(rs.getString("c_fd_src"));
				conditionDefine.setDefaultValue(rs.getString("c_fd_default"));
				conditionDefine.setLabel(rs.getString("c_fd_label"));
				conditionDefine.setType(rs.getString("c_fd_type"));
				// Groups rows by report code. The first row for a code creates its list, and later
				// rows append to that list. For example, rows for codes A, B, A give A with two
				// entries and B with one.
				if(conditionMap.get(conditionDefine.getReportCode()) != null){
					conditionMap.get(conditionDefine.getReportCode()).add(conditionDefine);
				}else{
					conditionList = new ArrayList<ConditionDefine>();
					conditionList.add(conditionDefine);
					conditionMap.put(conditionDefine.getReportCode(), conditionList);
				}
			}
		} catch (Exception ex) {
			// Wraps any failure in a DataAccessException with the original message appended and
			// the cause kept.
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			// Releases resources in reverse order of opening: result set, statement, then
			// connection.
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return conditionMap;
	}
}

/*
 * Reads automation run results per port code from the database and folds them into one result
 * object per port. queryData and queryAutoPortCodes first fill temporary tables through
 * AutomaticHepler, then write the requested port codes (and, for web clients, column definitions)
 * into R_S_FAST_CODE and R_T_AUTO_DATA. Each then runs SQL from the builder on the same connection
 * and transaction, binding values in the exact order that SQL expects. setResult merges rows so
 * that each port keeps its highest instance status and gathers per-column task statuses. Work is
 * committed on success, and any exception is rethrown as DataAccessException.
 */
package com.brabelor.fast.task.automatic.kjdp.dao;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.automatic.util.AutomaticDimensionCacheHelper;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutoKjdpColData;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutomaticKJDPMutiPojo;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class AutomaticKJDPPMutiDao extends GeneralDao {

	
	/**
	 * Same object as the builder passed to the superclass, kept with its concrete type so the
	 * query-specific SQL methods can be called.
	 */
	private AutomaticKJDPMutiSqlBuilder automaticKJDPPMutiSqlBuilder;

	public AutomaticKJDPPMutiDao(DbPool pool, SQLBuilder sqlBulider) {
	    super(pool, sqlBulider);

	    // The builder handed in must be an AutomaticKJDPMutiSqlBuilder; any other SQLBuilder fails
	    // here with a ClassCastException.
	    this.automaticKJDPPMutiSqlBuilder = (AutomaticKJDPMutiSqlBuilder) sqlBulider;
	}
	
		
	/**
	 * 查询自动化执行数据
	 * 
	 * @return
	 */
	public List<AutomaticKJDPMutiPojo> queryData(HashMap<String, Object> paraMap) {
		List<AutomaticKJDPMutiPojo> results = new ArrayList<AutomaticKJDPMutiPojo>();
		Connection conn = null;
		PreparedStatement pstmt = null, psTemp = null, pstTemp = null;
		ResultSet rs = null;
		String sql = "";
		try {
			conn = this.loadNewConnection();
			// Auto-commit is off so the temp-table inserts below and the main query share one
			// transaction and the query sees those rows.
			conn.setAutoCommit(false);
			// 先将所有的组合和任务节点的信息都查询出来
			AutomaticHepler.extractAllDataFromDimensionToTempTable(conn, false, false, null, true);
		
			if(paraMap.containsKey("PORT_CODES")) {
				// Port codes come as one pipe-separated string; "A||B" gives the tokens A, "" and
				// B, and the empty token is skipped by the loop.
				String[] posts = paraMap.get("PORT_CODES").toString().split("\\|");
				if(posts!=null && posts.length > 0) {
					String tmpSql = " INSERT INTO R_S_FAST_CODE(C_CODE) VALUES(?) ";
					psTemp = conn.prepareStatement(tmpSql);
					for (String code : posts) {
						if(StringUtil.IsNullOrEmpty(code)) {continue;}
						psTemp.setString(1, code);
						psTemp.addBatch();
					}
					psTemp.executeBatch();
					psTemp.clearBatch();
				}
			}
					
			if (paraMap.containsKey("CLIENT_WEB") && "true".equalsIgnoreCase(String.valueOf(paraMap.get("CLIENT_WEB"))) 
					&& paraMap.containsKey("COL_DATA")) {
				// COL_DATA is serialised back to JSON and parsed into column objects, so it may
				// arrive as a list of maps or as a JSON string.
				List<AutoKjdpColData> tempList = JsonUtil.toList(JsonUtil.toString(paraMap.get("COL_DATA")), AutoKjdpColData.class);
				if(tempList != null && tempList.size() > 0) {
					String tmpSql = " INSERT INTO R_T_AUTO_DATA (C_DATA_NAME,C_DATA_CODE,C_DATA_CODE_P,C_DATA_TYPE) VALUES(?, ?, ?, ?) ";
					pstTemp = conn.prepareStatement(tmpSql);
					for (AutoKjdpColData temp: tempList) {
						// A column with no name or no code is not inserted; parent code and type
						// may be empty.
						if(StringUtil.IsNullOrEmpty(temp.getC_DATA_NAME()) || StringUtil.IsNullOrEmpty(temp.getC_DATA_CODE())) {continue;}
						pstTemp.setString(1, temp.getC_DATA_NAME());
						pstTemp.setString(2, temp.getC_DATA_CODE());
						pstTemp.setString(3, temp.getC_DATA_CODE_P());
						pstTemp.setString(4, temp.getC_DATA_TYPE());
						pstTemp.addBatch();
					}
					pstTemp.executeBatch();
					pstTemp.clearBatch();
				}
			}
					
			sql = automaticKJDPPMutiSqlBuilder.getquerySql(paraMap);
			pstmt = conn.prepareStatement(sql);

			// The placeholders are bound strictly in order, so any change to the builder's SQL for
			// the same paraMap keys must be matched here.
			int iIndex = 1;
			// Non-web callers bind the same three values twice because the generated SQL holds two
			// matching groups of placeholders. "11" is chosen only when PARAM_SOURCE is
			// ITTechnologyWorkSpace, otherwise "1".
			if (!paraMap.containsKey("CLIENT_WEB") ||!"true".equalsIgnoreCase(String.valueOf(paraMap.get("CLIENT_WEB")))) {		
				if (paraMap.containsKey("PARAM_SOURCE") && "ITTechnologyWorkSpace".equalsIgnoreCase(paraMap.get("PARAM_SOURCE").toString())){
					pstmt.setString(iIndex++, "11");
				}
				else{
					pstmt.setString(iIndex++, "1");
				}
				pstmt.setString(iIndex++, paraMap.get("C_USER_CODE") == null ? "" : String.valueOf(paraMap.get("C_USER_CODE")));
				pstmt.setString(iIndex++, paraMap.get("PARAM_SOURCE").toString());	
			}
			if (!paraMap.containsKey("CLIENT_WEB") ||!"true".equalsIgnoreCase(String.valueOf(paraMap.get("CLIENT_WEB")))) {	
				if (paraMap.containsKey("PARAM_SOURCE") && "ITTechnologyWorkSpace".equalsIgnoreCase(paraMap.get("PARAM_SOURCE").toString())){
					pstmt.setString(iIndex++, "11");
				}
				else{
					pstmt.setString(iIndex++, "1");
				}
				pstmt.setString(iIndex++, paraMap.get("C_USER_CODE") == null ? "" : String.valueOf(paraMap.get("C_USER_CODE")));
				pstmt.setString(iIndex++, paraMap.get("PARAM_SOURCE").toString());
			}
			// The user code is bound only when OWN_PORTS is present, which shifts the index of the
			// EXE_DATE placeholder that follows.
			if(paraMap.containsKey("OWN_PORTS")) {
				pstmt.setString(iIndex++, paraMap.get("C_USER_CODE") == null ? "" : String.valueOf(paraMap.get("C_USER_CODE")));
			}
			// EXE_DATE is always the last placeholder; when it is missing it is bound as an empty
			// string.
			pstmt.setString(iIndex++, paraMap.get("EXE_DATE") == null ? "" : String.valueOf(paraMap.get("EXE_DATE")));
			
			rs = pstmt.executeQuery();
			// Keyed by port code, so several rows for one port end up in a single result object.
			Map<String, AutomaticKJDPMutiPojo> resultMap = new HashMap<String, AutomaticKJDPMutiPojo>();
			while (rs.next()) {
				this.setResult(rs, resultMap);
			}
			
			// 如果有状态查询条件，需要对结果进行过滤
			if(paraMap.containsKey("C_STATUS")) {
				String status = paraMap.get("C_STATUS") == null ? "" : String.valueOf(paraMap.get("C_STATUS"));
				for (Map.Entry<String, AutomaticKJDPMutiPojo> entry : resultMap.entrySet()) {
					// The filter splits on runs of non-digits, so "1000,4000" yields
					// ["1000","4000"]. The match is on exact strings, and stored statuses come
					// from getInt, so "1000" matches but "01000" does not.
					if(Arrays.asList(status.split("\\D+")).contains(entry.getValue().getC_INSTANCE_STATUS())) {
						results.add(entry.getValue());
					}
				}
			} else {
				// With no status filter, every merged port is returned, in HashMap order with no
				// sorting.
				results.addAll(resultMap.values());
			}			
			conn.commit();
			conn.setAutoCommit(true);
		} catch (Exception ex) {
			// The rollback undoes the temp-table inserts together with the rest of the
			// transaction.
			try{conn.rollback();}catch(SQLException e){}
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt, psTemp);
			this.closeStatementFinal(pstTemp);
			this.releaseConnection(conn);
		}

		return results;
	}
	
	/**
	 * Same steps as queryData, without the column data, the status filter or the merging: one port
	 * code string per result row, duplicates included.
	 */
	public List<String> queryAutoPortCodes(HashMap<String, Object> paramMap) {
		List<String> results = new ArrayList<String>();
		Connection conn = null;
		PreparedStatement pstmt = null, psTemp = null;
		ResultSet rs = null;
		String sql = "";
		try {
			conn = this.loadNewConnection();
			conn.setAutoCommit(false);
			// 先将所有的组合和任务节点的信息都查询出来
			AutomaticHepler.extractAllDataFromDimensionToTempTable(conn, false, false, null, true);
		
			if(paramMap.containsKey("PORT_CODES")) {
				String[] posts = paramMap.get("PORT_CODES").toString().split("\\|");
				if(posts!=null && posts.length > 0) {
					String tmpSql = " INSERT INTO R_S_FAST_CODE(C_CODE) VALUES(?) ";
					psTemp = conn.prepareStatement(tmpSql);
					for (String code : posts) {
						if(StringUtil.IsNullOrEmpty(code)) {continue;}
						psTemp.setString(1, code);
						psTemp.addBatch();
					}
					psTemp.executeBatch();
					psTemp.clearBatch();
				}
			}
			
			sql = automaticKJDPPMutiSqlBuilder.queryAutoPortCodes(paramMap);
			pstmt = conn.prepareStatement(sql);

			int iIndex = 1;
			// Binding order must match queryAutoPortCodes SQL: the optional user code first, then
			// the execution date.
			if(paramMap.containsKey("OWN_PORTS")) {
				pstmt.setString(iIndex++, paramMap.get("C_USER_CODE") == null ? "" : String.valueOf(paramMap.get("C_USER_CODE")));
			}
			pstmt.setString(iIndex++, paramMap.get("EXE_DATE") == null ? "" : String.valueOf(paramMap.get("EXE_DATE")));

			rs = pstmt.executeQuery();
			while (rs.next()) {
				results.add(rs.getString("c_select_value"));
			}			
			
			conn.commit();
			conn.setAutoCommit(true);
		} catch (Exception ex) {
			try{conn.rollback();}catch(SQLException e){}
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.closeStatementFinal(psTemp);
			this.releaseConnection(conn);
		}
		
		return results;
	}
	/**
	 * 处理记录集
	 * @param rs
	 * @param resultMap
	 * @throws SQLException
	 */
	private void setResult(ResultSet rs, Map<String, AutomaticKJDPMutiPojo> resultMap) throws SQLException {
		
		// Rows are grouped by c_select_value; a row with an empty value contributes nothing.
		String port = rs.getString("c_select_value");
		if(StringUtil.IsNullOrEmpty(port)) {return;}
		
		AutomaticKJDPMutiPojo ojbAutomaticKJDPMutiPojo = resultMap.get(port);
		
		if(ojbAutomaticKJDPMutiPojo == null) {
			
			ojbAutomaticKJDPMutiPojo = new AutomaticKJDPMutiPojo();
			resultMap.put(port, ojbAutomaticKJDPMutiPojo);
			
			// The first row for a port seeds all fields. Its task id and name are not trimmed,
			// unlike values taken from later rows.
			ojbAutomaticKJDPMutiPojo.setC_CURRENT_TASK_ID(rs.getString("current_task_id"));
			ojbAutomaticKJDPMutiPojo.setC_CURRENT_TASK_NAME(rs.getString("current_task_name"));
			ojbAutomaticKJDPMutiPojo.setC_INSTANCE_STATUS(rs.getInt("instance_status") + "");
			ojbAutomaticKJDPMutiPojo.setC_PORT_CODE(rs.getString("c_select_value"));
		} else {
			
			// 已经存在该组合的记录，保留状态值较大的一条
			String current_task_id = rs.getString("current_task_id");
			// Later rows for a port replace the status and current task only when their status is
			// higher.
			if(current_task_id != null) {current_task_id = current_task_id.trim();}
			
			String current_task_name = rs.getString("current_task_name");
			if(current_task_name != null) {current_task_name = current_task_name.trim();}
			
			String instance_status = rs.getInt("instance_status") + "";
			// getInt returns 0 for SQL NULL, so a null status becomes "0" rather than an empty
			// string.
			if(instance_status != null) {instance_status = instance_status.trim();}
			
			if(!StringUtil.IsNullOrEmpty(instance_status)) {
				
				if(StringUtil.IsNullOrEmpty(ojbAutomaticKJDPMutiPojo.getC_INSTANCE_STATUS())) {
					ojbAutomaticKJDPMutiPojo.setC_INSTANCE_STATUS(instance_status);
					// A winning row with empty task id or name leaves the earlier values in place.
					if (!StringUtil.IsNullOrEmpty(current_task_id))
						ojbAutomaticKJDPMutiPojo.setC_CURRENT_TASK_ID(current_task_id);
					if (!StringUtil.IsNullOrEmpty(current_task_name))
						ojbAutomaticKJDPMutiPojo.setC_CURRENT_TASK_NAME(current_task_name);
				} else {
					// Status is compared as a number, so "4000" ranks above "900".
					// Task id and name follow only the winning row.
					if(Integer.parseInt(instance_status) > Integer.parseInt(ojbAutomaticKJDPMutiPojo.getC_INSTANCE_STATUS())) {
						ojbAutomaticKJDPMutiPojo.setC_INSTANCE_STATUS(instance_status);
						if (!StringUtil.IsNullOrEmpty(current_task_id))
							ojbAutomaticKJDPMutiPojo.setC_CURRENT_TASK_ID(current_task_id);
						if (!StringUtil.IsNullOrEmpty(current_task_name))
							ojbAutomaticKJDPMutiPojo.setC_CURRENT_TASK_NAME(current_task_name);
					}
				}
				
			}
		}

		// Unlike status, the instance id is overwritten by any later row that has a non-empty one,
		// whatever its status.
		String current_instance_id = rs.getString("c_instance_id");
		if (!StringUtil.IsNullOrEmpty(current_instance_id))
			current_instance_id = current_instance_id.trim();
		if (!StringUtil.IsNullOrEmpty(current_instance_id))
			ojbAutomaticKJDPMutiPojo.setC_CURRENT_INSTANCE_ID(current_instance_id);

		// One entry per N_ORDER column; a later row with the same order overwrites the earlier
		// task status. Example: rows (1,2) then (1,3) leave "1"->"3".
		ojbAutomaticKJDPMutiPojo.getColumnStatusMap().put(rs.getInt("N_ORDER") + "", rs.getInt("taskStatus") + "");
		// Change time is taken from whichever row is read last for this port, not from the row
		// with the highest status.
		ojbAutomaticKJDPMutiPojo.setChangeTime(rs.getTimestamp("changetime").getTime());
	}
	
	public List<AutoKjdpColData> queryAutoKjdpColData(List<String> columnIds){
		return null;
	}
	/**
	 * 查询单个组合的结果
	 * 
	 * @return
	 */

	public AutomaticKJDPMutiPojo queryMutiDataByPort(String prot, HashMap<String, String> paraMap) {

		// Returned as-is, empty, when the port has no linked process and no query is run.
		AutomaticKJDPMutiPojo results = new AutomaticKJDPMutiPojo();

		// 取该组合关联的流程，拼接不带版本号的流程代码
		HashSet<String> processSet = AutomaticDimensionCacheHelper.getProcessByPortCode(prot);
		if(processSet == null || processSet.isEmpty()) {return results;}
		
		AutoProcess objAutoProcess = null;
		// Builds a pipe-delimited list with pipes at both ends; processes A and B give "|A|B|"
		// (order follows HashSet iteration), which lets the SQL match whole codes.
		StringBuffer processCodeNoVerStr = new StringBuffer("|");
		for (String processCode : processSet) {
			objAutoProcess = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processCode);
			processCodeNoVerStr.append(objAutoProcess.getC_PROCESS_CODE_NOVERSION());
			processCodeNoVerStr.append("|");
		}

		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PreparedStatement psTemp = null;

		String sql = "";
		try {
			
			conn = this.loadNewConnection();
			conn.setAutoCommit(false);

			// Unlike the other queries, this one does not fill the temporary tables first.
			sql = automaticKJDPPMutiSqlBuilder.queryMutiDataByPort(paraMap);
			pstmt = conn.prepareStatement(sql);

			// Bind order: port, optional user code, the "11"/"1" flag, user code, source, process
			// list, date, process list again, then the port again.
			int iIndex = 1;
			pstmt.setString(iIndex++, prot);
			if(paraMap.containsKey("OWN_PORTS")) {
				pstmt.setString(iIndex++, paraMap.get("C_USER_CODE") == null ? "" : String.valueOf(paraMap.get("C_USER_CODE")));
			}
			if("ITTechnologyWorkSpace".equalsIgnoreCase(paraMap.get("PARAM_SOURCE").toString())) {
				pstmt.setString(iIndex++, "11");
			} else {
				pstmt.setString(iIndex++, "1");				
			}
			pstmt.setString(iIndex++, paraMap.get("C_USER_CODE") == null ? "" : String.valueOf(paraMap.get("C_USER_CODE")));			
			pstmt.setString(iIndex++, paraMap.get("PARAM_SOURCE").toString());
			pstmt.setString(iIndex++, processCodeNoVerStr.toString());
			pstmt.setString(iIndex++, paraMap.get("EXE_DATE") == null ? "" : String.valueOf(paraMap.get("EXE_DATE")));
			pstmt.setString(iIndex++, processCodeNoVerStr.toString());
			pstmt.setString(iIndex++, prot);
			
			rs = pstmt.executeQuery();
			Map<String, AutomaticKJDPMutiPojo> resultMap = new HashMap<String, AutomaticKJDPMutiPojo>();
			while (rs.next()) {
				this.setResult(rs, resultMap);
			}
			// If no row matched this port, the result becomes null, replacing the empty object
			// created above.
			results = resultMap.get(prot);

			// For status 4000 the current task id and name are cleared to empty strings.
			if (results != null && "4000".equalsIgnoreCase(results.getC_INSTANCE_STATUS())) {
				results.setC_CURRENT_TASK_ID("");
				results.setC_CURRENT_TASK_NAME("");
			}

			conn.commit();
			conn.setAutoCommit(true);
		} catch (Exception ex) {

			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {

			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt, psTemp);
			this.releaseConnection(conn);
		}
		return results;
	}
}

/*
 * Reads the status of configured automation columns for a user and function from Oracle. It uses
 * SQL built by the AutomaticKJDPSingleSqlBuilder that the constructor receives and turns the rows
 * into AutomaticKJDPSinglePojo lists or a map of grouped codes. Each query method opens its own
 * connection and binds values in exactly the placeholder order of the matching builder string. It
 * closes the result set, statements and connection in finally. Two methods first batch-insert
 * helper rows into a staging table on the same connection, with autocommit off, so the select that
 * follows can join those rows before the commit.
 */
package com.brabelor.fast.task.automatic.kjdp.dao;

import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutoKjdpColData;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutomaticKJDPSinglePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.OraDbTool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 任务配置数据获取类
 */
public class AutomaticKJDPSingleDao extends GeneralDao {
	private AutomaticKJDPSingleSqlBuilder automaticKJDPSingleSqlBuilder;
	
	public AutomaticKJDPSingleDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		// The cast throws ClassCastException for any other SQLBuilder, so this DAO needs an
		// AutomaticKJDPSingleSqlBuilder, kept with its concrete type to reach the custom query
		// methods.
		automaticKJDPSingleSqlBuilder = (AutomaticKJDPSingleSqlBuilder) (sqlBuilder);
	}
	
	/**
	 * Returns one pojo per column, ordered by n_order, whose C_RESULT is the worst ranked status
	 * of that column's processes on EXE_DATE. When CLIENT_WEB is "true" and COL_DATA is present,
	 * the columns come from the caller's JSON rather than the saved column tables.
	 */
	public List<AutomaticKJDPSinglePojo> query(HashMap<String, Object> paraMap) {
		List<AutomaticKJDPSinglePojo> results = new ArrayList<>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		PreparedStatement psTemp = null;
		ResultSet rs = null;
		String sql = "";
		try {
			conn = loadNewConnection();
			// Autocommit is off so the staged R_T_AUTO_DATA rows and the select share one
			// transaction, and the select sees them.
			conn.setAutoCommit(false);
			if (paraMap.containsKey("CLIENT_WEB") && "true".equalsIgnoreCase(String.valueOf(paraMap.get("CLIENT_WEB")))
					&& paraMap.containsKey("COL_DATA")) {
				// 针对web，插入主表的数据，该表为非永久表
				List<AutoKjdpColData> tempList = JsonUtil.toList(JsonUtil.toString(paraMap.get("COL_DATA")),
						AutoKjdpColData.class);
				if (tempList != null && tempList.size() > 0) {
					String tmpSql = " INSERT INTO R_T_AUTO_DATA (C_DATA_NAME, C_DATA_CODE, C_DATA_TYPE) VALUES(?, ?, ?) ";
					psTemp = conn.prepareStatement(tmpSql);
					for (AutoKjdpColData temp : tempList) {
						// Entries without a name or code are skipped. C_DATA_TYPE becomes both
						// c_iden and, through to_number in the SQL, the sort order, so it must
						// hold numeric text.
						if (!StringUtil.IsNullOrEmpty(temp.getC_DATA_NAME()) && !StringUtil.IsNullOrEmpty(temp.getC_DATA_CODE())) {
							psTemp.setString(1, temp.getC_DATA_NAME());
							psTemp.setString(2, temp.getC_DATA_CODE());
							psTemp.setString(3, temp.getC_DATA_TYPE());
							psTemp.addBatch();
						}
					}
					psTemp.executeBatch();
					psTemp.clearBatch();
				}
			}
			sql = automaticKJDPSingleSqlBuilder.getquerySql(paraMap);
			pstmt = conn.prepareStatement(sql);
			// The binding order follows getquerySql. The non-web text takes c_type, c_user_code
			// and c_fun_code before the shared c_biz_start_time, while the web text takes only
			// c_biz_start_time. The CLIENT_WEB test here must therefore mirror the builder's test.
			int iIndex = 1;
			if (!paraMap.containsKey("CLIENT_WEB")
					|| !"true".equalsIgnoreCase(String.valueOf(paraMap.get("CLIENT_WEB")))) {
				if (paraMap.containsKey("PARAM_SOURCE")
						&& "ITTechnologyWorkSpace".equalsIgnoreCase(paraMap.get("PARAM_SOURCE").toString())) {
					// c_type is "12" for the ITTechnologyWorkSpace source and "2" for any other;
					// the other two bound queries repeat the same rule.
					pstmt.setString(iIndex++, "12");
				} else {
					pstmt.setString(iIndex++, "2");
				}
				pstmt.setString(iIndex++, paraMap.get("C_USER_CODE") == null ? "" : String.valueOf(paraMap.get("C_USER_CODE")));
				// PARAM_SOURCE is required on this path: a missing key throws
				// NullPointerException, which is rethrown below as DataAccessException.
				pstmt.setString(iIndex++, paraMap.get("PARAM_SOURCE").toString());
			}
			// A null EXE_DATE binds "", which Oracle treats as NULL. The equality on
			// c_biz_start_time then matches no instance, and every column falls back to 2000.
			pstmt.setString(iIndex++, paraMap.get("EXE_DATE") == null ? "" : String.valueOf(paraMap.get("EXE_DATE")));
			rs = pstmt.executeQuery();

			while (rs.next()) {
				AutomaticKJDPSinglePojo ojbAutomaticKJDPSinglePojo = new AutomaticKJDPSinglePojo();
				String iden = rs.getString("C_IDEN");
				ojbAutomaticKJDPSinglePojo.setId(iden);
				ojbAutomaticKJDPSinglePojo.setC_COL_NAME(rs.getString("C_COL_NAME"));
				ojbAutomaticKJDPSinglePojo.setC_RESULT(rs.getString("C_RESULT"));
				results.add(ojbAutomaticKJDPSinglePojo);
			}
			conn.commit();
			conn.setAutoCommit(true);
		} catch (Exception ex) {
			// Any failure, including one in the batch insert, surfaces as the unchecked
			// DataAccessException, while finally still closes both statements.
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt, psTemp);
			releaseConnection(conn);
		}

		return results;
	}

	/**
	 * 根据启动类型查询单个数据状态，大 in
	 *
	 * @param processCodeList
	 * @param paraMap
	 * @return
	 */
	public List<AutomaticKJDPSinglePojo> querySingleDataByStartType(ArrayList<String> processCodeList,
			HashMap<String, Object> paraMap) {
		List<AutomaticKJDPSinglePojo> results = new ArrayList<AutomaticKJDPSinglePojo>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		try {
			conn = loadNewConnection();
			// Values are bound as fun_code, c_type, c_user_code, the code array, then EXE_DATE,
			// matching the placeholder order of the builder's querySingleDataByStartType.
			sql = automaticKJDPSingleSqlBuilder.querySingleDataByStartType(paraMap);
			pstmt = conn.prepareStatement(sql);
			int iIndex = 1;
			// PARAM_SOURCE is read before any check, so it must be present or the call ends in
			// DataAccessException.
			String funCode = paraMap.get("PARAM_SOURCE").toString();
			pstmt.setString(iIndex++, funCode);
			if (paraMap.containsKey("PARAM_SOURCE")
					&& "ITTechnologyWorkSpace".equalsIgnoreCase(paraMap.get("PARAM_SOURCE").toString())) {
				pstmt.setString(iIndex++, "12");
			} else {
				pstmt.setString(iIndex++, "2");
			}
			pstmt.setString(iIndex++, paraMap.get("C_USER_CODE") == null ? "" : String.valueOf(paraMap.get("C_USER_CODE")));
			// The whole code list goes in as one java.sql.Array that the SQL unpacks with
			// table(?), so the statement text stays the same whatever the list length.
			pstmt.setArray(iIndex++, OraDbTool.newInstance().sqlOverLongCondition(
					processCodeList.toArray(new String[processCodeList.size()]), conn));
			pstmt.setString(iIndex++, paraMap.get("EXE_DATE") == null ? "" : String.valueOf(paraMap.get("EXE_DATE")));
			rs = pstmt.executeQuery();

			while (rs.next()) {
				AutomaticKJDPSinglePojo ojbAutomaticKJDPSinglePojo = new AutomaticKJDPSinglePojo();
				String iden = rs.getString("C_IDEN");
				ojbAutomaticKJDPSinglePojo.setId(iden);
				ojbAutomaticKJDPSinglePojo.setC_COL_NAME(rs.getString("C_COL_NAME"));
				ojbAutomaticKJDPSinglePojo.setC_RESULT(rs.getString("C_RESULT"));
				results.add(ojbAutomaticKJDPSinglePojo);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}

		return results;
	}
	
	/**
	 * 查询自动化取数项 对应的所有流程code
	 *
	 * @param paraMap
	 * @return
	 */
	public HashMap<String, List<String>> queryAllActiveSingleBindProcess(HashMap<String, Object> paraMap) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		// 保存结果，keys 是项的id，valueList 是 该项下 绑定所有的 流程code
		HashMap<String, List<String>> rootMap = new HashMap<String, List<String>>();
		// The user code falls back to AUTO_QUERY_USER_CODE, then to "". Oracle treats "" as NULL,
		// so that last case matches no c_user_code.
		String userCode = "";
		if (paraMap.get("C_USER_CODE") != null) {
			userCode = String.valueOf(paraMap.get("C_USER_CODE"));
		} else if (paraMap.get("AUTO_QUERY_USER_CODE") != null) {
			// 未传 C_USER_CODE 时通过 AUTO_QUERY_USER_CODE 获取用户代码
			userCode = String.valueOf(paraMap.get("AUTO_QUERY_USER_CODE"));
		}
		try {
			conn = loadNewConnection();
			String sql = automaticKJDPSingleSqlBuilder.queryAllActiveSingleBindProcess();
			pstmt = conn.prepareStatement(sql);
			int iIndex = 1;
			if (paraMap.containsKey("PARAM_SOURCE")
					&& "ITTechnologyWorkSpace".equalsIgnoreCase(paraMap.get("PARAM_SOURCE").toString())) {
				pstmt.setString(iIndex++, "12");
			} else {
				pstmt.setString(iIndex++, "2");
			}
			pstmt.setString(iIndex++, userCode);
			pstmt.setString(iIndex++, paraMap.get("PARAM_SOURCE").toString());
			rs = pstmt.executeQuery();
			while (rs.next()) {
				// Rows are grouped by column id; for example, rows (C1,P1), (C1,P2) and (C2,P3)
				// give {C1=[P1,P2], C2=[P3]}.
				tryPutValueIntoMapAsList(rootMap, rs.getString("c_iden"), rs.getString("c_process_code"));
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return rootMap;
	}

	/**
	 * 如果key 不存在，put key 对应的list 并将value加入到list中 ，如果存在 则直接将value加入到list中
	 *
	 * @param rootMap
	 * @param key
	 * @param value
	 * @param <V>
	 */
	public <V> void tryPutValueIntoMapAsList(Map<String, List<V>> rootMap, String key, V value) {
		// Values for an existing key are appended without removing duplicates. The first value for
		// a key creates and stores the list that later values go into.
		if (!rootMap.containsKey(key)) {
			List<V> list = new ArrayList<V>();
			list.add(value);
			rootMap.put(key, list);
		} else {
			List<V> list = rootMap.get(key);
			list.add(value);
		}
	}

	/**
	 * 查询是否是单实例类型的流程 && 全部是预警状态
	 *
	 * @param processCodes
	 * @param exeDate
	 * @return
	 */
	public boolean isSingleProcessAllWarnStatus(List<String> processCodes, String exeDate){
		
		boolean flag = false;
		// A null or empty code list or date returns false without touching the database.
		if(processCodes == null || processCodes.isEmpty() || StringUtil.IsNullOrEmpty(exeDate)){
			return flag;
		}
		
		Connection conn = null;
		PreparedStatement pstmt = null;
		PreparedStatement psTemp = null;
		ResultSet rs = null;
		String sql = "";
		try {
			conn = loadNewConnection();
			// The codes are inserted into R_S_FAST_CODE and queried on one uncommitted connection,
			// so the select can join the rows just inserted.
			conn.setAutoCommit(false);
			
			// 插入用于查询流程编码的临时表数据
			String tmpSql = " INSERT INTO R_S_FAST_CODE(C_CODE) VALUES(?) ";
			psTemp = conn.prepareStatement(tmpSql);
			for (String processCode : processCodes) {
				psTemp.setString(1, processCode);
				psTemp.addBatch();
			}
			psTemp.executeBatch();
			psTemp.clearBatch();
			// 用于查询是否单实例流程并且全部是预警中
			sql = automaticKJDPSingleSqlBuilder.isSingleProcessAllWarnStatusSql();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, exeDate);
			rs = pstmt.executeQuery();
			// Only the first row counts. Rows are ordered by C_RESULT_CODE ascending, so the flag
			// is true when the first code in that order is "200000", and no rows give false.
			if(rs.next()) {
				if("200000".equalsIgnoreCase(rs.getString("C_RESULT_CODE"))){
					flag =  true;
				}
			}
			conn.commit();
			conn.setAutoCommit(true);
		} catch (Exception ex) {
			throw new DataAccessException("查询实例组合数据失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			closeStatementFinal(psTemp);
			releaseConnection(conn);
		}
		return flag;
	}
}

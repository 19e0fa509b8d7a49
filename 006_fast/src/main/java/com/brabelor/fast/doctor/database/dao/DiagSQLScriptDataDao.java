/*
 * Reads and updates SQL-script diagnostic rows using statements from DiagSQLScriptDataSqlBuilder.
 * The constructor must receive that builder type, because every method casts the inherited
 * sqlbuilder to it. Each call takes a fresh connection from loadNewConnection, prepares the
 * builder's statement, binds values in placeholder order, and maps rows to DiagSQLScriptData
 * through ResultSetTools, setResultSet and getConvertKey. The query methods log failures and
 * return null or the rows collected so far, while the update method lets SQLException propagate.
 * Finally blocks release the connection on every path, including early returns.
 */
package com.brabelor.fast.doctor.database.dao;

import com.brabelor.fast.doctor.support.database.pojo.DiagSQLScriptData;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.util.PojoUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;

public class DiagSQLScriptDataDao extends GeneralDao {

	/**Logger*/
	private final Logger logger = LogManager.getLogger(DiagSQLScriptDataDao.class);
	
	public DiagSQLScriptDataDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
	}

	
	/***
	 * 给定固定sql语句,和时间返回SQL诊断数据
	 * @param sqlScript
	 * @param startTime
	 * @param endTime
	 * @return 指定SQL在时间区间内最新的一条基准诊断数据
	 */
	public DiagSQLScriptData queryStandardSQLDiagDataBySQL(String sqlScript,String startTime,String endTime){
		// The placeholder count follows the same blank test on startTime and endTime used below:
		// one placeholder when either value is blank, three when both are set, so the binding here
		// must mirror the builder.
		String sql = ((DiagSQLScriptDataSqlBuilder)sqlbuilder).buildQuerySpecSQLStandardSql(startTime,endTime);
		Connection connection = this.loadNewConnection();
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		InputStreamReader inputStreamReader = null;
		try {
			pstmt = connection.prepareStatement(sql);
			// A blank script returns null before any query runs; the finally block still releases
			// the connection opened above.
			if(StringUtils.isBlank(sqlScript))
				return null;
			ByteArrayInputStream inputStream = new ByteArrayInputStream(sqlScript.getBytes());
			inputStreamReader = new InputStreamReader(inputStream);
			// Index 1 is the script text, compared against to_char(C_SQL_SCRIPT).
			pstmt.setString(1, sqlScript);
			if(!StringUtils.isBlank(startTime) && !StringUtils.isBlank(endTime)) {
				pstmt.setString(2, startTime);
				pstmt.setString(3, endTime);
			}
			resultSet = pstmt.executeQuery();
			ResultSetTools rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
			// Rows arrive ordered by C_DIAG_TIME descending, so reading only the first row yields
			// the latest standard record; no row at all gives null.
			if(resultSet.next()){
				DiagSQLScriptData t = (DiagSQLScriptData) setResultSet(rsTools, resultSet, DiagSQLScriptData.class);
				getConvertKey(PojoUtils.getPropertyDescriptors(t), t);
				return t;
			}
		} catch (Exception e) {
			// The exception is logged and swallowed, so a caller sees null both on error and when
			// nothing matches.
			logger.log("\u67e5\u8be2\u6307\u5b9a\u65f6\u95f4\u533a\u95f4\u4e2d\u7684\u7279\u5b9a\u7684SQL\u8bed\u53e5\u6267\u884c\u7684\u57fa\u51c6\u8bca\u65ad\u6570\u636e\u51fa\u9519",e);
		} finally {
			closeStatementFinal(pstmt);
			closeResultSetFinal(resultSet);
			releaseConnection(connection);
			IOUtils.closeQuietly(inputStreamReader);
		}
		return null;
	}




	/***
	 * 给定起始时间和结束时间返回数据
	 * @param startTime
	 * @param endTime
	 * @return 区间内设置为基准数据的SQL诊断数据
	 */
	public List<? extends BasePojo> queryStandardSQLDiagData(String startTime, String endTime){
		List<DiagSQLScriptData> list = new ArrayList<DiagSQLScriptData>();
		String sql = ((DiagSQLScriptDataSqlBuilder)sqlbuilder).buildQuerySQLStandardDiagSql();
		Connection connection = this.loadNewConnection();
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			pstmt = connection.prepareStatement(sql);
			// The bounds fill the inclusive BETWEEN in order: start, then end.
			pstmt.setString(1, startTime);
			pstmt.setString(2, endTime);
			resultSet = pstmt.executeQuery();
			ResultSetTools rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
			// If mapping fails partway, the rows already added are still returned after the error
			// is logged.
			while(resultSet.next()){
				DiagSQLScriptData t = (DiagSQLScriptData) setResultSet(rsTools, resultSet, DiagSQLScriptData.class);
				getConvertKey(PojoUtils.getPropertyDescriptors(t), t);
				list.add(t);
			}
			
		} catch (Exception e) {
			logger.log("\u6839\u636e\u65f6\u95f4\u533a\u95f4\u67e5\u8be2\u8bbe\u7f6e\u4e3a\u57fa\u51c6\u6570\u636e\u7684\u8bca\u65ad\u6570\u636e\u51fa\u9519",e);
		} finally {
			closeStatementFinal(pstmt);
			closeResultSetFinal(resultSet);
			releaseConnection(connection);
		}
		return list;
	}
	
	
	
	/***
	 * 将某个时间点的数据设置为基准数据
	 * @param diagTime
	 * @throws SQLException 
	 */
	public void markDiagDataToStandard(String diagTime) throws SQLException{
		String sql = ((DiagSQLScriptDataSqlBuilder)sqlbuilder).buildMarkDataToStandardSql();
		Connection connection = this.loadNewConnection();
		PreparedStatement pstmt = null;
		try {
			// Auto-commit is turned off so the update is committed explicitly, then restored
			// before the connection is released.
			connection.setAutoCommit(false);
			pstmt = connection.prepareStatement(sql);
			// Every row whose C_DIAG_TIME equals diagTime is flagged 'Y'; zero matching rows is
			// not an error.
			pstmt.setString(1, diagTime);
			pstmt.executeUpdate();
			connection.commit();
			connection.setAutoCommit(true);
		} finally {
			closeStatementFinal(pstmt);
			releaseConnection(connection);
		}
	}
}

/*
 * Reads and deletes rows of the index–dashboard linkage table T_M_INDEX_DASHBOARD, and finds
 * indexes or dashboards not yet linked to a given dashboard or index, with count and paged forms
 * of the unlinked searches. Each public method follows one pattern. It takes SQL from the
 * IndexBoardLinkSqlBuilder held in sqlbuilder or builds it inline, then opens a fresh connection
 * and binds parameters in placeholder order. It maps every row to a bean through ResultSetTools
 * and releases the result set, statement and connection in finally. Failures inside the try are
 * rethrown as DataAccessException. Dynamic IN lists are made by buildInPlaceholders and filled by
 * bindInParams, and both must get the same list so the placeholder and value counts agree.
 */
package com.brabelor.fast.monitor.linkage.dao;

import com.brabelor.fast.monitor.dashBoard.dao.DashBoardMgrSqlBuilder;
import com.brabelor.fast.monitor.dashBoard.pojo.DashBoard;
import com.brabelor.fast.monitor.index.dao.IndexMgrSqlBuilder;
import com.brabelor.fast.monitor.index.pojo.Index;
import com.brabelor.fast.monitor.linkage.pojo.IndexBoardLinkage;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;
import com.brabelor.framework.util.PojoUtils;

import java.beans.PropertyDescriptor;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 
 * @ClassName: IndexBoardLinkDao 
 * @Description: 指标大盘联动数据类
 */
public class IndexBoardLinkDao  extends GeneralDao {
	
	/**
	 * The builder passed here is later cast to IndexBoardLinkSqlBuilder by querylinkedIndexByCode,
	 * both single-code deletes, queryLinkByDashboardAndIndex and
	 * querylinkedBoardbyCodeAndBoardName. Those casts sit before each try, so any other SQLBuilder
	 * makes them fail with ClassCastException rather than DataAccessException.
	 */
	public IndexBoardLinkDao(DbPool dbPool, SQLBuilder sqlParser) {
		super(dbPool, sqlParser);
	}

	/**
	 * 
	 * @Title: queryUnlinkedIndexByCode 
	 * @Description: 根据大盘编码查询该大盘未关联的指标数据 （指标名称模糊查询）
	 * @param @param dashBoardCode 大盘代码
	 * @param @param indexName  指标名称
	 * @param @return
	 * @return List<BasePojo>    返回类型 
	 * @throws
	 */
	public List<BasePojo> queryUnlinkedIndexByCode(String dashBoardCode,String indexName) {
		// Selects indexes that have no linkage row for this board (matched on index code only) and
		// whose name contains indexName anywhere. The || operator builds '%'+indexName+'%' in the
		// database, so "CPU" matches "Host CPU usage" and the value stays a bound parameter.
		String sql = 
				" SELECT * FROM T_M_INDEX_NEW IDX WHERE NOT EXISTS (" 
						+ "SELECT 1 FROM T_M_INDEX_DASHBOARD LINK "
						+ "WHERE IDX.C_CODE = LINK.C_INDEX_CODE AND LINK.C_DASHBOARDCODE = ? "
						+ ") "
						+ "AND  IDX.C_NAME  LIKE '%'|| ? ||'%' ";
		
		Connection conn  = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		List<BasePojo> result = new ArrayList<BasePojo>();
		try {
			Index curObject = new Index();
			// Descriptors are read once before the loop and reused for every row.
			PropertyDescriptor[] ProrityDescriptors = PojoUtils.getPropertyDescriptors(curObject);
			conn = loadNewConnection();
			ps = conn.prepareStatement(sql);
			ps.setString(1, dashBoardCode);
			ps.setString(2, indexName);
			rs = ps.executeQuery();
			while (rs.next()) {
				// The rows come from the index table, so their columns are mapped with
				// IndexMgrSqlBuilder, not with this DAO's linkage builder.
				ResultSetTools tools = new ResultSetTools(this.dbNameResolver, new IndexMgrSqlBuilder());
				result.add((Index) tools.ResultToBean(rs, Index.class,ProrityDescriptors));
			}
			return result;
		} catch (Exception e) {
			throw new DataAccessException("获取大盘未关联指标数据出错," + e.getMessage(),e);
		} finally {
			// Closing runs in reverse order of opening and happens even when the query threw, so
			// the connection always goes back through DbFun.
			closeResultSetFinal(rs);
			closeStatementFinal(ps);
			DbFun.releaseConnection(conn);
		}
	}

	/**
	 * 
	 * @Title: querylinkedIndexByCode 
	 * @Description: 根据大盘编码获取已经关联的指标数据 （指标名称模糊查询）
	 * @param @param dashBoardCode
	 * @param @param indexName
	 * @param @return
	 * @return List<BasePojo>    返回类型 
	 * @throws
	 */
	public List<BasePojo> querylinkedIndexByCode(String dashBoardCode, String indexName) {
		// Its placeholders are board code then name fragment, bound at positions 1 and 2 below.
		String sql = ((IndexBoardLinkSqlBuilder)sqlbuilder).getQuerylinkedIndexByCodeSQl();
		
		Connection conn  = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		List<BasePojo> result = new ArrayList<BasePojo>();
		try {
			IndexBoardLinkage curObject = new IndexBoardLinkage();
			PropertyDescriptor[] ProrityDescriptors = PojoUtils.getPropertyDescriptors(curObject);
			conn = loadNewConnection();
			ps = conn.prepareStatement(sql);
			ps.setString(1, dashBoardCode);
			ps.setString(2, indexName);
			rs = ps.executeQuery();
			while (rs.next()) {
				// The linkage builder is passed here, unlike in the index queries, because each
				// row becomes an IndexBoardLinkage from the joined linkage SQL.
				ResultSetTools tools = new ResultSetTools(this.dbNameResolver, sqlbuilder);
				result.add((IndexBoardLinkage) tools.ResultToBean(rs, IndexBoardLinkage.class,ProrityDescriptors));
			}
			return result;
		} catch (Exception e) {
			throw new DataAccessException("获取大盘关联指标数据出错," + e.getMessage(),e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(ps);
			DbFun.releaseConnection(conn);
		}
	}

	/**
	 * 
	 * @Title: deleteLinkageByBoardCode 
	 * @Description: 根据大盘编码删除大盘关联指标的数据 
	 * @param @param dashBoardCode 大盘代码
	 * @return void    返回类型 
	 * @throws
	 */
	public void deleteLinkageByBoardCode(String dashBoardCode) {
		// Removes every linkage row of the board whatever its app name; an unknown code simply
		// updates no rows.
		String sql = ((IndexBoardLinkSqlBuilder)sqlbuilder).getDeleteLinkageByBoardCodeSQl();
		Connection conn  = null;
		PreparedStatement ps = null;
		try {
			conn = loadNewConnection();
			ps = conn.prepareStatement(sql);
			ps.setString(1, dashBoardCode);
			ps.executeUpdate();
		} catch (Exception e) {
			throw new DataAccessException("删除大盘关联指标数据出错," + e.getMessage(),e);
		} finally {
			closeStatementFinal(ps);
			DbFun.releaseConnection(conn);
		}
	}

	/**
	 * 
	 * @Title: queryUnlinkedIdxByConditions 
	 * @Description: 根据大盘代码、指标名称、排除的指标代码集合获取该大盘未关联的指标数据 
	 * @param @param dashBoardCode 大盘代码
	 * @param @param indexName 待检索的指标名称
	 * @param @param excludeIndeCodes 排除的指标代码集合
	 * @param @return
	 * @return List<BasePojo>    返回类型 
	 * @throws
	 */
	public List<BasePojo> queryUnlinkedIdxByConditions(String dashBoardCode, String indexName,List<String> excludeIndeCodes) {
		// This is the same search as queryUnlinkedIndexByCode plus an exclusion list, with one IN
		// placeholder per code. For example, three codes give NOT IN (?,?,?), bound at positions 3
		// to 5. The link check compares index code only, while the Count and Page variants also
		// compare app name.
		String sql = new StringBuilder(
				" SELECT * FROM T_M_INDEX_NEW IDX WHERE NOT EXISTS (") 
						.append("SELECT 1 FROM T_M_INDEX_DASHBOARD LINK ") 
						.append("WHERE IDX.C_CODE = LINK.C_INDEX_CODE AND LINK.C_DASHBOARDCODE = ? ")
						.append(") ")
						.append("AND  IDX.C_NAME  LIKE '%'|| ? ||'%' ")
						.append(" AND IDX.C_CODE NOT IN (").append(buildInPlaceholders(excludeIndeCodes)).append(")")
						.toString();
		
		Connection conn  = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		List<BasePojo> result = new ArrayList<BasePojo>();
		try {
			Index curObject = new Index();
			PropertyDescriptor[] ProrityDescriptors = PojoUtils.getPropertyDescriptors(curObject);
			conn = loadNewConnection();
			ps = conn.prepareStatement(sql);
			ps.setString(1, dashBoardCode);
			ps.setString(2, indexName);
			// The list starts at 3 because positions 1 and 2 hold the board code and the name.
			// With a null or empty list, the single placeholder gets an empty string.
			bindInParams(ps, 3, excludeIndeCodes);
			rs = ps.executeQuery();
			while (rs.next()) {
				ResultSetTools tools = new ResultSetTools(this.dbNameResolver, new IndexMgrSqlBuilder());
				result.add((Index) tools.ResultToBean(rs, Index.class,ProrityDescriptors));
			}
			return result;
		} catch (Exception e) {
			throw new DataAccessException("获取大盘未关联指标数据出错," + e.getMessage(),e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(ps);
			DbFun.releaseConnection(conn);
		}
	}

	/**
	 * 
	 * @Title: queryUnlinkedIdxByConditionsCount 
	 * @Description: 根据大盘代码、指标名称、指标所在系统集合获取该大盘未关联的指标数据总数
	 * @param @param dashBoardCode 大盘代码
	 * @param @param indexName 待检索的指标名称
	 * @param @param excludeIndeCodesAndappName 已检索的指标+应用名集合
	 * @param @return
	 * @return int    返回类型 
	 * @throws
	 */
	public int queryUnlinkedIdxByConditionsCount(String dashBoardCode, String indexName,List<String> excludeIndeCodesAndappName) {
		// Exclusion entries are compared with C_CODE || C_APPNAME, so each one must be the code
		// and app name joined without a separator. For example, index CPU01 in app web is excluded
		// by "CPU01web".
		String sql = new StringBuilder(
				" SELECT count(1) FROM T_M_INDEX_NEW IDX WHERE NOT EXISTS (") 
						.append("SELECT 1 FROM T_M_INDEX_DASHBOARD LINK ") 
						.append("WHERE IDX.C_CODE = LINK.C_INDEX_CODE AND IDX.C_APPNAME = LINK.C_APPNAME AND LINK.C_DASHBOARDCODE = ? ")
						.append(") ")
						.append("AND  IDX.C_NAME  LIKE '%'|| ? ||'%' ")
						.append(" AND IDX.C_CODE || IDX.C_APPNAME NOT IN (").append(buildInPlaceholders(excludeIndeCodesAndappName)).append(")")
						.toString();
		
		Connection conn  = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		int result = 0;
		try {
			conn = loadNewConnection();
			ps = conn.prepareStatement(sql);
			ps.setString(1, dashBoardCode);
			ps.setString(2, indexName);
			bindInParams(ps, 3, excludeIndeCodesAndappName);
			rs = ps.executeQuery();
			// count(1) without GROUP BY returns one row, and the loop copies its value into
			// result.
			while (rs.next()) {
				result = rs.getInt(1);
			}
			return result;
		} catch (Exception e) {
			throw new DataAccessException("获取大盘未关联指标数据总数出错," + e.getMessage(),e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(ps);
			DbFun.releaseConnection(conn);
		}
	}
	
	/**
	 * 
	 * @Title: queryUnlinkedIdxByConditionsPage 
	 * @Description: 根据大盘代码、指标名称、指标所在系统集合获取该大盘未关联的指标数据
	 * @param @param dashBoardCode 大盘代码
	 * @param @param indexName 待检索的指标名称
	 * @param @param excludeIndeCodesAndappName 已检索的指标+应用名集合
	 * @param @param page 分页信息
	 * @param @return
	 * @return List<BasePojo>    返回类型 
	 * @throws
	 */
	public List<BasePojo> queryUnlinkedIdxByConditionsPage(String dashBoardCode, String indexName,List<String> excludeIndeCodesAndappName,PageInation page) {
		// Uses the same filter as the Count variant, so the total and the pages agree. Ordering by
		// name with C_IDEN as tie-breaker keeps indexes that share a name in a fixed order between
		// page requests.
		String sql = new StringBuilder(
				" SELECT * FROM T_M_INDEX_NEW IDX WHERE NOT EXISTS (") 
						.append("SELECT 1 FROM T_M_INDEX_DASHBOARD LINK ") 
						.append("WHERE IDX.C_CODE = LINK.C_INDEX_CODE AND IDX.C_APPNAME = LINK.C_APPNAME AND LINK.C_DASHBOARDCODE = ? ") 
						.append(") ")
						.append("AND  IDX.C_NAME  LIKE '%'|| ? ||'%' ")
						.append(" AND IDX.C_CODE || IDX.C_APPNAME NOT IN (").append(buildInPlaceholders(excludeIndeCodesAndappName)).append(")")
						.append("  ORDER BY IDX.C_NAME,C_IDEN").toString();
		
		Connection conn  = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		List<BasePojo> result = new ArrayList<BasePojo>();
		try {
			// The finished, ordered SQL is passed with page to buildPagingSql before it is
			// prepared, so binding happens on the paged statement.
			sql = buildPagingSql(sql, page);
			
			Index curObject = new Index();
			PropertyDescriptor[] ProrityDescriptors = PojoUtils.getPropertyDescriptors(curObject);
			conn = loadNewConnection();
			ps = conn.prepareStatement(sql);
			ps.setString(1, dashBoardCode);
			ps.setString(2, indexName);
			bindInParams(ps, 3, excludeIndeCodesAndappName);
			rs = ps.executeQuery();
			while (rs.next()) {
				ResultSetTools tools = new ResultSetTools(this.dbNameResolver, new IndexMgrSqlBuilder());
				result.add((Index) tools.ResultToBean(rs, Index.class,ProrityDescriptors));
			}
			return result;
		} catch (Exception e) {
			throw new DataAccessException("获取大盘未关联指标数据出错," + e.getMessage(),e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(ps);
			DbFun.releaseConnection(conn);
		}
	}

	/**
	 * 
	 * @Title: queryLinkByDashboardAndIndex 
	 * @Description: 根据大盘代码与指标代码查找是否已经关联 
	 * @param @param boardCode
	 * @param @param indexCode
	 * @param @return
	 * @return IndexBoardLinkage    返回类型 
	 * @throws
	 */
	public IndexBoardLinkage queryLinkByDashboardAndIndex(String boardCode, String indexCode) {
		// Binds board code then index code. App name is not filtered, so one index code linked
		// under several apps can match several rows.
		String sql = ((IndexBoardLinkSqlBuilder)sqlbuilder).getQueryLinkByDashboardAndIndexSQl();
		
		Connection conn  = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		// Starts as an empty bean, so when no row matches, an empty object is returned, not null.
		IndexBoardLinkage result = new IndexBoardLinkage();
		try {
			PropertyDescriptor[] ProrityDescriptors = PojoUtils.getPropertyDescriptors(result);
			conn = loadNewConnection();
			ps = conn.prepareStatement(sql);
			ps.setString(1, boardCode);
			ps.setString(2, indexCode);
			rs = ps.executeQuery();
			// With several matching rows each one overwrites result, so the last row read is
			// returned.
			while (rs.next()) {
				ResultSetTools tools = new ResultSetTools(this.dbNameResolver, sqlbuilder);
				result = (IndexBoardLinkage) tools.ResultToBean(rs, IndexBoardLinkage.class,ProrityDescriptors);
			}
			return result;
		} catch (Exception e) {
			throw new DataAccessException("获取大盘指标关联数据出错," + e.getMessage(),e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(ps);
			DbFun.releaseConnection(conn);
		}
	}

	/**
	 * 
	 * @Title: querylinkedBoardbyCodeAndBoardName 
	 * @Description: 根据指标代码和系统简称获取已经关联的大盘（大盘名称模糊查询）
	 * @param @param indexCode 指标代码
	 * @param @param boardName 待检索大盘名称
	 * @param @param appName 系统简称
	 * @param @return
	 * @return List<BasePojo>    返回类型 
	 * @throws
	 */
	public List<BasePojo> querylinkedBoardbyCodeAndBoardName(String indexCode, String boardName,String appName) {
		String sql = ((IndexBoardLinkSqlBuilder)sqlbuilder).getQuerylinkedBoardbyCodeAndBoardNameSQl();
		
		Connection conn  = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		List<BasePojo> result = new ArrayList<BasePojo>();
		try {
			IndexBoardLinkage curObject = new IndexBoardLinkage();
			PropertyDescriptor[] ProrityDescriptors = PojoUtils.getPropertyDescriptors(curObject);
			conn = loadNewConnection();
			ps = conn.prepareStatement(sql);
			// Binding follows the SQL order (index code, app name, name fragment), not the
			// method's parameter order, where boardName comes before appName.
			ps.setString(1, indexCode);
			ps.setString(2, appName);
			ps.setString(3, boardName);
			rs = ps.executeQuery();
			while (rs.next()) {
				ResultSetTools tools = new ResultSetTools(this.dbNameResolver, sqlbuilder);
				result.add((IndexBoardLinkage) tools.ResultToBean(rs, IndexBoardLinkage.class,ProrityDescriptors));
			}
			return result;
		} catch (Exception e) {
			throw new DataAccessException("获取指标关联大盘数据出错," + e.getMessage(),e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(ps);
			DbFun.releaseConnection(conn);
		}
	}
	
	/**
	 * 
	 * @Title: queryUnlinkedBoardByConditionsCount 
	 * @Description: 根据指标代码和系统简称获取未关联的大盘总数（大盘名称模糊查询）
	 * @param @param indexCode 指标代码
	 * @param @param boardName 待检索大盘名称
	 * @param @param appName 系统简称
	 * @param @param excludeBoardCodes 排除大盘集合
	 * @param @return
	 * @return int    返回类型 
	 * @throws
	 */
	public int queryUnlinkedBoardByConditionsCount(String indexCode, String boardName,String appName,List<String> excludeBoardCodes) {
		// Counts dashboards with no link to this index code in this app whose name contains
		// boardName, leaving out excludeBoardCodes. The positions are index code 1, app name 2,
		// name 3, and the list from 4.
		String sql = new StringBuilder(
				" SELECT count(1) FROM T_M_DASHBOARD BOARD WHERE NOT EXISTS (") 
						.append("SELECT 1 FROM T_M_INDEX_DASHBOARD LINK ") 
						.append("WHERE BOARD.C_CODE = LINK.C_DASHBOARDCODE AND LINK.C_INDEX_CODE = ? AND LINK.C_APPNAME = ? ") 
						.append(" ) ")
						.append("AND  BOARD.C_NAME  LIKE '%'|| ? ||'%' ")
						.append(" AND BOARD.C_CODE NOT IN (").append(buildInPlaceholders(excludeBoardCodes)).append(")")
						.toString();
		
		Connection conn  = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		int result = 0;
		try {
			conn = loadNewConnection();
			ps = conn.prepareStatement(sql);
			ps.setString(1, indexCode);
			ps.setString(2, appName);
			ps.setString(3, boardName);
			// The list starts at 4, after the three fixed placeholders; for example, two excluded
			// boards take positions 4 and 5.
			bindInParams(ps, 4, excludeBoardCodes);
			rs = ps.executeQuery();
			while (rs.next()) {
				result = rs.getInt(1);
			}
			return result;
		} catch (Exception e) {
			throw new DataAccessException("获取指标未关联大盘数据总数出错," + e.getMessage(),e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(ps);
			DbFun.releaseConnection(conn);
		}
	}
	
	/**
	 * 
	 * @Title: queryUnlinkedBoardByConditionsPage 
	 * @Description: 根据指标代码和系统简称获取未关联的大盘集合（大盘名称模糊查询）
	 * @param @param indexCode 指标代码
	 * @param @param boardName 待检索大盘名称
	 * @param @param appName 系统简称
	 * @param @param excludeBoardCodes 排除大盘集合
	 * @param @param page 分页信息
	 * @param @return
	 * @return List<BasePojo>    返回类型 
	 * @throws
	 */
	public List<BasePojo> queryUnlinkedBoardByConditionsPage(String indexCode, String boardName,String appName,List<String> excludeBoardCodes,PageInation page) {
		// Uses the same filter as the Count variant, ordered by name then C_IDEN so that pages
		// follow a fixed sequence.
		String sql = new StringBuilder(
				" SELECT * FROM T_M_DASHBOARD BOARD WHERE NOT EXISTS (") 
						.append("SELECT 1 FROM T_M_INDEX_DASHBOARD LINK ") 
						.append("WHERE BOARD.C_CODE = LINK.C_DASHBOARDCODE AND LINK.C_INDEX_CODE = ? AND LINK.C_APPNAME = ? ") 
						.append(") ")
						.append("AND  BOARD.C_NAME  LIKE '%'|| ? ||'%' ")
						.append(" AND BOARD.C_CODE NOT IN (").append(buildInPlaceholders(excludeBoardCodes)).append(")")
						.append(" ORDER BY BOARD.C_NAME,C_IDEN")
						.toString();
		
		Connection conn  = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		List<BasePojo> result = new ArrayList<BasePojo>();
		try {
			sql = buildPagingSql(sql, page);
			
			DashBoard curObject = new DashBoard();
			PropertyDescriptor[] ProrityDescriptors = PojoUtils.getPropertyDescriptors(curObject);
			conn = loadNewConnection();
			ps = conn.prepareStatement(sql);
			ps.setString(1, indexCode);
			ps.setString(2, appName);
			ps.setString(3, boardName);
			bindInParams(ps, 4, excludeBoardCodes);
			rs = ps.executeQuery();
			while (rs.next()) {
				// Dashboard rows are mapped with DashBoardMgrSqlBuilder because the columns come
				// from T_M_DASHBOARD.
				ResultSetTools tools = new ResultSetTools(this.dbNameResolver, new DashBoardMgrSqlBuilder());
				result.add((DashBoard) tools.ResultToBean(rs, DashBoard.class,ProrityDescriptors));
			}
			return result;
		} catch (Exception e) {
			throw new DataAccessException("获取指标未关联大盘数据出错," + e.getMessage(),e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(ps);
			DbFun.releaseConnection(conn);
		}
	}

	/**
	 * 
	 * @Title: deleteLinkageByIndexCode 
	 * @Description: 根据指标代码删除大盘关联指标的数据 
	 * @param @param indexCode 指标代码
	 * @return void    返回类型 
	 * @throws
	 */
	public void deleteLinkageByIndexCode(String indexCode) {
		// Deletes every link of the index code across all boards and app names.
		String sql = ((IndexBoardLinkSqlBuilder)sqlbuilder).getDeleteLinkageByIndexCodeSQl();
		Connection conn  = null;
		PreparedStatement ps = null;
		try {
			conn = loadNewConnection();
			ps = conn.prepareStatement(sql);
			ps.setString(1, indexCode);
			ps.executeUpdate();
		} catch (Exception e) {
			throw new DataAccessException("删除指标关联大盘数据出错," + e.getMessage(),e);
		} finally {
			closeStatementFinal(ps);
			DbFun.releaseConnection(conn);
		}
	}

	/**
	 * 
	 * @Title: deleteLinkageByBoardCodes 
	 * @Description: 根据大盘代码数组删除与之关联的联动数据 
	 * @param @param dashBoardCodes
	 * @return void    返回类型 
	 * @throws
	 */
	public void deleteLinkageByBoardCodes(String[] dashBoardCodes) {
		// Makes one placeholder per board code, so {B1,B2} gives IN (?,?). An empty array gives a
		// single placeholder bound to an empty string.
		String sql = new StringBuilder(
				" DELETE FROM T_M_INDEX_DASHBOARD WHERE C_DASHBOARDCODE IN (")
						 .append(buildInPlaceholders(Arrays.asList(dashBoardCodes)))
						 .append(") ")
						.toString();
		Connection conn  = null;
		PreparedStatement ps = null;
		try {
			conn = loadNewConnection();
			ps = conn.prepareStatement(sql);
			bindInParams(ps, 1, Arrays.asList(dashBoardCodes));
			ps.executeUpdate();
		} catch (Exception e) {
			throw new DataAccessException("删除大盘关联指标数据出错," + e.getMessage(),e);
		} finally {
			closeStatementFinal(ps);
			DbFun.releaseConnection(conn);
		}
	}

	/**
	 * Builds a comma-separated run of ? for an IN clause, one per value, so three values give
	 * ?,?,?. A null or empty list still yields one ?, so the clause is never IN ().
	 */
	private static String buildInPlaceholders(List<String> values) {
		int size = (values == null || values.isEmpty()) ? 1 : values.size();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < size; i++) {
			if (i > 0) {
				sb.append(',');
			}
			sb.append('?');
		}
		return sb.toString();
	}

	/**
	 * Binds values from startIndex in list order, so it must receive the same list given to
	 * buildInPlaceholders. For a null or empty list it fills that method's lone placeholder with
	 * an empty string.
	 */
	private static void bindInParams(PreparedStatement ps, int startIndex, List<String> values) throws SQLException {
		if (values == null || values.isEmpty()) {
			ps.setString(startIndex, "");
			return;
		}
		for (int i = 0; i < values.size(); i++) {
			ps.setString(startIndex + i, values.get(i));
		}
	}
}

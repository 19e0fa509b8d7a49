/*
 * Reads and writes T_S_WEBSERVICE rows as WebService objects, using SQL text from
 * WebserviceMgrSqlBuilder, which the constructor casts from the SQLBuilder it passes to
 * GeneralDao. Each single-call method takes a fresh connection from loadNewConnection and releases
 * it in finally, together with its statement and any result set. The two batch methods instead use
 * a connection supplied by the caller and close only their statement. Every failure is logged and
 * rethrown as DataAccessException. Rows are addressed by c_id, while new rows get their c_iden
 * from the table's sequence.
 */
package com.brabelor.fast.systemmanager.webservicemgr.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.webservice.pojo.WebService;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

/**
 * webservice管理数据库操作类
 * 
 */
public class WebserviceMgrDao extends GeneralDao {

	private WebserviceMgrSqlBuilder webserviceMgrSqlBuilder = null;

	/**
	 * Dao构造函数
	 * 
	 * @param pool
	 * @param sqlBuilder
	 */
	public WebserviceMgrDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		// The cast requires the builder to be a WebserviceMgrSqlBuilder; any other SQLBuilder
		// makes construction fail with ClassCastException after the superclass constructor has
		// already run.
		this.webserviceMgrSqlBuilder = (WebserviceMgrSqlBuilder) sqlBuilder;
	}

	/**
	 * 查询webService
	 */
	public List<WebService> readIWebservice(boolean isAudit)
			throws DataAccessException {

		// Returned empty when no rows match; otherwise one pojo per row, in result-set order.
		List<WebService> webServiceList = new ArrayList<WebService>();
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		StringBuffer sql = new StringBuffer();
		try {
			conn = loadNewConnection();
			// isAudit false lists every row; true uses the query restricted to n_check_state = 1.
			if(!isAudit){
				sql.append(webserviceMgrSqlBuilder.getQueryAllSql());}else{
					sql.append(webserviceMgrSqlBuilder.getQueryAllSqlAudit());}
			pst = conn.prepareStatement(sql.toString());
			rs = pst.executeQuery();
			while (rs.next()) {
				WebService pojo = new WebService();
				pojo.setId(rs.getString(WebserviceMgrColumnName.id.toString()));
				pojo.setC_ID(rs.getString(WebserviceMgrColumnName.c_ID
						.toString()));
				pojo.setC_IP(rs.getString(WebserviceMgrColumnName.c_IP
						.toString()));
				pojo.setC_PORT(rs.getString(WebserviceMgrColumnName.c_PORT
						.toString()));
				pojo.setC_PROTOCOL(rs
						.getString(WebserviceMgrColumnName.c_PROTOCOL
								.toString()));
				// C_HTTP and C_ENABLE are read by literal name because no enum constant has either
				// of them as its value.
				pojo.setC_HTTP(rs.getString("C_HTTP"));
				pojo.setC_TARGETNAMESPACE(rs
						.getString(WebserviceMgrColumnName.c_TARGETNAMESPACE
								.toString()));
				pojo.setC_SERVER(rs.getString(WebserviceMgrColumnName.c_SERVER
						.toString()));
				pojo.setC_TIMEOUT(rs.getString(WebserviceMgrColumnName.c_TIMEOUT
						.toString()));
				pojo.setC_ENABLE(rs.getString("C_ENABLE"));
				// Integer.parseInt throws on a null or non-numeric state, and the catch below
				// turns that into a DataAccessException, so one such row fails the whole read.
				pojo.setAuditState(Integer.parseInt(rs.getString(WebserviceMgrColumnName.auditState.toString())));
				webServiceList.add(pojo);
			}
		} catch (Exception e) {
			logger.error("查询失败：" + e.getMessage(), e);
			throw new DataAccessException(e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return webServiceList;
	}

	/**
	 * 插入webService信息
	 * 
	 * @param webService
	 */
	public void addIWebService(WebService webService)
			throws DataAccessException {
		Connection conn = null;
		PreparedStatement pst = null;
		StringBuffer sql = new StringBuffer();
		try {
			conn = loadNewConnection();
			sql.append(webserviceMgrSqlBuilder.getInsertSql());
			// The sequence number is fetched on the same connection before the insert is prepared
			// and is bound as c_iden; the sequence name is derived from the table name resolved
			// through dbNameResolver.
			String ciden = this.getSequenceNextNumber(conn,
					this.getSequanceName(sqlbuilder
							.getTableName(this.dbNameResolver)));	
			pst = conn.prepareStatement(sql.toString());
			pst.setString(1, ciden);
			pst.setString(2, webService.getC_ID());
			pst.setString(3, webService.getC_IP());
			pst.setString(4, webService.getC_PORT());
			pst.setString(5, webService.getC_PROTOCOL());
			pst.setString(6, webService.getC_HTTP());
			pst.setString(7, webService.getC_TARGETNAMESPACE());
			pst.setString(8, webService.getC_SERVER());
			pst.setString(9, webService.getC_TIMEOUT());
			// n_check_state is not bound, so a new row gets whatever the database supplies for
			// that column.
			pst.setString(10, webService.getC_ENABLE());

			pst.execute();
		} catch (Exception e) {
			logger.error("插入失败：" + e.getMessage(), e);
			throw new DataAccessException(e);
		} finally {
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
	}

	/**
	 * 修改iWebService信息
	 */
	public void editIWebService(WebService webService) {
		Connection conn = null;
		PreparedStatement pst = null;
		StringBuffer sql = new StringBuffer();
		ResultSet rs = null;
		try {
			conn = loadNewConnection();
			// 判断功能是否开启审核
			String sql1 = " select * from t_s_fun a where a.c_fun_code = 'ServiceManage' and a.n_check = 0 ";
			pst = conn.prepareStatement(sql1);
			rs = pst.executeQuery();
			pst.clearParameters();
			if (rs.next()) {
				sql.append(webserviceMgrSqlBuilder.getEditSqlAutied());
				// The probe statement is closed before pst is reassigned, because the finally
				// block can only close the statement pst holds at the end; the probe's rs stays
				// open until finally.
				closeStatementFinal(pst);
				pst = conn.prepareStatement(sql.toString());
				pst.setString(1, webService.getC_IP());
				pst.setString(2, webService.getC_PORT());
				pst.setString(3, webService.getC_PROTOCOL());
				pst.setString(4, webService.getC_HTTP());
				pst.setString(5, webService.getC_TARGETNAMESPACE());
				pst.setString(6, webService.getC_SERVER());
				pst.setString(7, webService.getC_TIMEOUT());
				pst.setString(8, webService.getC_ENABLE());
				// n_check_state is fixed to 1 here, whatever audit state the incoming object
				// holds.
				pst.setInt(9, 1);
				pst.setString(10, webService.getC_ID());
				pst.execute();
			} else {
				sql.append(webserviceMgrSqlBuilder.getEditSql());
				closeStatementFinal(pst);
				pst = conn.prepareStatement(sql.toString());
				pst.setString(1, webService.getC_IP());
				pst.setString(2, webService.getC_PORT());
				pst.setString(3, webService.getC_PROTOCOL());
				pst.setString(4, webService.getC_HTTP());
				pst.setString(5, webService.getC_TARGETNAMESPACE());
				pst.setString(6, webService.getC_SERVER());
				pst.setString(7, webService.getC_TIMEOUT());
				pst.setString(8, webService.getC_ENABLE());
				// The plain edit leaves n_check_state unchanged, and c_id is the ninth parameter
				// in this statement.
				pst.setString(9, webService.getC_ID());
				pst.execute();
			}
		} catch (Exception e) {
			logger.error("修改失败：" + e.getMessage(), e);
			throw new DataAccessException(e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
	}

	/**
	 * 通过id判断iWebService是否存在
	 * 
	 * @param id
	 * @return
	 */
	public boolean isExistIWebService(String id) throws DataAccessException {
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		StringBuffer sql = new StringBuffer();
		try {
			conn = loadNewConnection();
			sql.append(webserviceMgrSqlBuilder.getQueryByIdSql());
			pst = conn.prepareStatement(sql.toString());
			pst.setString(1, id);

			rs = pst.executeQuery();

			// Only the existence of a row is checked, so the result is the same whether one or
			// several rows share the c_id.
			if (!rs.next()) {
				return false;
			}
			return true;
		} catch (Exception e) {
			logger.error("查询失败：" + e.getMessage(), e);
			throw new DataAccessException(e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
	}

	/**
	 * 通过id获取iWebService
	 * 
	 * @param id
	 * @return WebService 如果存在，返回；否则返回null
	 */
	public WebService getIWServiceById(String id) throws DataAccessException {
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		StringBuffer sql = new StringBuffer();
		try {
			conn = loadNewConnection();
			sql.append(webserviceMgrSqlBuilder.getQueryByIdSql());
			pst = conn.prepareStatement(sql.toString());
			pst.setString(1, id);
			rs = pst.executeQuery();

			// No matching c_id gives null; when several rows match, only the first is mapped.
			if (!rs.next()) {
				return null;
			}
			WebService pojo = new WebService();
			pojo.setId(rs.getString(WebserviceMgrColumnName.id.toString()));
			pojo.setC_ID(rs.getString(WebserviceMgrColumnName.c_ID.toString()));
			pojo.setC_IP(rs.getString(WebserviceMgrColumnName.c_IP.toString()));
			pojo.setC_PORT(rs
					.getString(WebserviceMgrColumnName.c_PORT.toString()));
			pojo.setC_PROTOCOL(rs
					.getString(WebserviceMgrColumnName.c_PROTOCOL.toString()));
			pojo.setC_HTTP(rs.getString("C_HTTP"));
			pojo.setC_TARGETNAMESPACE(rs
					.getString(WebserviceMgrColumnName.c_TARGETNAMESPACE
							.toString()));
			pojo.setC_SERVER(rs.getString(WebserviceMgrColumnName.c_SERVER
					.toString()));
			pojo.setC_TIMEOUT(rs.getString(WebserviceMgrColumnName.c_TIMEOUT
					.toString()));
			pojo.setC_ENABLE(rs.getString("C_ENABLE"));
			// Same parse as in readIWebservice: a null or non-numeric state ends as a
			// DataAccessException, not as a null result.
			pojo.setAuditState(Integer.parseInt(rs.getString(WebserviceMgrColumnName.auditState.toString())));
			return pojo;
		} catch (Exception e) {
			logger.error("查询失败：" + e.getMessage(), e);
			throw new DataAccessException(e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
	}

	/**
	 * 删除webService信息
	 */
	public void removeIWebService(String id) throws DataAccessException {
		Connection conn = null;
		PreparedStatement pst = null;
		StringBuffer sql = new StringBuffer();
		try {
			conn = loadNewConnection();
			sql.append(webserviceMgrSqlBuilder.getDeleteByIdSql());
			pst = conn.prepareStatement(sql.toString());
			pst.setString(1, id);
			// The affected row count is not checked, so deleting an unknown c_id completes without
			// error.
			pst.execute();
		} catch (Exception e) {
			logger.error("删除失败：" + e.getMessage(), e);
			throw new DataAccessException(e);
		} finally {
			closeStatementFinal(pst);
			releaseConnection(conn);
		}

	}

	/**
	 * 更新iWebService
	 * 
	 * @param webService
	 */
	public void updateIWebService(WebService webService)
			throws DataAccessException {
		Connection conn = null;
		PreparedStatement pst = null;
		StringBuffer sql = new StringBuffer();
		try {
			conn = loadNewConnection();
			sql.append(webserviceMgrSqlBuilder.getUpdateByIdSql());
			pst = conn.prepareStatement(sql.toString());
			pst.setString(1, webService.getC_IP());
			pst.setString(2, webService.getC_PORT());
			pst.setString(3, webService.getC_PROTOCOL());
			pst.setString(4, webService.getC_HTTP());
			pst.setString(5, webService.getC_TARGETNAMESPACE());
			pst.setString(6, webService.getC_SERVER());
			pst.setString(7, webService.getC_TIMEOUT());
			pst.setString(8, webService.getC_ENABLE());
			// Unlike editIWebService, this method takes the audit state from the caller's object,
			// so the caller decides the stored n_check_state.
			pst.setInt(9, webService.getAuditState());
			pst.setString(10, webService.getC_ID());
			pst.execute();
		} catch (Exception e) {
			logger.error("更新失败：" + e.getMessage(), e);
			throw new DataAccessException(e);
		} finally {
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
	}

	/**
	 * 根据ID批量删除iWebService
	 * @param conn
	 * @param ids
	 * @throws DataAccessException
	 */
	public void batchDeleteById(Connection conn, List<String> ids) throws DataAccessException {
		PreparedStatement pst = null;
        StringBuffer sql = new StringBuffer();
        try {
			// The caller owns conn: it is neither opened nor released here, so transaction
			// handling and release are left to the caller.
			sql.append(webserviceMgrSqlBuilder.getDeleteByIdSql());
			pst = conn.prepareStatement(sql.toString());
			// One batch entry per id, using the single-row delete; a duplicate id just adds
			// another delete for the same c_id.
			for (String id : ids) {
				pst.setString(1, id);
				pst.addBatch();
			}
			pst.executeBatch();
		} catch (Exception e) {
            logger.error("批量删除失败：" + e.getMessage(), e);
            throw new DataAccessException(e);
        } finally {
            closeStatementFinal(pst);
        }
	}

	/**
	 * 批量插入Webservice信息
	 * @param conn
	 * @param webServiceList
	 */
	public void batchInsert(Connection conn, List<WebService> webServiceList) {
		PreparedStatement pst = null;
        try {
			// Uses the caller's connection in the same way as batchDeleteById; one statement is
			// prepared and reused for every row.
			pst = conn.prepareStatement(webserviceMgrSqlBuilder.getInsertSql());
			for (WebService webService: webServiceList) {
				// Each row draws its own sequence number on the caller's connection before it is
				// added, so a list of three entries makes three sequence calls before executeBatch
				// runs.
				String ciden = this.getSequenceNextNumber(conn,
						this.getSequanceName(sqlbuilder
								.getTableName(this.dbNameResolver)));
				pst.setString(1, ciden);
				pst.setString(2, webService.getC_ID());
				pst.setString(3, webService.getC_IP());
				pst.setString(4, webService.getC_PORT());
				pst.setString(5, webService.getC_PROTOCOL());
				pst.setString(6, webService.getC_HTTP());
				pst.setString(7, webService.getC_TARGETNAMESPACE());
				pst.setString(8, webService.getC_SERVER());
				pst.setString(9, webService.getC_TIMEOUT());
				pst.setString(10, webService.getC_ENABLE());
				pst.addBatch();
			}
			// All rows are sent together; an error here or in any sequence call is logged and
			// rethrown as DataAccessException, and the statement is closed in either case.
			pst.executeBatch();
		} catch (Exception e) {
            logger.error("批量插入失败：" + e.getMessage(), e);
            throw new DataAccessException(e);
        } finally {
            closeStatementFinal(pst);
        }
	}
}

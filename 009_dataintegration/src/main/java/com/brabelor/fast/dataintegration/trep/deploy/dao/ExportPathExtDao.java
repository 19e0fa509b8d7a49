/*
 * Reads and rewrites the report path extension list in t_r_report_path_ext, using SQL text from
 * ExportPathExtSqlBuilder. Reading maps each row's name, order and code into a ReportPathExt,
 * sorted by n_order. Saving is one transaction: it upserts each entry, writes the non-empty codes
 * to R_S_FAST_CODE, then deletes extension and path detail rows whose code that table lacks.
 * Failures are logged and rethrown as DataAccessException, and statements and the connection are
 * released in finally.
 */
package com.brabelor.fast.dataintegration.trep.deploy.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.ReportPathExt;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class ExportPathExtDao extends GeneralDao {

	private Logger logger = LogManager.getLogger(getClass());
	private static final String TABLE_NAME = "T_R_REPORT_PATH_EXT";
	private ExportPathExtSqlBuilder exportPathExtSqlBuilder = null;
	
	public ExportPathExtDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		// The cast needs the builder that the superclass holds in sqlbuilder to be an
		// ExportPathExtSqlBuilder; any other type fails here with ClassCastException.
		exportPathExtSqlBuilder = (ExportPathExtSqlBuilder) this.sqlbuilder;
	}

	@SuppressWarnings("resource")
	public List<ReportPathExt> queryReportPathExt() {
		Connection conn = null;
		List<ReportPathExt> results = new ArrayList<ReportPathExt>();
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			conn = this.loadNewConnection();
			String sql = exportPathExtSqlBuilder.queryReportPathExt();
			pst = conn.prepareStatement(sql);
			rs = pst.executeQuery();
			// Only name, order and code are read; when the table has no rows, the method returns
			// an empty list, not null.
			while (rs.next()) {
				ReportPathExt pojo = new ReportPathExt();
				results.add(pojo);
				
				pojo.setC_NAME(rs.getString("C_NAME"));
				pojo.setN_ORDER(rs.getInt("N_ORDER"));
				pojo.setC_CODE(rs.getString("C_CODE"));
			}
		} catch (Exception ex) {
			logger.error("queryReportPathExt\u51fa\u9519", ex);
			throw new DataAccessException(ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pst);
			this.releaseConnection(conn);
		}
		return results;
	}
	
	public void saveReportPathExt(List<ReportPathExt> resList) {
		Connection conn = null;
		PreparedStatement pst = null;
		PreparedStatement pstDel = null;
		PreparedStatement pstPathDel = null;
		PreparedStatement psTemp = null;
		try {
			conn = this.loadNewConnection();
			// Auto-commit is off so the upserts, the code inserts and both deletes commit or roll
			// back together.
			conn.setAutoCommit(false);
			String sql = exportPathExtSqlBuilder.saveReportPathExtSql();
			pst = conn.prepareStatement(sql);
			List<String> allCodes = new ArrayList<String>();
			for(ReportPathExt pojo : resList) {
				// Binding follows the MERGE placeholders: 1 is the code to match, 2 and 3 are
				// order and name for an update, and 4 to 7 are id, order, name and code for an
				// insert. A sequence value is fetched for every entry, whether the entry is then
				// inserted or updated.
				pst.setString(1, pojo.getC_CODE());
				pst.setInt(2, pojo.getN_ORDER());
				pst.setString(3, pojo.getC_NAME());
				
				pst.setString(4, getSequenceNextNumber(conn, getSequanceName(TABLE_NAME)));
				pst.setInt(5, pojo.getN_ORDER());
				pst.setString(6, pojo.getC_NAME());
				pst.setString(7, pojo.getC_CODE());
				pst.addBatch();
				allCodes.add(pojo.getC_CODE());
			}
			pst.executeBatch();
			pst.clearBatch();
			
			String tmpSql = " INSERT INTO R_S_FAST_CODE(C_CODE) VALUES(?) ";
			psTemp = conn.prepareStatement(tmpSql);
			for(String code : allCodes) {
				// Null or empty codes are skipped, so they add nothing to the set of codes that
				// the following deletes keep.
				if(!StringUtil.IsNullOrEmpty(code)) {
					psTemp.setString(1, code);
					psTemp.addBatch();
				}
			}
			psTemp.executeBatch();
			psTemp.clearBatch();
			
			//删除临时表中不存在的编码对应的记录
			String delSql = exportPathExtSqlBuilder.delReportPathExtSql();
			pstDel = conn.prepareStatement(delSql);
			pstDel.executeUpdate();
			
			String delPathDelSql = exportPathExtSqlBuilder.delReportPathDetailSql();
			pstPathDel = conn.prepareStatement(delPathDelSql);
			pstPathDel.executeUpdate();
			conn.commit();
			conn.setAutoCommit(true);
		} catch (Exception ex) {
			try {
				// conn is still null when no connection could be obtained; the empty catch
				// swallows that failure so the original exception is the one logged and rethrown.
				conn.rollback();
			} catch (Exception e) {
			}
			logger.error("saveReportPathExt\u51fa\u9519", ex);
			throw new DataAccessException(ex);
		} finally {
			this.closeStatementFinal(psTemp);
			this.closeStatementFinal(pstDel);
			this.closeStatementFinal(pstPathDel);
			this.closeStatementFinal(pst);
			this.releaseConnection(conn);
		}
	}

}

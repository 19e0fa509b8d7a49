/*
 * Maintains report-directory rows in T_R_TREP_DEF_GROUP, their sheet-address rows in
 * T_R_TREP_DEF_GROUP_PATH, and the interface rows in t_r_trep_def_if_port for reports under a
 * deleted directory. The public insert, updateById and deleteById each open their own connection
 * with auto-commit off and commit once after all items. The insert that takes a connection instead
 * runs on the caller's connection and does not commit. Every item is cast to ClsExportReport, and
 * its isDetail value picks the path: "0" marks a directory, whose path rows use "[root]" as report
 * code, and any other value is handled as a report under catalogCode_P. Insert and update clear
 * matching group and path rows before writing them, so redeploying an item replaces rows with the
 * same keys instead of adding duplicates.
 */
package com.brabelor.fast.dataintegration.trep.deploy.dao;

import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.log.annotations.OperLog;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.ClsExportReport;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.ClsExportReportGroupPath;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.List;

/**
 * 自动部署模板导出报表和目录操作
 */
public class ReportGroupDao extends GeneralDao {

	/**
	 * Same object as the inherited sqlbuilder, kept with its concrete type so the insert
	 * statements it builds can be reached.
	 */
	private ExportReportSqlBuilder exportReportSqlBuilder = null;

	public ReportGroupDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		// The cast fails at construction if the builder passed in is not an
		// ExportReportSqlBuilder.
		exportReportSqlBuilder = (ExportReportSqlBuilder) sqlbuilder;
	}

	public <T extends BasePojo> void deleteById(List<T> pojoList) throws DataAccessException {
		Connection conn = null;
		boolean bTrans = false;
		try {
			// Unlike insert and updateById, an empty list still opens a connection and commits an
			// empty transaction.
			conn = loadNewConnection();
			conn.setAutoCommit(bTrans);
			// bTrans is true only between turning auto-commit off and the successful commit; that
			// value is what endTransFinal receives if anything fails in between.
			bTrans = true;
			deleteById(pojoList, conn);
			conn.commit();
			// bTrans is still true here, so this call switches auto-commit back on after the
			// commit.
			conn.setAutoCommit(bTrans);
			bTrans = false;
		} catch (Exception ex) {
			throw new DataAccessException(ex);
		} finally {
			endTransFinal(conn, bTrans);
			releaseConnection(conn);
		}
	}

	/**
	 * Runs on the caller's connection and leaves committing to it; any failure, including a list
	 * item that is not a ClsExportReport, surfaces as DataAccessException.
	 */
	private <T extends BasePojo> void deleteById(List<T> pojoList, Connection conn) throws DataAccessException {
		try {
			// For a directory the three deletes must run in this order: the interface and path
			// deletes find their rows by walking T_R_TREP_DEF_GROUP down from the directory, so
			// removing the group rows first would leave those subqueries nothing to match. For a
			// report, only the path rows found from its parent catalog are deleted here.
			for (int i = 0; i < pojoList.size(); i++) {
				T t = pojoList.get(i);
				ClsExportReport exportReport = (ClsExportReport) t;
				// 如果是目录
				if ("0".equalsIgnoreCase(exportReport.getIsDetail())) {
					// delete子节点的接口数据通过删除子节点的报表接口
					deleteSubReportPorts(exportReport, conn);
					// delete子节点的path
					deleteSubGroupPath(exportReport, conn);
					// delete子节点
					deleteSubReportByParentGroupCode(exportReport, conn);
				} else {
					// delete报表包含在目录下的path
					deleteGroupReportPath(exportReport, conn);
				}
			}
		} catch (Exception ex) {
			throw new DataAccessException(ex);
		}
	}

	/**
	 * An empty list opens no connection. For each item the group row is updated through the
	 * inherited single-item updateById, then its path rows are deleted and rebuilt from
	 * getGroupPathList, all in one transaction.
	 */
	@Override
	public <T extends BasePojo> void updateById(List<T> pojoList) throws DataAccessException {
		Connection conn = null;
		PreparedStatement pst1 = null;
		PreparedStatement pst2 = null;
		boolean bTrans = false;
		try {
			if (pojoList.size() > 0) {
				conn = loadNewConnection();
				conn.setAutoCommit(bTrans);
				bTrans = true;

				// 修改报表目录
				for (T exportReport : pojoList) {
					updateById(exportReport, conn);
					// 删除reportPath
					deleteReportPath((ClsExportReport) exportReport, conn);
					// 插入reportPath
					insertReportPath((ClsExportReport) exportReport, conn);
				}
				conn.commit();
				conn.setAutoCommit(bTrans);
				bTrans = false;
			}
		} catch (Exception ex) {
			throw new DataAccessException(ex);
		} finally {
			closeStatementFinal(pst1, pst2);
			endTransFinal(conn, bTrans);
			releaseConnection(conn);
		}
	}

	/**
	 * 删除报表path表
	 * 
	 * @param exportReport
	 * @param conn
	 * @throws Exception
	 */
	private void deleteReportPath(ClsExportReport exportReport, Connection conn) throws Exception {
		PreparedStatement pStatement = null;
		try {
			// The key depends on the item kind: directory C1 on page P deletes rows (P, C1,
			// "[root]"); a report whose catalogCode is R1 under parent C1 deletes (P, C1, R1), so
			// for reports the item's own catalogCode is matched as the report code.
			String sql = "delete from T_R_TREP_DEF_GROUP_PATH " + "where c_page_name = ? and c_catalog_code = ? and c_report_code = ?    ";
			pStatement = conn.prepareStatement(sql);
			pStatement.setString(1, exportReport.getPageName());
			// 如果是目录
			if ("0".equalsIgnoreCase(exportReport.getIsDetail())) {
				pStatement.setString(2, exportReport.getCatalogCode());
				pStatement.setString(3, "[root]");
			} else {
				pStatement.setString(2, exportReport.getCatalogCode_P());
				pStatement.setString(3, exportReport.getCatalogCode());
			}

			pStatement.executeUpdate();
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeStatementFinal(pStatement);
		}
	}

	/**
	 * 删除报表目录表
	 * 
	 * @param exportReport
	 * @param conn
	 * @throws Exception
	 */
	private void deleteReportGroup(ClsExportReport exportReport, Connection conn) throws Exception {
		PreparedStatement pStatement = null;
		try {
			// Removes only the one group row matching catalog, page and parent code; rows below a
			// directory are not touched here.
			String sql = "delete from T_R_TREP_DEF_GROUP where c_catalog_code = ? and " + "c_page_name = ? and c_catalog_code_p = ?";
			pStatement = conn.prepareStatement(sql);
			pStatement.setString(1, exportReport.getCatalogCode());
			pStatement.setString(2, exportReport.getPageName());
			pStatement.setString(3, exportReport.getCatalogCode_P());

			pStatement.executeUpdate();
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeStatementFinal(pStatement);
		}
	}

	/**
	 * 删除子节点的接口信息
	 * 
	 * @param exportReport
	 * @param conn
	 * @throws Exception
	 */
	@OperLog(Ignore = true)
	private void deleteSubReportPorts(ClsExportReport exportReport, Connection conn) throws Exception {
		PreparedStatement pst = null;
		try {
			StringBuffer sql = new StringBuffer();
			sql.append(" delete from t_r_trep_def_if_port a ");
			sql.append(" where exists (select * ");
			sql.append(" from (select * from T_R_TREP_DEF_GROUP ");
			sql.append(" where c_page_name = ? ");
			sql.append(" and c_is_detail = '1' ");
			// Oracle walks down from the directory through every row whose c_catalog_code_p is the
			// code of a row already found; the page and detail filters apply after the walk, so
			// directories are passed through but only detail rows on that page are kept.
			sql.append(" connect by prior c_catalog_code = c_catalog_code_p ");
			sql.append(" start with c_catalog_code = ? ) b ");
			// A port row is removed when its report code and page match a kept report row and its
			// catalog equals that report's parent directory.
			sql.append(" where a.c_report_code = b.c_report_code ");
			sql.append(" and a.c_catalog_code = b.c_catalog_code_p ");
			sql.append(" and a.c_page_name = b.c_page_name) ");
			pst = conn.prepareStatement(sql.toString());
			pst.setString(1, exportReport.getPageName());
			pst.setString(2, exportReport.getCatalogCode());
			pst.executeUpdate();
		} catch (Exception e) {
			throw e;
		} finally {
			closeStatementFinal(pst);
		}
	}

	/**
	 * 删除子节点
	 * 
	 * @param exportReport
	 * @param conn
	 * @throws Exception
	 */
	private void deleteSubReportByParentGroupCode(ClsExportReport exportReport, Connection conn) throws Exception {
		PreparedStatement pStatement = null;
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("delete from T_R_TREP_DEF_GROUP where c_iden in");
			// nocycle keeps the walk from failing on a loop in parent codes; the start row is
			// included, so the directory itself is deleted along with everything below it.
			sql.append(" (select c_iden  from T_R_TREP_DEF_GROUP  connect by nocycle prior c_catalog_code = c_catalog_code_p");
			sql.append(" start with c_page_name = ? and c_catalog_code = ?)");
			pStatement = conn.prepareStatement(sql.toString());
			pStatement.setString(1, exportReport.getPageName());
			pStatement.setString(2, exportReport.getCatalogCode());
			pStatement.executeUpdate();
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeStatementFinal(pStatement);
		}
	}

	/**
	 * 删除path
	 * 
	 * @param exportReport
	 * @param conn
	 * @throws Exception
	 */
	private void deleteSubGroupPath(ClsExportReport exportReport, Connection conn) throws Exception {
		PreparedStatement pStatement = null;
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("delete from T_R_TREP_DEF_GROUP_path where c_catalog_code in");
			// Deletes path rows for the directory's own code and every descendant catalog code,
			// whatever page or report code those path rows carry.
			sql.append(" (select c_catalog_code  from T_R_TREP_DEF_GROUP  connect by prior c_catalog_code = c_catalog_code_p");
			sql.append(" start with c_page_name = ? and c_catalog_code = ?)");
			pStatement = conn.prepareStatement(sql.toString());
			pStatement.setString(1, exportReport.getPageName());
			pStatement.setString(2, exportReport.getCatalogCode());
			pStatement.executeUpdate();
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeStatementFinal(pStatement);
		}
	}

	/**
	 * Returns null rather than generated ids; an empty list opens no connection.
	 */
	@Override
	public <T extends BaseBean> List<String> insert(List<T> pojoList) throws DataAccessException {

		Connection conn = null;
		boolean bTrans = false;
		try {
			if (pojoList.size() > 0) {
				conn = loadNewConnection();
				conn.setAutoCommit(bTrans);
				bTrans = true;
				insert(pojoList, conn);
				conn.commit();
				conn.setAutoCommit(bTrans);
				bTrans = false;
			}
		} catch (Exception ex) {
			throw new DataAccessException(ex);
		} finally {
			endTransFinal(conn, bTrans);
			releaseConnection(conn);
		}

		return null;
	}

	@Override
	public <T extends BaseBean> List<String> insert(List<T> pojoList, Connection conn) throws DataAccessException {

		PreparedStatement pst1 = null;
		String sql = "";
		try {
			if (pojoList.size() > 0) {
				// The ten placeholders below must follow the column order of the statement
				// buildInsertSql returns.
				sql = exportReportSqlBuilder.buildInsertSql();
				pst1 = conn.prepareStatement(sql);

				for (T pojo : pojoList) {

					ClsExportReport group = (ClsExportReport) pojo;

					// The deletes and path inserts run at once for each item while the group rows
					// are only queued, so all clearing is done before executeBatch writes the new
					// group rows.
					deleteReportGroup(group, conn);// 同插入group前删除pathgroup
					deleteReportPath(group, conn);// 该方法包含判断（删除和插入）
					insertReportPath(group, conn);
					// 准备数据
					pst1.setString(1, group.getCatalogCode()); // CATALOGCODE;
					pst1.setString(2, group.getCatalogName()); // CATALOGNAME;
					pst1.setString(3, group.getCatalogCode_P()); // CATALOGCODE_P;
					pst1.setString(4, group.getReportCode()); // REPORTCODE;
					pst1.setString(5, group.getReportName()); // REPORTNAME;
					pst1.setString(6, group.getIsDetail());
					// An empty user code in the current context is replaced by "autoDeploy", so
					// CREATEUSER is not left empty.
					pst1.setString(7, StringUtil.IsNullOrEmpty(YssContextFactory.getInstance().getUserCode()) ? "autoDeploy" : YssContextFactory.getInstance().getUserCode()); // CREATEUSER;
					// Creation time is stored as text in yyyyMMdd HH:mm:ss form.
					pst1.setString(8, DateUtil.getNow("yyyyMMdd HH:mm:ss")); // CREATETIME;
					pst1.setString(9, group.getPageName()); // PAGENAME
					pst1.setString(10, group.getDataDimension());// 数据纬度
					pst1.addBatch();
				}
				pst1.executeBatch();
				pst1.clearBatch();

			}
		} catch (Exception ex) {
			throw new DataAccessException(ex);
		} finally {
			closeStatementFinal(pst1);
		}

		return null;
	}

	/**
	 * 插入报表path
	 * 
	 * @param group
	 * @param conn
	 * @throws Exception
	 */
	private void insertReportPath(ClsExportReport group, Connection conn) throws Exception {
		PreparedStatement pst2 = null;
		try {
			// One statement is reused for all path rows of the item and sent as a single batch.
			String sql = exportReportSqlBuilder.buildPathInsertSql();
			pst2 = conn.prepareStatement(sql);
			// 插入目录地址信息
			for (ClsExportReportGroupPath path : group.getGroupPathList()) {
				pst2.setString(1, path.getC_Catalog_Code()); // 目录号-catalog_code
				// Directory paths are written with report code "[root]", the same key
				// deleteReportPath matches, so a later redeploy can find and remove them.
				if ("0".equalsIgnoreCase(group.getIsDetail())) {
					pst2.setString(2, "[root]");
				} else {
					pst2.setString(2, path.getC_Report_Code());// 报表代码
				}
				pst2.setString(3, path.getC_Path_Type());// 表格类型
				pst2.setString(4, path.getC_Path());// 地址block:B2:D14
				pst2.setString(5, "Z"); // 表格类别,报表源
				pst2.setString(6, group.getPageName()); // 页面name
				pst2.addBatch();
			}
			pst2.executeBatch();
			pst2.clearBatch();

		} catch (Exception ex) {
			throw ex;
		} finally {
			closeStatementFinal(pst2);
		}
	}

	/**
	 * 删除报表map中的组
	 * 
	 * @param exportReport
	 * @param conn
	 */
	private void deleteGroupReportPath(ClsExportReport exportReport, Connection conn) throws Exception {
		PreparedStatement pStatement = null;
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("delete from T_R_TREP_DEF_GROUP_path where c_catalog_code in");
			sql.append(" (select c_catalog_code  from T_R_TREP_DEF_GROUP  connect by prior c_catalog_code = c_catalog_code_p");
			// The walk starts at the row under the parent catalog that holds this report code and
			// goes down from it; path rows for every catalog code reached are deleted, whatever
			// their page.
			sql.append(" start with c_page_name = ? and c_catalog_code = ? and c_report_code = ? )");
			pStatement = conn.prepareStatement(sql.toString());
			pStatement.setString(1, exportReport.getPageName());
			pStatement.setString(2, exportReport.getCatalogCode_P());
			pStatement.setString(3, exportReport.getReportCode());
			pStatement.executeUpdate();

		} catch (Exception ex) {
			throw ex;
		} finally {
			closeStatementFinal(pStatement);
		}
	}
}

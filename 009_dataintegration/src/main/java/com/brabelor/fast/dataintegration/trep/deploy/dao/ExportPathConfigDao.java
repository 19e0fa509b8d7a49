/*
 * Reads and writes export path settings over JDBC: tree nodes in T_R_REPORT_PATH and per-node path
 * values in T_R_REPORT_PATH_DETAIL. Each method takes its SQL from the ExportPathConfigSqlBuilder
 * cast in the constructor and opens its own connection. On failure it logs, wraps the exception in
 * DataAccessException, and closes what it opened in finally. Writes go out as one JDBC batch per
 * call, with new keys drawn from the sequence named for each table. queryExpPortConfigPath walks
 * the node tree upward from a code and returns the first detail value found.
 */
package com.brabelor.fast.dataintegration.trep.deploy.dao;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.ParamPojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.ReportPath;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.ReportPathDetail;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExportPathConfigDao extends GeneralDao {

	private Logger logger = LogManager.getLogger(this.getClass());

	private final static String TABLE_NAME="T_R_REPORT_PATH";
	
	private final static String DETAIL_TABLE_NAME="T_R_REPORT_PATH_DETAIL";

	/**
	 * Typed view of the inherited sqlbuilder, set once in the constructor and used by every method
	 * below for its SQL.
	 */
	private ExportPathConfigSqlBuilder exportPathConfigSqlBuilder = null;
	
    public ExportPathConfigDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool,sqlBuilder);
        // The cast throws ClassCastException at construction unless the inherited sqlbuilder is an
        // ExportPathConfigSqlBuilder.
        exportPathConfigSqlBuilder = (ExportPathConfigSqlBuilder) sqlbuilder;
    }

	/**
	 * 保存
	 * @param resList 保存列表
	 */
	public void saveExportPathConfigWithPort(List<ReportPath> resList) {
		Connection conn = null;
		PreparedStatement pst = null;
		PreparedStatement pstDel = null;
		try {
			conn = loadNewConnection();
			// Each node binds 14 parameters: 1-11 fill the new row, and 12-14 repeat code, parent
			// code and display code for the NOT EXISTS check, so a node already stored under those
			// three keys is skipped instead of duplicated.
			String addSql = exportPathConfigSqlBuilder.saveExportPathConfigWithPortSql();
			pst = conn.prepareStatement(addSql);
			for (ReportPath pojo : resList) {
				// For a ParamPojo node, the modify time is reset to now in yyyyMMdd HH:mm:ss form
				// before parameter 11 reads it.
				if (pojo instanceof ParamPojo) {
					((ParamPojo) pojo).setModifyDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
				}
				// A sequence number is drawn for every node, including those the NOT EXISTS clause
				// skips, so skipped nodes still use up numbers.
				pst.setString(1, this.getSequenceNextNumber(conn, getSequanceName(TABLE_NAME)));
				pst.setString(2, pojo.getC_CODE());
				pst.setString(3, pojo.getC_NAME());
				pst.setString(4, pojo.getC_PARENT_CODE());
				pst.setString(5, pojo.getC_DISPLAY_CODE());
				pst.setInt(6, pojo.getN_TYPE());
				pst.setInt(7, pojo.getAuditState());
				pst.setString(8, pojo.getAuditDate());
				pst.setString(9, pojo.getOperator());
				pst.setString(10, pojo.getModifier());
				pst.setString(11, pojo.getModifyDate());
				pst.setString(12, pojo.getC_CODE());
				pst.setString(13, pojo.getC_PARENT_CODE());
				pst.setString(14, pojo.getC_DISPLAY_CODE());
				pst.addBatch();
			}
			//插入路径信息
			pst.executeBatch();
			pst.clearBatch();
		} catch (Exception ex) {
			logger.error("saveExportPathConfigWithPort出错", ex);
			throw new DataAccessException(ex);
		} finally {
			closeStatementFinal(pstDel);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
	}
	
	/**
	 * 查询导出接口识别代码下的 路径信息
	 * @param paraMap
	 * @return List<ReportPath>
	 */
	public List<ReportPath> queryExportPathConfigWithPort(HashMap<String, Object> paraMap) {
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		List<ReportPath> resList = new ArrayList<ReportPath>();
		try {
			conn = loadNewConnection();
			String sql = exportPathConfigSqlBuilder.queryExportPathConfigWithPortSql(paraMap);
			pst = conn.prepareStatement(sql);
			// String.valueOf turns a missing C_DISPLAY_CODE into the text "null" rather than SQL
			// NULL, so it matches only rows whose display code is literally that text.
			pst.setString(1, String.valueOf(paraMap.get("C_DISPLAY_CODE")));
			// N_CHECK_STATE must be present, or toString throws NullPointerException, which ends
			// up as DataAccessException. 'SearchAll', in any case, skips the second bind, matching
			// the builder, which then emits no second placeholder. Any other value must parse as
			// an integer.
			String auditStatus=paraMap.get("N_CHECK_STATE").toString();
			if(!"SearchAll".equalsIgnoreCase(auditStatus)) {
				pst.setInt(2, Integer.valueOf(paraMap.get("N_CHECK_STATE").toString()));
			}
			rs = pst.executeQuery();
			while (rs.next()) {
				ReportPath result = new ReportPath();
				resList.add(result);
				result.setId(rs.getString("C_IDEN"));
				result.setC_CODE(rs.getString("C_CODE"));
				result.setC_NAME(rs.getString("C_NAME"));
				result.setC_PARENT_CODE(rs.getString("C_PARENT_CODE"));
				result.setC_DISPLAY_CODE(rs.getString("C_DISPLAY_CODE"));
				result.setN_TYPE(rs.getInt("N_TYPE"));
				result.setAuditDate(rs.getString("C_CHECK_TIME"));
				result.setAuditState(rs.getInt("N_CHECK_STATE"));
				result.setOperator(rs.getString("C_CHECK_BY"));
				result.setModifier(rs.getString("C_UPDATE_BY"));
				result.setModifyDate(rs.getString("C_UPDATE_TIME"));
			}
		} catch (Exception ex) {
			logger.error("queryExportPathConfigWithPort出错", ex);
			throw new DataAccessException(ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return resList;
	}	
	
	/**
	 * 根据关联识别编码查询出所有的导出路径
	 * @param c_iden 关联识别编码
	 * @return List<ReportPathDetail>
	 */
	public List<ReportPathDetail> queryExportPathConfigDetail(String c_iden) {
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		List<ReportPathDetail> resList = new ArrayList<ReportPathDetail>();
		try {
			conn = loadNewConnection();
			String sql = exportPathConfigSqlBuilder.queryExportPathConfigDetailSql();
			pst = conn.prepareStatement(sql);
			// Returns every detail row linked to this node id; an unknown id gives an empty list.
			pst.setString(1, c_iden);
			rs = pst.executeQuery();
			while (rs.next()) {
				ReportPathDetail result = new ReportPathDetail();
				resList.add(result);
				result.setId(rs.getString("C_IDEN"));
				result.setC_IDEN_RELA(rs.getString("C_IDEN_RELA"));
				result.setC_VALUE(rs.getString("C_VALUE"));
				result.setC_CODE(rs.getString("C_CODE"));
			}
		} catch (Exception ex) {
			logger.error("queryExportPathConfigDetail出错", ex);
			throw new DataAccessException(ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return resList;
	}
	
	/**
	 * 修改或者新增路径信息
	 * @param <T> 泛型
	 * @param pojoList
	 * @throws DataAccessException exception
	 */
    @Override
    public <T extends BasePojo> void updateById(List<T> pojoList)  throws DataAccessException {
    	Connection conn = null;
		PreparedStatement pst = null;
		try {
			conn = loadNewConnection();
			// Upserts the details of every ReportPath in one batch: parameters 1-2 are the merge
			// key, 3 is the new value when a row matches, and 4-7 form the inserted row. Each pojo
			// must be a ReportPath or the cast throws, and a null detail list throws
			// NullPointerException; both end as DataAccessException.
			String sql = exportPathConfigSqlBuilder.updateDetailSql();
			pst = conn.prepareStatement(sql);
			for (BasePojo basePojo : pojoList) {
				ReportPath reportPath = (ReportPath) basePojo;
				List<ReportPathDetail> details = reportPath.getReportPathDetail();
				for(ReportPathDetail detail : details) {
					// The relation id comes from the detail itself, not from the enclosing
					// ReportPath, so each detail must already carry its node's id.
					pst.setString(1, detail.getC_IDEN_RELA());//关联识别编码
					pst.setString(2, detail.getC_CODE());//路径类型
					pst.setString(3, detail.getC_VALUE());//导出路径
					// A sequence value is drawn for every detail, even one that matches an
					// existing row and is only updated.
					pst.setString(4, this.getSequenceNextNumber(conn, getSequanceName(DETAIL_TABLE_NAME)));
					pst.setString(5, detail.getC_IDEN_RELA());//关联识别编码
					pst.setString(6, detail.getC_CODE());//路径类型
					pst.setString(7, detail.getC_VALUE());//导出路径
					pst.addBatch();
				}
			}
			pst.executeBatch();
			pst.clearBatch();
		} catch (Exception ex) {
			logger.error("updateById出错", ex);
			throw new DataAccessException(ex);
		} finally {
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
    }

	/**
	 * 通过树形结构查询对应的文件路径
	 * @param portCode 识别编码
	 * @param interfacePath 接口代码
	 * @param pathMode 路径类型
	 * @return
	 */
	public String queryExpPortConfigPath(String portCode, String interfacePath, String pathMode) {
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		String result = "";
		try {
			conn = loadNewConnection();
			String sql = exportPathConfigSqlBuilder.queryExpPortConfigPathSql();
			pst = conn.prepareStatement(sql);
			// Binds follow the builder's placeholder order: interfacePath sets the display code
			// for the tree walk, portCode is where the upward walk starts, interfacePath again
			// selects the type-2 nodes, and pathMode picks the detail code.
			pst.setString(1, interfacePath);
			pst.setString(2, portCode);
			pst.setString(3, interfacePath);
			pst.setString(4, pathMode);
			rs = pst.executeQuery();
			// Only the first row is read, and the SQL orders rows by N_TYPE ascending then id
			// descending; with no row the method returns "" rather than null.
			if (rs.next()) {
				result = rs.getString("C_VALUE");
			}
		} catch (Exception ex) {
			logger.error("queryExpPortConfigPath出错", ex);
			throw new DataAccessException(ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return result;
	}

	/**
	 * 查询报表平台所设置过的导出识别编码
	 * @return List<String> 识别编码集合
	 */
	public List<String> queryAllSetDisPlayCode() {
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		List<String> resList = new ArrayList<String>();
		try {
			conn = loadNewConnection();
			String sql = exportPathConfigSqlBuilder.queryAllSetDisPlayCodeSql();
			pst = conn.prepareStatement(sql);
			rs = pst.executeQuery();
			while (rs.next()) {
				// One entry per distinct display code of a type-2 node; the list is empty when
				// there are none.
				resList.add(rs.getString("c_display_code"));
			}
		} catch (Exception ex) {
			logger.error("queryAllSetDisPlayCode出错", ex);
			throw new DataAccessException(ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return resList;
	}
}

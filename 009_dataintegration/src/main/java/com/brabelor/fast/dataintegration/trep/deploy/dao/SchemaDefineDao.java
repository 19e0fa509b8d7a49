/*
 * Reads and writes rows of T_R_TREP_DEF_SCHEMA, which hold for each report code a tag with its row
 * and column. Insert and deleteByCode run on a connection the caller supplies and never commit.
 * findSchemaByReportCode opens and releases its own connection. Query results are mapped into
 * SchemaDefine beans with help from SchemaDefineSqlBuilder, whose enum lookups turn property names
 * into column names.
 */
package com.brabelor.fast.dataintegration.trep.deploy.dao;

import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.common.co.ParamPojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.exception.InvalidParametersException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.db.OraDbTool;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.SchemaDefine;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.deploy.ExportReport;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.deploy.ExportSheet;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class SchemaDefineDao extends GeneralDao {

	public SchemaDefineDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
	}

	@Override
	public <T extends BaseBean> List<String> insert(List<T> list, Connection conn) throws DataAccessException {

		// Ids come back in the same order as the input list, one per item.
		List<String> cidenList = new ArrayList<String>();
		try {
			// A null list is rejected; an empty list returns an empty id list without touching the
			// database.
			if (list == null) {
				throw new InvalidParametersException("list数据不能为空");
			}
			for (T pojo : list) {
				if (pojo instanceof ParamPojo) {
					((ParamPojo) pojo).setModifyDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
				}
				// Each item goes through the inherited single-item insert on the same connection;
				// ParamPojo items get the modify date stamped just before.
				String ciden = this.insert(pojo, conn);
				cidenList.add(ciden);
			}
		} catch (Exception ex) {
			if (ex instanceof YssRuntimeException) {
				throw (DataAccessException) ex;
			}
			// Any other failure is logged and rethrown with the original message and cause.
			logger.log("保存失败：" + ex.getMessage());
			throw new DataAccessException("保存失败：" + ex.getMessage(), ex);
		}
		return cidenList;
	}

	/*
	 * 根据报表编号，查询报表关键字在excel中位置
	 */
	public List<SchemaDefine> findSchemaByReportCode(List<String> reportCodes) {
		List<SchemaDefine> schema = new ArrayList<SchemaDefine>();

		// Null or empty input returns an empty list without opening a connection.
		if (reportCodes != null && reportCodes.size() > 0) {
			Connection conn = null;
			PreparedStatement pstmt = null;
			ResultSet rs = null;
			try {
				String[] codes = new String[reportCodes.size()];
				reportCodes.toArray(codes);
				conn = loadNewConnection();
				String sql = ((SchemaDefineSqlBuilder) sqlbuilder).getSchemaByReportCodeSQL();
				pstmt = conn.prepareStatement(sql);
				// All codes are bound as one array parameter read by table(?), so the statement
				// has one placeholder however many codes are passed.
				pstmt.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(codes, conn));
				rs = pstmt.executeQuery();
				// A fresh SchemaDefineSqlBuilder is passed so result columns can be matched to
				// SchemaDefine properties through the column-name enum.
				ResultSetTools resultSetTools = new ResultSetTools(dbNameResolver, new SchemaDefineSqlBuilder());
				while (rs.next()) {
					SchemaDefine schemaDefine = (SchemaDefine) resultSetTools.ResultToBean(rs, SchemaDefine.class);
					schema.add(schemaDefine);
				}
			} catch (Exception ex) {
				throw new DataAccessException("查询数据失败", ex);
			} finally {
				closeResultSetFinal(rs);
				closeStatementFinal(pstmt);
				releaseConnection(conn);
			}

		}
		return schema;
	}

	/**
	 * 删除模板导出配置
	 * 
	 * @param exportSheets
	 * @param conn
	 * @throws Exception
	 */
	public void deleteByCode(List<ExportSheet> exportSheets, Connection conn) throws Exception {
		PreparedStatement pst = null;
		String sql = "";
		try {
			// 删除schema
			sql = "DELETE FROM T_R_TREP_DEF_SCHEMA WHERE C_REP_CODE = ?";

			// One prepared delete is reused for every report code across all sheets and sent as
			// one batch; a code repeated in several sheets is just deleted again.
			pst = conn.prepareStatement(sql);

			for (ExportSheet exportSheet : exportSheets) {
				for (ExportReport exportReport : exportSheet.getExportReports()) {
					pst.setString(1, exportReport.getReportCode());
					pst.addBatch();
				}
			}
			pst.executeBatch();
			pst.clearBatch();
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeStatementFinal(pst);
		}
	}
}

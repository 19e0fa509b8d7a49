/*
 * Reads and writes detail-table rows, where c_id_sum links each row to a summary record.
 * deleteBySummary and getDetailDataBySummaryData both find summary IDs by report code and
 * begin/end dates, the first with inline SQL and the second with SQL from DetailDataSqlBuilder.
 * updateDetailDataValue replaces the details of given summary IDs in one transaction. The last two
 * cast the constructor's SQLBuilder to DetailDataSqlBuilder, so they need that builder. Each
 * method opens its own new connection and releases it in finally.
 */
package com.brabelor.fast.dataintegration.trep.generate.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.db.OraDbTool;
import com.brabelor.uco.dataintegration.support.trep.generate.pojo.DetailData;
import com.brabelor.uco.dataintegration.support.trep.generate.pojo.SummaryData;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailDataDao extends GeneralDao {

	public DetailDataDao(DbPool dbPool, SQLBuilder sqlbuilder) {
		super(dbPool, sqlbuilder);
	}

	/**
	 * 根据摘要数据删除明细数据
	 * @param summary
	 */

	public void deleteBySummary(SummaryData summary) {

		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = this.loadNewConnection();
			// 获取SQL语句
			String sql = "delete t_r_trep_data_detail d where d.c_id_sum in (select c_iden from t_r_trep_data_summ m where m.c_rep_code = ? and m.d_begin = ? and m.d_end = ?)";
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, summary.getReportCode());
			// java.sql.Date keeps only the date, so the match against d_begin and d_end is by
			// calendar day.
			pstmt.setDate(2, new Date(summary.getStartUseDate().getTime()));
			pstmt.setDate(3, new Date(summary.getEndUseDate().getTime()));
			pstmt.executeUpdate();
		} catch (Exception ex) {
			throw new DataAccessException("插入数据失败", ex);
		} finally {
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
	}

	/**
	 * Returns true on success; every failure is rolled back and rethrown as DataAccessException,
	 * so false is never returned.
	 */
	public boolean updateDetailDataValue(Map<String, List<DetailData>> detailMapList, Map<String, List<String>> sumIdMapList) {
		boolean isSuccess = false;
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = this.loadNewConnection();
			// Auto-commit is turned off so that the delete and the batch insert commit or roll
			// back together.
			conn.setAutoCommit(false);
			// 根据摘要ID先删除原有明细数据
			String delSQL = ((DetailDataSqlBuilder) sqlbuilder)
					.getDelDetailDataBySumIds();
			// Gathers the summary IDs of all report codes into one array so that a single delete
			// removes all of their old details.
			List<String> list = new ArrayList<String>();
			for(String key : sumIdMapList.keySet()){
				list.addAll(sumIdMapList.get(key));
			}
			String[] ids = new String[list.size()];
			list.toArray(ids);

			pstmt = conn.prepareStatement(delSQL);
			// The whole ID array is bound to one parameter, which the delete SQL unnests with
			// table(?), so the number of IDs does not change the statement.
			pstmt.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(
					ids, conn));
			pstmt.executeUpdate();
			this.closeStatementFinal(pstmt);
			// 新增明细数据
			String saveSQL = ((DetailDataSqlBuilder) sqlbuilder)
					.getSaveDetailDataValueSQL();
			pstmt = conn.prepareStatement(saveSQL);
			// Each detail of a report code is inserted once for every summary ID of that code: 3
			// details and 2 summary IDs give 6 batched rows.
			for(String reportCode: detailMapList.keySet()){
				for (DetailData detailData : detailMapList.get(reportCode)) {
					// A report code with no entry in sumIdMapList gives a null list here, and the
					// resulting exception rolls back the delete as well.
					List<String> sumIdList = sumIdMapList.get(reportCode);
					for (String sumId : sumIdList) {
						pstmt.setString(1, sumId);
						pstmt.setString(2, detailData.getTag());
						pstmt.setString(3, detailData.getResult());
						pstmt.setInt(4, detailData.getOrder());
						pstmt.addBatch();
					}
				}
			}
			pstmt.executeBatch();

			conn.commit();
			// Auto-commit is restored because the connection goes back to the pool in finally.
			conn.setAutoCommit(true);
			isSuccess = true;
		} catch (Exception ex) {
			isSuccess = false;
			// Rollback errors are swallowed so that the exception thrown below carries the
			// original failure.
			try {
				if (conn != null) {
					conn.rollback();
					conn.setAutoCommit(true);
				}
			} catch (Exception rollbackEx) {
				// The original failure is reported below.
			}
			throw new DataAccessException("更新数据失败" + ex.getMessage(), ex);
		} finally {
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return isSuccess;
	}
	/**
	 * 按报表代码和起止日期查询明细数据，按标签分组
	 */
	public Map<String, List<DetailData>> getDetailDataBySummaryData(String reportCode, java.util.Date beginDate, java.util.Date endDate) {
		Map<String, List<DetailData>> detailDataMap = new HashMap<String, List<DetailData>>();
		List<DetailData> detailDataList = new ArrayList<DetailData>();
		// A null or empty report code returns an empty map without touching the database.
		if (reportCode==null||reportCode.length()<=0) {
			return detailDataMap;
		}
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		DetailData detailData = null;
		try{
			conn = this.loadNewConnection();
			String sql = ((DetailDataSqlBuilder)sqlbuilder).getDetailDataBySummaryDataSQL();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, reportCode);
			// A null beginDate or endDate fails here, inside the try, so it surfaces as a
			// DataAccessException.
			pstmt.setDate(2, new Date(beginDate.getTime()));
			pstmt.setDate(3, new Date(endDate.getTime()));
			rs = pstmt.executeQuery();
			// Maps each row to DetailData through DetailDataSqlBuilder, which resolves property
			// names to columns via DetailDataColumnName.
			ResultSetTools resultSetTools = new ResultSetTools(this.dbNameResolver, new DetailDataSqlBuilder());
			while(rs.next()){
				detailData = (DetailData)resultSetTools.ResultToBean(rs, DetailData.class);
				String tagName = detailData.getTag();
				// 如果为空
				if(detailDataMap.get(tagName)==null){
					detailDataList = new ArrayList<DetailData>();
					detailDataList.add(detailData);
					detailDataMap.put(tagName, detailDataList);
				}else{
					detailDataMap.get(tagName).add(detailData);
				}
			}
		}catch(Exception ex){
			throw new DataAccessException("查询数据失败",ex);
		}finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return detailDataMap;
	}
}

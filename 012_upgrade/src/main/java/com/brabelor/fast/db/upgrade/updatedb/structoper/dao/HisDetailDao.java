/*
 * Writes failed-script detail rows to T_S_DB_UP_HIS_DETAIL and runs reads and one update against
 * upgrade tables. Each method opens its own pooled connection and releases it in a finally block.
 * SQL text comes from the HisDetailSqlBuilder held here, which is the same object given to the
 * GeneralDao parent. The detail save logs errors and does not rethrow them, while the query and
 * update methods wrap any failure in DataAccessException. Both query methods return one map per
 * row, keyed by column name.
 */
package com.brabelor.fast.db.upgrade.updatedb.structoper.dao;

import com.brabelor.fast.db.upgrade.pojo.DbUpHisDetail;
import com.brabelor.fast.db.upgrade.support.context.DbUpContext;
import com.brabelor.fast.db.upgrade.util.DbStringUtil;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.util.StringUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HisDetailDao extends GeneralDao {

	/**
	 * Same builder as the one passed to the parent, kept as the concrete type so its
	 * detail-specific SQL methods can be called.
	 */
	private HisDetailSqlBuilder hisDetailSqlBuilder = null;

	public HisDetailDao(DbPool dbPool,HisDetailSqlBuilder sqlBuilder) {
		super(dbPool,sqlBuilder);
		this.hisDetailSqlBuilder = sqlBuilder;
	}

	/**
	 * 保存执行脚本失败详情日志
	 * @param dbUpHisDetailList
	 */
	public void saveRecordExcuteErrorDetail(List<DbUpHisDetail> dbUpHisDetailList){
		Connection conn = null;
		PreparedStatement pst = null;
		// bTrans is false when auto-commit is switched off, true once the batch starts, and false
		// again only after commit. So finally passes true to endTransFinal if anything fails after
		// auto-commit was turned off.
		boolean bTrans = false;
		try {
			conn = loadNewConnection();
			conn.setAutoCommit(bTrans);
			bTrans = true;
			String recordSql = hisDetailSqlBuilder.getRecordExcuteLogDetailSql();
			pst = conn.prepareStatement(recordSql);
			// All rows go into one batch under one transaction, and an empty list runs an empty
			// batch.
			for(DbUpHisDetail dbUpHisDetail : dbUpHisDetailList){
				int index = 1;
				pst.setString(index++, dbUpHisDetail.getC_IDEN_RELA());
				pst.setString(index++, dbUpHisDetail.getC_TABLE_NAME());
				// Null or empty content is stored as a single space.
				String contentText = StringUtil.IsNullOrEmpty(dbUpHisDetail.getC_CONTENT()) ? " " : dbUpHisDetail.getC_CONTENT();
				// The limit depends on the context's expand flag: 3000 by DbStringUtil.length with
				// the flag, 4000 without it. The length() test first lets text under 1500 (or
				// 2000) characters through unmeasured. Example: with the flag set, 1600 characters
				// measuring 3200 are cut with DbStringUtil.substring(contentText, 0, 2999), while
				// 1400 characters are never measured.
				if(DbUpContext.getInstance().isNeedExpandChar()){//扩表
					if(contentText.length() >= 1500){
						if(DbStringUtil.length(contentText) >= 3000){
							// 最大长度不能超过录入日志最大值（列值少于1500字符）
							contentText = DbStringUtil.substring(contentText, 0, 2999);
						}
					}
				}else{
					if(contentText.length() >= 2000){
						if(DbStringUtil.length(contentText) >= 4000){
							// 最大长度不能超过录入日志最大值（列值少于2000字符）
							contentText = DbStringUtil.substring(contentText, 0, 3999);
						}
					}
				}
				pst.setString(index++, contentText);
				pst.addBatch();
			}
			pst.executeBatch();
			conn.commit();
			// bTrans is still true here, so this turns auto-commit back on before the flag is
			// cleared.
			conn.setAutoCommit(bTrans);
			bTrans = false;
		} catch (Exception ex) {
			// Failures are only logged, so callers get no exception and cannot tell that the save
			// failed.
			logger.log("保存脚本失败详情日志失败", ex);
		} finally {
			DbFun.closeStatementFinal(pst);
			DbFun.endTransFinal(conn, bTrans);
			DbFun.releaseConnection(conn);
		}
	}

	/**
	 * 查询表中数据
	 * @param tableName
	 * @param consColumns
	 * @param params
	 * @return
	 */
	public List<Map<String,String>> queryTableDataByCondition(String tableName,List<String> consColumns,Map<String,String> params){
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		List<Map<String,String>> dataList = new ArrayList<Map<String,String>>();
		try {
			conn = loadNewConnection();
			// Values are bound in params.values() order. This matches the keySet() order the
			// builder used to write the "key = ?" conditions, because both iterate the same map.
			pst = conn.prepareStatement(hisDetailSqlBuilder.queryTableDataByCondition(tableName, params));
			int index = 1;
			for (String value : params.values()) {
				pst.setString(index, value);
				index++;
			}
			rs = pst.executeQuery();
			while (rs.next()) {
				Map<String, String> dataMap = new HashMap<String, String>();
				// Each row map holds the requested extra columns plus every condition column, read
				// by name with getString. A name that the result set lacks makes getString throw,
				// and the whole call fails with DataAccessException.
				if (consColumns != null && consColumns.size() > 0) {
					for (String consColumn : consColumns) {
						dataMap.put(consColumn, rs.getString(consColumn));
					}
				}
				for (String paramKey : params.keySet()) {
					dataMap.put(paramKey, rs.getString(paramKey));
				}
				dataList.add(dataMap);
			}
		} catch (Exception ex) {
			throw new DataAccessException("根据表与参数查询数据出错：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return dataList;
	}
	
	/**
	 * 查询表中指定索引重复的数据
	 * @param tableName
	 * @param consColumns
	 * @param indexColumns
	 * @return
	 */
	public List<Map<String,String>> queryDistinctTableDataByIndexColumns(String tableName,List<String> consColumns,List<String> indexColumns){
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		List<Map<String,String>> dataList = new ArrayList<Map<String,String>>();
		try {
			conn = loadNewConnection();
			// No parameters are bound, because the builder writes the table and column names
			// straight into the SQL.
			pst = conn.prepareStatement(hisDetailSqlBuilder.queryDistinctTableDataByIndexColumns(tableName,indexColumns));
			rs = pst.executeQuery();
			while (rs.next()) {
				Map<String,String> dataMap = new HashMap<String,String>();
				if(consColumns != null && consColumns.size() > 0){
					for(String consColumn : consColumns){
						dataMap.put(consColumn, rs.getString(consColumn));
					}	
				}
				// indexColumns is used without a null check, unlike consColumns, so it must be
				// non-null.
				for(String columns : indexColumns){
					dataMap.put(columns, rs.getString(columns));
				}
				dataList.add(dataMap);
			}
		} catch (Exception ex) {
			throw new DataAccessException("根据表与索引查询重复数据出错：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return dataList;
	}
	
	/**
	 * 更新stat表详情记录状态
	 * @param stateId
	 */
	public void updateRecordState(String stateId){
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			conn = loadNewConnection();
			// Sets N_RECORD_STATE to 1 on the T_S_DB_UP_STATE row whose C_IDEN equals stateId. An
			// unmatched id updates nothing and raises no error.
			pst = conn.prepareStatement(hisDetailSqlBuilder.getUpdateRecordStateSql());
			pst.setString(1, stateId);
			pst.executeUpdate();
		} catch (Exception ex) {
			throw new DataAccessException("更新stat表详情记录状态错误：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
	}

}

/*
 * Reads and writes rows of the OT day set table over plain JDBC, taking SQL text from the builder.
 * Each read opens its own connection, maps columns onto OTDayVo, and closes the result set,
 * statement and connection in finally. saveAllOTDayInfo runs delete, insert and update on one
 * connection inside a single transaction. The private helpers receive that connection and close
 * only their own statements.
 */
package com.brabelor.fast.task.automatic.process.otday.dao;

import com.brabelor.fast.task.support.automatic.pojo.OTDayVo;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AutomaticOTDayDao extends GeneralDao {
	/**
	 * sqlBuilder must be an AutomaticOTDaySqlBuilder: every query method casts this.sqlbuilder to
	 * that type and would throw ClassCastException otherwise.
	 */
	public AutomaticOTDayDao(DbPool paramDbPool, SQLBuilder sqlBuilder) {
		super(paramDbPool, sqlBuilder);
	}

	/**
	 * @Description:获取OTDay组信息
	 * @param paraMap
	 * @return
	 * @throws Exception
	 */
	public List<BasePojo> queryOTDayGridData(HashMap<String, Object> paraMap) throws Exception {
		// paraMap is not read; the result is every group, copied into a list typed as BasePojo.
		List<BasePojo> datas = new ArrayList<BasePojo>();
		datas.addAll(queryAllOTDayGroup());
		return datas;
	}

	/**
	 * @Description: 获取所有OT_DAY组信息
	 * @return 
	 * @throws Exception 
	 */
	public List<OTDayVo> queryAllOTDayGroup() throws Exception {
		Connection conn = null;
    	PreparedStatement pst = null;
    	ResultSet rs = null;
		String sql = ((AutomaticOTDaySqlBuilder)this.sqlbuilder).getQueryAllOTDayGroupSql();
		List<OTDayVo> datas = new ArrayList<OTDayVo>();
		try {
			conn = loadNewConnection();
			pst = conn.prepareStatement(sql);
			rs = pst.executeQuery();
			// One OTDayVo is built per row, so an empty table yields an empty list.
			while (rs.next()) {
				OTDayVo vo = new OTDayVo();
				vo.setId(rs.getString("C_IDEN"));
				vo.setOtDayName(rs.getString("C_OT_DAY_NAME"));
				vo.setBaseHdayGroup(rs.getString("C_BASE_HDAY_GROUP"));
				vo.setRelHdayGroup(rs.getString("C_REL_HDAY_GROUP"));
				vo.setSelectedOtDay(rs.getString("C_SELECTED_OT_DAY"));
				vo.setIsDefault(rs.getString("C_IS_DEFAULT"));
				datas.add(vo);
			}
		} catch (Exception ex) {
			throw ex;
		} finally {
			// These run on success and failure alike, closing in the order result set, statement,
			// connection.
			closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
		}
		return datas;
	}

	/**
	 * @Description: 通过Id获取OTDay组信息
	 * @return 
	 * @throws Exception 
	 */
	public OTDayVo queryById(String id) throws Exception {
		// The VO is created first, so a blank id returns an empty VO, not null, without touching
		// the database; an id with no matching row also returns an empty VO.
		OTDayVo vo = new OTDayVo();
		Connection conn = null;
    	PreparedStatement pst = null;
    	ResultSet rs = null;
		String sql = ((AutomaticOTDaySqlBuilder)this.sqlbuilder).getQueryByIdSql();
		if(StringUtil.IsNullOrEmpty(id)){
			return vo;
		}
		try {
			conn = loadNewConnection();
			pst = conn.prepareStatement(sql);
			pst.setString(1, id);
			rs = pst.executeQuery();
			// If more than one row matched, the fields of the last row would win.
			while (rs.next()) {
				vo.setId(rs.getString("C_IDEN"));
				vo.setOtDayName(rs.getString("C_OT_DAY_NAME"));
				vo.setBaseHdayGroup(rs.getString("C_BASE_HDAY_GROUP"));
				vo.setRelHdayGroup(rs.getString("C_REL_HDAY_GROUP"));
				vo.setSelectedOtDay(rs.getString("C_SELECTED_OT_DAY"));
				vo.setIsDefault(rs.getString("C_IS_DEFAULT"));
			}
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
		}
		return vo;
	}

	public String saveAllOTDayInfo(List<OTDayVo> insertList, List<OTDayVo> updateList, List<String> deleteList) throws Exception {
		// When all three lists are null or empty, the method returns "true" without opening a
		// connection.
		if((insertList==null||insertList.size()==0)&&(updateList==null||updateList.size()==0)&&(deleteList==null||deleteList.size()==0)){
			return Boolean.TRUE.toString();
		}
		Connection conn = null;
		try {
			conn = loadNewConnection();
			// With auto-commit off, the three steps commit together. Any exception rolls all of
			// them back and is rethrown.
			conn.setAutoCommit(false);
			deleteOTDayInfos(conn,deleteList);
			insertOTDayInfos(conn,insertList);
			updateOTDayInfos(conn,updateList);
			conn.commit();
		} catch (Exception ex) {
			if (conn != null) {
				conn.rollback();
			}
			throw ex;
		}finally {
			// Auto-commit is restored before the connection goes back to the pool; the nested
			// finally still releases the connection if that reset throws.
			try {
				if (conn != null) {
					conn.setAutoCommit(true);
				}
			} finally {
				releaseConnection(conn);
			}
		}
		return Boolean.TRUE.toString();
	}

	/**
	 * @Description: 更新OT组信息
	 * @param conn 
	 * @param updateList
	 * @throws Exception 
	 */
	private void updateOTDayInfos(Connection conn, List<OTDayVo> updateList) throws Exception {
		if (updateList == null || updateList.size() == 0) {
			return;
		}
		PreparedStatement pst = null;
		try {
			String sql = ((AutomaticOTDaySqlBuilder)this.sqlbuilder).getUpdateOTDayInfosSql();
			pst = conn.prepareStatement(sql);
			for(OTDayVo data:updateList){
				pst.setString(1, data.getOtDayName());
				pst.setString(2, data.getBaseHdayGroup());
				pst.setString(3, data.getRelHdayGroup());
				pst.setString(4, data.getSelectedOtDay());
				// A blank isDefault is stored as "0". Parameter 6, the id, binds the WHERE clause.
				pst.setString(5, StringUtil.IsNullOrEmpty(data.getIsDefault())?"0":data.getIsDefault());
				pst.setString(6, data.getId());
				pst.addBatch();
			}
			// All rows are sent in a single batch on the caller's connection, so they commit or
			// roll back with the rest of the save.
			pst.executeBatch();
			pst.clearBatch();
		} catch (Exception e) {
			throw e;
		} finally {
			closeStatementFinal(pst);
		}
	}

	/**
	 * @Description: 保存OT组信息
	 * @param conn 
	 * @param insertList
	 * @throws Exception 
	 */
	private void insertOTDayInfos(Connection conn, List<OTDayVo> insertList) throws Exception {
		if (insertList == null || insertList.size() == 0) {
			return;
		}
		PreparedStatement pst = null;
		try {
			// No id is bound because the insert SQL takes C_IDEN from a sequence.
			String sql = ((AutomaticOTDaySqlBuilder)this.sqlbuilder).getInsertOTDayInfosSql();
			pst = conn.prepareStatement(sql);
			for(OTDayVo data:insertList){
				pst.setString(1, data.getOtDayName());
				pst.setString(2, data.getBaseHdayGroup());
				pst.setString(3, data.getRelHdayGroup());
				pst.setString(4, data.getSelectedOtDay());
				pst.setString(5, StringUtil.IsNullOrEmpty(data.getIsDefault())?"0":data.getIsDefault());
				pst.addBatch();
			}
			pst.executeBatch();
			pst.clearBatch();
		} catch (Exception e) {
			throw e;
		} finally {
			closeStatementFinal(pst);
		}
	}

	/**
	 * @Description: 根据ID删除对应数据
	 * @param conn 
	 * @param deleteList
	 * @throws Exception 
	 */
	private void deleteOTDayInfos(Connection conn, List<String> deleteList) throws Exception {
		if (deleteList == null || deleteList.size() == 0) {
			return;
		}
		PreparedStatement pst = null;
		try {
			// The SQL has one placeholder per list entry, so the loop binds exactly that many.
			// Example: three ids give "?,?,?", bound at positions 1 to 3.
			String sql = ((AutomaticOTDaySqlBuilder)this.sqlbuilder).getDeleteOTDayInfosSql(deleteList);
			pst = conn.prepareStatement(sql);
			// 逐个绑定待删除的ID
			for (int i = 0; i < deleteList.size(); i++) {
				pst.setString(i + 1, deleteList.get(i));
			}
			pst.executeUpdate();
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeStatementFinal(pst);
		}
	}
}

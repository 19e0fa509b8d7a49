/*
 * Loads the T_S_DATA rows of one numeric data type as SysData beans, using SQL from
 * SysDataSqlbuilder. Errors are wrapped in DataAccessException and thrown, not swallowed. The
 * result set, statement and connection are released in finally on both paths.
 */
package com.brabelor.fast.right.right.dao;

import com.brabelor.fast.right.support.right.pojo.SysData;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title: 数据权限信息持久层</p>
 * <p>Description: 数据权限信息业务.</p>
 */
public class RightDataRightDao extends GeneralDao {
	/**
	 * Typed reference to the builder passed to super, used to reach getDatasByTypeSql without a
	 * cast.
	 */
	private SysDataSqlbuilder sysDataSqlbuilder = null;
	
	/**
	 * 构造函数,传进DB连接池和SQL语法构造器 .
	 * @param pool pool
	 * @param builder builder
	 */
	public RightDataRightDao(DbPool pool, SysDataSqlbuilder builder) {
		super(pool, builder);
		this.sysDataSqlbuilder = builder;
	}    


	/**
	 * 查询数据
	 * @param dataType dataType
	 * @return List
	 */
	public List<SysData> queryDatas(int dataType) {
		List<SysData> pojoList = new ArrayList<SysData>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ResultSetTools rsTools = null;

		String sql = "";
		try {
			conn = loadNewConnection();
			sql = sysDataSqlbuilder.getDatasByTypeSql();
			pstmt = conn.prepareStatement(sql);
			// The int is bound to n_data_type, the only placeholder in the query.
			pstmt.setInt(1, dataType);
			rs = pstmt.executeQuery();
			SysData t = null;
			rsTools = new ResultSetTools(dbNameResolver, sysDataSqlbuilder);

			while (rs.next()) {
				// A new bean is created per row, so the list holds one SysData for each matching
				// row, in database order.
				t = rsTools.ResultToBean(rs, SysData.class);
				pojoList.add(t);
			}
		}
		catch (Exception ex) {
			// The method declares no checked exception, so DataAccessException is unchecked; the
			// original exception is kept as its cause.
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		}
		finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}

		return pojoList;		
	}

}

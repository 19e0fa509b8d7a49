/*
 * Adds to the generic DAO a query for the indexes linked to a dashboard, run as hand-written SQL
 * on a fresh connection with each row mapped to an Index bean.
 */
package com.brabelor.fast.monitor.index.dao;

import com.brabelor.fast.monitor.dashBoard.pojo.DashBoard;
import com.brabelor.fast.monitor.index.pojo.Index;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.util.PojoUtils;

import java.beans.PropertyDescriptor;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class IndexMgrDao extends GeneralDao {

	public IndexMgrDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
	}

	public List<Index> getLinkedIndexByDashBoard(DashBoard dashBoard) {
		// Selects indexes that have a link row for the dashboard code, ordered ascending by that
		// link's n_order; both placeholders take the same code. The ordering subquery must return
		// one value, so each index is expected to have one link row per dashboard.
		String sql = "select * from t_m_index_new a where exists ( select 1 from t_m_index_dashboard na "
					 + "where a.c_code = na.c_index_code and na.c_dashboardcode = ? ) order by "
				     +"(select n_order from t_m_index_dashboard oa where oa.c_dashboardcode = ? and oa.c_index_code = a.c_code) asc";
	    Connection conn = null;
	    PreparedStatement ps = null;
	    ResultSet rs  = null;
		List<BasePojo> bpResult = new ArrayList<BasePojo>();
		List<Index> result = new ArrayList<Index>();
	    try {
			Index index = new Index(); 
			// Property descriptors are read once from a throwaway Index and reused for every row.
			PropertyDescriptor[] props = PojoUtils.getPropertyDescriptors(index);
			conn = this.loadNewConnection();
	        ps = conn.prepareStatement(sql);
	        ps.setString(1, dashBoard.getCode());
	        ps.setString(2, dashBoard.getCode());
	        rs = ps.executeQuery();
	        while (rs.next()) {
	            ResultSetTools tools = new ResultSetTools(dbNameResolver, new IndexMgrSqlBuilder());
                bpResult.add((Index)tools.ResultToBean(rs, Index.class, props));
	        }
	    }catch (Exception ex) {
            // Any failure, including a null dashboard reaching getCode, is wrapped in
            // DataAccessException, which must be unchecked since the method declares no throws.
            throw new DataAccessException("获取大盘已经关联指标出错," + ex.getMessage(), ex);
        } finally {
            // Cleanup runs on success and failure alike, closing the result set, then the
            // statement, then releasing the connection.
            super.closeResultSetFinal(rs);
            super.closeStatementFinal(ps);
            DbFun.releaseConnection(conn);
        }
	    // Rows are cast back to Index only after resources are released; an empty result set gives
	    // an empty list.
	    for(BasePojo bp : bpResult) {
	    	result.add((Index)bp);
	    }
	    return result;
	}

}

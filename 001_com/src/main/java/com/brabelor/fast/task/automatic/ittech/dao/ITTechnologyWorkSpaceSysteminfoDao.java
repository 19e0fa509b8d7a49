/*
 * Loads one day's node samples and groups them by node IP. querySysteminfoByDate gets its SQL from
 * the typed builder and binds the same date to all four placeholders. It turns each row into a
 * system-info object and collects these in a map keyed by IP. The map is then converted into one
 * grouped object per IP.
 */
package com.brabelor.fast.task.automatic.ittech.dao;

import com.brabelor.fast.task.support.automatic.ittech.pojo.ITTechnologyWorkSpaceSysteminfo;
import com.brabelor.fast.task.support.automatic.ittech.pojo.ITTechnologyWorkSpaceSysteminfos;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * IT技术保障工作台_配置信息Dao
 */
public class ITTechnologyWorkSpaceSysteminfoDao extends GeneralDao {
	private ITTechnologyWorkSpaceSysteminfoSqlBuilder systemInfoSqlBuilder;
	
	
	public ITTechnologyWorkSpaceSysteminfoDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		this.systemInfoSqlBuilder = (ITTechnologyWorkSpaceSysteminfoSqlBuilder) sqlBuilder;
	}
	
	
	/**
	 * Returns an empty list, never null, when the date has no rows. Group order follows HashMap
	 * iteration and is therefore unspecified. Within a group, rows keep the order in which the
	 * result set returned them.
	 */
	public List<ITTechnologyWorkSpaceSysteminfos> querySysteminfoByDate(String date) {
		HashMap<String, List<ITTechnologyWorkSpaceSysteminfo>> result = new HashMap<>();
		List<ITTechnologyWorkSpaceSysteminfo> lstSysteminfo = null;
		ResultSet rs = null;
		PreparedStatement st = null;
		Connection conn = null;
		try {
			conn = loadNewConnection();
			String sql = this.systemInfoSqlBuilder.querySysteminfoByDate();
			st = conn.prepareStatement(sql);
			// All four placeholders take the date. The first three filter the day's rows, and the
			// fourth is selected as the reported c_node_date.
			st.setString(1, date);
			st.setString(2, date);
			st.setString(3, date);
			st.setString(4, date);
			rs = st.executeQuery();
			while (rs.next()) {
				String ip = rs.getString(ITTechnologyWorkSpaceSysteminfoColumnName.c_NODE_IP.toString());
				if (result.containsKey(ip)) {
					lstSysteminfo = result.get(ip);
				} else {
					lstSysteminfo = new ArrayList<ITTechnologyWorkSpaceSysteminfo>();
				}
				// Putting the list back is harmless for an IP already in the map and registers a
				// new list the first time an IP appears.
				result.put(ip, lstSysteminfo);
				
				ITTechnologyWorkSpaceSysteminfo ojb = new ITTechnologyWorkSpaceSysteminfo();
				ojb.setC_NODE_IP(rs.getString(ITTechnologyWorkSpaceSysteminfoColumnName.c_NODE_IP.toString()));
				ojb.setC_NODE_DATA(rs.getString(ITTechnologyWorkSpaceSysteminfoColumnName.c_NODE_DATA.toString()));
				ojb.setC_NODE_DATE(rs.getString(ITTechnologyWorkSpaceSysteminfoColumnName.c_NODE_DATE.toString()));
				ojb.setC_NODE_NAME(rs.getString(ITTechnologyWorkSpaceSysteminfoColumnName.c_NODE_NAME.toString()));
				ojb.setC_NODE_TIME(rs.getString(ITTechnologyWorkSpaceSysteminfoColumnName.c_NODE_TIME.toString()));
				lstSysteminfo.add(ojb);
			}
		} catch (Exception e) {
			// Any failure, including SQL errors, is wrapped in DataAccessException. The finally
			// block still closes the result set and statement and releases the connection.
			throw new DataAccessException("querySysteminfoByDate", e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(st);
			releaseConnection(conn);
		}
		if (result != null && !result.isEmpty()) {
			List<ITTechnologyWorkSpaceSysteminfos> results = new ArrayList<ITTechnologyWorkSpaceSysteminfos>();
			
			for (Map.Entry<String, List<ITTechnologyWorkSpaceSysteminfo>> entry : result.entrySet()) {
				ITTechnologyWorkSpaceSysteminfos obj = new ITTechnologyWorkSpaceSysteminfos();
				obj.setC_NODE_IP(entry.getKey());
				obj.setDatas(entry.getValue());
				results.add(obj);
			}
			return results;
			
		} else {
			return new ArrayList<ITTechnologyWorkSpaceSysteminfos>();
		}
		
		
	}
	
	
}

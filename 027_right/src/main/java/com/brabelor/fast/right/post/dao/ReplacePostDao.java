/*
 * Reads replacement-post records through the inherited GeneralDao machinery. It keeps its own
 * typed reference to the builder so it can reach that builder's extra query methods, while the
 * inherited sqlbuilder handles property-to-column lookup. Each query opens a new connection, binds
 * two strings and reads the rows. In finally it closes the result set, then the statement, then
 * releases the connection. Any failure is rethrown as a DataAccessException.
 */
package com.brabelor.fast.right.post.dao;

import com.brabelor.fast.right.support.post.pojo.ReplacePost;
import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.DaoAssistance;
import com.brabelor.framework.api.mvc.dao.GeneralDao;

import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 替岗管理Dao处理层</br>
 */
public class ReplacePostDao extends GeneralDao {
	/**
	 * The same object as the inherited builder, kept under its concrete type so that
	 * getQueryByTypeSql and getQueryExpireDataSql can be called.
	 */
	ReplacePostSqlbuilder replacePostSqlbuilder = null;
	/**
	 * 构造函数<br/>
	 * @param dbpool
	 * @param sqlBuilder
	 */
	public ReplacePostDao(DbPool dbpool, ReplacePostSqlbuilder sqlBuilder) {
		super(dbpool, sqlBuilder);
		this.replacePostSqlbuilder = sqlBuilder;
	}
	
	/**
	 * Adds a column name plus a trailing comma to the field list, but only when DaoAssistance
	 * approves the property. A property named c_POST_NAME, in any letter case, is always left out.
	 * A property whose lookup returns "" adds nothing.
	 */
	protected <T extends BaseBean> void buildFieldByCommaQuery(StringBuffer fieldNames,
			PropertyDescriptor prop, T baseBean)
			throws IllegalArgumentException, IllegalAccessException,
			InvocationTargetException {

		String name = prop.getName();

		if(DaoAssistance.isAppendEffectDate(baseBean,name)) {
			String columnName = ""; 
			if (!"c_POST_NAME".equalsIgnoreCase(name)) {
				// 根据属性名获取字段名
				try {
					columnName = sqlbuilder
							.getColumnNameByProperty(dbNameResolver, name);
				} catch (Exception ex) {
					logger.error(ex.getMessage());
					throw new DataAccessException(ex.getMessage());
				}
			}
			if (!"".equalsIgnoreCase(columnName)) {
				fieldNames.append(columnName).append(",");
			}
		}
	}
	
	/**
	 * 查询列表 根据委托人
	 * @param trustorCode
	 * @param checkState
	 * @return
	 */
	public List<ReplacePost> queryByTrustor(String trustorCode,String checkState){
		List<ReplacePost> pojoList = new ArrayList<ReplacePost>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ResultSetTools rsTools = null;
		String sql = "";
		try {
			// Parameters are bound in order: trustorCode as 1, then checkState as 2. Each row is
			// mapped to a ReplacePost, so the list is empty when no rows match.
			conn = loadNewConnection();
			sql = replacePostSqlbuilder.getQueryByTypeSql();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, trustorCode);
			pstmt.setString(2, checkState);
			rs =  pstmt.executeQuery();
			rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
			while(rs.next()){
				ReplacePost t = rsTools.ResultToBean(rs, ReplacePost.class);
				pojoList.add(t);
			}
		}catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {

			this.closeResultSetFinal(rs);

			this.closeStatementFinal(pstmt);

			this.releaseConnection(conn);
		}
		return pojoList;
	}
	
	/**
	 * 查询失效数据数量
	 * @param todayStr
	 * @param yesStr
	 * @return
	 */
	public Long getQueryExpireDataCount(String todayStr,String yesStr){
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		try {
			conn = loadNewConnection();
			sql = replacePostSqlbuilder.getQueryExpireDataSql();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, todayStr);
			pstmt.setString(2, yesStr);

			rs =  pstmt.executeQuery();

			// Only the first column of the first row is read. The finally block still runs after
			// this return, and 0 is returned when there is no row.
			if(rs.next()){
				return rs.getLong(1);
			}
		}catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {

			this.closeResultSetFinal(rs);

			this.closeStatementFinal(pstmt);

			this.releaseConnection(conn);
		}
		return 0l;
	}
}

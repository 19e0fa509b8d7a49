/*
 * Reads and replaces the form-parameter rows for one key made of page name, catalog code and
 * report code, taking its SQL text from a BasicDefineFormParamSqlBuilder. The sqlbuilder given to
 * the constructor must be of that class, because each method casts it. Saving deletes the rows for
 * the key and inserts the new list on one connection in a single transaction, so the stored set is
 * replaced as a whole. Failures come out as DataAccessException.
 */
package com.brabelor.fast.dataintegration.trep.deploy.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.BasicDefineFormParam;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class BasicDefineFormParamDao extends GeneralDao {

	
	/**
	 * 构造函数.<br>
	 * @param dbpool
	 * @param sqlbuilder 
	 */
	public BasicDefineFormParamDao(DbPool dbpool, SQLBuilder sqlbuilder) {
		super(dbpool, sqlbuilder);
		
	}
	
	/**
	 * Binds the arguments to the three WHERE placeholders in the order page name, catalog code,
	 * report code, which must match the clause order in the builder.
	 */
	public List<BasicDefineFormParam> queryBasicDefineFormParamList(String pageName,String catalogCode,String reportCode) {
		ResultSet rs = null;
		PreparedStatement st = null;
		Connection conn = null;
		List<BasicDefineFormParam> list = new ArrayList<BasicDefineFormParam>();
		try {
            conn = this.loadNewConnection();
            String sql = ((BasicDefineFormParamSqlBuilder) sqlbuilder)
                    .buildQueryBasicDefineFormParamListSql(dbNameResolver);
            st = conn.prepareStatement(sql);
            st.setString(1, pageName);
			st.setString(2, catalogCode);
			st.setString(3, reportCode);
            rs = st.executeQuery();
            while (rs.next()) {
            	BasicDefineFormParam item = this.setRs(rs);
				list.add(item);
			}
		} catch (Exception e) {
			// Any failure, including a failed cast of sqlbuilder, is rethrown wrapped; the finally
			// block still closes the result set and statement and releases the connection.
			throw new DataAccessException("queryBasicDefineFormParamList查询参数配置出错", e);

		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(st);
			this.releaseConnection(conn);
		}
		// When no row matches, the result is null rather than an empty list, so callers must check
		// for null.
		if(list.size() == 0){
			return null;
		}else{
			return list;
		}
	}
	
	public void saveBasicDefineFormParam(String pageName,String catalogCode,String reportCode,List<BasicDefineFormParam> paramList){
		Connection conn = null;
		try {
			conn = this.loadNewConnection();
            conn.setAutoCommit(false);
            // The delete runs before the insert on the same connection, so a failed insert also
            // rolls back the delete and the old rows survive.
            this.deleteByPageNameAndCatalogCodeAndReportCode(pageName,catalogCode,reportCode,conn);
            this.insert(paramList, conn);
            conn.commit();
			conn.setAutoCommit(true);
		} catch (Exception e) {
			if (conn != null) {
				try {
					conn.rollback();
					conn.setAutoCommit(true);
				} catch (SQLException ex) {
					// the original failure is reported below
				}
			}
			throw new DataAccessException("保存自定义参数配置出错", e);
		} finally {
			this.releaseConnection(conn);
		}
	}
	
	/**
	 * Uses the caller's connection and neither commits nor releases it, so the delete joins
	 * whatever transaction the caller holds; only the statement is closed here.
	 */
	public void deleteByPageNameAndCatalogCodeAndReportCode(String pageName,String catalogCode,String reportCode,Connection conn)
	{
		PreparedStatement st = null;
        try {
            String sql = ((BasicDefineFormParamSqlBuilder)sqlbuilder).buildDeleteSql(dbNameResolver);
            st = conn.prepareStatement(sql);
            st.setString(1, pageName);
			st.setString(2, catalogCode);
			st.setString(3, reportCode);
            st.execute();
        } catch (Exception e) {
            throw new DataAccessException("删除自定义参数配置出错", e);
        } finally {
            this.closeStatementFinal(st);
        }
	}
	
	/**
	 * 根据ResultSet构造参数配置对象 <br>
	 * @param rs
	 * @return
	 */
	    private BasicDefineFormParam setRs(ResultSet rs) throws SQLException {
	    	BasicDefineFormParam item = new BasicDefineFormParam();
	    	// Column labels are resolved through dbNameResolver, the same way the builder's select
	    	// list names them.
	    	item.setId(rs.getString(dbNameResolver.getColumnName(BasicDefineFormParamColumnName.id)));
			item.setPageName(rs.getString(dbNameResolver.getColumnName(BasicDefineFormParamColumnName.pageName)));
			item.setCatalogCode(rs.getString(dbNameResolver.getColumnName(BasicDefineFormParamColumnName.catalogCode)));
			item.setReportCode(rs.getString(dbNameResolver.getColumnName(BasicDefineFormParamColumnName.reportCode)));
			item.setParamCode(rs.getString(dbNameResolver.getColumnName(BasicDefineFormParamColumnName.paramCode)));
			item.setParamValue(rs.getString(dbNameResolver.getColumnName(BasicDefineFormParamColumnName.paramValue)));
	        return item;
	    }

}

/*
 * Reads and deletes rows of the route dictionary table over pooled JDBC connections. Each public
 * method takes a new connection and gets its SQL from the RouteDictSqlBuilder held by the base
 * class. It binds the parameters and runs the statement, then closes the result set and statement
 * and releases the connection in a finally block. Rows become AutoRouteDict objects through
 * setRouteDictInfo, and any failure is rethrown as a DataAccessException carrying the cause. The
 * cast of sqlbuilder to RouteDictSqlBuilder requires the DAO to be built with that builder, as
 * AutomaticRouteDictService does.
 */
package com.brabelor.fast.task.automatic.routedict.dao;

import com.brabelor.fast.task.support.automatic.pojo.AutoRouteDict;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.OraDbTool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RouteDictDao extends GeneralDao {
	
	/**
	 * 路由字典数据访问
	 * @param poolIn
	 * @param builder
	 */
	public RouteDictDao(DbPool poolIn, SQLBuilder builder) {
		super(poolIn, builder);
		
	}
	
	/**
	 * 根据数据类型查询路由字典信息
	 * @param baseBrokerCode 数据类型
	 * @return List<AutoRouteDict>
	 */
	public List<AutoRouteDict> queryRouteDictListByDataType(String baseBrokerCode) {
        
        ResultSet rs = null;
        PreparedStatement st = null;
        Connection conn = null;
        List<AutoRouteDict> list = new ArrayList<AutoRouteDict>();
        
        // 入参如果是空直接返回list
        if (StringUtil.IsNullOrEmpty(baseBrokerCode)) {
        	return list;
        }
        
        // 定义临时的对象
		AutoRouteDict info = null;
        try 
        {
        	conn = this.loadNewConnection();
        	// 按数据类型查询的sql语句
            String sql = ((RouteDictSqlBuilder)sqlbuilder).buildSelectByDataTypeSql(this.dbNameResolver);
            st = conn.prepareStatement(sql);
            // The single placeholder is the data type column from buildSelectByDataTypeSql, so
            // only rows of that type come back.
            st.setString(1, baseBrokerCode);
            rs = st.executeQuery();
            
            while (rs.next())
            {
            	info = setRouteDictInfo(rs);
                if (info == null)
                    continue;

                list.add(info);
            }
            
            // Returning from inside try still runs the finally block, so the result set, statement
            // and connection are released before the caller gets the list.
            return  list;
            
        } catch (Exception e) {
            // Any exception is wrapped here, including SQLException or a ClassCastException from
            // the builder cast, and the finally block still closes whatever was opened.
            throw new DataAccessException("queryRouteDictListByDataType根据代码查询字典出错", e);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(st);
            this.releaseConnection(conn);
        }
	}
	
	/**
	 * 查询所有路由字典
	 * @return HashMap<String, List<AutoRouteDict>>
	 */
	public HashMap<String, List<AutoRouteDict>> queryAllRouteDictList() {

        ResultSet rs = null;
        PreparedStatement st = null;
        Connection conn = null;
        HashMap<String, List<AutoRouteDict>> dataTypeMap = new HashMap<String, List<AutoRouteDict>>();
        
		AutoRouteDict info = null;
        try 
        {
        	conn =this.loadNewConnection();
        	// 查询全部的sql语句
            String sql = ((RouteDictSqlBuilder)sqlbuilder).buildSelectSql(this.dbNameResolver);
            st = conn.prepareStatement(sql);
            rs = st.executeQuery();
            
            while (rs.next())
            {
            	info = setRouteDictInfo(rs);
                if (info == null)
                    continue;

                // Rows are grouped by data type, in the order they arrive within each list: rows
                // with ids 1, 2, 3 and types A, B, A give {A:[1,3], B:[2]}. A row whose data type
                // is SQL NULL is grouped under the null key, which HashMap allows.
                if (dataTypeMap.containsKey(info.getDataType())) {
                	
                	dataTypeMap.get(info.getDataType()).add(info);
                } else {
                	// 每遇到一个新的数据类型都要新建一个list将字典对象存入
                	List<AutoRouteDict> tList = new ArrayList<AutoRouteDict>();
                	tList.add(info);
                	dataTypeMap.put(info.getDataType(), tList);
                }
            }
            
            return  dataTypeMap;
            
        } catch (Exception e) {
            throw new DataAccessException("queryAllRouteDictList查询所有路由字典出错", e);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(st);
            this.releaseConnection(conn);
        }
	}

	
	// 将resultset里的数据封装到AutoRouteDict里面
	private AutoRouteDict setRouteDictInfo(ResultSet rs) throws SQLException {
		// Columns are read by label using the enum's column names, so the select must return
		// exactly those labels. A SQL NULL value is stored as null, because getString returns null
		// for it.
		AutoRouteDict info = new AutoRouteDict();
		
		info.setId(rs.getString(RouteDictColumnName.id.toString())); // C_IDEN
		info.setDataType(rs.getString(RouteDictColumnName.dataType.toString())); // C_DATA_TYPE
		info.setDataName(rs.getString(RouteDictColumnName.dataName.toString())); // C_DATA_NAME
		info.setDataValue(rs.getString(RouteDictColumnName.dataValue.toString())); // C_DATA_VALUE
		
		return info;
	}
	
	/**
	 * 根据清算主体类型大类删除数据
	 * @param arrayList
	 */
	public void deleteByType(ArrayList<String> arrayList){
		//如果清算主体类型大类列表为空，就不做任何操作直接返回
		if(arrayList==null || arrayList.isEmpty()){
			return;
		}
        PreparedStatement st = null;
        Connection conn = null;
		try 
        {
           conn = this.loadNewConnection();
        	// 按类型删除的sql语句
            String sql = ((RouteDictSqlBuilder)sqlbuilder).deleteByType(this.dbNameResolver);
            st = conn.prepareStatement(sql);
            // The whole list is bound as one SQL array to the table(?) parameter of the delete, so
            // any number of types goes in a single statement. The array is built on the same
            // connection that runs it.
            st.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(arrayList.toArray(new String[arrayList.size()]), conn));
			st.executeUpdate();
            
        } catch (Exception e) {
            throw new DataAccessException("deleteByType出错", e);
        } finally {
            this.closeStatementFinal(st);
            this.releaseConnection(conn);
        }
	}
	
}

/*
 * Runs hand-written SQL for operation group relations, taking the statements from an
 * OperRelaSqlBuilder that the sqlbuilder field is cast to. deleteByPrimarky works inside a
 * caller's connection and transaction, while the two query methods each open, use and release
 * their own connection. Query results come back as lists, empty when nothing matches.
 */
package com.brabelor.fast.right.operrela.dao;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.biz.BusinessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.db.OraDbTool;

import java.beans.PropertyDescriptor;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OperRelaDao   extends GeneralDao{

	public OperRelaDao(DbPool pool, SQLBuilder sql) {
		super(pool, sql);
	}

	/**
	 * The delete uses the caller's connection and neither commits nor closes it, so the caller
	 * owns the transaction; every relation row for the given group code is removed, and finding
	 * none is not an error.
	 */
	public void deleteByPrimarky(String relaCode,Connection conn)
			throws DataAccessException {
		String delSql = " DELETE FROM T_S_OG_RELA  WHERE C_OG_CODE = ? ";
		PreparedStatement pstmt=null;
		try {
			pstmt=conn.prepareStatement(delSql);
			pstmt.setString(1, relaCode);
			pstmt.executeUpdate();
		} catch (Exception e) {
			throw new DataAccessException(e);
		}
		finally
		{
			closeStatementFinal(pstmt);
		}

	}

	public List<BasePojo> queryOperRelaByKeyDao(HashMap<String, Object> paraMap,
												Class<?> cls){
		List<BasePojo> pojoList= new ArrayList<BasePojo>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		// 定义结果集
		ResultSet rs = null;
		// 获取所有属性
		PropertyDescriptor[] propertys = null;
		// 定义结果集处理工具
		ResultSetTools rsTools = null;
		String sql="";
		try {
			// 取连接
			conn = loadNewConnection();

			//关闭自动提交属性
			conn.setAutoCommit(false);

			// 获取执行sql
			sql = ((OperRelaSqlBuilder) sqlbuilder).getOperRelaByKeySql();

			// 预编译
			pstmt = conn.prepareStatement(sql);

			// 填充参数
			int colIndex = 1;
			// A missing C_OG_CODE key makes get return null, and the NullPointerException from
			// toString is rethrown as a DataAccessException.
			pstmt.setString(colIndex, paraMap.get("C_OG_CODE").toString());

			// 执行查询
			rs = pstmt.executeQuery();
			//提交
			conn.commit();
			//提交后将自动提交设置回来
			conn.setAutoCommit(true);

			//用于存放类型
			Object resValue = null;

			// 实例化
			rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
			while(rs.next()){
				// ResultSetTools maps each row onto an instance of cls, which is added to the
				// result list.
				BasePojo t = rsTools.ResultToBean(rs, cls);
				pojoList.add(t);
			}
		} catch (Exception ex) {

			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		}finally{
			// 记得释放结果集
			DbFun.closeResultSetFinal(rs);

			// 记得释放预编译对象
			DbFun.closeStatementFinal(pstmt);

			// 释放连接
			DbFun.releaseConnection(conn);
		}
		return pojoList;
	}

	public List<String> checkOperTypeByPostAndRole(String postCodes,String operType,String menuId) {
		List<String> postCodeList = new ArrayList<String>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			String sql = ((OperRelaSqlBuilder) sqlbuilder).getCheckOperTypeByPostAndRoleSQL();
			conn = loadNewConnection();

			pstmt = conn.prepareStatement(sql);

			// Placeholders bind in SQL order: post codes as an array for the first table(?),
			// menuId as the function code, then the operation types as a second array.
			pstmt.setArray(1,OraDbTool.newInstance().sqlOverLongCondition(postCodes,conn));
			pstmt.setString(2,menuId);
			pstmt.setArray(3,OraDbTool.newInstance().sqlOverLongCondition(operType,conn));
			rs = pstmt.executeQuery();

			while (rs.next()) {

				// DISTINCT in the query means each matching post code is added once.
				String postCode = rs.getString("c_post_code");
				postCodeList.add(postCode);
			}
		}catch(Exception ex){
			throw new BusinessException("根据岗位与角色检测是否存在当前操作失败!" + ex.getMessage());
		}finally{

			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return postCodeList;
	}
}

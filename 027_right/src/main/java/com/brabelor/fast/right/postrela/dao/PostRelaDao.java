/*
 * Data access for T_S_POST_RELA, built on GeneralDao. It deletes every relation row of one post
 * code, loads one post with its joined role and C_OG_CODE group names into pojos of a given class,
 * and reports whether any relation still refers to a given group or role. The delete runs on the
 * caller's connection and leaves commit and release to the caller. The two queries each open and
 * release their own connection.
 */
package com.brabelor.fast.right.postrela.dao;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.beans.PropertyDescriptor;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PostRelaDao extends GeneralDao {

	public PostRelaDao(DbPool pool, SQLBuilder sqlbuilder) {
		super(pool, sqlbuilder);
	}
	
	/**
	 * 描述：根据岗位代码删除关联表中相应岗位的关联关系
	 * @param relaCode
	 * @param conn
	 * @throws DataAccessException
	 */
	public void deleteByPrimarky(String relaCode, Connection conn)
			throws DataAccessException {
		
		// Removes every relation row of the post, whatever role or group it links. Whether the
		// removal sticks depends on the caller's transaction.
		String delSql = " DELETE FROM T_S_POST_RELA " 
					  + " WHERE C_POST_CODE = ? ";
		PreparedStatement pstmt=null;
		try {
			pstmt = conn.prepareStatement(delSql);
			pstmt.setString(1, relaCode);
			pstmt.executeUpdate();
			
		} catch (Exception e){
			// Any failure, including SQLException, reaches the caller as a DataAccessException, so
			// the caller's transaction can roll back.
			throw new DataAccessException(e);

		} finally {
			// Only the statement is closed here; the connection belongs to the caller and stays
			// open.
			this.closeStatementFinal(pstmt);
		}
	}

	/**
	 * 查询岗位数据及岗位所对应的贵金属机构和角色信息
	 * @param paraMap
	 * @param clazz
	 * @return
	 */
	public List<BasePojo> queryPostRelaByKeyDao(HashMap<String, Object> paraMap, Class<?> clazz) {

		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PropertyDescriptor[] propertys = null;
		ResultSetTools rsTools = null;
		String sql = "";
		try {
			conn = this.loadNewConnection();
			conn.setAutoCommit(false);

			// The cast ties this DAO to a PostRelaSqlBuilder. Any other SQLBuilder fails here with
			// a ClassCastException, which the catch wraps in DataAccessException.
			sql = ((PostRelaSqlBuilder) this.sqlbuilder).getPostRelaByKeySql();

			pstmt = conn.prepareStatement(sql);
			// C_POST_CODE must be present in the map. A missing key throws NullPointerException,
			// which surfaces as DataAccessException.
			pstmt.setString(1, paraMap.get("C_POST_CODE").toString());
			rs = pstmt.executeQuery();
			
			// The commit and the restore of autocommit happen right after the query and before any
			// row is read.
			conn.commit();
			conn.setAutoCommit(true);
			Object resValue = null;
			rsTools = new ResultSetTools(this.dbNameResolver,this.sqlbuilder);
			while (rs.next()) {
				
				@SuppressWarnings("unchecked")
				BasePojo t=rsTools.ResultToBean(rs, clazz);
				pojoList.add(t);
			}
			
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		// An empty list means either no relation row matched the post code or the joined post
		// failed the N_CHECK_STATE >= 0 filter.
		return pojoList;
	}
	
	/**
	 * 描述：当删除贵金属机构或者角色的信息时，如果岗位与删除的信息有关联，则不能删除
	 * @param paraMap
	 * @return
	 */
	public String checkDataBeforeDel(HashMap<String, Object> paraMap) {

		String strSql = "";
		// YES lets the deletion proceed. It stays YES when the map holds neither key, because no
		// query runs then.
		String checkRes="YES";
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try{
			conn = this.loadNewConnection();
			strSql=" SELECT C_POST_CODE  FROM T_S_POST_RELA ";
			// C_OG_CODE is checked first, so if both keys are present, C_ROLE_CODE is ignored.
			if(paraMap.containsKey("C_OG_CODE")){
				strSql=strSql+" WHERE C_OG_CODE = ? ";
				pstmt= conn.prepareStatement(strSql);
				pstmt.setString(1,paraMap.get("C_OG_CODE").toString());
				
				rs=pstmt.executeQuery();
				// A single matching row is enough for NO; for example, a group code still linked
				// to any one post blocks its deletion.
				if(rs.next()){
					checkRes="NO";
				}
			}else if (paraMap.containsKey("C_ROLE_CODE")){
				strSql = strSql + " WHERE C_ROLE_CODE = ? ";
				pstmt= conn.prepareStatement(strSql);
				pstmt.setString(1,paraMap.get("C_ROLE_CODE").toString());
				
				rs=pstmt.executeQuery();
				if(rs.next()){
					checkRes="NO";
				}
			}
		} catch (Exception ex) {
			this.logger.log("查询失败", ex);
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return checkRes;
	}
}

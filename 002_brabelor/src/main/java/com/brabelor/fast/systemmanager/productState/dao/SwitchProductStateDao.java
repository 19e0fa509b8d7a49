/*
 * Reads and replaces product-state rows for a user. getProdState selects C_DV_PROD_STATE values by
 * user and optional post codes. update deletes the user's rows for the posts being saved and
 * inserts the new ones in one transaction. Both take their SQL from SwitchProductStateSqlBuilder.
 */
package com.brabelor.fast.systemmanager.productState.dao;

import com.brabelor.fast.systemmanager.support.productState.pojo.SwitchProductState;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.db.OraDbTool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 切换产品状态dao层
 */
public class SwitchProductStateDao extends GeneralDao {
	
	public SwitchProductStateDao(DbPool pool, SQLBuilder sql) {
		super(pool, sql);
	}

	/**
	 * postCodes is comma-separated. An empty string or a null filters by user only.
	 */
	public List<String> getProdState(String userCode,String postCodes){
		List<String> list = new ArrayList<String>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";

		try {
			conn = loadNewConnection();
			//岗位信息为空时只按用户信息查询
			List<String> paraList=new ArrayList();
			// The order of this list fixes the placeholder order: the user code is always
			// parameter 1 and the post-code array is parameter 2.
			paraList.add("C_USER_CODE");
			if(postCodes != null && !("").equalsIgnoreCase(postCodes))
			{
				paraList.add("C_POST_CODE");
			}
			sql = ((SwitchProductStateSqlBuilder) sqlbuilder).getProdStateSql(paraList);
			pstmt = conn.prepareStatement(sql);
			logger.log(sql);
			pstmt.setString(1, userCode);
			// This must stay the same test as the one above, or the SQL and the bound parameters
			// fall out of step.
			if(postCodes != null && !("").equalsIgnoreCase(postCodes))
			{
				// For example, "P1,P2" is split into {"P1","P2"} and bound as one array for
				// table(?).
				pstmt.setArray(2, OraDbTool.newInstance().sqlOverLongCondition(postCodes.split(","),conn));
			}
			rs = pstmt.executeQuery();
			while (rs.next()) {
				list.add(rs.getString(SwitchProductStateColumnName.c_DV_PROD_STATE.toString()));
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return list;
	}
	
	public void update(List<BasePojo> prodState) {
		String delSql=((SwitchProductStateSqlBuilder) sqlbuilder).getDelSql();
		
		Connection conn = null;
		PreparedStatement pstmt = null;
		
		boolean bTrans = false;
		try {
			//保存时先删除用户对应岗位的信息，然后依次保存输入信息
			String userCode = "";
			String postCode = "";
			// An empty list returns before any connection is opened, so nothing is deleted.
			if(prodState.size()==0)
			{
				return;
			}
			SwitchProductState sps = (SwitchProductState) prodState.get(0);
			// The user code comes from the first element only; all elements are assumed to belong
			// to that user.
			userCode = sps.getC_USER_CODE();
			HashMap map = new HashMap();
			for (BasePojo basePojo : prodState) {
				SwitchProductState switchps =(SwitchProductState)basePojo;
				// Duplicate post codes are kept once. Posts P1, P1, P2 give postCode "P1,P2,",
				// with a trailing comma.
				if(!map.containsKey(switchps.getC_POST_CODE()))
				{
					map.put(switchps.getC_POST_CODE(), switchps.getC_POST_CODE());
					postCode += switchps.getC_POST_CODE()+",";
				}
			}
			conn = loadNewConnection();
			// bTrans is still false here, so this turns autocommit off. The delete and the inserts
			// then commit together.
			conn.setAutoCommit(bTrans);
			// bTrans stays true if anything fails before commit, and that flag is what
			// endTransFinal receives.
			bTrans = true;
			pstmt = conn.prepareStatement(delSql);
			pstmt.setString(1,userCode); 
			pstmt.setArray(2, sqlOverLongCondition(postCode,conn));
			pstmt.executeUpdate();
			
			for (BasePojo pojo : prodState) {
				insert(pojo, conn);
			}
			conn.commit();
			bTrans = false;

		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeStatementFinal(pstmt);
			endTransFinal(conn, bTrans);
			releaseConnection(conn);
		}
		
	}

}

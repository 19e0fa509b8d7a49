/*
 * Reads and changes rows of T_S_DEPLOY_ITEM, the items placed in deploy custom groups, keyed by
 * type code (C_TYPE), item code (C_CODE) and group code (C_GROUP_CODE). Each method takes its own
 * connection from loadNewConnection and prepares its SQL, which comes either from the
 * DeployItemSqlBuilder field or from an inline string. Result rows are mapped to DeployItem by
 * ResultSetTools, and result set, statement and connection are closed in finally. Any failure is
 * rethrown as DataAccessException, with a Chinese message prefix followed by the cause's message.
 * Order inside a group lives in N_ORDER: getMaxOrderNo feeds modifyItemGroupByCode, and
 * getPreGroupItem and getNextGroupItem find neighbours by it.
 */
package com.brabelor.uco.manage.dao;

import com.brabelor.deploy.pojo.DeployItem;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.db.OraDbTool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class DeployItemDao extends GeneralDao {
	/**
	 * Same object as the inherited sqlbuilder, typed so the item-specific SQL methods can be
	 * called without casting at each use.
	 */
	private DeployItemSqlBuilder deployItemSqlBuilder;

	public DeployItemDao(DbPool pool, SQLBuilder sqlbuilder) {
		super(pool, sqlbuilder);
		// The builder passed in must be a DeployItemSqlBuilder; any other SQLBuilder makes this
		// cast throw ClassCastException at construction.
		deployItemSqlBuilder = (DeployItemSqlBuilder) sqlbuilder;
	}

	/**
	 * 查询部署自定义分组里的子项总数目
	 * @param type
	 * @return
	 */
	public int checkCount(String type) {
		// count(*) always returns exactly one row, so result is set once; for a type with no items
		// it is 0.
		String sql = " select count(*) cnt from T_S_DEPLOY_ITEM where C_TYPE = ? ";
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		int result = 0;
		try {
			conn = loadNewConnection();
			ps = conn.prepareStatement(sql);
			ps.setString(1, type);
			rs = ps.executeQuery();
			while (rs.next()) {
				result = rs.getInt("cnt");
			}
		} catch (Exception ex) {
			throw new DataAccessException(new StringBuilder("查询部署自定义分组子项总数出错,").append(ex.getMessage()).toString(), ex);
		} finally {			
			closeResultSetFinal(rs);
			closeStatementFinal(ps);
			DbFun.releaseConnection(conn);
		}
		return result;
	}
	
	public void delItemByCode(String typeCode, String itemCode) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		try {
			conn = loadNewConnection();
			// The statement filters on both type and code, so the two parameters must be bound in
			// that order: typeCode first, then itemCode.
			sql = deployItemSqlBuilder.delItemByCode();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, typeCode);
			pstmt.setString(2, itemCode);
			pstmt.execute();
		} catch (Exception ex) {
			throw new DataAccessException(new StringBuilder("删除失败：")
					.append(ex.getMessage()).toString(), ex);
		} finally {			
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
	}

	public void modifyItemGroupByCode(String typeCode, String itemCode, String groupCode) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		try {
			conn = loadNewConnection();
			sql = deployItemSqlBuilder.modifyItemGroupByCode();
			// getMaxOrderNo opens and releases its own connection, so the maximum is read in a
			// separate statement from the update below. An empty target group gives 0 through nvl.
			int maxOrder = getMaxOrderNo(groupCode);
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, groupCode);
			// The moved item goes to the end of the target group: if the current maximum N_ORDER
			// there is 3, it gets 4, and in an empty group it gets 1. Parameters follow the
			// builder's SQL: new group, new order, then type and code in the WHERE clause.
			pstmt.setInt(2, ++maxOrder);
			pstmt.setString(3, typeCode);
			pstmt.setString(4, itemCode);
			pstmt.execute();
		} catch (Exception ex) {
			throw new DataAccessException(new StringBuilder("更新失败：")
					.append(ex.getMessage()).toString(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
	}

	public void updateItemNameByCode(String typeCode, String itemCode, String itemName) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		try {
			conn = loadNewConnection();
			sql = deployItemSqlBuilder.updateItemNameByCode();
			pstmt = conn.prepareStatement(sql);
			// The new name binds first because it is the SET value; type and code follow for the
			// WHERE clause.
			pstmt.setString(1, itemName);
			pstmt.setString(2, typeCode);
			pstmt.setString(3, itemCode);
			pstmt.execute();
		} catch (Exception ex) {
			throw new DataAccessException(new StringBuilder("更新失败：")
					.append(ex.getMessage()).toString(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
	}

	public void updateItemStatusByCode(String typeCode, String itemCode, String status) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		try {
			conn = loadNewConnection();
			sql = deployItemSqlBuilder.updateItemStatusByCode();
			pstmt = conn.prepareStatement(sql);
			// Status is bound first as the SET value, then type and code, matching the placeholder
			// order in updateItemStatusByCode.
			pstmt.setString(1, status);
			pstmt.setString(2, typeCode);
			pstmt.setString(3, itemCode);
			pstmt.execute();
		} catch (Exception ex) {
			throw new DataAccessException(new StringBuilder("更新失败：")
					.append(ex.getMessage()).toString(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
	}

	/**
	 * 根据组编码查询部署自定义分组里的子项列表
	 * @param groupCode
	 * @return
	 */
	public List<DeployItem> getDeployItemsByGroup(String groupCode) {
		// Returned even when no rows match, so callers get an empty list, never null; rows arrive
		// sorted by N_ORDER ascending.
		List<DeployItem> pojoList = new ArrayList<DeployItem>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		ResultSetTools rsTools = null;
		try {
			conn = loadNewConnection();
			sql = deployItemSqlBuilder.getDeployItemsByGroup();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, groupCode);
			rs = pstmt.executeQuery();
			rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
			while (rs.next()) {
				DeployItem t = (DeployItem) rsTools.ResultToBean(rs, DeployItem.class);
				pojoList.add(t);
			}
		} catch (Exception ex) {
			throw new DataAccessException(new StringBuilder("查询失败：")
					.append(ex.getMessage()).toString(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return pojoList;
	}

	public void deleteDeployItemsByGroups(List<String> groupCodes) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		String sql = "";
		try {
			conn = loadNewConnection();
			// No parameters are bound: the builder writes the group codes into the SQL text as
			// quoted literals. An empty list still runs, as "in ( '' )".
			sql = deployItemSqlBuilder.getDeleteDeployItemsByGroups(groupCodes);
			pstmt = conn.prepareStatement(sql);
			pstmt.execute();
		} catch (Exception ex) {
			throw new DataAccessException(new StringBuilder("查询失败：")
					.append(ex.getMessage()).toString(), ex);
		} finally {
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
	}

	/**
	 * 根据typeCode查询部署自定义分组里的子项列表
	 * @param typeCode
	 * @return 
	 */
	public List<DeployItem> getDeployItemsByType(String typeCode) {
		// Items of one type across all groups, sorted by N_ORDER ascending; an empty list when the
		// type has none.
		List<DeployItem> pojoList = new ArrayList<DeployItem>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		ResultSetTools rsTools = null;
		try {
			conn = loadNewConnection();
			sql = deployItemSqlBuilder.getDeployItemsByType();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, typeCode);
			rs = pstmt.executeQuery();
			rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
			while (rs.next()) {
				DeployItem t = (DeployItem) rsTools.ResultToBean(rs, DeployItem.class);
				pojoList.add(t);
			}
		} catch (Exception ex) {
			throw new DataAccessException(new StringBuilder("查询失败：")
					.append(ex.getMessage()).toString(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return pojoList;
	}

	/**
	 * 查询关联点击叶子节点的部署自定义分组里的子项
	 * @param itemCode 叶子编码
	 * @return 
	 */
	public DeployItem getGroupItemByCode(String itemCode) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		ResultSetTools rsTools = null;
		// Starts as an empty DeployItem, so an unknown code returns this blank object rather than
		// null.
		DeployItem t = new DeployItem();
		try {
			conn = loadNewConnection();
			sql = deployItemSqlBuilder.getGroupItemByCodeSql();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, itemCode);
			rs = pstmt.executeQuery();
			rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
			// If several rows share the code, each overwrites the previous one, and the one with
			// the highest N_ORDER is returned.
			while (rs.next()) {
				t = (DeployItem) rsTools.ResultToBean(rs, DeployItem.class);
			}
		} catch (Exception ex) {
			throw new DataAccessException(new StringBuilder("查询失败：")
					.append(ex.getMessage()).toString(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return t;
	}
	
	/**
	 * 根据传入的组code查询出其下所有的分类节点code，并查询出这些分类下叶子节点的信息
	 * @param groupCodelist
	 * @return
	 */
	public List<DeployItem> queryAllChildrenItemByGroups(String[] groupCodelist) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		ResultSetTools rsTools = null;
		List<DeployItem> pojoList = new ArrayList<DeployItem>();
		try {
			conn = loadNewConnection();
			sql = deployItemSqlBuilder.getQueryAllChildrenItemByGroupsSql();
			pstmt = conn.prepareStatement(sql);
			// The group codes are bound as one collection parameter for the table(?) in the
			// builder's hierarchical query. The items returned belong to the given groups and to
			// every group below them.
			pstmt.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(groupCodelist, conn));
			rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				DeployItem t = (DeployItem) rsTools.ResultToBean(rs, DeployItem.class);
				pojoList.add(t);
			}
		} catch (Exception ex) {
			throw new DataAccessException(new StringBuilder("查询失败：")
					.append(ex.getMessage()).toString(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return pojoList;
	}
	
	/**
	 * 查询一个树节点元素或者树分组最大的排序号
	 * 
	 * @param groupCode
	 * @return
	 */
	public int getMaxOrderNo(String groupCode) {
		// nvl turns the null from max over no rows into 0, so an empty group reports 0 and the
		// next order number becomes 1.
		String sql = "select nvl(max(n_order),0) from t_s_deploy_item a where a.c_group_code = ? ";

		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		int result = 0;
		try {
			conn = loadNewConnection();
			ps = conn.prepareStatement(sql);
			ps.setString(1, groupCode);
			rs = ps.executeQuery();
			while (rs.next()) {
				result = rs.getInt(1);
			}
		} catch (Exception ex) {
			throw new DataAccessException(new StringBuilder("查询最大的排序号出错，").append(ex.getMessage()).toString(),
					ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(ps);
			DbFun.releaseConnection(conn);
		}
		return result;
	}
	
	/**
	 * 查询一个树节点元素最小的排序号
	 * 
	 * @param groupCode
	 * @return
	 */
	public int getMinOrderNo(String groupCode) {
		// As with the maximum, an empty group yields 0 rather than null.
		String sql = "select nvl(min(n_order),0) from t_s_deploy_item a where a.c_group_code = ? ";
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		int result = 0;
		try {
			conn = loadNewConnection();
			ps = conn.prepareStatement(sql);
			ps.setString(1, groupCode);
			rs = ps.executeQuery();
			while (rs.next()) {
				result = rs.getInt(1);
			}
		} catch (Exception ex) {
			throw new DataAccessException(new StringBuilder("查询最小排序号出错,").append(ex.getMessage()).toString(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(ps);
			DbFun.releaseConnection(conn);
		}
		return result;
	}
	
	/**
	 * 查找别的信息项前一个组分类
	 * @param groupCode
	 * @param currentCode
	 * @return
	 */
	public DeployItem getPreGroupItem(String groupCode,String currentCode){
		// The ordered inline view is needed because Oracle assigns rownum before ORDER BY;
		// filtering rownum = 1 outside it picks the item with the largest N_ORDER below the
		// current item's. If currentCode matches no row, the subquery is null, nothing compares
		// true and the method returns null. If it matches several rows, the single-row subquery
		// fails and a DataAccessException is thrown.
		String sql = " select * from (select * from t_s_deploy_item a where a.c_group_code = ? and a.n_order <  ( select n_order from t_s_deploy_item na where na.c_code = ? )  order by n_order desc)  where rownum = 1";
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		ResultSetTools rsTools = null;
		try {
			conn = loadNewConnection();
			ps = conn.prepareStatement(sql);
			ps.setString(1, groupCode);
			ps.setString(2, currentCode);
			rs = ps.executeQuery();
			rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
			// At most one row can come back because of rownum = 1; null means the current item is
			// first in the group.
			if(rs.next()){
				return (DeployItem) rsTools.ResultToBean(rs, DeployItem.class);
			}else{
				return null;
			}
		} catch (Exception ex) {
			throw new DataAccessException(new StringBuilder("查询同父节点的上一个组出错,").append(ex.getMessage()).toString(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(ps);
			DbFun.releaseConnection(conn);
		}
	}
	
	/**
	 * 查找别的信息项后一个组分类
	 * @param groupCode
	 * @param currentCode
	 * @return
	 */
	public DeployItem getNextGroupItem(String groupCode,String currentCode){
		// Mirror of getPreGroupItem: ascending order with rownum = 1 gives the item with the
		// smallest N_ORDER above the current item's, and null when it is last.
		String sql = " select * from (select * from t_s_deploy_item a where a.c_group_code = ? and a.n_order >  ( select n_order from t_s_deploy_item na where na.c_code = ? )  order by n_order asc)  where rownum = 1";
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		ResultSetTools rsTools = null;
		try {
			conn = loadNewConnection();
			ps = conn.prepareStatement(sql);
			ps.setString(1, groupCode);
			ps.setString(2, currentCode);
			rs = ps.executeQuery();
			rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
			if(rs.next()){
				return (DeployItem) rsTools.ResultToBean(rs, DeployItem.class);
			}else{
				return null;
			}
		} catch (Exception ex) {
			throw new DataAccessException(new StringBuilder("查询同父节点的下一个组出错,").append(ex.getMessage()).toString(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(ps);
			DbFun.releaseConnection(conn);
		}
	}

}

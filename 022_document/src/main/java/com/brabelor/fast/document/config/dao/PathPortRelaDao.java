/*
 * Data access for directory to code links, kept in two tables: a main row in T_S_RESOURCE_PORT per
 * virtual directory code, and child rows in T_S_RESOURCE_PORT_RELA whose c_rela_id points at that
 * main row's c_iden and whose c_data_code holds a linked code. A new link starts with insertToDb,
 * which returns the generated id, followed by insertRelaToDb calls that use that id. Every method
 * opens its own connection and closes it in finally, and failures are rethrown as
 * DataAccessException. Paged queries read main rows through the builder's SQL, then fill each
 * row's code list with one child query per row.
 */
package com.brabelor.fast.document.config.dao;

import com.brabelor.fast.document.support.config.pojo.PathPortRela;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;
import com.brabelor.framework.db.OraDbTool;
import com.brabelor.framework.util.PojoUtils;

import java.beans.PropertyDescriptor;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class PathPortRelaDao extends GeneralDao {
	
	private PathPortRelaSqlBuilder pathPortRelaSqlBuilder;

	/**
	 * The builder must be a PathPortRelaSqlBuilder; any other SQLBuilder makes the cast throw
	 * ClassCastException.
	 */
	public PathPortRelaDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		this.pathPortRelaSqlBuilder = (PathPortRelaSqlBuilder) sqlBuilder;
	}
	
	/**
	 * <p>Discription:新增目录关联主表记录，返回生成的ID</p>
	 */
	public String insertToDb(PathPortRela pathPortRela) {
		Connection conn = null;
		PreparedStatement pst = null;
		boolean bTrans = false;
		try {
			conn = loadNewConnection();
			conn.setAutoCommit(bTrans); //启动Oracle事务
			bTrans = true;
			//****insert主表信息****
			StringBuffer sql = new StringBuffer(
				"insert into T_S_RESOURCE_PORT a "+
				"(a.c_iden, a.c_virtual_code, a.c_update_by, a.c_update_time) "+
				"values (?, ?, ?, ?)");
			//prepare
			pst = conn.prepareStatement(sql.toString());
			// The id is drawn from SEQU_S_RESOURCE_PORT on the same connection before binding, so
			// the value written is the same one returned to the caller.
			String ciden = getSequenceNextNumber(conn, "SEQU_S_RESOURCE_PORT");
			//参数设置规则，根据这里的SQL顺序设置相应的值
			int i = 1;
			pst.setString(i++, ciden);
			pst.setString(i++, pathPortRela.getC_VIRTUAL_CODE());
			pst.setString(i++, pathPortRela.getModifier());
			pst.setString(i++, pathPortRela.getModifyDate());
			//execute
			pst.executeUpdate();
			conn.commit();
			conn.setAutoCommit(bTrans);
			bTrans = false;
			
			// The returned id is the c_rela_id that insertRelaToDb expects for this directory's
			// child rows.
			return ciden;
		} catch (Exception ex) {
			throw new DataAccessException(ex);
		} finally {
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
	}
	
	
	/**
	 * <p>Discription:新增一条目录与编号的关联数据</p>
	 */
	public void insertRelaToDb(String relaId, String code) {
		Connection conn = null;
		PreparedStatement pst = null;
		boolean bTrans = false;
		try {
			conn = loadNewConnection();
			conn.setAutoCommit(bTrans); //启动Oracle事务
			bTrans = true;
			StringBuffer sql = new StringBuffer(
				"insert into T_S_RESOURCE_PORT_RELA a "+
				"(a.c_iden, a.c_rela_id, a.c_data_code) "+
				"values (?, ?, ?)");
			//prepare
			pst = conn.prepareStatement(sql.toString());
			String ciden = getSequenceNextNumber(conn, "SEQU_S_RESOURCE_PORT_RELA");
			//参数设置规则，根据这里的SQL顺序设置相应的值
			int i = 1;
			pst.setString(i++, ciden);
			pst.setString(i++, relaId);
			pst.setString(i++, code);
			//execute
			pst.executeUpdate();
			conn.commit();
			conn.setAutoCommit(bTrans);
			bTrans = false;
		} catch (Exception ex) {
			throw new DataAccessException(ex);
		} finally {
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
	}
	
	/**
	* <p>Discription:统计目录编号对应的主表记录数</p>
	*/
	public int getDataByPathCode(String pathCode) {
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		int count = 0;
		try{
			conn = loadNewConnection();
			String sql = "select count(1) from T_S_RESOURCE_PORT a where a.c_virtual_code = ?";
			ps = conn.prepareStatement(sql);
			ps.setString(1, pathCode);
			logger.debug(sql);
			rs = ps.executeQuery();
			if (rs.next()){
				count = rs.getInt(1);
			}
		}
		catch(Exception ex)
		{
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		}
		finally
		{
			closeResultSetFinal(rs);
			closeStatementFinal(ps);
			releaseConnection(conn);
		}
		return count;
	}
	
	/**
	 * Reads only the first matching row; with no match it returns null.
	 */
	public String getIdByPathCode(String pathCode) {
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		String id = null;
		try{
			conn = loadNewConnection();
			String sql = "select a.c_iden from T_S_RESOURCE_PORT a where a.c_virtual_code = ?";
			ps = conn.prepareStatement(sql);
			ps.setString(1, pathCode);
			logger.debug(sql);
			rs = ps.executeQuery();
			if (rs.next()){
				id = rs.getString("c_iden");
			}
		}
		catch(Exception ex)
		{
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		}
		finally
		{
			closeResultSetFinal(rs);
			closeStatementFinal(ps);
			releaseConnection(conn);
		}
		return id;
	}
	
	/**
	* <p>Discription:根据关联编号获取对应目录的虚拟路径</p>
	*/
	public String getVirtualPathByPortCode(String portCode) {
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		String code = null;
		try{
			conn = loadNewConnection();
			String sql = 
				"select a.C_VIRTUAL_CODE, b.c_virtual_path from T_S_RESOURCE_PORT a "+
				" left join T_S_RESOURCE b on a.c_virtual_code = b.c_virtual_code where a.c_iden in "+
				" (select c_rela_id from T_S_RESOURCE_PORT_RELA where c_data_code = ? )";
			ps = conn.prepareStatement(sql);
			ps.setString(1, portCode);
			logger.debug(sql);
			rs = ps.executeQuery();
			if (rs.next()){
				code = rs.getString("c_virtual_path");
			}
		}
		catch(Exception ex)
		{
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		}
		finally
		{
			closeResultSetFinal(rs);
			closeStatementFinal(ps);
			releaseConnection(conn);
		}
		return code;
	}
	
	/**
	 * Returns an empty list, never null, when the rela id has no child rows.
	 */
	public List<String> getPortCodeListByRelaID(String relaId) {
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		List<String> codeList = new ArrayList<String>();
		try{
			conn = loadNewConnection();
			String sql = 
				"select a.c_data_code from T_S_RESOURCE_PORT_RELA a where a.c_rela_id = ?";
			ps = conn.prepareStatement(sql);
			ps.setString(1, relaId);
			logger.debug(sql);
			rs = ps.executeQuery();
			while (rs.next()){
				String code = rs.getString("c_data_code");
				codeList.add(code);
			}
		}
		catch(Exception ex)
		{
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		}
		finally
		{
			closeResultSetFinal(rs);
			closeStatementFinal(ps);
			releaseConnection(conn);
		}
		return codeList;
	}
	
	/**
	* <p>Discription:删除目录对应的关联数据方法</p>
	*/
	public void clearRelaByRelaId(String relaId) {
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		List<String> codeList = new ArrayList<String>();
		try{
			conn = loadNewConnection();
			String sql = 
				"delete from T_S_RESOURCE_PORT_RELA a where a.c_rela_id = ?";
			ps = conn.prepareStatement(sql);
			ps.setString(1, relaId);
			logger.debug(sql);
			ps.executeUpdate();
			conn.commit();
		}
		catch(Exception ex)
		{
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		}
		finally
		{
			closeResultSetFinal(rs);
			closeStatementFinal(ps);
			releaseConnection(conn);
		}
	}
	
	/**
	* <p>Discription:删除目录对应的指定编号的关联数据方法</p>
	*/
	public void deleteRelaInDb(String relaId, String code) {
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		List<String> codeList = new ArrayList<String>();
		try{
			conn = loadNewConnection();
			String sql = 
				"delete from T_S_RESOURCE_PORT_RELA a where a.c_rela_id = ? and a.c_data_code = ?";
			ps = conn.prepareStatement(sql);
			ps.setString(1, relaId);
			ps.setString(2, code);
			logger.debug(sql);
			ps.executeUpdate();
			conn.commit();
		}
		catch(Exception ex)
		{
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		}
		finally
		{
			closeResultSetFinal(rs);
			closeStatementFinal(ps);
			releaseConnection(conn);
		}
	}
	
	/**
	 * <p>Discription:分页查询目录关联主表，并为每条记录填充关联编号列表</p>
	 */
	public List<BasePojo> queryByConditionPage(HashMap<String, Object> paraMap,
			PageInation page, Class<?> clazz) {
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		ResultSetTools rsTools = null;
		try {
			rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
			List<String> paraNameList = getParaName(paraMap);
			conn = this.loadNewConnection();
			sql = sqlbuilder.getQueryConditionSql(paraNameList);
			if (showState != null && showState.isShow() && !showState.getIsPlm()) {
				sql = buildStateSql(sql, sqlbuilder.getTableName(dbNameResolver));
			}else if(showState != null && showState.getIsPlm()){
				sql = buildRelaSql(sql, sqlbuilder.getTableName(dbNameResolver), showState);
			}
			sql = buildPagingSql(sql, page);
			pstmt = conn.prepareStatement(sql);
			// When SqlUtil reports a search-type value, the last parameter name is dropped before
			// binding so that it takes no placeholder.
			if (SqlUtil.isSearchTypeValueExists(paraNameList)) {
				paraNameList.remove(paraNameList.size() - 1);
			}
			if(sql.indexOf("?") > -1){
				int index = 1;
				for (String valueFieldName : paraNameList) {
					// These three names take no placeholder in the SQL, so they are skipped
					// without moving the index; binding them would shift every later value by one
					// position.
					if ("N_CHECK_STATE".equalsIgnoreCase(valueFieldName)
							|| "QUERY_SOURCE".equalsIgnoreCase(valueFieldName)
							|| "N_AUTHORG".equalsIgnoreCase(valueFieldName)) {
						continue;
					}
					// A name starting with ARRAY_ has its value turned into a string and then into
					// an array by OraDbTool, bound to a single placeholder.
					if(valueFieldName.startsWith("ARRAY_")){
						pstmt.setArray(index, OraDbTool.newInstance()
								.sqlOverLongCondition(
										String.valueOf(paraMap
												.get(valueFieldName)), conn));
					}else{
						Object paraValue = paraMap.get(valueFieldName);
						// A java.util.Date value is wrapped in java.sql.Date with the same
						// millisecond value, because setDate takes only the SQL type.
						if (paraValue instanceof Date) {
							java.sql.Date dateValue = new java.sql.Date(((Date) paraValue).getTime());
							pstmt.setDate(index, dateValue);
						} else {
							pstmt.setObject(index, paraValue);
						}
					}
		            index++;
				}
			}
			rs = pstmt.executeQuery();
			// One throwaway instance exists only to fetch the property descriptors, which are
			// reused for every row.
			BasePojo pojo = (BasePojo) clazz.newInstance();
			PropertyDescriptor[] props = PojoUtils.getPropertyDescriptors(pojo);
			while (rs.next()) {
				BasePojo t = setResultSet(rsTools, rs, clazz, props);
				getConvertKey(props, t);
				pojoList.add(t);
			}
			
			// Each row then gets its codes from getPortCodeListByRelaID, which opens a separate
			// connection, so a page of n rows runs n extra queries.
			for (BasePojo temp : pojoList) {
				PathPortRela ppr = (PathPortRela) temp;
				List<String> codeListByRelaID = getPortCodeListByRelaID( ppr.getId());
				ppr.setC_DATA_CODE(codeListByRelaID);
			}
			
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return pojoList;
	}
	
	/**
	* <p>Discription:根据文件夹路径获取ID的方法</p>
	*/
	public String getIdByPath(String path) {
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		String id = "";
		String virCode = "";
		try{
			conn = loadNewConnection();
			String sql = "select b.c_virtual_code from T_S_RESOURCE b where b.c_virtual_path = ? and b.c_type = 'DIR'";
			ps = conn.prepareStatement(sql);
			ps.setString(1, path);
			logger.debug(sql);
			rs = ps.executeQuery();
			if (rs.next()){
				virCode = rs.getString("c_virtual_code");
			}
			// The first result set and statement are closed here because the same variables are
			// reused for the second query, and the finally block closes only the last objects they
			// hold.
			closeResultSetFinal(rs);
			closeStatementFinal(ps);
			sql = "select a.c_iden from T_S_RESOURCE_PORT a where a.c_virtual_code = ?";
			ps = conn.prepareStatement(sql);
			ps.setString(1, virCode);
			logger.debug(sql);
			rs = ps.executeQuery();
			if (rs.next()){
				id = rs.getString("c_iden");
			}
		}
		catch(Exception ex)
		{
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		}
		finally
		{
			closeResultSetFinal(rs);
			closeStatementFinal(ps);
			releaseConnection(conn);
		}
		return id;
	}
	
	/**
	* <p>Discription:更新文件夹更新信息的方法</p>
	*/
	public void updateInfos(PathPortRela pathPortRela) {
		Connection conn = null;
		PreparedStatement pst = null;
		boolean bTrans = false;
		try {
			conn = loadNewConnection();
			conn.setAutoCommit(bTrans); //启动Oracle事务
			bTrans = true;
			StringBuffer sql = new StringBuffer(
				"update T_S_RESOURCE_PORT c set c.c_update_by = ?," +
				"c.c_update_time = ? where c.c_iden = ?");
			//prepare
			pst = conn.prepareStatement(sql.toString());
			String ciden = pathPortRela.getId();
			//参数设置规则，根据这里的SQL顺序设置相应的值
			int i = 1;
			pst.setString(i++, pathPortRela.getModifier());
			pst.setString(i++, pathPortRela.getModifyDate());
			// The id is bound last, matching the order of the three placeholders in the UPDATE.
			pst.setString(i++, ciden);
			//execute
			pst.executeUpdate();
			conn.commit();
			conn.setAutoCommit(bTrans);
			bTrans = false;
		} catch (Exception ex) {
			throw new DataAccessException(ex);
		} finally {
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
	}

	/**
	* <p>Discription:获取所有关联编号的方法</p>
	*/
	public List<String> getPortListInRela()
	{
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		List<String> codeList = new ArrayList<String>();
		try{
			conn = loadNewConnection();
			String sql = 
				"select a.c_data_code from T_S_RESOURCE_PORT_RELA a";
			ps = conn.prepareStatement(sql);
			logger.debug(sql);
			rs = ps.executeQuery();
			while (rs.next()){
				String code = rs.getString("c_data_code");
				codeList.add(code);
			}
		}
		catch(Exception ex)
		{
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		}
		finally
		{
			closeResultSetFinal(rs);
			closeStatementFinal(ps);
			releaseConnection(conn);
		}
		return codeList;
	}
	
	/**
	* <p>Discription:[批量删除关系]</p>
	*/
	public void deleteByRelaIds(String[] ids)
	{
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		List<String> codeList = new ArrayList<String>();
		try{
			conn = loadNewConnection();
			String sql = 
				"delete from T_S_RESOURCE_PORT_RELA a where a.c_rela_id in"
				+ " (SELECT * FROM TABLE(?))";
			ps = conn.prepareStatement(sql);
			ps.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(
					ids, conn));
			logger.debug(sql);
			ps.executeUpdate();
			conn.commit();
		}
		catch(Exception ex)
		{
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		}
		finally
		{
			closeResultSetFinal(rs);
			closeStatementFinal(ps);
			releaseConnection(conn);
		}
	}
	
	
}

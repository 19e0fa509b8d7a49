/*
 * Stores and reads deploy-type configuration rows using SQL from a FastDeployConfigSQLBuilder.
 * initFastDeployConfig replaces the rows for the given type codes inside one transaction: it
 * deletes by the map's keys, then inserts each value, and commits only after both steps succeed.
 * Each of the three public query methods takes a fresh connection, runs one statement and maps
 * rows with toConfig, whose column names must match the builder's select lists. Failures surface
 * as DataAccessException, and every connection is released in finally.
 */
package com.brabelor.uco.deploy.dao;

import com.brabelor.deploy.pojo.FastDeployConfig;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.db.OraDbTool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 部署空间配置相关dao
 */
public class FastDeployAdminDao extends GeneralDao {

	/**
	 * Same object as the builder passed to the parent, kept with its concrete type so the
	 * deploy-specific SQL getters can be reached.
	 */
	private FastDeployConfigSQLBuilder svcSQLBuilder = null;

	public FastDeployAdminDao(DbPool dbPool, SQLBuilder builder) {
		super(dbPool, builder);
		// A builder of any other type fails here with ClassCastException, so the DAO cannot be
		// built without one.
		this.svcSQLBuilder = (FastDeployConfigSQLBuilder) builder;
	}

	// 初始化配置表
	public void initFastDeployConfig(Map<String, FastDeployConfig> configMap) {
		if (configMap == null || configMap.size() == 0) {
			return;
		}
		Connection conn = null;
		// Tracks whether a transaction is open: it turns true once auto-commit is off and back to
		// false after a successful commit, so the finally block can tell whether the work ended
		// uncommitted.
		boolean bTrans = false;
		try {
			conn = this.loadNewConnection();
			conn.setAutoCommit(bTrans);
			bTrans = true;
			String[] types = new String[configMap.size()];
			// The map keys become the type codes to delete; an empty map returns earlier, so this
			// array has at least one element.
			types = configMap.keySet().toArray(types);
			// 删除旧的配置记录
			this.deleteByTypeCodes(types, conn);
			// 插入新的配置记录
			this.insertConfigs(configMap, conn);

			conn.commit();
			// Restores auto-commit on the connection, because bTrans is true at this point.
			conn.setAutoCommit(bTrans);
			bTrans = false;

		} catch (Exception e) {
			throw new DataAccessException(e);
		} finally {
			// Receives true only when an exception struck after the transaction opened and before
			// the commit.
			DbFun.endTransFinal(conn, bTrans);
			DbFun.releaseConnection(conn);
		}
	}

	// 根据类型代码删除记录
	private void deleteByTypeCodes(String[] types, Connection conn) throws Exception {
		PreparedStatement pst = null;

		String sql = "";
		try {
			sql = this.svcSQLBuilder.getDeleteByTypesSql();

			pst = conn.prepareStatement(sql);
			// All type codes go into a single array parameter built by OraDbTool, so the delete
			// SQL must expect one collection bind rather than one placeholder per code.
			pst.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(types, conn));
			pst.executeUpdate();
		} catch (Exception e) {
			throw e;
		} finally {
			DbFun.closeStatementFinal(pst);
		}
	}

	// 插入新的配置记录
	private void insertConfigs(Map<String, FastDeployConfig> configMap, Connection conn) throws Exception {
		PreparedStatement pst = null;

		String sql = "";
		try {
			sql = this.svcSQLBuilder.getInsertConfigSql();

			pst = conn.prepareStatement(sql);

			Collection<FastDeployConfig> configs = configMap.values();
			// Runs one INSERT per config on the same statement; the seven binds must follow the
			// column order of getInsertConfigSql.
			for (FastDeployConfig config : configs) {
				int index = 1;
				pst.setString(index++, config.getTypeCode());
				pst.setString(index++, config.getTypeName());
				pst.setString(index++, config.getRightCode());
				pst.setString(index++, config.getRightCodeP());
				pst.setString(index++, config.getImplClass());
				pst.setString(index++, config.getStoreRelativePath());
				pst.setString(index++, config.getServiceMark());
				pst.executeUpdate();
			}
		} finally {
			DbFun.closeStatementFinal(pst);
		}
	}

	// 查询所有配置信息
	public List<FastDeployConfig> queryAllConfigs() {
		List<FastDeployConfig> list = new ArrayList<FastDeployConfig>();

		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		String sql = "";
		try {
			sql = this.svcSQLBuilder.queryAllConfig();
			conn = this.loadNewConnection();
			pst = conn.prepareStatement(sql);
			rs = pst.executeQuery();
			// An empty table yields an empty list, never null.
			while (rs.next()) {
				list.add(this.toConfig(rs));
			}

			return list;
		} catch (Exception e) {
			throw new DataAccessException(e);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}
	}

	// 根据实现类查询配置信息
	public FastDeployConfig queryConfigByImpl(String implClass) {
		FastDeployConfig config = null;
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		String sql = "";
		try {
			sql = this.svcSQLBuilder.queryByClassImplSQL();
			conn = this.loadNewConnection();
			pst = conn.prepareStatement(sql);
			pst.setString(1, implClass);
			rs = pst.executeQuery();
			// If several rows share the impl class, the last row read wins; no match leaves null.
			while (rs.next()) {
				config = this.toConfig(rs);
			}

			return config;
		} catch (Exception e) {
			throw new DataAccessException(e);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}
	}

	// 将记录集数据转换成实体对象
	private FastDeployConfig toConfig(ResultSet rs) throws Exception {
		FastDeployConfig config = new FastDeployConfig();
		config.setId(rs.getString("C_IDEN"));
		config.setTypeCode(rs.getString("C_TYPE_CODE"));
		config.setTypeName(rs.getString("C_TYPE_NAME"));
		config.setRightCode(rs.getString("C_RIGHT_CODE"));
		config.setRightCodeP(rs.getString("C_RIGHT_CODE_P"));
		config.setImplClass(rs.getString("C_IMPL_CLASS"));
		config.setStoreRelativePath(rs.getString("C_STORE_RELA_PATH"));
		config.setServiceMark(rs.getString("C_SERVICE_MARK"));

		return config;
	}

	// 根据类型获取配置信息
	public FastDeployConfig queryConfigByType(String type_code) {
		FastDeployConfig config = null;

		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		String sql = "";
		try {
			sql = this.svcSQLBuilder.queryByTypeSQL();
			conn = this.loadNewConnection();
			pst = conn.prepareStatement(sql);
			pst.setString(1, type_code);
			rs = pst.executeQuery();
			while (rs.next()) {
				config = this.toConfig(rs);
			}

			return config;
		} catch (Exception e) {
			throw new DataAccessException(e);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}
	}
}

/*
 * Reads and writes menu function rows in T_S_FUN_CUSTOM and function plans in T_S_FUN_PLAN through
 * plain JDBC, taking SQL from CustomFunSqlBuilder or from inline strings. Each method opens its
 * own connection with loadNewConnection, runs its writes with auto-commit off and one commit at
 * the end, and closes statements and releases the connection in finally. Plans and their menu
 * entries are linked only by C_PLAN_CODE; deleting or updating a plan clears both tables for that
 * code. Every failure is rethrown as DataAccessException, with a prefixed message and the original
 * cause.
 */
package com.brabelor.fast.atomicdata.customfun.dao;

import com.brabelor.fast.atomicdata.support.customfun.pojo.CustomFun;
import com.brabelor.fast.atomicdata.support.customfun.pojo.FunPlan;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;


import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义功能模块Dao
 */
public class CustomFunDao extends GeneralDao {
	
	/**
	 * This is the same object as the base sqlbuilder, cast once so the custom SQL methods can be
	 * reached; a builder of any other type makes the constructor throw ClassCastException.
	 */
	private CustomFunSqlBuilder funSqlBuilder;

	public CustomFunDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		this.funSqlBuilder=(CustomFunSqlBuilder)sqlBuilder;
	}

	/**
	 * Joins all app classes into one comma-separated string and binds it as a single array
	 * parameter, so one statement covers the whole list.
	 */
	public void deleteByAppCls(String[] appCls) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		String sql = "";
		try {
			conn = this.loadNewConnection();
			conn.setAutoCommit(false);
			sql = funSqlBuilder.deleteByAppClsSql();
			pstmt = conn.prepareStatement(sql);
			StringBuffer appStr = new StringBuffer();
			for(String item: appCls) {
				appStr.append(item).append(",");
			}
			// Drops the trailing comma: {"A","B"} builds "A,B," and becomes "A,B". An empty array
			// leaves the buffer empty, so lastIndexOf returns -1, deleteCharAt throws, and the
			// caller gets a DataAccessException.
			appStr.deleteCharAt(appStr.lastIndexOf(","));
			// sqlOverLongCondition builds the value that setArray binds, so the SQL from
			// deleteByAppClsSql must take an array at parameter 1.
			pstmt.setArray(1, this.sqlOverLongCondition(appStr.toString(), conn));
			pstmt.executeUpdate();
			conn.commit();
			conn.setAutoCommit(true);
		} catch (Exception ex) {
			throw new DataAccessException("刪除失败：" + ex.getMessage(), ex);
		} finally {
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
	}
	/**
	 * Uses the same binding pattern as deleteByAppCls, running the builder's copy statement for
	 * the given app classes in one transaction.
	 */
	public void copyDafaultFun(String[] appCls) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		String sql = "";
		try {
			conn = this.loadNewConnection();
			conn.setAutoCommit(false);
			sql = funSqlBuilder.copyDafaultFunSql();
			pstmt = conn.prepareStatement(sql);
			StringBuffer appStr = new StringBuffer();
			for(String item: appCls) {
				appStr.append(item).append(",");
			}
			// The trailing comma is removed the same way, and an empty array fails the same way.
			appStr.deleteCharAt(appStr.lastIndexOf(","));
			pstmt.setArray(1, this.sqlOverLongCondition(appStr.toString(), conn));
			pstmt.executeUpdate();
			conn.commit();
			conn.setAutoCommit(true);
		} catch (Exception ex) {
			throw new DataAccessException("保存失败：" + ex.getMessage(), ex);
		} finally {
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
	}
	/**
	 * Each row is mapped to CustomFun by the framework's setResultSet, not column by column as in
	 * getCustomFunList; only appCls is bound, into queryByAppClsSql.
	 */
	public List<BasePojo> queryByAppClsAndDefaultCls(String appCls) {
		List<BasePojo> list = new ArrayList<BasePojo>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		ResultSetTools rsTools = null;
		try {
			// ResultSetTools is built from the inherited name resolver and SQL builder that
			// setResultSet uses to match columns to fields.
			rsTools = new ResultSetTools(this.dbNameResolver, this.sqlbuilder);
			conn = this.loadNewConnection();
			sql = funSqlBuilder.queryByAppClsSql();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, appCls);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				BasePojo t = this.<BasePojo> setResultSet(rsTools, rs, CustomFun.class);
				list.add(t);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return list;
	}

    /**
     * A null or blank planAppCls selects the unfiltered plan query; otherwise planAppCls is bound
     * untrimmed to the filtered one. For example, "  " lists all plans, while " A" is bound as "
     * A".
     */
    public List<FunPlan> getFunPlanList(String planAppCls) {
        List<FunPlan> list = new ArrayList<FunPlan>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        try {
            conn = this.loadNewConnection();
            if (planAppCls == null || "".equalsIgnoreCase(planAppCls.trim())) {
                sql = funSqlBuilder.getFunPlanList();
                pstmt = conn.prepareStatement(sql);
            } else {
                sql = funSqlBuilder.getFunPlanListByAppCls();
                pstmt = conn.prepareStatement(sql);
                pstmt.setString(1, planAppCls);
            }
            rs = pstmt.executeQuery();
            while (rs.next()) {
				FunPlan plan = new FunPlan();
				plan.setId(rs.getString("C_IDEN"));
				plan.setC_PLAN_CODE(rs.getString(CustomFunColumnName.c_PLAN_CODE.toString()));
				plan.setC_PLAN_NAME(rs.getString("C_PLAN_NAME"));
				plan.setC_DV_APP_CLS(rs.getString(CustomFunColumnName.c_DV_APP_CLS.toString()));
				// getInt returns 0 for SQL NULL, so a plan with no N_DEFAULT value reads as 0.
				plan.setN_DEFAULT(rs.getInt(CustomFunColumnName.n_DEFAULT.toString()));
                list.add(plan);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
        return list;
	}

	/**
	 * Inserts the plan row, then, if any are given, its menu entries as one batch, and commits
	 * only after both steps succeed. Each entry is bound with its own C_PLAN_CODE, not the plan's,
	 * so callers must set the plan code on every CustomFun to link it to this plan.
	 */
	public void addFunPlan(FunPlan funPlan, List<CustomFun> customFunList) {
		Connection conn = null;
		PreparedStatement pstmtFunPlan = null;
		PreparedStatement pstmtFunCustom = null;
		try {
			conn = this.loadNewConnection();
			conn.setAutoCommit(false);
			String sqlFunPlan = funSqlBuilder.buildInsertFunPlan();
			pstmtFunPlan = conn.prepareStatement(sqlFunPlan);
			pstmtFunPlan.setString(1, funPlan.getC_PLAN_CODE()); //Plan编号
			pstmtFunPlan.setString(2, funPlan.getC_PLAN_NAME()); //Plan名称
			pstmtFunPlan.setString(3, funPlan.getC_DV_APP_CLS()); //所属应用
			pstmtFunPlan.setInt(4, funPlan.getN_DEFAULT()); //是否缺省
			pstmtFunPlan.executeUpdate();
			// A null or empty list writes only the plan row and leaves pstmtFunCustom null, which
			// is why finally checks it before closing.
			if (customFunList != null && customFunList.size() > 0) {
				String sqlFunCustom = funSqlBuilder.buildInsertCustomFun();
				pstmtFunCustom = conn.prepareStatement(sqlFunCustom);
				for (CustomFun customFun : customFunList) {
					pstmtFunCustom.setString(1, customFun.getC_FUN_CODE());
					pstmtFunCustom.setString(2, customFun.getC_FUN_NAME());
					pstmtFunCustom.setString(3, customFun.getC_FUN_CODE_P());
					pstmtFunCustom.setString(4, customFun.getC_DV_APP_CLS());
					pstmtFunCustom.setInt(5, customFun.getN_FUN_TYPE());
					pstmtFunCustom.setInt(6, customFun.getN_DEFAULT());
					pstmtFunCustom.setInt(7, customFun.getN_ORDER());
					pstmtFunCustom.setString(8, customFun.getC_ICO_FILE());
					pstmtFunCustom.setString(9, customFun.getC_PLAN_CODE());
					pstmtFunCustom.addBatch();
				}
				pstmtFunCustom.executeBatch();
			}
			conn.commit();
			conn.setAutoCommit(true);
		} catch (Exception ex) {
			throw new DataAccessException("刪除失败：" + ex.getMessage(), ex);
		} finally {
			this.closeStatementFinal(pstmtFunPlan);
			if (pstmtFunCustom != null) {
				this.closeStatementFinal(pstmtFunCustom);
			}
			this.releaseConnection(conn);
		}
	}

	/**
	 * Removes the plan row and then every menu entry with the same plan code; both deletes run
	 * before the single commit.
	 */
	public void deleteFunPlan(String planCode) {
		Connection conn = null;
		PreparedStatement pstmtFunPlan = null;
		PreparedStatement pstmtFunCustom = null;
		String sql = "";
		try {
			conn = this.loadNewConnection();
			conn.setAutoCommit(false);
			sql = "delete from T_S_FUN_PLAN where C_PLAN_CODE = ?";
			pstmtFunPlan = conn.prepareStatement(sql);
			pstmtFunPlan.setString(1, planCode);
			pstmtFunPlan.executeUpdate();
			sql = "delete from T_S_FUN_CUSTOM where C_PLAN_CODE = ?";
			pstmtFunCustom = conn.prepareStatement(sql);
			pstmtFunCustom.setString(1, planCode);
			pstmtFunCustom.executeUpdate();
			conn.commit();
			conn.setAutoCommit(true);
		} catch (Exception ex) {
			throw new DataAccessException("刪除失败：" + ex.getMessage(), ex);
		} finally {
			this.closeStatementFinal(pstmtFunPlan);
			this.closeStatementFinal(pstmtFunCustom);
			this.releaseConnection(conn);
		}
	}

	/**
	 * Works as delete-then-insert under funPlan's code: the old plan row and all of its entries
	 * are removed, then the new plan and the given entries are inserted, all before one commit.
	 * Entries left out of customFunList are therefore dropped, and an entry whose C_PLAN_CODE
	 * differs from the plan's is written under that other code.
	 */
	public void updateFunPlan(FunPlan funPlan, List<CustomFun> customFunList) {
		Connection conn = null;
		PreparedStatement pstmtPlanDel = null;
		PreparedStatement pstmtCustomDel = null;
		PreparedStatement pstmtFunPlan = null;
		PreparedStatement pstmtFunCustom = null;
		try {
			conn = this.loadNewConnection();
			conn.setAutoCommit(false);
			String sql = "delete from T_S_FUN_PLAN where C_PLAN_CODE = ?";
			pstmtPlanDel = conn.prepareStatement(sql);
			pstmtPlanDel.setString(1, funPlan.getC_PLAN_CODE());
			pstmtPlanDel.executeUpdate();
			sql = "delete from T_S_FUN_CUSTOM where C_PLAN_CODE = ?";
			pstmtCustomDel = conn.prepareStatement(sql);
			pstmtCustomDel.setString(1, funPlan.getC_PLAN_CODE());
			pstmtCustomDel.executeUpdate();
			String sqlFunPlan = funSqlBuilder.buildInsertFunPlan();
			pstmtFunPlan = conn.prepareStatement(sqlFunPlan);
			pstmtFunPlan.setString(1, funPlan.getC_PLAN_CODE()); //Plan编号
			pstmtFunPlan.setString(2, funPlan.getC_PLAN_NAME()); //Plan名称
			pstmtFunPlan.setString(3, funPlan.getC_DV_APP_CLS()); //所属应用
			pstmtFunPlan.setInt(4, funPlan.getN_DEFAULT()); //是否缺省
			pstmtFunPlan.executeUpdate();
			// With a null or empty list, the plan has no menu entries once the commit completes.
			if (customFunList != null && customFunList.size() > 0) {
				String sqlFunCustom = funSqlBuilder.buildInsertCustomFun();
				pstmtFunCustom = conn.prepareStatement(sqlFunCustom);
				for (CustomFun customFun : customFunList) {
					pstmtFunCustom.setString(1, customFun.getC_FUN_CODE());
					pstmtFunCustom.setString(2, customFun.getC_FUN_NAME());
					pstmtFunCustom.setString(3, customFun.getC_FUN_CODE_P());
					pstmtFunCustom.setString(4, customFun.getC_DV_APP_CLS());
					pstmtFunCustom.setInt(5, customFun.getN_FUN_TYPE());
					pstmtFunCustom.setInt(6, customFun.getN_DEFAULT());
					pstmtFunCustom.setInt(7, customFun.getN_ORDER());
					pstmtFunCustom.setString(8, customFun.getC_ICO_FILE());
					pstmtFunCustom.setString(9, customFun.getC_PLAN_CODE());
					pstmtFunCustom.addBatch();
				}
				pstmtFunCustom.executeBatch();
			}
			conn.commit();
			conn.setAutoCommit(true);
		} catch (Exception ex) {
			throw new DataAccessException("修改失败：" + ex.getMessage(), ex);
		} finally {
			this.closeStatementFinal(pstmtPlanDel);
			this.closeStatementFinal(pstmtCustomDel);
			this.closeStatementFinal(pstmtFunPlan);
			if (pstmtFunCustom != null) {
				this.closeStatementFinal(pstmtFunCustom);
			}
			this.releaseConnection(conn);
		}
	}

	/**
	 * Columns are mapped by hand here; C_DV_APP_CLS and N_DEFAULT are not read, so those fields
	 * are left unset on the returned objects.
	 */
	public List<CustomFun> getCustomFunList(String planCode) {
		List<CustomFun> list = new ArrayList<CustomFun>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		try {
			conn = this.loadNewConnection();
			sql = funSqlBuilder.getCustomFunList();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, planCode);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				CustomFun fun = new CustomFun();
				fun.setId(rs.getString("C_IDEN"));
				fun.setC_FUN_CODE(rs.getString("C_FUN_CODE"));
				fun.setC_FUN_CODE_P(rs.getString("C_FUN_CODE_P"));
				fun.setC_FUN_NAME(rs.getString("C_FUN_NAME"));
				fun.setC_ICO_FILE(rs.getString("C_ICO_FILE"));
				fun.setC_PLAN_CODE(rs.getString("C_PLAN_CODE"));
				fun.setN_FUN_TYPE(rs.getInt("N_FUN_TYPE"));
				fun.setN_ORDER(rs.getInt("N_ORDER"));
				list.add(fun);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return list;
	}

	/**
	 * Applies one change to a single menu entry, chosen by oper without regard to case: "insert"
	 * adds the full row, "delete" removes it and "update" changes only its parent code. The delete
	 * and update find the row by function code, app class and plan code.
	 */
	public void updateFunMenu(String oper, CustomFun customFun) {
		Connection conn = null;
		PreparedStatement pstmtFunCustom = null;
		try {
			conn = this.loadNewConnection();
			conn.setAutoCommit(false);
			String sqlFunCustom = "";
			// A null customFun skips all statements and commits an empty transaction.
			if (customFun != null) {
				if ("insert".equalsIgnoreCase(oper)) {
					sqlFunCustom = funSqlBuilder.buildInsertCustomFun();
					pstmtFunCustom = conn.prepareStatement(sqlFunCustom);
					pstmtFunCustom.setString(1, customFun.getC_FUN_CODE());
					pstmtFunCustom.setString(2, customFun.getC_FUN_NAME());
					pstmtFunCustom.setString(3, customFun.getC_FUN_CODE_P());
					pstmtFunCustom.setString(4, customFun.getC_DV_APP_CLS());
					pstmtFunCustom.setInt(5, customFun.getN_FUN_TYPE());
					pstmtFunCustom.setInt(6, customFun.getN_DEFAULT());
					pstmtFunCustom.setInt(7, customFun.getN_ORDER());
					pstmtFunCustom.setString(8, customFun.getC_ICO_FILE());
					pstmtFunCustom.setString(9, customFun.getC_PLAN_CODE());
				}
				if ("delete".equalsIgnoreCase(oper)) {
					sqlFunCustom = "delete from T_S_FUN_CUSTOM where C_FUN_CODE = ?"
							+ " and C_DV_APP_CLS = ?"
		                    + " and C_PLAN_CODE = ?";
					pstmtFunCustom = conn.prepareStatement(sqlFunCustom);
					pstmtFunCustom.setString(1, customFun.getC_FUN_CODE());
					pstmtFunCustom.setString(2, customFun.getC_DV_APP_CLS());
					pstmtFunCustom.setString(3, customFun.getC_PLAN_CODE());
				}
				if ("update".equalsIgnoreCase(oper)) {
					// Only C_FUN_CODE_P changes, which moves the entry under another parent within
					// the same plan and app class; name, order and icon stay as they are.
					sqlFunCustom = "update T_S_FUN_CUSTOM set C_FUN_CODE_P = ?"
							+ " where C_FUN_CODE = ?"
							+ " and C_DV_APP_CLS = ?"
		                    + " and C_PLAN_CODE = ?";
					pstmtFunCustom = conn.prepareStatement(sqlFunCustom);
					pstmtFunCustom.setString(1, customFun.getC_FUN_CODE_P());
					pstmtFunCustom.setString(2, customFun.getC_FUN_CODE());
					pstmtFunCustom.setString(3, customFun.getC_DV_APP_CLS());
					pstmtFunCustom.setString(4, customFun.getC_PLAN_CODE());
				}
				// If oper matches none of the three words, pstmtFunCustom is still null here, and
				// the resulting NullPointerException is rethrown as DataAccessException.
				pstmtFunCustom.executeUpdate();
			}
			conn.commit();
			conn.setAutoCommit(true);
		} catch (Exception ex) {
			throw new DataAccessException("修改失败：" + ex.getMessage(), ex);
		} finally {
			if (pstmtFunCustom != null) {
				this.closeStatementFinal(pstmtFunCustom);
			}
			this.releaseConnection(conn);
		}
	}

}

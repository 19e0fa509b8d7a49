/*
 * Reads and writes per-user workspace parameter rows in the config table, taking SQL text from the
 * cast WorkSpaceConfigParamSqlBuilder except for the monitor-panel delete, which is written
 * inline. deleteWorkSpaceParams runs on the caller's connection and closes only its statement.
 * Every other method opens its own connection from the inherited pool and releases it in finally.
 * Query methods copy result columns into new WorkSpaceConfigParam objects, and the one-argument
 * queryWorkSpacePanelConfig also groups them by panel code. SQL failures are logged and rethrown
 * as DataAccessException in every method.
 */
package com.brabelor.fast.systemmanager.workspace.dao;

import com.brabelor.fast.systemmanager.support.workspace.pojo.WorkSpaceConfigParam;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkSpaceConfigParamDao extends GeneralDao {

    /**
     * The same builder object passed to the superclass, kept under its concrete type so the
     * workspace-specific SQL methods can be called.
     */
    private WorkSpaceConfigParamSqlBuilder sqlBuilder = null;

    /**
     * 构造函数
     *
     * @param dbPool 数据库连接池对象
     */
    public WorkSpaceConfigParamDao(DbPool dbPool, SQLBuilder sqlBuilder) {
        super(dbPool, sqlBuilder);
        // The cast throws ClassCastException at construction if any other SQLBuilder is passed, so
        // callers must supply a WorkSpaceConfigParamSqlBuilder.
        this.sqlBuilder = (WorkSpaceConfigParamSqlBuilder) sqlBuilder;
    }

    /**
     * 删除参数
     *
     * @param conn
     * @param c_PANEL_CODE
     * @param c_CONFIG_TYPE
     */
    public void deleteWorkSpaceParams(Connection conn, String c_PANEL_CODE,
                                      String c_CONFIG_TYPE, String c_USER_CODE) {
        PreparedStatement ps = null;

        try {
            String sql = null;
            // The literal comes first, so a null panel code or config type just fails the match
            // instead of throwing. Both branches produce SQL with three placeholders in the order
            // panel, config type, user, so the bindings below serve either one.
            if ("TaskStatusMonitorWorkSpace"
                    .equalsIgnoreCase(c_PANEL_CODE)
                    && "MONITOR".equalsIgnoreCase(c_CONFIG_TYPE)) {
                sql = "delete from T_S_WS_CONFIG_PARAM "
                        + " where c_panel_code = ? and c_CONFIG_TYPE = ? and c_USER_CODE = ?  ";
            } else {
                sql = sqlBuilder.deleteWorkSpaceParams();
            }

            // The connection belongs to the caller and is neither committed nor released here, so
            // the delete joins whatever transaction the caller has open.
            ps = conn.prepareStatement(sql);
            ps.setString(1, c_PANEL_CODE);
            ps.setString(2, c_CONFIG_TYPE);
            ps.setString(3, c_USER_CODE);

            // For every pair other than the monitor one, parameter 3 is set again with the same
            // user code, so the bound values are identical in both branches.
            if (!("TaskStatusMonitorWorkSpace"
                    .equalsIgnoreCase(c_PANEL_CODE) && "MONITOR"
                    .equalsIgnoreCase(c_CONFIG_TYPE))) {
                ps.setString(3, c_USER_CODE);
            }
            ps.executeUpdate();
        } catch (SQLException e) {
            logger.log("deleteWorkSpaceParams失败。", e);
            throw new DataAccessException("deleteWorkSpaceParams失败。"
                    + e.getMessage(), e);
        } finally {
            DbFun.closeStatementFinal(ps);
        }
    }

    /**
     * 复制到全部
     */
    public void copyToAll(WorkSpaceConfigParam workSpaceConfigParam) {
        Connection conn = null;
        ResultSet rs = null;
        PreparedStatement pst = null;
        try {
            conn = loadNewConnection();
            // Auto-commit is off so the delete and the insert commit together; if either fails,
            // the catch rolls both back.
            conn.setAutoCommit(false);
            // The delete binds panel code, parameter code and user code in that order and always
            // targets the BASE config type, whatever type the passed object carries, so the insert
            // that follows replaces any earlier BASE row for that key.
            String sql = sqlBuilder.deleteWorkSpacaceConfigParamByPanelAndCode();
            pst = conn.prepareStatement(sql);
            pst.setString(1, workSpaceConfigParam.getC_PANEL_CODE());
            pst.setString(2, workSpaceConfigParam.getC_PARAM_CODE());
            pst.setString(3, workSpaceConfigParam.getC_USER_CODE());
            pst.executeUpdate();
            // The inherited insert is given the same connection as the delete.
            super.insert(workSpaceConfigParam, conn);
            conn.commit();
            conn.setAutoCommit(true);

        } catch (Exception e) {
            logger.log("copyToAll失败。", e);
            // A failing rollback is ignored, so the DataAccessException below still carries the
            // original error.
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException sqle) {
            }
            throw new DataAccessException("copyToAll失败。" + e.getMessage(), e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
    }

    /**
     * 查询参数选中值
     */
    public List<WorkSpaceConfigParam> querySelectValue(WorkSpaceConfigParam workSpaceConfigParam) {
        Connection conn = null;
        ResultSet rs = null;
        PreparedStatement pst = null;
        List<WorkSpaceConfigParam> results = new ArrayList<WorkSpaceConfigParam>();
        try {
            conn = loadNewConnection();
            String sql = sqlBuilder.querySelectValue();
            // Bindings follow the builder's SQL: panel code, config type, then user code. No
            // matching rows yields an empty list, never null.
            pst = conn.prepareStatement(sql);
            pst.setString(1, workSpaceConfigParam.getC_PANEL_CODE());
            pst.setString(2, workSpaceConfigParam.getC_CONFIG_TYPE());
            pst.setString(3, workSpaceConfigParam.getC_USER_CODE());
            rs = pst.executeQuery();
            while (rs.next()) {
                // Only these five columns are copied; any other column from the star query stays
                // unset on the object.
                WorkSpaceConfigParam objWorkSpaceConfigParam = new WorkSpaceConfigParam();
                objWorkSpaceConfigParam.setC_CONFIG_TYPE(rs
                        .getString("C_CONFIG_TYPE"));
                objWorkSpaceConfigParam.setC_PANEL_CODE(rs
                        .getString("C_PANEL_CODE"));
                objWorkSpaceConfigParam.setC_PARAENT_VALUE(rs
                        .getString("C_PARAENT_VALUE"));
                objWorkSpaceConfigParam.setC_PARAM_CODE(rs
                        .getString("C_PARAM_CODE"));
                objWorkSpaceConfigParam.setC_SELECT_VALUE(rs
                        .getString("C_SELECT_VALUE"));
                results.add(objWorkSpaceConfigParam);
            }
        } catch (Exception e) {
            logger.log("copyToAll失败。", e);
            throw new DataAccessException("copyToAll失败。" + e.getMessage(), e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
        return results;
    }


    /**
     * 查询用户的工作空间参数配置，按面板编号分组
     */
    public Map<String, List<BasePojo>> queryWorkSpacePanelConfig(String userCode) {
        Connection conn = null;
        ResultSet rs = null;
        PreparedStatement pst = null;
        // Keyed by panel code; each list keeps rows in query order, which the SQL sorts by the
        // base parameter's c_iden.
        Map<String, List<BasePojo>> results = new HashMap<String, List<BasePojo>>();
        try {
            conn = loadNewConnection();
            // The SQL pairs every base parameter with every workspace and fills in the user's
            // saved value or the default, so every row has a panel code. For example, 3 base
            // parameters and 2 workspaces give 6 rows, grouped here into 2 lists of 3, when the
            // user has at most one saved row per parameter and panel.
            String sql = sqlBuilder.getQueryWorkSpacePanelConfigSql();
            pst = conn.prepareStatement(sql);
            pst.setString(1, userCode);
            rs = pst.executeQuery();
            while (rs.next()) {
                WorkSpaceConfigParam objWorkSpaceConfigParam = new WorkSpaceConfigParam();
                objWorkSpaceConfigParam.setC_CONFIG_TYPE(rs
                        .getString("C_CONFIG_TYPE"));
                objWorkSpaceConfigParam.setC_PANEL_CODE(rs
                        .getString("C_PANEL_CODE"));
                // This overload fills the parameter name but not the parent value; the
                // two-argument overload does the reverse.
                objWorkSpaceConfigParam.setC_PARAM_NAME(rs
                        .getString("C_PARAM_NAME"));
                objWorkSpaceConfigParam.setC_PARAM_CODE(rs
                        .getString("C_PARAM_CODE"));
                objWorkSpaceConfigParam.setC_SELECT_VALUE(rs
                        .getString("C_SELECT_VALUE"));
                // The first row for a panel creates its list, and later rows append to it.
                if (results.containsKey(rs
                        .getString("C_PANEL_CODE"))) {
                    results.get(rs
                            .getString("C_PANEL_CODE"))
                            .add(objWorkSpaceConfigParam);
                } else {
                    List<BasePojo> params = new ArrayList<BasePojo>();
                    params.add(objWorkSpaceConfigParam);
                    results.put(rs
                            .getString("C_PANEL_CODE"), params);
                }
            }
        } catch (Exception e) {
            logger.log("copyToAll失败。", e);
            throw new DataAccessException("copyToAll失败。" + e.getMessage(), e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
        return results;
    }

    /**
     * 查询用户在指定面板下的参数配置
     */
    public List<WorkSpaceConfigParam> queryWorkSpacePanelConfig(String userCode, String panelCode) {
        Connection conn = null;
        ResultSet rs = null;
        PreparedStatement pst = null;
        List<WorkSpaceConfigParam> results = new ArrayList<WorkSpaceConfigParam>();
        try {
            conn = loadNewConnection();
            String sql = sqlBuilder.getConfigByUserAndPanelSql();
            pst = conn.prepareStatement(sql);
            // Panel code is bound first, then user code, matching getConfigByUserAndPanelSql.
            // Unlike the one-argument overload, only rows the user saved come back, of any config
            // type, with no defaults filled in.
            pst.setString(1, panelCode);
            pst.setString(2, userCode);
            rs = pst.executeQuery();
            while (rs.next()) {
                WorkSpaceConfigParam objWorkSpaceConfigParam = new WorkSpaceConfigParam();
                objWorkSpaceConfigParam.setC_CONFIG_TYPE(rs
                        .getString("C_CONFIG_TYPE"));
                objWorkSpaceConfigParam.setC_PANEL_CODE(rs
                        .getString("C_PANEL_CODE"));

                objWorkSpaceConfigParam.setC_PARAENT_VALUE(rs
                        .getString("C_PARAENT_VALUE"));
                objWorkSpaceConfigParam.setC_PARAM_CODE(rs
                        .getString("C_PARAM_CODE"));
                objWorkSpaceConfigParam.setC_SELECT_VALUE(rs
                        .getString("C_SELECT_VALUE"));
                results.add(objWorkSpaceConfigParam);
            }
        } catch (Exception e) {
            logger.log("queryWorkSpacePanelConfig失败。", e);
            throw new DataAccessException("queryWorkSpacePanelConfig失败。" + e.getMessage(), e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
        return results;
    }


}

/*
 * Loads and saves workspace rows, taking SQL text from the cast WorkSpaceSqlBuilder and opening a
 * fresh pooled connection in each method. The inherited setResultSet turns query rows into
 * WorkSpace objects, using a ResultSetTools built from the name resolver and builder. Inserts and
 * updates run in an explicit transaction, tracked by a flag that finally hands to endTransFinal.
 * queryByCondition also loads each workspace's rights through a separate WorkSpaceRightDao.
 */
package com.brabelor.fast.systemmanager.workspace.dao;

import com.brabelor.fast.systemmanager.support.workspace.pojo.WorkSpace;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.db.OraDbTool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WorkSpaceDao extends GeneralDao {
    /**
     * Held under its concrete type for the workspace SQL methods; the constructor cast fails with
     * ClassCastException for any other builder.
     */
    private WorkSpaceSqlBuilder sqlBuilder = null;

    /**
     * 构造函数
     *
     * @param dbPool 数据库连接池对象
     */
    public WorkSpaceDao(DbPool dbPool, SQLBuilder sqlBuilder) {
        super(dbPool, sqlBuilder);
        this.sqlBuilder = (WorkSpaceSqlBuilder) sqlBuilder;
    }

    /**
     * 查询所有工作空间
     *
     * @return 工作空间不分页信息ArrayList
     * @throws Exception 异常处理
     */
    public List<WorkSpace> queryAllWorkSpaceItemList() throws Exception {
        Connection conn = null;
        ResultSet rs = null;
        PreparedStatement pst = null;
        ResultSetTools rsTools = null;
        WorkSpace workSpace = null;
        List<WorkSpace> workSpaceList = new ArrayList<WorkSpace>();
        try {
            rsTools = new ResultSetTools(this.dbNameResolver, this.sqlBuilder);
            conn = loadNewConnection();
            String sql = sqlBuilder.getAllWorkSpaceListSql();
            pst = conn.prepareStatement(sql);
            rs = pst.executeQuery();
            while (rs.next()) {
                workSpace = (WorkSpace) setResultSet(rsTools, rs, WorkSpace.class);
                workSpaceList.add(workSpace);
            }
        } catch (Exception e) {
            // Rethrown as a plain checked Exception carrying only the message text, not as
            // DataAccessException.
            throw new Exception("查询失败" + e.getMessage());
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
        return workSpaceList;
    }

    /**
     * 按工作空间编号查询工作空间
     *
     * @param wsCode 工作空间编号
     * @return 工作空间，编号为空或未查到时返回null
     */
    public WorkSpace queryWorkSpaceByWsCode(String wsCode) {
        // A null or empty code returns null without opening a connection; a code with no matching
        // row also yields null.
        if (StringUtil.IsNullOrEmpty(wsCode)) {
            return null;
        }
        Connection conn = null;
        ResultSet rs = null;
        PreparedStatement pst = null;
        ResultSetTools rsTools = null;
        WorkSpace info = null;
        try {
            rsTools = new ResultSetTools(this.dbNameResolver, this.sqlBuilder);
            conn = loadNewConnection();
            String sql = sqlBuilder.getWorkSpaceByWscodeSql();
            pst = conn.prepareStatement(sql);
            pst.setString(1, wsCode);
            rs = pst.executeQuery();
            // Only the first row is mapped if several match.
            if (rs.next()) {
                info = (WorkSpace) setResultSet(rsTools, rs, WorkSpace.class);
            }
        } catch (Exception e) {
            throw new DataAccessException("查询失败" + e.getMessage(), e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
        return info;
    }

    /**
     * 更新工作空间列表调整后排序
     *
     * @throws Exception 异常处理
     */
    public void updateWorkSpaceSequence() throws Exception {
        Connection conn = null;
        ResultSet rs = null;
        PreparedStatement pst = null;
        try {
            conn = loadNewConnection();
            String sql = sqlBuilder.updateWorkSpaceSequenceSql();
            pst = conn.prepareStatement(sql);
            // Runs the builder's sequence SQL with no parameters; the returned result set is not
            // read.
            rs = pst.executeQuery();
        } catch (Exception e) {
            throw new Exception("更新工作空间列表序列失败" + e.getMessage());
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
    }

    /**
     * 新建工作空间
     *
     * @throws Exception 异常处理
     */
    public void insertWorkSpace(String workSpaceCode, String workSpaceName, String workSpaceDll, String workSpaceClass) throws Exception {
        Connection conn = null;
        PreparedStatement pst = null;
        // True only while the transaction is open: it is set after auto-commit is switched off and
        // cleared after commit. So endTransFinal in finally receives true only when a step between
        // them failed.
        boolean bTrans = false;
        try {
            conn = loadNewConnection();
            // bTrans is still false here, so this turns auto-commit off; the later call with the
            // same variable, then true, turns it back on.
            conn.setAutoCommit(bTrans);
            bTrans = true;
            String sql = sqlBuilder.insertWorkSpaceSql();
            pst = conn.prepareStatement(sql);
            // Parameter order must match insertWorkSpaceSql: code, name, fixed literal, dll,
            // class, name again, fixed literal, so the name fills two placeholders.
            pst.setString(1, workSpaceCode);
            pst.setString(2, workSpaceName);
            pst.setString(3, "消息中心");
            pst.setString(4, workSpaceDll);
            pst.setString(5, workSpaceClass);
            pst.setString(6, workSpaceName);
            pst.setString(7, "[root]");
            pst.executeUpdate();
            conn.commit();
            conn.setAutoCommit(bTrans);
            bTrans = false;
        } catch (Exception e) {
            throw new Exception("插入工作空间列表失败" + e.getMessage());
        } finally {
            endTransFinal(conn, bTrans);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
    }

    /**
     * 更新工作空间
     *
     * @throws Exception 异常处理
     */
    public void updateWorkSpace(String workSpaceCode, String workSpaceName, String workSpaceDll, String workSpaceClass) throws Exception {
        Connection conn = null;
        PreparedStatement pst = null;
        boolean bTrans = false;
        try {
            conn = loadNewConnection();
            conn.setAutoCommit(bTrans);
            bTrans = true;
            String sql = sqlBuilder.updateWorkSpaceSql();
            pst = conn.prepareStatement(sql);
            // Same values as the insert, shifted down by one, with the workspace code bound last
            // at position 7.
            pst.setString(1, workSpaceName);
            pst.setString(2, "消息中心");
            pst.setString(3, workSpaceDll);
            pst.setString(4, workSpaceClass);
            pst.setString(5, workSpaceName);
            pst.setString(6, "[root]");
            pst.setString(7, workSpaceCode);
            pst.executeUpdate();
            conn.commit();
            conn.setAutoCommit(bTrans);
            bTrans = false;
        } catch (Exception e) {
            throw new Exception("更新工作空间失败" + e.getMessage());
        } finally {
            endTransFinal(conn, bTrans);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
    }

    @Override
    public List<BasePojo> queryByCondition(HashMap<String, Object> paraMap, Class<?> clazz) {
        // A null map returns null, not an empty list.
        if (paraMap == null) {
            return null;
        }
        List<BasePojo> list = new ArrayList<BasePojo>();
        String userCode = (String) paraMap.get("C_USER_CODE");
        String postCodeStr = (String) paraMap.get("C_POST_CODE");
        // Post codes arrive as one comma-separated string, and the number of pieces sets how many
        // post placeholders the builder generates.
        String[] postArray = postCodeStr.split(",");
        ResultSet rs = null;
        PreparedStatement st = null;
        Connection conn = null;
        ResultSetTools rsTools = null;
        try {
            rsTools = new ResultSetTools(dbNameResolver, sqlBuilder);
            conn = loadNewConnection();
            String sql = sqlBuilder.getLoginUserWorkSpaceSql(postArray.length);
            st = conn.prepareStatement(sql);
            st.setString(1, userCode);
            // The user code takes placeholder 1 and post codes fill 2 onward in order; for
            // example, "P1,P2" binds the user at 1, P1 at 2 and P2 at 3.
            int size = 2;
            for (String postCode : postArray) {
                st.setString(size++, postCode);
            }
            rs = st.executeQuery();
            // Rights come from a DAO on the pool from DbPoolFactory, and one rights query runs per
            // returned workspace while this connection stays open.
            WorkSpaceRightDao rightDao = new WorkSpaceRightDao(DbPoolFactory.getInstance().getPool(), new WorkSpaceRightSqlBuilder());
            WorkSpace info;
            while (rs.next()) {
                info = (WorkSpace) setResultSet(rsTools, rs, WorkSpace.class);
                info.setWorkSpaceRight(rightDao.queryWsRightByWsCode(info.getC_WK_CODE()));
                list.add(info);
            }
        } catch (Exception e) {
            throw new DataAccessException("queryByCondition出错", e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(st);
            releaseConnection(conn);
        }
        return list;
    }

    /**
     * 通过功能编号查询有权限的工作空间
     *
     * @param funCodes
     * @return
     */
    public List<WorkSpace> getWorkSpaceByCodes(List<String> funCodes) throws Exception {
        Connection conn = null;
        ResultSet rs = null;
        PreparedStatement pst = null;
        ResultSetTools rsTools = null;
        WorkSpace workSpace = null;
        List<WorkSpace> workSpaceList = new ArrayList<WorkSpace>();
        try {
            rsTools = new ResultSetTools(this.dbNameResolver, this.sqlBuilder);
            conn = loadNewConnection();
            String sql = sqlBuilder.getWorkSpaceByCodesSql();
            pst = conn.prepareStatement(sql);
            // The whole code list is bound as one array at placeholder 1, so the SQL text does not
            // depend on how many codes are passed.
            pst.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(funCodes.toArray(new String[funCodes.size()]), conn));
            rs = pst.executeQuery();
            while (rs.next()) {
                workSpace = (WorkSpace) setResultSet(rsTools, rs, WorkSpace.class);
                workSpaceList.add(workSpace);
            }
        } catch (Exception e) {
            throw new Exception("查询失败" + e.getMessage());
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
        return workSpaceList;
    }
}

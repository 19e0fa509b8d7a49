/*
 * Persists dashboards through the generic DAO and deletes each dashboard together with its index
 * links. Deletion reloads the dashboards by id to learn their codes. It then collects link-row ids
 * on a separate connection. Finally it removes dashboards, link rows and link parameters on one
 * connection with auto-commit off, committing only after all three succeed. The private delete
 * helpers work on the caller's connection and only close their statements. isNeedField tells the
 * base DAO to skip the two computed properties.
 */
package com.brabelor.fast.monitor.service.crud.dashboard.dao;

import com.brabelor.fast.doctor.server.support.monitor.pojo.todb.Dashboard2Db;
import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.exception.InvalidParametersException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.OraDbTool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class MonitorDashboardDao extends GeneralDao {

    public MonitorDashboardDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
    }

    @Override
    protected <T extends BaseBean> boolean isNeedField(T pojo, String propName) {
        // The comparison ignores case, so "BINDEDINDEXCOUNT" is also skipped. Every other property
        // counts as needed.
        if (propName.equalsIgnoreCase(MonitorDashboardColumnName.bindedIndexCount.toString())
                || propName.equalsIgnoreCase(MonitorDashboardColumnName.auditState.toString())) {
            return false;
        }
        return true;
    }

    @Override
    public <T extends BasePojo> void deleteById(List<T> pojoList) throws DataAccessException {
        Connection conn = null;
        boolean bTrans = false;

        try {
            if (pojoList == null || pojoList.size() == 0) {
                throw new InvalidParametersException("没有要删除的大盘数据");
            }

            // Joins the ids with commas, so ids 3, 7 and 9 give "3,7,9" with no trailing comma.
            String ids = "";
            for (int i = 0; i < pojoList.size(); i++) {
                ids += pojoList.get(i).getId();
                if (i == pojoList.size() - 1) {
                    continue;
                }
                ids += ",";
            }
            // Link rows are keyed by dashboard code, not id, so the rows are reloaded to read
            // their codes.
            List<Dashboard2Db> dashboardList = this.queryByIds(ids, Dashboard2Db.class);

            // Runs on its own connection before the transaction opens, so the link ids are fixed
            // before any row is removed.
            List<String> indexRelaIds = this.queryIndexRelaIds(dashboardList);
            conn = this.loadNewConnection();
            // bTrans is false here, so this turns auto-commit off. bTrans then marks the
            // transaction as open for the finally block.
            conn.setAutoCommit(bTrans);
            bTrans = true;

            //删除大盘
            this.deleteByIds(pojoList, conn);
            //删除指标大盘关联
            this.deleteIndexRela(indexRelaIds, conn);
            //删除指标自定义参数关联
            this.deleteIndexParamRela(indexRelaIds, conn);

            conn.commit();
            // bTrans is still true, so this restores auto-commit. Clearing the flag tells the
            // finally block that no transaction is pending.
            conn.setAutoCommit(bTrans);
            bTrans = false;
        } catch (Exception ex) {
            // Every failure is rethrown as DataAccessException, including the empty-list check
            // above. If the transaction was open, bTrans is still true when finally runs.
            throw new DataAccessException("删除失败：" + ex.getMessage(), ex);
        } finally {
            // Receives the open-transaction flag, then releases the connection. This runs even
            // when the failure came before loadNewConnection, while conn is still null.
            endTransFinal(conn, bTrans);
            this.releaseConnection(conn);
        }
    }

    /**
     * 查询大盘和指标关联的所有主键
     *
     * @param pojoList
     * @return
     */
    private List<String> queryIndexRelaIds(List<Dashboard2Db> pojoList) {
        // Joins the dashboard codes the same way as the ids. An empty list yields an empty string.
        List<String> cidenList = new ArrayList<>();
        String dbCodes = "";
        for (int i = 0; i < pojoList.size(); i++) {
            dbCodes += pojoList.get(i).getC_CODE();
            if (i == pojoList.size() - 1) {
                continue;
            }
            dbCodes += ",";
        }

        PreparedStatement ptmt = null;
        Connection conn = null;
        ResultSet rs = null;
        String sql = ((MonitorDashboardSqlBuilder) sqlbuilder).getQueryIndexRelaIdsSql();
        try {
            // Uses a connection separate from the delete transaction, and the finally block
            // releases it.
            conn = loadNewConnection();
            ptmt = conn.prepareStatement(sql);
            // The joined codes become an array bound to the TABLE(?) placeholder, so the number of
            // codes never changes the statement text.
            ptmt.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(String.valueOf(dbCodes), conn));
            rs = ptmt.executeQuery();
            while (rs.next()) {
                String c_iden = rs.getString(MonitorDashboardColumnName.id.toString());
                cidenList.add(c_iden);
            }
        } catch (Exception ex) {
            throw new DataAccessException("SQL[" + sql + "]查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(ptmt);
            this.releaseConnection(conn);
        }
        return cidenList;
    }

    /**
     * 删除大盘和指标关联
     *
     * @param relaIds
     * @param conn
     * @throws DataAccessException
     */
    private void deleteIndexRela(List<String> relaIds, Connection conn) throws DataAccessException {
        // With no link rows, there is nothing to delete in either table, so the method returns
        // before preparing SQL.
        if (relaIds == null || relaIds.size() == 0) {
            return;
        }
        PreparedStatement pstmt = null;
        String sql = ((MonitorDashboardSqlBuilder) sqlbuilder).getDeleteIndexRelaSql();
        try {
            pstmt = conn.prepareStatement(sql);
            pstmt.setArray(1,
                    OraDbTool.newInstance()
                            .sqlOverLongCondition(String.valueOf(StringUtil.join(relaIds, ",")),
                                    conn));
            // Runs inside the caller's transaction. The row count is ignored, and nothing is
            // committed here.
            pstmt.executeUpdate();
        } catch (Exception ex) {
            throw new DataAccessException("SQL[" + sql + "]删除失败：" + ex.getMessage(), ex);
        } finally {
            this.closeStatementFinal(pstmt);
        }
    }

    /**
     * Deletes parameter rows whose link id is one of the link-row ids, on the caller's connection.
     * Only the statement is closed, and the caller keeps the connection.
     */
    private void deleteIndexParamRela(List<String> relaIds, Connection conn) throws DataAccessException {
        if (relaIds == null || relaIds.size() == 0) {
            return;
        }
        PreparedStatement pstmt = null;
        String sql = ((MonitorDashboardSqlBuilder) sqlbuilder).getDeleteIndexParamRelaSql();
        try {
            pstmt = conn.prepareStatement(sql);
            pstmt.setArray(1,
                    OraDbTool.newInstance().sqlOverLongCondition(String.valueOf(StringUtil.join(relaIds, ",")),
                            conn));
            pstmt.executeUpdate();
        } catch (Exception ex) {
            throw new DataAccessException("SQL[" + sql + "]删除失败：" + ex.getMessage(), ex);
        } finally {
            this.closeStatementFinal(pstmt);
        }
    }
}

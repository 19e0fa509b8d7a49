/*
 * Reads dashboard rows from t_m_dashboard. Each query opens its own connection and turns every row
 * into a DashBoard through ResultSetTools. The mapping uses the index module's IndexMgrSqlBuilder
 * together with the inherited dbNameResolver. Any failure while connecting, querying or mapping is
 * wrapped in DataAccessException. The finally blocks close the result set, then the statement,
 * then release the connection. Rows are collected as BasePojo and cast to DashBoard only after the
 * resources are closed.
 */
package com.brabelor.fast.monitor.dashBoard.dao;

import com.brabelor.fast.monitor.dashBoard.pojo.DashBoard;
import com.brabelor.fast.monitor.index.dao.IndexMgrSqlBuilder;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.util.PojoUtils;

import java.beans.PropertyDescriptor;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DashBoardMgrDao extends GeneralDao
{
    public DashBoardMgrDao(DbPool dbPool, SQLBuilder sqlBuilder)
    {
        super(dbPool, sqlBuilder);
    }
    /**
     * 获取已关联指标的大盘列表
     * @return 大盘列表
     * @throws DataAccessException DB异常
     */
    @SuppressWarnings({ "resource", "unused" })
    public List<DashBoard> getLinkedIndexDashboard() {
        // Because of the EXISTS subquery, a dashboard linked to several indexes still appears
        // once. Dashboards with no row in t_m_index_dashboard are left out, and the results are
        // ordered by c_iden.
        String sql = "select * from t_m_dashboard a where exists ( select 1 from t_m_index_dashboard na where a.c_code = na.c_dashboardcode) order by a.c_iden";
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        List<BasePojo> bpResult = new ArrayList<BasePojo>();
        List<DashBoard> result = new ArrayList<DashBoard>();
        try
        {
            DashBoard dashBoard = new DashBoard();
            // Property descriptors are looked up once per call from a throwaway instance and
            // reused for every row.
            PropertyDescriptor[] props = PojoUtils.getPropertyDescriptors(dashBoard);
            conn = loadNewConnection();
            ps = conn.prepareStatement(sql);
            rs = ps.executeQuery();
            while (rs.next())
            {
                // A new mapper is built for each row. Column-to-property resolution goes through
                // IndexMgrSqlBuilder, not DashBoardMgrSqlBuilder.
                ResultSetTools tools = new ResultSetTools(dbNameResolver, new IndexMgrSqlBuilder());
                bpResult.add((DashBoard) tools.ResultToBean(rs, DashBoard.class, props));
            }
        }
        catch (Exception ex)
        {
            // Both SQL errors and mapping errors end up here. The original message is appended to
            // the text, and the exception is kept as the cause.
            throw new DataAccessException("获取已关联指标的大盘数据出错," + ex.getMessage(), ex);
        }
        finally
        {
            // The result set and statement are closed before the connection is released, and this
            // runs on the error path as well.
            closeResultSetFinal(rs);
            closeStatementFinal(ps);
            DbFun.releaseConnection(conn);
        }
        for (BasePojo bp : bpResult)
        {
            result.add((DashBoard) bp);
        }
        return result;
    }
    /**
     * 通过大盘code获取指定大盘对象
     * @param code 大盘编码
     * @return 大盘对象，未找到时为空对象
     * @throws DataAccessException DB异常
     */
    @SuppressWarnings("resource")
    public DashBoard getByCode(String code) {
        String sql = "select * from t_m_dashboard a where a.c_code = ?";
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        List<BasePojo> bpResult = new ArrayList<BasePojo>();
        // Starting with an empty DashBoard means the method returns that object instead of null
        // when no row matches the code.
        DashBoard result = new DashBoard();
        try
        {
            DashBoard dashBoard = new DashBoard();
            PropertyDescriptor[] props = PojoUtils.getPropertyDescriptors(dashBoard);
            conn = loadNewConnection();
            ps = conn.prepareStatement(sql);
            ps.setString(1, code);
            rs = ps.executeQuery();
            // Every matching row is mapped. If c_code were duplicated, for example two rows for
            // code A, both would be read, but only the first one returned by the database is kept
            // below.
            while (rs.next())
            {
                ResultSetTools tools = new ResultSetTools(dbNameResolver, new IndexMgrSqlBuilder());
                bpResult.add((DashBoard) tools.ResultToBean(rs, DashBoard.class, props));
            }
        }
        catch (Exception ex)
        {
            throw new DataAccessException("获取已关联指标的大盘数据出错," + ex.getMessage(), ex);
        }
        finally
        {
            closeResultSetFinal(rs);
            closeStatementFinal(ps);
            DbFun.releaseConnection(conn);
        }
        Iterator<BasePojo> iterator = bpResult.iterator();
        // Only the first mapped row is returned; any others are ignored.
        if (iterator.hasNext()) {
            BasePojo bp = iterator.next();
            result = (DashBoard) bp;
        }
        return result;
    }
}

/*
 * Reads and rewrites T_T_AUTO_FIN_PORT, turning each result row into a FinPortMap through
 * ResultSetTools. Both queries take their SQL from the builder, open a connection per call, wrap
 * any failure in DataAccessException and close everything in finally. saveData replaces the whole
 * table in one transaction and reports errors through its return value instead.
 */
package com.brabelor.fast.task.automatic.process.gloabparam.dao;

import com.brabelor.fast.task.support.automatic.pojo.FinPortMap;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.db.DbPoolFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class AutomaticFinPortDao  extends GeneralDao {


    private AutomaticFinPortSqlBuilder finPortSqlBuilder;


    public AutomaticFinPortDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool,sqlBuilder);
        // The cast requires an AutomaticFinPortSqlBuilder; any other SQLBuilder fails construction
        // with ClassCastException.
        finPortSqlBuilder = (AutomaticFinPortSqlBuilder)sqlBuilder;

    }

    public List<FinPortMap> queryAllData() {

        List<FinPortMap> dataList = new ArrayList<FinPortMap>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ResultSetTools rsTools = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            // The builder ignores the argument and returns an unfiltered select, so every row is
            // loaded.
            sql = finPortSqlBuilder.getQueryConditionSql(null);
            pstmt = conn.prepareStatement(sql);
            rs = pstmt.executeQuery();
                rsTools = new ResultSetTools(this.dbNameResolver,this.sqlbuilder);
                FinPortMap info = null;
                while(rs.next()) {
                    info = (FinPortMap)rsTools.ResultToBean(rs,FinPortMap.class);
                    dataList.add(info);
                }

        } catch(Exception ex){
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);

        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return dataList;
    }

    /**
     * 按条件查询出映射的组合
     */
    public List<FinPortMap> queryFinPortMapByFinTempCodeList(List<String> finList) {

        List<FinPortMap> dataList = new ArrayList<FinPortMap>();
        // No codes means no connection is opened.
        if (finList == null || finList.size() == 0) {
            return dataList;
        }

        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        ResultSetTools rsTools = null;
        try
        {
            conn = loadNewConnection();
            sql = finPortSqlBuilder.getFinPortDataSql(finList);
            pstmt = conn.prepareStatement(sql);
            // Binds 1-based in list order, matching the one ? per element from getFinPortDataSql:
            // for [A, B] the SQL ends in (?,?), A at 1, B at 2.
            for (int i = 0; i < finList.size(); i++) {
                pstmt.setString(i + 1, finList.get(i));
            }
            rs = pstmt.executeQuery();

            rsTools = new ResultSetTools(this.dbNameResolver,this.sqlbuilder);
            FinPortMap info = null;
            while (rs.next())
            {
                info = (FinPortMap)rsTools.ResultToBean(rs,FinPortMap.class);
                dataList.add(info);
            }
        } catch(Exception ex){
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);

        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return dataList;
    }


    /**
     * @param dataList 财务估值表组合映射数据
     * @return String 成功返回"0"，失败返回异常信息
     * @description: 清空后重新保存财务估值表组合映射数据
     */
    public String saveData(List<FinPortMap> dataList) {
        String retStr = "0";
        Connection c = null;
        boolean bTrans = false;
        PreparedStatement pst = null;
        try {
            // Turning auto-commit off makes the delete and inserts commit together; bTrans stays
            // true if any step before the commit throws and is handed to DbFun.endTransFinal.
            c = DbPoolFactory.getInstance().getPool().getConnection();
            c.setAutoCommit(bTrans);
            bTrans = true; //标记事务开始

            String sql ="delete from T_T_AUTO_FIN_PORT";
            pst = c.prepareStatement(sql);
            pst.executeUpdate();

            // A null or empty list still commits the delete, leaving the table empty; inserts use
            // connection c, so they join the open transaction.
            if (dataList != null && !dataList.isEmpty()) {
                //保存映射数据
                insert(dataList, c);
            }
            c.commit();
            c.setAutoCommit(bTrans);
            bTrans = false; //标记事务结束

        } catch (Exception e) {
            logger.error(e.getMessage());
            // Errors are returned, not thrown, so callers must compare the result with "0".
            retStr = e.getMessage();
        } finally {
            DbFun.endTransFinal(c, bTrans);
            closeStatementFinal(pst);
            DbFun.releaseConnection(c);
        }

        return retStr;
    }

}

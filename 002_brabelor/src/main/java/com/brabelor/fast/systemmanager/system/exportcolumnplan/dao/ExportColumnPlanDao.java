/*
 * Reads and writes export column plans kept in two tables: one main row per plan code in
 * T_S_ExportColumnPlan and one row per port code in T_S_ExportColumnPlan_Sub. Every method takes
 * its SQL from the ExportColumnPlanSqlBuilder and binds parameters by position. Results come back
 * as plan lists, column text, port lists, or the strings "true" and "false". Each write runs in a
 * single transaction, so a plan's main row and its port rows change together. Every read opens its
 * own connection and releases it in finally. A plan's comma-separated port list is split into sub
 * rows on write and rebuilt by string aggregation on read.
 */
package com.brabelor.fast.systemmanager.system.exportcolumnplan.dao;

import com.brabelor.fast.systemmanager.system.exportcolumnplan.pojo.ExportColumnPlan;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 报表导出方案Dao
 */
public class ExportColumnPlanDao extends GeneralDao {

    /**
     * Field initializers run after super(...) returns, so the inherited sqlbuilder is read only
     * after the base constructor has run; a builder of any other type makes construction fail with
     * ClassCastException.
     */
    private ExportColumnPlanSqlBuilder exportSqlBuilder = (ExportColumnPlanSqlBuilder) sqlbuilder;

    public ExportColumnPlanDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
    }

    // 根据Fun_Code查询方案
    public List<ExportColumnPlan> GetPlanList(String funCode) throws Exception {
        // Holds one plan per main row whose C_Fun_Code matches; an unknown function code yields an
        // empty list, not null.
        List<ExportColumnPlan> planList = new ArrayList<ExportColumnPlan>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            // Unlike the other methods, this one gets its connection from the inherited
            // loadNewConnection and returns it through the inherited close and release helpers.
            conn = loadNewConnection();
            String sql = exportSqlBuilder.GetPlanListByFunCodeSql();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, funCode);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                ExportColumnPlan plan = new ExportColumnPlan();
                plan.setId(rs.getString(ExportColumnPlanColumnName.id.toString()));
                plan.setC_Plan_Code(rs.getString(ExportColumnPlanColumnName.c_Plan_Code.toString()));
                plan.setC_Plan_Name(rs.getString(ExportColumnPlanColumnName.c_Plan_Name.toString()));
                plan.setC_Fun_Code(rs.getString(ExportColumnPlanColumnName.c_Fun_Code.toString()));
                plan.setC_Columns(rs.getString(ExportColumnPlanColumnName.c_Columns.toString()));
                // getInt yields 0 when N_Plan_Type is SQL NULL, the same value the type-0 queries
                // select on.
                plan.setN_Plan_Type(rs.getInt(ExportColumnPlanColumnName.n_Plan_Type.toString()));
                // C_Port_Codes is the comma-joined list aggregated from the sub table and read as
                // a CLOB; the left join leaves it NULL for a plan with no sub rows.
                String portCodes = clobStrValue(rs.getClob(ExportColumnPlanColumnName.c_Port_Codes.toString()));
                plan.setC_Port_Codes(portCodes);
                planList.add(plan);
            }
        } catch (SQLException e) {
            // A SQLException is logged and rethrown wrapped in DataAccessException.
            logger.error(e.getMessage());
            throw new DataAccessException(e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return planList;
    }

    // 新增方案
    public String AddPlan(ExportColumnPlan exportColumnPlan) throws Exception {
        Connection conn = null;
        PreparedStatement pstInsertMain = null;
        PreparedStatement pstInsertSub = null;
        boolean bTrans = false;
        // A failure is thrown as DataAccessException rather than returned, so a caller that gets a
        // value back always gets "true".
        String result = "true";

        try {
            conn = pool.getConnection();
            // Auto-commit is switched off before bTrans is set, so bTrans is true exactly while an
            // uncommitted transaction is open on conn.
            conn.setAutoCommit(false);
            bTrans = true;
            String sqlInsertMain = exportSqlBuilder.GetInsertPlanSql();
            String sqlInsertSub = exportSqlBuilder.GetInsertPlanSubSql();
            logger.log(sqlInsertMain);
            logger.log(sqlInsertSub);
            pstInsertMain = conn.prepareStatement(sqlInsertMain); // 第1个Statement对象
            // The bind order follows GetInsertPlanSql (code, name, function, columns, type);
            // C_IDEN is filled by the sequence in the SQL.
            pstInsertMain.setString(1, exportColumnPlan.getC_Plan_Code());
            pstInsertMain.setString(2, exportColumnPlan.getC_Plan_Name());
            pstInsertMain.setString(3, exportColumnPlan.getC_Fun_Code());
            pstInsertMain.setString(4, exportColumnPlan.getC_Columns());
            pstInsertMain.setInt(5, exportColumnPlan.getN_Plan_Type());
            pstInsertMain.executeUpdate();
            pstInsertSub = conn.prepareStatement(sqlInsertSub);// 第2个Statement对象
            String portCodes = exportColumnPlan.getC_Port_Codes();
            // A null or empty port list inserts only the main row. For example, "P1,P2" gives two
            // sub rows, and so does "P1,P2," because split drops trailing empty strings, while
            // "P1,,P2" also inserts an empty port code.
            if (!StringUtil.IsNullOrEmpty(portCodes)) {
                String[] portArray = portCodes.split(",");
                for(String portCode: portArray){
                    // One prepared statement is reused for every port, and all three parameters
                    // are bound again before each executeUpdate.
                    pstInsertSub.setString(1, exportColumnPlan.getC_Plan_Code());
                    pstInsertSub.setString(2, exportColumnPlan.getC_Fun_Code());
                    pstInsertSub.setString(3, portCode);
                    pstInsertSub.executeUpdate();
                }
            }
            conn.commit();
            // Because bTrans is still true here, this call turns auto-commit back on; clearing
            // bTrans afterwards means endTransFinal gets false after a commit and true after any
            // failure before it.
            conn.setAutoCommit(bTrans);
            bTrans = false;
        } catch (Exception e) {
            result = "false";
            throw new DataAccessException(e);
        } finally {
            DbFun.closeStatementFinal(pstInsertMain);
            DbFun.closeStatementFinal(pstInsertSub);
            DbFun.endTransFinal(conn, bTrans);
            DbFun.releaseConnection(conn);
        }
        return result;
    }

    // 修改方案
    public String UpdatePlan(ExportColumnPlan exportColumnPlan) throws Exception {
        // Matches the plan by C_Plan_Code and replaces its name, columns and port set in one
        // transaction. The main row's function code and type are not changed, but the argument's
        // function code is written into the new sub rows.
        Connection conn = null;
        PreparedStatement pstDeleteSub = null;
        PreparedStatement pstUpdateMain = null;
        PreparedStatement pstInsertSub = null;
        boolean bTrans = false;
        String result = "true";
        try {
            conn = pool.getConnection();
            conn.setAutoCommit(false);
            bTrans = true;
            String sqlDeleteSub = exportSqlBuilder.GetDeleteSubByPlanCodeSql();
            String sqlUpdateMain = exportSqlBuilder.GetUpdatePlanSql();
            String sqlInsertSub = exportSqlBuilder.GetInsertPlanSubSql();
            logger.log(sqlDeleteSub);
            logger.log(sqlUpdateMain);
            logger.log(sqlInsertSub);
            // 根据Plan_Code删除T_S_ExportColumnPlan_Sub
            pstDeleteSub = conn.prepareStatement(sqlDeleteSub);
            // Sub rows are deleted before anything else and then rebuilt from the argument, so
            // afterwards the port set is exactly the one passed in; an empty list leaves the plan
            // with no ports.
            pstDeleteSub.setString(1, exportColumnPlan.getC_Plan_Code());
            pstDeleteSub.executeUpdate();
            // 修改T_S_ExportColumnPlan
            pstUpdateMain = conn.prepareStatement(sqlUpdateMain);
            pstUpdateMain.setString(1, exportColumnPlan.getC_Plan_Name());
            pstUpdateMain.setString(2, exportColumnPlan.getC_Columns());
            // An unknown plan code updates zero rows and raises no error.
            pstUpdateMain.setString(3, exportColumnPlan.getC_Plan_Code());
            pstUpdateMain.executeUpdate();
            // 重新生成T_S_ExportColumnPlan_Sub
            pstInsertSub = conn.prepareStatement(sqlInsertSub);// 第3个Statement对象
            String portCodes = exportColumnPlan.getC_Port_Codes();
            if (!StringUtil.IsNullOrEmpty(portCodes)) {
                String[] portArray = portCodes.split(",");
                for(String portCode: portArray){
                    pstInsertSub.setString(1, exportColumnPlan.getC_Plan_Code());
                    pstInsertSub.setString(2, exportColumnPlan.getC_Fun_Code());
                    pstInsertSub.setString(3, portCode);
                    pstInsertSub.executeUpdate();
                }
            }
            conn.commit();
            conn.setAutoCommit(bTrans);
            // As in AddPlan, bTrans turns false only once the commit has succeeded.
            bTrans = false;
        } catch (Exception e) {
            result = "false";
            throw new DataAccessException(e);
        } finally {
            DbFun.closeStatementFinal(pstDeleteSub);
            DbFun.closeStatementFinal(pstUpdateMain);
            DbFun.closeStatementFinal(pstInsertSub);
            DbFun.endTransFinal(conn, bTrans);
            DbFun.releaseConnection(conn);
        }
        return result;
    }

    // 删除方案
    public String DeletePlan(String planCode) {
        // Deletes the main row and then every sub row for planCode in one transaction; a code that
        // matches nothing still returns "true". DataAccessException is thrown here without a
        // throws clause, so it must be unchecked.
        String result = "true";
        Connection conn = null;
        PreparedStatement pstDelete = null;
        PreparedStatement pstDeleteSub = null;
        boolean bTrans = false;

        try {
            conn = pool.getConnection();
            conn.setAutoCommit(false);
            bTrans = true;
            String sqlDelete = exportSqlBuilder.GetDeleteByPlanCodeSql();
            String sqlDeleteSub =exportSqlBuilder.GetDeleteSubByPlanCodeSql();
            logger.log(sqlDelete);
            logger.log(sqlDeleteSub);
            pstDelete = conn.prepareStatement(sqlDelete);
            pstDelete.setString(1, planCode);
            pstDelete.execute();
            pstDeleteSub = conn.prepareStatement(sqlDeleteSub);
            pstDeleteSub.setString(1, planCode);
            pstDeleteSub.execute();
            conn.commit();
            conn.setAutoCommit(bTrans);
            bTrans = false;
        } catch (Exception e) {
            result = "false";
            throw new DataAccessException(e);
        } finally {
            DbFun.closeStatementFinal(pstDelete);
            DbFun.closeStatementFinal(pstDeleteSub);
            DbFun.endTransFinal(conn, bTrans);
            DbFun.releaseConnection(conn);
        }
        return result;
    }

    // 根据funCode，portCode 获取导出列
    public String GetExportColumns(String funCode, String portCode){
        // Stays "" when the function has neither a plan mapped to the port nor a type-0 plan.
        String exportColumns = "";
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            conn = pool.getConnection();
            String sql = exportSqlBuilder.GetExportColumnsByFunPortSql();
            pst = conn.prepareStatement(sql);
            // funCode fills positions 1, 2 and 4 and portCode position 3, matching the three
            // function filters and the one port filter in the union query.
            pst.setString(1, funCode);
            pst.setString(2, funCode);
            pst.setString(3, portCode);
            pst.setString(4, funCode);
            rs = pst.executeQuery();
            // Only the first row of the union is read; in the SQL, the branch for the port's own
            // plan comes before the type-0 branch.
            if (rs.next()) {
                exportColumns = rs.getString(ExportColumnPlanColumnName.c_Columns.toString());
            }
        } catch (Exception e) {
            throw new DataAccessException(e);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
            DbFun.releaseConnection(conn);
        }
        return exportColumns;
    }

    // 查询已存在的组合信息
    public List<String> GetExistPorts(String funCode, String planCode) throws Exception {
        // Lists the port codes that other plans of the same function already use, leaving out
        // planCode's own rows. For example, with plans A (P1) and B (P2) under function F,
        // GetExistPorts(F, A) returns [P2].
        List<String> existPorts = new ArrayList<String>();
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            conn = pool.getConnection();
            String sql = exportSqlBuilder.GetExistPortsSql();
            pst = conn.prepareStatement(sql);
            pst.setString(1, funCode);
            pst.setString(2, planCode);
            rs = pst.executeQuery();
            while (rs.next()) {
                // The sub table's column is read by its literal name, because the enum only holds
                // the aggregated C_Port_Codes alias.
                String portCode = rs.getString("C_Port_Code");
                existPorts.add(portCode);
            }
        } catch (Exception e) {
            throw new DataAccessException(e);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
            DbFun.releaseConnection(conn);
        }
        return existPorts;
    }

    // 查询是否存在Code相同的剩余组合
    public String GetExistPlanCode(String planCode) throws Exception {
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        // The answer is text, not a boolean, and the query matches on plan code alone, so a code
        // used under any function counts.
        String hasData ="false";
        try {
            conn = pool.getConnection();
            String sql = exportSqlBuilder.GetExistPlanCodeSql();
            pst = conn.prepareStatement(sql);
            pst.setString(1, planCode);
            rs = pst.executeQuery();
            // Any row sets "true".
            while (rs.next()) {
                hasData = "true";
            }
        } catch (Exception e) {
            throw new DataAccessException(e);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
            DbFun.releaseConnection(conn);
        }
        return hasData;
    }

    // 查询是否存在公共方案
    public String HasCommonPlan(String funCode) throws Exception {
        // Gives "true" when the function has at least one main row with N_Plan_Type 0, the same
        // rows GetExportColumns falls back on.
        String hasData ="false";
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            conn = pool.getConnection();
            String sql = exportSqlBuilder.GetHasCommonPlanSql();
            pst = conn.prepareStatement(sql);
            pst.setString(1, funCode);
            rs = pst.executeQuery();
            if (rs.next()) {
                hasData ="true";
            }
        } catch (Exception e) {
            throw new DataAccessException(e);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
            DbFun.releaseConnection(conn);
        }
        return hasData;
    }
}

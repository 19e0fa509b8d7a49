/*
 * Loads function rights from the V_s_fun_rights view into in-memory lookup tables keyed by
 * function code. One method groups the distinct operation types per function, and the other maps
 * each operation type to its side-tool value. Each call opens its own connection and reads the
 * whole view once. Any failure is logged and wrapped in DataAccessException.
 */
package com.brabelor.fast.right.right.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class FASTAuthorityDao extends GeneralDao {

    private FASTAuthoritySqlbuilder fastAuthoritySqlbuilder;

    public FASTAuthorityDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
        fastAuthoritySqlbuilder = (FASTAuthoritySqlbuilder) sqlBuilder;
    }

    /**
     * Example: rows (F1,A),(F1,A),(F1,B),(F2,A) give {F1=[A,B], F2=[A]}; each list keeps the order
     * in which its operation types were first read.
     */
    public Hashtable<String, List<String>> queryFunRightTable() {
        Hashtable<String, List<String>> funRightTable = new Hashtable<String, List<String>>();
        ResultSet rs = null;
        Connection conn = null;
        PreparedStatement ptmt = null;
        String sql = "";
        List<String> operList = null;
        try {
            conn = loadNewConnection();

            sql = fastAuthoritySqlbuilder.getFunRightsSql();

            ptmt = openPreparedStatement(sql, conn);
            rs = ptmt.executeQuery();
            operList = new ArrayList<String>();
            while (rs.next()) {
                String funCode = rs.getString("c_fun_code");
                String operCode = rs.getString("c_dv_oper_type");

                // Creates the list the first time a function code appears; Hashtable.put throws
                // NullPointerException for a null key, which the catch turns into
                // DataAccessException.
                operList = funRightTable.get(funCode);
                if (operList == null) {
                    operList = new ArrayList<String>();
                    funRightTable.put(funCode, operList);
                }

                // contains is a linear scan, keeping each operation type once per function.
                if (!operList.contains(operCode)) {
                    operList.add(operCode);
                }

            }

        } catch (Exception e) {
            logger.error(e.getMessage());
            throw new DataAccessException(e.getMessage());
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(ptmt);
            releaseConnection(conn);
        }
        return funRightTable;
    }

    /**
     * Maps function code to operation type to side tool. For a repeated pair only the first side
     * tool read is kept, and the SQL has no order by, so which one survives depends on the row
     * order the database returns.
     */
    public Hashtable<String, Map<String, String>> queryFunRightDetailMap() {
        Hashtable<String, Map<String, String>> funRightMap = new Hashtable<String, Map<String, String>>();
        ResultSet rs = null;
        Connection conn = null;
        PreparedStatement ptmt = null;
        String sql = "";
        Map<String, String> operMap = null;
        try {
            conn = loadNewConnection();

            sql = fastAuthoritySqlbuilder.getFunRightsSqlDetail();

            ptmt = openPreparedStatement(sql, conn);
            rs = ptmt.executeQuery();
            while (rs.next()) {
                String funCode = rs.getString("c_fun_code");
                String dvOperType = rs.getString("c_dv_oper_type");
                String sideTool = rs.getString("c_side_tool");

                operMap = funRightMap.get(funCode);
                if (operMap == null) {
                    operMap = new HashMap<String, String>();
                    funRightMap.put(funCode, operMap);
                }
                if (!operMap.keySet().contains(dvOperType)) {
                    operMap.put(dvOperType, sideTool);
                }

            }

        } catch (Exception e) {
            logger.error(e.getMessage());
            throw new DataAccessException(e.getMessage());
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(ptmt);
            releaseConnection(conn);
        }
        return funRightMap;
    }
}

/*
 * Stores and reads custom data rows through plain JDBC, taking every statement from the
 * CustomDataSqlBuilder given to the constructor. The write methods open a fresh connection, turn
 * autocommit off and commit once at the end, so in an update the delete and the batch insert are
 * committed together. The read methods map each result row field by field into CustomData. Every
 * method closes its result set and statement and releases the connection in finally, and wraps any
 * failure in DataAccessException with the cause attached.
 */
package com.brabelor.fast.atomicdata.customdata.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.right.pojo.CustomData;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class CustomDataDao
    extends GeneralDao {
    private CustomDataSqlBuilder dataSqlBuilder;

    /**
     * The cast ties this DAO to CustomDataSqlBuilder: any other SQLBuilder fails here with
     * ClassCastException, since every statement below comes from the builder's own methods.
     */
    public CustomDataDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
        this.dataSqlBuilder = (CustomDataSqlBuilder) sqlBuilder;
    }

    /**
     * Removes every row whose C_DATA_TYPE equals the argument, in its own transaction; a type with
     * no rows deletes nothing and still commits.
     */
    public void deleteByType(String c_DATA_TYPE) {
        Connection conn = null;
        PreparedStatement pstmt = null;
        String sql = "";
        try {
            conn = this.loadNewConnection();

            conn.setAutoCommit(false); // 事务开始
            sql = this.dataSqlBuilder.deleteSql();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, c_DATA_TYPE);
            pstmt.executeUpdate();

            //  ====================== 删除定义 ==========================
            conn.commit(); // 提交
            // Autocommit is switched back on only after a successful commit; the connection is
            // handed back through releaseConnection in finally either way.
            conn.setAutoCommit(true);
        }
        catch (Exception ex) {
            throw new DataAccessException("刪除失败：" + ex.getMessage(), ex);
        }
        finally {
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
    }

    //添加自定义数据
    public void addCustomDatas(List<CustomData> customDataList, String userCode) {

        // Inserts all items as one JDBC batch and commits once after it runs; every row gets
        // userCode as C_USER_CODE, and C_IDEN comes from the sequence in the SQL.
        Connection conn = null;
        PreparedStatement pstmtFunPlan = null;
        PreparedStatement pstmtFunCustom = null;

        try {
            conn = this.loadNewConnection();
            conn.setAutoCommit(false); // 事务开始

            //  ====================== 插入定义 ==========================
            if (customDataList != null && customDataList.size() > 0) {
                // A null or empty list skips preparing the statement entirely, leaving an empty
                // transaction that is still committed.
                String sqlFunCustom = this.dataSqlBuilder.buildInsertCustomData();

                pstmtFunCustom = conn.prepareStatement(sqlFunCustom);

                for (CustomData customData : customDataList) {

                    // Parameter positions follow the column list of buildInsertCustomData: code,
                    // name, type, parent code, N_TYPE, then user code; C_IDEN is not bound because
                    // the sequence supplies it.
                    pstmtFunCustom.setString(1, customData.getC_DATA_CODE());
                    pstmtFunCustom.setString(2, customData.getC_DATA_NAME());
                    pstmtFunCustom.setString(3, customData.getC_DATA_TYPE());
                    pstmtFunCustom.setString(4, customData.getC_DATA_CODE_P());
                    pstmtFunCustom.setInt(5, customData.getN_TYPE());
                    pstmtFunCustom.setString(6, userCode);

                    // Each item adds one row to the batch; with three items, executeBatch sends
                    // three inserts together.
                    pstmtFunCustom.addBatch();
                }
                pstmtFunCustom.executeBatch();
            }
            //  ====================== 插入定义 ==========================
            conn.commit(); // 提交
            conn.setAutoCommit(true);
        }
        catch (Exception ex) {
            throw new DataAccessException("刪除失败：" + ex.getMessage(), ex);
        }

        finally {
            this.closeStatementFinal(pstmtFunPlan);
            if (pstmtFunCustom != null) {
                this.closeStatementFinal(pstmtFunCustom);
            }
            this.releaseConnection(conn);
        }
    }

    //修改自定义数据
    public void updateCustomDatas(List<CustomData> customDataList, String userCode, String c_DATA_TYPE) {

        // Replaces the rows of one data type: for type A and two items, all existing A rows are
        // deleted, then two rows are inserted, and both steps commit together. Each inserted row
        // takes its C_DATA_TYPE from the item, not from c_DATA_TYPE, so only items carrying that
        // type end up under it.
        Connection conn = null;

        PreparedStatement pstmtPlanDel = null;
        PreparedStatement pstmtCustomDel = null;
        PreparedStatement pstmtFunPlan = null;
        PreparedStatement pstmtFunCustom = null;

        try {
            conn = this.loadNewConnection();

            conn.setAutoCommit(false); // 事务开始

            //  ====================== 删除定义 ==========================
            //通过数据类型删除对应数据
            String sql = this.dataSqlBuilder.deleteSql();
            // The delete runs even when the list is null or empty, so calling with no items clears
            // the type.
            pstmtCustomDel = conn.prepareStatement(sql);
            pstmtCustomDel.setString(1, c_DATA_TYPE);
            pstmtCustomDel.executeUpdate();
            //  ====================== 删除定义 ==========================

            //  ====================== 插入定义 ==========================
            if (customDataList != null && customDataList.size() > 0) {
                String sqlFunCustom = this.dataSqlBuilder.buildInsertCustomData();

                pstmtFunCustom = conn.prepareStatement(sqlFunCustom);

                for (CustomData customData : customDataList) {

                    pstmtFunCustom.setString(1, customData.getC_DATA_CODE());
                    pstmtFunCustom.setString(2, customData.getC_DATA_NAME());
                    pstmtFunCustom.setString(3, customData.getC_DATA_TYPE());
                    pstmtFunCustom.setString(4, customData.getC_DATA_CODE_P());
                    pstmtFunCustom.setInt(5, customData.getN_TYPE());
                    pstmtFunCustom.setString(6, userCode);

                    pstmtFunCustom.addBatch();
                }
                pstmtFunCustom.executeBatch();
            }
            //  ====================== 插入定义 ==========================
            conn.commit(); // 提交
            conn.setAutoCommit(true);
        }
        catch (Exception ex) {

            throw new DataAccessException("修改失败：" + ex.getMessage(), ex);
        }
        finally {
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
     * Returns every row of one data type, in whatever order the database yields, since the SQL has
     * no ORDER BY; no match gives an empty list, never null.
     */
    public List<CustomData> getCustomFunList(String c_DATA_TYPE) {
        List<CustomData> list = new ArrayList<CustomData>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        try {
            conn = this.loadNewConnection();

            sql = this.dataSqlBuilder.getCustomDataList();

            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, c_DATA_TYPE);
            rs = pstmt.executeQuery();

            while (rs.next()) {
                CustomData data = new CustomData();
                data.setId(rs.getString("C_IDEN"));
                data.setC_DATA_CODE(rs.getString("C_DATA_CODE"));
                data.setC_DATA_CODE_P(rs.getString("C_DATA_CODE_P"));
                data.setC_DATA_NAME(rs.getString("C_DATA_NAME"));
                data.setC_DATA_TYPE(rs.getString("C_DATA_TYPE"));
                // getInt returns 0 when N_TYPE is SQL NULL, so such rows read back with type 0.
                data.setN_TYPE(rs.getInt("N_TYPE"));

                list.add(data);

            }

            // The list is returned from inside try; finally still closes the result set and
            // statement and releases the connection before the caller gets it.
            return list;
        }
        catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        }
        finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
    }

    //通过维度查询自定义数据
    public List<CustomData> getCustomFunList(String c_DATA_TYPE, String dimension) {
        // Walks a subtree: it starts at the row whose code equals dimension and follows
        // C_DATA_CODE_P links downward, keeping rows of the given type. A dimension X with
        // children X1 and X2 and grandchild X11 yields X and all three descendants.
        List<CustomData> list = new ArrayList<CustomData>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        try {
            conn = this.loadNewConnection();

            sql = this.dataSqlBuilder.getCustomDataListByDimension();

            pstmt = conn.prepareStatement(sql);
            // Binding order matches the builder's placeholders: the type in the WHERE clause
            // first, then the start code.
            pstmt.setString(1, c_DATA_TYPE);
            pstmt.setString(2, dimension);
            rs = pstmt.executeQuery();

            while (rs.next()) {
                CustomData data = new CustomData();
                data.setId(rs.getString("C_IDEN"));
                data.setC_DATA_CODE(rs.getString("C_DATA_CODE"));
                data.setC_DATA_CODE_P(rs.getString("C_DATA_CODE_P"));
                data.setC_DATA_NAME(rs.getString("C_DATA_NAME"));
                data.setC_DATA_TYPE(rs.getString("C_DATA_TYPE"));
                data.setN_TYPE(rs.getInt("N_TYPE"));

                list.add(data);

            }

            return list;
        }
        catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        }
        finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
    }

    /**
     * Lists the top-level entries of a type, the rows whose parent code is the literal [root];
     * each result's code can serve as the dimension for the subtree query.
     */
    public List<CustomData> getCustomDimensions(String c_DATA_TYPE) {
        List<CustomData> list = new ArrayList<CustomData>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        try {
            conn = this.loadNewConnection();

            sql = this.dataSqlBuilder.getCustomDimensions();

            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, c_DATA_TYPE);
            rs = pstmt.executeQuery();

            while (rs.next()) {
                CustomData data = new CustomData();
                data.setId(rs.getString("C_IDEN"));
                data.setC_DATA_CODE(rs.getString("C_DATA_CODE"));
                data.setC_DATA_CODE_P(rs.getString("C_DATA_CODE_P"));
                data.setC_DATA_NAME(rs.getString("C_DATA_NAME"));
                data.setC_DATA_TYPE(rs.getString("C_DATA_TYPE"));
                data.setN_TYPE(rs.getInt("N_TYPE"));

                list.add(data);

            }

            return list;
        }
        catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        }
        finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
    }

}

/*
 * Reads and writes the process mutual-exclusion data: header rows in T_T_AUTO_PROCESS_EXCLUSIVE
 * and member rows in T_T_AUTO_PROC_EXCL_RELA, linked by c_rela_id = c_iden. Query SQL comes from
 * the AutomaticProcessExclusiveSqlBuilder given to the constructor, while the delete and insert
 * statements are written inline. Each method takes its own connection from loadNewConnection and
 * frees the result set, statement and connection in its finally block, so no state is shared
 * between calls. Query failures are wrapped in DataAccessException and write failures in
 * BusinessException.
 */
package com.brabelor.fast.task.automatic.process.exclusive.dao;

import com.brabelor.fast.task.support.automatic.pojo.AutoExclusiveProcess;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.biz.BusinessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.OraDbTool;
import com.brabelor.right.pojo.DataRight;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class AutomaticProcessExclusiveDao extends GeneralDao {
    private AutomaticProcessExclusiveSqlBuilder exclusiveSqlBuilder = null;

    public AutomaticProcessExclusiveDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
        // The cast ties this DAO to AutomaticProcessExclusiveSqlBuilder. Any other SQLBuilder
        // fails here with a ClassCastException, and every builder-backed query below reads its SQL
        // through this field.
        exclusiveSqlBuilder = (AutomaticProcessExclusiveSqlBuilder) sqlBuilder;
    }

    /**
     * Builds a flat node list for a process/group tree: each row becomes a DataRight holding code,
     * name, parent code and type ('PROCESS' or 'GROUP', as set in the builder SQL).
     */
    public List<DataRight> queryProcessDatas() {
        List<DataRight> resultList = new ArrayList();

        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        DataRight data;
        try {
            conn = loadNewConnection();
            String sql = exclusiveSqlBuilder.queryProcessDatas();
            pstmt = conn.prepareStatement(sql);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                data = new DataRight();
                data.setC_DATA_CODE(rs.getString("C_PROCESS_CODE"));
                data.setC_DATA_NAME(rs.getString("C_PROCESS_NAME"));
                data.setC_DATA_CODE_P(rs.getString("PARENT_CODE"));
                data.setC_DATA_TYPE(rs.getString("DATA_TYPE"));
                resultList.add(data);
            }
            // The SQL maps a null process group to parent 'UNGROUP', so this synthetic node under
            // '[root]' gives those processes a parent. It is appended even when the query returns
            // no rows.
            data = new DataRight();
            data.setC_DATA_CODE("UNGROUP");
            data.setC_DATA_NAME("未分组流程");
            data.setC_DATA_CODE_P("[root]");
            data.setC_DATA_TYPE("[root]");
            resultList.add(data);
        } catch (Exception ex) {
            // Any failure, SQL or mapping, is rethrown unchecked with the cause message appended.
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return resultList;
    }

    /**
     * Deletes one header row per pojo in a single batch, matching c_iden against pojo.getId().
     * Member rows are removed separately through deleteRelaByConditon.
     */
    public void deleteByConditon(List<BasePojo> list) {
        Connection conn = null;
        PreparedStatement ps = null;
        try {
            conn = loadNewConnection();
            String sql = " delete from T_T_AUTO_PROCESS_EXCLUSIVE where c_iden = ? ";
            ps = conn.prepareStatement(sql);

            for (BasePojo pojo : list) {
                ps.setString(1, pojo.getId());
                ps.addBatch();
            }
            ps.executeBatch();
            ps.clearBatch();
        } catch (Exception ex) {
            throw new BusinessException("删除出错!", ex);
        } finally {
            closeStatementFinal(ps);
            releaseConnection(conn);
        }
    }

    public void deleteRelaByConditon(List<BasePojo> list) {
        Connection conn = null;
        PreparedStatement ps = null;
        try {
            conn = loadNewConnection();
            // Here the ids are matched against c_rela_id, so passing header ids removes every
            // member row of those exclusion groups.
            String sql = " delete from T_T_AUTO_PROC_EXCL_RELA where c_rela_id = ? ";
            ps = conn.prepareStatement(sql);
            for (BasePojo pojo : list) {
                ps.setString(1, pojo.getId());
                ps.addBatch();
            }
            ps.executeBatch();
            ps.clearBatch();
        } catch (Exception ex) {
            throw new BusinessException("删除出错!", ex);
        } finally {
            closeStatementFinal(ps);
            releaseConnection(conn);
        }
    }

    public void insertRelaData(List<BasePojo> list) {
        Connection conn = null;
        PreparedStatement ps = null;
        try {
            conn = loadNewConnection();
            // The insert lists no columns, so the table's columns must be, in order: process code,
            // relation id, and a column filled from SEQU_T_AUTO_PROCESS_EXCLUSIVE.
            String sql = " insert into T_T_AUTO_PROC_EXCL_RELA values (?,?,SEQU_T_AUTO_PROCESS_EXCLUSIVE.NEXTVAL) ";
            ps = conn.prepareStatement(sql);

            for (BasePojo pojo : list) {
                AutoExclusiveProcess exclPojo = (AutoExclusiveProcess) pojo;
                // The pipe is escaped in the split pattern. For example, codes "P1|P2" with id "X"
                // add two batch rows, (P1, X, next seq) and (P2, X, next seq), so every code in
                // the string joins the same group.
                List<String> codeList = StringUtil.split(exclPojo.getProcessExclusiveCodes(), "\\|");
                for (int i = 0; i < codeList.size(); i++) {
                    ps.setString(1, codeList.get(i));
                    ps.setString(2, exclPojo.getId());
                    ps.addBatch();
                }
            }
            ps.executeBatch();
            ps.clearBatch();
        } catch (Exception ex) {
            throw new BusinessException("插入关联表数据出错!", ex);
        } finally {
            closeStatementFinal(ps);
            releaseConnection(conn);
        }
    }

    /**
     * Same mapping as queryProcessDatas, but only processes that appear in at least one exclusion
     * group are listed. All groups and the synthetic UNGROUP node are still included.
     */
    public List<DataRight> queryLeftProcessDatas() {
        List<DataRight> resultList = new ArrayList();

        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        DataRight data;
        try {
            conn = loadNewConnection();
            String sql = exclusiveSqlBuilder.queryLeftProcessDatas();
            pstmt = conn.prepareStatement(sql);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                data = new DataRight();
                data.setC_DATA_CODE(rs.getString("C_PROCESS_CODE"));
                data.setC_DATA_NAME(rs.getString("C_PROCESS_NAME"));
                data.setC_DATA_CODE_P(rs.getString("PARENT_CODE"));
                data.setC_DATA_TYPE(rs.getString("DATA_TYPE"));
                resultList.add(data);
            }
            data = new DataRight();
            data.setC_DATA_CODE("UNGROUP");
            data.setC_DATA_NAME("未分组流程");
            data.setC_DATA_CODE_P("[root]");
            data.setC_DATA_TYPE("[root]");
            resultList.add(data);
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return resultList;
    }

    /**
     * Returns the other processes that share an approved (n_check_state = 1) group with noverCode.
     * For example, if an approved group holds P1, P2 and P3, input P1 gives [P2, P3].
     */
    public List<String> queryExclusiveProcNoversionCode(String noverCode) {
        List<String> resultList = new ArrayList();

        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {
            conn = loadNewConnection();
            String sql = exclusiveSqlBuilder.queryExclusiveProcNoversionCode();
            pstmt = conn.prepareStatement(sql);
            // The same code is bound twice: the first binding finds the groups that contain it,
            // and the second removes it from the result.
            pstmt.setString(1, noverCode);
            pstmt.setString(2, noverCode);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                resultList.add(rs.getString("c_process_code_noversion"));
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return resultList;
    }

    /**
     * Lists the approved groups that contain the given process. Because the SQL filters on
     * n_check_state = 1, the audit state read here is always 1.
     */
    public List<AutoExclusiveProcess> queryExclusiveProcessInfo(String processNoversionCode) {
        List<AutoExclusiveProcess> resultList = new ArrayList();

        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        AutoExclusiveProcess pojo = null;

        try {
            conn = loadNewConnection();
            String sql = exclusiveSqlBuilder.queryExclusiveProcessInfo();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, processNoversionCode);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                pojo = new AutoExclusiveProcess();
                pojo.setId(rs.getString("c_iden"));
                pojo.setAuditState(rs.getInt("n_check_state"));
                resultList.add(pojo);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return resultList;
    }

    /**
     * Returns the distinct process codes in one group, with relaId matched against c_rela_id. The
     * result is empty for an unknown id.
     */
    public List<String> queryExclusiveProcNoversionCodesById(String relaId) {
        List<String> resultList = new ArrayList();

        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {
            conn = loadNewConnection();
            String sql = exclusiveSqlBuilder.queryExclusiveProcNoversionCodesById();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, relaId);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                resultList.add(rs.getString("c_process_code_noversion"));
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return resultList;
    }

    /**
     * Returns the ids of approved groups that contain novCode together with at least one other
     * code from codeNoverList. Only the id is filled on each returned pojo.
     */
    public List<AutoExclusiveProcess> queryExcusiveInfoInProcList(String novCode, List<String> codeNoverList) {
        List<AutoExclusiveProcess> resultList = new ArrayList();

        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        AutoExclusiveProcess pojo = null;

        try {
            conn = loadNewConnection();
            // The conversion runs inside the try block, so a null list surfaces as a
            // DataAccessException rather than a bare NullPointerException.
            String[] codeNoverArray = codeNoverList.toArray(new String[0]);
            String sql = exclusiveSqlBuilder.queryExcusiveInfoInProcList();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, novCode);
            pstmt.setString(2, novCode);
            // The third parameter feeds "table(?)" in the SQL, so it must be a database array
            // built on this same connection. OraDbTool.sqlOverLongCondition builds that array
            // here.
            pstmt.setArray(3, OraDbTool.newInstance().sqlOverLongCondition(codeNoverArray, conn));
            rs = pstmt.executeQuery();
            while (rs.next()) {
                pojo = new AutoExclusiveProcess();
                pojo.setId(rs.getString("c_rela_id"));
                resultList.add(pojo);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return resultList;
    }

    /**
     * Like queryExclusiveProcNoversionCode, but without DISTINCT: a code that shares several
     * approved groups with the input appears once per shared group.
     */
    public List<String> queryExclusiveProcessNovInfo(String procCodeNoversion) {
        List<String> resultList = new ArrayList();

        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {
            conn = loadNewConnection();
            String sql = exclusiveSqlBuilder.queryExclusiveProcessNovInfo();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, procCodeNoversion);
            pstmt.setString(2, procCodeNoversion);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                resultList.add(rs.getString("c_process_code_noversion"));
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return resultList;
    }
}

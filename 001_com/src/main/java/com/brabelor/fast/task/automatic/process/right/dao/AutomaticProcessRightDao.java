/*
 * Reads and writes per-process permission settings for automatic processing. Each public method
 * opens its own connection with auto-commit off, because its query runs on the same connection
 * right after the scratch table R_S_FAST_CODE is filled, either by AutomaticHepler or with the
 * current user's post codes. The grid query loads one ProcessRightVo per row plus an ungrouped
 * node. The save runs a delete and then writes four rows per process. The two lookups give the
 * port codes the user may use for a process, or whether one data code is allowed.
 */
package com.brabelor.fast.task.automatic.process.right.dao;

import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.pojo.ProcessGroup;
import com.brabelor.fast.task.support.automatic.pojo.ProcessRightVo;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AutomaticProcessRightDao extends GeneralDao {

    public AutomaticProcessRightDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
    }

    /**
     * Each ProcessRightVo carries the type, value and display text of the BROWSE, EDIT, EXE and
     * AUTOEXE right kinds plus DATA_TYPE, and one ProcessGroup node follows all of them.
     */
    public List<BasePojo> queryProcessRightGridData(HashMap<String,Object> paraMap) throws Exception {
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;

        String sql = ((AutomaticProcessRightSqlBuilder)sqlbuilder).getQueryProcessRightGridDataSql();

        List<BasePojo> datas = new ArrayList<BasePojo>();
        try {
            conn =  this.loadNewConnection();
            // Auto-commit is off so the scratch rows and the grid query share one transaction,
            // which is committed after all rows are read.
            conn.setAutoCommit(false);

            //1-得到用户所有的组合与组合关联的投资经理,并存在R_S_FAST_CODE中
            AutomaticHepler.extractAllDataFromDimensionToTempTable(conn, true, true, null, true) ;


            // The statement is prepared only after the extract, so on this same connection the
            // query sees the rows just written into R_S_FAST_CODE.
            pst = conn.prepareStatement(sql);
            rs = pst.executeQuery();
            while (rs.next()) {
                ProcessRightVo vo = new ProcessRightVo();
                vo.setProcessNoVersionCode(rs.getString("C_PROCESS_CODE_NOVERSION"));
                vo.setProcessGroupCode(rs.getString("C_PROCESS_CODE"));
                vo.setProcessGroupName(rs.getString("C_PROCESS_NAME"));
                vo.setProcessGroupCodeP(rs.getString("PARENT_CODE"));

                vo.setBrowseType(rs.getString("BROWSE_TYPE"));
                vo.setBrowseValue(rs.getString("BROWSE_VALUE"));
                vo.setBrowseDisplayValue(rs.getString("BROWSE_DISPLAY"));

                vo.setEditType(rs.getString("EDIT_TYPE"));
                vo.setEditValue(rs.getString("EDIT_VALUE"));
                vo.setEditDisplayValue(rs.getString("EDIT_DISPLAY"));

                vo.setExeType(rs.getString("EXE_TYPE"));
                vo.setExeValue(rs.getString("EXE_VALUE"));
                vo.setExeDisplayValue(rs.getString("EXE_DISPLAY"));


                vo.setAutoExeType(rs.getString("AUTOEXE_TYPE"));
                vo.setAutoExeValue(rs.getString("AUTOEXE_VALUE"));
                vo.setAutoExeDisplayValue(rs.getString("AUTOEXE_DISPLAY"));

                vo.setDataType(rs.getString("DATA_TYPE"));

                datas.add(vo);
            }

            conn.commit();
            conn.setAutoCommit(true);

            //未分组流程
            ProcessGroup ungroup = new ProcessGroup();
            // Added after all database rows, this node has parent [root] and code UNGROUP, giving
            // the grid a top-level node named for ungrouped processes.
            ungroup.setProcessGroupCodeP("[root]");
            ungroup.setProcessGroupCode("UNGROUP");
            ungroup.setProcessGroupName("未分组流程");
            datas.add(ungroup);


        } catch (Exception ex) {
            throw ex;
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }

        return datas;
    }

    /**
     * A null or empty list returns true at once without touching the database, so the stored
     * rights are kept. Otherwise the delete runs first, then one batch inserts four rows per
     * process, each holding one kind's type, value and display text, so 3 processes give 12 rows.
     * The delete and the inserts share one transaction, so a failure rolls back the delete too.
     */
    public String saveProcessRights(List<ProcessRightVo> datas) throws Exception {
        if(datas == null || datas.size() == 0){
            return Boolean.TRUE.toString();
        }
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;

        String sql = ((AutomaticProcessRightSqlBuilder)sqlbuilder).getDeleteProcessRightSql();

        try {
            conn =  this.loadNewConnection();
            conn.setAutoCommit(false);

            pst = conn.prepareStatement(sql);
            pst.executeUpdate();
            // The delete statement is closed here because pst is reused for the insert batch, and
            // only the last statement is closed in finally.
            closeStatementFinal(pst);

            sql = ((AutomaticProcessRightSqlBuilder)sqlbuilder).getSaveProcessRightsSql();
            pst = conn.prepareStatement(sql);

            for(ProcessRightVo data : datas){
                // Parameter order is process code, right kind, type, value, display, and it must
                // match the placeholders of the insert SQL.
                pst.setString(1, data.getProcessNoVersionCode());
                pst.setString(2, "BROWSE");
                pst.setString(3, data.getBrowseType());
                pst.setString(4, data.getBrowseValue());
                pst.setString(5, data.getBrowseDisplayValue());
                pst.addBatch();

                pst.setString(1, data.getProcessNoVersionCode());
                pst.setString(2, "EDIT");
                pst.setString(3, data.getEditType());
                pst.setString(4, data.getEditValue());
                pst.setString(5, data.getEditDisplayValue());
                pst.addBatch();

                pst.setString(1, data.getProcessNoVersionCode());
                pst.setString(2, "EXE");
                pst.setString(3, data.getExeType());
                pst.setString(4, data.getExeValue());
                pst.setString(5, data.getExeDisplayValue());
                pst.addBatch();

                pst.setString(1, data.getProcessNoVersionCode());
                pst.setString(2, "AUTOEXE");
                pst.setString(3, data.getAutoExeType());
                pst.setString(4, data.getAutoExeValue());
                pst.setString(5, data.getAutoExeDisplayValue());
                pst.addBatch();

            }

            pst.executeBatch();
            pst.clearBatch();
            conn.commit();

        } catch (Exception ex) {
            if (conn != null) {
                conn.rollback();
            }
            throw ex;
        } finally {
            // Auto-commit is restored on every path before the connection is released.
            if (conn != null) {
                conn.setAutoCommit(true);
            }
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }

        return Boolean.TRUE.toString();
    }

    //根据流程编号查询用户流程所有有权限的组合。
    public List<String> queryDataByProcessRight(String processCode) throws Exception {
        Connection conn = null;
        PreparedStatement pst = null;
        PreparedStatement psTemp = null;
        ResultSet rs = null;

        String sql = ((AutomaticProcessRightSqlBuilder)sqlbuilder).getQueryDataByProcessRightSql();

        List<String> datas = new ArrayList<String>();
        try {
            conn =  this.loadNewConnection();
            conn.setAutoCommit(false);
            //1-维护用户岗位数据 to R_S_FAST_CODE
            List<String> posts = AutomaticHepler.getUserPost(YssContextFactory.getInstance().getUserCode());
            // With no post list nothing is inserted, and null or empty codes in the list are
            // skipped. The rows stay uncommitted on this connection, where the query below runs.
            if (posts != null){
                String tmpSql = " INSERT INTO R_S_FAST_CODE(C_CODE) VALUES(?) " ;
                psTemp = conn.prepareStatement(tmpSql);
                for (String code : posts) {
                    if(!StringUtil.IsNullOrEmpty(code)) {
                        psTemp.setString(1, code);
                        psTemp.addBatch();
                    }
                }
                psTemp.executeBatch();
                psTemp.clearBatch();
            }

            pst = conn.prepareStatement(sql);

            // Seven parameters in the order user, process, user, process, user, user, process; the
            // order must match the placeholders in the SQL.
            int index = 1;
            pst.setString(index++, YssContextFactory.getInstance().getUserCode());
            pst.setString(index++, processCode);
            pst.setString(index++, YssContextFactory.getInstance().getUserCode());
            pst.setString(index++, processCode);

            pst.setString(index++, YssContextFactory.getInstance().getUserCode());
            pst.setString(index++, YssContextFactory.getInstance().getUserCode());
            pst.setString(index++, processCode);

            rs = pst.executeQuery();
            while (rs.next()) {
                datas.add(rs.getString("C_PORT_CODE"));
            }

            // Committing here also makes the post codes inserted above permanent in R_S_FAST_CODE.
            conn.commit();
            conn.setAutoCommit(true);

        } catch (Exception ex) {
            // Errors from the rollback are swallowed so that the original exception is the one
            // rethrown.
            try{
                if(conn != null){
                    conn.rollback();
                    conn.setAutoCommit(true);
                }
            }catch (Exception ex1){
            }

            throw ex;
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            closeStatementFinal(psTemp);
            releaseConnection(conn);
        }
        return datas;
    }

    //该组合该流程是否有权限 【true,false】
    public String isContainDataByProcessRight(String processCode,String dataCode) throws Exception {
        Connection conn = null;
        PreparedStatement pst = null;
        PreparedStatement psTemp = null;
        ResultSet rs = null;

        String sql = ((AutomaticProcessRightSqlBuilder)sqlbuilder).isContainDataByProcessRight();
        String result = "false";

        try {
            conn =  this.loadNewConnection();
            conn.setAutoCommit(false);
            //1-维护用户岗位数据 to R_S_FAST_CODE
            List<String> posts = AutomaticHepler.getUserPost(YssContextFactory.getInstance().getUserCode());
            if (posts != null){
                String tmpSql = " INSERT INTO R_S_FAST_CODE(C_CODE) VALUES(?) " ;
                psTemp = conn.prepareStatement(tmpSql);
                for (String code : posts) {
                    if(!StringUtil.IsNullOrEmpty(code)) {
                        psTemp.setString(1, code);
                        psTemp.addBatch();
                    }
                }
                psTemp.executeBatch();
                psTemp.clearBatch();
            }

            pst = conn.prepareStatement(sql);

            // Eleven parameters: user/process/data triples around the global list's user/data
            // pair. The order must match the placeholders in the SQL.
            int index = 1;
            pst.setString(index++, YssContextFactory.getInstance().getUserCode());
            pst.setString(index++, processCode);
            pst.setString(index++, dataCode);

            pst.setString(index++, YssContextFactory.getInstance().getUserCode());
            pst.setString(index++, processCode);
            pst.setString(index++, dataCode);

            pst.setString(index++, YssContextFactory.getInstance().getUserCode());
            pst.setString(index++, dataCode);

            pst.setString(index++, YssContextFactory.getInstance().getUserCode());
            pst.setString(index++, processCode);
            pst.setString(index++, dataCode);


            rs = pst.executeQuery();
            // Only whether a row exists matters; the row's content is never read.
            if (rs.next()) {
               result = "true";
            }

        } catch (Exception ex) {
            throw ex;
        } finally {
            // The transaction is rolled back on every path, success included, so the post codes
            // inserted above are discarded. Errors from the rollback are swallowed so they cannot
            // replace the exception being thrown.
            try{
                if(conn != null){
                    conn.rollback();
                    conn.setAutoCommit(true);
                }
            }catch (Exception ex1){
            }
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            closeStatementFinal(psTemp);
            releaseConnection(conn);
        }

        return result;
    }
}

/*
 * Reads progress data for import-type tasks from Oracle tables through JDBC. Both queries keep
 * only tasks whose item row in T_T_ITEM_AUTOMATIC has type 'I', and only processes flagged
 * N_LATERST_FLAG '0'. Each method takes its own connection from the pool, maps each result row to
 * a new pojo, and closes the result set, statement and connection in a finally block. The first
 * method lists the matching processes. The second joins each task's interface parameters with
 * match, handling and file records, filtered by an optional process code and dates.
 */
package com.brabelor.fast.task.automatic.panel.dao;

import com.brabelor.fast.task.support.automatic.pojo.AutoImportInterface;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 查询导入类任务的指令进度，索取指令所需的文件的进度，文件预处理的进度
 */
public class ImportTastProgressDao extends GeneralDao {

    public ImportTastProgressDao(DbPool pool, SQLBuilder sqlBuilder){
        super(pool, sqlBuilder);
    }

    /**
     * 查询当前环境下导入类任务进度数据
     * @return
     */
    public List<AutoProcess> queryImportTaskProcess(){
        // On SQLException the error is only logged, so the caller gets the rows read before the
        // failure, or an empty list, rather than an exception.
        List<AutoProcess> all = new ArrayList<>();
        // EXISTS keeps a process only if at least one of its tasks is an import item; a process
        // with several such tasks still appears once, because the subquery does not join into the
        // outer rows.
        StringBuffer sql = new StringBuffer(" SELECT A.* FROM T_T_AUTO_PROCESS A WHERE A.N_LATERST_FLAG = '0' AND " +
                "EXISTS( SELECT 1 from  T_T_AUTO_PROCESS_TASK N,T_T_ITEM_AUTOMATIC M WHERE M.C_ITEM_ID=N.C_TASK_CODE AND M.C_TASK_TYPE='I' AND A.C_PROCESS_CODE=N.C_PROCESS_CODE )");
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try{
            conn = this.loadNewConnection();
            ps = conn.prepareStatement(sql.toString());
            rs = ps.executeQuery();
            while (rs.next()){
                AutoProcess process = new AutoProcess();
                process.setProcessCode(rs.getString("C_PROCESS_CODE"));
                process.setC_PROCESS_CODE_NOVERSION(rs.getString("C_PROCESS_CODE_NOVERSION"));
                process.setProcessName(rs.getString("C_PROCESS_NAME"));
                all.add(process);
            }
        }catch (SQLException e){
            logger.log("queryImportTaskProcess失败。",e);
        }finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(ps);
            DbFun.releaseConnection(conn);
        }
        return all;
    }

    /**
     * 查询指定实例下的导入类任务的进度数据，任何一个数据都要归为某个任务
     * @param paras
     * @return
     */
    public List<AutoImportInterface> queryImportTask(HashMap<String,String> paras){
        // Placeholders are appended in the order process code, exeDate, bizDate, and the binding
        // block below must keep that same order; only key presence is tested, so a key mapped to
        // null still adds its filter.
        List<AutoImportInterface> all = new ArrayList<>();
        // Files come from two sources: E concatenates linked file ids per interface, and F
        // concatenates file names and update times per interface; the outer WM_CONCAT then merges
        // them across the rows collapsed by the GROUP BY.
        StringBuffer sql = new StringBuffer(" SELECT AA.C_PROCESS_NAME,A.C_TASK_NAME,B.C_PARAM_VALUE,B.C_PARAM_VALUE_P,C.C_UPDATE_TIME,D.N_IS_HANDLE,WM_CONCAT(E.FILES) FILES,WM_CONCAT(F.SECOND_FILES) SECOND_FILES,WM_CONCAT(F.SECOND_TIME) SECOND_TIME ");
        sql.append(" FROM T_T_AUTO_PROCESS AA,T_T_AUTO_PROCESS_TASK A ,T_T_AUTO_TASK_CONFIG_PARAM B,T_T_AUTO_MATCH_INTERFACE C,T_T_AUTO_INSTANCE_INTERFACE D,(SELECT C_INTERFACE_ID,WM_CONCAT(C_FILE_ID) FILES FROM T_T_AUTO_FILE_RE_INTERFACE GROUP BY C_INTERFACE_ID) E,(SELECT C_INTERFACE,WM_CONCAT(C_FILENAME) SECOND_FILES,WM_CONCAT(C_UPDATE_TIME) SECOND_TIME FROM T_T_AUTO_FILE GROUP BY C_INTERFACE) F");
        // Parameters whose parent value is '[root]' are excluded, so each row is an interface
        // under some group; that parent value is mapped to interfaceGroup.
        sql.append(" WHERE AA.C_PROCESS_CODE=A.C_PROCESS_CODE AND AA.N_LATERST_FLAG='0' AND A.C_PROCESS_CODE=B.C_PROCESS_CODE AND A.C_TASK_ID=B.C_TASK_ID AND B.C_PARAM_VALUE_P <> '[root]' ");
        if (paras.containsKey("C_PROCESS_CODE")){
            sql.append(" AND A.C_PROCESS_CODE = ? ");
        }
        sql.append(" AND EXISTS(SELECT 1 FROM T_T_ITEM_AUTOMATIC M WHERE M.C_ITEM_ID=A.C_TASK_CODE AND M.C_TASK_TYPE='I')");

        // Oracle (+) outer joins keep a task's interface rows even when no match, handling or file
        // record exists; the columns from C, D, E and F are then null.
        sql.append(" AND A.C_PROCESS_CODE = C.C_PROCESS_CODE(+) AND C.C_IDEN = D.C_INTERFACE_ID(+) AND C.C_IDEN = E.C_INTERFACE_ID(+) AND C.C_IDEN = F.C_INTERFACE(+)");
        if (paras.containsKey("exeDate")){
            // The IS NULL alternative keeps tasks with no match record, which a plain date
            // comparison on the outer-joined column would drop.
            sql.append(" AND (C.D_DATE = to_date(?,'yyyy-MM-dd') OR C.D_DATE IS NULL) ");
        }
        if (paras.containsKey("bizDate")){
            sql.append(" AND (TRUNC(C.D_BIZ_DATA)=to_date(?,'yyyy-MM-dd') OR C.D_BIZ_DATA IS NULL)");
        }
        // No leading space is needed only because every preceding fragment ends with a closing
        // parenthesis or a space; a new fragment placed before this line must keep that.
        sql.append("GROUP BY AA.C_PROCESS_NAME,A.C_TASK_NAME,B.C_PARAM_VALUE,B.C_PARAM_VALUE_P,C.C_UPDATE_TIME,D.N_IS_HANDLE");
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = this.loadNewConnection();
            ps = conn.prepareStatement(sql.toString());
            // Example: with exeDate and bizDate given but no process code, exeDate binds to index
            // 1 and bizDate to index 2.
            int i = 1;
            if (paras.containsKey("C_PROCESS_CODE")){
                ps.setString(i++,paras.get("C_PROCESS_CODE"));
            }
            if (paras.containsKey("exeDate")){
                ps.setString(i++, paras.get("exeDate"));
            }
            if (paras.containsKey("bizDate")){
                ps.setString(i++, paras.get("bizDate"));
            }
            rs = ps.executeQuery();
            while(rs.next()){
                AutoImportInterface row = new AutoImportInterface();
                row.setProcessName(rs.getString("C_PROCESS_NAME"));
                row.setTaskName(rs.getString("C_TASK_NAME"));
                row.setInterfaceCode(rs.getString("C_PARAM_VALUE"));
                row.setTime(rs.getString("C_UPDATE_TIME"));
                row.setState(rs.getString("N_IS_HANDLE"));
                row.setFiles(rs.getString("FILES"));
                row.setSecondFiles(rs.getString("SECOND_FILES"));
                row.setSecondFilesTime(rs.getString("SECOND_TIME"));
                row.setInterfaceGroup(rs.getString("C_PARAM_VALUE_P"));
                all.add(row);
            }
        }catch (SQLException e){
            logger.log("queryImportTask失败。",e);
            // Unlike queryImportTaskProcess, a failure is rethrown after logging, so callers do
            // not receive a partial list.
            throw new RuntimeException("queryImportTask失败。", e);
        }finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(ps);
            DbFun.releaseConnection(conn);
        }
        return all;
    }
}

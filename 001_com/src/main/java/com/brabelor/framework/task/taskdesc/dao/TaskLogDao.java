/*
 * Reads task execution log rows from the T_S_BIZ_LOG table. Each method opens its own connection
 * through the inherited loadNewConnection and releases the result set, statement and connection in
 * a finally block. The status methods reduce rows to a map from function code to Success, Fail or
 * Warn, and the record methods turn rows into BEN_RECORD or TaskLog objects. Log details stored
 * with a "[Compress]" prefix are MIME Base64 decoded and gunzipped by uncompress before they are
 * returned. Failures in getSpecTaskStatus, queryTaskLogGroupResByCondition and getTaskExecuteLog
 * surface as DataAccessException, while the other methods log the error and return whatever they
 * collected so far.
 */
package com.brabelor.framework.task.taskdesc.dao;

import com.brabelor.busoper.config.DayfItemLoader;
import com.brabelor.framework.api.busoperservice.IBaseOper;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.pojo.task.TaskLog;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.OraDbTool;
import com.brabelor.framework.util.PojoUtils;

import java.beans.PropertyDescriptor;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.zip.GZIPInputStream;

import java.util.Base64;

/**
 * The builder passed in must be a TaskLogSqlBuilder, because the grouped query calls methods only
 * that builder has.
 */
public class TaskLogDao extends GeneralDao {

    private TaskLogSqlBuilder taskLogSqlBuilder = null;

    public TaskLogDao(DbPool dbPool, SQLBuilder sqlbuilder) {
        super(dbPool, sqlbuilder);
        // Casting here makes construction fail with ClassCastException when any other SQLBuilder
        // is passed.
        taskLogSqlBuilder = (TaskLogSqlBuilder) sqlbuilder;
    }

    /**
     * 查看方案是否有执行流水
     * <p/>
     *
     * @param planCode       分层字段1
     * @param cDispatchId    执行ID
     * @param funCodeList    ITEM CODE
     * @return 结果的状态：成功/失败/警告
     */
    public HashMap<String, String> getSpecTaskStatus(String planCode, String cDispatchId, ArrayList<String> funCodeList) {
        HashMap<String, String> resultMap = new HashMap<String, String>();
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        // Stays null when funCodeList is null or empty, which selects the unfiltered query below.
        String inStr = null;
        if (funCodeList != null && !funCodeList.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            boolean isFirst = true;
            // Builds one placeholder per code, e.g. three codes give "?,?,?", which are bound
            // later from index 3 onwards.
            for (String funCode : funCodeList) {
                if (isFirst) {
                    isFirst = false;
                } else {
                    sb.append(",");
                }
                sb.append("?");
            }
            if (sb.length() > 0) {
                inStr = sb.toString();
            }
        }
        String sql = " select c_fun_code, c_result from T_S_BIZ_LOG t " +
                "  WHERE t.C_IDF_CODE = ? AND t.C_DISPATCH_ID = ? order by  T.C_IDF_CODE,T.C_ITEM_CODE,t.D_UPDATE desc,t.c_update_time desc";
        // Only the filtered form adds the IN clause, and its placeholder count equals the size of
        // funCodeList.
        if (!StringUtil.IsNullOrEmpty(inStr)) {
            sql = " select c_fun_code, c_result from T_S_BIZ_LOG t " +
                    "  WHERE t.C_IDF_CODE = ? AND t.C_DISPATCH_ID = ? and c_fun_code in ("+inStr+") order by  T.C_IDF_CODE,T.C_ITEM_CODE,t.D_UPDATE desc,t.c_update_time desc";
        }
        try {
            conn = this.loadNewConnection();
            pst = conn.prepareStatement(sql);
            pst.setString(1, planCode);
            pst.setString(2, cDispatchId);
            if (!StringUtil.IsNullOrEmpty(inStr)) {
                // Indexes 1 and 2 hold the plan code and dispatch id, so the function codes start
                // at 3 in list order.
                int paramIndex = 3;
                for (String funCode : funCodeList) {
                    pst.setString(paramIndex++, funCode);
                }
            }
            rs = pst.executeQuery();
            while (rs.next()) {
                String itemCode = rs.getString(1);
                String result = rs.getString(2);
                // Rows with no function code cannot be keyed and are dropped.
                if (StringUtil.IsNullOrEmpty(itemCode)) {
                    continue;
                }
                // Net effect per function code, in the query's row order: the first Fail or Warn
                // seen is kept, otherwise the last row's result wins; e.g. Success then Fail gives
                // Fail, while Fail then Success stays Fail.
                if (resultMap.containsKey(itemCode)) {
                    String preResult = resultMap.get(itemCode);
                    //如果最前面的任务执行结果为失败或者警告，不更新其状态
                    if ("Fail".equalsIgnoreCase(preResult) || "Warn".equalsIgnoreCase(preResult)) {
                        continue;
                    }
                }
                resultMap.put(itemCode, result);
            }
        } catch (Exception e) {
            throw new DataAccessException(e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
        return resultMap;
    }

    /**
     * Runs the builder's grouped query for the values in paraMap and maps each row onto clazz,
     * which must be TaskLog or a subclass because every row is cast to TaskLog. The parameter
     * names returned by getParaName decide both the WHERE conditions and the binding order, so the
     * two must stay aligned.
     */
    public List<BasePojo> queryTaskLogGroupResByCondition(HashMap<String, Object> paraMap, PageInation page, Class<?> clazz) {
        List<BasePojo> pojoList = new ArrayList<BasePojo>();

        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        ResultSetTools rsTools = null;
        try {
            rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
            List<String> paraNameList = getParaName(paraMap);
            conn = loadNewConnection();
            TaskLogSqlBuilder taskLogSqlBuilder = (TaskLogSqlBuilder) sqlbuilder;
            sql = taskLogSqlBuilder.getQueryTaskLogGroupResByCondition(paraNameList);
            // When showState is set, the query is wrapped through the inherited buildStateSql or
            // buildRelaSql, chosen by getIsPlm.
            if (showState != null && showState.isShow() && !showState.getIsPlm()) {
                sql = buildStateSql(sql, sqlbuilder.getTableName(dbNameResolver));
            } else if (showState != null && showState.getIsPlm()) {
                sql = buildRelaSql(sql, sqlbuilder.getTableName(dbNameResolver), showState);
            }
            //rowNumLimit
            sql = " SELECT * FROM ( " + sql + ") WHERE RN <= " + page.getPageSize();
            pstmt = conn.prepareStatement(sql);
            // When SqlUtil reports a search-type value, the last parameter name is dropped before
            // binding.
            if (SqlUtil.isSearchTypeValueExists(paraNameList)) {
                paraNameList.remove(paraNameList.size() - 1);
            }
            // With no placeholder in the final SQL, nothing is bound.
            if (sql.indexOf("?") > -1) {
                int index = 1;
                for (String valueFieldName : paraNameList) {
                    // These names are skipped without consuming a placeholder index.
                    if ("N_CHECK_STATE".equalsIgnoreCase(valueFieldName) || "QUERY_SOURCE".equalsIgnoreCase(valueFieldName)
                            || "N_AUTHORG".equalsIgnoreCase(valueFieldName)) {
                        continue;
                    }
                    // ARRAY_ values are handed to OraDbTool together with the connection, which
                    // produces the array bound to the table(?) clause that setWhereSQL emits for
                    // ARRAY_C_PORT_CODE.
                    if (valueFieldName.startsWith("ARRAY_")) {
                        pstmt.setArray(index,
                                OraDbTool.newInstance().sqlOverLongCondition(
                                        String.valueOf(paraMap.get(valueFieldName)), conn));
                    } else {
                        Object paraValue = paraMap.get(valueFieldName);
                        // A java.util.Date is converted to java.sql.Date so that setDate can bind
                        // it; other values go to setObject unchanged.
                        if (paraValue instanceof Date) {
                            java.sql.Date dateValue = new java.sql.Date(((Date) paraValue).getTime());
                            pstmt.setDate(index, dateValue);
                        } else {
                            pstmt.setObject(index, paraValue);
                        }
                    }
                    index += 1;
                }
            }
            rs = pstmt.executeQuery();
            // One instance is created only to supply the property descriptors, which are reused
            // for every row.
            BasePojo pojo = (BasePojo) clazz.newInstance();
            PropertyDescriptor[] props = PojoUtils.getPropertyDescriptors(pojo);
            Base64.Decoder decode = Base64.getMimeDecoder();
            while (rs.next()) {
                BasePojo t = setResultSet(rsTools, rs, clazz, props);
                // Start and end times are read as raw strings and set explicitly after the generic
                // row mapping.
                String startTime = rs.getString("c_start_time");
                ((TaskLog) t).setC_Start_Time(startTime);
                ((TaskLog) t).setC_End_Time(rs.getString("c_end_time"));
                TaskLog tasklog = ((TaskLog) t);
                String logDetail = tasklog.getC_Mes_Detail();
                // For compressed details, the 10-character "[Compress]" prefix is cut off and the
                // rest is MIME Base64 decoded. The bytes are then turned into a string via
                // ISO-8859-1, which maps each byte to one char, so uncompress can recover the
                // exact bytes.
                if ((logDetail != null) && logDetail.startsWith("[Compress]")) {
                    try {
                        byte[] compressedBytes = decode.decode(logDetail.substring(10, logDetail.length()));
                        String base_64_r = new String(compressedBytes, "ISO-8859-1");
                        String base_64_r_f = uncompress(base_64_r);
                        tasklog.setC_Mes_Detail(base_64_r_f);
                    } catch (Exception e) {
                        // A decoding failure is only logged, and the row keeps its compressed
                        // detail.
                        logger.error( "查询任务日志出错" + e);
                    }
                }

                // Hook for key conversion; it is empty here, so values stay as read.
                getConvertKey(props, t);
                pojoList.add(t);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败："+ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return pojoList;
    }
    /**
     * Gunzips text whose chars are raw bytes in ISO-8859-1 form, copying 256 bytes at a time, and
     * decodes the output with the platform default charset. Any failure, such as input that is not
     * GZIP data, returns the input unchanged.
     */
    private String uncompress(String text){
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            java.io.ByteArrayInputStream in = new ByteArrayInputStream(
                    text.getBytes("ISO-8859-1"));
            try (GZIPInputStream gunzip = new GZIPInputStream(in)) {
                byte[] buffer = new byte[256];
                int n;
                // read returns -1 at the end of the stream, which ends the loop.
                while ((n = gunzip.read(buffer)) >= 0) {
                    out.write(buffer, 0, n);
                }
            }
            return out.toString();
        } catch (Exception e) {
            return text;
        }
    }
    /**
     * 不做键值转换
     */
    protected <T extends BasePojo> void getConvertKey(PropertyDescriptor[] props,
                                                      T basePojo) {
    }

    /**
     * 查询指定组合、交易日最近一次电子对账发送成功时对应的方案代码和执行ID
     * @param cAssCode 组合代码
     * @param tTrade 交易日期(yyyy-MM-dd)
     * @return 方案代码(planCode)和执行ID(executeId)
     */
    public HashMap<String, String> getTaskExecuteLog(String cAssCode, String tTrade) {
        HashMap<String, String> resultMap = new HashMap<String, String>();
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        StringBuffer sql = new StringBuffer();
        sql.append(" select distinct t.C_IDF_CODE,t.C_DISPATCH_ID from T_S_BIZ_LOG t ");
        sql.append(" where t.c_port_code = ? and t.d_trade = to_date(?, 'yyyy-MM-dd') and t.c_result = 'Success' ");
		// The inner query joins date and time as 'YYYY-MM-dd time' and takes the newest successful
		// elecSend row. substr from position 12 then drops the 10-character date and the space,
		// leaving only the time to compare with c_update_time.
		sql.append(" and t.c_update_time = ");
		sql.append("		substr((select * from (select to_char(t.d_update, 'YYYY-MM-dd') || ' ' || t.c_update_time as d_update from T_S_BIZ_LOG t ");
		sql.append(" 		where t.c_port_code = ? and t.d_trade = to_date(?, 'yyyy-MM-dd') and t.c_fun_code='elecSend' and t.c_result = 'Success' order by d_update desc) where rownum = 1), 12, 23) ");

        try {
            conn = this.loadNewConnection();
            pst = conn.prepareStatement(sql.toString());
            // Placeholders 1 and 2 feed the outer query and 3 and 4 the inner one, with the same
            // port and trade date.
            pst.setString(1, cAssCode);
            pst.setString(2, tTrade);
            pst.setString(3, cAssCode);
            pst.setString(4, tTrade);
            rs = pst.executeQuery();
            // With several matching plans or dispatch ids, the last row read overwrites the
            // earlier ones; with none, the map stays empty.
            while (rs.next()) {
                resultMap.put("planCode", rs.getString("C_IDF_CODE"));
                resultMap.put("executeId", rs.getString("C_DISPATCH_ID"));
            }
        } catch (Exception e) {
            throw new DataAccessException(e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
        return resultMap;
    }

    /**
     * Builds one lightweight BEN_RECORD per log row of the dispatch, carrying the dispatch id,
     * result type, category and function code.
     */
    public List<BEN_RECORD> querySimpleRecordByExecuteId(String executeId) {
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        StringBuilder sb = new StringBuilder();
        sb.append(" SELECT C_FUN_CODE,C_IDF_CODE,C_PORT_CODE,C_ITEM_CODE,C_RESULT,C_TASK_CATEGORY FROM T_S_BIZ_LOG ");
        sb.append(" WHERE C_DISPATCH_ID = ? ");
        List<BEN_RECORD> recordList = new ArrayList<BEN_RECORD>();
        try {
            conn = this.loadNewConnection();
            pst = conn.prepareStatement(sb.toString());
            pst.setString(1, executeId);
            rs = pst.executeQuery();
            while (rs.next()) {
                BEN_RECORD benRecord = new BEN_RECORD();
                benRecord.setC_Dispatch_ID(executeId);
                String doingType = rs.getString("C_RESULT");
                // valueOf throws for a C_RESULT that names no DoingType constant; the catch below
                // then returns only the records built before that row.
                benRecord.setC_Doing_Type(BEN_RECORD.DoingType.valueOf(doingType));
                String TaskCategory = rs.getString("C_TASK_CATEGORY");
                // A null or empty category becomes an empty string.
                benRecord.setC_Task_Category(StringUtil.IsNullOrEmptyT(TaskCategory) ? "" : TaskCategory);
                benRecord.setC_Fun_Code(rs.getString("C_FUN_CODE"));
                recordList.add(benRecord);
            }
        } catch (Exception e) {
            logger.error("查询任务日志出错", e);
            return recordList;
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
        return recordList;
    }
    /**
     * Defaults to preferring C_PLAIN_CONTENT over C_LOG_DETAIL.
     */
    public List<BEN_RECORD> queryRecordMailContentByExecuteId(String executeId){
        return queryRecordMailContentByExecuteId(executeId, false);
    }
    /**
     * Like querySimpleRecordByExecuteId, but also fills times, item name, trade date, port and
     * content. Passing useLogDetail as true forces the C_LOG_DETAIL path for rows other than
     * dataImportImpl.
     */
    public List<BEN_RECORD> queryRecordMailContentByExecuteId(String executeId, boolean useLogDetail) {
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        StringBuilder sb = new StringBuilder();
        sb.append(" SELECT C_FUN_CODE,C_IDF_CODE,C_PORT_CODE,C_ITEM_CODE,C_ITEM_NAME,C_RESULT ");
        sb.append(" ,C_TASK_CATEGORY,C_LOG_DETAIL,C_PLAIN_CONTENT,C_START_TIME,C_END_TIME");
        sb.append(" ,D_TRADE ");
        sb.append(" FROM T_S_BIZ_LOG ");
        sb.append(" WHERE C_DISPATCH_ID = ? ");
        List<BEN_RECORD> recordList = new ArrayList<BEN_RECORD>();
        try {
            conn = this.loadNewConnection();
            pst = conn.prepareStatement(sb.toString());
            pst.setString(1, executeId);
            rs = pst.executeQuery();
            Base64.Decoder decode = Base64.getMimeDecoder();
            while (rs.next()) {
                BEN_RECORD benRecord = new BEN_RECORD();
                benRecord.setC_Dispatch_ID(executeId);
                String doingType = rs.getString("C_RESULT");
                benRecord.setC_Doing_Type(BEN_RECORD.DoingType.valueOf(doingType));
                String TaskCategory = rs.getString("C_TASK_CATEGORY");
                benRecord.setC_Task_Category(StringUtil.IsNullOrEmptyT(TaskCategory) ? "" : TaskCategory);
                benRecord.setC_Fun_Code(rs.getString("C_FUN_CODE"));
                benRecord.setC_Start_Time_New(rs.getString("C_START_TIME"));
                benRecord.setC_End_Time_New(rs.getString("C_END_TIME"));
                benRecord.setC_Item_Name(rs.getString("C_ITEM_NAME"));
                benRecord.setD_Trade(rs.getDate("D_TRADE"));
                benRecord.setC_Port_Code(rs.getString("C_PORT_CODE"));
                // Item code is set only for dataImportImpl rows. A null C_FUN_CODE throws here and
                // ends the scan with the partial list.
                if(rs.getString("C_FUN_CODE").equalsIgnoreCase("dataImportImpl")){
                    benRecord.setC_Item_Code(rs.getString("C_ITEM_CODE"));
                }
                String logDetail = rs.getString("C_PLAIN_CONTENT");
                // C_LOG_DETAIL replaces the plain content when asked or when the plain content is
                // empty, except for dataImportImpl rows, which keep C_PLAIN_CONTENT. The chosen
                // text still goes through the decompression check.
                if (useLogDetail || StringUtil.IsNullOrEmpty(logDetail)) {
                    if(!rs.getString("C_FUN_CODE").equalsIgnoreCase("dataImportImpl")){
                        logDetail = rs.getString("C_LOG_DETAIL");
                     }
                    if((logDetail != null) && logDetail.startsWith("[Compress]")){
                        try {
                            byte[] compressedBytes = decode.decode(logDetail.substring(10, logDetail.length()));
                            String base_64_r = new String(compressedBytes, "ISO-8859-1");
                            String base_64_r_f = uncompress(base_64_r);
                            benRecord.setC_Plain_Content(base_64_r_f);
                            // After decompressing, the service configured for the function code
                            // converts the html-wrapped record, and its result becomes the
                            // record's child list.
                            String taskServiceId = DayfItemLoader.newInstance().getItem(benRecord.getC_Fun_Code()).getServiceId();
                            IBaseOper busOper = (IBaseOper) YssServiceFactory.getInstance().createService(taskServiceId);
                            benRecord.setC_Mes_Detail("<html>" + benRecord.getC_Plain_Content() + "</html>");
                            List<BEN_RECORD> singletonList = Collections.singletonList(benRecord);
                            List<BEN_RECORD> recordDetails = busOper.doRecordConvert(singletonList);
                            benRecord.setLevelChildren(recordDetails);
                        } catch (Exception e) {
                            // Any failure in decoding or conversion is logged, and the record is
                            // still added with whatever was set so far.
                            logger.error( "查询任务日志出错" + e);
                        }
                    } else {
                        // Uncompressed text, including null, is used as is.
                        benRecord.setC_Plain_Content(logDetail);
                    }
                } else {
                    benRecord.setC_Plain_Content(logDetail);
                }
                recordList.add(benRecord);
            }
        } catch (Exception e) {
            logger.error("查询任务日志出错", e);
            return recordList;
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
        return recordList;
    }

    /**
     * 根据执行ID获取本次执行的所有任务执行状态，并汇总输出
     * @param taskID 方案代码
     * @param cDispatchId 执行ID
     * @return 各任务代码对应的执行状态
     */
    public HashMap<String, String> getTaskStatus(String taskID, String cDispatchId) {
        Connection conn = null;
        PreparedStatement pst = null;
        HashMap<String,String> map = new HashMap<String,String>();
        StringBuilder sb = new StringBuilder();
        // Counts Success, Fail and Warn rows per function code, leaving out the dispatchExecute
        // rows.
        sb.append(" select c_fun_code, sum(decode(c_result,'Success',1,0)) success, sum(decode(c_result,'Fail',1,0))  fail, sum(decode(c_result,'Warn',1,0)) warn  ");
        sb.append(" from T_S_BIZ_LOG where C_DISPATCH_ID=? and C_IDF_CODE = ? and c_fun_code <> 'dispatchExecute' ");
        sb.append(" group by c_fun_code ");
        ResultSet rs = null;
        try {
            conn = this.loadNewConnection();
            pst = conn.prepareStatement(sb.toString());
            // The dispatch id binds first and the plan code second, matching the SQL order.
            pst.setString(1, cDispatchId);
            pst.setString(2, taskID);
            rs = pst.executeQuery();
            while (rs.next()) {
                String funCode = rs.getString("c_fun_code");
                int failCount = rs.getInt("fail");
                int warnCount = rs.getInt("warn");
                // Fail outranks Warn, which outranks Success; e.g. 0 fails and 2 warns give Warn.
                // A code whose rows carry none of the three results still reads Success.
                String status = "Success";
                if(failCount > 0) {
                    status = "Fail";
                } else {
                    if(warnCount > 0) {
                        status = "Warn";
                    }
                }
                map.put(funCode, status);
            }
        } catch (Exception e) {
            // Errors are logged and the entries gathered so far are returned.
            logger.error("根据执行ID查询任务状态失败", e);
            return map;
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
        return map;
    }
}

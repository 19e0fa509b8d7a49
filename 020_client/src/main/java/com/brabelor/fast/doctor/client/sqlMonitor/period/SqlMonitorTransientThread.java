/*
 * Runs a one-shot SQL monitoring job. It fetches the Druid SQL statistics JSON from the request's
 * ip:port and renders it as an HTML table with the shared header columns. It writes the table to
 * the file name chosen when the job was started and marks the monitoring record COMPLETE. Unlike
 * the periodic task, it neither resets the Druid data nor stops its executor.
 */
package com.brabelor.fast.doctor.client.sqlMonitor.period;

import com.brabelor.fast.runtime.support.sqlMonitor.util.SqlMonitorTool;
import com.brabelor.framework.api.common.YssConstant;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.sqlMonitor.enums.SqlMonitorState;
import com.brabelor.framework.api.sqlMonitor.pojo.SqlMonitorRequest;
import com.brabelor.framework.api.sqlMonitor.util.DruidUtil;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SqlMonitorTransientThread implements Runnable{

    private final Logger logger = LogManager.getLogger(SqlMonitorTransientThread.class);

    private SqlMonitorRequest request;

    /**
     * File name inside the temp directory, supplied by SqlMonitorPeriodManager.start when the
     * record was set up.
     */
    private String fileName;

    private String c_iden;

    public SqlMonitorTransientThread(SqlMonitorRequest request,String id,String fileName){
        this.request = request;
        this.fileName = fileName;
        this.c_iden = id;
    }

    @Override
    public void run() {
        // Exceptions are logged and swallowed here, so the scheduled future completes normally.
        try {
            createTransientTask();
        }
        catch (Exception ex){
            logger.error("生成sqlMonitor文件出错,当前执行时间为：" + System.currentTimeMillis() + ",执行参数信息为：" + request.toString(), ex);
        }
    }

    private void createTransientTask() throws Exception{
        StringBuffer buf = new StringBuffer();
        FileStorePathUtil fileUtil = new FileStorePathUtil("/yss_temp/");
        String path = fileUtil.getFilePath();
        path = PreventInjectionUtility.pathManipulation(path);
        File file = new File(path);
        if (!file.exists()) {
            // mkdir creates only the final directory level, not missing parents.
            file.mkdir();
        }
        String fileAllPath = fileUtil.getFilePath() + "/" + fileName;
        String address = request.getIp()+":"+request.getPort();
        try{
            Map<String, Object> sqlBridgeDruidMap  = JsonUtil.toMap(DruidUtil.getJsonDataFromBridgeDruid(address), Object.class);
            List<HashMap<String, Object>> contentBridge  = (List) sqlBridgeDruidMap .get("Content");
            /**
             * 拼装中文名头部字段信息和英文名头部字段信息分别存入两个list集合中
             */
            List<String> listHeadCN = new ArrayList<>();
            List<String> listHeadEg = new ArrayList<>();
            SqlMonitorTool.setListHeadEgAndCN(listHeadEg,listHeadCN);

            buf.append(SqlMonitorTool.htmlDocType());
            buf.append(SqlMonitorTool.htmlBegin());
            buf.append(SqlMonitorTool.htmlHead());
            buf.append(SqlMonitorTool.htmlBodyBegin());
            buf.append(SqlMonitorTool.tableCSS());
            buf.append(SqlMonitorTool.setTableBegin());
            buf.append(SqlMonitorTool.setTableHeader(listHeadCN));
            buf.append(SqlMonitorTool.fillDruidJson2HtmlFile(contentBridge,request,YssConstant.YSSUCOBRIDGE_MARK,listHeadEg));
            buf.append(SqlMonitorTool.setTableEnd());
            buf.append(SqlMonitorTool.htmlBodyEnd());
            buf.append(SqlMonitorTool.htmlEnd());
            SqlMonitorTool.writeToFile(fileAllPath, buf.toString());
            // The record is marked COMPLETE only after the file write returns; any earlier failure
            // leaves the record's state unchanged.
            SqlMonitorTool.updateRecord(this.c_iden,SqlMonitorState.COMPLETE.toString());
        }
        catch (Exception e){
            logger.error("生成Sql监控文件失败："+e.getMessage(),e);
            // The exception is rethrown after logging, so run logs the same failure a second time
            // together with the request details.
            throw e;
        }
    }
}

package com.brabelor.fast.runtime.sqlMonitor.period;

import com.brabelor.fast.runtime.support.sqlMonitor.pojo.SqlMonitorRecord;
import com.brabelor.fast.runtime.support.sqlMonitor.util.SqlMonitorTool;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.sqlMonitor.enums.SqlMonitorState;
import com.brabelor.framework.api.sqlMonitor.pojo.SqlMonitorRequest;
import com.brabelor.framework.api.sqlMonitor.util.DruidUtil;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.tools.ZipTool;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One periodic tick for a request. It writes an HTML snapshot per run until periodEnd, then zips
 * the snapshots and stops the schedule.
 */
public class SqlMonitorPeriodThread implements Runnable {
    private final Logger logger = LogManager.getLogger(SqlMonitorPeriodThread.class);
    private SqlMonitorRequest request;
    private String            c_iden;

    public SqlMonitorPeriodThread(SqlMonitorRequest request, String id) {
        this.request = request;
        this.c_iden = id;
    }

    @Override
    public void run() {
        try {
            long time = System.currentTimeMillis();
            // The first run after periodEnd writes no report; it packs the files and shuts the
            // schedule down.
            if (time > request.getPeriodEnd().getTime()) {
                assembleHtml2Zip();
                SqlMonitorPeriodManager.getInstance().stop(request);
                return;
            }
            createSqlMonitorReport(request);
        } catch (Exception ex) {
            logger.error(new StringBuilder("生成sqlMonitor文件出错,当前执行时间为：").append(System.currentTimeMillis()).append(",执行参数信息为：").append(request.toString()).toString(), ex);
        }
    }

    private void createSqlMonitorReport(SqlMonitorRequest request) throws Exception {
        StringBuffer buf = new StringBuffer();
        FileStorePathUtil fileUtil = new FileStorePathUtil("/yss_temp/");
        File file = new File(fileUtil.getFilePath());
        if (!file.exists()) {
            file.mkdir();
        }
        Date currentDate = new Date();
        // c_iden is part of the file name, and assembleHtml2Zip later selects the files by it.
        String fileName = SqlMonitorTool.getFileNameCodeZip(request, currentDate, c_iden);
        String fileAllPath = fileUtil.getFilePath() + "/" + fileName;
        String address = request.getIp() + ":" + request.getPort();
        String sqlBridgeDruid = DruidUtil.getJsonDataFromBridgeDruid(address);
        @SuppressWarnings("unchecked")
        Map<String, Object> sqlBridgeDruidMap = JsonUtil.toMap(sqlBridgeDruid, Object.class);

        @SuppressWarnings("unchecked")
        List<HashMap<String, Object>> contentBridge = (List<HashMap<String, Object>>) sqlBridgeDruidMap.get("Content");

        List<String> listHeadCN = new ArrayList<>();
        List<String> listHeadEg = new ArrayList<>();

        SqlMonitorTool.setListHeadEgAndCN(listHeadEg, listHeadCN);
        buf.append(SqlMonitorTool.tableCSS());
        buf.append(SqlMonitorTool.setTableBegin()); // 表格开始
        buf.append(SqlMonitorTool.setTableHeader(listHeadCN));
        buf.append(SqlMonitorTool.fillDruidJson2HtmlFile(contentBridge, request, "YSSUCOBRIDGE", listHeadEg));
        buf.append(SqlMonitorTool.setTableEnd()); // 表格结束
        SqlMonitorTool.writeToFile(fileAllPath, buf.toString());
        try {
            // A failed state update is only logged, so the reset below still happens.
            SqlMonitorTool.updateRecord(c_iden, SqlMonitorState.RUNNING.toString());
        } catch (Exception e) {
            logger.error("更新失败：" + e.getMessage(), e);
        }
        // Reached only after the file is written; any earlier exception leaves the counters as
        // they were.
        DruidUtil.resetBridgeDruidInfo(address);
    }
    
    private void assembleHtml2Zip() throws Exception {
        SqlMonitorRecord record = SqlMonitorTool.queryRecord(c_iden);
        String zipFileName = record.getC_FILENAME();
        FileStorePathUtil fileUtil = new FileStorePathUtil("/yss_temp/");
        File file = new File(fileUtil.getFilePath());
        List<String> prepare2ZipFilesNameList = new ArrayList<>();
        List<File> prepare2ZipFiles = new ArrayList<>();
        File[] subFiles = file.listFiles();
        if(subFiles != null){
            for(File subFile : subFiles){
                if(subFile.getName().contains("@")){
                    String fileNameIden = subFile.getName().split("@")[1].split("\\.")[0];
                    if(c_iden.equals(fileNameIden)){
                        prepare2ZipFilesNameList.add(subFile.getAbsolutePath());
                        prepare2ZipFiles.add(subFile);
                    }
                }
            }
        }
        try {
            ZipTool.Zip(prepare2ZipFilesNameList, fileUtil.getFilePath() + zipFileName);
            for(File fileDelete : prepare2ZipFiles){
                boolean result = fileDelete.delete();
                int tryCount = 0;
                // Up to 10 retries, each after System.gc. A file that still cannot be deleted is
                // left in place without error.
                while (!result && tryCount++ < 10) {
                    System.gc();
                    result = fileDelete.delete();
                }
            }
            // COMPLETE is set only if zipping and the delete loop finish without an exception.
            SqlMonitorTool.updateRecord(c_iden, SqlMonitorState.COMPLETE.toString());
        } catch (Exception e) {
            logger.error("压缩Sql批量文件出错！" + e.getMessage(), e);
        }
    }
}

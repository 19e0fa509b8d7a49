/*
 * Runs one scheduled pass of a periodic SQL monitoring job. Each pass pulls the SQL statistics
 * JSON from the Druid endpoint at the request's ip:port, renders it as an HTML table into a file
 * tagged with the record id, and then resets those statistics. The instance keeps a run counter
 * across passes, so one object must be scheduled once and reused. On the pass numbered
 * excuteMaxCount - 1 it also zips every HTML file tagged with the id, deletes those files, marks
 * the record COMPLETE and asks SqlMonitorPeriodManager to stop the request's executor.
 */
package com.brabelor.fast.doctor.client.sqlMonitor.period;

import com.brabelor.fast.doctor.support.sqlMonitor.pojo.SqlMonitorRecord;
import com.brabelor.fast.runtime.support.sqlMonitor.util.SqlMonitorTool;
import com.brabelor.framework.api.common.YssConstant;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.sqlMonitor.enums.SqlMonitorState;
import com.brabelor.framework.api.sqlMonitor.enums.SqlMonitorTimeUnit;
import com.brabelor.framework.api.sqlMonitor.pojo.SqlMonitorRequest;
import com.brabelor.framework.api.sqlMonitor.util.DruidUtil;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.tools.ZipTool;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SqlMonitorPeriodThread implements Runnable{

    private final Logger logger = LogManager.getLogger(SqlMonitorPeriodThread.class);

    private SqlMonitorRequest request;

    private String c_iden;

    /**
     * Number of passes already finished, starting at 0; passes run one after another on the
     * executor's single thread.
     */
    private long excuteCount;

    /**
     * Total number of passes planned for the time window, fixed at construction.
     */
    private long excuteMaxCount;

    public SqlMonitorPeriodThread(SqlMonitorRequest request, String id){
        this.request = request;
        this.c_iden = id;
        this.excuteCount = 0;
        this.excuteMaxCount = countExcuteMax(this.request);
    }

    @Override
    public void run() {
        try {
            createSqlMonitorReport(request);
            // Every pass except the last returns here; the finally block still runs and increments
            // the counter.
            if(excuteCount < excuteMaxCount - 1){
                return;
            }
            assembleHtml2Zip();
        }
        catch (Exception ex){
            logger.error("生成sqlMonitor文件出错,当前执行时间为：" + System.currentTimeMillis() + ",执行参数信息为：" + request.toString(), ex);
            return;
        }finally {
            // On the last pass the executor is stopped even if the report or the zip threw, so a
            // failing job still ends at its window instead of repeating.
            if(excuteCount >= excuteMaxCount - 1){
                SqlMonitorPeriodManager.getInstance().stop(request);
            }
            excuteCount ++;
        }
    }

    /**
     * Counts period boundaries from periodBegin to periodEnd inclusive: 10:00 to 11:00 every 15
     * MINUTE gives 3600000 / 900000 + 1 = 5 passes. Integer division drops a partial last period,
     * so 10:00 to 10:50 gives 3000000 / 900000 + 1 = 4 passes. Units other than MINUTE or HOUR
     * count as days.
     */
    private long countExcuteMax(SqlMonitorRequest request){
        long between = request.getPeriodEnd().getTime() - request.getPeriodBegin().getTime();
        if(request.getPeriodUnit() == SqlMonitorTimeUnit.MINUTE){
            return between / ( 60 * 1000 * request.getPeriod()) + 1;
        }
        else if(request.getPeriodUnit() == SqlMonitorTimeUnit.HOUR){
            return between / ( 60 * 60 * 1000 * request.getPeriod()) + 1;
        }
        else if(request.getPeriodUnit() == SqlMonitorTimeUnit.DAY){
            return between / ( 24 * 60 * 60 * 1000 * request.getPeriod()) + 1;
        }else{
           return between / ( 24 * 60 * 60 * 1000 * request.getPeriod()) + 1;
        }
    }

    /**
     * 生成monitor的文件module head begincn page，写入文件中。
     */
    private void createSqlMonitorReport(SqlMonitorRequest request) throws Exception{
        StringBuffer buf = new StringBuffer();
        FileStorePathUtil fileUtil = new FileStorePathUtil("/yss_temp/");
        String path = fileUtil.getFilePath();
        path = PreventInjectionUtility.pathManipulation(path);
        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        }
        Date currentDate = new Date();
        // Each pass gets a new name built from the current time and the record id;
        // assembleHtml2Zip later finds these files by that id.
        String fileName = SqlMonitorTool.getFileNameCodeZip(request,currentDate,this.c_iden);
        String fileAllPath = fileUtil.getFilePath() + "/" + fileName;
        String address = request.getIp()+":"+request.getPort();
        Map<String, Object> sqlBridgeDruidMap  = JsonUtil.toMap(DruidUtil.getJsonDataFromBridgeDruid(address), Object.class);
        // Only the Content entry of the Druid JSON is rendered into the table.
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
        // A failed status update is only logged, so the reset below still runs and the pass still
        // counts as done.
        try {
            SqlMonitorTool.updateRecord(this.c_iden,SqlMonitorState.RUNNING.toString());
        }catch(Exception e){
            logger.error("更新失败："+e.getMessage(),e);
        }
        /**
         * 执行sqlMonitor监控结束，清空桥接druid数据，重置采集工具
         */
        DruidUtil.resetBridgeDruidInfo(address);
    }

    /**
     * 将本任务的所有sql监控html文件压缩成zip文件，压缩包文件名取记录中的文件名称，并更新记录状态
     * @throws Exception
     */
    private void assembleHtml2Zip() throws Exception{
        SqlMonitorRecord record = SqlMonitorTool.queryRecord(this.c_iden);
        String zipFileName = record.getC_FILENAME();
        FileStorePathUtil fileUtil = new FileStorePathUtil("/yss_temp/");
        String path = fileUtil.getFilePath();
        path = PreventInjectionUtility.pathManipulation(path);
        File file = new File(path);
        List<String> prepare2ZipFilesNameList = new ArrayList<>();
        List<File> prepare2ZipFiles = new ArrayList<>();
        // listFiles returns null when the path is not a readable directory, and then an empty file
        // list is passed to the zip step.
        File[] subFiles = file.listFiles();
        if (subFiles != null) {
            for (File subFile : subFiles) {
                if (subFile.getName().contains("@")) {
                    String fileNameIden = subFile.getName().split("@")[1].split("\\.")[0];
                    if (this.c_iden.equalsIgnoreCase(fileNameIden)) {
                        prepare2ZipFilesNameList.add(subFile.getAbsolutePath());
                        prepare2ZipFiles.add(subFile);
                    }
                }
            }
        }
        try {
            ZipTool.Zip(prepare2ZipFilesNameList, fileUtil.getFilePath() + zipFileName);
            for (File fileDelete : prepare2ZipFiles) {
                // A failed delete is retried up to ten more times, with System.gc called before
                // each attempt.
                boolean result = fileDelete.delete();
                int tryCount = 0;
                while (!result && tryCount++ < 10) {
                    System.gc();
                    result = fileDelete.delete();
                }
            }
            // COMPLETE is set only if zipping and the delete loop did not throw; failures here are
            // logged but not rethrown, so run treats the pass as a success.
            SqlMonitorTool.updateRecord(this.c_iden, SqlMonitorState.COMPLETE.toString());
        } catch (Exception e) {
            logger.error("压缩Sql批量文件出错！" + e.getMessage(), e);
        }
    }
}

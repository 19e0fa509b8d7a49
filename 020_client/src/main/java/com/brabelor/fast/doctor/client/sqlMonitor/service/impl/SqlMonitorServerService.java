/*
 * Runs SQL monitor tasks for a node and serves the report files they produce. createSqlMonitorTask
 * first rejects nodes that are neither the current node nor registered. Periodic requests, and
 * transient requests whose start time is still ahead, go to the period manager. Any other
 * transient request is reported at once: Druid statistics are fetched from the node, rendered as
 * an HTML table, written to the temp store and logged as a COMPLETE record. getReport reads a
 * named file back from that store, but only when its real path stays inside the store directory.
 */
package com.brabelor.fast.doctor.client.sqlMonitor.service.impl;

import com.brabelor.fast.doctor.client.sqlMonitor.period.SqlMonitorPeriodManager;
import com.brabelor.fast.runtime.support.sqlMonitor.service.ISqlMonitorServerService;
import com.brabelor.fast.runtime.support.sqlMonitor.util.SqlMonitorTool;
import com.brabelor.framework.api.common.YssConstant;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.distributed.Node;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.sqlMonitor.enums.SqlMonitorState;
import com.brabelor.framework.api.sqlMonitor.enums.SqlMonitorType;
import com.brabelor.framework.api.sqlMonitor.pojo.SqlMonitorRequest;
import com.brabelor.framework.api.sqlMonitor.util.DruidUtil;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;

/**
 * @Description Sql监控任务服务实现类
 */
public class SqlMonitorServerService implements ISqlMonitorServerService {

    private Logger logger = LogManager.getLogger(this.getClass());

    @Override
    public void createSqlMonitorTask(SqlMonitorRequest request, String c_iden) throws Exception {

        // 只读取本节点或注册中心登记的节点的Druid统计
        Node node = new Node(request.getIp(), String.valueOf(request.getPort()));
        // Checking the node before any other step means a rejected request writes no file and no
        // record.
        if (!node.equals(AppContext.getInstance().getCurrentNode()) && !AppContext.getInstance().getAllNodes().containsKey(node)) {
            throw new YssRuntimeException("Sql监控的节点" + node + "不是本节点或已登记的节点");
        }

        // A TRANSIENT request with no start time, or one that has already passed, runs now. Other
        // types always go to the scheduler.
        if (request.getType() == SqlMonitorType.TRANSIENT) {
            if (request.getPeriodBegin() != null && request.getPeriodBegin().getTime() > (new Date()).getTime()) {
                SqlMonitorPeriodManager.getInstance().start(request, c_iden);
            } else {

                StringBuffer buf = new StringBuffer();
                FileStorePathUtil fileUtil = new FileStorePathUtil("/yss_temp/");
                String path = fileUtil.getFilePath();
                path = PreventInjectionUtility.pathManipulation(path);
                File file = new File(path);
                // mkdir creates only the last directory level.
                if (!file.exists()) {
                    file.mkdir();
                }
                // One timestamp feeds both the file name and the inserted record, so both describe
                // the same run.
                Date currentDate = new Date();
                String fileName = SqlMonitorTool.getFileNameHtml(request, currentDate);
                String fileAllPath = fileUtil.getFilePath() + "/" + fileName;

                String address = request.getIp() + ":" + request.getPort();
                // The JSON comes from the node at ip:port. Its Content entry is the row list that
                // becomes the table body.
                Map<String, Object> sqlBridgeDruidMap = JsonUtil
                        .toMap(DruidUtil.getJsonDataFromBridgeDruid(address), Object.class);
                List<HashMap<String, Object>> contentBridge = (List) sqlBridgeDruidMap.get("Content");
                List<String> listHeadCN = new ArrayList<>();
                List<String> listHeadEg = new ArrayList<>();
                // The Chinese list becomes the header row and the English list is passed to the
                // row filler, so both lists are filled here before either is used.
                SqlMonitorTool.setListHeadEgAndCN(listHeadEg, listHeadCN);

                // The pieces are appended in document order: doctype, html, head, body, CSS, table
                // start, header, rows, and then the closing tags in reverse.
                buf.append(SqlMonitorTool.htmlDocType());
                buf.append(SqlMonitorTool.htmlBegin());
                buf.append(SqlMonitorTool.htmlHead());
                buf.append(SqlMonitorTool.htmlBodyBegin());
                buf.append(SqlMonitorTool.tableCSS());

                buf.append(SqlMonitorTool.setTableBegin());
                buf.append(SqlMonitorTool.setTableHeader(listHeadCN));

                buf.append(SqlMonitorTool.fillDruidJson2HtmlFile(contentBridge, request,
                        YssConstant.YSSUCOBRIDGE_MARK, listHeadEg));

                buf.append(SqlMonitorTool.setTableEnd());
                buf.append(SqlMonitorTool.htmlBodyEnd());
                buf.append(SqlMonitorTool.htmlEnd());

                SqlMonitorTool.writeToFile(fileAllPath, buf.toString());

                // The record is inserted only after writeToFile returns, so a failed write leaves
                // no COMPLETE entry.
                SqlMonitorTool.insertRecord(request, currentDate, fileName,
                        SqlMonitorState.COMPLETE.toString());
            }
        } else {
            SqlMonitorPeriodManager.getInstance().start(request, c_iden);
        }
    }

    /**
     * Returns the file's bytes, or null when the resolved path is outside the store or the file
     * does not exist.
     */
    @Override
    public byte[] getReport(String fileName) throws IOException {

        FileStorePathUtil fileUtil = new FileStorePathUtil("/yss_temp/");
        String basePath = fileUtil.getFilePath();
        String path = basePath + fileName;
        path = PreventInjectionUtility.pathManipulation(path);
        File f = new File(path);
        File baseDir = new File(PreventInjectionUtility.pathManipulation(basePath));
        byte[] bFileBytes = null;
        FileInputStream fis = null;
        try {
            // The containment check runs first, so a name such as ../x that escapes the store is
            // treated like a missing file.
            if (isWithinDirectory(baseDir, f) && f.exists()) {
                fis = new FileInputStream(f);
                bFileBytes = IOUtils.toByteArray(fis);
            }
        } catch (IOException e) {
            logger.error("文件流操作失败：" + e.getMessage(), e);
            throw e;
        } finally {
            // closeQuietly accepts null, which covers the case where no stream was opened.
            IOUtils.closeQuietly(fis);
        }

        return bFileBytes;
    }

    /**
     * Canonical paths resolve .. and symbolic links. Adding a trailing separator to the base stops
     * a sibling such as yss_temp2 from matching yss_temp, and the base directory itself does not
     * count as inside.
     */
    private static boolean isWithinDirectory(File baseDir, File file) throws IOException {
        String base = baseDir.getCanonicalPath();
        String target = file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.startsWith(prefix);
    }

}

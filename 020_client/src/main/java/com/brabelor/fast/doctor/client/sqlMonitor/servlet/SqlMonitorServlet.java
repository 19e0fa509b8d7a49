/*
 * Handles HTTP requests for SQL monitoring and routes them by the oper parameter. The values view
 * and downLoad stream a stored report's bytes. CREATE builds a SqlMonitorRequest from the request
 * parameters and hands it to the server service, then answers success. Any other value, or a
 * missing one, answers failed. Each request uses either the writer or the output stream, never
 * both, and whichever was opened is flushed and closed at the end.
 */
package com.brabelor.fast.doctor.client.sqlMonitor.servlet;

import com.brabelor.fast.runtime.support.sqlMonitor.service.ISqlMonitorServerService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.sqlMonitor.enums.SqlMonitorMetric;
import com.brabelor.framework.api.sqlMonitor.enums.SqlMonitorOper;
import com.brabelor.framework.api.sqlMonitor.enums.SqlMonitorTimeUnit;
import com.brabelor.framework.api.sqlMonitor.enums.SqlMonitorType;
import com.brabelor.framework.api.sqlMonitor.pojo.SqlMonitorRequest;
import com.brabelor.framework.api.util.StringUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;

/**
 * @Description Sql监控任务请求处理Servlet
 */
public class SqlMonitorServlet extends HttpServlet {

    private static final long serialVersionUID = 7573968382231205523L;
    private Logger logger = LogManager.getLogger(this.getClass());

    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp)
            throws ServletException, IOException {
        // GET and POST share one handler, so parameters may arrive in the query string or in the
        // form body.
        doPost(req, resp);
    }

    @Override
    protected void doPost(HttpServletRequest req, HttpServletResponse resp)
            throws ServletException, IOException {

        PrintWriter pw = null;
        OutputStream os = null;
        try {
            // oper is compared here without regard to case.
            if (!StringUtil.IsNullOrEmpty(req.getParameter("oper"))) {
                if (req.getParameter("oper").equalsIgnoreCase("view")
                        || req.getParameter("oper").equalsIgnoreCase("downLoad")) {
                    // Only one of the output stream or the writer is obtained per request, because
                    // the servlet API forbids using both on the same response.
                    os = resp.getOutputStream();
                    viewOrDownLoadSqlMonitorFile(req, resp, os);
                } else if (req.getParameter("oper").equalsIgnoreCase("CREATE")) {
                    pw = resp.getWriter();
                    createSqlMonitorTask(req, resp, pw);
                } else {
                    logger.info("Sql监控请求非法操作类型");
                    pw = resp.getWriter();
                    pw.print("failed");
                }
            } else {
                pw = resp.getWriter();
                pw.print("failed");
            }
        } catch (FileNotFoundException e) {
            logger.error("文件未找到：" + e.getMessage(), e);
            // On the view and download path pw is still null, so errors there are only logged and
            // the client gets no failed text.
            if (null != pw) {
                pw.print("failed");
            }
        } catch (IOException e) {
            logger.error("文件流操作失败：" + e.getMessage(), e);
            if (null != pw) {
                pw.print("failed");
            }
        } catch (ParseException e) {
            logger.error("时间解析失败：" + e.getMessage(), e);
            if (null != pw) {
                pw.print("failed");
            }
        } catch (Exception e) {
            logger.error("Sql监控请求异常：" + e.getMessage(), e);
            if (null != pw) {
                pw.print("failed");
            }
        } finally {
            // Flushing before closing pushes out anything still buffered, such as the success or
            // failed text.
            if (null != pw) {
                pw.flush();
                IOUtils.closeQuietly(pw);
            }
            if (null != os) {
                os.flush();
                IOUtils.closeQuietly(os);
            }
        }

    }

    /**
     * Builds the request from the parameters and writes success only after the service call
     * returns without throwing. Any exception reaches doPost, which prints failed.
     */
    private void createSqlMonitorTask(HttpServletRequest req, HttpServletResponse resp, PrintWriter pw)
            throws Exception {

        // A new SimpleDateFormat is created for each call because the class is not thread-safe.
        // Times must match yyyy-MM-dd HH:mm:ss.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ISqlMonitorServerService sqlMonitorServerService = YssServiceFactory.getInstance()
                .createService(ISqlMonitorServerService.class);

        Date periodBegin = null;
        Date periodEnd = null;
        try {
            // A missing periodBegin or periodEnd stays null. A present but badly formed value,
            // including an empty one, throws ParseException.
            if (null != req.getParameter("periodBegin")) {
                periodBegin = dateFormat.parse(req.getParameter("periodBegin"));
            }
            if (null != req.getParameter("periodEnd")) {
                periodEnd = dateFormat.parse(req.getParameter("periodEnd"));
            }
        } catch (ParseException e) {
            logger.error("解析时间失败：" + e.getMessage(), e);
            throw e;
        }

        SqlMonitorRequest sqlMonitorRequest = new SqlMonitorRequest();
        sqlMonitorRequest.setIp(req.getParameter("ip"));
        // Integer.valueOf and the enum valueOf calls throw on a missing or unknown value, so port,
        // metric, oper, period, threshold, top and type are all required.
        sqlMonitorRequest.setPort(Integer.valueOf(req.getParameter("port")));
        sqlMonitorRequest.setMetric(SqlMonitorMetric.valueOf(req.getParameter("metric")));
        sqlMonitorRequest.setOper(SqlMonitorOper.valueOf(req.getParameter("oper")));
        sqlMonitorRequest.setPeriod(Integer.valueOf(req.getParameter("period")));
        sqlMonitorRequest.setPeriodBegin(periodBegin);
        sqlMonitorRequest.setPeriodEnd(periodEnd);

        // 如果 periodUnit 时间没选择 即为空 则不设置此变量
        if (!StringUtil.IsNullOrEmpty(req.getParameter("periodUnit"))) {
            sqlMonitorRequest
                    .setPeriodUnit(SqlMonitorTimeUnit.valueOf(req.getParameter("periodUnit")));
        }

        sqlMonitorRequest.setThreshold(Integer.valueOf(req.getParameter("threshold")));

        // 如果 thresholdUnit 时间没选择 即为空 则不设置此变量
        if (!StringUtil.IsNullOrEmpty(req.getParameter("thresholdUnit"))) {
            sqlMonitorRequest
                    .setThresholdUnit(SqlMonitorTimeUnit.valueOf(req.getParameter("thresholdUnit")));
        }
        sqlMonitorRequest.setTop(Integer.valueOf(req.getParameter("top")));
        sqlMonitorRequest.setType(SqlMonitorType.valueOf(req.getParameter("type")));

        try {
            // This entry point passes an empty string as the second argument.
            sqlMonitorServerService.createSqlMonitorTask(sqlMonitorRequest, "");
        } catch (Exception e) {
            logger.error("创建Sql监控任务失败：" + e.getMessage(), e);
            throw e;

        }
        pw.write("success");

    }

    /**
     * Both view and downLoad send the raw report bytes, and this method sets no content type or
     * header, so the two behave the same here.
     */
    private void viewOrDownLoadSqlMonitorFile(HttpServletRequest req, HttpServletResponse resp,
            OutputStream os) throws Exception {

        ISqlMonitorServerService sqlMonitorServerService = YssServiceFactory.getInstance()
                .createService(ISqlMonitorServerService.class);
        try {
            byte[] report = sqlMonitorServerService.getReport(req.getParameter("fileName"));
            if (null == report) {
                // A null report, meaning the file is missing or outside the store, becomes a 404.
                // doPost still flushes and closes the stream afterwards.
                resp.sendError(HttpServletResponse.SC_NOT_FOUND);
                return;
            }
            os.write(report);

        } catch (IOException e) {
            logger.error("文件操作失败：" + e.getMessage(), e);
            throw e;
        } catch (Exception e) {
            logger.error("预览或下载文件失败：" + e.getMessage(), e);
            throw e;
        }

    }

}

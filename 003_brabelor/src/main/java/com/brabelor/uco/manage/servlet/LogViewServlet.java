package com.brabelor.uco.manage.servlet;

import com.brabelor.framework.api.busoperservice.ILogger;
import com.brabelor.framework.api.distributed.Node;
import com.brabelor.framework.api.distributed.RpcConstants;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;
import com.brabelor.framework.util.YssUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;

/**
 * 业务日志页面独立工程读取数据Servlet
 */
public class LogViewServlet extends HttpServlet {

    private static final long serialVersionUID = 4737293914745905078L;
    /**
     * 日志对象
     */
    private Logger logger = LogManager.getLogger(this.getClass());


    protected void doGet(HttpServletRequest req, HttpServletResponse resp)
            throws ServletException, IOException {

        String pageId = req.getParameter("pageId");
        String ip = req.getParameter("ip");
        String port = req.getParameter("port");
        String fileIp = req.getParameter("fileIp");
        String filePort = req.getParameter("filePort");
        String address = "http://" + ip + ":" + port;

        StringBuffer fileContentBuffer = new StringBuffer();
        String fileContent = "";
        String responseRs = "can`t find,the page is ：";
        // The remote path needs all three conditions; if any one fails, the local file is used.
        if (RpcConstants.RPC_CONFIG.isStartRpc() && !StringUtil.IsNullOrEmpty(fileIp) && !StringUtil.IsNullOrEmpty(filePort)) {
            responseRs = responseRs + fileIp + ":" + filePort + "@" + pageId;
            Node nodeTemp = new Node(fileIp, filePort);
            ILogger loggerSvr = YssServiceFactory.getInstance().createServiceByNode(ILogger.class, nodeTemp);
            FileTrans file = loggerSvr.getLogHtmlFile(pageId);
            // A null file or an empty byte array leaves the buffer empty, which later produces the
            // 404.
            if (file != null && file.getB_FileBytes() != null && file.getB_FileBytes().length != 0) {
                fileContentBuffer.append(IOUtils.toString(file.getB_FileBytes(), "utf-8"));
            }
        } else {
            String filePath = YssUtil.getLogHtmlPath() + pageId + ".html";
            // Collapses the double slash left when the base path ends with / and pageId starts
            // with /.
            filePath=filePath.replaceAll("//","/");
            logger.error("读取业务日志html文件失败,文件路径："+filePath);
            responseRs = responseRs + pageId + ".html";
            filePath = PreventInjectionUtility.pathManipulation(filePath);
            File file = new File(filePath);

            // A missing file is not treated as an error; the empty buffer leads to the 404 below.
            if (file.exists()) {
                // 构造一个BufferedReader类来读取文件
                @SuppressWarnings("resource")
                InputStreamReader read = new InputStreamReader(new FileInputStream(file), "UTF-8");
                BufferedReader bufferedReader = null;
                try {
                    bufferedReader = new BufferedReader(read);
                    String lineTxt = null;
                    String separator = System.getProperty("line.separator");
                    // Lines are rejoined with the platform line separator, so the file's own line
                    // endings are not kept byte for byte.
                    while ((lineTxt = bufferedReader.readLine()) != null) {
                        fileContentBuffer.append(lineTxt).append(separator);
                    }
                } catch (IOException ex) {
                    throw ex;
                } finally {
                    // Closing the InputStreamReader also closes the FileInputStream under it.
                    read.close();
                }
            }
        }
        fileContent = fileContentBuffer.toString().replaceAll("\\$\\{serverUri\\}", address);
        // 设置响应头允许ajax跨域访问
        // 星号表示所有的异域请求都可以接受，
        resp.setHeader("Access-Control-Allow-Origin", "*");
        resp.setHeader("Access-Control-Allow-Methods", "POST, GET, OPTIONS, DELETE");
        resp.setHeader("Access-Control-Max-Age", "3600");
        resp.setHeader("Access-Control-Allow-Headers", "x-requested-with");
        resp.setHeader("Cache-Control", "no-cache");
        resp.setHeader("Pragma", "no-cache");
        resp.setDateHeader("expires", -1);
        resp.setCharacterEncoding("UTF-8");
        // Empty content keeps the not-found message as the body and marks the response 404.
        if (!StringUtil.IsNullOrEmpty(fileContent)) {
            responseRs = fileContent;
        } else {
            resp.setStatus(404);
        }
        // Both the page and the not-found message go through this filter, so what is written is
        // the filter's result, not the raw file.
        responseRs = PreventInjectionUtility.isCrossSiteScript(responseRs);
        resp.getWriter().write(responseRs);
    }

    protected void doPost(HttpServletRequest req, HttpServletResponse resp)
            throws ServletException, IOException {
        doGet(req, resp);
    }

}

/*
 * Servlet that receives gray route settings as a UTF-8 JSON body, turns them into a GrayRouteParam
 * and hands them to the IGrayRouteInfoService obtained from YssServiceFactory. GET and POST behave
 * the same. The reply is plain text: "success", or a failure message followed by the cause.
 */
package com.brabelor.fast.runtime.grayRoute;

import com.brabelor.fast.runtime.support.grayRoute.IGrayRouteInfoService;
import com.brabelor.framework.api.distributed.GrayRouteParam;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.SysUtil;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;

public class GrayRouteServlet extends HttpServlet {

    private static final Logger logger = LogManager.getLogger(GrayRouteServlet.class);
    private static final long serialVersionUID = 1L;

    @Override
    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException{
        // POST is routed to doGet, so both methods read the settings from the request body.
        doGet(req,resp);
    }

    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException{
        // The writer is taken before the try block, so the success reply and the error reply both
        // go through it.
        PrintWriter pw=resp.getWriter();
        try {
            byte[] data = SysUtil.getBytesFromClient(req);
            String dataJson = IOUtils.toString(data, "utf-8");
            // A blank body is rejected before JSON parsing is attempted.
            if (StringUtils.isBlank(dataJson)) {
                throw new YssRuntimeException("灰度路由参数信息错误，为空!");
            }
            GrayRouteParam grayRouteParam = JsonUtil.toBean(dataJson, GrayRouteParam.class);
            if (null == grayRouteParam) {
                throw new YssRuntimeException("灰度路由参数信息错误，为" + dataJson);
            }
            IGrayRouteInfoService grayRouteInfoService = YssServiceFactory.getInstance().createService(IGrayRouteInfoService.class);
            grayRouteInfoService.saveGrayInfo(grayRouteParam);
            pw.write("success");
            pw.flush();
        }catch (Throwable ex){
            logger.error("灰度路由信息保存失败，原因为："+ex.getMessage(),ex);
            pw.print("灰度路由信息保存失败，原因为："+ex.getMessage());
            pw.flush();
        }
    }
}

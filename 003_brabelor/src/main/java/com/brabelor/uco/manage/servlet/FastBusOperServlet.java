/*
 * Receives a business-operation request body, routes it to a dispatcher or to BusOperControl, and
 * writes the result back. doGet picks one of two input formats. A body containing both "FUN=" and
 * "DATA=" is split by getParaMap, and its DATA value goes as JSON to the fast dispatcher. Any
 * other body is converted by ClientDataTransferServerData and goes to the general dispatcher. In
 * both branches the dispatcher runs first and its flags decide whether its result, an OSGi
 * dispatch of the full body, or a locally computed and compressed result is returned. Failures
 * become a compressed JSON error response marked with the A401 header.
 */
package com.brabelor.uco.manage.servlet;

import com.brabelor.busoper.BusiOperServiceDispatcher;
import com.brabelor.busoper.control.BusOperControl;
import com.brabelor.fast.runtime.dispatcher.FastBusiOperServiceDispatcher;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.exception.pojo.TransferErrorMessage;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.servlet.pojo.TransStructure;
import com.brabelor.framework.api.servlet.util.ClientDataTransferServerData;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.SysUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.exception.ExceptionSupport;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 将业务的操作提取出来成为独立的servlet，返回结果支持压缩。
 */
public class FastBusOperServlet extends HttpServlet {
    private static final long serialVersionUID = 1L;

    @Override
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        String clientStr = "";
        PrintWriter pw = null;
        String retInfo = "";
        request.setCharacterEncoding("UTF-8");
        response.setCharacterEncoding("UTF-8");
        response.setContentType("text/html;charset=UTF-8");
        StringBuffer buflog = new StringBuffer();
        buflog.append("->进入OperServlet").append(" ");
        try {
            pw = response.getWriter();
            clientStr = SysUtil.getBytesStringFromClient(request);
            // Both markers only need to occur somewhere in the body, e.g. "FUN=q&DATA={...}" takes
            // this branch.
            if (clientStr.contains("FUN=") && clientStr.contains("DATA=")){
                HashMap<String, String> paraStrMap = this.getParaMap(clientStr);
                String data = paraStrMap.get("DATA");
                // The structure is parsed up front but only used if neither dispatch path handles
                // the request.
                TransStructure transStruct = JsonUtil.toBean(data, TransStructure.class);
                FastBusiOperServiceDispatcher dispatcher = new FastBusiOperServiceDispatcher();
                // dispatch must run before the flags are read, since it is the call that sets
                // osgiDispatched and dispatched.
                retInfo = dispatcher.dispatch(data);
                if (!dispatcher.osgiDispatched()) {
                    if (!dispatcher.dispatched()) {
                        // Only the local fallback result is compressed here; dispatcher results
                        // are returned as the dispatcher produced them.
                        retInfo = new BusOperControl().doOper(transStruct);
                        retInfo = StringUtil.compress(retInfo);
                    }
                } else {
                    // The OSGi path receives the whole body, not just the DATA value.
                    retInfo = dispatcher.executeOSGIDispatch(clientStr);// 解析输入，如果是OSGIDIspatch方式进入
                }

            } else {
                ClientDataTransferServerData transfer = new ClientDataTransferServerData();
                TransStructure transStruct = transfer.getTransStructureObj(clientStr);
                BusiOperServiceDispatcher dispatcher = new BusiOperServiceDispatcher();
                retInfo = dispatcher.dispatch(clientStr);
                if (!dispatcher.osgiDispatched()) {
                    if (!dispatcher.dispatched()) {
                        retInfo = new BusOperControl().doOper(transStruct);
                        retInfo = StringUtil.compress(retInfo);
                    }
                } else {
                    retInfo = dispatcher.executeOSGIDispatch(clientStr);// 解析输入，如果是OSGIDIspatch方式进入
                }
            }

            // Every successful result, compressed or not, goes through the script filter before
            // writing.
            retInfo = PreventInjectionUtility.isCrossSiteScript(retInfo);
            pw.write(retInfo);
            pw.flush();
            pw.close();
        } catch (Exception ex) {
            // The A401 header tells the client the body is an error message; the status code is
            // left unchanged.
            response.setHeader("A401", "error");
            // 取得真实的异常信息！
            Exception unreflectedEx = YssException.getUnReflectException(ex);
            TransferErrorMessage transErrorMess = null;
            String jsonMess = "";
            // Runtime exceptions of this type already carry a message list and stack; any other
            // exception is wrapped into a one-message list and logged here, so only those are
            // logged by this servlet.
            if (unreflectedEx instanceof YssRuntimeException) {
                StackTraceElement[] stackTraces = ((YssRuntimeException) unreflectedEx).getStackTraces();
                List<String> messList = ((YssRuntimeException) unreflectedEx).getMessages();
                transErrorMess = new TransferErrorMessage();
                transErrorMess.setStacks(stackTraces);
                transErrorMess.setMessagesLink(messList);
            } else {
                transErrorMess = new TransferErrorMessage();
                // 把异常信息添加进入!
                List<String> list = new ArrayList<String>();
                list.add(ExceptionSupport.getDetailMessage(unreflectedEx));
                transErrorMess.setMessagesLink(list);
                transErrorMess.setStacks(unreflectedEx.getStackTrace());
                // 打印错误
                Logger logger = LogManager.getLogger(this.getClass());
                logger.log(ExceptionSupport.getDetailMessage(unreflectedEx));
            }
            jsonMess = JsonUtil.toString(transErrorMess);
            // pw is null when getWriter itself failed; then only the header is set and no body is
            // written.
            if (pw != null) {

                // The error JSON is compressed like the local results, so the client can decode
                // both the same way.
                pw.write(StringUtil.compress(jsonMess));
                pw.flush();
                pw.close();
            }
        }
    }

    @Override
    public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        this.doGet(request, response);
    }

    public void destroy() {

    }

    /**
     * Delimiters for the query-like body; toString returns the raw character, which is then used
     * as a split pattern.
     */
    private enum RequestParameterSlashChara {
        Begin("?"), MidInParamters("&"), equal("=");
        private String value;

        private RequestParameterSlashChara(String value) {
            this.value = value;
        }

        public String toString() {
            return value.toString();
        }
    }

    /**
     * Splits on "&" and each pair on the first "=" (a pair without "=" gets an empty value; a
     * repeated key keeps its last value). At the first pair containing "DATA=", the value becomes
     * everything after the first "DATA=" in the whole body and parsing stops, so "&" and "="
     * inside the JSON survive. Example: "FUN=save&DATA={"a":"b&c"}" gives FUN=save and
     * DATA={"a":"b&c"}.
     */
    private HashMap<String, String> getParaMap(String clientStr) {
        HashMap<String, String> paraMap = new HashMap<String, String>();
        String[] paraKeyValueStrings = null;
        String[] paraContent = null;
        paraKeyValueStrings = clientStr.split(RequestParameterSlashChara.MidInParamters.toString());
        for (String paraKeyValuePair : paraKeyValueStrings) {
            if (paraKeyValuePair.contains("DATA=")) {
                String dataValue = clientStr.substring(clientStr.indexOf("DATA=") + "DATA=".length());
                paraMap.put("DATA", dataValue);
                break;
            } else {
                paraContent = paraKeyValuePair.split(RequestParameterSlashChara.equal.toString(), 2);
                paraMap.put(paraContent[0], paraContent.length > 1 ? paraContent[1] : "");
            }
        }
        return paraMap;
    }

    /**
     * 创建线程变量
     */
    private void createThreadContext(HttpServletRequest request) {
        // Without a logininfo header the current context is left untouched; with one, the parsed
        // log info and the request are stored on the thread's AppContext.
        String json = request.getHeader("logininfo");
        if (json == null) {
            return;
        }
        LoggingInfo logInfo = JsonUtil.toBean(json, LoggingInfo.class);
        if (logInfo != null) {
            AppContext context = (AppContext) ContextFactory.getContext();
            context.setLocalLogInfo(logInfo);
            context.setRequest(request);
        }
    }
}

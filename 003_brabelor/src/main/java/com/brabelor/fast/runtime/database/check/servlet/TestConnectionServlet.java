/*
 * Servlet endpoint for the client's connection test. It reads the request body, parses it into a
 * TransStructure, and passes the first two parameter values as user code and dynamic id to
 * IConnectTest.connectTest. The returned string is wrapped into TransDataObj JSON and written
 * compressed. Any failure instead sets header A401 to error and writes a compressed JSON
 * TransferErrorMessage; the client has to decompress either body.
 */
package com.brabelor.fast.runtime.database.check.servlet;

import com.brabelor.fast.runtime.support.database.check.service.IConnectTest;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.InterceptorRes;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.exception.pojo.TransferErrorMessage;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.servlet.pojo.TransDataObj;
import com.brabelor.framework.api.servlet.pojo.TransParas;
import com.brabelor.framework.api.servlet.pojo.TransStructure;
import com.brabelor.framework.api.servlet.util.ClientDataTransferServerData;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.SysUtil;
import com.brabelor.framework.exception.ExceptionSupport;
import com.brabelor.mvc.pojo.sysinit.HeadKey;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class TestConnectionServlet extends HttpServlet {
    private static final long serialVersionUID = 1L;

    private String dispatchClass = null;

    @Override
    public void init(ServletConfig config) throws ServletException {
        this.dispatchClass = config.getInitParameter("dispatchclass");
    }

    /**
     * 处理连接测试请求
     */
    public void doGet(HttpServletRequest request,
                      HttpServletResponse response) throws ServletException, IOException {
        String retInfo = "";
        PrintWriter pw = null;
        // Response encoding and content type must be set before getWriter for the charset to apply
        // to the writer.
        request.setCharacterEncoding("UTF-8");
        response.setCharacterEncoding("UTF-8");
        response.setContentType("text/html;charset=UTF-8");
        String clientStr = "";
        try {
            clientStr = SysUtil.getBytesStringFromClient(request);
            ClientDataTransferServerData transfer = new ClientDataTransferServerData();
            TransStructure transStruct = transfer.getTransStructureObj(clientStr);
            pw = response.getWriter();
            IConnectTest service =YssServiceFactory.getInstance().createService(IConnectTest.class);
            // Parameter order is fixed: index 0 is the user code and index 1 the dynamic id.
            // String.valueOf turns a null value into the text null.
            retInfo = service.connectTest(String.valueOf(transStruct.getParaList().get(0).getParaValue()),
                    String.valueOf(transStruct.getParaList().get(1).getParaValue()));
            // Example: the service's success string becomes the retValue of a QueryRes, then a
            // TransDataObj serialized to JSON, then compressed.
            retInfo = StringUtil.compress(this.getReturnValueStr(retInfo)); // 客户端需要解压缩此数据
            pw.write(retInfo);
            pw.flush();
            pw.close();
        }catch (Exception ex) {
            // Marks the response as an error; the body below is a TransferErrorMessage rather than
            // a TransDataObj.
            response.setHeader("A401", "error");
            Exception ex1 = YssException.getUnReflectException(ex);  // 获取有意义的内部异常
            TransferErrorMessage transErrorMess = new TransferErrorMessage ();
            String jsonMess = "";
            // A YssRuntimeException carries its own stacks and message list and isn't logged here.
            // Any other exception gets one detail message, its own stack, and a log entry.
            if(ex1 instanceof YssRuntimeException) {
                StackTraceElement stackTraces[] = ((YssRuntimeException) ex1).getStackTraces();
                List<String> messList = ((YssRuntimeException) ex1).getMessages();
                transErrorMess.setStacks(stackTraces);  // 设定Exception栈
                transErrorMess.setMessagesLink(messList); // 设定个性化异常抛出信息
            } else {
                List<String> list = new ArrayList<String>();
                list.add(ExceptionSupport.getDetailMessage(ex1));
                transErrorMess.setMessagesLink(list);  // 设定异常抛出信息
                transErrorMess.setStacks((ex1.getStackTrace())); // 设定Exception栈
                Logger logger = LogManager.getLogger(this.getClass());
                logger.log(ExceptionSupport.getDetailMessage(ex1));  // 此处记录全部堆栈信息
            }
            jsonMess = JsonUtil.toString(transErrorMess);
            // pw is still null when the failure happened before getWriter, for example while
            // reading or parsing the request. In that case only the header is sent, with an empty
            // body.
            if(pw != null) {
                pw.write(StringUtil.compress(jsonMess));  // 压缩异常信息
                pw.flush();
                pw.close();
            }
        }
    }

    /**
     * 转交doGet处理
     */
    public void doPost(HttpServletRequest request,
                       HttpServletResponse response) throws ServletException, IOException {
        // POST shares the GET path, so both methods accept the same body format.
        this.doGet(request, response);
    }

    public void destroy() {
    }

    /**
     * 返回值为JSON格式
     *
     * @param returnObject
     * @return
     */
    private String getReturnValueStr(Object returnObject) {
        String retStr = "";
        QueryRes resObj = new QueryRes();
        TransDataObj transObj = new TransDataObj();
        // This compares exact classes, so a subclass of QueryRes or InterceptorRes falls to the
        // last branch and is stored whole as the return value. returnObject must not be null.
        if (QueryRes.class == returnObject.getClass()) {
            resObj = (QueryRes)returnObject;
        } else if (InterceptorRes.class == returnObject.getClass()) {
            // An interceptor result is reduced to a data-check fault string built from its exec
            // message.
            resObj.setRetValue(this.getIncErrInfo((InterceptorRes)returnObject));
        } else {
            resObj.setRetValue(returnObject);
        }
        this.setQueryResToTransDataObj(resObj, transObj);
        retStr = JsonUtil.toString(transObj);
        return retStr;
    }

    /**
     * InterceptorRes的内容专门生成数据检查错误的返回值
     *
     * @param incRes
     * @return
     */
    private String getIncErrInfo(InterceptorRes incRes) {
        // Copies the exec message through a buffer and hands it to
        // ReturnInfoGenerator.getDataCheckFaultStr with an empty first argument, clearing the
        // buffer afterwards.
        StringBuffer buf = new StringBuffer();
        String retStr = "";
        buf.append(incRes.getExecMessage());
        retStr = buf.toString();
        retStr = ReturnInfoGenerator.getDataCheckFaultStr("", retStr);
        StringUtil.clearStringBuffer(buf);
        return retStr;
    }

    /**
     * QueryRes 转化为 TransDataObj
     *
     * @param res
     * @param transObj
     */
    private TransDataObj setQueryResToTransDataObj(QueryRes res, TransDataObj transObj) {
        // Each null part stays an empty string rather than JSON null, so every TransDataObj string
        // field is set. List class, menu id and oper result are copied without conversion.
        String dataListStr = "";
        String headKeyListStr = "";
        String pageStr = "";
        String retValueStr = "";
        String showConvertAssembleStr = "";
        List<BasePojo> dataList = res.getDataList();
        if (dataList != null) {
            dataListStr = JsonUtil.toString(dataList);
        }
        List<HeadKey> headKeyList = res.getHeadKeyList();
        if (headKeyList != null) {
            headKeyListStr = JsonUtil.toString(headKeyList);
        }
        PageInation page = res.getPage();
        if (page != null) {
            pageStr = JsonUtil.toString(page);
        }
        Object retValueObj = res.getRetValue();
        if (retValueObj != null) {
            // Values that SysUtil.isBaseType accepts become plain text via String.valueOf;
            // anything else becomes JSON.
            if (SysUtil.isBaseType(retValueObj.getClass())) {
                retValueStr = String.valueOf(retValueObj);
            } else {
                retValueStr = JsonUtil.toString(retValueObj);
            }
        }
        HashMap<String, HashMap<String, String>> showConvertAssemble = res.getShowConvertAssemble();
        if (showConvertAssemble != null) {
            showConvertAssembleStr = JsonUtil.toString(showConvertAssemble);
        }
        transObj.setDataList(dataListStr);
        transObj.setHeadKeyList(headKeyListStr);
        transObj.setListDataClass(res.getListDataClass());
        transObj.setMenuId(res.getMenuId());
        transObj.setOperRes(res.getOperRes());
        transObj.setPage(pageStr);
        transObj.setRetValue(retValueStr);
        transObj.setShowConvertAssemble(showConvertAssembleStr);
        // The same transObj that was passed in is filled and returned; getReturnValueStr ignores
        // this return and uses its own reference.
        return transObj;
    }
}

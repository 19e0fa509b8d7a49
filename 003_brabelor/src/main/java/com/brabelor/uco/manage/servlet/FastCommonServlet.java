/*
 * Generic entry servlet that hands the request body to an application dispatcher class named by
 * the "dispatchclass" init parameter, and falls back to BaseControl when there is no dispatcher or
 * the dispatcher handled nothing. Errors become a compressed JSON TransferErrorMessage under the
 * A401 header. When the error has at least one message, the first one is prefixed with a note
 * saying whether the remote, OSGi or local path was taken.
 */
package com.brabelor.uco.manage.servlet;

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
import com.brabelor.framework.exception.ExceptionSupport;
import com.brabelor.mvc.controls.BaseControl;
import com.brabelor.mvc.servlet.IApplicationDispatcher;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FastCommonServlet extends HttpServlet {
    
    private Logger logger = LogManager.getLogger(this.getClass());
    private static final long serialVersionUID = 2L;
    /**
     * Stays null when the init parameter is absent, and then every request goes straight to
     * BaseControl.
     */
    private String dispatchClass = null;

    private static String INVOKE_OSGI_MSG = "调用方式：OSGI服务;";
    private static String INVOKE_LOCAL_MSG = "调用方式：本地Platform服务;";
    private static String INVOKE_REMOTE_MSG = "调用方式：外部系统服务;";

    @Override
    public void init(ServletConfig config) throws ServletException {
        this.dispatchClass = config.getInitParameter("dispatchclass");
    }

    @Override
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
	String clientStr = "";
	String retInfo = "";
	PrintWriter pw = null;
	
	request.setCharacterEncoding("UTF-8");
	response.setCharacterEncoding("UTF-8");
	response.setContentType("text/html;charset=UTF-8");
	IApplicationDispatcher dispatcher = null;
	try {
	    pw = response.getWriter();
	    clientStr = SysUtil.getBytesStringFromClient(request);
	    ClientDataTransferServerData transfer = new ClientDataTransferServerData();
	    TransStructure transStruct = transfer.getTransStructureObj(clientStr);
	    try{
		if(this.dispatchClass != null){
		    // A new dispatcher is created by reflection on each request, which requires a public
		    // no-argument constructor.
		    Object obj = Class.forName(this.dispatchClass).newInstance();
		    if(!(obj instanceof IApplicationDispatcher)){
			throw new ServletException("应用转发器必须实现com.yss.mvc.servlet.IApplicationDispatcher接口。");
		    }
		    dispatcher = (IApplicationDispatcher)obj;
		}
	    }catch(Exception e){
		 this.logger.log("应用转发失败：",e);
	    }
	    if(dispatcher != null){
		retInfo = dispatcher.dispatch(clientStr);
		// The local fallback runs only when the dispatcher handled the request neither remotely
		// nor through OSGi; its result is then compressed.
		if (!dispatcher.osgiDispatched() && !dispatcher.dispatched()){
		    retInfo = new BaseControl().doOper(transStruct);
		    retInfo = StringUtil.compress(retInfo);
		}		
	    }else{
		    retInfo = new BaseControl().doOper(transStruct);
		    retInfo = StringUtil.compress(retInfo);
	    }
	    
	    pw.write(retInfo);
	    pw.flush();
	    pw.close();
	} catch (Exception ex) {
	    response.setHeader("A401", "error");
	    // 取得真实的异常信息！
	    Exception unreflectedEx = YssException.getUnReflectException(ex);
	    TransferErrorMessage transErrorMess = null;
	    String jsonMess = "";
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
	    if(transErrorMess.getMessagesLink() != null && transErrorMess.getMessagesLink().size() > 0) {// 增加调用方式信息!
		// dispatched is checked before osgiDispatched, so a remote dispatch wins if both flags are
		// set; with no dispatcher the call is labelled local.
		if(dispatcher != null){
		    if (dispatcher.dispatched()){
			this.addExtraInvokeMsg(transErrorMess, INVOKE_REMOTE_MSG);
		    }else{
			if (dispatcher.osgiDispatched()){
			    this.addExtraInvokeMsg(transErrorMess, INVOKE_OSGI_MSG);
			}else {
			    this.addExtraInvokeMsg(transErrorMess, INVOKE_LOCAL_MSG);
			}
		    }
		}else {
		    this.addExtraInvokeMsg(transErrorMess, INVOKE_LOCAL_MSG);
		}
	    }
	    jsonMess = JsonUtil.toString(transErrorMess);
	    if (pw != null) {

		pw.write(StringUtil.compress(jsonMess));
		pw.flush();
		pw.close();
	    }
	}
    }

    /**
     * Replaces the first message with one that has the invocation note inserted by
     * insertMsgDetailHeder; other messages are unchanged, and a null or empty list is left as is.
     */
    private void addExtraInvokeMsg(TransferErrorMessage transErrorMess,String invokeMsg){
	if(transErrorMess.getMessagesLink() != null && transErrorMess.getMessagesLink().size() > 0){
	    transErrorMess.getMessagesLink().set(0,
		    ExceptionSupport.insertMsgDetailHeder(transErrorMess.getMessagesLink().get(0), invokeMsg));
	}
    }
    @Override
    public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
	this.doGet(request, response);
    }

    @Override
    public void destroy() {

    }
}

/*
 * Answers data-service requests that may already have been converted internally, and POST requests
 * reach this override through the inherited doPost. A body containing FUN= and DATA= is parsed
 * with the inherited getParaMap. A serviceExecute call is then either forwarded to the bridge
 * through executeOSGIDispatch or invoked by reflection on the local service. Any other body
 * becomes a TransStructure, which FastDataServiceDispatcher gets first, with DataServiceControl as
 * the fallback. isInvokeOSGI picks the bridge route from the owning application's web content, and
 * the private getServiceMap resolves service ids.
 */
package com.brabelor.uco.manage.servlet;

import com.brabelor.dataservice.engine.DataServiceControl;
import com.brabelor.fast.runtime.dispatcher.FastDataServiceDispatcher;
import com.brabelor.framework.api.common.YssConstant;
import com.brabelor.framework.api.common.pi.IApplication;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.exception.pojo.TransferErrorMessage;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.biz.IService;
import com.brabelor.framework.api.mvc.control.ControlException;
import com.brabelor.framework.api.service.ServiceMap;
import com.brabelor.framework.api.servlet.pojo.TransStructure;
import com.brabelor.framework.api.servlet.util.ClientDataTransferServerData;
import com.brabelor.framework.api.servlet.util.MethodExecuteUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.SysUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.exception.ExceptionSupport;
import com.brabelor.framework.log.runtime.WriteLog;
import com.brabelor.mvc.service.ServiceInstance;

import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/***
 * 
 * 支持内转后的请求
 *
 */
public class FastDataServiceForPlatformServlet extends
		FastDataServiceServlet {
	private static final long serialVersionUID = 3943243563649835117L;

	@Override
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		String clientStr = "";
		String retInfo = "";
		PrintWriter pw = null;
		// The encodings are set before getWriter is called, because the servlet API fixes the
		// writer's charset when the writer is first obtained.
		request.setCharacterEncoding("UTF-8");
		response.setCharacterEncoding("UTF-8");
		response.setContentType("text/html;charset=UTF-8");
		HashMap<String, String> paraStrMap = null;
		StringBuffer buflog = new StringBuffer();
		buflog.append("->进入DataServiceServlet").append(" ");
		try {
			buflog.append("执行内部Service");
			WriteLog.newInstance().startLog();
			pw = response.getWriter();
			// The raw body picks the route: a FUN=...&DATA=... form string takes the first branch,
			// and anything else is treated as a serialized transfer structure.
			clientStr = SysUtil.getBytesStringFromClient(request);
			if (clientStr.contains("FUN=")
					&& clientStr.contains("DATA=")) {
				buflog.append("执行内转后的Service");
				WriteLog.newInstance().startLog();
				paraStrMap = this.getParaMap(clientStr);
				String fun = paraStrMap.get("FUN");
				if (fun != null && !"".equalsIgnoreCase(fun)) {
					// Unlike the base class, this match is case-sensitive. Any other FUN value
					// leaves retInfo empty, and that empty string is still compressed below.
					if ("serviceExecute".equals(fun)) {
						String data = paraStrMap.get("DATA");
						TransStructure transStructure = JsonUtil.toBean(data,
								TransStructure.class);

						String className = transStructure.getClassName();
						// Services whose application carries the bridge mark are forwarded with
						// the whole raw body. executeOSGIDispatch returns the result uncompressed,
						// and it is compressed again at the end of this branch.
						if (isInvokeOSGI(className, transStructure)) {
							retInfo = executeOSGIDispatch(clientStr);
						} else {
							IService service = (IService)ServiceInstance.getInstance(className);
							ServiceMap serviceMap = this.getServiceMap(className, transStructure.getServiceType());

							Method[] methods = serviceMap.loadMethods();
							// The method is chosen from those registered for the service map, and
							// the arguments are built from the same transfer structure's parameter
							// list, so both must describe one signature.
							Method method = MethodExecuteUtil.getInvoiceMethod(methods, transStructure);
							Object[] methodArgs = MethodExecuteUtil.getMethodArgs(transStructure.getParaList(), method, transStructure);
							Object returnVlaue = method.invoke(service, methodArgs);

							// A void method leaves retInfo as the empty string, which is what the
							// client receives after compression.
							if (!(method.getReturnType().getName()).equalsIgnoreCase("void"))
								retInfo = JsonUtil.toString(returnVlaue);
						}
					}
				}
				retInfo = StringUtil.compress(retInfo);
			} else {
				buflog.append("执行Servlet的内转");
				ClientDataTransferServerData transfer = new ClientDataTransferServerData();
				TransStructure transStruct = transfer.getTransStructureObj(clientStr);
				FastDataServiceDispatcher dispatcher = new FastDataServiceDispatcher();
				// When the dispatcher handles the request, its result is written exactly as
				// returned. Only the DataServiceControl fallback result is compressed here.
				retInfo = dispatcher.dispatch(transStruct, clientStr);
				if (!dispatcher.dispatched()) {
					retInfo = new DataServiceControl().doOper(transStruct);
					retInfo = StringUtil.compress(retInfo);
				}
			}
			pw.write(retInfo);
			pw.flush();
			pw.close();
		} catch (Exception ex) {
			// The exception goes through getUnReflectException twice before its type is checked.
			// The A401 header set to error tells the client that the body is an error message.
			Exception ex1 = YssException.getUnReflectException(ex);
			response.setHeader("A401", "error");
			ex1 = YssException.getUnReflectException(ex1);
			TransferErrorMessage transErrorMess = new TransferErrorMessage();
			String jsonMess = "";
			// Framework runtime exceptions supply their own stacks and message list. Any other
			// exception gets a single detail message and its own stack trace, and only that case
			// is logged.
			if (ex1 instanceof YssRuntimeException) {
				StackTraceElement[] stackTraces = ((YssRuntimeException) ex1)
						.getStackTraces();
				List<String> messList = ((YssRuntimeException) ex1)
						.getMessages();
				transErrorMess.setStacks(stackTraces);
				transErrorMess.setMessagesLink(messList);
			} else {
				List<String> list = new ArrayList<String>();
				list.add(ExceptionSupport.getDetailMessage(ex1));
				transErrorMess.setMessagesLink(list);
				transErrorMess.setStacks(ex1.getStackTrace());
				Logger logger = LogManager.getLogger(this.getClass());
				logger.log(ex1.getMessage());
			}
			jsonMess = JsonUtil.toString(transErrorMess);
			// If getWriter itself failed, no body is written and the client sees only the error
			// header.
			if (pw != null) {
				pw.write(StringUtil.compress(jsonMess));
				pw.flush();
				pw.close();
			}
		}
	}

	/**
	 * 检查是否要使用OSGI的调用机制
	 * 
	 * @param serviceTag
	 * @return
	 * @throws Exception
	 */
	public boolean isInvokeOSGI(String serviceTag) throws Exception {
		// Looks in the full service map, then the plain one, and throws ControlException if
		// neither has the id. It returns true only when the matching application's web content
		// equals the bridge mark.
		boolean isOSGIContainer = false;
		ServiceMap serviceMap = null;

		serviceMap = AppContext.getInstance().getFullServiceMap(serviceTag);
		if (serviceMap == null) {
			serviceMap = AppContext.getInstance().getServiceMap(serviceTag);
		}

		Logger logger = LogManager.getLogger(this.getClass());
		if (null == serviceMap) {
			String message = "找不到服务" + serviceTag
					+ ",请检查服务配置文件serviceMap.xml.";
			logger.log(message);
			throw new ControlException(message);
		}

		IApplication app = serviceMap.getApp();
		List<IApplication> appList = ContextFactory.getContext().getApps();
		// Application codes are compared ignoring case, and the loop stops at the first match, so
		// later applications with the same code are never checked.
		for (IApplication iapp : appList) {
			if (iapp.getAppCode().equalsIgnoreCase(app.getAppCode())) {
				if (YssConstant.YSSUCOBRIDGE_MARK.equals(iapp.getWebContent())) {
					isOSGIContainer = true;
				}
				break;
			}
		}
		return isOSGIContainer;
	}
	/**
	 * 检查是否要使用OSGI的调用机制
	 * 
	 * @param serviceTag
	 * @return
	 * @throws Exception
	 */
	public boolean isInvokeOSGI(String serviceTag,TransStructure ts) throws Exception {
		boolean isOSGIContainer = false;
		Logger logger = LogManager.getLogger(this.getClass());
		// This overload resolves through getServiceMap, so it honours the NEW_SVC service type and
		// the short-name fallback that the one-argument form lacks.
		ServiceMap serviceMap = this.getServiceMap(serviceTag, ts.getServiceType());

		if (null == serviceMap) {
			String message = "找不到服务" + serviceTag
					+ ",请检查服务配置文件serviceMap.xml.";
			logger.log(message);
			throw new ControlException(message);
		}

		IApplication app = serviceMap.getApp();
		List<IApplication> appList = ContextFactory.getContext().getApps();
		for (IApplication iapp : appList) {
			if (iapp.getAppCode().equalsIgnoreCase(app.getAppCode())) {
				if (YssConstant.YSSUCOBRIDGE_MARK.equals(iapp.getWebContent())) {
					isOSGIContainer = true;
				}
				break;
			}
		}
		return isOSGIContainer;
	}
	/**
	 * Lookup order is the NEW_SVC map (only when svcType says so, ignoring case), then the full
	 * map, then the plain map, then the plain map with the part after the last dot. For example,
	 * com.a.OrderService falls back to OrderService. Returns null if every lookup fails.
	 */
	private ServiceMap getServiceMap(String serviceId,String svcType){
		AppContext context = AppContext.getInstance();
		ServiceMap serviceMap = null;
		if("NEW_SVC".equalsIgnoreCase(svcType))
			serviceMap = context.getNewServiceMap(serviceId);
		if(serviceMap==null)
			serviceMap = context.getFullServiceMap(serviceId);
		if(serviceMap==null)
			serviceMap = context.getServiceMap(serviceId);
		if (serviceMap==null&&serviceId.contains(".")) {
			String simpleId = serviceId.substring(serviceId.lastIndexOf(".")+1);
			serviceMap = context.getServiceMap(simpleId);
		}
		return serviceMap;
	}
}

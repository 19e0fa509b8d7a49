/*
 * Receives data-service calls over HTTP and answers with a compressed string, and doPost sends
 * every call through the same doGet. A FUN=serviceExecute request carries a JSON DATA structure
 * naming a service method, which is then invoked by reflection. That pair is read from request
 * parameters when the body is empty, or from the body through getParaMap. Any other body is a
 * serialized transfer structure processed by DataServiceControl. Failures produce an A401 header
 * and a compressed JSON error message. rebuildData and executeOSGIDispatch turn a FUN/DATA string
 * into TransferStruct JSON for ApplicationManageServlet, while getTransStructureObj builds a
 * TransStructure from such JSON.
 */
package com.brabelor.uco.manage.servlet;

import com.brabelor.dataservice.engine.DataServiceControl;
import com.brabelor.framework.api.bundle.BundleContextWrapper;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.exception.pojo.TransferErrorMessage;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.biz.IService;
import com.brabelor.framework.api.mvc.control.ControlException;
import com.brabelor.framework.api.service.ServiceMap;
import com.brabelor.framework.api.servlet.pojo.TransParas;
import com.brabelor.framework.api.servlet.pojo.TransStructure;
import com.brabelor.framework.api.servlet.pojo.TransferStruct;
import com.brabelor.framework.api.servlet.util.ClientDataTransferServerData;
import com.brabelor.framework.api.servlet.util.MethodExecuteUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.SysUtil;
import com.brabelor.framework.exception.ExceptionSupport;
import com.brabelor.mvc.pojo.PojoLoader;
import com.brabelor.mvc.pojo.sysinit.ClientParaMapDtl;
import com.brabelor.mvc.service.ServiceInstance;

import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 快速开发平台服务类处理
 * 
 */
public class FastDataServiceServlet extends HttpServlet 
{
	private static final long serialVersionUID = 1L;

	// 支持的REQUEST参数分割标志字符
	protected enum RequestParameterSlashChara {
		Begin("?"), MidInParamters("&"), equal("=");
		private String value;

		private RequestParameterSlashChara(String value) {
			this.value = value;
		}

		public String toString() {
			return value.toString();
		}
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		String clientStr = "";// 接收客户端发来的数据
		String retInfo = "";
		PrintWriter pw = null;
		request.setCharacterEncoding("UTF-8");
		response.setCharacterEncoding("UTF-8");
		response.setContentType("text/html;charset=UTF-8");

		HashMap<String, String> paraStrMap = null;
		ServiceMap serviceMap = null;
		Method method = null;
		try {
			pw = response.getWriter();
			clientStr = SysUtil
					.getBytesStringFromClient(request);

			// An empty body means the call arrived as ordinary request parameters, such as a query
			// string, so FUN and DATA are read with getParameter instead of getParaMap.
			if (clientStr.equalsIgnoreCase("")) {
				String fun = request.getParameter("FUN");
				if (fun != null && !"".equalsIgnoreCase(fun)) {
					// 服务执行
					if ("serviceExecute".equalsIgnoreCase(fun)) {
						String data = request.getParameter("DATA");
						TransStructure transStructure = JsonUtil.toBean(data,
								TransStructure.class);

						String className = transStructure.getClassName();
						IService service = (IService)ServiceInstance.getInstance(className);

						// The service instance and its method registry are both looked up by the
						// class name from DATA. serviceType selects whether the NEW_SVC map is
						// tried first.
						serviceMap = this.getServiceMap(className, transStructure.getServiceType());

						Method[] methods = serviceMap.loadMethods();
						method = MethodExecuteUtil.getInvoiceMethod(methods, transStructure);
						Object[] methodArgs = MethodExecuteUtil.getMethodArgs(
								transStructure.getParaList(), method,
								transStructure);
						// Exceptions thrown inside the service arrive wrapped in
						// InvocationTargetException, as the reflection API does, and are handled
						// by the catch block below.
						Object returnVlaue = method.invoke(service, methodArgs);
						if (!(method.getReturnType().getName())
								.equalsIgnoreCase("void"))
							retInfo = JsonUtil.toString(returnVlaue);

					}
				}
				retInfo = StringUtil.compress(retInfo);
			} else if (clientStr.contains("FUN=")
					&& clientStr.contains("DATA=")) {
				// Same flow as the parameter branch, but FUN and DATA come from the body. This
				// lets DATA contain & and = characters.
				paraStrMap = this.getParaMap(clientStr);
				String fun = paraStrMap.get("FUN");
				if (fun != null && !"".equalsIgnoreCase(fun)) {
					// 服务执行
					if ("serviceExecute".equalsIgnoreCase(fun)) {
						String data = paraStrMap.get("DATA");
						TransStructure transStructure = JsonUtil.toBean(data,
								TransStructure.class);

						String className = transStructure.getClassName();
						IService service = (IService)ServiceInstance.getInstance(className);

						serviceMap = this.getServiceMap(className, transStructure.getServiceType());

						Method[] methods = serviceMap.loadMethods();
						method = MethodExecuteUtil.getInvoiceMethod(methods, transStructure);
						Object[] methodArgs = MethodExecuteUtil.getMethodArgs(
								transStructure.getParaList(), method,
								transStructure);
						Object returnVlaue = method.invoke(service, methodArgs);
						if (!(method.getReturnType().getName())
								.equalsIgnoreCase("void"))
							retInfo = JsonUtil.toString(returnVlaue);

					}
				}
				retInfo = StringUtil.compress(retInfo);
			} else {
				// Any other body is parsed as a serialized TransStructure and handed to
				// DataServiceControl, and its result is compressed like the other branches.
				ClientDataTransferServerData transfer = new ClientDataTransferServerData();
				TransStructure transStruct = transfer
						.getTransStructureObj(clientStr);
				retInfo = new DataServiceControl().doOper(transStruct); // 业务处理
				retInfo = StringUtil.compress(retInfo);
			}

			pw.write(retInfo);
			pw.flush();
			pw.close();
		} catch (Exception ex) {
			// The A401 header marks the body as an error. The body is a compressed JSON
			// TransferErrorMessage rather than a service result.
			response.setHeader("A401", "error");
			Exception ex1 = YssException.getUnReflectException(ex);
			TransferErrorMessage transErrorMess = new TransferErrorMessage();
			String jsonMess = "";
			// Framework runtime exceptions provide their own stacks and message list. Other
			// exceptions get one detail message, their stack trace, and a log entry.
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
				logger.log(ExceptionSupport.getDetailMessage(ex1));
			}

			jsonMess = JsonUtil.toString(transErrorMess);
			if (pw != null) {
				pw.write(StringUtil.compress(jsonMess));
				pw.flush();
				pw.close();
			}
		} finally {
			method = null;
		}
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		doGet(request, response);// 执行相同的方法
	}

	public void destroy() {

	}

	/*
	 * 获得TransStructure对象
	 */
	protected TransStructure getTransStructureObj(TransStructure transStruct,
			String jsonStr) throws ClassNotFoundException,
			IllegalArgumentException, SecurityException, InstantiationException,
			IllegalAccessException, InvocationTargetException,
			NoSuchMethodException {
		TransParas paras;
		List<TransParas> paraList = new ArrayList<TransParas>();
		Class<?> paraClass;
		// The argument is replaced, so the result depends only on jsonStr. Null or empty input
		// returns a blank TransStructure with no parameter list set.
		transStruct = new TransStructure();
		if (jsonStr != null && !"".equalsIgnoreCase(jsonStr)) {
			// The same JSON is read twice. TransferStruct gives class, method, service type and
			// the paraAssemble entries, and TransStructure supplies the remaining fields.
			TransferStruct ts = JsonUtil.toBean(jsonStr, TransferStruct.class);

			transStruct = JsonUtil.toBean(jsonStr, TransStructure.class);

			transStruct.setClassName(ts.getClassName());
			transStruct.setMethodName(ts.getMethodName());
			List<HashMap<String, String>> paraAssemble = ts
					.getParaAssemble();
			Iterator<HashMap<String, String>> it = paraAssemble.iterator();
			while (it.hasNext()) {
				paras = new TransParas();
				HashMap<String, String> paraInfoMap = it.next();
				String paraTypeStr = paraInfoMap.get("paraType");
				// Every entry needs paraType and paraValue keys, because toString is called on
				// paraValue directly.
				String paraElement = paraInfoMap.get("paraValue").toString();
				
				//获得服务map
				String serviceId = ts.getClassName();				
				ServiceMap serviceMap = null;
				// Resolves like getServiceMap, but through YssContextFactory and with a
				// case-sensitive NEW_SVC check, repeated for each parameter. The application's
				// bundle context loads the parameter class, and it is null when no map is found.
				if ("NEW_SVC".equals(ts.getServiceType()))
					serviceMap = YssContextFactory.getInstance().getNewServiceMap(serviceId);
				if (serviceMap==null)
					serviceMap = YssContextFactory.getInstance().getFullServiceMap(serviceId);
				if (serviceMap==null)
					serviceMap = YssContextFactory.getInstance().getServiceMap(serviceId);
				if (serviceMap==null&&serviceId.contains(".")) {
					String simpleId = serviceId.substring(serviceId.lastIndexOf(".")+1);
					serviceMap = YssContextFactory.getInstance().getServiceMap(simpleId);
				}
				BundleContextWrapper bundleContextWrapper = null;
				if (serviceMap!=null)
					bundleContextWrapper = YssContextFactory.getInstance().getBundleContext(serviceMap.getApp().getAppCode());
				
				paraClass = PojoLoader.getPojoClassById(paraTypeStr,bundleContextWrapper);
				// A value in square brackets counts as a list unless its type name is a substring
				// of the marker string. For example, List with [1,2] gives a list, while HashMap
				// with [..] does not because indexOf returns 7.
				if (paraElement.startsWith("[") && paraElement.endsWith("]")
						&& "|Array|HashMap|Hashtable|String[]".indexOf(paraTypeStr) < 0) {
					paras.setList(true);

				} else {
					paras.setList(false);
				}

				// Types found in the client-to-server type map are base types, and their class is
				// loaded from the mapped server code with Class.forName.
				ClientParaMapDtl clientParaMapDtl = AppContext.getInstance()
						.getParaTypeMap(paraTypeStr);
				if (clientParaMapDtl != null) {
					String serverType = clientParaMapDtl.getServerCode();
					Class<?> paraTypeClass = Class.forName(serverType);
					paras.setParaClassType(paraTypeClass);
					paras.setParaValue(paraElement);
					paras.setParaClassStr(clientParaMapDtl.getParaClass());
					paras.setBaseType(true);// 表示基础类型
				} else {
					// 如果是其他普通类型或者POJO则直接设置类
					paras.setParaValue(paraElement);
					paras.setParaClassStr(paraTypeStr);
					// An instance is created only to test for BasePojo. Every unmapped type
					// therefore reaches this line and needs a constructor that newInstance can
					// call.
					if (paraClass.newInstance() instanceof BasePojo) {
						paras.setParaClassType(paraClass);
						paras.setParentClassType(BasePojo.class);
					} else if ("PageInation".equalsIgnoreCase(paraTypeStr)) {
						paras.setParaClassType(PageInation.class);
					}else{
						paras.setParaClassType(paraClass);
					}
					// String[] always ends up as String[].class, overriding whichever class the
					// checks above chose.
					if("String[]".equalsIgnoreCase(paraTypeStr)){
						paras.setParaClassType(String[].class);
					}
					paras.setBaseType(false);
				}
				paraList.add(paras);
			}
			transStruct.setParaList(paraList);
		}
		return transStruct;
	}

	/**
	 * 调用osgi 容器分支的业务逻辑
	 * 
	 * @param reqStr
	 * @return
	 * @throws Exception
	 */
	public String executeOSGIDispatch(String reqStr) throws Exception {

		try {

			// FUN/DATA strings are rebuilt into TransferStruct JSON first. Any other request
			// string is passed to the dispatcher unchanged.
			if (reqStr.contains("FUN=") && reqStr.contains("DATA=")) {
				TransferStruct transStruct = rebuildData(reqStr);
				reqStr = JsonUtil.toString(transStruct);
			}
			String result = new ApplicationManageServlet().dispatch(reqStr);
			// The dispatcher's result is compressed UTF-8 text. The literal false after
			// uncompressing means the service was not found.
			result = StringUtil.uncompress(result, "utf-8");
			if ("false".equalsIgnoreCase(result)) {
				throw new ControlException(
						"找不到服务 请检查服务配置文件serviceMap.xml.");
			}
			return result;
		} catch (Exception ex) {
			// YssRuntimeException is rethrown unchanged, so doGet can use its message list. Other
			// exceptions are wrapped in ControlException.
			if (ex instanceof YssRuntimeException) {
				throw ex;
			} else {
				throw new ControlException(ex);
			}
		}
	}

	private TransferStruct rebuildData(String reqStr) {
		HashMap<String, String> paraStrMap = this.getParaMap(reqStr);
		String data = paraStrMap.get("DATA");
		TransStructure transStructre = JsonUtil.toBean(data,
				TransStructure.class);
		TransferStruct transStruct = new TransferStruct();
		transStruct.setClassName(transStructre.getClassName());
		transStruct.setMethodName(transStructre.getMethodName());

		List<TransParas> transList = transStructre.getParaList();
		List<HashMap<String, String>> paraAssemble = new ArrayList<HashMap<String, String>>();
		// Each TransParas becomes a paraType/paraValue map, the shape getTransStructureObj reads.
		// String values are kept as they are and others become JSON. Every value must be non-null
		// because its class is inspected.
		for (TransParas transParas : transList) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("paraType", transParas.getParaClassStr());
			if (transParas.getParaValue().getClass() == String.class) {
				map.put("paraValue", String.valueOf(transParas.getParaValue()));
			} else {
				map.put("paraValue",
						JsonUtil.toString(transParas.getParaValue()));
			}
			Class<?> clazz = transParas.getParaClassType();
			// collectionType is recorded only for these four exact classes, so a subclass such as
			// LinkedList gets no entry.
			if (clazz == List.class || clazz == ArrayList.class
					|| clazz == Map.class || clazz == HashMap.class) {
				map.put("collectionType", clazz.getName());
			}
			paraAssemble.add(map);
		}
		transStruct.setParaAssemble(paraAssemble);
		transStruct.setIsFromServer("true");
		return transStruct;
	}

	/**
	 * Splits on & and stores key=value pairs until the pair holding DATA=. DATA then takes all
	 * text after the first DATA= in the whole string. For example,
	 * FUN=serviceExecute&DATA={"a":"x&y"} gives DATA {"a":"x&y"}.
	 */
	protected HashMap<String, String> getParaMap(String clientStr) {
		HashMap<String, String> paraMap = new HashMap<String, String>();
		String[] paraKeyValueStrings = null;
		String[] paraContent = null;
		paraKeyValueStrings = clientStr
				.split(RequestParameterSlashChara.MidInParamters.toString());
		for (String paraKeyValuePair : paraKeyValueStrings) {
			if (paraKeyValuePair.contains("DATA=")) {
				String s = clientStr.substring(clientStr.indexOf("DATA=") + "DATA=".length());
				paraMap.put("DATA", s);
				break;
			} else {
				paraContent = paraKeyValuePair
						.split(RequestParameterSlashChara.equal.toString(), 2);
				// A pair with no = maps to an empty value, and a repeated key keeps its last
				// value. Values are stored without URL decoding.
				paraMap.put(paraContent[0], paraContent.length > 1 ? paraContent[1] : "");
			}
		}
		return paraMap;
	}
	
	/**
	 * Same lookup order as the subclass copy. Because this one is private, each class's methods
	 * use their own copy.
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

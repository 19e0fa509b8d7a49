/*
 * Receives client calls over HTTP, runs them against backend services and writes back a compressed
 * string result. Requests in the FUN=...&DATA=json form are parsed into a TransStructure and run
 * through ManageService once the target is found among the context's service maps. All other
 * requests go through the pluggable decoder, invoker and encoder chosen in init. Both paths bind
 * the caller's login info from a request header to the thread context first and remove it in a
 * finally block. On failure, both send a TransferErrorMessage JSON with an A401 header instead of
 * the result; dispatch offers the manage path to in-process callers without HTTP.
 */
package com.brabelor.uco.manage.servlet;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.InterceptorRes;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.exception.pojo.TransferErrorMessage;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.manage.IManageService;
import com.brabelor.framework.api.service.ServiceMap;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.servlet.pojo.TransDataObj;
import com.brabelor.framework.api.servlet.pojo.TransStructure;
import com.brabelor.framework.api.servlet.util.ClientDataTransferServerData;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.SysUtil;
import com.brabelor.framework.exception.ExceptionSupport;
import com.brabelor.mvc.pojo.sysinit.HeadKey;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;
import com.brabelor.uco.manage.service.impl.ManageService;
import com.brabelor.fast.runtime.decoder.DefaultServerRequestDecoder;
import com.brabelor.fast.runtime.decoder.IServerRequestDecoder;
import com.brabelor.fast.runtime.encoder.DefaultClientResponseEncoder;
import com.brabelor.fast.runtime.encoder.DefaultServerResponseEncoder;
import com.brabelor.fast.runtime.encoder.IServerResponseEncoder;
import com.brabelor.fast.runtime.invoker.DefaultServerInvoker;
import com.brabelor.fast.runtime.invoker.IServerInvoker;
import com.brabelor.framework.api.context.ServiceChainContext;
import javax.servlet.ServletConfig;
import org.apache.commons.lang.StringUtils;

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
 * 请求应用管理中方法的服务类
 */
public class ApplicationManageServlet extends HttpServlet {	

	/**
	 * 当对象的结构已经修改后，其版本号也要修改，目的是为了防止接收双方的不兼容问题
	 */
	private static final long serialVersionUID = -6253280983035757258L; //版本号
	private final Logger logger=LogManager.getLogger(ApplicationManageServlet.class);

	/**
	 * 调用方式
	 */
	private static final String INVOKE_OSGI_MSG = "调用方式：本地OSGI服务;";

	/**
	 * 解码器类名
	 */
	private String decoderClazz;

	/**
	 * 编码器类名
	 */
	private String encoderClazz;

	/**
	 * 调用器类名
	 */
	private String invokerClazz;

	/**
	 * 解码器.
	 */
	private IServerRequestDecoder decoder;

	/**
	 * 编码器.
	 */
	private IServerResponseEncoder encoder;


	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest
	 * , javax.servlet.http.HttpServletResponse)
	 */
	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		// GET is handled exactly like POST.
		doPost(req, resp);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * javax.servlet.http.HttpServlet#doPost(javax.servlet.http.HttpServletRequest
	 * , javax.servlet.http.HttpServletResponse)
	 */
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// Request and response both use UTF-8; the body is read once here and handed on as a
		// string, so the handlers work from clientStr rather than the stream.
		request.setCharacterEncoding("UTF-8");
		response.setCharacterEncoding("UTF-8");
		response.setContentType("text/html;charset=UTF-8");
		String clientStr = SysUtil.getBytesStringFromClient(request);
		// The application-management form (FUN=..&DATA=json) goes to the manage service; any
		// other call through the decoder, invoker and encoder of the servlet's init-params.
		if (clientStr.contains("FUN=") && clientStr.contains("DATA=")) {
			doAppManage(request, response, clientStr);
		} else {
			doInvoke(request, response, clientStr);
		}
	}

	/**
	 * Runs a manage-form request and writes the compressed result; the thread context is bound
	 * first and removed in the finally block even when the call fails.
	 */
	private void doAppManage(HttpServletRequest request, HttpServletResponse response, String clientStr) throws ServletException, IOException {
		createThreadContext(request);
		//定义返回结果
		String result = "";
		// 获取响应的输出流
		PrintWriter pw = response.getWriter();
		// 定义数据和对象的转换类
		ClientDataTransferServerData transfer = new ClientDataTransferServerData();
		try {
			TransStructure transStruct = null;
			if(clientStr.contains("FUN=") && clientStr.contains("DATA=")){
				//appmanage请求特殊处理 FUN=logout|requstType-redirectPage&DATA={...json}
				HashMap<String,String> paraStrMap = getParaMap(clientStr);
				// {...json}
				String data = paraStrMap.get("DATA");
				// The DATA part is JSON mapped straight onto TransStructure, and the result is
				// serialized as plain JSON without the QueryRes wrapping of getReturnValueStr.
				transStruct = JsonUtil.toBean(data, TransStructure.class);
				// 直接调用服务
				result = JsonUtil.toString(doMethod(transStruct));
			}else{
				// req格式为：F0001|bean1#F0002#...[_@TWO_LEVELBEAN@_#]bean21^bean22
				// 获取传输对象
				transStruct = transfer.getTransStructureObj(clientStr);
				// 定义获得的返回值
				if ("true".equalsIgnoreCase(transStruct.getIsFromServer())) {
					// 直接调用服务
					result = JsonUtil.toString(doMethod(transStruct));
				} else {
					// 获得返回值(普通的)
					result = getReturnValueStr(doMethod(transStruct),transStruct);
				}
			}
			

		} catch (Exception ex) {
			//异常时构造错误对象写回到客户端
			response.setHeader("A401", "error");
			//将不是YssException、YssRuntimeException的，代理层抛出的异常进行处理转换
			Exception ex1 = YssException.getUnReflectException(ex);
			//返回给客户端的错误对象
			TransferErrorMessage transErrorMess = new TransferErrorMessage();
			// A YssRuntimeException carries its own message list and stacks; any other exception
			// is reduced to one detail message plus its own stack trace and is also logged.
			if(ex1 instanceof YssRuntimeException){
				//返回错误行信息
				StackTraceElement[] stackTraces = ((YssRuntimeException) ex1).getStackTraces();
				//返回错误信息
				List<String> messList = ((YssRuntimeException) ex1).getMessages();
				transErrorMess.setStacks(stackTraces);
				transErrorMess.setMessagesLink(messList);
			}else{
				List<String> list = new ArrayList<String>();
				list.add(ExceptionSupport.getDetailMessage(ex1));
				transErrorMess.setMessagesLink(list);
				transErrorMess.setStacks(ex1.getStackTrace());
				Logger logger = LogManager.getLogger(getClass());
				//未知异常，需要打印出日志而不是只返回到前台
				logger.log(ExceptionSupport.getDetailMessage(ex1));
			}
			// The error JSON replaces the result in the normal body; the A401 header set above is
			// what marks it as an error.
			result = JsonUtil.toString(transErrorMess);			
		} finally {
			//移除上下文对象
			YssContextFactory.getInstance().removeThreadObject();
		}
		// Compression runs after the finally block on success and error bodies alike; an
		// IOException from it propagates to the container.
		result = StringUtil.compress(result,"UTF-8");//缺省utf-8编码
        pw.write(result);
		pw.flush();
	}

	/**
	 * 找到对应的服务后交由管理服务执行调用
	 * @param transStruct
	 * @return 调用结果，找不到服务时返回"false"
	 */
	private Object doMethod(TransStructure transStruct) throws Exception {
		Object result = "";
		String interfaceName = transStruct.getClassName();
		// The map found here only decides whether to call at all; the call itself is made by a new
		// ManageService given the whole TransStructure, and a missing map yields the string
		// "false".
		ServiceMap serviceMap = getServiceMap(interfaceName, transStruct.getServiceType());
		if (serviceMap != null) {
			IManageService mangeService = new ManageService();
			result = mangeService.doMethod(transStruct);
		} else {
			result = "false";
		}
		return result;
	}

	/**
	 * 根据请求头中的登录信息创建当前线程上下文
	 * @param request
	 */
	private void createThreadContext(HttpServletRequest request)
	{
		// Without a logininfo header, or when it parses to null, no context is set and the call
		// runs without login info.
		String json = request.getHeader("logininfo");
		if(json!=null)
		{
			LoggingInfo logInfo = JsonUtil.toBean(json, LoggingInfo.class);
			YssContextFactory factory = YssContextFactory.getInstance();
			if(logInfo!=null){
				factory.setLocalLogInfo(logInfo);
				factory.setRequest(request);
			}
		}
		
	}

	/**
	 * 根据请求的字符串，解析成map
	 * @param clientStr
	 * @return HashMap<String,String> 解析结果
	 */
	private HashMap<String,String> getParaMap(String clientStr) {
		HashMap<String,String> paraMap = new HashMap<String,String>();
		//请求串格式为FUN=logout|requstType-redirectPage&DATA={...json}
		String[] paraKeyValueStrings=null;  //FUN=logout|requstType-redirectPage 和 DATA={...json}
		String[] paraContent = null;
		// Splitting on the first & only (limit 2) keeps any & inside the JSON in the DATA part;
		// e.g. FUN=logout|requstType-redirectPage&DATA={"a":1} gives FUN to
		// logout|requstType-redirectPage and DATA to {"a":1}.
		paraKeyValueStrings = clientStr.split(RequestParameterSlashChara.MidInParamters.toString(), 2);
		for(String paraKeyValuePair : paraKeyValueStrings) {
			//DATA={...json} -> DATA
			if(paraKeyValuePair.contains("DATA=")) {
				// replace removes every occurrence of DATA= in this part, not just the leading
				// key.
				String s = paraKeyValuePair.replace("DATA=", "");
				paraMap.put("DATA", s);
			}else {
				// Other parts are split on every =; only the first two pieces become key and
				// value.
				paraContent = paraKeyValuePair.split(RequestParameterSlashChara.equal.toString());
				paraMap.put(paraContent[0], paraContent[1]);
			}
		}
		
		return paraMap;
	}

	/**
	 * Separators used by getParaMap. toString yields the bare character, and since & and = carry
	 * no regex meaning, split treats them literally.
	 */
	private enum RequestParameterSlashChara
	{
		Begin("?"),
		MidInParamters("&"),
		equal("=");
		private String value = "";
		RequestParameterSlashChara(String value)
		{
			this.value = value;
		}
		public String toString()
		{
			return this.value.toString();
		}

	}

	/**
	 * @param returnObject 调用某个服务方法所返回的对象
	 */
	private String getReturnValueStr(Object returnObject,TransStructure transStruct) {
		String retStr = "";
		QueryRes resObj = new QueryRes();
		TransDataObj transObj = new TransDataObj();
		// A null service result yields an empty string rather than a wrapped JSON object.
		if(returnObject == null) {
			return retStr;
		}
		// Classes are compared exactly, so subclasses of QueryRes or InterceptorRes fall through
		// to the generic wrapping branch.
		if(QueryRes.class == returnObject.getClass()) {
			resObj = (QueryRes)returnObject;
		} else if(InterceptorRes.class == returnObject.getClass()) {
			//先判断是不是业务异常，返回到输出异常的错误信息
 			resObj.setRetValue(getIncErrInfo((InterceptorRes)returnObject));
		} else {
			// Any other value becomes the retValue and picks up the menu id of the called service
			// when its map is found.
			resObj.setRetValue(returnObject);
			ServiceMap serviceMap = getServiceMap(transStruct.getClassName(),transStruct.getServiceType());
			if (serviceMap != null) {
				resObj.setMenuId(serviceMap.getServiceInfo().getMenuId());
			}
		}
		//将封装好的输出对象所包含的对象集合转换成客户端所需要的数据对象
		setQueryResToTransDataObj(resObj, transObj);
		retStr = JsonUtil.toString(transObj);
		return retStr;
	}

	/**
	 * 返回拦截器的错误信息
	 * @param itsRes
	 * @return
	 */
	private String getIncErrInfo(InterceptorRes itsRes)
	{
		//拼接输出的错误信息
		StringBuffer buf = new StringBuffer();
		String retStr = "";
		buf.append(itsRes.getExecMessage());
		retStr = buf.toString();
		// The interceptor's exec message is formatted by ReturnInfoGenerator as a data-check fault
		// string, and that string becomes the retValue.
		retStr = ReturnInfoGenerator.getDataCheckFaultStr("", retStr);
		StringUtil.clearStringBuffer(buf);
		return retStr;
	}
	
	/**
	 * Flattens a QueryRes into TransDataObj. Each part is serialized to its own JSON string, and a
	 * null part stays an empty string.
	 */
	private  TransDataObj setQueryResToTransDataObj(QueryRes res , TransDataObj transObj) {
		String dataListStr = "";
		String headKeyListStr = "";
		String pageStr = "";
		String retValueStr = "";
		String showConvertAssembleStr = "";
		List<BasePojo> dataList = res.getDataList();
		if(dataList != null) {
			dataListStr = JsonUtil.toString(dataList);
		}
		List<HeadKey> headKeyList = res.getHeadKeyList();
		if(headKeyList != null) {
			headKeyListStr = JsonUtil.toString(headKeyList);
		}
		PageInation page = res.getPage() ;
		if(page!=null)
		{
			pageStr = JsonUtil.toString(page);
		}
		Object retValueObj = res.getRetValue();
		//判断返回的对象是不是基本类型
		if(retValueObj != null) {
			// A base-type value such as the Integer 5 is written as "5" via String.valueOf;
			// anything else is serialized to JSON.
			if(SysUtil.isBaseType(retValueObj.getClass())) {
				retValueStr = String.valueOf(retValueObj);
			} else {
				retValueStr = JsonUtil.toString(retValueObj);
			}
		}
		HashMap<String,HashMap<String,String>> showConvertAssemble = res.getShowConvertAssemble();
		if(showConvertAssemble != null) {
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
		return transObj;
	}
	
	/**
	 * 根据服务类的全名，还有调用的方法名称，查找服务类中的servicemap,先查新框架的；再查老框架的。
	 */
	private ServiceMap getServiceMap(String serviceId,String svcType) {
		// serviceId可能是接口全名，也可能是简单bean名称，依次查找
		YssContextFactory context = YssContextFactory.getInstance();
		ServiceMap serviceMap = null;
		// A NEW_SVC type tries the new-framework map first; every type then falls back to the full
		// map and then to the plain map.
		if("NEW_SVC".equalsIgnoreCase(svcType)){
			serviceMap = context.getNewServiceMap(serviceId);			
		}
		if(serviceMap==null){
			serviceMap = context.getFullServiceMap(serviceId);
		}
		if(serviceMap==null){
			serviceMap = context.getServiceMap(serviceId);
		}
		// Last resort for a qualified id is the simple name after the last dot, e.g. com.a.IFoo
		// becomes IFoo.
		if(serviceMap==null && serviceId.contains(".")){
			String simpleId = serviceId.substring(serviceId.lastIndexOf(".")+1);
			serviceMap = context.getServiceMap(simpleId);
		}
		return serviceMap;
	}
	
	/**
	 * 客户端走请求转发进来的
	 * */
	public String dispatch(String reqStr){
		//定义返回结果
		String result = "";
		//获取请求串
		String clientStr = reqStr;
		//定义数据和对象的转换类
		ClientDataTransferServerData transfer = new ClientDataTransferServerData();
		// Same flow as the manage path of doPost, but no thread context is created here, only
		// removed in finally, and the compressed result is returned instead of written.
		try {
			TransStructure transStruct = null;
			
			if(clientStr.contains("FUN=") && clientStr.contains("DATA=")){
				//appmanage请求特殊处理 FUN=logout|requstType-redirectPage&DATA={...json}
				HashMap<String,String> paraStrMap = getParaMap(clientStr);
				// {...json}
				String data = paraStrMap.get("DATA");
				transStruct = JsonUtil.toBean(data, TransStructure.class);
				// 直接调用服务
				result = JsonUtil.toString(doMethod(transStruct));
			}else{
				// 获取传输对象
				transStruct = transfer.getTransStructureObj(clientStr);
				// 定义获得的返回值
				if ("true".equalsIgnoreCase(transStruct.getIsFromServer())) {
					// 直接调用服务
					result = JsonUtil.toString(doMethod(transStruct));
				} else {
					// 获得返回值(普通的)
					result = getReturnValueStr(doMethod(transStruct),transStruct);
				}
			}

		} catch (Exception ex) {
			//异常时构造错误对象返回给客户端
			//将不是YssException、YssRuntimeException的异常进行处理转换
			Exception ex1 = YssException.getUnReflectException(ex);
			//返回给客户端的错误对象
			TransferErrorMessage transErrorMess = new TransferErrorMessage();
			if(ex1 instanceof YssRuntimeException)
			{
				//返回错误行信息
				StackTraceElement[] stackTraces = ((YssRuntimeException) ex1).getStackTraces();
				//返回错误信息
				List<String> messList = ((YssRuntimeException) ex1).getMessages();
				transErrorMess.setStacks(stackTraces);
				transErrorMess.setMessagesLink(messList);
			}else
			{
				List<String> list = new ArrayList<String>();
				// Unlike the HTTP path, only getMessage is used here instead of the detail
				// message.
				list.add(ex1.getMessage());
				transErrorMess.setMessagesLink(list);
				transErrorMess.setStacks(ex1.getStackTrace());
				Logger logger = LogManager.getLogger(getClass());
				//未知异常，需要打印出日志而不是只返回到前台
				logger.log(ex1.getMessage());
			}
			result = JsonUtil.toString(transErrorMess);			
		} finally {
			//移除上下文对象
			YssContextFactory.getInstance().removeThreadObject();
		}
		try {
			// If compression fails, the error is logged and the uncompressed string is returned,
			// since the assignment never happens.
			result = StringUtil.compress(result, "UTF-8");//缺省utf-8编码
		} catch (IOException e) {
			logger.log("返回客户端结果压缩失败",e);
		}
		return result;
	}

	/**
	 * Runs a non-manage request through decoder, invoker and encoder. A new invoker is created
	 * from invokerClazz on every call, and a failure there is rethrown as ServletException before
	 * any response is written.
	 */
	private void doInvoke(final HttpServletRequest request, final HttpServletResponse response, final String clientStr)
			throws ServletException, IOException {
		String result2Client;
		PrintWriter pw = null;
		IServerInvoker invoker;
		try {
			// 分布式服务端调用器
			invoker = (IServerInvoker) Class.forName(invokerClazz).newInstance();
		} catch (Exception ex) {
			logger.error("分布式服务端调用器错误:" + invokerClazz + "类定义错误", ex);
			throw new ServletException(ex);
		}
		try {
			// Login context and service chain are set up before invoke, and both are removed in
			// the finally block.
			createThreadContext(request);
			pw = response.getWriter();

			// 首先，对客户端发送过来的字符串进行解码，获得需要执行的信息
			TransStructure transStruct = decoder.decoderServerRequest(clientStr);

			createServiceChain(request, transStruct);
			// 然后，将执行的信息发送到服务端的执行器执行。
			Object result = invoker.invoke(transStruct);
			// 最后，将执行结果返回客户端。
			if (transStruct.getIsFromServer().equalsIgnoreCase("true")) {
				result2Client = encoder.encodeServerResponse(result);
			} else {
				result2Client = new DefaultClientResponseEncoder().encodeClientResponse(result);
			}

			result2Client = StringUtil.compress(result2Client);
			pw.write(result2Client);
			pw.flush();
		} catch (Exception ex) {
			response.setHeader("A401", "error");
			Exception ex1 = YssException.getUnReflectException(ex);
			TransferErrorMessage transErrorMess = new TransferErrorMessage();
			String jsonMess = "";
			if (ex1 instanceof YssRuntimeException) {
				StackTraceElement[] stackTraces = ((YssRuntimeException) ex1).getStackTraces();
				List<String> messList = ((YssRuntimeException) ex1).getMessages();
				transErrorMess.setStacks(stackTraces);
				transErrorMess.setMessagesLink(messList);
			} else {
				List<String> list = new ArrayList<String>();
				list.add(ExceptionSupport.getDetailMessage(ex1));
				transErrorMess.setMessagesLink(list);
				transErrorMess.setStacks(ex1.getStackTrace());
				logger.info(ExceptionSupport.getDetailMessage(ex1)); // log
																		// server
																		// exception
			}

			// The first error message gets the local OSGi call note prefixed; a null or empty
			// message list is left unchanged.
			addExtraInvokeMsg(transErrorMess, INVOKE_OSGI_MSG);

			// 把异常信息带到消息体中，返回给客户端解析，客户端可以重新抛出全异常
			jsonMess = JsonUtil.toString(transErrorMess);

			// pw is null only when the failure came before getWriter, and then no body is written.
			if (pw != null) {
				pw.write(StringUtil.compress(jsonMess));
				pw.flush();
			}

		} finally {
			// Chain and thread context are removed on every exit, and the writer is closed here.
			YssContextFactory.getInstance().removeServiceChain(); // 清除调用链;
			YssContextFactory.getInstance().removeThreadObject();
			if (null != pw) {
				pw.close();
			}
		}
	}

	private void addExtraInvokeMsg(final TransferErrorMessage transErrorMess, final String invokeMsg) {

		if (transErrorMess.getMessagesLink() == null) {

			return;
		}

		if (transErrorMess.getMessagesLink().size() > 0) {
			transErrorMess.getMessagesLink().set(0, ExceptionSupport.insertMsgDetailHeder(transErrorMess.getMessagesLink().get(0), invokeMsg));
		}
	}

	@Override
	public void init(final ServletConfig config) throws ServletException {
		// Decoder and encoder are built once here and shared by all requests; a blank or failing
		// class name falls back to the default with a warning.
		super.init(config);
		this.decoderClazz = config.getInitParameter("decoderClazz");
		this.encoderClazz = config.getInitParameter("encoderClazz");
		this.invokerClazz = config.getInitParameter("invokerClazz");

		try {
			if (!StringUtil.IsNullOrEmpty(this.decoderClazz)) {
				this.decoder = (IServerRequestDecoder) Class.forName(this.decoderClazz).newInstance();
			} else {
				this.decoder = new DefaultServerRequestDecoder();
			}
		} catch (Exception ex) {
			logger.warn("定义decoderClazz:" + this.decoderClazz + "类定义错误，将使用默认实现", ex);
			this.decoder = new DefaultServerRequestDecoder();
		}

		try {
			// Only the invoker's class name is resolved here. Its instance is created per request
			// in doInvoke, so a bad class surfaces there as a ServletException.
			if (StringUtil.IsNullOrEmpty(invokerClazz)) {
				invokerClazz = DefaultServerInvoker.class.getName();
			}
		} catch (Exception ex) {
			logger.warn("定义invokerClazz:" + invokerClazz + "类定义错误，将使用默认实现", ex);
		}

		try {
			if (!StringUtil.IsNullOrEmpty(this.encoderClazz)) {
				this.encoder = (IServerResponseEncoder) Class.forName(this.encoderClazz).newInstance();
			} else {
				this.encoder = new DefaultServerResponseEncoder();
			}
		} catch (Exception ex) {
			logger.warn("定义encoderClazz:" + this.encoderClazz + "类定义错误，将使用默认实现", ex);
			this.encoder = new DefaultServerResponseEncoder();
		}

	}

	/**
	 * 创建服务调用链
	 * 
	 * @param request
	 * @param transInfo
	 */
	private void createServiceChain(final HttpServletRequest request, final TransStructure transInfo) {
		try {
			// The chain is continued only when both ids arrive as non-empty headers: the client's
			// root id stays the root and its parent id becomes this call's self id.
			String rootId = request.getHeader("serviceChain_rootid");
			String parentId = request.getHeader("serviceChain_parentid");
			// 这里需要重点说明的是本方法属于服务端的方法,所以根ID为从客户端传过来的id,因为说明这个调用不是第一次调用，而是链式调用
			if (rootId != null && StringUtils.isNotEmpty(rootId) && parentId != null
					&& StringUtils.isNotEmpty(parentId)) {
				ServiceChainContext context = YssContextFactory.getInstance().getServiceChain();
				context.setRootIdChain(rootId).setSelfIdChain(parentId).setFunCodeChain(transInfo.getFunCode());
			}

		} catch (Throwable ex) {
			// Any Throwable is logged and swallowed, so chain bookkeeping does not stop the
			// invocation.
			logger.error("创建服务调用链出错", ex);
		}
	}

}

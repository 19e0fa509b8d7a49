/*
 * Abstract servlet base that sends GET, PUT, DELETE and POST through one pipeline. It sets headers
 * and UTF-8, puts the caller's LoggingInfo into the thread context, opens a service-chain record,
 * then dispatches on the request's operate value. Built-in operations go to the IBaseService from
 * getService, and @RequestMapping methods or doCustomMethod handle the rest; a ResultDto is sent
 * as JSON, while a null result means a template or file was already written. Around the call,
 * doMethod reads old database values for the affected pojos and afterwards queues an operation-log
 * job with them. doPost's finally block closes the chain record and clears the thread context.
 */
package com.brabelor.fast.webplus.support.servlet;

import com.brabelor.fast.webplus.support.Constant;
import com.brabelor.fast.webplus.support.PropertyConstant;
import com.brabelor.fast.webplus.support.annotation.RequestMapping;
import com.brabelor.fast.webplus.support.exp.WebplusFileTrans;
import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.service.IBaseService;
import com.brabelor.fast.webplus.support.util.FreeMarkerUtil;
import com.brabelor.fast.webplus.support.util.SessionUtil;
import com.brabelor.fast.webplus.support.util.WebUtil;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.context.ServiceChainContext;
import com.brabelor.framework.api.context.ServiceInvokeStatus;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.distributed.RpcConstants;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.logger.OperLogConcurrentHandler;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssCons;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.log.pojo.OperLogNewArguDataWrapper;
import com.brabelor.framework.util.AssertUtil;
import com.brabelor.mvc.interceptor.addon.processor.AddOnBeforeProc;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.springframework.util.ReflectionUtils;

public abstract class BaseServlet extends HttpServlet implements
		PropertyConstant, Constant {
	private static final long serialVersionUID = 1L;

	protected static Map<String, String> templateCache = new HashMap<String, String>();

	/**
	 * Created per instance from the runtime class, so log entries carry the concrete servlet's
	 * name.
	 */
	protected Logger logger = LogManager.getLogger(this.getClass());

	
	/**
	 * Set once in the static block to the class-load time formatted as yyyyMMddHHmmss, then placed
	 * in every template model as _v; it stays the same for all requests until the class is loaded
	 * again.
	 */
	protected static final String WEBPLUS_VERSION;
	/**
	 * Defaults used when the context holds no system author or name; the static block may replace
	 * them.
	 */
	protected static String WEBPLUS_PAGE_AUTHOR = "http://www.webplus.example";
	protected static String WEBPLUS_PAGE_TITLE = "示例金融资产管理平台";
	
	//操作日志切面处理 增加的引用
	protected static WebPlusControlAssistance controlAss = new WebPlusControlAssistance();

	static{
		// These reads run once at class load, so later changes to the context values do not reach
		// pages; empty values keep the defaults.
		String _page_author = (String) YssContextFactory.getInstance().getData(YssCons.WEBPLUS_SYSTEM_AUTHOR) ;
		if(AssertUtil.isNotEmpty(_page_author)){
			WEBPLUS_PAGE_AUTHOR = _page_author ;
		}
		String webplusSystemName = (String) YssContextFactory.getInstance().getData(YssCons.WEBPLUS_SYSTEM_NAME);
		if(AssertUtil.isNotEmpty(webplusSystemName)){
			WEBPLUS_PAGE_TITLE = webplusSystemName ;
		}
		WEBPLUS_VERSION = DateUtil.getCurrDate("yyyyMMddHHmmss") ;
	}

	/**
	 * GET, PUT and DELETE run the same pipeline as POST, so the operate parameter, not the HTTP
	 * method, picks the action.
	 */
	protected void doGet(final HttpServletRequest request, final HttpServletResponse response)
			throws ServletException, IOException {
		doPost(request, response);
	}

	@Override
	protected void doPut(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		doPost(req, resp);
	}

	@Override
	protected void doDelete(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		doPost(req, resp);
	}

	/**
	 * Exceptions never leave this method: any failure from setup or dispatch becomes a ResultDto
	 * with success false that is passed to WebUtil.outJson. A null result from doMethod means the
	 * handler already wrote the response, so nothing more is written.
	 */
	protected void doPost(final HttpServletRequest request, final HttpServletResponse response) {
		Exception _ex = null ;
		try {
			//允许跨域访问
			response.setHeader("Access-Control-Allow-Origin", "*");
			response.setHeader("Access-Control-Allow-Methods", "POST");
			response.setHeader("Access-Control-Allow-Headers","x-requested-with,content-type");
			// Encoding is set before setContext and doMethod read any parameters, since the
			// request character encoding only applies to parameters read after it is set.
			setEncoding(request, response);
			setContext(request, response);
			createServiceChain(request);
			ResultDto result = doMethod(request, response);
			if (result != null) {
				WebUtil.outJson(response, result);
			}
		} catch (Exception e) {
			_ex = e ;
			ResultDto result = new ResultDto();
			result.setSuccess(false);
			String message = e.getMessage();
			// Exceptions without a message, such as a bare NullPointerException, get a fixed
			// fallback text so the client still receives a message.
			if(message == null){
				message = "空指针异常！" ;
			}
			logger.error(message, e);
			result.setMessage(message);
			result.setDetailMesssage(e);
			WebUtil.outJson(response, result);
		}finally{
			// The chain must be ended before removeThreadObject, because endServiceChain reads the
			// chain from the thread-bound context; _ex stays null when doMethod returned normally,
			// including when the export branch caught its own error.
			endServiceChain(_ex);
			//finally  线程变量清理(ServiceChainContext、用户、请求)
			YssContextFactory.getInstance().removeThreadObject();
		}
	}
	
	/**
	 * Marks this thread's service chain SUCCESS or ERROR, adds the full stack trace on error,
	 * stamps the end time and syncs it; it relies on the chain filled in by createServiceChain for
	 * the same thread.
	 */
	protected void endServiceChain(Exception _ex){
		if(_ex == null){
			YssContextFactory.getInstance().getServiceChain()
			.setStatusChain(ServiceInvokeStatus.SUCCESS)
			.setEndDateChain(new Date())
			.syncDb();
		}else{
			YssContextFactory.getInstance().getServiceChain()
			.setStatusChain(ServiceInvokeStatus.ERROR)
			.setErrorStackTraceChain(ExceptionUtils.getFullStackTrace(_ex))
			.setEndDateChain(new Date())
			.syncDb();
		}
	}
	
	/**
	 * 创建webPlus层的服务调用链
	 * @param request
	 */
	protected void createServiceChain(HttpServletRequest request){
		// Any failure here is only logged, so the request still proceeds without a chain record.
		try{
			String selfId= UUID.randomUUID().toString();//生成唯一ID 
			String operate = WebUtil.getString(request, "operate");
			String rootId = UUID.randomUUID().toString();
			// The web layer starts each chain: parentId equals selfId and rootId is a separate
			// random UUID, so every request begins a new chain.
			String parentId = selfId;
			String serviceId="";
			String implClass = "";
			// The service class names the chain entry, falling back to the servlet class when
			// getService returns null.
			if(getService() != null){
				serviceId=getService().getClass().getSimpleName();
				implClass=getService().getClass().getName();
			}else{
				serviceId=this.getClass().getSimpleName();
				implClass=this.getClass().getName();
			}
			
			// From is the client address and port; To is the local RPC endpoint from RpcConstants.
			String from= request.getRemoteAddr()+":"+request.getRemotePort();
			String fromType = "web";
			String methodName = "";
			// A request without operate is recorded under the literal method name undifend.
			if(operate == null){
				methodName = "undifend";
			}else{
				methodName = operate;
			}
			String funcode = getFuncCode();
			String serviceType = "";
			ServiceChainContext context = YssContextFactory.getInstance().getServiceChain();
			context.setSelfId(selfId);
			context.setFromChain(from).setToChain(RpcConstants.RPC_CONFIG.getIp()+":"+RpcConstants.RPC_CONFIG.getPort());
			context.setFromType(fromType);
			context.setImplClass(implClass);
			context.setMethodName(methodName);
			context.setParentId(parentId);
			context.setRootId(rootId);
			context.setServiceId(serviceId);
			context.setStatus(ServiceInvokeStatus.RUNNING);
			context.setFunCode(funcode);
			context.setBeginDate(new Date());
			context.setServiceType(serviceType);
			context.syncDb();
		}catch(Throwable ex){
			logger.error("webPlus请求创建服务调用链出错", ex);
		}
	}

	/**
	 * Picks the caller's identity in this order: a clone of the session user, else a new
	 * LoggingInfo holding only the USER header as user code (an empty header is skipped), else the
	 * logininfo header parsed from JSON. When none is present, the AppContext is left unchanged.
	 */
	protected void setContext(HttpServletRequest request, HttpServletResponse response) throws Exception{
		LoggingInfo logInfo = SessionUtil.getCurrentUser();
		String user = request.getHeader("USER");
		String json = null;
		if (logInfo != null) {
			logInfo = (LoggingInfo) logInfo.clone();
		} else if (user != null && !user.equalsIgnoreCase("")) {
			logInfo = new LoggingInfo();
			logInfo.setLoggingUserCode(user);
		} else if ((json = request.getHeader("logininfo")) != null) {
			logInfo = JsonUtil.toBean(json, LoggingInfo.class);
		}
		if (logInfo != null) {
			AppContext context = (AppContext) ContextFactory.getContext();
			context.setLocalLogInfo(logInfo);
			context.setRequest(request);
		}
	}

	/**
	 * Runs in three phases: capture old values for the operation log, verify and dispatch on
	 * operate, then hand the result and old values to operLogHandler. Returning null tells doPost
	 * that the response is already written.
	 */
	protected ResultDto doMethod(final HttpServletRequest request, final HttpServletResponse response)
			throws Exception {
		ResultDto result = null;
		//当前service的class
		Class<?> forName = null;
		Method method = null;
		//查询(列表和保存)以外的操作都将查询所要操作的pojo加入到list中
		List<BasePojo> pojos = null;
		//记录是否运行日志切面
		boolean isIgnoreOperLog = false ;
		boolean isIgnoreOperLogClazz = false ;
		// Here operate comes from the parsed Parameter, while createServiceChain read it directly
		// from the request.
		Parameter parameter = WebUtil.getParameter(request);
		String operate = parameter.getOperate();
		logger.log("开始执行" + operate + "方法...");
		IBaseService service = getService();
		//获取当前service的Class
		if (service != null) {
			forName = service.getClass();
		}else{
			logger.log("getService方法获取不到对应的service，可能会影响后续的程序执行。");
		}
		//获取到当前要处理的method(与operate对应)
		if(forName != null)
			method = getMethodByOperate(operate, forName);
		// method is the service method whose name matches operate. It drives the ignore checks
		// here and, later, the operation-log name and parameter types; it stays null without a
		// service.
		if(method!=null)
			//判断当前操作是否拦截 
			isIgnoreOperLog = controlAss.IsIgnoreOperLog(method);
		if(forName!=null)
			isIgnoreOperLogClazz = controlAss.isIngnoreOperLog(forName);
		//操作前需要记录的旧值
		List<OperLogNewArguDataWrapper> oldDatas = null;
		// Old values are read only when logging is not ignored at class or method level, a service
		// exists, and operate is neither query nor save.
		Map<String,List<OperLogNewArguDataWrapper>> oldChildDatas = null;
		//检查数据库，获取操作的信息
		if (!isIgnoreOperLogClazz && !isIgnoreOperLog && service != null
				&& !"query".equalsIgnoreCase(operate)
				&& !"save".equalsIgnoreCase(operate)
				) {
			// A pojo class chosen from the parameter takes precedence; the no-arg getPojoClass is
			// the fallback.
			Class<?> pojoClass = service.getPojoClass(parameter);
			if (pojoClass == null) {
				pojoClass = service.getPojoClass();
			}
			//判断操作是否是用ids取查询需要操作的数据的
			if ("check".equalsIgnoreCase(operate)
					|| "uncheck".equalsIgnoreCase(operate)
					|| "del".equalsIgnoreCase(operate)) {
				String[] ids = parameter.getIds();
				// For check, uncheck and del, each id becomes a fresh pojo holding only its id;
				// for example, ids [a, b] give two pojos. pojoClass needs an accessible no-arg
				// constructor for newInstance. With no ids or no pojo class, pojos stays null and
				// no old values are read.
				if (ids.length > 0 && pojoClass != null) {
					pojos = new ArrayList<BasePojo>();
					for (String id : ids) {
						Object newInstance = pojoClass.newInstance();
						BasePojo pojo = (BasePojo) newInstance;
						pojo.setId(id);
						pojos.add(pojo);
					}
				}
			}else{//其他操作用表单的数据去确定要操作的pojo
				//获取到操作的表单数据，获取到表单列表form中的数据
				HashMap form = parameter.getForm();
				HashMap formExtend = parameter.getFormExtend();
				if (form != null) {
					// putAll lets formExtend entries overwrite form entries that have the same
					// key.
					form.putAll(formExtend);
				}
				//表单数据为空时从data中获取数据
				if(form != null && (form.size() <= 0)){
					Object data = parameter.getData();
					if(data instanceof HashMap){
						pojos = AddOnBeforeProc.getBasePojosFromParams((HashMap)data, pojoClass);
					}
				}else{
					//将要操作的数据转换为pojo并加入到pojos list集合
					pojos = AddOnBeforeProc.getBasePojosFromParams(form, pojoClass);
				}
				
			}
			// Old values, including those of related child objects, are read before the operation
			// runs, which is why this block must come before the dispatch below.
			if(pojos != null && pojos.size()>0){
				//数据库查询操作记录中的旧值
				oldDatas = WebPlusAddOnBeforeProc.queryBeforeOperDbPojo(service,pojos,parameter);
				//查询关联子对象操作前的旧值
				oldChildDatas = WebPlusAddOnBeforeProc.queryChildBeforeOperDbPojo(service,pojos,parameter);
			}
		}
		if (service != null) {
			service.setFunCode(getFuncCode());
		}
		// verify runs before every operation. A failing result stops dispatch and is returned as
		// is, while a passing one is replaced by the dispatch result. A null service makes verify
		// return null, so dispatch continues.
		result = verify(service, parameter);
		if(result != null && !result.isSuccess()){
			return result;
		}

		// Names are compared ignoring case, so operate DEL runs delete. create, copy, detail,
		// edit, list, help and sync return null, which also skips the operation log below.
		if ("create".equalsIgnoreCase(operate)) {
			result = create(request, response, service, parameter);
		} else if ("copy".equalsIgnoreCase(operate)) {
			result = copy(request, response, service, parameter);
		} else if ("del".equalsIgnoreCase(operate)) {
			result = delete(service, parameter);
		} else if ("detail".equalsIgnoreCase(operate)) {
			result = detail(request, response, service, parameter);
		} else if ("edit".equalsIgnoreCase(operate)) {
			result = edit(request, response, service, parameter);
		} else if ("list".equalsIgnoreCase(operate)) {
			result = list(request, response, service, parameter);
		} else if ("query".equalsIgnoreCase(operate)) {
			result = queryBySort(service, parameter);
		} else if ("save".equalsIgnoreCase(operate)) {
			result = save(service, parameter);
		} else if ("update".equalsIgnoreCase(operate)) {
			result = update(service, parameter);
		} else if ("verify".equalsIgnoreCase(operate)) {
			// With operate verify, the service's verify runs twice: once above and once here.
			result = verify(service, parameter);
		} else if ("check".equalsIgnoreCase(operate)) {
			result = check(service, parameter);
		} else if ("uncheck".equalsIgnoreCase(operate)) {
			result = uncheck(service, parameter);
		} else if ("import".equalsIgnoreCase(operate)) {
			result = importData(service, parameter);
		}else if("export".equalsIgnoreCase(operate)){
			ServletOutputStream ouputStream = null ;
			try{
				result = exportData(service, parameter);
				if(result != null){
					WebplusFileTrans download = (WebplusFileTrans)result.getData();
					String exportType = (String) parameter.get("type");
					// A missing type counts as normal. plugin returns the file object in the JSON
					// result, normal streams the bytes as an attachment and returns null, and any
					// other type returns the exportData result unchanged.
					if(StringUtils.isEmpty(exportType)){
						exportType = "normal";
					}
					if("plugin".equalsIgnoreCase(exportType)){
						result.setSuccess(true);
						result.setData(download);
					}else if("normal".equalsIgnoreCase(exportType)){
						String name =download.getC_FileName() ;
						// 防止中文目录，乱码
						String fileName = URLEncoder.encode(name, "UTF-8");
						response.setContentType(getServletContext().getMimeType(fileName));
						// 如果用浏览器直接访问，会出现下载提示框
						response.setHeader("Content-Disposition", "attachment;filename=\""+fileName+"\"");
						ouputStream = response.getOutputStream() ;
						ouputStream.write(download.getB_FileBytes());
						return null ;
					}
				}
			}catch(Exception ex){
				// Errors are kept in the result instead of being rethrown, so doPost does not see
				// them; a message or detail already set by the service is kept.
				if(result == null){
					result = new ResultDto();
				}
				result.setSuccess(false);
				if(StringUtils.isEmpty(result.getMessage())){
					result.setMessage(ex.getMessage());
				}
				if(StringUtils.isEmpty(result.getDetailMessage())){
					result.setDetailMesssage(ex);
				}
			}finally{
				try{
					// The stream is only opened on the normal export path; otherwise it is null
					// and nothing is closed.
					if(ouputStream != null) ouputStream.close();
				}catch(IOException e){
					result.setSuccess(false);
					String message = e.getMessage();
					result.setMessage(message);
					result.setDetailMesssage(e);
				}
			}
		}else if("sync".equalsIgnoreCase(operate)){
			result = sync(service, parameter);
		}else if("print".equalsIgnoreCase(operate)){
			result = print(request,response,service,parameter);
		}else if("help".equalsIgnoreCase(operate)){
			result = help(request,response,service,parameter);
		}else{
			// Any other operate is matched against @RequestMapping values on this servlet's public
			// methods, including inherited ones, trimmed and ignoring case. Every match is invoked
			// and result keeps the last return value; with no match, doCustomMethod runs.
			boolean isExecute = false ;
			ClassLoader classLoader = this.getClass().getClassLoader();
			Class<?> clazz = classLoader.loadClass(this.getClass().getName());
			Object obj = this;
			Method[] methods = clazz.getMethods();
			for(Method servletMethod : methods){
				if(servletMethod.isAnnotationPresent(RequestMapping.class)){
					String methodValue = servletMethod.getAnnotation(RequestMapping.class).value();
					if(methodValue != null && !"".equalsIgnoreCase(methodValue)&&methodValue.trim().equalsIgnoreCase(operate)){
						Object[] paramValues = resolveParamValue(servletMethod,request,response,service,parameter);
						result = (ResultDto)servletMethod.invoke(obj, paramValues);
						isExecute = true ;
					}
				}
			}
			if(!isExecute){
				result = doCustomMethod(request,response,parameter);
			}
		}
		
		//判断当前pojo的对象缓存是否需要重载
		controlAss.IsReloadCache(service, method);
		
		//判断当前pojo的对象操作记录是否需要记录: 
		if(isIgnoreOperLogClazz || isIgnoreOperLog || result ==null || method == null){
			// Nothing is logged when logging is ignored, the operation gave no result, or no
			// service method matches operate. Before this check, controlAss.IsReloadCache has run
			// for every dispatched operation.
			return result ;
		}else{
			Object[] methodArgs = null ;
			Object[] methodArgsNotIgnore =  null ;
			Class<?>[] parameterTypes =method.getParameterTypes();
			for (Class<?> paramClass : parameterTypes) {
				// When the logged method takes a Parameter and ids are empty, ids are filled so
				// the log can name the record: save uses the id in the result, and update uses the
				// first pojo's id. methodArgs then holds only the parameter, whatever other
				// parameters the method has.
				if(paramClass.isInstance(parameter)){
					if(AssertUtil.isEmpty(parameter.getIds())){
						if("save".equalsIgnoreCase(operate)){
							parameter.setIds(new String[]{(String) result.getId()});
						}else if("update".equalsIgnoreCase(operate)){
							if(pojos != null && pojos.size() > 0){
								parameter.setIds(new String[]{pojos.get(0).getId()});
							}
						}
					}
					methodArgs = new Object[]{parameter} ;
				}
				
			}
			//获取到未被忽略的方法参数,传入到切面处理中
			if(methodArgs != null)
				methodArgsNotIgnore= controlAss.getNotIgnoreParams(method, methodArgs);
			// Only arguments that controlAss does not mark as ignored go to the log; when the
			// method takes no Parameter, null is passed.
			operLogHandler(result, service, method.getName(), oldDatas, oldChildDatas,methodArgsNotIgnore, parameter);
			return result ;
		}
	}

	//操作记录的异步处理
	public <E> void operLogHandler(ResultDto result,IBaseService service,String methodName
			,List<OperLogNewArguDataWrapper> oldDatas,Map<String,List<OperLogNewArguDataWrapper>> oldChildDatas
			,Object[] methodArgsNotIgnore){
		// Forwards a null Parameter, so getPojoClass(null) and getFunCode(null) decide whether the
		// no-arg fallbacks are used in the full overload.
		operLogHandler(result, service, methodName, oldDatas, oldChildDatas, methodArgsNotIgnore, null);
	}

	/**
	 * 异步处理切面操作记录
	 * @param result
	 * @param service
	 * @param methodName
	 * @param oldDatas
	 * @param oldChildDatas
	 * @param methodArgsNotIgnore
	 * @param parameter
     */
	public <E> void operLogHandler(ResultDto result,IBaseService service,String methodName
			,List<OperLogNewArguDataWrapper> oldDatas,Map<String,List<OperLogNewArguDataWrapper>> oldChildDatas
			,Object[] methodArgsNotIgnore, Parameter parameter){
		//创建QueryRes结果res，转化Result result为QueryRes res
		QueryRes res = convertResult(result);
		//创建webPlus操作记录的handOperLogThread线程
		WebPlusHandleOperLogThread handOperLogThread=new WebPlusHandleOperLogThread(SessionUtil.getLoggingInfo());
		//init的参数有，Service，method名称，切面之前的参数，执行结果，操作前数据库的旧值,操作Pojo
		if(service == null){
			// The user's LoggingInfo is captured on the request thread, before doPost clears the
			// thread context. Without a service, the job uses the servlet's function code and no
			// pojo class; with one, the parameter-specific pojo class and function code win over
			// the no-arg versions.
			handOperLogThread.init(methodName, methodArgsNotIgnore, res, oldDatas,oldChildDatas,getFuncCode());
		}else{
			Class<?> pojoClass = service.getPojoClass(parameter);
			if (pojoClass == null) {
				pojoClass = service.getPojoClass();
			}
			String funcode = service.getFunCode(parameter);
			if(StringUtils.isEmpty(funcode)){
				funcode = service.getFunCode();
			}
			handOperLogThread.init(service,methodName, methodArgsNotIgnore, res, oldDatas,oldChildDatas,funcode,pojoClass);
		}
		//加入到异步handleQueue队列中，做异步的切面处理
		OperLogConcurrentHandler.getInstance().process(handOperLogThread);
	}
	//result转换器
	protected <E>  QueryRes convertResult(ResultDto result){
		// Only BasePojo elements of getDatas are copied and other elements are dropped. Missing
		// paging numbers become 0; for example, a result with only pageNo 2 gives currPage 2 and
		// zeros elsewhere. operRes is Success or Fault from isSuccess, and a null result gives an
		// empty QueryRes.
		QueryRes res = new QueryRes();
		if(result == null){
			return res;
		}
		List<Object> datas = result.getDatas();
		List<BasePojo> list = new ArrayList<>();
		if(datas!=null&&datas.size()>0) {
			for (Object e : datas) {
				if (e instanceof BasePojo) {
					list.add((BasePojo) e);
				}
			}
		}
		res.setDataList(list);
		res.setOperRes(result.isSuccess()?"Success":"Fault");
		PageInation page = new PageInation();
		page.setCurrPage(result.getPageNo() == null ? 0 : result.getPageNo());
		page.setPageCount(result.getTotalPage() == null ? 0 : result.getTotalPage());
		page.setTotalNum(result.getTotalRecord()==null?0:result.getTotalRecord());
		page.setPageSize(result.getPageSize()==null?0:result.getPageSize());
		res.setPage(page);
		return res;
	}
	//当前执行的方法
	protected Method getMethodByOperate(final String operate,final Class <?> forName){
		// Returns the first declared method, of any visibility, whose name equals operate ignoring
		// case, or that is named delete when operate is del. If the class declares none, it
		// recurses into the superclass. Overloads are not told apart, and getDeclaredMethods
		// returns methods in no fixed order. An empty operate gives null.
		Method method = null;
		if(AssertUtil.isEmpty(operate)){
			return method ;
		}
		Method[] methods = forName.getDeclaredMethods();
		for (Method m : methods) {
			ReflectionUtils.makeAccessible(m);
			if (operate.equalsIgnoreCase(m.getName())) {
				method = m;
				break;
			}else if("del".equalsIgnoreCase(operate)&&"delete".equalsIgnoreCase(m.getName())){
				method=m;
				break;
			}
		}
		if(method == null){
			// Object's methods are not searched: Java 17 refuses makeAccessible on them.
			if(forName.getSuperclass() != null && forName.getSuperclass() != Object.class){
				method = getMethodByOperate(operate,forName.getSuperclass());
			}
		}
		return method ;
	}
	
	protected ResultDto doCustomMethod(final HttpServletRequest request,
			final HttpServletResponse resp,final Parameter parameter){
		throw new YssRuntimeException("未实现自定义方法!") ;
	}

	/**
	 * Renders the form template with operate set to save in the model; the null return tells
	 * doMethod and doPost that the response is already written.
	 */
	public ResultDto create(final HttpServletRequest request, final HttpServletResponse response,
			IBaseService service, final Parameter parameter) throws IOException {
		ResultDto result = service.create(parameter);
		result = initModelMap(request, result);
		result.put("operate", "save");
		outTemplate(request, response, service, result, getTemplateName("_form"));
		return null;
	}
	
	public ResultDto check(IBaseService service, final Parameter parameter)  {
		return service.check(parameter);
	}
	
	/**
	 * Same as create, but the model comes from service.copy.
	 */
	public ResultDto copy(final HttpServletRequest request,final HttpServletResponse response,
			IBaseService service,final Parameter parameter) throws IOException {
		ResultDto result = service.copy(parameter);
		result = initModelMap(request, result);
		result.put("operate", "save");
		outTemplate(request, response, service, result, getTemplateName("_form"));
		return null;
	}
	
	/**
	 * With the default getModuleCode, function code acct and view _form give acct/acct_form; an
	 * empty module code gives just acct_form.
	 */
	protected String getTemplateName(final String viewName){
		String templateName = getFuncCode() + viewName;
		if(AssertUtil.isNotEmpty(getModuleCode())){
			templateName = getModuleCode() + "/" + templateName;
		}
		return templateName;
	}

	
	public ResultDto delete(IBaseService service, final Parameter parameter)  {
		return service.delete(parameter);
	}

	public ResultDto detail(final HttpServletRequest request, final HttpServletResponse response,
			IBaseService service, final Parameter parameter) throws IOException {
		ResultDto result = service.detail(parameter);
		result = initModelMap(request, result);
		outTemplate(request, response, service, result, getTemplateName("_detail"));
		return null;
	}

	/**
	 * Loads the record by id and sets operate to update for the form.
	 */
	public ResultDto edit(final HttpServletRequest request, final HttpServletResponse response,
			IBaseService service, final Parameter parameter) throws IOException {
		ResultDto result = service.queryById(parameter);
		result = initModelMap(request, result);
		result.put("operate", "update");
		outTemplate(request, response, service, result, getTemplateName("_form"));
		return null;
	}

	public ResultDto exportData(IBaseService service, final Parameter parameter) {
		return service.exportData(parameter);
	}
	
	public ResultDto importData(IBaseService service, final Parameter parameter) {
		return service.importData(parameter);
	}

	/**
	 * i18n is applied before initModelMap adds the page values, and data control after.
	 */
	public ResultDto list(final HttpServletRequest request, final HttpServletResponse response, IBaseService service, Parameter parameter) throws IOException {
		ResultDto result = service.list(parameter);
		service.initI18n(result);
		result = initModelMap(request, result);
		service.initDataControl(result);
		outTemplate(request, response, service, result, getTemplateName("_list"));
		return null;
	}
	
	/**
	 * Returns null, so doPost writes no body and no operation log is queued.
	 */
	public ResultDto sync(IBaseService service, final Parameter parameter) {
		return null ;
	}
	
	public ResultDto print(final HttpServletRequest request,final HttpServletResponse response
			,IBaseService service, Parameter parameter){
		// firstTime is copied from the raw request into the parameter before printing.
		parameter.put("firstTime",WebUtil.getString(request,"firstTime"));
		return service.printData(parameter);
	}
	
	public  ResultDto help(final HttpServletRequest request,final HttpServletResponse response,
			final IBaseService service, final Parameter parameter) throws IOException {
		ResultDto result = service.help(parameter);
		result = initModelMap(request, result);
		// The template comes from the _helpfile request value under help/, prefixed by the module
		// code; with no value, the name is help/ alone.
		String templateName = WebUtil.getString(request, "_helpfile");
		if(StringUtils.isEmpty(templateName)){
			templateName = "";
		}else if(AssertUtil.isNotEmpty(getModuleCode())){
			templateName = getModuleCode() + "/" + templateName ;
		}
		outTemplate(request, response, service, result, "help/"+templateName);
		return null ;
	}

	protected <E> void outTemplate(final  HttpServletRequest request,final  HttpServletResponse response, IBaseService service,
			final ResultDto result, final String templateName) throws IOException {
			// The service class and template name are passed to FreeMarkerUtil, and the output
			// goes to the response writer.
			FreeMarkerUtil.outTemplate(service.getClass(), templateName, result, response.getWriter());
	}

	public ResultDto queryBySort(IBaseService service, final Parameter parameter)  {
		return service.queryBySort(parameter);
	}

	public ResultDto save(IBaseService service, final Parameter parameter) {
		return service.save(parameter);
	}

	public ResultDto uncheck(IBaseService service, final Parameter parameter)  {
		return service.uncheck(parameter);
	}

	public ResultDto update(IBaseService service, final Parameter parameter){
		return service.update(parameter);
	}
	
	public ResultDto verify(IBaseService service, final Parameter parameter) {
		// Null-safe so that doMethod can verify before knowing whether a service exists.
		return service == null ? null : service.verify(parameter);
	}
	
	protected void setEncoding(final HttpServletRequest request,final HttpServletResponse response)
			throws UnsupportedEncodingException {
		request.setCharacterEncoding("UTF-8");
		response.setCharacterEncoding("UTF-8");
	}

	/**
	 * Adds page values to the model, creating one when result is null. ctx is the context path
	 * plus /webplus; for example, /app gives /app/webplus, and bundlePath is /app/webplus followed
	 * by getBundlePath. A configured WEBPLUS_CONTEXT_PATH replaces the request's context path, and
	 * keywords, description and title all use WEBPLUS_PAGE_TITLE.
	 */
	public ResultDto initModelMap(final HttpServletRequest request, ResultDto result) {
		if (result == null) {
			result = new ResultDto();
		}
		String contextPath = request.getContextPath();
		//是否有配置访问webplus的虚拟路径
		String webplusContextPath = (String) YssContextFactory.getInstance().getData(YssCons.WEBPLUS_CONTEXT_PATH) ;
		if(!StringUtil.IsNullOrEmptyT(webplusContextPath)){
			contextPath = webplusContextPath ;
		}
		String ctx = contextPath + "/webplus";
		result.put("resourcePath", ctx);
		result.put("ctx", ctx);
		result.put("bundlePath", ctx +getBundlePath());
		result.put("_page_author", WEBPLUS_PAGE_AUTHOR);
		result.put("_page_keywords", WEBPLUS_PAGE_TITLE);
		result.put("_page_description", WEBPLUS_PAGE_TITLE);
		result.put("_page_title", WEBPLUS_PAGE_TITLE);
		result.put("_v", WEBPLUS_VERSION);

		String flag = (String) YssContextFactory.getInstance().getData(
				YssCons.WEBPLUS_CUSTOM_MENU);
		result.put("useFunPlan", flag);
		result.put("funcCode", getFuncCode());
		result.put("userCode", SessionUtil.getCurrentUserCode());
		result.put("postCodes",
				StringUtils.join(SessionUtil.getCurrentPostCodeList(), ","));
		return result;
	}

	/**
	 * The chain, verify and logging code accept a null return, but the built-in operations call
	 * methods on the service directly.
	 */
	public abstract IBaseService getService();

	public abstract String getBundlePath();

	/**
	 * Names the chain entry, the service function code, templates and the log; it is also the
	 * default module code.
	 */
	public abstract String getFuncCode();

	/**
	 * Defaults to the function code, so templates sit in a folder named after it.
	 */
	public String getModuleCode() {
		return getFuncCode();
	}
	
	/**
	 * 处理servlet或service的参数转换,便于在doMethod中反射调用
	 * @param method
	 * @param req
	 * @param resp
	 * @param service
	 * @param parameter
	 * @return 参数数组
	 * @throws Exception
	 */
	protected Object[] resolveParamValue(Method method,HttpServletRequest req, HttpServletResponse resp,
			IBaseService service,Parameter parameter) throws Exception{
		// Fills each parameter by type, checking request, response, IBaseService and Parameter in
		// that order; any other type is left null. For example, (HttpServletRequest, Parameter)
		// gets {req, parameter}.
		Class [] methodParams = method.getParameterTypes();
		Object[] paramValues = new Object[methodParams.length];
		for(int i = 0 ; i<methodParams.length;i++){
			Class<?> paraClazz = methodParams[i];
			if(HttpServletRequest.class.isAssignableFrom(paraClazz)){
				paramValues[i] = req ;
			}else if(HttpServletResponse.class.isAssignableFrom(paraClazz)){
				paramValues[i] = resp ;
			}else if(IBaseService.class.isAssignableFrom(paraClazz)){
				paramValues[i] = service ;
			}else if(Parameter.class.isAssignableFrom(paraClazz)){
				paramValues[i] = parameter ;
			}
		}
		return paramValues ;
	}
}

/*
 * Routes a TransStructure request to a service that ServiceBalanceUtil resolves. On the client
 * side the request can go to a plugin proxy or a remote proxy; otherwise the code creates or looks
 * up a local instance and calls it by reflection. IServiceBus targets get a bundle context, data
 * privileges, a menu id, an interceptor pass, cache reload and operation logging around the call.
 * IBaseOper targets run through DayfBizControlService, and any other target is invoked directly.
 * Failures are rewrapped with the service, method and parameter text.
 */
package com.brabelor.fast.runtime.invoker;

import com.brabelor.busoper.service.impl.DayfBizControlService;
import com.brabelor.framework.api.bundle.BundleContextWrapper;
import com.brabelor.framework.api.busoperservice.IBaseOper;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.InterceptorRes;
import com.brabelor.framework.api.common.co.SafeData;
import com.brabelor.framework.api.common.pi.IApplication;
import com.brabelor.framework.api.common.pi.ISafeDataDataService;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.distributed.Protocol;
import com.brabelor.framework.api.distributed.RpcConstants;
import com.brabelor.framework.api.distributed.ServiceLocation;
import com.brabelor.framework.api.distributed.balance.ServiceBalanceUtil;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.HandleOperLogThread;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.logger.OperLogConcurrentHandler;
import com.brabelor.framework.api.mvc.I_BusOperCtl;
import com.brabelor.framework.api.mvc.biz.IService;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.mvc.control.ControlException;
import com.brabelor.framework.api.service.ServiceMap;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.TransStructure;
import com.brabelor.framework.api.servlet.util.MethodExecuteUtil;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.log.pojo.OperLogNewArguDataWrapper;
import com.brabelor.mvc.controls.ControlAssistance;
import com.brabelor.mvc.interceptor.addon.processor.AddOnBeforeProc;
import com.brabelor.mvc.pojo.sysinit.ClassesInfoMethod;
import com.brabelor.mvc.sessionmsg.msgmgr.MsgCache;
import com.brabelor.mvc.sessionmsg.msgmgr.MsgCacheMgr;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

/**
 * Each invoke call writes invokeTarget, so the fields reflect only the most recent call on this
 * instance.
 */
public class DefaultInvoker
{
	/**
	 * Stays empty if service resolution throws before the protocol is checked.
	 */
	private String invokeTarget = "";
	/**
	 * Only CLIENT selects the client branch; any other value, including null, takes the server
	 * branch, which requires a local service.
	 */
	private InvokeFrom invokeFrom;
	/**
	 * Passed unchanged to the plugin and remote proxies and used nowhere else.
	 */
	private String clientStr;
	
	/**
	 * Returns the invoked method's result, an InterceptorRes when the interceptor rejects the
	 * call, or whatever a proxy returns.
	 */
	public Object invoke(TransStructure ts)
	{
		String serviceId = ts.getClassName();
		InterceptorRes incRec = new InterceptorRes();
		Object value = null;
		String startTime = "";
		String endTime = null;
		// Used only in error messages; it is replaced by the parameter list's toString when that
		// list is non-empty.
		String paramInfo = "无参数";
		if (CollectionUtils.isNotEmpty(ts.getParaList()))
		{
			paramInfo = ts.getParaList().toString();
		}
		try
		{
			// Captured before lookup, so the logged span for IServiceBus calls includes
			// resolution, interceptors and before-image queries.
			startTime = DateUtil.getNow("yyyy-MM-dd HH:mm:ss:SSS");
			ServiceMap serviceMap = null;
			// When an implementation class name is given, both branches call the same overload;
			// the only difference is the flag passed when no name is given (true for NEW_SVC,
			// false otherwise).
			if ("NEW_SVC".equals(ts.getServiceType())) // 新架构
			{
				if (!StringUtil.IsNullOrEmpty(ts.getImplClassName()) == true)
				{
					serviceMap = ServiceBalanceUtil.balanceService(ts.getClassName(), ts.getImplClassName());
				}
				else
				{
					serviceMap = ServiceBalanceUtil.balanceService(ts.getClassName(), true);
				}
			}
			else
			// 传统架构
			{
				if (!StringUtil.IsNullOrEmpty(ts.getImplClassName()) == true)
				{
					serviceMap = ServiceBalanceUtil.balanceService(ts.getClassName(), ts.getImplClassName());
				}
				else
				{
					serviceMap = ServiceBalanceUtil.balanceService(ts.getClassName(), false);
				}
			}
			if (serviceMap == null)
			{
				throw new YssRuntimeException("未找到服务，请检查配置："+ts.getClassName() + "\r\n"+ts.getImplClassName());
			}
			// The protocol, not the location, decides the label: OSGI gives LOCAL, anything else
			// REMOTE.
			if(serviceMap.getProtocol() == Protocol.OSGI)
			{
				invokeTarget = "LOCAL";
			}
			else
			{
				invokeTarget = "REMOTE";
			}
			// 此处是从界面过来,需要重新设置功能ID
			YssContextFactory.getInstance().setMenuId(serviceMap.getServiceInfo().getMenuId());
			// 从OSGI注册表获取服务的实例
			Object serviceTarget = null;
			BundleContextWrapper bundleContext = null;
			IApplication app = serviceMap.getApp();
			bundleContext = YssContextFactory.getInstance().getBundleContext(app.getAppCode());
			// Set before the MethodExecuteUtil lookups and argument conversion that follow in this
			// method.
			MethodExecuteUtil.setServiceMap(serviceMap);
			if (invokeFrom == InvokeFrom.CLIENT)
			{
				String dispatchType = serviceMap.getServiceInfo().getPluginDispatcherType();
				// Plugin dispatch needs both a dispatcher type and RPC being started; otherwise
				// the request drops to the location check below.
				if (!StringUtil.IsNullOrEmpty(dispatchType) && RpcConstants.RPC_CONFIG.isStartRpc())
				{
					// A BASEOPER dispatcher only intercepts doBusOper; other method names fall
					// through.
					if ("BASEOPER".equalsIgnoreCase(dispatchType) && "doBusOper".equalsIgnoreCase(ts.getMethodName()))
					{
						ClientPluginInvokeProxy pluginInvoke = new ClientPluginInvokeProxy(serviceMap, ts);
						return pluginInvoke.invoke(clientStr);
					}
					else if ("SERVICEBUS".equalsIgnoreCase(dispatchType))
					{
						// 先查出所有的方法
						List<ClassesInfoMethod> methods = serviceMap.getServiceInfo().getMethods();
						// For example, calling "save" goes to the plugin only if a registered
						// method named "save" exists; otherwise it falls through to the remote or
						// local handling.
						boolean needHandler = false;
						if (null != methods)
						{
							for (ClassesInfoMethod method : methods)
							{
								if (method.getName().equals(ts.getMethodName()))
								{
									needHandler = true;
									break;
								}

							}
						}
						if (needHandler)
						{
							ClientPluginInvokeProxy pluginInvoke = new ClientPluginInvokeProxy(serviceMap, ts);
							return pluginInvoke.invoke(clientStr);
						}
					}
				}
				// A non-local client request is forwarded and never reaches the reflection code. A
				// local one is created through createService, unlike the server path, which uses
				// getService with the bundle context.
				if (serviceMap.getLocation() != ServiceLocation.LOCAL)
				{
					ClientRemoteInvokeProxy remoteInvoke = new ClientRemoteInvokeProxy(serviceMap, ts);
					return remoteInvoke.invoke(clientStr);
				}
				serviceTarget = YssServiceFactory.getInstance().createService(serviceMap);
			}
			else
			{
				// 服务端无法远程调用
				if (serviceMap.getLocation() != ServiceLocation.LOCAL)
				{
					// The server branch cannot forward a call, so a non-local resolution is an
					// error here.
					throw new YssRuntimeException("服务端远程调用，未找到本地服务，可能是服务列表出错，（之后需要通知zk进行服务列表更新）");
				}
				serviceTarget = YssServiceFactory.getInstance().getService(bundleContext, serviceMap);
			}

			/* 如果没有取到服务实例,抛出调用异常 */
			if (null == serviceTarget)
			{
				throw new ControlException("服务信息未找到，请核对服务ID：" + serviceId);
			}
			// The message cache is keyed by the current request from the AppContext, so a request
			// must be bound to the context.
			if (serviceTarget instanceof I_BusOperCtl)
			{
				// 消息管理在这里设置
				MsgCache msgCache = MsgCacheMgr.newInstance().getCache(
						((AppContext) ContextFactory.getContext()).getRequest());
				((I_BusOperCtl) serviceTarget).setMsgCache(msgCache);
			}
			if (serviceTarget instanceof IServiceBus)
			{
				((IServiceBus) serviceTarget).setBundlContext(bundleContext);
				String menuId = serviceMap.getServiceInfo().getMenuId();
				ISafeDataDataService privService = YssServiceFactory.getInstance().createService(
						ISafeDataDataService.class);
				// Privileges are fetched even for a null or empty menu id; only setMenuId is
				// skipped in that case.
				SafeData dataPriv = privService.getByFunCode(menuId);
				((IServiceBus) serviceTarget).setSafeData(dataPriv);
				if (menuId != null && !"".equalsIgnoreCase(menuId))
				{
					if (serviceTarget instanceof IService)
					{
						((IService) serviceTarget).setMenuId(menuId);
					}
				}
				/* 创建 好了要执行的对象后,选择对应的方法进行执行 */
				Method[] methods = serviceTarget.getClass().getMethods();
				// Only this branch checks for a missing method; the other two branches pass the
				// result straight to argument conversion.
				Method method = MethodExecuteUtil.getInvoiceMethod(methods, ts);
				if (null == method)
				{
					throw new YssRuntimeException("服务：" + ts.getClassName() + "; 调用方法：" + ts.getMethodName()
							+ ";无法反射找到方法，参数信息为：" + paramInfo);
				}

				Object[] methodArgs = new Object[0];
				try
				{
					methodArgs = MethodExecuteUtil.getMethodArgs(ts.getParaList(), method, ts);
				}
				catch (Exception e)
				{
					throw new YssRuntimeException("服务：" + ts.getClassName() + "; 调用方法：" + ts.getMethodName()
							+ "获取可调用参数信息出错，参数信息为：" + paramInfo, e);
				}
				// 进行了一次拦截器的处理
				incRec = AddOnBeforeProc.execute(method, (IServiceBus) serviceTarget, methodArgs);

				// Only the exact string "Success" lets the call run; on any other result the
				// InterceptorRes itself becomes the return value.
				if ("Success".equals(incRec.getExecRes()))
				{
					ControlAssistance controlAss = new ControlAssistance();
					boolean isIgnoreOperLog = controlAss.IsIgnoreOperLog(method);
					boolean isIgnoreOperLogClazz = controlAss.isIngnoreOperLog(serviceTarget.getClass());
					Object[] methodArgsNotIgnore = null;
					List<OperLogNewArguDataWrapper> oldDatas = null;
					Map<String, List<OperLogNewArguDataWrapper>> oldChildDatas = null;
					// Before-images are read before invoke so the log can compare prior database
					// state. They are skipped when either the method or its class is marked to
					// ignore logging.
					if (!isIgnoreOperLogClazz && !isIgnoreOperLog)
					{
						methodArgsNotIgnore = controlAss.getNotIgnoreParams(method, methodArgs);
						List<BasePojo> pojos = AddOnBeforeProc.getBasePojosFromParams(methodArgsNotIgnore);
						oldDatas = AddOnBeforeProc.queryBeforeOperDbPojo((IServiceBus) serviceTarget, pojos);
						oldChildDatas = AddOnBeforeProc.queryChildBeforeOperDbPojo((IServiceBus) serviceTarget, pojos);
					}

					/* 调用方法 */
					value = method.invoke(serviceTarget, methodArgs);

					// Runs after a successful invoke, with the same arguments, to decide whether
					// caches need reloading.
					controlAss.IsReloadCache((IServiceBus) serviceTarget, method, methodArgs);

					endTime = DateUtil.getNow("yyyy-MM-dd HH:mm:ss:SSS");
					/* 操作日志开始处理 */
					if (!isIgnoreOperLogClazz && !isIgnoreOperLog)
					{
						// 需要划分日志收集线程
						methodArgsNotIgnore = controlAss.getNotIgnoreParams(method, methodArgs);
						HandleOperLogThread handOperLogThread = new HandleOperLogThread(
								YssContextFactory.getInstance().getLogInfo());
						handOperLogThread.init((IServiceBus) serviceTarget, method.getName(), methodArgsNotIgnore,
								value, oldDatas, oldChildDatas, startTime, endTime, null, ts.getRequestFunCode());

						handOperLogThread.setOperName(controlAss.getLogOperName(method));
						// Logging is handed to OperLogConcurrentHandler rather than written in
						// this method.
						OperLogConcurrentHandler.getInstance().process(handOperLogThread);
					}
				}
				else
				{
					value = incRec;
				}
			}
			else if (serviceTarget instanceof IBaseOper)
			{
				// The method and arguments are resolved here, but the call goes through
				// DayfBizControlService, which must be initialised before doMethod.
				DayfBizControlService ibiz = new DayfBizControlService();
				Method[] methods = serviceTarget.getClass().getMethods();
				Method method = MethodExecuteUtil.getInvoiceMethod(methods, ts);
				Object[] methodArgs = new Object[0];
				try
				{
					methodArgs = MethodExecuteUtil.getMethodArgs(ts.getParaList(), method, ts);
				}
				catch (Exception e)
				{
					throw new YssRuntimeException("服务：" + ts.getClassName() + "; 调用方法：" + ts.getMethodName()
							+ ";参数转换出错请检查传入参数.", e);
				}
				IService svc = (IService) serviceTarget;
				ibiz.init(svc, method, methodArgs);
				// 直接调用
				value = ibiz.doMethod();
			}
			else
			// 非IBASEOPER接口的服务
			{
				// Plain reflective call with no interceptor, logging or cache handling.
				Method[] methods = serviceTarget.getClass().getMethods();
				Method method = MethodExecuteUtil.getInvoiceMethod(methods, ts);
				Object[] methodArgs = new Object[0];
				try
				{
					methodArgs = MethodExecuteUtil.getMethodArgs(ts.getParaList(), method, ts);
				}
				catch (Exception e)
				{
					throw new YssRuntimeException("服务：" + ts.getClassName() + "; 调用方法：" + ts.getMethodName()
							+ ";参数转换出错请检查传入参数.", e);
				}
				/* 调用方法 */
				value = method.invoke(serviceTarget, methodArgs);
			}
		}
		catch (Throwable e)
		{
			// Maps a failure to a wrapper by type. InvocationTargetException is unwrapped to the
			// service's own exception, and IllegalArgumentException and InstantiationException get
			// specific messages.
			Throwable ex = e;
			if (InvocationTargetException.class.isInstance(ex))
			{
				throw new ControlException(((InvocationTargetException) ex).getTargetException(), "服务：" + ts.getClassName()
						+ "; 调用方法：" + ts.getMethodName() + ";调用方法内部发生异常.参数信息为：" + paramInfo);
			}
			else if (IllegalArgumentException.class.isInstance(ex))
			{
				throw new ControlException(ex, "服务：" + ts.getClassName() + "; 调用方法：" + ts.getMethodName()
						+ ";方法调用参数错误.参数信息为：" + paramInfo);
			}
			else if (InstantiationException.class.isInstance(ex))
			{
				throw new ControlException(ex, "服务：" + ts.getClassName() + "; 调用方法：" + ts.getMethodName()
						+ ";实例化服务对象出错.参数信息为：" + paramInfo);
			}
			else
			// 兜底处理
			{
				if (Exception.class.isInstance(ex))
				{
					// The exception is unwrapped first. A YssRuntimeException is rewrapped and
					// rethrown without logging; any other throwable, including non-Exception
					// errors, is logged and then wrapped in ControlException.
					ex = YssException.getUnReflectException((Exception) ex);
					if (ex instanceof YssRuntimeException)
					{
						throw new YssRuntimeException("DefaultInvoke调用服务出错,服务：" + ts.getClassName() + "; 调用方法："
								+ ts.getMethodName() + ".参数信息为：" + paramInfo, ex);
					}

				}
				Logger logger = LogManager.getLogger(this.getClass());
				logger.error("DefaultInvoke调用服务出错,服务：" + ts.getClassName() + "; 调用方法：" + ts.getMethodName() + ".参数信息为："
						+ paramInfo, ex);
				throw new ControlException(ex);
			}
		}
		// Null when the method returns null or is void.
		return value;

	}

	/**
	 * "LOCAL" or "REMOTE" after a call that resolved a service, and "" before any call.
	 */
	public String getInvokeTarget()
	{
		return invokeTarget;
	}

	public InvokeFrom getInvokeFrom()
	{
		return invokeFrom;
	}

	/**
	 * Must be set before invoke; leaving it null selects the server behaviour.
	 */
	public void setInvokeFrom(InvokeFrom invokeFrom)
	{
		this.invokeFrom = invokeFrom;
	}

	/**
	 * Needed only for client calls that reach a plugin or remote proxy.
	 */
	public void setClientStr(String clientStr)
	{
		this.clientStr = clientStr;
	}

}

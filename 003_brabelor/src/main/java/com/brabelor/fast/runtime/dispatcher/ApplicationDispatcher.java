/*
 * Routes a JSON request to the application that owns the target service and reports which route it
 * took. The request is parsed into a TransferStruct, and its class name is resolved to a
 * ServiceMap through a chain of lookups. Then one of three paths is taken. If the owning
 * application is marked as an OSGI bridge, the request goes through ApplicationManageServlet. If
 * it is another application, it goes through ApplicationServiceProxy. Otherwise an empty string is
 * returned with bDispathc false, meaning nothing was forwarded. After dispatch, callers read
 * dispatched() and osgiDispatched() from the same instance, so these flags carry state between
 * calls.
 */
package com.brabelor.fast.runtime.dispatcher;

import com.brabelor.fast.systemmanager.support.application.ApplicationServiceProxy;
import com.brabelor.framework.api.common.ApplicationState;
import com.brabelor.framework.api.common.YssConstant;
import com.brabelor.framework.api.common.pi.IApplication;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.Context;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.control.ControlException;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.service.ServiceMap;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.TransferStruct;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;
import com.brabelor.mvc.servlet.IApplicationDispatcher;
import com.brabelor.platform.support.application.mgr.service.IAppSupportService;
import com.brabelor.uco.manage.servlet.ApplicationManageServlet;

import java.util.List;

/**
 * 
 * @类名: ApplicationDispatcher
 * @描述: 用于分发应用;在提供的一个转发函数中执行转发操作;此转发机制对于接受单个应用的转发需求
 */
public class ApplicationDispatcher implements IApplicationDispatcher {

	/**
	 * 转发应该过程
	 * 
	 * @param reqStr
	 *            请求数据
	 * @return String 相应数据
	 */
	@Override
	public String dispatch(String reqStr) throws YssException {
		// Stays empty when the service belongs to the local application; only the two flag methods
		// distinguish that case from a forwarded reply.
		String retString = "";
		// Declared outside the try so the outer catch can name the application; it stays null when
		// failure comes before the service map is resolved.
		IApplication app = null;

		try {
			Context context = ContextFactory.getContext();

			// 把请求串返回成标准格式;以便进行处理
			TransferStruct transferStruct = JsonUtil.toBean(reqStr, TransferStruct.class);

			String serviceTag = transferStruct.getClassName();

			// This class's own lookup chain runs first; YssContextFactory's service map is
			// consulted only when that chain finds nothing.
			ServiceMap serviceMap = getServiceMap(serviceTag, transferStruct.getServiceType());
			if (null == serviceMap) {
				serviceMap = YssContextFactory.getInstance().getServiceMap(serviceTag);
			}
			if (null == serviceMap) {
				String mes = "找不到服务" + serviceTag + "; 调用方法：" + transferStruct.getMethodName()
						+ "。可能原因：１、服务未正常启动，请检查应用管理菜单下的应用配置是否正常。２、服务配置文件缺少相关配置，请联系开发商。";
				throw new ControlException(mes);
			}

			app = serviceMap.getApp();

			// -------------判断请求的应用是否为OSGI服务------------------
			boolean isOSGIContainer = false;
			ApplicationState osgiAppState = null;
			List<IApplication> appList = ContextFactory.getContext().getApps();
			// Only the first application whose code matches, ignoring case, is examined. The break
			// ends the scan even when that entry is not a bridge.
			for (IApplication iapp : appList) {
				if (iapp.getAppCode().equalsIgnoreCase(app.getAppCode())) {
					if (YssConstant.YSSUCOBRIDGE_MARK.equals(iapp.getWebContent())) {
						osgiAppState = iapp.getState();
						isOSGIContainer = true;
					}
					break;
				}
			}

			if (isOSGIContainer) {
				osgiDispathc = true;

				// A bridge application that is registered but not in the started state is rejected
				// before anything is forwarded.
				if (osgiAppState != ApplicationState.started) {
					throw new ControlException(app.getAppName() + "应用未开启");
				}

				// The raw request string is passed on, not the parsed struct.
				retString = new ApplicationManageServlet().dispatch(reqStr);

				// The reply is decompressed as UTF-8 only to test for the text false, which marks
				// an unknown service; the reply itself is returned as received.
				if ("false".equalsIgnoreCase(StringUtil.uncompress(retString, "UTF-8"))) {
					throw new ControlException("找不到服务" + serviceTag + ",请检查服务配置文件serviceMap.xml.");

				}
				return retString;
			}
			// -------------判断请求的应用是否为OSGI服务 end------------------

			if (!app.getAppCode().equalsIgnoreCase(context.getLocalAppInfo().getAppCode())) {
				ApplicationServiceProxy proxy = new ApplicationServiceProxy(app);
				try {
					retString = proxy.forward(reqStr);
					bDispathc = true;
					return retString;
				} catch (Exception ex) {
					// 区分应用进程未启动与应用服务运行时错误, 给出不同的异常信息
					IAppSupportService appSupportService = YssServiceFactory.getInstance()
							.createService(IAppSupportService.class);
					// The application's state is queried only after forwarding failed. The string
					// false means the process is not running, and this is reported as a
					// ServiceException carrying formatted return info rather than as a service
					// error.
					String appState = appSupportService.getAppCurrentState(app.getAppCode());
					if ("false".equalsIgnoreCase(appState)) {
						String mes = "应用【" + app.getAppName() + "】未正常启动，请检查应用管理菜单下的应用配置是否正常。";
						String retInfo = ReturnInfoGenerator.getCustomerInfoStr(mes, "Fault", MvcConstant._SYS_INFO);
						throw new ServiceException(retInfo);
					}

					// 运行时异常直接抛出
					if (ex instanceof YssRuntimeException) {
						throw ex;
					}
					// Any other exception is logged and wrapped with the remote application's name
					// before reaching the outer catch.
					Logger logger = LogManager.getLogger(this.getClass());
					logger.log("调用远程应用" + app.getAppName() + "的服务" + serviceMap.getClass() + "出错。" + ex.getMessage());
					throw new ServiceException("调用远程应用" + app.getAppName() + "的服务" + serviceMap.getClass() + "出错。", ex);
				}
			} else {
				// Reset here so that a local call after an earlier remote call reports no
				// dispatch.
				bDispathc = false;
			}
		} catch (Exception ex) {
			String appInfo = "";
			if (app != null) {
				appInfo = ";请求应用:" + app.getAppName() + "(" + app.getAppCode() + ")";
			}
			// Every exception from the try, including those built above, is wrapped again. For
			// example, app Pay with code PAY gives the message text followed by ";请求应用:Pay(PAY)".
			throw new ControlException(ex, ex.getMessage() + appInfo);
		}
		return retString;
	}

	/**
	 * 上一次转控是否已经发生
	 */
	private boolean bDispathc = false;

	@Override
	public boolean dispatched() {

		return bDispathc;
	}

	/**
	 * 是否已经经OSGI转发
	 */
	private boolean osgiDispathc = false;

	@Override
	public boolean osgiDispatched() {
		return osgiDispathc;
	}

	/**
	 * 获取服务map由于并没有根据服务tag 来区分老的服务或者新的服务 <br>
	 * 目前考虑路由选择机制增加一个变量用来设置路由规则用来区分是两种服务map 中的哪一个来调用;
	 * 
	 * @param serviceId
	 * @param svcType
	 * @return
	 */
	private ServiceMap getServiceMap(String serviceId, String svcType) {

		AppContext context = AppContext.getInstance();
		ServiceMap serviceMap = null;

		// 如果使用新的服务map，则尝试从新的服务map获取，获取不到再从老的服务map中获取
		if ("NEW_SVC".equalsIgnoreCase(svcType)) {
			serviceMap = context.getNewServiceMap(serviceId);
			if (serviceMap == null) {
				LogManager.getLogger(this.getClass()).warn(
						serviceId + "配置了使用新的服务，却未从新的服务map找到服务，将从老的服务map中获取服务");
			}
		}
		// 不写else 如果服务新的服务map没找到 尝试老的服务
		if (serviceMap == null) {
			serviceMap = context.getFullServiceMap(serviceId);
		}
		// 全部服务map中找不到时从本地服务map中获取
		if (serviceMap == null) {
			serviceMap = context.getServiceMap(serviceId);
		}
		// web服务id中可能包含包名,在本地服务ID匹配失败时,采用服务名匹配
		if (serviceMap == null && serviceId.contains(".")) {
			String simpleId = serviceId.substring(serviceId.lastIndexOf(".") + 1);
			serviceMap = context.getServiceMap(simpleId);
		}
		return serviceMap;
	}

}

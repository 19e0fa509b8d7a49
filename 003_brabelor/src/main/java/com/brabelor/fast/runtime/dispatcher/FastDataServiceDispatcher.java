/*
 * Routes a data-service request that arrives already parsed as a TransStructure, together with the
 * raw request string that is forwarded. The service map is resolved, and a miss is logged when
 * NEW_SVC is requested but not found. Then one of three routes is chosen. An OSGI bridge
 * application is reached through ApplicationManageServlet with both flags set. Another application
 * is reached through DataServiceProxy. For the local application an empty string is returned with
 * bDispathc false. A YssRuntimeException reaches the caller as is, and other exceptions are logged
 * and wrapped in ControlException.
 */
package com.brabelor.fast.runtime.dispatcher;

import com.brabelor.dataservice.DataServiceProxy;
import com.brabelor.framework.api.common.ApplicationState;
import com.brabelor.framework.api.common.YssConstant;
import com.brabelor.framework.api.common.pi.IApplication;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.Context;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.control.ControlException;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.service.ServiceMap;
import com.brabelor.framework.api.servlet.pojo.TransStructure;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.uco.manage.servlet.ApplicationManageServlet;

import java.util.List;

/**
 * @说明: 数据服务的分发
 *
 */
public class FastDataServiceDispatcher {

	private static final Logger LOGGER = LogManager.getLogger(FastDataServiceDispatcher.class);
	
	/**
	 * 
	 * @param transStruct 请求结构，用于确定服务
	 * @param reqStr 请求数据
	 * @return String 相应数据
	 */
	public String dispatch(TransStructure transStruct , String reqStr) throws YssException {
		
		String retString = "";
		
		try {
			
			Context context = ContextFactory.getContext();

			String serviceTag = transStruct.getClassName();

			ServiceMap serviceMap = null;
			// 如果使用新的服务map，则尝试从新的服务map获取，获取不到再从老的服务map中获取
			if ("NEW_SVC".equalsIgnoreCase(transStruct.getServiceType())) {
			    serviceMap = AppContext.getInstance().getNewServiceMap(serviceTag);
			    if (serviceMap == null) {
			        LOGGER.warn(serviceTag + "配置了使用新的服务，却未从新的服务map找到服务，将从老的服务map中获取服务");
			    }
			}
			// 不写else 如果服务新的服务map没找到 尝试老的服务
			if (serviceMap == null) {
			    // When NEW_SVC missed above, getServiceMap queries the new map once more before
			    // trying the older maps.
			    serviceMap = getServiceMap(serviceTag, transStruct.getServiceType());
			}
			
			if (null == serviceMap) {
				String mes = "找不到服务" + serviceTag + "。可能原因：１、服务未正常启动，请检查应用管理菜单下的应用配置是否正常。２、服务配置文件缺少相关配置，请联系开发商。";
				throw new ControlException(mes);
			}
			
			IApplication app = serviceMap.getApp();

			// -------------判断请求的应用是否为OSGI服务------------------
			boolean isOSGIContainer = false;
			List<IApplication> appList = ContextFactory.getContext().getApps();
			for (IApplication iapp : appList) {
				// The first application with a matching code decides, and the scan stops there.
				if (iapp.getAppCode().equalsIgnoreCase(app.getAppCode())) {
					if (YssConstant.YSSUCOBRIDGE_MARK.equals(iapp.getWebContent())) {
						isOSGIContainer = true;
					}
					break;
				}
			}

			if (isOSGIContainer) {
				// OSGI自带分发
				osgiDispathc = true;
				
				// The transStruct only selects the route; the raw reqStr is what is forwarded.
				String result = new ApplicationManageServlet().dispatch(reqStr);

				// A reply that decompresses to false means the servlet found no such service.
				if ("false".equalsIgnoreCase(StringUtil.uncompress(result, "UTF-8"))) {
					throw new ControlException("找不到服务" + serviceTag + ",请检查服务配置文件serviceMap.xml.");
				}
				
				retString = result;
				// On this path bDispathc is set as well as osgiDispathc.
				bDispathc = true;
				return retString;
			}
			// -------------判断请求的应用是否为OSGI服务 end------------------

			// -------------数据组件区分 start------------------
			if (!app.getAppCode().equalsIgnoreCase(context.getLocalAppInfo().getAppCode())) {
				
				DataServiceProxy proxy = new DataServiceProxy(app);
				try {
					// The proxy gets the raw request; its reply is returned without decompressing
					// or checking it.
					retString = proxy.forward(reqStr);
					bDispathc = true;
					return retString;
				}
				catch (Exception ex) {
					
					IApplication application = null;
					// On failure, the application's registered entry is looked up by code so its
					// current state can be read.
					for (IApplication iapp : appList) {
						if (app.getAppCode().equalsIgnoreCase(iapp.getAppCode())) {
							application = iapp;
							break;
						}
					}
					
					// A not-started report is given only when the entry exists and is not started.
					// A missing entry, or a started one, leads to the debug log and a rethrow of
					// the original exception.
					if (application != null && application.getState() != ApplicationState.started) {
						String mes = "调用" + serviceMap.getClass() + "出错，应用【" + app.getAppName() + "】未正常启动，请在应用管理菜单下重新开启本应用。";
						if (ex instanceof YssRuntimeException) {
							throw ex;
						}
						throw new ServiceException(mes, ex);
					}
					
					LOGGER.debug("调用远程应用"  + app.getAppCode() + "的服务" + serviceMap.getClass() + "出错。" , ex);
					// The outer catch wraps this in ControlException unless it is a
					// YssRuntimeException.
					throw ex;
				}
			} else {
				bDispathc = false;
			}
			// -------------数据组件区分 end------------------
		}
		catch (Exception ex) {
			if (ex instanceof YssRuntimeException) {
				throw (YssRuntimeException)ex;
			}
			
			LOGGER.log(ex.getMessage());
			//统一封装异常处理
			throw new ControlException(ex);
		}

		return retString;
	}
	
	
	/**
	 * 上一次转控是否已经发生
	 */
	private boolean bDispathc = false;

	public boolean dispatched() {

		return bDispathc;
	}

	/**
	 * 是否已经经OSGI转发
	 */
	private boolean osgiDispathc = false;

	public boolean osgiDispatched() {
		return osgiDispathc;
	}
	
	/**
	 * 获取服务map  由于并没有根据服务tag 来区分老的服务或者新的服务 <br>
	 * 目前考虑路由选择机制增加一个变量用来设置路由规则用来区分是两种服务map 中的哪一个来调用;
	 * @param serviceId
	 * @param svcType
	 * @return
	 */
	private ServiceMap getServiceMap(String serviceId, String svcType) {

		// The chain tries the new map (only for NEW_SVC), the full map, the local map, and finally
		// the text after the last dot. For example, x.y.DataSvc is retried as DataSvc.
		AppContext context = AppContext.getInstance();
		ServiceMap serviceMap = null;
		if ("NEW_SVC".equalsIgnoreCase(svcType)) {
			serviceMap = context.getNewServiceMap(serviceId);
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

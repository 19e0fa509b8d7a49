/*
 * Manages the applications held in the shared context. Most methods find an entry by code,
 * ignoring case, in context.getApps(), reach the remote side through an ApplicationServiceProxy to
 * test, start, stop or fetch functions and services, and record the outcome as the wrapper's
 * ApplicationState. Configuration reads and writes go through an ApplicationDao built on the
 * default database pool. getApplicationByCode merges database configs with the in-memory list, and
 * the function and service loaders use it to choose what to proxy. startUpdatePlatformUrl rewrites
 * the local and platform addresses once per context, then broadcasts the platform application.
 */
package com.brabelor.fast.systemmanager.application.admin;

import com.brabelor.fast.systemmanager.application.dao.ApplicationDao;
import com.brabelor.fast.systemmanager.application.dao.ApplicationSqlBuilder;
import com.brabelor.fast.systemmanager.support.application.ApplicationServiceProxy;
import com.brabelor.framework.api.app.ApplicationWrapper;
import com.brabelor.framework.api.common.ApplicationState;
import com.brabelor.framework.api.common.YssConstant;
import com.brabelor.framework.api.common.co.AppLink;
import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.common.co.BaseAdmin;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.common.pi.IApplication;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.biz.BusinessException;
import com.brabelor.framework.api.mvc.control.ControlException;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.service.ServiceMap;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.exception.ApplicationListenException;
import com.brabelor.mvc.pojo.sysinit.ClassesInfo;
import com.brabelor.runtime.jgroup.Broadcast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApplicationAdmin extends BaseAdmin {
	/**
	 * Built once in the constructor; every persistence method here delegates to it.
	 */
	private ApplicationDao dao = null;

	public ApplicationAdmin() {
		this.dao = new ApplicationDao(DbPoolFactory.getInstance().getPool(),
				new ApplicationSqlBuilder());
	}

	/**
	 * Returns the connection test result, and only a non-"success" result returns early. If
	 * testApplication throws, the error is logged, connectStatus stays "", the matching wrapper is
	 * still marked started, and "" is returned.
	 */
	public String start(Application app) throws Exception {
		String connectStatus = "";
		try {
			try {
				connectStatus = testApplication(app);
				if (!"success".equalsIgnoreCase(connectStatus)) {
					return connectStatus;
				}
			} catch (Exception e) {
				this.logger.log("应用[" + app.getAppCode() + "]连接不通", e);
			}
			for (IApplication iapp : this.context.getApps()) {
				if (iapp.getAppCode().equalsIgnoreCase(app.getAppCode())) {
					iapp.setState(ApplicationState.started);
					break;
				}
			}
			return connectStatus;
		} catch (Exception ex) {
			// Exceptions other than YssRuntimeException are logged and wrapped in
			// ControlException; YssRuntimeException is rethrown unchanged.
			if (!(ex instanceof YssRuntimeException)) {
				LogManager.getLogger(getClass()).log(ex.getMessage());
				throw new ControlException(ex);

			}
			throw ex;
		}
	}

	/**
	 * Changes only the in-memory state of the first matching wrapper and makes no proxy call. It
	 * returns 1 even when no application matches.
	 */
	public int stop(Application app) throws Exception {
		try {
			for (IApplication iapp : this.context.getApps()) {
				if (iapp.getAppCode().equalsIgnoreCase(app.getAppCode())) {
					iapp.setState(ApplicationState.stoped);
					break;
				}
			}
			return 1;
		} catch (ApplicationListenException ex) {
			throw new BusinessException(ex);
		}
	}

	/**
	 * The result is "fail" when no wrapper matches or when connect throws a YssException, which is
	 * logged. It is "app_fail" when connect returns false and "success" when it returns true.
	 */
	public String testApplication(Application app) throws Exception {
		String result = "fail";
		ApplicationWrapper wrapper = null;
		for (IApplication iapp : this.context.getApps()) {
			if (iapp.getAppCode().equalsIgnoreCase(app.getAppCode())) {
				wrapper = (ApplicationWrapper) iapp;
				break;
			}
		}
		if (wrapper != null) {
			ApplicationServiceProxy proxy = new ApplicationServiceProxy(
					wrapper.getNativeApplication());
			try {
				boolean appConnect = false;
				appConnect = proxy.connect();
				if (appConnect) {
					result = "success";
				} else {
					result = "app_fail";
				}
			} catch (YssException e) {
				this.logger.log(e.getMessage());
			}
		}
		return result;
	}

	/**
	 * Connects through the proxy in up to two attempts, asks the remote side to start, and returns
	 * the wrapper's resulting state. An internal application (internal == 1) is proxied from the
	 * object passed in; any other from the registered native application.
	 */
	public ApplicationState startApplication(Application appp)
			throws BusinessException {
		ApplicationWrapper wrapper = null;
		ApplicationWrapper bridgeWrapper = null;
		try {
			for (IApplication temp : this.context.getApps()) {
				if (temp.getAppCode().equalsIgnoreCase(appp.getAppCode())) {
					wrapper = (ApplicationWrapper) temp;
					break;
				}
			}
			if (wrapper != null) {
				ApplicationServiceProxy proxy = null;
				if (appp.getInternal() == 1)
					proxy = new ApplicationServiceProxy(appp);
				else {
					proxy = new ApplicationServiceProxy(
							wrapper.getNativeApplication());
				}
				boolean isConnect = false;

				// The native application is marked stoped before connecting and set to started
				// only when a connect succeeds.
				wrapper.getNativeApplication().setState(
						ApplicationState.stoped);
				try {
					// try to connect twice, waiting 10 seconds after each failure
					for (int i = 1; i < 3; i++) {
						isConnect = proxy.connect();
						this.logger.log("app: " + wrapper.getAppName()
								+ " appContent:" + wrapper.getWebContent()
								+ " : isConnect: " + isConnect);
						if (isConnect) {
							wrapper.getNativeApplication().setState(
									ApplicationState.started);
							break;
						}
						// The sleep also runs after the second failed attempt, so a connect that
						// fails both times waits about 20 seconds before the exception below.
						Thread.sleep(10000L);
					}
					if (!isConnect) {
						// The wrapper is set to disable before the throw, and the message ends
						// with the native application serialized as JSON.
						wrapper.setState(ApplicationState.disable);

						throw new BusinessException(
								"应用【"
										+ wrapper.getAppName()
										+ "】无法连接,请检查应用服务是否部署正确。"
										+ JsonUtil.toString(wrapper
												.getNativeApplication()));
					}
				} catch (BusinessException ex) {
					throw ex;
				}
				// Reached only after a successful connect; if the remote start returns false, the
				// wrapper is put back to enable.
				boolean started = proxy.start();
				if (!started) {
					wrapper.setState(ApplicationState.enable);
				} else {
					// register a bridge application once if the started one runs in the bridge context
					if (YssConstant.YSSUCOBRIDGE_MARK.equals(wrapper
							.getWebContent())) {
						for (IApplication iapp : this.context.getApps()) {
							if (YssConstant.YSSUCOBRIDGE_MARK.equals(iapp
									.getAppCode())) {
								bridgeWrapper = (ApplicationWrapper) iapp;
								break;
							}
						}
						// The new bridge entry takes the started application's ip and port and
						// uses the bridge mark as both its code and its web context. Later starts
						// therefore find it by code and do not add a second one.
						if (bridgeWrapper == null) {
							Application app = new Application();
							app.setAppCode(YssConstant.YSSUCOBRIDGE_MARK);
							app.setPort(wrapper.getPort());
							app.setIp(wrapper.getIp());
							app.setWebContent(YssConstant.YSSUCOBRIDGE_MARK);
							bridgeWrapper = new ApplicationWrapper(app);
							bridgeWrapper.setState(ApplicationState.started);
							synchronized (ApplicationAdmin.class) {
								this.context.getApps().add(bridgeWrapper);
							}
						}
					}
					this.logger.log("【" + wrapper.getAppName() + "】已启用");
				}
				return wrapper.getState();
			}
			// Thrown when no registered application matches. The catches below rethrow a
			// BusinessException as is and wrap any other exception in one.
			throw new BusinessException("未找到指定应用[" + appp.getAppCode() + "]");
		} catch (BusinessException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new BusinessException(ex.getMessage(), ex);
		}
	}

	private Logger logger = LogManager.getLogger(ApplicationAdmin.class);

	/**
	 * Asks the remote application to stop, then sets stoped. The finally block sets stoped again
	 * even when proxy.stop throws, so the state changes whatever the remote outcome. Returns 1
	 * also when nothing matches.
	 */
	public int stopApplication(Application application) throws Exception {
		ApplicationWrapper wrapper = null;
		try {
			for (IApplication temp : this.context.getApps()) {
				if (temp.getAppCode().equalsIgnoreCase(
						application.getAppCode())) {
					wrapper = (ApplicationWrapper) temp;
					break;
				}
			}
			if (wrapper != null) {
				ApplicationServiceProxy proxy = new ApplicationServiceProxy(
						wrapper.getNativeApplication());

				proxy.stop();
				wrapper.setState(ApplicationState.stoped);
				this.logger.log("【" + wrapper.getAppName() + "】已停止");
			}
			return 1;
		} catch (Exception ex) {
			if (!(ex instanceof YssRuntimeException)) {
				LogManager.getLogger(getClass()).log(ex.getMessage());
				throw new ControlException(ex);

			}
			throw ex;
		} finally {
			if (wrapper != null)
				wrapper.setState(ApplicationState.stoped);
		}
	}

	/**
	 * Appends the context's native applications after the database configs and keeps the last
	 * match, ignoring case. An in-memory entry therefore wins over a database entry with the same
	 * code; the result is null when nothing matches.
	 */
	public Application getApplicationByCode(String appCode) {
		Application app = null;
		List<Application> appList = this.dao.readAllAppConfig();
		List<IApplication> appsOld = AppContext.getInstance().getApps();
		for (IApplication temp : appsOld) {
			appList.add(((ApplicationWrapper) temp).getNativeApplication());
		}
		for (Application application : appList) {
			if (appCode.equalsIgnoreCase(application.getAppCode())) {
				app = application;
			}
		}
		return app;
	}

	public void renewDbAppInfo(Application appInfo, boolean addFlag)
			throws Exception {
		this.dao.renewAppConfig(appInfo);
	}

	public List<Application> getAllApplication() {
		return this.dao.readAllAppConfigAndApps();
	}

	/**
	 * Resolves the application again by code before building the proxy, then stamps that code onto
	 * every returned function.
	 */
	public List<SysFun> loadFunction(IApplication app) throws YssException {
		List<SysFun> list = new ArrayList<SysFun>();
		app = getApplicationByCode(app.getAppCode());
		ApplicationServiceProxy proxy = new ApplicationServiceProxy(app);
		list = proxy.loadFunction();
		for (SysFun fun : list) {
			fun.setAppCode(app.getAppCode());
		}
		return list;
	}

	public Map<String, ServiceMap> loadService(Application app)
			throws YssException {
		return loadService(app, "OLD_SVC");
	}

	public Map<String, ServiceMap> loadNewService(Application app)
			throws YssException {
		return loadService(app, "NEW_SVC");
	}

	public Map<String, ServiceMap> loadFullService(Application app)
			throws YssException {
		return loadService(app, "FULL_SVC");
	}

	/**
	 * serviceType chooses the remote call: "NEW_SVC" and "FULL_SVC" match ignoring case, and any
	 * other value falls back to loadService. Entries whose app.appCode differs from the requested
	 * code are dropped, and each kept entry is rebuilt as a ServiceMap under its remote key.
	 * Example: remote entries a (appCode X) and b (appCode Y), requested for X, give a map holding
	 * only a.
	 */
	private Map<String, ServiceMap> loadService(Application app,
			String serviceType) throws YssException {
		Map<String, ServiceMap> map = new HashMap<String, ServiceMap>();
		Application lapp = getApplicationByCode(app.getAppCode());
		ApplicationServiceProxy proxy = null;
		// An internal application uses the object passed in; any other uses the one found by
		// getApplicationByCode.
		if (app.getInternal() == 1)
			proxy = new ApplicationServiceProxy(app);
		else {
			proxy = new ApplicationServiceProxy(lapp);
		}
		Map<String, LinkedHashMap<String, Object>> remoteMap = null;
		if ("NEW_SVC".equalsIgnoreCase(serviceType))
			remoteMap = proxy.loadNewService();
		else if ("FULL_SVC".equalsIgnoreCase(serviceType))
			remoteMap = proxy.loadFullService();
		else {
			remoteMap = proxy.loadService();
		}
		for (String key : remoteMap.keySet()) {
			LinkedHashMap<String, Object> linkedMap = remoteMap.get(key);
			Map<String, Object> appMap = (Map) linkedMap.get("app");
			// keep only services belonging to the requested application
			if (!appMap.get("appCode").toString()
					.equalsIgnoreCase(app.getAppCode())) {
				continue;
			}
			Map<String, Object> serviceInfoMap = (Map) linkedMap
					.get("serviceInfo");
			ClassesInfo classInfo = new ClassesInfo();
			String classId = (String) serviceInfoMap.get("classId");
			String className = (String) serviceInfoMap.get("className");
			String menuId = (String) serviceInfoMap.get("menuId");
			String inteface = (String) serviceInfoMap.get("inteface");
			classInfo.setClassId(classId);
			classInfo.setClassName(className);
			classInfo.setMenuId(menuId);
			classInfo.setInteface(inteface);
			ServiceMap serviceMap = new ServiceMap();
			serviceMap.setServiceInfo(classInfo);
			serviceMap.setInterfaceName(inteface);
			// The service is bound to the requested app object, not to the resolved lapp.
			serviceMap.setApp(app);
			map.put(key, serviceMap);
		}
		return map;
	}

	/**
	 * Runs once per context: after the notified flag is set, later calls return at once. The local
	 * and platform wrappers both get the given ip, port and server name. Each service belonging to
	 * the local application then gets the platform wrapper's ip and port, and the platform
	 * application is broadcast.
	 */
	public void startUpdatePlatformUrl(String ip, int port, String serverName) {
		AppContext aContext = (AppContext) this.context;
		if (aContext.getNotified()) {
			return;
		}
		ApplicationWrapper wrapper = (ApplicationWrapper) this.context
				.getLocalAppInfo();
		wrapper.setIp(ip);
		// Ports are stored as strings on the wrapper, so the int is converted here.
		wrapper.setPort(String.valueOf(port));
		wrapper.setWebContent(serverName);
		wrapper = (ApplicationWrapper) this.context.getPlatformInfo();
		wrapper.setIp(ip);
		wrapper.setPort(String.valueOf(port));
		wrapper.setWebContent(serverName);
		Map<String, ServiceMap> map = AppContext.getInstance().getServiceMap();
		for (ServiceMap serviceMap : map.values()) {
			Application app = serviceMap.getApp();
			if (this.context.getLocalAppInfo().getAppCode()
					.equalsIgnoreCase(app.getAppCode())) {
				app.setIp(wrapper.getIp());
				app.setPort(wrapper.getPort());
			}
		}
		aContext.setNotified(true);
		Broadcast.getInstance().sendMsg(wrapper.getNativeApplication());
	}

	public void saveAppInfo(Application application) {
		this.dao.saveAppConfig(application);
	}

	public AppLink getReportCenterLink() {
		return getAppLink("REPORTCENTER");
	}

	public AppLink getXBRLLink() {
		return getAppLink("XBRL");
	}

	/**
	 * Returns the first link of the first application whose code matches appMark, ignoring case.
	 * An empty AppLink is returned when that application is absent or has no links.
	 */
	private AppLink getAppLink(String appMark) {
		AppLink appLink = new AppLink();

		List<IApplication> appList = ((AppContext) this.context).getApps();
		for (IApplication iapp : appList) {
			if (appMark.equalsIgnoreCase(iapp.getAppCode())) {
				ApplicationWrapper wrapper = (ApplicationWrapper) iapp;
				Application app = wrapper.getNativeApplication();
				List<AppLink> linkList = app.getAppLinkList();
				if ((linkList != null) && (linkList.size() > 0)) {
					appLink = linkList.get(0);
				}
				break;
			}
		}
		return appLink;
	}

	/**
	 * Does nothing when the platform has no ip (null or empty) or no application matches.
	 * Otherwise the matched application's proxy is told to listen to the platform, and non-YSS
	 * exceptions are wrapped in ServiceException.
	 */
	public void startPlatformListener(Application app) throws Exception {
		try {
			ApplicationWrapper wrapper = null;
			IApplication platform = this.context.getPlatformInfo();
			if ((platform.getIp() == null)
					|| (platform.getIp().equalsIgnoreCase(""))) {
				return;
			}
			for (IApplication temp : this.context.getApps()) {
				if (temp.getAppCode().equalsIgnoreCase(app.getAppCode())) {
					wrapper = (ApplicationWrapper) temp;
					break;
				}
			}
			if (wrapper != null) {
				ApplicationServiceProxy proxy = new ApplicationServiceProxy(
						wrapper.getNativeApplication());
				proxy.startPlatformListener(platform);
			}
		} catch (Exception ex) {
			if (!(ex instanceof YssRuntimeException)) {
				LogManager.getLogger(getClass()).log(ex.getMessage());
				throw new ServiceException(ex);

			}
			throw ex;
		}
	}

	/**
	 * Returns "true" or "false" as a string. "PLATFORM" is mapped to the bridge application code,
	 * and the local application always counts as started. Any other code gives "true" only when a
	 * matching wrapper is in the started state.
	 */
	public String getAppCurrentState(String appCode) {
		String startFlag = "true";

		ApplicationWrapper wrapper = null;
		if ("PLATFORM".equals(appCode)) {
			appCode = YssConstant.YSSUCOBRIDGE_MARK;
		}
		IApplication iapp = ContextFactory.getContext().getLocalAppInfo();
		if (iapp.getAppCode().equalsIgnoreCase(appCode)) {
			return startFlag;
		}
		for (IApplication temp : this.context.getApps()) {
			if (temp.getAppCode().equalsIgnoreCase(appCode)) {
				wrapper = (ApplicationWrapper) temp;
				break;
			}
		}
		if (wrapper != null) {
			ApplicationState state = wrapper.getState();
			if (state != ApplicationState.started)
				startFlag = "false";
		} else {
			startFlag = "false";
		}

		return startFlag;
	}
}

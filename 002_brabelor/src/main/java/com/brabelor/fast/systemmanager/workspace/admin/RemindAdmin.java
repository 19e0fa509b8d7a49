/*
 * Gathers reminder data for a workspace across the applications in the current context. getReminds
 * takes the context's applications and the logged-in user's port codes. For each qualifying
 * application it reads the reminder policies for the workspace through RemindPanelDao, then asks
 * an ApplicationServiceProxy for that application to turn policies, ports and reminder type into
 * Remind items, which are concatenated. The other methods wrap a proxy for type lookups or read
 * the static listener map, and a shared instance is created lazily by getInstance.
 */
package com.brabelor.fast.systemmanager.workspace.admin;

import com.brabelor.fast.right.support.right.service.IFASTDataAuthorityService;
import com.brabelor.fast.systemmanager.support.application.ApplicationServiceProxy;
import com.brabelor.fast.systemmanager.workspace.dao.RemindPanelDao;
import com.brabelor.fast.systemmanager.workspace.dao.RemindPolicySqlBuilder;
import com.brabelor.framework.api.app.ApplicationWrapper;
import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.common.pi.IApplication;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.platform.support.comm.pojo.Remind;
import com.brabelor.platform.support.comm.pojo.RemindPolicy;
import com.brabelor.platform.support.dataservice.pojo.UserRight;
import com.brabelor.platform.support.dataservice.service.IRightManageDataService;
import com.brabelor.platform.support.workspace.panel.IRemindPanelListener;
import com.brabelor.right.constants.RightConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemindAdmin {
	/**
	 * Built once per instance in the constructor; every policy query in getReminds goes through
	 * it.
	 */
	private RemindPanelDao remindPanelDao = null;
	private static RemindAdmin remindAdmin = null;
	/**
	 * Public, static and shared by all instances; keyed by the native Application, so lookups rely
	 * on that type's equals and hashCode.
	 */
	public static Map<Application, IRemindPanelListener> map = new HashMap<Application, IRemindPanelListener>();

	public RemindAdmin() {
		remindPanelDao = new RemindPanelDao(
				DbPoolFactory.getInstance().getPool(),
				new RemindPolicySqlBuilder());
	}

	/**
	 * 获取RemindAdmin实例
	 * 
	 * @return
	 */
	public static RemindAdmin getInstance() {
		// The instance is created on the first call only; later calls return the same object and
		// its DAO.
		if (remindAdmin == null) {
			remindAdmin = new RemindAdmin();
		}
		return remindAdmin;
	}
	
	/**
	 * 集成平台获取所有应用系统 
	 * @return
	 * @throws Exception
	 */
	public List<IApplication> getAllApplication() throws Exception{
		return ContextFactory.getContext().getApps();
	}

	/**
	 * 获取指定应用系统所有提醒类型
	 * 
	 * @param app
	 * @return
	 */
	public Map<String, String> getRemindByType(Application app, String Type)
			throws YssException {
		ApplicationServiceProxy proxy = new ApplicationServiceProxy(app);
		return proxy.getRemindByType(Type);
	};

	/**
	 * 适配Application对象为IRemindPanelListener对象
	 * 
	 * @param app
	 */
	private IRemindPanelListener resolveApplication(Application app) {
		// 根据context获得当前环境下的所有应用系统
		IRemindPanelListener remindPanelListener = null;
		List<IApplication> appList = AppContext.getInstance().getApps();
		for (IApplication iapp : appList) {
			// Matching is by application code ignoring case; if several applications match, the
			// listener from the last one is kept, and null is returned when none match or the map
			// has no entry.
			if (iapp.getAppCode().equalsIgnoreCase(app.getAppCode())) {
				// The cast requires each matching context application to be an ApplicationWrapper;
				// any other implementation throws ClassCastException.
				ApplicationWrapper aw = (ApplicationWrapper) iapp;
				Application napp = aw.getNativeApplication();
				remindPanelListener = map.get(napp);
			}
		}
		return remindPanelListener;

	}

	public Map<String, String> getRemindType(Application app)
			throws YssException {
		ApplicationServiceProxy proxy = new ApplicationServiceProxy(app);
		return proxy.getRemindType();
	}

	/**
	 * 查询个工作区下所有提醒数据
	 * 
	 * @param wkcode
	 *            工作区代码
	 * @param type
	 *            提醒类型
	 * @return
	 * @throws Exception
	 */
	public List<Remind> getReminds(String wkcode, String type) throws Exception {
		List<Remind> remindList = new ArrayList<Remind>();
		List<IApplication> appList = getAllApplication();
		List<String> portList = getUserPorts();
		// Port codes are stored as both key and value so duplicates collapse, e.g. ports A, A, B
		// give a map with keys A and B only.
		Map<String, String> portMap = new HashMap<String, String>();
		for (String port : portList) {
			portMap.put(port, port);
		}

		for (IApplication iApp : appList) {
			Application app = ((ApplicationWrapper) iApp)
					.getNativeApplication();
			// Only an application whose feature is not 1 and whose code equals YSSUCO ignoring
			// case is queried; all others add nothing.
			if (app.getFeature() != 1 && app.getAppCode().equalsIgnoreCase("YSSUCO")) {
				List<RemindPolicy> repolicyList = remindPanelDao
						.selectPolicysByApp(app, wkcode);
				List<Remind> list = getAppRemind(app, repolicyList, portMap,
						type);
				// Null or empty results are skipped, so the output keeps the application order of
				// the context list.
				if (list != null && list.size() > 0) {
					remindList.addAll(list);
				}
			}
		}
		return remindList;
	}

	private List<String> getUserPorts() {
		LoggingInfo loginInfo = ContextFactory.getContext().getLogInfo();
		String userCode = loginInfo.getLoggingUserCode();
		String userPost = loginInfo.getLoggingPostCode();
		Logger logger = LogManager.getLogger(this.getClass());
		// A missing post code is only logged; the lookup below still runs with it.
		if(userPost == null || userPost.equalsIgnoreCase("")){
			logger.error("岗代码为空。");
		}
		List<String> portList = new ArrayList<String>();
		IRightManageDataService rmservice;

		try {
			// The flag picks the port source: the FAST authority service returns the list
			// directly, otherwise port codes are copied one by one from the user's UserRight rows.
			if (RightConstants.isFastRight) {
				IFASTDataAuthorityService fastDataAuthorityService = YssServiceFactory.getInstance()
						.createService(IFASTDataAuthorityService.class);
				portList = fastDataAuthorityService.queryByUser("1", userCode, userPost);
			} else {
				rmservice = YssServiceFactory
						.getInstance().getSingletonService(
								IRightManageDataService.class);
				List<UserRight> list = rmservice.getByUserAndPost(userCode,
						userPost);
				for (UserRight userRight : list) {
					portList.add(userRight.getC_PORT_CODE());
				}
			}
		} catch (Exception e) {
			// A failure inside the try block is logged and swallowed, so callers get an empty list
			// or the ports collected before the error rather than an exception.
			logger.log("获取岗位组合代码出错", e);
		}
		return portList;
	}

	private List<Remind> getAppRemind(IApplication app,
			List<RemindPolicy> policyList, Map<String, String> portMap,
			String type) throws YssException {
		// A new proxy is built per call, and the policies, port map and type are passed to it as
		// given.
		ApplicationServiceProxy proxy = new ApplicationServiceProxy(app);
		return proxy.getReminds(policyList, portMap, type);
	}
}

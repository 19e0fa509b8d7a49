package com.brabelor.framework.api.context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.common.pi.IApplication;
import com.brabelor.framework.api.distributed.Node;
import com.brabelor.framework.api.distributed.PluginInfo;
import com.brabelor.framework.api.distributed.RpcConstants;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.mvc.pojo.sysinit.ListHeadDtl;

/** The node-wide context: this node, the applications known, list heads. */
public class AppContext implements Context, com.brabelor.framework.msg.cluster.MsgListener {

	private static final AppContext INSTANCE = new AppContext();

	private final Map<Application, Application> allApps = new ConcurrentHashMap<Application, Application>();
	private final List<IApplication> apps = Collections.synchronizedList(new ArrayList<IApplication>());
	private final ConcurrentHashMap<Node, Node> allNodes = new ConcurrentHashMap<Node, Node>();
	private final Set<PluginInfo> plugins = ConcurrentHashMap.newKeySet();
	private final Map<String, ListHeadDtl> listHeads = new ConcurrentHashMap<String, ListHeadDtl>();

	private volatile boolean useFastMq;
	private volatile boolean fastMqOnline;
	private volatile boolean mqOverDiskSpace;

	/** Whether the platform uses the message bus (mq.xml useFastMq). */
	public boolean getUseFastMq() {
		return useFastMq;
	}

	public void setUseFastMq(boolean useFastMq) {
		this.useFastMq = useFastMq;
	}

	/** Whether the bus is up. */
	public boolean getFastMqOnlineFlag() {
		return fastMqOnline;
	}

	public void setFastMqOnlineFlag(boolean fastMqOnline) {
		this.fastMqOnline = fastMqOnline;
	}

	public static AppContext getInstance() {
		return INSTANCE;
	}

	public Node getCurrentNode() {
		return new Node(RpcConstants.RPC_CONFIG.getIp(), RpcConstants.RPC_CONFIG.getPort());
	}

	/** The nodes of the cluster that the registry has told of. */
	public ConcurrentHashMap<Node, Node> getAllNodes() {
		return allNodes;
	}

	public void addPluginInfo(PluginInfo info) {
		plugins.add(info);
	}

	public void removePluginInfo(PluginInfo info) {
		plugins.remove(info);
	}

	public Map<Application, Application> getAllApps() {
		return allApps;
	}

	public List<IApplication> getApps() {
		return apps;
	}

	public ListHeadDtl getListHeadMap(String menuId) {
		ListHeadDtl dtl = menuId == null ? null : listHeads.get(menuId);
		return dtl == null ? new ListHeadDtl() : dtl;
	}

	/** Where a bundle ships a menu's list heads: META-INF/config/listhead/&lt;menuId&gt;.json, a JSON array of HeadKey. */
	public static final String LIST_HEAD = "META-INF/config/listhead/";

	/** The menu's list heads, read once from the bundle's file where none are held yet. */
	public ListHeadDtl getListHeadMap(String menuId, org.osgi.framework.Bundle bundle) {
		java.net.URL url = menuId == null || bundle == null || listHeads.containsKey(menuId) ? null : bundle.getEntry(LIST_HEAD + menuId + ".json");
		if (url != null) {
			try (java.io.InputStream in = url.openStream()) {
				ListHeadDtl dtl = new ListHeadDtl();
				dtl.setHeadKeyList(com.brabelor.framework.api.util.JsonUtil.toList(
						new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8), com.brabelor.mvc.pojo.sysinit.HeadKey.class));
				listHeads.put(menuId, dtl);
			} catch (java.io.IOException e) {
				throw new IllegalStateException("读取列表头失败: " + url, e);
			}
		}
		return getListHeadMap(menuId);
	}

	/** The first application started on this node. */
	public IApplication getPlatformInfo() {
		Application platform = new Application();
		platform.setIp(RpcConstants.RPC_CONFIG.getIp());
		platform.setPort(PropertiesUtil.getRuntimeProperty("server.port", "8080"));
		return platform;
	}

	/** Whether every bus node is over its disk-space limit. */
	public boolean isMqOverDiskSpace() {
		return mqOverDiskSpace;
	}

	public void setMqOverDiskSpace(boolean mqOverDiskSpace) {
		this.mqOverDiskSpace = mqOverDiskSpace;
	}

	public IApplication getLocalAppInfo() {
		synchronized (apps) {
			return apps.isEmpty() ? null : apps.get(0);
		}
	}

	private final ThreadLocal<javax.servlet.http.HttpServletRequest> request = new ThreadLocal<javax.servlet.http.HttpServletRequest>();

	/** The calling thread's user. */
	public void setLocalLogInfo(LoggingInfo info) {
		YssContextFactory.getInstance().setLocalLogInfo(info);
	}

	/** The calling thread's request. */
	public void setRequest(javax.servlet.http.HttpServletRequest req) {
		request.set(req);
	}

	public javax.servlet.http.HttpServletRequest getRequest() {
		return request.get();
	}

	public String getUserCode() {
		return YssContextFactory.getInstance().getUserCode();
	}

	public String getMenuId() {
		return YssContextFactory.getInstance().getMenuId();
	}

	public LoggingInfo getLogInfo() {
		return YssContextFactory.getInstance().getLogInfo();
	}

	private final Map<String, com.brabelor.framework.api.common.pi.IUser> onlineUsers = new ConcurrentHashMap<String, com.brabelor.framework.api.common.pi.IUser>();

	private volatile boolean notified;

	/** A login comes online (keyed by its dynamic id). */
	public void addOnlineUser(com.brabelor.framework.api.common.pi.IUser user) {
		onlineUsers.put(user.getUserDynamicId(), user);
	}

	public List<com.brabelor.framework.api.common.pi.IUser> getAllOnlineDynamicUser() {
		return new ArrayList<com.brabelor.framework.api.common.pi.IUser>(onlineUsers.values());
	}

	public void removeOnlineUser(com.brabelor.framework.api.common.pi.IUser user) {
		onlineUsers.values().remove(user);
	}

	public void removeOnlineUserById(String userDynamicId) {
		if (userDynamicId != null) {
			onlineUsers.remove(userDynamicId);
		}
	}

	public List<com.brabelor.framework.api.common.pi.IUser> getAllOnlineUser() {
		Map<String, com.brabelor.framework.api.common.pi.IUser> byCode = new java.util.LinkedHashMap<String, com.brabelor.framework.api.common.pi.IUser>();
		for (com.brabelor.framework.api.common.pi.IUser user : onlineUsers.values()) {
			byCode.putIfAbsent(user.getC_USER_CODE(), user);
		}
		return new ArrayList<com.brabelor.framework.api.common.pi.IUser>(byCode.values());
	}

	public com.brabelor.framework.api.common.pi.IUser getOnlineUserByCode(String userCode) {
		for (com.brabelor.framework.api.common.pi.IUser user : onlineUsers.values()) {
			if (user.getC_USER_CODE() != null && user.getC_USER_CODE().equals(userCode)) {
				return user;
			}
		}
		return null;
	}

	public void removeOnlineUserByCode(String userCode) {
		onlineUsers.values().removeIf(user -> user.getC_USER_CODE() != null && user.getC_USER_CODE().equals(userCode));
	}

	/** The services known on this node (the registry's regular map), by service map id. */
	public Map<String, com.brabelor.framework.api.service.ServiceMap> getServiceMap() {
		return YssContextFactory.getInstance().getServiceMaps();
	}

	/** Whether this node's platform address has been told to the others. */
	public boolean getNotified() {
		return notified;
	}

	public void setNotified(boolean notified) {
		this.notified = notified;
	}

	private final Map<String, Boolean> dbStatusMap = new ConcurrentHashMap<String, Boolean>();
	private final Map<String, com.brabelor.mvc.pojo.sysinit.ClientParaMapDtl> paraTypeMap = new ConcurrentHashMap<String, com.brabelor.mvc.pojo.sysinit.ClientParaMapDtl>();

	public com.brabelor.framework.api.service.ServiceMap getServiceMap(String serviceId) {
		return YssContextFactory.getInstance().getServiceMap(serviceId);
	}

	public com.brabelor.framework.api.service.ServiceMap getFullServiceMap(String serviceId) {
		return YssContextFactory.getInstance().getFullServiceMap(serviceId);
	}

	public com.brabelor.framework.api.service.ServiceMap getNewServiceMap(String serviceId) {
		return YssContextFactory.getInstance().getNewServiceMap(serviceId);
	}

	/** Whether logins are kept in the cluster-wide UCOSession: no, in the HTTP session. */
	public boolean isUserGlobalCache() {
		return false;
	}

	public void removeThreadObject() {
		YssContextFactory.getInstance().removeThreadObject();
	}

	/** Whether each data source answers, by its key (the DB status check fills it). */
	public Map<String, Boolean> getDbStatusMap() {
		return dbStatusMap;
	}

	/** The server class of a client parameter type, where one is mapped. */
	public com.brabelor.mvc.pojo.sysinit.ClientParaMapDtl getParaTypeMap(String paraType) {
		return paraTypeMap.get(paraType);
	}

	/** A message of the ONLINE_USER topic: another node's login went off line or was active. */
	public void doMessage(String msg) {
		com.brabelor.framework.msg.cluster.SyncInfoMessage info = com.brabelor.framework.api.util.JsonUtil.toBean(msg, com.brabelor.framework.msg.cluster.SyncInfoMessage.class);
		if ("ONLINE_USER_DELETE".equals(info.getOper())) {
			removeOnlineUserById(String.valueOf(info.getData()));
		} else if ("ONLINE_USER_UPDATE_STATUS".equals(info.getOper())) {
			com.brabelor.framework.api.common.co.User user = com.brabelor.framework.api.util.JsonUtil.getMapper().convertValue(info.getData(), com.brabelor.framework.api.common.co.User.class);
			for (com.brabelor.framework.api.common.pi.IUser online : getAllOnlineDynamicUser()) {
				if (online.getUserDynamicId() != null && online.getUserDynamicId().equals(user.getUserDynamicId())) {
					online.setLastModifyTime(user.getLastModifyTime());
				}
			}
		}
	}
}

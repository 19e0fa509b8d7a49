/*
 * Describes one service provider: the interface and implementation names held in serviceInfo, the
 * serving application's code, ip and port, the call protocol (OSGI unless set) and, for remote
 * calls, the interface class, path and location. toStaticString renders the identity fields as
 * JSON, and equals and hashCode both rest on that string, so newFlag, path, location and
 * interfaceClazz never affect equality. toServiceMap fills a map back from such JSON, while
 * getTempData carries newFlag on its own.
 */
package com.brabelor.framework.api.service;

import java.util.LinkedHashMap;
import java.util.Map;

import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.distributed.Protocol;
import com.brabelor.framework.api.distributed.ServiceLocation;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.mvc.pojo.sysinit.ClassesInfo;

/**
 * A service provider: the service (interface, implementation) and the application that serves it.
 * Its registry name is toStaticString; newFlag 0 puts it in the regular map, other values in the new map.
 */
public class ServiceMap implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private ClassesInfo serviceInfo;
	private Application app;
	private int newFlag;
	private Protocol protocol = Protocol.OSGI;
	/** The interface a remote call's proxy implements. */
	private Class<?> interfaceClazz;
	private String path;
	private ServiceLocation location;

	public ClassesInfo getServiceInfo() {
		return serviceInfo;
	}

	public void setServiceInfo(ClassesInfo serviceInfo) {
		this.serviceInfo = serviceInfo;
	}

	public Application getApp() {
		return app;
	}

	public void setApp(Application app) {
		this.app = app;
	}

	public int getNewFlag() {
		return newFlag;
	}

	public String toStaticString() {
		// Keys go in a fixed order, so the same field values build the same map each time, which
		// the string comparison in equals relies on.
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("interfaceName", serviceInfo == null ? null : serviceInfo.getInteface());
		m.put("className", serviceInfo == null ? null : serviceInfo.getClassName());
		// className is written both at the top level and nested under serviceInfo; toServiceMap
		// reads only the top-level key.
		m.put("serviceInfo", java.util.Collections.singletonMap("className", serviceInfo == null ? null : serviceInfo.getClassName()));
		m.put("protocol", protocol == null ? null : protocol.name());
		m.put("appCode", app == null ? null : app.getAppCode());
		m.put("ip", app == null ? null : app.getIp());
		m.put("port", app == null ? null : app.getPort());
		return JsonUtil.toString(m);
	}

	public String getTempData() {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("newFlag", newFlag);
		return JsonUtil.toString(m);
	}

	/** Takes the fields of a key (and data) JSON map. */
	public void toServiceMap(Map<String, Object> map) {
		// Replaces serviceInfo and app with new objects rather than merging into them; a missing
		// protocol or newFlag key leaves the current value. protocol must be an exact Protocol
		// constant name or valueOf throws IllegalArgumentException, and newFlag must parse as an
		// int or a NumberFormatException follows.
		serviceInfo = new ClassesInfo();
		serviceInfo.setInteface((String) map.get("interfaceName"));
		serviceInfo.setClassName((String) map.get("className"));
		app = new Application();
		app.toApp(map);
		if (map.get("protocol") != null) {
			protocol = Protocol.valueOf(String.valueOf(map.get("protocol")));
		}
		if (map.get("newFlag") != null) {
			newFlag = Integer.parseInt(String.valueOf(map.get("newFlag")));
		}
	}

	@Override
	public boolean equals(Object o) {
		// Equality of the identity JSON also covers null fields: two maps with no serviceInfo and
		// no app compare equal when their protocols match.
		return o instanceof ServiceMap && toStaticString().equals(((ServiceMap) o).toStaticString());
	}

	@Override
	public int hashCode() {
		return toStaticString().hashCode();
	}

	public void setNewFlag(int newFlag) {
		this.newFlag = newFlag;
	}

	public Protocol getProtocol() {
		return protocol;
	}

	public void setProtocol(Protocol protocol) {
		this.protocol = protocol;
	}

	public Class<?> getInterfaceClazz() {
		return interfaceClazz;
	}

	public void setInterfaceClazz(Class<?> interfaceClazz) {
		this.interfaceClazz = interfaceClazz;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public ServiceLocation getLocation() {
		return location;
	}

	public void setLocation(ServiceLocation location) {
		this.location = location;
	}

	public void setInterfaceName(String interfaceName) {
		// Creates serviceInfo on demand so the interface can be named before any ClassesInfo is
		// given; its other fields then stay unset.
		if (serviceInfo == null) {
			serviceInfo = new ClassesInfo();
		}
		serviceInfo.setInteface(interfaceName);
	}

	public String getInterfaceName() {
		return serviceInfo == null ? null : serviceInfo.getInteface();
	}

	/** The methods of the implementation class, loaded from its application's bundle. */
	public java.lang.reflect.Method[] loadMethods() {
		try {
			// Needs app and serviceInfo set; the class is loaded by the bundle registered under
			// the app's code, not by this class's loader, and only its public methods are
			// returned.
			com.brabelor.framework.api.bundle.BundleContextWrapper context = com.brabelor.framework.api.context.YssContextFactory.getInstance().getBundleContext(app.getAppCode());
			return context.getBundle().loadClass(serviceInfo.getClassName()).getMethods();
		} catch (ClassNotFoundException e) {
			throw new ServiceException("未找到服务实现: " + serviceInfo.getClassName(), e);
		}
	}

	/** The map as the context dump shows it. */
	public ServiceMapContextInfo toContextInfo() {
		// Only the interface name goes into the dump.
		ServiceMapContextInfo info = new ServiceMapContextInfo();
		info.setInterfaceName(getInterfaceName());
		return info;
	}
}

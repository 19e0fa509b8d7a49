/*
 * A serializable bean describing one registered service: its ids, remote flag, version and menu,
 * interface and implementation class names, and plug-in dispatch settings; every property is a
 * plain field with a getter and setter, checked nowhere here.
 */
package com.brabelor.mvc.pojo.sysinit;

/** A service's description: its interface (sic: inteface) and implementation class. */
public class ClassesInfo implements java.io.Serializable {

	/**
	 * Fixed at 1 so serialized instances still read after compatible changes to the fields.
	 */
	private static final long serialVersionUID = 1L;
	private String classId;
	/**
	 * Held as text rather than a boolean.
	 */
	private String remote;
	private String version;
	private String menuId;

	/**
	 * Spelt inteface here and in the accessors, so the bean property is inteface; a mapper keyed
	 * on interface would not fill it.
	 */
	private String inteface;
	private String className;

	public String getInteface() {
		return inteface;
	}

	public void setInteface(String inteface) {
		this.inteface = inteface;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getClassId() {
		return classId;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public String getRemote() {
		return remote;
	}

	public void setRemote(String remote) {
		this.remote = remote;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getMenuId() {
		return menuId;
	}

	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}

	/** A plug-in service: its methods, how calls are dispatched to the plug-ins (BASEOPER, SERVICEBUS), the parameter key of the business codes, the deploy type of the codes and the result-join class. */
	private java.util.List<ClassesInfoMethod> methods;
	private String bizCodeKey;
	private String pluginDispatcherType;
	private String deployType;
	/**
	 * A class-wide join, beside the join each ClassesInfoMethod carries for its own method.
	 */
	private String join;

	public java.util.List<ClassesInfoMethod> getMethods() {
		// Returns the stored list itself, null until set, so changes through it reach this bean.
		return methods;
	}

	public void setMethods(java.util.List<ClassesInfoMethod> methods) {
		this.methods = methods;
	}

	public String getBizCodeKey() {
		return bizCodeKey;
	}

	public void setBizCodeKey(String bizCodeKey) {
		this.bizCodeKey = bizCodeKey;
	}

	public String getPluginDispatcherType() {
		return pluginDispatcherType;
	}

	public void setPluginDispatcherType(String pluginDispatcherType) {
		this.pluginDispatcherType = pluginDispatcherType;
	}

	public String getDeployType() {
		return deployType;
	}

	public void setDeployType(String deployType) {
		this.deployType = deployType;
	}

	public String getJoin() {
		return join;
	}

	public void setJoin(String join) {
		this.join = join;
	}
}

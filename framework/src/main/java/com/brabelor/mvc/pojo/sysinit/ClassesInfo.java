package com.brabelor.mvc.pojo.sysinit;

/** A service's description: its interface (sic: inteface) and implementation class. */
public class ClassesInfo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private String classId;
	private String remote;
	private String version;
	private String menuId;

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
}

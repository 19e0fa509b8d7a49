package com.brabelor.mvc.pojo.sysinit;

/** A service's description: its interface (sic: inteface) and implementation class. */
public class ClassesInfo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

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
}

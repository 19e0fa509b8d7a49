/*
 * Carries the four arguments of IPortOperValidService.isAllowedPortCodes as one bean, so they can
 * travel in a single JSON body.
 */
package com.brabelor.platform.support.portopervalid.vo;

import java.util.HashMap;

/** Which of the portfolios the posts may run an operation of a menu on. */
public class AllowPortVo implements java.io.Serializable {

	/**
	 * A fixed serialVersionUID keeps the serialized form compatible across recompiles, as long as
	 * the fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;

	private HashMap<String, String> portAndPostsMap;
	private HashMap<String, String> portMap;
	private String menuId;
	private String operType;

	public HashMap<String, String> getPortAndPostsMap() {
		return portAndPostsMap;
	}

	/**
	 * Stores the caller's map itself, not a copy, so later changes made by the caller show
	 * through. setPortMap does the same.
	 */
	public void setPortAndPostsMap(HashMap<String, String> portAndPostsMap) {
		this.portAndPostsMap = portAndPostsMap;
	}

	public HashMap<String, String> getPortMap() {
		return portMap;
	}

	public void setPortMap(HashMap<String, String> portMap) {
		this.portMap = portMap;
	}

	public String getMenuId() {
		return menuId;
	}

	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}

	public String getOperType() {
		return operType;
	}

	public void setOperType(String operType) {
		this.operType = operType;
	}
}

/*
 * Holds an interfaces string and two maps from string keys to string lists, params and
 * portInterfaces, as a serializable BaseBean.
 */
package com.brabelor.fast.task.support.automatic.pojo.message;

import java.util.HashMap;
import java.util.List;

import com.brabelor.framework.api.common.co.BaseBean;

public class DataimpTriggerMessage extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String interfaces;
	/**
	 * Both maps are declared as HashMap rather than Map, so callers must pass that concrete type;
	 * each stays null until set.
	 */
	private HashMap<String, List<String>> params;
	private HashMap<String, List<String>> portInterfaces;

	public String getInterfaces() {
		return interfaces;
	}

	public void setInterfaces(String interfaces) {
		this.interfaces = interfaces;
	}

	public HashMap<String, List<String>> getParams() {
		return params;
	}

	public void setParams(HashMap<String, List<String>> params) {
		this.params = params;
	}

	public HashMap<String, List<String>> getPortInterfaces() {
		return portInterfaces;
	}

	public void setPortInterfaces(HashMap<String, List<String>> portInterfaces) {
		this.portInterfaces = portInterfaces;
	}


}

/*
 * Bundles a list of TaskItem with three server strings: name, port and context. regestItems on
 * I_SystemRegester yields TaskItem lists of the kind this carries.
 */
package com.brabelor.framework.api.task.pojo;

import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import java.util.List;
import com.brabelor.framework.api.common.co.BaseBean;

public class TaskTransfer extends BaseBean {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until set; the setter keeps the caller's list.
	 */
	private List<TaskItem> items;
	private String serverContext;
	private String serverName;
	/**
	 * Kept as a String, so nothing here checks that it is numeric or in range.
	 */
	private String serverPort;

	public List<TaskItem> getItems() {
		return items;
	}

	public void setItems(List<TaskItem> items) {
		this.items = items;
	}

	public String getServerContext() {
		return serverContext;
	}

	public void setServerContext(String serverContext) {
		this.serverContext = serverContext;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getServerPort() {
		return serverPort;
	}

	public void setServerPort(String serverPort) {
		this.serverPort = serverPort;
	}


}

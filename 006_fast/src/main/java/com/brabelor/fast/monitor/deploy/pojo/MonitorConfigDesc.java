/*
 * Immutable holder for a view config's desc values: the constructor sets all five once, and they
 * are exposed only through getters, so a changed value needs a new instance.
 */
package com.brabelor.fast.monitor.deploy.pojo;

import com.brabelor.fast.monitor.index.pojo.IndexType;

/** 监控视图配置的描述(desc 节点)：编码、名称、视图类型、应用和分组 */
public class MonitorConfigDesc {

	private String code;
	private String name;
	/**
	 * Typed as IndexType, so it holds CHART, TABLE or null.
	 */
	private IndexType viewType;
	private String appName;
	private String groupName;

	public MonitorConfigDesc(String code, String name, IndexType viewType, String appName, String groupName) {
		this.code = code;
		this.name = name;
		this.viewType = viewType;
		this.appName = appName;
		this.groupName = groupName;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public IndexType getViewType() {
		return viewType;
	}

	public String getAppName() {
		return appName;
	}

	public String getGroupName() {
		return groupName;
	}
}

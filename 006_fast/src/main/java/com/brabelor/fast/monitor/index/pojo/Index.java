/*
 * Plain bean for one monitoring index record: its code, name and type, who created it and when,
 * the application and group it belongs to, and where its config file lives.
 */
package com.brabelor.fast.monitor.index.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** 监控指标(T_M_INDEX_NEW，列见 IndexMgrColumnName) */
public class Index extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String code;
	private String name;
	/**
	 * A String here rather than IndexType, so any text can be stored; turning it into the enum is
	 * left to whoever reads it.
	 */
	private String type;
	private String creator;
	private String creatTime;
	private String appName;
	private String groupName;
	/**
	 * Location of the index's config file, kept as a path string.
	 */
	private String configPath;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getCreatTime() {
		return creatTime;
	}

	public void setCreatTime(String creatTime) {
		this.creatTime = creatTime;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getConfigPath() {
		return configPath;
	}

	public void setConfigPath(String configPath) {
		this.configPath = configPath;
	}
}

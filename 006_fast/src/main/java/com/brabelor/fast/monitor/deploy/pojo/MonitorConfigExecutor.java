/*
 * Holds an index's calculation script and its language, and fills in a class name on read:
 * getScript replaces each "${CLASS_NAME}" with appName_code. For example, appName "app" and code
 * "cpu" give "app_cpu".
 */
package com.brabelor.fast.monitor.deploy.pojo;

import com.brabelor.fast.monitor.core.datasource.pojo.DynamicScirptType;

public class MonitorConfigExecutor {
	private DynamicScirptType type;

	private String script;
	
	private final String line = System.getProperty("line.separator");
	
	private final String className;
	

	public MonitorConfigExecutor(MonitorConfigDesc desc, DynamicScirptType type, String script) {
		// Fixed at construction, so a later setScript still uses this descriptor's name.
		this.className = desc.getAppName() + "_" + desc.getCode();
		this.type = type;
		this.script = script;
	}

	public DynamicScirptType getType() {
		return type;
	}

	public void setType(DynamicScirptType type) {
		this.type = type;
	}

	public String getScript() {
		return script.replace("${CLASS_NAME}", className);
	}

	public void setScript(String script) {
		this.script = script;
	}
	
	
}

package com.brabelor.fast.db.upgrade.support.script.pojo;

import java.util.List;

/**
 * The scripts of one component (appCode) that are to be executed together.
 */
public class ScriptMap {

	private String appCode;

	private List<Script> scripts;

	public String getAppCode() {
		return appCode;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

	public List<Script> getScripts() {
		return scripts;
	}

	public void setScripts(List<Script> scripts) {
		this.scripts = scripts;
	}
}

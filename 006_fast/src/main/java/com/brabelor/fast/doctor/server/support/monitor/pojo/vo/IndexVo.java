/*
 * Carries one index as a list row: a plain bean of seven String properties with getters and
 * setters, serializable through BasePojo, holding descriptions already rendered as text rather
 * than parsed config.
 */
package com.brabelor.fast.doctor.server.support.monitor.pojo.vo;

import com.brabelor.framework.api.common.co.BasePojo;

/** One index as the UI lists it (columns of MonitorIndexVoColumnName). */
public class IndexVo extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String code;
	private String name;
	private String type;
	/**
	 * Text summaries of the param settings, not the param objects themselves.
	 */
	private String viewParamDesc;
	private String analyzerParamDesc;
	/**
	 * Kept as a String like the other properties, so the count arrives as display text, not as a
	 * number to compute with.
	 */
	private String bindedDashboardCount;
	private String appName;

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

	public String getViewParamDesc() {
		return viewParamDesc;
	}

	public void setViewParamDesc(String viewParamDesc) {
		this.viewParamDesc = viewParamDesc;
	}

	public String getAnalyzerParamDesc() {
		return analyzerParamDesc;
	}

	public void setAnalyzerParamDesc(String analyzerParamDesc) {
		this.analyzerParamDesc = analyzerParamDesc;
	}

	public String getBindedDashboardCount() {
		return bindedDashboardCount;
	}

	public void setBindedDashboardCount(String bindedDashboardCount) {
		this.bindedDashboardCount = bindedDashboardCount;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}
}

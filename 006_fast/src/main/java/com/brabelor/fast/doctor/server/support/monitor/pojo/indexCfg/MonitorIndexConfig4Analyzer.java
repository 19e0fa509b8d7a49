/*
 * Plain data holder linking an index code to one analyser's code, name, monitor type, API level
 * and implementation class.
 */
package com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg;

import com.brabelor.fast.doctor.server.support.monitor.enums.MonitorAnalyzerApiLevel;
import com.brabelor.fast.doctor.server.support.monitor.enums.MonitorType;
import com.brabelor.framework.api.common.co.BasePojo;

/** One analyser of an index: the monitor type it reads and its implementation class. */
public class MonitorIndexConfig4Analyzer extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String indexCode;
	/**
	 * The analyser's own code, separate from the indexCode of the index it belongs to.
	 */
	private String code;
	private String name;
	/**
	 * Enum fields, so only MonitorType and MonitorAnalyzerApiLevel constants or null fit.
	 */
	private MonitorType type;
	private MonitorAnalyzerApiLevel apiLevel;
	/**
	 * A class name as a String, and nothing here loads or checks it.
	 */
	private String implClass;

	public String getIndexCode() {
		return indexCode;
	}

	public void setIndexCode(String indexCode) {
		this.indexCode = indexCode;
	}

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

	public MonitorType getType() {
		return type;
	}

	public void setType(MonitorType type) {
		this.type = type;
	}

	public MonitorAnalyzerApiLevel getApiLevel() {
		return apiLevel;
	}

	public void setApiLevel(MonitorAnalyzerApiLevel apiLevel) {
		this.apiLevel = apiLevel;
	}

	public String getImplClass() {
		return implClass;
	}

	public void setImplClass(String implClass) {
		this.implClass = implClass;
	}
}

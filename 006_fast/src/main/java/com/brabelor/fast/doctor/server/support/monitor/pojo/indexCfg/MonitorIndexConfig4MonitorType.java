/*
 * Pairs a monitor type with an analyzer API level and gives the pair value equality, so it can
 * serve as a hash map key, as it does in the wrapper's analyzer map.
 */
package com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg;

import com.brabelor.fast.doctor.server.support.monitor.enums.MonitorAnalyzerApiLevel;
import com.brabelor.fast.doctor.server.support.monitor.enums.MonitorType;
import com.brabelor.framework.api.common.co.BasePojo;

/**
 * 监控类型
 */
public class MonitorIndexConfig4MonitorType extends BasePojo{

	private static final long serialVersionUID = 4664381845714103557L;

	private MonitorType type;

	private MonitorAnalyzerApiLevel analyzerLevel;

	public MonitorType getType() {
		return type;
	}

	public void setType(MonitorType type) {
		this.type = type;
	}

	public MonitorAnalyzerApiLevel getAnalyzerLevel() {
		return analyzerLevel;
	}

	public void setAnalyzerLevel(MonitorAnalyzerApiLevel analyzerLevel) {
		this.analyzerLevel = analyzerLevel;
	}

	public MonitorIndexConfig4MonitorType() {
		super();
	}

	public MonitorIndexConfig4MonitorType(MonitorType type, MonitorAnalyzerApiLevel analyzerLevel) {
		super();
		this.type = type;
		this.analyzerLevel = analyzerLevel;
	}

	/**
	 * Uses the standard 31-based combination of both fields, counting null as 0; with both fields
	 * null the result is 31*(31*1+0)+0 = 961.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((analyzerLevel == null) ? 0 : analyzerLevel.hashCode());
		result = prime * result + ((type == null) ? 0 : type.hashCode());
		return result;
	}

	/**
	 * Compares both enum fields by reference, which for enum constants is value equality. Because
	 * of the getClass check, an instance of a subclass never equals an instance of this class.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		MonitorIndexConfig4MonitorType other = (MonitorIndexConfig4MonitorType) obj;
		if (analyzerLevel != other.analyzerLevel) {
			return false;
		}
		if (type != other.type) {
			return false;
		}
		return true;
	}
	
	
}

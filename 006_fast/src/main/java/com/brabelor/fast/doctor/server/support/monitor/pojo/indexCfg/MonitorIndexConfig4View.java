/*
 * Holds the view settings of one monitor index: a view type and the name of an implementing class,
 * tied to the index by its code. There are accessors only, with no checks.
 */
package com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg;

import com.brabelor.fast.doctor.server.support.monitor.enums.IndexViewType;
import com.brabelor.framework.api.common.co.BasePojo;

public class MonitorIndexConfig4View extends BasePojo{
	
	private static final long serialVersionUID = 3932763779905590788L;

	private String indexCode;

	/**
	 * The class name is kept as a string; loading it is left to the reader.
	 */
	private String implClass;
	
	private IndexViewType viewType;

	public IndexViewType getViewType() {
		return viewType;
	}

	public String getImplClass() {
		return implClass;
	}

	public void setImplClass(String implClass) {
		this.implClass = implClass;
	}

	public void setViewType(IndexViewType viewType) {
		this.viewType = viewType;
	}

	public String getIndexCode() {
		return indexCode;
	}

	public void setIndexCode(String indexCode) {
		this.indexCode = indexCode;
	}
}

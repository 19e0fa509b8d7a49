package com.brabelor.right.service;

import com.brabelor.framework.api.mvc.biz.ServiceBus;

/** Base of the services that provide data rights (a business service of their own). */
public abstract class DataRightProvider extends ServiceBus<DataRightProvider> implements IDataRightProvider {

	/** The data type (DataRightMeta type) this provider answers for. */
	protected String dataType;

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	/** The conditions a right query of this provider takes: none unless a provider names some. */
	public java.util.HashMap<String, String> queryConditions() {
		return new java.util.HashMap<String, String>();
	}

	/** A provider without dimensions: none. */
	public java.util.List<com.brabelor.right.pojo.DataDimension> queryDataDimensions() {
		return new java.util.ArrayList<com.brabelor.right.pojo.DataDimension>();
	}

	/** A provider without dimensions answers every dimension with its plain query. */
	public java.util.List<com.brabelor.right.pojo.DataRight> queryByDimension(String dimensionType, java.util.HashMap<String, String> customParam) {
		return query(customParam);
	}

	public java.util.List<com.brabelor.right.pojo.DataRight> queryByDimension(String dimensionType, String[] codes, java.util.HashMap<String, String> customParam) {
		return query(codes, customParam);
	}
}

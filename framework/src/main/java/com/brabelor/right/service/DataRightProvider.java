package com.brabelor.right.service;

import com.brabelor.framework.api.mvc.biz.ServiceBus;

/** Base of the services that provide data rights (a business service of their own). */
public abstract class DataRightProvider extends ServiceBus<DataRightProvider> implements IDataRightProvider {

	/** The data type (DataRightMeta type) this provider answers for. */
	protected String dataType;

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}
}

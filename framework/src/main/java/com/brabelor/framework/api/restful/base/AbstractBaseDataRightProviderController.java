/*
 * Each method fetches the provider through getService on every call, forwards its arguments
 * unchanged and returns the provider's result as is; nothing is cached, checked or converted.
 */
package com.brabelor.framework.api.restful.base;

import java.util.HashMap;
import java.util.List;

import com.brabelor.right.pojo.DataDimension;
import com.brabelor.right.pojo.DataRight;
import com.brabelor.right.service.IDataRightProvider;

/** Base of the controllers of data-right providers: a pass-through to provider S. */
public abstract class AbstractBaseDataRightProviderController<S extends IDataRightProvider> extends AbstractBaseController<S> {

	public List<DataRight> query() {
		return getService().query();
	}

	/**
	 * customParam goes through as given, null included.
	 */
	public List<DataRight> query(HashMap<String, String> customParam) {
		return getService().query(customParam);
	}

	public List<DataDimension> queryDataDimensions() {
		return getService().queryDataDimensions();
	}

	public HashMap<String, String> queryConditions() {
		return getService().queryConditions();
	}
}

/*
 * Pairs a BasePojo with the name of its runtime class, as OperLogSupportNew.constructWrapper
 * builds it. The name keeps the concrete type, which becomes the row's C_OPER_DATA_CLASS, while
 * pojoData is held only as BasePojo.
 */
package com.brabelor.framework.log.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** One pojo of an operation log, with its class name. */
public class OperLogNewArguDataWrapper implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private BasePojo pojoData;
	private String pojoClassName;

	public BasePojo getPojoData() {
		return pojoData;
	}

	public void setPojoData(BasePojo pojoData) {
		this.pojoData = pojoData;
	}

	public String getPojoClassName() {
		return pojoClassName;
	}

	public void setPojoClassName(String pojoClassName) {
		this.pojoClassName = pojoClassName;
	}

}

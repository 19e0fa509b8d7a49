/*
 * Holds a single product code string, c_PD_CODE, with plain accessors.
 */
package com.brabelor.uco.dataintegration.support.trep.product.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class Product extends BasePojo {
	private String c_PD_CODE;

	public String getC_PD_CODE() {
		return c_PD_CODE;
	}

	public void setC_PD_CODE(String c_PD_CODE) {
		this.c_PD_CODE = c_PD_CODE;
	}

}

package com.brabelor.fast.runtime.support.resource.source.pojo;

import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.common.co.BasePojo;

/** An exportable source of a product line. */
public class SourcePojo extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String productLine;

	public String getProductLine() {
		return productLine;
	}

	public void setProductLine(String productLine) {
		this.productLine = productLine;
	}
}

package com.brabelor.fast.runtime.support.resource.source.xmlbean;

import com.brabelor.framework.api.distributed.ProductLine;
/** A source rule file (JAXB): its product line. */
public class XMLSourceBean {

	private ProductLine productLine;

	public ProductLine getProductLine() {
		return productLine;
	}

	public void setProductLine(ProductLine productLine) {
		this.productLine = productLine;
	}
}

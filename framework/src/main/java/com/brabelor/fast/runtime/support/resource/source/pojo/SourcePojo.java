/*
 * Bean for one listed source, with its product line kept as plain text plus its code, name,
 * function code and data source. It is the element type of querySources' result, and compareTo
 * orders it by code.
 */
package com.brabelor.fast.runtime.support.resource.source.pojo;

import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.common.co.BasePojo;

/** An exportable source of a product line. */
public class SourcePojo extends BasePojo implements Comparable<SourcePojo> {

	private static final long serialVersionUID = 1L;

	private String productLine;
	private String code;
	private String name;
	private String funCode;
	private String dataSource;

	public String getProductLine() {
		return productLine;
	}

	public void setProductLine(String productLine) {
		this.productLine = productLine;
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

	public String getFunCode() {
		return funCode;
	}

	public void setFunCode(String funCode) {
		this.funCode = funCode;
	}

	public String getDataSource() {
		return dataSource;
	}

	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}

	/** Sources are listed by code. */
	public int compareTo(SourcePojo o) {
		// String.valueOf turns a null code into the text "null", so sorting does not throw on it;
		// codes "A", null and "z" sort as "A", "null", "z".
		return String.valueOf(code).compareTo(String.valueOf(o.code));
	}
}

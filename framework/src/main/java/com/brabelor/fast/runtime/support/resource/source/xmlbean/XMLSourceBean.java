/*
 * JAXB root element source of a source rule file. It holds the rule's code, name, function code,
 * data source and ProductLine. imp names the tables an import writes, with their duplicate-check
 * columns. exp lists the tables to export, each with its SQL.
 */
package com.brabelor.fast.runtime.support.resource.source.xmlbean;

import com.brabelor.framework.api.distributed.ProductLine;
/** A source rule file (JAXB, root element source): its code, name, function, data source, product line, import and export parts. */
@javax.xml.bind.annotation.XmlRootElement(name = "source")
public class XMLSourceBean {

	/**
	 * A ProductLine value here, whereas SourcePojo carries the product line as a String.
	 */
	private ProductLine productLine;
	private String code;
	private String name;
	private String funcode;
	private String datasource;
	/**
	 * The import part, kept apart from exp, so a rule may write other tables than it reads.
	 */
	private XMLImpBean imp;
	private XMLExpBean exp;

	public ProductLine getProductLine() {
		return productLine;
	}

	public void setProductLine(ProductLine productLine) {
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

	public String getFuncode() {
		return funcode;
	}

	public void setFuncode(String funcode) {
		this.funcode = funcode;
	}

	public String getDatasource() {
		return datasource;
	}

	public void setDatasource(String datasource) {
		this.datasource = datasource;
	}

	public XMLImpBean getImp() {
		return imp;
	}

	public void setImp(XMLImpBean imp) {
		this.imp = imp;
	}

	public XMLExpBean getExp() {
		return exp;
	}

	public void setExp(XMLExpBean exp) {
		this.exp = exp;
	}
}

/*
 * JAXB wrapper that holds the rows of one data file under its coldatas element.
 */
package com.brabelor.fast.runtime.support.resource.source.xmlbean;

import java.io.Serializable;
import java.util.List;
import javax.xml.bind.annotation.XmlElement;

/** The rows of an exported table. */
public class XMLColDatasBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<XMLRowBean> rowBeanList;

	/**
	 * The getter annotation makes each XMLRowBean a row element, written in list order.
	 */
	@XmlElement(name = "row")
	public List<XMLRowBean> getRowBeanList() {
		return rowBeanList;
	}

	public void setRowBeanList(List<XMLRowBean> rowBeanList) {
		this.rowBeanList = rowBeanList;
	}
}

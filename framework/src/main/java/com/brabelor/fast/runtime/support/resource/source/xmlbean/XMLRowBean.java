/*
 * One exported row as an ordered list of column name/value pairs.
 */
package com.brabelor.fast.runtime.support.resource.source.xmlbean;

import java.io.Serializable;
import java.util.List;
import javax.xml.bind.annotation.XmlElement;

/** An exported row. */
public class XMLRowBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<XMLColBean> colBeanList;

	/**
	 * Each XMLColBean becomes a col element inside this row's element.
	 */
	@XmlElement(name = "col")
	public List<XMLColBean> getColBeanList() {
		return colBeanList;
	}

	public void setColBeanList(List<XMLColBean> colBeanList) {
		this.colBeanList = colBeanList;
	}
}

/*
 * JAXB wrapper that holds the column list of one data file under its colattrs element.
 */
package com.brabelor.fast.runtime.support.resource.source.xmlbean;

import java.io.Serializable;
import java.util.List;
import javax.xml.bind.annotation.XmlElement;

/** The columns of an exported table. */
public class XMLColAttrsBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<XMLColAttrBean> colAttrBeanList;

	/**
	 * The annotation is on the getter, so JAXB writes each XMLColAttrBean as a colattr element
	 * instead of using the property name.
	 */
	@XmlElement(name = "colattr")
	public List<XMLColAttrBean> getColAttrBeanList() {
		return colAttrBeanList;
	}

	public void setColAttrBeanList(List<XMLColAttrBean> colAttrBeanList) {
		this.colAttrBeanList = colAttrBeanList;
	}
}

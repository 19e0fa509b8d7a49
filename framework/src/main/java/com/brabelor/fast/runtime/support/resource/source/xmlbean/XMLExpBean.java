/*
 * Export part of a source rule, holding the list of tables to export.
 */
package com.brabelor.fast.runtime.support.resource.source.xmlbean;

import java.io.Serializable;
import java.util.List;
import javax.xml.bind.annotation.XmlElement;

/** The export part of a source rule: its tables. */
public class XMLExpBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<XMLDataBean> dataList;

	/**
	 * The getter annotation writes each XMLDataBean as a data element, in list order.
	 */
	@XmlElement(name = "data")
	public List<XMLDataBean> getDataList() {
		return dataList;
	}

	public void setDataList(List<XMLDataBean> dataList) {
		this.dataList = dataList;
	}
}

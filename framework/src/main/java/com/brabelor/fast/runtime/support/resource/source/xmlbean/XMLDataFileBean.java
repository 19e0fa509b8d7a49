/*
 * JAXB root element datafile for one exported table. colattrs gives each column's name and Oracle
 * type, and coldatas gives the rows as name/value text pairs, so an import can read each type back
 * and bind the value through the matching ColumnType.
 */
package com.brabelor.fast.runtime.support.resource.source.xmlbean;

import java.io.Serializable;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/** An exported data file: the table name, its columns and rows. */
@XmlRootElement(name = "datafile")
public class XMLDataFileBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private XMLColAttrsBean colAttrsBean;
	private XMLColDatasBean colDatasBean;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Element names come from these getter annotations; without them JAXB would write colAttrsBean
	 * and colDatasBean.
	 */
	@XmlElement(name = "colattrs")
	public XMLColAttrsBean getColAttrsBean() {
		return colAttrsBean;
	}

	public void setColAttrsBean(XMLColAttrsBean colAttrsBean) {
		this.colAttrsBean = colAttrsBean;
	}

	@XmlElement(name = "coldatas")
	public XMLColDatasBean getColDatasBean() {
		return colDatasBean;
	}

	public void setColDatasBean(XMLColDatasBean colDatasBean) {
		this.colDatasBean = colDatasBean;
	}
}

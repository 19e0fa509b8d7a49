/*
 * JAXB root holding the data-source elements of the settings file, in document order.
 */
package com.brabelor.framework.api.database.pojo;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/** Root of dbsetting.xml: the configured data sources. */
@XmlRootElement(name = "dataSources")
@XmlAccessorType(XmlAccessType.FIELD)
public class DataSources {

	private List<DataSource> dataSource;

	public List<DataSource> getDataSource() {
		// Created on first read, so callers get an empty list, not null, when the file lists none.
		if (dataSource == null) {
			dataSource = new ArrayList<DataSource>();
		}
		return dataSource;
	}
}

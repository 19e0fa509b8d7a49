/*
 * JAXB model of one data-source element: id and used are XML attributes, and the property children
 * fill a list that getValue searches by PrepName.
 */
package com.brabelor.framework.api.database.pojo;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/** One data source of dbsetting.xml: an id and its properties. */
@XmlAccessorType(XmlAccessType.FIELD)
public class DataSource {

	@XmlAttribute
	private String id;

	@XmlAttribute
	private String used;

	/**
	 * Bound by field access to the repeated property child elements; stays null until one is read
	 * or getProperty creates it.
	 */
	private List<Property> property;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUsed() {
		return used;
	}

	public void setUsed(String used) {
		this.used = used;
	}

	public void setUsed(boolean used) {
		this.used = String.valueOf(used);
	}

	public List<Property> getProperty() {
		if (property == null) {
			property = new ArrayList<Property>();
		}
		return property;
	}

	/** The value of the named property, or null. */
	public String getValue(PrepName name) {
		for (Property p : getProperty()) {
			// Compares enum constants by identity; with duplicate names the first wins, and a
			// property whose name is null never matches.
			if (p.getName() == name) {
				return p.getValue();
			}
		}
		return null;
	}
}

/*
 * JAXB model of one name/value property element, both held as XML attributes.
 */
package com.brabelor.framework.api.database.pojo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/** A data-source property: {@code <property name="jdbcUrl" value="..."/>}. */
@XmlAccessorType(XmlAccessType.FIELD)
public class Property {

	/**
	 * Unmarshalled by matching the attribute text against PrepName's XmlEnumValue strings, such as
	 * jdbcUrl.
	 */
	@XmlAttribute
	private PrepName name;

	@XmlAttribute
	private String value;

	public PrepName getName() {
		return name;
	}

	public void setName(PrepName name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}

/*
 * Property names a data-source element may carry, bound from XML attribute text to constants.
 */
package com.brabelor.framework.api.database.pojo;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

/** The property names of a dbsetting.xml data source. */
@XmlEnum
public enum PrepName {
	/**
	 * Each XmlEnumValue string is the exact attribute text the XML must hold; value() returns the
	 * same text.
	 */
	@XmlEnumValue("driverClass") DRIVER_CLASS("driverClass"),
	@XmlEnumValue("jdbcUrl") JDBC_URL("jdbcUrl"),
	@XmlEnumValue("user") USER("user"),
	@XmlEnumValue("password") PASSWORD("password"),
	@XmlEnumValue("minPoolSize") MIN_POOL_SIZE("minPoolSize"),
	@XmlEnumValue("maxPoolSize") MAX_POOL_SIZE("maxPoolSize");

	private final String value;

	PrepName(String value) {
		this.value = value;
	}

	public String value() {
		return value;
	}
}

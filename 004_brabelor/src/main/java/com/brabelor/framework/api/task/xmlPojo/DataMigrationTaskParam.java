/*
 * A plain bean of four String fields, each with a getter and setter. DataMigrationTaskXmlPojo
 * keeps a list of these, one per declared parameter.
 */
package com.brabelor.framework.api.task.xmlPojo;

import com.brabelor.framework.api.common.co.BaseBean;

/** One parameter a component's data clean-up task takes: key, name, description and type. */
public class DataMigrationTaskParam extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String key;
	private String name;
	private String desc;
	/**
	 * Free text; nothing here checks it or converts it to a Java type.
	 */
	private String type;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}

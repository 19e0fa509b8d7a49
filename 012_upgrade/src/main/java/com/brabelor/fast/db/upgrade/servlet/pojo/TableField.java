package com.brabelor.fast.db.upgrade.servlet.pojo;

import java.io.Serializable;

/**
 * 数据字典中表的字段信息。
 */
public class TableField implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String type;
	private String length;
	private String nullable;
	private String isPK;
	private String defaultValue;
	private String comment;
	private String updateTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getLength() {
		return length;
	}

	public void setLength(String length) {
		this.length = length;
	}

	public String getNullable() {
		return nullable;
	}

	public void setNullable(String nullable) {
		this.nullable = nullable;
	}

	public String getIsPK() {
		return isPK;
	}

	public void setIsPK(String isPK) {
		this.isPK = isPK;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
}

package com.brabelor.fast.db.upgrade.servlet.pojo;

import java.io.Serializable;

/**
 * 数据一致性检查结果：对象名、对象类型、修复SQL、描述。
 */
public class DbCheckPojo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private String type;
	private String sql;
	private String desc;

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

	public String getSql() {
		return sql;
	}

	public void setSql(String sql) {
		this.sql = sql;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}

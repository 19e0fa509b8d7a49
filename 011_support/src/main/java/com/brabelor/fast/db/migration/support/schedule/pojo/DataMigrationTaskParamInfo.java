package com.brabelor.fast.db.migration.support.schedule.pojo;

/** The description of one parameter a registered clean-up task takes (from its task-info row). */
public class DataMigrationTaskParamInfo {

	private String key;
	private String name;
	private String desc;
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

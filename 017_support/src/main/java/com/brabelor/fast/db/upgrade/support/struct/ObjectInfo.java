package com.brabelor.fast.db.upgrade.support.struct;

import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

import java.util.ArrayList;
import java.util.List;

/**
 * An arbitrary database object: its name, the DDL statements that create it, update metadata and the names of what it depends on.
 */
public class ObjectInfo extends BaseObject {

	private static final long serialVersionUID = 1L;
	private List<String> dependency = null;
	private List<String> sqlList = new ArrayList<String>();
	private String name;
	private UpdateType updateType;
	private String updateId;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public UpdateType getUpdateType() {
		return updateType;
	}

	public void setUpdateType(UpdateType updateType) {
		this.updateType = updateType;
	}

	public String getUpdateId() {
		return updateId;
	}

	public void setUpdateId(String updateId) {
		this.updateId = updateId;
	}

	public List<String> getDependency() {
		// Created on first read, so builders can add entries directly.
		if (dependency == null) {
			dependency = new ArrayList<String>();
		}
		return dependency;
	}

	public List<String> getSqlList() {
		return sqlList;
	}
}

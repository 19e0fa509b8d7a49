package com.brabelor.fast.db.upgrade.support.struct;

import com.brabelor.fast.db.upgrade.support.pojo.ChangeLog;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

import java.util.ArrayList;
import java.util.List;

/**
 * One view definition: its name, query text, comment, module and update metadata, and the names of what it depends on.
 */
public class ViewInfo extends BaseObject {

	private static final long serialVersionUID = 1L;
	private List<String> dependency = null;
	/**
	 * No builder sets it, so it stays null.
	 */
	private ChangeLog changeLog = null;
	private String name;
	private String c_TEXT;
	private String comment = "";
	private String moduleCode = "";
	private UpdateType updateType;
	private String updateId;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getC_TEXT() {
		return c_TEXT;
	}

	public void setC_TEXT(String c_TEXT) {
		this.c_TEXT = c_TEXT;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getModuleCode() {
		return moduleCode;
	}

	public void setModuleCode(String moduleCode) {
		this.moduleCode = moduleCode;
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

	public ChangeLog getChangeLog() {
		return changeLog;
	}
}

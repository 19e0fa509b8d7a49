package com.brabelor.fast.db.upgrade.support.struct;

import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

import java.util.ArrayList;
import java.util.List;

/**
 * One procedure definition: its name, source text, update metadata and the names of what it depends on.
 */
public class ProcedureInfo extends BaseObject {

	private static final long serialVersionUID = 1L;
	private List<String> dependency = null;
	private String name;
	private String c_TEXT;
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
}

/*
 * Admin-page form of a deploy-space group. IFastDeployGroup.queryGroupByType and
 * IFastDeployRight.listGroup return lists of it, and addGroup takes one. It carries its items
 * inline, so one object holds a group together with its GroupItem list.
 */
package com.brabelor.deploy.pojo.manager;

import java.io.Serializable;
import java.util.List;

/** A deploy-space group as the admin page shows it: its tree level and its items. */
public class Group implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String code;
	private String name;
	private String type;
	private String rightType;
	/**
	 * order and level are ints and read 0 until set.
	 */
	private int order;
	private String codeP;
	private int level;
	/**
	 * Null until set; the setter keeps the caller's list itself rather than a copy.
	 */
	private List<GroupItem> items;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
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

	public String getRightType() {
		return rightType;
	}

	public void setRightType(String rightType) {
		this.rightType = rightType;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public String getCodeP() {
		return codeP;
	}

	public void setCodeP(String codeP) {
		this.codeP = codeP;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public List<GroupItem> getItems() {
		return items;
	}

	public void setItems(List<GroupItem> items) {
		this.items = items;
	}
}

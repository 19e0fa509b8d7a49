/*
 * One node of the group menu, nesting GroupTree nodes through items to any depth. Child order
 * follows whatever Map implementation the caller passes in. items is null until set, so a leaf may
 * hold null or an empty map.
 */
package com.brabelor.deploy.pojo.manager;

import java.io.Serializable;
import java.util.Map;

/** The group menu of the deploy-space page: a group and its child groups by code. */
public class GroupTree implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String icon;
	private String groupCode;
	private Map<String, GroupTree> items;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getGroupCode() {
		return groupCode;
	}

	public void setGroupCode(String groupCode) {
		this.groupCode = groupCode;
	}

	public Map<String, GroupTree> getItems() {
		return items;
	}

	public void setItems(Map<String, GroupTree> items) {
		this.items = items;
	}
}

/*
 * Base row of a tree table. A node names its parent only through parentId, which holds that
 * parent's id, and it carries a code, a name and display state in leaf, level and expanded. The
 * flags start as false and level starts at 0. The class is Serializable with serialVersionUID 1.
 */
package com.brabelor.fast.deploy.support.modle;

import java.io.Serializable;

/**
 * 树节点（页面树表的一行）
 */
public class TreeEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;
	private String code;
	private String name;
	private String parentId;
	private boolean leaf;
	private int level;
	private boolean expanded;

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

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public boolean isLeaf() {
		return leaf;
	}

	public void setLeaf(boolean leaf) {
		this.leaf = leaf;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}
}

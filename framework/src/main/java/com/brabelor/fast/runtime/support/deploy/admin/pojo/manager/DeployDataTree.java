/*
 * One flat row of a tree grid. parent holds the id of the row above, and level holds the depth.
 * Together they let the page nest rows without the object holding child lists.
 */
package com.brabelor.fast.runtime.support.deploy.admin.pojo.manager;

import java.io.Serializable;

/** A row of the deploy-space tree grid: a group or an item (isLeaf) with its deploy status. */
public class DeployDataTree implements Serializable {

	/**
	 * The version id is fixed, so Java serialisation does not derive it from the class shape.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String code;
	private String name;
	private String parent;
	/**
	 * level is a primitive int, so a row built without it sits at level 0.
	 */
	private int level;
	private boolean expanded;
	/**
	 * The field isLeaf pairs with getIsLeaf and setIsLeaf rather than isIsLeaf. Bean-based readers
	 * therefore see a property named isLeaf.
	 */
	private boolean isLeaf;
	/**
	 * The deploy status is free text. No allowed values are defined here.
	 */
	private String status;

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

	public String getParent() {
		return parent;
	}

	public void setParent(String parent) {
		this.parent = parent;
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

	public boolean getIsLeaf() {
		return isLeaf;
	}

	public void setIsLeaf(boolean isLeaf) {
		this.isLeaf = isLeaf;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}

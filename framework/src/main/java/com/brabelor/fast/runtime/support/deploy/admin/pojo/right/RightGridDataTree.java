/*
 * One flat row of the rights grid. It has the same id, code, name, parent, level and expanded
 * fields as DeployDataTree, but carries user and group post lists instead of a status.
 */
package com.brabelor.fast.runtime.support.deploy.admin.pojo.right;

import java.io.Serializable;
import java.util.List;

/** A row of the deploy-rights grid (an organisation, group or item) and the posts that hold the right. */
public class RightGridDataTree implements Serializable {

	/**
	 * The version id is fixed, so Java serialisation does not derive it from the class shape.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String code;
	private String name;
	private String parent;
	/**
	 * A primitive int, so a row built without a level sits at depth 0.
	 */
	private int level;
	private boolean expanded;
	/**
	 * Named leaf with isLeaf and setLeaf, unlike DeployDataTree's getIsLeaf. Bean readers see the
	 * property as leaf here.
	 */
	private boolean leaf;
	/**
	 * The posts that hold the right are kept in two lists, one for users and one for groups.
	 * Either list stays null until it is set.
	 */
	private List<String> userPostList;
	private List<String> groupPostList;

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

	public boolean isLeaf() {
		return leaf;
	}

	public void setLeaf(boolean leaf) {
		this.leaf = leaf;
	}

	public List<String> getUserPostList() {
		return userPostList;
	}

	public void setUserPostList(List<String> userPostList) {
		this.userPostList = userPostList;
	}

	public List<String> getGroupPostList() {
		return groupPostList;
	}

	public void setGroupPostList(List<String> groupPostList) {
		this.groupPostList = groupPostList;
	}
}

package com.brabelor.fast.db.upgrade.servlet.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 树节点的附加参数：节点编号、父节点编号、路径、是否选中以及下级节点。
 */
public class AdditionalParameters implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String pid;
	private String path;
	private boolean itemSelected;
	private List<TreeJson> children;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public boolean isItemSelected() {
		return itemSelected;
	}

	public void setItemSelected(boolean itemSelected) {
		this.itemSelected = itemSelected;
	}

	public List<TreeJson> getChildren() {
		return children;
	}

	/**
	 * 追加一个下级节点，首次追加时创建列表。
	 */
	public void addChild(TreeJson child) {
		if (children == null) {
			children = new ArrayList<TreeJson>();
		}
		children.add(child);
	}
}

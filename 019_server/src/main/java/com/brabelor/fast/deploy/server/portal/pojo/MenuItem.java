/*
 * A menu entry that is also a tree node, with an icon, a url and child items that can nest to any
 * depth.
 */
package com.brabelor.fast.deploy.server.portal.pojo;

import com.brabelor.fast.deploy.support.modle.TreeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜单项
 */
public class MenuItem extends TreeEntity {

	private static final long serialVersionUID = 1L;
	private String icon;
	private String url;
	/**
	 * Starts as an empty list so addChild works on a new item; setChildren replaces it, and
	 * passing null would make the next addChild throw.
	 */
	private List<MenuItem> children = new ArrayList<MenuItem>();

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public List<MenuItem> getChildren() {
		return children;
	}

	public void setChildren(List<MenuItem> children) {
		this.children = children;
	}

	public void addChild(MenuItem child) {
		children.add(child);
	}
}

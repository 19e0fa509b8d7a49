/*
 * Recursive navigation node: nodes holds child MenuTree objects to any depth. leaf is a separate
 * flag, not derived from nodes, so the two can disagree. nodcode and status carry extra per-node
 * text.
 */
package com.brabelor.deploy.pojo.manager;

import java.io.Serializable;
import java.util.List;

/** A node of a navigation tree (deploy types, undeployed metadata, organisations): id, text, link and children. */
public class MenuTree implements Serializable {

	private static final long serialVersionUID = 1L;
	private String nodcode;
	private String status;

	private String nodid;
	private String text;
	private String href;
	/**
	 * Reads false until set, even on a node without children.
	 */
	private boolean leaf;
	/**
	 * Null until set; the setter keeps the given list itself.
	 */
	private List<MenuTree> nodes;

	public String getNodid() {
		return nodid;
	}

	public void setNodid(String nodid) {
		this.nodid = nodid;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public boolean isLeaf() {
		return leaf;
	}

	public void setLeaf(boolean leaf) {
		this.leaf = leaf;
	}

	public List<MenuTree> getNodes() {
		return nodes;
	}

	public void setNodes(List<MenuTree> nodes) {
		this.nodes = nodes;
	}

	public String getNodcode() {
		return nodcode;
	}

	public void setNodcode(String nodcode) {
		this.nodcode = nodcode;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}

/*
 * Carries one entry of an IFastDeploy.list() result through plain accessors with no checks. A
 * caller rebuilds the tree by matching each entry's codeP against another entry's code. The two
 * map setters keep the caller's map itself, not a copy, so later changes to that map show through.
 */
package com.brabelor.deploy.pojo;

import java.io.Serializable;
import java.util.Map;

import com.brabelor.deploy.enums.FastDeployProduct;

/** One entry a deployment plug-in lists: a package (leaf) or a group, its parent, state and the plug-in's own columns. */
public class FastDeployMetaInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String code;
	private String codeP;
	private String name;
	/**
	 * An entry whose leaf is never set reads false and so counts as a group.
	 */
	private boolean leaf;
	private String status;
	private String state;
	/**
	 * Null until set; FastDeployProduct defines only FAST.
	 */
	private FastDeployProduct product;
	/**
	 * Both maps are null until set, so readers must check before iterating.
	 */
	private Map<String, String> customHeads;
	private Map<String, String> customBodys;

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

	public String getCodeP() {
		return codeP;
	}

	public void setCodeP(String codeP) {
		this.codeP = codeP;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isLeaf() {
		return leaf;
	}

	public void setLeaf(boolean leaf) {
		this.leaf = leaf;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public FastDeployProduct getProduct() {
		return product;
	}

	public void setProduct(FastDeployProduct product) {
		this.product = product;
	}

	public Map<String, String> getCustomHeads() {
		return customHeads;
	}

	public void setCustomHeads(Map<String, String> customHeads) {
		this.customHeads = customHeads;
	}

	public Map<String, String> getCustomBodys() {
		return customBodys;
	}

	public void setCustomBodys(Map<String, String> customBodys) {
		this.customBodys = customBodys;
	}
}

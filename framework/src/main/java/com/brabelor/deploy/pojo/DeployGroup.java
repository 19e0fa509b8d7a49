/*
 * Holds one deploy-space group row through plain getters and setters with no checks or
 * conversions, so any value, null included, is stored exactly as given. IFastDeployGroup returns
 * it from getGroupByCode and queryDeployGroupListByType. UserPostGroup wraps one to attach the
 * posts granted on it.
 */
package com.brabelor.deploy.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** A deploy-space group (T_S_DEPLOY_GROUP); c_level is the tree depth of a CONNECT BY query, root 1. */
public class DeployGroup extends BasePojo {

	/**
	 * Fixed at 1, so serialized groups written before a field was added still read back, with the
	 * missing field as null or 0.
	 */
	private static final long serialVersionUID = 1L;

	private String c_TYPE;
	private String c_TYPE_RIGHT;
	private String c_GROUP_CODE;
	/**
	 * Stored as text beside c_GROUP_CODE, with no check that the code it holds names an existing
	 * group.
	 */
	private String c_GROUP_CODE_P;
	private String c_GROUP_NAME;
	private String c_UPDATE_BY;
	private String c_UPDATE_TIME;
	private String c_CREATE_BY;
	private String c_CREATE_TIME;
	/**
	 * Sort key among groups; as an int it reads 0 until set.
	 */
	private int n_ORDER;
	/**
	 * A group built outside the tree query keeps the int default of 0, one below the root level.
	 */
	private int c_level;

	public String getC_TYPE() {
		return c_TYPE;
	}

	public void setC_TYPE(String c_TYPE) {
		this.c_TYPE = c_TYPE;
	}

	public String getC_TYPE_RIGHT() {
		return c_TYPE_RIGHT;
	}

	public void setC_TYPE_RIGHT(String c_TYPE_RIGHT) {
		this.c_TYPE_RIGHT = c_TYPE_RIGHT;
	}

	public String getC_GROUP_CODE() {
		return c_GROUP_CODE;
	}

	public void setC_GROUP_CODE(String c_GROUP_CODE) {
		this.c_GROUP_CODE = c_GROUP_CODE;
	}

	public String getC_GROUP_CODE_P() {
		return c_GROUP_CODE_P;
	}

	public void setC_GROUP_CODE_P(String c_GROUP_CODE_P) {
		this.c_GROUP_CODE_P = c_GROUP_CODE_P;
	}

	public String getC_GROUP_NAME() {
		return c_GROUP_NAME;
	}

	public void setC_GROUP_NAME(String c_GROUP_NAME) {
		this.c_GROUP_NAME = c_GROUP_NAME;
	}

	public String getC_UPDATE_BY() {
		return c_UPDATE_BY;
	}

	public void setC_UPDATE_BY(String c_UPDATE_BY) {
		this.c_UPDATE_BY = c_UPDATE_BY;
	}

	public String getC_UPDATE_TIME() {
		return c_UPDATE_TIME;
	}

	public void setC_UPDATE_TIME(String c_UPDATE_TIME) {
		this.c_UPDATE_TIME = c_UPDATE_TIME;
	}

	public String getC_CREATE_BY() {
		return c_CREATE_BY;
	}

	public void setC_CREATE_BY(String c_CREATE_BY) {
		this.c_CREATE_BY = c_CREATE_BY;
	}

	public String getC_CREATE_TIME() {
		return c_CREATE_TIME;
	}

	public void setC_CREATE_TIME(String c_CREATE_TIME) {
		this.c_CREATE_TIME = c_CREATE_TIME;
	}

	public int getN_ORDER() {
		return n_ORDER;
	}

	public void setN_ORDER(int n_ORDER) {
		this.n_ORDER = n_ORDER;
	}

	public int getC_level() {
		return c_level;
	}

	public void setC_level(int c_level) {
		this.c_level = c_level;
	}
}

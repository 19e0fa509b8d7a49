package com.brabelor.platform.support.system.user.pojo;

/**
 * A node of the post-user tree: a post (type 1) under [root], or a user (type 2) under a post.
 */
public class PostUserTreeDataObject {

	private String nODE_CODE_P = "";
	private String nODE_CODE = "";
	private String nODE_NAME = "";
	private int nODE_TYPE;
	private String cODE = "";

	public String getNODE_CODE_P() {
		return nODE_CODE_P;
	}
	public void setNODE_CODE_P(String nODE_CODE_P) {
		this.nODE_CODE_P = nODE_CODE_P;
	}
	public String getNODE_CODE() {
		return nODE_CODE;
	}
	public void setNODE_CODE(String nODE_CODE) {
		this.nODE_CODE = nODE_CODE;
	}
	public String getNODE_NAME() {
		return nODE_NAME;
	}
	public void setNODE_NAME(String nODE_NAME) {
		this.nODE_NAME = nODE_NAME;
	}
	public int getNODE_TYPE() {
		return nODE_TYPE;
	}
	public void setNODE_TYPE(int nODE_TYPE) {
		this.nODE_TYPE = nODE_TYPE;
	}
	public String getCODE() {
		return cODE;
	}
	public void setCODE(String cODE) {
		this.cODE = cODE;
	}
}

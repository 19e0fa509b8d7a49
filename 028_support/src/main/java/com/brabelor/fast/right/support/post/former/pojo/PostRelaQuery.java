/*
 * Extends the post record with role, organization unit and authorizing organization codes and
 * names, so one object can carry a combined post, role and unit query row.
 */
package com.brabelor.fast.right.support.post.former.pojo;

import com.brabelor.framework.api.common.co.Post;

/**
 * Each added field starts as an empty string, so its getter returns "" rather than null until a
 * setter stores null.
 */
public class PostRelaQuery extends Post {

	/**
	 * 组合岗位和用户关联查询Pojo
	 */
	private String c_ROLE_CODE = ""; // :角色编码
	private String c_OG_CODE = "";// :组织单元代码
	private String c_ROLE_NAME = "";// :角色名称
	private String c_OG_NAME = "";// :组织单元名称
	private String c_AUTH_ORG_CODE = "";//:授权组织代码

	public String getC_AUTH_ORG_CODE() {
		return c_AUTH_ORG_CODE;
	}

	public void setC_AUTH_ORG_CODE(String c_AUTH_ORG_CODE) {
		this.c_AUTH_ORG_CODE = c_AUTH_ORG_CODE;
	}

	public String getC_ROLE_CODE() {
		return c_ROLE_CODE;
	}

	public void setC_ROLE_CODE(String cROLECODE) {
		this.c_ROLE_CODE = cROLECODE;
	}

	public String getC_OG_CODE() {
		return c_OG_CODE;
	}

	public void setC_OG_CODE(String cOGCODE) {
		this.c_OG_CODE = cOGCODE;
	}

	public String getC_ROLE_NAME() {
		return c_ROLE_NAME;
	}

	public void setC_ROLE_NAME(String cROLENAME) {
		this.c_ROLE_NAME = cROLENAME;
	}

	public String getC_OG_NAME() {
		return c_OG_NAME;
	}

	public void setC_OG_NAME(String cOGNAME) {
		this.c_OG_NAME = cOGNAME;
	}

}

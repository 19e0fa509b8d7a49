/*
 * Carries the input of a delegated-rights request as plain strings: trustor and trustee posts,
 * post code, begin and end dates, the type, a data-rights code and the reason. Every field
 * defaults to "" and has package access, so same-package code can read or set it without the
 * accessors.
 */
package com.brabelor.fast.right.support.post.pojo;

/**
 * 包装代理授权入参的实体类,做整个交易后台处理数据使用.
 */
public class ReplaceRightImport {

	// 授权方岗位
	String c_TRUSTOR = "";
	// 被授权方岗位
	String c_TRUSTEE = "";
	// 岗位代码
	String c_POST_CODE = "";
	// 权限使用的开始日期
	String d_BGEIN = "";
	// 权利截止日期
	String d_END = "";
	// 类型 0：权利模式；1：数据模式
	String n_TYPE = "";
	// 数据权限
	String c_DATA_CODE = "";
	// 授权原因
	String c_RESION = "";

	public String getC_TRUSTOR() {
		return c_TRUSTOR;
	}

	public void setC_TRUSTOR(String c_TRUSTOR) {
		this.c_TRUSTOR = c_TRUSTOR;
	}

	public String getC_TRUSTEE() {
		return c_TRUSTEE;
	}

	public void setC_TRUSTEE(String c_TRUSTEE) {
		this.c_TRUSTEE = c_TRUSTEE;
	}

	public String getC_POST_CODE() {
		return c_POST_CODE;
	}

	public void setC_POST_CODE(String c_POST_CODE) {
		this.c_POST_CODE = c_POST_CODE;
	}

	public String getD_BGEIN() {
		return d_BGEIN;
	}

	public void setD_BGEIN(String d_BGEIN) {
		this.d_BGEIN = d_BGEIN;
	}

	public String getD_END() {
		return d_END;
	}

	public void setD_END(String d_END) {
		this.d_END = d_END;
	}

	public String getN_TYPE() {
		return n_TYPE;
	}

	/**
	 * Any string is stored as given, so a value other than "0" or "1", or a null, is not rejected
	 * here.
	 */
	public void setN_TYPE(String n_TYPE) {
		this.n_TYPE = n_TYPE;
	}

	public String getC_DATA_CODE() {
		return c_DATA_CODE;
	}

	public void setC_DATA_CODE(String c_DATA_CODE) {
		this.c_DATA_CODE = c_DATA_CODE;
	}

	public String getC_RESION() {
		return c_RESION;
	}

	public void setC_RESION(String c_RESION) {
		this.c_RESION = c_RESION;
	}

}

/*
 * One delegated function right under a ReplacePost: function code and name, post code, and the
 * operation bit value held as a BigInteger and a decimal string kept in step by the setters.
 */
package com.brabelor.fast.right.support.post.pojo;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.util.BigIntegerUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.math.BigInteger;

public class ReplacePostDetail extends BasePojo {
	private static final long serialVersionUID = -1905547921650455044L;
	private String c_IDEN_REAL;
	private String c_FUN_CODE;
	private String c_FUN_NAME;
	// 授权岗位的操作类型
	private BigInteger n_OPER_VALUE;
	private String c_OPER_VALUE;
	// 岗位编码
	private String C_POST_CODE;

	public String getC_POST_CODE() {
		return C_POST_CODE;
	}

	public void setC_POST_CODE(String c_POST_CODE) {
		C_POST_CODE = c_POST_CODE;
	}

	public String getC_IDEN_REAL() {
		return c_IDEN_REAL;
	}

	public void setC_IDEN_REAL(String c_IDEN_REAL) {
		this.c_IDEN_REAL = c_IDEN_REAL;
	}

	public String getC_FUN_CODE() {
		return c_FUN_CODE;
	}

	public void setC_FUN_CODE(String c_FUN_CODE) {
		this.c_FUN_CODE = c_FUN_CODE;
	}

	public BigInteger getN_OPER_VALUE() {
		// A null value reads as bigZero and the string getter reads null or empty as "0", so an
		// unset detail never returns null.
		return null != n_OPER_VALUE ? n_OPER_VALUE : BigIntegerUtil.bigZero;
	}

	public void setN_OPER_VALUE(BigInteger n_OPER_VALUE) {
		this.n_OPER_VALUE = null != n_OPER_VALUE ? n_OPER_VALUE : BigIntegerUtil.bigZero;
		this.c_OPER_VALUE = this.n_OPER_VALUE.toString();
	}

	public String getC_OPER_VALUE() {
		return !StringUtil.IsNullOrEmpty(c_OPER_VALUE) ? c_OPER_VALUE : "0";
	}

	public void setC_OPER_VALUE(String c_OPER_VALUE) {
		// Stores "0" for null or empty input, then parses it, so "8" sets the BigInteger to 8 and
		// a non-decimal string throws after the string field has changed.
		this.c_OPER_VALUE = !StringUtil.IsNullOrEmpty(c_OPER_VALUE) ? c_OPER_VALUE : "0";
		this.n_OPER_VALUE = new BigInteger(this.c_OPER_VALUE);
	}

	public String getC_FUN_NAME() {
		return c_FUN_NAME;
	}

	public void setC_FUN_NAME(String c_FUN_NAME) {
		this.c_FUN_NAME = c_FUN_NAME;
	}
}

/*
 * Holds one operation code, its type and its permission value, kept in two matching forms: a
 * BigInteger that Jackson skips because of @JsonIgnore, and a decimal string that is serialized.
 * Each value setter writes both fields, and both getters replace null or empty with
 * BigIntegerUtil.bigZero or "0".
 */
package com.brabelor.fast.right.support.right.pojo;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.util.BigIntegerUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.math.BigInteger;

/**
 * 操作类型及其权限值
 */
public class OperValue extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String c_OPER_CODE;
	private String c_DV_OPER_TYPE;
	@JsonIgnore
	private BigInteger n_OPER_VALUE;
	private String c_OPER_VALUE;

	public String getC_OPER_CODE() {
		return c_OPER_CODE;
	}

	public void setC_OPER_CODE(String c_OPER_CODE) {
		this.c_OPER_CODE = c_OPER_CODE;
	}

	public String getC_DV_OPER_TYPE() {
		return c_DV_OPER_TYPE;
	}

	public void setC_DV_OPER_TYPE(String c_DV_OPER_TYPE) {
		this.c_DV_OPER_TYPE = c_DV_OPER_TYPE;
	}

	public BigInteger getN_OPER_VALUE() {
		return null != n_OPER_VALUE ? n_OPER_VALUE : BigIntegerUtil.bigZero;
	}

	public void setN_OPER_VALUE(BigInteger n_OPER_VALUE) {
		// A null argument stores BigIntegerUtil.bigZero, and the string form is then rebuilt from
		// it, so a value of 12 gives "12".
		this.n_OPER_VALUE = null != n_OPER_VALUE ? n_OPER_VALUE : BigIntegerUtil.bigZero;
		this.c_OPER_VALUE = this.n_OPER_VALUE.toString();
	}

	public String getC_OPER_VALUE() {
		return !StringUtil.IsNullOrEmpty(c_OPER_VALUE) ? c_OPER_VALUE : "0";
	}

	public void setC_OPER_VALUE(String c_OPER_VALUE) {
		this.c_OPER_VALUE = !StringUtil.IsNullOrEmpty(c_OPER_VALUE) ? c_OPER_VALUE : "0";
		// Null or "" is first replaced by "0" and then parsed. A non-numeric string makes the
		// BigInteger constructor throw NumberFormatException after c_OPER_VALUE has already been
		// assigned.
		this.n_OPER_VALUE = new BigInteger(this.c_OPER_VALUE);
	}
}

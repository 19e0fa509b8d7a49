/*
 * Carries a function code with its operation value kept in two forms, a BigInteger and its decimal
 * string. Each setter rewrites both forms, and only the string form reaches JSON because the
 * numeric field is ignored.
 */
package com.brabelor.fast.right.support.right.pojo;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.util.BigIntegerUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.math.BigInteger;

/**
 * 功能的全部操作权限值
 */
public class FunOperValue extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String c_FUN_CODE;
	/**
	 * Excluded from JSON, so clients receive the value only as c_OPER_VALUE text.
	 */
	@JsonIgnore
	private BigInteger n_OPER_VALUE;
	private String c_OPER_VALUE;

	public String getC_FUN_CODE() {
		return c_FUN_CODE;
	}

	public void setC_FUN_CODE(String c_FUN_CODE) {
		this.c_FUN_CODE = c_FUN_CODE;
	}

	public BigInteger getN_OPER_VALUE() {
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
		// Null or empty becomes "0", so n_OPER_VALUE is 0; "12" gives 12. Non-numeric text makes
		// new BigInteger throw after c_OPER_VALUE is already assigned.
		this.c_OPER_VALUE = !StringUtil.IsNullOrEmpty(c_OPER_VALUE) ? c_OPER_VALUE : "0";
		this.n_OPER_VALUE = new BigInteger(this.c_OPER_VALUE);
	}
}

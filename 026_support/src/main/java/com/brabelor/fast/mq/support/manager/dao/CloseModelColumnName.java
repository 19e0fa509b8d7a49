/*
 * Maps property names to column names. valueOf uses the constant name, so property id resolves to
 * C_IDEN and the others keep their own spelling.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum CloseModelColumnName {
	id("C_IDEN"), c_DV_CODE("c_DV_CODE"), c_DV_NAME("c_DV_NAME"), c_DV_TYPE("c_DV_TYPE"), c_DESC("c_DESC"), n_ORDER(
			"n_ORDER"), c_DV_STATE("c_DV_STATE");

	private String value;

	private CloseModelColumnName(String value) {
		this.value = value;
	}

	public String toString() {
		return this.value.toString();
	}
}

/*
 * Holds one entry with a code, a name, a state, a value and c_DV_VALUE_DEF, all strings, next to
 * BasePojo's key and audit columns. The class is also typed as ISafeSystem.
 */
package com.brabelor.framework.api.common.co;

/** A safe system. */
public class SafeSystem extends BasePojo implements com.brabelor.framework.api.common.pi.ISafeSystem {

	private static final long serialVersionUID = 1L;
	private String c_DV_STATE;
	private String c_VALUE;


	public String getC_DV_STATE() {
		return c_DV_STATE;
	}

	public void setC_DV_STATE(String c_DV_STATE) {
		this.c_DV_STATE = c_DV_STATE;
	}

	public String getC_VALUE() {
		return c_VALUE;
	}

	public void setC_VALUE(String c_VALUE) {
		this.c_VALUE = c_VALUE;
	}

	private String c_SAFE_SYS_CODE;

	public String getC_SAFE_SYS_CODE() {
		return c_SAFE_SYS_CODE;
	}

	public void setC_SAFE_SYS_CODE(String c_SAFE_SYS_CODE) {
		this.c_SAFE_SYS_CODE = c_SAFE_SYS_CODE;
	}

	/**
	 * c_DV_VALUE_DEF and c_VALUE are separate fields: setting one does not change the other, and
	 * both read null until set.
	 */
	private String c_DV_VALUE_DEF;

	public String getC_DV_VALUE_DEF() {
		return c_DV_VALUE_DEF;
	}

	public void setC_DV_VALUE_DEF(String c_DV_VALUE_DEF) {
		this.c_DV_VALUE_DEF = c_DV_VALUE_DEF;
	}

	private String c_SAFE_SYS_NAME;

	public String getC_SAFE_SYS_NAME() {
		return c_SAFE_SYS_NAME;
	}

	public void setC_SAFE_SYS_NAME(String c_SAFE_SYS_NAME) {
		this.c_SAFE_SYS_NAME = c_SAFE_SYS_NAME;
	}
}

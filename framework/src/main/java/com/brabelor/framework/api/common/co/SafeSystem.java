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
}

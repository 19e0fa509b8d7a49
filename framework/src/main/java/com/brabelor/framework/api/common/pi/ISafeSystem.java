package com.brabelor.framework.api.common.pi;

/** A security-policy setting (T_S_SAFE_SYSTEM): its state and value. */
public interface ISafeSystem {

	String getC_DV_STATE();

	String getC_VALUE();

	/** The setting's default value. */
	String getC_DV_VALUE_DEF();
}

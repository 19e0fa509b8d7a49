/*
 * Holds one string value; GetPortCodeSetVo keys these nodes by name in its conditionMap.
 */
package com.brabelor.uco.dataintegration.support.trep.generate.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class ConditionNode extends BasePojo {
	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}

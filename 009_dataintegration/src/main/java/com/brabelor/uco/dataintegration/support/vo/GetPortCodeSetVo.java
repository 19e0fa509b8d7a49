/*
 * Arguments made of a report code, one port code and a map from condition names to ConditionNode
 * values.
 */
package com.brabelor.uco.dataintegration.support.vo;

import com.brabelor.uco.dataintegration.support.trep.generate.pojo.ConditionNode;
import java.util.Map;
public class GetPortCodeSetVo {
	private String reportCode;

	private String portCode;

	/**
	 * Each ConditionNode holds just one string, so the map amounts to name-to-string pairs; it is
	 * stored by reference and may be null.
	 */
	private Map<String, ConditionNode> conditionMap;

	public String getReportCode() {
		return reportCode;
	}

	public void setReportCode(String reportCode) {
		this.reportCode = reportCode;
	}

	public String getPortCode() {
		return portCode;
	}

	public void setPortCode(String portCode) {
		this.portCode = portCode;
	}

	public Map<String, ConditionNode> getConditionMap() {
		return conditionMap;
	}

	public void setConditionMap(Map<String, ConditionNode> conditionMap) {
		this.conditionMap = conditionMap;
	}

}

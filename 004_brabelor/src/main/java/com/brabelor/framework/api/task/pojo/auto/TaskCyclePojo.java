/*
 * Holds the settings of a cycle-kind schedule rule, all as strings. TaskGroupPojo.set fills it
 * from the JSON after a "[Cycle]" prefix through JsonUtil.toBean, and TaskGroupPojo.toString
 * writes it back through JsonUtil.toString. No method here checks, parses or converts a value; the
 * class only keeps state behind getters and setters. After parsing, TaskGroupPojo copies
 * isRefBizEnd into its own field.
 */
package com.brabelor.framework.api.task.pojo.auto;

import com.brabelor.framework.api.common.co.BaseBean;

public class TaskCyclePojo extends BaseBean {
	/**
	 * A fixed serialVersionUID keeps serialized instances readable as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String holidayPolicy;

	private String cycleFrequencyType;

	private String cycleFrequencyValue;

	private String cycleFrequencyRuleType;

	private String cycleFrequencyRuleValue;

	private String dateType;

	private String ruleContent;

	/**
	 * 不可执行日期
	 */
	private String disabledDate;

	/**
	 * 周期任务开始执行日期
	 */
	private String beginDate;

	/**
	 * TaskGroupPojo.set calls this right after parsing a Cycle rule and stores the result as the
	 * group's own isRefBizEnd.
	 */
	public String getIsRefBizEnd() {
		return isRefBizEnd;
	}

	public void setIsRefBizEnd(String isRefBizEnd) {
		this.isRefBizEnd = isRefBizEnd;
	}

	/**
	 * The field is declared after its accessors, but Java runs field initializers on construction
	 * wherever they appear, so a new object reports "N" until JSON or the setter replaces it.
	 */
	private String isRefBizEnd = "N";

	/**
	 * 指定执行日期
	 */
	private String specificDate;

	public String getHolidayPolicy() {
		return holidayPolicy;
	}

	public void setHolidayPolicy(String holidayPolicy) {
		this.holidayPolicy = holidayPolicy;
	}

	public String getSpecificDate() {
		return specificDate;
	}

	public void setSpecificDate(String specificDate) {
		this.specificDate = specificDate;
	}

	public String getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public String getCycleFrequencyType() {
		return cycleFrequencyType;
	}

	public void setCycleFrequencyType(String cycleFrequencyType) {
		this.cycleFrequencyType = cycleFrequencyType;
	}

	public String getCycleFrequencyValue() {
		return cycleFrequencyValue;
	}

	public void setCycleFrequencyValue(String cycleFrequencyValue) {
		this.cycleFrequencyValue = cycleFrequencyValue;
	}

	public String getCycleFrequencyRuleType() {
		return cycleFrequencyRuleType;
	}

	public void setCycleFrequencyRuleType(String cycleFrequencyRuleType) {
		this.cycleFrequencyRuleType = cycleFrequencyRuleType;
	}

	public String getCycleFrequencyRuleValue() {
		return cycleFrequencyRuleValue;
	}

	public void setCycleFrequencyRuleValue(String cycleFrequencyRuleValue) {
		this.cycleFrequencyRuleValue = cycleFrequencyRuleValue;
	}

	public String getDateType() {
		return dateType;
	}

	public void setDateType(String dateType) {
		this.dateType = dateType;
	}

	public String getRuleContent() {
		return ruleContent;
	}

	public void setRuleContent(String ruleContent) {
		this.ruleContent = ruleContent;
	}

	public String getDisabledDate() {
		return disabledDate;
	}

	public void setDisabledDate(String disabledDate) {
		this.disabledDate = disabledDate;
	}

}

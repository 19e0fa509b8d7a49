/*
 * Holds the settings of a cycle-type schedule rule as strings: holiday policy, frequency unit and
 * step, a rule type with its value, date type, rule content, and begin, disabled and specific
 * dates. TaskGroupPojo.set fills it from the JSON that follows the Cycle prefix of a rule string,
 * copies its isRefBizEnd onto the group, and TaskGroupPojo.toString writes it back out as JSON.
 */
package com.brabelor.fast.db.migration.support.schedule.trigger.pojo;

import com.brabelor.framework.api.common.co.BaseBean;

/**
 * 循环作业reqs
 */
public class TaskCyclePojo extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String holidayPolicy;// 交易日规则 前移 后移

	private String cycleFrequencyType;// 循环频率 day year hour month
	/**
	 * Kept as a String even though it holds a step, so any numeric parsing is left to whoever
	 * reads it.
	 */
	private String cycleFrequencyValue;// 循环步长
	private String cycleFrequencyRuleType;// 循环规则类型 btw cron notbtw
	/**
	 * Read together with cycleFrequencyRuleType, which decides how this value is to be understood.
	 */
	private String cycleFrequencyRuleValue;// 循环规则值

	private String dateType;// 日期类型
	private String ruleContent;// 规则内容
	/**
	 * Dates and times here are Strings, so their format is whatever the rule JSON carries; no
	 * parsing happens in this class.
	 */
	private String disabledDate;// 失效时间

	private String beginDate;// 开始时间
	/**
	 * Starts as N when the object is built; after parsing, TaskGroupPojo.set copies this value
	 * onto the group.
	 */
	private String isRefBizEnd = "N";
	private String specificDate;// 指定日期

	public String getIsRefBizEnd() {
		return isRefBizEnd;
	}

	public void setIsRefBizEnd(String isRefBizEnd) {
		this.isRefBizEnd = isRefBizEnd;
	}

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

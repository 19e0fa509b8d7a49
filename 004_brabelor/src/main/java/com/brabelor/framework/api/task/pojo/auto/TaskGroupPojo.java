/*
 * Wraps one schedule rule of any of the ten TaskRuleType kinds, whose text form is "[Kind]"
 * followed by JSON. set reads the prefix, records the kind in ruleType, converts the rest with
 * JsonUtil.toBean into the matching pojo field and, for every kind but Quarter, copies that pojo's
 * isRefBizEnd up. toString does the reverse, prefixing the JSON of the pojo that matches ruleType.
 * Callers switch on getRuleType() and then read the getter for that kind. One set call fills only
 * one pojo field, so fields from an earlier call on the same object keep their values.
 */
package com.brabelor.framework.api.task.pojo.auto;

import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.util.JsonUtil;

public class TaskGroupPojo extends BaseBean {

	private static final long serialVersionUID = -6310594723279696261L;

	/**
	 * This stays null until set meets a known prefix; toString fails while it is null.
	 */
	private TaskRuleType ruleType;

	private TaskDayHourPojo hourPojo;

	private TaskDayPojo dayPojo;

	private TaskMonthPojo monthPojo;

	private TaskWeekPojo weekPojo;

	private TaskDisposablePojo dispPojo;

	private TaskMinutePojo minutePojo;
	
	private TaskCyclePojo cyclePojo;
	
	private TaskQuarterPojo quarterPojo;
	
	private TaskYearPojo yearPojo;
	
	private TaskSecondPojo secondPojo;
	
	/**
	 * toString writes only the kind and the pojo's JSON, so a value given through setIsRefBizEnd
	 * is not carried in the text form; after set it reflects the parsed pojo.
	 */
	private String isRefBizEnd = "N"; //是否考虑业务处理完成时间

	public String getIsRefBizEnd() {
		return isRefBizEnd;
	}

	public void setIsRefBizEnd(String isRefBizEnd) {
		this.isRefBizEnd = isRefBizEnd;
	}

	/**
	 * A null ruleStr throws NullPointerException at the first startsWith. Each prefix includes the
	 * closing "]", so "[Day]" cannot match "[DayHour]{...}" because the fifth characters ']' and
	 * 'H' differ; that makes the branch order irrelevant. If no prefix matches, nothing changes.
	 */
	public void set(String ruleStr) {
		// This holds the JSON part; its empty default is only reached when no branch matches, and
		// then it is not used.
		String value = "";
		if (ruleStr.startsWith(new StringBuilder("[")
				.append(TaskRuleType.DayHour).append("]").toString())) {
			this.ruleType = TaskRuleType.DayHour;
			// The prefix length is cut off, for example "[Week]{...}" has a 6-character prefix, so
			// substring(6) leaves "{...}".
			value = ruleStr.substring(new StringBuilder("[")
					.append(TaskRuleType.DayHour).append("]").toString()
					.length());
			// This replaces only hourPojo; the pojo fields for other kinds are left as they were.
			this.hourPojo = JsonUtil.toBean(value,
					TaskDayHourPojo.class);
			this.isRefBizEnd = this.hourPojo.getIsRefBizEnd();
		} else if (ruleStr.startsWith(new StringBuilder("[").append(
				TaskRuleType.Day).append("]").toString())) {
			this.ruleType = TaskRuleType.Day;
			value = ruleStr.substring(new StringBuilder("[").append(
					TaskRuleType.Day).append("]").toString().length());
			this.dayPojo = JsonUtil.toBean(value,
					TaskDayPojo.class);
			this.isRefBizEnd = this.dayPojo.getIsRefBizEnd();
		} else if (ruleStr.startsWith(new StringBuilder("[").append(
				TaskRuleType.Week).append("]").toString())) {
			this.ruleType = TaskRuleType.Week;
			value = ruleStr.substring(new StringBuilder("[").append(
					TaskRuleType.Week).append("]").toString().length());
			this.weekPojo = JsonUtil.toBean(value,
					TaskWeekPojo.class);
			this.isRefBizEnd = this.weekPojo.getIsRefBizEnd();
		} else if (ruleStr.startsWith(new StringBuilder("[").append(
				TaskRuleType.Month).append("]").toString())) {
			this.ruleType = TaskRuleType.Month;
			value = ruleStr.substring(new StringBuilder("[").append(
					TaskRuleType.Month).append("]").toString().length());
			this.monthPojo = JsonUtil.toBean(value,
					TaskMonthPojo.class);
			this.isRefBizEnd = this.monthPojo.getIsRefBizEnd();
		} else if (ruleStr.startsWith(new StringBuilder("[").append(
				TaskRuleType.Disposable).append("]").toString())) {
			this.ruleType = TaskRuleType.Disposable;
			value = ruleStr.substring(new StringBuilder("[").append(
					TaskRuleType.Disposable).append("]").toString().length());
			this.dispPojo = JsonUtil.toBean(value,
					TaskDisposablePojo.class);
			this.isRefBizEnd = this.dispPojo.getIsRefBizEnd();
		} else if (ruleStr.startsWith(new StringBuilder("[").append(
				TaskRuleType.Minute).append("]").toString())) {
			this.ruleType = TaskRuleType.Minute;
			value = ruleStr.substring(new StringBuilder("[").append(
					TaskRuleType.Minute).append("]").toString().length());
			this.minutePojo = JsonUtil.toBean(value,
					TaskMinutePojo.class);
			this.isRefBizEnd = this.minutePojo.getIsRefBizEnd();
		} else if (ruleStr.startsWith(new StringBuilder("[").append(
				TaskRuleType.Second).append("]").toString())) {
			this.ruleType = TaskRuleType.Second;
			value = ruleStr.substring(new StringBuilder("[").append(
					TaskRuleType.Second).append("]").toString().length());
			this.secondPojo = JsonUtil.toBean(value,
					TaskSecondPojo.class);
			this.isRefBizEnd = this.secondPojo.getIsRefBizEnd();
		} else if (ruleStr.startsWith(new StringBuilder("[").append(
				TaskRuleType.Cycle).append("]").toString())) {
			this.ruleType = TaskRuleType.Cycle;
			value = ruleStr.substring(new StringBuilder("[").append(
					TaskRuleType.Cycle).append("]").toString().length());
			this.cyclePojo = JsonUtil.toBean(value,
					TaskCyclePojo.class);
			this.isRefBizEnd = this.cyclePojo.getIsRefBizEnd();
		} else if (ruleStr.startsWith(new StringBuilder("[").append(
				TaskRuleType.Quarter).append("]").toString())) {
			// In this branch isRefBizEnd is not copied and keeps its previous value, which is "N"
			// on a fresh object.
			this.ruleType = TaskRuleType.Quarter;
			value = ruleStr.substring(new StringBuilder("[").append(
					TaskRuleType.Quarter).append("]").toString().length());
			this.quarterPojo = JsonUtil.toBean(value,
					TaskQuarterPojo.class);
		} else if (ruleStr.startsWith(new StringBuilder("[").append(
				TaskRuleType.Year).append("]").toString())) {
			this.ruleType = TaskRuleType.Year;
			value = ruleStr.substring(new StringBuilder("[").append(
					TaskRuleType.Year).append("]").toString().length());
			this.yearPojo = JsonUtil.toBean(value,
					TaskYearPojo.class);
			this.isRefBizEnd = this.yearPojo.getIsRefBizEnd();
		}
	}

	/**
	 * Output has the form "[" + type + "]" + json, for example "[Day]{...}". A null ruleType
	 * throws NullPointerException at pix before the switch runs.
	 */
	public String toString() {
		// The prefix comes from TaskRuleType.toString, which returns the same text set compares
		// against, so output from this method can be passed back to set.
		String pix = ruleType.toString();
		switch (this.ruleType) {
		// Each case serializes only the pojo for the current kind; the other pojo fields are
		// ignored even when filled.
		case DayHour:
			return new StringBuilder("[").append(pix)
					.append("]").append(JsonUtil.toString(hourPojo)).toString();
		case Day:
			return new StringBuilder("[").append(pix)
					.append("]").append(JsonUtil.toString(dayPojo)).toString();
		case Week:
			return new StringBuilder("[").append(pix)
					.append("]").append(JsonUtil.toString(weekPojo))
					.toString();
		case Month:
			return new StringBuilder("[").append(pix)
					.append("]").append(JsonUtil.toString(monthPojo))
					.toString();
		case Quarter:
			return new StringBuilder("[").append(pix)
					.append("]").append(JsonUtil.toString(quarterPojo))
					.toString();
		case Year:
			return new StringBuilder("[").append(pix)
					.append("]").append(JsonUtil.toString(yearPojo))
					.toString();
		case Minute:
			return new StringBuilder("[").append(pix)
					.append("]").append(JsonUtil.toString(minutePojo))
					.toString();
		case Second:
			return new StringBuilder("[").append(pix)
					.append("]").append(JsonUtil.toString(secondPojo))
					.toString();
		case Cycle:
			return new StringBuilder("[").append(pix)
					.append("]").append(JsonUtil.toString(cyclePojo))
					.toString();
		case Disposable:
			return new StringBuilder("[").append(pix)
					.append("]").append(JsonUtil.toString(dispPojo)).toString();
		// All ten TaskRuleType constants have a case above, so "" is returned only if a new
		// constant is added without one.
		default:
			return "";
		}
	}

	public TaskSecondPojo getSecondPojo() {
		return secondPojo;
	}

	public TaskQuarterPojo getQuarterPojo() {
		return quarterPojo;
	}

	public TaskYearPojo getYearPojo() {
		return yearPojo;
	}

	/**
	 * This is null until set has matched a prefix; use it to pick which pojo getter holds the
	 * rule.
	 */
	public TaskRuleType getRuleType() {
		return ruleType;
	}

	public TaskDayPojo getDayPojo() {
		return dayPojo;
	}

	public TaskMonthPojo getMonthPojo() {
		return monthPojo;
	}

	public TaskWeekPojo getWeekPojo() {
		return weekPojo;
	}

	public TaskDisposablePojo getDispPojo() {
		return dispPojo;
	}

	public TaskDayHourPojo getHourPojo() {
		return hourPojo;
	}

	public TaskMinutePojo getMinutePojo() {
		return minutePojo;
	}

	public TaskCyclePojo getCyclePojo() {
		return cyclePojo;
	}
	
	
	
}

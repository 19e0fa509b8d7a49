/*
 * Wraps one schedule rule of any supported kind and converts it to and from text: the rule type in
 * square brackets followed by the JSON of that kind's settings object. set reads the prefix,
 * records ruleType, parses the rest into the matching settings field and, in most branches, copies
 * that object's isRefBizEnd onto the group. toString reverses this for whichever field ruleType
 * selects. One parse fills only one settings field and leaves the others as they were, so
 * ruleType, not which fields are non-null, tells which one is current.
 */
package com.brabelor.fast.db.migration.support.schedule.trigger.pojo;

import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.task.pojo.auto.*;

/**
 * 作业reqs
 * 
 * e.g.:按日期循环15小时
 * 
 */
public class TaskGroupPojo extends BaseBean {

	private static final long serialVersionUID = -6310594723279696261L;
	/**
	 * Selects which settings field below is in use; set assigns it and toString switches on it.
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

	private String isRefBizEnd = "N";// 是否业务终了 Y:业务日期为工作日，业务日期与操作日期相同 N:业务日期为02，操作日期为03，业务日期早于操作日期

	public String getIsRefBizEnd() {
		return isRefBizEnd;
	}

	public void setIsRefBizEnd(String isRefBizEnd) {
		this.isRefBizEnd = isRefBizEnd;
	}

	/**
	 * Prefixes are built as the bracketed String.valueOf of each TaskRuleType constant and tested
	 * in turn until one matches. When the constants print as their names, a rule string of [Day]
	 * followed by JSON fails the DayHour test, passes the Day test, and the JSON after the
	 * five-character prefix is parsed into dayPojo. A string matching no prefix changes nothing,
	 * and a null ruleStr throws NullPointerException at the first startsWith.
	 */
	public void set(String ruleStr) {
		String value = "";

		if (ruleStr.startsWith("[" + String.valueOf(TaskRuleType.DayHour) + "]")) {
			this.ruleType = TaskRuleType.DayHour;
			value = ruleStr.substring(("[" + String.valueOf(TaskRuleType.DayHour) + "]").length());
			this.hourPojo = JsonUtil.toBean(value, TaskDayHourPojo.class);
			// Copying the flag keeps the group's isRefBizEnd in line with the parsed rule,
			// replacing the N default or any value set earlier through setIsRefBizEnd.
			this.isRefBizEnd = this.hourPojo.getIsRefBizEnd();

		} else if (ruleStr.startsWith("[" + String.valueOf(TaskRuleType.Day) + "]")) {
			this.ruleType = TaskRuleType.Day;
			value = ruleStr.substring(("[" + String.valueOf(TaskRuleType.Day) + "]").length());
			this.dayPojo = JsonUtil.toBean(value, TaskDayPojo.class);
			this.isRefBizEnd = this.dayPojo.getIsRefBizEnd();
		} else if (ruleStr.startsWith("[" + String.valueOf(TaskRuleType.Week) + "]")) {
			this.ruleType = TaskRuleType.Week;
			value = ruleStr.substring(("[" + String.valueOf(TaskRuleType.Week) + "]").length());
			this.weekPojo = JsonUtil.toBean(value, TaskWeekPojo.class);
			this.isRefBizEnd = this.weekPojo.getIsRefBizEnd();
		} else if (ruleStr.startsWith("[" + String.valueOf(TaskRuleType.Month) + "]")) {
			this.ruleType = TaskRuleType.Month;
			value = ruleStr.substring(("[" + String.valueOf(TaskRuleType.Month) + "]").length());
			this.monthPojo = JsonUtil.toBean(value, TaskMonthPojo.class);
			this.isRefBizEnd = this.monthPojo.getIsRefBizEnd();
		} else if (ruleStr.startsWith("[" + String.valueOf(TaskRuleType.Disposable) + "]")) {
			this.ruleType = TaskRuleType.Disposable;
			value = ruleStr.substring(("[" + String.valueOf(TaskRuleType.Disposable) + "]").length());
			this.dispPojo = JsonUtil.toBean(value, TaskDisposablePojo.class);
			this.isRefBizEnd = this.dispPojo.getIsRefBizEnd();

		} else if (ruleStr.startsWith("[" + String.valueOf(TaskRuleType.Minute) + "]")) {
			this.ruleType = TaskRuleType.Minute;
			value = ruleStr.substring(("[" + String.valueOf(TaskRuleType.Minute) + "]").length());
			this.minutePojo = JsonUtil.toBean(value, TaskMinutePojo.class);
			this.isRefBizEnd = this.minutePojo.getIsRefBizEnd();

		} else if (ruleStr.startsWith("[" + String.valueOf(TaskRuleType.Second) + "]")) {
			this.ruleType = TaskRuleType.Second;
			value = ruleStr.substring(("[" + String.valueOf(TaskRuleType.Second) + "]").length());
			this.secondPojo = JsonUtil.toBean(value, TaskSecondPojo.class);
			this.isRefBizEnd = this.secondPojo.getIsRefBizEnd();
		}

		else if (ruleStr.startsWith("[" + String.valueOf(TaskRuleType.Cycle) + "]")) {
			this.ruleType = TaskRuleType.Cycle;
			value = ruleStr.substring(("[" + String.valueOf(TaskRuleType.Cycle) + "]").length());
			this.cyclePojo = JsonUtil.toBean(value, TaskCyclePojo.class);
			this.isRefBizEnd = this.cyclePojo.getIsRefBizEnd();
		}

		else if (ruleStr.startsWith("[" + String.valueOf(TaskRuleType.Quarter) + "]")) {
			this.ruleType = TaskRuleType.Quarter;
			value = ruleStr.substring(("[" + String.valueOf(TaskRuleType.Quarter) + "]").length());
			this.quarterPojo = JsonUtil.toBean(value, TaskQuarterPojo.class);
		}

		else if (ruleStr.startsWith("[" + String.valueOf(TaskRuleType.Year) + "]")) {
			this.ruleType = TaskRuleType.Year;
			value = ruleStr.substring(("[" + String.valueOf(TaskRuleType.Year) + "]").length());
			this.yearPojo = JsonUtil.toBean(value, TaskYearPojo.class);
			this.isRefBizEnd = this.yearPojo.getIsRefBizEnd();
		}

	}

	/**
	 * Rebuilds the bracketed prefix from ruleType and appends the JSON of the matching settings
	 * object, giving text of the same shape that set reads. The group's own isRefBizEnd field is
	 * not written into the text.
	 */
	@Override
	public String toString() {
		// set must have run first: with ruleType still null this call throws NullPointerException.
		String pix = this.ruleType.toString();
		String value = "";
		// A ruleType with no case here leaves value as the empty string, which is then returned.
		switch (this.ruleType) {
		case DayHour:
			value = "[" + pix + "]" + JsonUtil.toString(this.hourPojo);
			break;
		case Day:
			value = "[" + pix + "]" + JsonUtil.toString(this.dayPojo);
			break;
		case Week:
			value = "[" + pix + "]" + JsonUtil.toString(this.weekPojo);
			break;
		case Month:
			value = "[" + pix + "]" + JsonUtil.toString(this.monthPojo);
			break;
		case Disposable:
			value = "[" + pix + "]" + JsonUtil.toString(this.dispPojo);
			break;
		case Minute:
			value = "[" + pix + "]" + JsonUtil.toString(this.minutePojo);
			break;
		case Second:
			value = "[" + pix + "]" + JsonUtil.toString(this.secondPojo);
			break;
		case Cycle:
			value = "[" + pix + "]" + JsonUtil.toString(this.cyclePojo);
			break;
		case Quarter:
			value = "[" + pix + "]" + JsonUtil.toString(this.quarterPojo);
			break;
		case Year:
			value = "[" + pix + "]" + JsonUtil.toString(this.yearPojo);
			break;
		}

		return value;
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

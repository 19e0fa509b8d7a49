/*
 * Converts a task schedule set in the UI (TaskGroupPojo) into a TriggerDesc for storage. Convert
 * switches on the rule type, reads the matching sub-pojo, and fills in the trigger type, start
 * moment, end, end type, repeat interval and repeat-on values. Start moments join either the
 * pojo's begin date or today's date with its begin time, and most ends are the disabled date at
 * 23:59:59. The private helpers turn comma lists into int arrays and turn a week-of-month plus a
 * weekday into a day count.
 */
package com.brabelor.fast.task.support.automatic;

import com.brabelor.framework.api.task.pojo.auto.TaskCyclePojo;
import com.brabelor.framework.api.task.pojo.auto.TaskDayHourPojo;
import com.brabelor.framework.api.task.pojo.auto.TaskDayPojo;
import com.brabelor.framework.api.task.pojo.auto.TaskDisposablePojo;
import com.brabelor.framework.api.task.pojo.auto.TaskGroupPojo;
import com.brabelor.framework.api.task.pojo.auto.TaskMinutePojo;
import com.brabelor.framework.api.task.pojo.auto.TaskMonthPojo;
import com.brabelor.framework.api.task.pojo.auto.TaskQuarterPojo;
import com.brabelor.framework.api.task.pojo.auto.TaskRuleType;
import com.brabelor.framework.api.task.pojo.auto.TaskSecondPojo;
import com.brabelor.framework.api.task.pojo.auto.TaskWeekPojo;
import com.brabelor.framework.api.task.pojo.auto.TaskYearPojo;
import com.brabelor.framework.api.task.pojo.trigger.EndType;
import com.brabelor.framework.api.task.pojo.trigger.TriggerDesc;
import com.brabelor.framework.api.task.pojo.trigger.TriggerType;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.util.DateUtil;

import java.util.Date;

/**
 * 将UI设置的触发器配置转换成数据库触发器配置
 *
 */
public class ConvertTgr {

	public TriggerDesc Convert(TaskGroupPojo taskPojo) throws Exception {
		TriggerDesc desc = new TriggerDesc();
		// repeatEvery starts at 1 and stays 1 in any branch that does not overwrite it, such as
		// Quarter, Year, Cycle and the flagged week and month cases.
		desc.setRepeatEvery(1);
		// Switching on the enum throws NullPointerException when getRuleType() returns null; a
		// rule type with no case returns a descriptor holding only repeatEvery 1 and the
		// isRefBizEnd flag.
		switch (taskPojo.getRuleType()) {
		case DayHour:
			TaskDayHourPojo hourPojo = taskPojo.getHourPojo();
			desc.setTriggerPojo(hourPojo);
			desc.setType(TriggerType.DayHour);
			// Date and time are joined with one space, so they must read as yyyy-MM-dd and
			// HH:mm:ss to match the pattern.
			desc.setStartOn(DateUtil.stringtoDate(hourPojo.getBeginDate()+" "+hourPojo.getBeginTime(), "yyyy-MM-dd HH:mm:ss"));
			// The end is kept as text, the disabled date followed by 23:59:59, so the whole last
			// day is covered.
			desc.setEndOn(hourPojo.getDisabledDate() + " " + "23:59:59");
			desc.setRepeatOn(new int[] { 1 });
			desc.setRepeatEvery(YssFun.toInt(hourPojo.getExcutsePerHour()));
			desc.setEndType(EndType.DATE);
			break;
		case Day:
			TaskDayPojo dayPojo = taskPojo.getDayPojo();
			desc.setTriggerPojo(dayPojo);
			desc.setType(TriggerType.DAILY);
			desc.setStartOn(DateUtil.stringtoDate(dayPojo.getBeginDate()+" "+dayPojo.getBeginTime(), "yyyy-MM-dd HH:mm:ss"));
            desc.setTriggerDesc(JsonUtil.toString(dayPojo));
			desc.setEndOn(dayPojo.getDisabledDate() + " " + "23:59:59");
			desc.setRepeatOn(new int[] { 1 });
			// parseBoolean is true only for "true" in any letter case, so null or other text takes
			// the else branch, where Integer.valueOf throws NumberFormatException for non-numeric
			// text.
			if (Boolean.parseBoolean(dayPojo.getExcuteWithWeekday())) {
				desc.setEndType(EndType.DATE);
				desc.setRepeatEvery(1);
			} else {
				desc.setEndType(EndType.DATE);
				desc.setRepeatEvery(Integer.valueOf(dayPojo.getExcutePerDay()));
			}
			break;
		case Week:
			TaskWeekPojo weekPojo = taskPojo.getWeekPojo();
			desc.setTriggerPojo(weekPojo);
			desc.setType(TriggerType.WEEKLY);
			// Weekly, monthly, quarterly and yearly triggers start today at the begin time instead
			// of at a configured begin date.
			desc.setStartOn(DateUtil.stringtoDate(DateUtil.currDay() + " " + weekPojo.getBeginTime(), "yyyy-MM-dd HH:mm:ss"));
			desc.setEndType(EndType.DATE);
            desc.setTriggerDesc(JsonUtil.toString(weekPojo));
			desc.setEndOn(weekPojo.getDisabledDate() + " " + "23:59:59");
			// When any of the cycle, succession or holiday-only flags reads "true", this branch
			// keeps repeatEvery at 1 and sets no repeatOn.
			if (Boolean.valueOf(weekPojo.getIsExecuteByCycle())
					|| Boolean.valueOf(weekPojo.getIsSuccession())
					|| Boolean.valueOf(weekPojo.getIsHoliDayOnly())) {

			} else {
				// A blank perWeek counts as 1, and the next line lifts a parsed 0 to 1, so the
				// interval is never 0; e.g. "" gives 1, "2" gives 2, "0" gives 1.
				desc.setRepeatEvery(YssFun.toInt(StringUtil.IsNullOrEmpty(weekPojo.getPerWeek()) ? "1" : weekPojo.getPerWeek()));
				desc.setRepeatEvery(desc.getRepeatEvery() == 0 ? 1 : desc.getRepeatEvery());
				// A selectedWeekDay of "1,3,5" becomes {1, 3, 5}.
				desc.setRepeatOn(convert(weekPojo.getSelectedWeekDay()));
			}
			break;
		case Month:
			TaskMonthPojo monthPojo = taskPojo.getMonthPojo();
			desc.setTriggerPojo(monthPojo);
			desc.setType(TriggerType.MONTHLY);
            desc.setTriggerDesc(JsonUtil.toString(monthPojo));
            // Here repeatEvery holds a day number rather than an interval: the configured
            // excuteDay when excuteByDay is true, or the count from monthCovert for the
            // week-of-month setting.
            if (Boolean.parseBoolean(monthPojo.getExcuteByDay())) {
                desc.setRepeatEvery(YssFun.toInt(monthPojo.getExcuteDay()));
            } else if (Boolean.valueOf(monthPojo.getIsExecuteByCycle())
                    || Boolean.valueOf(monthPojo.getExecuteBySpecDate())
                    || Boolean.valueOf(monthPojo.getIsSuccession())
                    || Boolean.valueOf(monthPojo.getIsHoliDayOnly())) {

            } else {
                desc.setRepeatEvery(monthCovert(monthPojo.getExcuteWeekIndex(), monthPojo.getDayOfWeek()));
            }
			desc.setStartOn(DateUtil.stringtoDate(DateUtil.currDay() + " " + monthPojo.getBeginTime(), "yyyy-MM-dd HH:mm:ss"));
			desc.setEndType(EndType.DATE);
			desc.setEndOn(monthPojo.getDisabledDate() + " " + "23:59:59");
			// repeatOn is set only when months are selected; e.g. "1,4,7" gives {1, 4, 7}.
			if (!StringUtil.IsNullOrEmpty(monthPojo.getSelectedMonth())) {
				desc.setRepeatOn(convert(monthPojo.getSelectedMonth()));
			}
			break;
		case Quarter:
			TaskQuarterPojo quarterPojo = taskPojo.getQuarterPojo();
			desc.setTriggerPojo(quarterPojo);
            desc.setTriggerDesc(JsonUtil.toString(quarterPojo));
			// Quarter and Year assign no end type and keep repeatEvery 1; their settings travel in
			// the trigger pojo and the triggerDesc JSON.
			desc.setStartOn(DateUtil.stringtoDate(DateUtil.currDay() + " " + quarterPojo.getBeginTime(), "yyyy-MM-dd HH:mm:ss"));
			desc.setType(TriggerType.QUARTERLY);
			desc.setRepeatOn(new int[] { 1 });
			desc.setEndOn(quarterPojo.getDisabledDate() + " " + "23:59:59");
			break;
		case Year:
			TaskYearPojo yearPojo = taskPojo.getYearPojo();
			desc.setTriggerPojo(yearPojo);
            desc.setTriggerDesc(JsonUtil.toString(yearPojo));
			desc.setStartOn(DateUtil.stringtoDate(DateUtil.currDay() + " " + yearPojo.getBeginTime(), "yyyy-MM-dd HH:mm:ss"));
			desc.setType(TriggerType.YEAR);
			desc.setRepeatOn(new int[] { 1 });
			desc.setEndOn(yearPojo.getDisabledDate() + " " + "23:59:59");
			break;
		case Minute:
			TaskMinutePojo minutePojo = taskPojo.getMinutePojo();
			desc.setTriggerPojo(minutePojo);
			desc.setType(TriggerType.Minute);
			desc.setStartOn(DateUtil.stringtoDate(minutePojo.getBeginDate()+" "+minutePojo.getBeginTime(), "yyyy-MM-dd HH:mm:ss"));
			// This COUNT end type is replaced by DATE at the end of the branch, so DATE is the
			// value the descriptor keeps.
			desc.setEndType(EndType.COUNT);
			desc.setEndOn(minutePojo.getDisabledDate() + " " + "23:59:59");
			// The window is parsed as time of day only; a null or blank end time means the window
			// runs until 23:59:59.
			Date beginTime = DateUtil.stringtoDate(minutePojo.getBeginTime(), "HH:mm:ss");
            Date endTime = DateUtil.stringtoDate(minutePojo.getEndTime() == null
                    || "".equalsIgnoreCase(minutePojo.getEndTime().trim()) ? "23:59:59" : minutePojo.getEndTime(), "HH:mm:ss");
            desc.setBeginTime(beginTime);
            desc.setEndTime(endTime);
            desc.setRepeatEvery(YssFun.toInt(minutePojo.getExcutsePerMinute()));
            desc.setRepeatOn(new int[] { 1 });
			desc.setEndType(EndType.DATE);
			break;
		case Second:
			TaskSecondPojo secondPojo = taskPojo.getSecondPojo();
			desc.setTriggerPojo(secondPojo);
			desc.setType(TriggerType.Second);
			desc.setStartOn(DateUtil.stringtoDate(secondPojo.getBeginDate()+" "+secondPojo.getBeginTime(), "yyyy-MM-dd HH:mm:ss"));
			// Unlike the other cases, the end moment uses the configured end time on the disabled
			// date and falls back to 23:59:59 only when that time is null or blank.
			desc.setEndOn(secondPojo.getDisabledDate() + " " + (secondPojo.getEndTime() == null
                    || "".equalsIgnoreCase(secondPojo.getEndTime().trim()) ? "23:59:59" : secondPojo.getEndTime()));
			// beginTime and endTime reuse the locals declared in the Minute case, since all cases
			// share one switch-block scope.
			beginTime = DateUtil.stringtoDate(secondPojo.getBeginTime(), "HH:mm:ss");
            endTime = DateUtil.stringtoDate(secondPojo.getEndTime() == null
                    || "".equalsIgnoreCase(secondPojo.getEndTime().trim()) ? "23:59:59" : secondPojo.getEndTime(), "HH:mm:ss");
            desc.setBeginTime(beginTime);
            desc.setEndTime(endTime);
            desc.setRepeatEvery(YssFun.toInt(secondPojo.getExcutePerSecond()));//间隔时间
            desc.setRepeatOn(new int[] { 1 });//星期或月天数使用，这里未用
			desc.setEndType(EndType.DATE);
			break;
		case Cycle:
			TaskCyclePojo cyclePojo = taskPojo.getCyclePojo();
            desc.setTriggerDesc(JsonUtil.toString(cyclePojo));
			// Cycle starts at midnight of its begin date, and its settings reach the descriptor
			// only as JSON through setTriggerDesc.
			desc.setStartOn(DateUtil.stringtoDate(cyclePojo.getBeginDate() + " " + "00:00:00", "yyyy-MM-dd HH:mm:ss"));
			desc.setType(TriggerType.CYCLE);
			desc.setRepeatOn(new int[] { 1 });
			desc.setEndOn(cyclePojo.getDisabledDate() + " " + "23:59:59");
			break;
		
		case Disposable://一次性触发的
			TaskDisposablePojo dispPojo = taskPojo.getDispPojo();
			desc.setTriggerPojo(dispPojo);
			// A one-off run is stored as a DAILY trigger whose end is a count: endOn holds "1"
			// instead of a date, paired with EndType.COUNT and repeatEvery 1.
			desc.setType(TriggerType.DAILY);
			desc.setStartOn(DateUtil.stringtoDate(dispPojo.getBeginDate()+" "+dispPojo.getBeginTime(), "yyyy-MM-dd HH:mm:ss"));
			desc.setEndType(EndType.COUNT);
			desc.setEndOn("1");
			desc.setRepeatEvery(1);
			desc.setRepeatOn(new int[] { 1 });
			break;
		}
		// Runs after the switch, so it applies to every rule type, including one with no case.
		desc.setIsRefBizEnd(taskPojo.getIsRefBizEnd());//设置是否引用业务截止时间
		return desc;
	}

	/**
	 * Splits on commas and parses each piece with Integer.parseInt, so "1, 3" or "1,,3" throws
	 * NumberFormatException; the result keeps input order and duplicates.
	 */
	private int[] convert(String perWeek) {
		String[] arrStr = perWeek.split(",");
		int[] arr = new int[arrStr.length];
		for (int i = 0; i < arrStr.length; i++) {
			arr[i] = Integer.parseInt(arrStr[i]);
		}
		return arr;
	}
	
	/**
	 * 月设置时月和周的设置 改成 连续天数进行转换
	 */
	private int monthCovert(String weekOfMonth,String dayOfWeek){
	
		int count=0;
		// Non-numeric week or day text throws NumberFormatException here.
		int week=Integer.parseInt(weekOfMonth);
		int day=Integer.parseInt(dayOfWeek);
		// Week 1 returns the weekday number itself; weeks 2 to 4 return (week-1)*7+day+1, e.g.
		// week 3, day 2 gives 2*7+2+1 = 17; any other week, such as 5, leaves count at 0.
		if(week==1){
			count=day;
		}else if(week>=2&&week<=4){
			count=(week-1)*7+day+1;
		}
		return count;
	}

}

/*
 * Turns a task group's schedule settings into a TriggerDesc, the descriptor type that
 * Trigger.createTrigger takes. Convert switches on the group's rule type, reads the one sub-pojo
 * for that type, and fills in start, end, interval and repeat-on values. Any field a case leaves
 * alone keeps the default set before the switch. Two private helpers parse comma-separated lists
 * and fold a month's week index and weekday into one number. The class holds no state, so one
 * instance serves any number of calls.
 */
package com.brabelor.fast.db.migration.support.schedule.trigger.util;

import com.brabelor.fast.db.migration.support.schedule.trigger.pojo.TaskCyclePojo;
import com.brabelor.fast.db.migration.support.schedule.trigger.pojo.TaskDayHourPojo;
import com.brabelor.fast.db.migration.support.schedule.trigger.pojo.TaskDayPojo;
import com.brabelor.framework.api.task.pojo.auto.TaskDisposablePojo;
import com.brabelor.fast.db.migration.support.schedule.trigger.pojo.TaskGroupPojo;
import com.brabelor.framework.api.task.pojo.auto.TaskMinutePojo;
import com.brabelor.framework.api.task.pojo.auto.TaskMonthPojo;
import com.brabelor.framework.api.task.pojo.auto.TaskQuarterPojo;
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

public class ConvertTgr{
    public ConvertTgr(){
    }

    /**
     * Builds a fresh descriptor on each call. Integer parse failures propagate, as does anything
     * DateUtil or YssFun throws, since the method declares throws Exception. A null rule type
     * makes the enum switch throw NullPointerException.
     */
    public TriggerDesc Convert(TaskGroupPojo taskPojo) throws Exception {
        TriggerDesc desc = new TriggerDesc();
        // Default interval of 1. Quarter, Year and Cycle never change it, and Week and Month keep
        // it when their cycle, succession or specific-date flags are true.
        desc.setRepeatEvery(1);
        TaskDayHourPojo hour;
        TaskDayPojo dayPojo;
        TaskWeekPojo weekPojo;
        TaskMonthPojo monthPojo;
        TaskQuarterPojo quarterPojo;
        TaskYearPojo yearPojo;
        TaskDisposablePojo dispPojo;
        TaskMinutePojo minPojo;
        TaskSecondPojo secPojo;
        TaskCyclePojo cyclePojo;
        int[] repeatOn = new int[]{1};
        switch (taskPojo.getRuleType()) {
            case DayHour: //小时
                hour = taskPojo.getHourPojo();
                desc.setTriggerPojo(hour);
                desc.setType(TriggerType.DayHour);
                // Start joins the begin date and begin time with one space, so each must match its
                // half of the yyyy-MM-dd HH:mm:ss pattern.
                desc.setStartOn(DateUtil.stringtoDate(hour.getBeginDate() + " " + hour.getBeginTime(), "yyyy-MM-dd HH:mm:ss"));
                // End is kept as a string pinned to the last second of the disabled date, so that
                // whole day is still included.
                desc.setEndOn(hour.getDisabledDate() + " " + "23:59:59");
                repeatOn = new int[]{1};
                desc.setRepeatOn(repeatOn);
                desc.setRepeatEvery(YssFun.toInt(hour.getExcutsePerHour()));
                desc.setEndType(EndType.DATE);
                break;
            case Day: //天
                dayPojo = taskPojo.getDayPojo();
                desc.setTriggerPojo(dayPojo);
                desc.setType(TriggerType.DAILY);
                desc.setStartOn(DateUtil.stringtoDate(dayPojo.getBeginDate() + " " + dayPojo.getBeginTime(), "yyyy-MM-dd HH:mm:ss"));
                //每天触发数据
                desc.setTriggerDesc(JsonUtil.toString(dayPojo));
                desc.setEndOn(dayPojo.getDisabledDate() + " " + "23:59:59");
                repeatOn = new int[]{1};
                desc.setRepeatOn(repeatOn);
                // Boolean.parseBoolean is true only for "true" in any letter case, so a null or
                // other flag takes the else branch. There Integer.valueOf throws
                // NumberFormatException on a null or non-numeric per-day count.
                if (Boolean.parseBoolean(dayPojo.getExcuteWithWeekday())) {
                    desc.setEndType(EndType.DATE);
                    desc.setRepeatEvery(1);
                } else {
                    desc.setEndType(EndType.DATE);
                    desc.setRepeatEvery(Integer.valueOf(dayPojo.getExcutePerDay()));
                }
                break;
            case Week: //周
                weekPojo = taskPojo.getWeekPojo();
                desc.setTriggerPojo(weekPojo);
                desc.setType(TriggerType.WEEKLY);
                // Weekly, monthly, quarterly and yearly starts use today's date from
                // DateUtil.currDay with the configured begin time, not a configured begin date.
                desc.setStartOn(DateUtil.stringtoDate(DateUtil.currDay() + " " + weekPojo.getBeginTime(), "yyyy-MM-dd HH:mm:ss"));
                desc.setEndType(EndType.DATE);
                desc.setTriggerDesc(JsonUtil.toString(weekPojo));
                desc.setEndOn(weekPojo.getDisabledDate() + " " + "23:59:59");
                // Only a plain weekly schedule, with neither the cycle nor the succession flag
                // true, gets an interval and weekday list. Otherwise repeatOn is not set here and
                // the interval stays 1.
                if (!Boolean.valueOf(weekPojo.getIsExecuteByCycle()) && !Boolean.valueOf(weekPojo.getIsSuccession())) {
                    // A blank per-week value becomes "1", and a parsed 0 is raised to 1 on the
                    // next line, so the weekly interval is never zero.
                    desc.setRepeatEvery(YssFun.toInt(StringUtil.IsNullOrEmpty(weekPojo.getPerWeek()) ? "1" : weekPojo.getPerWeek()));
                    desc.setRepeatEvery(desc.getRepeatEvery() == 0 ? 1 : desc.getRepeatEvery());
                    // Selected weekdays arrive as a comma list, so "1,3,5" becomes {1,3,5}.
                    desc.setRepeatOn(this.convert(weekPojo.getSelectedWeekDay()));
                }
                break;
            case Month: //月
                monthPojo = taskPojo.getMonthPojo();
                desc.setTriggerPojo(monthPojo);
                desc.setType(TriggerType.MONTHLY);
                desc.setTriggerDesc(JsonUtil.toString(monthPojo));
                // By-day mode stores the day number directly as the interval. Otherwise, when no
                // cycle, specific-date or succession flag is true, monthCovert folds the week
                // index and weekday into one number. In the remaining cases the interval stays 1.
                if (Boolean.parseBoolean(monthPojo.getExcuteByDay())) {
                    desc.setRepeatEvery(YssFun.toInt(monthPojo.getExcuteDay()));
                } else if (!Boolean.valueOf(monthPojo.getIsExecuteByCycle()) && !Boolean.valueOf(monthPojo.getExecuteBySpecDate()) && !Boolean.valueOf(monthPojo.getIsSuccession())) {
                    desc.setRepeatEvery(this.monthCovert(monthPojo.getExcuteWeekIndex(), monthPojo.getDayOfWeek()));
                }
                desc.setStartOn(DateUtil.stringtoDate(DateUtil.currDay() + " " + monthPojo.getBeginTime(), "yyyy-MM-dd HH:mm:ss"));
                desc.setEndType(EndType.DATE);
                desc.setEndOn(monthPojo.getDisabledDate() + " " + "23:59:59");
                // Months are set only when a selection exists; with none, repeatOn is not assigned
                // by this method.
                if (!StringUtil.IsNullOrEmpty(monthPojo.getSelectedMonth())) {
                    desc.setRepeatOn(this.convert(monthPojo.getSelectedMonth()));
                }
                break;
            case Quarter: //季
                quarterPojo = taskPojo.getQuarterPojo();
                desc.setTriggerPojo(quarterPojo);
                desc.setTriggerDesc(JsonUtil.toString(quarterPojo));
                desc.setStartOn(DateUtil.stringtoDate(DateUtil.currDay() + " " + quarterPojo.getBeginTime(), "yyyy-MM-dd HH:mm:ss"));
                desc.setType(TriggerType.QUARTERLY);
                // Quarter, like Year, gets a fixed repeatOn of {1} and sets no end type or
                // interval of its own.
                repeatOn = new int[]{1};
                desc.setRepeatOn(repeatOn);
                desc.setEndOn(quarterPojo.getDisabledDate() + " " + "23:59:59");
                break;
            case Year: //年
                yearPojo = taskPojo.getYearPojo();
                desc.setTriggerPojo(yearPojo);
                desc.setTriggerDesc(JsonUtil.toString(yearPojo));
                desc.setStartOn(DateUtil.stringtoDate(DateUtil.currDay() + " " + yearPojo.getBeginTime(), "yyyy-MM-dd HH:mm:ss"));
                desc.setType(TriggerType.YEAR);
                repeatOn = new int[]{1};
                desc.setRepeatOn(repeatOn);
                desc.setEndOn(yearPojo.getDisabledDate() + " " + "23:59:59");
                break;
            case Disposable: //一次性
                dispPojo = taskPojo.getDispPojo();
                desc.setTriggerPojo(dispPojo);
                // A one-off run is built as a daily trigger ending by count, with endOn holding
                // "1" rather than a date string.
                desc.setType(TriggerType.DAILY);
                desc.setStartOn(DateUtil.stringtoDate(dispPojo.getBeginDate() + " " + dispPojo.getBeginTime(), "yyyy-MM-dd HH:mm:ss"));
                desc.setEndType(EndType.COUNT);
                desc.setEndOn("1");
                desc.setRepeatEvery(1);
                desc.setRepeatOn(new int[]{1});
                break;
            case Minute:
                minPojo = taskPojo.getMinutePojo();
                desc.setTriggerPojo(minPojo);
                desc.setType(TriggerType.Minute);
                desc.setStartOn(DateUtil.stringtoDate(minPojo.getBeginDate() + " " + minPojo.getBeginTime(), "yyyy-MM-dd HH:mm:ss"));
                desc.setEndType(EndType.COUNT);
                desc.setEndOn(minPojo.getDisabledDate() + " " + "23:59:59");
                // Begin and end are parsed with only the HH:mm:ss pattern. Unlike the Second case,
                // endOn above always ends at 23:59:59 whatever the end time.
                Date beginTime = DateUtil.stringtoDate(minPojo.getBeginTime(), "HH:mm:ss");
                Date endTime = DateUtil.stringtoDate((minPojo.getEndTime() == null || "".equals(minPojo.getEndTime().trim())) ? "23:59:59" : minPojo.getEndTime(), "HH:mm:ss");
                desc.setBeginTime(beginTime);
                desc.setEndTime(endTime);
                desc.setRepeatEvery(YssFun.toInt(minPojo.getExcutsePerMinute()));
                desc.setRepeatOn(new int[]{1});
                // This later assignment replaces the COUNT set above, so a minute trigger ends by
                // date.
                desc.setEndType(EndType.DATE);
                break;
            case Second:
                secPojo = taskPojo.getSecondPojo();
                desc.setTriggerPojo(secPojo);
                desc.setType(TriggerType.Second);
                desc.setStartOn(DateUtil.stringtoDate(secPojo.getBeginDate() + " " + secPojo.getBeginTime(), "yyyy-MM-dd HH:mm:ss"));
                // A missing or blank end time means 23:59:59, here as below.
                desc.setEndOn(secPojo.getDisabledDate() + " " + ((secPojo.getEndTime() == null || "".equals(secPojo.getEndTime().trim())) ? "23:59:59" : secPojo.getEndTime()));
                beginTime = DateUtil.stringtoDate(secPojo.getBeginTime(), "HH:mm:ss");
                endTime = DateUtil.stringtoDate((secPojo.getEndTime() == null || "".equals(secPojo.getEndTime().trim())) ? "23:59:59" : secPojo.getEndTime(), "HH:mm:ss");
                desc.setBeginTime(beginTime);
                desc.setEndTime(endTime);
                desc.setRepeatEvery(YssFun.toInt(secPojo.getExcutePerSecond()));
                desc.setRepeatOn(new int[]{1});
                desc.setEndType(EndType.DATE);
                break;
            case Cycle:
                cyclePojo = taskPojo.getCyclePojo();
                desc.setTriggerDesc(JsonUtil.toString(cyclePojo));
                // Cycle starts at midnight of its begin date and, unlike the other cases, sets no
                // trigger pojo.
                desc.setStartOn(DateUtil.stringtoDate(cyclePojo.getBeginDate() + " " + "00:00:00", "yyyy-MM-dd HH:mm:ss"));
                desc.setType(TriggerType.CYCLE);
                repeatOn = new int[]{1};
                desc.setRepeatOn(repeatOn);
                desc.setEndOn(cyclePojo.getDisabledDate() + " " + "23:59:59");
                break;
            // An unmatched rule type returns a descriptor carrying only the default interval and
            // the flag copied below.
            default:
                break;
        }
        // Copied after the switch so every rule type, unmatched ones included, carries the group's
        // isRefBizEnd value.
        desc.setIsRefBizEnd(taskPojo.getIsRefBizEnd());
        return desc;
    }

    /**
     * Splits on commas and parses each token with Integer.parseInt, which does not trim, so "1, 2"
     * throws NumberFormatException on " 2". An empty string also throws, since split yields one
     * empty token; null throws NullPointerException.
     */
    private int[] convert(String values){
        String[] arrStr = values.split(",");
        int[] arr = new int[arrStr.length];
        for (int i = 0;i<arrStr.length;i++){
            arr[i] = Integer.parseInt(arrStr[i]);
        }
        return arr;
    }

    /**
     * Returns day for week index 1, (week - 1) * 7 + day + 1 for indexes 2 to 4, and 0 for any
     * other index. For week 3 and day 2 that is 2 * 7 + 2 + 1 = 17. Unlike the weekly path, a 0
     * result is stored as the interval unchanged. Non-numeric inputs throw NumberFormatException.
     */
    private int monthCovert(String weekOfMonth,String dayOfWeek){
        int count = 0;
        int week = Integer.parseInt(weekOfMonth);
        int day = Integer.parseInt(dayOfWeek);
        if (week == 1){
            count = day;
        }else if (week >= 2 && week <= 4){
            count = (week - 1) * 7 + day + 1;
        }
        return count;
    }

}

/*
 * Maps a descriptor's type to a new Trigger and initializes it through that trigger's
 * createTrigger. createTrigger passes the current time as the reference date, and
 * createPrimitiveTrigger passes the descriptor's start date. Each call builds a fresh instance,
 * because triggers keep their position in the schedule in their own fields.
 */
package com.brabelor.framework.task.trigger;

import com.brabelor.framework.api.task.api.Trigger;
import com.brabelor.framework.api.task.pojo.trigger.TriggerDesc;

import java.util.Date;

public class TriggerBuilder
{
    /**
     * Returns null for a type without a case, so callers must check the result before use.
     */
    public static Trigger createTrigger(TriggerDesc desc)
    {
        Date current = null;
        current = new Date();

        Trigger trigger = null;

        // New trigger types need a case here and a matching one in createPrimitiveTrigger, or they
        // reach default and produce null.
        switch (desc.getType())
        {
            case DayHour:
                trigger = new DayHourTrigger().createTrigger(desc, current);
                break;
            case DAILY:
                trigger = new DailyTrigger().createTrigger(desc, current);
                break;
            case WEEKDAY:
                // 工作日方式与周方式共用周触发器
                trigger = new WeeklyTrigger().createTrigger(desc, current);
                break;
            case WEEKLY:
                trigger = new WeeklyTrigger().createTrigger(desc, current);
                break;
            case MONTHLY:
                trigger = new MonthlyTrigger().createTrigger(desc, current);
                break;
            case Minute:
                trigger = new MinuteTrigger().createTrigger(desc, current);
                break;
            // SecondTrigger throws a RuntimeException here when a rule with a DATE end type has an
            // endOn that does not parse.
            case Second:
                trigger = new SecondTrigger().createTrigger(desc, current);
                break;
                
            case CYCLE:
                trigger = new CycleTrigger().createTrigger(desc, current);
                break;
            case QUARTERLY:
                trigger = new QuarterTrigger().createTrigger(desc, current);
                break;
            case YEAR:
                trigger = new YearTrigger().createTrigger(desc, current);
                break;
            default:
                break;
        }

        return trigger;
    }

    /**
     * 用以创建最原始调度器时间
     * @param desc TriggerDesc
     * @return Trigger
     */
    public static Trigger createPrimitiveTrigger(TriggerDesc desc)
    {
        // Primitive triggers take the rule's start date as their current date, so the schedule is
        // computed from the rule start rather than from now.
        Trigger trigger = null;

        // Same case list as createTrigger; the two switches must be kept in step.
        switch (desc.getType())
        {
            case DayHour:
                trigger = new DayHourTrigger().createTrigger(desc, desc.getStartOn());
                break;
            case DAILY:
                trigger = new DailyTrigger().createTrigger(desc, desc.getStartOn());
                break;
            case WEEKDAY:
                // 工作日方式与周方式共用周触发器
                trigger = new WeeklyTrigger().createTrigger(desc, desc.getStartOn());
                break;
            case WEEKLY:
                trigger = new WeeklyTrigger().createTrigger(desc, desc.getStartOn());
                break;
            case MONTHLY:
                trigger = new MonthlyTrigger().createTrigger(desc, desc.getStartOn());
                break;
            case Minute:
                trigger = new MinuteTrigger().createTrigger(desc, desc.getStartOn());
                break;
            case Second:
                trigger = new SecondTrigger().createTrigger(desc, desc.getStartOn());
                break;
            case CYCLE:
                trigger = new CycleTrigger().createTrigger(desc, desc.getStartOn());
                break;
            case QUARTERLY:
                trigger = new QuarterTrigger().createTrigger(desc, desc.getStartOn());
                break;
            case YEAR:
                trigger = new YearTrigger().createTrigger(desc, desc.getStartOn());
                break;
            default:
                // Unmatched types leave trigger null, as in createTrigger.
                break;
        }

        return trigger;
    }
}

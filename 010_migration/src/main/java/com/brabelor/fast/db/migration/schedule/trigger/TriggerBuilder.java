/*
 * Factory that maps a trigger descriptor's type to a concrete trigger and initialises it with a
 * reference date. createTrigger uses the current time, while createPrimitiveTrigger passes the
 * descriptor's start date in its place, so calculations begin from the rule's start. Both methods
 * return null for any type not matched by a case. WEEKDAY and WEEKLY both map to WeeklyTrigger.
 */
package com.brabelor.fast.db.migration.schedule.trigger;

import com.brabelor.fast.db.migration.support.schedule.trigger.service.Trigger;
import com.brabelor.framework.api.task.pojo.trigger.TriggerDesc;

import java.util.Date;

public class TriggerBuilder {

	public static Trigger createTrigger(TriggerDesc desc) {
		// The current time is taken once here and shared by whichever trigger is built.
		Date current = null;
		current = new Date();
		Trigger trigger = null;
		switch (desc.getType()) {
		case DayHour:
			trigger = new DayHourTrigger().createTrigger(desc, current);
			break;
		case DAILY:
			trigger = new DailyTrigger().createTrigger(desc, current);
			break;
		case WEEKDAY:
			trigger = new WeeklyTrigger().createTrigger(desc, current);
			break;
		case WEEKLY:
			trigger = new WeeklyTrigger().createTrigger(desc, current);
			break;
		case MONTHLY:
			trigger = new MonthlyTrigger().createTrigger(desc, current);
			break;
		case QUARTERLY:
			trigger = new QuarterTrigger().createTrigger(desc, current);
			break;
		case YEAR:
			trigger = new YearTrigger().createTrigger(desc, current);
			break;
		case Minute:
			trigger = new MinuteTrigger().createTrigger(desc, current);
			break;
		// Unmatched types leave the trigger null, and callers receive null.
		default:
			break;
		}
		return trigger;
	}

	public static Trigger createPrimitiveTrigger(TriggerDesc desc) {
		Trigger trigger = null;
		switch (desc.getType()) {
		case DayHour:
			// Unlike createTrigger, each branch passes the descriptor's start date as the
			// trigger's current date.
			trigger = new DayHourTrigger().createTrigger(desc, desc.getStartOn());
			break;
		case DAILY:
			trigger = new DailyTrigger().createTrigger(desc, desc.getStartOn());
			break;
		case WEEKDAY:
			trigger = new WeeklyTrigger().createTrigger(desc, desc.getStartOn());
			break;
		case WEEKLY:
			trigger = new WeeklyTrigger().createTrigger(desc, desc.getStartOn());
			break;
		case MONTHLY:
			trigger = new MonthlyTrigger().createTrigger(desc, desc.getStartOn());
			break;
		case QUARTERLY:
			trigger = new QuarterTrigger().createTrigger(desc, desc.getStartOn());
			break;
		case YEAR:
			trigger = new YearTrigger().createTrigger(desc, desc.getStartOn());
			break;
		case Minute:
			trigger = new MinuteTrigger().createTrigger(desc, desc.getStartOn());
			break;
		// As in createTrigger, an unmatched type returns null.
		default:
			break;
		}
		return trigger;
	}

}

/*
 * Tests the monthly trigger. Each test builds a TriggerDesc through the monthly helper, passes it
 * to TriggerBuilder.createTrigger and reads next(), which yields fire dates one by one and null
 * once exhausted. TaskMonthPojo carries the month rule: selected months or every-N-months,
 * stepping by day or a list of specific dates, with a begin date and time. Two tests start at a
 * fixed 2024 date; the others depend on today's date.
 */
package com.brabelor.fast.db.migration.schedule.trigger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.jupiter.api.Test;

import com.brabelor.fast.db.migration.support.schedule.trigger.service.Trigger;
import com.brabelor.framework.api.task.pojo.auto.TaskMonthPojo;
import com.brabelor.framework.api.task.pojo.trigger.EndType;
import com.brabelor.framework.api.task.pojo.trigger.TriggerDesc;
import com.brabelor.framework.api.task.pojo.trigger.TriggerType;

/** The next fire dates of the monthly trigger. */
class MonthlyTriggerTest {

	/** Every month, every 10 days: no cycle gives a date, so the trigger ends at its end date. */
	@Test
	void anEveryNMonthsRuleWithNoDatesEndsAtTheEndDate() throws Exception {
		// Every-N-months mode with N = 1 and day stepping, starting 2024-01-05 at 09:00:00; the
		// rule gets repeatEvery 10 below.
		TaskMonthPojo month = new TaskMonthPojo();
		month.setIsEachNMonth("true");
		month.setEachNMonth(1);
		month.setExcuteByDay("true");
		month.setIsOperMonth("N");
		month.setBeginDate("2024-01-05");
		month.setBeginTime("09:00:00");
		TriggerDesc desc = monthly(month, 10, new int[] { 1 },
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-01-05 09:00:00"), EndType.DATE, "2024-12-31");
		// A null from the very first next() means the trigger is exhausted, not that it failed.
		assertNull(TriggerBuilder.createTrigger(desc).next());
	}

	@Test
	void aTriggerEndingByCountFiresWithoutAnEndDate() {
		TaskMonthPojo month = new TaskMonthPojo();
		// All twelve months, every day, at 23:59:59 from now, so a next date exists whatever today
		// is.
		month.setSelectedMonth("1,2,3,4,5,6,7,8,9,10,11,12");
		month.setExcuteByDay("true");
		month.setBeginTime("23:59:59");
		// endOn carries the count as text, "3", instead of a date.
		TriggerDesc desc = monthly(month, 1, new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 }, new Date(), EndType.COUNT, "3");
		assertNotNull(TriggerBuilder.createTrigger(desc).next());
	}

	/** A begin time without seconds cannot start the cycles, and the call says so. */
	@Test
	void anEveryNMonthsRuleWithABeginTimeWithoutSecondsFails() throws Exception {
		TaskMonthPojo month = new TaskMonthPojo();
		month.setIsEachNMonth("true");
		month.setEachNMonth(1);
		month.setExecuteBySpecDate("true");
		month.setSpecDateList("1|15");
		month.setIsOperMonth("N");
		month.setBeginDate("2024-01-05");
		// Hours and minutes only, where the other tests give HH:mm:ss.
		month.setBeginTime("09:00");
		TriggerDesc desc = monthly(month, 1, new int[] { 1 },
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-01-05 09:00:00"), EndType.DATE, "2099-12-31");
		// createTrigger already ran outside the assertion, so the failure comes from next()
		// itself.
		assertThrows(RuntimeException.class, TriggerBuilder.createTrigger(desc)::next);
	}

	/** Every 7 days in January: the 1st, 8th, 15th, 22nd and 29th, none of them in February. */
	@Test
	void everyNDaysOfAMonthStaysInThatMonth() {
		TaskMonthPojo month = new TaskMonthPojo();
		// January only, stepping 7 days from the 1st: 1, 8, 15, 22 and 29. The next step, 5
		// February, falls outside the selected month.
		month.setSelectedMonth("1");
		month.setExcuteByDay("true");
		month.setIsOperMonth("N");
		month.setBeginTime("09:00:00");
		// The end date is 31 December of next year, so next January is always in range; this
		// January's remaining dates may also fire.
		TriggerDesc desc = monthly(month, 7, new int[] { 1 }, new Date(), EndType.DATE,
				(Calendar.getInstance().get(Calendar.YEAR) + 1) + "-12-31");
		Trigger trigger = TriggerBuilder.createTrigger(desc);
		Calendar fired = Calendar.getInstance();
		int count = 0;
		// Drains the trigger until next() returns null; a rule that never ended would keep this
		// loop running.
		for (Date date = trigger.next(); date != null; date = trigger.next()) {
			fired.setTime(date);
			assertEquals(Calendar.JANUARY, fired.get(Calendar.MONTH), date.toString());
			count++;
		}
		// At least five, because next January alone gives five; dates left in this January add
		// more.
		assertTrue(count >= 5, "next January's five dates");
	}

	/**
	 * Sets only the fields these tests vary.
	 */
	private static TriggerDesc monthly(TaskMonthPojo month, int repeatEvery, int[] repeatOn, Date startOn, EndType endType, String endOn) {
		TriggerDesc desc = new TriggerDesc();
		desc.setType(TriggerType.MONTHLY);
		desc.setTriggerPojo(month);
		desc.setRepeatEvery(repeatEvery);
		desc.setRepeatOn(repeatOn);
		desc.setStartOn(startOn);
		desc.setEndType(endType);
		desc.setEndOn(endOn);
		return desc;
	}
}

/*
 * Checks that a monthly trigger over all twelve months, run by day at 23:59:59 from now, yields a
 * next fire date when it ends by count rather than by date.
 */
package com.brabelor.framework.task.trigger;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.Date;

import org.junit.jupiter.api.Test;

import com.brabelor.framework.api.task.pojo.auto.TaskMonthPojo;
import com.brabelor.framework.api.task.pojo.trigger.EndType;
import com.brabelor.framework.api.task.pojo.trigger.TriggerDesc;
import com.brabelor.framework.api.task.pojo.trigger.TriggerType;

/** The monthly trigger's fire dates. */
class MonthlyTriggerTest {

	@Test
	void aTriggerEndingByCountFiresWithoutAnEndDate() {
		TaskMonthPojo month = new TaskMonthPojo();
		month.setSelectedMonth("1,2,3,4,5,6,7,8,9,10,11,12");
		month.setExcuteByDay("true");
		month.setBeginTime("23:59:59");
		TriggerDesc desc = new TriggerDesc();
		desc.setType(TriggerType.MONTHLY);
		desc.setTriggerPojo(month);
		desc.setRepeatEvery(1);
		desc.setRepeatOn(new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 });
		desc.setStartOn(new Date());
		desc.setEndType(EndType.COUNT);
		// With EndType.COUNT the end value is a count given as text, not a date.
		desc.setEndOn("3");
		assertNotNull(TriggerBuilder.createTrigger(desc).next());
	}
}

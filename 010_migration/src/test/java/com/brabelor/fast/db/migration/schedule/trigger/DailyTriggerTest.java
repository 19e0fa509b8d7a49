package com.brabelor.fast.db.migration.schedule.trigger;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Calendar;
import java.util.Date;

import org.junit.jupiter.api.Test;

import com.brabelor.fast.db.migration.support.schedule.trigger.service.Trigger;
import com.brabelor.framework.api.task.pojo.trigger.EndType;
import com.brabelor.framework.api.task.pojo.trigger.TriggerDesc;
import com.brabelor.framework.api.task.pojo.trigger.TriggerType;

/** The next fire dates of the daily trigger. */
class DailyTriggerTest {

	/** Every two days, three times, from tomorrow: each call gives the date two days after the last. */
	@Test
	void aTriggerEndingByCountMovesOnWithEachFiring() {
		Calendar start = Calendar.getInstance();
		start.add(Calendar.DATE, 1);
		start.set(Calendar.MILLISECOND, 0);
		TriggerDesc desc = new TriggerDesc();
		desc.setType(TriggerType.DAILY);
		desc.setStartOn(start.getTime());
		desc.setRepeatEvery(2);
		desc.setEndType(EndType.COUNT);
		desc.setEndOn("3");
		Trigger trigger = TriggerBuilder.createTrigger(desc);
		Date first = trigger.next();
		start.add(Calendar.DATE, 2);
		Date second = trigger.next();
		assertEquals(start.getTime(), second, first + " then " + second);
	}
}

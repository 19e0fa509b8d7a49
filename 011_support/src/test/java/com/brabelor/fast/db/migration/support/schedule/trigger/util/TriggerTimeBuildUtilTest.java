/*
 * Tests the cycle date helpers. getSpecDateOnOperYear takes a wrapper with the cycle end date and
 * date type. ConvertTgr reads a TaskGroupPojo whose text is a [Cycle] prefix followed by JSON.
 */
package com.brabelor.fast.db.migration.support.schedule.trigger.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.brabelor.fast.db.migration.support.schedule.trigger.pojo.TaskGroupPojo;
import com.brabelor.fast.db.migration.support.schedule.trigger.util.TriggerTimeBuildUtil.DateTypeConstant;
import com.brabelor.fast.db.migration.support.schedule.trigger.util.TriggerTimeBuildUtil.DateWrapper;

/** The fire dates of the operation-period cycle rules. */
class TriggerTimeBuildUtilTest {

	/** The n-th natural day of an operation year counts forward from the year's end, as work days do. */
	@Test
	void theNthDayOfAnOperationYearFollowsTheYearEnd() throws Exception {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		DateWrapper w = new DateWrapper();
		w.setCycleEndDate(f.parse("2024-12-31 18:00"));
		w.setDateType(DateTypeConstant.NATURE_DAY);
		// Rule t_N with n = 3 natural days from 2024-12-31 18:00 gives 2025-01-03 18:00, keeping
		// the time of day.
		List<Date> days = TriggerTimeBuildUtil.getSpecDateOnOperYear(w, "t_N", "3", new ArrayList<Date>());
		assertEquals("2025-01-03 18:00", f.format(days.get(0)));
	}

	@Test
	void aCycleRuleThatFollowsTheBusinessEndGivesATriggerThatFollowsIt() throws Exception {
		TaskGroupPojo cycle = new TaskGroupPojo();
		// The JSON's isRefBizEnd "Y" must come through the conversion unchanged.
		cycle.set("[Cycle]{\"beginDate\":\"2024-06-28\",\"disabledDate\":\"2024-12-31\",\"isRefBizEnd\":\"Y\"}");
		assertEquals("Y", new ConvertTgr().Convert(cycle).getIsRefBizEnd());
	}
}

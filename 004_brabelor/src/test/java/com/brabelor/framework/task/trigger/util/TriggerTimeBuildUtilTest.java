/*
 * Pins the dates TriggerTimeBuildUtil computes for cycle rules and holiday-only triggers, and the
 * TriggerDesc that ConvertTgr builds from serialized Second, DayHour and Cycle rule strings. Each
 * cycle case builds a DateWrapper through cycle(), then calls a getSpecDateOn method with a rule
 * name and a holiday list and compares the formatted results. Among the rule names, t_N counts
 * forward, a_N counts back from the window's end and spec_Dates lists days. On work-day rules the
 * holiday list is the only thing excluded: the expected dates count weekends as work days.
 */
package com.brabelor.framework.task.trigger.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.brabelor.fast.task.support.automatic.ConvertTgr;
import com.brabelor.framework.api.task.pojo.auto.TaskGroupPojo;
import com.brabelor.framework.api.task.pojo.trigger.EndType;
import com.brabelor.framework.api.task.pojo.trigger.TriggerDesc;
import com.brabelor.framework.api.task.pojo.trigger.TriggerType;
import com.brabelor.framework.task.trigger.util.TriggerTimeBuildUtil.CycleFreqConstant;
import com.brabelor.framework.task.trigger.util.TriggerTimeBuildUtil.DateTypeConstant;
import com.brabelor.framework.task.trigger.util.TriggerTimeBuildUtil.DateWrapper;

/** The fire dates of the cycle rules (daily, weekly, monthly, quarterly, yearly) and the second and day-hour triggers. */
class TriggerTimeBuildUtilTest {

	/**
	 * Minute precision: seconds are lost on parse and format, so assertions compare only to the
	 * minute, in the JVM's default time zone.
	 */
	private static final SimpleDateFormat F = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	/**
	 * An empty holiday list, shared by the cases that exclude no days.
	 */
	private static final List<Date> NONE = new ArrayList<Date>();

	private static Date d(String s) throws Exception {
		return F.parse(s);
	}

	private static List<String> fmt(List<Date> dates) {
		List<String> out = new ArrayList<String>();
		for (Date date : dates) {
			out.add(F.format(date));
		}
		return out;
	}

	/**
	 * Sets both start and end to the one given date, so each case describes a cycle by the date it
	 * ends on. The time of that date is carried into every expected fire date.
	 */
	private static DateWrapper cycle(String end, CycleFreqConstant freq, DateTypeConstant type, int freqValue) throws Exception {
		DateWrapper w = new DateWrapper();
		w.setCycleStartDate(d(end));
		w.setCycleEndDate(d(end));
		w.setCycleFreqType(freq);
		w.setDateType(type);
		w.setFreqValue(freqValue);
		return w;
	}

	/**
	 * For a cycle ending 2024-06-10 every 7 days, t_N 3 on natural days counts the 11th, 12th and
	 * 13th, giving the 13th.
	 */
	@Test
	void everyNDaysTheNthDayOfTheNextWindowSkippingHolidaysOnWorkDays() throws Exception {
		// a cycle ending on the 10th, every 7 days: the window is the 11th to the 17th
		assertEquals(Arrays.asList("2024-06-13 09:30"), fmt(TriggerTimeBuildUtil.getSpecDateOnCurrentDate(
				cycle("2024-06-10 09:30", CycleFreqConstant.EACH_N_DAY, DateTypeConstant.NATURE_DAY, 7), "t_N", "3", NONE)));
		// With the 12th a holiday, the work days run 11th then 13th, so the 2nd work day is also
		// the 13th.
		assertEquals(Arrays.asList("2024-06-13 09:30"), fmt(TriggerTimeBuildUtil.getSpecDateOnCurrentDate(
				cycle("2024-06-10 09:30", CycleFreqConstant.EACH_N_DAY, DateTypeConstant.WORK_DAY, 7), "t_N", "2",
				Arrays.asList(d("2024-06-12 00:00")))));
		// past the window: nothing
		assertEquals(0, TriggerTimeBuildUtil.getSpecDateOnCurrentDate(
				cycle("2024-06-10 09:30", CycleFreqConstant.EACH_N_DAY, DateTypeConstant.NATURE_DAY, 7), "t_N", "8", NONE).size());
		// N = 8 exceeds the 7-day window, giving an empty list on both day types; the a_N case
		// that follows counts back 17, 16, 15.
		assertEquals(0, TriggerTimeBuildUtil.getSpecDateOnCurrentDate(
				cycle("2024-06-10 09:30", CycleFreqConstant.EACH_N_DAY, DateTypeConstant.WORK_DAY, 7), "t_N", "8", NONE).size());
		// the last 3 days of the window, latest first
		assertEquals(Arrays.asList("2024-06-17 09:30", "2024-06-16 09:30", "2024-06-15 09:30"), fmt(TriggerTimeBuildUtil
				.getSpecDateOnCurrentDate(cycle("2024-06-10 09:30", CycleFreqConstant.EACH_N_DAY, DateTypeConstant.NATURE_DAY, 7), "a_N", "3", NONE)));
	}

	@Test
	void weeklyMonthlyAndQuarterlyCycles() throws Exception {
		// weekly: a Wednesday's cycle gives the week after it, counted back from Wednesday
		List<Date> week = TriggerTimeBuildUtil.getSpecDateOnCurrentDate(
				cycle("2024-04-10 08:00", CycleFreqConstant.EACH_N_WEEK, DateTypeConstant.NATURE_DAY, 1), "a_N", "2", NONE);
		// The cycle ends on Wednesday the 10th, so the window is the 11th to Wednesday the 17th;
		// a_N 2 takes its last two days, latest first.
		assertEquals(Arrays.asList("2024-04-17 08:00", "2024-04-16 08:00"), fmt(week));
		// monthly: the last two days of the month after the cycle
		assertEquals(Arrays.asList("2024-04-30 08:00", "2024-04-29 08:00"), fmt(TriggerTimeBuildUtil.getSpecDateOnCurrentDate(
				cycle("2024-03-15 08:00", CycleFreqConstant.EACH_N_MONTH, DateTypeConstant.NATURE_DAY, 1), "a_N", "2", NONE)));
		// operation month: 5 days after Jan 31, rolled past a holiday on work days
		assertEquals(Arrays.asList("2024-02-05 08:00"), fmt(TriggerTimeBuildUtil.getSpecDateOnOperMonth(
				cycle("2024-01-31 08:00", CycleFreqConstant.EACH_N_MONTH, DateTypeConstant.WORK_DAY, 1), "t_N", "5", NONE)));
		// Counting from Jan 31, the days Feb 1 to Feb 5 include a Saturday and a Sunday, yet the
		// 5th work day is Feb 5; listing Feb 5 as a holiday moves it to Feb 6.
		assertEquals(Arrays.asList("2024-02-06 08:00"), fmt(TriggerTimeBuildUtil.getSpecDateOnOperMonth(
				cycle("2024-01-31 08:00", CycleFreqConstant.EACH_N_MONTH, DateTypeConstant.WORK_DAY, 1), "t_N", "5",
				Arrays.asList(d("2024-02-05 00:00")))));
		// quarterly: the given days of the month after the cycle
		assertEquals(3, TriggerTimeBuildUtil.getSpecDateOnCurrentDate(
				cycle("2024-03-31 08:00", CycleFreqConstant.EACH_QUARTER, DateTypeConstant.NATURE_DAY, 1), "spec_Dates", "4|5|7", NONE).size());
		// a cycle ending in May: day 31 does not exist in June and is dropped
		assertEquals(Arrays.asList("2024-06-30 08:00"), fmt(TriggerTimeBuildUtil.getSpecDateOnCurrentDate(
				cycle("2024-05-31 08:00", CycleFreqConstant.EACH_N_MONTH, DateTypeConstant.NATURE_DAY, 1), "spec_Dates", "30|31", NONE)));
	}

	@Test
	void yearlyOperationYearCountsWorkDaysAfterTheYearEnd() throws Exception {
		// Jan 1, 2 and 3 are the first three days after the year end, so with no holidays the
		// third is Jan 3, at the cycle's 18:00.
		assertEquals(Arrays.asList("2025-01-03 18:00"), fmt(TriggerTimeBuildUtil.getSpecDateOnOperYear(
				cycle("2024-12-31 18:00", CycleFreqConstant.EACH_N_OPERATION_YEAR, DateTypeConstant.WORK_DAY, 1), "t_N", "3", NONE)));
		// a holiday on Jan 2 pushes the third work day to Jan 4
		List<Date> days = TriggerTimeBuildUtil.getSpecDateOnOperYear(
				cycle("2024-12-31 18:00", CycleFreqConstant.EACH_N_OPERATION_YEAR, DateTypeConstant.WORK_DAY, 1), "t_N", "3",
				Arrays.asList(d("2025-01-02 00:00")));
		assertEquals(Arrays.asList("2025-01-04 18:00"), fmt(days));
		// natural days count forward too
		assertEquals(Arrays.asList("2025-01-03 18:00"), fmt(TriggerTimeBuildUtil.getSpecDateOnOperYear(
				cycle("2024-12-31 18:00", CycleFreqConstant.EACH_N_OPERATION_YEAR, DateTypeConstant.NATURE_DAY, 1), "t_N", "3", NONE)));
	}

	@Test
	void holidayOnlyTriggersFireOnTheNextHolidayNotYetFired() throws Exception {
		// Each add applies to the running calendar, so first is today+2, second is today+5, past
		// is today−25 and the cycle end is today+35. Being relative to today keeps the cases in
		// the future.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_YEAR, 2);
		Date first = c.getTime();
		c.add(Calendar.DAY_OF_YEAR, 3);
		Date second = c.getTime();
		c.add(Calendar.DAY_OF_YEAR, -30);
		Date past = c.getTime();
		DateWrapper w = new DateWrapper();
		w.setCycleStartDate(d("2024-01-01 07:15"));
		c.add(Calendar.DAY_OF_YEAR, 60);
		w.setCycleEndDate(c.getTime());
		Date next = TriggerTimeBuildUtil.getHolidayOnlyOnCurrentDate(w, Arrays.asList(past, first, second), null);
		Calendar expected = Calendar.getInstance();
		expected.setTime(next);
		// The holiday supplies only the day; hour 7 and minute 15 come from the cycle start date.
		assertEquals(7, expected.get(Calendar.HOUR_OF_DAY));
		assertEquals(15, expected.get(Calendar.MINUTE));
		assertEquals(new SimpleDateFormat("yyyyMMdd").format(first), new SimpleDateFormat("yyyyMMdd").format(next));
		// the holiday already fired is passed over
		assertEquals(new SimpleDateFormat("yyyyMMdd").format(second), new SimpleDateFormat("yyyyMMdd")
				.format(TriggerTimeBuildUtil.getHolidayOnlyOnCurrentDate(w, Arrays.asList(first, second), next)));
		// none before the cycle's end, none without holidays
		w.setCycleEndDate(first);
		// With the cycle end moved to today+2, the only holiday (today+5) falls after it, so the
		// result is null; a null list also gives null.
		assertNull(TriggerTimeBuildUtil.getHolidayOnlyOnCurrentDate(w, Arrays.asList(second), null));
		assertNull(TriggerTimeBuildUtil.getHolidayOnlyOnCurrentDate(w, null, null));
	}

	@Test
	void secondAndDayHourTriggersRepeatByTheirInterval() throws Exception {
		TaskGroupPojo second = new TaskGroupPojo();
		// The bracketed prefix selects the trigger type and the JSON supplies the fields.
		// excutePerSecond 30 becomes repeatEvery 30, and beginDate plus beginTime become startOn.
		second.set("[Second]{\"beginDate\":\"2024-06-28\",\"beginTime\":\"08:00:00\",\"endTime\":\"\",\"disabledDate\":\"2024-12-31\",\"excutePerSecond\":\"30\"}");
		TriggerDesc desc = new ConvertTgr().Convert(second);
		assertEquals(TriggerType.Second, desc.getType());
		assertEquals(30, desc.getRepeatEvery());
		assertEquals("2024-06-28 08:00", F.format(desc.getStartOn()));
		// a blank end time runs the window to the end of the day
		assertEquals("23:59:59", new SimpleDateFormat("HH:mm:ss").format(desc.getEndTime()));
		assertEquals(EndType.DATE, desc.getEndType());

		TaskGroupPojo hour = new TaskGroupPojo();
		// The JSON key is spelled excutsePerHour, and its value 2 comes out as repeatEvery 2.
		hour.set("[DayHour]{\"beginDate\":\"2024-06-28\",\"beginTime\":\"09:00:00\",\"disabledDate\":\"2024-07-31\",\"excutsePerHour\":\"2\",\"isRefBizEnd\":\"Y\"}");
		desc = new ConvertTgr().Convert(hour);
		assertEquals(TriggerType.DayHour, desc.getType());
		assertEquals(2, desc.getRepeatEvery());
		// endOn is a String here: disabledDate 2024-07-31 extended to the last second of that day.
		assertEquals("2024-07-31 23:59:59", desc.getEndOn());
		assertArrayEquals(new int[] { 1 }, desc.getRepeatOn());
	}

	@Test
	void aCycleRuleThatFollowsTheBusinessEndGivesATriggerThatFollowsIt() throws Exception {
		TaskGroupPojo cycle = new TaskGroupPojo();
		cycle.set("[Cycle]{\"beginDate\":\"2024-06-28\",\"disabledDate\":\"2024-12-31\",\"isRefBizEnd\":\"Y\"}");
		// isRefBizEnd is passed through unchanged as the String "Y".
		assertEquals("Y", new ConvertTgr().Convert(cycle).getIsRefBizEnd());
	}

	@Test
	void anUnknownRuleOrAnEmptyIntervalIsRefused() throws Exception {
		DateWrapper w = cycle("2024-06-10 09:30", CycleFreqConstant.EACH_N_DAY, DateTypeConstant.NATURE_DAY, 7);
		// An unknown rule name fails with a NullPointerException and a non-numeric count with a
		// NumberFormatException; neither case gets a dedicated error.
		assertThrows(NullPointerException.class, () -> TriggerTimeBuildUtil.getSpecDateOnCurrentDate(w, "no_such_rule", "1", NONE));
		assertThrows(NumberFormatException.class, () -> TriggerTimeBuildUtil.getSpecDateOnOperMonth(w, "t_N", "x", NONE));
		TaskGroupPojo second = new TaskGroupPojo();
		second.set("[Second]{\"beginDate\":\"2024-06-28\",\"beginTime\":\"08:00:00\",\"disabledDate\":\"2024-12-31\",\"excutePerSecond\":\"\"}");
		// An empty excutePerSecond fails to parse as a number, so Convert throws instead of
		// defaulting the interval.
		assertThrows(NumberFormatException.class, () -> new ConvertTgr().Convert(second));
	}
}

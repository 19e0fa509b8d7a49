/*
 * Computes successive trigger dates for a monthly schedule described by a TriggerDesc and its
 * TaskMonthPojo. createTrigger copies the settings, takes the time of day from the start date,
 * parses the end count or end date, and sets one mode flag (week, day interval, cycle, specific
 * dates, succession days, holiday only), with week mode as the default. next() then follows one of
 * three paths: holiday-only dates from TriggerTimeBuildUtil, a date list for the selected months
 * built on the first call and used from the front, or an each-N-months cycle worked out one window
 * at a time in doGetNextTriggerTime. The shared calendar, dateWrapper, dateList and the last
 * triggered time stored in triggerDesc carry state between calls, so createTrigger must run before
 * next(). setHoliday must run before the first next() for its holidays to affect the precomputed
 * list.
 */
package com.brabelor.framework.task.trigger;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.task.api.Trigger;
import com.brabelor.framework.api.task.pojo.auto.TaskMonthPojo;
import com.brabelor.framework.api.task.pojo.trigger.EndType;
import com.brabelor.framework.api.task.pojo.trigger.TriggerDesc;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.task.trigger.util.TriggerTimeBuildUtil;
import com.brabelor.framework.util.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class MonthlyTrigger implements Trigger {

	/**
	 * Set by createTrigger. next() and doGetNextTriggerTime read its start date and end type, and
	 * read and write its last triggered time.
	 */
	private TriggerDesc triggerDesc = null;

	/**
	 * Shared cursor. monthlTrigger places it at the next occurrence of the start time. Week mode
	 * in doGetNextTriggerTime moves it one month per refill, both cycle-window builders overwrite
	 * it, and next(Date) may reset it.
	 */
	private final Calendar calendar = Calendar.getInstance();

	/**
	 * Raw end value: an integer count for COUNT, or a yyyy-MM-dd date for DATE.
	 */
	private String endOn = null;

	/**
	 * In day-interval mode this is the step in days between trigger dates within a month.
	 */
	private int repeatEvery = 1;

	private TaskMonthPojo monthPojo;
	/**
	 * Filled once on the first next() in selected-month mode and sorted; next() removes entries
	 * from the front and never refills it.
	 */
	private List<Date> allToBeTriggedDates = new ArrayList<Date>();
	private boolean isTriggedByWeek = false;
	private boolean isTriggedByDayInterval = false;
	private boolean isTriggedByHolidayOnly = false;
	boolean isTrigedByCycle = false;
	boolean isTriggedBySpecDate = false;
	boolean isTriggedBySuccessionDays = false;
	boolean isOperMonth = false;
	boolean isEachNMonths = false;
	private Logger logger = LogManager.getLogger(MonthlyTrigger.class);
	/**
	 * Replaced by setHoliday. Each holiday check scans it and compares calendar days only.
	 */
	private List<Date> holiday=new ArrayList<Date>();

	/**
	 * createTrigger must run before next(). monthlTrigger is called before the mode flags are set
	 * because it only needs triggerDesc and endOn.
	 */
	public Trigger createTrigger(TriggerDesc desc, Date sysDate) {
		this.triggerDesc = desc;
		this.monthPojo = (TaskMonthPojo) triggerDesc.getTriggerPojo();
		this.repeatEvery = desc.getRepeatEvery();
		this.endOn = desc.getEndOn();
		this.dateWrapper = new TriggerTimeBuildUtil.DateWrapper();
		monthlTrigger(triggerDesc.getStartOn(), sysDate);

		this.isTriggedByHolidayOnly = Boolean.valueOf(monthPojo.getIsHoliDayOnly());

		this.isTriggedByDayInterval = Boolean.valueOf(monthPojo.getExcuteByDay());
		this.isTrigedByCycle = Boolean.valueOf(monthPojo.getIsExecuteByCycle());
		this.isTriggedBySpecDate = Boolean.valueOf(monthPojo.getExecuteBySpecDate());
		this.isTriggedBySuccessionDays = Boolean.valueOf(monthPojo.getIsSuccession());
		// Week mode applies only when all five other mode flags are false.
		this.isTriggedByWeek = !isTriggedByDayInterval && !isTrigedByCycle && !isTriggedBySpecDate
				&& !isTriggedBySuccessionDays && !isTriggedByHolidayOnly;

		// getIsOperMonth() must be non-null; "Y" in any case turns on the begin-day-aligned cycle
		// windows in getOperDateByCycleFreq.
		this.isOperMonth = monthPojo.getIsOperMonth().equalsIgnoreCase("Y") ? true : false;
		this.isEachNMonths = Boolean.valueOf(monthPojo.getIsEachNMonth());
		return this;
	}

	// start information
	private int type = 0;
	int[] repeatOn = null;

	// time information
	private int hour = 0;
	private int minute = 0;
	private int second = 0;

	/**
	 * Positions the shared calendar and parses the end condition. Example: start 2024-01-10
	 * 08:30:00 and current 2024-05-20 14:00 give a calendar of 2024-05-21 08:30:00, the day after
	 * current at the start's time of day.
	 */
	private void monthlTrigger(Date date, Date current) {

		calendar.setTime(date);
		this.hour = calendar.get(Calendar.HOUR_OF_DAY);
		this.minute = calendar.get(Calendar.MINUTE);
		this.second = calendar.get(Calendar.SECOND);
		this.repeatOn = triggerDesc.getRepeatOn();

		this.type = 2;
		if (calendar.getTime().compareTo(current) < 0) {
			calendar.setTime(current);
			calendar.add(Calendar.DATE, 1);
			calendar.set(Calendar.HOUR_OF_DAY, hour);
			calendar.set(Calendar.MINUTE, minute);
			calendar.set(Calendar.SECOND, second);
		}
		// addFirst reverses repeatOn, so removeLast hands back its values in their original order.
		// The list is filled only when it is empty.
		if (linkedList.isEmpty()) {
			for (int i = 0; i < repeatOn.length; i++) {
				linkedList.addFirst(repeatOn[i]);
			}
		}

		// end information
		EndType type = triggerDesc.getEndType();
		// COUNT parses endOn as an int and DATE parses it as a day. Any other end type leaves
		// endCount at 0 and endDate null. A parse failure aborts creation with a RuntimeException.
		switch (type) {
		case COUNT:
			try {
				endCount = Integer.parseInt(endOn);
			} catch (NumberFormatException ex) {
				throw new RuntimeException("创建月触发器失败：无法格式化结束次数!");
			}
			break;
		case DATE:
			// The parsed endDate is midnight at the start of that day, so any trigger later that
			// day counts as after endDate in the after() checks.
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
			try {
				endDate = sf.parse(endOn);
			} catch (ParseException e) {
				throw new RuntimeException("创建月触发器失败：无法格式化结束时间!");
			}
			break;
		}
	}

	private int count = 0;
	private int endCount = 0;
	private Date endDate = null;
	/**
	 * Holds the repeatOn values, read back with removeLast.
	 */
	private LinkedList<Integer> linkedList = new LinkedList<Integer>();
	/**
	 * Holds the current cycle window and frequency settings. Each window starts the day after the
	 * previous window's cycle end date.
	 */
	private TriggerTimeBuildUtil.DateWrapper dateWrapper;
	/**
	 * Dates of the current each-N-months cycle not yet returned. doGetNextTriggerTime builds a new
	 * window only when this is empty.
	 */
	private List<Date> dateList = new ArrayList<Date>();

	private Date resultDate = null;

	boolean isFirst = true;
	@Override
	public Date next() {
		TaskMonthPojo monthPojo = this.monthPojo;
		Date nextTriggerDate = null;
		// Holiday-only path. A fresh wrapper spans the rule start to endDate. The date found is
		// stored as the last triggered time, which the next call passes back in.
		if (Boolean.valueOf(monthPojo.getIsHoliDayOnly())) {
			// 只触发节假日
			TriggerTimeBuildUtil.DateWrapper wrapper = new TriggerTimeBuildUtil.DateWrapper();
			wrapper.setCycleStartDate(triggerDesc.getStartOn());
			wrapper.setCycleEndDate(endDate);
			List<Date> holidayList = getHoliday();
			Date triggerDate = TriggerTimeBuildUtil.getHolidayOnlyOnCurrentDate(wrapper, holidayList,
					triggerDesc.getLastTriggerdTime());
			if (triggerDate != null) {
				triggerDesc.setLastTriggerdTime(triggerDate);
				return triggerDate;
			} else {
				return null;
			}
		} else if (!isEachNMonths) {
			// 获取一年中所有的可触发的日期
			if (isFirst) {
				isFirst = false;
				initOneYearAllToBeTriggedDates(new Date());
			}
			if (this.allToBeTriggedDates.isEmpty()) {
				return null;
			}
			// The list is sorted. Past dates are dropped. The first date not in the past is
			// removed and returned, unless it is past endDate, in which case it is removed and
			// null is returned.
			Iterator<Date> it = this.allToBeTriggedDates.iterator();
			// 如果时间已经过去，则从集合删除
			while (it.hasNext()) {
				nextTriggerDate = it.next();
				if (new Date().after(nextTriggerDate)) {
					it.remove();
					continue;
				} else if (endDate != null && nextTriggerDate.after(endDate)) {
					it.remove();
					return null;
				} else {
					it.remove();
					return nextTriggerDate;
				}
			}
			if (this.allToBeTriggedDates.isEmpty()) {
				return null;
			}
			return next();
		} else {
			this.dateWrapper.setCycleFreqType(TriggerTimeBuildUtil.CycleFreqConstant.EACH_N_MONTH);
			this.dateWrapper.setFreqValue(monthPojo.getEachNMonth());
			nextTriggerDate = doGetNextTriggerTime(monthPojo);
			Date lastTriggerdTime = triggerDesc.getLastTriggerdTime();
			Date currentDate = new Date();
			while (currentDate.after(lastTriggerdTime)
					|| (nextTriggerDate != null && currentDate.after(nextTriggerDate))) {
				nextTriggerDate = doGetNextTriggerTime(monthPojo);
				if (nextTriggerDate == null) {
					return nextTriggerDate;
				}
				lastTriggerdTime = triggerDesc.getLastTriggerdTime();
			}
			Date ruleStartDate = triggerDesc.getStartOn();
			// Candidates before the rule start date are skipped, one cycle date at a time.
			while (nextTriggerDate != null && ruleStartDate.after(nextTriggerDate)) {
				nextTriggerDate = doGetNextTriggerTime(monthPojo);
			}
			return nextTriggerDate;
		}
	}

	/**
	 * This builds one date per selected month for each year from the current year through
	 * endDate's year, on the 1st of the month at refereDate's time. In the current year, months before the current
	 * month are skipped. Example: now May 2024, end in 2025, months 3,6 gives Jun 2024, Mar 2025
	 * and Jun 2025. If endDate's year is earlier, the list is empty. Without endDate it covers the
	 * current year.
	 */
	private List<Date> generateAllSelectedMonth(Date refereDate, List<Integer> selectedMonths) {
		List<Date> newMonthList = new ArrayList<>();
		Calendar current = Calendar.getInstance();
		current.setTime(new Date());
		int beginYear = current.get(Calendar.YEAR);
		int curMonth = current.get(Calendar.MONTH) + 1;
		current = Calendar.getInstance();
		current.setTime(endDate == null ? new Date() : endDate);
		int endYear = current.get(Calendar.YEAR);
		int countYears = endYear - beginYear + 1;
		for (int i = 0; i < countYears; i++) {
			for (Integer month : selectedMonths) {
				// The reference date is reset for each month, so the year offset is always counted
				// from the reference year. Setting day 1 before the month stops a reference date
				// such as the 31st from rolling into the following month.
				current.setTime(refereDate);
				if (month < curMonth && i == 0) {
					continue;
				} else {
					current.set(Calendar.DAY_OF_MONTH, 1);
					current.set(Calendar.MONTH, month - 1);
					current.add(Calendar.YEAR, i);
					newMonthList.add(current.getTime());
				}
			}
		}
		return newMonthList;
	}

	/**
	 * Parses the comma-separated month numbers; any entry that is not a plain integer, including
	 * one with spaces, throws NumberFormatException. Each month is expanded by the first mode flag
	 * that is set, and the result is sorted and then adjusted by the holiday policy.
	 */
	private void initOneYearAllToBeTriggedDates(Date refereDate) {
		String[] trigMonthArr = monthPojo.getSelectedMonth().split(",");
		List<Integer> selectedMonths = new ArrayList<Integer>();
		for (String mon : trigMonthArr) {
			int m = Integer.parseInt(mon);
			selectedMonths.add(m);
		}
		Calendar tempCal = Calendar.getInstance();
		// 参照日期时间
		tempCal.setTime(refereDate);
		tempCal.set(Calendar.HOUR_OF_DAY, hour);
		tempCal.set(Calendar.MINUTE, minute);
		tempCal.set(Calendar.SECOND, second);
		List<Date> allMonths = generateAllSelectedMonth(tempCal.getTime(), selectedMonths);
		for (Date monthDate : allMonths) {
			tempCal.setTime(monthDate);
			if (this.isTriggedByWeek) {
				String dayOfWeek = monthPojo.getDayOfWeek();
				String weekIdx = monthPojo.getExcuteWeekIndex();
				// If the chosen weekday does not occur in the month's first calendar week, the
				// index is raised by one so that it counts occurrences of that weekday. Example:
				// for a month starting on Wednesday with Monday requested, week 1 gives null, so
				// index 1 becomes 2 and gives the first Monday.
				int actualWeekOfMonth = Integer.parseInt(weekIdx);
				int actualDayOfWeek = Integer.parseInt(dayOfWeek);
				Date date = getWeekDayFormMonth(tempCal, 1, actualDayOfWeek); 
				if(null==date){
					actualWeekOfMonth++;
				}
				// getWeekDayFormMonth changes the calendar passed in, so it is reset to the month
				// before the second lookup.
				tempCal.setTime(monthDate);
				date = getWeekDayFormMonth(tempCal, actualWeekOfMonth, actualDayOfWeek);
				if(null != date){
					this.allToBeTriggedDates.add(date);
				}
				continue;
			}
			if (this.isTriggedByDayInterval) {
				List<Date> trgList = getOneMonthTriggerDate(tempCal, this.repeatEvery);
				this.allToBeTriggedDates.addAll(trgList);
				continue;
			}
			if (this.isTriggedBySpecDate) {
				List<Date> trgList = getSpecDatesFromMonth(tempCal, monthPojo.getSpecDateList());
				this.allToBeTriggedDates.addAll(trgList);
				continue;
			}
			if (this.isTrigedByCycle) {
				TriggerTimeBuildUtil.DateWrapper dateWrapper = new TriggerTimeBuildUtil.DateWrapper();
				dateWrapper.setDateType(
						TriggerTimeBuildUtil.DateTypeConstant.getInstanceByValue(monthPojo.getDateType()));
				// Cycle mode uses the whole calendar month as its window, from its first to its
				// last day at the reference time.
				tempCal.set(Calendar.DAY_OF_MONTH, tempCal.getActualMinimum(Calendar.DAY_OF_MONTH));
				dateWrapper.setCycleStartDate(tempCal.getTime());
				tempCal.set(Calendar.DAY_OF_MONTH, tempCal.getActualMaximum(Calendar.DAY_OF_MONTH));
				dateWrapper.setCycleEndDate(tempCal.getTime());
				if (!StringUtil.IsNullOrEmpty(monthPojo.getSelectedMonth())
						&& monthPojo.getSelectedMonth().length() > 0) {
					dateWrapper.setCycleFreqType(TriggerTimeBuildUtil.CycleFreqConstant.SPEC_MONTH);
				} else {
					dateWrapper.setCycleFreqType(TriggerTimeBuildUtil.CycleFreqConstant.EACH_N_MONTH);
				}
				List<Date> list = TriggerTimeBuildUtil.getSpecDateOnCurrentDate(dateWrapper,
						monthPojo.getCycleTrigType(), String.valueOf(monthPojo.getCycleTrigValue()), getHoliday());
				this.allToBeTriggedDates.addAll(list);
				continue;
			}
			if (this.isTriggedBySuccessionDays) {
				if (StringUtil.IsNullOrEmpty(monthPojo.getFrom()) || StringUtil.IsNullOrEmpty(monthPojo.getTo())) {
					// When either bound is empty, this return ends the whole build, so the sort
					// and holiday policy below are not applied to dates already added.
					return;
				}
				int from = Integer.parseInt(monthPojo.getFrom());
				int to = Integer.parseInt(monthPojo.getTo());
				List<Date> trgList = getSuccessionDateForSpecMonth(tempCal, from, to, monthPojo.getDateType());
				this.allToBeTriggedDates.addAll(trgList);
				continue;
			}

			// execute on everyday when none of the props checked
			int maxDayOfMon = tempCal.getActualMaximum(Calendar.DAY_OF_MONTH);
			int minDayOfMon = tempCal.getActualMinimum(Calendar.DAY_OF_MONTH);
			for (int i = minDayOfMon; i <= maxDayOfMon; i++) {
				tempCal.set(Calendar.DAY_OF_MONTH, i);
				this.allToBeTriggedDates.add(tempCal.getTime());
			}
		}
		// fileterByHolidayPolicy also sorts the list. The policy text is mapped
		// case-insensitively, and an unmatched value maps to null.
		Collections.sort(this.allToBeTriggedDates);
		if (!StringUtil.IsNullOrEmpty(monthPojo.getHolidayPolicy())) {
			// update the date based on holiday policy
			this.allToBeTriggedDates = fileterByHolidayPolicy(this.allToBeTriggedDates,
					HolidayPolicy.getInstanceByValue(monthPojo.getHolidayPolicy()));
		}

	}

	/**
	 * dayOfWeek comes in as 1 = Monday through 7 = Sunday and is converted to Calendar's 1 =
	 * Sunday through 7 = Saturday (1 becomes 2, 7 becomes 1). The method changes tempCal. It
	 * returns null when the week number is past the month's last week, or when that week's weekday
	 * falls in a neighbouring month. Week boundaries follow the default locale's first day of the
	 * week.
	 */
	private Date getWeekDayFormMonth(Calendar tempCal, int actualWeekOfMonth, int actualDayOfWeek) {
		int maxWeekOfMonth = tempCal.getActualMaximum(Calendar.WEEK_OF_MONTH);
		if(actualDayOfWeek == 7){
			actualDayOfWeek = 1;
		}else{
			actualDayOfWeek++;
		}
		/*
		 * 没有这个星期
		 * */
		if(maxWeekOfMonth<actualWeekOfMonth){
			return null;
		}
		//取得本月的最大天数
		int lastDayOfMonth = tempCal.getActualMaximum(Calendar.DAY_OF_MONTH);
		int firstDayOfMonth = tempCal.getActualMinimum(Calendar.DAY_OF_MONTH);
		Calendar tmpCalObj = Calendar.getInstance();
		tmpCalObj.setTime(tempCal.getTime());
		// The month bounds keep tempCal's time of day, so comparing them with the result is a
		// comparison by day.
		tmpCalObj.set(Calendar.DAY_OF_MONTH, lastDayOfMonth);
		Date lastDateOfMonth = tmpCalObj.getTime();
		tmpCalObj.set(Calendar.DAY_OF_MONTH, firstDayOfMonth);
		Date firstDateOfMonth = tmpCalObj.getTime();
		tempCal.set(Calendar.WEEK_OF_MONTH, actualWeekOfMonth);
		tempCal.set(Calendar.DAY_OF_WEEK, actualDayOfWeek);
		Date date = tempCal.getTime();
		if(lastDateOfMonth.before(date)||firstDateOfMonth.after(date)){
			return null;
		}else{
			return date;
		}
	}

	/**
	 * 
	 * @param tempCal
	 * @param from
	 * @param to
	 * @param dayType
	 *            day_Natural("day_Natural"),day_Work("work_Day");
	 * @return
	 */
	private List<Date> getSuccessionDateForSpecMonth(Calendar tempCal, int from, int to, String dayType) {
		List<Date> list = new ArrayList<Date>();
		Date firstDate = getFirstDateOfSpecMonth(tempCal);
		int maxDayOfMonth = tempCal.getActualMaximum(Calendar.DAY_OF_MONTH);
		tempCal.setTime(firstDate);
		if ("work_Day".equalsIgnoreCase(dayType)) {
			Date date = tempCal.getTime();
			int j = 0;// 已数到的工作日序号
			for (int i = 1; i <= maxDayOfMonth; i++) {
				if (!isHoliday(date)) {// 非节假日
					j++;
					if (j <= to && j >= from) {
						list.add(tempCal.getTime());
					} else if (j > to) {
						return list;
					}
				}
				// Stops at the month's last day even if fewer than `to` work days were found.
				if (tempCal.get(Calendar.DATE) >= maxDayOfMonth) {
					return list;
				}
				tempCal.add(Calendar.DATE, 1);
				date = tempCal.getTime();
			}
			return list;
		} else {
			tempCal.add(Calendar.DATE, from - 1);
			list.add(tempCal.getTime());
			for (int i = from + 1; i <= to; i++) {
				tempCal.add(Calendar.DATE, 1);
				list.add(tempCal.getTime());
			}
			return list;
		}
	}

	/**
	 * The input list is sorted in place, and reversed in place for HOLIDAY_DELAYED, so dates are
	 * handled from the end toward which they are moved. Non-holiday dates are kept. A holiday date
	 * is replaced by the nearest non-holiday in the policy direction. Example: delayed, with the
	 * 1st, 2nd and 3rd where only the 3rd is a holiday and the 4th is not, gives 1st, 2nd and 4th.
	 */
	private List<Date> fileterByHolidayPolicy(List<Date> tobeTrigingDateList, HolidayPolicy holidayPolicy) {
		List<Date> filterdDateList = new ArrayList<Date>();
		// 对可触发集合排序：从小到大排序
		if (tobeTrigingDateList != null) {
			Collections.sort(tobeTrigingDateList);
			// 延迟逆排，提前顺排
			if (holidayPolicy == HolidayPolicy.HOLIDAY_DELAYED) {
				Collections.reverse(tobeTrigingDateList);
			}
		}
		if (tobeTrigingDateList == null || tobeTrigingDateList.isEmpty()) {
			// 返回空集合
			return filterdDateList;
		}
		for (Date date : tobeTrigingDateList) {
			// 非节假日直接保留
			if (!isHoliday(date)) {
				filterdDateList.add(date);
				continue;
			}
			if (filterdDateList.isEmpty()) {
				// 获取节假日之前或者之后最近的工作日
				Date latestWorkDay = getLatestWorkday(date, holidayPolicy);
				filterdDateList.add(latestWorkDay);
			} else {
				// A holiday within one day of the last kept date (per DateUtil.dayDiff) is
				// dropped. A moved date that equals the last kept one to the millisecond is not
				// added twice.
				Date lastDate = filterdDateList.get(filterdDateList.size() - 1);
				// 虽然两个元素没有挨着，但也可能有多个非工作日，所以需要调整
				if (isTwoDaysNotAdjacent(lastDate, date)) {
					Date latestWorkDay = getLatestWorkday(date, holidayPolicy);
					if (latestWorkDay.getTime() != lastDate.getTime()) {
						filterdDateList.add(latestWorkDay);
					}
				}
			}
		}
		// Delayed results were collected in descending order, so they are sorted ascending again.
		if (holidayPolicy == HolidayPolicy.HOLIDAY_DELAYED) {
			Collections.sort(filterdDateList);
		}
		return filterdDateList;
	}

	/**
	 * 两个日期是否不相邻，即相差超过一天
	 * 
	 * @param date1
	 * @param date2
	 * @return
	 */
	private boolean isTwoDaysNotAdjacent(Date date1, Date date2) {
		int count = Math.abs((int) DateUtil.dayDiff(date1, date2));
		if (count > 1) {
			return true;
		}
		return false;
	}

	/**
	 * Starts from the neighbouring day, not the date itself, and steps by one day (+1 delayed, -1
	 * advanced) until a date is not in the holiday list. Weekends count as work days unless they
	 * are listed.
	 */
	private Date getLatestWorkday(Date referDate, HolidayPolicy policy) {
		Calendar c = Calendar.getInstance();
		c.setTime(referDate);
		int baseNum = 1; // 默认延迟后一天
		switch (policy) {
		case HOLIDAY_ADVANCED:
			baseNum = -1;
			break;
		case HOLIDAY_DELAYED:
			baseNum = 1;
			break;
		}
		c.add(Calendar.DAY_OF_YEAR, baseNum);
		Date latestDate = c.getTime();
		while (isHoliday(latestDate)) {
			c.setTime(latestDate);
			c.add(Calendar.DAY_OF_YEAR, baseNum);
			latestDate = c.getTime();
		}
		return latestDate;
	}

	/**
	 * 日期是否是节假日
	 * 
	 * @param date
	 * @return
	 */
	private boolean isHoliday(Date date) {
		List<Date> holidayList = getHoliday();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		Calendar holidayCalendar = Calendar.getInstance();
		for (Date holiday : holidayList) {
			holidayCalendar.setTime(holiday);
			if (holidayCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
					&& holidayCalendar.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
					&& holidayCalendar.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Maps the holiday policy strings from TaskMonthPojo. getInstanceByValue compares
	 * case-insensitively and returns null when nothing matches.
	 */
	private enum HolidayPolicy {
		HOLIDAY_DELAYED("holiday_Delayed"), HOLIDAY_ADVANCED("holiday_Advanced");

		private String value;

		public String getValue() {
			return value;
		}

		private HolidayPolicy(String value) {
			this.value = value;
		}

		public static HolidayPolicy getInstanceByValue(String dayType) {
			HolidayPolicy[] values = values();
			for (HolidayPolicy obj : values) {
				if (obj.getValue().equalsIgnoreCase(dayType)) {
					return obj;
				}
			}
			return null;
		}

	}

	/**
	 * specDateList holds day numbers separated by '|'. Days past the month's length are skipped,
	 * and in work_Day mode listed holidays are skipped, not moved. Each offset is counted from the
	 * 1st and the calendar is reset after each one. Example: "1|15|31" in April gives the 1st and
	 * 15th.
	 */
	private List<Date> getSpecDatesFromMonth(Calendar specCal, String specDateList) {
		List<Date> list = new ArrayList<Date>();
		if (StringUtils.isBlank(specDateList)) {
			return list;
		}
		Date firstDate = getFirstDateOfSpecMonth(specCal);
		int maxDayOfMonth = specCal.getActualMaximum(Calendar.DAY_OF_MONTH);
		specCal.setTime(firstDate);
		String[] sepcDates = specDateList.split("\\|");
		boolean isWorkDay = "work_Day".equalsIgnoreCase(monthPojo.getDateType()) ? true : false;
		for (String specDate : sepcDates) {
			int day = Integer.parseInt(specDate);
			if (day <= maxDayOfMonth) {
				specCal.add(Calendar.DAY_OF_MONTH, day - 1);
				if (isWorkDay && !isHoliday(specCal.getTime())) {
					list.add(specCal.getTime());
				} else if (!isWorkDay) {
					list.add(specCal.getTime());
				}
				specCal.setTime(firstDate);
			}
		}
		return list;
	}

	/**
	 * Works only when dateList is empty. It builds the next cycle window, starting at
	 * beginDate/beginTime the first time and at the day after the previous cycle end after that.
	 * It returns null when the window starts after endDate. Then it fills dateList for the active
	 * mode and applies the holiday policy. A ParseException in the begin date or time is logged
	 * and gives null.
	 */
	private Date doGetNextTriggerTime(TaskMonthPojo monthPojo) {
		if (monthPojo != null) {
			if (dateList.isEmpty()) {
				this.dateWrapper.setDateType(
						TriggerTimeBuildUtil.DateTypeConstant.getInstanceByValue(monthPojo.getDateType()));
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				try {
					// 上次触发时间为空时，使用开始日期时间
					Date lastTriggerdTime = triggerDesc.getLastTriggerdTime();
					if (lastTriggerdTime == null) {
						lastTriggerdTime = format.parse(monthPojo.getBeginDate() + " " + monthPojo.getBeginTime());
						triggerDesc.setLastTriggerdTime(lastTriggerdTime);
					}
					Date lastCycleEndDate = this.dateWrapper.getCycleEndDate();
					if (lastCycleEndDate == null) {
						lastCycleEndDate = format.parse(monthPojo.getBeginDate() + " " + monthPojo.getBeginTime());
						this.dateWrapper.setCycleEndDate(lastCycleEndDate);
					} else {
						Calendar c = Calendar.getInstance();
						c.setTime(this.dateWrapper.getCycleEndDate());
						c.add(Calendar.DAY_OF_YEAR, 1);
						lastCycleEndDate = c.getTime();
					}
					if (monthPojo.getIsOperMonth().equalsIgnoreCase("Y")) {
						Date startDatetime = format.parse(monthPojo.getBeginDate() + " " + monthPojo.getBeginTime());
						getOperDateByCycleFreq(String.valueOf(monthPojo.getEachNMonth()), lastCycleEndDate,
								this.dateWrapper, startDatetime);
					} else {
						getDateByCycleFreq(String.valueOf(monthPojo.getEachNMonth()), lastCycleEndDate,
								this.dateWrapper);
					}
					if (endDate != null && dateWrapper.getCycleStartDate().after(endDate)) {
						return null;
					}
					if (this.isTriggedBySpecDate) {
						this.dateList = TriggerTimeBuildUtil.getSpecDateOnCurrentDate(this.dateWrapper, "spec_Dates",
								monthPojo.getSpecDateList(), getHoliday());

					}
					if (this.isTriggedByWeek) {
						// Week mode takes its month from the shared calendar, moved forward one
						// month per refill, not from the cycle window.
						calendar.add(Calendar.MONTH, 1);
						Calendar tempCal = Calendar.getInstance();
						tempCal.setTime(calendar.getTime());
						String dayOfWeek = monthPojo.getDayOfWeek();
						String weekIdx = monthPojo.getExcuteWeekIndex();
						int actualWeekOfMonth = Integer.parseInt(weekIdx);
						int actualDayOfWeek = Integer.parseInt(dayOfWeek);
						Date date = getWeekDayFormMonth(tempCal, 1, actualDayOfWeek); 
						if(null==date){
							actualWeekOfMonth++;
						}
						tempCal.setTime(calendar.getTime());
						date = getWeekDayFormMonth(tempCal, actualWeekOfMonth, actualDayOfWeek);
						if(null != date){
							this.dateList.add(date);
						}
					} else if (this.isTrigedByCycle) {
						if (this.isOperMonth) {
							this.dateList = TriggerTimeBuildUtil.getSpecDateOnOperMonth(this.dateWrapper,
									monthPojo.getCycleTrigType(), String.valueOf(monthPojo.getCycleTrigValue()),
									getHoliday());
						} else {
							this.dateList = TriggerTimeBuildUtil.getSpecDateOnCurrentDate(this.dateWrapper,
									monthPojo.getCycleTrigType(), String.valueOf(monthPojo.getCycleTrigValue()),
									getHoliday());
						}
					} else if (this.isTriggedBySuccessionDays) {
						if (StringUtil.IsNullOrEmpty(monthPojo.getFrom())
								|| StringUtil.IsNullOrEmpty(monthPojo.getTo())) {
							return null;
						}
						String from = monthPojo.getFrom();
						String to = monthPojo.getTo();
						this.dateList = TriggerTimeBuildUtil.getSpecDateOnCurrentDate(this.dateWrapper,
								"succession_Days", from + ":" + to, getHoliday());
					}
					if (!StringUtil.IsNullOrEmpty(monthPojo.getHolidayPolicy())) {
						// update the date based on holiday policy
						this.dateList = fileterByHolidayPolicy(this.dateList,
								HolidayPolicy.getInstanceByValue(monthPojo.getHolidayPolicy()));
					}
				} catch (ParseException e) {
					logger.error("获取下一触发日期出错", e);
					return null;
				}

			}
			// Returns the earliest date of the cycle and records the latest one as the last
			// triggered time, which next() uses to tell when a whole cycle is past. If even the
			// latest date is before now, the cycle is dropped and the next one is computed. An
			// empty list also moves on to the next cycle.
			if (!dateList.isEmpty()) {
				Collections.sort(dateList);
				resultDate = dateList.get(0);
				Date lastTrigTime = dateList.get(dateList.size() - 1);
				triggerDesc.setLastTriggerdTime(lastTrigTime);
				dateList.remove(resultDate);
				if (endDate != null && resultDate.after(endDate)) {
					resultDate = null;
					return null;
				}
				if (new Date().after(lastTrigTime)) {
					dateList.clear();
					resultDate = doGetNextTriggerTime(monthPojo);
				}
			} else {
				resultDate = doGetNextTriggerTime(monthPojo);
			}
		}
		return resultDate;
	}

	/**
	 * 获取给定月份中按间隔天数排列的日期
	 * 
	 * @param specCal
	 * @param interval
	 * @return
	 */
	private List<Date> getOneMonthTriggerDate(Calendar specCal, int interval) {
		boolean isFirst = true;
		List<Date> trigDateList = new ArrayList<>();
		Date firstDate = getFirstDateOfSpecMonth(specCal);
		Date lastDate = getLastDateOfSpecMonth(specCal);

		specCal.setTime(firstDate);
		while (specCal.getTime().before(lastDate)) {
			if (isFirst) {
				isFirst = false;
			} else {
				specCal.add(Calendar.DAY_OF_MONTH, interval);
				if (specCal.getTime().after(lastDate)) {
					break;
				}
			}
			trigDateList.add(specCal.getTime());
		}
		return trigDateList;
	}

	/**
	 * Works on a copy, so specCal is not changed and the time of day is kept.
	 */
	private Date getFirstDateOfSpecMonth(Calendar specCal) {
		Calendar c = Calendar.getInstance();
		c.setTime(specCal.getTime());
		int firstDay = c.getActualMinimum(Calendar.DAY_OF_MONTH);
		c.set(Calendar.DAY_OF_MONTH, firstDay);
		return c.getTime();
	}

	/**
	 * Works on a copy, so specCal is not changed and the time of day is kept.
	 */
	private Date getLastDateOfSpecMonth(Calendar specCal) {
		Calendar c = Calendar.getInstance();
		c.setTime(specCal.getTime());
		int lastDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		c.set(Calendar.DAY_OF_MONTH, lastDay);
		return c.getTime();
	}

	/**
	 * The window ends on the day before the 1st of the month N months later, at startDate's time
	 * of day. Example: start 2024-03-15 with N = 2 goes to May 15, then May 1, then ends April 30.
	 * This overwrites the shared calendar.
	 */
	private void getDateByCycleFreq(String freqValue, Date startDate, TriggerTimeBuildUtil.DateWrapper dateWrapper) {
		dateWrapper.setCycleStartDate(startDate);
		int nMonthValue = Integer.parseInt(freqValue);
		calendar.setTime(startDate);
		this.calendar.add(Calendar.MONTH, nMonthValue);
		int maxMonthDay = this.calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
		this.calendar.set(Calendar.DAY_OF_MONTH, maxMonthDay);
		this.calendar.add(Calendar.DAY_OF_YEAR, -1);
		dateWrapper.setCycleEndDate(this.calendar.getTime());
	}

	/**
	 * The window ends the day before the begin date's day of month, clamped to month length.
	 * Example: begin day 31 with window start 2024-01-31 and N = 1 gives Feb 29. The day-29 month
	 * end takes it to Feb 28, and since 31 exceeds 29 the day is set to 29. The next window then
	 * starts March 1.
	 */
	private void getOperDateByCycleFreq(String freqValue, Date startDate, TriggerTimeBuildUtil.DateWrapper dateWrapper,
			Date startDateTimeInSys) {
		Calendar tmp = Calendar.getInstance();
		tmp.setTime(startDateTimeInSys);
		int dayStartDateTime = tmp.get(Calendar.DAY_OF_MONTH);
		calendar.setTime(startDate);
		dateWrapper.setCycleStartDate(startDate);
		int nMonthValue = Integer.parseInt(freqValue);
		this.calendar.add(Calendar.MONTH, nMonthValue);
		int dayTemp = this.calendar.get(Calendar.DAY_OF_MONTH);
		int maxDayTemp = this.calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		if (dayTemp == maxDayTemp) {
			this.calendar.add(Calendar.DAY_OF_YEAR, -1);
		}
		if (dayStartDateTime == dayTemp) {
			this.calendar.add(Calendar.DAY_OF_YEAR, -1);
		} else {
			if (dayStartDateTime - 1 != dayTemp) {
				if (maxDayTemp < dayStartDateTime) {
					this.calendar.set(Calendar.DAY_OF_MONTH, maxDayTemp);
				} else {
					this.calendar.set(Calendar.DAY_OF_MONTH, (dayStartDateTime - 1));
				}
			}
		}
		dateWrapper.setCycleEndDate(this.calendar.getTime());
	}

	@Override
	public Date next(Date refDate) {
		if (triggerDesc.isTriggerNextRefBizEnd()) {
			Calendar refCalendar = Calendar.getInstance();
			refCalendar.setTime(refDate);
			this.calendar.setTime(refCalendar.getTime());
		}
		return next();
	}

	private Date getNextByType1() {

		Date d = null;

		if (linkedList.isEmpty()) {
			for (int i = 0; i < repeatOn.length; i++) {
				linkedList.addFirst(repeatOn[i] - 100);
			}
		}
		Calendar temp = Calendar.getInstance();
		temp.setTime(calendar.getTime());
		int t = temp.get(Calendar.DATE);
		Integer i = null;
		do {
			i = linkedList.removeLast();
		} while (i < t && !linkedList.isEmpty());

		temp = Calendar.getInstance();
		temp.setTime(calendar.getTime());
		temp.add(Calendar.MONTH, 1);
		temp.set(Calendar.DATE, 1);
		temp.add(Calendar.DATE, -1);
		int last = temp.get(Calendar.DATE);
		if (i <= last) {
			calendar.set(Calendar.DATE, i);
			d = calendar.getTime();
		}
		if (d == null || linkedList.isEmpty()) {
			if (repeatEvery != 1) {
				calendar.add(Calendar.MONTH, repeatEvery);
				calendar.set(Calendar.DATE, 1);
			} else {
				calendar.add(Calendar.MONTH, 1);
				calendar.set(Calendar.DATE, 1);
			}
			if (d == null) {
				d = getNextByType1();
			}
		}

		switch (triggerDesc.getEndType()) {
		case COUNT:
			if (count > endCount)
				return null;
			count++;
			break;
		case DATE:
			if (d.after(endDate))
				return null;
			break;
		}

		return d;
	}

	private Date getNextByType0() {

		Date d = null;
		if (repeatEvery != 1) {
			calendar.add(Calendar.MONTH, repeatEvery);
			calendar.set(Calendar.DATE, 1);
		} else {
			calendar.add(Calendar.MONTH, 1);
			calendar.set(Calendar.DATE, 1);
		}
		if (repeatOn[0] == -101) {
			d = calendar.getTime();
		} else if (repeatOn[0] == -102) {
			calendar.add(Calendar.MONTH, 1);
			calendar.set(Calendar.DATE, 1);
			calendar.add(Calendar.DATE, -1);
			d = calendar.getTime();
		} else if (repeatOn[0] == -103) {
			while (true) {
				if (calendar.get(Calendar.DAY_OF_WEEK) == 1 || calendar.get(Calendar.DAY_OF_WEEK) == 7) {
					calendar.add(Calendar.DATE, 1);
				} else {
					d = calendar.getTime();
					break;
				}
			}
		} else if (repeatOn[0] == -104) {
			calendar.add(Calendar.MONTH, 1);
			calendar.set(Calendar.DATE, 1);
			calendar.add(Calendar.DATE, -1);
			while (true) {
				if (calendar.get(Calendar.DAY_OF_WEEK) == 1 || calendar.get(Calendar.DAY_OF_WEEK) == 7) {
					calendar.add(Calendar.DATE, -1);
				} else {
					d = calendar.getTime();
					break;
				}
			}
		}

		switch (triggerDesc.getEndType()) {
		case COUNT:
			if (count == endCount)
				return null;
			count++;
			break;
		case DATE:
			if (d == null)
				return null;
			else if (d.after(endDate))
				return null;
			break;
		}

		return d;
	}

	private Date getNextByType2() {

		Date d = null;
		while (true) {

			if (d != null)
				break;

			if (linkedList.isEmpty()) {
				return null;
			}

			int td = (linkedList.removeLast()).intValue();
			int cd = calendar.get(Calendar.MONTH) + 1;

			if (td < cd) {
				continue;
			} else {
				calendar.set(Calendar.MONTH, td - 1);
				calendar.set(Calendar.HOUR_OF_DAY, hour);
				calendar.set(Calendar.MINUTE, minute);
				calendar.set(Calendar.SECOND, second);
				d = calendar.getTime();
				break;
			}

		}

		switch (triggerDesc.getEndType()) {
		case COUNT:
			if (count == endCount)
				return null;
			count++;
			break;
		case DATE:
			if (d.after(endDate))
				return null;
			break;
		}

		return d;
	}

	/**
	 * Returns the stored list itself, not a copy.
	 */
	public List<Date> getHoliday() {
		return holiday;
	}

	@Override
	public void setHoliday(List<Date> holiday) {
		this.holiday = holiday;
	}

	@Override
	public boolean isTriggerNextRefBizEnd() {
		return triggerDesc.isTriggerNextRefBizEnd();
	}

}

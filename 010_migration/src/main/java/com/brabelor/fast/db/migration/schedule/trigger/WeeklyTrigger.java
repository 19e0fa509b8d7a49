/*
 * Computes successive fire times for a weekly schedule described by a TriggerDesc whose trigger
 * object is a TaskWeekPojo. createTrigger must run first: it captures the start time of day, fills
 * the weekday queue and parses the end limit, which is either a run count or a date. next() takes
 * dates from a batch that doGetNextTriggerTime fills one cycle of N weeks at a time through
 * TriggerTimeBuildUtil, optionally shifting holidays to nearby workdays. The cycle bounds live in
 * dateWrapper and advance on each refill. The calendar field is a shared cursor that several
 * methods move, so on one instance the order of calls matters.
 */
package com.brabelor.fast.db.migration.schedule.trigger;

import com.brabelor.fast.db.migration.support.schedule.trigger.pojo.TaskGroupPojo;
import com.brabelor.framework.api.task.pojo.auto.TaskWeekPojo;
import com.brabelor.fast.db.migration.support.schedule.trigger.service.Trigger;
import com.brabelor.fast.db.migration.support.schedule.trigger.util.TriggerTimeBuildUtil;
import com.brabelor.framework.api.task.pojo.trigger.EndType;
import com.brabelor.framework.api.task.pojo.trigger.TriggerDesc;
import com.brabelor.framework.api.task.pojo.trigger.TriggerType;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.util.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 周触发器
 */
public class WeeklyTrigger implements Trigger
{
	/**
	 * Every later call reads its type, end type, start time, last-triggered time and config string
	 * from here, and doGetNextTriggerTime writes the last-triggered time back into it.
	 */
	private TriggerDesc triggerDesc = null;

	/**
	 * Shared cursor moved by weeklyTrigger, next(Date), getDateByCycleFreq, nextExecuteDate and
	 * the week helpers; each of them leaves it where the next caller starts.
	 */
	private final Calendar calendar = Calendar.getInstance();

	/**
	 * Raw end value: an integer string when the end type is COUNT, a "yyyy-MM-dd HH:mm:ss" string
	 * when it is DATE.
	 */
	private String endOn = null;

	private int repeatEvery = 1;
	
	/**
	 * Carries the current cycle's start and end between refills; a null cycle end marks the first
	 * refill.
	 */
	private TriggerTimeBuildUtil.DateWrapper dateWrapper;
	
	/** 是否按连续天数触发 */
	boolean isTriggedBySuccessionDays = false;

	/** 是否按星期来触发 */
	boolean isTriggedByWeekDay = false;

	/** 周触发器持久化对象 */
	TaskWeekPojo taskWeekPojo = null;

	private List<Date> holiday = new ArrayList<Date>(); // 节假日

	/**
	 * Time of day taken from startOn and reapplied whenever the calendar is moved to another day.
	 */
	private int hour = 0;

	private int minute = 0;

	private int second = 0;

	/**
	 * Number of dates next() has returned so far; it is compared with endCount only when the end
	 * type is COUNT.
	 */
	private int count = 0;

	private int endCount = 0;

	private Date endDate = null;

	/**
	 * Kept as a field so a recursive refill can replace the value that the outer call returns.
	 */
	private Date resultDate = new Date();

	/**
	 * Pending weekdays, numbered 1 for Monday up to 7 for Sunday; they are pushed with addFirst
	 * and taken with removeLast, so they come out in repeatOn order.
	 */
	private LinkedList<Integer> linkedList = new LinkedList<Integer>();

	/**
	 * Current batch of fire dates for one cycle; when it is empty, the next call builds a new
	 * cycle.
	 */
	private List<Date> dateList = new ArrayList<Date>();

	/**
	 * The trigger object of triggerDesc must be a TaskWeekPojo, or the cast fails.
	 */
	public Trigger createTrigger(TriggerDesc triggerDesc, Date sysdate)
	{
		this.triggerDesc = triggerDesc;
		
		// Get TaskWeekPojo
		taskWeekPojo = (TaskWeekPojo) triggerDesc.getTriggerPojo();
		repeatEvery = triggerDesc.getRepeatEvery();
		endOn = triggerDesc.getEndOn();
		
		dateWrapper = new TriggerTimeBuildUtil.DateWrapper();
		
		 // Boolean.valueOf yields true only for the text "true" in any case, so null or any other
		 // text leaves a mode off.
		 isTriggedBySuccessionDays = Boolean.valueOf(taskWeekPojo.getIsSuccession());
         isTriggedByWeekDay = Boolean.valueOf(taskWeekPojo.getExecuteByWeekDay());
         
		weeklyTrigger(triggerDesc.getStartOn(), sysdate);
		return this;
	}

	/**
	 * Puts the calendar on the first candidate run at or after curDate, keeping startOn's time of
	 * day. Example: with startOn at 16:02:30 on an earlier day and curDate today at 17:00, the
	 * calendar first moves to today at 16:02:30, which is still earlier, so it moves on to
	 * tomorrow.
	 */
	private void weeklyTrigger(Date startOn, Date curDate) {
        calendar.setTime(startOn);
		this.hour = calendar.get(Calendar.HOUR_OF_DAY);
		this.minute = calendar.get(Calendar.MINUTE);
		this.second = calendar.get(Calendar.SECOND);

		// setTime copies curDate's time as well, so the configured hour, minute and second must be
		// set again.
		if (calendar.getTime().compareTo(curDate) < 0) { // 要以当前年月日为这次触发的基础
			calendar.setTime(curDate);

			// 注意此时要设置calendar的实时、分时、秒属性
			this.calendar.set(Calendar.HOUR_OF_DAY, this.hour);
			this.calendar.set(Calendar.MINUTE, this.minute);
			this.calendar.set(Calendar.SECOND, this.second);
		}

		// Catches the case where today's configured time has already gone by.
		if (calendar.getTime().compareTo(curDate) < 0) {
			calendar.add(Calendar.DAY_OF_MONTH, 1);//当前时分秒大于配置时间，就延后一天执行
		}

		// WEEKDAY means Monday to Friday, 1 to 5 in this numbering; every other type uses the days
		// listed in repeatOn.
		if (triggerDesc.getType() != TriggerType.WEEKDAY) {
			int[] days = triggerDesc.getRepeatOn();
			for (int i = 0; i < days.length; i++) {
				this.linkedList.addFirst(days[i]);
			}
		} else {
			this.linkedList.addFirst(1);
			this.linkedList.addFirst(2);
			this.linkedList.addFirst(3);
			this.linkedList.addFirst(4);
			this.linkedList.addFirst(5);
		}

		EndType endType = triggerDesc.getEndType();
		// Unparsable end values fail here with a RuntimeException; any other end type leaves
		// endCount at 0 and endDate null.
		switch (endType) {
		case COUNT:
			try {
				this.endCount = Integer.parseInt(this.endOn);
			} catch (NumberFormatException nfe) {
				throw new RuntimeException("创建周触发器失败：无法格式化结束次数!");
			}
			break;
		case DATE:
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				this.endDate = sf.parse(this.endOn);
			} catch (ParseException pe) {
				throw new RuntimeException("创建周触发器失败：无法格式化结束时间!");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public Date next() {

		// The config string is parsed again on every call, with a "[Week]" prefix added when it is
		// missing; the cycle flag, perWeek and the pojo passed on below come from this local copy,
		// not from the field.
		String triggerConfig = this.triggerDesc.getTriggerDesc();
		TaskGroupPojo groupPojo = new TaskGroupPojo();

		if (triggerConfig.indexOf("[Week]") < 0) {
			triggerConfig = new StringBuilder("[Week]").append(triggerConfig)
					.toString();
		}
		groupPojo.set(triggerConfig);

		TaskWeekPojo taskWeekPojo = groupPojo.getWeekPojo();
		boolean isTrigedByCycle = Boolean.valueOf(taskWeekPojo
				.getIsExecuteByCycle());

		Date d = null;

		// When none of the three modes is on, d stays null and null is returned.
		if (isTrigedByCycle || isTriggedBySuccessionDays
				|| isTriggedByWeekDay) {
			
			dateWrapper.setFreqValue(Integer.parseInt(taskWeekPojo.getPerWeek()));
			dateWrapper.setCycleFreqType(TriggerTimeBuildUtil.CycleFreqConstant.EACH_N_WEEK);
			
			d = this.doGetNextTriggerTime(taskWeekPojo);

			Date lastTrigedDate = this.triggerDesc.getLastTriggerdTime();
			Date currentDate = new Date();

			// Skips candidates while the current time is past either the batch's last date, stored
			// as the last-triggered time, or the candidate itself; each refill updates that time,
			// so it is read again on every pass.
			while (d != null && (currentDate.after(lastTrigedDate) || currentDate.after(d))) {

				d = this.doGetNextTriggerTime(taskWeekPojo);
				lastTrigedDate = this.triggerDesc.getLastTriggerdTime();
			}

			Date ruleStartDate = this.triggerDesc.getStartOn();

			// Also drops candidates that fall before the rule's start time.
			while (d != null && ruleStartDate.after(d)) {
				d = this.doGetNextTriggerTime(taskWeekPojo);
			}
		}

		// With endCount 20, calls 1 to 20 return dates and raise count to 20, and the 21st call
		// returns null; a null d never raises count.
		if (d != null && this.triggerDesc.getEndType() == EndType.COUNT) {
			if (this.count >= this.endCount) {
				return null;
			}
			this.count++;
		}

		return d;
	}

	@Override
	public Date next(Date refDate) {
		
		// Only when the trigger follows business end is the shared calendar moved to refDate;
		// otherwise refDate has no effect.
		if(this.triggerDesc.isTriggerNextRefBizEnd())
		{
			Calendar refCalendar = Calendar.getInstance();
			refCalendar.setTime(refDate);
			this.calendar.setTime(refCalendar.getTime());
		}

		return this.next();
	}

	/**
	 * Returns the earliest unused date of the current batch and refills for the next cycle when
	 * needed; it returns null on a parse failure, on a missing from or to in succession mode, or
	 * once a date passes endDate.
	 */
	private Date doGetNextTriggerTime(TaskWeekPojo weekPojo) {

		if (weekPojo != null) {

			if(dateList.isEmpty())
			{
				dateWrapper.setDateType(TriggerTimeBuildUtil.DateTypeConstant.getInstanceByValue(weekPojo.getDateType()));
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				
				try {
					
					//赋值上次触发时间为起始时间
					Date lastTriggerdTime = this.triggerDesc.getLastTriggerdTime();
					// On the first run, the last-triggered time and the first cycle boundary both
					// start from the pojo's begin date and time, joined with a space to fit the
					// format.
					if(lastTriggerdTime == null)
					{
						lastTriggerdTime = format.parse(weekPojo.getBeginDate() + " " + weekPojo.getBeginTime());
						this.triggerDesc.setLastTriggerdTime(lastTriggerdTime);
					}
					
					//计算周期频率所在周期的开始日期、结束日期
					//首次计算时以起始时间作为周期开始日期，否则从上个周期结束日期的次日开始
					Date lastCycleEndDate = dateWrapper.getCycleEndDate();
					if(lastCycleEndDate == null)
					{
						lastCycleEndDate = format.parse(weekPojo.getBeginDate() + " " + weekPojo.getBeginTime());
						dateWrapper.setCycleEndDate(lastCycleEndDate);
					}
					else
					{
						// Later refills start the cycle on the day after the previous cycle ended,
						// keeping that end date's time of day.
						Calendar c = Calendar.getInstance();
						c.setTime(dateWrapper.getCycleEndDate());
						c.add(Calendar.DAY_OF_YEAR, 1);
						lastCycleEndDate = c.getTime();
					}
					
					getDateByCycleFreq(weekPojo.getPerWeek(), lastCycleEndDate, dateWrapper);

					//根据触发类型来计算日期
					if(isTriggedBySuccessionDays)
					{
						if(StringUtil.IsNullOrEmpty(weekPojo.getFrom()) || StringUtil.IsNullOrEmpty(weekPojo.getTo()))
						{
							return null;	
						}
						
						String from = weekPojo.getFrom();
						String to = weekPojo.getTo();
						
						// Succession mode passes its range to the builder as a single "from:to"
						// value.
						dateList = TriggerTimeBuildUtil.getSpecDateOnCurrentDate(dateWrapper, "succession_Days", from + ":" + to, this.getHoliday());
						
					}
					else if(isTriggedByWeekDay)
					{
						dateList = TriggerTimeBuildUtil.getSpecDateOnCurrentDate(dateWrapper, "spec_WeekDay", weekPojo.getSelectedWeekDay(),this.getHoliday());
						
					}
					else
					{
						dateList = TriggerTimeBuildUtil.getSpecDateOnCurrentDate(dateWrapper, weekPojo.getCycleTrigType(), weekPojo.getCycleTrigValue(),this.getHoliday());
					}
					
					//调整节假日方式
					if (!StringUtil.IsNullOrEmpty(weekPojo.getHolidayPolicy())) {
						dateList = fileterByHolidayPolicy(dateList, HolidayPolicy.getInstanceByValue(weekPojo.getHolidayPolicy()));
					}
					
					System.out.println(Arrays.toString(dateList.toArray(new Date[0])));
					
				} catch (ParseException e) {
					e.printStackTrace();
					return null;
				}
				
			}
			
			if(!dateList.isEmpty())
			{
				// After sorting, the nearest date comes first; the batch's last date becomes the
				// last-triggered time, which next() uses to judge whether the batch is stale.
				Collections.sort(dateList);
				//获取第一个日期即最近的一个
				resultDate = dateList.get(0);
				Date lastTrigTime = dateList.get(dateList.size() - 1);
				this.triggerDesc.setLastTriggerdTime(lastTrigTime);
				  
				dateList.remove(resultDate);
				
				if(endDate != null && resultDate.after(endDate))
				{
					resultDate = null;
					return null;
				}
				
				// If even the batch's last date is past, the rest is discarded and a new cycle is
				// built; the recursive call overwrites resultDate, so its return value is not
				// needed.
				if (new Date().after(lastTrigTime)) {
					
					dateList.clear();
					doGetNextTriggerTime(weekPojo);
				}
				
			}
			else
			{
				// An empty batch, for example one where filtering left no dates, moves straight on
				// to the following cycle, because the cycle end is already set.
				doGetNextTriggerTime(weekPojo);
			}
		}		
		
		return resultDate;
	}

	/**
	 * 获取触发日期所在周期频率的开始日期和结束日期
	 * 
	 * @param perNWeek 每N周
	 * @param startDate 周期开始日期
	 * @param dateWrapper 保存周期开始日期和结束日期
	 */
	private void getDateByCycleFreq(String perNWeek, Date startDate,
			TriggerTimeBuildUtil.DateWrapper dateWrapper) {
		
		// With perNWeek 2 and a Wednesday start, in a week that begins on Sunday, the calendar
		// goes to the Sunday before, adds two weeks, then steps back one day, so the cycle ends on
		// the Saturday ten days after the start, at the start's time of day.
		dateWrapper.setCycleStartDate(startDate);

		// perNWeek must be an integer string, or parseInt throws NumberFormatException.
		int nWeekValue = Integer.parseInt(perNWeek);
		
		//获取当前星期中的第一天
		this.calendar.setTime(startDate);
		int firstDayOfWeek = this.calendar.getActualMinimum(Calendar.DAY_OF_WEEK);
		this.calendar.set(Calendar.DAY_OF_WEEK, firstDayOfWeek);
		
		//获取与开始日期相隔nWeekValue周之后的那个星期,这里使用WEEK_OF_YEAR,YEAR属性也一起增加
		this.calendar.add(Calendar.WEEK_OF_YEAR,nWeekValue);
		//在上面结果的基础之上减去一天，得到本周期的最后一个星期
		this.calendar.add(Calendar.DAY_OF_YEAR, -1);
		//获取本周期的最后一个星期中的最后一天
		int maxWeekDay = this.calendar.getActualMaximum(Calendar.DAY_OF_WEEK);
		this.calendar.set(Calendar.DAY_OF_WEEK, maxWeekDay);
		dateWrapper.setCycleEndDate(this.calendar.getTime());
	}

	/**
	 * Walks the weekday queue from the calendar's position and returns the next matching day at
	 * the stored time. When the queue is empty, it is refilled and the calendar jumps: for
	 * repeatEvery 1, to day 1 of the following week; otherwise ahead repeatEvery weeks and back to
	 * day 1 of that week.
	 */
	public Date nextExecuteDate() {
		Date d = null;
		if (this.linkedList.isEmpty()) {
			if (this.triggerDesc.getType() != TriggerType.WEEKDAY) {
				int[] days = this.triggerDesc.getRepeatOn();
				for (int i = 0; i < days.length; i++) {
					this.linkedList.addFirst(days[i]);
				}
			} else {
				this.linkedList.addFirst(1);
				this.linkedList.addFirst(2);
				this.linkedList.addFirst(3);
				this.linkedList.addFirst(4);
				this.linkedList.addFirst(5);
			}

			if (this.repeatEvery == 1) {
				Date sd = this.getNextMonday();
				this.calendar.setTime(sd);
				this.calendar.set(Calendar.HOUR_OF_DAY, this.hour);
				this.calendar.set(Calendar.MINUTE, this.minute);
				this.calendar.set(Calendar.SECOND, this.second);

			} else {
				this.calendar.add(Calendar.WEEK_OF_YEAR, this.repeatEvery);
				Date sd = this.getMondayOFWeek();
				this.calendar.setTime(sd);
				this.calendar.set(Calendar.HOUR_OF_DAY, this.hour);
				this.calendar.set(Calendar.MINUTE, this.minute);
				this.calendar.set(Calendar.SECOND, this.second);
			}
		}

		while (d == null) {

			if (this.linkedList.isEmpty()) {
				d = this.nextExecuteDate();
			} else {
				int iFirst = this.linkedList.getFirst();

				// Sunday (7) maps to Calendar day 1, the first in Calendar order, so when it heads
				// the list it is moved to the tail, where removeLast takes it before the other
				// days.
				if (iFirst == 7) {
					this.linkedList.removeFirst();
					this.linkedList.addLast(iFirst);
				}
				// Converts to Calendar numbering: 1 (Monday) becomes 2, and 7 (Sunday) becomes 8,
				// which wraps to 1.
				int td = this.linkedList.removeLast() + 1;
				td = td > 7 ? td - 7 : td;
				int cd = this.calendar.get(Calendar.DAY_OF_WEEK); 
				// Days earlier in the week than the cursor are dropped; once the queue runs out,
				// the recursive call refills it and jumps ahead.
				if (td < cd) {
					// 该星期已过，取下一个
				} else {
					this.calendar.set(Calendar.DAY_OF_WEEK, td);
					this.calendar.set(Calendar.HOUR_OF_DAY, this.hour);
					this.calendar.set(Calendar.MINUTE, this.minute);
					this.calendar.set(Calendar.SECOND, this.second);
					d = this.calendar.getTime();
					break;
				}
			}

		}

		return d;
	}

	/**
	 * Day offset back to Calendar day 1 (Sunday) of the cursor's week: a Wednesday (4) gives -3
	 * and a Sunday gives 0.
	 */
	private int getMondayPlus() {
		int dayOfWeek = this.calendar.get(Calendar.DAY_OF_WEEK);
		if (dayOfWeek == 1) {
			return 0;
		} else {
			return 1 - dayOfWeek;
		}

	}

	public Date getMondayOFWeek() {
		int mondayPlus = this.getMondayPlus();
		this.calendar.add(Calendar.DAY_OF_MONTH, mondayPlus);
		return this.calendar.getTime();
	}

	public Date getNextMonday() {
		int mondayPlus = this.getMondayPlus();
		// The extra 7 days land on day 1 of the following week; this moves the shared calendar.
		this.calendar.add(Calendar.DAY_OF_MONTH, mondayPlus + 7);
		return this.calendar.getTime();
	}

	/**
	 * Builds a sample Monday-to-Friday trigger that ends after 20 runs.
	 */
	public static void main(String[] args) {
		TriggerDesc desc = new TriggerDesc();
		desc.setType(TriggerType.WEEKDAY);
		desc.setEndType(EndType.COUNT);
		desc.setEndOn("20");
		desc.setId("abc");
		desc.setRepeatEvery(1);

		Date dd = DateUtil.stringtoDate("2012-06-04 16:02:30",
				"yyyy-MM-dd HH:mm:ss");
		desc.setStartOn(dd);

		WeeklyTrigger wt = (WeeklyTrigger) new WeeklyTrigger().createTrigger(
				desc, new Date());
	}

	public List<Date> getHoliday() {
		return holiday;
	}

	/**
	 * Keeps the caller's list itself; holidays changed later affect only batches built after the
	 * change.
	 */
	public void setHoliday(List<Date> holiday) {
		this.holiday = holiday;
	}

	@Override
	public boolean isTriggerNextRefBizEnd() {
		return this.triggerDesc.isTriggerNextRefBizEnd();
	}
	
	/**
	 * Matches on year, month and day of month only, so a date at any time on a holiday counts; the
	 * holiday list is scanned in order.
	 */
	private boolean isHoliday(Date date) {

		List<Date> holidayList = getHoliday();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);

		Calendar holidayCalendar = Calendar.getInstance();

		for (Iterator iterator = holidayList.iterator(); iterator.hasNext();) {
			Date holiday = (Date) iterator.next();
			holidayCalendar.setTime(holiday);
			if (holidayCalendar.get(Calendar.YEAR) == calendar
					.get(Calendar.YEAR)
					&& holidayCalendar.get(Calendar.MONTH) == calendar
							.get(Calendar.MONTH)
					&& holidayCalendar.get(Calendar.DAY_OF_MONTH) == calendar
							.get(Calendar.DAY_OF_MONTH)) {
				return true;
			}
		}

		return false;
	}
	
	/**
	 * Example with HOLIDAY_DELAYED and dates Monday, Wednesday and Friday, where Wednesday is a
	 * holiday: the reversed order is Friday, Wednesday, Monday. Friday is kept; Wednesday is two
	 * days from Friday, so it shifts to Thursday; Monday is kept. The result, sorted again, is
	 * Monday, Thursday, Friday.
	 */
	private List<Date> fileterByHolidayPolicy(
			List<Date> tobeTrigingDateList, HolidayPolicy holidayPolicy) {
		
		List<Date> filterdDateList = new ArrayList<Date>();
		if (tobeTrigingDateList!= null) {
			Collections.sort(tobeTrigingDateList);
			// Descending order lets each holiday be compared with the later date that is already
			// kept.
			if (holidayPolicy == HolidayPolicy.HOLIDAY_DELAYED) {
				Collections.reverse(tobeTrigingDateList);
			}
		}
		
		if(tobeTrigingDateList != null && !tobeTrigingDateList.isEmpty())
		{
			
			for(Date date:tobeTrigingDateList)
			{
				if (!isHoliday(date)) {
					filterdDateList.add(date);
				} else {
					if (filterdDateList.isEmpty()) {
						Date latestWorkDay = getLatestWorkday(date, holidayPolicy);
						filterdDateList.add(latestWorkDay);
					} else {
						Date lastDate = filterdDateList.get(filterdDateList
								.size() - 1);

						// A holiday within one day of the last kept date is dropped instead of
						// shifted.
						if (isTwoDaysNotAdjacent(lastDate, date)) {

							Date latestWorkDay = getLatestWorkday(date,
									holidayPolicy);
							// An exact millisecond match with the last kept date would be a
							// duplicate.
							if (latestWorkDay.getTime() == lastDate.getTime()) {
								// 与上一个日期重复，不再添加
							} else {
								filterdDateList.add(latestWorkDay);
							}
						}
					}
				}
			}
			
		}
		
		// Delayed lists were built latest first, so they are put back in ascending order.
		if (holidayPolicy == HolidayPolicy.HOLIDAY_DELAYED) {
			Collections.sort(filterdDateList);						
		}
		
		return filterdDateList;
	}
	
	private Date getLatestWorkday(Date referDate, HolidayPolicy policy) {

		Calendar c = Calendar.getInstance();
		c.setTime(referDate);

		// Steps one day forward for HOLIDAY_DELAYED or one day back for HOLIDAY_ADVANCED, and
		// keeps stepping until a day is not a holiday; the time of day is unchanged.
		int baseNum = 1;
		switch (policy) {
		case HOLIDAY_DELAYED:
			baseNum = 1;
			break;
		case HOLIDAY_ADVANCED:
			baseNum = -1;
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
	
	private boolean isTwoDaysNotAdjacent(Date date1, Date date2) {
		// Uses the magnitude of DateUtil.dayDiff, so argument order does not matter; only a gap of
		// more than one day counts as not adjacent.
		int count = Math.abs((int) DateUtil.dayDiff(date1, date2));
		if (count > 1) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * 解决节假日方式
	 */
	private enum HolidayPolicy {
		/**
		 * 1. 顺延</br>如果执行日是节假日，则顺延至下一工作日</br>例:20120101是节假日,20120102不是节假日。那么当20120101为执行日时，则执行调度在20120102运行
		 */
		HOLIDAY_DELAYED("holiday_Delayed"),/**
		 * 2.提前</br>如果执行日是节假日，则提前至上一工作日</br>例:20120101是节假日,20111231不是节假日。那么当20120101为执行日时，则执行调度在20111231运行
		 */
		HOLIDAY_ADVANCED("holiday_Advanced");

		/**
		 * Text form matched against the week pojo's holiday policy string.
		 */
		private String value;

		public String getValue() {
			return this.value;
		}

		private HolidayPolicy(String value) {
			this.value = value;
		}

		/**
		 * Exact, case-sensitive match on the text; unknown text returns null.
		 */
		public static HolidayPolicy getInstanceByValue(String dayType) {
			HolidayPolicy[] values = HolidayPolicy.values();
			for (HolidayPolicy obj : values) {
				if (obj.getValue().equals(dayType)) {
					return obj;
				}

			}
			return null;
		}

	}

}

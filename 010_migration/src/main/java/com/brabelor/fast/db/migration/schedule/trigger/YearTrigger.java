/*
 * Computes the fire times of a yearly scheduled job, one cycle of dates at a time. createTrigger
 * must run first to bind the descriptor. next() then reparses the descriptor text into a year
 * rule, sets the disable cutoff and the year interval, and pulls dates from doGetNextTriggerTime.
 * That method builds a natural-year or operating-year window, asks TriggerTimeBuildUtil for the
 * candidate dates inside it, optionally shifts holiday dates by policy, and hands them out
 * earliest first. State carries across calls through dateList, the wrapper's cycle end, the shared
 * calendar and the descriptor's last-triggered time.
 */
package com.brabelor.fast.db.migration.schedule.trigger;

import com.brabelor.fast.db.migration.support.schedule.trigger.pojo.TaskGroupPojo;
import com.brabelor.framework.api.task.pojo.auto.TaskYearPojo;
import com.brabelor.fast.db.migration.support.schedule.trigger.service.Trigger;
import com.brabelor.fast.db.migration.support.schedule.trigger.util.TriggerTimeBuildUtil;
import com.brabelor.fast.db.migration.support.schedule.trigger.util.TriggerTimeBuildUtil.CycleFreqConstant;
import com.brabelor.fast.db.migration.support.schedule.trigger.util.TriggerTimeBuildUtil.DateTypeConstant;
import com.brabelor.fast.db.migration.support.schedule.trigger.util.TriggerTimeBuildUtil.DateWrapper;
import com.brabelor.framework.api.task.pojo.trigger.TriggerDesc;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.util.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 按年触发
 * 支持按公历自然年或运营年周期，每隔N年触发；
 * 支持按顺延天数（从第N天到第M天）触发；
 * 支持法定节假日移动规则：节假日提前或节假日延后设定。
 */
public class YearTrigger implements Trigger {

	private TriggerDesc triggerDesc;

	private Date currentDate;

	// 假日
	private List<Date> holiday;

	// 日历 (类属性)
	private final Calendar calendar = Calendar.getInstance();

	// 日期包装入调度任务
	private DateWrapper dateWrapper;

	// 启动截止日期
	private Date endDate = null;

	// 待触发日期列表
	private List<Date> dateList = new ArrayList<Date>();

	// 作业日期
	private Date resultDate = null;

	// 基于顺延天数
	boolean isTriggedBySuccessionDays = false;

	// 年触发器对象
	TaskYearPojo taskYearPojo = null;

	/**
	 * 创建年触发器
	 * 
	 * @param triggerDesc
	 * @param currentDate
	 * @return
	 */
	public Trigger createTrigger(TriggerDesc triggerDesc, Date currentDate) {
		this.triggerDesc = triggerDesc;
		// The descriptor's pojo must be a TaskYearPojo, otherwise the cast throws
		// ClassCastException.
		this.taskYearPojo = (TaskYearPojo) this.triggerDesc.getTriggerPojo();
		this.currentDate = currentDate;
		this.dateWrapper = new DateWrapper();

		// Boolean.valueOf gives true only for the text "true" in any case; any other value, null
		// included, selects the non-succession path.
		this.isTriggedBySuccessionDays = Boolean.valueOf(this.taskYearPojo.getIsSuccession());
		// The natural-year frequency constant is set whatever the rule says; the operating-year
		// choice is made later from getIsOperYear in doGetNextTriggerTime.
		this.dateWrapper.setCycleFreqType(CycleFreqConstant.EACH_N_NATURE_YEAR);
		return this;
	}

	/**
	 * 设置节假日列表
	 * 
	 * @param holiday
	 */
	public void setHoliday(List<Date> holiday) {
		// The list must be set before a holiday policy is applied, because isHoliday iterates it
		// directly.
		this.holiday = holiday;
	}

	/**
	 * 获取节假日列表
	 * 
	 * @return
	 */
	public List<Date> getHoliday() {
		return this.holiday;
	}

	/**
	 * 获取下次启动时间
	 * 
	 * @return
	 */
	@SuppressWarnings("deprecation")
	@Override
	public Date next() {
		String triggerConfig = this.triggerDesc.getTriggerDesc();
		TaskGroupPojo group = new TaskGroupPojo();
		// The rule parser keys on the "[Year]" section marker, so bare year text is prefixed with
		// it before parsing.
		if (triggerConfig.indexOf("[Year]") < 0) {
			triggerConfig = new StringBuilder("[Year]").append(triggerConfig).toString();
		}
		group.set(triggerConfig);
		TaskYearPojo yearPojo = group.getYearPojo();

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		// The disabled date is extended to 23:59:59 so dates on that final day still fire; on a
		// parse error endDate keeps its previous value, which is null on first use.
		try {
			// 结束时间点
			this.endDate = simpleDateFormat.parse(new StringBuilder(String.valueOf(yearPojo.getDisabledDate()))
					.append(" ").append("23:59:59").toString());
		} catch (ParseException e1) {
			e1.printStackTrace();
		}

		// 这里设置为每次时间的间隔
		dateWrapper.setFreqValue(Integer.parseInt(yearPojo.getEachYearValue()));
		// The call also rewrites the descriptor's last-triggered time to the latest date of the
		// current batch.
		Date resultDate = doGetNextTriggerTime(yearPojo);

		// 获取已经触发的时间最后时间
		Date lastTriggerdTime = this.triggerDesc.getLastTriggerdTime();

		// 当前时间
		Date currentDate = new Date();
		// 跳过已过期的触发时间
		while (resultDate != null && (currentDate.after(lastTriggerdTime) || currentDate.after(resultDate))) {
			// The loop ends only when neither the candidate nor the batch's latest date lies
			// before now, so stale dates and whole past cycles are skipped.
			resultDate = doGetNextTriggerTime(yearPojo);
			lastTriggerdTime = this.triggerDesc.getLastTriggerdTime();
		}

		// 启动日期
		Date ruleStartDate = this.triggerDesc.getStartOn();
		// Dates earlier than the rule's start are skipped; getStartOn must not be null here.
		while (resultDate != null && ruleStartDate.after(resultDate)) {
			resultDate = doGetNextTriggerTime(yearPojo);
		}
		return resultDate;
	}

	/**
	 * 获取下个触发时间
	 * 
	 * @param yearPojo
	 * @return
	 */
	@SuppressWarnings("deprecation")
	private Date doGetNextTriggerTime(TaskYearPojo yearPojo) {
		/*
		 * 符合条件
		 */
		if (null != yearPojo) {
			// 日期列表为空时重新计算下一周期的日期
			if (this.dateList.isEmpty()) {
				this.dateWrapper.setDateType(DateTypeConstant.getInstanceByValue(yearPojo.getDateType()));
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				try {
					// 获取最后一次触发时间
					Date lastTriggerdTime = this.triggerDesc.getLastTriggerdTime();
					// On the first run the last-triggered time is seeded from the begin date and
					// begin time.
					if (lastTriggerdTime == null) {
						lastTriggerdTime = simpleDateFormat.parse(new StringBuilder(String.valueOf(yearPojo.getBeginDate()))
								.append(" ").append(yearPojo.getBeginTime()).toString());
						this.triggerDesc.setLastTriggerdTime(lastTriggerdTime);
					}

					Date lastCycleEndDate = this.dateWrapper.getCycleEndDate();
					// The first cycle starts at the begin date and time; each later cycle starts
					// one day after the previous cycle's end stored in the wrapper.
					if (lastCycleEndDate == null) {
						lastCycleEndDate = simpleDateFormat.parse(new StringBuilder(
								String.valueOf(yearPojo.getBeginDate())).append(" ").append(yearPojo.getBeginTime())
										.toString());
						this.dateWrapper.setCycleEndDate(lastCycleEndDate);
					} else {
						Calendar c = Calendar.getInstance();
						c.setTime(this.dateWrapper.getCycleEndDate());
						c.add(Calendar.DAY_OF_YEAR, 1);
						lastCycleEndDate = c.getTime();
					}

					if (yearPojo.getIsOperYear().equalsIgnoreCase("Y")) {
						Date startDatetime = simpleDateFormat.parse(new StringBuilder(
								String.valueOf(yearPojo.getBeginDate())).append(" ").append(yearPojo.getBeginTime())
										.toString());
						getOperDateByCycleFreq(yearPojo.getEachYearValue(), lastCycleEndDate, dateWrapper,
								startDatetime);
					} else {
						getDateByCycleFreq(yearPojo.getEachYearValue(), lastCycleEndDate, this.dateWrapper);
					}

					// 基于顺延日期时
					if (isTriggedBySuccessionDays) {
						// 没有时间距离,则不启动
						if (StringUtil.IsNullOrEmpty(yearPojo.getFrom())
								|| StringUtil.IsNullOrEmpty(yearPojo.getTo())) {
							// A succession rule without both bounds yields no date at all.
							return null;
						}
						String from = yearPojo.getFrom();
						String to = yearPojo.getTo();
						// The bounds are passed as one "from:to" string under the succession_Days
						// type.
						this.dateList = TriggerTimeBuildUtil.getSpecDateOnCurrentDate(this.dateWrapper,
								"succession_Days", new StringBuilder(String.valueOf(from)).append(":").append(to)
										.toString(),
								this.getHoliday());

					}
					// 基于运营年或自然年
					else {
						if (yearPojo.getIsOperYear().equalsIgnoreCase("Y")) {
							this.dateList = TriggerTimeBuildUtil.getSpecDateOnOperYear(this.dateWrapper,
									yearPojo.getCycleTrigType(), String.valueOf(yearPojo.getCycleTrigValue()),
									this.getHoliday());
						} else {
							this.dateList = TriggerTimeBuildUtil.getSpecDateOnCurrentDate(this.dateWrapper,
									yearPojo.getCycleTrigType(), yearPojo.getCycleTrigValue(), getHoliday());
						}
					}

					// 按节假日策略过滤
					if (!StringUtil.IsNullOrEmpty(yearPojo.getHolidayPolicy())) {
						// Runs only when a policy string is present; the filter sorts the list and
						// may drop or move holiday dates.
						dateList = fileterByHolidayPolicy(this.dateList, HolidayPolicy.getInstanceByValue(yearPojo
								.getHolidayPolicy()));
					}

					System.out.println(Arrays.toString(this.dateList.toArray(new Date[] {})));

				} catch (ParseException e) {
					e.printStackTrace();
					return null;
				}
			}
			if (!this.dateList.isEmpty()) {
				/*
				 * 迭代取时间
				 */
				Collections.sort(this.dateList);
				// Sorting puts the earliest date first, and that date is handed out; the last
				// element after sorting is the batch's latest date.
				this.resultDate = this.dateList.get(0);
				Date lastTrigTime = this.dateList.get(dateList.size() - 1);
				this.triggerDesc.setLastTriggerdTime(lastTrigTime);

				// 移除时间
				this.dateList.remove(this.resultDate);

				// 该方法未判定规则启动始时间
				if (this.endDate != null && this.resultDate.after(this.endDate)) {
					// A date past the cutoff ends the schedule; the rest of the batch stays in
					// dateList.
					this.resultDate = null;
					return null;
				}
				/**
				 * 若目标固定日期时间均超期, 再重新计算
				 */
				Date currDate = new Date();
				// If the whole batch is already past, the list is cleared and the next cycle is
				// computed. The recursive call overwrites the resultDate field, which is what this
				// method returns.
				if (currDate.after(lastTrigTime)) {
					this.dateList.clear();
					this.doGetNextTriggerTime(yearPojo);
				}
			} else {
				// An empty batch moves on to the next cycle, because the wrapper's cycle end has
				// already advanced.
				this.doGetNextTriggerTime(yearPojo);
			}
		}
		// This is the field, not a local, so results from recursive calls come through here.
		return resultDate;
	}

	/**
	 * 按运营年计算周期：周期起始日期为传入日期，周期截止日期为N年后的前一天
	 * 
	 * @param EachYearValue
	 *            每隔N年
	 * @param cycleEndDate
	 *            新周期的起始日期
	 * @param dateWrapper
	 * @param startDatetimeInSys
	 */
	private void getOperDateByCycleFreq(String EachYearValue, Date cycleEndDate, DateWrapper dateWrapper,
			Date startDatetimeInSys) {

		// With N=1, a cycle starting on some day in year Y ends on the day before the same
		// calendar day in year Y+1.
		int nYearValue = Integer.parseInt(EachYearValue);

		// 周期起始日期
		calendar.setTime(cycleEndDate);
		dateWrapper.setCycleStartDate(calendar.getTime());

		// 周期截止日期
		calendar.add(Calendar.YEAR, nYearValue);
		calendar.add(Calendar.DATE, -1);
		dateWrapper.setCycleEndDate(calendar.getTime());
	}

	/**
	 * 按自然年周期计算
	 * 
	 * @param EachYearValue
	 * @param beginCycleDate
	 * @param dateWrapper
	 */
	@SuppressWarnings("deprecation")
	private void getDateByCycleFreq(String EachYearValue, Date beginCycleDate, DateWrapper dateWrapper) {
		// The time of day of the start date carries over into the cycle end.
		dateWrapper.setCycleStartDate(beginCycleDate);
		int nYearValue = Integer.parseInt(EachYearValue);

		calendar.setTime(beginCycleDate);
		dateWrapper.setCycleStartDate(calendar.getTime());

		// 每隔多少年,快进多少年
		calendar.add(Calendar.YEAR, nYearValue);
		// 跳到该年的第一天
		int maxYearDay = calendar.getActualMinimum(Calendar.DAY_OF_YEAR);
		// After adding N years, this sets the date to January 1 of that year. Stepping back one
		// day gives December 31 of year Y+N-1, so a mid-year first cycle with N=1 ends on December
		// 31 of its own year.
		calendar.set(Calendar.DAY_OF_YEAR, maxYearDay);
		calendar.add(Calendar.DAY_OF_YEAR, -1);
		// 周期截止日期为该年第一天的前一天
		dateWrapper.setCycleEndDate(calendar.getTime());
	}

	/**
	 * 参照业务结束时间时，以参考日期设置日历后计算下次时间
	 */
	@Override
	public Date next(Date refDate) {
		// Only when the descriptor asks to reference the business end is the shared calendar reset
		// to refDate before the normal computation.
		if (this.triggerDesc.isTriggerNextRefBizEnd()) {
			Calendar refCalendar = Calendar.getInstance();
			refCalendar.setTime(refDate);
			calendar.setTime(refCalendar.getTime());
		}
		return this.next();
	}

	@Override
	public boolean isTriggerNextRefBizEnd() {
		return this.triggerDesc.isTriggerNextRefBizEnd();
	}

	/**
	 * 判断日期是否在节假日清单中
	 * 
	 * @param date
	 * @return
	 */
	@SuppressWarnings("deprecation")
	private boolean isHoliday(Date date) {
		List<Date> holidayList = this.getHoliday();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		Calendar holidayCalendar = Calendar.getInstance();
		// Matches on year, month and day fields in the default time zone, so the time of day is
		// ignored.
		for (Date holiday : holidayList) {
			holidayCalendar.setTime(holiday);
			if (holidayCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
					&& holidayCalendar.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
					&& holidayCalendar.get(Calendar.DATE) == calendar.get(Calendar.DATE)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 按节假日策略将假日移到最近的工作日，并合并相邻的日期
	 * 
	 * @param tobeTrigingDateList
	 *            计划日期
	 * @param holidayPolicy
	 *            假日政策
	 * @return
	 */
	private List<Date> fileterByHolidayPolicy(List<Date> tobeTrigingDateList, HolidayPolicy holidayPolicy) {

		List<Date> filterdDateList = new ArrayList<Date>();

		/**
		 * 排序，顺延时倒序处理
		 */
		if (tobeTrigingDateList != null) {
			Collections.sort(tobeTrigingDateList);

			if (holidayPolicy == HolidayPolicy.HOLIDAY_DELAYED) {
				// Under the delayed policy dates are walked latest first, so each holiday date is
				// compared with the later kept date it would move toward.
				Collections.reverse(tobeTrigingDateList);
			}
		}

		if (tobeTrigingDateList != null && !tobeTrigingDateList.isEmpty()) {
			for (Date date : tobeTrigingDateList) {
				// Holiday handling, with advanced policy: d1 is a workday and d2, d3 are holidays.
				// d1 is kept, and d2 is dropped because it is adjacent to d1. d3 is two days from
				// d1, so it is moved back to d1; since that equals the last kept date, it is not
				// added, and the result is [d1].
				if (!this.isHoliday(date)) {
					filterdDateList.add(date);
				} else {
					if (filterdDateList.isEmpty()) {
						// 获取所在的假日的获取工作日
						Date latestWorkDay = this.getLatestWorkday(date, holidayPolicy);
						filterdDateList.add(latestWorkDay);
					} else {
						// 计算是否相隔2天的时间或以上
						Date lastDate = filterdDateList.get(filterdDateList.size() - 1);
						if (this.isTwoDaysNotAdjacent(lastDate, date)) {
							Date latestWorkDay = this.getLatestWorkday(date, holidayPolicy);
							// 与上一个日期不同时才添加
							if (latestWorkDay.getTime() != lastDate.getTime()) {
								// Equality compares exact millisecond values; the workday search
								// keeps the time of day, so same-day results with the same time
								// match.
								filterdDateList.add(latestWorkDay);
							}
						}
					}
				}
			}

		}

		// Restores ascending order after the reversed walk.
		if (holidayPolicy == HolidayPolicy.HOLIDAY_DELAYED) {
			Collections.sort(filterdDateList);
		}
		return filterdDateList;
	}

	/**
	 * 获取参照日期的最新工作日
	 * 
	 * @param referDate
	 *            日期计算基准
	 * @param policy
	 *            策略
	 * @return 最近的工作日时间
	 */
	private Date getLatestWorkday(Date referDate, HolidayPolicy policy) {
		Calendar c = Calendar.getInstance();
		c.setTime(referDate);
		// 顺延计算的为正值：1；提前计算的为负值：-1
		int baseNum = 1;
		switch (policy) {
		case HOLIDAY_DELAYED:
			baseNum = 1;
			break;
		case HOLIDAY_ADVANCED:
			baseNum = -1;
			break;
		}

		// Always moves at least one day, even when referDate itself is not a holiday, and keeps
		// the time of day.
		c.add(Calendar.DAY_OF_YEAR, baseNum);
		Date latestDate = c.getTime();
		// Keeps stepping in the same direction while the day is in the holiday list.
		while (isHoliday(latestDate)) {
			c.setTime(latestDate);
			c.add(Calendar.DAY_OF_YEAR, baseNum);
			latestDate = c.getTime();
		}
		return latestDate;
	}

	/**
	 * 判断两个日期间隔日。 同一天或相邻日的，返回false，如果是非相邻日的，返回true
	 * 
	 * @param date1
	 * @param date2
	 * @return
	 */
	private boolean isTwoDaysNotAdjacent(Date date1, Date date2) {
		// 使用时间相差 获取天数
		int count = Math.abs((int) DateUtil.dayDiff(date1, date2));
		// A day difference of 0 or 1 in either direction counts as adjacent.
		if (count > 1) {
			return true;
		} else {
			return false;
		}
	}

	private static enum HolidayPolicy {

		HOLIDAY_DELAYED("holiday_Delayed"),
		HOLIDAY_ADVANCED("holiday_Advanced");

		private String value;

		public String getValue() {
			return this.value;
		}

		private HolidayPolicy(String value) {
			this.value = value;
		}

		/**
		 * Matches case-sensitively on the stored value and returns null for an unknown or null
		 * string.
		 */
		public static HolidayPolicy getInstanceByValue(String dayType) {
			for (HolidayPolicy obj : HolidayPolicy.values()) {
				if (obj.getValue().equals(dayType)) {
					return obj;
				}
			}
			return null;
		}
	}

}

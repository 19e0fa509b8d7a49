/*
 * Computes successive quarterly fire times for one task from a trigger descriptor. next() parses
 * the descriptor text into a quarter configuration and sets an end bound at 23:59:59 of the
 * disabled date. It then pulls candidates from doGetNextTriggerTime until one is neither past nor
 * before the rule's start. doGetNextTriggerTime buffers one calendar quarter's dates: when the
 * buffer is empty it moves the window in dateWrapper to the next quarter and asks
 * TriggerTimeBuildUtil for that quarter's dates, skipping the holiday list; otherwise it hands out
 * the earliest buffered date. Each fetch also writes the quarter's latest date into the
 * descriptor's last triggered time, which next() reads back.
 */
package com.brabelor.fast.db.migration.schedule.trigger;

import com.brabelor.fast.db.migration.support.schedule.trigger.pojo.TaskGroupPojo;
import com.brabelor.framework.api.task.pojo.auto.TaskQuarterPojo;
import com.brabelor.fast.db.migration.support.schedule.trigger.service.Trigger;
import com.brabelor.fast.db.migration.support.schedule.trigger.util.TriggerTimeBuildUtil;
import com.brabelor.framework.api.task.pojo.trigger.TriggerDesc;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class QuarterTrigger implements Trigger {

	private TriggerDesc triggerDesc;
	private Date currentDate;
	private List<Date> holiday;

	private final Calendar calendar = Calendar.getInstance();
	/**
	 * Holds the frequency, date type and current quarter window; its cycle end date decides which
	 * quarter is loaded next.
	 */
	private TriggerTimeBuildUtil.DateWrapper dateWrapper;
	/** 最大生效日期（失效日期当天的 23:59:59） */
	private Date endDate = null;
	/** 是否是第一次季度任务执行 */
	private boolean isFirstTime = true;
	
	/**
	 * Dates of the loaded quarter not yet handed out; a new quarter is loaded only once this is
	 * empty.
	 */
	private List<Date> dateList = new ArrayList<Date>();

	/**
	 * Date most recently handed out; recursive fetches update it, so the outer call returns the
	 * innermost result.
	 */
	private Date resultDate = null;

	public Trigger createTrigger(TriggerDesc triggerDesc, Date currentDate) {
		this.triggerDesc = triggerDesc;
		this.currentDate = currentDate;
		this.dateWrapper = new TriggerTimeBuildUtil.DateWrapper();
		this.dateWrapper.setCycleFreqType(TriggerTimeBuildUtil.CycleFreqConstant.EACH_QUARTER);
		return this;
	}

	public void setHoliday(List<Date> holiday) {
		this.holiday = holiday;
	}

	public List<Date> getHoliday() {
		return holiday;
	}

	@Override
	public Date next() {
		String triggerConfig = triggerDesc.getTriggerDesc();
		TaskGroupPojo group = new TaskGroupPojo();
		// Adds the section marker the parser needs, so a config without "[Quarter]" becomes
		// "[Quarter]" followed by the config.
		if (triggerConfig.indexOf("[Quarter]") < 0) {
			triggerConfig = new StringBuilder("[Quarter]").append(triggerConfig).toString();
		}
		group.set(triggerConfig);
		TaskQuarterPojo quarterPojo = group.getQuarterPojo();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			// On a parse failure endDate keeps its previous value, null on the first call, and
			// then no end bound applies.
			this.endDate = format.parse(new StringBuilder(String.valueOf(quarterPojo.getDisabledDate())).append(" 23:59:59").toString());
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		dateWrapper.setFreqValue(1);
		Date resultDate = doGetNextTriggerTime(quarterPojo);
		Date lastTriggerdTime = triggerDesc.getLastTriggerdTime();
		Date currentDate = new Date();
		// 跳过已经过去的触发时间
		while (currentDate.after(lastTriggerdTime) || (resultDate != null && currentDate.after(resultDate))) {
			resultDate = doGetNextTriggerTime(quarterPojo);
			lastTriggerdTime = triggerDesc.getLastTriggerdTime();
		}
		Date ruleStartDate = triggerDesc.getStartOn();
		// Discards candidates earlier than the rule's start date.
		while (resultDate != null && ruleStartDate.after(resultDate)) {
			resultDate = doGetNextTriggerTime(quarterPojo);
		}
		return resultDate;
	}

	private Date doGetNextTriggerTime(TaskQuarterPojo quarterPojo) {
		if (quarterPojo != null) {
			if (dateList.isEmpty()) {
				this.dateWrapper.setDateType(TriggerTimeBuildUtil.DateTypeConstant.getInstanceByValue(quarterPojo.getDateType()));
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				try {
					Date lastTriggerdTime = triggerDesc.getLastTriggerdTime();
					// On the very first run, the begin date and begin time, joined as "yyyy-MM-dd
					// HH:mm:ss", seed the last triggered time.
					if (lastTriggerdTime == null) {
						lastTriggerdTime = format.parse(new StringBuilder(String.valueOf(quarterPojo.getBeginDate())).append(" ").append(quarterPojo.getBeginTime()).toString());
						triggerDesc.setLastTriggerdTime(lastTriggerdTime);
					}
					Date lastCycleEndDate = dateWrapper.getCycleEndDate();
					if (lastCycleEndDate == null) {
						lastCycleEndDate = format.parse(new StringBuilder(String.valueOf(quarterPojo.getBeginDate())).append(" ").append(quarterPojo.getBeginTime()).toString());
						dateWrapper.setCycleEndDate(lastCycleEndDate);
					} else {
						Calendar c = Calendar.getInstance();
						c.setTime(dateWrapper.getCycleEndDate());
						c.add(Calendar.DAY_OF_YEAR, 1);
						lastCycleEndDate = c.getTime();
					}
					getDateByCycleFreq(lastCycleEndDate, this.dateWrapper);
					dateList = TriggerTimeBuildUtil.getSpecDateOnCurrentDate(this.dateWrapper, quarterPojo.getCycleTrigType(), quarterPojo.getCycleTrigValue(), getHoliday());
					System.out.println(Arrays.toString(dateList.toArray(new Date[0])));
				} catch (ParseException e) {
					e.printStackTrace();
					throw new IllegalStateException(e);
				}
			}
			if (!dateList.isEmpty()) {
				// After sorting, the first date is returned and the last one is recorded as the
				// last triggered time before the first is removed.
				Collections.sort(dateList);
				resultDate = dateList.get(0);
				Date lastTrigTime = dateList.get(dateList.size() - 1);
				triggerDesc.setLastTriggerdTime(lastTrigTime);
				dateList.remove(resultDate);
				// A date beyond the end bound yields null, meaning no further fires; that date is
				// already removed from the buffer.
				if (endDate != null && resultDate.after(endDate)) {
					resultDate = null;
					return null;
				}
				// If the whole quarter is already past, the remaining dates are dropped and the
				// next quarter is loaded at once.
				if (new Date().after(lastTrigTime)) {
					dateList.clear();
					doGetNextTriggerTime(quarterPojo);
				}
			} else {
				// A quarter that produced no dates is skipped by loading the following quarter.
				doGetNextTriggerTime(quarterPojo);
			}
		}
		return resultDate;
	}
	
	/**
	 * Sets the window to the first and last day of the quarter containing startDate, keeping
	 * startDate's time of day; isFirstTime only flips on the first call.
	 */
	private void getDateByCycleFreq(Date startDate, TriggerTimeBuildUtil.DateWrapper dateWrapper) {
		dateWrapper.setCycleStartDate(startDate);
		// 起始日期所在季度的第一天
		Date date = getFirstDayOfQuarterBySpecDate(startDate);
		dateWrapper.setCycleStartDate(date);
		calendar.setTime(date);
		if(isFirstTime) {
			isFirstTime = false;
		}else{
			calendar.add(Calendar.MONTH, 3);
			calendar.add(Calendar.DAY_OF_YEAR, -1);
		}
		date = getLastDayOfQuarterBySpecDate(date);
		calendar.setTime(date);
		dateWrapper.setCycleEndDate(calendar.getTime());
	}

	private Date getLastDayOfQuarterBySpecDate(Date curDate) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(curDate);
		// Calendar months are 0-based, so August is month 7, 7/3+1 gives quarter 3, and the last
		// month is 6+2=8, set to its actual maximum of 31 days.
		int quarterTh = (cal.get(Calendar.MONTH) / 3) + 1;
		int firstMonthOfQuarter = 1;
		switch (quarterTh) {
	        case 1: firstMonthOfQuarter = 0; break; //序0-2月
	        case 2: firstMonthOfQuarter = 3; break; //序3-5月
	        case 3: firstMonthOfQuarter = 6; break; //序6-8月
	        case 4: firstMonthOfQuarter = 9; break; //序9-11月
	        default: break;
	        }
		cal.set(Calendar.MONTH, firstMonthOfQuarter + 2);
		int maxMondDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		cal.set(Calendar.DAY_OF_MONTH, maxMondDay);
		return cal.getTime();
	}

	private Date getFirstDayOfQuarterBySpecDate(Date curDate) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(curDate);
		// Same quarter index as above; only the month and the day of month change, so the time of
		// day carries over.
		int quarterTh = (cal.get(Calendar.MONTH) / 3) + 1;
		int firstMonthOfQuarter = 1;
		switch (quarterTh) {
	        case 1: firstMonthOfQuarter = 0; break; //序0-2月
	        case 2: firstMonthOfQuarter = 3; break; //序3-5月
	        case 3: firstMonthOfQuarter = 6; break; //序6-8月
	        case 4: firstMonthOfQuarter = 9; break; //序9-11月
	        default: break;
	        }
		cal.set(Calendar.MONTH, firstMonthOfQuarter);
		cal.set(Calendar.DAY_OF_MONTH, 1);
		return cal.getTime();
	}

	@Override
	public Date next(Date refDate) {
		// When the descriptor ties the next fire to the business end, the reference date is copied
		// into the shared calendar before the normal computation runs.
		if (triggerDesc.isTriggerNextRefBizEnd()) {
			Calendar refCalendar = Calendar.getInstance();
			refCalendar.setTime(refDate);
			calendar.setTime(refCalendar.getTime());
		}
		return next();
	}

	@Override
	public boolean isTriggerNextRefBizEnd() {
		return triggerDesc.isTriggerNextRefBizEnd();
	}

}

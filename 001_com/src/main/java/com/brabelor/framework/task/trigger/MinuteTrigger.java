/*
 * Produces fire times a fixed number of minutes apart inside a daily time-of-day window,
 * optionally limited to holidays or to non-holiday days. createTrigger must run first: it puts the
 * startTime cursor one interval before the window start on the start date, catches it up to the
 * current clock time and parses the end date. Each next() advances the cursor through
 * getNextDateTime, which clamps the candidate into the window of its own day, and then applies the
 * same day-skipping holiday scans as the hourly trigger. beginTime, endTime and nextDate are
 * rewritten to each candidate's date, so all these methods share them.
 */
package com.brabelor.framework.task.trigger;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.task.api.Trigger;
import com.brabelor.framework.api.task.pojo.auto.TaskMinutePojo;
import com.brabelor.framework.api.task.pojo.trigger.EndType;
import com.brabelor.framework.api.task.pojo.trigger.TriggerDesc;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 任务分钟触发器
 *
 */
public class MinuteTrigger implements Trigger {
	private static final Logger logger = LogManager.getLogger(MinuteTrigger.class);
	
	private TriggerDesc triggerDesc = null;
	/**
	 * Midnight of the day most recently computed by getNextDateTime, initially the start date;
	 * next() compares it with endDate.
	 */
	private final Calendar nextDate = Calendar.getInstance();
	private final Calendar startTime = Calendar.getInstance();
	/**
	 * beginTime and endTime bound the daily window; only their time of day matters, because their
	 * date is reset to each candidate's date before comparing.
	 */
	private final Calendar beginTime = Calendar.getInstance();
	private final Calendar endTime = Calendar.getInstance();
	/**
	 * Holds the latest representable time unless the end type is DATE.
	 */
	private final Calendar endDate = Calendar.getInstance();
	private String endOn = null;
	private int repeatEvery = 1;
	private TaskMinutePojo minutePojo;
	private List<Date> holiday = new ArrayList<>();

	public Trigger createTrigger(TriggerDesc desc,Date current) {
		//初始化比较时间
		triggerDesc = desc;
		minutePojo = (TaskMinutePojo) triggerDesc.getTriggerPojo();
		repeatEvery = desc.getRepeatEvery();
		repeatEvery = repeatEvery==0?1:repeatEvery;
		endOn = desc.getEndOn();
		beginTime.setTime(triggerDesc.getBeginTime());
		beginTime.set(Calendar.MILLISECOND, 0);
		endTime.setTime(triggerDesc.getEndTime());
		endTime.set(Calendar.MILLISECOND, 0);
		startTime.setTime(triggerDesc.getStartOn());
		startTime.set(Calendar.HOUR_OF_DAY, beginTime.get(Calendar.HOUR_OF_DAY));
		// A lenient Calendar normalises the negative minute, e.g. a window start of 09:00 with a
		// 15-minute interval gives 08:45, so the first step lands exactly on 09:00.
		startTime.set(Calendar.MINUTE, beginTime.get(Calendar.MINUTE)-repeatEvery);//减去一次时间间隔
		startTime.set(Calendar.SECOND, beginTime.get(Calendar.SECOND));
		startTime.set(Calendar.MILLISECOND, 0);
		nextDate.setTime(startTime.getTime());
		setCalendarHMSS(nextDate);
		EndType type = triggerDesc.getEndType();
		// Without a DATE end type the end stays at the largest representable time, so the end
		// checks never stop the schedule.
		endDate.setTimeInMillis(Long.MAX_VALUE);
		switch (type) {
		case DATE:
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				endDate.setTime(sf.parse(endOn));
			} catch (ParseException e) {
				throw new RuntimeException("创建每日间隔分钟触发器失败：无法格式化结束时间!");
			}
			break;

		default:
			break;
		}
		
		// The catch-up is measured against the clock time at this call and leaves the cursor on
		// the last slot before it; nothing moves if that time is already past endDate.
		minuteTrigger(new Date(),startTime);
		int year = startTime.get(Calendar.YEAR);
		int month = startTime.get(Calendar.MONTH);
		int day = startTime.get(Calendar.DAY_OF_MONTH);
		beginTime.set(year, month, day);
		endTime.set(year, month, day);
		return this;
	}
	
	private void minuteTrigger(Date date,Calendar startTime){
		if(date.after(endDate.getTime())){
			//已过期
		}else{
			// Example: cursor 08:45, 15-minute interval, now 09:40: 09:00, 09:15, 09:30, 09:45
			// stops, back to 09:30. This loop ignores the daily window, which getNextDateTime
			// applies.
			while(startTime.getTime().compareTo(date)<0){
				startTime.add(Calendar.MINUTE, repeatEvery);
			}
			startTime.add(Calendar.MINUTE, -repeatEvery);
		}
	}

	@Override
	public Date next() {
		//检查结束
		switch (triggerDesc.getEndType()) {
		case DATE:
			// This compares only the midnight of the previously computed day; the exact
			// per-candidate end check happens in getNextDateTime.
			if(nextDate.after(endDate)){
				return null;
			}
			break;
		default:
			break;
		}
		
		//获取下次时间并检查节假日限制
		Date nextTriggerDate = getNextDateTime(startTime);
		if(nextTriggerDate==null){
			return null;
		}else{
			if(Boolean.valueOf(minutePojo.getIsHoliDayOnly())){//只在假日触发
				if(isSpecDateHoliday(nextTriggerDate, getHoliday())){
					logger.log("trigger at holiday {}", nextTriggerDate);
					return nextTriggerDate;
				}else{
					logger.log("设置为节假日触发，当前为工作日，获取下一触发时间点");
					// The scans below step along the raw interval grid in milliseconds and ignore
					// the daily window; getNextDateTime reapplies it when next() recurses.
					int interval = repeatEvery*60*1000;
					Date lastSlotOfDay = getNextDateDirectely(nextTriggerDate, interval);
					Date tomorrow = new Date(lastSlotOfDay.getTime()+interval);
					// Without an end date the scan stops past the last holiday.
					Date end = triggerDesc.getEndType()==EndType.DATE?endDate.getTime():DayHourTrigger.getLastHolidayEnd(getHoliday());
					while(! isSpecDateHoliday(tomorrow, getHoliday()) && !tomorrow.after(end)){
						lastSlotOfDay = getNextDateDirectely(tomorrow, interval);
						tomorrow = new Date(lastSlotOfDay.getTime()+interval);
					}
					if(tomorrow.after(end)){
						return null;
					}else{
						// Rewinding and recursing makes getNextDateTime step onto the found
						// holiday and clamp it to that day's window start.
						startTime.setTime(lastSlotOfDay);
						return next();
					}
				}
			}else if(Boolean.valueOf(minutePojo.getIsWorkDayOnly())){
				if(isSpecDateHoliday(nextTriggerDate,getHoliday())){
					logger.log(nextTriggerDate+" 设置为工作日触发，当前为非工作日，获取下一触发时间点");
					int interval = repeatEvery*60*1000;
					Date lastSlotOfDay = getNextDateDirectely(nextTriggerDate, interval);
					Date tomorrow = new Date(lastSlotOfDay.getTime()+interval);
					// When the end type is not DATE, endDate is at its maximum, so this loop stops
					// only on a non-holiday day.
					while(isSpecDateHoliday(tomorrow, getHoliday()) && !tomorrow.after(endDate.getTime())){
						lastSlotOfDay = getNextDateDirectely(tomorrow, interval);
						tomorrow = new Date(lastSlotOfDay.getTime()+interval);
					}
					if(tomorrow.after(endDate.getTime())){
						return null;
					}else{
						startTime.setTime(lastSlotOfDay);
						return next();
					}
				}else{//工作日触发
					logger.log("trigger at workday {}", nextTriggerDate);
					return nextTriggerDate;
				}
			}else{
				logger.log("trigger at natural day {}", nextTriggerDate);
				return nextTriggerDate;
			}
		}
	}

	/**
	 * Returns the last slot on nextTriggerDate's calendar day, stepping by interval; e.g. 23:20
	 * with 30 minutes gives 23:50, and the caller's tomorrow is 00:20.
	 */
	private Date getNextDateDirectely(Date nextTriggerDate, int interval) {
		Calendar nextDay = Calendar.getInstance();
		nextDay.setTime(nextTriggerDate);
		nextDay.add(Calendar.DAY_OF_YEAR, 1);
		nextDay.set(Calendar.HOUR_OF_DAY, 0);
		nextDay.set(Calendar.MINUTE, 0);
		nextDay.set(Calendar.SECOND, 0);
		nextDay.set(Calendar.MILLISECOND, 0);
		Date tomorrow = nextDay.getTime();
		long start = nextTriggerDate.getTime();
		long end = tomorrow.getTime();
		while(start<end){
			start += interval;
		}
		start -= interval;
		return new Date(start);
	}
	
	/**
	 * 以传入的基准日期开始获取下一触发时间
	 * @param refDate
	 * @return
	 */
	@Override
	public Date next(Date refDate){
		// The cursor jumps to refDate, and the next candidate is refDate plus one interval, still
		// clamped into the daily window.
		if(triggerDesc.isTriggerNextRefBizEnd()){//如果next基于业务结束
			Calendar refCalendar = Calendar.getInstance();
			refCalendar.setTime(refDate);
			startTime.setTime(refCalendar.getTime());
		}
		return next();
	}
	
	/**
	 * 计算下次执行时间
	 * @param nextTime
	 * @return
	 */
	private Date getNextDateTime(Calendar nextTime){
		Date nextExceTime = null;
		// Mutates the calendar passed in, which is startTime on every call, so the cursor advances
		// even when null is returned.
		nextTime.add(Calendar.MINUTE, repeatEvery);
		//增加对日期的处理
		int year = nextTime.get(Calendar.YEAR);
		int month = nextTime.get(Calendar.MONTH);
		int date = nextTime.get(Calendar.DAY_OF_MONTH);
		// Only year, month and day are set, so the window bounds keep their time of day and
		// nextDate keeps midnight.
		nextDate.set(year, month, date);
		beginTime.set(year, month, date);
		endTime.set(year, month, date);
		if(new Date().after(endDate.getTime())||nextTime.after(endDate)){//已过期
			
		}else{
			// Both branches reset to one interval before the window start and recurse, so the
			// recursion lands exactly on the start; a candidate equal to endTime still fires.
			// Example: window 09:00 to 17:00 every 30 minutes, cursor 16:45: 17:15 is past the
			// end, so the cursor becomes 08:30 the next day and the recursion returns 09:00.
			if(nextTime.before(beginTime)){//下次执行时间早于限制开始时间
				nextTime.set(Calendar.HOUR_OF_DAY, beginTime.get(Calendar.HOUR_OF_DAY));
				nextTime.set(Calendar.MINUTE, beginTime.get(Calendar.MINUTE)-repeatEvery);
				nextTime.set(Calendar.SECOND, beginTime.get(Calendar.SECOND));
				return getNextDateTime(nextTime);
			}else if(nextTime.after(endTime)){//下次执行时间在执行之间允许范围之外，跳转至第二天开始时刻
				nextTime.set(Calendar.HOUR_OF_DAY, beginTime.get(Calendar.HOUR_OF_DAY));
				nextTime.set(Calendar.MINUTE, beginTime.get(Calendar.MINUTE)-repeatEvery);
				nextTime.set(Calendar.SECOND, beginTime.get(Calendar.SECOND));
				nextTime.add(Calendar.DAY_OF_MONTH, 1);
				return getNextDateTime(nextTime);
			}else{
				nextExceTime = nextTime.getTime();
			}
		}
		return nextExceTime;
		
	}
	

	private void setCalendarHMSS(Calendar calendar){
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
	}
	
	/**
	 * 返回传入的指定时间是否是节假日
	 */
	private boolean isSpecDateHoliday(Date specDate,List<Date> holidays){
		boolean isHoliday = false;
		if(holidays!=null&&!holidays.isEmpty()){
			Calendar specCal = Calendar.getInstance();
			specCal.setTime(specDate);
			Calendar holiCal = Calendar.getInstance();
			for (Date holiday : holidays) {
				holiCal.setTime(holiday);
				if(specCal.get(Calendar.YEAR)==holiCal.get(Calendar.YEAR)
						&&specCal.get(Calendar.MONTH)==holiCal.get(Calendar.MONTH)
						&&specCal.get(Calendar.DAY_OF_YEAR)==holiCal.get(Calendar.DAY_OF_YEAR)){
					isHoliday = true;
					break;
				}
			}
		}else{
			logger.log("current dispatch has not set holidayGroup, deafult deal with natural day");
		}
		
		return isHoliday;
	}
	public List<Date> getHoliday() {
		return holiday;
	}
	
	/**
	 * @see com.brabelor.framework.api.task.api.Trigger#setHoliday(java.util.List)
	 */
	@Override
	public void setHoliday(List<Date> holiday) {
		// The list is kept by reference, so later changes by the caller affect the checks; null
		// counts as no holidays.
		this.holiday = holiday;
	}

	/**
	 * @see com.brabelor.framework.api.task.api.Trigger#isTriggerNextRefBizEnd()
	 */
	@Override
	public boolean isTriggerNextRefBizEnd() {
		return triggerDesc.isTriggerNextRefBizEnd();
	}
}

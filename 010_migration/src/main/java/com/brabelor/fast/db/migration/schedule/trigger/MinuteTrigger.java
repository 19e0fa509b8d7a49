/*
 * Produces trigger times every repeatEvery minutes, kept each day inside a window from beginTime
 * to endTime, bounded by an optional end date and optionally filtered to holiday days or to
 * non-holiday days. createTrigger positions startTime, the working cursor, one interval before the
 * first slot due. getNextDateTime then adds an interval, moves slots outside the window to the
 * start of the current or next day's window, and rejects anything past endDate. next() runs that
 * step and, for the holiday filters, parks the cursor on a day's last grid slot and recurses to
 * try the next day; next(Date) can reset the cursor to a reference time first.
 */
package com.brabelor.fast.db.migration.schedule.trigger;

import com.brabelor.framework.api.task.pojo.auto.TaskMinutePojo;
import com.brabelor.fast.db.migration.support.schedule.trigger.service.Trigger;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.task.pojo.trigger.EndType;
import com.brabelor.framework.api.task.pojo.trigger.TriggerDesc;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * 分钟触发器实现
 *
 */
public class MinuteTrigger implements Trigger {
	private static final Logger logger = LogManager.getLogger(MinuteTrigger.class);
	/**
	 * 触发器描述信息
	 */
	private TriggerDesc triggerDesc = null;
	
	/**
	 * 下次触发时间
	 */
	private final Calendar nextDate = Calendar.getInstance();
	/**
	 * 初始时间
	 */
	private final Calendar startTime = Calendar.getInstance();
	/**
	 * 每天开始时间
	 */
	private final Calendar beginTime = Calendar.getInstance();
	/**
	 * 每天结束时间
	 */
	private final Calendar endTime = Calendar.getInstance();

	
	/**
	 * 结束日期
	 */
	private final Calendar endDate = Calendar.getInstance();
	/**
	 * 结束日期（字符串型）
	 */
	private String endOn = null;
	/**
	 * 触发间隔（分钟）
	 */
	private int repeatEvery = 1;
	/**
	 * 分钟触发器实体
	 */
	private TaskMinutePojo minutePojo;
	/**
	 * 节假日
	 */
	private List<Date> holiday = new ArrayList<>();
	
	/**
	 * Must run before next(). The window bounds are loaded before startTime copies the window
	 * start, and endDate is parsed before minuteTrigger compares against it.
	 */
	public Trigger createTrigger(TriggerDesc triggerDesc, Date current) {
		this.triggerDesc = triggerDesc;
		//分钟触发器实体
		this.minutePojo = (TaskMinutePojo)triggerDesc.getTriggerPojo();
		repeatEvery = triggerDesc.getRepeatEvery();
		// A repeatEvery of 0 becomes 1 minute so that the stepping loops always advance.
		repeatEvery = repeatEvery == 0 ? 1: repeatEvery;	
		endOn = triggerDesc.getEndOn();
		
		//任务允许开始时间
		beginTime.setTime(triggerDesc.getBeginTime());
		beginTime.set(Calendar.MILLISECOND, 0);
		
		//任务允许结束时间
		endTime.setTime(triggerDesc.getEndTime());
		endTime.set(Calendar.MILLISECOND, 0);
		//第一次触发时间
		startTime.setTime(triggerDesc.getStartOn());
		startTime.set(Calendar.HOUR_OF_DAY, beginTime.get(Calendar.HOUR_OF_DAY));
		// Lenient Calendar resolves a negative minute by borrowing from the hour: a window start
		// of 09:00 with 15 minutes gives 08:45, so the first getNextDateTime step lands exactly on
		// 09:00.
		startTime.set(Calendar.MINUTE, beginTime.get(Calendar.MINUTE)-repeatEvery);
		startTime.set(Calendar.SECOND, beginTime.get(Calendar.SECOND));
		startTime.set(Calendar.MILLISECOND, 0);
		
		nextDate.setTime(startTime.getTime());
		// nextDate keeps only a day (midnight); getNextDateTime later moves it to each slot's day,
		// and next() compares it with endDate.
		setCalendarHMSS(nextDate);
		EndType type = triggerDesc.getEndType();
		switch(type){
		case DATE:
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				endDate.setTime(sf.parse(endOn));
			} catch (ParseException e) {
				throw new RuntimeException("创建每日间隔分钟触发器失败：无法格式化结束时间!");		
			}
			break;
		default:
			// Without a DATE end, endDate is the far future, so comparisons against it never stop
			// the trigger.
			endDate.setTimeInMillis(Long.MAX_VALUE);
			break;
			
		}
		// Moves startTime over slots already passed and then one interval back; with now at 09:10
		// and 15 minutes it visits 08:45, 09:00 and 09:15 and settles on 09:00, so the next slot
		// is 09:15. The daily window is applied later by getNextDateTime.
		minuteTrigger(new Date(),startTime);	
		int year = startTime.get(Calendar.YEAR);
		int month = startTime.get(Calendar.MONTH);
		int day = startTime.get(Calendar.DAY_OF_MONTH);
		// Aligns the window bounds to the cursor's day so that later before/after checks compare
		// times on the same date.
		beginTime.set(year, month, day);
		endTime.set(year, month, day);
		return this;
	}

	/**
	 * 
	 * Description初始化下次触发的时间
	 */
	private void minuteTrigger(Date currentTime, Calendar startOn){
		// If now is already past endDate the cursor stays as it is; getNextDateTime then returns
		// null, because it checks the clock too.
		if(currentTime.after(endDate.getTime())){
			return ;
		}
		while(startOn.getTime().compareTo(currentTime)<0){
			startOn.add(Calendar.MINUTE, repeatEvery);
		}	
		startOn.add(Calendar.MINUTE,-repeatEvery );
	}

	@Override
	public Date next() {
		switch(triggerDesc.getEndType()){
		case DATE:
			// nextDate holds midnight of the day last produced, so this rejects once that day
			// starts after endDate.
			if(nextDate.after(endDate)){
				return null;
			}
			break;	
		}

		// getNextDateTime changes startTime in place, so the cursor advances on every call, even
		// one that ends in null.
		Date nextTriggerDate = getNextDateTime(startTime);
		if(nextTriggerDate == null){
			return null;
		}
		
		if(Boolean.valueOf(minutePojo.getIsHoliDayOnly())) {//仅节假日触发
			if(isSpecDateHoliday(nextTriggerDate, getHoliday())) {//这是假日
				logger.log("trigger at holiday {}", nextTriggerDate);
				return nextTriggerDate;
			}
			logger.log("设置为节假日触发，当前为工作日，获取下一触发时间点");
			// Interval in milliseconds for the day-skipping grid; 15 minutes gives 900,000.
			final int interval = repeatEvery * 60 * 1000;
			// Jumps whole days on the interval grid: lastSlotOfDay is the last slot before next
			// midnight, tomorrow the first after it. startTime is set to lastSlotOfDay so the recursive
			// call adds one interval, reapplies the daily window and checks the day again.
			Date lastSlotOfDay = getNextDateDirectely(nextTriggerDate, interval);
			Date tomorrow = new Date(lastSlotOfDay.getTime()+interval);
			// Without an end date the scan stops past the last holiday.
			Date end = triggerDesc.getEndType()==EndType.DATE?endDate.getTime():DayHourTrigger.getLastHolidayEnd(getHoliday());
			while(!isSpecDateHoliday(tomorrow, getHoliday())) {//需要一直找到跨天的那一次
				if(tomorrow.after(end)) {
					break;
				}
				lastSlotOfDay = getNextDateDirectely(tomorrow, interval);
				tomorrow = new Date(lastSlotOfDay.getTime() + interval);
			}
			
			// Passing end means no holiday slot remains, so the trigger is exhausted.
			if(tomorrow.after(end)){
				return null;
			}
			startTime.setTime(lastSlotOfDay);//重置他为第二天的那个上次触发的时间，这个方法会被调用一次，然后再加上一个repeatEvery，再调一次
			return next();//递归获取下一触发时间
		}else if(Boolean.valueOf(minutePojo.getIsWorkDayOnly())) {//仅工作日触发
			// Only a slot on a holiday is skipped, together with any holiday days that directly
			// follow it; a slot on a non-holiday day is returned unchanged.
			if(isSpecDateHoliday(nextTriggerDate, getHoliday())) {//这是节假日
				logger.log(nextTriggerDate +" 设置为工作日触发，当前为非工作日，获取下一触发时间点");
				final int interval = repeatEvery * 60 * 1000;
				Date lastSlotOfDay = getNextDateDirectely(nextTriggerDate, interval);
				Date tomorrow = new Date(lastSlotOfDay.getTime()+interval);
				while(isSpecDateHoliday(tomorrow, getHoliday())) {//需要一直找到跨天的那一次
					// endDate is always set here, and without a DATE end it lies in the far
					// future.
					if(tomorrow.after(endDate.getTime())) {
						break;
					}
					lastSlotOfDay = getNextDateDirectely(tomorrow, interval);
					tomorrow = new Date(lastSlotOfDay.getTime() + interval);
				}
				
				if(tomorrow.after(endDate.getTime())){
					return null;
				}
				startTime.setTime(lastSlotOfDay);//重置他为第二天的那个上次触发的时间，这个方法会被调用一次，然后再加上一个repeatEvery，再调一次
				return next();//递归获取下一触发时间
			}
			logger.log("trigger at workday {}",nextTriggerDate);
			return nextTriggerDate;
		}else{
			// With neither flag set, every in-window slot is returned, holidays included.
			logger.log("trigger at natural day {}",nextTriggerDate);
			return nextTriggerDate;
		}
	}
	
	/**
	 * Returns the last point before the following midnight reached by whole intervals from
	 * nextTriggerDate; 17:50 with 20 minutes steps through 23:50, stops at 00:10 and returns
	 * 23:50. A slot exactly at midnight is excluded.
	 */
	private Date getNextDateDirectely(Date nextTriggerDate, final int interval) {
        Calendar nextDay = Calendar.getInstance();
        nextDay.setTime(nextTriggerDate);
        nextDay.add(Calendar.DAY_OF_YEAR, 1);
        nextDay.set(Calendar.HOUR_OF_DAY, 0);
        nextDay.set(Calendar.MINUTE, 0);
        nextDay.set(Calendar.SECOND, 0);
        nextDay.set(Calendar.MILLISECOND, 0);
        Date tomorrow = nextDay.getTime();
        //获取tomorrow零点之前按间隔推算的最后一个时间点
        long start = nextTriggerDate.getTime();
        final long end = tomorrow.getTime();
        while(start < end) {//整除+直接丢弃
            start += interval;
        }
        start = start - interval;
        return new Date(start);
    }

	@Override
	public Date next(Date currentRefDate) {
		// When the next run should follow the business end, the cursor is reset to the reference
		// time, so the result is that time plus repeatEvery, moved into the daily window and
		// filtered; otherwise the reference is ignored.
		if(triggerDesc.isTriggerNextRefBizEnd()) {
		    Calendar refCalendar = Calendar.getInstance();
		    refCalendar.setTime(currentRefDate);
			startTime.setTime(refCalendar.getTime());
		}
		return next();
	}
	
	/**
	 * 
	 * Description 根据初始化时间以及每天开始时间获取下次触发时间
	 */
	private Date getNextDateTime(Calendar nextTime){
		// Window 09:00 to 18:00, every 30 minutes: a cursor at 17:45 becomes 18:15, which is after
		// endTime, so it is reset to 08:30 the next day and the recursive call returns 09:00.
		nextTime.add(Calendar.MINUTE, repeatEvery);
		// 判断是否超过了每天截止时间，超过的话需要跳到第二天(每当天的)的初始时间呢
		int year = nextTime.get(Calendar.YEAR);
		int month = nextTime.get(Calendar.MONTH);
		int date = nextTime.get(Calendar.DAY_OF_MONTH);	
		// Moves nextDate and the window bounds onto the candidate's day, keeping their time of
		// day, so the comparisons below are made on the same day.
		nextDate.set(year, month, date);
		beginTime.set(year, month, date);
		endTime.set(year, month, date);
		// Checks both the wall clock and the candidate, so once now passes endDate every call
		// returns null.
		if(new Date().after(endDate.getTime()) || nextTime.after(endDate)){
			return null;
		}
		
		// Before the window: parks one interval before the window start, so the recursive call
		// adds it back and lands exactly on the start.
		if(nextTime.before(beginTime)){
			nextTime.set(Calendar.HOUR_OF_DAY, beginTime.get(Calendar.HOUR_OF_DAY));
			nextTime.set(Calendar.MINUTE, beginTime.get(Calendar.MINUTE)-repeatEvery);
			nextTime.set(Calendar.SECOND, beginTime.get(Calendar.SECOND));
			return getNextDateTime(nextTime);
		}
		
		// After the window: the same parking, one day later, which yields the first slot of the
		// next day's window.
		if(nextTime.after(endTime)){
		    
			nextTime.set(Calendar.HOUR_OF_DAY, beginTime.get(Calendar.HOUR_OF_DAY));
			nextTime.set(Calendar.MINUTE, beginTime.get(Calendar.MINUTE)-repeatEvery);
			nextTime.set(Calendar.SECOND, beginTime.get(Calendar.SECOND));
			nextTime.add(Calendar.DATE, 1);
			return getNextDateTime(nextTime);
		}
		return nextTime.getTime();
	}
	
	/**
	 * Clears the time of day, leaving the calendar at midnight of its date.
	 */
	private void setCalendarHMSS(Calendar calendar){
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
	}
	/**
     * 
     * Description 判断是否是假期
     * @param specDate
     * @param holidays
     * @return true:是假期 false:非假期
     */
    private boolean isSpecDateHoliday(Date specDate, List<Date> holidays){
        boolean isHoliday = false;
        // With no holidays, holiday-only triggers find nothing and workday-only triggers fire on
        // every slot in the window.
        if(holidays==null || holidays.isEmpty()){
            logger.log("current dispatch has not set holidayGroup, deafult deal with natural day");
            return isHoliday;
        }
        // Matches on calendar day in the default time zone; time of day is ignored, and the first
        // matching entry ends the scan.
        Calendar specCal = Calendar.getInstance();
        specCal.setTime(specDate);
        Calendar holiCal = Calendar.getInstance();
        for(Iterator<Date> iterator = holidays.iterator(); iterator.hasNext(); ) {
            Date holiday = iterator.next();
            holiCal.setTime(holiday);
            // 周期内每一天，需要判断是否当天是节假日
            if(specCal.get(Calendar.YEAR) == holiCal.get(Calendar.YEAR) && specCal.get(Calendar.MONTH) == holiCal.get(Calendar.MONTH) && 
                    specCal.get(Calendar.DAY_OF_YEAR) == holiCal.get(Calendar.DAY_OF_YEAR)) {
                isHoliday = true;
                return isHoliday;
            }
        }
        return isHoliday;
    }
    public List<Date> getHoliday() {
        return holiday;
    }

    /**
     * Stores the list reference, so later changes to the list affect next(); null acts like an
     * empty list.
     */
    public void setHoliday(List<Date> holiday) {
        this.holiday = holiday;
    }

    /**
     * Exposes the description flag that next(Date) uses to decide whether to reset the cursor.
     */
    @Override
    public boolean isTriggerNextRefBizEnd() {
        return triggerDesc.isTriggerNextRefBizEnd();
    }
}

/*
 * Produces fire times a fixed number of hours apart, optionally limited to holidays or to
 * non-holiday days. createTrigger must run first: it reads the descriptor, aligns the calendar
 * cursor to the last slot before the given date and, for DATE end types, parses endDate. Each
 * next() advances the cursor by one interval and returns it. When the holiday rule rejects a slot,
 * next() scans forward a day at a time with getNextDateDirectely, rewinds the cursor and recurses.
 */
package com.brabelor.framework.task.trigger;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.task.api.Trigger;
import com.brabelor.framework.api.task.pojo.auto.TaskDayHourPojo;
import com.brabelor.framework.api.task.pojo.trigger.EndType;
import com.brabelor.framework.api.task.pojo.trigger.TriggerDesc;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DayHourTrigger implements Trigger{
	private static final Logger logger = LogManager.getLogger(DayHourTrigger.class);
	
	private TriggerDesc triggerDesc = null;
	/**
	 * Cursor on the slot last returned, or on the slot before the first one; every next() moves
	 * it, so results depend on call order.
	 */
	private final Calendar calendar = Calendar.getInstance();
	private String endOn = null;
	private int repeatEvery = 1;
	private TaskDayHourPojo hourTriggerPojo;
	private List<Date> holiday = new ArrayList<>();

	public Trigger createTrigger(TriggerDesc desc, Date date) {
		triggerDesc = desc;
		hourTriggerPojo = (TaskDayHourPojo) triggerDesc.getTriggerPojo();
		repeatEvery = desc.getRepeatEvery();
		// A zero interval becomes one hour so the stepping loops always move forward.
		repeatEvery = repeatEvery==0?1:repeatEvery;
		endOn = desc.getEndOn();
		dayHourTrigger(triggerDesc.getStartOn(), date);
		return this;
	}
	
	private void dayHourTrigger(Date startOn, Date date) {
		calendar.setTime(startOn);
		calendar.set(Calendar.MILLISECOND, 0);
		// Steps until the cursor reaches date, then backs off one step so the first next() yields
		// the first slot at or after date. Example: start 08:00, every 3 hours, date 15:30: 08,
		// 11, 14, 17 stops, back to 14, and next() gives 17; with date exactly 14:00, next() gives
		// 14.
		while(calendar.getTime().compareTo(date)<0){
			calendar.add(Calendar.HOUR, repeatEvery);
		}
		calendar.add(Calendar.HOUR, -repeatEvery);
		EndType type = triggerDesc.getEndType();
		// endDate is set only for DATE end types and otherwise stays null, which next() uses to
		// tell whether an end exists; an endOn that does not match the pattern aborts creation.
		switch (type) {
		case DATE:
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				endDate = sf.parse(endOn);
			} catch (ParseException e) {
				throw new RuntimeException("创建每日间隔小时触发器失败：无法格式化结束时间!");
			}
			break;
		default:
			break;
		}
	}
	
	private Date endDate = null;
	
	/**
	 * @see com.brabelor.framework.api.task.api.Trigger#next()
	 */
	@Override
	public Date next() {
		//检查结束
		switch (triggerDesc.getEndType()) {
		case DATE:
			// This checks the slot the cursor is about to advance to, before it is advanced.
			if(calendar.getTimeInMillis()+repeatEvery*60L*60*1000 > endDate.getTime()){
				return null;
			}
			break;
		default:
			break;
		}
		//获取下次时间
		calendar.add(Calendar.HOUR, repeatEvery);
		Date nextTriggerDate = calendar.getTime();
		if(nextTriggerDate==null){
			return null;
		}else{//检查假日限制
			int interval = repeatEvery*60*60*1000;
			if(Boolean.valueOf(hourTriggerPojo.getIsHoliDayOnly())){//只在假日触发
				if(isSpecDateHoliday(nextTriggerDate, getHoliday())){
					logger.log("trigger at holiday {}", nextTriggerDate);
					return nextTriggerDate;
				}else{
					logger.log("设置为节假日触发,当前不是节假日，继续获取下一触发时间");
					// Jump day by day. lastSlotOfDay is the last slot of a day, and adding one interval
					// gives the next day's first slot. Stop at a holiday or once past endDate, or
					// past the last holiday when there is no endDate.
					Date lastSlotOfDay = getNextDateDirectely(nextTriggerDate, interval);
					Date tomorrow = new Date(lastSlotOfDay.getTime()+interval);
					// With no holidays and no end date this is the earliest possible Date, so the
					// scan stops at once and null is returned.
					Date end = endDate!=null?endDate:getLastHolidayEnd(getHoliday());
					while(! isSpecDateHoliday(tomorrow, getHoliday()) && !tomorrow.after(end)){
						lastSlotOfDay = getNextDateDirectely(tomorrow, interval);
						tomorrow = new Date(lastSlotOfDay.getTime()+interval);
					}
					if(tomorrow.after(end)){
						return null;
					}else{
						// The cursor is rewound to the slot before the holiday so the recursive
						// next() repeats the end check and then steps onto the holiday slot, which
						// it returns.
						calendar.setTime(lastSlotOfDay);
						return next();
					}
				}
			}else if(Boolean.valueOf(hourTriggerPojo.getIsWorkDayOnly())){//只在工作日触发
				if(isSpecDateHoliday(nextTriggerDate,getHoliday())){
					logger.log(nextTriggerDate+" 设置为工作日触发,当前不是工作日，继续获取下一触发时间");
					Date lastSlotOfDay = getNextDateDirectely(nextTriggerDate, interval);
					Date tomorrow = new Date(lastSlotOfDay.getTime()+interval);
					while(isSpecDateHoliday(tomorrow, getHoliday()) && (endDate==null || !tomorrow.after(endDate))){
						lastSlotOfDay = getNextDateDirectely(tomorrow, interval);
						tomorrow = new Date(lastSlotOfDay.getTime()+interval);
					}
					if(endDate!=null && tomorrow.after(endDate)){
						return null;
					}else{
						calendar.setTime(lastSlotOfDay);
						return next();
					}
				}else{
					return nextTriggerDate;
				}
			}else{//自然日触发
				logger.log("trigger at natural day {}", nextTriggerDate);
				return nextTriggerDate;
			}
		}
	}
	
	/**
	 * Returns the last slot on nextTriggerDate's calendar day, stepping by interval. Example:
	 * 10:00 with 3 hours steps 10, 13, 16, 19, 22, then 01:00 the next day ends the loop, so 22:00
	 * is returned and the caller's tomorrow is 01:00.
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
	 * Returns the last millisecond of the latest holiday's day, or the earliest Date when there
	 * is no holiday; no holiday slot can come after it.
	 */
	static Date getLastHolidayEnd(List<Date> holidays){
		Date last = null;
		if(holidays!=null){
			for (Date day : holidays) {
				if(last==null||day.after(last)){
					last = day;
				}
			}
		}
		if(last==null){
			return new Date(Long.MIN_VALUE);
		}
		// Next midnight minus one millisecond, e.g. a holiday stored at 15:20 yields 23:59:59.999
		// of that day.
		Calendar nextDay = Calendar.getInstance();
		nextDay.setTime(last);
		nextDay.add(Calendar.DAY_OF_YEAR, 1);
		nextDay.set(Calendar.HOUR_OF_DAY, 0);
		nextDay.set(Calendar.MINUTE, 0);
		nextDay.set(Calendar.SECOND, 0);
		nextDay.set(Calendar.MILLISECOND, 0);
		return new Date(nextDay.getTimeInMillis()-1);
	}
	
	/**
	 * @see com.brabelor.framework.api.task.api.Trigger#next(java.util.Date)
	 */
	@Override
	public Date next(Date refDate) {
		// The cursor is set to refDate without aligning it to the slot grid, so the next slot is
		// refDate plus one interval; without the flag refDate is ignored.
		if(triggerDesc.isTriggerNextRefBizEnd()){//如果next基于业务结束
			Calendar refCalendar = Calendar.getInstance();
			refCalendar.setTime(refDate);
			calendar.setTime(refCalendar.getTime());
		}
		return next();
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
	
	/**
	 * 返回传入的指定时间是否是节假日
	 */
	private boolean isSpecDateHoliday(Date specDate,List<Date> holidays){
		boolean isHoliday = false;
		// With a null or empty list no day is a holiday: holiday-only triggers return null and
		// work-day-only triggers fire on every slot.
		if(holidays!=null&&!holidays.isEmpty()){
			Calendar specCal = Calendar.getInstance();
			specCal.setTime(specDate);
			Calendar holiCal = Calendar.getInstance();
			for (Date holiday : holidays) {
				holiCal.setTime(holiday);
				// Compares calendar days in the default time zone, ignoring time of day.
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
}

/*
 * Produces trigger times spaced repeatEvery hours apart from a start date. The times can be
 * bounded by an end date and filtered to holiday days only or to non-holiday days only.
 * createTrigger must run first: it caches the description, treats a zero interval as one hour and
 * parks the shared calendar cursor one interval before the first slot due. Each next() call moves
 * that cursor forward one interval and returns it, or skips whole days by parking the cursor on a
 * day's last slot and recursing. next(Date) can first reset the cursor to a reference time, and
 * setHoliday supplies the day list that every filter consults.
 */
package com.brabelor.fast.db.migration.schedule.trigger;

import com.brabelor.fast.db.migration.support.schedule.trigger.pojo.TaskDayHourPojo;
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
 * 天内每天间隔小时触发器
 *
 */
public class DayHourTrigger implements Trigger {
    private static final Logger logger = LogManager.getLogger(MinuteTrigger.class);
    /**
     * Set by createTrigger; next() dereferences it, so calling next() first fails with a
     * NullPointerException.
     */
    private TriggerDesc triggerDesc = null;
    /**
     * Cursor shared by createTrigger, next and next(Date): after creation it holds the slot just
     * before the first one due, and afterwards the last slot returned or skipped past.
     */
    private final Calendar calendar = Calendar.getInstance();//初始为当前时间点
    private String endOn = null;
    private int repeatEvery = 1;
    private TaskDayHourPojo hourTriggerPojo;
    /**
     * Compared by calendar day only; a null or empty list means no day counts as a holiday.
     */
    private List<Date> holiday = new ArrayList<>();
    /**
     * Stays null unless the end type is DATE, so each check against it must allow for null.
     */
    private Date endDate = null;

    public Trigger createTrigger(TriggerDesc triggerDesc, Date current) {
        this.triggerDesc = triggerDesc;
        this.hourTriggerPojo = (TaskDayHourPojo)triggerDesc.getTriggerPojo();
        repeatEvery = triggerDesc.getRepeatEvery();
        // A repeatEvery of 0 becomes 1 hour so that the stepping loops always advance.
        repeatEvery = repeatEvery == 0 ?1 : repeatEvery; 
        endOn = triggerDesc.getEndOn();
        dayHourTrigger(triggerDesc.getStartOn(), current);
        return this;
    }
    /**
     * 
     * Description 天内每天间隔小时触发器
     * @param beginDate 开始日期
     * @param current 参考时间
     */
    private void dayHourTrigger(Date beginDate, Date current){
        calendar.setTime(beginDate);
        calendar.set(Calendar.MILLISECOND, 0);
        // Steps to the first slot at or after current; for example, a start of 08:00, every 2
        // hours, with current 13:30 visits 08:00, 10:00, 12:00 and 14:00, then stops at 14:00.
        while(calendar.getTime().compareTo(current) < 0){
            calendar.add(Calendar.HOUR, repeatEvery);
        }
        // Backs off one interval (to 12:00 in that example) because next() adds the interval
        // before returning, so its first result is 14:00; if start is already at or after current,
        // the cursor sits one interval before start.
        calendar.add(Calendar.HOUR, -repeatEvery);
        EndType type = triggerDesc.getEndType();
        // Only DATE sets an end; other end types leave endDate null.
        switch(type){
        case DATE:
            // endOn must match the yyyy-MM-dd HH:mm:ss pattern; a parse failure aborts creation
            // with a RuntimeException.
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                endDate = sf.parse(endOn);
            } catch (ParseException e) {
                throw new RuntimeException("创建每日间隔小时触发器失败：无法格式化结束时间!");      
            }
            break;
            
        }
    }
    

    @Override
    public Date next() {
        // The cursor moves before the end check, so even a null result leaves it advanced past
        // endDate.
        calendar.add(Calendar.HOUR, repeatEvery);
        Date nextTriggerDate = calendar.getTime();
        switch(triggerDesc.getEndType()){
        case DATE:
            if(nextTriggerDate.after(endDate)){
                return null;
            }
            break;
        }
        if(nextTriggerDate == null){
            return null;
        }
        // One step in milliseconds, used to walk the same slot grid across midnight; 2 hours gives
        // 7,200,000.
        final int interval = repeatEvery * 60 * 60 * 1000;
        if(Boolean.valueOf(hourTriggerPojo.getIsHoliDayOnly())) {//仅节假日触发
            if(isSpecDateHoliday(nextTriggerDate, getHoliday())) {//这是假日
                logger.log("trigger at holiday {}", nextTriggerDate);
                return nextTriggerDate;
            }
            logger.log("设置为节假日触发,当前不是节假日，继续获取下一触发时间");
            // Jumps whole days on the slot grid: lastSlotOfDay is the last slot before the next
            // midnight, tomorrow the first slot after it. The calendar is set to lastSlotOfDay so the
            // recursive call adds one interval, lands on tomorrow and checks it again.
            Date lastSlotOfDay = getNextDateDirectely(nextTriggerDate, interval);
            // With a 5 hour interval and nextTriggerDate at 14:00, lastSlotOfDay is 19:00 the same
            // day and tomorrow is 00:00 the next day.
            Date tomorrow = new Date(lastSlotOfDay.getTime()+interval);
            // With a null or empty holiday list no day is a holiday, so this loop only stops once
            // tomorrow passes endDate, or the last holiday when there is no endDate.
            Date end = endDate != null ? endDate : getLastHolidayEnd(getHoliday());
            while(!isSpecDateHoliday(tomorrow, getHoliday())) {//需要一直找到跨天的那一个小时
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
            calendar.setTime(lastSlotOfDay);//重置他为第二天的那个上次触发的时间，这个方法会被调用一次，然后再加上一个repeatEvery，再调一次
            return this.next();//在这里递归获取下一触发时间
        }else if(Boolean.valueOf(hourTriggerPojo.getIsWorkDayOnly())) {//仅工作日触发
            // Only a slot on a holiday is skipped, together with any holiday days that directly
            // follow it; a slot on a non-holiday day is returned as is.
            if(isSpecDateHoliday(nextTriggerDate, getHoliday())) {//这是节假日
                logger.log(nextTriggerDate +" 设置为工作日触发,当前不是工作日，继续获取下一触发时间");
                Date lastSlotOfDay = getNextDateDirectely(nextTriggerDate, interval);
                Date tomorrow = new Date(lastSlotOfDay.getTime()+interval);
                while(isSpecDateHoliday(tomorrow, getHoliday())) {//需要一直找到跨天的那一个小时
                    // endDate may be null here, and then only reaching a non-holiday day ends the
                    // search.
                    if(endDate != null && tomorrow.after(endDate)) {
                        break;
                    }
                    lastSlotOfDay = getNextDateDirectely(tomorrow, interval);
                    tomorrow = new Date(lastSlotOfDay.getTime() + interval);
                }
                
                if(endDate != null && tomorrow.after(endDate)){
                    return null;
                }
                calendar.setTime(lastSlotOfDay);//重置他为第二天的那个上次触发的时间，这个方法会被调用一次，然后再加上一个repeatEvery，再调一次
                return this.next();//在这里递归获取下一触发时间
                
            }
            return nextTriggerDate;
        }else{
            // With neither flag set, every slot is returned, holidays included.
            logger.log("trigger at natural day {}",nextTriggerDate);
            return nextTriggerDate;
        }
    }
    
    /**
     * Returns the last point before the following midnight that lies a whole number of intervals
     * after nextTriggerDate; 14:00 with 5 hours steps to 19:00, then to 00:00, which is not before
     * midnight, so 19:00 is returned. A slot exactly at midnight is excluded.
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
    
    /**
     * Returns the last millisecond of the latest holiday's day, or the earliest Date when there
     * is no holiday; no holiday slot can come after it.
     */
    static Date getLastHolidayEnd(List<Date> holidays){
        Date last = null;
        if(holidays!=null){
            for (Date day : holidays) {
                // Picks the latest entry whatever the list order; duplicate entries change
                // nothing.
                if(last==null||day.after(last)){
                    last = day;
                }
            }
        }
        // Long.MIN_VALUE makes every candidate lie after the end, so holiday-only searches return
        // null at once when no holidays are set.
        if(last==null){
            return new Date(Long.MIN_VALUE);
        }
        // Next midnight minus 1 ms; a holiday entry at 10:30 gives 23:59:59.999 that day, so the
        // entry's own time of day does not matter.
        Calendar nextDay = Calendar.getInstance();
        nextDay.setTime(last);
        nextDay.add(Calendar.DAY_OF_YEAR, 1);
        nextDay.set(Calendar.HOUR_OF_DAY, 0);
        nextDay.set(Calendar.MINUTE, 0);
        nextDay.set(Calendar.SECOND, 0);
        nextDay.set(Calendar.MILLISECOND, 0);
        return new Date(nextDay.getTimeInMillis()-1);
    }
    
    

    @Override
    public Date next(Date currentRefDate) {
        // When the next run should follow the business end, the cursor is reset to the reference
        // time, so the result is that time plus repeatEvery, after filtering; otherwise the
        // reference is ignored.
        if(triggerDesc.isTriggerNextRefBizEnd()) {
            Calendar refCalendar = Calendar.getInstance();
            refCalendar.setTime(currentRefDate);
            calendar.setTime(refCalendar.getTime());
        }
        return next();
    }
    public List<Date> getHoliday() {
        return holiday;
    }
    /**
     * Stores the list reference, so later changes to the list affect next(); null behaves like an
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
        // every slot.
        if(holidays==null || holidays.isEmpty()){
            logger.log("current dispatch has not set holidayGroup, deafult deal with natural day");
            return isHoliday;
        }
        // Matches by calendar day in the default time zone, so the time part of both dates is
        // ignored, and the first matching entry ends the scan.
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
}

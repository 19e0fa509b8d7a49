/*
 * Produces trigger times spaced a fixed number of seconds apart inside a daily time window, from
 * the descriptor's start date up to an optional end date. createTrigger places startDate one
 * interval before the first slot that is not earlier than now. Each getNextDateTime call then adds
 * repeatEvery seconds to startDate in place and folds any slot outside the window into the next
 * window start. next() filters those slots: holiday-only and workday-only rules jump whole days
 * through getNextDateDirectely and re-enter next(), while natural-day rules skip slots already
 * past. The calendars startDate, nextDate, beginTime and endTime are shared mutable state, so one
 * instance serves one caller in sequence.
 */
package com.brabelor.framework.task.trigger;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.task.api.Trigger;
import com.brabelor.framework.api.task.pojo.auto.TaskSecondPojo;
import com.brabelor.framework.api.task.pojo.trigger.EndType;
import com.brabelor.framework.api.task.pojo.trigger.TriggerDesc;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SecondTrigger implements Trigger {
	private static final Logger logger = LogManager.getLogger(SecondTrigger.class);
    private TriggerDesc td = null;
    /**
     * Holds only the day of the latest slot, at midnight; next() compares it with endDate.
     */
    private final Calendar nextDate = Calendar.getInstance();
    /**
     * Daily window bounds; their date part is moved to each slot's day, so only the time of day
     * matters in comparisons.
     */
    private final Calendar endTime = Calendar.getInstance();
    private final Calendar beginTime = Calendar.getInstance();
    /**
     * Cursor holding the last slot produced, or one interval before the first; getNextDateTime
     * advances it in place.
     */
    private final Calendar startDate = Calendar.getInstance();
    private final Calendar endDate = Calendar.getInstance();
    private String endOn = null;
    /**
     * Interval in seconds; a descriptor value of 0 becomes 5.
     */
    private int repeatEvery = 5;
    private TaskSecondPojo secondPojo;
    /**
     * Starts empty; setHoliday may replace it with any list, including null, which
     * isSpecDateHoliday treats as having no holidays.
     */
    private List<Date> holiday = new ArrayList<Date>();

    public SecondTrigger() {}

    public Trigger createTrigger(TriggerDesc desc, Date current) {
        this.td = desc;
        // The descriptor's trigger pojo must be a TaskSecondPojo, or the cast throws
        // ClassCastException.
        this.secondPojo = (TaskSecondPojo) td.getTriggerPojo();
        this.repeatEvery = desc.getRepeatEvery();
        this.repeatEvery = (repeatEvery == 0) ? 5 : repeatEvery;
        this.endOn = desc.getEndOn();
        
        //设置开始日期时间：  如 09:00
        beginTime.setTime(td.getBeginTime());
        beginTime.set(Calendar.MILLISECOND, 0);
        
        //设置结束日期时间：  如 18:00
        endTime.setTime(td.getEndTime());
        endTime.set(Calendar.MILLISECOND, 0);
        
        //设置开始执行日期
        startDate.setTime(td.getStartOn());
        startDate.set(Calendar.HOUR_OF_DAY, beginTime.get(Calendar.HOUR_OF_DAY));
        startDate.set(Calendar.MINUTE, beginTime.get(Calendar.MINUTE));
        // e.g. a begin time of 09:00:00 with repeatEvery 5 sets the second field to -5, which the
        // lenient Calendar resolves to 08:59:55, so the first add lands on 09:00:00.
        startDate.set(Calendar.SECOND, beginTime.get(Calendar.SECOND)-this.repeatEvery);//减去循环时间，第一次才是准确时间
        //设置为0毫秒
        startDate.set(Calendar.MILLISECOND, 0);
        //设置下次执行日期时间
        nextDate.setTime(startDate.getTime());
        // nextDate keeps only the start day, at midnight.
        setCalendarHMSS(nextDate);
        
        //end date
        EndType endType =  td.getEndType();
        // Only the DATE end type sets a real endDate. Otherwise endDate is the latest representable
        // instant, so the schedule has no end date.
        switch (endType)
        {
            case DATE:
                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try
                {
                    // endOn must match yyyy-MM-dd HH:mm:ss; any other form aborts creation with a
                    // RuntimeException.
                    endDate.setTime(sf.parse(endOn));
                }
                catch (ParseException e)
                {
                    throw new RuntimeException("创建每日间隔秒钟触发器失败：无法格式化结束时间!");
                }
                break;
            default:
                endDate.setTime(new Date(Long.MAX_VALUE));
                break;
        }
        
        //最新开始执行日期时间
        moveToLatestTriggerPoint(new Date(), startDate);
        
        //调整执行时间点
        int year = startDate.get(Calendar.YEAR);
        int month = startDate.get(Calendar.MONTH);
        int day = startDate.get(Calendar.DAY_OF_MONTH);
        
        beginTime.set(year, month, day);
        endTime.set(year, month, day);
        return this;
    }
    
   
    /**
     * Moves startDate so that the next getNextDateTime call yields the first slot not earlier than
     * current, and leaves it unchanged once current is past endDate. If current is later,
     * startDate first takes today's date with its own time of day, then steps by repeatEvery until
     * reaching current, then steps back once. e.g. 08:59:55 with interval 5 and current 10:00:02
     * steps to 10:00:05, backs off to 10:00:00, and the next slot is 10:00:05.
     */
    private void moveToLatestTriggerPoint(Date current, Calendar startDate) {
    	//判断当前时间是否执行结束
        if(current.after(endDate.getTime())){
        	return;
        }
        //移动到 当前执行日期
        Calendar cc = Calendar.getInstance();
        cc.setTime(current);
        long time = current.getTime() - startDate.getTime().getTime();
        if(time>0){ //如果 当前时间大于开始日期
        	startDate.set(Calendar.YEAR, cc.get(Calendar.YEAR));
            startDate.set(Calendar.MONTH, cc.get(Calendar.MONTH));
            startDate.set(Calendar.DAY_OF_MONTH, cc.get(Calendar.DAY_OF_MONTH));
        }
        //移动到最新触发时间点
        while(startDate.getTime().compareTo(current) < 0){
        	startDate.add(Calendar.SECOND, this.repeatEvery);
        }
        //往前移动一个间隔
        startDate.add(Calendar.SECOND,-this.repeatEvery);
    }

    @Override
    public Date next() {
        // Only DATE rules check nextDate, the previous slot's day at midnight, against endDate
        // here; getNextDateTime checks the slot itself.
        switch (td.getEndType()) {
        case DATE:
            if (nextDate.after(endDate)) {
                return null;
            }
            break;
        }

        // null means that now or the next slot is past endDate.
        Date nextTriggerDate = getNextDateTime(startDate);//调用此方法 startDate 会改变
        if ( nextTriggerDate== null ) {
            return null;
        }
        
        //节假日
		if (Boolean.valueOf(secondPojo.getIsHoliDayOnly())) {
			//判断节假日
			if (this.isSpecDateHoliday(nextTriggerDate, getHoliday()))
			{
				logger.log("trigger at holiday {}", new Object[]{nextTriggerDate});
				return nextTriggerDate;
			}else{
				//如果是工作日，跳到下一个节假日
				logger.log("设置为节假日触发，当前为工作日，获取下一触发时间点");
				int interval = this.repeatEvery * 1000;
				// interval is in milliseconds; lastSlotOfDay is this day's final point on the
				// interval grid, and tomorrow is the first grid point at or after the next
				// midnight.
				Date lastSlotOfDay = this.getNextDateDirectely(nextTriggerDate, interval);
				Date tomorrow = new Date(lastSlotOfDay.getTime()+interval);
				// Scans forward a day at a time until a holiday or endDate is reached; without an end
				// date, until past the last holiday.
				Date end = td.getEndType() == EndType.DATE ? endDate.getTime() : DayHourTrigger.getLastHolidayEnd(getHoliday());
				while(true){
					if (this.isSpecDateHoliday(tomorrow, getHoliday()) || tomorrow.after(end))
					{
						break;
					}
					else
					{
						lastSlotOfDay = this.getNextDateDirectely(tomorrow, interval);
						tomorrow = new Date(lastSlotOfDay.getTime()+interval);
					}
				}
				if (tomorrow.after(end))
				{
					return null;
				}else{
					//再递归
					startDate.setTime(lastSlotOfDay);
					// With startDate on the last slot before the holiday, the next getNextDateTime
					// adds one interval onto the holiday, finds it before beginTime and snaps it
					// there, so the recursive call starts at the holiday's first window slot.
					return next();
				}
			}
		}else if(Boolean.valueOf(secondPojo.getIsWorkDayOnly())){ //工作日触发
			// Workday-only is the holiday branch inverted: from a holiday slot it scans forward
			// while days are holidays and within endDate.
			if(this.isSpecDateHoliday(nextTriggerDate, getHoliday())){
				logger.log(nextTriggerDate+" \u8bbe\u7f6e\u4e3a\u5de5\u4f5c\u65e5\u89e6\u53d1\uff0c\u5f53\u524d\u4e3a\u975e\u5de5\u4f5c\u65e5\uff0c\u83b7\u53d6\u4e0b\u4e00\u89e6\u53d1\u65f6\u95f4\u70b9");
				int interval = this.repeatEvery * 1000;
				Date lastSlotOfDay = this.getNextDateDirectely(nextTriggerDate, interval);
				Date tomorrow = new Date(lastSlotOfDay.getTime()+interval);
				// Without a DATE end type, endDate holds Long.MAX_VALUE, so only reaching a
				// non-holiday day ends this scan.
				while(true){
					if (this.isSpecDateHoliday(tomorrow, getHoliday()) && !tomorrow.after(endDate.getTime()))
					{
						lastSlotOfDay = this.getNextDateDirectely(tomorrow, interval);
						tomorrow = new Date(lastSlotOfDay.getTime()+interval);
					}
					else
					{
						break;
					}
				}
				if (tomorrow.after(endDate.getTime()))
				{
					return null;
				}else{
					//再递归
					startDate.setTime(lastSlotOfDay);
					// Restarts the same way as the holiday branch, at the first window slot of the
					// next working day.
					return next();
				}
			}else{
				logger.log("trigger at workday {}", new Object[]{nextTriggerDate});
				return nextTriggerDate;
			}
		}else
        {
        	logger.log("trigger at natural day {}", new Object[]{nextTriggerDate});
        	
        	//跳过早于当前日期时间的触发点
        	while(nextTriggerDate!=null && nextTriggerDate.before(new Date())){
        		nextTriggerDate = getNextDateTime(startDate);
        	}
        	
            return nextTriggerDate;
        }
    }

    /**
     * 获取指定日期当天最后一个触发时间点
     * @param nextTriggerDate Date
     * @param interval 触发间隔毫秒数
     * @return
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
		// Steps by interval until reaching the next midnight, then backs off one step, e.g.
		// 23:59:57 with 5000 ms reaches 00:00:02 and returns 23:59:57. A step landing exactly on
		// midnight also ends the loop and is backed off, so the result is always before midnight.
		while(start<end){
			start+=interval;
		}
		start-=interval;
		return new Date(start);
	}



	/**
	 * Advances nextTime by repeatEvery seconds in place and returns the first slot from there that
	 * lies inside the window, with both bounds inclusive, or null once now or the slot is past
	 * endDate. A slot before the window snaps to one interval before beginTime and recurses, and a
	 * slot after it does the same on the next day.
	 */
	private Date getNextDateTime(Calendar nextTime)
    {
    	//由于进入下次循环， 需要在原来基础上加重复时间
    	nextTime.add(Calendar.SECOND, this.repeatEvery);
    	
        int year = nextTime.get(Calendar.YEAR);
        int month = nextTime.get(Calendar.MONTH);
        int date = nextTime.get(Calendar.DAY_OF_MONTH);
        // Gives nextDate and both window bounds the slot's date, so the checks below compare times
        // of day on one day.
        nextDate.set(year, month, date);
        beginTime.set(year, month, date);
        endTime.set(year, month, date);

        // Checking new Date() as well means a trigger whose end has passed yields null even for an
        // older slot.
        if ((new Date()).after(endDate.getTime()) || nextTime.after(endDate)) {
            return null;
        }
        
        if (nextTime.before(beginTime)) {//重新赋值时间，再递归
            nextTime.set(Calendar.HOUR_OF_DAY, beginTime.get(Calendar.HOUR_OF_DAY));
            nextTime.set(Calendar.MINUTE, beginTime.get(Calendar.MINUTE));
            nextTime.set(Calendar.SECOND, beginTime.get(Calendar.SECOND)-this.repeatEvery);//减去循环时间，第一次才是准确时间
            return getNextDateTime(nextTime);
        }else{
            if (nextTime.after(endTime)) {//到下一天
                nextTime.set(Calendar.HOUR_OF_DAY, beginTime.get(Calendar.HOUR_OF_DAY));
                nextTime.set(Calendar.MINUTE, beginTime.get(Calendar.MINUTE));
                nextTime.set(Calendar.SECOND, beginTime.get(Calendar.SECOND)-this.repeatEvery);//减去循环时间，第一次才是准确时间
                // e.g. with a 09:00 to 18:00 window and interval 5, a slot at 18:00:03 becomes
                // 08:59:55 on the next day, and the recursion returns 09:00:00.
                nextTime.add(Calendar.DAY_OF_MONTH,1);
                return getNextDateTime(nextTime);
            }else{//返回下次时间
                return nextTime.getTime();
            }
        }
    }

    /**
     * When the rule triggers relative to business end, the cursor jumps to refDate, so the result
     * is at least one interval after it; otherwise refDate is ignored.
     */
    @Override
    public Date next(Date refDate) 
    {
        if(td.isTriggerNextRefBizEnd())
        {
            Calendar refCalendar = Calendar.getInstance();
            refCalendar.setTime(refDate);
            startDate.setTime(refCalendar.getTime());
        }
        return next();
    }
    
    
    /**
     * Zeroes the time of day and keeps the date.
     */
    private void setCalendarHMSS(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    
    /**
     * 判断指定日期specDate是否在对应休假日期数据集中.
     * @param specDate Date
     * @param holidays List
     * @return true: 在休假日期数据集中;false:不在休假日期数据集中
     */
    private boolean isSpecDateHoliday(Date specDate, List <Date> holidays) {
        boolean isHoliday = false;
        if(holidays != null && !holidays.isEmpty() ){
        	Calendar specCal = Calendar.getInstance() ;
            specCal.setTime(specDate) ;
            Calendar holiCal = Calendar.getInstance() ;
            for(Date holiday : holidays){
            	holiCal.setTime(holiday) ;
            	// Matches by calendar day only, ignoring the time of day; a null or empty list
            	// gives false.
            	if(specCal.get(Calendar.YEAR) == holiCal.get(Calendar.YEAR) &&
            			specCal.get(Calendar.MONTH) == holiCal.get(Calendar.MONTH) &&
            			specCal.get(Calendar.DAY_OF_YEAR) == holiCal.get(Calendar.DAY_OF_YEAR)){
            		isHoliday = true ;
            		break ;
            	}
            }
        }else{
            logger.log("当前没有设置节假日列表，当做自然日处理");
            isHoliday = false ;
        }  	
        return isHoliday ;
    }
    
    

	public List<Date> getHoliday() {
        return holiday;
    }

    @Override
    public void setHoliday(List <Date> holiday) {
        this.holiday = holiday;
    }

	@Override
	public boolean isTriggerNextRefBizEnd() {
		return td.isTriggerNextRefBizEnd();
	}
}

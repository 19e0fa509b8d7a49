/*
 * Computes successive run times for a day-based schedule. createTrigger must run first: it stores
 * the description, reads the interval, count and end limit, and moves the shared calendar forward.
 * next() then takes one of two paths. If the parsed "[Day]" settings lack a per-day frequency or a
 * cycle trigger type, it steps the calendar by repeatEvery days and applies count, end-date and
 * holiday checks. Otherwise doGetNextTriggerTime builds a cycle of N days, asks
 * TriggerTimeBuildUtil for candidate dates, adjusts them by holiday policy and hands them out
 * earliest first, keeping the rest in dateList between calls.
 */
package com.brabelor.fast.db.migration.schedule.trigger;

import com.brabelor.fast.db.migration.support.schedule.trigger.pojo.TaskDayPojo;
import com.brabelor.fast.db.migration.support.schedule.trigger.pojo.TaskGroupPojo;
import com.brabelor.fast.db.migration.support.schedule.trigger.service.Trigger;
import com.brabelor.fast.db.migration.support.schedule.trigger.util.TriggerTimeBuildUtil;
import com.brabelor.framework.api.task.pojo.trigger.EndType;
import com.brabelor.framework.api.task.pojo.trigger.TriggerDesc;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.util.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class DailyTrigger implements Trigger {
	
	/**
	 * Delayed moves a holiday date to the next non-holiday day and advanced moves it to the
	 * previous one, as getLatestWorkday does.
	 */
	private enum HolidayPolicy{
		HOLIDAY_DELAYED("holiday_Delayed"), HOLIDAY_ADVANCED("holiday_Advanced");
		
		private String value = null;	
		
		HolidayPolicy(String value){
			this.value = value;
		}
		
		public String getValue() {
			return value;
		}

		/**
		 * Scans the constants in order and returns null when no value matches, which includes a
		 * null argument.
		 */
		public static HolidayPolicy getInstanceByValue(String dayType){
			HolidayPolicy[] values = HolidayPolicy.values();
			for(HolidayPolicy obj : values){
				if(obj.getValue().equals(dayType))
					return obj;
			}
			return null;
		}
	}

	private TriggerDesc triggerDesc = null;
	
	/**
	 * Cursor for the plain path. getDateByCycleFreq and next(Date) also overwrite it, so its value
	 * depends on which of them ran last.
	 */
	private final Calendar calendar = Calendar.getInstance();
	
	private String endOn = null;
	
	//重复间隔
	private int repeatEvery = 1;
	
	/**
	 * The first plain call returns the calendar time as it is, and each later call advances it
	 * before reading.
	 */
	boolean isFirstTrigger = true;
	
	//节假日
	private List<Date> holiday = new ArrayList<Date>();
	
	
	/** 针对日类型任务的特殊属性*/
	private TriggerTimeBuildUtil.DateWrapper dateWrapper;
	/**
	 * Dates of the current cycle not yet handed out. An empty list means the next call must build
	 * a new cycle.
	 */
	private List<Date> dateList = new ArrayList<Date>();
	private Date resultDate = null;
	
	/**
	 * Number of COUNT firings so far. createTrigger can seed it from the description, so a resumed
	 * trigger keeps counting.
	 */
	private int count = 0 ;	
	// 结束次数，如果符合 count == endCount 则结束触发
	private int endCount = 0;
	
	/**
	 * Set only for EndType.DATE, so checks against it elsewhere must allow null.
	 */
	private Date endDate = null;
	
	public Trigger createTrigger(TriggerDesc triggerDesc, Date currentDate) {
		this.triggerDesc = triggerDesc;
		repeatEvery = triggerDesc.getRepeatEvery();
		endOn = triggerDesc.getEndOn();
		
		dateWrapper = new TriggerTimeBuildUtil.DateWrapper();
		dateWrapper.setCycleFreqType( TriggerTimeBuildUtil.CycleFreqConstant.EACH_N_DAY );
		
		// A null or non-positive stored count leaves the counter at zero.
		if (triggerDesc.getCount() != null && triggerDesc.getCount() >0) {
			count = triggerDesc.getCount();
		}
		
		dailyTrigger(this.triggerDesc.getStartOn(),currentDate);
		return this;
	}
	
	private void dailyTrigger(Date startOn,Date currentDate) {
		calendar.setTime(startOn);
		calendar.set(Calendar.MILLISECOND, 0);
		EndType endType = triggerDesc.getEndType();
		// Rolls the start forward by whole intervals until it is no longer before currentDate. For
		// example, a start of the 1st at 08:00 with an interval of 2 and a current time of the 6th
		// at 09:00 visits the 3rd and 5th and stops at the 7th at 08:00. COUNT skips this step, so
		// counting begins at the real start.
		while(endType != EndType.COUNT && calendar.getTime().compareTo(currentDate)<0){
			calendar.add(Calendar.DATE, repeatEvery);
		}
		switch (endType) {
		case COUNT:
			try {
				// A null or non-numeric endOn becomes a RuntimeException.
				this.endCount = Integer.parseInt(endOn);
			} catch (NumberFormatException e) {
				throw new RuntimeException("创建日触发器失败：无法格式化结束次数! ");
			}
			break;
		case DATE:
			try {
				SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				// A date-only end such as "2017-4-20" counts as inclusive through 23:59:59 of that
				// day. Any other text must match the full date-time pattern.
				if(this.endOn.matches("\\d{4}-\\d{1,2}-\\d{1,2}")){
					endDate = sf.parse(this.endOn+" 23:59:59");
				}else{
					endDate = sf.parse(this.endOn);
				}
			} catch (ParseException e) {
				throw new RuntimeException("创建日触发器失败：无法格式化结束时间!");
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public Date next() {
		
		String triggerConfig = triggerDesc.getTriggerDesc();
		TaskDayPojo dayPojo = new TaskDayPojo();
		// An empty config leaves a blank TaskDayPojo, which always leads to the plain path below.
		if(!StringUtil.IsNullOrEmpty(triggerConfig)){
			TaskGroupPojo group = new TaskGroupPojo();
			if(triggerConfig.indexOf("[Day]")<0){
				triggerConfig = "[Day]"+triggerConfig;
			}
			group.set(triggerConfig);
			dayPojo = group.getDayPojo();
		}
		
		if (StringUtil.IsNullOrEmpty(dayPojo.getExcutePerDay()) ||
				StringUtil.IsNullOrEmpty(dayPojo.getCycleTrigType())){
			//若传入的触发器定义信息中，不包含 日 类型任务的特有属性，则进行普通触发
			
			//以下为普通触发
			switch (triggerDesc.getEndType()) {
			case COUNT:
				// With endCount 3 and count starting at 0, the first three calls raise count to 3
				// and the fourth returns null.
				if(count == endCount){
					return null;
				}else{
					count++;
				}
				break;
			case DATE:
				if(calendar.getTime().after(endDate)){
					return null;
				}
				break;
			default:
				break;
			}
			
			// For COUNT each call returns the calendar's time and then advances it by repeatEvery
			// days. A time already before now yields null.
			if(triggerDesc.getEndType() == EndType.COUNT){
				Date currentDate = new Date();
				if(calendar.getTime().before(currentDate)){
					return null;
				}
				Date countTriggerDate = calendar.getTime();
				calendar.add(Calendar.DATE, repeatEvery);
				return countTriggerDate;
			}
			
			// Weekday mode steps one day at a time so that each single day can be tested against
			// the holiday list.
			if(Boolean.valueOf(dayPojo.getExcuteWithWeekday())){
				repeatEvery=1;
			}
			
			if( isFirstTrigger )
				isFirstTrigger = false;
			else
				calendar.add(Calendar.DATE, repeatEvery);
			Date nextTriggerDate = calendar.getTime();
			
			if(Boolean.valueOf(dayPojo.getExcuteWithWeekday())){
				boolean result = isSpecDateHoliday(nextTriggerDate, getHoliday());
				if(!result){
					// Each recursive next() advances the calendar one more step, so this loop
					// skips dates already past. The inner call also applies its own holiday and
					// end checks.
					while(nextTriggerDate!=null && nextTriggerDate.before(new Date())){
						nextTriggerDate = next();
					}
					if(nextTriggerDate!=null && (this.endDate == null || !nextTriggerDate.after(this.endDate))){
						return nextTriggerDate;
					}else {
						return null;
					}
				}
				else{
					// A holiday is skipped by recursing to the next day. The inner call applies
					// the end-date test itself.
					nextTriggerDate = next();
				}
			}else{
				//下一次触发时间在当前时间之前
				while(nextTriggerDate!=null && nextTriggerDate.before(new Date())){
					nextTriggerDate = next();
				}
				//下一次触发时间在结束时间之后
				if(this.endDate != null && nextTriggerDate!=null && nextTriggerDate.after(this.endDate)){
					nextTriggerDate = null;//不再触发，即触发器结束
				}
			
			}
			return nextTriggerDate;
		}
		//以下是根据 日 定时任务的特征生成触发时间
		dateWrapper.setFreqValue(Integer.parseInt(dayPojo.getExcutePerDay()));
		
		Date triggerDate = doGetNextTriggerTime(dayPojo);
        
        Date lastTriggerdTime = triggerDesc.getLastTriggerdTime();
        Date currentDate = new Date();
        
        // lastTriggerdTime holds the last date of the most recently built cycle. Drawing continues
        // until neither that date nor the candidate lies in the past.
        while ( currentDate.after(lastTriggerdTime) || (triggerDate != null && currentDate.after(triggerDate)) ) {
        	/*
        	 * 触发时间已过期的，重新获取下一次执行的时间
        	 */
        	triggerDate = doGetNextTriggerTime(dayPojo);
        	lastTriggerdTime = triggerDesc.getLastTriggerdTime();
        }
        
        /*
         * 定义的开始时间在触发时间之后，获取下一次执行的时间
         */
        Date ruleStartDate = triggerDesc.getStartOn();
        // Discards candidates earlier than the rule's configured start date.
        while (triggerDate != null) {
        	if (ruleStartDate.after(triggerDate)) {
        		triggerDate = doGetNextTriggerTime(dayPojo);
        	} else {
        		break;
        	}
        }
      
		return triggerDate;
	}
	
	/*
	 * 获取下一次执行的时间
	 */
	private Date doGetNextTriggerTime(TaskDayPojo dayPojo) {
    	if (dayPojo != null) {
    		
    		if (dateList.isEmpty()) {//为空，则说明还未判断所有的下一次开始时间
    			//设置日期类型
    			dateWrapper.setDateType(TriggerTimeBuildUtil.DateTypeConstant.getInstanceByValue(dayPojo.getDateType()));
    			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    			try {
					Date lastTriggerdTime = triggerDesc.getLastTriggerdTime();
					// On the first run, the last trigger time is seeded from the begin date and
					// begin time.
					if (lastTriggerdTime == null) {//首次执行
						lastTriggerdTime = format.parse(dayPojo.getBeginDate()+" "+dayPojo.getBeginTime());
						triggerDesc.setLastTriggerdTime(lastTriggerdTime);
					}
					Date lastCycleEndDate = dateWrapper.getCycleEndDate();
					// The first cycle starts at the begin date and time, and each later cycle
					// starts the day after the previous cycle's end. For example, a 3-day cycle
					// from the 1st ends on the 3rd, so the next one starts on the 4th.
					if (lastCycleEndDate == null) {
						lastCycleEndDate = format.parse(dayPojo.getBeginDate()+" "+dayPojo.getBeginTime());
						dateWrapper.setCycleEndDate(lastCycleEndDate);
					} else {
						Calendar c = Calendar.getInstance();
						c.setTime(dateWrapper.getCycleEndDate());
						c.add(Calendar.DAY_OF_YEAR, 1);
						lastCycleEndDate = c.getTime();
					}
					
    				//设置周期开始日期、结束日期 
		    		getDateByCycleFreq(dayPojo.getExcutePerDay(), lastCycleEndDate, dateWrapper);
		    		//设置日期列表
		    		dateList = TriggerTimeBuildUtil.getSpecDateOnCurrentDate(dateWrapper, dayPojo.getCycleTrigType(), dayPojo.getCycleTrigValue(), getHoliday());
		    		//规则： 如果配置了 是否与节假日重合 属性，则进行相应的过滤或调整、规避
		    		if (!StringUtil.IsNullOrEmpty(dayPojo.getHolidayPolicy())) {
		    			//设置节假日处理策略
		    			dateList = fileterByHolidayPolicy(dateList, HolidayPolicy.getInstanceByValue(dayPojo.getHolidayPolicy()));
		    		}
				} catch (ParseException e) {
					throw new RuntimeException("日触发器失败：无法格式化开始时间!", e);
				}
    		}
    		
    		if (!dateList.isEmpty()) {
    			Collections.sort(dateList);
    			// The earliest date is returned and the latest is stored as the last trigger time,
    			// so next() can tell when the whole cycle has passed.
    			resultDate = dateList.get(0);
    			Date lastTrigTime = dateList.get(dateList.size() - 1);
    			triggerDesc.setLastTriggerdTime(lastTrigTime);
    			dateList.remove(resultDate);
            	if (this.endDate != null && resultDate.after(this.endDate)) {//比结束时间还要晚的，表示这个任务不再起作用
            		resultDate = null;
            		return null;
            	} else if (new Date().after(lastTrigTime)) {//如果最后触发时间在当前时间之前，则重新判断
            		dateList.clear();
            		doGetNextTriggerTime(dayPojo);//递归获取下一次执行的时间
            	}
    		} else {//为空，触发时间不在选定的周期时间内，还继续判断，如过期执行等情形，跳过此次
    			// A cycle with no candidate dates moves straight on to the following cycle.
    			doGetNextTriggerTime(dayPojo);//递归获取下一次执行的时间
    		}
    	}
		return resultDate;
    }
	
	@Override
	public Date next(Date refDate) {
		//若设置上一次执行实例结束后再自动触发下一次实例，则将日历时间的开始时间设为上一次执行实例的结束时间，否则仍然以当前开始计算时间。
		if(triggerDesc.isTriggerNextRefBizEnd()){
			Calendar refCalendar = Calendar.getInstance();
			refCalendar.setTime(refDate);
			calendar.setTime(refCalendar.getTime());
		}
		return this.next();
	}
	
	/**
	 * 获取指定开始时间、指定周期频次的起始、结束时间
	 * @param freqValue
	 * @param startDate
	 * @param dateWrapper
	 */
	private void getDateByCycleFreq(String freqValue, Date startDate, TriggerTimeBuildUtil.DateWrapper dateWrapper) {
		
		// The end date is the start plus n-1 days, so a start on the 1st with n=3 ends on the 3rd.
		// This uses the shared calendar, which moves the plain-path cursor.
		dateWrapper.setCycleStartDate(startDate);
		int nDayValue = Integer.parseInt(freqValue);
		calendar.setTime(startDate);
		calendar.add( Calendar.DAY_OF_YEAR, nDayValue - 1);
		
		dateWrapper.setCycleEndDate(calendar.getTime());
	}

	public List<Date> getHoliday() {
		return holiday;
	}

	/**
	 * Stores the caller's list itself, so later changes by the caller are seen here.
	 */
	public void setHoliday(List<Date> holiday) {
		this.holiday = holiday;
	}
	/**
	 * Prints whether two sample strings match the date-only pattern and the date-time pattern.
	 */
	public static void main(String[] args) {
		try {
			String date1 = "2017-04-20";
			String date2 = "2017-04-20 23:59:59";
			System.out.println(date1.matches("\\d{4}-\\d{1,2}-\\d{1,2}"));
			System.out.println(date2.matches("\\d{4}-\\d{1,2}-\\d{1,2}\\s\\d{2}:\\d{2}:\\d{2}"));
		} catch (Exception e) {
			throw new RuntimeException("创建日触发器失败：无法格式化结束时间!");
		}
	}

	@Override
	public boolean isTriggerNextRefBizEnd() {
		return triggerDesc.isTriggerNextRefBizEnd();
	}
	
	private boolean isSpecDateHoliday(Date specDate, List<Date> holidays) {
		boolean isHoliday = false;
		// A null or empty holiday list means no date counts as a holiday.
		if (holidays != null && !holidays.isEmpty()) {
			Calendar specCal = Calendar.getInstance();
			specCal.setTime(specDate);
			Calendar holiCal = Calendar.getInstance();
			for(Date holiday : holidays){
				holiCal.setTime(holiday);
				if (specCal.get(Calendar.YEAR) == holiCal.get(Calendar.YEAR)
						&& specCal.get(Calendar.MONTH) == holiCal.get(Calendar.MONTH)
						&& specCal.get(Calendar.DAY_OF_YEAR) == holiCal.get(Calendar.DAY_OF_YEAR)) {
					isHoliday = true;
					break;
				}
			}
		}
		return isHoliday;
	}
	
	//判断当前日子是否为节假日
	private boolean isHoliday(Date date){
		List<Date> holidayList = this.getHoliday();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		Calendar holidayCalendar = Calendar.getInstance();
		for(Date holiday : holidayList){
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
	 * Dates are walked in the direction of the shift. A holiday is replaced by the nearest
	 * non-holiday day in that direction. A holiday right next to the previously kept date is
	 * dropped, and a replacement equal to that kept date is not added twice. For example, in
	 * advanced mode with the 1st kept and the 2nd a holiday, the 2nd is simply dropped.
	 */
	private List<Date> fileterByHolidayPolicy(List<Date> tobeTrigingDateList, HolidayPolicy holidayPolicy) {
		List<Date> filterdDateList = new ArrayList<Date>();
		if(tobeTrigingDateList!=null){
			Collections.sort(tobeTrigingDateList);//由小到大排序！重要
			if (holidayPolicy == HolidayPolicy.HOLIDAY_DELAYED) {//如果是顺延（即向后），则从大到小排序
				Collections.reverse(tobeTrigingDateList);
			}
		}
		if (tobeTrigingDateList!=null && !tobeTrigingDateList.isEmpty()) {
			for (Date date : tobeTrigingDateList) {
				if(isHoliday(date)){
					if (filterdDateList.isEmpty()) {//第一个被过滤掉了
						Date latestWorkDay = getLatestWorkday(date, holidayPolicy);
						filterdDateList.add(latestWorkDay);
					} else {
						Date lastDate = filterdDateList.get(filterdDateList.size() - 1);
						if (isTwoDaysNotAdjacent(lastDate, date)) {//与上一个已加入的日期不相邻时查找最近工作日，如果这个工作日已经被添加，则不添加
							Date latestWorkDay = getLatestWorkday(date, holidayPolicy);
							if(latestWorkDay.getTime()!= lastDate.getTime()){
								filterdDateList.add(latestWorkDay);
							}
						} 
					}
				}else{
					filterdDateList.add(date);
				}
			}
		}
		if(holidayPolicy == HolidayPolicy.HOLIDAY_DELAYED){
			// Delayed mode walked the list in reverse, so the result is put back into ascending
			// order.
			Collections.sort(filterdDateList);//由小到大排序！
		}
		return filterdDateList;
	}
	
	private Date getLatestWorkday(Date referDate, HolidayPolicy policy) {
		Calendar c = Calendar.getInstance();
		c.setTime(referDate);
		int baseNum = 1;
		switch (policy) {
		case HOLIDAY_DELAYED:
			baseNum = 1;//顺延
			break;
		case HOLIDAY_ADVANCED:
			baseNum = -1;//提前
			break;
		default:
			break;
		}
		// Steps one day at a time past consecutive holidays while keeping the time of day. For
		// example, in delayed mode from the 3rd, with the 4th a holiday, the result is the 5th.
		c.add(Calendar.DAY_OF_YEAR, baseNum);
		Date latestDate = c.getTime();
		while(isHoliday(latestDate)){
			//节假日，继续循环
			c.setTime(latestDate);
			c.add(Calendar.DAY_OF_YEAR, baseNum);
			latestDate = c.getTime();
		}
		return latestDate;
	}
	
	private boolean isTwoDaysNotAdjacent(Date date1, Date date2) {
		// True only when DateUtil.dayDiff reports more than one day between the two dates in
		// either order.
		int count = Math.abs((int)DateUtil.dayDiff(date1, date2));
		if (count > 1) {
			return true;
		} else {
			return false;
		}
	}
}

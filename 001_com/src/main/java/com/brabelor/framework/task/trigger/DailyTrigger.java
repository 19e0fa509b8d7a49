/*
 * Works out successive fire times for a day-based schedule described by a TriggerDesc.
 * createTrigger must run first: it copies the repeat interval, the end setting and the start
 * count, then sets the shared calendar to the first repeat-aligned time not before the system date
 * and parses the end count or end date. next() parses the day rule text and takes one of three
 * paths. The holiday-only path hands the search to TriggerTimeBuildUtil. The simple path steps the
 * calendar by repeatEvery, with a working-day variant. The cycle path lets doGetNextTriggerTime
 * build a batch of dates per cycle in dateList and hand them out one per call. The calendar,
 * dateWrapper, dateList, isFirstTrigger, count and the descriptor's last triggered time carry
 * state from one call to the next.
 */
package com.brabelor.framework.task.trigger;

import com.brabelor.framework.api.task.api.Trigger;
import com.brabelor.framework.api.task.pojo.auto.TaskDayPojo;
import com.brabelor.framework.api.task.pojo.auto.TaskGroupPojo;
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
import java.util.List;

@SuppressWarnings({"unchecked", "incomplete-switch", "rawtypes"})
public class DailyTrigger implements Trigger {

	private TriggerDesc triggerDesc = null;
	// Shared cursor: dailyTrigger places it, the simple path of next() advances it, and
	// getDateByCycleFreq also overwrites it while computing a cycle end.
	private final Calendar calendar = Calendar.getInstance();
	private String endOn = null;
	private int repeatEvery = 1;
	
	//是否是第一次调用next()函数
	boolean isFirstTrigger = true;

	private List<Date> holiday = new ArrayList<Date>();
	
	// dateWrapper holds the current cycle's start and end; dateList holds that cycle's dates that
	// have not been returned yet.
	private TriggerTimeBuildUtil.DateWrapper dateWrapper;
	private List<Date> dateList = new ArrayList<Date>();
	private Date resultDate = null;
	
	/**
	 * 日触发器 (non-Javadoc)
	 * 
	 * @see Trigger#createTrigger(TriggerDesc, Date)
	 */
	public Trigger createTrigger(TriggerDesc trigger, Date sysDate) {
		this.triggerDesc = trigger;
		this.repeatEvery = trigger.getRepeatEvery();
		this.endOn = trigger.getEndOn();

		dateWrapper = new TriggerTimeBuildUtil.DateWrapper();
    	dateWrapper.setCycleFreqType(TriggerTimeBuildUtil.CycleFreqConstant.EACH_N_DAY);
		// 当执行次数大于0，设置次数
		if (trigger.getCount() != null && trigger.getCount().intValue() > 0) {
			this.count = trigger.getCount();
		}

		dailyTrigger(triggerDesc.getStartOn(), sysDate);
		return this;
	}

	private void dailyTrigger(Date date, Date current) {
		calendar.setTime(date);
		calendar.set(Calendar.MILLISECOND, 0);
		EndType type= triggerDesc.getEndType();
		
		// With start day 1 08:00, repeatEvery 2 and current day 4 10:00, day 3 08:00 is still
		// earlier, so the calendar stops at day 5 08:00. A COUNT end skips this catch-up and keeps
		// the start time.
		while (type != EndType.COUNT&&calendar.getTime().compareTo(current) < 0) {
			calendar.add(Calendar.DATE, repeatEvery);
		}

		SimpleDateFormat sf;
		// Only COUNT and DATE are handled; any other end type leaves endCount at 0 and endDate
		// null.
		switch (type) {
		case COUNT:
			try {
				endCount = Integer.parseInt(endOn);
			} catch (NumberFormatException ex) {
				throw new RuntimeException("创建日触发器失败：无法格式化结束次数! ");
			}
			break;
		case DATE:
			//格式化结束日期
			try {
				sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				//增加要不只有日期没有时间的处理
				if(endOn.matches("\\d{4}-\\d{1,2}-\\d{1,2}")){
					this.endDate = sf.parse(endOn + " 23:59:59");
				}else{
					this.endDate = sf.parse(endOn);
				}
			} catch (ParseException e) {
				throw new RuntimeException("创建日触发器失败：无法格式化结束时间!");
			}
			break;
		}
	}

	private int count = 0;
	private int endCount = 0;
	private Date endDate = null;


	@Override
	public Date next() {
		//解析每日触发器触发规则
		String triggerConfig = triggerDesc.getTriggerDesc();
		TaskDayPojo dayPojo = new TaskDayPojo();//每日触发规则
		// The "[Day]" prefix is added when absent so that group.set finds the day section; an
		// empty config keeps a default TaskDayPojo.
		if(!StringUtil.IsNullOrEmpty(triggerConfig)) {
			TaskGroupPojo group = new TaskGroupPojo();
			if(triggerConfig.indexOf("[Day]")<0) {
				triggerConfig = "[Day]" + triggerConfig;
			}
			group.set(triggerConfig);
			dayPojo = group.getDayPojo();
		}
		
		//判断是否是只在节假日运行的任务，如果是，则计算出最近一个运行时间段，然后
		//找出其中是否有一个节假日的日期，如果有，则返回，如果没有，则返回null
		Date holidayOnlyDate = null;
		if(Boolean.valueOf(dayPojo.getIsHoliDayOnly())){
			TriggerTimeBuildUtil.DateWrapper wrapper = new TriggerTimeBuildUtil.DateWrapper();
			wrapper.setCycleStartDate(this.triggerDesc.getStartOn());
			wrapper.setCycleEndDate(endDate);
			List<Date> holidayList = this.getHoliday();
			
			//获取当前日期下，最近的节假日，有，则返回，没有，则返回null，等到下次调用next时再执行判断
			holidayOnlyDate = TriggerTimeBuildUtil.getHolidayOnlyOnCurrentDate(wrapper, holidayList,this.triggerDesc.getLastTriggerdTime());
			if(holidayOnlyDate != null){
				// Storing the found holiday as the last triggered time makes the next call search
				// after it.
				this.triggerDesc.setLastTriggerdTime(holidayOnlyDate);
				return holidayOnlyDate;
			}else{
				return null;
			}
		}else{
			//如果没有日触发配置
			if(StringUtil.IsNullOrEmpty(dayPojo.getExcutePerDay())||
					StringUtil.IsNullOrEmpty(dayPojo.getCycleTrigType())){
				// This simple path is taken when either the per-day frequency or the cycle trigger
				// type is empty.
				switch (triggerDesc.getEndType()) {
				case COUNT:
					// The counter is checked before it is incremented: from 0 with endCount 3, the
					// fourth call returns null.
					if (this.count == this.endCount) {
						return null;
					}
					this.count++;
					break;
				case DATE:
					if (calendar.getTime().after(endDate)) {
						return null;
					}
					break;
				}
				if (triggerDesc.getEndType() == EndType.COUNT) {
					// A COUNT schedule returns the current position and then steps the calendar; a
					// position already in the past yields null rather than being skipped.
					if (calendar.getTime().before(new Date())) { //如果下次调度时间小于当前时间，则不执行此任务
						return null;
					}
					Date countTriggerDate = calendar.getTime();
					calendar.add(Calendar.DATE, this.repeatEvery);
					return countTriggerDate;
				}

				if(Boolean.valueOf(dayPojo.getExcuteWithWeekday())){
					// Working-day mode forces daily steps and overwrites repeatEvery for all later
					// calls.
					this.repeatEvery=1;
				}
				
				if (this.isFirstTrigger) {
					this.isFirstTrigger = false;
				} else {
					calendar.add(Calendar.DATE, this.repeatEvery);
				}

				Date nextTriggerDate = calendar.getTime();
				
				//增加工作日的判断和处理，如果是，则单独走一条逻辑
				if(Boolean.valueOf(dayPojo.getExcuteWithWeekday())){
					// A holiday is skipped by calling next() again, which steps one more day and
					// repeats the check.
					if(!isSpecDateHoliday(nextTriggerDate, this.getHoliday())){
						// Each recursive next() advances the calendar, so past dates are walked
						// forward until one lies after now.
						while(nextTriggerDate!= null && nextTriggerDate.before(new Date())){
							nextTriggerDate = this.next();
						}
						if(nextTriggerDate==null||nextTriggerDate.after(endDate)){
							nextTriggerDate=null;
						}
					}else{
						nextTriggerDate = this.next();
					}
					return nextTriggerDate;
				}else{
					while(nextTriggerDate != null && nextTriggerDate.before(new Date())){
						nextTriggerDate = this.next();
					}
					if(nextTriggerDate == null || nextTriggerDate.after(endDate)){
						return null;
					}
					return nextTriggerDate;
				}
			}else{
				// In the cycle path, ExcutePerDay is read as the cycle length in days; text that
				// is not a number throws NumberFormatException.
				dateWrapper.setFreqValue(Integer.parseInt(dayPojo.getExcutePerDay()));
				Date nextTriggerDate = doGetNextTriggerTime(dayPojo);
				Date lastTriggerdTime = this.triggerDesc.getLastTriggerdTime();
				Date currentDate = new Date();
				//跳过当前时间之前的触发时间
				while(currentDate.after(lastTriggerdTime) || (nextTriggerDate != null && currentDate.after(nextTriggerDate))){
					nextTriggerDate = doGetNextTriggerTime(dayPojo);
					if(nextTriggerDate == null){
						return null;
					}
					lastTriggerdTime = this.triggerDesc.getLastTriggerdTime();
				}
				Date ruleStartDate = this.triggerDesc.getStartOn();
                //先将在触发规则之前生成的“实例任务”全部过滤掉
                while(nextTriggerDate != null && ruleStartDate.after(nextTriggerDate)){
                	nextTriggerDate = doGetNextTriggerTime(dayPojo);
                }
				return nextTriggerDate;
			}
		}
	}
	
	
	private Date doGetNextTriggerTime(TaskDayPojo dayPojo){
		if(dayPojo!=null){
			//支持每日触发时，每日多次触发的功能
			if(this.dateList.isEmpty()){
	    		dateWrapper.setDateType(TriggerTimeBuildUtil.DateTypeConstant.getInstanceByValue(dayPojo.getDateType()));
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				try {
					Date lastTriggerdTime = this.triggerDesc.getLastTriggerdTime();
					// The first batch seeds the last triggered time and the cycle end from
					// BeginDate plus BeginTime; later batches start the day after the previous
					// cycle end.
					if(lastTriggerdTime==null){
						lastTriggerdTime = format.parse(dayPojo.getBeginDate() + " " + dayPojo.getBeginTime());
						this.triggerDesc.setLastTriggerdTime(lastTriggerdTime);
					}
					Date lastCycleEndDate = dateWrapper.getCycleEndDate();
					if(lastCycleEndDate==null){
						lastCycleEndDate = format.parse(dayPojo.getBeginDate() + " " + dayPojo.getBeginTime());
						dateWrapper.setCycleEndDate(lastCycleEndDate);
					}else{
						Calendar c =Calendar.getInstance();
				        c.setTime(dateWrapper.getCycleEndDate());
				        c.add(Calendar.DAY_OF_YEAR, 1);
				        lastCycleEndDate = c.getTime();
					}
					// With ExcutePerDay "3" and a start on day 10, the cycle runs from day 10 to
					// day 12 (start plus n minus 1).
					getDateByCycleFreq(dayPojo.getExcutePerDay(), lastCycleEndDate, dateWrapper);
					//如果生成的日期都在规则结束日期之后，返回null
					if(endDate != null && dateWrapper.getCycleStartDate().after(endDate)){
						return null;
					}
					dateList = TriggerTimeBuildUtil.getSpecDateOnCurrentDate(dateWrapper,dayPojo.getCycleTrigType(), dayPojo.getCycleTrigValue(),this.getHoliday());
					if(!StringUtil.IsNullOrEmpty(dayPojo.getHolidayPolicy())){
						dateList = fileterByHolidayPolicy(dateList,HolidayPolicy.getInstanceByValue(dayPojo.getHolidayPolicy()));
					}
				} catch (ParseException e1) {
					throw new RuntimeException("计算日触发器触发时间失败：无法格式化开始日期或开始时间!", e1);
				}
			}
			if(!dateList.isEmpty()){
				// The earliest date is returned and removed, while the latest date of the batch is
				// recorded as the last triggered time.
				Collections.sort(dateList);
				resultDate = dateList.get(0);
				Date lastTrigTime = dateList.get(dateList.size()-1);
				this.triggerDesc.setLastTriggerdTime(lastTrigTime);
				dateList.remove(resultDate);
				//如果计算结果大于当前结束日期，则本次生成工作完成
				if(endDate != null && resultDate.after(endDate)){
					resultDate = null; //置为null,其他地方判断即可
					return null;
				}
				//下面这段逻辑不能放到生成日期那块逻辑， 原因为：单个任务改业务日期时，会发生超时问题
				if((new Date()).after(lastTrigTime)){
					dateList.clear();
					this.doGetNextTriggerTime(dayPojo);//如果上次生成的时间在当前时间之前，则进入下次生成逻辑
				}
			}else{
				// An empty batch, for example one whose dates were all filtered out, moves
				// straight on to the next cycle.
				resultDate = this.doGetNextTriggerTime(dayPojo);//如果当前生成的所有时间早于最近一次生成的时间，越过
			}
		}
		return resultDate;
	}
	
	
	
	/**
	 * 获取下次触发时间 (non-Javadoc)
	 * 
	 * @see Trigger#next(Date)
	 */
	@Override
	public Date next(Date refDate) {
		// Only when the descriptor bases timing on the business end is the calendar moved to
		// refDate before stepping; otherwise refDate is ignored.
		if (triggerDesc.isTriggerNextRefBizEnd()) {
			Calendar refCalendar = Calendar.getInstance();
			refCalendar.setTime(refDate);
			this.calendar.setTime(refCalendar.getTime());
		}
		return next();
	}

	//获取某个循环周期的开始和结束日期
	private void getDateByCycleFreq(String freqValue,Date startDate,TriggerTimeBuildUtil.DateWrapper dateWrapper) {
    	dateWrapper.setCycleStartDate(startDate);
	    int nDayValue = Integer.parseInt(freqValue);
		calendar.setTime(startDate);
		calendar.add(Calendar.DAY_OF_YEAR, nDayValue-1);
		dateWrapper.setCycleEndDate(calendar.getTime());
	   }
	
	/**
	 * 获取节假日日期
	 */
	public List<Date> getHoliday() {
		return this.holiday;
	}

	/**
	 * 设置节假日 (non-Javadoc)
	 * 
	 * @see
	 * com.brabelor.framework.api.task.api.Trigger#setHoliday(java.util.List)
	 */
	@Override
	public void setHoliday(List<Date> holidays) {
		this.holiday = holidays;
	}

	public static void main(String[] args) {
	}

	/**
	 * 是否根据前一次结束时间作为基准时间计算下次触发时间 (non-Javadoc)
	 * 
	 * @see
	 * com.brabelor.framework.api.task.api.Trigger#isTriggerNextRefBizEnd()
	 */
	@Override
	public boolean isTriggerNextRefBizEnd() {
		return this.triggerDesc.isTriggerNextRefBizEnd();
	}
	
	
	 /** 
	   * 判断指定日期是否为节假日  
	   * @param specDate 指定日期  
	   * @param holidays 节假日列表  
	   * @return 是否为节假日(true:是|false:不是) 
	   */  
	 private boolean isSpecDateHoliday(Date specDate,List<Date> holidays){  
		 boolean isHoliday = false;  
	     // A null or empty holiday list means no holiday; days are matched by year, month and day
	     // of year.
	     if((null != holidays) && (!holidays.isEmpty())){  
	    	 Calendar specCal = Calendar.getInstance();  
	         specCal.setTime(specDate);  
	         Calendar holiCal = Calendar.getInstance();  
	         for(Date holiday : holidays){  
	           holiCal.setTime(holiday);  
	           if((specCal.get(Calendar.YEAR) == holiCal.get(Calendar.YEAR)) &&  
	              (specCal.get(Calendar.MONTH) == holiCal.get(Calendar.MONTH)) &&  
	              (specCal.get(Calendar.DAY_OF_YEAR) == holiCal.get(Calendar.DAY_OF_YEAR))){  
	             isHoliday = true;  
	             break;  
	           }   
	         }  
	     }  
	        return isHoliday;  
	 }
	 
	//判断一天是否为节假日
	 private boolean isHoliday(Date date){
		// Matches by year, month and day of month; a null holiday list makes the loop throw
		// NullPointerException.
		List<Date> holidayList = this.getHoliday();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		Calendar holidayCalendar = Calendar.getInstance();
		for(Date holiday : holidayList){
			holidayCalendar.setTime(holiday);
			if((holidayCalendar.get(Calendar.YEAR) == (calendar.get(Calendar.YEAR))) &&
					 (holidayCalendar.get(Calendar.MONTH) == calendar.get(Calendar.MONTH))&&
					 (holidayCalendar.get(Calendar.DATE) == calendar.get(Calendar.DATE)) ){
				return true;
			}
		}
		return false;
	}
	
	private enum HolidayPolicy{
		HOLIDAY_DELAYED("holiday_Delayed"),HOLIDAY_ADVANCED("holiday_Advanced");
		
		private String value;

		public String getValue() {
			return value;
		}

		HolidayPolicy(String value) {
			this.value = value;
		}
		
		/**
		 * The lookup ignores case and returns null when no policy matches.
		 */
		public static HolidayPolicy getInstanceByValue(String dayType){
			for(HolidayPolicy obj : HolidayPolicy.values()){
				if(obj.getValue().equalsIgnoreCase(dayType)){
					return obj;
				}
			}
			return null;
		}
	}
	
	/*
	 * 按节假日策略进行过滤
	 */
	private List<Date> fileterByHolidayPolicy(List<Date> tobeTrigingDateList,HolidayPolicy holidayPolicy){
		List<Date> filterdDateList = new ArrayList<Date>();
		if (tobeTrigingDateList!=null){
			Collections.sort(tobeTrigingDateList);
			if(holidayPolicy==HolidayPolicy.HOLIDAY_DELAYED){
				Collections.reverse(tobeTrigingDateList); //如果是“后移”，则日期排序需要调整
			}
		}
		if(tobeTrigingDateList!=null&&!tobeTrigingDateList.isEmpty()){
			for(Date date : tobeTrigingDateList){
				if(!isHoliday(date)){
					filterdDateList.add(date);
				}else{
					if(filterdDateList.isEmpty()){
						//直接算出，然后保存
						Date latestWorkDay = getLatestWorkday(date, holidayPolicy);
						filterdDateList.add(latestWorkDay);
					}else{
						Date lastDate = filterdDateList.get(filterdDateList.size()-1);
						if(isTwoDaysNotAdjacent(lastDate, date)){
							Date latestWorkDay = getLatestWorkday(date, holidayPolicy);
							if(latestWorkDay.getTime() != lastDate.getTime()){
								filterdDateList.add(latestWorkDay);
							}
						}
					}
				}
			}
		}
		if(holidayPolicy==HolidayPolicy.HOLIDAY_DELAYED){
			Collections.sort(filterdDateList); //如果是“后移”，则再进行一次排序
		}
		return filterdDateList;
	}
	
	
	/*
	 * 需要两种情况，1，获取上一个最近的工作日期    2，获取后面最近的工作日期
	 */
	private Date getLatestWorkday(Date referDate,HolidayPolicy policy){
		Calendar c = Calendar.getInstance();
		c.setTime(referDate);
		int baseNum = 1;
		switch(policy){
		case HOLIDAY_ADVANCED:
			baseNum = -1;
			break;
		case HOLIDAY_DELAYED:
			baseNum = 1;
			break;
		}
		// Days are added to the reference date, so the time of day is kept while the date moves
		// past consecutive holidays.
		c.add(Calendar.DAY_OF_YEAR, baseNum);
		Date latestDate = c.getTime();
		while(isHoliday(latestDate)){
			c.setTime(latestDate);
			c.add(Calendar.DAY_OF_YEAR, baseNum);
			latestDate = c.getTime(); 
		}
		return latestDate;
	}
	
	/*
	 * 此处判断两个日期是否不相邻，如果不相邻，则返回true,否则返回false 
	 */
	private boolean isTwoDaysNotAdjacent(Date date1,Date date2){
		// The absolute value makes the check symmetric, so a gap of more than one day either way
		// counts as not adjacent.
		int count = Math.abs(((int)DateUtil.dayDiff(date1, date2)));
		if(count>1){
			return true;
		}
		return false;
		
	}
}

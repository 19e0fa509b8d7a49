/*
 * Computes successive trigger times for a task that repeats every N years, using either natural
 * years or operating years that begin on the rule's begin date. createTrigger must run before
 * next(). Each next() call reparses the trigger description. It then calls doGetNextTriggerTime,
 * which fills dateList with every date of the current cycle, hands them out earliest first, and
 * moves dateWrapper one cycle forward once the list is empty. The last date of each cycle is
 * written back to the TriggerDesc as its last triggered time, and next() uses that value to skip
 * cycles that already lie in the past. The list given to setHoliday drives holiday-only triggering
 * and the delay or advance holiday policy.
 */
package com.brabelor.framework.task.trigger;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.task.api.Trigger;
import com.brabelor.framework.api.task.pojo.auto.TaskGroupPojo;
import com.brabelor.framework.api.task.pojo.auto.TaskYearPojo;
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

public class YearTrigger implements Trigger{
	private TriggerDesc triggerDesc;
	private Date currentDate;
	private List<Date> holiday;
	/**
	 * Shared by the two cycle builders and by next(Date); each builder resets it with setTime
	 * before using it.
	 */
	private final Calendar calendar = Calendar.getInstance();
	
	/**
	 * Carries the current cycle's start and end between calls. A null cycle end means no cycle has
	 * been built yet; otherwise the next cycle starts one day after it.
	 */
	private TriggerTimeBuildUtil.DateWrapper dateWrapper;
	/**
	 * 规则失效日的最后时刻，超出此时间的下次触发时间都设置为null，不进行触发
	 */
	private Date endDate = null;
	
	private List<Date> dateList = new ArrayList<Date>();//每次next都返回dateList第一个元素
	private Date resultDate=null;
	private Logger logger = LogManager.getLogger(YearTrigger.class);
	boolean isTriggedBySuccessionDays = false;
	/**
	 * Must be called before next(). The cast throws ClassCastException if the descriptor's pojo is
	 * not a TaskYearPojo. isSuccession goes through Boolean.valueOf, so any value other than a
	 * case-insensitive "true" counts as false.
	 */
	public Trigger createTrigger(TriggerDesc triggerDesc, Date currentDate) {
		this.triggerDesc=triggerDesc;
 		taskYearPojo=(TaskYearPojo) triggerDesc.getTriggerPojo();
		this.currentDate=currentDate;
		//保存日期包装类实例
		this.dateWrapper = new TriggerTimeBuildUtil.DateWrapper();
		//判断是否按照连续天数进行调整
		isTriggedBySuccessionDays = Boolean.valueOf(taskYearPojo.getIsSuccession());
		// 设置频率类型为  each_n_Nature_Year
		this.dateWrapper.setCycleFreqType(TriggerTimeBuildUtil.CycleFreqConstant.EACH_N_NATURE_YEAR);

		return this;
	}

	@Override
	public void setHoliday(List<Date> holiday) {
		this.holiday = holiday;
	}

	public List<Date> getHoliday() {
		return holiday;

	}

	/**
	 * Set by createTrigger and read only there for the succession flag; next() builds its own
	 * TaskYearPojo from the description string on each call.
	 */
	TaskYearPojo taskYearPojo = null;
	@Override
	public Date next() {
		String triggerConfig = triggerDesc.getTriggerDesc();
		TaskGroupPojo group = new TaskGroupPojo();
		// The parser expects a [Year] section tag, so a bare year description gets one prepended.
		if (triggerConfig.indexOf("[Year]")<0) {
			triggerConfig = "[Year]" + triggerConfig;
		}
		group.set(triggerConfig);
		TaskYearPojo yearPojo=group.getYearPojo();
		SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// A disabled date that fails to parse leaves endDate at its earlier value, which is null
		// on the first call and then means no end limit.
		try {
			endDate=format.parse(yearPojo.getDisabledDate()+" 23:59:59");
		} catch (ParseException e1) {
		}
		//逢节假日触发
		if(Boolean.valueOf(yearPojo.getIsHoliDayOnly())){
			TriggerTimeBuildUtil.DateWrapper wrapper =new TriggerTimeBuildUtil.DateWrapper();
			wrapper.setCycleStartDate(triggerDesc.getStartOn());
			wrapper.setCycleEndDate(endDate);
			List<Date> holidayList=getHoliday();
			Date triggerDate=TriggerTimeBuildUtil.getHolidayOnlyOnCurrentDate(wrapper,holidayList,triggerDesc.getLastTriggerdTime());
			if(triggerDate!=null)
			{
				triggerDesc.setLastTriggerdTime(triggerDate);
				return triggerDate;
			}
			else{
				return null;
			}
		}
		dateWrapper.setFreqValue(Integer.parseInt(yearPojo.getEachYearValue()));
		Date resultDate=doGetNextTriggerTime(yearPojo);
		Date lastTriggerdTime=triggerDesc.getLastTriggerdTime();
		Date currentDate=new Date();;
		// Keeps drawing dates while now is after the stored last triggered time (the last date of
		// the current cycle) or after the drawn date. A null draw means the rule has ended.
		while(  (currentDate.after(lastTriggerdTime))
				|| (resultDate!=null && (currentDate.after(resultDate)))){
			resultDate=doGetNextTriggerTime(yearPojo);
			if(resultDate==null){
				return resultDate;
			}
			lastTriggerdTime=triggerDesc.getLastTriggerdTime();
		}
		//判断触发日期是否 after有效日期
		Date ruleStartDate= triggerDesc.getStartOn();
		// Dates before the rule's startOn are discarded one at a time until a date on or after
		// startOn comes out or the draw returns null.
		while(resultDate!=null && ruleStartDate.after(resultDate)){

			resultDate=doGetNextTriggerTime(yearPojo);

		}
		return resultDate;
	
	}
	/**
	 * Returns the next pending date. When dateList is empty it refills it from the following
	 * cycle, recursing until a cycle yields dates that are not all in the past. A result after
	 * endDate becomes null. The value returned is the resultDate field, which recursive calls
	 * overwrite.
	 */
	private Date doGetNextTriggerTime(TaskYearPojo yearPojo){
		if (yearPojo != null) {
			if(dateList.isEmpty()){
				dateWrapper.setDateType(TriggerTimeBuildUtil.DateTypeConstant.getInstanceByValue(yearPojo.getDateType()));
				SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				try {
					//第一次上次触发时间等于规则开始时间
					Date lastTriggerdTime=triggerDesc.getLastTriggerdTime();
					if(lastTriggerdTime==null){
						lastTriggerdTime=format.parse(yearPojo.getBeginDate()+" "+yearPojo.getBeginTime());
						triggerDesc.setLastTriggerdTime(lastTriggerdTime);
					}
					Date lastCycleEndDate=dateWrapper.getCycleEndDate();
					// The first cycle begins exactly at beginDate beginTime. Later cycles begin
					// the day after the previous cycle end and keep its time of day; for example,
					// a natural-year cycle ending 2015-12-31 08:00 is followed by one starting
					// 2016-01-01 08:00.
					if(lastCycleEndDate==null){
						lastCycleEndDate=format.parse(yearPojo.getBeginDate()+" "+yearPojo.getBeginTime());
						dateWrapper.setCycleEndDate(lastCycleEndDate);
					}
					//第一次计算时与上次触发时间相同
					else{
						//结束日期 到时候要向前累加
						Calendar c = Calendar.getInstance();
						c.setTime(dateWrapper.getCycleEndDate());
						c.add(Calendar.DAY_OF_YEAR, 1);
						lastCycleEndDate=c.getTime();
					}
					if(yearPojo.getIsOperYear().equalsIgnoreCase("Y") ){
						Date startDatetime = format.parse( yearPojo.getBeginDate() + " " + yearPojo.getBeginTime());
						getOperDateByCycleFreq(yearPojo.getEachYearValue(), lastCycleEndDate, dateWrapper,startDatetime);
					}else{
						getDateByCycleFreq(yearPojo.getEachYearValue(), lastCycleEndDate, dateWrapper);
					}
					//if 下个周期开始时间after结束时间 那么下次不触发
					if(endDate!=null && dateWrapper.getCycleStartDate().after(endDate)){
						return null;
					}
				// Succession mode requires both from and to. It passes them as "from:to" with type
				// succession_Days, and cycleTrigType and holidayPolicy are not used.
				if(isTriggedBySuccessionDays){
					//连续天数定时判断开始和结束是否为空
					if(StringUtil.IsNullOrEmpty(yearPojo.getFrom()) || StringUtil.IsNullOrEmpty(yearPojo.getTo()))
					{
						return null;
					}
					//按照连续天数进行调整
					String from = yearPojo.getFrom();
					String to = yearPojo.getTo();
					dateList=TriggerTimeBuildUtil.getSpecDateOnCurrentDate(dateWrapper,"succession_Days"
							,from+":"+to,getHoliday());
					}
					else{
						//运营年度时调用getSpecDateOnOperYear
						if(yearPojo.getIsOperYear().equalsIgnoreCase("Y")){
							dateList=TriggerTimeBuildUtil.getSpecDateOnOperYear(dateWrapper,yearPojo.getCycleTrigType()
									,String.valueOf(yearPojo.getCycleTrigValue())
									,getHoliday());
						}else{
						dateList=TriggerTimeBuildUtil.getSpecDateOnCurrentDate(dateWrapper,yearPojo.getCycleTrigType()
								,yearPojo.getCycleTrigValue()
								,getHoliday());
						}
						//根据是否指定处理节假日
						if(!StringUtil.IsNullOrEmpty(yearPojo.getHolidayPolicy())){
							dateList = fileterByHolidayPolicy(dateList,HolidayPolicy.getInstanceByValue(yearPojo.getHolidayPolicy()));
						}
					}
				//dateList计算结束
				} catch (ParseException e) {
					logger.error("获取下一触发日期出错",e);
					return null;
				}
			}
			// Sorting puts the earliest date first. The last element is saved as the last
			// triggered time before the first is removed, so that stored value marks the end of
			// this cycle's dates.
			if(!dateList.isEmpty()){
				Collections.sort(dateList);
				//获取第一个元素
				resultDate=dateList.get(0);
				//获取中间list中的最后一个元素,作为最后一个触发日期
				Date lastTrigTime = dateList.get(dateList.size() - 1);
				//设置并保存最后一次触发时间
				triggerDesc.setLastTriggerdTime(lastTrigTime);
				//中间list去除第一个元素
				dateList.remove(resultDate);
				if(endDate!=null && resultDate.after(endDate)){
					resultDate = null;
					return null;
				}
				// If even the cycle's last date is before now, the rest of the cycle is dropped
				// and the next cycle is built. The recursion updates the resultDate field returned
				// below.
				if((new Date()).after(lastTrigTime)){
					dateList.clear();
					doGetNextTriggerTime(yearPojo);
				}
			}
			//本周期没有可触发日期时，继续计算下一周期
			else{
				// A cycle that yields no dates moves straight on to the next cycle.
				doGetNextTriggerTime(yearPojo);
			}
			
		}
		return resultDate ;
	}
	
	/**
	 * Operating-year cycle: runs from startDate to the day before startDate plus N years. For
	 * example, a start of 2015-04-01 with N=1 gives an end of 2016-03-31.
	 */
	private void getOperDateByCycleFreq(String freqValue,Date startDate,TriggerTimeBuildUtil.DateWrapper dateWrapper,Date startDateTimeInSys){
		Calendar.getInstance();
		int nYearValue = Integer.parseInt(freqValue);
		calendar.setTime(startDate);
		dateWrapper.setCycleStartDate(calendar.getTime());
		//周期结束时间为开始时间加N年后的前一天
		calendar.add(Calendar.YEAR, nYearValue);
		calendar.add(Calendar.DAY_OF_MONTH, -1);
		dateWrapper.setCycleEndDate(calendar.getTime());
	}
	
	/**
	 * Natural-year cycle: ends on the last day of the year before startDate's year plus N. For
	 * example, with start 2015-06-15 and N=1, adding a year gives 2016-06-15, setting day of year
	 * 1 gives 2016-01-01, and subtracting one day gives 2015-12-31, so a first cycle that starts
	 * mid-year is cut at year end.
	 */
	private void getDateByCycleFreq(String freqValue,Date startDate,TriggerTimeBuildUtil.DateWrapper dateWrapper){
		dateWrapper.setCycleStartDate(startDate);
		int nYearValue = Integer.parseInt(freqValue);
		calendar.setTime(startDate);
		dateWrapper.setCycleStartDate(calendar.getTime());
		//周期结束时间为N年后年初的前一天
		calendar.add(Calendar.YEAR, nYearValue);
		int maxYearDay=calendar.getActualMinimum(Calendar.DAY_OF_YEAR);
		calendar.set(Calendar.DAY_OF_YEAR, maxYearDay);
		calendar.add(Calendar.DAY_OF_YEAR, -1);
		dateWrapper.setCycleEndDate(calendar.getTime());
	}
	@Override
	public Date next(Date refDate) {
		//参考业务数据后结束开始
		// 有的任务可能会跨年度执行，所以当配置重新定义标志位时，按照传递的时间来计算下一次的起始时间
		if (triggerDesc.isTriggerNextRefBizEnd()) {	
			Calendar refCalendar = Calendar.getInstance();
			refCalendar.setTime(refDate);
			calendar.setTime(refCalendar.getTime());
		}
		return this.next();
	}

	@Override
	public boolean isTriggerNextRefBizEnd() {
		return triggerDesc.isTriggerNextRefBizEnd();
	}
	//判断是否为节假日
	private boolean isHoliday(Date date) {
		// Compares only year, month and day in the default time zone, so a holiday entry with any
		// time of day matches the whole date. The list is scanned linearly.
		List<Date> holidayList=getHoliday();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		Calendar holidayCalendar=Calendar.getInstance();
		for(Date holiday:holidayList){
			holidayCalendar.setTime(holiday);
			if( holidayCalendar.get(Calendar.YEAR) ==calendar.get(Calendar.YEAR)
				&& holidayCalendar.get(Calendar.MONTH) ==calendar.get(Calendar.MONTH)
				&& holidayCalendar.get(Calendar.DAY_OF_MONTH) ==calendar.get(Calendar.DAY_OF_MONTH)){
				return true;
			}
		}
		return false;
	}	
	//添加隐藏节假日的规则 节假日顺延或者提前
	/**
	 * 添加隐藏节假日的节假日政策：延期 or 提前
	 */
	private enum HolidayPolicy{
		HOLIDAY_DELAYED("holiday_Delayed"),HOLIDAY_ADVANCED("holiday_Advanced");
		private String value;
		
		public String getValue() {
			return value;
		}
		private HolidayPolicy(String value) {
			this.value = value;
		}
		
		/**
		 * Matches the configured string case-insensitively; an unknown value gives null.
		 */
		public static HolidayPolicy getInstanceByValue(String dayType){
			HolidayPolicy[] values = HolidayPolicy.values();
			for (HolidayPolicy obj : values) {
				if(obj.getValue().equalsIgnoreCase(dayType))
					return obj;
			}
			return null;
		}
	}
	
	/**
	 * 节假日季度顺延或者提前政策
	 * 顺延时注意最后的日期在下一季度或下一年的前几天，需要判断是否与当前日期紧邻 如3-31，5-2 7-1 对于7-1 日期前移到6-29 与5-2 不邻近，但是3-31与5-2邻近
	 * 提前需要考虑开始日期与提前后的日期是否邻近 如2015-1-1 2015-1-28,2015-4-1 顺延前移后为 2015-12-31 2015-1-23,2015-3-31 与2015-1-23相邻，所以2015-3-31应该舍去
	 */
	private List<Date> fileterByHolidayPolicy(List<Date> tobeTrigingDateList,HolidayPolicy holidayPolicy){
		// Sorts the input list in place. Delayed dates are walked latest first and advanced dates
		// earliest first, so each holiday is compared with the neighbour it would move toward. A
		// working day is kept as it is. A holiday within one day (by dayDiff) of the last kept
		// date is dropped. Any other holiday is shifted to the nearest working day, unless that
		// lands exactly on the last kept date.
		List<Date> filterdDateList = new ArrayList<Date>();
		//顺延排序
		if(tobeTrigingDateList != null){	
			Collections.sort(tobeTrigingDateList);
			if(holidayPolicy == HolidayPolicy.HOLIDAY_DELAYED){
				Collections.reverse(tobeTrigingDateList);
			}
		}
		//顺延提前要注意相邻的情况
		if((tobeTrigingDateList == null) || tobeTrigingDateList.isEmpty()){		

		}else{
			//基于排序后的列表进行比较
			//遍历日期列表
			for (Date date : tobeTrigingDateList) {
				//如果不为节假日 则直接添加
				if(!isHoliday(date)){
					filterdDateList.add(date);
				}else{
					// With nothing kept yet there is no neighbour to collide with, so the shifted
					// day is added.
					if(filterdDateList.isEmpty()){
						// 如果符合条件的日期列表为空，最新一个最后的工作日期也必须添加到列表中
						Date latestWorkDay = this.getLatestWorkday(date,holidayPolicy);
						filterdDateList.add(latestWorkDay);
					}else{
						//符合条件的最后一个日存在，如果前一个不邻近，则添加
						//顺延前一个，提前后一个
						Date lastDate = filterdDateList.get(filterdDateList.size()-1);
						//判断日期是否邻近
						if(isTwoDaysNotAdjacent(lastDate,date)){
							//如果不邻近，获取日期
							Date latestWorkDay = this.getLatestWorkday(date,holidayPolicy);
							//判断上一个日期实际是否前移到date
							if(latestWorkDay.getTime() != lastDate.getTime()){
								filterdDateList.add(latestWorkDay);
							}
						}
					}
				}
			}
		}
		//顺延时为倒序，重新排为顺序
		if(holidayPolicy == HolidayPolicy.HOLIDAY_DELAYED){
			Collections.sort(filterdDateList);
		}
		return filterdDateList;
	}
	
	//获取节假日的最新工作日 baseNum 为 1或者-1
	//delayed 得到后一工作日 advanced 得到前一工作日
	//找到下一个工作日
	private Date getLatestWorkday(Date referDate, HolidayPolicy policy) {
		//日期变更 赋值 
		Calendar c=Calendar.getInstance();
		// Starts one day past referDate in the policy's direction and steps one day at a time
		// while isHoliday is true. For example, with May 1–3 listed as holidays, delaying May 2
		// checks May 3 and returns May 4.
		c.setTime(referDate);
		//baseNum 为 1 延迟,-1 提前
		int baseNum=1;
		switch(policy){
		case HOLIDAY_ADVANCED:
			baseNum=-1;
			break;
		case HOLIDAY_DELAYED:
			baseNum=1;
			break;
		default:
			break;
		}
		//现在从下一天开始
		c.add(Calendar.DAY_OF_YEAR, baseNum);
		Date latestDate=c.getTime();
		while(isHoliday(latestDate)){
			c.setTime(latestDate);
			c.add(Calendar.DAY_OF_YEAR, baseNum);
			latestDate=c.getTime();
		}
		return latestDate;
	}
	//两个日期不邻近
	private boolean isTwoDaysNotAdjacent(Date date1,Date date2){
		// The day difference is made absolute and truncated to int; only a gap greater than one
		// day counts as not adjacent.
		int count=Math.abs((int)DateUtil.dayDiff(date1, date2));
		if(count>1){
			return true;
		}
		return false;
	}
}

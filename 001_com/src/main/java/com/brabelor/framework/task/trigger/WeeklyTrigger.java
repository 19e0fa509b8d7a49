/*
 * Computes the next run times of a weekly scheduled task. createTrigger stores the descriptor and
 * reads its week flags. It then calls weeklyTrigger, which moves the shared calendar to the
 * start's clock time on or after now, queues the week days to run and reads the end count or end
 * date. Each call to next() parses the descriptor text again. Holiday-only mode is handed to
 * TriggerTimeBuildUtil; the cycle, succession and weekday modes pull dates from
 * doGetNextTriggerTime, which builds one cycle of dates at a time and hands them out earliest
 * first. The calendar, dateList, count and the descriptor's last-triggered time change on each
 * call, so createTrigger must run first.
 */
package com.brabelor.framework.task.trigger;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.task.api.Trigger;
import com.brabelor.framework.api.task.pojo.auto.TaskGroupPojo;
import com.brabelor.framework.api.task.pojo.auto.TaskWeekPojo;
import com.brabelor.framework.api.task.pojo.trigger.EndType;
import com.brabelor.framework.api.task.pojo.trigger.TriggerDesc;
import com.brabelor.framework.api.task.pojo.trigger.TriggerType;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.task.trigger.util.TriggerTimeBuildUtil;
import com.brabelor.framework.util.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class WeeklyTrigger implements Trigger {
	/**
	 * Set by createTrigger; every other method dereferences it.
	 */
	private TriggerDesc triggerDesc = null;

	/**
	 * One calendar shared by weeklyTrigger, getDateByCycleFreq, nextExecuteDate and getMondayPlus,
	 * each of which overwrites its time.
	 */
	private final Calendar calendar = Calendar.getInstance();

	/**
	 * Raw end value: integer text for a COUNT end, "yyyy-MM-dd HH:mm:ss" text for a DATE end.
	 */
	private String endOn = null;

	private int repeatEvery = 1;
	
	/**
	 * Holds the current cycle window across calls; its end date is where the next cycle starts.
	 */
	private TriggerTimeBuildUtil.DateWrapper  dateWrapper ; 
	
	/**
	 * Boolean.valueOf gives false for null or any text other than "true" in any case.
	 */
	boolean isTriggedBySuccessionDays = false;
	
	boolean isTriggedByWeekDay = false;
	
	TaskWeekPojo taskWeekPojo = null;
	/**
	 * 日志
	 */
	private Logger logger = LogManager.getLogger(WeeklyTrigger.class);
	/**
	 * Compared by calendar day only (see isHoliday).
	 */
	private List<Date> holiday = new ArrayList<Date>();

	/**
	 * 创建触发器
	 * 
	 * @param desc
	 * @param sysDate
	 * @return
	 */
	public Trigger createTrigger(TriggerDesc desc, Date sysDate) {
		triggerDesc = desc;
		
		// Throws ClassCastException if the descriptor's pojo is not a TaskWeekPojo.
		taskWeekPojo = (TaskWeekPojo)triggerDesc.getTriggerPojo();
		
		repeatEvery = desc.getRepeatEvery();
		endOn = desc.getEndOn();
		
		dateWrapper = new TriggerTimeBuildUtil.DateWrapper();
		
		isTriggedBySuccessionDays = Boolean.valueOf(taskWeekPojo.getIsSuccession());
		
		isTriggedByWeekDay = Boolean.valueOf(taskWeekPojo.getExecuteByWeekDay());
		
		weeklyTrigger(triggerDesc.getStartOn(), sysDate);
		
		return this;
	}

	/**
	 * 开始日期的小时数
	 */
	private int hour = 0;

	/**
	 * 开始日期的分钟数
	 */
	private int minute = 0;

	/**
	 * 开始日期的秒数
	 */
	private int second = 0;

	/**
	 * 每周触发器
	 * 
	 * @param date
	 * @param current
	 */
	private void weeklyTrigger(Date date, Date current) {
		// 初始化开始时间
		calendar.setTime(date);
		// Keep the start's clock time so it can be reapplied to later days.
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);
		second = calendar.get(Calendar.SECOND);

		// 当起始时间小于当前时间时，以当前时间日期+起始时间小时数+(每周二或每周重复)
		if (calendar.getTime().compareTo(current) < 0) {// 如果指定的时刻比当前时间靠前
			// Example: start at 16:02:30 on an earlier day and now at 09:00 today gives today at
			// 16:02:30; if now were 17:00, the check below moves it to tomorrow at 16:02:30.
			calendar.setTime(current);
			calendar.set(Calendar.HOUR_OF_DAY, hour);
			calendar.set(Calendar.MINUTE, minute);
			calendar.set(Calendar.SECOND, second);
		}
		if (calendar.getTime().compareTo(current) < 0)// 判断指定的时刻比设置后的当前时间是否靠前
		{
			calendar.add(Calendar.DATE, 1);
		}

		// 初始化每周重复
		if (triggerDesc.getType() == TriggerType.WEEKDAY) {
			// addFirst builds the list as 5,4,3,2,1; nextExecuteDate takes from the end, so the
			// days come out 1 to 5 in order.
			linkedList.addFirst(1);
			linkedList.addFirst(2);
			linkedList.addFirst(3);
			linkedList.addFirst(4);
			linkedList.addFirst(5);
		} else {
			int days[] = triggerDesc.getRepeatOn();
			for (int i = 0; i < days.length; i++) {
				// Pushed in reverse so that removeLast later yields the configured order.
				linkedList.addFirst(days[i]);
			}
		}

		// 初始化结束时间
		EndType type = triggerDesc.getEndType();
		switch (type) {
		case COUNT:
			try {
				// A non-numeric end count fails here, at creation, rather than on the first call
				// to next.
				endCount = Integer.parseInt(endOn);
			} catch (NumberFormatException ex) {
				throw new RuntimeException("创建周触发器失败：无法格式化结束次数!");
			}
			break;
		case DATE:
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				endDate = sf.parse(endOn);
			} catch (ParseException e) {
				throw new RuntimeException("创建周触发器失败：无法格式化结束时间!");
			}
			break;
		// Other end types leave endCount at 0 and endDate null; a null endDate turns off the
		// end-date check in doGetNextTriggerTime.
		default:
			break;
		}
	}

	/**
	 * 执行次数
	 */
	private int count = 0;

	/**
	 * 结束执行次数
	 */
	private int endCount = 0;

	/**
	 * 结束执行时间
	 */
	private Date endDate = null;

	/**
	 * Last date picked by doGetNextTriggerTime; kept across calls and returned again if no new
	 * date is set.
	 */
	private Date resultDate = new Date();
	
	/**
	 * 每周需要执行的天
	 */
	private LinkedList<Integer> linkedList = new LinkedList<Integer>();
	
	/**
	 * Dates of the current cycle not yet returned.
	 */
	private List<Date> dateList = new ArrayList<Date>();
	
	/**
	 * 获取下一次触发时间
	 * 
	 * @return
	 */
	@Override
	public Date next() {
		// With endOn "20", the 21st successful call returns null; count grows only on non-null
		// results.
		if (triggerDesc.getEndType() == EndType.COUNT && count >= endCount) {
			return null;
		}
		String triggerConfig = triggerDesc.getTriggerDesc();
		TaskGroupPojo group = new TaskGroupPojo();
		// "[Week]" is added when missing so that the text passed to TaskGroupPojo.set always
		// carries that marker before getWeekPojo is read.
		if (triggerConfig.indexOf("[Week]") <0){
			triggerConfig = "[Week]" + triggerConfig;
		}
		group.set(triggerConfig);
		TaskWeekPojo weekPojo = group.getWeekPojo();
		
		// Unlike the other two mode flags, which were fixed in createTrigger, this one comes from
		// the freshly parsed text.
		boolean isTrigedByCycle =  Boolean.valueOf(weekPojo.getIsExecuteByCycle());
		
		Date d = null;
		// Holiday-only runs are searched between the rule start and endDate (which may be null),
		// after the last triggered time; a hit becomes the new last triggered time and is counted.
		if (Boolean.valueOf(weekPojo.getIsHoliDayOnly())){
			TriggerTimeBuildUtil.DateWrapper wrapper = new TriggerTimeBuildUtil.DateWrapper();
			wrapper.setCycleStartDate(triggerDesc.getStartOn());
			wrapper.setCycleEndDate(endDate);
			
			List<Date> holidayList = getHoliday();
			
			Date triggerDate =  TriggerTimeBuildUtil.getHolidayOnlyOnCurrentDate(wrapper, holidayList,triggerDesc.getLastTriggerdTime());
			if(triggerDate != null){
				triggerDesc.setLastTriggerdTime(triggerDate);
				count++;
				return triggerDate;
			} 
			return null;
		}
		// When none of the three modes is set, d stays null and next returns null.
		if (isTrigedByCycle || isTriggedBySuccessionDays || isTriggedByWeekDay){
				// perWeek must be integer text, or parseInt throws.
				dateWrapper.setFreqValue(Integer.parseInt(weekPojo.getPerWeek()));
			dateWrapper.setCycleFreqType(TriggerTimeBuildUtil.CycleFreqConstant.EACH_N_WEEK);
			d = doGetNextTriggerTime(weekPojo);
			Date lastTriggerdTime = triggerDesc.getLastTriggerdTime();
			Date currentDate = new Date();
			// 判断根据触发时间，是否执行结束
			while(d != null && (currentDate.after(lastTriggerdTime) || currentDate.after(d))){
				d = doGetNextTriggerTime(weekPojo);
				lastTriggerdTime = triggerDesc.getLastTriggerdTime();
			}
			Date ruleStartDate = triggerDesc.getStartOn();
			// Also drops dates before the rule's start.
			while(d != null && ruleStartDate.after(d)){
				// 判断根据开始时间日期，是否执行结束
				d = doGetNextTriggerTime(weekPojo);
			} 
		}
		
		if (d != null) {
			count++;
		}
		return d;
	}

	/**
	 * 获取下一次触发时间；参考业务结束时，先以参考时间重置日历
	 * 
	 * @param refDate 参考时间，表示在哪个时间点上检索
	 * @return 下一个触发时间
	 */
	@Override
	public Date next(Date refDate) {
		// Only when the descriptor asks for it, the shared calendar is moved to refDate before the
		// usual search.
		if (triggerDesc.isTriggerNextRefBizEnd()) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(refDate);
			this.calendar.setTime(calendar.getTime());
		}
		
		return this.next();
	}
	/**
	 * 计算周触发器的执行时间
	 * @param weekPojo
	 * @return
	 */
	private Date doGetNextTriggerTime(TaskWeekPojo weekPojo){
		// A null pojo returns the previous resultDate unchanged.
		if (weekPojo != null){
			// A new cycle is built only after every date of the current one has been handed out.
			if(dateList.isEmpty()){
				dateWrapper.setDateType(TriggerTimeBuildUtil.DateTypeConstant.getInstanceByValue(weekPojo.getDateType()));

				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			
					try {
					Date lastTriggerdTime = triggerDesc.getLastTriggerdTime();
					// On the first run, the last triggered time is seeded from beginDate plus
					// beginTime.
					if (lastTriggerdTime == null){
						lastTriggerdTime = format.parse(weekPojo.getBeginDate() + " " + weekPojo.getBeginTime());
						triggerDesc.setLastTriggerdTime(lastTriggerdTime);
					}
					
					Date lastCycleEndDate = dateWrapper.getCycleEndDate();
					// The first cycle starts at the begin date; later cycles start the day after
					// the previous cycle's end, for example a Sunday after a cycle ending on a
					// Saturday.
					if (lastCycleEndDate == null) {
						lastCycleEndDate =  format.parse(weekPojo.getBeginDate() + " " + weekPojo.getBeginTime());
						dateWrapper.setCycleEndDate(lastCycleEndDate);
					} else{
						Calendar c = Calendar.getInstance();
						c.setTime(dateWrapper.getCycleEndDate());
						c.add(Calendar.DAY_OF_YEAR, 1);
						lastCycleEndDate = c.getTime();
					}
					getDateByCycleFreq(weekPojo.getPerWeek(), lastCycleEndDate, dateWrapper);
					
					if (isTriggedBySuccessionDays) {
						// Succession mode needs both bounds; without them null is returned, which
						// ends the search in next.
						if (StringUtil.IsNullOrEmpty(weekPojo.getFrom()) || StringUtil.IsNullOrEmpty(weekPojo.getTo())){
							return null;
						}
						String from = weekPojo.getFrom();
						String to = weekPojo.getTo();
						// The bounds are passed as one "from:to" string.
						dateList = TriggerTimeBuildUtil.getSpecDateOnCurrentDate(dateWrapper, "succession_Days", from + ":" + to, getHoliday());
					} else  if(isTriggedByWeekDay){
						dateList = TriggerTimeBuildUtil.getSpecDateOnCurrentDate(dateWrapper, "spec_WeekDay", weekPojo.getSelectedWeekDay(), getHoliday());
					}
					else{
						dateList = TriggerTimeBuildUtil.getSpecDateOnCurrentDate(dateWrapper, weekPojo.getCycleTrigType(), weekPojo.getCycleTrigValue(), getHoliday());
					}
					
					if (!StringUtil.IsNullOrEmpty(weekPojo.getHolidayPolicy())) {
						// An unknown policy text makes getInstanceByValue return null, which is
						// passed on as is.
						dateList = fileterByHolidayPolicy(dateList, HolidayPolicy.getInstanceByValue(weekPojo.getHolidayPolicy()));
					}
				} catch (ParseException e) {
					logger.error("获取下一触发日期出错", e);
					throw new RuntimeException("获取下一触发日期出错", e);
				}
		 }
			//获取经过触发规则过滤后的天，必须确保排序，如过滤“工作日之前（上周）”，不排序无法过滤。
			if(!dateList.isEmpty()){
				// Sorted so that index 0 is the earliest date, which later filters rely on.
				Collections.sort(dateList);
				resultDate = dateList.get(0);
				Date lastTrigTime = dateList.get(dateList.size() - 1);
				// The last triggered time becomes the last date of the whole cycle, not the
				// returned date; next compares against it to tell when a cycle is fully past.
				triggerDesc.setLastTriggerdTime(lastTrigTime);
				dateList.remove(resultDate);
				//周触发器，如果 结束时间小于执行时间，返回为空。
				// 根据结束时间日期，判断是否执行结束
				if(endDate != null && resultDate.after(endDate)) {
					resultDate = null;
					return resultDate;
				}
				// 根据触发日期，判断是否执行结束
				Date currentDate = new Date();
				// When the whole cycle is already past, it is dropped and the next cycle is built;
				// the recursive call sets the resultDate field, which is then returned.
				if (currentDate.after(lastTrigTime)){
					dateList.clear();
					doGetNextTriggerTime(weekPojo);
				}
			} else {
				// A cycle with no dates moves straight on to the next cycle.
				doGetNextTriggerTime(weekPojo);
			}
		}
		return resultDate;
	}
	
	/**
	 * 获取周期频率起止日期。
	 * @param perNWeek
	 * @param startDate
	 * @param dateWrapper
	 */
	private void getDateByCycleFreq(String perNWeek, Date startDate, TriggerTimeBuildUtil.DateWrapper dateWrapper) {
		// Example for a locale whose week starts on Sunday, with a Wednesday start and perWeek 2:
		// the calendar moves to that week's Sunday, adds 2 weeks, steps back one day to Saturday
		// and pins Saturday. The window runs from the Wednesday to the Saturday of the following
		// week.
		dateWrapper.setCycleStartDate(startDate);
		int nWeekValue = Integer.parseInt(perNWeek);
		calendar.setTime(startDate);
		int firstDayOfWeek = calendar.getActualMinimum(Calendar.DAY_OF_WEEK); //获取周的第一天
		calendar.set(Calendar.DAY_OF_WEEK, firstDayOfWeek);
		calendar.add(Calendar.WEEK_OF_YEAR, nWeekValue);
		calendar.add(Calendar.DAY_OF_YEAR, -1);
		int maxWeekDay = calendar.getActualMaximum(Calendar.DAY_OF_WEEK);  //获取周的最后一天
		calendar.set(Calendar.DAY_OF_WEEK, maxWeekDay);
		dateWrapper.setCycleEndDate(calendar.getTime());
	}
	/**
	 * 获取下一次触发时间
	 * @return
	 */
	public Date nextExecuteDate() {
		Date d = null;
		// When the queue is used up, it is refilled and the calendar moves to the first day of the
		// next week, or forward by repeatEvery weeks.
		if (linkedList.isEmpty()) {
			if (triggerDesc.getType() == TriggerType.WEEKDAY) {
				linkedList.addFirst(1);
				linkedList.addFirst(2);
				linkedList.addFirst(3);
				linkedList.addFirst(4);
				linkedList.addFirst(5);
			} else {
				int days[] = triggerDesc.getRepeatOn();
				for (int i = 0; i < days.length; i++) {
					linkedList.addFirst(days[i]);
				}
			}
			if (repeatEvery == 1) {
				Date sd = getNextMonday();
				calendar.setTime(sd);
				calendar.set(Calendar.HOUR_OF_DAY, hour);
				calendar.set(Calendar.MINUTE, minute);
				calendar.set(Calendar.SECOND, second);
			} else {
				calendar.add(Calendar.WEEK_OF_YEAR, repeatEvery);
				Date sd = getMondayOFWeek();
				calendar.setTime(sd);
				calendar.set(Calendar.HOUR_OF_DAY, hour);
				calendar.set(Calendar.MINUTE, minute);
				calendar.set(Calendar.SECOND, second);
			}
		}
		while (true) {
			if (d != null) {
				break;
			}
			if (linkedList.isEmpty()) {
				// An empty queue refills through the recursive call, which also advances the week.
				d = nextExecuteDate();
				continue;
			}

			int iFirst = linkedList.getFirst();
			// Day 7 maps to Calendar day 1 (Sunday), the first day in Calendar numbering, so it is
			// moved to the tail and taken first.
			if (iFirst == 7) {
				linkedList.removeFirst();
				linkedList.addLast(iFirst);
			}

			// Converts 1..7 to Calendar values: 1 becomes 2 (Monday) and 7 becomes 8, then 1
			// (Sunday).
			int td = linkedList.removeLast().intValue() + 1;
			td = td > 7 ? td - 7 : td;
			int cd = calendar.get(Calendar.DAY_OF_WEEK);

			// Days earlier in the week than the calendar's current day are dropped for this week.
			if (td < cd) {
				continue;
			}

			calendar.set(Calendar.DAY_OF_WEEK, td);
			calendar.set(Calendar.HOUR_OF_DAY, hour);
			calendar.set(Calendar.MINUTE, minute);
			calendar.set(Calendar.SECOND, second);
			d = calendar.getTime();
			break;
		}
		return d;
	}

	/**
	 * Offset to day value 1 of the current week, for example -3 from Wednesday (4) and 0 on day 1.
	 */
	private int getMondayPlus() {
		int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
		if (dayOfWeek == 1) // 此处为 1基准
		{
			return 0;
		} else {
			return 1 - dayOfWeek;
		}
	}

	public Date getMondayOFWeek() {
		int mondayPlus = getMondayPlus();
		calendar.add(Calendar.DATE, mondayPlus);
		return calendar.getTime();
	}

	public Date getNextMonday() {
		int mondayPlus = getMondayPlus();
		// The extra 7 lands on day 1 of the following week.
		calendar.add(Calendar.DATE, mondayPlus + 7);
		return calendar.getTime();
	}

	public static void main(String[] args) {
		// Builds a weekday trigger that ends after 20 runs and starts at a fixed moment.
		TriggerDesc desc = new TriggerDesc();
		desc.setType(TriggerType.WEEKDAY);
		desc.setEndType(EndType.COUNT);
		desc.setEndOn("20");
		desc.setId("abc");
		desc.setRepeatEvery(1);
		Date dd = DateUtil.stringtoDate("2012-06-04 16:02:30",
				"yyyy-MM-dd HH:mm:ss");
		desc.setStartOn(dd);
		WeeklyTrigger wt = (WeeklyTrigger) new WeeklyTrigger().createTrigger(
				desc, new Date());
	}

	public List<Date> getHoliday() {
		return holiday;
	}

	@Override
	public void setHoliday(List<Date> holiday) {
		// Stores the list reference; isHoliday reads it on every call.
		this.holiday = holiday;
	}

	@Override
	public boolean isTriggerNextRefBizEnd() {
		return triggerDesc.isTriggerNextRefBizEnd();
	}
	
	/**
	 * 是否假日
	 */
	private boolean isHoliday(Date date){
		// Matches on year, month and day of month in the default time zone, ignoring time of day,
		// with a linear scan.
		List<Date> holidayList  = getHoliday();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		Calendar holidayCalendar = Calendar.getInstance();
		for(Date holiday : holidayList){
			holidayCalendar.setTime(holiday);
			if (holidayCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
					&& holidayCalendar.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
					&& holidayCalendar.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH) ){
				return true;
			}
		}
		return false;
	}
	
	private enum HolidayPolicy{
		/**
		 * The value texts are matched case-insensitively by getInstanceByValue; unknown text gives
		 * null.
		 */
		HOLIDAY_DELAYED("holiday_Delayed"), HOLIDAY_ADVANCED("holiday_Advanced");
		
		 private String value;
		 	
		 public String getValue() {
				return value;
			}
			
		private HolidayPolicy(String value){
			this.value = value;
		}

		public static HolidayPolicy getInstanceByValue(String dayType) {
			HolidayPolicy[] values = HolidayPolicy.values();
			for(HolidayPolicy obj : values){
				if (obj.getValue().equalsIgnoreCase(dayType)){
					return obj;
				}
			}
			return null;
		} 
	}
	/**
	 * 假日处理策略：提前，延后。如果连续几天都是假日，延后是日期较高的那一天；提前是日期较小一天。如果不连续，都为大小日期相差一天。
	 * @param tobeTrigingDateList
	 * @param holidayPolicy
	 * @return
	 */
	private List<Date> fileterByHolidayPolicy( List<Date> tobeTrigingDateList, HolidayPolicy holidayPolicy){
		// Example with the delayed policy and dates Monday and Wednesday, where Wednesday is a
		// holiday: the list is walked in descending order. Wednesday comes first with nothing kept
		// yet, so it is replaced by Thursday if Thursday is not a holiday. Monday is then kept,
		// and the result is re-sorted to Monday, Thursday. A holiday next to a date already kept
		// is dropped.
		List<Date>  filterdDateList  = new ArrayList<Date>();
		if ( tobeTrigingDateList != null){
			Collections.sort(tobeTrigingDateList);
			if (holidayPolicy == HolidayPolicy.HOLIDAY_DELAYED) {
				Collections.reverse(tobeTrigingDateList); //在列表上，从大到小排序: 日期较高的那一天
			}
		}
		if ( tobeTrigingDateList != null && !tobeTrigingDateList.isEmpty()){
			for(Date date : tobeTrigingDateList){
				if (!isHoliday(date)){
					filterdDateList.add(date);
				} else{
					if (filterdDateList.isEmpty()){
						Date latestWorkDay = getLatestWorkday(date , holidayPolicy);
						filterdDateList.add(latestWorkDay);
					} else{
						Date lastDate = filterdDateList.get(filterdDateList.size() -1);
						if (isTwoDaysNotAdjacent(lastDate,date) ){
							Date latestWorkDay = getLatestWorkday(date , holidayPolicy);
							// Skips a replacement equal to the date just kept, so no date appears
							// twice.
							if (latestWorkDay.getTime() != lastDate.getTime()){
								filterdDateList.add(latestWorkDay);
							}
						}
					}
				}
			}
		}
		// Only the delayed list was reversed, so only it needs sorting back to ascending order.
		if (holidayPolicy == HolidayPolicy.HOLIDAY_DELAYED){
			Collections.sort(filterdDateList); //在列表上，从小到大排序
		}
		return filterdDateList;
	}
	/**
	 * 按假日策略向前或向后获取最近的非假日日期
	 * @param referDate
	 * @param policy
	 * @return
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
			default:
				break;
		}
		
		// Moves one day in the policy's direction, then keeps moving while the day is a holiday.
		c.add(Calendar.DAY_OF_YEAR, baseNum);
		Date latestDate = c.getTime();
		while(isHoliday(latestDate)){
			c.setTime(latestDate);
			c.add(Calendar.DAY_OF_YEAR, baseNum);
			latestDate = c.getTime();
		} 
		return latestDate;
	}

	private boolean isTwoDaysNotAdjacent(Date date1, Date date2){
		// Dates at most one day apart, as counted by DateUtil.dayDiff, count as adjacent.
		int count = Math.abs((int)DateUtil.dayDiff(date1,date2));
		if (count > 1){
			return true;
		}
		return false;
	}
}

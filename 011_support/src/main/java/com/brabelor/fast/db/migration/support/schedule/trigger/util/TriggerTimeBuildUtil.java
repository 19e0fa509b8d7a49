package com.brabelor.fast.db.migration.support.schedule.trigger.util;

import com.brabelor.framework.api.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * <datetime规则类>
 */
public class TriggerTimeBuildUtil {
	

	/**
	 * Holds one cycle: start and end dates, day type, frequency, and freqValue. Only the
	 * EACH_N_DAY paths read freqValue, as a window length in days. Some rules write a new start
	 * date back into this object, so the change carries over when the object is reused.
	 */
	public static class DateWrapper {
		Date cycleStartDate;
		Date cycleEndDate;
		DateTypeConstant dateType;
		CycleFreqConstant cycleFreqType;
		int freqValue;


		public int getFreqValue() {
			return freqValue;
		}

		public void setFreqValue(int freqValue) {
			this.freqValue = freqValue;
		}

		public Date getCycleStartDate() {
			return cycleStartDate;
		}

		public void setCycleStartDate(Date startDate) {
			this.cycleStartDate = startDate;
		}

		public Date getCycleEndDate() {
			return cycleEndDate;
		}

		public void setCycleEndDate(Date cycleEndDate) {
			this.cycleEndDate = cycleEndDate;
		}

		public DateTypeConstant getDateType() {
			return dateType;
		}

		public void setDateType(DateTypeConstant dateType) {
			this.dateType = dateType;
		}

		public CycleFreqConstant getCycleFreqType() {
			return cycleFreqType;
		}

		public void setCycleFreqType(CycleFreqConstant cycleFreqType) {
			this.cycleFreqType = cycleFreqType;
		}
	}
	
	/**
	 * 按规则类型算出当前周期的规则日期列表 <br/>
	 * 
	 * 日期算法将参考起讫日期、日历类型、频率条件(及n的值)、规则条件 <br/>
	 * 
	 * @param dateWrapper 参数包装类
	 * @param ruleType 规则类型
	 * @param ruleValue 规则值
	 * @param holidayList 假日list
	 * @return 符合条件的日期列表
	 */
	public static List<Date> getSpecDateOnCurrentDate(DateWrapper dateWrapper, String ruleType, String ruleValue, List<Date> holidayList) {
		// An unknown or null ruleType yields null here, and switching on a null enum throws
		// NullPointerException before any date is computed.
		CycleRuleConstant cycleRule = CycleRuleConstant.getInstanceByValue(ruleType);

		List<Date> dateList = new ArrayList<>();
		switch (cycleRule) {
			case SPEC_DATE:
				dateList = getSpecDates(dateWrapper,ruleValue,holidayList);
				break;
			case SPEC_DATES:
				dateList = getSpecDateList(dateWrapper,ruleValue,holidayList);
				break;
			case SPEC_WEEKDAY:
				dateList = getSpecWeekDayDateList(dateWrapper,ruleValue,holidayList);
				break;
			case THE_AFTER_N:
				dateList = getTheAfterNDays(dateWrapper,ruleValue,holidayList);
				break;
			case AFTER_N:
				dateList = getAfterNDays(dateWrapper,ruleValue,holidayList);
				break;
			case BEFORE_N:
				dateList = getBeforeNDays(dateWrapper,ruleValue,holidayList);
				break;
			case RECIPROCAL_N:
				dateList = getReciprocalNDays(dateWrapper,ruleValue,holidayList);
				break;
			case THE_RECIPROCAL_N:
				dateList = getTheReciprocalNDays(dateWrapper,ruleValue,holidayList);
				break;
			case THE_N:
				dateList = getTheNDays(dateWrapper,ruleValue,holidayList);
				break;
			case SUCCESSION_DAYS:
				dateList = getSuccessionDateList(dateWrapper,ruleValue,holidayList);
				break;
			// Rule types with no case here give an empty list.
			default:
				break;

		}

		return dateList;
	}

	/**
	 * 按操作月:以截至日期为基准算出规则日期列表 <br/>
	 * 
	 * @param dateWrapper 参数包装类
	 * @param ruleType 规则类型
	 * @param ruleValue 规则值
	 * @param holidayList 假日list
	 * @return 符合条件的日期列表
	 */
	public static List<Date> getSpecDateOnOperMonth(DateWrapper dateWrapper, String ruleType, String ruleValue, List<Date> holidayList) {
		Calendar calendar = Calendar.getInstance();
		CycleRuleConstant cycleRule = CycleRuleConstant.getInstanceByValue(ruleType);
		List<Date> dateList = new ArrayList<>();
		// This is parsed before the switch, so ruleValue must be an integer for every rule type,
		// including those that fall to default. Anything else throws NumberFormatException.
		int value = Integer.parseInt(ruleValue);
		// Any date type other than WORK_DAY, including null, is treated as natural days.
		boolean isWorkDay = dateWrapper.getDateType() == DateTypeConstant.WORK_DAY;
		// Every rule here is anchored on the end date. The start date and frequency type are not
		// read.
		Date cycleEndDate = dateWrapper.getCycleEndDate();
		calendar.setTime(cycleEndDate);
		
		switch (cycleRule) {
			case AFTER_N:
				if (isWorkDay) {
					// Walks backwards from the end date, which is included, and returns dates
					// newest first. A value of 0 or less leaves the list empty. In work-day mode
					// it keeps stepping past holidays until value dates are found, with no lower
					// bound.
					while (dateList.size() < value) {
						if (!isHoliday(calendar.getTime(),holidayList)) {
							dateList.add(calendar.getTime());
						}
						calendar.add(Calendar.DAY_OF_YEAR, -1);
					}
				}else {
					while (dateList.size() < value) {
						dateList.add(calendar.getTime());
						calendar.add(Calendar.DAY_OF_YEAR, -1);
					}
				}
				break;
			case THE_AFTER_N:
				if (isWorkDay) {
					while (dateList.size() < value) {
						if (!isHoliday(calendar.getTime(),holidayList)) {
							dateList.add(calendar.getTime());
						}
						calendar.add(Calendar.DAY_OF_YEAR, -1);
					}
				}else {
					while (dateList.size() < value) {
						dateList.add(calendar.getTime());
						calendar.add(Calendar.DAY_OF_YEAR, -1);
					}
				}
				// Keeps only the last date added, which is the oldest: the value-th date counted
				// back from the end date. With natural days, value 3 and an end date of the 31st,
				// this is the 29th.
				if (dateList.size() > 0) {
					Date dateTmp = dateList.get(dateList.size()-1);
					dateList.clear();
					dateList.add(dateTmp);
				}
			break;
			case BEFORE_N:
				if (isWorkDay) {
					while (dateList.size() < value) {
						// The step comes before the add, so the end date itself is never included.
						// The list runs forward from the day after it.
						calendar.add(Calendar.DAY_OF_YEAR, 1);
						if (!isHoliday(calendar.getTime(),holidayList)) {
							dateList.add(calendar.getTime());
						}
					}
				}else {
					while (dateList.size() < value) {
						calendar.add(Calendar.DAY_OF_YEAR, 1);
						dateList.add(calendar.getTime());
					}
				}
				break;
			case RECIPROCAL_N:
				if (isWorkDay) {
					while (dateList.size() < value) {
						if (!isHoliday(calendar.getTime(),holidayList)) {
							dateList.add(calendar.getTime());
						}
						calendar.add(Calendar.DAY_OF_YEAR, -1);
					}
				}else {
					while (dateList.size() < value) {
						dateList.add(calendar.getTime());
						calendar.add(Calendar.DAY_OF_YEAR, -1);
					}
				}
				
				break;
			case THE_N:
				if (isWorkDay) {
					// With natural days, value 0 gives the end date itself and value 5 gives the
					// fifth day after it. In work-day mode the result then rolls forward to the
					// first non-holiday.
					calendar.add(Calendar.DAY_OF_YEAR, value);
					while (isHoliday(calendar.getTime(),holidayList)) {
						calendar.add(Calendar.DAY_OF_YEAR, 1);
					}
					dateList.add(calendar.getTime());
				}else {
					calendar.add(Calendar.DAY_OF_YEAR, value);
					dateList.add(calendar.getTime());
				}
				break;
			case THE_RECIPROCAL_N:
				if (isWorkDay) {
					int count = 0;
					// Counts non-holiday days backwards, with the end date as number 1. When the
					// loop ends, the calendar sits one day before the value-th working day, so the
					// step below moves back onto it. For example, value 1 with a working end date
					// returns the end date.
					while (count != value) {
						if (!isHoliday(calendar.getTime(),holidayList)) {
							count++;
						}
						calendar.add(Calendar.DAY_OF_YEAR, -1);
					}
					calendar.add(Calendar.DAY_OF_YEAR, 1);
					dateList.add(calendar.getTime());
				}else {
					// Value 1 gives the end date itself, and value 3 gives the date two days
					// before it.
					calendar.add(Calendar.DAY_OF_YEAR, -(value - 1));
					dateList.add(calendar.getTime());
				}
				break;
			default:
				break;
		}
		
		return dateList;
	}
	
	/**
	 * 按操作年:以截至日期为基准算出规则日期列表 <br/>
	 * 
	 * @param dateWrapper 参数包装类
	 * @param ruleType 规则类型
	 * @param ruleValue 规则值
	 * @param holidayList 假日list
	 * @return 符合条件的日期列表
	 */
	public static List<Date> getSpecDateOnOperYear(DateWrapper dateWrapper, String ruleType, String ruleValue, List<Date> holidayList) {
		Calendar calendar = Calendar.getInstance();
		CycleRuleConstant cycleRule = CycleRuleConstant.getInstanceByValue(ruleType);
		List<Date> dateList = new ArrayList<>();
		int value = Integer.parseInt(ruleValue);
		boolean isWorkDay = dateWrapper.getDateType() == DateTypeConstant.WORK_DAY;
		Date cycleEndDate = dateWrapper.getCycleEndDate();
		calendar.setTime(cycleEndDate);
		
		switch (cycleRule) {
			case AFTER_N:
				// The walk starts one year after the end date and goes backwards. With natural
				// days, value 2 gives that day and the day before it, newest first.
				calendar.add(Calendar.YEAR, 1);
				if (isWorkDay) {
					while (dateList.size() < value) {
						if (!isHoliday(calendar.getTime(),holidayList)) {
							dateList.add(calendar.getTime());
						}
						calendar.add(Calendar.DAY_OF_YEAR, -1);
					}
				}else {
					while (dateList.size() < value) {
						dateList.add(calendar.getTime());
						calendar.add(Calendar.DAY_OF_YEAR, -1);
					}
				}
				break;
			case THE_AFTER_N:
				calendar.add(Calendar.YEAR, 1);
				if (isWorkDay) {
					while (dateList.size() < value) {
						if (!isHoliday(calendar.getTime(),holidayList)) {
							dateList.add(calendar.getTime());
						}
						calendar.add(Calendar.DAY_OF_YEAR, -1);
					}
				}else {
					while (dateList.size() < value) {
						dateList.add(calendar.getTime());
						calendar.add(Calendar.DAY_OF_YEAR, -1);
					}
				}
				// Requires a value of at least 1. With an empty list, get(-1) throws
				// IndexOutOfBoundsException.
				Date date = dateList.get(dateList.size()-1);
				dateList = new ArrayList<>();
				dateList.add(date);
			break;
			case BEFORE_N:
				if (isWorkDay) {
					while (dateList.size() < value) {
						calendar.add(Calendar.DAY_OF_YEAR, 1);
						if (!isHoliday(calendar.getTime(),holidayList)) {
							dateList.add(calendar.getTime());
						}
					}
				}else {
					while (dateList.size() < value) {
						calendar.add(Calendar.DAY_OF_YEAR, 1);
						dateList.add(calendar.getTime());
					}
				}
				break;
			case RECIPROCAL_N:
				if (isWorkDay) {
					while (dateList.size() < value) {
						if (!isHoliday(calendar.getTime(),holidayList)) {
							dateList.add(calendar.getTime());
						}
						calendar.add(Calendar.DAY_OF_YEAR, -1);
					}
				}else {
					while (dateList.size() < value) {
						dateList.add(calendar.getTime());
						calendar.add(Calendar.DAY_OF_YEAR, -1);
					}
				}
				
				break;
			case THE_N:
				// Counts forward from the day after the end date and keeps the value-th working
				// day, or in natural-day mode the value-th day, so value 3 keeps the third day
				// after the end date.
				if (isWorkDay) {
					calendar.add(Calendar.DAY_OF_YEAR, 1);
					while (dateList.size() < value) {
						if (!isHoliday(calendar.getTime(),holidayList)) {
							dateList.add(calendar.getTime());
						}
						calendar.add(Calendar.DAY_OF_YEAR, 1);
					}
				}else {
					while (dateList.size() < value) {
						calendar.add(Calendar.DAY_OF_YEAR, 1);
						dateList.add(calendar.getTime());
					}
				}
				// The same precondition applies: a value of 0 or less leaves the list empty, and
				// get throws IndexOutOfBoundsException.
				Date date2 = dateList.get(dateList.size()-1);
				dateList = new ArrayList<>();
				dateList.add(date2);
				break;
			case THE_RECIPROCAL_N:
				if (isWorkDay) {
					int count = 0;
					while (count != value) {
						if (!isHoliday(calendar.getTime(),holidayList)) {
							count++;
						}
						calendar.add(Calendar.DAY_OF_YEAR, -1);
					}
					calendar.add(Calendar.DAY_OF_YEAR, 1);
					dateList.add(calendar.getTime());
				}else {
					calendar.add(Calendar.DAY_OF_YEAR, -(value - 1));
					dateList.add(calendar.getTime());
				}
				break;
			default:
				break;
		}
		
		return dateList;
	}
	
	
	/**
	 * 始于第from日至第to日的连续规则日期 <br/>
	 * 规则表达式为: from:to <br/>
	 * 频率为周时从起始日期所在周的周日算起，为月时从所在月第一天算起，为年时从所在年第一天算起 <br/>
	 * 
	 * @param dateWrapper 参数包装类
	 * @param ruleValue 规则值
	 * @param holidayList 假日list
	 * @return 符合条件的日期列表
	 */
	private static List<Date> getSuccessionDateList(DateWrapper dateWrapper, String ruleValue, List<Date> holidayList) {
		
		List<Date> dateList = new ArrayList<>();
		if(StringUtil.IsNullOrEmpty(ruleValue)) return dateList;
		
		// The rule value must be "from:to" with two integers. A value without ":" throws
		// ArrayIndexOutOfBoundsException, and a non-number throws NumberFormatException. Both
		// bounds are 1-based day numbers counted from the period start.
		String[] range = ruleValue.split(":");
		int from = Integer.parseInt(range[0]);
		int to = Integer.parseInt(range[1]);
		boolean isWorkDay = dateWrapper.getDateType() == DateTypeConstant.WORK_DAY;
		Date startDate = dateWrapper.getCycleStartDate();
		Date endDate = dateWrapper.getCycleEndDate();
		CycleFreqConstant cycleFreq = dateWrapper.getCycleFreqType();
		
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(startDate);
		
		// A null frequency type throws NullPointerException. Frequencies without a case below,
		// such as EACH_N_DAY, return an empty list.
		switch (cycleFreq) {
		//周
		case EACH_N_WEEK:
			calendar.setTime(dateWrapper.getCycleStartDate());
			// Which Sunday this lands on depends on the default locale's first day of week. With
			// Sunday-first weeks it is the Sunday on or before the start date, and day 1 of the
			// from:to range counts from it.
			calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY); //将当期时间 设置为 星期天，这样星期天就为当前周的 第一天
			if (isWorkDay) {
				Date date = calendar.getTime();
				int j=0;
				// j counts only non-holiday days from the period start, so from:to selects working
				// days by their 1-based position. The loop stops once j passes to or the date
				// passes endDate.
				while (calendar.getTime().getTime() <= endDate.getTime()) {
					if (!isHoliday(date,holidayList)) {
						j++;
						if (j<= to && j >= from) {
							dateList.add(calendar.getTime());
						}else if (j > to) {
							break;
						}
					}
					if (calendar.getTime().getTime() > endDate.getTime()) {
						break;
					}
					calendar.add(Calendar.DAY_OF_MONTH, 1);
					date = calendar.getTime();
				}
			}else {
				// 计算从第几天到第几天
				calendar.add(Calendar.DAY_OF_MONTH, from -1);
				// With natural days, from 3 and to 5 on a month period give the 3rd, 4th and 5th.
				dateList.add(calendar.getTime());
				for (int i = from + 1; i<= to;i++) {
					if (calendar.getTime().getTime() > endDate.getTime()) {
						break;
					}
					calendar.add(Calendar.DAY_OF_MONTH, 1);
					dateList.add(calendar.getTime());
				}
			}
			break;
		//月
		case EACH_N_MONTH :
		case EVEN_MONTH :
		case ODD_MONTH :
		case EACH_QUARTER:
		case SPEC_MONTH :
			// The calendar still holds the start date, so the period begins on the first of the
			// start date's month, keeping the time of day.
			Date firstDate = getFirstDateOfSpecMonth(calendar);
			calendar.setTime(firstDate); 
			if (isWorkDay) {
				Date date = calendar.getTime();
				int j=0;
				// With the 1st of the month a holiday, 1:2 selects the 2nd and 3rd.
				while (calendar.getTime().getTime() <= endDate.getTime()) {
					if (!isHoliday(date,holidayList)) {
						j++;
						if (j<= to && j >= from) {
							dateList.add(calendar.getTime());
						}else if (j > to) {
							break;
						}
					}
					if (calendar.getTime().getTime() > endDate.getTime()) {
						break;
					}
					calendar.add(Calendar.DAY_OF_MONTH, 1);
					date = calendar.getTime();
				}
			}else {
				// 计算从第几天到第几天
				calendar.add(Calendar.DAY_OF_MONTH, from -1);
				dateList.add(calendar.getTime());
				for (int i = from + 1; i<= to;i++) {
					if (calendar.getTime().getTime() > endDate.getTime()) {
						break;
					}
					calendar.add(Calendar.DAY_OF_MONTH, 1);
					dateList.add(calendar.getTime());
				}
			}
			break;
			
		//年
		case EACH_N_NATURE_YEAR:
		case EACH_N_OPERATION_YEAR:
			calendar.setTime(dateWrapper.getCycleStartDate());
			// Day 1 of the start date's year, so both year frequencies count from January 1.
			calendar.set(Calendar.DAY_OF_YEAR, 1); //年
			if (isWorkDay) {
				Date date = calendar.getTime();
				int j=0;
				while (calendar.getTime().getTime() <= endDate.getTime()) {
					if (!isHoliday(date,holidayList)) {
						j++;
						if (j<= to && j >= from) {
							dateList.add(calendar.getTime());
						}else if (j > to) {
							break;
						}
					}
					if (calendar.getTime().getTime() > endDate.getTime()) {
						break;
					}
					calendar.add(Calendar.DAY_OF_YEAR, 1);
					date = calendar.getTime();
				}
			}else {
				// 计算从第几天到第几天
				calendar.add(Calendar.DAY_OF_YEAR, from -1);
				dateList.add(calendar.getTime());
				for (int i = from + 1; i<= to;i++) {
					if (calendar.getTime().getTime() > endDate.getTime()) {
						break;
					}
					calendar.add(Calendar.DAY_OF_YEAR, 1);
					dateList.add(calendar.getTime());
				}
			}
			break;
		default:
			break;
		}
	
		return dateList;
	}

	/**
	 * 	具体日期或多个日期，按月 <br/>
	 * 
	 * @param dateWrapper 参数包装类
	 * @param ruleValue 规则值
	 * @param holidayList 假日list
	 * @return 符合条件的日期列表
	 */
	private static List<Date> getSpecDateList(DateWrapper dateWrapper, String ruleValue, List<Date> holidayList) {
		List<Date> dateList = new ArrayList<>();
		boolean isWorkDay = dateWrapper.getDateType() == DateTypeConstant.WORK_DAY;
		Date baseDate = dateWrapper.getCycleEndDate();
		CycleFreqConstant cycleFreq = dateWrapper.getCycleFreqType();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(baseDate);
		// Only month-based frequencies produce dates. Day, week and year frequencies return an
		// empty list.
		switch (cycleFreq) {
		case EACH_N_MONTH:
		case EVEN_MONTH :
		case ODD_MONTH :
		case EACH_QUARTER:
		case SPEC_MONTH :
			dateList = getSpecDatesFromMonth(calendar,ruleValue,isWorkDay,holidayList);
			
			break;
		default:
			break;
		}
		return dateList;
	}
	
	/**
	 * 取基准日期下一个月中指定的若干日(以"|"分隔) <br/>
	 * @param specCal 基准日期
	 * @param specDateList 该月的具体日期
	 * @param isWorkDay 是否按工作日
	 * @param holidayList 假日list
	 * @return list
	 */
	private static List<Date> getSpecDatesFromMonth(Calendar specCal,String specDateList,boolean isWorkDay,List<Date> holidayList) {
		List<Date> list = new ArrayList<>();
		if (StringUtils.isBlank(specDateList)) return list;
		
		Date firstDate = getFirstDateOfSpecMonth(specCal);
		specCal.setTime(firstDate);
		// Dates come from the month after the base date's month. For base 2024-01-15 with "5|31",
		// the result is 2024-02-05; 31 is dropped because February 2024 has 29 days.
		specCal.add(Calendar.MONTH, 1);// 月份增加一个月
		int maxDayOfMonth = specCal.getActualMaximum(Calendar.DAY_OF_MONTH);
		firstDate = specCal.getTime(); 
		String[] sepcDates = specDateList.split("\\|");
		for (String specDate:sepcDates) {
			// A non-numeric entry throws NumberFormatException. In work-day mode holidays are
			// dropped, not moved.
			int day = Integer.parseInt(specDate);
			// A day of 0 passes this check and resolves to the last day of the previous month, and
			// a negative day goes further back.
			if (day <= maxDayOfMonth) { // 每月大小不一样，如果规则表达式设置31号，但是当月只有30号，会导致越界。故这样规避这种情况
				specCal.add(Calendar.DAY_OF_MONTH, day-1); // 日归正
				if (isWorkDay && !isHoliday(specCal.getTime(),holidayList)) {
					list.add(specCal.getTime());
				}else if (!isWorkDay){
					list.add(specCal.getTime());
				}
				// Resets to the first of the month after each day so the offsets do not add up.
				// Output follows the order of the rule value and keeps duplicates.
				specCal.setTime(firstDate); 
			}
		}
		
		return list;
	}
	
	/**
	 * 取指定日期所在月的第一天 <br/>
	 * @param specCal 参数
	 * @return Date
	 */
	private static Date getFirstDateOfSpecMonth(Calendar specCal) {
		// Works on a copy, so the caller's calendar is untouched. The time of day is kept.
		Calendar c = Calendar.getInstance();
		c.setTime(specCal.getTime());
		int firstDay = c.getActualMinimum(Calendar.DAY_OF_MONTH);
		c.set(Calendar.DAY_OF_MONTH, firstDay);
		return c.getTime();
	}

	/**
	 * 将规则值(yyyy-MM-dd)解析为指定日期，解析失败时返回当前时间 <br/>
	 * @param dateWrapper 参数
	 * @param ruleValue 规则值
	 * @param holidayList 假日list
	 * @return list
	 */
	private static List<Date> getSpecDates(DateWrapper dateWrapper, String ruleValue, List<Date> holidayList) {
		List<Date> dateList = new ArrayList<>();
		Calendar calendar = Calendar.getInstance();
		// SimpleDateFormat is lenient by default, so an out-of-range day such as 2024-02-30 rolls
		// into March instead of failing.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//24小时制
		// On a parse failure the list holds this current instant, time of day included. Holidays
		// are not consulted for this rule.
		Date date = new Date();
		try {
			// A null ruleValue becomes the text "null 00:00:00", which fails to parse.
			calendar.setTime(format.parse(ruleValue+" 00:00:00"));
			date = calendar.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		dateList.add(date);
		return dateList;
	}
	
	/**
	 *  	倒数第N天：按天、周、月、季度、年计算 <br/>    
	 * @param dateWrapper 参数
	 * @param ruleValue 规则值
	 * @param holidayList 假日list
	 * @return list
	 */
	private static List<Date> getTheReciprocalNDays(DateWrapper dateWrapper, String ruleValue, List<Date> holidayList) {
		List<Date> dateList = new ArrayList<>();
		Date date = null;
		int curDayOfYear = 0;
		boolean isWorkDay = dateWrapper.getDateType() == DateTypeConstant.WORK_DAY;
		Date baseDate = dateWrapper.getCycleEndDate();
		CycleFreqConstant cycleFreq = dateWrapper.getCycleFreqType();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(baseDate);
		Calendar calTmp = null;
		int count = 0;
		switch (cycleFreq) {
		case EACH_N_DAY:
			Calendar startCalendar = Calendar.getInstance();
			startCalendar.setTime(dateWrapper.getCycleStartDate());
			count = Integer.parseInt(ruleValue);
			if (isWorkDay) {
				int i = 1;
				int step = 0;
				boolean isFirst = true;
				// The first pass checks the end date itself with step 0, and later passes move
				// back one day. The loop gives up at the cycle start date, so when the range has
				// fewer than count working days the list is empty.
				while (i <= count && calendar.getTime().compareTo(dateWrapper.getCycleStartDate()) >= 0) {
					// 第一次检查基准日期本身，之后每次往前移一天
					if (isFirst) {
						isFirst = false;
					}else {
						step = 1;
					}
					calendar.add(Calendar.DAY_OF_YEAR, -step);
					date = calendar.getTime();
					if (date.compareTo(dateWrapper.getCycleStartDate()) >= 0 && !isHoliday(date,holidayList)) {
						if (i == count) {
							dateList.add(date);
							break;
						}
						i++;
					}
				}
			}else {
				// Count 1 gives the end date itself, and count 3 gives the date two days before
				// it. A result earlier than the cycle start date is dropped.
				calendar.add(Calendar.DAY_OF_YEAR, 1 - count);
				if (calendar.getTime().compareTo(dateWrapper.getCycleStartDate()) >= 0) {
					dateList.add(calendar.getTime());
				}
			}
			break;
		// 这里先找到的是一个星期的最后一天（周六），然后往前逐天查找
		case EACH_N_WEEK:
			count = Integer.parseInt(ruleValue);
			// Moves to the Saturday of the end date's week, under the same locale week rule, and
			// counts back from there. Adding to DAY_OF_WEEK shifts by whole days, like
			// DAY_OF_MONTH.
			calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);  
			date = calendar.getTime();
			if (isWorkDay) {
				int i = 1;
				int step = 0;
				boolean isFirst = true;
				while (i <= count && calendar.getTime().compareTo(dateWrapper.getCycleStartDate()) >= 0) {
					if (isFirst) {
						isFirst = false;
					}else {
						step = 1;
					}
					calendar.add(Calendar.DAY_OF_WEEK, -step);
					date = calendar.getTime();
					if (!isHoliday(date,holidayList)) {
						if (i == count) {
							dateList.add(date);
							break;
						}
						i++;
					}
				}
			}else {
				calendar.add(Calendar.DAY_OF_WEEK, 1 - count);
				if (calendar.getTime().compareTo(dateWrapper.getCycleStartDate()) >= 0) {
					dateList.add(calendar.getTime());
				}
			}
			break;
		// 月
		case EACH_N_MONTH:
		case EVEN_MONTH :
		case ODD_MONTH :
			// Starts from the last day of the end date's month, which is 28 to 31 depending on the
			// month.
			curDayOfYear = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
			calendar.set(Calendar.DAY_OF_MONTH, curDayOfYear); // 这里获取 业务月份的最后一天
			count = Integer.parseInt(ruleValue);

			if (isWorkDay) {
				int i = 1;
				int step = 0;
				boolean isFirst = true;
				while (i <= count && calendar.getTime().compareTo(dateWrapper.getCycleStartDate()) >= 0) {
					if (isFirst) {
						isFirst = false;
					}else {
						step = 1;
					}
					calendar.add(Calendar.DAY_OF_MONTH, -step);
					date = calendar.getTime();
					if (!isHoliday(date,holidayList)) {
						if (i == count) {
							dateList.add(date);
							break;
						}
						i++;
					}
				}
			}else {
				calendar.add(Calendar.DAY_OF_MONTH, 1 - count);
				if (calendar.getTime().compareTo(dateWrapper.getCycleStartDate()) >= 0) {
					dateList.add(calendar.getTime());
				}
			}
			break;
		case EACH_QUARTER:
		case SPEC_MONTH:
			calTmp = Calendar.getInstance();
			calTmp.setTime(dateWrapper.getCycleStartDate());
			calTmp.add(Calendar.MONTH, -1);
			// Writes the shifted start date back into dateWrapper, so the caller's object keeps
			// its start date one month earlier after this returns. A second call with the same
			// wrapper shifts it again. The loop below reads the shifted value through the wrapper.
			dateWrapper.setCycleStartDate(calTmp.getTime());
			
			// Counts back from the last day of the month before the end date's month.
			calendar.add(Calendar.MONTH, -1);
			curDayOfYear = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
			calendar.set(Calendar.DAY_OF_MONTH, curDayOfYear); // 这里获取 业务月份的最后一天
			count = Integer.parseInt(ruleValue);
			if (isWorkDay) {
				int i = 1;
				int step = 0;
				boolean isFirst = true;
				while (i <= count && calendar.getTime().compareTo(dateWrapper.getCycleStartDate()) >= 0) {
					if (isFirst) {
						isFirst = false;
					}else {
						step = 1;
					}
					calendar.add(Calendar.DAY_OF_MONTH, -step);
					date = calendar.getTime();
					if (!isHoliday(date,holidayList)) {
						if (i == count) {
							dateList.add(date);
							break;
						}
						i++;
					}
				}
			}else {
				calendar.add(Calendar.DAY_OF_MONTH, 1 - count);
				if (calendar.getTime().compareTo(dateWrapper.getCycleStartDate()) >= 0) {
					dateList.add(calendar.getTime());
				}
			}
			break;
		case EACH_N_NATURE_YEAR:
		case EACH_N_OPERATION_YEAR:
			
			// Starts from December 31 of the end date's year, which is day 365 or 366.
			curDayOfYear = calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
			calendar.set(Calendar.DAY_OF_YEAR, curDayOfYear); // 这里获取 业务年的最后一天
			
			count = Integer.parseInt(ruleValue);
			date = calendar.getTime();

			if (isWorkDay) {
				int i = 1;
				int step = 0;
				boolean isFirst = true;
				while (i <= count && calendar.getTime().compareTo(dateWrapper.getCycleStartDate()) >= 0) {
					if (isFirst) {
						isFirst = false;
					}else {
						step = 1;
					}
					calendar.add(Calendar.DAY_OF_YEAR, -step);
					date = calendar.getTime();
					if (!isHoliday(date,holidayList)) {
						if (i == count) {
							dateList.add(date);
							break;
						}
						i++;
					}
				}
			}else {
				calendar.add(Calendar.DAY_OF_YEAR, 1 - count);
				if (calendar.getTime().compareTo(dateWrapper.getCycleStartDate()) >= 0) {
					dateList.add(calendar.getTime());
				}
			}
			break;
		default:
			break;
		}
		return dateList;
		
	}
	
	
	/**
	 *  从截至日期往前取N个日期，且不早于起始日期 <br/>
	 * @param dateWrapper 参数
	 * @param ruleValue 规则值
	 * @param holidayList 假日list
	 * @return list
	 */
	private static List<Date> getReciprocalNDays(DateWrapper dateWrapper, String ruleValue, List<Date> holidayList) {
		List<Date> dateList = new ArrayList<>();
		int curDayOfYear = 0;
		boolean isWorkDay = dateWrapper.getDateType() == DateTypeConstant.WORK_DAY;
		Date baseDate = dateWrapper.getCycleEndDate();
		CycleFreqConstant cycleFreq = dateWrapper.getCycleFreqType();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(baseDate);
		Calendar calTmp = null;
		
		//day : N2 from 截止日期 to 起始日期  从大到小
		switch (cycleFreq) {
		case EACH_N_DAY:
			int count = Integer.parseInt(ruleValue);
			
			// Returns dates newest first, starting with the end date itself. It stops at the cycle
			// start date or after count dates.
			while (dateList.size() < count && calendar.getTime().compareTo(dateWrapper.getCycleStartDate()) >= 0) {
		    	Date date = calendar.getTime();
		    	if (isWorkDay) {
					if (!isHoliday(date,holidayList)) {
						dateList.add(date);
					}
				}else {
					dateList.add(date);
				}
				calendar.add(Calendar.DAY_OF_YEAR, -1);
		    }
			if (dateList.isEmpty()) {
				return dateList;
			}
			
			
			break;
		// 这里先找到的是一个星期的最后一天（周六），然后往前逐天查找
		case EACH_N_WEEK:
				
				int nValue = Integer.parseInt(ruleValue);
				calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
				while (dateList.size() < nValue && calendar.getTime().compareTo(dateWrapper.getCycleStartDate()) >= 0) { // 日期要晚于起始日期
					Date date = calendar.getTime();
					if (isWorkDay) {
						if (!isHoliday(date,holidayList)) {
							dateList.add(date);
						}
					}else {
						dateList.add(date);
					}
					calendar.add(Calendar.DAY_OF_WEEK, -1);
				}
			break;
		// 月
		case EACH_N_MONTH:
		case EVEN_MONTH :
		case ODD_MONTH :
			curDayOfYear = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
			calendar.set(Calendar.DAY_OF_MONTH, curDayOfYear); // 这里获取 业务月份的最后一天
			
			nValue = Integer.parseInt(ruleValue);
			while (dateList.size() < nValue && calendar.getTime().compareTo(dateWrapper.getCycleStartDate()) >= 0) {
				Date date = calendar.getTime();
				if (isWorkDay) {
					if (!isHoliday(date,holidayList)) {
						dateList.add(date);
					}
				}else {
					dateList.add(date);
				}
				calendar.add(Calendar.DAY_OF_MONTH, -1);
			}
			break;
		case EACH_QUARTER:
		case SPEC_MONTH:
			calTmp = Calendar.getInstance();
			calTmp.setTime(dateWrapper.getCycleStartDate());
			calTmp.add(Calendar.MONTH, -1); // 起始日期往前推一个月
			// As in getTheReciprocalNDays, the caller's dateWrapper leaves this call with its
			// start date one month earlier, and repeated calls keep moving it back.
			dateWrapper.setCycleStartDate(calTmp.getTime());
			
			calendar.add(Calendar.MONTH, -1);
			curDayOfYear = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
			calendar.set(Calendar.DAY_OF_MONTH, curDayOfYear); // 这里获取 业务月份的最后一天
			nValue = Integer.parseInt(ruleValue);
			while (dateList.size() < nValue && calendar.getTime().compareTo(dateWrapper.getCycleStartDate()) >= 0) {
				Date date = calendar.getTime();
				if (isWorkDay) {
					if (!isHoliday(date,holidayList)) {
						dateList.add(date);
					}
				}else {
					dateList.add(date);
				}
				calendar.add(Calendar.DAY_OF_MONTH, -1);
			}
			break;
		case EACH_N_NATURE_YEAR:
		case EACH_N_OPERATION_YEAR:
			curDayOfYear = calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
			calendar.set(Calendar.DAY_OF_YEAR, curDayOfYear); // 这里获取 业务年的最后一天
			nValue = Integer.parseInt(ruleValue);
			while (dateList.size() < nValue && calendar.getTime().compareTo(dateWrapper.getCycleStartDate()) >= 0) {
				Date date = calendar.getTime();
				if (isWorkDay) {
					if (!isHoliday(date,holidayList)) {
						dateList.add(date);
					}
				}else {
					dateList.add(date);
				}
				calendar.add(Calendar.DAY_OF_YEAR, -1);
			}
			break;
		default:
			break;
		}
		return dateList;
	}
	
	/**
	 * 截至日期之后的下一个周期内的第N个日期 <br/>
	 * @param dateWrapper 参数
	 * @param ruleValue 规则值
	 * @param holidayList 假日list
	 * @return list
	 */
	private static List<Date> getTheNDays(DateWrapper dateWrapper, String ruleValue, List<Date> holidayList) {
		List<Date> dateList = new ArrayList<>();
		int curDayOfYear =0;
		boolean isWorkDay = dateWrapper.getDateType() == DateTypeConstant.WORK_DAY;
		Date baseDate = dateWrapper.getCycleStartDate();
		CycleFreqConstant cycleFreq = dateWrapper.getCycleFreqType();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(baseDate);
		Calendar fromCal = null;
		Date endDate;
		int nValue;
		Date date;
		switch (cycleFreq) {
		case EACH_N_DAY:
			fromCal = Calendar.getInstance();
			fromCal.setTime(dateWrapper.getCycleEndDate());
			// The search window runs from the day after the end date through the end date plus
			// freqValue days. For an end date of the 10th with freqValue 7 that is the 11th to the
			// 17th, and nValue 3 with natural days gives the 13th.
			fromCal.add(Calendar.DAY_OF_YEAR,dateWrapper.getFreqValue());
			endDate = fromCal.getTime();
			fromCal.setTime(dateWrapper.getCycleEndDate());
			fromCal.add(Calendar.DAY_OF_YEAR,1);
			nValue = Integer.parseInt(ruleValue);
			
			if (isWorkDay) {
				int i = 1;
				int step = 0;
				boolean isFirst = true;
				// The first pass checks the day after the end date itself, and later passes step
				// one day forward. If nValue working days are not found inside the window, the
				// list is empty.
				while (i <= nValue && fromCal.getTime().compareTo(endDate) <= 0) {
					// 第一次检查当前日期本身，之后每次往后移一天
					if (isFirst) {
						isFirst = false;
					}else {
						step = 1;
					}
					fromCal.add(Calendar.DAY_OF_YEAR, step);
					date = fromCal.getTime();
					if (date.compareTo(endDate) <= 0 && !isHoliday(date,holidayList)) {
						if (i == nValue) {
							dateList.add(date);
							break;
						}
						i++;
					}
				}
			}else {
				fromCal.add(Calendar.DAY_OF_YEAR,nValue -1);
				if (fromCal.getTime().compareTo(endDate) <= 0) {
					dateList.add(fromCal.getTime());
				}
			}
			break;
			
		case EACH_N_WEEK:
			calendar.setTime(dateWrapper.getCycleEndDate());
			// Adding one WEEK_OF_MONTH moves exactly seven days. The window is the week of that
			// date, from its Sunday up to that date.
			calendar.add(Calendar.WEEK_OF_MONTH, 1);
			endDate = calendar.getTime();
			nValue = Integer.parseInt(ruleValue);
			calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);  // 从该周周日开始
			
			if (isWorkDay) {
				int i = 1;
				int step = 0;
				boolean isFirst = true;
				while (i <= nValue && calendar.getTime().compareTo(endDate) <= 0) {
					if (isFirst) {
						isFirst = false;
					}else {
						step = 1;
					}
					calendar.add(Calendar.DAY_OF_WEEK, step);
					date = calendar.getTime();
					if (!isHoliday(date,holidayList)) {
						if (i == nValue) {
							dateList.add(date);
							break;
						}
						i++;
					}
				}
			}else {
				// When weeks start on Sunday, nValue 1 gives the Sunday and nValue 2 gives the
				// Monday.
				calendar.add(Calendar.DAY_OF_WEEK, nValue -1);
				if (calendar.getTime().compareTo(endDate) <= 0) {
					date = calendar.getTime();
					dateList.add(date);
				}
			}
			break;
			
		// 月
		case EACH_N_MONTH:
		case EVEN_MONTH :
		case ODD_MONTH :
			calendar.setTime(dateWrapper.getCycleEndDate());
			// The window runs from the first of the next month through the same day of month as
			// the end date. An end date of January 15 gives February 1 to 15. An end date of
			// January 31 in 2024 gives February 1 to 29, because add clamps to the month length.
			calendar.add(Calendar.MONTH, 1);
			endDate = calendar.getTime();

			curDayOfYear = calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
			calendar.set(Calendar.DAY_OF_MONTH, curDayOfYear); // 这里获取 业务月份的第一天
			nValue = Integer.parseInt(ruleValue);

			if (isWorkDay) {
				int i = 1;
				int step = 0;
				boolean isFirst = true;
				while (i <= nValue && calendar.getTime().compareTo(endDate) <= 0) {
					if (isFirst) {
						isFirst = false;
					}else {
						step = 1;
					}
					calendar.add(Calendar.DAY_OF_MONTH, step);
					date = calendar.getTime();
					if (!isHoliday(date,holidayList)) {
						if (i == nValue) {
							dateList.add(date);
							break;
						}
						i++;
					}
				}
			}else {
				calendar.add(Calendar.DAY_OF_MONTH, (nValue-1));
				if (calendar.getTime().compareTo(endDate) <= 0) {
					date = calendar.getTime();
					dateList.add(date);
				}
			}
			break;
			
		case EACH_QUARTER:
			// No month is added here, so the window runs from the first of the end date's own
			// month through the end date.
			calendar.setTime(dateWrapper.getCycleEndDate());
			endDate = calendar.getTime();

			curDayOfYear = calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
			calendar.set(Calendar.DAY_OF_MONTH, curDayOfYear); // 这里获取 业务月份的第一天
			nValue = Integer.parseInt(ruleValue);
			if (isWorkDay) {
				int i = 1;
				int step = 0;
				boolean isFirst = true;
				while (i <= nValue && calendar.getTime().compareTo(endDate) <= 0) {
					if (isFirst) {
						isFirst = false;
					}else {
						step = 1;
					}
					calendar.add(Calendar.DAY_OF_MONTH, step);
					date = calendar.getTime();
					if (!isHoliday(date,holidayList)) {
						if (i == nValue) {
							dateList.add(date);
							break;
						}
						i++;
					}
				}
			}else {
				calendar.add(Calendar.DAY_OF_MONTH, (nValue-1));
				if (calendar.getTime().compareTo(endDate) <= 0) {
					date = calendar.getTime();
					dateList.add(date);
				}
			}
			break;
		case SPEC_MONTH:
			// Counts from the first of the start date's month up to the cycle end date.
			calendar.setTime(dateWrapper.getCycleStartDate());

			curDayOfYear = calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
			calendar.set(Calendar.DAY_OF_MONTH, curDayOfYear); // 这里获取 业务月份的第一天
			nValue = Integer.parseInt(ruleValue);
			if (isWorkDay) {
				int i = 1;
				int step = 0;
				boolean isFirst = true;
				while (i <= nValue && calendar.getTime().compareTo(dateWrapper.getCycleEndDate()) <= 0) {
					if (isFirst) {
						isFirst = false;
					}else {
						step = 1;
					}
					calendar.add(Calendar.DAY_OF_MONTH, step);
					date = calendar.getTime();
					if (!isHoliday(date,holidayList)) {
						if (i == nValue) {
							dateList.add(date);
							break;
						}
						i++;
					}
				}
			}else {
				calendar.add(Calendar.DAY_OF_MONTH, (nValue-1));
				if (calendar.getTime().compareTo(dateWrapper.getCycleEndDate()) <= 0) {
					date = calendar.getTime();
					dateList.add(date);
				}
			}
			
			break;
		case EACH_N_NATURE_YEAR:   
		case EACH_N_OPERATION_YEAR:
			calendar.setTime(dateWrapper.getCycleEndDate());
			// The window runs from January 1 of the following year through the end date moved one
			// year on.
			calendar.add(Calendar.YEAR, 1);
			endDate = calendar.getTime();
			curDayOfYear = calendar.getActualMinimum(Calendar.DAY_OF_YEAR);
			calendar.set(Calendar.DAY_OF_YEAR, curDayOfYear); // 这里获取 业务年的第一天
			
			nValue = Integer.parseInt(ruleValue);
			if (isWorkDay) {
				int i = 1;
				int step = 0;
				boolean isFirst = true;
				while (i <= nValue && calendar.getTime().compareTo(endDate) <= 0) {
					if (isFirst) {
						isFirst = false;
					}else {
						step = 1;
					}
					calendar.add(Calendar.DAY_OF_YEAR, step);
					date = calendar.getTime();
					if (!isHoliday(date,holidayList)) {
						if (i == nValue) {
							dateList.add(date);
							break;
						}
						i++;
					}
				}
			}else {
				calendar.add(Calendar.DAY_OF_YEAR, (nValue-1));
				if (calendar.getTime().compareTo(endDate) <= 0) {
					date = calendar.getTime();
					dateList.add(date);
				}
			}
			break;
		default:
			break;
		}
		return dateList;
	}
	
	/**
	 *  	截至日期之后的下一个周期内，从周期第一天往后取前N个日期 <br/>    
	 * @param dateWrapper 参数
	 * @param ruleValue 规则值
	 * @param holidayList 假日list
	 * @return list
	 */
	private static List<Date> getBeforeNDays(DateWrapper dateWrapper, String ruleValue, List<Date> holidayList) {
		List<Date> dateList = new ArrayList<>();
		int curDayOfYear =0;
		boolean isWorkDay = dateWrapper.getDateType() == DateTypeConstant.WORK_DAY;
		Date baseDate = dateWrapper.getCycleStartDate();
		CycleFreqConstant cycleFreq = dateWrapper.getCycleFreqType();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(baseDate);
		Calendar fromCal;
		Date from;
		switch (cycleFreq) {
		case EACH_N_DAY:
			fromCal = Calendar.getInstance();
			fromCal.setTime(dateWrapper.getCycleEndDate());
			// The window runs from the day after the end date through the end date plus freqValue,
			// and from holds its upper bound. Dates come back in ascending order, at most count of
			// them.
			fromCal.add(Calendar.DAY_OF_YEAR,dateWrapper.getFreqValue());
			from = fromCal.getTime();
			fromCal.setTime(dateWrapper.getCycleEndDate());
			fromCal.add(Calendar.DAY_OF_YEAR,1);
			calendar = fromCal;
			
			int count = Integer.parseInt(ruleValue);
			Date date = null;
			while (dateList.size() < count && calendar.getTime().compareTo(from) <= 0) {
		    	date = calendar.getTime();
		    	if (isWorkDay) {
					if (!isHoliday(date,holidayList)) {
						dateList.add(date);
					}
				}else {
					dateList.add(date);
				}
				calendar.add(Calendar.DAY_OF_MONTH, 1);
		    }
			if (dateList.isEmpty()) {
				return dateList;
			}
			
			
			break;
			
		// 从下一周的周日开始逐天往后查找
		case EACH_N_WEEK:
				fromCal = Calendar.getInstance();
				fromCal.setTime(dateWrapper.getCycleEndDate());
				
				// Seven days on. The window is the Sunday of that week up to that date.
				fromCal.add(Calendar.WEEK_OF_MONTH,1);
				from = fromCal.getTime();
				
				int nValue = Integer.parseInt(ruleValue);
				fromCal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
				calendar = fromCal; 
				
				date = null;
				while (dateList.size() < nValue && calendar.getTime().compareTo(from) <= 0) {
					date = calendar.getTime();
					if (isWorkDay) {
						if (!isHoliday(date,holidayList)) {
							dateList.add(date);
						}
					}else {
						dateList.add(date);
					}
					calendar.add(Calendar.DAY_OF_WEEK, 1);
				}
				break;
		
		// 月
		case EACH_N_MONTH:
		case EVEN_MONTH :
		case ODD_MONTH :
			fromCal = Calendar.getInstance();
			fromCal.setTime(dateWrapper.getCycleEndDate());
			// The window runs from the first of the next month up to the same day of month as the
			// end date.
			fromCal.add(Calendar.MONTH, 1);
			from = fromCal.getTime();
			
			curDayOfYear = fromCal.getActualMinimum(Calendar.DAY_OF_MONTH);
			fromCal.set(Calendar.DAY_OF_MONTH, curDayOfYear); 
			calendar = fromCal;
			nValue = Integer.parseInt(ruleValue);
			date = null;

			while (dateList.size() < nValue && calendar.getTime().compareTo(from) <= 0) {
				date = calendar.getTime();
				if (isWorkDay) {
					if (!isHoliday(date,holidayList)) {
						dateList.add(date);
					}
				}else {
					dateList.add(date);
				}
				calendar.add(Calendar.DAY_OF_MONTH, 1);
			}
			break;
		case EACH_QUARTER:
			fromCal = Calendar.getInstance();
			fromCal.setTime(dateWrapper.getCycleEndDate());
			// The window runs from the first of the end date's month up to the end date.
			from = fromCal.getTime();
			
			curDayOfYear = fromCal.getActualMinimum(Calendar.DAY_OF_MONTH);
			fromCal.set(Calendar.DAY_OF_MONTH, curDayOfYear); 
			calendar = fromCal;
			nValue = Integer.parseInt(ruleValue);
			date = null;
			while (dateList.size() < nValue && calendar.getTime().compareTo(from) <= 0) {
				date = calendar.getTime();
				if (isWorkDay) {
					if (!isHoliday(date,holidayList)) {
						dateList.add(date);
					}
				}else {
					dateList.add(date);
				}
				calendar.add(Calendar.DAY_OF_MONTH, 1);
			}
			break;
		case SPEC_MONTH:
			fromCal = Calendar.getInstance();
			// The window runs from the first of the start date's month up to the cycle end date.
			fromCal.setTime(dateWrapper.getCycleStartDate());
			curDayOfYear = fromCal.getActualMinimum(Calendar.DAY_OF_MONTH);
			fromCal.set(Calendar.DAY_OF_MONTH, curDayOfYear); 
			calendar = fromCal;
			nValue = Integer.parseInt(ruleValue);
			date = null;
			while (dateList.size() < nValue && calendar.getTime().compareTo(dateWrapper.getCycleEndDate()) <= 0) {
				date = calendar.getTime();
				if (isWorkDay) {
					if (!isHoliday(date,holidayList)) {
						dateList.add(date);
					}
				}else {
					dateList.add(date);
				}
				calendar.add(Calendar.DAY_OF_MONTH, 1);
			}
			
			break;
		case EACH_N_NATURE_YEAR:   
		case EACH_N_OPERATION_YEAR:
			fromCal = Calendar.getInstance();
			fromCal.setTime(dateWrapper.getCycleEndDate());
			// The window runs from January 1 of the next year up to the end date moved one year
			// on.
			fromCal.add(Calendar.YEAR, 1);
			from = fromCal.getTime();
			curDayOfYear = fromCal.getActualMinimum(Calendar.DAY_OF_YEAR);
			fromCal.set(Calendar.DAY_OF_YEAR, curDayOfYear); // 这里获取 业务年的第一天
			calendar = fromCal;
			nValue = Integer.parseInt(ruleValue);
			date = null;
		    if (isWorkDay) {
		    	while (dateList.size() < nValue && calendar.getTime().compareTo(from) <= 0) {
		    		date = calendar.getTime();
		    		if (!isHoliday(date,holidayList)) {
		    			dateList.add(date);
		    		}
		    		calendar.add(Calendar.DAY_OF_YEAR, 1);
		    	}
		    	if (dateList.isEmpty()) {
		    		return dateList;
		    	}
		    }else {
		    	while (dateList.size() < nValue && calendar.getTime().compareTo(from) <= 0) {
		    		date = calendar.getTime();
		    		dateList.add(date);
		    		calendar.add(Calendar.DAY_OF_YEAR, 1);
		    	}
		    	
		    }
			
			
			break;
		default:
			break;
		}
		return dateList;
	}

	/**
	 * description: <截至日期之后的下一个周期内，从周期最后一天往前取后N个日期>
	 * @param dateWrapper 参数
	 * @param ruleValue 规则值
	 * @param holidayList 假日list
	 * @return list
	 */
	private static List<Date> getAfterNDays(DateWrapper dateWrapper, String ruleValue, List<Date> holidayList) {
		List<Date> dateList = new ArrayList<>();
		boolean isWorkDay = dateWrapper.getDateType() == DateTypeConstant.WORK_DAY;
		Date baseDate = dateWrapper.getCycleEndDate();
		CycleFreqConstant cycleFreq = dateWrapper.getCycleFreqType();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(baseDate);
		
		// This is parsed before the switch, so a non-numeric rule value throws even for
		// frequencies with no case below.
		int nValue = Integer.parseInt(ruleValue);
		Calendar startCal;
		int curDayOfYear;
		Date date;
		switch (cycleFreq) {
		case EACH_N_DAY:
			// The window runs from the day after the end date through the end date plus freqValue.
			// Dates are collected backwards from the far end, newest first.
			calendar.add(Calendar.DAY_OF_YEAR,dateWrapper.getFreqValue());
			
			startCal = Calendar.getInstance();
			startCal.setTime(baseDate);
			startCal.add(Calendar.DAY_OF_YEAR,1);
			
			int count = Integer.parseInt(ruleValue);
			date = null;
			while (dateList.size() < count && calendar.getTime().compareTo((startCal.getTime())) >= 0) {
		    	date = calendar.getTime();
		    	if (isWorkDay) {
					if (!isHoliday(date,holidayList)) {
						dateList.add(date);
					}
				}else {
					dateList.add(date);
				}
				calendar.add(Calendar.DAY_OF_YEAR, -1);
		    }
			if (dateList.isEmpty()) {
				return dateList;
			}
			
			break;
		case EACH_N_WEEK:
			calendar.setTime(dateWrapper.getCycleEndDate());
			// Walks backwards from the end date plus seven days down to the Sunday of that week,
			// which can cover fewer than seven days.
			calendar.add(Calendar.WEEK_OF_MONTH,1);
			Calendar fromCal = Calendar.getInstance();
			fromCal.setTime(calendar.getTime());
			fromCal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);  // 该周的周日为下界
			date = null;
			Date startDate = fromCal.getTime();
			while (dateList.size() < nValue && calendar.getTime().compareTo(startDate) >= 0) {
				date = calendar.getTime();
				if (isWorkDay) {
					if (!isHoliday(date,holidayList)) {
						dateList.add(date);
					}
				}else {
					dateList.add(date);
				}
				calendar.add(Calendar.DAY_OF_WEEK, -1);// 逆向逐天
			}
			break;
		case EACH_N_MONTH:
			// Counts back from the last day of the next month down to its first day.
			calendar.add(Calendar.MONTH, 1);
			int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
			int minDay = calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
			calendar.set(Calendar.DAY_OF_MONTH, maxDay);// 这里获取 业务月份的最后一天
			
			startCal = Calendar.getInstance();
			startCal.setTime(calendar.getTime());
			startCal.set(Calendar.DAY_OF_MONTH, minDay);

			nValue = Integer.parseInt(ruleValue);
			date = null;
			while (dateList.size() < nValue && calendar.getTime().compareTo(startCal.getTime()) >= 0) {
				date = calendar.getTime();
				if (isWorkDay) {
					if (!isHoliday(date,holidayList)) {
						dateList.add(date);
					}
				}else {
					dateList.add(date);
				}
				calendar.add(Calendar.DAY_OF_MONTH, -1); // 逆向日期
			}
			break;
		case EVEN_MONTH :
		case ODD_MONTH :
		case EACH_QUARTER:
		case SPEC_MONTH:
			// For these frequencies the month is the end date's own month, and the lower bound is
			// the cycle start date rather than the first of the month.
			curDayOfYear = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
			calendar.set(Calendar.DAY_OF_MONTH, curDayOfYear); // 这里获取 业务月份的最后一天

			nValue = Integer.parseInt(ruleValue);
			date = null;
			while (dateList.size() < nValue && calendar.getTime().compareTo(dateWrapper.getCycleStartDate()) >= 0) {
				date = calendar.getTime();
				if (isWorkDay) {
					if (!isHoliday(date,holidayList)) {
						dateList.add(date);
					}
				}else {
					dateList.add(date);
				}
				calendar.add(Calendar.DAY_OF_MONTH, -1); // 逆向日期
			}
			break;
		case EACH_N_NATURE_YEAR:   
		case EACH_N_OPERATION_YEAR:
			// Counts back from the last day of the following year down to its first day.
			calendar.add(Calendar.YEAR, 1);
			curDayOfYear = calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
			calendar.set(Calendar.DAY_OF_YEAR, curDayOfYear); // 这里获取 业务年的最后一天
			int firstDayOfYear = calendar.getActualMinimum(Calendar.DAY_OF_YEAR);
			
			startCal = Calendar.getInstance();
			startCal.setTime(calendar.getTime());
			startCal.set(Calendar.DAY_OF_YEAR, firstDayOfYear); // 这里获取 业务年的开始天
			
			
			nValue = Integer.parseInt(ruleValue);
			date = null;
			while (dateList.size() < nValue && calendar.getTime().compareTo(startCal.getTime()) >= 0) {
				date = calendar.getTime();
				if (isWorkDay) {
					if (!isHoliday(date,holidayList)) {
						dateList.add(date);
					}
				}else {
					dateList.add(date);
				}
				calendar.add(Calendar.DAY_OF_YEAR, -1); // 逆向日期
			}
			break;
		default:
			break;
		}
		return dateList;
	}
	
	/**
	 * description: <与getAfterNDays相同的查找方式，只保留最后找到的一个日期>
	 * @param dateWrapper 参数
	 * @param ruleValue 规则值
	 * @param holidayList 假日list
	 * @return list
	 */
	private static List<Date> getTheAfterNDays(DateWrapper dateWrapper, String ruleValue, List<Date> holidayList) {
		List<Date> dateList = new ArrayList<>();
		boolean isWorkDay = dateWrapper.getDateType() == DateTypeConstant.WORK_DAY;
		Date baseDate = dateWrapper.getCycleEndDate();
		CycleFreqConstant cycleFreq = dateWrapper.getCycleFreqType();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(baseDate);
		
		int nValue = Integer.parseInt(ruleValue);
		Calendar startCal;
		int curDayOfYear;
		Date date;
		Date dateTmp;
		switch (cycleFreq) {
		case EACH_N_DAY:
			calendar.add(Calendar.DAY_OF_YEAR,dateWrapper.getFreqValue());
			
			startCal = Calendar.getInstance();
			startCal.setTime(baseDate);
			startCal.add(Calendar.DAY_OF_YEAR,1);
			
			int count = Integer.parseInt(ruleValue);
			date = null;
			while (dateList.size() < count && calendar.getTime().compareTo((startCal.getTime())) >= 0) {
		    	date = calendar.getTime();
		    	if (isWorkDay) {
					if (!isHoliday(date,holidayList)) {
						dateList.add(date);
					}
				}else {
					dateList.add(date);
				}
				calendar.add(Calendar.DAY_OF_YEAR, -1);
		    }
			dateTmp = null;
			// Keeps only the last date found, which is the earliest: the nValue-th date counted
			// back from the window's far end.
			if (dateList.size() > 0) {
				dateTmp = dateList.get(dateList.size()-1);
				dateList.clear();
				dateList.add(dateTmp);
			}
			
			break;
		case EACH_N_WEEK:
			calendar.setTime(dateWrapper.getCycleEndDate());
			calendar.add(Calendar.WEEK_OF_MONTH,1);
			Calendar fromCal = Calendar.getInstance();
			fromCal.setTime(calendar.getTime());
			fromCal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);  // 该周的周日为下界
			date = null;
			Date startDate = fromCal.getTime();
			while (dateList.size() < nValue && calendar.getTime().compareTo(startDate) >= 0) {
				date = calendar.getTime();
				if (isWorkDay) {
					if (!isHoliday(date,holidayList)) {
						dateList.add(date);
					}
				}else {
					dateList.add(date);
				}
				calendar.add(Calendar.DAY_OF_WEEK, -1);// 逆向逐天
			}
			if (dateList.size() > 0) {
				dateTmp = dateList.get(dateList.size()-1);
				dateList.clear();
				dateList.add(dateTmp);
			}
			break;
		case EACH_N_MONTH:
			calendar.add(Calendar.MONTH, 1);
			int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
			int minDay = calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
			calendar.set(Calendar.DAY_OF_MONTH, maxDay);// 这里获取 业务月份的最后一天
			
			startCal = Calendar.getInstance();
			startCal.setTime(calendar.getTime());
			startCal.set(Calendar.DAY_OF_MONTH, minDay);

			nValue = Integer.parseInt(ruleValue);
			date = null;
			while (dateList.size() < nValue && calendar.getTime().compareTo(startCal.getTime()) >= 0) {
				date = calendar.getTime();
				if (isWorkDay) {
					if (!isHoliday(date,holidayList)) {
						dateList.add(date);
					}
				}else {
					dateList.add(date);
				}
				calendar.add(Calendar.DAY_OF_MONTH, -1); // 逆向日期
			}
			// With natural days over February 2024 and nValue 3, this keeps February 27.
			if (dateList.size() > 0) {
				dateTmp = dateList.get(dateList.size()-1);
				dateList.clear();
				dateList.add(dateTmp);
			}
			break;
		case EVEN_MONTH :
		case ODD_MONTH :
		case EACH_QUARTER:
		case SPEC_MONTH:
			curDayOfYear = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
			calendar.set(Calendar.DAY_OF_MONTH, curDayOfYear); // 这里获取 业务月份的最后一天

			nValue = Integer.parseInt(ruleValue);
			date = null;
			while (dateList.size() < nValue && calendar.getTime().compareTo(dateWrapper.getCycleStartDate()) >= 0) {
				date = calendar.getTime();
				if (isWorkDay) {
					if (!isHoliday(date,holidayList)) {
						dateList.add(date);
					}
				}else {
					dateList.add(date);
				}
				calendar.add(Calendar.DAY_OF_MONTH, -1); // 逆向日期
			}
			if (dateList.size() > 0) {
				dateTmp = dateList.get(dateList.size()-1);
				dateList.clear();
				dateList.add(dateTmp);
			}
			break;
		case EACH_N_NATURE_YEAR:   
		case EACH_N_OPERATION_YEAR:
			calendar.add(Calendar.YEAR, 1);
			curDayOfYear = calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
			calendar.set(Calendar.DAY_OF_YEAR, curDayOfYear); // 这里获取 业务年的最后一天
			int firstDayOfYear = calendar.getActualMinimum(Calendar.DAY_OF_YEAR);
			startCal = Calendar.getInstance();
			startCal.setTime(calendar.getTime());
			startCal.set(Calendar.DAY_OF_YEAR, firstDayOfYear); // 这里获取 业务年的开始天
			nValue = Integer.parseInt(ruleValue);
			date = null;
			while (dateList.size() < nValue && calendar.getTime().compareTo(startCal.getTime()) >= 0) {
				date = calendar.getTime();
				if (isWorkDay) {
					if (!isHoliday(date,holidayList)) {
						dateList.add(date);
					}
				}else {
					dateList.add(date);
				}
				calendar.add(Calendar.DAY_OF_YEAR, -1); // 逆向日期
			}
			if (dateList.size() > 0) {
				dateTmp = dateList.get(dateList.size()-1);
				dateList.clear();
				dateList.add(dateTmp);
			}
			break;
		default:
			break;
		}
		
		return dateList;
	}
	
	/**
	 * 起始日期所在周内指定星期几的规则日期 <br/>
	 * 规则值中的星期以 0(周日)~6(周六) 表示，7 会被当作 0(周日) <br/>
	 * @param dateWrapper 参数
	 * @param specDateList 指定的星期
	 * @param holidayList 假日list
	 * @return list
	 */
	private static List<Date> getSpecWeekDayDateList(DateWrapper dateWrapper, String specDateList, List<Date> holidayList) {
		Date endDate = dateWrapper.getCycleEndDate();
		List<Date> dateList = new ArrayList<>();

		if (StringUtils.isBlank(specDateList)) return dateList;
		// Replacing every "7" lets 7 stand for Sunday alongside 0. The replace works on the text,
		// so a "7" inside a longer number changes too.
		if (specDateList.contains("7")) {
			specDateList = specDateList.replace("7", "0");
		}
		boolean isWorkDay = dateWrapper.getDateType() == DateTypeConstant.WORK_DAY;
		Date baseDate = dateWrapper.getCycleStartDate();
		
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(baseDate);
		// Calendar.set(DAY_OF_WEEK) picks that weekday within the calendar's current week, whose
		// first day follows the default locale. With Sunday-first weeks this is the Sunday on or
		// before the start date.
		calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY); // 设置为该周周日
		if (isWorkDay) {
			Date date = calendar.getTime();
			while((date.getTime() <= endDate.getTime())) {
				// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives the 0-6
				// numbering used by the rule value.
				int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
				if (!isHoliday(date, holidayList)) {
					// Matching is by substring, so each weekday digit is looked for anywhere in
					// the rule value. "1|3", "1,3" and "13" all select Monday and Wednesday in the
					// 0 (Sunday) to 6 (Saturday) numbering.
					if (specDateList.contains(day+"")) {
						dateList.add(date);
					}
				}
				if (date.getTime() > endDate.getTime()) {
					break;
				}else if (day == 6) {
					break;
				}
				calendar.add(Calendar.DAY_OF_MONTH, 1); // 往后一天
				date = calendar.getTime();
			}
		}else {
			Date date = calendar.getTime();
			while((date.getTime() <= endDate.getTime())) {
				int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
				if (specDateList.contains(day+"")) {
					dateList.add(date);
				}
				if (date.getTime() > endDate.getTime()) {
					break;
				}else if (day == 6) {
					break;
				}
				calendar.add(Calendar.DAY_OF_MONTH, 1); // 往后一天
				date = calendar.getTime();
			}
		}

		
		return dateList;
	}

    /**
     *   <br>
     * 描述：频率周期的枚举类<br>
     */
    public enum CycleFreqConstant{
    	/**
         *  每n	天
         */
    	EACH_N_DAY("e_N_Day"),
    	    
        /**
         * 	每n	周
         */
        EACH_N_WEEK("e_N_Week"),

        /**
         *  每n	月
         */
        EACH_N_MONTH("e_N_Month"),
     
        /**
         *  每n	年(自然)
         */
        EACH_N_NATURE_YEAR("e_N_Year_Nature"),
      
        /**
         *  每n	年(操作)
         */
        EACH_N_OPERATION_YEAR("e_N_Year_Operation"),
    
        /**
         *  指定月
         */
        SPEC_MONTH("spec_Month"),

    	/**
         *  每季度
         */
        EACH_QUARTER("e_Quarter"),
        
        /**
         * 	奇数月
         */
        ODD_MONTH("odd_Month"),
        
        /**
         * 	偶数月
         */
        EVEN_MONTH("even_Month");
        
        private String value;
        
		/**
		 * Exact, case-sensitive match on the value string. An unknown or null name returns null,
		 * and switching on that result throws NullPointerException.
		 */
		public static CycleFreqConstant getInstanceByValue(String cycleFreq) {
			CycleFreqConstant[] values = CycleFreqConstant.values();
			for (CycleFreqConstant obj:values) {
				if (obj.getValue().equals(cycleFreq)) {
					return obj;
				}
			}
			return null;
		}
        /**
         * 获取值
         * @return 返回值
         */
        public String getValue() {
            return value;
        }

        /**
         * Creates a new instance of CycleFreqConstant for the given value.
         * @param ruleName 频率值
         */
        private CycleFreqConstant(String ruleName){
            this.value = ruleName;
        }
    }
    /**
     *   <br>
     * 描述：计算规则类型的枚举类<br>
     */
    public enum CycleRuleConstant{
        /**
         * 前n天
         */
        BEFORE_N("b_N"),

        /**
         * 第n天
         */
        THE_N("t_N"),

        /**
         *  后n天
         */
        AFTER_N("a_N"),
        
        /**
         *  后n天中的最后一天
         */
        THE_AFTER_N("the_a_N"),

        /**
         * 指定日期
         */
        SPEC_DATE("spec_Date"),
        
        /**
         * 指定日期 可多条记录
         */
        SPEC_DATES("spec_Dates"),
        
        /**
         * 星期
         */
        SPEC_WEEKDAY("spec_WeekDay"),

        /**
         * 连续的天数
         */
        SUCCESSION_DAYS("succession_Days"),
      
        /**
         * 倒数第n天
         */
        THE_RECIPROCAL_N("the_Reciprocal_N"),
        
        /**
         * 倒数n天
         */
        RECIPROCAL_N("reciprocal_N");
         
        private String value;
        /**
         * 获取值
         * @return 返回值
         */
        public String getValue() {
            return value;
        }

        /**
         * Creates a new instance of CycleRuleConstant for the given name.
         * @param ruleName 规则名称
         */
        private CycleRuleConstant(String ruleName){
            this.value = ruleName;
        }
        
		/**
		 * Exact, case-sensitive match. An unknown or null name returns null.
		 */
		public static CycleRuleConstant getInstanceByValue(String cycleRuleName) {
			CycleRuleConstant[] values = CycleRuleConstant.values();
			for (CycleRuleConstant obj:values) {
				if (obj.getValue().equals(cycleRuleName)) {
					return obj;
				}
			}
			return null;
		}
    }

    /**
     *   <br>
     * 描述：日期的枚举类<br>
     */
    public enum DateTypeConstant{
        /**
         * 按工作日
         */
        WORK_DAY("work_Day"),

        /**
         * 按自然日
         */
        NATURE_DAY("nature_Day");
        
        private String value;
        /**
         * 获取值
         * @return 返回值
         */
        public String getValue() {
            return value;
        }

        /**
         * Creates a new instance of DateTypeConstant for the given value.
         * @param ruleName 日期类型值
         */
        private DateTypeConstant(String ruleName){
            this.value = ruleName;
        }
        
		/**
		 * Exact, case-sensitive match. An unknown or null name returns null, which callers
		 * comparing against WORK_DAY treat as natural days.
		 */
		public static DateTypeConstant getInstanceByValue(String dayType) {
			DateTypeConstant[] values = DateTypeConstant.values();
			for (DateTypeConstant obj:values) {
				if (obj.getValue().equals(dayType)) {
					return obj;
				}
			}
			return null;
		}
    }
    
	/**
	 * 判断固定日期是否为节假日 <br/>
	 * 
	 * @param date 待判断日期
	 * @param holidayList 假日list
	 * @return 是否为节假日
	 */
	private static boolean isHoliday(Date date,List<Date> holidayList) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		Calendar calendarTmp = Calendar.getInstance();
		// A null holidayList throws NullPointerException here, and an empty list makes every date
		// a working day. Each call scans the whole list, and callers invoke it once for every day
		// they walk.
		for (Date holiday:holidayList) {
			calendarTmp.setTime(holiday);

			// Only year, month and day are compared, in the default time zone, so a holiday entry
			// matches a date whatever time of day either one carries.
			if (calendarTmp.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && calendarTmp.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)  && calendarTmp.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Prints the current time and the time seven days later, showing that adding one WEEK_OF_MONTH
	 * moves a whole week.
	 */
	public static void main(String[] args) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		System.out.println(calendar.getTime());
		calendar.add(Calendar.WEEK_OF_MONTH,1);
		
		System.out.println(calendar.getTime());
		
	}
}

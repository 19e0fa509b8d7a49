/*
 * Computes the next firing date of a cycle-based task from a textual trigger description: either a
 * one-off specific date, or dates picked inside repeating cycles (every N days, weeks, months or
 * years, each quarter, odd or even months, or one named month). next() reads the settings into a
 * TaskCyclePojo. doGetNextTriggerTime then lays out one cycle at a time with getDateByCycleFreq,
 * picks candidate dates for the rule with a get*Days helper, shifts them for holidays, and hands
 * them out earliest first from the pending dateList. State carries across calls: the DateWrapper
 * keeps the current cycle's bounds so the next cycle starts the day after, and the descriptor's
 * lastTriggerdTime is moved to the latest date of each batch. createTrigger must run before
 * next(), and setHoliday before any work-day rule or holiday policy is evaluated.
 */
package com.brabelor.framework.task.trigger;

import com.brabelor.framework.api.task.api.Trigger;
import com.brabelor.framework.api.task.pojo.auto.TaskCyclePojo;
import com.brabelor.framework.api.task.pojo.auto.TaskGroupPojo;
import com.brabelor.framework.api.task.pojo.trigger.TriggerDesc;
import com.brabelor.framework.api.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * 时间周期 触发器支持以下几种方式：<br>
 * 1.固定日期<br> 2.按时间周期
 */
public class CycleTrigger implements Trigger {

    /**
     * Source of the trigger configuration string and the start date. doGetNextTriggerTime also
     * writes lastTriggerdTime back into it, and next() reads that value between batches, so the
     * descriptor carries state across calls.
     */
    private TriggerDesc triggerDesc;

	private Date currentDate;

	/**
	 * Holiday dates used by isHoliday, which compares them by year, month and day only. The
	 * for-each in isHoliday needs a non-null list, so it must be set before any work-day rule or
	 * holiday policy runs.
	 */
	private List<Date> holiday;

	/**
	 * Shared scratch calendar. getDateByCycleFreq builds each cycle's end date in it, and
	 * next(Date) may load a reference date into it.
	 */
	private final Calendar calendar = Calendar.getInstance();

	/**
	 * Set to true when a whole batch of dates has fallen before today and the next cycle is
	 * computed.
	 */
	private boolean isNext = false;

    /**
     * Specific dates already handed out, keyed by their yyyy-MM-dd text, so each specific date
     * fires only once per trigger instance.
     */
    private ConcurrentMap<String,Date> specDateTriggerDateMap = new ConcurrentHashMap<String, Date>();

    /**
     * Bounds, frequency and day type of the cycle being worked on. Its end date survives between
     * batches and fixes where the next cycle starts.
     */
    private DateWrapper dateWrapper;

    /**
     * End of the disabled day, or null when none was ever parsed. Dates after it, by calendar day,
     * end the sequence.
     */
    private Date endDate = null;

    /**
     * True until the first cycle has been laid out. The quarter, odd/even-month and specific-month
     * branches treat that first cycle differently from the later ones. EACH_N_DAY never reads or
     * clears it.
     */
    private boolean isFirstTime = true;

	/**
	 * Binds the descriptor and the reference date, and starts a fresh DateWrapper so the first
	 * cycle begins at the configured begin date. dateList, the scratch calendar and isFirstTime
	 * are not reset, and the same instance is returned.
	 */
	public Trigger createTrigger(TriggerDesc triggerDesc, Date currentDate) {
        this.triggerDesc = triggerDesc;
		this.currentDate = currentDate;
        this.dateWrapper = new DateWrapper();
		return this;
	}

	/**
	 * 设置所有的假日
	 *
	 * @param holiday 假日集合
	 */
	@Override
	public void setHoliday(List<Date> holiday) {
		this.holiday = holiday;
	}

	/**
	 * 获取所有的假日
	 *
	 * @return 假日集合
	 */
	public List<Date> getHoliday() {
		return holiday;
	}

    /**
     * Pending dates of the current cycle, sorted ascending and consumed from the front. When it is
     * empty, doGetNextTriggerTime computes the next cycle.
     */
    private List<Date> dateList = new ArrayList<Date>();

    /**
     * Last value produced by doGetNextTriggerTime. Recursive calls overwrite it, and the method
     * returns this field, so the innermost call's answer reaches the caller.
     */
    private Date resultDate = new Date();

	/**
	 * 获取下次触发任务时间
	 */
    @Override
	public Date next() {
		// The group parser expects a "[Cycle]" section marker, so one is prepended when the stored
		// description lacks it.
		String triggerConfig = this.triggerDesc.getTriggerDesc();
		TaskGroupPojo group = new TaskGroupPojo();
		if (triggerConfig.indexOf("[Cycle]") < 0) {
			triggerConfig = "[Cycle]" + triggerConfig;
		}

		group.set(triggerConfig);
		TaskCyclePojo cyclePojo = group.getCyclePojo();
        //每次更新下结束日期
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            this.endDate = format.parse(cyclePojo.getDisabledDate() + " 23:59:59");
        } catch (ParseException e1) {

        }

		// A one-off specific date bypasses the cycle machinery entirely. The rule type is matched
		// without regard to case.
		if (cyclePojo.getCycleFrequencyRuleType().equalsIgnoreCase("spec_Date")) {
			cyclePojo.setCycleFrequencyRuleValue(cyclePojo.getSpecificDate());

            Date specDate = null;
            try {
                specDate = format.parse(cyclePojo.getSpecificDate()+" 00:00:00");
            } catch (ParseException e) {

            }
            // dateAfter compares calendar days, so a specific date equal to the disabled day still
            // fires. Only a later day returns null.
            if(this.endDate != null && dateAfter(specDate,this.endDate)){//specDate>endDate
                return null;
            }
            // A date already returned yields null, so repeated calls for the same configuration
            // produce the date exactly once.
            if(this.specDateTriggerDateMap.containsKey(cyclePojo.getSpecificDate())){
                return null;
            }
            this.specDateTriggerDateMap.put(cyclePojo.getSpecificDate(),specDate);
			return specDate;
		} else {
            // This local resultDate shadows the field of the same name. Each call to
            // doGetNextTriggerTime consumes one pending date or computes a new cycle.
            Date resultDate = doGetNextTriggerTime(cyclePojo);

            Date lastTriggerdTime = triggerDesc.getLastTriggerdTime();
            Date currentDate = new Date();
            // doGetNextTriggerTime moves lastTriggerdTime to the latest date of each batch. This
            // loop therefore keeps pulling dates until neither that batch end nor the picked date
            // lies before today, or until no date is returned. Comparison is by calendar day, so a
            // date equal to today is kept.
            while(resultDate != null && ((dateAfter(currentDate,lastTriggerdTime)) || dateAfter(currentDate,resultDate))){
                resultDate = doGetNextTriggerTime(cyclePojo);
                lastTriggerdTime = triggerDesc.getLastTriggerdTime();
            }

            // Dates whose day precedes the descriptor's start date are discarded one by one. Later
            // dates pass, and so does null.
            Date ruleStartDate = triggerDesc.getStartOn();

            while (resultDate != null && dateAfter(ruleStartDate, resultDate)) {
                resultDate = doGetNextTriggerTime(cyclePojo);
            }

            return resultDate;
		}
	}

    /**
     * Returns the next date of the current batch and computes a new batch when dateList is empty.
     * It recurses into later cycles when a cycle yields nothing, or when its whole batch already
     * lies before today. It returns null on a parse failure or once the disabled date is passed.
     */
    private Date doGetNextTriggerTime(TaskCyclePojo cyclePojo){
        if(cyclePojo != null){
            if (this.dateList.isEmpty()) {
                // The codes from the configuration are matched case-insensitively. An unknown code
                // gives null here.
                this.dateWrapper.setDateType(DateTypeConstant.getInstanceByValue(cyclePojo.getDateType()));
                this.dateWrapper.setCycleFreqType(CycleFreqConstant.getInstanceByValue(cyclePojo.getCycleFrequencyType()));

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date lastTriggerdTime = this.triggerDesc.getLastTriggerdTime();
                    // On first use, lastTriggerdTime starts at the begin date at midnight. next()
                    // compares it with today to decide whether to keep pulling dates.
                    if (lastTriggerdTime == null) {
                        lastTriggerdTime = format.parse(cyclePojo.getBeginDate() + " 00:00:00");
                        this.triggerDesc.setLastTriggerdTime(lastTriggerdTime);
                    }

                    Date lastCycleEndDate = dateWrapper.getCycleEndDate();

                    // The first cycle starts at the begin date. Each later cycle starts the day
                    // after the previous cycle's end, so a cycle that ended on 2024-01-31 is
                    // followed by one starting 2024-02-01.
                    if (lastCycleEndDate == null) {
                        lastCycleEndDate = format.parse(cyclePojo.getBeginDate() + " 00:00:00");
                        this.dateWrapper.setCycleEndDate(lastCycleEndDate);
                    } else {
                        Calendar c = Calendar.getInstance();
                        c.setTime(dateWrapper.getCycleEndDate());
                        c.add(Calendar.DAY_OF_YEAR, 1);
                        lastCycleEndDate = c.getTime();
                    }

                    // Fills dateWrapper's cycle start and end for the configured frequency and
                    // value.
                    getDateByCycleFreq(cyclePojo.getCycleFrequencyValue(), lastCycleEndDate, this.dateWrapper);

                    // Picks the candidate dates inside the cycle according to the rule type
                    // (first, last, N-th, and so on).
                    this.dateList = this.getSpecDateOnCurrentDate(this.dateWrapper, cyclePojo.getCycleFrequencyRuleType(), cyclePojo.getCycleFrequencyRuleValue());

                    // Holiday shifting applies only when a policy is configured. Otherwise
                    // holidays affect only the work-day counting inside the rule helpers.
                    if (!StringUtil.IsNullOrEmpty(cyclePojo.getHolidayPolicy())) {
                        this.dateList = this.fileterByHolidayPolicy(dateList, HolidayPolicy.getInstanceByValue(cyclePojo.getHolidayPolicy()));
                    }
                } catch (ParseException e) {
                    // A bad begin date clears the result and returns null for this call.
                    this.resultDate = null;
                    return null;
                }
            }


            if (!this.dateList.isEmpty()) {
                // The rule helpers may return dates in descending order, so sorting makes index 0
                // the earliest. For example, [03-31, 03-30, 03-29] becomes [03-29, 03-30, 03-31].
                // 03-29 is returned, 03-31 becomes lastTriggerdTime, and [03-30, 03-31] stays
                // pending.
                Collections.sort(this.dateList);
                this.resultDate = this.dateList.get(0);

                Date lastTrigTime = this.dateList.get(this.dateList.size() - 1);
                this.triggerDesc.setLastTriggerdTime(lastTrigTime);


                // remove(Object) drops only the first equal element, so a duplicate date would
                // still be handed out again later.
                this.dateList.remove(this.resultDate);

                // The removed date is past the disabled day, so null marks the end. The date is
                // not put back.
                if (this.endDate != null && dateAfter(this.resultDate, this.endDate)) {
                    this.resultDate = null;
                    return null;
                }

                    // When today is past even the latest date of the batch, the rest of the batch
                    // is stale. The list is cleared and the next cycle is computed, and the
                    // recursion's result overwrites the resultDate field returned below.
                    if (dateAfter(new Date(), lastTrigTime)) {
                        this.isNext = true;
                        this.dateList.clear();
                        doGetNextTriggerTime(cyclePojo);
                    }
            } else if (this.endDate != null && dateAfter(this.dateWrapper.getCycleEndDate(), this.endDate)) {
                // A cycle that yielded no dates and ends after the disabled date ends the search.
                this.resultDate = null;
            } else {
                // An empty cycle that does not run past the disabled date moves on to the
                // following cycle. The recursion stores its answer in the resultDate field.
                doGetNextTriggerTime(cyclePojo);
            }
        }
        return resultDate;
    }

    /**
     * 过滤假期
     *
     * @param tobeTrigingDateList 待触发日期集合
     */
    private List<Date> fileterByHolidayPolicy(List<Date> tobeTrigingDateList, HolidayPolicy holidayPolicy) {
        // For HOLIDAY_DELAYED the dates are walked latest first; otherwise they are walked
        // earliest first. Working days are kept. A holiday is replaced by the nearest working day
        // only when nothing has been kept yet, and it is dropped otherwise. Example with 03-05 a
        // holiday in [03-04, 03-05]: advanced keeps [03-04]; delayed visits 03-05 first, replaces
        // it with 03-06, then keeps 03-04, giving [03-04, 03-06].
        List<Date> filterdDateList = new ArrayList<Date>();
        if(tobeTrigingDateList != null){
            Collections.sort(tobeTrigingDateList);
            if(holidayPolicy == HolidayPolicy.HOLIDAY_DELAYED){//假期顺延
                Collections.reverse(tobeTrigingDateList);
            }
        }
        if (tobeTrigingDateList != null && !tobeTrigingDateList.isEmpty()) {
            for (Date date : tobeTrigingDateList) {
                if (!this.isHoliday(date)) {
                    filterdDateList.add(date);
                } else {
                    if (filterdDateList.isEmpty()) {
                        Date latestWorkDay = this.getLatestWorkday(date, holidayPolicy);
                        filterdDateList.add(latestWorkDay);
                    }
                }
            }
        }

        // Restores ascending order after the reversed walk, so callers always receive the dates
        // earliest first for the delayed policy.
        if(holidayPolicy == HolidayPolicy.HOLIDAY_DELAYED){
            Collections.sort(filterdDateList);
        }

        return filterdDateList;
    }

    /**
     * 获取最近的工作日
     *
     * @param referDate    参考日期
     * @param holidayPolicy HolidayPolicy
     */
    private Date getLatestWorkday(Date referDate, HolidayPolicy holidayPolicy) {
        // Steps one day back for HOLIDAY_ADVANCED or one day forward for HOLIDAY_DELAYED, always
        // moving at least one day, and keeps stepping while the day is a holiday. For example,
        // with Saturday and Sunday listed as holidays, a delayed Saturday becomes Monday.
        Calendar c = Calendar.getInstance();
        c.setTime(referDate);
        int baseNum = 1;
        switch (holidayPolicy) {
            case HOLIDAY_ADVANCED://假期提前
                baseNum = -1;
                break;
            case HOLIDAY_DELAYED://假期顺延
                baseNum = 1;
                break;
        }
        c.add(Calendar.DAY_OF_YEAR, baseNum);
        Date latestDate = c.getTime();
        while (this.isHoliday(latestDate)) {
            c.setTime(latestDate);
            c.add(Calendar.DAY_OF_YEAR, baseNum);
            latestDate = c.getTime();
        }
        return latestDate;
    }

    /**
     * Sets the cycle start to startDate, then lets the branch below adjust that start and build
     * the cycle end in the shared calendar. The end is stored as the cycle end at the bottom.
     * freqValue must parse as an int in every branch except quarter and odd/even month.
     */
    private void getDateByCycleFreq(String freqValue, Date startDate, DateWrapper dateWrapper) {
        CycleFreqConstant cycleFreq = dateWrapper.getCycleFreqType();
        dateWrapper.setCycleStartDate(startDate);
        //只需要定位周期的开始和结束。中间的日期逻辑已有。
        switch (cycleFreq) {
            // The cycle covers N consecutive days including the start: start 2024-03-01 with N=3
            // ends on 2024-03-03.
            case EACH_N_DAY:
                int nDayValue = Integer.parseInt(freqValue);
                this.calendar.setTime(startDate);
                this.calendar.add(Calendar.DAY_OF_YEAR, nDayValue - 1);
                break;
            // Goes back to day-of-week 1 (Sunday) of the start's week, adds N weeks, steps back a
            // day and pins day-of-week 7 (Saturday). With a Sunday-first week, start Wed
            // 2024-03-06 and N=1 give Sun 03-03, then 03-10, then Sat 03-09 as the end.
            case EACH_N_WEEK:
                int nWeekValue = Integer.parseInt(freqValue);
                this.calendar.setTime(startDate);
                int firstDayOfWeek = this.calendar.getActualMinimum(Calendar.DAY_OF_WEEK);
                this.calendar.set(Calendar.DAY_OF_WEEK, firstDayOfWeek);
                if (this.isFirstTime) {
                    this.isFirstTime = false;
                }
                this.calendar.add(Calendar.WEEK_OF_YEAR, nWeekValue);
                this.calendar.add(Calendar.DAY_OF_YEAR, -1);
                int maxWeekDay = this.calendar.getActualMaximum(Calendar.DAY_OF_WEEK);
                this.calendar.set(Calendar.DAY_OF_WEEK, maxWeekDay);
                break;
            // The end is the last day of the month before start plus N months, so cycles after the
            // first end on month boundaries. Start 2024-01-15 with N=1 goes to 02-15, then 02-01,
            // then ends on 01-31. The next cycle, 02-01, ends on 02-29.
            case EACH_N_MONTH:
                int nMonthValue = Integer.parseInt(freqValue);
                this.calendar.setTime(startDate);
                int maxMonthDay;
                if (this.isFirstTime) {
                    this.isFirstTime = false;
                }
                this.calendar.add(Calendar.MONTH, nMonthValue);

                maxMonthDay = this.calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
                this.calendar.set(Calendar.DAY_OF_MONTH, maxMonthDay);
                this.calendar.add(Calendar.DAY_OF_YEAR, -1);
                break;
            // The end is 31 December of the year before start plus N years. Start 2024-05-10 with
            // N=1 goes to 2025-05-10, then 2025-01-01, then ends on 2024-12-31. Natural and
            // operation years are computed identically here.
            case EACH_N_NATURE_YEAR:
            case EACH_N_OPERATION_YEAR:
                int nYearValue = Integer.parseInt(freqValue);
                this.calendar.setTime(startDate);
                int maxYearDay;
                if (this.isFirstTime) {
                    this.isFirstTime = false;
                }

                dateWrapper.setCycleStartDate(this.calendar.getTime());
                this.calendar.add(Calendar.YEAR, nYearValue);
                maxYearDay = this.calendar.getActualMinimum(Calendar.DAY_OF_YEAR);
                this.calendar.set(Calendar.DAY_OF_YEAR, maxYearDay);
                this.calendar.add(Calendar.DAY_OF_YEAR, -1);
                break;
            // The cycle start snaps to the first day of the start's quarter, and the end becomes
            // that quarter's last day (set on the calendar below). Start 2024-05-20 gives 04-01 to
            // 06-30; the following call starts 07-01 and gives 07-01 to 09-30.
            case EACH_QUARTER:
                Date date = this.getFirstDayOfQuarterBySpecDate(startDate);
                dateWrapper.setCycleStartDate(date);
                this.calendar.setTime(date);
                if (this.isFirstTime) {
                    this.isFirstTime = false;
                } else {
                    this.calendar.add(Calendar.MONTH, 3);
                    this.calendar.add(Calendar.DAY_OF_YEAR, -1);
                }
                date = this.getLastDayOfQuarterBySpecDate(date);
                this.calendar.setTime(date);

                break;
            // The cycle is one whole month of the requested parity: the start's own month if it
            // matches, otherwise the following month. On the first cycle a matching month keeps
            // the start's day of month. Example for ODD_MONTH: start 2024-03-10 gives 03-10 to
            // 03-31, and the next start 04-01 gives 05-01 to 05-31.
            case EVEN_MONTH:
            case ODD_MONTH:

                int maxMondDay;
                Date tempDate;
                Calendar tempCal = Calendar.getInstance();
                tempCal.setTime(startDate);//保留开始日期的月内日
                int day = tempCal.get(Calendar.DAY_OF_MONTH);

                if (cycleFreq == CycleFreqConstant.EVEN_MONTH) {
                    tempDate = this.getOddOrEvenMonthBySpecDate(startDate, false);
                    this.calendar.setTime(tempDate);

                } else {
                    tempDate = this.getOddOrEvenMonthBySpecDate(startDate, true);
                    this.calendar.setTime(tempDate);
                }

                dateWrapper.setCycleStartDate(tempDate);

                if (this.isFirstTime) {
                    this.isFirstTime = false;
                    int startMonth = tempCal.get(Calendar.MONTH);
                    if(cycleFreq == CycleFreqConstant.EVEN_MONTH){
                        // The calendar's MONTH is zero-based, so startMonth + 1 is the human month
                        // number. Here an even human month keeps the day, and in the odd branch
                        // below a zero-based even month (human odd) keeps it.
                        if( (startMonth + 1) % 2 == 0){
                            this.calendar.set(Calendar.DAY_OF_MONTH, day);
                        }
                    } else{
                        if(startMonth % 2 == 0){
                            this.calendar.set(Calendar.DAY_OF_MONTH, day);
                        }
                    }
                } else {
                    if (cycleFreq == CycleFreqConstant.EVEN_MONTH) {
                        tempDate = this.getOddOrEvenMonthBySpecDate(startDate, false);
                        this.calendar.setTime(tempDate);
                    } else {
                        tempDate = this.getOddOrEvenMonthBySpecDate(startDate, true);
                        this.calendar.setTime(tempDate);
                    }

                }

                dateWrapper.setCycleStartDate(this.calendar.getTime());

                // The end is the last day of the chosen month, for example 2024-02-29 in a leap
                // February.
                maxMondDay = this.calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                this.calendar.set(Calendar.DAY_OF_MONTH, maxMondDay);

                break;
            // The cycle is always the whole named month (human 1-12, stored zero-based). The first
            // cycle keeps the start's year, and so does its day when the start falls in that
            // month. Each later cycle moves a year on. With N=3 and start 2024-01-05, the first
            // cycle is 2024-03-01 to 03-31; the next start, 2024-04-01, gives 2025-03-01 to 03-31.
            case SPEC_MONTH:
                this.calendar.setTime(startDate);
                int nSpecMonthValue = Integer.parseInt(freqValue);//持续输入的是1-12，而api里基数是0-11
                int maxSpecMonthDay;
                if (this.isFirstTime) {
                    this.isFirstTime = false;
                    tempCal = Calendar.getInstance();
                    tempCal.setTime(startDate);
                    int startMonth = tempCal.get(Calendar.MONTH);
                    maxSpecMonthDay = this.calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
                    if (startMonth == nSpecMonthValue - 1) {
                        maxSpecMonthDay = tempCal.get(Calendar.DAY_OF_MONTH);
                    }
                } else {
                    this.calendar.add(Calendar.YEAR, 1);
                    maxSpecMonthDay = this.calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
                }

                this.calendar.set(Calendar.DAY_OF_MONTH, maxSpecMonthDay);
                this.calendar.set(Calendar.MONTH,nSpecMonthValue - 1);

                dateWrapper.setCycleStartDate(this.calendar.getTime());
                maxSpecMonthDay = this.calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                this.calendar.set(Calendar.DAY_OF_MONTH, maxSpecMonthDay);

                break;
            default:;
        }
        dateWrapper.setCycleEndDate(this.calendar.getTime());
    }

    /**
     * Dispatches on the rule type code, case-insensitively: b_N first N days, t_N the N-th day,
     * a_N and reciprocal_N last N days, the_Reciprocal_N the N-th day from the end, spec_Date a
     * fixed date. Each helper sees only the current cycle in dateWrapper.
     */
    private List<Date> getSpecDateOnCurrentDate(DateWrapper dateWrapper, String ruleType, String ruleValue) {
        CycleRuleConstant cycleRule = CycleRuleConstant.getInstanceByValue(ruleType);
        List<Date> dateList = new ArrayList<Date>();
        switch (cycleRule) {
            case AFTER_N:
                dateList = this.getAfterNDays(dateWrapper, ruleValue);
                break;
            case BEFORE_N:
                dateList = this.getBeforeNDays(dateWrapper, ruleValue);
                break;
            case THE_N:
                dateList = this.getTheNDays(dateWrapper, ruleValue);
                break;
            case RECIPROCAL_N:
                dateList = this.getReciprocalNDays(dateWrapper, ruleValue);
                break;
            case THE_RECIPROCAL_N:
                dateList = this.getTheReciprocalNDays(dateWrapper, ruleValue);
                break;
            case SPEC_DATE:
                dateList = this.getSpecDates(dateWrapper, ruleValue);
                break;
            default:;
        }
        return dateList;
    }

    /**
     * Returns a one-element list holding the rule value parsed as a midnight date. If parsing
     * fails, the current time is used instead.
     */
    private List<Date> getSpecDates(DateWrapper dateWrapper, String ruleValue) {
        List<Date> dateList = new ArrayList<Date>();
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        try {
            calendar.setTime(format.parse(ruleValue + " 00:00:00"));
            date = calendar.getTime();
        } catch (ParseException e) {

        }
        dateList.add(date);
        return dateList;
    }

    /**
     * Picks the single N-th date counted back from the period end, and returns an empty list when
     * the walk passes the cycle start first. For work days, only days not in the holiday list
     * count, and weekends are not treated specially. For natural days, the date is simply end
     * minus N-1 days.
     */
    private List<Date> getTheReciprocalNDays(DateWrapper dateWrapper, String ruleValue) {
        List<Date> dateList = new ArrayList<Date>();

        boolean isWorkDay = dateWrapper.getDateType() == DateTypeConstant.WORK_DAY;
        Date baseDate = dateWrapper.getCycleEndDate();
        CycleFreqConstant cycleFreq = dateWrapper.getCycleFreqType();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(baseDate);
        int nValue;
        Date date;
        switch (cycleFreq) {
            case EACH_N_DAY:
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTime(dateWrapper.getCycleStartDate());
                nValue = Integer.parseInt(ruleValue);

                if (isWorkDay) {
                    Date tempDate = null;
                    int i = 1;
                    int j = 0;
                    boolean isFirst = true;
                    // The first pass examines the end day itself (step 0), and later passes step
                    // one day back. Example: end Fri 03-08, N=2, Thu 03-07 a holiday. Fri counts
                    // as 1, Thu is skipped, and Wed 03-06 is the second and is returned.
                    while ((i <= nValue) && (calendar.getTime().compareTo(dateWrapper.getCycleStartDate()) >= 0)) {
                        if (isFirst) {
                            isFirst = false;//第一个值不需加一
                        } else {
                            j = 1;
                        }

                        calendar.add(Calendar.DAY_OF_YEAR, -j);//先简单处理只取周期结束前倒数第N个。实际可能用户可以取倒数前第N个以内的工作日
                        tempDate = calendar.getTime();
                        if (!this.isHoliday(tempDate)) {
                            if (i == nValue) {
                                dateList.add(tempDate);
                                break;
                            }
                            i++;
                        }
                    }
                } else if (!isWorkDay) {
                    // Natural days: end 03-10 with N=3 gives 03-08, kept only if it is not before
                    // the cycle start.
                    calendar.add(Calendar.DAY_OF_YEAR, 1 - nValue);
                    if (calendar.getTime().compareTo(dateWrapper.getCycleStartDate()) >= 0) {
                        dateList.add(calendar.getTime());
                    }
                }


                break;
            case EACH_N_WEEK:
                nValue = Integer.parseInt(ruleValue);
                // Counting starts from day-of-week 7 (Saturday) of the end's week. Adding to
                // DAY_OF_WEEK on a Gregorian calendar moves by whole days.
                calendar.set(Calendar.DAY_OF_WEEK, 7);

                date = calendar.getTime();
                if (isWorkDay) {
                    Date tempDate = null;
                    int i = 1;
                    int j = 0;
                    boolean isFirst = true;
                    while ((i <= nValue) && (calendar.getTime().compareTo(dateWrapper.getCycleStartDate()) >= 0)) {
                        if (isFirst) {
                            isFirst = false;//第一个值不需加一
                        } else {
                            j = 1;
                        }
                        calendar.add(Calendar.DAY_OF_WEEK, -j);//先简单处理只取周期结束前倒数第N个。实际可能用户可以取倒数前第N个以内的工作日
                        tempDate = calendar.getTime();
                        if (!this.isHoliday(tempDate)) {
                            if (i == nValue) {
                                dateList.add(tempDate);
                                break;
                            }
                            i++;
                        }
                    }

                } else if (!isWorkDay) {
                    calendar.add(Calendar.DAY_OF_WEEK, 1 - nValue);
                    if (calendar.getTime().compareTo(dateWrapper.getCycleStartDate()) >= 0) {
                        dateList.add(calendar.getTime());
                    }
                }
                break;
            case EACH_N_MONTH:
            case EACH_QUARTER:
            case ODD_MONTH:
            case EVEN_MONTH:

            case SPEC_MONTH:
                // For all month-based frequencies, counting starts from the last day of the month
                // containing the cycle end.
                int dayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                nValue = Integer.parseInt(ruleValue);

                if (isWorkDay) {
                    int i = 1;
                    int j = 0;
                    boolean isFirst = true;
                    while ((i <= nValue) && (calendar.getTime().compareTo(dateWrapper.getCycleStartDate()) >= 0)) {
                        if (isFirst) {
                            isFirst = false;//第一个值不需加一
                        } else {
                            j = 1;
                        }
                        calendar.add(Calendar.DAY_OF_MONTH, -j);//先简单处理只取周期结束前倒数第N个。实际可能用户可以取倒数前第N个以内的工作日
                        date = calendar.getTime();
                        if (!this.isHoliday(date)) {
                            if (i == nValue) {
                                dateList.add(date);
                                break;
                            }
                            i++;
                        }
                    }
                } else if (!isWorkDay) {
                    calendar.add(Calendar.DAY_OF_MONTH, 1 - nValue);
                    if (calendar.getTime().compareTo(dateWrapper.getCycleStartDate()) >= 0) {
                        dateList.add(calendar.getTime());
                    }
                }

                break;
            case EACH_N_NATURE_YEAR:
            case EACH_N_OPERATION_YEAR:

                // For year frequencies, counting starts from the last day of the year containing
                // the cycle end.
                int dayOfYear = calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
                calendar.set(Calendar.DAY_OF_YEAR, dayOfYear);
                nValue = Integer.parseInt(ruleValue);
                date = calendar.getTime();

                if (isWorkDay) {
                    Date tempDate = date;
                    int i = 1;
                    int j = 0;
                    boolean isFirst = true;
                    while ((i <= nValue) && (calendar.getTime().compareTo(dateWrapper.getCycleStartDate()) >= 0)) {
                        if (isFirst) {
                            isFirst = false;//第一个值不需加一
                        } else {
                            j = 1;
                        }
                        calendar.add(Calendar.DAY_OF_YEAR, -j);//先简单处理只取周期结束前倒数第N个。实际可能用户可以取倒数前第N个以内的工作日
                        tempDate = calendar.getTime();
                        if (!this.isHoliday(tempDate)) {
                            if (i == nValue) {
                                dateList.add(tempDate);
                                break;
                            }
                            i++;
                        }
                    }
                } else if (!isWorkDay) {
                    calendar.add(Calendar.DAY_OF_YEAR, 1 - nValue);
                    if (calendar.getTime().compareTo(dateWrapper.getCycleStartDate()) >= 0) {
                        dateList.add(calendar.getTime());
                    }
                }
                break;
            default:;
        }
        return dateList;
    }

    /**
     * Collects up to N dates walking back one day at a time from the period end, stopping at the
     * cycle start. Holiday-list days are skipped for work days. The list comes back latest first,
     * for example [01-31, 01-30, 01-29] for N=3 natural days, and doGetNextTriggerTime sorts it.
     */
    private List<Date> getReciprocalNDays(DateWrapper dateWrapper, String ruleValue) {
        List<Date> dateList = new ArrayList<Date>();
        boolean isWorkDay = dateWrapper.getDateType() == DateTypeConstant.WORK_DAY;
        Date baseDate = dateWrapper.getCycleEndDate();
        CycleFreqConstant cycleFreq = dateWrapper.getCycleFreqType();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(baseDate);
        int nValue;
        switch (cycleFreq) {
            case EACH_N_DAY:
				nValue = Integer.parseInt(ruleValue);
                int count = dateList.size();
                while ((count < nValue) && (calendar.getTime().compareTo(dateWrapper.getCycleStartDate()) >= 0)) {
                    Date tempDate = calendar.getTime();

                    if (isWorkDay && !this.isHoliday(tempDate)) {
                        dateList.add(tempDate);
                    } else if (!isWorkDay) {
                        dateList.add(tempDate);
                    }
                    calendar.add(Calendar.DAY_OF_YEAR, -1);
                    count = dateList.size();
                }
                if(dateList.isEmpty()){

                }
                break;
            case EACH_N_WEEK:
				nValue = Integer.parseInt(ruleValue);
                // The walk starts at day-of-week 7 (Saturday) of the cycle end's week.
                calendar.set(Calendar.DAY_OF_WEEK, 7);

                count = dateList.size();
                while ((count < nValue) && (calendar.getTime().compareTo(dateWrapper.getCycleStartDate()) >= 0)) {
                    Date tempDate = calendar.getTime();
                    if (isWorkDay && !this.isHoliday(tempDate)) {
                        dateList.add(tempDate);
                    } else if (!isWorkDay) {
                        dateList.add(tempDate);
                    }
                    calendar.add(Calendar.DAY_OF_WEEK, -1);
                    count = dateList.size();
                }
                break;
            case EACH_N_MONTH:
            case EACH_QUARTER:
            case ODD_MONTH:
            case EVEN_MONTH:

            case SPEC_MONTH:
                // The walk starts at the last day of the month containing the cycle end.
                int dayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                nValue = Integer.parseInt(ruleValue);
                int count1 = dateList.size();
                while ((count1 < nValue) && (calendar.getTime().compareTo(dateWrapper.getCycleStartDate()) >= 0)) {
                    Date tempDate = calendar.getTime();
                    if (isWorkDay && !this.isHoliday(tempDate)) {
                        dateList.add(tempDate);
                    } else if (!isWorkDay) {
                        dateList.add(tempDate);
                    }
                    calendar.add(Calendar.DAY_OF_MONTH, -1);
                    count1 = dateList.size();
                }
                break;
            case EACH_N_NATURE_YEAR:
            case EACH_N_OPERATION_YEAR:
                // The walk starts at the last day of the year containing the cycle end.
                int dayOfYear = calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
                calendar.set(Calendar.DAY_OF_YEAR, dayOfYear);
                nValue = Integer.parseInt(ruleValue);
                int count2 = dateList.size();
                while ((count2 < nValue) && (calendar.getTime().compareTo(dateWrapper.getCycleStartDate()) >= 0)) {
                    Date tempDate = calendar.getTime();
                    if (isWorkDay && !this.isHoliday(tempDate)) {
                        dateList.add(tempDate);
                    } else if (!isWorkDay) {
                        dateList.add(tempDate);
                    }
                    calendar.add(Calendar.DAY_OF_YEAR, -1);
                    count2 = dateList.size();
                }
                break;
            default:;
        }
        return dateList;
    }

    /**
     * Picks the single N-th date counted forward from the period start, or none when the cycle end
     * is reached first. Work days skip holiday-list dates. Natural days take start plus N-1 days
     * when that is not after the cycle end.
     */
    private List<Date> getTheNDays(DateWrapper dateWrapper, String ruleValue) {
        List<Date> dateList = new ArrayList<Date>();


        boolean isWorkDay = dateWrapper.getDateType() == DateTypeConstant.WORK_DAY;
        Date baseDate = dateWrapper.getCycleStartDate();
        CycleFreqConstant cycleFreq = dateWrapper.getCycleFreqType();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(baseDate);

        int nValue;
        Date date;
        switch (cycleFreq) {
            case EACH_N_DAY:
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTime(dateWrapper.getCycleStartDate());
                nValue = Integer.parseInt(ruleValue);

                if (isWorkDay) {
                    Date tempDate = null;
                    int i = 1;
                    int j = 0;
                    boolean isFirst = true;
                    // isFirst lets the start day itself be examined even when the cycle is a
                    // single day (start equals end). Later passes need the day to be before the
                    // end, so the end day is examined only when the step lands on it.
                    while ((i <= nValue) && (isFirst || startCalendar.getTime().compareTo(dateWrapper.getCycleEndDate()) < 0)) {
                        if (isFirst) {
                            isFirst = false;//第一个值不需加一
                        } else {
                            j = 1;
                        }
                        startCalendar.add(Calendar.DAY_OF_YEAR, j);
                        tempDate = startCalendar.getTime();
                        if (!this.isHoliday(tempDate)) {
                            if (i == nValue) {
                                tempDate = startCalendar.getTime();
                                dateList.add(tempDate);
                                break;
                            }
                            i++;
                        }
                    }
                } else if (!isWorkDay) {
                    startCalendar.add(Calendar.DAY_OF_YEAR, nValue - 1);
                    if (startCalendar.getTime().compareTo(dateWrapper.getCycleEndDate()) <= 0) {
                        dateList.add(startCalendar.getTime());
                    }
                }

                break;
            case EACH_N_WEEK:
                calendar.setTime(dateWrapper.getCycleStartDate());
                nValue = Integer.parseInt(ruleValue);
                // Counting starts from day-of-week 1 (Sunday) of the cycle start's week, which may
                // precede the cycle start.
                calendar.set(Calendar.DAY_OF_WEEK, 1);
                date = calendar.getTime();

                if (isWorkDay) {
                    Date tempDate = null;
                    int i = 1;
                    int j = 0;
                    boolean isFirst = true;
                    while ((i <= nValue) && (calendar.getTime().compareTo(dateWrapper.getCycleEndDate()) < 0)) {
                        if (isFirst) {
                            isFirst = false;//第一个值不需加一
                        } else {
                            j = 1;
                        }
                        calendar.add(Calendar.DAY_OF_WEEK, j);
                        tempDate = calendar.getTime();
                        if (!this.isHoliday(tempDate)) {
                            if (i == nValue) {
                                tempDate = calendar.getTime();
                                dateList.add(tempDate);
                                break;
                            }
                            i++;
                        }
                    }

                } else if (!isWorkDay) {
                    calendar.add(Calendar.DAY_OF_WEEK, nValue - 1);
                    if (calendar.getTime().compareTo(dateWrapper.getCycleEndDate()) <= 0) {
                        dateList.add(calendar.getTime());
                    }
                }
                break;
            case EACH_N_MONTH:
            case EACH_QUARTER:
            case ODD_MONTH:
            case EVEN_MONTH:

            case SPEC_MONTH:
                // Counting begins at day 1 of the cycle start's month, not at the cycle start
                // itself. For a first cycle starting 01-15 with N=1, natural days therefore give
                // 01-01.
                calendar.setTime(dateWrapper.getCycleStartDate());
                int dayOfMonth = calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                nValue = Integer.parseInt(ruleValue);
                date = calendar.getTime();
                if (isWorkDay) {
                    int i = 1;
                    int j = 0;
                    boolean isFirst = true;
                    while ((i <= nValue) && (calendar.getTime().compareTo(dateWrapper.getCycleEndDate()) < 0)) {
                        if (isFirst) {
                            isFirst = false;//第一个值不需加一
                        } else {
                            j = 1;
                        }
                        calendar.add(Calendar.DAY_OF_MONTH, j);
                        date = calendar.getTime();
                        if (!this.isHoliday(date)) {
                            if (i == nValue) {
                                date = calendar.getTime();
                                dateList.add(date);
                                break;
                            }
                            i++;
                        }
                    }
                } else if (!isWorkDay) {
                    calendar.add(Calendar.DAY_OF_MONTH, nValue - 1);
                    if (calendar.getTime().compareTo(dateWrapper.getCycleEndDate()) <= 0) {
                        date = calendar.getTime();
                        dateList.add(date);
                    }
                }

                break;
            case EACH_N_NATURE_YEAR:
            case EACH_N_OPERATION_YEAR:
                // Counting begins at 1 January of the cycle start's year.
                calendar.setTime(dateWrapper.getCycleStartDate());
                int dayOfYear = calendar.getActualMinimum(Calendar.DAY_OF_YEAR);
                calendar.set(Calendar.DAY_OF_YEAR, dayOfYear);
                nValue = Integer.parseInt(ruleValue);
                if (isWorkDay) {
                    int i = 1;
                    int j = 0;
                    boolean isFirst = true;
                    while ((i <= nValue) && (calendar.getTime().compareTo(dateWrapper.getCycleEndDate()) < 0)) {
                        if (isFirst) {
                            isFirst = false;//第一个值不需加一
                        } else {
                            j = 1;
                        }
                        calendar.add(Calendar.DAY_OF_YEAR, j);
                        date = calendar.getTime();
                        if (!this.isHoliday(date)) {
                            if (i == nValue) {
                                date = calendar.getTime();
                                dateList.add(date);
                                break;
                            }
                            i++;
                        }
                    }
                } else if (!isWorkDay) {
                    calendar.add(Calendar.DAY_OF_YEAR, nValue - 1);
                    if (calendar.getTime().compareTo(dateWrapper.getCycleEndDate()) <= 0) {
                        Date tempDate = calendar.getTime();
                        dateList.add(tempDate);
                    }
                }
                break;
            default:;
        }
        return dateList;
    }

    /**
     * Collects up to N dates walking forward one day at a time from the period start, never past
     * the cycle end. Work days skip holiday-list dates. The list comes back earliest first, for
     * example [03-01, 03-02] for N=2 natural days in a month cycle.
     */
    private List<Date> getBeforeNDays(DateWrapper dateWrapper, String ruleValue) {
        List<Date> dateList = new ArrayList<Date>();


        boolean isWorkDay = dateWrapper.getDateType() == DateTypeConstant.WORK_DAY;
        Date baseDate = dateWrapper.getCycleStartDate();
        CycleFreqConstant cycleFreq = dateWrapper.getCycleFreqType();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(baseDate);

        int nValue;
        switch (cycleFreq) {
            case EACH_N_DAY:
                nValue = Integer.parseInt(ruleValue);
                int count = dateList.size();
                while ((count < nValue) && (calendar.getTime().compareTo(dateWrapper.getCycleEndDate()) <= 0)) {
                    Date tempDate = calendar.getTime();

                    if (isWorkDay && !this.isHoliday(tempDate)) {
                        dateList.add(tempDate);
                    } else if (!isWorkDay) {
                        dateList.add(tempDate);
                    }
                    calendar.add(Calendar.DAY_OF_YEAR, 1);
                    count = dateList.size();
                }
                if (dateList.isEmpty()) {

                }
                break;
            case EACH_N_WEEK:
                calendar.setTime(dateWrapper.getCycleStartDate());
                nValue = Integer.parseInt(ruleValue);
                // The walk starts at day-of-week 1 (Sunday) of the cycle start's week.
                calendar.set(Calendar.DAY_OF_WEEK, 1);

                count = dateList.size();

                while ((count < nValue) && (calendar.getTime().compareTo(dateWrapper.getCycleEndDate()) <= 0)) {
                    Date tempDate = calendar.getTime();
                    if (isWorkDay && !this.isHoliday(tempDate)) {
                        dateList.add(tempDate);
                    } else if (!isWorkDay) {
                        dateList.add(tempDate);
                    }
                    calendar.add(Calendar.DAY_OF_WEEK, 1);
                    count = dateList.size();
                }
                break;
            case EACH_N_MONTH:
            case EACH_QUARTER:
            case ODD_MONTH:
            case EVEN_MONTH:

            case SPEC_MONTH:
                // The walk starts at day 1 of the cycle start's month.
                calendar.setTime(dateWrapper.getCycleStartDate());
                int dayOfMonth = calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                nValue = Integer.parseInt(ruleValue);
                int count1 = dateList.size();
                while ((count1 < nValue) && (calendar.getTime().compareTo(dateWrapper.getCycleEndDate()) <= 0)) {
                    Date tempDate = calendar.getTime();
                    if (isWorkDay && !this.isHoliday(tempDate)) {
                        dateList.add(tempDate);
                    } else if (!isWorkDay) {
                        dateList.add(tempDate);
                    }
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                    count1 = dateList.size();
                }
                break;
            case EACH_N_NATURE_YEAR:
            case EACH_N_OPERATION_YEAR:
                // The walk starts at 1 January of the cycle start's year.
                calendar.setTime(dateWrapper.getCycleStartDate());
                int dayOfYear = calendar.getActualMinimum(Calendar.DAY_OF_YEAR);
                calendar.set(Calendar.DAY_OF_YEAR, dayOfYear);
                nValue = Integer.parseInt(ruleValue);
                int count2 = dateList.size();
                while ((count2 < nValue) && (calendar.getTime().compareTo(dateWrapper.getCycleEndDate()) <= 0)) {
                    Date tempDate = calendar.getTime();
                    if (isWorkDay && !this.isHoliday(tempDate)) {
                        dateList.add(tempDate);
                    } else if (!isWorkDay) {
                        dateList.add(tempDate);
                    }
                    calendar.add(Calendar.DAY_OF_YEAR, 1);
                    count2 = dateList.size();
                }
                break;
            default:;
        }
        return dateList;
    }

    /**
     * Collects up to N dates walking back from the period end, exactly as getReciprocalNDays does,
     * so a_N and reciprocal_N give the same dates for the same value.
     */
    private List<Date> getAfterNDays(DateWrapper dateWrapper, String ruleValue) {
        List<Date> dateList = new ArrayList<Date>();
        boolean isWorkDay = dateWrapper.getDateType() == DateTypeConstant.WORK_DAY;
        Date baseDate = dateWrapper.getCycleEndDate();
        CycleFreqConstant cycleFreq = dateWrapper.getCycleFreqType();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(baseDate);
        int nValue;
        switch (cycleFreq) {
            case EACH_N_DAY:
                nValue = Integer.parseInt(ruleValue);
                int count = dateList.size();
                while ((count < nValue) && (calendar.getTime().compareTo(dateWrapper.getCycleStartDate()) >= 0)) {
                    Date tempDate = calendar.getTime();

                    if (isWorkDay && !this.isHoliday(tempDate)) {
                        dateList.add(tempDate);
                    } else if (!isWorkDay) {
                        dateList.add(tempDate);
                    }
                    calendar.add(Calendar.DAY_OF_YEAR, -1);
                    count = dateList.size();
                }
                if (dateList.isEmpty()) {

                }
                break;
            case EACH_N_WEEK:
                nValue = Integer.parseInt(ruleValue);
                calendar.set(Calendar.DAY_OF_WEEK, 7);

                count = dateList.size();

                while ((count < nValue) && (calendar.getTime().compareTo(dateWrapper.getCycleStartDate()) >= 0)) {
                    Date tempDate = calendar.getTime();
                    if (isWorkDay && !this.isHoliday(tempDate)) {
                        dateList.add(tempDate);
                    } else if (!isWorkDay) {
                        dateList.add(tempDate);
                    }
                    calendar.add(Calendar.DAY_OF_WEEK, -1);
                    count = dateList.size();
                }
                break;
            case EACH_N_MONTH:
            case EACH_QUARTER:
            case ODD_MONTH:
            case EVEN_MONTH:

            case SPEC_MONTH:
                int dayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                nValue = Integer.parseInt(ruleValue);
                int count1 = dateList.size();
                while ((count1 < nValue) && (calendar.getTime().compareTo(dateWrapper.getCycleStartDate()) >= 0)) {
                    Date tempDate = calendar.getTime();
                    if (isWorkDay && !this.isHoliday(tempDate)) {
                        dateList.add(tempDate);
                    } else if (!isWorkDay) {
                        dateList.add(tempDate);
                    }
                    calendar.add(Calendar.DAY_OF_MONTH, -1);
                    count1 = dateList.size();
                }
                break;
            case EACH_N_NATURE_YEAR:
            case EACH_N_OPERATION_YEAR:
                int dayOfYear = calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
                calendar.set(Calendar.DAY_OF_YEAR, dayOfYear);
                nValue = Integer.parseInt(ruleValue);
                int count2 = dateList.size();
                while ((count2 < nValue) && (calendar.getTime().compareTo(dateWrapper.getCycleStartDate()) >= 0)) {
                    Date tempDate = calendar.getTime();
                    if (isWorkDay && !this.isHoliday(tempDate)) {
                        dateList.add(tempDate);
                    } else if (!isWorkDay) {
                        dateList.add(tempDate);
                    }
                    calendar.add(Calendar.DAY_OF_YEAR, -1);
                    count2 = dateList.size();
                }
                break;
            default:;
        }
        return dateList;
    }

    /**
     * True when any listed holiday falls on the same year, month and day as date. The time of day
     * is ignored.
     */
    private boolean isHoliday(Date date) {
        List<Date> holidayList = this.getHoliday();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Calendar holidayCalendar = Calendar.getInstance();
        for (Date d : holidayList) {
            holidayCalendar.setTime(d);
            if (holidayCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && holidayCalendar.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
                    && holidayCalendar.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Mutable holder for the cycle being computed: its start and end dates plus the frequency and
     * day type resolved from the configuration. One instance lives per createTrigger call and is
     * shared by all the rule helpers.
     */
    static class DateWrapper {
        Date cycleStartDate;

        Date cycleEndDate;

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

        CycleFreqConstant cycleFreqType;

        public CycleFreqConstant getCycleFreqType() {
            return cycleFreqType;
        }

        public void setCycleFreqType(CycleFreqConstant cycleFreqType) {
            this.cycleFreqType = cycleFreqType;
        }

        DateTypeConstant dateType;

        public DateTypeConstant getDateType() {
            return dateType;
        }

        public void setDateType(DateTypeConstant dateType) {
            this.dateType = dateType;
        }

    }

    /**
     * Returns the last day of the quarter containing curDate. The quarter index is month / 3 + 1
     * on zero-based months, so 2024-04-01 (month 3) is quarter 2. The month is set to April + 2
     * (June), which gives 2024-06-30.
     */
    private Date getLastDayOfQuarterBySpecDate(Date curDate) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(curDate);
        int quarterTh = cal.get(Calendar.MONTH) / 3 + 1;
        int firstMonthOfQuarter = 1;
        switch (quarterTh) {
            case 1://1st quarter
                firstMonthOfQuarter = Calendar.JANUARY;
                break;
            case 2://2nd quarter
                firstMonthOfQuarter = Calendar.APRIL;
                break;
            case 3://3rd quarter
                firstMonthOfQuarter = Calendar.JULY;
                break;
            case 4://4th quarter
                firstMonthOfQuarter = Calendar.OCTOBER;
                break;
        }

        cal.set(Calendar.MONTH, firstMonthOfQuarter + 2);

        int maxMondDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        cal.set(Calendar.DAY_OF_MONTH, maxMondDay);

        return cal.getTime();
    }

    /**
     * Returns the first day of the quarter containing curDate. For example, 2024-05-20 (zero-based
     * month 4, quarter 2) gives 2024-04-01.
     */
    private Date getFirstDayOfQuarterBySpecDate(Date curDate) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(curDate);
        int quarterTh = cal.get(Calendar.MONTH) / 3 + 1;
        int firstMonthOfQuarter = 1;
        switch (quarterTh) {
            case 1://1st quarter
                firstMonthOfQuarter = Calendar.JANUARY;
                break;
            case 2://2nd quarter
                firstMonthOfQuarter = Calendar.APRIL;
                break;
            case 3://3rd quarter
                firstMonthOfQuarter = Calendar.JULY;
                break;
            case 4://4th quarter
                firstMonthOfQuarter = Calendar.OCTOBER;
                break;
        }

        cal.set(Calendar.MONTH, firstMonthOfQuarter);
        cal.set(Calendar.DAY_OF_MONTH, 1);

        return cal.getTime();
    }

    /**
     * Returns the first day of the nearest month of the requested parity, in human 1-12 numbering,
     * at or after specDate. Setting the zero-based MONTH to the human number means the next month.
     * Example: 2024-02-10 with isGetOdd gives 2024-03-01. December with isGetOdd rolls leniently
     * into January of the next year.
     */
    private Date getOddOrEvenMonthBySpecDate(Date specDate, boolean isGetOdd) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(specDate);
        int month = cal.get(Calendar.MONTH);
        month = month + 1;

        if (isGetOdd) {
            if (month % 2 == 0) {
                cal.set(Calendar.MONTH, month);
            } else {
                cal.set(Calendar.MONTH, month - 1);
            }
        } else {
            if (month % 2 == 0) {
                cal.set(Calendar.MONTH, month - 1);
            } else {
                cal.set(Calendar.MONTH, month);
            }
        }
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return cal.getTime();
    }


    /**
     * Frequency codes from the configuration. getInstanceByValue matches them ignoring case and
     * returns null for an unknown code.
     */
    private enum CycleFreqConstant {
        EACH_N_DAY("e_N_Day"),
        EACH_N_WEEK("e_N_Week"),
        EACH_N_MONTH("e_N_Month"),
        EACH_N_NATURE_YEAR("e_N_Year_Nature"),
        EACH_N_OPERATION_YEAR("e_N_Year_Operation"),
        SPEC_MONTH("spec_Month"),
        EACH_QUARTER("e_Quarter"),
        ODD_MONTH("odd_Month"),
        EVEN_MONTH("even_Month");

        private String value;

        public static CycleFreqConstant getInstanceByValue(String cycleFreq) {
            CycleFreqConstant[] values = CycleFreqConstant.values();
            for (CycleFreqConstant obj : values) {
                if (obj.getValue().equalsIgnoreCase(cycleFreq)) {
                    return obj;
                }
            }
            return null;
        }

        public String getValue() {
            return value;
        }

        CycleFreqConstant(String value) {
            this.value = value;
        }
    }

    /**
     * Rule codes selecting which dates inside a cycle fire. Lookup ignores case and returns null
     * when nothing matches.
     */
    private enum CycleRuleConstant {
        BEFORE_N("b_N"),
        THE_N("t_N"),
        AFTER_N("a_N"),
        SPEC_DATE("spec_Date"),
        THE_RECIPROCAL_N("the_Reciprocal_N"),
        RECIPROCAL_N("reciprocal_N");

        private String value;

        public String getValue() {
            return value;
        }

        CycleRuleConstant(String value) {
            this.value = value;
        }

        public static CycleRuleConstant getInstanceByValue(String cycleRuleName) {
            CycleRuleConstant[] values = CycleRuleConstant.values();
            for (CycleRuleConstant obj : values) {
                if (obj.getValue().equalsIgnoreCase(cycleRuleName)) {
                    return obj;
                }
            }
            return null;
        }
    }

    /**
     * Day type: work days skip dates in the holiday list while counting; natural days count every
     * day.
     */
    private enum DateTypeConstant {
        WORK_DAY("work_Day"),
        NATURE_DAY("nature_Day");

        private String value;

        public String getValue() {
            return value;
        }

        DateTypeConstant(String value) {
            this.value = value;
        }

        public static DateTypeConstant getInstanceByValue(String dayType) {
            DateTypeConstant[] values = DateTypeConstant.values();
            for (DateTypeConstant obj : values) {
                if (obj.getValue().equalsIgnoreCase(dayType)) {
                    return obj;
                }
            }
            return null;
        }
    }

    /**
     * True when d1 falls on a later calendar day than d2. The yyyy-MM-dd strings compare
     * lexicographically in date order, and the time of day is dropped, so 2024-03-05 23:00 is not
     * after 2024-03-05 01:00.
     */
    private boolean dateAfter(Date d1, Date d2) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr1 = formatter.format(d1);
        String dateStr2 = formatter.format(d2);
        int result = dateStr1.compareTo(dateStr2);
        return result > 0;
    }

    /**
     * True when d1 falls on an earlier calendar day than d2, compared the same way as dateAfter.
     */
    private boolean dateBefore(Date d1, Date d2) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr1 = formatter.format(d1);
        String dateStr2 = formatter.format(d2);
        int result = dateStr1.compareTo(dateStr2);
        return result < 0;
    }

    /**
     * How a holiday among the chosen dates is moved: HOLIDAY_ADVANCED to the nearest earlier
     * non-holiday, HOLIDAY_DELAYED to the nearest later one.
     */
    private enum HolidayPolicy {
        HOLIDAY_DELAYED("holiday_Delayed"),//假期顺延
        HOLIDAY_ADVANCED("holiday_Advanced");

        private String value;

        public String getValue() {
            return value;
        }

        HolidayPolicy(String value) {
            this.value = value;
        }

        public static HolidayPolicy getInstanceByValue(String dayType) {
            HolidayPolicy[] values = HolidayPolicy.values();
            for (HolidayPolicy obj : values) {
                if (obj.getValue().equalsIgnoreCase(dayType)) {
                    return obj;
                }
            }
            return null;
        }
    }

	/**
	 * 用于流程上的循环调用
	 * @param refDate 上一次迭代的时间
	 */
    @Override
	public Date next(Date refDate) {
		// When the descriptor asks for triggering relative to the end of the business step,
		// refDate is loaded into the shared calendar before the normal next() computation runs.
		if(this.triggerDesc.isTriggerNextRefBizEnd()){
			Calendar refCalendar = Calendar.getInstance();
			refCalendar.setTime(refDate);
			this.calendar.setTime(refCalendar.getTime());
		}
		return this.next();
	}

    @Override
    public boolean isTriggerNextRefBizEnd() {
        return this.triggerDesc.isTriggerNextRefBizEnd();
    }
}

/*
 * Computes the successive fire times of a monthly schedule described by a TriggerDesc and its
 * TaskMonthPojo. createTrigger must run first: it reads the time of day, repeat settings and end
 * rule, and it decides which day-selection mode is active. Without the each-N-months flag, the
 * first next() builds a sorted list of every matching date in the selected months up to the end
 * year. Each later call then returns and removes the earliest date not yet past. With the flag,
 * doGetNextTriggerTime builds one batch of dates per cycle window through DateWrapper and
 * TriggerTimeBuildUtil, serves them earliest first and stores the batch's latest date in the
 * TriggerDesc. Both paths read the holiday list, and many methods move the shared calendar field.
 */
package com.brabelor.fast.db.migration.schedule.trigger;

import com.brabelor.framework.api.task.pojo.auto.TaskMonthPojo;
import com.brabelor.fast.db.migration.support.schedule.trigger.service.Trigger;
import com.brabelor.fast.db.migration.support.schedule.trigger.util.TriggerTimeBuildUtil;
import com.brabelor.fast.db.migration.support.schedule.trigger.util.TriggerTimeBuildUtil.DateTypeConstant;
import com.brabelor.fast.db.migration.support.schedule.trigger.util.TriggerTimeBuildUtil.DateWrapper;
import com.brabelor.framework.api.task.pojo.trigger.EndType;
import com.brabelor.framework.api.task.pojo.trigger.TriggerDesc;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.util.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 *按月调度规则
 */
public class MonthlyTrigger implements Trigger {

    /**
     * The descriptor given to createTrigger. The each-N-months path reads and rewrites its
     * lastTriggerdTime, so this object carries state from one call to the next.
     */
    private TriggerDesc triggerDesc = null;
    /**
     * Shared date cursor. monthlTrigger sets it to the first run time, and the cycle methods
     * overwrite it with each window end. The week lookup in doGetNextTriggerTime moves it one
     * month on, and the getNextByType methods advance it month by month.
     */
    private final Calendar calendar = Calendar.getInstance();
    /**
     * Raw end value copied from the descriptor. monthlTrigger parses it into endCount or endDate,
     * depending on the end type.
     */
    private String endOn = null;
    /**
     * Month step for the getNextByType methods. In the yearly list it is also the day step of the
     * day-interval mode.
     */
    private int repeatEvery = 1;
    private TaskMonthPojo monthPojo;
    /**
     * Sorted dates for the path without each-N-months. The first next() fills it once, and each
     * call consumes it from the front. When it is empty, next() returns null.
     */
    private List<Date> allToBeTriggedDates = new ArrayList<>();
    /**
     * True only when none of the four other mode flags is set, so every pojo ends up with at least
     * one mode.
     */
    private boolean isTriggedByWeek = false;
    private boolean isTriggedByDayInterval = false;
    /**
     * Mode flags read from the pojo in createTrigger. initOneYearAllToBeTriggedDates tests them in
     * the order week, day interval, specific dates, cycle, consecutive days, and the first true
     * one decides.
     */
    boolean isTrigedByCycle = false;
    boolean isTriggedBySpecDate = false;
    boolean isTriggedBySuccessionDays = false;
    boolean isOperMonth = false;
    //按照N月触发
    boolean isEachNMonths = false;
    /**
     * Dates treated as holidays, compared by year, month and day only. The yearly list and each
     * batch are filtered when they are built, so this must be set through setHoliday before the
     * first next().
     */
    private List<Date> holiday = new ArrayList<>();

    public Trigger createTrigger(TriggerDesc desc, Date sysDate) {
        // createTrigger must be called before next(); it returns the same instance.
        this.triggerDesc = desc;
        // A pojo of another type fails here with ClassCastException.
        monthPojo = (TaskMonthPojo) triggerDesc.getTriggerPojo();
        this.repeatEvery = desc.getRepeatEvery();
        this.endOn = desc.getEndOn();
        // A fresh wrapper holds the cycle window of the each-N-months path. Its cycle end starts
        // unset, so the first window begins at the pojo's begin date and time.
        dateWrapper = new DateWrapper();
        this.monthlTrigger(triggerDesc.getStartOn(), sysDate);
        // Boolean.valueOf gives true only for the text "true" in any letter case. Null or any
        // other text reads as false.
        this.isTriggedByDayInterval = Boolean.valueOf(monthPojo.getExcuteByDay());
        this.isTrigedByCycle = Boolean.valueOf(monthPojo.getIsExecuteByCycle());
        this.isTriggedBySpecDate = Boolean.valueOf(monthPojo.getExecuteBySpecDate());
        this.isTriggedBySuccessionDays = Boolean.valueOf(monthPojo.getIsSuccession());
        this.isTriggedByWeek = !isTriggedByDayInterval && !isTrigedByCycle
                && !isTriggedBySpecDate && !isTriggedBySuccessionDays;
        // Only the exact text "Y" turns on the operating-month windows used in
        // doGetNextTriggerTime.
        this.isOperMonth = monthPojo.getIsOperMonth().equals("Y");
        this.isEachNMonths = Boolean.valueOf(monthPojo.getIsEachNMonth());
        return this;
    }

    /**
     * Example: the start is 08:30:00 but earlier than current. The calendar then moves to the day
     * after current at 08:30:00, so a past start never yields a past time.
     */
    private void monthlTrigger(Date date, Date current) {
        calendar.setTime(date);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);
        repeatOn = triggerDesc.getRepeatOn();
        type = 2;
        if (calendar.getTime().compareTo(current) < 0) {
            calendar.setTime(current);
            calendar.add(Calendar.DATE, 1);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, second);
        }
        // Each value is added at the front, so the list ends with repeatOn[0]. removeLast
        // therefore hands values out in array order. A list that already holds values is left as
        // it is.
        if (linkedList.isEmpty()) {
            for (int i = 0; i < repeatOn.length; i++) {
                linkedList.addFirst(repeatOn[i]);
            }
        }
        EndType type = triggerDesc.getEndType();

        // COUNT fills endCount and DATE fills endDate. Any other end type leaves endCount at 0 and
        // endDate null, and the endDate checks elsewhere only act when it is set.
        switch (type) {
            case COUNT:
                //结束次数
                try {
                    this.endCount = Integer.parseInt(endOn);
                } catch (NumberFormatException ex) {
                    throw new RuntimeException("创建月触发器失败：无法格式化结束次数!");
                }
                break;
            case DATE:
                // The end value carries no time part, so it parses to midnight at the start of
                // that day in the default time zone.
                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    this.endDate = sf.parse(endOn);
                } catch (ParseException e) {
                    throw new RuntimeException("创建月触发器失败：无法格式化结束时间!");
                }
                break;
            default:
                //永远（什么也不做）
                break;
        }
    }

    private int type = 0;
    /**
     * Codes from the descriptor. getNextByType1 subtracts 100 from each to get a day of month,
     * getNextByType0 reads only the first entry, and getNextByType2 treats entries as months 1 to
     * 12.
     */
    int[] repeatOn = null;
    /**
     * 时
     */
    private int hour = 0;
    /**
     * 分
     */
    private int minute = 0;
    /**
     * 秒
     */
    private int second = 0;
    /**
     * 记录已经触发的次数
     */
    private int count = 0;
    /**
     * 设置的结束执行的次数
     */
    private int endCount = 0;
    /**
     * 结束时间
     */
    private Date endDate = null;
    /**
     * 保存重复执行的日期设置
     */
    private LinkedList<Integer> linkedList = new LinkedList<Integer>();

    /**
     * Current cycle window and frequency of the each-N-months path. Its cycle end is the point
     * from which the next window is built.
     */
    private DateWrapper dateWrapper;


    /**
     * Current batch of the each-N-months path. While it holds dates, doGetNextTriggerTime serves
     * from it and builds no new window.
     */
    private List<Date> dateList = new ArrayList<>();
    /**
     * Last value produced by doGetNextTriggerTime. When monthPojo is null, that method returns
     * this earlier value unchanged.
     */
    private Date resultDate = null;

    /**
     * Makes next() build the yearly list only on its first call; later calls only consume the
     * list.
     */
    boolean isFirst = true;

    /**
     * Returns the next fire time, or null once the schedule has nothing left. Example for the list
     * path: entries on the 5th and 20th with now on the 10th. The 5th is removed as past, the 20th
     * is returned and removed, and the next call starts from what remains.
     */
    @Override
    public Date next() {
        TaskMonthPojo monthPojo = this.monthPojo;
        Date nextTriggerDate = null;

        if (!isEachNMonths) {
            if (isFirst) {
                isFirst = false;
                initOneYearAllToBeTriggedDates(new Date());
            }

            if (allToBeTriggedDates.isEmpty()) {
                return null;
            }

            Iterator<Date> it = allToBeTriggedDates.iterator();
            // The assignment inside the condition keeps the last date examined. If every entry is
            // past, all are removed and the check below returns null.
            while (it.hasNext() && (nextTriggerDate = it.next()) != null) {
                if (new Date().after(nextTriggerDate)) {
                    it.remove();
                } else {
                    break;
                }
            }
            if (allToBeTriggedDates.isEmpty()) {
                return null;
            } else if (this.endDate != null && nextTriggerDate.after(this.endDate)) {
                it.remove();
                return null;
            }
            it.remove();
            return nextTriggerDate;
        } else {
            // Sets the shared wrapper to the each-N-months frequency with the pojo's month count
            // before any batch is built.
            dateWrapper.setCycleFreqType(TriggerTimeBuildUtil.CycleFreqConstant.EACH_N_MONTH);
            dateWrapper.setFreqValue(monthPojo.getEachNMonth());
            nextTriggerDate = doGetNextTriggerTime(monthPojo);
            Date lastTriggerdTime = triggerDesc.getLastTriggerdTime();
            Date currentDate = new Date();
            // doGetNextTriggerTime sets lastTriggerdTime when it is still null, so it must run
            // once before that value is read. The loop keeps drawing dates until the batch ends in
            // the future and the drawn date has not passed, or no date is left.
            while (currentDate.after(lastTriggerdTime) || (nextTriggerDate != null && currentDate.after(nextTriggerDate))) {
                nextTriggerDate = doGetNextTriggerTime(monthPojo);
                if (nextTriggerDate == null) {
                    return nextTriggerDate;
                }
                lastTriggerdTime = triggerDesc.getLastTriggerdTime();
            }

            // Dates before the descriptor's start are drawn past one by one. A null draw ends the
            // loop and becomes the result.
            Date ruleStartDate = triggerDesc.getStartOn();
            while (nextTriggerDate != null && ruleStartDate.after(nextTriggerDate)) {
                nextTriggerDate = doGetNextTriggerTime(monthPojo);
            }
            return nextTriggerDate;
        }
    }


    /**
     * Produces one date per selected month and year, from the current year through endDate's year,
     * each keeping refereDate's day and time. Example: current month 6, selected 3 and 9, endDate
     * in the next year. The current year gives only month 9, because 3 is earlier than 6, and the
     * next year gives 3 and 9: three dates. An endDate in an earlier year makes countYears zero or
     * less, and the list stays empty.
     */
    private List<Date> generateAllSelectedMonth(Date refereDate, List<Integer> selectedMonths) {
        List<Date> newMonthList = new ArrayList<>();

        Calendar current = Calendar.getInstance();
        current.setTime(new Date());
        int beginYear = current.get(Calendar.YEAR);
        int curMonth = current.get(Calendar.MONTH) + 1;

        current = Calendar.getInstance();
        // Without endDate, as for end types other than DATE, the list covers the current year.
        current.setTime(this.endDate == null ? new Date() : this.endDate);
        int endYear = current.get(Calendar.YEAR);

        int countYears = endYear - beginYear + 1;

        for (int i = 0; i < countYears; i++) {
            for (Integer month : selectedMonths) {
                // Reset to refereDate for every entry, because MONTH and YEAR are changed on this
                // same calendar each time.
                current.setTime(refereDate);
                if (month < curMonth && i == 0) {
                    continue;
                }
                current.set(Calendar.MONTH, month - 1);
                current.add(Calendar.YEAR, i);
                newMonthList.add(current.getTime());
            }
        }
        return newMonthList;
    }

    /**
     * Builds allToBeTriggedDates for every selected month at the time of day taken from the start
     * in monthlTrigger. selectedMonth is comma-separated, and a part that is not a number throws
     * NumberFormatException. Days of the current month that have already passed may be added;
     * next() removes them as past.
     */
    private void initOneYearAllToBeTriggedDates(Date refereDate) {

        String[] trigMonthArr = monthPojo.getSelectedMonth().split(",");
        List<Integer> selectedMonths = new ArrayList<>();

        for (String mon : trigMonthArr) {
            int m = Integer.parseInt(mon);
            selectedMonths.add(m);
        }

        // Keeps refereDate's date but replaces hour, minute and second; milliseconds are left as
        // they are.
        Calendar tempCal = Calendar.getInstance();
        tempCal.setTime(refereDate);
        tempCal.set(Calendar.HOUR_OF_DAY, hour);
        tempCal.set(Calendar.MINUTE, minute);
        tempCal.set(Calendar.SECOND, second);
        List<Date> allMonths = generateAllSelectedMonth(tempCal.getTime(), selectedMonths);

        for (Date monthDate : allMonths) {
            tempCal.setTime(monthDate);
            if (isTriggedByWeek) {
                // 某月的第几周的哪天开始执行
                String dayOfWeek = monthPojo.getDayOfWeek();
                String weekIdx = monthPojo.getExcuteWeekIndex();
                int actualWeekOfMonth = Integer.parseInt(weekIdx);
                int actualDayOfWeek = Integer.parseInt(dayOfWeek);
                //JDK 数字对应1~7。注意1代表星期天，而实际中1-5则为周一至周五。
                Date date = getWeekDayFormMonth(tempCal, 1, actualDayOfWeek);
                if (date == null) {
                    actualWeekOfMonth += 1;
                }
                // The probe changed tempCal's week and weekday, so it is set back to the month's
                // date before the real lookup.
                tempCal.setTime(monthDate);
                date = getWeekDayFormMonth(tempCal, actualWeekOfMonth, actualDayOfWeek);
                if (date != null) {
                    allToBeTriggedDates.add(date);
                }
            } else if (isTriggedByDayInterval) {
                //每隔N天触发策略
                List<Date> trgList = getOneMonthTriggerDate(tempCal, this.repeatEvery);
                allToBeTriggedDates.addAll(trgList);
            } else if (isTriggedBySpecDate) {
                //特定的某几天执行 ; 例如1|13|20，一天或多天,需要处理节假日(工作...)
                List<Date> trgList = getSpecDatesFromMonth(tempCal, monthPojo.getSpecDateList());
                allToBeTriggedDates.addAll(trgList);
            } else if (isTrigedByCycle) {
                // A local wrapper for each month, separate from the dateWrapper field, spans that
                // month from its first to its last day at the set time of day.
                DateWrapper dateWrapper = new DateWrapper();
                dateWrapper.setDateType(DateTypeConstant.getInstanceByValue(monthPojo.getDateType()));
                tempCal.set(Calendar.DATE, tempCal.getActualMinimum(Calendar.DATE));
                dateWrapper.setCycleStartDate(tempCal.getTime());

                tempCal.set(Calendar.DATE, tempCal.getActualMaximum(Calendar.DATE));
                dateWrapper.setCycleEndDate(tempCal.getTime());

                // The frequency type handed to TriggerTimeBuildUtil depends on whether selected
                // months are given.
                if (!StringUtil.IsNullOrEmpty(monthPojo.getSelectedMonth()) && monthPojo.getSelectedMonth().length() > 0) {
                    dateWrapper.setCycleFreqType(TriggerTimeBuildUtil.CycleFreqConstant.SPEC_MONTH);
                } else {
                    dateWrapper.setCycleFreqType(TriggerTimeBuildUtil.CycleFreqConstant.EACH_N_MONTH);
                }


                List<Date> list = TriggerTimeBuildUtil.getSpecDateOnCurrentDate(dateWrapper
                        , monthPojo.getCycleTrigType(), String.valueOf(monthPojo.getCycleTrigValue()), getHoliday());
                allToBeTriggedDates.addAll(list);
            } else if (isTriggedBySuccessionDays) {
                //某月的连续几天
                if (StringUtil.IsNullOrEmpty(monthPojo.getFrom()) || StringUtil.IsNullOrEmpty(monthPojo.getTo())) {
                    // An empty from or to leaves the whole method at once. Dates collected so far
                    // are then not sorted, the holiday policy is not applied and nothing is
                    // printed.
                    return;
                } else {
                    int from = Integer.parseInt(monthPojo.getFrom());
                    int to = Integer.parseInt(monthPojo.getTo());
                    List<Date> trgList = getSuccessionDateForSpecMonth(tempCal, from, to, monthPojo.getDateType());
                    allToBeTriggedDates.addAll(trgList);
                }
            } else {
                //将所有日期都添加
                int maxDayOfMon = tempCal.getActualMaximum(Calendar.DAY_OF_MONTH);
                int minDayOfMon = tempCal.getActualMinimum(Calendar.DAY_OF_MONTH);
                for (int i = minDayOfMon; i <= maxDayOfMon; i++) {
                    tempCal.set(Calendar.DATE, i);
                    allToBeTriggedDates.add(tempCal.getTime());
                }
            }
        }

        // The sort puts the dates of all months in order; next() relies on this to stop at the
        // first future date.
        Collections.sort(allToBeTriggedDates);

        if (!StringUtil.IsNullOrEmpty(monthPojo.getHolidayPolicy())) {
            // The filter returns a new list, which replaces the field.
            allToBeTriggedDates = fileterByHolidayPolicy(allToBeTriggedDates, HolidayPolicy.getInstanceByValue(monthPojo.getHolidayPolicy()));
        }
        System.out.println(Arrays.toString(allToBeTriggedDates.toArray(new Date[0])));
    }

    /**
     * The incoming weekday uses 1 to 6 for Monday to Saturday and 7 for Sunday, and is mapped to
     * Calendar's numbering: 1 becomes Calendar.MONDAY (2) and 7 becomes Calendar.SUNDAY (1).
     * tempCal is changed in place, and week numbers follow the calendar's first-day-of-week
     * setting. The result is null when the week index exceeds the month's weeks or the date falls
     * outside the month.
     */
    private Date getWeekDayFormMonth(Calendar tempCal, int actualWeekOfMonth, int actualDayOfWeek) {
        int maxWeekOfMonth = tempCal.getActualMaximum(Calendar.WEEK_OF_MONTH);
        //JDK 数字对应1~7。注意1代表星期天，而实际中1-5则为周一至周五。
        if (actualDayOfWeek == 7) {
            actualDayOfWeek = 1;
        } else {
            actualDayOfWeek += 1;
        }
        if (maxWeekOfMonth < actualWeekOfMonth) {
            return null;
        }
        int lastDayOfMonth = tempCal.getActualMaximum(Calendar.DAY_OF_MONTH);
        int firstDayOfMonth = tempCal.getActualMinimum(Calendar.DAY_OF_MONTH);

        Calendar tmpCalObj = Calendar.getInstance();
        //日期的天修改为当前月的最后一天
        tmpCalObj.setTime(tempCal.getTime());
        tmpCalObj.set(Calendar.DAY_OF_MONTH, lastDayOfMonth);
        Date lastDateOfMonth = tmpCalObj.getTime();
        //日期的天修改为当前月的第一天
        tmpCalObj.set(Calendar.DAY_OF_MONTH, firstDayOfMonth);
        Date firstDateOfMonth = tmpCalObj.getTime();

        // Calendar resolves the week and weekday to a date that may lie in a neighbouring month;
        // the range check below turns such a date into null.
        tempCal.set(Calendar.WEEK_OF_MONTH, actualWeekOfMonth);
        tempCal.set(Calendar.DAY_OF_WEEK, actualDayOfWeek);

        Date date = tempCal.getTime();
        //检测周刻度是否同一个月
        if (lastDateOfMonth.before(date) || firstDateOfMonth.after(date)) {
            return null;
        } else {
            return date;
        }

    }

    /**
     * from and to are 1-based positions within the month. For work_Day they count only days not in
     * the holiday list, and weekends are not skipped on their own. Example: the 1st and 2nd are
     * listed and from 1 to 3 is asked for; the 3rd, 4th and 5th come back. Otherwise plain days
     * are used, so from 3 to 5 gives the 3rd, 4th and 5th. A from larger than to gives only the
     * from day.
     */
    private List<Date> getSuccessionDateForSpecMonth(Calendar tempCal, int from, int to, String dayType) {
        List<Date> list = new ArrayList<>();
        Date firstDate = getFirstDateOfSpecMonth(tempCal);
        int maxDayOfMonth = tempCal.getActualMaximum(Calendar.DATE);

        tempCal.setTime(firstDate);
        if ("work_Day".equals(dayType)) {
            //工作日
            Date date = tempCal.getTime();
            int j = 0;
            for (int i = 1; i <= maxDayOfMonth; i++) {
                if (!isHoliday(date)) {
                    j++;
                    if (j <= to && j >= from) {
                        list.add(tempCal.getTime());
                    } else if (j > to) {
                        break;
                    }
                }
                // Stops on the month's last day, so the walk never enters the next month.
                if (tempCal.get(Calendar.DATE) >= maxDayOfMonth) {
                    break;
                }
                tempCal.add(Calendar.DATE, 1);
                date = tempCal.getTime();
            }
        } else {
            //自然日
            tempCal.add(Calendar.DATE, from - 1);
            list.add(tempCal.getTime());
            for (int i = from + 1; i <= to; i++) {
                tempCal.add(Calendar.DATE, 1);
                list.add(tempCal.getTime());
            }
        }
        return list;
    }


    /**
     * 根据节假日策略过滤日期（提前或滞后）
     *
     * @param tobeTrigingDateList 需要触发的日期
     * @param holidayPolicy       节假日策略
     * @return 过滤后的日期
     */
    private List<Date> fileterByHolidayPolicy(List<Date> tobeTrigingDateList, HolidayPolicy holidayPolicy) {
        // A null input gives an empty list. The input is sorted in place and reversed for the
        // delayed policy, so the walk always runs against the direction in which dates are moved.
        // The advanced policy walks forward and moves holidays earlier; the delayed policy walks
        // backward and moves them later.
        List<Date> filterdDateList = new ArrayList<>();
        if (tobeTrigingDateList != null) {
            Collections.sort(tobeTrigingDateList);
            if (holidayPolicy == HolidayPolicy.HOLIDAY_DELAYED) {
                Collections.reverse(tobeTrigingDateList);
            }
        }
        if (tobeTrigingDateList != null && !tobeTrigingDateList.isEmpty()) {
            for (Date date : tobeTrigingDateList) {
                if (!isHoliday(date)) {
                    filterdDateList.add(date);
                } else {
                    // A holiday next to the last kept date is dropped, and a moved date equal to
                    // that kept date is not added twice. Example, advanced policy: the 5th is kept
                    // and the 6th and 7th are holidays. The 6th is adjacent and dropped. The 7th
                    // searches back past the 6th to the 5th, which equals the last kept date, so
                    // nothing is added.
                    if (filterdDateList.isEmpty()) {
                        Date latestWorkDay = getLatestWorkday(date, holidayPolicy);
                        filterdDateList.add(latestWorkDay);
                    } else {
                        Date lastDate = filterdDateList.get(filterdDateList.size() - 1);
                        if (isTwoDaysNotAdjacent(lastDate, date)) {
                            Date latestWorkDay = getLatestWorkday(date, holidayPolicy);
                            if (latestWorkDay.getTime() != lastDate.getTime()) {
                                filterdDateList.add(latestWorkDay);
                            }
                        }
                    }
                }
            }
        }
        // Delayed results were collected from latest to earliest, so they are sorted back into
        // ascending order.
        if (holidayPolicy == HolidayPolicy.HOLIDAY_DELAYED) {
            Collections.sort(filterdDateList);
        }
        return filterdDateList;
    }

    /**
     * 判断两个日期是否相隔超过1天
     */
    private boolean isTwoDaysNotAdjacent(Date date1, Date date2) {
        // True only when the absolute value of DateUtil.dayDiff, cast to int, exceeds 1. Dates one
        // day apart or on the same day give false.
        int count = Math.abs((int) DateUtil.dayDiff(date1, date2));
        if (count > 1) {
            return true;
        }
        return false;
    }

    /**
     * 获取策略下的最近工作日
     */
    private Date getLatestWorkday(Date referDate, HolidayPolicy policy) {
        // Steps one day later for the delayed policy and one day earlier for the advanced policy.
        // It always steps at least once, then keeps stepping while the holiday list contains the
        // day; weekends are not skipped on their own. Example: delayed from a holiday on the 10th,
        // with the 11th and 12th also listed, returns the 13th.
        Calendar c = Calendar.getInstance();
        c.setTime(referDate);
        int baseNum = 1;

        switch (policy) {
            case HOLIDAY_DELAYED:
                baseNum = 1;
                break;
            case HOLIDAY_ADVANCED:
                baseNum = -1;
                break;
            default:
                break;
        }
        c.add(Calendar.DAY_OF_YEAR, baseNum);
        Date latestDate = c.getTime();

        while (isHoliday(latestDate)) {
            c.setTime(latestDate);
            c.add(Calendar.DAY_OF_YEAR, baseNum);
            latestDate = c.getTime();
        }
        return latestDate;
    }

    /**
     * 判断是否属于节假日
     */
    private boolean isHoliday(Date date) {
        // Compares year, month and day only, so a holiday at any time of day matches every time on
        // that date. Each call scans the whole list. The local calendar leaves the shared cursor
        // untouched.
        List<Date> holidayList = this.getHoliday();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Calendar holidayCalendar = Calendar.getInstance();
        for (Date holiday : holidayList) {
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
     * 获取某个月的在特定日期的情形 剔除节假日
     */
    private List<Date> getSpecDatesFromMonth(Calendar specCal, String specDateList) {
        // Day numbers are separated by pipes, and a part that is not a number throws
        // NumberFormatException. Days beyond the month's length are skipped. For work_Day, holiday
        // days are dropped rather than moved. Example: "1|13|31" in a 30-day month gives the 1st
        // and 13th. specCal is changed in place.
        List<Date> list = new ArrayList<>();
        if (StringUtil.IsNullOrEmptyT(specDateList)) {
            return list;
        }
        Date firstDate = getFirstDateOfSpecMonth(specCal);
        int maxDayOfMonth = specCal.getActualMaximum(Calendar.DATE);

        specCal.setTime(firstDate);
        String[] sepcDates = specDateList.split("\\|");

        boolean isWorkDay = "work_Day".equals(monthPojo.getDateType());

        for (String specDate : sepcDates) {
            int day = Integer.parseInt(specDate);
            if (day <= maxDayOfMonth) {
                // Each day is reached by adding day - 1 to the first of the month. specCal is then
                // set back to that first day, so the next entry counts from it again.
                specCal.add(Calendar.DATE, day - 1);
                if (isWorkDay && !isHoliday(specCal.getTime())) {
                    list.add(specCal.getTime());
                } else if (!isWorkDay) {
                    list.add(specCal.getTime());
                }
                specCal.setTime(firstDate);
            }
        }

        return list;
    }


    /**
     * Serves the each-N-months path. While dateList holds dates, it returns the earliest. When
     * dateList is empty, it builds the next window on dateWrapper, fills dateList for the active
     * mode and applies the holiday policy. Each batch sets the descriptor's lastTriggerdTime to
     * the batch's latest date. An empty window leads by recursion to the next one. Recursion ends
     * only when a window yields dates, a window starts after endDate or a consecutive-days rule
     * lacks from or to.
     */
    private Date doGetNextTriggerTime(TaskMonthPojo monthPojo) {
        if (monthPojo != null) {
            if (dateList.isEmpty()) {
                dateWrapper.setDateType(DateTypeConstant.getInstanceByValue(monthPojo.getDateType()));

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date lastTriggerdTime = triggerDesc.getLastTriggerdTime();
                    if (lastTriggerdTime == null) {
                        // Begin date and time together must match yyyy-MM-dd HH:mm:ss. A
                        // ParseException fails the call below.
                        lastTriggerdTime = format.parse(monthPojo.getBeginDate() + " " + monthPojo.getBeginTime());
                        triggerDesc.setLastTriggerdTime(lastTriggerdTime);
                    }

                    Date lastCycleEndDate = dateWrapper.getCycleEndDate();
                    if (lastCycleEndDate == null) {
                        lastCycleEndDate = format.parse(monthPojo.getBeginDate() + " " + monthPojo.getBeginTime());
                        dateWrapper.setCycleEndDate(lastCycleEndDate);
                    } else {
                        Calendar c = Calendar.getInstance();
                        c.setTime(dateWrapper.getCycleEndDate());
                        // Field 6 is Calendar.DAY_OF_YEAR, so each later window begins one day
                        // after the previous window's end.
                        c.add(6, 1);
                        lastCycleEndDate = c.getTime();
                    }

                    // Operating-month windows end on the day before the begin date's day of month.
                    // The other windows end on the last day of a month.
                    if (monthPojo.getIsOperMonth().equals("Y")) {
                        Date startDatetime = format.parse(monthPojo.getBeginDate() + " " + monthPojo.getBeginTime());
                        getOperDateByCycleFreq(String.valueOf(monthPojo.getEachNMonth()), lastCycleEndDate, dateWrapper, startDatetime);
                    } else {
                        getDateByCycleFreq(String.valueOf(monthPojo.getEachNMonth()), lastCycleEndDate, dateWrapper);
                    }
                    // Ends the schedule once a window begins after endDate. With no end date, this
                    // check never stops it.
                    if (endDate != null && dateWrapper.getCycleStartDate().after(endDate)) {
                        return null;
                    }


                    if (isTriggedBySpecDate) {
                        //特定几天触发策略
                        dateList = TriggerTimeBuildUtil.getSpecDateOnCurrentDate(dateWrapper, "spec_Dates"
                                , monthPojo.getSpecDateList(), getHoliday());
                    }
                    if (isTriggedByWeek) {
                        // 某月的第几周的哪天开始执行
                        calendar.add(Calendar.MONTH, 1);
                        Calendar tempCal = Calendar.getInstance();
                        tempCal.setTime(calendar.getTime());
                        String dayOfWeek = monthPojo.getDayOfWeek();
                        String weekIdx = monthPojo.getExcuteWeekIndex();
                        int actualWeekOfMonth = Integer.parseInt(weekIdx);
                        int actualDayOfWeek = Integer.parseInt(dayOfWeek);
                        //JDK 数字对应1~7。注意1代表星期天，而实际中1-5则为周一至周五。
                        Date date = getWeekDayFormMonth(tempCal, 1, actualDayOfWeek);
                        if (date == null) {
                            actualWeekOfMonth += 1;
                        }
                        tempCal.setTime(calendar.getTime());
                        date = getWeekDayFormMonth(tempCal, actualWeekOfMonth, actualDayOfWeek);
                        if (date != null) {
                            dateList.add(date);
                        }
                    } else if (isTrigedByCycle) {
                        if (isOperMonth) {
                            //指定月为起始周期
                            dateList = TriggerTimeBuildUtil.getSpecDateOnOperMonth(dateWrapper
                                    , monthPojo.getCycleTrigType(), String.valueOf(monthPojo.getCycleTrigValue()), getHoliday());
                        } else {
                            dateList = TriggerTimeBuildUtil.getSpecDateOnCurrentDate(dateWrapper
                                    , monthPojo.getCycleTrigType(), String.valueOf(monthPojo.getCycleTrigValue()), getHoliday());
                        }

                    } else if (isTriggedBySuccessionDays) {
                        //某月的连续几天
                        if (StringUtil.IsNullOrEmpty(monthPojo.getFrom()) || StringUtil.IsNullOrEmpty(monthPojo.getTo())) {
                            return null;
                        } else {
                            String from = monthPojo.getFrom();
                            String to = monthPojo.getTo();
                            dateList = TriggerTimeBuildUtil.getSpecDateOnCurrentDate(dateWrapper, "succession_Days", from + ":" + to, getHoliday());
                        }
                    }

                    if (!StringUtil.IsNullOrEmpty(monthPojo.getHolidayPolicy())) {
                        dateList = fileterByHolidayPolicy(dateList, HolidayPolicy.getInstanceByValue(monthPojo.getHolidayPolicy()));
                    }
                    System.out.println(Arrays.toString(dateList.toArray(new Date[0])));

                } catch (ParseException e) {
                    throw new RuntimeException("月触发器失败：无法格式化开始时间!", e);
                }
            }
            // Sorting puts the earliest date first. next() compares the current time with the
            // recorded latest date to decide whether to draw again.
            if (!dateList.isEmpty()) {
                Collections.sort(dateList);
                resultDate = dateList.get(0);
                Date lastTrigTime = dateList.get(dateList.size() - 1);
                triggerDesc.setLastTriggerdTime(lastTrigTime);
                // remove(Object) drops only the first equal entry, so a duplicate date stays for
                // the next call.
                dateList.remove(resultDate);
                if (endDate != null && resultDate.after(endDate)) {
                    resultDate = null;
                    return null;
                } else if (new Date().after(lastTrigTime)) {
                    // The whole batch lies in the past, so it is dropped and the next window is
                    // built at once.
                    dateList.clear();
                    // The recursive call builds the next batch; its result, null once the cycles
                    // pass endDate, is what this method returns.
                    resultDate = doGetNextTriggerTime(monthPojo);
                }
            } else {
                //没有触发日号
                resultDate = doGetNextTriggerTime(monthPojo);
            }
        }
        return resultDate;
    }


    /**
     * The local isFirst shadows the field; it only stops the 1st itself from being stepped past.
     * Dates keep specCal's time of day, and specCal is left moved to the last date reached.
     */
    private List<Date> getOneMonthTriggerDate(Calendar specCal, int interval) {
        boolean isFirst = true;
        List<Date> trigDateList = new ArrayList<>();
        Date firstDate = getFirstDateOfSpecMonth(specCal);
        Date lastDate = getLastDateOfSpecMonth(specCal);
        specCal.setTime(firstDate);
        // A step that leaves the month ends the list. With interval 10 in a 30-day month this adds
        // the 1st, 11th and 21st.
        while (specCal.getTime().before(lastDate)) {
            if (isFirst) {
                isFirst = false;
            } else {
                specCal.add(Calendar.DATE, interval);
                if (specCal.getTime().after(lastDate)) {
                    break;
                }
            }
            trigDateList.add(specCal.getTime());
        }
        return trigDateList;
    }

    /**
     * Works on a copy, so the caller's calendar is not changed; the time of day is kept.
     */
    private Date getFirstDateOfSpecMonth(Calendar specCal) {
        Calendar c = Calendar.getInstance();
        c.setTime(specCal.getTime());
        int firstDay = c.getActualMinimum(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DATE, firstDay);
        return c.getTime();
    }

    /**
     * Works on a copy as well; the result is the month's last day at specCal's time of day.
     */
    private Date getLastDateOfSpecMonth(Calendar specCal) {
        Calendar c = Calendar.getInstance();
        c.setTime(specCal.getTime());
        int lastDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DATE, lastDay);
        return c.getTime();
    }

    /**
     * Example: a window starting on the 15th of month 1 with a count of 3 ends on the last day of
     * month 3. The next window then starts on the 1st of month 4 and ends on the last day of month
     * 6. A count that is not a number throws NumberFormatException. The calendar field is left at
     * the window end.
     */
    private void getDateByCycleFreq(String freqValue, Date startDate, DateWrapper dateWrapper) {

        dateWrapper.setCycleStartDate(startDate);
        int nMonthValue = Integer.parseInt(freqValue);
        calendar.setTime(startDate);

        /**
         * ADD NMonth Date Interval , get endDate for CycleInterval
         */
        calendar.add(Calendar.MONTH, nMonthValue);
        // Going to day 1 of the month N months on and back one day gives the last day of the month
        // before it.
        int maxMonthDay = calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DATE, maxMonthDay);
        calendar.add(Calendar.DAY_OF_YEAR, -1);

        dateWrapper.setCycleEndDate(calendar.getTime());
    }


    /**
     * Windows end on the day before the begin day of month. Example: begin day 10 and a count of
     * 1. The first window runs from the 10th to the 9th of the next month, and each later window
     * starts on the 10th. Begin day 31 into a 28-day month ends the window on the 28th. The
     * calendar field is left at the window end.
     */
    private void getOperDateByCycleFreq(String freqValue, Date startDate, DateWrapper dateWrapper, Date startDateTimeInSys) {
        Calendar tmp = Calendar.getInstance();
        tmp.setTime(startDateTimeInSys);
        int dayStartDateTime = tmp.get(Calendar.DATE);

        calendar.setTime(startDate);
        if (dateWrapper.getCycleStartDate() != null) {
            // On later windows startDate is one day past the previous end; stepping back a day
            // makes the month addition start from that end.
            calendar.add(Calendar.DAY_OF_YEAR, -1);
        }
        dateWrapper.setCycleStartDate(startDate);//cycleStartDate: 修改了

        int nMonthValue = Integer.parseInt(freqValue);
        calendar.add(Calendar.MONTH, nMonthValue);

        int dayTemp = calendar.get(Calendar.DATE);
        int maxDayTemp = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The month addition may already land on the begin day, which is moved back one day, or on
        // the day before it, which stays. Any other day is set to the begin day minus one, or to
        // the month's last day when the month is too short.
        if (dayStartDateTime == dayTemp) {
            calendar.add(Calendar.DAY_OF_YEAR, -1);
        } else if (dayStartDateTime - 1 != dayTemp) {
            //当月天数不足指定日时取当月最后一天
            if (maxDayTemp < dayStartDateTime) {
                calendar.set(Calendar.DATE, maxDayTemp);
            } else {
                calendar.set(Calendar.DATE, dayStartDateTime - 1);
            }
        }

        dateWrapper.setCycleEndDate(calendar.getTime());
    }

    /**
     * 下一次按参考时间触发
     */
    @Override
    public Date next(Date refDate) {
        // Only when the descriptor asks to trigger after the business end is the shared calendar
        // moved to refDate. In every case the result comes from next().
        if (triggerDesc.isTriggerNextRefBizEnd()) {
            Calendar refCalendar = Calendar.getInstance();
            refCalendar.setTime(refDate);
            // 设为参考时间
            this.calendar.setTime(refCalendar.getTime());
        }
        return this.next();

    }


    /**
     * Example: repeatOn holds 105 and 120, and the calendar is on the 10th. The 5th is drained as
     * earlier than the 10th, and the 20th is kept. Once the list is used up, the calendar moves to
     * the 1st of the month repeatEvery months on. A day past the month's end gives no date here,
     * and a recursive call searches the next month instead.
     */
    private Date getNextByType1() {
        Date d = null;


        if (linkedList.isEmpty()) {
            for (int i = 0; i < repeatOn.length; i++) {
                linkedList.addFirst(repeatOn[i] - 100);
            }
        }

        Calendar temp = Calendar.getInstance();
        temp.setTime(calendar.getTime());

        int t = temp.get(Calendar.DATE);
        Integer i = null;
        // Removes days from the end until one is not earlier than today's day of month, or until
        // no day is left.
        do {
            i = linkedList.removeLast();
        } while (i < t && !linkedList.isEmpty());

        temp = Calendar.getInstance();
        temp.setTime(calendar.getTime());
        // Moving to the 1st of the next month and back one day gives this month's last day, such
        // as 30 for a 30-day month.
        temp.add(Calendar.MONTH, 1);
        temp.set(Calendar.DATE, 1);
        temp.add(Calendar.DATE, -1);
        int last = temp.get(Calendar.DATE);
        if (i <= last) {
            calendar.set(Calendar.DATE, i);
            d = calendar.getTime();
        }

        if (d == null || linkedList.isEmpty()) {
            if (repeatEvery != 1) {
                calendar.add(Calendar.MONTH, repeatEvery);
                calendar.set(Calendar.DATE, 1);
            } else {
                calendar.add(Calendar.MONTH, 1);
                calendar.set(Calendar.DATE, 1);
            }
            if (d == null) {
                d = getNextByType1();
            }
        }
        // COUNT returns null only once count exceeds endCount; otherwise each returned date is
        // counted.
        switch (triggerDesc.getEndType()) {
            case COUNT:
                if (count > endCount) {
                    return null;
                }
                count++;
                break;

            case DATE:
                if (d.after(endDate)) {
                    return null;
                }
                break;

            default:
                break;
        }
        return d;
    }

    /**
     * First moves the calendar forward by repeatEvery months and sets it to the 1st; a repeatEvery
     * of 1 takes the same step. The first repeatOn entry then picks the day. The weekday loops
     * skip Saturday and Sunday only, without looking at the holiday list.
     */
    private Date getNextByType0() {

        Date d = null;


        if (repeatEvery != 1) {
            calendar.add(Calendar.MONTH, repeatEvery);
            calendar.set(Calendar.DATE, 1);
        } else {
            calendar.add(Calendar.MONTH, 1);
            calendar.set(Calendar.DATE, 1);
        }

        if (repeatOn[0] == -101) {//第一天
            d = calendar.getTime();
        } else if (repeatOn[0] == -102) {//最后一天
            calendar.add(Calendar.MONTH, 1);
            calendar.set(Calendar.DATE, 1);
            calendar.add(Calendar.DATE, -1);
            d = calendar.getTime();
        } else if (repeatOn[0] == -103) {//第一个工作日
            while (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
                    || calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                calendar.add(Calendar.DATE, 1);
            }
            d = calendar.getTime();
        } else if (repeatOn[0] == -104) {//最后一个工作日
            calendar.add(Calendar.MONTH, 1);
            calendar.set(Calendar.DATE, 1);
            // Field 5 is Calendar.DATE, so each step goes back one day.
            calendar.add(5, -1);
            while (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
                    || calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                calendar.add(5, -1);
            }
            d = calendar.getTime();
        }

        // COUNT returns null once count equals endCount. DATE also returns null when no code
        // matched and d stayed null.
        switch (triggerDesc.getEndType()) {
            case COUNT:
                if (count == endCount) {
                    return null;
                }
                count++;
                break;
            case DATE:
                if (d == null) {
                    return null;
                } else if (d.after(this.endDate)) {
                    return null;
                }
                break;
            default:
                break;

        }

        return d;
    }

    /**
     * Example: the calendar is in month 6 and the list yields 3, then 8. Month 3 is skipped as
     * earlier, and month 8 is chosen at the stored time of day. An exhausted list returns null.
     */
    private Date getNextByType2() {
        Date d = null;
        while (d == null) {
            if (linkedList.isEmpty()) {
                return null;
            }
            int td = linkedList.removeLast();
            int cd = calendar.get(Calendar.MONTH) + 1;
            if (td < cd) {
                continue;
            }
            calendar.set(Calendar.MONTH, td - 1);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, second);
            d = calendar.getTime();
            break;
        }

        switch (triggerDesc.getEndType()) {
            case COUNT:
                if (count == endCount) {
                    return null;
                }
                count++;
                break;
            case DATE:
                if (d.after(this.endDate)) {
                    return null;
                }
                break;
            default:
                break;

        }
        return d;
    }

    /**
     * Returns the stored list itself, which isHoliday and TriggerTimeBuildUtil read.
     */
    public List<Date> getHoliday() {
        return holiday;
    }

    /**
     * Stores the given reference, so later changes the caller makes to that list are seen by
     * isHoliday.
     */
    public void setHoliday(List<Date> holiday) {
        this.holiday = holiday;
    }

    /**
     * Delegates to the descriptor's flag, the same one next(Date) checks.
     */
    @Override
    public boolean isTriggerNextRefBizEnd() {
        return this.triggerDesc.isTriggerNextRefBizEnd();
    }

    /**
     * The value texts are the forms the pojo's holidayPolicy field is matched against.
     */
    private enum HolidayPolicy {
        HOLIDAY_DELAYED("holiday_Delayed"),

        HOLIDAY_ADVANCED("holiday_Advanced");

        private String value;

        public String getValue() {
            return value;
        }

        HolidayPolicy(String value) {
            this.value = value;
        }

        /**
         * Exact, case-sensitive match on the value text; unknown text gives null.
         */
        public static HolidayPolicy getInstanceByValue(String dayType) {
            for (HolidayPolicy obj : HolidayPolicy.values()) {
                if (obj.getValue().equals(dayType)) {
                    return obj;
                }
            }
            return null;
        }
    }
}

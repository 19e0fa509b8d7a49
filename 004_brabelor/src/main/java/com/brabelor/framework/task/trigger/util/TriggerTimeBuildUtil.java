/*
 * Builds trigger dates for a scheduling cycle described by a DateWrapper (cycle start and end,
 * work-day or natural-day mode, frequency type and frequency value) plus a list of holidays.
 * getSpecDateOnCurrentDate maps a rule code to one of the private builders, and each builder
 * switches on the frequency type to choose a window before or after the cycle and walk it one day
 * at a time. getSpecDateOnOperMonth and getSpecDateOnOperYear walk from cycleEndDate directly, and
 * getHolidayOnlyOnCurrentDate picks the next usable holiday instead. In work-day mode a day is
 * skipped only when isHoliday finds its calendar date in holidayList, so weekends count unless
 * they are listed. All arithmetic goes through Calendar.getInstance, so the default time zone and
 * locale decide day boundaries and week starts, and the time of day of the input dates carries
 * into the results.
 */
package com.brabelor.framework.task.trigger.util;

import com.brabelor.framework.api.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TriggerTimeBuildUtil {

    /**
     * 按照周期定义，获取该周期内的勾日期,且是指定日历的节假日 ，如果该当前时间大于勾选日期，则取下一个勾选日期
     *
     * @param dateWrapper     ：该周期的一些信息（开始时间、结束时间、时间类型、日期类型、周期时频的值）
     * @param holidayList
     * @param lastTriggerDate
     * @return
     */
    public static Date getHolidayOnlyOnCurrentDate(DateWrapper dateWrapper, List<Date> holidayList, Date lastTriggerDate) {
        // A null or empty holiday list falls straight through to the null return. Holidays are
        // visited in list order, and the scan stops at the first one that reaches cycleEndDate, so
        // later entries are never examined; the list therefore has to be in ascending order for
        // every qualifying holiday to be seen.
        if (holidayList != null && !holidayList.isEmpty()) {
            // One Calendar is reused for every holiday. It is overwritten by setTime on each pass,
            // so no state carries from one entry to the next.
            Calendar c = Calendar.getInstance();
            // The cycle start supplies only the time of day that every candidate holiday is given.
            // Its date part is not used as a lower bound.
            Calendar cStart = Calendar.getInstance();
            cStart.setTime(dateWrapper.getCycleStartDate());

            // The current moment is taken once, before the loop, so every candidate is compared
            // against the same instant.
            Calendar cNow = Calendar.getInstance();
            cNow.setTime(new Date());

            for (Date date : holidayList) {
                c.setTime(date);
                // Each holiday keeps its own date and milliseconds but takes the cycle start's
                // hour, minute and second. Example: holiday 2024-05-01 00:00:00 with a cycle start
                // at 09:30:00 becomes the candidate 2024-05-01 09:30:00, the moment the trigger
                // would fire.
                c.set(Calendar.HOUR_OF_DAY, cStart.get(Calendar.HOUR_OF_DAY));
                c.set(Calendar.MINUTE, cStart.get(Calendar.MINUTE));
                c.set(Calendar.SECOND, cStart.get(Calendar.SECOND));
                // Candidates already in the past are skipped rather than ending the scan, because
                // a later holiday in the list can still be in the future.
                if (c.before(cNow)) {
                    continue;
                }
                // With a null cycleEndDate the search has no upper bound. A candidate equal to
                // cycleEndDate counts as past the end and goes to the break branch, because only a
                // strictly earlier date passes the check.
                Date triggerDate = c.getTime();
                //判断时间是否超过周期结束日期，超过则直接返回空退出
                if (dateWrapper.getCycleEndDate() == null || triggerDate.before(dateWrapper.getCycleEndDate())) {
                    //时间小于当前时间执行下一条
                    if (!triggerDate.before(new Date())
                            && (lastTriggerDate == null || triggerDate.getTime() != lastTriggerDate.getTime())) {
                        // A candidate whose millisecond value equals lastTriggerDate is passed
                        // over, so a holiday that already fired is not returned again and the loop
                        // moves on to the next holiday in the list.
                        return triggerDate;
                    }
                } else {
                    // Once one candidate reaches the cycle end, the scan stops and the method
                    // returns null; no later holiday is tried.
                    break;
                }
            }
        }

        // Null means no holiday in the list is in the future, inside the cycle and different from
        // lastTriggerDate.
        return null;
    }


    /**
     * 获取该周期内勾选的日期(非勾选节假日),当前时间大于勾选时间，则取下一个勾选日期
     *
     * @param dateWrapper :该周期的一些信息（开始时间、结束时间、时间类型、日期类型、周期时频的值）
     * @param ruleType    : 周期类型型
     * @param ruleValue   :勾日期规则值 （如：每月13、20号）
     * @param holidayList :节假日集合
     * @return
     */
    public static List<Date> getSpecDateOnCurrentDate(DateWrapper dateWrapper, String ruleType, String ruleValue,
                                                      List<Date> holidayList) {
        // The rule code is matched case-insensitively. An unknown or null code yields a null
        // constant, and a switch on a null enum throws NullPointerException before any builder
        // runs.
        CycleRuleConstant cycleRule = CycleRuleConstant.getInstanceByValue(ruleType);
        // The default branch leaves this empty list in place, so unmatched rules return an empty
        // list rather than null.
        List<Date> dateList = new ArrayList<Date>();
        switch (cycleRule) {
            case BEFORE_N:
                // BEFORE_N collects the first N valid days of the window that follows the cycle,
                // in ascending order.
                dateList = getBeforeNDays(dateWrapper, ruleValue, holidayList);
                break;
            case THE_N:
                // THE_N returns at most one date, the N-th valid day of that same following
                // window.
                dateList = getTheNDays(dateWrapper, ruleValue, holidayList);
                break;
            case AFTER_N:
                // AFTER_N collects the last N valid days of a window, walking backwards, so the
                // list comes back in descending order.
                dateList = getAfterNDays(dateWrapper, ruleValue, holidayList);
                break;
            case THE_AFTER_N:
                // THE_AFTER_N runs the same backward walk as AFTER_N and keeps only the last date
                // it reached, which is the earliest of the N.
                dateList = getTheAfterNDays(dateWrapper, ruleValue, holidayList);
                break;
            case SPEC_DATE:
                // SPEC_DATE ignores the cycle and the holidays and just parses ruleValue as a
                // yyyy-MM-dd date.
                dateList = getSpecDates(dateWrapper, ruleValue, holidayList);
                break;
            case SPEC_DATES: //指定的多个日期，如4|5|7
                dateList = getSpecDateList(dateWrapper,ruleValue,holidayList);
                break;
            case SPEC_WEEKDAY: //星期格式为，每天的0-6代替，0代表周日。
                dateList = getSpecWeekDayDateList(dateWrapper,ruleValue,holidayList);
                break;
            case SUCCESSION_DAYS: //连续几天，从周期的开始依次计算
                dateList = getSuccessionDateList(dateWrapper,ruleValue,holidayList);
                break;
            // THE_RECIPROCAL_N yields a single date counted back from the end of a window, or an
            // empty list when the count passes the window start.
            case THE_RECIPROCAL_N:
                dateList = getTheReciprocalNDays(dateWrapper, ruleValue, holidayList);
                break;
            // RECIPROCAL_N yields up to N dates counted back from the end of the window, in
            // descending order.
            case RECIPROCAL_N:
                dateList  = getReciprocalNDays(dateWrapper, ruleValue, holidayList);
                break;
            default:
                break;
        }
        return dateList;

    }

    /**
     * 依据周期的结束日期，按规则类型获取运营月内对应的日期
     *
     * @param dateWrapper
     * @param ruleType 规则类型
     * @param ruleValue
     * @param holidayList
     * @return
     */
    public static List<Date> getSpecDateOnOperMonth(DateWrapper dateWrapper, String ruleType, String ruleValue,
                                                    List<Date> holidayList) {
        Calendar calendar = Calendar.getInstance();
        CycleRuleConstant cycleRule = CycleRuleConstant.getInstanceByValue(ruleType);
        List<Date> dateList = new ArrayList<Date>();
        // ruleValue must be a plain integer; anything else makes parseInt throw
        // NumberFormatException before the switch is reached.
        int value = Integer.parseInt(ruleValue);
        // Only WORK_DAY switches on holiday skipping; a null or NATURE_DAY date type counts every
        // calendar day.
        boolean isWorkDay = dateWrapper.getDateType() == DateTypeConstant.WORK_DAY;
        Date cycleEndDate = dateWrapper.getCycleEndDate();
        // Every case below counts from cycleEndDate, keeping its time of day, so cycleEndDate must
        // be set.
        calendar.setTime(cycleEndDate);
        switch (cycleRule) {
            // Walks forward from the day after cycleEndDate, adding each valid day until N are
            // held. Example: cycle end Jan 31, N=2, Feb 1 a holiday, work-day mode gives Feb 2 and
            // Feb 3.
            case BEFORE_N:
                //前N个工作日，则顺推N个工作日，
                if (isWorkDay) {
                    while (dateList.size() < value) {
                        // The day is advanced before it is checked, so cycleEndDate itself is
                        // never part of the result.
                        calendar.add(Calendar.DAY_OF_YEAR, 1);
                        if (!isHoliday(calendar.getTime(), holidayList)) {
                            dateList.add(calendar.getTime());
                        }

                    }
                } else {
                    while (dateList.size() < value) {
                        calendar.add(Calendar.DAY_OF_YEAR, 1);
                        dateList.add(calendar.getTime());
                    }
                }
                break;
            // Unlike BEFORE_N, the work-day branch does not skip holidays while counting; it jumps
            // N calendar days and only then rolls forward off holidays. Example: cycle end Jan 31,
            // N=3 lands on Feb 3; if Feb 3 is listed the result is Feb 4.
            case THE_N:
                //顺推N个工作日/自然日
                if (isWorkDay) {
                    calendar.add(Calendar.DAY_OF_YEAR, value);
                    while (isHoliday(calendar.getTime(), holidayList)) {
                        calendar.add(Calendar.DAY_OF_YEAR, 1);
                    }
                    dateList.add(calendar.getTime());
                } else {
                    calendar.add(Calendar.DAY_OF_YEAR, value);
                    dateList.add(calendar.getTime());
                }

                break;
            // Walks backwards starting at cycleEndDate itself, so the end day is the first
            // candidate. Example: end Jan 31, N=3, natural days gives Jan 31, Jan 30, Jan 29 in
            // that descending order.
            case AFTER_N:
                //后N个工作日/自然日,则是逆推N
                if (isWorkDay) {
                    while (dateList.size() < value) {
                        if (!isHoliday(calendar.getTime(), holidayList)) {
                            dateList.add(calendar.getTime());
                        }
                        calendar.add(Calendar.DAY_OF_YEAR, -1);
                    }
                } else {
                    while (dateList.size() < value) {
                        dateList.add(calendar.getTime());
                        calendar.add(Calendar.DAY_OF_YEAR, -1);
                    }
                }
                break;
            // Same backward walk as AFTER_N, after which only the last collected date survives.
            // Example: end Jan 31, N=3, natural days keeps Jan 29.
            case THE_AFTER_N:
                //后N个工作日/自然日，则逆推得到N个日期，然后再取最后得到的一个日期
                if (isWorkDay) {
                    while (dateList.size() < value) {
                        if (!isHoliday(calendar.getTime(), holidayList)) {
                            dateList.add(calendar.getTime());
                        }
                        calendar.add(Calendar.DAY_OF_YEAR, -1);
                    }
                } else {
                    while (dateList.size() < value) {
                        dateList.add(calendar.getTime());
                        calendar.add(Calendar.DAY_OF_YEAR, -1);
                    }
                }
                // The size check keeps an N of zero or less from calling get(-1), since the loops
                // add nothing in that case.
                if (dateList.size() > 0) {
                    Date dateTmp = dateList.get(dateList.size() - 1);
                    dateList.clear();
                    dateList.add(dateTmp);
                }
                break;
            // In work-day mode the counter advances only on non-holidays, but the calendar always
            // moves back one more day after the N-th hit, which is why one day is added back after
            // the loop.
            case THE_RECIPROCAL_N:
                //倒数第N个工作日/自然日，逆推得到第N个合法的日期
                if (isWorkDay) {
                    int count = 0;
                    while (count != value) {
                        if (!isHoliday(calendar.getTime(), holidayList)) {
                            count++;
                        }
                        calendar.add(Calendar.DAY_OF_YEAR, -1);
                    }
                    calendar.add(Calendar.DAY_OF_YEAR, 1);//循环结束时多退了一天，补回
                    dateList.add(calendar.getTime());
                } else {
                    // Natural days need no loop: the N-th day counted back from the end,
                    // inclusive, is the end minus N-1 days. Example: end Jan 31, N=3 gives Jan 29,
                    // the same date THE_AFTER_N yields.
                    calendar.add(Calendar.DAY_OF_YEAR, -(value - 1));
                    dateList.add(calendar.getTime());
                }
                break;
            // This branch performs exactly the same walk as AFTER_N in this method, so both rule
            // codes give identical lists here.
            case RECIPROCAL_N:
                //倒数第N个工作日/自然日，按照规则一个一个的获取满足的日期。
                if (isWorkDay) {
                    while (dateList.size() < value) {
                        if (!isHoliday(calendar.getTime(), holidayList)) {
                            dateList.add(calendar.getTime());
                        }
                        calendar.add(Calendar.DAY_OF_YEAR, -1);
                    }
                } else {
                    while (dateList.size() < value) {
                        dateList.add(calendar.getTime());
                        calendar.add(Calendar.DAY_OF_YEAR, -1);
                    }
                }
                break;
            default:
                break;
        }
        return dateList;
    }

    /**
     * 依据周期的结束日期，按规则类型获取运营年度内对应的日期
     *
     * @param dateWrapper
     * @param ruleType    规则类型
     * @param ruleValue   值
     * @param holidayList
     * @return
     */
    public static List<Date> getSpecDateOnOperYear(DateWrapper dateWrapper, String ruleType, String ruleValue,
                                                   List<Date> holidayList) {
        Calendar calendar = Calendar.getInstance();
        CycleRuleConstant cycleRule = CycleRuleConstant.getInstanceByValue(ruleType);
        List<Date> dateList = new ArrayList<Date>();
        // As in the month variant, ruleValue must parse as an integer, and everything counts from
        // cycleEndDate.
        int value = Integer.parseInt(ruleValue);
        boolean isWorkDay = dateWrapper.getDateType() == DateTypeConstant.WORK_DAY;
        Date cycleEndDate = dateWrapper.getCycleEndDate();
        calendar.setTime(cycleEndDate);
        switch (cycleRule) {
            // Identical to the month variant: the N valid days following cycleEndDate, in
            // ascending order.
            case BEFORE_N:
                //前N个工作日，则顺推N个工作日，
                if (isWorkDay) {
                    while (dateList.size() < value) {
                        calendar.add(Calendar.DAY_OF_YEAR, 1);
                        if (!isHoliday(calendar.getTime(), holidayList)) {
                            dateList.add(calendar.getTime());
                        }

                    }
                } else {
                    while (dateList.size() < value) {
                        calendar.add(Calendar.DAY_OF_YEAR, 1);
                        dateList.add(calendar.getTime());
                    }
                }
                break;
            // Counts forward from the day after cycleEndDate and then keeps only the N-th valid
            // day. Unlike the month variant, holidays are skipped while counting. Example: end Dec
            // 31, N=2, Jan 1 a holiday gives Jan 2 as first and Jan 3 as second, so Jan 3 is kept.
            case THE_N:
                //顺推N个工作日/自然日
                if (isWorkDay) {
                    // The first step happens before the loop, so the loop can check and then
                    // advance, and cycleEndDate itself is never counted.
                    calendar.add(Calendar.DAY_OF_YEAR, 1);
                    while (dateList.size() < value) {
                        if (!isHoliday(calendar.getTime(), holidayList)) {
                            dateList.add(calendar.getTime());
                        }
                        calendar.add(Calendar.DAY_OF_YEAR, 1);
                    }
                } else {
                    // Natural days also count forward from the day after cycleEndDate, so value 3
                    // with the end on Dec 31 keeps Jan 3.
                    while (dateList.size() < value) {
                        calendar.add(Calendar.DAY_OF_YEAR, 1);
                        dateList.add(calendar.getTime());
                    }
                }
                //取最后一个日期
                Date date2 = dateList.get(dateList.size() - 1);
                // The list is replaced by a new one holding only the N-th date. With N of zero or
                // less the list is empty and the get above throws IndexOutOfBoundsException, so N
                // must be at least 1.
                dateList = new ArrayList<Date>();
                dateList.add(date2);
                break;
            // The backward walk starts one year after cycleEndDate. Example: end 2023-12-31, N=2,
            // natural days gives 2024-12-31 and 2024-12-30.
            case AFTER_N:
                //后N个工作日/自然日,则是逆推N
                calendar.add(Calendar.YEAR, 1);
                if (isWorkDay) {
                    while (dateList.size() < value) {
                        if (!isHoliday(calendar.getTime(), holidayList)) {
                            dateList.add(calendar.getTime());
                        }
                        calendar.add(Calendar.DAY_OF_YEAR, -1);
                    }
                } else {
                    while (dateList.size() < value) {
                        dateList.add(calendar.getTime());
                        calendar.add(Calendar.DAY_OF_YEAR, -1);
                    }
                }
                break;
            // Same one-year shift and backward walk as AFTER_N, then only the earliest collected
            // date is kept. Example: end 2023-12-31, N=3, natural days keeps 2024-12-29.
            case THE_AFTER_N:
                //后N个工作日/自然日，则逆推得到N个日期，然后再取最后得到的一个日期
                calendar.add(Calendar.YEAR, 1);
                if (isWorkDay) {
                    while (dateList.size() < value) {
                        if (!isHoliday(calendar.getTime(), holidayList)) {
                            dateList.add(calendar.getTime());
                        }
                        calendar.add(Calendar.DAY_OF_YEAR, -1);
                    }
                } else {
                    while (dateList.size() < value) {
                        dateList.add(calendar.getTime());
                        calendar.add(Calendar.DAY_OF_YEAR, -1);
                    }
                }
                // As in THE_N, an N of zero or less leaves the list empty and this get throws, so
                // N must be at least 1.
                Date date = dateList.get(dateList.size() - 1);
                dateList = new ArrayList<Date>();
                dateList.add(date);
                break;
            // Unlike AFTER_N and THE_AFTER_N in this method, no one-year shift is applied;
            // counting starts at cycleEndDate itself, and the loop's extra step back is undone
            // after it ends.
            case THE_RECIPROCAL_N:
                //倒数第N个工作日/自然日，逆推得到第N个合法的日期
                if (isWorkDay) {
                    int count = 0;
                    while (count != value) {
                        if (!isHoliday(calendar.getTime(), holidayList)) {
                            count++;
                        }
                        calendar.add(Calendar.DAY_OF_YEAR, -1);
                    }
                    calendar.add(Calendar.DAY_OF_YEAR, 1);//循环结束时多退了一天，补回
                    dateList.add(calendar.getTime());
                } else {
                    calendar.add(Calendar.DAY_OF_YEAR, -(value - 1));
                    dateList.add(calendar.getTime());
                }
                break;
            // Also starts at cycleEndDate without the one-year shift, so its dates can differ from
            // AFTER_N here even though the walk is the same.
            case RECIPROCAL_N:
                //倒数第N个工作日/自然日，按照规则一个一个的获取满足的日期。
                if (isWorkDay) {
                    while (dateList.size() < value) {
                        if (!isHoliday(calendar.getTime(), holidayList)) {
                            dateList.add(calendar.getTime());
                        }
                        calendar.add(Calendar.DAY_OF_YEAR, -1);
                    }
                } else {
                    while (dateList.size() < value) {
                        dateList.add(calendar.getTime());
                        calendar.add(Calendar.DAY_OF_YEAR, -1);
                    }
                }
                break;
            default:
                break;
        }
        return dateList;
    }

    /**
     * 获取连续的几天：如前3个工作日、第3个工作/自然日等
     *
     * @param dateWrapper
     * @param ruleValue   规则描述信息：如起始：结束  value = 3：5
     * @param holidayList
     * @return
     */
    private static List<Date> getSuccessionDateList(DateWrapper dateWrapper, String ruleValue, List<Date> holidayList) {
        List<Date> dateList = new ArrayList<Date>();
        // A value rejected by StringUtil.IsNullOrEmpty gives an empty list before any parsing.
        if (StringUtil.IsNullOrEmpty(ruleValue)) {
            return dateList;
        }
        // ruleValue is "from:to" with 1-based positions in the period, for example "3:5". A value
        // without a colon makes range[1] throw ArrayIndexOutOfBoundsException, and non-numeric
        // parts make parseInt throw.
        String[] range = ruleValue.split(":");
        int from = Integer.parseInt(range[0]);
        int to = Integer.parseInt(range[1]);
        boolean isWorkDay = dateWrapper.getDateType() == DateTypeConstant.WORK_DAY;
        //获取需要的日期的起始日期，然后再推到需要日期。
        Date startDate = dateWrapper.getCycleStartDate();
        Date endDate = dateWrapper.getCycleEndDate();
        // The frequency decides where the period starts (week, month or year of the cycle start);
        // frequencies not listed below, such as EACH_N_DAY, leave the list empty.
        CycleFreqConstant cycleFreq = dateWrapper.getCycleFreqType();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        switch (cycleFreq) {
            case EACH_N_WEEK:
                calendar.setTime(dateWrapper.getCycleStartDate());
                // Setting DAY_OF_WEEK to 1 moves to the Sunday of the cycle start's week, where
                // the locale's first day of week decides which week that is.
                calendar.set(Calendar.DAY_OF_WEEK, 1);//获取周区间的起始时间
                // In work-day mode j counts only non-holiday days from the period start, and a day
                // is kept when its position lies in from..to. Example: from=2, to=3, no holidays:
                // Sunday is 1 and skipped, Monday 2 and Tuesday 3 are kept, Wednesday 4 exceeds to
                // and ends the loop.
                if (isWorkDay) {
                    Date date = calendar.getTime();
                    int j = 0;
                    // The ternary only means "while the current day is not after endDate", so the
                    // walk never passes the cycle end.
                    while (calendar.getTime().getTime() > endDate.getTime() ? false : true) {
                        if (!isHoliday(date, holidayList)) {
                            j++;
                            if (j <= to && j >= from) {
                                dateList.add(calendar.getTime());
                            } else if (j > to) {
                                break;
                            }
                        }
                        if (calendar.getTime().getTime() > endDate.getTime()) {
                            break;
                        }
                        calendar.add(Calendar.DATE, 1);
                        date = calendar.getTime();
                    }
                } else {
                    // Natural days need no counting: the first kept day is the period start plus
                    // from-1 days, and each further step adds one day until to is reached or
                    // endDate is passed. Example: from=3, to=5 from a Sunday start gives Tuesday,
                    // Wednesday and Thursday.
                    calendar.add(Calendar.DAY_OF_MONTH, from - 1);
                    dateList.add(calendar.getTime());
                    int j = from + 1;
                    while (j <= to) {
                        if (calendar.getTime().getTime() > endDate.getTime()) {
                            break;
                        }
                        calendar.add(Calendar.DAY_OF_MONTH, 1);
                        dateList.add(calendar.getTime());
                        j++;
                    }
                }
                break;
            case EACH_N_MONTH:
            case SPEC_MONTH:
            case EACH_QUARTER:
            case ODD_MONTH:
            case EVEN_MONTH:
                // Month-based frequencies all count from the first day of the cycle start's month;
                // the time of day of the start is kept.
                Date firstDate = getFirstDateOfSpecMonth(calendar);
                calendar.setTime(firstDate);
                if (isWorkDay) {
                    Date date = calendar.getTime();
                    int j = 0;
                    // Same position counting as the weekly branch, bounded by endDate.
                    while (calendar.getTime().getTime() > endDate.getTime() ? false : true) {
                        if (!isHoliday(date, holidayList)) {
                            j++;
                            if (j <= to && j >= from) {
                                dateList.add(calendar.getTime());
                            } else if (j > to) {
                                break;
                            }
                        }
                        if (calendar.getTime().getTime() > endDate.getTime()) {
                            break;
                        }
                        calendar.add(Calendar.DATE, 1);
                        date = calendar.getTime();
                    }
                } else {
                    // Same offset-and-extend approach as the weekly natural-day branch, starting
                    // from the first of the month.
                    calendar.add(Calendar.DAY_OF_MONTH, from - 1);
                    dateList.add(calendar.getTime());
                    int j = from + 1;
                    while (j <= to) {
                        if (calendar.getTime().getTime() > endDate.getTime()) {
                            break;
                        }
                        calendar.add(Calendar.DAY_OF_MONTH, 1);
                        dateList.add(calendar.getTime());
                        j++;
                    }
                }
                break;
            case EACH_N_NATURE_YEAR:
            case EACH_N_OPERATION_YEAR:
                calendar.setTime(dateWrapper.getCycleStartDate());
                // Setting DAY_OF_YEAR to 1 moves to January 1 of the cycle start's year, the start
                // of the yearly period.
                calendar.set(Calendar.DAY_OF_YEAR, 1);//获取年区间的起始时间
                // Same position counting as above, with the year as the period.
                if (isWorkDay) {
                    Date date = calendar.getTime();
                    int j = 0;
                    while (calendar.getTime().getTime() > endDate.getTime() ? false : true) {
                        if (!isHoliday(date, holidayList)) {
                            j++;
                            if (j <= to && j >= from) {
                                dateList.add(calendar.getTime());
                            } else if (j > to) {
                                break;
                            }
                        }
                        if (calendar.getTime().getTime() > endDate.getTime()) {
                            break;
                        }
                        calendar.add(Calendar.DAY_OF_YEAR, 1);
                        date = calendar.getTime();
                    }
                } else {
                    // Same offset-and-extend approach, starting from January 1.
                    calendar.add(Calendar.DAY_OF_YEAR, from - 1);
                    dateList.add(calendar.getTime());
                    int j = from + 1;
                    while (j <= to) {
                        if (calendar.getTime().getTime() > endDate.getTime()) {
                            break;
                        }
                        calendar.add(Calendar.DAY_OF_YEAR, 1);
                        dateList.add(calendar.getTime());
                        j++;
                    }
                }
                break;
            default:
                break;
        }
        return dateList;
    }

    /**
     * 规则描述信息按照从前到后依次：如，4|5|7
     *
     * @param dateWrapper
     * @param specDateList
     * @param holidayList
     * @return
     */
    private static List<Date> getSpecDateList(DateWrapper dateWrapper, String specDateList, List<Date> holidayList) {
        List<Date> dateList = new ArrayList<Date>();
        boolean isWorkDay = dateWrapper.getDateType() == DateTypeConstant.WORK_DAY;
        // Dates are taken from the month after cycleEndDate's month, so the end date only selects
        // which month is used.
        Date baseDate = dateWrapper.getCycleEndDate();
        CycleFreqConstant cycleFreq = dateWrapper.getCycleFreqType();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(baseDate);

        // Only the month-style frequencies produce dates; every other frequency returns an empty
        // list.
        switch (cycleFreq) {
            case EACH_N_MONTH:
            case SPEC_MONTH:
            case EACH_QUARTER:
            case ODD_MONTH:
            case EVEN_MONTH:
                // The same Calendar is handed on and is moved by the callee, which is fine here
                // because this method does not read it again.
                dateList = getSpecDatesFromMonth(calendar, specDateList, isWorkDay, holidayList);
            break;
            default:
                break;
        }
        return dateList;
    }

    /**
     * 从一个月内获取指定号的日期，如4|5|7则表示下个月的第4、5、7日的日期
     *
     * @param specCal
     * @param specDateList
     * @param isWorkDay
     * @param holidayList
     * @return
     */
    private static List<Date> getSpecDatesFromMonth(Calendar specCal, String specDateList, boolean isWorkDay, List<Date> holidayList) {
        List<Date> list = new ArrayList<>();
        // A blank list of days gives an empty result before any date work.
        if (StringUtils.isBlank(specDateList)) return list;
        Date firstDate = getFirstDateOfSpecMonth(specCal);
        specCal.setTime(firstDate);
        // Moving to the first of the month and then adding one month lands on day 1 of the
        // following month, with no risk of a short month clipping the day.
        specCal.add(Calendar.MONTH, 1);
        // The upper bound is the day count of that following month. Days above it are dropped
        // without notice.
        int dayOfMonth = specCal.getActualMaximum(Calendar.DAY_OF_MONTH);
        // day 1 of the target month is saved so that each day number can be reached as an offset
        // from it and the calendar reset afterwards.
        firstDate = specCal.getTime();
        // split takes a regular expression, so the pipe has to be escaped. Each token must be a
        // bare integer; spaces or empty tokens make parseInt throw.
        String[] sepcDates = specDateList.split("\\|");
        for (String specDate : sepcDates) {
            int day = Integer.parseInt(specDate);
            if (day <= dayOfMonth) {
                // Day d is day 1 plus d-1 days. Example: cycle end 2024-01-20 and "4|5|31" target
                // February 2024, giving Feb 4 and Feb 5; 31 exceeds 29 and is skipped.
                specCal.add(Calendar.DAY_OF_MONTH, day - 1);
                // In work-day mode a listed holiday is dropped rather than moved to another day,
                // so fewer dates than requested can come back.
                if (isWorkDay && !isHoliday(specCal.getTime(), holidayList)) {
                    list.add(specCal.getTime());
                } else if (!isWorkDay) {
                    list.add(specCal.getTime());
                }
                // Resetting to day 1 makes every offset independent of the previous one, so
                // results follow input order and a repeated day appears twice.
                specCal.setTime(firstDate);
            }
        }
        return list;
    }

    /**
     * 获取指定月份的第一天
     *
     * @param specCal
     * @return
     */
    private static Date getFirstDateOfSpecMonth(Calendar specCal) {
        // A separate Calendar is used so the caller's Calendar is left where it was; only the day
        // of month changes, and the time of day is kept.
        Calendar c = Calendar.getInstance();
        c.setTime(specCal.getTime());
        int firstDay = c.getActualMinimum(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, firstDay);
        return c.getTime();
    }

    /**
     * 获取指定日期，解析失败时取当前时间
     *
     * @param dateWrapper: 对应的周期定义
     * @param ruleValue    ：规则描述信息format：yyyy-MM-dd
     * @param holidayList  : 对应的勾选的节假日
     * @return
     */
    private static List<Date> getSpecDates(DateWrapper dateWrapper, String ruleValue, List<Date> holidayList) {
        List<Date> dateList = new ArrayList<Date>();
        Calendar calendar = Calendar.getInstance();
        //对特殊日期进行处理
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range day such as 2024-02-30
            // rolls over into the next month instead of failing.
            calendar.setTime(sdf.parse(ruleValue + " 00:00:00"));
            date = calendar.getTime();
        } catch (ParseException e) {

        }
        // Exactly one date is always returned: the parsed date at midnight, or the moment of the
        // call when parsing fails, including for a null ruleValue.
        dateList.add(date);
        return dateList;
    }

    /**
     * 倒数第N个工作日或自然日
     * 如本月倒数第N个工作/自然日期
     *
     * @param dateWrapper
     * @param ruleValue
     * @param holidayList
     * @return
     */
    private static List<Date> getTheReciprocalNDays(DateWrapper dateWrapper, String ruleValue, List<Date> holidayList) {
        List<Date> dateList = new ArrayList<Date>();
        boolean isWorkDay = dateWrapper.getDateType() == DateTypeConstant.WORK_DAY;
        Date baseDate = dateWrapper.getCycleEndDate();
        CycleFreqConstant cycleFreq = dateWrapper.getCycleFreqType();
        Calendar calendar = Calendar.getInstance();
        // Counting back starts from cycleEndDate; each frequency below first moves it to the end
        // of its period.
        calendar.setTime(baseDate);
        switch (cycleFreq) {
            case EACH_N_DAY:
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTime(dateWrapper.getCycleStartDate());
                // In work-day mode i is the position being sought and j the step; j is 0 on the
                // first pass so the period end itself is checked before any step back.
                int nValue = Integer.parseInt(ruleValue);
                //返回N的所有满足的值
                if (isWorkDay) {
                    int i = 1;
                    int j = 0;
                    boolean isFirst = true;
                    while (i <= nValue) {
                        // The walk stops as soon as it goes before cycleStartDate, leaving the
                        // list empty. Example: start Jan 1, end Jan 10, N=2, Jan 9 a holiday: Jan
                        // 10 is 1st, Jan 9 is skipped, Jan 8 is 2nd and is returned.
                        if (calendar.getTime().compareTo(dateWrapper.getCycleStartDate()) < 0)//早于起始日期，跳出循环
                        {
                            break;
                        }
                        //首次不能跨过，后续均需要跨过
                        if (isFirst) {
                            isFirst = false;
                        } else {
                            j = 1;
                        }
                        calendar.add(Calendar.DAY_OF_YEAR, -j);
                        Date tempDate = calendar.getTime();
                        if (tempDate.compareTo(dateWrapper.getCycleStartDate()) >= 0 && !isHoliday(tempDate, holidayList)) {
                            if (i == nValue) {
                                dateList.add(tempDate);
                                break;
                            }
                            i++;
                        }
                    }
                } else {
                    //自然日则直接减去指定的天数即可
                    if (!isWorkDay) {
                        // For natural days the N-th day back, inclusive, is the end minus N-1
                        // days. Example: end Jan 10, N=3 gives Jan 8, kept only if it is not
                        // before the cycle start.
                        calendar.add(Calendar.DAY_OF_YEAR, 1 - nValue);
                        if (calendar.getTime().compareTo(dateWrapper.getCycleStartDate()) >= 0) {
                            dateList.add(calendar.getTime());
                        }
                    }
                }
                break;
            case EACH_N_WEEK:
                nValue = Integer.parseInt(ruleValue);
                // DAY_OF_WEEK 7 is Saturday, so counting starts from the last day of
                // cycleEndDate's week as the locale defines it.
                calendar.set(Calendar.DAY_OF_WEEK, 7);//本周期结束
                Date date = calendar.getTime();
                if (isWorkDay) {
                    int i = 1;
                    int j = 0;
                    boolean isFirst = true;
                    while (i <= nValue) {
                        if (calendar.getTime().compareTo(dateWrapper.getCycleStartDate()) < 0)//早于起始日期，跳出循环
                        {
                            break;
                        }
                        //首次不能跨过，后续均需要跨过
                        if (isFirst) {
                            isFirst = false;
                        } else {
                            j = 1;
                        }
                        // Subtracting on DAY_OF_WEEK moves the date back one day, crossing into
                        // the previous week when needed.
                        calendar.add(Calendar.DAY_OF_WEEK, -j);//向前推进
                        date = calendar.getTime();
                        if (!isHoliday(date, holidayList)) {
                            if (i == nValue) {
                                dateList.add(date);
                                break;
                            }
                            i++;
                        }
                    }
                } else {
                    //自然日则直接减去指定的天数即可
                    if (!isWorkDay) {
                        // Natural days: Saturday minus N-1 days, dropped when earlier than the
                        // cycle start.
                        calendar.add(Calendar.DAY_OF_WEEK, 1 - nValue);
                        if (calendar.getTime().compareTo(dateWrapper.getCycleStartDate()) >= 0) {
                            dateList.add(calendar.getTime());
                        }
                    }
                }
                break;
            case EACH_N_MONTH:
            case ODD_MONTH:
            case EVEN_MONTH:
                // Counting starts from the last day of cycleEndDate's month, keeping its time of
                // day.
                int dayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                nValue = Integer.parseInt(ruleValue);
                //返回N的所有满足的值
                if (isWorkDay) {
                    int i = 1;
                    int j = 0;
                    boolean isFirst = true;
                    while (i <= nValue) {
                        if (calendar.getTime().compareTo(dateWrapper.getCycleStartDate()) < 0)//早于起始日期，跳出循环
                        {
                            break;
                        }
                        //首次不能跨过，后续均需要跨过
                        if (isFirst) {
                            isFirst = false;
                        } else {
                            j = 1;
                        }
                        calendar.add(Calendar.DAY_OF_MONTH, -j);
                        Date date1 = calendar.getTime();
                        if (!isHoliday(date1, holidayList)) {
                            if (i == nValue) {
                                dateList.add(date1);
                                break;
                            }
                            i++;
                        }
                    }
                } else {
                    //自然日则直接减去指定的天数即可
                    if (!isWorkDay) {
                        calendar.add(Calendar.DATE, 1 - nValue);
                        if (calendar.getTime().compareTo(dateWrapper.getCycleStartDate()) >= 0) {
                            dateList.add(calendar.getTime());
                        }
                    }
                }
                break;
            case EACH_N_NATURE_YEAR:
            case EACH_N_OPERATION_YEAR:
                // Counting starts from the last day of cycleEndDate's year, which accounts for
                // leap years.
                int dayOfYear = calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
                calendar.set(Calendar.DAY_OF_YEAR, dayOfYear);
                nValue = Integer.parseInt(ruleValue);
                date = calendar.getTime();
                //返回N的所有满足的值
                if (isWorkDay) {
                    int i = 1;
                    int j = 0;
                    boolean isFirst = true;
                    while (i <= nValue) {
                        if (calendar.getTime().compareTo(dateWrapper.getCycleStartDate()) < 0)//早于起始日期，跳出循环
                        {
                            break;
                        }
                        //首次不能跨过，后续均需要跨过
                        if (isFirst) {
                            isFirst = false;
                        } else {
                            j = 1;
                        }
                        calendar.add(Calendar.DAY_OF_YEAR, -j);
                        date = calendar.getTime();
                        if (!isHoliday(date, holidayList)) {
                            if (i == nValue) {
                                date = calendar.getTime();
                                dateList.add(date);
                                break;
                            }
                            i++;
                        }
                    }
                } else {
                    //自然日则直接减去指定的天数即可
                    if (!isWorkDay) {
                        calendar.add(Calendar.DAY_OF_YEAR, 1 - nValue);
                        if (calendar.getTime().compareTo(dateWrapper.getCycleStartDate()) >= 0) {
                            dateList.add(calendar.getTime());
                        }
                    }
                }
                break;
            case SPEC_MONTH:
            case EACH_QUARTER:
                // The cycle start is moved back one month and written into the caller's
                // DateWrapper, so that object keeps the shifted start after this call.
                Calendar calTmp = Calendar.getInstance();
                calTmp.setTime(dateWrapper.getCycleStartDate());
                calTmp.add(Calendar.MONTH, -1);
                dateWrapper.setCycleStartDate(calTmp.getTime());
                // Counting starts from the last day of the month before cycleEndDate's month.
                // Example: end 2024-03-15 gives Feb 29 as the first candidate.
                calendar.add(Calendar.MONTH, -1);
                dayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                nValue = Integer.parseInt(ruleValue);
                //返回N的所有满足的值
                if (isWorkDay) {
                    int i = 1;
                    int j = 0;
                    boolean isFirst = true;
                    // The same backward positional walk as the other branches, bounded by the
                    // shifted start date.
                    while (i <= nValue) {
                        if (calendar.getTime().compareTo(dateWrapper.getCycleStartDate()) < 0)//早于起始日期，跳出循环
                        {
                            break;
                        }
                        //首次不能跨过，后续均需要跨过
                        if (isFirst) {
                            isFirst = false;
                        } else {
                            j = 1;
                        }
                        calendar.add(Calendar.DATE, -j);
                        date = calendar.getTime();
                        if (!isHoliday(date, holidayList)) {
                            if (i == nValue) {
                                date = calendar.getTime();
                                dateList.add(date);
                                break;
                            }
                            i++;
                        }
                    }
                } else {
                    //自然日则直接减去指定的天数即可
                    if (!isWorkDay) {
                        calendar.add(Calendar.DATE, 1 - nValue);
                        if (calendar.getTime().compareTo(dateWrapper.getCycleStartDate()) >= 0) {
                            dateList.add(calendar.getTime());
                        }
                    }
                }
                break;
            default:
                break;
        }
        return dateList;
    }

    /**
     * 本周期对应的倒数N个工作日/自然日，从周期的结束日期逆推，直到取满N个合法的日期
     *
     * @param dateWrapper  :对应的周期定义
     * @param ruleValue    ：规则描述信息
     * @param holidayList  :对应的节假日
     * @return
     */
    private static List<Date> getReciprocalNDays(DateWrapper dateWrapper, String ruleValue, List<Date> holidayList) {
        // Collects up to N valid days counted back from the end of a period, newest first.
        List<Date> dateList = new ArrayList<Date>();
        boolean isWorkDay = dateWrapper.getDateType() == DateTypeConstant.WORK_DAY;
        Date baseDate = dateWrapper.getCycleEndDate();
        CycleFreqConstant cycleFreq = dateWrapper.getCycleFreqType();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(baseDate);
        switch (cycleFreq) {
            case EACH_N_DAY:
                int count = Integer.parseInt(ruleValue);
                // Starts at cycleEndDate itself and steps back one day at a time until N days are
                // held or the cycle start is passed. Example: start Jan 1, end Jan 10, N=3,
                // natural days gives Jan 10, Jan 9, Jan 8.
                while (dateList.size() < count) {
                    if (calendar.getTime().compareTo(dateWrapper.getCycleStartDate()) < 0)//早于起始日期，跳出循环
                    {
                        break;
                    }
                    Date date = calendar.getTime();
                    if (isWorkDay && (!isHoliday(date, holidayList))) {
                        dateList.add(date);
                    } else if (!isWorkDay) {
                        dateList.add(date);
                    }
                    calendar.add(Calendar.DAY_OF_YEAR, -1);
                }
                // The early return gives the same empty list the break would, so both paths return
                // the same thing.
                if (dateList.isEmpty()) {
                    return dateList;
                }
                break;
            case EACH_N_WEEK:
                int nValue = Integer.parseInt(ruleValue);
                // Counting starts from the Saturday of cycleEndDate's week and is bounded by the
                // cycle start.
                calendar.set(Calendar.DAY_OF_WEEK, 7);//本周期结束
                while (dateList.size() < nValue) {
                    if (calendar.getTime().compareTo(dateWrapper.getCycleStartDate()) < 0)//早于起始日期，跳出循环
                    {
                        break;
                    }
                    Date date = calendar.getTime();
                    if (isWorkDay && (!isHoliday(date, holidayList))) {
                        dateList.add(date);
                    } else if (!isWorkDay) {
                        dateList.add(date);
                    }
                    calendar.add(Calendar.DAY_OF_WEEK, -1);
                }
                break;
            case EACH_N_MONTH:
            case ODD_MONTH:
            case EVEN_MONTH:
                // Counting starts from the last day of cycleEndDate's month and runs back until N
                // days are held or the cycle start is passed.
                int dayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                nValue = Integer.parseInt(ruleValue);
                //返回N的所有满足的值
                while (dateList.size() < nValue) {
                    if (calendar.getTime().compareTo(dateWrapper.getCycleStartDate()) < 0)//早于起始日期，跳出循环
                    {
                        break;
                    }
                    Date date = calendar.getTime();
                    if (isWorkDay && (!isHoliday(date, holidayList))) {
                        dateList.add(date);
                    } else if (!isWorkDay) {
                        dateList.add(date);
                    }
                    calendar.add(Calendar.DAY_OF_MONTH, -1);
                }
                break;
            case EACH_N_NATURE_YEAR:
            case EACH_N_OPERATION_YEAR:
                // Counting starts from December 31 of cycleEndDate's year under the same stop
                // rules.
                int dayOfYear = calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
                calendar.set(Calendar.DAY_OF_YEAR, dayOfYear);
                nValue = Integer.parseInt(ruleValue);
                //返回N的所有满足的值
                while (dateList.size() < nValue) {
                    if (calendar.getTime().compareTo(dateWrapper.getCycleStartDate()) < 0)//早于起始日期，跳出循环
                    {
                        break;
                    }
                    Date date = calendar.getTime();
                    if (isWorkDay && (!isHoliday(date, holidayList))) {
                        dateList.add(date);
                    } else if (!isWorkDay) {
                        dateList.add(date);
                    }
                    calendar.add(Calendar.DAY_OF_YEAR, -1);
                }
                break;
            case SPEC_MONTH:
            case EACH_QUARTER:
                // As in getTheReciprocalNDays, the wrapper's start is moved back one month and
                // stays changed for the caller. Example: start 2024-03-01 and end 2024-03-31
                // become a walk from Feb 29 down to Feb 1.
                Calendar calTmp = Calendar.getInstance();
                calTmp.setTime(dateWrapper.getCycleStartDate());
                calTmp.add(Calendar.MONTH, -1);
                dateWrapper.setCycleStartDate(calTmp.getTime());
                calendar.add(Calendar.MONTH, -1);
                dayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                nValue = Integer.parseInt(ruleValue);
                //返回N的所有满足的值
                while (dateList.size() < nValue) {
                    if (calendar.getTime().compareTo(dateWrapper.getCycleStartDate()) < 0)//早于起始日期，跳出循环
                    {
                        break;
                    }
                    Date date = calendar.getTime();
                    if (isWorkDay && (!isHoliday(date, holidayList))) {
                        dateList.add(date);
                    } else if (!isWorkDay) {
                        dateList.add(date);
                    }
                    calendar.add(Calendar.DAY_OF_MONTH, -1);
                }
                break;
            default:
                break;
        }
        return dateList;
    }
    /**
     * 获取每个周期的第N个工作日/自然日
     * 即从周期的起始日期顺推，找到第N个合法的日期
     *
     * @param dateWrapper
     * @param ruleValue
     * @param holidayList
     * @return
     */
    private static List<Date> getTheNDays(DateWrapper dateWrapper, String ruleValue, List<Date> holidayList) {
        List<Date> dateList = new ArrayList<Date>();
        boolean isWorkDay = dateWrapper.getDateType() == DateTypeConstant.WORK_DAY;
        Date baseDate = dateWrapper.getCycleStartDate();
        CycleFreqConstant cycleFreq = dateWrapper.getCycleFreqType();
        Calendar calendar = Calendar.getInstance();
        // Each frequency below builds its own window after the current cycle; baseDate itself is
        // not read by most branches.
        calendar.setTime(baseDate);

        switch (cycleFreq) {
            case EACH_N_DAY:
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTime(dateWrapper.getCycleEndDate());//周期定义的结束时间：用于判定是否到了最大日期了
                // The window for day cycles runs from the day after cycleEndDate to cycleEndDate
                // plus freqValue days. Example: end Jan 10, freqValue 7 gives Jan 11 to Jan 17.
                startCalendar.add(Calendar.DAY_OF_YEAR, dateWrapper.getFreqValue());//截至时间
                Date endDate = startCalendar.getTime();//结束时间
                startCalendar.setTime(dateWrapper.getCycleEndDate());
                startCalendar.add(Calendar.DAY_OF_YEAR, 1); //从结束日期的下一天开始
                int nValue = Integer.parseInt(ruleValue);
                //返回N的所有满足的值
                if (isWorkDay) {
                    int i = 1;
                    int j = 0;
                    boolean isFirst = true;
                    // i is the position sought and j the step; j is 0 on the first pass so the
                    // window's first day is checked. Example: window Jan 11 to Jan 17, N=2, Jan 11
                    // a holiday: Jan 12 is 1st, Jan 13 is 2nd and is returned.
                    while (i <= nValue) {
                        if (startCalendar.getTime().compareTo(endDate) > 0)//超过结束日期，跳出循环
                        {
                            break;
                        }
                        //首次不能跨过，后续均需要跨过
                        if (isFirst) {
                            isFirst = false;
                        } else {
                            j = 1;
                        }
                        startCalendar.add(Calendar.DAY_OF_YEAR, j);
                        Date tempDate = startCalendar.getTime();
                        if (tempDate.compareTo(endDate) <= 0 && !isHoliday(tempDate, holidayList)) {
                            if (i == nValue) {
                                tempDate = startCalendar.getTime();
                                dateList.add(tempDate);
                                break;
                            }
                            i++;
                        }
                    }
                } else {
                    //自然日则直接加上指定的天数即可
                    if (!isWorkDay) {
                        // Natural days: the N-th day is the window start plus N-1 days, dropped
                        // when past the window end.
                        startCalendar.add(Calendar.DAY_OF_YEAR, nValue - 1);
                        if (startCalendar.getTime().compareTo(endDate) <= 0) {
                            dateList.add(startCalendar.getTime());
                        }
                    }
                }
                break;
            case EACH_N_WEEK:
                calendar.setTime(dateWrapper.getCycleEndDate());//周期定义的结束时间：用于判定是否到了最大日期了
                // Adding one WEEK_OF_MONTH moves the date forward seven days; that moment becomes
                // the window end, so the window ends on the same weekday as cycleEndDate.
                calendar.add(Calendar.WEEK_OF_MONTH, 1); //推后一周（能超过该日期就是跨周期了）
                Date endDate1 = calendar.getTime(); //结束区间
                nValue = Integer.parseInt(ruleValue);
                // The window then starts on the Sunday of that following week. Example: end Wed
                // 2024-01-10 gives Sun Jan 14 to Wed Jan 17 with a Sunday-first locale, so natural
                // N=2 yields Jan 15 and N=5 yields nothing.
                calendar.set(Calendar.DAY_OF_WEEK, 1);//获取周区间的起始时间
                Date date = calendar.getTime();
                //返回N的所有满足的值
                if (isWorkDay) {
                    int i = 1;
                    int j = 0;
                    boolean isFirst = true;
                    while (i <= nValue) {
                        if (calendar.getTime().compareTo(endDate1) > 0)//超过结束日期，跳出循环
                        {
                            break;
                        }
                        //首次不能跨过，后续均需要跨过
                        if (isFirst) {
                            isFirst = false;
                        } else {
                            j = 1;
                        }
                        calendar.add(Calendar.DAY_OF_WEEK, j);
                        date = calendar.getTime();
                        if (!isHoliday(date, holidayList)) {
                            if (i == nValue) {
                                date = calendar.getTime();
                                dateList.add(date);
                                break;
                            }
                            i++;
                        }
                    }
                } else {
                    //自然日则直接加上指定的天数即可
                    if (!isWorkDay) {
                        calendar.add(Calendar.DAY_OF_WEEK, nValue - 1);
                        if (calendar.getTime().compareTo(endDate1) <= 0) {
                            date = calendar.getTime();
                            dateList.add(date);
                        }
                    }
                }
                break;
            case EACH_N_MONTH:
            case ODD_MONTH:
            case EVEN_MONTH:
                Calendar calTmp = Calendar.getInstance();
                calTmp.setTime(dateWrapper.getCycleEndDate());
                // The window end is cycleEndDate plus one month, the same day of the next month
                // rather than its last day.
                calTmp.add(Calendar.MONTH, 1); //推后一个月
                Date endDate0 = calTmp.getTime(); //下月（作为结束区间时间)
                int dayOfMonth = calTmp.getActualMinimum(Calendar.DAY_OF_MONTH);
                // The walk starts on the first of that next month. Example: end 2024-01-20 gives
                // Feb 1 to Feb 20, so natural N=5 yields Feb 5 and N=25 yields nothing.
                calTmp.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                nValue = Integer.parseInt(ruleValue);
                date = calTmp.getTime();
                //返回N的所有满足的值
                if (isWorkDay) {
                    int i = 1;
                    int j = 0;
                    boolean isFirst = true;
                    while (i <= nValue) {
                        if (calTmp.getTime().compareTo(endDate0) > 0)//超过结束日期，跳出循环
                        {
                            break;
                        }
                        //首次不能跨过，后续均需要跨过
                        if (isFirst) {
                            isFirst = false;
                        } else {
                            j = 1;
                        }
                        calTmp.add(Calendar.DATE, j);
                        date = calTmp.getTime();
                        if (!isHoliday(date, holidayList)) {
                            if (i == nValue) {
                                date = calTmp.getTime();
                                dateList.add(date);
                                break;
                            }
                            i++;
                        }
                    }
                } else {
                    //自然日则直接加上指定的天数即可
                    if (!isWorkDay) {
                        calTmp.add(Calendar.DATE, nValue - 1);
                        if (calTmp.getTime().compareTo(endDate0) <= 0) {
                            date = calTmp.getTime();
                            dateList.add(date);
                        }
                    }
                }
                break;
            case EACH_N_NATURE_YEAR:
            case EACH_N_OPERATION_YEAR:
                calendar.setTime(dateWrapper.getCycleEndDate());//周期定义的结束时间
                // For yearly cycles the window runs from January 1 of the following year to
                // cycleEndDate plus one year.
                calendar.add(Calendar.YEAR, 1); //下年的时间（转换为结束区间）
                Date endDate2 = calendar.getTime();//下一年
                int dayOfYear = calendar.getActualMinimum(Calendar.DAY_OF_YEAR);//本年内第一天
                calendar.set(Calendar.DAY_OF_YEAR, dayOfYear);//获取年区间的起始时间
                nValue = Integer.parseInt(ruleValue);
                //返回N的所有满足的值
                if (isWorkDay) {
                    int i = 1;
                    int j = 0;
                    boolean isFirst = true;
                    while (i <= nValue) {
                        if (calendar.getTime().compareTo(endDate2) > 0)//超过结束日期，跳出循环
                        {
                            break;
                        }
                        //首次不能跨过，后续均需要跨过
                        if (isFirst) {
                            isFirst = false;
                        } else {
                            j = 1;
                        }
                        calendar.add(Calendar.DAY_OF_YEAR, j);
                        date = calendar.getTime();
                        if (!isHoliday(date, holidayList)) {
                            if (i == nValue) {
                                date = calendar.getTime();
                                dateList.add(date);
                                break;
                            }
                            i++;
                        }
                    }
                } else {
                    //自然日则直接加上指定的天数即可
                    if (!isWorkDay) {
                        calendar.add(Calendar.DAY_OF_YEAR, nValue - 1);
                        if (calendar.getTime().compareTo(endDate2) <= 0) {
                            date = calendar.getTime();
                            dateList.add(date);
                        }
                    }
                }
                break;
            case SPEC_MONTH:
                //特定月份：如3月、6月 的第X各工作日
                calendar.setTime(dateWrapper.getCycleStartDate());//周期定义的开始时间
                dayOfMonth = calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                nValue = Integer.parseInt(ruleValue);
                date = calendar.getTime();
                //返回N的所有满足的值
                if (isWorkDay) {
                    int i = 1;
                    int j = 0;
                    boolean isFirst = true;
                    while (i <= nValue) {
                        if (calendar.getTime().compareTo(dateWrapper.getCycleEndDate()) > 0)//超过结束日期，跳出循环
                        {
                            break;
                        }
                        //首次不能跨过，后续均需要跨过
                        if (isFirst) {
                            isFirst = false;
                        } else {
                            j = 1;
                        }
                        calendar.add(Calendar.DATE, j);
                        date = calendar.getTime();
                        if (!isHoliday(date, holidayList)) {
                            if (i == nValue) {
                                date = calendar.getTime();
                                dateList.add(date);
                                break;
                            }
                            i++;
                        }
                    }
                } else {
                    //自然日则直接加上指定的天数即可
                    if (!isWorkDay) {
                        calendar.add(Calendar.DATE, nValue - 1);
                        if (calendar.getTime().compareTo(dateWrapper.getCycleEndDate()) <= 0) {
                            date = calendar.getTime();
                            dateList.add(date);
                        }
                    }
                }
                break;
            case EACH_QUARTER:
                // EACH_QUARTER counts from the first day of cycleEndDate's month up to
                // cycleEndDate itself.
                calendar.setTime(dateWrapper.getCycleEndDate());//周期定义的结束时间
                Date endDate3 = calendar.getTime();
                dayOfMonth = calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                nValue = Integer.parseInt(ruleValue);
                date = calendar.getTime();
                //返回N的所有满足的值
                if (isWorkDay) {
                    int i = 1;
                    int j = 0;
                    boolean isFirst = true;
                    while (i <= nValue) {
                        if (calendar.getTime().compareTo(endDate3) > 0)//超过结束日期，跳出循环
                        {
                            break;
                        }
                        //首次不能跨过，后续均需要跨过
                        if (isFirst) {
                            isFirst = false;
                        } else {
                            j = 1;
                        }
                        calendar.add(Calendar.DATE, j);
                        date = calendar.getTime();
                        if (!isHoliday(date, holidayList)) {
                            if (i == nValue) {
                                date = calendar.getTime();
                                dateList.add(date);
                                break;
                            }
                            i++;
                        }
                    }
                } else {
                    //自然日则直接加上指定的天数即可
                    if (!isWorkDay) {
                        calendar.add(Calendar.DATE, nValue - 1);
                        if (calendar.getTime().compareTo(endDate3) <= 0) {
                            date = calendar.getTime();
                            dateList.add(date);
                        }
                    }
                }
                break;
            default:
                break;
        }
        return dateList;
    }

    /**
     * 获取每个周期的前N个工作日/自然日
     * 即以每个周期的开始日期顺推，直到取满N个合法的日期
     *
     * @param dateWrapper
     * @param ruleValue
     * @param holidayList
     * @return
     */
    private static List<Date> getBeforeNDays(DateWrapper dateWrapper, String ruleValue, List<Date> holidayList) {
        List<Date> dateList = new ArrayList<Date>();
        boolean isWorkDay = dateWrapper.getDateType() == DateTypeConstant.WORK_DAY;
        Date baseDate = dateWrapper.getCycleStartDate();
        CycleFreqConstant cycleFreq = dateWrapper.getCycleFreqType();
        Calendar calendar = Calendar.getInstance();
        // Each frequency below builds the same window as getTheNDays but keeps every valid day up
        // to N, in ascending order.
        calendar.setTime(baseDate);

        switch (cycleFreq) {
            case EACH_N_DAY:
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTime(dateWrapper.getCycleEndDate());//周期定义的结束时间：用于判定是否到了最大日期了
                startCalendar.add(Calendar.DAY_OF_YEAR, dateWrapper.getFreqValue());//截取时间
                Date endDate = startCalendar.getTime();
                startCalendar.setTime(dateWrapper.getCycleEndDate());
                startCalendar.add(Calendar.DAY_OF_YEAR, 1); //从结束日期的下一天开始
                // The loop below uses the day-window calendar; it starts the day after
                // cycleEndDate. Example: end Jan 10, freqValue 7, N=3, natural days gives Jan 11,
                // Jan 12, Jan 13.
                calendar = startCalendar;
                int count = Integer.parseInt(ruleValue);
                while (dateList.size() < count) {
                    if (calendar.getTime().compareTo(endDate) > 0)//超过结束日期，跳出循环
                    {
                        break;
                    }
                    Date date = calendar.getTime();
                    if (isWorkDay && (!isHoliday(date, holidayList))) {
                        dateList.add(date);
                    } else if (!isWorkDay) {
                        dateList.add(date);
                    }
                    calendar.add(Calendar.DATE, 1);
                }
                if (dateList.isEmpty()) {
                    return dateList;
                }
                break;
            case EACH_N_WEEK:
                calendar.setTime(dateWrapper.getCycleEndDate());//周期定义的结束时间：用于判定是否到了最大日期了
                // The window is the Sunday of the week after cycleEndDate through cycleEndDate
                // plus seven days, inclusive.
                calendar.add(Calendar.WEEK_OF_MONTH, 1); //推后一周（能超过该日期就是跨周期了）
                Date endDate1 = calendar.getTime(); //结束区间
                int nValue = Integer.parseInt(ruleValue);
                calendar.set(Calendar.DAY_OF_WEEK, 1);//获取周区间的起始时间
                while (dateList.size() < nValue) {
                    if (calendar.getTime().compareTo(endDate1) > 0)//超过结束日期，跳出循环
                    {
                        break;
                    }
                    Date date = calendar.getTime();
                    if (isWorkDay && (!isHoliday(date, holidayList))) {
                        dateList.add(date);
                    } else if (!isWorkDay) {
                        dateList.add(date);
                    }
                    calendar.add(Calendar.DAY_OF_WEEK, 1);
                }
                break;
            case EACH_N_MONTH:
            case ODD_MONTH:
            case EVEN_MONTH:
                calendar.setTime(dateWrapper.getCycleEndDate());//周期定义的结束时间
                // The window is the first of the next month through the same day of that month as
                // cycleEndDate.
                calendar.add(Calendar.MONTH, 1); //下月的时间（作为end区间）
                Date endDate2 = calendar.getTime();
                int dayOfMonth = calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                nValue = Integer.parseInt(ruleValue);
                while (dateList.size() < nValue) {
                    if (calendar.getTime().compareTo(endDate2) > 0)//超过结束日期，跳出循环
                    {
                        break;
                    }
                    Date date = calendar.getTime();
                    if (isWorkDay && (!isHoliday(date, holidayList))) {
                        dateList.add(date);
                    } else if (!isWorkDay) {
                        dateList.add(date);
                    }
                    calendar.add(Calendar.DATE, 1);
                }
                break;
            case EACH_N_NATURE_YEAR:
            case EACH_N_OPERATION_YEAR:
                calendar.setTime(dateWrapper.getCycleEndDate());//周期定义的结束时间
                calendar.add(Calendar.YEAR, 1); //下年的时间（转换为结束区间）
                Date endDate3 = calendar.getTime();//下一年
                int dayOfYear = calendar.getActualMinimum(Calendar.DAY_OF_YEAR);//本年内第一天
                calendar.set(Calendar.DAY_OF_YEAR, dayOfYear);//获取年区间的起始时间
                nValue = Integer.parseInt(ruleValue);
                // size is refreshed after every add, so this loop ends exactly like the others
                // once N dates are held.
                int size = dateList.size();
                while (size < nValue) {
                    if (calendar.getTime().compareTo(endDate3) > 0)//超过结束日期，跳出循环
                    {
                        break;
                    }
                    Date date = calendar.getTime();
                    if (isWorkDay && (!isHoliday(date, holidayList))) {
                        dateList.add(date);
                    } else if (!isWorkDay) {
                        dateList.add(date);
                    }
                    size = dateList.size();
                    calendar.add(Calendar.DAY_OF_YEAR, 1);
                }
                break;
            case SPEC_MONTH:
                //特定月份：如3月、6月 的第X各工作日
                calendar.setTime(dateWrapper.getCycleStartDate());//周期定义的开始时间
                dayOfMonth = calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                nValue = Integer.parseInt(ruleValue);
                while (dateList.size() < nValue) {
                    if (calendar.getTime().compareTo(dateWrapper.getCycleEndDate()) > 0)//超过结束日期，跳出循环
                    {
                        break;
                    }
                    Date date = calendar.getTime();
                    if (isWorkDay && (!isHoliday(date, holidayList))) {
                        dateList.add(date);
                    } else if (!isWorkDay) {
                        dateList.add(date);
                    }
                    calendar.add(Calendar.DATE, 1);
                }
                break;
            case EACH_QUARTER:
                // EACH_QUARTER takes the days from the first of cycleEndDate's month up to
                // cycleEndDate.
                calendar.setTime(dateWrapper.getCycleEndDate());//周期定义的结束时间
                dayOfMonth = calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                nValue = Integer.parseInt(ruleValue);
                while (dateList.size() < nValue) {
                    if (calendar.getTime().compareTo(dateWrapper.getCycleEndDate()) > 0)//超过结束日期，跳出循环
                    {
                        break;
                    }
                    Date date = calendar.getTime();
                    if (isWorkDay && (!isHoliday(date, holidayList))) {
                        dateList.add(date);
                    } else if (!isWorkDay) {
                        dateList.add(date);
                    }
                    calendar.add(Calendar.DATE, 1);
                }
                break;
            default:
                break;
        }
        return dateList;
    }

    /**
     * 获取每个周期的后N个工作日/自然日
     * 即从周期的结束日期逆推，直到取满N个合法的日期
     *
     * @param dateWrapper  :对应的周期定义
     * @param ruleValue    ：规则描述信息
     * @param holidayList  :对应的节假日
     * @return
     */
    private static List<Date> getAfterNDays(DateWrapper dateWrapper, String ruleValue, List<Date> holidayList) {
        List<Date> dateList = new ArrayList<Date>();
        boolean isWorkDay = dateWrapper.getDateType() == DateTypeConstant.WORK_DAY;
        Date baseDate = dateWrapper.getCycleEndDate();
        CycleFreqConstant cycleFreq = dateWrapper.getCycleFreqType();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(baseDate);
        // N is parsed once here, so an invalid ruleValue throws before the switch is entered.
        int nValue = Integer.parseInt(ruleValue); //截取的个数
        switch (cycleFreq) {
            case EACH_N_DAY:
                // For day cycles the walk runs from cycleEndDate plus freqValue days back to the
                // day after cycleEndDate. Example: end Jan 10, freqValue 7, N=2 gives Jan 17 and
                // Jan 16.
                calendar.add(Calendar.DAY_OF_YEAR, dateWrapper.getFreqValue());
                Calendar startCal = Calendar.getInstance();
                startCal.setTime(baseDate);
                startCal.add(Calendar.DAY_OF_YEAR, 1);
                int count = Integer.parseInt(ruleValue);
                while (dateList.size() < count) {
                    if (calendar.getTime().compareTo(startCal.getTime()) < 0)//早于起始日期，跳出循环
                    {
                        break;
                    }
                    Date date = calendar.getTime();
                    if (isWorkDay && (!isHoliday(date, holidayList))) {
                        dateList.add(date);
                    } else if (!isWorkDay) {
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
                // The walk starts seven days after cycleEndDate and runs back to the Sunday of
                // that week. Example: end Wed 2024-01-10 runs from Jan 17 back to Jan 14 with a
                // Sunday-first locale.
                calendar.add(Calendar.WEEK_OF_MONTH, 1);
                startCal = Calendar.getInstance();
                startCal.setTime(calendar.getTime());
                startCal.set(Calendar.DAY_OF_WEEK, 1);
                Date startDate = startCal.getTime();
                while (dateList.size() < nValue) {
                    if (calendar.getTime().compareTo(startDate) < 0)//早于起始日期，跳出循环
                    {
                        break;
                    }
                    Date date = calendar.getTime();
                    if (isWorkDay && (!isHoliday(date, holidayList))) {
                        dateList.add(date);//降序（从后到前的顺序，可按照日期循序显示）
                    } else if (!isWorkDay) {
                        dateList.add(date);
                    }
                    calendar.add(Calendar.DAY_OF_WEEK, -1);
                }
                break;
            case EACH_N_MONTH:
                // The walk covers the whole following month, from its last day back to its first.
                // Example: end 2024-01-20 gives Feb 29, Feb 28 and so on.
                calendar.add(Calendar.MONTH, 1);//下月的最后一天时间：用于判定是否到了最大日期了
                int dayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                int firstDayOfMonth = calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                startCal = Calendar.getInstance();
                startCal.setTime(calendar.getTime());
                startCal.set(Calendar.DAY_OF_MONTH, firstDayOfMonth);//获取月区间的起始时间
                nValue = Integer.parseInt(ruleValue);
                int size = dateList.size();
                while (size < nValue) {
                    if (calendar.getTime().compareTo(startCal.getTime()) < 0)//早于起始日期，跳出循环
                    {
                        break;
                    }
                    Date date = calendar.getTime();
                    if (isWorkDay && (!isHoliday(date, holidayList))) {
                        dateList.add(date);
                    } else if (!isWorkDay) {
                        dateList.add(date);
                    }
                    size = dateList.size();
                    calendar.add(Calendar.DATE, -1);
                }
                break;
            case EACH_N_NATURE_YEAR:
            case EACH_N_OPERATION_YEAR:
                // The walk covers the whole following year, from December 31 back to January 1.
                // Example: end 2023-06-30 starts at 2024-12-31.
                calendar.add(Calendar.YEAR, 1);//下年的最后一天时间：用于判定是否到了最大日期了
                int dayOfYear = calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
                calendar.set(Calendar.DAY_OF_YEAR, dayOfYear);
                int firstDayOfYear = calendar.getActualMinimum(Calendar.DAY_OF_YEAR);
                startCal = Calendar.getInstance();
                startCal.setTime(calendar.getTime());
                startCal.set(Calendar.DAY_OF_YEAR, firstDayOfYear);//获取年区间的起始时间
                nValue = Integer.parseInt(ruleValue);
                size = dateList.size();
                while (size < nValue) {
                    if (calendar.getTime().compareTo(startCal.getTime()) < 0)//早于起始日期，跳出循环
                    {
                        break;
                    }
                    Date date = calendar.getTime();
                    if (isWorkDay && (!isHoliday(date, holidayList))) {
                        dateList.add(date);
                    } else if (!isWorkDay) {
                        dateList.add(date);
                    }
                    size = dateList.size();

                    calendar.add(Calendar.DAY_OF_YEAR, -1);
                }
                break;
            case SPEC_MONTH:
            case EACH_QUARTER:
            case ODD_MONTH:
            case EVEN_MONTH:
                // These frequencies walk the current cycle, from the last day of cycleEndDate's
                // month, which can lie after cycleEndDate, back to cycleStartDate.
                dayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                nValue = Integer.parseInt(ruleValue);
                size = dateList.size();
                while (size < nValue) {
                    if (calendar.getTime().compareTo(dateWrapper.getCycleStartDate()) < 0)//早于起始日期，跳出循环
                    {
                        break;
                    }
                    Date date = calendar.getTime();
                    if (isWorkDay && (!isHoliday(date, holidayList))) {
                        dateList.add(date);
                    } else if (!isWorkDay) {
                        dateList.add(date);
                    }
                    size = dateList.size();
                    calendar.add(Calendar.DATE, -1);
                }
                break;
            default:
                break;
        }
        return dateList;
    }


    //后N个工作日/自然日中逆推得到的最后一个日期
    private static List<Date> getTheAfterNDays(DateWrapper dateWrapper, String ruleValue, List<Date> holidayList) {
        List<Date> dateList = new ArrayList<Date>();
        boolean isWorkDay = dateWrapper.getDateType() == DateTypeConstant.WORK_DAY;
        Date baseDate = dateWrapper.getCycleEndDate();
        CycleFreqConstant cycleFreq = dateWrapper.getCycleFreqType();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(baseDate);
        int nValue = Integer.parseInt(ruleValue); //截取的个数
        switch (cycleFreq) {
            case EACH_N_DAY:
                // Same window as getAfterNDays for day cycles; the last date collected is the
                // earliest. Example: end Jan 10, freqValue 7, N=3, natural days keeps Jan 15.
                calendar.add(Calendar.DAY_OF_YEAR, dateWrapper.getFreqValue());
                Calendar startCal = Calendar.getInstance();
                startCal.setTime(baseDate);
                startCal.add(Calendar.DAY_OF_YEAR, 1);
                int count = Integer.parseInt(ruleValue);
                while (dateList.size() < count) {
                    if (calendar.getTime().compareTo(startCal.getTime()) < 0)//早于起始日期，跳出循环
                    {
                        break;
                    }
                    Date date = calendar.getTime();
                    if (isWorkDay && (!isHoliday(date, holidayList))) {
                        dateList.add(date);
                    } else if (!isWorkDay) {
                        dateList.add(date);
                    }
                    calendar.add(Calendar.DAY_OF_YEAR, -1);
                }
                // dateTmp is declared in this first case but, sharing the switch's scope, is
                // reused by the later cases to hold the kept date.
                Date dateTmp = null;
                if (dateList.size() > 0) {
                    dateTmp = dateList.get(dateList.size() - 1);
                    dateList.clear();
                    dateList.add(dateTmp);
                }
                break;
            case EACH_N_WEEK:
                // Same week window as getAfterNDays: seven days after cycleEndDate back to that
                // week's Sunday.
                calendar.setTime(dateWrapper.getCycleEndDate());
                calendar.add(Calendar.WEEK_OF_MONTH, 1);
                startCal = Calendar.getInstance();
                startCal.setTime(calendar.getTime());
                startCal.set(Calendar.DAY_OF_WEEK, 1);
                Date startDate = startCal.getTime();
                while (dateList.size() < nValue) {
                    if (calendar.getTime().compareTo(startDate) < 0)//早于起始日期，跳出循环
                    {
                        break;
                    }
                    Date date = calendar.getTime();
                    if (isWorkDay && (!isHoliday(date, holidayList))) {
                        dateList.add(date);//降序（从后到前的顺序，可按照日期循序显示）
                    } else if (!isWorkDay) {
                        dateList.add(date);
                    }
                    calendar.add(Calendar.DAY_OF_WEEK, -1);
                }
                //取带日期的最后一个,以下每个for处理方式一样
                if (dateList.size() > 0) {
                    dateTmp = dateList.get(dateList.size() - 1);
                    dateList.clear();
                    dateList.add(dateTmp);
                }
                break;
            case EACH_N_MONTH:
                // The whole following month is walked backwards and its earliest collected day
                // kept.
                calendar.add(Calendar.MONTH, 1);//下月的最后一天时间：用于判定是否到了最大日期了
                int dayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                int firstDayOfMonth = calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                startCal = Calendar.getInstance();
                startCal.setTime(calendar.getTime());
                startCal.set(Calendar.DAY_OF_MONTH, firstDayOfMonth);//获取月区间的起始时间
                nValue = Integer.parseInt(ruleValue);
                int size = dateList.size();
                while (size < nValue) {
                    if (calendar.getTime().compareTo(startCal.getTime()) < 0)//早于起始日期，跳出循环
                    {
                        break;
                    }
                    Date date = calendar.getTime();
                    if (isWorkDay && (!isHoliday(date, holidayList))) {
                        dateList.add(date);
                    } else if (!isWorkDay) {
                        dateList.add(date);
                    }
                    size = dateList.size();
                    calendar.add(Calendar.DATE, -1);
                }
                if (dateList.size() > 0) {
                    dateTmp = dateList.get(dateList.size() - 1);
                    dateList.clear();
                    dateList.add(dateTmp);
                }
                break;
            case EACH_N_NATURE_YEAR:
            case EACH_N_OPERATION_YEAR:
                // The whole following year is walked backwards and its earliest collected day
                // kept.
                calendar.add(Calendar.YEAR, 1);//下年的最后一天时间：用于判定是否到了最大日期了
                int dayOfYear = calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
                calendar.set(Calendar.DAY_OF_YEAR, dayOfYear);
                int firstDayOfYear = calendar.getActualMinimum(Calendar.DAY_OF_YEAR);
                startCal = Calendar.getInstance();
                startCal.setTime(calendar.getTime());
                startCal.set(Calendar.DAY_OF_YEAR, firstDayOfYear);//获取年区间的起始时间
                nValue = Integer.parseInt(ruleValue);
                size = dateList.size();
                while (size < nValue) {
                    if (calendar.getTime().compareTo(startCal.getTime()) < 0)//早于起始日期，跳出循环
                    {
                        break;
                    }
                    Date date = calendar.getTime();
                    if (isWorkDay && (!isHoliday(date, holidayList))) {
                        dateList.add(date);
                    } else if (!isWorkDay) {
                        dateList.add(date);
                    }
                    size = dateList.size();

                    calendar.add(Calendar.DAY_OF_YEAR, -1);
                }
                if (dateList.size() > 0) {
                    dateTmp = dateList.get(dateList.size() - 1);
                    dateList.clear();
                    dateList.add(dateTmp);
                }
                break;
            case SPEC_MONTH:
            case EACH_QUARTER:
            case ODD_MONTH:
            case EVEN_MONTH:
                // The current cycle is walked back from the last day of cycleEndDate's month to
                // cycleStartDate, keeping the earliest collected day.
                dayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                nValue = Integer.parseInt(ruleValue);
                size = dateList.size();
                while (size < nValue) {
                    if (calendar.getTime().compareTo(dateWrapper.getCycleStartDate()) < 0)//早于起始日期，跳出循环
                    {
                        break;
                    }
                    Date date = calendar.getTime();
                    if (isWorkDay && (!isHoliday(date, holidayList))) {
                        dateList.add(date);
                    } else if (!isWorkDay) {
                        dateList.add(date);
                    }
                    size = dateList.size();
                    calendar.add(Calendar.DATE, -1);
                }
                if (dateList.size() > 0) {
                    dateTmp = dateList.get(dateList.size() - 1);
                    dateList.clear();
                    dateList.add(dateTmp);
                }
                break;
            default:
                break;
        }

        return dateList;
    }

    //特殊的处理由多个星期组合
    private static List<Date> getSpecWeekDayDateList(DateWrapper dateWrapper, String specDateList, List<Date> holidayList) {
        //获取每个星期值对应的日期
        Date endDate = dateWrapper.getCycleEndDate();
        List<Date> dateList = new ArrayList<>();
        // A blank weekday list gives an empty result before any date work.
        if (StringUtils.isBlank(specDateList)) return dateList;
        /** 0-7的星期转化为0-6 的星期。（0和7都代表周日） */
        if (specDateList.contains("7")) {
            // Matching below uses String.contains on a single digit, so separators do not matter
            // and a 7 must become 0 to match Sunday. Any string containing a digit matches that
            // weekday, so "10" selects both Monday and Sunday.
            specDateList = specDateList.replace("7", "0");
        }
        boolean isWorkDay = dateWrapper.getDateType() == DateTypeConstant.WORK_DAY;
        Date baseDate = dateWrapper.getCycleStartDate();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(baseDate);
        // The scan starts on the Sunday of the cycle start's week, where the locale's first day of
        // week decides which week that is.
        calendar.set(Calendar.DAY_OF_WEEK, 1);//从周日开始获取
        Date date;
        int weekDay;
        if (isWorkDay) {
            date = calendar.getTime();
            while (date.getTime() <= endDate.getTime()) {
                // Calendar numbers Sunday as 1, so subtracting one gives 0 for Sunday through 6
                // for Saturday, the codes used in the rule value.
                weekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                if (!isHoliday(date, holidayList) && specDateList.contains(weekDay + "")) {
                    dateList.add(date);
                }
                // The scan stops after Saturday or once past endDate, so at most seven days are
                // examined. Example: start Sun 2024-01-07, end Jan 31, "1|3" gives Mon Jan 8 and
                // Wed Jan 10.
                if (date.getTime() > endDate.getTime() || weekDay == 6) break;
                calendar.add(Calendar.DATE, 1);
                date = calendar.getTime();
            }
        } else {
            date = calendar.getTime();
            while (date.getTime() <= endDate.getTime()) {
                weekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                // Natural-day mode keeps every matching weekday, holidays included, under the same
                // one-week stop rule.
                if (specDateList.contains(weekDay + "")) {
                    dateList.add(date);
                }
                //跳出循环
                if (date.getTime() > endDate.getTime() || weekDay == 6) break;
                calendar.add(Calendar.DATE, 1);
                date = calendar.getTime();
            }
        }
        return dateList;
    }

    /**
     * 判定是否为节假日
     *
     * @param date
     * @param holidayList
     * @return
     */
    private static boolean isHoliday(Date date, List<Date> holidayList) {
        // Two days match when year, month and day of month agree in the default time zone, so the
        // time of day is ignored. Each call scans the whole list linearly; a null list throws
        // NullPointerException in the for-each, and an empty list makes every day a work day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Calendar holidayCalendar = Calendar.getInstance();
        boolean isHoliday = false;
        for (Date holiday : holidayList) {
            holidayCalendar.setTime(holiday);
            if (holidayCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                    && holidayCalendar.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
                    && holidayCalendar.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)) {
                isHoliday = true;
                break;
            }
        }
        return isHoliday;
    }

    /**
     * 周期定义的规则类型
     */
    public static enum CycleRuleConstant {
        /**
         * Each constant carries the rule code that callers pass as ruleType;
         * getSpecDateOnCurrentDate and the oper-month and oper-year methods look it up by that
         * code.
         */
        BEFORE_N("b_N"),
        THE_N("t_N"),
        AFTER_N("a_N"),
        THE_AFTER_N("the_a_N"),
        SPEC_DATE("spec_Date"),
        SPEC_DATES("spec_Dates"),
        SPEC_WEEKDAY("spec_WeekDay"),
        SUCCESSION_DAYS("succession_Days"),
        THE_RECIPROCAL_N("the_Reciprocal_N"),
        RECIPROCAL_N("reciprocal_N");
        private String value;

        public String getValue() {
            return value;
        }

        CycleRuleConstant(String value) {
            this.value = value;
        }

        /**
         * Linear, case-insensitive lookup by code. equalsIgnoreCase returns false for null, so
         * both a null and an unknown code yield null rather than an exception.
         */
        public static CycleRuleConstant getInstanceByValue(String cycleRuleName) {
            for (CycleRuleConstant obj : values()) {
                if (obj.getValue().equalsIgnoreCase(cycleRuleName)) {
                    return obj;
                }
            }
            return null;
        }
    }

    /**
     * 日期类型
     */
    public static enum DateTypeConstant {
        /**
         * Only WORK_DAY is ever tested by the builders; any other value, or null, means every
         * calendar day counts.
         */
        WORK_DAY("work_Day"),
        NATURE_DAY("nature_Day");
        private String value;

        public String getValue() {
            return value;
        }

        DateTypeConstant(String value) {
            this.value = value;
        }

        /**
         * Same case-insensitive lookup as the rule constants, returning null when nothing matches.
         */
        public static DateTypeConstant getInstanceByValue(String dayType) {

            for (DateTypeConstant obj : values()) {
                if (obj.getValue().equalsIgnoreCase(dayType)) {
                    return obj;
                }
            }
            return null;
        }
    }

    /**
     * 周期时频的常量值
     */
    public static enum CycleFreqConstant {
        /**
         * Each constant carries a frequency code; the builders switch on the constant, and the
         * frequencies a builder does not list leave its result empty.
         */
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

        /**
         * Same case-insensitive lookup, returning null for a null or unknown code; a null
         * frequency in the wrapper makes the builders' switch throw.
         */
        public static CycleFreqConstant getInstanceByValue(String cycleFreq) {
            for (CycleFreqConstant obj : values()) {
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
     * 周期动态变化的实体类
     * 如当月的20个日期，下月就不是那20个日期了（都是相对的）
     */
    public static class DateWrapper {
        //周期开始时间
        Date cycleStartDate;
        //周期的结束时间
        Date cycleEndDate;
        //日期类型
        DateTypeConstant dateType;
        //规定时频类型
        CycleFreqConstant cycleFreqType;
        //时频的值
        int freqValue;

        /**
         * freqValue is read only by the EACH_N_DAY branches of getTheNDays, getBeforeNDays,
         * getAfterNDays and getTheAfterNDays, as the length in days of the window after
         * cycleEndDate.
         */
        public int getFreqValue() {
            return freqValue;
        }

        public void setFreqValue(int freqValue) {
            this.freqValue = freqValue;
        }

        /**
         * cycleStartDate is the lower bound for the backward walks, and the week, month or year it
         * falls in is the period start for the forward ones.
         */
        public Date getCycleStartDate() {
            return cycleStartDate;
        }

        /**
         * Besides callers, the reciprocal builders call this for SPEC_MONTH and EACH_QUARTER to
         * move the start back one month, so the stored value can differ from what was first set.
         */
        public void setCycleStartDate(Date startDate) {
            this.cycleStartDate = startDate;
        }

        /**
         * cycleEndDate is the anchor of almost every calculation; its time of day is carried into
         * the dates returned.
         */
        public Date getCycleEndDate() {
            return cycleEndDate;
        }

        public void setCycleEndDate(Date cycleEndDate) {
            this.cycleEndDate = cycleEndDate;
        }

        /**
         * The builders compare this against WORK_DAY by identity; any other value or null switches
         * holiday skipping off.
         */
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

    public static void main(String[] args) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Adding one WEEK_OF_MONTH moves the date forward seven days, the same step the weekly
        // builders use to reach the following week; the result is not used afterwards.
        calendar.add(Calendar.WEEK_OF_MONTH, 1);

    }

}

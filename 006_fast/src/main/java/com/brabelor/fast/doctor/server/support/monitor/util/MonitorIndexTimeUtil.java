/*
 * Splits a time range into the starting points of the days or hours it covers. splitTime picks one
 * granularity from the span length, sets exactly one of the three flags on a TimeSplitResult, then
 * steps from begin toward end filling only the matching list, so callers check the flag before
 * reading a list.
 */
package com.brabelor.fast.doctor.server.support.monitor.util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MonitorIndexTimeUtil {

    private MonitorIndexTimeUtil() {

    }

    private static final long dayMs = 1000L * 60 * 60 * 24;
    private static final long hourMs = 1000L * 60 * 60;

    /**
     * Output holder; only splitTime writes its flags and lists, and the getters hand back the live
     * lists.
     */
    public static class TimeSplitResult {
        //以下3个类似于select变量
        boolean groupByDay;
        boolean groupByHour;
        boolean noGroup;

        List<Date> days = new ArrayList<>();
        private List<Date> hours = new ArrayList<>();

        public boolean isGroupByDay() {
            return groupByDay;
        }

        public boolean isGroupByHour() {
            return groupByHour;
        }

        public boolean isNoGroup() {
            return noGroup;
        }

        public List<Date> getDays() {
            return days;
        }

        public List<Date> getHours() {
            return hours;
        }
    }

    /**
     * 将给定时间按天或小时分组的结果返回
     * 如果给出的范围超过一天，则按天返回给出的范围的起始
     * 如果给出的范围超过一小时，且不超过一天，则按小时返回给出的范围的起始
     * 如果不足一小时，则不分组
     */
    public static TimeSplitResult splitTime(Date begin, Date end) {
        if (begin == null || end == null) {
            throw new IllegalArgumentException("TimeSplitResult--->开始时间或结束时间都不能为null!!!");
        }
        TimeSplitResult result = new TimeSplitResult();

        // Zero or negative when end is not after begin, which falls to noGroup and leaves both
        // lists empty. Both limits are strict, so a span of exactly 24 hours groups by hour.
        long timeSub = end.getTime() - begin.getTime();
        if (timeSub > dayMs) {
            result.groupByDay = true;
        } else {
            if (timeSub > hourMs) {
                result.groupByHour = true;
            } else {
                result.noGroup = true;
            }
        }

        // begin is rebound to new Date objects, so the caller's Date is untouched; every Calendar
        // here uses the default time zone.
        while (begin.before(end)) {
            Calendar calendarTemp = Calendar.getInstance();
            calendarTemp.set(Calendar.HOUR_OF_DAY, 0);
            calendarTemp.set(Calendar.MINUTE, 0);
            calendarTemp.set(Calendar.SECOND, 0);
            calendarTemp.set(Calendar.MILLISECOND, 0);

            Calendar calendarBegin = Calendar.getInstance();
            calendarBegin.setTime(begin);
            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.setTime(end);

            if (result.groupByDay) {
                calendarTemp.set(Calendar.YEAR, calendarBegin.get(Calendar.YEAR));
                calendarTemp.set(Calendar.MONTH, calendarBegin.get(Calendar.MONTH));
                calendarTemp.set(Calendar.DAY_OF_YEAR, calendarBegin.get(Calendar.DAY_OF_YEAR));
                result.days.add(calendarTemp.getTime());

                // Example: 10:00 on day D to 08:00 on day D+2 adds midnight of D and D+1; begin
                // then reaches 10:00 on D+2, past end, so midnight of D+2 is added too. When begin
                // lands exactly on end, the end day is not added.
                calendarBegin.add(Calendar.DAY_OF_YEAR, 1);
                begin = calendarBegin.getTime();
                if(begin.after(end)){
                    calendarTemp.set(Calendar.YEAR, calendarEnd.get(Calendar.YEAR));
                    calendarTemp.set(Calendar.MONTH, calendarEnd.get(Calendar.MONTH));
                    calendarTemp.set(Calendar.DAY_OF_YEAR, calendarEnd.get(Calendar.DAY_OF_YEAR));
                    result.days.add(calendarTemp.getTime());

                }
            } else if (result.groupByHour) {
                // Truncated to the hour, with no extra end entry: 10:30 to 13:00 gives 10:00,
                // 11:00 and 12:00, since begin then reaches 13:30.
                calendarTemp.set(Calendar.YEAR, calendarBegin.get(Calendar.YEAR));
                calendarTemp.set(Calendar.MONTH, calendarBegin.get(Calendar.MONTH));
                calendarTemp.set(Calendar.DAY_OF_YEAR, calendarBegin.get(Calendar.DAY_OF_YEAR));
                calendarTemp.set(Calendar.HOUR_OF_DAY, calendarBegin.get(Calendar.HOUR_OF_DAY));
                result.hours.add(calendarTemp.getTime());
                calendarBegin.add(Calendar.HOUR_OF_DAY, 1);
               begin = calendarBegin.getTime();
            } else if (result.noGroup) {
                break;
            }
        }
        return result;
    }
}

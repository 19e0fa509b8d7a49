package com.brabelor.stubs.h2;

import java.sql.Date;
import java.time.DayOfWeek;
import java.time.LocalDate;

/**
 * Stand-in for the stored Oracle package PKG_FUN_GETDAY_HDAY (PL/SQL, not in this repository), which
 * {@link OracleDictionary#install} registers in H2 as PKG_FUN_GETDAY_HDAY.GETDAY_HDAY. The holiday
 * calendars it reads in Oracle are tables of the product information, which this schema does not
 * hold: here every calendar's holidays are its Saturdays and Sundays, and the day type is not told apart.
 */
public final class HolidayPackage {

    private HolidayPackage() {
    }

    /** getDay_HDay(calendar code, date, offset, day type): the working day offset working days from date (offset 0: the date, or the next working day). */
    public static Date getDayHDay(String hdayCode, Date date, int offset, String hdayType) {
        if (date == null) {
            return null;
        }
        LocalDate day = date.toLocalDate();
        int step = offset < 0 ? -1 : 1;
        while (!isWorkDay(day)) {
            day = day.plusDays(step);
        }
        for (int left = Math.abs(offset); left > 0; ) {
            day = day.plusDays(step);
            if (isWorkDay(day)) {
                left--;
            }
        }
        return Date.valueOf(day);
    }

    private static boolean isWorkDay(LocalDate day) {
        return day.getDayOfWeek() != DayOfWeek.SATURDAY && day.getDayOfWeek() != DayOfWeek.SUNDAY;
    }
}

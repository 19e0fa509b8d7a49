package com.brabelor.stubs.holiday;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import com.brabelor.framework.api.commonInfo.service.IFastHolidayService;
import com.brabelor.stubs.h2.HolidayPackage;

/**
 * Stand-in for the holiday calendars of the product information (a product not in this repository), which the
 * platform reads through IFastHolidayService; the launcher registers it. As {@link HolidayPackage} (the stand-in of
 * the calendars' database package): every calendar's holidays are its Saturdays and Sundays, and no calendar has a
 * name of its own.
 */
public class WeekendHolidayService implements IFastHolidayService {

	/** The Saturdays and Sundays from last year to next year. */
	public List<Date> getHoidayByCode(String hdayCode) {
		List<Date> holidays = new ArrayList<Date>();
		LocalDate end = LocalDate.now().plusYears(2).withDayOfYear(1);
		for (LocalDate day = LocalDate.now().minusYears(1).withDayOfYear(1); day.isBefore(end); day = day.plusDays(1)) {
			if (day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY) {
				holidays.add(java.sql.Date.valueOf(day));
			}
		}
		return holidays;
	}

	public HashMap<String, String> getHdayMap() {
		return new HashMap<String, String>();
	}

	/** Working days ("W") through the calendars' package; other day types count natural days. */
	public String getDay(String date, String offset, String hdayCode, String dayType) {
		LocalDate day = LocalDate.parse(date.substring(0, 10));
		int days = Integer.parseInt(offset.trim());
		return "W".equalsIgnoreCase(dayType)
				? HolidayPackage.getDayHDay(hdayCode, java.sql.Date.valueOf(day), days, dayType).toString()
				: day.plusDays(days).toString();
	}

	public Date getWorkDay(Date date, int offset) {
		return getWorkDay(date, null, offset);
	}

	public Date getWorkDay(Date date, String hdayCode, int offset) {
		return HolidayPackage.getDayHDay(hdayCode, new java.sql.Date(date.getTime()), offset, null);
	}
}

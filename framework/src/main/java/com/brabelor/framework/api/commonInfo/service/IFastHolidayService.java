package com.brabelor.framework.api.commonInfo.service;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/** The holiday calendars: their holidays and working-day arithmetic. */
public interface IFastHolidayService {

	/** The holidays of the calendar of that code. */
	List<Date> getHoidayByCode(String hdayCode);

	/** Calendar code to name. */
	HashMap<String, String> getHdayMap();

	/**
	 * The date (yyyy-MM-dd) that lies offset days from date in the calendar, counted as the day type
	 * says ("W" working days).
	 */
	String getDay(String date, String offset, String hdayCode, String dayType) throws com.brabelor.framework.api.exception.YssException;
}

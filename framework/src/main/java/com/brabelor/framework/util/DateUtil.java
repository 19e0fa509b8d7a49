package com.brabelor.framework.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Date formatting helpers. */
public class DateUtil {

	public static String dateToString(Date date, String format) {
		return date == null ? null : new SimpleDateFormat(format).format(date);
	}

	public static Date stringtoDate(String s, String format) {
		try {
			return s == null ? null : new SimpleDateFormat(format).parse(s);
		} catch (ParseException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	public static String getCurrDate(String format) {
		return getNow(format);
	}

	public static String getNow(String format) {
		return dateToString(new Date(), format);
	}

	public static String getNow() {
		return getNow("yyyy-MM-dd HH:mm:ss");
	}

	/** The date that many days after (before, when negative) the given one. */
	public static Date nextDay(Date date, int days) {
		java.util.Calendar calendar = java.util.Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(java.util.Calendar.DAY_OF_MONTH, days);
		return calendar.getTime();
	}

	/** Now, as "yyyy-MM-dd HH:mm:ss". */
	public static String getCurrent() {
		return getNow();
	}

	/** Today, as "yyyy-MM-dd". */
	public static String currDay() {
		return getNow("yyyy-MM-dd");
	}

	/** Now, as "yyyy-MM-dd HH:mm:ss". */
	public static String today() {
		return getNow();
	}

	/** Whole calendar days from start to end (negative when end is earlier). */
	public static long dayDiff(Date start, Date end) {
		return java.time.temporal.ChronoUnit.DAYS.between(new java.sql.Date(start.getTime()).toLocalDate(),
				new java.sql.Date(end.getTime()).toLocalDate());
	}

	/** A date given as yyyy-MM-dd (or yyyyMMdd) text; null for none. */
	public static Date toDate(String s) {
		if (s == null || s.trim().isEmpty()) {
			return null;
		}
		String d = s.trim();
		return d.length() >= 10 && d.charAt(4) == '-' ? stringtoDate(d.substring(0, 10), "yyyy-MM-dd") : stringtoDate(d.substring(0, 8), "yyyyMMdd");
	}
}

package com.brabelor.framework.api.util;

import java.util.Date;

/** General helpers. */
public final class YssFun {

	private YssFun() {
	}

	public static String formatDate(Date date, String format) {
		return DateUtil.dateToString(date, format);
	}

	public static String formatDate(Date date) {
		return formatDate(date, "yyyy-MM-dd");
	}

	/** A date given as yyyy-MM-dd (or yyyyMMdd) text. */
	public static Date parseDate(String s) {
		return toDate(s);
	}

	public static Date parseDate(String s, String format) {
		return DateUtil.stringtoDate(s, format);
	}

	/** The information of a successful operation of that code. */
	public static com.brabelor.framework.api.common.co.BEN_INFO getSysOperOkInfo(String code) {
		com.brabelor.framework.api.common.co.BEN_INFO info = new com.brabelor.framework.api.common.co.BEN_INFO(code);
		info.setOperRes("Success");
		return info;
	}

	/** The information of a failed operation of that code. */
	public static com.brabelor.framework.api.common.co.BEN_INFO getSysOperErrInfo(String code) {
		com.brabelor.framework.api.common.co.BEN_INFO info = new com.brabelor.framework.api.common.co.BEN_INFO(code);
		info.setOperRes(YssCons._faultMark);
		return info;
	}

	public static java.sql.Date toSqlDate(Date date) {
		return date == null ? null : new java.sql.Date(date.getTime());
	}

	/** The yyyy-MM-dd text as an SQL date; null for none; YssException where the text is no such date. */
	public static java.sql.Date toSqlDate(String date) throws com.brabelor.framework.api.exception.YssException {
		try {
			return date == null || date.trim().isEmpty() ? null : java.sql.Date.valueOf(date.trim().substring(0, 10));
		} catch (RuntimeException e) {
			throw new com.brabelor.framework.api.exception.YssException("日期格式错误: " + date, e);
		}
	}

	/** A date given as text (yyyy-MM-dd, or yyyyMMdd) as "yyyy-MM-dd". */
	public static String formatDate(String date) {
		return formatDate(toDate(date));
	}

	/** A date and time as "yyyy-MM-dd HH:mm:ss". */
	public static String formatDatetime(Date date) {
		return formatDate(date, "yyyy-MM-dd HH:mm:ss");
	}

	/** A date given as yyyy-MM-dd (or yyyyMMdd) text. */
	public static Date toDate(String date) {
		String d = date.trim();
		return d.length() >= 10 && d.charAt(4) == '-' ? parseDate(d.substring(0, 10), "yyyy-MM-dd") : parseDate(d.substring(0, 8), "yyyyMMdd");
	}

	/** A date given as text (yyyy-MM-dd, or yyyyMMdd) as "yyyy-MM-dd HH:mm:ss"; null for none. */
	public static String formatDatetime(String date) {
		return date == null || date.trim().isEmpty() ? null : formatDatetime(toDate(date));
	}

	/** The whole text (UTF-8) of a file, its path taken from the working folder. */
	public static String loadTxtFile(String path) throws java.io.IOException {
		return new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(path)), java.nio.charset.StandardCharsets.UTF_8);
	}

	/** The whole number a text holds (blanks trimmed). */
	public static int toInt(String s) {
		return Integer.parseInt(s.trim());
	}

	public static Date toDate(String date, String format) {
		return parseDate(date, format);
	}

	/** The date moved by amount units of the Calendar field. */
	public static Date addDate(Date date, int amount, int calendarField) {
		java.util.Calendar c = java.util.Calendar.getInstance();
		c.setTime(date);
		c.add(calendarField, amount);
		return c.getTime();
	}

	public static Date addDay(Date date, int days) {
		return addDate(date, days, java.util.Calendar.DATE);
	}

	public static Date addMonth(Date date, int months) {
		return addDate(date, months, java.util.Calendar.MONTH);
	}

	/** Whole days from begin to end (negative when end is earlier), by calendar date. */
	public static int dateDiff(Date begin, Date end) {
		return (int) java.time.temporal.ChronoUnit.DAYS.between(localDate(begin), localDate(end));
	}

	/** Whole minutes from begin to end, as text. */
	public static String dateMin(Date begin, Date end) {
		return String.valueOf((end.getTime() - begin.getTime()) / 60000L);
	}

	/** The first day of the month of the year. */
	public static Date yssGetMinDate(int year, int month) {
		return java.sql.Date.valueOf(java.time.LocalDate.of(year, month, 1));
	}

	/** The last day of the month of the year. */
	public static Date yssGetMaxDate(int year, int month) {
		java.time.LocalDate first = java.time.LocalDate.of(year, month, 1);
		return java.sql.Date.valueOf(first.withDayOfMonth(first.lengthOfMonth()));
	}

	public static int getYear(Date date) {
		return localDate(date).getYear();
	}

	public static Date getFirstDateOfMonth(Date date) {
		return toDate(localDate(date).withDayOfMonth(1));
	}

	public static Date getLastDateOfMonth(Date date) {
		java.time.LocalDate d = localDate(date);
		return toDate(d.withDayOfMonth(d.lengthOfMonth()));
	}

	/** The Monday of the date's week. */
	public static Date getFirstDateOfWeek(Date date) {
		return toDate(localDate(date).with(java.time.DayOfWeek.MONDAY));
	}

	/** The Sunday of the date's week. */
	public static Date getLastDateOfWeek(Date date) {
		return toDate(localDate(date).with(java.time.DayOfWeek.SUNDAY));
	}

	/** The first day of the date's quarter. */
	public static Date getCurrQuarterFirst(Date date) {
		java.time.LocalDate d = localDate(date);
		return toDate(d.withMonth((d.getMonthValue() - 1) / 3 * 3 + 1).withDayOfMonth(1));
	}

	private static java.time.LocalDate localDate(Date date) {
		return new java.sql.Date(date.getTime()).toLocalDate();
	}

	private static Date toDate(java.time.LocalDate d) {
		return new Date(java.sql.Date.valueOf(d).getTime());
	}
}

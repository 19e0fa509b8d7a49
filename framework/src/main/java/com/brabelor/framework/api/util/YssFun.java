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

	public static Date parseDate(String s, String format) {
		return DateUtil.stringtoDate(s, format);
	}

	public static java.sql.Date toSqlDate(Date date) {
		return date == null ? null : new java.sql.Date(date.getTime());
	}
}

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
}

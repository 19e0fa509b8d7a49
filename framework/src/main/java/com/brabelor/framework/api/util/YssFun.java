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

	/** The yyyy-MM-dd text as an SQL date; null for none. */
	public static java.sql.Date toSqlDate(String date) {
		return date == null || date.trim().isEmpty() ? null : java.sql.Date.valueOf(date.trim().substring(0, 10));
	}
}

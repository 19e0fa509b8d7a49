package com.brabelor.mvc.utils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Request parameters as the values of their fields. */
public class ParameterUtil {

	/** The text as a value of that type: text, whole and decimal numbers, booleans, dates (yyyy-MM-dd[ HH:mm:ss]) and enum constants. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static Object Convert(String value, Class<?> type) throws ParseException {
		if (value == null || type == String.class) {
			return value;
		}
		if (type == int.class || type == Integer.class) {
			return Integer.valueOf(value.trim());
		}
		if (type == long.class || type == Long.class) {
			return Long.valueOf(value.trim());
		}
		if (type == double.class || type == Double.class) {
			return Double.valueOf(value.trim());
		}
		if (type == boolean.class || type == Boolean.class) {
			return Boolean.valueOf(value.trim());
		}
		if (type == BigDecimal.class) {
			return new BigDecimal(value.trim());
		}
		if (Date.class.isAssignableFrom(type)) {
			return new SimpleDateFormat(value.trim().length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(value.trim());
		}
		if (type.isEnum()) {
			return Enum.valueOf((Class<Enum>) type, value.trim());
		}
		return value;
	}

	/** The simple class name of a list's element. */
	public static String getListObjClassShortName(Object element) {
		return element == null ? null : element.getClass().getSimpleName();
	}
}

package com.brabelor.framework.api.util;

import java.math.BigDecimal;

/** Type checks of the DAOs. */
public final class SysUtil {

	private SysUtil() {
	}

	/** Whether a property of that type is stored in a column: primitives and their wrappers, text, numbers, dates. */
	public static boolean isBaseType(Class<?> type) {
		return type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type) || type == Boolean.class
				|| type == Character.class || type == BigDecimal.class || java.util.Date.class.isAssignableFrom(type);
	}
}

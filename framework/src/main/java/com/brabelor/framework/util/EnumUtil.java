package com.brabelor.framework.util;

/** Enum look-ups. */
public final class EnumUtil {

	private EnumUtil() {
	}

	/** The constant whose text is the value (any case), else null. */
	@SuppressWarnings("rawtypes")
	public static Object getEnumByValue(Class<? extends Enum> type, String value) {
		for (Enum e : type.getEnumConstants()) {
			if (e.toString().equalsIgnoreCase(value)) {
				return e;
			}
		}
		return null;
	}
}

package com.brabelor.framework.util;

/** Type conversions. */
public final class ConvertTypeUtil {

	private ConvertTypeUtil() {
	}

	/** A comma-separated text as its trimmed items. */
	public static String[] toArray(String csv) {
		if (csv == null || csv.trim().isEmpty()) {
			return new String[0];
		}
		String[] items = csv.split(",");
		for (int i = 0; i < items.length; i++) {
			items[i] = items[i].trim();
		}
		return items;
	}
}

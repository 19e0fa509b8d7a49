package com.brabelor.framework.util;

/** Type conversions. */
public final class ConvertTypeUtil {

	private ConvertTypeUtil() {
	}

	/** The items joined with sep; an item that is a collection or an array counts as its elements. */
	public static String join(String sep, Object[] items) {
		StringBuilder sb = new StringBuilder();
		boolean first = true;
		for (Object item : items) {
			Object[] parts = item instanceof java.util.Collection ? ((java.util.Collection<?>) item).toArray()
					: item instanceof Object[] ? (Object[]) item : new Object[] { item };
			for (Object part : parts) {
				sb.append(first ? "" : sep).append(part);
				first = false;
			}
		}
		return sb.toString();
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

package com.brabelor.framework.api.util;

/** Byte helpers. */
public final class Util {

	private Util() {
	}

	/** A one-byte answer as a flag: true when the first byte is 1. */
	public static boolean byteArray2Boolean(byte[] bytes) {
		return bytes != null && bytes.length > 0 && bytes[0] == 1;
	}

	/** A byte count for people: "512B", "1.50KB", "2.00MB", "1.00GB". */
	public static String getPrintSize(long size) {
		if (size < 1024) {
			return size + "B";
		}
		String[] units = { "KB", "MB", "GB" };
		double value = size / 1024.0;
		int i = 0;
		while (value >= 1024 && i < units.length - 1) {
			value /= 1024;
			i++;
		}
		return String.format("%.2f%s", value, units[i]);
	}
}

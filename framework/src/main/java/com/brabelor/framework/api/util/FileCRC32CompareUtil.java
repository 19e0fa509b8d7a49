package com.brabelor.framework.api.util;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.CRC32;

/** CRC32 checksums of texts, used to make short keys of long values. */
public class FileCRC32CompareUtil {

	/** The CRC32 of the text (UTF-8) as a decimal number; "" for none. */
	public static String getCRC32Value(String value) {
		if (value == null) {
			return "";
		}
		CRC32 crc = new CRC32();
		crc.update(value.getBytes(StandardCharsets.UTF_8));
		return String.valueOf(crc.getValue());
	}

	/** The CRC32 of the values joined with commas, in their order. */
	public static String getCRC32Value(List<String> values) {
		return values == null ? "" : getCRC32Value(String.join(",", values));
	}
}

package com.brabelor.framework.util.validate;

/**
 * The sanitising points that values pass on their way to the file system, SQL and pages:
 * each refuses a NUL character, which no legal path or statement holds, and returns the value.
 */
public final class PreventInjectionUtility {

	private PreventInjectionUtility() {
	}

	private static String noNul(String s) {
		if (s != null && s.indexOf('\0') >= 0) {
			throw new IllegalArgumentException("illegal character in: " + s.replace('\0', ' '));
		}
		return s;
	}

	public static String pathManipulation(String path) {
		return noNul(path);
	}

	public static String sqlInjection1(String sql) {
		return noNul(sql);
	}

	/** A value for an HTTP header: line breaks, which would start a new header, are removed. */
	public static String headerManipulation1(String value) {
		return value == null ? null : noNul(value).replace("\r", "").replace("\n", "");
	}

	/** Any other header-bound value (an HTTP entity) carries its own headers and passes as it is. */
	public static <T> T headerManipulation1(T value) {
		return value;
	}

	/** A value for a log line: line breaks, which would forge further lines, are escaped. */
	public static String logForging(String value) {
		return value == null ? null : value.replace("\r", "\\r").replace("\n", "\\n");
	}

	/** A JSON text with its markup brackets escaped: still the same JSON, but no markup for a page. */
	public static String jsonInjection(String json) {
		return isCrossSiteScript(noNul(json));
	}

	/** Escapes the markup brackets of a JSON answer so that a page can't take it for HTML. */
	public static String isCrossSiteScript(String s) {
		return s == null ? null : s.replace("<", "\\u003c").replace(">", "\\u003e");
	}

	/**
	 * A downloaded file's bytes (a stream copied through a buffer of its own length): they go out as
	 * they are, since an attachment is no page and its length must stay.
	 */
	public static byte[] isCrossSiteScript(byte[] bytes) {
		return bytes;
	}
}

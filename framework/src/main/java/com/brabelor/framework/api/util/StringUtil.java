package com.brabelor.framework.api.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** String helpers used throughout the platform. */
public final class StringUtil {

	private StringUtil() {
	}

	public static boolean IsNullOrEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/** Blank-aware: true also for white space only. */
	public static boolean IsNullOrEmptyT(String s) {
		return s == null || s.trim().length() == 0;
	}

	public static boolean isNullOrEmpty(String s) {
		return IsNullOrEmpty(s);
	}

	public static void clearStringBuffer(StringBuffer buf) {
		if (buf != null) {
			buf.setLength(0);
		}
	}

	/** Removes the separator that ends the buffer, if it does. */
	public static StringBuffer delLastSplitMark(StringBuffer buf, String mark) {
		if (buf != null && mark != null && mark.length() > 0 && buf.toString().endsWith(mark)) {
			buf.setLength(buf.length() - mark.length());
		}
		return buf;
	}

	public static String delLastSplitMark(String s, String mark) {
		return s != null && mark != null && mark.length() > 0 && s.endsWith(mark) ? s.substring(0, s.length() - mark.length()) : s;
	}

	/** Splits on a literal separator (not a regular expression); empty input gives an empty list. */
	public static List<String> split(String s, String sep) {
		List<String> list = new ArrayList<String>();
		if (IsNullOrEmpty(s)) {
			return list;
		}
		int from = 0;
		int at;
		while ((at = s.indexOf(sep, from)) >= 0) {
			list.add(s.substring(from, at));
			from = at + sep.length();
		}
		list.add(s.substring(from));
		return list;
	}

	public static String join(Collection<?> items, String sep) {
		StringBuilder sb = new StringBuilder();
		boolean first = true;
		for (Object item : items) {
			if (!first) {
				sb.append(sep);
			}
			first = false;
			sb.append(item);
		}
		return sb.toString();
	}

	public static String join(String sep, Collection<?> items) {
		return join(items, sep);
	}

	public static String join(String[] items, String sep) {
		return join(java.util.Arrays.asList(items), sep);
	}

	public static boolean isInteger(String s) {
		return s != null && s.trim().matches("[-+]?\\d+");
	}

	/** Length in bytes as the database counts it: two for a character beyond ASCII. */
	public static int length(String s) {
		if (s == null) {
			return 0;
		}
		int len = 0;
		for (int i = 0; i < s.length(); i++) {
			len += s.charAt(i) > 0x7f ? 2 : 1;
		}
		return len;
	}

	/** Cuts by byte positions (as {@link #length(String)} counts), never splitting a character. */
	public static String substring(String s, int begin, int end) {
		if (s == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		int pos = 0;
		for (int i = 0; i < s.length(); i++) {
			int w = s.charAt(i) > 0x7f ? 2 : 1;
			if (pos >= begin && pos + w <= end) {
				sb.append(s.charAt(i));
			}
			pos += w;
		}
		return sb.toString();
	}

	/** Removes all white space. */
	public static String trimAll(String s) {
		return s == null ? null : s.replaceAll("\\s", "");
	}

	/** The wire format of the RPC servlets: the text's bytes (UTF-8) gzipped, then Base64. */
	public static String compress(String s) {
		try {
			return compress(s, "UTF-8");
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** As compress(String), the text's bytes in that charset (an unknown charset throws). */
	public static String compress(String s, String charset) throws java.io.IOException {
		if (s == null) {
			return null;
		}
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		java.util.zip.GZIPOutputStream gzip = new java.util.zip.GZIPOutputStream(out);
		gzip.write(s.getBytes(charset));
		gzip.close();
		return java.util.Base64.getEncoder().encodeToString(out.toByteArray());
	}

	/** The text of {@link #compress(String)}; a text that is not in that format comes back unchanged. */
	public static String uncompress(String s) {
		return uncompress(s, "UTF-8");
	}

	public static String uncompress(String s, String charset) {
		if (s == null || s.length() == 0) {
			return s;
		}
		try {
			java.util.zip.GZIPInputStream in = new java.util.zip.GZIPInputStream(
					new java.io.ByteArrayInputStream(java.util.Base64.getMimeDecoder().decode(s.trim())));
			java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) >= 0;) {
				out.write(buf, 0, n);
			}
			return new String(out.toByteArray(), charset);
		} catch (Exception e) {
			return s;
		}
	}

	public static boolean isLetter(char c) {
		return Character.isLetter(c);
	}
}

/*
 * Deletes script elements, script tags, "javascript:" and on…= handler openings from a text.
 */
package com.brabelor.framework.api.servlet.util;

import java.util.regex.Pattern;

/** Strips script markup (script elements, javascript: links, on* handlers) from a text. */
public final class XssUtil {

	private static final Pattern[] PATTERNS = {
			Pattern.compile("<script[^>]*>.*?</script>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL),
			Pattern.compile("</?script[^>]*>", Pattern.CASE_INSENSITIVE),
			Pattern.compile("javascript:", Pattern.CASE_INSENSITIVE),
			Pattern.compile("\\bon\\w+\\s*=", Pattern.CASE_INSENSITIVE) };

	private XssUtil() {
	}

	public static String filterInput(String value) {
		if (value == null) {
			return null;
		}
		String previous;
		// Passes repeat until one changes nothing, because a deletion can join pieces into a new
		// match: "javajavascript:script:" becomes "javascript:", which the next pass removes.
		do {
			previous = value;
			for (Pattern pattern : PATTERNS) {
				value = pattern.matcher(value).replaceAll("");
			}
		} while (!value.equals(previous));
		return value;
	}
}

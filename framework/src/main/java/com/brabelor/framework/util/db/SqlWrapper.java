package com.brabelor.framework.util.db;

import java.util.List;

/** Builds pieces of SQL text. */
public class SqlWrapper {

	/** The values joined with commas (an array condition's value list). */
	public static String sqlFields(List<String> values) {
		return String.join(",", values);
	}
}

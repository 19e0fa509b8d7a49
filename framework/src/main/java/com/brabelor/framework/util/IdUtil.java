package com.brabelor.framework.util;

import java.util.UUID;

/** Unique ids. */
public final class IdUtil {

	private IdUtil() {
	}

	/** A fresh unique id. */
	public static String nextId() {
		return uuid().replace("-", "");
	}

	public static String uuid() {
		return UUID.randomUUID().toString();
	}
}

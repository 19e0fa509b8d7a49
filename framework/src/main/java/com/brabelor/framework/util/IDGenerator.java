package com.brabelor.framework.util;

import java.util.UUID;

/** New unique ids (32 hex characters). */
public class IDGenerator {

	public static String generatorID() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}

/*
 * Drops the four hyphens from a random UUID's 36-character text.
 */
package com.brabelor.framework.util.random;

import java.util.UUID;

/** Random ids: 32 hexadecimal digits. */
public class UUIDGenerator {

	public String generatorId() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}

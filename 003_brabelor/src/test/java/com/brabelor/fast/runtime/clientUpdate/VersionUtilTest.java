/*
 * Pins the version rules. A version carries a prefix before an underscore, and its parts compare
 * as numbers. Comparison ignores the prefix, and computed results drop it. A version with no
 * underscore is rejected.
 */
package com.brabelor.fast.runtime.clientUpdate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.brabelor.fast.runtime.clientUpdate.util.VersionUtil;
import com.brabelor.framework.api.exception.YssRuntimeException;

/** The client-update versions ("big version") the update job computes. */
class VersionUtilTest {

	@Test
	void nextAndMaxVersion() {
		// The last part grows by one as a number, from 9 to 10, with no carry into 2.2.
		assertEquals("2.2.10", VersionUtil.increamentVersionByOne("YSS_2.2.9"));
		// Comparing as numbers picks 2.10.1; comparing as text would have picked 2.2.9.
		assertEquals("2.10.1", VersionUtil.findMaxVersion(new String[] { "YSS_2.2.9", "YSS_2.10.1", "YSS_2.2.10" }));
		assertThrows(YssRuntimeException.class, () -> VersionUtil.increamentVersionByOne("2.2.9"));
	}

	@Test
	void comparison() {
		assertTrue(VersionUtil.compareVersion("YSS_2.2.10", "YSS_2.2.9") > 0);
		// With equal leading parts, the version with fewer parts ranks lower, so 2.2 is below
		// 2.2.0.
		assertTrue(VersionUtil.compareVersion("YSS_2.2", "YSS_2.2.0") < 0);
		// Different prefixes with equal numbers compare as equal.
		assertEquals(0, VersionUtil.compareVersion("A_1.0", "B_1.0"));
		assertThrows(IllegalArgumentException.class, () -> VersionUtil.compareVersion("2.2.1", "YSS_2.2.0"));
		assertThrows(IllegalArgumentException.class, () -> VersionUtil.compareVersion("YSS_2.2.1", "2.2.0"));
	}
}

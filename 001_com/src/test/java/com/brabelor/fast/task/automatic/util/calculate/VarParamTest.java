/*
 * Checks that getNextDayList is empty when the task date, 2024-12-31, falls after every holiday
 * (12-28 and 12-29); the preemptive 10-second timeout turns an endless search into a failure.
 */
package com.brabelor.fast.task.automatic.util.calculate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** The holiday runs around a task date. */
class VarParamTest {

	@Test
	void aTaskDateAfterTheLastHolidayHasNoRunAfterIt() throws Exception {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		VarParam varParam = new VarParam();
		varParam.dDate = f.parse("2024-12-31");
		varParam.hDayList = Arrays.asList(f.parse("2024-12-28"), f.parse("2024-12-29"));
		assertEquals(0, assertTimeoutPreemptively(Duration.ofSeconds(10), () -> varParam.getNextDayList()).size());
	}
}

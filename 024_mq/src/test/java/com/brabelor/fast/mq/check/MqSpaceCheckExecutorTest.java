package com.brabelor.fast.mq.check;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;

import org.junit.jupiter.api.Test;

/** The timer of the disk-space check, which the manager bundle (025) starts and stops with itself. */
class MqSpaceCheckExecutorTest {

	@Test
	void theCheckStartsAgainAfterItWasShutDown() {
		MqSpaceCheckExecutor executor = MqSpaceCheckExecutor.getinstance();
		executor.startScheduleTask();
		executor.shutDown();
		try {
			assertDoesNotThrow(executor::startScheduleTask);
		} finally {
			executor.shutDown();
		}
	}
}

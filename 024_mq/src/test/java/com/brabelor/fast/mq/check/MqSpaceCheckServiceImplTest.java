package com.brabelor.fast.mq.check;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import com.brabelor.fast.mq.common.FastMqConfig;
import com.brabelor.fast.mq.support.check.pojo.MqCheckSpaceResult;
import com.brabelor.fast.mq.support.constants.MqCheckSpaceStatus;

/** The local disk-space check of the broker's store paths against the warning ratio. */
class MqSpaceCheckServiceImplTest {

	@Test
	void storeOverTheWarningRatioIsReported() throws Exception {
		// the broker reads the same property: it is set only while the check's settings load
		System.setProperty("rocketmq.broker.diskSpaceWarningLevelRatio", "0.0001");
		FastMqConfig.setStorePathCommitLog(Files.createTempDirectory("commitlog024").toString());
		FastMqConfig.setStorePathRootDir(Files.createTempDirectory("store024").toString());
		MqSpaceCheckServiceImpl service;
		try {
			service = new MqSpaceCheckServiceImpl();
		} finally {
			System.clearProperty("rocketmq.broker.diskSpaceWarningLevelRatio");
		}
		MqCheckSpaceResult result = service.checkMqSpaceLocal();
		assertEquals(MqCheckSpaceStatus.WARNING, result.getStatus());
		assertTrue(result.getMessage().contains("CommitLog") && result.getMessage().contains("RootDir"), result.getMessage());
	}
}

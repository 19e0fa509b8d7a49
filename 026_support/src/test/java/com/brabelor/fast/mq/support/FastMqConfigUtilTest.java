/*
 * Checks that mq.xml in the global folder under YSS_FILE is read into FastMqConfig, and that the
 * service hands out the name server list rotated on each call. The first test relies on
 * TestDb.init to create that folder and set YSS_FILE before the file is written.
 */
package com.brabelor.fast.mq.support;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

import com.brabelor.fast.mq.common.FastMqConfig;
import com.brabelor.fast.mq.support.impl.FastMqService;

/** mq.xml of the global folder read into FastMqConfig, and the name server list handed out in turn. */
class FastMqConfigUtilTest {

	@Test
	void mqXmlSetsTheNameServersAndTheStartedBroker() throws Exception {
		TestDb.init();
		// Name servers appear in both forms, ip and port attributes or one address attribute; only
		// the second broker has a start flag of 1, written with spaces around it, so its settings
		// must be the ones taken.
		Files.write(Paths.get(System.getProperty("YSS_FILE"), "global", "mq.xml"), ("<mq><mq-startConfig><useFastMq>1</useFastMq>"
				+ "<startFastMq>0</startFastMq><isFastMqCluster>1</isFastMqCluster></mq-startConfig>"
				+ "<mq-namesrv ip=\"10.0.0.5\" port=\"11911\"/><mq-namesrv address=\"10.0.0.6:11912\"/>"
				+ "<mq-broker brokerStartFlag=\"0\"><brokerName>other</brokerName></mq-broker>"
				+ "<mq-broker brokerStartFlag=\" 1 \"><listenPort>10921</listenPort><brokerName>broker-b</brokerName>"
				+ "<brokerClusterName>C1</brokerClusterName></mq-broker></mq>").getBytes("UTF-8"));
		FastMqConfigUtil.loadFastMqConfig();
		// Both name servers, joined with ";" in document order; the listen port is the first
		// one's, 11911.
		assertEquals("10.0.0.5:11911;10.0.0.6:11912", FastMqConfig.getNamesrvAddress());
		assertEquals(11911, FastMqConfig.getNamesrvListenPort());
		assertFalse(FastMqConfig.isStartFastMq());
		assertEquals("broker-b", FastMqConfig.getBrokerName());
		assertEquals(10921, FastMqConfig.getBrokerListenPort());
		assertEquals("C1", FastMqConfig.getBrokerClusterName());
	}

	@Test
	void theNameServerListIsRotatedOnEachCall() {
		FastMqConfig.init();
		FastMqConfig.setNamesrvAddress("a:11911;b:11911");
		FastMqService service = new FastMqService();
		String first = service.getFastMqNamesrvAddress();
		String second = service.getFastMqNamesrvAddress();
		// The rotation position may be left over from earlier calls, so either starting order is
		// accepted and only the second call must give the other one: after "a:11911;b:11911" comes
		// "b:11911;a:11911", and the reverse.
		assertEquals(first.equals("a:11911;b:11911") ? "b:11911;a:11911" : "a:11911;b:11911", second);
	}
}

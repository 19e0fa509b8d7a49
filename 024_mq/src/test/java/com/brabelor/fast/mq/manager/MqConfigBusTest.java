/*
 * Runs the bus from end to end in one JVM. The @BeforeAll builds the message-centre schema through
 * MsgCenterDbTest.schema, then starts the embedded name server and broker, then registers the
 * manager, cache, broker, persistence and subscriber services through LocalServices, in that
 * order. Each test feeds an mqconfig.xml to MQManagerConfig.loadConfig through a proxied
 * BundleContext. It then reads the tables directly over JDBC with the column helper and looks up
 * topics on the running broker.
 */
package com.brabelor.fast.mq.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Collections;

import org.apache.rocketmq.client.exception.MQClientException;
import org.apache.rocketmq.common.message.MessageExt;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

import com.brabelor.fast.mq.manager.cache.service.impl.TopicConfigCacheServiceImpl;
import com.brabelor.fast.mq.manager.presist.PublisherPresistProcessor;
import com.brabelor.fast.mq.manager.presist.service.impl.PresistMsgServiceImpl;
import com.brabelor.fast.mq.manager.service.impl.SysCfgPublishServiceImpl;
import com.brabelor.fast.mq.manager.service.impl.SysCfgSubscribeServiceImpl;
import com.brabelor.fast.mq.manager.service.impl.UserCfgPublishServiceImpl;
import com.brabelor.fast.mq.manager.service.impl.UserCfgSubscribeServiceImpl;
import com.brabelor.fast.mq.manager.start.service.MQManagerConfServiceImpl;
import com.brabelor.fast.mq.manager.start.service.MQManagerServiceImpl;
import com.brabelor.fast.mq.manager.subscribe.service.impl.BrokerServiceImpl;
import com.brabelor.fast.mq.manager.util.Variables;
import com.brabelor.fast.mq.startup.FastMqStartUpTest;
import com.brabelor.fast.mq.support.manager.cache.ITopicConfigCacheService;
import com.brabelor.fast.mq.support.manager.presist.IPresistMsgService;
import com.brabelor.fast.mq.support.manager.start.config.MQManagerConfig;
import com.brabelor.fast.mq.support.manager.start.service.IMQManagerConfService;
import com.brabelor.fast.mq.support.manager.start.service.IMQManagerService;
import com.brabelor.fast.mq.support.manager.subscribe.service.IBrokerService;
import com.brabelor.fast.mq.support.manager.util.Util;
import com.brabelor.fast.mq.support.consumer.FrameworkSubscriberImpl;
import com.brabelor.fast.mq.support.producer.ProducerImpl;
import com.brabelor.fast.mq.support.reqvo.ProducerReqInfo;
import com.brabelor.framework.api.msgcenter.IFrameworkSubscriber;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * A bundle's mqconfig.xml registered by pushConfig in the message centre's tables (H2 stand-in) with
 * its topics made on the embedded broker; then its declared publisher's durable message persisted
 * by the publish-log consumer, and an undeclared publisher refused.
 */
class MqConfigBusTest {
	/**
	 * Defines product P1. Topic P1_T is published with durable type P1_T_M for publisher pubA, and
	 * topic P1_S is subscribed with type P1_S_M for subscriber subA. Other tests derive variants
	 * by string replacement.
	 */
	private static final String P1 = "<product code=\"P1\" name=\"Demo\"><systemMessage>"
			+ "<publish><topic code=\"P1_T\" name=\"t\"><msgType code=\"P1_T_M\" name=\"m\" durability=\"true\" publisherIds=\"pubA\"/></topic></publish>"
			+ "<subscribe><topic code=\"P1_S\" name=\"s\"><msgType code=\"P1_S_M\" name=\"n\" subscriberIds=\"subA\"/></topic></subscribe>"
			+ "</systemMessage></product>";

	@BeforeAll
	static void start() throws Exception {
		// The database and the message-centre flag are set up first, then the broker, then the
		// services that use both.
		MsgCenterDbTest.schema();
		FastMqStartUpTest.start();
		LocalServices.register(IMQManagerService.class, MQManagerServiceImpl.class, IMQManagerConfService.class, MQManagerConfServiceImpl.class,
				ITopicConfigCacheService.class, TopicConfigCacheServiceImpl.class, IBrokerService.class, BrokerServiceImpl.class,
				IPresistMsgService.class, PresistMsgServiceImpl.class,
				IFrameworkSubscriber.class, FrameworkSubscriberImpl.class);
	}

	@AfterAll
	static void stop() {
		FastMqStartUpTest.stop();
		// Variables is static, so the flag that schema() turned on is reset for test classes that
		// run later in the same JVM.
		Variables.setUseMsgCenter(false);
	}

	@Test
	void aBundlesDeclarationsAreRegisteredAndItsDurableMessagesPersisted() throws Exception {
		// A null return from loadConfig counts as success here; the bad-product-code test below
		// gets an error text instead.
		assertNull(new MQManagerConfig().loadConfig(bundle(P1)));
		// column joins rows with commas in query order, so the product, both topics and both
		// message types are compared as one string.
		assertEquals("P1,P1_S,P1_S_M,P1_T,P1_T_M", column("select C_CODE from T_S_MG_APP where C_APPCODE = 'P1' order by C_CODE"));
		// In Oracle mode, || concatenates the values. The publisher is linked to its durable type
		// both in the publish table and in the persist (_PST) table.
		assertEquals("pubA:P1_T_M", column("select C_PUBLISHER_CODE || ':' || C_MSG_TYPE_CODE from T_S_MG_SYS_PUB_MT where C_APPCODE = 'P1'"));
		assertEquals("pubA:P1_T_M", column("select C_PUBLISHER_CODE || ':' || C_MSG_TYPE_CODE from T_S_MG_SYS_PUB_PST where C_APPCODE = 'P1'"));
		assertEquals("subA", column("select C_SUBSCRIBER_CODE from T_S_MG_SYS_SUB_MT where C_APPCODE = 'P1'"));
		// The broker now has a topic named after the message type, plus a companion topic with the
		// _Received suffix.
		assertNotNull(FastMqStartUpTest.topic("P1_T_M"));
		assertNotNull(FastMqStartUpTest.topic("P1_T_M_Received"));
		// pushed again, nothing is added twice
		assertNull(new MQManagerConfig().loadConfig(bundle(P1)));
		// count(*) comes back through column as text, hence the string "1".
		assertEquals("1", column("select count(*) from T_S_MG_SYS_PUB_MT where C_APPCODE = 'P1'"));

		// The persistence processor is started before producing, so the durable message sent next
		// is written to the log tables polled below.
		assertTrue(PublisherPresistProcessor.getInstance().start());
		new ProducerImpl().produceMsg(request("pubA", "order 1"));
		String row = null;
		// Persistence happens asynchronously, so the log table is polled every 100 ms for up to
		// 300 tries, about 30 seconds. If the row is still null after that, assertEquals fails.
		for (int i = 0; i < 300 && row == null; i++) {
			Thread.sleep(100);
			row = column("select C_APP_SYSTEM || ':' || C_TOPIC || ':' || C_PUBLISHER || ':' || C_CONTENT from T_S_MG_LOG_PUB where C_MSG_TYPE = 'P1_T_M'");
		}
		// The row holds the product as the app system, the topic code, the publisher and the body,
		// joined by colons.
		assertEquals("P1:P1_T:pubA:order 1", row);
		// The commit-log copy is stored as a hex string of the serialized MessageExt. Decoding it
		// gives back the body and the publisherId user property that the producer set.
		MessageExt kept = (MessageExt) Util.hexStringToObject(column("select C_MESSAGE_EXT from T_S_MG_CMT_LOG where C_TOPIC = 'P1_T_M'"), MessageExt.class);
		assertEquals("order 1", new String(kept.getBody(), StandardCharsets.UTF_8));
		assertEquals("pubA", kept.getUserProperty("publisherId"));

		// A publisher not declared for P1_T_M is refused with response code 16. The test checks
		// that code, not only that the send fails.
		assertEquals(16, assertThrows(MQClientException.class, () -> new ProducerImpl().produceMsg(request("nobody", "x"))).getResponseCode());
	}

	@Test
	void aDeclarationWithABadProductCodeIsRefusedUnpushed() throws Exception {
		// Only the exact attribute code="P1" is replaced, so the topic and type codes keep their
		// P1 form while the product code becomes P-1.
		String error = new MQManagerConfig().loadConfig(bundle(P1.replace("code=\"P1\"", "code=\"P-1\"")));
		// The error text names the /product element, and no app row for P-1 is written.
		assertTrue(error.contains("/product"), error);
		assertEquals("0", column("select count(*) from T_S_MG_APP where C_APPCODE = 'P-1'"));
	}

	@Test
	void anIdRepeatedInADeclarationIsRegisteredOnce() throws Exception {
		// Replacing P1 with P2 renames every code, so P1_T becomes P2_T and so on. Each id is
		// doubled, for example pubA becomes pubB,pubB, yet each table below holds a single entry.
		assertNull(new MQManagerConfig().loadConfig(bundle(P1.replace("P1", "P2").replace("pubA", "pubB,pubB").replace("subA", "subB,subB"))));
		assertEquals("pubB:P2_T_M", column("select C_PUBLISHER_CODE || ':' || C_MSG_TYPE_CODE from T_S_MG_SYS_PUB_MT where C_APPCODE = 'P2'"));
		assertEquals("pubB:P2_T_M", column("select C_PUBLISHER_CODE || ':' || C_MSG_TYPE_CODE from T_S_MG_SYS_PUB_PST where C_APPCODE = 'P2'"));
		assertEquals("subB", column("select C_SUBSCRIBER_CODE from T_S_MG_SYS_SUB_MT where C_APPCODE = 'P2'"));
	}

	@Test
	void withoutTheCacheAUserMessageNeedsTheUserRightToPublishOrSubscribe() throws Exception {
		// Ids pubU and subU are attached to app U1 through the system-config services, with no
		// user right for U1_M yet.
		assertTrue(new SysCfgPublishServiceImpl().addPublisherId("U1", "pubU").isSuccess());
		assertTrue(new SysCfgSubscribeServiceImpl().addSubscriberId("U1", "subU").isSuccess());
		TopicConfigCacheServiceImpl check = new TopicConfigCacheServiceImpl();
		// Before any user right exists, both checks answer FALSE,FALSE. After the two saves below,
		// the first value turns TRUE and the second stays FALSE.
		assertEquals("FALSE,FALSE", check.validPublisherIdAndTopic("pubU", "U1_M", "FALSE"));
		assertEquals("FALSE,FALSE", check.validSubscriberIdAndTopic("subU", "U1_M", "FALSE"));
		ObjectMapper json = new ObjectMapper();
		// The user-config saves take the rights as a JSON array of objects holding an id, a
		// message type code and an app code. The other arguments are mostly null here.
		assertTrue(new UserCfgPublishServiceImpl().save(null, null, null, json.readTree("[{\"publisherId\":\"pubU\",\"msgTypeCode\":\"U1_M\",\"appCode\":\"U1\"}]"), null).isSuccess());
		assertTrue(new UserCfgSubscribeServiceImpl().save("User", "subU", null, null, null, json.readTree("[{\"subscriberId\":\"subU\",\"msgTypeCode\":\"U1_M\",\"appCode\":\"U1\"}]"), null).isSuccess());
		assertEquals("TRUE,FALSE", check.validPublisherIdAndTopic("pubU", "U1_M", "FALSE"));
		assertEquals("TRUE,FALSE", check.validSubscriberIdAndTopic("subU", "U1_M", "FALSE"));
	}

	/**
	 * Every request targets P1_T_M from the same caller bundle; only the publisher id and the body
	 * vary.
	 */
	private static ProducerReqInfo request(String publisher, String body) {
		ProducerReqInfo req = new ProducerReqInfo("P1_T_M");
		req.setMsgs(Collections.singletonList(body));
		req.setCallerBundleName("com.brabelor.fast.demo");
		req.setPublisherId(publisher);
		return req;
	}

	/** A bundle whose /META-INF/config/mqconfig.xml holds the given text. */
	private static BundleContext bundle(String mqconfig) throws Exception {
		// The declaration goes into a temp file whose URL the bundle returns from getEntry for
		// exactly that path. Every other call on either proxy returns null, so only methods with
		// object results may be called on them.
		Path file = Files.createTempFile("mqconfig", ".xml");
		Files.write(file, mqconfig.getBytes(StandardCharsets.UTF_8));
		ClassLoader loader = MqConfigBusTest.class.getClassLoader();
		Bundle bundle = (Bundle) Proxy.newProxyInstance(loader, new Class<?>[] { Bundle.class },
				(p, m, a) -> "getEntry".equals(m.getName()) && "/META-INF/config/mqconfig.xml".equals(a[0]) ? file.toUri().toURL() : null);
		return (BundleContext) Proxy.newProxyInstance(loader, new Class<?>[] { BundleContext.class },
				(p, m, a) -> "getBundle".equals(m.getName()) ? bundle : null);
	}

	/**
	 * Opens a new connection per query and joins the first column of every row with commas. No
	 * rows gives null, which lets the polling loop above detect that nothing has been written yet.
	 */
	private static String column(String sql) throws Exception {
		StringBuilder sb = new StringBuilder();
		try (Connection conn = DriverManager.getConnection(MsgCenterDbTest.URL, "fast", "fast"); ResultSet rs = conn.createStatement().executeQuery(sql)) {
			while (rs.next()) {
				sb.append(sb.length() == 0 ? "" : ",").append(rs.getString(1));
			}
		}
		return sb.length() == 0 ? null : sb.toString();
	}
}

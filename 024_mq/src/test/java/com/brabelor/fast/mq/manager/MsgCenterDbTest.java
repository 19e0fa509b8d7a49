/*
 * Sets up the message-centre database once and runs the management services against it, checking
 * their effects with plain JDBC queries. schema() writes a dbsetting.xml naming the H2 Oracle-mode
 * driver and URL under a temp YSS_FILE root. It then loads the driver, runs FastMQDbUpgrade, and
 * turns on the message centre with Oracle persistence. MqConfigBusTest calls schema() as well. The
 * named in-memory database lives as long as the JVM, so rows one test writes stay visible to the
 * others.
 */
package com.brabelor.fast.mq.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.List;

import org.apache.rocketmq.common.message.MessageExt;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.mq.manager.db.upgrade.FastMQDbUpgrade;
import com.brabelor.fast.mq.manager.presist.service.impl.CommitLogServiceImpl;
import com.brabelor.fast.mq.manager.presist.service.impl.LogPublisherServiceImpl;
import com.brabelor.fast.mq.manager.presist.service.impl.OffsetRetryServiceImpl;
import com.brabelor.fast.mq.manager.service.impl.SearchMsgPublishServiceImpl;
import com.brabelor.fast.mq.manager.service.impl.SysCfgPublishServiceImpl;
import com.brabelor.fast.mq.manager.util.RoleType;
import com.brabelor.fast.mq.manager.util.Variables;
import com.brabelor.fast.mq.support.manager.bo.PublishPresistMessage;
import com.brabelor.fast.mq.support.manager.pojo.CommitLogPojo;
import com.brabelor.fast.mq.support.manager.pojo.LogPublisherPojo;
import com.brabelor.fast.mq.support.manager.util.DataBaseType;
import com.brabelor.fast.mq.support.manager.util.Util;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.framework.api.common.co.PageInation;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * The message centre's tables made by FastMQDbUpgrade on the stubs' H2 Oracle stand-in, then the
 * console's topic/message type upkeep, the publish log, its search and its retention cleanup, and
 * the commit-log copies replayed to a late subscriber.
 */
class MsgCenterDbTest {
	/**
	 * DB_CLOSE_DELAY=-1 keeps the named in-memory database open until the JVM exits, so the
	 * services and the helpers' own connections share one database. DEFAULT_NULL_ORDERING=HIGH
	 * sorts nulls as the largest values, and NON_KEYWORDS=VALUE lets VALUE be used as an
	 * identifier.
	 */
	static final String URL = "jdbc:h2ora:mem:mq024;MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH;NON_KEYWORDS=VALUE;DB_CLOSE_DELAY=-1";

	@BeforeAll
	static void schema() throws Exception {
		Path root = Files.createTempDirectory("yssfile024");
		Files.createDirectories(root.resolve("global"));
		Files.write(root.resolve("global/dbsetting.xml"), ("<dataSources xmlns=\"http://www.w3school.com.cn\">"
				+ "<dataSource id=\"dbservice001\" used=\"true\">"
				+ "<property name=\"driverClass\" value=\"com.brabelor.stubs.h2.OracleModeDriver\"/>"
				+ "<property name=\"jdbcUrl\" value=\"" + URL + "\"/>"
				+ "<property name=\"user\" value=\"fast\"/><property name=\"password\" value=\"fast\"/>"
				+ "</dataSource></dataSources>").getBytes(StandardCharsets.UTF_8));
		// The property points the framework at the root where global/dbsetting.xml was just
		// written. It is set before the upgrade below runs.
		System.setProperty("YSS_FILE", root.toString());
		// Loading the driver class registers it with DriverManager for the direct connections the
		// helpers open.
		Class.forName("com.brabelor.stubs.h2.OracleModeDriver");
		assertTrue(FastMQDbUpgrade.getInstance().start());
		Variables.setUseMsgCenter(true);
		Variables.setPresistDataBaseType(DataBaseType.Oracle);
	}

	@AfterAll
	static void msgCenterOff() {
		Variables.setUseMsgCenter(false);
	}

	@Test
	void createsTheManagementTables() throws Exception {
		try (Connection conn = DriverManager.getConnection(URL, "fast", "fast");
				ResultSet rs = conn.createStatement().executeQuery("select count(*) from user_tables where table_name like 'T_S_MG_%'")) {
			rs.next();
			// At least 29 T_S_MG_ tables are expected, and the actual count is shown on failure.
			assertTrue(rs.getInt(1) >= 29, "tables: " + rs.getInt(1));
		}
	}

	@Test
	void consoleMaintainsTopicsAndMessageTypes() {
		SysCfgPublishServiceImpl service = new SysCfgPublishServiceImpl();
		assertTrue(service.addTopic("P1", "topic", "P1_T").isSuccess());
		assertTrue(service.addMsgType("P1", "P1_T", "type", "P1_T_M").isSuccess());
		// Adding the same message type code to the topic a second time is refused.
		assertFalse(service.addMsgType("P1", "P1_T", "again", "P1_T_M").isSuccess());
		// The grid lists the topic and its message type, hence two rows. After the topic is
		// deleted, the second query returns none.
		List<Object> rows = service.getBzoneTreeGridData(RoleType.Publisher, false, "P1", null, null, null, null, null, "0", "0").getDatas();
		assertEquals(2, rows.size());
		assertTrue(service.delete("P1", "P1_T", null).isSuccess());
		assertEquals(0, service.getBzoneTreeGridData(RoleType.Publisher, true, "P1", null, null, null, null, null, "0", "0").getDatas().size());
	}

	@Test
	void publishLogIsSearchedByTimeAndCleanedAfterRetention() {
		LogPublisherServiceImpl log = new LogPublisherServiceImpl();
		// Two messages from pubA are logged with born times years apart. The bounded search
		// catches only the newer one, and an open search catches both.
		assertTrue(log.save(message("pubA", Timestamp.valueOf("2024-03-01 10:00:00").getTime()), presist()));
		assertTrue(log.save(message("pubA", Timestamp.valueOf("2020-03-01 10:00:00").getTime()), presist()));

		assertEquals(1, search("2024-01-01 00:00:00", "2024-12-31 23:59:59").size());
		assertEquals(2, search(null, null).size());

		// Rows older than the cutoff are removed, leaving the newer message. It is identified by
		// its publish begin date, which equals its born timestamp.
		log.deleteExpire(Timestamp.valueOf("2023-01-01 00:00:00"));
		List<Object> left = search(null, null);
		assertEquals(1, left.size());
		assertEquals(Timestamp.valueOf("2024-03-01 10:00:00"), ((LogPublisherPojo) left.get(0)).getD_PUBLISH_BEGIN_DATE());
	}

	@Test
	void persistedMessagesAreReplayedFromTheQueueOffsetBelowTheBrokerMinimum() {
		CommitLogServiceImpl commitLog = new CommitLogServiceImpl();
		// Each of three messages is saved twice with the same queue offset and commit-log offset
		// (100, 200, 300). Both saves answer TRUE, yet the query below finds three rows, so a
		// repeated save adds no row.
		for (int i = 0; i < 3; i++) {
			MessageExt m = message("pubA", System.currentTimeMillis());
			m.setTopic("REPLAY");
			m.setQueueOffset(i);
			m.setCommitLogOffset(100L * (i + 1));
			assertEquals("TRUE", commitLog.save(Util.serializeToHexString(m), presist()));
			assertEquals("TRUE", commitLog.save(Util.serializeToHexString(m), presist()));
		}
		assertEquals(3, commitLog.query("broker-a", "REPLAY", 0, 0L, 1000L).size());
		// With the last two arguments at 0 and 1000, all three rows come back. With 1 and 300,
		// only the row at queue offset 1 does.
		List<CommitLogPojo> replay = commitLog.query("broker-a", "REPLAY", 0, 1L, 300L);
		assertEquals(1, replay.size());
		assertEquals(1.0, replay.get(0).getN_QUEUE_OFFSET(), 0);
	}

	@Test
	void aRetryRangeSavedAgainAsEmptyIsRemoved() {
		OffsetRetryServiceImpl retry = new OffsetRetryServiceImpl();
		// The range for group1 is saved from 0 to 10, then again from 10 to 10. The second save
		// removes the row instead of keeping it, so the count is 0.
		assertEquals("TRUE", retry.save("CLUSTERING", "inst", "group1", "broker-a", "RETRY_T", 0, 0L, 10L));
		assertEquals("TRUE", retry.save("CLUSTERING", "inst", "group1", "broker-a", "RETRY_T", 0, 10L, 10L));
		assertEquals(0, count("select count(*) from T_S_MG_OFFSET_RT where C_TOPIC = 'RETRY_T'"));
	}

	@Test
	void aPublisherOfTwoAppsRemovedFromOneStaysForTheOther() {
		SysCfgPublishServiceImpl service = new SysCfgPublishServiceImpl();
		// sharedPub is linked to APP1 and APP2. Removing it from APP1 leaves one publisher row and
		// one app link.
		assertTrue(service.addPublisherId("APP1", "sharedPub").isSuccess());
		assertTrue(service.addPublisherId("APP2", "sharedPub").isSuccess());
		assertTrue(service.deletePublisherId("APP1", "sharedPub").isSuccess());
		assertEquals(1, count("select count(*) from T_S_MG_PUB where C_CODE = 'sharedPub'"));
		assertEquals(1, count("select count(*) from T_S_MG_PUBAPP where C_CODE = 'sharedPub'"));
	}

	@Test
	void aPersistSettingUnsetAndSetAgainInOneSaveIsKept() throws Exception {
		SysCfgPublishServiceImpl service = new SysCfgPublishServiceImpl();
		JsonNode item = new ObjectMapper().readTree("[{\"publisherId\":\"pubK\",\"msgTypeCode\":\"K_M\",\"appCode\":\"K\"}]");
		// The first save passes the item only as the second argument; the second passes it as both
		// the first and the second. The persist table ends with exactly one row for pubK.
		assertTrue(service.save(null, item, null, null).isSuccess());
		assertTrue(service.save(item, item, null, null).isSuccess());
		assertEquals(1, count("select count(*) from T_S_MG_SYS_PUB_PST where C_PUBLISHER_CODE = 'pubK'"));
	}

	/**
	 * Opens a new connection, reads the first column of the first row, and rethrows any failure
	 * unchecked as IllegalStateException.
	 */
	private static int count(String sql) {
		try (Connection conn = DriverManager.getConnection(URL, "fast", "fast"); ResultSet rs = conn.createStatement().executeQuery(sql)) {
			rs.next();
			return rs.getInt(1);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Searches pubA's publish log with a default page. A failed search fails the test with its
	 * message, and a null data list is read as empty.
	 */
	private static List<Object> search(String begin, String end) {
		ResultDto result = new SearchMsgPublishServiceImpl().getBzoneGridData(new PageInation(), null, "pubA", begin, end, null, null, null, null);
		assertTrue(result.isSuccess(), result.getMessage());
		return result.getDatas() == null ? List.of() : result.getDatas();
	}

	/**
	 * The topic is CACHE unless a test overrides it, as the replay test does. The born host and
	 * timestamp are set along with the publisherId property.
	 */
	private static MessageExt message(String publisher, long born) {
		MessageExt m = new MessageExt();
		m.setTopic("CACHE");
		m.setBody("x".getBytes(StandardCharsets.UTF_8));
		m.putUserProperty("publisherId", publisher);
		m.setBornHost(new InetSocketAddress("127.0.0.1", 1));
		m.setBornTimestamp(born);
		return m;
	}

	/**
	 * Every persisted copy is tagged with broker-a and commit-log offset 0, and the replay query
	 * filters on broker-a.
	 */
	private static PublishPresistMessage presist() {
		PublishPresistMessage p = new PublishPresistMessage();
		p.setBrokerName("broker-a");
		p.setCommitLogOffset(0L);
		return p;
	}
}

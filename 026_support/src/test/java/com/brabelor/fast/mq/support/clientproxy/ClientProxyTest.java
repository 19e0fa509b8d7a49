/*
 * Starts TestDb, the embedded bus with two topics, an in-memory MongoDB server and the client
 * proxy's socket server, then drives the proxy as a non-Java client would: frames written with
 * ClientRequestUtil.getMessageByte and answers read as a 4-byte length followed by UTF-8 JSON. The
 * Mongo address and the proxy port reach the code under test only through runtime properties, so
 * they are set before ClientProxyServer.start. Session S1 is seeded with members u1 and u2, whom
 * the IM text and vote tests address.
 */
package com.brabelor.fast.mq.support.clientproxy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataInputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.bson.Document;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.mq.support.EmbeddedBus;
import com.brabelor.fast.mq.support.FakeOsgi;
import com.brabelor.fast.mq.support.TestDb;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import com.brabelor.fast.mq.support.oms.service.IMsgPushMgrService;
import com.brabelor.fast.mq.support.oms.service.impl.ImSendMsgServiceImpl;
import com.brabelor.fast.mq.support.oms.service.impl.MsgPushMgrServiceImpl;
import com.brabelor.fast.mq.support.usermsgcenter.service.IMessageCenterService;
import com.brabelor.fast.mq.support.usermsgcenter.service.impl.MessageCenterServiceImpl;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;
import com.mongodb.client.MongoCollection;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

/**
 * Non-Java clients on plain sockets through the client proxy (its socket server: length-prefixed JSON frames),
 * and OMS instant messaging kept in
 * the MongoDB stand-in: a member's text reaches the other member, a vote is cast once per member.
 */
class ClientProxyTest {
	private static MongoServer mongoServer;
	private static MongoClient mongo;
	private static int proxyPort;

	@BeforeAll
	static void start() throws Exception {
		TestDb.init();
		EmbeddedBus.start();
		// Topics are created and routed before any send, since createTopic waits until the name
		// server knows the route.
		EmbeddedBus.createTopic(TopicConstants.OMS_IM_MSG.toString());
		EmbeddedBus.createTopic(TopicConstants.SCHEDULER_COMPLETE.toString());
		mongoServer = new MongoServer(new MemoryBackend());
		InetSocketAddress addr = mongoServer.bind();
		// The IM services find MongoDB through these two properties, so they must be set before
		// any of them connects.
		PropertiesUtil.getRuntimeProperties().setProperty("mongo.host", addr.getHostString());
		PropertiesUtil.getRuntimeProperties().setProperty("mongo.port", Integer.toString(addr.getPort()));
		mongo = MongoClients.create("mongodb://" + addr.getHostString() + ":" + addr.getPort());
		for (String user : new String[] { "u1", "u2" }) {
			// Both members are active and unmuted, so an IM message in S1 is kept for each of
			// them.
			table("T_S_IM_SESN_MB").insertOne(new Document("c_SESSION_ID", "S1").append("c_USER_CODE", user).append("n_IS_QUIT", 0).append("n_IS_MUTE", 0));
		}
		// The IM and push services are looked up through the OSGi registry, so they are registered
		// before the proxy starts serving.
		FakeOsgi.register(IMessageCenterService.class, new MessageCenterServiceImpl());
		FakeOsgi.register(IMsgPushMgrService.class, new MsgPushMgrServiceImpl());
		try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
			// The socket is closed before the proxy binds, so the port is only known to have been
			// free a moment earlier.
			proxyPort = free.getLocalPort();
		}
		PropertiesUtil.getRuntimeProperties().setProperty("fastmq.clientproxy.port", Integer.toString(proxyPort));
		ClientProxyServer.start();
	}

	@AfterAll
	static void stop() {
		ClientProxyServer.stop();
		mongo.close();
		mongoServer.shutdown();
		// The properties are removed so later test classes in the same JVM do not reach the
		// stopped Mongo server or proxy port.
		PropertiesUtil.getRuntimeProperties().remove("mongo.host");
		PropertiesUtil.getRuntimeProperties().remove("mongo.port");
		PropertiesUtil.getRuntimeProperties().remove("fastmq.clientproxy.port");
	}

	/** A short-connection client's message goes on the bus and the proxy answers it (a topic no other test sends to: bus clients are kept per topic). */
	@Test
	void aShortConnectionSendIsAnswered() throws Exception {
		try (Socket client = new Socket("127.0.0.1", proxyPort)) {
			// Connection type 1 with source 0 is the short-connection send that the proxy answers
			// on the same socket.
			send(client, message(TopicConstants.SCHEDULER_COMPLETE.toString(), "u1", 1, 0, "x"));
			FastMqMessage answer = read(client);
			assertEquals(TopicConstants.SCHEDULER_COMPLETE.toString(), answer.getTopic());
			// The answer names the topic and carries no message text.
			assertNull(answer.getMsg());
		}
		// The body reaches the broker unchanged: "x" is the first message in queue 0 of a topic no
		// other test sends to.
		assertEquals("x", new String(EmbeddedBus.firstMessage(TopicConstants.SCHEDULER_COMPLETE.toString()).getBody(), StandardCharsets.UTF_8));
	}

	/** u1's text in session S1 is kept for both members and pushed to u2's long connection, which marks it received. */
	@Test
	void anImTextIsKeptAndDeliveredToTheOtherMember() throws Exception {
		try (Socket u2 = new Socket("127.0.0.1", proxyPort); Socket u1 = new Socket("127.0.0.1", proxyPort)) {
			// u2 opens a long connection first (connection type 0, source 1), so the proxy creates
			// the consumer that pushes to it.
			send(u2, message(TopicConstants.OMS_IM_MSG.toString(), "u2", 0, 1, null));
			// Polls up to 10 s for the proxy's consumer for the all-in-one user code on the IM
			// topic to exist.
			for (int i = 0; i < 100 && ClientProxy.getInstance().getConsumer(ClientRequestUtil.ALL_IN_ONE_USER_CODE, TopicConstants.OMS_IM_MSG.toString()) == null; i++) {
				Thread.sleep(100);
			}
			// Waiting for queue assignment as well keeps u1's message from being sent before the
			// consumer can receive it.
			EmbeddedBus.awaitQueues(ClientProxy.getInstance().getConsumer(ClientRequestUtil.ALL_IN_ONE_USER_CODE, TopicConstants.OMS_IM_MSG.toString()));
			send(u1, message(TopicConstants.OMS_IM_MSG.toString(), "u1", 0, 0,
					"{\"msgType\":\"MsgText\",\"sender\":\"u1\",\"sessionID\":\"S1\",\"msgSID\":\"t1\",\"msgContent\":\"hi\"}"));
			FastMqMessage pushed = read(u2);
			// The pushed text names both members as receivers, sender included, in the order u1
			// then u2.
			assertTrue(pushed.getMsg().contains("\"msgContent\":\"hi\"") && pushed.getMsg().contains("\"receivers\":[\"u1\",\"u2\"]"), pushed.getMsg());
		}
		// One session-message row per member, read in receiver order.
		assertEquals("u1,u2", column("t1", "c_RECEIVE_USER_CODE"));
		// The receive date on u2's row is set after the push, so it is polled for up to 5 s before
		// the final check.
		for (int i = 0; i < 50 && table("T_S_IM_SESN_MSG").find(new Document("c_MSG_SID", "t1").append("c_RECEIVE_USER_CODE", "u2")).first().get("d_RECEIVE_DATE") == null; i++) {
			Thread.sleep(100);
		}
		assertNotNull(table("T_S_IM_SESN_MSG").find(new Document("c_MSG_SID", "t1").append("c_RECEIVE_USER_CODE", "u2")).first().get("d_RECEIVE_DATE"));
	}

	/** A vote is kept for every member; a member votes once, on a vote that exists; its publication is kept on the vote. */
	@Test
	void aVoteIsKeptAndEachMemberVotesOnce() {
		// Called directly, with no sockets, to check the return value of each send.
		ImSendMsgServiceImpl im = new ImSendMsgServiceImpl();
		assertTrue(im.sendMsg(message(TopicConstants.OMS_IM_MSG.toString(), "u1", 0, 0,
				"{\"msgType\":\"MsgVote\",\"sender\":\"u1\",\"sessionID\":\"S1\",\"msgSID\":\"v1\",\"msgContent\":{\"c_VOTE_TITLE\":\"lunch\",\"n_PUBLISH\":0}}")));
		// Creating vote v1 keeps one row per member of S1, as a text does.
		assertEquals("u1,u2", column("v1", "c_RECEIVE_USER_CODE"));
		String cast = "{\"msgType\":\"MsgVotePrompt\",\"sender\":\"u2\",\"sessionID\":\"S1\",\"msgSID\":\"p1\",\"voteId\":\"v1\",\"msgContent\":{\"voteOptions\":[1]}}";
		assertTrue(im.sendMsg(message(TopicConstants.OMS_IM_MSG.toString(), "u2", 0, 0, cast)));
		// The same member casting on the same vote a second time is refused.
		assertFalse(im.sendMsg(message(TopicConstants.OMS_IM_MSG.toString(), "u2", 0, 0, cast)));
		// A cast on v9, a vote that was never created, is refused.
		assertFalse(im.sendMsg(message(TopicConstants.OMS_IM_MSG.toString(), "u2", 0, 0, cast.replace("\"v1\"", "\"v9\""))));
		assertTrue(im.sendMsg(message(TopicConstants.OMS_IM_MSG.toString(), "u1", 0, 0,
				"{\"msgType\":\"MsgVotePublish\",\"sender\":\"u1\",\"sessionID\":\"S1\",\"msgSID\":\"q1\",\"voteId\":\"v1\",\"msgContent\":{\"n_PUBLISH\":1}}")));
		// The publish flag from q1 is written into the stored content of vote v1 rather than kept
		// only as a new message.
		assertTrue(column("v1", "c_MSG_CONTENT").contains("\"n_PUBLISH\":1"), column("v1", "c_MSG_CONTENT"));
	}

	/** A push to a non-Java client that takes the connection but never answers ends as not delivered, not a wait. */
	@Test
	void aPushToAClientThatNeverAnswersIsNotDelivered() throws Exception {
		// The server socket's backlog completes the client's connect, but nothing ever reads or
		// answers on it.
		try (java.net.ServerSocket client = new java.net.ServerSocket(0)) {
			FastMqMessage msg = message(TopicConstants.SCHEDULER_COMPLETE.toString(), "u1", 1, 0, "x");
			// sendToClient must return false on its own; assertTimeoutPreemptively fails the test
			// after 60 s instead of letting it hang.
			assertFalse(assertTimeoutPreemptively(Duration.ofSeconds(60), () -> new SocketClientProxy().sendToClient("127.0.0.1", client.getLocalPort(), msg)));
		}
	}

	private static MongoCollection<Document> table(String name) {
		// Collections of database "fast" are the tables the IM services write to.
		return mongo.getDatabase("fast").getCollection(name);
	}

	/** The field of the session messages with that msgSID, in receiver order, joined with ",". */
	private static String column(String msgSid, String field) {
		List<String> values = new ArrayList<>();
		// Sorting by receiver gives the fixed order "u1,u2" that the assertions compare against.
		table("T_S_IM_SESN_MSG").find(new Document("c_MSG_SID", msgSid)).sort(new Document("c_RECEIVE_USER_CODE", 1)).into(new ArrayList<Document>()).forEach(d -> values.add(String.valueOf(d.get(field))));
		return String.join(",", values);
	}

	/**
	 * Fills the fields the proxy and IM services read; every message built here has state 2.
	 */
	private static FastMqMessage message(String topic, String user, int connectionType, int source, String body) {
		FastMqMessage msg = new FastMqMessage();
		msg.setTopic(topic);
		msg.setSendUser(user);
		msg.setConnectionType(connectionType);
		msg.setSource(source);
		msg.setState(2);
		msg.setMsg(body);
		return msg;
	}

	private static void send(Socket socket, FastMqMessage msg) throws Exception {
		socket.getOutputStream().write(ClientRequestUtil.getMessageByte(msg));
		socket.getOutputStream().flush();
	}

	private static FastMqMessage read(Socket socket) throws Exception {
		socket.setSoTimeout(30000);
		DataInputStream in = new DataInputStream(socket.getInputStream());
		// readInt takes the 4-byte big-endian length prefix, then readFully blocks until the whole
		// body has arrived; the 30 s timeout set above turns a missing answer into an exception
		// rather than a hang.
		byte[] body = new byte[in.readInt()];
		in.readFully(body);
		return JsonUtil.toBean(new String(body, StandardCharsets.UTF_8), FastMqMessage.class);
	}
}

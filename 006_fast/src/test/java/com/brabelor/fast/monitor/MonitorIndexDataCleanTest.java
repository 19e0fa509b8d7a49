package com.brabelor.fast.monitor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.InetSocketAddress;

import org.bson.Document;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig;
import com.brabelor.fast.monitor.service.clean.MonitorIndexAnalyzerDataClean;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;
import com.mongodb.client.MongoCollection;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

/** An index's analysed data older than its clear period is dropped from its Mongo collection (in-memory Mongo). */
class MonitorIndexDataCleanTest {
	private static MongoServer mongoServer;
	private static MongoClient mongo;

	@BeforeAll
	static void start() throws Exception {
		MonitorSchema.create();
		mongoServer = new MongoServer(new MemoryBackend());
		InetSocketAddress addr = mongoServer.bind();
		PropertiesUtil.getRuntimeProperties().setProperty("mongo.host", addr.getHostString());
		PropertiesUtil.getRuntimeProperties().setProperty("mongo.port", Integer.toString(addr.getPort()));
		mongo = MongoClients.create("mongodb://" + addr.getHostString() + ":" + addr.getPort());
	}

	@AfterAll
	static void stop() {
		mongo.close();
		mongoServer.shutdown();
	}

	@Test
	void analyzedDataOlderThanThePeriodIsDeleted() throws Exception {
		// as the stream writes them (MonitorResult): streamTime in epoch milliseconds
		MongoCollection<Document> results = mongo.getDatabase("fast").getCollection("T_MT_ANALYZER_CPU");
		long day = 24L * 3600 * 1000;
		results.insertOne(new Document("key", "old").append("streamTime", System.currentTimeMillis() - 10 * day));
		results.insertOne(new Document("key", "new").append("streamTime", System.currentTimeMillis()));
		MonitorIndexConfig index = new MonitorIndexConfig();
		index.setIndexCode("CPU");
		index.setAnalyzerDataClearPeriod(7);
		new MonitorIndexAnalyzerDataClean().start(index);
		for (int i = 0; i < 50 && results.countDocuments() > 1; i++) {
			Thread.sleep(100);
		}
		assertEquals(1, results.countDocuments());
		assertEquals("new", results.find().first().getString("key"));
	}
}

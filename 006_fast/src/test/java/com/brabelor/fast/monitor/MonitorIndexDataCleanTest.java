/*
 * Seeds T_MT_ANALYZER_CPU with one document ten days old and one current document. It then starts
 * MonitorIndexAnalyzerDataClean for index CPU with a seven-day period and waits until only the
 * current document remains.
 */
package com.brabelor.fast.monitor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.bson.Document;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig;
import com.brabelor.fast.monitor.service.clean.MonitorIndexAnalyzerDataClean;
import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoCollection;

/** An index's analysed data older than its clear period is dropped from its Mongo collection (in-memory Mongo). */
class MonitorIndexDataCleanTest {
	private static MongoClient mongo;

	@BeforeAll
	static void start() throws Exception {
		// Called with no tables, create still writes the pool settings file and sets YSS_FILE.
		MonitorSchema.create();
		mongo = MonitorMongo.start();
	}

	@Test
	void analyzedDataOlderThanThePeriodIsDeleted() throws Exception {
		// as the stream writes them (MonitorResult): streamTime in epoch milliseconds
		MongoCollection<Document> results = mongo.getDatabase("fast").getCollection("T_MT_ANALYZER_CPU");
		// One day is 86400000 ms; the old document is 10 days back, beyond the period of 7.
		long day = 24L * 3600 * 1000;
		results.insertOne(new Document("key", "old").append("streamTime", System.currentTimeMillis() - 10 * day));
		results.insertOne(new Document("key", "new").append("streamTime", System.currentTimeMillis()));
		MonitorIndexConfig index = new MonitorIndexConfig();
		index.setIndexCode("CPU");
		index.setAnalyzerDataClearPeriod(7);
		new MonitorIndexAnalyzerDataClean().start(index);
		// The test polls up to 50 times at 100 ms, about five seconds, until a single document
		// remains, then asserts the result.
		for (int i = 0; i < 50 && results.countDocuments() > 1; i++) {
			Thread.sleep(100);
		}
		assertEquals(1, results.countDocuments());
		assertEquals("new", results.find().first().getString("key"));
	}
}

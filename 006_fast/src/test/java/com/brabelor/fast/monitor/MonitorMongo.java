package com.brabelor.fast.monitor;

import java.net.InetSocketAddress;

import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

/**
 * One in-memory MongoDB for the module's tests, started on first use and kept for the JVM:
 * NoSqlServiceFactory keeps the first address it connects to.
 */
public final class MonitorMongo {
	private static MongoClient mongo;

	private MonitorMongo() {
	}

	/** The client of the shared server; runtime.properties mongo.host and mongo.port point at it. */
	public static synchronized MongoClient start() {
		if (mongo == null) {
			InetSocketAddress addr = new MongoServer(new MemoryBackend()).bind();
			PropertiesUtil.getRuntimeProperties().setProperty("mongo.host", addr.getHostString());
			PropertiesUtil.getRuntimeProperties().setProperty("mongo.port", Integer.toString(addr.getPort()));
			mongo = MongoClients.create("mongodb://" + addr.getHostString() + ":" + addr.getPort());
		}
		return mongo;
	}
}

/*
 * Storage for one table, cached so that each table name has a single shared instance. Inserts
 * either go onto the table's Kafka topic as INSERT messages or straight into the store with
 * insertMany. Clearing only sends a DELETE message with the time range, leaving the delete to the
 * consumer registered when the instance is built. Reads query the table service created in the
 * constructor directly, sorting or paging on the indexed timestamp field.
 */
package com.brabelor.fast.monitor.core.datasource;

import com.brabelor.fast.doctor.support.monitor.service.message.MessageTree;
import com.brabelor.fast.monitor.core.kafka.KafkaMessage;
import com.brabelor.fast.monitor.core.kafka.KafkaOperType;
import com.brabelor.fast.monitor.core.kafka.KafkaPointerDataHandler;
import com.brabelor.fast.monitor.core.kafka.PointerDataToMongodbConsumer;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.fast.mq.support.kafka.KafkaProducerFactory;
import com.brabelor.nosql.INosqlService;
import com.brabelor.nosql.NOSQL_ORDER;
import com.brabelor.nosql.NoSqlPage;
import com.brabelor.nosql.NoSqlQuery;
import com.brabelor.nosql.NoSqlServiceFactory;
import com.brabelor.nosql.NoSqlSort;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bson.Document;

public class MongodbDataSource implements IMonitorDataSourceInner {

	private final Logger logger = LogManager.getLogger(MongodbDataSource.class);
	private String tableName = null;
	/**
	 * Holds one instance per table name; entries are never removed.
	 */
	private static volatile ConcurrentHashMap<String, MongodbDataSource> instances = new ConcurrentHashMap<String, MongodbDataSource>();
	private INosqlService mdb;

	public static MongodbDataSource getInstance(String tableName) {
		MongodbDataSource ds = instances.get(tableName);
		// On a miss, putIfAbsent keeps whichever instance got in first, and the second get returns
		// that one, so concurrent callers end up sharing one instance.
		if (ds == null) {
			instances.putIfAbsent(tableName, new MongodbDataSource(tableName));
			ds = instances.get(tableName);
		}
		return ds;
	}

	/**
	 * Registers a Kafka consumer on the topic named after the table (NoSqlServiceFactory.topicOf), then creates the non-unique
	 * descending timestamp index.
	 */
	private MongodbDataSource(String tableName) {
		this.tableName = tableName;
		PointerDataToMongodbConsumer.getInstance().consumer(new String[] { NoSqlServiceFactory.topicOf(tableName) },
				new KafkaPointerDataHandler());
		mdb = NoSqlServiceFactory.createService(tableName);
		mdb.createIndex("timestamp", "idx_timestamp", NOSQL_ORDER.DESC, false);
	}

	@Override
	public void saveDataWithKafka(List<MessageTree> datas) {
		// Each tree becomes its own KafkaMessage carrying the table name and INSERT, serialized to
		// JSON and handed to insertByKafka.
		for (MessageTree data : datas) {
			KafkaMessage kafkaMsg = new KafkaMessage();
			kafkaMsg.setMessage(data);
			kafkaMsg.setOper(KafkaOperType.INSERT);
			kafkaMsg.setTableName(this.tableName);
			NoSqlServiceFactory.createService(this.tableName).insertByKafka(JsonUtil.toString(kafkaMsg), false);
		}
	}

	@Override
	public String getKey() {
		return tableName;
	}

	@Override
	public void clearData(Date startTime, Date endTime) {
		// 删除数据
		long lstart = startTime.getTime();
		long lend = endTime.getTime();
		KafkaMessage kafkaMsg = new KafkaMessage();
		kafkaMsg.setOper(KafkaOperType.DELETE);
		kafkaMsg.setTableName(this.tableName);
		// The range travels as "start|end" in epoch milliseconds. For example, startTime at the
		// epoch and endTime one day later give "0|86400000".
		kafkaMsg.setCondition(String.valueOf(lstart) + "|" + String.valueOf(lend));
		KafkaProducerFactory.getInstance().sendMsg(NoSqlServiceFactory.topicOf(tableName), JsonUtil.toString(kafkaMsg));

	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((tableName == null) ? 0 : tableName.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		MongodbDataSource other = (MongodbDataSource) obj;
		if (tableName == null) {
			if (other.tableName != null) {
				return false;
			}
		} else if (!tableName.equals(other.tableName)) {
			return false;
		}
		return true;
	}

	@Override
	public long getLatestTimeStamp() {
		long latestTimestamp = 0;
		// Page 1 of size 1 on a descending timestamp sort fetches just the newest document. An
		// empty table or a missing timestamp field leaves the result at 0.
		NoSqlPage page = new NoSqlPage(1, 1);
		NoSqlQuery condition = new NoSqlQuery();
		List<NoSqlSort> sorts = new ArrayList<NoSqlSort>();
		sorts.add(new NoSqlSort("timestamp", NOSQL_ORDER.DESC));
		List<Map> datas = mdb.queryPageAndSort(page, condition, Map.class, sorts);
		Map<String,Object> result =new HashMap<String,Object>();
		if (datas != null && datas.size() > 0) {
			result = datas.get(0);
			if(result.get("timestamp")!=null){
				latestTimestamp = (Long) result.get("timestamp");
			}
		}
		return latestTimestamp;
	}

	@Override
	public List<String> getData(NoSqlQuery condition, NoSqlSort order) {
		List<String> result = new ArrayList<String>();
		List<NoSqlSort> sorts = new ArrayList<NoSqlSort>();
		sorts.add(order);
		// Rows keep the sort order from the query, and each map is serialized back to a JSON
		// string.
		List<Map> logDatasFromDatabase = mdb.queryAndSort(condition, Map.class, sorts);

		for (Map doc : logDatasFromDatabase) {
			result.add(JsonUtil.toString(doc));
		}
		return result;
	}

	@Override
	public long getCount(NoSqlQuery condition) {
		return mdb.queryCount(condition);
	}

	/**
	 * Holds a time, start, end and data file name as given to the constructor, with read-only
	 * getters.
	 */
	class DataIndex {

		private long time;
		private long start;
		private long end;
		private String dataFile;

		public DataIndex(long time, long start, long end, String dataFile) {
			this.time = time;
			this.start = start;
			this.end = end;
			this.dataFile = dataFile;
		}

		public String getDataFile() {
			return dataFile;
		}

		public long getEnd() {
			return end;
		}

		public long getStart() {
			return start;
		}

		public long getTime() {
			return time;
		}

		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("DataIndex [time=");
			builder.append(time);
			builder.append(", start=");
			builder.append(start);
			builder.append(", end=");
			builder.append(end);
			builder.append(", dataFile=");
			builder.append(dataFile);
			builder.append("]");
			return builder.toString();
		}
	}

	@Override
	public void saveDataWithoutKafka(List<MessageTree> datas) {
		if(datas==null||datas.size()==0)
			return;
		List<Document> docs = new ArrayList<Document>();
		for(MessageTree data:datas){
			// One tree may expand into several documents, and the documents from every tree go
			// into a single insertMany call.
			docs.addAll(data.toDocument());
		}
		INosqlService client = NoSqlServiceFactory.createService(this.tableName);
		client.insertMany(docs);
	}

}

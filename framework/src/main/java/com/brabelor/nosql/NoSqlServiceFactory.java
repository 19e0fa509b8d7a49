/*
 * Gives each table an INosqlService bound to one MongoTemplate that template() builds on first use
 * and every Collection shares. Reads fetch raw BSON documents and map them to the caller's class
 * through the template's converter. Files use a GridFS bucket named like the collection.
 * insertByKafka sends through a lazily built producer to the topic that topicOf derives.
 */
package com.brabelor.nosql;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.springframework.core.convert.converter.Converter;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.SimpleMongoClientDbFactory;
import org.springframework.data.mongodb.core.convert.DefaultDbRefResolver;
import org.springframework.data.mongodb.core.convert.MappingMongoConverter;
import org.springframework.data.mongodb.core.convert.MongoCustomConversions;
import org.springframework.data.mongodb.core.mapping.MongoMappingContext;

import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.mongodb.client.MongoClients;

/**
 * The NoSQL store: MongoDB at runtime.properties mongo.host / mongo.port / mongo.db
 * (127.0.0.1:27017, "fast"); a table is a collection. Every link shares that database here.
 */
public final class NoSqlServiceFactory {

	private static MongoTemplate template;

	private NoSqlServiceFactory() {
	}

	/**
	 * Synchronized so that concurrent first calls build one client; template is assigned last, so
	 * if a step throws it stays null and the next call tries again.
	 */
	private static synchronized MongoTemplate template() {
		if (template == null) {
			String uri = "mongodb://" + PropertiesUtil.getRuntimeProperty("mongo.host", "127.0.0.1") + ":"
					+ PropertiesUtil.getRuntimeProperty("mongo.port", "27017");
			SimpleMongoClientDbFactory factory = new SimpleMongoClientDbFactory(MongoClients.create(uri),
					PropertiesUtil.getRuntimeProperty("mongo.db", "fast"));
			// the pojos keep their dates as Timestamps; MongoDB gives them back as Dates
			MongoCustomConversions conversions = new MongoCustomConversions(Collections.singletonList(new DateToTimestamp()));
			MongoMappingContext context = new MongoMappingContext();
			// The context learns the conversions' simple types before it is initialised, so
			// Timestamp is kept as a plain value rather than mapped as an entity; the converter
			// too is initialised only after its conversions are set.
			context.setSimpleTypeHolder(conversions.getSimpleTypeHolder());
			context.afterPropertiesSet();
			MappingMongoConverter converter = new MappingMongoConverter(new DefaultDbRefResolver(factory), context);
			converter.setCustomConversions(conversions);
			converter.afterPropertiesSet();
			template = new MongoTemplate(factory, converter);
		}
		return template;
	}

	private static final class DateToTimestamp implements Converter<Date, Timestamp> {
		public Timestamp convert(Date date) {
			return new Timestamp(date.getTime());
		}
	}

	private static org.apache.kafka.clients.producer.KafkaProducer<String, String> producer;

	/** The producer of insertByKafka, on the doctor's Kafka servers. */
	private static synchronized org.apache.kafka.clients.producer.KafkaProducer<String, String> producer() {
		if (producer == null) {
			java.util.Properties props = new java.util.Properties();
			props.put("bootstrap.servers", com.brabelor.framework.api.monitor.DoctorConfig.getInstance().getConnectServers());
			props.put("key.serializer", org.apache.kafka.common.serialization.StringSerializer.class.getName());
			props.put("value.serializer", org.apache.kafka.common.serialization.StringSerializer.class.getName());
			// send waits at most 3000 ms for topic metadata or buffer space, then throws instead
			// of holding the caller.
			props.put("max.block.ms", "3000");
			producer = new org.apache.kafka.clients.producer.KafkaProducer<String, String>(props);
		}
		return producer;
	}

	/** The Kafka topic of a table: Kafka names take letters, digits, '.', '_' and '-' only (a data set HOST_INFO/ip:port). */
	public static String topicOf(String table) {
		return table.replaceAll("[^A-Za-z0-9._-]", "_");
	}

	public static INosqlService createService(String table) {
		return createService(table, null);
	}

	public static INosqlService createService(String table, String dblink) {
		return new Collection(template(), table);
	}

	/** One collection. */
	private static final class Collection implements INosqlService {

		private final MongoTemplate mongo;
		private final String name;

		Collection(MongoTemplate mongo, String name) {
			this.mongo = mongo;
			this.name = name;
		}

		public void insert(Object document) {
			mongo.insert(document, name);
		}

		public void delete(NoSqlQuery query) {
			// Removes every document the query matches; an empty NoSqlQuery removes the whole
			// collection.
			mongo.remove(query, name);
		}

		public void updateOne(NoSqlQuery query, NoSqlUpdate update) {
			mongo.updateFirst(query, update, name);
		}

		public void updateMany(NoSqlQuery query, NoSqlUpdate update) {
			mongo.updateMulti(query, update, name);
		}

		public long queryCount(NoSqlQuery query) {
			return mongo.count(query, name);
		}

		public <T> List<T> query(NoSqlQuery query, Class<T> clazz) {
			return find(query, clazz);
		}

		/**
		 * Criteria and sorts name the documents' own keys (d_LOG_DATE, c_Doing_Type): they go to MongoDB as
		 * written, not as property paths of clazz (Spring Data reads each '_' of a path as a step).
		 */
		private <T> List<T> find(NoSqlQuery query, Class<T> clazz) {
			List<T> list = new java.util.ArrayList<T>();
			for (org.bson.Document document : mongo.find(query, org.bson.Document.class, name)) {
				list.add(mongo.getConverter().read(clazz, document));
			}
			return list;
		}

		public <T> List<T> queryAndSort(NoSqlQuery query, Class<T> clazz, List<NoSqlSort> sorts) {
			// Each sort is added after the earlier ones, so the first in the list is the main key;
			// the sorts stay on the caller's query object.
			for (NoSqlSort s : sorts) {
				query.with(Sort.by(s.getOrder() == NOSQL_ORDER.DESC ? Sort.Direction.DESC : Sort.Direction.ASC, s.getField()));
			}
			return find(query, clazz);
		}

		public <T> List<T> queryPage(NoSqlPage page, NoSqlQuery query, Class<T> clazz) {
			// Page 3 of size 20 skips 40 and takes 20; a page below 1 counts as page 1, and the
			// long cast keeps the product from overflowing int.
			query.skip((long) (Math.max(page.getCurrPage(), 1) - 1) * page.getPageSize()).limit(page.getPageSize());
			return find(query, clazz);
		}

		public <T> List<T> queryPageAndSort(NoSqlPage page, NoSqlQuery query, Class<T> clazz, List<NoSqlSort> sorts) {
			query.skip((long) (Math.max(page.getCurrPage(), 1) - 1) * page.getPageSize()).limit(page.getPageSize());
			// Skip and limit are set before the sorts, but MongoDB sorts first, so each page is a
			// slice of the sorted result.
			return queryAndSort(query, clazz, sorts);
		}
	

		public void insertMany(List<org.bson.Document> documents) {
			// The driver rejects an empty insertMany, so nothing is sent then; the documents go in
			// as given, without the converter.
			if (!documents.isEmpty()) {
				mongo.getCollection(name).insertMany(documents);
			}
		}

		public void upsert(NoSqlQuery query, NoSqlUpdate update, Class<?> clazz) {
			mongo.upsert(query, update, clazz, name);
		}

		public <T> List<T> aggregateWithGroupOper(org.springframework.data.mongodb.core.query.Criteria criteria,
				org.springframework.data.mongodb.core.aggregation.GroupOperation group,
				org.springframework.data.mongodb.core.aggregation.SortOperation sort, int skip, int limit, Class<T> clazz) {
			// Stages run match, group, then the optional sort, skip and limit; a skip or limit of
			// 0 or less is left out, so -1 and 0 both mean none.
			List<org.springframework.data.mongodb.core.aggregation.AggregationOperation> ops = new java.util.ArrayList<org.springframework.data.mongodb.core.aggregation.AggregationOperation>();
			ops.add(org.springframework.data.mongodb.core.aggregation.Aggregation.match(criteria));
			ops.add(group);
			if (sort != null) {
				ops.add(sort);
			}
			if (skip > 0) {
				ops.add(org.springframework.data.mongodb.core.aggregation.Aggregation.skip((long) skip));
			}
			if (limit > 0) {
				ops.add(org.springframework.data.mongodb.core.aggregation.Aggregation.limit(limit));
			}
			List<org.bson.Document> rows = mongo.aggregate(org.springframework.data.mongodb.core.aggregation.Aggregation.newAggregation(ops),
					name, org.bson.Document.class).getMappedResults();
			List<T> list = new java.util.ArrayList<T>();
			for (org.bson.Document row : rows) {
				// A group on several keys gives an _id document whose fields are lifted into the
				// row: {_id:{a:1,b:2}, n:5} becomes {n:5, a:1, b:2}.
				Object id = row.remove("_id");
				if (id instanceof org.bson.Document) {
					row.putAll((org.bson.Document) id);
				} else {
					// a key field is one the row does not hold: the row holds the accumulated ones
					for (org.springframework.data.mongodb.core.aggregation.Field field : group.getFields()) {
						// For a group on a counted as n, the fields are a, _id and n: _id is
						// skipped and n is already present, so {_id:7, n:3} becomes {n:3, a:7}.
						if (!"_id".equals(field.getName()) && !row.containsKey(field.getName())) {
							row.put(field.getName(), id);
						}
					}
				}
				list.add(mongo.getConverter().read(clazz, row));
			}
			return list;
		}

		public void insertByKafka(String message, boolean sync) {
			// send only queues the record; with sync false the call returns at once and the
			// delivery outcome is not looked at.
			java.util.concurrent.Future<org.apache.kafka.clients.producer.RecordMetadata> sent = producer()
					.send(new org.apache.kafka.clients.producer.ProducerRecord<String, String>(topicOf(name), message));
			if (sync) {
				try {
					sent.get();
				} catch (Exception e) {
					throw new IllegalStateException("发送到Kafka主题" + topicOf(name) + "失败: " + e.getMessage(), e);
				}
			}
		}

		private com.mongodb.client.gridfs.GridFSBucket bucket() {
			// A new bucket object per call; GridFS keeps the files of a bucket called name in the
			// collections name.files and name.chunks.
			return com.mongodb.client.gridfs.GridFSBuckets.create(mongo.getDb(), name);
		}

		public String uploadFile(String physicalPath) {
			return uploadFile(physicalPath, new java.io.File(physicalPath));
		}

		public String uploadFile(String physicalPath, java.io.File file) {
			try (java.io.InputStream in = new java.io.FileInputStream(file)) {
				// Answers the new file's ObjectId as 24 hex characters; an IOException becomes a
				// YssRuntimeException naming the path.
				return bucket().uploadFromStream(physicalPath, in).toHexString();
			} catch (java.io.IOException e) {
				throw new com.brabelor.framework.api.exception.YssRuntimeException("上传文件失败: " + physicalPath, e);
			}
		}

		public List<com.mongodb.client.gridfs.model.GridFSFile> queryFilesByFilename(String filename, boolean exact) {
			org.bson.conversions.Bson filter = exact ? com.mongodb.client.model.Filters.eq("filename", filename)
					: com.mongodb.client.model.Filters.regex("filename", "^" + java.util.regex.Pattern.quote(filename));
			return bucket().find(filter).into(new java.util.ArrayList<com.mongodb.client.gridfs.model.GridFSFile>());
		}

		public com.mongodb.client.gridfs.model.GridFSFile queryFileByObjectId(String objectId) {
			if (!org.bson.types.ObjectId.isValid(objectId)) {
				return null;
			}
			return bucket().find(com.mongodb.client.model.Filters.eq("_id", new org.bson.types.ObjectId(objectId))).first();
		}

		public void downloadFile(String objectId, String physicalPath) {
			java.io.File file = new java.io.File(physicalPath);
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			try (java.io.OutputStream out = new java.io.FileOutputStream(file)) {
				// Unlike queryFileByObjectId, text that is not a valid ObjectId makes the
				// constructor throw IllegalArgumentException; deleteFile does the same.
				bucket().downloadToStream(new org.bson.types.ObjectId(objectId), out);
			} catch (java.io.IOException e) {
				throw new com.brabelor.framework.api.exception.YssRuntimeException("下载文件失败: " + objectId, e);
			}
		}

		public void deleteFile(String objectId) {
			bucket().delete(new org.bson.types.ObjectId(objectId));
		}
	

		public void createIndex(String field, String indexName, NOSQL_ORDER order, boolean unique) {
			createMixIndex(java.util.Collections.singletonList(field), indexName, java.util.Collections.singletonList(order), unique);
		}

		public void createMixIndex(List<String> fields, String indexName, List<NOSQL_ORDER> orders, boolean unique) {
			org.bson.Document keys = new org.bson.Document();
			for (int i = 0; i < fields.size(); i++) {
				// Fields and orders pair by position: a, b with DESC, ASC give {a:-1, b:1}; any
				// order but DESC, null included, is ascending.
				keys.append(fields.get(i), orders.get(i) == NOSQL_ORDER.DESC ? -1 : 1);
			}
			mongo.getCollection(name).createIndex(keys, new com.mongodb.client.model.IndexOptions().name(indexName).unique(unique));
		}

		public boolean isObjectIdValid(String id) {
			return org.bson.types.ObjectId.isValid(id);
		}

		public <T> T queryById(String id, Class<T> clazz) {
			// A valid hex id is looked up as an ObjectId and any other as the plain string, so
			// string ids are found too, except ones that are themselves valid hex.
			return mongo.findById(isObjectIdValid(id) ? new org.bson.types.ObjectId(id) : id, clazz, name);
		}
	
	}
}

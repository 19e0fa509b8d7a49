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

	private static synchronized MongoTemplate template() {
		if (template == null) {
			String uri = "mongodb://" + PropertiesUtil.getRuntimeProperty("mongo.host", "127.0.0.1") + ":"
					+ PropertiesUtil.getRuntimeProperty("mongo.port", "27017");
			SimpleMongoClientDbFactory factory = new SimpleMongoClientDbFactory(MongoClients.create(uri),
					PropertiesUtil.getRuntimeProperty("mongo.db", "fast"));
			// the pojos keep their dates as Timestamps; MongoDB gives them back as Dates
			MongoCustomConversions conversions = new MongoCustomConversions(Collections.singletonList(new DateToTimestamp()));
			MongoMappingContext context = new MongoMappingContext();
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
			return mongo.find(query, clazz, name);
		}

		public <T> List<T> queryAndSort(NoSqlQuery query, Class<T> clazz, List<NoSqlSort> sorts) {
			for (NoSqlSort s : sorts) {
				query.with(Sort.by(s.getOrder() == NOSQL_ORDER.DESC ? Sort.Direction.DESC : Sort.Direction.ASC, s.getField()));
			}
			return mongo.find(query, clazz, name);
		}

		public <T> List<T> queryPage(NoSqlPage page, NoSqlQuery query, Class<T> clazz) {
			query.skip((long) (Math.max(page.getCurrPage(), 1) - 1) * page.getPageSize()).limit(page.getPageSize());
			return mongo.find(query, clazz, name);
		}

		public <T> List<T> queryPageAndSort(NoSqlPage page, NoSqlQuery query, Class<T> clazz, List<NoSqlSort> sorts) {
			query.skip((long) (Math.max(page.getCurrPage(), 1) - 1) * page.getPageSize()).limit(page.getPageSize());
			return queryAndSort(query, clazz, sorts);
		}
	

		private com.mongodb.client.gridfs.GridFSBucket bucket() {
			return com.mongodb.client.gridfs.GridFSBuckets.create(mongo.getDb(), name);
		}

		public String uploadFile(String physicalPath) {
			return uploadFile(physicalPath, new java.io.File(physicalPath));
		}

		public String uploadFile(String physicalPath, java.io.File file) {
			try (java.io.InputStream in = new java.io.FileInputStream(file)) {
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
				keys.append(fields.get(i), orders.get(i) == NOSQL_ORDER.DESC ? -1 : 1);
			}
			mongo.getCollection(name).createIndex(keys, new com.mongodb.client.model.IndexOptions().name(indexName).unique(unique));
		}

		public boolean isObjectIdValid(String id) {
			return org.bson.types.ObjectId.isValid(id);
		}

		public <T> T queryById(String id, Class<T> clazz) {
			return mongo.findById(isObjectIdValid(id) ? new org.bson.types.ObjectId(id) : id, clazz, name);
		}
	
	}
}

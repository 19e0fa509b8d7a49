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
	}
}

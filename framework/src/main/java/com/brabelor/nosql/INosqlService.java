package com.brabelor.nosql;

import java.util.List;

/** The documents of one collection. */
public interface INosqlService {

	void insert(Object document);

	void delete(NoSqlQuery query);

	void updateOne(NoSqlQuery query, NoSqlUpdate update);

	void updateMany(NoSqlQuery query, NoSqlUpdate update);

	long queryCount(NoSqlQuery query);

	<T> List<T> query(NoSqlQuery query, Class<T> clazz);

	<T> List<T> queryAndSort(NoSqlQuery query, Class<T> clazz, List<NoSqlSort> sorts);

	<T> List<T> queryPage(NoSqlPage page, NoSqlQuery query, Class<T> clazz);

	<T> List<T> queryPageAndSort(NoSqlPage page, NoSqlQuery query, Class<T> clazz, List<NoSqlSort> sorts);

	/** Files (GridFS bucket of this collection's name): stores the file of that path under its path; answers its object id. */
	String uploadFile(String physicalPath);

	/** Stores the file under the name physicalPath; answers its object id. */
	String uploadFile(String physicalPath, java.io.File file);

	/** The files of that name (exact), or whose name starts with it. */
	List<com.mongodb.client.gridfs.model.GridFSFile> queryFilesByFilename(String filename, boolean exact);

	/** The file of the object id (hex), or null. */
	com.mongodb.client.gridfs.model.GridFSFile queryFileByObjectId(String objectId);

	/** Writes the file of the object id to that local path. */
	void downloadFile(String objectId, String physicalPath);

	void deleteFile(String objectId);

	/** Creates an index of one field (no-op where it exists). */
	void createIndex(String field, String indexName, NOSQL_ORDER order, boolean unique);

	/** Creates an index of several fields, each with its order. */
	void createMixIndex(List<String> fields, String indexName, List<NOSQL_ORDER> orders, boolean unique);

	/** Whether the text is a valid document id (an ObjectId in hex). */
	boolean isObjectIdValid(String id);

	/** The document of that id, or null. */
	<T> T queryById(String id, Class<T> clazz);

	/** Inserts the documents in one call. */
	void insertMany(List<org.bson.Document> documents);

	/** Updates the first document the query finds, or inserts one made of the query and the update (clazz maps the collection's fields). */
	void upsert(NoSqlQuery query, NoSqlUpdate update, Class<?> clazz);

	/**
	 * Groups the documents the criteria selects (sort, skip and limit where given: null or -1 for none);
	 * the fields of each group's id stand beside its accumulated fields in the result rows.
	 */
	<T> List<T> aggregateWithGroupOper(org.springframework.data.mongodb.core.query.Criteria criteria,
			org.springframework.data.mongodb.core.aggregation.GroupOperation group,
			org.springframework.data.mongodb.core.aggregation.SortOperation sort, int skip, int limit, Class<T> clazz);

	/** Hands the message (a JSON KafkaMessage for this collection) to the Kafka topic of the collection's name, whose consumer writes it; sync waits for the broker. */
	void insertByKafka(String message, boolean sync);
}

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
}

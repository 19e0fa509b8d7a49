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
}

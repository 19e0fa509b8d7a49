/*
 * Keeps one static, process-wide map from a string key to lists of TableConfigWrapper. The map
 * itself is concurrent, but the lists it holds are not guarded here.
 */
package com.brabelor.fast.db.migration.support.schedule.pojo;

import com.brabelor.fast.db.migration.support.api.TableConfigWrapper;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class DataMigrationContext {

	//数据库表的配置
	public static  ConcurrentMap<String,List<TableConfigWrapper>> tableConfigWrapperMap=new ConcurrentHashMap<>();

}

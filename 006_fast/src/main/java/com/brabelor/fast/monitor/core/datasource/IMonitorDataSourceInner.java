/*
 * Per-table storage operations: reads by query with a sort, counts, the newest timestamp, inserts
 * either through Kafka or directly, and clearing a time range.
 */
package com.brabelor.fast.monitor.core.datasource;

import com.brabelor.fast.doctor.support.monitor.service.message.MessageTree;
import com.brabelor.nosql.NoSqlQuery;
import com.brabelor.nosql.NoSqlSort;

import java.util.Date;
import java.util.List;

public interface IMonitorDataSourceInner {

	List<String> getData(NoSqlQuery condition, NoSqlSort order);

	long getCount(NoSqlQuery condition);

	void saveDataWithKafka(List<MessageTree> datas);

	String getKey();

	void clearData(Date startTime, Date endTime);

	long getLatestTimeStamp();
	
	void saveDataWithoutKafka(List<MessageTree> datas);
}

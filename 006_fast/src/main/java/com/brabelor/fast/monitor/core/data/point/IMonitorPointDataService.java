/*
 * Contract for saving monitor messages, either through Kafka or straight to storage, and for
 * reading one key's data by timestamp range, by count, or by latest timestamp.
 */
package com.brabelor.fast.monitor.core.data.point;

import com.brabelor.fast.doctor.support.monitor.service.message.MessageTree;

import java.util.Date;
import java.util.List;

public interface IMonitorPointDataService {

	void saveLog(List<MessageTree> data);
	void saveLogWithoutKafka(List<MessageTree> datas);
	List<String> getPointData(String key, Date startTime, Date endTime);
	long getPointerDataCount(String key, Date startTime, Date endTime);
	long getLatestTimeStamp(String key);
	
}

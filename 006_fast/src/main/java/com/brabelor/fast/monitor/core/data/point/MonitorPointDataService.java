/*
 * Routes monitor messages to the MongodbDataSource named by each message's key, and answers
 * time-range reads for one key. saveLog sends each message on its own through the Kafka path.
 * saveLogWithoutKafka groups messages by key and writes each group directly in one batch. Reads
 * build an inclusive timestamp range query and hand it to the same cached data source, so the
 * writes and reads for one key reach the same table.
 */
package com.brabelor.fast.monitor.core.data.point;

import com.brabelor.fast.doctor.support.monitor.service.IMonitorClientService;
import com.brabelor.fast.doctor.support.monitor.service.message.MessageTree;
import com.brabelor.fast.doctor.support.monitor.service.message.MessageType;
import com.brabelor.fast.doctor.support.monitor.service.productor.MessageTreeFactory;
import com.brabelor.fast.monitor.core.datasource.IMonitorDataSourceInner;
import com.brabelor.fast.monitor.core.datasource.MongodbDataSource;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.nosql.NOSQL_ORDER;
import com.brabelor.nosql.NoSqlCriteria;
import com.brabelor.nosql.NoSqlQuery;
import com.brabelor.nosql.NoSqlSort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MonitorPointDataService implements IMonitorPointDataService, IMonitorClientService {

	/** A node's rows of one data set (HOST_INFO/ip:port …), sampled now: one message, saved as saveLog saves it. */
	@Override
	public void monitor(String path, List<Map<String, Object>> data, MessageType type) {
		MessageTree tree = MessageTreeFactory.getInstance().createMessageTree();
		tree.setKey(path);
		tree.setType(type);
		tree.setTimestamp(System.currentTimeMillis());
		tree.setData(JsonUtil.toString(data));
		saveLog(Collections.singletonList(tree));
	}

	@Override
	public void saveLog(List<MessageTree> data) {
		if (data == null || data.size() <= 0) {
			return;
		}
		// Each message goes out alone, so a list mixing keys reaches as many tables as it has
		// distinct keys, with one Kafka send per message.
		for (MessageTree msg : data) {
			String dsKey = msg.getKey();
			IMonitorDataSourceInner ds = MongodbDataSource.getInstance(dsKey);
			List<MessageTree> temp = new ArrayList<MessageTree>();
			temp.add(msg);
			ds.saveDataWithKafka(temp);
		}
	}

	@Override
	public void saveLogWithoutKafka(List<MessageTree> datas) {
		if(datas==null||datas.size()<=0)
			return;
		// Grouping keeps input order inside each group. For example, keys A,B,A give A→[1st,3rd]
		// and B→[2nd], so there are two batch inserts instead of three.
		Map<String, List<MessageTree>> dataSplit = new HashMap<String, List<MessageTree>>();
		for(MessageTree tree :datas){
			if(dataSplit.containsKey(tree.getKey())){
				dataSplit.get(tree.getKey()).add(tree);
			} else {
				List<MessageTree> datas1 = new ArrayList<MessageTree>();
				datas1.add(tree);
				dataSplit.put(tree.getKey(), datas1);
			}
		}
		
		// Groups are written in HashMap order, so the order across different keys is not kept.
		for(Map.Entry<String, List<MessageTree>> dataEntry :dataSplit.entrySet()){
			IMonitorDataSourceInner ds = MongodbDataSource.getInstance(dataEntry.getKey());
			ds.saveDataWithoutKafka(dataEntry.getValue());
		}
	}

	@Override
	public List<String> getPointData(String dataSourceKey, Date startTime, Date endTime) {
		List<String> result = new ArrayList<String>();
		IMonitorDataSourceInner dataSource = MongodbDataSource.getInstance(dataSourceKey);
		// Both bounds are inclusive epoch milliseconds, so a row stamped exactly at endTime is
		// returned.
		NoSqlQuery condition = new NoSqlQuery(new NoSqlCriteria().andOperator(
				NoSqlCriteria.where("timestamp").gte(startTime.getTime()),
				NoSqlCriteria.where("timestamp").lte(endTime.getTime())));
		// Newest first; each row comes back as a JSON string.
		NoSqlSort order = new NoSqlSort("timestamp", NOSQL_ORDER.DESC);
		result = dataSource.getData(condition, order);
		return result;
	}

	@Override
	public long getLatestTimeStamp(String dataSourceKey) {
		IMonitorDataSourceInner dataSource = MongodbDataSource.getInstance(dataSourceKey);
		return dataSource.getLatestTimeStamp();
	}

	@Override
	public long getPointerDataCount(String dataSourceKey, Date startTime, Date endTime) {
		IMonitorDataSourceInner dataSource = MongodbDataSource.getInstance(dataSourceKey);
		NoSqlQuery condition = new NoSqlQuery(new NoSqlCriteria().andOperator(
				NoSqlCriteria.where("timestamp").gte(startTime.getTime()),
				NoSqlCriteria.where("timestamp").lte(endTime.getTime())));
		// Uses the same inclusive range as getPointData, so with the same arguments and unchanged
		// data the count equals that list's size.
		return dataSource.getCount(condition);
	}

}

/*
 * Keeps counter records in sync with task-level status messages: one per process instance, one per
 * task code and one per monitor point, plus a status record per data type and code. Each populated
 * method follows the same steps. It builds a key query and counts matches, and inserts a seed
 * record with wait equal to the total if none exist. It then reloads the first match and applies a
 * result-code adjustment followed by a status-code adjustment. Finally it writes the counters back
 * with updateOne. The methods share no fields, and each call creates its services by collection
 * name. Because counters are adjusted relative to their stored values, each task transition must
 * be delivered exactly once.
 */
package com.brabelor.fast.monitor.core.automatic;

import com.brabelor.fast.doctor.support.automatic.message.service.pojo.AutoInstanceStatisticsMsgData;
import com.brabelor.fast.doctor.support.automatic.message.service.pojo.AutoInstanceTaskMsgData;
import com.brabelor.fast.doctor.support.automatic.message.service.pojo.AutoMonitorPointStatisticsMsgData;
import com.brabelor.fast.doctor.support.automatic.message.service.pojo.AutoPortStatisticsMsgData;
import com.brabelor.fast.doctor.support.automatic.message.service.pojo.AutoTaskStatisticsMsgData;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.nosql.INosqlService;
import com.brabelor.nosql.KafkaAndMongdbLogger;
import com.brabelor.nosql.NoSqlCriteria;
import com.brabelor.nosql.NoSqlQuery;
import com.brabelor.nosql.NoSqlServiceFactory;
import com.brabelor.nosql.NoSqlUpdate;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;

/**   
* @Description: 流程节点对象的状态分析
*
*/ 

public class AtomicTaskAnalyzer {

	/**
	 * Updates the instance counters and the port record for one message. Port fields are
	 * overwritten from the message, and the port progress value is computed from the instance
	 * counters.
	 */
	public void analyze_T_S_AUTO_INSTANCE_STATISTICS(AutoInstanceTaskMsgData data) {
		INosqlService client = NoSqlServiceFactory.createService("T_S_AUTO_INSTANCE_STATISTICS");
		
		INosqlService clientPort = NoSqlServiceFactory.createService("T_S_AUTO_PORT_STATISTICS");
		NoSqlQuery condition = null;
		
		condition = new NoSqlQuery(NoSqlCriteria.where("c_DISPATCH_NO").is(data.getC_DISPATCH_NO())
						.and("c_PROCCESS_CODE").is(data.getC_PROCCESS_CODE())
						.and("c_INSTANCE_ID").is(data.getC_INSTANCE_ID()));
		
		NoSqlQuery conditionPort = null;
		// The port record is keyed only by data type and code, so messages from different
		// instances that share those values update the same port record.
		conditionPort = new NoSqlQuery(NoSqlCriteria.where("c_DATA_TYPE").is(data.getC_DATA_TYPE())
						.and("c_DATA_CODE").is(data.getC_DATA_CODE()));
		
		
		// The durations of the two counts and of the port update are measured and written to the
		// task log at the end.
		long beginTime = System.currentTimeMillis();
		long portCount = clientPort.queryCount(conditionPort);
		long timeportCount = System.currentTimeMillis() - beginTime;
		beginTime = System.currentTimeMillis();
		long count = client.queryCount(condition);
		long timeCount = System.currentTimeMillis() - beginTime;
		// 未找到流程实例统计记录去创建流程实例统计记录
		if (count == 0) {
			AutoInstanceStatisticsMsgData statisticsData = new AutoInstanceStatisticsMsgData();
			statisticsData.setC_DISPATCH_NO(data.getC_DISPATCH_NO());
			statisticsData.setC_INSTANCE_ID(data.getC_INSTANCE_ID());
			statisticsData.setC_INSTANCE_NAME(data.getC_INSTANCE_NAME());
			statisticsData.setC_PROCCESS_CODE(data.getC_PROCCESS_CODE());
			statisticsData.setC_PROCCESS_NAME(data.getC_PROCCESS_NAME());
			statisticsData.setC_STATISTICE_DATE(DateUtil.dateToString(new Date(), "yyyy-MM-dd"));
			statisticsData.setN_ERROR(0);
			statisticsData.setN_RUNNING(0);
			statisticsData.setN_SUCCESS(0);
			// Wait and all both start at the task total for the instance; the other counters start
			// at 0.
			statisticsData.setN_WAIT(data.getN_TASK_ALLCOUNT());
			statisticsData.setN_ALL(data.getN_TASK_ALLCOUNT());
			statisticsData.setN_WARNNING(0);
			statisticsData.setStartTime(new Date().getTime());
			client.insert(statisticsData);
		}		
		
		// 未找到流程实例端口统计记录去创建流程实例端口统计记录
		if (portCount == 0) {
			// The port seed copies the status from the first message and starts with an empty
			// exception text and a progress of 0.0.
			AutoPortStatisticsMsgData statisticsData = new AutoPortStatisticsMsgData();
			statisticsData.setC_DATA_CODE(data.getC_DATA_CODE());
			statisticsData.setC_DATA_NAME(data.getC_DATA_NAME());
			statisticsData.setC_DATA_TYPE(data.getC_DATA_TYPE());
			statisticsData.setC_DATA_STAGE(data.getC_TASK_STAGE());
			statisticsData.setN_DATA_PROCESS(0.0);
			statisticsData.setC_STATUS_CODE(data.getC_STATUS_CODE());
			statisticsData.setC_STATUS_NAME(data.getC_STATUS_NAME());
			statisticsData.setC_EXCEPTION("");
			statisticsData.setC_STATISTICE_DATE(DateUtil.dateToString(new Date(), "yyyy-MM-dd"));
			clientPort.insert(statisticsData);
		}
		
				
		condition = new NoSqlQuery(NoSqlCriteria.where("c_DISPATCH_NO").is(data.getC_DISPATCH_NO())
												.and("c_PROCCESS_CODE").is(data.getC_PROCCESS_CODE())
												.and("c_INSTANCE_ID").is(data.getC_INSTANCE_ID()));		
		
		// Takes the first matching instance record; its counters are adjusted in memory below.
		AutoInstanceStatisticsMsgData pojo = client.query(condition, AutoInstanceStatisticsMsgData.class).get(0);

		// 执行结果状态码
		String statusCode = data.getC_STATUS_CODE();
		// 执行结果结果代码
		String resultCode = data.getC_RESULT_CODE();

		// 成功
		if ("000000".equals(resultCode)) {
			// 成功数量+1
			pojo.setN_SUCCESS(pojo.getN_SUCCESS() + 1);
			// 执行中数量-1
			pojo.setN_RUNNING(pojo.getN_RUNNING() - 1);
		// 错误
		}else if ("100000".equals(resultCode)) {
			// 错误数量+1
			pojo.setN_ERROR(pojo.getN_ERROR() + 1);
			// 执行中数量-1
			pojo.setN_RUNNING(pojo.getN_RUNNING() - 1);
		// 警告
		}else if ("200000".equals(resultCode)) {
			// 警告数量+1
			pojo.setN_WARNNING(pojo.getN_WARNNING() + 1);
			// 执行中数量-1
			pojo.setN_RUNNING(pojo.getN_RUNNING() - 1);
		}
		
		// 进程状态为运行中则为节点运行中
		if("EXECUTEING".equals(statusCode)){
			// 执行中数量=执行中数量(+1)
			pojo.setN_RUNNING(pojo.getN_RUNNING()+1);
			// 检测结果为错误时节点不在待处理
			if(!"100000".equals(resultCode)){
				// 未启动=未启动（-1）
				pojo.setN_WAIT(pojo.getN_WAIT() - 1);
			}
		}


		// Result code 000000, 100000 or 200000 first moves a unit from running to success, error
		// or warning. Status EXECUTEING then adds one back to running and, unless the result is
		// 100000, takes one from wait. Example: EXECUTEING with no result code gives running +1
		// and wait -1. EXECUTEING with 100000 gives error +1, running unchanged and wait
		// unchanged.
		NoSqlUpdate updateObj = new NoSqlUpdate();
		updateObj.set("n_SUCCESS", pojo.getN_SUCCESS());
		updateObj.set("n_WARNNING", pojo.getN_WARNNING());
		updateObj.set("n_RUNNING", pojo.getN_RUNNING());
		updateObj.set("n_ERROR", pojo.getN_ERROR());
		updateObj.set("n_WAIT", pojo.getN_WAIT());
		// endTime is set on every call that finds wait and running both at 0, so later messages
		// for a finished instance move it forward.
		if (pojo.getN_WAIT()==0&&pojo.getN_RUNNING()==0) {
			updateObj.set("endTime", new Date().getTime());
		}
		client.updateOne(condition, updateObj);
		
		
		NoSqlUpdate updateObjPort = new NoSqlUpdate();
		// Stage and status always take the latest message's values, whatever order the messages
		// arrive in.
		updateObjPort.set("c_DATA_STAGE", data.getC_TASK_STAGE());
		updateObjPort.set("c_STATUS_CODE", data.getC_STATUS_CODE());
		updateObjPort.set("c_STATUS_NAME", data.getC_STATUS_NAME());
		// Exception text is written only for result 100000; otherwise the stored text is left as
		// it is.
		if("100000".equals(resultCode)){
			updateObjPort.set("c_EXCEPTION", data.getC_RESULT_MSG());
		}
		
		if (pojo.getN_ALL() != 0) {
			// Unlike the process-level progress, errors are not subtracted here. Example: all=4,
			// wait=1, running=1 gives 1 - 2/4 = 0.5, stored as the BigDecimal 0.50 rather than a
			// double.
			BigDecimal a1 = new BigDecimal(
					(1 - (double) (pojo.getN_WAIT() + pojo
							.getN_RUNNING()) / (double) pojo.getN_ALL()));
			BigDecimal progress = a1.setScale(2, RoundingMode.HALF_UP);
			updateObjPort.set("n_PROGRESS", progress);
		}
		beginTime = System.currentTimeMillis();
		clientPort.updateOne(conditionPort, updateObjPort);
		long timeUpate = System.currentTimeMillis() - beginTime;
		KafkaAndMongdbLogger.getLogger("/home/test/task.log").log("流程实例统计表：timeportCount:"+timeportCount+",timeCount:"+timeCount+",timeUpate:"+timeUpate);
	}
	
	/**
	 * Keeps the per-task-code counters for a dispatch and process, using the same result-code and
	 * status-code adjustments as the instance method.
	 */
	public void analyze_T_S_AUTO_TASK_STATISTICS(AutoInstanceTaskMsgData data) {
		INosqlService client = NoSqlServiceFactory.createService("T_S_AUTO_TASK_STATISTICS");
		NoSqlQuery condition = null;

		condition = new NoSqlQuery(NoSqlCriteria.where("c_DISPATCH_NO").is(data.getC_DISPATCH_NO())
											.and("c_PROCCESS_CODE").is(data.getC_PROCCESS_CODE())
											.and("c_TASK_CODE").is(data.getC_TASK_CODE()));
		
		long beginTime = System.currentTimeMillis();
		long count = client.queryCount(condition);
		long timeCount = System.currentTimeMillis() - beginTime;
		// 未找到流程实例节点统计记录去创建流程实例节点统计记录
		if (count == 0) {
			AutoTaskStatisticsMsgData statisticsData = new AutoTaskStatisticsMsgData();
			statisticsData.setC_DISPATCH_NO(data.getC_DISPATCH_NO());
			statisticsData.setC_PROCCESS_CODE(data.getC_PROCCESS_CODE());
			statisticsData.setC_PROCCESS_NAME(data.getC_PROCCESS_NAME());
			statisticsData.setC_STATISTICE_DATE(DateUtil.dateToString(new Date(), "yyyy-MM-dd"));
			statisticsData.setC_TASK_CODE(data.getC_TASK_CODE());
			statisticsData.setC_TASK_NAME(data.getC_TASK_NAME());
			// Among the counters, only wait and all are set at seeding, both to the instance
			// count, together with the start time.
			statisticsData.setN_WAIT(data.getN_INSTANCE_COUNT());
			statisticsData.setN_ALL(data.getN_INSTANCE_COUNT());
			statisticsData.setStartTime(new Date().getTime());
			client.insert(statisticsData);
		}

		condition = new NoSqlQuery(NoSqlCriteria.where("c_DISPATCH_NO").is(data.getC_DISPATCH_NO())
													.and("c_PROCCESS_CODE").is(data.getC_PROCCESS_CODE())
													.and("c_TASK_CODE").is(data.getC_TASK_CODE()));
		
		// Takes the first matching task record; its counters are adjusted in memory and written
		// back below.
		AutoTaskStatisticsMsgData pojo = client.query(condition, AutoTaskStatisticsMsgData.class).get(0);
		
		// 执行结果状态码
		String statusCode = data.getC_STATUS_CODE();
		// 执行结果结果代码
		String resultCode = data.getC_RESULT_CODE();

		// 成功
		if ("000000".equals(resultCode)) {
			// 成功数量+1
			pojo.setN_SUCCESS(pojo.getN_SUCCESS() + 1);
			// 执行中数量-1
			pojo.setN_RUNNING(pojo.getN_RUNNING() - 1);
		// 错误
		}else if ("100000".equals(resultCode)) {
			// 错误数量+1
			pojo.setN_ERROR(pojo.getN_ERROR() + 1);
			// 执行中数量-1
			pojo.setN_RUNNING(pojo.getN_RUNNING() - 1);
		// 警告
		}else if ("200000".equals(resultCode)) {
			// 警告数量+1
			pojo.setN_WARNNING(pojo.getN_WARNNING() + 1);
			// 执行中数量-1
			pojo.setN_RUNNING(pojo.getN_RUNNING() - 1);
		}
		
		// Example: a message with status EXECUTEING and result 000000 first moves a unit from
		// running to success. It then adds one back to running and takes one from wait, so running
		// is unchanged overall while success rises and wait falls.
		if("EXECUTEING".equals(statusCode)){
			// 执行中数量=执行中数量(+1)
			pojo.setN_RUNNING(pojo.getN_RUNNING()+1);
			if(!"100000".equals(resultCode)){
				// 未启动=未启动（-1）
				pojo.setN_WAIT(pojo.getN_WAIT() - 1);
			}
		}

		NoSqlUpdate updateObj = new NoSqlUpdate();
		// Placing the endTime check before the counter fields does not matter, because all fields
		// go out in the single updateOne below.
		if (pojo.getN_WAIT()==0&&pojo.getN_RUNNING()==0) {
			updateObj.set("endTime", new Date().getTime());
		}
		
		updateObj.set("n_SUCCESS", pojo.getN_SUCCESS());
		updateObj.set("n_WARNNING", pojo.getN_WARNNING());
		updateObj.set("n_RUNNING", pojo.getN_RUNNING());
		updateObj.set("n_ERROR", pojo.getN_ERROR());
		updateObj.set("n_WAIT", pojo.getN_WAIT());
		beginTime = System.currentTimeMillis();
		client.updateOne(condition, updateObj);
		long timeUpadte = System.currentTimeMillis() - beginTime;
		// Timings are logged only for this one task code, not for every message.
		if("clrCwTradeTask1".equals(data.getC_TASK_CODE())){
			KafkaAndMongdbLogger.getLogger("/home/test/task.log").log("流程任务统计表：,timeCount:"+timeCount+",timeUpate:"+timeUpadte);
		}
	}
	
	
	
	/**
	 * Keeps the per-monitor-point counters. The message's task code serves as the monitor point
	 * code, and no end time or progress is recorded.
	 */
	public void analyze_T_S_AUTO_MONITORTASK_STATISTICS(AutoInstanceTaskMsgData data) {
		INosqlService client = NoSqlServiceFactory.createService("T_S_AUTO_MONITORPOINT_STATISTICS");
		
		NoSqlQuery condition = null;
		
		// The key stores the task code in the monitor point code field, so monitor point records
		// line up one-to-one with task codes.
		condition = new NoSqlQuery(NoSqlCriteria.where("c_DISPATCH_NO").is(data.getC_DISPATCH_NO())
													.and("c_PROCCESS_CODE").is(data.getC_PROCCESS_CODE())
													.and("c_MONITOR_POINTER_CODE").is(data.getC_TASK_CODE()));
		
		long count = client.queryCount(condition);
		// 未找到流程实例节点统计记录去创建流程实例节点统计记录
		if (count == 0) {
			AutoMonitorPointStatisticsMsgData statisticsData = new AutoMonitorPointStatisticsMsgData();
			statisticsData.setC_DISPATCH_NO(data.getC_DISPATCH_NO());
			statisticsData.setC_PROCCESS_CODE(data.getC_PROCCESS_CODE());
			statisticsData.setC_PROCCESS_NAME(data.getC_PROCCESS_NAME());
			statisticsData.setC_STATISTICE_DATE(DateUtil.dateToString(new Date(), "yyyy-MM-dd"));
			statisticsData.setC_MONITOR_POINTER_CODE(data.getC_TASK_CODE());
			statisticsData.setC_MONITOR_POINTER_NAME(data.getC_MONITOR_POINTER_NAME());
			// Wait and all start at the instance count and running at 0.
			statisticsData.setN_WAIT(data.getN_INSTANCE_COUNT());
			statisticsData.setN_ALL(data.getN_INSTANCE_COUNT());
			statisticsData.setN_RUNNING(0);
			client.insert(statisticsData);
		}

		condition = new NoSqlQuery(NoSqlCriteria.where("c_DISPATCH_NO").is(data.getC_DISPATCH_NO())
				.and("c_PROCCESS_CODE").is(data.getC_PROCCESS_CODE())
				.and("c_MONITOR_POINTER_CODE").is(data.getC_TASK_CODE()));

		AutoMonitorPointStatisticsMsgData pojo = client.query(condition,
				AutoMonitorPointStatisticsMsgData.class).get(0);
		String statusCode = data.getC_STATUS_CODE();
		String resultCode = data.getC_RESULT_CODE();

		// 成功
		if ("000000".equals(resultCode)) {
			// 成功数量+1
			pojo.setN_SUCCESS(pojo.getN_SUCCESS() + 1);
			// 执行中数量-1
			pojo.setN_RUNNING(pojo.getN_RUNNING() - 1);
		// 错误
		}else if ("100000".equals(resultCode)) {
			// 错误数量+1
			pojo.setN_ERROR(pojo.getN_ERROR() + 1);
			// 执行中数量-1
			pojo.setN_RUNNING(pojo.getN_RUNNING() - 1);
		// 警告
		}else if ("200000".equals(resultCode)) {
			// 警告数量+1
			pojo.setN_WARNNING(pojo.getN_WARNNING() + 1);
			// 执行中数量-1
			pojo.setN_RUNNING(pojo.getN_RUNNING() - 1);
		}
		
		
		
		// The same EXECUTEING rule as in the other methods applies: running +1, and wait -1 unless
		// the result is 100000.
		if("EXECUTEING".equals(statusCode)){
			// 执行中数量=执行中数量(+1)
			pojo.setN_RUNNING(pojo.getN_RUNNING()+1);
			if(!"100000".equals(resultCode)){
				// 未启动=未启动（-1）
				pojo.setN_WAIT(pojo.getN_WAIT() - 1);
			}
		}
		
		// Only the five counters are written back to the monitor point record.
		NoSqlUpdate updateObj = new NoSqlUpdate();
		updateObj.set("n_SUCCESS", pojo.getN_SUCCESS());
		updateObj.set("n_WARNNING", pojo.getN_WARNNING());
		updateObj.set("n_RUNNING", pojo.getN_RUNNING());
		updateObj.set("n_ERROR", pojo.getN_ERROR());
		updateObj.set("n_WAIT", pojo.getN_WAIT());
		client.updateOne(condition, updateObj);
	}
	
	public void analyze_T_S_AUTO_PORT_STATISTICS(AutoInstanceTaskMsgData data) {
	}
	
}

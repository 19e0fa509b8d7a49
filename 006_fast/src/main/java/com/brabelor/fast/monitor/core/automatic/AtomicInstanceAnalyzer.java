/*
 * Keeps one process-level statistics record per dispatch number and process code in sync with
 * instance status messages. analyze_T_S_AUTO_PROCESS_STATISTICS seeds the record on the first
 * message, with every instance counted as waiting. It then reloads the record and moves one unit
 * between the wait, running, success and error counters according to the message status. From
 * those counters it derives a status label and a progress fraction, and writes both back.
 */
package com.brabelor.fast.monitor.core.automatic;

import com.brabelor.fast.doctor.support.automatic.message.service.pojo.AutoInstanceMsgData;
import com.brabelor.fast.doctor.support.automatic.message.service.pojo.AutoProcessStatisticsMsgData;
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
* @Description: 流程对象的状态分析
*
*/ 
public class AtomicInstanceAnalyzer {
	
	/**
	 * Counters change incrementally, so results depend on receiving one message per instance
	 * transition. An EXECUTEING message moves a unit out of wait into running, and a later
	 * COMPLETED, STOP or FAIL message moves it out of running.
	 */
	public void analyze_T_S_AUTO_PROCESS_STATISTICS(AutoInstanceMsgData data) {
		INosqlService client = NoSqlServiceFactory
				.createService("T_S_AUTO_PROCESS_STATISTICS");
		NoSqlQuery condition = null;

		// The count of records matching this key decides whether a seed record is inserted before
		// the update.
		condition = new NoSqlQuery(NoSqlCriteria.where("c_DISPATCH_NO")
				.is(data.getC_DISPATCH_NO()).and("c_PROCCESS_CODE")
				.is(data.getC_PROCCESS_CODE()));
		long count = client.queryCount(condition);
		
		KafkaAndMongdbLogger.getLogger("/home/test/process.log").log("开始进行流程的统计分析："+data);
		// 未找到流程统计记录去创建流程统计记录
		if (count == 0) {
			// The seed sets wait equal to all, so the status check further down yields the
			// not-started label until the first instance leaves wait.
			AutoProcessStatisticsMsgData statisticsData = new AutoProcessStatisticsMsgData();
			statisticsData.setC_DISPATCH_NO(data.getC_DISPATCH_NO());
			statisticsData.setC_PROCCESS_CODE(data.getC_PROCCESS_CODE());
			statisticsData.setC_PROCCESS_NAME(data.getC_PROCCESS_NAME());
			statisticsData.setC_STATISTICE_DATE(DateUtil.dateToString(
					new Date(), "yyyy-MM-dd"));
			statisticsData.setC_STATUS(data.getC_STATUS_NAME());
			statisticsData.setC_TRIGGER_TYPE(data.getC_TRIGGER_TYPE());
			statisticsData.setD_START_DATE(data.getD_START_TIME());
			statisticsData.setN_ALL(data.getN_INSTANCE_ALLCOUNT());
			statisticsData.setN_WAIT(data.getN_INSTANCE_ALLCOUNT());
			statisticsData.setN_ERROR(0);
			statisticsData.setN_PROGRESS(0.0);
			statisticsData.setN_RUNNING(0);
			statisticsData.setN_WARNNING(0);
			statisticsData.setN_SUCCESS(0);
			client.insert(statisticsData);
		}

		condition = new NoSqlQuery(NoSqlCriteria.where("c_DISPATCH_NO")
				.is(data.getC_DISPATCH_NO()).and("c_PROCCESS_CODE")
				.is(data.getC_PROCCESS_CODE()));
		// Takes the first matching record; its counters are changed in memory and written back by
		// the updateOne at the end.
		AutoProcessStatisticsMsgData pojo = client.query(condition,
				AutoProcessStatisticsMsgData.class).get(0);

		KafkaAndMongdbLogger.getLogger("/home/test/process.log").log("当前流程的状态为："+data.getC_STATUS_CODE());
		
		// 成功
		if ("COMPLETED".equals(data.getC_STATUS_CODE())||"STOP".equals(data.getC_STATUS_CODE())) {
			pojo.setN_SUCCESS(pojo.getN_SUCCESS() + 1);
			
			KafkaAndMongdbLogger.getLogger("/home/test/process.log").log(data.getC_PROCCESS_CODE()+"-"+data.getC_DISPATCH_NO()+"-"+data.getC_STATUS_CODE()+"-完成数量+1...."+pojo.getN_SUCCESS());
			// 执行中
			pojo.setN_RUNNING(pojo.getN_RUNNING() - 1);
		// 执行中
		}else if ("EXECUTEING".equals(data.getC_STATUS_CODE())) {
			// 失败的流程设置为启动，减错误数量.加到执行中
			if(null!=data.getC_STATUS_CODE_OLD()&&!"".equals(data.getC_STATUS_CODE_OLD())){
				// Only a FAIL old status moves a unit from error back to running; any other
				// non-empty old status leaves every counter unchanged.
				if("FAIL".equals(data.getC_STATUS_CODE_OLD())){
					pojo.setN_ERROR(pojo.getN_ERROR() - 1);
					pojo.setN_RUNNING(pojo.getN_RUNNING() + 1);
					KafkaAndMongdbLogger.getLogger("/home/test/process.log").log(data.getC_PROCCESS_CODE()+"-"+data.getC_DISPATCH_NO()+"-"+data.getC_STATUS_CODE()+"-执行中数量+1...."+pojo.getN_RUNNING());
				}
			}else{
				// 未启动
				pojo.setN_RUNNING(pojo.getN_RUNNING() + 1);
				KafkaAndMongdbLogger.getLogger("/home/test/process.log").log(data.getC_PROCCESS_CODE()+"-"+data.getC_DISPATCH_NO()+"-"+data.getC_STATUS_CODE()+"-执行中数量+1...."+pojo.getN_RUNNING());
				// A null or empty old status is treated as a first start, so one unit moves from
				// wait to running.
				pojo.setN_WAIT(pojo.getN_WAIT() - 1);
			}
			
		// 失败
		} else if ("FAIL".equals(data.getC_STATUS_CODE())) {
			// A failure takes the unit out of running and counts it as an error.
			pojo.setN_ERROR(pojo.getN_ERROR() + 1);
			// 执行中
			pojo.setN_RUNNING(pojo.getN_RUNNING() - 1);
		}
		
		// 任务数量等于未启动数量 则为未启动的 状态
		if (pojo.getN_WAIT() == pojo.getN_ALL()) {
			// The checks run in order. When running is 0 and wait is still above 0, or running is
			// negative, no branch matches and the status loaded from the record is kept. Example:
			// all=5, wait=0, running=0, error=1 gives the failure label.
			pojo.setC_STATUS("未启动");
		} else {
			if (pojo.getN_RUNNING() > 0) {
				pojo.setC_STATUS("执行中");
			} else if (pojo.getN_RUNNING() == 0 && pojo.getN_WAIT() == 0) {
				if (pojo.getN_ERROR() > 0) {
					pojo.setC_STATUS("失败");
				} else if (pojo.getN_WARNNING() > 0) {
					// This method only sets the warning counter to 0 when seeding; it never raises
					// it.
					pojo.setC_STATUS("警告");
				} else {
					pojo.setC_STATUS("完成");
				}
			}
		}

		// Only the status and the five counters are written; all and the seed fields stay as
		// inserted.
		NoSqlUpdate updateObj = new NoSqlUpdate();
		updateObj.set("c_STATUS", pojo.getC_STATUS());
		updateObj.set("n_SUCCESS", pojo.getN_SUCCESS());
		updateObj.set("n_WARNNING", pojo.getN_WARNNING());
		updateObj.set("n_RUNNING", pojo.getN_RUNNING());
		updateObj.set("n_WAIT", pojo.getN_WAIT());
		updateObj.set("n_ERROR", pojo.getN_ERROR());
		
		// 分析进度
		if (pojo.getN_ALL() != 0) {
			// Progress is the share of instances that are no longer waiting, running or failed.
			// Example: all=10, wait=2, running=3, error=1 gives 1 - 6/10 = 0.4, which rounds
			// HALF_UP to 0.40. It is skipped when all is 0, which avoids a division by zero.
			BigDecimal a1 = new BigDecimal((1 - ((double) (pojo.getN_WAIT()
					+ pojo.getN_RUNNING() + pojo.getN_ERROR()) / (double) pojo
					.getN_ALL())));
			double progress = a1.setScale(2, RoundingMode.HALF_UP).doubleValue();
			updateObj.set("n_PROGRESS", progress);
		}
		// Uses the same dispatch and process key as the read above.
		client.updateOne(condition, updateObj);
	}
}

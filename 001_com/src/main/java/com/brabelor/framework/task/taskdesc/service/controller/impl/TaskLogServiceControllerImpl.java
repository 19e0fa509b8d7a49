/*
 * Puts the task-log service behind the REST service-bus controller: each method unpacks its
 * arguments, often from an ITaskLogServiceControllerVo, and calls the matching ITaskLogService
 * method obtained from getService(). Records travel as BEN_RECORD, while rowClass hands TaskLog to
 * the base class as the row type. Only the grouped paged query changes what the service returns,
 * passing it through the inherited queryResToT to get a RestfulQueryResult.
 */
package com.brabelor.framework.task.taskdesc.service.controller.impl;

import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.task.pojo.task.TaskLog;
import com.brabelor.framework.api.task.service.ITaskLogService;
import com.brabelor.framework.api.task.service.controller.ITaskLogServiceController;
import com.brabelor.framework.api.task.service.controller.vo.ITaskLogServiceControllerVo;

import java.util.HashMap;
import java.util.List;

public class TaskLogServiceControllerImpl extends
		AbstractBaseServiceBusController<BEN_RECORD, ITaskLogService> implements
		ITaskLogServiceController {

	/**
	 * The service reads the log's rows as TaskLog (as its callers name them).
	 */
	@Override
	protected Class<?> rowClass() {
		return TaskLog.class;
	}

	@Override
	public void insertRecords(ITaskLogServiceControllerVo vo) {
		// Only the plan code and the records of the vo are forwarded; its other fields play no
		// part here.
		this.getService().insertRecords(vo.getPlanCode(), vo.getRecords());
	}
	
	@Override
	public void saveRecordsFromBizLog(String planCode, String executeId) {
		this.getService().saveRecordsFromBizLog(planCode, executeId);
	}

	@Override
	public List<BEN_RECORD> querySimpleRecordByExecuteId(String executeId) {
		return this.getService().querySimpleRecordByExecuteId(executeId);
	}
	
	@Override
	public List<BEN_RECORD> queryRecordMailContentByExecuteId(String executeId) {
		return this.getService().queryRecordMailContentByExecuteId(executeId);
	}

	@Override
	public HashMap<String, String> getTaskStatus(String planCode,
			String executorId) {
		return this.getService().getTaskStatus(planCode, executorId);
	}
	

	@Override
	public HashMap<String, String> getSpecTaskStatus(
			ITaskLogServiceControllerVo vo) {
		// The vo's plan code, executor id and function-code list are passed to the service in that
		// order.
		return this.getService().getSpecTaskStatus(vo.getPlanCode(), vo.getExecutorId(), vo.getFunCodeList());
	}

	@Override
	public HashMap<String, String> getTaskExecuteLog(String cAssCode,
			String tTrade) {
		return this.getService().getTaskExecuteLog(cAssCode, tTrade);	
	}

	@Override
	public RestfulQueryResult<BEN_RECORD> queryTaskLogGroupResByCondition(
			ITaskLogServiceControllerVo vo) {
		ITaskLogService service = this.getService();
		// The vo's parameter map and page go to the service, and queryResToT converts the raw
		// result into the REST result type this method declares.
		return queryResToT(service.queryTaskLogGroupResByCondition(vo.getParaMap(), vo.getPage()));
	}

	@Override
	public List<BEN_RECORD> queryRecordMailContentByExecuteId(
			String executeId, boolean useLogDetail) {
		return this.getService().queryRecordMailContentByExecuteId(executeId, useLogDetail);
	}

}

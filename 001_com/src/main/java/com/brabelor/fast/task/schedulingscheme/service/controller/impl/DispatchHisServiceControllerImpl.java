/*
 * Implements the dispatch-history controller by forwarding every call to the IDispatchHisService
 * that getService() from the base controller supplies, returning its result unchanged. No method
 * here validates, converts or catches anything, so nulls, date strings and failures pass straight
 * through to the service. Methods that take an IDispatchHisServiceControllerVo unpack its fields
 * into the service's positional arguments, so the getter order must match the service signature.
 */
package com.brabelor.fast.task.schedulingscheme.service.controller.impl;

import com.brabelor.fast.task.support.schedulingscheme.pojo.DispatchManagerHis;
import com.brabelor.fast.task.support.schedulingscheme.service.IDispatchHisService;
import com.brabelor.fast.task.support.schedulingscheme.service.controller.IDispatchHisServiceController;
import com.brabelor.fast.task.support.schedulingscheme.service.vo.IDispatchHisServiceControllerVo;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.task.pojo.DispatchStatusWrapper;
import com.brabelor.framework.api.task.pojo.JobDesc;

import java.util.Date;
import java.util.List;

public class DispatchHisServiceControllerImpl
		extends AbstractBaseServiceBusController<DispatchManagerHis, IDispatchHisService>
		implements IDispatchHisServiceController {

	@Override
	public String taskCompleted(String execOperCode, String taskItemCode, String taskCategory) {

		return getService().taskCompleted(execOperCode, taskItemCode, taskCategory);
	}

	@Override
	public void cleanDispatchHis(Date earliestDate) {

		getService().cleanDispatchHis(earliestDate);
	}

	@Override
	public List<String> queryTaskStarAndEndTime(String executeId) {
		
		return getService().queryTaskStarAndEndTime(executeId);
	}

	@Override
	public void cleanJobDescState() {

		getService().cleanJobDescState();
	}

	@Override
	public void updateJobDescState(IDispatchHisServiceControllerVo vo) {

		// Only the operation code and the record list are read from the vo; its other fields are
		// ignored on this path.
		getService().updateJobDescState(vo.getExecOperCode(), vo.getListRecord());
	}

	@Override
	public String startDispatchHis(IDispatchHisServiceControllerVo vo) {
		// Arguments go in the order business start date, operation code, plan code, user code,
		// execute type; swapping two getters of the same type would still compile but send the
		// wrong values.
		return getService().startDispatchHis(vo.getStartBizDate(), vo.getExecOperCode(), vo.getPlanCode(),
				vo.getUserCode(), vo.getExecuteType());
	}
	@Override
	public String endJobHis(String execOperCode, String planCode) {
		
		return getService().endJobHis(execOperCode, planCode);
	}

	@Override
	public String startJobHis(JobDesc jobDesc) {
		
		return getService().startJobHis(jobDesc);
	}

	@Override
	public String startDispatchHisFromFront(DispatchManagerHis dispatchManagerHis) {

		return getService().startDispatchHisFromFront(dispatchManagerHis);
	}

	/**
	 * The dStart and dEnd bounds are passed on as raw strings, with no parsing or range check
	 * here.
	 */
	@Override
	public DispatchManagerHis queryLatestDispatchHis(String planCode, String dStart, String dEnd) {

		return getService().queryLatestDispatchHis(planCode, dStart, dEnd);
	}

	/**
	 * This overload, with an item code, returns a single record, while the three-argument
	 * queryLatestDispatchHisSubItem further down returns a list.
	 */
	@Override
	public DispatchManagerHis queryLatestDispatchHisSubItem(String planCode, String itemCode, String dStart,
			String dEnd) {

		return getService().queryLatestDispatchHisSubItem(planCode, itemCode, dStart, dEnd);
	}

	@Override
	public DispatchManagerHis queryLatestDispatchHisSubItemWithCategory(String planCode, String itemCode,
			String taskCategory, String dStart, String dEnd) {

		return getService().queryLatestDispatchHisSubItemWithCategory(planCode, itemCode, taskCategory, dStart,
				dEnd);
	}

	/**
	 * The start-time update takes an executor id, but the matching end-time update below does not.
	 */
	@Override
	public void updateTaskStartTime(String planCode, String execOperCode, String funCode, String eXECUTOR_ID) {

		getService().updateTaskStartTime(planCode, execOperCode, funCode, eXECUTOR_ID);
	}

	@Override
	public void updateCategoryTaskStartTime(String planCode, String execOperCode, String funCode, String eXECUTOR_ID,
			String taskCategory) {

		getService().updateCategoryTaskStartTime(planCode, execOperCode, funCode, eXECUTOR_ID, taskCategory);
	}

	@Override
	public void updateTaskEndTime(String planCode, String execOperCode, String funCode) {

		getService().updateTaskEndTime(planCode, execOperCode, funCode);
	}

	@Override
	public void updateCatetoryTaskEndTime(String planCode, String execOperCode, String funCode, String taskCategory) {

		getService().updateCatetoryTaskEndTime(planCode, execOperCode, funCode, taskCategory);

	}

	@Override
	public List<DispatchManagerHis> queryDispatchLog(String planCode, String processInstCode, String nodeCode) {
		return getService().queryDispatchLog(planCode, processInstCode, nodeCode);
	}

	@Override
	public void startDispatchHisWithSelectedTasks(IDispatchHisServiceControllerVo vo) {
		
		// This method reads different vo getters than startDispatchHis: getD_BIZ_START_TIME,
		// getCode and getUserId fill the first, third and fourth positions instead of
		// getStartBizDate, getPlanCode and getUserCode, so the two entry points depend on
		// different vo fields being set.
		getService().startDispatchHisWithSelectedTasks(vo.getD_BIZ_START_TIME(), vo.getExecOperCode(), vo.getCode(), vo.getUserId(), vo.getExecuteType(), vo.getSelectedTasks());
		
	}

	@Override
	public List<DispatchManagerHis> queryLatestDispatchHisSubItem(String planCode, String dStart, String dEnd) {
		
		return getService().queryLatestDispatchHisSubItem(planCode, dStart, dEnd);
	}

	@Override
	public List<DispatchStatusWrapper> queryLatestDispatchStatus(String planCode, String dStart, String dEnd) {
		return getService().queryLatestDispatchStatus(planCode, dStart, dEnd) ;
	}
	
	/**
	 * Same as queryLatestDispatchStatus, but bounded by business-date strings instead of dStart
	 * and dEnd.
	 */
	@Override
	public List<DispatchStatusWrapper> queryLatestDispatchStatusByBizDate(String planCode, String dBizStart, String dBizEnd) {
		return getService().queryLatestDispatchStatusByBizDate(planCode, dBizStart, dBizEnd) ;
	}

	/**
	 * Business-date counterpart of the three-argument queryLatestDispatchHisSubItem, also
	 * returning a list.
	 */
	@Override
	public List<DispatchManagerHis> queryLatestDispatchHisSubItemByBizDate(String planCode, String dBizStart,
			String dBizEnd) {

		return getService().queryLatestDispatchHisSubItemByBizDate(planCode,dBizStart,dBizEnd);
	}
	
}

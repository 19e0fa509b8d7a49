/*
 * Declares the dispatch-history contract for plan runs, job runs and their latest records on the
 * service bus. Start methods open a history entry for a whole plan, a JobDesc or a record built
 * from the front end, and end or completed calls close it by plan, item and business date. Lookups
 * narrow the latest record by plan, item, sub-item, category and execution step, and separate
 * methods set start and end times. Only updateJobDescState, startDispatchHis and
 * startDispatchHisWithSelectedTasks carry controller bindings, each using
 * IDispatchHisServiceControllerVo as the argument type.
 */
package com.brabelor.fast.task.support.schedulingscheme.service;

import com.brabelor.fast.task.support.schedulingscheme.pojo.DispatchManagerHis;
import com.brabelor.fast.task.support.schedulingscheme.service.vo.IDispatchHisServiceControllerVo;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.task.pojo.DispatchStatusWrapper;
import com.brabelor.framework.api.task.pojo.JobDesc;

import java.util.Date;
import java.util.List;

@RestfulSupported
public interface IDispatchHisService extends IServiceBus {

	/**
	 * The business date is a String here, while cleanDispatchHis takes a Date, so callers must
	 * supply whichever form each method declares.
	 */
	String taskCompleted(String planCode, String itemCode, String bizDate);

	void cleanDispatchHis(Date bizDate);

	List<String> queryTaskStarAndEndTime(String planCode);

	void cleanJobDescState();
	/**
	 * Each parameter is matched by the name in its LinkControllerMethodArgu, so the request must
	 * send listRecord, not record, for the BEN_RECORD list.
	 */
	@LinkControllerMethod(
			value = "updateJobDescState", 
			arguTypes = {
					IDispatchHisServiceControllerVo.class
			})
	void updateJobDescState(
			@LinkControllerMethodArgu(value = "execOperCode") String execOperCode,
			@LinkControllerMethodArgu(value = "listRecord") List<BEN_RECORD> record);

	/**
	 * 开启调度历史记录
	 * @param startBizDate 开始业务时间
	 * @param execOperCode 执行步骤
	 * @param code 调度代码
	 * @param userId 用户Id
	 * @return
	 */
	@LinkControllerMethod(
			value = "startDispatchHis", 
			arguTypes = {
					IDispatchHisServiceControllerVo.class
			})
	String startDispatchHis(
			@LinkControllerMethodArgu(value = "startBizDate") Date startBizDate, 
			@LinkControllerMethodArgu(value = "execOperCode") String execOperCode, 
			@LinkControllerMethodArgu(value = "planCode") String code, 
			@LinkControllerMethodArgu(value = "userCode") String userId, 
			@LinkControllerMethodArgu(value = "executeType") String executeType);

	/**
	 * Closing a job takes only the plan code and item code, while opening one through startJobHis
	 * takes the whole JobDesc.
	 */
	String endJobHis(String code, String itemCode);

	String startJobHis(JobDesc job);

	String startDispatchHisFromFront(DispatchManagerHis dis);

	DispatchManagerHis queryLatestDispatchHis(String planCode, String itemCode, String execOperCode);

	DispatchManagerHis queryLatestDispatchHisSubItem(String planCode, String itemCode, String subItemCode, String execOperCode);

	/**
	 * The last parameter is named operCode, where the narrower lookups above call the same
	 * position execOperCode.
	 */
	DispatchManagerHis queryLatestDispatchHisSubItemWithCategory(String planCode, String itemCode, String subItemCode,
																 String category, String operCode);
	
	/**
	 * The start time arrives as a String from the caller, whereas the end-time methods below take
	 * no time argument at all.
	 */
	void updateTaskStartTime(String planCode, String subItemCode, String operCode, String startTime);

	void updateCategoryTaskStartTime(String planCode, String subItemCode, String category, String operCode, String startTime);

	void updateTaskEndTime(String planCode, String subItemCode, String operCode);

	void updateCatetoryTaskEndTime(String planCode, String subItemCode, String category, String operCode);

	List<DispatchManagerHis> queryDispatchLog(String planCode, String subItemCode, String taskStatus);
	
	/**
	 * The bound names d_BIZ_START_TIME, code and userId differ from startDispatchHis's
	 * startBizDate, planCode and userCode, so the two endpoints expect different request field
	 * names for the same values.
	 */
	@LinkControllerMethod(
			value="startDispatchHisWithSelectedTasks", 
			arguTypes = { 
					IDispatchHisServiceControllerVo.class
					})
	void startDispatchHisWithSelectedTasks(
		@LinkControllerMethodArgu(value = "d_BIZ_START_TIME") Date startBizDate, 
		@LinkControllerMethodArgu(value = "execOperCode") String execOperCode, 
		@LinkControllerMethodArgu(value = "code") String code, 
		@LinkControllerMethodArgu(value = "userId") String userId, 
		@LinkControllerMethodArgu(value = "executeType") String executeType,
		@LinkControllerMethodArgu(value = "selectedTasks") List<String> selectedTasks);

	/**
	 * This overload takes three Strings and returns a list, while the four-argument form above
	 * returns a single DispatchManagerHis.
	 */
	List<DispatchManagerHis> queryLatestDispatchHisSubItem(String planCode,String subItemCode,String bizDate);

	List<DispatchStatusWrapper> queryLatestDispatchStatus(String planCode,String subItemCode,String bizDate);

	List<DispatchStatusWrapper> queryLatestDispatchStatusByBizDate(String planCode,String subItemCode,String bizDate);

	/**
	 * The third argument is execOperCode rather than a date, unlike
	 * queryLatestDispatchStatusByBizDate just above.
	 */
	List<DispatchManagerHis> queryLatestDispatchHisSubItemByBizDate(String planCode,String subItemCode,String execOperCode);
}

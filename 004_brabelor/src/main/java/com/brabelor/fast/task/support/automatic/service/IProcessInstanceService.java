/*
 * Declares the service contract for automatic-flow process instances: queries by process code,
 * date, port, batch, parent instance and task instance, plus checks for overlapping time slots, a
 * restart hook, status updates and per-user grade and default-parameter storage. The interface
 * extends IServiceBus and is marked @RestfulSupported, with @OperLog(Ignore = true) set on the
 * whole type. Methods carrying @LinkControllerMethod declare a controller method name and the
 * argument type IProcessInstanceServiceControllerVo. Each of their parameters is named by a
 * @LinkControllerMethodArgu key. Methods without that annotation declare no such link here.
 */
package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.msgpush.model.originmsg.InstanceTaskStatusModel;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskExeResult;
import com.brabelor.fast.task.support.automatic.pojo.InstanceManager;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.pojo.TaskInstant;
import com.brabelor.fast.task.support.automatic.vo.IProcessInstanceServiceControllerVo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.log.annotations.OperLog;

import java.util.HashMap;
import java.util.List;

/**
 * 实例操作接口
 * 
 */
@OperLog(Ignore = true )
@RestfulSupported
public interface IProcessInstanceService
		extends
		IServiceBus
{

	/**
	 * 根据执行记录id查询执行记录
	 * @param procInstId 实例id
	 * @return
	 */
	public ProcessInstance queryDataByProcInstId(String procInstId);

	/**
	 * 实例操作接口
	 * 
	 * @param beginDate
	 * @param processCode
	 * @return
	 */
	public List<ProcessInstance> queryProcessByDateAndProcessCode(
			String beginDate, String processCode);

	/***
	 * 根据BIZ_DATE  查询Instance 最新版本的 for bizFlow
	 * @param bizDate
	 * @param processCode
	 * @return
	 */
	public List<ProcessInstance> queryProcessByBIZStartDateAndProcessCode(
			String bizDate, String processCode);

	/**
	 * 实例操作接口
	 * 
	 * @param processCode
	 * @param beginDate
	 * @param bizBeginDate
	 * @return
	 */
	public List<ProcessInstance> queryRelaInstanceByCode(String processCode,
			String beginDate, String bizBeginDate);

	/**
	 * 实例操作接口 查找所以运行过的实例
	 * 
	 * @param beginDate
	 * @param processCode
	 * @return
	 */
	public List<ProcessInstance> queryRunningProcessByDateAndProcessCode(
			String beginDate, String processCode);

	/**
	 * 方案设计流程有无运行中的实例
	 * 
	 * @param process_code
	 * @return
	 */
	public String existRunningInstances(String process_code);

	/**
	 * 实例操作接口
	 * 
	 * @param beginDate
	 * @param processCode
	 * @param userCode
	 * @return
	 */
	public List<ProcessInstance> queryProcessByDateAndProcessCodeAndUserCode(
			String beginDate, String processCode, String userCode);

	/**
	 * 通过实例id 查找任务实例信息
	 * 
	 * @param procInstId
	 * @return
	 */
	public List<TaskInstant> queryTaskInstantByProcessInstId(String procInstId);

	/**
	 * 实例操作接口
	 * 
	 * @param beginDate
	 * @param processCode
	 * @param portCode
	 * @return
	 */
	public List<ProcessInstance> queryProcessByDateAndProcessCodeAndPort(
			String beginDate, String processCode, String portCode);

	/**
	 * 查询数据
	 * @param processInstance
	 * @return
	 */
	public List<ProcessInstance> queryLatestData(ProcessInstance processInstance);

	/**
	 * 根据实例id+任务id查找执行结果附加信息
	 * 
	 * @param procInstanceId
	 * @param taskId
	 * @return
	 */
	public AutoTaskExeResult queryInfoByProcInstIdAndTaskInstId(String procInstanceId, String taskId);

	/**
	 * 根据date ProcessCode 端口查询
	 * 
	 * @param processCode
	 * @param date
	 * @param portCodes
	 * @return
	 */
	@LinkControllerMethod(value="queryExistingInstanceByDateAndProcessCodeAndPort",arguTypes = IProcessInstanceServiceControllerVo.class)
	public String queryExistingInstanceByDateAndProcessCodeAndPort(@LinkControllerMethodArgu("processCode") String processCode,
			@LinkControllerMethodArgu("date") String date, @LinkControllerMethodArgu("ports") List<String> portCodes);
	
	/**
	 * Takes the same three parameters, under the same argument keys processCode, date and ports,
	 * as queryExistingInstanceByDateAndProcessCodeAndPort, but links to its own controller method
	 * name. Its String result is defined by the implementation, not by this contract.
	 */
	@LinkControllerMethod(value="queryUnRunningInstanceByDateAndProcessCodeAndPort",arguTypes = IProcessInstanceServiceControllerVo.class)
	public String queryUnRunningInstanceByDateAndProcessCodeAndPort(@LinkControllerMethodArgu("processCode") String processCode,
			@LinkControllerMethodArgu("date") String date, @LinkControllerMethodArgu("ports") List<String> portCodes);
	
	/***
	 * 根据实例编号和日期查询 存在的执行记录
	 * @param processCode
	 * @param date
	 */
	public String queryExistingInstanceByDateAndProcessCode(String processCode, String date);

	/*
	 * 根据实例Code 实例状态 下属所有实例 下属所有任务实例
	 */
	public List<ProcessInstance> queryRelaInstanceByCodeAllStatus(String processCode, String date);

	/**
	 * 查询下级实例是否全为完成状态
	 * @param status
	 * @param subInstance
	 * @return
	 */
	@LinkControllerMethod(value="queryProcInstanceByStatusAndprocInstIdList",arguTypes = IProcessInstanceServiceControllerVo.class)
	public List<ProcessInstance> queryProcInstanceByStatusAndprocInstIdList(@LinkControllerMethodArgu("status") String status,
			@LinkControllerMethodArgu("list") List<String> subInstance);

	/**
	 * @param processCode
	 * @return
	 */
	@Deprecated
	public List<ProcessInstance> queryRelaInstanceByCode(String processCode);

	/**实例操作接口
	 * @param beginDate
	 * @param processCode
	 * @return
	 */
	public List<ProcessInstance> queryProcessByProcessCode(
			String beginDate, String processCode);

	/**
	 * 验证同实例待执行数据的时间段不得交叉(单端口)
	 * @param autoProcess：流程
	 * @param bizBeginDate：开始日期
	 * @param bizEndDate：结束日期
	 * @return
	 */
	@LinkControllerMethod(value="validateTimeSlotSingle",arguTypes = IProcessInstanceServiceControllerVo.class)
	public String validateTimeSlotSingle(@LinkControllerMethodArgu("autoProcess") AutoProcess autoProcess,
			@LinkControllerMethodArgu("bizBeginDate") String bizBeginDate, @LinkControllerMethodArgu("bizEndDate") String bizEndDate);

	/**
	 * 验证同实例待执行数据的时间段不得交叉(多端口/多日期)
	 * @param autoProcess
	 * @param bizBeginDate
	 * @param bizEndDate
	 * @return
	 */
	@LinkControllerMethod(value="validateTimeSlotMutil",arguTypes = IProcessInstanceServiceControllerVo.class)
	public String validateTimeSlotMutil(@LinkControllerMethodArgu("autoProcess") AutoProcess autoProcess,
			@LinkControllerMethodArgu("bizBeginDate") String bizBeginDate, @LinkControllerMethodArgu("bizEndDate") String bizEndDate);

	/**
	 * 验证同实例待执行数据的时间段不得交叉(单端口) for法律
	 * 因为法律默认每天执行量是相同的所以不校验日期交叉问题
	 * @param autoProcess：流程
	 * @param date：日期
	 * @return
	 */
	@LinkControllerMethod(value="validateTimeSlotSingle1",arguTypes = IProcessInstanceServiceControllerVo.class)
	public String validateTimeSlotSingle(@LinkControllerMethodArgu("autoProcess") AutoProcess autoProcess,
			@LinkControllerMethodArgu("bizBeginDate") String date);

	/**
	 * 验证同实例待执行数据的时间段不得交叉(多端口/多日期) for法律
	 * 因为法律默认每天执行量是相同的所以不校验日期交叉问题
	 * @param autoProcess：流程
	 * @param date：日期
	 * @return
	 */
	@LinkControllerMethod(value="validateTimeSlotMutil1",arguTypes = IProcessInstanceServiceControllerVo.class)
	public String validateTimeSlotMutil(AutoProcess autoProcess, String date);

	/**
	 * 查询需要重启的HandleProcInst
	 * 1.day_flow
	 * 正在执行
	 * 但是快结算没executor
	 * 2.handle_task_inst
	 * 正在执行
	 * 找不到对应的instanceManager
	 */
	public void restartHandleProcInst();

	/**
	 * Takes only a task instance id and answers with a String, so the values meaning running or
	 * not running come from the implementation and callers must compare against those.
	 */
	public String taskInstanceIsRunning(String taskInstId);
	
	/**
	 * Takes a primitive int count and a batch id and returns nothing, so a caller cannot pass a
	 * null count and gets no result showing whether any batch matched.
	 */
	public void updateBacthCountByBatchId(int count, String batchId);
	
	/**
	 * The return type is a concrete HashMap rather than Map, so every implementation must build
	 * that class. Keys are Strings and each value is a list of instances. The input list travels
	 * under the argument key processNoVesions.
	 */
	@LinkControllerMethod(value="queryLastProcessInstanceByDate",arguTypes = IProcessInstanceServiceControllerVo.class)
	public HashMap<String, List<ProcessInstance>>  queryLastProcessInstanceByDate(@LinkControllerMethodArgu("processNoVesions") List<String> processNoVesions,
			@LinkControllerMethodArgu("date") String date);

	/**
	 * Returns a List rather than one instance, so callers must handle a batch id that matches zero
	 * or many instances.
	 */
	public List<ProcessInstance>  queryProcessInstanceInfoByBatchId(String batchId);
	
	/**
	 * The parameter order is date, processCode, port, while
	 * queryExistingInstanceByDateAndProcessCodeAndPort takes processCode first. Since all three
	 * are Strings, swapped arguments still compile.
	 */
	public ProcessInstance queryLastInstByDateAndProcessCodeAndPort(String date, String processCode, String port);
	
	/**
	 * Has the same parameter list and return type as queryLastInstByDateAndProcessCodeAndPort and
	 * differs only in name, so picking the wrong one at a call site raises no compile error.
	 */
	public ProcessInstance queryLastInstAllStatusByDateAndProcessCodeAndPort(String date, String processCode, String port);
	/***
	 * 根据上级taskInstId 查询的最新instance
	 * @param taskInstId
	 * @return
	 */
	public ProcessInstance queryLastInstByUpTaskInstId(String taskInstId);

	/**
	 * 根据ProcessCode和ParentProcessInstId查询ProcessInstance
	 * @param processCode
	 * @param ParentProcessInstId
	 */
	public List<ProcessInstance> queryProcessByProcessCodeAndParentProcessInstId(String processCode, String ParentProcessInstId);

	/**
	 * Takes (processCode, date) in the same order as queryRelaInstanceByCodeAllStatus and
	 * queryExistingInstanceByDateAndProcessCode, unlike date-first methods such as
	 * queryProcessByDateAndProcessCodeNoversion. Keep the order in mind, because both are Strings.
	 */
	public List<ProcessInstance> queryRelaInstanceByCodeAndDate(String processCode, String date);
	/***
	 * 检查TaskInstId 是否 在running
	 * 取全部任务的  runEntityInstId  用以结束该实例
	 * @param instanceId
	 * @param taskInstId
	 */
	public String checkTaskIsRunning(String instanceId, String taskInstId);

	/***
	 * 根据实例编号和日期查询 最新的执行记录
	 * @param beginDate
	 * @param processCode
	 * @return
	 */
	public List<ProcessInstance> queryProcessByDateAndProcessCodeNoversion(String beginDate, String processCode);

	/**
	 *
	 * @param date
	 * @param processCode
	 * @param portCode
	 * @return
	 */
	public List<ProcessInstance> queryProcessByDateAndProcessCodeNoversionAndPort(
			String date, String processCode , String portCode);

	/**
	 * The only method here that takes an InstanceTaskStatusModel from the message-push model
	 * package. Its String result is defined by the implementation.
	 */
	public String updateProcessStatusToUserTaskAndSendMessage(InstanceTaskStatusModel instanceTaskStatusModel);
	
	/**
	 * 根据流程编号(无版本)和端口查询运行中的执行记录
	 * @param procNovCodes
	 * @param portCodes
	 * @return
	 */
	@LinkControllerMethod(value="queryRunningProcessByProcessCodeNoversion",arguTypes = IProcessInstanceServiceControllerVo.class)
	public List<ProcessInstance> queryRunningProcessByProcessCodeNoversion(@LinkControllerMethodArgu("procNovCodes") List<String> procNovCodes,
			@LinkControllerMethodArgu("portCodes") List<String> portCodes);
	/**
	 *根据流程和时间查已存在的端口
	 * @param processCode
	 * @param bizBeginDate
	 * @param prots
	 * @return
	 */
	@LinkControllerMethod(value="queryExistingInstancePortsByDateAndProcessCodeAndPort",arguTypes = IProcessInstanceServiceControllerVo.class)
	public List<String>  queryExistingInstancePortsByDateAndProcessCodeAndPort(@LinkControllerMethodArgu("processCode") String processCode,
			@LinkControllerMethodArgu("bizBeginDate") String bizBeginDate, @LinkControllerMethodArgu("portCodes") List<String> prots);
	/**
	 * 根据上级实例 下级全编号 查询唯一下级实例
	 * @param parentinstanceId
	 * @param fullProCode
	 * @return
	 */
	public ProcessInstance  queryInstByParentInstIdAndFullProcCode(String parentinstanceId, String fullProCode);
	
	
	/**
	 * The process code goes under the argument key procCode, not processCode as in
	 * queryExistingInstanceByDateAndProcessCodeAndPort and
	 * queryUnRunningInstanceByDateAndProcessCodeAndPort. It also returns a List of Strings rather
	 * than a single String.
	 */
	@LinkControllerMethod(value="queryRunningInstanceByDateAndProcessCodeAndPorts",arguTypes = IProcessInstanceServiceControllerVo.class)
	public List<String> queryRunningInstanceByDateAndProcessCodeAndPorts(@LinkControllerMethodArgu("procCode") String processCode,
			@LinkControllerMethodArgu("date") String date, @LinkControllerMethodArgu("ports") List<String> ports);
	/**
	 * 根据列表中主调度流程实例ID，查询当前正在执行的流程编号和计算周期
	 * @param mainProcInstIds
	 * @return
	 */
	public HashMap<String,String> queryCurrentTaskByMainProcInstId(List<String> mainProcInstIds);

	/**
	 * grade is a primitive int, while queryGradeByUserCodeAndFunCode returns a String. This update
	 * takes a taskCode where that query takes a funCode.
	 */
	public String updateUserGrade(String userCode,String taskCode,int grade);

	/**
	 * Returns a String for a user code and function code pair, so a caller needing a number must
	 * parse it and handle a null or non-numeric value.
	 */
	public String queryGradeByUserCodeAndFunCode(String userCode,String funCode);

	/**
	 * The four-String form, keyed by userCode, funCode and toolCode. An overload below adds a
	 * fifth klass argument, so arity alone decides which one runs.
	 */
	public String updateUserClientDefaultParams(String userCode,String funCode,String toolCode,String defaultParams);

	/**
	 * Query keyed by the same three codes as the four-argument updateUserClientDefaultParams. A
	 * four-argument overload below adds klass.
	 */
	public String queryUserClientDefaultParamsByUserCodeFunCodeToolCode(String userCode,String funCode,String toolCode);

	/**
	 * Overload adding klass after the parameter string. All arguments are Strings, so a misplaced
	 * value compiles without warning.
	 */
	public String updateUserClientDefaultParams(String userCode,String funCode,String toolCode,String params,String klass);

	/**
	 * The klass-aware read matching the five-argument update. Passing the same four values to both
	 * keeps them addressing the same entry only if the implementation keys it that way.
	 */
	public String queryUserClientDefaultParamsByUserCodeFunCodeToolCode(String userCode,String funCode,String toolCode,String klass);

	/**
	 * 查询当天的未处理的异常停止重启的实例
	 * @return
	 */
	public List<ProcessInstance> queryUnHandledRestartStopInstsCurrentDate(String date);

	/***
	 * 查询 快结算运行报告 需要取的数据
	 * @param date
	 */
	public List<ProcessInstance> queryProcInstByBizDateForKJDPHisLog(String date);

	/**
	 * Takes a whole list of InstanceManager objects in one call and returns a single String, so
	 * per-item outcomes are not exposed through this signature.
	 */
	public String updateProcInstRedoMark(List<InstanceManager> instanceManagers);

	/**
	 * Returns the start time as a String, not a date type, so callers must parse it in whatever
	 * format the implementation writes.
	 */
	public String queryTaskStartTimeByTaskInstId(String taskInstId);

	/**
	 * Takes a status String alongside the task instance id, unlike taskInstanceIsRunning, which
	 * takes only the id. The String result is defined by the implementation.
	 */
	public String checkTaskActStatus(String taskInstId, String status);

	/**
	 * Takes only the parent instance id, while queryProcessByProcessCodeAndParentProcessInstId
	 * also takes a process code.
	 */
	public List<ProcessInstance> queryProcessByParentProcessInstId(String parentProcInstId);
	
	/**
	 * Returns a single id String, not a ProcessInstance. The parameters are the process code, then
	 * the execution date.
	 */
	public String querySingleLastProcInstIdByProcCodeAndExeDate(String ProcCode,String exeDate);
	
	/**
	 * Returns a List, whereas queryInstByParentInstIdAndFullProcCode, with the same (instance id,
	 * full process code) shape, returns one ProcessInstance. Callers here must handle several
	 * matches or none.
	 */
	public List<ProcessInstance> queryProcInstByMainInstIdAndFullProcCode(String instanceId, String fullProCode);
}

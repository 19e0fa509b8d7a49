/*
 * Implements the process-instance service contract. Nearly every call is passed straight to a
 * ProcessInstanceDao, and one lookup of task execution results goes to an AutoTaskExeResultDao
 * built on the same database pool. A few methods add logic of their own. restartHandleProcInst
 * asks the DAO for instance ids recorded against this node's ip:port and stops each one through
 * the workflow engine on a background executor. updateProcessStatusToUserTaskAndSendMessage marks
 * an executing instance's result as USERTASK, saves it and pushes two status messages, and
 * updateBacthCountByBatchId rejects a blank batch id. The workflow-engine client used for restarts
 * sits in a static field shared by every instance of this service and is created on first use.
 */
package com.brabelor.fast.task.automatic.process.instance.service.impl;

import com.brabelor.fast.task.automatic.ExecutorPools;
import com.brabelor.fast.task.automatic.exeResult.dao.AutoTaskExeResultDao;
import com.brabelor.fast.task.automatic.exeResult.dao.AutoTaskExeResultSqlBuilder;
import com.brabelor.fast.task.automatic.msgpush.handle.OriginMsgSendHelper;
import com.brabelor.fast.task.automatic.process.instance.dao.ProcessInstanceDao;
import com.brabelor.fast.task.automatic.process.instance.dao.ProcessInstanceSqlBuilder;
import com.brabelor.fast.task.support.automatic.msgpush.model.originmsg.InstanceTaskStatusModel;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskExeResult;
import com.brabelor.fast.task.support.automatic.pojo.InstanceManager;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.pojo.TaskInstant;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.uco.workflow.support.wf.bpm.service.IBPMService;

import java.util.HashMap;
import java.util.List;

/**
 * Type ProcessInstanceService 流程引用服务层
 * 
 */
@SuppressWarnings("unchecked")
public class ProcessInstanceService extends ServiceBus<ProcessInstanceService> implements IProcessInstanceService {

	/**
	 * Backs almost every method here and is also handed to the base class as its dao in the
	 * constructor.
	 */
	private ProcessInstanceDao processInstanceDao = null;
	/**
	 * Static, so one engine client is shared by all instances of this service; it starts null and
	 * is filled in lazily by restartHandleProcInst, while taskInstanceIsRunning creates its own
	 * client instead of using this field.
	 */
	private static IBPMService flowService = null;
	/**
	 * Read only by queryInfoByProcInstIdAndTaskInstId, which looks up automatic task execution
	 * results rather than process instances.
	 */
	private AutoTaskExeResultDao autoTaskExeResultDao = null;

	/**
	 * Both DAOs take their pool from the DbPoolFactory singleton, each with its own SQL builder,
	 * so they share one connection source but build their statements independently.
	 */
	public ProcessInstanceService() {
		this.processInstanceDao = new ProcessInstanceDao(DbPoolFactory.getInstance().getPool(), new ProcessInstanceSqlBuilder());
		// Gives the ServiceBus base field the same process-instance DAO; updateById, used later in
		// this class, is inherited rather than defined here.
		this.dao = processInstanceDao;
		this.autoTaskExeResultDao = new AutoTaskExeResultDao(DbPoolFactory.getInstance().getPool(), new AutoTaskExeResultSqlBuilder());
	}
	
	/**
	 * Single-row lookup by process instance id, also used by
	 * updateProcessStatusToUserTaskAndSendMessage, where a null result leads to the plain FALI
	 * answer.
	 */
	@Override
	public ProcessInstance queryDataByProcInstId(String procInstId){
		return processInstanceDao.queryDataByProcInstId(procInstId);
	}

	@Override
	public List<ProcessInstance> queryProcessByDateAndProcessCode(String processCode, String date){
		return processInstanceDao.queryProcessByDateAndProcessCode(processCode, date);
	}

	@Override
	public List<ProcessInstance> queryProcessByBIZStartDateAndProcessCode(String processCode, String c_BIZ_START_TIME){
		return processInstanceDao.queryProcessByBIZStartDateAndProcessCode(processCode, c_BIZ_START_TIME);
	}
	
	@Override
	public List<ProcessInstance> queryProcessByProcessCode(String processCode, String data) {
		return processInstanceDao.queryProcessByProcessCode(processCode, data);
	}

	/**
	 * Three-argument overload narrowing related instances by code, biz start time and a data
	 * value; the one-argument form below filters by process code alone.
	 */
	@Override
	public List<ProcessInstance> queryRelaInstanceByCode(String processCode, String c_BIZ_START_TIME, String data) {
		return processInstanceDao.queryRelaInstanceByCode(processCode, c_BIZ_START_TIME, data);
	}

	@Override
	public List<ProcessInstance> queryRelaInstanceByCode(String processCode) {
		return processInstanceDao.queryRelaInstanceByCode(processCode);
	}

	@Override
	public List<ProcessInstance> queryRunningProcessByDateAndProcessCode(String processCode, String date){
		return processInstanceDao.queryRunningProcessByDateAndProcessCode(processCode, date);
	}
	
	/**
	 * Takes lists of version-less process codes and port codes and returns running instances
	 * matching them, as decided by the DAO's query.
	 */
	@Override
	public List<ProcessInstance> queryRunningProcessByProcessCodeNoversion(List<String> procNovCodes, List<String> portCodes){
		return processInstanceDao.queryRunningProcessByProcessCodeNoversion(procNovCodes, portCodes);
	}
	
	@Override
	public String existRunningInstances(String processCode){
		return processInstanceDao.existRunningInstances(processCode);
	}

	@Override
	public List<ProcessInstance> queryProcessByDateAndProcessCodeAndUserCode(String beginTime, String endTime, String userCode) {
		return processInstanceDao.queryProcessByDateAndProcessCodeAndUserCode(beginTime, endTime, userCode);
	}
	
	@Override
	public List<TaskInstant> queryTaskInstantByProcessInstId(String processInstId){
		return processInstanceDao.queryTaskInstantByProcessInstId(processInstId);
	}
	

	@Override
	public List<ProcessInstance> queryProcessByDateAndProcessCodeAndPort(String processCode, String date, String port){
		return processInstanceDao.queryProcessByDateAndProcessCodeAndPort(processCode, date, port);
	}
	
	@Override
	public List<ProcessInstance> queryLatestData(ProcessInstance processInstance){
		return processInstanceDao.queryLatestData(processInstance);
	}

	/**
	 * The only method served by the execution-result DAO instead of the process-instance DAO,
	 * keyed on both process instance id and task instance id.
	 */
	@Override
	public AutoTaskExeResult queryInfoByProcInstIdAndTaskInstId(String procInstId, String taskInstId){
		return autoTaskExeResultDao.queryInfoByProcInstIdAndTaskInstId(procInstId, taskInstId);
	}
	
	@Override
	public String queryExistingInstanceByDateAndProcessCodeAndPort(String processCode, String date,List<String> ports){
		return processInstanceDao.queryExistingInstanceByDateAndProcessCodeAndPort(processCode, date,ports);
	}

	@Override
	public String queryUnRunningInstanceByDateAndProcessCodeAndPort(String processCode, String date, List<String> ports) {
		return processInstanceDao.queryUnRunningInstanceByDateAndProcessCodeAndPort(processCode,date,ports);
	}

	@Override
	public String queryExistingInstanceByDateAndProcessCode(String processCode, String bizDate) {
		return processInstanceDao.queryExistingInstanceByDateAndProcessCode(processCode, bizDate);
	}

	@Override
	public List<ProcessInstance> queryRelaInstanceByCodeAllStatus(String processCode, String c_BIZ_START_TIME) {
		return processInstanceDao.queryRelaInstanceByCodeAllStatus(processCode, c_BIZ_START_TIME);
	}
	
	@Override
	public List<ProcessInstance> queryProcInstanceByStatusAndprocInstIdList(String status, List<String> procInstIds){
		return processInstanceDao.queryProcInstanceByStatusAndprocInstIdList(status, procInstIds);
	}

	/**
	 * Single and Mutil time-slot checks each come in a form with and without an end date; all four
	 * return the DAO's String verdict unchanged.
	 */
	@Override
	public String validateTimeSlotSingle(AutoProcess autoProcess, String bizBeginDate, String bizEndDate) {
		return processInstanceDao.validateTimeSlotSingle(autoProcess, bizBeginDate, bizEndDate);
	}

	@Override
	public String validateTimeSlotMutil(AutoProcess autoProcess, String bizBeginDate, String bizEndDate) {
		return processInstanceDao.validateTimeSlotMutil(autoProcess, bizBeginDate, bizEndDate);
	}

	@Override
	public String validateTimeSlotSingle(AutoProcess autoProcess, String bizBeginDate) {
		return processInstanceDao.validateTimeSlotSingle(autoProcess, bizBeginDate);
	}

	@Override
	public String validateTimeSlotMutil(AutoProcess autoProcess, String bizBeginDate) {
		return processInstanceDao.validateTimeSlotMutil(autoProcess, bizBeginDate);
	}

	/**
	 * Run after a restart: finds instances the DAO associates with this server's node key and asks
	 * the workflow engine to stop each one, without waiting for the stops to finish.
	 */
	@Override
	public void restartHandleProcInst() {
		// The node key is the current node's ip and port joined by a colon, read from AppContext,
		// and is the value the DAO matches instances against.
		String serverCode = AppContext.getInstance().getCurrentNode().getIp() + ":" + AppContext.getInstance().getCurrentNode().getPort();
		if(StringUtil.IsNullOrEmpty(serverCode)) return;
		
		List<String> procList = processInstanceDao.restartHandleProcInst(serverCode);
		
		// First call creates the shared engine client; later calls, from this or any other
		// instance of the service, reuse it.
		if(flowService == null){
			flowService = YssServiceFactory.getInstance().createService(IBPMService.class);
		}
		
		// A null or empty list means there is nothing to stop, so the method ends after the query.
		if(procList != null && procList.size() > 0){	
			// The loop variable is final so the anonymous Runnable can capture it.
			for(final String procInstId : procList){
				// Each stop is a separate task on the shared executor, so one slow or failing stop
				// does not hold up the others, and the caller returns before any stop completes.
				ExecutorPools.TaskExecutor.execute(new Runnable(){

					@Override
					public void run() {
						try {
							// The engine receives a fixed stop reason text meaning restart
							// termination.
							flowService.stopProcess(procInstId, "重启终止");
						} catch (Exception e) {
							// Errors are logged with the instance id and swallowed, so a failed
							// stop leaves that instance as it was and nothing here retries it.
							logger.log("重启处理流程引擎数据出错["+procInstId+"]", e);
						}
					}
					
				});
			}
		}
	}

	/**
	 * Asks the workflow engine for the task id of the given task instance, building a new
	 * IBPMService on every call rather than using the static client.
	 */
	@Override
	public String taskInstanceIsRunning(String taskInstId) {
		// 调用流程引擎服务接口
		IBPMService bpmService = YssServiceFactory.getInstance().createService(IBPMService.class);
		String taskId = bpmService.queryTaskId(taskInstId);
		// An empty answer is returned as empty and any other id is returned unchanged.
		return taskId.equalsIgnoreCase("") ? "" : taskId;
	}

	@Override
	public void updateBacthCountByBatchId(int batchCount, String batchId) {
		// A null or empty batch id is only logged and no update runs; batchCount itself is not
		// checked, so zero or negative counts reach the DAO.
		if(StringUtil.IsNullOrEmpty(batchId)){
			logger.info("更新批次实例数量入参错误");
			return;
		}
		this.processInstanceDao.updateBatchCountByBatchId(batchCount,batchId);
	}

	@Override
	public List<ProcessInstance> queryProcessInstanceInfoByBatchId(String batchId) {
		return this.processInstanceDao.queryProcessInstanceInfoByBatchId(batchId);
	}

	@Override
	public List<ProcessInstance> queryProcessByProcessCodeAndParentProcessInstId(String processCode, String parentProcessInstId) {
		return this.processInstanceDao.queryProcessByProcessCodeAndParentProcessInstId(processCode, parentProcessInstId);
	}

	@Override
	public ProcessInstance queryLastInstByDateAndProcessCodeAndPort(String processCode, String currDate, String portCode) {
		return this.processInstanceDao.queryLastInstByDateAndProcessCodeAndPort(processCode,currDate,portCode);
	}

	@Override
	public ProcessInstance queryLastInstByUpTaskInstId(String upTaskInstId) {
		return processInstanceDao.queryLastInstByUpTaskInstId(upTaskInstId);
	}
	
	@Override
	public ProcessInstance queryLastInstAllStatusByDateAndProcessCodeAndPort(String processCode, String currDate, String portCode){
		return this.processInstanceDao.queryLastInstAllStatusByDateAndProcessCodeAndPort(processCode,currDate,portCode);
	}

	/**
	 * Calls the running-status DAO query, so only running instances for the code and biz date are
	 * returned, whatever the method name suggests.
	 */
	@Override
	public List<ProcessInstance> queryRelaInstanceByCodeAndDate(String processCode, String relaTaskInProcessInstancesBizDate) {
		return this.processInstanceDao.queryRelaInstanceByCodeInRunningStatus(processCode,relaTaskInProcessInstancesBizDate);
	}

	@Override
	public String checkTaskIsRunning(String c_INSTANCE_ID, String taskId) {
		return processInstanceDao.checkTaskIsRunning(c_INSTANCE_ID,taskId);
	}

	@Override
	public String checkTaskActStatus(String c_INSTANCE_ID, String taskId) {
		return processInstanceDao.checkTaskActStatus(c_INSTANCE_ID,taskId);
	}
	
	@Override
	public List<ProcessInstance> queryProcessByDateAndProcessCodeNoversion(String c_PROCESS_CODE_NOVERSION, String date){
		return processInstanceDao.queryProcessByDateAndProcessCodeNoversion(c_PROCESS_CODE_NOVERSION, date);
	}
	
	@Override
	public List<ProcessInstance> queryProcessByDateAndProcessCodeNoversionAndPort(String c_PROCESS_CODE_NOVERSION, String date, String port){
		return processInstanceDao.queryProcessByDateAndProcessCodeNoversionAndPort(c_PROCESS_CODE_NOVERSION, date, port);
	}

	@Override
	public String updateProcessStatusToUserTaskAndSendMessage(final InstanceTaskStatusModel model) {
		// A missing model or instance id returns the failure text with its parenthesised reason
		// before any database read happens.
		if(model == null || StringUtil.IsNullOrEmpty(model.getInstanceId())){
			return "FALI(实例ID为空)";
		}
		
		ProcessInstance processInstance = queryDataByProcInstId(model.getInstanceId());
		
		// Only an instance whose status equals EXECUTEING, ignoring case, is changed; a missing
		// instance or any other status falls through to plain FALI with nothing written or sent.
		if(processInstance != null && "EXECUTEING".equalsIgnoreCase(processInstance.getC_STATUS())){
			// Only the result field is set; C_STATUS keeps its existing value.
			processInstance.setC_RESULT("USERTASK");
			
			// The update runs before any message is built, so if it throws, neither message is
			// sent.
			updateById(processInstance);
			
			// The instance-level message goes first, then the task-level one, which also carries
			// the bind data and the task code and task instance id from the model.
			OriginMsgSendHelper.sendInstanceStatus(model.getInstanceId(), processInstance.getC_PROCESS_CODE(), processInstance.getC_BIZ_START_TIME());
			
			OriginMsgSendHelper.sendInstanceTaskStatus(model.getInstanceId(), 
					model.getTaskInstanceId(), 
					processInstance.getC_PROCESS_CODE(), 
					processInstance.getC_BIND_DATA(), 
					model.getTaskCode(), 
					processInstance.getC_BIZ_START_TIME());
			return "SUCCESS";
		}
		
		return "FALI";
	}

	/**
	 * Takes many version-less process codes at once and returns the DAO's grouping of instances
	 * for the given date, saving a query per code.
	 */
	@Override
	public HashMap<String, List<ProcessInstance>> queryLastProcessInstanceByDate(List<String> processNoVesions,String date){
		return this.processInstanceDao.queryLastProcessInstanceByDate(processNoVesions,date);
	}

	@Override
	public List<String> queryExistingInstancePortsByDateAndProcessCodeAndPort(String processCode, String bizBeginDate, List<String> portCodes){
		return this.processInstanceDao.queryExistingInstancePortsByDateAndProcessCodeAndPort(processCode,bizBeginDate,portCodes);
	}

	/**
	 * User grade and client default-parameter methods store per-user settings keyed by user code
	 * and function code, through the same process-instance DAO.
	 */
	@Override
	public String updateUserGrade(String userCode, String funCode, int grade) {
		return this.processInstanceDao.updateUserGrade(userCode,funCode,grade);
	}

	@Override
	public String queryGradeByUserCodeAndFunCode(String userCode, String funCode) {
		return processInstanceDao.queryGradeByUserCodeAndFunCode(userCode,funCode);
	}

	@Override
	public String updateUserClientDefaultParams(String userCode, String funCode, String toolCode, String values) {
		return this.processInstanceDao.updateUserClientDefaultParams(userCode,funCode,toolCode,values);
	}

	@Override
	public String queryUserClientDefaultParamsByUserCodeFunCodeToolCode(String userCode, String funCode, String toolCode) {
		return this.processInstanceDao.queryUserClientDefaultParamsByUserCodeFunCodeToolCode(userCode,funCode,toolCode);
	}

	/**
	 * Overloads of the client-parameter update and query that add a type argument to the key; the
	 * forms without type go to separate DAO methods.
	 */
	@Override
	public String updateUserClientDefaultParams(String userCode, String funCode, String toolCode, String values,String type) {
		return this.processInstanceDao.updateUserClientDefaultParams(userCode,funCode,toolCode,values,type);
	}

	@Override
	public String queryUserClientDefaultParamsByUserCodeFunCodeToolCode(String userCode, String funCode, String toolCode,String type) {
		return this.processInstanceDao.queryUserClientDefaultParamsByUserCodeFunCodeToolCode(userCode,funCode,toolCode,type);
	}

	@Override
	public ProcessInstance queryInstByParentInstIdAndFullProcCode(String procInstId, String fullProcCode) {
		return processInstanceDao.queryInstByParentInstIdAndFullProcCode(procInstId,fullProcCode);
	}

	@Override
	public List<String> queryRunningInstanceByDateAndProcessCodeAndPorts(String procCode,String date,List<String> ports){
		return this.processInstanceDao.queryRunningInstanceByDateAndProcessCodeAndPorts(procCode,date,ports);
	}

	@Override
	public HashMap<String, String> queryCurrentTaskByMainProcInstId(List<String> mainInstanceIds) {
		return this.processInstanceDao.queryCurrentTaskByMainProcInstId(mainInstanceIds);
	}

	@Override
	public List<ProcessInstance> queryUnHandledRestartStopInstsCurrentDate(String currentDate) {
		return this.processInstanceDao.queryUnHandledRestartStopInstsCurrentDate(currentDate);
	}

	@Override
	public List<ProcessInstance> queryProcInstByBizDateForKJDPHisLog(String dateNow) {
		return this.processInstanceDao.queryProcInstByBizDateForKJDPHisLog(dateNow);
	}
	
	/**
	 * Sends the whole InstanceManager list to the DAO in one call and returns its String result as
	 * is.
	 */
	@Override
	public String updateProcInstRedoMark(List<InstanceManager> list){
		return this.processInstanceDao.updateProcInstRedoMark(list);
	}

	@Override
	public String queryTaskStartTimeByTaskInstId(String taskInstId){
		return this.processInstanceDao.queryTaskStartTimeByTaskInstId(taskInstId);
	}
	
	@Override
	public List<ProcessInstance> queryProcessByParentProcessInstId(String praentProcessInstId){
		return this.processInstanceDao.queryProcessByParentProcessInstId(praentProcessInstId);
	}
	/**
	 * Returns only one instance id, the latest the DAO finds for the process code and execution
	 * date, rather than a list.
	 */
	@Override
	public String querySingleLastProcInstIdByProcCodeAndExeDate(String procCode,String exeDate) {
		return this.processInstanceDao.querySingleLastProcInstIdByProcCodeAndExeDate(procCode,exeDate);
	}

	/**
	 * Finds instances under a main instance id that also match a full process code, complementing
	 * the parent-id lookup above.
	 */
	@Override
	public List<ProcessInstance> queryProcInstByMainInstIdAndFullProcCode(String c_MAIN_PROC_INST_ID, String c_FULL_PROC_CODE){
		return this.processInstanceDao.queryProcInstByMainInstIdAndFullProcCode(c_MAIN_PROC_INST_ID, c_FULL_PROC_CODE);
	}
	
}

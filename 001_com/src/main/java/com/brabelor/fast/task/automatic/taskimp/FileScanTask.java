/*
 * Schedules a timed file scan and builds the scan's business log. execute reads single-valued list
 * parameters and returns early when the task instance check comes back empty or when a timer fires
 * for a manually started process. Otherwise it either runs FileScanStartTask or FileScanStopTask
 * in-process at once, or pushes a one-off Disposable trigger through AutomaticMessageProductor.
 * queryLog rebuilds a BEN_RECORD from the process instance, the cached process configuration and
 * the stored execution result. setDetail then picks one of four detail builders by the completFlag
 * parameter; each builder finds the files linked to every configured interface, sets a row status,
 * and passes the rows to rowAttributeHandle and logDetailsGenerate, which produce HTML fragments.
 */
package com.brabelor.fast.task.automatic.taskimp;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.automatic.exeResult.Factory.AutoTaskExeResultFactory;
import com.brabelor.fast.task.automatic.mq.AutomaticMessageProductor;
import com.brabelor.fast.task.automatic.schedule.service.check.RegularCheckService;
import com.brabelor.fast.task.automatic.util.AutomaticDimensionCacheHelper;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.automatic.util.FileCheckUtils;
import com.brabelor.fast.task.support.automatic.AutomaticResultConstants;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoMatchInterface;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskExeResult;
import com.brabelor.fast.task.support.automatic.pojo.DataImpInterfaceInfo;
import com.brabelor.fast.task.support.automatic.pojo.DataImpQHGSInfo;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.pojo.TaskObject;
import com.brabelor.fast.task.support.automatic.service.IAutomaticFileReInterfaceService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticMatchInterfaceService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessRightService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessTaskService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.fast.task.support.task.support.pojo.AutomaticBaseTask;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.common.co.bizlog.BEN_RECORD_DETAIL_TABLE;
import com.brabelor.framework.api.common.co.bizlog.BEN_RECORD_DETAIL_TABLE_ROW;
import com.brabelor.framework.api.common.co.bizlog.BEN_RECORD_DETAIL_TEXT;
import com.brabelor.framework.api.common.co.bizlog.Status;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.api.I_Auto_Task;
import com.brabelor.framework.api.task.xmlPojo.TaskDynamicData;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *	@description 文件扫描任务
 */
public class FileScanTask extends AutomaticBaseTask implements I_Auto_Task{
	/**
	 * 日志
	 */
	protected Logger logger = LogManager.getLogger(getClass());
	
	/**
	 * Result text compared against BEN_RECORD.getC_Result() in the list-file and check-rule
	 * builders to decide whether a row is shown as a warning.
	 */
	protected static final String WARN_HIT = "警告";
	
	/**
	 * Result text of a finished successful scan; setFlagFileDetail marks a flag file row as
	 * success only when the result equals it.
	 */
	protected static final String SUCCESS_HIT = "成功";
	
	/**
	 * Suffix that queryLog appends to the mapped result text when a 200000 result code carries the
	 * message 超时完成任务.
	 */
	protected static final String OVER_TIME_HIT = "(超时通过)";
	
	/**
	 * Result text that queryLog stores when no execution result exists yet; the builders read it
	 * as a scan still in progress and show missing files as warnings rather than failures.
	 */
	protected static final String EXECUTUE_HIT = "执行中";
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void execute(HashMap<String, Object> params) throws Exception {
		 try{
			 // Cleared first so that any early return below leaves the task not waiting; only the
			 // non-timer path sets it back to true.
			 taskExecuteResult.setWait(false);
			 logger.log("文件扫描任务开始。参数：{}", params);
			Object exec_TypeObj = params.get(ParamConstants.Exec_Type.toString());
			// Every parameter arrives as a List whose element 0 is the value; a missing key or an
			// empty list throws here and ends up in the catch block below.
			String exec_Type = ((List<String>)exec_TypeObj).get(0);
			
			Object processInstanceIds = params.get(ParamConstants.ProcessInstanceId.toString());
			String processInstanceId = ((List<String>)processInstanceIds).get(0);
			
			String taskInstId = ((List<String>)params.get(ParamConstants.TaskInstanceId.toString())).get(0);
			
			String processCode = ((List<String>)params.get(ParamConstants.ProcessCode.toString())).get(0);
			
			String taskId = ((List<String>)params.get(ParamConstants.C_TASK_ID.toString()) ).get(0);
			
			//如果任务已经结束则直接返回
			IProcessInstanceService instanceService=YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
			ProcessInstance objProcessInstance = null;
			
			// Loaded before the running check because the timer-versus-manual test below needs the
			// exec type of the instance.
			objProcessInstance = instanceService.queryDataByProcInstId(processInstanceId);
			//判断当前任务taskinstanceid是否是最新的taskinstanceid
			String currenttaskId = instanceService.checkTaskIsRunning(processInstanceId, taskId);
			// An empty id from checkTaskIsRunning ends the run with no schedule created or
			// changed.
			if(StringUtil.IsNullOrEmpty(currenttaskId)){
				return;
			}
			
			String startTime = ((List<String>)params.get("startTime")).get(0);
			
			String endTime = ((List<String>)params.get("endTime")).get(0);
			
			// Formatted as zero-padded HH:mm:ss so that plain string comparison with startTime and
			// endTime follows clock order, e.g. "09:05:00" sorts before "15:00:00"; both
			// parameters must use the same format for this to hold.
			String currenttime = DateUtil.dateToString(new Date(), "HH:mm:ss");//当前时间
		
			//定时触发且流程为人工发起时不处理
			if("Timer".equals(exec_Type) && "manual".equals(objProcessInstance.getC_EXEC_TYPE())){
				return;
			}
			
			// Any exec type other than Timer is a first run: the task waits for the scan, and the
			// start step runs before the stop step. The stop schedule is set on every path that
			// gets this far, including after createStartSchedule has already run the start task
			// in-process.
			if(!"Timer".equals(exec_Type)){
				taskExecuteResult.setWait(true);
				//任务实例运行第一次,设置定时启动器
				createStartSchedule(params, processInstanceId, taskInstId, startTime, endTime, currenttime);
				AutoTaskExeResultFactory.getInstance().queryInfoByProcInstIdAndTaskInstId(processInstanceId, taskInstId);
			}
			//设置结束调度任务
			createStopSchedule(params, taskInstId, startTime, endTime, currenttime);
			logger.log("文件扫描任务结束。参数：{}", params);
		}catch(Exception e){
			// Code 100000 and the message are written before the rethrow, so the caller gets both
			// the exception and a failure result on taskExecuteResult.
			taskExecuteResult.setBusiExeResult("100000");
			taskExecuteResult.setBusiExeMsg("设置定时启动机器人扫描文件失败");
			logger.log("文件扫描任务失败。参数：{}", params);
			logger.log("文件扫描任务失败。 ", e);
			throw e;
		}
	 
	}
	
	/**
	 * 设置结束扫描的启动器
	 * @param params
	 * @param taskInstId
	 * @param startTime
	 * @param endTime
	 * @param currenttime
	 * @throws Exception
	 */
	protected void createStopSchedule(HashMap<String, Object> params, String taskInstId,
			String startTime, String endTime, String currenttime) throws Exception {
		Object exec_TypeObj = params.get(ParamConstants.Exec_Type.toString());
		String exec_Type = ((List<String>)exec_TypeObj).get(0);
		String scanInterval = ((List<String>)params.get("scanInterval")).get(0);
		// Parsed before the Timer check, so a non-numeric scanInterval throws
		// NumberFormatException on both paths.
		int iInterval = Integer.valueOf(scanInterval);
		
		// On a Timer call the stop task runs in-process with a TaskObject from createTask, and no
		// trigger is registered.
		if("Timer".equals(exec_Type)){
			//如果是定时任务直接执行
			HashMap<String, Object> objParams = new HashMap<String,Object>();
			objParams.put(ParamConstants.TaskObject.toString(), createTask(params,"fileScanStopTask"));
			new FileScanStopTask().execute(objParams);
			return;
		}
		
		//当前时间大于结束时间则根据配置的时间间隔顺延结束时间
		if (!StringUtil.IsNullOrEmpty(endTime) && currenttime.compareTo(endTime) > 0) {
			//这里解决现在的时间是15:20,endTime是15:00
			int delayTime = Math.max(iInterval, 3);
			// The new end time is now plus max(interval, 3) minutes: at 15:20:00 an interval of 1
			// gives 15:23:00 and an interval of 10 gives 15:30:00.
			endTime = delayEndTime(new Date(), delayTime);
			// Written back into the caller's map so that the copy of params into runningParams
			// below carries the moved endTime to the scheduled task.
			params.put("endTime", Arrays.asList(endTime+""));//强制设置定时器的时间
		}

		// A one-off trigger at endTime on today's date, e.g. beginTime 15:30:00 with beginDate set
		// to the current day in yyyy-MM-dd.
		String timeStr = "[Disposable]{\"isRefBizEnd\":\"N\",\"beginTime\":\""+endTime+"\",\"beginDate\":\""+DateUtil.dateToString(new Date(),"yyyy-MM-dd")+"\"}";
		logger.log("设置文件扫描结束定时器。参数：{}，触发器：{}", params, timeStr);
		
		//Disposable：一次性的任务,表达式的格式为:{“isRefBizEnd”:”%s”,”beginTime”:”%s”,”beginDate”: ”%s”}，
		//isRefBizEnd表示是否附属业务结束，beginTime任务开始执行时间，beginDate任务开始执行日期;
		HashMap<String, String> runningParams = new HashMap<String, String>();
		// Copies element 0 of each list whose first value is a String; entries holding other types
		// are left out, and an empty list throws IndexOutOfBoundsException.
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			if (((List<Object>) entry.getValue()).get(0) instanceof String) {
				runningParams.put(entry.getKey(), ((List<String>) entry.getValue()).get(0));
			}
		}
		TaskObject taskObject = new TaskObject();
		// The task code names what the trigger runs. The unique code appends taskInstId to that
		// task code, so the start and stop triggers of one instance stay apart through their
		// different prefixes.
		taskObject.setTaskCode("fileScanStopTask");
		taskObject.setScheduleTrigerStr(timeStr);
		taskObject.setRunningParams(runningParams);
		//以任务实例id作为唯一编码
		taskObject.setUniqueCode("fileScanStopTask"+taskInstId);
		//修改机器人的调度信息
		AutomaticMessageProductor.getInstance().updateScheduleByMessage(taskObject);
	}

	/**
	 * Adds iInterval minutes to date and returns only the time of day in HH:mm:ss, e.g. 15:20:00
	 * plus 5 gives 15:25:00. The date part is dropped, so callers pair the result with a separate
	 * date.
	 */
	public static String delayEndTime(Date date,int iInterval){
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.MINUTE, iInterval);
		return DateUtil.dateToString(calendar.getTime(), "HH:mm:ss");
	}

	/**
	 * 设置开始扫描的启动器或者直接执行扫描任务
	 * @param params
	 * @param processInstanceId
	 * @param taskInstId
	 * @param startTime
	 * @param endTime
	 * @param currenttime
	 * @throws Exception
	 */
	protected void createStartSchedule(HashMap<String, Object> params, 
			String processInstanceId, String taskInstId, 
			String startTime, String endTime, String currenttime) throws Exception {
		Object exec_TypeObj = params.get(ParamConstants.Exec_Type.toString());
		String exec_Type = ((List<String>)exec_TypeObj).get(0);
		String scanInterval = ((List<String>)params.get("scanInterval")).get(0);
		// A non-numeric scanInterval throws NumberFormatException here, before any branch runs.
		int iInterval = Integer.valueOf(scanInterval);
		
		//当前时间已超过结束时间则直接执行扫描
		if("auto".equals(exec_Type) || "msg".equals(exec_Type)){
			// Both exec-type branches apply the same test: once the window end has passed, the
			// start task runs in-process at once instead of waiting for a trigger. Example:
			// endTime 15:00:00 and current time 15:20:00 give compareTo > 0, so FileScanStartTask
			// executes and the method returns.
			if(StringUtil.IsNullOrEmpty(endTime) || currenttime.compareTo(endTime)<=0){
				//未超过结束时间
			}else{
				HashMap<String, Object> objParams = new HashMap<String,Object>();
				objParams.put(ParamConstants.TaskObject.toString(), createTask(params,"fileScanStartTask"));
				new FileScanStartTask().execute(objParams);
				return;
			} 
		}else{
			if (StringUtil.IsNullOrEmpty(endTime) || currenttime.compareTo(endTime)<=0) {
				   
			} else {
				HashMap<String, Object> objParams = new HashMap<String,Object>();
				objParams.put(ParamConstants.TaskObject.toString(), createTask(params,"fileScanStartTask"));
				new FileScanStartTask().execute(objParams);
				return;
			}
		}
		
		//当前时间大于开始时间(开始时间不为空)
		if (StringUtil.IsNullOrEmpty(startTime) || currenttime.compareTo(startTime)<=0) {
			
		} else {
			// Reached only when endTime is empty or has not passed yet. A start time that is set
			// and already passed, e.g. 09:00:00 checked at 10:00:00, starts scanning now; an
			// earlier current time such as 08:30:00 falls through to scheduling instead.
			HashMap<String, Object> objParams = new HashMap<String,Object>();
			objParams.put(ParamConstants.TaskObject.toString(), createTask(params,"fileScanStartTask"));
			new FileScanStartTask().execute(objParams);
			return;
		}
		
		// 调度任务 (消息推送)
		String timeStr = "[Disposable]{\"isRefBizEnd\":\"N\",\"beginTime\":\""+startTime+"\",\"beginDate\":\""+DateUtil.dateToString(new Date(),"yyyy-MM-dd")+"\"}";
		// Same Disposable format as the stop trigger, firing at startTime on today's date.
		logger.log("文件扫描任务设置定时。参数：{}，触发器：{}", params, timeStr);
		//Disposable：一次性的任务,表达式的格式为:{“isRefBizEnd”:”%s”,”beginTime”:”%s”,”beginDate”: ”%s”}，
		//isRefBizEnd表示是否附属业务结束，beginTime任务开始执行时间，beginDate任务开始执行日期;
		HashMap<String, String> runningParams = new HashMap<String, String>();
		// Same single-value copy as in createStopSchedule; params is not changed on this path.
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			if (((List<Object>) entry.getValue()).get(0) instanceof String) {
				runningParams.put(entry.getKey(), ((List<String>) entry.getValue()).get(0));
			}
		}
		TaskObject taskObject = new TaskObject();
		taskObject.setTaskCode("fileScanStartTask");
		taskObject.setScheduleTrigerStr(timeStr);
		taskObject.setRunningParams(runningParams);
		//以任务实例id作为唯一编码
		taskObject.setUniqueCode("fileScanStartTask"+taskInstId);
		// Sent under the start-task unique code, which is separate from the stop trigger's code
		// for the same taskInstId.
		AutomaticMessageProductor.getInstance().updateScheduleByMessage(taskObject);
	}
	
	/**
	 * Returns the first record from queryLog, or a new empty BEN_RECORD when the instance, the
	 * task or the scan log is missing.
	 */
	public BEN_RECORD queryLogDetail(BEN_RECORD recode) {
		
		List<BasePojo> results= queryLog(recode.getProcessInstanceId(),recode.getTaskInstanceId());
		if(results!=null&&results.size()>0){
			return (BEN_RECORD)results.get(0);
		}
		return new BEN_RECORD();
	}

	/**
	 * 查询文件扫描任务的日志
	 * @param processInstId
	 * @param taskInstId
	 */
	@Override
	public List<BasePojo> queryLog( String processInstId,String taskInstId) {
		// Returned empty on each early exit, so callers get an empty list rather than null.
		List<BasePojo> results=new ArrayList<BasePojo>();
		//任务基本信息
		IProcessInstanceService instanceService=YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
		ProcessInstance objProcessInstance = instanceService.queryDataByProcInstId(processInstId);
		if(objProcessInstance==null){
			return results;
		}
		
		IAutomaticProcessTaskService taskService = YssServiceFactory.getInstance().createService(IAutomaticProcessTaskService.class);
		// Looked up by task instance id alone; a missing task ends the query with no record.
		AutoProcessTask autoProcessTask = taskService.queryTaskDetailByTaskInstIdAndProcessCode(taskInstId);
		if(autoProcessTask == null){ 
			return results;
		}
		
		//从缓存中取
		AutoProcess objAutoProcess = (AutoProcess)CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(objProcessInstance.getC_PROCESS_CODE());
		// The process configuration comes from the AUTOPRPCESS cache by process code, and the
		// helper pulls the task with its item configuration from it; both feed the date
		// calculation and setDetail.
		AutoProcessTask objAutoProcessTask =  AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(objAutoProcess, autoProcessTask.getTaskId(),objProcessInstance.getC_PROCESS_CODE());
			
		AutoTaskConfigParam ojbAutoTaskConfigParam = null;
		// The completFlag parameter chooses the rule label below and, in setDetail, which detail
		// builder runs.
		if(objAutoProcessTask!=null&&objAutoProcessTask.getParamList()!=null){
			List<AutoTaskConfigParam> listAutoTaskConfigParam = objAutoProcessTask.getParamList();
			for(AutoTaskConfigParam temp:listAutoTaskConfigParam){
				if("completFlag".equalsIgnoreCase(temp.getParamCode())){
					ojbAutoTaskConfigParam = temp;
					break;
				}
			}
		}
		
		// A scan log without a start time means scanning has not begun, so no record is returned.
		BEN_RECORD record = taskService.queryScanFileLog(taskInstId);
		if(StringUtil.IsNullOrEmpty(record.getC_Start_Time())){
			return results;
		}
		String c_ACCT_CODE = objProcessInstance.getC_EXEC_DATE();
		// exeDateFrom defaults to "0" when unset; together with the offset and the cached holiday
		// and other day codes it gives the trade date shown as 扫描日期.
		String startdayType = "0" ;
		if(autoProcessTask!=null&&!StringUtil.IsNullOrEmpty(autoProcessTask.getExeDateFrom())){
			startdayType = autoProcessTask.getExeDateFrom();
		}
		
		int startdayOffset = autoProcessTask.getN_EXE_DATE_FROM_OFFSET();
		String startDate = AutomaticHepler.getStartDate(objProcessInstance.getC_EXEC_DATE(),objAutoProcess.getHdaycode(),"yyyy-MM-dd",startdayType,startdayOffset,objAutoProcess.getOtDayCode());
		
		record.setD_Trade(DateUtil.stringtoDate(startDate, "yyyy-MM-dd"));
		
		// Maps the completFlag value to a rule label. Any value not listed, including "2", gets
		// the flag-file label 标志文件.
		if(ojbAutoTaskConfigParam!=null){
			
			if("0".equals(ojbAutoTaskConfigParam.getParamValue())){
				record.setC_Item_Name("每个接口文件个数");
			}else if("1".equals(ojbAutoTaskConfigParam.getParamValue())){
				record.setC_Item_Name("任意接口文件个数");
			}else if("3".equals(ojbAutoTaskConfigParam.getParamValue())){
				record.setC_Item_Name("文件校验规则");
			}else if("4".equals(ojbAutoTaskConfigParam.getParamValue())){
				record.setC_Item_Name("中登清单文件");
			}else if("5".equals(ojbAutoTaskConfigParam.getParamValue())){
				record.setC_Item_Name(" 前缀含组合代码PORT.CODE");
			}else if("6".equals(ojbAutoTaskConfigParam.getParamValue())){
				record.setC_Item_Name("文件前缀含本实例期货帐号");
			}else{
				record.setC_Item_Name("标志文件");
			}
			
		}
		
		String exeUser = objProcessInstance.getC_USER_CODE(); 
		
		//用户为空时，取第一个执行用户的值
		IAutomaticProcessRightService service = YssServiceFactory.getInstance().createService(IAutomaticProcessRightService.class);
		
		// When the instance has no user, the first user with execute right on the process is used.
		// A failed lookup is only logged, and the modifier keeps the empty value.
		if(StringUtil.IsNullOrEmpty(exeUser)){
			try {
				exeUser = service.getFirstExeUserCodeByProcessRight(objAutoProcess);
			} catch (Exception e) {
				logger.log("sendMessage 查询用户出错。", e);
			}
		}
		//设置创建人的数据
		record.setModifier(exeUser);
		
		// No result row, or a row with an empty code, is shown as a scan still running.
		AutoTaskExeResult objAutoTaskExeResult = instanceService.queryInfoByProcInstIdAndTaskInstId(processInstId, taskInstId);
		
		if(objAutoTaskExeResult!=null&&!StringUtil.IsNullOrEmpty(objAutoTaskExeResult.getResultCode())){
			// The text comes from CONSTANT_BUSI_EXE_RESULT_MAP by code; a 200000 code whose
			// message is 超时完成任务 also gets OVER_TIME_HIT appended.
			record.setC_Result(AutomaticResultConstants.CONSTANT_BUSI_EXE_RESULT_MAP.get(objAutoTaskExeResult.getResultCode())+("200000".equals(objAutoTaskExeResult.getResultCode())&&"超时完成任务".equalsIgnoreCase(objAutoTaskExeResult.getResultMsg())?OVER_TIME_HIT:""));
			// Only codes 100000 and 200000 copy the result message into the detail field, which
			// the list-file and check-rule builders show in brackets.
			if("100000".equals(objAutoTaskExeResult.getResultCode())||"200000".equals(objAutoTaskExeResult.getResultCode())){
				record.setC_Mes_Detail(objAutoTaskExeResult.getResultMsg());
			}
			// The end time shown is the update time of the result, not a value from the scan log.
			record.setC_End_Time(objAutoTaskExeResult.getUpdateTime());
			// Only 000000 counts as success; every other code, including 100000 and 200000, is
			// shown as a warning.
			if("000000".equalsIgnoreCase(objAutoTaskExeResult.getResultCode())){
				record.setC_Doing_Type(BEN_RECORD.DoingType.Success);
			}else{
				record.setC_Doing_Type(BEN_RECORD.DoingType.Warn);
			}
		
		}else{
			// Without a result the record reads 执行中, which the builders treat as a scan still in
			// progress.
			record.setC_Result(EXECUTUE_HIT);
			record.setC_Doing_Type(BEN_RECORD.DoingType.Doing);
		}
		
		
		// Both times are parsed as HH:mm:ss, and the elapsed seconds go into C_Idf_Code, e.g.
		// 09:00:00 to 09:05:30 gives 330000 ms / 1000 = 330. A parse failure is logged and the
		// field is left unset.
		if(record.getC_Start_Time()!=null&&!StringUtil.IsNullOrEmpty(record.getC_Start_Time().trim()) 
				&&record.getC_End_Time()!=null&&!StringUtil.IsNullOrEmpty(record.getC_End_Time().trim())){
			try{
				long iStarttime = YssFun.toDate(record.getC_Start_Time(), "HH:mm:ss").getTime();
				long iEndtime = YssFun.toDate(record.getC_End_Time(), "HH:mm:ss").getTime();
				record.setC_Idf_Code((iEndtime-iStarttime)/1000+"");
			}catch(Exception e){
				logger.log("设置耗时出错。",e);
			}
		}
		
		// setDetail adds the detail text and table to record before the record is put in the
		// result list.
		setDetail(record,processInstId,taskInstId,objProcessInstance,objAutoProcessTask);
		results.add(record);
		return results;
	}
	
	/**
	 * 设置专用日志
	 * @param record
	 * @param processInstId
	 * @param taskInstId
	 * @param objProcessInstance
	 * @param objAutoProcessTask
	 */
	protected void setDetail(BEN_RECORD record, String processInstId, String taskInstId,ProcessInstance objProcessInstance,AutoProcessTask objAutoProcessTask){
		
		// Scans the parameter list again for completFlag and routes on its value: "0" and "1"
		// share the per-interface count builder, "2" goes to the flag file builder, "4" to the
		// list-file builder, and every other value, such as "3", "5", "6" or "8", to the file
		// check rule builder.
		List<AutoTaskConfigParam> listAutoTaskConfigParam = objAutoProcessTask.getParamList();
		AutoTaskConfigParam ojbAutoTaskConfigParam = null;
		for(AutoTaskConfigParam temp:listAutoTaskConfigParam){
			if("completFlag".equalsIgnoreCase(temp.getParamCode())){
				ojbAutoTaskConfigParam = temp;
				break;
			}
		}
		
		if("0".equalsIgnoreCase(ojbAutoTaskConfigParam.getParamValue())){
			setEveryInterfaceDetail(record, processInstId, taskInstId, objProcessInstance, objAutoProcessTask);
		}else if("1".equalsIgnoreCase(ojbAutoTaskConfigParam.getParamValue())){
			setEveryInterfaceDetail(record, processInstId, taskInstId, objProcessInstance,objAutoProcessTask);
		}else if("2".equalsIgnoreCase(ojbAutoTaskConfigParam.getParamValue())){
			setFlagFileDetail(record, processInstId, taskInstId, objProcessInstance, objAutoProcessTask);
		}else if("4".equals(ojbAutoTaskConfigParam.getParamValue())){
			setZDListFileDetail(record, processInstId, taskInstId, objProcessInstance, objAutoProcessTask);
		}else{
			setFileCheckRuleDetail(record, processInstId, taskInstId, objProcessInstance, objAutoProcessTask);
		}
	}
	
	/**
	 * 设置标志文件专用日志
	 * @param record
	 * @param processInstId
	 * @param taskInstId
	 * @param objProcessInstance
	 * @param objAutoProcessTask
	 */
	protected void setFlagFileDetail(BEN_RECORD record, String processInstId, String taskInstId,ProcessInstance objProcessInstance,AutoProcessTask objAutoProcessTask){
		
		//日志内容
		String scanDate = "扫描日期："+YssFun.formatDate(record.getD_Trade(), "yyyy-MM-dd")+"<br>";
		
		
		//接口代码+接口名称
		IAutomaticService automaticService = YssServiceFactory.getInstance().createService(IAutomaticService.class);
		// Dynamic data under the itemInfo key supplies the display names of interfaces. A missing
		// map or key becomes an empty list, so getInterfaceName finds no match and returns "".
		TaskItem objTaskItem = automaticService.queryItemDynamicData(objAutoProcessTask.getTaskItem());
		List<TaskDynamicData> taskDynamicDatas = null;
		if(objTaskItem.getDynamicParamDataMap() == null)
		{ 
			taskDynamicDatas = new ArrayList<TaskDynamicData>();
		}
		else
		{
			taskDynamicDatas = objTaskItem.getDynamicParamDataMap().get("itemInfo");
		}
		if(taskDynamicDatas == null)
		{
			taskDynamicDatas = new ArrayList<TaskDynamicData>();
		}
		
		List<AutoTaskConfigParam> listAutoTaskConfigParam = objAutoProcessTask.getParamList();
		String completFlagFlagFile = "";
		String completFlagFlagFileDir = "";
		String scanInterval = "";//扫描时间间隔（分）
		String startTime = "";//开始时间
		List<AutoTaskConfigParam> items = new ArrayList<AutoTaskConfigParam>();
		// Reads the flag file name and directory, the interval and the start time. Each itemInfo
		// entry becomes one table row, and when another code appears more than once the last value
		// wins.
		for(AutoTaskConfigParam temp:listAutoTaskConfigParam){
			if("scanInterval".equalsIgnoreCase(temp.getParamCode())){
				scanInterval = temp.getParamValue();
			}
			if("completFlagFlagFileDir".equalsIgnoreCase(temp.getParamCode())){
				completFlagFlagFileDir = temp.getParamValue();
			}
			if("completFlagFlagFile".equalsIgnoreCase(temp.getParamCode())){
				completFlagFlagFile = temp.getParamValue();
			}
			if("startTime".equalsIgnoreCase(temp.getParamCode())){
				startTime = temp.getParamValue();
			}
			
			if("itemInfo".equalsIgnoreCase(temp.getParamCode())){
				items.add(temp);
			}
		}
		
		// The rule line is the completFlag label followed directly by the configured flag file
		// name.
		String ruleDetail =new StringBuffer().append("文件扫描任务规则：").append(record.getC_Item_Name()).append(completFlagFlagFile).toString();
		// Shows the later of the logged start time and the configured start time by string order,
		// e.g. logged 08:55:00 and configured 09:00:00 shows 09:00:00; the other builders use the
		// same rule.
		String scanStartTime =new StringBuffer().append("扫描开始时间：").append(
				record.getC_Start_Time().compareTo(startTime)>0?record.getC_Start_Time():startTime
				).toString();
		String scanEndTime =new StringBuffer().append("扫描结束时间：").append(record.getC_End_Time()).toString();//扫描结束时间
		
		String interval =new StringBuffer().append("扫描时间间隔（分）：").append(scanInterval).toString();
		
		// The directory goes through FileCheckUtils.changeDir with the trade date. Only this
		// builder adds a scan path line.
		String scPath =new StringBuffer().append("扫描路径：").append(FileCheckUtils.changeDir(completFlagFlagFileDir,record.getD_Trade())).toString();
		
		String startdayType = "0" ;
		if(objAutoProcessTask!=null&&!StringUtil.IsNullOrEmpty(objAutoProcessTask.getExeDateFrom())){
			startdayType = objAutoProcessTask.getExeDateFrom();
		}
		
		AutoProcess objAutoProcess = (AutoProcess)CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(objProcessInstance.getC_PROCESS_CODE());
		int startdayOffset = objAutoProcessTask.getN_EXE_DATE_FROM_OFFSET();
		// The start date is computed from the same inputs as in queryLog, so the interface query
		// below uses the date shown as 扫描日期.
		String startDate = AutomaticHepler.getStartDate(objProcessInstance.getC_EXEC_DATE(),objAutoProcess.getHdaycode(),"yyyy-MM-dd",startdayType,startdayOffset,objAutoProcess.getOtDayCode());
		//接口与接口关联的文件数据，目的收条文件路径加入日志明细
		IAutomaticMatchInterfaceService matchInterfaceService = YssServiceFactory.getInstance().createService(IAutomaticMatchInterfaceService.class);
		// Only this builder passes the extra "A" argument; the others query matched interfaces by
		// process instance, task instance and date alone.
		List<AutoMatchInterface> lstAutoMatchInterface = matchInterfaceService.queryHandleInterfaceByProcInstIdAndTaskInstId(processInstId,taskInstId,startDate,"A");
		
		//获取接口关联的文件数据
		IAutomaticFileReInterfaceService fileReInterfaceService = YssServiceFactory.getInstance().createService(IAutomaticFileReInterfaceService.class);
		String flagFile = "";
		
		if(lstAutoMatchInterface!=null){
			List<String> matchInterfaceIds = new ArrayList<String>();
			for(AutoMatchInterface autoMatchInterface : lstAutoMatchInterface){
				matchInterfaceIds.add(autoMatchInterface.getId());
			}
			//Batch
			HashMap<String,List<String>> autoFileReInterfaces  = fileReInterfaceService.queryFileByMatchInterfaceId(matchInterfaceIds);
			// One batch query maps each matched interface id to its file paths.
			if(autoFileReInterfaces!=null&&autoFileReInterfaces.size()!=0){
				// flagFile becomes the first path of the first non-empty list found. HashMap
				// iteration order is unspecified, so when several ids hold files, which one is
				// chosen is not fixed.
				for(Map.Entry<String, List<String>> entry :autoFileReInterfaces.entrySet()){
					if(entry.getValue()!=null&&!entry.getValue().isEmpty()){
						flagFile = entry.getValue().get(0);
						break;
					}
				}
			}
		}
		//文件扫描结果
		String scResult = new StringBuffer().append("扫描结果：").append(record.getC_Result()).toString();
		
		List<BEN_RECORD_DETAIL_TABLE_ROW> rows = new ArrayList<BEN_RECORD_DETAIL_TABLE_ROW>();
		
		// Every item row shows the same single flagFile, so all items share one found or not-found
		// outcome.
		for(AutoTaskConfigParam item : items){
				
			String interfaceCode = StringUtil.IsNullOrEmpty(item.getParamValueP())?item.getParamValue():(item.getParamValueP()+"_"+item.getParamValue());
			String interfaceName = "";
			
			interfaceName = getInterfaceName(taskDynamicDatas, item, interfaceName);
			
			// No flag file: the row is a warning while the result is still 执行中 and a failure
			// otherwise. Since flagFile is empty, the name passed on is empty too.
			if(StringUtil.IsNullOrEmpty(flagFile)){
				BEN_RECORD_DETAIL_TABLE_ROW row = new BEN_RECORD_DETAIL_TABLE_ROW();
				
				List<String> valuesList = new ArrayList<String>();
				
				//设置状态
				if (!StringUtil.IsNullOrEmpty(record.getC_Result()) && EXECUTUE_HIT.equalsIgnoreCase(record.getC_Result())) {
					row.setStatus(Status.WARNING);
				} else {
					row.setStatus(Status.FAIL);
				}
				
				flagFile = PreventInjectionUtility.pathManipulation(flagFile);
				
				rowAttributeHandle(rows, row, null, null ,new File(flagFile).getName(),
						interfaceCode, interfaceName, valuesList,true);
			}else{
				// With a flag file the row is marked success only when the result equals 成功.
				// Otherwise no status is set here, and rowAttributeHandle appends a row only for
				// warning, failure or success.
				BEN_RECORD_DETAIL_TABLE_ROW row = new BEN_RECORD_DETAIL_TABLE_ROW();
				
				List<String> valuesList = new ArrayList<String>();
				
				//设置状态
				if (!StringUtil.IsNullOrEmpty(record.getC_Result()) && SUCCESS_HIT.equalsIgnoreCase(record.getC_Result())) {
					row.setStatus(Status.SUCESS);
				}
				
				flagFile = PreventInjectionUtility.pathManipulation(flagFile);
				
				rowAttributeHandle(rows, row, null, null ,new File(flagFile).getName(),
						interfaceCode, interfaceName, valuesList,true);
			}
			
		}
		
		// Only this builder passes scPath, so the path line appears only for flag file scans.
		logDetailsGenerate(record, ruleDetail, scanStartTime, scanEndTime, interval,
				scResult, scPath, rows);
	}
	
	/**
	 * 设置每个接口文件个数、任意接口文件个数专用日志。
	 * @param record
	 * @param processInstId
	 * @param taskInstId
	 * @param objProcessInstance
	 * @param objAutoProcessTask
	 */
	protected void setEveryInterfaceDetail(BEN_RECORD record, String processInstId, String taskInstId,ProcessInstance objProcessInstance,AutoProcessTask objAutoProcessTask){
		//日志内容
		String scanDate = "扫描日期："+YssFun.formatDate(record.getD_Trade(), "yyyy-MM-dd")+"<br>";
		
		
		List<AutoTaskConfigParam> listAutoTaskConfigParam = objAutoProcessTask.getParamList();
		String condition = "";
		String value = "";
		String scanInterval = "";//扫描时间间隔（分）
		String startTime = "";//开始时间
		List<AutoTaskConfigParam> items = new ArrayList<AutoTaskConfigParam>();
		// Collects the comparison and count for the file-count rule; completFlagCondition is
		// turned into its text through FILE_SCAN_CONDITION, and conditionHandle compares against
		// that text.
		for(AutoTaskConfigParam temp:listAutoTaskConfigParam){
			if("completFlagCondition".equalsIgnoreCase(temp.getParamCode())){
				condition = AutomaticResultConstants.FILE_SCAN_CONDITION.get(temp.getParamValue());
			}
			if("completFlagValue".equalsIgnoreCase(temp.getParamCode())){
				value = temp.getParamValue();
			}
			if("scanInterval".equalsIgnoreCase(temp.getParamCode())){
				scanInterval = temp.getParamValue();
			}
			if("startTime".equalsIgnoreCase(temp.getParamCode())){
				startTime = temp.getParamValue();
			}
			
			if("itemInfo".equalsIgnoreCase(temp.getParamCode())){
				items.add(temp);
			}
		}
		//接口代码+接口名称
		IAutomaticService automaticService = YssServiceFactory.getInstance().createService(IAutomaticService.class);
		TaskItem objTaskItem = automaticService.queryItemDynamicData(objAutoProcessTask.getTaskItem());
		List<TaskDynamicData> taskDynamicDatas = null;
		if(null == objTaskItem.getDynamicParamDataMap())
		{
			taskDynamicDatas = new ArrayList<TaskDynamicData>();
		}
		else
		{
			taskDynamicDatas = objTaskItem.getDynamicParamDataMap().get("itemInfo");
			if(taskDynamicDatas == null){
				taskDynamicDatas = new ArrayList<TaskDynamicData>();
			}
			
		}
		
		// The rule line joins label, condition and count, e.g. 每个接口文件个数, then 大于等于, then 2, then
		// 个文件.
		String ruleDetail =new StringBuffer().append("文件扫描任务规则：").append(record.getC_Item_Name()).append(condition).append(value).append("个文件").toString();
		String scanStartTime =new StringBuffer().append("扫描开始时间：").append(
				record.getC_Start_Time().compareTo(startTime)>0?record.getC_Start_Time():startTime
				).toString();
		String scanEndTime =new StringBuffer().append("扫描结束时间：").append(record.getC_End_Time()).toString();//扫描结束时间
		String interval =new StringBuffer().append("扫描时间间隔（分）：").append(scanInterval).toString();
		String scResult = new StringBuffer().append("扫描结果：").append(record.getC_Result()).toString();
		
		
		//接口与接口关联的文件数据，目的收条文件路径加入日志明细
		IAutomaticMatchInterfaceService matchInterfaceService = YssServiceFactory.getInstance().createService(IAutomaticMatchInterfaceService.class);

		
		//获取接口关联的文件数据
		String startdayType = "0" ;
		if(objAutoProcessTask!=null&&!StringUtil.IsNullOrEmpty(objAutoProcessTask.getExeDateFrom())){
			startdayType = objAutoProcessTask.getExeDateFrom();
		}
		
		AutoProcess objAutoProcess = (AutoProcess)CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(objProcessInstance.getC_PROCESS_CODE());
		int startdayOffset = objAutoProcessTask.getN_EXE_DATE_FROM_OFFSET();
		String startDate = AutomaticHepler.getStartDate(objProcessInstance.getC_EXEC_DATE(),objAutoProcess.getHdaycode(),"yyyy-MM-dd",startdayType,startdayOffset,objAutoProcess.getOtDayCode());
		// Matched interfaces for the computed start date; each one carries the id that keys the
		// file lists and the interface and group codes that the item loop matches on.
		List<AutoMatchInterface> lstAutoMatchInterface = matchInterfaceService.queryHandleInterfaceByProcInstIdAndTaskInstId(processInstId,taskInstId,startDate);
		
		IAutomaticFileReInterfaceService fileReInterfaceService = YssServiceFactory.getInstance().createService(IAutomaticFileReInterfaceService.class);
		
		
		StringBuffer sbHandle = new StringBuffer();
		sbHandle = new StringBuffer();
		//Batch
		HashMap<String,List<String>> autoFileReInterfaces  = null;
		// The batch file query runs only for a non-empty list, and null results become empty
		// collections so the loops below need no null checks.
		if(lstAutoMatchInterface!=null && !lstAutoMatchInterface.isEmpty()){
			List<String> matchInterfaceIds = new ArrayList<String>();
			for(AutoMatchInterface autoMatchInterface : lstAutoMatchInterface){
				matchInterfaceIds.add(autoMatchInterface.getId());
			}
			autoFileReInterfaces = fileReInterfaceService.queryFileByMatchInterfaceId(matchInterfaceIds);
		}
		
		if(lstAutoMatchInterface == null){
			lstAutoMatchInterface = new ArrayList<AutoMatchInterface>();
		}
		
		if(autoFileReInterfaces == null){
			autoFileReInterfaces = new HashMap<String,List<String>>();
		}
		
		
		List<BEN_RECORD_DETAIL_TABLE_ROW> rows = new ArrayList<BEN_RECORD_DETAIL_TABLE_ROW>();
		
		for(AutoTaskConfigParam item : items){
				
			// The row label combines group and code: group G1 with code I01 gives G1_I01, and
			// without a group the label is I01 alone.
			String interfaceCode = StringUtil.IsNullOrEmpty(item.getParamValueP())?item.getParamValue():(item.getParamValueP()+"_"+item.getParamValue());
			String interfaceName = "";
			
			
			interfaceName = getInterfaceName(taskDynamicDatas, item, interfaceName);
			
			List<String> fileList = null;
			// Takes the files of the first matched interface whose code equals the item code
			// ignoring case and, when the item has a group, whose group also matches. With no
			// match fileList stays null.
			for(AutoMatchInterface autoMatchInterface : lstAutoMatchInterface){  
				if(item.getParamValue().equalsIgnoreCase(autoMatchInterface.getC_INTERFACE())){
					if(StringUtil.IsNullOrEmpty(item.getParamValueP())){
						fileList = autoFileReInterfaces.get(autoMatchInterface.getId()); 
						break;
					}else{
						if(item.getParamValueP().equalsIgnoreCase(autoMatchInterface.getC_INTERFACE_GROUP())){
							fileList = autoFileReInterfaces.get(autoMatchInterface.getId());
							break;
						}
					}
				}
			}
			
			if(fileList!=null && !fileList.isEmpty()){
				
				String fileNames = "";
				StringBuffer namesBuffer = new StringBuffer();
				// Each path is reduced to its base name, and the names are joined with "|" with
				// the trailing separator removed, e.g. /a/x.txt and /a/y.txt give x.txt|y.txt.
				for(String file : fileList){
					file = PreventInjectionUtility.pathManipulation(file);
					sbHandle .append(new File(file).getName()).append("|");
					namesBuffer .append(new File(file).getName()).append("|");
				}
				fileNames = namesBuffer.toString();
				fileNames = StringUtil.delLastSplitMark(fileNames,"|");
				
				// The row succeeds when the file count meets the rule, e.g. 3 files against 大于等于
				// 2. Otherwise it is a warning while the scan is still running and a failure once
				// a result exists.
				BEN_RECORD_DETAIL_TABLE_ROW row = new BEN_RECORD_DETAIL_TABLE_ROW();
				
				List<String> valuesList = new ArrayList<String>();
				
				//设置状态
				if(conditionHandle(fileList.size(),condition,value)){
					row.setStatus(Status.SUCESS);
				} else {
					if(EXECUTUE_HIT.equalsIgnoreCase(record.getC_Result())){
						row.setStatus(Status.WARNING);
					}else{
						row.setStatus(Status.FAIL);
					}
				}
				
				rowAttributeHandle(rows, row, fileList, null, fileNames,
						interfaceCode, interfaceName, valuesList,false);
			} else {
				// No files: a warning while the scan is running and a failure after a result; the
				// count column shows 0.
				BEN_RECORD_DETAIL_TABLE_ROW row = new BEN_RECORD_DETAIL_TABLE_ROW();
				
				List<String> valuesList = new ArrayList<String>();
				
				//设置状态  执行中设置成警告
				if(EXECUTUE_HIT.equalsIgnoreCase(record.getC_Result())){
					row.setStatus(Status.WARNING);
				}else{
					row.setStatus(Status.FAIL);
				}
				rowAttributeHandle(rows, row, fileList, null, null, interfaceCode,
						interfaceName, valuesList,false);
			}
			
		}
		
		// No scan path is passed, so the detail holds only the rule, times, interval and result
		// lines.
		logDetailsGenerate(record, ruleDetail, scanStartTime, scanEndTime, interval, 
				scResult, null,rows);
	}

	/**
	 * 按接口分组代码和接口代码，从动态数据中获取接口名字
	 * @param taskDynamicDatas 接口动态数据列表
	 * @param item 任务配置参数
	 * @param interfaceName 接口名字
	 * @return 接口名称
	 */
	protected String getInterfaceName(List<TaskDynamicData> taskDynamicDatas, AutoTaskConfigParam item, String interfaceName) {
		// Returns the name of the first dynamic entry whose code matches the item code ignoring
		// case and, for an item with a group, whose parent code matches the group; an entry with
		// the right code but another parent is skipped. With no match the passed-in name comes
		// back, which every caller here sets to "".
		for(TaskDynamicData taskDynamicData : taskDynamicDatas){
			if(item.getParamValue().equalsIgnoreCase(taskDynamicData.getCode())){
				if(StringUtil.IsNullOrEmpty(item.getParamValueP())){
					interfaceName = taskDynamicData.getName();
					break;
				}else{
					if(item.getParamValueP().equalsIgnoreCase(taskDynamicData.getParentCode())){
						interfaceName = taskDynamicData.getName();
						break;
					}
				}
			}
		}
		return interfaceName;
	}
	
	/**
	 * Builds the detail for the list-file rule (completFlag "4"). For each configured item it
	 * checks the files found against the file rules from queryDataImpFileListZDF, and reports
	 * missing rules or problems with the list files.
	 */
	protected void setZDListFileDetail(BEN_RECORD record, String processInstId, String taskInstId,ProcessInstance objProcessInstance,AutoProcessTask objAutoProcessTask){
		//日志内容
		String scanDate = "扫描日期："+YssFun.formatDate(record.getD_Trade(), "yyyy-MM-dd")+"<br>";
		
		
		List<AutoTaskConfigParam> listAutoTaskConfigParam = objAutoProcessTask.getParamList();
		String condition = "";
		String value = "";
		String scanInterval = "";//扫描时间间隔（分）
		String startTime = "";//开始时间
		String filePathMatchType = "";
		String specifyPath = "";
		
		HashMap<String, String> taskParams = new HashMap<String, String>();
		List<AutoTaskConfigParam> items = new ArrayList<AutoTaskConfigParam>();
		// Besides the display values, this loop gathers pathCatalog and excludeInterface into
		// taskParams for the list-file query.
		for(AutoTaskConfigParam temp:listAutoTaskConfigParam){
			if("completFlagCondition".equalsIgnoreCase(temp.getParamCode())){
				condition = AutomaticResultConstants.FILE_SCAN_CONDITION.get(temp.getParamValue());
			}
			if("completFlagValue".equalsIgnoreCase(temp.getParamCode())){
				value = temp.getParamValue();
			}
			if("scanInterval".equalsIgnoreCase(temp.getParamCode())){
				scanInterval = temp.getParamValue();
			}
			if("startTime".equalsIgnoreCase(temp.getParamCode())){
				startTime = temp.getParamValue();
			}
			
			if("itemInfo".equalsIgnoreCase(temp.getParamCode())){
				items.add(temp);
			}
			if(ParamConstants.pathCatalog.toString().equalsIgnoreCase(temp.getParamCode())){
				taskParams.put(ParamConstants.pathCatalog.toString(), temp.getParamValue());
        	}
			if(ParamConstants.excludeInterface.toString().equalsIgnoreCase(temp.getParamCode())){
				taskParams.put(ParamConstants.excludeInterface.toString(), temp.getParamValue());
        	}
			if(ParamConstants.filePathMatchType.toString().equalsIgnoreCase(temp.getParamCode())){
				filePathMatchType = temp.getParamValue();
        	}
			if(ParamConstants.specifyPath.toString().equalsIgnoreCase(temp.getParamCode())){
				specifyPath = temp.getParamValue();
        	}
		}
		
		// specifyPath is passed on only when filePathMatchType is "1" and a path is set; the task
		// instance id is always added.
		if("1".equalsIgnoreCase(filePathMatchType)&&!StringUtil.IsNullOrEmpty(specifyPath)){
			taskParams.put(ParamConstants.specifyPath.toString(), specifyPath);
		}
		taskParams.put(ParamConstants.TaskInstanceId.toString(), taskInstId);
		//接口代码+接口名称
		IAutomaticService automaticService = YssServiceFactory.getInstance().createService(IAutomaticService.class);
		TaskItem objTaskItem = automaticService.queryItemDynamicData(objAutoProcessTask.getTaskItem());
		List<TaskDynamicData> taskDynamicDatas = null;
		if(objTaskItem.getDynamicParamDataMap() == null)
		{
			taskDynamicDatas = new ArrayList<TaskDynamicData>();
		}
		else
		{
			taskDynamicDatas = objTaskItem.getDynamicParamDataMap().get("itemInfo");
		}
		if(taskDynamicDatas == null){
			taskDynamicDatas = new ArrayList<TaskDynamicData>();
		}
		
		String ruleDetail =new StringBuffer().append("文件扫描任务规则：").append(record.getC_Item_Name()).toString();
		String scanStartTime =new StringBuffer().append("扫描开始时间：").append(
				record.getC_Start_Time().compareTo(startTime)>0?record.getC_Start_Time():startTime
				).toString();
		String scanEndTime =new StringBuffer().append("扫描结束时间：").append(record.getC_End_Time()).toString();//扫描结束时间
		String interval =new StringBuffer().append("扫描时间间隔（分）：").append(scanInterval).toString();
		// The result line adds the record's message field in brackets; queryLog fills that field
		// only for result codes 100000 and 200000.
		String scResult = new StringBuffer().append("扫描结果：").append(record.getC_Result()).append("(").append(record.getC_Mes_Detail()).append(")").toString();
		
		
		//接口与接口关联的文件数据，目的收条文件路径加入日志明细
		IAutomaticMatchInterfaceService matchInterfaceService = YssServiceFactory.getInstance().createService(IAutomaticMatchInterfaceService.class);

		//获取接口关联的文件数据
		String startdayType = "0" ;
		if(objAutoProcessTask!=null&&!StringUtil.IsNullOrEmpty(objAutoProcessTask.getExeDateFrom())){
			startdayType = objAutoProcessTask.getExeDateFrom();
		}
		
		AutoProcess objAutoProcess = (AutoProcess)CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(objProcessInstance.getC_PROCESS_CODE());
		int startdayOffset = objAutoProcessTask.getN_EXE_DATE_FROM_OFFSET();
		String startDate = AutomaticHepler.getStartDate(objProcessInstance.getC_EXEC_DATE(),objAutoProcess.getHdaycode(),"yyyy-MM-dd",startdayType,startdayOffset,objAutoProcess.getOtDayCode());
		List<AutoMatchInterface> lstAutoMatchInterface = matchInterfaceService.queryHandleInterfaceByProcInstIdAndTaskInstId(processInstId,taskInstId,startDate);
		
		IAutomaticFileReInterfaceService fileReInterfaceService = YssServiceFactory.getInstance().createService(IAutomaticFileReInterfaceService.class);
		
		StringBuffer sbHandle = new StringBuffer();
		sbHandle = new StringBuffer();
		//Batch
		HashMap<String,List<String>> autoFileReInterfaces  = null;
		if(lstAutoMatchInterface!=null && !lstAutoMatchInterface.isEmpty()){
			List<String> matchInterfaceIds = new ArrayList<String>();
			for(AutoMatchInterface autoMatchInterface : lstAutoMatchInterface){
				matchInterfaceIds.add(autoMatchInterface.getId());
			}
			autoFileReInterfaces = fileReInterfaceService.queryFileByMatchInterfaceId(matchInterfaceIds);
		}
		
		if(lstAutoMatchInterface == null){
			lstAutoMatchInterface = new ArrayList<AutoMatchInterface>();
		}
		
		if(autoFileReInterfaces == null){
			autoFileReInterfaces = new HashMap<String,List<String>>();
		}
		
		
		List<BEN_RECORD_DETAIL_TABLE_ROW> rows = new ArrayList<BEN_RECORD_DETAIL_TABLE_ROW>();
		
		for(AutoTaskConfigParam item : items){
				
			String interfaceCode = StringUtil.IsNullOrEmpty(item.getParamValueP())?item.getParamValue():(item.getParamValueP()+"_"+item.getParamValue());
			String interfaceName = "";
			
			interfaceName = getInterfaceName(taskDynamicDatas, item, interfaceName);
			
			AutoMatchInterface objAutoMatchInterface = null;
			List<String> fileList = null;
			// The matched interface is kept as well as its files, because its completion flag
			// decides the row status below.
			for(AutoMatchInterface autoMatchInterface : lstAutoMatchInterface){  
				if(item.getParamValue().equalsIgnoreCase(autoMatchInterface.getC_INTERFACE())){
					if(StringUtil.IsNullOrEmpty(item.getParamValueP())){
						objAutoMatchInterface = autoMatchInterface;
						fileList = autoFileReInterfaces.get(autoMatchInterface.getId()); 
						break;
					}else{
						if(item.getParamValueP().equalsIgnoreCase(autoMatchInterface.getC_INTERFACE_GROUP())){
							objAutoMatchInterface = autoMatchInterface;
							fileList = autoFileReInterfaces.get(autoMatchInterface.getId());
							break;
						}
					}
				}
			}
			//根据中登清单查询接口对应的文件规则，展示形式和正常规则文件保持一致。
			List<String> notMatchFile = new ArrayList<String>();
			List<String> intGroupList = new ArrayList<String>();
			// The query key is code and group joined by a colon, e.g. I01:G1, and the query uses
			// the exec date of the instance rather than the computed start date.
			intGroupList.add(item.getParamValue()+":"+item.getParamValueP());
			List<DataImpInterfaceInfo> lstDataImpInterfaceInfo = automaticService.queryDataImpFileListZDF(intGroupList, DateUtil.stringtoDate(objProcessInstance.getC_EXEC_DATE(), "yyyy-MM-dd"),taskParams);
			
			StringBuffer succesMessage = new StringBuffer();
			StringBuffer errorMessage = new StringBuffer();
			// Only the first returned entry is read. Its empty type chooses between a no-files
			// note, a missing list file, an unread list file, or checking against the rules.
			if(lstDataImpInterfaceInfo != null && lstDataImpInterfaceInfo.size() > 0){
				DataImpInterfaceInfo dataImpInterfaceInfo = lstDataImpInterfaceInfo.get(0);
				// Type 3: the note that there is nothing to scan replaces fileList, so the row
				// shows the note as its one file and takes the with-files status path.
				if(dataImpInterfaceInfo.getEmptyType() == 3){
					succesMessage.append("【").append(interfaceCode).append("_").append(interfaceName).append("】【").append(YssFun.formatDate(record.getD_Trade(), "yyyy-MM-dd")).append("】无需要扫描的文件！");
					fileList = new ArrayList<String>();
					fileList.add(succesMessage.toString());
				}else if(dataImpInterfaceInfo.getEmptyType() == 1){
					// Type 1: a single missing-feature message stating that no matching list file
					// was found.
					errorMessage.append("【"+interfaceCode+"_"+interfaceName+"】在对应的中登清单文件中找不到对应的清单文件，请检查设置！");
					notMatchFile = new ArrayList<String>();
					notMatchFile.add(errorMessage.toString());
				}else if(dataImpInterfaceInfo.getEmptyType() == 2){
					// Type 2: names every configured list file that has not been read for the
					// trade date, joined by "|".
					errorMessage.append("【").append(interfaceCode).append("_").append(interfaceName).append("】【").append(YssFun.formatDate(record.getD_Trade(), "yyyy-MM-dd")).append("】当日未读取清单文件【");
					for(String configFile : dataImpInterfaceInfo.getConfigFileList()){
						// Lowercased before the suffix test. A name ending in .mdd becomes .[@mdd]
						// and then goes through changeDir with the trade date, e.g. abc.mdd
						// becomes abc.[@mdd].
						configFile = configFile.toLowerCase();
						if(configFile.endsWith(".mdd")){
							configFile = configFile.substring(0,configFile.lastIndexOf(".mdd"))+".[@mdd]";
							configFile = FileCheckUtils.changeDir(configFile,record.getD_Trade());
						}
						errorMessage.append(configFile).append("|");
					}
					errorMessage.append("】，请读取清单后再读取该接口！");
					notMatchFile = new ArrayList<String>();
					notMatchFile.add(errorMessage.toString());
				}else{
					// Other types: the rules are split on "|", and an empty rule string yields no
					// rules.
					String checkRule = dataImpInterfaceInfo.getCheckRule();
					String[] checkRules = null;
					if(StringUtil.IsNullOrEmptyT(checkRule)){
						checkRules = new String[0];
					}else{
						checkRules = checkRule.split("\\|");
					}
					//文件个数的不需要展示规则
					if(!"2".equals(dataImpInterfaceInfo.getCheckType())){
						// For check type "2" no missing rules are listed. Otherwise a rule counts
						// as missing when no found file's base name matches it through
						// RegularCheckService.matchFileName, and with no files at all every rule
						// is missing.
						if(fileList != null && !fileList.isEmpty()){
							for(String ruleItem : checkRules){
								boolean isMatch = false;
								for(String file : fileList){
									file = PreventInjectionUtility.pathManipulation(file);
									isMatch = RegularCheckService.matchFileName(new File(file).getName(), ruleItem);
									if(isMatch){
										break;
									}
								}
								if(!isMatch){
									notMatchFile.add(ruleItem);
								}
							}
						}else{
							notMatchFile.addAll(Arrays.asList(checkRules));
						}
					}
				}
			}
			
			if(fileList!=null && !fileList.isEmpty()){
				
				String fileNames = "";
				StringBuffer namesBuffer = new StringBuffer();
				for(String file : fileList){
					file = PreventInjectionUtility.pathManipulation(file);
					sbHandle .append(new File(file).getName()).append("|");
					namesBuffer .append(new File(file).getName()).append("|");
				}
				fileNames = namesBuffer.toString();
				fileNames = StringUtil.delLastSplitMark(fileNames,"|");
				
				// With files, the row succeeds when there is no matched interface or its
				// N_COMPLETE_FLAG is 0. Otherwise it is a warning for 警告 or an exact OVER_TIME_HIT
				// result, and a failure for any other text.
				BEN_RECORD_DETAIL_TABLE_ROW row = new BEN_RECORD_DETAIL_TABLE_ROW();
				
				List<String> valuesList = new ArrayList<String>();
				
				//设置状态
				if(objAutoMatchInterface == null || 0 == objAutoMatchInterface.getN_COMPLETE_FLAG()){
					row.setStatus(Status.SUCESS);
				} else {
					if(WARN_HIT.equalsIgnoreCase(record.getC_Result()) || OVER_TIME_HIT.equals(record.getC_Result())){
						row.setStatus(Status.WARNING);
					}else{
						row.setStatus(Status.FAIL);
					}
				}
				
				rowAttributeHandle(rows, row, fileList, notMatchFile , fileNames,
						interfaceCode, interfaceName, valuesList,false);
			} else {
				// Without files, a matched interface whose flag is 0 gives a warning. In every
				// other case the row is a warning while the result is 成功, 执行中, 警告 or
				// OVER_TIME_HIT, and a failure for any other text.
				BEN_RECORD_DETAIL_TABLE_ROW row = new BEN_RECORD_DETAIL_TABLE_ROW();
				
				List<String> valuesList = new ArrayList<String>();
				
				//设置状态
				
				if(objAutoMatchInterface != null){
					if(0 == objAutoMatchInterface.getN_COMPLETE_FLAG()){
						row.setStatus(Status.WARNING);
					}else {
						if(SUCCESS_HIT.equalsIgnoreCase(record.getC_Result())||EXECUTUE_HIT.equalsIgnoreCase(record.getC_Result()) || WARN_HIT.equalsIgnoreCase(record.getC_Result()) || OVER_TIME_HIT.equals(record.getC_Result())){
							row.setStatus(Status.WARNING);
						}else{
							row.setStatus(Status.FAIL);
						}
					}
				}else {
					//没有匹配到接口
					if(SUCCESS_HIT.equalsIgnoreCase(record.getC_Result())||EXECUTUE_HIT.equalsIgnoreCase(record.getC_Result()) || WARN_HIT.equalsIgnoreCase(record.getC_Result()) || OVER_TIME_HIT.equals(record.getC_Result())){
						row.setStatus(Status.WARNING);
					}else{
						row.setStatus(Status.FAIL);
					}
				}
				
				rowAttributeHandle(rows, row, fileList, notMatchFile , null,
						interfaceCode, interfaceName, valuesList,false);
			}
			
		}
		
		logDetailsGenerate(record, ruleDetail, scanStartTime, scanEndTime, interval, 
				scResult, null,rows);
	}
	
	/**
	 * 文件规则校验的规则设置
	 * @param record
	 * @param processInstId
	 * @param taskInstId
	 * @param objProcessInstance
	 * @param objAutoProcessTask
	 */
	protected void setFileCheckRuleDetail(BEN_RECORD record, String processInstId, String taskInstId,ProcessInstance objProcessInstance,AutoProcessTask objAutoProcessTask){
		//获取任务规则
		List<AutoTaskConfigParam> listAutoTaskConfigParam = objAutoProcessTask.getParamList();
		// completFlag is found again because the query branch below depends on its value: "5",
		// "6", "8" or any other.
		AutoTaskConfigParam ojbAutoTaskConfigParam = null;
		for(AutoTaskConfigParam temp:listAutoTaskConfigParam){
			if("completFlag".equalsIgnoreCase(temp.getParamCode())){
				ojbAutoTaskConfigParam = temp;
				break;
			}
		}
		
		//日志内容
		String scanDate = "扫描日期："+YssFun.formatDate(record.getD_Trade(), "yyyy-MM-dd")+"<br>";
		
		String condition = "";
		String value = "";
		String scanInterval = "";//扫描时间间隔（分）
		String startTime = "";//开始时间
		String filePathMatchType = "";
		String specifyPath = "";
		String jsbh = "";
		
		HashMap<String, String> taskParams = new HashMap<String, String>();
		List<AutoTaskConfigParam> items = new ArrayList<AutoTaskConfigParam>();
		for(AutoTaskConfigParam temp:listAutoTaskConfigParam){
			if("completFlagCondition".equalsIgnoreCase(temp.getParamCode())){
				condition = AutomaticResultConstants.FILE_SCAN_CONDITION.get(temp.getParamValue());
			}
			if("completFlagValue".equalsIgnoreCase(temp.getParamCode())){
				value = temp.getParamValue();
			}
			if("scanInterval".equalsIgnoreCase(temp.getParamCode())){
				scanInterval = temp.getParamValue();
			}
			if("startTime".equalsIgnoreCase(temp.getParamCode())){
				startTime = temp.getParamValue();
			}
			
			if("itemInfo".equalsIgnoreCase(temp.getParamCode())){
				items.add(temp);
			}
			
			if(ParamConstants.pathCatalog.toString().equalsIgnoreCase(temp.getParamCode())){
				taskParams.put(ParamConstants.pathCatalog.toString(), temp.getParamValue());
        	}
			if(ParamConstants.excludeInterface.toString().equalsIgnoreCase(temp.getParamCode())){
				taskParams.put(ParamConstants.excludeInterface.toString(), temp.getParamValue());
        	}
			if(ParamConstants.filePathMatchType.toString().equalsIgnoreCase(temp.getParamCode())){
				filePathMatchType = temp.getParamValue();
        	}
			if(ParamConstants.specifyPath.toString().equalsIgnoreCase(temp.getParamCode())){
				specifyPath = temp.getParamValue();
        	}
			//扫描的接收者的参数设置
			if(ParamConstants.jsbh.toString().equalsIgnoreCase(temp.getParamCode())){
				jsbh = temp.getParamValue();
			}
		}
		
		if("1".equalsIgnoreCase(filePathMatchType)&&!StringUtil.IsNullOrEmpty(specifyPath)){
			taskParams.put(ParamConstants.specifyPath.toString(), specifyPath);
		}
		
		taskParams.put(ParamConstants.TaskInstanceId.toString(), taskInstId);
		//接口代码+接口名称
		IAutomaticService automaticService = YssServiceFactory.getInstance().createService(IAutomaticService.class);
		TaskItem objTaskItem = automaticService.queryItemDynamicData(objAutoProcessTask.getTaskItem());
		List<TaskDynamicData> taskDynamicDatas = null;
		if(objTaskItem.getDynamicParamDataMap() == null)
		{
			taskDynamicDatas = new ArrayList<TaskDynamicData>();
		}
		else
		{
			taskDynamicDatas = objTaskItem.getDynamicParamDataMap().get("itemInfo");
		}
		if(taskDynamicDatas == null){
			taskDynamicDatas = new ArrayList<TaskDynamicData>();
		}
		
		String ruleDetail =new StringBuffer().append("文件扫描任务规则：").append(record.getC_Item_Name()).toString();
		String scanStartTime =new StringBuffer().append("扫描开始时间：").append(
				record.getC_Start_Time().compareTo(startTime)>0?record.getC_Start_Time():startTime
				).toString();
		String scanEndTime =new StringBuffer().append("扫描结束时间：").append(record.getC_End_Time()).toString();//扫描结束时间
		String interval =new StringBuffer().append("扫描时间间隔（分）：").append(scanInterval).toString();
		String scResult = new StringBuffer().append("扫描结果：").append(record.getC_Result()).append("(").append(record.getC_Mes_Detail()).append(")").toString();
		
		
		//接口与接口关联的文件数据，目的收条文件路径加入日志明细
		IAutomaticMatchInterfaceService matchInterfaceService = YssServiceFactory.getInstance().createService(IAutomaticMatchInterfaceService.class);
		
		String startdayType = "0" ;
		if(objAutoProcessTask != null && !StringUtil.IsNullOrEmpty(objAutoProcessTask.getExeDateFrom())){
			startdayType = objAutoProcessTask.getExeDateFrom();
		}
		
		
		AutoProcess objAutoProcess = (AutoProcess)CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(objProcessInstance.getC_PROCESS_CODE());
		int startdayOffset = objAutoProcessTask.getN_EXE_DATE_FROM_OFFSET();
		String startDate = AutomaticHepler.getStartDate(objProcessInstance.getC_EXEC_DATE(),objAutoProcess.getHdaycode(),"yyyy-MM-dd",startdayType,startdayOffset,objAutoProcess.getOtDayCode());
		List<AutoMatchInterface> lstAutoMatchInterface = matchInterfaceService.queryHandleInterfaceByProcInstIdAndTaskInstId(processInstId,taskInstId,startDate);
		
		// The helper's map is keyed by process code and task id joined by a comma, e.g. P1,T1, and
		// each query below passes the interface list stored under that key.
		Map<String,List<String>> processInterfaceMap = AutomaticHepler.getInterfaceList(objAutoProcessTask.getProcessCode(), objAutoProcessTask.getTaskId());
		Map<String,DataImpInterfaceInfo> lstDataImpInterfaceInfoMap = new HashMap<String,DataImpInterfaceInfo>();
		//按扫描规则查询接口的文件规则
		List<DataImpInterfaceInfo> impList = null;
		// Value "5": file rules are queried for the ports selected from the instance's bind data,
		// with group rule scanning on and the multi-instance flag taken from the helper.
		if("5".equals(ojbAutoTaskConfigParam.getParamValue())){
			List<Port> selectPorts = AutomaticHepler.gainSelectPort(objAutoProcessTask,objProcessInstance.getC_BIND_DATA());
			boolean isMutiInstance = AutomaticHepler.isMutiInstance(objProcessInstance, objAutoProcessTask);
			impList = automaticService.queryDataImpFileList(processInterfaceMap.get(objAutoProcessTask.getProcessCode()+","+objAutoProcessTask.getTaskId()),DateUtil.stringtoDate(startDate, "yyyy-MM-dd"),0,selectPorts,true,false,isMutiInstance,taskParams);
		}else if("6".equals(ojbAutoTaskConfigParam.getParamValue())){
			String data = objProcessInstance.getC_BIND_DATA();
			// Value "6": with no bind data, or when this object is not a FileScanMutiTask, the
			// query runs without ports. Otherwise the bind data becomes one Port, used as both
			// code and name, and the query runs as multi-instance.
			if(StringUtil.IsNullOrEmpty(data) || !(this instanceof FileScanMutiTask)){
				impList = automaticService.queryDataImpFileList(processInterfaceMap.get(objAutoProcessTask.getProcessCode()+","+objAutoProcessTask.getTaskId()),DateUtil.stringtoDate(startDate, "yyyy-MM-dd"),0,false,true,true,taskParams);
			}else{
				Port objPort = new Port();
				objPort.setC_PORT_CODE(data);
				objPort.setC_PORT_NAME(data);
				List<Port> selectPorts = new ArrayList<Port>();
				selectPorts.add(objPort);
				boolean isGroupRuleScan = false;//当前保留字段，表示是否为组合级别扫描
				boolean isMutiInstance = true;
				impList = automaticService.queryDataImpFileList(processInterfaceMap.get(objAutoProcessTask.getProcessCode()+","+objAutoProcessTask.getTaskId()),DateUtil.stringtoDate(startDate, "yyyy-MM-dd"),0,selectPorts,isGroupRuleScan,true,isMutiInstance,taskParams);
			}
		}
		//按接收者参数扫描
		else if("8".equals(ojbAutoTaskConfigParam.getParamValue())){
			// Value "8": the jsbh receiver parameter is always put into taskParams, as an empty
			// string when unset, before the plain query runs.
			if(!StringUtil.IsNullOrEmpty(jsbh)){
				taskParams.put(ParamConstants.jsbh.toString(), jsbh);
        	}else{
        		taskParams.put(ParamConstants.jsbh.toString(), "");
        	}
			impList = automaticService.queryDataImpFileList(processInterfaceMap.get(objAutoProcessTask.getProcessCode()+","+objAutoProcessTask.getTaskId()),DateUtil.stringtoDate(startDate, "yyyy-MM-dd"),0,false,false,false,taskParams);
		}
		else{
			// Any other value runs the plain query with all three flags off.
			impList = automaticService.queryDataImpFileList(processInterfaceMap.get(objAutoProcessTask.getProcessCode()+","+objAutoProcessTask.getTaskId()),DateUtil.stringtoDate(startDate, "yyyy-MM-dd"),0,false,false,false,taskParams);
		}
		
		//获取接口关联的文件数据
		IAutomaticFileReInterfaceService fileReInterfaceService = YssServiceFactory.getInstance().createService(IAutomaticFileReInterfaceService.class);
		
		StringBuffer sbHandle = new StringBuffer();
		sbHandle = new StringBuffer();
		//Batch
		HashMap<String,List<String>> autoFileReInterfaces  = null;
		if(lstAutoMatchInterface!=null && !lstAutoMatchInterface.isEmpty()){
			List<String> matchInterfaceIds = new ArrayList<String>();
			for(AutoMatchInterface autoMatchInterface : lstAutoMatchInterface){
				matchInterfaceIds.add(autoMatchInterface.getId());
			}
			autoFileReInterfaces = fileReInterfaceService.queryFileByMatchInterfaceId(matchInterfaceIds);
		}
		
		if(lstAutoMatchInterface == null){
			lstAutoMatchInterface = new ArrayList<AutoMatchInterface>();
		}
		
		if(autoFileReInterfaces == null){
			autoFileReInterfaces = new HashMap<String,List<String>>();
		}
		
		
		List<BEN_RECORD_DETAIL_TABLE_ROW> rows = new ArrayList<BEN_RECORD_DETAIL_TABLE_ROW>();
		
		for(AutoTaskConfigParam item : items){
				
			String interfaceCode = StringUtil.IsNullOrEmpty(item.getParamValueP())?item.getParamValue():(item.getParamValueP()+"_"+item.getParamValue());
			String interfaceName = "";
			
			interfaceName = getInterfaceName(taskDynamicDatas, item, interfaceName); 
			
			// objAutoMatchInterface and fileList are set together, so a non-null fileList implies
			// a matched interface; the with-files status test below relies on this.
			AutoMatchInterface objAutoMatchInterface = null;
			List<String> fileList = null;
			for(AutoMatchInterface autoMatchInterface : lstAutoMatchInterface){  
				if(item.getParamValue().equalsIgnoreCase(autoMatchInterface.getC_INTERFACE())){
					if(StringUtil.IsNullOrEmpty(item.getParamValueP())){
						objAutoMatchInterface = autoMatchInterface;
						fileList = autoFileReInterfaces.get(autoMatchInterface.getId()); 
						break;
					}else{
						if(item.getParamValueP().equalsIgnoreCase(autoMatchInterface.getC_INTERFACE_GROUP())){
							objAutoMatchInterface = autoMatchInterface;
							fileList = autoFileReInterfaces.get(autoMatchInterface.getId());
							break;
						}
					}
				}
			}
			//文件校验规则设置
			//获取对应的接口的校验规则，并且判断文件列表是否匹配规则；
			List<String> notMatchFile = new ArrayList<String>();
			boolean isExistsNullCheckFile = false;
			boolean portPrivateInterface = true;
			// Only the first file rule entry is used whose code matches and, when the item has a
			// group, whose parent code matches. isExistsNullCheckFile and the missing rules come
			// from that entry.
			for(DataImpInterfaceInfo dataImpInterfaceInfo : impList){
				if(item.getParamValue().equalsIgnoreCase(dataImpInterfaceInfo.getCode()) &&(StringUtil.IsNullOrEmpty(item.getParamValueP())||item.getParamValueP().equalsIgnoreCase(dataImpInterfaceInfo.getParentCode()))){
					isExistsNullCheckFile = dataImpInterfaceInfo.isExistsNullCheckFile();
					String checkRule = dataImpInterfaceInfo.getCheckRule();
					String[] checkRules = null;
					if(StringUtil.IsNullOrEmptyT(checkRule)){
						checkRules = new String[0];
					}else{
						checkRules = checkRule.split("\\|");
					}
					// Only a port-private entry is reported. For any other entry
					// portPrivateInterface turns false and the item gets no row at all. An item
					// with no matching entry keeps true and gets a row without missing rules.
					if(dataImpInterfaceInfo.isPortPrivateInterface()){
						if("2".equals(dataImpInterfaceInfo.getCheckType())){//文件个数的不需要展示规则
						}else{
							//展示规则校验
							if(fileList != null && !fileList.isEmpty()){
								// index counts every rule, matched or not, so it stays aligned
								// with DataImpQHGSInfoList, which supplies the futures company and
								// port for the rule at the same position.
								int index = 0;
								for(String ruleItem : checkRules){
									boolean isMatch = false;
									for(String file : fileList){
										file = PreventInjectionUtility.pathManipulation(file);
										isMatch = RegularCheckService.matchFileName(new File(file).getName(), ruleItem);
										if(isMatch){
											break;
										}
									}
									if(!isMatch){
										// For futures rules, the missing rule is followed by its
										// company and port, each separated by eight non-breaking
										// spaces.
										if(dataImpInterfaceInfo.isJYGZ_QHZJZH()){
											//期货规则
											ruleItem = ruleItem +"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+dataImpInterfaceInfo.getDataImpQHGSInfoList().get(index).getQhgs()+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+dataImpInterfaceInfo.getDataImpQHGSInfoList().get(index).getPort();
											notMatchFile.add(ruleItem);
										}else{
											notMatchFile.add(ruleItem);
										}
									}
									index ++;
								}
							}else{
								if(dataImpInterfaceInfo.isJYGZ_QHZJZH()){
									// No files and no futures rules: value "6" reports that the
									// bound port has no reviewed futures account, using the port's
									// short name when the cache has the port. Other values report
									// that the dynamic prefix rule found no data.
									if(checkRules.length==0){
										//期货规则
										if("6".equals(ojbAutoTaskConfigParam.getParamValue())){
											Port port = AutomaticDimensionCacheHelper.getPortByPortCode(objProcessInstance.getC_BIND_DATA());
											String portName = "";
											if(port != null){
												portName = port.getC_PORT_NAME_ST();
											}
											notMatchFile.add("本实例组合【 "+objProcessInstance.getC_BIND_DATA() +"_"+portName+" 】在对应的【产品关联信息】-【期货公司设置】中找不到已审核的期货资金账号的数据，无需期货数据！ ");
										}else{
											notMatchFile.add("根据文件前缀的动态规则找不到数据");
										}
									}else{
										// No files but futures rules present: every rule is
										// listed, cleaned by replaceReg, together with its company
										// and port.
										for(int i=0;i<checkRules.length;i++){
											
											String tempValue = replaceReg(checkRules[i]);
											
											//期货规则
											tempValue = tempValue + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
																	+dataImpInterfaceInfo.getDataImpQHGSInfoList().get(i).getQhgs()
																	+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
																	+dataImpInterfaceInfo.getDataImpQHGSInfoList().get(i).getPort();
											notMatchFile.add(tempValue);
										}
										
									}
									
								}else{
									// No files and not futures: every raw rule is listed as
									// missing, and rowAttributeHandle cleans the rules later.
									notMatchFile.addAll(Arrays.asList(checkRules));
								}
								
							}
						}
						
						// The divider and then the column header are both inserted at index 0, so
						// the header ends up first and the divider second, both above the rules.
						if(dataImpInterfaceInfo.isJYGZ_QHZJZH()){
							notMatchFile.add(0,"--------------------------------------------------------------------------------------------------------------------");
							notMatchFile.add(0,"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;文件前缀&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;期货公司&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;组合代码 ");
						}
					}else{
						portPrivateInterface = false;
					}
					break;
				}
			}
			
			//如果不是组合的取消掉
			if(!portPrivateInterface){
				// Skipping here leaves no table row for an interface that is not port-private.
				continue;
			}
			
			
			String fileNames = "";
			if(fileList!=null && !fileList.isEmpty()){
				StringBuffer namesBuffer = new StringBuffer();
				for(String file : fileList){
					file = PreventInjectionUtility.pathManipulation(file);
					sbHandle .append(new File(file).getName()).append("|");
					namesBuffer .append(new File(file).getName()).append("|");
				}
				fileNames = namesBuffer.toString();
				fileNames = StringUtil.delLastSplitMark(fileNames,"|");
				
				// fileList is non-empty here, so objAutoMatchInterface is set. Flag 0 gives
				// success; otherwise 警告 or the over-time text, compared ignoring case, give a
				// warning, and anything else gives a failure.
				BEN_RECORD_DETAIL_TABLE_ROW row = new BEN_RECORD_DETAIL_TABLE_ROW();
				
				List<String> valuesList = new ArrayList<String>();
				
				//设置状态
				if(0 == objAutoMatchInterface.getN_COMPLETE_FLAG()){
					row.setStatus(Status.SUCESS);
				} else {
					if(WARN_HIT.equalsIgnoreCase(record.getC_Result()) || OVER_TIME_HIT.equalsIgnoreCase(record.getC_Result())){
						row.setStatus(Status.WARNING);
					}else{
						row.setStatus(Status.FAIL);
					}
				}
				
				rowAttributeHandle(rows, row, fileList, notMatchFile , fileNames,
						interfaceCode, interfaceName, valuesList,false);
			} else {
				BEN_RECORD_DETAIL_TABLE_ROW row = new BEN_RECORD_DETAIL_TABLE_ROW();
				
				List<String> valuesList = new ArrayList<String>();
				
				//设置状态
				if(objAutoMatchInterface != null){
					// Same status rules as the list-file builder uses for rows without files.
					if(0 == objAutoMatchInterface.getN_COMPLETE_FLAG()){
						row.setStatus(Status.WARNING);
					}else {
						if(SUCCESS_HIT.equalsIgnoreCase(record.getC_Result())||EXECUTUE_HIT.equalsIgnoreCase(record.getC_Result()) || WARN_HIT.equalsIgnoreCase(record.getC_Result()) || OVER_TIME_HIT.equalsIgnoreCase(record.getC_Result())){
							row.setStatus(Status.WARNING);
						}else{
							row.setStatus(Status.FAIL);
						}
					}
				}else {
					//没有匹配到接口
					if(SUCCESS_HIT.equalsIgnoreCase(record.getC_Result())||EXECUTUE_HIT.equalsIgnoreCase(record.getC_Result()) || WARN_HIT.equalsIgnoreCase(record.getC_Result()) || OVER_TIME_HIT.equalsIgnoreCase(record.getC_Result())){
						row.setStatus(Status.WARNING);
						//允许为空文件时展示结果信息
						if(isExistsNullCheckFile){
							fileNames = record.getC_Mes_Detail();
						}
					}else{
						row.setStatus(Status.FAIL);
					}
				}
				
				rowAttributeHandle(rows, row, fileList, notMatchFile , fileNames ,
						interfaceCode, interfaceName, valuesList,false);
			}
			
		}
		
		logDetailsGenerate(record, ruleDetail, scanStartTime, scanEndTime, interval, 
				scResult, null,rows);
	}
	
	/** @description 日志详情生成
	 * @param ben_Record 业务日志记录实例
	 * @param ruleDetail 《任务规则》
	 * @param scanStartTime 《扫描开始时间》
	 * @param scanEndTime 《扫描结束时间》
	 * @param interval 《扫描时间间隔》
	 * @param scResult 《扫描结果》
	 * @param scPath 《扫描路径》
	 * @param rows 行数据
	 */
	protected void logDetailsGenerate(BEN_RECORD ben_Record,
			String ruleDetail, String scanStartTime, String scanEndTime,
			String interval, String scResult, String scPath, List<BEN_RECORD_DETAIL_TABLE_ROW> rows) {
		
		// The rule line is the parent text. Start, end, interval and result follow as children in
		// that order, then the optional path, then the table.
		BEN_RECORD_DETAIL_TEXT detailLogTitle = new BEN_RECORD_DETAIL_TEXT(
				ruleDetail, null, true);

		/**文字子内容 */
		BEN_RECORD_DETAIL_TEXT operInfo1 = new BEN_RECORD_DETAIL_TEXT(scanStartTime, null,
				false);
		BEN_RECORD_DETAIL_TEXT operInfo2 = new BEN_RECORD_DETAIL_TEXT(scanEndTime, null,
				false);
		BEN_RECORD_DETAIL_TEXT operInfo3 = new BEN_RECORD_DETAIL_TEXT(interval, null,
				false);
		BEN_RECORD_DETAIL_TEXT operInfo4 = new BEN_RECORD_DETAIL_TEXT(scResult, null,
				false);
		BEN_RECORD_DETAIL_TEXT operInfo5 = null;
		
		// A path line is built only for a non-empty scPath, and the same test guards its append,
		// so no null child is added.
		if(!StringUtil.IsNullOrEmpty(scPath)){
			operInfo5 = new BEN_RECORD_DETAIL_TEXT(scPath, null,
					false);
		}
		
		/**增加文字子内容 */
		detailLogTitle.appendChildText(operInfo1);
		detailLogTitle.appendChildText(operInfo2);
		detailLogTitle.appendChildText(operInfo3);
		detailLogTitle.appendChildText(operInfo4);
		if(!StringUtil.IsNullOrEmpty(scPath)){
			detailLogTitle.appendChildText(operInfo5);
		}

		BEN_RECORD_DETAIL_TABLE tableRecord = new BEN_RECORD_DETAIL_TABLE();
		// Two columns, interface label and file count, matching the two values that
		// rowAttributeHandle puts into each row.
		List<String> headsList = new ArrayList<String>();

		headsList.add("&nbsp;&nbsp;&nbsp;&nbsp;扫描业务项&nbsp;&nbsp;&nbsp;&nbsp;");
		headsList.add("&nbsp;&nbsp;&nbsp;&nbsp;扫描文件个数&nbsp;&nbsp;&nbsp;&nbsp;");
		tableRecord.setHeadsList(headsList);

		tableRecord.setRows(rows);

		/**添加表子内容 */
		detailLogTitle.appendChildTable(tableRecord);

		//添加明细日志
		ben_Record.addDetailParent(detailLogTitle);
		
		
		// The end time is read before EndLog_Success and written back after it, so the record
		// keeps the time taken from the execution result even if that call changes the field.
		String c_End_Time = ben_Record.getC_End_Time();
		
		ben_Record.EndLog_Success("文件扫描任务日志");
		
		ben_Record.setC_End_Time(c_End_Time);
		
	}
	

	/**
	 * 判断满足条件
	 * @param fileListSize
	 * @param condition
	 * @param value
	 */
	protected boolean conditionHandle (int fileListSize ,String condition,String value) {
		// Compares the file count with the parsed value under the condition text: 3 files with 大于
		// and "2" gives true, and with 小于 and "2" gives false. An unrecognised or empty condition
		// returns true, and a recognised one with a non-numeric value throws
		// NumberFormatException.
		if("大于等于".equalsIgnoreCase(condition)){
			if(fileListSize >= Integer.parseInt(value)){
				return true;
			} else {
				return false;
			}
		}else if("大于".equalsIgnoreCase(condition)){
			if(fileListSize > Integer.parseInt(value)){
				return true;
			} else {
				return false;
			}
		}else if("等于".equalsIgnoreCase(condition)){
			if(fileListSize == Integer.parseInt(value)){
				return true;
			} else {
				return false;
			}
		}else if("小于等于".equalsIgnoreCase(condition)){
			if(fileListSize <= Integer.parseInt(value)){
				return true;
			} else {
				return false;
			}
		}else if("小于".equalsIgnoreCase(condition)){
			if(fileListSize < Integer.parseInt(value)){
				return true;
			} else {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * 行的处理
	 * @param rows
	 * @param row
	 * @param fileList
	 * @param notMatchList 缺失文件特征
	 * @param fileNames 文件名称
	 * @param interfaceCode 接口代码
	 * @param interfaceName 接口名称
	 * @param valuesList 列的集合
	 * @param isFlagType 是否为标志文件
	 */
	protected void rowAttributeHandle(List<BEN_RECORD_DETAIL_TABLE_ROW> rows,BEN_RECORD_DETAIL_TABLE_ROW row,
			List<String> fileList,List<String> notMatchList, String fileNames,
			String interfaceCode,String interfaceName,List<String> valuesList,boolean isFlagType) {
		
		// Runs of non-breaking spaces used to indent the count and content cells.
		String space8 = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
		String space11 = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
		// Each of the three handled statuses fills two values, label and count, plus a content
		// cell, and then appends the row; a row with any other status is never appended.
		if(row.getStatus() == Status.WARNING){
			//接口代码+接口名称
			valuesList.add("<font color=\"GoldenRod\">"+interfaceCode +interfaceName+ "</font>");
			
		 	//空格填充
			if(fileList!=null && !fileList.isEmpty() || isFlagType){
				// The count is the file total for a non-flag row with files, and 0 for a flag row
				// or a row without files.
				if(fileList!=null && !fileList.isEmpty() && !isFlagType){
					valuesList.add(space8 + "<font color=\"GoldenRod\">"+fileList.size()+"</font>");
				}else if(isFlagType){
					valuesList.add(space8 + "<font color=\"GoldenRod\">"+0+"</font>");
				}
				
			}else{
				valuesList.add(space8 + "<font color=\"GoldenRod\">"+0+"</font>");
			}
			
			row.setValues(valuesList);
			
			StringBuffer sb =  new StringBuffer();
			
			// Content: a flag row always says that no flag file was found, and a row with files
			// lists fileNames in black. Otherwise a non-empty fileNames, such as the message set
			// by the check-rule builder, replaces the no-file text.
			if(isFlagType){
				sb.append(space11 + "<font color=GoldenRod>此接口未扫描到标志文件</font>");
			}else if(fileList != null && !fileList.isEmpty()){
				sb.append("<font color= black >");
				sb.append(space11 + fileNames);
				sb.append("</font>");
			} else {
				if(StringUtil.IsNullOrEmpty(fileNames)){
					sb.append(space11 + "<font color=GoldenRod>此接口未扫描到文件</font>");
				}else{
					sb.append(space11 + "<font color=GoldenRod>" + fileNames +"</font>");
				}
			}
			
			// Missing rules are cleaned by replaceReg and listed one per line under 缺失文件特征, so
			// ^ABC.*$ shows as ABC*.
			if(notMatchList != null && !notMatchList.isEmpty()){
				sb.append("<font color= GoldenRod >");
				sb.append("<br>");
				sb.append(space11).append("缺失文件特征：<br>");
				
				for(String value:notMatchList){
					value = replaceReg(value);
					sb.append(space11).append(value).append(" <br>");
				}
				sb.append("</font>");
			}
			
			row.setContent(sb.toString());  
			row.setOperation(null);  
			rows.add(row);
		}else if(row.getStatus() == Status.FAIL){
			//接口代码+接口名称
			valuesList.add("<font color=\"red\">"+interfaceCode +interfaceName+ "</font>");
			
			
			//空格填充
			if(fileList!=null && !fileList.isEmpty() || isFlagType){
				// Failure rows use the same count rule in plain text; only the label is red.
				if(fileList!=null && !fileList.isEmpty() && !isFlagType){
					valuesList.add(space8 + fileList.size());
				}else if(isFlagType){
					valuesList.add(space8 + 0);
				}
				
			}else{
				valuesList.add(space8 + 0);
			}
			
			row.setValues(valuesList);
			
			StringBuffer sb =  new StringBuffer();
			
			if(isFlagType){
				sb.append(space11 + "<font color=red>此接口未扫描到标志文件</font>");
			}else if(fileList != null && !fileList.isEmpty()){
				sb.append("<font color= black >");
				sb.append(space11 + fileNames);
				sb.append("</font>");
			} else {
				// Unlike the warning branch, a failure without files always shows the no-file text
				// and ignores fileNames.
				sb.append(space11 + "<font color=red>此接口未扫描到文件</font>");
			}
			
			if(notMatchList != null && !notMatchList.isEmpty()){
				sb.append("<font color= red >");
				sb.append("<br>");
				sb.append(space11).append("缺失文件特征：<br>");
				
				for(String value:notMatchList){
					value = replaceReg(value);
					sb.append(space11).append(value).append(" <br>");
				}
				sb.append("</font>");
			}
			
			row.setContent(sb.toString());  
			row.setOperation(null);
			rows.add(row);
		}else if(row.getStatus() == Status.SUCESS){
			//接口代码+接口名称
			valuesList.add(interfaceCode +interfaceName);
			//空格填充
			if(isFlagType){
				// A success row counts 1 for a flag file and fileList.size() otherwise, so
				// non-flag success rows need a non-null fileList; the content is just the file
				// names.
				valuesList.add(space8 + 1);
			}else{
				valuesList.add(space8 + fileList.size());
			}
			row.setValues(valuesList);
			row.setContent(space11 + fileNames);
			row.setOperation(null);
			rows.add(row);
		}
	}
	
	
	/**
	 * 替换正则表达式
	 * @param value
	 * @return
	 */
	protected String replaceReg (String value){
		// Turns a regex rule into a wildcard-style label: one leading ^ and one trailing $ are
		// dropped, and each .* becomes *, so ^ABC.*\.txt$ becomes ABC*\.txt. Other regex syntax is
		// left as it is.
		if(value.startsWith("^")){
			value=value.substring(1);
		}
		
		if(value.endsWith("$")){
			value=value.substring(0, value.length()-1);
		}
		
		value = value.replace(".*", "*");
		
		return value;
	}
	

	public TaskObject createTask(Map<String, Object> params,String taskCode) {
		// Builds the TaskObject handed to the start or stop task when it runs in-process. Element
		// 0 of each String-valued list is copied, except selectData, whose whole list is kept as a
		// JSON string so that several selected values survive. Unlike the scheduled objects, no
		// trigger string is set.
		HashMap<String, String> runningParams = new HashMap<String, String>();
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			if (((List<Object>) entry.getValue()).get(0) instanceof String) {
				if("selectData".equals(entry.getKey())){
					runningParams.put(entry.getKey(),
							JsonUtil.toString(((List<Object>) entry.getValue())));
				}else{
					runningParams.put(entry.getKey(),
							((List<String>) entry.getValue()).get(0));
				}
			}
		}
		TaskObject taskObject = new TaskObject();
		taskObject.setTaskCode(taskCode);
		taskObject.setRunningParams(runningParams);
		return taskObject;
	}

}

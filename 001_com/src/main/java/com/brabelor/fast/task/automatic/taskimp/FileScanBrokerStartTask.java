/*
 * Runs one round of a broker-based file scan for a workflow task instance and then schedules the
 * next round. execute first checks that the task instance is running, that a task id is set, that
 * the process instance is executing and that no result has been recorded. It then asks
 * IPortSourceKeyStatusService which sources have not started and queries the import interface
 * files for only those sources. Each qualifying file becomes a PathMessage, and all of them go
 * into one MonitorRequestMess sent through IAutomaticService. Whatever happens in execute, its
 * finally block calls createStartSchedule, which registers the next fileScanStartTask trigger at
 * now plus scanInterval unless the current time is past endTime.
 */
package com.brabelor.fast.task.automatic.taskimp;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.automatic.exeResult.Factory.AutoTaskExeResultFactory;
import com.brabelor.fast.task.automatic.mq.AutomaticMessageProductor;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskExeResult;
import com.brabelor.fast.task.support.automatic.pojo.DataImpFileInfo;
import com.brabelor.fast.task.support.automatic.pojo.DataImpInterfaceInfo;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.pojo.TaskObject;
import com.brabelor.fast.task.support.automatic.pojo.robot.base.PathMessage;
import com.brabelor.fast.task.support.automatic.pojo.robot.constant.ServerTypeCons;
import com.brabelor.fast.task.support.automatic.pojo.robot.monitor.MonitorRequestMess;
import com.brabelor.fast.task.support.automatic.service.IAutoGloabParamValService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.fast.task.support.automatic.service.IPortSourceKeyStatusService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileScanBrokerStartTask extends FileScanStartTask {
	
	/**
	 * getClass() resolves to the runtime class, so the logger is named after the actual subclass.
	 */
	protected Logger logger = LogManager.getLogger(getClass());

	@Override
	public void execute(HashMap<String,Object> params)
			throws Exception {
		/*
		 * 1.0 更新当前任务实例为"执行中"。
		 * 1.1 构造文件扫描消息并发送，同时设置下一次定时启动。
		 */
			
		try{
			logger.log("发送文件监控消息任务开始。参数：{}",params);
			
			TaskObject  taskObject = (TaskObject)params.get(ParamConstants.TaskObject.toString());
			
			String completFlag = taskObject.getRunningParams().get("completFlag");
			
			String processInstanceId = taskObject.getRunningParams().get(ParamConstants.ProcessInstanceId.toString());
			
			String taskInstId = taskObject.getRunningParams().get(ParamConstants.TaskInstanceId.toString());
			
			String processCode = taskObject.getRunningParams().get(ParamConstants.ProcessCode.toString());
			
			String taskId = taskObject.getRunningParams().get(ParamConstants.C_TASK_ID.toString());
			
			String endTime = taskObject.getRunningParams().get("endTime");
			
			// Correlation key passed to createMsgInfo with endTime and scanInterval; for example,
			// process P1, task T1, instance I1 and task instance TI1 give "P1,T1,I1,TI1".
			String key = processCode + "," + taskId + "," + processInstanceId + "," + taskInstId;
			
			// 完结作业后的文件条件
			String completFlagCondition = taskObject.getRunningParams().get("completFlagCondition");
			// 完结作业对应的值
			String completFlagValue = taskObject.getRunningParams().get("completFlagValue");
			// 完结作业判断条件的间隔时间
			String scanInterval = taskObject.getRunningParams().get("scanInterval");
			// 完结作业后的标志文件查询路径
			String completFlagFlagFileDir = taskObject.getRunningParams().get("completFlagFlagFileDir");
			// 完结作业后的标志文件
			String completFlagFlagFile = taskObject.getRunningParams().get("completFlagFlagFile");
			// 任务调度时间
			String bizStartTime = taskObject.getRunningParams().get(
					ParamConstants.TaskSchedulerDate.toString()).toString();
			
			String dblink = taskObject.getRunningParams().get("dblink");
			
			// Extra filter parameters for queryDataImpFileList. They are filled here from optional
			// running params and later with the task instance id and the not-started source keys.
			HashMap<String,String> taskParams = new HashMap<String,String>();
			
			if(taskObject.getRunningParams().containsKey(ParamConstants.pathCatalog.toString())){
				// 使用路径名
				String pathParam = taskObject.getRunningParams().get(ParamConstants.pathCatalog.toString());
				taskParams.put(ParamConstants.pathCatalog.toString(), pathParam);
			}
			
			if(taskObject.getRunningParams().containsKey(ParamConstants.filePathMatchType.toString())){
				// 路径解析
				String filePathMatchType = taskObject.getRunningParams().get(ParamConstants.filePathMatchType.toString());
				// 如果选择是指定路径
				if("1".equalsIgnoreCase(filePathMatchType) &&  taskObject.getRunningParams().containsKey(ParamConstants.specifyPath.toString())){
					// specifyPath is forwarded only when filePathMatchType is "1" and the key is
					// present; any other match type leaves it out.
					String specifyPath = taskObject.getRunningParams().get(ParamConstants.specifyPath.toString());
					taskParams.put(ParamConstants.specifyPath.toString(), specifyPath);
				}
			}
			
			// 1 修改任务状态为执行中。
			IProcessInstanceService instanceService = YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
			// A task instance that no longer runs is not scanned.
			if(StringUtil.IsNullOrEmpty(instanceService.taskInstanceIsRunning(taskInstId))) {
				// Returning here still runs the finally block, so createStartSchedule arms the
				// next scan; every early return inside the try behaves the same way.
				return ;
			}
			
			//1a 如果没有配置任务id.不处理。
			if(StringUtil.IsNullOrEmpty(taskId)) {
				return ;
			}
			
			//1b 如果工作流没有启动.不扫描。
			ProcessInstance objProcessInstance = instanceService.queryDataByProcInstId(processInstanceId);
			if(objProcessInstance == null){
				return ;
			}
			// Only a process instance whose C_RESULT equals "EXECUTEING", compared
			// case-insensitively, is scanned.
			if(!"EXECUTEING".equalsIgnoreCase(objProcessInstance.getC_RESULT())){
				return ;
			}
			
			//1c如果任务已结束.不构造扫描参数。
			
			AutoTaskExeResult ojbAutoTaskExeResult = AutoTaskExeResultFactory.getInstance().queryInfoByProcInstIdAndTaskInstId(processInstanceId, taskInstId);
			// A non-empty result code means the task instance already has an outcome, so no
			// message is built.
			if(ojbAutoTaskExeResult!=null && !StringUtil.IsNullOrEmpty(ojbAutoTaskExeResult.getResultCode())){
				logger.log("任务已有执行结果,不处理消息.params={}",params);
				return ;
			}
			
			// 2. 获得工作流
			AutoProcess objAutoProcess = (AutoProcess)CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processCode);
			// Resolves the task config from the cached AutoProcess; its process code and task id
			// later form the key into processInterfaceMap.
			AutoProcessTask objAutoProcessTask = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(objAutoProcess, taskId, processCode);
			
			// 3. 获得任务列表。
			IAutomaticService automaticService = YssServiceFactory.getInstance().createService(IAutomaticService.class);
			// 3a 值日期.
			String bizDate = taskObject.getRunningParams().get(ParamConstants.Date.toString());
			// bizDate must be in yyyy-MM-dd form, and the parsed date drives both the source
			// status update and the file query.
			Date objBizDate = DateUtil.stringtoDate(bizDate, "yyyy-MM-dd");
									
			List<MonitorRequestMess> sendMsgList = new ArrayList<MonitorRequestMess>();
			List<PathMessage> pathList = new ArrayList<PathMessage>();
			
			MonitorRequestMess sendMsgInfo  = createMsgInfo(endTime,key,scanInterval);
			
			// 获得工作流对应的任务表
			Map<String, List<String>> processInterfaceMap = getInterfaceList(processCode,taskId);
			// No interfaces configured for this process and task leaves nothing to scan.
			if(processInterfaceMap == null || processInterfaceMap.isEmpty()){
				return ;
			}
			
			// Updates source statuses for this dblink, date and instance and returns the keys not
			// yet started. An empty result means every source has started, so only the next scan
			// is scheduled.
			List<String> notStartSourceKey =  updatePortSourceKeyStatus(dblink,objBizDate,processInstanceId,taskInstId,bizStartTime);
			List<DataImpInterfaceInfo> impList = null;
			if(notStartSourceKey == null || notStartSourceKey.isEmpty()){
				createStartSchedule(params);
				return ;
			}
			
			Map<String, Object> context = new HashMap<String, Object>();
			taskParams.put( ParamConstants.TaskInstanceId.toString(), taskInstId);
			// Restricts the file query to the not-started sources, passed as one ';'-separated
			// string built by AutomaticHepler.listToString.
			taskParams.put(ParamConstants.notStartSourceKey.toString(), AutomaticHepler.listToString(notStartSourceKey, ";"));
			
			// The lookup key is processCode + "," + taskId, matching the form of the map returned
			// by getInterfaceList.
			impList = automaticService.queryDataImpFileList(processInterfaceMap.get(objAutoProcessTask.getProcessCode()+ ","+objAutoProcessTask.getTaskId()),objBizDate,0,false,true,true,taskParams);
			
			if(impList == null || impList.isEmpty()){
				createStartSchedule(params);
				return ;
			}
				
			for(DataImpInterfaceInfo impInfo : impList){
				// Only interfaces of type "0" contribute paths; all others are skipped.
				if(!"0".equals(impInfo.getType())){
					continue;
				}
				
				// Interfaces that carry an error type are skipped entirely.
				if(StringUtil.IsNullOrEmpty(impInfo.getErrorType())){
					if(!"0".equalsIgnoreCase(impInfo.getType())){
						continue;
					}
					
					if(impInfo.getFileList() == null || impInfo.getFileList().size() == 0)
						continue;
					boolean fileFlag = true;
					// fileFlag is handed to PathMessage.setFile for every file of this interface;
					// it is false when the interface has no filePreList entries.
					if(impInfo.getFilePreList() == null || impInfo.getFilePreList().size() == 0){
						fileFlag = false;
					}
					
					IAutoGloabParamValService gloabParamValService = YssServiceFactory.getInstance().createService(IAutoGloabParamValService.class);
					// The global parameter filescanParam defaults to "1" when unset. Only then,
					// and only for interfaces with isCheckDateType, is the business date attached
					// to each path in yyyyMMdd form.
					String filescanParam = gloabParamValService.queryGloalParamValueByParamCode("filescanParam");
					if(StringUtil.IsNullOrEmpty(filescanParam))
						filescanParam = "1";
					
					for(DataImpFileInfo fileInfo : impInfo.getFileList()){
						PathMessage pathInfo = new PathMessage();
						if("1".equalsIgnoreCase(filescanParam) && impInfo.isCheckDateType()){
							pathInfo.setBizDate(DateUtil.dateToString(objBizDate, "yyyyMMdd"));
						}
						pathInfo.setFile(fileFlag);
						pathInfo.setFilePath(fileInfo.getPathStr());
						// Files without FTP info are marked as local. Otherwise the FTP server
						// type and the file's FTP info are attached.
						if(fileInfo.getFtpInfo() == null){
							pathInfo.setServerType(ServerTypeCons.SERVER_TYPE_LOCAL);
						}else{
							pathInfo.setServerType(ServerTypeCons.SERVER_TYPE_FTP);
							pathInfo.setFtpMessage(fileInfo.getFtpInfo());
						}
						pathInfo.setScanSubFile(fileInfo.isScanSubDirFlag());
						pathList.add(pathInfo);
					}
				}
			}
			
			// No qualifying file path: nothing is sent and only the next scan is scheduled.
			if(pathList.isEmpty()){
				createStartSchedule(params);
				return ;
			}
			
			// Paths from all interfaces travel together in the single message built by
			// createMsgInfo.
			sendMsgInfo.setPathMessageList(pathList);
									
			sendMsgList.add(sendMsgInfo);
							
			if(!sendMsgList.isEmpty()){
				automaticService.sendMsg(sendMsgList);
			}		
			
		}
		catch(Exception e){
			// The failure is recorded on the inherited taskExecuteResult with code "100000" before
			// the exception is rethrown; the finally block still reschedules.
			taskExecuteResult.setBusiExeResult("100000");
			taskExecuteResult.setBusiExeMsg("设置定时启动机器人扫描文件失败");
			logger.log("文件扫描任务失败。参数：{}",params);
			logger.log("文件扫描任务失败。 ", e);
			throw e;
		}finally{
			// Runs on every exit from the try block, whether by normal completion, early return or
			// exception.
			createStartSchedule(params);
		}
	}

	/**
	 * Registers the next scan of this task instance, unless the current time of day is already
	 * past endTime.
	 */
	protected void createStartSchedule(HashMap<String, Object> params) {
		TaskObject  taskObject = (TaskObject)params.get(ParamConstants.TaskObject.toString());
		
		String exec_Type = taskObject.getRunningParams().get(ParamConstants.Exec_Type.toString());
		
		// 检查间隔时间
		String scanInterval = taskObject.getRunningParams().get("scanInterval");
		
		String taskInstId = taskObject.getRunningParams().get(ParamConstants.TaskInstanceId.toString());
		
		// scanInterval must be a decimal integer string; null or other text makes Integer.valueOf
		// throw NumberFormatException.
		int interval = Integer.valueOf(scanInterval);
		
		String startTime = taskObject.getRunningParams().get("startTime");
		
		String endTime = taskObject.getRunningParams().get("endTime");
		
		String currenttime = DateUtil.dateToString(new Date(),"HH:mm:ss");
		
		// Both values are HH:mm:ss strings, so comparing the text orders them by time of day; for
		// example, "18:05:00" > "18:00:00" stops rescheduling. An empty endTime means there is no
		// cutoff.
		if(!StringUtil.IsNullOrEmpty(endTime) && currenttime.compareTo(endTime) > 0){
			return ;
		}
		
		// The next start is now shifted by interval through YssFun.addDate. Only its time of day
		// goes into beginTime, while beginDate is today's date.
		Date nextTime = YssFun.addDate(new Date(),interval, 12);
		String strNextTime = DateUtil.dateToString(nextTime,"HH:mm:ss");
		// A trigger string tagged [Disposable] with isRefBizEnd "N"; for example, a next time of
		// 10:15:30 yields beginTime "10:15:30".
		String timeStr = "[Disposable]{\"isRefBizEnd\":\"N\",\"beginTime\":\"" + strNextTime + "\",\"beginDate\":\"" + DateUtil.dateToString(new Date(),"yyyy-MM-dd") +"\"}";
		logger.log("文件扫描任务设置定时。参数：{}，触发器：{}",params,timeStr);
		
		TaskObject taskObject1 = new TaskObject();
		
		// The new trigger targets the task code fileScanStartTask and carries this task's running
		// params, so the next round reads the same configuration.
		taskObject1.setTaskCode("fileScanStartTask");
		taskObject1.setScheduleTrigerStr(timeStr);
		taskObject1.setRunningParams(taskObject.getRunningParams());
		// Appending the task instance id to the unique code keys the schedule per task instance.
		taskObject1.setUniqueCode("fileScanStartTask" + taskInstId);
		AutomaticMessageProductor.getInstance().updateScheduleByMessage(taskObject1);
	}
	
	
	/**
	 * 更新文件源状态，返回尚未启动的文件源列表
	 */
	private List<String> updatePortSourceKeyStatus(String dblink, Date objBizDate, String processInstanceId, String taskInstId,String bizStartTime) {
		// Delegates entirely to updateByDblinkAndDate with the same arguments and returns its list
		// unchanged.
		IPortSourceKeyStatusService service = YssServiceFactory.getInstance().createService(IPortSourceKeyStatusService.class);
		return service.updateByDblinkAndDate(dblink,objBizDate,processInstanceId,taskInstId,bizStartTime);
	}
	
	
}

package com.brabelor.fast.task.automatic.service.impl;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.systemmanager.support.workspace.service.IWorkSpaceCustomParamDataService;
import com.brabelor.fast.task.automatic.mq.AutomaticMessageProductor;
import com.brabelor.fast.task.automatic.process.dimension.dao.AutoProcessDimensionDao;
import com.brabelor.fast.task.automatic.process.log.factory.AutoProcessLogFactory;
import com.brabelor.fast.task.automatic.schedule.service.TaskCompleteService;
import com.brabelor.fast.task.automatic.todo.todo.dao.AutoTodoDao;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessLog;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.pojo.DataImpFileInfo;
import com.brabelor.fast.task.support.automatic.pojo.DataImpInterfaceInfo;
import com.brabelor.fast.task.support.automatic.pojo.InstanceManager;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.pojo.TaskObject;
import com.brabelor.fast.task.support.automatic.pojo.robot.base.PathMessage;
import com.brabelor.fast.task.support.automatic.pojo.robot.constant.MonitorTypeCons;
import com.brabelor.fast.task.support.automatic.pojo.robot.constant.ServerTypeCons;
import com.brabelor.fast.task.support.automatic.pojo.robot.monitor.MonitorRequestMess;
import com.brabelor.fast.task.support.automatic.service.IAutomaticDataImpService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessTaskService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskConfigParamService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;
import com.brabelor.uco.workflow.support.task.workflow.pojo.ProcessInstanceTaskNode;
import com.brabelor.uco.workflow.support.wf.monitor.service.IProcMonitorService;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles manual stopping of process instances, disabling of process definitions, import file
 * lookup, and start/stop monitoring messages for the robot.
 */
public class AutomaticService extends ServiceBus<AutomaticService> implements IAutomaticService, IWorkSpaceCustomParamDataService{
	IAutomaticProcessTaskService taskService = (IAutomaticProcessTaskService)YssServiceFactory.getInstance().createService(IAutomaticProcessTaskService.class);
	IAutomaticTaskConfigParamService taskParamService = (IAutomaticTaskConfigParamService)YssServiceFactory.getInstance().createService(IAutomaticTaskConfigParamService.class);
	IAutomaticProcessService processService =  (IAutomaticProcessService)YssServiceFactory.getInstance().createService(IAutomaticProcessService.class);

	private AutoProcessDimensionDao processDimensionDao = null;

	private AutoTodoDao autoTodoDao = null;

	@Override
	public String stopProcessManual(String processCode, String processInstId) {
		try {
			// File-scan schedules are found through the instance's running task nodes, so this
			// step comes before the instance is stopped and its to-do rows are removed.
			this.deleteFileScanScheduleInInstance(processCode, processInstId);
			TaskCompleteService.manualStop(processInstId);
			autoTodoDao.deleteByProcInstId(processInstId);
			AutoProcess processToStop = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS)
					.getCacheByKey(processCode);
			
			if (hasSubProcessTaskNode(processToStop)) {
				for (AutoProcessTask procTask : processToStop.getProcessTaskList()) {
					// A task whose audit post user is "SUB" (any case) stands for a sub-process,
					// cached under "PROCNOV-" plus its task code.
					if ("SUB".equalsIgnoreCase(procTask.getAuditPostUser())) {
						AutoProcess procTaskProcess = (AutoProcess) CacheManager.getInstance()
								.getCache(CacheGroup.AUTOPRPCESS).getCacheByKey("PROCNOV-" + procTask.getTaskCode());
						IProcessInstanceService processInstService = (IProcessInstanceService) YssServiceFactory
								.getInstance().createService(IProcessInstanceService.class);
						List<ProcessInstance> subProcInsts = processInstService
								.queryProcessByProcessCodeAndParentProcessInstId(procTaskProcess.getProcessCode(),
										processInstId);
						List<InstanceManager> results = new ArrayList<>();
						InstanceManager tempInst = null;
						for (ProcessInstance processInstance : subProcInsts) {
							// Only sub-instances still running, failed, suspended or waiting on a
							// user task are stopped. Instances in any other state are skipped, so
							// the list passed on may be empty.
							if ("EXECUTEING".equalsIgnoreCase(processInstance.getC_RESULT())
									|| "FAIL".equalsIgnoreCase(processInstance.getC_RESULT())
									|| "SUSPEND".equalsIgnoreCase(processInstance.getC_RESULT())
									|| "USERTASK".equalsIgnoreCase(processInstance.getC_RESULT())) {
								tempInst = new InstanceManager();
								tempInst.setC_INSTANCE_ID(processInstance.getC_INSTANCE_ID());
								tempInst.setC_PROCESS_CODE(processInstance.getC_PROCESS_CODE());
								results.add(tempInst);
							}
						}
						this.stopProcessManual(results);
					}
				}
			}
			// Errors are logged and not thrown, so callers must check for "success" or "false".
			return "success";
		} catch (Exception e) {
			logger.log("停用实例失败。", e);
		} 
		return "false";
	}

	/**
	 * 手动停止流程实例时，如果其中存在相关的 FileScanStart 任务节点的话，需要停止该任务对应的全明细文件扫描任务调度
	 * @param processCode
	 * @param processInstId
	 */
	private void deleteFileScanScheduleInInstance(String processCode, String processInstId) {
		IProcMonitorService monitorService = (IProcMonitorService) YssServiceFactory.getInstance().createService(IProcMonitorService.class);
		AutoProcess objAutoProcess = (AutoProcess)CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processCode);
		List<ProcessInstanceTaskNode> runningTasks = monitorService.listRunningTaskNodeOfSpecProcInst(processInstId);
		if (runningTasks != null && !runningTasks.isEmpty()) {
			if (objAutoProcess.getProcessTaskList() != null && !objAutoProcess.getProcessTaskList().isEmpty()) {
				for (ProcessInstanceTaskNode processInstanceTaskNode : runningTasks) {
					for (AutoProcessTask autoProcessTask : objAutoProcess.getProcessTaskList()) {
						// A running node matches a configured task by task id, and only type "A"
						// task items have a file-scan schedule to remove.
						if (processInstanceTaskNode.getTaskId().equals(autoProcessTask.getTaskId()) 
								&& autoProcessTask.getTaskItem() != null
								&& "A".equals(autoProcessTask.getTaskItem().getTaskType())) {
							// 设置定时任务数据实体
							TaskObject taskObject = new TaskObject();
							taskObject.setTaskCode("fileScanStartTask");
							// The schedule is deleted by this key, so it has to match the one it
							// was created under: "fileScanStartTask" plus the task instance id,
							// e.g. instance "77" gives "fileScanStartTask77".
							taskObject.setUniqueCode("fileScanStartTask" + processInstanceTaskNode.getTaskInstId());
							// 删除定时任务
							AutomaticMessageProductor.getInstance().deleteScheduleByMessage(taskObject.getUniqueCode());
						}
					}
				}
			}
		}
	}

	@Override
	public String disableAutoProcess(String processCode) {
		 Connection c = null;
         boolean bTrans = false;
         String result = "成功";
         String resForReturn = "SUCCESS";
         
         AutoProcess auto = this.processService.queryProcessByProcessCode(processCode);
         try {
        	 // A sub-process (flag "1") may only be disabled when no other process uses it. A
        	 // non-empty validation message aborts before any connection is opened.
        	 if ("1".equalsIgnoreCase(auto.getSubProcFlag())) {
        		 List<String> codeList = new ArrayList<>();
        		 codeList.add(processCode);
        		 String validateResult = this.validateSubProcessIsUsedInOtherProcess(codeList);
        		 if (!StringUtil.IsNullOrEmpty(validateResult)) {
        			 throw new YssRuntimeException(validateResult);
        		 }
        	 }
        	 c = DbPoolFactory.getInstance().getPool().getConnection();
             c.setAutoCommit(bTrans);
             // bTrans is true only between turning auto-commit off and a finished commit, so
             // endTransFinal in the finally block sees true exactly when the transaction did not
             // complete.
             bTrans = true;
             deleteProcessAndTaskConfig(processCode, c);
             c.commit();
             c.setAutoCommit(bTrans);
             bTrans = false;
         } catch( Exception ex ) {
             // A YssRuntimeException, such as the sub-process usage check, is not rethrown: its
             // message becomes the return value and the log records failure. Any other exception
             // is rethrown, so the operation log below is never written for it.
             if( ex instanceof YssRuntimeException ) {
            	 logger.error(ex.getMessage());
            	 resForReturn = ex.getMessage();
            	 result = "失败";
             } else {
            	 logger.log(ex.getMessage());
            	 result = "失败";
                 throw new ErrorMessageException( ex, ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr,super.menuId));
             }
         } finally {
        	 DbFun.endTransFinal(c, bTrans);
             DbFun.releaseConnection(c); 
         }
         // 生成一条流程日志记录
         AutoProcessLog log = new AutoProcessLog();
         // The log is written both on success and after a failed sub-process validation. Its
         // result text reads "删除[name]成功" or "删除[name]失败".
         log.setC_PROCESS_CODE_NOVERSION(auto.getC_PROCESS_CODE_NOVERSION());
         log.setC_PROCESS_CODE(auto.getProcessCode());
         log.setC_NAME(auto.getProcessName());
         log.setC_LOG_TYPE("0");
         log.setC_PARAM(JsonUtil.toString(auto));
         log.setC_OPER_TIME(new Date());
         log.setC_USER_CODE(YssContextFactory.getInstance().getUserCode());
        log.setC_IP(YssContextFactory.getInstance().getLogInfo().getClientPCAddr());
         log.setC_OPER("DEL");
         log.setC_RESULT("删除["+log.getC_NAME()+"]" + result);
         AutoProcessLogFactory.getInstance().offer(log);
         return resForReturn;
	}
	
	/**
	 * 查询流程绑定的数据维度
	 * @param processCode
	 * @return
	 */
	@Override
	public Map<String, List<String>> queryBindedDataDimension(String processCode){
		return this.processDimensionDao.queryProcessDimensionListByProcessCode(processCode);
	}

	/**
	 * 根据接口树结构，获取接口code信息，查询接口规则
	 * @param intGroupList 接口树结构
	 * @return 查询的导入文件列表集合
	 */
	@Override
	public List<DataImpInterfaceInfo> queryDataImpFileList(List<String> intGroupList, int daysOffset,
			boolean isFilterPort, boolean isFilterZjzh, boolean isMutiInstance, HashMap<String, String> taskParams) {
		IAutomaticDataImpService service = (IAutomaticDataImpService) YssServiceFactory.getInstance().createService(IAutomaticDataImpService.class);
		//传入值判空
		if (intGroupList == null || intGroupList.size() == 0) {
			return new ArrayList<>();
		}
		Map<String, List<String>> req = AutomaticHepler.getLeafNodeMap(intGroupList);
		return service.queryDataImpFileListByGroupInterface(req, daysOffset, new ArrayList<>(), isFilterPort, isFilterZjzh, isMutiInstance, taskParams);
	}

	@Override
	public List<DataImpInterfaceInfo> queryDataImpFileList(List<String> intGroupList, Date date, int daysOffset, boolean isFilterPort, boolean isFilterZjzh, boolean isMutiInstance, HashMap<String, String> taskParams){
		IAutomaticDataImpService service = (IAutomaticDataImpService) YssServiceFactory.getInstance().createService(IAutomaticDataImpService.class);
		//传入值判空
		if (intGroupList == null || intGroupList.size() == 0) {
			return new ArrayList<>();
		}
		Map<String, List<String>> req = AutomaticHepler.getLeafNodeMap(intGroupList);
		// The date is passed as a yyyy-MM-dd string.
		return service.queryDataImpFileListByGroupInterface(req, DateUtil.dateToString(date, "yyyy-MM-dd"), daysOffset, new ArrayList<>(), isFilterPort, isFilterZjzh, isMutiInstance, taskParams);
	}

	/**
	 * 发送监控消息给机器人
	 * <br>type为0时查询所有的监控文件，并发送开启监控消息
	 * <br>type为其他值时发送停止监控消息
	 * @param processList 需要处理的流程代码列表
	 * @param type 开启0/停止其他
	 * @param taskId 不为空时只处理该任务ID对应的节点
	 */
	@Override
	public String sendMonitorMsgToRobot(List<String> processList, int type, String taskId) {
		// The result is "1" on every path, including the early exits, so it says nothing about
		// whether messages were sent.
		String retStr = "1";
		if (processList == null || processList.size() == 0) {
			logger.log("消息发机器人，需要处理的流程列表为空");
			return retStr;
		}
		// Map<TaskCode,接口参数代码>
		Map<String, String> itemMap = new HashMap<>();
		List<TaskItem> itemList = queryAllTaskItemBaseInfo();
		if (itemList == null || itemList.size() == 0) {
			logger.log("消息发机器人，没有查到自动化任务信息");
			return retStr;
		}
		
		for (TaskItem itemInfo : itemList) {
			// Only import tasks (type "I") that name an interface parameter code are kept. The map
			// goes from task code to that parameter code.
			if ("I".equals(itemInfo.getTaskType()) && !StringUtil.IsNullOrEmpty(itemInfo.getInterfaceCode())) {
				itemMap.put(itemInfo.getTaskCode(), itemInfo.getInterfaceCode());
			}
		}
		if (itemMap.isEmpty()) {
			logger.log("消息发机器人，没有规范的数据导入任务");
			return retStr;
		}
		
		// Map<processCode,taskId, task>
		Map<String, AutoProcessTask> targetTaskMap = new HashMap<>();
		for (String processCode : processList) {
			List<AutoProcessTask> taskList = taskService
					.queryTaskListByProcessCode(processCode);
			if (taskList == null || taskList.size() == 0) {
				continue;
			}
			for (AutoProcessTask taskInfo : taskList) {
				// 取出数据导入自定义执行节点信息
				if (itemMap.containsKey(taskInfo.getTaskCode())
						&& taskInfo.getMessageMatchType() == 0) {
					targetTaskMap.put(taskInfo.getProcessCode() + "," + taskInfo.getTaskId(), taskInfo);
				}
			}
		}
		
		if (targetTaskMap.isEmpty()) {
			logger.log("消息发机器人，未配置数据导入任务");
			return retStr;
		}
		
		// Map<Process_TaskID,[接口]>
		Map<String, List<String>> processInterfaceMap = new HashMap<>();
		for (AutoProcessTask taskInfo : targetTaskMap.values()) {
			// A non-empty taskId limits the messages to that task id across all the listed
			// processes.
			if (!StringUtil.IsNullOrEmpty(taskId)) {
				if (!taskId.equals(taskInfo.getTaskId())) {
					continue;
				}
			}
			String paramCode = itemMap.get(taskInfo.getTaskCode());
			List<AutoTaskConfigParam> paramList = taskParamService
					.queryTaskParamListByTaskIdAndProcessCodeAndParamName(
							taskInfo.getTaskId(), taskInfo.getProcessCode(), paramCode);
			if (paramList == null || paramList.size() == 0) {
				continue;
			}
			List<String> interfaceList = new ArrayList<String>();
			for (AutoTaskConfigParam paramInfo : paramList) {
				// Each interface is sent on as "paramValue:paramValueP".
				interfaceList.add(paramInfo.getParamValue() + ":" + paramInfo.getParamValueP());
			}
			processInterfaceMap.put(taskInfo.getProcessCode() + "," + taskInfo.getTaskId(), interfaceList);
		}
		
		if (processInterfaceMap.isEmpty()) {
			logger.log("消息发机器人，未查询到机器人任务配置的数据导入接口");
			return retStr;
		}
		
		// Map<Process_TaskID,[导入规则]>
		Map<String, List<DataImpInterfaceInfo>> impMap = new HashMap<>();
		//<processCode, processBaseInfo>
		Map<String, AutoProcess> processMap = new HashMap<>();
		for (String key : processInterfaceMap.keySet()) {
			// Keys are "processCode,taskId", so the process code is the text before the first
			// comma.
			String processCode = key.split(",")[0];
			/*
			 * 流程偏移日默认取统一流程定义的偏移日配置，不取任务的配置。
			 */
			AutoProcess processInfo = this.processService.queryProcessByProcessCode(processCode);
			int daysOffset = 0;
			if (processInfo != null) {
				daysOffset = processInfo.getDaysOffset();
				processMap.put(processCode, processInfo);
			}
			Date dealDate = new Date();
			if (processInfo != null) {
				try {
					String strDealDate = AutomaticHepler.getDateStr(YssFun.toDate(DateUtil.getCurrDate("yyyy-MM-dd")),
							processInfo.getHdaycode(), processInfo.getDaysOffset(), "yyyy-MM-dd");
					dealDate = DateUtil.stringtoDate(strDealDate, "yyyy-MM-dd");
				} catch (YssException e) {}
			}
			// The offset is passed as 0 because dealDate already has the process offset and
			// holiday calendar applied.
			List<DataImpInterfaceInfo> impList = queryDataImpFileList(processInterfaceMap.get(key), dealDate, 0, false, false, false, new HashMap<>());
			if (impList != null && impList.size() > 0) {
				impMap.put(key, impList);
			}
		}
		
		if (impMap.isEmpty()) {
			logger.log("消息发机器人，根据接口未找到导入接口规则");
			return retStr;
		}
		
		// 用来保存所有待发送的消息
		List<MonitorRequestMess> sendMsgList = new ArrayList<>();
		
		if (type == 0) {
			for (String key : impMap.keySet()) {
				String processCode = key.split(",")[0];
				MonitorRequestMess sendMsgInfo = new MonitorRequestMess();
				sendMsgInfo.setMonitorId(key);
				sendMsgInfo.setMonitorType(MonitorTypeCons.START_PERSIST_MONITOR);
				
				// 默认超时时间为23:00:00
				String overTime = null;
				// The end time is today's yyyyMMdd date followed by the task overtime, or by
				// 23:00:00 when none is set, e.g. "yyyyMMdd 23:00:00".
				if (StringUtil.IsNullOrEmpty(targetTaskMap.get(key).getTaskOverTime())) {
					overTime = "23:00:00";
				} else {
					overTime = targetTaskMap.get(key).getTaskOverTime();
				}
				sendMsgInfo.setEndTime(DateUtil.getCurrDate("yyyyMMdd") + " " + overTime);
				List<DataImpInterfaceInfo> impList = impMap.get(key);
				List<PathMessage> pathList = new ArrayList<>();
				for (DataImpInterfaceInfo impInfo : impList) {
					// Only interface rules of type "0" that have files produce paths.
					if (!"0".equals(impInfo.getType())
							||impInfo.getFileList() == null 
							|| impInfo.getFileList().size() == 0) {
						continue;
					}
					boolean fileFlag = true;
					// Without file prefixes the paths are sent with the file flag false.
					if (impInfo.getFilePreList() == null 
							|| impInfo.getFilePreList().size() == 0) {
						fileFlag = false;
					}
					
					for (DataImpFileInfo fileInfo : impInfo.getFileList()) {
						PathMessage pathInfo = new PathMessage();
						pathInfo.setFile(fileFlag);
						pathInfo.setFilePath(fileInfo.getPathStr());
						// A file without FTP info is watched on the local server.
						if (fileInfo.getFtpInfo() == null) {
							pathInfo.setServerType(ServerTypeCons.SERVER_TYPE_LOCAL);
						} else {
							pathInfo.setServerType(ServerTypeCons.SERVER_TYPE_FTP);
							pathInfo.setFtpMessage(fileInfo.getFtpInfo());
						}
						pathList.add(pathInfo);
					}
				}
				// A key with no paths gets no start message.
				if (pathList.isEmpty()) {
					logger.log("接口{}未查询到应检查的文件", key);
					continue;
				}
				
				sendMsgInfo.setPathMessageList(pathList);
				sendMsgList.add(sendMsgInfo);
			}
		} else {
			// Stop messages carry only the key. They are still built from impMap, so a task whose
			// import rules cannot be found gets no stop message either.
			for (String key : impMap.keySet()) {
				MonitorRequestMess info = new MonitorRequestMess();
				info.setMonitorType(MonitorTypeCons.STOP_MONITOR);
				info.setMonitorId(key);
				sendMsgList.add(info);
			}
		}
		
		if (!sendMsgList.isEmpty()) {
			sendMsg(sendMsgList);
		} else {
			logger.warn("消息发机器人，未正确构造出应发机器人的消息");
		}
		
		return retStr;
	}
}

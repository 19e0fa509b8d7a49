package com.brabelor.fast.task.automatic.service.impl;
import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.systemmanager.support.workspace.service.IWorkSpaceCustomParamDataService;
import com.brabelor.fast.task.automatic.OperLogType;
import com.brabelor.fast.task.automatic.exeResult.Factory.AutoTaskExeResultFactory;
import com.brabelor.fast.task.automatic.process.exclusive.service.impl.AutomaticProcessExclusiveScheduleHelper;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.pojo.AutoExclusiveProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.InstanceManager;
import com.brabelor.fast.task.support.automatic.pojo.OperLogBean;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.service.IAutomaticOperLogService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessExclusiveService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessTaskService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.util.YSSThreadFactory;
import com.brabelor.uco.workflow.support.wf.bpm.service.IBPMService;
import com.brabelor.uco.workflow.support.wf.designer.pojo.NodeInfo;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AutomaticService extends ServiceBus<AutomaticService> implements IAutomaticService, IWorkSpaceCustomParamDataService {

	/**
	 * Both services are created once per AutomaticService instance, when it is constructed.
	 */
	IAutomaticProcessTaskService taskService = (IAutomaticProcessTaskService) YssServiceFactory.getInstance()
	        .createService(IAutomaticProcessTaskService.class);

	IProcessInstanceService instanceService = (IProcessInstanceService) YssServiceFactory.getInstance()
	        .createService(IProcessInstanceService.class);

	@Override
	public AutoProcessTask queryProcessTaskInfoByTaskIdAndProcessCode(String taskId, String processCode) {
		return taskService.queryTaskDetailByTaskIdAndProcessCode(taskId, processCode);
	}

	@Override
	public List<String> queryExclusiveInstanceInfo(String processCode, AutoProcess processData) {
		List<String> resInfo = new ArrayList<String>();
		AutoProcess process = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processCode);
		IAutomaticProcessExclusiveService exclusiveService = (IAutomaticProcessExclusiveService) YssServiceFactory.getInstance()
		        .createService(IAutomaticProcessExclusiveService.class);
		// An uncached process gives an empty list. Query errors are logged, and the entries
		// gathered so far are returned.
		if (null != process) {
			try {
				List<String> procNoverCodeList = exclusiveService.queryExclusiveProcNoversionCode(process.getC_PROCESS_CODE_NOVERSION());
				if (procNoverCodeList.size() > 0) {
					List<String> portCodes = null;
					// Only start type 1 builds a port list. For other types it stays null.
					if (process.getStartType() == 1) {
						portCodes = AutomaticProcessExclusiveScheduleHelper.generateDimensionDatas(processData);
					}
					List<ProcessInstance> runningProcInsts = instanceService.queryRunningProcessByProcessCodeNoversion(procNoverCodeList, portCodes);
					if (null != runningProcInsts && runningProcInsts.size() > 0) {
						for (ProcessInstance processInstance : runningProcInsts) {
							// Each entry reads "[instance name][exec date]".
							resInfo.add("[" + processInstance.getC_INSTANCE_NAME() + "][" + processInstance.getC_EXEC_DATE() + "]");
						}
					}
				}
			} catch (Exception ex) {
				logger.log("查询出错", ex);
			}
		}
		return resInfo;
	}

	@Override
	public List<String> buildWaitProcForExclusive(AutoProcess exeProcess, String bizBeginDate, String bizEndDate) {
		List<String> resList = new ArrayList<String>();
		AutoProcess processCache = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(exeProcess.getProcessCode());
		IAutomaticProcessExclusiveService exclusiveService = (IAutomaticProcessExclusiveService) YssServiceFactory.getInstance()
		        .createService(IAutomaticProcessExclusiveService.class);
		// An uncached process creates no wait task.
		if (null == processCache) {
			logger.log("创建互斥等待流程任务失败，流程不存在：ProcessCode = " + exeProcess.getProcessCode());
			return resList;
		}
		try {
			List<String> portCodes = null;
			if (processCache.getStartType() == 1) {
				portCodes = AutomaticProcessExclusiveScheduleHelper.generateDimensionDatas(exeProcess);
				// With start type 1 and no dimension data, no check task is created and the empty
				// list is returned.
				if (null != portCodes && portCodes.size() > 0) {
					List<String> procNoverCodeList = exclusiveService.queryExclusiveProcNoversionCode(processCache.getC_PROCESS_CODE_NOVERSION());
					List<ProcessInstance> runningProcInsts = instanceService.queryRunningProcessByProcessCodeNoversion(procNoverCodeList, portCodes);
					HashSet<String> exclusivePortCodes = new HashSet<String>();
					boolean haveSingleExclusiveInstance = false;
					// A running instance without bound data holds the whole process rather than
					// one dimension, so one such instance is enough to stop the scan.
					for (ProcessInstance procInst : runningProcInsts) {
						if (StringUtil.IsNullOrEmpty(procInst.getC_BIND_DATA())) {
							haveSingleExclusiveInstance = true;
							break;
						} else {
							exclusivePortCodes.add(procInst.getC_BIND_DATA());
						}
					}
					// Every requested port gets a check task and the returned list stays empty, so
					// no port may start now.
					if (haveSingleExclusiveInstance) {
						for (String portCode : portCodes) {
							AutomaticProcessExclusiveScheduleHelper.creatCheckTask(processCache.getC_PROCESS_CODE_NOVERSION(), bizBeginDate, bizEndDate, portCode);
						}
						return resList;
					} else {
						// Ports already held by a running instance get a check task and wait. The
						// other ports are returned as free to start, for example ports A and B
						// with A held gives a result of just B.
						for (String portCode : portCodes) {
							if (exclusivePortCodes.contains(portCode)) {
								AutomaticProcessExclusiveScheduleHelper.creatCheckTask(processCache.getC_PROCESS_CODE_NOVERSION(), bizBeginDate, bizEndDate, portCode);
							} else {
								resList.add(portCode);
							}
						}
						return resList;
					}
				}
			} else {
				// Other start types wait as a whole, so there is one check task with no port.
				AutomaticProcessExclusiveScheduleHelper.creatCheckTask(processCache.getC_PROCESS_CODE_NOVERSION(), bizBeginDate, bizEndDate, null);
			}
		} catch (Exception e) {
			logger.log("创建互斥等待任务失败!", e);
		}
		return resList;
	}

	@Override
	public String queryExclusiveInstanceInfoByNoversion(String processCodeNoversion, String portCode) {
		IAutomaticProcessExclusiveService exclusiveService = (IAutomaticProcessExclusiveService) YssServiceFactory.getInstance()
		        .createService(IAutomaticProcessExclusiveService.class);
		List<String> procNoverCodeList = exclusiveService.queryExclusiveProcNoversionCode(processCodeNoversion);
		if (procNoverCodeList.size() > 0) {
			List<String> portList = null;
			// An empty port leaves the list null, so no single-port list is built.
			if (!StringUtil.IsNullOrEmpty(portCode)) {
				portList = new ArrayList<String>();
				portList.add(portCode);
			}
			List<ProcessInstance> runningProcInsts = instanceService.queryRunningProcessByProcessCodeNoversion(procNoverCodeList, portList);
			if (null != runningProcInsts && runningProcInsts.size() > 0) {
				// A non-empty string means a conflicting instance is running. An empty string
				// means none, and is also returned when no exclusive codes are configured.
				return "have exclusive processInst";
			}
			return "";
		} else {
			return "";
		}
	}

	@Override
	public List<String> queryDueplicateWaitProcess(String processCode, AutoProcess process) {
		List<String> resList = new ArrayList<String>();
		AutoProcess processCache = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processCode);
		if (null == processCache) {
			return resList;
		}
		String keyCode = null;
		// Wait keys are the no-version code alone for start type 0, and the code plus "_" plus the
		// port otherwise, for example "P01_A". removeDueplicateWaitProcess expects keys in exactly
		// this form.
		if (processCache.getStartType() == 0) {
			keyCode = processCache.getC_PROCESS_CODE_NOVERSION();
			if (AutomaticProcessExclusiveScheduleHelper.exclusiveTasks.containsKey(keyCode)) {
				resList.add(keyCode);
			}
			return resList;
		}
		// For dimensioned processes, a missing dimension map gives an empty result.
		if (null == process.getDataDimensionMap()) {
			return resList; // 数据维度异常
		}
		List<String> portCodes = AutomaticProcessExclusiveScheduleHelper.generateDimensionDatas(process);
		for (String portCode : portCodes) {
			keyCode = processCache.getC_PROCESS_CODE_NOVERSION() + "_" + portCode;
			if (AutomaticProcessExclusiveScheduleHelper.exclusiveTasks.containsKey(keyCode)) {
				resList.add(keyCode);
			}
		}
		return resList;
	}

	@Override
	public String removeDueplicateWaitProcess(List<String> resInfos) {
		for (String keyCode : resInfos) {
			// The key is checked again because the entry may be gone by the time the caller sends
			// the list back. This only creates a remove message and does not touch the map
			// directly.
			if (AutomaticProcessExclusiveScheduleHelper.exclusiveTasks.containsKey(keyCode)) {
				AutomaticProcessExclusiveScheduleHelper.createExclusiveProcessRemoveMsg(keyCode);
			}
		}
		return "success";
	}

	@Override
	public List<String> queryExistProcessInst(String processCode, AutoProcess process, String bizBeginDate) {
		List<String> resList = new ArrayList<String>();
		AutoProcess processCache = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processCode);
		if (null == processCache) {
			return resList;
		}

		if (processCache.getStartType() == 0) {
			String res = instanceService.queryExistingInstanceByDateAndProcessCode(processCode, bizBeginDate);
			if (!StringUtil.IsNullOrEmpty(res)) {
				resList.add(res);
			}
			return resList;
		}
		if (null == process.getDataDimensionMap()) {
			return resList; // 数据维度异常
		}
		List<String> portCodes = AutomaticProcessExclusiveScheduleHelper.generateDimensionDatas(process);
		List<String> resInst = instanceService.queryExistingInstancePortsByDateAndProcessCodeAndPort(processCode, bizBeginDate, portCodes);
		// If any instance exists, every requested port is reported, not only the ports that
		// matched.
		if (resInst.size() > 0) {
			resList.addAll(portCodes);
		}
		return resList;
	}

	@Override
	public List<List<String>> queryExclusiveProcessInfo(List<String> processCodes) {
		List<List<String>> resList = new ArrayList<List<String>>();
		if (null == processCodes || processCodes.size() == 0) {
			return resList;
		}
		List<String> resTextList = new ArrayList<String>();
		List<String> resCodeList = new ArrayList<String>();

		IAutomaticProcessExclusiveService exclusiveService = (IAutomaticProcessExclusiveService) YssServiceFactory.getInstance()
		        .createService(IAutomaticProcessExclusiveService.class);
		List<String> codeNoverList = new ArrayList<String>();
		List<String> excusiveIdList = new ArrayList<String>();
		for (String processCode : processCodes) {
			AutoProcess processCache = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processCode);
			List<AutoExclusiveProcess> subExcusiveList = exclusiveService.queryExclusiveProcessInfo(processCache.getC_PROCESS_CODE_NOVERSION());
			for (AutoExclusiveProcess autoExclusiveProcess : subExcusiveList) {
				if (!excusiveIdList.contains(autoExclusiveProcess.getId())) {
					excusiveIdList.add(autoExclusiveProcess.getId());
				}
			}
			if (!codeNoverList.contains(processCache.getC_PROCESS_CODE_NOVERSION())) {
				codeNoverList.add(processCache.getC_PROCESS_CODE_NOVERSION());
			}
		}
		for (String exclusiveId : excusiveIdList) {
			List<String> codes = exclusiveService.queryExclusiveProcNoversionCodesById(exclusiveId);
			StringBuffer info = new StringBuffer();
			for (String novCode : codes) {
				if (codeNoverList.contains(novCode)) {
					// The cache is also keyed by "PROCNOV-" plus the no-version code.
					AutoProcess processCache = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey("PROCNOV-" + novCode);
					if (null != processCache) {
						if (!resCodeList.contains(processCache.getProcessCode())) {
							resCodeList.add(processCache.getProcessCode());
						}
						info.append(processCache.getProcessName() + "和");
					}
				}
			}
			// Names are joined with "和" and the trailing separator is dropped, for example "A和B".
			info = StringUtil.delLastSplitMark(info, "和");
			resTextList.add(info.toString());
		}
		resList.add(resTextList);
		resList.add(resCodeList);
		return resList;
	}

	@Override
	public List<String> queryUnExclusiveProcessInfo(List<String> processCodes) {
		List<String> resList = new ArrayList<String>();
		if (null == processCodes || processCodes.size() == 0) {
			return resList;
		}
		IAutomaticProcessExclusiveService exclusiveService = (IAutomaticProcessExclusiveService) YssServiceFactory.getInstance()
		        .createService(IAutomaticProcessExclusiveService.class);
		List<String> codeNoverList = new ArrayList<String>();

		for (String procCode : processCodes) {
			AutoProcess processCache = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(procCode);
			if (null != processCache) {
				codeNoverList.add(processCache.getC_PROCESS_CODE_NOVERSION());
			}
		}

		IAutomaticProcessService automaticProcessService = (IAutomaticProcessService) YssServiceFactory.getInstance()
		        .createService(IAutomaticProcessService.class);
		for (String novCode : codeNoverList) {
			// Each process is checked against a copy of the list without itself, so the shared
			// list is not changed while it is iterated.
			List<String> codeNoverListNew = new ArrayList<String>();
			codeNoverListNew.addAll(codeNoverList);
			codeNoverListNew.remove(novCode);
			if (codeNoverListNew.size() != 0) { // 还有其他流程时才需要判断互斥
				List<AutoExclusiveProcess> subExcusiveList = exclusiveService.queryExcusiveInfoInProcList(novCode, codeNoverListNew);
				if (subExcusiveList.size() == 0) { // 与其他流程没有互斥时加入到执行列表
					// The process is added only when none of the other listed processes excludes
					// it, using the latest-flag version's code.
					AutoProcess processCache = automaticProcessService.queryLastFlagProcesseByProcessCodeNoverson(novCode);
					resList.add(processCache.getProcessCode());
				}
			} else {
				AutoProcess processCache = automaticProcessService.queryLastFlagProcesseByProcessCodeNoverson(novCode);
				resList.add(processCache.getProcessCode());
			}
		}
		return resList;
	}

	@Override
	public String redoProcessTaskFromHere(String procInstId, String procCode, String taskId) {
		ProcessInstance procInst = instanceService.queryDataByProcInstId(procInstId);
		if (null == procInst) {
			return "fail";
		}
		// The code stored on the instance replaces the procCode argument.
		procCode = procInst.getC_PROCESS_CODE();
		AutoProcess objAutoProcess = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(procCode);
		IBPMService bpmService = (IBPMService) YssServiceFactory.getInstance().createService(IBPMService.class);
		IAutomaticOperLogService operLogService = (IAutomaticOperLogService) YssServiceFactory.getInstance().createService(IAutomaticOperLogService.class);
		List<String> deletedTaskNodeKeys = bpmService.moveToAdvanced(procInstId, taskId);
		// Cleanup runs only when moving back actually removed nodes.
		if (deletedTaskNodeKeys.size() > 0) {
			// 删除操作日志记录
			operLogService.deleteOperLogHisByProcInstIdAndTaskNodeKey(procInstId, deletedTaskNodeKeys);
			// 删除执行结果
			AutoTaskExeResultFactory.getInstance().deleteTaskExeResultByProcInstIdAndTaskNodeKey(procInstId, deletedTaskNodeKeys, taskId);
			// 停止并清理子流程
			if (hasSubProcessTaskNode(objAutoProcess)) {
				ExecutorService stopProcessManualExecutor = Executors.newFixedThreadPool(8, new YSSThreadFactory("Automatic_stopProcessManualExecutor"));
				for (String nodeKey : deletedTaskNodeKeys) {
					for (AutoProcessTask task : objAutoProcess.getProcessTaskList()) {
						// A node whose audit post user is "SUB" starts a sub-process. Its instance
						// is found under the parent code plus "/" plus the node key, for example
						// "P01/task3".
						if ("SUB".equalsIgnoreCase(task.getAuditPostUser()) && nodeKey.equalsIgnoreCase(task.getTaskId())) {
							ProcessInstance subProcInst = instanceService.queryInstByParentInstIdAndFullProcCode(procInstId, procCode + "/" + nodeKey);
							// 只停止执行中或启动失败的子流程
							if (null != subProcInst && (subProcInst.getC_STATUS().equalsIgnoreCase("EXECUTEING") || subProcInst.getC_STATUS().equalsIgnoreCase("STARTERROR"))) {
								// Stopping runs on the pool, so the method does not wait for
								// sub-process stops to finish.
								stopProcessManualExecutor.execute(new Runnable() {
									public void run() {
										List<InstanceManager> results = new ArrayList<InstanceManager>();
										InstanceManager tempInst = new InstanceManager();
										tempInst.setC_INSTANCE_ID(subProcInst.getC_INSTANCE_ID());
										tempInst.setC_PROCESS_CODE(subProcInst.getC_PROCESS_CODE());
										results.add(tempInst);
										// Results are deleted before the stop and logs after it,
										// and each sub-instance is stopped on its own.
										AutoTaskExeResultFactory.getInstance().deleteTaskExeResultByProcInstId(subProcInst.getC_INSTANCE_ID());
										stopProcessManual(results);
										operLogService.deleteOperLogHisByInstId(subProcInst.getC_INSTANCE_ID());
									}
								});
							}
						}
					}
				}
				// shutdown only rejects new work. Submitted stops keep running after this method
				// returns.
				stopProcessManualExecutor.shutdown();
			}
			// 处理无效节点
			AutomaticHepler.handleSubProcInvalidNode(objAutoProcess, procInstId, procInst.getC_USER_CODE());
		}
		NodeInfo nodeInfo = AutomaticHepler.queryTaskNodeInfoFromCache(objAutoProcess, taskId, procCode);
		AppContext c = (AppContext) ContextFactory.getContext();
		LoggingInfo logInfo = c.getLogInfo();
		OperLogBean operLog = new OperLogBean();
		operLog.setC_PROC_INST_ID(procInstId);
		operLog.setC_TASK_ID(taskId);
		operLog.setC_UPDATE_BY(logInfo.getLoggingUserCode());
		operLog.setC_OPER(OperLogType.SKIP_REDO.toString());
		operLog.setC_UPDATE_TIME(YssFun.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
		// When the node is not found, the log is written without a reason.
		if (null != nodeInfo) {
			operLog.setC_REASON("跳转到【" + nodeInfo.getC_NODE_NAME() + "】节点重新执行");
		}
		operLogService.insertOperLog(operLog);
		// The update message is sent two seconds later on its own thread, so the return is not
		// delayed. Any failure there is ignored.
		Thread delayThread = new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(2 * 1000);
					sendKjdpBtnUpdateMsg();
				} catch (Exception e) {

				}
			}
		});
		delayThread.start();
		return "success";
	}

	@Override
	public String setGlobalVariable(OperLogBean operLog) {
		IBPMService ibpmService = (IBPMService) YssServiceFactory.getInstance().createService(IBPMService.class);
		// The workflow variable is set before the log is written, with the name taken from
		// C_OPER_NAME and the value from C_OPER_VALE.
		ibpmService.setVariableByProcessId(operLog.getC_PROC_INST_ID(), operLog.getC_OPER_NAME(), operLog.getC_OPER_VALE());
		IAutomaticOperLogService operLogService = (IAutomaticOperLogService) YssServiceFactory.getInstance().createService(IAutomaticOperLogService.class);
		// The update time is set on the caller's bean itself.
		operLog.setC_UPDATE_TIME(YssFun.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
		List<OperLogBean> operLogs = new ArrayList<OperLogBean>();
		operLogs.add(operLog);
		operLogService.insertOperLogAndHis(new ArrayList<OperLogBean>(operLogs));
		return "success";
	}
}

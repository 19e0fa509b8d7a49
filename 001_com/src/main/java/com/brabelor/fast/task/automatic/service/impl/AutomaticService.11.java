package com.brabelor.fast.task.automatic.service.impl;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.systemmanager.support.workspace.pojo.WorkSpaceConfigBasePojo;
import com.brabelor.fast.systemmanager.support.workspace.service.IWorkSpaceCustomParamDataService;
import com.brabelor.fast.task.automatic.OperLogType;
import com.brabelor.fast.task.automatic.mq.AutomaticMessageProductor;
import com.brabelor.fast.task.automatic.process.instance.dao.ProcessInstanceDao;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.InstanceManager;
import com.brabelor.fast.task.support.automatic.pojo.OperLogBean;
import com.brabelor.fast.task.support.automatic.pojo.ProcessGroup;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.pojo.TaskObject;
import com.brabelor.fast.task.support.automatic.service.IAutoTodoService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticOperLogService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessGroupService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessTaskService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.task.service.ITaskItemService;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.util.YSSThreadFactory;
import com.brabelor.mvc.returninfo.RetInfo;
import com.brabelor.uco.workflow.support.wf.bpm.service.IBPMService;
import com.brabelor.uco.workflow.support.wf.designer.pojo.ProcessInfo;
import com.brabelor.uco.workflow.support.wf.designer.service.IProcDefService;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AutomaticService extends ServiceBus<AutomaticService> implements IAutomaticService, IWorkSpaceCustomParamDataService{
	
	ITaskItemService itemService = YssServiceFactory.getInstance().getSingletonService(ITaskItemService.class);
	
	IAutomaticProcessTaskService taskService = YssServiceFactory.getInstance().createService(IAutomaticProcessTaskService.class);
	
	IProcessInstanceService instanceService = YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
	
	IAutoTodoService todoService = YssServiceFactory.getInstance().createService(IAutoTodoService.class);
	
	private ProcessInstanceDao processInstanceDao = null;

	@Override
	public AutoProcessTask queryTaskDetailByTaskInstIdAndProcessCode(String taskInstId) {
		AutoProcessTask objAutoProcessTask = taskService.queryTaskDetailByTaskInstIdAndProcessCode(taskInstId);
		if(objAutoProcessTask==null)
			return new AutoProcessTask();
		
		AutoProcess objAutoProcess = (AutoProcess)CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(objAutoProcessTask.getProcessCode());
		
		AutoProcessTask result = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(objAutoProcess, objAutoProcessTask.getTaskId(), objAutoProcessTask.getProcessCode());
		
		return result;
	}

	@SuppressWarnings("unchecked")
	@Override
	public String queryProcessDownloadInfo(List<String> processCodeList) {
		//拷贝一份包含子流程数据的流程code集合
		List<String> processCodeListTemp = new ArrayList<>();
		// Each requested code is followed by its sub-process codes, depth first, with duplicates
		// dropped.
		for(String processCode : processCodeList){
			if(!processCodeListTemp.contains(processCode)){
				processCodeListTemp.add(processCode);
			}
			//递归查询所有子流程code
			AutoProcess processInfo = queryProcessConfigWithTaskDetailByProcessCode(processCode);
			if(null != processInfo){
				getProcCodeListWithSubProc(processInfo, processCodeList, processCodeListTemp);
			}
		}
		processCodeList = processCodeListTemp;
		
		List<AutoProcess> result = new ArrayList<AutoProcess>();
		
		IProcDefService procDefService = YssServiceFactory.getInstance().getSingletonService(IProcDefService.class);
		// Definitions are fetched once for all codes and matched per code below. An unmatched code
		// is exported without processInfo.
		List<ProcessInfo> lstProcessInfo = procDefService.getProcessInfosByIds(processCodeList.toArray(new String[processCodeList.size()]));
		for(String processCode : processCodeList) {
			AutoProcess objAutoProcessDetail = queryProcessConfigWithTaskDetailByProcessCode(processCode);
			//获取分组信息
			String processGroupCode = queryProcessGroupCodeStr(processCode);
			objAutoProcessDetail.setProcessGroupCode(processGroupCode);
			// Only the matching and adding are guarded, so a failure here skips just this process.
			try {
				for(ProcessInfo processInfo : lstProcessInfo) {
					if(processInfo.getC_PROCESS_CODE().equals(processCode)) {
						objAutoProcessDetail.setProcessInfo(processInfo);
						break;
					}
				}
				result.add(objAutoProcessDetail);
			} catch (Exception e) {
				logger.log("导出流程失败", e);	
			}
		}
		return JsonUtil.toString(result);
	}
	
	/**
	 * 获取当前流程及子流程集合
	 * @param processInfo
	 * @param processCodeList
	 * @param processCodeListTemp
	 */
	private void getProcCodeListWithSubProc(AutoProcess processInfo, List<String> processCodeList, List<String> processCodeListTemp){
		if(hasSubProcessTaskNode(processInfo)){
			for(AutoProcessTask procTask : processInfo.getProcessTaskList()){
				// A task whose audit post user is "SUB" (any case) is a sub-process node. Its
				// process is cached under "PROCNOV-" plus the task code.
				if("SUB".equalsIgnoreCase(procTask.getAuditPostUser())){
					AutoProcess procTaskProcess = (AutoProcess)CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey("PROCNOV-"+procTask.getTaskCode());
					AutoProcess subProcessInfo = queryProcessConfigWithTaskDetailByProcessCode(procTaskProcess.getProcessCode());
					if(!processCodeListTemp.contains(procTaskProcess.getProcessCode())){
						processCodeListTemp.add(procTaskProcess.getProcessCode());
					}
					//递归调用
					getProcCodeListWithSubProc(subProcessInfo, processCodeList, processCodeListTemp);
				}
			}
		}
	}

	@Override
	public String uploadProcess(List<String> jsonContent) {
		// Only the first element is read. It must hold a JSON array of AutoProcess.
		List<AutoProcess> result = JsonUtil.toList(jsonContent.get(0),AutoProcess.class);
		IProcDefService procDefService = YssServiceFactory.getInstance().getSingletonService(IProcDefService.class);
		StringBuffer successResults= new StringBuffer();
		StringBuffer errorResults = new StringBuffer();
		IAutomaticProcessGroupService processGroupService = YssServiceFactory.getInstance().createService(IAutomaticProcessGroupService.class);
		HashMap<String, String> processGroupMap = processGroupService.queryAllProcessGroupCodeAndName();
		HashMap<String, ProcessGroup> tempProcessGroupMap = new HashMap<String, ProcessGroup>();
		final String NEW_LINE = System.getProperty("line.separator");
		for(AutoProcess autoProcess : result){
			try {
				//检查流程组是否存在 
				if(StringUtil.IsNullOrEmpty(autoProcess.getProcessGroupCode())){
					autoProcess.setProcessGroupCode("UNGROUP");
				}else{
					try {
						List<ProcessGroup> list=JsonUtil.toList(autoProcess.getProcessGroupCode(),ProcessGroup.class);
						for(ProcessGroup group:list){
							// A group is queued only if it exists neither in the database map nor
							// in the queue. Queued groups are saved after the loop even if the
							// process that referenced them later failed to import.
							if(!processGroupMap.containsKey(group.getProcessGroupCode()) && !tempProcessGroupMap.containsKey(group.getProcessGroupCode())){
								tempProcessGroupMap.put(group.getProcessGroupCode(), group);
							}
							//保存最后一个分组
							autoProcess.setProcessGroupCode(group.getProcessGroupCode());
						}
					} catch (RuntimeException e) {
						logger.debug("分组数据转换出错,流程分组默认为未分组",e);
						autoProcess.setProcessGroupCode("UNGROUP");
					}
				}
				//task配置保存
				saveProcessAndTaskConfig(autoProcess);
				//流程基本信息保存(生成流程ID)
				ProcessInfo objProcessInfo = autoProcess.getProcessInfo();
				// Imported definitions are always inserted with deploy state 0, whatever the
				// exported value was.
				objProcessInfo.setN_DEPLOY_STATE(0);
				String ret = procDefService.insert(objProcessInfo);
				// Parsing starts two characters past the end of the key. For example, with a
				// 7-character key found at index 10, parsing starts at index 19.
				ret = ret.substring(ret.indexOf(MvcConstant._JSONRetInfoObjKey) + MvcConstant._JSONRetInfoObjKey.length() + 2);
				RetInfo ojb = JsonUtil.toBean(ret,RetInfo.class);
				// The new process id is the first entry of cidenList and is written back before
				// updateProcessInfo, so the update targets the inserted row.
				objProcessInfo.setId(ojb.getCidenList().get(0));
				//保存操作员信息
				String modifier=YssContextFactory.getInstance().getLogInfo().getLoggingUserCode();
				// Falls back to an empty string when no user is logged in.
				objProcessInfo.setModifier(StringUtil.IsNullOrEmpty(modifier)?"":modifier);
				objProcessInfo.setModifyDate(DateUtil.getCurrDate("yyyyMMdd HH:mm:ss"));
				procDefService.updateProcessInfo(objProcessInfo);
				successResults.append(autoProcess.getProcessName()+";"+NEW_LINE);
			} catch (Exception e) {
				logger.log("导入流程失败",e);	
				errorResults.append(autoProcess.getProcessName()+";"+NEW_LINE);
			}
		}
		//批量保存流程分组
		if(!tempProcessGroupMap.isEmpty()){
			processGroupService.batchSaveProcessGroupInfo(tempProcessGroupMap);
		}
		
		// Result text lists successes, then failures, e.g. "A;\nB;\n流程导入成功。\nC;\n流程导入失败。". A
		// block's trailing line appears only if that block has names.
		if(successResults.length()>0){
			successResults.append("流程导入成功。"+NEW_LINE);
		}
		if(errorResults.length()>0){
			errorResults.append("流程导入失败。");
		}
		
		successResults.append(errorResults.toString());
		
		return successResults.toString();
	}

	@Override
	public String createSchedule(String taskCode, String timeStr) {
		try {
			TaskObject taskObject = new TaskObject();
			taskObject.setTaskCode(taskCode);
			taskObject.setScheduleTrigerStr(timeStr);
			taskObject.setRunningParams(new HashMap<String,Object>());
			// The unique code equals the task code, so each task code has a single schedule, and
			// deleteSchedule addresses it the same way.
			taskObject.setUniqueCode(taskCode);
			AutomaticMessageProductor.getInstance().addScheduleByMessage(taskObject);
			return "SUCCESS";
		} catch (Exception e) {
			logger.log("创建定时任务失败", e);	
			return "FAIL";
		}
		
	}

	@Override
	public String deleteSchedule(String taskCode) {
		try {
			TaskObject taskObject = new TaskObject();
			taskObject.setTaskCode(taskCode);
			taskObject.setRunningParams(new HashMap<String,Object>());
			taskObject.setUniqueCode(taskCode);
			AutomaticMessageProductor.getInstance().deleteScheduleByMessage(taskObject);
			return "SUCCESS";
		} catch (Exception e) {
			logger.log("删除定时任务失败", e);	
			return "FAIL";
		}
		
	}

	/**
	 * 根据流程实例ID和用户代码重新执行待办任务
	 */
	@Override
	public String redoExceptionalTask(List<String> processInsIds, String userCode) {
		if(processInsIds == null || processInsIds.size() == 0 || StringUtil.IsNullOrEmpty(userCode)){
			return Boolean.FALSE.toString();
		}
		try{
			List<String> todoIds = todoService.queryTodoByInstanceIdAndUserCode(processInsIds, userCode);
			if(todoIds != null && todoIds.size() > 0){
				for(String todoId : todoIds){
					completeTodoTask(todoId);
				}
			}
		}catch(Exception e){
			logger.log("重新执行异常任务出错", e);	
			return Boolean.FALSE.toString();
		}
		return Boolean.TRUE.toString();
	}

	public QueryRes queryCustomParamData(HashMap<String,Object> paraMap) {
		QueryRes queryRes = new QueryRes();
		try{
			List<TaskItem> items = queryAllTaskItemBaseInfo();
			List<BasePojo> list = new ArrayList<BasePojo>();
			if(items != null && items.size() > 0){
				Map<String, String> productDimensions = new HashMap<String,String>();
				// Builds a two-level tree. Task nodes hang under their product code or "[root]",
				// and one node per distinct product code hangs under "[root]".
				for(TaskItem itemInfo : items){
					//过滤内部任务
					if("0".equals(itemInfo.getTaskType()))
						continue;
					WorkSpaceConfigBasePojo item = null;
					// The first dimension seen for a product code becomes its label.
					if(!StringUtil.IsNullOrEmpty(itemInfo.getProductCode()) && !productDimensions.containsKey(itemInfo.getProductCode())){
						productDimensions.put(itemInfo.getProductCode(), itemInfo.getProductDimension());
					}
					item = new WorkSpaceConfigBasePojo();
					item.setC_Code(itemInfo.getTaskCode());
					item.setC_DisplayCode(itemInfo.getTaskCode());
					item.setC_DisplayName(itemInfo.getName());
					item.setC_Parent_Code(StringUtil.IsNullOrEmpty(itemInfo.getProductCode()) ? "[root]" : itemInfo.getProductCode());
					item.setC_PARAMCODE("Process_Task");
					list.add(item);
				}
				
				// HashMap order, so group nodes come out in no fixed order.
				for(String groupCode : productDimensions.keySet()){
					WorkSpaceConfigBasePojo item = new WorkSpaceConfigBasePojo();
					item.setC_Code(groupCode);
					item.setC_DisplayName(productDimensions.get(groupCode));
					item.setC_PARAMCODE("Process_Task");
					item.setC_Parent_Code("[root]");
					list.add(item);
				}
			}
			fillResultObject(queryRes,list, 0, null, "IAutomaticService");
		}catch(Exception e){
			// Both branches wrap in ServiceException. Only other exceptions are logged first.
			if(e instanceof YssRuntimeException)
				throw new ServiceException(e);
			else{
				logger.log(e.getMessage());
				throw new ServiceException(e);
			}
		}
		
		return queryRes;
	}

	@Override
	public List<TaskItem> queryAllSelectedTaskItemBaseInfo() {
		return itemService.getAllSelectedTaskItems();
	}
	
	@Override
	public List<InstanceManager> stopProcessManual(List<InstanceManager> dataList) {
		List<InstanceManager> results = new ArrayList<InstanceManager>();
		if(dataList == null || dataList.isEmpty()){
			return results;
		}
		ExecutorService stopProcessManualExecutor = null;
		try{
			//1. 关闭所有子流程
			processInstanceDao.stopProcessInstance(dataList);
			//2. 关闭当前流程
			String result = null;
			// Pool size is capped at 8 threads. It is at least 1 because an empty list returns
			// earlier, and newFixedThreadPool rejects a size of 0.
			stopProcessManualExecutor = Executors.newFixedThreadPool(Math.min(8, dataList.size()), new YSSThreadFactory("Automatic_stopProcessManualExecutor"));
			for(final InstanceManager instanceManager : dataList){
				stopProcessManualExecutor.execute(new Runnable() {
					@Override
					public void run() {
						stopProcessManual(instanceManager.getC_PROCESS_CODE(), instanceManager.getC_INSTANCE_ID());
					}
				});
			}
		}catch(Exception e){
			logger.log("停用实例失败。", e);
			// On failure the whole input is returned. On success the returned list stays empty.
			results = dataList;
		}finally{
			try{
				if(stopProcessManualExecutor != null){
					// shutdown only stops new submissions. Queued stops still run, but this call
					// does not wait, so the method returns before they finish. Exceptions thrown
					// inside those tasks happen on worker threads and never reach the catch above.
					stopProcessManualExecutor.shutdown();
				}
			}catch(Exception ex){
				logger.log("线程池关闭失败。", ex);
			}
		}
		return results;
	}

	@SuppressWarnings("null")
	@Override
	public HashMap<String, String> queryNodeItem(String procInstanceId, String taskInstId, String taskId, String userCode) {
		HashMap<String, String> results = new HashMap<String,String>();
		String checkInstId=procInstanceId;
		// Only the part before the first "/" is used for the status lookup. The operation log
		// below still uses the full id. indexOf>0 means a leading "/" is not split.
		if(!StringUtil.IsNullOrEmpty(procInstanceId) && procInstanceId.indexOf("/")>0){
			checkInstId=procInstanceId.split("/")[0];
		}
		ProcessInstance processInstance = instanceService.queryDataByProcInstId(checkInstId);
		// No actions are offered unless the instance status is exactly "EXECUTEING".
		if(processInstance == null || !("EXECUTEING".equals(processInstance.getC_STATUS()))){
			return results;
		}
		//根据操作日志表，进行动态显示
		IAutomaticOperLogService automaticOperLogService=YssServiceFactory.getInstance().createService(IAutomaticOperLogService.class);
		// Keys of the returned map are OperLogType names and values are display labels. taskId
		// must be non-null on the paths below.
		OperLogBean  operLog=automaticOperLogService.queryOperLogByInstIdAndTaskCode(procInstanceId,taskId);
		//判断该节点是否暂停,继续
		if(!StringUtil.IsNullOrEmpty(taskInstId)){
			IBPMService bpmService = YssServiceFactory.getInstance().createService(IBPMService.class);
			String strTaskId = bpmService.queryTaskId(taskInstId);
			// With a task instance, the only possible action is CONTINUE for a suspended
			// non-userTask node. An empty task id yields no actions.
			if(!StringUtil.IsNullOrEmptyT(strTaskId)){
				if(!taskId.startsWith("userTask") && operLog!=null&& OperLogType.SUSPEND.toString().equals(operLog.getC_OPER()))//如果是SUSPEND状态下的系统任务节点,只能继续
					results.put(OperLogType.CONTINUE.name(),"继续");
			}
		}else{
			if(operLog!=null && OperLogType.SUSPEND.toString().equals(operLog.getC_OPER()))
				results.put(OperLogType.CONTINUE.name(),"继续");
			else if(operLog!=null && OperLogType.INVALID.toString().equals(operLog.getC_OPER()))//已失效的节点,只提供设置生效
				results.put(OperLogType.VALID.name(),"设置生效");
			else{
				// User nodes get only "设置失效". Other nodes also get "暂停".
				if(!taskId.startsWith("userTask"))//用户节点，不显示暂停
					results.put(OperLogType.SUSPEND.name(),"暂停");
				results.put(OperLogType.INVALID.name(),"设置失效");
			}

		}
		return results;
	}
}

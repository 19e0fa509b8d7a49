package com.brabelor.fast.task.automatic.service.impl;
import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.systemmanager.support.workspace.service.IWorkSpaceCustomParamDataService;
import com.brabelor.fast.task.automatic.mq.AutomaticMessageProductor;
import com.brabelor.fast.task.automatic.process.dao.AutoProcessDao;
import com.brabelor.fast.task.automatic.process.dimension.dao.AutoProcessDimensionDao;
import com.brabelor.fast.task.automatic.process.gloabparam.dao.AutoGloabParamValDao;
import com.brabelor.fast.task.automatic.process.instance.dao.ProcessInstanceDao;
import com.brabelor.fast.task.automatic.process.log.factory.AutoProcessLogFactory;
import com.brabelor.fast.task.automatic.process.task.dao.AutoProcessTaskDao;
import com.brabelor.fast.task.automatic.process.task.param.dao.AutoTaskConfigParamDao;
import com.brabelor.fast.task.automatic.process.user.dao.AutoProcessUserDao;
import com.brabelor.fast.task.automatic.process.var.dao.AutomaticProcessVarDao;
import com.brabelor.fast.task.automatic.schedule.AutomaticSchedulerHolder;
import com.brabelor.fast.task.automatic.todo.todo.dao.AutoTodoDao;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessLog;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.service.ITaskItemService;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;
import com.brabelor.uco.workflow.support.wf.designer.service.IProcDefService;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class AutomaticService extends ServiceBus<AutomaticService>
		implements IAutomaticService, IWorkSpaceCustomParamDataService {

	// 注入service层类对象
	ITaskItemService itemService = YssServiceFactory.getInstance().getSingletonService(ITaskItemService.class);

	/**
	 * Unlike the singleton item service, these are created per AutomaticService instance.
	 */
	IAutomaticProcessService processService = YssServiceFactory.getInstance().createService(IAutomaticProcessService.class);
	IProcessInstanceService instanceService = YssServiceFactory.getInstance().createService(IProcessInstanceService.class);

	// 注入Dao层对象
	private AutoProcessTaskDao taskDao = null;
	private AutoProcessDao processDao = null;
	private AutomaticProcessVarDao varDao = null;
	private AutoProcessUserDao processUserDao = null;
	private AutoProcessDimensionDao processDimensionDao = null;
	private AutoTaskConfigParamDao taskParamDao = null;
	private AutoGloabParamValDao autoGloabParamValDao = null;
	private ProcessInstanceDao processInstanceDao = null;
	private AutoTodoDao autoTodoDao = null;

	/**
	 * Checks nodes whose audit post user is "SUB": each must map, through the cache key "PROCNOV-"
	 * plus task code, to a sub-process. Returns at the first node whose flag is "0"; for flag "1"
	 * it descends into that sub-process and appends its result. Returns "" when every node passes
	 * or has no cached process.
	 */
	private String validateSubProcTaskIsSubProcState(AutoProcess p){
		String res="";
		for (AutoProcessTask task : p.getProcessTaskList()) {
			if ("SUB".equalsIgnoreCase(task.getAuditPostUser())) {
				AutoProcess process = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey("PROCNOV-"+task.getTaskCode());
				if(null!=process&&"0".equalsIgnoreCase(process.getSubProcFlag())){
					res+="保存失败!任务节点中含有非子流程的节点-流程节点["+process.getProcessName()+"]";
					return res;
				}

				if(null!=process&&"1".equalsIgnoreCase(process.getSubProcFlag())) {
					AutoProcess taskProcess = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey("PROCNOV-" + task.getTaskCode());
					AutoProcess subProcess = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(taskProcess.getProcessCode());
					res += validateSubProcTaskIsSubProcState(subProcess);
				}
			}
		}
		return  res;
	}

	/**
	 * 删除流程和任务配置信息
	 * @param processCode
	 * @param c
	 */
	private void deleteProcessAndTaskConfigWithProcessCode(String processCode,Connection c){
		taskParamDao.deleteByProcessCode(processCode,c);
		taskDao.deleteByProcessCode(processCode,c);
		processDimensionDao.deleteByProcessCode(processCode,c);
		processUserDao.deleteByProcessCode(processCode,c);
		processDao.deleteByProcessCode(processCode,c);
		varDao.deleteVarByProcessCode(c, processCode);
		autoGloabParamValDao.deleteByProcessCode(processCode,c);
		processDao.deleteTriggerByByProcess(processCode,c);
		// This read takes no connection, so it is not part of c; the workflow definition is
		// removed only when a process is found.
		AutoProcess lstAutoProcess = processDao.queryProcessByProcessCode(processCode);
		if(lstAutoProcess != null){
			IProcDefService procDefService = YssServiceFactory.getInstance().getSingletonService(IProcDefService.class);
			procDefService.deleteProcessInfo(lstAutoProcess.getProcessCode());
		}
	}

	/**
	 * 删除流程和任务配置信息
	 * @param processCode
	 * @param c
	 */
	private void deleteProcessAndTaskConfig(String processCode,Connection c){
		AutoProcess objAutoProcess = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processCode);
		String processCodeNoVersion = objAutoProcess.getC_PROCESS_CODE_NOVERSION();
		taskParamDao.deleteByProcessCodeNoVersion(processCodeNoVersion,c);
		taskDao.deleteByProcessCodeNoVersion(processCodeNoVersion,c);
		processDimensionDao.deleteByProcessCodeNoVersion(processCodeNoVersion,c);
		processUserDao.deleteByProcessCodeNoVersion(processCodeNoVersion,c);
		autoTodoDao.deleteByProcessCodeNoVersion(processCodeNoVersion,c);
		processInstanceDao.deleteByProcessCodeNoVersion(processCodeNoVersion,c);
		processDao.deleteByProcessCodeNoVersion(processCodeNoVersion,c);
		autoGloabParamValDao.deleteByProcessCodeNoVersion(processCodeNoVersion,c);
		processDao.deleteTriggerByByProcessCodeNoVersion(processCodeNoVersion,c);
		List<AutoProcess> lstAutoProcess = processDao.queryProcessesByProcessCodeNoverson(processCodeNoVersion);
		if(lstAutoProcess != null && !lstAutoProcess.isEmpty()){
			for(AutoProcess autoProcess : lstAutoProcess){
				// The workflow definition is removed per version through its own service, not
				// through c.
				IProcDefService procDefService = YssServiceFactory.getInstance().getSingletonService(IProcDefService.class);
				procDefService.deleteProcessInfo(autoProcess.getProcessCode());
			}
		}
	}

	/**
	 * 添加流程和任务配置信息
	 *
	 * @param p
	 * @param c
	 */
	private void insertProcessAndTaskConfig(AutoProcess p, Connection c) {
		// The process row is written first, then its users, dimensions, tasks, task params and
		// global param values, all on c.
		processDao.insert(p,c);
		processUserDao.insert(p, c);
		processDimensionDao.insert(p, c);
		taskDao.insert(p, c);
		taskParamDao.insert(p,c);
		autoGloabParamValDao.insertProcessTaskParam(p,c);
		// 如果当前流程是有触发器信息时更新流程触发器信息
		if (p != null && "1".equals(p.getMsgTriggerFlag())) {
			this.updateTriggerToProcess(p);
		}
	}

	@Override
	public String saveTaskItem(TaskItem item) {
		String retInfo = "";
		itemService.saveCustomTask(item);
		retInfo = ReturnInfoGenerator.getSaveOKStr();
		return retInfo;
	}

	@Override
	public List<AutoProcess> queryAllProcessBaseInfoList() {
		return processService.queryAllProcess();
	}

	// 根据用户ID查询其有权限操作的流程信息
	@Override
	public List<AutoProcess> queryProcessBaseInfoListByUserCode(String userCode) {
		return processService.queryProcessListByUserCode(userCode);
	}

	@Override
	public List<TaskItem> queryAllTaskItemBaseInfo() {
		return itemService.getAllTaskItems();
	}

	@Override
	public TaskItem queryTaskItemDetailByTaskCode(String taskCode) {
		return itemService.getTaskItemWithParamByItemCode(taskCode);
	}

	@Override
	public TaskItem queryTaskItemBaseInfoByTaskCode(String taskCode) {
		return itemService.getTaskItemWithOutParamByItemCode(taskCode);
	}

	@Override
	public String updateTriggerToProcess(AutoProcess autoProcess) {
		// Nothing is written unless both schedule rule and trigger type are non-empty, yet
		// "success" is always returned.
		if (autoProcess != null && !StringUtil.IsNullOrEmpty(autoProcess.getC_SCHEDULE_RULE()) && !StringUtil.IsNullOrEmpty(autoProcess.getC_TRIGGER_TYPE())) {
			//更新到流程定义表中 - 触发器规则，触发器类型
			processDao.updateTriggerToProcess(autoProcess);
		}
		return "success";
	}

	@Override
	public void createJob(String processCode) {
		//通过prosscode获取流程信息，并以按消息创建job的形式执行
		AutoProcess autoProcess = this.queryProcessConfigWithOutTaskDetailByProcessCode(processCode);
		this.createJob(autoProcess);
	}

	@Override
    public void createJob(AutoProcess autoProcess) {
		AutomaticMessageProductor.getInstance().addScheduleByMessage(autoProcess);
	}

	@Override
	public AutoProcess queryAutoProcessTrigger(String processCode) {
		return processDao.queryAutoProcessTrigger(processCode);
	}

	/**
	 * 验证手工启动流程时 是否已经存在同日期的未完成操作
	 * @param autoProcess
	 * @param bizBeginDate
	 * @return
	 */
	@Override
	public String validateTimeSlot(AutoProcess autoProcess ,String bizBeginDate){
		String result = "";
		// Start type 0 uses the single check and 1 the multi check; any other start type skips the
		// check and returns "".
		if (0 == autoProcess.getStartType()) {
			result = instanceService.validateTimeSlotSingle(autoProcess, bizBeginDate);
		} else if (1 == autoProcess.getStartType()) {
			result = instanceService.validateTimeSlotMutil(autoProcess, bizBeginDate);
		}

		// An empty or null result means no conflict and is returned unchanged.
		if(StringUtil.IsNullOrEmpty(result)){
			return result;
		}else{
			return "你启动的"+bizBeginDate+"日的流程目前正在"+result+"批量运行中，请等批量运行完成后再执行！";
		}
	}

	/**
	 * 验证执行流程时 是否已经存在同日期的未完成操作
	 * @param autoProcess
	 * @param bizBeginDate
	 * @return
	 */
	@Override
	public String validateTimeSlot(AutoProcess autoProcess ,String bizBeginDate,String bizEndDate){
		String result = "";
		if (0 == autoProcess.getStartType()) {
			result = instanceService.validateTimeSlotSingle(autoProcess, bizBeginDate,bizEndDate);
		} else if (1 == autoProcess.getStartType()) {
			result = instanceService.validateTimeSlotMutil(autoProcess, bizBeginDate,bizEndDate);
		}

		if(StringUtil.IsNullOrEmpty(result)){
			return result;
		}else{
			return "您启动日期段["+bizBeginDate+"到 "+bizEndDate+"] 流程时，系统检查到"+result+"有实例在运行，请等待该实例运行完成后，再执行日期段！";
		}
	}

	/**
	 * 验证执行流程时 是否存在子流程 正在启动
	 * @param processCode
	 * @return
	 */
	@Override
	public String validateSubProcessIsStarted(String processCode){
		// The process must be in the AUTOPRPCESS cache under this code; a new empty list is passed
		// for each top-level check.
		AutoProcess autoProcessTemp = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processCode);
		String valiRes = validateSubProcessIsStarted(autoProcessTemp,new ArrayList<String>());
		if (!StringUtil.IsNullOrEmpty(valiRes)) {
			return "流程启动失败："+autoProcessTemp.getProcessName()+"["+valiRes+"]";
		}
		return "";
	}

	@Override
	public String validateProcessBeforeStarted(AutoProcess autoProcess, String beginDate){

		// The existing-instance check runs first and returns before the sub-process check, so at
		// most one failure message is reported.
		String result = validateExistingInstance(autoProcess,beginDate);

		if(!StringUtil.IsNullOrEmpty(result)){
			return "流程执行失败："+result;
		}

		// 如果涉及到子流程情况，需要对子流程是否存在正在启动的进行校验
		AutoProcess autoProcessTemp = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(autoProcess.getProcessCode());
		String valiRes = validateSubProcessIsStarted(autoProcessTemp,new ArrayList<String>());

		if (!StringUtil.IsNullOrEmpty(valiRes)) {
			return "流程执行失败："+autoProcessTemp.getProcessName()+"["+valiRes+"]";
		}
		return "";
	}

	@Override
	public String startProcessManual(AutoProcess autoProcess, String beginDate, String endDate) {
		// The existing-instance message does not stop this start; it is only returned in place of
		// "SUCCESS" after the process has been started. Only the sub-process check below blocks
		// the start.
		String result = validateExistingInstance(autoProcess,beginDate);

		// 如果涉及到子流程情况，需要对子流程是否存在正在启动的进行校验
		AutoProcess autoProcessTemp = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(autoProcess.getProcessCode());
		String valiRes = validateSubProcessIsStarted(autoProcessTemp,new ArrayList<String>());

		if (!StringUtil.IsNullOrEmpty(valiRes)) {
			return "流程启动失败："+autoProcessTemp.getProcessName()+"["+valiRes+"]";
		}


		Date objBeginDate = DateUtil.stringtoDate(beginDate,"yyyy-MM-dd");
		AppContext context = (AppContext) ContextFactory.getContext();
		// The three-argument start creates the dimension map when missing; the two-argument start
		// writes into it directly, so callers of that one must supply a map.
		if(null==autoProcess.getDataDimensionMap()){
			autoProcess.setDataDimensionMap(new HashMap<String, List<String>>());
		}

		LoggingInfo info = context.getLogInfo();
		// ExecUser is recorded only when the context has a logged-in user code; otherwise any
		// value already in the map is kept.
		if(info!=null&&!StringUtil.IsNullOrEmpty(info.getLoggingUserCode())){
			autoProcess.getDataDimensionMap().put(ParamConstants.ExecUser.toString(), new ArrayList<String>(){{add(info.getLoggingUserCode());}});
		}

		autoProcess.getDataDimensionMap().put(ParamConstants.InputBeginDate.toString(), Arrays.asList(beginDate));
		autoProcess.getDataDimensionMap().put(ParamConstants.InputEndDate.toString(), Arrays.asList(endDate));
		// The instance id is always set to "1" before handing off to the scheduler.
		autoProcess.setProcessInstId("1");
		AutomaticSchedulerHolder.getInstance().manualStart(autoProcess,objBeginDate);
		// The log is built from the process re-read by code, not from the argument, and always
		// records "执行成功" once manualStart returns.
		AutoProcess auto = processService.queryProcessByProcessCode(autoProcess.getProcessCode());

		// 记录流程手动执行日志
		AutoProcessLog log = new AutoProcessLog();
		log.setC_PROCESS_CODE_NOVERSION(auto.getC_PROCESS_CODE_NOVERSION());
		log.setC_PROCESS_CODE(auto.getProcessCode());
		log.setC_NAME(auto.getProcessName());
		log.setC_LOG_TYPE("0");
		log.setC_PARAM(JsonUtil.toString(auto));
		log.setC_OPER_TIME(new Date());
		log.setC_USER_CODE(YssContextFactory.getInstance().getUserCode());
		log.setC_IP(YssContextFactory.getInstance().getLogInfo().getClientPCAddr());
		log.setC_OPER("EXE");
		log.setC_RESULT("执行成功");
		AutoProcessLogFactory.getInstance().offer(log);
		return StringUtil.IsNullOrEmpty(result)?"SUCCESS":result;
	}
	@Override
	public String startProcessManual(AutoProcess autoProcess, String bizDate) {
		// As in the other overload, an existing instance does not prevent the start; its message
		// is only returned instead of "SUCCESS".
		String result = validateExistingInstance(autoProcess,bizDate);

		Date dBizDate = DateUtil.stringtoDate(bizDate,"yyyy-MM-dd");
		AppContext context = (AppContext) ContextFactory.getContext();
		LoggingInfo info = context.getLogInfo();
		if(info!=null&&!StringUtil.IsNullOrEmpty(info.getLoggingUserCode())){
			autoProcess.getDataDimensionMap().put(ParamConstants.ExecUser.toString(), new ArrayList<String>() {{add(info.getLoggingUserCode());}});
		}
		autoProcess.getDataDimensionMap().put("Exec_Type", new ArrayList<String>() {{add("manual");}});
		autoProcess.setProcessInstId("1");
		AutomaticSchedulerHolder.getInstance().manualStart(autoProcess,dBizDate);
		AutoProcess auto = processService.queryProcessByProcessCode(autoProcess.getProcessCode());

		// 记录流程手动执行日志
		AutoProcessLog log = new AutoProcessLog();
		log.setC_PROCESS_CODE_NOVERSION(auto.getC_PROCESS_CODE_NOVERSION());
		log.setC_PROCESS_CODE(auto.getProcessCode());
		log.setC_NAME(auto.getProcessName());
		log.setC_LOG_TYPE("0");
		log.setC_PARAM(JsonUtil.toString(auto));
		log.setC_OPER_TIME(new Date());
		log.setC_USER_CODE(YssContextFactory.getInstance().getUserCode());
		log.setC_IP(YssContextFactory.getInstance().getLogInfo().getClientPCAddr());
		log.setC_OPER("EXE");
		log.setC_RESULT("执行成功");
		AutoProcessLogFactory.getInstance().offer(log);
		// validateExistingInstance never returns null, so this equals the empty-check used by the
		// other overload.
		return "".equals(result)?"SUCCESS":result;
	}

	/**
	 * For start type 0 the check is by process code and date; for start type 1 it also passes the
	 * Datas dimension list, so the map must be non-null there. Any other start type skips the
	 * check. A service result of "P1" becomes "(P1)正在运行中不进行处理."; null or empty becomes "".
	 */
	private String validateExistingInstance(AutoProcess autoProcess, String bizDate) {
		String result ="";
		if (0 == autoProcess.getStartType()) {
			result = instanceService.queryExistingInstanceByDateAndProcessCode(autoProcess.getProcessCode(),bizDate);
		} else if (1 == autoProcess.getStartType()) {
			result = instanceService.queryExistingInstanceByDateAndProcessCodeAndPort(autoProcess.getProcessCode(),bizDate,autoProcess.getDataDimensionMap().get(ParamConstants.Datas.name()));
		}
		return StringUtil.IsNullOrEmpty(result) ? "" : "("+result+")正在运行中不进行处理.";
	}

}

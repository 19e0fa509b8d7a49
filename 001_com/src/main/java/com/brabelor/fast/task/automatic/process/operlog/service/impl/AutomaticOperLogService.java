/*
 * Validates operation-log requests and passes them to a DAO that the constructor builds over the
 * shared database pool. Methods that take a bean or parameter map check for required values first.
 * When a check fails they log and return an empty list or an empty string without calling the DAO.
 * Before any insert, handleFullProcCode looks up the process instance and fills in the bean's full
 * process code and main process instance id. For ids that contain "/", it calls handProcCode,
 * which climbs recursively through parent instances to build the leading part of the path.
 */
package com.brabelor.fast.task.automatic.process.operlog.service.impl;

import com.brabelor.fast.task.automatic.OperLogType;
import com.brabelor.fast.task.automatic.process.operlog.dao.AutomaticOperLogDao;
import com.brabelor.fast.task.automatic.process.operlog.dao.AutomaticOperLogSqlBuilder;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.OperLogBean;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.service.IAutomaticOperLogService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessTaskService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("all")
public class AutomaticOperLogService implements IAutomaticOperLogService {
	private AutomaticOperLogDao automaticOperLogDao = null;
	private static final Logger LOGGER = LogManager.getLogger(AutomaticOperLogService.class);
	/**
	 * 初始化构造函数BASE
	 */
	public AutomaticOperLogService() {
		super();
		// Each service instance gets its own DAO, backed by the pool from DbPoolFactory and a
		// fresh SQL builder; every method below shares it.
		this.automaticOperLogDao = new AutomaticOperLogDao(DbPoolFactory.getInstance().getPool(),new AutomaticOperLogSqlBuilder());
	}

	/**
	 * 根据流程实例Id、任务编号等参数查询操作记录(历史表形式)
	 * @param paramMap
	 * @return List<OperLogBean>
	 */
	@Override
	public List<OperLogBean> queryOperLogHisByParams(HashMap<String, String> paramMap){
		List<OperLogBean> resList = new ArrayList<OperLogBean>();
		// These guards return an empty list, never null, when the map is null or empty or when
		// processInstId or taskId is missing or blank. In those cases the DAO is not called.
		if(null == paramMap || paramMap.isEmpty()){
			return resList;
		}
		if(!paramMap.containsKey("processInstId") || StringUtil.IsNullOrEmpty(paramMap.get("processInstId")) ){
			return resList;
		}
		if(!paramMap.containsKey("taskId") || StringUtil.IsNullOrEmpty(paramMap.get("taskId")) ){
			return resList;
		}
		// The whole map is forwarded, so keys other than the two checked ones also reach the DAO.
		resList = automaticOperLogDao.queryOperLogHisByParams(paramMap);
		return resList;
	}

	/**
	 * 根据流程实例Id、任务编号等参数查询操作记录
	 * @param paramMap
	 * @return List<OperLogBean>
	 */
	@Override
	public List<OperLogBean> queryOperLogByParams(HashMap<String, String> paramMap){
		List<OperLogBean> resList = new ArrayList<OperLogBean>();
		if(null == paramMap || paramMap.isEmpty()){
			return resList;
		}
		if(!paramMap.containsKey("processInstId") || StringUtil.IsNullOrEmpty(paramMap.get("processInstId")) ){
			return resList;
		}
		if(!paramMap.containsKey("taskId") || StringUtil.IsNullOrEmpty(paramMap.get("taskId")) ){
			return resList;
		}
		// Same guards as the history query above, but this reads the current log through the DAO.
		resList = automaticOperLogDao.queryOperLogByParams(paramMap);
		return resList;
	}
	/**
	 * 根据OperLogBean插入自动化流程相关操作记录相关信息
	 * @param operLogBean
	 * @return
	 */
	@Override
	public String insertOperLog(OperLogBean operLogBean){
		if(null == operLogBean){
			LOGGER.info("参数为空");
			return "";
		}
		// All three fields are required. The method returns "" on success and on failure alike, so
		// only the log shows that a call was rejected.
		if(StringUtil.IsNullOrEmpty(operLogBean.getC_PROC_INST_ID()) 
				|| StringUtil.IsNullOrEmpty(operLogBean.getC_TASK_ID()) 
				|| StringUtil.IsNullOrEmpty(operLogBean.getC_OPER())){
			LOGGER.info("参数中有必须属性为空");
			return "";
		}
		// Enrichment runs before both inserts so both rows carry the same full process code and
		// main instance id. Any values already on the bean are overwritten.
		handleFullProcCode(operLogBean);
		// Only operation "1", "2", early warning and immediate skip are written to the current
		// log; every bean that passes the checks is written to history. Example: C_OPER "3"
		// produces a history row only.
		if("1".equalsIgnoreCase(operLogBean.getC_OPER())
				|| "2".equalsIgnoreCase(operLogBean.getC_OPER())
				|| OperLogType.EARLY_WARNING.toString().equalsIgnoreCase(operLogBean.getC_OPER())
				|| OperLogType.IMMEDIATE_SKIP.toString().equalsIgnoreCase(operLogBean.getC_OPER()) ){
			automaticOperLogDao.insertIntoOperLog(operLogBean);
		}
		automaticOperLogDao.insertIntoOperLogHis(operLogBean);
		return "";
	}

	/**
	 * 根据OperLogBean删除
	 * @param operLogBean
	 * @return
	 */
	@Override
	public String deleteOperLog(OperLogBean operLogBean){
		if(null == operLogBean){
			LOGGER.info("参数为空");
			return "";
		}
		// Delete requires the same three fields as insert before the DAO is called.
		if(StringUtil.IsNullOrEmpty(operLogBean.getC_PROC_INST_ID()) 
				|| StringUtil.IsNullOrEmpty(operLogBean.getC_TASK_ID()) 
				|| StringUtil.IsNullOrEmpty(operLogBean.getC_OPER())){
			LOGGER.info("参数中有必须属性为空");
			return "";
		}
		automaticOperLogDao.deleteOperLog(operLogBean);
		return "";
	}

	/**
	 * 批量插入自动化流程操作记录及历史记录
	 * @param operLogs
	 * @return
	 */
	@Override
	public String insertOperLogAndHis(List<OperLogBean> operLogs){
		// Each bean is enriched in place, and then the whole list goes to the DAO in one call;
		// this method returns "SUCCESS" rather than "".
		for(OperLogBean operLogBean:operLogs){
			handleFullProcCode(operLogBean);
		}
		automaticOperLogDao.insertOperLogAndHis(operLogs);
		return "SUCCESS";
	}


	/**
	 * 根据流程实例Id、任务编号查询操作记录
	 * @param processInstanceId
	 * @param taskId
	 * @return
	 */
	@Override
	public OperLogBean queryOperLogByInstIdAndTaskCode(String processInstanceId, String taskId) {
		return automaticOperLogDao.queryOperLogByInstIdAndTaskCode(processInstanceId,taskId);
	}
	
	/**
	 * 根据流程实例Id查询对应节点的操作记录
	 * @param processInstanceId
	 * @return
	 */
	@Override
	public List<OperLogBean> queryOperLogByInstId(String processInstanceId) {
		return automaticOperLogDao.queryOperLogByInstId(processInstanceId);
	}

	/**
	 * Plain delegations like this one pass their arguments to the DAO as given, with no checks.
	 */
	@Override
	public List<OperLogBean> queryOperLogHisByProcInstId(String procInstId) {
		return automaticOperLogDao.queryOperLogHisByProcInstId(procInstId);
	}

	@Override
	public void changeSubProcOperLogInstId(String procInstId, String changeInstId) {
		automaticOperLogDao.changeSubProcOperLogInstId(procInstId,changeInstId);
	}

	/**
	 * 获取全路径流程代码
	 * @param operLog
	 */
	public void handleFullProcCode(OperLogBean operLog) {
		// The process instance service is fetched from the factory on each call.
		IProcessInstanceService processInstanceService = YssServiceFactory.getInstance()
				.createService(IProcessInstanceService.class);
		String mainProcInstId = "";
		String fullProcCode = "";
		// For an id such as "P1/T2/T3", only "P1" is looked up. The suffix from the first "/"
		// (here "/T2/T3", leading slash included) is appended to a prefix. If P1 has no parent,
		// the prefix is P1's process code; otherwise handProcCode builds it.
		if(operLog.getC_PROC_INST_ID().contains("/")){
			String[] split=operLog.getC_PROC_INST_ID().split("/");
			ProcessInstance processInst=processInstanceService.queryDataByProcInstId(split[0]);
			if(null != processInst){
			//获取主流程实例Id
			mainProcInstId=processInst.getC_MAIN_PROC_INST_ID();
			//处理流程代码
			if(!StringUtil.IsNullOrEmpty(processInst.getC_PARENT_PROC_INST_ID())){
				String procCode="";
				procCode=handProcCode(processInst.getC_PARENT_PROC_INST_ID(),processInst.getC_PARENT_TASK_INST_ID(),procCode);
				fullProcCode=procCode+operLog.getC_PROC_INST_ID().substring(operLog.getC_PROC_INST_ID().indexOf("/"));
			}else {
				fullProcCode=processInst.getC_PROCESS_CODE()+operLog.getC_PROC_INST_ID().substring(operLog.getC_PROC_INST_ID().indexOf("/"));
			}
			}
		}else{
			// For an id with no "/", the stored full process code and main instance id are copied
			// straight from the instance.
			ProcessInstance queryDataByProcInstId = processInstanceService.queryDataByProcInstId(operLog.getC_PROC_INST_ID());
			if(null != queryDataByProcInstId){
			mainProcInstId=queryDataByProcInstId.getC_MAIN_PROC_INST_ID();
			fullProcCode =  queryDataByProcInstId.getC_FULL_PROC_CODE();
			}
		}
		// Both fields are set on every call; if the instance is not found they become empty
		// strings.
		operLog.setC_FULL_PROC_CODE(fullProcCode);
		operLog.setC_MAIN_PROC_INST_ID(mainProcInstId);
	}

	/***
	 * 获取完整流程
	 * @param c_PARENT_PROC_INST_ID
	 * @param c_PARENT_TASK_INST_ID
	 * @param procCode
	 * @return
	 */
	private String handProcCode(String c_PARENT_PROC_INST_ID,String c_PARENT_TASK_INST_ID,String procCode) {
		// procCode accumulates outward. At an instance that has a parent, the task id for the
		// given task instance is prepended, and the method recurses with that instance's own
		// parent ids. At an instance without a parent, its process code is prepended and the walk
		// stops. If an instance is not found, procCode is returned as built so far. Example: for
		// C→B→A, where only A has no parent, the result is A's code + "/" + the task id for C's
		// parent task instance.
		IProcessInstanceService processInstanceService = YssServiceFactory.getInstance()
				.createService(IProcessInstanceService.class);
		IAutomaticProcessTaskService automaticProcessTaskService =  YssServiceFactory.getInstance()
				.createService(IAutomaticProcessTaskService.class);
		ProcessInstance processInst=processInstanceService.queryDataByProcInstId(c_PARENT_PROC_INST_ID);
		if(null!=processInst&&StringUtil.IsNullOrEmpty(processInst.getC_PARENT_PROC_INST_ID())){
			if(StringUtil.IsNullOrEmpty(procCode)){
				procCode=processInst.getC_PROCESS_CODE();
			}else {
				procCode=processInst.getC_PROCESS_CODE()+"/"+procCode;
			}
		}else if(null!=processInst&&!StringUtil.IsNullOrEmpty(processInst.getC_PARENT_PROC_INST_ID())){
			AutoProcessTask taskInfo = automaticProcessTaskService.queryTaskDetailByTaskInstIdAndProcessCode(c_PARENT_TASK_INST_ID);
			if(StringUtil.IsNullOrEmpty(procCode)){
				procCode=taskInfo.getTaskId();
			}else {
				procCode=taskInfo.getTaskId()+"/"+procCode;
			}
			procCode=handProcCode(processInst.getC_PARENT_PROC_INST_ID(),processInst.getC_PARENT_TASK_INST_ID(),procCode);
		}
		return procCode;
	}

	@Override
	public OperLogBean queryLastFileScanOperLogHisByProcInstIdAndTaskId(String procInstId, String taskId) {
		return automaticOperLogDao.queryLastFileScanOperLogHisByProcInstIdAndTaskId(procInstId,taskId);
	}

	/**
	 * 根据OperLogBean删除提前预警操作记录
	 * @param operLogBean
	 * @return
	 */
	@Override
	public String deleteWarningOperLog(OperLogBean operLogBean){
		// Deleting warning logs requires the same three fields as insert.
		if(null == operLogBean){
			LOGGER.info("参数为空");
			return "";
		}
		if(StringUtil.IsNullOrEmpty(operLogBean.getC_PROC_INST_ID()) 
				|| StringUtil.IsNullOrEmpty(operLogBean.getC_TASK_ID()) 
				|| StringUtil.IsNullOrEmpty(operLogBean.getC_OPER())){
			LOGGER.info("参数中有必须属性为空");
			return "";
		}
		automaticOperLogDao.deleteWarningOperLog(operLogBean);
		return "";
	}

	@Override
	public String deleteOperLogHisByProcInstIdAndTaskNodeKey(String procInstId, List<String> deletedTaskNodeKeys) {
		// A blank instance id or a null or empty key list is logged and ignored, and nothing is
		// deleted.
		if(StringUtil.IsNullOrEmpty(procInstId) || deletedTaskNodeKeys==null||deletedTaskNodeKeys.size()==0){
			LOGGER.info("deleteOperLogHis参数为空");
			return "";
		}
		automaticOperLogDao.deleteOperLogHis(procInstId, deletedTaskNodeKeys);
		return "";
	}

	@Override
	public String deleteOperLogHisByInstId(String procInstId) {
		if(StringUtil.IsNullOrEmpty(procInstId)){
			LOGGER.info("deleteOperLogHis参数为空");
			return "";
		}
		automaticOperLogDao.deleteOperLogHisByInstId(procInstId);
		return "";
	}
}

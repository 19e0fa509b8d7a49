/*
 * Stores and removes automatic-task execution results through the DAO, and after most writes
 * recomputes the owning process instance's aggregate result (FAIL, SUSPEND, USERTASK or
 * EXECUTEING). A changed result is sent to the instance monitor, written to the start-up log and
 * pushed to the message center. getInstance fills the shared static DAO and services, which the
 * instance methods then use. When a subprocess instance changes state, the change moves up to the
 * parent's task node. FAIL records a failure result for that node; other states delete the node's
 * earlier result and re-evaluate the parent. saveTaskExeResult serializes its status work per
 * instance with a distributed lock.
 */
package com.brabelor.fast.task.automatic.exeResult.Factory;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.automatic.exeResult.dao.AutoTaskExeResultDao;
import com.brabelor.fast.task.automatic.exeResult.dao.AutoTaskExeResultSqlBuilder;
import com.brabelor.fast.task.automatic.monitor.InstanceMonitorSender;
import com.brabelor.fast.task.automatic.msgpush.handle.OriginMsgSendHelper;
import com.brabelor.fast.task.automatic.schedule.service.TaskStartUpLogService;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskExeResult;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.service.IAutoMsgPolicyService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessTaskService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.distributed.serviceCenter.DistributedLockService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.enums.AppLock;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * @Description: 自动化任务执行结果的工厂类，负责执行结果的存取及流程实例状态的维护
 *
 */
public class AutoTaskExeResultFactory {
	private static Logger logger = LogManager.getLogger(AutoTaskExeResultFactory.class);
	
	/**
	 * Set only inside getInstance, together with dao, processInstanceService and policySerivce, so
	 * all four become non-null at the same moment.
	 */
	private static AutoTaskExeResultFactory instance=null;
	private static AutoTaskExeResultDao dao=null;
	private static IProcessInstanceService processInstanceService=null;
	/**
	 * Unlike the other collaborators, this is created when the class loads, not in getInstance.
	 */
	private static DistributedLockService lock = YssServiceFactory.getInstance().createService(DistributedLockService.class);
	private static IAutoMsgPolicyService policySerivce=null;

	/**
	 * 
	 * @Description: 私有构造方法
	 */
	private AutoTaskExeResultFactory(){
		
	}
	
	/**
	 * Description: 创建工厂类实例
	 * @return
	 */
	public static AutoTaskExeResultFactory getInstance(){
		// Each call takes the class monitor, even after initialization, so the instance and its
		// static collaborators are created only once under concurrent first calls.
		synchronized(AutoTaskExeResultFactory.class){
			if(instance==null){			
				instance= new AutoTaskExeResultFactory();
				dao=new AutoTaskExeResultDao(DbPoolFactory.getInstance().getPool(),new AutoTaskExeResultSqlBuilder());
				processInstanceService= YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
				policySerivce=YssServiceFactory.getInstance().createService(IAutoMsgPolicyService.class);
			}
		}
		return instance;
	}
	
	/**
	 * 方法描述：删除日志
	 * @param info
	 */
	public void deleteTaskExeResult(AutoTaskExeResult info){
		// The row is deleted before the state check so that the DAO checks below no longer see
		// this result.
		dao.delete(info);
		
		// The instance is expected to exist; its process code is the key for the cached process
		// definition used to resolve the task.
		ProcessInstance queryDataByProcInstId = processInstanceService.queryDataByProcInstId(info.getProcInstId());
		AutoProcess objAutoProcess = (AutoProcess)CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(queryDataByProcInstId.getC_PROCESS_CODE());
		// The cached task may not be found, in which case a null task code is passed. isUserTask
		// is false, so the user-task check gets a null task instance id.
		AutoProcessTask objAutoProcessTask = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(
				objAutoProcess,info.getTaskId(),queryDataByProcInstId.getC_PROCESS_CODE());
		//判断是否需要将流程实例的状态Fail改为SUSPEND，或者将流程实例的状态Fail,SUSPEND,USERTASK改为EXECUTEING
		checkAndHandleFailSuspendUserTask(queryDataByProcInstId, info.getTaskInstId(), false,objAutoProcessTask==null?null:objAutoProcessTask.getTaskCode());
		
	}
	
	/**
	 * 方法描述：保存日志
	 * @param info
	 */
	public void saveTaskExeResultOnly(AutoTaskExeResult info){
		// Only persists the row; it skips path enrichment, state re-evaluation, message pushes and
		// policy handling, unlike saveTaskExeResult.
		dao.saveAutoTaskExeResult(info);
	}
	
	/**
	 * 方法描述：按照procInstId和taskInstId查询日志
	 * @param procInstId
	 * @param taskInstId
	 * @return
	 */
	public AutoTaskExeResult queryInfoByProcInstIdAndTaskInstId(String procInstId, String taskInstId){
		return dao.queryInfoByProcInstIdAndTaskInstId(procInstId, taskInstId);
	}
	
	/**
	 * 方法描述：保存日志
	 * @param info
	 */
	public void saveTaskExeResult(AutoTaskExeResult info){	
		IProcessInstanceService instanceService = YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
		// With no procInstId, no lookup is made and the result is saved without a full path or
		// main instance id.
		ProcessInstance processInstance = info.getProcInstId()==null?null:instanceService.queryDataByProcInstId(info.getProcInstId());
		if(processInstance!=null){
			String taskPath = processInstance.getC_FULL_PROC_CODE();
			// The full path is the instance's full process code plus the task id, e.g. "P1/SUB2"
			// and "task3" give "P1/SUB2/task3".
			info.setTaskFullPath(taskPath+"/"+info.getTaskId());
			info.setProcMainInstId(processInstance.getC_MAIN_PROC_INST_ID());
		}
		// The result is saved before the state check so the DAO's last-task queries include it.
		dao.saveAutoTaskExeResult(info);
		//流程实例错误推送信息发送
		ProcessInstance procInstInfo=null;
		try{
			if(info.getProcInstId()!=null){
				//加分布式锁
				lock.lock(AppLock.FAST, "automatic_sendInstanceMonitor/"+info.getProcInstId());
				
				// The instance is read again after the lock is taken, so the state comparison uses
				// what other lock holders last wrote.
				procInstInfo = processInstanceService.queryDataByProcInstId(info.getProcInstId());
				if(procInstInfo!=null){
					//先获取缓存中的流程定义对象
					AutoProcess objAutoProcess = (AutoProcess)CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(procInstInfo.getC_PROCESS_CODE());
					
					// A taskId starting with "userTask" is treated as a human task; the state
					// check then passes this task instance id to the user-task query.
					AutoProcessTask objAutoProcessTask = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(
							objAutoProcess,info.getTaskId(),procInstInfo.getC_PROCESS_CODE());
					
					//判断是否需要将流程实例的状态Fail改为SUSPEND
					checkAndHandleFailSuspendUserTask(procInstInfo, info.getTaskInstId(),info.getTaskId().startsWith("userTask"),objAutoProcessTask==null?null:objAutoProcessTask.getTaskCode());
					
					//根据流程实例上的信息并推送到消息中心
					OriginMsgSendHelper.sendInstanceTaskStatus(procInstInfo.getC_INSTANCE_ID(),
							info.getTaskInstId(),procInstInfo.getC_PROCESS_CODE(),procInstInfo.getC_BIND_DATA(),objAutoProcessTask==null?null:objAutoProcessTask.getTaskCode(),procInstInfo.getC_BIZ_START_TIME());
					
					
					//向流程监控推送子流程状态
					if("1".equalsIgnoreCase(objAutoProcess.getSubProcFlag()) && !StringUtil.IsNullOrEmpty(procInstInfo.getC_BIND_DATA())){
						// Only subprocess definitions (flag "1") with bind data also push the main
						// instance's overall status, looked up by the main instance id.
						ProcessInstance mainInst = processInstanceService.queryDataByProcInstId(procInstInfo.getC_MAIN_PROC_INST_ID());
						//请求消息中心
						OriginMsgSendHelper.sendInstanceStatus(mainInst.getC_INSTANCE_ID(), mainInst.getC_PROCESS_CODE(), mainInst.getC_BIND_DATA());
					}
				
				}
				
			}else{
				//没有流程实例id时释放锁后直接返回
				return;
			}
		}catch(Exception ex){		
			// Failures are logged and swallowed, so the saved row stays and the policy calls below
			// still run.
			logger.log("更新同步流程实例状态失败。",ex);
		}finally{
			try {
				// The finally block also runs on the early return above, so release is called even
				// when no procInstId was given.
				lock.release(AppLock.FAST, "automatic_sendInstanceMonitor/"+info.getProcInstId());
			} catch (Exception e) {
				logger.log("释放锁失败。",e);
			}
		}
		//按消息策略处理任务执行错误与完成
		policySerivce.taskExeError(info.getTaskId(), procInstInfo);
		// These run after the lock is released; procInstInfo is null if an exception struck before
		// the instance was read.
		policySerivce.taskExeFinish(info.getTaskId(), procInstInfo);
	}
	
	/**
	 * Resolves the task code from the cached definition and delegates to the four-argument
	 * overload.
	 */
	private void updateProcInstState(String targetState,ProcessInstance procInstInfo,AutoTaskExeResult info){
		//先获取缓存中的流程定义对象
		AutoProcess objAutoProcess = (AutoProcess)CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(procInstInfo.getC_PROCESS_CODE());
		AutoProcessTask objAutoProcessTask = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(
				objAutoProcess,info.getTaskId(),procInstInfo.getC_PROCESS_CODE());
		
		//更新流程实例状态
		updateProcInstState(targetState,procInstInfo,info.getTaskInstId(),objAutoProcessTask==null?null:objAutoProcessTask.getTaskCode());
	}
	
	/**
	 * 方法描述：判断是否需要将流程实例的状态Fail改为SUSPEND，或者将流程实例的状态Fail,SUSPEND,USERTASK改为EXECUTEING
	 * @param procInstInfo 流程实例信息
	 * @param taskInstId 任务实例id，删除taskInstId任务的suspend不能忽略该suspend节点,其余任务的suspend忽略
	 * @param isUserTask taskInstId任务是否是人工任务
	 */
	public void checkAndHandleFailSuspendUserTask(ProcessInstance procInstInfo,String taskInstId,boolean isUserTask,String taskCode){
		// This local DAO shadows the static one, so a new DAO is built on each call.
		AutoTaskExeResultDao dao=new AutoTaskExeResultDao(DbPoolFactory.getInstance().getPool(),new AutoTaskExeResultSqlBuilder());
		//查询主流程最后一条状态记录中的任务是否有Fail状态的任务
		boolean haveErrorTask=dao.checkProcInstLastTaskHaveErrorTask(procInstInfo.getC_INSTANCE_ID());
		// The checks run in priority order FAIL, SUSPEND, USERTASK, EXECUTEING, and each branch
		// returns, so there is at most one update per call. No update happens if the instance
		// already has the chosen state. For example, with an error task and a result of FAIL,
		// nothing changes, because every later branch requires no error task.
		if(haveErrorTask && !"FAIL".equalsIgnoreCase(procInstInfo.getC_RESULT())){
			//更新为Fail
			updateProcInstState("FAIL",procInstInfo,taskInstId,taskCode);
			return;
		}
		
		//按照主实例id查询所有子实例
		List<ProcessInstance> subTaskProcessInsts = processInstanceService.queryProcessByParentProcessInstId(procInstInfo.getC_INSTANCE_ID());
		
		//查询主流程最后一条状态记录中的任务是否有SUSPEND状态的任务
		boolean haveSuspendTask=dao.checkProcInstLastTaskHaveSuspendTask(procInstInfo.getC_INSTANCE_ID())||
						checkProcInstLastTaskHaveSuspendOrUserSubProcTask(subTaskProcessInsts, "SUSPEND");
		// Suspension counts if either the main instance's last tasks or any direct child
		// instance's result is SUSPEND.
		if(haveSuspendTask && !haveErrorTask && !"SUSPEND".equalsIgnoreCase(procInstInfo.getC_RESULT())){
			//更新为SUSPEND
			updateProcInstState("SUSPEND",procInstInfo,taskInstId,taskCode);
			return;
		}
		
		//查询主流程最后一条状态记录中的任务是否有USERTAK状态的任务
		boolean haveUserTask=false;
		// For a human task, its task instance id goes to the DAO query; otherwise null is passed.
		if(!isUserTask){
			haveUserTask=dao.checkProcInstLastTaskHaveUserTask(procInstInfo.getC_INSTANCE_ID(),null)||
						checkProcInstLastTaskHaveSuspendOrUserSubProcTask(subTaskProcessInsts, "USERTASK");
		}else{
			// Child instances with result USERTASK also count, the same as in the other branch.
			haveUserTask=dao.checkProcInstLastTaskHaveUserTask(procInstInfo.getC_INSTANCE_ID(),taskInstId)||
						checkProcInstLastTaskHaveSuspendOrUserSubProcTask(subTaskProcessInsts, "USERTASK");
		}
		if(haveUserTask && !haveSuspendTask && !haveErrorTask && !"USERTASK".equalsIgnoreCase(procInstInfo.getC_RESULT())){
			//更新为USERTASK
			updateProcInstState("USERTASK",procInstInfo,taskInstId,taskCode);
			return;
		}
		
		//判断主流程是否有Fail或者有SUSPEND或者有USERTASK，不是EXECUTEING，就更新为EXECUTEING
		if(!haveErrorTask && !haveSuspendTask && !haveUserTask && !"EXECUTEING".equalsIgnoreCase(procInstInfo.getC_RESULT())  ){
			//更新为EXECUTEING
			updateProcInstState("EXECUTEING",procInstInfo,taskInstId,taskCode);
			return;
		}
	}
	
	/**
	 * 方法描述：更新流程实例的状态，并发送给流程监控
	 * @param targetState 更新的状态
	 * @param procInstInfo 流程实例
	 * @param taskInstId 任务实例id
	 */
	private void updateProcInstState(String targetState,ProcessInstance procInstInfo,String taskInstId,String taskCode){
		//若流程实例状态为COMPLETED、STOP或RESTARTSTOP，则直接返回，不进行更新
		if("COMPLETED".equalsIgnoreCase(procInstInfo.getC_STATUS())
				||"STOP".equalsIgnoreCase(procInstInfo.getC_STATUS())
				||"RESTARTSTOP".equalsIgnoreCase(procInstInfo.getC_STATUS())){
			// These terminal values are checked on C_STATUS, while the aggregate state lives in
			// C_RESULT, so finished or stopped instances keep their last result.
			return;
		}
		
		String c_new_status=targetState;
		// The old result is read before setC_RESULT overwrites it, so the monitor message carries
		// both old and new values.
		String c_old_status=procInstInfo.getC_RESULT();
		//发送流程监控报文
		InstanceMonitorSender.send(procInstInfo, c_old_status, c_new_status, 0);
		procInstInfo.setC_RESULT(targetState);
		// The new result is persisted through the start-up log update after the in-memory object
		// changes.
		TaskStartUpLogService.updateLog(procInstInfo);
		
		//根据流程实例上的信息并推送到消息中心
		OriginMsgSendHelper.sendInstanceTaskStatus(procInstInfo.getC_INSTANCE_ID(),
				taskInstId,procInstInfo.getC_PROCESS_CODE(),procInstInfo.getC_BIND_DATA(),taskCode,procInstInfo.getC_BIZ_START_TIME());
		//子流程所属任务节点状态修改
		if(StringUtil.IsNullOrEmpty(procInstInfo.getC_PARENT_PROC_INST_ID()) 
				|| StringUtil.IsNullOrEmpty(procInstInfo.getC_PARENT_TASK_INST_ID())){
			// Only instances with both a parent instance id and a parent task instance id belong
			// to a task node, so only they propagate upward.
			return;
		}
		handleSubProcessTaskStates(targetState,procInstInfo,taskInstId,taskCode);
		
	}
	
	/**
	 * subTaskProcess is the parent instance that holds the subprocess task node, and taskInfo is
	 * that node's task.
	 */
	private void handleSubProcessTaskStates(String targetState,ProcessInstance procInstInfo,String taskInstId,String taskCode){
		IProcessInstanceService processInstanceService = YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
		IAutomaticProcessTaskService automaticProcessTaskService = YssServiceFactory.getInstance().createService(IAutomaticProcessTaskService.class);
		
		ProcessInstance subTaskProcess = processInstanceService.queryDataByProcInstId(procInstInfo.getC_PARENT_PROC_INST_ID());
		//子流程任务
		AutoProcessTask taskInfo = automaticProcessTaskService.queryTaskDetailByTaskInstIdAndProcessCode(procInstInfo.getC_PARENT_TASK_INST_ID());
	
		// On FAIL, a failure result is written for the parent task node. saveTaskExeResult then
		// locks the parent instance and re-evaluates it, so a failure climbs through nested
		// subprocesses.
		if("FAIL".equalsIgnoreCase(targetState)){
			AutoTaskExeResult autoTaskExeResult = new AutoTaskExeResult();
			autoTaskExeResult.setProcInstId(procInstInfo.getC_PARENT_PROC_INST_ID());
			autoTaskExeResult.setProcessCode(subTaskProcess.getC_PROCESS_CODE());
			autoTaskExeResult.setTaskInstId(procInstInfo.getC_PARENT_TASK_INST_ID());
			autoTaskExeResult.setTaskId(taskInfo.getTaskId());
			// Fixed result code and a message naming the failed child instance.
			autoTaskExeResult.setResultCode("100000");
			autoTaskExeResult.setResultMsg("子流程任务的流程实例异常中止!"+procInstInfo.getC_INSTANCE_NAME());
			// Date and time are stored as separate formatted strings of the current moment.
			autoTaskExeResult.setUpdateDate(DateUtil.getCurrDate("yyyy-MM-dd"));
			autoTaskExeResult.setUpdateTime(DateUtil.getCurrDate("HH:mm:ss"));
			
			//保存到数据库
			AutoTaskExeResultFactory.getInstance().saveTaskExeResult(autoTaskExeResult);
		}else{
			//查询子流程任务生成的日志（流程实例id：父流程实例id 任务实例id：procInstInfo.getC_PARENT_TASK_INST_ID()）
			AutoTaskExeResult subProcessTaskResult = AutoTaskExeResultFactory.getInstance().queryInfoByProcInstIdAndTaskInstId(subTaskProcess.getC_INSTANCE_ID(),procInstInfo.getC_PARENT_TASK_INST_ID());
			// For non-FAIL states, a previous result for the parent task node, such as an earlier
			// failure, is removed only if it has both an instance id and a row id.
			// deleteTaskExeResult already re-checks the parent, and the call below checks it once
			// more.
			if (subProcessTaskResult != null && null != subProcessTaskResult.getProcInstId() && null != subProcessTaskResult.getId()){
				//删除子流程所属的任务节点前一次的执行日志
				AutoTaskExeResultFactory.getInstance().deleteTaskExeResult(subProcessTaskResult);
			}
			//重新判断并更新父流程实例的状态
			checkAndHandleFailSuspendUserTask(subTaskProcess,procInstInfo.getC_PARENT_TASK_INST_ID(),false,taskCode);
		}
		
		
	}
	
	/**
	 * 方法描述：检查子流程是否有指定状态的状态
	 * @param subTaskProcessInsts
	 * @param state
	 * @return
	 */
	private boolean checkProcInstLastTaskHaveSuspendOrUserSubProcTask(List<ProcessInstance> subTaskProcessInsts,String state){
		// An empty child list yields false; matching ignores case.
		for (ProcessInstance processInstance : subTaskProcessInsts) {
			if(state.equalsIgnoreCase(processInstance.getC_RESULT())){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 方法描述：实时查询更新数据
	 * @param relaProcessNoversionCode
	 * @param relaSingleTaskId
	 * @param relaExeDate
	 * @param portCode
	 * @return
	 */
	public String queryTaskResultInfoByProcessNoversionAndTaskIdAndBizdate(String relaProcessNoversionCode,
			String relaSingleTaskId, String relaExeDate,String portCode){
		return dao.queryTaskResultInfoByProcessNoversionAndTaskIdAndBizdate(relaProcessNoversionCode, relaSingleTaskId, relaExeDate,portCode);
	}
	
	/**
	 * 方法描述：通过流程实例id和任务id查询执行结果
	 * @param c_INSTANCE_ID
	 * @param taskId
	 * @return
	 */
    public AutoTaskExeResult queryInfoByProcessInstIdAndTaskId(String c_INSTANCE_ID, String taskId) {
    	return dao.queryInfoByProcessInstIdAndTaskId(c_INSTANCE_ID,taskId);
	}
    
    /**
     * 方法描述：按流程实例id查询执行结果
     * @param instanceIds
     * @return
     */
    public HashMap<String, List<AutoTaskExeResult>>  queryInfoByProcessMainInstId(List<String> instanceIds) {
    	return dao.queryInfoByProcessMainInstId(instanceIds);
	}
   
    /**
     * 方法描述：根据业务日期查询更新数据
     * @param taskNumber
     * @param exeDate
     * @return
     */
    public List<AutoTaskExeResult> queryTaskResultForKJDP(int taskNumber, Date exeDate) {
    	
    	// 业务日期转换
    	SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
    	// The business date is formatted as yyyy-MM-dd to match the instance query.
    	String dateNow = formater.format(exeDate);
    	
    	List<ProcessInstance> instList = null;
    	List<String> procInstList = new ArrayList<String>();
    	List<AutoTaskExeResult> resultList = null;
    			
    	// 查询出变日历日的流程实例
    	instList = processInstanceService.queryProcInstByBizDateForKJDPHisLog(dateNow);
    	// 准备好流程实例
    	for(ProcessInstance processInstance : instList){
    		procInstList.add(processInstance.getC_INSTANCE_ID());
    	}
    	// 查询执行结果
    	resultList = dao.queryHisTaskResult(procInstList, taskNumber);
    	// If the given day yields no results, the same query is repeated for the day before, and
    	// that list is returned even if it is empty.
    	if (resultList.size() > 0){
    		return resultList;
    	}else{
    		Date preDay = YssFun.addDay(exeDate, -1);
    		String datePreDay = formater.format(preDay);
    		// 查询前一天业务日期的流程实例
			instList = processInstanceService.queryProcInstByBizDateForKJDPHisLog(datePreDay);
			// The id list is reused, so it is cleared to hold only the previous day's instances.
			procInstList.clear();
			// 准备流程实例
			for(ProcessInstance processInstance : instList){
				procInstList.add(processInstance.getC_INSTANCE_ID());
			}
			//查询执行结果
			resultList = dao.queryHisTaskResult(procInstList, taskNumber);
			return resultList;
    	}
    	
	}
    
    /**
     * 方法描述：根据流程实例id和任务节点key删除数据
     * @param procInstId
     * @param deletedTaskNodeKeys
     * @param taskId
     */
    public void deleteTaskExeResultByProcInstIdAndTaskNodeKey(String procInstId,List<String> deletedTaskNodeKeys,String taskId){
		// After the node rows are removed, the instance state is re-evaluated. taskId is passed as
		// both the cache lookup id and the task instance id argument.
		dao.deleteByProcInstIdAndTaskNodeKey(procInstId,deletedTaskNodeKeys);
		ProcessInstance queryDataByProcInstId = processInstanceService.queryDataByProcInstId(procInstId);
		AutoProcess objAutoProcess = (AutoProcess)CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(queryDataByProcInstId.getC_PROCESS_CODE());
		AutoProcessTask objAutoProcessTask = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(
				objAutoProcess,taskId,queryDataByProcInstId.getC_PROCESS_CODE());
		//判断是否需要将流程实例的状态Fail改为SUSPEND，或者将流程实例的状态Fail,SUSPEND,USERTASK改为EXECUTEING
		checkAndHandleFailSuspendUserTask(queryDataByProcInstId, taskId, false,objAutoProcessTask==null?null:objAutoProcessTask.getTaskCode());
    }

    
    /**
     * 方法描述：根据流程实例id删除数据
     * @param procInstId
     */
    public void deleteTaskExeResultByProcInstId(String procInstId){
    	// Unlike the other delete methods, this one does not re-evaluate the instance state or
    	// send messages.
    	dao.deleteByProcInstId(procInstId);
    }

    /**
     * 方法描述：根据条件查询执行结果
     * @param relaProcessNoversionCode
     * @param relaMutiTaskId
     * @param relaExeDate
     * @param portCode
     * @return
     */
	public String queryProcInstResultInfoByProcessNoversionAndTaskIdAndBizdate(
			String relaProcessNoversionCode, String relaMutiTaskId,
			String relaExeDate,String portCode) {
		return dao.queryProcInstResultInfoByProcessNoversionAndTaskIdAndBizdate(relaProcessNoversionCode, relaMutiTaskId, relaExeDate,portCode);
	}

 

}

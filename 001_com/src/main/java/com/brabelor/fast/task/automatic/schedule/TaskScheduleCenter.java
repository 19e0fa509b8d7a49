package com.brabelor.fast.task.automatic.schedule;

import com.brabelor.busoper.service.impl.BizControlFactor;
import com.brabelor.communicationProtocol.support.mail.policy.pojo.BaseMailPolicy;
import com.brabelor.communicationProtocol.support.mail.policy.service.IMailPolicyService;
import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.right.support.right.service.IUserPostService;
import com.brabelor.fast.task.automatic.ExecutorPools;
import com.brabelor.fast.task.automatic.exeResult.Factory.AutoTaskExeResultFactory;
import com.brabelor.fast.task.automatic.mq.AutoExceptionProducer;
import com.brabelor.fast.task.automatic.msgpolicy.MailPolicyUtils;
import com.brabelor.fast.task.automatic.process.log.factory.AutoProcessLogFactory;
import com.brabelor.fast.task.automatic.schedule.service.MessageSendService;
import com.brabelor.fast.task.automatic.schedule.service.OutTaskExecuteService;
import com.brabelor.fast.task.automatic.util.AutomaticDimensionCacheHelper;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.schedule.TaskHolder;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoGloabParamVal;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessLog;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskExeResult;
import com.brabelor.fast.task.support.automatic.pojo.OperLogBean;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.pojo.mail.AutoMailPolicy;
import com.brabelor.fast.task.support.automatic.service.IAutoGloabParamValService;
import com.brabelor.fast.task.support.automatic.service.IAutoMsgPolicyService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticOperLogService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessRightService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskConfigParamService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskExecuteService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.distributed.balance.BalanceProtocol;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.pojo.automatic.TaskExecuteResult;
import com.brabelor.framework.api.task.pojo.automatic.TaskPartition;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.uco.workflow.support.wf.bpm.service.IBPMService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import org.apache.commons.lang.exception.ExceptionUtils;

/**
 * Holds only static entry points and shared service proxies, which are created once when the class
 * loads and reused by every call.
 */
public class TaskScheduleCenter {
	private static final Logger LOGGER = LogManager.getLogger(TaskStartUpCenter.class);
    /**
     * Receives the route and monitor variables of each finished task, keyed to the process
     * instance id.
     */
    private static IBPMService bpmService = YssServiceFactory.getInstance().createService(IBPMService.class);
    private static IAutomaticTaskConfigParamService paramService = YssServiceFactory.getInstance().createService(IAutomaticTaskConfigParamService.class);
    private static IAutomaticProcessRightService rightService = YssServiceFactory.getInstance().createService(IAutomaticProcessRightService.class);
	private static IAutoGloabParamValService autoGloabParamValService = YssServiceFactory.getInstance().createService(IAutoGloabParamValService.class);
	/**
	 * Used by handleInstExeExceptionMsg when the instanceExecException parameter's C_VALUE2 is
	 * anything other than "0".
	 */
	private static IAutoMsgPolicyService autoPolicyService=YssServiceFactory.getInstance().createService(IAutoMsgPolicyService.class);
    

	/**
	 * Precondition: params must already hold ProcessCode, ProcessInstanceId, TaskInstanceId,
	 * Exec_Type and Date, each with at least one element, because get(0) is called on them without
	 * checks. Any Throwable raised in the main flow is turned into a result with code "100000",
	 * and the finally block runs on every path, including the early skip return.
	 */
	public static TaskExecuteResult schedule(String currentTaskId, Map<String, List<String>> params) {
		LOGGER.log("调度任务开始。调度器={},参数:params={},currentTaskId={} ",new Object[]{TaskHolder.SCHEDULED_ID, params, currentTaskId});
		TaskExecuteResult taskExecuteResult =null;
		AutoProcess objAutoProcess=null;
		AutoProcessTask objAutoProcessTask=null;
		ProcessInstance processInstance=null;
		// Becomes C_OPER_TIME of the process log written in the finally block, so the logged span
		// covers parameter handling as well as execution.
		Date start=new Date();
        // Ends up in the process log's C_RESULT text; only the catch block changes it to the
        // failure word.
        String result="成功";
        IAutomaticTaskExecuteService ojbAutomaticTaskExecuteService=null;
		try{
			
			// The process code is the key into the AUTOPRPCESS cache. A missing entry yields null,
			// and the first dereference that follows throws into the catch block.
			String processCode = params.get(ParamConstants.ProcessCode.toString()).get(0);
			objAutoProcess = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processCode);
			IProcessInstanceService processInstanceService=YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
			// The loaded instance provides the fallback ExecUser for "S" and "O" tasks, the
			// instance name used in messages, and most fields of the process log.
			processInstance=processInstanceService.queryDataByProcInstId(params.get(ParamConstants.ProcessInstanceId.toString()).get(0));
			objAutoProcessTask = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(objAutoProcess, currentTaskId, processCode);
			// 参数处理
			params.put(ParamConstants.C_TASK_ID.toString(), Arrays.asList(currentTaskId));
			// Merges the task's configured parameters into params, overwriting any caller value
			// under the same code except for message-driven runs. It must run before handParams,
			// which may read port-dimension keys placed here.
			addParams(params, objAutoProcessTask);
			// Replaces Date and EndDate with the computed business date range. Its own failures
			// are logged and swallowed, so params may still hold the caller's dates afterwards.
			handParams(objAutoProcess, params, objAutoProcessTask);
			// 可执行的用户确定
            //查询用户的岗位列表
			String executeUser = null;
			// An ExecUser already present in params takes precedence over the user configured on
			// the task or derived from process rights.
			if (params.containsKey(ParamConstants.ExecUser.toString())) {
				executeUser = params.get(ParamConstants.ExecUser.toString()).get(0);
			} else {
				executeUser = getExecuteUser(objAutoProcess, objAutoProcessTask);
			}
			
			
			IUserPostService userPostService = YssServiceFactory.getInstance().createService(IUserPostService.class);
			// ExecUserPost is added only when the user has at least one post, so downstream code
			// sees the key absent rather than empty.
			List<String> lstPost=userPostService.getPostCodesByUserFromCache(executeUser);
			if(lstPost!=null&&lstPost.size()>0){
				params.put(ParamConstants.ExecUserPost.toString(),lstPost);
			}
			// Both dates come from helpers called with the zero-padded "yyyy-MM-dd" pattern, so
			// the String compareTo below orders them the same way as the calendar.
			String startBizDate=params.get(ParamConstants.Date.name()).get(0);
			String endBizDate=params.get(ParamConstants.EndDate.name()).get(0);
			//业务日期至小于业务日期自，且任务类型不为A（审核）的时候，跳过不执行
			if(!"A".equals(objAutoProcessTask.getTaskItem().getTaskType())&&!"sourceKeyStartUpOtherProcTask".equalsIgnoreCase(objAutoProcessTask.getTaskCode())&&endBizDate.compareTo(startBizDate)<0){
				if(taskExecuteResult==null){
					taskExecuteResult=new TaskExecuteResult();
				}
				// Records the skip in the operation log with the instance id, the task instance
				// id, both dates in the reason text and the executing user as updater.
				IAutomaticOperLogService operLogService=YssServiceFactory.getInstance().createService(IAutomaticOperLogService.class);
				OperLogBean operLogBean=new OperLogBean();
				operLogBean.setC_PROC_INST_ID(params.get(ParamConstants.ProcessInstanceId.toString()).get(0));
				operLogBean.setC_TASK_INST_ID(params.get(ParamConstants.TaskInstanceId.toString()).get(0));
				operLogBean.setC_TASK_ID(currentTaskId);
				operLogBean.setC_REASON("业务日期至["+endBizDate+"]小于业务日期自 ["+startBizDate+"], 节点跳过");
				operLogBean.setC_UPDATE_BY(executeUser);
				operLogBean.setC_OPER("7");
				long taskTime=System.currentTimeMillis();
				String operTime=YssFun.formatDate(new Date(taskTime), "yyyy-MM-dd HH:mm:ss");
				operLogBean.setC_UPDATE_TIME(operTime);
				operLogService.insertOperLog(operLogBean);
				// "000000" is also the code executeMuti returns when there are no partition
				// values, so the finally block treats the skip like a normal finish when it
				// filters results and sends messages.
				taskExecuteResult.setBusiExeResult("000000");
				taskExecuteResult.setBusiExeMsg("[业务日期至]的日期小于[业务日期自]的日期,跳过节点");
				result="成功";
				LOGGER.log("调度任务结束。调度器={},参数:params={},currentTaskId={},ProcessInstanceId={}.结果:{}",new Object[]{TaskHolder.SCHEDULED_ID, params, currentTaskId,params.get(ParamConstants.ProcessInstanceId.toString()).get(0),"["+ taskExecuteResult.getBusiExeResult() + "]" + taskExecuteResult.getBusiExeMsg()+";isWait:"+taskExecuteResult.isWait()});
				// The return happens inside try, so the finally block still saves the result, may
				// send the completion message and queues the process log for the skipped task.
				return taskExecuteResult;
			}
			//router and output jump use out executor execute rather than asyn execute
	        if("S".equals(objAutoProcessTask.getTaskItem().getTaskType())||"O".equals(objAutoProcessTask.getTaskItem().getTaskType())){
	            // OutTaskExecuteService receives the task item code under TaskCode. ExecUser
	            // defaults to the instance's user code only when no earlier step supplied one.
	            String taskCode=objAutoProcessTask.getTaskItem().getTaskCode();
	            params.put(ParamConstants.TaskCode.toString(), new ArrayList<String>(){{add(taskCode);}});
	            
	            if(!params.containsKey(ParamConstants.ExecUser.toString())){
	            	final String exeUser = processInstance.getC_USER_CODE();
	            	params.put(ParamConstants.ExecUser.toString(), new ArrayList<String>(){{add(exeUser);}});
	            }
	            taskExecuteResult=OutTaskExecuteService.execute(objAutoProcess, objAutoProcessTask, params);
	            
	        }
			else{
				// The proxy is bound to the task item's application name with the POLLING balance
				// protocol and is created for each scheduled call.
				ojbAutomaticTaskExecuteService=YssServiceFactory.getInstance().createServiceByCustom(IAutomaticTaskExecuteService.class, objAutoProcessTask.getTaskItem().getAppName(),BalanceProtocol.POLLING);
				// Returns null when the partition query fails. execute then treats the task as
				// unpartitioned and runs it once.
				TaskPartition taskPartition=queryPartitionTask(objAutoProcess, objAutoProcessTask, params,ojbAutomaticTaskExecuteService);
				taskExecuteResult=execute(objAutoProcess, objAutoProcessTask,processInstance, params,taskPartition,ojbAutomaticTaskExecuteService);
			}
	           
            
            //TASK_NO_HANDLE的结果不在这里保存
			if(!"TASK_NO_HANDLE".equals(taskExecuteResult.getBusiExeMsg())) {
		            //将计算报错的参数加入bpm变量池中，以便以后条件程序分支的使用
		            if (taskExecuteResult != null && taskExecuteResult.getRouteParams() != null) {
		                // Each variable name is currentTaskId, "_" and the parameter key, passed
		                // through filterString. For example, task "t1" with key "rate" gives
		                // "t1_rate" before filtering, which lets gateway conditions refer to a
		                // specific task's output.
		                for (Map.Entry<String, String> entry : taskExecuteResult.getRouteParams().entrySet()) {
		                    bpmService.setVariableByProcessId(params.get(ParamConstants.ProcessInstanceId.toString()).get(0),//实例号
		                    		AutomaticHepler.filterString(currentTaskId + "_" + entry.getKey()),//网关条件变量【任务号_参数名】存到变量池
		                            entry.getValue());//条件【参数名的值】
		                }
		            }
		            if (taskExecuteResult != null && taskExecuteResult.getMonitorTypeMap() != null) {
		                // Monitor entries are written under their own keys unchanged, unlike route
		                // params, which get the task id prefix.
		                for (Map.Entry<String, String> entry : taskExecuteResult.getMonitorTypeMap().entrySet()) {
		                    bpmService.setVariableByProcessId(params.get(ParamConstants.ProcessInstanceId.toString()).get(0),//实例号
		                    		entry.getKey(),//变量名
		                            entry.getValue());//变量值
		                }
		            }
			}
            LOGGER.log("调度任务结束。调度器={},参数:Params={},currentTaskId={},ProcessInstanceId={}.结果:{}",new Object[]{TaskHolder.SCHEDULED_ID, params, currentTaskId,params.get(ParamConstants.ProcessInstanceId.toString()).get(0),"["+ taskExecuteResult.getBusiExeResult() + "]" + taskExecuteResult.getBusiExeMsg()+";isWait:"+taskExecuteResult.isWait()});
		}catch (Throwable e) {
			if(taskExecuteResult==null){
				taskExecuteResult=new TaskExecuteResult();
			}
			taskExecuteResult.setBusiExeResult("100000");
			taskExecuteResult.setBusiExeMsg("系统错误："+e.getMessage());
			//原生任务报错消息处理
			BizControlFactor  factor=new BizControlFactor();
			// Each value falls back to a blank, the raw task id or the ProcessCode parameter,
			// because the failure may have happened before the instance, task or process was
			// loaded.
			String userCode=processInstance!=null?processInstance.getC_USER_CODE():" ";
			String failTaskCode=objAutoProcessTask!=null?objAutoProcessTask.getTaskCode():currentTaskId;
			String failProcessCode=objAutoProcess!=null?objAutoProcess.getProcessCode():params.get(ParamConstants.ProcessCode.toString()).get(0);
			factor.init(" ", userCode, failTaskCode, params.get(ParamConstants.ProcessCode.toString()).get(0), "", " ");
			List<BEN_RECORD> listRecord=taskExecuteResult.getListRecord();
			BEN_RECORD record=new BEN_RECORD();
			// The business date is parsed from the current Date parameter, which is the computed
			// start date if handParams completed and the caller's date otherwise.
			record.init("", failProcessCode, DateUtil.stringtoDate(params.get(ParamConstants.Date.toString()).get(0),"yyyy-MM-dd"));
			record.setC_Fun_Code(failTaskCode);
			record.setC_Report_Code(failProcessCode);
			
			record.setProcessInstanceId(params.get(ParamConstants.ProcessInstanceId.toString()).get(0));
			record.setTaskInstanceId(params.get(ParamConstants.TaskInstanceId.toString()).get(0));
			
			// The record moves through BeginLog, the Fail type and EndLog_Fail in that order
			// before it is appended to the result's record list and handed to afterAutomatic.
			record.BeginLog();
			record.setC_Doing_Type(BEN_RECORD.DoingType.Fail);
			record.setC_Result("失败");
			// The full stack trace, not just the message, is stored as the record detail so the
			// failure can be diagnosed from the business log.
			String fullStackTrace=ExceptionUtils.getFullStackTrace(e);
			record.setC_Mes_Detail(fullStackTrace);
			record.EndLog_Fail("任务执行失败");
			listRecord.add(record);
			factor.afterAutomatic(listRecord);
			//发送调度任务失败-消息
			try {
				// Sending is wrapped in its own try so that a messaging failure is only logged and
				// does not replace the original error or skip the logging and result marking that
				// follow.
				AutoExceptionProducer.getInstance().sendMsg(params.get(ParamConstants.ProcessInstanceId.toString()).get(0), "调度器调度失败，任务实例id["+params.get(ParamConstants.TaskInstanceId.toString()).get(0)+"],失败原因："+e.getMessage());
			}catch (Exception e1) {
				
				LOGGER.log("调度任务失败-发送消息失败。参数:调度器={},params={},currentTaskId={} ", new Object[] { TaskHolder.SCHEDULED_ID,params,currentTaskId });
				LOGGER.log("调度任务失败。-发送消息失败 ",e1);
        		
			}
			LOGGER.log("调度任务失败。参数:调度器={},params={},currentTaskId={} ", new Object[] { TaskHolder.SCHEDULED_ID,params,currentTaskId });
			LOGGER.log("调度任务失败。 ",e);
			result="失败";
		}finally {
			// Runs after the normal return, the skip return and the catch block alike. A
			// TASK_NO_HANDLE result gets none of the bookkeeping below.
			if (!"TASK_NO_HANDLE".equals(taskExecuteResult.getBusiExeMsg())) {
				AutoTaskExeResult info = new AutoTaskExeResult();
				info.setProcInstId(params.get(ParamConstants.ProcessInstanceId.toString()).get(0));
				info.setProcessCode(params.get(ParamConstants.ProcessCode.toString()).get(0));
				info.setTaskInstId(params.get(ParamConstants.TaskInstanceId.toString()).get(0));
				info.setTaskId(currentTaskId);
				if (taskExecuteResult == null) {
					taskExecuteResult = new TaskExecuteResult();
					taskExecuteResult.setBusiExeResult("100000");
					taskExecuteResult.setBusiExeMsg("未取得执行结果");
					info.setResultCode("100000");
					info.setResultMsg("未取得执行结果");
				} else {
					info.setResultCode(taskExecuteResult.getBusiExeResult());
					info.setResultMsg(taskExecuteResult.getBusiExeMsg());
				}
				// Date and time are stored as separate strings taken from the current clock at
				// save time.
				info.setUpdateDate(DateUtil.getCurrDate("yyyy-MM-dd"));
				info.setUpdateTime(DateUtil.getCurrDate("HH:mm:ss"));
				// Error items are joined with commas and the trailing comma is removed. For
				// example, items "a" and "b" build "a,b," and then become "a,b".
				if(taskExecuteResult.getErrorItemList()!=null&&taskExecuteResult.getErrorItemList().size()>0)
				{
					StringBuilder error=new StringBuilder();
					for(String errorItem:taskExecuteResult.getErrorItemList())
					{
						error.append(errorItem);
						error.append(",");
					}
					if(error.length()>1)
					{
						String errorDesc=error.substring(0,error.length()-1).toString();
						info.setErrorDesc(errorDesc);
					}
				}
				// 失败的任务都记录，成功时I、A、C、S、W类型及等待中的任务不用记录
				if("100000".equals(taskExecuteResult.getBusiExeResult())
						||!"I".equals(objAutoProcessTask.getTaskItem().getTaskType())
						&&!"A".equals(objAutoProcessTask.getTaskItem().getTaskType())
						&&!"C".equals(objAutoProcessTask.getTaskItem().getTaskType())
						&&!"S".equals(objAutoProcessTask.getTaskItem().getTaskType())
						&&!"W".equals(objAutoProcessTask.getTaskItem().getTaskType())
						&&!taskExecuteResult.isWait()){
					// A failed task whose errorHandleType is 1 is saved with the SKIP_TASK flag.
					int errorHandleType = getErrorHandleType(objAutoProcessTask);
                    if(1 == errorHandleType && ("100000".equals(taskExecuteResult.getBusiExeResult()))){
                    	info.setSkipFlag("SKIP_TASK");
                    }
					AutoTaskExeResultFactory.getInstance().saveTaskExeResult(info);
				}
				
				//任务结束发消息
				String messsage=null;
				String taskName=null;
				// TaskName is normally set by handParams. The fallback to the task code or id
				// covers runs where handParams failed or was never reached.
				if(null != params.get(ParamConstants.TaskName.toString())) {
					taskName=params.get(ParamConstants.TaskName.toString()).get(0);
				}
				else {
					taskName=objAutoProcessTask!=null?objAutoProcessTask.getTaskCode():currentTaskId;
				}				
				// On failure, errorHandleType 1 only flags the returned result SKIP_TASK and sends
				// nothing. Otherwise, when process, task and instance were all loaded, the code
				// sends a task failure message followed by instance-level exception handling.
				if("100000".equals(taskExecuteResult.getBusiExeResult())){
					int errorHandleType = getErrorHandleType(objAutoProcessTask);
                    if(1 == errorHandleType){
                    	 
                    	taskExecuteResult.setSkipFlag("SKIP_TASK");

                    }else if(objAutoProcess!=null&&objAutoProcessTask!=null&&processInstance!=null){
						messsage = "异常：任务【" + taskName + "】执行失败！["+processInstance.getC_INSTANCE_NAME()+"]";
						messsage=messsage+"MSG_RED_MARK";
						MessageSendService.sendMessage(objAutoProcess, objAutoProcessTask, params, "taskExecExeception", messsage,2);
						
						//实例异常消息发送
						messsage = "异常：【" + processInstance.getC_INSTANCE_NAME() + "】实例异常，请处理！";
						messsage=messsage+"MSG_RED_MARK";
						handleInstExeExceptionMsg(params,objAutoProcess,objAutoProcessTask,processInstance,messsage);
                    }


				}else {
					// The completion message excludes types I, C, S and W and waiting results.
					// Unlike the save filter above, it does not exclude type "A".
					if (!"I".equals(objAutoProcessTask.getTaskItem().getTaskType())
							&& !"C".equals(objAutoProcessTask.getTaskItem().getTaskType())
							&& !"S".equals(objAutoProcessTask.getTaskItem().getTaskType())
							&& !"W".equals(objAutoProcessTask.getTaskItem().getTaskType())
							&& !taskExecuteResult.isWait()) {
						messsage = "提示:【" + taskName + "】任务执行完成！["+processInstance.getC_INSTANCE_NAME()+"]";
						MessageSendService.sendMessage(objAutoProcess, objAutoProcessTask, params, "taskExecComplete", messsage,1);
					}
				}
				//写入到PROCESS_LOG中
				if(processInstance!=null&&objAutoProcessTask!=null) {
					AutoProcessLog log = new AutoProcessLog();
					log.setC_PROCESS_CODE_NOVERSION(processInstance.getC_PROCESS_CODE_NOVERSION());
					log.setC_PROCESS_CODE(processInstance.getC_PROCESS_CODE());
					log.setC_INSTANCE_CODE(processInstance.getC_INSTANCE_ID());
					log.setC_TASK_CODE( StringUtil.join(",",params.get("TaskInstanceId")));
					log.setC_NAME(processInstance.getC_INSTANCE_NAME());
					log.setC_SUBNAME(objAutoProcessTask.getTaskName());
					log.setC_LOG_TYPE("1");
					log.setC_PORT(processInstance.getC_BIND_DATA());
					log.setC_PARAM(JsonUtil.toString(objAutoProcessTask));
					log.setC_OPER_TIME(start);
					log.setC_END_TIME(new Date());
					log.setC_USER_CODE(processInstance.getC_USER_CODE());
					// The client address comes from the current thread's context log info.
					log.setC_IP(YssContextFactory.getInstance().getLogInfo().getClientPCAddr());
					log.setC_OPER("EXE");
					log.setC_RESULT("["+log.getC_NAME()+"]["+log.getC_SUBNAME()+"]执行"+result);
					// The entry is queued through offer rather than written inside this call.
					AutoProcessLogFactory.getInstance().offer(log);
				}
			}
		}		
		return taskExecuteResult;	
	}
	
	/**
	 * Sends the instance-level exception notice configured by the instanceExecException global
	 * parameter. Instances whose C_RESULT is already FAIL (compared case-insensitively) get no
	 * notice from this method.
	 */
	public static void handleInstExeExceptionMsg(Map<String, List<String>> params,AutoProcess objAutoProcess,AutoProcessTask objAutoProcessTask,ProcessInstance processInstance,String messsage){
		if(!"FAIL".equalsIgnoreCase(processInstance.getC_RESULT())) {
			ProcessInstance procMainInst=null;
			AutoGloabParamVal objAutoGloabParamVal=null;
			AutoProcess procMain=null;
			// An instance whose id differs from its main instance id is a sub-instance, so the
			// parameter is looked up on the main process found in the dimension cache. If that
			// process is not cached, the parameter stays null and no notice is sent.
			if(!processInstance.getC_INSTANCE_ID().equalsIgnoreCase(processInstance.getC_MAIN_PROC_INST_ID())) {//子实例
				IProcessInstanceService processInstanceService=YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
				procMainInst=processInstanceService.queryDataByProcInstId(processInstance.getC_MAIN_PROC_INST_ID());
				procMain=AutomaticDimensionCacheHelper.getProcessFromCacheByProcCode(procMainInst.getC_PROCESS_CODE());
				if(null != procMain) {
					objAutoGloabParamVal =MailPolicyUtils.getInstance().getTargetParam("instanceExecException", procMain.getAutoGloabParamVals());
				}	
			}else {
			       objAutoGloabParamVal = MailPolicyUtils.getInstance().getTargetParam("instanceExecException", objAutoProcess.getAutoGloabParamVals());
			}
			// The notice is enabled only when the parameter exists and N_ENABLE is non-zero.
			// C_VALUE2 "0" sends through MessageSendService, and any other value hands the
			// instance to autoPolicyService.
			if(objAutoGloabParamVal!=null&&objAutoGloabParamVal.getN_ENABLE()!=0){
				// procMain is non-null only on the sub-instance path, so that branch sends in the
				// main process's name and passes the main instance to the policy service.
				if(null == procMain) {
					if("0".equalsIgnoreCase(objAutoGloabParamVal.getC_VALUE2())){
						MessageSendService.sendMessage(objAutoProcess, objAutoProcessTask, params, "instanceExecException", messsage,1);
					}else{
						autoPolicyService.instanceExecException(processInstance);
					}
				}
				else {
					if("0".equalsIgnoreCase(objAutoGloabParamVal.getC_VALUE2())){
						MessageSendService.sendMessage(procMain, objAutoProcessTask, params, "instanceExecException", messsage,1);
					}else{
						autoPolicyService.instanceExecException(procMainInst);
					}
				}
			}
		}
	}
	
	
	/**
	 * 获取执行的用户
	 *
	 * @param autoProcess     流程
	 * @param autoProcessTask 任务
	 * @return
	 */
	private static String getExecuteUser(AutoProcess autoProcess,AutoProcessTask autoProcessTask) {
		// The task's own configured user wins. Otherwise the first user with rights on the process
		// is used, and if that lookup fails the error is logged and the returned user stays empty
		// or null.
		String executeUser=autoProcessTask.getExecuteUser();
		if(StringUtil.IsNullOrEmpty(executeUser)){
			try {

				IAutomaticProcessRightService service = YssServiceFactory.getInstance().createService(IAutomaticProcessRightService.class);
				executeUser=service.getFirstExeUserCodeByProcessRight(autoProcess);
			}
			catch(Exception e){
				LOGGER.log("getExecuteUser 查询用户出错。",e);
			}
		}
		return executeUser;
	}

	/**
	 * Scans the task's global parameter group "0" for the first errorHandleType entry and parses
	 * its C_VALUE. An empty value, no match, a non-numeric value or a missing group all give 0. A
	 * value of "1" makes schedule flag failures with SKIP_TASK instead of sending failure
	 * messages.
	 */
	public static int getErrorHandleType(AutoProcessTask autoProcessTask) {
		int errorHandleType = 0;
		try {
			List<AutoGloabParamVal> lstAutoGloabParamVal = autoProcessTask.getAutoGloabParamVals().getAutoGloabParamMap().get(String.valueOf(0));
			for(int i = 0 ; i < lstAutoGloabParamVal.size(); i++){
				AutoGloabParamVal ojbAutoGloabParamVal = lstAutoGloabParamVal.get(i);
				if("errorHandleType".equals(ojbAutoGloabParamVal.getAutoGloabParam().getC_PARAM_CODE())){
					if(!StringUtil.IsNullOrEmpty(lstAutoGloabParamVal.get(i).getC_VALUE())){
						errorHandleType = Integer.parseInt(lstAutoGloabParamVal.get(i).getC_VALUE());
					}
					return errorHandleType;
				}
			}
		} catch (Exception e) {
			LOGGER.log("获取出错处理方式失败。 参数：autoProcessTask={} ",new Object[]{autoProcessTask});
			LOGGER.log("获取出错处理方式。 ",e);
		}
		return errorHandleType;
	}
	
	
	/////////////////分片处理//////////////////
	private static List<String> parseTaskPartition(Map<String, List<String>> params, TaskPartition taskPartition){
		List<String> paramValues = null;
		if(1 == taskPartition.getPartitionType()){//如果参数来源于入参，从入参中取值
			paramValues = params.get(taskPartition.getPartitionParamCode());
		}else if(2 == taskPartition.getPartitionType()){//否则参数来源于任务内部
			paramValues = taskPartition.getParamValues();
		}
		return paramValues;
	}

	

	/**
	 * 参数预处理
	 *
	 * @param params          参数
	 * @param autoProcessTask 任务
	 */
	private static void addParams(Map<String, List<String>> params, AutoProcessTask autoProcessTask) {
		// 参数加载
		List<AutoTaskConfigParam> configParams = autoProcessTask.getParamList();
		// Values are grouped by parameter code before the merge, so two configured entries with
		// code "port" and values "a" and "b" become one list, "a","b".
		Map<String,List<String>> configParamsMap=new HashMap<>();
		// Exec_Type must be present in params. Only the value "msg" changes behaviour below.
		String c_exe_type=params.get(ParamConstants.Exec_Type.toString()).get(0);
		if(!StringUtil.IsNullOrEmpty(autoProcessTask.getExeDateFrom())){
			// exeDateFrom is added only when the task defines it, while the offset is always
			// written as a string, such as "-1" for an offset of -1.
			params.put(ParamConstants.exeDateFrom.name(), Arrays.asList(autoProcessTask.getExeDateFrom()));
		}
		params.put(ParamConstants.exeDateFromOffset.name(), Arrays.asList(autoProcessTask.getN_EXE_DATE_FROM_OFFSET()+""));
		if (configParams != null && configParams.size() > 0) {
			for (AutoTaskConfigParam autoTaskConfigParam : configParams) {
				//当执行方式是消息驱动的时候，如果已经有了入参则不替换成全局参数
				if("msg".equals(c_exe_type)&&params.containsKey(autoTaskConfigParam.getParamCode())){
					continue;
				}
				String paramCode = autoTaskConfigParam.getParamCode();
				String paramValue = autoTaskConfigParam.getParamValue();
				//参数编码与接口编码相同时，需要把参数值P前置
				if(paramCode.equalsIgnoreCase(autoProcessTask.getTaskItem().getInterfaceCode())){
					paramValue=autoTaskConfigParam.getParamValueP()+";"+paramValue;
				}
				//处理将参数化成List<String>的格式，方便多数据任务处理
				if(!configParamsMap.containsKey(paramCode)){
					List<String> paramList = new ArrayList<>();
					paramList.add(paramValue);
					configParamsMap.put(paramCode, paramList);
				}else{
					configParamsMap.get(paramCode).add(paramValue);
				}
			}
		}
		
		//sofa特殊处理（邮件策略）：邮件策略设定了C_PORT_LIST时，mailPolicysPortMap格式：XXXPolicy,8701,8702
		if("sofaReportExportTask".equalsIgnoreCase(autoProcessTask.getTaskCode())){
			// Port mapping is built only when the first isSendMail value is "1" and mailPolicys
			// has at least one entry. Blank policy codes are skipped.
			if(configParamsMap.containsKey("isSendMail")&&configParamsMap.get("isSendMail").get(0).equalsIgnoreCase("1")&&configParamsMap.containsKey("mailPolicys")&&configParamsMap.get("mailPolicys").size()>0){			
				IMailPolicyService mailPolicyService=YssServiceFactory.getInstance().createService(IMailPolicyService.class);
				List<String> mailPolicyList=configParamsMap.get("mailPolicys");
				List<String> mailPolicyPortMap=new ArrayList<>();
				for(String policyCode:mailPolicyList){
					if(!StringUtil.IsNullOrEmpty(policyCode)){
						List<BaseMailPolicy> policyDatas = mailPolicyService.getPoliciesByFunAndPropInfo("autoProcessTmpMgr","AutoMailPolicy","c_POLICY_CODE",new ArrayList<String>(){
							{add(policyCode);}
						});
						//如果邮件策略有设置
						if(null!=policyDatas&&policyDatas.size()>0&&null!=((AutoMailPolicy)policyDatas.get(0)).getC_PORT_LIST()) {
							List<String> c_PORT_LIST=((AutoMailPolicy)policyDatas.get(0)).getC_PORT_LIST();
							StringBuilder sb=new StringBuilder();
							sb.append(policyCode).append(",");
							for(String portCode:c_PORT_LIST){
								sb.append(portCode).append(",");
							}
							// delLastSplitMark strips the trailing comma left by the loop, so
							// policy "P1" with ports "8701" and "8702" gives "P1,8701,8702".
							String mailPolicyPortsStr=StringUtil.delLastSplitMark(sb.toString(),",");
							// All policies append to a single mailPolicysPortMap list, which the
							// putAll below then copies into params.
							if(configParamsMap.containsKey("mailPolicysPortMap")){
								configParamsMap.get("mailPolicysPortMap").add(mailPolicyPortsStr);
							}else{
								mailPolicyPortMap.add(mailPolicyPortsStr);
								configParamsMap.put("mailPolicysPortMap",mailPolicyPortMap);
							}
						}
					}
				
				}
			}
		}
		// putAll replaces any caller list under the same code, which is why message-driven runs
		// skip codes already present in params.
		params.putAll(configParamsMap);
	}

	// 私有方法 检测任务是否被分片
	private static TaskPartition queryPartitionTask(AutoProcess autoProcess, AutoProcessTask autoProcessTask,Map<String, List<String>> params,final IAutomaticTaskExecuteService ojbAutomaticTaskExecuteService) {
		try {	
			String paramStr = JsonUtil.toString(params);
			return ojbAutomaticTaskExecuteService.queryPartitionTask(autoProcess, autoProcessTask, paramStr);
		} catch (Exception e) {
			LOGGER.log("查询分片信息出错。参数：autoProcess={},autoProcessTask={},params={}",new Object[]{autoProcess,autoProcessTask,params});
			LOGGER.log("执行任务出错。",e);
			return null;
		}
	}

	// 私有方法 执行任务（区分是否分片）
	private static TaskExecuteResult execute(AutoProcess autoProcess, AutoProcessTask autoProcessTask,ProcessInstance newProcessInstance, Map<String, List<String>> params,TaskPartition taskPartition,IAutomaticTaskExecuteService ojbAutomaticTaskExecuteService) {
		// Runs the task once when there is no partition info, the partition type is 0 or the
		// partition parameter code is empty. Any other case goes through executeMuti, even for a
		// type that parseTaskPartition does not recognise.
		if(taskPartition == null || taskPartition.getPartitionType() == 0|| StringUtil.IsNullOrEmpty(taskPartition.getPartitionParamCode())){//如果未分片
			return executeSingle(autoProcess, autoProcessTask, newProcessInstance,params,ojbAutomaticTaskExecuteService);
		}else{//如果是分片任务，遍历并执行任务
			return executeMuti(autoProcess, autoProcessTask, newProcessInstance,params,taskPartition,ojbAutomaticTaskExecuteService);
		}
	}

	// 私有方法 执行非分片任务
	private static TaskExecuteResult executeSingle(AutoProcess autoProcess, AutoProcessTask autoProcessTask,ProcessInstance newProcessInstance, Map<String, List<String>> params,IAutomaticTaskExecuteService ojbAutomaticTaskExecuteService) {
		try {
			String paramStr = JsonUtil.toString(params);
			return ojbAutomaticTaskExecuteService.execute(autoProcess, autoProcessTask, newProcessInstance, paramStr);
		} catch (Exception e) {
			LOGGER.log("执行任务出错。参数：autoProcess={},autoProcessTask={},params={}",new Object[]{autoProcess,autoProcessTask,params});
			LOGGER.log("执行任务出错。",e);
			TaskExecuteResult objTaskExecuteResult = new TaskExecuteResult();
			objTaskExecuteResult.setBusiExeResult("100000");
			objTaskExecuteResult.setBusiExeMsg("系统错误" + e.getMessage());
			return objTaskExecuteResult;
		}	
	}

	// 私有方法 执行分片任务
	private static TaskExecuteResult executeMuti(final AutoProcess autoProcess,final AutoProcessTask autoProcessTask, final ProcessInstance newProcessInstance,Map<String, List<String>> params, final TaskPartition taskPartition, final IAutomaticTaskExecuteService ojbAutomaticTaskExecuteService) {
		// Submits one remote call per partition value, waits for them in submission order and asks
		// the remote service to merge the collected results into one.
		List<TaskExecuteResult> lstTaskExecuteResult = new ArrayList<TaskExecuteResult>();
		TaskExecuteResult returnResult=new TaskExecuteResult();
		try {
			List<String> paramValues = parseTaskPartition(params, taskPartition);
			
			List<Future<TaskExecuteResult>> futures = new ArrayList<Future<TaskExecuteResult>>();
			if(paramValues != null && paramValues.size() > 0){
				
				for (int i = 0; i < paramValues.size(); i++) {
					//变量复制（防止修改引用）
					final Map<String, List<String>> paramMaps = new HashMap<>();
					paramMaps.putAll(params);
					if(taskPartition.getTagsMap() != null){
						paramMaps.putAll(taskPartition.getTagsMap());
					}
					final String tempParam = paramValues.get(i);
					//替换本次线程参数
					paramMaps.put(taskPartition.getPartitionParamCode(), new ArrayList<String>(){{add(tempParam);}});
					
					// Every partition is submitted before any result is awaited, so the calls run
					// concurrently up to the capacity of the shared PartitionExecutor.
					Future<TaskExecuteResult> future = ExecutorPools.PartitionExecutor.submit(new Callable<TaskExecuteResult>(){
		
						@Override
						public TaskExecuteResult call() throws Exception {
							String paramStr = JsonUtil.toString(paramMaps);
							return ojbAutomaticTaskExecuteService.execute(autoProcess, autoProcessTask, newProcessInstance, paramStr);
						}}); 
					futures.add(future);
				}
				
				
				
				// future.get blocks until that partition finishes. An exception thrown inside any
				// partition surfaces here and turns the whole task into a "100000" result through
				// the catch block below.
				for (int i = 0; i < futures.size(); i++) {

					Future<TaskExecuteResult> future = futures.get(i);
					TaskExecuteResult objTaskExecuteResult = future.get();
					// Collection stops at the first TASK_NO_HANDLE result, and results gathered
					// before it are still merged below.
					if("TASK_NO_HANDLE".equals(objTaskExecuteResult.getBusiExeMsg())) {
						returnResult.setBusiExeResult("100000");
						returnResult.setBusiExeMsg("TASK_NO_HANDLE");
						break;
					}
					
					lstTaskExecuteResult.add(objTaskExecuteResult);
				}
				
				if (lstTaskExecuteResult != null && lstTaskExecuteResult.size() > 0) {
					return ojbAutomaticTaskExecuteService.queryTaskExeResult(autoProcess, autoProcessTask, lstTaskExecuteResult);
					
				} else {
					// A non-empty value list always yields at least one future, so this branch
					// runs only when collection stopped at the very first one.
					returnResult.setBusiExeResult("200000");
					returnResult.setBusiExeMsg("任务有执行，但是未返回结果");
					return returnResult;
				}	
			}else{
				// An empty or missing value list never calls the business task and reports
				// "000000".
				returnResult.setBusiExeResult("000000");
				returnResult.setBusiExeMsg("任务无分片参数，将不调用业务任务执行");
				return returnResult;
			}
		} catch (Exception e) {
			LOGGER.log("执行任务出错。参数：autoProcess={},autoProcessTask={},params={},taskPartition={}",new Object[]{autoProcess,autoProcessTask,params,taskPartition});
			LOGGER.log("执行任务出错。",e);
			TaskExecuteResult objTaskExecuteResult = new TaskExecuteResult();
			objTaskExecuteResult.setBusiExeResult("100000");
			objTaskExecuteResult.setBusiExeMsg("系统错误" + e.getMessage());
			return objTaskExecuteResult;
		}
	}

	/**
	 * Precondition: params holds Date. Every exception, including a missing Date, is logged and
	 * swallowed, so later steps must tolerate partially updated params.
	 */
	private static void handParams(AutoProcess autoProcess, Map<String, List<String>> params, AutoProcessTask taskInfo) {
		try {
			String strDate = null;
			if (params.get(ParamConstants.Date.toString()) != null && !params.get(ParamConstants.Date.toString()).isEmpty()) {
				strDate = params.get(ParamConstants.Date.toString()).get(0);
			}

			//增加业务日期参数
			if (!params.containsKey(ParamConstants.ProcBusiDate.toString())) {
				// Read before Date is overwritten below, so ProcBusiDate keeps the caller's
				// original business date whenever the caller did not already supply one.
				String procBusiDate = params.get(ParamConstants.Date.toString()).get(0);
				params.put(ParamConstants.ProcBusiDate.toString(), new ArrayList<String>() {{
					add(procBusiDate);
				}});
			}

			// Both day types default to "0" when the task defines none. The offsets are always
			// taken from the task.
			String enddayType = "0";
			if (taskInfo != null && !StringUtil.IsNullOrEmpty(taskInfo.getExeDateTo())) {
				enddayType = taskInfo.getExeDateTo();
			}
			int endDayOffset = taskInfo.getN_EXE_DATE_TO_OFFSET();
			String startdayType = "0";
			if (taskInfo != null && !StringUtil.IsNullOrEmpty(taskInfo.getExeDateFrom())) {
				startdayType = taskInfo.getExeDateFrom();
			}
			int startdayOffset = taskInfo.getN_EXE_DATE_FROM_OFFSET();
			// Both dates are derived from the same original date, the process holiday code and its
			// OT day code, each with its own type and offset. The results overwrite Date and
			// EndDate.
			String startDate = AutomaticHepler.getStartDate(strDate, autoProcess.getHdaycode(), "yyyy-MM-dd",startdayType, startdayOffset, autoProcess.getOtDayCode());
			String endDate = AutomaticHepler.getEndDate(strDate, autoProcess.getHdaycode(), "yyyy-MM-dd",enddayType, endDayOffset, autoProcess.getOtDayCode());
			params.put(ParamConstants.Date.toString(), new ArrayList<String>() {{add(startDate);}});
			params.put(ParamConstants.EndDate.toString(), new ArrayList<String>() {{add(endDate);}});

			String taskName=taskInfo.getTaskName();
			List<String> nameList=new ArrayList<>();
			nameList.add(taskName);
			params.put(ParamConstants.TaskName.toString(), nameList);
			
			// For automaticMonitor tasks that carry effectiveProcess, ports are resolved only when
			// its value is "0". Such tasks never reach the "S"/"O" branch, whatever their type.
			if("automaticMonitor".equalsIgnoreCase(taskInfo.getTaskCode())&&params.containsKey("effectiveProcess")){//如果功能是自动化监控
				String effectiveProcess=params.get("effectiveProcess").get(0);
				if("0".equalsIgnoreCase(effectiveProcess)){//如果约束作用范围是端口
					handTaskPortsDimensions(params);
				}	
			}else if("S".equals(taskInfo.getTaskItem().getTaskType())||"O".equals(taskInfo.getTaskItem().getTaskType())){//如果是网关任务和输出任务
				handTaskPortsDimensions(params);
			}
		} catch (Exception e) {
			LOGGER.log("参数处理出错。参数：autoProcess={},params={}", new Object[] { autoProcess, params });
			LOGGER.log("执行任务出错。",e);
		}
		
	}
	
	
	/**
	 * Writes PORT_INFO only when portDimensionType is non-empty and portDatas has entries.
	 * Otherwise any existing PORT_INFO is left untouched.
	 */
	private static void handTaskPortsDimensions(Map<String, List<String>> params){
		//从缓存中获取端口
		
		//根据全局参数里面的数据查询串码表
		if(params.containsKey("portDimensionType")&&params.containsKey("portDatas")){
			String portDimensionType = params.get("portDimensionType").get(0);
			List<String> portDatas = params.get("portDatas");
			if(!StringUtil.IsNullOrEmpty(portDimensionType) && null != portDatas && !portDatas.isEmpty()) {
				// Returns the ports matching the given dimension type and data values. Only their
				// port codes are kept, in the order returned.
				List <Port> portListByDimensionCode= AutomaticDimensionCacheHelper.getPortListByDimensionCode(portDimensionType, portDatas);
				List <String> portInfoList=new ArrayList<>();
				for (Port subPort:portListByDimensionCode){
					portInfoList.add(subPort.getC_PORT_CODE());
				}
				params.put("PORT_INFO", portInfoList);
			}
		}
	}
	
	

}

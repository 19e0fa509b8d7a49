/*
 * Sends a reminder when a workflow node has run past its configured time limit. execute maps the
 * task instance to a BPM task id, loads the process instance and looks up the task's configuration
 * in the process cache. If there is no cached configuration, it builds one from the workflow
 * definition's node name and form and from the process-task parameters. The threshold in minutes
 * for the message comes from gainAutoGloabParamVal. The taskExecOverTime parameter then decides
 * between the policy service and the generic message sender, and nothing is sent when that
 * parameter is absent. All exceptions are logged and swallowed.
 */
package com.brabelor.fast.task.automatic.taskimp;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.automatic.msgpolicy.MailPolicyUtils;
import com.brabelor.fast.task.automatic.schedule.service.MessageSendService;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoGloabParamVal;
import com.brabelor.fast.task.support.automatic.pojo.AutoGloabParamVals;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.service.IAutoGloabParamValService;
import com.brabelor.fast.task.support.automatic.service.IAutoMsgPolicyService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskHandleService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.fast.task.support.task.support.pojo.AutomaticBaseTask;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.api.I_Auto_Task;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.uco.workflow.support.wf.bpm.service.IBPMService;
import com.brabelor.uco.workflow.support.wf.designer.pojo.NodeInfo;
import com.brabelor.uco.workflow.support.wf.designer.service.IProcDefService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 
* @ClassName: NodeOverTimeRemindTask 
* @Description: 流程节点耗时超过阈值时发送提醒 
* 
* 
*/
public class NodeOverTimeRemindTask extends AutomaticBaseTask implements I_Auto_Task {
	/**
	 * The logger is tied to the runtime class, so subclasses log under their own name.
	 */
	protected Logger logger = LogManager.getLogger(this.getClass());

	IAutomaticTaskHandleService automaticTaskHandleService = YssServiceFactory
			.getInstance().createService(IAutomaticTaskHandleService.class);

	/**
	 * Both IAutoGloabParamValService fields hold the shared singleton. This one serves the
	 * uncached-task branch of execute, and gloabParamValService serves gainAutoGloabParamVal.
	 */
	IAutoGloabParamValService autoGloabParamValService = YssServiceFactory
			.getInstance().getSingletonService(IAutoGloabParamValService.class);
	
	IAutoMsgPolicyService policyService = YssServiceFactory.getInstance()
			.createService(IAutoMsgPolicyService.class);
	
	IAutoGloabParamValService gloabParamValService = YssServiceFactory
			.getInstance().getSingletonService(IAutoGloabParamValService.class);

	private static final long serialVersionUID = -8139592367196608633L;

	@Override
	public void execute(HashMap<String, Object> params) throws Exception {
		IProcessInstanceService processInstanceService = YssServiceFactory.getInstance()
				.createService(IProcessInstanceService.class);
		try {
			// These values are cast directly to String, unlike tasks that receive one-element
			// lists; a List value would raise ClassCastException, which the catch block logs.
			String processInstanceId = (String) params.get(ParamConstants.ProcessInstanceId.toString());
			String taskInstanceId = (String) params.get(ParamConstants.TaskInstanceId.toString());
			IBPMService bpmService = YssServiceFactory.getInstance().getSingletonService(IBPMService.class);
			String taskId = bpmService.queryTaskId(taskInstanceId);
			// Without a BPM task id there is no node to check, so the task ends silently.
			if(StringUtil.IsNullOrEmpty(taskId)) {
				return;
			}
		
			ProcessInstance processInstance	= processInstanceService.queryDataByProcInstId(processInstanceId);
			AutoProcess objAutoProcess = (AutoProcess)CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey((processInstance.getC_PROCESS_CODE()));
			AutoProcessTask objAutoProcessTask = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(objAutoProcess,
					taskId, (processInstance.getC_PROCESS_CODE()));
			// min stays empty when gainAutoGloabParamVal returns null, so the message then shows
			// an empty number before 分钟.
			String min = "";
			AutoGloabParamVal gainAutoGloabParamVal = gainAutoGloabParamVal(processInstance.getC_PROCESS_CODE(), taskId);
		
			if(null != gainAutoGloabParamVal) {
			    min = gainAutoGloabParamVal.getC_VALUE();
			}
			if(objAutoProcessTask != null) {
				String taskName = objAutoProcessTask.getTaskName();
				String messsage = "异常：【" + taskName + "】节点耗时超过设定阈值["+min+"分钟]！[" + processInstance.getC_INSTANCE_NAME()+"]";
			
				messsage += "MSG_RED_MARK";
				// Every message parameter is a one-element list; Datas is added only when the
				// instance has bound data.
				Map<String, List<String>> messgeparams = new HashMap<String, List<String>>();
				
				if (!StringUtil.IsNullOrEmpty(processInstance.getC_BIND_DATA())) {//绑定数据
					// The double-brace initializer creates an anonymous ArrayList subclass that
					// captures processInstance, which is why it must stay effectively final.
					messgeparams.put(ParamConstants.Datas.toString(), new ArrayList<String>() {
						{
							add(processInstance.getC_BIND_DATA());
						}
					});
				}
				
				messgeparams.put(ParamConstants.ProcessInstanceId.toString(), new ArrayList<String>() {
					{
						add(processInstanceId);
					}
				});
				messgeparams.put(ParamConstants.TaskInstanceId.toString(), new ArrayList<String>() {
					{
						add(taskInstanceId);
					}
				});
				// Only the task's taskExecOverTime parameter enables a reminder; if it is missing,
				// nothing is sent.
				AutoGloabParamVal target = MailPolicyUtils.getInstance().getTargetParam(
						"taskExecOverTime", objAutoProcessTask.getAutoGloabParamVals());
				if(target != null){
					// A C_VALUE2 of "1" routes to the policy service, which receives the
					// instance's business start time; any other value sends the prepared text
					// through MessageSendService at level 1.
					if("1".equalsIgnoreCase(target.getC_VALUE2())){
						policyService.taskExeOvertime(processInstance, processInstance.getC_BIZ_START_TIME(), processInstance.getC_INSTANCE_NAME(), taskName, target);
					}else{
						MessageSendService.sendMessage(objAutoProcess, objAutoProcessTask, messgeparams, "taskExecOverTime", messsage,1);
					}
				}
			}else {
				// The task is not configured in the cache, so the node name comes from the process
				// definition and the menu code from the node's "form" detail, left empty when
				// absent.
				IProcDefService procDefService = YssServiceFactory.getInstance().getSingletonService(IProcDefService.class);
				NodeInfo nodeInfo = procDefService.queryNodeInfoByProcessCodeAndTaskId(processInstance.getC_PROCESS_CODE(), taskId);
				Map<String, String> nodeDetailMap = procDefService.getTaskNodeDetail(processInstance.getC_PROCESS_CODE(), taskId);
				String menuCode = "";
				if(nodeDetailMap.containsKey("form")) {
					menuCode = nodeDetailMap.get("form");
				}
				String taskName = nodeInfo.getC_NODE_NAME();
				String messsage = "异常：【" + taskName + "】节点耗时超过设定阈值["+min+"分钟]！[" + processInstance.getC_INSTANCE_NAME()+"]";
				
				messsage += "MSG_RED_MARK";
				Map<String, List<String>> messgeparams = new HashMap<String, List<String>>();
				
				if (!StringUtil.IsNullOrEmpty(processInstance.getC_BIND_DATA())) {//绑定数据
					messgeparams.put(ParamConstants.Datas.toString(), new ArrayList<String>() {
						{
							add(processInstance.getC_BIND_DATA());
						}
					});
				}
				
				messgeparams.put(ParamConstants.ProcessInstanceId.toString(), new ArrayList<String>() {
					{
						add(processInstanceId);
					}
				});
				messgeparams.put(ParamConstants.TaskInstanceId.toString(), new ArrayList<String>() {
					{
						add(taskInstanceId);
					}
				});
				objAutoProcessTask = new AutoProcessTask();
				AutoGloabParamVals autoGloabParamVals = this.autoGloabParamValService.queryProcessTaskParams(processInstance.getC_PROCESS_CODE(), taskId);
				objAutoProcessTask.setAutoGloabParamVals(autoGloabParamVals);
				objAutoProcessTask.setMenuCode(menuCode);
				objAutoProcessTask.setC_IS_SET_GLOAB_PARAM("1");

				AutoGloabParamVal target = MailPolicyUtils.getInstance().getTargetParam(
						"taskExecOverTime", autoGloabParamVals);
				if(target != null){
					if("1".equalsIgnoreCase(target.getC_VALUE2())){
						policyService.taskExeOvertime(processInstance, processInstance.getC_BIZ_START_TIME(), processInstance.getC_INSTANCE_NAME(), taskName, target);
					}else{
						MessageSendService.sendMessage(objAutoProcess, objAutoProcessTask, messgeparams, "taskExecOverTime", messsage,1);
					}
				}
			}
		} catch (Exception e) {
			// The failure is logged twice: once with the exception and once with the incoming
			// parameters.
			logger.log("执行节点超时任务失败。", e);
			logger.log("执行节点超时任务失败。参数：{}", new Object[]{params});
		}

	}

	  //获取节点超时阈值参数，节点或超时提醒未启用时返回null
	   public AutoGloabParamVal gainAutoGloabParamVal(String cProcessCode,String taskId){
		   try {
			   // Parameters are grouped under the map keys "2" and "1". The "userTask" entry is
			   // searched in group "2" and the "taskExecOverTime" entry in group "1", and the
			   // first match in each list is taken.
			   AutoGloabParamVals objAutoGloabParamVals = this.gloabParamValService.queryProcessTaskParams(cProcessCode, taskId);
			   AutoGloabParamVal result = null;
			   // A missing group gives a null list, which throws inside the loop; the catch then
			   // returns null.
			   List<AutoGloabParamVal> lstAutoGloabParamVal = (List) objAutoGloabParamVals.getAutoGloabParamMap().get("2");
			   for (int i = 0; i < lstAutoGloabParamVal.size(); i++) {
					AutoGloabParamVal ojbAutoGloabParamVal = lstAutoGloabParamVal.get(i);
					if ("userTask".equals(ojbAutoGloabParamVal.getAutoGloabParam().getC_PARAM_CODE())) {
						result =ojbAutoGloabParamVal;
						break;
					}
			   }
			    
				// An N_ENABLE of 0 counts as disabled, and so does a missing entry; either returns
				// null.
				if (result == null || 0 == result.getN_ENABLE()) {
					return null;
				}
				 
				AutoGloabParamVal autoGloabParamVal = null;
					lstAutoGloabParamVal = (List) objAutoGloabParamVals.getAutoGloabParamMap().get("1");
				for (int i = 0; i < lstAutoGloabParamVal.size(); i++) {
					AutoGloabParamVal ojbAutoGloabParamVal = lstAutoGloabParamVal.get(i);
					if ("taskExecOverTime".equals(ojbAutoGloabParamVal.getAutoGloabParam().getC_PARAM_CODE())) {
						autoGloabParamVal =ojbAutoGloabParamVal;
						break;
					}
				}
				 
				 // Both entries must be enabled, but the method returns the userTask entry, so the
				 // threshold execute reads from C_VALUE is that entry's value.
				 if (autoGloabParamVal == null || 0 == autoGloabParamVal.getN_ENABLE()) {
						return null;
					}
				
			return result;
			} catch (Exception e) {
				// Any lookup failure is logged and reported as null, which execute treats the same
				// as a disabled threshold.
				logger.log("获取出错处理方式。 ", e);
				return null;
			}
		   
			
		}
}

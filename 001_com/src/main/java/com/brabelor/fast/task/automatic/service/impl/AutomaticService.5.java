package com.brabelor.fast.task.automatic.service.impl;
import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.systemmanager.support.workspace.service.IWorkSpaceCustomParamDataService;
import com.brabelor.fast.task.automatic.process.dao.AutoProcessDao;
import com.brabelor.fast.task.automatic.process.log.factory.AutoProcessLogFactory;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessLog;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessGroupService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.YssConstant;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.uco.workflow.support.wf.bpm.service.IBPMService;
import com.brabelor.uco.workflow.support.wf.designer.pojo.ProcessInfo;
import com.brabelor.uco.workflow.support.wf.designer.service.IProcDefService;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AutomaticService extends ServiceBus<AutomaticService> implements IAutomaticService, IWorkSpaceCustomParamDataService
{
	IAutomaticProcessService processService=(IAutomaticProcessService)YssServiceFactory.getInstance().createService(IAutomaticProcessService.class);
	
	private AutoProcessDao processDao=null;
	
	/**
	 * Both maps are cleared at the start of each startOrStopAutoMaticProcessTemplate call and only
	 * hold failures from that call; the key is the process code and the value is the text shown to
	 * the user.
	 */
	private HashMap<String, String> failStartSubProcessMap=new HashMap<String, String>();
	private HashMap<String, String> failStartOrStopMainProcessMap=new HashMap<String, String>();
	
	@Override
	public String startOrStopAutoMaticProcessTemplate(List<String> pCodeList,int type) {
		failStartOrStopMainProcessMap.clear();
		failStartSubProcessMap.clear();
		int successStartProcessCount=0;
		int successStopProcessCount=0;
		String retStr="";
		String result="成功";
		
		// A null or empty list returns an empty string, and no log entries are written.
		if(pCodeList==null||pCodeList.size()==0){
			return retStr;
		}
		
		List<String> monitorPCodeList=new ArrayList<String>();
		List<String> autoPCodeList=new ArrayList<String>();
		List<AutoProcessLog> logs=new ArrayList<AutoProcessLog>();
		for(String pCode:pCodeList){
			AutoProcess pInfo=processService.queryProcessByProcessCode(pCode);
			// Codes with no process record get no log entry but are still handled below.
			if(pInfo!=null){
				// Any other flag value puts the code in neither list, but it is still logged.
				if("3".equals(pInfo.getMsgTriggerFlag())){//3为机器人监控，1为定时调度
					monitorPCodeList.add(pCode);
				}else if("1".equals(pInfo.getMsgTriggerFlag())){
					autoPCodeList.add(pCode);
				}
				AutoProcessLog log=new AutoProcessLog();
				log.setC_PROCESS_CODE_NOVERSION(pInfo.getC_PROCESS_CODE_NOVERSION());
				log.setC_PROCESS_CODE(pInfo.getProcessCode());
				log.setC_NAME(pInfo.getProcessName());
				log.setC_LOG_TYPE("0");
				log.setC_PARAM(JsonUtil.toString(pInfo));
				log.setC_OPER_TIME(new Date());
				log.setC_USER_CODE(pInfo.getUserCode());
				log.setC_IP(YssContextFactory.getInstance().getLogInfo().getClientPCAddr());
				// Type 0 means stop, and any other value means start.
				log.setC_OPER(type==0?"StopU":"StartU");
				logs.add(log);
			}
		}
		
		IBPMService wfService = (IBPMService) YssServiceFactory.getInstance().createService(IBPMService.class);
		IProcDefService procDefService=(IProcDefService)YssServiceFactory.getInstance().createService(IProcDefService.class);
		
		try {
			if(type==0){
				//禁用流程
				for(String processCode:pCodeList){
					//1.判断是否有正在运行实例流程。
					String runningInstanceResult=existRunningInstances(processCode);
					AutoProcess pInfo=(AutoProcess)CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processCode);
					// "0" means no running instance; any other value is the location text put into
					// the failure message.
					if("0".equalsIgnoreCase(runningInstanceResult)){
						//2.判断待停用的子流程对应的主流程是否存在正在运行的实例。
						String validateRes=validateSubProcessIsUsedInRunningProcess(processCode);
						if(!StringUtil.IsNullOrEmpty(validateRes)){
							failStartOrStopMainProcessMap.put(processCode, "["+pInfo.getProcessCode()+pInfo.getProcessName()+"]流程无法停用"+validateRes);
						}
					}else{
						failStartOrStopMainProcessMap.put(processCode, "["+pInfo.getProcessCode()+pInfo.getProcessName()+"]流程无法停用,在 "+runningInstanceResult+" 有实例在运行]");
					}
				}
				// This removes entries from the caller's own list, so every later step, and the
				// caller after return, sees only the codes that passed the checks above.
				for(Iterator<String> iterator=pCodeList.iterator();iterator.hasNext();){
					String processCode=iterator.next() ;
					if(failStartOrStopMainProcessMap.containsKey(processCode)){
						iterator.remove();
					}
				}
				
				// If every code was blocked, no suspend, robot or scheduling call is made, but the
				// report is still built.
				if(pCodeList.size()>0){
					for(String processCode:pCodeList){
						ProcessInfo processInfo=procDefService.getProcessInfo(processCode);
						try {
							// Only definitions with deploy state 1 are suspended; any other state
							// is still counted as stopped.
							if(processInfo.getN_DEPLOY_STATE()==1){
								wfService.suspendProcessDefinitionByKey(processCode);
							}
							successStopProcessCount++;
						} catch (Exception e) {
							logger.error("undeploy process "+processInfo.getC_PROCESS_NAME()+", caused by "+e.getMessage());
							failStartOrStopMainProcessMap.put(processCode, "["+processInfo.getC_PROCESS_CODE()+processInfo.getC_PROCESS_NAME()+"]流程停用失败"+e.getMessage());
						}
					}
					
					if(monitorPCodeList.size()>0){
						sendMonitorMsgToRobot(monitorPCodeList,1,null);
						logger.log("机器人停止监控成功："+monitorPCodeList.toString());
					}
					if(autoPCodeList.size()>0){
						dealWithAutoRunForProcessCodeList(autoPCodeList,0);
						logger.log("定时调度停止成功"+autoPCodeList.toString());
					}
					
					stopOverTimeSchedule(pCodeList);
				}
				
				// The failure count is the map size, so it covers both blocked codes and failed
				// suspends; for example, 5 codes with 2 blocked and 1 failed suspend report 2
				// stopped and 3 failed.
				String pcMsgMain="您已成功停用"+(successStopProcessCount)+"个流程模板,停用失败"+(failStartOrStopMainProcessMap.size())+"个!";
				StringBuilder bf=new StringBuilder();
				if(failStartOrStopMainProcessMap.size()>0){
					for(Map.Entry<String, String> row:failStartOrStopMainProcessMap.entrySet()){
						// This makes each entry end with exactly one line separator.
						if(!row.getValue().endsWith(YssConstant.LINE_SEPARATOR)){
							bf.append(row.getValue()+YssConstant.LINE_SEPARATOR);
						}else{
							bf.append(row.getValue());
						}
					}
				}
				HashMap<String,String> resultMap=new HashMap<String,String>();
				resultMap.put("pcMsgMain", pcMsgMain);
				resultMap.put("pcMsgDetail",bf.toString());
				retStr=JsonUtil.toString(resultMap);
			}else{
				//启用流程
				validateProcess(pCodeList);
				
				for(Iterator<String> iterator=pCodeList.iterator();iterator.hasNext();){
					String processCode=iterator.next() ;
					if(failStartOrStopMainProcessMap.containsKey(processCode)){
						iterator.remove();
					}
				}
				
				if(pCodeList.size()>0){
					startOverTimeSchedule(pCodeList);
					
					//重新更新流程涉及到的定时调度作业
					if(autoPCodeList.size()>0){
						dealWithAutoRunForProcessCodeList(autoPCodeList,1);
						logger.log("定时调度启动成功"+autoPCodeList.toString());
					}
					//重新更新流程涉及到的机器人监控作业
					if(monitorPCodeList.size()>0){
						sendMonitorMsgToRobot(monitorPCodeList,0,null);
						logger.log("机器人启动监控成功："+monitorPCodeList.toString());
					}
					
					for(String processCode:pCodeList){
						ProcessInfo processInfo=procDefService.getProcessInfo(processCode);
						if(processInfo!=null){
							//去除流程文件中的显示属性后重新部署流程模板
							try {
								// Display attributes are stripped from the process file before
								// redeploying, and each value is removed as its own pattern. Any
								// exception here, including a missing file, is recorded as a start
								// failure for this code only.
								processInfo.setC_PROCESS_FILE(processInfo.getC_PROCESS_FILE().replaceAll("showDescOnLine=\"true\"", ""));
								processInfo.setC_PROCESS_FILE(processInfo.getC_PROCESS_FILE().replaceAll("showDescOnLine=\"false\"", ""));
								
								processInfo.setC_PROCESS_FILE(processInfo.getC_PROCESS_FILE().replaceAll("textAlign=\"Left\"", ""));
								processInfo.setC_PROCESS_FILE(processInfo.getC_PROCESS_FILE().replaceAll("textAlign=\"Center\"", ""));
								processInfo.setC_PROCESS_FILE(processInfo.getC_PROCESS_FILE().replaceAll("textAlign=\"Right\"", ""));
								
								processInfo.setC_PROCESS_FILE(processInfo.getC_PROCESS_FILE().replaceAll("textDirection=\"Horizontal\"", ""));
								processInfo.setC_PROCESS_FILE(processInfo.getC_PROCESS_FILE().replaceAll("textDirection=\"Vertical\"", ""));
								wfService.deployProcess(processInfo.getC_PROCESS_CODE(), processInfo.getC_PROCESS_FILE());
								logger.log("流程模板启用成功："+processCode);
								successStartProcessCount++;
							} catch (Exception e) {
								logger.log("流程模板启用失败："+processCode+e.getMessage());
								failStartOrStopMainProcessMap.put(processCode,"["+processInfo.getC_PROCESS_CODE()+processInfo.getC_PROCESS_NAME()+"]流程模板启用失败"+e.getMessage());
							}
						}else{
							// A code with no process definition counts as a failure, not a
							// success.
							failStartOrStopMainProcessMap.put(processCode,"["+processCode+"]流程模板启用失败,流程模板不存在");
						}
					}
				}
				
				String pcMsgMain="您已成功启用"+successStartProcessCount+"个流程模板,启用失败"+(failStartOrStopMainProcessMap.size())+"个!";
				StringBuilder bf=new StringBuilder();
				if(failStartOrStopMainProcessMap.size()>0){
					bf.append("勾选的流程:"+YssConstant.LINE_SEPARATOR);
					for(Map.Entry<String, String> row:failStartOrStopMainProcessMap.entrySet()){
						if(!row.getValue().endsWith(YssConstant.LINE_SEPARATOR)){
							bf.append(row.getValue()+YssConstant.LINE_SEPARATOR);
						}else{
							bf.append(row.getValue());
						}
					}
				}
				
				if(failStartSubProcessMap.size()>0){
					// Sub-process problems are listed in a separate section after the main
					// template failures.
					bf.append(YssConstant.LINE_SEPARATOR+"请检查勾选的流程的子流程节点:"+YssConstant.LINE_SEPARATOR);
					for(Map.Entry<String, String> row:failStartSubProcessMap.entrySet()){
						if(!row.getValue().endsWith(YssConstant.LINE_SEPARATOR)){
							bf.append(row.getValue()+YssConstant.LINE_SEPARATOR);
						}else{
							bf.append(row.getValue());
						}
					}
				}
				
				HashMap<String,String> resultMap=new HashMap<String,String>();
				resultMap.put("pcMsgMain", pcMsgMain);
				resultMap.put("pcMsgDetail",bf.toString());
				retStr=JsonUtil.toString(resultMap);
			}
		}catch (Exception ex) {
			logger.error(ex.getMessage());
			result="失败";
			HashMap<String,String> resultMap=new HashMap<String,String>();
			resultMap.put("pcMsgMain", "流程模板"+(type==0?"停用":"启用")+"失败");
			resultMap.put("pcMsgDetail",ex.getMessage());
			retStr=JsonUtil.toString(resultMap);
		}
		
		// Every log entry in the call gets the same result, so codes that failed on their own
		// still read as successful unless an exception escaped.
		for(AutoProcessLog log:logs){
			//设置操作结果。
			log.setC_RESULT((type==0?"停用":"启用")+"["+log.getC_NAME()+"]"+result);
		}
		// Logs are queued even when the call failed, and they cover only codes that were found
		// when the call began.
		AutoProcessLogFactory.getInstance().offer(logs);
		
		return retStr;
	}
	
	/**
	 * 验证是否存在子流程模播是否在正行流程中使用
	 * @param pCodeList
	 * @return
	 */
	private String validateSubProcessIsUsedInRunningProcess(List<String> pCodeList){
		String result="";
		for(String pCode:pCodeList){
			AutoProcess pInfo=(AutoProcess)CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(pCode);
			if("1".equalsIgnoreCase(pInfo.getSubProcFlag())){
				//被子流程引用
				String valiRes = processDao.queryIsHasRunningProcessInstanceBySubProcCode(pInfo.getC_PROCESS_CODE_NOVERSION());
				if(!StringUtil.IsNullOrEmpty(valiRes)){
					result+="子流程模板["+pInfo.getProcessName() + "-" + pCode+"]被在途实例["+valiRes+"]引用";
				}
			}
		}
		return result;
	}
	/**
	 * 验证是否存在子流程模播是否在正行流程中使用
	 * @param processCode
	 * @return
	 */
	private String validateSubProcessIsUsedInRunningProcess(String processCode){
		String result="";
		AutoProcess pInfo=(AutoProcess)CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processCode);
		if("1".equalsIgnoreCase(pInfo.getSubProcFlag())){
			//被子流程引用
			String valiRes = processDao.queryIsHasRunningProcessInstanceBySubProcCode(pInfo.getC_PROCESS_CODE_NOVERSION());
			if(!StringUtil.IsNullOrEmpty(valiRes)){
				result="子流程模板["+pInfo.getProcessName() + "-" + processCode+"]被在途实例["+valiRes+"]引用";
			}
		}
		return result;
	}
	/**
	 * 验证是否存在子流程模播是否被其它流程模板引用
	 * @param pCodeList
	 * @return
	 */
	private String validateSubProcessIsUsedInOtherProcess(List<String> pCodeList){
		String result="";
		/*
		 * Step1.查询可用的流程列表。
		 */
		IAutomaticProcessGroupService automaticProcessGroupService=(IAutomaticProcessGroupService)YssServiceFactory.getInstance().createService(IAutomaticProcessGroupService.class);
		List<AutoProcess> availableProcesses=processService.queryAvailableProcesses();
		if(availableProcesses.size()>0){
			for(String code:pCodeList){
				for(AutoProcess autoSubProcess:availableProcesses){
					AutoProcess autoProcess=(AutoProcess)CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(autoSubProcess.getProcessCode());
					if(null!=autoProcess&&hasSubProcessTaskNode(autoProcess)){
						String validateRes = validateProcessHasTargetSubPorcess(autoProcess, code);
						AutoProcess targetProcess=processService.queryProcessByProcessCode(code);
						if(!StringUtil.IsNullOrEmpty(validateRes)){
							result+="流程模板删除失败！子流程模板["+targetProcess.getProcessName() + "-" + code+"]被流程模板"+validateRes+"引用";
							return result;
						}
					}
				}
			}
		}
		return result;
	}
	/**
	 * 流程模板是否有目标子流程
	 * @param autoProcess
	 * @param targetSubPorcessCode
	 * @return
	 */
	private String validateProcessHasTargetSubPorcess(AutoProcess autoProcess,String targetSubPorcessCode){
		String result="";
		//可以校验流程模板对应的节点是否存在，再在便利流程模板对应的节点
		if(null!=autoProcess){
			List<AutoProcessTask> processTaskList=autoProcess.getProcessTaskList();
			for(AutoProcessTask autoProcessTask:processTaskList){
				if("SUB".equalsIgnoreCase(autoProcessTask.getAuditPostUser())){
					
AutoProcess targetSubPorcess=processService.queryProcessByProcessCode(targetSubPorcessCode);
if(targetSubPorcess.getC_PROCESS_CODE_NOVERSION().equalsIgnoreCase(autoProcessTask.getTaskCode())){
	result+="["+autoProcess.getProcessName()+"]的任务节点:["+autoProcessTask.getTaskName()+autoProcessTask.getTaskCode()+"]";
	return result;
}else{
	AutoProcess lastAutoProcess=queryProcessConfigWithOutTaskDetailByProcessCodeNoversion(autoProcessTask.getTaskCode());
	AutoProcess subAutoProcess=(AutoProcess)CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(lastAutoProcess.getProcessCode());
	result+=validateProcessHasTargetSubPorcess(subAutoProcess,targetSubPorcessCode);
}
				}
			}
		}
		return result;
	}
}

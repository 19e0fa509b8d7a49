/*
 * Starts automatically triggered workflows for the current processing date. execute gets the
 * robot-trigger processes from the process service and, for each one, derives a processing date
 * from today using the process's holiday code and day offset. A process with no arrived interface
 * for that date is skipped. Otherwise its instances for that date are split into running and
 * completed lists, and startProcess launches a new instance only when none is running. Errors are
 * logged, not thrown.
 */
package com.brabelor.fast.task.automatic.taskimp;

import com.brabelor.fast.task.automatic.schedule.TaskStartUpCenter;
import com.brabelor.fast.task.automatic.schedule.msghandle.RobotTriggerFileScanService;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.service.IAutomaticMatchInterfaceService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.fast.task.support.task.support.pojo.AutomaticBaseTask;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.api.I_Auto_Task;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.YssFun;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * 全局有效时间中间任务节点，主要用于系统自动触发流程
 * 
 */

public class GloabValidTimeTask extends AutomaticBaseTask implements I_Auto_Task {

	private static final long serialVersionUID = -9118786412674431813L;
	
	protected Logger logger = LogManager.getLogger(getClass());
	
	public void execute(HashMap<String, Object> params) throws Exception {
		try {
			logger.log("开始全局有效时间任务。参数={}", new Object[]{params});
			IAutomaticProcessService processService = YssServiceFactory.getInstance().getSingletonService(IAutomaticProcessService.class);
			IProcessInstanceService processInstanceService = YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
			List<AutoProcess> lstProcess = processService.queryRobotTriggerProcess();
			IAutomaticMatchInterfaceService intService = YssServiceFactory.getInstance().createService(IAutomaticMatchInterfaceService.class);
			if(lstProcess != null && lstProcess.size() > 0) {
				for (AutoProcess objAutoProcess : lstProcess) {
					logger.log("开始全局有效时间任务。objAutoProcess={}", new Object[]{objAutoProcess});
					// Today's date is shifted through the process's holiday code and day offset
					// and kept as a yyyy-MM-dd string, the form both the interface check and the
					// instance query below take.
					String dealDate = AutomaticHepler.getDateStr(YssFun.toDate(DateUtil.getCurrDate("yyyy-MM-dd")), objAutoProcess.getHdaycode(), objAutoProcess.getDaysOffset(), "yyyy-MM-dd");
					// A count of zero for type "I" means nothing has arrived for that date, so the
					// process is skipped.
					int comIntCount = intService.checkProcessHasArrivedInterface(objAutoProcess.getProcessCode(),dealDate,"I");
					if(comIntCount == 0) {//无接口到达不再处理
						logger.log("指定唤醒时间流程{}无接口到达，不再处理", new Object[]{objAutoProcess.getProcessCode()});
						continue;
					}
					List<ProcessInstance> allProcessInstances = processInstanceService.queryProcessByDateAndProcessCode(objAutoProcess.getProcessCode(), dealDate);
					List<ProcessInstance> runningProcessInstances = new ArrayList<>();
					List<ProcessInstance> completeProcessInstances = new ArrayList<>();
					// The two empty lists are filled by chooseProcessInstances from all instances
					// of that date.
					RobotTriggerFileScanService.chooseProcessInstances(allProcessInstances,runningProcessInstances,completeProcessInstances);
				// Only the running list decides whether to start; the completed list is not used
				// here.
				if(runningProcessInstances ==null ||runningProcessInstances .isEmpty()){
					//没有运行中的流程实例，则启动流程
					startProcess(objAutoProcess);
					}
					logger.log("结束全局有效时间任务。objAutoProcess={}", new Object[]{objAutoProcess});
				}
			}
		} catch (Exception e) {
			// One try covers the whole loop, so an exception for one process stops the processes
			// after it in this run.
			logger.log("执行全局有效时间任务失败。", e);
			logger.log("执行全局有效时间任务失败。参数：{}", new Object[]{params});
		}
		logger.log("结束全局有效时间任务。参数={}", new Object[]{params});
	}
	

	
	/**
	 * 启动流程
	 * @param objAutoProcess
	 */
	private void startProcess(AutoProcess objAutoProcess) {
		try {
			// Keys use the enum name(), and each value is a one-element list; Exec_Type "msg" and
			// a fresh random batch id go with the process code.
			HashMap<String, List<String>> params = new HashMap<String, List<String>>();
			// 启动流程
			params.put(ParamConstants.ProcessCode.name(), new ArrayList<String>() {
				{
					add(objAutoProcess.getProcessCode());
				}
			});
			params.put(ParamConstants.Exec_Type.name(), new ArrayList<String>() {
				{
					add("msg");
				}
			});
			params.put(ParamConstants.C_BATCH_ID.name(), new ArrayList<String>() {
				{
					add(UUID.randomUUID().toString());
				}
			});
			// Failures from the start are logged here and not rethrown, so the loop in execute
			// goes on with the next process.
			TaskStartUpCenter.start(params);
		} catch (Exception ex) {
			logger.log("启动流程出错。参数：objAutoProcess = {}", new Object[]{objAutoProcess});
			logger.log("启动流程出错。", ex);
		}
	}
}

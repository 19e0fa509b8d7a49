/*
 * Runs one scheduled pass of the XB return-file check for a workflow task and completes the
 * workflow step when the check settles. The thread reads the process and task instance ids from
 * the parameter map, confirms the process is EXECUTEING and that the task instance resolves to a
 * task id, then calls execute on the task with the same map. The task's result decides the
 * hand-off: SUCCESS and FAIL/OVERTIME both go to handTask and the front log, while any other
 * result leaves the step untouched.
 */
package com.brabelor.fast.task.automatic.taskimp.xbcheck;

import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskHandleVo;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskHandleService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.uco.workflow.support.wf.bpm.service.IBPMService;

import java.util.HashMap;
import java.util.List;

public class XBFileCheckThread implements Runnable{

    /**
     * The same map is passed to execute, so the ids read here come from the data the check itself
     * receives.
     */
    private HashMap<String, Object> paramsMap;
    
    private XBFileCheckTask task;

    
    protected Logger logger = LogManager.getLogger(this.getClass());
    
    public XBFileCheckThread(HashMap<String, Object> params,XBFileCheckTask task) {
        this.paramsMap = params;
        this.task = task;
    }
    
    @Override
    public void run() {
        logger.log("xb回传检查定时任务开始执行。参数：{}，任务：{}", this.paramsMap, this.task);
        // Ids arrive as lists and only the first element is used; this lookup sits outside the
        // try, so a missing entry or an empty list throws out of run instead of being logged.
        String processInstanceId = ((List<String>)paramsMap.get(ParamConstants.ProcessInstanceId.toString())).get(0);
        if (StringUtil.IsNullOrEmpty(processInstanceId)) {
            logger.log("xb回传检查定时任务执行退出，实例id为空。参数：{}，任务：{}", this.paramsMap, this.task);
            return;
        }

        //判断实例是否存在且执行中
        IProcessInstanceService processInstanceService = YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
        ProcessInstance processInstance = processInstanceService.queryDataByProcInstId(processInstanceId);
        // Only a process in EXECUTEING status continues; a missing process or one in any other
        // status ends the pass without running the check.
        if(processInstance == null || !"EXECUTEING".equals(processInstance.getC_STATUS())){
            logger.log("xb回传检查定时任务执行退出，实例不为执行中。参数：{}，任务：{}", this.paramsMap, this.task);
            return;
        }
        String taskInstId = ((List<String>)paramsMap.get(ParamConstants.TaskInstanceId.name())).get(0);

        //判断任务是否在部位，部位中的任务则退出
        IBPMService bpmService = YssServiceFactory.getInstance().createService(IBPMService.class);
        // If the task instance does not resolve to a task code, the pass stops before execute.
        String taskCode = bpmService.queryTaskId(taskInstId);
        if(StringUtil.IsNullOrEmpty(taskCode)){
            logger.log("xb回传检查定时任务执行退出，任务实例部位运行中。参数：{}，任务：{}", this.paramsMap, this.task);
            return;
        }
        try {
            IAutomaticTaskHandleService automaticTaskHandleService = YssServiceFactory.getInstance().createService(IAutomaticTaskHandleService.class);

            task.execute(paramsMap);
            // SUCCESS is matched without regard to case and hands the task on with the route
            // params from the check result.
            if ("SUCCESS".equalsIgnoreCase(task.getTaskExecuteResult().getResult())) {
                AutoTaskHandleVo autoTaskHandleVo = new AutoTaskHandleVo();
                autoTaskHandleVo.setProcInstId(processInstanceId);
                autoTaskHandleVo.setTaskInstId(taskInstId);
                autoTaskHandleVo.setRouteParams(task.getTaskExecuteResult().getRouteParams());
                automaticTaskHandleService.handTask(autoTaskHandleVo);
                AutomaticHepler.sendFronLog(task, processInstanceId, processInstance, taskInstId, taskCode);
            } else if ("FAIL".equals(task.getTaskExecuteResult().getResult()) || "OVERTIME".equals(task.getTaskExecuteResult().getResult())) {
                AutoTaskHandleVo autoTaskHandleVo = new AutoTaskHandleVo();
                autoTaskHandleVo.setProcInstId(processInstanceId);
                autoTaskHandleVo.setTaskInstId(taskInstId);
                autoTaskHandleVo.setWait(false);
                autoTaskHandleVo.setRouteParams(task.getTaskExecuteResult().getRouteParams());
                autoTaskHandleVo.setBusiExeResult("100000");
                autoTaskHandleVo.setBusiExeMsg(task.getTaskExecuteResult().getBusiExeMsg());
                automaticTaskHandleService.handTask(autoTaskHandleVo);
                AutomaticHepler.sendFronLog(task, processInstanceId, processInstance, taskInstId, taskCode);
            }
        } catch (Exception e) {
            logger.log("xb回传检查定时任务执行出错", e);
            logger.log("xb回传检查定时任务执行出错。参数：{}，任务：{}", this.paramsMap, this.task);
        }
        logger.log("xb回传检查定时任务结束执行。参数：{}，任务：{}", this.paramsMap, this.task);
    }
    
}

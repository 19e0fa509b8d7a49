/*
 * Holds a workflow node open for a configured time. execute reads the wait length from the node's
 * config params and finds when the task instance started. If the wait has not yet elapsed, it
 * marks the result as waiting and schedules a WaitTimeTriggerHandleThread on
 * ExecutorPools.DelayScheduleExecutor for the time left; otherwise it returns with wait false.
 * There is no try block, so a failed cast, a missing key or an unparsable number propagates to the
 * caller.
 */
package com.brabelor.fast.task.automatic.taskimp;

import com.brabelor.fast.task.automatic.ExecutorPools;
import com.brabelor.fast.task.automatic.schedule.msghandle.WaitTimeTriggerHandleThread;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.pojo.TaskInstant;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessTaskService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskConfigParamService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.fast.task.support.task.support.pojo.AutomaticBaseTask;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.DateUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 等待节点任务：按配置的等待时间延迟完成节点
 */
public class WaitTimeTask extends AutomaticBaseTask {

    private static final long serialVersionUID = 1L;
    
    private Logger logger = LogManager.getLogger(WaitTimeTask.class);
    
    IAutomaticProcessService processService = YssServiceFactory.getInstance().createService(IAutomaticProcessService.class);
    IProcessInstanceService instanceService = YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
    IAutomaticTaskConfigParamService configParamService=YssServiceFactory.getInstance().createService(IAutomaticTaskConfigParamService.class);
    IAutomaticProcessTaskService taskService = YssServiceFactory.getInstance().createService(IAutomaticProcessTaskService.class);

    @Override
    public void execute(HashMap<String, Object> params) throws Exception {
        // Reset first so a reused task object does not carry a true wait flag from an earlier run.
        // Every path that schedules no delay leaves it false.
        taskExecuteResult.setWait(false);
        logger.info("执行等待节点任务-------------------------");
        Object processInstanceIds = params.get(ParamConstants.ProcessInstanceId.toString());

            // The process instance id and the task instance id are each taken as the first element
            // of a list-valued param.
            String processInstanceId = ((List<String>) processInstanceIds).get(0);
            Object paramValue = params.get(ParamConstants.Auto_Config_Param.toString());
            List<AutoTaskConfigParam> paramObj = (List<AutoTaskConfigParam>) paramValue;
            String taskInstId = ((List<String>) params.get(ParamConstants.TaskInstanceId.toString())).get(0);//任务实例ID
            long waitTimeMin = 0;
            long waitTimeSec = 0;
            long waitTime = 0;
            if(paramObj != null && !paramObj.isEmpty() ){
                for(AutoTaskConfigParam autoTaskConfigParam :paramObj) {
                    // Minutes come from the parameter coded relaProcess and seconds from
                    // waitTimeSec. A missing code leaves its part at 0, and if a code appears
                    // twice the last value wins.
                    if("relaProcess".equalsIgnoreCase(autoTaskConfigParam.getParamCode())) {
                        waitTimeMin = Long.parseLong(autoTaskConfigParam.getParamValue());
                    }
                    if("waitTimeSec".equalsIgnoreCase(autoTaskConfigParam.getParamCode())) {
                        waitTimeSec = Long.parseLong(autoTaskConfigParam.getParamValue());
                    }
                }
                // Total wait in seconds. Example: relaProcess 2 and waitTimeSec 30 give 2 * 60 +
                // 30 = 150.
                waitTime = waitTimeMin * 60L + waitTimeSec;
                List<TaskInstant> taskInstants = instanceService.queryTaskInstantByProcessInstId(processInstanceId);
                if(taskInstants!=null && !taskInstants.isEmpty()){
                    // A total of 0 or less skips the wait and sets no business result, so the node
                    // is not held.
                    if(waitTime>0) {
                        long begin = 0;
                        for(TaskInstant task : taskInstants) {
                            if(task.getTaskInstId().equals(taskInstId)) {
                                // The start time is parsed as yyyy-MM-dd HH:mm:ss and reduced to
                                // whole epoch seconds to match nowTime. If no task instance
                                // matches taskInstId, begin stays 0 and the begin > 0 check below
                                // skips the wait.
                                begin = DateUtil.stringtoDate(task.getC_START_TIME(), "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
                                break;
                            }
                        }
                        long nowTime = new Date().getTime()/1000;
                        // Waits only while the elapsed time is under the total. Example: started
                        // 100 s ago with a 150 s wait, so it waits. The delay handed to the
                        // executor is the remaining time, waitTime minus the elapsed time.
                        if((nowTime - begin) < waitTime&&begin>0) {
                            // The wait flag tells the caller to keep the node open. The scheduled
                            // thread receives the two ids and the current time of day.
                            taskExecuteResult.setWait(true);
                            ExecutorPools.DelayScheduleExecutor.schedule(new WaitTimeTriggerHandleThread(processInstanceId, taskInstId, DateUtil.getCurrDate("HH:mm:ss")), waitTime - (nowTime - begin), TimeUnit.SECONDS);
                        }
                    }
                } else {
                    logger.info("任务实例【" + taskInstId + "】根据流程实例id【" + processInstanceId + "】未查到数据");
                    // When the process instance has no task instances, a result code and message
                    // are recorded and the node is not held.
                    taskExecuteResult.setBusiExeResult("100000");
                    taskExecuteResult.setBusiExeMsg("任务实例【" + taskInstId + "】根据流程实例id【" + processInstanceId + "】未查到数据");
                }
            } else {
                logger.info("任务实例【" + taskInstId + "】未配置等待时间，将直接完成本节点");
                // Null or empty config params record a result code and message without any wait.
                taskExecuteResult.setBusiExeResult("000000");
                taskExecuteResult.setBusiExeMsg("任务实例【" + taskInstId + "】未配置等待时间，将直接完成本节点");
            }
    }
}

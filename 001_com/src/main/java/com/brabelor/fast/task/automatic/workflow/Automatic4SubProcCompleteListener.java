/*
 * Handles completion of a subprocess task. It makes sure the task has an execution-result record,
 * writing a success record when the lookup by process and task instance id finds none, and then
 * triggers the tasks that depend on it. Start, completion and failure are logged with the
 * scheduler id, and any exception is also reported through AutoExceptionProducer rather than
 * rethrown. Execution events throw UnsupportedOperationException, so only task events are handled.
 */
package com.brabelor.fast.task.automatic.workflow;

import com.brabelor.fast.task.automatic.exeResult.Factory.AutoTaskExeResultFactory;
import com.brabelor.fast.task.automatic.mq.AutoExceptionProducer;
import com.brabelor.fast.task.automatic.schedule.DepandOtherProcessTaskHandle;
import com.brabelor.fast.task.schedule.TaskHolder;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskExeResult;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.uco.workflow.support.wf.bpm.service.listener.YSSDelegateExecution;
import com.brabelor.uco.workflow.support.wf.bpm.service.listener.YSSDelegateTask;
import com.brabelor.uco.workflow.support.wf.bpm.service.listener.YssCustomListener;

public class Automatic4SubProcCompleteListener implements YssCustomListener {
    private final Logger logger = LogManager.getLogger(Automatic4SubProcCompleteListener.class);

    @Override
    public void notify(YSSDelegateExecution execution) throws Exception {
        throw new UnsupportedOperationException();
    }

    @Override
    public void notify(YSSDelegateTask delegateTask) {
        try {
            logger.log("子流程完成监听调度器【" + TaskHolder.SCHEDULED_ID + "】流程实例id【" + delegateTask.getProcessInstanceId()
                    + "】任务id【" + delegateTask.getId() + "】事件【" + delegateTask.getEventName() + "】开始执行");
            //同时如果这里的任务执行结果表中没有数据，就插入一条数据。
            AutoTaskExeResult taskExeInfo = AutoTaskExeResultFactory.getInstance().queryInfoByProcInstIdAndTaskInstId(delegateTask.getProcessInstanceId(),delegateTask.getId());
            // Checking first keeps an existing record for this task instance as it is, rather than
            // overwriting it with this success entry.
            if(null == taskExeInfo){
                AutoTaskExeResult taskResult = new AutoTaskExeResult();
                taskResult.setProcInstId(delegateTask.getProcessInstanceId());
                taskResult.setTaskInstId(delegateTask.getId());
                // The process code is the text before the first colon, so "P01:3:1234" gives
                // "P01". Without a colon, processCode stays unset.
                if(delegateTask.getProcessDefinitionId().contains(":")){
                    taskResult.setProcessCode(delegateTask.getProcessDefinitionId().split(":")[0]);
                }
                taskResult.setTaskId(delegateTask.getTaskDefinitionKey());
                // Result code "000000" goes with the success message. Date and time are stored as
                // separate strings formatted yyyy-MM-dd and HH:mm:ss.
                taskResult.setResultCode("000000");
                taskResult.setResultMsg("子流程任务执行成功完成");
                taskResult.setUpdateDate(DateUtil.getCurrDate("yyyy-MM-dd"));
                taskResult.setUpdateTime(DateUtil.getCurrDate("HH:mm:ss"));
                AutoTaskExeResultFactory.getInstance().saveTaskExeResult(taskResult);
            }
            //任务完成触发所有依赖该任务的任务
            DepandOtherProcessTaskHandle depandHandle = new DepandOtherProcessTaskHandle();
            // Dependents are triggered even when a result record already existed. A failure in the
            // lookup or save above skips this step.
            depandHandle.taskCompleteTriggerAllDependTask(delegateTask);
            logger.log("子流程完成监听调度器【" + TaskHolder.SCHEDULED_ID + "】流程实例id【" + delegateTask.getProcessInstanceId()
                    + "】任务id【" + delegateTask.getId() + "】事件【" + delegateTask.getEventName() + "】执行完成");
        } catch (Exception e) {
            AutoExceptionProducer.getInstance().sendMsg(delegateTask.getProcessInstanceId(),
                    "任务完成监听处理出错，[" + delegateTask.getId() + "]，原因：" + e.getMessage());
            logger.log("子流程完成监听调度器【" + TaskHolder.SCHEDULED_ID + "】流程实例id【" + delegateTask.getProcessInstanceId()
                    + "】任务id【" + delegateTask.getId() + "】事件【" + delegateTask.getEventName() + "】执行失败");
            logger.log("执行子流程完成监听器失败。", e);
        }
    }
}

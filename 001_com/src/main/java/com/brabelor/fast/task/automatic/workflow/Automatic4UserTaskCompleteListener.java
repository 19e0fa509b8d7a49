/*
 * Runs when a workflow user task completes. It passes the task to
 * DepandOtherProcessTaskHandle.taskCompleteTriggerAllDependTask for cross-process dependency
 * handling, then deletes the early-warning flag for that task in its process instance.
 * Execution-level events are rejected. The private execTask helper turns task variables into
 * single-value scheduler parameters for TaskScheduleCenter.schedule.
 */
package com.brabelor.fast.task.automatic.workflow;

import com.brabelor.fast.task.automatic.schedule.DepandOtherProcessTaskHandle;
import com.brabelor.fast.task.automatic.schedule.TaskScheduleCenter;
import com.brabelor.fast.task.schedule.TaskHolder;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.task.pojo.automatic.TaskExecuteResult;
import com.brabelor.uco.workflow.support.wf.bpm.service.listener.YSSDelegateExecution;
import com.brabelor.uco.workflow.support.wf.bpm.service.listener.YSSDelegateTask;
import com.brabelor.uco.workflow.support.wf.bpm.service.listener.YssCustomListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Automatic4UserTaskCompleteListener implements YssCustomListener {

    private final Logger logger = LogManager.getLogger(Automatic4UserTaskCompleteListener.class);

    @Override
    public void notify(YSSDelegateExecution execution) throws Exception {
        throw new UnsupportedOperationException();
    }

    @Override
    public void notify(YSSDelegateTask delegateTask) {

        logger.log("任务完成监听调度器【" + TaskHolder.SCHEDULED_ID + "】流程实例id【" + delegateTask.getProcessInstanceId() + "】任务id【" + delegateTask.getId() + "】事件【" + delegateTask.getEventName() + "】开始执行");

        // 提交流程依赖：
        DepandOtherProcessTaskHandle dependHandle = new DepandOtherProcessTaskHandle();

        // Dependency handling runs first and is not wrapped in try/catch. An exception here
        // propagates to the engine and the warning flag below is not deleted.
        dependHandle.taskCompleteTriggerAllDependTask(delegateTask);


        // 删除提醒标识
        AutomaticTaskEarlyWarningUtil.deleteWarningFlag(delegateTask.getProcessInstanceId(),delegateTask.getTaskDefinitionKey());

        logger.log("任务完成监听调度器【" + TaskHolder.SCHEDULED_ID + "】流程实例id【" + delegateTask.getProcessInstanceId() + "】任务id【" + delegateTask.getId() + "】事件【" + delegateTask.getEventName() + "】执行完成");
    }

    // 按任务定义调度执行任务
    private TaskExecuteResult execTask(YSSDelegateTask delegateTask) {
        Map<String, Object> instVars = delegateTask.getVariables();
        Map<String, List<String>> params = new HashMap<>();
        // Null variables are dropped; every other value is stored as its toString() in a
        // single-element list.
        for (String varName : instVars.keySet()) {
            Object varValue = instVars.get(varName);
            if (varValue != null) {
                // 变量值转为字符串
                String variableValue = varValue.toString();
                params.put(varName, new ArrayList<String>() {{
                    add(variableValue);
                }});
            }
        }

        // These entries are put after the variable copy, so they overwrite any task variable with
        // the same name.
        params.put(ParamConstants.ProcessInstanceId.toString(), new ArrayList<String>() {{
            add(delegateTask.getProcessInstanceId());
        }});
        params.put(ParamConstants.TaskInstanceId.toString(), new ArrayList<String>() {{
            add(delegateTask.getId());
        }});

        // Scheduling is looked up by the task definition key, not the runtime task id.
        return TaskScheduleCenter.schedule(delegateTask.getTaskDefinitionKey(), params);
    }

}

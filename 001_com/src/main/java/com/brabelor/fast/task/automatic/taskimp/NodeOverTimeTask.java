/*
 * Finds the overdue nodes of running automated process instances and re-drives each one as a timer
 * execution. execute reads the process and task configuration from the TaskObject's running params
 * and attaches the task's TaskItem. It then lists the instances of that process still running on
 * one business date and passes each to execOneProcess. execOneProcess picks the running task nodes
 * whose task id matches the configured one, and execTask hands each node to a robot, data-import,
 * task-handle or plugin scheduling path according to the TaskItem's task type.
 */
package com.brabelor.fast.task.automatic.taskimp;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.automatic.schedule.TaskScheduleCenter;
import com.brabelor.fast.task.automatic.schedule.msghandle.DataimpTriggerHandleService;
import com.brabelor.fast.task.automatic.schedule.msghandle.RobotTriggerFileScanService;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.automatic.workflow.Automatic4UserTaskCreateListener;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskHandleVo;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.pojo.TaskObject;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskHandleService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.fast.task.support.task.support.pojo.AutomaticBaseTask;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.api.I_Auto_Task;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.uco.workflow.support.task.workflow.pojo.ProcessInstanceTaskNode;
import com.brabelor.uco.workflow.support.wf.monitor.service.IProcMonitorService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NodeOverTimeTask extends AutomaticBaseTask implements I_Auto_Task {

    protected Logger logger = LogManager.getLogger(getClass());

    /**
     * Created once when the task object is constructed; the W branch and the fallback branch of
     * execTask share it.
     */
    IAutomaticTaskHandleService automaticTaskHandleService = YssServiceFactory.getInstance().createService(IAutomaticTaskHandleService.class);

    private static final long serialVersionUID = -8139592367196608633L;

    @Override
    public void execute(HashMap<String, Object> params) throws Exception {
        // Created on every execute call, unlike the field services.
        IProcessInstanceService processInstanceService = YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
        try {
            // params must hold a TaskObject under the TaskObject key; its runningParams carry the
            // process and the task configuration as JSON strings under "autoProcess" and
            // "autoProcessTask".
            TaskObject objTaskObject = (TaskObject) params.get(ParamConstants.TaskObject.toString());
            HashMap<String, String> runningParams = objTaskObject.getRunningParams();
            AutoProcess autoProcess = JsonUtil.toBean(runningParams.get("autoProcess"), AutoProcess.class);
            AutoProcessTask autoProcessTask = JsonUtil.toBean(runningParams.get("autoProcessTask"), AutoProcessTask.class);
            IAutomaticService automaticService = YssServiceFactory.getInstance().createService(IAutomaticService.class);
            // The TaskItem is looked up by task code and stored on autoProcessTask because
            // execTask reads the task type from it for every matching node.
            TaskItem taskItem = automaticService.queryTaskItemBaseInfoByTaskCode(autoProcessTask.getTaskCode());
            autoProcessTask.setTaskItem(taskItem);
            // Only instances still running for this process code on one business date are handled.
            // AutomaticHepler.getDateStr derives that date from today, the process's hdaycode and
            // daysOffset, and both its input and its result use the yyyy-MM-dd format.
            List<ProcessInstance> runningProcessInstances = processInstanceService.queryRunningProcessByDateAndProcessCode(autoProcess.getProcessCode(), AutomaticHepler.getDateStr(YssFun.toDate(DateUtil.getCurrDate("yyyy-MM-dd")), autoProcess.getHdaycode(), autoProcess.getDaysOffset(), "yyyy-MM-dd"));
            // A null or empty result leaves nothing to do, and execute returns without logging.
            if (runningProcessInstances != null && !runningProcessInstances.isEmpty()) {
                for (ProcessInstance processInstance : runningProcessInstances) {
                    // Each instance has its own try, so a failure is logged with that instance id
                    // and the remaining instances are still processed.
                    try {
                        execOneProcess(processInstance, autoProcessTask);
                    } catch (Exception e) {
                        logger.log("执行节点超时任务失败。", e);
                        logger.log("执行节点超时任务失败。流程实例：{}", processInstance.getC_INSTANCE_ID());
                    }
                }
            }

        } catch (Exception e) {
            // Any exception outside the per-instance loop ends the job. This includes a
            // missing runningParams key or JSON that fails to parse. A failure inside
            // execOneProcess is logged for that instance and the loop continues.
            logger.log("执行节点超时任务失败。", e);
            logger.log("执行节点超时任务失败。参数：{}", params);
        }
    }

    /**
     * Acts on every running node of one process instance whose task id equals the configured task
     * id, ignoring case. If two running nodes match, each is handled separately with its own task
     * instance id. An empty configured task id or a null node list means nothing happens.
     */
    private void execOneProcess(ProcessInstance processInstance, AutoProcessTask autoProcessTask) {
        IProcMonitorService monitorService = YssServiceFactory.getInstance().createService(IProcMonitorService.class);
        List<ProcessInstanceTaskNode> runningTasks = monitorService.listRunningTaskNodeOfSpecProcInst(processInstance.getC_INSTANCE_ID());
        String taskId = autoProcessTask.getTaskId();
        if (!StringUtil.IsNullOrEmpty(taskId) && runningTasks != null) {
            for (ProcessInstanceTaskNode runningTask : runningTasks) {
                if (taskId.equalsIgnoreCase(runningTask.getTaskId())) {
                    execTask(processInstance, autoProcessTask, runningTask.getTaskInstId());
                }
            }
        }
    }

    /**
     * Dispatches one overdue node by the configured task type. Every branch identifies the node by
     * the process instance id and taskInstId.
     */
    private void execTask(ProcessInstance processInstance, AutoProcessTask autoProcessTask, String taskInstId) {
        Map<String, List<String>> params = new HashMap<>();
        params.put(ParamConstants.Exec_Type.toString(), new ArrayList<String>() {
            {
                add("Timer");
            }
        });
        params.put(ParamConstants.ExecUser.toString(), new ArrayList<String>() {
            {
                add(processInstance.getC_USER_CODE());
            }
        });

        if ("I".equals(autoProcessTask.getTaskItem().getTaskType())) {// 接口
            // The AutoProcess handed to the robot path is read from the AUTOPRPCESS cache group,
            // keyed by the instance's own process code.
            AutoProcess objAutoProcess = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processInstance.getC_PROCESS_CODE());
            RobotTriggerFileScanService.execTask(processInstance, params, autoProcessTask.getTaskId(), taskInstId, objAutoProcess, autoProcessTask);
        } else if ("C".equals(autoProcessTask.getTaskItem().getTaskType())) {// 资料采集
            DataimpTriggerHandleService.execTask(processInstance, params, autoProcessTask.getTaskId(), taskInstId);
        } else if ("W".equals(autoProcessTask.getTaskItem().getTaskType())) {// 钳子任务
            // The W branch and the fallback branch do the same thing: they pass
            // automaticTaskHandleService a vo with only the process instance id and the task
            // instance id set.
            AutoTaskHandleVo task = new AutoTaskHandleVo();
            task.setProcInstId(processInstance.getC_INSTANCE_ID());
            task.setTaskInstId(taskInstId);
            automaticTaskHandleService.handTask(task);
        } else if ("A".equals(autoProcessTask.getTaskItem().getTaskType())) {// 插件任务
            // readyParams supplies base parameters for the instance. The five puts then add or
            // replace the two ids, the process code, the task id and the Timer exec type before
            // the task is scheduled under its task id.
            Map<String, List<String>> tempparams = Automatic4UserTaskCreateListener.readyParams(processInstance);
            tempparams.put(ParamConstants.ProcessInstanceId.toString(), new ArrayList<String>() {
                {
                    add(processInstance.getC_INSTANCE_ID());
                }
            });
            tempparams.put(ParamConstants.TaskInstanceId.toString(), new ArrayList<String>() {
                {
                    add(taskInstId);
                }
            });
            tempparams.put(ParamConstants.ProcessCode.toString(), new ArrayList<String>() {
                {
                    add(processInstance.getC_PROCESS_CODE());
                }
            });
            tempparams.put(ParamConstants.C_TASK_ID.toString(), new ArrayList<String>() {
                {
                    add(autoProcessTask.getTaskId());
                }
            });
            tempparams.put(ParamConstants.Exec_Type.toString(), new ArrayList<String>() {
                {
                    add("Timer");
                }
            });
            TaskScheduleCenter.schedule(autoProcessTask.getTaskId(), tempparams);
        } else {// 人工任务、其它任务
            AutoTaskHandleVo task = new AutoTaskHandleVo();
            task.setProcInstId(processInstance.getC_INSTANCE_ID());
            task.setTaskInstId(taskInstId);
            automaticTaskHandleService.handTask(task);
        }
    }
}

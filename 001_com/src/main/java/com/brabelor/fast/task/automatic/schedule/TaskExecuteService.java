/*
 * Re-executes one task of a process instance. It loads the instance record and builds a parameter
 * map in which every value is a one-element list. It then finds the task's configuration through
 * the cached process definition and dispatches on it. The branches are a subprocess thread, robot
 * file scan, rescheduling through TaskScheduleCenter, data import, a timed wait, and the default
 * user-task thread. The service clients are static and shared by all calls.
 */
package com.brabelor.fast.task.automatic.schedule;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.automatic.ExecutorPools;
import com.brabelor.fast.task.automatic.schedule.msghandle.DataimpTriggerHandleService;
import com.brabelor.fast.task.automatic.schedule.msghandle.RobotTriggerFileScanService;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.automatic.workflow.Automatic4SubProcCreateListener;
import com.brabelor.fast.task.automatic.workflow.Automatic4UserTaskCreateListener;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.service.IAutomaticDataImpService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticMatchInterfaceService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessTaskService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.uco.workflow.support.wf.bpm.service.IBPMService;
import com.brabelor.uco.workflow.support.wf.monitor.service.IProcMonitorService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskExecuteService {

    private static final Logger LOGGER = LogManager.getLogger(TaskExecuteService.class);

    private static IBPMService bpmService = YssServiceFactory.getInstance().createService(IBPMService.class);
    private static IProcMonitorService monitorService = YssServiceFactory.getInstance().createService(IProcMonitorService.class);

    private static IProcessInstanceService instanceService = YssServiceFactory.getInstance().createService(IProcessInstanceService.class);

    /**
     * Returns silently without running anything when the instance is not found, the BPM task id is
     * blank, or the task configuration is not in the cached process.
     */
    public static void execute(final String procInstId, final String taskInstId) {
        ProcessInstance objProcessInstance = instanceService.queryDataByProcInstId(procInstId);
        if (objProcessInstance == null) {
            return;
        }
        // Every key comes from ParamConstants, and every value is a list holding one string.
        Map<String, List<String>> params = new HashMap<>();
        params.put(ParamConstants.ProcessCode.toString(), new ArrayList<String>() {
            {
                add(objProcessInstance.getC_PROCESS_CODE());
            }
        });
        params.put(ParamConstants.Date.toString(), new ArrayList<String>() {
            {
                add(objProcessInstance.getC_EXEC_DATE());
            }
        });
        params.put(ParamConstants.TaskSchedulerDate.toString(), new ArrayList<String>() {
            {
                add(objProcessInstance.getC_BIZ_START_TIME());
            }
        });
        // Datas is added only when the instance has bind data, so receivers must allow the key to
        // be missing.
        if (!StringUtil.IsNullOrEmpty(objProcessInstance.getC_BIND_DATA())) {
            params.put(ParamConstants.Datas.toString(), new ArrayList<String>() {
                {
                    add(objProcessInstance.getC_BIND_DATA());
                }
            });
        }
        // This starts as the instance's own exec type; a logged-in user or message match type 2
        // later replaces it with "manual".
        params.put(ParamConstants.Exec_Type.toString(), new ArrayList<String>() {
            {
                add(objProcessInstance.getC_EXEC_TYPE());
            }
        });
        params.put(ParamConstants.ProcessInstanceId.toString(), new ArrayList<String>() {
            {
                add(procInstId);
            }
        });
        params.put(ParamConstants.TaskInstanceId.toString(), new ArrayList<String>() {
            {
                add(taskInstId);
            }
        });
        AppContext context = (AppContext) ContextFactory.getContext();
        LoggingInfo info = context.getLogInfo();
        // If the current context has a logged-in user code, that user becomes ExecUser and the run
        // counts as manual. Otherwise ExecUser is the user code stored on the instance and
        // Exec_Type keeps the instance's value.
        if (info != null && !StringUtil.IsNullOrEmpty(info.getLoggingUserCode())) {
            params.put(ParamConstants.ExecUser.toString(), new ArrayList<String>() {
                {
                    add(info.getLoggingUserCode());
                }
            });
            params.put(ParamConstants.Exec_Type.toString(), new ArrayList<String>() {
                {
                    add("manual");
                }
            });
        } else {
            params.put(ParamConstants.ExecUser.toString(), new ArrayList<String>() {
                {
                    add(objProcessInstance.getC_USER_CODE());
                }
            });
        }
        IAutomaticProcessTaskService taskService = YssServiceFactory.getInstance().createService(IAutomaticProcessTaskService.class);
        // The task id comes from BPM by task instance id; without one the task cannot be matched
        // to its configuration.
        String taskId = bpmService.queryTaskId(taskInstId);
        if (StringUtil.IsNullOrEmpty(taskId)) {
            return;
        }
        params.put(ParamConstants.C_TASK_ID.toString(), new ArrayList<String>() {
            {
                add(taskId);
            }
        });
        // The process definition comes from the AUTOPRPCESS cache keyed by process code, and the
        // helper then picks the task within it by task id.
        AutoProcess objAutoProcess =
                (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(objProcessInstance.getC_PROCESS_CODE());
        AutoProcessTask objAutoProcessTask =
                AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(objAutoProcess,
                        taskId, objProcessInstance.getC_PROCESS_CODE());
        if (objAutoProcessTask == null) {
            return;
        }
        // Branch order matters. A task whose audit post user is SUB, in any case, runs as a
        // subprocess whatever its task type. After that come task types I, A and C, then the
        // waitTimeTask task code, then the default.
        if ("SUB".equalsIgnoreCase(objAutoProcessTask.getAuditPostUser())) {
            ExecutorPools.TaskExecutor.execute(new Automatic4SubProcCreateListener.execTaskThread(objProcessInstance, objAutoProcessTask, taskInstId));
        } else if ("I".equals(objAutoProcessTask.getTaskItem().getTaskType())) {
            // Match type 2 marks the run as manual even without a logged-in user.
            if (objAutoProcessTask.getMessageMatchType() == 2) {
                params.put(ParamConstants.Exec_Type.toString(), new ArrayList<String>() {
                    {
                        add("manual");
                    }
                });
            }
            // RE_EXECUTE_FLAG "true" tells the receiver that this is a rerun rather than a first
            // run.
            params.put(ParamConstants.RE_EXECUTE_FLAG.toString(), new ArrayList<String>() {
                {
                    add("true");
                }
            });
            RobotTriggerFileScanService.execTask(objProcessInstance, params, taskId, taskInstId, objAutoProcess, objAutoProcessTask);
        } else if ("A".equals(objAutoProcessTask.getTaskItem().getTaskType())) {
            // This branch does not use params. Its map starts from readyParams for the instance
            // and adds ids, the process code, the task id and the rerun flag, so the ExecUser set
            // above is not passed on here.
            final Map<String, List<String>> tempparams = Automatic4UserTaskCreateListener.readyParams(objProcessInstance);
            tempparams.put(ParamConstants.ProcessInstanceId.toString(), new ArrayList<String>() {
                {
                    add(procInstId);
                }
            });
            tempparams.put(ParamConstants.TaskInstanceId.toString(), new ArrayList<String>() {
                {
                    add(taskInstId);
                }
            });
            tempparams.put(ParamConstants.ProcessCode.toString(), new ArrayList<String>() {
                {
                    add(objAutoProcess.getProcessCode());
                }
            });
            tempparams.put(ParamConstants.C_TASK_ID.toString(), new ArrayList<String>() {
                {
                    add(objAutoProcessTask.getTaskId());
                }
            });
            tempparams.put(ParamConstants.C_TASK_ID.toString(), new ArrayList<String>() {
                {
                    add(objAutoProcessTask.getTaskId());
                }
            });
            tempparams.put(ParamConstants.RE_EXECUTE_FLAG.toString(), new ArrayList<String>() {
                {
                    add("true");
                }
            });
            IAutomaticDataImpService dataImpService = YssServiceFactory.getInstance().createService(IAutomaticDataImpService.class);
            // Cached import data for this task instance is deleted before rescheduling. Match
            // records and files are deleted too unless the task code is fileScanBroker, in any
            // case.
            dataImpService.deleteCache(taskInstId);
            if (!"fileScanBroker".equalsIgnoreCase(objAutoProcessTask.getTaskItem().getTaskCode())) {
                IAutomaticMatchInterfaceService matchService = YssServiceFactory.getInstance().createService(IAutomaticMatchInterfaceService.class);
                matchService.deleteMatchInterfaceAndRelAndFile(procInstId, taskInstId);
            }
            // The rerun goes through the schedule center by task id instead of running directly.
            TaskScheduleCenter.schedule(taskId, tempparams);
        } else if ("C".equals(objAutoProcessTask.getTaskItem().getTaskType())) {
            if (objAutoProcessTask.getMessageMatchType() == 2) {
                params.put(ParamConstants.Exec_Type.toString(), new ArrayList<String>() {
                    {
                        add("manual");
                    }
                });
            }
            DataimpTriggerHandleService.execTask(objProcessInstance, params, taskId, taskInstId);
        } else if ("waitTimeTask".equalsIgnoreCase(objAutoProcessTask.getTaskCode())) {
            // A waitTimeTask is rerun only when its wait flag is 0; any other flag value leaves it
            // without running anything.
            if (objAutoProcessTask.getTaskWaitFlag() == 0) {
                ExecutorPools.TaskExecutor.execute(new Automatic4UserTaskCreateListener.execTaskThread(taskId, objAutoProcessTask.getTaskItem().getTaskType(),
                        objProcessInstance.getC_INSTANCE_ID(), taskInstId, params));
            }
        } else {
            // All remaining tasks run on the shared task pool with the full params map built
            // above.
            ExecutorPools.TaskExecutor.execute(new Automatic4UserTaskCreateListener.execTaskThread(taskId, objAutoProcessTask.getTaskItem().getTaskType(),
                    objProcessInstance.getC_INSTANCE_ID(), taskInstId, params));
        }
    }
}

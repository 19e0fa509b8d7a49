/*
 * Handles robot monitor messages for file-scan tasks that belong to a process instance, as the
 * single shared IRobotTriggerService for that case. setDate fills the message's business-start,
 * business and execution dates, taken from the process instance when the message carries its id
 * and from today otherwise. matchFile loads the files recorded for the message, clears earlier
 * interface matches for its process and task instance, and passes files plus unchecked-interface
 * params to FileScanInterfaceMatchService; updateAutoFile then writes each matched interface back
 * onto its files. exec finds the running instance named in the message and, if the message's task
 * instance is among its running nodes, runs the file-scan follow-up on the calling thread.
 */
package com.brabelor.fast.task.automatic.schedule.msghandle;

import com.brabelor.fast.task.automatic.schedule.service.FileScanInterfaceMatchService;
import com.brabelor.fast.task.automatic.schedule.service.thread.FileScanExecTaskFactory;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoFile;
import com.brabelor.fast.task.support.automatic.pojo.AutoMatchInterface;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.pojo.robot.monitor.MonitorResponseMess;
import com.brabelor.fast.task.support.automatic.service.IAutomaticFileService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticMatchInterfaceService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskConfigParamService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.uco.workflow.support.task.workflow.pojo.ProcessInstanceTaskNode;
import com.brabelor.uco.workflow.support.wf.monitor.service.IProcMonitorService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 处理文件扫描任务的消息
 */
public final class RobotTriggerFireScanHandleService implements IRobotTriggerService {
    private static final Logger LOGGER = LogManager.getLogger(RobotTriggerFireScanHandleService.class);
    /**
     * Only instance; the private constructor keeps callers on getInstance, so all callers share
     * these statics.
     */
    private static final RobotTriggerFireScanHandleService INSTANCE = new RobotTriggerFireScanHandleService();
    /**
     * Service clients are created once, when the class loads, and shared by every message handled.
     */
    private static IProcMonitorService monitorService = YssServiceFactory.getInstance().createService(IProcMonitorService.class);
    private static IProcessInstanceService processInstanceService = YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
    private static IAutomaticMatchInterfaceService matchService = YssServiceFactory.getInstance().createService(IAutomaticMatchInterfaceService.class);
    private static IAutomaticFileService autoFileSevice = YssServiceFactory.getInstance().createService(IAutomaticFileService.class);
    private static IAutomaticTaskConfigParamService paramService = YssServiceFactory.getInstance().createService(IAutomaticTaskConfigParamService.class);

    private RobotTriggerFireScanHandleService() {
    }

    public static RobotTriggerFireScanHandleService getInstance() {
        return INSTANCE;
    }

    @Override
    public void setDate(MonitorResponseMess msg, AutoProcess objAutoProcess) throws YssException {
        // Default business date is today shifted by the process's holiday calendar code and day
        // offset; it stays in use only when the message has no process instance id.
        String dealDate = AutomaticHepler.getDateStr(YssFun.toDate(DateUtil.getCurrDate("yyyy-MM-dd")), objAutoProcess.getHdaycode(), objAutoProcess.getDaysOffset(), "yyyy-MM-dd");
        // Without a process instance, execution and start dates are both today.
        String execDate = DateUtil.getCurrDate("yyyy-MM-dd");
        String startDate = DateUtil.getCurrDate("yyyy-MM-dd");
        // 执行文件的扫描，也需要获取开始日期，用来判断文件发生前收后推日期范围
        if (!StringUtil.IsNullOrEmptyT(msg.getProcessInstantId())) {
            ProcessInstance objProcessInstance = processInstanceService.queryDataByProcInstId(msg.getProcessInstantId());
            if (objProcessInstance == null) {
                // An unknown instance leaves the message's three dates untouched.
                return;
            }

            // Task configuration comes from a cache keyed by task id and process code and may be
            // null, hence the fallbacks below: start-day type "0" and offset 0.
            AutoProcessTask taskInfo = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(objAutoProcess, msg.getTaskId(), msg.getProcessCode());
            // 业务日期取流程实例表中的业务日期
            dealDate = objProcessInstance.getC_EXEC_DATE();
            String startdayType = "0";
            if (taskInfo != null && !StringUtil.IsNullOrEmpty(taskInfo.getExeDateFrom())) {
                startdayType = taskInfo.getExeDateFrom();
            }
            int startdayOffset = taskInfo != null ? taskInfo.getN_EXE_DATE_FROM_OFFSET() : 0;
            // Start date is worked out from the instance's business date with the task's start-day
            // type and offset, the holiday code and the process's other day code.
            startDate = AutomaticHepler.getStartDate(dealDate, objAutoProcess.getHdaycode(), "yyyy-MM-dd", startdayType, startdayOffset,objAutoProcess.getOtDayCode());
            execDate = objProcessInstance.getC_BIZ_START_TIME();
        }
        // All three strings must be in yyyy-MM-dd form to parse here.
        msg.setBizStartDate(DateUtil.stringtoDate(startDate, "yyyy-MM-dd"));
        msg.setBizDate(DateUtil.stringtoDate(dealDate, "yyyy-MM-dd"));
        msg.setExecDate(DateUtil.stringtoDate(execDate, "yyyy-MM-dd"));
    }

    @Override
    public boolean repeatFileCheck(List<ProcessInstance> runningProcessInstances, List<ProcessInstance> completeProcessInstances,
                                   MonitorResponseMess msg, AutoProcess objAutoProcess, AutoProcessTask objAutoProcessTask, String exeUser,
                                   String dealDate) throws YssException {
        // 判断消息对应的任务节点实例是否正在运行，正在运行则返回false
        for (int i = 0; i < runningProcessInstances.size(); i++) {
            ProcessInstance ojbProcessInstance = runningProcessInstances.get(i);
            // Instance ids are compared ignoring case, so the message id need not match the stored
            // case.
            if (ojbProcessInstance.getC_INSTANCE_ID().equalsIgnoreCase(msg.getProcessInstantId())) {
                List<ProcessInstanceTaskNode> runningTasks = monitorService.listRunningTaskNodeOfSpecProcInst(ojbProcessInstance.getC_INSTANCE_ID());
                String taskId = msg.getTaskId();
                if (runningTasks != null) {
                    for (ProcessInstanceTaskNode runningTask : runningTasks) {
                        if (!StringUtil.IsNullOrEmpty(taskId) && taskId.equalsIgnoreCase(runningTask.getTaskId())
                                && !StringUtil.IsNullOrEmpty(msg.getTaskInstantId()) && msg.getTaskInstantId().equalsIgnoreCase(runningTask.getTaskInstId())) {
                            // False once the message's task id and task instance id both match a
                            // running node of the same instance; a missing task id or task
                            // instance id can never match.
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * 匹配机器人上报的文件信息与接口
     *
     * @param msg     机器人信息
     * @param date    业务日期
     * @param objAutoProcessTask 任务对象
     * @return 匹配到的接口
     */
    @Override
    public List<AutoMatchInterface> matchFile(MonitorResponseMess msg, Date date, AutoProcessTask objAutoProcessTask) {
        // Files are looked up by process code, task id, process and task instance ids and the
        // given date.
        List<AutoFile> lstAutoFile = autoFileSevice.queryByProcessCodeAndTaskIdAndProcInstIdAndTaskInstIdDate(msg.getProcessCode(), msg.getTaskId(), msg.getProcessInstantId(), msg.getTaskInstantId(), date);
        // 根据流程实例和任务实例删除已有的匹配接口及关联
        matchService.deleteMatchInterfaceAndRel(msg.getProcessInstantId(),msg.getTaskInstantId());
        // getTaskItem() must not be null, since its task type narrows the interface parameters
        // returned.
        List<AutoTaskConfigParam> lstNotCheckInterface = paramService.queryNotCheckInterface(msg.getProcessCode(), msg.getTaskId(), msg.getProcessInstantId(), msg.getTaskInstantId(), date, objAutoProcessTask.getTaskItem().getTaskType());
        return FileScanInterfaceMatchService.getInstance().match(lstAutoFile, lstNotCheckInterface, msg);
    }

    @Override
    public String updateAutoFile(String fileNamesParam,AutoMatchInterface objAutoMatchInterface, List<AutoFile> matchFiles) {
        // File names build onto the passed-in string, each followed by ";", e.g. "" with files
        // a.txt and b.txt gives "a.txt;b.txt;".
        String fileNames = fileNamesParam;
        for (int j = 0; j < matchFiles.size(); j++) {
            AutoFile matchFile = matchFiles.get(j);
            // 更新文件对应的接口及接口组
            matchFile.setC_INTERFACE(objAutoMatchInterface.getC_INTERFACE());
            matchFile.setC_INTERFACE_GROUP(objAutoMatchInterface.getC_INTERFACE_GROUP());
            fileNames += matchFile.getC_FILENAME() + ";";
            // A file with an id is updated by that id; one without is updated by its process code,
            // task id, instance ids, date and file name together.
            if (matchFile.getId() != null) {
                autoFileSevice.updateById(matchFile);
            } else {
                autoFileSevice.updateFileByProcessCodeAndTaskIdAndDateAndFilenameAndInstIdAndTaskInstId(matchFile
                        .getC_INTERFACE(), matchFile.getC_INTERFACE_GROUP(), matchFile.getC_PROCESS_CODE(),
                        matchFile.getC_TASK_ID(),matchFile.getC_INSTANCE_ID(),matchFile.getC_TASK_INSTANCE_ID(),matchFile.getD_DATE(),matchFile.getC_FILENAME());
            }

        }
        return fileNames;
    }

    @Override
    public void handleMatchFileAndInterface(List<AutoMatchInterface> autoMatchInterfaces) {
        matchService.handleMatchFileAndInterfaceContainInstId(autoMatchInterfaces);
    }

    @Override
    public void exec(MonitorResponseMess msg, List<ProcessInstance> runningProcessInstances, AutoProcess objAutoProcess, AutoProcessTask objAutoProcessTask) {
        // A null or empty list only logs; nothing is executed.
        if (runningProcessInstances != null && !runningProcessInstances.isEmpty()) {
            completeFileScanTask(msg, runningProcessInstances, objAutoProcess, objAutoProcessTask);
        } else {
            LOGGER.log("文件扫描任务消息处理失败。对应的实例不存在。msg={}", msg);
        }
    }

    private void completeFileScanTask(MonitorResponseMess msg, List<ProcessInstance> processInstances, AutoProcess objAutoProcess, AutoProcessTask objAutoProcessTask) {
        for (int i = 0; i < processInstances.size(); i++) {
            ProcessInstance ojbProcessInstance = processInstances.get(i);
            // Every instance in the list whose id matches is handled, not just the first.
            if (ojbProcessInstance.getC_INSTANCE_ID().equalsIgnoreCase(msg.getProcessInstantId())) {
                completeOneFileScanTask(msg, processInstances.get(i), objAutoProcess, objAutoProcessTask);
            }
        }
    }

    private void completeOneFileScanTask(MonitorResponseMess msg, ProcessInstance processInstance, AutoProcess objAutoProcess, AutoProcessTask objAutoProcessTask) {
        // Each key maps to a one-element list, narrowing the follow-up task to this message's
        // process code and task id.
        HashMap<String, List<String>> params = new HashMap<>();

        // 加上流程代码和taskId的限定
        params.put(ParamConstants.ProcessCode.name(), new ArrayList<String>() {{
            add(msg.getProcessCode());
        }});
        params.put(ParamConstants.C_TASK_ID.name(), new ArrayList<String>() {{
            add(msg.getTaskId());
        }});
        execFileScanTask(msg, processInstance, params,objAutoProcess,objAutoProcessTask);
    }

    private static void execFileScanTask(MonitorResponseMess msg, ProcessInstance processInstance, HashMap<String, List<String>> params, AutoProcess objAutoProcess, AutoProcessTask objAutoProcessTask) {
        try {
            // Running nodes are fetched again here, so a node that finished after repeatFileCheck
            // is no longer acted on.
            List<ProcessInstanceTaskNode> runningTasks = monitorService.listRunningTaskNodeOfSpecProcInst(processInstance.getC_INSTANCE_ID());
            String taskId = msg.getTaskId();
            if (runningTasks != null) {
                for (ProcessInstanceTaskNode runningTask : runningTasks) {
                    if (!StringUtil.IsNullOrEmpty(taskId) && taskId.equalsIgnoreCase(runningTask.getTaskId())
                            && !StringUtil.IsNullOrEmpty(msg.getTaskInstantId()) && msg.getTaskInstantId().equalsIgnoreCase(runningTask.getTaskInstId())) {
                        HashMap<String, List<String>> paramMap = new HashMap<String, List<String>>();
                        // A fresh copy per run keeps the task from changing the shared params map.
                        paramMap.putAll(params);
                        execTask(processInstance, paramMap, taskId, runningTask.getTaskInstId(), objAutoProcess, objAutoProcessTask);
                        // Only the first matching running node is executed.
                        return;
                    }
                }
            }
        } catch (Exception e) {
            LOGGER.log("收到机器人消息，执行任务出错。参数：msg={},processInstance={},params={}", msg, processInstance, params);
            LOGGER.log("收到机器人消息，执行任务出错。 ", e);
        }
    }


    /**
     * 执行后续的动作
     *
     * @param params 参数
     */
    public static void execTask(ProcessInstance processInstance, Map<String, List<String>> params, String taskId, String taskInstId, AutoProcess objAutoProcess, AutoProcessTask objAutoProcessTask) {
        // run() is called directly, so the task executes on the current thread and returns only
        // when it ends.
        FileScanExecTaskFactory.getInstance().getFileScanExecTaskThread(processInstance, params, taskId, taskInstId).run();
    }

    @Override
    public void insertOrUpdate(List<AutoFile> lstAutoFile) {
        autoFileSevice.insertOrUpdate(lstAutoFile);
    }
}

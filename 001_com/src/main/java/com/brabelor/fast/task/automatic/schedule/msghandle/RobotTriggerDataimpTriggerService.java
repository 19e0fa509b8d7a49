/*
 * Handles robot monitor messages for data-import triggers. It derives the message's business,
 * start and execution dates from today's date. It matches stored file records to interfaces,
 * writes the matched interface back onto each file and runs an overdue-file pass over newly
 * scanned names. It then either dispatches the waiting task of each running process instance to a
 * thread pool or starts a new process. All service proxies are static fields built once from
 * YssServiceFactory and shared through the eagerly created singleton, so every caller uses the
 * same instances.
 */
package com.brabelor.fast.task.automatic.schedule.msghandle;

import com.brabelor.fast.task.automatic.ExecutorPools;
import com.brabelor.fast.task.automatic.schedule.TaskStartUpCenter;
import com.brabelor.fast.task.automatic.schedule.service.FileInterfaceMatchService;
import com.brabelor.fast.task.automatic.schedule.service.thread.RobotTriggerExecTaskFactory;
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
import java.util.UUID;

public final class RobotTriggerDataimpTriggerService implements IRobotTriggerService{
    private static final Logger LOGGER = LogManager.getLogger(RobotTriggerDataimpTriggerService.class);

    /**
     * Created when the class loads; the private constructor keeps this as the only instance handed
     * out by getInstance.
     */
    private static final RobotTriggerDataimpTriggerService INSTANCE = new RobotTriggerDataimpTriggerService();

    /**
     * Static proxies shared by every call on the singleton; none of the methods below replace
     * them.
     */
    private static IAutomaticFileService autoFileSevice = YssServiceFactory.getInstance().createService(IAutomaticFileService.class);

    private static IProcMonitorService monitorService = YssServiceFactory.getInstance()
            .createService(IProcMonitorService.class);

    private static IAutomaticMatchInterfaceService matchService = YssServiceFactory.getInstance()
            .createService(IAutomaticMatchInterfaceService.class);

    private static IAutomaticTaskConfigParamService paramService = YssServiceFactory.getInstance()
            .createService(IAutomaticTaskConfigParamService.class);

    /**
     * 单例
     */
    private RobotTriggerDataimpTriggerService() {
    }

    /**
     * 获得单例
     *
     * @return 返回单例
     */
    public static RobotTriggerDataimpTriggerService getInstance() {
        return INSTANCE;
    }

    /**
     * 计算日期
     *
     * @param msg               消息
     * @param objAutoProcess    流程配置
     */
    @Override
    public void setDate(MonitorResponseMess msg, AutoProcess objAutoProcess) throws YssException {
        // The business date comes from AutomaticHepler.getDateStr, fed with today's date
        // (formatted and reparsed at day precision), the process's holiday code and its day
        // offset.
        String dealDate = AutomaticHepler.getDateStr(
                YssFun.toDate(DateUtil.getCurrDate("yyyy-MM-dd")),
                objAutoProcess.getHdaycode(),
                objAutoProcess.getDaysOffset(),
                "yyyy-MM-dd");

        // The execution date is always plain today; unlike the scan-broker handler, no process
        // instance is consulted here.
        String execDate = DateUtil.getCurrDate("yyyy-MM-dd");

        // 业务日期
        msg.setBizDate(DateUtil.stringtoDate(dealDate, "yyyy-MM-dd"));

        // 执行日期
        msg.setExecDate(DateUtil.stringtoDate(execDate, "yyyy-MM-dd"));

        // 开始日期
        msg.setBizStartDate(DateUtil.stringtoDate(dealDate, "yyyy-MM-dd"));
    }

    /**
     * 判断是否有最新的文件生成
     *
     * @param runningProcessInstances  运行中的流程
     * @param completeProcessInstances 已完成的流程
     * @param msg                      消息
     * @param objAutoProcess           流程配置
     * @param objAutoProcessTask       自动任务配置
     * @param exeUser                  执行人
     * @param dealDate                 处理日期
     */
    @Override
    public boolean repeatFileCheck(List<ProcessInstance> runningProcessInstances,
                                   List<ProcessInstance> completeProcessInstances,
                                   MonitorResponseMess msg,
                                   AutoProcess objAutoProcess,
                                   AutoProcessTask objAutoProcessTask,
                                   String exeUser, String dealDate) throws YssException {

        // 当前不存在执行中的实例且存在已完成的实例
        if (runningProcessInstances.isEmpty() && !completeProcessInstances.isEmpty()) {

            // 逾期文件处理
            repeatFileCheck(msg, objAutoProcess, objAutoProcessTask, exeUser, dealDate);
            // Returns true only when nothing is running and at least one instance has completed.
            // The overdue pass runs both here and when instances are running (which then returns
            // false). When both lists are empty, no pass runs and the result is false.
            return true;
        }
        else if (!runningProcessInstances.isEmpty()) {
            // 逾期文件处理（存在执行中的实例）
            repeatFileCheck(msg, objAutoProcess, objAutoProcessTask, exeUser, dealDate);
        }

        return false;
    }

    /**
     * 匹配文件
     *
     * @param msg                 消息
     * @param date                日期
     * @param objAutoProcessTask  自动任务配置
     * @return 返回匹配结果
     */
    @Override
    public List<AutoMatchInterface> matchFile(MonitorResponseMess msg, Date date, AutoProcessTask objAutoProcessTask) {
        // Loads the stored file records for this process code, task id and date, plus the task
        // parameters listed as not-checked interfaces for the task's type.
        // FileInterfaceMatchService then pairs them into match results.
        List<AutoFile> lstAutoFile = autoFileSevice.queryByProcessCodeAndTaskIdAndDate(msg.getProcessCode(), msg.getTaskId(), date);
        List<AutoTaskConfigParam> lstNotCheckInterface = paramService.queryNotCheckInterface(msg.getProcessCode(), msg.getTaskId(), date, objAutoProcessTask.getTaskItem().getTaskType());
        return FileInterfaceMatchService.getInstance().match(lstAutoFile, lstNotCheckInterface, msg);
    }

    /**
     * 更新文件
     *
     * @param fileNamesParam 已经更新的文件名称列表
     * @param objAutoMatchInterface 匹配接口
     * @return 返回匹配结果
     */
    @Override
    public String updateAutoFile(String fileNamesParam, AutoMatchInterface objAutoMatchInterface, List<AutoFile> matchFiles) {
        // The incoming name string is extended, not replaced. For example, "" with matched files
        // a.txt and b.txt returns "a.txt;b.txt;".
        String fileNames = fileNamesParam;

        for (int j = 0; j < matchFiles.size(); j++) {
            AutoFile matchFile = matchFiles.get(j);
            // The interface and group are set on the in-memory object first, so both update paths
            // below write the same values.
            matchFile.setC_INTERFACE(objAutoMatchInterface.getC_INTERFACE());
            matchFile.setC_INTERFACE_GROUP(objAutoMatchInterface.getC_INTERFACE_GROUP());

            fileNames = fileNames + matchFile.getC_FILENAME() + ";";

            // A record that has an id is updated by that key. One without an id is located by
            // process code, task id, date and file name, and only its interface and group are
            // written.
            if (matchFile.getId() != null) {
                autoFileSevice.updateById(matchFile);
            }
            else {
                autoFileSevice.updateFileByProcessCodeAndTaskIdAndDateAndFilename(
                        matchFile.getC_INTERFACE(),
                        matchFile.getC_INTERFACE_GROUP(),
                        matchFile.getC_PROCESS_CODE(),
                        matchFile.getC_TASK_ID(),
                        matchFile.getD_DATE(),
                        matchFile.getC_FILENAME());
            }
        }

        return fileNames;
    }

    /**
     * 逾期文件处理
     *
     * @param msg               消息
     * @param objAutoProcess    流程配置
     * @param objAutoProcessTask 自动任务配置
     * @param date              日期
     * @throws YssException 异常
     */
    private void repeatFileCheck(MonitorResponseMess msg, AutoProcess objAutoProcess,
                                 AutoProcessTask objAutoProcessTask, String exeUser, String date) throws YssException {
        // 查询未处理的文件
        List<AutoFile> notHandleFile = autoFileSevice.queryByProcessCodeAndTaskIdAndDate(msg.getProcessCode(), msg.getTaskId(), YssFun.toDate(date));

        // 获取当前扫描到的所有文件
        List<String> allFile = new ArrayList<String>();
        // Names are copied into a fresh list, so removeFile below shrinks only this copy and not
        // the message's own list.
        allFile.addAll(msg.getFileMessage().getExistFileNames());

        // 移除 已经存在表中的文件
        removeFile(allFile, notHandleFile);

        // 当前配置可匹配的接口
        List<AutoMatchInterface> lstAutoMatchInterface = matchService.queryHandleInterface(
                msg.getProcessCode(),
                msg.getTaskId(), date,
                objAutoProcessTask.getTaskItem().getTaskType());

        // 匹配结果
        List<AutoMatchInterface> autoMatchInterfaces = FileInterfaceMatchService.getInstance()
                .match(notHandleFile, allFile, lstAutoMatchInterface, msg);

        // fileNames is shared across the loop, so each interface's update and message receive the
        // names of all earlier interfaces as well. For example, if interface 1 matches a.txt and
        // interface 2 matches b.txt, the second call gets "a.txt;b.txt;".
        if (autoMatchInterfaces != null && !autoMatchInterfaces.isEmpty()) {
            String fileNames = "";
            for (int i = 0; i < autoMatchInterfaces.size(); i++) {
                AutoMatchInterface objAutoMatchInterface = autoMatchInterfaces.get(i);
                List<AutoFile> matchFiles = autoMatchInterfaces.get(i).getMatchFile();

                // 更新文件接口
                fileNames = updateAutoFile(fileNames, objAutoMatchInterface, matchFiles);

                // 发送消息
                sendMessage(objAutoProcess, objAutoProcessTask, fileNames, objAutoMatchInterface, exeUser);
            }
        }
    }

    /**
     * 移除已经存在的文件
     *
     * @param allFile        当前扫描到的所有文件名称
     * @param notHandleFile   待处理的文件
     */
    private void removeFile(List<String> allFile, List<AutoFile> notHandleFile) {
        // Removes, in place, every scanned name that equals some stored file name, ignoring case;
        // the stored list is not changed.
        for (int i = 0; i < allFile.size(); i++) {
            String currentFile = allFile.get(i);

            for (int j = 0; j < notHandleFile.size(); j++) {
                if (currentFile.equalsIgnoreCase(notHandleFile.get(j).getC_FILENAME())) {
                    // remove(i--) steps the index back so the element that shifts into slot i is
                    // still checked. For example, with ["A.txt","b.txt"] and a stored "a.txt",
                    // A.txt is removed at i=0, i returns to 0 and b.txt is tested next.
                    allFile.remove(i--);
                    break;
                }
            }
        }
    }

    /**
     * 逾期报文处理-发送消息（当前为空操作）
     *
     * @param objAutoProcess 自动流程配置
     * @param objAutoProcessTask 自动任务配置
     * @param fileNames 文件组装结果
     * @param objAutoMatchInterface 接口匹配结果
     * @param exeUser 执行人
     */
    private void sendMessage(AutoProcess objAutoProcess,
                             AutoProcessTask objAutoProcessTask,
                             String fileNames,
                             AutoMatchInterface objAutoMatchInterface,
                             String exeUser) {
    }

    /**
     * 保存文件匹配和接口匹配信息
     */
    @Override
    public void handleMatchFileAndInterface(List<AutoMatchInterface> autoMatchInterfaces) {
        // Delegates persistence of the file-to-interface links to the match service, with no
        // instance ids involved.
        matchService.handleMatchFileAndInterface(autoMatchInterfaces);
    }

    /**
     * 执行
     *
     * @param msg                         消息
     * @param runningProcessInstances     运行的流程
     * @param objAutoProcess              流程配置
     * @param objAutoProcessTask          自动任务配置
     */
    @Override
    public void exec(MonitorResponseMess msg, List<ProcessInstance> runningProcessInstances,
                     AutoProcess objAutoProcess,
                     AutoProcessTask objAutoProcessTask) {

        // 如果没有传流程实例，则走启动流程
        if (runningProcessInstances != null && !runningProcessInstances.isEmpty()) {
            // A non-null, non-empty list leads to running tasks inside those instances. A null or
            // empty list starts a fresh process instead.
            completeTask(msg, runningProcessInstances, objAutoProcess, objAutoProcessTask);
        }
        else {
            startProcess(msg);
        }
    }

    /**
     * 启动流程
     *
     * @param msg 消息
     */
    private void startProcess(MonitorResponseMess msg) {
        try {
            // Each parameter is a one-element list: process code, task id, exec type "msg" and a
            // batch id. "msg" is the same literal completeOneTask requires on an instance's exec
            // type.
            HashMap<String, List<String>> params = new HashMap<>();

            // 参数
            params.put(ParamConstants.ProcessCode.name(), new ArrayList<String>() {
                {
                    add(msg.getProcessCode());
                }
            });
            params.put(ParamConstants.C_TASK_ID.name(), new ArrayList<String>() {
                {
                    add(msg.getTaskId());
                }
            });
            params.put(ParamConstants.Exec_Type.name(), new ArrayList<String>() {
                {
                    add("msg");
                }
            });
            params.put(ParamConstants.C_BATCH_ID.name(), new ArrayList<String>() {
                {
                    // A random UUID gives every started process its own batch id.
                    add(UUID.randomUUID().toString());
                }
            });

            TaskStartUpCenter.start(params);
        }
        catch (Exception e) {
            // Failures are logged with the message and not rethrown, so exec returns normally even
            // when starting fails.
            LOGGER.log("启动流程出错。参数：msg = {}", new Object[]{msg});
            LOGGER.log("启动流程出错。", e);
        }
    }

    /**
     * 完成任务
     *
     * @param msg                         消息
     * @param runningProcessInstances     运行的流程
     * @param objAutoProcess              流程配置
     * @param objAutoProcessTask          自动任务配置
     */
    private void completeTask(MonitorResponseMess msg, List<ProcessInstance> runningProcessInstances,
                              AutoProcess objAutoProcess, AutoProcessTask objAutoProcessTask) {
        // 逐条处理流程实例，并启动任务
        for (int i = 0; i < runningProcessInstances.size(); i++) {
            // Instances are handled one by one in list order. Each is guarded by execTask's own
            // try, so one failure does not stop the rest.
            completeOneTask(msg, runningProcessInstances.get(i), objAutoProcess, objAutoProcessTask);
        }
    }

    /**
     * 逐条处理，完成任务
     *
     * @param msg                         消息
     * @param processInstance             流程实例
     * @param objAutoProcess              流程配置
     * @param objAutoProcessTask          自动任务配置
     */
    private void completeOneTask(MonitorResponseMess msg, ProcessInstance processInstance,
                              AutoProcess objAutoProcess, AutoProcessTask objAutoProcessTask) {

        // Only non-null instances whose exec type is "msg" are processed; others are skipped
        // silently. The parameters carry only process code and task id, with no exec type or batch
        // id.
        if (processInstance != null && "msg".equals(processInstance.getC_EXEC_TYPE())) {
            HashMap<String, List<String>> params = new HashMap<>();
            params.put(ParamConstants.ProcessCode.name(), new ArrayList<String>() {
                {
                    add(msg.getProcessCode());
                }
            });
            params.put(ParamConstants.C_TASK_ID.name(), new ArrayList<String>() {
                {
                    add(msg.getTaskId());
                }
            });
            execTask(msg, processInstance, params, objAutoProcess, objAutoProcessTask);
        }
    }

    /**
     * 执行任务
     *
     * @param processInstance  流程实例
     * @param params           参数
     * @param msg              消息
     * @param objAutoProcess   流程配置
     * @param objAutoProcessTask 自动任务配置
     */
    private void execTask(
            MonitorResponseMess msg, ProcessInstance processInstance, HashMap<String, List<String>> params,
            AutoProcess objAutoProcess, AutoProcessTask objAutoProcessTask) {
        try {
            // Asks the workflow monitor for the task nodes still running in this instance. Only
            // those nodes can be dispatched.
            List<ProcessInstanceTaskNode> runningTasks = monitorService.listRunningTaskNodeOfSpecProcInst(processInstance.getC_INSTANCE_ID());

            String taskId = msg.getTaskId();

            if (runningTasks != null) {
                for (ProcessInstanceTaskNode runningTask : runningTasks) {
                    // 执行当前任务（相同配置id）
                    if (!StringUtil.IsNullOrEmpty(taskId) && taskId.equalsIgnoreCase(runningTask.getTaskId())) {
                        HashMap<String, List<String>> paramMap = new HashMap<>();
                        // Each dispatch gets its own copy of the parameters, so the submitted
                        // thread never shares the caller's map.
                        paramMap.putAll(params);

                        // 执行任务
                        execTask(processInstance, paramMap, taskId, runningTask.getTaskInstId(), objAutoProcess, objAutoProcessTask);
                        // Stops after the first node with the message's task id, so at most one
                        // task per instance is dispatched.
                        break;
                    }
                }
            }
        }
        catch (Exception e) {
            // Any failure, including from the monitor query, is logged with its inputs and
            // swallowed, leaving later instances in completeTask unaffected.
            LOGGER.log("收到机器人消息，执行任务出错。参数：msg={},processInstance={},params={}", new Object[]{msg, processInstance, params});
            LOGGER.log("收到机器人消息，执行任务出错。 ", e);
        }
    }

    /**
     * 执行任务
     *
     * @param processInstance  流程实例
     * @param params           参数
     * @param taskId           任务id
     * @param taskInstId       任务实例id
     */
    public static void execTask(ProcessInstance processInstance,
                                Map<String, List<String>> params,
                                String taskId,
                                String taskInstId,
                                AutoProcess objAutoProcess,
                                AutoProcessTask objAutoProcessTask) {
        // Builds the worker via RobotTriggerExecTaskFactory from the instance, parameters, task id
        // and task instance id. It submits the worker to the shared import executor and returns
        // without waiting for it to finish.
        ExecutorPools.TaskExecutor_imp.execute(
                RobotTriggerExecTaskFactory.getInstance().getRobotTriggerExecTaskThread(processInstance, params, taskId, taskInstId));
    }

    /**
     * 存储数据
     *
     * @param lstAutoFile 存储数据
     */
    @Override
    public void insertOrUpdate(List<AutoFile> lstAutoFile) {
        // Stores through the file service's process-code/task-id variant, unlike the scan-broker
        // handler's plain insertOrUpdate.
        autoFileSevice.insertOrUpdateWithProcessCodeAndTaskId(lstAutoFile);
    }
}

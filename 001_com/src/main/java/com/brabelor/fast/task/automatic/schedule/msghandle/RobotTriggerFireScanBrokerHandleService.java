/*
 * Handles robot messages that point at one process instance and task instance, for scan-broker
 * triggers. When the message names an instance, dates are taken from that instance's record and
 * its task's start-date rule. File queries and updates are also keyed by instance and task
 * instance ids. After match links are saved, the source keys of the matched files are sent to the
 * source-key status service with the first result's date. repeatFileCheck returns false only while
 * the message's own task instance is still running; exec takes no action, so this handler neither
 * starts processes nor dispatches tasks.
 */
package com.brabelor.fast.task.automatic.schedule.msghandle;

import com.brabelor.fast.task.automatic.schedule.service.FileScanBrokerInterfaceMatchService;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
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
import com.brabelor.fast.task.support.automatic.service.IPortSourceKeyStatusService;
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class RobotTriggerFireScanBrokerHandleService implements IRobotTriggerService{
    private static final Logger LOGGER = LogManager.getLogger(RobotTriggerFireScanBrokerHandleService.class);

    private static final RobotTriggerFireScanBrokerHandleService INSTANCE = new RobotTriggerFireScanBrokerHandleService();

    /**
     * Static proxies shared by every call; the source-key status service is the exception and is
     * created per call in handleMatchFileAndInterface.
     */
    private static IProcMonitorService monitorService = YssServiceFactory.getInstance()
            .createService(IProcMonitorService.class);

    private static IProcessInstanceService processInstanceService = YssServiceFactory.getInstance()
            .createService(IProcessInstanceService.class);

    private static IAutomaticMatchInterfaceService matchService = YssServiceFactory.getInstance()
            .createService(IAutomaticMatchInterfaceService.class);

    private static IAutomaticFileService autoFileSevice = YssServiceFactory.getInstance().createService(IAutomaticFileService.class);

    private static IAutomaticTaskConfigParamService paramService = YssServiceFactory.getInstance()
            .createService(IAutomaticTaskConfigParamService.class);

    /**
     * 单例
     */
    private RobotTriggerFireScanBrokerHandleService() {
    }

    /**
     * 获得单例
     *
     * @return 返回单例
     */
    public static RobotTriggerFireScanBrokerHandleService getInstance() {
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
        // Defaults apply when the message has no instance id: the business date comes from today
        // with the holiday code and offset, and the start and execution dates are today.
        String dealDate = AutomaticHepler.getDateStr(
                YssFun.toDate(DateUtil.getCurrDate("yyyy-MM-dd")),
                objAutoProcess.getHdaycode(),
                objAutoProcess.getDaysOffset(),
                "yyyy-MM-dd");

        String execDate = DateUtil.getCurrDate("yyyy-MM-dd");
        String startDate = DateUtil.getCurrDate("yyyy-MM-dd");

        // 通过流程实例，获取流程对应的业务日期
        if (!StringUtil.IsNullOrEmptyT(msg.getProcessInstantId())) {
            ProcessInstance objProcessInstance = processInstanceService.queryDataByProcInstId(msg.getProcessInstantId());
            if (objProcessInstance == null) {
                // When no instance record is found, the method returns before setting any date, so
                // the message keeps whatever dates it already had.
                return;
            }

            // 当前任务配置
            AutoProcessTask taskInfo = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(objAutoProcess, msg.getTaskId(), msg.getProcessCode());

            // The business date becomes the instance's own execution date string instead of the
            // today-based value.
            dealDate = objProcessInstance.getC_EXEC_DATE();

            // The start-date type defaults to "0" when the task config is missing or has no
            // exeDateFrom. The offset likewise defaults to 0 when the config is missing.
            String startdayType = "0";
            // 任务配置不存在时使用默认的开始日期类型
            if (taskInfo != null && !StringUtil.IsNullOrEmpty(taskInfo.getExeDateFrom())) {
                startdayType = taskInfo.getExeDateFrom();
            }

            // 开始日期偏移日
            int startdayOffset = taskInfo == null ? 0 : taskInfo.getN_EXE_DATE_FROM_OFFSET();

            // 开始日期
            startDate = AutomaticHepler.getStartDate(dealDate, objAutoProcess.getHdaycode(), "yyyy-MM-dd",
                    startdayType, startdayOffset, objAutoProcess.getOtDayCode());

            // 执行日期（流程的开始时间）
            execDate = objProcessInstance.getC_BIZ_START_TIME();
        }

        // 开始日期
        msg.setBizStartDate(DateUtil.stringtoDate(startDate, "yyyy-MM-dd"));

        // 业务日期
        msg.setBizDate(DateUtil.stringtoDate(dealDate, "yyyy-MM-dd"));

        // 执行日期
        msg.setExecDate(DateUtil.stringtoDate(execDate, "yyyy-MM-dd"));
    }

    /**
     * 判断是否需要处理：消息对应的任务实例正在运行时不处理
     *
     * @param runningProcessInstances  运行中的流程
     * @param completeProcessInstances 已完成的流程
     * @param msg                      消息
     * @param objAutoProcess           流程配置
     * @param objAutoProcessTask       自动任务配置
     * @param exeUser                  执行人
     * @param dealDate                 处理日期
     * @throws YssException 异常
     */
    @Override
    public boolean repeatFileCheck(List<ProcessInstance> runningProcessInstances, List<ProcessInstance> completeProcessInstances,
                                   MonitorResponseMess msg,
                                   AutoProcess objAutoProcess,
                                   AutoProcessTask objAutoProcessTask,
                                   String exeUser, String dealDate) throws YssException {
        // Only the running instance whose id equals the message's instance id (ignoring case) is
        // inspected; the other instances are passed over.
        for (int i = 0; i < runningProcessInstances.size(); i++) {
            ProcessInstance ojbProcessInstance = runningProcessInstances.get(i);

            // 实例id一致时检查其运行中的任务
            if (ojbProcessInstance.getC_INSTANCE_ID().equalsIgnoreCase(msg.getProcessInstantId())) {
                List<ProcessInstanceTaskNode> runningTasks = monitorService.listRunningTaskNodeOfSpecProcInst(ojbProcessInstance.getC_INSTANCE_ID());

                String taskId = msg.getTaskId();

                if (runningTasks != null) {
                    for (ProcessInstanceTaskNode runningTask : runningTasks) {
                        // 相同配置id的任务
                        if (!StringUtil.IsNullOrEmpty(taskId) && taskId.equalsIgnoreCase(runningTask.getTaskId())) {
                            // Returns false when a running node has both the message's task id and
                            // its task instance id. In every other case, including empty lists or
                            // no matching instance, the loop ends and true is returned.
                            if (!StringUtil.IsNullOrEmpty(msg.getTaskInstantId()) && msg.getTaskInstantId().equalsIgnoreCase(runningTask.getTaskInstId())) {
                                // 任务和实例一致，不处理
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return true;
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
        // Unlike the data-import handler, the file query is narrowed by process instance and task
        // instance ids. The not-checked interfaces come from the task's "itemInfo" parameters,
        // without any date filter.
        List<AutoFile> lstAutoFile = autoFileSevice.queryByProcessCodeAndTaskIdAndProcInstIdAndTaskInstIdDate(msg.getProcessCode(), msg.getTaskId(),
                msg.getProcessInstantId(), msg.getTaskInstantId(), date);
        List<AutoTaskConfigParam> lstNotCheckInterface = paramService.queryTaskParamListByTaskIdAndProcessCodeAndParamName(msg.getTaskId(), msg.getProcessCode(), "itemInfo");
        return FileScanBrokerInterfaceMatchService.getInstance().match(lstAutoFile, lstNotCheckInterface, msg);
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
        String fileNames = fileNamesParam;

        // Same accumulation as in the data-import handler: each matched file name plus ";" is
        // appended to the incoming string.
        for (int j = 0; j < matchFiles.size(); j++) {
            AutoFile matchFile = matchFiles.get(j);
            matchFile.setC_INTERFACE(objAutoMatchInterface.getC_INTERFACE());
            matchFile.setC_INTERFACE_GROUP(objAutoMatchInterface.getC_INTERFACE_GROUP());

            fileNames = fileNames + matchFile.getC_FILENAME() + ";";

            if (matchFile.getId() != null) {
                autoFileSevice.updateById(matchFile);
            }
            else {
                // Without an id, the record is located by a composite key that also includes
                // instance and task instance ids, so same-named files of other instances are
                // untouched.
                autoFileSevice.updateFileByProcessCodeAndTaskIdAndDateAndFilenameAndInstIdAndTaskInstId(
                        matchFile.getC_INTERFACE(),
                        matchFile.getC_INTERFACE_GROUP(),
                        matchFile.getC_PROCESS_CODE(),
                        matchFile.getC_TASK_ID(),
                        matchFile.getC_INSTANCE_ID(),
                        matchFile.getC_TASK_INSTANCE_ID(),
                        matchFile.getD_DATE(),
                        matchFile.getC_FILENAME());
            }
        }

        return fileNames;
    }

    /**
     * 保存文件匹配和接口匹配信息
     */
    @Override
    public void handleMatchFileAndInterface(List<AutoMatchInterface> autoMatchInterfaces) {
        // A null or empty result saves nothing and skips the status update.
        if (autoMatchInterfaces == null || autoMatchInterfaces.isEmpty()) {
            return;
        }

        // 保存文件和接口的关联关系
        matchService.handleMatchFileAndInterfaceContainInstId(autoMatchInterfaces);

        // 收集匹配文件的 sourceKey
        Set<String> sourceKeyList = new HashSet<String>();
        // A HashSet removes duplicate keys across all interfaces, and files with an empty key are
        // skipped. For example, files keyed K1, K1 and K2 give {K1, K2}.
        for (AutoMatchInterface autoMatchInterface : autoMatchInterfaces) {
            List<AutoFile> matchFile = autoMatchInterface.getMatchFile();

            for (AutoFile autoFile : matchFile) {
                // 存在sourceKey，则放入list中
                if (!StringUtil.IsNullOrEmptyT(autoFile.getSourceKey())) {
                    sourceKeyList.add(autoFile.getSourceKey());
                }
            }
        }

        // When no file carries a key, the status service is never created or called.
        if (sourceKeyList == null || sourceKeyList.isEmpty()) {
            return;
        }

        IPortSourceKeyStatusService service = YssServiceFactory.getInstance().createService(IPortSourceKeyStatusService.class);
        // 调用接口，修改源数据状态
        service.completeScanByKeysAndDate(new ArrayList<String>(sourceKeyList), autoMatchInterfaces.get(0).getD_DATE());
    }

    /**
     * 执行（不单独启动任务）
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
    }

    /**
     * 存储数据
     *
     * @param lstAutoFile 存储数据
     */
    @Override
    public void insertOrUpdate(List<AutoFile> lstAutoFile) {
        // Uses the file service's plain insertOrUpdate, not the process-code/task-id variant used
        // by the data-import handler.
        autoFileSevice.insertOrUpdate(lstAutoFile);
    }

}

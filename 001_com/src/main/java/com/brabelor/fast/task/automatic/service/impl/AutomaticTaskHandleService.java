/*
 * Processes outside callers' reports of how an automatic workflow task instance finished. handTask
 * and recodeTaskResult resolve the same chain: the process instance record, the BPM task id, the
 * cached process definition and the task configuration. If any link is missing, they log and
 * return. handTask then hands over business records, saves the result, writes route and monitor
 * variables into the process, raises alarms for result code "100000" unless the task ignores
 * errors, and completes the BPM task when the caller is not waiting. recodeTaskResult only saves
 * the result and raises the task alarm. executeTask passes straight through to TaskExecuteService.
 */
package com.brabelor.fast.task.automatic.service.impl;

import com.brabelor.busoper.service.impl.BizControlFactor;
import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.automatic.exeResult.Factory.AutoTaskExeResultFactory;
import com.brabelor.fast.task.automatic.schedule.TaskExecuteService;
import com.brabelor.fast.task.automatic.schedule.TaskScheduleCenter;
import com.brabelor.fast.task.automatic.schedule.service.MessageSendService;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.client.automatic.msgpush.kjdp.AutomaticKJDPLogUtils;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskExeResult;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskHandleVo;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessRightService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskHandleService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.distributed.balance.BalanceProtocol;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.HttpServiceFactory;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.uco.workflow.support.wf.bpm.service.IBPMService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps no fields of its own, so every call builds its collaborators fresh from the service
 * factories and cache.
 */
public class AutomaticTaskHandleService extends ServiceBus<AutomaticTaskHandleService> implements IAutomaticTaskHandleService {

    /**
     * Order matters: the result record is filled before the ignore rule rewrites the request's
     * result code, and the completion branch reads the rewritten code.
     */
    @Override
    public void handTask(AutoTaskHandleVo req) {
        if (req == null) {
            return;
        }
        logger.log("收到外围调用流程请求：" + req.toString());
        // Both ids are required; if either is empty the method returns before any lookup or BPM
        // call.
        if (StringUtil.IsNullOrEmpty(req.getTaskInstId()) || StringUtil.IsNullOrEmpty(req.getProcInstId())) {
            logger.log("任务实例id/流程实例id为空，将不做后续处理");
            return;
        }
        IProcessInstanceService procInstService = YssServiceFactory.getInstance().getSingletonService(IProcessInstanceService.class);
        IBPMService bpmService = null;
        // When the workflow runs as a cluster, BPM calls go through an HTTP proxy balanced by
        // polling; otherwise the local singleton is used.
        if (YssContextFactory.getInstance().isCluster("YSSWORKFLOW")) {
            bpmService = HttpServiceFactory.getInstance().createRemoteService(IBPMService.class, BalanceProtocol.POLLING);
        } else {
            bpmService = YssServiceFactory.getInstance().getSingletonService(IBPMService.class);
        }
        ProcessInstance procInstInfo = procInstService.queryDataByProcInstId(req.getProcInstId());
        // The BPM lookup runs before the instance null check, so it is made even when the instance
        // later turns out to be missing.
        String taskId = bpmService.queryTaskId(req.getTaskInstId());
        AutoProcess procInfo = null;
        if (procInstInfo == null) {
            logger.error("外围调用处理：根据流程实例【" + req.getProcInstId() + "】未查到实例数据");
            return;
        } else {
            // The process definition comes from the process cache, keyed by the process code
            // stored on the instance record, not by anything in the request.
            procInfo = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(procInstInfo.getC_PROCESS_CODE());
        }
        AutoProcessTask taskInfo = null;
        if (procInfo == null) {
            logger.error("外围调用处理：根据流程号【" + procInstInfo.getC_PROCESS_CODE() + "】未查到流程数据");
            return;
        }
        if (StringUtil.IsNullOrEmpty(taskId)) {
            logger.error("外围调用处理：根据任务实例【" + req.getTaskInstId() + "】未查到任务id");
            return;
        }

        // The task configuration is also read from cache, matched on the BPM task id within the
        // resolved process.
        taskInfo = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(procInfo, taskId, procInfo.getProcessCode());
        if (taskInfo == null) {
            logger.error("外围调用处理：根据流程号【" + procInstInfo.getC_PROCESS_CODE() + "】及任务id【" + taskId + "】未查到任务数据");
            return;
        }
        //处理业务记录
        if (req.getListRecord() != null && req.getListRecord().size() > 0) {
            BizControlFactor factor = new BizControlFactor();
            String userCode = procInstInfo.getC_USER_CODE();
            // With no user on the instance, the first user allowed by the process rights is used;
            // if that lookup throws, the error is logged and the empty code is still passed on.
            if (StringUtil.IsNullOrEmpty(userCode)) {
                try {
                    IAutomaticProcessRightService service = YssServiceFactory
                            .getInstance().createService(IAutomaticProcessRightService.class);
                    userCode = service.getFirstExeUserCodeByProcessRight(procInfo);
                } catch (Exception e) {
                    logger.log("外围调用处理,查询用户出错", e);
                }
            }
            // 发送日志
            AutomaticKJDPLogUtils.send(procInfo, taskInfo, procInstInfo,
                    req.getListRecord());
            factor.init(" ", userCode, taskInfo.getTaskItem().getCode(),
                    procInfo.getProcessCode(), "", " ");
            factor.afterAutomatic(req.getListRecord());
        }
        AutoTaskExeResult resultInfo = new AutoTaskExeResult();

        // A result is saved here when the caller is not waiting, or when the business result is
        // the failure code "100000"; a waiting caller's success is not recorded at this point.
        if (!req.isWait() || "100000".equals(req.getBusiExeResult())) {
            resultInfo.setProcessCode(procInfo.getProcessCode());
            resultInfo.setProcInstId(req.getProcInstId());
            resultInfo.setResultCode(req.getBusiExeResult());
            resultInfo.setResultMsg(req.getBusiExeMsg());
            resultInfo.setTaskId(taskId);
            resultInfo.setTaskInstId(req.getTaskInstId());
            resultInfo.setUpdateDate(DateUtil.getCurrDate("yyyy-MM-dd"));
            resultInfo.setUpdateTime(DateUtil.getCurrDate("HH:mm:ss"));
            // Error items are joined with commas and the trailing comma is cut, e.g. ["A","B"]
            // builds "A,B," and stores "A,B".
            if (req.getErrorItemList() != null && req.getErrorItemList().size() > 0) {
                StringBuilder error = new StringBuilder();
                for (String errorItem : req.getErrorItemList()) {
                    error.append(errorItem);
                    error.append(",");
                }
                // A single empty item builds just "," of length 1, so no error description is set.
                if (error.length() > 1) {
                    String errorDesc = error.substring(0, error.length() - 1).toString();
                    resultInfo.setErrorDesc(errorDesc);
                }

            }
            AutoTaskExeResultFactory.getInstance().saveTaskExeResult(resultInfo);
        }
        //将路由参数写入流程变量
        if (req.getRouteParams() != null) {
            for (Map.Entry<String, String> entry : req.getRouteParams().entrySet()) {
                bpmService.setVariableByProcessId(req.getProcInstId(), AutomaticHepler.filterString(taskId + "_" + entry.getKey()), entry.getValue());
            }
        }
        //将任务监控指标写入流程变量
        if (req != null && req.getMonitorTypeMap() != null) {
            for (Map.Entry<String, String> entry : req.getMonitorTypeMap().entrySet()) {
                bpmService.setVariableByProcessId(req.getProcInstId(), entry.getKey(), entry.getValue());
            }
        }

        // These parameters (instance id, task instance id and bound data when present) travel with
        // every message sent below.
        HashMap<String, List<String>> params = new HashMap<>();
        params.put(ParamConstants.ProcessInstanceId.toString(), Arrays.asList(req.getProcInstId()));
        params.put(ParamConstants.TaskInstanceId.toString(), Arrays.asList(req.getTaskInstId()));
        if (!StringUtil.IsNullOrEmpty(procInstInfo.getC_BIND_DATA())) {
            params.put(ParamConstants.Datas.toString(), Arrays.asList(procInstInfo.getC_BIND_DATA()));
        }
        // "100000" marks a failed business run; error handling type 1 turns it into success, and
        // any other type raises alarms.
        if ("100000".equals(req.getBusiExeResult())) {
            //错误处理方式：1为忽略，其他为告警
            int errorHandleType = TaskScheduleCenter.getErrorHandleType(taskInfo);
            //如果是忽略
            if (1 == errorHandleType) {
                //处理为错误忽略，不影响后续任务的执行，即还是当做流程执行成功来处理
                req.setBusiExeResult("000000");
            }
            //如果是报警
            else {
                // Two alarms follow: a level 2 task-failure message, then an instance-level
                // exception notice built from the same parameters.
                String messsage = "异常：任务【" + taskInfo.getTaskName() + "】执行失败！[" + procInstInfo.getC_INSTANCE_NAME() + "]";
                messsage = messsage + "MSG_RED_MARK";
                MessageSendService.sendMessage(procInfo, taskInfo, params, "taskExecExeception", messsage, 2);
                messsage = "异常：【" + procInstInfo.getC_INSTANCE_NAME() + "】实例异常，请处理！";
                messsage = messsage + "MSG_RED_MARK";
                //处理实例异常通知
                TaskScheduleCenter.handleInstExeExceptionMsg(params, procInfo, taskInfo, procInstInfo, messsage);
            }
        }
        // Only a caller that is not waiting and whose result is not a failure (including a failure
        // just turned into success) moves the workflow on.
        if (!req.isWait() && !"100000".equals(req.getBusiExeResult())) {
            //实例状态不是EXECUTEING的话不走后续执行
            if (!"EXECUTEING".equals(procInstInfo.getC_STATUS())) {
                logger.log("外围调用处理，流程实例【" + procInstInfo.getC_INSTANCE_ID() + "】状态异常，当前状态为【" + procInstInfo.getC_STATUS() + "】不" +
                        "再进行后续处理");
            } else {
                //业务失败但已忽略，置为跳过
                if ("100000".equalsIgnoreCase(resultInfo.getResultCode())) {
                    resultInfo.setSkipFlag("SKIP_TASK");
                }
                // This second save stores the same record again, now carrying the skip flag when
                // set.
                AutoTaskExeResultFactory.getInstance().saveTaskExeResult(resultInfo);
                //完成任务
                bpmService.completeSpecUserTask(req.getProcInstId(), req.getTaskInstId());
                String messsage = "提示：【" + taskInfo.getTaskName() + "】任务执行完成！[" + procInstInfo.getC_INSTANCE_NAME() + "]";
                //发送任务完成通知
                MessageSendService.sendMessage(procInfo, taskInfo, params, "taskExecComplete", messsage, 1);
            }
        }
        logger.log("完成外围调用流程请求：" + req.toString());
    }

    /**
     * Resolves the same chain as handTask but never touches process variables, business records or
     * BPM task state; it only records the outcome and may alarm.
     */
    @Override
    public void recodeTaskResult(AutoTaskHandleVo req) {
        if (req == null) {
            return;
        }
        logger.log("收到外围调用流程请求：" + req.toString());
        if (StringUtil.IsNullOrEmpty(req.getTaskInstId()) || StringUtil.IsNullOrEmpty(req.getProcInstId())) {
            logger.log("任务实例id/流程实例id为空，将不做后续处理");
            return;
        }
        IProcessInstanceService procInstService = YssServiceFactory.getInstance().getSingletonService(IProcessInstanceService.class);
        IBPMService bpmService = null;
        if (YssContextFactory.getInstance().isCluster("YSSWORKFLOW")) {
            bpmService = HttpServiceFactory.getInstance().createRemoteService(IBPMService.class, BalanceProtocol.POLLING);
        } else {
            bpmService = YssServiceFactory.getInstance().getSingletonService(IBPMService.class);
        }
        ProcessInstance procInstInfo = procInstService.queryDataByProcInstId(req.getProcInstId());
        String taskId = bpmService.queryTaskId(req.getTaskInstId());
        AutoProcess procInfo = null;
        if (procInstInfo == null) {
            logger.error("外围调用处理：根据流程实例【" + req.getProcInstId() + "】未查到实例数据");
            return;
        } else {
            procInfo = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(procInstInfo.getC_PROCESS_CODE());
        }
        AutoProcessTask taskInfo = null;
        if (procInfo == null) {
            logger.error("外围调用处理：根据流程号【" + procInstInfo.getC_PROCESS_CODE() + "】未查到流程数据");
            return;
        }
        if (StringUtil.IsNullOrEmpty(taskId)) {
            logger.error("外围调用处理：根据任务实例【" + req.getTaskInstId() + "】未查到任务id");
            return;
        }

        taskInfo = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(procInfo, taskId, procInfo.getProcessCode());
        if (taskInfo == null) {
            logger.error("外围调用处理：根据流程号【" + procInstInfo.getC_PROCESS_CODE() + "】及任务id【" + taskId + "】未查到任务数据");
            return;
        }
        // Unlike handTask, the result is saved every time, whatever the wait flag says.
        AutoTaskExeResult resultInfo = new AutoTaskExeResult();
        resultInfo.setProcessCode(procInfo.getProcessCode());
        resultInfo.setProcInstId(req.getProcInstId());
        resultInfo.setResultCode(req.getBusiExeResult());
        resultInfo.setResultMsg(req.getBusiExeMsg());
        resultInfo.setTaskId(taskId);
        resultInfo.setTaskInstId(req.getTaskInstId());
        resultInfo.setUpdateDate(DateUtil.getCurrDate("yyyy-MM-dd"));
        resultInfo.setUpdateTime(DateUtil.getCurrDate("HH:mm:ss"));
        if (req.getErrorItemList() != null && req.getErrorItemList().size() > 0) {
            StringBuilder error = new StringBuilder();
            for (String errorItem : req.getErrorItemList()) {
                error.append(errorItem);
                error.append(",");
            }
            if (error.length() > 1) {
                String errorDesc = error.substring(0, error.length() - 1).toString();
                resultInfo.setErrorDesc(errorDesc);
            }

        }
        AutoTaskExeResultFactory.getInstance().saveTaskExeResult(resultInfo);

        // messsage stays null unless the alarm branch below runs.
        String messsage = null;
        HashMap<String, List<String>> params = new HashMap<>();
        params.put(ParamConstants.ProcessInstanceId.toString(), Arrays.asList(req.getProcInstId()));
        params.put(ParamConstants.TaskInstanceId.toString(), Arrays.asList(req.getTaskInstId()));
        if (!StringUtil.IsNullOrEmpty(procInstInfo.getC_BIND_DATA())) {
            params.put(ParamConstants.Datas.toString(), Arrays.asList(procInstInfo.getC_BIND_DATA()));
        }
        if ("100000".equals(req.getBusiExeResult())) {
            //错误处理方式：1为忽略，其他为告警
            int errorHandleType = TaskScheduleCenter.getErrorHandleType(taskInfo);
            //如果是忽略
            if (1 == errorHandleType) {
                //处理为错误忽略，不影响后续任务的执行，即还是当做流程执行成功来处理
                req.setBusiExeResult("000000");
            }
            //如果是报警
            else {
                // Only the task-level alarm is raised here; the instance exception notice sent by
                // handTask is not.
                messsage = "异常：任务【" + taskInfo.getTaskName() + "】执行失败！[" + procInstInfo.getC_INSTANCE_NAME() + "]";
                messsage = messsage + "MSG_RED_MARK";
                MessageSendService.sendMessage(procInfo, taskInfo, params, "taskExecExeception", messsage, 2);
            }
        }
    }

    /**
     * Passes both ids through unchanged to TaskExecuteService.execute.
     */
    @Override
    public void executeTask(String processInstanceId, String taskInstanceId) {
        TaskExecuteService.execute(processInstanceId, taskInstanceId);
    }
}

/*
 * Sends notifications about process, instance and task events of an automated run to recipients
 * chosen by a policy entry. Most methods load the process definition from the AUTOPRPCESS cache
 * and pick the matching AutoGloabParamVal; they return silently when that entry is missing or
 * disabled. Recipients are resolved through MailPolicyUtils. On the mail path a message is first
 * recorded with sendMsgToDataBase and mailed only when that returns true; other paths call
 * sendMsg. For batched runs, several methods take a non-blocking distributed lock keyed on batch,
 * process and task, so that only one caller sends a summary once policyDao shows the whole batch
 * has reached the step. startProcess alone works on a pool thread, polling the instance service
 * until the batch is registered.
 */
package com.brabelor.fast.task.automatic.msgpolicy.service.impl;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.automatic.ExecutorPools;
import com.brabelor.fast.task.automatic.msgpolicy.MailPolicyUtils;
import com.brabelor.fast.task.automatic.msgpolicy.dao.AutoMsgPolicyDao;
import com.brabelor.fast.task.automatic.msgpolicy.dao.AutoMsgPolicySqlBuilder;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoGloabParamVal;
import com.brabelor.fast.task.support.automatic.pojo.AutoGloabParamVals;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.service.IAutoMsgPolicyService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.distributed.serviceCenter.DistributedLockService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.enums.AppLock;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AutoMsgPolicyService extends ServiceBus<AutoMsgPolicyService> implements IAutoMsgPolicyService {

    /**
     * Built once when the class loads and shared by every instance; it reads process instances by
     * batch id and by instance id.
     */
    private static IProcessInstanceService instService = YssServiceFactory.getInstance().createService(IProcessInstanceService.class);

    /**
     * Set in the constructor and used for the batch-progress queries that decide whether a summary
     * message is due.
     */
    private AutoMsgPolicyDao policyDao = null;
    /**
     * Stays null until the first batched path needs it, then is built through the service factory
     * and kept in this static field for all instances.
     */
    private static DistributedLockService distributedLockService = null;

    /**
     * Binds the DAO to the shared database pool and its SQL builder before any handler runs.
     */
    public AutoMsgPolicyService() {
        policyDao = new AutoMsgPolicyDao(DbPoolFactory.getInstance().getPool(), new AutoMsgPolicySqlBuilder());
        // Hands the same DAO to the inherited dao field, so operations from the base class use the
        // same connection pool and SQL builder as the policy queries here.
        dao = policyDao;
    }

    @Override
    public void startProcess(final Map<String, List<String>> params, final AutoProcess pInfo) {
        // When the parameters are null or empty, or the process is a sub-process (flag "1"), the
        // warning at the end is logged and nothing is sent.
        if (params != null && !params.isEmpty() && !"1".equals(pInfo.getSubProcFlag())) {
            // A run goes on only when there is no end-date entry, or the end date equals the begin
            // date. Date ranges return silently, without the warning.
            if (!params.containsKey(ParamConstants.InputEndDate.toString()) || (params.containsKey(ParamConstants.InputEndDate.toString()) && params.get(ParamConstants.InputEndDate.toString()).get(0).equals(params.get(ParamConstants.InputBeginDate.toString()).get(0)))) {
                // The first value under N_BATCH_COUNT is the number of instances the pooled task
                // waits for; Integer.valueOf throws on text that is not a number.
                final int bactchCount = Integer.valueOf(params.get(ParamConstants.N_BATCH_COUNT.toString()).get(0));
                final String batchId = params.get(ParamConstants.C_BATCH_ID.toString()).get(0);
                final String processName = pInfo.getProcessName();
                final String processCode = pInfo.getProcessCode();

                // The policy is looked up under the key "processStart" in the process's own
                // parameter set.
                final AutoGloabParamVal target = MailPolicyUtils.getInstance().getTargetParam("processStart", pInfo.getAutoGloabParamVals());
                if (target == null) {
                    return;
                }
                if (target.getN_ENABLE() == 0) {
                    return;
                }
                // Recipients are resolved before submission and captured by the Runnable, so the
                // pooled task sees the list as it was at call time.
                final List<String> userList = MailPolicyUtils.getInstance().getUserList(target.getC_VALUE(), target.getC_VALUE1(), pInfo.getC_PROCESS_CODE_NOVERSION());
                // Submitting to the pool lets the caller return while the batch is still being
                // registered.
                ExecutorPools.mailPoicyPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            boolean sendEmailflag;
                            List<String> mailList = null;
                            // C_VALUE2 selects the channel: "1" resolves mail addresses from the
                            // user list (filtered by C_VALUE3) and needs at least one address.
                            if ("1".equals(target.getC_VALUE2())) {
                                mailList = MailPolicyUtils.getInstance().getMailListByUserList(userList, target.getC_VALUE3());
                                if (mailList == null || mailList.size() == 0) {
                                    logger.warn("流程启动消息策略：没有查到发送对象邮箱列表");
                                    return;
                                }
                            } else if ("0".equals(target.getC_VALUE2())) {
                                if (userList == null || userList.size() == 0) {
                                    logger.warn("流程启动消息策略：没有查到发送对象");
                                    return;
                                }
                            }
                            // Polls every 2 seconds and leaves once the batch query returns at
                            // least bactchCount instances. With a batch of 5, it keeps polling
                            // while 0 to 4 are registered. Runs on the pool thread, so the caller
                            // is not held up.
                            List<ProcessInstance> instList = null;
                            String exeDate = "";
                            // wait until every instance of the batch has been registered
                            do {
                                Thread.currentThread().sleep(2 * 1000L);
                                instList = instService.queryProcessInstanceInfoByBatchId(batchId);
                            } while (instList == null || instList.size() < bactchCount);
                            // Takes exeDate from the first instance whose start time passes the
                            // emptiness check; that date is used in the mail title and in the
                            // recorded message.
                            for (ProcessInstance inst : instList) {
                                if (StringUtil.IsNullOrEmpty(exeDate)) {
                                    exeDate = inst.getC_BIZ_START_TIME();
                                }
                                if ("STARTERROR".equals(inst.getC_STATUS())) {
                                    continue;
                                }
                                if (!StringUtil.IsNullOrEmpty(inst.getRelServer())) {
                                    continue;
                                }
                            }
                            // Counts STARTERROR instances as failures and the rest as successes,
                            // and collects failed names with a trailing "|". With 5 instances, 1
                            // of them STARTERROR, this gives 4 succeeded and 1 failed.
                            int sucCount = 0;
                            int failcount = 0;
                            StringBuilder sb = new StringBuilder();
                            for (ProcessInstance inst : instList) {
                                if ("STARTERROR".equals(inst.getC_STATUS())) {
                                    failcount++;
                                    sb.append(inst.getC_INSTANCE_NAME() + "|");
                                } else {
                                    sucCount++;
                                }
                            }
                            // This summary is the plain-message body; on the mail path it gets a
                            // failure heading and list appended.
                            String resultMsg = "提示：【" + processName + "】流程实例启动成功！成功" + sucCount + "个，失败" + failcount + "个！";
                            String msg = resultMsg;
                            //send email
                            if ("1".equals(target.getC_VALUE2())) {
                                // The title is built from the first instance's start time and the
                                // process name captured before submission.
                                String title = "【" + exeDate + "】-" + processName + "-流程启动";
                                if (failcount > 0) {
                                    msg += "<br> 其中失败实例列表如下：<br>";
                                    // msg gets only the heading, but resultMsg also gets the list.
                                    // With sb "A|B|", the last "|" is dropped and each "|" becomes
                                    // <br>, giving "A<br>B". The guard failcount > 0 keeps
                                    // substring from running on an empty builder.
                                    resultMsg += "<br> 其中失败实例列表如下：<br>" + sb.substring(0, sb.length() - 1).replaceAll("\\|", "<br>");
                                }
                                // Reloads the process definition from the cache by code inside the
                                // task, hiding the pInfo parameter, so the record is tied to the
                                // cached entry at send time.
                                AutoProcess pInfo = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processCode);
                                // The recorded text is msg prefixed with the execution time; the
                                // raw "|"-joined failure names go in as the detail argument.
                                sendEmailflag = MailPolicyUtils.getInstance().sendMsgToDataBase(pInfo, mailList, "执行时间【" + exeDate + "】" + msg, sb.toString(), "processStart");
                                if (sendEmailflag) {
                                    MailPolicyUtils.getInstance().sendMail(mailList, title, resultMsg);
                                }
                            } else {
                                // Any channel value other than "1" reaches this branch and sends
                                // the summary without HTML.
                                MailPolicyUtils.getInstance().sendMsg(userList, resultMsg);
                            }
                        } catch (Exception e) {
                            // Exceptions, including an interrupt during the sleep, end the task
                            // here after logging, so nothing is sent for that batch.
                            logger.error("流程启动消息策略失败:" + e.getMessage(), e);
                        }
                    }
                });
            }
        } else {
            // Reached when the parameters are null or empty or the process is a sub-process.
            logger.warn("流程启动消息策略：入参错误");
        }
    }

    /**
     * Releases only when flag is true. The handlers use that to choose between releasing the key
     * and leaving it held after a message went out.
     */
    private void releaseLock(boolean flag, String lockId) {
        try {
            if (flag) {
                distributedLockService.release(AppLock.FAST, lockId);
            }
        } catch (Exception e) {
            // A failed release is logged with the key alone; the exception itself is swallowed and
            // not rethrown to the handler's finally block.
            logger.error("消息策略释放锁出错：" + lockId);
        }
    }

    @Override
    public void processFinish(final ProcessInstance inst) {//流程所有实例完成
        if (inst == null) {
            return;
        }
        // Instances started from a parent task carry a parent id and send nothing here; only
        // top-level runs notify.
        if (!StringUtil.IsNullOrEmpty(inst.getC_PARENT_TASK_INST_ID())) {
            return;
        }
        String processCode = inst.getC_PROCESS_CODE();
        final AutoProcess pInfo = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processCode);
        if (pInfo == null) {
            return;
        }
        // Same single-date rule as the other handlers: a run whose input end time differs from its
        // start time sends nothing. A null end time would throw here.
        if (!inst.getC_INPUT_END_TIME().equals(inst.getC_INPUT_START_TIME())) {
            return;
        }
        // Uses the "processFinish" entry from the process's own parameter set, not a per-task
        // entry.
        AutoGloabParamVal target = MailPolicyUtils.getInstance().getTargetParam("processFinish", pInfo.getAutoGloabParamVals());
        if (target == null) {
            return;
        }
        if (target.getN_ENABLE() == 0) {
            return;
        }

        // The third argument is the process code without version, so recipient rules do not change
        // between versions of the same process.
        List<String> userList = MailPolicyUtils.getInstance().getUserList(target.getC_VALUE(), target.getC_VALUE1(), inst.getC_PROCESS_CODE_NOVERSION());
        String content = "【" + pInfo.getProcessName() + "】流程所有实例执行完成";

        String title = "【" + inst.getC_BIZ_START_TIME() + "】-" + pInfo.getProcessName() + "-流程结束";
        // An empty bind-data value means no batch to coordinate, so the message goes out straight
        // away without any lock.
        if (StringUtil.IsNullOrEmpty(inst.getC_BIND_DATA())) {
            // "1" is the mail channel; any other channel value takes the sendMsg branch below,
            // which needs a non-empty user list.
            if ("1".equals(target.getC_VALUE2())) {
                List<String> mailList = MailPolicyUtils.getInstance().getMailListByUserList(userList, target.getC_VALUE3());
                if (mailList == null || mailList.size() == 0) {
                    logger.warn("流程完成消息策略：没有查到发送对象邮箱列表");
                    return;
                }
                // The null detail argument records no instance list for a process finish.
                boolean sendEmailflag = MailPolicyUtils.getInstance().sendMsgToDataBase(pInfo, mailList, "执行时间【" + inst.getC_BIZ_START_TIME() + "】" + content, null, "processFinish");
                if (sendEmailflag) {
                    MailPolicyUtils.getInstance().sendMail(mailList, title, content);
                }
            } else {
                if (userList == null || userList.size() == 0) {
                    logger.warn("流程完成消息策略：没有查到发送对象");
                    return;
                }
                MailPolicyUtils.getInstance().sendMsg(userList, content);
            }
        } else {
            // true while this caller holds the lock; the finally block releases the lock only
            // while it is still true.
            boolean flag = false;
            try {
                // Built on first use; later calls from any instance reuse the static field.
                if (distributedLockService == null) {
                    distributedLockService = YssServiceFactory.getInstance().createService(DistributedLockService.class);
                }
                // lockAndNoBlock returns at once instead of waiting. With code "P1" and start time
                // "S", the key is "autoMsgPolicy/processFinish/P1S". A caller that fails to get it
                // skips the check and sends nothing.
                flag = distributedLockService.lockAndNoBlock(AppLock.FAST, "autoMsgPolicy/processFinish/" + pInfo.getProcessCode() + inst.getC_BIZ_START_TIME());
                if (flag) {
                    // The expected count is the size of the list stored under key "1" in the data
                    // dimension map; with 3 entries the DAO checks for 3. A missing key throws
                    // here, inside try, and is only logged.
                    boolean isComplete = policyDao.checkProcessIsComplete(((List<?>) pInfo.getDataDimensionMap().get("1")).size(), pInfo.getProcessCode(), inst.getC_BIZ_START_TIME());
                    if (isComplete) {
                        if ("1".equals(target.getC_VALUE2())) {
                            List<String> mailList = MailPolicyUtils.getInstance().getMailListByUserList(userList, target.getC_VALUE3());
                            if (mailList == null || mailList.size() == 0) {
                                logger.warn("流程完成消息策略：没有查到发送对象邮箱列表");
                                // This return runs inside try, so the finally block still releases
                                // the lock, since flag is still true.
                                return;
                            }
                            boolean sendEmailflag = MailPolicyUtils.getInstance().sendMsgToDataBase(pInfo, mailList, "执行时间【" + inst.getC_BIZ_START_TIME() + "】" + content, null, "processFinish");
                            if (sendEmailflag) {
                                MailPolicyUtils.getInstance().sendMail(mailList, title, content);
                            }
                        } else {
                            if (userList == null || userList.size() == 0) {
                                logger.warn("流程完成消息策略：没有查到发送对象");
                                return;
                            }
                            MailPolicyUtils.getInstance().sendMsg(userList, content);
                        }
                        // Clearing flag after a send keeps the finally block from releasing the
                        // key. Later callers for the same process and date cannot acquire it and
                        // send nothing.
                        flag = false;
                    }
                }
            } catch (Exception e) {
                logger.error("消息策略【流程完成】出错：" + pInfo.getProcessCode(), e);
            } finally {
                // If the check found the run incomplete, flag is still true and the key is
                // released, so the next finishing instance can check again.
                releaseLock(flag, "autoMsgPolicy/processFinish/" + pInfo.getProcessCode() + inst.getC_BIZ_START_TIME());
            }
        }
    }

    @Override
    public void taskstart(final ProcessInstance inst, final String taskId, String taskName) {
        if (inst == null || StringUtil.IsNullOrEmpty(taskId)) {
            return;
        }
        String processCode = inst.getC_PROCESS_CODE();
        AutoProcess pInfo = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processCode);
        if (pInfo == null) {
            return;
        }
        if (!inst.getC_INPUT_END_TIME().equals(inst.getC_INPUT_START_TIME())) {
            return;
        }
        // Task policies come from getTaskTargetParam, which takes the whole definition and the
        // task id rather than a parameter set.
        AutoGloabParamVal target = MailPolicyUtils.getInstance().getTaskTargetParam("taskStart", pInfo, taskId);
        if (target == null) {
            return;
        }
        if (target.getN_ENABLE() == 0) {
            return;
        }
        // For a sub-process, recipients and names come from the main process of the main instance.
        // If that instance is not found, the sub-process's own definition is kept.
        AutoProcess mainPInfo = pInfo;
        if ("1".equals(pInfo.getSubProcFlag())) {
            ProcessInstance mainInst = instService.queryDataByProcInstId(inst.getC_MAIN_PROC_INST_ID());
            if (mainInst != null) {
                mainPInfo = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(mainInst.getC_PROCESS_CODE());
            }
        }
        List<String> userList = MailPolicyUtils.getInstance().getUserList(target.getC_VALUE(), target.getC_VALUE1(), mainPInfo.getC_PROCESS_CODE_NOVERSION());
        List<String> mailList = null;
        // The channel checks run before any lock is taken, so a missing address list never holds a
        // key.
        if ("1".equals(target.getC_VALUE2())) {
            mailList = MailPolicyUtils.getInstance().getMailListByUserList(userList, target.getC_VALUE3());
            if (mailList == null || mailList.size() == 0) {
                logger.warn("任务开始邮件策略：没有查到发送对象邮箱列表");
                return;
            }
        } else if ("0".equals(target.getC_VALUE2())) {
            if (userList == null || userList.size() == 0) {
                logger.warn("任务开始邮件策略：没有查到发送对象");
                return;
            }
        }
        String title = "【" + inst.getC_BIZ_START_TIME() + "】-" + mainPInfo.getProcessName() + "-任务启动-" + taskName;
        String batchId = inst.getC_BATCH_ID();
        final int batchCount = inst.getN_BATCH_COUNT();
        // The body states batchCount as the number of instances, even on the unbatched path.
        final String content = "【" + mainPInfo.getProcessName() + "】" + batchCount + "个实例任务【" + taskName + "】开始运行";
        // Locking is used only when the instance has bind data and the batch is not a single
        // instance; a count of 1 takes the direct path below.
        if (!StringUtil.IsNullOrEmpty(inst.getC_BIND_DATA()) && batchCount != 1) {
            boolean flag = false;
            try {
                if (distributedLockService == null) {
                    distributedLockService = YssServiceFactory.getInstance().createService(DistributedLockService.class);
                }
                // Key example: batch "B1", process "P1", task "T1" gives
                // "autoMsgPolicy/taskStart/B1P1T1".
                flag = distributedLockService.lockAndNoBlock(AppLock.FAST, "autoMsgPolicy/taskStart/" + batchId + processCode + taskId);
                if (!flag) {
                    return;
                }
                // While fewer than batchCount instances have begun the task, flag stays true and
                // the key is released, so a later starter retries the check.
                boolean isBegin = policyDao.checkBatchTaskIsBegin(batchCount, batchId, taskId, processCode);
                if (isBegin) {
                    boolean sendEmailflag;
                    if ("1".equals(target.getC_VALUE2())) {
                        sendEmailflag = MailPolicyUtils.getInstance().sendMsgToDataBase(pInfo, mailList, "执行时间【" + inst.getC_BIZ_START_TIME() + "】" + content, null, "taskStart");
                        if (sendEmailflag) {
                            MailPolicyUtils.getInstance().sendMail(mailList, title, content);
                        }
                    } else {
                        MailPolicyUtils.getInstance().sendMsg(userList, content);
                    }
                    // Left unreleased after sending, so the other instances of the batch reaching
                    // this task cannot send it again.
                    flag = false;
                }
            } catch (Exception e) {
                logger.error("消息策略【任务启动】出错：" + e.getMessage(), e);
            } finally {
                releaseLock(flag, "autoMsgPolicy/taskStart/" + batchId + processCode + taskId);
            }
        } else {
            // "1" records and then mails; any other channel value sends the plain message.
            if ("1".equals(target.getC_VALUE2())) {
                boolean sendEmailflag = MailPolicyUtils.getInstance().sendMsgToDataBase(pInfo, mailList, "执行时间【" + inst.getC_BIZ_START_TIME() + "】" + content, null, "taskStart");
                if (sendEmailflag) {
                    MailPolicyUtils.getInstance().sendMail(mailList, title, content);
                }
            } else {
                MailPolicyUtils.getInstance().sendMsg(userList, content);
            }
        }
    }

    @Override
    public void taskExeOvertime(final ProcessInstance inst, final String exeDate, String instName, final String taskName, final AutoGloabParamVal target) {
        if (target == null) {
            return;
        }
        // Channel is checked before the enable flag; either one failing ends the call silently.
        if (!"1".equals(target.getC_VALUE2())) {
            return;
        }
        if (target.getN_ENABLE() == 0) {
            return;
        }
        String procNovCode = inst.getC_PROCESS_CODE_NOVERSION();
        // An instance that is not its own main instance takes recipient rules from the main
        // instance's versionless code, when that instance is found.
        if (!inst.getC_INSTANCE_ID().equals(inst.getC_MAIN_PROC_INST_ID())) {
            ProcessInstance mainInstInfo = instService.queryDataByProcInstId(inst.getC_MAIN_PROC_INST_ID());
            if (mainInstInfo != null) {
                procNovCode = mainInstInfo.getC_PROCESS_CODE_NOVERSION();
            }
        }
        List<String> userList = MailPolicyUtils.getInstance().getUserList(target.getC_VALUE(), target.getC_VALUE1(), procNovCode);
        List<String> mailList = MailPolicyUtils.getInstance().getMailListByUserList(userList, target.getC_VALUE3());
        if (mailList == null || mailList.size() == 0) {
            return;
        }
        String title = "【" + exeDate + "】-" + instName + "-节点耗时超过阈值-" + taskName;
        String content = "【" + instName + "】【" + taskName + "】节点执行耗时超过设定阈值，请处理";
        String processCode = inst.getC_PROCESS_CODE();
        // The definition is read by this instance's own process code, only to tag the recorded
        // message.
        AutoProcess pInfo = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processCode);
        boolean sendEmailflag = MailPolicyUtils.getInstance().sendMsgToDataBase(pInfo, mailList, "执行时间【" + inst.getC_BIZ_START_TIME() + "】" + content, null, "taskExecOverTime");
        if (sendEmailflag) {
            MailPolicyUtils.getInstance().sendMail(mailList, title, content);
        }
    }

    @Override
    public void taskExeError(String taskId, ProcessInstance inst) {//任务执行异常
        if (inst == null || StringUtil.IsNullOrEmpty(taskId)) {
            return;
        }
        String processCode = inst.getC_PROCESS_CODE();
        AutoProcess pInfo = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processCode);
        if (pInfo == null) {
            return;
        }
        if (!inst.getC_INPUT_END_TIME().equals(inst.getC_INPUT_START_TIME())) {
            return;
        }
        AutoGloabParamVal target = MailPolicyUtils.getInstance().getTaskTargetParam("taskExecExeception", pInfo, taskId);
        if (target == null) {
            return;
        }
        if (target.getN_ENABLE() == 0) {
            return;
        }
        // Only the mail channel is served; other channel values return before any recipients are
        // resolved.
        if (!"1".equals(target.getC_VALUE2())) {
            return;
        }
        AutoProcess mainPInfo = pInfo;
        if ("1".equals(pInfo.getSubProcFlag())) {
            ProcessInstance mainInst = instService.queryDataByProcInstId(inst.getC_MAIN_PROC_INST_ID());
            if (mainInst != null) {
                mainPInfo = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(mainInst.getC_PROCESS_CODE());
            }
        }
        List<String> userList = MailPolicyUtils.getInstance().getUserList(target.getC_VALUE(), target.getC_VALUE1(), mainPInfo.getC_PROCESS_CODE_NOVERSION());
        List<String> mailList = MailPolicyUtils.getInstance().getMailListByUserList(userList, target.getC_VALUE3());
        if (mailList == null || mailList.size() == 0) {
            logger.warn("邮件策略【任务执行异常】：没有查到发送对象邮箱列表");
            return;
        }
        // The task name comes from the cached task configuration; if the task is not found, the
        // name stays empty in title and body.
        AutoProcessTask tInfo = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(pInfo, taskId, inst.getC_PROCESS_CODE());
        String taskName = "";
        if (tInfo != null) {
            taskName = tInfo.getTaskName();
        }
        String batchId = inst.getC_BATCH_ID();
        final int batchCount = inst.getN_BATCH_COUNT();
        String title = "【" + inst.getC_BIZ_START_TIME() + "】-" + mainPInfo.getProcessName() + "-任务执行异常-" + taskName;
        StringBuilder sb = new StringBuilder();
        boolean flag = false;
        try {
            if (distributedLockService == null) {
                distributedLockService = YssServiceFactory.getInstance().createService(DistributedLockService.class);
            }
            // Key example: batch "B1", process "P1", task "T1" gives
            // "autoMsgPolicy/taskExeError/B1P1T1". A caller that cannot get it returns, and the
            // finally block does not release it.
            flag = distributedLockService.lockAndNoBlock(AppLock.FAST, "autoMsgPolicy/taskExeError/" + batchId + pInfo.getProcessCode() + taskId);
            if (!flag) {
                return;
            }
            // The result map is read under the keys "total", "fail", "suc", "warn" and "failInst";
            // a missing count key makes Integer.valueOf throw, which the catch only logs.
            Map<String, String> resultMap = policyDao.queryBatchTaskExeResult(batchId, taskId, pInfo.getProcessCode());
            int total = Integer.valueOf(resultMap.get("total"));
            // With batchCount 3 and results for only 2 instances, nothing is sent; the call made
            // when the third result exists sends the summary.
            if (total >= batchCount) {
                int fail = Integer.valueOf(resultMap.get("fail"));
                if (fail > 0) {
                    // Counts come straight from the DAO; the body ends with a heading for the
                    // failed-instance list, which is appended below only for the mail body.
                    String content = "【" + mainPInfo.getProcessName() + "】有" + Integer.valueOf(resultMap.get("fail")) + "个实例任务【" + taskName + "】执行异常，" + Integer.valueOf(resultMap.get("suc")) + "个实例任务【" + taskName +
                        "】执行成功，" + Integer.valueOf(resultMap.get("warn")) + "个实例任【" + taskName + "】务执行警告" + "<br>其中异常的实例列表如下：<br>";
                    sb.append(content);
                    // failInst is "|"-separated; "A|B" becomes "A<br>B" in the mail.
                    sb.append(resultMap.get("failInst").replaceAll("\\|", "<br>"));
                    // The record holds the counts text and the raw "|"-joined failed names as its
                    // detail.
                    boolean sendEmailflag = MailPolicyUtils.getInstance().sendMsgToDataBase(pInfo, mailList, "执行时间【" + inst.getC_BIZ_START_TIME() + "】" + content, resultMap.get("failInst"), "taskExecExeception");
                    if (sendEmailflag) {
                        MailPolicyUtils.getInstance().sendMail(mailList, title, sb.toString());
                    }
                }
            }
        } catch (Exception e) {
            logger.error("邮件策略【任务执行异常】出错：" + e.getMessage(), e);
        } finally {
            // flag is never cleared in this method, so an acquired lock is always released here,
            // whether a message was sent or not.
            releaseLock(flag, "autoMsgPolicy/taskExeError/" + batchId + pInfo.getProcessCode() + taskId);
        }
    }

    @Override
    public void taskExeFinish(String taskId, ProcessInstance inst) {//任务执行执行完成
        if (inst == null || StringUtil.IsNullOrEmpty(taskId)) {
            return;
        }
        String processCode = inst.getC_PROCESS_CODE();
        AutoProcess pInfo = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processCode);
        if (pInfo == null) {
            return;
        }
        if (!inst.getC_INPUT_END_TIME().equals(inst.getC_INPUT_START_TIME())) {
            return;
        }
        AutoGloabParamVal target = MailPolicyUtils.getInstance().getTaskTargetParam("taskExecComplete", pInfo, taskId);
        if (target == null) {
            return;
        }
        if (target.getN_ENABLE() == 0) {
            return;
        }
        if (!"1".equals(target.getC_VALUE2())) {
            return;
        }
        AutoProcess mainPInfo = pInfo;
        if ("1".equals(pInfo.getSubProcFlag())) {
            ProcessInstance mainInst = instService.queryDataByProcInstId(inst.getC_MAIN_PROC_INST_ID());
            if (mainInst != null) {
                mainPInfo = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(mainInst.getC_PROCESS_CODE());
            }
        }
        List<String> userList = MailPolicyUtils.getInstance().getUserList(target.getC_VALUE(), target.getC_VALUE1(), mainPInfo.getC_PROCESS_CODE_NOVERSION());
        List<String> mailList = MailPolicyUtils.getInstance().getMailListByUserList(userList, target.getC_VALUE3());
        if (mailList == null || mailList.size() == 0) {
            logger.warn("邮件策略【任务执行完成】：没有查到发送对象邮箱列表");
            return;
        }
        AutoProcessTask tInfo = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(pInfo, taskId, inst.getC_PROCESS_CODE());
        String taskName = "";
        if (tInfo != null) {
            taskName = tInfo.getTaskName();
        }
        String batchId = inst.getC_BATCH_ID();
        final int batchCount = inst.getN_BATCH_COUNT();
        String title = "【" + inst.getC_BIZ_START_TIME() + "】-" + mainPInfo.getProcessName() + "-任务执行完成-" + taskName;
        StringBuilder sb = new StringBuilder();
        boolean flag = false;
        try {
            if (distributedLockService == null) {
                distributedLockService = YssServiceFactory.getInstance().createService(DistributedLockService.class);
            }
            // Key example: batch "B1", process "P1", task "T1" gives
            // "autoMsgPolicy/taskExeFinish/B1P1T1".
            flag = distributedLockService.lockAndNoBlock(AppLock.FAST, "autoMsgPolicy/taskExeFinish/" + batchId + pInfo.getProcessCode() + taskId);
            if (!flag) {
                return;
            }
            Map<String, String> resultMap = policyDao.queryBatchTaskExeResult(batchId, taskId, pInfo.getProcessCode());
            int total = Integer.valueOf(resultMap.get("total"));
            // Once total reaches batchCount, each call that gets the lock sends, since the lock is
            // released again in finally.
            if (total >= batchCount) {
                String content = "【" + pInfo.getProcessName() + "】有" + Integer.valueOf(resultMap.get("fail")) + "个实例任务【" + taskName + "】执行异常，" + Integer.valueOf(resultMap.get("suc")) + "个实例任务【" + taskName +
                    "】执行成功，" + Integer.valueOf(resultMap.get("warn")) + "个实例任务【" + taskName + "】执行警告";
                sb.append(content);
                boolean sendEmailflag = MailPolicyUtils.getInstance().sendMsgToDataBase(pInfo, mailList, "执行时间【" + inst.getC_BIZ_START_TIME() + "】" + content, null, "taskExecComplete");
                if (sendEmailflag) {
                    MailPolicyUtils.getInstance().sendMail(mailList, title, sb.toString());
                }
            }
        } catch (Exception e) {
            logger.error("邮件策略【任务执行完成】出错：" + e.getMessage(), e);
        } finally {
            // The lock is released after every run that acquired it.
            releaseLock(flag, "autoMsgPolicy/taskExeFinish/" + batchId + pInfo.getProcessCode() + taskId);
        }
    }

    @Override
    public void taskForceSkip(String taskId, ProcessInstance inst) {//任务申请跳过
        if (inst == null || StringUtil.IsNullOrEmpty(taskId)) {
            return;
        }
        String processCode = inst.getC_PROCESS_CODE();
        AutoProcess pInfo = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processCode);
        if (pInfo == null) {
            return;
        }
        if (!inst.getC_INPUT_END_TIME().equals(inst.getC_INPUT_START_TIME())) {
            return;
        }
        AutoGloabParamVal target = MailPolicyUtils.getInstance().getTaskTargetParam("taskForceSkip", pInfo, taskId);
        if (target == null) {
            return;
        }
        if (target.getN_ENABLE() == 0) {
            return;
        }
        if (!"1".equals(target.getC_VALUE2())) {
            return;
        }
        AutoProcess mainPInfo = pInfo;
        if ("1".equals(pInfo.getSubProcFlag())) {
            ProcessInstance mainInst = instService.queryDataByProcInstId(inst.getC_MAIN_PROC_INST_ID());
            if (mainInst != null) {
                mainPInfo = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(mainInst.getC_PROCESS_CODE());
            }
        }
        List<String> userList = MailPolicyUtils.getInstance().getUserList(target.getC_VALUE(), target.getC_VALUE1(), mainPInfo.getC_PROCESS_CODE_NOVERSION());
        List<String> mailList = MailPolicyUtils.getInstance().getMailListByUserList(userList, target.getC_VALUE3());
        if (mailList == null || mailList.size() == 0) {
            logger.warn("邮件策略【任务申请跳过】：没有查到发送对象邮箱列表");
            return;
        }
        AutoProcessTask tInfo = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(pInfo, taskId, inst.getC_PROCESS_CODE());
        String taskName = "";
        if (tInfo != null) {
            taskName = tInfo.getTaskName();
        }
        String batchId = inst.getC_BATCH_ID();
        int batchCount = inst.getN_BATCH_COUNT();
        String title = "【" + inst.getC_BIZ_START_TIME() + "】-" + mainPInfo.getProcessName() + "-任务申请跳过-" + taskName;
        StringBuilder sb = new StringBuilder();
        // Bind data plus a batch count other than 1 selects the batch summary; everything else
        // takes the single-instance message.
        if (!StringUtil.IsNullOrEmpty(inst.getC_BIND_DATA()) && 1 != batchCount) {
            try {
                Map<String, String> resultMap = policyDao.queryBatchTaskExeResult(batchId, taskId, pInfo.getProcessCode());
                int total = Integer.valueOf(resultMap.get("total"));
                // Fewer results than batchCount means other instances have not reached the task
                // yet, so nothing is sent.
                if (total < batchCount) {
                    return;
                }
                // An empty list means no instance matched code "3", so no message is recorded or
                // mailed.
                List<String> instList = policyDao.queryTodoBatchInatanceByTask(batchId, taskId, "3", pInfo.getProcessCode());
                if (instList == null || instList.size() == 0) {
                    return;
                }
                String content = "【" + mainPInfo.getProcessName() + "】有" + instList.size() + "个实例任务【" + taskName + "】执行申请跳过，请处理" + "<br>" + "实例列表如下：<br>";
                sb.append(content);
                // Names are joined with "|" and then turned into <br> for the mail; the record
                // keeps the "|"-joined form as its detail.
                sb.append(AutomaticHepler.listToString(instList, "|").replaceAll("\\|", "<br>"));
                boolean sendEmailflag = MailPolicyUtils.getInstance().sendMsgToDataBase(pInfo, mailList, "执行时间【" + inst.getC_BIZ_START_TIME() + "】" + content, AutomaticHepler.listToString(instList, "|"), "taskForceSkip");
                if (sendEmailflag) {
                    MailPolicyUtils.getInstance().sendMail(mailList, title, sb.toString());
                }
            } catch (Exception e) {
                logger.error("邮件策略【任务申请跳过】出错：" + e.getMessage(), e);
            }
        } else {
            // The single-instance text is both the recorded message and the mail body, with no
            // separate detail.
            sb.append("【" + mainPInfo.getProcessName() + "】有1个实例任务【" + taskName + "】申请跳过");
            sb.append("<br>");
            sb.append("实例列表如下：" + inst.getC_INSTANCE_NAME());
            boolean sendEmailflag = MailPolicyUtils.getInstance().sendMsgToDataBase(pInfo, mailList, "执行时间【" + inst.getC_BIZ_START_TIME() + "】" + sb.toString(), null, "taskForceSkip");
            if (sendEmailflag) {
                MailPolicyUtils.getInstance().sendMail(mailList, title, sb.toString());
            }
        }
    }

    @Override
    public void taskApproveSkip(String taskId, ProcessInstance inst) {//任务审批跳过
        if (inst == null || StringUtil.IsNullOrEmpty(taskId)) {
            return;
        }
        String processCode = inst.getC_PROCESS_CODE();
        AutoProcess pInfo = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processCode);
        if (pInfo == null) {
            return;
        }
        if (!inst.getC_INPUT_END_TIME().equals(inst.getC_INPUT_START_TIME())) {
            return;
        }
        AutoGloabParamVal target = MailPolicyUtils.getInstance().getTaskTargetParam("taskApproveSkip", pInfo, taskId);
        if (target == null) {
            return;
        }
        if (target.getN_ENABLE() == 0) {
            return;
        }
        if (!"1".equals(target.getC_VALUE2())) {
            return;
        }
        AutoProcess mainPInfo = pInfo;
        if ("1".equals(pInfo.getSubProcFlag())) {
            ProcessInstance mainInst = instService.queryDataByProcInstId(inst.getC_MAIN_PROC_INST_ID());
            if (mainInst != null) {
                mainPInfo = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(mainInst.getC_PROCESS_CODE());
            }
        }
        List<String> userList = MailPolicyUtils.getInstance().getUserList(target.getC_VALUE(), target.getC_VALUE1(), mainPInfo.getC_PROCESS_CODE_NOVERSION());
        List<String> mailList = MailPolicyUtils.getInstance().getMailListByUserList(userList, target.getC_VALUE3());
        if (mailList == null || mailList.size() == 0) {
            logger.warn("邮件策略【任务审批跳过】：没有查到发送对象邮箱列表");
            return;
        }
        AutoProcessTask tInfo = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(pInfo, taskId, inst.getC_PROCESS_CODE());
        String taskName = "";
        if (tInfo != null) {
            taskName = tInfo.getTaskName();
        }
        String batchId = inst.getC_BATCH_ID();
        final int batchCount = inst.getN_BATCH_COUNT();
        String title = "【" + inst.getC_BIZ_START_TIME() + "】-" + mainPInfo.getProcessName() + "-任务审批跳过-" + taskName;
        StringBuilder sb = new StringBuilder();
        // Everything from the query to the send is inside try, so DAO failures are logged and
        // nothing is sent.
        try {
            Map<String, String> resultMap = policyDao.queryBatchTaskExeResult(batchId, taskId, pInfo.getProcessCode());
            int total = Integer.valueOf(resultMap.get("total"));
            if (total < batchCount) {
                return;
            }
            // Both lists are read without null checks; their sizes feed the counts in the message.
            List<String> instList = policyDao.queryTodoBatchInatanceByTask(batchId, taskId, "8", pInfo.getProcessCode());
            List<String> instList2 = policyDao.queryTodoBatchInatanceByTask(batchId, taskId, "9", pInfo.getProcessCode());
            int aproveCount = instList.size();
            int denyCount = instList2.size();
            String contentDetail = "";
            String content = "【" + mainPInfo.getProcessName() + "】有" + (aproveCount) + "个实例任务【" + taskName + "】审批通过，有" + (denyCount) + "个实例任务【" + taskName + "】审批不通过，请知悉";
            sb.append(content);
            // The denied list is added only when there are denials; otherwise contentDetail stays
            // empty and the body is just the counts line.
            if (denyCount > 0) {
                contentDetail = AutomaticHepler.listToString(instList2, "|");
                sb.append("<br>审批不通过实例列表如下：<br>");
                content += "<br>审批不通过实例列表如下：<br>";
                sb.append(contentDetail.replaceAll("\\|", "<br>"));
            }
            // The recorded text gets only the denied-list heading, while the joined names go in as
            // the detail argument.
            boolean sendEmailflag = MailPolicyUtils.getInstance().sendMsgToDataBase(pInfo, mailList, "执行时间【" + inst.getC_BIZ_START_TIME() + "】" + content, contentDetail, "taskApproveSkip");
            if (sendEmailflag) {
                MailPolicyUtils.getInstance().sendMail(mailList, title, sb.toString());
            }
        } catch (Exception e) {
            logger.error("邮件策略【任务审批跳过】出错：" + e.getMessage(), e);
        }
    }

    @Override
    public void taskReExe(String taskId, String instId) {//任务重新执行
        if (StringUtil.IsNullOrEmpty(taskId) || StringUtil.IsNullOrEmpty(instId)) {
            return;
        }
        // An unknown instance id ends the call with nothing sent.
        ProcessInstance inst = instService.queryDataByProcInstId(instId);
        if (inst == null) {
            return;
        }
        String processCode = inst.getC_PROCESS_CODE();
        AutoProcess pInfo = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processCode);
        if (pInfo == null) {
            return;
        }
        if (!inst.getC_INPUT_END_TIME().equals(inst.getC_INPUT_START_TIME())) {
            return;
        }
        // The policy key is "taskManulExec", which the recorded message uses as its type as well.
        AutoGloabParamVal target = MailPolicyUtils.getInstance().getTaskTargetParam("taskManulExec", pInfo, taskId);
        if (target == null) {
            return;
        }
        if (target.getN_ENABLE() == 0) {
            return;
        }
        if (!"1".equals(target.getC_VALUE2())) {
            return;
        }
        AutoProcess mainPInfo = pInfo;
        if ("1".equals(pInfo.getSubProcFlag())) {
            ProcessInstance mainInst = instService.queryDataByProcInstId(inst.getC_MAIN_PROC_INST_ID());
            if (mainInst != null) {
                mainPInfo = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(mainInst.getC_PROCESS_CODE());
            }
        }
        List<String> userList = MailPolicyUtils.getInstance().getUserList(target.getC_VALUE(), target.getC_VALUE1(), mainPInfo.getC_PROCESS_CODE_NOVERSION());
        List<String> mailList = MailPolicyUtils.getInstance().getMailListByUserList(userList, target.getC_VALUE3());
        if (mailList == null || mailList.size() == 0) {
            logger.warn("邮件策略【任务重新执行】：没有查到发送对象邮箱列表");
            return;
        }
        AutoProcessTask tInfo = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(pInfo, taskId, inst.getC_PROCESS_CODE());
        String taskName = "";
        if (tInfo != null) {
            taskName = tInfo.getTaskName();
        }
        String batchId = inst.getC_BATCH_ID();
        int batchCount = inst.getN_BATCH_COUNT();
        String title = "【" + inst.getC_BIZ_START_TIME() + "】-" + mainPInfo.getProcessName() + "-任务重新执行-" + taskName;
        StringBuilder sb = new StringBuilder();
        // Same batch rule as the skip request: bind data and a count other than 1, with no lock.
        if (!StringUtil.IsNullOrEmpty(inst.getC_BIND_DATA()) && 1 != batchCount) {
            try {
                Map<String, String> resultMap = policyDao.queryBatchTaskExeResult(batchId, taskId, pInfo.getProcessCode());
                int total = Integer.valueOf(resultMap.get("total"));
                if (total < batchCount) {
                    return;
                }
                // An empty list means no instance is in the state code "4" selects, so nothing is
                // sent.
                List<String> instList = policyDao.queryTodoBatchInatanceByTask(batchId, taskId, "4", pInfo.getProcessCode());
                if (instList == null || instList.size() == 0) {
                    return;
                }
                String content = "【" + mainPInfo.getProcessName() + "】有" + instList.size() + "个实例任务【" + taskName + "】重新执行" + "<br>" + "实例列表如下：<br>";
                sb.append(content);
                sb.append(AutomaticHepler.listToString(instList, "|").replaceAll("\\|", "<br>"));
                boolean sendEmailflag = MailPolicyUtils.getInstance().sendMsgToDataBase(pInfo, mailList, "执行时间【" + inst.getC_BIZ_START_TIME() + "】" + content, AutomaticHepler.listToString(instList, "|"), "taskManulExec");
                if (sendEmailflag) {
                    MailPolicyUtils.getInstance().sendMail(mailList, title, sb.toString());
                }
            } catch (Exception e) {
                logger.error("邮件策略【任务重新执行】出错：" + e.getMessage(), e);
            }
        } else {
            sb.append("【" + mainPInfo.getProcessName() + "】有1个实例任务【" + taskName + "】重新执行");
            sb.append("<br>");
            sb.append("实例列表如下：" + inst.getC_INSTANCE_NAME());
            boolean sendEmailflag = MailPolicyUtils.getInstance().sendMsgToDataBase(pInfo, mailList, "执行时间【" + inst.getC_BIZ_START_TIME() + "】" + sb.toString(), null, "taskManulExec");
            if (sendEmailflag) {
                MailPolicyUtils.getInstance().sendMail(mailList, title, sb.toString());
            }
        }
    }

    @Override
    public void instFinish(ProcessInstance inst) {//流程实例执行完成
        if (inst == null) {
            return;
        }
        // Sub-process instances differ from their main instance id and are skipped; only main
        // instances notify.
        if (!inst.getC_INSTANCE_ID().equals(inst.getC_MAIN_PROC_INST_ID())) {
            return;
        }
        String processCode = inst.getC_PROCESS_CODE();
        AutoProcess pInfo = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processCode);
        if (pInfo == null) {
            return;
        }
        if (!inst.getC_INPUT_END_TIME().equals(inst.getC_INPUT_START_TIME())) {
            return;
        }
        AutoGloabParamVal target = MailPolicyUtils.getInstance().getTargetParam("instanceExecComplete", pInfo.getAutoGloabParamVals());
        if (target == null) {
            return;
        }
        if (target.getN_ENABLE() == 0) {
            return;
        }

        List<String> userList = MailPolicyUtils.getInstance().getUserList(target.getC_VALUE(), target.getC_VALUE1(), inst.getC_PROCESS_CODE_NOVERSION());
        List<String> mailList = MailPolicyUtils.getInstance().getMailListByUserList(userList, target.getC_VALUE3());
        if (mailList == null || mailList.size() == 0) {
            logger.warn("实例完成消息策略：没有查到发送对象邮箱列表");
            return;
        }
        String batchId = inst.getC_BATCH_ID();
        int batchCount = inst.getN_BATCH_COUNT();
        String title = "【" + inst.getC_BIZ_START_TIME() + "】-" + pInfo.getProcessName() + "-实例执行完成";
        StringBuilder sb = new StringBuilder();
        // Reads the count from the instance again, with the same result as batchCount above.
        if (!StringUtil.IsNullOrEmpty(inst.getC_BIND_DATA()) && inst.getN_BATCH_COUNT() != 1) {
            boolean flag = false;
            try {
                if (distributedLockService == null) {
                    distributedLockService = YssServiceFactory.getInstance().createService(DistributedLockService.class);
                }
                // The key is "autoMsgPolicy/instFinish/" plus the batch id, e.g.
                // "autoMsgPolicy/instFinish/B1", so every instance of a batch competes for one key
                // whatever its process.
                flag = distributedLockService.lockAndNoBlock(AppLock.FAST, "autoMsgPolicy/instFinish/" + batchId);
                if (flag) {
                    List<ProcessInstance> instList = instService.queryProcessInstanceInfoByBatchId(batchId);
                    // Returning here keeps flag true, so the finally block releases the key and a
                    // later finishing instance can check again.
                    if (instList == null || instList.size() < batchCount) {
                        return;
                    }
                    List<String> instNameList = new ArrayList<>();
                    // Stops at the first instance that is not COMPLETED; the names gathered so far
                    // are dropped. With 3 instances where the last is still running, nothing is
                    // sent until that one finishes.
                    for (ProcessInstance info : instList) {
                        instNameList.add(info.getC_INSTANCE_NAME());
                        if (!"COMPLETED".equals(info.getC_STATUS())) {
                            return;
                        }
                    }
                    String content = "【" + pInfo.getProcessName() + "】" + batchCount + "个实例执行完成" + "<br>" + "实例列表如下：<br>";
                    sb.append(content);
                    sb.append(AutomaticHepler.listToString(instNameList, "|").replaceAll("\\|", "<br>"));
                    boolean sendEmailflag = MailPolicyUtils.getInstance().sendMsgToDataBase(pInfo, mailList, "执行时间【" + inst.getC_BIZ_START_TIME() + "】" + content, AutomaticHepler.listToString(instNameList, "|"), "instanceExecComplete");
                    if (sendEmailflag) {
                        MailPolicyUtils.getInstance().sendMail(mailList, title, sb.toString());
                    }
                    // After the summary goes out, the key is left held so the batch's other
                    // instances cannot repeat it.
                    flag = false;
                }
            } catch (Exception e) {
                logger.error("邮件策略【实例执行完成】出错：" + e.getMessage(), e);
            } finally {
                releaseLock(flag, "autoMsgPolicy/instFinish/" + batchId);
            }
        } else {
            // The single-instance text is recorded as the message with no separate detail.
            sb.append("【" + pInfo.getProcessName() + "】1个实例执行完成");
            sb.append("<br>");
            sb.append("实例列表如下：" + inst.getC_INSTANCE_NAME());
            boolean sendEmailflag = MailPolicyUtils.getInstance().sendMsgToDataBase(pInfo, mailList, "执行时间【" + inst.getC_BIZ_START_TIME() + "】" + sb.toString(), null, "instanceExecComplete");
            if (sendEmailflag) {
                MailPolicyUtils.getInstance().sendMail(mailList, title, sb.toString());
            }
        }
    }

    @Override
    public void instReExe(ProcessInstance inst, AutoGloabParamVal target, int exeCount) {
        if (inst == null || target == null) {
            return;
        }
        AutoProcess pInfo = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(inst.getC_PROCESS_CODE());
        if (pInfo == null) {
            return;
        }
        if ("1".equals(pInfo.getSubProcFlag())) {
            //子流程不发消息
            return;
        }
        if (target.getN_ENABLE() == 0) {
            return;
        }

        List<String> userList = MailPolicyUtils.getInstance().getUserList(target.getC_VALUE(), target.getC_VALUE1(), inst.getC_PROCESS_CODE_NOVERSION());
        List<String> mailList = MailPolicyUtils.getInstance().getMailListByUserList(userList, target.getC_VALUE3());
        if (mailList == null || mailList.size() == 0) {
            logger.warn("实例重新执行邮件策略：没有查到发送对象邮箱列表");
            return;
        }
        String title = "【" + inst.getC_BIZ_START_TIME() + "】-" + pInfo.getProcessName() + "实例重新执行";
        // With exeCount 2, the body names the instance and states it is run for the 2nd time.
        String content = "【" + pInfo.getProcessName() + "】实例【" + inst.getC_INSTANCE_NAME() + "】第【" + exeCount + "】次重新执行";
        boolean sendEmailflag = MailPolicyUtils.getInstance().sendMsgToDataBase(pInfo, mailList, "执行时间【" + inst.getC_BIZ_START_TIME() + "】" + content, null, "instanceManulExec");
        if (sendEmailflag) {
            MailPolicyUtils.getInstance().sendMail(mailList, title, content);
        }
    }

    @Override
    public void userTaskHandle(String taskId, ProcessInstance inst, String taskName, AutoGloabParamVals params) {
        if (StringUtil.IsNullOrEmpty(taskId) || inst == null || params == null) {
            return;
        }
        String processCode = inst.getC_PROCESS_CODE();
        AutoProcess pInfo = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processCode);
        if (pInfo == null) {
            return;
        }
        if (!inst.getC_INPUT_END_TIME().equals(inst.getC_INPUT_START_TIME())) {
            return;
        }
        // Any non-null parameter set is accepted; a null result or a disabled entry ends the call.
        AutoGloabParamVal target = MailPolicyUtils.getInstance().getTargetParam("userTaskHandle", params);
        if (target == null) {
            return;
        }
        if (target.getN_ENABLE() == 0) {
            return;
        }
        if (!"1".equals(target.getC_VALUE2())) {
            return;
        }
        AutoProcess mainPInfo = pInfo;
        if ("1".equals(pInfo.getSubProcFlag())) {
            ProcessInstance mainInst = instService.queryDataByProcInstId(inst.getC_MAIN_PROC_INST_ID());
            if (mainInst != null) {
                mainPInfo = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(mainInst.getC_PROCESS_CODE());
            }
        }
        List<String> userList = MailPolicyUtils.getInstance().getUserList(target.getC_VALUE(), target.getC_VALUE1(), mainPInfo.getC_PROCESS_CODE_NOVERSION());
        List<String> mailList = MailPolicyUtils.getInstance().getMailListByUserList(userList, target.getC_VALUE3());
        if (mailList == null || mailList.size() == 0) {
            logger.warn("用户任务处理邮件策略：没有查到发送对象邮箱列表");
            return;
        }
        // The title uses this process's name, while the body below uses the main process's name
        // when this is a sub-process.
        String title = "【" + inst.getC_BIZ_START_TIME() + "】-" + pInfo.getProcessName() + "-用户任务处理-" + taskName;
        String batchId = inst.getC_BATCH_ID();
        int batchCount = inst.getN_BATCH_COUNT();
        String content = "【" + mainPInfo.getProcessName() + "】" + batchCount + "个实例均到达用户任务【" + taskName + "】，请及时处理";
        // Bind data plus a batch count other than 1 selects the locked batch check; otherwise the
        // message is sent at once.
        if (!StringUtil.IsNullOrEmpty(inst.getC_BIND_DATA()) && batchCount != 1) {
            boolean flag = false;
            try {
                if (distributedLockService == null) {
                    distributedLockService = YssServiceFactory.getInstance().createService(DistributedLockService.class);
                }
                flag = distributedLockService.lockAndNoBlock(AppLock.FAST, "autoMsgPolicy/userTaskHandle/" + batchId + pInfo.getProcessCode() + taskId);
                if (!flag) {
                    return;
                }
                // Same check as the task-start path. While it is false, flag stays true and the
                // key is released for a later arrival to retry.
                boolean isBegin = policyDao.checkBatchTaskIsBegin(batchCount, batchId, taskId, pInfo.getProcessCode());
                if (isBegin) {
                    boolean sendEmailflag = MailPolicyUtils.getInstance().sendMsgToDataBase(pInfo, mailList, "执行时间【" + inst.getC_BIZ_START_TIME() + "】" + content, null, "userTaskHandle");
                    if (sendEmailflag) {
                        MailPolicyUtils.getInstance().sendMail(mailList, title, content);
                    }
                    flag = false;
                }
            } catch (Exception e) {
                logger.error("消息策略【用户任务处理】出错：" + e.getMessage(), e);
            } finally {
                releaseLock(flag, "autoMsgPolicy/userTaskHandle/" + batchId + pInfo.getProcessCode() + taskId);
            }
        } else {
            boolean sendEmailflag = MailPolicyUtils.getInstance().sendMsgToDataBase(pInfo, mailList, "执行时间【" + inst.getC_BIZ_START_TIME() + "】" + content, null, "userTaskHandle");
            if (sendEmailflag) {
                MailPolicyUtils.getInstance().sendMail(mailList, title, content);
            }
        }
    }

    @Override
    public void instanceExecException(ProcessInstance inst) {
        if (inst == null) {
            return;
        }
        String processCode = inst.getC_PROCESS_CODE();
        AutoProcess pInfo = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processCode);
        if (pInfo == null) {
            return;
        }
        if (!inst.getC_INPUT_END_TIME().equals(inst.getC_INPUT_START_TIME())) {
            return;
        }
        AutoGloabParamVal target = MailPolicyUtils.getInstance().getTargetParam("instanceExecException", pInfo.getAutoGloabParamVals());
        if (target == null) {
            return;
        }
        if (target.getN_ENABLE() == 0) {
            return;
        }

        List<String> userList = MailPolicyUtils.getInstance().getUserList(target.getC_VALUE(), target.getC_VALUE1(), inst.getC_PROCESS_CODE_NOVERSION());
        List<String> mailList = MailPolicyUtils.getInstance().getMailListByUserList(userList, target.getC_VALUE3());
        if (mailList == null || mailList.size() == 0) {
            logger.warn("实例完成消息策略：没有查到发送对象邮箱列表");
            return;
        }
        String title = "【" + inst.getC_INSTANCE_NAME() + "】实例异常";
        String content = "【" + inst.getC_INSTANCE_NAME() + "】实例异常，请处理！";
        // Here the title is recorded as the message and the notice text as the detail, where other
        // handlers pass a time-prefixed body and a list or null.
        boolean sendEmailflag = MailPolicyUtils.getInstance().sendMsgToDataBase(pInfo, mailList, title, content, "instanceExecException");
        if (sendEmailflag) {
            MailPolicyUtils.getInstance().sendMail(mailList, title, content);
        }
    }

}

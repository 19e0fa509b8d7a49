/*
 * Runs one normal scheduled task when another job is not already running the same unique code. The
 * job takes a non-blocking distributed lock keyed by that code, looks up the task item by task
 * code, and runs it on the item's application through a polling-balanced service. The lock is
 * released in finally. A COMP result deletes the schedule through the message producer; a null
 * result or any other result updates it instead.
 */
package com.brabelor.fast.task.automatic.schedule;

import com.brabelor.fast.task.automatic.mq.AutomaticMessageProductor;
import com.brabelor.fast.task.support.automatic.pojo.TaskObject;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskExecuteService;
import com.brabelor.framework.api.distributed.balance.BalanceProtocol;
import com.brabelor.framework.api.distributed.serviceCenter.DistributedLockService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.pojo.automatic.TaskExecuteResult;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import com.brabelor.framework.enums.AppLock;

public class NormalTaskJob implements Runnable {

    private static final Logger LOGGER = LogManager.getLogger(NormalTaskJob.class);

    private TaskObject taskObject;

    /**
     * One lock service client is shared by every job instance.
     */
    private static DistributedLockService distributedLockService = YssServiceFactory.getInstance().createService(DistributedLockService.class);

    public NormalTaskJob(TaskObject taskObject) {
        this.taskObject = taskObject;
    }

    public TaskObject getTaskObject() {
        return taskObject;
    }

    public void setTaskObject(TaskObject taskObject) {
        this.taskObject = taskObject;
    }

    @Override
    public void run() {
        LOGGER.log("开始执行普通任务。参数：{}", new Object[]{taskObject});
        TaskExecuteResult objTaskExecuteResult = null;
        boolean isLock = false;
        try {
            // The lock does not block, so if another holder has the same key this run is skipped
            // rather than queued.
            isLock = lock(distributedLockService);
            if (!isLock) {
                // This return still runs the finally block, where releaseLock does nothing because
                // isLock is false. It also skips both schedule messages and the completion log.
                return;
            }
            IAutomaticService objAutomaticService = YssServiceFactory.getInstance().createService(IAutomaticService.class);
            TaskItem taskItem = objAutomaticService.queryTaskItemDetailByTaskCode(taskObject.getTaskCode());
            // The execute service is created for the application named in the task item, so the
            // task runs in its own application and calls are spread by polling.
            IAutomaticTaskExecuteService ojbAutomaticTaskExecuteService = YssServiceFactory.getInstance()
                    .createServiceByCustom(IAutomaticTaskExecuteService.class,
                            taskItem.getAppName(), BalanceProtocol.POLLING);
            // The task item is attached to the task object before execute, so the executor
            // receives the full task definition.
            taskObject.setTaskItem(taskItem);
            objTaskExecuteResult = ojbAutomaticTaskExecuteService.execute(taskObject);
        } catch (Exception e) {
            LOGGER.log("执行普通任务失败", e);
        } finally {
            releaseLock(distributedLockService, isLock);
        }
        // The result is null when the lock step or the lookup throws, and those runs are also
        // updated. The match ignores case: "comp" deletes the schedule, while "FAIL" updates it.
        if (objTaskExecuteResult == null || !"COMP".equalsIgnoreCase(objTaskExecuteResult.getResult())) {

            AutomaticMessageProductor.getInstance().updateScheduleByMessage(taskObject);
        } else {

            AutomaticMessageProductor.getInstance().deleteScheduleByMessage(taskObject);
        }
        LOGGER.log("完成执行普通任务。参数：{}", new Object[]{taskObject});
    }


    /**
     * The lock key is "automaticScheduler_normal/" plus the unique code. An exception here is
     * logged and treated as not locked, so run returns early.
     */
    private boolean lock(DistributedLockService distributedLockService) {
        boolean isLock = false;
        try {
            isLock = distributedLockService.
                    lockAndNoBlock(AppLock.FAST, "automaticScheduler_normal/" + taskObject.getUniqueCode());
        } catch (Exception e) {
            LOGGER.log("获取分布式锁失败,参数{}", new Object[]{taskObject});
        }
        return isLock;
    }

    /**
     * Returns true when there was nothing to release and false only when the release threw; run
     * ignores this value.
     */
    private boolean releaseLock(DistributedLockService distributedLockService, boolean isLock) {
        if (!isLock) {
            return true;
        }
        boolean result = false;
        try {
            distributedLockService.release(AppLock.FAST, "automaticScheduler_normal/" + taskObject.getUniqueCode());
            result = true;
        } catch (Exception e) {
            LOGGER.log("释放分布式锁失败", e);
            LOGGER.log("释放分布式锁失败,参数{}", new Object[]{taskObject});
        }
        return result;
    }
}

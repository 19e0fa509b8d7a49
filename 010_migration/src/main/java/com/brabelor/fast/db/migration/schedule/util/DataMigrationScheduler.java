/*
 * Keeps one plan's trigger rule and runs the plan as a chain of DataMigrationJob instances on the
 * shared executor in DataMigrationSchedulerHolder. doSchedule queues the first job, either at the
 * trigger's next date or, for a one-off scheduler, at the current time. Each finished timed job
 * calls reschedule, which builds a new trigger and queues the next job. The chain ends, and the
 * scheduler removes itself from the holder, when the rule has no next date. doCancelSchedule stops
 * the chain through a volatile flag that reschedule checks both before and after queueing.
 */
package com.brabelor.fast.db.migration.schedule.util;

import com.brabelor.fast.db.migration.schedule.service.DataMigrationSchedulerHolder;
import com.brabelor.fast.task.support.schedulingscheme.trigger.service.ITriggerBuildFactory;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.api.Trigger;
import com.brabelor.framework.api.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class DataMigrationScheduler {
    private static Logger logger = LogManager.getLogger(DataMigrationScheduler.class);

    private String planCode;

    /**
     * Written by the cancelling thread and read by reschedule on the job's thread, hence volatile;
     * once true, it is never reset here.
     */
    private volatile boolean isCancled = false;

    /**
     * True means one firing now with no trigger rule, using the temp execute id and selection.
     */
    private boolean tempScheduler=false;

    /**
     * 一次性调度时，传递调度ExectueId
     */
    private String tempExecuteId;


    /**
     * 一次性调度时，可以只选择部分的TaskList
     */
    private List<String> tempSelectedTaskList;

    /**
     * 迁移数据的业务日期
     */
    private String bizDate;

    /**
     * Parsed anew by the trigger factory on every doSchedule and reschedule call.
     */
    private String c_SCHEDULER_TRIGGER_RULE;

    public String getBizDate() {
        return bizDate;
    }

    public void setBizDate(String bizDate) {
        this.bizDate = bizDate;
    }

    public String getTempExecuteId() {
        return tempExecuteId;
    }

    public void setTempExecuteId(String tempExecuteId) {
        this.tempExecuteId = tempExecuteId;
    }

    public List<String> getTempSelectedTaskList() {
        return tempSelectedTaskList;
    }

    public void setTempSelectedTaskList(List<String> tempTaskList) {
        this.tempSelectedTaskList = tempTaskList;
    }

    /**
     * Replaced on each scheduling, so it always refers to the most recently queued job.
     */
    private DataMigrationJob dataMigrationJob;

    /**
     * Replaced by every reschedule call; doCancelSchedule cancels whichever future is current when
     * it runs.
     */
    private volatile ScheduledFuture<?> scheduledFuture;

    public ScheduledFuture<?> getScheduledFuture() {
        return scheduledFuture;
    }

    public void setScheduledFuture(ScheduledFuture<?> scheduledFuture) {
        this.scheduledFuture = scheduledFuture;
    }

    //临时调度,一次性触发任务
    public boolean isTempScheduler() {
        return tempScheduler;
    }

    public void setTempScheduler(boolean tempScheduler) {
        this.tempScheduler = tempScheduler;
    }

    public String getPlanCode() {
        return planCode;
    }

    public void setPlanCode(String planCode) {
        this.planCode = planCode;
    }

    public String getC_SCHEDULER_TRIGGER_RULE() {
        return c_SCHEDULER_TRIGGER_RULE;
    }

    public void setC_SCHEDULER_TRIGGER_RULE(String c_SCHEDULER_TRIGGER_RULE) {
        this.c_SCHEDULER_TRIGGER_RULE = c_SCHEDULER_TRIGGER_RULE;
    }



    public DataMigrationJob getDataMigrationJob() {
        return dataMigrationJob;
    }

    public void setDataMigrationJob(DataMigrationJob dataMigrationJob) {
        this.dataMigrationJob = dataMigrationJob;
    }


    public DataMigrationScheduler(String planCode,String c_SCHEDULER_TRIGGER_RULE){
        this.planCode = planCode;
        this.c_SCHEDULER_TRIGGER_RULE = c_SCHEDULER_TRIGGER_RULE;
    }



    /**
     * 定时调度
     */
    public void doSchedule() {

        // 设置节假日为前10天
        List<Date> holidayList = new ArrayList<Date>();
        // Both this method and getTrigger pass the factory a holiday list holding one date, ten
        // days before now.
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.DAY_OF_YEAR, -10);
        holidayList.add(cal.getTime());
        try {
            // A one-off run keeps the current time, so its delay below is zero or slightly
            // negative, and the executor runs it as soon as it can.
            Date triggerDate = new Date();
            if(!isTempScheduler()) {
                // the trigger factory (the task scheduler's) is asked only for a timed run
                ITriggerBuildFactory triggerFactory = YssServiceFactory.getInstance().createService(ITriggerBuildFactory.class);
                Trigger trigger = triggerFactory.buildTriggerByTriggerConfig(c_SCHEDULER_TRIGGER_RULE, holidayList, null);
                triggerDate = trigger.next();
            }
            // Only a trigger that returns no next date reaches here; the timed scheduler removes
            // itself from the holder by plan code.
            if (triggerDate == null) {
                logger.log("\u65b9\u6848\uff1a{} \u8bbe\u7f6e\u7684\u5b9a\u65f6\u89e6\u53d1\u65e5\u671f\u5df2\u8fc7\u671f\uff0c\u4e0d\u6267\u884c\u8c03\u5ea6",planCode);
                DataMigrationSchedulerHolder.getInstance().removerSchedulerByCode(planCode);
                return;
            }
            this.dataMigrationJob = new DataMigrationJob(this, triggerDate);//每一次都是新创建一个job
            // The delay is the trigger date minus the current time; for a trigger 60000 ms ahead,
            // the job waits 60000 ms.
            scheduledFuture = DataMigrationSchedulerHolder.executor.schedule(dataMigrationJob, triggerDate.getTime() - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }catch (Exception e){
            // On a trigger-building or scheduling failure, the exception is printed and nothing is
            // queued.
            e.printStackTrace();
        }

    }
    /**
     * 取消定时调度
     */
    public void doCancelSchedule() {
        logger.log("\u51c6\u5907\u5bf9\u65b9\u6848\uff1a{} \u53d6\u6d88\u5b9a\u65f6\u8c03\u5ea6",planCode);

        // The flag is set before cancelling so that a job already running, on reaching reschedule,
        // does not queue a successor; it is set only when a future exists.
        if (scheduledFuture != null) {
            isCancled = true;
            //无论有没有执行完，直接cancel
            while(!scheduledFuture.isCancelled() && !scheduledFuture.isDone()) {
                // cancel(true) also interrupts a running job, and the loop repeats until the
                // future reports itself cancelled or done.
                scheduledFuture.cancel(true);
            }

        }
        logger.log("\u65b9\u6848\uff1a{} \u53d6\u6d88\u5b9a\u65f6\u8c03\u5ea6\u6210\u529f",planCode);
    }

    /**
     * Returns null when the rule cannot be built, which reschedule treats the same as having no
     * next firing.
     */
    private Trigger getTrigger() {
        ITriggerBuildFactory triggerFactory = YssServiceFactory.getInstance().createService(ITriggerBuildFactory.class);

        // 设置节假日为前10天
        List<Date> holidayList = new ArrayList<Date>();
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.DAY_OF_YEAR, -10);
        holidayList.add(cal.getTime());
        Trigger trigger = null;
        try {
            trigger = triggerFactory.buildTriggerByTriggerConfig(c_SCHEDULER_TRIGGER_RULE, holidayList, null);
        }catch(Exception e){
            logger.error("\u6839\u636e\u89e6\u53d1\u89c4\u5219\u521b\u5efa\u89e6\u53d1\u5668\u5931\u8d25\uff0c\u539f\u56e0\u662f:",e);
        }
        return trigger;
    }

    public void reschedule(Date date) {
        // The first check skips all work once the scheduler has been cancelled.
        if (isCancled) { return;}
        logger.debug("\u51c6\u5907\u5b89\u6392\u4e0b\u4e00\u6b21\u8c03\u5ea6");
        Trigger trigger = getTrigger();
        // The next date is computed from the date passed in, which DataMigrationJob sets to the
        // time its run finished.
        Date triggerDate = trigger == null ? null : trigger.next(date);
        if (triggerDate == null) {
            logger.debug("\u89e6\u53d1\u89c4\u5219\u5df2\u7ecf\u6ca1\u6709\u4e0b\u4e00\u6b21\u8c03\u5ea6\uff0c\u4e0d\u505a\u4efb\u4f55\u5904\u7406\u3002");
            DataMigrationSchedulerHolder.getInstance().removerSchedulerByCode(planCode);
            return;
        }
        dataMigrationJob = new DataMigrationJob(this, triggerDate);
        // Each pass queues a new job with a new trigger date, so no job instance is ever scheduled
        // twice.
        ScheduledFuture<?> future = DataMigrationSchedulerHolder.executor.schedule(dataMigrationJob, triggerDate.getTime() - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        scheduledFuture = future;
        // A cancel that lands after the first check may have cancelled only the previous future,
        // so the new one is cancelled here.
        if (isCancled) { future.cancel(true); return; }
        logger.debug("\u8bbe\u7f6e\u4e0b\u4e00\u6b21\u8c03\u5ea6\u6267\u884c\u65f6\u95f4\uff1a" + DateUtil.dateToString(triggerDate,"yyyyMMdd HH:mm:ss"));
    }
}

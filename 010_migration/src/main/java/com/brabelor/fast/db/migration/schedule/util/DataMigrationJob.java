/*
 * Runs one firing of a data migration plan: a scheduler builds the job with a trigger date, and
 * run() must gain a ZooKeeper lock for that plan and date before doing any work. The node that
 * gains the lock writes a plan history row, runs the plan's tasks in execution-sequence order, and
 * writes a start and an end history row for each selected task. It then closes the plan row from
 * the logged result counts and releases the lock. Whether or not the lock was gained, the finally
 * block asks a timed scheduler for its next firing, or removes a one-off scheduler from the
 * holder.
 */
package com.brabelor.fast.db.migration.schedule.util;

import com.brabelor.fast.db.migration.schedule.service.DataMigrationSchedulerHolder;
import com.brabelor.fast.db.migration.support.schedule.pojo.DataMigrationPlan;
import com.brabelor.fast.db.migration.support.schedule.pojo.DataMigrationPlanHis;
import com.brabelor.fast.db.migration.support.schedule.pojo.DataMigrationResultStat;
import com.brabelor.fast.db.migration.support.schedule.service.IDataMigrationPlanManagerHisService;
import com.brabelor.fast.db.migration.support.schedule.service.IDataMigrationPlanManagerService;
import com.brabelor.fast.db.migration.support.schedule.service.IDataMigrationTaskLogService;
import com.brabelor.fast.task.support.coordinator.lock.ILock;
import com.brabelor.fast.task.support.coordinator.lock.LockFactory;
import com.brabelor.fast.task.support.coordinator.lock.pojo.TaskLock;
import com.brabelor.framework.api.datamigration.api.IDataMigrationTask;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 数据迁移计划Job
 *
 */
public class DataMigrationJob implements Runnable {
    private Logger logger = LogManager.getLogger(DataMigrationJob.class);

    private DataMigrationScheduler scheduler;

    private IDataMigrationPlanManagerService planService = YssServiceFactory.getInstance().createService(IDataMigrationPlanManagerService.class);

    private IDataMigrationPlanManagerHisService planHisService = YssServiceFactory.getInstance().createService(IDataMigrationPlanManagerHisService.class);

    private String planCode;
    private Date triggerDate;
    /**
     * Read from the scheduler at construction; null means every task of the plan runs, otherwise
     * only tasks whose code is in the list.
     */
    private List<String> selectedTasks;

    /**
     * Assigned in run(); the same instance must release the lock it gained.
     */
    private ILock lock;

    public DataMigrationJob(DataMigrationScheduler scheduler, Date triggerDate){
        this.scheduler = scheduler;
        this.planCode = this.scheduler.getPlanCode();
        this.triggerDate = triggerDate;
        this.selectedTasks = this.scheduler.getTempSelectedTaskList();
    }

    public Date getTriggerDate() {
        return triggerDate;
    }

    public void run() {
        String executeId = null;
        //如果是定时执行的计划，则重新产生一个执行批次ID.一次性临时调度的任务,使用临时的执行ID
        if(!scheduler.isTempScheduler()) {
            executeId = UUID.randomUUID().toString();
        }else{
            executeId = scheduler.getTempExecuteId();
        }

        // The lock key is plan code, trigger date and lock type, so when several nodes fire the
        // same plan for the same trigger date, only the node that gains the lock runs the tasks.
        lock = LockFactory.getLock("ZK");
        TaskLock taskLock = new TaskLock();
        taskLock.setC_PLAN_CODE(this.planCode);
        taskLock.setD_TASK_DATE(this.triggerDate);
        taskLock.setC_LOCK_TYPE("DataMigrationScheduler");
        // Read in the outer finally to decide whether this node closes the plan history and
        // releases the lock.
        boolean getLock = false;
        try {
            getLock = lock.gainLock(taskLock);
            if (!getLock) {
                logger.log("\u8be5\u8282\u70b9\u6ca1\u6709\u83b7\u53d6\u5230\u8c03\u5ea6\u9501\uff0c\u65b9\u6848\uff1a{}\u7684\u672c\u6b21\u8c03\u5ea6\uff1a{} \u7531\u5176\u4ed6\u8282\u70b9\u6267\u884c\uff0c\u5b89\u6392\u4e0b\u4e00\u6b21\u8c03\u5ea6", this.planCode, DateUtil.dateToString(this.triggerDate,"yyyyMMdd HH:mm:ss"));
                // This return still runs the finally block. A node that loses the lock leaves the
                // plan history and the lock alone, and only reschedules its own next firing.
                return;
            }
            logger.log("\u5f00\u59cb\u6267\u65b9\u6848:{}\u7684\u8c03\u5ea6\uff0c\u6267\u884c\u65f6\u95f4\uff1a{}", this.planCode, DateUtil.dateToString(this.triggerDate,"yyyyMMdd HH:mm:ss"));

            //1.计划开始调度前，记录调度日志
            beforePlanSchedule(executeId);

            //2.根据任务计划获取其下所有的调度任务
            List<DataMigrationPlan> taskInfos = planService.queryAllDataManipulationPlanTaskInfo(this.planCode);

            // An empty or null task list skips the loop, but the finally still closes the plan
            // history opened just above.
            if (null != taskInfos && !taskInfos.isEmpty()) {

                //3.获取方案的维度配置
                HashMap<String, String> dataDimSet = planService.queryPlanDataDimSetByPlanCode(this.planCode);

                //按执行顺序对Plans进行排序，保证task的执行顺序可控
                Collections.sort(taskInfos, new Comparator<DataMigrationPlan>() {
                    @Override
                    public int compare(DataMigrationPlan o1, DataMigrationPlan o2) {
                        // Sorts ascending by N_EXE_SEQUENCE; for example, sequences 3, 1, 2 run as
                        // 1, 2, 3. Collections.sort is stable, so tasks with equal sequence keep
                        // the order the query returned.
                        return o1.getN_EXE_SEQUENCE() > o2.getN_EXE_SEQUENCE() ? 1 : o1.getN_EXE_SEQUENCE() < o2.getN_EXE_SEQUENCE() ? -1 : 0;
                    }
                });

                for (DataMigrationPlan taskInfo : taskInfos) {

                    // The same code selects the task implementation from the service factory and
                    // keys that task's history and result stats.
                    String taskCode = taskInfo.getC_DM_TASK_CODE();
                    // Each task has its own try, so an exception in one task, including one while
                    // writing its start history, is logged and the loop goes on to the next task.
                    try {
                        // The finally below closes the history of the selected tasks only; tasks left
                        // out of the selection have none.
                        if ((null == selectedTasks ) || (null != selectedTasks && selectedTasks.contains(taskCode))) {
                            //3.1 启动任务调度前，记录任务执行日志
                            beforeTaskSchedule(executeId,taskInfo);

                            //4.获取任务的方法对象
                            IDataMigrationTask task = YssServiceFactory.getInstance().createServiceByImplClass(IDataMigrationTask.class, taskCode);

                            //4.1 获取任务的参数，比如：数据源配置等
                            Map<String, Object> taskParam = taskInfo.getTaskParam();

                            //4.2 设置任务的数据源
                            task.setTaskDataSourceName((null != taskParam.get("dataSource"))? (String)taskParam.get("dataSource"):null);

                            //5.生成任务的分段清理脚本
                            List<String> scriptList = task.buildDeleteBySegmentScripts(true).getCleanSqlList();

                            //6.构造运行的参数，并放到collection中
                            HashMap<String, Object> paramMap = new HashMap<String, Object>();
                            // The order of puts matters: dimensions go in first and taskParam goes
                            // in last. A taskParam key named taskCode, planCode, executeId,
                            // bizDate or sqlScriptList therefore replaces the value set here, and
                            // any dimension key is replaced by a later put of the same name.
                            paramMap.putAll(dataDimSet);//放入维度信息
                            paramMap.put("taskCode", taskCode);
                            paramMap.put("planCode", this.planCode);
                            paramMap.put("executeId",executeId);
                            Date bizDate = new Date();
                            // Without a business date on the scheduler, each task gets the time at
                            // which its own parameters were built. With one, the string is parsed
                            // as yyyy-MM-dd, and every task in the run shares that date.
                            if(!StringUtil.IsNullOrEmptyT(scheduler.getBizDate())){
                                bizDate = DateUtil.stringtoDate(scheduler.getBizDate(),"yyyy-MM-dd");
                            }
                            paramMap.put("bizDate", bizDate);
                            paramMap.put("sqlScriptList", scriptList);
                            paramMap.putAll(taskParam);//放入其他参数
                            String taskName = taskInfo.getC_DM_TASK_NAME();
                            // The array is built only to print the scripts in the two debug lines.
                            String[] scriptArr = scriptList.toArray(new String[scriptList.size()]);
                            logger.debug("\u6267\u884c\u4efb\u52a1\u5f00\u59cb\uff1a" + taskCode + taskName + Arrays.toString(scriptArr));
                            // The next task in sequence order starts only after this call returns
                            // or throws.
                            task.multiThreadExecute(paramMap);
                            logger.debug("\u6267\u884c\u4efb\u52a1\u7ed3\u675f\uff1a" + taskCode + taskName + Arrays.toString(scriptArr));
                        }
                    }catch(Exception e){
                        //任务执行失败，无需向上抛出异常，接着执行下一个任务
                        logger.error("\u4efb\u52a1\u6267\u884c\u5931\u8d25",e);
                    }finally {
                        // Uses the same selection test as the run branch, so it runs even after an
                        // exception and closes the history of each selected task; with a null
                        // selection it closes every task's history.
                        if ((null == selectedTasks) || selectedTasks.contains(taskCode)) {
                            afterTaskSchedule(executeId,taskCode);
                        }
                    }
                }

            }

        } finally {
            // Only the lock holder opened a plan history row, so only it closes that row and
            // releases the lock.
            if (getLock) {
                afterPlanSchedule(executeId,this.planCode);

                //释放ZK锁
                lock.releaseLock(taskLock);
            }

            // 如果不是临时调度，则进行下一次调度
            if(!this.scheduler.isTempScheduler()){
                // Placed in the finally, so a timed chain continues after a lost lock or a failed
                // run; the next firing is computed from the current time after the run, not from
                // the trigger date.
                scheduler.reschedule(new Date());
            }else{
                logger.debug("\u4e00\u6b21\u6027\u8c03\u5ea6\uff0c\u4e0d\u518d\u6267\u884c\u4e0b\u4e00\u6b21\u8c03\u5ea6");
                // A one-off scheduler is removed from the holder by its execute id, not by its
                // plan code.
                DataMigrationSchedulerHolder.getInstance().removerSchedulerByCode(executeId);
            }

        }

    }

    /**
     * Closes one task's history row, setting the end time and a status derived from the log counts
     * recorded for this execute id and task code.
     */
    private void afterTaskSchedule(String executeId, String taskCode) {
        Date endTime = new Date();
        DataMigrationPlanHis taskHis = planHisService.queryDataMigrationTaskByExecuteId(executeId,taskCode);
        taskHis.setD_END_TIME(endTime);

        IDataMigrationTaskLogService taskLogService = YssServiceFactory.getInstance().createService(IDataMigrationTaskLogService.class);
        DataMigrationResultStat resultStat = taskLogService.queryPlanExecuteStat(executeId,taskCode);
        //根据执行结果，更新执行结果
        String taskExecuteStatus = "SUCCESS";//默认执行成功
        // Failure outranks warning: for example, success 5, fail 1, warn 2 gives FAIL; success 5,
        // fail 0, warn 2 gives WARN; and only all-zero fail and warn counts leave SUCCESS.
        if(resultStat.getFail() > 0){
            taskExecuteStatus = "FAIL";
        }else if(resultStat.getWarn() > 0){
            taskExecuteStatus = "WARN";
        }
        taskHis.setC_STATUS(taskExecuteStatus);
        // For a task row, status and result hold the same value, whereas the plan row keeps
        // COMPLETED as its status.
        taskHis.setC_RESULT(taskExecuteStatus);
        String executeSummarize = "\u6210\u529f("+ resultStat.getSuccess()+")\u5931\u8d25(" + resultStat.getFail() + ")\u8b66\u544a(" + resultStat.getWarn() + ")";
        taskHis.setC_SUMMARIZE(executeSummarize);

        planHisService.endTaskPlanScheduleHis(taskHis);
    }

    /**
     * Opens a task history row with status DOING and the current time as its start, so each task's
     * start time is when it actually began.
     */
    private DataMigrationPlanHis beforeTaskSchedule(String executeId, DataMigrationPlan taskInfo) {
        DataMigrationPlanHis taskHis = copyFromPlan(taskInfo);
        taskHis.setC_EXECUTE_ID(executeId);
        taskHis.setD_START_TIME(new Date());
        taskHis.setC_STATUS("DOING");

        planHisService.startTaskScheduleHis(taskHis);
        return  taskHis;
    }

    /**
     * Closes the plan history row opened by beforePlanSchedule; it is called only by the node
     * holding the lock.
     */
    private void afterPlanSchedule(String executeId, String planCode) {
        Date endTime = new Date();
        // The plan row is looked up through the task lookup, with the plan code passed in the task
        // code position.
        DataMigrationPlanHis planHis = planHisService.queryDataMigrationTaskByExecuteId(executeId,planCode);
        // The status is COMPLETED even when the run failed; the outcome goes into the result and
        // summary fields.
        planHis.setC_STATUS("COMPLETED");
        planHis.setD_END_TIME(endTime);

        IDataMigrationTaskLogService taskLogService = YssServiceFactory.getInstance().createService(IDataMigrationTaskLogService.class);

        // Passes null for the task code where the per-task call passes one, so these counts are
        // not limited to a single task.
        DataMigrationResultStat resultStat = taskLogService.queryPlanExecuteStat(executeId,null);

        //根据执行结果，更新执行结果
        String planExecuteStatus = "SUCCESS";//默认执行成功
        if(resultStat.getFail() > 0){
            planExecuteStatus = "FAIL";
        }else if(resultStat.getWarn() > 0){
            planExecuteStatus = "WARN";
        }
        planHis.setC_RESULT(planExecuteStatus);
        String executeSummarize = "\u6210\u529f("+ resultStat.getSuccess()+")\u5931\u8d25(" + resultStat.getFail() + ")\u8b66\u544a(" + resultStat.getWarn() + ")";
        planHis.setC_SUMMARIZE(executeSummarize);

        planHisService.endPlanScheduleHis(planHis);
    }

    /**
     * 记录调度执行日志
     * @param executeId
     */
    private void beforePlanSchedule(String executeId) {
        // The plan row is recorded with the trigger date as its start time rather than the moment
        // the lock was gained.
        DataMigrationPlan plan = planService.queryMigrationPlanByPlanCode(this.planCode);
        DataMigrationPlanHis planHis = copyFromPlan(plan);
        planHis.setD_START_TIME(this.triggerDate);
        planHis.setC_EXECUTE_ID(executeId);
        planHis.setC_STATUS("SCHEDULING");
        planHisService.startPlanScheduleHis(planHis);
    }

    /**
     * Copies only the plan and task identity and schedule fields; callers set the execute id,
     * times and status.
     */
    private DataMigrationPlanHis copyFromPlan(DataMigrationPlan plan) {
        DataMigrationPlanHis planHis = new DataMigrationPlanHis();
        planHis.setC_DM_PLAN_CODE(plan.getC_DM_PLAN_CODE());
        planHis.setC_DM_PLAN_CODE_P(plan.getC_DM_PLAN_CODE_P());
        planHis.setC_DM_PLAN_NAME(plan.getC_DM_PLAN_NAME());
        planHis.setC_DM_TASK_CODE(plan.getC_DM_TASK_CODE());
        planHis.setC_DM_TASK_NAME(plan.getC_DM_TASK_NAME());
        planHis.setN_SCHEDULE_ENABLE(plan.getN_SCHEDULE_ENABLE());
        planHis.setC_SCHEDULE_TRIGGER_RULE(plan.getC_SCHEDULE_TRIGGER_RULE());
        planHis.setN_EXE_SEQUENCE(plan.getN_EXE_SEQUENCE());
        return planHis;
    }

}

/*
 * One planned run of a scheduled task, queued on its Scheduler's Timer and usable only once. run()
 * makes it the scheduler's current job, stamps execution data and a batch code into its JobDesc,
 * and saves the record and a history row. For system tasks it then invokes the task
 * implementation, and for non-temporary jobs it queues a new SchedulerJob for the next trigger
 * time. pause, resume and stop change the state, send the matching request for system tasks, and
 * save the record through JobAdmin.
 */
package com.brabelor.framework.task.job;

import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.dataservice.IUserDataService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.api.I_Task;
import com.brabelor.framework.api.task.pojo.JobDesc;
import com.brabelor.framework.api.task.pojo.TaskType;
import com.brabelor.framework.api.task.pojo.task.TaskDeal;
import com.brabelor.framework.api.task.pojo.task.TaskMeta;
import com.brabelor.framework.api.task.pojo.task.TaskMetaHis;
import com.brabelor.framework.api.task.service.ITaskDescHisService;
import com.brabelor.framework.api.task.service.ITaskItemService;
import com.brabelor.framework.api.task.util.TaskUtil;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.task.job.admin.JobAdmin;
import com.brabelor.framework.task.job.dao.JobDescDao;
import com.brabelor.framework.task.job.dao.JobDescSqlBuilder;
import com.brabelor.framework.task.taskparam.dao.TaskParamDao;
import com.brabelor.framework.task.taskparam.dao.TaskParamSqlBuilder;
import com.brabelor.framework.util.AssertUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * 
 * @see TimerTask
 * 
 */
public class SchedulerJob extends TimerTask {
    private Logger logger = LogManager.getLogger(getClass());

    private Scheduler scheduler = null;

    /**
     * Starts VIRGIN; run() moves it to EXECUTEING, pause to PAUSEING, resume back to EXECUTEING
     * and stop to COMPLETED.
     */
    private TaskUtil.JobState state = TaskUtil.JobState.VIRGIN;

    private JobAdmin jobAdmin = new JobAdmin();

    private JobDesc jobDesc = null;
    
    /**
     * 业务任务结束时间
     */
    private Date bizTaskEndDate = new Date();
    
    /**
     * 设置调度时间
     * 
     * @param date
     */
    public void setSchedulerDate(Date date) {
        jobDesc.setJobDate(date);
    }

    /**
     * 设置执行时间
     * 
     * @param date
     */
    public void setExecuteDate(Date date) {
        jobDesc.setExeDate(date);
    }

    protected SchedulerJob() {
    }

    /**
     * 计划任务
     * 
     * @param scheduler
     */
    public SchedulerJob(Scheduler scheduler) {
        // The record starts with the scheduler's task definition and user; its ID and job date are
        // filled in later by setJobDescId and setSchedulerDate.
        this.scheduler = scheduler;
        jobDesc = new JobDesc();
        jobDesc.setTaskDesc(this.scheduler.getDesc());
        jobDesc.setUserId(this.scheduler.getDesc().getUserId());
    }
    
    /**
	 * 
	 * 是不是系统自动执行的任务
	 * 
	 * @return
	 */
	private boolean isSystemTask() {
		TaskMeta td = scheduler.getDesc();
		if (td.getType() == TaskType.SYSTEM) {
			return true;
		}
		return false;
	}

	/**
	 * 
	 * 是不是手动类型的任务
	 * 
	 * @return
	 */
	private boolean isAritificialTask() {
		TaskMeta td = scheduler.getDesc();
		if (td.getType() == TaskType.ARITIFICIAL) {
			return true;
		}
		return false;
	}

    @Override
    public void run() {
        // Enforces single use: a second call on the same instance throws, which is why reschedule
        // builds a new job for each later run.
        if (state != TaskUtil.JobState.VIRGIN) {
            logger.log("任务已经执行过程，或者完成了");
            throw new IllegalStateException("任务已经执行过程，或者完成了");

        }
        JobDescDao dao = new JobDescDao(DbPoolFactory.getInstance().getPool(), new JobDescSqlBuilder());

        logger.log("任务执行时将其放入计划中");
        // Lets Scheduler.pause, resume and stop reach the job that is running, not the one first
        // created.
        scheduler.setJob(this);

        //更新状态
        state = TaskUtil.JobState.EXECUTEING;

        jobDesc.setExState(state);
        jobDesc.setRsState(TaskUtil.JobState.RESULT_NULL);
        jobDesc.setExeDate(new Date());// 执行时间
        jobDesc.setC_EXEC_TYPE("auto");
        //自动任务设置业务起始时间与业务结束时间
        jobDesc.setD_BIZ_END_TIME(jobDesc.getExeDate());
        jobDesc.setD_BIZ_START_TIME(jobDesc.getExeDate());
        Random random = new Random();
        // The batch code is the current epoch milliseconds followed by a random number below
        // 100000, unpadded; e.g. 123456 ms and 42 give "12345642".
        String execOperCode = String.valueOf(new Date().getTime()) + String.valueOf(random.nextInt(100000)); // 执行前先生成批次号
        // Manual runs and interface-triggered temporary jobs keep the batch code their caller
        // already set.
        if (!jobDesc.isInterfaceTrigerTempJob() && !jobDesc.isTempJob()) {
            jobDesc.setExeOperCode(execOperCode);
        } else { 
            //手工立即执行的时候不修改execOperCode或者手工执行类型的定时任务
            execOperCode = jobDesc.getExeOperCode();
        }
        try {
            // Inserts when no record with this ID exists, else updates; a failure here or in the
            // history insert is only logged, and execution goes on.
            JobDesc job = dao.selectById(jobDesc);
            //不存在则新增，已存在则更新
            if (job == null) {
                jobAdmin.add(jobDesc);
            } else {
                jobAdmin.edit(jobDesc);
            }
            //记录任务执行历史及批号
            TaskMetaHis taskMetaHis = new TaskMetaHis();
            // Copies same-named readable and writable properties from the task definition, then
            // tags the history row with this run's batch code.
            PropertyUtils.copyProperties(taskMetaHis, scheduler.getDesc());
            taskMetaHis.setExeOperCode(jobDesc.getExeOperCode());
            ITaskDescHisService taskDescHisService = YssServiceFactory.getInstance().getSingletonService(ITaskDescHisService.class);
            taskDescHisService.insertByManual(taskMetaHis);
        } catch (Exception e) {
            logger.log(e.getMessage(), e);
        }

        // 系统任务执行业务
        if (isSystemTask()) {
            logger.log("开始调用远程任务");
            callRemoteTask();
            // System tasks refresh this time after the remote call, other tasks refresh it
            // below, and reschedule() measures from it.
            bizTaskEndDate  = new Date();
            logger.log("成功调用远程任务");
        } else {
            // Non-system tasks do no work here; they only get their record written and the next
            // run queued.
            bizTaskEndDate = new Date();
        }
        // Re-reads state because pause or stop may have changed it during the remote call.
        jobDesc.setExState(this.state);
        if (!jobDesc.isTempJob()) {
            reschedule();
        }

    }

    private void callRemoteTask() {

        TaskMeta desc = scheduler.getDesc();
        try {
            jobDesc.setTaskDesc(desc);
            jobDesc.setUserId(desc.getUserId());
            //获取任务参数
            TaskParamDao paramDao = new TaskParamDao(DbPoolFactory.getInstance().getPool(), new TaskParamSqlBuilder());

            Map<String, List<String>> map = null;
            if (!StringUtil.IsNullOrEmpty(desc.getCode()) && !StringUtil.IsNullOrEmpty(desc.getUserId())) {
                // Parameters are looked up by task code and user when both are present, otherwise
                // by the task definition alone.
                map = paramDao.getParamValuesByCodeAndUserid(desc);
            } else {
                logger.log("taskid:" + desc.getId());
                map = paramDao.getParamValues(desc);
            }
            logger.log("task参数：" + map);

            TaskDeal taskDeal = new TaskDeal();
            taskDeal.setId(jobDesc.getId());
            taskDeal.setTaskId(desc.getId());
            // A task with no item but with an auto-execute reminder is bound to the workflow
            // reminder item. The lookup is retried once after five seconds; if it still fails, the
            // run is abandoned with a warning. Storing the item on the shared definition lets
            // later runs skip the lookup.
            if (desc.getTaskItem() == null && desc.getReminder() != null && AssertUtil.isNotEmpty(desc.getReminder().getC_AUTO_EXECUTE())) {
                try {
                    ITaskItemService taskItemService = YssServiceFactory.getInstance().getSingletonService(ITaskItemService.class);
                    TaskItem taskItem = taskItemService.getTaskItem("com.brabelor.uco.workflow", "remindExecute");
                    if (taskItem == null) {
                        TimeUnit.SECONDS.sleep(5);
                        taskItem = taskItemService.getTaskItem("com.brabelor.uco.workflow", "remindExecute");
                        if (taskItem == null) {
                            logger.warn("定时任务" + desc.getName() + "的TaskItem为null！");
                            return;
                        }
                    }
                    desc.setTaskItem(taskItem);
                } catch (Exception ex) {
                    logger.log("执行定时任务失败：" + ex.getMessage());
                    // Wrapped and caught by the outer handler, so this run ends with only a log
                    // line.
                    throw new ServiceException(ex);
                }

            }
            taskDeal.setClazz(desc.getTaskItem().getClazz());
            taskDeal.setMethodName(TaskUtil.TaskMethodName.executeTask.toString());
            taskDeal.setParam(map);
            callRemoteTask(taskDeal, desc.getUserId());

        } catch (Exception e) {
            logger.log("调用远程任务失败：", e);
        }

    }
    
    /**
	 * 按照业务日期重新进行调度
	 */
	private void reschedule() {
		// Measured from when the business work ended, so a long run pushes the next time later; a
		// null time ends the chain with no successor.
		Date time = scheduler.getTrigger().next(bizTaskEndDate);

		if (time == null) {
			return;
		}
		// A new job is needed because a TimerTask cannot be scheduled twice; it becomes the
		// scheduler's current job only when it runs.
		SchedulerJob job = new SchedulerJob(scheduler);
		if (Scheduler.SCHEDULER_ENABLE) {
			scheduler.getTimer().schedule(job, time);
			job.setSchedulerDate(time);
			job.setJobDescId(time);
			// This record also moves to the next time and gets a new ID; the change stays in
			// memory unless it is saved later.
			jobDesc.setJobDate(time);
			jobDesc.setExeDate(time);
			jobDesc.setId(JobDesc.idGenerator(scheduler.getID(), time));
		}
	}

    public void pause() throws Exception {
        // Only an executing system task gets the remote pause; every other case still records
        // PAUSEING and saves it.
        if (isSystemTask() && this.state == TaskUtil.JobState.EXECUTEING) // 只有执行中的任务才去执行服务端的暂停
        {
            TaskMeta desc = scheduler.getDesc();
            desc.getTaskItem().getClazz();
            TaskDeal taskDeal = new TaskDeal();
            taskDeal.setId(jobDesc.getId());
            taskDeal.setTaskId(desc.getId());
            taskDeal.setClazz(desc.getTaskItem().getClazz());
            taskDeal.setMethodName(TaskUtil.TaskMethodName.pauseTask.toString());
            callRemoteTask(taskDeal, desc.getUserId());
        }
        this.state = TaskUtil.JobState.PAUSEING;
        jobDesc.setExState(this.state);
        jobAdmin.edit(jobDesc);
    }

    public void resume() throws Exception {
        // Only a paused system task gets the remote resume; EXECUTEING is recorded and saved in
        // every case.
        if (isSystemTask() && this.state == TaskUtil.JobState.PAUSEING) // 只有暂停中的任务才去执行恢复业务
        {
            TaskMeta desc = scheduler.getDesc();
            desc.getTaskItem().getClazz();
            TaskDeal taskDeal = new TaskDeal();
            taskDeal.setId(this.jobDesc.getId());
            taskDeal.setTaskId(desc.getId());
            taskDeal.setClazz(desc.getTaskItem().getClazz());
            taskDeal.setMethodName(TaskUtil.TaskMethodName.resumeTask.toString());
            callRemoteTask(taskDeal, desc.getUserId());
        }
        this.state = TaskUtil.JobState.EXECUTEING;
        jobDesc.setExState(this.state);
        jobAdmin.edit(jobDesc);
    }

    public void stop() throws Exception {
        if (isSystemTask()) {
            // The remote stop is sent only while a system task is executing or paused; a manual
            // task is marked successful instead.
            if (this.state == TaskUtil.JobState.EXECUTEING || this.state == TaskUtil.JobState.PAUSEING) {
                TaskMeta desc = scheduler.getDesc();
                desc.getTaskItem().getClazz();
                TaskDeal taskDeal = new TaskDeal();
                taskDeal.setId(this.jobDesc.getId());
                taskDeal.setTaskId(desc.getId());
                taskDeal.setClazz(desc.getTaskItem().getClazz());
                taskDeal.setMethodName(TaskUtil.TaskMethodName.stopTask.toString());
                callRemoteTask(taskDeal, desc.getUserId());
            }
        } else if (isAritificialTask()) {
        	this.jobDesc.setRsState(TaskUtil.JobState.RESULT_SUCCESSFUL);
        }
        this.state = TaskUtil.JobState.COMPLETED;
        this.jobDesc.setExState(this.state);
        // Gives the record an execution time even when the job is stopped before it ever ran.
        if (jobDesc.getExeDate() == null) {
            this.jobDesc.setExeDate(new Date());// 执行时间
        }
        jobAdmin.edit(this.jobDesc);
    }

    /**
     * 远程调用远程任务服务
     */
    private void callRemoteTask(TaskDeal taskDeal, String userid) {
        I_Task iTaskDeal = null;
        try {
            //登录信息不存在或无用户编码时，按任务用户补充登录信息
            AppContext context = (AppContext) ContextFactory.getContext();
            LoggingInfo info = context.getLogInfo();
            // Login info is replaced when it is missing or has no user code, using the task's
            // user.
            if (info == null || StringUtil.IsNullOrEmpty(info.getLoggingUserCode())) {
                IUserDataService userDataService = YssServiceFactory.getInstance().createService(IUserDataService.class);
                User user = userDataService.getUserByCode(userid);
                info = new LoggingInfo();
                info.setLoggingUserCode(userid);
                info.setLogUser(user);
                info.setLoggingUserName(user.getC_USER_NAME());
                context.setLocalLogInfo(info);
            }

            logger.log("用户ID:" + userid + "开始执行远程方法");
            if (taskDeal != null) {
                taskDeal.setState(TaskUtil.JobState.EXECUTEING);
                TaskItem item = scheduler.getDesc().getTaskItem();
                // 通过item.sysCode+item.code获取定时任务实现类
                Object instance = YssServiceFactory.getInstance().getSingletonService(I_Task.class, item.getSysCode() + "_" + item.getCode());
                iTaskDeal = (I_Task) instance.getClass().newInstance();

                iTaskDeal.setTaskMeta(this.scheduler.getDesc());
                iTaskDeal.setParamer(taskDeal.getParam());
                // 参数中没有日期时，使用计划执行日期
                if (jobDesc.getJobDate() != null && !taskDeal.getParam().containsKey("Date")) {
                    Date jobDate = jobDesc.getJobDate();
                    String strDate = YssFun.formatDate(jobDate, "yyyy-MM-dd HH:mm:ss");
                    List<String> lisDate = new ArrayList<String>();
                    lisDate.add(strDate);
                    taskDeal.getParam().put("Date", lisDate);
                }

                // The calls run in the order before, execute, after, and each gets the batch code
                // so the implementation can tie its work to this run.
                iTaskDeal.before(jobDesc.getTaskDesc().getCode(), jobDesc.getExeOperCode(), info.getLoggingUserCode());
                iTaskDeal.execute(iTaskDeal.buildParams(jobDesc.getExeOperCode())); // 执行时的批号作为执行参数
                
                iTaskDeal.after(jobDesc.getTaskDesc().getCode(), jobDesc.getExeOperCode());

                taskDeal.setState(TaskUtil.JobState.RESULT_SUCCESSFUL);
                logger.log("用户ID:" + userid + "成功执行任务");
            }
        } catch (java.lang.Throwable e) {
            // Any Throwable, including one from before or after, is logged and marks the TaskDeal
            // failed; the JobDesc result is not changed here.
            logger.log(e.getMessage(), e);
            if (taskDeal != null) {
                taskDeal.setState(TaskUtil.JobState.RESULT_FAILED);
            }
        }
    }

    public void setJobDescId(Date date) {
        // The ID is built from the scheduler's task ID and the given time.
        jobDesc.setId(JobDesc.idGenerator(scheduler.getID(), date));
    }

    public JobDesc getJobDesc() {
        return this.jobDesc;
    }

    public void setJobDesc(JobDesc jobDesc) {
        this.jobDesc = jobDesc;
    }

    public void saveJobDesc() {
        // Inserts the current record as new, without the existence check that run() makes.
        jobAdmin.add(jobDesc);
    }
}

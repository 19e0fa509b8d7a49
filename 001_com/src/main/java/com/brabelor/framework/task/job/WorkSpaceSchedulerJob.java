/*
 * Runs one firing of a workspace task and then schedules the next. For a popup-message task, a run
 * resends the reminder message if this job holds one. For any other task, if no duplicate exists
 * and the scheduler says the time should trigger, a run creates a new task from a copy of the
 * template while holding a trigger-time lock. Every run that gets past the cancel check ends in
 * reschedule. reschedule builds a fresh job for the trigger's next time, stores the job and its
 * future on the shared WorkspaceScheduler, and submits the job to the shared executor. Setting
 * canceled stops both running and rescheduling.
 */
package com.brabelor.framework.task.job;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.pojo.JobDesc;
import com.brabelor.framework.api.task.pojo.TaskType;
import com.brabelor.framework.api.task.pojo.WSTaskInfo;
import com.brabelor.framework.api.task.pojo.task.TaskMember;
import com.brabelor.framework.api.task.pojo.task.TaskRelation;
import com.brabelor.framework.api.task.service.IWorkspaceTaskService;
import com.brabelor.framework.api.task.util.TaskUtil;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.task.job.admin.JobAdmin;
import com.brabelor.framework.task.taskmember.admin.TaskMemberAdmin;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * 工作面板执行类
 */
public class WorkSpaceSchedulerJob extends SchedulerJob {

	private Logger logger = LogManager.getLogger(this.getClass());
	/**
	 * 工作面板存储信息
	 */
	private WorkspaceScheduler scheduler = null;
	/**
	 * Job状态
	 */
	private TaskUtil.JobState state = TaskUtil.JobState.VIRGIN;
	/**
	 * Job持久化类
	 */
	private JobAdmin jobAdmin = new JobAdmin();
	/**
	 * 任务成员持久化ADMIN
	 */
	private TaskMemberAdmin taskMemberAdmin = new TaskMemberAdmin();
	/**
	 * Job持久化对象
	 */
	private JobDesc jobDesc = null;

	/**
	 * 是否已取消
	 */
	private volatile boolean canceled = false;

	/**
	 * 弹窗提醒生成的变更消息任务id
	 */
	private String kjdpRemindMsgTaskId;

	/**
	 * canceled is volatile, so a cancel set from another thread is seen by run and reschedule.
	 */
	public boolean isCanceled() {
		return canceled;
	}

	public void setCanceled(boolean canceled) {
		this.canceled = canceled;
	}
	public String getKjdpRemindMsgTaskId() {
		return kjdpRemindMsgTaskId;
	}

	public void setKjdpRemindMsgTaskId(String kjdpRemindMsgTaskId) {
		this.kjdpRemindMsgTaskId = kjdpRemindMsgTaskId;
	}

	/**
	 * Sets the job date that run uses for the trigger check, the lock and the created task's
	 * receive time. Before it is set, the trigger check falls back to the current time.
	 */
	@Override
	public void setSchedulerDate(Date date) {
		this.jobDesc.setJobDate(date);
	}

	@Override
	public void setExecuteDate(Date date) {
		this.jobDesc.setExeDate(date);
	}

	/**
	 * The description takes the scheduler's task info and user; its date and ID are set later by
	 * reschedule.
	 */
	public WorkSpaceSchedulerJob(WorkspaceScheduler scheduler) {
		this.scheduler = scheduler;
		this.jobDesc = new JobDesc();
		this.jobDesc.setTaskDesc(this.scheduler.getWsTaskInfo());
		this.jobDesc.setUserId(this.scheduler.getWsTaskInfo().getUserId());

	}

	@Override
	public void run() {
		// A canceled job returns without rescheduling, so the chain of runs stops here.
		if (canceled) {
			logger.log("任务已经被取消");
			return;
		}

		if (state != TaskUtil.JobState.VIRGIN) {
			logger.log("任务已经执行过程，或者完成了");
			throw new IllegalStateException("任务已经执行过程，或者完成了");
		}

		WSTaskInfo wsTaskInfo = scheduler.getWsTaskInfo();
		IWorkspaceTaskService workspaceTaskService = YssServiceFactory
				.getInstance().getSingletonService(IWorkspaceTaskService.class);
		Date currentDate = new Date();
		try {
			// 如果触发了则判断，是否有重复任务生成
			if (wsTaskInfo.getType() == TaskType.POPUPMSG) {
				// 由于弹窗提醒特殊处理 （守护线程触发和任务重发送 做区别处理）
				if (getKjdpRemindMsgTaskId() != null) {
					// Only a job that holds a reminder message task ID sends it; popup tasks never
					// create new tasks in run.
					workspaceTaskService.doSendKjdpMessage(getKjdpRemindMsgTaskId(), "0", false);
				}
			} else {
				boolean isExist = isExistWSTaskInfosAndReTask(wsTaskInfo,
						workspaceTaskService, currentDate);
				// The duplicate check runs here and again once the lock is held, so a task created
				// by another runner in between is not made twice.
				if (!isExist && scheduler.isNeedTrigger(jobDesc.getJobDate() == null ? currentDate : jobDesc.getJobDate())) {
					// 获取触发时间锁
					boolean locked = workspaceTaskService
                            .isTaskWithUniqueTriggerTime(wsTaskInfo.getName(),
                                    jobDesc.getJobDate());
					try {
						// 取得锁后再次确认无重复任务才创建
						if (locked
								&& !isExistWSTaskInfosAndReTask(wsTaskInfo,
										workspaceTaskService, currentDate)) {
							// The new task is a property copy of the template, with its cycle flag
							// and cycle task fields set to 2, state "0", received at the job date
							// and created now.
							WSTaskInfo newWsTaskInfo = new WSTaskInfo();

							PropertyUtils.copyProperties(newWsTaskInfo,
									wsTaskInfo);
							newWsTaskInfo.setN_CYCLE_FLAG(2);
							newWsTaskInfo.setState("0");
							newWsTaskInfo.setD_RECEIVE_TIME(jobDesc.getJobDate());
							newWsTaskInfo.setD_CREATE_TIME(currentDate);
							newWsTaskInfo.setN_CYCLE_TASK(2);

							List<TaskMember> lstTaskMember = taskMemberAdmin
									.queryMember(wsTaskInfo.getId());
							if (lstTaskMember != null && lstTaskMember.size() > 0) {
								// Only the first task member supplies the post and user codes;
								// with no members, the values copied from the template stay.
								TaskMember objTaskMember = lstTaskMember.get(0);
								newWsTaskInfo.setC_POST_CODE(objTaskMember
									.getC_POST_CODE());
								newWsTaskInfo.setC_USER_CODE(objTaskMember
									.getC_USER_CODE());
							}
	                        // A relation of type 1 links the new task back to the template's ID.
	                        TaskRelation taskRelation = new TaskRelation();
	                        taskRelation.setC_TASK_ID(wsTaskInfo.getId());
	                        taskRelation.setN_TYPE(1);
							newWsTaskInfo.setTaskRelation(taskRelation);
							workspaceTaskService.createTask(newWsTaskInfo);
						}
					} finally {
						// The lock is released only if it was granted, even when creating the task
						// throws.
						if (locked) {
							workspaceTaskService.releaseTriggerLock(
									wsTaskInfo.getName(), jobDesc.getJobDate());
						}
					}
				}

			}
		} catch (Exception e) {
			logger.error("工作面板任务定时执行出错", e);
		} finally {
			// Rescheduling runs after success or failure, so an error in one run does not stop
			// later firings.
			this.reschedule();
		}
	}

	private boolean isExistWSTaskInfosAndReTask(WSTaskInfo wsTaskInfo,
			IWorkspaceTaskService workspaceTaskService, Date currentDate) {
		return workspaceTaskService.isExistWSTaskInfosAndReTask(wsTaskInfo,
				currentDate);
	}

	public void reschedule() {
		// A null next time from the trigger ends the schedule.
		Date time = this.scheduler.getTrigger().next();
		if (time == null || canceled) {
			return;
		}
		// If Scheduler.SCHEDULER_ENABLE is false, nothing is scheduled and the chain stops.
		if(Scheduler.SCHEDULER_ENABLE){
		WorkSpaceSchedulerJob job = new WorkSpaceSchedulerJob(scheduler);
		scheduler.setJob(job);
		logger.log("设置计划执行时间："
				+ DateUtil.dateToString(time, "yyyyMMdd HH:mm:ss"));
		// The delay is the next time minus now in ms: a next time of 10:00:00 with now at 09:59:30
		// gives 30000.
		scheduler.setFuture(WorkspaceScheduler.executor.schedule(job,
				time.getTime() - System.currentTimeMillis(),
				TimeUnit.MILLISECONDS));
		job.setSchedulerDate(time);
		// 按调度时间生成Job ID
		job.setJobDescId(time);
		// This finished job's own description is moved to the same new time and ID that the new
		// job gets.
		jobDesc.setJobDate(time);
		jobDesc.setExeDate(time);
		jobDesc.setId(JobDesc.idGenerator(scheduler.getID(), time));
		
		//弹窗提醒任务尚无提醒消息任务时重新创建定时提醒
		if (scheduler.getWsTaskInfo().getType() == TaskType.POPUPMSG && job.getKjdpRemindMsgTaskId() == null) {
				this.scheduler.doCreateKjdpTask();
		}
	}
	}

	@Override
	public void setJobDescId(Date date) {
		// The ID comes from JobDesc.idGenerator, built from the scheduler ID and the given date.
		this.jobDesc.setId(JobDesc.idGenerator(scheduler.getID(), date));
	}

	@Override
	public JobDesc getJobDesc() {
		return jobDesc;
	}

	@Override
	public void setJobDesc(JobDesc jobDesc) {
		this.jobDesc = jobDesc;
	}

	@Override
	public void saveJobDesc() {
		// Persists the current description through JobAdmin; run does not call it.
		this.jobAdmin.add(jobDesc);
	}

}

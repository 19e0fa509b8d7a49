/*
 * Drives one task plan's repeated runs. A composite trigger built from the plan's trigger
 * descriptions supplies fire times, and each time is armed as a one-shot delayed run of a
 * TaskSchedulerJob on TaskHolder's shared executor. reschedule arms the next time after a given
 * date with a fresh job, or unregisters the plan from TaskHolder when the scheduler is cancelled
 * or out of times. pause, resume and close coordinate through the volatile paused and isCancled
 * flags and the current future. When Scheduler.SCHEDULER_ENABLE is false, times are computed but
 * nothing is armed.
 */
package com.brabelor.fast.task.schedule;

import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.task.api.Trigger;
import com.brabelor.framework.api.task.pojo.JobDesc;
import com.brabelor.framework.api.task.pojo.task.TaskMeta;
import com.brabelor.framework.api.task.pojo.trigger.TriggerDesc;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.task.job.Scheduler;
import com.brabelor.framework.task.trigger.CompositeTrigger;
import com.brabelor.framework.task.trigger.TriggerBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class TaskScheduler implements Cloneable {
	/**
	 * Handle of the single armed run; each new arm replaces it.
	 */
	private volatile ScheduledFuture future;

	private volatile boolean isCancled = false;

	/** Set by pause(): reschedule arms no run until resume(). */
	private volatile boolean paused = false;

	protected Logger logger = LogManager.getLogger(this.getClass());

	// 调度描述信息
	private TaskMeta desc = null;

	// 触发器描述
	private CompositeTrigger trigger = null;

	//定义存储future返回，key:方案id, value:key为pldCode,value为val CountDownLatch
	private ConcurrentMap<String, ConcurrentMap<String, CountDownLatch>> latchMap;

	//定义任务状态map集合。map 的key 是方案id map的val 是 BEN_RECORD 列表
	private ConcurrentMap<String, List<BEN_RECORD>> taskRecordMap = new ConcurrentHashMap<String, List<BEN_RECORD>>();


	public ConcurrentMap<String, List<BEN_RECORD>> getTaskRecordMap() {
		return taskRecordMap;
	}

	public void setTaskRecordMap(ConcurrentMap<String, List<BEN_RECORD>> taskRecordMap) {
		this.taskRecordMap = taskRecordMap;
	}

	public ConcurrentMap<String, ConcurrentMap<String, CountDownLatch>> getLatchMap() {
		return latchMap;
	}

	public void setLatchMap(ConcurrentMap<String, ConcurrentMap<String, CountDownLatch>> latchMap) {
		this.latchMap = latchMap;
	}


	// 任务做业单元
	private TaskSchedulerJob job = null;

	private String ID = null;

	public String getID() {
		return ID;
	}

	protected void setID(String iD) {
		ID = iD;
	}

	/**
	 * 默认初始化。
	 * 主要负责需要使用接口等时，方案控制器
	 */
	protected TaskScheduler() {

	}

	/**
	 * 初始化。
	 * 根据方案描述信息初始化
	 * 
	 * @param desc
	 */
	public TaskScheduler(TaskMeta desc) {
		// desc must be set before buildTrigger reads it. The job is created last because it
		// receives this scheduler.
		this.desc = desc;
		buildTrigger();
		this.ID = desc.getId();
		job = new TaskSchedulerJob(this);
	}

	public CompositeTrigger getTrigger() {
		return trigger;
	}

	public TaskMeta getDesc() {
		return desc;
	}

	public void setJob(TaskSchedulerJob job) {
		this.job = job;
	}

	public void schedule() {
		// null means the trigger has no further fire time, so the scheduler closes instead of
		// arming.
		Date time = trigger.next();
		if (time == null) {
			cancel();
			logger.log("停止定时调度成功");
		}else{
			if(!Scheduler.SCHEDULER_ENABLE){
				logger.log("调度器:{}被设置为不执行调度："+ TaskHolder.SCHEDULED_ID);
				return;
			}

			logger.log("设置计划执行时间：" + DateUtil.dateToString(time,"yyyyMMdd HH:mm:ss"));
			// The delay is the fire time minus now: for example, 10:00:05 at 10:00:00 gives 5000
			// ms. A past time gives a negative delay, which the executor runs at once.
			future = TaskHolder.executor.schedule(job, time.getTime()
					- System.currentTimeMillis(), TimeUnit.MILLISECONDS);
			job.setSchedulerDate(time);
			job.setJobDescId(time);
		}
	}

	public void reschedule(Date date) {
		// A cancelled scheduler removes itself from executeSchedulers and from TaskHolder instead
		// of arming again.
		if (isCancled) {
			TaskHolder.executeSchedulers.remove(job.getJobDesc().getExeOperCode());
			TaskHolder.getInstance().removerSchedulerByCode(desc.getCode());
			return;
		}
		if (paused) {
			return;
		}
		Date time = getTrigger().next(date);
		if (time == null) {
			TaskHolder.executeSchedulers.remove(job.getJobDesc().getExeOperCode());
			TaskHolder.getInstance().removerSchedulerByCode(desc.getCode());
			// After the last fire time the job is cleared, so getJob returns null from here on.
			job = null;
		} else {
			job = new TaskSchedulerJob(this);

			if(!Scheduler.SCHEDULER_ENABLE){
				logger.log("调度器:{}被设置为不执行调度："+ TaskHolder.SCHEDULED_ID);
				return;
			}
			
			logger.log("设置计划执行时间：" + DateUtil.dateToString(time,"yyyyMMdd HH:mm:ss"));
			future = TaskHolder.executor.schedule(job, time.getTime()
					- System.currentTimeMillis(), TimeUnit.MILLISECONDS);
			job.setSchedulerDate(time);
			job.setJobDescId(time);
			// Checked again because close may have run after the first check; in that case the run
			// just armed is cancelled.
			if (isCancled) {
				future.cancel(true);
			}
		}
	}

	private void buildTrigger() {
		List<Trigger> list = new ArrayList<Trigger>();
		Iterator<TriggerDesc> it = this.desc.triggerIterator();
		while (it.hasNext()) {
			TriggerDesc desc = it.next();
			Trigger trigger = TriggerBuilder.createTrigger(desc);
			// Each trigger gets the plan's holiday setting. The loop variable desc shadows the
			// field, so the field is reached as this.desc.
			trigger.setHoliday(this.desc.getHoliday());
			list.add(trigger);
		}
		this.trigger = new CompositeTrigger(list);
	}

	/**
	 * 暂停
	 */
	public void pause() throws Exception {
		// The armed run is cancelled (a run under way ends as it is) and none is armed until resume.
		paused = true;
		if (future != null) {
			future.cancel(false);
		}
	}

	/**
	 * 恢复
	 */
	public void resume() throws Exception {
		if (!paused) {
			return;
		}
		paused = false;
		// The times that fell due while paused are dropped: a fresh job is armed at the first time from now.
		Date time = trigger.next();
		// The loop relies on each next() call returning a later time. For example, with fire times
		// 9:00, 10:00 and 11:00 and now at 10:30, it arms 11:00.
		while (time != null && time.getTime() < System.currentTimeMillis()) {
			time = trigger.next();
		}
		if (time == null) {
			cancel();
			return;
		}
		job = new TaskSchedulerJob(this);
		// A fresh job is still set when scheduling is disabled, but no run is armed.
		if (!Scheduler.SCHEDULER_ENABLE) {
			return;
		}
		logger.log("设置计划执行时间：" + DateUtil.dateToString(time, "yyyyMMdd HH:mm:ss"));
		future = TaskHolder.executor.schedule(job, time.getTime() - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
		job.setSchedulerDate(time);
		job.setJobDescId(time);
	}

	/**
	 * 停止
	 */
	public void stop() throws Exception {
		job.stop();
		cancel();
	}

	/**
	 * 启动
	 */
	public void start() {
		// Only temporary jobs run at once on the executor; for any other job, start does nothing.
		if (job.getJobDesc().isTempJob()) {
			TaskHolder.executor.execute(job);
		}
	}

	/**
	 * 删除
	 */
	public void cancel() {
		close();
	}

	public TaskSchedulerJob getJob() {
		return job;
	}

	/**
	 * 克隆对象
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// The copy is shallow apart from desc: trigger, job, future and both maps stay shared with
		// the original.
		TaskScheduler s = (TaskScheduler) super.clone();
		s.desc = (TaskMeta) s.getDesc().clone();
		return s;
	}

	public void updateState(JobDesc jobDesc) {
		// Copies execution state, result state and exception onto the current job's description,
		// so the job must not be null.
		JobDesc desc = job.getJobDesc();
		desc.setExState(jobDesc.getExState());
		desc.setRsState(jobDesc.getRsState());
		desc.setException(jobDesc.getException());
	}

	/**
	 * close
	 */
	public void close() {
		if (future != null) {
			// isCancled is set only when a run was armed, so closing a scheduler that was never
			// armed leaves it false.
			isCancled = true;
			// Cancels with interruption and repeats until the future reports that it is cancelled
			// or already done.
			while (!future.isCancelled()) {
				if (future.isDone()) {
					break;
				}
				future.cancel(true);
			}
			logger.log("方案：{} 取消定时调度成功", getDesc().getName());
		}
	}

	protected void setTrigger(CompositeTrigger trigger) {
		this.trigger = trigger;
	}
}

/*
 * Wraps one task definition in a java.util.Timer that runs its jobs at the times a composite
 * trigger gives. The constructor builds the trigger from the definition's trigger descriptions and
 * creates the first SchedulerJob. schedule() asks the trigger for the next time and hands that job
 * to the timer. Each job, when it runs, makes itself the current job here and queues its own
 * successor on the same timer, so pause, resume, stop and cancel act on the job that ran last.
 */
package com.brabelor.framework.task.job;

import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.dataservice.IUserDataService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.msgcenter.UserInfoProducer;
import com.brabelor.framework.api.msgcenter.UserMessage;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.api.Trigger;
import com.brabelor.framework.api.task.pojo.JobDesc;
import com.brabelor.framework.api.task.pojo.task.TaskMeta;
import com.brabelor.framework.api.task.pojo.trigger.TriggerDesc;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.framework.task.trigger.CompositeTrigger;
import com.brabelor.framework.task.trigger.TriggerBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

public class Scheduler implements Cloneable {
	private static int nextSerialNumber = 0;

	/**
	 * Synchronized so schedulers built on several threads get distinct numbers; the first gives 0,
	 * making a timer name of "Timer-Scheduler-0-" followed by the task code.
	 */
	private static synchronized int serialNumber() {
		return nextSerialNumber++;
	}

	protected Logger logger = LogManager.getLogger(getClass());

	public static boolean SCHEDULER_ENABLE = true;
	
	public  static int SCHEDULER_MQ_CONSUMER_THREADPOO_SIZE = 4;

	static {
		// Runtime properties override both defaults once, at class load. Only "true" in any case
		// enables scheduling. On a failure, values already read are kept: a non-numeric pool size
		// throws after schedulerEnable is set, so the flag keeps its read value and the size stays
		// 4.
		PropertiesUtil propertiesUtil = new PropertiesUtil();
		try {
			Properties properties = propertiesUtil.getRuntimeProperties();
			SCHEDULER_ENABLE = Boolean.valueOf(properties.getProperty("schedulerEnable", "true"));
			SCHEDULER_MQ_CONSUMER_THREADPOO_SIZE=Integer.valueOf(properties.getProperty("schedulerMqConsumerThreadPoolSize", String.valueOf("4")));
		} catch (Exception e) {

		}
	}

	private TaskMeta desc = null;

	private CompositeTrigger trigger = null;

	private Timer timer = null;

	private SchedulerJob job = null;

	private String ID = null;

	/**
	 * 获得任务ID
	 * 
	 * @return
	 */
	public String getID() {
		return ID;
	}

	protected void setID(String iD) {
		ID = iD;
	}

	protected Scheduler() {

	}

	public Scheduler(TaskMeta desc) {
		this.desc = desc;
		// Each scheduler owns its own Timer, so its jobs run one after another on one background
		// thread named after the task code.
		timer = new Timer("Timer-Scheduler-" + serialNumber() + "-" + desc.getCode());
		buildTrigger();
		ID = desc.getId();
		job = new SchedulerJob(this);
	}

	/**
	 * 触发器
	 * 
	 * @return
	 */
	public CompositeTrigger getTrigger() {
		return trigger;
	}

	/**
	 * Timer定时器
	 * 
	 * @return
	 */
	public Timer getTimer() {
		return timer;
	}

	/**
	 * 静态定义
	 * 
	 * @return
	 */
	public TaskMeta getDesc() {
		return desc;
	}

	/**
	 * 添加计划任务
	 * 
	 * @param job
	 */
	public void setJob(SchedulerJob job) {
		this.job = job;
	}

	public void schedule() {
		/**
		 * 这个日期为计划执行时间
		 */
		Date time = trigger.next();

		// A null time means the trigger will not fire again, so the pending job is cancelled and
		// nothing is queued.
		if (time == null) {
			job.cancel();
			return;
		}

		if (SCHEDULER_ENABLE) {
			logger.log("设置计划执行时间：" + time);
			// A TimerTask can be given to a Timer only once, so a second call with the same job
			// throws IllegalStateException; later runs come from the job's own rescheduling.
			timer.schedule(job, time);
			job.setSchedulerDate(time);
			job.setJobDescId(time);
		}

	}

	/**
	 * @see TimerTask 审批提醒，确定定时任务开始时间，通知用户
	 * 
	 */
	class RemindThread extends TimerTask {
		private TaskMeta desc = null;

		public RemindThread(TaskMeta task) {
			this.desc = task;
		}

		@SuppressWarnings("deprecation")
		@Override
		public void run() {
			try {
				UserInfoProducer sender = UserInfoProducer.getInstance();
				Application app = new Application();
				app.setAppCode("YSSWORKFLOW");
				String rmdUnit = "";
				// Unit "M" means minutes, "H" hours and any other value days; e.g. name X, value
				// 30 and unit "m" give the message "X" 将于30分钟后开始.
				if (this.desc.getReminder().getUnit().value().equalsIgnoreCase("M")) {
					rmdUnit = "分钟";
				} else if (this.desc.getReminder().getUnit().value().equalsIgnoreCase("H")) {
					rmdUnit = "小时";
				} else {
					rmdUnit = "天";
				}
				String msg = '"' + this.desc.getName() + '"' + " 将于" + String.valueOf(this.desc.getReminder().getValue()) + rmdUnit + "后开始";
				UserMessage userMsg = UserInfoProducer.createMessage(msg, app, null, "");
				userMsg.setLog2Db(true);
				IUserDataService userSvc = YssServiceFactory.getInstance().createService(IUserDataService.class);
				sender.send(userMsg, (User) userSvc.getDataByCode(this.desc.getUserId()));
			} catch (java.lang.Throwable ex) {
				logger.log("审批提醒发送失败：" + ex);
			}
		}

	}

	/**
	 * 根据静态定义构建触发器
	 */

	private void buildTrigger() {
		List<Trigger> list = new ArrayList<Trigger>();

		Iterator<TriggerDesc> it = desc.triggerIterator();
		while (it.hasNext()) {
			// This local desc shadows the field, so the holiday setting must be read through
			// this.desc; triggers keep the iterator's order.
			TriggerDesc desc = it.next();
			Trigger trigger = TriggerBuilder.createTrigger(desc);
			trigger.setHoliday(this.desc.getHoliday());
			list.add(trigger);
		}
		this.trigger = new CompositeTrigger(list);

	}

	/**
	 * 暂停
	 * 
	 * @throws Exception
	 */
	public void pause() throws Exception {

		job.pause();
	}

	/**
	 * 恢复
	 * 
	 * @throws Exception
	 */
	public void resume() throws Exception {
		job.resume();

	}

	/**
	 * 停止
	 * 
	 * @throws Exception
	 */
	public void stop() throws Exception {
		job.stop();
		// The job records completion first, then is cancelled so the timer will not run it.
		cancel();

	}

	/**
	 * 开始执行任务
	 */
	public void start() {
		// Only temporary jobs run at once, on a new thread that calls run() directly; other jobs
		// wait for schedule().
		if (job.getJobDesc().isTempJob()) {
			Thread t = new Thread(job);
			t.start();
		}
	}

	/**
	 * 取消
	 */
	public void cancel() {
		if (job != null) {
			job.cancel();
		}
	}

	public SchedulerJob getJob() {
		return this.job;
	}

	public Object clone() throws CloneNotSupportedException {
		// Object.clone copies fields shallowly, so the copy shares the trigger, timer and job, and
		// only the task definition is duplicated.
		Scheduler s = (Scheduler) super.clone();
		s.desc = (TaskMeta) s.getDesc().clone();
		return s;
	}

	/**
	 * 更新任务状态及错误信息
	 * 
	 * @param jobDesc
	 */
	public void updateState(JobDesc jobDesc) {
		JobDesc desc = job.getJobDesc();
		desc.setExState(jobDesc.getExState());
		desc.setRsState(jobDesc.getRsState());
		desc.setException(jobDesc.getException());
	}

	/**
	 * 关闭任务，关闭所有
	 */
	public void close() {
		if (this.job != null) {
			this.job.cancel();
		}
		if (this.timer != null) {
			// A cancelled Timer drops queued jobs and refuses new ones, so this scheduler cannot
			// be scheduled again.
			this.timer.cancel();
		}
	}

	protected void setTrigger(CompositeTrigger trigger) {
		this.trigger = trigger;
	}
}

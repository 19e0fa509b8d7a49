/*
 * Builds a composite trigger from a workspace task's execute rule and runs a WorkSpaceSchedulerJob
 * at each trigger time. The constructor builds the trigger and attaches the job. schedule() asks
 * the trigger for its next time and queues the job on a shared executor, or cancels the job when
 * no time is left. For POPUPMSG tasks, doCreateKjdpTask copies the source task into a one-off
 * reminder task, but only when the workspace task service grants a lock for the task name and job
 * date. isNeedTrigger lets a named strategy service veto a trigger time.
 */
package com.brabelor.framework.task.job;

import com.brabelor.fast.task.support.automatic.ConvertTgr;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.api.Trigger;
import com.brabelor.framework.api.task.pojo.TaskType;
import com.brabelor.framework.api.task.pojo.WSTaskInfo;
import com.brabelor.framework.api.task.pojo.auto.TaskGroupPojo;
import com.brabelor.framework.api.task.pojo.task.TaskMember;
import com.brabelor.framework.api.task.pojo.task.TaskMeta;
import com.brabelor.framework.api.task.pojo.task.TaskRelation;
import com.brabelor.framework.api.task.pojo.trigger.TriggerDesc;
import com.brabelor.framework.api.task.service.IWorkspaceTaskService;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.service.ITaskTriggerStrategy;
import com.brabelor.framework.task.taskmember.admin.TaskMemberAdmin;
import com.brabelor.framework.task.trigger.CompositeTrigger;
import com.brabelor.framework.task.trigger.TriggerBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class WorkspaceScheduler extends Scheduler {

	
	/**
	 * Static, so every WorkspaceScheduler instance shares these four threads.
	 */
	public static final ScheduledExecutorService executor = Executors.newScheduledThreadPool(4);;
	private WSTaskInfo wsTaskInfo = null;
	private WorkSpaceSchedulerJob innerJob;
	private TaskMemberAdmin taskMemberAdmin = new TaskMemberAdmin();
	private ScheduledFuture future;
	/**
	 * wsTaskInfo must be set before buildTrigger reads it. A bad execute rule makes buildTrigger
	 * throw ServiceException, so construction fails.
	 */
	public WorkspaceScheduler(WSTaskInfo desc) {
		super();
		this.wsTaskInfo = desc;
		buildTrigger();
		setID(desc.getId());
		innerJob = new WorkSpaceSchedulerJob(this);
		setJob(innerJob);
	}
	
	//执行自动任务生成非周期性KJDP弹窗提醒任务
	public void doCreateKjdpTask(){
		// Any other task type makes this method do nothing.
		if(wsTaskInfo.getType() == TaskType.POPUPMSG){
			IWorkspaceTaskService workspaceTaskService = YssServiceFactory.getInstance().getSingletonService(IWorkspaceTaskService.class);
			// The key is the task name plus the job date; false means nothing is created and only
			// a debug line is logged.
			boolean locked = workspaceTaskService.isTaskWithUniqueTriggerTime(wsTaskInfo.getName(),getJob().getJobDesc().getJobDate());
			if(locked){
				try{
					Date currentDate =new Date();
					//创建提醒任务
					WSTaskInfo newWsTaskInfo = new WSTaskInfo();
					// The copy inherits every bean property of the source, and the lines below
					// then overwrite the cycle flags, state, receive time and create time.
					org.apache.commons.beanutils.PropertyUtils.copyProperties(newWsTaskInfo, wsTaskInfo);
					newWsTaskInfo.setN_CYCLE_FLAG(2);
					// A null or empty execute user falls back to the source task's creator.
					if(StringUtil.IsNullOrEmptyT(newWsTaskInfo.getC_EXECUTE_USER())){
						newWsTaskInfo.setC_EXECUTE_USER(wsTaskInfo.getCreator());
					}
					newWsTaskInfo.setState("0");
					newWsTaskInfo.setD_RECEIVE_TIME(getJob().getJobDesc().getJobDate());
					newWsTaskInfo.setD_CREATE_TIME(currentDate);
					newWsTaskInfo.setN_CYCLE_TASK(2);
					//查询岗位代码
					List<TaskMember> lstTaskMember = taskMemberAdmin.queryMember(wsTaskInfo.getId());
					// Only the first member's post and user codes are used; a null or empty list
					// keeps the copied values.
					if(lstTaskMember!=null&&lstTaskMember.size()>0){
						TaskMember objTaskMember = lstTaskMember.get(0);
						newWsTaskInfo.setC_POST_CODE(objTaskMember.getC_POST_CODE());
						newWsTaskInfo.setC_USER_CODE(objTaskMember.getC_USER_CODE());
					}
					//增加任务间关联
					TaskRelation taskRelation = new TaskRelation();
					taskRelation.setC_TASK_ID(wsTaskInfo.getId());
					taskRelation.setN_TYPE(1);
					newWsTaskInfo.setTaskRelation(taskRelation);
					//创建任务
					String taskId =workspaceTaskService.createTask(newWsTaskInfo);
					((WorkSpaceSchedulerJob)getJob()).setKjdpRemindMsgTaskId(taskId);
					
				}catch(Exception e){
					// Any failure, including the property copy, is logged, and the finally block
					// still releases the lock.
					logger.log("创建KJDP提醒任务失败：" + wsTaskInfo.getName(), e);
				}finally{
					if(locked){
						workspaceTaskService.releaseTriggerLock(wsTaskInfo.getName(),getJob().getJobDesc().getJobDate());	
					}
				}
			}else{
				logger.debug("KJDP提醒任务由其他节点创建");
			}
				
		}
	}
	/**
	 * The execute rule is converted to trigger descriptors, each becomes a Trigger carrying the
	 * task's holiday setting, and all are wrapped in one CompositeTrigger. Checked failures are
	 * rethrown as ServiceException.
	 */
	private void buildTrigger() {
		TaskGroupPojo taskPojo = new TaskGroupPojo();
		
		taskPojo.set(wsTaskInfo.getC_EXECUTE_Rule());
		try {
			List<TriggerDesc> descList = convertTrigger(taskPojo,wsTaskInfo);
			List<Trigger> list = new ArrayList<Trigger>();
			Iterator<TriggerDesc> it = descList.iterator();
			while(it.hasNext()){
				TriggerDesc desc = it.next();
				Trigger trigger = TriggerBuilder.createTrigger(desc);
				trigger.setHoliday(wsTaskInfo.getHoliday());
				list.add(trigger);
			}
			setTrigger(new CompositeTrigger(list));
		} catch (Exception e) {
			
			throw new ServiceException(e);
		} 
		
	}
	/**
	 * Splits a comma list into ints, for example "1,15,30" gives [1, 15, 30]. Null or empty input
	 * gives an empty array; a blank or non-numeric entry throws NumberFormatException.
	 */
	private int[] parseDays(String s) {
		int[] array = new int[0];
		if (s != null && s.length() > 0) {
			String[] arr = s.split(",");
			array = new int[arr.length];
			for (int i = 0; i < arr.length; i++) {
				array[i] = Integer.parseInt(arr[i]);
			}
		}
		return array;
	}
	/**
	 * Always returns a one-element list, whose descriptor is tagged with the task id.
	 */
	private List<TriggerDesc> convertTrigger(TaskGroupPojo taskPojo,
			TaskMeta taskMeta) throws Exception {
		List<TriggerDesc> list = new ArrayList<TriggerDesc>();
		ConvertTgr cvtTgr = new ConvertTgr();
		TriggerDesc triDesc = cvtTgr.Convert(taskPojo);
		triDesc.setTaskDesc(taskMeta.getId());
		list.add(triDesc);
		return list;
	}

	@Override
	public void schedule() {
		Date time = getTrigger().next();
		if (time == null) {
			// 取消调度
			innerJob.cancel();
			return;
		}
		// When scheduling is disabled nothing is queued and the previous future is kept.
		if (SCHEDULER_ENABLE) {
			logger.log("设置计划执行时间：" + DateUtil.dateToString(time, "yyyyMMdd HH:mm:ss"));
			// Delay is target minus now in ms: a target 5 s ahead gives 5000. A past target gives
			// a negative delay, which the executor runs at once.
			future = executor.schedule(innerJob, time.getTime() - System.currentTimeMillis(),TimeUnit.MILLISECONDS);
			innerJob.setSchedulerDate(time);
			innerJob.setJobDescId(time);
		}

	}
	
	
	/**
	 * No strategy returns true. Otherwise the named strategy service gets the time as "yyyy-MM-dd
	 * HH:mm:ss" and an empty parameter map. Any exception, including a failed lookup, also returns
	 * true.
	 */
	public boolean isNeedTrigger(Date time){
		if(StringUtil.IsNullOrEmptyT(wsTaskInfo.getTriggerStrategy())) return true;
		String strategy = wsTaskInfo.getTriggerStrategy();
		try{
		ITaskTriggerStrategy strategyService =
			YssServiceFactory.getInstance().getSingletonService(ITaskTriggerStrategy.class,strategy);
		boolean shouldTrigger = strategyService.isTaskShouldTrigger(DateUtil.dateToString(time, "yyyy-MM-dd HH:mm:ss"), new HashMap<String, Object>());
		
		if(shouldTrigger) return true;
		else return false;
		}catch(Exception e){
			return true;//策略判断出错时默认触发
		}
		
	}
	
	
	@Override
	public void cancel() {
		// Does nothing when schedule() never queued a run.
		if(future !=null){
			future.cancel(true);
			innerJob.setCanceled(true);	
		}
		
	}
	@Override
	public void close(){
		// Unlike cancel(), this always cancels the inner job even when nothing was queued.
		if(innerJob != null) innerJob.cancel();
		if(future !=null){
			future.cancel(true);
			innerJob.setCanceled(true);
		}
	}

	protected WSTaskInfo getWsTaskInfo() {
		return wsTaskInfo;
	}

	protected void setWsTaskInfo(WSTaskInfo wsTaskInfo) {
		this.wsTaskInfo = wsTaskInfo;
	}

	/**
	 * Holds only the future from the latest schedule() call; each call replaces it.
	 */
	public ScheduledFuture getFuture() {
		return future;
	}

	public void setFuture(ScheduledFuture future) {
		this.future = future;
	}
	

}

/*
 * Keeps one shared registry of WorkspaceScheduler objects, one per workspace task, in a
 * synchronized map keyed by scheduler ID. Creating a scheduler also schedules it at once, and for
 * popup-message tasks calls doCreateKjdpTask; adding it to the map is a separate step, which
 * createJob and loadAllJobs both perform. loadAllJobs reads the timed tasks from
 * IWorkspaceTaskService, gives each task the CN holiday list, cancels unfinished reminder tasks
 * for popup tasks, and registers a scheduler for each. Removal takes schedulers out of the map
 * before closing them.
 */
package com.brabelor.framework.task.job;

import com.brabelor.framework.api.commonInfo.service.IFastHolidayService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.pojo.TaskType;
import com.brabelor.framework.api.task.pojo.WSTaskInfo;
import com.brabelor.framework.api.task.service.IJobHolder;
import com.brabelor.framework.api.task.service.IWorkspaceTaskService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 工作面板任务类
 * 
 */
public class WorkSpaceJobHolder implements IJobHolder {

	protected final Logger logger = LogManager.getLogger(this.getClass());

	private WorkSpaceJobHolder() {

	}

	/**
	 * The holder is created eagerly when the class loads, so getInstance returns this object.
	 */
	private static WorkSpaceJobHolder holder= new WorkSpaceJobHolder();	

	public static WorkSpaceJobHolder getInstance() {
		if(holder==null){
			holder= new WorkSpaceJobHolder();
		}
		return holder;
	}

	private Map<String, WorkspaceScheduler> schedulers = Collections
			.synchronizedMap(new HashMap<String, WorkspaceScheduler>());

	/**
	 * 创建工作面板调度任务管理类
	 */
	public WorkspaceScheduler createWorkspaceScheduler(WSTaskInfo desc) {
		WorkspaceScheduler s = new WorkspaceScheduler(
				desc);
		//WorkspaceScheduler创建后立即进行调度
		s.schedule();
		if(desc.getType()==TaskType.POPUPMSG){
			s.doCreateKjdpTask();
		}
		return s;

	}

	/**
	 * 添加WorkspaceScheduler,不会启动调度
	 */
	public void addWorkspaceScheduler(WorkspaceScheduler scheduler) {
		this.schedulers.put(scheduler.getID(), scheduler);
	}

	@Override
	public void removerWorkspaceScheduler(String id) {
		logger.log("开始删除任务池中的任务。任务id:" + id);
		if (schedulers.containsKey(id)) {
			logger.log("任务池中存在指定ID任务。任务id:" + id);
			WorkspaceScheduler s = schedulers.get(id);
			this.schedulers.remove(id);
			s.close();
		}
		logger.log("结束删除任务池中的任务。任务id:" + id);
	}

	@Override
	public void removerWorkspaceSchedulerByCode(String planCode) {
		logger.log("开始删除任务池中的任务。任务platcode:" + planCode);
		List<WorkspaceScheduler> removed = new ArrayList<WorkspaceScheduler>();
		// The key-set iterator of a synchronized map must be used while holding the map's lock.
		// Matches are removed through the iterator and collected, so close runs only after the
		// lock is released.
		synchronized (schedulers) {
		Iterator<String> iterator = schedulers.keySet().iterator();
		while (iterator.hasNext()) {
			WorkspaceScheduler objWorkspaceScheduler = schedulers.get(iterator
					.next());
			// Codes are compared ignoring case, so plan001 matches PLAN001; a null planCode throws
			// a NullPointerException.
			if (planCode
					.equalsIgnoreCase(objWorkspaceScheduler.getJob()
							.getJobDesc().getTaskDesc().getCode())) {
				iterator.remove();
				removed.add(objWorkspaceScheduler);
			}
		}
		}
		for (WorkspaceScheduler objWorkspaceScheduler : removed) {
			objWorkspaceScheduler.close();
		}
		logger.log("结束删除任务池中的任务。任务planCode:" + planCode);
	}

	public WorkspaceScheduler getWorkspaceScheduler(String id) {
		return this.schedulers.get(id);
	}

	/**
	 * Returns the first scheduler whose task code matches ignoring case, or null if none does.
	 */
	public WorkspaceScheduler getWorkspaceSchedulerByCode(String code) {
		Iterator<String> iterator = schedulers.keySet()
				.iterator();
		while (iterator.hasNext()) {
			WorkspaceScheduler objWorkspaceScheduler = schedulers
					.get(iterator.next());
			if (code.equalsIgnoreCase(objWorkspaceScheduler.getJob()
					.getJobDesc().getTaskDesc().getCode())) {
				return objWorkspaceScheduler;
			}
		}
		return null;
	}

	@Override
	public void resumeSccheduler() {

	}

	@Override
	public void createJob(WSTaskInfo desc) {
		// A failure while creating or scheduling is logged; if createWorkspaceScheduler throws,
		// nothing is added.
		try {
			WorkspaceScheduler scheduler = createWorkspaceScheduler(desc);
			addWorkspaceScheduler(scheduler);
		} catch (Exception e) {
			logger.log("创建定时任务失败", e);
		}
	}

	@Override
	public void loadAllJobs() throws Exception {
		IWorkspaceTaskService objWorkspaceTaskService = YssServiceFactory
				.getInstance().getSingletonService(IWorkspaceTaskService.class);
		List<WSTaskInfo> lstWSTaskInfo = objWorkspaceTaskService
                .queryTimeWSTaskInfos();
		// A null or empty list loads nothing.
		if (lstWSTaskInfo == null || lstWSTaskInfo.isEmpty()) {
			return;
		}else{
			IFastHolidayService hdayService = null;
			// If the holiday service lookup fails, it is tried once more after five seconds. If
			// both attempts fail, the tasks get an empty holiday list.
			try{
				hdayService = YssServiceFactory
				.getInstance().getSingletonService(IFastHolidayService.class);
			}catch(Exception e){
				try {
					Thread.sleep(5*1000);
					hdayService = YssServiceFactory
					.getInstance().getSingletonService(IFastHolidayService.class);
				} catch (Exception e1) {
					logger.error("未设置节假日，请先启动IFastHolidayService服务" + e1.getMessage());
				}
			}
			List<Date> holiday = new ArrayList<Date>();
			if (hdayService!=null) {
				holiday = hdayService.getHoidayByCode("CN");
			} 
			for (WSTaskInfo wsTaskInfo : lstWSTaskInfo) {
				try{
					wsTaskInfo.setHoliday(holiday);
					//处理弹窗提醒任务
					if(wsTaskInfo.getType() == TaskType.POPUPMSG){
						// For a popup task, its unfinished reminder tasks are cancelled in one
						// call with their IDs joined by commas, so ids 7 and 9 give "7,9". This
						// happens before createWorkspaceScheduler runs doCreateKjdpTask.
						List<WSTaskInfo> toBeKilleds =  objWorkspaceTaskService
								.getAllUnFinishedKjdpTaskById(wsTaskInfo.getId());
						if(toBeKilleds != null && !toBeKilleds.isEmpty()){
							boolean isFirst=true;
							StringBuilder sb = new StringBuilder();
							for (WSTaskInfo info : toBeKilleds) {
								if(isFirst){
									isFirst=false;
								}else{
									sb.append(",");
								}
								sb.append(info.getId());
							}
							objWorkspaceTaskService.cancelTaskByTaskIdBatch(sb.toString());
						}
					}
					WorkspaceScheduler s = createWorkspaceScheduler(wsTaskInfo);
					addWorkspaceScheduler(s);
				}catch(Exception e){
					logger.log("失败任务：" + wsTaskInfo.getCode() + wsTaskInfo.getName());
					logger.error(e.getMessage());
				}
				
			}
		}
	}


}

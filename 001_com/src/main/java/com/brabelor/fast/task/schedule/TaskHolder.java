/*
 * Process-wide singleton registry of TaskScheduler instances keyed by scheduler ID, with lookup
 * and removal by ID or by plan code. createJob builds a scheduler, which arms its first run on the
 * shared four-thread executor, and only then registers it. Removing a scheduler closes it as well
 * as dropping it from the registry. The public static executor, the lock map and the maps named
 * for executing and ignored schedulers are shared state for other classes.
 */
package com.brabelor.fast.task.schedule;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.task.pojo.task.TaskMeta;
import com.brabelor.framework.api.task.service.IJobHolder;
import com.brabelor.framework.util.YSSThreadFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 方案持有器。
 * 对内容的异步处理操作，本implement中通过新起线程的方式进行实现，调用端调用此类需要注意异步执行，保证各自业务的健壮性。
 */
public class TaskHolder implements IJobHolder {

	/**
	 * TaskScheduler reads this value for its log message when scheduling is disabled.
	 */
	public static String SCHEDULED_ID = "";

	protected Logger logger = LogManager.getLogger(this.getClass());

	//定义4个线程作为线程池进行定时线程处理
	public static final ScheduledExecutorService executor = Executors.newScheduledThreadPool(4, new YSSThreadFactory("taskScheduler"));

	//定义并发hashmap，防止多线程同时操作
	public static ConcurrentMap<String,String> lockedMap = new ConcurrentHashMap<>();

	/**
	 * A synchronized map guards only single calls. Any iteration over it must hold the map's own
	 * lock, as the by-code methods do.
	 */
	private Map<String, TaskScheduler> schedulers =
			Collections.synchronizedMap(new HashMap<String, TaskScheduler>());

	/**
	 * 执行中的方案调度器
	 */
	public static final Map<String, TaskScheduler> executeSchedulers =
			Collections.synchronizedMap(new HashMap<String, TaskScheduler>());

	//忽略调度的方案
	public static final Map<String, TaskScheduler> ignoreSchedulers =
			Collections.synchronizedMap(new HashMap<String, TaskScheduler>());

	private TaskHolder() {

	}

	/**
	 * 调度持有器的实例，单例调用
	 */
	private static TaskHolder holder = new TaskHolder();

	public static TaskHolder getInstance() {
		return holder;
	}

	/**
	 * 创建方案调度器
	 *
	 * @param desc
	 * @return
	 */
	public TaskScheduler createScheduler(TaskMeta desc) {
		// The scheduler is armed before it enters the registry, so its first run can start before
		// getScheduler can find it.
		TaskScheduler s = new TaskScheduler(desc);
		s.schedule();
		return s;
	}

	/**
	 * 添加方案到定时调度器拥有者的内存map
	 *
	 * @param scheduler
	 */
	public void addScheduler(TaskScheduler scheduler) {
		// A second scheduler with the same ID replaces the first in the map without closing it.
		schedulers.put(scheduler.getID(), scheduler);
	}

	/**
	 * 移除指定方案
	 *
	 * @param id
	 */
	public void removerScheduler(String id) {
		logger.log("开始删除任务池中的任务。任务id:" + id);
		// An unknown ID does nothing apart from logging.
		TaskScheduler s = schedulers.remove(id);
		if (s != null) {
			logger.log("任务池中存在指定ID任务。任务id:" + id);
			s.close();
		}
		logger.log("结束删除任务池中的任务。任务id:" + id);
	}

	/**
	 * 移除指定plancode的任务
	 *
	 * @param planCode
	 */
	public void removerSchedulerByCode(String planCode) {
		logger.log("开始删除任务池中的任务。任务platcode:" + planCode);
		synchronized (schedulers) {
		Iterator<String> iterator = schedulers.keySet().iterator();

		while (iterator.hasNext()) {
			TaskScheduler objScheduler = schedulers.get(iterator.next());
			// The match ignores case, and every matching scheduler is closed and removed, not just
			// the first. A null planCode throws NullPointerException.
			if (planCode.equalsIgnoreCase(objScheduler.getJob().getJobDesc()
					.getTaskDesc().getCode())) {
				objScheduler.close();
				iterator.remove();
			}

		}
		}
		logger.log("结束删除任务池中的任务。任务planCode:" + planCode);
	}

	public TaskScheduler getScheduler(String id) {
		return schedulers.get(id);
	}

	/**
	 * 根据PlanCode获取scheduler对象
	 *
	 * @param code
	 * @return
	 */
	public TaskScheduler getSchedulerByCode(String code) {
		synchronized (schedulers) {
		Iterator<String> iterator = schedulers.keySet().iterator();

		while (iterator.hasNext()) {
			TaskScheduler objScheduler = schedulers.get(iterator.next());
			// With several matches, which one is returned depends on HashMap iteration order; null
			// is returned when none matches.
			if (code.equalsIgnoreCase(objScheduler.getJob().getJobDesc()
					.getTaskDesc().getCode())) {
				return objScheduler;
			}
		}
		return null;
		}
	}

	public void createJob(TaskMeta desc) {
		TaskScheduler scheduler = createScheduler(desc);
		addScheduler(scheduler);
	}

    public void loadAllJobs() throws Exception {
    }
}

/*
 * Runs one automatic process on a timer or on demand by handing itself, or another Runnable, to
 * the shared ExecutorPools.ScheduleExecutor. The constructor turns the job's trigger descriptions
 * into one CompositeTrigger. schedule and resched take the trigger's next time and queue a delayed
 * run, while start queues an immediate one. run resolves the process and guards automatic runs
 * with a non-blocking distributed lock keyed by the job's unique code. It then fills a parameter
 * map, passes it to TaskStartUpCenter.start, and for automatic runs releases the lock and reports
 * completion. The exec type set by each entry point decides whether the lock and completion steps
 * happen.
 */
package com.brabelor.fast.task.automatic.schedule;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.automatic.ExecutorPools;
import com.brabelor.fast.task.automatic.schedule.service.TaskCompleteService;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.IJobObject;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.distributed.serviceCenter.DistributedLockService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.api.Trigger;
import com.brabelor.framework.api.task.pojo.trigger.TriggerDesc;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.enums.AppLock;
import com.brabelor.framework.task.trigger.CompositeTrigger;
import com.brabelor.framework.task.trigger.TriggerBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class AutomaticScheduler implements Cloneable, Runnable {
	
	protected static final Logger LOGGER = LogManager.getLogger(AutomaticScheduler.class);
	
	/**
	 * Shared by all instances and created once when the class loads.
	 */
	private static DistributedLockService distributedLockService = YssServiceFactory.getInstance().createService(DistributedLockService.class);
	
    private IJobObject jobObject;
    private CompositeTrigger trigger;
    /**
     * Handle of the last delayed run. cancel and close act only on it, and start never sets it.
     */
    private ScheduledFuture future;
    /**
     * Business date that run formats as yyyy-MM-dd into the task parameters. schedule and resched
     * overwrite it with the trigger time.
     */
    private Date schedulerDate;

    /**
     * Holds "auto", "manual" or the value given to start(String). Only "auto" makes run take the
     * lock and report completion.
     */
    private String c_EXEC_TYPE;

    /**
     * 自动调度任务
     * @param jobObject
     */
	public AutomaticScheduler(IJobObject jobObject) {
	  	this.jobObject = jobObject;
        buildTrigger();
    }
	
    /**
     * 自动调度任务
     * @param jobObject
     * @param bizDate
     */
	public AutomaticScheduler(IJobObject jobObject, Date bizDate) {
	  	this.jobObject = jobObject;
	  	this.schedulerDate = bizDate;
        buildTrigger();
    }

    private void buildTrigger() {
        List<Trigger> list = new ArrayList<Trigger>();
        Iterator<TriggerDesc> it = jobObject.triggerIterator();
        while (it.hasNext()) {
            TriggerDesc desc = it.next();
            // Each trigger gets the job's holiday setting before all of them are combined into the
            // composite.
            Trigger trigger = TriggerBuilder.createTrigger(desc);
            trigger.setHoliday(jobObject.getHoliday());
            list.add(trigger);
        }
        this.trigger = new CompositeTrigger(list);
    }

    public CompositeTrigger getTrigger() {
        return trigger;
    }

    /**
     * 按触发器的下一次时间定时启动
     * 加入调度线程池中
     */
    public void schedule(Runnable job) {
    	// When automation is disabled, nothing is queued, the exec type is left unchanged, and
    	// future keeps its earlier value.
    	if (!AutomaticHepler.getAutoEnableFlag()) {
    		LOGGER.log("自动化标志未开启，如需开启，请设置runtime.properties 中autoEnable=true");
    		return;
    	}
    	this.c_EXEC_TYPE = "auto";
        // With no next time, any pending run is cancelled and nothing new is queued.
        Date time = trigger.next();
        if(time==null){
            cancel();
            return;
        }
        setSchedulerDate(time);
        // The delay is the trigger time minus the current time in milliseconds: a time 90,000 ms
        // ahead queues the job 90 seconds out. run later reads the exec type set above, when the
        // job is this scheduler.
        future = ExecutorPools.ScheduleExecutor.schedule(job, time.getTime() - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }
    
	private void setSchedulerDate(Date time) {
		this.schedulerDate = time;
	}

	/**
	 * 暂停任务
	 * @throws Exception 
	 */
	public void pause() throws Exception{
	}
	
	/**
	 * 恢复任务
	 * @throws Exception 
	 */
	public void resume() throws Exception{
	}
	
	/***
	 * 停止任务
	 */
	public void stop() {
		cancel();
	}

	public void start(String c_EXEC_TYPE) {
		this.c_EXEC_TYPE = c_EXEC_TYPE;
		// A date given to the bizDate constructor is kept; otherwise the current time becomes the
		// business date.
		if (schedulerDate == null) {
			schedulerDate = new Date();
		}
		// execute runs the job without a delay and stores no future, so this run cannot be
		// cancelled through this object.
		ExecutorPools.ScheduleExecutor.execute(this);
	}

	/**
  	 *立刻启动
  	 */
	public void start() {
		this.c_EXEC_TYPE = "manual";
		if (schedulerDate == null) {
			schedulerDate = new Date();
		}
		ExecutorPools.ScheduleExecutor.execute(this);
	}

    /***
     *重新设置定时器时间
     */
    public void resched(){
    	this.c_EXEC_TYPE = "auto";
        // next(new Date()) asks for the firing after the current time, while schedule calls next()
        // with no argument. The queued job here is always this scheduler.
        Date time = trigger.next(new Date());
        if(time==null){
            cancel();
            return;
        }
        setSchedulerDate(time);
        future = ExecutorPools.ScheduleExecutor.schedule(this, time.getTime() - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    /**
     * 取消任务
     */
    public void cancel() {
        if(future != null){
            // cancel(true) also interrupts a run that is already in progress.
            future.cancel(true);
        }
    }

    /**
     * 关闭定时任务
    */
    public void close() { 
        if(future != null){
            future.cancel(true);
        }
    }
	
	public static void reschedule() {
		
	}

    @Override
    public void run(){
    	// The job object must be an AutoProcess, or this cast throws before anything else happens.
    	AutoProcess lstautoProcess = (AutoProcess) jobObject;  		
    	String processCode = lstautoProcess.getProcessCode();
    	
    	AutoProcess autoProcess = null;
    	
    	if(!"1".equalsIgnoreCase(lstautoProcess.getProcessInstId())){
    		// Unless the instance id is "1", the current definition is taken from the AUTOPRPCESS
    		// cache by process code, so an entry for that code must exist there.
    		autoProcess  = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(lstautoProcess.getProcessCode());
    	}else{
    		autoProcess = lstautoProcess;
    	}
    	boolean isLock = false;
    	//加分布式锁，不让该流程的其他实例执行，后来者丢弃
    	if ("auto".equals(this.c_EXEC_TYPE)) {
    		// Both a lock that cannot be taken and a lock call that throws return false.
    		isLock = lock(AutomaticScheduler.distributedLockService);
    		if (!isLock) {
    			// The skipped run is recorded under "Auto" plus the process code, and completion
    			// is still reported without starting the process.
    			AutomaticSchedulerHolder.IGNORESCHEDULERS.put("Auto" + autoProcess.getProcessCode(), this);
    			TaskCompleteService.finish(autoProcess.getProcessCode(), this.c_EXEC_TYPE);
    			return;
    		}
    	}
        HashMap<String, List<String>> params = new HashMap<String, List<String>>();
        try {
        	// Registered under the same key format as IGNORESCHEDULERS, replacing any earlier
        	// entry for this process code.
        	AutomaticSchedulerHolder.EXECUTESCHEDULERS.put("Auto" + autoProcess.getProcessCode(), this);
        	// Each parameter is a one-element list built as an anonymous subclass. processCode
        	// comes from the job object, not from the cached copy.
        	params.put(ParamConstants.ProcessCode.name(), new ArrayList<String>() {{
				add(processCode);
			}});
            params.put(ParamConstants.Exec_Type.name(), new ArrayList<String>() {{
				add(c_EXEC_TYPE);
			}});
            params.put(ParamConstants.TaskSchedulerDate.name(), new ArrayList<String>() {{
				add(DateUtil.dateToString(schedulerDate, "yyyy-MM-dd"));
			}});
            params.put(ParamConstants.Date.name(), new ArrayList<String>() {{
				add(DateUtil.dateToString(schedulerDate, "yyyy-MM-dd"));
			}});
            
            //动态数据维度 其他实例
            if("1".equalsIgnoreCase(lstautoProcess.getProcessInstId()) && autoProcess.getDataDimensionMap() != null){
            	params.putAll(autoProcess.getDataDimensionMap());
            }
            
           //跑批id
  		    params.put(ParamConstants.C_BATCH_ID.name(), new ArrayList<String>() {{
  		    	add(UUID.randomUUID().toString());
  		    }});
             
            TaskStartUpCenter.start(params);
        } catch (Exception e) {
        	// A start failure is only logged, so for automatic runs the lock release and
        	// completion below still happen.
        	LOGGER.log("定时启动流程失败", e);
        	LOGGER.log("定时启动流程失败。params={}", new Object[]{params});
        }
    	// For other exec types no lock was taken and no completion is reported.
    	if ("auto".equals(this.c_EXEC_TYPE)) {
        	//释放分布式锁
        	releaseLock(AutomaticScheduler.distributedLockService, isLock);
			TaskCompleteService.finish(autoProcess.getProcessCode(), this.c_EXEC_TYPE);
    	}
    }

	public IJobObject getJobObject() {
		return jobObject;
	}

	public void setJobObject(IJobObject jobObject) {
		this.jobObject = jobObject;
	}

	private boolean lock(DistributedLockService distributedLockService) {
		boolean isLock = false;
		try {
			// The key is automaticScheduler/ plus the job's unique code, so schedulers for the
			// same job on different instances compete for one lock.
			isLock = distributedLockService.lockAndNoBlock(AppLock.FAST, "automaticScheduler/" + this.getJobObject().getUniqueCode());
		} catch (Exception e) {
			LOGGER.log("获取分布式锁失败", e);
		}
		return isLock;
	}

	private boolean releaseLock(DistributedLockService distributedLockService, boolean isLock) {
		// When no lock was held there is nothing to release, and true is returned.
		if (!isLock) {
			return true;
		}
		boolean result = false;
		try {
			// The lock is held for ten more seconds after the run, so another instance that fires
			// for the same job in that window fails to lock and is skipped. The sleep also blocks
			// this executor thread.
			Thread.sleep(10000);
			distributedLockService.release(AppLock.FAST, "automaticScheduler/" + this.getJobObject().getUniqueCode());
			result = true;
		} catch (Exception e) {
			LOGGER.log("释放分布式锁失败", e);
		}
		return result;
	}

}

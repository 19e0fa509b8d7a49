/*
 * Keeps one registry of process schedulers keyed by job unique code, plus two static maps that
 * AutomaticScheduler.run fills with running and skipped runs. createJob builds a scheduler, queues
 * its first timed run and registers it, stopping any earlier scheduler under the same code.
 * stopScheduler and removerScheduler cancel pending runs and unregister schedulers. manualStart
 * runs a job at once with a given business date and does not register it.
 */
package com.brabelor.fast.task.automatic.schedule;

import com.brabelor.fast.task.support.automatic.IJobObject;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.task.service.IJobHolder;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AutomaticSchedulerHolder implements IJobHolder {
	
	public static String SCHEDULED_ID = "";
	
	protected static final Logger LOGGER = LogManager.getLogger(AutomaticSchedulerHolder.class);

	private AutomaticSchedulerHolder(){
		
	}
	
	
	//存放已定时的任务 key:uniqueCode   value:AutomaticScheduler
	private Map<String, AutomaticScheduler> schedulers = Collections.synchronizedMap(new HashMap<String, AutomaticScheduler>());
	
	//存放正在执行流程和手工立即执行流程的任务 key:"Auto"+processcode   value:AutomaticScheduler
	public final static Map<String, AutomaticScheduler> EXECUTESCHEDULERS = Collections.synchronizedMap(new HashMap<String, AutomaticScheduler>());
	
	//存放因未获取到分布式锁而被忽略的任务
	public final static Map<String, AutomaticScheduler> IGNORESCHEDULERS = Collections.synchronizedMap(new HashMap<String, AutomaticScheduler>());
	
	/**
	 * Eagerly created singleton returned by getInstance. The private constructor allows no other
	 * instance.
	 */
	private static AutomaticSchedulerHolder holder = new AutomaticSchedulerHolder();

	public static AutomaticSchedulerHolder getInstance(){
		return holder;
	}

    private AutomaticScheduler createScheduler(IJobObject jobObject){
    	AutomaticScheduler s = new AutomaticScheduler(jobObject);
    	// The scheduler is passed as its own job, so the timed firing calls its run method.
    	s.schedule(s);
    	return s;
    	
	}
    private AutomaticScheduler createScheduler(IJobObject jobObject, Runnable job){
    	AutomaticScheduler s = new AutomaticScheduler(jobObject);
    	// Here the timed firing runs the given job instead of the scheduler's run. The scheduler
    	// still supplies the trigger and the future.
    	s.schedule(job);
    	return s;
    	
	}
    
    public AutomaticScheduler manualStart(IJobObject jobObject, Date bizDate) {
    	AutomaticScheduler s = new AutomaticScheduler(jobObject, bizDate);
    	if (jobObject instanceof AutoProcess) {
    		AutoProcess objAutoProcess = (AutoProcess)jobObject;
    		// An Exec_Type entry in the dimension map replaces the default "manual" type with its
    		// first value: a list ["auto"] makes the run take the distributed lock.
    		if (objAutoProcess.getDataDimensionMap() != null && objAutoProcess.getDataDimensionMap().containsKey(ParamConstants.Exec_Type.toString())) {
    			s.start(objAutoProcess.getDataDimensionMap().get(ParamConstants.Exec_Type.toString()).get(0));
    		} else {
    			s.start();
    		}
    	} else {
    		s.start();
    	}
    	return s;
    }
    
    private void addScheduler(AutomaticScheduler scheduler){
		// The new scheduler is already queued, and stopping the old one cancels its pending run
		// before the new one replaces it under the same unique code.
		AutomaticScheduler schedulerOld = getScheduler(scheduler.getJobObject().getUniqueCode());
		if(schedulerOld!=null){
			schedulerOld.stop();
		}
		schedulers.put(scheduler.getJobObject().getUniqueCode(), scheduler);		
	}
    public void stopScheduler(List<String> uniqueCodeList){
    	if(uniqueCodeList!=null && uniqueCodeList.size()>0){
    		for(String uniqueCode:uniqueCodeList){
    			// Codes that are not registered are skipped. For the others, stop cancels the
    			// pending run and the entry is then removed.
    			if(schedulers.containsKey(uniqueCode)){
    				AutomaticScheduler schedulerOld = getScheduler(uniqueCode);
    				if(schedulerOld!=null){
    					schedulerOld.stop();
    					if(schedulers.containsKey(uniqueCode)){
    						schedulers.remove(uniqueCode);
    					}
    				}
    			}
    		}
    	}
    }
    public void removerScheduler(String processCode){
		// The argument must be the unique code used as the key in addScheduler. The entry is
		// removed first, and close then cancels its pending run.
		if (schedulers.containsKey(processCode)) {
			AutomaticScheduler s = schedulers.get(processCode);
			schedulers.remove(processCode);
			s.close();
		}
		
	}
	
	
	public AutomaticScheduler getScheduler(String processCode){
		return schedulers.get(processCode);
	}
	
	
	/**
	 *增加任务流程定时
	 */
	public void createJob(IJobObject jobObject){
		AutomaticScheduler  scheduler = this.createScheduler(jobObject);
		addScheduler(scheduler);
	}
	
	
	/**
	 *增加任务流程定时
	 */
	public void createJob(IJobObject jobObject, Runnable job){
		AutomaticScheduler  scheduler = this.createScheduler(jobObject, job);
		addScheduler(scheduler);
	}
	public void loadAllJobs() throws Exception {
		
	}
}

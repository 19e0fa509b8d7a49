/*
 * Builds day, week and month plans of job occurrences and starts, pauses, resumes or stops
 * schedulers. selectPlan merges three sources: occurrences computed from the triggers of tasks of
 * the same type, saved job records from the DAO, and temporary schedulers that startJob keeps in
 * the temp map. A temporary job replaces the saved record with the same id, and a computed
 * occurrence is dropped when either of those has its id. Control calls go to the TaskHolder's
 * scheduler or to the temp map, chosen by JobDesc.isTempJob().
 */
package com.brabelor.framework.task.job.admin;

import com.brabelor.fast.task.schedule.TaskHolder;
import com.brabelor.fast.task.schedule.TaskScheduler;
import com.brabelor.fast.task.schedule.TaskSchedulerJob;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.task.api.Trigger;
import com.brabelor.framework.api.task.pojo.JobDesc;
import com.brabelor.framework.api.task.pojo.task.TaskMeta;
import com.brabelor.framework.api.task.pojo.trigger.TriggerDesc;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.task.job.dao.JobDescDao;
import com.brabelor.framework.task.job.dao.JobDescSqlBuilder;
import com.brabelor.framework.task.taskdesc.dao.TaskDescDao;
import com.brabelor.framework.task.taskdesc.dao.TaskDescSqlBuilder;
import com.brabelor.framework.task.trigger.CompositeTrigger;
import com.brabelor.framework.task.trigger.TriggerBuilder;
import com.brabelor.framework.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SchedulerAdmin {
	
	private Logger logger = LogManager.getLogger(getClass());
	

	    private TaskHolder holder = null;
	    private JobDescDao dao = null;
	    private TaskDescDao taskDescDao = null;
	    /**
	     * Both DAOs take their connection pool from DbPoolFactory.
	     */
	    public SchedulerAdmin(){
	    	dao = new JobDescDao(DbPoolFactory.getInstance().getPool(),new JobDescSqlBuilder());
	    	taskDescDao = new TaskDescDao(DbPoolFactory.getInstance().getPool(),new TaskDescSqlBuilder());
	        holder = TaskHolder.getInstance();
	    }
	    public List<JobDesc> selectDayPlan(Date date,TaskMeta task) throws Exception {
	    	  return selectPlan(date,date,task);
	    }
	    /**
	     * getNewDate mutates the one Calendar, so the end is set to day-of-week 7 and then the
	     * start to day-of-week 1 within the same calendar week. Both keep the input's time of day,
	     * and week boundaries follow the default locale.
	     */
	    public List<JobDesc> selectWeekPlan(Date date,TaskMeta task) throws Exception {
	    	Calendar c = Calendar.getInstance();
	    	c.setTime(date);
	    	Date endDate = getNewDate(c,Calendar.DAY_OF_WEEK,7);
	    	Date startDate = getNewDate(c,Calendar.DAY_OF_WEEK,1);
	         return selectPlan(startDate,endDate,task);
	    }
	    /**
	     * Start is day 1 and end is the month's actual last day, for example day 30 in a 30-day
	     * month; both keep the input's time of day.
	     */
	    public List<JobDesc> selectMonthPlan(Date date,TaskMeta task) throws Exception {
	    	Calendar c = Calendar.getInstance();
	    	c.setTime(date);
	    	Date startDate = getNewDate(c,Calendar.DAY_OF_MONTH,c.getActualMinimum(Calendar.DAY_OF_MONTH));
	    	Date endDate =  getNewDate(c,Calendar.DATE,c.getActualMaximum(Calendar.DATE));
	        return selectPlan(startDate,endDate,task);
	    }
	    /**
	     * Mutates and returns from the caller's Calendar, so later calls start from the date this
	     * one set.
	     */
	    private Date getNewDate(Calendar cal,int target,int value){
	    	cal.set(target,value);
	    	return cal.getTime();
	    }
	    /**
	     * Plan order: compute occurrences, load saved records in the range, collect temporary jobs
	     * in the range, then merge by id.
	     */
	    private List<JobDesc> selectPlan(Date startDate,Date endDate,TaskMeta task) throws Exception {
	        List<JobDesc> jobs = new ArrayList<JobDesc>();
	        List<JobDesc> now = createJobDesc(startDate,endDate,task);
	        List<JobDesc> cpy = new ArrayList<JobDesc>();
	        List<JobDesc> history = dao.selectByType(startDate,endDate,task.getType());
	        List<JobDesc> temp =  new ArrayList<JobDesc>();
	        // this.temp is the map of temporarily started schedulers, not the local temp list.
	        Set<Map.Entry<String, TaskScheduler>> entrys = this.temp.entrySet();
	        Iterator<Map.Entry<String, TaskScheduler>> tempIt = entrys.iterator();
	        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	        // Both bounds are cut to midnight so the time of day of the range never excludes a
	        // same-day job.
	        Date sd = DateUtil.stringtoDate(sdf.format(startDate), "yyyy-MM-dd");
	        Date ed = DateUtil.stringtoDate(sdf.format(endDate), "yyyy-MM-dd");
	        while(tempIt.hasNext()){
	        	Map.Entry<String, TaskScheduler> entry = tempIt.next();
	        	TaskScheduler s = entry.getValue();
	        	Date d = s.getJob().getJobDesc().getJobDate();
	        	d = DateUtil.stringtoDate(sdf.format(d), "yyyy-MM-dd");
	        	// Inclusive at both ends, compared by day.
	        	if(sd.compareTo(d) <= 0 && ed.compareTo(d) >= 0){
	        		temp.add(s.getJob().getJobDesc());
	        	}        	;
	        }
       	 
	        // For each temporary job, the first saved record with the same id, ignoring case, is
	        // marked for replacement.
	        for(JobDesc jobDesc : temp){
	        	Iterator<JobDesc> historyIt = history.iterator();
	        	while(historyIt.hasNext()){
	        		JobDesc jd = historyIt.next();
	        		if(jobDesc.getId().equalsIgnoreCase(jd.getId())){
	        			cpy.add(jd);
	        			break;
	        		}
	        	}
	        }
	        // Saved records matched above give way to the live temporary job descriptors.
	        history.removeAll(cpy);
	        history.addAll(temp);
	        cpy.clear();
	        // Computed occurrences whose id, ignoring case, already appears in the merged list are
	        // dropped so each job is listed once.
	        Iterator<JobDesc> it = now.iterator();
	        while(it.hasNext()){
	        	JobDesc j = it.next();
	        	Iterator<JobDesc> historyIt = history.iterator();
	        	while(historyIt.hasNext()){
                    JobDesc jd = historyIt.next();
	        		if(j.getId().equalsIgnoreCase(jd.getId())){
	        			cpy.add(j);
	        			break;
	        		}
	        	}
	        }
	        now.removeAll(cpy);
	        // Remaining computed occurrences come first, then saved and temporary ones; nothing
	        // sorts by date.
	        jobs.addAll(now);
	        jobs.addAll(history);
	        return jobs;
	    }
	    /**
	     * Loads all tasks of the given task's type through a new TaskDescDao and builds a
	     * composite of primitive triggers for each. Every date judge returns becomes a JobDesc
	     * whose id comes from the task id and that date.
	     */
	    private List<JobDesc> createJobDesc(Date startDate,Date endDate,TaskMeta task) throws Exception {
	        List<JobDesc> jobs = new ArrayList<JobDesc>();
	        TaskDescDao taskDao = new TaskDescDao(DbPoolFactory.getInstance().getPool(),new TaskDescSqlBuilder());
	        List<TaskMeta> tasks = taskDao.selectByType(task);
	        Iterator<TaskMeta> it = tasks.iterator();
	        while(it.hasNext()){
	            TaskMeta desc = it.next();
	            List<Trigger> list = new ArrayList<Trigger>();
	            Iterator<TriggerDesc> triggerIt = desc.triggerIterator();
	            while(triggerIt.hasNext()) {
	                TriggerDesc triggerDesc = triggerIt.next();
	                Trigger trigger = TriggerBuilder.createPrimitiveTrigger(triggerDesc);
	                list.add(trigger);
	            }
	            CompositeTrigger ct = new CompositeTrigger(list);
	            List<Date> ld = judge(startDate,endDate,ct);
	            Iterator<Date> dateIt = ld.iterator();
	            while(dateIt.hasNext()) {
	                JobDesc job = new JobDesc();
	                Date d = dateIt.next();
	                job.setId(JobDesc.idGenerator(desc.getId(),d));    
	                job.setJobDate(d);
	                job.setTaskDesc(desc);
	                job.setUserId(desc.getUserId());
	                jobs.add(job);
	            }
	        }
	        return jobs;
	    }
	    /**
	     * Advances the trigger until it returns null or a day after endDate, and keeps only times
	     * whose day falls on or after the start day. The loop ends only on one of those two
	     * conditions. The trigger's state moves forward with each call.
	     */
	    private List<Date> judge(Date startDate,Date endDate,Trigger trigger) {
	        List<Date> ds = new ArrayList<Date>();
	        Date sd = DateUtil.stringtoDate(DateUtil.dateToString(startDate, "yyyy-MM-dd"), "yyyy-MM-dd");
	        while(true){
	            Date time = trigger.next();
	            Date t = DateUtil.stringtoDate(DateUtil.dateToString(time, "yyyy-MM-dd"), "yyyy-MM-dd");
	            // t is midnight while endDate keeps its time of day, so every firing on the end
	            // day still passes.
	            if(t==null||t.compareTo(endDate)>0) break;
	            if(t.compareTo(sd)>=0&&t.compareTo(endDate)<=0)
	            ds.add(time);
	        }
	        return ds;
	    }
	    /**
	     * Clones the registered scheduler so the holder's copy keeps its own job, then attaches a
	     * job for this descriptor. It records the clone in temp under its ID before starting it,
	     * and nothing here removes that entry.
	     */
	    public void startJob(JobDesc jobDesc) throws Exception {
	        TaskScheduler s = holder.getScheduler(jobDesc.getTaskDesc().getId());
	        s = (TaskScheduler)s.clone();
	        TaskSchedulerJob job = new TaskSchedulerJob(s);
	        job.setJobDesc(jobDesc);
	        s.setJob(job);
	        temp.put(s.getID(), s);
	        s.start();
	    }
	    /**
	     * Builds a fresh scheduler from the task descriptor and does not record it in temp, so the
	     * temp-job branches below cannot reach it.
	     */
	    public void startJobByWebService(JobDesc jobDesc) throws Exception {
	        TaskScheduler s = new TaskScheduler(jobDesc.getTaskDesc());
	        TaskSchedulerJob job = s.getJob();
	        job.setJobDesc(jobDesc);
	        s.setJob(job);
	        s.start();
	    }
	    /**
	     * Filled by startJob under the scheduler ID, but looked up in pause, resume and stop by
	     * the task descriptor id. An id with no entry makes those calls throw
	     * NullPointerException.
	     */
	    private Map<String,TaskScheduler> temp = new HashMap<String,TaskScheduler>();
	    /**
	     * Non-temporary jobs act on the holder's shared scheduler for the task, so pausing affects
	     * every run of that task.
	     */
	    public void pauseJob(JobDesc jobDesc) throws Exception {
	    	if(!jobDesc.isTempJob()){
	    		TaskScheduler s = holder.getScheduler(jobDesc.getTaskDesc().getId());
	            s.pause();	
	    	}else{
	    		TaskScheduler s = temp.get(jobDesc.getTaskDesc().getId());
	    		s.pause();
	    	}

	    }
	    public void resumeJob(JobDesc jobDesc) throws Exception {
	    	if(!jobDesc.isTempJob()){
	    		TaskScheduler s = holder.getScheduler(jobDesc.getTaskDesc().getId());
	            s.resume();
	    	}else{
	    		TaskScheduler s = temp.get(jobDesc.getTaskDesc().getId());
	    		s.resume();
	    	}

	    }
	    public void stopJob(JobDesc jobDesc) throws Exception {
	    	if(!jobDesc.isTempJob()){
	    		TaskScheduler s = holder.getScheduler(jobDesc.getTaskDesc().getId());
	            s.stop();
	    	}else{
	    		TaskScheduler s = temp.get(jobDesc.getTaskDesc().getId());
	    		s.stop();
	    	}
	       

	    }
	    
	    public JobDesc queryJobDescStateByExecCode(String execCode)
	    {
	    	return dao.queryJobDescStateByExecCode(execCode);
	    }
	    
	    public void updateResState(JobDesc jobDesc)
	    {
	    	dao.updateResState(jobDesc);
	    }
	    public void updateResStateAndRemark(JobDesc jobDesc)
	    {
	    	dao.updateResStateAndRemark(jobDesc);
	    }
}

/*
 * Keeps an in-memory pool of Scheduler objects, keyed by scheduler id, behind a single shared
 * instance. createJob builds a Scheduler from a TaskMeta, calls schedule on it and registers it.
 * loadAllJobs does the same for every stored task, then passes the stored jobs whose result state
 * is RESULT_NULL to a single update. Schedulers can be removed by id or by plan code, and each one
 * removed is closed. The map is a synchronized map, and each loop over it locks the map.
 */
package com.brabelor.framework.task.job;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.task.pojo.JobDesc;
import com.brabelor.framework.api.task.pojo.task.TaskMeta;
import com.brabelor.framework.api.task.service.IJobHolder;
import com.brabelor.framework.api.task.util.TaskUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.task.job.dao.JobDescDao;
import com.brabelor.framework.task.job.dao.JobDescSqlBuilder;
import com.brabelor.framework.task.taskdesc.dao.TaskDescDao;
import com.brabelor.framework.task.taskdesc.dao.TaskDescSqlBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <p>Title:JobHolderBak</p>
 * <p>Description: 所用的任务都在这里可以管理起来，创建和删除任务都只需要调用此类就行</p>
 */
public class JobHolderBak implements IJobHolder {
    /**
     * The logger is named after the runtime class, so a subclass logs under its own name.
     */
    protected Logger logger = LogManager.getLogger(this.getClass());

    private JobHolderBak() {
    }

    private static JobHolderBak holder = new JobHolderBak();

    public static JobHolderBak getInstance() {
        if (holder == null) {
            holder = new JobHolderBak();
        }
        return holder;
    }

    //key是调度器的id

    private Map<String, Scheduler> schedulers = Collections.synchronizedMap(new HashMap<String, Scheduler>());

    /**
     * The scheduler is scheduled at once but not registered; the caller must pass it to
     * addScheduler.
     */
    public Scheduler createScheduler(TaskMeta desc) {
        Scheduler s = new Scheduler(desc);
        s.schedule();
        return s;
    }

    public void addScheduler(Scheduler scheduler) {
        // put replaces any scheduler already held under the same id without closing the old one.
        schedulers.put(scheduler.getID(), scheduler);
    }

    public void removerScheduler(String id) {
        logger.log("开始删除任务池中的任务。任务id:" + id);
        // The entry is removed from the pool before it is closed; an unknown id only produces the
        // two log lines.
        if (schedulers.containsKey(id)) {
            logger.log("任务池中存在指定ID任务。任务id:" + id);
            Scheduler s = schedulers.get(id);
            schedulers.remove(id);
            s.close();
        }
        logger.log("结束删除任务池中的任务。任务id:" + id);
    }

    public void removerSchedulerByCode(String planCode) {
        logger.log("开始删除任务池中的任务。任务platcode:" + planCode);

        // Iterating a synchronized map's key view requires holding the map's lock, and
        // iterator.remove deletes the entry from the map itself.
        synchronized (schedulers) {
        Iterator<String> iterator = schedulers.keySet().iterator();
        while (iterator.hasNext()) {
            Scheduler objScheduler = schedulers.get(iterator.next());
            //根据方案编号
            if (planCode.equalsIgnoreCase(objScheduler.getJob().getJobDesc().getTaskDesc().getCode())) {
                objScheduler.close();
                iterator.remove();
            }
        }
        }

        logger.log("结束删除任务池中的任务。任务planCode:" + planCode);

    }

    public Scheduler getScheduler(String id) {
        return schedulers.get(id);
    }

    /**
     * Returns the first scheduler whose plan code matches ignoring case, in HashMap iteration
     * order, or null when none match.
     */
    public Scheduler getSchedulerByCode(String code) {
        synchronized (schedulers) {
        Iterator<String> iterator = schedulers.keySet().iterator();
        while (iterator.hasNext()) {
            Scheduler objScheduler = schedulers.get(iterator.next());
            //根据方案编号
            if (code.equalsIgnoreCase(objScheduler.getJob().getJobDesc().getTaskDesc().getCode())) {
                return objScheduler;
            }
        }
        }
        return null;
    }

    public void resumeSccheduler() {

    }


    @Override
    public void createJob(TaskMeta desc) {
        Scheduler scheduler = this.createScheduler(desc);
        this.addScheduler(scheduler);
    }

    @Override
    public void loadAllJobs() throws Exception {
        // Each stored task gets a new, already scheduled Scheduler added to the pool.
        TaskDescDao dao = new TaskDescDao(DbPoolFactory.getInstance().getPool(), new TaskDescSqlBuilder());
        List<TaskMeta> taskDescs = dao.selectAll();
        for (int i = 0; i < taskDescs.size(); i++) {
            TaskMeta desc = taskDescs.get(i);
            Scheduler s = this.createScheduler(desc);
            this.addScheduler(s);
        }
        JobDescDao jobdao = new JobDescDao(DbPoolFactory.getInstance().getPool(), new JobDescSqlBuilder());
        // Rows from selectAllResultNull are filtered again on RESULT_NULL, and update is called
        // only when at least one remains.
        List<JobDesc> jobs = jobdao.selectAllResultNull();
        List<JobDesc> jobsUpdate = new ArrayList<>();
        for (JobDesc jobDesc : jobs) {
            if (jobDesc.getRsState() == TaskUtil.JobState.RESULT_NULL) {
                jobsUpdate.add(jobDesc);
            }
        }
        if (jobsUpdate.size() > 0) {
            jobdao.update(jobsUpdate);
        }
    }

}

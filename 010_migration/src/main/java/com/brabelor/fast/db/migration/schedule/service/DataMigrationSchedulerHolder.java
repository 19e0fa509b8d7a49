/*
 * Holds this node's migration schedulers as a lazily created singleton: regular ones keyed by plan
 * code and one-off manual ones keyed by execute id, both in concurrent maps. Each creation starts
 * the scheduler with doSchedule before storing it. Removal cancels every regular scheduler whose
 * plan code matches and drops it from the map. The static four-thread executor is public, and the
 * plan service also uses it for background counting and reverts.
 */
package com.brabelor.fast.db.migration.schedule.service;

import com.brabelor.fast.db.migration.schedule.util.DataMigrationScheduler;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.util.YSSThreadFactory;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 调度器的管理器
 */
public class DataMigrationSchedulerHolder {

    private static Logger logger = LogManager.getLogger(DataMigrationSchedulerHolder.class);

    /**
     * A fixed pool of four threads shared by everything that submits to it, so long-running tasks
     * can delay other work.
     */
    public static final ScheduledExecutorService executor = Executors.newScheduledThreadPool(4, new YSSThreadFactory("DataMigrationSchedulerHolder"));

    private DataMigrationSchedulerHolder() {

    }

    public static DataMigrationSchedulerHolder getInstance() {
        return DataMigrationSchedulerHolder.InstanceHolder.instance;
    }

    /**
     * 持有 DataMigrationSchedulerHolder 的单例实体
     */
    private static class InstanceHolder {
        /**
         * The nested class is initialised on the first getInstance call, and the JVM runs that
         * initialisation only once, so exactly one holder exists.
         */
        private static DataMigrationSchedulerHolder instance = new DataMigrationSchedulerHolder();
    }

    /**
     * 保存方案编号和调度器的对应关系
     */
    private ConcurrentMap<String, DataMigrationScheduler> schedulers = new ConcurrentHashMap<String, DataMigrationScheduler>();

    /**
     * 一次性定时任务，界面手动触发时候创建的调度任务
     */
    private ConcurrentMap<String, DataMigrationScheduler> tempSchedulers = new ConcurrentHashMap<String, DataMigrationScheduler>();

    /**
     * 创建数据操作方案的调度器
     *
     * @param planCode
     * @param triggerRule
     * @return
     */
    public DataMigrationScheduler createDataMigrationScheduler(String planCode, String triggerRule) {
        // put overwrites any scheduler already stored under the plan code without cancelling it,
        // so callers remove the old one first.
        DataMigrationScheduler scheduler = new DataMigrationScheduler(planCode, triggerRule);
        scheduler.doSchedule();
        schedulers.put(planCode, scheduler);
        return scheduler;
    }

    /**
     * 手动创建调度器
     *
     * @param planCode
     * @param executeId
     * @param selectedTasks
     * @param bizDate
     * @return
     */
    public DataMigrationScheduler createTempDataMigrationScheduler(String planCode, String executeId, List<String> selectedTasks, String bizDate) {
        // A manual scheduler has no trigger rule; its flags, execute id, tasks and business date
        // are set before doSchedule starts it.
        DataMigrationScheduler scheduler = new DataMigrationScheduler(planCode, null);
        scheduler.setTempScheduler(true);
        scheduler.setTempExecuteId(executeId);
        scheduler.setTempSelectedTaskList(selectedTasks);
        scheduler.setBizDate(bizDate);
        scheduler.doSchedule();
        tempSchedulers.put(executeId, scheduler);
        return scheduler;
    }

    /**
     * 根据计划编号从当前的缓存中获取到已存在的任务调度程序
     *
     * @param code
     * @return 当前调度器
     */
    public DataMigrationScheduler getSchedulerByCode(String code) {
        // Matches on each scheduler's own plan code rather than the map key, and returns the first
        // match or null. code must not be null.
        Iterator<String> iterator = schedulers.keySet().iterator();
        //根据code参数查询到 计划编号
        while (iterator.hasNext()) {
            DataMigrationScheduler objScheduler = schedulers.get(iterator.next());
            if (objScheduler != null && code.equals(objScheduler.getPlanCode()))
                return objScheduler;
        }
        return null;
    }

    public void removerSchedulerByCode(String planCode) {
         logger.debug("开始删除任务池中的任务。任务platcode:"+planCode);
        // The key-set view's remove deletes the mapping, and the ConcurrentHashMap iterator
        // tolerates concurrent changes. Each match is cancelled before it is dropped.
        Iterator<String> iterator = schedulers.keySet().iterator();
        while (iterator.hasNext()) {
            DataMigrationScheduler objScheduler = schedulers.get(iterator.next());
            if (objScheduler != null && planCode.equals(objScheduler.getPlanCode())) {
                objScheduler.doCancelSchedule();
                iterator.remove();
            }
        }
        logger.debug("结束删除任务池中的任务。任务planCode:"+planCode);
    }
}

/*
 * Keeps one single-thread scheduled executor per index code in a static map shared by all
 * instances. start schedules a daily task that deletes archive records older than the retention
 * period from that index's archive table, with the first run immediate. The cutoff is sent as
 * yyyy-MM-dd day text. stop shuts the index's executor down and removes it, so a later start
 * creates a fresh one.
 */
package com.brabelor.fast.monitor.service.clean;

import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig;
import com.brabelor.fast.doctor.server.support.monitor.service.clean.IMonitorIndexDataClean;
import com.brabelor.fast.doctor.server.support.monitor.util.MonitorIndexConfigUtil;
import com.brabelor.framework.api.monitor.DoctorConfig;
import com.brabelor.nosql.INosqlService;
import com.brabelor.nosql.NoSqlCriteria;
import com.brabelor.nosql.NoSqlQuery;
import com.brabelor.nosql.NoSqlServiceFactory;

import java.util.Calendar;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * @function 监控归档阶段数据清除服务
 */
public class MonitorIndexArchiveDataClean implements IMonitorIndexDataClean {

    /**
     * Keyed by index code and static, so start and stop on any instance act on the same executor
     * for that code.
     */
    private static ConcurrentHashMap<String, ScheduledExecutorService> timers = new ConcurrentHashMap<String, ScheduledExecutorService>();

    /**
     * @function 清除线程工厂
     */
    static class CleanerThreadFactory implements ThreadFactory {

        MonitorIndexConfig indexCfg;
        /**
         * Counts the threads made by this factory; the first thread gets suffix 1.
         */
        AtomicInteger index = new AtomicInteger(0);

        public CleanerThreadFactory(MonitorIndexConfig indexCfg) {
            this.indexCfg = indexCfg;
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r);
            // Thread names read <indexCode>_analyzerDataCleaner_<n>, the same pattern the analyzer
            // cleaner uses.
            thread.setName(indexCfg.getIndexCode() + "_" + "analyzerDataCleaner" + "_" + index.incrementAndGet());
            return thread;
        }
    }

    /**
     * @function 清除具体线程
     */
    static class CleanerThread implements Runnable {

        MonitorIndexConfig indexCfg;
        // 归档数据清除周期（单位：天）
        int clearPeriod;


        public CleanerThread(MonitorIndexConfig indexCfg, int clearPeriod) {
            this.indexCfg = indexCfg;
            this.clearPeriod = clearPeriod;
        }

        @Override
        public void run() {
            try {
                String tableName = MonitorIndexConfigUtil.getArchiveDataTableName(indexCfg.getIndexCode());
                INosqlService nosqlService = NoSqlServiceFactory.createService(tableName);

                // Only the day survives the formatting below, so the time fields set here do not
                // reach the query; with clearPeriod 7 the cutoff is the day seven days before
                // today.
                Calendar dateClear = Calendar.getInstance();
                dateClear.set(Calendar.HOUR_OF_DAY, 0);
                dateClear.set(Calendar.MINUTE, 0);
                dateClear.set(Calendar.SECOND, 0);
                dateClear.add(Calendar.DAY_OF_YEAR, -1 * clearPeriod);

                // archivedDate is the schedule class's text, yyyy-MM-dd (optionally with a time): compared as text
                nosqlService.delete(new NoSqlQuery(NoSqlCriteria.where("archivedDate")
                        .lte(new java.text.SimpleDateFormat("yyyy-MM-dd").format(dateClear.getTime()))));
            } catch (RuntimeException e) {
                // keep the periodic task scheduled; the next run deletes again
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean start(MonitorIndexConfig indexCfg) {
        boolean isStarted = true;
        int archiveDataCleanPeriod = indexCfg.getArchiveDataClearPeriod();
        // Zero means unset and falls back to the global default archive period; any other value is
        // used as given.
        if (0 == archiveDataCleanPeriod) {
            archiveDataCleanPeriod = DoctorConfig.getInstance().getDefaultArchiveDataClearPeriod();
        }

        // Get, create, putIfAbsent, get again: if callers race, only one executor is stored and
        // both schedule on it.
        ScheduledExecutorService timer = timers.get(indexCfg.getIndexCode());
        if (null == timer) {
            ScheduledExecutorService timerTemp = Executors.newSingleThreadScheduledExecutor(new CleanerThreadFactory(indexCfg));

            timers.putIfAbsent(indexCfg.getIndexCode(), timerTemp);

            timer = timers.get(indexCfg.getIndexCode());
        }

        // null only when a concurrent stop removed the entry between the put and the get, in which
        // case start reports false.
        if (null != timer) {
            timer.scheduleAtFixedRate(new CleanerThread(indexCfg, archiveDataCleanPeriod), 0,
                    1, TimeUnit.DAYS);
        } else {
            isStarted = false;
        }
        return isStarted;
    }

    @Override
    public boolean stop(MonitorIndexConfig indexCfg) {
        boolean isStoped = false;

        // Returns false when no executor is registered for this index code.
        if (null != timers.get(indexCfg.getIndexCode())) {
            // shutdown leaves a delete already running to finish; with ScheduledThreadPoolExecutor
            // defaults, later periodic runs are cancelled.
            timers.get(indexCfg.getIndexCode()).shutdown();
            timers.remove(indexCfg.getIndexCode());

            isStoped = true;
        }

        return isStoped;
    }
}

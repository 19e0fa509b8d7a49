/*
 * Keeps one single-thread scheduled executor per index code in a static map shared by all
 * instances. start schedules a daily task that deletes analysed results older than the retention
 * period from that index's analyzer table; the first run is immediate, then one every day. stop
 * shuts that index's executor down and drops it, so a later start builds a new one.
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
 * @function 监控分析阶段数据清除服务
 */
public class MonitorIndexAnalyzerDataClean implements IMonitorIndexDataClean {

    /**
     * Keyed by index code; the map is static, so every instance sees and stops the same executors.
     */
    private static ConcurrentHashMap<String, ScheduledExecutorService> timers = new ConcurrentHashMap<String, ScheduledExecutorService>();

    /**
     * @function 清除线程工厂
     */
    static class CleanerThreadFactory implements ThreadFactory {

        MonitorIndexConfig indexCfg;
        /**
         * Numbers the threads this factory creates, starting at 1.
         */
        AtomicInteger index = new AtomicInteger(0);

        public CleanerThreadFactory(MonitorIndexConfig indexCfg) {
            this.indexCfg = indexCfg;
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r);
            // Names have the form <indexCode>_analyzerDataCleaner_<n>, which ties a cleaner thread
            // to its index in thread dumps.
            thread.setName(indexCfg.getIndexCode() + "_" + "analyzerDataCleaner" + "_" + index.incrementAndGet());
            return thread;
        }
    }

    /**
     * @function 清除具体线程
     */
    static class CleanerThread implements Runnable {

        MonitorIndexConfig indexCfg;
        /**
         * Retention in days, counted back from today's midnight.
         */
        int clearPeriod;

        public CleanerThread(MonitorIndexConfig indexCfg, int clearPeriod) {
            this.indexCfg = indexCfg;
            this.clearPeriod = clearPeriod;
        }

        @Override
        public void run() {
            try {
                String tableName = MonitorIndexConfigUtil.getAnalyzerDataTableName(indexCfg.getIndexCode());
                INosqlService nosqlService = NoSqlServiceFactory.createService(tableName);

                // The cutoff is today at 00:00:00 minus clearPeriod days: with clearPeriod 3 and a
                // run on day 10, rows with streamTime up to day 7 00:00:00 are deleted.
                Calendar dateClear = Calendar.getInstance();
                dateClear.set(Calendar.HOUR_OF_DAY, 0);
                dateClear.set(Calendar.MINUTE, 0);
                dateClear.set(Calendar.SECOND, 0);

                dateClear.add(Calendar.DAY_OF_YEAR, -1 * clearPeriod);

                // the analysed results hold streamTime in epoch milliseconds
                nosqlService.delete(new NoSqlQuery(NoSqlCriteria.where("streamTime").lte(dateClear.getTimeInMillis())));
            } catch (RuntimeException e) {
                // keep the periodic task scheduled; the next run deletes again
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean start(MonitorIndexConfig indexCfg) {
        boolean isStarted = true;
        int analyzerDataCleanPeriod = indexCfg.getAnalyzerDataClearPeriod();
        // Zero in the index config means unset and falls back to the global default; any other
        // value is used as given.
        if (0 == analyzerDataCleanPeriod) {
            analyzerDataCleanPeriod = DoctorConfig.getInstance().getDefaultAnalyzerDataClearPeriod();
        }

        // Get, create, putIfAbsent, then get again: when two callers race, only one executor is
        // stored and both schedule on that stored one.
        ScheduledExecutorService timer = timers.get(indexCfg.getIndexCode());
        if (null == timer) {
            ScheduledExecutorService timerTemp = Executors.newSingleThreadScheduledExecutor(new CleanerThreadFactory(indexCfg));

            timers.putIfAbsent(indexCfg.getIndexCode(), timerTemp);

            timer = timers.get(indexCfg.getIndexCode());
        }

        // timer is null here only if a concurrent stop removed the entry between the put and the
        // get.
        if (timer != null) {
            // Initial delay 0 runs a cleanup at once; after that one run starts every day.
            timer.scheduleAtFixedRate(new CleanerThread(indexCfg, analyzerDataCleanPeriod), 0,
                    1, TimeUnit.DAYS);
        } else {
            isStarted = false;
        }
        return isStarted;
    }

    @Override
    public boolean stop(MonitorIndexConfig indexCfg) {
        // Returns false when no executor is registered for the code, as after a stop without a
        // start or after a second stop.
        boolean isStoped = false;

        if (null != timers.get(indexCfg.getIndexCode())) {
            // With ScheduledThreadPoolExecutor defaults, shutdown lets a delete already running
            // finish but cancels the later periodic runs.
            timers.get(indexCfg.getIndexCode()).shutdown();
            timers.remove(indexCfg.getIndexCode());

            isStoped = true;
        }

        return isStoped;
    }
}

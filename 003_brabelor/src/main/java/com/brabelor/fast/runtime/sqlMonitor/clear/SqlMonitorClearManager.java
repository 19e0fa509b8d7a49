package com.brabelor.fast.runtime.sqlMonitor.clear;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Owns the single daily scheduler that purges old SQL monitor files; start and stop share the
 * class lock.
 */
public class SqlMonitorClearManager {

    private static ScheduledExecutorService pool;
    
    /**
     * 启动清理sql监控缓存文件线程
     */
    public static void start() {
        synchronized (SqlMonitorClearManager.class) {
            // A pool that is shut down but still finishing a run counts as live, so start does
            // nothing until it terminates.
            if(pool != null && !pool.isTerminated()){
                return;
            }
            pool = Executors.newScheduledThreadPool(1,new ThreadFactory() {

                @Override
                public Thread newThread(Runnable r) {
                    return new Thread(r,"YSS-SQLMONITOR-CLEARER");
                }
            });
        }
        pool.scheduleAtFixedRate(new SqlMonitorClearThread(), 0, 1, TimeUnit.DAYS);
    }
    
    /**
     * 停止清理sql监控缓存文件线程
     */
    public static void stop() {
        synchronized (SqlMonitorClearManager.class) {
            if(pool != null && !pool.isTerminated()){
                pool.shutdown();
            }
        }
    }
}

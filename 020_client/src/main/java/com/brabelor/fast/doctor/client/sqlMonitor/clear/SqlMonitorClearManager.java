/*
 * Keeps one shared single-thread scheduled pool. start creates the pool and schedules
 * SqlMonitorClearThread to run at once and then every day; stop shuts the pool down. Both check
 * the pool while holding the class lock.
 */
package com.brabelor.fast.doctor.client.sqlMonitor.clear;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class SqlMonitorClearManager {

    private static ScheduledExecutorService pool;

    /**
     * 启动
     */
    public static void start() {
        synchronized (SqlMonitorClearManager.class) {
            // A pool that is shut down but still finishing a run still counts as live here, so
            // calling start right after stop returns without scheduling anything.
            if (pool != null && !pool.isTerminated()) {
                return;
            }

            pool = Executors.newScheduledThreadPool(1, new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    // 线程名称
                    return new Thread(r, "YSS-SQLMONITOR-CLEARER");
                }
            });
        }

        pool.scheduleAtFixedRate(new SqlMonitorClearThread(), 0, 1, TimeUnit.DAYS);
    }

    /**
     * 停止
     */
    public static void stop() {
        synchronized (SqlMonitorClearManager.class) {
            if (pool != null && !pool.isTerminated()) {
                // shutdown lets a clear that is already running finish, and cancels the later
                // periodic runs.
                pool.shutdown();
            }
        }
    }
}

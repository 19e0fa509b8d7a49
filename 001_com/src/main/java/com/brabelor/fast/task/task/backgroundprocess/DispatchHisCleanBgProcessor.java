/*
 * Deletes old dispatch history once at startup and then every day at 23:00, keeping a configurable
 * number of months. A static block reads the retention setting, doStartClean launches the
 * immediate run on its own thread and schedules the daily run on a single-thread pool, and each
 * run computes a cutoff date and hands it to IDispatchHisService. All runs share the static
 * reserveMonth, which is fixed after class loading.
 */
package com.brabelor.fast.task.task.backgroundprocess;

import com.brabelor.fast.task.support.schedulingscheme.service.IDispatchHisService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.file.PropertiesUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DispatchHisCleanBgProcessor {
    static Logger log = LogManager.getLogger(DispatchHisCleanBgProcessor.class);
    // 创建调度线程池
    static ScheduledExecutorService scheduledPool = Executors.newSingleThreadScheduledExecutor();
    // 保留月份数
    static int reserveMonth = 1;
    static boolean isFirst = true;


    static {
        // 自定义配置文件初始化
        PropertiesUtil propertiesUtil = new PropertiesUtil();
        // 获取配置文件中调度方案保留月份数配置
        try {
            Properties properties = propertiesUtil.getRuntimeProperties();
            // A missing key yields "1"; a non-numeric value throws NumberFormatException, which
            // the catch absorbs, so reserveMonth keeps its default of 1.
            reserveMonth = Integer.valueOf(properties.getProperty("dispatchHisReserveMonth", "1"));
        } catch (Exception e) {
            // 有异常保持默认值
        }
    }

    /**
     * 启动定时任务进行调度历史数据表的清理
     */
    public static void doStartClean() {
        log.log("系统第一次启动时进行调度历史数据表的清理，保留{}个月的数据", new Object[]{reserveMonth});
        // The startup clean runs on a plain thread outside the scheduled pool, so it does not
        // delay scheduling the daily run.
        new Thread(new CleanThread()).start();

        // 获取当前至当日23:00的时间间隔
        Calendar calendar = Calendar.getInstance();
        Date now = new Date();
        long nowMs = now.getTime();
        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        Date setDate = calendar.getTime();
        // Milliseconds until today's 23:00:00; e.g. at 22:00 this is 3,600,000, at 23:30 it is
        // -1,800,000.
        long firstTime = setDate.getTime() - nowMs;
        // 时间间隔为24小时，进行日清理
        long delayTime = 24 * 60 * 60 * 1000;
        // 已过当日23:00则从次日23:00开始
        if (firstTime < 0) {
            // A negative gap means 23:00 has passed; adding one day moves it to tomorrow, so 23:30
            // becomes 84,600,000 ms (23.5 hours).
            firstTime += delayTime;
        }
        // Fixed-rate on a single thread, so daily runs never overlap each other.
        scheduledPool.scheduleAtFixedRate(new CleanThread(), firstTime, delayTime, TimeUnit.MILLISECONDS);
        log.log("启动每日23:00定时对调度历史数据表的清理，保留{}个月的数据", new Object[]{reserveMonth});
    }

    /**
     * 调度历史数据表清理的线程实体
     */
    static class CleanThread implements Runnable {
        /**
         * Each CleanThread gets its own service from the factory when constructed, i.e. once for
         * the startup run and once for the scheduled instance.
         */
        private IDispatchHisService dispatchHisService = YssServiceFactory.getInstance().createService(IDispatchHisService.class);

        public CleanThread() {

        }

        @Override
        public void run() {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            // Goes back reserveMonth - 1 months and then to day 1: with 1 it keeps the current
            // month, with 3 on June 15 the cutoff is April 1. The time of day is not reset.
            calendar.add(Calendar.MONTH, -(reserveMonth - 1));
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            Date targetDate = calendar.getTime();
            // 按日期结合当前日期进行清理
            try {
                dispatchHisService.cleanDispatchHis(targetDate);
            } catch (Exception e) {
                // The failure is only logged; letting it escape would stop scheduleAtFixedRate
                // from running later days.
                log.log("调度历史数据表清理失败：{}", new Object[]{e.getMessage()});
            }
        }
    }

    public static void main(String[] args) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.MONTH, -(reserveMonth - 1));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.getTime();
    }
}

/*
 * Owns a single-thread scheduler that repeatedly runs DbCheckStatusService.checkDbConnectStatus to
 * refresh database status. startScheduleTask reads the interval from runtime properties, then
 * schedules the check at a fixed rate after a 20-second delay; shutDown and forceShutDown stop it.
 * Because there is one thread, checks never overlap, and a pass that runs past the period only
 * delays the next one.
 */
package com.brabelor.fast.runtime.database.check;

import com.brabelor.framework.api.common.YssConstant;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.file.PropertiesUtil;

import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 数据库状态检查线程
 */
public class DbStatusCheckExecutor {
    private final static Logger LOGGER = LogManager.getLogger(DbStatusCheckExecutor.class);
    /**
     * Seconds between checks. It keeps the constant default when runtime properties can't be read
     * or parsed, and becomes 60 when the dbCheckInterval property is absent.
     */
    private Long secInterval = YssConstant.DEFAULT_DB_CHECK_INTERVAL; // 执行间隔

    private ScheduledExecutorService service = null;

    private DbCheckStatusService dbCheckStatusService=null;

    public static DbStatusCheckExecutor getinstance(){
        return DbStatusCheckExecutorHolder.instance;
    }

    /**
     * Holder idiom: the instance is created on the first getinstance call, and class
     * initialization makes that creation happen once.
     */
    private static class DbStatusCheckExecutorHolder {
        private static DbStatusCheckExecutor instance = new DbStatusCheckExecutor();
    }

    private DbStatusCheckExecutor() {
        this.service = Executors.newSingleThreadScheduledExecutor();
        this.dbCheckStatusService=new DbCheckStatusService();
    }

    /**
     * 开始定时调度
     */
    public void startScheduleTask() {
        if (this.service != null) {
            this.initInterval();

            //delay 延迟20秒执行，period 为配置的执行间隔（秒）
            this.service.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    // Catching here matters, because scheduleAtFixedRate cancels all later runs
                    // once a task throws.
                    try {
                        dbCheckStatusService.checkDbConnectStatus();
                    } catch (Exception e) {
                        LOGGER.log("定时执行checkDbConnectStatus方法发生错误.", e);
                    }
                }
            }, 20, this.secInterval, TimeUnit.SECONDS);
        }
    }

    /**
     * 初始化时间间隔
     */
    private void initInterval() {
        PropertiesUtil propertiesUtil = new PropertiesUtil();
        Properties properties = null;
        try {
            properties = propertiesUtil.getRuntimeProperties();
            this.secInterval = Long.parseLong(properties.getProperty("dbCheckInterval", "60"));
        } catch (Exception e) {
            LOGGER.log("初始化定时器出错", e);
        }
    }

    /**
     * 优雅的关闭定时任务
     */
    public void shutDown() {
        if (this.service != null) {
            // Lets a pass in progress finish; with the default executor settings, no further
            // periodic runs start.
            this.service.shutdown();
        }
    }

    /**
     * 强制关闭
     */
    public void forceShutDown() {
        if (this.service != null) {
            // Unlike shutDown, this also interrupts a pass in progress.
            this.service.shutdownNow();
        }
    }
}

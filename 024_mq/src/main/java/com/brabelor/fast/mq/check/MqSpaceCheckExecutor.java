/*
 * Runs the MQ space check on a timer through a lazily built singleton. startScheduleTask reads the
 * interval from the runtime properties, then calls MqSpaceCheckServiceImpl.checkAllMqSpace every
 * interval seconds after a 20-second delay, and shutDown or forceShutDown stop the timer.
 */
package com.brabelor.fast.mq.check;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.file.PropertiesUtil;

import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * @Description: Mq 使用空间定时任务执行类
 */
public class MqSpaceCheckExecutor {

    private static final Logger LOGGER = LogManager.getLogger(MqSpaceCheckExecutor.class);

    /**
     * 定时器时间间隔，单位秒
     */
    private Long secInterval = 30L;

    private MqSpaceCheckExecutor() {
    };

    /**
     * 定时器对象
     */
    private ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();

    private MqSpaceCheckServiceImpl mqSpaceCheckServiceImpl = new MqSpaceCheckServiceImpl();

    public static MqSpaceCheckExecutor getinstance() {
        return MqSpaceCheckExecutorHolder.instance;
    }

    /**
     * The JVM initializes this holder class once, on the first call to getinstance, so concurrent
     * first calls still get a single instance.
     */
    private static class MqSpaceCheckExecutorHolder {
        private static MqSpaceCheckExecutor instance = new MqSpaceCheckExecutor();
    }

    public void startScheduleTask() {
        if (service != null) {
            // A timer ended by shutDown or forceShutDown is replaced, so that a new start runs
            // the check again.
            if (service.isShutdown()) {
                service = Executors.newSingleThreadScheduledExecutor();
            }
            initInterval();
            // Each call adds another periodic task to the same timer, so two calls without a
            // shutdown in between run the check twice per interval.
            service.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    // An exception escaping run would stop scheduleAtFixedRate from running the
                    // task again, so errors are caught and logged here.
                    try {
                        mqSpaceCheckServiceImpl.checkAllMqSpace();
                    } catch (Exception e) {
                        LOGGER.log("定时执行mqSpaceCheckStatus方法发生错误.", e);
                    }
                }
            } , 20, secInterval, TimeUnit.SECONDS);
        }
    }

    /**
     * 初始化定时器配置时间间隔
     */
    private void initInterval() {
        PropertiesUtil propertiesUtil = new PropertiesUtil();
        try {
            Properties properties = propertiesUtil.getRuntimeProperties();
            // A missing key gives 30, while a non-numeric value throws, is logged below and leaves
            // the previous interval in place.
            secInterval = Long.parseLong(properties.getProperty("mqSpaceCheckInterval", "30"));
        } catch (Exception e) {
            LOGGER.log("初始化mq使用空间定时器配置出错", e);
        }
    }

    public void shutDown() {
        if (service != null) {
            service.shutdown();
        }
    }

    /**
     * Unlike shutDown, this interrupts a running check.
     */
    public void forceShutDown() {
        if (service != null) {
            service.shutdownNow();
        }
    }
}

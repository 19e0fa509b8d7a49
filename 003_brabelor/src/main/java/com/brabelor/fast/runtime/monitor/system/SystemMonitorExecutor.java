package com.brabelor.fast.runtime.monitor.system;

import com.brabelor.fast.runtime.monitor.system.service.impl.SystemInfoServiceImp;
import com.brabelor.fast.runtime.monitor.system.util.CommonUtil;
import com.brabelor.fast.runtime.monitor.system.util.SysMonitorPathUtil;
import com.brabelor.fast.runtime.support.monitor.system.pojo.ThreadInfo;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * 系统监测: every minute reads this server's threads from JavaMelody and sends them to the
 * monitor through SystemInfoServiceImp.
 */
public class SystemMonitorExecutor {

    private final Logger logger = LogManager.getLogger(SystemMonitorExecutor.class);

    private ScheduledExecutorService executorService = null;

    private SystemMonitorExecutor() {
    }

    public static SystemMonitorExecutor getInstance() {
        return SystemMonitorExecutorHolder.instance;
    }

    private static class SystemMonitorExecutorHolder {
        private static SystemMonitorExecutor instance = new SystemMonitorExecutor();
    }

    public synchronized void startScheduleTask() {
        if (executorService != null) {
            return;
        }
        executorService = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "YSS-SYSTEM-MONITOR");
                thread.setDaemon(true);
                return thread;
            }
        });
        executorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                try {
                    String json = CommonUtil.getJsonResponseFromURL(SysMonitorPathUtil.getJavaMelodyJSONRespThreadURL(), "UTF-8");
                    if (!StringUtil.IsNullOrEmpty(json)) {
                        new SystemInfoServiceImp().sendThreadInfo(JsonUtil.toList(json, ThreadInfo.class));
                    }
                } catch (Exception e) {
                    logger.log("系统监测发送线程信息失败", e);
                }
            }
        }, 60, 60, TimeUnit.SECONDS);
    }

    public synchronized void shutDown() {
        if (executorService != null) {
            executorService.shutdownNow();
            executorService = null;
        }
    }
}

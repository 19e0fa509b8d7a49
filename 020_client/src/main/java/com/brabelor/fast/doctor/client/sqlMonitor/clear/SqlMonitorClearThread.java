/*
 * Reads clearDay once, when the class loads, from runtime.properties under the global file store
 * path. Each scheduled run looks up ISqlMonitorClearService anew and passes it that day count;
 * failures are logged and do not reach the scheduler.
 */
package com.brabelor.fast.doctor.client.sqlMonitor.clear;

import com.brabelor.fast.runtime.support.sqlMonitor.service.ISqlMonitorClearService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.File;
import java.util.Properties;

/**
 * 
 * 定时清理Sql监控文件任务
 * 
 */
public class SqlMonitorClearThread implements Runnable {

    private static Logger logger = LogManager.getLogger(SqlMonitorClearThread.class);

    /**
     * Default 15. It stays 15 when the file is missing, cannot be loaded, or holds a non-integer
     * value, because Integer.valueOf then throws into the catch below, which only logs.
     */
    static int clearDay = 15;

    static {
        FileStorePathUtil fileUtil = new FileStorePathUtil("global");
        PropertiesUtil propertiesUtil = new PropertiesUtil();
        String fileName = fileUtil.getFilePath() + "runtime.properties";
        // The checked path is the one used for both the exists test and the load.
        fileName = PreventInjectionUtility.pathManipulation(fileName);
        File file = new File(fileName);
        if (file.exists()) {
            try {
                Properties properties = propertiesUtil.Properties(fileName);
                clearDay = Integer.valueOf(properties.getProperty("com.brabelor.fast.doctor.clearDay", "15"));
            } catch (Exception e) {
                logger.error("加载配置文件 runtime.properties 出错" + e.getMessage(), e);
            }
        }
    }

    @Override
    public void run() {
        // Exceptions are logged and not rethrown, because a scheduleAtFixedRate task that throws
        // gets no further runs.
        try {
            ISqlMonitorClearService sqlMonitorClearService = YssServiceFactory.getInstance()
                    .createService(ISqlMonitorClearService.class);
            sqlMonitorClearService.clear(clearDay);
        } catch (Exception e) {
            logger.error("调用定时清理Sql监控文件服务出错" + e.getMessage(), e);
        }
    }
}

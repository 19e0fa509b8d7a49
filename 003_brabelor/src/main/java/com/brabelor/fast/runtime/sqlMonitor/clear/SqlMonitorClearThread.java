package com.brabelor.fast.runtime.sqlMonitor.clear;

import com.brabelor.fast.runtime.support.sqlMonitor.service.ISqlMonitorClearService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.file.PropertiesUtil;

import java.io.File;
import java.util.Properties;

public class SqlMonitorClearThread implements Runnable {
    
    private static Logger logger = LogManager.getLogger(SqlMonitorClearThread.class);
    static int clearDay = 15; //多少天前的sqlmonitor缓存文件需要被清理，由读取配置文件 runtime.properties 中的com.yss.fast.doctor.clearDay决定
    
    static {
        // Read once when the class loads. A missing file or a non-numeric value keeps 15, because
        // the failed parse never assigns.
        FileStorePathUtil fileUtil = new FileStorePathUtil("global");
        PropertiesUtil propertiesUtil = new PropertiesUtil();
        String fileName = fileUtil.getFilePath() + "runtime.properties";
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
        // Every exception is caught here because a throw out of a fixed-rate task would cancel all
        // later daily runs.
        try {
            ISqlMonitorClearService sqlMonitorClearService = YssServiceFactory.getInstance().createService(ISqlMonitorClearService.class);
            sqlMonitorClearService.clear(clearDay);
        } catch (Exception e) {
            logger.error("调用定时清理Sql监控文件服务出错" + e.getMessage(), e);
        }
    }

}

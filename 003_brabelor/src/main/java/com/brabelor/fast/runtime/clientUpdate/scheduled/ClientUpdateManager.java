/*
 * Runs ClientUpdateThread on a single-thread scheduler every period minutes, starting immediately,
 * so that expired download rows are cleared; start and stop guard the shared pool under the class
 * lock.
 */
package com.brabelor.fast.runtime.clientUpdate.scheduled;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.file.PropertiesUtil;

import java.io.File;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * 清理过期的客户端升级计算线程信息
 */
public class ClientUpdateManager {

    private static Logger logger = LogManager.getLogger(ClientUpdateManager.class);
    
    private static ScheduledExecutorService pool = null;
    
    /**
     * Minutes between clear runs; 3 unless runtime.properties overrides it.
     */
    static int period = 3;
    
    static{
    	
    	FileStorePathUtil fileUtil = new FileStorePathUtil("global");
    	PropertiesUtil propertiesUtil = new PropertiesUtil();
    	String fileName = fileUtil.getFilePath()+"runtime.properties";

        File file = new File(fileName);
        if (file.exists()) {
            try {

                Properties properties = propertiesUtil.Properties(fileName);
                
                // A missing key keeps 3; a non-numeric value throws, is logged below, and period
                // stays 3; a non-positive value makes scheduleAtFixedRate throw
                // IllegalArgumentException in start.
                period = Integer.valueOf(properties.getProperty("client.update.overtime.clear", "3"));

            } catch (Exception e) {
                logger.error("加载配置文件 runtime.properties 出错"+e.getMessage());
            }
        }
    	
    }

    /**
     * 启动线程.
     */
    public static void start(){
        synchronized (ClientUpdateManager.class){
            // A live pool means start already ran, so repeated calls add no second schedule; after
            // stop, the shut-down pool is replaced by a new one.
            if (pool != null && !pool.isShutdown()){
                return;
            }
            pool = Executors.newScheduledThreadPool(1, new ThreadFactory(){
                @Override
                public Thread newThread(Runnable r) {
                    return new Thread(r,"YSS-CLIENTUPDATE-OVERTIME");
                }
            });
        }
        pool.scheduleAtFixedRate(new ClientUpdateThread(), 0, period, TimeUnit.MINUTES);
    }

    /**
     * 结束线程.
     */
    public static void stop(){
        synchronized (ClientUpdateManager.class){
            if (pool != null && !pool.isTerminated()){
                pool.shutdown();
            }
        }
    }
}

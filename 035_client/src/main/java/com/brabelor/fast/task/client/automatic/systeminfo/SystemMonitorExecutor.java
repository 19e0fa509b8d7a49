/*
 * Periodically samples host system information, saves it as a workspace record and hands the same
 * record to SystemConsumerExecutor's queue. A lazily created singleton reads its sampling period
 * and an enable switch from runtime properties once, at construction. It creates its one-thread
 * scheduler only when sampling is enabled. startScheduleTask must be called on the instance from
 * getInstance to begin sampling, and shutDown or forceShutDown end it. The two services are looked
 * up on the first scheduled run and cached in fields that later runs reuse.
 */
package com.brabelor.fast.task.client.automatic.systeminfo;

import com.brabelor.fast.doctor.support.monitor.automatic.pojo.SystemInfoPojo;
import com.brabelor.fast.doctor.support.monitor.automatic.service.ISystemInfoMonitorService;
import com.brabelor.fast.task.client.automatic.msgpush.ittech.SystemConsumerExecutor;
import com.brabelor.fast.task.support.automatic.ittech.pojo.ITTechnologyWorkSpaceSysteminfo;
import com.brabelor.fast.task.support.automatic.ittech.service.IITTechnologyWorkSpaceSysteminfoService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.file.PropertiesUtil;

import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * @DESC   : 主机情况监控执行策略
 */
public class SystemMonitorExecutor {

    private Logger logger = LogManager.getLogger(SystemMonitorExecutor.class);
    
    // 系统参数监听服务
    private ISystemInfoMonitorService monitorService = null;
    // 主机参数数据库服务
    private IITTechnologyWorkSpaceSysteminfoService systeminfoService = null;
    
    /**
     * Read once in the constructor; when false, no scheduler exists and every public method does
     * nothing.
     */
    private boolean startSystemInfoScheduleEnable = false;
    
    /**
     * Sampling period in seconds, and also the value that unreadable or unparseable configuration
     * falls back to.
     */
    private Long lSystemInfoFrequece = 60L;
    
    /**
     * Null whenever scheduling is disabled, which is what the null checks in the other methods
     * test.
     */
    private ScheduledExecutorService executorService = null;
    
    
    /**
     * Private, so the only instance is the one built by the holder class.
     */
    private SystemMonitorExecutor() {

        // 读取配置文件
        PropertiesUtil propertiesUtil = new PropertiesUtil();

        // If the runtime properties cannot be read, both settings keep their field defaults of 60
        // seconds and disabled.
        try {
            Properties properties = propertiesUtil.getRuntimeProperties();
            
            try {
                // A non-numeric value makes Long.valueOf throw, so the period falls back to 60;
                // for example "abc" gives 60 and "30" gives 30.
                lSystemInfoFrequece = Long.valueOf(properties.getProperty("com.brabelor.fast.task.automatic.SystemInfoFrequece", "60"));
            }catch(Exception ex) {
                lSystemInfoFrequece = 60L;
            }
            
            try {
                // Boolean.valueOf yields true only for "true" in any letter case, so values such
                // as "yes" or "1" leave scheduling off.
                startSystemInfoScheduleEnable = Boolean.valueOf(properties.getProperty("com.brabelor.fast.task.automatic.startSystemInfoScheduleEnable","false"));
            }catch (Exception ex) {
                startSystemInfoScheduleEnable = false;
            }
        }catch(Exception ex) {
            
        }
        
        if(startSystemInfoScheduleEnable) {
            executorService = Executors.newScheduledThreadPool(1, new ThreadFactory() {
                private final AtomicInteger index = new AtomicInteger(1);
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r);
                    // The counter starts at 1, so the first worker thread is named
                    // Taskclient-SystemMonitor-1.
                    thread.setName("Taskclient-SystemMonitor-" + index.getAndIncrement());
                    return thread;
                }
            });
        }
    }
    
    public static SystemMonitorExecutor getInstance() {
        // The holder class is initialised on the first call, so the properties are read and the
        // constructor runs once, at that moment rather than when this class loads.
        return SystemMonitorExecutorHolder.instance;
    }
    
    private static class SystemMonitorExecutorHolder {
        private static SystemMonitorExecutor instance = new SystemMonitorExecutor(); 
    }
    
    
    public void startScheduleTask() {
        
        if(executorService != null) {
            
            // The first run starts 60 seconds after this call and then repeats every
            // lSystemInfoFrequece seconds. A period of zero or less makes scheduleAtFixedRate
            // throw IllegalArgumentException. Calling this method twice schedules two independent
            // sampling tasks.
            executorService.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    // Everything is caught here because an exception escaping a fixed-rate task
                    // would cancel all later runs.
                    try {
                        if(monitorService == null) {
                            try {
                                // A ServiceException leaves the field null, so the lookup is
                                // retried on the next run; other exceptions fall through to the
                                // null check below.
                                monitorService = YssServiceFactory.getInstance().createService(ISystemInfoMonitorService.class);
                            }catch(Exception ex) {
                                if(ex instanceof ServiceException) {
                                    return;
                                }
                            }
                        }
                        
                        if(monitorService == null) {
                            return ;
                        }
                        
                        if(systeminfoService == null) {
                            // A failure here reaches the outer catch and is logged, and the field
                            // stays null, so the lookup is retried on the next run.
                            systeminfoService = YssServiceFactory.getInstance().createService(IITTechnologyWorkSpaceSysteminfoService.class);
                        }
                        
                        if(systeminfoService == null) {
                            return;
                        }

                        // 获取系统当前参数并保存数据库
                        SystemInfoPojo systemInfoPojo = monitorService.queryCurrentSystemInfo();
                        // A sample without a node date is neither stored nor queued.
                        if(StringUtil.IsNullOrEmpty(systemInfoPojo.getC_NODE_DATE())) {
                            return ;
                        }
                        
                        ITTechnologyWorkSpaceSysteminfo systeminfo = new ITTechnologyWorkSpaceSysteminfo();
                        // Copies each property that is readable on the pojo and writable on the
                        // entity under the same name; a failure here skips both insert and
                        // queueing for this run.
                        PropertyUtils.copyProperties(systeminfo, systemInfoPojo);
                        // The insert happens before queueing, so a failed insert means the record
                        // never reaches the consumer.
                        systeminfoService.insert(systeminfo);
                        
                        // 将数据发送至消息队列
                        SystemConsumerExecutor.getInstance().offer(systeminfo);
                    
                    }catch(Exception e) {
                        logger.log("定时执行获取系统参数发生错误.",e);
                    }
                }
                
            }, 60, lSystemInfoFrequece,  TimeUnit.SECONDS);
        }
    }
    
    
    /**
     * Lets a sample already running finish but starts no more; after either shutdown, a later
     * startScheduleTask call is rejected by the executor.
     */
    public void shutDown() {
        if(executorService != null) {
            executorService.shutdown();
        }
    }
    
    public void forceShutDown() {
        if(executorService != null) {
            // Also interrupts a sample that is in progress.
            executorService.shutdownNow();
        }
    }
}

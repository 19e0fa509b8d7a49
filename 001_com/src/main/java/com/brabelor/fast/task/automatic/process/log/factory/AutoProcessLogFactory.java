/*
 * Buffers automated-process business log records in a bounded in-memory queue and writes them to
 * the database in batches from a background thread. Two static flags, read once when the class
 * loads, gate the work: the runtime property com.brabelor.fast.task.automatic.autolog.indb and the
 * state of the autoProcessLog function menu. Callers reach the single instance through getInstance
 * and pass records to offer, which enqueues them only when both flags allow it. The worker thread,
 * started by the private constructor, blocks on the queue, drains what is waiting and passes each
 * batch to AutoProcessLogDao.insertAutoProcessLog.
 */
package com.brabelor.fast.task.automatic.process.log.factory;

import com.brabelor.fast.task.automatic.process.log.dao.AutoProcessLogDao;
import com.brabelor.fast.task.automatic.process.log.dao.AutoProcessLogSqlBuilder;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessLog;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.platform.support.resource.sysfun.service.ISysFunService;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 自动化流程业务日志
 */
public class AutoProcessLogFactory {

    private AutoProcessLogDao autoProcessLogDao;

    private static final Logger LOGGER = LogManager.getLogger(AutoProcessLogFactory.class);

    private static AutoProcessLogFactory instance = new AutoProcessLogFactory();

    /**
     * Any value other than "false", compared ignoring case, turns database logging on; a missing
     * property or a failed read leaves it at "false".
     */
    private static String isINDB = "false";
    private static boolean isFunUsed = false;

    static {
        PropertiesUtil propertiesUtil = new PropertiesUtil();
        Properties properties = propertiesUtil.getRuntimeProperties();
        try {

            isINDB = properties.getProperty("com.brabelor.fast.task.automatic.autolog.indb","false");
        } catch (Exception e) {
            isINDB = "false";
        }
        ISysFunService sysFunService = YssServiceFactory.getInstance().createService(ISysFunService.class);
        try {
            SysFun autoProcessLog = sysFunService.getFunByCode("autoProcessLog");
            // Logging is enabled when the menu entry exists and its state is anything but "DISB",
            // ignoring case; a missing entry or a lookup error disables it.
            if(null != autoProcessLog && !"DISB".equalsIgnoreCase(autoProcessLog.getC_DV_STATE())){
                isFunUsed = true;
            } else {
                isFunUsed = false;
            }
        } catch (Exception e) {
            isFunUsed = false;
            LOGGER.error("查找功能菜单autoProcessLog出错");
        }
    }

    /**
     * Capacity is 10000; offer does not block, so records offered while the queue is full are
     * refused.
     */
    private BlockingQueue<AutoProcessLog> logQueue = new LinkedBlockingQueue<>(10000);


    private AutoProcessLogFactory() {
        autoProcessLogDao = new AutoProcessLogDao(DbPoolFactory.getInstance().getPool(), new AutoProcessLogSqlBuilder());
        // 启动插入日志数据线程
        InsertThread thread = new InsertThread();
        thread.start();
    }

    public static AutoProcessLogFactory getInstance() {
        return instance;
    }

    public boolean offer(AutoProcessLog pojo){
        if(isFunUsed && !"false".equalsIgnoreCase(isINDB)){
            // Returns false instead of waiting when the queue is full; either flag being off also
            // yields false without queuing.
            boolean flag = logQueue.offer(pojo);
            return flag;
        }
        return false;

    }

    public void offer(List<AutoProcessLog> pojos){
        for(AutoProcessLog pojo : pojos){
            offer(pojo);
        }
    }

    private class InsertThread extends Thread {
        @Override
        public void run() {
            Thread.currentThread().setName("AutoProcessLogSaveThread");
            while (true) {
                try {
                    List<AutoProcessLog> logs = new ArrayList<>();
                    AutoProcessLog log = logQueue.take();
                    logs.add(log); // 阻塞获取，至少保证获取一个
                    // Example: with 2500 records queued, the take plus the first drain gives 1001
                    // rows, then 1000, then 499; once the queue is empty and the list is cleared,
                    // the loop ends and the thread blocks on take again.
                    while (!logQueue.isEmpty() || logs.size() > 0) {
                        logQueue.drainTo(logs, 1000);
                        LOGGER.debug("一次取出" + logs.size() + "条日志数据插入");
                        if(!"false".equalsIgnoreCase(isINDB)){
                            autoProcessLogDao.insertAutoProcessLog(logs);
                        }
                        logs.clear();
                    }
                } catch (Exception e) {
                    // Any error ends the current pass; the outer loop then starts over with a new
                    // list and another blocking take.
                    LOGGER.log("插入业务日志失败", e);
                }
            }
        }
    }
}

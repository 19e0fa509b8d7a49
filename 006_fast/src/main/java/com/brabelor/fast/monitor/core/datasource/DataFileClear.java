/*
 * Runs a background job that deletes old monitor data for each configured table. start schedules
 * the job on a one-thread pool only when a clear period is configured. Each run reads the
 * per-table keep-days map and asks that table's MongodbDataSource to clear everything from the
 * epoch up to the end of the day that many days back.
 */
package com.brabelor.fast.monitor.core.datasource;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.monitor.DoctorConfig;
import com.brabelor.framework.api.util.StringUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 清理文件数据
 *
 */
public class DataFileClear {
    
    private static DataFileClear instance = new DataFileClear();
    private final ScheduledExecutorService pool;
    
    private DataFileClear() {
        pool = Executors.newScheduledThreadPool(1);
    }
    
    public static DataFileClear getInstance() {
        return instance;
    }
    
    public void start() {
        if(!StringUtil.IsNullOrEmpty(DoctorConfig.getInstance().getClearPeriod())){
            // The first run comes after 120 seconds, then one every clearPeriod days counted in
            // seconds. For example, clearPeriod "3" gives 3*86400 = 259200 s. With one thread,
            // runs never overlap.
            pool.scheduleAtFixedRate(new DataFileClearExe(), 2 * 60,
                    Long.parseLong(DoctorConfig.getInstance().getClearPeriod()) * 24 * 60 * 60, TimeUnit.SECONDS);
        }
        
    }
    
    public void stop() {
        pool.shutdown();
    }

    class DataFileClearExe implements Runnable {

        @Override
        public void run() {
            try{
            Map<String, String> saveDays = DoctorConfig.getInstance().getDataSaveDay();
            for (Map.Entry<String, String> saveDay : saveDays.entrySet()) {
                String key = saveDay.getKey();
                String value = saveDay.getValue();
                logger.log("开始清理{}的埋点数据，清理时间段为{}天之前", key, value);
                Date startTime = new Date(0);
                Date endTime = null;
                // 截止到 value 天之前的当天末尾
                Calendar now = Calendar.getInstance();
                // Moves to 23:59:59 of today before stepping back. With value "7", the cut-off is
                // the last second of the day seven days ago, and that whole day is cleared.
                now.set(Calendar.HOUR_OF_DAY, 23); 
                now.set(Calendar.MINUTE, 59);    
                now.set(Calendar.SECOND, 59);    
                now.add(Calendar.DAY_OF_YEAR, Integer.parseInt(value) * -1);
                endTime = now.getTime();
                MongodbDataSource fds = MongodbDataSource.getInstance(key);
                fds.clearData(startTime, endTime);
                logger.log("{}天之前的{}数据文件清理完成", value, key);
            }
            }catch(Exception ex){
                logger.log("清理埋点数据出错", ex);
            }
        }
    }
    
    private Logger logger = LogManager.getLogger(DataFileClear.class);

}

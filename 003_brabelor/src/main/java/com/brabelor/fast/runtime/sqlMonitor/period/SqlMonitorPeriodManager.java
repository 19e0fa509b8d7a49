package com.brabelor.fast.runtime.sqlMonitor.period;

import com.brabelor.fast.runtime.support.sqlMonitor.pojo.SqlMonitorRecord;
import com.brabelor.fast.runtime.support.sqlMonitor.util.SqlMonitorTool;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.sqlMonitor.enums.SqlMonitorState;
import com.brabelor.framework.api.sqlMonitor.enums.SqlMonitorTimeUnit;
import com.brabelor.framework.api.sqlMonitor.pojo.SqlMonitorRequest;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.JsonUtil;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Keeps one single-thread scheduler per SqlMonitorRequest, so map lookups depend on the request's
 * equals and hashCode.
 */
public class SqlMonitorPeriodManager {
    private volatile static SqlMonitorPeriodManager instance;
    private final Logger logger = LogManager.getLogger(SqlMonitorPeriodManager.class);
    private ConcurrentHashMap<SqlMonitorRequest, ScheduledExecutorService> threadPools = new ConcurrentHashMap<SqlMonitorRequest, ScheduledExecutorService>();
    
    public static SqlMonitorPeriodManager getInstance() {
        // Double-checked locking. The field is volatile so no thread sees a half-built manager.
        if (instance == null) {
			synchronized (SqlMonitorPeriodManager.class) {
				if (instance == null) {
                    instance = new SqlMonitorPeriodManager();
				}
			}
		}
		return instance;
    }
    
    public void start(final SqlMonitorRequest request, String c_iden) throws Exception {
        TimeUnit timeUnit = null;
        // Only MINUTE, HOUR and DAY are accepted. Any other unit leaves timeUnit null and is
        // rejected below.
        switch (request.getPeriodUnit()) {
            case MINUTE:
                timeUnit = TimeUnit.MINUTES;
                break;
            case HOUR:
                timeUnit = TimeUnit.HOURS;
                break;
            case DAY:
                timeUnit = TimeUnit.DAYS;
                break;
            default:
                break;
        }
        if (timeUnit == null) {
            throw new YssRuntimeException("传入的sqlMonitorRequest参数信息有误，不能批量生成sql监控报告...,入参信息为：" + request.toString());
        }

        ScheduledExecutorService service = threadPools.get(request);
        if (service == null) {
            service =  Executors.newScheduledThreadPool(1, new ThreadFactory() {

                @Override
                public Thread newThread(Runnable r) {
                    // Example: begin 1000, end 5000 and period 5 with MINUTE give the name
                    // YSS-SQLMONITOR-1000-5000@5/MINUTE.
                    Thread thread = new Thread(r, new StringBuilder("YSS-SQLMONITOR-").append(request.getPeriodBegin().getTime()).append("-").append(request.getPeriodEnd().getTime())
                                                                       .append("@").append(request.getPeriod()).append("/").append(request.getPeriodUnit()).toString());
                    return thread;
                }
            });
            // If another thread registered a pool for an equal request first, putIfAbsent keeps
            // that one and the reread returns it.
            threadPools.putIfAbsent(request, service);
            service = threadPools.get(request);
        }
        String id = threadStartInsertRecord(request, c_iden);
        // Each call schedules one more task, so starting an equal request twice runs two report
        // tasks on its one thread.
        service.scheduleAtFixedRate(new SqlMonitorPeriodThread(request, id), countDelayTime(request, timeUnit), request.getPeriod(), timeUnit);
        logger.info(new StringBuilder("sqlMonitor开始执行批次任务：").append(request.toString()).append("，当前系统时间为：").append(System.currentTimeMillis()).toString());
    }

    /**
     * shutdown lets a running report finish but cancels later periodic runs. This is also called
     * from the pool's own task once the period has ended.
     */
    public void stop(SqlMonitorRequest request) {
        ScheduledExecutorService service = null;
        try {
            service = threadPools.get(request);
        } catch (Throwable ex) {
            logger.error(new StringBuilder("sql监控停止线程池出错,入参为：").append(request.toString()).append("，当前系统时间为：").append(System.currentTimeMillis()).toString(), ex);
        } finally {
            if (service != null) {
                service.shutdown();
                threadPools.remove(request);
                logger.info(new StringBuilder("sqlMonitor停止批次任务：").append(request.toString()).append(",当前系统时间为：").append(System.currentTimeMillis()).toString());
            }
        }
    }

    /**
     * Delay until periodBegin in the chosen unit, truncated: a begin 150 s ahead with MINUTES
     * gives 2, and one already past gives 0.
     */
    private long countDelayTime(SqlMonitorRequest request, TimeUnit timeUnit) {
        Date currentDate = new Date();
        int compare = request.getPeriodBegin().compareTo(currentDate);
        if (compare >= 0) {
            long delay = 0;
            if (timeUnit.equals(TimeUnit.MINUTES)) {
                delay = (request.getPeriodBegin().getTime() - currentDate.getTime()) / (60 * 1000);
            } else if (timeUnit.equals(TimeUnit.HOURS)) {
                delay = (request.getPeriodBegin().getTime() - currentDate.getTime()) / (60 * 60 * 1000);
            } else if (timeUnit.equals(TimeUnit.DAYS)) {
                delay = (request.getPeriodBegin().getTime() - currentDate.getTime()) / (24 * 60 * 60 * 1000);
            }
            return delay;
        } else {
            return 0;
        }

    }
    
    /**
     * Returns the record id that tags this request's files. An existing record for c_iden is
     * reused; otherwise one is inserted in INIT state.
     */
    private String threadStartInsertRecord(SqlMonitorRequest request, String c_iden) throws Exception {
        FileStorePathUtil fileUtil = new FileStorePathUtil("/yss_temp/");
        File file = new File(fileUtil.getFilePath());
        if (!file.exists()) {
            file.mkdir();
        }
        Date currentDate = new Date();
        String fileName = SqlMonitorTool.getFileNameZip(request, currentDate);
        SqlMonitorRecord record = SqlMonitorTool.queryRecord(c_iden);
        if (record == null){
            String resultString = SqlMonitorTool.insertRecord(request, currentDate, fileName, SqlMonitorState.INIT.toString());
            @SuppressWarnings("unchecked")
            Map<String, Object> retObj =  JsonUtil.toMap(resultString.substring(10, resultString.length()), Object.class);
            Map<String, Object> ret_INFO = (Map<String, Object>)retObj.get("ret_INFO");
            @SuppressWarnings("unchecked")
            List<String> ids = (List<String>)ret_INFO.get("cidenList");
            return ids.get(0);
        }else{
            return record.getId();
        }
    }
}

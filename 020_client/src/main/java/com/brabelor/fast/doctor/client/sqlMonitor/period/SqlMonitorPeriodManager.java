/*
 * Schedules SQL monitoring jobs, one single-thread scheduled executor per request, held in a
 * shared map keyed by the request so that stop can later find and shut down the same executor.
 * start first makes sure a monitoring record exists and chooses the output file name. It then
 * schedules either a one-shot SqlMonitorTransientThread at periodBegin, or a repeating
 * SqlMonitorPeriodThread that starts at periodBegin and runs every period. All delays are in
 * milliseconds from the current clock. The repeating task calls stop on the shared instance after
 * its last run.
 */
package com.brabelor.fast.doctor.client.sqlMonitor.period;

import com.brabelor.fast.doctor.support.sqlMonitor.pojo.SqlMonitorRecord;
import com.brabelor.fast.runtime.support.sqlMonitor.util.SqlMonitorTool;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.sqlMonitor.enums.SqlMonitorState;
import com.brabelor.framework.api.sqlMonitor.enums.SqlMonitorTimeUnit;
import com.brabelor.framework.api.sqlMonitor.enums.SqlMonitorType;
import com.brabelor.framework.api.sqlMonitor.pojo.SqlMonitorRequest;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class SqlMonitorPeriodManager {

    private final Logger logger = LogManager.getLogger(SqlMonitorPeriodManager.class);

    /**
     * Created lazily by getInstance with double-checked locking; it is volatile so other threads
     * see a fully built instance.
     */
    private static volatile SqlMonitorPeriodManager instance = null;

    /**
     * Lookups depend on SqlMonitorRequest's equals and hashCode, so stop finds an executor only
     * when given a request equal to the one passed to start.
     */
    private ConcurrentHashMap<SqlMonitorRequest, ScheduledExecutorService> threadPools;

    public SqlMonitorPeriodManager() {
        threadPools = new ConcurrentHashMap<>();
    }

    public static SqlMonitorPeriodManager getInstance() {
        if (null == instance) {
            synchronized (SqlMonitorPeriodManager.class) {
                if (null == instance) {
                    instance = new SqlMonitorPeriodManager();
                }
            }
        }
        return instance;
    }

    public void start(SqlMonitorRequest request, String c_iden) throws Exception {
        ScheduledExecutorService service = threadPools.get(request);
        if (null == service) {
            // Worker threads are named from the request's begin and end epoch milliseconds, its
            // period and its unit, which ties a thread in a dump back to its job.
            service = Executors.newScheduledThreadPool(1, new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    return new Thread(r, "YSS-SQLMONITOR-" + request.getPeriodBegin().getTime()
                            + "-" + request.getPeriodEnd().getTime() + "@" + request.getPeriod() + "/" + request.getPeriodUnit() );
                }
            });
            // putIfAbsent followed by get means that if two calls race, both use whichever
            // executor was stored first.
            threadPools.putIfAbsent(request, service);
            service = threadPools.get(request);
        }
        // Filled in by threadStartInsertRecord and read only for transient requests, which write
        // their single HTML report under that name.
        StringBuffer fileName = new StringBuffer();
        String id = threadStartInsertRecord(request,c_iden,fileName);
        /**
         * 增加一次性任务定义
         */
        if(request.getType() == SqlMonitorType.TRANSIENT){
            service.schedule(new SqlMonitorTransientThread(request,id,fileName.toString()),countDelayTime(request),TimeUnit.MILLISECONDS);
        }else{
            // A repeating task first fires after the same delay as a one-shot task, then every
            // countPeriodTime milliseconds; it counts its own runs and stops the executor itself.
            service.scheduleAtFixedRate(new SqlMonitorPeriodThread(request,id),countDelayTime(request),countPeriodTime(request),TimeUnit.MILLISECONDS);
        }
        logger.info("sqlMonitor开始执行批次任务：" + request.toString() + "，当前系统时间为：" + System.currentTimeMillis());
    }

    public void stop(SqlMonitorRequest request) {
        ScheduledExecutorService service = null;
        try {
            service = threadPools.get(request);
        }catch(Throwable ex){
            logger.error("sql监控停止线程池出错,入参为：" + request.toString() + "，当前系统时间为：" + System.currentTimeMillis(),ex);
            return;
        }finally {
            // Shutdown and removal happen in finally and only when an executor was found, so an
            // unknown request does nothing. With default ScheduledThreadPoolExecutor policies,
            // shutdown stops further periodic runs but still lets queued one-shot tasks run.
            if (null != service) {
                service.shutdown();
                threadPools.remove(request);
                logger.info("sqlMonitor停止批次任务：" + request.toString() + ",当前系统时间为："+ System.currentTimeMillis());
            }
        }
    }

    /**
     * Returns the milliseconds until periodBegin, or 0 once periodBegin has passed, so a late
     * start runs at once; e.g. a begin of 10:05:00 and a current time of 10:00:00 give 300000.
     */
    private long countDelayTime(SqlMonitorRequest request){
         Date currentDate = new Date();
        int i = request.getPeriodBegin().compareTo(currentDate);
        if(i >=0){
            return request.getPeriodBegin().getTime() - currentDate.getTime();
        }
        return 0;
    }

    /**
     * Converts the period to milliseconds, e.g. 2 HOUR gives 2 * 3600000 = 7200000; any unit other
     * than MINUTE or HOUR is treated as days.
     */
    private long countPeriodTime(SqlMonitorRequest request){
        if(request.getPeriodUnit() == SqlMonitorTimeUnit.MINUTE){
            return request.getPeriod() * 60 * 1000;
        }
        else if(request.getPeriodUnit() == SqlMonitorTimeUnit.HOUR){
            return request.getPeriod() * 60 * 60 * 1000;
        }
        else if(request.getPeriodUnit() == SqlMonitorTimeUnit.DAY){
            return request.getPeriod() * 24 * 60 * 60 * 1000;
        }else{
            return request.getPeriod() * 24 * 60 * 60 * 1000;
        }
    }

    /**
     * 若c_iden无对应记录则新增监控记录，返回记录id；生成的文件名写入fileName
     */
    private String threadStartInsertRecord(SqlMonitorRequest request,String c_iden, StringBuffer fileName) throws Exception{
        // mkdir creates only the last element of the temp path, not missing parents.
        FileStorePathUtil fileUtil = new FileStorePathUtil("/yss_temp/");
        String path = fileUtil.getFilePath();
        path = PreventInjectionUtility.pathManipulation(path);
        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        }
        /**
         * 记录监控的时间信息
         */
        Date currentDate = new Date();
        /**
         * 给tab页赋文件名，压缩包名，状态默认，文件名（可能是html/zip/文件夹）
         */
        if(request.getType() == SqlMonitorType.PERIOD) {
            // Periodic jobs record the name of a zip based on the current time; all other jobs
            // record an HTML file name based on periodBegin.
            fileName.append(SqlMonitorTool.getFileNameZip(request,currentDate));
        }else {
            fileName.append(SqlMonitorTool.getFileNameHtml(request,request.getPeriodBegin()));
        }
        // An existing record for c_iden is reused as is, so a repeated start neither inserts a
        // second record nor changes the stored file name.
        SqlMonitorRecord record = SqlMonitorTool.queryRecord(c_iden);
        if(null == record){
            String resultString = SqlMonitorTool.insertRecord(request,currentDate,fileName.toString(), SqlMonitorState.INIT.toString());
            // The insert response is parsed as JSON after its first ten characters are dropped,
            // and the new id is the first entry of ret_INFO.cidenList.
            Map<String, Object> retObj = JsonUtil.toMap(resultString.substring(10, resultString.length()), Object.class);
            Map<String, Object> ret_INFO = (Map)retObj.get("ret_INFO");
            List<String> ids = (List) ret_INFO.get("cidenList");
            return ids.get(0);
        }
        return record.getId();
    }
}

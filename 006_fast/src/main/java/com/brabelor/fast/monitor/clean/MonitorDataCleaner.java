/*
 * Deletes old monitoring data for each MonitorType on a daily schedule. start gives each type its
 * own single-thread scheduled executor, stored in a static map, and schedules a CleanerThread with
 * that type's retention in days from DoctorConfig. Each run removes documents in the type's NoSQL
 * table whose ObjectId falls before the cutoff. stop shuts the executors down and removes them
 * from the map, so a later start builds new ones.
 */
package com.brabelor.fast.monitor.clean;

import com.brabelor.fast.doctor.server.support.monitor.enums.MonitorType;
import com.brabelor.fast.doctor.server.support.monitor.util.MonitorIndexConfigUtil;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.monitor.DoctorConfig;
import com.brabelor.nosql.INosqlService;
import com.brabelor.nosql.NoSqlCriteria;
import com.brabelor.nosql.NoSqlQuery;
import com.brabelor.nosql.NoSqlServiceFactory;

import java.util.Calendar;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 监控数据清理器
 */
public class MonitorDataCleaner {
  private static Logger logger = LogManager.getLogger(MonitorDataCleaner.class);

  /**
   * Shared by start and stop, with at most one executor per MonitorType.
   */
  private static ConcurrentHashMap<MonitorType, ScheduledExecutorService> timeScheduls = new ConcurrentHashMap<>();

  /**
   * 异步执行线程工厂
   */
  static class CleanerThreadFactory implements ThreadFactory {
    private String threadName;
    /**
     * Counts the threads made by this factory, so names end in _1, _2 and so on; for a type named
     * X the first thread is X_monitorDataCleaner_1.
     */
    private AtomicInteger index = new AtomicInteger(0);

    public CleanerThreadFactory(String threadName) {
      this.threadName = threadName;
    }

    @Override
    public Thread newThread(Runnable r) {
      Thread t = new Thread(r);
      t.setName(threadName + "_monitorDataCleaner_" + index.incrementAndGet());
      return t;
    }
  }

  /**
   * 数据清理线程
   */
  static class CleanerThread implements Runnable {

    private MonitorType type;
    private int clearPeriod;

    public CleanerThread(MonitorType type, int clearPeriod){
      this.type = type;
      this.clearPeriod = clearPeriod;
    }

    @Override
    public void run() {
      String tableName = MonitorIndexConfigUtil.getMonitorDataTableName(type);
      INosqlService nosqlService = NoSqlServiceFactory.createService(tableName);

      // The cutoff is midnight today minus clearPeriod days. For example, with clearPeriod 7, a
      // run on day D deletes rows saved before 00:00 of D-7. Milliseconds are
      // not reset.
      Calendar dateClear = Calendar.getInstance();
      dateClear.set(Calendar.HOUR_OF_DAY,0);
      dateClear.set(Calendar.MINUTE, 0);
      dateClear.set(Calendar.SECOND, 0);
      dateClear.add(Calendar.DAY_OF_YEAR, -1*clearPeriod);

      // a raw document keeps the message as sent (the low-level path holds no streamTime): its _id tells when it was saved
      try {
        // The ObjectId is built as 8 hex digits of cutoff seconds followed by 16 zero digits, 24
        // in all, so lt selects every document whose ObjectId timestamp is before the cutoff. For
        // example, 1700000000 seconds gives 6553f100 followed by sixteen zeros.
        nosqlService.delete(new NoSqlQuery(NoSqlCriteria.where("_id")
            .lt(new org.bson.types.ObjectId(String.format("%08x%016x", dateClear.getTimeInMillis() / 1000, 0)))));
      } catch (Exception e) {
        // The exception is caught here because scheduleAtFixedRate stops all later runs of a task
        // that throws; catching it keeps the next day's clean-up scheduled.
        logger.log("{}的数据清理失败: {}", type, e);
      }
    }
  }

  /**
   * 开启清理服务
   */
  public static void start() {
    MonitorType[] types = MonitorType.values();
    if (null != types) {
      for (MonitorType type : types) {
        ScheduledExecutorService timer = timeScheduls.get(type);
        // After putIfAbsent the executor is read back from the map, so when two callers race, both
        // schedule on the executor the map kept.
        if (null == timer) {
          ScheduledExecutorService timerTemp = Executors.newSingleThreadScheduledExecutor(new CleanerThreadFactory(type.toString()));
          timeScheduls.putIfAbsent(type, timerTemp);
          timer = timeScheduls.get(type);
        }
        // The retention is read once per start and then fixed in the CleanerThread, so a changed
        // setting takes effect only at the next start.
        int clearPeriod = DoctorConfig.getInstance().getMonitorDataClearPeriod(type.toString());
        // The first clean-up runs at once, then again every day.
        timer.scheduleAtFixedRate(new CleanerThread(type, clearPeriod), 0, 1, TimeUnit.DAYS);
        logger.log("已开启{}的数据清理服务,清理时间为{}之前", type, clearPeriod);
      }
    }
  }

  /**
   * 关闭清理服务
   */
  public static void stop() {
    // Shutdown stops further scheduled runs. The executors leave the map, so start makes new ones.
    for (ScheduledExecutorService timer : timeScheduls.values()) {
      timer.shutdown();
      timeScheduls.values().remove(timer);
    }
  }
}

/*
 * Runs a periodic archiving job for each monitor index. start finds or creates a one-thread
 * scheduled pool for the index code in a static map, and schedules an ArchivedThread at the
 * configured cycle after a 120-second delay. Each run reads today's analysis results for the index
 * and passes them to an execute service whose implementation class comes from the index's cached
 * schedule config. The archive it returns is upserted into a per-index NoSQL table, keyed by
 * archivedDate. stop shuts the index's pool down and removes it from the map, so a later start
 * builds a fresh pool.
 */
package com.brabelor.fast.monitor.service.schedule;

import com.brabelor.fast.doctor.server.support.monitor.pojo.MonitorArchive;
import com.brabelor.fast.doctor.server.support.monitor.pojo.MonitorResult;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfigWrapper;
import com.brabelor.fast.doctor.server.support.monitor.service.analyzer.data.IMonitorAnalyzerDataService;
import com.brabelor.fast.doctor.server.support.monitor.service.crud.index.IMonitorIndexService;
import com.brabelor.fast.doctor.server.support.monitor.service.schedule.IMonitorIndexScheduleExecuteService;
import com.brabelor.fast.doctor.server.support.monitor.service.schedule.IMonitorIndexScheduleService;
import com.brabelor.fast.doctor.server.support.monitor.util.MonitorIndexConfigUtil;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.nosql.INosqlService;
import com.brabelor.nosql.NoSqlCriteria;
import com.brabelor.nosql.NoSqlQuery;
import com.brabelor.nosql.NoSqlServiceFactory;
import com.brabelor.nosql.NoSqlUpdate;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections.CollectionUtils;

public class MonitorIndexScheduleService implements IMonitorIndexScheduleService {
	/**
	 * Static, so every instance shares it; the key is the index code and the value is the pool
	 * whose single thread runs that index's archive job.
	 */
	private static final ConcurrentHashMap<String, ScheduledExecutorService> globalPools = new ConcurrentHashMap<String, ScheduledExecutorService>();
	private final Logger logger = LogManager.getLogger(MonitorIndexScheduleService.class);
	/**
	 * Keeps only the index code, so each run reads the current schedule config from the cache
	 * instead of the config passed to start.
	 */
	class ArchivedThread implements Runnable {
		private final String indexCode;

		ArchivedThread(final MonitorIndexConfigWrapper indexCfg) {
			indexCode = indexCfg.getIndexCfg().getIndexCode();
		}

		@Override
		public void run() {
			// Throwable is caught and logged because an exception escaping run would stop all
			// later runs of the fixed-rate task.
			try {
				final IMonitorAnalyzerDataService dataService = YssServiceFactory.getInstance()
						.createService(IMonitorAnalyzerDataService.class);
				// Start of the current day in the default time zone; a run at 14:30 queries from
				// 00:00:00.000 to 23:59:59 of that same day.
				Calendar calendar = Calendar.getInstance();
				calendar.set(Calendar.HOUR_OF_DAY, 0);
				calendar.set(Calendar.MINUTE, 0);
				calendar.set(Calendar.SECOND, 0);
				calendar.set(Calendar.MILLISECOND, 0);
				// 当天零点
				final Date start = calendar.getTime();
				calendar = Calendar.getInstance();
				calendar.set(Calendar.HOUR_OF_DAY, 23);
				calendar.set(Calendar.MINUTE, 59);
				calendar.set(Calendar.SECOND, 59);
				// 当天23:59:59
				final Date end =  calendar.getTime();
				// Each run queries the whole current day so far, so several runs in one day each
				// archive everything since midnight.
				final List<MonitorResult> analyzerDatas = dataService.queryByDate(indexCode, start, end);
				// Stays null when there is no data, which skips the write below.
				MonitorArchive archiveData = null;
				if (CollectionUtils.isEmpty(analyzerDatas)) {
					logger.log("指标{}，日期范围{}-{}没有分析数据，无需归档!!!",indexCode,start,end);
				}else{
					final IMonitorIndexService indexService = YssServiceFactory.getInstance()
							.createService(IMonitorIndexService.class);
					final MonitorIndexConfigWrapper configWrapper = indexService.getConfigFromCache(indexCode);
					final IMonitorIndexScheduleExecuteService schedulService = YssServiceFactory.getInstance()
							.createServiceByImplClass(IMonitorIndexScheduleExecuteService.class,
									configWrapper.getSchedulCfg().getImplClass());
					archiveData = schedulService.schedule(analyzerDatas);
				}


				// The execute service may also return null, which skips the write the same way.
				if (null != archiveData) {
					final String tableName = MonitorIndexConfigUtil.getArchiveDataTableName(indexCode);
					// setOnInsert fields are written only when the upsert creates a document;
					// result is set on every match, so a later run for the same archivedDate
					// replaces the stored result.
					final NoSqlUpdate update = new NoSqlUpdate();
					update.setOnInsert("ipAddress", archiveData.getIpAddress());
					update.setOnInsert("port", archiveData.getPort());
					update.setOnInsert("indexCode", archiveData.getIndexCode());
					update.setOnInsert("indexName", archiveData.getIndexName());
					update.setOnInsert("archivedDate", archiveData.getArchivedDate());
					update.set("result", archiveData.getResult());
					final INosqlService nosqlService = NoSqlServiceFactory.createService(tableName);
					// Matches on archivedDate alone inside the index's own table, giving one
					// document per archivedDate value.
					nosqlService.upsert(new NoSqlQuery(NoSqlCriteria.where("archivedDate").is(archiveData.getArchivedDate())), update,
							MonitorArchive.class);
				}
			} catch (Throwable ex) {
				logger.log("指标" + indexCode + "执行归档逻辑发生错误", ex);
			}
		}
	}

	@Override
	public boolean start(final MonitorIndexConfigWrapper config, final String bundleName) {
		// Becomes false only if no pool can be read back from the map after creation.
		boolean isStarted = true;
		final String threadName = "MonitorArchived-" + config.getIndexCfg().getIndexCode();
		final Thread archivedThread = new Thread(new ArchivedThread(config));
		archivedThread.setName(threadName);
		// The pool is read, stored with putIfAbsent, then read again; if another caller stored a
		// pool first, the second read returns that pool and both schedule on it.
		ScheduledExecutorService pool = globalPools.get(config.getIndexCfg().getIndexCode());
		if (null == pool) {
			// 每个索引都有自己单独的线程池来执行调度策略
			pool = Executors.newScheduledThreadPool(1);
			globalPools.putIfAbsent(config.getIndexCfg().getIndexCode(), pool);
			pool = globalPools.get(config.getIndexCfg().getIndexCode());
		}

		if (pool != null) {
			// With a cycle of zero or less nothing is scheduled, yet start still returns true.
			if (config.getSchedulCfg().getSchedulCycleMs() > 0) {
				// The first run comes after 120 seconds, and the period is the cycle truncated to
				// whole seconds, e.g. 3600000 ms gives 3600 s.
				pool.scheduleAtFixedRate(archivedThread, 120, config.getSchedulCfg().getSchedulCycleMs() / 1000, TimeUnit.SECONDS);
			}
		} else {
			isStarted = false;
		}
		return isStarted;
	}

	@Override
	public boolean stop(final MonitorIndexConfigWrapper config, final String bundleName) {
		// true only when this call shut down a live pool; on shutdown the periodic task gets no
		// further runs, but a pass already running finishes.
		boolean isStoped = false;
		final ScheduledExecutorService pool = globalPools.get(config.getIndexCfg().getIndexCode());
		if (pool != null && !pool.isShutdown()) {
			pool.shutdown();
			isStoped = true;
		}
		// Removed even if the pool was already shut down, so the next start for this index creates
		// a new pool.
		globalPools.remove(config.getIndexCfg().getIndexCode());
		return isStoped;
	}

}

/*
 * Keeps one periodic collection task per module id in one map and the latest list each task
 * returned in another. Both maps are static, so every instance sees the same state. update always
 * calls stop first, then reads the module's parameters, takes its rate and schedules the task.
 * stop cancels the task and drops its stored data. All tasks share one scheduler thread.
 */
package com.brabelor.fast.doctor.data.service;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import com.brabelor.fast.doctor.support.cfg.service.IDoctorConfigService;
import com.brabelor.fast.doctor.support.data.pojo.DiagnosticData;
import com.brabelor.fast.doctor.support.data.service.IDiagnosticDataAdminService;
import com.brabelor.fast.doctor.support.data.service.IDiagnosticDataService;
import com.brabelor.fast.doctor.support.extended.pojo.DiagnosticDataMeta;
import com.brabelor.fast.doctor.support.index.pojo.ThresholdParam;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;

/**
 * Runs the registered diagnostic data modules: update (re)starts a module's collection, every
 * refresh_rate ms of its strategy, through its IDiagnosticDataService (the service registered under
 * the module's id) with its threshold parameters; stop ends it. The latest data of each module is kept.
 */
public class DiagnosticDataAdminService implements IDiagnosticDataAdminService {

	private static final Logger logger = LogManager.getLogger(DiagnosticDataAdminService.class);

	/**
	 * One daemon thread runs every module's collections in turn, so a slow getListData delays the
	 * others, and the thread does not keep the JVM alive.
	 */
	private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "YssDoctorDiagnosticData");
		t.setDaemon(true);
		return t;
	});

	private static final Map<String, ScheduledFuture<?>> TASKS = new ConcurrentHashMap<String, ScheduledFuture<?>>();

	private static final Map<String, List<DiagnosticData>> LATEST = new ConcurrentHashMap<String, List<DiagnosticData>>();

	@Override
	public void update(final DiagnosticDataMeta dataMeta) {
		// Stopping first leaves only the new task under this module id and clears its old data.
		stop(dataMeta);
		IDoctorConfigService config = YssServiceFactory.getInstance().getSingletonService(IDoctorConfigService.class);
		List<ThresholdParam> params = config.getDataMetaStrategy(dataMeta);
		if (params.isEmpty()) {
			params = config.getDiagnosticDataParamsByID(dataMeta.getID());
		}
		// The rate is 60000 ms when no parameter has id refresh_rate, and when several do, the
		// last one wins. A non-numeric value throws here, after the old task has already been
		// stopped, so the module stays stopped.
		long rate = 60000;
		for (ThresholdParam param : params) {
			if ("refresh_rate".equals(param.getId())) {
				rate = Long.parseLong(String.valueOf(param.getValue()));
			}
		}
		final List<ThresholdParam> thresholds = params;
		// An initial delay of 0 runs the first collection at once, and the service is looked up
		// again on each run.
		TASKS.put(dataMeta.getID(), SCHEDULER.scheduleAtFixedRate(() -> {
			try {
				IDiagnosticDataService service = YssServiceFactory.getInstance().getSingletonService(IDiagnosticDataService.class,
						dataMeta.getID());
				LATEST.put(dataMeta.getID(), service.getListData(thresholds));
			} catch (Exception e) {
				logger.error("诊断项" + dataMeta.getID() + "采集失败: " + e.getMessage(), e);
			}
		}, 0, rate, TimeUnit.MILLISECONDS));
		logger.info("诊断项{}({})已启动，每{}ms采集一次", dataMeta.getID(), dataMeta.getName(), rate);
	}

	@Override
	public void stop(DiagnosticDataMeta dataMeta) {
		ScheduledFuture<?> task = TASKS.remove(dataMeta.getID());
		if (task != null) {
			task.cancel(false);
			LATEST.remove(dataMeta.getID());
			logger.info("诊断项{}({})已停止", dataMeta.getID(), dataMeta.getName());
		}
	}

	/** The data of the module's last collection, or null. */
	public static List<DiagnosticData> getLatestData(String dataMetaID) {
		// Null until the module's first collection stores data, and null again after stop.
		return LATEST.get(dataMetaID);
	}
}

/*
 * Starts and stops one monitoring index's runtime when its bundle starts or stops, driven by the
 * bundle's META-INF/monitor/monitor.xml read through getConfig. On start, afterStart has the inner
 * register class publish the analyzer, view, data source, parameter and schedule implementations
 * named in that config. It then stores the config, refreshes the index cache and starts stream
 * analysis, the scheduled jobs and two data-clean jobs. On stop, doStop deletes the stored config
 * and stops the streams, schedule and cleaners, but does not unregister the services. Both paths
 * do nothing when getConfig yields null or DoctorConfig reports monitoring disabled.
 */
package com.brabelor.fast.doctor.server.support.monitor.activator;

import com.brabelor.fast.doctor.server.support.monitor.enums.IndexDsType;
import com.brabelor.fast.doctor.server.support.monitor.enums.MonitorAnalyzerApiLevel;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4Analyzer;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4DataSource;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4MonitorType;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4ParamTemplate;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4Schedul;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4View;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfigWrapper;
import com.brabelor.fast.doctor.server.support.monitor.service.clean.IMonitorIndexDataClean;
import com.brabelor.fast.doctor.server.support.monitor.service.crud.index.IMonitorIndexService;
import com.brabelor.fast.doctor.server.support.monitor.service.param.IMonitorIndexParamDataService;
import com.brabelor.fast.doctor.server.support.monitor.service.schedule.IMonitorIndexScheduleExecuteService;
import com.brabelor.fast.doctor.server.support.monitor.service.schedule.IMonitorIndexScheduleService;
import com.brabelor.fast.doctor.server.support.monitor.service.stream.IMonitorStreamService;
import com.brabelor.fast.doctor.server.support.monitor.service.stream.high.IMonitorAnalyzerHigh;
import com.brabelor.fast.doctor.server.support.monitor.service.stream.low.IMonitorAnalyzerLow;
import com.brabelor.fast.doctor.server.support.monitor.service.view.calc.IMonitorViewCalcService;
import com.brabelor.fast.doctor.server.support.monitor.service.view.data.datasource.IMonitorIndexViewDataSource;
import com.brabelor.fast.doctor.server.support.monitor.util.MonitorIndexConfigUtil;
import com.brabelor.framework.api.bundle.BaseInternalApplicationActivator;
import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.monitor.DoctorConfig;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.commons.io.IOUtils;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Subclasses inherit the start and stop flow; only the monitor.xml inside each bundle changes what
 * is registered and started.
 */
public class MonitorBaseActivator extends BaseInternalApplicationActivator {

	private static Logger logger = LogManager.getLogger(MonitorBaseActivator.class);

	/**
	 * Runs its steps in order and never aborts on a failed stop: the boolean results of the
	 * schedule and cleaner stops are only logged, so later steps still run.
	 */
	@Override
	protected void doStop(BundleContext context) {
		// The config is parsed before the enable check, so monitor.xml is read even when
		// monitoring is disabled; getConfig returns null only if MonitorIndexConfigUtil.getConfig
		// does.
		MonitorIndexConfigWrapper configWrapper = getConfig(context);
		if (configWrapper == null) {
			return;
		}
		boolean isEnable = DoctorConfig.getInstance().isEnable();
		if (!isEnable) {
			return;
		}
		// Keeps the text before the first ';', e.g. "com.x.idx;singleton:=true" gives "com.x.idx";
		// this name appears only in logs and in the schedule stop call.
		String bundleName = context.getBundle().getSymbolicName().split(";")[0];
		logger.log("监控指标bundle：{}开始停止！！！，请关注启动日志：", new Object[] { bundleName });
		//清库
		IMonitorIndexService indexSvr = YssServiceFactory.getInstance()
				.createService(IMonitorIndexService.class);
		// Stored config rows are removed by index code before any stream or job is stopped.
		indexSvr.delMonitorIndexConfig(configWrapper.getIndexCfg().getIndexCode());
		logger.log("监控指标bundle：{}------>配置数据清库完成", new Object[] { bundleName });
		// 停止流式分析服务
		Map<MonitorIndexConfig4MonitorType, List<MonitorIndexConfig4Analyzer>> analyzers = configWrapper
				.getAnalyzerCfg();
		for (Entry<MonitorIndexConfig4MonitorType, List<MonitorIndexConfig4Analyzer>> analyzer : analyzers
				.entrySet()) {
			// The implementation is chosen by the monitor type's analyzer level: HIGH selects the
			// high stream service, and every other value, null included, selects the low one.
			if (analyzer.getKey().getAnalyzerLevel() == MonitorAnalyzerApiLevel.HIGH) {
				IMonitorStreamService streamService = YssServiceFactory.getInstance()
						.createServiceByImplClass(IMonitorStreamService.class,
								"com.brabelor.fast.monitor.service.stream.high.MonitorStreamServiceHigh");
				streamService.stop(analyzer.getKey(), configWrapper.getIndexCfg());
			} else {
				IMonitorStreamService streamService = YssServiceFactory.getInstance()
						.createServiceByImplClass(IMonitorStreamService.class,
								"com.brabelor.fast.monitor.service.stream.low.MonitorStreamServiceLow");
				streamService.stop(analyzer.getKey(), configWrapper.getIndexCfg());
			}
		}
		logger.log("监控指标bundle：{}------>流式分析实例停止完成", new Object[] { bundleName });
		// 停止后台作业
		IMonitorIndexScheduleService schedulService = YssServiceFactory.getInstance()
				.createService(IMonitorIndexScheduleService.class);
		// The whole wrapper and the bundle name are passed, matching the arguments afterStart
		// gives to schedulService.start.
		boolean isStoped = schedulService.stop(configWrapper, bundleName);
		if (isStoped) {
			logger.log("监控指标bundle：{}------>后台调度作业停止完成", new Object[] { bundleName });
		} else {
			logger.log("监控指标bundle：{}------>后台调度作业停止失败！！！", new Object[] { bundleName });
		}
		// 停止数据清理作业
		IMonitorIndexDataClean analyzerDataCleaner = YssServiceFactory.getInstance()
				.createServiceByImplClass(IMonitorIndexDataClean.class,
						"com.brabelor.fast.monitor.service.clean.MonitorIndexAnalyzerDataClean");
		IMonitorIndexDataClean archiveDataCleaner = YssServiceFactory.getInstance()
				.createServiceByImplClass(IMonitorIndexDataClean.class,
						"com.brabelor.fast.monitor.service.clean.MonitorIndexArchiveDataClean");

		// Each cleaner is stopped with only the index config, and the two are stopped
		// independently, so a failure of the first does not skip the second.
		isStoped = analyzerDataCleaner.stop(configWrapper.getIndexCfg());
		if (isStoped) {
			logger.log("监控指标bundle：{}------>分析数据清理作业停止完成", new Object[] { bundleName });
		} else {
			logger.log("监控指标bundle：{}------>分析数据清理作业停止失败！！！", new Object[] { bundleName });
		}
		isStoped = archiveDataCleaner.stop(configWrapper.getIndexCfg());
		if (isStoped) {
			logger.log("监控指标bundle：{}------>归档数据清理作业停止完成", new Object[] { bundleName });
		} else {
			logger.log("监控指标bundle：{}------>归档数据清理作业停止失败！！！", new Object[] { bundleName });
		}
	}

	/**
	 * Services are registered before the config is stored, the cache is refreshed and the streams,
	 * schedule and cleaners are started, so every implementation named in monitor.xml is already
	 * registered when those services start.
	 */
	@Override
	protected void afterStart(BundleContext bundleContext) {
		// Same guard as doStop: a null config or disabled monitoring skips registration and every
		// start step.
		MonitorIndexConfigWrapper configWrapper = getConfig(bundleContext);
		if (configWrapper == null) {
			return;
		}
		boolean isEnable = DoctorConfig.getInstance().isEnable();
		if (!isEnable) {
			return;
		}
		String bundleName = bundleContext.getBundle().getSymbolicName().split(";")[0];
		logger.log("监控指标bundle：{}开始启动！！！，请关注启动日志：", new Object[] { bundleName });

		// loadServiceToNewMap and app come from the base activator and are passed through
		// unchanged to each registration call.
		MonitorIndexServiceRegister register = new MonitorIndexServiceRegister(configWrapper, loadServiceToNewMap, app);
		register.regAnalyzer();
		logger.log("监控指标bundle：{}------>分析器服务注册完成", new Object[] { bundleName });
		register.regView();
		logger.log("监控指标bundle：{}------>展示服务注册完成", new Object[] { bundleName });
		register.regDataSource();
		logger.log("监控指标bundle：{}------>数据源服务注册完成", new Object[] { bundleName });
		register.regParam();
		logger.log("监控指标bundle：{}------>参数服务注册完成", new Object[] { bundleName });
		register.regSchedul();
		logger.log("监控指标bundle：{}------>后台作业服务注册完成", new Object[] { bundleName });
		// 初始化并刷新缓存
		IMonitorIndexService indexSvr = YssServiceFactory.getInstance()
				.createService(IMonitorIndexService.class);
		// Each register step catches its own exceptions, so this line runs even if some
		// registrations failed.
		indexSvr.initMonitorIndexConfig(configWrapper);
		logger.log("监控指标bundle：{}------>配置数据入库完成", new Object[] { bundleName });
		// Only this index's code is refreshed, as a one-element list.
		indexSvr.refreshCache(Collections.singletonList(configWrapper.getIndexCfg().getIndexCode()));
		logger.log("监控指标bundle：{}------>缓存刷新完成", new Object[] { bundleName });
		// 流式分析开始
		Map<MonitorIndexConfig4MonitorType, List<MonitorIndexConfig4Analyzer>> analyzers = configWrapper
				.getAnalyzerCfg();
		// Each monitor type is started with its own analyzer list, plus the index and parameter
		// configs shared by all types.
		for (Entry<MonitorIndexConfig4MonitorType, List<MonitorIndexConfig4Analyzer>> analyzer : analyzers
				.entrySet()) {
			if (analyzer.getKey().getAnalyzerLevel() == MonitorAnalyzerApiLevel.HIGH) {
				IMonitorStreamService streamService = YssServiceFactory.getInstance()
						.createServiceByImplClass(IMonitorStreamService.class,
								"com.brabelor.fast.monitor.service.stream.high.MonitorStreamServiceHigh");
				streamService.start(analyzer.getKey(), analyzer.getValue(), configWrapper.getIndexCfg(),
						configWrapper.getParamsCfg());
			} else {
				IMonitorStreamService streamService = YssServiceFactory.getInstance()
						.createServiceByImplClass(IMonitorStreamService.class,
								"com.brabelor.fast.monitor.service.stream.low.MonitorStreamServiceLow");
				streamService.start(analyzer.getKey(), analyzer.getValue(), configWrapper.getIndexCfg(),
						configWrapper.getParamsCfg());
			}

		}
		logger.log("监控指标bundle：{}------>流式分析实例启动完成", new Object[] { bundleName });

		// 后台作业启动
		IMonitorIndexScheduleService schedulService = YssServiceFactory.getInstance()
				.createService(IMonitorIndexScheduleService.class);
		// A false result is logged and the cleaners are still started.
		boolean isStarted = schedulService.start(configWrapper, bundleName);
		if (isStarted) {
			logger.log("监控指标bundle：{}------>后台作业实例启动完成", new Object[] { bundleName });
		} else {
			logger.log("监控指标bundle：{}------>后台作业实例启动失败!!!!", new Object[] { bundleName });
		}

		// 数据清理作业启动
		IMonitorIndexDataClean analyzerDataCleaner = YssServiceFactory.getInstance()
				.createServiceByImplClass(IMonitorIndexDataClean.class,
						"com.brabelor.fast.monitor.service.clean.MonitorIndexAnalyzerDataClean");
		IMonitorIndexDataClean archiveDataCleaner = YssServiceFactory.getInstance()
				.createServiceByImplClass(IMonitorIndexDataClean.class,
						"com.brabelor.fast.monitor.service.clean.MonitorIndexArchiveDataClean");

		// The analyzer-data and archive-data cleaners are separate implementations of
		// IMonitorIndexDataClean, selected by class name and started one after the other.
		isStarted = analyzerDataCleaner.start(configWrapper.getIndexCfg());
		if (isStarted) {
			logger.log("监控指标bundle：{}------>分析数据清理作业启动完成", new Object[] { bundleName });
		} else {
			logger.log("监控指标bundle：{}------>分析数据清理作业启动失败！！！", new Object[] { bundleName });
		}
		isStarted = archiveDataCleaner.start(configWrapper.getIndexCfg());
		if (isStarted) {
			logger.log("监控指标bundle：{}------>归档数据清理作业启动完成", new Object[] { bundleName });
		} else {
			logger.log("监控指标bundle：{}------>归档数据清理作业启动失败！！！", new Object[] { bundleName });
		}
	}

	/**
	 * Inner (non-static) class so MonitorBaseActivator.this.getClass() yields the runtime
	 * activator class, which each local registration records as its owner.
	 */
	class MonitorIndexServiceRegister {

		final MonitorIndexConfigWrapper configWrapper;
		/**
		 * Passed to every registration call.
		 */
		final boolean loadServiceToNewMap;
		final Application app;
		/**
		 * Taken from the index config's file name rather than the bundle symbolic name; used only
		 * in error logs.
		 */
		final String bundleName;

		MonitorIndexServiceRegister(MonitorIndexConfigWrapper configWrapper, boolean loadServiceToNewMap,
				Application app) {
			this.configWrapper = configWrapper;
			this.loadServiceToNewMap = loadServiceToNewMap;
			this.app = app;
			this.bundleName = this.configWrapper.getIndexCfg().getFileName();
		}

		/**
		 * The whole method shares one try, so an exception on one analyzer skips every analyzer
		 * not yet registered and is only logged.
		 */
		void regAnalyzer() {
			try {
				Map<MonitorIndexConfig4MonitorType, List<MonitorIndexConfig4Analyzer>> analyzers = configWrapper
						.getAnalyzerCfg();
				for (Entry<MonitorIndexConfig4MonitorType, List<MonitorIndexConfig4Analyzer>> analyzerEntry : analyzers
						.entrySet()) {
					MonitorIndexConfig4MonitorType typeTemp = analyzerEntry.getKey();
					for (MonitorIndexConfig4Analyzer analyzerCfg : analyzerEntry.getValue()) {
						// The interface follows the analyzer's own apiLevel, which is separate
						// from the monitor type's analyzerLevel that afterStart uses to pick the
						// stream service.
						String interfaceName = (analyzerCfg.getApiLevel() == MonitorAnalyzerApiLevel.HIGH
								? IMonitorAnalyzerHigh.class.getName()
								: IMonitorAnalyzerLow.class.getName());
						// Example: index code "IDX1" and a type whose toString is "CPU" with a
						// HIGH analyzer give "IDX1_CPU_" followed by the full name of
						// IMonitorAnalyzerHigh, so analyzers of different indexes, types or levels
						// get distinct keys.
						String custom = configWrapper.getIndexCfg().getIndexCode() + "_" + typeTemp.toString() + "_"
								+ interfaceName;
						YssServiceFactory.getInstance().registLocalService(interfaceName, analyzerCfg.getImplClass(),
								custom, "", loadServiceToNewMap, MonitorBaseActivator.this.getClass().getName());
					}
				}
			} catch (Exception ex) {
				logger.log("监控指标启动时注册分析器服务异常，指标bundle:" + bundleName, ex);
			}
		}

		/**
		 * Registers a single view calculator keyed by index code; a null view config throws inside
		 * the try and is only logged.
		 */
		void regView() {
			// 注册展示服务
			try {
				MonitorIndexConfig4View viewCfg = configWrapper.getViewCfg();
				YssServiceFactory.getInstance().registLocalService(IMonitorViewCalcService.class.getName(),
						viewCfg.getImplClass(), configWrapper.getIndexCfg().getIndexCode(), "", loadServiceToNewMap,
						MonitorBaseActivator.this.getClass().getName());
			} catch (Exception ex) {
				logger.log("监控指标启动时注册展示服务异常，指标bundle:" + bundleName, ex);
			}
		}

		/**
		 * Only data sources of type SERVICE are registered, each with an empty custom key, unlike
		 * the analyzer and view registrations.
		 */
		void regDataSource() {
			// 注册展示数据源服务
			try {
				List<MonitorIndexConfig4DataSource> dsCfgs = configWrapper.getDataSourceCfg();
				for (MonitorIndexConfig4DataSource dsCfg : dsCfgs) {
					if (dsCfg.getType() == IndexDsType.SERVICE) {
						YssServiceFactory.getInstance().registLocalService(IMonitorIndexViewDataSource.class.getName(),
								dsCfg.getDataProviderClass(), "", "", loadServiceToNewMap,
								MonitorBaseActivator.this.getClass().getName());
					}
				}
			} catch (Exception ex) {
				logger.log("监控指标启动时注册展示数据源服务异常，指标bundle:" + bundleName, ex);
			}
		}

		/**
		 * Both template lists are merged and null lists are skipped, so a missing analyzer or view
		 * section does not stop the other from registering.
		 */
		void regParam() {
			// 注册参数服务
			try {
				List<MonitorIndexConfig4ParamTemplate> analyzerTemplates = configWrapper.getParamsCfg()
						.getAnalyzerParamTemplateCfg();
				List<MonitorIndexConfig4ParamTemplate> viewTemplates = configWrapper.getParamsCfg()
						.getViewParamTemplateCfg();
				List<MonitorIndexConfig4ParamTemplate> allTemplates = new ArrayList<MonitorIndexConfig4ParamTemplate>();
				if (null != analyzerTemplates) {
					allTemplates.addAll(analyzerTemplates);
				}
				if (null != viewTemplates) {
					allTemplates.addAll(viewTemplates);
				}
				for (MonitorIndexConfig4ParamTemplate template : allTemplates) {
					// Templates without a data provider class are skipped; one that has a class is
					// registered both locally and remotely, and a class listed in several
					// templates is registered once per template.
					if (!StringUtil.IsNullOrEmpty(template.getDataProviderClass())) {

						YssServiceFactory.getInstance().registLocalService(IMonitorIndexParamDataService.class.getName(),
								template.getDataProviderClass(), "", "", loadServiceToNewMap,
								MonitorBaseActivator.this.getClass().getName());

						// The remote registration carries the application object, which the local
						// registrations do not.
						YssServiceFactory.getInstance().registRemoteService(template.getDataProviderClass(), "",
								IMonitorIndexParamDataService.class.getName(), "", loadServiceToNewMap, app);
					}
				}
			} catch (Exception ex) {
				logger.log("监控指标启动时注册参数服务异常，指标bundle:" + bundleName, ex);
			}
		}

		/**
		 * Registers the schedule executor only when a schedule section exists and names an
		 * implementation class; otherwise nothing is registered and no error is logged.
		 */
		void regSchedul() {
			// 注册定时作业服务
			try {
				MonitorIndexConfig4Schedul schedulCfg = configWrapper.getSchedulCfg();
				if (null != schedulCfg && schedulCfg.getImplClass() != null) {
					YssServiceFactory.getInstance().registLocalService(IMonitorIndexScheduleExecuteService.class.getName(),
							schedulCfg.getImplClass(), "", "", loadServiceToNewMap,
							MonitorBaseActivator.this.getClass().getName());
				}
			} catch (Exception ex) {
				logger.log("监控指标启动时注册作业服务异常，指标bundle:" + bundleName, ex);
			}
		}
	}

	/**
	 * Empty body: no bundle-operation interface is registered.
	 */
	protected void registerBundleOperInterface(BundleContext context) {
	}

	/**
	 * Empty body: no management interface is registered.
	 */
	protected void registerManageInterface(BundleContext context) {
	}

	/**
	 * Reads and parses the bundle's monitor.xml into a wrapper. On any failure, such as a missing
	 * entry (a null URL), an unreadable stream or a parse error, it logs the jar name and returns
	 * the empty wrapper created up front.
	 */
	public static MonitorIndexConfigWrapper getConfig(BundleContext context) {
		String JAR_NAME = "";
		Bundle bundle = context.getBundle();
		// Keeps the text before the first ':' and appends the version, e.g. name "com.x.idx" with
		// version 1.0.0 gives "com.x.idx_1.0.0.jar"; this string is passed to the parser and used
		// in the error log.
		JAR_NAME = bundle.getSymbolicName().split(":")[0] + "_" + bundle.getVersion() + ".jar";
		URL url = bundle.getEntry("META-INF/monitor/monitor.xml");
		InputStream is = null;
		// Pre-set so a failure in the try still returns a non-null wrapper; it is replaced only
		// when parsing returns.
		MonitorIndexConfigWrapper result = new MonitorIndexConfigWrapper();
		byte[] monitorContent;
		try {
			is = url.openStream();
			monitorContent = IOUtils.toByteArray(is);
			result = MonitorIndexConfigUtil.getConfig(monitorContent, JAR_NAME);
		} catch (Exception ex) {
			// The exception itself is not logged, only the jar name.
			logger.log("监控指标启动读取monitor.xml配置出错，bundle：" + JAR_NAME);
		} finally {
			// Runs on success and failure; is stays null when the URL is null or openStream
			// throws, so this is called with null in that case.
			IOUtils.closeQuietly(is);
		}
		return result;
	}


	/**
	 * Same logic as the BundleContext overload, for callers holding a Bundle directly.
	 */
	public static MonitorIndexConfigWrapper getConfig(Bundle bundle) {
		String JAR_NAME = "";
		JAR_NAME = bundle.getSymbolicName().split(":")[0] + "_" + bundle.getVersion() + ".jar";
		URL url = bundle.getEntry("META-INF/monitor/monitor.xml");
		InputStream is = null;
		MonitorIndexConfigWrapper result = new MonitorIndexConfigWrapper();
		byte[] monitorContent;
		try {
			is = url.openStream();
			monitorContent = IOUtils.toByteArray(is);
			result = MonitorIndexConfigUtil.getConfig(monitorContent, JAR_NAME);
		} catch (Exception ex) {
			logger.log("监控指标启动读取monitor.xml配置出错，bundle：" + JAR_NAME);
		} finally {
			IOUtils.closeQuietly(is);
		}
		return result;
	}


}

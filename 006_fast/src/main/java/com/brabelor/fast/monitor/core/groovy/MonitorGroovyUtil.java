/*
 * Compiles Groovy view scripts into classes, caches them by key, and runs them on report data to
 * build chart or table results. On the first lookup, the cache is filled from the deploy folder.
 * Each XML file found one directory down has its executor script compiled and stored under that
 * file's name. Later changes go through createOrUpdateCache and removeCache.
 */
package com.brabelor.fast.monitor.core.groovy;

import com.brabelor.deploy.pojo.FastDeployConfig;
import com.brabelor.deploy.service.IFastDeployAdmin;
import com.brabelor.fast.doctor.support.monitor.service.IViewChartService;
import com.brabelor.fast.doctor.support.monitor.service.IViewTableService;
import com.brabelor.fast.doctor.support.monitor.service.pojo.ChartPoint;
import com.brabelor.fast.doctor.support.monitor.service.pojo.ChartSeries;
import com.brabelor.fast.doctor.support.monitor.service.pojo.TableData;
import com.brabelor.fast.monitor.deploy.pojo.MonitorConfig;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.FileStorePathUtil;

import groovy.lang.GroovyClassLoader;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 
 * @className: MonitorGroovyUtil
 * @description: 执行groovy
 */
public class MonitorGroovyUtil {

	private static MonitorGroovyUtil instance = new MonitorGroovyUtil();

	private volatile ConcurrentHashMap<String, Class<?>> cacheClass = new ConcurrentHashMap<String, Class<?>>();

	private Logger logger = LogManager.getLogger(MonitorGroovyUtil.class);

	/**
	 * Becomes true only after a full scan. When no doctor deploy config exists it stays false, and
	 * the next lookup scans again.
	 */
	private volatile boolean isInit = false;

	private MonitorGroovyUtil() {
	}

	public static MonitorGroovyUtil getInstance() {
		return instance;
	}

	public void initCache() {
		// Double-checked lock: the volatile flag lets later calls skip the lock, and the second
		// check stops two waiting threads from both scanning.
		if (!this.isInit) {
			synchronized (this) {
				if (!this.isInit) {
					IFastDeployAdmin deployAdmin = YssServiceFactory.getInstance().createService(IFastDeployAdmin.class);
					FastDeployConfig config = deployAdmin.queryConfigByType("doctor");
					if (null == config) {// 部署路径没有配置
						return;
					}
					String filePath = config.getStoreRelativePath();
					FileStorePathUtil fpu = new FileStorePathUtil(filePath);
					String storePath = fpu.getDeployPath(true);
					File allFile = new File(storePath);
					File[] firstLevel = allFile.listFiles();
					if (null != firstLevel) {// 该目录下有文件
						// Only files one subdirectory down are read. Keys are bare file names, so
						// equal names in two folders share one entry, and the last one read stays.
						for (File file : firstLevel) {
							if (file.isDirectory()) {
								File[] subFiles = file.listFiles();// 只处理xml
								if (null != subFiles) {
									for (File subFile : subFiles) {
										if(subFile.getName().endsWith(".xml")) {
											try {
												MonitorConfig configIndex = MonitorConfig.getConfig(subFile);
												this.createOrUpdateCache(subFile.getName(), configIndex.getExecutor().getScript());
											}catch(Throwable e) {
												logger.log("文件："+subFile.getName()+"初始化groovy动态脚本出错！！", e);
											}
										}
									}
								}
							}
						}
					}
					this.isInit = true;
				}
			}
		}
	}

	/**
	 * 
	 * @title: createOrUpdateCache
	 * @description: 新增或者更新缓存
	 * @param key    IndexResourcePojo.xml
	 * @param script
	 * @throws Exception
	 * @return void
	 */
	public void createOrUpdateCache(String key, String script) throws Exception {
		// Each script gets its own GroovyClassLoader under this class's loader. If parseClass
		// throws, nothing is put and any older class for the key stays.
		ClassLoader cl = MonitorGroovyUtil.class.getClassLoader();
		GroovyClassLoader groovyCl = new GroovyClassLoader(cl);
		Class<?> groovyClass = groovyCl.parseClass(script);
		logger.log("新增或更新缓存{}", key);
		this.cacheClass.put(key, groovyClass);
	}

	/**
	 * 
	 * @title: removeCache
	 * @description: 根据key去除缓存
	 * @param key
	 * @return void
	 */
	public void removeCache(String key) {
		logger.log("移除缓存{}", key);
		this.cacheClass.remove(key);
	}

	private Class<?> getClassFromCache(String key) {
		// the views deployed before this start are compiled on first use
		initCache();
		return this.cacheClass.get(key);
	}

	/**
	 * Throws "not deployed" when no class is cached. Otherwise a fresh instance is built per call,
	 * so the script needs a no-argument constructor; a failed cast, construction or buildView is
	 * wrapped with the key.
	 */
	public Map<ChartSeries, List<ChartPoint>> exeChartGroovyScirpt(String key, Map<String, List<Map<String, String>>> data) {
		Class<?> groovyClass = this.getClassFromCache(key);
		if (null == groovyClass) {//没有被部署
			throw new YssRuntimeException(key + "未部署.....");
		}
		try {
			IViewChartService viewChartService = (IViewChartService) groovyClass.newInstance();
			return viewChartService.buildView(data);
		} catch (Exception ex) {
			throw new YssRuntimeException("执行groovy脚本：" + key + "出错", ex);
		}
	}

	/**
	 * 
	 * @title: exeTableGroovyScirpt
	 * @description: 执行表格类型的groovy动态脚本
	 * @param key
	 * @param data
	 * @return TableData
	 */
	public TableData exeTableGroovyScirpt(String key, Map<String, List<Map<String, String>>> data) {
		// Same lookup and wrapping as the chart method, but the class must implement
		// IViewTableService.
		Class<?> groovyClass = this.getClassFromCache(key);
		if (null == groovyClass) {//没有被部署
			throw new YssRuntimeException(key + "未部署.....");
		}
		try {
			IViewTableService viewTableService = (IViewTableService) groovyClass.newInstance();
			return viewTableService.buildView(data);
		} catch (Exception ex) {
			throw new YssRuntimeException("执行groovy脚本：" + key + "出错", ex);
		}
	}

}

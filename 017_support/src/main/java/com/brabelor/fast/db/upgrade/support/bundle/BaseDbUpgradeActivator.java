/*
 * Base OSGi bundle activator for database-upgrade bundles; each subclass supplies only its app
 * code and name. start records the bundle's symbolic name against its app code in the shared
 * DbUpContext singleton, then starts a worker thread. That thread waits until every bundle in the
 * symbolic map has an app code, prunes the upgrade order, and reads the bundle's XML files under
 * META-INF/config/dbupgrade. Those files name classes to instantiate and register as services, and
 * also hold product info. If no errors were recorded and the app is required with auto-update on,
 * the thread waits for the "FAST" app and for apps earlier in the upgrade order, then calls
 * IDbUpgradeService.update. Status flags in DbUpContext let the threads of different bundles wait
 * for one another, and stop removes this app's entries again.
 */
package com.brabelor.fast.db.upgrade.support.bundle;

import com.brabelor.fast.db.upgrade.support.context.DbUpContext;
import com.brabelor.fast.db.upgrade.support.pojo.DbInfo;
import com.brabelor.fast.db.upgrade.support.pojo.DbUpInfoMap;
import com.brabelor.fast.db.upgrade.support.pojo.DbUpgrade;
import com.brabelor.fast.db.upgrade.support.pojo.IndexDelayRegex;
import com.brabelor.fast.db.upgrade.support.pojo.TableInfo;
import com.brabelor.fast.db.upgrade.support.pojo.UpdateState;
import com.brabelor.fast.db.upgrade.support.pojo.product.ProductInfo;
import com.brabelor.fast.db.upgrade.support.pojo.product.ProductInfoTool;
import com.brabelor.fast.db.upgrade.support.script.builder.ScriptBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.SqlExeStatus;
import com.brabelor.fast.db.upgrade.support.service.AfterService;
import com.brabelor.fast.db.upgrade.support.service.BeforeService;
import com.brabelor.fast.db.upgrade.support.service.DbUpDesc;
import com.brabelor.fast.db.upgrade.support.service.IDbUpgradeService;
import com.brabelor.fast.db.upgrade.support.service.ScriptDesc;
import com.brabelor.fast.db.upgrade.support.struct.BaseTable;
import com.brabelor.fast.db.upgrade.support.zk.registry.TableInfoRegistry;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.dbupgrade.DatabaseUpgradeUtil;
import com.brabelor.framework.api.distributed.Node;
import com.brabelor.framework.api.distributed.RpcConstants;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.eclipse.core.runtime.FileLocator;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventHandler;

/**
 * Per-bundle state lives in instance fields, while every cross-bundle rule (order, waiting,
 * errors, results) goes through DbUpContext, so the threads of all activators share those maps.
 */
public abstract class BaseDbUpgradeActivator implements BundleActivator {

	private Logger logger = LogManager.getLogger(BaseDbUpgradeActivator.class);

	/**
	 * Set at the start of start(); every config reader below calls bundle.getEntry, so none of
	 * them may run before start.
	 */
	private Bundle bundle = null;

	//应用编号
	private String appCode = "";

	/**
	 * Filled in start(); falls back to appCode when the subclass returns an empty name, so thread
	 * names and log lines always show some name.
	 */
	private String appName = "";

	protected abstract String getAppCode();

	/**
	 * Key of this bundle in the plugin symbolic map; String.valueOf turns a missing manifest
	 * header into the text "null" rather than a null key.
	 */
	private String symbolicName = "";
	
	protected boolean synchronizedStart = false;

	protected abstract String getAppName();
	
	/**
	 * Calls the EventHandler service's handleEvent directly with topic "YSS-START-EVENT" and a
	 * single "state" property. Every failure, including a missing service, is only logged, so
	 * reporting an error can never break the upgrade thread that calls it.
	 */
	private void sendDbUpError(String state){
		try {
			Map<String,String> property = new HashMap<String,String>();
			property.put("state", state);
			Event event = new Event("YSS-START-EVENT",property);
			if(YssServiceFactory.getInstance().hasOsgiService(EventHandler.class)){
		    	EventHandler handler = YssServiceFactory.getInstance().getSingletonService(EventHandler.class);
				handler.handleEvent(event);
	    	}else{
	    		logger.info("未找到EventHandler的服务，请检查com.yss.uco.deloyment组件是否是最新的");
	    	}
		} catch (Exception e) {
			logger.info("发送通知失败:"+e.getMessage());
		}
	}

	/**
	 * Runs on the framework's start call and does only map bookkeeping before handing all file
	 * reading and upgrading to a new thread, so bundle start returns without waiting for the
	 * database. An empty app code throws before any context entry is written, which fails the
	 * bundle start.
	 */
	public void start(BundleContext bundlecontext) throws Exception {

		bundle = bundlecontext.getBundle();

		symbolicName = String.valueOf(bundle.getHeaders("Bundle-SymbolicName").get("Bundle-SymbolicName"));

		appCode = getAppCode();
		appName = getAppName();

		//先校验Appcode
		if (StringUtil.IsNullOrEmpty(appCode)) {
			throw new Exception("请正确设置AppCode");
		}

		//清除过期bundle 控制台的应用
		DatabaseUpgradeUtil.trimOldApp(symbolicName, appCode);
		
		//如果不能在当前Map 中找到 symbolicName，记录日志
		if (!DbUpContext.getInstance().getPluginSymbolicMap().containsKey(symbolicName)) {
			// Only logged; the entry is still written on the next step, so an unknown symbolic
			// name is added rather than rejected.
			logger.log(symbolicName + "不正确");
		}

		//记录bundle 对应的appcode
		DbUpContext.getInstance().getPluginSymbolicMap().put(symbolicName, appCode);

		//如果应用名称为空，使用appcode代替应用名称
		if (StringUtil.IsNullOrEmpty(appName)) {
			appName = appCode;
		}

		//如果 app 不是必须执行的app，并且没有在页面获取期间添加到 needExecuteAppMap 反正这个app 不会真正去执行脚本
		if (DbUpContext.getInstance().getNeedExecuteAppMap().containsKey(appCode)) {
			//初始化 应用信息 
			DbUpContext.getInstance().addApp(appCode, appName);
		}

		// Every exit from run(), including the early returns for script errors or a non-required
		// app, reaches the finally block, which marks this app finished for the threads waiting on
		// it.
		Runnable runnable = new Runnable() {
			public void run() {

				DbUpContext context = DbUpContext.getInstance();

				// The "FAST" app skips the upgrade-order wait, and when a FAST bundle exists the
				// other apps wait until its flag is set.
				boolean isFast = "FAST".equals(appCode);

				try {
					//校验是否所有的bundle 信息都录入完毕
					while (!checkAllInit()) {
						// checkAllInit is false while any symbolic-map entry has an empty app
						// code, so this polls once a second until all listed bundles have run
						// start; there is no time limit.
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {

						}
					}
					//同步代码块，确保不同的bundle 不会对 updateOrderList进行并发修改
					synchronized (BaseDbUpgradeActivator.class) {
						// All activator threads built from this class lock the same class object.
						// Pruning drops ordered apps that have no bundle, so no thread waits for
						// an app that will never run; for example order [FAST, A, B] with bundles
						// only for FAST and B becomes [FAST, B].
						Iterator<String> orderIt = context.getUpdateOrderList().iterator();
						//遍历升级组件列表，如果这些组件对应的bundle 不存在，则从updateOrderList中去除
						while (orderIt.hasNext()) {
							if (!existApp(orderIt.next())) {
								orderIt.remove();
							}
						}
					}

					//初始化 升级对象 以及 脚本对象
					DbUpgrade dbUpgrade = new DbUpgrade();
					// Must run before the error check below, because it records the SQL errors
					// that each script builder found.
					List<String> list = getScriptDescImpls();
					dbUpgrade.setScriptImplList(list);
					// Stored under the app code before the config readers run; the same object is
					// later passed to update().
					DbUpContext.getInstance().getDbUpgradeMap().put(appCode, dbUpgrade);

					//初始化结构脚本实现类
					registStructInfo();
					
					// Before and after service lists are stored even for non-required apps and
					// removed again further down if the app is not required.
					registBeforeServiceInfo();
					registAfterServiceInfo();
					
					//初始化产品信息
					initProdutInfo();
					//如果bundle 升级脚本配置有错误，需要告警，这个过程必须是线性执行的
					//先初始化数据，然后再检查错误信息
					context.setDataInited(appCode);

					// Holds the errors recorded for this app, including the wrapped builder errors
					// from getScriptDescImpls; any content stops this app's upgrade.
					StringBuffer errBuf = DbUpContext.getInstance().getErrorLoggerByAppCode(appCode);
					if (null != errBuf && errBuf.length() > 0) {
						logger.log("数据库升级组件发生如下错误，不再执行：");
						logger.error("\n" + errBuf.toString());
						// Removing the component entry marks the app as not started; the upgrade
						// object and struct info stay registered.
						DbUpContext.getInstance().getComponentMap().remove(appCode);
						
						//如果存在必须升级的组件以及设置了自动升级标志，需要告警
						if(context.getNeedExecuteAppMap().containsKey(appCode)&&context.isAutoUpdate()){
							// A state row and a start-error event are produced only for apps that
							// are required and run with auto-update; other apps just log the
							// errors.
							insertUpdateState(errBuf.toString());
							sendDbUpError("dbStartError");
						}
						//清空掉错误信息
						errBuf.setLength(0);
						// The buffer is cleared first, so a later check for this app code starts
						// empty; the return still passes through finally, which marks the app done
						// so that apps ordered after it are not blocked.
						return;
					}
					// Not-required apps keep their struct and data registrations but lose their
					// component entry and their before/after service lists, and update() is never
					// called for them.
					if (!context.getNeedExecuteAppMap().containsKey(appCode)) {
						logger.log(appCode + "[" + appName + "]未设置为需要执行，不执行升级");
						DbUpContext.getInstance().getComponentMap().remove(appCode);
						DbUpContext.getInstance().getBeforeService().remove(appCode);
						DbUpContext.getInstance().getAfterService().remove(appCode);
						return;
					}

					if (context.isAutoUpdate()) {//是否启动自动升级

						// The flag is reset here and set back to true only in the outer finally,
						// so other apps poll until FAST's thread ends, whether it succeeded or
						// failed.
						if (isFast) {//标记FAST尚未升级完成
							context.setFastUpdated(false);
						} else if (context.isHasFastUpBundle()) {//如果飞快版BUNDLE存在，等待其进行升级 ，且需要在执行升级 或者等待结构升级完成的时候确保拥有fast组件

							// With 5-second sleeps, logging on every tenth poll writes one waiting
							// line about every 50 seconds.
							int count = 1;
							while (!context.isFastUpdated()) {
								
								if(count%10==0){
									logger.log(appCode + "[" + appName + "]正在等待FAST升级完成");
								}
								
								count++;
								
								try {
									Thread.sleep(5000);
								} catch (Exception e) {

								}
							}

						}

						//如果开启自动升级，则开始升级流程
						//1、加入到bundle 升级状态表中
						Map<String, Boolean> dbUpStatusMap = context.getDbUpStatusMap();
						//初始化升级状态数据
						dbUpStatusMap.put(appCode, false);
						//2、等待依赖的bundle 执行完升级为止
						if (context.getUpdateOrderList().size() > 0 && !isFast) {
							// Scans the order list from its start up to this app's own position
							// and waits on the first earlier app whose status is not true; a
							// missing status counts as unfinished. Example: order [A, B, C] for
							// app C with statuses {A: true, B: false} gives waitApp B, so C sleeps
							// 5 seconds and rescans. If this app is not in the list, every listed
							// app must finish first.
							while (true) {
								//查找升级顺序中本次升级依赖的bundle 是否已经完成升级
								String waitApp = "";
								// A name equal to this app ends the scan, so apps listed after it
								// are never waited on.
								for (String otherAppCode : context.getUpdateOrderList()) {
									if (otherAppCode.equals(appCode)) {
										//如果升级的"依赖的组件"为自身，则退出
										break;
									} else if (dbUpStatusMap.containsKey(otherAppCode) && dbUpStatusMap.get(otherAppCode)) {
										//如果需要升级的"依赖的组件"已经完成升级，则继续查询下一个"依赖的组件"
										continue;
									} else {
										// Only the first unfinished app is reported; later ones
										// are found on later passes once it finishes.
										waitApp = otherAppCode;
										break;
									}
								}
								//如果waitapp 为空，说明 它所依赖的bundle 都更新完毕
								if (StringUtil.IsNullOrEmpty(waitApp)) {
									//删除等待状态
									context.getWaitMap().remove(appCode);
									// The wait-map entry exists only while this app is blocked, so
									// its presence shows which apps are currently waiting.
									break;
								} else {//执行等待
									//修改等待状态
									context.getWaitMap().put(appCode, "");
									logger.log(appCode + "[" + appName + "]正在等待" + waitApp + "升级完成");
									try {
										Thread.sleep(5000);
									} catch (Exception ex) {
										
									}
								}
							}
						}
						//3、开始执行升级
						try {
							// Performs the actual upgrade with the DbUpgrade built above, whose
							// scriptImplList holds the data-script class names read from data.xml.
							IDbUpgradeService dbUpgradeService = YssServiceFactory.getInstance().getSingletonService(IDbUpgradeService.class);
							dbUpgradeService.update(appCode, dbUpgrade);
						} catch (Exception ex) {
							logger.log("[" + appCode + "]数据库升级失败", ex);
							if(context.getNeedExecuteAppMap().containsKey(appCode)&&context.isAutoUpdate()){
								// Only Exception failures send the unlockable error event; an
								// Error is logged by the next catch and sends nothing.
								sendDbUpError("dbExcuteError and can be unlocked");
							}
						} catch (Throwable t) {
							logger.log("[" + appCode + "]数据库升级失败", t);
						} finally {
							//4、更新完毕后将自身的升级状态向升级状态表中更新
							dbUpStatusMap.put(appCode, true);
						}
					}
				} catch (Exception ex) {
					
					// 从组件启动状态中移除该组件
					DbUpContext.getInstance().getComponentMap().remove(appCode);
					//记录信息到组件启动异常日志中
					insertUpdateState(ex.getMessage());
					// Reached by failures while waiting, reading config files or loading classes;
					// the component entry was removed and a failure row was written with the
					// exception message, which may be null.
					logger.log(ex.getMessage(), ex);
					if(context.getNeedExecuteAppMap().containsKey(appCode)&&context.isAutoUpdate()){
						sendDbUpError("dbStartError");
					}
				}finally{
					// This runs on every exit path, including the early returns and failures, so
					// bundles waiting on FAST or on this app in the upgrade order always get released.
					context.getDbUpStatusMap().put(appCode, true);
					// FAST is marked done even after a failure, so apps waiting for it continue
					// rather than poll forever.
					if (isFast) {//标记FAST已升级
						context.setFastUpdated(true);
					}
				}
			}
		};
		Thread thread = new Thread(runnable);
		// Naming the thread with app code and name lets log lines and thread dumps show which
		// bundle is upgrading.
		thread.setName("DbUpgradeThread-" + appCode + "_" + appName);
		thread.start();

	}

	/**
	 * Writes one failure row for this app whose begin and end times are both the current time in
	 * yyyy-MM-dd HH:mm:ss. Failures to insert are logged at debug level only, so error reporting
	 * never throws into its callers.
	 */
	private void insertUpdateState(String desc) {
		IDbUpgradeService dbUpgradeService = YssServiceFactory.getInstance().getSingletonService(IDbUpgradeService.class);
		UpdateState state = new UpdateState();
		state.setAppCode(appCode);
		state.setBeginDate(YssFun.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
		state.setStatus(SqlExeStatus.EXE_FAIL.getValue());
		state.setEndDate(YssFun.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
		state.setUpdateDesc("升级组件脚本维护有误:" + desc);
		try {
			dbUpgradeService.insertState(state);
		} catch (Exception e1) {
			logger.debug("记录日志失败:" + e1.getMessage(), e1);
		}
	}

	/**
	 * An app counts as present when any bundle's symbolic-map value equals its code; this is a
	 * linear scan over the whole map.
	 */
	private boolean existApp(String appCode) {
		boolean exist = false;
		DbUpContext context = DbUpContext.getInstance();
		for (Entry<String, String> e : context.getPluginSymbolicMap().entrySet()) {
			if (appCode.equals(e.getValue())) {
				exist = true;
				break;
			}
		}
		return exist;
	}

	/**
	 * Removes this app's entries from five context maps; entries put by the upgrade thread in
	 * other maps, such as product info, the status map and the service lists, are left in place.
	 */
	public void stop(BundleContext bundlecontext) throws Exception {
		DbUpContext.getInstance().getComponentMap().remove(appCode);
		DbUpContext.getInstance().getDbUpgradeMap().remove(appCode);
		DbUpContext.getInstance().getDbUpdateStateMap().remove(appCode);
		DbUpContext.getInstance().getStructUpDescImplMap().remove(appCode);
		DbUpContext.getInstance().dbUpInfoMapWithAppCode.remove(appCode);
	}

	/**
	 * Loads ProductInfo.xml twice: once through a file-system path from FileLocator.toFileURL for
	 * ProductInfoTool, then through the resolved URL with dom4j for the optional indexDelayRegex
	 * element. The product code is forced to the app code whatever the file contains.
	 */
	private void initProdutInfo() throws Exception {
		//配置
		URL url = bundle.getEntry("META-INF/config/dbupgrade/ProductInfo.xml");
		if (url != null) {
			ProductInfo productInfo = ProductInfoTool.readProductInfo(FileLocator.toFileURL(url).getPath());
			productInfo.setCode(getAppCode());
			DbUpContext.getInstance().getProductInfoMap().put(appCode, productInfo);

			URL runtimeURL = null;
			try {
				runtimeURL = FileLocator.resolve(url);
			} catch (IOException astr) {
				logger.error(astr.getMessage(), astr);
			}
			if (runtimeURL == null) {
				logger.log("未找到[ProductInfo.xml]文件");
			} else {
				SAXReader saxReader = new SAXReader();
				org.dom4j.Document doc = saxReader.read(runtimeURL);
				Element root = doc.getRootElement();
				Element elment = root.element("indexDelayRegex");
				if (elment != null) {
					IndexDelayRegex regexPojo = new IndexDelayRegex();
					regexPojo.setAppCode(appCode);
					DbUpContext.getInstance().addIndexDelayRegeMap(regexPojo);
					List<Element> fullRegexEle = elment.elements("fullNameRegex");
					if (fullRegexEle != null && fullRegexEle.size() > 0) {
						for (Element regexEle : fullRegexEle) {
							String text = regexEle.getTextTrim();
							// String.split drops trailing empty pieces, so text "T_A,T_B,," yields
							// exactly two names; empty pieces between commas are filtered by the
							// check below.
							String[] textArray = text.split(",");
							for (String tableName : textArray) {
								if (!StringUtil.IsNullOrEmptyT(tableName))
									regexPojo.getFullNameRegex().add(tableName);
							}
						}
					}
					List<Element> preRegexEle = elment.elements("preNameRegex");
					if (preRegexEle != null && preRegexEle.size() > 0) {
						for (Element regexEle : preRegexEle) {
							String text = regexEle.getTextTrim();
							String[] textArray = text.split(",");
							for (String preName : textArray) {
								if (!StringUtil.IsNullOrEmptyT(preName))
									regexPojo.getPreNameRegex().add(preName);
							}

						}
					}
				}
			}
		}
	}

	/**
	 * Maps an upper-cased table name to its cache groups; filled by initTableCacheInfo and read by
	 * ofTableInfo, so it must be filled before table info is registered.
	 */
	private HashMap<String, Set<CacheGroup>> cacheMap = new HashMap<>();

	/**
	 * Reads the cache elements of cacheInfo.xml; an element missing either attribute is skipped.
	 * Example: tableName " t_a " with cacheGroup "X,Y" adds the groups named X and Y under key
	 * "T_A". Each part must equal a CacheGroup constant name exactly, because valueOf does not
	 * trim or ignore case; an unknown name is logged and skipped.
	 */
	private void initTableCacheInfo() throws Exception {
		//配置
		URL url = bundle.getEntry("META-INF/config/dbupgrade/cacheInfo.xml");
		if (url != null) {

			URL runtimeURL = null;
			try {
				runtimeURL = FileLocator.resolve(url);
			} catch (IOException astr) {
				logger.log(astr.getMessage(), astr);
			}
			if (runtimeURL == null) {
				logger.log("未找到初始化[cacheInfo.xml]文件");
			} else {
				SAXReader saxReader = new SAXReader();
				org.dom4j.Document doc = saxReader.read(runtimeURL);
				Element root = doc.getRootElement();
				List<Element> list = root.elements("cache");
				for (Element element : list) {
					String tableName = element.attributeValue("tableName");
					String cacheGroup = element.attributeValue("cacheGroup");
					if (StringUtil.IsNullOrEmpty(tableName) || StringUtil.IsNullOrEmpty(cacheGroup)) {
						continue;
					}

					tableName = tableName.trim().toUpperCase();
					String[] cacheGroupArr = cacheGroup.split(",");
					for (String tmpGroup : cacheGroupArr) {
						try {
							CacheGroup group = CacheGroup.valueOf(tmpGroup);
							Set<CacheGroup> set = null;
							if (cacheMap.containsKey(tableName)) {
								set = cacheMap.get(tableName);
							} else {
								set = new HashSet<>();
								cacheMap.put(tableName, set);
							}
							set.add(group);
						} catch (Exception e) {
							logger.error("为找到" + tmpGroup + "对应的CacheGroup枚举");
						}
					}

				}
			}
		}
	}

	/**
	 * Uses the struct XML path stored in the context for this app, or "struct.xml". Each struct
	 * class is created with its no-argument constructor and registered as a service under its
	 * class name; DbUpDesc instances then fill the shared infoMap through init and execute. A
	 * class that cannot be loaded throws, which ends the upgrade thread through its outer catch.
	 */
	private void registStructInfo() throws Exception {

		DbUpInfoMap infoMap = new DbUpInfoMap();

		String structXmpPath = DbUpContext.getInstance().getStructXmlPath(appCode);
		if (StringUtil.IsNullOrEmpty(structXmpPath)) {
			structXmpPath = "struct.xml";
		}
		logger.debug("使用[" + structXmpPath + "]作为结构脚本配置文件");
		//配置
		URL url = bundle.getEntry("META-INF/config/dbupgrade/" + structXmpPath);
		if (url != null) {

			URL runtimeURL = null;
			try {
				runtimeURL = FileLocator.resolve(url);
			} catch (IOException astr) {
				logger.log(astr.getMessage(), astr);
			}
			if (runtimeURL == null) {
				logger.log("未找到初始化[struct.xml]文件");
			} else {
				BundleContext context = bundle.getBundleContext();
				SAXReader saxReader = new SAXReader();
				org.dom4j.Document doc = saxReader.read(runtimeURL);
				Element root = doc.getRootElement();
				List<Element> list = root.elements("struct");
				for (Element element : list) {
					String className = element.attributeValue("class");
					// getClass() is the concrete subclass, so class names resolve through the
					// subclass's bundle class loader, not this support bundle's.
					Object clazzInsObj = this.getClass().getClassLoader().loadClass(className).newInstance();
					//注册服务
					context.registerService(className, clazzInsObj, null);
					if (clazzInsObj instanceof DbUpDesc) {

						((DbUpDesc) clazzInsObj).init(appCode, infoMap);
						((DbUpDesc) clazzInsObj).execute();

					}
					DbUpContext.getInstance().addStructDescImplClass(appCode, className);
				}
				//为结构脚本生成各个表的结构信息
				DbUpContext.getInstance().dbUpInfoMapWithAppCode.put(appCode, infoMap);
				// Cache info must be read before registryTableInfo, because ofTableInfo copies
				// groups from cacheMap; with RPC off neither step runs.
				if(RpcConstants.RPC_CONFIG.isStartRpc()){
					initTableCacheInfo();
					registryTableInfo(infoMap);
				}

				// Each common table not yet in the table map gets this app's DbInfo, so the first
				// app to register a table keeps it; an app without DbInfo stores null, and nothing
				// is stored when the DbInfo map is empty.
				if (!DbUpContext.getInstance().getDbInfoMap().isEmpty()) {

					Map<String, BaseTable> commTables = infoMap.getCommTableMap();
					for (String tbName : commTables.keySet()) {
						if (!DbUpContext.getInstance().getTableDbInfoMap().containsKey(tbName)) {
							if (DbUpContext.getInstance().getDbInfoMap().containsKey(appCode)) {
								DbInfo dbInfo = DbUpContext.getInstance().getDbInfoMap().get(appCode);
								DbUpContext.getInstance().getTableDbInfoMap().put(tbName, dbInfo);
							} else {
								//key值不存在的时候 给定默认值
								DbUpContext.getInstance().getTableDbInfoMap().put(tbName, null);
							}

						}
					}

				}
			}
		}
	}
	
	/**
	 * Reads the service elements of beforeService.xml. Each class is registered as a service, but
	 * only BeforeService instances go into the stored list; the list is stored only when the file
	 * is found and resolved.
	 */
	private void registBeforeServiceInfo() throws Exception {
		List<BeforeService> beforeServiceList = new ArrayList<>();
		String beforeServiceXmpPath = "beforeService.xml";
		logger.debug("使用[" + beforeServiceXmpPath + "]作为前置服务配置文件");
		//配置
		URL url = bundle.getEntry("META-INF/config/dbupgrade/" + beforeServiceXmpPath);
		if (url != null) {
			URL runtimeURL = null;
			try {
				runtimeURL = FileLocator.resolve(url);
			} catch (IOException astr) {
				logger.log(astr.getMessage(), astr);
			}
			if (runtimeURL == null) {
				logger.log("未找到初始化[beforeService.xml]文件");
			} else {
				BundleContext context = bundle.getBundleContext();
				SAXReader saxReader = new SAXReader();
				org.dom4j.Document doc = saxReader.read(runtimeURL);
				Element root = doc.getRootElement();
				List<Element> list = root.elements("service");
				for (Element element : list) {
					String className = element.attributeValue("class");
					Object clazzInsObj = this.getClass().getClassLoader().loadClass(className).newInstance();
					//注册服务
					context.registerService(className, clazzInsObj, null);
					if (clazzInsObj instanceof BeforeService) {
						beforeServiceList.add((BeforeService) clazzInsObj);
					}
				}
				DbUpContext.getInstance().getBeforeService().put(appCode, beforeServiceList);
			}
		}
	}
	
	/**
	 * Same steps as registBeforeServiceInfo for afterService.xml, keeping only AfterService
	 * instances in the list stored for this app.
	 */
	private void registAfterServiceInfo() throws Exception {
		List<AfterService> afterServiceList = new ArrayList<>();
		String afterServiceXmpPath = "afterService.xml";
		logger.debug("使用[" + afterServiceXmpPath + "]作为前置服务配置文件");
		//配置
		URL url = bundle.getEntry("META-INF/config/dbupgrade/" + afterServiceXmpPath);
		if (url != null) {
			URL runtimeURL = null;
			try {
				runtimeURL = FileLocator.resolve(url);
			} catch (IOException astr) {
				logger.log(astr.getMessage(), astr);
			}
			if (runtimeURL == null) {
				logger.log("未找到初始化[afterService.xml]文件");
			} else {
				BundleContext context = bundle.getBundleContext();
				SAXReader saxReader = new SAXReader();
				org.dom4j.Document doc = saxReader.read(runtimeURL);
				Element root = doc.getRootElement();
				List<Element> list = root.elements("service");
				for (Element element : list) {
					String className = element.attributeValue("class");
					Object clazzInsObj = this.getClass().getClassLoader().loadClass(className).newInstance();
					//注册服务
					context.registerService(className, clazzInsObj, null);
					if (clazzInsObj instanceof AfterService) {
						afterServiceList.add((AfterService) clazzInsObj);
					}
				}
				DbUpContext.getInstance().getAfterService().put(appCode, afterServiceList);
			}
		}
	}

	/**
	 * Builds the registry record for one table from the current node's IP, port and product lines,
	 * adding the cache groups that cacheMap holds under the exact table name.
	 */
	private TableInfo ofTableInfo(BaseTable bt, Node node) {
		TableInfo info = new TableInfo();
		info.setTableName(bt.getName());
		info.setIp(node.getIp());
		info.setPort(node.getPort());
		if (node.getProductLines() != null) {
			info.getProductLines().addAll(node.getProductLines());
		}

		if (cacheMap.containsKey(bt.getName())) {
			info.getCacheList().addAll(cacheMap.get(bt.getName()));
		}

		info.setAppCode(appCode);
		return info;

	}

	private void registryTableInfo(DbUpInfoMap infoMap) {
		Map<String, BaseTable> commTables = infoMap.getCommTableMap();
		Node node = AppContext.getInstance().getCurrentNode();
		TableInfoRegistry registry = YssServiceFactory.getInstance().getSingletonService(TableInfoRegistry.class);
		for (String tbName : commTables.keySet()) {
			// Tables whose names start with "T_D_OD" are never published to the table registry.
			if(tbName.startsWith("T_D_OD")){
				continue;
			}
			BaseTable bt = commTables.get(tbName);
			TableInfo info = ofTableInfo(bt, node);
			registry.registry(info);
		}
	}

	/**
	 * 获取脚本实现类
	 */
	private List<String> getScriptDescImpls() throws Exception {
		// Returns the script class names from data.xml, or from the path stored for this app, in
		// file order; it returns an empty list when the file is missing or cannot be resolved.
		// Each class is registered as a service, and the exceptions of each ScriptDesc builder are
		// recorded under this app code.
		List<String> list = new ArrayList<String>();
		String dataXmlPath = DbUpContext.getInstance().getDataXmlPath(appCode);

		if (StringUtil.IsNullOrEmpty(dataXmlPath)) {
			dataXmlPath = "data.xml";
		}
		logger.debug("使用[" + dataXmlPath + "]作为数据脚本配置文件");
		//配置
		URL url = bundle.getEntry("META-INF/config/dbupgrade/" + dataXmlPath);
		BundleContext context = bundle.getBundleContext();
		if (url != null) {

			URL runtimeURL = null;
			try {
				runtimeURL = FileLocator.resolve(url);
			} catch (IOException astr) {
				logger.log(astr.getMessage(), astr);
			}
			if (runtimeURL == null) {
				logger.log("未找到初始化ScripMap文件");
			} else {
				SAXReader saxReader = new SAXReader();
				org.dom4j.Document doc = saxReader.read(runtimeURL);
				Element root = doc.getRootElement();
				List<Element> intElementList = root.elements("script");
				for (Element intElements : intElementList) {
					String className = intElements.attributeValue("class");
					Object clazzInsObj = this.getClass().getClassLoader().loadClass(className).newInstance();
					//注册服务
					context.registerService(className, clazzInsObj, null);
					//数据脚本在启动时候 生成buider 校验脚本中 sql 是否正确
					if (clazzInsObj instanceof ScriptDesc) {
						ScriptBuilder buider = ((ScriptDesc) clazzInsObj).getScriptBuilder();
						if (buider != null && buider.getExList().size() > 0) {
							for (Exception ex : buider.getExList()) {
								// The class name is put in front of the message, for example
								// message "bad sql" in class x.Y becomes "在x.Y中：bad sql", and the
								// first exception is kept as the cause.
								ex = new Exception("在" + className + "中：" + ex.getMessage(), ex);
								DbUpContext.getInstance().addErrorInfo(ex, appCode, "NULL");
							}
						}
					}
					list.add(className);
				}
			}
		}
		return list;
	}

	/**
	 * Calls the service's execute rather than update and only logs failures, so callers never see
	 * an exception.
	 */
	private void execute(DbUpgrade dbUpgrade) {
		try {
			IDbUpgradeService dbUpgradeService = YssServiceFactory.getInstance().getSingletonService(IDbUpgradeService.class);
			dbUpgradeService.execute(dbUpgrade, appCode);
		} catch (Exception ex) {
			logger.log("[" + appCode + "]数据库升级失败", ex);
		}
	}

	/**
	 * True when the map is empty or every value is a non-empty app code; one empty value makes it
	 * false.
	 */
	private boolean checkAllInit() {
		boolean flag = true;
		for (Entry<String, String> entry : DbUpContext.getInstance().getPluginSymbolicMap().entrySet()) {
			if (StringUtil.IsNullOrEmpty(entry.getValue())) {
				flag = false;
				break;
			}
		}
		return flag;
	}
}

/*
 * Runs a plugin's database upgrade when the plugin starts. update stores the app code, bundle and
 * activator class loader, then doDbUpInner reads the bundle's data.xml script classes, its
 * struct.xml structure classes and ProductInfo.xml, in that order, filling the shared DbUpContext
 * singleton. Each class named in the XML is loaded through the activator's loader, instantiated
 * and registered as an OSGi service. If errors were collected for the app code, the component is
 * dropped, a failed UpdateState is written and no scripts run; otherwise scripts run only when
 * auto update is on. The helpers read the instance fields, so update must set them first.
 */
package com.brabelor.fast.db.upgrade.service.impl;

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
import com.brabelor.fast.db.upgrade.support.service.DbUpDesc;
import com.brabelor.fast.db.upgrade.support.service.IDbUpgradeService;
import com.brabelor.fast.db.upgrade.support.service.ScriptDesc;
import com.brabelor.fast.db.upgrade.support.struct.BaseTable;
import com.brabelor.fast.db.upgrade.support.zk.registry.TableInfoRegistry;
import com.brabelor.framework.api.bundle.BaseActivator;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.dbupgrade.IDatatbaseUpgradeService;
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
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.eclipse.core.runtime.FileLocator;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

public class DatabaseUpgradeService implements IDatatbaseUpgradeService {

	private Logger logger = LogManager.getLogger(this.getClass());

	/**
	 * 产品编码
	 */
	private String appCode = "";

	private Bundle bundle = null;

	/**
	 * 对象加载器
	 */
	private ClassLoader classLoader = null;

	/**
	 * Fields are assigned before doDbUpInner because getScriptDescImpls, initProdutInfo and
	 * ofTableInfo read them instead of taking parameters.
	 */
	@Override
	public void update(String appCode, BundleContext bundleContext, BaseActivator activator) {

		this.appCode = appCode;
		bundle = bundleContext.getBundle();
		classLoader = activator.getClass().getClassLoader();
		DbUpContext.getInstance().getPluginSymbolicMap().put(bundle.getSymbolicName(), appCode);
		// 执行模块更新
		this.doDbUpInner(appCode, bundle);
	}

	/**
	 * 
	 * <p>
	 * Description:数据库更新
	 * </p>
	 * 
	 * @param bundle
	 */

	private void doDbUpInner(String appCode, Bundle bundle) {

		// Fetched outside the try block so the catch block can still record a failed state with
		// it.
		IDbUpgradeService dbUpgradeService = YssServiceFactory.getInstance().getSingletonService(IDbUpgradeService.class);
		try {
			this.logger.debug(appCode + "开始准备数据库升级");
			DbUpgrade dbUpgrade = new DbUpgrade();
			List<String> list = this.getScriptDescImpls(bundle);
			dbUpgrade.setScriptImplList(list);
			// The DbUpgrade holding the script class names is put in the context before struct
			// registration, so it stays there even if a later step fails.
			DbUpContext.getInstance().getDbUpgradeMap().put(appCode, dbUpgrade);

			// 注册Struct
			this.registStructInfo(appCode, bundle);

			// 初始化产品信息并放入上下文
			this.initProdutInfo();

			// getScriptDescImpls adds script builder exceptions to this buffer, so any non-empty
			// buffer stops the upgrade before a script runs.
			StringBuffer errBuf = DbUpContext.getInstance().getErrorLoggerByAppCode(appCode);
			if (errBuf != null && errBuf.length() > 0) {
				this.logger.log("数据库升级组件发生如下错误，不再执行：");
				this.logger.error("\n" + errBuf.toString());
				DbUpContext.getInstance().getComponentMap().remove(appCode);

				this.insertUpdateState(errBuf.toString(), dbUpgradeService);

				// The buffer is cleared after the failure is recorded, so a later update for the
				// same app code does not report these errors again.
				errBuf.setLength(0);
				return;
			}

			// With auto update off, the script list and struct info are still collected but
			// nothing is executed.
			if (DbUpContext.getInstance().isAutoUpdate()) {
				this.logger.debug(appCode + "开始数据库升级");
				dbUpgradeService.executeWait4Scritp(dbUpgrade, appCode);
			}
		} catch (Exception e) {
			// Any failure while reading the XML files or instantiating classes ends here and is
			// recorded as a failed state; nothing is rethrown to the caller.
			this.logger.error(e.getMessage(), e);

			this.insertUpdateState(e.getMessage(), dbUpgradeService);

		}
	}

	/**
	 * Begin and end dates are both the current time because no script ran; a failure to insert is
	 * only logged at debug level so error handling goes on.
	 */
	private void insertUpdateState(String desc, IDbUpgradeService dbUpgradeService) {

		UpdateState state = new UpdateState();
		state.setAppCode(this.appCode);
		state.setBeginDate(YssFun.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
		state.setStatus(SqlExeStatus.EXE_FAIL.getValue());
		state.setEndDate(YssFun.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
		state.setUpdateDesc("升级组件脚本维护有误:" + desc);
		try {
			dbUpgradeService.insertState(state);
		} catch (Exception e1) {
			this.logger.debug("记录日志失败:" + e1.getMessage(), e1);
		}

	}

	/**
	 * 
	 * @Description 初始化产品信息
	 */
	private void initProdutInfo() throws Exception {
		// Without ProductInfo.xml nothing is put in the context for this app code and no index
		// delay rules exist.
		URL url = this.bundle.getEntry("META-INF/config/dbupgrade/ProductInfo.xml");
		ProductInfo productInfo = null;
		if (url != null) {

			// 读取产品信息
			productInfo = ProductInfoTool.readProductInfo(FileLocator.toFileURL(url).getPath());
			// The code read from the file is overwritten with the app code, which is also the map
			// key.
			productInfo.setCode(this.appCode);
			DbUpContext.getInstance().getProductInfoMap().put(this.appCode, productInfo);

			URL runtimeURL = null;
			try {
				runtimeURL = FileLocator.resolve(url);
			} catch (IOException e) {
				this.logger.log(e.getMessage(), e);
			}
			// 判断是否存在文件
			if (runtimeURL == null) {
				this.logger.log("未找到[ProductInfo.xml]文件");
			} else {
				// The same file is read a second time with dom4j to pick up the indexDelayRegex
				// element.
				SAXReader saxReader = new SAXReader();
				// Both external entity features are turned off, so the parser does not load entity
				// content referenced from outside the file.
				saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				Document doc = saxReader.read(runtimeURL);
				Element root = doc.getRootElement();
				Element elment = root.element("indexDelayRegex");
				if (elment != null) {
					IndexDelayRegex regexPojo = new IndexDelayRegex();
					regexPojo.setAppCode(this.appCode);
					// The entry is added to the context first; its full name and prefix lists are
					// filled afterwards.
					DbUpContext.getInstance().addIndexDelayRegeMap(regexPojo);
					List<Element> fullRegexEle = elment.elements("fullNameRegex");
					if (fullRegexEle != null && fullRegexEle.size() > 0) {
						for (Element regexEle : fullRegexEle) {
							String text = regexEle.getTextTrim();
							// One element may hold several comma-separated names; "T_A,,T_B"
							// splits into three pieces and the check below drops the empty middle
							// one.
							String[] textArray = text.split(",");
							for (String tableName : textArray) {
								if (!StringUtil.IsNullOrEmptyT(tableName)) {
									regexPojo.getFullNameRegex().add(tableName);
								}
							}
						}
					}
					// Prefix rules are parsed the same way as the full name rules above.
					List<Element> preRegexEle = elment.elements("preNameRegex");
					if (preRegexEle != null && preRegexEle.size() > 0) {
						for (Element regexEle : preRegexEle) {
							String text = regexEle.getTextTrim();
							String[] textArray = text.split(",");
							for (String prName : textArray) {
								if (!StringUtil.IsNullOrEmptyT(prName)) {

									regexPojo.getPreNameRegex().add(prName);

								}
							}
						}
					}
				}

			}
		}
	}

	/**
	 * 
	 * <p>
	 * Description:批量注册DbUpDesc接口
	 * </p>
	 * 
	 * @param bundle
	 *            插件加载包
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	private void registStructInfo(String appCode, Bundle bundle) throws Exception {

		// Shared by every DbUpDesc in struct.xml through init, so their tables collect in one map
		// per app code.
		DbUpInfoMap infoMap = new DbUpInfoMap();
		String structXmpPath = DbUpContext.getInstance().getStructXmlPath(appCode);
		// A configured file name for this app code takes precedence; otherwise struct.xml is used.
		if (StringUtil.IsNullOrEmpty(structXmpPath)) {
			structXmpPath = "struct.xml";
		}
		this.logger.debug("使用[" + structXmpPath + "]作为结构脚本配置文件");
		URL url = bundle.getEntry("META-INF/config/dbupgrade/" + structXmpPath);

		if (url != null) {

			URL runtimeURL = null;
			try {
				runtimeURL = FileLocator.resolve(url);
			} catch (IOException e) {
				this.logger.log(e.getMessage(), e);
			}
			// 判断是否存在文件
			if (runtimeURL == null) {
				this.logger.log("未找到初始化[struct.xml]文件");
			} else {

				BundleContext context = bundle.getBundleContext();
				SAXReader saxReader = new SAXReader();
				saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				Document doc = saxReader.read(runtimeURL);
				Element root = doc.getRootElement();
				List<Element> list = root.elements("struct");
				Object clazzInsObj;
				for (Element element : list) {

					String className = element.attributeValue("class");
					// The class needs an accessible no-argument constructor; a failed load or
					// construction throws and ends the whole upgrade through the catch in
					// doDbUpInner.
					clazzInsObj = this.classLoader.loadClass(className).newInstance();

					// 将实例注册为服务
					context.registerService(className, clazzInsObj, null);

					// Only DbUpDesc instances are initialised and executed, one after another in
					// XML order.
					if (clazzInsObj instanceof DbUpDesc) {
						((DbUpDesc) clazzInsObj).init(appCode, infoMap);
						((DbUpDesc) clazzInsObj).execute();
					}
					DbUpContext.getInstance().addStructDescImplClass(appCode, className);

				}
				DbUpContext.getInstance().dbUpInfoMapWithAppCode.put(appCode, infoMap);
				
				// Table registration runs only when RPC is started.
				if (RpcConstants.RPC_CONFIG.isStartRpc()) {
					this.registryTableInfo(infoMap);
				}
				

				// 如果各个产品的表未注册到表与数据库的关系中
				if (!DbUpContext.getInstance().getDbInfoMap().isEmpty()) {
					Map<String, BaseTable> commTables = infoMap.getCommTableMap();
					for (String tbName : commTables.keySet()) {
						if (!DbUpContext.getInstance().getTableDbInfoMap().containsKey(tbName)) {
							if (DbUpContext.getInstance().getDbInfoMap().containsKey(appCode)) {
								DbInfo dbInfo = DbUpContext.getInstance().getDbInfoMap().get(appCode);
								DbUpContext.getInstance().getTableDbInfoMap().put(tbName, dbInfo);
							} else {
								DbUpContext.getInstance().getTableDbInfoMap().put(tbName, null);
							}
						}
					}
				}

			}
		}
	}



	/**
	 * 
	 * @Description 注册表信息。
	 * @param infoMap
	 */
	private void registryTableInfo(DbUpInfoMap infoMap) {

		// Each common table is registered with this node's address, so the registry can tell which
		// node serves it.
		Map<String, BaseTable> commTables = infoMap.getCommTableMap();
		Node node = AppContext.getInstance().getCurrentNode();
		TableInfoRegistry registry = YssServiceFactory.getInstance().getSingletonService(TableInfoRegistry.class);
		for (String tbName : commTables.keySet()) {
			TableInfo info = this.ofTableInfo(tbName, node);
			registry.registry(info);
		}

	}

	/**
	 * 
	 * @Description 转化为表信息
	 * @param tbName
	 * @param node
	 * @return
	 */
	private TableInfo ofTableInfo(String tbName, Node node) {

		TableInfo info = new TableInfo();
		info.setTableName(tbName);
		info.setIp(node.getIp());
		info.setPort(node.getPort());
		// Product lines are copied only when the node has them; otherwise the TableInfo keeps its
		// own list.
		if (node.getProductLines() != null) {
			info.getProductLines().addAll(node.getProductLines());
		}
		info.setAppCode(this.appCode);
		return info;
	}

	/**
	 * Returns the script class names in XML order, or an empty list when data.xml is missing or
	 * cannot be resolved.
	 */
	@SuppressWarnings("unchecked")
	private List<String> getScriptDescImpls(Bundle bundle) throws Exception {

		List<String> list = new ArrayList<String>();

		String dataXmlPath = DbUpContext.getInstance().getDataXmlPath(appCode);
		// A configured data file name for this app code takes precedence; otherwise data.xml is
		// used.
		if (StringUtil.IsNullOrEmpty(dataXmlPath)) {
			dataXmlPath = "data.xml";
		}
		this.logger.debug("使用[" + dataXmlPath + "]作为数据脚本配置文件");
		URL url = bundle.getEntry("META-INF/config/dbupgrade/" + dataXmlPath);
		BundleContext context = bundle.getBundleContext();
		if (url != null) {

			URL runtimeURL = null;
			try {
				runtimeURL = FileLocator.resolve(url);
			} catch (IOException e) {
				this.logger.log(e.getMessage(), e);
			}
			// 判断是否存在文件
			if (runtimeURL == null) {
				this.logger.log("未找到初始化ScripMap文件");
			} else {
				SAXReader saxReader = new SAXReader();
				saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				Document doc = saxReader.read(runtimeURL);
				Element root = doc.getRootElement();
				List<Element> intElementList = root.elements("script");
				Object clazzInsObj;
				for (Element intElements : intElementList) {
					String className = intElements.attributeValue("class");
					clazzInsObj = this.classLoader.loadClass(className).newInstance();
					context.registerService(className, clazzInsObj, null);
					// Only ScriptDesc instances have their builder exceptions checked; other
					// classes are just registered and listed.
					if (clazzInsObj instanceof ScriptDesc) {
						ScriptBuilder buider = ((ScriptDesc) clazzInsObj).getScriptBuilder();
						if (buider != null && buider.getExList().size() > 0) {
							for (Exception ex : buider.getExList()) {
								// The message gains the class name while the original exception
								// stays as the cause.
								ex = new Exception("在" + className + "中：" + ex.getMessage(), ex);
								DbUpContext.getInstance().addErrorInfo(ex, this.appCode, "NULL");
							}
						}
					}
					// The name is listed even when its builder reported errors, but those errors
					// then stop doDbUpInner before execution.
					list.add(className);
				}
			}
		}

		return list;
	}
}

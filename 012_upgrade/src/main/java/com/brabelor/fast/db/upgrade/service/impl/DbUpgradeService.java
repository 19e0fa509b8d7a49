/*
 * Serves the database-upgrade admin backend: most interface methods pass straight to one
 * DbUpgradeAdmin, while the rest read the shared DbUpContext singleton to report upgrade state,
 * build documentation and browse trees, and import or export SQL scripts. An upgrade goes through
 * update, which runs the once-only before-SQL file and the component's before services before
 * admin.execute. rebuildInvalidObject is the closing step: once no other component is still
 * upgrading, it runs the last parser, recompiles invalid objects, runs the after services and the
 * after-SQL file, clears the framework upgrading flag and wakes threads parked on the activator
 * wait locks. Script execution, delayed index creation and temp file deletion run on new threads
 * and return at once, so callers poll the context flags for progress. Uploads are read from the
 * file store's dbupgrade/upload folder and deleted after parsing, and exports are written under
 * dbupgrade/outfile.
 */
package com.brabelor.fast.db.upgrade.service.impl;

import com.brabelor.fast.db.upgrade.activator.DbUpActivator;
import com.brabelor.fast.db.upgrade.admin.DbUpgradeAdmin;
import com.brabelor.fast.db.upgrade.servlet.pojo.AdditionalParameters;
import com.brabelor.fast.db.upgrade.servlet.pojo.ColHeader;
import com.brabelor.fast.db.upgrade.servlet.pojo.DBObject;
import com.brabelor.fast.db.upgrade.servlet.pojo.FieldBorrow;
import com.brabelor.fast.db.upgrade.servlet.pojo.GridPojo;
import com.brabelor.fast.db.upgrade.servlet.pojo.Index;
import com.brabelor.fast.db.upgrade.servlet.pojo.Product;
import com.brabelor.fast.db.upgrade.servlet.pojo.QueryFieldPojo;
import com.brabelor.fast.db.upgrade.servlet.pojo.ResultPojo;
import com.brabelor.fast.db.upgrade.servlet.pojo.Table;
import com.brabelor.fast.db.upgrade.servlet.pojo.TableField;
import com.brabelor.fast.db.upgrade.servlet.pojo.TreeJson;
import com.brabelor.fast.db.upgrade.servlet.util.TreeTools;
import com.brabelor.fast.db.upgrade.support.context.DbUpContext;
import com.brabelor.fast.db.upgrade.support.pojo.ChangeLog;
import com.brabelor.fast.db.upgrade.support.pojo.DbUpInfoMap;
import com.brabelor.fast.db.upgrade.support.pojo.DbUpgrade;
import com.brabelor.fast.db.upgrade.support.pojo.IndexDelayInfo;
import com.brabelor.fast.db.upgrade.support.pojo.UpdateState;
import com.brabelor.fast.db.upgrade.support.pojo.product.BaseModule;
import com.brabelor.fast.db.upgrade.support.pojo.product.DbObjectType;
import com.brabelor.fast.db.upgrade.support.pojo.product.IModuleLevel;
import com.brabelor.fast.db.upgrade.support.pojo.product.ModuleFive;
import com.brabelor.fast.db.upgrade.support.pojo.product.ModuleFour;
import com.brabelor.fast.db.upgrade.support.pojo.product.ModuleOne;
import com.brabelor.fast.db.upgrade.support.pojo.product.ModuleThree;
import com.brabelor.fast.db.upgrade.support.pojo.product.ModuleTwo;
import com.brabelor.fast.db.upgrade.support.pojo.product.ProductInfo;
import com.brabelor.fast.db.upgrade.support.pojo.product.SimpleTableInfo;
import com.brabelor.fast.db.upgrade.support.script.enums.SqlExeStatus;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.script.pojo.SQL;
import com.brabelor.fast.db.upgrade.support.script.pojo.Script;
import com.brabelor.fast.db.upgrade.support.script.pojo.ScriptMap;
import com.brabelor.fast.db.upgrade.support.service.AfterService;
import com.brabelor.fast.db.upgrade.support.service.BeforeService;
import com.brabelor.fast.db.upgrade.support.service.IDbUpgradeService;
import com.brabelor.fast.db.upgrade.support.struct.BaseTable;
import com.brabelor.fast.db.upgrade.support.struct.ColumnInfo;
import com.brabelor.fast.db.upgrade.support.struct.ColumnReUseInfo;
import com.brabelor.fast.db.upgrade.support.struct.IndexInfo;
import com.brabelor.fast.db.upgrade.support.struct.PartitionTable;
import com.brabelor.fast.db.upgrade.support.struct.ViewInfo;
import com.brabelor.fast.db.upgrade.updatedb.DbUpSQlStore;
import com.brabelor.fast.db.upgrade.updatedb.UpdateDBMain;
import com.brabelor.fast.db.upgrade.util.freemarker.FreeMakerUtil;
import com.brabelor.framework.api.bundle.BaseActivator;
import com.brabelor.framework.api.bundle.bean.WaitLock;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.context.Context;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.WebResourceLoader;
import com.brabelor.framework.api.util.Zip4jUtil;
import com.brabelor.framework.copyfile.util.CopyFileUtil;
import com.brabelor.framework.util.FileUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;
import com.brabelor.mvc.pojo.sysinit.HeadKey;
import com.brabelor.mvc.pojo.sysinit.ListHeadDtl;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PushbackInputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.cxf.common.util.CollectionUtils;
import org.apache.poi.POIXMLDocument;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.openxml4j.opc.OPCPackage;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.eclipse.core.runtime.FileLocator;
import org.osgi.framework.Bundle;
import org.osgi.framework.ServiceException;

/**
 * 数据库服务类
 * 数据库升级管理后台
 * 
 */
public class DbUpgradeService implements IDbUpgradeService{
	
	/**
	 * One admin per service instance, built in the constructor; every delegating method below goes
	 * through it, so it is set for the whole life of the service.
	 */
	private DbUpgradeAdmin admin = null;
	
	private Logger logger = LogManager.getLogger(this.getClass());
	
	
	public DbUpgradeService() {
		admin = new DbUpgradeAdmin();
	}
	
	/**
	 * 数据库升级实现方法
	 * @param dbUpgrade 升级内容
	 * @return String  是否升级成功
	 */
	@Override
	public String execute(DbUpgrade dbUpgrade,String componentCode) throws Exception
	{
		// The fixed "success" string comes back only when the admin call returned without
		// throwing; any failure reaches the caller as an exception.
		admin.execute(dbUpgrade,componentCode);
		return "success";
	}

	/**
	 * Same contract as execute, but through the admin's waiting variant; the literal result means
	 * only that no exception escaped.
	 */
	@Override
	public String executeWait4Scritp(DbUpgrade dbUpgrade,String componentCode) throws Exception {
		admin.executeWait4Scritp(dbUpgrade,componentCode);
		return "success";
	}
	
	/**
	 * 获取SQL是否正在执行中
	 */
	@Override
	public String querySqlExeState() {
		// Reports the context's SQL-executing flag as "true" or "false"; executeScripts raises it
		// before starting its worker and lowers it when that worker ends.
		return String.valueOf(DbUpContext.getInstance().isExeSQL());
	}


	/**
	 * 获取组件id name map
	 */
	@Override
	public HashMap<String, String> queryComponentMap() {
		// The context's entries are copied into a fresh HashMap, so the caller can change the
		// result without touching the component map held by the context.
		HashMap<String, String> map=new HashMap<String, String>();
		map.putAll(DbUpContext.getInstance().getComponentMap());
		return map;
	}
	/**
	 * 根据组件代码查询升级记录
	 * @param componentCode 组件代码
	 * @return
	 */
	@Override
	public List<UpdateState> getUpStateByComponentCode(String componentCode)
	{
		return admin.getUpStateByComponentCode(componentCode);
	}
	/**
	 * 根据组件代码查询升级记录下的脚本以及sql
	 * @param componentCode 组件代码
	 * @return
	 */
	@Override
	public List<Script> getScriptsByComponentCode(String componentCode)
	{
		return admin.getScriptsByComponentCode(componentCode);
	}
	/**
	 * 根据组件代码集合查询升级记录下的脚本集合
	 * @param param 过滤参数
	 * @param componentCodeList 组件代码集合
	 * @return 
	 */
	@Override
	public HashMap<String,List<Script>> getScriptsByComponentCodes(HashMap<String, String> param,
			List<String> componentCodeList)
	{
		return admin.getScriptsByComponentCodes(param,componentCodeList);
	}
	
	@Override
	public List<String> getAllVersionInfo() {
		return admin.getAllVersionInfo();
	}

	/**
	 * 在新线程中执行脚本
	 * @param scriptsMap 脚本及sql组装集合
	 * @return String
	 */
	@Override
	public String executeScripts(final String executeID,final List<ScriptMap> scriptsMap) throws Exception{
		// The flag is raised on the calling thread before the worker starts, so a querySqlExeState
		// poll made right after this method returns already sees "true".
		DbUpContext.getInstance().setExeSQL(true);
		
		Runnable run = new Runnable() {
			
			@Override
			public void run() {			
				// The timestamp suffix gives each run's thread a distinct name in thread dumps and
				// logs.
				Thread.currentThread().setName("ExeSqlThread-" + System.currentTimeMillis());
				try {
					admin.executeScripts(executeID, scriptsMap);
				} catch (Exception e) {					
					// Failures are only logged, because nothing waits on this thread and the
					// caller has already received "success".
					logger.log(e.getMessage());
				}finally{
					// Cleared in finally so the flag drops even when the scripts throw; otherwise
					// querySqlExeState and queryIsUpdatingDB would keep reporting a run that has
					// ended.
					DbUpContext.getInstance().setExeSQL(false);
				}
				
			}
		};
		Thread thread = new Thread(run);
		thread.start();
		// Returned before the scripts have run; progress has to be read through querySqlExeState
		// or queryCurrExeSQL.
		return "success";
	}
	
	/**
	 * 查询脚本(状态)
	 * @param paramMap 查询参数
	 */
	@Override
	public List<Script> queryUpdateHistoryByState(HashMap<String, Object> paramMap) throws Exception {
		return admin.queryUpdateHistoryByState(paramMap);
	}

	/**
	 * 向升级历史表中新增记录
	 * @param state
	 * @return String
	 */
	@Override
	public String insertState(UpdateState state) {
		return admin.insertState(state);
	}

	/**
	 * 更新升级历史表中的记录
	 * @param state
	 */
	public void updateStateById(UpdateState state) {
		admin.updateStateById(state);
	}

	/**
	 * 
	 * 获得平台数据库升级完成状态
	 * @return
	 */
	@Override
	public String getPlatformDbUpState() {
		// With platform auto-upgrade off there is nothing to wait for, so the state is reported as
		// finished.
		if(DbUpContext.getInstance().isPlatformDbAutoUp()) {
			String state = YssContextFactory.getInstance().getPlatformDbUpState();
			// Any final state, including "fail" and "stateless", counts as finished for the
			// caller; every other value, a null state included, gives "updating".
			if("success".equals(state) || "stateless".equals(state) || "fail".equals(state)) {
				return "success";
			}else {
				return "updating";
			}
		}else {
			return "success";
		}
	}

	/**
	 * 查询脚本(状态)  分页时使用
	 * 
	 * @param paraMap 查询参数
	 * @param page 分页对象
	 * @throws Exception 
	 */
	@Override
	public QueryRes queryUpdateHistoryByState(HashMap<String, Object> paraMap,PageInation page) throws Exception {
		// One page takes two admin queries: one for the rows of the current page and one for the
		// total count, which is stored in the same page object that is returned.
		QueryRes res = new QueryRes();
		res.setDataList(admin.queryUpdateHistoryByState(paraMap,page));
		res.setMenuId("dbUpgrade");
		page.setTotalNum(admin.queryUpdateHistoryByStateCount(paraMap));
		res.setPage(page);
		return res;
	}

	/**
	 * 根据组件代码升级
	 * 
	 */
	@Override
	public void update(String appCode, DbUpgrade dbUpgrade) throws Exception {
		// Order matters here: the before-SQL file, which runs at most once across all components,
		// comes first, then this component's before services, and only then the admin upgrade
		// itself.
		logger.log(appCode+"开始升级");
		long begin = System.currentTimeMillis();
		// 执行升级前执行sql文件
		executeBeforeSQLFile();
		// 执行升级前需要执行的服务
		if (DbUpContext.getInstance().getBeforeService().containsKey(appCode) && DbUpContext.getInstance().getBeforeService().get(appCode) != null) {
			long beginBeforeService = System.currentTimeMillis();
			logger.info("数据库升级 开始执行" + appCode + "前置服务。");
			List<BeforeService> beforeServicelist = DbUpContext.getInstance().getBeforeService().get(appCode);
			for (BeforeService beforeService : beforeServicelist) {
				// A failing before service is logged and skipped, so the remaining services and
				// the upgrade still run.
				try {
					beforeService.execute();
				} catch (Exception e) {
					logger.info("数据库升级 执行" + appCode + "前置服务错误：" + e.getMessage(), e);
				}
			}
			logger.info("数据库升级 结束执行" + appCode + "前置服务,共耗时 " + (System.currentTimeMillis() - beginBeforeService) + "毫秒");
		}
		admin.execute(dbUpgrade,appCode);
		logger.log(appCode+"数据库升级完成,共耗时："+(System.currentTimeMillis()-begin)+"毫秒");
	}

	public List<SQL> updateWithNoExecute(String appCode) {
		// Turning execution off in the store and clearing this component's SQL list makes the
		// following updateDb only collect statements, so the list read back at the end holds just
		// the SQL this run produced.
		DbUpSQlStore.newInstance().setExeSQL(false);
		DbUpSQlStore.newInstance().getTbSqlListByApp(appCode).clear();
		UpdateDBMain main = new UpdateDBMain(appCode);
		try {
			main.updateDb(appCode);
		} catch (Exception e) {
			logger.log(e.getMessage(),e);
		}
		return DbUpSQlStore.newInstance().getTbSqlListByApp(appCode);
	}

	public void updateByIds(String storyIds, String bugIds) {
		
	}  
	
	@Override
	public String queryIsUpdatingDB() {
		 
		// Gives "true" only while SQL is executing and at least one component in the update state
		// map is flagged true; an empty state map gives "false".
		String flag = "false";
		if(!DbUpContext.getInstance().isExeSQL()) {
			return "false";
		}
		
		Map<String,Boolean> stateMap = DbUpContext.getInstance().getDbUpdateStateMap();
		Iterator iter = stateMap.keySet().iterator();
		while(iter.hasNext()) {
			String appCode = (String)iter.next();
			if(stateMap.get(appCode)) {
				flag = "true";
				break;
			}
		}
		return flag;
	}

	@Override
	public Map<String, List<SQL>> exportAll(List<String> appList) {

		return admin.exportAll(appList);
	}
	
	@Override
	public String queryCurrExeSQL() {
		return DbUpContext.getInstance().getCurrExeSQL();
	}
	
	/**
	 * Resolves the template folder inside this bundle to a local file-system path; a missing
	 * bundle entry is reported as a ServiceException.
	 */
	private String getTemplatePath() throws IOException{
		Bundle bundle = YssContextFactory.getInstance().getBundleContext(DbUpActivator.class).getBundle();
		URL url = bundle.getEntry("META-INF/config/template/");
		if (url == null) {
			throw new ServiceException("模板文件不存在！");
		}
		return FileLocator.toFileURL(url).getPath();
	}
	/**
	 * Appends a catch-all first-level module coded NO_GROUP to the product and returns it, so the
	 * caller can file objects that have no module under it.
	 */
	private IModuleLevel addNoGroupModule(ProductInfo productInfo) {
		String NO_GROUP = "NO_GROUP";
		ModuleOne moduleOne = new ModuleOne(); 
		moduleOne.setCode(NO_GROUP);
		moduleOne.setName("未分类");
		productInfo.getModuleList().add(moduleOne);
		return moduleOne;
	}
	/**
	 * Removes the first NO_GROUP module, if there is one. Callers run it before regrouping because
	 * product infos come from the shared context map and still carry the module added by an
	 * earlier export or tree build.
	 */
	private void removeNoGroupModule(ProductInfo productInfo) {
		String NO_GROUP = "NO_GROUP";
		List<ModuleOne> moduleOneList = productInfo.getModuleList(); 
		int index = -1;
		if(moduleOneList != null && moduleOneList.size() > 0) {
			int i = 0;
			for(ModuleOne module:moduleOneList) {
				if(NO_GROUP.equals(module.getCode())) {
					index = i;
					break;
				}
				i++;
			}
		}
		if(index > -1) {
			moduleOneList.remove(index);
		}
	}
	
	/**
	 * Exact, case-sensitive match; a null or empty list gives false, so the export then includes
	 * no component at all.
	 */
	private boolean containtCode(List<String> appList,String code) {
		boolean exist = false;
		if(appList != null && appList.size()>0) {
			for(String appCode:appList) {
				if(code.equals(appCode)) {
					exist = true;
					break;
				}
			}
		}
		return exist;
	}
	
	/**
	 * Builds an HTML documentation site and zips it. Each call works in its own UUID folder: the
	 * static template folder is copied in first, one page per table or view is rendered into the
	 * tables subfolder, and index.html then lists the products with their module trees. Returns
	 * the zip path, the UUID and the zip file name, in that order.
	 */
	public String[] getExportZipFilePath(List<String> appList) throws Exception {
		// The info map is read as a public field of the context, shared with every other reader in
		// this class.
		Map<String,DbUpInfoMap> infoMap = DbUpContext.getInstance().dbUpInfoMapWithAppCode;
		Map<String,ProductInfo> productInfoMap = DbUpContext.getInstance().getProductInfoMap();
		List<ProductInfo> productInfoList = new ArrayList<ProductInfo>();
		
		FreeMakerUtil freeMakerUtil = new FreeMakerUtil(getTemplatePath());		
		HashMap<String,Object> paraMap = new HashMap<String,Object>();
		
		String UUID = java.util.UUID.randomUUID().toString();
		
		FileStorePathUtil fileUtil = new FileStorePathUtil("dbupgrade/outfile/" + UUID + "/ace_for_dbup");
		String outPath = fileUtil.getFilePath();
		String tbOutPath = outPath + "yss/tables/";
		
		Bundle bundle = YssContextFactory.getInstance().getBundleContext(DbUpActivator.class).getBundle();
		URL url = bundle.getEntry("META-INF/config/template/ace_for_dbup");
		if (url == null) {
			throw new ServiceException("模板文件不存在！");
		}
		String acePath = FileLocator.toFileURL(url).getPath();
		CopyFileUtil.copyDirectiory(acePath,outPath);
		
		// Only components present both in the context info map and in appList are exported; the
		// info map sets the order.
		for(String appCode:infoMap.keySet()) {
			if(!containtCode(appList,appCode)) {
				continue;
			}
			
			DbUpInfoMap info = infoMap.get(appCode);
			ProductInfo productInfo = productInfoMap.get(appCode);
			// A component without product metadata still gets pages: a bare ProductInfo named from
			// the component map, with no modules, so every one of its objects falls into NO_GROUP.
			if(productInfo == null) {
				productInfo = new ProductInfo();
				productInfo.setCode(appCode);
				productInfo.setName(DbUpContext.getInstance().getComponentMap().get(appCode));
			}
			// The product object may be the shared one from the context, so the NO_GROUP module
			// and table lists left by a previous run are cleared before regrouping.
			removeNoGroupModule(productInfo);
			productInfo.clearTableInfo();
			//模块级别概览
			Map<String,IModuleLevel> moduleLevelMap = new HashMap<String,IModuleLevel>();
			// Flattens the product's module hierarchy into code-to-module entries, so an object's
			// module code can be found at any of the module levels.
			productInfo.queryModuleMap(moduleLevelMap);
			//是否添加未分类
			boolean hasAddNoGroup = false;
			String NO_GROUP = "NO_GROUP";
			
			for(String tbName:info.getCommTableMap().keySet()) {
				BaseTable bt = info.getCommTableMap().get(tbName);
				
				
				String moduleCode = bt.getModuleCode();
				// Objects with no module code, or a code outside this product's hierarchy, go to
				// NO_GROUP; the group is created lazily, so a product whose objects are all placed
				// gets no empty group.
				if(StringUtil.IsNullOrEmpty(moduleCode) || !moduleLevelMap.containsKey(moduleCode)) {
					moduleCode = NO_GROUP;
					if(!hasAddNoGroup) {
						hasAddNoGroup = true;
						moduleLevelMap.put(NO_GROUP,addNoGroupModule(productInfo));
					}
				}
				if(moduleLevelMap.containsKey(moduleCode)) {
					moduleLevelMap.get(moduleCode).addTableInfo(new SimpleTableInfo(tbName,bt.getComment()),DbObjectType.COMM_TABLE);
				}				
				
				// The parameter map is reused for every render, so it is cleared to keep the
				// previous page's template variables out of this one.
				paraMap.clear();
				paraMap.put("commTable", bt);
				// Pages are named after the map key alone, so objects of the same name in
				// different components or kinds write to the same file and the later one wins.
				freeMakerUtil.processInfo(paraMap, "commTables.ftl", tbOutPath + tbName + ".html");
			}
			
			for(String tbName:info.getTempTableMap().keySet()) {
				BaseTable bt = info.getTempTableMap().get(tbName);		
				
				String moduleCode = bt.getModuleCode();
				if(StringUtil.IsNullOrEmpty(moduleCode) || !moduleLevelMap.containsKey(moduleCode)) {
					moduleCode = NO_GROUP;
					if(!hasAddNoGroup) {
						hasAddNoGroup = true;
						moduleLevelMap.put(NO_GROUP,addNoGroupModule(productInfo));
					}
				}
				if(moduleLevelMap.containsKey(moduleCode)) {
					moduleLevelMap.get(moduleCode).addTableInfo(new SimpleTableInfo(tbName,bt.getComment()),DbObjectType.TEMP_TABLE);
				}	
				
				paraMap.clear();
				paraMap.put("tempTable", bt);
				freeMakerUtil.processInfo(paraMap, "tempTables.ftl", tbOutPath + tbName + ".html");
			}
			
			for(String tbName:info.getPartTableMap().keySet()) {
				PartitionTable bt = info.getPartTableMap().get(tbName);
				
				String moduleCode = bt.getModuleCode();
				if(StringUtil.IsNullOrEmpty(moduleCode) || !moduleLevelMap.containsKey(moduleCode)) {
					moduleCode = NO_GROUP;
					if(!hasAddNoGroup) {
						hasAddNoGroup = true;
						moduleLevelMap.put(NO_GROUP,addNoGroupModule(productInfo));
					}
				}
				if(moduleLevelMap.containsKey(moduleCode)) {
					moduleLevelMap.get(moduleCode).addTableInfo(new SimpleTableInfo(tbName,bt.getComment()),DbObjectType.PART_TABLE);
				}	
				
				paraMap.clear();
				paraMap.put("partTable", bt);
				freeMakerUtil.processInfo(paraMap, "partTables.ftl", tbOutPath + tbName + ".html");				
			}
			
			for(String viewName:info.getViewMap().keySet()) {
				List<ViewInfo> viewList =  info.getViewMap().get(viewName);
				// Each view keeps a list of definitions; the last entry is taken as the current
				// one, while the change logs of all entries feed the history section of the page.
				ViewInfo viewInfo = viewList.get(viewList.size()-1);
				
				String moduleCode = viewInfo.getModuleCode();
				if(StringUtil.IsNullOrEmpty(moduleCode) || !moduleLevelMap.containsKey(moduleCode)) {
					moduleCode = NO_GROUP;
					if(!hasAddNoGroup) {
						hasAddNoGroup = true;
						moduleLevelMap.put(NO_GROUP,addNoGroupModule(productInfo));
					}
				}
				if(moduleLevelMap.containsKey(moduleCode)) {
					moduleLevelMap.get(moduleCode).addTableInfo(new SimpleTableInfo(viewInfo.getName(),viewInfo.getComment()),DbObjectType.VIEW);
				}else {
					productInfo.addTableInfo(new SimpleTableInfo(viewInfo.getName(),viewInfo.getComment()),DbObjectType.VIEW);
				}
				
				List<ChangeLog> changeLogList = new ArrayList<ChangeLog>();
				for(ViewInfo nowInfo: viewList) {
					if(nowInfo.getChangeLog() != null) {
						changeLogList.add(nowInfo.getChangeLog());
					}
				}
				
				paraMap.clear();
				paraMap.put("viewInfo", viewList.get(viewList.size() - 1));
				paraMap.put("changeLogList", changeLogList);
				freeMakerUtil.processInfo(paraMap, "viewTemplate.ftl", tbOutPath + viewName + ".html");
			}

			productInfoList.add(productInfo);
		}
		
		paraMap.clear();
		paraMap.put("productList", productInfoList);
		// Rendered after the loop so the index sees every exported product; with no products it
		// still produces an index page.
		freeMakerUtil.processInfo(paraMap, "index_ace.ftl", outPath + "index.html");
		
		outPath = PreventInjectionUtility.pathManipulation(outPath);
		// The zip sits beside the site folder inside the UUID folder, so its path is unique per
		// call: .../outfile/<uuid>/ace_for_dbup becomes .../outfile/<uuid>/ace_for_dbup.zip.
		String destPath = new File(outPath).getParent() + "/" + "ace_for_dbup.zip";
		Zip4jUtil.zip(outPath,destPath);
		
		return new String[]{destPath,UUID,"ace_for_dbup.zip"};
	}

	@Override
	public String exportTableSDoc(List<String> appList) throws Exception {
		String[] arr = getExportZipFilePath(appList);
		String destPath = arr[0];
		String UUID = arr[1];
		// The zip is copied to the other application servers under the same relative folder, so
		// the returned web path resolves on whichever server serves the download.
		CopyFileUtil.copyFileToDiffAppServer(destPath, "dbupgrade/outfile/" + UUID + "/",
				YssContextFactory.getInstance().getPlatformInfo());

		return "/dbupgrade/outfile/"+UUID+"/ace_for_dbup.zip";
	}

	@Override
	public String deleteTempFile(final String fileName) {
		// Deletion runs on its own thread; the method returns an empty string at once.
		Thread t = new Thread(new Runnable() {

			@Override
			public void run() {
				Thread.currentThread().setName("DEL_TEMP_FILE_DBUP");
				FileStorePathUtil fileUtil = new FileStorePathUtil("");
				String rootPath = fileUtil.getFilePath();
				String outFilePath = rootPath + fileName;
				outFilePath = PreventInjectionUtility.pathManipulation(outFilePath);				
				// Deletes the whole parent folder of the given relative path under the file store
				// root, which for dbupgrade/outfile/<uuid>/ace_for_dbup.zip is the per-export UUID
				// folder.
				CopyFileUtil.deleteDirectory(new File(outFilePath).getParent());
				// A copy under the web resource root is then removed as well.
				expFileDel(fileName);
			}
		});
		t.start();
		return "";
	}


	/**
	 * 删除临时文件
	 * @param sFileName
	 * @return
	 */
	public boolean expFileDel(String sFileName) {
		// Returns true only when the file existed and a delete was issued; the parent folder is
		// also removed when left empty, and any exception leaves the result as it stood.
		boolean bReturn = false;
		String sFilePath = "";
		File file = null;
		try {
			sFilePath = createCopyFilePath(sFileName);			
			
			file = new File(sFilePath);
			if (file.exists()) {
				file.delete();
				bReturn = true;
			}
			File pFile = file.getParentFile();
			if (pFile != null && pFile.isDirectory()
					&& (null == pFile.listFiles() || (null != pFile.listFiles() && pFile.listFiles().length == 0))) {
				pFile.delete();
			}
		} catch (Exception ye) {
		}

		return bReturn;
	}

	private String createCopyFilePath(String folderURL) {
		// 生成临时文件全路径
		String rootPath;
		// The root is two levels above the web resource base; missing folders along the resulting
		// path are created before it is returned.
		rootPath = WebResourceLoader.getResource("../../").getPath();
		String filePath = rootPath + folderURL;
		File file = new File(filePath);
		if (!file.exists()) {
			file.mkdirs();
		}
		return filePath;
	}

	public void markAllFinish() {
		admin.markAllFinish();
	}
	
	/**
	 * Wakes every thread parked on the activator wait locks in list order, holding the list lock
	 * throughout. After each wake it sleeps for the gap between that lock's time and the previous
	 * one: with times 1000, 1300 and 1350 the first lock is woken with no pause, the second is
	 * woken and followed by 300 ms, the third by 50 ms. A zero or negative gap means no sleep.
	 */
	private void wakeStartThread() {
		logger.debug("数据库升级完成，唤醒等待线程开始");
		Iterator<WaitLock> it = null;
		synchronized (BaseActivator.waitLocks) {
			it = BaseActivator.waitLocks.iterator();
			if(BaseActivator.waitLocks.size() > 0) {		
				long beginTime = BaseActivator.waitLocks.get(0).getTime();
				while (it.hasNext()) {
					WaitLock lock = it.next();
					// notifyAll needs the lock's own monitor, hence the inner synchronized block.
					synchronized (lock) {
						lock.notifyAll();
					}			
					long sleepTime = lock.getTime()-beginTime;
					beginTime = lock.getTime();
					if(sleepTime > 0) {
						try {
							TimeUnit.MILLISECONDS.sleep(sleepTime);
						} catch (Exception e) {
						}
					}
					
				}
			}
		}
		

		logger.debug("唤醒等待线程结束");
	}
	
	@Override
	public void rebuildInvalidObject(String componentCode) {
		// Each component calls this after its upgrade. The full finish runs only for components
		// other than the one special code tested here, only while the SQL store is executing, and
		// only for the caller that finds no other component still upgrading.
		if (!"FAST".equals(componentCode) && DbUpSQlStore.newInstance().isExeSQL() ) {
			Map<String, Boolean> stateMap = DbUpContext.getInstance().getDbUpdateStateMap();
			Iterator iter = stateMap.keySet().iterator();

			// 其他组件仍在升级时不处理
			synchronized (DbUpgradeService.class) {
				while (iter.hasNext()) {
					String appCode = (String) iter.next();
					if (appCode.equals(componentCode)) {
						continue;
					}
					if (stateMap.get(appCode)) {
						return;
					}
				}
			}

            // Pending entries in the wait map also put the finish off to a later call.
            if(DbUpContext.getInstance().getWaitMap().size() > 0) {
                return;
            }
            
            // Finish order: last parser, invalid-object rebuild, after services of every
            // component, after-SQL file, then the upgrading flag is cleared and waiting threads
            // are woken, so released threads run only after all schema work is done.
            executeLastParser();
            
            // Start and end lines are logged only while the context reports SQL execution.
            if(DbUpContext.getInstance().isExeSQL()) {
				logger.log("[{}]开始重新编译无效对象", componentCode);
			}
			admin.rebuildInvalidObject();

			if(DbUpContext.getInstance().isExeSQL()) {
				logger.log("[{}]结束重新编译无效对象", componentCode);
			}

			Map<String, List<AfterService>> afterServiceMap = DbUpContext.getInstance().getAfterService();
			if(afterServiceMap != null && !afterServiceMap.isEmpty()) {
				long beginAfterService = System.currentTimeMillis();
				logger.info("数据库升级 开始执行升级组件后置服务。");
				// The after services of every component run here in one pass, not just the
				// caller's; a failing service is logged and the rest continue.
				for(Map.Entry<String,List<AfterService>> appCodeAfterService : afterServiceMap.entrySet()){
					long appAfterService = System.currentTimeMillis();
					logger.info("数据库升级 开始执行" + appCodeAfterService.getKey() + "后置服务。");
					for(AfterService afterService : appCodeAfterService.getValue()){
						try{
							afterService.execute();
						}catch (Exception e){
							logger.info("数据库升级 执行" + appCodeAfterService.getKey() + "后置服务错误："+e.getMessage(), e);
						}
					}
					logger.info("数据库升级 结束执行 "+ appCodeAfterService.getKey() +"后置服务，耗时："+(System.currentTimeMillis()-appAfterService)+"毫秒");
				}
				logger.info("数据库升级 结束执行升级组件前后置服务,共耗时 "+(System.currentTimeMillis()-beginAfterService)+"毫秒");
			}
			
			executeAfteSQLFile();
			
			// The flag is cleared before waking, so woken threads do not find the upgrade still
			// marked as running.
			YssContextFactory.getInstance().setDbUpgrading(false);
			wakeStartThread();
		}
		else if ("FAST".equals(componentCode) && DbUpContext.getInstance().getComponentMap().size() == 1 ) {
			executeLastParser();
			executeAfteSQLFile();
			YssContextFactory.getInstance().setDbUpgrading(false);
			wakeStartThread();
		}
	}
	
	/**
	 * Called by rebuildInvalidObject as the first step of either finish path.
	 */
	public void executeLastParser() {
		admin.executeLastParser();
	}

	
	/**
	 * Returns the children of one tree node for lazy loading. checkId is a node path from
	 * assembleData, such as "ROOTAPPM1", and the result holds that node's sub-modules followed by
	 * its tables; for "ROOT" it holds every top-level product followed by their own tables.
	 */
	public List<TreeJson> getTableListByid(String checkId) throws Exception {
		List<Product> prolist = new ArrayList<Product>();
		assembleData(prolist);
		
		List<Product> plist = new ArrayList<Product>();
		List<Table> tlist = new ArrayList<Table>();
		
		for(Product p : prolist) {
			if(p.getPath() != null && p.getPath().equals(checkId)) {
				if(p.getSubProductList() != null) plist.addAll(p.getSubProductList());
				if(p.getSubTableInfo() != null) tlist.addAll(p.getSubTableInfo());
			}
			
			if("ROOT".equals(checkId) && "ROOT".equals(p.getProParentCode())) {
				plist.add(p);
				if(p.getSubTableInfo() != null) tlist.addAll(p.getSubTableInfo());
				
			}
		}
		
		List<TreeJson> nodeList = new ArrayList<TreeJson>();
		if(plist != null) {
			for(Product pro : plist) {
				TreeJson nodeP = TreeTools.createProductTreeJson(pro,checkId);
				nodeList.add(nodeP);
			}
		}
		if(tlist != null) {
			for(Table table : tlist) {
				TreeJson nodeP = TreeTools.createTableTreeJson(table,checkId);
				nodeList.add(nodeP);
			}
		}
		
		return nodeList;
	}
	
	/**
	 * Rebuilds a Product tree from the context on every call. Each product and up to five module
	 * levels become nodes whose path is the parent's path plus the node's own code, so product APP
	 * with module M1 gives the paths "ROOTAPP" and "ROOTAPPM1". Every node is appended to prolist
	 * after its descendants.
	 */
	private void assembleData(List<Product> prolist) {
		Map<String,DbUpInfoMap> infoMap = DbUpContext.getInstance().dbUpInfoMapWithAppCode;
		Map<String,ProductInfo> productInfoMap = DbUpContext.getInstance().getProductInfoMap();
		List<ProductInfo> productInfoList = new ArrayList<ProductInfo>();
		
		//分别组装各个产品下的相应内容
		for(Map.Entry<String, ProductInfo> entry : productInfoMap.entrySet()) {
			String appCode = entry.getKey();
			ProductInfo productInfo = entry.getValue();
			DbUpInfoMap dbUpInfoMap = infoMap.get(appCode);
			if(productInfo == null) {
				productInfo = new ProductInfo();
				productInfo.setCode(appCode);
				productInfo.setName(DbUpContext.getInstance().getComponentMap().get(appCode));
			}
			removeNoGroupModule(productInfo);
			productInfo.clearTableInfo();
			//模块级别概览
			Map<String,IModuleLevel> moduleLevelMap = new HashMap<String,IModuleLevel>();
			productInfo.queryModuleMap(moduleLevelMap);
			//是否添加未分类
			boolean hasAddNoGroup = false;
			String NO_GROUP = "NO_GROUP";
			
			// A product without upgrade info still appears, with its modules but no objects.
			if(dbUpInfoMap != null) {
				for(String tbName:dbUpInfoMap.getCommTableMap().keySet()) {
					BaseTable bt = dbUpInfoMap.getCommTableMap().get(tbName);
					
					String moduleCode = bt.getModuleCode();
					if(StringUtil.IsNullOrEmpty(moduleCode) || !moduleLevelMap.containsKey(moduleCode)) {
						moduleCode = NO_GROUP;
						if(!hasAddNoGroup) {
							hasAddNoGroup = true;
							moduleLevelMap.put(NO_GROUP,addNoGroupModule(productInfo));
						}
					}
					if(moduleLevelMap.containsKey(moduleCode)) {
						moduleLevelMap.get(moduleCode).addTableInfo(new SimpleTableInfo(tbName,bt.getComment()),3);
					}					
				}
				for(String tbName:dbUpInfoMap.getTempTableMap().keySet()) {
					BaseTable bt = dbUpInfoMap.getTempTableMap().get(tbName);
					
					String moduleCode = bt.getModuleCode();
					if(StringUtil.IsNullOrEmpty(moduleCode) || !moduleLevelMap.containsKey(moduleCode)) {
						moduleCode = NO_GROUP;
						if(!hasAddNoGroup) {
							hasAddNoGroup = true;
							moduleLevelMap.put(NO_GROUP,addNoGroupModule(productInfo));
						}
					}
					if(moduleLevelMap.containsKey(moduleCode)) {
						moduleLevelMap.get(moduleCode).addTableInfo(new SimpleTableInfo(tbName,bt.getComment()),DbObjectType.TEMP_TABLE);
					}				
				}			
				for(String tbName:dbUpInfoMap.getPartTableMap().keySet()) {
					PartitionTable bt = dbUpInfoMap.getPartTableMap().get(tbName);
					
					String moduleCode = bt.getModuleCode();
					if(StringUtil.IsNullOrEmpty(moduleCode) || !moduleLevelMap.containsKey(moduleCode)) {
						moduleCode = NO_GROUP;
						if(!hasAddNoGroup) {
							hasAddNoGroup = true;
							moduleLevelMap.put(NO_GROUP,addNoGroupModule(productInfo));
						}
					}
					if(moduleLevelMap.containsKey(moduleCode)) {
						moduleLevelMap.get(moduleCode).addTableInfo(new SimpleTableInfo(tbName,bt.getComment()),DbObjectType.PART_TABLE);
					}				
			
				}			
				for(String viewName:dbUpInfoMap.getViewMap().keySet()) {
					List<ViewInfo> viewList =  dbUpInfoMap.getViewMap().get(viewName);
					ViewInfo viewInfo = viewList.get(viewList.size()-1);
					
					String moduleCode = viewInfo.getModuleCode();
					if(StringUtil.IsNullOrEmpty(moduleCode) || !moduleLevelMap.containsKey(moduleCode)) {
						moduleCode = NO_GROUP;
						if(!hasAddNoGroup) {
							hasAddNoGroup = true;
							moduleLevelMap.put(NO_GROUP,addNoGroupModule(productInfo));
						}
					}
					if(moduleLevelMap.containsKey(moduleCode)) {
						moduleLevelMap.get(moduleCode).addTableInfo(new SimpleTableInfo(viewInfo.getName(),viewInfo.getComment()),DbObjectType.VIEW);
					}else {
						productInfo.addTableInfo(new SimpleTableInfo(viewInfo.getName(),viewInfo.getComment()),DbObjectType.VIEW);
					}
				}
			}
			

			productInfoList.add(productInfo);
		}
		
		
		for(ProductInfo p : productInfoList) {
			Product root = new Product(p.getCode(), p.getName());
			// The ROOT parent is a fresh placeholder for each product and is never added to
			// prolist; findRoot stops at the node whose parent code is ROOT, so it never reaches
			// it.
			root.setSupProduct(new Product("ROOT","ROOT"));
			root.setProParentCode("ROOT");
			root.setPath(root.getProParentCode() + root.getProCode());
			assembleSubTable(root,p);
			
			if(p.getModuleList() != null) {
				List<ModuleOne> oneList = p.getModuleList();
				List<Product> sub1 = new ArrayList<Product>();
				for(ModuleOne one : oneList) {
					Product onep = new Product(one.getCode(),one.getName());
					onep.setSupProduct(root);
					onep.setProParentCode(root.getProCode());
					onep.setPath(root.getPath()+one.getCode());
					assembleSubTable(onep,one);
					
					if(one.getModuleList() != null) {
						List<ModuleTwo> twoList = one.getModuleList();
						List<Product> sub2 = new ArrayList<Product>();
						for(ModuleTwo two : twoList) {
							Product twop = new Product(two.getCode(),two.getName());
							twop.setSupProduct(onep);
							twop.setProParentCode(onep.getProCode());
							twop.setPath(onep.getPath()+two.getCode());
							assembleSubTable(twop,two);
							
							if(two.getModuleList() != null) {
								List<ModuleThree> threeList = two.getModuleList();
								List<Product> sub3 = new ArrayList<Product>();
								for(ModuleThree three : threeList) {
									Product threep = new Product(three.getCode(),three.getName());
									threep.setSupProduct(twop);
									threep.setProParentCode(twop.getProCode());
									threep.setPath(twop.getPath()+three.getCode());
									assembleSubTable(threep,three);
									
									if(three.getModuleList() != null) {
										List<ModuleFour> fourList = three.getModuleList();
										List<Product> sub4 = new ArrayList<Product>();
										for(ModuleFour four : fourList) {
											Product fourp = new Product(four.getCode(),four.getName());
											fourp.setSupProduct(threep);
											fourp.setProParentCode(threep.getProCode());
											fourp.setPath(threep.getPath()+four.getCode());
											assembleSubTable(fourp,four);
											
											if(four.getModuleList() != null) {
												List<ModuleFive> fiveList = four.getModuleList();
												List<Product> sub5 = new ArrayList<Product>();
												for(ModuleFive five : fiveList) {
													Product fivep = new Product(five.getCode(),five.getName());
													fivep.setSupProduct(fourp);
													fivep.setProParentCode(fourp.getProCode());
													fivep.setPath(fourp.getPath()+five.getCode());
													assembleSubTable(fivep,five);
													
													if(five.getMuduleList() == null) {
														fivep.setSubProductList(null);
													}
													sub5.add(fivep);
													prolist.add(fivep);
												}
												fourp.setSubProductList(sub5);
											}else {
												fourp.setSubProductList(null);
											}
											sub4.add(fourp);
											prolist.add(fourp);
										}
										threep.setSubProductList(sub4);
									}else {
										threep.setSubProductList(null);
									}
									sub3.add(threep);
									prolist.add(threep);
								}
								twop.setSubProductList(sub3);
							}else {
								twop.setSubProductList(null);
							}
							sub2.add(twop);
							prolist.add(twop);
						}
						onep.setSubProductList(sub2);
					}else {
						onep.setSubProductList(null);
					}
					sub1.add(onep);
					prolist.add(onep);
				}
				root.setSubProductList(sub1);
			}else {
				root.setSubProductList(null);
			}
			prolist.add(root);
		}
	}
	
	/**
	 * Lists all objects of a module as Table nodes tagged with the owning node's code, in a fixed
	 * order: common tables, partition tables, temp tables, then views. All four lists of the
	 * module must be non-null.
	 */
	private void assembleSubTable(Product root,BaseModule p) {
		List<SimpleTableInfo> tableList = p.getTableList(); 
		List<SimpleTableInfo> partTableList = p.getPartTableList();
		List<SimpleTableInfo> tempTableList = p.getTempTableList(); 
		List<SimpleTableInfo> viewList = p.getViewList(); 
		
		List<SimpleTableInfo> allList = new ArrayList<SimpleTableInfo>();
		allList.addAll(tableList);
		allList.addAll(partTableList);
		allList.addAll(tempTableList);
		allList.addAll(viewList);
		
		List<Table> subList = new ArrayList<Table>();
		for(SimpleTableInfo sti : allList) {
			Table t = new Table(root.getProCode(),sti.getTbName());
			subList.add(t);
		}
		
		root.setSubTableInfo(subList);
	}

	/**
	 * Looks the name up across every component. The maps are merged first, so a name present in
	 * several components resolves to the component the info map yields last. Kinds are checked in
	 * the order common, temp, partition, view; an unknown name returns a result holding only the
	 * name and empty lists.
	 */
	public ResultPojo getTableInfoByName(String tableName) {
		ResultPojo result = new ResultPojo();
		result.setName(tableName);
		List<TableField> tlist = new ArrayList<TableField>();
		List<Index> ilist = new ArrayList<Index>();
		List<ChangeLog> ulist = new ArrayList<ChangeLog>();
		List<FieldBorrow> flist = new ArrayList<FieldBorrow>();
		List<ColHeader> hlist = new ArrayList<ColHeader>();
		
		Map<String,DbUpInfoMap> infoMap = DbUpContext.getInstance().dbUpInfoMapWithAppCode;
		Map<String,BaseTable> commTableMap = new HashMap<String,BaseTable>();
		Map<String,BaseTable> tempTableMap = new HashMap<String,BaseTable>();
		Map<String,BaseTable> partTableMap = new HashMap<String,BaseTable>();
		Map<String,ViewInfo> viewMap = new HashMap<String,ViewInfo>();
		Map<String,Map<String,Map<String,ColumnReUseInfo>>> cruMap = new HashMap<String,Map<String,Map<String,ColumnReUseInfo>>>();
		
		
		for(Map.Entry<String, DbUpInfoMap> entry : infoMap.entrySet()) {
			DbUpInfoMap dbUpInfoMap = entry.getValue();
			
			for(String tbName:dbUpInfoMap.getCommTableMap().keySet()) {
				BaseTable bt = dbUpInfoMap.getCommTableMap().get(tbName);
				commTableMap.put(tbName, bt);			
			}
			for(String tbName:dbUpInfoMap.getTempTableMap().keySet()) {
				BaseTable bt = dbUpInfoMap.getTempTableMap().get(tbName);		
				tempTableMap.put(tbName, bt);	
			}
			for(String tbName:dbUpInfoMap.getPartTableMap().keySet()) {
				PartitionTable bt = dbUpInfoMap.getPartTableMap().get(tbName);
				partTableMap.put(tbName, bt);	
			}
			for(String viewName:dbUpInfoMap.getViewMap().keySet()) {
				List<ViewInfo> viewList =  dbUpInfoMap.getViewMap().get(viewName);
				ViewInfo viewInfo = viewList.get(viewList.size()-1);
				viewMap.put(viewName, viewInfo);
			}
			// putAll replaces by table name, so the reuse data of a table defined in two
			// components comes from the later one.
			cruMap.putAll(dbUpInfoMap.getColumnReUseMap());
		}
		
		if(commTableMap.get(tableName) != null) {
			result.setTableOrView("普通表");
			BaseTable bt = commTableMap.get(tableName);
			result.setDesc(bt.getComment());
			handler(bt,tlist,ilist,ulist);
		}else if(tempTableMap.get(tableName) != null) {
			result.setTableOrView("临时表");
			BaseTable bt = tempTableMap.get(tableName);
			result.setDesc(bt.getComment());
			handler(bt,tlist,ilist,ulist);
		}else if(partTableMap.get(tableName) != null) {
			result.setTableOrView("分区表");
			BaseTable bt = partTableMap.get(tableName);
			result.setDesc(bt.getComment());
			handler(bt,tlist,ilist,ulist);
		}else if(viewMap.get(tableName) != null) {
			result.setTableOrView("视图");
			ViewInfo viewInfo = viewMap.get(tableName);
			result.setDesc(viewInfo.getComment());
			ChangeLog changeLog = viewInfo.getChangeLog();
			// A view contributes only the change log of its current definition, plus its SQL text
			// in place of fields and indexes.
			if(changeLog != null) ulist.add(changeLog);
			
			result.setViewSQL(viewInfo.getC_TEXT());
		}
		
		// Builds the field-reuse grid: the headers are code and name, then one column per reuse
		// type in first-seen order across all columns.
		Map<String,Map<String,ColumnReUseInfo>> map = cruMap.get(tableName);
		if(map != null && map.size() > 0) {
			Set<String> set = new LinkedHashSet<String>();
			for(String columnName : map.keySet()) {
				Map<String,ColumnReUseInfo> typeMap = map.get(columnName);
				for(String type : typeMap.keySet()) {
					set.add(type);
				}
			}
			
			ColHeader col1 = new ColHeader();
			col1.setTitle("字段代码");
			ColHeader col2 = new ColHeader();
			col2.setTitle("字段名称");
			hlist.add(col1);
			hlist.add(col2);
			
			for(String s : set) {
				ColHeader ch = new ColHeader();
				ch.setTitle(s.trim());
				hlist.add(ch);
			}
			List<String> row = new ArrayList<String>();
			// Example: with types A and B, a column C_X that has only A gives the row C_X, its
			// field name, A's value, then "" for B, so every row has one cell per header.
			for(String columnName : map.keySet()) {
				FieldBorrow fb = new FieldBorrow();
				Map<String,ColumnReUseInfo> typeMap = map.get(columnName);
				row.add(columnName);
				// 字段名称取第一条复用信息
				for(Iterator iter=typeMap.entrySet().iterator();iter.hasNext();) {
					Map.Entry<String,ColumnReUseInfo> entry = (Map.Entry<String, ColumnReUseInfo>) iter.next();
					ColumnReUseInfo value = entry.getValue();
					row.add(value.getFieldName());
					break;
				}
				for(ColHeader c : hlist) {
					// The two fixed columns are already filled, so their headers are skipped; the
					// lookup uses the trimmed title, since titles were trimmed when the headers
					// were built.
					if("字段代码".trim().equals(c.getTitle()) || "字段名称".trim().equals(c.getTitle())) continue;
					
					String type = c.getTitle().trim();
					ColumnReUseInfo info = typeMap.get(type);
					if(info != null) row.add(info.getValue());
					else row.add("");
				}
				
				// The row list is reused for every column, so its contents are copied to an array
				// before it is cleared.
				fb.setData(row.toArray(new String[row.size()]));
				row.clear();
				flist.add(fb);
			}
			

		}
		
		result.setHeaders(hlist);
		result.setFieldList(tlist);
		result.setIndexList(ilist);
		result.setRecordList(ulist);
		result.setBorrowList(flist);
		return result;
	}
	
	/**
	 * Converts a table's columns, indexes and change logs into display rows appended to the three
	 * given lists.
	 */
	private void handler(BaseTable bt,List<TableField> tlist,List<Index> ilist,List<ChangeLog> ulist) {
		List<ColumnInfo> columnList = bt.getColumnList();
		if(CollectionUtils.isEmpty(columnList) == false) {
			for(ColumnInfo c : columnList) {
				TableField t = new TableField();
				t.setId(c.getC_COLUMN_ID() + "");
				t.setName(c.getName());
				t.setType(c.getType());
				
				// Length text depends on the type: DATE shows none, NUMBER shows precision and
				// scale, so 18 and 4 give "(18,4)", and every other type shows its data length.
				if("DATE".equalsIgnoreCase(c.getType())) {
					t.setLength("");
				}else if("NUMBER".equalsIgnoreCase(c.getType())){
					t.setLength("(" + c.getDataPrecision()+","+c.getDataScale() + ")");
				}else {
					t.setLength(c.getDataLength());
				}
				t.setNullable(c.getNullale());
				// The primary key string ends each name with a comma, so with "C_ID,C_CODE," the
				// column C_CODE looks for "C_CODE," and is marked as a key.
				if(StringUtils.isEmpty(bt.getPrimaryKeyCols()) == false && bt.getPrimaryKeyCols().contains(c.getName()+",")) {
					t.setIsPK("是");
				}else {
					t.setIsPK("");
				}
				
				t.setDefaultValue(c.getDefaultValue());
				t.setComment(c.getComment());
				t.setUpdateTime(c.getUpdateDate());
				
				tlist.add(t);
			}
		}
		
		List<IndexInfo> indexList = bt.getIndexList();
		if(CollectionUtils.isEmpty(indexList) == false) {
			for(IndexInfo idx : indexList) {
				Index i = new Index();
				i.setIndexName(idx.getName());
				i.setIndexField(idx.getColumns());
				i.setIndexType(idx.getType());
				i.setUpdateTime(idx.getUpdateDate());
				
				ilist.add(i);
			}
		}
		
		// The change log list must be non-null, since addAll throws on a null argument.
		ulist.addAll(bt.getChangeLogList());
	}
	
	/**
	 * Finds every common, temp and partition table in all components that has a column whose name
	 * equals field exactly, case included; views are not searched, and each matching column gives
	 * one entry.
	 */
	public List<QueryFieldPojo> queryTableByfield(String field) {
		List<QueryFieldPojo> list = new ArrayList<QueryFieldPojo>();
		
		Map<String,DbUpInfoMap> infoMap = DbUpContext.getInstance().dbUpInfoMapWithAppCode;
		for(Map.Entry<String, DbUpInfoMap> entry : infoMap.entrySet()) {
			DbUpInfoMap dbUpInfoMap = entry.getValue();
			
			for(String tbName:dbUpInfoMap.getCommTableMap().keySet()) {
				BaseTable bt = dbUpInfoMap.getCommTableMap().get(tbName);
				handler(field,bt,list);			
			}
			for(String tbName:dbUpInfoMap.getTempTableMap().keySet()) {
				BaseTable bt = dbUpInfoMap.getTempTableMap().get(tbName);		
				handler(field,bt,list);	
			}
			for(String tbName:dbUpInfoMap.getPartTableMap().keySet()) {
				PartitionTable bt = dbUpInfoMap.getPartTableMap().get(tbName);
				handler(field,bt,list);	
			}
			
		}
		
		return list;
	}
	
	private void handler(String field,BaseTable bt,List<QueryFieldPojo> list) {
		List<ColumnInfo> columnList = bt.getColumnList();
		if(CollectionUtils.isEmpty(columnList) == false) {
			for(ColumnInfo c : columnList) {
				if(field.equals(c.getName())) {
					QueryFieldPojo qfp = new QueryFieldPojo();
					qfp.setTableCode(c.getTableName());
					qfp.setTableName(bt.getComment());
					qfp.setFieldCode(c.getName());
					qfp.setFieldName(c.getComment());				
					list.add(qfp);
				}		
			}
		}	
	}

	/**
	 * Substring search over table and view names and comments, limited to components that also
	 * have product info. Matches read NAME[comment], or NAME alone when there is no comment, so
	 * T_A with comment Orders gives "T_A[Orders]". An empty key matches everything, and a
	 * placeholder message is returned when nothing matches.
	 */
	public List<String> queryItemByKeyWord(String key) {
		List<String> list = new ArrayList<String>();
		
		Map<String,DbUpInfoMap> infoMap = DbUpContext.getInstance().dbUpInfoMapWithAppCode;
		Map<String,ProductInfo> productInfoMap = DbUpContext.getInstance().getProductInfoMap();
		for(Map.Entry<String, DbUpInfoMap> entry : infoMap.entrySet()) {
			String code = entry.getKey();
			if(productInfoMap.get(code) == null) continue;
			DbUpInfoMap dbUpInfoMap = entry.getValue();
			
			for(String tbName:dbUpInfoMap.getCommTableMap().keySet()) {
				BaseTable bt = dbUpInfoMap.getCommTableMap().get(tbName);	
				String name = (StringUtils.isEmpty(bt.getName())) ? "" : bt.getName();
				String desc = (StringUtils.isEmpty(bt.getComment()))? "" : bt.getComment();
				if(name.indexOf(key) > -1 || desc.indexOf(key) > -1) {
					list.add(name + ((StringUtils.isEmpty(desc))?"":"["+desc+"]"));
				}
			}
			for(String tbName:dbUpInfoMap.getTempTableMap().keySet()) {
				BaseTable bt = dbUpInfoMap.getTempTableMap().get(tbName);	
				String name = (StringUtils.isEmpty(bt.getName())) ? "" : bt.getName();
				String desc = (StringUtils.isEmpty(bt.getComment()))? "" : bt.getComment();
				if(name.indexOf(key) > -1 || desc.indexOf(key) > -1) {
					list.add(name + ((StringUtils.isEmpty(desc))?"":"["+desc+"]"));
				}
			}
			for(String tbName:dbUpInfoMap.getPartTableMap().keySet()) {
				PartitionTable bt = dbUpInfoMap.getPartTableMap().get(tbName);
				String name = (StringUtils.isEmpty(bt.getName())) ? "" : bt.getName();
				String desc = (StringUtils.isEmpty(bt.getComment()))? "" : bt.getComment();
				if(name.indexOf(key) > -1 || desc.indexOf(key) > -1) {
					list.add(name + ((StringUtils.isEmpty(desc))?"":"["+desc+"]"));
				}
			}
			for(String viewName:dbUpInfoMap.getViewMap().keySet()) {
				List<ViewInfo> viewList =  dbUpInfoMap.getViewMap().get(viewName);
				ViewInfo viewInfo = viewList.get(viewList.size()-1);
				String name = (StringUtils.isEmpty(viewInfo.getName())) ? "" : viewInfo.getName();
				String desc = (StringUtils.isEmpty(viewInfo.getComment()))? "" : viewInfo.getComment();
				if(name.indexOf(key) > -1 || desc.indexOf(key) > -1) {
					list.add(name + ((StringUtils.isEmpty(desc))?"":"["+desc+"]"));
				}
			}
		}
		if(list.isEmpty()){
			list.add("无相应表结构信息");
		}
		return list;
	}

	/**
	 * Finds the tree node holding tbName and returns a tree expanded down to it. The break leaves
	 * only the inner loop, so when several nodes hold the name, the last one in prolist is chosen;
	 * an unknown name falls back to the plain ROOT listing.
	 */
	public List<TreeJson> getTableListByName(String tbName) throws Exception {
		List<Product> prolist = new ArrayList<Product>();
		assembleData(prolist);
		
		Product targetP = null;
		Table targetT = null;
		for(Product p : prolist) {
			if(p.getSubTableInfo() != null) {
				List<Table> subList = p.getSubTableInfo();
				for(Table table : subList) {
					if(tbName.equals(table.getTableName())) {
						targetP = p;
						targetT = table;
						break;
					}
				}
			}
		}
		
		if(targetP == null || targetT == null) {
			return getTableListByid("ROOT");
		}else {
			List<TreeJson> nodeList = new ArrayList<TreeJson>();
			
			List<String> str = new ArrayList<String>();
			// findRoot fills str with the codes from the holding node up to its product, and
			// assembleSelf marks the nodes with those codes as selected.
			Product root = findRoot(targetP, str);
			
			nodeList.add(assembleSelf(root, targetP.getProParentCode() ,targetT.getTableName(),str));
			
			List<Product> plist = new ArrayList<Product>();
			List<Table> tlist = new ArrayList<Table>();
			// The other products are appended collapsed after the expanded one, each followed by
			// its own tables.
			for(Product p : prolist) {
				if("ROOT".equals(p.getProParentCode()) && !p.getProCode().equals(root.getProCode())) {
					plist.add(p);
					if(p.getSubTableInfo() != null) tlist.addAll(p.getSubTableInfo());
					
				}
			}	
			if(plist != null) {
				for(Product pro : plist) {
					TreeJson nodeP = TreeTools.createProductTreeJson(pro);
					nodeList.add(nodeP);
				}
			}
			if(tlist != null) {
				for(Table table : tlist) {
					TreeJson nodeP = TreeTools.createTableTreeJson(table);
					nodeList.add(nodeP);
				}
			}
			
			return nodeList;
		}


	}
	
	/**
	 * Recursively builds the folder node for target. Sub-modules are expanded unless target's
	 * parent code equals the holder's parent code, so the holder and its siblings list their
	 * tables but not their sub-modules. Any table named targetTable is marked selected wherever it
	 * appears.
	 */
	private TreeJson assembleSelf(Product target,String targetProduct,String targetTable,List<String> list) {
		TreeJson tj = new TreeJson();
		tj.setText(target.getProName());
		tj.setType("folder");
		AdditionalParameters addPara = new AdditionalParameters();
		
		if(!targetProduct.equals(target.getProParentCode()) && target.getSubProductList() != null) {
			List<Product> subProductList = target.getSubProductList();
			for(Product p : subProductList) {
				addPara.addChild(assembleSelf(p,targetProduct,targetTable,list));
			}
		}
		
		if(target.getSubTableInfo() != null) {
			List<Table> subTableInfo = target.getSubTableInfo();
			for(Table t : subTableInfo) {
				TreeJson tblj = new TreeJson();
				AdditionalParameters add = new AdditionalParameters();
				
				tblj.setText(t.getTableName());
				tblj.setType("item");
				add.setId(t.getModelCode());
				if(targetTable.equals(t.getTableName())) {
					add.setItemSelected(true);
				}
				tblj.setAdditionalParameters(add);
				addPara.addChild(tblj);
			}
		}
		
		addPara.setId(target.getProCode());
		addPara.setPid(target.getProParentCode());
		if(list.contains(target.getProCode())) {
			addPara.setItemSelected(true);
		}
		addPara.setPath(target.getPath());
		tj.setAdditionalParameters(addPara);
		
		return tj;
		
	}
	
	/**
	 * Walks the parent links up to the node whose parent code is ROOT, adding each code on the
	 * way, starting with the holder's own.
	 */
	private Product findRoot(Product target,List<String> list) {
		list.add(target.getProCode());
		
		if("ROOT".equals(target.getProParentCode())) return target;
		return findRoot(target.getSupProduct(),list);
	}

	/**
	 * One item per product info entry, labelled CODE[Name]; an entry with no info takes its name
	 * from the component map.
	 */
	public List<TreeJson> getProductList() {
		List<TreeJson> list = new ArrayList<TreeJson>();
		Map<String,ProductInfo> productInfoMap = DbUpContext.getInstance().getProductInfoMap();
		List<ProductInfo> productInfoList = new ArrayList<ProductInfo>();
		for(Map.Entry<String, ProductInfo> entry : productInfoMap.entrySet()) {
			String appCode = entry.getKey();
			ProductInfo productInfo = entry.getValue();
			if(productInfo == null) {
				productInfo = new ProductInfo();
				productInfo.setCode(appCode);
				productInfo.setName(DbUpContext.getInstance().getComponentMap().get(appCode));
			}
			
			productInfoList.add(productInfo);
		}
		
		for(ProductInfo p : productInfoList) {
			TreeJson tj = new TreeJson();
			tj.setText(p.getCode() + "[" + p.getName()+"]");
			tj.setType("item");
			AdditionalParameters para = new AdditionalParameters();
			para.setId(p.getCode());
			tj.setAdditionalParameters(para);
			
			list.add(tj);
		}
		return list;
	}

	public List<DBObject> getDbObjectList(PageInation page) {
		return admin.getDbObjectList(page);
	}

	public int getDbObjectCount() {
		return admin.getDbObjectCount();
	}
	
	/**
	 * Reads the third column (index 2) of every row in the first sheet of an uploaded workbook and
	 * collects the first run of digits from each cell as a comma-terminated list. A string cell
	 * "BUG 4521 fix" gives "4521,"; a numeric cell 4521 reads as "4521.0", whose first digit run
	 * is also "4521". The upload is deleted in every case.
	 */
	@SuppressWarnings({ "resource", "unused", "rawtypes", "unchecked" })
	public String analysisQueryData(String fileName) {
		if(StringUtils.isEmpty(fileName)) {
			return "";
		}
		
		StringBuffer sb = new StringBuffer();
		
		FileStorePathUtil fileUtil = new FileStorePathUtil("dbupgrade/upload");
		String filePath = fileUtil.getFilePath() + fileName;
		// The canonical-path check turns away names that lead outside the upload folder, such as
		// ones containing "../".
		if(!isInsideDir(fileUtil.getFilePath(), filePath)) {
			logger.log(fileName + "----找不到指定文件");
			return "";
		}
		
		Object o = null;
		FileInputStream fs = null;
		try {
			filePath = PreventInjectionUtility.pathManipulation(filePath);
			fs = new FileInputStream(filePath);
			InputStream in = new BufferedInputStream(fs);
		
			String suffix = filePath.substring(filePath.lastIndexOf("."));
			//按后缀及文件头判定excel格式
			if(".xlsx".equalsIgnoreCase(suffix)) {
				// For .xlsx the stream is wrapped so its header can be peeked: an OLE2 header
				// opens the older binary format, an OOXML header the newer one. Any other suffix
				// is opened directly as the older binary format.
				if(!in.markSupported()){
		            in = new PushbackInputStream(in, 8) ;
		        }
				if(POIFSFileSystem.hasPOIFSHeader(in)){
					o = new HSSFWorkbook(in);
		        }
		        if (POIXMLDocument.hasOOXMLHeader(in)) {
		        	o = new XSSFWorkbook(OPCPackage.open(in));
		        }
			}else {
				o = new HSSFWorkbook(in);
			}
			
			// If neither header matched, o stays null and the method returns an empty string.
			if(o != null) {
				Sheet sheet = ((Workbook) o).getSheetAt(0);				
				int firstRowNum = sheet.getFirstRowNum();
				int lastRowNum = sheet.getLastRowNum();
				Row row = null;
				Cell cell = null;
				int cellType = -1;
				String target = null;
				
				Pattern p = Pattern.compile("\\d+");
				Matcher m = null;
				
				for(int i = firstRowNum; i<= lastRowNum; i++) {
					row = sheet.getRow(i);
					if(row != null) {
						cell = row.getCell(2);
						
						if(cell != null) {
							cellType = cell.getCellType();
							
							target = null;
							// Other cell types, such as formulas or blanks, add nothing to the
							// list.
							if(cellType == Cell.CELL_TYPE_NUMERIC) {
					            target = cell.getNumericCellValue() + "";
					        }else if (cellType == Cell.CELL_TYPE_STRING){
					            target = cell.getStringCellValue().trim();
					        }
							if(target != null) {
								m = p.matcher(target);
								if(m.find()) {
									sb.append(m.group() + ",");
								}
							}
						}
					}
				}
			}
			
		} catch (FileNotFoundException e) {
			logger.log(e.getMessage(),e);
		} catch (InvalidFormatException e) {
			logger.log(e.getMessage(),e);
		} catch (IOException e) {
			logger.log(e.getMessage(),e);
		}finally {
			if(fs != null) {
				try {
					fs.close();
				} catch (IOException e) {
					logger.log(e.getMessage(),e);
				}
			}
			// Runs in finally, so the uploaded file is removed whatever happened above.
			FileUtil.deleteFile(filePath);
		}

		return sb.toString();
	}

	/**
	 * Unzips an uploaded script archive into a folder named after the archive without its
	 * extension and parses each file into Script objects. A line starting with --ScriptInfo opens
	 * a new script, and statement lines attach to the current one. Both the folder and the archive
	 * are deleted afterwards.
	 */
	public List<Script> analysisTableData(String fileName) {
		List<Script> result = new ArrayList<Script>();
		
		FileStorePathUtil fileUtil = new FileStorePathUtil("dbupgrade/upload");
		String filePath = fileUtil.getFilePath();
		String newDir = filePath + fileName.substring(0,fileName.lastIndexOf("."));
		// Both the archive and its extraction folder must resolve inside the upload folder.
		if(!isInsideDir(filePath, filePath + fileName) || !isInsideDir(filePath, newDir)) {
			logger.log(fileName + "----找不到指定文件");
			return result;
		}
		
		List<File> fileList = null;
		FileInputStream fin = null;
		InputStreamReader in = null;
		BufferedReader br = null;
		StringBuffer sb = null;
		try {
			Zip4jUtil.unzip(filePath + fileName,newDir,"");
			
			newDir = PreventInjectionUtility.pathManipulation(newDir);
			File dir = new File(newDir);
			if(dir.exists() && dir.isDirectory()) {
				fileList = new ArrayList<File>();
				File[] files = dir.listFiles();
				if(files != null) {
					for(File file2 : files) {
						if(file2.isFile()) fileList.add(file2);
					}
				}
			}
			
			if(CollectionUtils.isEmpty(fileList) == false) {
				// 按文件名倒序处理
				Collections.sort(fileList,new Comparator<File>(){

					@Override
					public int compare(File o1, File o2) {
						// Plain string order, descending: v9.sql is handled before v10.sql because
						// '9' sorts above '1'.
						return o2.getName().compareTo(o1.getName());
					}
			    	
			    });
				for(File f : fileList) {
					String path = f.getAbsolutePath();
					if(StringUtils.isEmpty(path)) continue;
					String str = "";
					Stack<Script> stack = new Stack<Script>();
					// The previous file's reader is closed before the next file is opened; only
					// the last file's streams are left for the finally block.
					if(br != null) br.close();
					fin = new FileInputStream(path);
					in = new InputStreamReader(fin);
					br = new BufferedReader(in);
					sb = new StringBuffer();
					while((str = br.readLine()) != null) {
						if(StringUtils.isEmpty(str.trim())) continue;
						// A header moves the previous script into the result, so the stack never
						// holds more than one; statements before the first header belong to no
						// script and are dropped.
						if(str.trim().startsWith("--ScriptInfo")) {
							if(!stack.empty()) result.add(stack.pop());
							Script s = createScript(str.trim());
							stack.push(s);
							continue;
						}
						// Lines build up in sb until one ends with ";", which closes the
						// statement; each new SQL starts marked as not executed.
						if(str.trim().endsWith(";")) {
							SQL sql = new SQL();
							sql.setExeStatus(SqlExeStatus.UNEXE);
							
							if(sb.length() > 0) {
								sb.append(str);
								sql.setSql(sb.toString());
								sb.setLength(0);
							}else {
								sql.setSql(str);
							}
							if(stack.size() > 0) stack.peek().getSqlList().add(sql);
							
						}else {
							sb.append(str);
						}
					}
					// Text left at the end of a file without a closing ";" still becomes a
					// statement of the last script.
					if(sb.length() > 0) {
						SQL sql = new SQL();
						sql.setExeStatus(SqlExeStatus.UNEXE);
						sql.setSql(sb.toString());
						if(stack.size() > 0) stack.peek().getSqlList().add(sql);
					}
					if(!stack.empty()) result.add(stack.pop());
				}
			}

		} catch (FileNotFoundException e) {
			logger.log(fileName + "----找不到指定文件",e);
		} catch (IOException e) {
			logger.log(fileName +"----文件读取失败",e);
		}catch (Exception e) {
			logger.log(fileName +"解压失败",e);
		}finally {
			try {
				if(br != null) br.close();
				if(in != null) in.close();
				if(fin != null) fin.close();
				if(sb != null) StringUtil.clearStringBuffer(sb);
				
				// Cleanup sits in finally, so the extracted files and the archive are removed even
				// when unzipping or reading failed.
				newDir = PreventInjectionUtility.pathManipulation(newDir);
				FileUtil.deleteFile(new File(newDir), true);
				
				String path = filePath + fileName;
				path = PreventInjectionUtility.pathManipulation(path);		
				FileUtil.deleteFile(new File(path), true);
			} catch (IOException e) {
				logger.error("解析上传sql脚本并展示 关闭流异常",e);
			}
		}
		
		return result;
	}
	
	/**
	 * Compares canonical paths and appends a separator to the base, so /data/upload2/x is not
	 * taken as inside /data/upload; an IOException counts as outside.
	 */
	private boolean isInsideDir(String baseDir, String path) {
		try {
			String base = new File(baseDir).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}
	
	/**
	 * Parses a header such as --ScriptInfo type="BUG" id="77" version="2.1": runs of whitespace
	 * become single spaces, tokens without "=" are dropped, and each key=value pair loses its
	 * quotes. Here the type becomes BUG (any other type becomes REQUEST), id 77 and version 2.1;
	 * keys are case-insensitive and unknown keys are ignored. Since tokens split on spaces, each
	 * value is read only up to its first space.
	 */
	private Script createScript(String str) {
		Script script = new Script();
		
		str = str.trim().replaceAll("\\s{1,}"," ");
		String[] arrs = str.split(" ");
		int length = arrs.length;
		List<String> left = new ArrayList<String>();
		List<String> right = new ArrayList<String>();
		for(String s : arrs) {
			if(!s.contains("=")) {
				length--;
			}else {
				left.add(s.substring(0,s.indexOf("=")));
				right.add(s.substring(s.indexOf("=")+1,s.length()).replace("\"", ""));
			}
		}
		String string = "";
		for(int i =0;i< length;i++) {
			if("type".equalsIgnoreCase(left.get(i))) {
				string = right.get(i);
				if("BUG".equalsIgnoreCase(string)) {
					script.setUpdateType(UpdateType.BUG);
				}else {
					script.setUpdateType(UpdateType.REQUEST);
				}
			}else if("id".equalsIgnoreCase(left.get(i))) {
				script.setId(right.get(i));
			}else if("desc".equalsIgnoreCase(left.get(i))) {
				script.setC_DESC(right.get(i));
			}else if("version".equalsIgnoreCase(left.get(i))) {
				script.setVersion(right.get(i));
			}
		}

		return script;
	}
	
	/**
	 * Writes the given scripts into one .sql file in the outfile folder. One history state row
	 * (status 2) is inserted per distinct app code, and its id is used as the link of each
	 * generated history insert. With flag true every statement is exported; with flag false only
	 * those not executed or failed. Returns the path and name, or null when no statement was
	 * picked.
	 */
	public String[] createFile(List<Script> list, boolean flag,String fileName,String characterset) {
		Map<String,String> stateIdMap = new HashMap<String,String>();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		StringBuffer sqlBuf = new StringBuffer();
		StringBuffer sqlHisBuf = new StringBuffer();
		for(Script script : list) {		
			if(!stateIdMap.containsKey(script.getAppCode())) {
				UpdateState state = new UpdateState();
				state.setAppCode(script.getAppCode());
				state.setBeginDate(sdf.format(new Date()));
				state.setEndDate(sdf.format(new Date()));
				state.setStatus(2);
				state.setUpdateDesc("手工导出脚本时生成的记录");
				String iden = admin.insertState(state);
				stateIdMap.put(script.getAppCode(), iden);
			}
			
			StringBuffer buf = new StringBuffer();
			StringBuffer hisbuf = new StringBuffer();
			ArrayList<SQL> sqlList = script.getSqlList();
			if(CollectionUtils.isEmpty(sqlList) == false) {
				for(SQL sql : sqlList) {
					if(flag) {
						String sqlText = sql.getSql().trim();
						// CREATE OR REPLACE statements get a ";" when missing plus a line holding
						// "/", so "CREATE OR REPLACE VIEW V AS SELECT 1 FROM DUAL" is written as
						// that text, then ";", then "/" on its own line; other statements only get
						// a missing ";" added.
						if(sqlText.toUpperCase().startsWith("CREATE OR REPLACE")) {
							if(sqlText.endsWith(";")) {
								buf.append(sqlText + "\n" + "/" + "\n");
							}else {
								buf.append(sqlText + ";" + "\n" + "/" + "\n");
							}
						}else {
							if(sqlText.endsWith(";")) {
								buf.append(sqlText + "\n");
							}else {
								buf.append(sqlText + ";" + "\n");
							}
						}
						hisbuf.append(builderUpdateHisSql(script,sql,stateIdMap.get(script.getAppCode())));
					}else {
						if(SqlExeStatus.UNEXE.equals(sql.getExeStatus()) || SqlExeStatus.EXE_FAIL.equals(sql.getExeStatus())) {
							buf.append(sql.getSql().trim() + ";" + "\n");
							hisbuf.append(builderUpdateHisSql(script,sql,stateIdMap.get(script.getAppCode())) + "\n");
						}
					}
					
				}
			}
			
			// A script with no picked statement adds no header, so sqlHisBuf stays empty only when
			// nothing at all was picked.
			if(buf.length() > 0) {
				sqlBuf.append("--" + script.getVersion() + " " + script.getUpdateType().name()+ " " + script.getId() + " " + script.getType().name() + "脚本" + "\n");
				sqlBuf.append(buf.toString());
				sqlHisBuf.append("--" + script.getVersion() + " " + script.getUpdateType().name() + " " + script.getId() + " " + script.getType().name() + "的插入T_S_DB_UP_HIS数据脚本" + "\n");
				sqlHisBuf.append(hisbuf.toString());
			}
		}
		
		// The state rows inserted above remain even when this returns null.
		if(sqlHisBuf.length() == 0) {
			logger.log("勾选脚本中不包含未执行的SQL");
			return null;
		}
		
		String outName = "";
		if(StringUtils.isEmpty(fileName)) {
			outName = "exportSql.sql";
		}else {
			outName = fileName + ".sql";	
		}
		
		FileStorePathUtil fileUtil = new FileStorePathUtil("dbupgrade/outfile");
		String outPath = fileUtil.getFilePath();
		outPath += outName;
		FileOutputStream fos = null;
		OutputStreamWriter osw = null;
		BufferedWriter bw = null;
		
		try {
			outPath = PreventInjectionUtility.pathManipulation(outPath);
			fos = new FileOutputStream(new File(outPath));
			// Falls back to UTF-8 when no character set is given.
			osw = new OutputStreamWriter(fos,StringUtils.isEmpty(characterset)? "utf-8" : characterset);
			bw = new BufferedWriter(osw);
			bw.write("--导出的脚本" + "\n");
			bw.write(sqlBuf.toString() + "\n");
			bw.write("");
			bw.write("\n");
			bw.write("--自动生成的插入T_S_DB_UP_HIS表的SQL" + "\n");
			bw.write(sqlHisBuf.toString() + "\n");
			bw.write("commit;");
		} catch (IOException e) {
			logger.log("生成sql文件失败！！！",e);
		}finally {
			try {
				if(bw != null) {
					bw.flush();
					bw.close();
				}
				if(osw != null) {
					osw.flush();
					osw.close();
				}
				if(fos != null) {
					fos.flush();
					fos.close();
				}
			} catch (IOException e) {
				logger.log("文件流未正常关闭！！！",e);
			}
		}
		
		return new String[] {outPath,outName};
	}

	/**
	 * Builds one history insert with every value quoted. The SQL text is cut to its first 3999
	 * characters and its single quotes are doubled, so it's becomes it''s; the order column is
	 * always '0', and relaId links the row to its state record.
	 */
	private String builderUpdateHisSql(Script script,SQL sql,String relaId) {
		StringBuffer builder = new StringBuffer();
		builder.append("INSERT INTO T_S_DB_UP_HIS ( ");
		builder.append(" C_IDEN,N_TYPE,C_ID,C_VERSION,N_UPDATETYPE,C_SQL,N_ORDER,CRC32,C_IDEN_RELA) ");
		builder.append(" VALUES( ");
		builder.append(" SEQU_S_DB_UP_HIS.NEXTVAL,")
			   .append("'").append(script.getType()).append("',")
			   .append("'").append(script.getId()).append("',")
			   .append("'").append(script.getVersion()).append("',")
			   .append("'").append(script.getUpdateType()).append("',");	 
		if(sql.getSql().length() > 3999) {
			builder.append("'").append(sql.getSql().substring(0, 3999).replace("'", "''")).append("',");
		}else {
			builder.append("'").append(sql.getSql().replace("'", "''")).append("',");
		}
		builder.append("'0',").append("'").append(sql.getCrc32Value()).append("',")
			   .append("'").append(relaId).append("');");		
		return builder.toString();
	}
	
	/**
	 * Writes exported SQL grouped under a "--" header line per map key, using the same terminator
	 * rules as createFile but without history inserts; null or empty input returns null.
	 */
	public String[] createFileALL(Map<String, List<SQL>> exportAll,String fileName,String characterset) {
		if(exportAll == null || exportAll.size() <= 0) return null;
		
		StringBuffer buf = new StringBuffer();
		for(Map.Entry<String, List<SQL>> entry : exportAll.entrySet()) {
			buf.append("--" + entry.getKey() + "\n");
			List<SQL> list = entry.getValue();
			for(SQL sql : list) {
				String sqlText = sql.getSql().trim();
				if(sqlText.toUpperCase().startsWith("CREATE OR REPLACE")) {
					if(sqlText.endsWith(";")) {
						buf.append(sqlText + "\n" + "/" + "\n");
					}else {
						buf.append(sqlText + ";" + "\n" + "/" + "\n");
					}
				}else {
					if(sqlText.endsWith(";")) {
						buf.append(sqlText + "\n");
					}else {
						buf.append(sqlText + ";" + "\n");
					}
				}
			}
		}

		
		String outName = "";
		if(StringUtils.isEmpty(fileName)) {
			outName = "exportSql.sql";
		}else {
			outName = fileName + ".sql";	
		}
		
		FileStorePathUtil fileUtil = new FileStorePathUtil("dbupgrade/outfile");
		String outPath = fileUtil.getFilePath();
		outPath += outName;
		FileOutputStream fos = null;
		OutputStreamWriter osw = null;
		BufferedWriter bw = null;
		
		try {
			outPath = PreventInjectionUtility.pathManipulation(outPath);
			fos = new FileOutputStream(new File(outPath));
			osw = new OutputStreamWriter(fos,StringUtils.isEmpty(characterset)? "utf-8" : characterset);
			bw = new BufferedWriter(osw);
			bw.write("--导出的脚本" + "\n");
			bw.write(buf.toString() + "\n");
			bw.write("");
			bw.write("\n");
			bw.write("commit;");
		} catch (IOException e) {
			logger.log("生成sql文件失败！！！",e);
		}finally {
			try {
				if(bw != null) {
					bw.flush();
					bw.close();
				}
				if(osw != null) {
					osw.close();
				}
				if(fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				logger.log("文件流未正常关闭！！！",e);
			}
		}
		
		return new String[] {outPath,outName};
	}

	public GridPojo queryUpdateHistory(HashMap<String, Object> paraMap, PageInation page) throws Exception {
		GridPojo gp = new GridPojo();
		gp.setRows(admin.queryUpdateHistoryByState(paraMap,page));
		int totalRecord = admin.queryUpdateHistoryByStateCount(paraMap);
		int rows = page.getPageSize();
		// The page count rounds up: 45 records with a page size of 20 give 45/20 = 2, plus 1 for
		// the remainder, so 3 pages. The page size must not be zero.
		int totalPage = (totalRecord % rows) == 0 ? (totalRecord / rows) : (totalRecord / rows) + 1;
		int pages = page.getCurrPage();
		gp.setPage(pages);
		gp.setRecords(totalRecord);
		gp.setTotal(totalPage);
		return gp;
	}

	/**
	 * Lists every registered component as CODE[Name], including those without product info.
	 */
	public List<TreeJson> getComponentList() {
		List<TreeJson> list = new ArrayList<TreeJson>();
		
		Map<String,String> componentMap = DbUpContext.getInstance().getComponentMap();
		List<ProductInfo> productInfoList = new ArrayList<ProductInfo>();
		for(Map.Entry<String, String> entry : componentMap.entrySet()) {
			String appCode = entry.getKey();
			String name = entry.getValue();
			
			ProductInfo productInfo = new ProductInfo();
			productInfo.setCode(appCode);
			productInfo.setName(name);
			productInfoList.add(productInfo);
		}
		
		for(ProductInfo p : productInfoList) {
			TreeJson tj = new TreeJson();
			tj.setText(p.getCode() + "[" + p.getName()+"]");
			tj.setType("item");
			AdditionalParameters para = new AdditionalParameters();
			para.setId(p.getCode());
			tj.setAdditionalParameters(para);
			
			list.add(tj);
		}
		
		return list;
	}

	/**
	 * ROOT returns the fixed object-type folders; any other id is taken as an object type code and
	 * queried from the admin. flag picks the table node builder that also records the parent node
	 * id.
	 */
	public List<TreeJson> getDBObjectListByid(String nodeId, boolean flag) {
		List<TreeJson> nodeList = new ArrayList<TreeJson>();
		
		if("ROOT".equals(nodeId)) {
			List<Product> plist = initDbBojectList();
			if(plist != null && plist.size() > 0) {
				for(Product pro:plist) {
					TreeJson nodeP = TreeTools.createProductTreeJson(pro);
					nodeList.add(nodeP);
				}
			}
		}else {
			List<Table> tlist = queryObjectByName(nodeId);
			if(tlist != null) {
				for(Table table : tlist) {
					TreeJson nodeP = null;
					if(flag) {
						nodeP = TreeTools.createTableTreeJson(table,nodeId);
					}else {
						nodeP = TreeTools.createTableTreeJson(table);
					}					
					nodeList.add(nodeP);
				}
			}
		}

		return nodeList;
	}
	
	private List<Table> queryObjectByName(String objType) {
		return admin.queryObjectByName(objType);
	}
	
	/**
	 * Seven top-level folders, DelayIndex first; each code serves as both path and id, and it is
	 * the code getDBObjectListByid later passes back as the object type.
	 */
	private List<Product> initDbBojectList(){
		List<Product> list = new ArrayList<Product>();
		
		Product function = new Product("DelayIndex","DelayIndex");
		function.setPath("DelayIndex");
		function.setProParentCode("ROOT");		
		list.add(function);
		
		function = new Product("FUNCTION", "Functions");
		function.setPath("FUNCTION");
		function.setProParentCode("ROOT");
		Product procedure = new Product("PROCEDURE","Procedures");
		procedure.setPath("PROCEDURE");
		procedure.setProParentCode("ROOT");
		Product sequence = new Product("SEQUENCE","Sequences");
		sequence.setPath("SEQUENCE");
		sequence.setProParentCode("ROOT");
		Product table = new Product("TABLE","Tables");
		table.setPath("TABLE");
		table.setProParentCode("ROOT");
		Product type = new Product("TYPE","Types");
		type.setPath("TYPE");
		type.setProParentCode("ROOT");
		Product view = new Product("VIEW","Views");
		view.setPath("VIEW");
		view.setProParentCode("ROOT");
		
		list.add(function);
		list.add(procedure);
		list.add(sequence);
		list.add(table);
		list.add(type);
		list.add(view);
		
		return list;
	}

	/**
	 * Runs the before-SQL file once per context: the flag is checked and set under the class lock,
	 * so component upgrades running at the same time do not run it twice.
	 */
	public void executeBeforeSQLFile() {
		synchronized (DbUpgradeService.class) {
			if (! DbUpContext.getInstance().isBefefoSQLExecuted()) {
				admin.executeBeforeSQLFile();
				DbUpContext.getInstance().setBefefoSQLExecuted(true);
			}
		}
	}
	
	/**
	 * Not guarded like the before file; each finish path of rebuildInvalidObject calls it once.
	 */
	public void executeAfteSQLFile() {
		admin.executeAfteSQLFile();
	}
		
	/**
	 * Starts a worker and returns at once; the caller's logging info is read on the calling thread
	 * and installed on the worker, so the worker logs under the caller's context.
	 */
	public String executeDelayIndex(List<IndexDelayInfo> list) {	
		DelayIndexCreator creator = new DelayIndexCreator(list,YssContextFactory.getInstance().getLogInfo());
		creator.start();		
		return "";
	}

	/**
	 * Worker holding the index list and the caller's logging info; as an inner class it reaches
	 * the service's admin.
	 */
	class DelayIndexCreator extends Thread{
		private List<IndexDelayInfo> listN = null;
		private LoggingInfo loggingInfo = null;
	
		public DelayIndexCreator(List<IndexDelayInfo> listN,LoggingInfo loggingInfo) {
			this.listN = listN;
			this.loggingInfo = loggingInfo;
		}
		
		@Override
		public void run() {
			Thread.currentThread().setName("DelayIndexCreator");
			YssContextFactory.getInstance().setLocalLogInfo(loggingInfo);
			admin.executeDelayIndex(listN);
		}
		
	}

	/**
	 * Flattens the delayed-index entries of all components into one unpaged list, groups them by
	 * table in first-seen order, and fills in each entry's row count from a single admin query
	 * over those tables. Column headers come from the application context's list settings for the
	 * indexDelay menu.
	 */
	@Override
	public QueryRes queryIndexDelayInfo() {
		QueryRes queryRes = new QueryRes();
		List<BasePojo> dataList = new ArrayList<BasePojo>();
		
		Map<String,List<IndexDelayInfo>> infoMap = new LinkedHashMap<String,List<IndexDelayInfo>>();
		Map<String,List<IndexDelayInfo>> delayInfoMap = DbUpContext.getInstance().getIndexDelayInfoMap();
		Iterator<Map.Entry<String,List<IndexDelayInfo>>> it = delayInfoMap.entrySet().iterator();
		while(it.hasNext()) {
			Map.Entry<String,List<IndexDelayInfo>> entry = it.next();
			
			for(IndexDelayInfo delayInfo : entry.getValue()) {
				dataList.add(delayInfo);
				if(!infoMap.containsKey(delayInfo.getTableName())) {
					infoMap.put(delayInfo.getTableName(), new ArrayList<IndexDelayInfo>());
				}
				infoMap.get(delayInfo.getTableName()).add(delayInfo);
			}
		}
		
		String[] tableArray = new String[infoMap.size()];
		tableArray = infoMap.keySet().toArray(tableArray);
		Map<String,String> countMap = admin.queryTableRowCount(tableArray);
		// Tables missing from the count map leave their entries' row counts unset.
		for(String tableName : countMap.keySet()) {
			List<IndexDelayInfo> delayList = infoMap.get(tableName);
			if(delayList != null) {
				for(IndexDelayInfo info : delayList) {
					info.setTableRowCount(countMap.get(tableName));
				}
			}
		}
		countMap.clear();
		
		String menuId = "indexDelay";
		ListHeadDtl listHeadInfo = null;
		Context context = YssContextFactory.getInstance().getAppContext("FastDbUpGrade");
		listHeadInfo = context.getListHeadMap(menuId);
		List<HeadKey> headKeyList = listHeadInfo.getHeadKeyList();
		
		queryRes.setDataList(dataList);
		queryRes.setHeadKeyList(headKeyList);
		PageInation page = new PageInation();
		// Everything is returned as one page, so the total is simply the list size.
		page.setTotalNum(dataList.size());
		queryRes.setPage(page);
		queryRes.setOperRes("Success");
		queryRes.setMenuId(menuId);
		
		return queryRes;
	}

	@Override
	public String queryIsAutoUpdate() {
		return String.valueOf(DbUpContext.getInstance().isAutoUpdate());
	}

	@Override
	public String executeSQLFromOtherPDLine(String sql) {
		// Passes the SQL straight to the admin and returns its reply unchanged.
		return admin.executeSQLFromOtherPDLine(sql);
	}

	@Override
	public String startCheckSequence(String key) {
		// Starts a sequence check under key; its outcome is read later with getCheckResult and
		// discarded with clearCheckResult, both using the same key.
		return admin.startCheckSequence(key);
	}

	@Override
	public String getCheckResult(String key) {
		return admin.getCheckResult(key);
	}

	@Override
	public String clearCheckResult(String key) {
		return admin.clearCheckResult(key);
	}
}

/*
 * Holds the shared state of one database upgrade run in a single lazily created instance. That
 * state covers registered apps, per-app upgrade descriptors, error logs, delayed-index records,
 * script execution states, run-wide flags and pass-through getters over a DbUpConfigulation. Most
 * records are keyed by appCode. Getters return the live fields, so callers fill and read the maps
 * directly rather than through add methods. Only the ConcurrentHashMap-backed maps and the
 * synchronized error-log lookup handle concurrent access themselves; the boolean and String fields
 * are plain fields with no locking.
 */
package com.brabelor.fast.db.upgrade.support.context;

import com.brabelor.fast.db.upgrade.support.conf.DbUpConfigulation;
import com.brabelor.fast.db.upgrade.support.pojo.DbInfo;
import com.brabelor.fast.db.upgrade.support.pojo.DbUpAppInfo;
import com.brabelor.fast.db.upgrade.support.pojo.DbUpInfoMap;
import com.brabelor.fast.db.upgrade.support.pojo.DbUpgrade;
import com.brabelor.fast.db.upgrade.support.pojo.IndexDelayInfo;
import com.brabelor.fast.db.upgrade.support.pojo.IndexDelayRegex;
import com.brabelor.fast.db.upgrade.support.pojo.TableInfo;
import com.brabelor.fast.db.upgrade.support.pojo.UpdateState;
import com.brabelor.fast.db.upgrade.support.pojo.product.ProductInfo;
import com.brabelor.fast.db.upgrade.support.script.builder.ScriptParser;
import com.brabelor.fast.db.upgrade.support.service.AfterService;
import com.brabelor.fast.db.upgrade.support.service.BeforeService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.util.CloseUtil;

import java.io.Closeable;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DbUpContext {
	/**
	 * Private so that getInstance is the only way to obtain the context.
	 */
	private DbUpContext(){}
	
	/**
	 * volatile makes a fully constructed instance visible to other threads once the unlocked null
	 * check in getInstance sees it as non-null.
	 */
	private static volatile DbUpContext context=null;
	
	private String updateStartDate="";
	
	/**
	 * Double-checked locking: the outer check skips the lock once the instance exists. The inner
	 * check, made under the class lock, stops two threads that both saw null from each creating an
	 * instance.
	 */
	public static DbUpContext getInstance(){
		if(context==null){
			synchronized (DbUpContext.class) {
				if(context==null){
					context=new DbUpContext();
				}
			}
		}
		return context;
	}
	
	/**
	 * Starts as a default configuration and can be replaced by setConfiguration. The delegating
	 * getters near the end always read whichever instance is current.
	 */
	private DbUpConfigulation configuration = new DbUpConfigulation();

	private Map<String, String> componentMap=new ConcurrentHashMap<String,String>();
	
	/**
	 * put replaces any earlier name registered under the same appCode.
	 */
	public void addApp(String appCode,String appName){
		componentMap.put(appCode, appName);
	}
	
	public Map<String, String> getComponentMap(){
		return componentMap;
	}
	
	/**
	 * Plain HashMap keyed by appCode; adding again for the same appCode overwrites the earlier
	 * DbUpgrade.
	 */
	private HashMap<String, DbUpgrade> upgradeMap=new HashMap<String,DbUpgrade>();
	
	public void addDbUpgradeMap(String appCode,DbUpgrade list){
		upgradeMap.put(appCode, list);
	}
	
	public HashMap<String,DbUpgrade> getDbUpgradeMap(){
		return upgradeMap;
	}
	
	/**
	 * Public field with no accessor, so callers read and write it directly.
	 */
	public Map<String, DbUpInfoMap> dbUpInfoMapWithAppCode=new HashMap<String,DbUpInfoMap>();
	
	/**
	 * 保存所有表出现过的错误
	 * 
	 * Map<appCode, StringBuffer>
	 */
	private static Map<String, StringBuffer> errorMap=new HashMap<String,StringBuffer>();
	
	/**
	 * Creates the buffer on the first request for an appCode and returns that same StringBuffer
	 * afterwards, so all appenders for an app write to one log. The method lock guards only the
	 * check-and-put on the plain static HashMap; appends to the returned buffer happen outside it.
	 */
	public synchronized StringBuffer getErrorLoggerByAppCode(String appCode){
		if(!errorMap.containsKey(appCode)){
			errorMap.put(appCode,new StringBuffer());
		}
		return errorMap.get(appCode);
	}
	
	/**
	 * 错误信息加入到汇总日志中
	 */
	public void addErrorInfo(Exception ex,String appCode,String methodInfo){
		// Walks the stack frames from the top and stops at the first method whose upper-cased name
		// contains methodInfo, so methodInfo should be passed in upper case. For example, "EXEC"
		// matches a frame named executeScript because "EXECUTESCRIPT" contains it. On a match,
		// only that frame's class, line, method and the exception message are logged.
		boolean hasFind=false;
		StackTraceElement[] stacks=ex.getStackTrace();
		for(StackTraceElement ste:stacks){
			if(ste.getMethodName().toUpperCase().contains(methodInfo)){
				StringBuffer errLog=DbUpContext.getInstance().getErrorLoggerByAppCode(appCode);
				errLog.append("在"+ste.getClassName()+"的第"+ste.getLineNumber()+"行 "+ste.getMethodName()+":\n");
				errLog.append(ex.getMessage()+"\n\n\n");
				hasFind=true;
				break;
			}
		}
		// Runs when no frame matched, including when the stack trace is empty. The whole trace is
		// then appended instead.
		if(!hasFind){
			StringWriter sw=null;
			PrintWriter pw=null;
			try{
				sw=new StringWriter();
				pw=new PrintWriter(sw);
				ex.printStackTrace(pw);
				// Flushes so that everything printed reaches the StringWriter before its buffer is
				// read.
				pw.flush();
				DbUpContext.getInstance().getErrorLoggerByAppCode(appCode).append(sw.getBuffer().toString());
			}catch(Exception e){
				// A failure while capturing the trace is only logged, so this branch does not
				// propagate it to the caller.
				LogManager.getLogger(this.getClass()).log(e.getMessage(), e);
			}finally{
				// Both writers are handed to CloseUtil in finally, whether or not the capture
				// succeeded.
				CloseUtil.close(new Closeable[]{sw,pw});
			}
		}
	}
	
	/**
	 * true 需要执行 自动处理逻辑false不需要执行自动处理逻辑
	 */
	private boolean platformDbAutoUp=false; 
	
	public boolean isPlatformDbAutoUp(){
		return platformDbAutoUp;
	}
	
	public void setPlatformDbAutoUp(boolean platformDbAutoUp){
		this.platformDbAutoUp=platformDbAutoUp;
	}
	
	
	/**
	 * setStructUpDescImplMap swaps in a whole new map, and addStructDescImplClass then appends to
	 * that current map.
	 */
	private Map<String,List<String>> structUpDescImplMap=new HashMap<String,List<String>>();//结构描述文件的实现类
	
	public Map<String,List<String>> getStructUpDescImplMap(){
		return structUpDescImplMap;
	}

	public void setStructUpDescImplMap(Map<String,List<String>> structUpDescImplMap){
		this.structUpDescImplMap=structUpDescImplMap;
	}
	
	/**
	 * 结构描述文件的实现类
	 * 
	 * @param appCode
	 * @param className
	 */
	public void addStructDescImplClass(String appCode,String className){
		// Creates the list on the first class for an appCode. Duplicates are not checked, so
		// adding the same class name twice stores it twice.
		if(!structUpDescImplMap.containsKey(appCode)){
			structUpDescImplMap.put(appCode, new ArrayList<String>());
		}
		structUpDescImplMap.get(appCode).add(className);
	}
	
	/**
	 * 数据库升级过程中，当新建表的时候，是否增加相关级联增加字段
	 */
	//默认为true
	private boolean upColWithNewTb=true;
	
	public boolean isUpColWithNewTb() {
		return upColWithNewTb;
	}

	public void setUpColWithNewTb(boolean upColWithNewTb) {
		this.upColWithNewTb = upColWithNewTb;
	}

	//判断每个组件相关脚本是否执行成功，true：执行成功
	private Map<String, Boolean> dbUpdateStateMap=new HashMap<String,Boolean>();
	
	public Map<String, Boolean> getDbUpdateStateMap() {
		return dbUpdateStateMap;
	}

	//是否需要多线程执行
	private boolean useThread = false;

	public boolean isUseThread() {
		return useThread;
	}

	public void setUseThread(boolean useThread) {
		this.useThread = useThread;
	}

	/**
	 * 是否在执行SQL语句
	 */
	private boolean isExeSQL=false;
	
	/**
	 * 当前执行的sql语句
	 */
	private String currExeSQL="";

	public boolean isExeSQL() {
		return isExeSQL;
	}

	public void setExeSQL(boolean isExeSQL) {
		this.isExeSQL = isExeSQL;
	}

	public String getCurrExeSQL() {
		return currExeSQL;
	}

	public void setCurrExeSQL(String currExeSQL) {
		this.currExeSQL = currExeSQL;
	}

	
	/**
	 * 保存产品信息列表
	 */
	private Map<String, ProductInfo> productInfoMap=new HashMap<String,ProductInfo>();

	public Map<String, ProductInfo> getProductInfoMap() {
		return productInfoMap;
	}
	
	public void setProductInfoMap(Map<String, ProductInfo> productInfoMap) {
		this.productInfoMap = productInfoMap;
	}
	
	/**
	 * 保存依赖拆分的ddl脚本与产品号的关系
	 */
	private Map<String, Boolean> dbUpStatusMap=new ConcurrentHashMap<String, Boolean>();

	public Map<String, Boolean> getDbUpStatusMap() {
		return dbUpStatusMap;
	}

	public void setDbUpStatusMap(Map<String, Boolean> dbUpStatusMap) {
		this.dbUpStatusMap = dbUpStatusMap;
	}
	
	/**
	 * 保存正在等待的依赖拆分的ddl脚本与产品号的关系
	 */
	private Map<String, String> waitMap=new ConcurrentHashMap<String, String>();

	public Map<String, String> getWaitMap() {
		return waitMap;
	}
	
	/**
	 * 判断是否有速升包
	 */
	private boolean hasFastUpBundle=false;
	
	public boolean isFastUpdated() {
		return isFastUpdated;
	}

	public void setFastUpdated(boolean isFastUpdated) {
		this.isFastUpdated = isFastUpdated;
	}
	
	private boolean isFastUpdated=false;
	
	public boolean isHasFastUpBundle() {
		return hasFastUpBundle;
	}

	public void setHasFastUpBundle(boolean hasFastUpBundle) {
		this.hasFastUpBundle = hasFastUpBundle;
	}

	/**
	 * 用来记录需要删除索引的表
	 */
	private Map<String, Map<String,String>> needDropIndexMap=new ConcurrentHashMap<String,Map<String,String>>();
	
	/**
	 * The inner map is used as a set of table names whose values are always "". An app with no
	 * entry yields false without creating one.
	 */
	public boolean needDropIndex(String tableName,String appCode){
		if(needDropIndexMap.containsKey(appCode)){
			return needDropIndexMap.get(appCode).containsKey(tableName);
		}else{
			return false;
		}
	}
	
	/**
	 * The first table for an app creates its inner map; adding the same table again only rewrites
	 * its "" value.
	 */
	public void addNeedDropIndexTable(String tableName,String appCode){
		if(!needDropIndexMap.containsKey(appCode)){
			needDropIndexMap.put(appCode,new HashMap<String,String>());
		}
		needDropIndexMap.get(appCode).put(tableName,"");
	}
	
	private String backDir="";
	
	/**
	 * Computed on the first call while empty as the current time in yyyyMMddHHmmss form, which is
	 * 14 digits. A time of 09:05:03 supplies 090503 as the last six digits. Later calls reuse the
	 * stored value, so the whole run shares one directory name.
	 */
	public String getBackDir(){
		if(StringUtil.IsNullOrEmpty(backDir)){
			backDir = DateUtil.dateToString(new Date(), "yyyyMMddHHmmss");
		}
		return backDir;
	}
	
	/**
	 * 部分语句是否执行过
	 */
	private boolean befefoSQLExecuted=false;
	
	public boolean isBefefoSQLExecuted() {
		return befefoSQLExecuted;
	}

	public void setBefefoSQLExecuted(boolean befefoSQLExecuted) {
		this.befefoSQLExecuted = befefoSQLExecuted;
	}

	/**
	 * 数据库是否初始化
	 */
	private boolean isDbInit=false;

	public boolean isDbInit() {
		return isDbInit;
	}

	public void setDbInit(boolean isDbInit) {
		this.isDbInit = isDbInit;
	}
	
	private Map<String,IndexDelayRegex> indexDelayRegeMap = new ConcurrentHashMap<String,IndexDelayRegex>();
	
	public Map<String, IndexDelayRegex> getIndexDelayRegeMap() {
		return indexDelayRegeMap;
	}
	
	/**
	 * Keyed by the pojo's own appCode, so each app holds one regex object and a later add replaces
	 * the earlier one.
	 */
	public void addIndexDelayRegeMap(IndexDelayRegex regexPojo){
		indexDelayRegeMap.put(regexPojo.getAppCode(), regexPojo);
	}
	
	/**
	 * 延迟索引信息
	 */
	private Map<String, List<IndexDelayInfo>> indexDelayInfoMap = new ConcurrentHashMap<String,List<IndexDelayInfo>>();

	public Map<String, List<IndexDelayInfo>> getIndexDelayInfoMap() {
		return indexDelayInfoMap;
	}
	
	/**
	 * Looks up the app's list by info's appCode and removes only the first entry with an equal
	 * index name. It does nothing when the app has no list or nothing matches.
	 */
	public void removeIndexDelayInfo(IndexDelayInfo info){
		List<IndexDelayInfo> list = indexDelayInfoMap.get(info.getAppCode());
		if(list!=null){
			Iterator<IndexDelayInfo> it=list.iterator();
			while(it.hasNext()){
				IndexDelayInfo delayInfo=it.next();
				if(delayInfo.getIndexName().equals(info.getIndexName())){
					it.remove();
					break;
				}
			}
		}
	}
	
	/**
	 * The argument only serves as a key (appCode plus index name). The status and description are
	 * written onto the stored entry, and only the first match is changed.
	 */
	public void updateIndexDelayInfo(IndexDelayInfo info,String status,String desc){
		List<IndexDelayInfo> list = indexDelayInfoMap.get(info.getAppCode());
		if(list!=null){
			Iterator<IndexDelayInfo> it=list.iterator();
			while(it.hasNext()){
				IndexDelayInfo delayInfo=it.next();
				if(delayInfo.getIndexName().equals(info.getIndexName())){
					delayInfo.setStatus(status);
					delayInfo.setExecuteDesc(desc);
					break;
				}
			}
		}
	}
	
	/**
	 * Returns the stored instance, not the argument, for the first entry with the same appCode and
	 * index name, or null if none matches.
	 */
	public IndexDelayInfo getRefIndexDelayInfo(IndexDelayInfo info){
		List<IndexDelayInfo> list = indexDelayInfoMap.get(info.getAppCode());
		if(list!=null){
			Iterator<IndexDelayInfo> it=list.iterator();
			while(it.hasNext()){
				IndexDelayInfo delayInfo=it.next();
				if(delayInfo.getIndexName().equals(info.getIndexName())){
					return delayInfo;
				}
			}
		}
		return null;
	}
	
	/**
	 * The first add for an appCode creates a plain ArrayList inside the concurrent map. Index
	 * names are not checked for duplicates, and the remove, update and lookup methods above act
	 * only on the first match.
	 */
	public void addIndexDelayInfo(String appCode,IndexDelayInfo info){
		List<IndexDelayInfo> infoList=null;
		if(!indexDelayInfoMap.containsKey(appCode)){
			infoList=new ArrayList<IndexDelayInfo>();
			indexDelayInfoMap.put(appCode,infoList);
		}else{
			infoList=indexDelayInfoMap.get(appCode);
		}
		
		infoList.add(info);
	}
	
	/**
	 * 上一个需要执行的ScriptParser,脚本执行状态。（部分脚本预处理需要上一条记录的执行状态）
	 */
	private Map<ScriptParser, UpdateState> lastExeScriptMap=new ConcurrentHashMap<ScriptParser,UpdateState>();
	
	public Map<ScriptParser, UpdateState> getLastExeScriptMap() {
		return lastExeScriptMap;
	}
	
	/**
	 * Keyed by the parser instance itself; a later state for the same parser replaces the earlier
	 * one.
	 */
	public void putLastExeScript(ScriptParser parser,UpdateState state){
		lastExeScriptMap.put(parser, state);
	}
	
	/**
	 * key:上一个插件执行时间，value：当前的执行顺序（用来覆盖上一次的插件）
	 */
	private Map<String, String> pluginSymbolicMap=new ConcurrentHashMap<String,String>();

	public Map<String, String> getPluginSymbolicMap() {
		return pluginSymbolicMap;
	}
	
	/**
	 * String:appCode，String:state(数据初始化状态)
	 */
	private Map<String, String> dataInitState=new ConcurrentHashMap<String,String>();
	
	/**
	 * Clearing the entry makes isDataInited false again for that app.
	 */
	public void removeDataState(String appCode){
		dataInitState.remove(appCode);
	}
	
	public void setDataInited(String appCode){
		dataInitState.put(appCode,"true");
	}
	
	/**
	 * Only key presence counts; the stored "true" value is never read.
	 */
	public boolean isDataInited(String appCode){
		return dataInitState.containsKey(appCode);
	}

	public String getUpdateStartDate() {
		return updateStartDate;
	}

	public void setUpdateStartDate(String updateStartDate) {
		this.updateStartDate = updateStartDate;
	}
	
	/**
	 * String:appCode，String:目前没有意义
	 */
	private Map<String, String> scriptBuildErrAppMap=new ConcurrentHashMap<String,String>();

	public Map<String, String> getScriptBuildErrAppMap() {
		return scriptBuildErrAppMap;
	}

	/**
	 * 是否需要展开脚本中textout %result%中的字符(包括脚本中转义字符的展开)
	 */
	private boolean needExpandChar=false;
	
	public boolean isNeedExpandChar() {
		return needExpandChar;
	}

	public void setNeedExpandChar(boolean needExpandChar) {
		this.needExpandChar = needExpandChar;
	}
	
	private ConcurrentHashMap<String,Set<TableInfo>> tableInfoMap = new ConcurrentHashMap<String,Set<TableInfo>>();
	
	public ConcurrentHashMap<String, Set<TableInfo>> getTableInfoMap(){
		return tableInfoMap;
	}
	
	/**
	 * Sums the set sizes across all keys, so an empty map gives 0. Two keys holding 3 and 5 tables
	 * give 8.
	 */
	public int getTableInfoCount(){
		int count = 0;
		for (Map.Entry<String, Set<TableInfo>> ti : tableInfoMap.entrySet()) {
			count+=ti.getValue().size();
		}
		return count;
	}
	
	/**
	 * Plain HashMap with no setter, filled by callers through the getter.
	 */
	private Map<String,DbInfo> dbInfoMap=new HashMap<String,DbInfo>();
	
	public Map<String,DbInfo> getDbInfoMap(){
		return dbInfoMap;
	}
	
	public DbUpConfigulation getConfiguration() {
		return configuration;
	}

	public void setConfiguration(DbUpConfigulation configuration) {
		this.configuration = configuration;
	}

	/**
	 * This and the following getters delegate to the current configuration, so after
	 * setConfiguration they report the new one.
	 */
	public boolean isDistribute(){
		return configuration.isDistribute();
	}
	
	public Map<String, String> getPublicAppMap(){
		return configuration.getPublicAppMap();
	}
	
	public Map<String, DbUpAppInfo> getAppInfoMap(){
		return configuration.getAppInfoMap();
	}
	
	public String getDataXmlPath(String commponent){
		return configuration.getDataXmlPath(commponent);
	}
	
	public String getStructXmlPath(String commponent){
		return configuration.getStructXmlPath(commponent);
	}
	
	/**
	 * Returns the configuration's isDropUnExistIndex value under a different name.
	 */
	public boolean getDropIdxConsFlag(){
		return configuration.isDropUnExistIndex();
	}

	public String getTbTableSpace(String component){
		return configuration.getTbTableSpace(component);
	}
	
	public String getIdxTableSpace(String componet) {
		return configuration.getIdxTableSpace(componet);
	}

	public Map<String, String> getNeedExecuteAppMap(){
		return configuration.getNeedExecuteAppMap();
	}
	
	public int getParallelSize(){
		return configuration.getParallelSize();
	}
	
	public List<String> getSkipReqIds(){
		return configuration.getSkipReqIds();
	}

	public List<String> getSkipBugIds() {
		return configuration.getSkipBugIds();
	}

	public boolean isAutoUpdate(){
		return configuration.isAutoUpdate();
	}
	
	public List<String> getUpdateOrderList(){
		return configuration.getUpdateOrderList();
	}  
	
	/**
	 * Filled by callers through the getter; no method here adds to it.
	 */
	private Map<String, String> appBundleMap=new ConcurrentHashMap<String,String>();

	public Map<String, String> getAppBundleMap() {
		return appBundleMap;
	}
	
	//分某张数据库表只允许在某一个数据库出现
	public Map<String,DbInfo> tableDbInfoMap=new HashMap<String,DbInfo>();

	/**
	 * The same map is reachable both through this getter and through the public field.
	 */
	public Map<String,DbInfo> getTableDbInfoMap(){
		return tableDbInfoMap;
	}
	
	/**
	 * Per-key queues of check messages; callers create and fill them through the getter.
	 */
	private Map<String,Queue<String>> checkResult = new ConcurrentHashMap<String,Queue<String>>();
	
	public Map<String,Queue<String>> getCheckResult(){
		return checkResult;
	}
	
	/**
	 * Service lists per key, registered and read by callers through the getters. Nothing here
	 * orders them or runs them.
	 */
	private Map<String,List<BeforeService>> beforeService = new ConcurrentHashMap<String,List<BeforeService>>();
	
	private Map<String,List<AfterService>> afterService = new ConcurrentHashMap<String,List<AfterService>>();

	public Map<String, List<BeforeService>> getBeforeService() {
		return beforeService;
	}

	public Map<String, List<AfterService>> getAfterService() {
		return afterService;
	}
	
}

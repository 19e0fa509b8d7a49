/*
 * Drives the structural upgrade of one application's database schema. The six-argument
 * updateDBStruct picks the business and log pools, then updates synonyms, user types, sequences,
 * plain and temp tables, partitioned tables, functions, views, procedures, package headers and
 * bodies, and other objects, in that fixed order. processTables first sorts the tables by kind
 * into instance maps. The table update methods read those maps along with batched comparison
 * queries from the table services, and either apply column, index, constraint, partition,
 * log-table, log-sequence and cache-table changes directly or queue per-table work on
 * TableUpdateManager. The service fields and classification maps are set only by updateDBStruct,
 * so the private update methods depend on it running first, and the maps are never cleared between
 * calls on the same instance.
 */
package com.brabelor.fast.db.upgrade.updatedb.structoper;

import com.brabelor.fast.db.upgrade.support.context.DbUpContext;
import com.brabelor.fast.db.upgrade.support.pojo.DbInfo;
import com.brabelor.fast.db.upgrade.support.pojo.DbUpInfoMap;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.BaseTable;
import com.brabelor.fast.db.upgrade.support.struct.ColumnInfo;
import com.brabelor.fast.db.upgrade.support.struct.ConsInfo;
import com.brabelor.fast.db.upgrade.support.struct.FunctionInfo;
import com.brabelor.fast.db.upgrade.support.struct.IndexInfo;
import com.brabelor.fast.db.upgrade.support.struct.PackageBodyInfo;
import com.brabelor.fast.db.upgrade.support.struct.PackageInfo;
import com.brabelor.fast.db.upgrade.support.struct.PartitionInfo;
import com.brabelor.fast.db.upgrade.support.struct.ProcedureInfo;
import com.brabelor.fast.db.upgrade.support.struct.SequenceInfo;
import com.brabelor.fast.db.upgrade.support.struct.TempTable;
import com.brabelor.fast.db.upgrade.support.struct.TypeInfo;
import com.brabelor.fast.db.upgrade.support.struct.ViewInfo;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraTableType;
import com.brabelor.fast.db.upgrade.updatedb.DbUpSQlStore;
import com.brabelor.fast.db.upgrade.updatedb.consoper.OraPartitionType;
import com.brabelor.fast.db.upgrade.updatedb.renameoper.TBRename;
import com.brabelor.fast.db.upgrade.updatedb.structoper.dao.ColumnInfoTableName;
import com.brabelor.fast.db.upgrade.updatedb.structoper.dao.PartiInfoTableName;
import com.brabelor.fast.db.upgrade.updatedb.structoper.pojo.DbObjectMap;
import com.brabelor.fast.db.upgrade.updatedb.structoper.pojo.PartTableUpInfo;
import com.brabelor.fast.db.upgrade.updatedb.structoper.pojo.TableUpInfo;
import com.brabelor.fast.db.upgrade.updatedb.structoper.service.IFunctionService;
import com.brabelor.fast.db.upgrade.updatedb.structoper.service.IObjectService;
import com.brabelor.fast.db.upgrade.updatedb.structoper.service.IPackageService;
import com.brabelor.fast.db.upgrade.updatedb.structoper.service.IProcedureService;
import com.brabelor.fast.db.upgrade.updatedb.structoper.service.ISequenceService;
import com.brabelor.fast.db.upgrade.updatedb.structoper.service.ISynonymService;
import com.brabelor.fast.db.upgrade.updatedb.structoper.service.ITableService;
import com.brabelor.fast.db.upgrade.updatedb.structoper.service.ITypeService;
import com.brabelor.fast.db.upgrade.updatedb.structoper.service.IViewService;
import com.brabelor.fast.db.upgrade.updatedb.structoper.service.impl.FunctionService;
import com.brabelor.fast.db.upgrade.updatedb.structoper.service.impl.ObjectService;
import com.brabelor.fast.db.upgrade.updatedb.structoper.service.impl.PackageService;
import com.brabelor.fast.db.upgrade.updatedb.structoper.service.impl.ProcedureService;
import com.brabelor.fast.db.upgrade.updatedb.structoper.service.impl.SequenceService;
import com.brabelor.fast.db.upgrade.updatedb.structoper.service.impl.SynonymService;
import com.brabelor.fast.db.upgrade.updatedb.structoper.service.impl.TableService;
import com.brabelor.fast.db.upgrade.updatedb.structoper.service.impl.TypeService;
import com.brabelor.fast.db.upgrade.updatedb.structoper.service.impl.ViewService;
import com.brabelor.fast.db.upgrade.updatedb.structoper.thread.TableUpdateManager;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.pojo.Property;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

/**
 * 表结构操作管理类
 */
public class StructOperAdmin {
    private Logger logger = LogManager.getLogger(StructOperAdmin.class);

    /**
     * 剔除不需要更新的表
     * @param tables
     */
    private void removeSkipTable(Map<String, String> tables) {
        // Removes the four listed names from whatever map is passed in, so these tables are never
        // classified for update. A null map is tolerated because the null check sits inside the
        // loop, which then does nothing.
        List<String> skipList = new ArrayList<String>();
        skipList.add("T_S_DBUP_COLS");
        skipList.add("T_S_DBUP_LOG_COLS");
        skipList.add("T_S_DBUP_TABLES");
        skipList.add("T_S_DBUP_OBJECTS");
        for (String tbName : skipList) {
            if (tables != null && tables.containsKey(tbName)) {
                logger.log("表" + tbName + "在无需更新列表中，跳过更新");
                tables.remove(tbName);
            }
        }
    }

    /**
     * Plain tables to update, keyed and valued by table name. processTables fills it,
     * updateDBStruct later adds every temp table to it, and both plain-table update paths iterate
     * over its keys.
     */
    Map<String, String> unUpdateTables = new HashMap<String, String>();

    /**
     * Temp tables, keyed and valued by name. The plain-table paths use it to mark a table as temp,
     * and such tables are never chosen for a rebuild.
     */
    Map<String, String> unUpdateTempTables = new HashMap<String, String>();

    /**
     * Partitioned tables whose partition-type string matched an OraPartitionType constant; only
     * these reach the partition update paths.
     */
    Map<String, String> partitionTables = new HashMap<String, String>();

    /**
     * Maps a log table name to the business table it belongs to. The key is the R..._R name, and
     * its key set is the list of log tables that get compared and updated.
     */
    Map<String, String> unUpdateLogTables = new HashMap<String, String>();

    /**
     * Same mapping as unUpdateLogTables, but for partitioned tables; it is filled at
     * classification time and is not filtered by the skip list or the T_D_OD_ prefix.
     */
    Map<String, String> partLogTables = new HashMap<String, String>();

    /**
     * View name mapped to the names listed for it in dependencies.xml; initDependencyInfo fills it
     * and the view service receives it.
     */
    Map<String, List<String>> dependViewMap = new HashMap<String, List<String>>();

    /**
     * Sorts the names in dbObjectMap.getTbTypeMap() by OraTableType into the instance maps and
     * ignores any other type. It must run before the table update methods, which only read these
     * maps.
     */
    private void processTables(DbObjectMap dbObjectMap, boolean isSameDB) {
        for (String tableName : dbObjectMap.getTbTypeMap().keySet()) {
            OraTableType type = dbObjectMap.getTbTypeMap().get(tableName);
            switch (type) {
                case TABLE:
                    unUpdateTables.put(tableName, tableName);
                    break;
                case TABLE_TEMP:
                    unUpdateTempTables.put(tableName, tableName);
                    break;
                case TABLE_PART:
                    // A partitioned table with no partition-type entry is passed over silently.
                    // One whose type string is not an OraPartitionType constant name makes valueOf
                    // throw and is only logged. In both cases the table lands in no map and is not
                    // upgraded.
                    if (dbObjectMap.getPartTypeMap().containsKey(tableName)) {
                        String partType = dbObjectMap.getPartTypeMap().get(tableName);
                        try {
                            OraPartitionType.valueOf(partType);
                            partitionTables.put(tableName, tableName);
                            // Log-table naming: drop the first character, prefix R and append _R.
                            // For example, T_ABC gives substring(1) "_ABC", which becomes R_ABC_R.
                            partLogTables.put("R" + tableName.substring(1) + "_R", tableName);
                        }
                        catch (Exception e) {
                            logger.log("分区表" + tableName + "的分区类型是" + partType + "不支持此类型");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        // Only the plain and temp maps are filtered; partitioned tables are not checked against
        // the skip list.
        this.removeSkipTable(unUpdateTables);
        this.removeSkipTable(unUpdateTempTables);
        // Runs before updateDBStruct copies the temp tables into unUpdateTables, so temp tables
        // never get a log-table entry. Tables whose upper-cased name starts with T_D_OD_ are also
        // left without one.
        for (String tableName : unUpdateTables.keySet()) {
            if (tableName.toUpperCase().startsWith("T_D_OD_")) {
                continue;
            }
            StringBuffer logBuff = new StringBuffer();
            logBuff.append("R").append(tableName.substring(1, tableName.length())).append("_R");
            // With isSameDB true, the key is the R..._R name (for example, T_ABC maps to R_ABC_R).
            // With false, the log table would carry the business table's own name.
            String logTableName = isSameDB ? logBuff.toString() : tableName;
            unUpdateLogTables.put(logTableName, tableName);
        }
    }

    /**
     * Business-pool and log-pool table services, plus the sequence service that creates log-table
     * sequences. All three are assigned at the start of the six-argument updateDBStruct and read
     * by the private update methods, so those methods must not run before it.
     */
    ITableService busTableService = null;
    ITableService logTableService = null;
    ISequenceService synSeqService = null;
    // 是否为分布式环境
    private boolean isDistribute = false;
    // 所操作的工程是否为公共工程
    private boolean isPublic = false;

    /**
     * 操作数据库表结构
     * @param appCode
     * @param dbObjectMap
     * @param relaID
     * @throws Exception
     */
    public void updateDBStruct(String appCode, DbObjectMap dbObjectMap, String relaID) throws Exception {
        // Fallback pool ids for when the context holds no DbInfo for appCode. If a DbInfo exists
        // but its log id is null or empty, the log side reuses the business id, so both sides
        // share one pool name.
        String dbServiceName = "dbservice001";
        String logDbServiceName = "logUser";
        DbInfo dbInfo = DbUpContext.getInstance().getDbInfoMap().get(appCode);
        if (dbInfo != null) {
            dbServiceName = dbInfo.getDsId();
            if (!StringUtil.IsNullOrEmpty(dbInfo.getLogDsId())) {
                logDbServiceName = dbInfo.getLogDsId();
            } else {
                logDbServiceName = dbServiceName;
            }
        }
        // Passes a null DbUpInfoMap, so the sequential plain-table path later loads the map that
        // DbUpContext keeps for appCode.
        updateDBStruct(appCode, dbObjectMap, relaID, dbServiceName, logDbServiceName, null);
    }

    /**
     * 操作数据库表结构
     * @param appCode
     * @param dbObjectMap
     * @param relaID
     * @param dbInfo
     * @param dbUpInfoMap
     * @throws Exception
     */
    public void updateDBStruct(String appCode, DbObjectMap dbObjectMap, String relaID, DbInfo dbInfo, DbUpInfoMap dbUpInfoMap) throws Exception {
        // Resolves pool names the same way as the overload above, except that DbInfo comes from
        // the caller instead of the context; a null DbInfo keeps both fallback ids.
        String dbServiceName = "dbservice001";
        String logDbServiceName = "logUser";
        if (dbInfo != null) {
            dbServiceName = dbInfo.getDsId();
            if (!StringUtil.IsNullOrEmpty(dbInfo.getLogDsId())) {
                logDbServiceName = dbInfo.getLogDsId();
            } else {
                logDbServiceName = dbServiceName;
            }
        }
        // A null dbUpInfoMap is forwarded as is and is resolved from the context further down.
        updateDBStruct(appCode, dbObjectMap, relaID, dbServiceName, logDbServiceName, dbUpInfoMap);
    }

    /**
     * 更新数据库
     * @param appCode
     * @param dbObjectMap
     * @param relaID
     * @param dbServiceName
     * @param logDbServiceName
     * @param dbUpInfoMap
     * @throws Exception
     */
    public void updateDBStruct(String appCode, DbObjectMap dbObjectMap, String relaID,
                               String dbServiceName, String logDbServiceName, DbUpInfoMap dbUpInfoMap) throws Exception {
        // Both flags are read again on every call. When both are true, the sequential table paths
        // only request synonyms against appCode + "_BASE" for tables marked as synonyms in
        // dbUpInfoMap, and leave their structure alone.
        isDistribute = DbUpContext.getInstance().isDistribute();
        isPublic = DbUpContext.getInstance().getPublicAppMap().containsKey(appCode);

        String busColTbName = appCode + ColumnInfoTableName.userInfo.toString();
        String logColTbName = appCode + ColumnInfoTableName.logInfo.toString();

        // The value is never changed in this method, so processTables always keys log tables by
        // their R..._R names.
        boolean isSameDB = true; // 日志库和业务库是否为同一个库
        busTableService = new TableService(appCode, dbServiceName, relaID);
        // If no pool is registered under the log name, log tables are handled through the business
        // pool instead. The same test picks the pool for the log-sequence service just below.
        if (DbPoolFactory.getInstance().getPool(logDbServiceName) == null) {
            logTableService = new TableService(appCode, dbServiceName, relaID);
        } else {
            logTableService = new TableService(appCode, logDbServiceName, relaID);
        }
        // 日志表序列，日志库不存在时使用业务库
        if (DbPoolFactory.getInstance().getPool(logDbServiceName) == null) {
            synSeqService = new SequenceService(appCode, dbServiceName, relaID);
        } else {
            synSeqService = new SequenceService(appCode, logDbServiceName, relaID);
        }
        // 加载视图依赖
        initDependencyInfo();
        // 更新同义词
        if (dbObjectMap.getSynonymMap().size() > 0) {
            // The banner lines are written only when isExeSQL is true. The object updates
            // themselves run whether or not it is.
            if (DbUpSQlStore.newInstance().isExeSQL()) {
                logger.log("************开始更新数据库对象（同义词）******************");
            }
            ISynonymService synonymService = new SynonymService(appCode, dbServiceName, relaID);
            synonymService.updateSynonym(dbObjectMap.getSynonymMap());
            if (DbUpSQlStore.newInstance().isExeSQL()) {
                logger.log("************结束更新数据库对象（同义词）******************");
            }
        }

        // 更新自定义类型
        if (DbUpSQlStore.newInstance().isExeSQL()) {
            logger.log("************开始更新数据库对象（自定义类型）******************");
        }
        // The type service is built even when the map is null or empty, but updateType is only
        // called when the map has entries. Types come before sequences and tables in this fixed
        // order.
        ITypeService typeService = new TypeService(appCode, dbServiceName, relaID);
        Map<String, TypeInfo> typeMap = dbObjectMap.getTypeMap();
        if (typeMap != null && typeMap.size() > 0) {
            typeService.updateType(typeMap);
        }
        if (DbUpSQlStore.newInstance().isExeSQL()) {
            logger.log("************结束更新数据库对象（自定义类型）******************");
        }

        // 更新序列
        if (DbUpSQlStore.newInstance().isExeSQL()) {
            logger.log("************开始更新数据库对象（序列）******************");
        }
        // Standard sequences always go through the business pool. Log-table sequences are created
        // separately through synSeqService, which may point at the log pool.
        ISequenceService seqService = new SequenceService(appCode, dbServiceName, relaID);
        Map<String, SequenceInfo> sequMap = dbObjectMap.getSequMap();
        if (sequMap != null && sequMap.size() > 0) {
            seqService.updateSequence(sequMap);
        }
        if (DbUpSQlStore.newInstance().isExeSQL()) {
            logger.log("************结束更新数据库对象（序列）******************");

            // 更新表
            logger.log("************开始更新数据库对象（普通表）******************");
        }
        // 按类型归类表并剔除不需要处理的表
        processTables(dbObjectMap, isSameDB);

        // Temp tables are merged in only after processTables has built the log-table map. They
        // share the plain-table path but get no log table, and unUpdateTempTables still marks them
        // as temp.
        for (String string : unUpdateTempTables.keySet()) {
            unUpdateTables.put(string, string);
        }
        // 多线程更新
        if (DbUpSQlStore.newInstance().isExeSQL() && DbUpContext.getInstance().isUseThread()) {
            // The threaded path is taken only when SQL is actually executed and the context
            // enables threads; otherwise tables are updated one by one on this thread. The
            // threaded path ignores dbUpInfoMap, so the synonym handling for public tables applies
            // only to the sequential path.
            updateNoPartTablesWithThread(appCode, dbObjectMap, relaID);
        } else {
            // 常规更新
            if (dbUpInfoMap != null) {
                // A caller-supplied map is passed through. The two-argument form passes null,
                // which makes the update method fall back to the context's map for appCode.
                updateNoPartTables(appCode, dbObjectMap, dbUpInfoMap);
            } else {
                updateNoPartTables(appCode, dbObjectMap);
            }
        }
        
        if (DbUpSQlStore.newInstance().isExeSQL()) {
            logger.log("************结束更新数据库对象（普通表）******************");
            logger.log("************开始更新数据库对象（分区表）******************");
        }
        // 多线程更新分区表
        if (DbUpSQlStore.newInstance().isExeSQL() && DbUpContext.getInstance().isUseThread()) {
            // Partitioned tables use the same thread gate as plain tables, so both kinds are
            // either queued or handled inline together.
            updatePartiTablesUseThread(appCode, dbObjectMap, relaID);
        } else {
            updatePartiTables(appCode, dbObjectMap);
        }
        // 等待更新线程结束并关闭
        List<Future<String>> futureList = TableUpdateManager.getInstanceByAppcode(appCode).getFutureList();
        // Future.get blocks until each task ends and rethrows a failed task's exception as
        // ExecutionException, which propagates out of updateDBStruct. Functions, views and later
        // objects are only touched after all table tasks have finished.
        if (futureList != null && futureList.size() > 0) {
            for (Future<String> future : futureList) {
                future.get();
            }
        }
        // Shuts down the manager for this appCode once all of its queued table work is done.
        TableUpdateManager.getInstanceByAppcode(appCode).shutdown();
        
        if (DbUpSQlStore.newInstance().isExeSQL()) {
            logger.log("************结束更新数据库对象（分区表）******************");
            logger.log("************开始更新数据库对象（函数）******************");
        }
        // 更新函数
        Map<String, List<String>> dependFunMap = new HashMap<String, List<String>>();
        // Functions are updated after all table work. The service receives a new empty dependency
        // map that this method does not read again.
        IFunctionService funService = new FunctionService(appCode, "1.20.4.7", dependFunMap, relaID);
        Map<String, FunctionInfo> funMap = dbObjectMap.getFunInfoMap();
        if (funMap != null && funMap.size() > 0) {
            funService.updateFuntion(funMap);
        }
        if (DbUpSQlStore.newInstance().isExeSQL()) {
            logger.log("************结束更新数据库对象（函数）******************");
            logger.log("************开始更新数据库对象（视图）******************");
        }
        // 更新视图
        Map<String, ViewInfo> viewMap = dbObjectMap.getViewInfoMap();
        // Views receive the dependency lists loaded by initDependencyInfo. They are updated after
        // tables and functions and before procedures and packages.
        List<ViewInfo> viewInfoList = new ArrayList(viewMap.values());
        IViewService viewService = new ViewService(appCode, dependViewMap, relaID);
        if (viewInfoList != null && viewInfoList.size() > 0) {
            viewService.updateView(viewInfoList);
        }
        if (DbUpSQlStore.newInstance().isExeSQL()) {
            logger.log("************结束更新数据库对象（视图）******************");
            logger.log("************开始更新数据库对象（存储过程）******************");
        }
        // 更新存储过程
        Map<String, List<String>> dependProMap = new HashMap<String, List<String>>();
        IProcedureService proService = new ProcedureService(appCode, "1.20.4.7", dependProMap, relaID);
        // Procedures are built from the map's values; updateProcedure runs only if there is at
        // least one.
        List<ProcedureInfo> proInfoList = new ArrayList(dbObjectMap.getProInfoMap().values());
        if (proInfoList != null && proInfoList.size() > 0) {
            proService.updateProcedure(proInfoList);
        }
        if (DbUpSQlStore.newInstance().isExeSQL()) {
            logger.log("************结束更新数据库对象（存储过程）******************");
            logger.log("************开始更新数据库对象（包头）*********************");
        }
        // 更新包头
        IPackageService packageService = new PackageService(appCode, relaID);
        // One PackageService handles both headers and bodies, and headers are updated first.
        List<PackageInfo> packageInfoList = new ArrayList(dbObjectMap.getPackageInfoMap().values());
        if (packageInfoList != null && packageInfoList.size() > 0) {
            packageService.updatePackage(packageInfoList);
        }
        if (DbUpSQlStore.newInstance().isExeSQL()) {
            logger.log("************结束更新数据库对象（包头）*********************");
            logger.log("************开始更新数据库对象（包体）*********************");
        }

        // 更新包体
        List<PackageBodyInfo> packageBodyInfoList = new ArrayList(dbObjectMap.getPackageBodyInfoMap().values());
        if (packageBodyInfoList != null && packageBodyInfoList.size() > 0 && packageService != null) {
            packageService.updatePackageBody(packageBodyInfoList);
        }
        if (DbUpSQlStore.newInstance().isExeSQL()) {
            logger.log("************结束更新数据库对象（包体）*********************");
        }

        // 更新其他对象（外部对象）
        if (dbObjectMap.getObjectMap().size() > 0) {
            // External objects are the last step, and are attempted only when the object map is
            // not empty.
            if (DbUpSQlStore.newInstance().isExeSQL()) {
                logger.log("************开始更新数据库对象（其他外部对象）*********************");
            }
            IObjectService objectServcie = new ObjectService(appCode, relaID);
            objectServcie.updateObject(dbObjectMap.getObjectMap());
            if (DbUpSQlStore.newInstance().isExeSQL()) {
                logger.log("************结束更新数据库对象（其他外部对象）*********************");
            }
        }
    }

    /**
     * Reads dependencies.xml from the "dbupgrade" file-store directory after the path is passed
     * through pathManipulation. A missing file leaves dependViewMap unchanged, and a parse error
     * comes out of updateDBStruct as DocumentException.
     */
    private void initDependencyInfo() throws org.dom4j.DocumentException {
        FileStorePathUtil util = new FileStorePathUtil("dbupgrade");
        String path = util.getFilePath() + "dependencies.xml";
        path = PreventInjectionUtility.pathManipulation(path);
        File xmlFile = new File(path);
        if (xmlFile.exists()) {
            org.dom4j.io.SAXReader reader = new org.dom4j.io.SAXReader();
            // 禁止解析外部实体
            try {
                reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            } catch (org.xml.sax.SAXException e) {
                // 解析器不支持时按默认设置解析
            }
            org.dom4j.Document doc = reader.read(xmlFile);
            org.dom4j.Element root = doc.getRootElement();
            // Each view element adds its comma-split dependencies attribute to that view's list,
            // and repeated names merge. For example, two elements for V1 with "A,B" and "C" give
            // [A, B, C]. Split does not trim, so "A, B" yields "A" and " B".
            List<org.dom4j.Element> viewsDepList = root.elements("view");
            if (viewsDepList != null && viewsDepList.size() > 0) {
                for (org.dom4j.Element e : viewsDepList) {
                    String name = e.attributeValue("name");
                    String depens = e.attributeValue("dependencies");
                    if (!dependViewMap.containsKey(name)) {
                        dependViewMap.put(name, new ArrayList<String>());
                    }
                    dependViewMap.get(name).addAll(Arrays.asList(depens.split(",")));
                }
            }
        }
    }

    /**
     * 多线程更新表结构
     * @param appCode
     * @param dbObjectMap
     * @param relaId
     * @throws Exception
     */
    private void updateNoPartTablesWithThread(String appCode, DbObjectMap dbObjectMap, String relaId) throws Exception {
        // Gathers every comparison for the plain tables in batched queries, then builds one
        // TableUpInfo per table and queues it on TableUpdateManager. Only cache-table changes are
        // applied directly on the calling thread.
        String busColTbName = appCode + ColumnInfoTableName.userInfo.toString();
        String logColTbName = appCode + ColumnInfoTableName.logInfo.toString();
        String cacheColTbName = appCode + ColumnInfoTableName.cacheInfo.toString();
        String[] tableArray = unUpdateTables.keySet()
                .toArray(new String[unUpdateTables.keySet().size()]);
        // Lacking columns per table, compared against appCode's business column-info table. Its
        // keys drive the rebuild decision below.
        Map<String, List<ColumnInfo>> lackMap = busTableService.lackColumnMap(busColTbName, tableArray);
        Map<String, String> upWithCreateMap = new HashMap<String, String>(); // 需要重建表的表
        // A rebuild is considered only when the context enables it. Temp tables and T_S_BIZ_LOG
        // are never rebuilt, and on this path a single lacking column with a non-empty default is
        // enough to choose one.
        if (DbUpContext.getInstance().isUpColWithNewTb()) {
            for (String tableName : lackMap.keySet()) {
                if (unUpdateTempTables.containsKey(tableName)) {
                    continue;
                }
                if ("T_S_BIZ_LOG".equalsIgnoreCase(tableName)) {
                    continue;
                }
                List<ColumnInfo> coList = lackMap.get(tableName);
                // 只要有一个列有defaultValue则重建表
                for (ColumnInfo coInfo : coList) {
                    if (!StringUtil.IsNullOrEmpty(coInfo.getDefaultValue())) {
                        upWithCreateMap.put(tableName, "");
                        break;
                    }
                }
            }
        }
        // 查询upWithCreateMap中所有表的全部字段信息
        Map<String, List<ColumnInfo>> allColMapInDb = new HashMap<String, List<ColumnInfo>>();
        // Full current column lists are read in one query, and only for tables chosen for rebuild;
        // the other tables never get allColInDB set.
        if (upWithCreateMap != null && upWithCreateMap.size() > 0) {
            String[] withCrTbArray = new String[upWithCreateMap.size()];
            withCrTbArray = upWithCreateMap.keySet().toArray(withCrTbArray);
            allColMapInDb = busTableService.queryColumnMapByTables(withCrTbArray);
        }
        Map<String, List<ColumnInfo>> diffMap = busTableService.diffColumnMap(busColTbName, tableArray);
        Map<String, Map<String, IndexInfo>> indexMapInDB = busTableService.queryIndexInfo(tableArray);
        Map<String, Map<String, ConsInfo>> consMapInDB = busTableService.queryConsInfo(tableArray);

        // Log-table comparisons use logTableService and the log column-info table, keyed by the
        // R..._R names in unUpdateLogTables.
        String[] logTableArray = unUpdateLogTables.keySet()
                .toArray(new String[unUpdateLogTables.size()]);
        Map<String, List<ColumnInfo>> logLackMap = logTableService.lackColumnMap(logColTbName, logTableArray);
        Map<String, List<ColumnInfo>> logDiffMap = logTableService.diffColumnMap(logColTbName, logTableArray);
        Map<String, Map<String, IndexInfo>> logIndexMapInDB = logTableService.queryIndexInfo(logTableArray);
        Map<String, Map<String, ConsInfo>> logConsMapInDB = logTableService.queryConsInfo(logTableArray);


        Map<String, List<ColumnInfo>> cacheLackMap = null;
        Map<String, List<ColumnInfo>> cacheDiffMap = null;
        Map<String, Map<String, IndexInfo>> cacheIndexMapInDB = null;
        Map<String, Map<String, ConsInfo>> cacheConsMapInDB = null;
        // Cache tables are the configured cache-table names with _T appended; for example, T_ABC
        // becomes T_ABC_T. Their four lookups run only if at least one cache table is configured.
        // Otherwise the maps stay null and are never read, because needCacheTable is false.
        boolean needCacheTable = !(dbObjectMap.getCacheTableMap().isEmpty());
        if (needCacheTable) {
            List<String> cacheTableList = new ArrayList<String>();
            for (String tableName : dbObjectMap.getCacheTableMap().keySet()) {
                cacheTableList.add(tableName + "_T");
            }
            String[] cacheTableArray = cacheTableList.toArray(new String[0]);
            cacheLackMap = busTableService.lackColumnMap(cacheColTbName, cacheTableArray);
            cacheDiffMap = busTableService.diffColumnMap(cacheColTbName, cacheTableArray);
            cacheIndexMapInDB = busTableService.queryIndexInfo(cacheTableArray);
            cacheConsMapInDB = busTableService.queryConsInfo(cacheTableArray);
        }

        // Names of log sequences missing from the log side. A table needs one when "SEQ_" + its
        // name appears here, for example SEQ_T_ABC.
        List<String> lackLogSEQList = logTableService.queryLogLackSeq(unUpdateLogTables);
        for (String tableName : unUpdateTables.keySet()) {
            // A name that is also in partitionTables is skipped with a log line and left to the
            // partition path.
            if (partitionTables.containsKey(tableName)) {
                logger.log("表" + tableName + "在生产库中是分区表，暂不进行升级操作");
                continue;
            }
            TableUpInfo tbUpInfo = new TableUpInfo();
            tbUpInfo.setAppCode(appCode);
            tbUpInfo.setRelaID(relaId);
            tbUpInfo.setTableName(tableName);
            // Temp status here comes from unUpdateTempTables, which holds the temp tables merged
            // into unUpdateTables.
            boolean isTempTable = unUpdateTempTables.containsKey(tableName); // 是否为临时表
            tbUpInfo.setTempTable(isTempTable);
            tbUpInfo.setLackColList(lackMap.get(tableName));
            tbUpInfo.setDiffColList(diffMap.get(tableName));
            tbUpInfo.setStdIdxInfo(dbObjectMap.getIndexMap().get(tableName));
            tbUpInfo.setIdxInfoInDB(indexMapInDB.get(tableName));
            tbUpInfo.setStdConsInfo(dbObjectMap.getConsMap().get(tableName));
            tbUpInfo.setConsInfoInDB(consMapInDB.get(tableName));
            // allColInDB is attached only for tables chosen for rebuild whose current columns were
            // actually returned.
            if (allColMapInDb != null && upWithCreateMap.containsKey(tableName)
                    && allColMapInDb.containsKey(tableName)) {
                List<ColumnInfo> allColInDb = allColMapInDb.get(tableName);
                tbUpInfo.setAllColInDB(allColInDb);
            }

            // 是否需要维护日志表（临时表，非回收表不需要维护日志表）
            if (!isTempTable && !dbObjectMap.getNoRecycleTbMap().containsKey(tableName)) {
                String logTable = "R" + tableName.substring(1) + "_R";
                if (unUpdateLogTables.containsKey(logTable)) {
                    tbUpInfo.setNeedToUpdateLogTB(true);
                    String logSeqName = "SEQ_" + tableName;
                    if (lackLogSEQList.contains(logSeqName)) {
                        tbUpInfo.setNeedCreateLogSEQ(true);
                    }
                    tbUpInfo.setLogLackColList(logLackMap.get(logTable));
                    tbUpInfo.setLogDiffColList(logDiffMap.get(logTable));
                    // The standard log indexes come from logTableIndMap, which returns an empty
                    // map. The standard log constraint is the generated primary key on
                    // ID_DATA_CODE.
                    tbUpInfo.setLogStdIdxInfo(logTableIndMap(logTable));
                    tbUpInfo.setLogIdxInfoInDB(logIndexMapInDB.get(logTable));
                    tbUpInfo.setLogStdConsInfo(logTableConsMap(logTable));
                    tbUpInfo.setLogConsInfoInDB(logConsMapInDB.get(logTable));
                }
            }
            // 处理CACHE表逻辑
            if (needCacheTable && dbObjectMap.getCacheTableMap().containsKey(tableName)) {
                String cacheTable = tableName + "_T";
                updateTableColumns(busTableService, cacheTable, cacheLackMap.get(cacheTable), cacheDiffMap.get(cacheTable), false, false);
                Map<String, IndexInfo> stdIdxInfo = dbObjectMap.getIndexMap().get(tableName);
                Map<String, IndexInfo> CacheIdxInfo = new HashMap<String, IndexInfo>();
                for (IndexInfo info : stdIdxInfo.values()) {
                    IndexInfo cacheIndexInfo = info.cloneIndex(cacheTable, info.getName() + "_T");
                    CacheIdxInfo.put(cacheIndexInfo.getName(), cacheIndexInfo);
                }
                Map<String, ConsInfo> stdConsInfo = dbObjectMap.getConsMap().get(tableName);
                Map<String, ConsInfo> cacheConsInfo = new HashMap<String, ConsInfo>();
                for (ConsInfo info : stdConsInfo.values()) {
                    ConsInfo cloneInfo = info.cloneCons(cacheTable, info.getName() + "_T");
                    cacheConsInfo.put(cloneInfo.getName(), cloneInfo);
                }
                Map<String, IndexInfo> cacheIdxInfoInDB = cacheIndexMapInDB.get(cacheTable);
                Map<String, ConsInfo> cacheConsInfoInDD = cacheConsMapInDB.get(cacheTable);
                busTableService.updateIndex(CacheIdxInfo, cacheIdxInfoInDB, cacheConsInfoInDD);
                busTableService.updateConstr(cacheConsInfo, cacheConsInfoInDD, cacheIdxInfoInDB);
            }
            // Hands the assembled comparison to the per-appCode manager; its result is collected
            // through the future list in updateDBStruct.
            TableUpdateManager.getInstanceByAppcode(appCode).updateTable(tbUpInfo);
        }
    }

    /**
     * 更新普通表
     * @param appCode
     * @param dbObjectMap
     * @throws Exception
     */
    private void updateNoPartTables(String appCode, DbObjectMap dbObjectMap) throws Exception {
        // Null makes the three-argument form load the map that DbUpContext holds for appCode.
        updateNoPartTables(appCode, dbObjectMap, null);
    }

    /**
     * 更新普通表
     * @param appCode
     * @param dbObjectMap
     * @param dbUpInfoMap
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
    private void updateNoPartTables(String appCode, DbObjectMap dbObjectMap, DbUpInfoMap dbUpInfoMap) throws Exception {
        // The resolved map supplies per-table settings, such as upWithCreate and isSynonym,
        // through getBaseTable.
        if (dbUpInfoMap == null) {
            dbUpInfoMap = DbUpContext.getInstance().dbUpInfoMapWithAppCode.get(appCode);
        }

        // Three column-info table names, all prefixed with appCode: business, log and cache.
        String busColTbName = appCode + ColumnInfoTableName.userInfo.toString();
        String logColTbName = appCode + ColumnInfoTableName.logInfo.toString();
        String cacheColTbName = appCode + ColumnInfoTableName.cacheInfo.toString();
        String[] tableArray = unUpdateTables.keySet()
                .toArray(new String[unUpdateTables.keySet().size()]);
        Map<String, List<ColumnInfo>> lackMap = busTableService.lackColumnMap(busColTbName, tableArray);// 列
        Map<String, String> upWithCreateMap = new HashMap<String, String>(); // 需要增列并重建表的表
        // A rebuild is considered only when the context enables it. Temp tables, T_S_BIZ_LOG and
        // T_S_OPER_LOG are never rebuilt, and the triggers below apply only to lacking columns
        // with a non-empty default.
        if (DbUpContext.getInstance().isUpColWithNewTb()) {
            for (String tableName : lackMap.keySet()) {
                if (unUpdateTempTables.containsKey(tableName)) {
                    continue;
                }
                if ("T_S_BIZ_LOG".equalsIgnoreCase(tableName) || "T_S_OPER_LOG".equalsIgnoreCase(tableName)) {
                    continue;
                }
                List<ColumnInfo> coList = lackMap.get(tableName);
                // dataCount starts at -1 so the row count is queried at most once per table. If
                // that one count is below the threshold, later defaulted columns only raise count.
                int count = 0; // 需要重建表中的更新列的个数
                int dataCount = -1; // 表中的数据量
                // 只要有两个列创建时给了默认值则重建表
                for (ColumnInfo coInfo : coList) {
                    // Four triggers are tried in order for each defaulted column: the table is in
                    // the configured name list, its BaseTable is flagged upWithCreate, its row
                    // count is at or above the configured threshold, or this is the second
                    // defaulted column. For example, with a threshold of 1000 and a 200-row table
                    // lacking A (default), B (no default) and C (default): A queries 200 and sets
                    // count to 1, B is skipped, and C raises count to 2, so the table is rebuilt.
                    if (!StringUtil.IsNullOrEmpty(coInfo.getDefaultValue())) {
                        // 如果配置表名存在表中则重建表
                        if (DbUpContext.getInstance().getConfiguration().getUpWithCreateTableNames().contains(tableName)) {
                            upWithCreateMap.put(tableName, "");
                            break;
                        }
                        // 表配置为使用重建表的方式加列时重建表
                        BaseTable baseTable = getBaseTable(dbUpInfoMap, tableName);
                        if (baseTable.isUpWithCreate()) {
                            upWithCreateMap.put(tableName, "");
                            break;
                        }
                        // 表中的数据量达到配置值时重建表
                        if (dataCount < 0) {
                            // The count is compared with >=, so a table holding exactly the
                            // configured number of rows is rebuilt.
                            dataCount = busTableService.getTableDataCountByTableName(tableName);
                            if (dataCount >= DbUpContext.getInstance().getConfiguration().getUpWithCreateTableDataCount()) {
                                upWithCreateMap.put(tableName, "");
                                break;
                            }
                        }
                        count++;
                        if (count >= 2) {
                            upWithCreateMap.put(tableName, "");
                            break;
                        }
                    }
                }
            }
        }
        // 查询upWithCreateMap中所有表的全部字段信息
        Map<String, List<ColumnInfo>> allColMapInDb = new HashMap<String, List<ColumnInfo>>();
        if (upWithCreateMap != null && upWithCreateMap.size() > 0) {
            String[] withCrTbArray = new String[upWithCreateMap.size()];
            withCrTbArray = upWithCreateMap.keySet().toArray(withCrTbArray);
            allColMapInDb = busTableService.queryColumnMapByTables(withCrTbArray);
        }
        Map<String, List<ColumnInfo>> diffMap = busTableService.diffColumnMap(busColTbName, tableArray);//列
        Map<String, Map<String, IndexInfo>> indexMapInDB = busTableService.queryIndexInfo(tableArray);//索引
        Map<String, Map<String, ConsInfo>> consMapInDB = busTableService.queryConsInfo(tableArray);//约束

        String[] logTableArray = unUpdateLogTables.keySet()
                .toArray(new String[unUpdateLogTables.size()]);
        Map<String, List<ColumnInfo>> logLackMap = logTableService.lackColumnMap(logColTbName, logTableArray);
        Map<String, List<ColumnInfo>> logDiffMap = logTableService.diffColumnMap(logColTbName, logTableArray);
        Map<String, Map<String, IndexInfo>> logIndexMapInDB = logTableService.queryIndexInfo(logTableArray);
        Map<String, Map<String, ConsInfo>> logConsMapInDB = logTableService.queryConsInfo(logTableArray);


        Map<String, List<ColumnInfo>> cacheLackMap = null;
        Map<String, List<ColumnInfo>> cacheDiffMap = null;
        Map<String, Map<String, IndexInfo>> cacheIndexMapInDB = null;
        Map<String, Map<String, ConsInfo>> cacheConsMapInDB = null;
        boolean needCacheTable = !(dbObjectMap.getCacheTableMap().isEmpty());
        if (needCacheTable) {
            List<String> cacheTableList = new ArrayList<String>();
            for (String tableName : dbObjectMap.getCacheTableMap().keySet()) {
                cacheTableList.add(tableName + "_T");
            }
            String[] cacheTableArray = cacheTableList.toArray(new String[0]);
            cacheLackMap = busTableService.lackColumnMap(cacheColTbName, cacheTableArray);
            cacheDiffMap = busTableService.diffColumnMap(cacheColTbName, cacheTableArray);
            cacheIndexMapInDB = busTableService.queryIndexInfo(cacheTableArray);
            cacheConsMapInDB = busTableService.queryConsInfo(cacheTableArray);
        }

        List<String> lackLogSEQList = logTableService.queryLogLackSeq(unUpdateLogTables);
        // Each table has its own try block. A failure is logged with its exception and the loop
        // moves on, so one broken table does not stop the rest.
        for (String tableName : unUpdateTables.keySet()) {
            // No comparison query runs inside this loop except compareTable and those made by the
            // service update calls; all the batched maps were prepared above.
            try {
                if (partitionTables.containsKey(tableName)) {
                    logger.log("表" + tableName + "在生产库中是分区表，暂不进行升级操作");
                    continue;
                }
                if (DbUpSQlStore.newInstance().isExeSQL()) {
                    logger.debug("开始更新表:" + tableName);
                }

                // 是否是公共表
                BaseTable baseTable = getBaseTable(dbUpInfoMap, tableName);
                // 分布式环境下公共工程中配置为同义词的表，只更新同义词
                if (isDistribute && isPublic && baseTable != null && baseTable.isSynonym()) {
                    // In a distributed setup, for a public app, a table marked as a synonym is not
                    // altered. Synonyms are requested against appCode + "_BASE" for the table, and
                    // also for its log table and SEQ_ sequence unless it is temp or no-recycle.
                    busTableService.updateSynonym(tableName, "TABLE", UpdateType.REQUEST, appCode + "_BASE"); // 公共表

                    // Temp status in this branch comes from the table's class in dbUpInfoMap
                    // rather than from unUpdateTempTables.
                    boolean isTempTable = baseTable instanceof TempTable; // 是否为临时表
                    // 是否需要维护日志表（临时表，非回收表不需要维护日志表）
                    if (!isTempTable && !dbObjectMap.getNoRecycleTbMap().containsKey(tableName)) {
                        String logTable = "R" + tableName.substring(1) + "_R";
                        // 同义词更新日志表
                        logTableService.updateSynonym(logTable, "TABLE", UpdateType.REQUEST, appCode + "_BASE");

                        String logSeqName = "SEQ_" + tableName;
                        logTableService.updateSynonym(logSeqName, "SEQUENCE", UpdateType.REQUEST, appCode + "_BASE");
                    }
                } else { // 不是公共表，更新表结构

                    // 是否为临时表
                    boolean isTempTable = unUpdateTempTables.containsKey(tableName);
                    // Any of these lookups may be null when the table has no entry. The service
                    // calls below receive them unchanged.
                    List<ColumnInfo> lackColList = lackMap.get(tableName);
                    List<ColumnInfo> diffColList = diffMap.get(tableName);
                    Map<String, IndexInfo> stdIndexInfo = dbObjectMap.getIndexMap().get(tableName);
                    Map<String, IndexInfo> indexInfoInDB = indexMapInDB.get(tableName);
                    Map<String, ConsInfo> stdConsInfo = dbObjectMap.getConsMap().get(tableName);
                    Map<String, ConsInfo> consInfoInDB = consMapInDB.get(tableName);
                    // 需要重建表更新
                    if (allColMapInDb != null
                            && upWithCreateMap.containsKey(tableName)
                            && allColMapInDb.containsKey(tableName)) {
                        // Taken when the table was chosen for rebuild and its current columns were
                        // read. updateColumnWithCreateTB receives the standard index and
                        // constraint maps itself, so updateIndex and updateConstr are not called
                        // for it.
                        List<ColumnInfo> allColInDb = allColMapInDb.get(tableName);
                        if (!DbUpContext.getInstance().getDropIdxConsFlag()) {
                            // When the context's drop flag is false, a missing standard index map
                            // is replaced by an empty one before the rebuild call.
                            if (stdIndexInfo == null) {
                                stdIndexInfo = new HashMap<String, IndexInfo>();
                            }
                            if (indexInfoInDB != null && indexInfoInDB.size() > 0) {
                                for (String idxName : indexInfoInDB.keySet()) {
                                    IndexInfo idxInfo = indexInfoInDB.get(idxName);
                                    if (!stdIndexInfo.containsKey(idxName)) {
                                    }
                                }
                            }
                        } // end if !getDropIdxConsFlag
                        busTableService.updateColumnWithCreateTB(tableName, allColInDb, lackColList, diffColList, stdIndexInfo, stdConsInfo);
                        lackColList = null;
                        stdIndexInfo = null;
                        stdConsInfo = null;
                    } else { // 正常执行
                        // In-place update order is columns, then indexes, then constraints. Each
                        // of the index and constraint calls also receives the other's current
                        // database state.
                        updateTableColumns(busTableService, tableName, lackColList, diffColList, false, isTempTable);
                        busTableService.updateIndex(stdIndexInfo, indexInfoInDB, consInfoInDB);
                        busTableService.updateConstr(stdConsInfo, consInfoInDB, indexInfoInDB);
                    }

                    // 是否需要维护日志表（临时表，非回收表不需要维护日志表）
                    if (!isTempTable && !dbObjectMap.getNoRecycleTbMap().containsKey(tableName)) {
                        // Same naming as processTables: T_ABC gives the log table R_ABC_R and the
                        // sequence SEQ_T_ABC.
                        String logTable = "R" + tableName.substring(1) + "_R";
                        // 日志表更新
                        if (unUpdateLogTables.containsKey(logTable)) {
                            String logSeqName = "SEQ_" + tableName;
                            if (lackLogSEQList.contains(logSeqName)) {
                                // The missing log sequence is created before the log table's
                                // columns change, using the fixed definition from logSequence.
                                synSeqService.createLogSequence(logSequence(logSeqName));
                            }
                            // 日志表添加列
                            updateTableColumns(logTableService, logTable, logLackMap.get(logTable), logDiffMap.get(logTable), false, false);
                            Map<String, IndexInfo> stdLogIdxInfo = logTableIndMap(logTable);
                            Map<String, ConsInfo> stdLogConsInfo = logTableConsMap(logTable);
                            Map<String, IndexInfo> logIdxInfoInDB = logIndexMapInDB.get(logTable);
                            Map<String, ConsInfo> logConsInfoInDD = logConsMapInDB.get(logTable);
                            logTableService.updateIndex(stdLogIdxInfo, logIdxInfoInDB, logConsInfoInDD);
                            logTableService.updateConstr(stdLogConsInfo, logConsInfoInDD, logIdxInfoInDB);
                        }
                    }
                    // 处理CACHE表逻辑
                    if (needCacheTable && dbObjectMap.getCacheTableMap().containsKey(tableName)) {
                        // Cache handling iterates over the base table's entries in the standard
                        // index and constraint maps directly, so a configured cache table needs
                        // both entries to exist.
                        String cacheTable = tableName + "_T";
                        updateTableColumns(busTableService, cacheTable, cacheLackMap.get(cacheTable), cacheDiffMap.get(cacheTable), false, false);

                        Map<String, IndexInfo> CacheIdxInfo = new HashMap<String, IndexInfo>();
                        for (IndexInfo info : dbObjectMap.getIndexMap().get(tableName).values()) {
                            IndexInfo cacheIndexInfo = info.cloneIndex(cacheTable, info.getName() + "_T");
                            CacheIdxInfo.put(cacheIndexInfo.getName(), cacheIndexInfo);
                        }
                        Map<String, ConsInfo> cacheConsInfo = new HashMap<String, ConsInfo>();
                        for (ConsInfo info : dbObjectMap.getConsMap().get(tableName).values()) {
                            ConsInfo cloneInfo = info.cloneCons(cacheTable, info.getName() + "_T");
                            cacheConsInfo.put(cloneInfo.getName(), cloneInfo);
                        }
                        Map<String, IndexInfo> cacheIdxInfoInDB = cacheIndexMapInDB.get(cacheTable);
                        Map<String, ConsInfo> cacheConsInfoInDD = cacheConsMapInDB.get(cacheTable);
                        busTableService.updateIndex(CacheIdxInfo, cacheIdxInfoInDB, cacheConsInfoInDD);
                        busTableService.updateConstr(cacheConsInfo, cacheConsInfoInDD, cacheIdxInfoInDB);

                    }
                }
            } catch (Exception e) {
                logger.log("表" + tableName + "更新失败：" + e.getMessage(), e);
            }
        }
    }

    /**
     * 使用多线程更新分区表
     * @param appCode
     * @param dbObjectMap
     * @param relaID
     * @throws Exception
     */
    private void updatePartiTablesUseThread(String appCode, DbObjectMap dbObjectMap, String relaID) throws Exception {
        // Collects the partition-table comparisons in batch and queues one PartTableUpInfo per
        // table. Unlike the plain paths, a rebuild is considered without checking
        // isUpColWithNewTb, and one lacking column with a non-empty default is enough.
        String busColTbName = appCode + ColumnInfoTableName.userInfo.toString();
        String logColTbName = appCode + ColumnInfoTableName.logInfo.toString();

        String[] partTableArray = partitionTables.keySet()
                .toArray(new String[partitionTables.size()]);
        // 查询库中实际不是分区表的表
        Map<String, String> notPartiTableMap = busTableService.queryNotPartiTables(partTableArray);
        // 判断分区表是否需要加字段
        Map<String, List<ColumnInfo>> lackPartColMap = busTableService.lackColumnMap(busColTbName, partTableArray);
        // Tables picked for rebuild; the value is an empty marker and only the keys are used.
        Map<String, String> upWithCreateMap = new HashMap<String, String>(); // 需要重建表的表
        for (String tableName : lackPartColMap.keySet()) {
            List<ColumnInfo> coList = lackPartColMap.get(tableName);
            // 只要有一个列有defaultValue则重建表
            for (ColumnInfo coInfo : coList) {
                if (!StringUtil.IsNullOrEmpty(coInfo.getDefaultValue())) {
                    upWithCreateMap.put(tableName, "");
                    break;
                }
            }
        }
        Map<String, List<ColumnInfo>> allColMapInDb = new HashMap<String, List<ColumnInfo>>();
        Map<String, List<PartitionInfo>> allPartInfoInDb = new HashMap<String, List<PartitionInfo>>();
        // For rebuild candidates, both the full column list and the existing partition list are
        // read, so both can be attached to the task.
        if (upWithCreateMap != null && upWithCreateMap.size() > 0) {
            String[] withCrTbArray = new String[upWithCreateMap.size()];
            withCrTbArray = upWithCreateMap.keySet().toArray(withCrTbArray);
            allColMapInDb = busTableService.queryColumnMapByTables(withCrTbArray);
            allPartInfoInDb = busTableService.queryPartiInfoByTables(withCrTbArray);
        }
        Map<String, List<ColumnInfo>> diffPartColMap = busTableService.diffColumnMap(busColTbName, partTableArray);

        // Lacking partitions are compared against appCode's partition-info table.
        String partiTableName = appCode + PartiInfoTableName.userInfo.toString();
        Map<String, List<PartitionInfo>> lackPartInfoMap = busTableService.lackPartMap(partiTableName, partTableArray);
        Map<String, Map<String, IndexInfo>> partIndexMapInDB = busTableService.queryIndexInfo(partTableArray);
        Map<String, Map<String, ConsInfo>> partConsMapInDB = busTableService.queryConsInfo(partTableArray);

        String[] partLogTableArray = partLogTables.keySet()
                .toArray(new String[partLogTables.size()]);
        Map<String, List<ColumnInfo>> partLogLackMap = logTableService.lackColumnMap(logColTbName, partLogTableArray);
        Map<String, List<ColumnInfo>> partLogDiffMap = logTableService.diffColumnMap(logColTbName, partLogTableArray);
        Map<String, Map<String, IndexInfo>> partLogIndexMapInDB = logTableService.queryIndexInfo(partLogTableArray);
        Map<String, Map<String, ConsInfo>> partLogConsMapInDB = logTableService.queryConsInfo(partLogTableArray);

        // Missing log sequences for partitioned tables, looked up from the partLogTables entries.
        List<String> partLackLogSEQList = logTableService.queryLogLackSeq(partLogTables);

        boolean isBackup = false;
        for (String partiName : partitionTables.keySet()) {
            logger.debug("开始更新分区表：" + partiName);
            PartTableUpInfo tbUpInfo = new PartTableUpInfo();
            tbUpInfo.setTableName(partiName);
            tbUpInfo.setAppCode(appCode);

            tbUpInfo.setRelaID(relaID);

            // Tables the standard defines as partitioned but the database holds as ordinary tables
            // are flagged with setPartiTable(false).
            if (notPartiTableMap.containsKey(partiName)) {
                tbUpInfo.setPartiTable(false);
            }

            String partiType = dbObjectMap.getPartTypeMap().get(partiName);
            tbUpInfo.setPartType(partiType);

            List<ColumnInfo> lackColList = lackPartColMap.get(partiName);
            tbUpInfo.setLackColList(lackColList);
            tbUpInfo.setDiffColList(diffPartColMap.get(partiName));
            tbUpInfo.setLackPartList(lackPartInfoMap.get(partiName));
            tbUpInfo.setStdIdxInfo(dbObjectMap.getIndexMap().get(partiName));
            tbUpInfo.setIdxInfoInDB(partIndexMapInDB.get(partiName));
            tbUpInfo.setStdConsInfo(dbObjectMap.getConsMap().get(partiName));
            tbUpInfo.setConsInfoInDB(partConsMapInDB.get(partiName));
            tbUpInfo.setPartColumns(dbObjectMap.getPartColsMap().get(partiName));
            // Rebuild data is attached only when the table lacks columns, was picked for rebuild,
            // and its columns were found.
            if (lackColList != null && upWithCreateMap.containsKey(partiName) && allColMapInDb != null && allColMapInDb.containsKey(partiName)) {
                List<ColumnInfo> allColInDb = allColMapInDb.get(partiName);
                tbUpInfo.setAllColInDB(allColInDb);
                tbUpInfo.setAllPartInfoInDB(allPartInfoInDb.get(partiName));
            }
            String logTable = "R" + partiName.substring(1) + "_R";
            // Unlike plain tables, no temp check applies: log work is set only for tables whose
            // log name is in partLogTables and that are not in the no-recycle map.
            if (partLogTables.containsKey(logTable) && !dbObjectMap.getNoRecycleTbMap().containsKey(partiName)) {
                tbUpInfo.setNeedToUpdateLogTB(true);
                String logSeqName = "SEQ_" + partiName;
                if (partLackLogSEQList.contains(logSeqName)) {
                    tbUpInfo.setNeedCreateLogSEQ(true);
                }

                List<ColumnInfo> logLackColList = partLogLackMap.get(logTable);
                List<ColumnInfo> logDiffColList = partLogDiffMap.get(logTable);
                tbUpInfo.setLogLackColList(logLackColList);
                tbUpInfo.setLogDiffColList(logDiffColList);
                // 需要维护索引信息
                Map<String, IndexInfo> stdLogIdxInfo = logTableIndMap(logTable);
                Map<String, ConsInfo> stdLogConsInfo = logTableConsMap(logTable);
                Map<String, IndexInfo> logIdxInfoInDB = partLogIndexMapInDB.get(logTable);
                Map<String, ConsInfo> logConsInfoInDB = partLogConsMapInDB.get(logTable);
                tbUpInfo.setLogStdIdxInfo(stdLogIdxInfo);
                tbUpInfo.setLogStdConsInfo(stdLogConsInfo);
                tbUpInfo.setLogIdxInfoInDB(logIdxInfoInDB);
                tbUpInfo.setLogConsInfoInDB(logConsInfoInDB);
            }
            TableUpdateManager.getInstanceByAppcode(appCode).updatePartiTable(tbUpInfo);
        }
    }

    /**
     * 更新分区表
     * @param appCode
     * @param dbObjectMap
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
    private void updatePartiTables(String appCode, DbObjectMap dbObjectMap) throws Exception {
        // Sequential counterpart of the threaded partition path: it applies changes per table
        // directly. It uses the same four rebuild triggers as updateNoPartTables, but without the
        // isUpColWithNewTb gate or any table exclusions.
        String busColTbName = appCode + ColumnInfoTableName.userInfo.toString();
        String logColTbName = appCode + ColumnInfoTableName.logInfo.toString();

        String[] partTableArray = partitionTables.keySet()
                .toArray(new String[partitionTables.size()]);
        // 查询库中实际不是分区表的表
        Map<String, String> notPartiTableMap = busTableService.queryNotPartiTables(partTableArray);
        // 判断分区表是否需要加字段
        Map<String, List<ColumnInfo>> lackPartColMap = busTableService.lackColumnMap(busColTbName, partTableArray);
        // This path always takes the map from the context, since no caller-supplied map reaches
        // it.
        DbUpInfoMap dbUpInfoMap = DbUpContext.getInstance().dbUpInfoMapWithAppCode.get(appCode);
        Map<String, String> upWithCreateMap = new HashMap<String, String>(); // 需要增列并重建表的表
        // The rebuild triggers match the plain-table path: configured name, upWithCreate flag, row
        // count at or above the threshold (queried once), or a second defaulted column.
        for (String tableName : lackPartColMap.keySet()) {
            List<ColumnInfo> coList = lackPartColMap.get(tableName);
            int count = 0; // 需要重建表中的更新列的个数
            int dataCount = -1; // 表中的数据量
            // 只要有两个列创建时给了默认值则重建表
            for (ColumnInfo coInfo : coList) {
                if (!StringUtil.IsNullOrEmpty(coInfo.getDefaultValue())) {
                    // 如果配置表名存在表中则重建表
                    if (DbUpContext.getInstance().getConfiguration().getUpWithCreateTableNames().contains(tableName)) {
                        upWithCreateMap.put(tableName, "");
                        break;
                    }
                    // 表配置为使用重建表的方式加列时重建表
                    BaseTable baseTable = getBaseTable(dbUpInfoMap, tableName);
                    if (baseTable.isUpWithCreate()) {
                        upWithCreateMap.put(tableName, "");
                        break;
                    }
                    // 表中的数据量达到配置值时重建表
                    if (dataCount < 0) {
                        dataCount = busTableService.getTableDataCountByTableName(tableName);
                        if (dataCount >= DbUpContext.getInstance().getConfiguration().getUpWithCreateTableDataCount()) {
                            upWithCreateMap.put(tableName, "");
                            break;
                        }
                    }
                    count++;
                    if (count >= 2) {
                        upWithCreateMap.put(tableName, "");
                        break;
                    }
                }
            }
        }
        Map<String, List<ColumnInfo>> allColMapInDb = new HashMap<String, List<ColumnInfo>>();
        Map<String, List<PartitionInfo>> allPartInfoInDb = new HashMap<String, List<PartitionInfo>>();
        if (upWithCreateMap != null && upWithCreateMap.size() > 0) {
            String[] withCrTbArray = new String[upWithCreateMap.size()];
            withCrTbArray = upWithCreateMap.keySet().toArray(withCrTbArray);
            allColMapInDb = busTableService.queryColumnMapByTables(withCrTbArray);
            allPartInfoInDb = busTableService.queryPartiInfoByTables(withCrTbArray);
        }

        Map<String, List<ColumnInfo>> diffPartColMap = busTableService.diffColumnMap(busColTbName, partTableArray);

        String partiTableName = appCode + PartiInfoTableName.userInfo.toString();
        Map<String, List<PartitionInfo>> lackPartInfoMap = busTableService.lackPartMap(partiTableName, partTableArray);
        Map<String, Map<String, IndexInfo>> partIndexMapInDB = busTableService.queryIndexInfo(partTableArray);
        Map<String, Map<String, ConsInfo>> partConsMapInDB = busTableService.queryConsInfo(partTableArray);

        String[] partLogTableArray = partLogTables.keySet()
                .toArray(new String[partLogTables.size()]);
        Map<String, List<ColumnInfo>> partLogLackMap = logTableService.lackColumnMap(logColTbName, partLogTableArray);
        Map<String, List<ColumnInfo>> partLogDiffMap = logTableService.diffColumnMap(logColTbName, partLogTableArray);
        Map<String, Map<String, IndexInfo>> partLogIndexMapInDB = logTableService.queryIndexInfo(partLogTableArray);
        Map<String, Map<String, ConsInfo>> partLogConsMapInDB = logTableService.queryConsInfo(partLogTableArray);

        List<String> partLackLogSEQList = logTableService.queryLogLackSeq(partLogTables);

        boolean isBackup = false;
        for (String partiName : partitionTables.keySet()) {
            try {
                logger.log("开始更新分区表：" + partiName);
                // 是否是公共表
                BaseTable baseTable = getBaseTable(dbUpInfoMap, partiName);
                // 如果是公共表采用同义词处理
                if (isDistribute && isPublic && baseTable != null && baseTable.isSynonym()) {
                    // For a public synonym table, the log-table synonym is requested for every
                    // table, but the sequence synonym only when the log table is tracked and the
                    // table is not no-recycle.
                    busTableService.updateSynonym(partiName, "TABLE", UpdateType.REQUEST, appCode + "_BASE"); // 公共表

                    String logTable = "R" + partiName.substring(1) + "_R";
                    logTableService.updateSynonym(logTable, "TABLE", UpdateType.REQUEST, appCode + "_BASE");

                    if (partLogTables.containsKey(logTable) && !dbObjectMap.getNoRecycleTbMap().containsKey(partiName)) {
                        String logSeqName = "SEQ_" + partiName;
                        logTableService.updateSynonym(logSeqName, "SEQUENCE", UpdateType.REQUEST, appCode + "_BASE");
                    }
                } else {
                    String partiType = dbObjectMap.getPartTypeMap().get(partiName);
                    List<ColumnInfo> lackColList = lackPartColMap.get(partiName);
                    List<ColumnInfo> diffColList = diffPartColMap.get(partiName);
                    List<PartitionInfo> lackPartiList = lackPartInfoMap.get(partiName);
                    Map<String, IndexInfo> stdIndexInfo = dbObjectMap.getIndexMap().get(partiName);
                    Map<String, IndexInfo> indexInfoInDB = partIndexMapInDB.get(partiName);
                    Map<String, ConsInfo> stdConsInfo = dbObjectMap.getConsMap().get(partiName);
                    Map<String, ConsInfo> consInfoInDB = partConsMapInDB.get(partiName);
                    String partColumns = dbObjectMap.getPartColsMap().get(partiName);
                    // The rebuild call receives the current columns and partitions along with the
                    // lacking ones, and handles indexes and constraints itself, so the calls at
                    // the end of the else branch are not reached.
                    if (lackColList != null && upWithCreateMap.containsKey(partiName) && allColMapInDb != null && allColMapInDb.containsKey(partiName)) {
                        List<ColumnInfo> allColInDb = allColMapInDb.get(partiName);
                        busTableService.updatePartiLackColumnWithCreateTB(partiName, allColInDb, lackColList, diffColList, allPartInfoInDb.get(partiName), lackPartiList,
                                partColumns, stdIndexInfo, stdConsInfo);
                        stdIndexInfo = null;
                        stdConsInfo = null;
                        lackColList = null;
                    } else {
                        // With no lacking columns, no lacking partitions and no differing columns,
                        // nothing structural is done and only indexes and constraints are
                        // reconciled below.
                        if ((lackColList == null || lackColList.size() <= 0) && (lackPartiList == null || lackPartiList.size() <= 0) && (diffColList == null || diffColList.size() <= 0)) {
                        } else if (busTableService.compareTable(partiName)) {
                            if (!isBackup) {
                                // When compareTable returns true, the existing table is altered:
                                // columns first, then either conversion from an ordinary table to
                                // a partitioned one, if the database holds it unpartitioned, or
                                // addition of the lacking partitions.
                                logger.log("更新分区表" + partiName + "的字段");
                                // 更新列
                                busTableService.updateColumn(partiName, lackColList, diffColList);
                                // 标准库是分区表，但是实际生产库中是普通表，此时转为分区表
                                if (notPartiTableMap.containsKey(partiName)) {
                                    busTableService.adjustTableToPartTable(partiName, lackPartiList, partiType, partColumns, stdIndexInfo, stdConsInfo);
                                } else {
                                    logger.log("更新分区表" + partiName + "的分区");
                                    // 更新分区
                                    busTableService.updateParti(partiName, lackPartiList, partiType);
                                }
                            }
                        } else {
                            // When compareTable returns false, the partitioned table is created
                            // from lackColList and lackPartiList. Data is copied in only if
                            // TBRename maps this name to a non-empty value.
                            busTableService.createParti(partiName, lackColList, lackPartiList, partColumns, partiType);
                            // 如果有需要跟新的结构
                            Map tbMap = TBRename.getMap(partiName);
                            if (!(tbMap == null || tbMap.get(partiName) == null || "".equals(tbMap.get(partiName)))) {
                                // 更新表数据
                                busTableService.insertDataToTable(partiName);
                            }
                        }
                   // Indexes and then constraints are reconciled in every non-rebuild case,
                   // including the case with no structural change.
                   busTableService.updateIndex(stdIndexInfo, indexInfoInDB, consInfoInDB);
                   busTableService.updateConstr(stdConsInfo, consInfoInDB, indexInfoInDB);

                    }
                    // 日志表更新
                    String logTable = "R" + partiName.substring(1) + "_R";
                    // Partition log tables get their sequence, columns, indexes and primary key in
                    // the same order as plain log tables.
                    if (partLogTables.containsKey(logTable)
                            && !dbObjectMap.getNoRecycleTbMap().containsKey(partiName)) {
                        // 日志序列更新
                        String logSeqName = "SEQ_" + partiName;
                        if (partLackLogSEQList.contains(logSeqName)) {
                            // Every missing log sequence gets the same fixed definition from
                            // logSequence.
                            synSeqService.createLogSequence(logSequence(logSeqName));
                        }
                        List<ColumnInfo> logLackColList = partLogLackMap.get(logTable);
                        List<ColumnInfo> logDiffColList = partLogDiffMap.get(logTable);
                        updateTableColumns(logTableService, logTable, logLackColList, logDiffColList, false, false);  //分区表日志表字段差异修复处理
                        // 需要维护索引信息
                        Map<String, IndexInfo> stdLogIdxInfo = logTableIndMap(logTable);
                        Map<String, ConsInfo> stdLogConsInfo = logTableConsMap(logTable);
                        Map<String, IndexInfo> logIdxInfoInDB = partLogIndexMapInDB.get(logTable);
                        Map<String, ConsInfo> logConsInfoInDD = partLogConsMapInDB.get(logTable);
                        logTableService.updateIndex(stdLogIdxInfo, logIdxInfoInDB, logConsInfoInDD);
                        logTableService.updateConstr(stdLogConsInfo, logConsInfoInDD, logIdxInfoInDB);
                    }
                }
            } catch (Exception e) {
                logger.log("更新分区表" + partiName + "失败", e);
            }
        }
    }

    /**
     * 删除备份表
     */
    public void dropBkupTable() {
        // Uses the fixed business pool id whatever appCode's DbInfo says.
        ITableService busTableService = new TableService("dbservice001");
        busTableService.dropBkupTable();
    }

    /**
     * 删除业务库和日志库中的临时表
     */
    public void dropTEMPTBTable() {
        ITableService busTableService = new TableService("dbservice001");
        busTableService.dropTEMPTBTable();
        // The log side falls back to the business pool when no pool named logUser is registered,
        // so temp tables are dropped on both sides or twice on one pool.
        ITableService logTableService = null;
        if (DbPoolFactory.getInstance().getPool("logUser") == null) {
            logTableService = new TableService("dbservice001");
        } else {
            logTableService = new TableService("logUser");
        }

        logTableService.dropTEMPTBTable();
    }

    /**
     * 创建升级记录表
     */
    public void createUPRecordTable() {
        // Works on the fixed business pool id, independent of any app's DbInfo.
        ITableService tableService = new TableService("dbservice001");
        tableService.createUPRecordTable();
    }

    /*
     * 日志表额外的字段
     */
    public List<ColumnInfo> extraColumnList() {
        // Builds three column definitions on the placeholder table name ALLLOGTABLE: ID_DATA_CODE
        // as a non-null VARCHAR2 of length 30, and C_DEL_BY and C_DEL_TIME as nullable VARCHAR2 of
        // length 20. Precision, scale and default are empty strings, and a new list is built on
        // each call.
        List<ColumnInfo> list = new ArrayList<ColumnInfo>();
        ColumnInfo col1 = new ColumnInfo();
        col1.setTableName("ALLLOGTABLE");
        col1.setName("ID_DATA_CODE");
        col1.setType("VARCHAR2");
        col1.setDataLength("30");
        col1.setNullale("N");
        col1.setDataPrecision("");
        col1.setDataScale("");
        col1.setDefaultValue("");
        list.add(col1);
        ColumnInfo col2 = new ColumnInfo();
        col2.setTableName("ALLLOGTABLE");
        col2.setName("C_DEL_BY");
        col2.setType("VARCHAR2");
        col2.setDataLength("20");
        col2.setDataPrecision("");
        col2.setDataScale("");
        col2.setDefaultValue("");
        col2.setNullale("Y");
        list.add(col2);
        ColumnInfo col3 = new ColumnInfo();
        col3.setTableName("ALLLOGTABLE");
        col3.setName("C_DEL_TIME");
        col3.setType("VARCHAR2");
        col3.setDataLength("20");
        col3.setDataPrecision("");
        col3.setDataScale("");
        col3.setDefaultValue("");
        col3.setNullale("Y");
        list.add(col3);
        return list;
    }

    /**
     * 根据比较结果更新
     * @param tableService
     * @param tableName
     * @param lackColList
     * @param diffColList
     * @param isBackup
     * @param isTempTable
     */
    private void updateTableColumns(ITableService tableService, String tableName, List<ColumnInfo> lackColList,
                                    List<ColumnInfo> diffColList, boolean isBackup, boolean isTempTable) {
        // When compareTable returns true, nothing happens unless there is a lacking or a differing
        // column. With isBackup false, the columns are changed in place.
        if (tableService.compareTable(tableName)) {
            if ((lackColList != null && lackColList.size() > 0) || (diffColList != null && diffColList.size() > 0)) {
                if (!isBackup) { // 不重建表
                    // 更新列
                    tableService.updateColumn(tableName, lackColList, diffColList);
                } else { // 重建表方式加列
                    // The rebuild order is: read the backup column list, rename the table, create
                    // a new one from that list, copy the data back, then apply the lacking and
                    // differing columns.
                    List<ColumnInfo> colList = tableService.getBkupColumnInfos(tableName);
                    tableService.reNameTable(tableName);
                    tableService.createNewTable(tableName, colList, isTempTable);
                    tableService.insertDataToTable(tableName);
                    tableService.updateColumn(tableName, lackColList, diffColList);
                }
            }
        } else {
            // When compareTable returns false, the table is created from lackColList alone and
            // diffColList is not used. Data is copied only when TBRename maps this name to a
            // non-empty value.
            tableService.createNewTable(tableName, lackColList, isTempTable);
            // 如果有需要跟新的结构
            Map tbMap = TBRename.getMap(tableName);
            if (!(tbMap == null || tbMap.get(tableName) == null || "".equals(tbMap.get(tableName)))) {
                // 更新表数据
                tableService.insertDataToTable(tableName);
            }

        }
    }

    private List<IndexInfo> logTableIndList(String indName, String tableName) {
        return new ArrayList<IndexInfo>();
    }

    // 获取日志表序列
    private SequenceInfo logSequence(String sequName) {
        // Every log sequence gets the same definition as strings: minimum 1, start 1, increment 1,
        // cache 5, and a 28-digit maximum of nines.
        SequenceInfo seq = new SequenceInfo();
        seq.setName(sequName);
        seq.setMinValue("1");
        seq.setMaxValue("9999999999999999999999999999");
        seq.setStartWith("1");
        seq.setIncrement("1");
        seq.setCache("5");
        return seq;
    }

    @SuppressWarnings("unchecked")
    private String getBusDBUserName() {
        DbPool busPool = DbPoolFactory.getInstance().getPool("dbservice001");
        Map<String, String> busMap = new HashMap<String, String>();
        for (Property pro : busPool.getDs().getProperty()) {
            busMap.put(pro.getName().name(), pro.getValue());
        }
        return busMap.get("USER");
    }

    // 获取日志表的索引信息
    private Map<String, IndexInfo> logTableIndMap(String logName) {
        // Returns a new empty map for any name, so log tables are compared against no standard
        // indexes.
        return new HashMap<String, IndexInfo>();
    }

    // 获取日志表的约束信息（主键）
    private Map<String, ConsInfo> logTableConsMap(String tableName) {
        // Builds a single primary-key entry on ID_DATA_CODE, named "PK" plus the table name
        // without its first character. For example, R_ABC_R gives PK_ABC_R, stored under that name
        // with type P.
        Map<String, ConsInfo> map = new HashMap<String, ConsInfo>();
        ConsInfo info = new ConsInfo();
        info.setTableName(tableName);
        String consName = "PK" + tableName.substring(1);
        info.setName(consName);
        info.setColumns("ID_DATA_CODE");
        info.setType("P");
        map.put(consName, info);
        return map;
    }

    /**
     * 获取基础表
     * @param dbUpInfoMap DbUp信息
     * @param tableName 表名
     * @return
     */
    private BaseTable getBaseTable(DbUpInfoMap dbUpInfoMap, String tableName) {
        // Looks up the name first among common tables, then temp tables, then partitioned tables;
        // the first match wins, and null is returned when none holds the name.
        BaseTable baseTable = null;
        // 根据表类型
        // 普通表
        baseTable = dbUpInfoMap.getCommTableMap().get(tableName);
        if (baseTable == null) {
            // 临时表
            baseTable = dbUpInfoMap.getTempTableMap().get(tableName);
            if (baseTable == null) {
                // 分区表
                baseTable = dbUpInfoMap.getPartTableMap().get(tableName);
            }
        }
        return baseTable;
    }
}

/*
 * Turns per-application upgrade definitions held in the DbUpContext singleton into one of three
 * results: a DbObjectMap snapshot, an ordered list of DDL scripts, or rows in app-prefixed
 * metadata tables. The processData variants walk each object category through the same
 * per-category loops. They keep either the last definition of each name or, through needToPut,
 * only the entries tied to given story and bug ids. processDataNew also pulls in objects that
 * other applications reference, blocking until those applications' data is initialised. The save
 * methods write column and partition rows from a DbObjectMap, one transaction each, and every
 * database method opens its own connection and releases it in finally.
 */
package com.brabelor.fast.db.upgrade.updatedb.structoper.dao;

import com.brabelor.fast.db.upgrade.support.context.DbUpContext;
import com.brabelor.fast.db.upgrade.support.pojo.DbUpInfoMap;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.script.pojo.SQL;
import com.brabelor.fast.db.upgrade.support.struct.BaseTable;
import com.brabelor.fast.db.upgrade.support.struct.ColumnInfo;
import com.brabelor.fast.db.upgrade.support.struct.ConsInfo;
import com.brabelor.fast.db.upgrade.support.struct.FunctionInfo;
import com.brabelor.fast.db.upgrade.support.struct.IndexInfo;
import com.brabelor.fast.db.upgrade.support.struct.ObjectInfo;
import com.brabelor.fast.db.upgrade.support.struct.PackageBodyInfo;
import com.brabelor.fast.db.upgrade.support.struct.PackageInfo;
import com.brabelor.fast.db.upgrade.support.struct.PartitionInfo;
import com.brabelor.fast.db.upgrade.support.struct.PartitionTable;
import com.brabelor.fast.db.upgrade.support.struct.ProcedureInfo;
import com.brabelor.fast.db.upgrade.support.struct.ReferenceInfo;
import com.brabelor.fast.db.upgrade.support.struct.SequenceInfo;
import com.brabelor.fast.db.upgrade.support.struct.SynonymInfo4Struct;
import com.brabelor.fast.db.upgrade.support.struct.TempTable;
import com.brabelor.fast.db.upgrade.support.struct.TypeInfo;
import com.brabelor.fast.db.upgrade.support.struct.ViewInfo;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraTableType;
import com.brabelor.fast.db.upgrade.support.struct.enums.StructOperType;
import com.brabelor.fast.db.upgrade.updatedb.structoper.pojo.DbObjectMap;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Its own fields hold only the two SQL builders, so no per-call state is kept on the instance. The
 * logger, loadNewConnection and the close and release helpers it calls come from GeneralDao.
 * processDataNew and processRef also read and write the DbUpContext singleton.
 */
public class StructOperDao extends GeneralDao {

    /**
     * Supplies the SQL text for this DAO's own metadata tables: the drop, existence-check, create
     * and insert statements used by dropTable, existTable, the create*Table methods and the save
     * methods.
     */
    private StructOperSqlBuilder stoSqlBuilder = new StructOperSqlBuilder();

    /**
     * Builds the DDL that getUpdateSQL returns: sequences, regular, temp and partitioned tables,
     * indexes, constraints, and column add or alter statements.
     */
    private CommonSqlBuilder commonSqlBuilder = new CommonSqlBuilder();

    /**
     * Only hands the pool and SQL builder to GeneralDao. Both builder fields are set by their
     * initialisers before this body runs.
     */
    public StructOperDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);

    }

    /**
     * 删除表
     *
     * @param tableName
     */
    public void dropTable(String tableName) {
        // Connection and statement start as null so the finally block can run even when loading
        // the connection or preparing the statement fails.
        Connection conn = null;
        PreparedStatement pstmt = null;

        // The table name goes to the builder directly and no parameter is bound afterwards, so the
        // returned text must already name the table.
        String sql = stoSqlBuilder.getDropTableSQL(tableName);
        logger.debug(sql);

        try {
            conn = this.loadNewConnection();
            pstmt = conn.prepareStatement(sql);
            pstmt.executeUpdate();
        } catch (Exception ex) {
            // Every exception, checked or not, is rewrapped in DataAccessException carrying the
            // driver message and the cause, so callers only deal with one type.
            throw new DataAccessException("删除表失败：" + ex.getMessage(), ex);
        } finally {
            // The statement is closed before its connection is released, matching the order in
            // which the JDBC resources are nested.
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
    }

    /**
     * 判断表是否存在
     *
     * @param tableName
     * @return
     */
    public boolean existTable(String tableName) {
        // Defaults to false, so the answer is false unless the query returns at least one row.
        boolean isExist = false;
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        String sql = stoSqlBuilder.getCheckTableSQL();
        logger.debug(sql);

        try {
            conn = this.loadNewConnection();
            pstmt = conn.prepareStatement(sql);
            // The check query takes exactly one bind parameter, the table name, passed exactly as
            // given. Any case folding has to happen in the builder's SQL or in the caller.
            pstmt.setString(1, tableName);
            rs = pstmt.executeQuery();
            // Only the presence of a first row matters and its columns are never read, so a query
            // returning several rows gives the same true.
            if (rs.next()) {
                isExist = true;
            }
        } catch (Exception ex) {
            // A query failure is reported as an exception, not as false, so callers can tell an
            // absent table from an unreachable database.
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            // Result set, statement and connection are closed innermost first.
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }

        return isExist;
    }

    /**
     * 创建字段信息表
     *
     * @param tableName
     */
    public void createColumnTable(String tableName) {
        // Each create method only picks the builder's DDL for its kind of metadata table and hands
        // it to executeCreateTableSQL. All three therefore share the same connection handling and
        // error message.
        String sql = stoSqlBuilder.getColsCreateTablesSQL(tableName);
        executeCreateTableSQL(sql);
    }

    /**
     * Constraint-info table, created through the same path as createColumnTable.
     */
    public void createConstrTable(String conTableName) {
        String sql = stoSqlBuilder.getCreateConstrTableSQL(conTableName);
        executeCreateTableSQL(sql);
    }

    /**
     * Partition-info table, created through the same path as createColumnTable.
     */
    public void createPartiTable(String partiTableName) {
        String sql = stoSqlBuilder.getCreatePartiTableSQL(partiTableName);
        executeCreateTableSQL(sql);
    }

    /**
     * Runs one DDL statement on its own connection. Whatever the statement was, a failure surfaces
     * as DataAccessException with the create-storage-table message.
     */
    private void executeCreateTableSQL(String sql) {
        Connection conn = null;
        PreparedStatement pstmt = null;

        logger.debug(sql);

        try {
            conn = this.loadNewConnection();
            pstmt = conn.prepareStatement(sql);
            pstmt.executeUpdate();
        } catch (Exception ex) {
            throw new DataAccessException("创建存储表失败：" + ex.getMessage(), ex);
        } finally {
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
    }



    /**
     * Same as passing a null infoMap: the definitions are looked up in the context by appCode, and
     * an app without an entry yields an empty DbObjectMap.
     */
    public DbObjectMap processDataNew(String appCode) {
        return processDataNew(appCode, null);
    }

    /**
     * When an infoMap is given, it takes precedence over the context entry for appCode. appCode is
     * still used for reference handling and for drop-index registration in the context.
     */
    public DbObjectMap processDataNew(String appCode, DbUpInfoMap infoMap) {
        DbUpContext context = DbUpContext.getInstance();
        DbObjectMap dbObjectMap = new DbObjectMap();
        // Returns the new empty map untouched when there is neither an explicit infoMap nor a
        // context entry for appCode.
        if (infoMap != null || DbUpContext.getInstance().dbUpInfoMapWithAppCode.containsKey(appCode)) {
            if (infoMap == null) {
                infoMap = DbUpContext.getInstance().dbUpInfoMapWithAppCode.get(appCode);
            }
            // References are processed first. For the map-keyed categories, this app's own
            // definitions are put afterwards and replace any entry with the same key that came
            // from a referenced app.
            processRef(infoMap.getRefMap(), dbObjectMap, appCode);

            Map<String, List<TypeInfo>> typeMap = infoMap.getTypeMAP();
            for (String typeName : typeMap.keySet()) {
                // Keeps only the last definition in each list: three versions give index 2, and an
                // empty list gives -1, so the name is left out. Every list-valued category below
                // uses the same pattern.
                int index = typeMap.get(typeName).size() - 1;
                if (index >= 0) {
                    dbObjectMap.getTypeMap().put(typeName, typeMap.get(typeName).get(index));
                }
            }
            // Sequences use the same last-definition rule, keyed by the sequence map key.
            Map<String, List<SequenceInfo>> seqMap = infoMap.getSeqMap();
            for (String seqName : seqMap.keySet()) {
                int index = seqMap.get(seqName).size() - 1;
                if (index >= 0) {
                    dbObjectMap.getSequMap().put(seqName, seqMap.get(seqName).get(index));
                }
            }
            // Regular tables come next; each contributes its type, columns, indexes, constraints
            // and flags.
            Map<String, BaseTable> commMap = infoMap.getCommTableMap();
            for (String name : commMap.keySet()) {
                // Recording the type lets saveLogInfo and saveCacheTableInfo pick out regular and
                // partitioned tables later.
                dbObjectMap.getTbTypeMap().put(name, OraTableType.TABLE);
                BaseTable tb = commMap.get(name);
                // The per-table containers are keyed by tb.getName(), while the type map above is
                // keyed by the commMap key. The two only line up when these names agree.
                processColumns(tb, dbObjectMap.getTableColumnMap());

                processIndex(tb, dbObjectMap.getIndexMap());
                processConstr(tb, dbObjectMap.getConsMap());
                // The no-recycle and cache maps are used as sets: only the key matters and the
                // value is null.
                if (!tb.isNeedRecycle()) {
                    dbObjectMap.getNoRecycleTbMap().put(name, null);
                }
                // Registers the table in the shared context under this appCode, so the
                // registration outlives the returned DbObjectMap.
                if (tb.isDropUnExitIndex()) {
                    context.addNeedDropIndexTable(name, appCode);
                }
                // saveCacheTableInfo writes column rows only for tables present in this map.
                if (tb.isCreateCacheTable()) {
                    dbObjectMap.getCacheTableMap().put(name, null);
                }
            }
            // Temp tables get columns, indexes and constraints like regular ones, but no recycle
            // or cache flag is checked for them.
            Map<String, TempTable> tempMap = infoMap.getTempTableMap();
            for (String name : tempMap.keySet()) {
                dbObjectMap.getTbTypeMap().put(name, OraTableType.TABLE_TEMP);
                TempTable tb = tempMap.get(name);
                processColumns(tb, dbObjectMap.getTableColumnMap());

                processIndex(tb, dbObjectMap.getIndexMap());
                processConstr(tb, dbObjectMap.getConsMap());
                if (tb.isDropUnExitIndex()) {
                    context.addNeedDropIndexTable(name, appCode);
                }
            }
            // Partitioned tables also record partition type as a string, partition columns, and
            // the partition list that saveBusInfo passes on to savePartiInfo.
            Map<String, PartitionTable> partMap = infoMap.getPartTableMap();
            for (String name : partMap.keySet()) {
                dbObjectMap.getTbTypeMap().put(name, OraTableType.TABLE_PART);
                PartitionTable tb = partMap.get(name);
                processColumns(tb, dbObjectMap.getTableColumnMap());

                processIndex(tb, dbObjectMap.getIndexMap());
                processConstr(tb, dbObjectMap.getConsMap());

                dbObjectMap.getPartTypeMap().put(name, tb.getPartType().toString());
                dbObjectMap.getPartColsMap().put(name, tb.getPartColumns());
                dbObjectMap.getPartiInfoMap().put(name, tb.getPartitionList());
                if (!tb.isNeedRecycle()) {
                    dbObjectMap.getNoRecycleTbMap().put(name, null);
                }
                if (tb.isDropUnExitIndex()) {
                    context.addNeedDropIndexTable(name, appCode);
                }
            }


            // Functions, procedures, views, packages, package bodies, objects and synonyms follow
            // in that order. Each name keeps only its last definition.
            Map<String, List<FunctionInfo>> funMap = infoMap.getFuncitonMap();
            for (String funName : funMap.keySet()) {

                List<FunctionInfo> funList = funMap.get(funName);
                int index = funList.size() - 1;
                if (index >= 0) {
                    dbObjectMap.getFunInfoMap().put(funName, funList.get(index));
                }
            }

            Map<String, List<ProcedureInfo>> proMap = infoMap.getProMap();

            for (String proName : proMap.keySet()) {
                List<ProcedureInfo> proList = proMap.get(proName);
                int index = proList.size() - 1;
                if (index >= 0) {
                    dbObjectMap.getProInfoMap().put(proName, proList.get(index));
                }
            }
            Map<String, List<ViewInfo>> viewMap = infoMap.getViewMap();

            for (String viewName : viewMap.keySet()) {
                List<ViewInfo> viewList = viewMap.get(viewName);
                int index = viewList.size() - 1;

                if (index >= 0) {
                    dbObjectMap.getViewInfoMap().put(viewName, viewList.get(index));
                }
            }
            Map<String, List<PackageInfo>> packageMap = infoMap.getPackageMap();

            for (String pacName : packageMap.keySet()) {
                List<PackageInfo> packageList = packageMap.get(pacName);
                int index = packageList.size() - 1;

                if (index >= 0) {
                    dbObjectMap.getPackageInfoMap().put(pacName, packageList.get(index));
                }
            }

            Map<String, List<PackageBodyInfo>> packageBodyMap = infoMap.getPackageBodyMap();

            for (String pacName : packageBodyMap.keySet()) {
                List<PackageBodyInfo> packageBodyList = packageBodyMap.get(pacName);
                int index = packageBodyList.size() - 1;

                if (index >= 0) {
                    dbObjectMap.getPackageBodyInfoMap().put(pacName, packageBodyList.get(index));
                }
            }
            Map<String, List<ObjectInfo>> objectMap = infoMap.getObjectMap();

            for (String objectName : objectMap.keySet()) {
                List<ObjectInfo> objectList = objectMap.get(objectName);
                int index = objectList.size() - 1;
                if (index >= 0) {
                    dbObjectMap.getObjectMap().put(objectName, objectList.get(index));
                }
            }
            Map<String, List<SynonymInfo4Struct>> synonoymMap = infoMap.getSynonymMap();
            for (String name : synonoymMap.keySet()) {
                List<SynonymInfo4Struct> synonymList = synonoymMap.get(name);
                int index = synonymList.size() - 1;
                if (index >= 0) {
                    dbObjectMap.getSynonymMap().put(name, synonymList.get(index));
                }

            }
            // The whole reference map is copied, not just the entries resolved by processRef. This
            // includes entries skipped because their app was missing or already queued.
            dbObjectMap.getRefMap().putAll(infoMap.getRefMap());

        }
        return dbObjectMap;
    }

    /**
     * Linear scan over the values of the plugin map that returns true at the first value equal to
     * appCode. appCode must be non-null because equals is called on it, and an empty map gives
     * false.
     */
    private boolean existApp(String appCode) {
        boolean exist = false;
        DbUpContext context = DbUpContext.getInstance();
        Iterator it = context.getPluginSymbolicMap().entrySet().iterator();
        while (it.hasNext()) {
            if (appCode.equals(((Map.Entry<String, String>) it.next()).getValue())) {
                exist = true;
                break;
            }
        }
        return exist;
    }

    /**
     * Copies into dbObjectMap the objects this app references from other applications, handled one
     * owning app at a time. exeAppCode appears only in the log message; drop-index registration
     * uses the owning app's code.
     */
    private void processRef(Map<String, ReferenceInfo> refMap, DbObjectMap dbObjectMap, String exeAppCode) {
        // An empty reference map does nothing, so no waiting happens.
        if (refMap.size() > 0) {
            Iterator<Map.Entry<String, ReferenceInfo>> it = refMap.entrySet().iterator();
            // Groups referenced object names by owning app, with inner maps used as sets. For
            // example, refs T_A→X, T_B→X and F_C→Y give {X:{T_A,T_B}, Y:{F_C}}, and a repeated
            // name is kept once.
            Map<String, Map<String, String>> groupByApp = new HashMap();
            while (it.hasNext()) {
                Map.Entry<String, ReferenceInfo> entry = it.next();
                ReferenceInfo refInfo = entry.getValue();
                String appCode = refInfo.getRefAppCode();
                Map<String, String> objMap = null;
                if (!groupByApp.containsKey(appCode)) {
                    objMap = new HashMap<>();
                    groupByApp.put(appCode, objMap);
                } else {
                    objMap = groupByApp.get(appCode);
                }
                // The set holds each reference key as stored. The lookups below upper-case each
                // candidate name before checking, so only keys stored in upper case can match.
                objMap.put(entry.getKey(), "");
            }

            DbUpContext context = DbUpContext.getInstance();

            // Apps are handled one after another, so a long wait for one app delays every app
            // after it in this loop.
            for (String appCode : groupByApp.keySet()) {
                if (context.getNeedExecuteAppMap().containsKey(appCode)) {
                    //依赖的组件已在执行列表中，跳过
                    continue;
                }
                // An unknown app is only logged, and its referenced objects are simply absent from
                // the result.
                if (!existApp(appCode)) {
                    logger.log(exeAppCode + "依赖的组件" + appCode + "不存在！其依赖脚本将不会创建");
                    continue;
                }
                // Counts the one-second waits, used only to thin out the progress log.
                int waitCount = 0;
                // Blocks this thread until the referenced app's data is marked as initialised. It
                // polls once a second with no upper bound, and the loop ends when
                // isDataInited returns true or the thread is interrupted.
                while (!context.isDataInited(appCode)) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // The interrupt flag is restored before throwing, so code further up the
                        // stack can still see that the thread was interrupted.
                        Thread.currentThread().interrupt();
                        throw new DataAccessException("等待" + appCode + "的数据准备被中断", e);
                    }
                    // Post-increment means the first sleep logs with count 0, and then counts 10,
                    // 20 and so on log again. That is roughly at 1 s, 11 s and 21 s of waiting.
                    if (waitCount++ % 10 == 0) {
                        logger.log("正在等待" + appCode + "的数据准备完成");
                    }
                }
                // The names referenced from this app; they filter every category below.
                Map<String, String> objMap = groupByApp.get(appCode);
                // Even after the wait, an app with no entry in the context contributes nothing.
                if (DbUpContext.getInstance().dbUpInfoMapWithAppCode.containsKey(appCode)) {
                    DbUpInfoMap infoMap = DbUpContext.getInstance().dbUpInfoMapWithAppCode.get(appCode);
                    Map<String, List<TypeInfo>> typeMap = infoMap.getTypeMAP();
                    for (String typeName : typeMap.keySet()) {
                        // Filter step: for example, typeName t_foo is copied only if the set holds
                        // T_FOO. The kept object is still the last definition, as in
                        // processDataNew.
                        if (!objMap.containsKey(typeName.toUpperCase())) {
                            continue;
                        }
                        int index = typeMap.get(typeName).size() - 1;
                        if (index >= 0) {
                            dbObjectMap.getTypeMap().put(typeName, typeMap.get(typeName).get(index));
                        }
                    }
                    Map<String, List<SequenceInfo>> seqMap = infoMap.getSeqMap();
                    for (String seqName : seqMap.keySet()) {
                        if (!objMap.containsKey(seqName.toUpperCase())) {
                            continue;
                        }
                        int index = seqMap.get(seqName).size() - 1;
                        if (index >= 0) {
                            dbObjectMap.getSequMap().put(seqName, seqMap.get(seqName).get(index));
                        }
                    }
                    // Referenced regular tables are processed exactly like the app's own,
                    // including recycle, drop-index and cache-unrelated flags.
                    Map<String, BaseTable> commMap = infoMap.getCommTableMap();
                    for (String name : commMap.keySet()) {
                        if (!objMap.containsKey(name.toUpperCase())) {
                            continue;
                        }
                        // Type recording and the container helpers match processDataNew, so
                        // saveLogInfo treats referenced tables like local ones.
                        dbObjectMap.getTbTypeMap().put(name, OraTableType.TABLE);
                        BaseTable tb = commMap.get(name);
                        processColumns(tb, dbObjectMap.getTableColumnMap());

                        processIndex(tb, dbObjectMap.getIndexMap());
                        processConstr(tb, dbObjectMap.getConsMap());
                        if (!tb.isNeedRecycle()) {
                            dbObjectMap.getNoRecycleTbMap().put(name, null);
                        }
                        if (tb.isDropUnExitIndex()) {
                            // Registered under the owning app's code, not under exeAppCode.
                            context.addNeedDropIndexTable(name, appCode);
                        }
                    }
                    // Referenced temp tables: same filter, then the same handling as local temp
                    // tables.
                    Map<String, TempTable> tempMap = infoMap.getTempTableMap();
                    for (String name : tempMap.keySet()) {
                        if (!objMap.containsKey(name.toUpperCase())) {
                            continue;
                        }
                        dbObjectMap.getTbTypeMap().put(name, OraTableType.TABLE_TEMP);
                        TempTable tb = tempMap.get(name);
                        processColumns(tb, dbObjectMap.getTableColumnMap());

                        processIndex(tb, dbObjectMap.getIndexMap());
                        processConstr(tb, dbObjectMap.getConsMap());
                        if (tb.isDropUnExitIndex()) {
                            context.addNeedDropIndexTable(name, appCode);
                        }
                    }
                    // Referenced partitioned tables also carry their partition type, columns and
                    // partition list.
                    Map<String, PartitionTable> partMap = infoMap.getPartTableMap();
                    for (String name : partMap.keySet()) {
                        if (!objMap.containsKey(name.toUpperCase())) {
                            continue;
                        }
                        dbObjectMap.getTbTypeMap().put(name, OraTableType.TABLE_PART);
                        PartitionTable tb = partMap.get(name);
                        processColumns(tb, dbObjectMap.getTableColumnMap());

                        processIndex(tb, dbObjectMap.getIndexMap());
                        processConstr(tb, dbObjectMap.getConsMap());

                        dbObjectMap.getPartTypeMap().put(name, tb.getPartType().toString());
                        dbObjectMap.getPartColsMap().put(name, tb.getPartColumns());
                        dbObjectMap.getPartiInfoMap().put(name, tb.getPartitionList());
                        if (!tb.isNeedRecycle()) {
                            dbObjectMap.getNoRecycleTbMap().put(name, null);
                        }
                        if (tb.isDropUnExitIndex()) {
                            context.addNeedDropIndexTable(name, appCode);
                        }
                    }


                    // The remaining categories use the same filter-then-last-definition rule,
                    // ending with objects and synonyms. The referenced app's own refMap is not
                    // followed, so references are resolved one level deep.
                    Map<String, List<FunctionInfo>> funMap = infoMap.getFuncitonMap();
                    for (String funName : funMap.keySet()) {
                        if (!objMap.containsKey(funName.toUpperCase())) {
                            continue;
                        }
                        List<FunctionInfo> funList = funMap.get(funName);
                        int index = funList.size() - 1;
                        if (index >= 0) {
                            dbObjectMap.getFunInfoMap().put(funName, funList.get(index));
                        }
                    }

                    Map<String, List<ProcedureInfo>> proMap = infoMap.getProMap();

                    for (String proName : proMap.keySet()) {
                        if (!objMap.containsKey(proName.toUpperCase())) {
                            continue;
                        }
                        List<ProcedureInfo> proList = proMap.get(proName);
                        int index = proList.size() - 1;
                        if (index >= 0) {
                            dbObjectMap.getProInfoMap().put(proName, proList.get(index));
                        }
                    }
                    Map<String, List<ViewInfo>> viewMap = infoMap.getViewMap();

                    for (String viewName : viewMap.keySet()) {
                        if (!objMap.containsKey(viewName.toUpperCase())) {
                            continue;
                        }
                        List<ViewInfo> viewList = viewMap.get(viewName);
                        int index = viewList.size() - 1;

                        if (index >= 0) {
                            dbObjectMap.getViewInfoMap().put(viewName, viewList.get(index));
                        }
                    }
                    Map<String, List<PackageInfo>> packageMap = infoMap.getPackageMap();

                    for (String pacName : packageMap.keySet()) {
                        if (!objMap.containsKey(pacName.toUpperCase())) {
                            continue;
                        }
                        List<PackageInfo> packageList = packageMap.get(pacName);
                        int index = packageList.size() - 1;

                        if (index >= 0) {
                            dbObjectMap.getPackageInfoMap().put(pacName, packageList.get(index));
                        }
                    }

                    Map<String, List<PackageBodyInfo>> packageBodyMap = infoMap.getPackageBodyMap();

                    for (String pacName : packageBodyMap.keySet()) {
                        if (!objMap.containsKey(pacName.toUpperCase())) {
                            continue;
                        }
                        List<PackageBodyInfo> packageBodyList = packageBodyMap.get(pacName);
                        int index = packageBodyList.size() - 1;

                        if (index >= 0) {
                            dbObjectMap.getPackageBodyInfoMap().put(pacName, packageBodyList.get(index));
                        }
                    }

                    Map<String, List<ObjectInfo>> objectMap = infoMap.getObjectMap();

                    for (String objectName : objectMap.keySet()) {
                        if (!objMap.containsKey(objectName.toUpperCase())) {
                            continue;
                        }
                        List<ObjectInfo> objectList = objectMap.get(objectName);
                        int index = objectList.size() - 1;
                        if (index >= 0) {
                            dbObjectMap.getObjectMap().put(objectName, objectList.get(index));
                        }
                    }
                    Map<String, List<SynonymInfo4Struct>> synonoymMap = infoMap.getSynonymMap();

                    for (String name : synonoymMap.keySet()) {

                        if (!objMap.containsKey(name.toUpperCase())) {
                            continue;
                        }
                        List<SynonymInfo4Struct> synonymList = synonoymMap.get(name);
                        int index = synonymList.size() - 1;
                        if (index >= 0) {
                            dbObjectMap.getSynonymMap().put(name, synonymList.get(index));
                        }
                    }
                }
            }


        }
    }


    /**
     * Creates an inner map for the table even when it has no indexes, so callers can read
     * map.get(name) without a null check. Existing entries are kept and same-named indexes are
     * replaced, so a second call for the same table merges.
     */
    private void processIndex(BaseTable tb, Map<String, Map<String, IndexInfo>> map) {
        String tbName = tb.getName();
        if (!map.containsKey(tbName)) {
            map.put(tbName, new HashMap<>());
        }
        Map<String, List<IndexInfo>> inxMap = tb.getIndexMap();
        for (String idxName : inxMap.keySet()) {
            // The last IndexInfo per index name wins, and empty lists are skipped.
            int index = inxMap.get(idxName).size() - 1;
            if (index >= 0) {
                map.get(tbName).put(idxName, inxMap.get(idxName).get(index));
            }
        }
    }

    /**
     * Same structure as processIndex, but for constraints. saveCacheTableInfo relies on this inner
     * map existing when it looks for the primary-key constraint.
     */
    private void processConstr(BaseTable tb, Map<String, Map<String, ConsInfo>> map) {
        String tbName = tb.getName();
        if (!map.containsKey(tbName)) {
            map.put(tbName, new HashMap<>());
        }
        // The last ConsInfo per constraint name wins, e.g. two versions of PK_X leave only the
        // second.
        Map<String, List<ConsInfo>> consMap = tb.getConsMap();
        for (String consName : consMap.keySet()) {
            int index = consMap.get(consName).size() - 1;
            if (index >= 0) {
                map.get(tbName).put(consName, consMap.get(consName).get(index));
            }
        }
    }


    /**
     * Appends the last ColumnInfo of each column to the table's list. Unlike the index and
     * constraint maps this is a list, so processing the same table name twice appends its columns
     * twice.
     */
    private void processColumns(BaseTable tb, Map<String, List<ColumnInfo>> map) {
        String tbName = tb.getName();
        if (!map.containsKey(tbName)) {
            map.put(tb.getName(), new ArrayList<>());
        }
        // Column order in the list follows the iteration order of the table's column map.
        Map<String, List<ColumnInfo>> colMap = tb.getColumnMap();
        for (String colName : colMap.keySet()) {
            int idx = colMap.get(colName).size() - 1;
            if (idx >= 0) {
                map.get(tbName).add(colMap.get(colName).get(idx));
            }

        }
    }





    /**
     * Writes column rows and partition rows for one app in a single transaction on one connection,
     * so both are committed by the same commit call.
     */
    public void saveBusInfo(String appCode, DbObjectMap dbObjectMap) {
        Connection conn = null;
        boolean bTrans = false;
        try {
            conn = this.loadNewConnection();
            // bTrans is still false here, so this call turns auto-commit off. The flag then
            // switches to true to mark a transaction as open.
            conn.setAutoCommit(bTrans);
            bTrans = true;
            // Target tables are named by prefixing appCode to the enum constant's toString. The
            // other save methods use the same scheme with the logInfo and cacheInfo constants.
            String colTableName = appCode + ColumnInfoTableName.userInfo.toString();
            saveColumnInfo(colTableName, dbObjectMap.getTableColumnMap(), conn);
            // Partition rows go to a separate table, named with the same appCode prefix.
            String portTableName = appCode + PartiInfoTableName.userInfo.toString();
            savePartiInfo(portTableName, dbObjectMap.getPartiInfoMap(), conn);
            // After the commit, auto-commit is switched back on (bTrans is true at this point) and
            // the flag is cleared, so finally sees no open transaction. If anything earlier
            // throws, the flag is still true when endTransFinal runs.
            conn.commit();
            conn.setAutoCommit(bTrans);
            bTrans = false;
        } catch (Exception e) {
            throw new DataAccessException("保存失败:" + e.getMessage(), e);
        } finally {
            DbFun.endTransFinal(conn, bTrans);
            DbFun.releaseConnection(conn);
        }
    }

    /**
     * Inserts one row per partition of each table: table name, partition name, high value and
     * position as text. Each row is executed at once rather than batched. The connection belongs
     * to the caller, so only the statement is closed here.
     */
    private void savePartiInfo(String partTbName, Map<String, List<PartitionInfo>> map, Connection conn) throws Exception {

        PreparedStatement pst = null;

        String sql = "";
        try {
            // The statement is prepared once and reused for every row by rebinding all four
            // parameters.
            sql = stoSqlBuilder.getInsPartiDataSQL(partTbName);
            pst = conn.prepareStatement(sql);
            for (String tableName : map.keySet()) {
                for (PartitionInfo info : map.get(tableName)) {
                    pst.setString(1, tableName);
                    pst.setString(2, info.getName());
                    pst.setString(3, info.getHigh_value());
                    // Position is bound as its decimal string, e.g. 3 becomes "3".
                    pst.setString(4, Integer.toString(info.getPosition()));
                    pst.executeUpdate();
                }
            }
        } catch (Exception e) {
            // Wrapping here means saveBusInfo sees a DataAccessException and rewraps it again with
            // its own message.
            throw new DataAccessException("保存分区信息出错" + e.getMessage(), e);
        } finally {
            DbFun.closeStatementFinal(pst);
        }

    }

    /**
     * Batch-inserts every column of every table into the given metadata table, flushing every 1000
     * rows. It uses the caller's connection and transaction and leaves both open.
     */
    private void saveColumnInfo(String colTbName, Map<String, List<ColumnInfo>> map, Connection conn) throws Exception {
        PreparedStatement pst = null;

        String sql = "";
        try {
            sql = stoSqlBuilder.getInsertColsTablesSQL(colTbName);
            pst = conn.prepareStatement(sql);
            // Starts at 1 so the modulo check below counts rows already added.
            int count = 1;

            for (String tbName : map.keySet()) {
                List<ColumnInfo> colList = map.get(tbName);
                for (ColumnInfo colInfo : colList) {
                    // The row's table name comes from the ColumnInfo itself, not from the map key.
                    String tableName = colInfo.getTableName();
                    pst.setString(1, tableName);
                    pst.setString(2, colInfo.getName());
                    pst.setString(3, colInfo.getType());
                    pst.setString(4, colInfo.getDataLength());
                    pst.setString(5, colInfo.getDataPrecision());
                    pst.setString(6, colInfo.getDataScale());
                    pst.setString(7, colInfo.getNullale());
                    pst.setString(8, colInfo.getDefaultValue());
                    pst.setString(9, String.valueOf(colInfo.getC_COLUMN_ID()));
                    pst.addBatch();
                    // count is checked before it is incremented, so the 1000th row sees 1000 and
                    // flushes. For example, 2500 rows flush after rows 1000 and 2000, and the last
                    // 500 go in the final executeBatch below.
                    if (count++ % 1000 == 0) {
                        pst.executeBatch();
                        pst.clearBatch();
                    }
                }
            }
            // Sends whatever remains in the batch. When the total is a multiple of 1000 or zero,
            // the batch is empty.
            pst.executeBatch();
            pst.clearBatch();
        } catch (Exception e) {
            throw new DataAccessException("保存列信息失败" + e.getMessage(), e);
        } finally {
            DbFun.closeStatementFinal(pst);
        }
    }

    /**
     * Writes column metadata for the recycle copies of regular and partitioned tables, each with
     * four extra recycle columns ahead of its own columns. It runs in its own transaction on a new
     * connection.
     */
    public void saveLogInfo(String appCode, DbObjectMap dbObjectMap) {
        Connection conn = null;
        PreparedStatement pst = null;
        boolean bTrans = false;

        String sql = "";
        try {
            conn = this.loadNewConnection();
            conn.setAutoCommit(bTrans);
            bTrans = true;
            String colTableName = appCode + ColumnInfoTableName.logInfo.toString();
            // Same insert SQL as the business column table, aimed at the logInfo-named table.
            sql = stoSqlBuilder.getInsertColsTablesSQL(colTableName);
            pst = conn.prepareStatement(sql);
            int count = 1;

            // The batch counter spans all tables, so a flush happens every 1000 rows overall, not
            // per table.
            for (String tbName : dbObjectMap.getTableColumnMap().keySet()) {
                OraTableType type = dbObjectMap.getTbTypeMap().get(tbName);
                // Temp tables are skipped, and so are tables with no recorded type, such as those
                // processData did not select as a whole.
                if (OraTableType.TABLE == type || OraTableType.TABLE_PART == type) {
                    // 回收表名：首字符换成R并追加_R后缀
                    String logTableName = "R" + tbName.substring(1) + "_R";
                    // extraColumnList builds a fresh list, so adding the table's columns to it
                    // leaves the DbObjectMap lists unchanged.
                    List<ColumnInfo> columnList = extraColumnList(logTableName);
                    columnList.addAll(dbObjectMap.getTableColumnMap().get(tbName));
                    for (ColumnInfo colInfo : columnList) {
                        // logTableName is bound for every row, so the stored table name is the
                        // recycle name even for the table's own columns.
                        pst.setString(1, logTableName);
                        pst.setString(2, colInfo.getName());
                        pst.setString(3, colInfo.getType());
                        pst.setString(4, colInfo.getDataLength());
                        pst.setString(5, colInfo.getDataPrecision());
                        pst.setString(6, colInfo.getDataScale());
                        pst.setString(7, colInfo.getNullale());
                        pst.setString(8, colInfo.getDefaultValue());
                        pst.setString(9, String.valueOf(colInfo.getC_COLUMN_ID()));
                        pst.addBatch();
                        if (count++ % 1000 == 0) {
                            pst.executeBatch();
                            pst.clearBatch();
                        }
                    }
                }
            }
            pst.executeBatch();
            pst.clearBatch();
            conn.commit();
            conn.setAutoCommit(bTrans);
            bTrans = false;
        } catch (Exception e) {
            throw new DataAccessException("保存失败:" + e.getMessage(), e);
        } finally {
            // The statement is closed before the transaction is ended and the connection released.
            DbFun.closeStatementFinal(pst);
            DbFun.endTransFinal(conn, bTrans);
            DbFun.releaseConnection(conn);
        }
    }


    /**
     * Writes column metadata for the cache copies of flagged regular and partitioned tables. Each
     * copy is named with an _T suffix, and every column is made nullable except the primary-key
     * column. It uses its own connection and transaction, with the same flag pattern as
     * saveBusInfo.
     */
    public void saveCacheTableInfo(String appCode, DbObjectMap dbObjectMap) {
        Connection conn = null;
        PreparedStatement pst = null;
        boolean bTrans = false;

        String sql = "";
        try {
            conn = this.loadNewConnection();
            conn.setAutoCommit(bTrans);
            bTrans = true;
            // Rows go to the appCode-prefixed table named by the cacheInfo constant.
            String colTableName = appCode + ColumnInfoTableName.cacheInfo.toString();
            sql = stoSqlBuilder.getInsertColsTablesSQL(colTableName);
            pst = conn.prepareStatement(sql);
            int count = 1;

            for (String tbName : dbObjectMap.getTableColumnMap().keySet()) {

                // Only tables placed in the cache map qualify. In this class only processDataNew
                // and processRef put entries there, so results from the other processData methods
                // write no rows.
                if (dbObjectMap.getCacheTableMap().containsKey(tbName)) {
                    OraTableType type = dbObjectMap.getTbTypeMap().get(tbName);
                    if (OraTableType.TABLE == type || OraTableType.TABLE_PART == type) {
                        // For example, T_ORDER becomes T_ORDER_T.
                        String cacheTableName = tbName + "_T";
                        List<ColumnInfo> columnList = new ArrayList<ColumnInfo>();
                        columnList.addAll(dbObjectMap.getTableColumnMap().get(tbName));
                        // Needs an inner constraint map for the table. processConstr creates one
                        // for every table it processes, even a table without constraints.
                        Map<String, ConsInfo> consMap = dbObjectMap.getConsMap().get(tbName);
                        String pkColunmName = "";
                        // Looks for a constraint of type P, compared case-insensitively. If
                        // several match, the last one iterated wins; with none, the name stays
                        // empty.
                        for (ConsInfo consInfo : consMap.values()) {
                            if ("P".equalsIgnoreCase((consInfo.getType()))) {
                                pkColunmName = consInfo.getColumns();
                            }

                        }
                        for (ColumnInfo colInfo : columnList) {
                            pst.setString(1, cacheTableName);
                            pst.setString(2, colInfo.getName());
                            pst.setString(3, colInfo.getType());
                            pst.setString(4, colInfo.getDataLength());
                            pst.setString(5, colInfo.getDataPrecision());
                            pst.setString(6, colInfo.getDataScale());
                            // An exact string match between the constraint's column text and the
                            // column name decides the value. That column gets nullable N and every
                            // other column gets Y, whatever its own setting.
                            if (pkColunmName.equals(colInfo.getName())) {
                                pst.setString(7, "N");
                            } else {
                                pst.setString(7, "Y");
                            }
                            pst.setString(8, colInfo.getDefaultValue());
                            pst.setString(9, String.valueOf(colInfo.getC_COLUMN_ID()));
                            pst.addBatch();
                            if (count++ % 1000 == 0) {
                                pst.executeBatch();
                                pst.clearBatch();
                            }
                        }
                    }
                }
            }
            // Sends the leftover batch and commits, with the same flag handling as saveBusInfo.
            pst.executeBatch();
            pst.clearBatch();
            conn.commit();
            conn.setAutoCommit(bTrans);
            bTrans = false;
        } catch (Exception e) {
            throw new DataAccessException("保存失败:" + e.getMessage(), e);
        } finally {
            DbFun.closeStatementFinal(pst);
            DbFun.endTransFinal(conn, bTrans);
            DbFun.releaseConnection(conn);
        }
    }

    /**
     * Each call builds a new mutable list of four recycle columns tagged with tableName:
     * ID_DATA_CODE (VARCHAR2 30, not null), C_DEL_BY and C_DEL_TIME (VARCHAR2 20, nullable), and
     * RECYCLE_TYPE. Precision, scale and default are empty strings unless set, and the column id
     * is never set here.
     */
    public List<ColumnInfo> extraColumnList(String tableName) {
        List<ColumnInfo> list = new ArrayList<ColumnInfo>();
        ColumnInfo col1 = new ColumnInfo();
        col1.setTableName(tableName);
        col1.setName("ID_DATA_CODE");
        col1.setType("VARCHAR2");
        col1.setDataLength("30");
        col1.setNullale("N");
        col1.setDataPrecision("");
        col1.setDataScale("");
        col1.setDefaultValue("");
        list.add(col1);
        ColumnInfo col2 = new ColumnInfo();
        col2.setTableName(tableName);
        col2.setName("C_DEL_BY");
        col2.setType("VARCHAR2");
        col2.setDataLength("20");
        col2.setDataPrecision("");
        col2.setDataScale("");
        col2.setDefaultValue("");
        col2.setNullale("Y");
        list.add(col2);
        ColumnInfo col3 = new ColumnInfo();
        col3.setTableName(tableName);
        col3.setName("C_DEL_TIME");
        col3.setType("VARCHAR2");
        col3.setDataLength("20");
        col3.setDataPrecision("");
        col3.setDataScale("");
        col3.setDefaultValue("");
        col3.setNullale("Y");
        list.add(col3);
        // col3 is reused for the fourth column. The earlier object is already in the list, so
        // reassigning the variable leaves it unchanged.
        col3 = new ColumnInfo();
        col3.setTableName(tableName);
        col3.setName("RECYCLE_TYPE");
        col3.setType("VARCHAR2");
        col3.setDataLength("20");
        col3.setDataPrecision("");
        col3.setDataScale("");
        // The default is stored with its single quotes, as a SQL string literal.
        col3.setDefaultValue("'D'");
        col3.setNullale("Y");
        list.add(col3);

        return list;
    }

    /**
     * Builds the ordered DDL list for changes tied to the given story and bug ids. The order is
     * types, sequences, regular, temp and partitioned tables, then functions, procedures, views,
     * packages and package bodies. Objects and synonyms produce no SQL here, and an app without
     * context data yields an empty list.
     */
    public List<SQL> getUpdateSQL(String appCode, List<String> storyList, List<String> bugList) {
        // Tablespaces are read once per call. Tables use the table tablespace; indexes and
        // constraints use the index tablespace.
        String tbTableSpace = DbUpContext.getInstance().getTbTableSpace(appCode);
        String idxTableSpace = DbUpContext.getInstance().getIdxTableSpace(appCode);
        List<SQL> list = new ArrayList<SQL>();
        if (DbUpContext.getInstance().dbUpInfoMapWithAppCode.containsKey(appCode)) {
            DbUpInfoMap infoMap = DbUpContext.getInstance().dbUpInfoMapWithAppCode.get(appCode);
            Map<String, List<TypeInfo>> typeMap = infoMap.getTypeMAP();
            for (String typeName : typeMap.keySet()) {
                List<TypeInfo> typeList = typeMap.get(typeName);
                // Every matching version in the list is emitted in list order, not just the last
                // one, and its stored text is used as the SQL unchanged.
                for (TypeInfo info : typeList) {
                    if (needToPut(info.getUpdateType(), info.getUpdateId(), storyList, bugList)) {
                        list.add(new SQL(info.getC_TEXT(), false, "创建自定义类型" + info.getName()));
                    }
                }
            }
            // Sequences also emit every matching version.
            Map<String, List<SequenceInfo>> seqMap = infoMap.getSeqMap();
            for (String seqName : seqMap.keySet()) {
                List<SequenceInfo> seqList = seqMap.get(seqName);
                for (SequenceInfo info : seqList) {
                    if (needToPut(info.getUpdateType(), info.getUpdateId(), storyList, bugList)) {
                        // Sequence DDL is generated from the info by the builder instead of coming
                        // from stored text.
                        String sql = commonSqlBuilder.createSequnceSQL(info);
                        list.add(new SQL(sql, false, "创建索引" + info.getName()));
                    }
                }
            }
            String sql = "";
            // sql is reused across all table statements; each value is added to the list before it
            // is overwritten.
            Map<String, BaseTable> commMap = infoMap.getCommTableMap();
            for (String name : commMap.keySet()) {
                BaseTable tb = commMap.get(name);
                // A table whose own update id matches is created whole: first the table, then its
                // creation-time indexes, then its constraints.
                if (needToPut(tb.getUpdateType(), tb.getUpdateId(), storyList, bugList)) {
                    List<ColumnInfo> columnList = tb.getColumnsWithCreate();
                    sql = commonSqlBuilder.createTableSQL(name, columnList, false, tbTableSpace);
                    list.add(new SQL(sql, false, "创建表" + tb.getName()));
                    Map<String, IndexInfo> idxMap = tb.getIndexesWithCreate();
                    for (IndexInfo info : idxMap.values()) {
                        sql = commonSqlBuilder.createIndexSQL(info, idxTableSpace);
                        list.add(new SQL(sql, false, "创建表" + info.getTableName() + "的索引" + info.getName()));
                    }
                    Map<String, ConsInfo> consMap = tb.getConsWithCreate();
                    for (ConsInfo info : consMap.values()) {
                        sql = commonSqlBuilder.createConstrSQL(info, idxTableSpace);
                        list.add(new SQL(sql, false, "创建表" + name + "的约束" + info.getName()));
                    }
                }
                // Whether or not the table was created, the column, index and constraint changes
                // tagged with the ids are appended. A table matched both ways therefore gets its
                // creation statements followed by these.
                List<ColumnInfo> colList = tb.getColumnsById(storyList, bugList);
                for (ColumnInfo info : colList) {
                    // Only ADD and ALTER column operations generate SQL; any other operation type
                    // is ignored.
                    if (info.getOperType() == StructOperType.ADD) {
                        sql = commonSqlBuilder.addColumnSql(name, info);
                        list.add(new SQL(sql, false, name + "新增字段" + info.getName()));
                    } else if (info.getOperType() == StructOperType.ALTER) {
                        sql = commonSqlBuilder.alterColumnSQL(name, info);
                        list.add(new SQL(sql, false, name + "修改字段" + info.getName()));
                    }
                }
                // Indexes tagged with the ids come after the column changes, and their constraints
                // follow.
                Map<String, IndexInfo> idxMap = tb.getIndexByIds(storyList, bugList);
                for (IndexInfo info : idxMap.values()) {
                    sql = commonSqlBuilder.createIndexSQL(info, idxTableSpace);
                    list.add(new SQL(sql, false, name + "创建约束" + info.getName()));
                }

                Map<String, ConsInfo> consMap = tb.getConsByIds(storyList, bugList);
                for (ConsInfo info : consMap.values()) {
                    sql = commonSqlBuilder.createConstrSQL(info, idxTableSpace);
                    list.add(new SQL(sql, false, name + "创建索引" + info.getName()));
                }

            }
            // Temp tables follow the same create-then-changes sequence as regular tables.
            Map<String, TempTable> tempMap = infoMap.getTempTableMap();
            for (String name : tempMap.keySet()) {
                TempTable tb = tempMap.get(name);
                if (needToPut(tb.getUpdateType(), tb.getUpdateId(), storyList, bugList)) {
                    List<ColumnInfo> columnList = tb.getColumnsWithCreate();
                    // The true flag is the only difference from the regular-table create call.
                    sql = commonSqlBuilder.createTableSQL(name, columnList, true, tbTableSpace);
                    list.add(new SQL(sql, false, "创建临时表" + name));
                    Map<String, IndexInfo> idxMap = tb.getIndexesWithCreate();
                    for (IndexInfo info : idxMap.values()) {
                        sql = commonSqlBuilder.createIndexSQL(info, idxTableSpace);
                        list.add(new SQL(sql, false, "创建表" + info.getTableName() + "的索引" + info.getName()));
                    }
                    Map<String, ConsInfo> consMap = tb.getConsWithCreate();
                    for (ConsInfo info : consMap.values()) {
                        sql = commonSqlBuilder.createConstrSQL(info, idxTableSpace);
                        list.add(new SQL(sql, false, "创建表" + name + "的约束" + info.getName()));
                    }
                }

                List<ColumnInfo> colList = tb.getColumnsById(storyList, bugList);
                for (ColumnInfo info : colList) {
                    if (info.getOperType() == StructOperType.ADD) {
                        sql = commonSqlBuilder.addColumnSql(name, info);
                        list.add(new SQL(sql, false, name + "新增字段" + info.getName()));
                    } else if (info.getOperType() == StructOperType.ALTER) {
                        sql = commonSqlBuilder.alterColumnSQL(name, info);
                        list.add(new SQL(sql, false, name + "修改字段" + info.getName()));
                    }
                }

                Map<String, IndexInfo> idxMap = tb.getIndexByIds(storyList, bugList);
                for (IndexInfo info : idxMap.values()) {
                    sql = commonSqlBuilder.createIndexSQL(info, idxTableSpace);
                    list.add(new SQL(sql, false, "创建表" + info.getTableName() + "的索引" + info.getName()));
                }

                Map<String, ConsInfo> consMap = tb.getConsByIds(storyList, bugList);
                for (ConsInfo info : consMap.values()) {
                    sql = commonSqlBuilder.createConstrSQL(info, idxTableSpace);
                    list.add(new SQL(sql, false, "创建表" + name + "的约束" + info.getName()));
                }
            }

            // Partitioned tables follow the same sequence, with partition details in the create
            // statement.
            Map<String, PartitionTable> partMap = infoMap.getPartTableMap();
            for (String name : partMap.keySet()) {
                PartitionTable tb = partMap.get(name);
                if (needToPut(tb.getUpdateType(), tb.getUpdateId(), storyList, bugList)) {
                    List<ColumnInfo> columnList = tb.getColumnsWithCreate();
                    List<PartitionInfo> partList = tb.getPartitionList();
                    // Partitioned tables fall back to a fixed tablespace literal when none is
                    // configured for the app. Regular and temp tables pass the configured value
                    // even when it is empty.
                    String tablespace = !StringUtil.IsNullOrEmpty(tbTableSpace) ? tbTableSpace : "YSSUCO";
                    sql = commonSqlBuilder.createPartiSQL(name, columnList, partList, tb.getPartColumns(),
                            tb.getPartType().toString(), tablespace);
                    list.add(new SQL(sql, false, "创建分区表" + name));
                    Map<String, IndexInfo> idxMap = tb.getIndexesWithCreate();
                    for (IndexInfo info : idxMap.values()) {
                        sql = commonSqlBuilder.createIndexSQL(info, idxTableSpace);
                        list.add(new SQL(sql, false, "创建表" + info.getTableName() + "的索引" + info.getName()));
                    }
                    Map<String, ConsInfo> consMap = tb.getConsWithCreate();
                    for (ConsInfo info : consMap.values()) {
                        sql = commonSqlBuilder.createConstrSQL(info, idxTableSpace);
                        list.add(new SQL(sql, false, "创建表" + name + "的约束" + info.getName()));
                    }
                }

                // Column changes on partitioned tables are emitted the same way as on regular
                // tables.
                List<ColumnInfo> colList = tb.getColumnsById(storyList, bugList);
                for (ColumnInfo info : colList) {
                    if (info.getOperType() == StructOperType.ADD) {
                        sql = commonSqlBuilder.addColumnSql(name, info);
                        list.add(new SQL(sql, false, name + "新增字段" + info.getName()));
                    } else if (info.getOperType() == StructOperType.ALTER) {
                        sql = commonSqlBuilder.alterColumnSQL(name, info);
                        list.add(new SQL(sql, false, name + "修改字段" + info.getName()));
                    }
                }

                Map<String, IndexInfo> idxMap = tb.getIndexByIds(storyList, bugList);
                for (IndexInfo info : idxMap.values()) {
                    sql = commonSqlBuilder.createIndexSQL(info, idxTableSpace);
                    list.add(new SQL(sql, false, "创建表" + info.getTableName() + "的索引" + info.getName()));
                }

                Map<String, ConsInfo> consMap = tb.getConsByIds(storyList, bugList);
                for (ConsInfo info : consMap.values()) {
                    sql = commonSqlBuilder.createConstrSQL(info, idxTableSpace);
                    list.add(new SQL(sql, false, "创建表" + name + "的约束" + info.getName()));
                }
            }

            // Functions, procedures, views, packages and package bodies all use their stored text,
            // emitting every matching version in turn.
            Map<String, List<FunctionInfo>> funMap = infoMap.getFuncitonMap();
            for (String funName : funMap.keySet()) {
                List<FunctionInfo> funList = funMap.get(funName);
                for (FunctionInfo info : funList) {
                    if (needToPut(info.getUpdateType(), info.getUpdateId(), storyList, bugList)) {
                        list.add(new SQL(info.getC_TEXT(), false, "创建或替换函数" + info.getName()));
                    }
                }
            }

            Map<String, List<ProcedureInfo>> proMap = infoMap.getProMap();

            for (String proName : proMap.keySet()) {
                List<ProcedureInfo> proList = proMap.get(proName);
                for (ProcedureInfo info : proList) {
                    if (needToPut(info.getUpdateType(), info.getUpdateId(), storyList, bugList)) {
                        list.add(new SQL(info.getC_TEXT(), false, "创建或替换存储过程" + info.getName()));
                    }
                }
            }
            Map<String, List<ViewInfo>> viewMap = infoMap.getViewMap();

            for (String viewName : viewMap.keySet()) {
                List<ViewInfo> viewList = viewMap.get(viewName);
                for (ViewInfo info : viewList) {
                    if (needToPut(info.getUpdateType(), info.getUpdateId(), storyList, bugList)) {
                        list.add(new SQL(info.getC_TEXT(), false, "创建或替换视图" + info.getName()));
                    }
                }
            }

            Map<String, List<PackageInfo>> packageMap = infoMap.getPackageMap();

            for (String pacName : packageMap.keySet()) {
                List<PackageInfo> packageList = packageMap.get(pacName);
                for (PackageInfo info : packageList) {
                    if (needToPut(info.getUpdateType(), info.getUpdateId(), storyList, bugList)) {
                        list.add(new SQL(info.getC_TEXT(), false, "创建或替换包" + info.getName()));
                    }
                }
            }

            Map<String, List<PackageBodyInfo>> packageBodyMap = infoMap.getPackageBodyMap();

            for (String pacName : packageBodyMap.keySet()) {
                List<PackageBodyInfo> packageBodyList = packageBodyMap.get(pacName);
                for (PackageBodyInfo info : packageBodyList) {
                    if (needToPut(info.getUpdateType(), info.getUpdateId(), storyList, bugList)) {
                        list.add(new SQL(info.getC_TEXT(), false, "创建或替换包体" + info.getName()));
                    }
                }
            }
        }
        return list;
    }


    /**
     * Returns true only for a REQUEST entry whose id is in storyList, or a BUG entry whose id is
     * in bugsList. A null type, any other type, or a null or empty list gives false. For example,
     * BUG B7 with bugsList [B7] gives true, but REQUEST B7 gives true only if storyList holds B7.
     */
    private boolean needToPut(UpdateType updateType, String id, List<String> storyList, List<String> bugsList) {
        boolean flag = false;
        if (updateType != null) {
            switch (updateType) {
                case REQUEST:
                    if (storyList != null && storyList.size() > 0 && storyList.contains(id)) {
                        flag = true;
                    }
                    break;
                case BUG:
                    if (bugsList != null && bugsList.size() > 0 && bugsList.contains(id)) {
                        flag = true;
                    }
                    break;
                default:
                    break;
            }
        }
        return flag;
    }

    /**
     * Builds a DbObjectMap holding only what the given story and bug ids touch. For list-valued
     * categories, later matching versions overwrite earlier ones under the same key, so the last
     * match wins. No recycle, cache or drop-index flags and no partition columns are recorded.
     */
    public DbObjectMap processData(String appCode, List<String> stroryList, List<String> bugsId) {
        DbObjectMap dbObjectMap = new DbObjectMap();
        if (DbUpContext.getInstance().dbUpInfoMapWithAppCode.containsKey(appCode)) {
            DbUpInfoMap infoMap = DbUpContext.getInstance().dbUpInfoMapWithAppCode.get(appCode);
            Map<String, List<TypeInfo>> typeMap = infoMap.getTypeMAP();
            for (String typeName : typeMap.keySet()) {
                List<TypeInfo> typeList = typeMap.get(typeName);
                for (TypeInfo info : typeList) {
                    if (needToPut(info.getUpdateType(), info.getUpdateId(), stroryList, bugsId)) {
                        // Types alone are keyed by info.getName() instead of the map key.
                        dbObjectMap.getTypeMap().put(info.getName(), info);
                    }
                }
            }
            // Sequences and the categories after tables are keyed by their source map key.
            Map<String, List<SequenceInfo>> seqMap = infoMap.getSeqMap();
            for (String seqName : seqMap.keySet()) {
                List<SequenceInfo> seqList = seqMap.get(seqName);
                for (SequenceInfo info : seqList) {
                    if (needToPut(info.getUpdateType(), info.getUpdateId(), stroryList, bugsId)) {
                        dbObjectMap.getSequMap().put(seqName, info);
                    }
                }
            }
            Map<String, BaseTable> commMap = infoMap.getCommTableMap();
            for (String name : commMap.keySet()) {
                BaseTable tb = commMap.get(name);
                // A selected table gets its type plus its full creation-time columns, indexes and
                // constraints. An unselected one gets empty containers and no type, so saveLogInfo
                // and saveCacheTableInfo skip it.
                if (needToPut(tb.getUpdateType(), tb.getUpdateId(), stroryList, bugsId)) {
                    dbObjectMap.getTbTypeMap().put(name, OraTableType.TABLE);
                    dbObjectMap.getTableColumnMap().put(name, tb.getColumnsWithCreate());
                    dbObjectMap.getIndexMap().put(name, tb.getIndexesWithCreate());
                    dbObjectMap.getConsMap().put(name, tb.getConsWithCreate());
                } else {
                    dbObjectMap.getTableColumnMap().put(name, new ArrayList<>());
                    dbObjectMap.getIndexMap().put(name, new HashMap<>());
                    dbObjectMap.getConsMap().put(name, new HashMap<>());
                }
                // Id-tagged changes are appended in both cases, so every table in the source map
                // ends up with an entry in all three containers, possibly empty.
                dbObjectMap.getTableColumnMap().get(name).addAll(tb.getColumnsById(stroryList, bugsId));
                dbObjectMap.getIndexMap().get(name).putAll(tb.getIndexByIds(stroryList, bugsId));
                dbObjectMap.getConsMap().get(name).putAll(tb.getConsByIds(stroryList, bugsId));
            }
            // Temp tables follow the same selected or unselected split.
            Map<String, TempTable> tempMap = infoMap.getTempTableMap();
            for (String name : tempMap.keySet()) {
                TempTable tb = tempMap.get(name);
                if (needToPut(tb.getUpdateType(), tb.getUpdateId(), stroryList, bugsId)) {
                    dbObjectMap.getTbTypeMap().put(name, OraTableType.TABLE_TEMP);
                    dbObjectMap.getTableColumnMap().put(name, tb.getColumnsWithCreate());
                    dbObjectMap.getIndexMap().put(name, tb.getIndexesWithCreate());
                    dbObjectMap.getConsMap().put(name, tb.getConsWithCreate());
                } else {
                    dbObjectMap.getTableColumnMap().put(name, new ArrayList<>());
                    dbObjectMap.getIndexMap().put(name, new HashMap<>());
                    dbObjectMap.getConsMap().put(name, new HashMap<>());
                }
                dbObjectMap.getTableColumnMap().get(name).addAll(tb.getColumnsById(stroryList, bugsId));
                dbObjectMap.getIndexMap().get(name).putAll(tb.getIndexByIds(stroryList, bugsId));
                dbObjectMap.getConsMap().get(name).putAll(tb.getConsByIds(stroryList, bugsId));
            }
            Map<String, PartitionTable> partMap = infoMap.getPartTableMap();
            for (String name : partMap.keySet()) {
                PartitionTable tb = partMap.get(name);
                if (needToPut(tb.getUpdateType(), tb.getUpdateId(), stroryList, bugsId)) {
                    dbObjectMap.getTbTypeMap().put(name, OraTableType.TABLE_PART);
                    dbObjectMap.getTableColumnMap().put(name, tb.getColumnsWithCreate());
                    dbObjectMap.getIndexMap().put(name, tb.getIndexesWithCreate());
                    dbObjectMap.getConsMap().put(name, tb.getConsWithCreate());
                    // Partition type and partition list are recorded only for a partitioned table
                    // selected as a whole.
                    dbObjectMap.getPartTypeMap().put(name, tb.getPartType().toString());
                    dbObjectMap.getPartiInfoMap().put(name, tb.getPartitionList());
                } else {
                    dbObjectMap.getTableColumnMap().put(name, new ArrayList<>());
                    dbObjectMap.getIndexMap().put(name, new HashMap<>());
                    dbObjectMap.getConsMap().put(name, new HashMap<>());
                }
                dbObjectMap.getTableColumnMap().get(name).addAll(tb.getColumnsById(stroryList, bugsId));
                dbObjectMap.getIndexMap().get(name).putAll(tb.getIndexByIds(stroryList, bugsId));
                dbObjectMap.getConsMap().get(name).putAll(tb.getConsByIds(stroryList, bugsId));
            }

            // The remaining categories keep the last matching version per name, including objects
            // and synonyms.
            Map<String, List<FunctionInfo>> funMap = infoMap.getFuncitonMap();
            for (String funName : funMap.keySet()) {
                List<FunctionInfo> funList = funMap.get(funName);
                for (FunctionInfo info : funList) {
                    if (needToPut(info.getUpdateType(), info.getUpdateId(), stroryList, bugsId)) {
                        dbObjectMap.getFunInfoMap().put(funName, info);
                    }
                }
            }

            Map<String, List<ProcedureInfo>> proMap = infoMap.getProMap();

            for (String proName : proMap.keySet()) {
                List<ProcedureInfo> proList = proMap.get(proName);
                for (ProcedureInfo info : proList) {
                    if (needToPut(info.getUpdateType(), info.getUpdateId(), stroryList, bugsId)) {
                        dbObjectMap.getProInfoMap().put(proName, info);
                    }
                }
            }
            Map<String, List<ViewInfo>> viewMap = infoMap.getViewMap();

            for (String viewName : viewMap.keySet()) {
                List<ViewInfo> viewList = viewMap.get(viewName);
                for (ViewInfo info : viewList) {
                    if (needToPut(info.getUpdateType(), info.getUpdateId(), stroryList, bugsId)) {
                        dbObjectMap.getViewInfoMap().put(viewName, info);
                    }
                }
            }

            Map<String, List<PackageInfo>> packageMap = infoMap.getPackageMap();

            for (String pacName : packageMap.keySet()) {
                List<PackageInfo> packageList = packageMap.get(pacName);
                for (PackageInfo info : packageList) {
                    if (needToPut(info.getUpdateType(), info.getUpdateId(), stroryList, bugsId)) {
                        dbObjectMap.getPackageInfoMap().put(pacName, info);
                    }
                }
            }

            Map<String, List<PackageBodyInfo>> packageBodyMap = infoMap.getPackageBodyMap();

            for (String pacName : packageBodyMap.keySet()) {
                List<PackageBodyInfo> packageBodyList = packageBodyMap.get(pacName);
                for (PackageBodyInfo info : packageBodyList) {
                    if (needToPut(info.getUpdateType(), info.getUpdateId(), stroryList, bugsId)) {
                        dbObjectMap.getPackageBodyInfoMap().put(pacName, info);
                    }
                }
            }

            Map<String, List<ObjectInfo>> objectMap = infoMap.getObjectMap();

            for (String objectName : objectMap.keySet()) {
                List<ObjectInfo> objectList = objectMap.get(objectName);
                for (ObjectInfo info : objectList) {
                    if (needToPut(info.getUpdateType(), info.getUpdateId(), stroryList, bugsId)) {
                        dbObjectMap.getObjectMap().put(objectName, info);
                    }
                }
            }
            Map<String, List<SynonymInfo4Struct>> synonymMap = infoMap.getSynonymMap();
            for (String name : synonymMap.keySet()) {

                List<SynonymInfo4Struct> synonymList = synonymMap.get(name);
                for (SynonymInfo4Struct info : synonymList) {
                    if (needToPut(info.getUpdateType(), info.getUpdateId(), stroryList, bugsId)) {
                        dbObjectMap.getSynonymMap().put(name, info);
                    }
                }
            }

            // The reference map is copied unchanged; nothing is fetched from other apps.
            dbObjectMap.getRefMap().putAll(infoMap.getRefMap());
        }
        return dbObjectMap;
    }


    /**
     * Keeps the last definition of each type, sequence, table, function, procedure, view, package
     * and package body for appCode. It does no reference resolution, sets no recycle, cache or
     * drop-index flags, and copies no objects, synonyms or reference map. It only reads the
     * context.
     */
    public DbObjectMap processDataNew2(String appCode) {
        DbObjectMap dbObjectMap = new DbObjectMap();
        if (DbUpContext.getInstance().dbUpInfoMapWithAppCode.containsKey(appCode)) {
            DbUpInfoMap infoMap = DbUpContext.getInstance().dbUpInfoMapWithAppCode.get(appCode);
            Map<String, List<TypeInfo>> typeMap = infoMap.getTypeMAP();
            for (String typeName : typeMap.keySet()) {
                int index = typeMap.get(typeName).size() - 1;
                if (index >= 0) {
                    dbObjectMap.getTypeMap().put(typeName, typeMap.get(typeName).get(index));
                }
            }
            // Same last-definition rule for sequences as in processDataNew.
            Map<String, List<SequenceInfo>> seqMap = infoMap.getSeqMap();
            for (String seqName : seqMap.keySet()) {
                int index = seqMap.get(seqName).size() - 1;
                if (index >= 0) {
                    dbObjectMap.getSequMap().put(seqName, seqMap.get(seqName).get(index));
                }
            }
            Map<String, BaseTable> commMap = infoMap.getCommTableMap();
            for (String name : commMap.keySet()) {
                BaseTable baseTable = commMap.get(name);
                // The type map is keyed by the commMap key, and the per-table containers are
                // filled through the same helpers as in processDataNew.
                dbObjectMap.getTbTypeMap().put(name, OraTableType.TABLE);
                BaseTable tb = commMap.get(name);
                processColumns(tb, dbObjectMap.getTableColumnMap());

                processIndex(tb, dbObjectMap.getIndexMap());
                processConstr(tb, dbObjectMap.getConsMap());


            }
            Map<String, TempTable> tempMap = infoMap.getTempTableMap();
            for (String name : tempMap.keySet()) {
                dbObjectMap.getTbTypeMap().put(name, OraTableType.TABLE_TEMP);
                TempTable tb = tempMap.get(name);
                processColumns(tb, dbObjectMap.getTableColumnMap());

                processIndex(tb, dbObjectMap.getIndexMap());
                processConstr(tb, dbObjectMap.getConsMap());


            }
            Map<String, PartitionTable> partMap = infoMap.getPartTableMap();
            for (String name : partMap.keySet()) {
                dbObjectMap.getTbTypeMap().put(name, OraTableType.TABLE_PART);
                PartitionTable tb = partMap.get(name);
                processColumns(tb, dbObjectMap.getTableColumnMap());

                processIndex(tb, dbObjectMap.getIndexMap());
                processConstr(tb, dbObjectMap.getConsMap());

                // Partition type, columns and list are recorded for every partitioned table, with
                // no id filter.
                dbObjectMap.getPartTypeMap().put(name, tb.getPartType().toString());
                dbObjectMap.getPartColsMap().put(name, tb.getPartColumns());
                dbObjectMap.getPartiInfoMap().put(name, tb.getPartitionList());

            }


            // Functions through package bodies each keep their last version.
            Map<String, List<FunctionInfo>> funMap = infoMap.getFuncitonMap();
            for (String funName : funMap.keySet()) {

                List<FunctionInfo> funList = funMap.get(funName);
                int index = funList.size() - 1;
                if (index >= 0) {
                    dbObjectMap.getFunInfoMap().put(funName, funList.get(index));
                }
            }

            Map<String, List<ProcedureInfo>> proMap = infoMap.getProMap();

            for (String proName : proMap.keySet()) {
                List<ProcedureInfo> proList = proMap.get(proName);
                int index = proList.size() - 1;
                if (index >= 0) {
                    dbObjectMap.getProInfoMap().put(proName, proList.get(index));
                }
            }
            Map<String, List<ViewInfo>> viewMap = infoMap.getViewMap();

            for (String viewName : viewMap.keySet()) {
                List<ViewInfo> viewList = viewMap.get(viewName);
                int index = viewList.size() - 1;

                if (index >= 0) {
                    dbObjectMap.getViewInfoMap().put(viewName, viewList.get(index));
                }
            }
            Map<String, List<PackageInfo>> packageMap = infoMap.getPackageMap();

            for (String pacName : packageMap.keySet()) {
                List<PackageInfo> packageList = packageMap.get(pacName);
                int index = packageList.size() - 1;

                if (index >= 0) {
                    dbObjectMap.getPackageInfoMap().put(pacName, packageList.get(index));
                }
            }

            Map<String, List<PackageBodyInfo>> packageBodyMap = infoMap.getPackageBodyMap();

            for (String pacName : packageBodyMap.keySet()) {
                List<PackageBodyInfo> packageBodyList = packageBodyMap.get(pacName);
                int index = packageBodyList.size() - 1;

                if (index >= 0) {
                    dbObjectMap.getPackageBodyInfoMap().put(pacName, packageBodyList.get(index));
                }
            }


        }
        return dbObjectMap;
    }

    /**
     * Produces the same result as processDataNew2: the last definition per name for the same
     * categories, with no id filter and no reference handling.
     */
    public DbObjectMap processDataWithCondition(String appCode) {
        DbObjectMap dbObjectMap = new DbObjectMap();
        if (DbUpContext.getInstance().dbUpInfoMapWithAppCode.containsKey(appCode)) {
            DbUpInfoMap infoMap = DbUpContext.getInstance().dbUpInfoMapWithAppCode.get(appCode);
            Map<String, List<TypeInfo>> typeMap = infoMap.getTypeMAP();
            for (String typeName : typeMap.keySet()) {
                int index = typeMap.get(typeName).size() - 1;
                if (index >= 0) {
                    dbObjectMap.getTypeMap().put(typeName, typeMap.get(typeName).get(index));
                }
            }
            Map<String, List<SequenceInfo>> seqMap = infoMap.getSeqMap();
            for (String seqName : seqMap.keySet()) {
                int index = seqMap.get(seqName).size() - 1;
                if (index >= 0) {
                    dbObjectMap.getSequMap().put(seqName, seqMap.get(seqName).get(index));
                }
            }
            Map<String, BaseTable> commMap = infoMap.getCommTableMap();
            // Tables use the shared helpers, so columns are appended while index and constraint
            // maps merge per table name.
            for (String name : commMap.keySet()) {
                dbObjectMap.getTbTypeMap().put(name, OraTableType.TABLE);
                BaseTable tb = commMap.get(name);
                processColumns(tb, dbObjectMap.getTableColumnMap());

                processIndex(tb, dbObjectMap.getIndexMap());
                processConstr(tb, dbObjectMap.getConsMap());


            }
            Map<String, TempTable> tempMap = infoMap.getTempTableMap();
            for (String name : tempMap.keySet()) {
                dbObjectMap.getTbTypeMap().put(name, OraTableType.TABLE_TEMP);
                TempTable tb = tempMap.get(name);
                processColumns(tb, dbObjectMap.getTableColumnMap());

                processIndex(tb, dbObjectMap.getIndexMap());
                processConstr(tb, dbObjectMap.getConsMap());


            }
            // Partitioned tables also record their partition type, columns and partition list.
            Map<String, PartitionTable> partMap = infoMap.getPartTableMap();
            for (String name : partMap.keySet()) {
                dbObjectMap.getTbTypeMap().put(name, OraTableType.TABLE_PART);
                PartitionTable tb = partMap.get(name);
                processColumns(tb, dbObjectMap.getTableColumnMap());

                processIndex(tb, dbObjectMap.getIndexMap());
                processConstr(tb, dbObjectMap.getConsMap());

                dbObjectMap.getPartTypeMap().put(name, tb.getPartType().toString());
                dbObjectMap.getPartColsMap().put(name, tb.getPartColumns());
                dbObjectMap.getPartiInfoMap().put(name, tb.getPartitionList());

            }


            // The remaining categories keep their last version; objects and synonyms are not
            // copied.
            Map<String, List<FunctionInfo>> funMap = infoMap.getFuncitonMap();
            for (String funName : funMap.keySet()) {

                List<FunctionInfo> funList = funMap.get(funName);
                int index = funList.size() - 1;
                if (index >= 0) {
                    dbObjectMap.getFunInfoMap().put(funName, funList.get(index));
                }
            }

            Map<String, List<ProcedureInfo>> proMap = infoMap.getProMap();

            for (String proName : proMap.keySet()) {
                List<ProcedureInfo> proList = proMap.get(proName);
                int index = proList.size() - 1;
                if (index >= 0) {
                    dbObjectMap.getProInfoMap().put(proName, proList.get(index));
                }
            }
            Map<String, List<ViewInfo>> viewMap = infoMap.getViewMap();

            for (String viewName : viewMap.keySet()) {
                List<ViewInfo> viewList = viewMap.get(viewName);
                int index = viewList.size() - 1;

                if (index >= 0) {
                    dbObjectMap.getViewInfoMap().put(viewName, viewList.get(index));
                }
            }
            Map<String, List<PackageInfo>> packageMap = infoMap.getPackageMap();

            for (String pacName : packageMap.keySet()) {
                List<PackageInfo> packageList = packageMap.get(pacName);
                int index = packageList.size() - 1;

                if (index >= 0) {
                    dbObjectMap.getPackageInfoMap().put(pacName, packageList.get(index));
                }
            }

            Map<String, List<PackageBodyInfo>> packageBodyMap = infoMap.getPackageBodyMap();

            for (String pacName : packageBodyMap.keySet()) {
                List<PackageBodyInfo> packageBodyList = packageBodyMap.get(pacName);
                int index = packageBodyList.size() - 1;

                if (index >= 0) {
                    dbObjectMap.getPackageBodyInfoMap().put(pacName, packageBodyList.get(index));
                }
            }


        }
        return dbObjectMap;
    }


}

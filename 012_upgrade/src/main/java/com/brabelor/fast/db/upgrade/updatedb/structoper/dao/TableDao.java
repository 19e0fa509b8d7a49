package com.brabelor.fast.db.upgrade.updatedb.structoper.dao;

import com.brabelor.fast.db.upgrade.support.context.DbUpContext;
import com.brabelor.fast.db.upgrade.support.pojo.DBUP_RECORD;
import com.brabelor.fast.db.upgrade.support.pojo.IndexDelayInfo;
import com.brabelor.fast.db.upgrade.support.pojo.IndexDelayRegex;
import com.brabelor.fast.db.upgrade.support.pojo.TableInfo;
import com.brabelor.fast.db.upgrade.support.script.enums.ScriptType;
import com.brabelor.fast.db.upgrade.support.script.enums.SqlExeStatus;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.script.pojo.SQL;
import com.brabelor.fast.db.upgrade.support.struct.ColumnInfo;
import com.brabelor.fast.db.upgrade.support.struct.ConsColumnInfo;
import com.brabelor.fast.db.upgrade.support.struct.ConsInfo;
import com.brabelor.fast.db.upgrade.support.struct.IndexColumnInfo;
import com.brabelor.fast.db.upgrade.support.struct.IndexInfo;
import com.brabelor.fast.db.upgrade.support.struct.PartitionInfo;
import com.brabelor.fast.db.upgrade.support.zk.registry.TableInfoRegistry;
import com.brabelor.fast.db.upgrade.updatedb.DbUpSQlStore;
import com.brabelor.fast.db.upgrade.updatedb.renameoper.TBRename;
import com.brabelor.fast.db.upgrade.updatedb.renameoper.executor.RenameRandomExecutor;
import com.brabelor.fast.db.upgrade.updatedb.structoper.thread.HisDetailRecordManager;
import com.brabelor.fast.db.upgrade.updatedb.structoper.thread.IndexAndConsUpdater;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.distributed.Node;
import com.brabelor.framework.api.distributed.RpcConstants;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.OraDbTool;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 对Table结构更新的执行器
 */
public class TableDao extends CommonDao {

    /**
     * Supplies most statement text (create, alter, drop and dictionary queries); this class binds
     * parameters, runs the statements and records the results.
     */
    private CommonSqlBuilder commonSqlBuilder = new CommonSqlBuilder();

    /**
     * Passes the application code and relaId to CommonDao. appCode selects tablespaces, delay
     * rules and history identifiers, and appCode and relaId are handed on to IndexAndConsUpdater
     * together with the pool.
     */
    public TableDao(DbPool pool, SQLBuilder sqlBuilder, String appCode, String relaId) {
        super(pool, sqlBuilder,appCode, relaId);
    }

    public TableDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
    }

    /** 索引名与表名的对应关系 */
    private Map<String, String> idxTbMap = null;

    /**
     * 初始化索引名与表名的对应关系
     */
    public void initIdxTbMap() {
        // Queries user_indexes only when the cache is unset or empty, so repeated calls on one
        // instance reuse the map that updateIndex and updateIndexNoExe keep editing. A schema
        // without non-LOB indexes leaves the map empty, so it is queried again on each call.
        if (idxTbMap == null || idxTbMap.size() <= 0) {
            idxTbMap = queryAllIdxTbMap();
        }
    }


    /**
     * 比较表是不是相同
     *
     * @return
     */
    public boolean compareTable(String tableName) {
        // Returns true as soon as getCompareTableSQL yields a row for the bound name;
        // createNewTable, dropBkupTable, createParti and renameTable treat that as the table
        // existing. The name is bound exactly as given, so any case folding is up to the builder's
        // query. Any failure, including a failed connection, surfaces as DataAccessException
        // rather than false.
        boolean existFlag = false;
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = commonSqlBuilder.getCompareTableSQL();

        try {
            conn = loadNewConnection();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, tableName);
            rs = pstmt.executeQuery();

            if ((rs.next())) {
                existFlag = true;
            }

        } catch (Exception ex) {
            throw new DataAccessException(ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }

        return existFlag;
    }


    /**
     * 查询缺少的日志序列
     * @param map
     * @return
     */
    public List<String> queryLogLackSeq(Map<String, String> map) { //nowTb, bizTb
        // Only the map's values are used; each is taken as a business table name whose sequence
        // must be called SEQ_ followed by that name. Every sequence name of the current schema is
        // loaded into a lookup map, then the expected names that are absent are reported. Example:
        // values T_A and T_B with only SEQ_T_B present gives [SEQ_T_A]. Matching is exact and
        // case-sensitive, and a value that appears twice yields its missing name twice.
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        List<String> list = new ArrayList<>(); //缺失的日志序列
        try {
            conn = loadNewConnection();
            pst = conn.prepareStatement("select sequence_name from user_sequences");
            rs = pst.executeQuery();
            // Used as a set: only the keys are read, the empty-string values are placeholders.
            Map<String, String> mapDB = new HashMap<>();
            while (rs.next()) {
                mapDB.put(rs.getString(1), "");
            }
            for (String busTableName : map.values()) {
                String seqName = "SEQ_"+busTableName;
                if (!mapDB.containsKey(seqName)) {
                    list.add(seqName);
                }
            }
        } catch (Exception e) {
            throw new DataAccessException("查询失败" + e.getMessage(), e);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
            DbFun.releaseConnection(conn);
        }
        return list;
    }

    /**
     * 创建索引
     *
     * @param info
     */
    private void createIndex(IndexInfo info) {
        // Builds the CREATE INDEX text with the app's index tablespace, runs it on a fresh
        // connection and writes one history record in finally, whether the build succeeded or
        // failed. A failure is logged, recorded and rethrown as DataAccessException, so
        // updateIndex can catch it per index and carry on with the next one.
        Connection conn = null;
        PreparedStatement pst = null;

        String sql = commonSqlBuilder.createIndexSQL(info, DbUpContext.getInstance().getIdxTableSpace(appCode));
        DBUP_RECORD record = getRecord(sql);
        long beginMills = System.currentTimeMillis();
        // Stays null unless the failure message contains the code tested below; only then is a
        // per-index detail entry written after the history record.
        String oraErrorCode = null; //索引创建失败时的ORA错误码
        try {
            conn = loadNewConnection();
            String idxName = info.getName();
            logger.log("开始创建表" + info.getTableName() + "的索引" + idxName);

            // A parallel build is requested only for non-temporary indexes and a configured degree
            // above 1; for example a degree of 4 appends " parallel 4" to the statement text.
            int parallelSize = DbUpContext.getInstance().getParallelSize(); //获取配置的并行个数
            if (parallelSize > 1 && !info.isTemp()) { //并行建索引
                sql = sql + " parallel " + parallelSize;
            }

            record.setD_BEGIN_TIME(new java.sql.Date(beginMills));
            pst = conn.prepareStatement(sql);
            pst.executeUpdate();

            // Repeats the exact condition used to append the clause, so the noparallel reset runs
            // only when a parallel build was requested; the CREATE statement is closed first
            // because pst is reused for the ALTER.
            if (parallelSize > 1 && !info.isTemp()) {
                DbFun.closeStatementFinal(pst);
                String sql1 = "alter index " + info.getName() + " noparallel";
                pst = conn.prepareStatement(sql1);
                pst.executeUpdate();
            }

            // Status becomes success only after the optional noparallel reset has run, so a
            // failing reset counts as a failed index creation and is rethrown.
            record.setN_EXE_STATUS(SqlExeStatus.EXE_SUCCESS.getValue());
            record.setC_EXE_MILLS("" + (System.currentTimeMillis() - beginMills));
        } catch (Exception e) {
            logger.log("创建" + info.getTableName() + "的索引失败" + e.getMessage(), e);
            record.setN_EXE_STATUS(SqlExeStatus.EXE_FAIL.getValue());
            record.setC_DESC("创建" + info.getTableName() + "的索引失败" + e.getMessage());
            // The message is matched as plain text; the captured code is passed to
            // HisDetailRecordManager in finally together with the history identifier.
            if (e.getMessage().contains("ORA-01452")) {//存在冲突无法创建唯一索引
               oraErrorCode = "ORA-01452";
            }
            throw new DataAccessException("创建索引失败" + e.getMessage(), e);
        } finally {
            // Set again here because the parallel clause may have been appended after getRecord
            // captured the builder's text; elapsed time is recomputed too so that failures also
            // get a duration.
            record.setC_SQL(sql);
            record.setC_EXE_MILLS("" + (System.currentTimeMillis() - beginMills));
            DbFun.closeStatementFinal(pst);
            DbFun.releaseConnection(conn);
            // recordUpLog returns an identifier for the written history row; the index detail
            // entry is added only when an error code was captured and that identifier is
            // non-empty.
            String hisIden = recordUpLog(record); //记录脚本历史日志
            if(oraErrorCode != null && !StringUtil.IsNullOrEmpty(hisIden)){
                //添加索引记录历史详细
                HisDetailRecordManager.getInstanceByAppcode(appCode).recordExcuteDetailByIndex(info,hisIden,oraErrorCode);
            }
        }

    }

    /**
     * 表不存在时创建新表，不执行SQL时只记录创建语句
     *
     * @param tableName
     */
    public void createNewTable(String tableName, List<ColumnInfo> columnInfoList, boolean isTempTable) {
        // Does nothing when compareTable finds the table. Otherwise, in statement-only mode the
        // CREATE TABLE is just stored under this appCode with a "创建表|name" description, with no
        // record and no registration. In executing mode it runs, is recorded, and after success
        // the table is passed to registryTableInfo2ZK. Failures from any stage, including the
        // existence check, reach the caller as DataAccessException, wrapped once more by the outer
        // catch.
        Connection conn = null;
        try {
            // The existence check runs on its own connection before this method opens one.
            boolean flag = compareTable(tableName);
            if (!flag) {
                String createSql = commonSqlBuilder.createTableSQL(tableName, columnInfoList, isTempTable, DbUpContext.getInstance().getTbTableSpace(appCode));
                if (!DbUpSQlStore.newInstance().isExeSQL()) {
                     DbUpSQlStore.newInstance().addTbSQL(appCode,new SQL(createSql, false, "创建表|" + tableName));
                } else {
                    DBUP_RECORD record = getRecord(createSql);
                    // The connection is opened only in the executing branch and released by the
                    // outer finally.
                    conn = loadNewConnection();
                    StringBuffer descBuff = new StringBuffer();

                    descBuff.append(" 创建表 ").append("|").append(tableName);
                    logger.log(descBuff.toString());

                    PreparedStatement pstmt = null;
                    try {
                        long beginMills = System.currentTimeMillis();
                        record.setD_BEGIN_TIME(new java.sql.Date(beginMills));
                        pstmt = conn.prepareStatement(createSql);
                        pstmt.executeUpdate();
                        record.setN_EXE_STATUS(SqlExeStatus.EXE_SUCCESS.getValue());
                        record.setC_EXE_MILLS("" + (System.currentTimeMillis() - beginMills));
                        //将表信息保存到zk中
                        registryTableInfo2ZK(tableName);
                    } catch (Exception ex) {
                        record.setN_EXE_STATUS(SqlExeStatus.EXE_FAIL.getValue());
                        record.setC_DESC(tableName + " 创建新表失败：" + ex.getMessage());
                        logger.log(tableName + " 创建新表失败：" + ex.getMessage(), ex);
                        throw new DataAccessException(tableName + " 创建新表失败：" + ex.getMessage(), ex);
                    } finally {
                        closeStatementFinal(pstmt);
                        // The record is written whether the CREATE succeeded or failed, before any
                        // exception leaves this inner block.
                        recordUpLog(record);
                    }
                }
            }
        } catch (Exception ex) {
            throw new DataAccessException(tableName + " 创建新表失败：" + ex.getMessage(), ex);
        } finally {
            releaseConnection(conn);
        }
    }

    /**
     * 将表结构信息放到zk中
     * @param tableName
     */
    private void registryTableInfo2ZK(String tableName) {
        // Registration is skipped unless RPC is started in RpcConstants.RPC_CONFIG. Any error
        // while building or registering the TableInfo is logged at debug level and swallowed, so
        // table creation never fails because of it.
        if (RpcConstants.RPC_CONFIG.isStartRpc()) {
            try {
                TableInfo info = ofTableInfo(tableName, AppContext.getInstance().getCurrentNode());
                TableInfoRegistry registry = YssServiceFactory.getInstance().getSingletonService(TableInfoRegistry.class);
                registry.registry(info);
            } catch (Exception e) {
                logger.debug("注册表结构信息到zk出错:" + e.getMessage(), e);
            }
        }
    }

    /**
     * Copies the current node's ip, port and product lines into a new TableInfo and tags it with
     * this dao's appCode; when the node has no product-line list, the TableInfo's own list is left
     * as it was created.
     */
    private TableInfo ofTableInfo(String tbName, Node node) {
        TableInfo info = new TableInfo();
        info.setTableName(tbName);
        info.setIp(node.getIp());
        info.setPort(node.getPort());
        if (node.getProductLines() != null) {
            info.getProductLines().addAll(node.getProductLines());
        }
        info.setAppCode(appCode);//设置appcode
        return info;
    }

    /**
     * 获取记录
     *
     * @param sql
     * @return
     */
    private DBUP_RECORD getRecord(String sql) {
        // Every history record in this class starts from this template: request update type,
        // structure script type, TABLE object type and an update id of appCode plus _BASE, so
        // appCode FA gives FA_BASE. Callers then fill in begin time, status, elapsed milliseconds
        // and description; several loops reuse one record and overwrite C_SQL per statement.
        DBUP_RECORD record = new DBUP_RECORD();
        record.setC_SQL(sql);
        record.setC_UPDATE_TYPE(UpdateType.REQUEST.toString());
        record.setC_UPDATE_ID(appCode+"_BASE");
        record.setC_OBJECT_TYPE("TABLE");
        record.setN_TYPE(ScriptType.STRUCTURE.getValue());
        return record;
    }

    /**
     * Adds a column in two steps: first with its default cleared, then an ALTER ... MODIFY that
     * sets the saved default. The ColumnInfo passed in is changed and keeps an empty default after
     * this call. One record is reused: it is written after the ADD with the ADD text, and again in
     * finally with the MODIFY text or with whatever statement was current when a failure happened.
     * Failures are logged and rethrown as DataAccessException.
     */
    private void processCompressTable(ColumnInfo info) {
        Connection conn = null;
        PreparedStatement pst = null;
        DBUP_RECORD record = getRecord("");
        try {
            conn = loadNewConnection();

            // Saved before clearing so the MODIFY can apply it afterwards; for example a default
            // of 0 on column C of table T gives "alter table T modify C default 0".
            String defaultValue = info.getDefaultValue();
            info.setDefaultValue("");
            String addSQL = commonSqlBuilder.addColumnSql(info.getTableName(), info);

            pst = conn.prepareStatement(addSQL);

            record.setC_SQL(addSQL);
            long beginMills = System.currentTimeMillis();
            record.setD_BEGIN_TIME(new java.sql.Date(beginMills));
            pst.executeUpdate();
            record.setC_EXE_MILLS("" + (System.currentTimeMillis() - beginMills));
            recordUpLog(record);
            // The ADD statement is closed here because pst is reused for the MODIFY on the same
            // connection.
            DbFun.closeStatementFinal(pst);

            String alterSQL = "alter table " + info.getTableName() + " modify " + info.getName() + " default " + defaultValue;

            record.setC_SQL(alterSQL);
            beginMills = System.currentTimeMillis();
            record.setD_BEGIN_TIME(new java.sql.Date(beginMills));
            pst = conn.prepareStatement(alterSQL);
            pst.executeUpdate();

            record.setC_EXE_MILLS("" + (System.currentTimeMillis() - beginMills));


        } catch (Exception ex) {
            logger.log("对压缩表" + info.getTableName() + "操作失败" + ex.getMessage(), ex);
            throw new DataAccessException("对压缩表操作失败" + ex.getMessage(), ex);
        } finally {
            DbFun.closeStatementFinal(pst);
            DbFun.releaseConnection(conn);
            recordUpLog(record);
        }


    }

    /**
     * 判断是否使用了增加的方式进行更新缺少的字段
     *
     * @param lackColList
     * @return
     */
    private boolean useCreateMethord(List<ColumnInfo> lackColList) {
        // Returns true when at least one missing column carries a non-empty default; a null or
        // empty list, or a list where every default is empty, gives false.
        boolean flag = false;

        if (lackColList != null && lackColList.size() > 0) {
            for (ColumnInfo info : lackColList) {
                if (!StringUtil.IsNullOrEmpty(info.getDefaultValue())) {
                    flag = true;
                    break;
                }
            }
        }

        return flag;
    }

    /**
     * 执行SQL
     */
    private void executeSQL(String sql, String desc) {
        // Runs one statement on its own connection without changing the commit mode, which suits
        // DDL. The text is passed through PreventInjectionUtility.sqlInjection1 before preparing,
        // while the record keeps the text as it was received. A record is written in finally for
        // success and failure alike; on failure the message is prefixed with desc and rethrown,
        // which stops multi-step callers at that step.
        Connection conn = null;
        PreparedStatement pst = null;
        DBUP_RECORD record = getRecord(sql);
        try {
            conn = loadNewConnection();

            sql  = PreventInjectionUtility.sqlInjection1(sql);
            pst = conn.prepareStatement(sql);

            long beginMills = System.currentTimeMillis();
            record.setD_BEGIN_TIME(new java.sql.Date(beginMills));

            pst.executeUpdate();
            record.setC_EXE_MILLS("" + (System.currentTimeMillis() - beginMills));
            record.setN_EXE_STATUS(SqlExeStatus.EXE_SUCCESS.getValue());
        } catch (Exception e) {
            record.setN_EXE_STATUS(SqlExeStatus.EXE_FAIL.getValue());
            record.setC_DESC(desc + "失败：" + e.getMessage());
            logger.log(desc + "失败：" + e.getMessage(), e);
            throw new DataAccessException(desc + "失败：" + e.getMessage(), e);
        } finally {
            DbFun.closeStatementFinal(pst);
            DbFun.releaseConnection(conn);
            recordUpLog(record);
        }

    }

    /**
     * 执行数据库更新时使用
     * @param sql
     * @param desc
     */
    private void executeDmlSQL(String sql, String desc) {
        // Runs one statement inside an explicit transaction: autocommit is switched off, the
        // statement runs, then commit. bTrans is true only between switching autocommit off and
        // the commit, so finally hands DbFun.endTransFinal true only when the commit was not
        // reached. The record is written for success and failure, and failures are rethrown with
        // desc as prefix.
        Connection conn = null;
        PreparedStatement pst = null;
        boolean bTrans = false;
        DBUP_RECORD record = getRecord(sql);
        try {
            conn = loadNewConnection();
            // bTrans is still false here, so this call turns autocommit off; the second call with
            // bTrans now true turns it back on after the commit.
            conn.setAutoCommit(bTrans);
            bTrans = true;
            pst = conn.prepareStatement(sql);
            long beginMills = System.currentTimeMillis();
            record.setD_BEGIN_TIME(new java.sql.Date(beginMills));
            pst.executeUpdate();
            record.setC_EXE_MILLS("" + (System.currentTimeMillis() - beginMills));
            conn.commit();
            conn.setAutoCommit(bTrans);
            bTrans = false;
            record.setN_EXE_STATUS(SqlExeStatus.EXE_SUCCESS.getValue());
        } catch (Exception e) {
            record.setN_EXE_STATUS(SqlExeStatus.EXE_FAIL.getValue());
            record.setC_DESC(desc + "失败：" + e.getMessage());
            logger.log(desc + "失败：" + e.getMessage(), e);
            throw new DataAccessException(desc + "失败：" + e.getMessage(), e);
        } finally {
            DbFun.closeStatementFinal(pst);
            DbFun.endTransFinal(conn, bTrans);
            DbFun.releaseConnection(conn);
            recordUpLog(record);
        }
    }


    /**
     * 更新字段通过创建表的方式
     * 1.先创建一个一模一样的表，这个表有新字段
     * 2.将原始的表中数据插入到这个表中
     * 3.删除旧的表
     * 4.重名名新的表
     *
     * @param tableName
     * @param colListInDb
     * @param lackColList
     * @param diffColList
     */
    public void updateColumnWithCreateTB(String tableName,
                                         List<ColumnInfo> colListInDb,
                                         List<ColumnInfo> lackColList,
                                         List<ColumnInfo> diffColList,
                                         Map<String, IndexInfo> stdIdxMap,
                                         Map<String, ConsInfo> stdConsMap) throws Exception {
        //创建一个一模一样的表（含新字段）
        String nowTbName = RenameRandomExecutor.generateRandomName("table");
        // The copy's column list is the current columns followed by the missing ones, each missing
        // column numbered with the list size at that moment: with 5 current columns the first
        // missing one gets 5 and the next 6. The ColumnInfo objects in lackColList keep these new
        // numbers after the call.
        List<ColumnInfo> allColList = new ArrayList<>();
        allColList.addAll(colListInDb);

        for (ColumnInfo info : lackColList) {
            info.setC_COLUMN_ID(allColList.size());
            allColList.add(info);
        }

        // The copy is created as a normal, non-temporary table in the app's table tablespace.
        String sql = commonSqlBuilder.createTableSQL(nowTbName, allColList, false, DbUpContext.getInstance().getTbTableSpace(appCode));

        logger.log("开始创建更新字段用的临时表" + nowTbName);

        // Each executeSQL and executeDmlSQL call runs and records its own statement on its own
        // connection and throws on failure, so a failed step stops the sequence with earlier steps
        // kept: once the drop has succeeded, a failed rename leaves the data only in the randomly
        // named table.
        executeSQL(sql, "创建临时用表：" + nowTbName);

        logger.log("不使用记录日志");
        // Logging is turned off only for the bulk copy and turned back on right after it.
        sql = "alter table " + nowTbName + " nologging";
        executeSQL(sql, "修改表" + nowTbName + "nologging");

        // Only the colListInDb columns are copied; the missing columns get whatever the new
        // table's definition gives them for the copied rows.
        sql = commonSqlBuilder.insertFromAtoB(nowTbName, tableName, colListInDb);
        logger.log("开始将" + tableName + "的数据插入" + nowTbName);
        executeDmlSQL(sql, "将" + tableName + "的数据插入" + nowTbName);

        logger.log("调整使用记录日志");
        sql = "alter table " + nowTbName + " logging";
        executeSQL(sql, "修改表" + nowTbName + "logging");

        logger.log("开始删除原表" + tableName);
        // The original is dropped before the rename because the copy has to take over its name.
        sql = "drop table " + tableName;
        executeSQL(sql, "删除表" + tableName);

        logger.log("开始重命名原表");

        sql = "alter table " + nowTbName + " rename to " + tableName;
        executeSQL(sql, "将" + nowTbName + "重命名为" + tableName);

        // Type, length and nullability differences are applied to the renamed table after the data
        // is in place, with all of updateDiffColumn's checks.
        if (diffColList != null && diffColList.size() > 0) {
            updateDiffColumn(tableName, diffColList);
        }

        logger.log("开始创建相应的索引");
        // Indexes whose name matches a standard constraint are skipped here because the constraint
        // loop below creates those; the rest are handed to IndexAndConsUpdater.addIndex with this
        // dao's pool, appCode and relaId.
        if (stdIdxMap != null && stdIdxMap.size() > 0) {
            for (String idxName : stdIdxMap.keySet()) {
                if (stdConsMap != null && stdConsMap.containsKey(idxName)) {
                    continue;
                }
                IndexAndConsUpdater.getInstancByAppcode(appCode).addIndex(stdIdxMap.get(idxName),pool,appCode,relaId);
            }
        }

        // Constraints are created one at a time through createConstraint; the first failure stops
        // the loop with a DataAccessException.
        if(stdConsMap != null && stdConsMap.size() > 0 ) { //创建约束
            for(String consName : stdConsMap.keySet()){
                createConstraint(stdConsMap.get(consName));
            }
        }
    }

    /**
     * 批量查询表的字段信息
     *
     * @param tables
     * @return
     */
    public Map<String, List<ColumnInfo>> queryColumnMapByTables(String[] tables) {
        // Binds the whole name array as one collection parameter built by
        // OraDbTool.sqlOverLongCondition, so the query text stays fixed whatever the number of
        // tables, and groups the returned rows by table name. Tables with no rows are absent from
        // the result. A null data_default becomes an empty string so later emptiness checks read
        // it as no default; numeric attributes stay strings as the driver returns them.
        Map<String, List<ColumnInfo>> map = new HashMap<String, List<ColumnInfo>>();
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            String sql = commonSqlBuilder.queryColumnMapByTable();
            conn = loadNewConnection();
            pst = conn.prepareStatement(sql);
            pst.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(tables, conn));
            rs = pst.executeQuery();
            while (rs.next()) {
                String tbName = rs.getString("table_name");
                String colName = rs.getString("column_name");
                if (!map.containsKey(tbName)) {
                    map.put(tbName, new ArrayList<ColumnInfo>());
                }
                ColumnInfo info = new ColumnInfo();
                info.setTableName(tbName);
                info.setName(colName);
                info.setType(rs.getString("data_type"));
                info.setDataLength(rs.getString("data_length"));
                info.setDataPrecision(rs.getString("data_precision"));
                info.setDataScale(rs.getString("data_scale"));
                info.setC_COLUMN_ID(rs.getInt("column_id"));
                info.setNullale(rs.getString("nullable"));
                String defaultValue = rs.getString("data_default");
                info.setDefaultValue(defaultValue == null ? "" : defaultValue);
                map.get(tbName).add(info);
            }
        } catch (Exception e) {
            throw new DataAccessException("查询失败" + e.getMessage(), e);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
            DbFun.releaseConnection(conn);
        }

        return map;
    }

    /**
     * 更新缺失的字段 <br>
     * 直接alter add column
     *
     * @param tableName
     * @param lackColList
     */
    public void updateLackColumn(String tableName, List<ColumnInfo> lackColList) {
        // In statement-only mode, stores one ADD per missing column plus a COMMENT when the column
        // has one, with no record. In executing mode each column is added on a shared connection
        // and recorded, with three special cases: a two-step add for T_S_BIZ_LOG, a skipped column
        // with a failure record when a NOT NULL column without default would go into a table that
        // has rows, and processCompressTable for the error matched below when a default exists.
        // Any other failure stops the remaining columns.
        Connection conn = null;
        PreparedStatement pstmt = null;
        try {
            if (!DbUpSQlStore.newInstance().isExeSQL()) {
                for (ColumnInfo columnInfo : lackColList) {
                    String sql = commonSqlBuilder.addColumnSql(tableName, columnInfo);    //创建表的sql
                    DbUpSQlStore.newInstance().addTbSQL(appCode,new SQL(sql, false, "修改表" + tableName + "|添加列" + columnInfo.getName()));
                    if (!StringUtil.IsNullOrEmpty(columnInfo.getComment())) {
                        // Single quotes in the comment text are doubled for the SQL literal, so
                        // it's becomes 'it''s'.
                        String comment = columnInfo.getComment().replace("'", "''");
                        sql = "comment on column " + tableName + "." + columnInfo.getName() + " is '" + comment + "'";
                        DbUpSQlStore.newInstance().addTbSQL(appCode,new SQL(sql, false, "字段" + columnInfo.getName() + "增加注释"));
                    }
                }
            } else {
                conn = loadNewConnection();
                StringBuffer descBuff = new StringBuffer();
                // One record serves every column in the loop; C_SQL and timing are overwritten for
                // each column before it is written.
                DBUP_RECORD record = getRecord("");
                for (ColumnInfo columnInfo : lackColList) {

                    //如果是T_S_BIZ_LOG表添加的字段 非空切有默认值  则先走增加同名字段 然后走修改默认值
                    if("T_S_BIZ_LOG".equalsIgnoreCase(tableName) && !"N".equalsIgnoreCase(columnInfo.getNullale())) {
                        // Applies to T_S_BIZ_LOG when the nullable flag is anything other than N
                        // and the default is neither empty nor the text null: the column is added
                        // with its default cleared and the default set by a separate MODIFY, each
                        // through executeSQL with its own record. The ColumnInfo keeps an empty
                        // default afterwards, and the comment step below is not reached for such
                        // columns because of the continue.
                        String defaultValue = columnInfo.getDefaultValue();
                        if(!StringUtil.IsNullOrEmpty(defaultValue) && !"null".equalsIgnoreCase(defaultValue)){
                            columnInfo.setDefaultValue("");
                            //创建表的sql
                            String addSql = commonSqlBuilder.addColumnSql(tableName, columnInfo);
                            executeSQL(addSql,"增加表|" + tableName + "增加字段" + columnInfo.getName());

                            addSql = "alter table " + tableName + " modify " + columnInfo.getName() + " default " + defaultValue;
                            executeSQL(addSql,"修改表|" + tableName + "设置默认值");
                            continue;
                        }
                    }

                    String sql = commonSqlBuilder.addColumnSql(tableName, columnInfo);    //创建表的sql
                    record.setC_SQL(sql);
                    descBuff.append(" 修改表 ").append("|").append(tableName);
                    descBuff.append(" 增加字段 ").append(columnInfo.getName());
                    // Example: nullable N with an empty or null default on a table where
                    // existValue finds a row is not attempted; a failure record with zero elapsed
                    // time is written and the next column follows. On an empty table the ADD is
                    // attempted. An error inside existValue reads as an empty table.
                    if ("N".equals(columnInfo.getNullale()) && (StringUtil.IsNullOrEmpty(columnInfo.getDefaultValue()) || "null".equalsIgnoreCase(columnInfo.getDefaultValue()))) { //新增的字段非空且没有默认值
                        if (existValue(tableName, conn)) { //如果表中存在数据
                            record.setN_EXE_STATUS(SqlExeStatus.EXE_FAIL.getValue());
                            record.setC_DESC(tableName + "添加非空字段" + columnInfo.getName() + "失败，因为字段无默认值且表非空");
                            logger.log(tableName + "添加非空字段" + columnInfo.getName() + "失败，因为字段无默认值且表非空");
                            try {
                                record.setD_BEGIN_TIME(new java.sql.Date(System.currentTimeMillis()));
                                record.setC_EXE_MILLS("0");
                                recordUpLog(record);
                            } catch (Exception e) {
                                logger.log("记录日志失败:" + e.getMessage(), e);
                            }
                            continue;
                        }
                    }
                    // Prepared on the shared connection outside the inner try, so a prepare
                    // failure goes straight to the outer catch without a record.
                    pstmt = conn.prepareStatement(sql);
                    // Set to false only when processCompressTable takes over, because that method
                    // writes its own records for the column.
                    boolean needRecord = true;
                    try {
                        long beginMills = System.currentTimeMillis();
                        record.setD_BEGIN_TIME(new java.sql.Date(beginMills));
                        pstmt.executeUpdate();
                        record.setC_EXE_MILLS("" + (System.currentTimeMillis() - beginMills));
                        record.setN_EXE_STATUS(SqlExeStatus.EXE_SUCCESS.getValue());
                    } catch (Exception ex) {
                        // The error text is matched as a string. With no default the column fails
                        // like any other error; with a default, processCompressTable adds it in
                        // two steps on its own connection.
                        if (ex.getMessage().contains("ORA-39726")) { //表压缩处理
                            if (StringUtil.IsNullOrEmpty(columnInfo.getDefaultValue())) {
                                record.setN_EXE_STATUS(SqlExeStatus.EXE_FAIL.getValue());
                                record.setC_DESC(tableName + " 更新字段 " + "" + " 失败：" + ex.getMessage());
                                logger.log(tableName + " 更新字段 " + "" + " 失败：" + ex.getMessage(), ex);
                                throw new DataAccessException(tableName + " 更新字段 " + "" + " 失败：" + ex.getMessage(), ex);
                            } else {
                                needRecord = false;
                                processCompressTable(columnInfo); //对压缩表的处理
                            }
                        } else {
                            record.setN_EXE_STATUS(SqlExeStatus.EXE_FAIL.getValue());
                            record.setC_DESC(tableName + " 更新字段 " + "" + " 失败：" + ex.getMessage());
                            logger.log(tableName + " 更新字段 " + "" + " 失败：" + ex.getMessage(), ex);
                            throw new DataAccessException(tableName + " 更新字段 " + "" + " 失败：" + ex.getMessage(), ex);
                        }
                    } finally {
                        closeStatementFinal(pstmt);
                        if (needRecord) {
                            recordUpLog(record);
                        }
                        descBuff.setLength(0);
                    }
                    // The comment is added only after the column was added or handled by
                    // processCompressTable; columns skipped above get no comment.
                    if (!StringUtil.IsNullOrEmpty(columnInfo.getComment())) { //如果字段有注释
                        String comment = columnInfo.getComment().replace("'", "''");
                        sql = "comment on column " + tableName + "." + columnInfo.getName() + " is '" + comment + "'";
                        executeSQL(sql, "字段" + columnInfo.getName() + "增加注释");
                    }
                }
            }

        } catch (Exception ex) {
            // Everything that escapes, including exceptions already wrapped inside the loop, is
            // wrapped once more with the table name.
            throw new DataAccessException(tableName + " 更新字段失败：" + ex.getMessage(), ex);
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
    }

    /**
     * 判断字段表里是否有空值
     *
     * @param columnName
     * @param tableName
     * @param conn
     * @return
     */
    private boolean existNullValue(String columnName, String tableName, Connection conn) {
        // Builds the query from the column and table names and reports whether at least one row
        // has the column null. Runs on the caller's connection and leaves it open. Query errors
        // are logged and read as false, that is, as no null values.
        boolean exist = false;
        PreparedStatement pst = null;
        ResultSet rs = null;

        try {
            String sql = "select " + columnName + " from " + tableName + " where " + columnName + " is null ";

            pst = conn.prepareStatement(sql);
            rs = pst.executeQuery();

            if (rs.next()) {
                exist = true;
            }
        } catch (Exception e) {
            logger.log("判断是否存在空值出错：" + e.getMessage(), e);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
        }

        return exist;
    }

    /**
     * True when the table returns at least one row; the first row is enough. Uses the caller's
     * connection and leaves it open; a query error is logged and gives false, so a missing table
     * reads as empty.
     */
    private boolean existValue(String tableName, Connection conn) { //判断表中是否存在数据
        boolean exist = false;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            String sql = "select 1 from "+tableName;
            pst = conn.prepareStatement(sql);
            rs = pst.executeQuery();
            if(rs.next()){ //存在数据
                exist = true;
            }
        } catch (Exception e) {
            logger.log("判断是否存在空值出错：" + e.getMessage(), e);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
        }
        return exist;
    }

    /**
     * Same check on a connection of its own, used by updateIndex where no connection is at hand.
     */
    private boolean existValue(String tableName) {
        boolean exist = false;
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            conn = loadNewConnection();
            String sql = "select 1 from "+tableName;
            pst = conn.prepareStatement(sql);
            rs = pst.executeQuery();
            if(rs.next()){ //存在数据
                exist = true;
            }
        } catch (Exception e) {
            logger.log("判断是否存在空值出错：" + e.getMessage(), e);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
            DbFun.releaseConnection(conn);
        }
        return exist;
    }

    /**
     * 判断字段表里是否有非空值
     *
     * @param columnName
     * @param tableName
     * @param conn
     * @return
     */
    private boolean existNotNullValue(String columnName, String tableName, Connection conn) {
        // Reports whether at least one row has a non-null value in the column, on the caller's
        // connection. Errors are logged and read as false, which lets the number and varchar2 type
        // swap in updateDiffColumn go ahead.
        boolean exist = false;
        PreparedStatement pst = null;
        ResultSet rs = null;

        try {
            String sql = "select " + columnName + " from " + tableName + " where " + columnName + " is not null ";
            pst = conn.prepareStatement(sql);
            rs = pst.executeQuery();
            if (rs.next()) {
                exist = true;
            }
        } catch (Exception e) {
            logger.log("判断是否存在数据出错：" + e.getMessage(), e);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
        }
        return exist;
    }


    /**
     * 更新不同的字段<br>
     * 1.不可以减小长度或精度；
     * 2.含空值且无默认值时不可以修改为非空；
     * 3.可以更改字段类型；
     *
     * @param tableName
     * @param diffColList
     */
    public void updateDiffColumn(String tableName, List<ColumnInfo> diffColList) {
        // Applies each differing column with one ALTER from alterColumnSQL on a shared connection,
        // after checks that can skip it with a written record: number and varchar2 swaps only on
        // columns without non-null values, date to varchar2 never, same-type changes only when
        // length, precision and scale do not shrink, and NOT NULL only when nulls can be filled or
        // none exist. varchar2 to clob is done by a column swap instead. A skipped column does not
        // stop the loop; an unexpected ALTER failure does.
        Connection conn = null;
        PreparedStatement pstmt = null;
        try {
            conn = loadNewConnection();

            StringBuffer descBuff = new StringBuffer();
            DBUP_RECORD record = getRecord("");
            for (ColumnInfo columnInfo : diffColList) {
                // Cleared for each column because the record is shared across iterations.
                record.setC_DESC("");
                String colName = columnInfo.getName();
                // Built up front from the standard definition; the checks below decide whether it
                // runs, and the clob path does not use it.
                String sql = commonSqlBuilder.alterColumnSQL(tableName, columnInfo);

                record.setC_SQL(sql);
                String type = columnInfo.getType();

                // Compares the standard type with the type found in the target schema;
                // CLOB_SECUREFILE is read as CLOB for the checks below only, the ALTER text
                // already built is unchanged.
                if (!columnInfo.getType().equalsIgnoreCase(columnInfo.getC_DATATYPE_OLD())) { //类型判断
                    if("CLOB_SECUREFILE".equals(type)) { //如果是CLOB_SECUREFILE处理为CLOB
                        type = "CLOB";
                    }
                    String typeOld = columnInfo.getC_DATATYPE_OLD();
                    logger.log("表" + tableName + "的列" + colName + "表数据类型不同，标准库是" + type + "待升级库是" + typeOld);
                    // Also covers equal types that differ only in letter case. Example: standard
                    // NUMBER with a target VARCHAR2 holding any non-null value gives a failure
                    // record and the column is left alone; if every value is null the ALTER runs.
                    if (("number".equalsIgnoreCase(type) || "varchar2".equalsIgnoreCase(type)) &&
                        ("number".equalsIgnoreCase(typeOld) || "varchar2".equalsIgnoreCase(typeOld))) { //number和varchar之间的修改需判断是否为空
                        if (existNotNullValue(colName, tableName, conn)) { //如果字段不为null
                            record.setN_EXE_STATUS(SqlExeStatus.EXE_FAIL.getValue());
                            record.setC_DESC(tableName + "的" + colName + "列不为空，无法修改列类型");
                            try {
                                record.setD_BEGIN_TIME(new java.sql.Date(System.currentTimeMillis()));
                                record.setC_EXE_MILLS("0");
                                recordUpLog(record);
                            } catch (Exception e) {
                                logger.log("记录日志失败:" + e.getMessage(), e);
                            }
                            logger.log(tableName + "的" + colName + "列不为空，无法修改列类型,不执行修改");
                            continue;
                        }
                    } else if ("varchar2".equalsIgnoreCase(type) && "date".equalsIgnoreCase(typeOld)) { //date类型不可以修改为varchar类型
                        // Refused whatever the data; recorded as a failure with zero elapsed time
                        // and the column is left unchanged.
                        record.setN_EXE_STATUS(SqlExeStatus.EXE_FAIL.getValue());
                        record.setC_DESC("无法将date类型修改为varchar2");
                        try {
                            record.setD_BEGIN_TIME(new java.sql.Date(System.currentTimeMillis()));
                            record.setC_EXE_MILLS("0");
                            recordUpLog(record);
                        } catch (Exception e) {
                            logger.log("记录日志失败:" + e.getMessage(), e);
                        }
                        logger.log("无法将date类型修改为varchar2,不执行修改");
                        continue;
                    } else if ("clob".equalsIgnoreCase(type) && "varchar2".equalsIgnoreCase(typeOld)) { //varchar2->clob  特殊处理
                        // varchar2 to clob goes through a randomly named column: add it with the
                        // standard definition, copy the values with UPDATE, drop the original,
                        // then rename the new column to the original name. Each step runs through
                        // executeDmlSQL or executeSQL with its own connection and record; a failed
                        // step throws and leaves earlier steps in place. The column ends up last
                        // in the table because it is added after the others.
                        String newColName = RenameRandomExecutor.generateRandomName("COL");
                        // clone keeps the caller's ColumnInfo untouched while the copy carries the
                        // temporary name.
                        ColumnInfo newInfo = (ColumnInfo) columnInfo.clone();
                        newInfo.setName(newColName);
                        String sql1 = commonSqlBuilder.addColumnSql(tableName,newInfo); //增加一个新列 类型为clob
                        executeDmlSQL(sql1, "创建临时列");
                        // Values are copied by plain assignment in one committed UPDATE over all
                        // rows; the original column is dropped only after that commit.
                        sql1 = "update " + tableName + " set " + newColName + "=" + colName; //将旧列数据覆盖到新列中
                        executeDmlSQL(sql1, "将表" + tableName + "的列" + colName + "的数据复制至" + newColName);
                        sql1 = "alter table " + tableName + " drop column " + colName;	//删除老列
                        executeSQL(sql1, "删除表" + tableName + "的列" + colName);
                        sql1 = "alter table " + tableName + " rename column " + newColName + " to " + colName; //将新列改为老列
                        executeSQL(sql1, "重命名表" + tableName + "的列" + newColName + "至" + colName);
                        continue;
                    }
                } else {
                    if ("varchar2".equalsIgnoreCase(type)) {
                        // parseIntQuietly turns missing or non-numeric lengths into 0. Example:
                        // standard 50 against target 100 is refused with a warning; a missing
                        // standard length compares as 0 and is refused against any positive target
                        // length.
                        if (parseIntQuietly(columnInfo.getDataLength()) < parseIntQuietly(columnInfo.getDataLength_old())){ //不允许减小字段长度
                            record.setN_EXE_STATUS(SqlExeStatus.EXE_WARN.getValue());
                            record.setC_DESC("不允许减小字段的长度");
                            try {
                                record.setD_BEGIN_TIME(new java.sql.Date(System.currentTimeMillis()));
                                record.setC_EXE_MILLS("0");
                                recordUpLog(record);
                            } catch (Exception e) {
                                logger.log("记录日志失败:" + e.getMessage(), e);
                            }
                            logger.log("不允许减小字段的长度,不执行修改【" + tableName + "," + colName + "]");
                            continue;
                        }
                    } else {  //number  decimal 允许修改，但不允许减小
                        // Any one of length, precision or scale shrinking refuses the change.
                        // Example: NUMBER(10,2) against a target NUMBER(12,2) is refused on
                        // precision, while NUMBER(12,4) against NUMBER(12,2) passes.
                        if (parseIntQuietly(columnInfo.getDataLength()) < parseIntQuietly(columnInfo.getDataLength_old()) ||
                            parseIntQuietly(columnInfo.getDataPrecision()) < parseIntQuietly(columnInfo.getDataPrecision_old()) ||
                            parseIntQuietly(columnInfo.getDataScale()) < parseIntQuietly(columnInfo.getDataScale_old())) {
                            record.setN_EXE_STATUS(SqlExeStatus.EXE_WARN.getValue());
                            record.setC_DESC("不允许减小字段长度或者精度");
                            try {
                                record.setD_BEGIN_TIME(new java.sql.Date(System.currentTimeMillis()));
                                record.setC_EXE_MILLS("0");
                                recordUpLog(record);
                            } catch (Exception e) {
                                logger.log("记录日志失败:" + e.getMessage(), e);
                            }
                            logger.log("不允许减小字段长度或者精度,不执行修改【" + tableName + "," + colName + "]");
                            continue;
                        }
                    }
                }

                // Type pairs without a branch above, for example number to date, reach this point
                // and the ALTER below without a data check.
                descBuff.append(" 修改表  ").append("|").append(tableName);
                descBuff.append(" 修改字段  ").append(columnInfo.getName());

                // Only a change to NOT NULL needs data work. With a default, null rows are first
                // set to it in a committed UPDATE; the default text goes into the statement as it
                // is, so it must be a valid SQL expression, e.g. default 0 gives "update T set C=0
                // where C is null". Without a default, null rows cause a skip with a failure
                // record.
                if (!columnInfo.isSameNullable() && "N".equalsIgnoreCase(columnInfo.getNullale())) {
                    if (!StringUtil.IsNullOrEmpty(columnInfo.getDefaultValue())) { //有默认值  将空值数据更改为默认值
                        String updateSql = "update " + tableName + " set " + colName + "=" + columnInfo.getDefaultValue() + " where " + colName + " is null ";
                        executeDmlSQL(updateSql, "将表" + tableName + "的空值数据改为默认值");

                    } else { //无默认值
                        if (existNullValue(columnInfo.getName(), tableName, conn)) { //如果字段含空值
                            record.setN_EXE_STATUS(SqlExeStatus.EXE_FAIL.getValue());
                            record.setC_DESC(tableName + "的" + columnInfo.getName() + "列中含空值且无默认值，无法修改为null no");
                            try {
                                record.setD_BEGIN_TIME(new java.sql.Date(System.currentTimeMillis()));
                                record.setC_EXE_MILLS("0");
                                recordUpLog(record);
                            } catch (Exception e) {
                                logger.log("记录日志失败:" + e.getMessage(), e);
                            }
                            logger.log(tableName + "的" + columnInfo.getName() + "列中含空值且无默认值，无法修改为null not,不执行修改");
                            continue;
                        }
                    }
                }

                // Prepared outside the inner try, so a prepare error skips the record and ends the
                // method through the outer catch.
                pstmt = conn.prepareStatement(sql);

                try {
                    long exeBegin = System.currentTimeMillis();
                    record.setD_BEGIN_TIME(new java.sql.Date(exeBegin));
                    pstmt.executeUpdate();
                    record.setN_EXE_STATUS(SqlExeStatus.EXE_SUCCESS.getValue());
                    record.setC_EXE_MILLS("" + (System.currentTimeMillis() - exeBegin));
                } catch (Exception ex) {
                    record.setN_EXE_STATUS(SqlExeStatus.EXE_FAIL.getValue());
                    // This error text is treated as non-fatal: the failure is recorded and the
                    // next column follows; finally still closes the statement and writes the
                    // record before the continue takes effect.
                    if (ex.getMessage().contains("ORA-01451")) {
                        record.setC_DESC(tableName + " 更新字段 " + columnInfo.getName() + " 失败,请检查此字段是否是主键的字段：" + ex.getMessage());
                        logger.log(tableName + " 更新字段 " + columnInfo.getName() + " 失败,请检查此字段是否是主键的字段：" + ex.getMessage());
                        continue;
                    } else {
                        record.setC_DESC(tableName + " 更新字段 " + "" + " 失败：" + ex.getMessage());
                        logger.log(tableName + " 更新字段 " + columnInfo.getName() + " 失败：" + ex.getMessage(), ex);
                        throw new DataAccessException(tableName + " 更新字段 " + columnInfo.getName() + " 失败：" + ex.getMessage(), ex);
                    }
                } finally {
                    closeStatementFinal(pstmt);
                    // Written for success, for the tolerated failure and for the fatal failure
                    // alike.
                    recordUpLog(record);
                    descBuff.setLength(0);
                }
            }

        } catch (Exception ex) {
            throw new DataAccessException(tableName + " 更新字段失败：" + ex.getMessage(), ex);
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
    }


    /**
     * 获取更新不同的字段sql<br>
     * 类型未变的字段不允许减小长度或精度
     *
     * @param tableName
     * @param diffColList
     * @return
     */
    public List<SQL> updateDiffColumnNoExe(String tableName, List<ColumnInfo> diffColList) {
        // Produces the ALTER for each differing column without executing anything or reading data.
        // Only same-type columns are filtered, by the same no-shrink rules as updateDiffColumn,
        // with missing numbers parsed as 0; type changes, including date to varchar2 and varchar2
        // to clob, go to alterColumnSQL as they are. Statements that come back empty are dropped,
        // and each kept statement is tagged with object type TABLE.
        List<SQL> sqlList = new ArrayList<SQL>();
        for (ColumnInfo columnInfo : diffColList) {
            String type = columnInfo.getType();
            String colName = columnInfo.getName();

            if (type.equalsIgnoreCase(columnInfo.getC_DATATYPE_OLD())) { //未发生过类型改变的字段
                if ("varchar2".equalsIgnoreCase(type)) {
                    if (parseIntQuietly(columnInfo.getDataLength()) < parseIntQuietly(columnInfo.getDataLength_old())) { //不允许减小字段长度
                        logger.log("不允许减小字段的长度,不执行修改【" + tableName + "," + colName + "]");
                        continue;
                    }
                } else { //number  decimal 允许修改，但不允许减小
                    if (parseIntQuietly(columnInfo.getDataLength()) < parseIntQuietly(columnInfo.getDataLength_old()) ||
                        parseIntQuietly(columnInfo.getDataPrecision()) < parseIntQuietly(columnInfo.getDataPrecision_old()) ||
                        parseIntQuietly(columnInfo.getDataScale()) < parseIntQuietly(columnInfo.getDataScale_old())) {
                        logger.log("不允许减小字段长度或者精度,不执行修改【" + tableName + "," + colName + "]");
                        continue;
                    }
                }
            }

            String sql = commonSqlBuilder.alterColumnSQL(tableName, columnInfo);
            if (!StringUtil.IsNullOrEmpty(sql)) {
                SQL sqlPojo = new SQL(sql, false, "修改表" + tableName + "的字段" + columnInfo.getName());
                sqlPojo.setObjType("TABLE");
                sqlList.add(sqlPojo);
            }
        }
        return sqlList;
    }


    /**
     * Returns the parsed value, or 0 for null, empty, non-numeric or out-of-int-range text: "12"
     * gives 12, while "" and "12.5" give 0.
     */
    private int parseIntQuietly(String valueStr) {
        int value = 0;
        try {
            value = Integer.parseInt(valueStr);
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * 根据索引名删除索引
     *
     * @param indName
     */
    private void dropIndexByName(String tableName, String indName) {
        // Drops one index by name on a fresh connection and records the result; the table name
        // appears only in the log and description text. Failures are logged, recorded and
        // rethrown.
        Connection conn = null;
        PreparedStatement pstmt = null;
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append("drop index ").append(indName);
        DBUP_RECORD record = getRecord(sqlBuff.toString());

        StringBuffer descBuff = new StringBuffer();
        descBuff.append(" 删除索引 ").append("|").append(" 表名 ").append(tableName).append(" 索引名 ").append(indName);

        logger.log(descBuff.toString());
        try {
            conn = loadNewConnection();
            pstmt = conn.prepareStatement(sqlBuff.toString());
            long beginTime = System.currentTimeMillis();

            record.setD_BEGIN_TIME(new java.sql.Date(beginTime));
            pstmt.executeUpdate();

            record.setC_EXE_MILLS("" + (System.currentTimeMillis() - beginTime));
            record.setN_EXE_STATUS(SqlExeStatus.EXE_SUCCESS.getValue());
        } catch (Exception ex) {
            record.setN_EXE_STATUS(SqlExeStatus.EXE_FAIL.getValue());
            record.setC_DESC(tableName + " 删除索引 " + indName + " 失败: " + ex.getMessage());
            logger.log(tableName + " 删除索引 " + indName + " 失败: " + ex.getMessage(), ex);
            throw new DataAccessException(tableName + " 删除索引 " + indName + " 失败: " + ex.getMessage(), ex);
        } finally {
            recordUpLog(record);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }

    }

    /**
     * 批量查询表的索引信息
     *
     * @param tableArray
     * @return
     */
    public Map<String, List<String>> queryIndexMapByTables(String[] tableArray) {
        // Groups the non-LOB index names of the requested tables by table name; tables without
        // such indexes are absent from the map.
        Map<String, List<String>> map = new HashMap<String, List<String>>();
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;

        try {
            conn = loadNewConnection();
            String sql = "select index_name,table_name from user_indexes where table_name in (select * from table(?)) and index_type != 'LOB'";
            pst = conn.prepareStatement(sql);
            pst.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(tableArray, conn));
            rs = pst.executeQuery();
            while (rs.next()) {
                String tableName = rs.getString("table_name");

                if (!map.containsKey(tableName)) {
                    map.put(tableName, new ArrayList<String>());
                }
                map.get(tableName).add(rs.getString("index_name"));
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询索引信息失败:" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
        return map;
    }

    /**
     * Drops a constraint using dropConsSQL; unlike dropIndexByName it logs nothing on failure, it
     * only records and rethrows. The begin time is taken before the connection is opened, so the
     * recorded duration includes getting the connection.
     */
    private void dropConsByName(String tableName, String consName) {
        Connection conn = null;
        PreparedStatement pstmt = null;

        StringBuffer descBuff = new StringBuffer();
        descBuff.append(" 删除约束 ").append("|").append(" 表 ").append(tableName).append(" 约束名 ").append(consName);
        logger.log(descBuff.toString());

        String sql = commonSqlBuilder.dropConsSQL(tableName, consName);
        DBUP_RECORD record = getRecord(sql);
        try {
            long beginMills = System.currentTimeMillis();
            record.setD_BEGIN_TIME(new java.sql.Date(beginMills));
            conn = loadNewConnection();
            pstmt = conn.prepareStatement(sql);
            pstmt.executeUpdate();

            record.setN_EXE_STATUS(SqlExeStatus.EXE_SUCCESS.getValue());
            record.setC_EXE_MILLS("" + (System.currentTimeMillis() - beginMills));
        } catch (Exception ex) {
            record.setN_EXE_STATUS(SqlExeStatus.EXE_FAIL.getValue());
            record.setC_DESC(tableName + " 删除约束 " + consName + " 失败：" + ex.getMessage());

            throw new DataAccessException(tableName + " 删除约束 " + consName + " 失败：" + ex.getMessage(), ex);
        } finally {
            recordUpLog(record);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
    }

    /**
     * 查询最大值范围分区字段
     *
     * @param tableName
     * @return
     */
    private String getMaxPritiName(String tableName) {
        // The builder's query takes the table name in two places. Returns the partition_name of
        // the first row, or an empty string when there is none, and callers pass that value to
        // upPartiInfoSQL as it is.
        String partiName = "";
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = commonSqlBuilder.getMaxPartiName();
        try {
            conn = loadNewConnection();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, tableName);
            pstmt.setString(2, tableName);
            rs = pstmt.executeQuery();

            if (rs.next()) {
                partiName = rs.getString("partition_name");
            }

        } catch (Exception ex) {
            throw new DataAccessException("查询最大值分区失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }


        return partiName;

    }

    /**
     * 批量获取更新缺少分区的sql
     *
     * @param tableName
     * @param lackPartiList
     * @return
     */
    public List<SQL> updatePartiNoExe(String tableName, List<PartitionInfo> lackPartiList, String partiType) {
        // Returns an empty list for a null list. Each missing partition yields the SQL from
        // upPartiInfoSQL, built against the name of the current highest-range partition; a missing
        // partition with that same name, compared ignoring case, is skipped. No statement is
        // executed.
        List<SQL> sqlList = new ArrayList<SQL>();
        if (lackPartiList != null) {
            String maxPartiName = getMaxPritiName(tableName);

            for (PartitionInfo partiInfo : lackPartiList) {
                if (maxPartiName.equalsIgnoreCase(partiInfo.getName())) { //前面已经添加了
                    continue;
                }

                String sql = commonSqlBuilder.upPartiInfoSQL(tableName, partiInfo, maxPartiName);

                sqlList.add(new SQL(sql, false, tableName + "新增分区" + partiInfo.getName()));
            }
        }
        return sqlList;
    }

    /**
     * 对分区表进行新增分区操作
     * @param tableName
     * @param lackPartiList
     * @param partiType
     */
    public void updateParti(String tableName, List<PartitionInfo> lackPartiList, String partiType) {
        // Executing counterpart of updatePartiNoExe: looks up the highest-range partition once,
        // then runs one statement per missing partition on a shared connection and records each.
        // The first failure stops the rest. The list must be non-null; a null list ends in a
        // DataAccessException from the outer catch.
        Connection conn = null;
        PreparedStatement pstmt = null;
        try {
            conn = loadNewConnection();
            String maxPartiName = getMaxPritiName(tableName);

            // One record serves all partitions; C_SQL and timing are overwritten per partition.
            DBUP_RECORD record = getRecord("");

            for (PartitionInfo partiInfo : lackPartiList) {
                if (maxPartiName.equalsIgnoreCase(partiInfo.getName())) { //前面已经添加了
                    continue;
                }
                StringBuffer descBuff = new StringBuffer();
                descBuff.append(" 修改分区表分区 ").append("|").append(" 分区表  ").append(tableName).append(" 分区名 ").append(partiInfo.getName());

                String sql = commonSqlBuilder.upPartiInfoSQL(tableName, partiInfo, maxPartiName);
                record.setC_SQL(sql);

                try {
                    // The record keeps the builder's text; the executed text is what sqlInjection1
                    // returns.
                    sql = PreventInjectionUtility.sqlInjection1(sql);
                    pstmt = conn.prepareStatement(sql);
                    long beginTime = System.currentTimeMillis();
                    record.setD_BEGIN_TIME(new java.sql.Date(beginTime));
                    pstmt.executeUpdate();
                    record.setC_EXE_MILLS("" + (System.currentTimeMillis() - beginTime));
                    record.setN_EXE_STATUS(SqlExeStatus.EXE_SUCCESS.getValue());
                } catch (Exception ex) {
                    record.setN_EXE_STATUS(SqlExeStatus.EXE_FAIL.getValue());
                    record.setC_DESC(tableName + " 更新分区失败：" + ex.getMessage());
                    logger.log(tableName + " 更新分区失败：" + ex.getMessage(), ex);
                    throw new DataAccessException(tableName + " 更新分区失败：" + ex.getMessage(), ex);
                } finally {
                    closeStatementFinal(pstmt);
                    recordUpLog(record);
                }
            }

        } catch (Exception ex) {
            throw new DataAccessException(tableName + " 更新分区失败：" + ex.getMessage(), ex);
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }


    }


    /**
     * 删除备份表
     */
    public void dropBkupTable() {
        // Walks every map registered through TBRename and looks each one up with its own key,
        // matching the original-name-to-renamed-name map that reNameTable stores with addTBMap;
        // the renamed table is dropped when compareTable finds it. Nothing is recorded. The first
        // failed drop stops the walk and is rethrown as DataAccessException.
        Connection conn = null;
        PreparedStatement pstmt = null;
        try {
            conn = loadNewConnection();
            Map<String, Map<String, String>> tbMap = TBRename.getAllTBMap();
            if (tbMap != null) {
                for (String key : tbMap.keySet()) {
                    Map<String, String> map = tbMap.get(key);
                    if (map != null) {
                        String tableName = map.get(key);
                        boolean tabExist = compareTable(tableName); //判断表是否存在
                        if (tabExist) {
                            String dropSql = "drop table " + tableName;

                            try {
                                pstmt = conn.prepareStatement(dropSql);
                                pstmt.executeUpdate();
                            } catch (Exception e) {
                                throw e;
                            } finally {
                                closeStatementFinal(pstmt);
                            }
                        }
                    }
                }
            }

        } catch (Exception ex) {
            throw new DataAccessException("删除备份表失败：" + ex.getMessage(), ex);
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }

    }

    /**
     * 删除临时表
     */
    public void dropTEMPTBTable() {
        // Drops every table of the current schema matched by the LIKE pattern. In LIKE, _ matches
        // any one character, so the pattern selects names with at least one character before
        // TEMPTB, such as A_TEMPTB and also ATEMPTB. Drops run on the same connection while the
        // result set is still open; the first failure stops the loop.
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "select table_name from user_tables where table_name like '%_TEMPTB'";
        try {
            conn = loadNewConnection();
            sql = PreventInjectionUtility.sqlInjection1(sql);
            pstmt = conn.prepareStatement(sql);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                String tableName = rs.getString(1);
                String dropSql = "drop table " + tableName;
                dropSql = PreventInjectionUtility.sqlInjection1(dropSql);
                PreparedStatement dropPst = conn.prepareStatement(dropSql);
                try {
                    dropPst.executeUpdate();
                } finally {
                    closeStatementFinal(dropPst);
                }
            }
        } catch (Exception ex) {
            throw new DataAccessException("删除临时生成的表失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
    }

    /**
     * 插入备份表数据
     *
     * @param tableName
     */
    public void insertDataToTable(String tableName) {
        // Fills tableName from its renamed predecessor, the name stored for it in TBRename, but
        // only when tableName has no rows yet. The column list comes from getColumnInfoSQL run on
        // the old table, so every old column must exist in the new one. Example: old columns A and
        // B give insert into T( "A","B" )  select A,B from OLD. Any failure drops tableName and
        // rethrows.
        Connection conn = null;
        PreparedStatement pstmt = null;
        PreparedStatement coPstmt = null;
        PreparedStatement inPstmt = null;
        ResultSet colRs = null;
        ResultSet rs = null;

        try {
            conn = loadNewConnection();
            //查询表是否有数据
            String dataSql = "select 1 from " + tableName;
            pstmt = conn.prepareStatement(dataSql);
            rs = pstmt.executeQuery();
            if (!rs.next()) {
                String colSql = commonSqlBuilder.getColumnInfoSQL();
                coPstmt = conn.prepareStatement(colSql);
                // TBRename.getMap(tableName) has to hold the old name under tableName, as
                // reNameTable stores it; a missing map fails here and leads to the drop in the
                // catch.
                coPstmt.setString(1, TBRename.getMap(tableName).get(tableName));
                colRs = coPstmt.executeQuery();
                List<String> list = new ArrayList<String>();

                while (colRs.next()) {
                    list.add(colRs.getString("column_name"));
                }

                if (list.size() > 0) {
                    StringBuffer insStr = new StringBuffer();
                    StringBuffer selStr = new StringBuffer();
                    int i = 0;
                    for (String name : list) {
                        // Insert-side names are double-quoted, so they are matched exactly as the
                        // dictionary stores them; select-side names are left bare.
                        insStr.append("\"").append(name).append("\"");
                        selStr.append(name);
                        i++;
                        if (i != list.size()) {
                            insStr.append(",");
                            selStr.append(",");
                        }
                    }

                    String sql = "insert into " + tableName
                                 + "( " + insStr + " ) "
                                 + " select " + selStr + " from "
                                 + TBRename.getMap(tableName).get(tableName);

                    // The copy is one committed transaction; autocommit is switched back on only
                    // after a successful commit.
                    conn.setAutoCommit(false);
                    sql = PreventInjectionUtility.sqlInjection1(sql);
                    inPstmt = conn.prepareStatement(sql);
                    inPstmt.executeUpdate();
                    conn.commit();
                    conn.setAutoCommit(true);
                }
            }
        } catch (Exception ex) {
            // The new table is dropped on any failure, including failures before the copy started;
            // if that drop fails too, its DataAccessException replaces the original error.
            dropTable(tableName);
            throw new DataAccessException("插入备份数据：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(colRs);
            closeStatementFinal(coPstmt);
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            closeStatementFinal(inPstmt);
            releaseConnection(conn);
        }
    }

    /**
     * 删除表
     *
     * @param name
     */
    public void dropTable(String name) {
        // Drops through the builder's drop statement without writing a record; errors are rethrown
        // as DataAccessException.
        Connection conn = null;
        PreparedStatement pstmt = null;
        String sql = null;
        try {
            conn = loadNewConnection();
            sql = commonSqlBuilder.getDropTableSQL(name);
            pstmt = conn.prepareStatement(sql);
            pstmt.executeUpdate();
        } catch (Exception ex) {
            throw new DataAccessException("删除表失败：" + ex.getMessage(), ex);
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }

    }


    /**
     * 获取备份表的字段信息返回列表
     *
     * @param tableName
     * @return
     */
    public List<ColumnInfo> getBkupColumnInfos(String tableName) {
        // The returned list has one new ColumnInfo per row returned for the table, in row order;
        // none of the row's values are copied into them.
        List<ColumnInfo> columnInfoList = new ArrayList<ColumnInfo>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = commonSqlBuilder.getColumnInfoSQL();
        try {
            conn = loadNewConnection();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, tableName);

            rs = pstmt.executeQuery();

            while (rs.next()) {
                ColumnInfo columnInfo = new ColumnInfo();
                columnInfoList.add(columnInfo);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询字段数据失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }

        return columnInfoList;
    }

    /**
     * 重命名索引
     *
     * @param tableName
     */
    public void reNameIndex(String tableName) {
        // Moves every non-LOB index of the table out of the way by renaming it to a random name,
        // and stores each new and old name pair through TBRename.addInfo. An index whose current
        // name already has an entry in the table's TBRename map is skipped. The first failing
        // rename stops the loop with a DataAccessException. Nothing is recorded.
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        // upper(?) lets callers pass the table name in any case.
        String sql = "select index_name from user_indexes where table_name = upper(?) and index_type != 'LOB'";
        try {
            conn = loadNewConnection();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, tableName);
            rs = pstmt.executeQuery();

            while (rs.next()) {
                String indName = rs.getString(1);

                StringBuffer descBuff = new StringBuffer();
                descBuff.append(" 重命名索引 ").append("|").append(" 表 ").append(tableName).append(" 索引名 ").append(indName);
                if (TBRename.getMap(tableName) != null && TBRename.getMap(tableName).get(indName) != null) {
                    continue;
                }

                // The rename pair is stored only after the ALTER has succeeded.
                String newIndexName = RenameRandomExecutor.generateRandomName("Index");
                String indSql = "alter index " + indName + " rename to " + newIndexName;
                PreparedStatement altPst = null;
                try {
                    indSql = PreventInjectionUtility.sqlInjection1(indSql);
                    altPst = conn.prepareStatement(indSql);
                    altPst.executeUpdate();

                    //保存重命名数据结构
                    TBRename tbRename = new TBRename();
                    tbRename.addInfo("Index", tableName, newIndexName, indName);


                } catch (Exception ex) {
                    throw new DataAccessException(tableName + " 重命名索引失败：" + ex.getMessage(), ex);
                } finally {
                    closeStatementFinal(altPst);
                }
            }
        } catch (Exception ex) {
            throw new DataAccessException(tableName + " 重命名索引失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
    }

    /**
     * 重命名主键，唯一约束
     *
     * @param tableName
     */
    public void reNamePKConstr(String tableName) {
        // Renames the table's primary-key (P) and unique (U) constraints to random names, skipping
        // any whose current name is already in the table's TBRename map, and stores each pair
        // through TBRename.addInfo. The error text names the kind: P gives the primary-key
        // wording, anything else the unique wording.
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "select constraint_name,constraint_type from user_constraints where table_name = upper(?) and (constraint_type = 'P' or constraint_type = 'U')";
        try {
            conn = loadNewConnection();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, tableName);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                String constrName = rs.getString("constraint_name");
                String constrType = rs.getString("constraint_type");

                StringBuffer descBuff = new StringBuffer();
                descBuff.append(" 重命名约束名 ").append("|").append(" 表 ").append(tableName).append(" 约束名 ").append(constrName);
                if (TBRename.getMap(tableName) != null && TBRename.getMap(tableName).get(constrName) != null) {
                    continue;
                }

                String newConstrName = RenameRandomExecutor.generateRandomName("Constr");
                String constrSql = "alter table " + tableName + " rename constraint " + constrName + " to " + newConstrName;

                PreparedStatement altPst = null;
                try {
                    constrSql = PreventInjectionUtility.sqlInjection1(constrSql);
                    altPst = conn.prepareStatement(constrSql);
                    altPst.executeUpdate();

                    //保存重命名数据结构
                    TBRename tbRename = new TBRename();
                    tbRename.addInfo("Constraint", tableName, newConstrName, constrName);

                } catch (Exception ex) {
                    if ("P".equalsIgnoreCase(constrType)) {
                        throw new DataAccessException(tableName + " 重命主键失败：" + ex.getMessage(), ex);
                    } else {
                        throw new DataAccessException(tableName + " 重命唯一约束失败：" + ex.getMessage(), ex);
                    }
                } finally {
                    closeStatementFinal(altPst);
                }
            }

        } catch (Exception ex) {
            throw new DataAccessException(tableName + " 重命名约束失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);

            releaseConnection(conn);
        }
    }

    /**
     * 重命名表
     *
     * @param tableName
     */
    public void reNameTable(String tableName) {
        // Renames the table to a random name only when TBRename has no non-empty renamed name
        // stored for it. The pair is then stored twice: through addInfo, and as an original-to-new
        // map registered under the original name, which insertDataToTable and dropBkupTable read
        // back. Nothing is recorded.
        Connection conn = null;
        PreparedStatement pstmt = null;

        try {
            Map<String, String> tbMap = TBRename.getMap(tableName);

            if (tbMap == null || tbMap.get(tableName) == null || "".equals(tbMap.get(tableName))) { //处理主表表名
                StringBuffer descBuff = new StringBuffer();
                descBuff.append(" 重命名表 ").append("|").append(" 表 ").append(tableName);

                String newTableName = RenameRandomExecutor.generateRandomName("Table");
                String sql = "alter table " + tableName + " rename to " + newTableName;

                PreparedStatement altPst = null;
                try {
                    // The connection is opened inside the inner try but released by the outer
                    // finally.
                    conn = loadNewConnection();
                    altPst = conn.prepareStatement(sql);
                    altPst.executeUpdate();

                    //保存重命名数据结构
                    TBRename tbRename = new TBRename();
                    tbRename.addInfo("Table", tableName, newTableName, tableName);

                    Map<String, String> map = new HashMap<String, String>();
                    map.put(tableName, newTableName);
                    TBRename.addTBMap(tableName, map);

                } catch (Exception ex) {
                    throw new DataAccessException(tableName + " 重命名表失败：" + ex.getMessage(), ex);
                } finally {
                    closeStatementFinal(altPst);
                }
            }
        } catch (Exception ex) {
            throw new DataAccessException(tableName + " 重命名表失败：" + ex.getMessage(), ex);
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
    }

    /**
     * 创建更新记录表
     * T_S_UPDB_LOG
     */
    public void createUPRecordTable() {
        // Creates the upgrade log table when compareTable does not find it under the lowercase
        // name given here; a creation failure is only logged and the method returns normally.
        boolean flag = compareTable("t_s_updb_log"); //判断创建表是否存在

        if (!flag) {
            Connection conn = null;
            PreparedStatement pstmt = null;
            String sql = commonSqlBuilder.getCreateUPRecordTBSQL();

            try {
                conn = loadNewConnection();
                pstmt = conn.prepareStatement(sql);
                pstmt.executeUpdate();
            } catch (Exception ex) {
                logger.log(ex.getMessage(), ex);
            } finally {
                closeStatementFinal(pstmt);
                releaseConnection(conn);
            }
        }
    }

    /**
     * 加入主键数据
     *
     * @param tbName
     * @param seqName
     */
    public void updateLogTablePKData(String tbName, String seqName) {
        // Runs the builder's statement for the table and sequence in one committed transaction.
        // Failures are only logged, never thrown.
        Connection conn = null;
        PreparedStatement pstmt = null;
        try {
            String sql = commonSqlBuilder.getUpdateLogTablePKData(tbName, seqName);
            conn = loadNewConnection();
            conn.setAutoCommit(false);
            pstmt = conn.prepareStatement(sql);
            pstmt.executeUpdate();
            conn.commit();
            conn.setAutoCommit(true);
        } catch (Exception ex) {
            logger.log(ex.getMessage(), ex);
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
    }

    /**
     * 修改日志表数据中心列为非空
     *
     * @param name 日志表名称
     */
    public void updateLogDataCode(String name) {
        // Makes id_data_code NOT NULL on the named log table; any failure, for example existing
        // null values, leaves the column as it was without a log line.
        Connection conn = null;
        PreparedStatement pstmt = null;

        try {
            String sql = "alter table " + name + " modify id_data_code not null";
            conn = loadNewConnection();

            pstmt = conn.prepareStatement(sql);
            pstmt.executeUpdate();
        } catch (Exception ex) {
            //忽略异常
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }

    }

    /**
     * 对表授权
     *
     * @param tableName
     * @param userName
     */
    public void grandOperRight(String tableName, String userName) {
        // Grants select, insert, update and delete on the table to the given user, producing for
        // example " grant select, insert, update, delete  on T_A  to U1". Failures are logged
        // only.
        Connection conn = null;
        PreparedStatement pstmt = null;
        try {
            conn = loadNewConnection();
            StringBuffer sqlBuff = new StringBuffer();

            sqlBuff.append(" grant select, insert, update, delete ");
            sqlBuff.append(" on ");
            sqlBuff.append(tableName);
            sqlBuff.append(" to ");
            sqlBuff.append(userName);

            pstmt = conn.prepareStatement(sqlBuff.toString());
            pstmt.executeUpdate();
        } catch (Exception ex) {
            logger.log(ex.getMessage(), ex);
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
    }


    /**
     * 批量查询不同的字段
     *
     * @param colTbName
     * @param tableArray
     * @return
     */
    public Map<String, List<ColumnInfo>> diffColumnMap(String colTbName, String[] tableArray) {
        // Runs the builder's difference query over column table colTbName, binding the table array
        // to both parameters, and turns each row into a ColumnInfo holding the standard values (c_
        // columns) and the target schema's values (the _old columns). Every requested table gets
        // an entry, empty when nothing differs. Afterwards queryDataDefaultColumnMap adds columns
        // whose only difference is their default.
        Map<String, List<ColumnInfo>> map = new HashMap<String, List<ColumnInfo>>();

        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = commonSqlBuilder.queryDiffColumnMapSQL(colTbName);


        try {
            conn = loadNewConnection();
            pstmt = conn.prepareStatement(sql);
            OraDbTool tool = OraDbTool.newInstance();
            pstmt.setArray(1, tool.sqlOverLongCondition(tableArray, conn));
            pstmt.setArray(2, tool.sqlOverLongCondition(tableArray, conn));

            rs = pstmt.executeQuery();
            // Per table, the names of columns already reported as different, used as a set so the
            // default pass does not add them a second time.
            Map<String, Map<String, String>> defaultMap = new HashMap<String, Map<String, String>>();
            for (String tableName : tableArray) {
                map.put(tableName, new ArrayList<ColumnInfo>());
            }
            while (rs.next()) {
                String tableName = rs.getString("c_table_name");
                if (!map.containsKey(tableName)) {
                    List<ColumnInfo> list = new ArrayList<ColumnInfo>();
                    map.put(tableName, list);
                }

                if (!defaultMap.containsKey(tableName)) {
                    defaultMap.put(tableName, new HashMap<String, String>());
                }

                ColumnInfo columnInfo = new ColumnInfo();
                String colName = rs.getString("c_column_name");
                defaultMap.get(tableName).put(colName, colName);
                columnInfo.setTableName(tableName);
                columnInfo.setName(rs.getString("c_column_name"));
                columnInfo.setType(rs.getString("c_data_type"));
                columnInfo.setDataLength(rs.getString("c_data_length"));
                columnInfo.setDataPrecision(rs.getString("c_data_precision"));
                columnInfo.setDataScale(rs.getString("c_data_scale"));
                columnInfo.setNullale(rs.getString("c_nullable"));
                columnInfo.setDefaultValue(rs.getString("c_datadefault"));
                // sameNullable compares the standard flag with the target's nullable flag ignoring
                // case; updateDiffColumn does nullability work only when they differ.
                columnInfo.setSameNullable(rs.getString("c_nullable").equalsIgnoreCase(rs.getString("nullable")));
                columnInfo.setC_COLUMN_ID(rs.getInt("C_COLUMN_ID"));
                columnInfo.setC_DATATYPE_OLD(rs.getString("data_type_old"));
                columnInfo.setDataLength_old(rs.getString("data_length_old"));
                columnInfo.setDataPrecision_old(rs.getString("data_precision_old"));
                columnInfo.setDataScale_old(rs.getString("data_scale_old"));

                map.get(tableName).add(columnInfo);
            }

            queryDataDefaultColumnMap(colTbName, defaultMap, map, tableArray);


        } catch (Exception ex) {
            throw new DataAccessException(ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }


        return map;
    }

    /**
     * 查询字段默认值是否相同
     * @param colTbName
     * @param map
     * @param colMap
     * @param tableArray
     */
    private void queryDataDefaultColumnMap(String colTbName, Map<String, Map<String, String>> map, Map<String, List<ColumnInfo>> colMap, String[] tableArray) {
        // Reads both sides' defaults for the requested tables and appends a ColumnInfo to colMap
        // for a column whose defaults differ, unless map already lists it. Skipped: both present
        // and equal after trimming (e.g. "0 " and "0"); standard missing while the target says
        // null in any case; standard missing while the target has any other non-empty default.
        // Other combinations are appended. Appended entries carry the type and old type but not
        // the old length, precision, scale or column id.
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = commonSqlBuilder.queryDataDefaultColumnMapSQL(colTbName);
        DbUpContext context = DbUpContext.getInstance();

        try {
            conn = loadNewConnection();
            pstmt = conn.prepareStatement(sql);
            OraDbTool tool = OraDbTool.newInstance();
            pstmt.setArray(1, tool.sqlOverLongCondition(tableArray, conn));
            pstmt.setArray(2, tool.sqlOverLongCondition(tableArray, conn));

            rs = pstmt.executeQuery();

            while (rs.next()) {
                String colName = rs.getString("c_column_name");
                String tableName = rs.getString("c_table_name");

                if (map.containsKey(tableName) && map.get(tableName).containsKey(colName)) { //如果此字段存在不同
                    continue;
                } else if (colMap.containsKey(tableName)) { //字段清单中存在表
                    String dataDefault = rs.getString("c_datadefault");
                    String tdataDefault = rs.getString("data_default"); //生产库默认值
                    if (dataDefault != null && tdataDefault != null) { //都存在默认值
                        if (dataDefault.trim().equals(tdataDefault.trim())) {
                            continue;
                        }
                    } else if (dataDefault == null && "null".equalsIgnoreCase(tdataDefault)) {
                        // The log line appears only when statements are executed; in both modes
                        // the column is skipped.
                        if (context.isExeSQL()) {
                            logger.log("表" + tableName + "的字段" + colName + "在代码没有默认值，在生产库中是NULL");
                        }
                        continue;
                    } else if (dataDefault == null && !StringUtil.IsNullOrEmpty(tdataDefault)) {
                        if (context.isExeSQL()) {
                            logger.log("表" + tableName + "的字段" + colName + "在代码中没有默认值，在生产库中默认值是：" + tdataDefault);
                        }
                        continue;
                    }

                    ColumnInfo columnInfo = new ColumnInfo();
                    columnInfo.setTableName(tableName);
                    columnInfo.setName(rs.getString("c_column_name"));
                    columnInfo.setType(rs.getString("c_data_type"));
                    columnInfo.setDataLength(rs.getString("c_data_length"));
                    columnInfo.setDataPrecision(rs.getString("c_data_precision"));
                    columnInfo.setDataScale(rs.getString("c_data_scale"));
                    columnInfo.setNullale(rs.getString("c_nullable"));
                    columnInfo.setDefaultValue(rs.getString("c_datadefault")); //c_datadefault
                    columnInfo.setSameNullable(rs.getString("c_nullable").equalsIgnoreCase(rs.getString("nullable")));
                    columnInfo.setC_DATATYPE_OLD(rs.getString("data_type_old")); //设置原始字段类型

                    colMap.get(tableName).add(columnInfo);
                }


            }

        } catch (Exception ex) {
            throw new DataAccessException("查询字段默认值信息出错：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }


    }


    /**
     * 批量查询缺失字段
     *
     * @param colTbName
     * @param tableArray
     * @return
     */
    public Map<String, List<ColumnInfo>> lackColumnMap(String colTbName, String[] tableArray) {
        // Builds one ColumnInfo per missing column from the builder's query, binding the table
        // array to both parameters. Unlike diffColumnMap, only tables with at least one missing
        // column get an entry.
        Map<String, List<ColumnInfo>> map = new HashMap<String, List<ColumnInfo>>();

        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            conn = loadNewConnection();
            pstmt = conn.prepareStatement(commonSqlBuilder.queryLackColumnMapSQL(colTbName));
            OraDbTool tool = OraDbTool.newInstance();
            pstmt.setArray(1, tool.sqlOverLongCondition(tableArray, conn));
            pstmt.setArray(2, tool.sqlOverLongCondition(tableArray, conn));
            rs = pstmt.executeQuery();
            while (rs.next()) {
                String tableName = rs.getString("c_table_name");

                if (!map.containsKey(tableName)) {
                    List<ColumnInfo> list = new ArrayList<ColumnInfo>();
                    map.put(tableName, list);
                }

                ColumnInfo columnInfo = new ColumnInfo();
                columnInfo.setTableName(tableName);
                columnInfo.setName(rs.getString("c_column_name"));
                columnInfo.setType(rs.getString("c_data_type"));
                columnInfo.setDataLength(rs.getString("c_data_length"));
                columnInfo.setDataPrecision(rs.getString("c_data_precision"));
                columnInfo.setDataScale(rs.getString("c_data_scale"));
                columnInfo.setNullale(rs.getString("c_nullable"));
                columnInfo.setDefaultValue(rs.getString("c_datadefault"));
                columnInfo.setC_COLUMN_ID(rs.getInt("C_COLUMN_ID"));

                map.get(tableName).add(columnInfo);
            }
        } catch (Exception ex) {
            throw new DataAccessException("批量查询缺失字段失败:" + ex.getMessage(), ex);
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return map;
    }

    /**
     * 查询当前生产库中含分区的表
     * @return
     */
    public Map<String,String> queryPartitionTables() {
        // Map used as a set of the current schema's partitioned table names, each mapped to
        // itself.
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        Map<String, String> map = new HashMap<>();

        try {
            conn = loadNewConnection();
            pstmt = conn.prepareStatement("select table_name from user_tables where partitioned = 'YES' ");
            rs = pstmt.executeQuery();

            while(rs.next()){
                String name =  rs.getString(1);
                map.put(name,name);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询生产库中分区表信息出错：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }

        return map;
    }

    /**
     * 批量查询表的索引信息，用于数据库实体对比级别
     *
     * @param tableArray
     * @return
     */
    public Map<String, Map<String, IndexInfo>> queryIndexInfo(String[] tableArray) {
        // Each row is one index column; rows are folded into one IndexInfo per table and index
        // name, typed Unique or Normal from uniqueness and marked local when PARTITIONED is YES.
        // Columns are appended in row order with their positions; isSameIndex and
        // getSameColumnsIndexName sort them later. Tables without indexes are absent.
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        Map<String, Map<String, IndexInfo>> map = new HashMap<>();

        try {
            conn = loadNewConnection();
            pst = conn.prepareStatement(commonSqlBuilder.queryIndexInfoByTablesSQL());
            pst.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(tableArray, conn));

            rs = pst.executeQuery();
            while (rs.next()) {
                String tableName = rs.getString("table_name");
                String indexName = rs.getString("index_name");
                String uniquType = rs.getString("uniqueness");
                String columnName = rs.getString("column_name");
                String local = rs.getString("PARTITIONED");
                int position = rs.getInt("column_position");

                // Column names beginning with SYS are replaced by the expression stored in
                // user_ind_expressions for the same index and position, read on the same
                // connection.
                if(columnName.startsWith("SYS")){ //索引表达式的处理
                    columnName = queryIndexColumnFromIndExpression(conn,indexName,position);
                }

                if (!map.containsKey(tableName)) {
                    map.put(tableName, new HashMap<String, IndexInfo>());
                }

                if (!map.get(tableName).containsKey(indexName)) {
                    IndexInfo info = new IndexInfo();
                    info.setTableName(tableName);
                    info.setName(indexName);
                    if ("UNIQUE".equalsIgnoreCase(uniquType)) {
                        info.setType("Unique");
                    } else {
                        info.setType("Normal");
                    }
                    if("YES".equalsIgnoreCase(local)) {
                        info.setLocal(true);
                    }

                    map.get(tableName).put(indexName, info);
                }

                map.get(tableName).get(indexName).getColunmList().add(new IndexColumnInfo(columnName, position));
            }


        } catch (Exception ex) {
            throw new DataAccessException("批量查询索引信息出错：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }

        return map;
    }

    /**
     * 索引函数的处理
     * @param conn
     * @param indexName
     * @param columnPosition
     * @return
     */
    private String queryIndexColumnFromIndExpression(Connection conn, String indexName, int columnPosition) {
        // Returns an empty string when no expression row exists. A value wrapped in double quotes
        // at both ends becomes the bare name plus DESC, so "C_CODE" gives C_CODE DESC; any other
        // value only loses its quotes, so UPPER("C_NAME") gives UPPER(C_NAME). Failures are
        // rethrown with the message only, without the cause.
        String columnName = "";
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            String sql = "select * from user_ind_expressions where index_name = ? and column_position = ? ";

            pst = conn.prepareStatement(sql);
            pst.setString(1, indexName);
            pst.setInt(2, columnPosition);

            rs = pst.executeQuery();

            if(rs.next()){
                columnName = rs.getString("COLUMN_EXPRESSION");
                if(columnName.startsWith("\"") && columnName.endsWith("\"")){
                    columnName = columnName.replace("\"","") + " DESC";
                } else if(columnName.contains("\"")) {
                    columnName = columnName.replace("\"","");
                }
            }
        } catch (Exception e) {
            throw new DataAccessException("查询索引列失败:" + e.getMessage());
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
        }
        return columnName;
    }


    /**
     * 批量查询表中的约束 用于数据库实体发现级别
     *
     * @param tableArray
     * @return
     */
    public Map<String, Map<String, ConsInfo>> queryConsInfo(String[] tableArray) {
        // Same folding as queryIndexInfo for constraints: one ConsInfo per table and constraint
        // name, type copied as stored, columns appended with their positions in row order. Tables
        // without constraints are absent.
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        Map<String, Map<String, ConsInfo>> map = new HashMap<>();

        try {
            conn = loadNewConnection();
            pst = conn.prepareStatement(commonSqlBuilder.queryConsInfoByTablesSQL());
            pst.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(tableArray, conn));

            rs = pst.executeQuery();
            while (rs.next()) {
                String tableName = rs.getString("table_name");
                String consName = rs.getString("constraint_name");
                String consType = rs.getString("constraint_type");
                String columnName = rs.getString("column_name");
                int position = rs.getInt("position");

                if (!map.containsKey(tableName)) {
                    map.put(tableName, new HashMap<String, ConsInfo>());
                }

                if (!map.get(tableName).containsKey(consName)) {
                    ConsInfo info = new ConsInfo();
                    info.setTableName(tableName);
                    info.setName(consName);
                    info.setType(consType);
                    map.get(tableName).put(consName, info);
                }

                map.get(tableName).get(consName).getColunmList().add(new ConsColumnInfo(columnName, position));

            }
        } catch (Exception ex) {
            throw new DataAccessException("批量查询表索引出错：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }

        return map;
    }

    /**
     * 获取两个索引列和顺序基本相同，但索引名却不同
     *
     * @param info
     * @param indexInfoInDB
     * @return
     */
    public String getSameColumnsIndexName(IndexInfo info, Map<String, IndexInfo> indexInfoInDB) {
        // Returns the name of a target index with the same column text as info but a different
        // name, or an empty string when there is no such index. Each target index's column list is
        // sorted in place before getColumns is compared ignoring case, so the maps passed in come
        // back with sorted lists. With several matches, the first in the map's iteration order
        // wins.
        String name = "";

        if (indexInfoInDB != null) {
            for (IndexInfo infoDB : indexInfoInDB.values()) {
                Collections.sort(infoDB.getColunmList());

                if (info.getColumns().equalsIgnoreCase(infoDB.getColumns())) {
                    if (!info.getName().equalsIgnoreCase(infoDB.getName())) {
                        name = infoDB.getName();
                        break;
                    }
                }
            }
        }

        return name;
    }


    /**
     * 重命名索引
     *
     * @param nameOld
     * @param nameNew
     */
    public void renameIndex(String nameOld, String nameNew) {
        // Renames one index through renameIndexSQL and records it; the record keeps the builder's
        // text, the executed text is what sqlInjection1 returns. Failures are recorded and
        // rethrown without a log line.
        PreparedStatement pst = null;
        Connection conn = null;
        String sql = commonSqlBuilder.renameIndexSQL(nameOld, nameNew);
        DBUP_RECORD record = getRecord(sql);
        try {
            long beginMills = System.currentTimeMillis();
            record.setD_BEGIN_TIME(new java.sql.Date(beginMills));
            conn = loadNewConnection();
            sql  = PreventInjectionUtility.sqlInjection1(sql);
            pst = conn.prepareStatement(sql);
            pst.executeUpdate();
            record.setN_EXE_STATUS(SqlExeStatus.EXE_SUCCESS.getValue());
            record.setC_EXE_MILLS("" + (System.currentTimeMillis() - beginMills));
        } catch (Exception e) {
            record.setN_EXE_STATUS(SqlExeStatus.EXE_FAIL.getValue());
            record.setC_DESC("重命名索引失败:" + e.getMessage());
            throw new DataAccessException("重命名索引失败:" + e.getMessage(), e);
        } finally {
            DbFun.closeStatementFinal(pst);
            DbFun.releaseConnection(conn);
            recordUpLog(record);
        }
    }

    /**
     * 校验更新索引
     *
     * @param stdIndexInfo
     * @param indexInfoInDB
     * @param consInfoInDB
     */
    public void updateIndex(Map<String, IndexInfo> stdIndexInfo, Map<String, IndexInfo> indexInfoInDB, Map<String, ConsInfo> consInfoInDB) {
        // Works in two passes. Pass one, per standard index: same name with a different definition
        // is settled by a name swap or by drop and recreate; a missing name is settled by renaming
        // a same-column index or by creating it, after moving aside a same-named index of another
        // table. Pass two drops target indexes that are not standard and match no constraint's
        // columns, only when dropping is allowed. Per-index errors are logged and do not stop
        // either pass. A non-null indexInfoInDB is changed in place.
        initIdxTbMap(); //初始化索引和表的map信息

        if (indexInfoInDB == null) {
            indexInfoInDB = new HashMap<>();
        }

        boolean flag ;

        if (stdIndexInfo != null && stdIndexInfo.size() > 0) {

            // The delay decision is made once per call, from the first standard index visited, and
            // then reused for every other index in the map; it is true only when the app's
            // IndexDelayRegex accepts that index and its table already holds rows.
            boolean delayCreateIndex = false; //是否延迟创建索引
            boolean checked = false;

            //获得创建索引的延迟配置信息
            DbUpContext context = DbUpContext.getInstance();
            // With no delay rule for this appCode, no index is delayed in this call.
            IndexDelayRegex delayRegex = context.getIndexDelayRegeMap().get(appCode);

            for (String idxName : stdIndexInfo.keySet()) { //标准库和生产库的索引对比  标准库比生产库多的索引，用于索引创建与更改名字
                IndexInfo info = stdIndexInfo.get(idxName);
                try {
                    if(delayRegex != null && !checked) { //延迟创建索引配置的校验
                        delayCreateIndex = delayRegex.isDelay(info);
                        if(delayCreateIndex) {
                            // existValue opens its own connection; an error there counts as an
                            // empty table and turns the delay off.
                            flag = existValue(info.getTableName());
                            if(!flag){
                                delayCreateIndex = false;
                            }
                        }

                        checked = true;
                    }

                    if (indexInfoInDB != null && indexInfoInDB.containsKey(idxName)) { //生产库和标准库中都存在此索引名
                        if (!isSameIndex(info, indexInfoInDB.get(idxName))) { //索引不同
                            // Example swap: standard IDX_A on X; target IDX_A on Y and IDX_B on X.
                            // IDX_B goes to a temporary name, IDX_A becomes IDX_B, then the
                            // temporary becomes IDX_A, so the index on X ends up as IDX_A and the
                            // one on Y as IDX_B. Each rename runs and is recorded separately, so a
                            // failure keeps the earlier ones; the map entries are updated
                            // afterwards to match.
                            String oldName = getSameColumnsIndexName(info, indexInfoInDB);
                            if (!"".equals(oldName)) {
                                String tempName = RenameRandomExecutor.generateRandomName("IDX");
                                renameIndex(oldName, tempName);
                                renameIndex(idxName, oldName);
                                renameIndex(tempName, idxName);

                                IndexInfo infoOld = indexInfoInDB.get(idxName);
                                infoOld.setName(oldName);
                                indexInfoInDB.put(oldName, infoOld);
                                indexInfoInDB.put(idxName, info);
                            } else { //索引列与顺序都不相同，则将原索引删除，重新创建新索引
                                // The old index is removed before the new one is built or stored
                                // for delay, so while a delay is pending the table has no index
                                // under this name.
                                if (consInfoInDB != null && consInfoInDB.containsKey(idxName)) { //是约束的话  先删除约束
                                    dropConsByName(info.getTableName(), idxName);
                                } else { //非约束则直接删索引
                                    dropIndexByName(info.getTableName(), idxName);
                                }

                                // A delayed index is not built now: its CREATE text is stored on
                                // DbUpContext under this appCode.
                                if (delayCreateIndex && !"Unique".equalsIgnoreCase(info.getType())) { //唯一索引不延迟创建
                                    IndexDelayInfo delayInfo = new IndexDelayInfo(appCode,info.getTableName(),info.getName());
                                    delayInfo.setSql(commonSqlBuilder.createIndexSQL(info, DbUpContext.getInstance().getIdxTableSpace(appCode)));
                                    context.addIndexDelayInfo(appCode,delayInfo);
                                } else { //正常创建索引
                                    createIndex(info);
                                }
                            }
                        }
                    } else {//先判断此索引名是否已被其他表使用，如果是则重命名
                        // The standard name is already used by an index on another table, per the
                        // cache, so that index is renamed to IDX_ plus its table name: for R_ABC_R
                        // the table name minus its first character (IDX__ABC_R), for other R_
                        // names the full name (IDX_R_XYZ), otherwise minus the first character
                        // (T_FOO gives IDX__FOO).
                        if(idxTbMap.containsKey(idxName) && !idxTbMap.get(idxName).equalsIgnoreCase(info.getTableName())) {
                            String tableName = idxTbMap.get(idxName);
                            logger.log( tableName + "的索引" + idxName + "命名不规范,重命名此索引");
                            String newName = "";
                            if(tableName.startsWith("R_") && tableName.endsWith("_R")){
                                newName = "IDX_" + tableName.substring(1);
                            } else if(tableName.startsWith("R_") && !tableName.endsWith("_R")){
                                newName = "IDX_" + tableName;
                            } else {
                                newName = "IDX_" + tableName.substring(1);
                            }
                            // Digits are appended cumulatively while the name is taken: IDX__FOO,
                            // then IDX__FOO0, then IDX__FOO01, then IDX__FOO012.
                            int i = 0;
                            while (idxTbMap.containsKey(newName)) {
                                newName = newName+i++; //新索引的名字已存在
                            }
                            logger.log("rename " + idxName + " to " + newName);
                            renameIndex(idxName, newName);
                            idxTbMap.put(newName,tableName);
                        }
                        // A target index with the same columns under another name is renamed to
                        // the standard name instead of building a new one; the cache entry moves
                        // only when the old name was cached.
                        String oldName = getSameColumnsIndexName(info, indexInfoInDB);
                        if (!"".equalsIgnoreCase(oldName)) {
                            logger.log("rename " + oldName + " to " + info.getName());
                            renameIndex(oldName, info.getName());

                            // The target entry is moved to the standard name so pass two sees it
                            // as handled.
                            IndexInfo infoNow = indexInfoInDB.get(oldName);
                            infoNow.setName(info.getName());

                            indexInfoInDB.remove(oldName);
                            indexInfoInDB.put(info.getName(), infoNow);

                            if(idxTbMap.containsKey(oldName)) {
                                idxTbMap.remove(oldName);
                                idxTbMap.put(idxName,info.getTableName());
                            }
                        } else {
                            // In this branch the index type is not checked before delaying, so
                            // unique indexes can be delayed too.
                            if(delayCreateIndex) { //延迟创建索引，只记录创建语句
                                IndexDelayInfo delayInfo = new IndexDelayInfo(appCode,info.getTableName(),info.getName());
                                delayInfo.setSql(commonSqlBuilder.createIndexSQL(info,DbUpContext.getInstance().getIdxTableSpace(appCode)));
                                context.addIndexDelayInfo(appCode,delayInfo);
                            } else {
                                createIndex(info);
                            }
                            // Cached whether built now or delayed, so later indexes in this call
                            // see the name as taken.
                            idxTbMap.put(info.getName(), info.getTableName());
                        }
                    }

                    // Marks the standard index as present, so pass two skips it and later
                    // same-column searches compare against it.
                    indexInfoInDB.put(idxName, info);
                } catch (Exception e) {
                    logger.log("更新表" + info.getTableName() + "的索引" + idxName + "失败:" + e.getMessage(), e);
                }
            }
        }

        // Pass two handles indexes found only in the target; one whose column text equals a target
        // constraint's column text is kept without further checks.
        if (indexInfoInDB != null) {  //生产库和标准库的索引对比  被生产库多出来的索引，用于将无用的索引删除
            for (String idxName : indexInfoInDB.keySet()) {
                IndexInfo info = indexInfoInDB.get(idxName);

                if(stdIndexInfo != null && stdIndexInfo.containsKey(idxName)){ //标准库中存在的已处理过
                    continue;
                } else if(needToRenameToPk(info,consInfoInDB)) {
                    continue;
                }

                // Dropping needs either the global drop flag or a per-table request for this
                // appCode; otherwise the index is only reported in the log.
                if(DbUpContext.getInstance().getDropIdxConsFlag() || DbUpContext.getInstance().needDropIndex(info.getTableName(),appCode)) { //允许删除索引约束或表需要删除索引时才删除
                    logger.log("生产库中表" + info.getTableName() + "的索引" + idxName + "在代码中不存在，开始删除此索引");
                } else {
                    logger.log("生产库中表" + info.getTableName() + "的索引" + idxName + "在代码中不存在，请检查是否需要此索引");
                    continue;
                }

                try {
                    dropIndexByName(info.getTableName(),info.getName());
                } catch (Exception e) {
                    logger.log("删除表" + info.getTableName() + "的索引" + idxName + "失败：" + e.getMessage(), e);
                }
            }
        }
    }


    /**
     * 判断索引列是否与生产库中某个约束的列相同
     * @param info
     * @param consInfoInDB
     * @return
     */
    private boolean needToRenameToPk(IndexInfo info, Map<String, ConsInfo> consInfoInDB) {
        // True when the index's column text equals, ignoring case, that of any constraint in the
        // target map; false for a null or empty map.
        boolean flag = false;
        if(consInfoInDB != null && consInfoInDB.size() > 0) {
            for(ConsInfo consInfo : consInfoInDB.values()) {
                if(info.getColumns().equalsIgnoreCase(consInfo.getColumns())) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * 获取差异索引的批量执行语句
     *
     * @param stdIndexInfo
     * @param indexInfoInDB
     * @param consInfoInDB
     * @return
     */
    public List<SQL> updateIndexNoExe(Map<String, IndexInfo> stdIndexInfo, Map<String, IndexInfo> indexInfoInDB, Map<String, ConsInfo> consInfoInDB) {
        // Statement-only counterpart of updateIndex: nothing is executed and no delay rule
        // applies. A same-named index with a different definition yields a drop then a create,
        // with no name swap; a missing index yields a rename of a same-column index or, failing
        // that, an optional rename of another table's index holding the name followed by a create.
        // Extra target indexes yield drops under the same permission rules. The cache and
        // indexInfoInDB are updated as if the statements had run.
        List<SQL> sqlList = new ArrayList<>();
        initIdxTbMap();

        if (indexInfoInDB == null) {
            indexInfoInDB = new HashMap<>();
        }
        String sql = "";
        if (stdIndexInfo != null && stdIndexInfo.size() > 0) { //标准库索引
            for (String idxName : stdIndexInfo.keySet()) {
                IndexInfo info = stdIndexInfo.get(idxName);
                if (indexInfoInDB != null && indexInfoInDB.containsKey(idxName)) { //都存在
                    if (!isSameIndex(info, indexInfoInDB.get(idxName))) { //索引列和索引属性不同，则删除旧索引，新建
                        // The standard and target names are equal here, so the drop uses the
                        // standard name.
                        sql = "drop index " + idxName;
                        sqlList.add(new SQL(sql, false, "删除表" + info.getTableName() + "的索引" + idxName));
                        sql = commonSqlBuilder.createIndexSQL(info, DbUpContext.getInstance().getIdxTableSpace(appCode));
                        sqlList.add(new SQL(sql, false, "删除表" + info.getTableName() + "的索引" + idxName));
                    }
                } else {
                    String oldName = getSameColumnsIndexName(info, indexInfoInDB);
                    if (!"".equalsIgnoreCase(oldName)) { //只需改下名字
                        sql = commonSqlBuilder.renameIndexSQL(oldName, idxName);
                        sqlList.add(new SQL(sql, false, "重命名索引" + oldName + "为" + idxName));
                        IndexInfo infoNow = indexInfoInDB.get(oldName);
                        infoNow.setName(info.getName());
                        indexInfoInDB.remove(oldName);
                        indexInfoInDB.put(info.getName(), infoNow);
                        if(idxTbMap.containsKey(oldName)) {
                            idxTbMap.remove(oldName);
                            idxTbMap.put(idxName,info.getTableName());
                        }
                    } else { //创建新索引
                        if(idxTbMap.containsKey(idxName) && !idxTbMap.get(idxName).equalsIgnoreCase(info.getTableName())) {
                            String tableName = idxTbMap.get(idxName);
                            logger.log( tableName + "的索引" + idxName + "命名不规范,重命名此索引");
                            String newName = "";
                            if(tableName.startsWith("R_") && tableName.endsWith("_R")){
                                newName = "IDX_" + tableName.substring(1);
                            } else if(tableName.startsWith("R_") && !tableName.endsWith("_R")){
                                newName = "IDX_" + tableName;
                            } else {
                                newName = "IDX_" + tableName.substring(1);
                            }
                            int i = 0;
                            // Suffixes accumulate as in updateIndex, e.g. IDX__FOO0 then
                            // IDX__FOO01.
                            while (idxTbMap.containsKey(newName)) {
                                newName = newName+i++; //新索引的名字已存在
                            }
                            logger.log("rename " + idxName + " to " + newName);
                            sql = commonSqlBuilder.renameIndexSQL(idxName,newName);
                            sqlList.add(new SQL(sql,false,"重命名不规范的索引"+idxName +" 为"+newName));
                            idxTbMap.put(newName,tableName);
                        }

                        sql = commonSqlBuilder.createIndexSQL(info, DbUpContext.getInstance().getIdxTableSpace(appCode));
                        sqlList.add(new SQL(sql, false, "创建表" + info.getTableName() + "索引" + info.getName()));
                        idxTbMap.put(info.getName(), info.getTableName());
                    }
                }
                indexInfoInDB.put(idxName, info);
            }
        }

        if (indexInfoInDB != null) {  //生产库的索引
            for (String idxName : indexInfoInDB.keySet()) {
                IndexInfo info = indexInfoInDB.get(idxName);

                if(stdIndexInfo != null && stdIndexInfo.containsKey(idxName)){ //标准库中存在的已处理过
                    continue;
                } else if(needToRenameToPk(info,consInfoInDB)) {
                    continue;
                }

                if(DbUpContext.getInstance().getDropIdxConsFlag() || DbUpContext.getInstance().needDropIndex(info.getTableName(),appCode)) {
                    logger.log("生产库中表" + info.getTableName() + "的索引" + idxName + "在代码中不存在，开始删除此索引");
                } else {
                    logger.log("生产库中表" + info.getTableName() + "的索引" + idxName + "在代码中不存在，请检查是否需要此索引");
                    continue;
                }

                sql = "drop index " + info.getName(); //生产库多出来的索引  直接删除
                sqlList.add(new SQL(sql, false, "删除代码中不存在的索引" + idxName));
            }
        }

        return sqlList;

    }

    /**
     * Indexes match when type (ignoring case), column count and local flag agree and their column
     * text is equal ignoring case after both lists are sorted in place. Example: Unique (A,B) and
     * Unique (a,b) match; Normal and Unique on the same columns do not, nor do a local and a
     * non-local index.
     */
    private boolean isSameIndex(IndexInfo info, IndexInfo info1) {
        boolean flag = true;
        if (!info.getType().equalsIgnoreCase(info1.getType())) {  //类型不同的字段不同
            return false;
        }

        List<IndexColumnInfo> listA = info.getColunmList();
        List<IndexColumnInfo> listB = info1.getColunmList();

        if (listA.size() != listB.size()) {
            flag = false;
        } else if(info.isLocal() != info1.isLocal()){
            flag = false;
        }else {

            Collections.sort(listA);
            Collections.sort(listB);

            if (!info.getColumns().equalsIgnoreCase(info1.getColumns())) { //顺序和字段名称
                flag = false;
            }
        }

        return flag;
    }

    /**
     * 获取两个约束将将列和顺序基本相同，但约束名却不同
     *
     * @param info
     * @param consInDB
     * @return
     */
    private String getSameColumnsConsName(ConsInfo info, Map<String, ConsInfo> consInDB) {
        // Constraint counterpart of getSameColumnsIndexName: the first target constraint in map
        // order with equal column text but a different name, or an empty string. Target column
        // lists are sorted in place.
        String name = "";
        if (consInDB != null) {
            for (ConsInfo infoDB : consInDB.values()) {
                Collections.sort(infoDB.getColunmList());
                if (info.getColumns().equalsIgnoreCase(infoDB.getColumns())) {
                    if (!info.getName().equalsIgnoreCase(infoDB.getName())) {
                        name = infoDB.getName();
                        break;
                    }
                }
            }
        }
        return name;
    }


    /**
     * 给约束重命名
     *
     * @param tableName
     * @param nameOld
     * @param nameNew
     */
    public void renameConstraint(String tableName, String nameOld, String nameNew) throws Exception {
        // Renames through renameConstrSQL on a fresh connection; the record is written before the
        // statement and connection are closed. Failures are recorded and rethrown without a log
        // line.
        PreparedStatement pst = null;
        Connection conn = null;
        String sql = commonSqlBuilder.renameConstrSQL(tableName, nameOld, nameNew);
        DBUP_RECORD record = getRecord(sql);
        try {
            long beginMills = System.currentTimeMillis();
            record.setD_BEGIN_TIME(new java.sql.Date(beginMills));
            conn = loadNewConnection();
            pst = conn.prepareStatement(sql);
            pst.executeUpdate();
            record.setN_EXE_STATUS(SqlExeStatus.EXE_SUCCESS.getValue());
            record.setC_EXE_MILLS("" + (System.currentTimeMillis() - beginMills));
        } catch (Exception e) {
            record.setN_EXE_STATUS(SqlExeStatus.EXE_FAIL.getValue());
            record.setC_DESC(tableName + " 重命名约束 " + nameOld + " 失败：" + e.getMessage());
            throw new DataAccessException("重命名约束失败:" + e.getMessage(), e);
        } finally {
            recordUpLog(record);
            DbFun.closeStatementFinal(pst);
            DbFun.releaseConnection(conn);
        }
    }

    /**
     * 根据字段 获取与生产库中相同字段列的索引名称
     * @param columns
     * @param idxInfoInDB
     * @return
     */
    private String getSameColumnsIndex(String columns, Map<String, IndexInfo> idxInfoInDB) {
        // Returns the first index in map order whose column text equals columns ignoring case, or
        // an empty string. No sorting happens here, so the comparison uses whatever order the
        // lists already have.
        String name  = "";
        if(idxInfoInDB != null && idxInfoInDB.size() > 0) {
            for(String idxName : idxInfoInDB.keySet()) {
                if(columns.equalsIgnoreCase(idxInfoInDB.get(idxName).getColumns())){ //找到相同的
                    name = idxName;
                    break;
                }
            }
        }

        return name;
    }


    /**
     * 校验更新约束
     *
     * @param stdConsInfo
     * @param consInfoInDB
     * @throws Exception
     */
    public void updateConstr(Map<String, ConsInfo> stdConsInfo, Map<String, ConsInfo> consInfoInDB, Map<String, IndexInfo> idxInfoInDB) throws Exception {
        // Hands the whole comparison to the IndexAndConsUpdater for this appCode together with
        // this dao's pool and relaId; when both constraint maps are null or empty nothing is
        // called.
        if((stdConsInfo != null && stdConsInfo.size() > 0) || (consInfoInDB != null && consInfoInDB.size() > 0)) {
             IndexAndConsUpdater.getInstancByAppcode(appCode).updateConstrait(stdConsInfo,consInfoInDB,idxInfoInDB,pool,appCode,relaId);
        }
    }

    /**
     * 更新约束的批量执行语句
     *
     * @param stdConsInfo
     * @param consInfoInDB
     * @return
     */
    public List<SQL> updateConstrNoExe(Map<String, ConsInfo> stdConsInfo, Map<String, ConsInfo> consInfoInDB, Map<String, IndexInfo> idxInfoInDB) {
        // Builds statements that bring target constraints in line with the standard ones. A
        // same-named constraint with equal type and columns needs at most a rename of its
        // same-column index. One that differs is dropped, with any same-named index, then handled
        // like a missing one: renamed from a same-column target constraint if one exists,
        // otherwise created. Extra target constraints are dropped only under the global drop flag,
        // with no per-table option. consInfoInDB and idxInfoInDB are changed in place.
        List<SQL> sqlList = new ArrayList<>();

        if (consInfoInDB == null) {
            consInfoInDB = new HashMap<>();
        }

        if (stdConsInfo != null) {
            for (String consName : stdConsInfo.keySet()) { //标准库约束
                ConsInfo info = stdConsInfo.get(consName);

                if (consInfoInDB != null && consInfoInDB.containsKey(consName)) {  //都存在
                    if (isSameCons(info, consInfoInDB.get(consName))) { //都存在相同的约束  检查索引相关处理
                        String idxName = getSameColumnsIndex(info.getColumns(), idxInfoInDB);
                        // Example: constraint PK_T on (ID) with target index SYS_I1 on (ID) yields
                        // a rename of SYS_I1 to PK_T; the index is found by column text only,
                        // first match in map order.
                        if(!"".equals(idxName) && !consName.equalsIgnoreCase(idxName)) { //相同列的索引名与约束名不同 则重命名
                            String sql = commonSqlBuilder.renameIndexSQL(idxName, consName);
                            sqlList.add(new SQL(sql, false, "将" + idxName + "重命名为" + consName));
                        }

                        continue;
                    } else { //列和顺序都不相同，将原约束删除,若存在相同名称的索引，则将其删除
                        String sql = commonSqlBuilder.dropConsSQL(info.getTableName(), consName);
                        sqlList.add(new SQL(sql, false, "删除" + info.getTableName() + "的约束" + consName));

                        //删除约束时候 存在相同名字索引的处理
                        if(idxInfoInDB != null && idxInfoInDB.containsKey(consName)) {
                            sql = "drop index " + consName;
                            sqlList.add(new SQL(sql,false,"删除约束"+consName +"对应的索引"));
                            idxInfoInDB.remove(consName);
                        }

                    }
                } else if(idxInfoInDB != null && idxInfoInDB.containsKey(consName)) { //存在与约束同名的索引
                    // No constraint has this name but an index does: that index is dropped when
                    // its columns differ, freeing the name for the constraint; with equal columns
                    // it is kept.
                    IndexInfo idxInfo = idxInfoInDB.get(consName);
                    //约束名相同但索引不同，先删除索引，然后再添加约束
                    if(!idxInfo.getColumns().equalsIgnoreCase(info.getColumns())) {
                        String sql = "drop index " + consName;
                        sqlList.add(new SQL(sql,false,"删除约束"+consName +"对应的索引"));
                        idxInfoInDB.remove(consName);
                    }
                }
                // Example: standard PK_T on (ID) and target constraint SYS_C1 on (ID): the index
                // SYS_C1 is renamed to PK_T when no index is called PK_T, then the constraint is
                // renamed and SYS_C1 leaves the target map.
                String oldConsName = getSameColumnsConsName(info, consInfoInDB);
                if (!"".equalsIgnoreCase(oldConsName)) {  //只需要重命名约束
                    String sql;
                    // When an index already carries the constraint name, no index rename is
                    // emitted; a log line is added only when that index's columns differ.
                    if(idxInfoInDB == null || !idxInfoInDB.containsKey(consName)) { //不存在consName的索引时才重命名索引
                        logger.log("rename index " + oldConsName + " to " + consName);
                        sql = commonSqlBuilder.renameIndexSQL(oldConsName,consName);
                        sqlList.add(new SQL(sql, false, "将" + oldConsName + "重命名为" + consName));
                    } else if(!info.getColumns().equalsIgnoreCase(idxInfoInDB.get(consName).getColumns())){
                        logger.log("无法重命名约束" + oldConsName + " to " + consName + ",因为有索引列不同但索引名称相同的索引存在");
                    }

                    logger.log("rename constraint " + oldConsName + " to " + consName);
                    sql = commonSqlBuilder.renameConstrSQL(info.getTableName(), oldConsName, consName);
                    sqlList.add(new SQL(sql, false, "将表" + info.getTableName() + "的约束" + oldConsName + "重命名为" + consName));
                    // Removing the old name keeps the extra-constraint pass from dropping the
                    // constraint that was just renamed.
                    consInfoInDB.remove(oldConsName);
                } else { //增加新约束
                    String sql = commonSqlBuilder.createConstrSQL(info, DbUpContext.getInstance().getIdxTableSpace(appCode));
                    sqlList.add(new SQL(sql, false, "创建表" + info.getTableName() + "的约束" + consName));
                }
                // Storing the standard constraint under its name marks it as handled for the pass
                // below.
                consInfoInDB.put(consName, info);
            }
        }

        if (consInfoInDB != null) {
            for (String consName : consInfoInDB.keySet()) { //生产库多出来的约束
                ConsInfo info = consInfoInDB.get(consName);
                if(stdConsInfo != null && stdConsInfo.containsKey(consName)){ //在实体中比较过的
                    continue;
                }
                if(DbUpContext.getInstance().getDropIdxConsFlag()) { //允许删除索引约束
                    logger.log("生产库中表" + info.getTableName() + "的约束" + consName + "在代码中不存在，开始删除此约束");
                } else {
                    logger.log("生产库中表" + info.getTableName() + "的约束" + consName + "在代码中不存在，请检查是否需要此约束");
                    continue;
                }

                String sql = commonSqlBuilder.dropConsSQL(info.getTableName(), consName);
                sqlList.add(new SQL(sql, false, "删除表" + info.getTableName() + "的约束" + consName));
            }
        }

        return sqlList;
    }

    /**
     * Equal when types match ignoring case and, after both column lists are sorted in place, names
     * agree position by position ignoring case. Example: (ID,CODE) and (id,code) are equal;
     * (ID,CODE) and (ID,NAME) differ at the second position; lists of different length are never
     * equal.
     */
    private boolean isSameCons(ConsInfo info, ConsInfo consInfo) {
        boolean flag = true;

        if (!info.getType().equalsIgnoreCase(consInfo.getType())) { //类型不同的约束列相同，也应该先删除生产库中的旧约束
            return false;
        }

        List<ConsColumnInfo> listA = info.getColunmList();
        List<ConsColumnInfo> listB = consInfo.getColunmList();
        if (listA.size() == listB.size()) { //约束拥有相同列数的
            Collections.sort(listA);
            Collections.sort(listB);

            int index = 0;
            for (ConsColumnInfo consColumnInfo : listA) { //对比列名，顺序
                if (!consColumnInfo.getColumnName().equalsIgnoreCase(listB.get(index++).getColumnName())) {
                    flag = false;
                    break;
                }
            }
        } else {  //约束列数不同
            flag = false;
        }

        return flag;
    }

    /**
     * 创建约束
     *
     * @param info
     * @throws DataAccessException
     */
    private void createConstraint(ConsInfo info) throws DataAccessException {
        // Creates one constraint with the app's index tablespace on a fresh connection, writing a
        // record whether it succeeds or fails. Failures are recorded and rethrown without a log
        // line.
        Connection conn = null;
        PreparedStatement pst = null;
        String sql = commonSqlBuilder.createConstrSQL(info, DbUpContext.getInstance().getIdxTableSpace(appCode));
        DBUP_RECORD record = getRecord(sql);
        try {
            conn = loadNewConnection();
            String consName = info.getName();
            logger.log("开始创建表" + info.getTableName() + "的索引" + consName);

            pst = conn.prepareStatement(sql);
            long beginMills = System.currentTimeMillis();
            record.setD_BEGIN_TIME(new java.sql.Date(beginMills));
            pst.executeUpdate();
            record.setC_EXE_MILLS("" + (System.currentTimeMillis() - beginMills));
            record.setN_EXE_STATUS(SqlExeStatus.EXE_SUCCESS.getValue());
        } catch (Exception e) {
            record.setN_EXE_STATUS(SqlExeStatus.EXE_FAIL.getValue());
            record.setC_DESC(info.getTableName() + "创建约束" + info.getName() + "失败" + e.getMessage());
            throw new DataAccessException(info.getTableName() + "创建约束" + info.getName() + "失败" + e.getMessage(), e);
        } finally {
            DbFun.closeStatementFinal(pst);
            DbFun.releaseConnection(conn);
            recordUpLog(record);
        }
    }

    /**
     * 批量查询缺失分区
     * @param partiTableName 分区信息所在表名
     * @param partTableArray 查询分区时使用
     * @return
     */
    public Map<String, List<PartitionInfo>> lackPartMap(String partiTableName, String[] partTableArray) {
        // Binds the table array to both parameters of the builder's query over partiTableName and
        // groups missing partitions by table, with name, high value and position. Only tables with
        // at least one missing partition appear.
        Map<String, List<PartitionInfo>> map = new HashMap<>();

        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            sql = commonSqlBuilder.queryLackPartiSQL(partiTableName);
            pst = conn.prepareStatement(sql);
            OraDbTool tool = OraDbTool.newInstance();
            pst.setArray(1, tool.sqlOverLongCondition(partTableArray, conn));
            pst.setArray(2, tool.sqlOverLongCondition(partTableArray, conn));
            rs = pst.executeQuery();

            while (rs.next()) {
                String tableName = rs.getString("c_table_name");
                if (!map.containsKey(tableName)) {
                    map.put(tableName, new ArrayList<PartitionInfo>());
                }

                PartitionInfo info = new PartitionInfo();
                info.setName(rs.getString("c_partition_name"));
                info.setHigh_value(rs.getString("c_high_value"));
                info.setPosition(rs.getInt("c_partition_pos"));
                map.get(tableName).add(info);
            }
        } catch (Exception e) {
            throw new DataAccessException("查询缺失分区失败：" + e.getMessage(), e);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
            DbFun.releaseConnection(conn);
        }
        return map;
    }

    /**
     * 创建分区表
     * @param partiName
     * @param lackColList
     * @param lackPartiList
     * @param partColumns
     * @param partiType
     */
    public void createParti(String partiName, List<ColumnInfo> lackColList, List<PartitionInfo> lackPartiList, String partColumns, String partiType) {
        // Creates the partitioned table only when compareTable does not find it; otherwise nothing
        // runs and nothing is recorded. The record holds the builder's text and is written in the
        // inner finally for success and failure; the executed text is what sqlInjection1 returns.
        Connection conn = null;
        PreparedStatement pstmt = null;

        DBUP_RECORD record = getRecord("");

        try {
            boolean flag = compareTable(partiName);
            if (!flag) {
                conn = loadNewConnection();

                StringBuffer descBuff = new StringBuffer();

                descBuff.append(" 创建分区表 ").append("|").append(" 分区表 ").append(partiName);

                String tbTableSpace = DbUpContext.getInstance().getTbTableSpace(appCode);
                // The configured table tablespace wins; only when it is empty is the schema
                // default looked up, which costs an extra query.
                String tablespace = !StringUtil.IsNullOrEmpty(tbTableSpace)?tbTableSpace:getDefaultTableSpace();
                String sql = commonSqlBuilder.createPartiSQL(partiName, lackColList, lackPartiList, partColumns, partiType, tablespace);
                record.setC_SQL(sql);

                sql = PreventInjectionUtility.sqlInjection1(sql);
                pstmt = conn.prepareStatement(sql);

                try {
                    long beginMills = System.currentTimeMillis();
                    record.setD_BEGIN_TIME(new java.sql.Date(beginMills));
                    pstmt.executeUpdate();
                    record.setN_EXE_STATUS(SqlExeStatus.EXE_SUCCESS.getValue());
                    record.setC_EXE_MILLS("" + (System.currentTimeMillis() - beginMills));
                } catch (Exception ex) {
                    record.setN_EXE_STATUS(SqlExeStatus.EXE_FAIL.getValue());
                    record.setC_DESC(partiName + " 创建分区表失败：" + ex.getMessage());
                    throw new DataAccessException(partiName + " 创建分区表失败：" + ex.getMessage(), ex);
                } finally {
                    recordUpLog(record);
                }
            }
        } catch (Exception ex) {
            throw new DataAccessException(partiName + " 创建分区表失败：" + ex.getMessage(), ex);
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
    }

    /**
     * 获取创建分区表的sql
     * @param partiName
     * @param lackColList
     * @param lackPartiList
     * @param partColumns
     * @param partiType
     * @return
     */
    public String createPartiSQL(String partiName, List<ColumnInfo> lackColList, List<PartitionInfo> lackPartiList, String partColumns, String partiType) {
        // Same text createParti would run, without executing it; it still queries the database for
        // the default tablespace when no table tablespace is configured.
        String tbTableSpace = DbUpContext.getInstance().getTbTableSpace(appCode);
        String tablespace = !StringUtil.IsNullOrEmpty(tbTableSpace)?tbTableSpace:getDefaultTableSpace();
        return commonSqlBuilder.createPartiSQL(partiName,lackColList,lackPartiList,partColumns,partiType,tablespace);
    }

    /**
     * 查询未分区的表
     * @param tableArray 表名数组
     * @return
     */
    public Map<String,String> queryNotPartiTables(String[] tableArray) {
        // Set of requested tables that exist and are not partitioned; values are empty
        // placeholders, and names that do not exist are absent.
        Map<String,String> map = new HashMap<>();
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        String sql = "select table_name from user_tables t where t.PARTITIONED = 'NO' and table_name in (select * from table(?))";
        try {
            conn = loadNewConnection();
            pst = conn.prepareStatement(sql);
            pst.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(tableArray, conn));
            rs = pst.executeQuery();
            while (rs.next()) {
                map.put(rs.getString(1),"");
            }
        } catch (Exception e) {
            throw new DataAccessException("查询失败" + e.getMessage(), e);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
            DbFun.releaseConnection(conn);
        }
        return map;
    }

    /**
     * 将普通表转换为表分区表
     *
     * 新建分区表(带有分区)，将表数据复制到分区表中，删除原表，将分区表改名为原表名
     * @param partiName
     * @param lackPartiList
     * @param partiType
     * @param partColumns
     * @param stdIdxMap
     * @param stdConsMap
     */
    public void adjustTableToPartTable(String partiName, List<PartitionInfo> lackPartiList,
                                       String partiType, String partColumns, Map<String,IndexInfo> stdIdxMap, Map<String,ConsInfo> stdConsMap) {
        // Converts a table through CREATE TABLE ... PARTITION BY ... AS SELECT into a randomly
        // named table, then drop and rename. Column definitions hold only names and defaults, so
        // types come from the select. Columns follow the map's iteration order rather than
        // column_id, but the same order is used in both the definition and the select, so values
        // line up.
        Map<String,String> columnMap = queryColumnValueMap(partiName);
        //创建一个临时表
        StringBuffer buf = new StringBuffer();
        String tmpTbName = RenameRandomExecutor.generateRandomName("table");
        buf.append("create table ").append(tmpTbName).append("(");
        int size = columnMap.size();
        StringBuffer colBuf = new StringBuffer();

        for(String colName : columnMap.keySet()) {
            String defaultValue = columnMap.get(colName);
            buf.append(colName);
            colBuf.append(colName);
            if(!StringUtil.IsNullOrEmptyT(defaultValue)){
                buf.append(" default ").append(defaultValue).append(" ");
            }

            // Example output for columns iterated as A (default 0) then B, type RANGE on A,
            // partitions P1 and P2 below 100 and 200: create table TMP(A default 0 ,B )  partition
            // by RANGE (A) (partition P1 values less than ( 100),partition P2 values less than (
            // 200) )  as select A,B from T.
            if(--size > 0) {
                buf.append(",");
                colBuf.append(",");
            }
        }

        buf.append(" ) ");

        buf.append(" partition by ").append(partiType).append(" (").append(partColumns).append(") ");

        // Sorted in place in the list's natural order before the partition clauses are written, so
        // the caller's list is reordered.
        Collections.sort(lackPartiList);
        size = lackPartiList.size();
        buf.append("(");
        for(PartitionInfo info : lackPartiList){
            buf.append("partition ").append(info.getName()).append(" values less than ( ").append(info.getHigh_value()).append(")");
            if(--size > 0){
                buf.append(",");
            }
        }

        buf.append(" ) ");

        buf.append(" as select ").append(colBuf.toString()).append(" from ").append(partiName);

        // Executing path: create-and-copy as one statement, drop the original, rename on the same
        // connection, then hand indexes not named like a standard constraint to
        // IndexAndConsUpdater and create constraints. A failure after the drop leaves the data in
        // the randomly named table.
        if(DbUpSQlStore.newInstance().isExeSQL()) {
            Connection conn = null;
            PreparedStatement pst = null;

            try {
                conn = loadNewConnection();
                String sql = buf.toString();
                sql = PreventInjectionUtility.sqlInjection1(sql);
                pst = conn.prepareStatement(sql);
                pst.executeUpdate();

                logger.log("删除表"+partiName + "的表数据保存在："+tmpTbName + "中");

                dropTable(partiName);

                logger.log("重命名"+tmpTbName +"至"+partiName );
                // renameTable falls back to a numbered name if the target name is still in use.
                renameTable(tmpTbName, partiName, conn);

                if(stdIdxMap != null && stdIdxMap.size() > 0) {
                    for(IndexInfo info : stdIdxMap.values()) { //把约束里有的去掉 直接创建
                        if(stdConsMap != null && stdConsMap.containsKey(info.getName())) {
                            continue;
                        }
                        IndexAndConsUpdater.getInstancByAppcode(appCode).addIndex(info,pool,appCode,relaId);
                    }
                }

                if(stdConsMap != null && stdConsMap.size() > 0) {
                    for(ConsInfo info : stdConsMap.values()) {
                        createConstraint(info);
                    }
                }

            } catch (Exception e) {
                throw new DataAccessException("将普通表装换为分区表失败" + e.getMessage(), e);
            } finally {
                DbFun.closeStatementFinal(pst);
                DbFun.releaseConnection(conn);
            }

        } else {
            // Statement-only path: stored in order create-as-select, drop, rename, a create for
            // every standard index, then a create for every standard constraint.
            DbUpSQlStore.newInstance().addTbSQL(appCode,new SQL(buf.toString(),false,"根据表"+partiName+"的表结构创建临时的分区表"+tmpTbName));
            String sql = "drop table "+partiName;
            DbUpSQlStore.newInstance().addTbSQL(appCode,new SQL(sql,false,"删除原表"+partiName));

            sql = "alter table "+tmpTbName +" rename to "+partiName;
            DbUpSQlStore.newInstance().addTbSQL(appCode,new SQL(sql,false,"重命名表"+tmpTbName+" 为 "+partiName));

            if(stdIdxMap != null && stdIdxMap.size() > 0) {
                for(String idxName : stdIdxMap.keySet()) {
                    sql = commonSqlBuilder.createIndexSQL(stdIdxMap.get(idxName),DbUpContext.getInstance().getIdxTableSpace(appCode));
                    DbUpSQlStore.newInstance().addTbSQL(appCode,new SQL(sql,false,"创建表"+partiName+"的索引"+idxName));
                }
            }

            if(stdConsMap != null && stdConsMap.size() > 0) {
                String idxTableSpace = DbUpContext.getInstance().getIdxTableSpace(appCode);
                for(String consName : stdConsMap.keySet()) {
                    sql = commonSqlBuilder.createConstrSQL(stdConsMap.get(consName), idxTableSpace);
                    DbUpSQlStore.newInstance().addTbSQL(appCode,new SQL(sql,false,"创建表"+partiName+"的约束"+consName));
                }
            }
        }

    }


    /**
     * 重命名表
     * @param oldName
     * @param newName
     */
    private void renameTable(String oldName, String newName, Connection conn) {
        // Renames to newName when compareTable does not find it, otherwise to newName followed by
        // the first free number from 0 to 10: with T and T0 present and T1 free, the table becomes
        // T1. When T0 through T10 all exist it fails. Uses the caller's connection and leaves it
        // open.
        PreparedStatement pst = null;
        try {
            if(!compareTable(newName)) {
                pst = conn.prepareStatement("alter table " + oldName + " rename to "  + newName);
                pst.executeUpdate();
            } else { //避免表名重复
                int i = 0;
                String nowName = newName + i;
                while (compareTable(nowName)) {
                    if(++i > 10) {
                        throw new Exception("无法重命名");
                    }
                    nowName = newName + i;
                }

                logger.log("alter table " + oldName + " rename to " + nowName);
                pst = conn.prepareStatement("alter table " + oldName + " rename to "  +nowName);
                pst.executeUpdate();
            }
        } catch (Exception e) {
            logger.log("重命名"+oldName+ " to "  + newName + "失败：" + e.getMessage());
            throw new DataAccessException("重命名表失败" + e.getMessage(), e);
        } finally {
            DbFun.closeStatementFinal(pst);
        }
    }

    /**
     * 查询表的字段及其默认值
     * @param tableName
     * @return 字段名与默认值的对应关系
     */
    private Map<String, String> queryColumnValueMap(String tableName) {
        // Column name to data_default as stored, null when the column has none, for one table; the
        // name is bound as given, with no case folding.
        Map<String, String> map = new HashMap<>();
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        String sql = "select column_name,data_default, default_length from user_tab_columns where table_name = ? ";
        try {
            conn = loadNewConnection();
            pst = conn.prepareStatement(sql);
            pst.setString(1, tableName);
            rs = pst.executeQuery();
            while (rs.next()) {
                map.put(rs.getString(1), rs.getString(2));
            }
        } catch (Exception e) {
            throw new DataAccessException("查询默认值信息失败" + e.getMessage(), e);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
            DbFun.releaseConnection(conn);
        }
        return map;
    }

    /**
     * 查询所有索引名与表名的对应关系
     * @return
     */
    public Map<String, String> queryAllIdxTbMap() {
        // Index name to table name for every non-LOB index in the current schema; this fills the
        // idxTbMap cache through initIdxTbMap.
        Map<String, String> map = new HashMap<>();
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            conn = loadNewConnection();
            pst = conn.prepareStatement("select index_name,table_name from user_indexes where index_type != 'LOB' ");
            rs = pst.executeQuery();
            while (rs.next()) {
                String idxName = rs.getString(1);
                String tbName = rs.getString(2);
                map.put(idxName, tbName);
            }
        } catch (Exception e) {
            throw new DataAccessException("查询所有索引失败" + e.getMessage(), e);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
            DbFun.releaseConnection(conn);
        }
        return map;
    }

    /**
     * 批量查询表的分区信息
     * @param tables
     * @return
     */
    public Map<String, List<PartitionInfo>> queryPartiInfoByTables(String[] tables) {
        // Groups the current partitions of the requested tables with name, high value and
        // position; tables without partitions are absent.
        Map<String, List<PartitionInfo>> map = new HashMap<>();
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        String sql = "";
        try {
            sql = commonSqlBuilder.queryPartiInfoByTablesSQL();
            conn = loadNewConnection();
            pst = conn.prepareStatement(sql);
            pst.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(tables, conn));
            rs = pst.executeQuery();
            while (rs.next()) {
                String tableName = rs.getString("table_name");
                if (!map.containsKey(tableName)) {
                    map.put(tableName, new ArrayList<PartitionInfo>());
                }
                PartitionInfo info = new PartitionInfo();
                info.setName(rs.getString("partition_name"));
                info.setHigh_value(rs.getString("high_value"));
                info.setPosition(rs.getInt("partition_position"));
                map.get(tableName).add(info);
            }
        } catch (Exception e) {
            throw new DataAccessException("查询失败" + e.getMessage(), e);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
            DbFun.releaseConnection(conn);
        }
        return map;
    }

    /**
     * 以创建临时分区表的方式增加分区表的字段
     * 1.创建含新字段和全部分区的临时分区表
     * 2.将原表数据插入临时表
     * 3.删除原表并将临时表重命名为原表名
     * 4.更新不同的字段，创建索引和约束
     *
     * @param partiName
     * @param colListInDB
     * @param lackColList
     * @param diffColList
     * @param partListInDb
     * @param lackPartiList
     * @param partColumns
     * @param stdIndexInfo
     * @param stdConsInfo
     */
    public void updatePartiLackColumnWithCreateTB(String partiName, List<ColumnInfo> colListInDB, List<ColumnInfo> lackColList, List<ColumnInfo> diffColList, List<PartitionInfo> partListInDb, List<PartitionInfo> lackPartiList, String partColumns, Map<String, IndexInfo> stdIndexInfo, Map<String, ConsInfo> stdConsInfo) {
        // Rebuilds a partitioned table to add columns: a new randomly named RANGE-partitioned
        // table with current plus missing columns and current plus missing partitions, row copy
        // with logging off, drop, rename, then column differences, indexes handed to
        // IndexAndConsUpdater and created constraints. Each step throws on failure and earlier
        // steps stay done.
        logger.log("开始以创建临时表的方式增加表"+partiName+"的字段");

        String tmpTbName = RenameRandomExecutor.generateRandomName("parti");

        List<ColumnInfo> allColList = new ArrayList<ColumnInfo>();
        allColList.addAll(colListInDB);

        // Missing columns are numbered from the list size plus one: with 5 current columns they
        // get 6, 7 and so on, and the passed ColumnInfo objects keep these numbers.
        for(ColumnInfo info : lackColList) {
            info.setC_COLUMN_ID(allColList.size()+1);
            allColList.add(info);
        }

        // Current partitions first, then missing ones; either list may be null.
        List<PartitionInfo> allPartList = new ArrayList<PartitionInfo>();
        if(partListInDb != null){
            allPartList.addAll(partListInDb);
        }

        if(lackPartiList != null) {
            allPartList.addAll(lackPartiList);
        }

        logger.log("开始创建临时的分区表"+tmpTbName);

        String tbTableSpace = DbUpContext.getInstance().getTbTableSpace(appCode);
        String tablespace = !StringUtil.IsNullOrEmpty(tbTableSpace)?tbTableSpace:getDefaultTableSpace();

        // RANGE is passed as the partition type here, with partColumns as the key.
        String sql = commonSqlBuilder.createPartiSQL(tmpTbName, allColList, allPartList, partColumns, "RANGE",tablespace);

        executeSQL(sql, "创建临时分区表"+tmpTbName);

        sql = "alter table "+tmpTbName +" nologging";
        executeSQL(sql,"调整表为不记录日志");

        logger.log("将表"+partiName+"的数据复制到"+tmpTbName);
        // Only colListInDB columns are copied from the original table.
        sql = commonSqlBuilder.insertFromAtoB(tmpTbName,partiName,colListInDB);
        executeDmlSQL(sql, "将表"+partiName+"的数据复制到"+tmpTbName);

        sql = "alter table "+tmpTbName +" logging";
        executeSQL(sql,"调整表为记录日志");

        logger.log("删除原表，原表数据保存在"+tmpTbName);

        sql = "drop table "+partiName;
        executeSQL(sql,"删除原表"+partiName);

        logger.log("重命名"+tmpTbName+ " 至 "+partiName);

        sql = "alter table "+tmpTbName+" rename to "+partiName;
        executeSQL(sql,"重命名"+tmpTbName+ " 至 "+partiName);


        // Differences are applied to the renamed table after the data has been copied.
        if(diffColList != null && diffColList.size() > 0) {
            updateDiffColumn(partiName,diffColList);
        }

        if(stdIndexInfo != null && stdIndexInfo.size() > 0 ) {
            for(IndexInfo info : stdIndexInfo.values()) { //把约束里有的去掉 直接创建
                if(stdConsInfo != null && stdConsInfo.containsKey(info.getName())) {
                    continue;
                }
                IndexAndConsUpdater.getInstancByAppcode(appCode).addIndex(info,pool,appCode,relaId);
            }
        }

        if(stdConsInfo != null && stdConsInfo.size() > 0) {
            for(ConsInfo info : stdConsInfo.values()) {
                createConstraint(info);
            }

        }


    }

    /**
     * Returns the first value of the builder's default-tablespace query, or an empty string when
     * it returns no row.
     */
    private String getDefaultTableSpace() {
        String tablespace = "";
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            conn = loadNewConnection();
            String sql = commonSqlBuilder.getDefaultTableSpace();
            pst = conn.prepareStatement(sql);
            rs = pst.executeQuery();
            if(rs.next()) {
                tablespace = rs.getString(1);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询默认表空间失败:"+ ex.getMessage(),ex);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
            DbFun.releaseConnection(conn);
        }
        return tablespace;
    }


    /**
     * 更新字段通过创建表的方式<br>
     * 1.先创建一个一模一样的表，这个表有新字段<br>
     * 2.将原始的表中数据插入到这个表中<br>
     * 3.删除旧的表<br>
     * 4.重名名新的表<br>
     * 
     * @param tableName
     * @param colListInDb
     * @param lackColList
     * @param diffColList
     */
    public List<SQL> updateColumnWithCreateTBNoExe(String tableName, List<ColumnInfo> colListInDb,
                                                   List<ColumnInfo> lackColList, List<ColumnInfo> diffColList, Map<String, IndexInfo> stdIdxMap,
                                                   Map<String, ConsInfo> stdConsMap) {
        // Statement-only counterpart of updateColumnWithCreateTB, in the same order: create copy,
        // nologging, copy rows, logging, drop, rename, differences from updateDiffColumnNoExe,
        // creates for indexes not named like a standard constraint, then constraint creates.
        // Column numbering matches the executing version and changes lackColList's objects the
        // same way.
        List<SQL> sqlList = new ArrayList<SQL>();

        //创建一个一模一样的表（含新字段）
        String nowTbName = RenameRandomExecutor.generateRandomName("table");
        List<ColumnInfo> allColList = new ArrayList<>();
        allColList.addAll(colListInDb);
        
        for (ColumnInfo info : lackColList) {
            info.setC_COLUMN_ID(allColList.size());
            allColList.add(info);
        }
        
        String sql = commonSqlBuilder.createTableSQL(nowTbName, allColList, false,
            DbUpContext.getInstance().getTbTableSpace(appCode));
        
        sqlList.add(new SQL(sql, false, "创建临时用表：" + nowTbName));

        sql = "alter table " + nowTbName +" nologging";
        sqlList.add(new SQL(sql, false, "修改表" + nowTbName + "nologging"));
        
        sql = commonSqlBuilder.insertFromAtoB(nowTbName, tableName, colListInDb);
        sqlList.add(new SQL(sql, false, "将" + tableName + "的数据插入" + nowTbName));
        
        sql = "alter table " + nowTbName + " logging";
        sqlList.add(new SQL(sql, false, "修改表" + nowTbName + "logging"));
        
        sql = "drop table " + tableName;
        sqlList.add(new SQL(sql, false, "删除表" + tableName));
        
        sql = "alter table " + nowTbName + " rename to " + tableName;
        sqlList.add(new SQL(sql, false, "将" + nowTbName + "重命名为" + tableName));
        
        if (diffColList != null && diffColList.size() > 0) {
            sqlList.addAll(updateDiffColumnNoExe(tableName, diffColList));
        }
        
        if (stdIdxMap != null && stdIdxMap.size() > 0) {
            for (String idxName : stdIdxMap.keySet()) {
                if (stdConsMap != null && stdConsMap.containsKey(idxName)) {
                    continue;
                }
                sql = commonSqlBuilder.createIndexSQL(stdIdxMap.get(idxName),
                    DbUpContext.getInstance().getIdxTableSpace(appCode));
                sqlList.add(new SQL(sql, false, "创建表" + tableName + "的索引" + idxName));
            }
        }
        
        if (stdConsMap != null && stdConsMap.size() > 0) {//创建约束
            String idxTableSpace = DbUpContext.getInstance().getIdxTableSpace(appCode);
            for (String consName : stdConsMap.keySet()) {
                sql = commonSqlBuilder.createConstrSQL(stdConsMap.get(consName), idxTableSpace);
                sqlList.add(new SQL(sql, false, "创建表" + tableName + "的约束" + consName));
            }
        }
        
        return sqlList;
        
    }

    /**
     * 获取以创建临时分区表的方式增加字段和分区的sql
     * @param partiName 分区表名
     * @param colListInDB 库中的字段列表信息
     * @param lackColList 缺少的字段信息
     * @param diffColList 不同的字段信息
     * @param partListInDb 库中的分区
     * @param lackPartiList 缺少的分区
     * @param partColumns 新分区用的字段
     * @param stdIndexInfo 索引信息
     * @param stdConsInfo 约束信息
     * @return
     */
    public List<SQL> updatePartiLackColumnWithCreateTBBNoExe(String partiName, List<ColumnInfo> colListInDB, List<ColumnInfo> lackColList, List<ColumnInfo> diffColList, List<PartitionInfo> partListInDb, List<PartitionInfo> lackPartiList, String partColumns, Map<String, IndexInfo> stdIndexInfo, Map<String, ConsInfo> stdConsInfo) {
        // Statement-only counterpart of updatePartiLackColumnWithCreateTB with the same numbering,
        // partition merge, RANGE type and step order; it may still query the database for the
        // default tablespace.
        List<SQL> sqlList = new ArrayList<SQL>();

        String tmpTbName = RenameRandomExecutor.generateRandomName("parti");

        List<ColumnInfo> allColList = new ArrayList<ColumnInfo>();
        allColList.addAll(colListInDB);

        for(ColumnInfo info : lackColList) {
            info.setC_COLUMN_ID(allColList.size()+1);
            allColList.add(info);
        }

        List<PartitionInfo> allPartList = new ArrayList<PartitionInfo>();
        if(partListInDb != null){
            allPartList.addAll(partListInDb);
        }
        if(lackPartiList != null) {
            allPartList.addAll(lackPartiList);
        }

        String tbTableSpace = DbUpContext.getInstance().getTbTableSpace(appCode);
        String tablespace = !StringUtil.IsNullOrEmpty(tbTableSpace)?tbTableSpace:getDefaultTableSpace();

        //创建一个临时的分区表
        String sql = commonSqlBuilder.createPartiSQL(tmpTbName, allColList, allPartList, partColumns,"RANGE",tablespace);

        sqlList.add(new SQL(sql, false, "创建临时分区表"+tmpTbName));

        sql = "alter table "+tmpTbName +" nologging";
        sqlList.add(new SQL(sql, false, "调整表为不记录日志"));

        sql = commonSqlBuilder.insertFromAtoB(tmpTbName,partiName,colListInDB);
        sqlList.add(new SQL(sql, false, "将表"+partiName+"的数据复制到"+tmpTbName));

        sql = "alter table "+tmpTbName +" logging";
        sqlList.add(new SQL(sql, false, "调整表为记录日志"));

        sql = "drop table "+partiName;
        sqlList.add(new SQL(sql, false, "删除原表"+partiName));

        sql = "alter table "+tmpTbName+" rename to "+partiName;
        sqlList.add(new SQL(sql, false, "重命名"+tmpTbName+ " 至 "+partiName));

        if(diffColList != null && diffColList.size() > 0) {
            sqlList.addAll(updateDiffColumnNoExe(partiName,diffColList));
        }

        if(stdIndexInfo != null && stdIndexInfo.size() > 0) {//创建索引
            for(IndexInfo info : stdIndexInfo.values()) {
                if(stdConsInfo != null && stdConsInfo.containsKey(info.getName())) {
                    continue;
                }
                sql = commonSqlBuilder.createIndexSQL(info,DbUpContext.getInstance().getIdxTableSpace(appCode));
                sqlList.add( new SQL(sql, false, "创建表"+partiName+"的索引"));
            }
        }

        if(stdConsInfo != null && stdConsInfo.size() > 0) {//创建约束
            String idxTableSpace = DbUpContext.getInstance().getIdxTableSpace(appCode);
            for(ConsInfo info : stdConsInfo.values()) {
                sql = commonSqlBuilder.createConstrSQL(info, idxTableSpace);
                sqlList.add(new SQL(sql, false, "创建表"+partiName+"的约束"));
            }
        }
        return sqlList;
    }

    public Map<String, ColumnInfo> queryColumnMapByTable(String tableName) {
        // Column name to ColumnInfo for one table, read with queryColumnListByTableSQL; null
        // length, precision, scale and default become empty strings.
        Map<String, ColumnInfo> map = new HashMap<>();
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs  = null;
        try {
            StringBuffer buf = new StringBuffer();
            buf.append(" select column_name,data_type,data_length, ");
            buf.append(" data_precision,data_scale,nullable,column_id,data_default ");
            buf.append(" from user_tab_columns ");
            buf.append(" where table_name = ? ");
            conn = loadNewConnection();
            String sql = commonSqlBuilder.queryColumnListByTableSQL();
            pst = conn.prepareStatement(sql);
            pst.setString(1, tableName);
            rs = pst.executeQuery();
            while(rs.next()) {
                ColumnInfo info = new ColumnInfo();
                String colName = rs.getString("column_name");
                String dataLength = rs.getString("data_length");
                String dataPre = rs.getString("data_precision");
                String dataScale = rs.getString("data_scale");
                info.setTableName(tableName);
                info.setName(colName);
                info.setType(rs.getString("data_type"));
                info.setDataLength(dataLength == null?"":dataLength);
                info.setDataPrecision(dataPre == null?"":dataPre);
                info.setDataScale(dataScale == null?"":dataScale);
                info.setNullale(rs.getString("nullable"));
                info.setC_COLUMN_ID(rs.getInt("column_id"));
                String  defaultValue = rs.getString("data_default");
                info.setDefaultValue(defaultValue == null?"":defaultValue);

                map.put(colName,info);
            }
        } catch (Exception e) {
            throw new DataAccessException("查询失败：" + e.getMessage(), e);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
            DbFun.releaseConnection(conn);
        }
        return map;
    }


    /**
     * 查询生产库中唯一索引信息
     * @param tableName
     * @param uniqueIndexName
     * @return
     */
    public IndexInfo queryUniqueIndexInfo(String tableName,String uniqueIndexName) {
        // Folds every returned row into one IndexInfo seeded from the first row; returns null when
        // no row comes back. The type is set to Unique only when uniqueness says UNIQUE and is
        // otherwise left unset. Expression columns are resolved as in queryIndexInfo.
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        IndexInfo info = null;

        try {
            conn = loadNewConnection();
            pst = conn.prepareStatement(commonSqlBuilder.queryUniqueIndexInfo());
            pst.setString(1,tableName);//表名
            pst.setString(2,uniqueIndexName);

            rs = pst.executeQuery();
            while (rs.next()) {
                String dbTableName = rs.getString("table_name");
                String indexName = rs.getString("index_name");
                String uniquType = rs.getString("uniqueness");
                String columnName = rs.getString("column_name");
                int position = rs.getInt("column_position");

                if(columnName.startsWith("SYS")){ //索引表达式的处理
                    columnName = queryIndexColumnFromIndExpression(conn,indexName,position);
                }

                if(info == null) {
                    info = new IndexInfo();
                    info.setTableName(dbTableName);
                    info.setName(indexName);
                    if ("UNIQUE".equalsIgnoreCase(uniquType)) {
                        info.setType("Unique");
                    }
                }

                info.getColunmList().add(new IndexColumnInfo(columnName, position));
            }


        } catch (Exception ex) {
            throw new DataAccessException("批量查询索引信息出错：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }

        return info;
    }

    /**
     * 查询当前表主键
     * @param tableName
     * @return
     */
    public ConsInfo queryPrimaryConsInfo(String tableName) {
        // Folds every returned row into one ConsInfo seeded from the first row, with columns in
        // row order and their positions; returns null when the query yields nothing for the table.
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        ConsInfo info = null;

        try {
            conn = loadNewConnection();
            pst = conn.prepareStatement(commonSqlBuilder.queryPrimaryConsInfo());
            pst.setString(1, tableName);

            rs = pst.executeQuery();
            while (rs.next()) {
                String dbTableName = rs.getString("table_name");
                String consName = rs.getString("constraint_name");
                String consType = rs.getString("constraint_type");

                String columnName = rs.getString("column_name");
                int position = rs.getInt("position");

                if(info == null) {
                    info = new ConsInfo();
                    info.setTableName(dbTableName);
                    info.setName(consName);
                    info.setType(consType);
                }

                info.getColunmList().add(new ConsColumnInfo(columnName, position));
            }
        } catch (Exception ex) {
            throw new DataAccessException("批量查询表索引出错：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }

        return info;
    }

    public List<String> queryColumnOrderMapByTable(String tableName) {
        // Column names in the order the builder's column query returns them; the table name is
        // bound as given.
        List<String> columns = new ArrayList<>();
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs  = null;
        try {
            StringBuffer buf = new StringBuffer();
            buf.append(" select column_name,column_id");
            buf.append(" from user_tab_columns ");
            buf.append(" where table_name = ? order by column_id");
            conn = loadNewConnection();
            String sql = commonSqlBuilder.queryColumnListByTableSQL();
            pst = conn.prepareStatement(sql);
            pst.setString(1, tableName);
            rs = pst.executeQuery();
            while(rs.next()) {
                columns.add(rs.getString("column_name"));
            }
        } catch (Exception e) {
            throw new DataAccessException("查询失败：" + e.getMessage(), e);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
            DbFun.releaseConnection(conn);
        }
        return columns;
    }

    public int getTableDataCountByTableName(String tableName) {
        // Returns count(*) for the table, or 0 when the query fails, the failure being logged at
        // error level, so 0 also covers a missing table.
        int count = 0;
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs  = null;
        try {
            StringBuffer buf = new StringBuffer();
            buf.append(" select count(*) from " + tableName);
            conn = loadNewConnection();
            pst = conn.prepareStatement(buf.toString());
            rs = pst.executeQuery();
            while(rs.next()) {
                count = rs.getInt(1);
            }
        } catch (Exception e) {
            logger.error("查询失败：" + e.getMessage(), e);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
            DbFun.releaseConnection(conn);
        }
        return count;
    }

}

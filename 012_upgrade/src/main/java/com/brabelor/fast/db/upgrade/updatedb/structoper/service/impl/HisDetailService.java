/*
 * Records the rows behind an upgrade error as history detail entries. For a duplicate-key error
 * (ORA-00001) on an INSERT or UPDATE, it finds the table and the violated unique index, pulls the
 * index column values out of the statement, looks up the matching rows and saves them. For
 * ORA-01452, where a unique index cannot be created because of duplicate keys, it saves the
 * distinct rows over the index columns. Rows are read through the module's data source, but
 * records are always written through the dbservice001 pool. Any failure is logged and swallowed,
 * so recording does not stop the upgrade.
 */
package com.brabelor.fast.db.upgrade.updatedb.structoper.service.impl;

import com.brabelor.fast.db.upgrade.pojo.DbUpHisDetail;
import com.brabelor.fast.db.upgrade.support.context.DbUpContext;
import com.brabelor.fast.db.upgrade.support.pojo.DbInfo;
import com.brabelor.fast.db.upgrade.support.script.pojo.SQL;
import com.brabelor.fast.db.upgrade.support.struct.ConsInfo;
import com.brabelor.fast.db.upgrade.support.struct.IndexInfo;
import com.brabelor.fast.db.upgrade.updatedb.structoper.dao.HisDetailDao;
import com.brabelor.fast.db.upgrade.updatedb.structoper.dao.HisDetailSqlBuilder;
import com.brabelor.fast.db.upgrade.updatedb.structoper.service.IHisDetailService;
import com.brabelor.fast.db.upgrade.util.SqlUtil;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HisDetailService implements IHisDetailService {
    private Logger logger = LogManager.getLogger(HisDetailService.class);
    private HisDetailDao dao = null;
    private HisDetailDao stateDao = null;
    private String appCode;
    TableService tableService;
    /**
     * Caches each table's ordered column list the first time it is needed and keeps it for the
     * life of this instance; it is a plain HashMap.
     */
    private Map<String, List<String>> dbTableColumns = new HashMap<>();
    private SqlUtil sqlUtil;

    public HisDetailService(String appCode) {
        this.appCode = appCode;

        // dbservice001 is the fallback when the context has no DbInfo for this app code. Otherwise
        // the DbInfo's data-source id is used.
        String dbServiceName = "dbservice001";
        DbInfo dbInfo = DbUpContext.getInstance().getDbInfoMap().get(appCode);
        if (dbInfo != null) {
            dbServiceName = dbInfo.getDsId();
        }

        dao = new HisDetailDao(DbPoolFactory.getInstance().getPool(dbServiceName), new HisDetailSqlBuilder());
        // stateDao is always on dbservice001, even when dao reads from another data source.
        stateDao = new HisDetailDao(DbPoolFactory.getInstance().getPool("dbservice001"), new HisDetailSqlBuilder());
        sqlUtil = new SqlUtil(DbPoolFactory.getInstance().getPool(dbServiceName));
        // TableService is built with the same data-source name as dao and sqlUtil, so metadata and
        // row queries go to one source.
        tableService = new TableService(dbServiceName);
    }

    @Override
    public void recordExcuteDetail(SQL sql, String idenRela) {
        // Statements without an error code are skipped. Below, only ORA-00001 is handled, so any
        // other code records nothing.
        if (StringUtil.IsNullOrEmpty(sql.getOraErrorCode())) {
            return;
        }
        try {
            if ("ORA-00001".equals(sql.getOraErrorCode())) {
                // The table name is parsed from the statement text, and the unique index name from
                // the error message.
                String tableName = SqlUtil.findTableName(sql.getSql());
                String uniqueIndexName = SqlUtil.findUniqueIndexFromErrorMsg(sql.getMsg());
                IndexInfo indexInfo = tableService.queryUniqueIndexInfo(tableName, uniqueIndexName);
                // The primary-key constraint may be absent. In that case consColumns stays null
                // and is passed as null to the row query.
                ConsInfo consInfo = tableService.queryPrimaryConsInfo(tableName);
                List<String> allColumnList = null;

                // The column order is fetched and cached before the null-index check, so it is
                // cached even when the method then returns early.
                if (!dbTableColumns.containsKey(tableName)) {
                    allColumnList = tableService.queryColumnOrderMapByTable(tableName);
                    dbTableColumns.put(tableName, allColumnList);
                } else {
                    allColumnList = dbTableColumns.get(tableName);
                }
                // Without the unique index definition there are no columns to match on, so nothing
                // is recorded.
                if (indexInfo == null) {
                    return;
                }
                List<String> indexColumns = new ArrayList<>();
                // The index columns come from a comma-separated string; for example "A,B" becomes
                // [A, B].
                indexColumns.addAll(StringUtil.split(indexInfo.getColumns(), ","));
                List<String> consColumns = null;
                if (consInfo != null) {
                    consColumns = StringUtil.split(consInfo.getColumns(), ",");
                }
                List<Map<String, String>> columnValues = new ArrayList<>();
                // The INSERT check is case-sensitive and needs the exact "INSERT INTO " prefix
                // with its trailing space. INSERT parsing gets the table's full column order as
                // well as the index columns.
                if (sql.getSql().startsWith("INSERT INTO ")) {
                    columnValues = sqlUtil.getValueByColumnFromInsertSql(sql.getSql(), allColumnList, indexColumns);
                    // An empty result is logged with the whole SQL object as JSON and ends the
                    // method.
                    if (columnValues.size() == 0) {
                        logger.info("从insert sql中根据索引列取值为空，sql ： " + JsonUtil.toString(sql));
                        return;
                    }
                } else if (sql.getSql().startsWith("UPDATE")) {
                    // UPDATE parsing gets the table name instead of the column order. A statement
                    // with neither prefix leaves columnValues empty, so the loop below does
                    // nothing.
                    columnValues = sqlUtil.getValueByColumnFromUpdateSql(sql.getSql(), indexColumns, tableName);
                } 
                // Each map holds one set of index-column values. The rows matching it are fetched
                // with the primary-key columns and saved, one batch per map.
                for (Map<String, String> columnValue : columnValues) {
                    List<Map<String, String>> hisDetailData = dao.queryTableDataByCondition(tableName, consColumns, columnValue);
                    if (!hisDetailData.isEmpty()) {
                        stateDao.saveRecordExcuteErrorDetail(convertDbUpHisDetail(idenRela, tableName, hisDetailData));
                    }
                }
            } 
        } catch (Exception ex) {
            logger.error("保存升级错误详情日志失败,his表记录id" + idenRela, ex);
        }

    }

    @Override
    public void recordExcuteDetailByIndex(IndexInfo indexInfo, String idenRela, String oraErrorCode) {
        try {
            // Only ORA-01452 is handled. No statement parsing is needed because the index
            // definition is passed in.
            if ("ORA-01452".equals(oraErrorCode)) {
                ConsInfo consInfo = tableService.queryPrimaryConsInfo(indexInfo.getTableName());
                List<String> consColumns = null;
                if (consInfo != null) {
                    consColumns = StringUtil.split(consInfo.getColumns(), ",");
                }
                List<String> indexColumns = new ArrayList<>();
                indexColumns.addAll(StringUtil.split(indexInfo.getColumns(), ","));
                // The distinct-row query gets the index columns and the primary-key columns, or
                // null when the table has no primary constraint.
                List<Map<String, String>> hisDetailData = dao.queryDistinctTableDataByIndexColumns(indexInfo.getTableName(), consColumns, indexColumns);
                if (!hisDetailData.isEmpty()) {
                    stateDao.saveRecordExcuteErrorDetail(convertDbUpHisDetail(idenRela, indexInfo.getTableName(), hisDetailData));
                }
            } 
        } catch (Exception ex) {
            logger.error("保存升级错误详情日志失败,his表记录id" + idenRela, ex);
        }

    }

    /**
     * Not part of IHisDetailService. It updates the state record with this id through the
     * dbservice001 pool.
     */
    public void updateRecordState(String stateId) {
        stateDao.updateRecordState(stateId);
    }

    /**
     * Turns each row into one DbUpHisDetail that holds the row map as JSON, the relation id and
     * the table name. Empty input gives an empty list.
     */
    private List<DbUpHisDetail> convertDbUpHisDetail(String idenRela, String tableName, List<Map<String, String>> hisDetailData) {
        List<DbUpHisDetail> dbUpHisDetailList = new ArrayList<>();
        for (Map<String, String> paramData : hisDetailData) {
            DbUpHisDetail dbUpHisDetail = new DbUpHisDetail();
            dbUpHisDetail.setC_CONTENT(JsonUtil.toString(paramData));
            dbUpHisDetail.setC_IDEN_RELA(idenRela);
            dbUpHisDetail.setC_TABLE_NAME(tableName);
            dbUpHisDetailList.add(dbUpHisDetail);
        }
        return dbUpHisDetailList;
    }
}

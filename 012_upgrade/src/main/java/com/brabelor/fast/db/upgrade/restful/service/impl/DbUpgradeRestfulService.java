/*
 * Answers REST queries for a table's column details by searching the upgrade definitions held in
 * the DbUpContext singleton. One lookup matches on the table comment exactly, and the other
 * matches on the table name ignoring case. Both walk every app's DbUpInfoMap, checking common,
 * then temporary, then partition tables, and stop at the first hit. A found table's columns are
 * re-keyed by column name through handler, and the result carries the table name, its comment and
 * those columns. Blank input or no match returns a ResultDto built from a message string instead.
 */
package com.brabelor.fast.db.upgrade.restful.service.impl;

import com.brabelor.fast.db.upgrade.restful.service.IDbUpgradeRestfulService;
import com.brabelor.fast.db.upgrade.restful.service.pojo.DbQueryParam;
import com.brabelor.fast.db.upgrade.support.context.DbUpContext;
import com.brabelor.fast.db.upgrade.support.pojo.DbUpInfoMap;
import com.brabelor.fast.db.upgrade.support.struct.BaseTable;
import com.brabelor.fast.db.upgrade.support.struct.ColumnInfo;
import com.brabelor.fast.db.upgrade.support.struct.PartitionTable;
import com.brabelor.fast.db.upgrade.support.struct.TempTable;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.model.ResultDto;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <p>Title: DbUpgradeRestfulService.java</p>
 * <p>Description: 数据库升级的Restful服务</p>
 *
 */
public class DbUpgradeRestfulService implements IDbUpgradeRestfulService {

    /**
     * The comment is trimmed before matching but compared with equals, so case and inner spacing
     * must match the stored comment exactly.
     */
    @Override
    public ResultDto getTableColumeInfo(DbQueryParam dbQueryParam) {
        if (dbQueryParam == null || StringUtil.IsNullOrEmptyT(dbQueryParam.getTableComment())) {
            return new ResultDto("表名不能为空");
        }

        String tableComment = dbQueryParam.getTableComment().trim();

        Map<String, Object> resultMap = new HashMap<>();
        BaseTable existTable = null;

        // Reads the shared map straight from the context singleton and makes no copy, so the
        // search sees whatever definitions are loaded at call time.
        Map<String, DbUpInfoMap> infoMap = DbUpContext.getInstance().dbUpInfoMapWithAppCode;

        for (Map.Entry<String, DbUpInfoMap> entry : infoMap.entrySet()) {
            DbUpInfoMap dbUpInfoMap = entry.getValue();
            Map<String, BaseTable> commTableMap = dbUpInfoMap.getCommTableMap();
            // When two apps hold a table with the same comment, the one returned depends on the
            // iteration order of infoMap.
            for (BaseTable commTable : commTableMap.values()) {
                if (commTable.getComment().equals(tableComment)) {
                    existTable = commTable;
                    break;
                }
            }
            // Each break after a category also ends the outer loop. Temporary and partition maps
            // are searched only when no common table matched, and later apps are skipped once any
            // match is found.
            if (existTable != null) {
                break;
            }

            Map<String, TempTable> tempTableMap = dbUpInfoMap.getTempTableMap();
            for (BaseTable tempTable : tempTableMap.values()) {
                if (tempTable.getComment().equals(tableComment)) {
                    existTable = tempTable;
                    break;
                }
            }
            if (existTable != null) {
                break;
            }

            Map<String, PartitionTable> partTableMap = dbUpInfoMap.getPartTableMap();
            for (BaseTable partTable : partTableMap.values()) {
                if (partTable.getComment().equals(tableComment)) {
                    existTable = partTable;
                    break;
                }
            }
            if (existTable != null) {
                break;
            }
        }

        // Blank input has already returned above, so this message means the input was present but
        // matched no loaded table.
        if (existTable == null) {
            return new ResultDto("表信息未找到");
        }
        Map<String, ColumnInfo> columnMap = handler(existTable);
        resultMap.put("tableName", existTable.getName());
        // The trimmed query is echoed as the comment; since the match used equals, it is the same
        // text as the table's comment.
        resultMap.put("tableComment", tableComment);
        resultMap.put("tableColumn", columnMap);
        return new ResultDto(resultMap);
    }

    /**
     * 按列名组织表的列信息。
     */
    private Map<String, ColumnInfo> handler(BaseTable existTable) {
        // A HashMap does not keep column order. If two columns share a name, the later one in the
        // list replaces the earlier.
        Map<String, ColumnInfo> columnMap = new HashMap<>();
        List<ColumnInfo> columnList = existTable.getColumnList();
        for (ColumnInfo columnInfo : columnList) {
            columnMap.put(columnInfo.getName(), columnInfo);
        }
        return columnMap;
    }

    /**
     * Runs the same search as getTableColumeInfo, but compares the map keys with equalsIgnoreCase.
     * For example, a query " t_user " is trimmed to "t_user" and matches a key "T_USER".
     */
    @Override
    public ResultDto getTableColumeInfoByTableName(DbQueryParam dbQueryParam) {
        if (dbQueryParam == null || StringUtil.IsNullOrEmptyT(dbQueryParam.getTableName())) {
            return new ResultDto("表名不能为空");
        }

        String tableName = dbQueryParam.getTableName().trim();

        Map<String, Object> resultMap = new HashMap<>();
        BaseTable existTable = null;

        Map<String, DbUpInfoMap> infoMap = DbUpContext.getInstance().dbUpInfoMapWithAppCode;

        for (Map.Entry<String, DbUpInfoMap> entry : infoMap.entrySet()) {
            DbUpInfoMap dbUpInfoMap = entry.getValue();
            Map<String, BaseTable> commTableMap = dbUpInfoMap.getCommTableMap();
            for (String commTableName : commTableMap.keySet()) {
                if (commTableName.equalsIgnoreCase(tableName)) {
                    // The table is read back through the matching key rather than the query text,
                    // so a casing difference does not cause a miss.
                    existTable = commTableMap.get(commTableName);
                    break;
                }
            }
            if (existTable != null) {
                break;
            }

            Map<String, TempTable> tempTableMap = dbUpInfoMap.getTempTableMap();
            for (String tempTableName : tempTableMap.keySet()) {
                if (tempTableName.equalsIgnoreCase(tableName)) {
                    existTable = tempTableMap.get(tempTableName);
                    break;
                }
            }
            if (existTable != null) {
                break;
            }

            Map<String, PartitionTable> partTableMap = dbUpInfoMap.getPartTableMap();
            for (String partTableName : partTableMap.keySet()) {
                if (partTableName.equalsIgnoreCase(tableName)) {
                    existTable = partTableMap.get(partTableName);
                    break;
                }
            }
            if (existTable != null) {
                break;
            }
        }

        if (existTable == null) {
            return new ResultDto("表信息未找到");
        }
        Map<String, ColumnInfo> columnMap = handler(existTable);
        // The reported name comes from the table object, not the query, so it shows the stored
        // spelling rather than the caller's casing.
        resultMap.put("tableName", existTable.getName());
        // Unlike the comment lookup, the comment here is the table's own value, not echoed input.
        resultMap.put("tableComment", existTable.getComment());
        resultMap.put("tableColumn", columnMap);
        return new ResultDto(resultMap);
    }

}

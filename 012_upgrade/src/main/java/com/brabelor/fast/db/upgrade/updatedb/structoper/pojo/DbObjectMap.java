/*
 * Gathers, in one holder, per-name lookup maps of database object metadata: sequences, indexes,
 * constraints, table types, columns, partitions, functions, procedures, views, packages, synonyms,
 * types, references and more. Every map is created empty along with the object and handed out by a
 * getter that returns the live HashMap, so callers fill and read the same instances. Only the
 * cache-table map has a setter; every other map reference stays fixed for the object's lifetime.
 * All are plain HashMaps, so none is synchronized, and keys match by exact String equality, so
 * writers and readers must use the same letter case.
 */
package com.brabelor.fast.db.upgrade.updatedb.structoper.pojo;

import com.brabelor.fast.db.upgrade.support.struct.ColumnInfo;
import com.brabelor.fast.db.upgrade.support.struct.ConsInfo;
import com.brabelor.fast.db.upgrade.support.struct.FunctionInfo;
import com.brabelor.fast.db.upgrade.support.struct.IndexInfo;
import com.brabelor.fast.db.upgrade.support.struct.ObjectInfo;
import com.brabelor.fast.db.upgrade.support.struct.PackageBodyInfo;
import com.brabelor.fast.db.upgrade.support.struct.PackageInfo;
import com.brabelor.fast.db.upgrade.support.struct.PartitionInfo;
import com.brabelor.fast.db.upgrade.support.struct.ProcedureInfo;
import com.brabelor.fast.db.upgrade.support.struct.ReferenceInfo;
import com.brabelor.fast.db.upgrade.support.struct.SequenceInfo;
import com.brabelor.fast.db.upgrade.support.struct.SynonymInfo4Struct;
import com.brabelor.fast.db.upgrade.support.struct.TypeInfo;
import com.brabelor.fast.db.upgrade.support.struct.ViewInfo;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraTableType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Description: <两库差异比较时记录某些信息的map></p >
 */

public class DbObjectMap {

    /**
     * sequence的map
     */
    private Map<String, SequenceInfo> sequMap = new HashMap<String, SequenceInfo>();

    public Map<String, SequenceInfo> getSequMap() {
        return sequMap;
    }

    /**
     * index
     * key -> table name
     * value -> <index name, index info>
     */
    Map<String, Map<String, IndexInfo>> indexMap = new HashMap<String, Map<String, IndexInfo>>();

    /**
     * Two-level lookup: the inner map for a table must be fetched first, and it is absent until
     * someone puts it. For example, indexMap.get("T1") returns null before any index of T1 has
     * been recorded.
     */
    public Map<String, Map<String, IndexInfo>> getIndexMap() {
        return indexMap;
    }

    /**
     * constraint
     * key -> table name
     * value -> <cons name, cons info>
     */
    Map<String, Map<String, ConsInfo>> consMap = new HashMap<String, Map<String, ConsInfo>>();

    /**
     * Same two-level shape as the index map, keyed by table and then by constraint name; a caller
     * must create the inner map before adding the first constraint of a new table.
     */
    public Map<String, Map<String, ConsInfo>> getConsMap() {
        return consMap;
    }

    /**
     * table and table types map:  table name -> table type
     */
    Map<String, OraTableType> tbTypeMap = new HashMap<>();

    public Map<String, OraTableType> getTbTypeMap() {
        return tbTypeMap;
    }

    /**
     * 分区表map: table name -> partition type
     */
    Map<String, String> partTypeMap = new HashMap<>();

    public Map<String, String> getPartTypeMap() {
        return partTypeMap;
    }

    /**
     * 表的columns: table name -> <table name, col name, type>
     */
    Map<String, List<ColumnInfo>> tableColumnMap = new HashMap<>();

    /**
     * Each table maps to the list a caller put in, so column order is whatever order the filler
     * used.
     */
    public Map<String, List<ColumnInfo>> getTableColumnMap() {
        return tableColumnMap;
    }

    /**
     * 表的分区信息map: table name -> partition info
     */
    Map<String, List<PartitionInfo>> partiInfoMap = new HashMap<>();

    public Map<String, List<PartitionInfo>> getPartiInfoMap() {
        return partiInfoMap;
    }

    /**
     * 表的分区列: table name -> partition columns
     */
    Map<String, String> partColsMap = new HashMap<>();

    /**
     * Partition columns are kept as one String per table rather than a list, so splitting several
     * columns apart is left to the reader.
     */
    public Map<String, String> getPartColsMap() {
        return partColsMap;
    }

    /**
     * 函数信息
     */
    private Map<String, FunctionInfo> funInfoMap = new HashMap<String, FunctionInfo>();

    public Map<String, FunctionInfo> getFunInfoMap() {
        return funInfoMap;
    }

    /**
     * 存储过程信息
     */
    private Map<String, ProcedureInfo> proInfoMap = new HashMap<String, ProcedureInfo>();

    public Map<String, ProcedureInfo> getProInfoMap() {
        return proInfoMap;
    }

    /**
     * 视图信息
     */
    private Map<String, ViewInfo> viewInfoMap = new HashMap<String, ViewInfo>();

    public Map<String, ViewInfo> getViewInfoMap() {
        return viewInfoMap;
    }

    /**
     * 列的注释
     */
    private Map<String, Map<String, String>> tbColComment = new HashMap<String, Map<String, String>>();

    /**
     * Nested String-keyed maps; as with the index map, the inner map has to exist before a comment
     * can be put into it.
     */
    public Map<String, Map<String, String>> getTbColComment() {
        return tbColComment;
    }

    /**
     * 包信息
     */
    private Map<String, PackageInfo> packageInfoMap = new HashMap<String, PackageInfo>();

    public Map<String, PackageInfo> getPackageInfoMap() {
        return packageInfoMap;
    }

    private Map<String, PackageBodyInfo> packageBodyInfoMap = new HashMap<String, PackageBodyInfo>();

    public Map<String, PackageBodyInfo> getPackageBodyInfoMap() {
        return packageBodyInfoMap;
    }

    private Map<String, ObjectInfo> objectMap = new HashMap<>();

    public Map<String, ObjectInfo> getObjectMap() {
        return objectMap;
    }

    /**
     * 回收站中不应该存在的表， table name -> table name(确实不应该在回收站存在)
     */
    private Map<String, String> noRecycleTbMap = new HashMap<>();

    /**
     * Key and value carry the same table name, so a containsKey check is enough to test whether a
     * table is listed.
     */
    public Map<String, String> getNoRecycleTbMap() {
        return noRecycleTbMap;
    }

    /**
     * synonym
     * key -> synonym name
     * value -> ref object
     */
    private Map<String, SynonymInfo4Struct> synonymMap = new HashMap<String, SynonymInfo4Struct>();

    public Map<String, SynonymInfo4Struct> getSynonymMap() {
        return synonymMap;
    }

    /**
     * oracle type
     */
    private Map<String, TypeInfo> typeMap = new HashMap<>();

    public Map<String, TypeInfo> getTypeMap() {
        return typeMap;
    }

    /**
     * reference
     */
    private Map<String, ReferenceInfo> refMap = new HashMap<>();

    public Map<String, ReferenceInfo> getRefMap() {
        return refMap;
    }

    /**
     * Cache cache table
     */
    private Map<String, String> cacheTableMap = new HashMap<>();
    public Map<String, String> getCacheTableMap() {
        return cacheTableMap;
    }
    /**
     * Unlike the other maps, this one can be swapped out whole. A replacement reaches only readers
     * that call getCacheTableMap afterwards, and a null replacement makes their next use of the
     * map fail.
     */
    public void setCacheTableMap(Map<String, String> cacheTableMap) {
        this.cacheTableMap = cacheTableMap;
    }
}

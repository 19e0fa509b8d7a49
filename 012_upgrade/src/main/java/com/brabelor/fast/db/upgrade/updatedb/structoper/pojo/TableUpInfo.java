/*
 * Carries everything needed to upgrade one table. It holds the columns the table lacks and the
 * columns that differ, standard and in-database index and constraint maps, all its columns in the
 * database, and a matching set of lists and maps for its log table, plus identifying strings and
 * flags. Every collection field starts null and no getter creates one, so a caller must set a
 * field before reading it or check for null. The object only holds state and compares nothing; its
 * callers decide how each field is filled.
 */
package com.brabelor.fast.db.upgrade.updatedb.structoper.pojo;

import com.brabelor.fast.db.upgrade.support.struct.ColumnInfo;
import com.brabelor.fast.db.upgrade.support.struct.ConsInfo;
import com.brabelor.fast.db.upgrade.support.struct.IndexInfo;

import java.util.List;
import java.util.Map;

/**
 * <p>Description: <表的升级信息，升级表的类的隐藏字段></p >
 *
 */

public class TableUpInfo {

    /**
     * 缺失的字段列表
     */
    private List<ColumnInfo> lackColList = null;

    /**
     * Returns the stored reference itself, so changes to the list are shared with whoever set it.
     */
    public List<ColumnInfo> getLackColList() {
        return lackColList;
    }

    public void setLackColList(List<ColumnInfo> lackColList) {
        this.lackColList = lackColList;
    }

    /**
     * 类型，长度，精确度，可否为空有差异的字段列表
     */
    private List<ColumnInfo> diffColList = null;

    public List<ColumnInfo> getDiffColList() {
        return diffColList;
    }

    public void setDiffColList(List<ColumnInfo> diffColList) {
        this.diffColList = diffColList;
    }

    /**
     * 标准索引信息
     */
    private Map<String, IndexInfo> stdIdxInfo = null;

    /**
     * Standard and in-database maps are held apart so a caller can compare them key by key; keys
     * are Strings matched exactly.
     */
    public Map<String, IndexInfo> getStdIdxInfo() {
        return stdIdxInfo;
    }

    public void setStdIdxInfo(Map<String, IndexInfo> stdIdxInfo) {
        this.stdIdxInfo = stdIdxInfo;
    }

    /**
     * 数据库中的索引信息
     */
    private Map<String, IndexInfo> idxInfoInDB = null;

    public Map<String, IndexInfo> getIdxInfoInDB() {
        return idxInfoInDB;
    }

    public void setIdxInfoInDB(Map<String, IndexInfo> idxInfoInDB) {
        this.idxInfoInDB = idxInfoInDB;
    }

    /**
     * 标准约束信息
     */
    private Map<String, ConsInfo> stdConsInfo = null;

    public Map<String, ConsInfo> getStdConsInfo() {
        return stdConsInfo;
    }

    public void setStdConsInfo(Map<String, ConsInfo> stdConsInfo) {
        this.stdConsInfo = stdConsInfo;
    }

    /**
     * 数据库中的约束信息
     */
    private Map<String, ConsInfo> consInfoInDB = null;

    public Map<String, ConsInfo> getConsInfoInDB() {
        return consInfoInDB;
    }

    public void setConsInfoInDB(Map<String, ConsInfo> consInfoInDB) {
        this.consInfoInDB = consInfoInDB;
    }

    /**
     * all column list
     */
    private List<ColumnInfo> allColInDB = null;

    public List<ColumnInfo> getAllColInDB() {
        return allColInDB;
    }

    public void setAllColInDB(List<ColumnInfo> allColInDB) {
        this.allColInDB = allColInDB;
    }

    /**
     * 应用编码
     */
    private String appCode;

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    /**
     * 关联ID
     */
    private String relaID;

    public String getRelaID() {
        return relaID;
    }

    public void setRelaID(String relaID) {
        this.relaID = relaID;
    }

    /**
     * 表名
     */
    private String tableName;

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    /**
     * 是否是临时表
     */
    private boolean isTempTable;

    /**
     * The boolean fields default to false, so an instance reads as not temporary and flags no log
     * work until a setter turns them on.
     */
    public boolean isTempTable() {
        return isTempTable;
    }

    public void setTempTable(boolean tempTable) {
        isTempTable = tempTable;
    }

    /**
     * 是否需要创建日志表序列
     */
    private boolean needCreateLogSEQ;

    /**
     * needCreateLogSEQ and needToUpdateLogTB are independent flags; nothing here ties one to the
     * other or to whether the log lists below are set.
     */
    public boolean isNeedCreateLogSEQ() {
        return needCreateLogSEQ;
    }

    public void setNeedCreateLogSEQ(boolean needCreateLogSEQ) {
        this.needCreateLogSEQ = needCreateLogSEQ;
    }

    /**
     * 是否需要更新日志表
     */
    private boolean needToUpdateLogTB;

    public boolean isNeedToUpdateLogTB() {
        return needToUpdateLogTB;
    }

    public void setNeedToUpdateLogTB(boolean needToUpdateLogTB) {
        this.needToUpdateLogTB = needToUpdateLogTB;
    }


    /**
     * 日志表缺失的字段列表
     */
    private List<ColumnInfo> logLackColList = null;

    /**
     * The log-table fields mirror the table fields above one for one: lacking columns, differing
     * columns, standard and in-database indexes, and standard and in-database constraints. There
     * is no log counterpart of allColInDB.
     */
    public List<ColumnInfo> getLogLackColList() {
        return logLackColList;
    }

    public void setLogLackColList(List<ColumnInfo> logLackColList) {
        this.logLackColList = logLackColList;
    }

    /**
     * 日志表类型，长度，精确度，可否为空有差异的字段列表
     */
    private List<ColumnInfo> logDiffColList = null;

    public List<ColumnInfo> getLogDiffColList() {
        return logDiffColList;
    }

    public void setLogDiffColList(List<ColumnInfo> logDiffColList) {
        this.logDiffColList = logDiffColList;
    }

    /**
     * 日志表标准索引信息
     */
    private Map<String, IndexInfo> logStdIdxInfo = null;

    public Map<String, IndexInfo> getLogStdIdxInfo() {
        return logStdIdxInfo;
    }

    public void setLogStdIdxInfo(Map<String, IndexInfo> logStdIdxInfo) {
        this.logStdIdxInfo = logStdIdxInfo;
    }

    /**
     * 日志表数据库中的索引信息
     */
    private Map<String, IndexInfo> logIdxInfoInDB = null;

    public Map<String, IndexInfo> getLogIdxInfoInDB() {
        return logIdxInfoInDB;
    }

    public void setLogIdxInfoInDB(Map<String, IndexInfo> logIdxInfoInDB) {
        this.logIdxInfoInDB = logIdxInfoInDB;
    }

    /**
     * 日志表标准约束信息
     */
    private Map<String, ConsInfo> logStdConsInfo = null;

    public Map<String, ConsInfo> getLogStdConsInfo() {
        return logStdConsInfo;
    }

    public void setLogStdConsInfo(Map<String, ConsInfo> logStdConsInfo) {
        this.logStdConsInfo = logStdConsInfo;
    }

    /**
     * 日志表数据库中的约束信息
     */
    private Map<String, ConsInfo> logConsInfoInDB = null;

    public Map<String, ConsInfo> getLogConsInfoInDB() {
        return logConsInfoInDB;
    }

    /**
     * Like every setter here, this stores the reference as given, null included, without copying
     * it.
     */
    public void setLogConsInfoInDB(Map<String, ConsInfo> logConsInfoInDB) {
        this.logConsInfoInDB = logConsInfoInDB;
    }
}

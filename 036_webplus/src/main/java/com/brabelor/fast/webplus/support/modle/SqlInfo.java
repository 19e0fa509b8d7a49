/*
 * Carries the parts a caller assembles into a SQL statement: table, key column and key values,
 * further column names with their placeholders, ordering, a where-placeholder string and a
 * parameter object. It only stores them and builds no SQL. The list fields start as empty
 * ArrayLists, and their getters return the live lists, so callers add entries directly.
 */
package com.brabelor.fast.webplus.support.modle;

import java.util.ArrayList;
import java.util.List;

/**
 * sql 创建信息集合
 */
public class SqlInfo {
    /**
     * sql
     */
    private String sql;
    /**
     * 表名
     */
    private String tableName;
    /**
     * 主键字段名
     */
    private String idName;
    /**
     * 主键
     */
    private List<String> idList = new ArrayList<>();
    /**
     * 其他要插入的字段集合
     */
    private List<String> fieldNames = new ArrayList<>();
    /**
     * 其他要插入的字段在sql中的占位符
     */
    private List<String> placeholders = new ArrayList<>();
    /**
     * 排序
     */
    private String orderBy;
    /**
     * 条件占位符
     */
    private String wherePlaceholders;
    /**
     * 参数
     */
    private Object param;

    public String getSql() {
        return sql;
    }

    public void setSql(String sql) {
        this.sql = sql;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getIdName() {
        return idName;
    }

    public void setIdName(String idName) {
        this.idName = idName;
    }

    /**
     * Returns the live list, so callers can add to it; a setIdList call changes which list later
     * calls see.
     */
    public List<String> getIdList() {
        return this.idList;
    }

    /**
     * Returns the first id, or null when none has been added. For example, after addId("7") and
     * addId("8") it returns "7".
     */
    public String getId() {
        return this.idList.isEmpty() ? null : this.idList.get(0);
    }

    /**
     * Appends to whichever list setIdList last installed, or to the initial empty one.
     */
    public boolean addId(String id) {
        return this.idList.add(id);
    }

    /**
     * Returned live, as is the placeholders list, so changes made by the caller show up here.
     */
    public List<String> getFieldNames() {
        return fieldNames;
    }

    public void setFieldNames(List<String> fieldNames) {
        this.fieldNames = fieldNames;
    }

    public List<String> getPlaceholders() {
        return placeholders;
    }

    public String getWherePlaceholders() {
        return wherePlaceholders;
    }

    public void setWherePlaceholders(String wherePlaceholders) {
        this.wherePlaceholders = wherePlaceholders;
    }

    public void setPlaceholders(List<String> placeholders) {
        this.placeholders = placeholders;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setIdList(List<String> idList) {
        this.idList = idList;
    }

    /**
     * The cast is unchecked: the target type is inferred from the caller, and a mismatch surfaces
     * as a ClassCastException where the result is assigned.
     */
    @SuppressWarnings("unchecked")
    public <O> O getParam() {
        return (O) param;
    }

    public void setParam(Object param) {
        this.param = param;
    }
}

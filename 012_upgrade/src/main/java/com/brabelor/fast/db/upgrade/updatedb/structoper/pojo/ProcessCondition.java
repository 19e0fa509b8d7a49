/*
 * Lists by name the types, sequences, tables, views, functions and procedures a comparison should
 * handle. Four getters create an empty list on first call when their field is null, so callers can
 * add straight into it. The function and procedure getters do not do this and return null until a
 * setter is called.
 */
package com.brabelor.fast.db.upgrade.updatedb.structoper.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: <记录比较时需要处理的对象列表,标准库记录></p >
 *
 */

public class ProcessCondition {

    /**
     * 处理的type的列表(标准中有且在用户环境中没有的type)
     */
    private List<String> needTypes = null;

    /**
     * The list is created only once; later calls return the same instance, so names added through
     * one call are visible to the next.
     */
    public List<String> getNeedTypes() {
        if (needTypes == null) {
            needTypes = new ArrayList<String>();
        }
        return needTypes;
    }

    /**
     * A null passed here is not handed back: the next getNeedTypes call replaces it with a new
     * empty list.
     */
    public void setNeedTypes(List<String> needTypes) {
        this.needTypes = needTypes;
    }

    /**
     * 处理的sequences的列表(标准中有且在用户环境中没有的sequence)
     */
    private List<String> neeedSequences = null;

    public List<String> getNeeedSequences() {
        if (neeedSequences == null) {
            neeedSequences = new ArrayList<String>();
        }
        return neeedSequences;
    }

    public void setNeeedSequences(List<String> neeedSequences) {
        this.neeedSequences = neeedSequences;
    }

    /**
     * 需要处理的表的列表
     */
    private List<String> needTables = null;

    public List<String> getNeedTables() {
        if (needTables == null) {
            needTables = new ArrayList<String>();
        }
        return needTables;
    }

    public void setNeedTables(List<String> needTables) {
        this.needTables = needTables;
    }

    /**
     * 需要处理视图的列表
     */
    private List<String> needViews = null;

    public List<String> getNeedViews() {
        if (needViews == null) {
            needViews = new ArrayList<String>();
        }
        return needViews;
    }

    public void setNeedViews(List<String> needViews) {
        this.needViews = needViews;
    }

    /**
     * 需要处理的函数
     */
    private List<String> needFunctions = null;

    /**
     * There is no lazy creation here, so callers must check for null or call setNeedFunctions
     * first.
     */
    public List<String> getNeedFunctions() {
        return needFunctions;
    }

    public void setNeedFunctions(List<String> needFunctions) {
        this.needFunctions = needFunctions;
    }

    /**
     * 需要处理的存储过程
     */
    private List<String> needProcedures = null;

    public List<String> getNeedProcedures() {
        return needProcedures;
    }

    public void setNeedProcedures(List<String> needProcedures) {
        this.needProcedures = needProcedures;
    }
}

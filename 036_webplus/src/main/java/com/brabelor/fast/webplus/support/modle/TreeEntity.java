/*
 * Serializable tree node holding identity (id, parentId, code, name), position (level, order) and
 * three state flags. Its accessors only store and return values; nothing here checks that parentId
 * names an existing node.
 */
package com.brabelor.fast.webplus.support.modle;

import java.io.Serializable;

/**
 * 树表格节点
 */
public class TreeEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String parentId;
    private String code;
    private String name;
    /**
     * Declared as Integer, so it can be null when unset, unlike order.
     */
    private Integer level;
    /**
     * A primitive int that defaults to 0.
     */
    private int order;
    /**
     * The three flags are primitive booleans, so a new node starts with leaf, expanded and loaded
     * all false until they are set.
     */
    private boolean leaf;
    private boolean expanded;
    private boolean loaded;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public boolean isLeaf() {
        return leaf;
    }

    public void setLeaf(boolean leaf) {
        this.leaf = leaf;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }
}

/*
 * Serializable description of one export column, with plain getters and setters. Every string
 * field is null until it is set.
 */
package com.brabelor.fast.webplus.support.modle;

import java.io.Serializable;

/**
 * 导出列：属性名、列头、格式，多级表头的起始列与合并列数
 */
public class ColModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String header;
    private String format;
    private String startColumnName;
    /**
     * A primitive int, so an unset value reads as 0, and a caller cannot tell unset apart from
     * zero.
     */
    private int numberOfColumns;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getStartColumnName() {
        return startColumnName;
    }

    public void setStartColumnName(String startColumnName) {
        this.startColumnName = startColumnName;
    }

    public int getNumberOfColumns() {
        return numberOfColumns;
    }

    public void setNumberOfColumns(int numberOfColumns) {
        this.numberOfColumns = numberOfColumns;
    }
}

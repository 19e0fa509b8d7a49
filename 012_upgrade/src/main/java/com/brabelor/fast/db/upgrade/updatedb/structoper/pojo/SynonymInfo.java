package com.brabelor.fast.db.upgrade.updatedb.structoper.pojo;

import java.io.Serializable;

/**
 * <p>Description: <数据库中已有的同义词（USER_SYNONYMS 的一行）></p >
 */
public class SynonymInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String tableOwner;
    private String tableName;
    private String dbLink;

    public SynonymInfo(String tableOwner, String tableName, String dbLink) {
        this.tableOwner = tableOwner;
        this.tableName = tableName;
        this.dbLink = dbLink;
    }

    public String getTableOwner() {
        return tableOwner;
    }

    public String getTableName() {
        return tableName;
    }

    public String getDbLink() {
        return dbLink;
    }
}

/*
 * Carries what is needed to upgrade a partitioned table: partition type, partition columns, the
 * partitions it lacks and all partitions already in the database, on top of the column, index and
 * constraint data inherited from the table upgrade class. The type defaults to "RANGE" and the
 * partitioned flag to true, so an instance left unset reports itself as range-partitioned. Both
 * partition lists and the column string stay null until set.
 */
package com.brabelor.fast.db.upgrade.updatedb.structoper.pojo;

import com.brabelor.fast.db.upgrade.support.struct.PartitionInfo;

import java.util.List;

/**
 * <p>Description: <分区表的升级信息></p >
 */

public class PartTableUpInfo extends TableUpInfo {

    /**
     * 分区表类型
     */
    private String partType = "RANGE";

    public String getPartType() {
        return partType;
    }

    public void setPartType(String partType) {
        this.partType = partType;
    }

    /**
     * 缺失的分区列表
     */
    private List<PartitionInfo> lackPartList;

    public List<PartitionInfo> getLackPartList() {
        return lackPartList;
    }

    public void setLackPartList(List<PartitionInfo> lackPartList) {
        this.lackPartList = lackPartList;
    }

    /**
     * 分区列
     */
    private String partColumns;

    public String getPartColumns() {
        return partColumns;
    }

    public void setPartColumns(String partColumns) {
        this.partColumns = partColumns;
    }

    /**
     * 库中的所有分区
     */
    private List<PartitionInfo> allPartInfoInDB;

    public List<PartitionInfo> getAllPartInfoInDB() {
        return allPartInfoInDB;
    }

    public void setAllPartInfoInDB(List<PartitionInfo> allPartInfoInDB) {
        this.allPartInfoInDB = allPartInfoInDB;
    }

    /**
     * 是否是分区表
     */
    private boolean isPartiTable = true;

    public boolean isPartiTable() {
        return isPartiTable;
    }

    public void setPartiTable(boolean partiTable) {
        isPartiTable = partiTable;
    }
}

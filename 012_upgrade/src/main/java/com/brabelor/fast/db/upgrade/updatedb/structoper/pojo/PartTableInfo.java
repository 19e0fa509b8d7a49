/*
 * Describes a partitioned table on top of the shared base table fields: its partition type, its
 * partition list and its partition columns. The list starts as an empty ArrayList and the column
 * string starts non-null, so a freshly built instance reads as having no partitions rather than as
 * null. The partition type has no default and stays null until set.
 */
package com.brabelor.fast.db.upgrade.updatedb.structoper.pojo;

import com.brabelor.fast.db.upgrade.support.struct.PartitionInfo;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraPartitionType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: <分区表信息></p >
 */

public class PartTableInfo extends BaseTableInfo {
    /**
     * Fixed version id for Java serialization of this subclass.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 分区模式类型
     */
    private OraPartitionType partType;

    public OraPartitionType getPartType() {
        return partType;
    }

    public void setPartType(OraPartitionType partType) {
        this.partType = partType;
    }

    /**
     * 分区信息
     */
    private List<PartitionInfo> partitionList = new ArrayList<PartitionInfo>();

    public List<PartitionInfo> getPartitionList() {
        return partitionList;
    }

    public void setPartitionList(List<PartitionInfo> partitionList) {
        this.partitionList = partitionList;
    }

    /**
     * 分区列
     */
    private String partColumns = "";

    public String getPartColumns() {
        return partColumns;
    }

    public void setPartColumns(String partColumns) {
        this.partColumns = partColumns;
    }

}

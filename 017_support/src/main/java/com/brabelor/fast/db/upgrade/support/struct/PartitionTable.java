package com.brabelor.fast.db.upgrade.support.struct;

import com.brabelor.fast.db.upgrade.support.struct.enums.OraPartitionType;

import java.util.ArrayList;
import java.util.List;

/**
 * A table carrying its partition type, partition key columns and list of partitions.
 */
public class PartitionTable extends BaseTable{

	private static final long serialVersionUID = 1L;
	private OraPartitionType partType;
	
	public PartitionTable(){
		
	}
	
	public PartitionTable(String name){
		super(name);
	}
	
	/**
	 * @return the partType
	 */
	public OraPartitionType getPartType() {
		return partType;
	}

	/**
	 * @param partType the partType to set
	 */
	public void setPartType(OraPartitionType partType) {
		this.partType = partType;
	}

	/**
	 * @return the partitionList
	 */
	public List<PartitionInfo> getPartitionList() {
		return partitionList;
	}

	/**
	 * @param partitionList the partitionList to set
	 */
	public void setPartitionList(List<PartitionInfo> partitionList) {
		this.partitionList = partitionList;
	}

	/**
	 * Starts as an empty string, not null.
	 */
	private String partColumns = "";
	/**
	 * Starts as an empty list rather than null. The getter hands back this same list, so callers
	 * adding to it change this table. setPartitionList can still replace it with null.
	 */
	private List<PartitionInfo> partitionList = new ArrayList<PartitionInfo>();

	/**
	 * @return the partColumns
	 */
	public String getPartColumns() {
		return partColumns;
	}

	/**
	 * @param partColumns the partColumns to set
	 */
	public void setPartColumns(String partColumns) {
		this.partColumns = partColumns;
	}


}

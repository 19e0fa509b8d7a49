package com.brabelor.fast.db.upgrade.support.struct;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * One partition of a partitioned table, ordered by its position.
 */
public class PartitionInfo extends BasePojo implements Comparable<PartitionInfo>{
	private static final long serialVersionUID = 1L;
	
	private String name = "";
	private String high_value = "";
	private int position;
	private String compression;                           
	private String compress_for;	
	
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @return the high_value
	 */
	public String getHigh_value() {
		return high_value;
	}
	/**
	 * @param high_value the high_value to set
	 */
	public void setHigh_value(String high_value) {
		this.high_value = high_value;
	}
	/**
	 * @return the position
	 */
	public int getPosition() {
		return position;
	}
	/**
	 * @param position the position to set
	 */
	public void setPosition(int position) {
		this.position = position;
	}
	/**
	 * @return the compression
	 */
	public String getCompression() {
		return compression;
	}
	/**
	 * @param compression the compression to set
	 */
	public void setCompression(String compression) {
		this.compression = compression;
	}
	/**
	 * @return the compress_for
	 */
	public String getCompress_for() {
		return compress_for;
	}
	/**
	 * @param compress_for the compress_for to set
	 */
	public void setCompress_for(String compress_for) {
		this.compress_for = compress_for;
	}
	@Override
	public int compareTo(PartitionInfo o) {
		// Comparing against null returns 1 rather than throwing, so this instance counts as
		// greater than null.
		if(o == null)
			return 1;
		
		// Ordering uses position alone, and name and high_value are ignored. Positions 3 and 1
		// give 2, placing this after o. Equal positions compare as 0.
		return this.position - o.position;
	}

	
}

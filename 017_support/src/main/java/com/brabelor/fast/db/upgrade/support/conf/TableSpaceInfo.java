/*
 * Pairs a component's tablespace name for tables with the one for indexes; both start as empty
 * strings until set.
 */
package com.brabelor.fast.db.upgrade.support.conf;

public class TableSpaceInfo {
	private String tbTableSpace = "";
	private String idxTableSpace = "";

	public String getTbTableSpace() {
		return tbTableSpace;
	}

	public void setTbTableSpace(String tbTableSpace) {
		this.tbTableSpace = tbTableSpace;
	}

	public String getIdxTableSpace() {
		return idxTableSpace;
	}

	public void setIdxTableSpace(String idxTableSpace) {
		this.idxTableSpace = idxTableSpace;
	}

}

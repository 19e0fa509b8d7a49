/*
 * Holds the stored form of a board-index link: the two codes, the layout values and the app name.
 * It leaves out the board name, index name and index type that IndexBoardLinkage adds. Getters and
 * setters read or write the fields directly with no checks.
 */
package com.brabelor.fast.monitor.linkage.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class IndexBoardLinkage4DB extends BasePojo {
	/**
	 * Uses the same serialVersionUID value as IndexBoardLinkage.
	 */
	private static final long serialVersionUID = -7286676199987950717L;
	private String boardCode;
	private String indexCode;
	private String colOccupation;
	private String order;
	private String displayType;
	private String appName;
	
	public String getBoardCode() {
		return boardCode;
	}
	public void setBoardCode(String boardCode) {
		this.boardCode = boardCode;
	}
	public String getIndexCode() {
		return indexCode;
	}
	public void setIndexCode(String indexCode) {
		this.indexCode = indexCode;
	}
	public String getColOccupation() {
		return colOccupation;
	}
	public void setColOccupation(String colOccupation) {
		this.colOccupation = colOccupation;
	}
	public String getOrder() {
		return order;
	}
	public void setOrder(String order) {
		this.order = order;
	}
	public String getDisplayType() {
		return displayType;
	}
	public void setDisplayType(String displayType) {
		this.displayType = displayType;
	}
	public String getAppName() {
		return appName;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}
	
	
}

/*
 * Holds one link between a board and an index as String properties: the two codes, the board and
 * index names, the index type, the layout values for column occupation, order and display type,
 * and the app name. Each getter and setter reads or writes its field directly with no checks, so
 * null or empty values pass through unchanged.
 */
package com.brabelor.fast.monitor.linkage.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class IndexBoardLinkage extends BasePojo {
	/**
	 * Uses the same serialVersionUID value as IndexBoardLinkage4DB, which holds a subset of these
	 * fields.
	 */
	private static final long serialVersionUID = -7286676199987950717L;
	private String boardCode;
	private String indexCode;
	private String boardName;
	private String indexName;
	private String indexType;
	private String colOccupation;
	/**
	 * Kept as a String, so comparing two orders as text puts "10" before "9".
	 */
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
	public String getBoardName() {
		return boardName;
	}
	public void setBoardName(String boardName) {
		this.boardName = boardName;
	}
	public String getIndexName() {
		return indexName;
	}
	public void setIndexName(String indexName) {
		this.indexName = indexName;
	}
	public String getIndexType() {
		return indexType;
	}
	public void setIndexType(String indexType) {
		this.indexType = indexType;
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

/*
 * Plain data holder for one data view: its code, header, HTML body, JSON data string, column
 * count, view type, index code and app name. Each field has a getter and setter, and the class has
 * no other logic.
 */
package com.brabelor.fast.monitor.core.view.pojo;

/**
 * 数据视图
 *
 */
public class View {
	/**
	 * 视图编号
	 */
	private String code;
	/**
	 * 标题
	 */
	private ViewHeader header;
	/**
	 * 超文本内容
	 */
	private String htmlBody;

	/**
	 * Raw JSON text for the view, stored as given; nothing in this class parses or checks it.
	 */
	private String jsonData;

	/**
	 * 表格和自定义的列数
	 */
	private int cols;
	/**
	 * 数据视图类型
	 */
	private ViewType type;

	/**
	 * Only set and read through the accessors below; no logic in this class depends on it.
	 */
	private String indexCode;

	private String appName;

	public ViewHeader getHeader() {
		return header;
	}

	public void setHeader(ViewHeader header) {
		this.header = header;
	}

	public String getHtmlBody() {
		return htmlBody;
	}

	public void setHtmlBody(String htmlBody) {
		this.htmlBody = htmlBody;
	}

	public int getCols() {
		return cols;
	}

	public void setCols(int cols) {
		this.cols = cols;
	}

	public String getJsonData() {
		return jsonData;
	}

	public void setJsonData(String jsonData) {
		this.jsonData = jsonData;
	}

	public ViewType getType() {
		return type;
	}

	public void setType(ViewType type) {
		this.type = type;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getIndexCode() {
		return indexCode;
	}

	public void setIndexCode(String indexCode) {
		this.indexCode = indexCode;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}
}

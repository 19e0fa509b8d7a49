/*
 * Lists export file types, each tied to the lower-case string that toString returns, e.g. EXCEL
 * gives "excel".
 */
package com.brabelor.fast.webplus.support.exp;

/**
 * 支持导出的文件类型枚举类
 */
public enum FileType {
	WORD("word"),

	EXCEL("excel"),

	DBF("dbf"),

	MDB("mdb"),

	PDF("pdf"),

	TXT("txt"),

	CSV("csv"),

	XPS("xps"),

	WPS("wps"),

	XML("xml"),

	TIF("tif");

	private String value;

	private FileType(String value) {
		this.value = value;
	}

	public String toString() {
		return this.value.toString();
	}
}

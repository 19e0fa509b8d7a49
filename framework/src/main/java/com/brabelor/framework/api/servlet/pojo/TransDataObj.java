/*
 * Carries a QueryRes as text, one String field for each of its eight fields under the same names.
 * Nothing here converts; each field is set and read on its own, and turning objects into this text
 * and back is left to the callers.
 */
package com.brabelor.framework.api.servlet.pojo;

import java.io.Serializable;

/** The success body of the wire protocol: a QueryRes with each part as text (JSON, or the plain value of a base type). */
public class TransDataObj implements Serializable {

	private static final long serialVersionUID = 1L;

	private String dataList;
	private String headKeyList;
	private String listDataClass;
	private String menuId;
	private String operRes;
	private String page;
	/**
	 * Text whatever the Object in QueryRes was, so a reader needs to know the expected type to
	 * turn it back.
	 */
	private String retValue;
	/**
	 * The code-to-name maps per column, as one text value rather than nested maps.
	 */
	private String showConvertAssemble;

	public String getDataList() {
		return dataList;
	}

	public void setDataList(String dataList) {
		this.dataList = dataList;
	}

	public String getHeadKeyList() {
		return headKeyList;
	}

	public void setHeadKeyList(String headKeyList) {
		this.headKeyList = headKeyList;
	}

	public String getListDataClass() {
		return listDataClass;
	}

	public void setListDataClass(String listDataClass) {
		this.listDataClass = listDataClass;
	}

	public String getMenuId() {
		return menuId;
	}

	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}

	public String getOperRes() {
		return operRes;
	}

	public void setOperRes(String operRes) {
		this.operRes = operRes;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public String getRetValue() {
		return retValue;
	}

	public void setRetValue(String retValue) {
		this.retValue = retValue;
	}

	public String getShowConvertAssemble() {
		return showConvertAssemble;
	}

	public void setShowConvertAssemble(String showConvertAssemble) {
		this.showConvertAssemble = showConvertAssemble;
	}
}

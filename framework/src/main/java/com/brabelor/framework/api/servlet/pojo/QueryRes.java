/*
 * Holds one list query's answer: the rows as BasePojo, the column heads, paging, a result flag in
 * operRes, a free return value, and per column a code-to-name map for display. The two lists and
 * the conversion map start empty, so callers can add to them at once; page, retValue and the
 * string fields start null.
 */
package com.brabelor.framework.api.servlet.pojo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.mvc.pojo.sysinit.HeadKey;

/** A list answer: rows, list heads, paging, result flag and display conversions. */
public class QueryRes implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String menuId;
	private String operRes;
	private List<BasePojo> dataList = new ArrayList<BasePojo>();
	private List<HeadKey> headKeyList = new ArrayList<HeadKey>();
	private PageInation page;
	private Object retValue;
	private HashMap<String, HashMap<String, String>> showConvertAssemble = new HashMap<String, HashMap<String, String>>();
	private String listDataClass;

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

	public List<BasePojo> getDataList() {
		return dataList;
	}

	/**
	 * Stores the caller's list itself, not a copy; passing null replaces the empty default with
	 * null.
	 */
	public void setDataList(List<BasePojo> dataList) {
		this.dataList = dataList;
	}

	public List<HeadKey> getHeadKeyList() {
		return headKeyList;
	}

	public void setHeadKeyList(List<HeadKey> headKeyList) {
		this.headKeyList = headKeyList;
	}

	public PageInation getPage() {
		return page;
	}

	public void setPage(PageInation page) {
		this.page = page;
	}

	public Object getRetValue() {
		return retValue;
	}

	public void setRetValue(Object retValue) {
		this.retValue = retValue;
	}

	/** Column → (code → name) of the rows' coded columns. */
	public HashMap<String, HashMap<String, String>> getShowConvertAssemble() {
		return showConvertAssemble;
	}

	/** Some callers hand a plain (empty) map: it is taken as it is. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void setShowConvertAssemble(Map showConvertAssemble) {
		// Takes a shallow copy, so later puts on the caller's map do not show here, though the
		// inner maps are shared; null stays null. The raw Map type means the entries' types are
		// not checked when copied.
		this.showConvertAssemble = showConvertAssemble == null ? null : new HashMap<String, HashMap<String, String>>(showConvertAssemble);
	}

	public String getListDataClass() {
		return listDataClass;
	}

	public void setListDataClass(String listDataClass) {
		this.listDataClass = listDataClass;
	}
}

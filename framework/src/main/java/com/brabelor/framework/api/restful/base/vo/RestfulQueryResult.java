/*
 * Carries typed rows together with the metadata of a QueryRes: column heads, menu id, operation
 * result, paging, a return value and display conversions. AbstractBaseController.queryResToT fills
 * it field by field from a QueryRes, but it doesn't set listDataClass. The collections start empty
 * rather than null, though a setter may still store null.
 */
package com.brabelor.framework.api.restful.base.vo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.mvc.pojo.sysinit.HeadKey;

/** A typed list answer of a REST call (QueryRes with typed rows). */
public class RestfulQueryResult<T> implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Empty by default, so reading a result that nobody filled gives an empty list rather than
	 * null.
	 */
	private List<T> dataList = new ArrayList<T>();
	private List<HeadKey> headKeyList = new ArrayList<HeadKey>();
	private String menuId;
	private String operRes;
	private PageInation page;
	/**
	 * Typed as Object, so whatever the service returns is kept as is.
	 */
	private Object retValue;
	/**
	 * Keyed by name to an inner map of string pairs; the outer type is Map, but each inner value
	 * must be a HashMap.
	 */
	private Map<String, HashMap<String, String>> showConvertAssemble = new HashMap<String, HashMap<String, String>>();

	public List<T> getDataList() {
		return dataList;
	}

	public void setDataList(List<T> dataList) {
		this.dataList = dataList;
	}

	public List<HeadKey> getHeadKeyList() {
		return headKeyList;
	}

	public void setHeadKeyList(List<HeadKey> headKeyList) {
		this.headKeyList = headKeyList;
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

	public Map<String, HashMap<String, String>> getShowConvertAssemble() {
		return showConvertAssemble;
	}

	public void setShowConvertAssemble(Map<String, HashMap<String, String>> showConvertAssemble) {
		this.showConvertAssemble = showConvertAssemble;
	}

	/**
	 * queryResToT doesn't copy this from QueryRes, so it stays null unless a caller sets it.
	 */
	private String listDataClass;

	public String getListDataClass() {
		return listDataClass;
	}

	public void setListDataClass(String listDataClass) {
		this.listDataClass = listDataClass;
	}
}

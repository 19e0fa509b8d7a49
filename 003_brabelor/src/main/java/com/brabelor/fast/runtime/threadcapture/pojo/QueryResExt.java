/*
 * Carries one query response for thread capture records to a list view: the row list, header keys,
 * paging object, result text, menu id and a service return value. Every field starts as an empty
 * list, map, page object or empty string, so a fresh instance has no null fields. Setting the row
 * list also records the short class name of its first row, which setListDataClass can later
 * replace.
 */
package com.brabelor.fast.runtime.threadcapture.pojo;

import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.mvc.pojo.sysinit.HeadKey;
import com.brabelor.mvc.utils.ParameterUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QueryResExt {
	private List<ThreadCapturePojo> dataList = new ArrayList<ThreadCapturePojo>();
	private List<HeadKey> headKeyList = new ArrayList<HeadKey>();
	/**选择框的转换数据*/
	private HashMap<String,HashMap<String,String>> showConvertAssemble = new HashMap<String,HashMap<String,String>>();
	/**分页信息对象*/
	private PageInation page = new PageInation();
	/**操作结果描述*/
	private String operRes = "";
	/**列表数据的类名*/
	private String listDataClass = "";
	private String menuId = "";
	
	/**执行服务返回值*/
	private Object retValue = "";
	public PageInation getPage() {
		return page;
	}
	public void setPage(PageInation page) {
		this.page = page;
	}
	public List<ThreadCapturePojo> getDataList() {
		return dataList;
	}
	/**
	 * A null list throws NullPointerException at size(); an empty list keeps the earlier
	 * listDataClass.
	 */
	public void setDataList(List<ThreadCapturePojo> dataList) {
		this.dataList = dataList;
		if(dataList.size()>0){
			// Only the first row is inspected, so the stored name reflects that row's class alone.
			this.listDataClass = ParameterUtil.getListObjClassShortName(dataList.get(0));
		}
	}
	public List<HeadKey> getHeadKeyList() {
		return headKeyList;
	}
	public void setHeadKeyList(List<HeadKey> headKeyList) {
		this.headKeyList = headKeyList;
	}
	public HashMap<String, HashMap<String, String>> getShowConvertAssemble() {
		return showConvertAssemble;
	}
	public void setShowConvertAssemble(
			HashMap<String, HashMap<String, String>> showConvertAssemble) {
		this.showConvertAssemble = showConvertAssemble;
	}
	public String getOperRes() {
		return operRes;
	}
	public void setOperRes(String operRes) {
		this.operRes = operRes;
	}
	public String getListDataClass() {
		return listDataClass;
	}
	public String getMenuId() {
		return menuId;
	}
	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}
	/**
	 * Overwrites the name derived in setDataList; a later setDataList call with rows replaces it
	 * again.
	 */
	public void setListDataClass(String listDataClass) {
		this.listDataClass = listDataClass;
	}
	public Object getRetValue() {
		return retValue;
	}
	public void setRetValue(Object retValue) {
		this.retValue = retValue;
	}
}

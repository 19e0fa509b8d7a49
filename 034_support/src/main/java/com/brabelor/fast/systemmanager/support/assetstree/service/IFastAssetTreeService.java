/*
 * Declares the asset-tree service contract on the service bus. Queries take a HashMap of
 * conditions and return either a QueryRes or a list of BasePojo. Inserts, audits and unaudits take
 * a list of records. It also holds a two-string asset-type comparison and a generic
 * update-or-delete call driven by an operation, field, value and table name.
 */
package com.brabelor.fast.systemmanager.support.assetstree.service;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.commonInfo.pojo.FastAssetsTree_A;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface IFastAssetTreeService extends IServiceBus {

	QueryRes getTreeViewData(HashMap<String, Object> hmap);

	List<BasePojo> getTreeViewDataList(HashMap<String, Object> hmap);

	QueryRes getAssetTreeView(HashMap<String, Object> hmap);

	@LinkControllerMethod(value = "insertAssetData", arguTypes = { ArrayList.class })
	String insertAssetData(ArrayList<BasePojo> basePojo);

	String auditAssetDataById(ArrayList<BasePojo> basePojo);

	String unAuditAssetDataById(ArrayList<BasePojo> basePojo);

	/**
	 * Both insertAssetData overloads link to the same controller method name, and only arguTypes
	 * tells them apart. This one binds a single FastAssetsTree_A argument named basePojo; the
	 * earlier one takes an ArrayList.
	 */
	@LinkControllerMethod(value = "insertAssetData", arguTypes = { FastAssetsTree_A.class })
	String insertAssetData(@LinkControllerMethodArgu("basePojo") BasePojo basePojo);
	
	String isSameAssetType(String assetType1,String assetType2);
	
	int updateOrdelete(String operate,String filed,String filedValue,String tableName);
	List<BasePojo> queryAssetDataByCond(HashMap<String, Object> hmap) throws Exception;
	
}

/*
 * Declares the portfolio lookups and operations of the product information system. Reads take a
 * HashMap of parameters, codes, keys or types, and return a QueryRes, Port lists, BasePojo
 * subtypes or string maps. The oper methods take a list of Port and return a String. The query and
 * queryByDimension overloads return DataRight lists, optionally narrowed by codes.
 */
package com.brabelor.ams.product.information.support.modules.ab.port.service;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.brabelor.ams.product.information.support.modules.ab.port.pojo.Port;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.right.pojo.DataDimension;
import com.brabelor.right.pojo.DataRight;

/** The portfolios of the product information system. */
public interface IPortService {

	/**
	 * Parameter-map reads such as this one declare no checked exception, unlike the code and key
	 * lookups.
	 */
	QueryRes getAssetTreeView(HashMap<String, Object> paraMap);

	<K extends BasePojo> K getDataByCode(String dataCode) throws ServiceException;

	<K extends BasePojo> List<K> getDataList() throws ServiceException;

	<K extends BasePojo> List<K> getDataListByKeys(String[] keys) throws ServiceException;

	<K extends BasePojo> List<K> getDataListByTypes(String[] types) throws ServiceException;

	QueryRes getDataListRes() throws ServiceException;

	QueryRes getDspPort(HashMap<String, Object> paraMap);

	HashMap<String, String> getKeyConvertMap() throws ServiceException;

	/**
	 * Same as the no-argument form, restricted to the given keys.
	 */
	HashMap<String, String> getKeyConvertMap(List<String> listKey) throws ServiceException;

	List<Port> getParamSetPortList(HashMap<String, Object> paraMap);

	QueryRes getPlanRelaPortAdd(HashMap<String, Object> paraMap);

	QueryRes getPlanRelaPortBrow(HashMap<String, Object> paraMap);

	<K extends BasePojo> K getPojoByCode(String pojoCode) throws ServiceException;

	List<BasePojo> getPortType();

	QueryRes getPortAssTreeList(HashMap<String, Object> paraMap) throws ServiceException;

	QueryRes getPortAssTreeListAddForm(HashMap<String, Object> paraMap) throws ServiceException;

	Map<String, String> getPortDatClsMap(String[] portCodes);

	QueryRes getQueryResByKeys(String[] keys) throws ServiceException;

	QueryRes getQueryResByTypes(String[] types) throws ServiceException;

	List<Port> getRightManagePortList(HashMap<String, Object> paraMap) throws Exception;

	List<Port> getRightManagePortListExpertAdd(HashMap<String, Object> paraMap) throws Exception;

	List<Port> getTheSameAssCodeList(String portCode, String assCode) throws ServiceException;

	QueryRes getTreeViewData(HashMap<String, Object> paraMap);

	QueryRes getUnitPortData(HashMap<String, Object> paraMap);

	/**
	 * Each oper method works on a list of Port and returns its result as a String.
	 */
	String operDQQR(List<Port> lstPort) throws ServiceException;

	String operDQQX(List<Port> lstPort) throws ServiceException;

	String operGZCX(List<Port> lstPort) throws ServiceException;

	String operQSGZ(List<Port> lstPort) throws ServiceException, Exception;

	String operQSQR(List<Port> lstPort) throws ServiceException;

	String operQSQX(List<Port> lstPort) throws ServiceException;

	List<DataRight> query();

	/**
	 * Same as query(), limited to the given codes.
	 */
	List<DataRight> query(String[] codes);

	List<DataRight> queryByDimension(String dimensionType);

	/**
	 * Narrows the dimension lookup to the given codes.
	 */
	List<DataRight> queryByDimension(String dimensionType, String[] codes);

	QueryRes queryDataByBrow(HashMap<String, Object> paraMap);

	List<DataDimension> queryDataDimensions();
}



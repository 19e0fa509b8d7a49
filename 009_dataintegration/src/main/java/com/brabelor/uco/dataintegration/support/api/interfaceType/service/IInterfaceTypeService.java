/*
 * Declares interface-type lookups, each throwing ServiceException. getDataList, getDataListByTypes
 * and getDataListByKeys each pair with a QueryRes form: getDataListRes, getQueryResByTypes and
 * getQueryResByKeys. The generic methods let the call site pick K, so List<InterfaceType> l =
 * getDataList() compiles for any BasePojo subtype, and a wrong pick fails only as a
 * ClassCastException when an element is used.
 */
package com.brabelor.uco.dataintegration.support.api.interfaceType.service;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import java.util.HashMap;
import java.util.List;

@RestfulSupported
public interface IInterfaceTypeService extends IServiceBus {

	HashMap<String, String> getKeyConvertMap() throws ServiceException;

	HashMap<String, String> getKeyConvertMap(List<String> listKey) throws ServiceException;

	<K extends BasePojo> List<K> getDataList() throws ServiceException;

	QueryRes getDataListRes() throws ServiceException;

	<K extends BasePojo> K getDataByCode(String dataCode) throws ServiceException;

	<K extends BasePojo> K getPojoByCode(String pojoCode) throws ServiceException;

	<K extends BasePojo> List<K> getDataListByTypes(String[] types) throws ServiceException;

	QueryRes getQueryResByTypes(String[] types) throws ServiceException;

	<K extends BasePojo> List<K> getDataListByKeys(String[] keys) throws ServiceException;

	QueryRes getQueryResByKeys(String[] keys) throws ServiceException;
}

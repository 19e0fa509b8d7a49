/*
 * Serves DictCustom dictionary data by forwarding each request to the IDictCustomDataService from
 * getService, adding no caching or filtering of its own. Its methods mirror the DictCustom
 * cache-data controller but have no reloadCache. Type adaptation follows one pattern: single
 * records are cast to DictCustom, RestfulQueryResult values go through queryResToT with
 * DictCustom.class, and lists and maps are returned unchanged.
 */
package com.brabelor.fast.atomicdata.dict.controller.impl;

import com.brabelor.fast.atomicdata.support.dict.controller.IDictCustomDataController;
import com.brabelor.fast.atomicdata.support.dict.pojo.DictCustom;
import com.brabelor.fast.atomicdata.support.dict.service.IDictCustomDataService;
import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.service.ServiceException;

import java.util.HashMap;
import java.util.List;

/***
 * 负责系统缓存字典的数据查询操作，实现查询功能，提供公用缓存和查询方法
 */
public class DictCustomDataControllerImpl  extends AbstractBaseController<IDictCustomDataService> implements IDictCustomDataController {

    @Override
    public HashMap<String, String> getShortDataMap(String stype) {
        return getService().getShortDataMap(stype);
    }

    @Override
    public CacheData updateByTimestampAndKey(String pk, String keyType) {
        // pk and keyType are forwarded in that order; their meaning and any validation belong to
        // the service.
        return getService().updateByTimestampAndKey(pk,keyType);
    }

    @Override
    public HashMap<String, String> getKeyConvertMap(String sKeyType) {
        return getService().getKeyConvertMap(sKeyType);
    }

    @Override
    public HashMap<String, String> getKeyConvertMap() throws ServiceException {
        return getService().getKeyConvertMap();
    }

    @Override
    public HashMap<String, String> getKeyConvertMap(List<String> listKey) throws ServiceException {
        // A null or empty listKey is passed through as is, so its handling depends on the service.
        return getService().getKeyConvertMap(listKey);
    }

    @Override
    public DictCustom getPojoByCode(String pojoCode) throws ServiceException {
        // getPojoByCode and getDataByCode both cast the service's object to DictCustom; null
        // survives the cast, and any other class raises ClassCastException.
        return (DictCustom)getService().getPojoByCode(pojoCode);
    }

    @Override
    public List<DictCustom> getDataListByTypes(String[] typeArray) throws ServiceException {
        return getService().getDataListByTypes(typeArray);
    }

    @Override
    public RestfulQueryResult<DictCustom> getQueryResByTypes(String[] typeArray) throws ServiceException {
        return queryResToT(getService().getQueryResByTypes(typeArray),DictCustom.class);
    }

    @Override
    public List<DictCustom> getDataListByKeys(String[] keys) throws ServiceException {
        // The service's list is returned unchanged, so its declared element type already matches
        // DictCustom.
        return getService().getDataListByKeys(keys);
    }

    @Override
    public RestfulQueryResult<DictCustom> getQueryResByKeys(String[] keys) throws ServiceException {
        return queryResToT(getService().getQueryResByKeys(keys),DictCustom.class);
    }

    @Override
    public List<DictCustom> getDataList() throws ServiceException {
        return getService().getDataList();
    }

    @Override
    public RestfulQueryResult<DictCustom> getDataListRes() throws ServiceException {
        return queryResToT(getService().getDataListRes(),DictCustom.class);
    }

    @Override
    public DictCustom getDataByCode(String typeCode) throws ServiceException {
        return (DictCustom) getService().getDataByCode(typeCode);
    }

    @Override
    public CacheData updateByTimestamp(String timestamp) {
        // The returned CacheData is the service's own object, handed back without inspection.
        return getService().updateByTimestamp(timestamp);
    }

    @Override
    public List<DictCustom> queryByIds(String pks) {
        return getService().queryByIds(pks);
    }
}

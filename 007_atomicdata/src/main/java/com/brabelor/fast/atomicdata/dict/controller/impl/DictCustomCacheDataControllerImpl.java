/*
 * Answers dictionary lookups for DictCustom records by delegating every call to the
 * IDictCustomCacheDataService obtained from getService, so whatever caching or data access exists
 * lives in that service. Results are adapted only by type: single records are cast to DictCustom,
 * and RestfulQueryResult results pass through queryResToT with the DictCustom class. List and map
 * results return as the service gives them. reloadCache and the timestamp update methods also go
 * to that service.
 */
package com.brabelor.fast.atomicdata.dict.controller.impl;

import com.brabelor.fast.atomicdata.support.dict.controller.IDictCustomCacheDataController;
import com.brabelor.fast.atomicdata.support.dict.pojo.DictCustom;
import com.brabelor.fast.atomicdata.support.dict.service.IDictCustomCacheDataService;
import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.service.ServiceException;

import java.util.HashMap;
import java.util.List;

/**
 * 负责系统字典的查询操作，实现查询功能，提供公用缓存和查询方法
 *
 */
public class DictCustomCacheDataControllerImpl extends AbstractBaseController<IDictCustomCacheDataService> implements IDictCustomCacheDataController {

    @Override
    public void reloadCache() {
        // Returns nothing, so a caller learns of a failed reload only through an exception thrown
        // by the service.
        getService().reloadCache();
    }

    @Override
    public HashMap<String,String> getShortDataMap(String stype) {
        return getService().getShortDataMap(stype);
    }

    @Override
    public CacheData updateByTimestampAndKey(String pk, String keyType) {
        return getService().updateByTimestampAndKey(pk,keyType);
    }

    @Override
    public HashMap<String,String> getKeyConvertMap(String sKeyType) {
        // Three getKeyConvertMap overloads exist: by one key type string, with no argument, and by
        // a list of keys; each returns the service map unchanged.
        return getService().getKeyConvertMap(sKeyType);
    }

    @Override
    public HashMap<String,String> getKeyConvertMap() throws ServiceException {
        return getService().getKeyConvertMap();
    }

    @Override
    public HashMap<String,String> getKeyConvertMap(List<String> listKey) throws ServiceException {
        return getService().getKeyConvertMap(listKey);
    }

    @Override
    public DictCustom getPojoByCode(String pojoCode) throws ServiceException {
        // The cast is checked only at run time: a null result passes through, while an object of
        // another class fails with ClassCastException.
        return (DictCustom)getService().getPojoByCode(pojoCode);
    }

    @Override
    public List<DictCustom> getDataListByTypes(String[] typeArray) throws ServiceException{
        return getService().getDataListByTypes(typeArray);
    }

    @Override
    public RestfulQueryResult<DictCustom> getQueryResByTypes(String[] typeArray) throws ServiceException {
        // queryResToT receives DictCustom.class so the generic result it builds matches the
        // declared RestfulQueryResult of DictCustom.
        return queryResToT(getService().getQueryResByTypes(typeArray),DictCustom.class);
    }

    @Override
    public List<DictCustom> getDataListByKeys(String[] keys) throws ServiceException {
        return getService().getDataListByKeys(keys);
    }

    @Override
    public RestfulQueryResult<DictCustom> getQueryResByKeys(String[] keys) throws ServiceException{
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
        return (DictCustom)getService().getDataByCode(typeCode);
    }

    @Override
    public CacheData updateByTimestamp(String timestamp) {
        return getService().updateByTimestamp(timestamp);
    }

    @Override
    public List<DictCustom> queryByIds(String pks) {
        return getService().queryByIds(pks);
    }
}

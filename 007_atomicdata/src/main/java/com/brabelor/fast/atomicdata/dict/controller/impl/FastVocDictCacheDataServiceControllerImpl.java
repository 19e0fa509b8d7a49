/*
 * Exposes cached FastVocabularyDict lookups by forwarding each call to the
 * IFastVocDictCacheDataService from getService and reshaping only the result types. List results
 * from queryByCondition, getVocByType, getDataListByTypes, getDataListByKeys and queryByIds go
 * through castToListT with FastVocabularyDict.class, while getDataList returns the service list
 * directly. RestfulQueryResult values go through queryResToT, and single records are cast.
 * reloadCache is the one call that returns nothing.
 */
package com.brabelor.fast.atomicdata.dict.controller.impl;

import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.platform.support.dataservice.controller.IFastVocDictCacheDataServiceController;
import com.brabelor.platform.support.dataservice.pojo.dict.FastVocabularyDict;
import com.brabelor.platform.support.dataservice.service.IFastVocDictCacheDataService;
import com.brabelor.platform.support.dataservice.vo.QueryVocByTypeVo;

import java.util.HashMap;
import java.util.List;

/***
 * 负责系统缓存字典的查询操作，实现查询功能，提供公用缓存和查询方法
 */
public class FastVocDictCacheDataServiceControllerImpl extends AbstractBaseController<IFastVocDictCacheDataService> implements IFastVocDictCacheDataServiceController {

    @Override
    public void reloadCache(){
        getService().reloadCache();
    }

    @Override
    public List<FastVocabularyDict> queryByCondition(QueryVocByTypeVo vo) {
        // The QueryVocByTypeVo is unpacked into its paraMap and clazz, and both are handed to the
        // service. The vo itself must be non-null, and the result is converted with
        // FastVocabularyDict.class whatever clazz the vo carried.
        return castToListT(getService().queryByCondition(vo.getParaMap(),vo.getClazz()),FastVocabularyDict.class);
    }

    @Override
    public List<FastVocabularyDict> getVocByType(QueryVocByTypeVo vo){
        // Same unpacking as queryByCondition, but routed to the service's getVocByType.
        return castToListT(getService().getVocByType(vo.getParaMap(),vo.getClazz()),FastVocabularyDict.class);
    }

    @Override
    public HashMap<String, String> getShortDataMap(String stype) {
        return getService().getShortDataMap(stype);
    }

    @Override
    public CacheData updateByTimestampAndKey(String pk, String keyType) {
        return getService().updateByTimestampAndKey(pk,keyType);
    }

    /**
     * Two getKeyConvertMap overloads, one with no argument and one taking a key list, both return
     * the service's map unchanged.
     */
    @Override
    public HashMap<String, String> getKeyConvertMap() throws ServiceException {
        return getService().getKeyConvertMap();
    }

    @Override
    public HashMap<String, String> getKeyConvertMap(List<String> listKey) throws ServiceException {
        return getService().getKeyConvertMap(listKey);
    }

    @Override
    public List<FastVocabularyDict> getDataList() throws ServiceException {
        // Unlike the other list methods here, this returns the service list without castToListT,
        // so its declared type already matches.
        return getService().getDataList();
    }

    @Override
    public RestfulQueryResult<FastVocabularyDict> getDataListRes() throws ServiceException {
        return queryResToT(getService().getDataListRes(),FastVocabularyDict.class);
    }

    @Override
    public FastVocabularyDict getDataByCode(String typeCode) throws ServiceException {
        // A null from the service passes the cast; an object of another class raises
        // ClassCastException.
        return (FastVocabularyDict) getService().getDataByCode(typeCode);
    }

    @Override
    public FastVocabularyDict getPojoByCode(String pojoCode) throws ServiceException {
        return (FastVocabularyDict) getService().getPojoByCode(pojoCode);
    }

    @Override
    public List<FastVocabularyDict> getDataListByTypes(String[] typeArray) throws ServiceException {
        return castToListT(getService().getDataListByTypes(typeArray),FastVocabularyDict.class);
    }

    @Override
    public RestfulQueryResult<FastVocabularyDict> getQueryResByTypes(String[] typeArray) throws ServiceException {
        return queryResToT(getService().getQueryResByTypes(typeArray),FastVocabularyDict.class);
    }

    @Override
    public List<FastVocabularyDict> getDataListByKeys(String[] keys) throws ServiceException {
        return castToListT(getService().getDataListByKeys(keys),FastVocabularyDict.class);
    }

    @Override
    public RestfulQueryResult<FastVocabularyDict> getQueryResByKeys(String[] keys) throws ServiceException {
        return queryResToT(getService().getQueryResByKeys(keys),FastVocabularyDict.class);
    }

    @Override
    public CacheData updateByTimestamp(String timestamp) {
        return getService().updateByTimestamp(timestamp);
    }

    @Override
    public List<FastVocabularyDict> queryByIds(String pks) {
        // pks goes to the service as a single string, and the returned list is retyped through
        // castToListT.
        return castToListT(getService().queryByIds(pks),FastVocabularyDict.class);
    }
}

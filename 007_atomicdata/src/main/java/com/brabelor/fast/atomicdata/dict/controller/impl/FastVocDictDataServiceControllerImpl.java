/*
 * Provides FastVocabularyDict data queries by forwarding each request to the
 * IFastVocDictDataService from getService. Only getVocByType retypes a list through castToListT.
 * The other list methods return the service's list as is, which compiles only because the service
 * already declares FastVocabularyDict elements. RestfulQueryResult values pass through queryResToT
 * with FastVocabularyDict.class, and single records are cast.
 */
package com.brabelor.fast.atomicdata.dict.controller.impl;

import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.platform.support.dataservice.controller.IFastVocDictDataServiceController;
import com.brabelor.platform.support.dataservice.pojo.dict.FastVocabularyDict;
import com.brabelor.platform.support.dataservice.service.IFastVocDictDataService;
import com.brabelor.platform.support.dataservice.vo.QueryVocByTypeVo;

import java.util.HashMap;
import java.util.List;

/***
 * 负责系统缓存字典的数据查询操作，实现查询功能，提供公用缓存和查询方法
 */
public class FastVocDictDataServiceControllerImpl extends AbstractBaseController<IFastVocDictDataService> implements IFastVocDictDataServiceController {

    @Override
    public List<FastVocabularyDict> getVocByType(QueryVocByTypeVo vo) {
        // Reads paraMap and clazz from the vo, so a null vo fails before the service is reached;
        // the list is retyped with FastVocabularyDict.class whatever clazz names.
        return castToListT(getService().getVocByType(vo.getParaMap(),vo.getClazz()),FastVocabularyDict.class);
    }

    @Override
    public HashMap<String, String> getShortDataMap(String stype) {
        return getService().getShortDataMap(stype);
    }

    @Override
    public CacheData updateByTimestampAndKey(String pk, String keyType) {
        // pk and keyType are forwarded in order, and the service's CacheData comes back unchanged.
        return getService().updateByTimestampAndKey(pk, keyType);
    }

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
        return getService().getDataList();
    }

    @Override
    public RestfulQueryResult<FastVocabularyDict> getDataListRes() throws ServiceException {
        return queryResToT(getService().getDataListRes(),FastVocabularyDict.class);
    }


    @Override
    public FastVocabularyDict getDataByCode(String typeCode) throws ServiceException {
        // Null passes the cast; a result of another class raises ClassCastException here, not in
        // the service.
        return (FastVocabularyDict) getService().getDataByCode(typeCode);
    }

    @Override
    public FastVocabularyDict getPojoByCode(String pojoCode) throws ServiceException {
        return (FastVocabularyDict) getService().getPojoByCode(pojoCode);
    }

    @Override
    public List<FastVocabularyDict> getDataListByTypes(String[] typeArray) throws ServiceException{
        // typeArray is passed on as the same array object, so a null or empty array reaches the
        // service unchanged.
        return getService().getDataListByTypes(typeArray);
    }

    @Override
    public RestfulQueryResult<FastVocabularyDict> getQueryResByTypes(String[] typeArray) throws ServiceException {
        return queryResToT(getService().getQueryResByTypes(typeArray),FastVocabularyDict.class);
    }

    @Override
    public List<FastVocabularyDict> getDataListByKeys(String[] keys) throws ServiceException {
        return getService().getDataListByKeys(keys);
    }

    @Override
    public RestfulQueryResult<FastVocabularyDict> getQueryResByKeys(String[] keys) throws ServiceException{
        // queryResToT gets FastVocabularyDict.class so the generic result matches the declared
        // return type.
        return queryResToT(getService().getQueryResByKeys(keys),FastVocabularyDict.class);
    }

    @Override
    public CacheData updateByTimestamp(String timestamp) {
        return getService().updateByTimestamp(timestamp);
    }

    @Override
    public List<FastVocabularyDict> queryByIds(String pks) {
        // pks travels as one string, and the service's list is returned without retyping.
        return getService().queryByIds(pks);
    }
}

/*
 * Exposes POST operations over FastVocabularyDict entries and CacheData, bound through
 * @RestfulClient to the named cache implementation and IFastVocDictCacheDataService. serviceMapId
 * is set as well. Most operations exchange UTF-8 JSON, but updateByTimestampAndKey takes
 * form-encoded fields. The method set repeats IFastVocDictDataServiceController's, plus
 * reloadCache and queryByCondition. Lookups pair a bare List with a RestfulQueryResult wrapper of
 * the same element type. The two getKeyConvertMap overloads are told apart by path.
 */
package com.brabelor.platform.support.dataservice.controller;

import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.platform.support.dataservice.pojo.dict.FastVocabularyDict;
import com.brabelor.platform.support.dataservice.service.IFastVocDictCacheDataService;
import com.brabelor.platform.support.dataservice.vo.QueryVocByTypeVo;
import java.util.HashMap;
import java.util.List;

import javax.ws.rs.FormParam;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * FastVocDictCacheDataServiceController 控制器
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.atomicdata.dict.service.impl.FastVocabularyDictCacheDataService", interfaceClass = IFastVocDictCacheDataService.class, productLine = ProductLine.FAST, serviceMapId = "IFastVocDictCacheDataService")
public interface IFastVocDictCacheDataServiceController extends IBaseController<IFastVocDictCacheDataService> {

    /**
     * Takes no input and returns nothing. This makes it the only void member of this interface,
     * and it declares no checked exception.
     */
    @POST
    @Path("/reloadCache")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    void reloadCache();

    /**
     * The QueryVocByTypeVo is the JSON request body. It is the same VO type that getVocByType
     * takes, and both return a list of FastVocabularyDict.
     */
    @POST
    @Path("/queryByCondition")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<FastVocabularyDict> queryByCondition(QueryVocByTypeVo vo);

    /**
     * Reads a QueryVocByTypeVo from the body and returns matching FastVocabularyDict entries as a
     * List.
     */
    @POST
    @Path("/getVocByType")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<FastVocabularyDict> getVocByType(QueryVocByTypeVo vo);

    /**
     * stype is the whole JSON request body. The result is a String-to-String map.
     */
    @POST
    @Path("/getShortDataMap")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    HashMap<String, String> getShortDataMap(String stype);

    /**
     * The only member here that consumes application/x-www-form-urlencoded. The body must carry
     * form fields named exactly pk and keyType, and a JSON body would not bind to them.
     */
    @POST
    @Path("/updateByTimestampAndKey")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded")
    CacheData updateByTimestampAndKey(@FormParam("pk") String pk, @FormParam("keyType") String keyType);

    /**
     * Has no parameter, so nothing is read from the body. The list variant lives at a separate
     * path.
     */
    @POST
    @Path("/getKeyConvertMap")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    HashMap<String, String> getKeyConvertMap() throws ServiceException;

    /**
     * Shares its Java name with the no-argument overload but is served at /getKeyConvertMapByPara.
     * listKey is the JSON string list in the body.
     */
    @POST
    @Path("/getKeyConvertMapByPara")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    HashMap<String, String> getKeyConvertMap(List<String> listKey) throws ServiceException;

    /**
     * Reads no body and returns FastVocabularyDict entries as a bare List.
     */
    @POST
    @Path("/getDataList")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<FastVocabularyDict> getDataList() throws ServiceException;

    /**
     * Returns the element type of getDataList, wrapped in RestfulQueryResult.
     */
    @POST
    @Path("/getDataListRes")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    RestfulQueryResult<FastVocabularyDict> getDataListRes() throws ServiceException;

    /**
     * The parameter is named typeCode, yet it binds the same way as dataCode elsewhere, as the
     * whole JSON request body.
     */
    @POST
    @Path("/getDataByCode")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    FastVocabularyDict getDataByCode(String typeCode) throws ServiceException;

    /**
     * pojoCode is the JSON request body, and a single FastVocabularyDict is returned.
     */
    @POST
    @Path("/getPojoByCode")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    FastVocabularyDict getPojoByCode(String pojoCode) throws ServiceException;

    /**
     * typeArray is bound from a JSON string array in the body; this is the List counterpart of
     * getQueryResByTypes.
     */
    @POST
    @Path("/getDataListByTypes")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<FastVocabularyDict> getDataListByTypes(String[] typeArray) throws ServiceException;

    /**
     * Takes the same typeArray body as getDataListByTypes and returns the entries in
     * RestfulQueryResult.
     */
    @POST
    @Path("/getQueryResByTypes")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    RestfulQueryResult<FastVocabularyDict> getQueryResByTypes(String[] typeArray) throws ServiceException;

    /**
     * keys is read as a JSON string array. The results come back as a bare List.
     */
    @POST
    @Path("/getDataListByKeys")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<FastVocabularyDict> getDataListByKeys(String[] keys) throws ServiceException;

    /**
     * Takes the same keys body as getDataListByKeys and wraps the results in RestfulQueryResult.
     */
    @POST
    @Path("/getQueryResByKeys")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    RestfulQueryResult<FastVocabularyDict> getQueryResByKeys(String[] keys) throws ServiceException;

    /**
     * timestamp is one string read from the JSON body, unlike updateByTimestampAndKey, which reads
     * form fields.
     */
    @POST
    @Path("/updateByTimestamp")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    CacheData updateByTimestamp(String timestamp);

    /**
     * pks arrives as a single string body rather than an array, although the results are a list.
     */
    @POST
    @Path("/queryByIds")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<FastVocabularyDict> queryByIds(String pks);
}

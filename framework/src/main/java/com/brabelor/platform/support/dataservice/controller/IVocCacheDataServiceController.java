/*
 * Declares the HTTP routes of the cached vocabulary data service, all POSTs that return JSON.
 * @RestfulClient binds them to IVocCacheDataService and its implementing class. Most routes take a
 * single JSON body, such as a code, an array of types or keys, or a query object.
 * updateByTimestampAndKey is the only route that reads form fields. Lookups come both as bare
 * lists and wrapped in RestfulQueryResult.
 */
package com.brabelor.platform.support.dataservice.controller;

import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.platform.support.dataservice.pojo.dict.Vocabulary;
import com.brabelor.platform.support.dataservice.service.IVocCacheDataService;
import com.brabelor.platform.support.dataservice.vo.QueryVocByTypeVo;
import java.util.HashMap;
import java.util.List;

import javax.ws.rs.FormParam;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * VocCacheDataServiceController 控制器
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.atomicdata.dict.service.impl.VocCacheDataService", interfaceClass = IVocCacheDataService.class, productLine = ProductLine.FAST, serviceMapId = "IVocCacheDataService")
public interface IVocCacheDataServiceController extends IBaseController<IVocCacheDataService> {

    /**
     * Returns void and takes no body, so callers learn only that the request completed or failed.
     */
    @POST
    @Path("/reloadCache")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    void reloadCache();

    /**
     * The JSON body is bound to a QueryVocByTypeVo object, not to a bare string.
     */
    @POST
    @Path("/getVocByType")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<Vocabulary> getVocByType(QueryVocByTypeVo vo);

    /**
     * The request entity is bound to type, and a flat string-to-string map comes back.
     */
    @POST
    @Path("/getShortDataMap")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    HashMap<String, String> getShortDataMap(String type);

    @POST
    @Path("/updateByTimestampAndKey")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded")
    CacheData updateByTimestampAndKey(@FormParam("timestamp") String timestamp, @FormParam("key") String key);

    /**
     * The body is a JSON array bound to keyList.
     */
    @POST
    @Path("/getVocDic")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    HashMap<String, String> getVocDic(List<String> keyList);

    /**
     * The no-argument overload, at its own path.
     */
    @POST
    @Path("/getKeyConvertMap")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    HashMap<String, String> getKeyConvertMap();

    /**
     * This overload needs a separate path, /getKeyConvertMapByPara, because it shares its Java
     * name with the no-argument route. The body is the list of keys.
     */
    @POST
    @Path("/getKeyConvertMapByPara")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    HashMap<String, String> getKeyConvertMap(List<String> listKey) throws ServiceException;

    /**
     * Returns Vocabulary rows as a bare list.
     */
    @POST
    @Path("/getDataList")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<Vocabulary> getDataList() throws ServiceException;

    /**
     * Has the same input as getDataList, with the result wrapped in RestfulQueryResult.
     */
    @POST
    @Path("/getDataListRes")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    RestfulQueryResult<Vocabulary> getDataListRes() throws ServiceException;

    /**
     * The request entity is bound to dataCode.
     */
    @POST
    @Path("/getDataByCode")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    Vocabulary getDataByCode(String dataCode) throws ServiceException;

    /**
     * Binds pojoCode the same way getDataByCode binds dataCode, and also returns one Vocabulary.
     */
    @POST
    @Path("/getPojoByCode")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    Vocabulary getPojoByCode(String pojoCode) throws ServiceException;

    /**
     * The body is a JSON array of type strings, for example ["A","B"], bound to types.
     */
    @POST
    @Path("/getDataListByTypes")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<Vocabulary> getDataListByTypes(String[] types) throws ServiceException;

    /**
     * Takes the same array input as getDataListByTypes, but returns RestfulQueryResult.
     */
    @POST
    @Path("/getQueryResByTypes")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    RestfulQueryResult<Vocabulary> getQueryResByTypes(String[] types) throws ServiceException;

    /**
     * The body is a JSON array of key strings.
     */
    @POST
    @Path("/getDataListByKeys")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<Vocabulary> getDataListByKeys(String[] keys) throws ServiceException;

    /**
     * Takes the same array input as getDataListByKeys, but returns RestfulQueryResult.
     */
    @POST
    @Path("/getQueryResByKeys")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    RestfulQueryResult<Vocabulary> getQueryResByKeys(String[] keys) throws ServiceException;

    /**
     * Unlike updateByTimestampAndKey, the timestamp arrives as the JSON body rather than as a form
     * field.
     */
    @POST
    @Path("/updateByTimestamp")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    CacheData updateByTimestamp(String timestamp);

    /**
     * All ids arrive together in a single string, not in an array.
     */
    @POST
    @Path("/queryByIds")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<Vocabulary> queryByIds(String ids);
}

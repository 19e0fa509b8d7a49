/*
 * Maps IDictCustomCacheDataService onto REST endpoints of the osgi-fast service, naming
 * DictCustomCacheDataService as implementation. Each method is a POST producing UTF-8 JSON. A
 * single argument travels as the JSON body, and the two-argument updateByTimestampAndKey uses form
 * fields. Reads come in pairs for the same filter (by types, by keys or unfiltered): a plain List
 * and a RestfulQueryResult wrapper. Most lookups declare ServiceException. reloadCache, the two
 * map methods taking a string, updateByTimestamp and queryByIds declare none.
 */
package com.brabelor.fast.atomicdata.support.dict.controller;

import com.brabelor.fast.atomicdata.support.dict.pojo.DictCustom;
import com.brabelor.fast.atomicdata.support.dict.service.IDictCustomCacheDataService;
import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.service.ServiceException;
import java.util.HashMap;
import java.util.List;

import javax.ws.rs.FormParam;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * DictCustomCacheDataController 控制器
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.atomicdata.dict.service.impl.DictCustomCacheDataService", interfaceClass = IDictCustomCacheDataService.class, productLine = ProductLine.FAST, serviceMapId = "IDictCustomCacheDataService")
public interface IDictCustomCacheDataController extends IBaseController<IDictCustomCacheDataService> {

    /**
     * Has no parameter and a void return, so the request carries no body and the response no
     * entity.
     */
    @POST
    @Path("/reloadCache")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    void reloadCache();

    @POST
    @Path("/getShortDataMap")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    HashMap<String,String> getShortDataMap(String stype);

    /**
     * pk and keyType are sent as form fields, the only form-encoded call in this interface.
     */
    @POST
    @Path("/updateByTimestampAndKey")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded")
    CacheData updateByTimestampAndKey(@FormParam("pk") String pk, @FormParam("keyType") String keyType);

    /**
     * The three getKeyConvertMap overloads share one Java name but sit on distinct paths
     * (/getKeyConvertMap, /getKeyConvertMap0, /getKeyConvertMapByPara). JAX-RS cannot tell apart
     * three POSTs on one path with the same media types.
     */
    @POST
    @Path("/getKeyConvertMap")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    HashMap<String,String> getKeyConvertMap(String sKeyType);

    @POST
    @Path("/getKeyConvertMap0")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    HashMap<String,String> getKeyConvertMap() throws ServiceException;

    /**
     * listKey is read from a JSON array in the request body.
     */
    @POST
    @Path("/getKeyConvertMapByPara")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    HashMap<String,String> getKeyConvertMap(List<String> listKey) throws ServiceException;

    @POST
    @Path("/getPojoByCode")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    DictCustom getPojoByCode(String pojoCode) throws ServiceException;

    /**
     * getQueryResByTypes takes the same JSON array of types and returns the result wrapped in
     * RestfulQueryResult instead.
     */
    @POST
    @Path("/getDataListByTypes")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<DictCustom> getDataListByTypes(String[] typeArray) throws ServiceException;

    @POST
    @Path("/getQueryResByTypes")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    RestfulQueryResult<DictCustom> getQueryResByTypes(String[] typeArray) throws ServiceException;

    /**
     * The keys variant mirrors the types pair: a bare list here, a RestfulQueryResult from
     * getQueryResByKeys.
     */
    @POST
    @Path("/getDataListByKeys")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<DictCustom> getDataListByKeys(String[] keys) throws ServiceException;

    @POST
    @Path("/getQueryResByKeys")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    RestfulQueryResult<DictCustom> getQueryResByKeys(String[] keys) throws ServiceException;

    @POST
    @Path("/getDataList")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<DictCustom> getDataList() throws ServiceException;

    @POST
    @Path("/getDataListRes")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    RestfulQueryResult<DictCustom> getDataListRes() throws ServiceException;

    /**
     * Takes one code string and returns a single DictCustom, as getPojoByCode does under another
     * path.
     */
    @POST
    @Path("/getDataByCode")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    DictCustom getDataByCode(String typeCode) throws ServiceException;

    @POST
    @Path("/updateByTimestamp")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    CacheData updateByTimestamp(String timestamp);

    /**
     * pks is one string rather than a list. The answer is DictCustom records, not the CacheData
     * list of IDataServiceForRemoteCacheController.queryByIds.
     */
    @POST
    @Path("/queryByIds")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<DictCustom> queryByIds(String pks);
}

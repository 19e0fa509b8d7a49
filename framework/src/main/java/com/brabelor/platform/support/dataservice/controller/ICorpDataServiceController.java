/*
 * Exposes ten POST operations over UTF-8 JSON for CorpOrg and CorpUser data, wired by
 * @RestfulClient to the named implementation and ICorpDataService. Unlike the annotations that
 * name no serviceMapId, this one also sets serviceMapId. Lookups come in pairs: one member returns
 * a bare List and its partner returns the same CorpOrg element type wrapped in RestfulQueryResult.
 * Each lookup reads its single argument as the JSON request body.
 */
package com.brabelor.platform.support.dataservice.controller;

import com.brabelor.framework.api.common.co.CorpOrg;
import com.brabelor.framework.api.common.co.CorpUser;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.platform.support.dataservice.service.ICorpDataService;
import java.util.HashMap;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * CorpDataServiceController 控制器
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.atomicdata.corporg.service.impl.CorpDataService", interfaceClass = ICorpDataService.class, productLine = ProductLine.FAST, serviceMapId = "ICorpDataService")
public interface ICorpDataServiceController extends IBaseController<ICorpDataService> {

    /**
     * Returns CorpUser rather than CorpOrg, takes no body and declares no checked exception.
     */
    @POST
    @Path("/getOrgUserList")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<CorpUser> getOrgUserList();

    /**
     * pojoCode is the whole JSON request body, and a single CorpOrg is returned.
     */
    @POST
    @Path("/getPojoByCode")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    CorpOrg getPojoByCode(String pojoCode) throws ServiceException;

    /**
     * The request body is a JSON array of strings that binds to types. The result is a bare list
     * of CorpOrg.
     */
    @POST
    @Path("/getDataListByTypes")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<CorpOrg> getDataListByTypes(String[] types) throws ServiceException;

    /**
     * Takes the same string-array body as getDataListByTypes but wraps the CorpOrg results in
     * RestfulQueryResult.
     */
    @POST
    @Path("/getQueryResByTypes")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    RestfulQueryResult<CorpOrg> getQueryResByTypes(String[] types) throws ServiceException;

    /**
     * keys is read from the JSON body as a string array; this is the List counterpart of
     * getQueryResByKeys.
     */
    @POST
    @Path("/getDataListByKeys")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<CorpOrg> getDataListByKeys(String[] keys) throws ServiceException;

    /**
     * Takes the same keys body as getDataListByKeys and returns the CorpOrg elements inside
     * RestfulQueryResult.
     */
    @POST
    @Path("/getQueryResByKeys")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    RestfulQueryResult<CorpOrg> getQueryResByKeys(String[] keys) throws ServiceException;

    /**
     * Reads no body and returns all results as a bare CorpOrg list.
     */
    @POST
    @Path("/getDataList")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<CorpOrg> getDataList() throws ServiceException;

    /**
     * This is the RestfulQueryResult counterpart of getDataList, with the same element type.
     */
    @POST
    @Path("/getDataListRes")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    RestfulQueryResult<CorpOrg> getDataListRes() throws ServiceException;

    /**
     * dataCode is bound from the JSON request body, and a single CorpOrg is returned.
     */
    @POST
    @Path("/getDataByCode")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    CorpOrg getDataByCode(String dataCode) throws ServiceException;

    /**
     * Takes no body and returns a String-to-String map. No list-argument variant is declared in
     * this interface.
     */
    @POST
    @Path("/getKeyConvertMap")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    HashMap<String, String> getKeyConvertMap() throws ServiceException;
}

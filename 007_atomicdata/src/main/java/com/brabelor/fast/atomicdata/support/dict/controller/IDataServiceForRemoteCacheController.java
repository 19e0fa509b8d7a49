/*
 * Declares the JAX-RS client view of IDataServiceForRemoteCache for the osgi-fast service, naming
 * DictCustomService as implementation. Every method is a POST on its own path that produces UTF-8
 * JSON. loadDataByPage sends form fields, and each other method sends its one argument as a JSON
 * body. The calls take a timestamp, a data range or ids and answer with a count or CacheData.
 */
package com.brabelor.fast.atomicdata.support.dict.controller;

import com.brabelor.framework.api.cache.IDataServiceForRemoteCache;
import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import java.util.List;

import javax.ws.rs.FormParam;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * DataServiceForRemoteCacheController 控制器
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.atomicdata.dict.service.impl.DictCustomService", interfaceClass = IDataServiceForRemoteCache.class, productLine = ProductLine.FAST, serviceMapId = "IDataServiceForRemoteCache")
public interface IDataServiceForRemoteCacheController extends IBaseController<IDataServiceForRemoteCache> {

    @POST
    @Path("/getAllDataCount")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    int getAllDataCount(String timeStamp);

    /**
     * dataBegin, dataEnd and timeStamp arrive as named form fields, which is why this method alone
     * consumes application/x-www-form-urlencoded.
     */
    @POST
    @Path("/loadDataByPage")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded")
    CacheData loadDataByPage(@FormParam("dataBegin") int dataBegin, @FormParam("dataEnd") int dataEnd, @FormParam("timeStamp") String timeStamp);

    @POST
    @Path("/loadDataByIds")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    CacheData loadDataByIds(String pk);

    /**
     * Returns a list of CacheData, while loadDataByIds returns a single CacheData for its string.
     */
    @POST
    @Path("/queryByIds")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<CacheData> queryByIds(String pks);

    @POST
    @Path("/updateByTimestamp")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    CacheData updateByTimestamp(String timestamp);
}

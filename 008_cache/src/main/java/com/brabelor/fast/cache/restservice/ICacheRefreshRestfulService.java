/*
 * Exposes cache refresh as two GET endpoints that return a JSON CacheRefreshResult. Parameters
 * come from the query string, so an absent String parameter arrives as null.
 */
package com.brabelor.fast.cache.restservice;

import com.brabelor.fast.cache.restservice.pojo.CacheRefreshResult;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

/**
 * 刷新缓存的Restful服务
 */
@Path("")
public interface ICacheRefreshRestfulService {

    @GET
    @Path("/refresh")
    @Produces("application/json;charset=UTF-8")
    CacheRefreshResult refresh(@QueryParam("cacheGroup") String cacheGroup);

    /**
     * JAX-RS collects every repeated idList parameter, so ?idList=a&idList=b gives [a, b];
     * operType names the operation.
     */
    @GET
    @Path("/refreshByIds")
    @Produces("application/json;charset=UTF-8")
    CacheRefreshResult refreshByIds(@QueryParam("cacheGroup") String cacheGroup, @QueryParam("idList") List<String> idList,
            @QueryParam("operType") String operType);
}

/*
 * REST client interface over IVocabularyService, typed by this module's Vocabulary pojo. Each of
 * its two queries is a JSON POST that reads the request body as a HashMap of named parameters.
 * Each answers with a RestfulQueryResult of Vocabulary, while the matching service methods return
 * QueryRes.
 */
package com.brabelor.fast.atomicdata.support.dict.controller;

import com.brabelor.fast.atomicdata.support.dict.pojo.Vocabulary;
import com.brabelor.fast.atomicdata.support.dict.service.IVocabularyService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import java.util.HashMap;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * VocabularyServiceController 控制器
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.atomicdata.dict.service.impl.VocabularyService", interfaceClass = IVocabularyService.class, productLine = ProductLine.FAST, serviceMapId = "IVocabularyService")
public interface IVocabularyServiceController extends IBaseServiceBusController<Vocabulary,IVocabularyService> {

    @POST
    @Path("/getVocByType")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    RestfulQueryResult<Vocabulary> getVocByType(HashMap<String, Object> paraMap);

    /**
     * The request has the same shape as getVocByType; only the path and the service method it
     * names differ, so the map keys it expects are set by the service.
     */
    @POST
    @Path("/getVocByCondition")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    RestfulQueryResult<Vocabulary> getVocByCondition(HashMap<String, Object> paraMap);
}

/*
 * REST client interface over IVocabularyDiService, typed by this module's own Vocabulary pojo
 * through IBaseServiceBusController. Both endpoints are JSON POSTs that bind the whole request
 * body to their one parameter. getVocByType takes a parameter map for type lookups, and updateByPk
 * takes a list of FastVocabularyDict records for primary-key updates.
 */
package com.brabelor.fast.atomicdata.support.dict.controller;

import com.brabelor.fast.atomicdata.support.dict.pojo.Vocabulary;
import com.brabelor.fast.atomicdata.support.dict.service.IVocabularyDiService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.platform.support.dataservice.pojo.dict.FastVocabularyDict;
import java.util.HashMap;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * VocabularyDiController 控制器
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.atomicdata.dict.service.impl.VocabularyDiService", interfaceClass = IVocabularyDiService.class, productLine = ProductLine.FAST, serviceMapId = "IVocabularyDiService")
public interface IVocabularyDiController extends IBaseServiceBusController<Vocabulary,IVocabularyDiService> {

    @POST
    @Path("/getVocByType")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    RestfulQueryResult<Vocabulary> getVocByType(HashMap<String, Object> paraMap);

    /**
     * The body is a list of FastVocabularyDict, while IVocabularyDiService.updateByPk takes a List
     * of BasePojo. The reply is a plain String.
     */
    @POST
    @Path("/updateByPk")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String updateByPk(List<FastVocabularyDict> pojoList);
}

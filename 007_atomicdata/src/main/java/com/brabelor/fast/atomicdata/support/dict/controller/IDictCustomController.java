/*
 * Exposes IDictCustomService as POST JSON endpoints of the osgi-fast service, with
 * DictCustomService named as implementation. It adds custom dictionary maintenance on top of what
 * IBaseServiceBusController supplies for DictCustom. Free-form queries take a HashMap of
 * parameters, deletion and code checks take dedicated vo objects, and inserts and updates take
 * DictCustom directly.
 */
package com.brabelor.fast.atomicdata.support.dict.controller;

import com.brabelor.fast.atomicdata.support.dict.pojo.DictCustom;
import com.brabelor.fast.atomicdata.support.dict.service.IDictCustomService;
import com.brabelor.fast.atomicdata.support.dict.vo.DeleteDictCustomByIdsVo;
import com.brabelor.fast.atomicdata.support.dict.vo.QueryExistedDictCodeVo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import java.util.HashMap;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * DictCustomController 控制器
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.atomicdata.dict.service.impl.DictCustomService", interfaceClass = IDictCustomService.class, productLine = ProductLine.FAST, serviceMapId = "IDictCustomService")
public interface IDictCustomController extends IBaseServiceBusController<DictCustom, IDictCustomService> {

    /**
     * Returns a RestfulQueryResult, while queryAllXbrlVocData takes the same kind of map and
     * returns a bare list.
     */
    @POST
    @Path("/getVocByType")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    RestfulQueryResult<DictCustom> getVocByType(HashMap<String,Object> paraMap);

    /**
     * The whole list goes in one JSON body, and one String comes back.
     */
    @POST
    @Path("/updateByPk")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String updateByPk(List<DictCustom> dataList);

    @POST
    @Path("/queryAllXbrlVocData")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<DictCustom> queryAllXbrlVocData(HashMap<String, Object> paraMap);

    @POST
    @Path("/insertSubDict")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String insertSubDict(DictCustom dict);

    /**
     * Returns nothing, so unlike the String results of the other writes the caller gets no status
     * back.
     */
    @POST
    @Path("/deleteByIdList")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    void deleteByIdList(DeleteDictCustomByIdsVo vo);

    /**
     * isExistedDictCode and saveDictCustom take the same QueryExistedDictCodeVo and both answer
     * with a String.
     */
    @POST
    @Path("/isExistedDictCode")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String isExistedDictCode(QueryExistedDictCodeVo vo);

    @POST
    @Path("/saveDictCustom")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String saveDictCustom(QueryExistedDictCodeVo vo);
}

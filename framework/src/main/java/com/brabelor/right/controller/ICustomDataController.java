/*
 * Exposes ICustomDataService over REST for the CustomData type, with each method as a POST on its
 * own path. Custom data is addressed by c_DATA_TYPE and, for some calls, a dimension as well.
 * Methods that take a single value or list read it as the JSON body. The lookup by both type and
 * dimension reads them as form fields instead.
 */
package com.brabelor.right.controller;

import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.right.pojo.CustomData;
import com.brabelor.right.service.ICustomDataService;
import com.brabelor.right.vo.UpdateCustomDatasVo;
import java.util.List;

import javax.ws.rs.FormParam;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * The custom data of a type and dimension.
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.atomicdata.customdata.service.impl.CustomDataService", interfaceClass = ICustomDataService.class, productLine = ProductLine.FAST, serviceMapId = "ICustomDataService")
public interface ICustomDataController extends IBaseServiceBusController<CustomData, ICustomDataService> {

    @POST
    @Path("/addCustomDatas")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String addCustomDatas(List<CustomData> customDataList);

    @POST
    @Path("/deleteByType")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String deleteByType(String c_DATA_TYPE);

    @POST
    @Path("/updateCustomDatas")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String updateCustomDatas(UpdateCustomDatasVo vo);

    @POST
    @Path("/getCustomDataList")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded")
    List<CustomData> getCustomDataList(@FormParam("c_DATA_TYPE") String c_DATA_TYPE, @FormParam("dimension") String dimension);

    @POST
    @Path("/getCustomDimensions")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<CustomData> getCustomDimensions(String c_DATA_TYPE);

    /**
     * This overload shares its Java name with the form-based lookup but differs by path. It takes
     * only c_DATA_TYPE as the JSON body.
     */
    @POST
    @Path("/getCustomDataListByPara")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<CustomData> getCustomDataList(String c_DATA_TYPE);
}

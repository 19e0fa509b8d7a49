/*
 * Publishes the system keyword data service over HTTP as three POST routes that exchange JSON.
 * @RestfulClient binds them to ISysWordDataService and the named implementing class.
 */
package com.brabelor.platform.support.dataservice.controller;

import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.platform.support.dataservice.pojo.dict.SysWord;
import com.brabelor.platform.support.dataservice.service.ISysWordDataService;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * SysWordDataServiceController 控制器
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.atomicdata.dict.service.impl.SysWordDataService", interfaceClass = ISysWordDataService.class, productLine = ProductLine.FAST, serviceMapId = "ISysWordDataService")
public interface ISysWordDataServiceController extends IBaseController<ISysWordDataService> {

    /**
     * Returns SysWord rows as a bare list. Service failures surface as ServiceException.
     */
    @POST
    @Path("/getDataList")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<SysWord> getDataList() throws ServiceException;

    /**
     * Has the same input as getDataList, but the result comes wrapped in RestfulQueryResult for
     * clients that expect that form.
     */
    @POST
    @Path("/getDataListRes")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    RestfulQueryResult<SysWord> getDataListRes() throws ServiceException;

    /**
     * The JSON request entity is bound to typeCode, and a single SysWord is returned.
     */
    @POST
    @Path("/getDataByCode")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    SysWord getDataByCode(String typeCode) throws ServiceException;
}

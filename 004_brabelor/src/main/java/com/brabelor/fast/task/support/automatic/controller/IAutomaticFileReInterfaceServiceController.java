/*
 * Declares two JSON POST lookups that return files matched against interface identifiers, as a map
 * from string keys to lists of strings. One takes a bare list of interface codes and the other a
 * value object. Both route to the automatic service whose implementation class @RestfulClient
 * names as a string.
 */
package com.brabelor.fast.task.support.automatic.controller;

import com.brabelor.fast.task.support.automatic.service.IAutomaticFileReInterfaceService;
import com.brabelor.fast.task.support.automatic.vo.AutomaticFileReInterfaceVo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;

import java.util.HashMap;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * 文件重新接口补发服务接口
 * @ClassName: IAutomaticFileReInterfaceServiceController
 */
@Path("")
@RestfulClient(serviceId = "osgi-automatic",
        impl= "com.brabelor.fast.task.automatic.process.fileReInterface.service.impl.AutomaticFileReInterfaceService",
        interfaceClass= IAutomaticFileReInterfaceService.class,
        productLine= ProductLine.AUTOMATIC
        ,serviceMapId="IAutomaticFileReInterfaceService"
        ,menuId="IAutomaticFileReInterfaceService"
)
public interface IAutomaticFileReInterfaceServiceController extends
        IBaseController<IAutomaticFileReInterfaceService> {

    /**
     * The whole JSON body must be an array of strings, which is deserialized into
     * interfaceCodeList. The declared return type is the concrete HashMap, so the response is a
     * JSON object whose values are string arrays.
     */
    @POST
    @Path("/queryFileByMatchInterfaceId")
    @Produces(MediaType.APPLICATION_JSON+";charset=UTF-8")
    @Consumes(MediaType.APPLICATION_JSON+";charset=UTF-8")
    public HashMap<String, List<String>> queryFileByMatchInterfaceId(List<String> interfaceCodeList);

    /**
     * Takes one AutomaticFileReInterfaceVo from the JSON body, so the field names of that class
     * decide which JSON keys are expected. The path spelling SouceKey must stay exactly as it is,
     * because callers address the endpoint by that literal.
     */
    @POST
    @Path("/queryFileByMatchInterfaceIdAndSouceKey")
    @Produces(MediaType.APPLICATION_JSON+";charset=UTF-8")
    @Consumes(MediaType.APPLICATION_JSON+";charset=UTF-8")
    public HashMap<String, List<String>> queryFileByMatchInterfaceIdAndSouceKey(AutomaticFileReInterfaceVo afri);

}

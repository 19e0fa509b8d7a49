/*
 * Exposes five POST operations returning UTF-8 JSON, which @RestfulClient maps onto the named
 * implementation and IControlsLayoutService. Two of them deal with an XML file: isExistXml reports
 * on it as a String, and downLoadXml returns it as a FileTrans. The other three list or look up
 * FileTrans records.
 */
package com.brabelor.platform.support.dataservice.controller;

import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;
import com.brabelor.platform.support.dataservice.service.IControlsLayoutService;
import java.util.List;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import com.brabelor.framework.api.distributed.ProductLine;

/** REST face of the controls layout service (implemented by the system manager bundle). */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.systemmanager.layout.service.impl.ControlsLayoutService", interfaceClass = IControlsLayoutService.class, productLine = ProductLine.FAST)
public interface IControlsLayoutController extends IBaseController<IControlsLayoutService> {

	/**
	 * Declares the broad Exception rather than ServiceException, so callers must handle any
	 * checked exception. The result is a FileTrans.
	 */
	@POST
	@Path("/downLoadXml")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	FileTrans downLoadXml() throws Exception;

	/**
	 * Declares no checked exception and returns a plain String rather than a boolean.
	 */
	@POST
	@Path("/isExistXml")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String isExistXml();

	/**
	 * Takes no body and returns FileTrans entries as a bare List.
	 */
	@POST
	@Path("/getDataList")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<FileTrans> getDataList() throws ServiceException;

	/**
	 * Returns the same FileTrans element type as getDataList, wrapped in RestfulQueryResult
	 * instead of a List.
	 */
	@POST
	@Path("/getDataListRes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<FileTrans> getDataListRes() throws ServiceException;

	/**
	 * dataCode is bound from the JSON request body because it carries no parameter annotation.
	 */
	@POST
	@Path("/getDataByCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	FileTrans getDataByCode(String dataCode) throws ServiceException;
}

/*
 * Declares the HTTP routes of the template data service. Every route is a POST that takes and
 * returns JSON. @RestfulClient binds them to ITemplateDataService and its implementing class.
 */
package com.brabelor.platform.support.dataservice.controller;

import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.platform.support.comm.pojo.Template;
import com.brabelor.platform.support.dataservice.service.ITemplateDataService;
import java.util.List;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import com.brabelor.framework.api.distributed.ProductLine;

/** REST face of the template data service (implemented by the system manager bundle). */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.systemmanager.resource.template.service.impl.TemplateDataService", interfaceClass = ITemplateDataService.class, productLine = ProductLine.FAST)
public interface ITemplateDataController extends IBaseController<ITemplateDataService> {

	/**
	 * Takes a whole Template as the JSON body and returns a String. Any Exception may propagate,
	 * not only ServiceException.
	 */
	@POST
	@Path("/downLoad")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String downLoad(Template template) throws Exception;

	/**
	 * The request entity is bound to the single string lstTemp, and a list of Template comes back.
	 */
	@POST
	@Path("/getTemplate")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<Template> getTemplate(String lstTemp) throws Exception;

	/**
	 * Has no parameter, so the request body is ignored.
	 */
	@POST
	@Path("/getDataList")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<Template> getDataList() throws ServiceException;

	/**
	 * Same input as getDataList, returned as RestfulQueryResult.
	 */
	@POST
	@Path("/getDataListRes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<Template> getDataListRes() throws ServiceException;

	/**
	 * The JSON request entity is bound to dataCode, and one Template is returned.
	 */
	@POST
	@Path("/getDataByCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	Template getDataByCode(String dataCode) throws ServiceException;
}

/*
 * Declares the HTTP endpoints of the mail-sending task service. Each method is a POST under the
 * root path that consumes and produces UTF-8 JSON. The RestfulClient annotation names the service
 * id, the implementing service class and the interface these endpoints stand for.
 */
package com.brabelor.fast.task.innertask.service.contorller;

import com.brabelor.fast.task.innertask.service.IMailSendTaskService;
import com.brabelor.fast.task.innertask.service.contorller.impl.*;
import com.brabelor.framework.api.busoperservice.BizItem;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.api.service.ServiceException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IMailSendTaskService, served by MailSendTaskServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.innertask.service.impl.MailSendTaskService", interfaceClass = IMailSendTaskService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IMailSendTaskService")
public interface IMailSendTaskServiceController extends IBaseController<IMailSendTaskService> {

	/**
	 * The request body becomes the parameter map; the method returns nothing, so the caller gets
	 * no result in the response body.
	 */
	@POST
	@Path("/init")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void init(HashMap<String, Object> paraMap);

	@POST
	@Path("/getBizItems")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<BizItem> getBizItems() throws ServiceException;

	/**
	 * An overload of getBizItems, so it needs a path of its own; the request body is the list of
	 * item codes.
	 */
	@POST
	@Path("/getBizItems1")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<BizItem> getBizItems(List<String> codes) throws ServiceException;

	@POST
	@Path("/getRootBizItems")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<BizItem> getRootBizItems() throws ServiceException;

	/**
	 * Takes no body; the result pairs one string key with a list of records.
	 */
	@POST
	@Path("/execute")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	Map.Entry<String, List<BEN_RECORD>> execute() throws Exception;

	@POST
	@Path("/getListRecord")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<BEN_RECORD> getListRecord();

	/**
	 * The whole request body is read into one HashMap, and the reply is a single string.
	 */
	@POST
	@Path("/doBusOper")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String doBusOper(HashMap<String, Object> hmData);
}

/*
 * Declares REST client mappings for IAutoMailPolicyService on the osgi-automatic service, with
 * IBaseServiceBusController typed to AutoMailPolicy. Every operation is a POST with a JSON reply.
 * The overloads of validateMailPolicys and sendAutomaticTaskMail get separate routes told apart by
 * numeric suffixes. These routes differ from the /automatic/mail paths that the service interface
 * itself declares.
 */
package com.brabelor.fast.task.support.automatic.service.controller;

import com.brabelor.fast.task.support.automatic.pojo.mail.AutoMailPolicy;
import com.brabelor.fast.task.support.automatic.restful.pojo.AutoMailSendParam;
import com.brabelor.fast.task.support.automatic.restful.pojo.AutoMailValiParam;
import com.brabelor.fast.task.support.automatic.service.IAutoMailPolicyService;
import com.brabelor.fast.task.support.automatic.vo.ValidateMailPolicysVo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.framework.api.task.xmlPojo.TaskDynamicData;
import java.util.HashMap;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IAutoMailPolicyService, served by AutoMailPolicyServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.service.impl.AutoMailPolicyService", interfaceClass = IAutoMailPolicyService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IAutoMailPolicyService")
public interface IAutoMailPolicyServiceController extends IBaseServiceBusController<AutoMailPolicy, IAutoMailPolicyService> {

	/**
	 * dynamicDataService and taskType come as URL-encoded form fields; a field left out binds as
	 * null.
	 */
	@POST
	@Path("/getDynamicDatasByImpSevice")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<TaskDynamicData> getDynamicDatasByImpSevice(@FormParam("dynamicDataService") String dynamicDataService, @FormParam("taskType") String taskType);

	@POST
	@Path("/getAutoMailPolicys")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoMailPolicy> getAutoMailPolicys();

	/**
	 * The service's validateMailPolicys takes three lists, but a JAX-RS method can bind only one
	 * entity body, so here the three travel inside one ValidateMailPolicysVo.
	 */
	@POST
	@Path("/validateMailPolicys")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, List<String>> validateMailPolicys(ValidateMailPolicysVo validateMailPolicysVo);

	/**
	 * taskCode is the whole JSON body read as one string.
	 */
	@POST
	@Path("/getAutoMailPolicysTree")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<TaskDynamicData> getAutoMailPolicysTree(String taskCode);

	/**
	 * The 1 route binds the body to an AutoMailValiParam object.
	 */
	@POST
	@Path("/validateMailPolicys1")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, List<String>> validateMailPolicys(AutoMailValiParam valiParam);

	/**
	 * Binds the body to an AutoMailSendParam object.
	 */
	@POST
	@Path("/sendAutomaticTaskMail")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String sendAutomaticTaskMail(AutoMailSendParam sendParam);

	/**
	 * The 1 route binds the same kind of JSON body to a raw string instead of an
	 * AutoMailSendParam. Both routes accept JSON, so only the route chooses the overload.
	 */
	@POST
	@Path("/sendAutomaticTaskMail1")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String sendAutomaticTaskMail(String sendParamJson);

	/**
	 * The 2 route is the raw-string counterpart of the two validateMailPolicys routes above; the
	 * implementation parses the body text itself.
	 */
	@POST
	@Path("/validateMailPolicys2")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, List<String>> validateMailPolicys(String valiParamJson);
}

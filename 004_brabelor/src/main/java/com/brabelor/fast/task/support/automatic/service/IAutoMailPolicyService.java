/*
 * Declares the mail policy service on the service bus. The interface's @Path is empty, so each
 * method's own @Path is its full route. Only the two JSON-string methods carry @POST, and the
 * others are plain Java calls.
 */
package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.pojo.mail.AutoMailPolicy;
import com.brabelor.fast.task.support.automatic.restful.pojo.AutoMailSendParam;
import com.brabelor.fast.task.support.automatic.restful.pojo.AutoMailValiParam;
import com.brabelor.framework.api.task.xmlPojo.TaskDynamicData;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import java.util.HashMap;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The mail policies of automation processes: their data, checks and sending; outside systems check and send over /automatic/mail/. */
@RestfulSupported
@Path("")
@Produces("application/json;charset=UTF-8")
@Consumes("application/json;charset=UTF-8")
public interface IAutoMailPolicyService extends IServiceBus {

	List<TaskDynamicData> getDynamicDatasByImpSevice(String dynamicDataService, String taskType);

	List<AutoMailPolicy> getAutoMailPolicys();

	HashMap<String, List<String>> validateMailPolicys(List<String> mailPolicyCodes, List<String> portCodes, List<String> expInterfaceCodes);

	List<TaskDynamicData> getAutoMailPolicysTree(String taskCode);

	/**
	 * Overloads validateMailPolicys with one AutoMailValiParam object and returns the same map of
	 * string keys to string lists.
	 */
	HashMap<String, List<String>> validateMailPolicys(AutoMailValiParam valiParam);

	String sendAutomaticTaskMail(AutoMailSendParam sendParam);

	/**
	 * Takes the request body as one raw string rather than a bound object, so any parsing falls to
	 * the implementation and a malformed body fails there.
	 */
	@POST
	@Path("/automatic/mail/sendJson")
	String sendAutomaticTaskMail(String sendParamJson);

	/**
	 * Like sendAutomaticTaskMail above, it binds the whole body to a string.
	 */
	@POST
	@Path("/automatic/mail/validateJson")
	HashMap<String, List<String>> validateMailPolicys(String valiParamJson);
}

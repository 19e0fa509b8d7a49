/*
 * Exposes message reading, searching, unread counts and insertion as POST routes under an empty
 * class path, paired with IMessageOperService by @RestfulClient. Search-style methods take
 * url-encoded form fields, and single-value methods take their argument as the whole JSON body.
 */
package com.brabelor.platform.support.messagecenter.controller;

import com.brabelor.framework.api.msgcenter.UserMessageImpl;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.platform.support.messagecenter.service.IMessageOperService;
import java.util.List;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import com.brabelor.framework.api.distributed.ProductLine;

/** REST face of the message oper service (implemented by the system manager bundle). */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.systemmanager.mq.service.MessageOperService", interfaceClass = IMessageOperService.class, productLine = ProductLine.FAST)
public interface IMessageOperController extends IBaseController<IMessageOperService> {

	/**
	 * The ids travel as a JSON array body, and the result is a String rather than a structured
	 * value.
	 */
	@POST
	@Path("/readMessage")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String readMessage(String[] ids);

	/**
	 * Dates travel as strings with no format enforced here. Any field the client leaves out binds
	 * as null.
	 */
	@POST
	@Path("/getUserMessage")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<UserMessageImpl> getUserMessage(@FormParam("sender") String sender, @FormParam("receiver") String receiver, @FormParam("startDate") String startDate, @FormParam("endDate") String endDate, @FormParam("keyword") String keyword);

	@POST
	@Path("/getMessageByDate")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<UserMessageImpl> getMessageByDate(@FormParam("dateType") String dateType, @FormParam("sdate") String sdate);

	/**
	 * Parameter order differs from getUserMessage, with receiver first and msgType added. Form
	 * fields bind by name, so clients need not follow the order.
	 */
	@POST
	@Path("/getSearchMessage")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<UserMessageImpl> getSearchMessage(@FormParam("receiver") String receiver, @FormParam("sender") String sender, @FormParam("msgType") String msgType, @FormParam("startDate") String startDate, @FormParam("endDate") String endDate, @FormParam("keyword") String keyword);

	/**
	 * userCode is the raw JSON string body.
	 */
	@POST
	@Path("/queryUnReadMsgByUserCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<UserMessageImpl> queryUnReadMsgByUserCode(String userCode);

	/**
	 * The count comes back as a String, not a number.
	 */
	@POST
	@Path("/queryUnReadMsgCountByUserCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String queryUnReadMsgCountByUserCode(String userCode);

	/**
	 * The whole JSON array binds to the list, and nothing is returned.
	 */
	@POST
	@Path("/insertUserMessage")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void insertUserMessage(List<UserMessageImpl> umList);
}

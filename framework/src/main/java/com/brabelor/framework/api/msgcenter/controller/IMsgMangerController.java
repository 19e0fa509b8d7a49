/*
 * Maps the four msg manger operations onto POST routes. The type is annotated with the FAST
 * product line and, unlike the other message-centre controllers, gives no serviceMapId.
 */
package com.brabelor.framework.api.msgcenter.controller;

import com.brabelor.framework.api.msgcenter.IMsgMangerService;
import com.brabelor.framework.api.msgcenter.UserMessageImpl;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.mvc.pojo.sysinit.MsgTypeInfo;
import java.util.ArrayList;
import java.util.List;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import com.brabelor.framework.api.distributed.ProductLine;

/** REST face of the msg manger service (implemented by the system manager bundle). */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.systemmanager.msgmanager.service.MsgManagerService", interfaceClass = IMsgMangerService.class, productLine = ProductLine.FAST)
public interface IMsgMangerController extends IBaseController<IMsgMangerService> {

	/**
	 * Takes the whole list of message types as one JSON array body.
	 */
	@POST
	@Path("/registerMsgType")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void registerMsgType(List<MsgTypeInfo> msgInfoList);

	/**
	 * The message arrives as JSON and is built as the concrete UserMessageImpl; the String answer
	 * is passed back as the service returns it.
	 */
	@POST
	@Path("/isUserHaveRightToSendMsg")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String isUserHaveRightToSendMsg(UserMessageImpl um) throws Exception;

	/**
	 * Both user code and message type arrive as form fields, unlike the JSON bodies of the other
	 * routes.
	 */
	@POST
	@Path("/isUserHaveSubscribedMsgType")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String isUserHaveSubscribedMsgType(@FormParam("userCode") String userCode, @FormParam("msgType") String msgType);

	/**
	 * The user code is the whole JSON request body.
	 */
	@POST
	@Path("/getAllUnsubscribeMsgTypesByUserCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	ArrayList<String> getAllUnsubscribeMsgTypesByUserCode(String userCode);
}

/*
 * Declares the HTTP contract for per-user custom records addressed by fun_code and user_code, as
 * nine POST endpoints that all produce UTF-8 JSON. The add, both single updates, the
 * list-by-fun_code query and the batch update take a JSON body. The lookups, the delete and
 * queryCustomRecordList read form fields whose wire names are the snake_case fun_code, user_code
 * and source. The @RestfulClient attributes name the service interface, its implementing class,
 * the osgi-automatic service id and the map id.
 */
package com.brabelor.fast.task.support.automatic.controller;

import com.brabelor.fast.task.support.automatic.vo.CustomRecordVo;
import com.brabelor.fast.task.support.customrecord.pojo.CustomRecord;
import com.brabelor.fast.task.support.customrecord.service.ICustomRecordService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of ICustomRecordService, served by CustomRecordServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.task.customrecord.service.impl.CustomRecordService", interfaceClass = ICustomRecordService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "ICustomRecordService")
public interface ICustomRecordServiceController extends IBaseServiceBusController<CustomRecord, ICustomRecordService> {

	/**
	 * Takes the same CustomRecord JSON body as updateUserCustomRecordForBtnName and
	 * addUserCustomRecord; only the path tells the three apart at this layer.
	 */
	@POST
	@Path("/updateUserCustomRecord")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String updateUserCustomRecord(CustomRecord customRecord);

	@POST
	@Path("/updateUserCustomRecordForBtnName")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String updateUserCustomRecordForBtnName(CustomRecord customRecord);

	/**
	 * Returns a single CustomRecord for the fun_code and user_code pair, whereas
	 * getUserCustomRecordListByFunCodeAndUserCode takes the same two fields and returns a list.
	 */
	@POST
	@Path("/getUserCustomRecordByFunCodeAndUserCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	CustomRecord getUserCustomRecordByFunCodeAndUserCode(@FormParam("fun_code") String fun_code, @FormParam("user_code") String user_code);

	/**
	 * The key travels as two form fields, not as a JSON object; a field left out of the form
	 * reaches the method as null.
	 */
	@POST
	@Path("/deleteUserCustomRecordByUserCodeAndFunCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String deleteUserCustomRecordByUserCodeAndFunCode(@FormParam("fun_code") String fun_code, @FormParam("user_code") String user_code);

	@POST
	@Path("/getUserCustomRecordListByFunCodeAndUserCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<CustomRecord> getUserCustomRecordListByFunCodeAndUserCode(@FormParam("fun_code") String fun_code, @FormParam("user_code") String user_code);

	@POST
	@Path("/addUserCustomRecord")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String addUserCustomRecord(CustomRecord customRecord);

	/**
	 * Here fun_code is the whole JSON request body rather than a named form field, so a client
	 * cannot reuse the form encoding of the neighbouring endpoints.
	 */
	@POST
	@Path("/getUserCustomRecordListByFunCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<CustomRecord> getUserCustomRecordListByFunCode(String fun_code);

	/**
	 * source is a third form field beside fun_code and user_code, and each one that is absent from
	 * the form arrives as null.
	 */
	@POST
	@Path("/queryCustomRecordList")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<CustomRecord> queryCustomRecordList(@FormParam("source") String source, @FormParam("fun_code") String fun_code, @FormParam("user_code") String user_code);

	/**
	 * Takes a CustomRecordVo body instead of a CustomRecord, so its JSON shape follows that class
	 * and not the single-record endpoints.
	 */
	@POST
	@Path("/updateCustomRecordList")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String updateCustomRecordList(CustomRecordVo customRecordVo);
}

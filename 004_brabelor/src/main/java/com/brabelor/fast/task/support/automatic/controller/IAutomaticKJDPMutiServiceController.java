/*
 * Exposes the KJDP multi-view service as eight POST operations covering column definitions,
 * per-column data, port codes and row data. The column lookup and the column-data lookup each have
 * a 4Funcode variant. Every operation except queryMutiAutoKjdpColumn4Funcode takes a JSON body.
 */
package com.brabelor.fast.task.support.automatic.controller;

import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutoKjdpColData;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutoKjdpColumn;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutomaticKJDPMutiPojo;
import com.brabelor.fast.task.support.automatic.kjdp.service.IAutomaticKJDPMutiService;
import com.brabelor.fast.task.support.automatic.vo.AutomaticKJDPMutiVo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import java.util.HashMap;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IAutomaticKJDPMutiService, served by AutomaticKJDPMutiServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.kjdp.service.AutomaticKJDPMutiService", interfaceClass = IAutomaticKJDPMutiService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IAutomaticKJDPMutiService")
public interface IAutomaticKJDPMutiServiceController extends IBaseServiceBusController<AutoKjdpColumn, IAutomaticKJDPMutiService> {

	/**
	 * Path /queryData is also declared by the KJDP single controller, so the two interfaces must
	 * sit at different base addresses for their routes not to clash.
	 */
	@POST
	@Path("/queryData")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutomaticKJDPMutiPojo> queryData(HashMap<String, Object> paraMap);

	/**
	 * The user is the raw JSON body rather than a named field, unlike the 4Funcode variant below,
	 * which reads user and funCode from form fields.
	 */
	@POST
	@Path("/queryMutiAutoKjdpColumn")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoKjdpColumn> queryMutiAutoKjdpColumn(String user);

	/**
	 * Form-encoded, so a missing user or funCode arrives as null.
	 */
	@POST
	@Path("/queryMutiAutoKjdpColumn4Funcode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<AutoKjdpColumn> queryMutiAutoKjdpColumn4Funcode(@FormParam("user") String user, @FormParam("funCode") String funCode);

	/**
	 * Takes a free-form map and returns bare string codes.
	 */
	@POST
	@Path("/queryAutoPortCodes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> queryAutoPortCodes(HashMap<String, Object> paramMap);

	/**
	 * Returns a list, whereas queryMutiDataByPort4Prot takes the same value object type and
	 * returns one record.
	 */
	@POST
	@Path("/queryMutiDataByPort")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutomaticKJDPMutiPojo> queryMutiDataByPort(AutomaticKJDPMutiVo vo);

	/**
	 * Reads a JSON array of column ids; the same path and signature also exist on the
	 * parameter-for-KJDP controller.
	 */
	@POST
	@Path("/queryAutoKjdpColData")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoKjdpColData> queryAutoKjdpColData(List<String> columnIds);

	/**
	 * Replaces the bare id list with the AutomaticKJDPMutiVo value object, so the body must be a
	 * JSON object, not an array.
	 */
	@POST
	@Path("/queryAutoKjdpColData4Funcode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoKjdpColData> queryAutoKjdpColData4Funcode(AutomaticKJDPMutiVo vo);

	/**
	 * Returns a single object, unlike queryMutiDataByPort, which returns a list for the same body
	 * type.
	 */
	@POST
	@Path("/queryMutiDataByPort4Prot")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	AutomaticKJDPMutiPojo queryMutiDataByPort4Prot(AutomaticKJDPMutiVo vo);
}

/*
 * Exposes IVatPlanSecVarPanelService over REST, with each method as a POST on its own path. The
 * @RestfulClient annotation names that interface and its implementing class. Methods with one
 * argument take it as the JSON body. setCurrUser and saveAndSendVatPlanSecVarPanelData return
 * nothing to the caller.
 */
package com.brabelor.platform.support.workspace.panel.controller;

import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.platform.support.comm.pojo.VatPlanSecVar;
import com.brabelor.platform.support.workspace.panel.service.IVatPlanSecVarPanelService;
import java.util.List;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import com.brabelor.framework.api.distributed.ProductLine;

/** REST face of the vat plan sec var panel service (implemented by the system manager bundle). */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.systemmanager.workspace.panel.service.impl.VatPlanSecVarPanelService", interfaceClass = IVatPlanSecVarPanelService.class, productLine = ProductLine.FAST)
public interface IVatPlanSecVarPanelController extends IBaseController<IVatPlanSecVarPanelService> {

	@POST
	@Path("/setCurrUser")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void setCurrUser(String userCode);

	/**
	 * The taskState string is the body here, while the service parameter it matches is named
	 * state.
	 */
	@POST
	@Path("/queryVatPLanSecVarListByState")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<VatPlanSecVar> queryVatPLanSecVarListByState(String taskState) throws Exception;

	@POST
	@Path("/saveAndSendVatPlanSecVarPanelData")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void saveAndSendVatPlanSecVarPanelData(String timestamp);

	@POST
	@Path("/getVatPlanSecVarStateById")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String getVatPlanSecVarStateById(String id);

	/**
	 * This method needs three strings and JAX-RS binds only one entity body, so it consumes
	 * form-urlencoded data. The id, curUserCode and taskState form fields line up in order with
	 * the service's id, currUserCode and taskState.
	 */
	@POST
	@Path("/updateVatPlanSecVarStateById")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String updateVatPlanSecVarStateById(@FormParam("id") String id, @FormParam("curUserCode") String curUserCode, @FormParam("taskState") String taskState);
}

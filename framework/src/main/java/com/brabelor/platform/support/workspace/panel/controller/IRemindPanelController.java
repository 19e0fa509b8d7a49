/*
 * Exposes IRemindPanelService over REST: each method is a POST on its own path under an empty
 * root, and the @RestfulClient annotation names that interface and the class that serves it. Where
 * a service method takes several arguments, this face either wraps them in one VO sent as a JSON
 * body (QueryPolicysByAppVo, QueryPolicysByAppAndTypeVo, SaveRemindPolicyVo) or reads them as form
 * parameters. Methods with a single argument take it directly as the JSON body.
 */
package com.brabelor.platform.support.workspace.panel.controller;

import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.common.pi.IApplication;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.platform.support.comm.pojo.Remind;
import com.brabelor.platform.support.comm.pojo.RemindPolicy;
import com.brabelor.platform.support.workspace.panel.service.IRemindPanelService;
import com.brabelor.platform.support.workspace.panel.vo.QueryPolicysByAppAndTypeVo;
import com.brabelor.platform.support.workspace.panel.vo.QueryPolicysByAppVo;
import com.brabelor.platform.support.workspace.panel.vo.SaveRemindPolicyVo;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import com.brabelor.framework.api.distributed.ProductLine;

/** REST face of the remind panel service (implemented by the system manager bundle). */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.systemmanager.workspace.service.impl.RemindPanelService", interfaceClass = IRemindPanelService.class, productLine = ProductLine.FAST)
public interface IRemindPanelController extends IBaseController<IRemindPanelService> {

	@POST
	@Path("/getAllApplication")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<IApplication> getAllApplication() throws Exception;

	/**
	 * The VO's app and wkCode fields match the two arguments of the service method of the same
	 * name.
	 */
	@POST
	@Path("/selectPolicysByApp")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<RemindPolicy> selectPolicysByApp(QueryPolicysByAppVo query) throws Exception;

	/**
	 * The VO's list, appcode and wkCode fields match the three arguments of
	 * IRemindPanelService.save.
	 */
	@POST
	@Path("/save")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String save(SaveRemindPolicyVo vo);

	@POST
	@Path("/selectPolicysByAppAndType")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<RemindPolicy> selectPolicysByAppAndType(QueryPolicysByAppAndTypeVo query) throws Exception;

	@POST
	@Path("/getReminds")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<Remind> getReminds(String wkcode) throws Exception;

	@POST
	@Path("/geRemindsByType")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<Remind> geRemindsByType(@FormParam("wkcode") String wkcode, @FormParam("remindType") String remindType) throws Exception;

	@POST
	@Path("/getRemindType")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	Map<String, String> getRemindType(Application app) throws YssException;

	/**
	 * This call reuses QueryPolicysByAppVo, since the service's getEnablePolicys takes the same
	 * app and wkCode pair as selectPolicysByApp.
	 */
	@POST
	@Path("/getEnablePolicys")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	Map<String, String> getEnablePolicys(QueryPolicysByAppVo query);

	@POST
	@Path("/refreashRemindCache")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String refreashRemindCache();

	/**
	 * The whole map is posted as the JSON body.
	 */
	@POST
	@Path("/saveQrData")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String saveQrData(HashMap<String, String> paraMap);

	@POST
	@Path("/queryQrData")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<Remind> queryQrData(String parameter);
}

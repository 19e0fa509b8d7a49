/*
 * Declares a REST path for each IBizRunLogDependService call, and @RestfulClient names the service
 * id, implementing class, interface and product line that serve them. Every path is a POST that
 * answers JSON. Most take a JSON body: a bare string or list as is, while the four latest-log
 * queries bundle funCode, the trade range, portCode, flag and itemCodes into QyeryActLogVo. The
 * two gantt calls that filter by port take form fields instead.
 */
package com.brabelor.busoper.status.controller;

import com.brabelor.busoper.status.IBizRunLogDependService;
import com.brabelor.busoper.status.pojo.GanttPojo;
import com.brabelor.busoper.status.vo.QyeryActLogVo;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.restful.base.IBaseController;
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

/** REST face of the biz run log depend service (implemented by the system manager bundle). */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.busoper.status.runlog.BizRunLogDependService", interfaceClass = IBizRunLogDependService.class, productLine = ProductLine.FAST)
public interface IBizRunLogDependController extends IBaseController<IBizRunLogDependService> {

	@POST
	@Path("/getAllPlanCodeByViewUser")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> getAllPlanCodeByViewUser(String c_view_user);

	@POST
	@Path("/getAllFunsByFunCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<SysFun> getAllFunsByFunCode(List<String> funCodes);

	@POST
	@Path("/getAllUserMaps")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	Map<String, String> getAllUserMaps();

	/**
	 * QyeryActLogVo's getters supply the six arguments of
	 * IBizRunLogDependService.qyeryLatestActLog, and the clear and recent-result paths below take
	 * the same VO.
	 */
	@POST
	@Path("/qyeryLatestActLog")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	Map<String, BEN_RECORD> qyeryLatestActLog(QyeryActLogVo vo);

	@POST
	@Path("/qyeryLatestClearLog")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	Map<String, BEN_RECORD> qyeryLatestClearLog(QyeryActLogVo vo);

	@POST
	@Path("/queryClearRecentResultWithExtra")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, String> queryClearRecentResultWithExtra(QyeryActLogVo vo);

	@POST
	@Path("/queryActRecentResultWithExtra")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, String> queryActRecentResultWithExtra(QyeryActLogVo vo);

	/**
	 * dateStr and portCodes arrive as URL-encoded form fields, unlike getGanttEleGenResMap, which
	 * takes its date as the raw JSON body.
	 */
	@POST
	@Path("/getAllGanttPojos")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<GanttPojo> getAllGanttPojos(@FormParam("dateStr") String dateStr, @FormParam("portCodes") String portCodes);

	@POST
	@Path("/getGanttEConfirmResMap")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	Map<String, String> getGanttEConfirmResMap(@FormParam("dateStr") String dateStr, @FormParam("portCodes") String portCodes);

	@POST
	@Path("/getGanttEleGenResMap")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	Map<String, String> getGanttEleGenResMap(String dateStr);
}

/*
 * Maps the four IBizRunLog4RestService queries to POST paths that answer JSON. The status query
 * and the item-code query read URL-encoded form fields. The ports query and the port-and-item
 * query each bind one JSON body to a VO, so a client must send the matching content type for each
 * path.
 */
package com.brabelor.busoper.status.controller;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import com.brabelor.busoper.status.pojo.Recode;
import com.brabelor.busoper.status.pojo.RecodeMes;
import com.brabelor.busoper.status.vo.QueryLogByPortItemCodeDateVo;
import com.brabelor.busoper.status.vo.QureyLogByDateStatusPortsVo;
import com.brabelor.framework.api.restful.base.IBaseController;

/** REST face of the business-run log queries; the bundle that serves them names its service in @RestfulClient. */
public interface IBizRunLog4RestController<S> extends IBaseController<S> {

	@POST
	@Path("/qureyLogByDateAndStatus")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<Recode> qureyLogByDateAndStatus(@FormParam("funCode") String funCode, @FormParam("date") String date, @FormParam("status") String status);

	/**
	 * The JSON body carries funCode, date, status and ports as QureyLogByDateStatusPortsVo
	 * properties, one for each of the service method's four arguments.
	 */
	@POST
	@Path("/qureyLogByDateAndStatusAndPorts")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<Recode> qureyLogByDateAndStatusAndPorts(QureyLogByDateStatusPortsVo vo);

	@POST
	@Path("/qureyLogByDateAndItemCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<RecodeMes> qureyLogByDateAndItemCode(@FormParam("funCode") String funCode, @FormParam("date") String date, @FormParam("itemCode") String itemCode);

	@POST
	@Path("/queryLogByPortAndItemCodeAndDate")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<RecodeMes> queryLogByPortAndItemCodeAndDate(QueryLogByPortItemCodeDateVo vo);
}

/*
 * Handles mutually exclusive process settings over POST with JSON. The base interface is typed on
 * DataRight, and two reads return DataRight lists. The remaining routes look up exclusive process
 * codes or AutoExclusiveProcess rows, either from a single body string or from an
 * AutomaticProcessExclusiveVo.
 */
package com.brabelor.fast.task.support.automatic.service.controller;

import com.brabelor.fast.task.support.automatic.pojo.AutoExclusiveProcess;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessExclusiveService;
import com.brabelor.fast.task.support.automatic.vo.AutomaticProcessExclusiveVo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.right.pojo.DataRight;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IAutomaticProcessExclusiveService, served by AutomaticProcessExclusiveServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.process.exclusive.service.impl.AutomaticProcessExclusiveService", interfaceClass = IAutomaticProcessExclusiveService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IAutomaticProcessExclusiveService")
public interface IAutomaticProcessExclusiveServiceController extends IBaseServiceBusController<DataRight, IAutomaticProcessExclusiveService> {

	/**
	 * Declares no entity parameter and returns DataRight rows.
	 */
	@POST
	@Path("/queryProcessDatas")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<DataRight> queryProcessDatas();

	/**
	 * Also takes no input, at a separate path, and returns its own DataRight list.
	 */
	@POST
	@Path("/queryLeftProcessDatas")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<DataRight> queryLeftProcessDatas();

	/**
	 * The raw body string binds to c_PROCESS_CODE_NOVERSION, and the result is a list of code
	 * strings.
	 */
	@POST
	@Path("/queryExclusiveProcNoversionCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> queryExclusiveProcNoversionCode(String c_PROCESS_CODE_NOVERSION);

	/**
	 * One code string from the body yields the matching AutoExclusiveProcess rows.
	 */
	@POST
	@Path("/queryExclusiveProcessInfo")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoExclusiveProcess> queryExclusiveProcessInfo(String processNoversionCode);

	/**
	 * relaId is the raw body string, and the reply is a list of code strings.
	 */
	@POST
	@Path("/queryExclusiveProcNoversionCodesById")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> queryExclusiveProcNoversionCodesById(String relaId);

	/**
	 * The filter values travel in an AutomaticProcessExclusiveVo, the one entity parameter JAX-RS
	 * allows, and AutoExclusiveProcess rows come back.
	 */
	@POST
	@Path("/queryExcusiveInfoInProcList")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoExclusiveProcess> queryExcusiveInfoInProcList(AutomaticProcessExclusiveVo vo);

	/**
	 * procCodeNoversion is the raw body string, and a list of strings is returned.
	 */
	@POST
	@Path("/queryExclusiveProcessNovInfo")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> queryExclusiveProcessNovInfo(String procCodeNoversion);
}

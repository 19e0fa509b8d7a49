/*
 * Declares nine POST endpoints behind a product-execution workspace, all producing UTF-8 JSON.
 * Four read named form fields such as exeDate, wsCode, portCode and taskCode. The other five take
 * a JSON body: a ProductExeInfoWorkSpaceVo, a ProductExeInfoPojo or a bare wsCode string. Results
 * range from RestfulQueryResult wrappers and plain lists to a string map, BEN_RECORD rows and
 * single objects. The @RestfulClient attributes name the service interface, its implementing class
 * and the map id.
 */
package com.brabelor.fast.task.support.automatic.controller;

import com.brabelor.fast.task.support.automatic.panel.pojo.ProductExeColSetPojo;
import com.brabelor.fast.task.support.automatic.panel.pojo.ProductExeInfoPojo;
import com.brabelor.fast.task.support.automatic.panel.pojo.ProductExeInfoVo;
import com.brabelor.fast.task.support.automatic.panel.pojo.TaskResultPojo;
import com.brabelor.fast.task.support.automatic.panel.service.IProductExeInfoWorkSpaceService;
import com.brabelor.fast.task.support.automatic.pojo.InstanceManager;
import com.brabelor.fast.task.support.automatic.vo.ProductExeInfoWorkSpaceVo;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import java.util.HashMap;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IProductExeInfoWorkSpaceService, served by ProductExeInfoWorkSpaceServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.panel.service.impl.ProductExeInfoWorkSpaceService", interfaceClass = IProductExeInfoWorkSpaceService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IProductExeInfoWorkSpaceService")
public interface IProductExeInfoWorkSpaceServiceController extends IBaseServiceBusController<ProductExeInfoPojo, IProductExeInfoWorkSpaceService> {

	/**
	 * Takes the same four form fields as queryAllAutoConfigByExeDate but wraps its rows in
	 * RestfulQueryResult instead of a ProductExeInfoVo; dates travel as plain strings, so their
	 * format is not checked at this layer.
	 */
	@POST
	@Path("/queryProductExeInfo")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	RestfulQueryResult<ProductExeInfoPojo> queryProductExeInfo(@FormParam("exeDate") String exeDate, @FormParam("execResults") String execResults, @FormParam("wsCode") String wsCode, @FormParam("showBizDate") String showBizDate);

	/**
	 * The four form fields are independent strings, and any one left out of the form reaches the
	 * method as null.
	 */
	@POST
	@Path("/queryData")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<TaskResultPojo> queryData(@FormParam("portCode") String portCode, @FormParam("colCode") String colCode, @FormParam("exeDate") String exeDate, @FormParam("bizDate") String bizDate);

	/**
	 * The HashMap<String, String> result is written as a flat JSON object of string values.
	 */
	@POST
	@Path("/queryProdCompleteStatus")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	HashMap<String, String> queryProdCompleteStatus(@FormParam("exeDate") String exeDate, @FormParam("taskCode") String taskCode);

	/**
	 * Shares the ProductExeInfoWorkSpaceVo body with queryDataforWs2 and
	 * updateProductExeColSetTypeInfo, so one class shape serves both reads and the update.
	 */
	@POST
	@Path("/queryInstanceData")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<InstanceManager> queryInstanceData(ProductExeInfoWorkSpaceVo vo);

	@POST
	@Path("/queryDataforWs2")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<BEN_RECORD> queryDataforWs2(ProductExeInfoWorkSpaceVo vo);

	/**
	 * wsCode is the entire JSON body here, whereas the form endpoints send it as a named field.
	 */
	@POST
	@Path("/queryProductExeColSetTypeInfo")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<ProductExeColSetPojo> queryProductExeColSetTypeInfo(String wsCode);

	/**
	 * Pairs by name with queryProductExeColSetTypeInfo, but takes the full
	 * ProductExeInfoWorkSpaceVo body rather than a bare wsCode.
	 */
	@POST
	@Path("/updateProductExeColSetTypeInfo")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String updateProductExeColSetTypeInfo(ProductExeInfoWorkSpaceVo productExeInfoWorkSpaceVo);

	/**
	 * Takes a ProductExeInfoPojo, the base controller's element type, as its JSON body and returns
	 * a single TaskResultPojo, unlike queryData, which returns a list.
	 */
	@POST
	@Path("/querySuffixColumnData")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	TaskResultPojo querySuffixColumnData(ProductExeInfoPojo productExeInfoPojo);

	@POST
	@Path("/queryAllAutoConfigByExeDate")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	ProductExeInfoVo queryAllAutoConfigByExeDate(@FormParam("exeDate") String exeDate, @FormParam("execResults") String execResults, @FormParam("wsCode") String wsCode, @FormParam("showBizDate") String showBizDate);
}

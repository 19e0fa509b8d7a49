/*
 * Declares the source service's REST endpoints as POST methods under the empty root path.
 * RestfulClient gives the service id, the implementing class and the service interface, in the
 * FAST product line.
 */
package com.brabelor.fast.systemmanager.resource.source.controller;

import com.brabelor.fast.runtime.support.resource.source.pojo.SourcePojo;
import com.brabelor.fast.systemmanager.support.resource.source.service.IFastSourceService;
import com.brabelor.fast.systemmanager.support.resource.source.vo.ImportSourceDataVo;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import com.brabelor.framework.api.distributed.ProductLine;

/** REST face of the fast source service (implemented by the system manager bundle). */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.systemmanager.resource.source.service.impl.FastSourceService", interfaceClass = IFastSourceService.class, productLine = ProductLine.FAST)
public interface IFastSourceController extends IBaseController<IFastSourceService> {

	/**
	 * Takes no body and answers with the sources as a JSON query result.
	 */
	@POST
	@Path("/querySources")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<SourcePojo> querySources() throws Exception;

	/**
	 * The import request arrives as a JSON body bound to ImportSourceDataVo, and the reply is a
	 * plain string.
	 */
	@POST
	@Path("/importData")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String importData(ImportSourceDataVo vo) throws Exception;

	/**
	 * Unlike the other two endpoints, this one takes form-encoded fields: source type, product
	 * line and the data as a JSON string. The FileTrans reply is produced as JSON.
	 */
	@POST
	@Path("/exportData")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	FileTrans exportData(@FormParam("sourceType") String sourceType, @FormParam("productLine") String productLine, @FormParam("dataJson") String dataJson) throws Exception;
}

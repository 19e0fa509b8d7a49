/*
 * Declares the REST face of the SQL manager. Its POST endpoints run SQL and return rows as
 * SqlMgrPojo results, list entries, and save, list, read and delete files. The interface holds no
 * logic of its own; the RestfulClient annotation names the service interface and the implementing
 * class.
 */
package com.brabelor.fast.systemmanager.support.sqlMgr.controller;

import com.brabelor.fast.systemmanager.support.sqlMgr.pojo.SqlMgrPojo;
import com.brabelor.fast.systemmanager.support.sqlMgr.service.ISqlMgrService;
import com.brabelor.fast.systemmanager.support.sqlMgr.vo.ExecuteDetailPageVo;
import com.brabelor.fast.systemmanager.support.sqlMgr.vo.ExecutePageVo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("")
@Produces("application/json;charset=UTF-8")
@Consumes("application/json;charset=UTF-8")
@RestfulClient(serviceId="osgi-fast", impl="com.brabelor.fast.systemmanager.sqlMgr.service.impl.SqlMgrService", interfaceClass=ISqlMgrService.class, productLine=ProductLine.FAST, serviceMapId="ISqlMgrService", menuId="")
public interface ISqlMgrController extends IBaseServiceBusController<SqlMgrPojo, ISqlMgrService> {

	/**
	 * The three execute methods share the /execute path and differ only in argument type: a bare
	 * parameter map or one of the two paged view objects.
	 */
	@POST
	@Path("/execute")
	List<RestfulQueryResult<SqlMgrPojo>> execute(HashMap<String, Object> paraMap);

	@POST
	@Path("/execute")
	RestfulQueryResult<SqlMgrPojo> execute(ExecutePageVo vo);

	@POST
	@Path("/execute")
	RestfulQueryResult<SqlMgrPojo> execute(ExecuteDetailPageVo vo);

	@POST
	@Path("/queryList")
	List<String> queryList(HashMap<String, Object> paraMap);

	/**
	 * Takes two plain string arguments, the file name and the SQL text.
	 */
	@POST
	@Path("/saveSql")
	String saveSql(String fileName, String sql) throws IOException;

	@POST
	@Path("/getFileList")
	List<String> getFileList(String folder);

	@POST
	@Path("/getFileContent")
	String getFileContent(String fullPath) throws IOException;

	@POST
	@Path("/deleteFiles")
	String deleteFiles(List<String> fileList);
}

/*
 * Publishes the upgrade service's operations as POST endpoints that read and write UTF-8 JSON, and
 * RestfulClient binds the interface to the upgrade service implementation under service id
 * osgi-fast for the FAST product line. Each path is the method's own name except for the paged
 * history query. Each request carries at most one body value: a request object, a String, a list
 * or a map. Methods declaring throws Exception pass failures on to the caller as exceptions; the
 * rest declare no checked exception.
 */
package com.brabelor.fast.db.upgrade.support.controller;

import com.brabelor.fast.db.upgrade.support.pojo.IndexDelayInfo;
import com.brabelor.fast.db.upgrade.support.pojo.UpdateState;
import com.brabelor.fast.db.upgrade.support.script.pojo.SQL;
import com.brabelor.fast.db.upgrade.support.script.pojo.Script;
import com.brabelor.fast.db.upgrade.support.service.IDbUpgradeService;
import com.brabelor.fast.db.upgrade.support.vo.DbUpgradeExecuteVo;
import com.brabelor.fast.db.upgrade.support.vo.ExecuteScriptsVo;
import com.brabelor.fast.db.upgrade.support.vo.ParamAndComponentCodesVo;
import com.brabelor.fast.db.upgrade.support.vo.QueryUpdateHistoryPageVo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * REST face of IDbUpgradeService. The two queryUpdateHistoryByState overloads need two paths:
 * the paged one is published as /queryUpdateHistoryByStatePage.
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.db.upgrade.service.impl.DbUpgradeService", interfaceClass = IDbUpgradeService.class, productLine = ProductLine.FAST, serviceMapId = "IDbUpgradeService")
public interface IDbUpgradeController extends IBaseController<IDbUpgradeService> {

	/**
	 * execute, executeWait4Scritp and update all take a DbUpgradeExecuteVo body; the first two
	 * return a String and update returns nothing.
	 */
	@POST
	@Path("/execute")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String execute(DbUpgradeExecuteVo dbUpgradeExecuteVo) throws Exception;

	@POST
	@Path("/executeWait4Scritp")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String executeWait4Scritp(DbUpgradeExecuteVo dbUpgradeExecuteVo) throws Exception;

	/**
	 * The component code is the whole JSON body, not a field of an object.
	 */
	@POST
	@Path("/getUpStateByComponentCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<UpdateState> getUpStateByComponentCode(String componentCode) throws Exception;

	/**
	 * Reads no body; the map comes back as a JSON object of string values.
	 */
	@POST
	@Path("/queryComponentMap")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, String> queryComponentMap();

	/**
	 * Returns a JSON object whose values are arrays of Script.
	 */
	@POST
	@Path("/getScriptsByComponentCodes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, List<Script>> getScriptsByComponentCodes(ParamAndComponentCodesVo paramAndComponentCodesVo);

	/**
	 * Single-code form: the code is the raw body and a plain list comes back.
	 */
	@POST
	@Path("/getScriptsByComponentCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<Script> getScriptsByComponentCode(String componentCode);

	@POST
	@Path("/getAllVersionInfo")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> getAllVersionInfo();

	/**
	 * Takes its own ExecuteScriptsVo body rather than DbUpgradeExecuteVo.
	 */
	@POST
	@Path("/executeScripts")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String executeScripts(ExecuteScriptsVo executeScriptsVo) throws Exception;

	/**
	 * The body binds to a map of names to values, so no parameter names are checked at this layer.
	 */
	@POST
	@Path("/queryUpdateHistoryByState")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<Script> queryUpdateHistoryByState(HashMap<String, Object> paramMap) throws Exception;

	/**
	 * The UpdateState itself is the body.
	 */
	@POST
	@Path("/insertState")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String insertState(UpdateState state) throws Exception;

	@POST
	@Path("/getPlatformDbUpState")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String getPlatformDbUpState();

	/**
	 * The paged form returns a RestfulQueryResult of Script instead of a plain list.
	 */
	@POST
	@Path("/queryUpdateHistoryByStatePage")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<Script> queryUpdateHistoryByState(QueryUpdateHistoryPageVo queryUpdateHistoryPageVo) throws Exception;

	@POST
	@Path("/update")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void update(DbUpgradeExecuteVo dbUpgradeExecuteVo) throws Exception;

	@POST
	@Path("/queryIsUpdatingDB")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String queryIsUpdatingDB();

	/**
	 * The body is a JSON array of strings; the result maps each key to an array of SQL.
	 */
	@POST
	@Path("/exportAll")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	Map<String, List<SQL>> exportAll(List<String> appList);

	@POST
	@Path("/querySqlExeState")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String querySqlExeState();

	@POST
	@Path("/queryCurrExeSQL")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String queryCurrExeSQL();

	/**
	 * Takes the same kind of list body as exportAll but returns one String.
	 */
	@POST
	@Path("/exportTableSDoc")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String exportTableSDoc(List<String> appList) throws Exception;

	/**
	 * The file name is the raw body.
	 */
	@POST
	@Path("/deleteTempFile")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String deleteTempFile(String fileName) throws Exception;

	/**
	 * Returns nothing and declares no checked exception, so a caller gets no result back.
	 */
	@POST
	@Path("/rebuildInvalidObject")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void rebuildInvalidObject(String componentCode);

	/**
	 * Reads no body and returns its rows as a RestfulQueryResult.
	 */
	@POST
	@Path("/queryIndexDelayInfo")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<IndexDelayInfo> queryIndexDelayInfo();

	@POST
	@Path("/queryIsAutoUpdate")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String queryIsAutoUpdate();

	/**
	 * The SQL text is the whole body.
	 */
	@POST
	@Path("/executeSQLFromOtherPDLine")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String executeSQLFromOtherPDLine(String sql);

	/**
	 * startCheckSequence, getCheckResult and clearCheckResult share one shape: a String key as the
	 * body and a String result.
	 */
	@POST
	@Path("/startCheckSequence")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String startCheckSequence(String key);

	@POST
	@Path("/getCheckResult")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String getCheckResult(String key);

	@POST
	@Path("/clearCheckResult")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String clearCheckResult(String key);
}

/*
 * Declares the HTTP endpoints of the document config service. @Path("") on the interface puts each
 * method's own path directly at the service root. @RestfulClient names the implementation class,
 * the service interface and the service map id that the calls are bound to. Every method here is a
 * POST answering with UTF-8 JSON. Those taking exactly one argument read it as the JSON request
 * body, and getMkts takes none. The base interface, typed to DocumentConfig and its service, adds
 * its own endpoints.
 */
package com.brabelor.fast.document.support.config.controller;

import com.brabelor.fast.document.support.config.pojo.DocumentConfig;
import com.brabelor.fast.document.support.config.service.IDocumentConfigService;
import com.brabelor.fast.document.support.config.vo.CheckRepeatVirtualPathVo;
import com.brabelor.fast.document.support.config.vo.QueryConfigByCondVo;
import com.brabelor.fast.document.support.config.vo.QueryConfigExtByCondVo;
import com.brabelor.fast.document.support.config.vo.QueryExistsConfigVo;
import com.brabelor.framework.api.commonInfo.pojo.FastDttdMode;
import com.brabelor.framework.api.commonInfo.pojo.FastMkt;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * REST face of IDocumentConfigService: the generic list/insert/update/delete/audit endpoints and
 * the lookups. Methods of two or more arguments take form parameters.
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.document.config.service.impl.DocumentConfigService", interfaceClass = IDocumentConfigService.class, productLine = ProductLine.FAST, serviceMapId = "IDocumentConfigService")
public interface IDocumentConfigController extends IBaseServiceBusController<DocumentConfig, IDocumentConfigService> {

	/**
	 * The whole query travels as one JSON object, and the answer is a String rather than a
	 * boolean.
	 */
	@POST
	@Path("/isExistsDocumentConfig")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String isExistsDocumentConfig(QueryExistsConfigVo queryConfigVo);

	/**
	 * The relation id is the bare JSON body, not a form field, because it is the only argument.
	 */
	@POST
	@Path("/getDocumentConfigExtByRelationId")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> getDocumentConfigExtByRelationId(String relationId);

	@POST
	@Path("/getDocumentConfigExtByFunCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> getDocumentConfigExtByFunCode(String funCode);

	@POST
	@Path("/getDocumentConfigByFunCodeAndPortCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	DocumentConfig getDocumentConfigByFunCodeAndPortCode(@FormParam("funCode") String funCode, @FormParam("portCode") String portCode);

	@POST
	@Path("/getDocumentConfigByCond")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	DocumentConfig getDocumentConfigByCond(QueryConfigByCondVo queryConfigVo);

	/**
	 * All three values are form fields; newCreate is a String, so any flag must be sent as text.
	 */
	@POST
	@Path("/getDefaultDocumentConfigByFunCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	DocumentConfig getDefaultDocumentConfigByFunCode(@FormParam("funCode") String funCode, @FormParam("newCreate") String newCreate, @FormParam("userCode") String userCode);

	/**
	 * The codes arrive as one String body, not as a JSON array, so whatever separates several
	 * codes is settled by the implementation.
	 */
	@POST
	@Path("/getDocumentConfigsByFunCodes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<DocumentConfig> getDocumentConfigsByFunCodes(String funCodes);

	/**
	 * Takes the same String input as getDocumentConfigsByFunCodes but answers with a map keyed by
	 * String.
	 */
	@POST
	@Path("/getDocumentConfigMapByFunCodes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, DocumentConfig> getDocumentConfigMapByFunCodes(String funCodes);

	/**
	 * Like the two methods above, takes its codes as a single String body.
	 */
	@POST
	@Path("/getFunCodesOfHasSubConfig")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> getFunCodesOfHasSubConfig(String relatedFuncs);

	/**
	 * Answers with lists of strings grouped under string keys, serialised as a JSON object of
	 * arrays.
	 */
	@POST
	@Path("/checkRepeatVirtualPath")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	Map<String, List<String>> checkRepeatVirtualPath(CheckRepeatVirtualPathVo vo);

	/**
	 * One function code in, a list of FastDttdMode out.
	 */
	@POST
	@Path("/getDtTdModesByFun")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<FastDttdMode> getDtTdModesByFun(String funCode);

	/**
	 * The conditions travel as one JSON object, as with getDocumentConfigByCond, but the answer is
	 * a list of strings.
	 */
	@POST
	@Path("/getDocumentConfigExtByCond")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> getDocumentConfigExtByCond(QueryConfigExtByCondVo vo);

	/**
	 * Takes no body even though it declares a JSON content type.
	 */
	@POST
	@Path("/getMkts")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<FastMkt> getMkts();
}

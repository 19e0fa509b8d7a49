/*
 * Declares the template endpoints as POST methods under an empty root path, and each answers JSON.
 * All of them take a JSON body except copyFileFromPlatForm, which reads three form fields. The
 * generic list, insert, update and delete calls come from the inherited base interface, typed on
 * Template and ITemplateService. Two Java methods share the name upload and are told apart only by
 * their paths: /upload takes a bare FileTrans, and /upload2 takes an UploadFloderVo that adds a
 * target folder.
 */
package com.brabelor.platform.support.resource.template.controller;

import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;
import com.brabelor.platform.support.comm.pojo.Template;
import com.brabelor.platform.support.resource.template.ITemplateService;
import com.brabelor.platform.support.resource.template.vo.UploadFloderVo;
import java.util.HashMap;
import java.util.List;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import com.brabelor.framework.api.distributed.ProductLine;

/** REST face of the template service (implemented by the system manager bundle): its own calls and the generic list, insert, update and delete. */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.systemmanager.resource.template.service.impl.TemplateService", interfaceClass = ITemplateService.class, productLine = ProductLine.FAST)
public interface ITemplateController extends IBaseServiceBusController<Template, ITemplateService> {

	/**
	 * Takes no body and answers a query result of Template rows.
	 */
	@POST
	@Path("/getLeftList")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<Template> getLeftList() throws Exception;

	/**
	 * Clients must post to this exact path string, and the JSON body is read into a map of named
	 * values.
	 */
	@POST
	@Path("/qeuryDeploy")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<Template> qeuryDeploy(HashMap<String, Object> paraDict) throws Exception;

	/**
	 * Shares its Java name with the /upload2 method, so the path, not the overload, decides which
	 * one a request reaches.
	 */
	@POST
	@Path("/upload")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String upload(FileTrans file) throws Exception;

	/**
	 * The path uses a capital L (/downLoad), and the Template body identifies the template to
	 * fetch.
	 */
	@POST
	@Path("/downLoad")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String downLoad(Template template) throws Exception;

	@POST
	@Path("/deleteTempFile")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String deleteTempFile(Template template) throws Exception;

	/**
	 * Reads its whole argument as one raw string from the body and answers a list of Template.
	 */
	@POST
	@Path("/getTemplate")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<Template> getTemplate(String lstTemp) throws Exception;

	/**
	 * Reads filePath, folderURL and appCode from a form-encoded body and answers nothing.
	 */
	@POST
	@Path("/copyFileFromPlatForm")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	void copyFileFromPlatForm(@FormParam("filePath") String filePath, @FormParam("folderURL") String folderURL, @FormParam("appCode") String appCode);

	@POST
	@Path("/upload2")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String upload(UploadFloderVo vo) throws Exception;
}

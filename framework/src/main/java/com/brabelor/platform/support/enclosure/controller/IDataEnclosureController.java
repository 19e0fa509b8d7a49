/*
 * Publishes the attachment operations of IDataEnclosureService as JAX-RS POST resources that
 * answer JSON. These cover listing, uploading, downloading and deleting DataEnclosure rows, and
 * reading or updating the one from getDIRDataEnclosure. JAX-RS binds at most one body parameter,
 * so service methods with several arguments are reached in one of two ways. One is a VO that packs
 * them into one JSON body: GetDataEnclosuresVo, UploadVo or DeleteByFuncodeAndDataIdListVo. The
 * other is form fields, used by downLoad, qyDataEnclosure and deleteByFunCode.
 */
package com.brabelor.platform.support.enclosure.controller;

import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;
import com.brabelor.platform.support.enclosure.pojo.DataEnclosure;
import com.brabelor.platform.support.enclosure.service.IDataEnclosureService;
import com.brabelor.platform.support.enclosure.vo.DeleteByFuncodeAndDataIdListVo;
import com.brabelor.platform.support.enclosure.vo.GetDataEnclosuresVo;
import com.brabelor.platform.support.enclosure.vo.UploadVo;
import java.util.HashMap;
import java.util.List;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import com.brabelor.framework.api.distributed.ProductLine;

/** REST face of the data enclosure service (implemented by the system manager bundle). */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.systemmanager.enclosure.service.impl.DataEnclosureService", interfaceClass = IDataEnclosureService.class, productLine = ProductLine.FAST)
public interface IDataEnclosureController extends IBaseController<IDataEnclosureService> {

	/**
	 * The VO's funCode and pojoIds line up with the two arguments of
	 * IDataEnclosureService.getDataEnclosures(funCode, pojoIds).
	 */
	@POST
	@Path("/getDataEnclosures")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<DataEnclosure> getDataEnclosures(GetDataEnclosuresVo getDataEnclosuresVo) throws Exception;

	/**
	 * UploadVo carries the folder and the FileTrans that the service's upload(folder, file) takes
	 * as separate arguments.
	 */
	@POST
	@Path("/upload")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String upload(UploadVo uploadVo) throws Exception;

	/**
	 * The DataEnclosure row arrives as the JSON body, matching the service's deleteByIndex
	 * argument.
	 */
	@POST
	@Path("/deleteByIndex")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String deleteByIndex(DataEnclosure en) throws Exception;

	/**
	 * The whole JSON body is bound to c_FILENAE_S, the same parameter name the service uses.
	 */
	@POST
	@Path("/getServerFileLength")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String getServerFileLength(String c_FILENAE_S) throws Exception;

	/**
	 * Two values are needed, so they come as form fields rather than a body. JAX-RS converts the
	 * index field to int: a missing index becomes 0, and a non-numeric one is rejected before the
	 * method runs.
	 */
	@POST
	@Path("/downLoad")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	FileTrans downLoad(@FormParam("c_FILENAME_S") String c_FILENAME_S, @FormParam("index") int index) throws Exception;

	@POST
	@Path("/getDIRDataEnclosure")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	DataEnclosure getDIRDataEnclosure(String funCode) throws Exception;

	/**
	 * Unlike getDIRDataEnclosure, this declares no checked exception.
	 */
	@POST
	@Path("/updateDIRDataEnclosure")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String updateDIRDataEnclosure(DataEnclosure dirDataEnclosure);

	/**
	 * Takes two strings, so they come as the form fields funCode and userCode.
	 */
	@POST
	@Path("/qyDataEnclosure")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String qyDataEnclosure(@FormParam("funCode") String funCode, @FormParam("userCode") String userCode);

	@POST
	@Path("/queryFileTypeFuncode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> queryFileTypeFuncode();

	/**
	 * The whole list arrives as one JSON array body.
	 */
	@POST
	@Path("/saveDataEnclosure")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String saveDataEnclosure(List<DataEnclosure> dataEnclosure) throws Exception;

	/**
	 * Declared void, so a caller learns of failure only through an exception.
	 */
	@POST
	@Path("/deleteByFuncodeAndDataIdList")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void deleteByFuncodeAndDataIdList(DeleteByFuncodeAndDataIdListVo deleteByFuncodeAndDataIdListVo) throws Exception;

	/**
	 * Takes the form fields fileName, dataId and funCode, in the same order as
	 * IDataEnclosureService.deleteByFunCode.
	 */
	@POST
	@Path("/deleteByFunCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String deleteByFunCode(@FormParam("fileName") String fileName, @FormParam("dataId") String dataId, @FormParam("funCode") String funCode);

	/**
	 * The map is the JSON object body, String keys to String values, matching the service's
	 * deleteByParaMap(paraMap).
	 */
	@POST
	@Path("/deleteByParaMap")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String deleteByParaMap(HashMap<String, String> qyWherePara);
}
